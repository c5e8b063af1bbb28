package com.dranenor.minnak;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;

/**
 * Draws each frame from the world's state, using a y-down orthographic camera sized
 * MinnakScreen.lenX by lenY. The sprite batch and the shape renderer both take the camera's matrix
 * once, in the constructor. References to the world's rabbit and scrolling objects, and to the
 * asset regions, are also cached there. MinnakAssetLoader.load() must therefore have run first,
 * and the scroll handler must keep the same object instances. render() draws either the splash
 * logo or the full scene in painter's order, followed by the text for the current state. The ring
 * is split into two halves drawn before and after the rabbit, so the rabbit appears to pass
 * through it. Each draw helper opens and closes its own batch.
 */
public class MinnakRenderer {

	private MinnakWorld world;
	private OrthographicCamera cam;
	private ShapeRenderer shapeRenderer;
	private SpriteBatch batcher;
	private MinnakRabbit rabbit;
	private MinnakScrollHandler scrollHandler;
	private Animation<TextureRegion> rabbitAnimation;
	private TextureRegion rabbitSit, rabbitJump, rabbitFall, rabbitDead;
	private TextureRegion floorTexture, ceilingTexture, backTexture,
			sidimyLogo, stickTexture, ringLeftTexture, ringRightTexture;

	private MinnakFloor floor1, floor2;
	private MinnakCeiling ceiling1, ceiling2;
	private MinnakBack back1, back2;
	private MinnakWall wall1, wall2;

	public MinnakRenderer(MinnakWorld world) {
		this.world = world;

		cam = new OrthographicCamera();
		// The y-down flag puts the origin at the top-left, which matches the flipped regions and
		// the world's coordinates.
		cam.setToOrtho(true, MinnakScreen.lenX, MinnakScreen.lenY);

		batcher = new SpriteBatch();
		// The projection is copied only here; if the camera were changed later, both renderers
		// would need the new matrix.
		batcher.setProjectionMatrix(cam.combined);

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.setProjectionMatrix(cam.combined);

		initGameObjects();
		initAssets();
	}

	/**
	 * Only references are stored, so the drawing follows the objects' live rectangles each frame.
	 */
	private void initGameObjects() {

		rabbit = world.getRabbit();

		scrollHandler = world.getScrollHandler();

		wall1 = scrollHandler.getWall1();
		wall2 = scrollHandler.getWall2();
		floor1 = scrollHandler.getFloor1();
		floor2 = scrollHandler.getFloor2();
		ceiling1 = scrollHandler.getCeiling1();
		ceiling2 = scrollHandler.getCeiling2();
		back1 = scrollHandler.getBack1();
		back2 = scrollHandler.getBack2();

	}

	private void initAssets() {
		rabbitAnimation = MinnakAssetLoader.rabbitAnimation;
		rabbitSit = MinnakAssetLoader.rabbitSit;
		rabbitJump = MinnakAssetLoader.rabbitJump;
		rabbitFall = MinnakAssetLoader.rabbitFall;
		rabbitDead = MinnakAssetLoader.rabbitDead;
		floorTexture = MinnakAssetLoader.floor;
		ceilingTexture = MinnakAssetLoader.ceiling;
		backTexture = MinnakAssetLoader.back;
		stickTexture = MinnakAssetLoader.stick;
		ringLeftTexture = MinnakAssetLoader.ringLeft;
		ringRightTexture = MinnakAssetLoader.ringRight;
		sidimyLogo = MinnakAssetLoader.sidimyLogo;
	}

	
	private void drawSound() {
		
		batcher.begin();
		batcher.enableBlending();	
		
		// The 20 by 20 icon in the top-left corner reflects the stored mute flag at draw time.
		batcher.draw(MinnakAssetLoader.getMute() ? MinnakAssetLoader.soundOff : MinnakAssetLoader.soundOn, 0, 0, 20, 20);
		
		batcher.end();
		
	}
	
	private void drawFloor() {

		batcher.begin();
		batcher.enableBlending();

		// The floor image is drawn 2 px above its collision rectangle.
		batcher.draw(floorTexture, floor1.getFloor().x,
				floor1.getFloor().y - 2, floor1.getFloor().width, floor1.getFloor().height);
		batcher.draw(floorTexture, floor2.getFloor().x,
				floor2.getFloor().y - 2, floor2.getFloor().width, floor2.getFloor().height);

		batcher.end();

	}

	private void drawCeiling() {

		batcher.begin();
		batcher.enableBlending();

		// The ceiling is drawn exactly over its collision rectangle.
		batcher.draw(ceilingTexture, ceiling1.getCeiling().x,
				ceiling1.getCeiling().y, ceiling1.getCeiling().width, ceiling1.getCeiling().height);
		batcher.draw(ceilingTexture, ceiling2.getCeiling().x,
				ceiling2.getCeiling().y, ceiling2.getCeiling().width, ceiling2.getCeiling().height);

		batcher.end();

	}

