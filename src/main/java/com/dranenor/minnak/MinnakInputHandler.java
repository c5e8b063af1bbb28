package com.dranenor.minnak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;

/**
 * Hands touches on to the world: the speaker icon toggles mute, any other touch starts a run in
 * READY, charges and releases a jump while RUNNING and returns to READY after GAMEOVER.
 */
public class MinnakInputHandler extends InputAdapter {

	private MinnakWorld world;
	// Set only by a touch down that started charging, so only its touch up releases a jump.
	private boolean charging;

	public MinnakInputHandler(MinnakWorld world) {
		this.world = world;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		// Screen pixels to world units; both have y pointing down, as the renderer's camera.
		float x = screenX * MinnakScreen.lenX / Gdx.graphics.getWidth();
		float y = screenY * MinnakScreen.lenY / Gdx.graphics.getHeight();

		// The speaker icon is the square (0,0)-(20,20) that MinnakRenderer.drawSound draws.
		if (x < 20 && y < 20) {
			MinnakAssetLoader.setMute(!MinnakAssetLoader.getMute());
		} else if (world.isReady()) {
			world.goRunning();
		} else if (world.isRunning()) {
			world.getRabbit().onTouchDown();
			charging = true;
		} else if (world.isGameOver()) {
			world.goReady();
		}
		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (charging) {
			charging = false;
			world.getRabbit().onTouchUp();
		}
		return true;
	}

}
