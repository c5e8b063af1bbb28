/*
 * Scrolls a 300 by 150 floor strip left at 160 px/s, with its top edge on MinnakScreen.maxY. That
 * is the same line the rabbit rests on. Each update moves the strip and refreshes the rectangle
 * used by collides() and the renderer. isScrolledLeft signals that the strip has fully left the
 * screen so the owner can reset it.
 */
package com.dranenor.minnak;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MinnakFloor {

	private Vector2 position;
	private Vector2 velocity;
	private int width, height;
	private boolean isScrolledLeft;
	private Rectangle floor;

	public MinnakFloor(float x) {
		width = 300;
		height = 150;
		floor = new Rectangle();

		reset(x);
	}

	public void reset(float x) {
		position = new Vector2(x, MinnakScreen.maxY);
		// A new vector restores the scroll speed even after stop().
		velocity = new Vector2(-160, 0);
		isScrolledLeft = false;
	}

	public void stop() {
		velocity.x = 0f;
	}

	public void update(float delta) {
	
		position.add(velocity.cpy().scl(delta));

		// This becomes true only when the right edge passes x = 0; for example, when x < -300.
		if (position.x + width < 0) {
			isScrolledLeft = true;
		}

		floor.set(position.x, position.y, width, height);
	}

	public boolean collides(MinnakRabbit rabbit) {
		return Intersector.overlaps(rabbit.getBoundingCircle(), floor);
	}
	
	public boolean isScrolledLeft() {
		return isScrolledLeft;
	}

	
	public float getX() {
		return position.x;
	}

	public float getTailX() {
		return position.x + width;
	}

	public int getWidth() {
		return width;
	}
	
	public Rectangle getFloor() {
		return floor;
	}
	
}
