/*
 * A scrolling wall with a gap (the hole) that drifts left at a random speed while the gap bobs up
 * and down. The gap begins at position.y + height and is holeHeight tall. Each update rebuilds two
 * solid rectangles, one on each side of the gap, and a wider hole rectangle around the gap. Only
 * the two solid rectangles are tested against the rabbit's bounding circle. isScrolledLeft and
 * isScored stay set until reset.
 */
package com.dranenor.minnak;

import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

import java.util.Random;

public class MinnakWall {

    private Vector2 position;
    private Vector2 velocity;
    private boolean isScrolledLeft;
    private boolean isScored = false;
    private Random rand = new Random();

    public static int minSpeed = 159, maxSpeed = 160;
    public static int maxHoleSpeed = 5;
    public static int holeHeight = 120;
    public static int holeWidth = 4;
    public static int minHeight = 30;
    // Upper bound for the random wall height, leaving room for the hole.
    public static int maxHeight = 360 - holeHeight - minHeight;
    private int width = holeWidth;
    private int height;

    // Declare 3 separate rectangle "collision boxes"
    private Rectangle wallUp;
    private Rectangle wallDown;
    private Rectangle wallHole;

    public MinnakWall(float x) {
        wallUp = new Rectangle();
        wallDown = new Rectangle();
        wallHole = new Rectangle();
        reset(x);
    }

    public void reset(float x) {
        position = new Vector2(x, MinnakScreen.minY);

        // The x speed is nextInt(1) + 159 negated, which is always -159. The y speed is
        // (nextInt(10) - 5) * 10, from -50 to 40, and can be 0, in which case the gap stays put.
        velocity = new Vector2((rand.nextInt(maxSpeed - minSpeed) + minSpeed) * -1, (rand.nextInt(maxHoleSpeed * 2) - maxHoleSpeed) * 10);
        isScrolledLeft = false;
        isScored = false;

        // With maxHeight 210, the gap offset falls in 30..209.
        height = rand.nextInt(maxHeight - minHeight) + minHeight;
    }

    /**
     * Only the horizontal speed is zeroed, so the gap keeps bobbing.
     */
    public void stop() {
        velocity.x = 0;
    }

    public void update(float delta) {
        position.add(velocity.cpy().scl(delta));

        // holeHeight / 4 is 30 in integer math, so the wall counts as off screen once x < -34.
        // This lets the hole rectangle, which reaches 30 px left of x, leave the screen too.
        if (position.x + width + holeHeight / 4 < 0) {
            isScrolledLeft = true;

        }

        // Bounce the hole vertically between the allowed bounds.
        if (position.y + height < (MinnakScreen.minY + minHeight)) {
            velocity.y = -velocity.y;
        }

        if (position.y + height > (MinnakScreen.minY + maxHeight)) {
            velocity.y = -velocity.y;
        }


        // Update the rectangle's x and y positions to match the walls.
        wallUp.set(position.x, 0, width, position.y + height + 10);
        // The rectangles on each side of the gap each reach 10 px into it, so the gap that
        // actually collides is 120 - 20 = 100 px.
        wallDown.set(position.x, position.y + height + holeHeight - 10, width, MinnakScreen.lenY - (position.y + height + holeHeight));
        // The hole spans x - 30 to x + 34, which centres it on the 4 px wall.
        wallHole.set(position.x - holeHeight / 4, position.y + height, holeWidth + holeHeight / 2, holeHeight);

    }

    public boolean isScored() {
        return isScored;

    }

    public void setScored(boolean score) {
        isScored = score;

    }

    public boolean collides(MinnakRabbit rabbit) {
        return Intersector.overlaps(rabbit.getBoundingCircle(), wallUp) || Intersector.overlaps(rabbit.getBoundingCircle(), wallDown);
    }

    public boolean isScrolledLeft() {
        return isScrolledLeft;

    }

    // Getters
    public float getX() {
        return position.x;

    }

    /**
     * The right edge, which the scroll handler uses to chain the next wall after this one.
     */
    public float getTailX() {
        return position.x + width;

    }

    public int getWidth() {
        return width;

    }

    public Rectangle getWallUp() {
        return wallUp;

    }

    public Rectangle getWallDown() {
        return wallDown;

    }

    public Rectangle getWallHole() {
        return wallHole;

    }

    /**
     * velocity.x is negative, so a negative value makes the wall move left faster and a positive
     * one slows it. reset overwrites the change.
     */
    public void speedUp(float value) {
        velocity.x += value;

    }
}
