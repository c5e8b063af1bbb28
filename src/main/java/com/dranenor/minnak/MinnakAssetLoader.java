/*
 * Loads the game's sprites, sounds, font and stored preferences into static fields that other
 * classes read directly. All image regions are cut from one texture sheet and flipped vertically
 * to suit a y-down camera. load() must run before any field or preference accessor is used,
 * because prefs stays null until then. The high-score and mute setters write through to the
 * preferences and flush at once. dispose() releases the texture, the four sounds and the font.
 */
package com.dranenor.minnak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Animation.PlayMode;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MinnakAssetLoader {

	public static Texture texture;
	public static TextureRegion rabbitSit, rabbitJump, rabbitFly, rabbitFall,
			rabbitDead;
	public static Animation<TextureRegion> rabbitAnimation;
	public static TextureRegion floor, ceiling, back, sidimyLogo, stick,
			ringLeft, ringRight;
	public static TextureRegion soundOn, soundOff;
	public static BitmapFont font;
	public static Sound dead, jump, coin, splash;

	public static Preferences prefs;

	public static void load() {

		texture = new Texture(Gdx.files.internal("data/textureMinnak.png"));
		// Nearest filtering keeps the pixel art sharp when regions are drawn larger than their
		// source size.
		texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);

		rabbitSit = new TextureRegion(texture, 0, 0, 45, 45);
		// Flipping on the y axis makes the region appear upright under the renderer's y-down
		// camera; each region below is flipped for the same reason.
		rabbitSit.flip(false, true);

		rabbitJump = new TextureRegion(texture, 46, 0, 45, 45);
		rabbitJump.flip(false, true);

		rabbitFly = new TextureRegion(texture, 92, 0, 45, 45);
		rabbitFly.flip(false, true);

		rabbitFall = new TextureRegion(texture, 138, 0, 45, 45);
		rabbitFall.flip(false, true);

		rabbitDead = new TextureRegion(texture, 184, 0, 45, 45);
		rabbitDead.flip(false, true);

		// Only the first four frames loop, at 0.1 s each, so one cycle lasts 0.4 s; rabbitDead is
		// drawn on its own.
		TextureRegion[] rabbits = { rabbitSit, rabbitJump, rabbitFly,
				rabbitFall };
		rabbitAnimation = new Animation(0.1f, rabbits);
		rabbitAnimation.setPlayMode(PlayMode.LOOP);

		floor = new TextureRegion(texture, 0, 197, 300, 150);
		floor.flip(false, true);

		ceiling = new TextureRegion(texture, 0, 46, 300, 150);
		ceiling.flip(false, true);

		back = new TextureRegion(texture, 0, 348, 360, 360);
		back.flip(false, true);

		stick = new TextureRegion(texture, 301, 46, 4, 4);
		stick.flip(false, true);

		ringLeft = new TextureRegion(texture, 306, 46, 30, 120);
		ringLeft.flip(false, true);

		ringRight = new TextureRegion(texture, 336, 46, 30, 120);
		ringRight.flip(false, true);

		soundOn = new TextureRegion(texture, 306, 167, 20, 20);
		soundOn.flip(false, true);

		soundOff = new TextureRegion(texture, 327, 167, 20, 20);
		soundOff.flip(false, true);

		sidimyLogo = new TextureRegion(texture, 230, 0, 114, 45);
		sidimyLogo.flip(false, true);

		dead = Gdx.audio.newSound(Gdx.files.internal("data/dead.wav"));
		jump = Gdx.audio.newSound(Gdx.files.internal("data/jump.wav"));
		coin = Gdx.audio.newSound(Gdx.files.internal("data/coin.wav"));
		splash = Gdx.audio.newSound(Gdx.files.internal("data/splash.wav"));

		font = new BitmapFont(Gdx.files.internal("data/minnakFont.fnt"));
		// The negative y scale turns the glyphs upright for the y-down camera, and 0.5 halves
		// their size.
		font.getData().setScale(.5f, -.5f);

		prefs = Gdx.app.getPreferences("Minnak");

		// Defaults are written only when the keys are absent, so stored values survive restarts;
		// these puts are not flushed here and are saved with the next setHighScore or setMute
		// flush.
		if (!prefs.contains("highScore")) {
			prefs.putInteger("highScore", 0);
		}

		if (!prefs.contains("mute")) {
			prefs.putBoolean("mute", false);
		}

	}

	/**
	 * Overwrites the stored value unconditionally, so the caller must decide whether val beats the
	 * current best.
	 */
	public static void setHighScore(int val) {
		prefs.putInteger("highScore", val);
		prefs.flush();
	}

	public static int getHighScore() {
		return prefs.getInteger("highScore");
	}

	public static void setMute(boolean val) {
		prefs.putBoolean("mute", val);
		prefs.flush();
	}

	public static boolean getMute() {
		return prefs.getBoolean("mute");
	}

	/**
	 * The regions and the animation all share this one texture, so disposing the texture frees
	 * them too.
	 */
	public static void dispose() {

		texture.dispose();
		dead.dispose();
		jump.dispose();
		coin.dispose();
		splash.dispose();
		font.dispose();

	}

}
