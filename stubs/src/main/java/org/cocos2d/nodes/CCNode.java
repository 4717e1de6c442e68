// Stand-in for the cocos2d-android engine (no GL drawing): a node tree with z, tag, position, scale,
// anchor and visibility, and methods scheduled by name that the director's frame loop calls with dt.
package org.cocos2d.nodes;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

/**
 * Unlike cocos2d, nothing is drawn and visit applies no transform. A scheduled method gets the
 * frame's dt, not the elapsed time. For example, an interval of 0.5 at 1/60 steps fires with dt
 * 1/60. The leftover time is dropped on reset. removeFromParentAndCleanup ignores cleanup, so the
 * node's timers stay scheduled.
 */
public class CCNode {
	protected CGPoint position = CGPoint.ccp(0, 0);
	protected CGPoint anchorPoint = CGPoint.ccp(0, 0);
	protected CGSize contentSize = CGSize.zero();
	protected float scaleX = 1, scaleY = 1;
	protected boolean visible = true;
	protected int zOrder, tag;
	protected CCNode parent;
	protected List<CCNode> children = new ArrayList<CCNode>();
	private HashMap<String, float[]> timers = new HashMap<String, float[]>();

	public void addChild(CCNode child) { addChild(child, 0, child.tag); }
	public void addChild(CCNode child, int z) { addChild(child, z, child.tag); }
	public void addChild(CCNode child, int z, int tag) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) i++;
		children.add(i, child);
		child.zOrder = z;
		child.tag = tag;
		child.parent = this;
	}
	public void removeChildByTag(int tag, boolean cleanup) {
		for (CCNode child : children)
			if (child.tag == tag) {
				child.removeFromParentAndCleanup(cleanup);
				return;
			}
	}
	public void removeFromParentAndCleanup(boolean cleanup) {
		parent.children.remove(this);
		parent = null;
	}
	public List<CCNode> getChildren() { return children; }
	public int getTag() { return tag; }
	public void setTag(int tag) { this.tag = tag; }
	public CGPoint getPosition() { return position; }
	public void setPosition(CGPoint pos) { position = CGPoint.ccp(pos.x, pos.y); }
	public void setAnchorPoint(float x, float y) { anchorPoint = CGPoint.ccp(x, y); }
	public CGSize getContentSize() { return contentSize; }
	public void setContentSize(CGSize size) { contentSize = size; }
	public void setScale(float scale) { scaleX = scaleY = scale; }
	public void setScaleX(float scale) { scaleX = scale; }
	public void setScaleY(float scale) { scaleY = scale; }
	public boolean getVisible() { return visible; }
	public void setVisible(boolean visible) { this.visible = visible; }

	public void schedule(String selector, float interval) { timers.put(selector, new float[] { interval, 0 }); }
	public void unschedule(String selector) { timers.remove(selector); }
	void tick(float dt) {
		for (String selector : new ArrayList<String>(timers.keySet())) {
			float[] timer = timers.get(selector);
			if (timer == null || (timer[1] += dt) < timer[0])
				continue;
			timer[1] = 0;
			try {
				getClass().getMethod(selector, float.class).invoke(this, dt);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children))
			if (child.parent == this)
				child.tick(dt);
	}

	public void draw(GL10 gl) {}
	public void visit(GL10 gl) {
		if (!visible)
			return;
		draw(gl);
		for (CCNode child : new ArrayList<CCNode>(children))
			child.visit(gl);
	}

	// A touch in view pixels (y down) to this node's space, through the position, scale and anchor of
	// the node and its parents.
	public CGPoint convertTouchToNodeSpace(MotionEvent event) {
		return toNodeSpace(event.getX(), CCDirector.sharedDirector().winSize().height - event.getY());
	}
	private CGPoint toNodeSpace(float x, float y) {
		if (parent != null) {
			CGPoint pt = parent.toNodeSpace(x, y);
			x = pt.x;
			y = pt.y;
		}
		return CGPoint.ccp((x - position.x) / scaleX + anchorPoint.x * contentSize.width,
				(y - position.y) / scaleY + anchorPoint.y * contentSize.height);
	}
}
