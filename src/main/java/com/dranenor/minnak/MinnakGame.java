package com.dranenor.minnak;

import com.badlogic.gdx.Game;

/**
 * Loads the assets before creating the screen, because the screen's renderer reads them, and
 * releases the screen before the assets.
 */
public class MinnakGame extends Game {

	@Override
	public void create() {

		MinnakAssetLoader.load();
		setScreen(new MinnakScreen());

	}

	@Override
	public void dispose() {

		super.dispose();
		screen.dispose();
		MinnakAssetLoader.dispose();

	}

}
