/*
 * Holds the game state machine SPLASH, READY, RUNNING, GAMEOVER, along with the rabbit, the scroll
 * handler and the score. update runs the current state's step each frame. The splash moves to
 * READY on its own after MinnakScreen.runTime passes 3 seconds. The other public go* methods
 * switch states and set up the course and sounds. The scroll handler adds points through addScore.
 */
package com.dranenor.minnak;

public class MinnakWorld {


    private MinnakRabbit rabbit;
    private MinnakScrollHandler scrollHandler;
    private GameState currentState;
    private int score = 0;

    public MinnakWorld() {
        rabbit = new MinnakRabbit(45, 45);
        /* Initialize our scrollHandler.  The ScrollHandler constructor creates all the walls that we will need to draw
         * so we won't worry about where to place the walls.
         */
        this.scrollHandler = new MinnakScrollHandler(this);
        currentState = GameState.SPLASH;
    }

    public void update(float delta) {
        switch (currentState) {
            case READY:
                updateReady(delta);
                break;

            case SPLASH:
                updateSplash(delta);
                break;

            case RUNNING:
                updateRunning(delta);
                break;
            case GAMEOVER:
                updateGameOver(delta);
                break;

            default:
                break;
        }

    }

    private void updateSplash(float delta) {
        // This uses the shared runTime, not delta, so the wait is measured from the screen's
        // clock.
        if (MinnakScreen.runTime > 3f)
            goReady();

    }

    /**
     * goReady has stopped the walls, so here only the gaps bob and the backgrounds scroll. No
     * collision is checked.
     */
    private void updateReady(float delta) {
        rabbit.update(delta);
        scrollHandler.update(delta);
    }

    private void updateRunning(float delta) {
        rabbit.update(delta);
        scrollHandler.update(delta);
        // collides runs before isAlive is checked, so a wall passed in the final frame still
        // scores.
        if (scrollHandler.collides(rabbit) && rabbit.isAlive()) {
            goGameOver();
        }
    }

    private void updateGameOver(float delta) {
        rabbit.update(delta);
        scrollHandler.update(delta);
    }

    /**
     * onRestart gives the walls fresh positions and speeds, and stop then zeroes the horizontal
     * speed. Reversing the order would leave the walls moving.
     */
    public void goReady() {
        score = 0;
        rabbit.onRestart();
        scrollHandler.onRestart();
        scrollHandler.stop();

        if (!MinnakAssetLoader.getMute()) {
            MinnakAssetLoader.splash.play();
        }

        currentState = GameState.READY;
    }

    public void goRunning() {
        MinnakAssetLoader.splash.stop();
        // Calling onRestart again rolls new wall speeds, which restores the movement that
        // goReady's stop had removed.
        scrollHandler.onRestart();
        currentState = GameState.RUNNING;
    }

    public void goGameOver() {
        scrollHandler.stop();
        rabbit.die();
        if (!MinnakAssetLoader.getMute()) {
            MinnakAssetLoader.dead.play();
        }

        // The high score is replaced only by a strictly greater score, so a tie keeps the stored
        // value.
        if (score > MinnakAssetLoader.getHighScore()) {
            MinnakAssetLoader.setHighScore(score);

        }

        currentState = GameState.GAMEOVER;

    }

    public boolean isSplash() {
        return currentState == GameState.SPLASH;
    }

    public boolean isReady() {
        return currentState == GameState.READY;

    }

    public boolean isRunning() {
        return currentState == GameState.RUNNING;

    }

    public boolean isGameOver() {
        return currentState == GameState.GAMEOVER;
    }

    public enum GameState {
        SPLASH, READY, RUNNING, GAMEOVER
    }
    // Let's make a method to return our rabbit
    public MinnakRabbit getRabbit() {
        return rabbit;

    }

    public MinnakScrollHandler getScrollHandler() {
        return scrollHandler;

    }

    public int getScore() {
        return score;
    }

    public void addScore(int increment) {
        score += increment;
    }
}
