/*
 * Scrolls a fixed-size rectangular obstacle left at 160 units per second. Each update moves it,
 * flags once it has fully left the screen, and syncs the collision rectangle that collides tests
 * against the rabbit's bounding circle.
 */
package com.dranenor.minnak;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MinnakCeiling {

	private Vector2 position;
	private Vector2 velocity;
	private int width, height;
	private boolean isScrolledLeft;
	private Rectangle ceiling;

	public MinnakCeiling(float x) {
		width = 300;
		height = 150;
		ceiling = new Rectangle();

		reset(x);
	}

	public void reset(float x) {
		// Placing it its height above minY puts its bottom edge exactly at minY.
		position = new Vector2(x, MinnakScreen.minY - height);
		velocity = new Vector2(-160, 0);
		isScrolledLeft = false;
	}

	public void stop() {
		velocity.x = 0f;
	}

	public void update(float delta) {

		// cpy leaves velocity unscaled; scaling it in place would shrink it every frame. With
		// delta 0.5, x drops by 80.
		position.add(velocity.cpy().scl(delta));

		// Becomes true only when the right edge passes zero; with width 300, x must be below -300.
		if (position.x + width < 0) {
			isScrolledLeft = true;
		}

		// The rectangle is refreshed only here, so collides uses the position from the last
		// update.
		ceiling.set(position.x, position.y, width, height);
	}

	public boolean collides(MinnakRabbit rabbit) {
		return Intersector.overlaps(rabbit.getBoundingCircle(), ceiling);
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
	
	public Rectangle getCeiling() {
		return ceiling;
	}
	
}
