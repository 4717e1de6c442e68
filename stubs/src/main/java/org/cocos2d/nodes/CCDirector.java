// Stand-in for the cocos2d-android director: runs one scene, ticks and visits it every 1/60 s on the
// main looper, hands the view's touches to the touch-enabled layers that show, and takes the window
// size from the device. Transitions hand over at once.
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector implements Runnable {
	private static final CCDirector director = new CCDirector();
	private Activity activity;
	private Handler handler;
	private CCScene runningScene;

	public static CCDirector sharedDirector() { return director; }
	public Activity getActivity() { return activity; }
	public CCScene getRunningScene() { return runningScene; }
	public void runWithScene(CCScene scene) { replaceScene(scene); }
	public void replaceScene(CCScene scene) { runningScene = scene; }
	public CGSize winSize() {
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		return CGSize.make(metrics.widthPixels, metrics.heightPixels);
	}

	public void attachInView(View view) {
		activity = (Activity) view.getContext();
		if (handler != null)
			handler.removeCallbacks(this);
		handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(this, 1000 / 60);
	}
	public void run() {
		handler.postDelayed(this, 1000 / 60);
		CCNode scene = runningScene;
		// dt is fixed at 1/60 here, whereas the real director passes the measured frame time.
		scene.tick(1 / 60f);
		scene.visit(null);
	}

	public void onTouch(MotionEvent event) {
		List<CCLayer> layers = new ArrayList<CCLayer>();
		collectTouchLayers(runningScene, layers);
		for (CCLayer layer : layers) {
			// Unlike cocos2d-android's priority-ordered touch dispatcher, this stub hands each
			// event to every visible touch-enabled layer, whatever they return, and cancelled
			// touches go nowhere.
			if (event.getAction() == MotionEvent.ACTION_DOWN)
				layer.ccTouchesBegan(event);
			else if (event.getAction() == MotionEvent.ACTION_MOVE)
				layer.ccTouchesMoved(event);
			else if (event.getAction() == MotionEvent.ACTION_UP)
				layer.ccTouchesEnded(event);
		}
	}
	private void collectTouchLayers(CCNode node, List<CCLayer> layers) {
		if (!node.visible)
			return;
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled())
			layers.add((CCLayer) node);
		for (CCNode child : node.children)
			collectTouchLayers(child, layers);
	}
}
