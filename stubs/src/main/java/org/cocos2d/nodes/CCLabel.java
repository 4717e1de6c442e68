// Stand-in for the cocos2d-android label: keeps its string, colour and font (loaded from the app's
// assets as NAME.ttf; a missing font throws). No GL drawing.
package org.cocos2d.nodes;

import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	public enum TextAlignment { LEFT, CENTER, RIGHT }

	private String string;
	private ccColor3B color = ccColor3B.ccWHITE;
	private final Typeface typeface;

	public static CCLabel makeLabel(String string, String fontname, float fontSize) {
		return new CCLabel(string, fontname, fontSize);
	}
	public static CCLabel makeLabel(String string, CGSize dimensions, TextAlignment alignment, String fontname, float fontSize) {
		return new CCLabel(string, fontname, fontSize);
	}
	protected CCLabel(String string, String fontname, float fontSize) {
		this.string = string;
		setAnchorPoint(0.5f, 0.5f);
		typeface = Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), fontname + ".ttf");
	}
	public String getString() { return string; }
	public void setString(String string) { this.string = string; }
	public void setColor(ccColor3B color) { this.color = color; }
}
