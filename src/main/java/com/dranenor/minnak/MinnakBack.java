/*
 * Scrolls a 360 by 360 background tile whose top edge sits at MinnakScreen.minY, moving left at 20
 * px/s. This is slower than the 160 px/s floor and ceiling, which gives a parallax effect. The
 * owner calls update each frame and checks isScrolledLeft to recycle the tile with reset. stop()
 * freezes the tile in place.
 */
package com.dranenor.minnak;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class MinnakBack {

	private Vector2 position;
	private Vector2 velocity;
	private int width, height;
	private boolean isScrolledLeft;
	private Rectangle back;

	public MinnakBack(float x) {
		width = 360;
		height = 360;
		back = new Rectangle();

		reset(x);
	}

	public void reset(float x) {
		position = new Vector2(x, MinnakScreen.minY);
		// reset builds new vectors, so velocity returns to -20 even after stop() has zeroed it.
		velocity = new Vector2(-20, 0);
		isScrolledLeft = false;
	}

	public void stop() {
		velocity.x = 0f;
	}

	public void update(float delta) {

		// Scaling a copy leaves velocity intact; for example, after 0.5 s at -20 px/s, x moves by
		// -10.
		position.add(velocity.cpy().scl(delta));

		// This becomes true only once the tile's right edge has passed x = 0, and only reset
		// clears it.
		if (position.x + width < 0) {
			isScrolledLeft = true;
		}

		// The rectangle is rebuilt after each move, so collides() and the renderer see the latest
		// position.
		back.set(position.x, position.y, width, height);
	}

	public boolean collides(MinnakRabbit rabbit) {
		return Intersector.overlaps(rabbit.getBoundingCircle(), back);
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

	public Rectangle getBack() {
		return back;
	}

}
