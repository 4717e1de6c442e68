// Stand-in for the cocos2d-android sprite: opens its image from the app's assets (a missing image
// throws) and takes its size; anchored at its centre. No GL drawing.
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.types.CGSize;

public class CCSprite extends CCNode {
	private final String file;

	public static CCSprite sprite(String file) { return new CCSprite(file); }
	public CCSprite(String file) {
		this.file = file;
		setAnchorPoint(0.5f, 0.5f);
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			contentSize = CGSize.make(bitmap.getWidth(), bitmap.getHeight());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	public String getFile() { return file; }
}
