package com.dranenor.minnak;

import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Vector2;

/**
 * Models the player character. Gravity pulls it down onto the floor line at MinnakScreen.maxY
 * minus its height. A held touch charges jump power, and releasing the touch launches the rabbit
 * upward. update() applies the physics in order: integrate velocity, clamp fall speed, move, clamp
 * to the floor, refresh the collision circle, grow the charge, and set the tilt. onTouchDown
 * records MinnakScreen.runTime as clickTime, and the power curve is measured from that moment.
 * die() and onRestart() reset the charge and motion for the world's state changes.
 */
public class MinnakRabbit {

	private float rotation;
	private int width, height;
	private Vector2 position;
	private Vector2 velocity;
	private Vector2 acceleration;
	private Circle boundingCircle;
	private boolean isAlive, canJump;
	private float clickTime;
	private float power;
	public static int maxPower = 800;
	public static int maxVelocityY = 400;
	public static int startAccelerationY = 1000;

	public MinnakRabbit(int width, int height) {
		this.width = width;
		this.height = height;
		canJump = false;
		power = 0;
		position = new Vector2(33, MinnakScreen.maxY - height);
		velocity = new Vector2(0, 0);
		acceleration = new Vector2(0, startAccelerationY);
		boundingCircle = new Circle();
		isAlive = true;
	}

	public void update(float delta) {

		velocity.add(acceleration.cpy().scl(delta));

		// Only downward speed is capped, at 400 px/s; upward launches up to -800 are unaffected.
		if (velocity.y > maxVelocityY) {
			velocity.y = maxVelocityY;
		}

		position.add(velocity.cpy().scl(delta));

		// Snap back onto the floor line so the rabbit rests there instead of sinking through.
		if (position.y > MinnakScreen.maxY - height) {
			position.y = MinnakScreen.maxY - height;
		}

		// The circle's centre sits a fixed 23 px from the top-left corner with radius 20, whatever
		// width and height were passed in.
		boundingCircle.set(position.x + 23, position.y + 23, 20f);
		
		// jump power grows towards maxPower the longer the touch is held
		if (canJump) {
			// The charge curve saturates; for example, after 0.25 s held, 1 - e^-1 ≈ 0.632, giving
			// about 506, and the value approaches 800 but never reaches it.
			power = maxPower * (1 - (float) Math.exp(-4 * (MinnakScreen.runTime - clickTime)));
		}
			
		// The tilt eases toward -20 degrees while rising and toward 40 degrees while dropping, at
		// 50 degrees/s. It snaps back to 0 on the floor.
		if (isJumping()) {
			rotation -= 50 * delta;
			if (rotation < -20) {
				rotation = -20;
			}
		} else if (isFalling()) {
			rotation += 50 * delta;
			if (rotation > 40) {
				rotation = 40;
			}
		} else {
			rotation = 0;
		}

	}

	public void die() {
		isAlive = false;
		canJump = false;
		power = 0;
		// Gravity is left in place, so a dead rabbit falls back to the floor.
		velocity.y = 0;
	}

	public void onRestart() {
		rotation = 0;
		position.y = MinnakScreen.maxY - height;
		velocity.x = 0;
		velocity.y = 0;
		acceleration.x = 0;
		acceleration.y = startAccelerationY;
		isAlive = true;
		canJump = false;
		power = 0;
	}

	public void decelerate() {
		// Only gravity is removed; the current velocity carries on unchanged.
		acceleration.y = 0;
	}

	public boolean isAlive() {
		return isAlive;
	}

	public boolean isJumping() {
		// The strict comparison means a rabbit resting exactly on the floor line is neither
		// jumping nor falling.
		return (position.y < MinnakScreen.maxY - height && velocity.y < 0);
	}

	public boolean isFalling() {
		return (position.y < MinnakScreen.maxY - height && velocity.y > 0);
	}

	public void onTouchDown() {
		if (isAlive) {
			clickTime = MinnakScreen.runTime;
			canJump = true;
		}
	}

	public void onTouchUp() {
		if (isAlive) {
			// A jump is allowed only near the floor. With height 45, height/2 is 22 in integer
			// division, so y must exceed maxY - 67. A release higher up just discards the charge.
			if (position.y > MinnakScreen.maxY - height - height/2) {
				if (!MinnakAssetLoader.getMute()) {
					MinnakAssetLoader.jump.play();					
				}
				velocity.y = -power;
			}
			canJump = false;
			power = 0;
		}
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public float getRotation() {
		return rotation;
	}
	
	public float getPower() {
		return power;
	}

	public Circle getBoundingCircle() {
		return boundingCircle;
	}

}
