/*
 * Overlap and containment tests between scene2d actors and rectangles, plus point-in-area checks.
 * Actor bounds are rebuilt into shared static rectangles, with scale applied around the actor's
 * origin, and the methods that write them are synchronized. The cz argument shrinks one rectangle
 * by cz on each side before the overlap test, so a contact only counts once it goes deeper than
 * cz. The second argument is shrunk if it can be, then the first. If neither is larger than 2*cz
 * in both dimensions, a plain overlap test is used.
 */
package com.dalsadex.braincrack.utils;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

/**
 * 碰撞检测
**/
public class Collision {
	private static final Rectangle rect1=new Rectangle();
	private static final Rectangle rect2=new Rectangle();
	private static final Rectangle tempRect=new Rectangle();
	private static final Circle circle = new Circle();

	//////////////////////////////////
	//直接使用actor方法
	//////////////////////////////////

	public static synchronized boolean isCollision(Actor actor1, Actor actor2, float cz) {
		if (actor1 == null || actor2 == null)
			return false;
		
		rect1.setSize(actor1.getWidth()*actor1.getScaleX(), actor1.getHeight()*actor1.getScaleY());
		// Scaling about the origin moves the lower-left corner by origin*(scale-1). For example, x
		// 100, originX 50 and scaleX 2 give 100-(100-50) = 50, with the width doubled.
		rect1.setPosition(actor1.getX()-(actor1.getOriginX()*actor1.getScaleX() - actor1.getOriginX()), actor1.getY()-(actor1.getOriginY()*actor1.getScaleY() - actor1.getOriginY()));
		rect2.setSize(actor2.getWidth()*actor2.getScaleX(), actor2.getHeight()*actor2.getScaleY());
		rect2.setPosition(actor2.getX()-(actor2.getOriginX()*actor2.getScaleX() - actor2.getOriginX()), actor2.getY()-(actor2.getOriginY()*actor2.getScaleY() - actor2.getOriginY()));
		
		// Only a rectangle wider and taller than 2*cz can shrink without becoming empty or
		// negative. With cz 5, a 40x40 box at (0,0) becomes 30x30 at (5,5).
		if (rect2.width > 2*cz && rect2.height > 2*cz) {
			tempRect.set(rect2.x + cz, rect2.y + cz, rect2.width - 2*cz, rect2.height - 2*cz);
			return tempRect.overlaps(rect1);
		} else if(rect1.width > 2*cz && rect1.height > 2*cz) {
			tempRect.set(rect1.x + cz, rect1.y + cz, rect1.width - 2*cz, rect1.height - 2*cz);
			return tempRect.overlaps(rect2);
		}
		return rect1.overlaps(rect2);
	}

	public static synchronized boolean isCollision(Actor actor1, Rectangle rectangle, float cz) {
		if (actor1 == null || rectangle == null)
			return false;
		
		rect1.setSize(actor1.getWidth()*actor1.getScaleX(), actor1.getHeight()*actor1.getScaleY());
		rect1.setPosition(actor1.getX()-(actor1.getOriginX()*actor1.getScaleX() - actor1.getOriginX()), actor1.getY()-(actor1.getOriginY()*actor1.getScaleY() - actor1.getOriginY()));
		
		// Same margin rule as the two-actor version, with the given rectangle shrunk first.
		if (rectangle.width > 2*cz && rectangle.height > 2*cz) {
			tempRect.set(rectangle.x + cz, rectangle.y + cz, rectangle.width - 2*cz, rectangle.height - 2*cz);
			return tempRect.overlaps(rect1);
		} else if(rect1.width > 2*cz && rect1.height > 2*cz) {
			tempRect.set(rect1.x + cz, rect1.y + cz, rect1.width - 2*cz, rect1.height - 2*cz);
			return tempRect.overlaps(rectangle);
		}
		return rect1.overlaps(rectangle);
	}

	public static synchronized boolean isCollision(Rectangle rectangle, Rectangle rectangle1, float cz) {
		if (rectangle == null || rectangle1 == null)
			return false;
		// Here rectangle1 is shrunk in preference to rectangle.
		if (rectangle1.width > 2*cz && rectangle1.height > 2*cz) {
			tempRect.set(rectangle1.x + cz, rectangle1.y + cz, rectangle1.width - 2*cz, rectangle1.height - 2*cz);
			return tempRect.overlaps(rectangle);
		} else if(rectangle.width > 2*cz && rectangle.height > 2*cz) {
			tempRect.set(rectangle.x + cz, rectangle.y + cz, rectangle.width - 2*cz, rectangle.height - 2*cz);
			return tempRect.overlaps(rectangle1);
		}
		
		return rectangle.overlaps(rectangle1);
	}

	/**
	 * actor的缩放后区域是否完全包含actor1的缩放后区域
	 */
	public static synchronized boolean contains(Actor actor, Actor actor1) {
		if (actor == null || actor1 == null)
			return false;
		
		rect1.setSize(actor.getWidth()*actor.getScaleX(), actor.getHeight()*actor.getScaleY());
		rect1.setPosition(actor.getX()-(actor.getOriginX()*actor.getScaleX() - actor.getOriginX()), actor.getY()-(actor.getOriginY()*actor.getScaleY() - actor.getOriginY()));
		rect2.setSize(actor1.getWidth()*actor1.getScaleX(), actor1.getHeight()*actor1.getScaleY());
		rect2.setPosition(actor1.getX()-(actor1.getOriginX()*actor1.getScaleX() - actor1.getOriginX()), actor1.getY()-(actor1.getOriginY()*actor1.getScaleY() - actor1.getOriginY()));
		// Both areas use the same scaled-about-origin bounds as isCollision.
		return rect1.contains(rect2);
	}
	
	/**
	 * Offsets firstDot's position by prePoint and uses strict inequalities to test whether that
	 * point lies inside secondDot's unscaled bounds. It uses no shared rectangles, so it is not
	 * synchronized.
	 */
	public static boolean isLine(Vector2 prePoint, Actor firstDot, Actor secondDot) {
		float dotX = firstDot.getX();
		float dotY = firstDot.getY();
		return secondDot.getX() < dotX + prePoint.x && dotX +prePoint.x < secondDot.getX() + secondDot.getWidth() && 
				secondDot.getY() < dotY + prePoint.y && dotY + prePoint.y < secondDot.getY() + secondDot.getHeight();
	}

	public static boolean isPointOnRect(Vector2 point, Actor actor) {
		// The comparisons are strict and unscaled, so a point on an edge does not count.
		return point.x < actor.getX(Align.right) && point.x > actor.getX(Align.left) && point.y < actor.getY(Align.top) && point.y > actor.getY(Align.bottom);
	}

	/**
	 * Tests whether light's position lies strictly inside a width-by-width square whose corner is
	 * block's position shifted by (x, y). For example, a block at (10,10) with x=y=5 and width 20
	 * covers 15..35 on both axes.
	 */
	public static boolean isInLight(Actor light, Actor block, float x, float y, float width) {
		float blockX = x + block.getX();
		float blockY = y + block.getY();
		if (light.getX() > blockX && light.getX() < blockX + width && light.getY() > blockY && light.getY() < blockY + width)
			return true;
		return false;
	}
}
