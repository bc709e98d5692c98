package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.GaussianBlurGroup;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogStore;
import com.dalsadex.braincrack.levels.LevelEight;
import com.dalsadex.braincrack.levels.LevelFive;
import com.dalsadex.braincrack.levels.LevelFour;
import com.dalsadex.braincrack.levels.LevelManager;
import com.dalsadex.braincrack.levels.LevelOne;
import com.dalsadex.braincrack.levels.LevelSeven;
import com.dalsadex.braincrack.levels.LevelSix;
import com.dalsadex.braincrack.levels.LevelTen;
import com.dalsadex.braincrack.levels.LevelThirteen;
import com.dalsadex.braincrack.levels.LevelThree;
import com.dalsadex.braincrack.levels.LevelTwelve;
import com.dalsadex.braincrack.levels.LevelTwo;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.GameArea;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Timer;
import com.qs.ui.plist.PlistAtlas;

import java.lang.reflect.Method;

/**
 * One level: its layout (scene, under the UI) and the game UI (group, in uiGroup) with the level's
 * question ("title"), level number, hint, restart and back. The level's class runs its level_N.
 */
public class GameScreen extends BaseScreen {
	/**
	 * The class of each levelGroup entry; no class holds 161-180 or 201-220.
	 */
	private static final Class<?>[] LEVELS = {LevelOne.class, LevelTwo.class, LevelThree.class,
			LevelFour.class, LevelFive.class, LevelSix.class, LevelSeven.class, LevelEight.class, null,
			LevelTen.class, null, LevelTwelve.class, LevelThirteen.class};

	public Group group;
	public AnimationManager animationManager;
	/** The play area between the top bar and the hint, in design coordinates. */
	public GameArea gameArea = new GameArea();
	public long levelTime;
	public boolean isShowBox2d = true;
	/** Set by a tap on the level number; level 105 waits for it. */
	public boolean clickedLevel = false;
	private LevelManager level;
	private final int map;
	private final String levelGroup, layout;
	private TextureActor hintPicture;

	public GameScreen(MainGame g) {
		super(g);
		TAG = GameScreen.class.getSimpleName();
		animationManager = g.animationManager;
		// Back, restart or next can leave a level half way: a new one starts unlocked.
		Constant.LOCKON = false;
		Constant.CHANGE_LAYER = false;
		LevelManager.shieldPass = false;
		map = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
		levelGroup = LevelManager.levelGroup[(map - 1) / 20];
		layout = "levels/" + levelGroup + "/level_" + map;
		Log.d(TAG, "level " + Var.CUR_LEVEL + " map " + map);

		stage = new Stage(g.getViewport(), g.getPolygonSpriteBatch());
		scene = asset.loadDialog(layout).createGroup();
		scene.setPosition(-Var.X, -Var.Y);
		group = asset.loadDialog("game").createGroup();
		group.setPosition(-Var.X, -Var.Y);
		// The question comes with the level's layout; levels look it up with the game UI.
		Actor title = scene.findActor("title");
		if (title != null) group.addActor(title);
		maskActor = new TouchMaskActor(asset.baiDiRegion);
		uiGroup = new GaussianBlurGroup((int) stage.getWidth(), (int) stage.getHeight());
		uiGroup.addActor(group);
		stage.addActor(maskActor);
		stage.addActor(scene);
		stage.addActor(uiGroup);
		maskActor.setTouchable(false);
		setTouchableUiGroup(true);

		((Label) findUiActor("curLevel")).setText("" + Var.CUR_LEVEL);
		Actor bgBar = findUiActor("bgBar"), hint = findUiActor("hint");
		gameArea.left = 0;
		gameArea.right = 720;
		gameArea.top = bgBar.getY();
		gameArea.bottom = hint.getY() + hint.getHeight();
		uiAddListener();
		flushStart();

		level = createLevel();
		levelTime = System.currentTimeMillis();
		Flurry.enterGame(Var.CUR_LEVEL);
		start();
	}

	/**
	 * Makes the group's level class and runs its private level_N (nothing else calls them).
	 */
	private LevelManager createLevel() {
		Class<?> c = LEVELS[(map - 1) / 20];
		try {
			LevelManager l = (LevelManager) c.getConstructor(MainGame.class, GameScreen.class, Asset.class)
					.newInstance(game, this, asset);
			Method m = c.getDeclaredMethod("level_" + map);
			m.setAccessible(true);
			m.invoke(l);
			return l;
		} catch (ReflectiveOperationException e) {
			throw new GdxRuntimeException("level_" + map, e);
		}
	}

