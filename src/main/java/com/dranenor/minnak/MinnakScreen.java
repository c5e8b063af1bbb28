package com.dranenor.minnak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

/**
 * Sizes the world to the screen, counts run time, hands touches on, then updates and draws the
 * world each frame.
 */
public class MinnakScreen implements Screen {

	// The world is 300 wide and as tall as the screen's aspect makes it. The 360-tall play band,
	// from the ceiling's bottom at minY to the floor's top at maxY, is centred in it.
	public static float lenX = 300, lenY;
	public static float minY, maxY;
	// Seconds since the screen was made, so each start shows the splash.
	public static float runTime;

	MinnakWorld world;
	private MinnakRenderer renderer;

	public MinnakScreen() {
		// Set before the world is made: the rabbit reads maxY in its constructor.
		lenY = lenX * Gdx.graphics.getHeight() / Gdx.graphics.getWidth();
		minY = lenY / 2 - 180;
		maxY = minY + 360;
		runTime = 0;

		world = new MinnakWorld();
		renderer = new MinnakRenderer(world);
		Gdx.input.setInputProcessor(new MinnakInputHandler(world));
	}

	@Override
	public void render(float delta) {
		runTime += delta;
		world.update(delta);
		renderer.render();
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void dispose() {
		renderer.dispose();
	}

}
