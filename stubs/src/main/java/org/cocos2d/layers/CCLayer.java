// Stand-in for the cocos2d-android layer: a node that may take the view's touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean isTouchEnabled;

	public boolean isTouchEnabled() { return isTouchEnabled; }
	public void setIsTouchEnabled(boolean enabled) { isTouchEnabled = enabled; }
	public boolean ccTouchesBegan(MotionEvent event) { return false; }
	public boolean ccTouchesMoved(MotionEvent event) { return false; }
	public boolean ccTouchesEnded(MotionEvent event) { return false; }
}
