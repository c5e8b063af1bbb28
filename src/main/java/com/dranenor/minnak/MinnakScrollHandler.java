/*
 * Scrolls two walls, two floors, two ceilings and two backgrounds as pairs that leapfrog each
 * other. Each frame moves all eight pieces, then any piece whose isScrolledLeft reports true is
 * reset behind its partner's tail. Walls keep wallGap between them, while the other pieces sit end
 * to end. collides adds one point for a wall the rabbit has passed, plays a coin sound unless
 * muted, then reports hits against walls and ceilings. onRestart puts walls, floors and ceilings
 * back at their start positions.
 */
package com.dranenor.minnak;

public class MinnakScrollHandler {

    /**
     * wallGap is the space from one wall's tail to where the next wall starts; wallStartX is where
     * wall1 begins on creation and on restart.
     */
    public static int wallGap = 250;
    public static int wallStartX = 350;
    private MinnakWorld world;
    private MinnakWall wall1, wall2;
    private MinnakFloor floor1, floor2;
    private MinnakCeiling ceiling1, ceiling2;
    private MinnakBack back1, back2;

    public MinnakScrollHandler(MinnakWorld world) {
        this.world = world;
        wall1 = new MinnakWall(wallStartX);
        // With wallStartX 350 and a wall width of 4, wall1's tail is at 354 and wall2 starts at
        // 604.
        wall2 = new MinnakWall(wall1.getTailX() + wallGap);
        floor1 = new MinnakFloor(0);
        floor2 = new MinnakFloor(floor1.getTailX());
        ceiling1 = new MinnakCeiling(0);
        ceiling2 = new MinnakCeiling(ceiling1.getTailX());
        back1 = new MinnakBack(0);
        back2 = new MinnakBack(back1.getTailX());
    }

    public void update(float delta) {
        // All pieces move before any reset, so the tails read below are this frame's positions.
        wall1.update(delta);
        wall2.update(delta);
        floor1.update(delta);
        floor2.update(delta);
        ceiling1.update(delta);
        ceiling2.update(delta);
        back1.update(delta);
        back2.update(delta);

        if (wall1.isScrolledLeft()) {
            // A wall that has left the screen goes one gap past its partner's tail: if wall2's
            // tail is at 600, wall1 restarts at 850.
            wall1.reset(wall2.getTailX() + wallGap);
        }
        if (wall2.isScrolledLeft()) {
            wall2.reset(wall1.getTailX() + wallGap);

        }
        if (floor1.isScrolledLeft()) {
            // Floor pieces chain with no gap, so a reset floor starts exactly at the other floor's
            // tail.
            floor1.reset(floor2.getTailX());

        }
        if (floor2.isScrolledLeft()) {
            floor2.reset(floor1.getTailX());

        }

        if (ceiling1.isScrolledLeft()) {
            ceiling1.reset(ceiling2.getTailX());

        }
        if (ceiling2.isScrolledLeft()) {
            ceiling2.reset(ceiling1.getTailX());

        }


        if (back1.isScrolledLeft()) {
            back1.reset(back2.getTailX());

        }
        if (back2.isScrolledLeft()) {
            back2.reset(back1.getTailX());

        }

    }

    public void stop() {
        wall1.stop();
        wall2.stop();
        floor1.stop();
        floor2.stop();
        ceiling1.stop();
        ceiling2.stop();
    }

    public boolean collides(MinnakRabbit rabbit) {
        // A wall counts as passed once its right edge (x plus width) is strictly left of the
        // rabbit's x. The scored flag stops it from counting again, and the else-if gives at most
        // one point per call.
        if (!wall1.isScored() && wall1.getX() + wall1.getWidth() < rabbit.getX()) {
            addScore(1);
            wall1.setScored(true);

            if (!MinnakAssetLoader.getMute()) {
                MinnakAssetLoader.coin.play();
            }
        } else if (!wall2.isScored() && wall2.getX() + wall2.getWidth() < rabbit.getX()) {
            addScore(1);
            wall2.setScored(true);

            if (!MinnakAssetLoader.getMute()) {
                MinnakAssetLoader.coin.play();
            }
        }

        // Only the walls and ceilings are tested here; floors and backgrounds are not.
        return wall1.collides(rabbit) || wall2.collides(rabbit) || ceiling1.collides(rabbit) || ceiling2.collides(rabbit);
    }

    public void onRestart() {
        // Backgrounds are not repositioned here and keep their place across restarts.
        wall1.reset(wallStartX);
        wall2.reset(wall1.getTailX() + wallGap);
        floor1.reset(0);
        floor2.reset(floor1.getTailX());
        ceiling1.reset(0);
        ceiling2.reset(ceiling1.getTailX());
    }

    /**
     * The score is held by the world; this only forwards the increment.
     */
    private void addScore(int increment) {
        world.addScore(increment);
    }

    // Getters for our scrollables in order to render them.
    public MinnakWall getWall1() {
        return wall1;
    }

    public MinnakWall getWall2() {
        return wall2;
    }

    public MinnakFloor getFloor1() {
        return floor1;
    }

    public MinnakFloor getFloor2() {
        return floor2;
    }

    public MinnakCeiling getCeiling1() {
        return ceiling1;
    }

    public MinnakCeiling getCeiling2() {
        return ceiling2;
    }

    public MinnakBack getBack1() {
        return back1;
    }

    public MinnakBack getBack2() {
        return back2;
    }

}