	private void uiAddListener() {
		addButton("back", new Runnable() {
			@Override
			public void run() {
				back();
			}
		});
		addButton("restart", new Runnable() {
			@Override
			public void run() {
				Flurry.Refresh_pressed("" + Var.CUR_LEVEL);
				reStart();
			}
		});
		addButton("hint", new Runnable() {
			@Override
			public void run() {
				clickHint();
			}
		});
		addButton("curLevel", new Runnable() {
			@Override
			public void run() {
				clickedLevel = true;
			}
		});
	}

	private void addButton(String name, final Runnable runnable) {
		Actor actor = findUiActor(name);
		actor.setTouchable(Touchable.enabled);
		actor.addListener(new ButtonListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				runnable.run();
			}
		});
	}

	public Stage getStage() {
		return stage;
	}

	public void addUiActor(Actor actor, String name) {
		actor.setName(name);
		uiGroup.addActor(actor);
	}

	/**
	 * Opens one dialog at a time; LevelManager closes the others before the pass dialog.
	 */
	@Override
	public void showDialog(Class<? extends DialogBase> dialog) {
		if (isShowDialog) return;
		setTouchableUiGroup(false);
		super.showDialog(dialog);
	}

	/**
	 * false while a dialog is up (DialogBase.close gives true back after the last one): the UI
	 * takes no touches, the level's world and delays pause and its box2d images are not drawn.
	 */
	public void setTouchableUiGroup(boolean touchable) {
		uiGroup.setTouchable(touchable ? Touchable.childrenOnly : Touchable.disabled);
		Constant.PAUSE_WORLD = !touchable;
		isShowBox2d = touchable;
	}

	/**
	 * Shows the level's hint picture. The first time costs a star and is saved with the level;
	 * without a star the store opens.
	 */
	public void clickHint() {
		Flurry.itemHint(Var.CUR_LEVEL);
		if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
			if (Var.START_NUM < 1) {
				showDialog(DialogStore.class);
				return;
			}
			Var.START_NUM--;
			SettingData.startNum(true);
			SettingData.setHintStatus(Var.CUR_LEVEL);
			Flurry.itemHintFirst(Var.CUR_LEVEL);
			flushStart();
		}
		if (hintPicture == null) {
			PlistAtlas atlas = asset.assetManager.get("atlas/ui/csi/levels/" + levelGroup + "/level_" + map + ".plist");
			hintPicture = new TextureActor(atlas.findRegion("ui/image/levels/" + levelGroup + "/level_" + map + "/" + map + ".webp"));
			hintPicture.setName("hintPicture");
			hintPicture.setPosition((720 - hintPicture.getWidth()) / 2f,
					(gameArea.top + gameArea.bottom - hintPicture.getHeight()) / 2f);
			hintPicture.setTouchable(Touchable.enabled);
			// A tap puts it away; the hint button shows it again.
			hintPicture.addListener(new ButtonListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					hintPicture.remove();
				}
			});
		}
		group.addActor(hintPicture);
	}

	/**
	 * Level 124's hint button is its own and part of the puzzle: it plays the level's hint
	 * animation, whose end unlocks the level again. No star is taken.
	 */
	public void clickHint124() {
		Constant.LOCKON = true;
	}

	public void upVoice() {
		level.upVoice();
	}

	public void downVoice() {
		level.downVoice();
	}

	/**
	 * A fresh screen for Var.CUR_LEVEL. Levels call it from their actions and timers, inside this
	 * stage's act, so the switch waits for the frame to end.
	 */
	public void reStart() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				game.setScreen("GameScreen");
			}
		});
	}

	@Override
	public void back() {
		// Level 103's puzzle is the back key itself (held, PHONE_BACK_STATUS is false): it stays.
		if (map == 103 && !Constant.PHONE_BACK_STATUS) return;
		Flurry.Back_Pressed("" + Var.CUR_LEVEL);
		game.setLevelScreen();
	}

	@Override
	public void show() {
		PlatformManager.instance.showBannerAds();
	}

	/**
	 * The level draws its box2d world over the stage.
	 */
	@Override
	public void render(float delta) {
		super.render(delta);
		level.upData();
	}

	@Override
	public void dispose() {
		// Tasks the level scheduled must not run on a screen that is gone.
		Timer.instance().clear();
		// The answer box of a typed-answer level goes with it.
		game.doodleHelper.closeinputMethod();
		if (level.world != null) level.world.dispose();
		uiGroup.setBlur(false);
		super.dispose();
		// MainGame.dispose() may have released every asset already.
		String path = "atlas/ui/csd/" + layout + ".json";
		if (asset.assetManager.isLoaded(path)) asset.assetManager.unload(path);
	}
}
