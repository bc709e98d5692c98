/*
 * Shows a background and a looping spine animation while the AssetManager loads. The screen stays
 * up for at least maxLoadingTime, which is 4.5 s when an ad may be shown and 0.5 s otherwise or in
 * debug mode. Once assets and time are both done, the next end of the loop plays the closing
 * animation, and when that ends the game screen opens. Input is switched off throughout, and
 * hiding the screen disposes its stage.
 */
package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ShipeiStage;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.esotericsoftware.spine.AnimationState;

public class LoadingScreen extends BaseScreen {
	private MySpineGroup loading;
	private float maxLoadingTime = 4.5f;
	private float loadingTime = 0;
	private boolean isNeedShowAds = false;
	private boolean isIntoData = true;
	private int cnt = 0;
	private boolean isShowed = false;
	private int frameCount = 0;
	public LoadingScreen(final MainGame g) {
		super(g);
		TAG = LoadingScreen.class.getSimpleName();
		Log.d(TAG, "call loading fun !!!");
		// When getDateStatus is false, an ad may follow loading, so the 4.5 s minimum is kept.
		if (!SettingData.getDateStatus()) {
			isNeedShowAds = true;
		} else {
			setMaxLoadingTime(0.5f);
		}
		if(Constant.DEBUG_MODE) {
			setMaxLoadingTime(0.5f);
		}
		stage = new ShipeiStage(viewport, g.getPolygonSpriteBatch());
		// The background is offset from the viewport origin by (-120, -240), the same shift given
		// to the spine group.
		Vector2 vector2 = new Vector2(viewport.getModX() - 720f / 6f, viewport.getModY() - 120 * 2);
		AssetManager m = MainGame.getAssetManager();
		m.load("atlas/bg.webp", Texture.class);
		m.finishLoading();
		TextureActor textureActor = new TextureActor(new TextureRegion(m.get("atlas/bg.webp", Texture.class)));
		textureActor.setScale(viewport.getModScale());
		textureActor.setPosition(vector2.x, vector2.y);
		stage.addActor(textureActor);

		loading = game.animationManager.createSpineGroup(1);
		loading.setAnimation("animation2", true);
		loading.setPosition(-720f / 6f, -120f * 2f);
		stage.addActor(loading);
		scene = new Group();
		scene.setName("LoadingScreen");
	}

	public void setMaxLoadingTime(float time) {
		maxLoadingTime = time;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		loadingTime += delta;
		// At 4 s the minimum stays 4.5 s if a video ad is ready. Once time reaches max - 0.5, the
		// end is set 0.5 s ahead and the ad check stops.
		if (isNeedShowAds) {
			if (loadingTime >= 4f) {
				if (game.doodleHelper.isVideoAdsReady()) {
					setMaxLoadingTime(4.5f);
				}
			}
			if (loadingTime >= maxLoadingTime - 0.5f) {
				maxLoadingTime = loadingTime + 0.5f;
				isNeedShowAds = false;
			}
			if (loadingTime >= maxLoadingTime - 0.5f) {
				maxLoadingTime = loadingTime + 0.5f;
				isNeedShowAds = false;
			}
		}
		// Asset updates start only after four frames have rendered.
		if (++frameCount > 4) {
			if (MainGame.getAssetManager().update()) {
				if (isIntoData) {
					MainGame.getAsset().LoadFinished();
					isIntoData = false;
				}
			}
			// Progress is the lower of the time fraction and the asset fraction, so it reaches 1
			// only when both are done.
			float progress = Math.min(loadingTime / maxLoadingTime, MainGame.getAssetManager().getProgress());
			if (progress >= 1) {
				cnt++;
				progress = 1;
			}
			// Requires more than three frames at full progress, and the listener is added only
			// once, guarded by isShowed.
			if (cnt > 3 && progress >= 1 && loadingTime >= maxLoadingTime && !isShowed) {
				Log.d(TAG, "loading ends!");
				// Each loop of animation2 raises complete, so the next loop end switches to
				// animation3, and the end of animation3 opens the game screen.
				loading.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
					@Override
					public void complete(AnimationState.TrackEntry entry) {
						String animation = entry.getAnimation().getName();
						if (animation.endsWith("animation2")) {
							loading.setAnimation("animation3", false);
						} else {
							if (animation.endsWith("animation3")) {
								game.gotoGameScreen();
							}
						}
					}
				});
				isShowed = true;
			}
		}
		stage.act();
		stage.draw();
	}

	/**
	 * Moves the root by half the amount the world exceeds a 480x800 layout; for example, a world
	 * width of 600 gives an x of 60.
	 */
	@Override
	public void resize(int width, int height) {
		float hh = game.getViewport().getWorldHeight() - 800f;
		hh /= 2f;
		hh = -hh;
		float ww = game.getViewport().getWorldWidth() - 480f;
		ww /= 2f;
		ww = -ww;
		stage.getRoot().setPosition(-ww, -hh);
	}

	/**
	 * A null input processor ignores all touches while loading.
	 */
	@Override
	public void show() {
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setInputProcessor(null);
	}

	/**
	 * The stage is used only here, so it is disposed when the screen is hidden.
	 */
	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}

}