	private void drawBack() {

		batcher.begin();
		batcher.enableBlending();

		batcher.draw(backTexture, back1.getBack().x, back1.getBack().y,
				back1.getBack().width, back1.getBack().height);
		batcher.draw(backTexture, back2.getBack().x, back2.getBack().y,
				back2.getBack().width, back2.getBack().height);

		batcher.end();

	}

	
	private void drawWall() {

		batcher.begin();
		batcher.enableBlending();

		// The small stick region is stretched to fill each wall rectangle, above and below the
		// hole.
		batcher.draw(stickTexture, wall1.getWallUp().x, wall1.getWallUp().y,
				wall1.getWallUp().width, wall1.getWallUp().height);
		batcher.draw(stickTexture, wall1.getWallDown().x, wall1.getWallDown().y,
				wall1.getWallDown().width, wall1.getWallDown().height);
		batcher.draw(stickTexture, wall2.getWallUp().x, wall2.getWallUp().y,
				wall2.getWallUp().width, wall2.getWallUp().height);
		batcher.draw(stickTexture, wall2.getWallDown().x, wall2.getWallDown().y,
				wall2.getWallDown().width, wall2.getWallDown().height);

		batcher.end();

	}
	
	private void drawRingLeft() {

		batcher.begin();
		batcher.enableBlending();

		// The left-half image fills only the left half of the hole rectangle; drawRingRight fills
		// the other half.
		batcher.draw(ringLeftTexture, wall1.getWallHole().x, wall1.getWallHole().y,
				wall1.getWallHole().width/2, wall1.getWallHole().height);
		batcher.draw(ringLeftTexture, wall2.getWallHole().x, wall2.getWallHole().y,
				wall2.getWallHole().width/2, wall2.getWallHole().height);

		batcher.end();

	}
	
	private void drawRingRight() {

		batcher.begin();
		batcher.enableBlending();

		// The right half is offset by half the hole width and drawn after the rabbit, so it covers
		// the rabbit's body as the rabbit passes through.
		batcher.draw(ringRightTexture, wall1.getWallHole().x + wall1.getWallHole().width/2, wall1.getWallHole().y,
				wall1.getWallHole().width/2, wall1.getWallHole().height);
		batcher.draw(ringRightTexture, wall2.getWallHole().x + wall2.getWallHole().width/2, wall2.getWallHole().y,
				wall2.getWallHole().width/2, wall2.getWallHole().height);

		batcher.end();

	}
	
	private void drawRabbitPower() {

		shapeRenderer.begin(ShapeType.Filled);

		float power = rabbit.getPower();
		// The colour shifts from green to red with the charge; at power 400 it is (0.5, 0.5, 0).
		// The bar is 2 px tall, 3 px above the rabbit, and as wide as the rabbit times the charge
		// fraction, so it has zero width with no charge.
		shapeRenderer.setColor(power/MinnakRabbit.maxPower, 1 - power / MinnakRabbit.maxPower, 0, 1);
		shapeRenderer.rect(rabbit.getX(), rabbit.getY() - 3, rabbit.getWidth() * power / MinnakRabbit.maxPower, 2);

		shapeRenderer.end();

	}

	
	private void drawRabbit() {

		batcher.begin();
		batcher.enableBlending();

		// Frame choice in order of priority: a dead rabbit is drawn upside down, rising and
		// falling frames use the tilt, the ready state shows the sitting frame, and any other case
		// plays the loop without rotation.
		if (!rabbit.isAlive()) {

			batcher.draw(rabbitDead, rabbit.getX(), rabbit.getY(), rabbit.getWidth() / 2,
					rabbit.getHeight() / 2, rabbit.getWidth(), rabbit.getHeight(), 1, 1, 180);

		} else if (rabbit.isJumping()) {

			batcher.draw(rabbitJump, rabbit.getX(), rabbit.getY(), rabbit.getWidth() / 2,
					rabbit.getHeight() / 2, rabbit.getWidth(), rabbit.getHeight(), 1, 1, rabbit.getRotation());

		} else if (rabbit.isFalling()) {

			batcher.draw(rabbitFall, rabbit.getX(), rabbit.getY(), rabbit.getWidth() / 2,
					rabbit.getHeight() / 2, rabbit.getWidth(), rabbit.getHeight(), 1, 1, rabbit.getRotation());

		} else if (world.isReady()) {

			batcher.draw(rabbitSit, rabbit.getX(), rabbit.getY(), rabbit.getWidth() / 2,
					rabbit.getHeight() / 2, rabbit.getWidth(), rabbit.getHeight(), 1, 1,
					rabbit.getRotation());

		} else {

			// In loop mode the frame index is (int)(runTime / 0.1) mod 4; for example, runTime
			// 0.35 gives index 3, which is the falling frame.
			batcher.draw(rabbitAnimation.getKeyFrame(MinnakScreen.runTime), rabbit.getX(),
					rabbit.getY(), rabbit.getWidth(), rabbit.getHeight());

		}

		batcher.end();

	}

