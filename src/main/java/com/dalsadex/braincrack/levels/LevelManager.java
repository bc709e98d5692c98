/*
 * Shared base for puzzle levels: it places actors in the GameScreen's scene group, finds them by
 * name, and gives them tap, drag and gesture listeners whose outcome goes to customPass (level
 * solved) or to disPass and disPassAndreturn (wrong answer). The global Constant flags, above all
 * LOCKON, together with the static shieldPass, gate input while feedback animations and the pass
 * sequence run. upData is the per-frame hook: it keeps the text-input label and the "enter__"
 * prompt in sync and, when enabled, steps a Box2D world and draws its images with a 9 by 16 unit
 * camera. Ready-made mini-games (line matching, card pairs, ordered taps, drag to a target, a
 * sliding spotlight) are built from these pieces and share the timer actor, the scratch vectors
 * and the LOCKON lock.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.MyLabel;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.MusicAsset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.brain.MyParticleActor;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogPass;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.Drawer;
import com.dalsadex.braincrack.rube.ImageData;
import com.dalsadex.braincrack.rube.ImageUtils;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.GameArea;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;

public class LevelManager {
    /**
     * The tag takes GameScreen's simple name, so log lines from here appear under the same tag as
     * the screen's own.
     */
    protected static String TAG = GameScreen.class.getSimpleName();
    /**
     * Thirteen group names, each spelling out a range of twenty level numbers, from 1 up to 260.
     */
    public static String[] levelGroup = new String[]{"level_1_20", "level_21_40", "level_41_60", "level_61_80",
            "level_81_100", "level_101_120", "level_121_140", "level_141_160",
            "level_161_180", "level_181_200", "level_201_220", "level_221_240", "level_241_260"};
    /**
     * Static, so it is shared by every instance: it is set when a pass sequence starts and blocks
     * further passes until the pass animation chain in customPass(x, y, delay) clears it again.
     */
    public static boolean shieldPass = false;
    /**
     * Added to the scene in the constructor; addActor puts actors into scene itself, not into this
     * group, so hide() affects only what is placed here directly.
     */
    private Group gameGroup;
    protected Asset asset;
    protected  Group scene;
    protected float bottomBorder;
    protected GameScreen gameScreen;
    protected MainGame game;
    protected int countN = 0;
    /**
     * Set true as soon as any customPass path starts; dragWrongGoodScale reads it to ignore drags
     * after the level is solved.
     */
    public boolean isPass = false;
    protected float TimeStep = 1 / 60f; //the length of time passed to simulate (seconds)
    /**
     * Both iteration counts start at 0, as Java int fields do; upData passes whatever values they
     * hold to world.step.
     */
    protected int velocityIterations;
    protected int positionIterations;
    /**
     * upData steps and draws the physics world only when this flag is true, world is non-null and
     * the screen's isShowBox2d is set.
     */
    public boolean boxCheck = false;
    public World world;
    protected Box2dLoader boxLoader;
    /**
     * Carries the delayed actions queued by addDelay; its act is skipped while
     * Constant.PAUSE_WORLD is set, so pending delays freeze during a pause.
     */
    public MyImage timer;
    /**
     * Passed to every ImageUtils.draw call in upData.
     */
    Drawer drawer = new Drawer();
    /**
     * Filled in body order so that loadImages can look bodies up by the image data's body index.
     */
    protected DelayedRemovalArray<Body> bodies = new DelayedRemovalArray<Body>();
    /**
     * Drawn in list order each frame, so sortImages decides the draw order.
     */
    protected DelayedRemovalArray<ImageUtils> images = new DelayedRemovalArray<ImageUtils>();
    /**
     * A camera measured in physics units: 9 by 16 units for a 720 by 1280 pixel view, so one unit
     * is 80 pixels, matching posConverter.
     */
    OrthographicCamera camera = new OrthographicCamera(9, 16);

    /**
     * Wiring needs the screen's scene to exist; the constructor also reads the "hint" UI actor and
     * the common atlas, so both must already be present when a level is built.
     */
    public LevelManager(MainGame game, GameScreen gameScreen, Asset asset) {
        this.asset = asset;
        this.scene = gameScreen.scene;
        this.gameScreen = gameScreen;
        this.game = game;
        gameGroup = new Group();
        scene.addActor(gameGroup);
        // Overrides act so queued delays only advance while the world is not paused.
        timer = new MyImage() {
            public void act(float delta) {
                if (Constant.PAUSE_WORLD) return;
                super.act(delta);
            }
        };
        // The timer is added to the scene because actions run only on actors that take part in the
        // stage's act pass.
        addActor(timer);
        timer.setActEnable(true);
        // AssetManager.get fails if the plist atlas has not been loaded yet, so asset loading must
        // finish before a level is created.
        commonAtlas = asset.assetManager.get("atlas/ui/csi/common.plist", PlistAtlas.class);
        // Centres the view at (3, 6) physics units and scales the viewport by the real world size:
        // a 720 pixel wide viewport gives 9 units, an 810 pixel one gives 810 / 720 * 9 = 10.125
        // units.
        camera.position.set(3, 6, 0);
        camera.viewportWidth = game.getViewport().getWorldWidth() / 720f * 9f;
        camera.viewportHeight = game.getViewport().getWorldHeight() / 1280f * 16f;
        camera.update();
        Actor hint = gameScreen.findUiActor("hint");
        // bottomBorder is the top edge of the "hint" UI actor; findUiActor must find it or this
        // line throws.
        bottomBorder = hint.getY() + hint.getHeight();
        numStyle = FontManage.Instance().getLabelStyle(0, 0, true);
    }

    /**
     * Created lazily by getInputText and reused afterwards; null until then, which makes upData
     * skip the prompt logic.
     */
    protected Label inputLabel;

    /**
     * Called every frame. It first toggles the "enter__" prompt, then applies a pending input
     * flush, then optionally runs and draws the physics world.
     */
    public void upData() {
        if (inputLabel != null && scene != null) {
            Actor actor = findActor("enter__");
            if (actor != null) {
                // The prompt is hidden while input is open or text has been typed; it is shown and
                // raised only when input is closed and the text is empty.
                if (!Constant.CLOSE_INPUT || !Constant.INPUT_TEXT.isEmpty()) {
                    actor.setVisible(false);
                } else {
                    actor.toFront();
                    actor.setVisible(true);
                }
            }
        }
        // FLUSH_INPUT is a one-shot request: the text is copied into the label once and the flag
        // is cleared so the next frame does not repeat it.
        if (Constant.FLUSH_INPUT) {
            setInputText();
            Constant.FLUSH_INPUT = false;
        }
        if (boxCheck && world != null && gameScreen != null && gameScreen.isShowBox2d) {
            // The batch projection is switched to the physics camera before begin(), the world
            // advances one fixed 1/60 s step unless paused, each image is drawn, and the stage
            // camera's matrix is restored afterwards so later stage drawing is back in pixel
            // coordinates.
            gameScreen.getStage().getBatch().setProjectionMatrix(camera.combined);
            if (!Constant.PAUSE_WORLD)
                world.step(TimeStep, velocityIterations, positionIterations);
            gameScreen.getStage().getBatch().begin();
            for (ImageUtils i : images) {
                i.draw(drawer, gameScreen.getStage().getBatch());
            }
            gameScreen.getStage().getBatch().end();
            gameScreen.getStage().getBatch().setProjectionMatrix(gameScreen.getStage().getViewport().getCamera().combined);
        }
    }

    /**
     * Builds a label through FontManage and adds it straight to the scene, returning it so the
     * caller can position it.
     */
    protected Label getLable(int font, int color, Actor group, float size, String text, int align) {
        Label label = FontManage.Instance().getLabel(font, color, group, size, text, align);
        addActor(label);
        return label;
    }

    /**
     * Must run after bodies has been filled, because each image with a body index other than -1
     * looks up bodies at that index; -1 yields an image with no body.
     */
    protected void loadImages(WorldData worldDatas) {
        for (int i = 0; i < worldDatas.getImageList().size; ++i) {
            final ImageData imageData = worldDatas.getImageList().get(i);
            if (imageData.getBodyIndex() != -1)
                images.add(new ImageUtils(bodies.get(imageData.getBodyIndex()), imageData));
            else
                images.add(new ImageUtils(null, imageData));
        }
    }

    /**
     * Orders images by the integer parsed from each name starting at its sixth character, largest
     * first; for example a name whose tail is "12" sorts before one whose tail is "3". A tail that
     * is not a number makes Integer.valueOf throw NumberFormatException.
     */
    protected void sortImages() {
        images.sort(new Comparator<ImageUtils>() {
            @Override
            public int compare(ImageUtils o1, ImageUtils o2) {
                return Integer.valueOf(o1.getData().getName().substring(5)) > Integer.valueOf(o2.getData().getName().substring(5)) ? -1 : 1;
            }
        });
        // Logs the resulting draw order, one line per image.
        for (ImageUtils image : images) {
            Log.d(TAG, "image Name: " + image.getData().getName());
        }
    }


    /**
     * Prepares the single shared input label over the given box: it is created once or blanked,
     * kept hidden until setInputText fills it, and any actor already named "inputLabel" is removed
     * before re-adding so the scene holds exactly one.
     */
    public void getInputText(Actor group, int labelAlign) {
        if (inputLabel == null) {
            inputLabel = new Label("", FontManage.Instance().getLabelStyle(0, 0, true));
        } else {
            inputLabel.setText("");
        }
        inputLabel.setVisible(false);
        inputLabel.setSize(group.getWidth(), group.getHeight());
        inputLabel.setFontScale(0.7f, 0.7f);
        Actor label = findActor("inputLabel");
        if (label != null) {
            label.remove();
        }
        addActor(inputLabel, "inputLabel");
        // Centred on the box and raised 3 pixels; with left alignment the label is shifted 30
        // pixels right, so text starts inside the box border.
        inputLabel.setPosition(getCentre(group).x, getCentre(group).y + 3, Align.center);
        if (labelAlign == Align.left) {
            inputLabel.setX(inputLabel.getX() + 30);
        }
        inputLabel.setAlignment(labelAlign);
        inputLabel.setTouchable(Touchable.disabled);
        // Turns off touch for the whole UI group while the input label is in use.
        gameScreen.uiGroup.setTouchable(Touchable.disabled);
    }

    /**
     * Re-lays out the label over a new box without touching its text; it does nothing before
     * getInputText has created the label.
     */
    public void setInputText(Actor group, int labelAlign) {
        if (inputLabel != null) {
            inputLabel.setSize(group.getWidth(), group.getHeight());
            inputLabel.setPosition(getCentre(group).x, getCentre(group).y + 3, Align.center);
            inputLabel.setAlignment(labelAlign);
            if (labelAlign == Align.left) {
                inputLabel.setX(inputLabel.getX() + 30);
            }
        }
    }

    /**
     * Copies Constant.INPUT_TEXT into the label found by name, hides the "enter__" prompt when the
     * text is non-empty, then shows the label and raises it above other actors.
     */
    public void setInputText() {
        if (scene == null) return;
        // The actor named "inputLabel" must be a Label or the cast throws.
        Label inputLabel = (Label) findActor("inputLabel");
        if (inputLabel == null) return;
        if (!Constant.INPUT_TEXT.isEmpty()) {
            Actor enter = findActor("enter__");
            if (enter != null) {
                enter.setVisible(false);
            }
        }
        inputLabel.setText(Constant.INPUT_TEXT);
        inputLabel.setVisible(true);
        inputLabel.toFront();
    }

    /**
     * Centres srcActor on targetActor. The centre is read from the shared vector before srcActor
     * moves, so the result is not disturbed by later getCentre calls.
     */
    protected void setActorPos(Actor srcActor, Actor targetActor) {
        Vector2 centre = getCentre(targetActor);
        srcActor.setPosition(centre.x - srcActor.getWidth() / 2f, centre.y - srcActor.getHeight() / 2f);
    }

    /**
     * Shows a looping hand animation at (x, y) and removes it on the first touch anywhere in the
     * scene.
     */
    void showHintAnimation(float x, float y, String animationName) {
        MySpineActor hand = game.animationManager.createSpineActor(31);
        hand.setAnimation(animationName, true);
        hand.setPosition(x, y, Align.center);
        addActor(hand);
        // The listener stays on the scene after use; later touches call remove on the already
        // detached hand, which returns false and changes nothing. Returning true claims the
        // touch-down event.
        scene.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                hand.remove();
                return true;
            }
        });
    }

    /**
     * Adds to the scene root, where findActor and findGroup search.
     */
    public void addActor(final Actor actor) {
        scene.addActor(actor);
    }

    /**
     * The name is set after adding; findActor returns the first actor with that name, so reused
     * names resolve to whichever is found first.
     */
    public void addActor(Actor actor, String name) {
        scene.addActor(actor);
        actor.setName(name);
    }

    protected Actor findUiActor(String name) {
        return gameScreen.uiGroup.findActor(name);
    }

    /**
     * Group.findActor checks direct children first and then nested groups; it returns null when
     * nothing has the name.
     */
    public Actor findActor(String name) {
        return scene.findActor(name);
    }

    /**
     * Throws ClassCastException if the named actor is not a Group.
     */
    public Group findGroup(String name) {
        return (Group) scene.findActor(name);
    }

    /**
     * Has no null check, so the named actor must exist.
     */
    public Actor findActor(String name, boolean enable) {
        Touchable touchable = enable ? Touchable.enabled : Touchable.disabled;
        Actor actor = scene.findActor(name);
        actor.setTouchable(touchable);
        return actor;
    }

    /**
     * Main pass sequence: it locks input, records progress and analytics, plays the pass animation
     * at (x, y), and after that animation plus the given delay shows the pass dialog.
     */
    public void customPass(final float x, final float y, final float delay) {
        // Repeated calls while a pass is running return here, so taps arriving during the
        // animation cannot start a second pass.
        if(shieldPass) return;
        isPass = true;
        shieldPass = true;
        Constant.PASSING = false;
        Constant.CLOSE_INPUT = false;
        // Both the scene and the game's input multiplexer stop taking input, so no further moves
        // happen behind the animation.
        scene.setTouchable(Touchable.disabled);
        game.pauseInputMultiplexer();
        // The next level is unlocked only when the current level is the highest reached; clamping
        // keeps HIS_LEVEL within 1 to LEVEL_COUNT + 1, for example LEVEL_COUNT 10 and CUR_LEVEL =
        // HIS_LEVEL = 10 gives 11.
        if (Var.CUR_LEVEL >= Var.HIS_LEVEL) {
            Var.HIS_LEVEL++;
            Var.HIS_LEVEL = MathUtils.clamp(Var.HIS_LEVEL, 1, Var.LEVEL_COUNT + 1);
            SettingData.hisLevel(true);
        }
        Flurry.levelPopularity(Var.CUR_LEVEL);
        // Reports the time since gameScreen.levelTime in milliseconds.
        Flurry.leveTime(System.currentTimeMillis() - gameScreen.levelTime, Var.CUR_LEVEL);
        // The finish status and its event are recorded only the first time this level is
        // completed.
        if (!SettingData.getFinishGameStatus(Var.CUR_LEVEL)) {
            SettingData.setFinishGameStatus(Var.CUR_LEVEL);
            Flurry.finishGame(Var.CUR_LEVEL);
        }
        // Any earlier pass animation is removed first so that only one "duiActor" sits in the UI
        // group.
        Actor actor = gameScreen.findUiActor("duiActor");
        if (actor != null) actor.remove();
        final MySpineActor duiActor = game.animationManager.createSpineActor(32);
        // The point is given in scene coordinates; adding the viewport's Xmore and Ymore moves it
        // into UI-group coordinates, and subtracting half the size centres the animation there.
        duiActor.setPosition(x - duiActor.getWidth() / 2f + game.getViewport().getXmore(),
                y - duiActor.getHeight() / 2f + game.getViewport().getYmore());
        duiActor.setOrigin(Align.center);
        gameScreen.addUiActor(duiActor, "duiActor");
        duiActor.toFront();
        duiActor.setAnimation("animation", false);
        // The pass animation does not loop, so complete fires once for "animation"; then, after
        // delay seconds, a sound plays, every open dialog is closed, the pass dialog is shown and
        // typed text is cleared.
        duiActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (entry.getAnimation().getName().equals("animation")) {
                    duiActor.clearActions();
                    duiActor.addAction(Actions.sequence(Actions.delay(delay), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            MusicAsset.Instance().getSound(3);
                            duiActor.setVisible(false);
                            for (DialogBase _d : gameScreen.getDialogs()) {
                                _d.close();
                            }
                            gameScreen.isShowDialog = false;
                            gameScreen.showDialog(DialogPass.class);
                            Constant.INPUT_TEXT = "";
                        }
                    }), Actions.delay(1.6f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            shieldPass = false;
                        }
                    }))));
                }
            }
        });
    }

    /**
     * Wrong-answer feedback at (x, y): it sets LOCKON and CHANGE_LAYER, plays a sound, vibrates
     * and runs "animation3" once; both flags are cleared when that animation completes, which ends
     * the input lock.
     */
    public void disPass(final float x, final float y) {
        Constant.LOCKON = true;
        Constant.CHANGE_LAYER = true;
        MusicAsset.Instance().getSound(2);
        final MySpineActor closeActor = game.animationManager.createSpineActor(32);
        closeActor.setPosition(x - closeActor.getWidth() / 2f + game.getViewport().getXmore(),
                y - closeActor.getHeight() / 2f + game.getViewport().getYmore());
        closeActor.setOrigin(Align.center);
        // A previous "closeActor" is removed first, so a quick second mistake replaces the running
        // feedback instead of stacking it.
        Actor actor = gameScreen.findUiActor("closeActor");
        if (actor != null) actor.remove();
        gameScreen.addUiActor(closeActor, "closeActor");
        closeActor.toFront();
        closeActor.setAnimation("animation3", false);
        PlatformManager.getVibrate();
        closeActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (entry.getAnimation().getName().equals("animation3")) {
                    Constant.CHANGE_LAYER = false;
                    closeActor.setVisible(false);
                    Constant.LOCKON = false;
                }
            }
        });
    }

    /**
     * Same feedback as disPass, but when "animation3" completes the level restarts through
     * gameScreen.reStart.
     */
    public void disPassAndreturn(float x, float y) {
        Constant.LOCKON = true;
        Constant.CHANGE_LAYER = true;
        MusicAsset.Instance().getSound(2);
        final MySpineActor closeActor = game.animationManager.createSpineActor(32);
        closeActor.setPosition(x - closeActor.getWidth() / 2f + game.getViewport().getXmore(),
                y - closeActor.getHeight() / 2f + game.getViewport().getYmore());
        closeActor.setOrigin(Align.center);
        Actor actor = gameScreen.findUiActor("closeActor");
        if (actor != null) actor.remove();
        gameScreen.addUiActor(closeActor, "closeActor");
        closeActor.toFront();
        PlatformManager.getVibrate();
        closeActor.setAnimation("animation3", false);
        closeActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                if (entry.getAnimation().getName().equals("animation3")) {
                    Constant.CHANGE_LAYER = false;
                    Constant.LOCKON = false;
                    gameScreen.reStart();
                    closeActor.setVisible(false);
                }
            }
        });
    }

    /**
     * Passes at the actor's centre with the default Var.PASS_DELAY.
     */
    public void customPass(final Actor actor) {
        customPass(getCentre(actor).x, getCentre(actor).y, Var.PASS_DELAY);
    }

    /**
     * Delays the pass by `delay` seconds while holding LOCKON. The centre is read when the task
     * fires, so it follows the actor if it moves; the lock is released at delay + PASS_DELAY + 0.3
     * s, for example at 1.7 s when delay is 0.4 and PASS_DELAY is 1.
     */
    public void customPass(final Actor actor, float delay) {
        Constant.LOCKON = true;
        isPass = true;
        // libGDX Timer tasks run on the application thread, so touching actors inside them matches
        // the rest of the scene code.
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                customPass(getCentre(actor).x, getCentre(actor).y, Var.PASS_DELAY);
            }
        }, delay);
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                Constant.LOCKON = false;
            }
        }, delay + Var.PASS_DELAY + 0.3f);
    }

    /**
     * Pass without the pass animation: after `delay` seconds it does the same progress and
     * analytics steps as customPass(x, y, delay) and shows the pass dialog directly.
     */
    public void customPass(final float delay) {
        Constant.LOCKON = true;
        isPass = true;
        Timer.instance().scheduleTask(new Timer.Task() {
            @Override
            public void run() {
                // LOCKON is released before the shieldPass check, so the lock ends even when
                // another pass is already running.
                Constant.LOCKON = false;
                if(shieldPass) return;
                shieldPass = true;
                Constant.PASSING = false;
                Constant.CLOSE_INPUT = false;
                scene.setTouchable(Touchable.disabled);
                game.pauseInputMultiplexer();
                if (Var.CUR_LEVEL >= Var.HIS_LEVEL) {
                    Var.HIS_LEVEL++;
                    Var.HIS_LEVEL = MathUtils.clamp(Var.HIS_LEVEL, 1, Var.LEVEL_COUNT + 1);
                    SettingData.hisLevel(true);
                }
                // The pass sound plays at once here, since there is no animation to wait for.
                MusicAsset.Instance().getSound(3);
                Flurry.levelPopularity(Var.CUR_LEVEL);
                Flurry.leveTime(System.currentTimeMillis() - gameScreen.levelTime, Var.CUR_LEVEL);
                if (!SettingData.getFinishGameStatus(Var.CUR_LEVEL)) {
                    SettingData.setFinishGameStatus(Var.CUR_LEVEL);
                    Flurry.finishGame(Var.CUR_LEVEL);
                }
                Actor actor = gameScreen.findUiActor("duiActor");
                if (actor != null) actor.remove();
                for (DialogBase _d : gameScreen.getDialogs()) {
                    _d.close();
                }
                gameScreen.isShowDialog = false;
                gameScreen.showDialog(DialogPass.class);
            }
        }, delay);
    }

    /**
     * Wrong-answer feedback centred on the actor.
     */
    public void disPass(final Actor actor) {
        disPass(getCentre(actor).x, getCentre(actor).y);
    }


    /**
     * Wrong-answer feedback centred on the actor, followed by a level restart.
     */
    public void disPassAndReturn(final Actor actor) {
        disPassAndreturn(getCentre(actor).x, getCentre(actor).y);
    }

    //Action
    protected boolean isAddScale = true;

    /**
     * A quick press pulse: scale up to 1.1 over 0.1 s and back to 1 over 0.1 s. Other actions are
     * cleared first so repeated taps restart the pulse rather than stacking; isAddScale turns the
     * effect off.
     */
    public void addScaleAction(Actor actor) {
        if (!isAddScale || actor == null) return;
        actor.clearActions();
        actor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth), Actions.scaleTo(1, 1, 0.1f, Interpolation.smooth)));
    }


    /**
     * Chosen over the Actor overload when the argument's static type is MyLabel; the behaviour is
     * the same.
     */
    public void addScaleAction(MyLabel myLabel) {
        if (!isAddScale || myLabel == null) return;
        myLabel.clearActions();
        myLabel.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth), Actions.scaleTo(1, 1, 0.1f, Interpolation.smooth)));
    }

    //position
    public Vector2 posConverter(Vector2 pos) {
        // Converts physics units to pixels in place at 80 pixels per unit on both axes and returns
        // the same vector, for example (4.5, 8) becomes (360, 640).
        pos.x = pos.x * 720 / 9;
        pos.y = pos.y * 1280 / 16;
        return pos;
    }

    public Vector2 posConverter1(Vector2 pos) {
        // Inverse of posConverter, also in place: (360, 640) becomes (4.5, 8).
        pos.x = pos.x / 80;
        pos.y = pos.y / 80;
        return pos;
    }

    //check
    public boolean checkCircle(Vector2 pos, Vector2 centrePos, double radius) {
        // The comparison is strict, so a point exactly radius away counts as outside.
        return radius > getPointDistance(pos, centrePos);
    }

    public float getPointDistance(Vector2 pos, Vector2 centrePos) {
        // Euclidean distance computed in double and narrowed to float; (0, 0) and (3, 4) give 5.
        return (float) Math.sqrt((Math.pow(pos.x - centrePos.x, 2) + Math.pow(pos.y - centrePos.y, 2)));
    }

    /**
     * Scratch vectors for checkCircle(Actor, Actor, float); they let both centres be kept at once.
     */
    Vector2 v1 = new Vector2();
    Vector2 v2 = new Vector2();

    protected boolean checkCircle(Actor srcActor, Actor targetActor, float radius) {
        // Each centre is copied out of the shared vector, because the second getCentre call would
        // otherwise overwrite the first.
        v1.set(getCentre(srcActor));
        v2.set(getCentre(targetActor));
        return checkCircle(v1, v2, radius);
    }

    public boolean checkRectangle(Vector2 pos1, Vector2 pos2, Vector2 pos3, Vector2 pos4) {
        // True when the box from pos3 to pos4 lies strictly inside the box from pos1 to pos2, with
        // pos1 and pos3 the lower-left corners and pos2 and pos4 the upper-right ones; for example
        // (0,0)-(10,10) contains (2,2)-(8,8).
        return pos1.x < pos3.x && pos1.y < pos3.y && pos2.x > pos4.x && pos2.y > pos4.y;
    }


    /**
     * 矩形相交
     */

    private class Rect {
        /**
         * Axis-aligned box with (x, y) at its lower-left corner.
         */
        private float x;
        private float y;
        private float width;
        private float height;

        public Rect(float r_x, float r_y, float r_w, float h) {
            this.x = r_x;
            this.y = r_y;
            this.width = r_w;
            this.height = h;
        }
    }

    private boolean isOverlap(Rect r1, Rect r2) {
        // Strict comparisons, so boxes that only touch do not overlap: (0,0,10,10) and (10,0,5,5)
        // fail because 0 + 10 > 10 is false.
        return r1.x + r1.width > r2.x && r2.x + r2.width > r1.x && r1.y + r1.height > r2.y && r2.y + r2.height > r1.y;
    }

    public boolean checkIntersect(Actor a1, Actor a2) {
        // Uses position and size only; scale and rotation are ignored.
        Rect r1 = new Rect(a1.getX(), a1.getY(), a1.getWidth(), a1.getHeight());
        Rect r2 = new Rect(a2.getX(), a2.getY(), a2.getWidth(), a2.getHeight());
        return isOverlap(r1, r2);
    }


    /**
     * The limits last computed by checkBounts(Actor); overBorderAdjust reuses them.
     */
    protected float left, right, top, bottom;
    /**
     * Slot 0 says the actor is outside; slots 1 to 4 mark which edge was crossed: top, bottom,
     * left, right.
     */
    private boolean[] status = new boolean[5];

    public boolean checkBounts(Vector2 centre, float top, float bottom, float left, float right) {
        // Returns true when the point is out of bounds. Lower limits are shifted by the viewport's
        // ModX and ModY and upper limits by Xmore and Ymore; note the parameter order top, bottom,
        // left, right.
        if (centre.x < left + game.getViewport().getModX() || centre.x > right + game.getViewport().getXmore() ||
                centre.y < bottom + game.getViewport().getModY() || centre.y > top + game.getViewport().getYmore()) {
            return true;
        }
        return false;
    }

    /**
     * Set by checkBounts(Actor) and cleared on touch-down in panClickPass, so overBorderAdjust
     * acts only on a result from the current drag.
     */
    public boolean checkBount = false;

    public boolean checkBounts(Actor srcActor) {
        GameArea gamearea = gameScreen.gameArea;
        // Top and right are reduced by the actor's height and width so that limits on its
        // lower-left position keep the whole actor inside; a right edge of 720 and width 100 give
        // 620.
        top = gamearea.top - srcActor.getHeight();
        bottom = gamearea.bottom;
        left = gamearea.left;
        right = gamearea.right - srcActor.getWidth();
        // Flags are reset each call so that an edge crossed in an earlier drag step does not
        // linger.
        Arrays.fill(status, false);
        checkBount = true;
        status[0] = checkBounts(new Vector2(srcActor.getX(), srcActor.getY()), top, bottom, left, right);
        if (status[0]) {
            // The edge flags compare against the raw limits, without the viewport offsets used for
            // slot 0.
            if (srcActor.getY() >= top) status[1] = true;
            if (srcActor.getY() <= bottom) status[2] = true;
            if (srcActor.getX() <= left) status[3] = true;
            if (srcActor.getX() >= right) status[4] = true;
        }
        return status[0];
    }

    /**
     * Moves the actor 1 pixel inside each edge flagged by the last checkBounts call; for example a
     * right flag with right = 620 sets x to 619.
     */
    public void overBorderAdjust(Actor actor) {
        if (actor == null) return;
        if (status != null && checkBount) {
            for (int i = 1; i < status.length; i++) {
                if (status[i]) {
                    if (i == 1) actor.setY(top - 1);
                    else if (i == 2) actor.setY(bottom + 1);
                    else if (i == 3) actor.setX(left + 1);
                    else if (i == 4) actor.setX(right - 1);
                }
            }
        }
    }


    // getter
    private Vector2 centre = new Vector2();

    public Vector2 getCentre(Actor srcActor) {
        // Returns the same shared vector on every call, overwritten each time; copy it before a
        // second call if both values are needed.
        return centre.set(srcActor.getX() + srcActor.getWidth() / 2f, srcActor.getY() + srcActor.getHeight() / 2f);
    }

    public Vector2 getCentre(Actor srcActor, Vector2 vector2) {
        // Writes into the caller's vector, so the result survives later getCentre calls.
        return vector2.set(srcActor.getX() + srcActor.getWidth() / 2f, srcActor.getY() + srcActor.getHeight() / 2f);
    }

    //    click listener
    protected void addClickListener(Actor actor, final Runnable runnable) {
        // The listener is not added at all when the actor is null or LOCKON is set at registration
        // time; once added, the runnable runs on every click without checking LOCKON again.
        if (actor == null) return;
        if (Constant.LOCKON) return;
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                runnable.run();
            }
        });
    }

    /**
     * Same registration rules as above, with a caller-supplied listener.
     */
    protected void addClickListener(Actor actor, final EventListener listener) {
        if (actor == null) return;
        if (Constant.LOCKON) return;
        actor.setTouchable(Touchable.enabled);
        actor.addListener(listener);
    }

    /**
     * Same registration rules, using ButtonListener for the click.
     */
    protected void addButtonListener(Actor actor, final Runnable runnable) {
        if (actor == null) return;
        if (Constant.LOCKON) return;
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                runnable.run();
            }
        });
    }

    //  bullets like a laser
    protected ArrayList<MyImage> bullest = new ArrayList<MyImage>();
    /**
     * Fire gate for getBulles: cleared when a bullet spawns and set again by the repeating action
     * on image.
     */
    private boolean enabled = true;
    /**
     * Invisible helper actor that carries the repeating re-enable action; created on first use.
     */
    private Image image;

    /**
     * The first call creates the helper with a forever action that sets enabled back to true every
     * `time` seconds; later calls ignore `time` and just report the gate.
     */
    public boolean getStatuEnable(float time) {
        if (image == null) {
            image = new Image();
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    enabled = true;
                }
            };
            addActor(image, "image");
            image.clearActions();
            image.addAction(Actions.forever(Actions.sequence(Actions.delay(time), Actions.run(runnable))));
        }
        return enabled;
    }

    protected void getBulles(Actor actor, Drawable drawable, boolean goToRight) {
        // With the 0.3 s period this allows at most one bullet per tick, however often it is
        // called.
        if (enabled && getStatuEnable(0.3f)) {
            enabled = false;
            final MyImage emitter = new MyImage(drawable);
            emitter.setVisible(true);
            // The bullet's lower-left corner is placed at the actor's centre.
            emitter.setPosition(getCentre(actor).x, getCentre(actor).y);
            addActor(emitter);
            float moveToX;
            // Bullets fly horizontally for 1.2 s to a point far off screen: right to twice
            // MainGame.width plus the bullet width, left to minus twice the width, turned 180
            // degrees; with a width of 720 that is beyond 1440 or -1440.
            if (goToRight) {
                moveToX = MainGame.width * 2 + emitter.getWidth();
            } else {
                moveToX = MainGame.width * -2;
                emitter.setRotation(180);
            }
            emitter.clearActions();
            emitter.addAction(Actions.sequence(Actions.moveTo(moveToX, emitter.getY(), 1.2f)));
            // Kept in bullest so they can be checked for hits or cleaned up later.
            bullest.add(emitter);
        }
    }

    /**
     * Gives each named actor a click handler where the one at `index` passes and every other one
     * fails; isCenter places the effect on the actor's centre, otherwise at the tap point. Every
     * name must resolve to an actor.
     */
    public void clickPass(String[] actNames, final int index, final boolean isCenter) {
        for (int i = 0; i < actNames.length; i++) {
            final Actor actor = findActor(actNames[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // LOCKON is checked at click time, so taps during feedback animations are
                    // ignored.
                    if (Constant.LOCKON) return;
                    if (curClikIndex == index) {
                        if (isCenter) customPass(actor);
                        else customPass(actor.getX() + x, actor.getY() + y, Var.PASS_DELAY);
                    } else {
                        if (isCenter) disPass(actor);
                        else disPass(actor.getX() + x, actor.getY() + y);
                    }
                }
            });
        }
    }

    /**
     * Named actors can be dragged within the game area and tapped; the one at `index` passes on
     * tap, every other one fails.
     */
    public void panClickPass(String[] actNames, final int index) {
        for (int i = 0; i < actNames.length; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(actNames[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    if (curClikIndex == index) {
                        customPass(actor);
                    } else disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A new drag discards edge flags from any earlier check and remembers the grab
                    // point in local coordinates.
                    checkBount = false;
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // On release the actor is pulled back 1 pixel inside whichever edges the last
                    // pan step crossed.
                    overBorderAdjust(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Moving by the difference between the current and grabbed local points keeps
                    // the grabbed spot under the finger.
                    actor.setPosition(x - pos.x + actor.getX(), y - pos.y + actor.getY());
                    checkBounts(actor);
                }
            });
        }
    }

    protected ArrayList<BitMap> bitMap = new ArrayList<BitMap>();

    // picks a not yet used corner of the actor
    protected Vector2 getPos(Actor srcActor, int bit) {
        // The caller must have a BitMap at index `bit`, and may ask at most four times per entry:
        // the loop ends only when it draws a value that entry does not yet hold.
        Vector2 v2 = new Vector2();
        BitMap bitmap = bitMap.get(bit);
        int ran;
        do {
            ran = MathUtils.random(0, 3);
        } while (bitmap.contain(ran));
        bitmap.add(ran);
        // Corners go counter-clockwise from the lower left: 0 lower-left, 1 lower-right, 2
        // upper-right, 3 upper-left.
        switch (ran) {
            case 0:
                v2.set(srcActor.getX(), srcActor.getY());
                break;
            case 1:
                v2.set(srcActor.getX() + srcActor.getWidth(), srcActor.getY());
                break;
            case 2:
                v2.set(srcActor.getX() + srcActor.getWidth(), srcActor.getY() + srcActor.getHeight());
                break;
            case 3:
                v2.set(srcActor.getX(), srcActor.getY() + srcActor.getHeight());
                break;
        }
        return v2;
    }


    public boolean repeatPan(Actor actor, float dis, float x, float y) {
        // True when (x, y) is farther than dis from the actor's centre; a centre at (100, 100),
        // point (103, 104) and dis 4 give 5 > 4.
        if (Math.sqrt(Math.pow(getCentre(actor).x - x, 2) + Math.pow(getCentre(actor).y - y, 2)) > dis)
            return true;
        return false;
    }

    protected void setCursor(final Actor img, boolean isAnimation) {
        // Replaces img with a blinking copy that takes its name and drawable; img must be an Image
        // for the cast.
        if (img == null) return;
        img.remove();
        final Actor enter = findActor("enter__");
        final MyImage move1 = new MyImage(((Image) img).getDrawable());
        move1.setVisible(isAnimation);
        // The copy starts visible only when isAnimation is set, and the same value is published in
        // Constant.PLAY_ANIMATION.
        Constant.PLAY_ANIMATION = isAnimation;
        move1.setPosition(img.getX(), img.getY());
        addActor(move1, img.getName());
        final Runnable runm = new Runnable() {
            @Override
            public void run() {
                // Each cycle re-reads img's position, so moving the removed original still moves
                // the blinking copy.
                move1.setPosition(img.getX(), img.getY());
                // While the "enter__" prompt is showing, the cursor stays hidden for that
                // half-second.
                if (enter != null && enter.isVisible()) {
                    return;
                }
                move1.setVisible(true);
            }
        };
        move1.clearActions();
        // One cycle per second: shown for 0.5 s, then hidden for 0.5 s.
        move1.addAction(Actions.forever(Actions.sequence(Actions.run(runm), Actions.delay(0.5f), Actions.run(new Runnable() {
            @Override
            public void run() {
                move1.setVisible(false);
            }
        }), Actions.delay(0.5f))));
    }

    //brain basic
    protected void checkCollision(Actor actor, Actor targetActor, float radius, Runnable runner) {
        // Runs runner when Collision reports a hit within radius; a null runner is skipped.
        if (Collision.isCollision(actor, targetActor, radius)) {
            if (runner != null) runner.run();
        }
    }

    public void getAreaRandomPos(Actor actor, Vector2 v2) {
        // Uniform random point inside the actor's unscaled box, written into v2.
        v2.x = MathUtils.random(actor.getX(), actor.getX() + actor.getWidth());
        v2.y = MathUtils.random(actor.getY(), actor.getY() + actor.getHeight());
    }

    public Vector2 getAreaRandomPos(Actor actor) {
        // Same as above, but returns a new vector.
        Vector2 v2 = new Vector2();
        v2.x = MathUtils.random(actor.getX(), actor.getX() + actor.getWidth());
        v2.y = MathUtils.random(actor.getY(), actor.getY() + actor.getHeight());
        return v2;
    }

    /**
     * Scratch vector reused by getDistanceRandom.
     */
    Vector2 pos = new Vector2();

    /**
     * Draws random points in the actor's box until one is at least `distance` from centre. Each
     * retry recurses, and the call can only return if part of the box lies at least that far from
     * centre.
     */
    public Vector2 getDistanceRandom(Actor actor, Vector2 centre, float distance) {
        getAreaRandomPos(actor, pos);
        if (checkCircle(pos, centre, distance)) {
            return getDistanceRandom(actor, centre, distance);
        } else {
            // A new vector is returned because pos is shared and is overwritten by the next call.
            return new Vector2().set(pos);
        }
    }

    //delay
    public void addDelay(float time, final Runnable runnable) {
        // clearActions cancels whatever delay is still pending, so a new call replaces the
        // previous one; a null runnable just cancels. The delay freezes while PAUSE_WORLD is set.
        timer.clearActions();
        if (runnable == null) return;
        timer.addAction(Actions.delay(time, Actions.run(runnable)));
    }

    public void hide() {
        // Hides only gameGroup; actors added with addActor go to scene itself and stay visible.
        gameGroup.setVisible(false);
    }

    public void onlyDrag(final Actor actor) {
        // Follows pan deltas with no bounds and no LOCKON check.
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                actor.setPosition(actor.getX() + deltaX, actor.getY() + deltaY);
            }
        });
    }

    /**
     * Five targets named "7" to "11", each with a hidden "Sprite_" mark (for example "Sprite_7")
     * and a hidden "circle_1" to "circle_5" ring; each tap reveals its mark and ring, plays a
     * particle effect and disables that target. The fifth tap passes at the screen centre.
     */
    public void findFiveGood() {
        // A one-element array, so the listeners can all update the shared count.
        final int[] countNum = {0};
        for (int i = 0; i < 5; i++) {
            final int c = 7 + i;
            final Actor actor1 = findActor("Sprite_" + c);
            actor1.setVisible(false);
            final Actor actor = findActor(String.valueOf(c));
            final Actor circle = findActor("circle_" + (i + 1));
            circle.setVisible(false);
            actor.setTouchable(Touchable.enabled);
            final MyParticleActor commonParticleEffect;
            // Each target gets its own particle actor; only the one tapped fifth is disposed here.
            commonParticleEffect = new MyParticleActor("particle/xblizi", "particle");
            addActor(commonParticleEffect);
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON) return;
                    actor1.setVisible(true);
                    commonParticleEffect.setPosition(actor.getX() + x, actor.getY() + y);
                    commonParticleEffect.start();
                    circle.setVisible(true);
                    actor.setTouchable(Touchable.disabled);
                    countNum[0]++;
                    if (countNum[0] >= 5) {
                        customPass(360f, 640f, 1f);
                        commonParticleEffect.dispose();
                    }
                }
            });
        }

    }

    /**
     * Any tap on the actor fails, centred on it; no LOCKON check.
     */
    public void TapWrong(final Actor wrong1) {
        wrong1.setTouchable(Touchable.enabled);
        wrong1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                disPass(wrong1);
            }
        });
    }

    /**
     * Any tap on the actor fails, shown at the fixed point (ax, ay) rather than at the actor.
     */
    public void TapWrong(final Actor wrong1, final float ax, final float ay) {
        wrong1.setTouchable(Touchable.enabled);
        wrong1.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                disPass(ax, ay);
            }
        });
    }

    /**
     * Each tap sets bit `index` in right[0]. When the collected bits equal `shoot`, the value is
     * bumped to shoot + 1 so the hint can show only once: index 0 and then 2 with shoot 5 give 1,
     * then 5, then 6.
     */
    public void TapWrongCheckAnimation(final Actor wrong, final MySpineActor animationActor, final Actor hintName, final int[] right, final int shoot, final int index) {
        wrong.setTouchable(Touchable.enabled);
        wrong.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                // Locks input while the "animation4" feedback plays; the completion listener, such
                // as the one from initCheckAniamtion, releases it.
                Constant.LOCKON = true;
                right[0] |= (int) Math.pow(2, index);
                if (right[0] == shoot) {
                    right[0] = shoot + 1;
                    // The hint appears 2.5 s later, grows from 0.1 to full size in 0.1 s, stays 1
                    // s and hides again.
                    hintName.addAction(Actions.sequence(Actions.delay(2.5f), Actions.scaleTo(0.1f, 0.1f), Actions.visible(true), Actions.scaleTo(1, 1, 0.1f), Actions.delay(1f), Actions.visible(false)));
                }
                animationActor.setVisible(true);
                animationActor.setAnimation("animation4", false);
            }
        });
    }

    //clickToShadow
    int showIndex;
    /**
     * Number of matched pairs in TapCard; three pairs win.
     */
    int TapCardNum;

    /**
     * Sets up a four-choice tap question on "click0" to "click3", with "right" hidden and raised
     * so it shows above them once revealed.
     */
    void clickShadow(int rightIndex) {
        Actor right = findActor("right");
        right.setVisible(false);
        right.toFront();
        Actor click[] = new Actor[4];
        for (int i = 0; i < click.length; i++) {
            click[i] = findActor("click" + i);
        }
        TapAndChoose(click, right, rightIndex);
    }

    /**
     * The card at index r reveals `right` with a 0.4 s alpha action and passes 0.4 s later at that
     * card's centre; every other card fails. customPass(actor, delay) sets LOCKON, which blocks
     * further taps.
     */
    public void TapAndChoose(final Actor[] click, final Actor right, final int r) {
        right.setVisible(false);
        for (int i = 0; i < click.length; i++) {
            click[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            click[i].addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON) return;
                    if (finalI == r) {
                        right.setVisible(true);
                        right.addAction(Actions.fadeIn(0.4f));
                        customPass(click[finalI], 0.4f);
                    } else disPass(click[finalI]);
                }
            });
        }
    }

    /**
     * Ensures the spotlight search succeeds once only.
     */
    boolean isSthFinded;

    /**
     * Spotlight puzzle: left, bottom, up and right are mask strips resized around the draggable
     * window `move` so they cover bg outside it. A tap on the window passes when
     * Collision.isInLight reports that `click` lies in the light.
     */
    public void FindSth(final Actor finded, final Actor unfinded, final Actor left, final Actor right, final Actor bottom, final Actor up, final Actor move, final Actor click, final Actor clicked, final Actor bg) {
        isSthFinded = false;
        if (finded != null) finded.setVisible(false);
        if (clicked != null) clicked.setVisible(false);
        // Each strip's origin is set to the edge that faces away from the window.
        left.setOrigin(Align.left);
        bottom.setOrigin(Align.bottom);
        up.setOrigin(Align.top);
        right.setOrigin(Align.right);
        // The small offsets (+8, -4, +6, -10, +12) make each strip overlap the window's edges by a
        // few pixels, so no gap shows; 720 is used as the full scene width.
        bottom.setHeight(move.getY() - bottom.getY() + 8);
        up.setY(move.getY() + move.getHeight() - 4);
        up.setHeight(bg.getY() + bg.getHeight() - up.getY() + 4);
        left.setWidth(move.getX() + 6);
        right.setX(move.getX() + move.getWidth() - 10);
        right.setWidth(720 - move.getX() - move.getWidth() + 12);
        move.setTouchable(Touchable.enabled);
        move.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // On success every mask and the window are hidden, the found and unfound markers
                // swap, and the pass follows 0.5 s later centred on `click`.
                if (!isSthFinded && Collision.isInLight(click, move, 10, 160, 100)) {
                    isSthFinded = true;
                    if (clicked != null) {
                        clicked.setVisible(true);
                        click.setVisible(false);
                    }
                    if (unfinded != null) unfinded.setVisible(false);
                    left.setVisible(false);
                    bottom.setVisible(false);
                    up.setVisible(false);
                    right.setVisible(false);
                    move.setVisible(false);
                    if (finded != null) finded.setVisible(true);
                    customPass(click, 0.5f);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) return;
                //限制滑块的移动区域
                float finalX = Math.max(0, Math.min(bg.getX() + bg.getWidth() - move.getWidth(), deltaX + move.getX()));
                float finalY = Math.max(bottom.getY(), Math.min(bg.getY() + bg.getHeight() - move.getHeight(), deltaY + move.getY()));
                // Every pan re-applies the same strip layout as the setup, so the mask tracks the
                // window.
                Gdx.app.log("yxk", "x:" + finalX + ",y:" + finalY);
                move.setPosition(finalX, finalY);
                bottom.setHeight(move.getY() - bottom.getY() + 8);
                up.setY(move.getY() + move.getHeight() - 4);
                up.setHeight(bg.getY() + bg.getHeight() - up.getY() + 4);
                left.setWidth(move.getX() + 6);
                right.setX(move.getX() + move.getWidth() - 10);
                right.setWidth(720 - move.getX() - move.getWidth() + 12);
            }
        });
    }

    /**
     * Flags "flag0" to "flag2" are dragged onto "check"; flag r is correct and reveals the hidden
     * "right" actor.
     */
    void chooseEnsign(int r) {
        Actor[] flag = new Actor[3];
        Actor check = findActor("check");
        Actor right = findActor("right");
        right.setVisible(false);
        for (int i = 0; i < flag.length; i++) {
            flag[i] = findActor("flag" + i);
        }
        DragAndShow(flag, right, check, r);
    }

    /**
     * Six cards "click0" to "click5" with matching hidden "Image_0" to "Image_5" faces; TapCard
     * pairs them by index / 2.
     */
    void clickToEliminate() {
        Actor[] eliminate = new Actor[6];
        Actor[] eliminatedAnimation = new Actor[6];
        for (int i = 0; i < eliminate.length; i++) {
            eliminate[i] = findActor("click" + i);
            eliminatedAnimation[i] = findActor("Image_" + i);
            eliminatedAnimation[i].setVisible(false);
        }
        TapCard(eliminatedAnimation, eliminate);
    }


    /**
     * 画线连线游戏
     * 通过画线，使左链表和右链表的号码相同者连线，3组连线为成功。
     **/

    int dragLineIndex = -1;//if draged line before
    /**
     * One colour shared by every line drawn and restored whenever a line is redrawn.
     */
    final Color dragLineblue = new Color(11862015);
    /**
     * Finds three left items, three right items, three line actors and six boxes "kuang0" to
     * "kuang5"; boxes 0 to 2 belong to the left items and 3 to 5 to the right ones. All boxes and
     * lines start hidden.
     */
    void lineMatch() {
        Actor[] right = new Actor[3];
        Actor[] left = new Actor[3];
        Actor[] rectangle = new Actor[6];
        Actor[] line = new Actor[3];
        for (int i = 0; i < 3; i++) {
            rectangle[i] = findActor("kuang" + i);
            rectangle[i + 3] = findActor("kuang" + (i + 3));
            right[i] = findActor("right" + i);
            left[i] = findActor("left" + i);
            line[i] = findActor("line" + i);
            line[i].setVisible(false);
            rectangle[i].setVisible(false);
            rectangle[i + 3].setVisible(false);
        }
        DragAndLine(left, right, line, rectangle);
    }

    /**
     * Removes the first connection that uses `index` on the given side and hides its two boxes and
     * its line. The break after remove is needed because removing from a HashSet while iterating
     * over it throws ConcurrentModificationException.
     */
    void dragline_clearInfo(HashSet<dragline_ConnectInfo> infos, Actor[] rectangle, Actor[] line, boolean isLeft, int index) {
        for (dragline_ConnectInfo info : infos) {
            if ((isLeft ? info.left : info.right) != index) {
                continue;
            } else {
                rectangle[info.left].setVisible(false);
                rectangle[info.right + 3].setVisible(false);
                line[info.line].setVisible(false);
                infos.remove(info);
                break;
            }
        }
    }

    // lines are drawn by dragging from one box to another, or by tapping a left box and then a right box
    public void DragAndLine(final Actor[] left, final Actor[] right, final Actor[] line, final Actor[] kuang) {
        // Positions are shuffled before the listeners are built, because each listener captures
        // its start point from its box's position when it is constructed.
        dragline_RandomPos(left, right, kuang);
        // dragline_ConnectInfo does not override equals, so the set compares entries by identity;
        // dragline_clearInfo is what keeps at most one connection per box.
        final HashSet<dragline_ConnectInfo> infos = new HashSet<dragline_ConnectInfo>(3);
        for (int i = 0; i < left.length; i++) {
            left[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            left[i].addListener(new MyActorGestureListener() {
                Actor curLine;
                int linenum;
                final Actor rect = kuang[finalI];
                // Lines from a left item start at the middle of its box's right edge.
                float startX = rect.getX(Align.right);
                float startY = rect.getY(Align.center);
                Vector2 touchPos = new Vector2();
                Vector2 dragVector = new Vector2();
                Vector2 disVector2 = new Vector2();
                boolean ispan = false;
                boolean isconnect = false;
                // Only the first pointer draws; a second finger makes touchUp and pan return at
                // once.
                boolean multiTouch = false;

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // Also skipped when no free line was found at touch-down.
                    if (multiTouch || linenum < 0 || linenum >= 3) return;
                    // A drag that never reached a right box hides its line and its box again; a
                    // connected drag keeps both.
                    if (ispan) {
                        if (!isconnect) {
                            curLine.setVisible(false);
                            rect.setVisible(false);
                        }
                    } else {
                        curLine.setVisible(false);
                        if (dragLineIndex != -1) {
                            // If a left box was already selected, its box is hidden; tapping
                            // another left box moves the selection, tapping the same one clears
                            // it.
                            if (dragLineIndex < 3) {
                                kuang[dragLineIndex].setVisible(false);
                                if (dragLineIndex != finalI) dragLineIndex = finalI;
                                else dragLineIndex = -1;
                            } else {
                                curLine.setVisible(true);
                                dragline_clearInfo(infos, kuang, line, true, finalI);
                                dragline_setline(kuang, disVector2, curLine, finalI, dragLineIndex - 3);
                                infos.add(new dragline_ConnectInfo(finalI, dragLineIndex - 3, linenum));
                                dragLineIndex = -1;
                                dragline_winOrLose(infos, line);
                            }
                        } else {
                            dragLineIndex = finalI;
                        }
                    }
                    // Restores the right items that touchDown disabled.
                    for (int j = 0; j < left.length; j++) {
                        right[j].setTouchable(Touchable.enabled);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    multiTouch = pointer != 0;
                    if (multiTouch) return;
                    // Any earlier connection from this item is cleared first, which frees its line
                    // so it can be redrawn.
                    dragline_clearInfo(infos, kuang, line, true, finalI);
                    // Picks the first hidden line; if all three are visible, linenum is -1 and
                    // this gesture does nothing.
                    linenum = dragline_getLine(line);
                    if (linenum < 0 || linenum >= 3) return;
                    rect.setVisible(true);
                    curLine = line[linenum];
                    curLine.setVisible(true);
                    // A new line starts as a 10 pixel stub centred on the start point and reset to
                    // the line colour, in case a loss tinted it.
                    curLine.setWidth(10);
                    curLine.setPosition(startX, startY, Align.center);
                    curLine.setColor(dragLineblue);
                    isconnect = false;
                    ispan = false;
                    // Right items take no touches until touchUp re-enables them, so they cannot
                    // start their own gesture meanwhile.
                    for (int j = 0; j < left.length; j++) {
                        right[j].setTouchable(Touchable.disabled);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (multiTouch || isconnect || linenum < 0 || linenum >= 3) return;
                    touchPos.set(x, y);
                    ispan = true;
                    isconnect = false;
                    // Moves the touch into the parent's coordinates, where startX, startY and the
                    // box positions are read.
                    left[finalI].localToParentCoordinates(touchPos);
                    // While the finger is still inside its own box, no line is shown.
                    if (Collision.isPointOnRect(touchPos, rect)) {
                        curLine.setVisible(false);
                        return;
                    }
                    curLine.setVisible(true);
                    // The line stretches to the finger: its width becomes the drag length and its
                    // rotation the drag angle in degrees.
                    dragVector.set(touchPos.x - startX, touchPos.y - startY);
                    curLine.setWidth(Math.max(0, dragVector.len()));
                    curLine.setRotation(dragVector.angle());
                    // Entering a right box clears that box's old connection, snaps the line end 5
                    // pixels inside the box's left edge, records the connection and marks it
                    // connected so later pans are ignored; a start at (300, 500) and a box edge at
                    // (500, 500) give width 205 at 0 degrees.
                    for (int j = 0; j < right.length; j++) {
                        if (Collision.isPointOnRect(touchPos, kuang[j + 3])) {
                            dragline_clearInfo(infos, kuang, line, false, j);
                            disVector2.set(kuang[j + 3].getX(Align.left) + 5, kuang[j + 3].getY(Align.center)).sub(startX, startY);
                            curLine.setWidth(disVector2.len());
                            curLine.setRotation(disVector2.angle());
                            infos.add(new dragline_ConnectInfo(finalI, j, linenum));
                            kuang[j + 3].setVisible(true);
                            isconnect = true;
                            dragline_winOrLose(infos, line);
                            return;
                        }
                    }
                }
            });
            right[i].setTouchable(Touchable.enabled);
            // Mirror of the left-item listener: lines start at the middle of the right box's left
            // edge, tap selections are stored as finalI + 3, and a drag snaps 4 pixels inside a
            // left box's right edge.
            right[i].addListener(new MyActorGestureListener() {
                Actor curLine;
                int linenum;
                Actor rect = kuang[finalI + 3];
                float startX = rect.getX(Align.left);
                float startY = rect.getY(Align.center);
                Vector2 touchPos = new Vector2();
                Vector2 dragVector = new Vector2();
                Vector2 disVector2 = new Vector2();
                boolean ispan = false;
                boolean isconnect = false;
                boolean multiTouch = false;

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (multiTouch || linenum < 0 || linenum >= 3) return;
                    if (ispan) {
                        if (!isconnect) {
                            curLine.setVisible(false);
                            rect.setVisible(false);
                        }
                    } else {
                        curLine.setVisible(false);
                        if (dragLineIndex != -1) {
                            if (dragLineIndex >= 3) {
                                kuang[dragLineIndex].setVisible(false);
                                if (dragLineIndex != finalI + 3) dragLineIndex = finalI + 3;
                                else dragLineIndex = -1;
                            } else {
                                curLine.setVisible(true);
                                dragline_clearInfo(infos, kuang, line, false, finalI);
                                dragline_setline(kuang, disVector2, curLine, dragLineIndex, finalI);
                                infos.add(new dragline_ConnectInfo(dragLineIndex, finalI, linenum));
                                dragLineIndex = -1;
                                dragline_winOrLose(infos, line);
                            }
                        } else {
                            dragLineIndex = finalI + 3;
                        }
                    }
                    for (int j = 0; j < left.length; j++) {
                        left[j].setTouchable(Touchable.enabled);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    multiTouch = pointer != 0;
                    if (multiTouch) return;
                    dragline_clearInfo(infos, kuang, line, false, finalI);
                    linenum = dragline_getLine(line);
                    if (linenum < 0 || linenum >= 3) return;
                    rect.setVisible(true);
                    curLine = line[linenum];
                    curLine.setVisible(true);
                    curLine.setWidth(10);
                    curLine.setPosition(startX, startY, Align.center);
                    curLine.setColor(dragLineblue);
                    isconnect = false;
                    ispan = false;
                    for (int j = 0; j < left.length; j++) {
                        left[j].setTouchable(Touchable.disabled);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (multiTouch || isconnect || linenum < 0 || linenum >= 3) return;
                    touchPos.set(x, y);
                    ispan = true;
                    isconnect = false;
                    right[finalI].localToParentCoordinates(touchPos);
                    if (Collision.isPointOnRect(touchPos, rect)) {
                        curLine.setVisible(false);
                        return;
                    }
                    curLine.setVisible(true);
                    dragVector.set(touchPos.x - startX, touchPos.y - startY);
                    curLine.setWidth(Math.max(0, dragVector.len()));
                    curLine.setRotation(dragVector.angle());
                    for (int j = 0; j < left.length; j++) {
                        if (Collision.isPointOnRect(touchPos, kuang[j])) {
                            dragline_clearInfo(infos, kuang, line, true, j);
                            disVector2.set(kuang[j].getX(Align.right) - 4, kuang[j].getY(Align.center)).sub(startX, startY);
                            curLine.setWidth(disVector2.len());
                            curLine.setRotation(disVector2.angle());
                            infos.add(new dragline_ConnectInfo(j, finalI, linenum));
                            dragline_winOrLose(infos, line);
                            kuang[j].setVisible(true);
                            isconnect = true;
                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * One drawn connection: left box 0 to 2, right box 0 to 2, and the line actor 0 to 2 that
     * shows it.
     */
    class dragline_ConnectInfo {
        int left;
        int right;
        int line;

        public dragline_ConnectInfo(int left, int right, int line) {
            this.left = left;
            this.right = right;
            this.line = line;
        }
    }

    void dragline_winOrLose(HashSet<dragline_ConnectInfo> connectinfo, Actor[] line) {
        // The puzzle is judged only when three connections exist; all three must join equal
        // indices to pass, otherwise the loss handling runs.
        if (connectinfo.size() >= 3) {
            if (dragline_isLineWin(connectinfo)) {
                customPass(360, 640, Var.PASS_DELAY);
            } else {
                dragline_lineLose(connectinfo, line);
            }
        }
    }

    /**
     * The line runs from the right edge of left box i to 5 pixels inside the left edge of right box
     * j, and both ends are vertically centred.
     */
    void dragline_setline(Actor[] rectangle, Vector2 Vectore, Actor line, int i, int j) {
        line.setVisible(true);
        line.setWidth(10);
        float x = rectangle[i].getX(Align.right);
        float y = rectangle[i].getY(Align.center);
        line.setPosition(x, y, Align.center);
        line.setColor(
                dragLineblue);
        // Vectore is the caller's scratch vector and is overwritten here.
        Vectore.set(rectangle[
                j + 3].getX(Align.left) +
                5, rectangle[j + 3].getY(Align.center)).
                sub(x, y);
        line.setWidth(Vectore.len());
        line.setRotation(Vectore.angle());
    }

    //    获取空闲的线
    int dragline_getLine(Actor[] line) {
        // A line's visibility marks it as in use; -1 means all of them are taken.
        for (int j = 0; j < line.length; j++) {
            if (!line[j].isVisible()) {//画布没有画线
                return j;
            }
        }
        return -1;
    }

    /**
     * 判断win
     *
     * @param connectinfo
     * @return win true
     * lose false
     */
    boolean dragline_isLineWin(HashSet<dragline_ConnectInfo> connectinfo) {
        // Counts connections whose left and right indices match; with three entries, (0,0), (1,1)
        // and (2,2) win, while (0,1), (1,0) and (2,2) count only one.
        boolean match = false;
        int sameCount = 0;
        for (dragline_ConnectInfo info : connectinfo) {
            if (info.left == info.right) {
                sameCount++;
            }
        }
        if (sameCount >= 3) {
            match = true;
        }
        return match;
    }

    /**
     * 判断lose，执行
     */
    private void dragline_lineLose(HashSet<dragline_ConnectInfo> connectinfo, Actor[] line) {
        // Mismatched lines are tinted with this colour; matching ones keep theirs.
        Color color =
                new Color(0xFF0012FF);
        for (dragline_ConnectInfo info : connectinfo) {
            if (info.left != info.right) {
                line[info.
                        line].setColor(color);
            }
        }
        // Plays the fail animation at the screen centre and restarts the level 0.8 s later through
        // addDelay, which also cancels any other pending delay.
        disPass(360, 640);
        addDelay(0.8f, new Runnable() {
            @Override
            public
            void run() {
                gameScreen.reStart();
            }
        });
    }

    /**
     * 命题随机scanline位置
     */
    void dragline_RandomPos(Actor[] leftDraw, Actor[] rightDraw, Actor[] kuang) {
        // Shuffles the rows of each column. Each left item and its box take the same row from one
        // permutation, so box i stays with item i; the right column is reshuffled on its own. Both
        // columns use the left column's row positions: with the permutation [2, 0, 1], item 0
        // moves to the row item 2 had.
        ArrayList<Integer> index = new ArrayList<Integer>();//random offset
        int i = 0;
        for (i = 0; i < leftDraw.length; i++) {
            index.add(i);
        }
        ArrayList<Float> leftCentreY = new ArrayList<Float>();
        ArrayList<Float> rightCentreY = new ArrayList<Float>();
        for (i = 0; i < leftDraw.length; i++) {
            leftCentreY.add(leftDraw[i].getY(Align.center));
            // Left boxes are placed by their bottom y and items by their centre y, so each pair
            // keeps its original vertical relation.
            rightCentreY.add(kuang[i].getY());
        }
        Collections.shuffle(index);
        for (i = 0; i < index.size(); i++) {
            leftDraw[i].setY(leftCentreY.get(index.get(i)), Align.center);
            kuang[i].setY(rightCentreY.get(index.get(i)));
        }
        Collections.shuffle(index);
        for (i = 0; i < index.size(); i++) {
            rightDraw[i].setY(leftCentreY.get(index.get(i)), Align.center);
            kuang[i + 3].setY(rightCentreY.get(index.get(i)));
        }
    }

    /**
     * The actor can be dragged freely, but every release puts it back at its start position and
     * shows the fail feedback.
     */
    void dragWrongGood(final Actor actor) {
        final Vector2 startbottleposition = new Vector2(actor.getX(), actor.getY());
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                actor.setPosition(actor.getX() + deltaX, actor.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                actor.setPosition(startbottleposition.x, startbottleposition.y);
                disPass(actor);
            }
        });
    }

    /**
     * While dragged, the actor is raised and shown at scale 1; on release it returns to its start
     * position and original scale, with no verdict. All steps are skipped after a pass or while
     * LOCKON is set.
     */
    void dragWrongGoodScale(final Actor actor) {
        final float scale = actor.getScaleX();
        final Vector2 startbottleposition = new Vector2(actor.getX(), actor.getY());
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                if (isPass || Constant.LOCKON) return;
                actor.toFront();
                actor.setScale(1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) return;
                actor.setPosition(actor.getX() + deltaX, actor.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (isPass || Constant.LOCKON) return;
                actor.setScale(scale);
                actor.setPosition(startbottleposition.x, startbottleposition.y);
            }
        });
    }

    //TapCard
    boolean[] isHide;

    /**
     * showIndex is the index of the single face-up card, or -1 when none is face up. isHide marks
     * matched cards, which then ignore taps. Input is locked for the 0.5 s reveal of each pair.
     */
    public void TapCard(final Actor[] cardsAnimation, final Actor[] choose) {
        showIndex = -1;
        TapCardNum = 0;
        // A fresh matched-card array on every call.
        isHide = new boolean[cardsAnimation.length];
        for (int i = 0; i < cardsAnimation.length; i++) {
            isHide[i] = false;
            choose[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            choose[i].addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    Gdx.app.log("yxk", "tap");
                    Gdx.app.log("yxk", "tap" + Constant.LOCKON);
                    if (Constant.LOCKON) return;
                    // Re-tapping the face-up card and tapping matched cards are both ignored.
                    if (finalI == showIndex) return;
                    if (isHide[finalI]) return;
                    cardsAnimation[finalI].setVisible(true);
                    PlatformManager.getVibrate(30l);
                    if (showIndex == -1) showIndex = finalI;
                    else if ((finalI / 2) == (showIndex / 2)) {
                        TapCardNum++;
                        // LOCKON holds for the 0.5 s reveal so that no third card can be turned.
                        Constant.LOCKON = true;
                        cardsAnimation[finalI].addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));
                        cardsAnimation[showIndex].addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));
                        addDelay(0.5f, new Runnable() {
                            @Override
                            public void run() {
                                choose[finalI].setVisible(false);
                                choose[showIndex].setVisible(false);
                                cardsAnimation[finalI].setVisible(false);
                                cardsAnimation[showIndex].setVisible(false);
                                isHide[finalI] = true;
                                isHide[showIndex] = true;
                                showIndex = -1;
                                Constant.LOCKON = false;
                                // Three pairs complete the game, so six cards are expected.
                                if (TapCardNum == 3)
                                    customPass(360, 640, Var.PASS_DELAY);
                            }
                        });
                    } else {
                        Constant.LOCKON = true;
                        cardsAnimation[finalI].addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));
                        cardsAnimation[showIndex].addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));
                        addDelay(0.5f, new Runnable() {
                            @Override
                            public void run() {
                                cardsAnimation[finalI].setVisible(false);
                                cardsAnimation[showIndex].setVisible(false);
                                showIndex = -1;
                                Constant.LOCKON = false;

                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * TapAllShow,有顺序选择
     *
     * @param choose           选择关卡文字点
     * @param showPlaces       选后答案的几个放置位置
     * @param rightAnswerIndex 选后答案的几个放置位置标记,例如赋值为(0,1)是说2个选项从做到右需要的数字1,2也是答案对应几个选项中的数字,例如是(0,2,1)就是依次按顺序选2,3,1
     * @param Showimage        TapAllShow的选择后的载体,必须和choose数量一样
     * @param check            后续的逻辑点
     */
    int[] TapAndShowRight = new int[2];
    /**
     * Number of places filled so far, and so the index of the next place.
     */
    int TapAndShowsize;

    /**
     * Taps fill showPlaces in order. When as many taps as rightAnswerIndex entries have been made,
     * the sequence is compared position by position, and a mismatch restarts the level after 0.8
     * s. Accepting taps stops once every answer place is filled.
     */
    public void TapAndShow(final Actor[] choose, final Actor[] showPlaces, final int[] rightAnswerIndex, final Actor[] Showimage, final Actor check) {
        // Sized to the answer, so every place must be filled before the check runs.
        TapAndShowRight = new int[rightAnswerIndex.length];
        TapAndShowsize = 0;
        for (int j = 0; j < choose.length; j++) {
            //            初始化打开choose的可用性
            choose[j].setTouchable(Touchable.enabled);
            // Old listeners are cleared so that a repeated setup does not stack duplicate
            // handlers.
            choose[j].clearListeners();
            final int finalJ = j;
            choose[j].addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON) return;
                    if (TapAndShowsize >= rightAnswerIndex.length) return;
                    boolean isRight = true;
                    Gdx.app.log("yxk", "tap");
                    Showimage[finalJ].setVisible(true);
                    choose[finalJ].setVisible(false);
                    // The chosen image is centred on the next free place and its index recorded;
                    // with rightAnswerIndex (0, 2, 1), tapping choices 0, 2 and 1 in that order
                    // passes.
                    Showimage[finalJ].setPosition(showPlaces[TapAndShowsize].getX(Align.center), showPlaces[TapAndShowsize].getY(Align.center), Align.center);
                    TapAndShowRight[TapAndShowsize] = finalJ;
                    TapAndShowsize++;
                    if (TapAndShowsize == TapAndShowRight.length) {
                        for (int k = 0; k < TapAndShowRight.length; k++) {
                            if (TapAndShowRight[k] != rightAnswerIndex[k])
                                isRight = false;
                        }
                        if (isRight) {
                            // The feedback is offset from the check actor's centre: 20 pixels
                            // right and 80 down for a pass, 80 down for a fail.
                            customPass(getCentre(check).x + 20, getCentre(check).y - 80, Var.PASS_DELAY);
                        } else {
                            disPass(getCentre(check).x, getCentre(check).y - 80);
                            addDelay(0.8f, new Runnable() {
                                @Override
                                public void run() {
                                    TapAndShowsize = 0;
                                    gameScreen.reStart();
                                }
                            });
                        }
                    }
                }
            });
        }
        // Tapping a placed image returns it to its choice and resets the fill count to 0, so
        // filling starts again from the first place.
        for (int i = 0; i < Showimage.length; i++) {
            Showimage[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            Showimage[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (Constant.LOCKON) return;
                    Showimage[finalI].setVisible(false);
                    choose[finalI].setVisible(true);
                    TapAndShowsize = 0;
                }
            });
        }
    }

    int DragNum;
    /**
     * Sums of the answer centres, divided later to put the pass effect at their average: answers
     * at (100, 200) and (300, 400) give (200, 300).
     */
    float cusX = 0f;
    float cusY = 0f;

    /**
     * On release a piece counts only when it lies within 30 of the check with the same index; it
     * then shows its answer and hides itself. A wrong drop leaves it where it was dropped, and the
     * pass follows 0.5 s after every piece has landed.
     */
    public void DragAndShowMore(final Actor[] choose, final Actor[] answer, final Actor[] check) {
        DragNum = 0;
        for (int j = 0; j < choose.length; j++) {
            //            初始化drag可用性
            choose[j].setTouchable(Touchable.enabled);
            cusX += answer[j].getX(Align.center);
            cusY += answer[j].getY(Align.center);
            final int finalJ = j;
            choose[j].addListener(new MyActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    for (int k = 0; k < check.length; k++) {
                        if (Collision.isCollision(choose[finalJ], check[k], 30)) {
                            if (finalJ == k) {//选对了
                                answer[finalJ].setVisible(true);
                                choose[finalJ].setVisible(false);
                                DragNum++;
                            }
                        }
                    }
                    if (DragNum >= choose.length) {//拼成功
                        customPass(cusX / choose.length, cusY / choose.length, 0.5f);
                    }
                }
            });
            // The drag movement itself comes from a separate onlyDrag listener added after the
            // release handler.
            onlyDrag(choose[j]);
        }
    }

    /**
     * Loops a hand hint through the given positions: each step moves to the next point, restarts
     * the animation, fades in over 0.15 s, waits h, fades out over 0.2 s and waits 0.6 s. allpos
     * must not be empty, because the index wraps with % num.
     */
    void showHintAnimationLoop(Array<Vector2> allpos, String name, float h) {
        final int[] index = {0};
        final MySpineGroup hand = game.animationManager.createSpineGroup(31);
        final int num = allpos.size;
        hand.setAnimation(name, false);

        hand.clearActions();
        hand.addAction(Actions.forever(Actions.repeat(num, Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                hand.setPosition(allpos.get(index[0]).x, allpos.get(index[0]).y, Align.center);
                // For three positions the order is 0, 1, 2, 0, and so on.
                index[0] = (index[0] + 1) % num;
                hand.getAnimationState().clearTracks();
                hand.setAnimation(name, false);
            }
        }), Actions.alpha(1, 0.15f), Actions.delay(h, Actions.alpha(0, 0.2f)), Actions.delay(0.6f)))));

        addActor(hand);
        // The hint is removed on the first touch anywhere in the scene.
        scene.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                hand.remove();
                return true;
            }
        });
    }

    /**
     * 拖拽，拼尺寸
     * 选后，显示一个动画。选对了选项变看不到，放上答案框。选错了回原位
     *
     * @param choose 候选点
     * @param answer 隐藏的答案框
     * @param check  检查点
     * @param r      选中第几个是对的
     */
    public void DragAndShow(final Actor[] choose, final Actor answer, final Actor check, final int r) {
        // One shared result animation at (360, 640), hidden until a drop hits the check.
        final MySpineActor ani = game.animationManager.createSpineActor(30);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(360, 640);
        final int[] chooseindex = {0};
        // Start positions are recorded at setup so that a piece can be sent back after its
        // animation.
        final Vector2[] originalpos = new Vector2[choose.length];
        for (int i = 0; i < choose.length; i++) {
            originalpos[i] = new Vector2(choose[i].getX(), choose[i].getY());
        }
        // When either result animation ends, the last dropped piece returns to its start, input
        // unlocks, and "animation3" passes with no delay while "animation4" fails.
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                ani.setVisible(false);
                choose[chooseindex[0]].setPosition(originalpos[chooseindex[0]].x, originalpos[chooseindex[0]].y);
                Constant.LOCKON = false;
                if ("animation3".equals(entry.getAnimation().getName())) customPass(360, 640, 0);
                if ("animation4".equals(entry.getAnimation().getName())) disPass(360, 640);
            }
        });
        for (int i = 0; i < choose.length; i++) {
            choose[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            choose[i].addListener(new MyActorGestureListener() {
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON) return;
                    choose[finalI].setPosition(choose[finalI].getX() + deltaX, choose[finalI].getY() + deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON) return;
                    chooseindex[0] = finalI;
                    // A drop within 50 of the check snaps the piece to the check's centre and
                    // locks input; a drop elsewhere leaves the piece where it is.
                    if (Collision.isCollision(choose[finalI], check, 50)) {
                        Constant.LOCKON = true;
                        choose[finalI].setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);
                        if (finalI == r) {//选对了
                            answer.setVisible(true);
                            choose[finalI].setVisible(false);
                            ani.setVisible(true);
                            ani.setAnimation("animation3", false);
                        } else {//选错了
                            ani.setVisible(true);
                            ani.setAnimation("animation4", false);
                        }
                    }
                }
            });
        }
    }

    /**
     * A tap locks input and plays the "animation3" feedback; the pass itself follows from the
     * animation's completion listener, such as the one from initCheckAniamtion.
     */
    public void TapRightCheckAnimation(final Actor right, final MySpineActor animationActor) {
        right.setTouchable(Touchable.enabled);
        right.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                Constant.LOCKON = true;
                animationActor.setVisible(true);
                animationActor.setAnimation("animation3", false);
            }
        });
    }

    /**
     * Hidden result animation at (360, 680). When it completes it hides, unlocks input, and passes
     * for "animation3" or fails for "animation4".
     */
    MySpineActor initCheckAniamtion() {
        final MySpineActor ani = game.animationManager.createSpineActor(30);
        ani.setPosition(360, 680, Align.center);
        addActor(ani);
        ani.setVisible(false);
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                ani.setVisible(false);
                Constant.LOCKON = false;
                if ("animation3".equals(entry.getAnimation().getName())) customPass(360, 640, Var.PASS_DELAY);
                else if ("animation4".equals(entry.getAnimation().getName())) disPass(360, 640);
            }
        });
        return ani;
    }

    /**
     * Same as above, but the runnables replace the default pass and fail; a null runnable falls
     * back to the default.
     */
    MySpineActor initCheckAniamtion(final Runnable custom, final Runnable unCustom) {
        final MySpineActor ani = game.animationManager.createSpineActor(30);
        ani.setPosition(360, 680, Align.center);
        addActor(ani);
        ani.setVisible(false);
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                ani.setVisible(false);
                Constant.LOCKON = false;
                if ("animation3".equals(entry.getAnimation().getName())) {
                    if (custom != null) {
                        custom.run();
                    } else
                        customPass(360, 640, Var.PASS_DELAY);
                } else if ("animation4".equals(entry.getAnimation().getName())) {
                    if (unCustom != null) {
                        unCustom.run();
                    } else
                        disPass(360, 640);
                }
            }
        });
        return ani;
    }

    /**
     * Any tap passes, centred on the actor; shieldPass ignores repeat taps while the pass runs.
     */
    public void TapRight(final Actor right) {
        right.setTouchable(Touchable.enabled);
        right.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                customPass(right);
            }
        });
    }

    /**
     * The tap coordinates are named tapX and tapY, so the pass uses the fixed point (x, y) given
     * here.
     */
    public void TapRight(final Actor right, final float x, final float y) {
        right.setTouchable(Touchable.enabled);
        right.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float tapX, float tapY, int count, int button) {
                super.tap(event, tapX, tapY, count, button);
                customPass(x, y, Var.PASS_DELAY);
            }
        });
    }


    /**
     * The start position is recorded at touch-down and restored on every release. Moving is
     * blocked while LOCKON is set, but the restore still happens.
     */
    public void DragAndReturn(final Actor actor) {
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new MyActorGestureListener() {
            float sx;
            float sy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                sx = actor.getX();
                sy = actor.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                actor.setPosition(sx, sy);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON) return;
                actor.setPosition(actor.getX() + deltaX, actor.getY() + deltaY);
            }
        });
    }

    public boolean enoughDistance(Actor choose, Vector2 target, float h) {
        // Compares the Manhattan distance from the actor's lower-left corner to target with h; (0,
        // 0) to (3, 4) gives 7.
        return Math.abs(choose.getX() - target.x) + Math.abs(choose.getY() - target.y) > h;
    }

    /**
     * No-op here.
     */
    public void upVoice() {
    }

    /**
     * No-op here.
     */
    public void downVoice() {
    }

    /**
     * Fetched from the asset manager in the constructor.
     */
    protected PlistAtlas commonAtlas;
    /**
     * Label style from FontManage with arguments (0, 0, true), set in the constructor.
     */
    protected Label.LabelStyle numStyle;
}