	private void drawSplash() {
		//color BLACK
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		batcher.begin();
		batcher.enableBlending();

		// The logo is drawn at twice its 114 by 45 source size, so its 90 px height is centred on
		// lenY / 2.
		batcher.draw(sidimyLogo, 36, MinnakScreen.lenY / 2 - 45, 114 * 2, 45 * 2);

		batcher.end();

	}

	private void drawReady() {
		batcher.begin();
		batcher.enableBlending();

		MinnakAssetLoader.font.draw(batcher, "Minnak", 100, MinnakScreen.maxY - 35);

		batcher.end();
	}

	private void drawGameOver() {
		batcher.begin();
		batcher.enableBlending();

		MinnakAssetLoader.font.draw(batcher, "Game Over", 100, MinnakScreen.maxY - 125);
		// The best score is read from the preferences and placed at x 200, on the same line as the
		// "Best:" label.
		MinnakAssetLoader.font.draw(batcher, MinnakAssetLoader.getHighScore() + "", 200, MinnakScreen.maxY - 95);
		MinnakAssetLoader.font.draw(batcher, "Best:", 100, MinnakScreen.maxY - 95);
		MinnakAssetLoader.font.draw(batcher, "Minnak", 100, MinnakScreen.maxY - 35);

		batcher.end();
	}

	private void drawScore() {
		batcher.begin();
		batcher.enableBlending();

		// The live score sits just below the top edge at minY.
		MinnakAssetLoader.font.draw(batcher, world.getScore() + "", 130, MinnakScreen.minY + 5);

		batcher.end();
	}
	
	
	// cycles the clear color black -> blue -> white -> blue -> black over 4 intervals
	private void colorBack(){
		// The full cycle lasts 60 s. For example, runTime 20 falls in the second band and gives
		// red = green = (20 - 15) / 15 ≈ 0.33 with blue 1, while runTime 50 falls in the last band
		// and gives blue = (60 - 50) / 15 ≈ 0.67.
		float timeInt = 15f;
		
			if(MinnakScreen.runTime % (4 * timeInt) < timeInt){
				Gdx.gl.glClearColor(0, 0, (MinnakScreen.runTime % (4 * timeInt) / timeInt), 1);
				} else if(MinnakScreen.runTime % (4 * timeInt) < 2*timeInt){
					Gdx.gl.glClearColor((MinnakScreen.runTime %(4 * timeInt) - timeInt)/timeInt, (MinnakScreen.runTime %(4 * timeInt) - timeInt)/timeInt, 1, 1);
					} else if(MinnakScreen.runTime % (4 * timeInt) < 3*timeInt){
	    	    	Gdx.gl.glClearColor(((3*timeInt) - (MinnakScreen.runTime % (4 * timeInt))) /timeInt, ((3*timeInt) -(MinnakScreen.runTime %(4 * timeInt)))/timeInt, 1, 1);
						} else {
	    	    Gdx.gl.glClearColor(0, 0, ((4 * timeInt) -(MinnakScreen.runTime %(4 * timeInt)))/timeInt, 1);
						};	    	
			// Clearing with the chosen colour also wipes the previous frame before the layers are
			// drawn.
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);	
	};

	public void render() {
		
		// The splash screen replaces the whole scene, including the sound icon and the score.
		if(world.isSplash()) {
			drawSplash();
		} else {
		
		colorBack();	
			
		// Painter's order: each call draws over the earlier ones, so the background goes first and
		// the interface last.
		drawBack();
		drawWall();
		drawRingLeft();
		drawFloor();
		drawCeiling();
		drawRabbitPower();
		drawRabbit();
		drawRingRight();
		drawSound();

				
		if (world.isReady()) {
			batcher.begin();
			batcher.enableBlending();

			batcher.end();
			drawReady();
		} else if (world.isRunning()) {
			drawScore();
		} else if (world.isGameOver()) {
			// The game-over screen also shows the score from the round just ended.
			drawGameOver();
			drawScore();
		}

		}
	
	}

	/**
	 * Only the objects this class created are released; the textures, font and sounds belong to
	 * MinnakAssetLoader.
	 */
	public void dispose() {
		batcher.dispose();
		shapeRenderer.dispose();
	}
	

}
