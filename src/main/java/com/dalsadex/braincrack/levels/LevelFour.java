/*
 * Sets up the interactive puzzles level_61 through level_80 on top of LevelManager. Each private
 * method looks up scene actors by name, attaches click, gesture, zoom or shake callbacks, and
 * chooses between customPass on the winning condition and disPass on a wrong move. Per-frame logic
 * runs through custom Action objects, whose act returns true to stop, or through Actions sequences
 * on the inherited timer actor. Instance fields such as countN, isPass, isFind and flage are
 * shared between levels, so each setup method resets the ones it depends on before wiring its
 * listeners. level_80 builds a Box2D world from JSON and runs a countdown from the static timing
 * fields.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.NinePActor;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.JsonLoader;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import finnstr.libgdx.liquidfun.ParticleBodyContact;
import finnstr.libgdx.liquidfun.ParticleContact;
import finnstr.libgdx.liquidfun.ParticleSystem;

import java.util.ArrayList;

public class LevelFour extends LevelManager {
    /**
     * Wall-clock millisecond stamp taken when level_80's ball is first touched; the countdown
     * measures elapsed time from it. Being static, it is shared by every instance.
     */
    public static long currentTime;
    /**
     * Hundredths of a second added on top of the measured elapsed time in level_80's countdown;
     * level_80 sets it to 0 before the clock can start.
     */
    public static long reTotalTime;
    /**
     * Elapsed countdown time in hundredths of a second, (now - currentTime) / 10 + reTotalTime;
     * for example 2,500 ms elapsed with reTotalTime 0 gives 250.
     */
    public static long totalTime;
    /**
     * One-way latch for level_62: set when the puzzle is solved so that every later touch handler
     * returns at once.
     */
    private boolean isFinish = false;
    /**
     * Set by level_64 when its counter goes above 9 and cleared again when the counter is 9 or
     * below.
     */
    private boolean isJustPos = false;
    private float posX;
    /**
     * Scratch reference reused by level_65's per-frame check for the slot currently being tested.
     */
    private Actor slot;
    /**
     * Fill percentage of level_66's slider, from 0 to 100; its OK button passes only when this is
     * exactly 100.
     */
    private int result = 0;
    /**
     * Touch-down point in the slider knob's local coordinates, used by level_66 so the knob moves
     * by the finger's offset rather than jumping to it.
     */
    private Vector2 randPos = new Vector2();
    /**
     * One-shot latch shared by level_65, level_68 and level_73 so their success call happens once
     * per attempt; each of those methods clears it first.
     */
    private boolean isFind = false;
    /**
     * Starting position of level_68's stActor, restored when the spine animation completes.
     */
    private Vector2 waterP = new Vector2();
    /**
     * Position of level_70's enlarged touch area at touch-down; a release that doesn't solve the
     * puzzle snaps back here. There is one copy, so only one drag is tracked at a time.
     */
    private Vector2 originPos = new Vector2();
    /**
     * Current zoom factor of level_71, clamped between modWidth / MainGame.width and 1.
     */
    private float scale = 0;
    /**
     * Digits typed on level_72's keypad, compared with "89" when OK is pressed.
     */
    private String numText = "";
    /**
     * True while one of level_73's walk buttons is held; the per-frame action moves the player
     * only when it is set.
     */
    private boolean buttonClick = false;
    /**
     * Flags for level_73 (forward means moving toward larger x, jump means a jump is running,
     * status gates button presses, flage means the player has come over the obstacle) and level_76
     * (isAdd means a pointer step is already scheduled, startGame follows the start/stop toggle).
     */
    private boolean forward = false, jump = false, status = true, flage = false, isAdd = false, startGame = false;
    /**
     * level_78's two drag flags: index 0 is set by dragging the first image, index 1 by dragging
     * the fourth; both must be true for a tap on the fourth to pass.
     */
    private boolean[] ispan = {false, false};
    /**
     * Whether level_80's countdown and physics have been started by the first touch on the ball.
     */
    private boolean isStart = false;
    /**
     * Countdown parts for level_80: remainTime counts whole seconds down from seconds (14) and
     * remainMsTime counts hundredths from 99 to 0. At 2.5 s elapsed, totalTime is 250, remainTime
     * is 14 - 2 = 12 and remainMsTime is 99 - 50 = 49, shown as 00:12:49; the countdown ends when
     * totalTime reaches 1400, after 14 s.
     */
    long remainMsTime = 100;
    long remainTime = 29, seconds = 14;
    /**
     * Width of level_66's stretched bar, measured from the bar's left edge to the middle of the
     * slider knob.
     */
    private float width;


    /**
     * Passes everything to LevelManager; the puzzles themselves are wired by the level_ methods.
     */
    public LevelFour(MainGame game, final GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }



    private void level_61() {

        Log.d(TAG, "initUi level_61");
        // Tick image shown at the winning spot, hidden until the pass.
        Image right = new Image(asset.rightRegion);
        right.setVisible(false);
        addActor(right);

        String[] name = {"Panel_1", "tuceng_1_kaobei"};
        // Tapping this actor fails; x and y are local to it, so adding its position gives the
        // touch point in the parent's coordinates for disPass.
        final Actor jumpActor = findActor(name[1]);
        jumpActor.setTouchable(Touchable.enabled);
        jumpActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disPass(jumpActor.getX() + x, jumpActor.getY() + y);
            }
        });

        final Actor actor = findActor(name[0]);
        // Panel_1 is made fully transparent but stays in the scene, so a tap on its area still
        // reaches the listener and counts as the solution.
        actor.getColor().a = 0;
        actor.addListener(new ClickListener());
        // On that tap: customPass with 1.0, then the tick is raised to the front and centred on
        // Panel_1.
        addClickListener(actor, new Runnable() {
            @Override
            public void run() {
                customPass(1.0f);
                right.toFront();
                right.setVisible(true);
                right.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
            }
        });
    }

    private void level_62() {
        Log.d(TAG, "initUi level_62");

        // Indexes 0 to 4 are the draggable pieces, 2 is the bow, 5 the raindrop, 6 the cloud and 7
        // the target actor, hidden with alpha 0 and covered by spine animation 22 at its position.
        String[] name = {"tuceng_26", "tuceng_2", "tuceng_25", "tuceng_32", "tuceng_27", "tuceng_31_kaobei_6", "zu_63_kaobei", "tuceng_21"};

        final Actor rainbow = findActor(name[7]);
        rainbow.getColor().a = 0;
        final MySpineActor ani = game.animationManager.createSpineActor(22);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(rainbow.getX(), rainbow.getY());

        final Actor raindrop = findActor(name[5]);
        Actor bow = findActor(name[2]);
        final Actor cloud = findActor(name[6]);
        // Cleared here because the field outlives this method and every handler returns early
        // while it is set.
        this.isFinish = false;
        for (int i = 0; i < 5; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);

            // The piece at index 1 is raised above the others, so it draws on top and is hit first
            // by touches.
            if (i == 1) {
                actor.toFront();
            }
            final int curClikIndex = i;

            actor.addListener(new MyActorGestureListener() {
                float posX;
                float posY;
                // Grab point in the piece's local coordinates, set on touch-down.
                final Vector2 pos = new Vector2();

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (isFinish) return;
                    Vector2 vector2 = getCentre(actor);
                    disPass(vector2.x, vector2.y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    if (isFinish) return;
                    // The test is always between raindrop and bow, whichever of the five pieces
                    // was dragged. touchDown arms isPass as true and a hit within 20 flips it to
                    // false, which in this level marks success.
                    if (Collision.isCollision(raindrop, bow, 20)) {
                        isPass = false;
                    }
                    // Success: lock the level, hide every piece, pass on the target actor with 1.5
                    // and play animation 22 once in its place.
                    if (!isPass) {
                        isFinish = true;
                        actor.setVisible(false);
                        cloud.setVisible(false);
                        raindrop.setVisible(false);
                        rainbow.setVisible(false);
                        for (int i = 0; i < 5; i++) {
                            findActor(name[i]).setVisible(false);
                        }
                        customPass(findActor(name[name.length - 1]), 1.5f);
                        ani.setVisible(true);
                        ani.toFront();
                        ani.setAnimation("animation", false);
                    }
                    // Runs on every release, whether or not the puzzle was solved.
                    overBorderAdjust(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isFinish) return;
                    // Each press clears checkBount and re-arms isPass before the drag.
                    checkBount = false;
                    isPass = true;
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float dx, float dy) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    if (isFinish) return;
                    // Adds the finger's offset from the grab point to the piece's position, so the
                    // grabbed point stays under the finger; checkBounts runs after every move.
                    posX = (x - pos.x) + actor.getX();
                    posY = (y - pos.y) + actor.getY();
                    actor.setPosition(posX, posY);
                    checkBounts(actor);
                }
            });
        }

    }

    private void level_63() {
        Log.d(TAG, "initUi level_63");

        // Index 1 is the can, 3 the garbage and 5 the result image shown at the can's start; every
        // entry, including the hidden one, gets the drag listener.
        String[] name = {"zu_65_kaobei", "zu_66", "xiaoxiong", "zu_64", "zu_64", "tuceng_12", "zu_67"};
        final Actor finalActor = findActor(name[5]);
        finalActor.setVisible(false);

        final Actor cansActor = findActor(name[1]);
        final Actor garbageActor = findActor(name[3]);

        // Can's start position, kept for the success animation.
        final Vector2 cansSpositon = new Vector2(cansActor.getX(), cansActor.getY());

        // Spine animation 23 is placed on the can and hidden until success.
        final MySpineActor ani = game.animationManager.createSpineActor(23);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(cansActor.getX(), cansActor.getY());
        for (int i = 0; i < name.length; i++) {

            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);

            // Grab point per actor, captured by that actor's listener.
            final Vector2 pos = new Vector2();

            if (i == 1) {
                actor.toFront();
            }
            final int curClikIndex = i;

            actor.addListener(new MyActorGestureListener() {
                float posX;
                float posY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // Every handler of this level does nothing while Constant.LOCKON is set.
                    if (Constant.LOCKON) return;
                    Vector2 vector2 = getCentre(actor);
                    disPass(vector2.x, vector2.y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constant.LOCKON) return;
                    // Success when garbage and can come within half the can's width of each other;
                    // as in level_62, isPass is armed true on touchDown and false here means
                    // solved.
                    if (Collision.isCollision(garbageActor, cansActor, cansActor.getWidth() / 2)) {
                        isPass = false;
                    }
                    if (!isPass) {
                        finalActor.setPosition(cansSpositon.x, cansSpositon.y);
                        finalActor.setTouchable(Touchable.disabled);
                        customPass(finalActor, 2.3f);
                        // Both pieces slide for 0.5 s: the can back to its start and the garbage
                        // to 100 left of and 30 above that point.
                        cansActor.addAction(Actions.moveTo(cansSpositon.x, cansSpositon.y, 0.5f));
                        garbageActor.addAction(Actions.moveTo(cansSpositon.x - 100, cansSpositon.y + 30, 0.5f));
                        // After 0.5 s the two pieces are hidden and animation 23 plays once at the
                        // can's position as read at that moment.
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                cansActor.setVisible(false);
                                garbageActor.setVisible(false);
                                ani.setPosition(cansActor.getX(), cansActor.getY());
                                ani.setVisible(true);
                                ani.setAnimation("animation", false);
                            }
                        }, 0.5f);
                    }
                    overBorderAdjust(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (Constant.LOCKON) return;
                    checkBount = false;
                    isPass = true;
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float dx, float dy) {
                    if (Constant.LOCKON) return;
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    posX = (x - pos.x) + actor.getX();
                    posY = (y - pos.y) + actor.getY();
                    actor.setPosition(posX, posY);
                    checkBounts(actor);
                }
            });
        }
    }

    private void level_64() {
        Log.d(TAG, "initUi level_64");

        String[] name = {"ok"};
        String[] buttons = {"duobianxing_2", "duobianxing_2_kaobei"};

        // Counter display; it shows the inherited countN, which this method does not reset.
        final Label label = new Label("0", numStyle);
        label.setFontScale(0.7f, 0.7f);
        addActor(label);
        final Actor ok = findActor("152637_");
        // Animation 27 sits in a group scaled to 0.8 at the "152637_" actor's position and stays
        // hidden until the right answer.
        final MySpineActor ani = game.animationManager.createSpineActor(27);

        ani.setVisible(false);
        Group group = new Group();
        group.addActor(ani);
        addActor(group);
        group.setScale(0.8f);
        group.setPosition(ok.getX(), ok.getY());

        Actor duobianxing_2 = findActor(buttons[0]);
        Actor duobianxing_2_kaobei = findActor(buttons[1]);

        // Right edge of the first button, where the label starts.
        Vector2 duobian = new Vector2(duobianxing_2.getX() + duobianxing_2.getWidth(), duobianxing_2.getY());

        label.setFontScale(1.18f, 1.18f);

        // The label spans exactly the gap between the two buttons: width is the second button's x
        // minus the first button's right edge, height is the first button's height.
        label.setSize(duobianxing_2_kaobei.getX() - (duobianxing_2.getX() + duobianxing_2.getWidth()), duobianxing_2.getHeight());
        label.setPosition(duobian.x, duobian.y);
        label.setAlignment(Align.center);
        label.setWrap(true);
        for (int i = 0; i < buttons.length; i++) {
            Actor actor = findActor(buttons[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) return;
                    if (isPass) return;
                    // Button 0 decreases the counter but never below 0; button 1 increases it with
                    // no upper limit. After the win, isPass blocks further changes.
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }

                    // isJustPos follows whether the counter has gone past 9.
                    if (countN <= 9) {
                        isJustPos = false;
                    } else if (!isJustPos) {
                        isJustPos = true;
                    }
                    label.setText(countN + "");
                }
            });
        }

        for (int i = 0; i < name.length; i++) {
            final Actor actor = scene.findActor(name[i]);
            if (i == 0) {
                addButtonListener(actor, new Runnable() {
                    @Override
                    public void run() {
                        if (Constant.LOCKON) return;
                        if (isPass) return;
                        // The answer is 4: pressing button 1 four times from 0 and then OK wins;
                        // any other value resets the counter to 0 and fails on the OK actor.
                        if (countN == 4) {
                            customPass(actor, 1.5f);
                            isPass = true;
                            ok.setVisible(false);
                            ani.setVisible(true);
                            ani.setAnimation("animation", false);
                        } else {
                            countN = 0;
                            label.setText(countN + "");
                            disPass(actor);
                        }
                    }
                });
            }
        }
    }

    private void level_65() {
        Log.d(TAG, "initUi level_65");
        // Indexes 0 to 2 are slots and 3 to 5 the moving pieces, each paired with slot i - 3.
        String[] name = {"yuanjiaojuxing_1_kaobei__3", "yuanjiaojuxing_1_kaobei_", "yuanjiaojuxing_1_kaobei__2",
                "zu_71_kaobei", "zu_71", "zu_71_kaobei_2", "beijing"};


        Constant.PLAY_ANIMATION = true;
        final ArrayList<MyImage> actorList = new ArrayList<MyImage>();
        // Invisible stage-sized actor brought to the front, so it catches taps anywhere on the
        // level.
        final Actor beijing = new Actor();
        beijing.setBounds(Var.X, Var.Y, gameScreen.getStage().getWidth(), gameScreen.getStage().getHeight());

        addActor(beijing, "bgActor");
        beijing.toFront();
        countN = 0;

        addClickListener(beijing, new Runnable() {
            @Override
            public void run() {
                // Each tap calls setActEnable(true) on the next piece in turn: taps 1, 2 and 3
                // reach pieces 0, 1 and 2, and the fourth wraps to piece 0 because countN is reset
                // when it reaches 3.
                if (countN >= 3) {
                    countN = 0;
                }
                actorList.get(countN).setActEnable(true);
                countN++;
            }
        });
        // Reset so the per-frame check starts with nothing solved.
        isPass = false;
        isFind = false;
        // Per-slot latch: once a piece has touched its slot, that slot stays solved even if the
        // piece moves on.
        boolean[] isCollis = new boolean[]{false, false, false};
        Vector2[] vectors = new Vector2[6];
        actorList.clear();
        for (int i = 0; i < 6; i++) {
            Actor actor = findActor(name[i]);
            vectors[i] = new Vector2(actor.getX(), actor.getY());
            // Slots are dimmed to 0.7 grey and alpha until solved; pieces are converted to MyImage
            // and start swinging between their position and their slot.
            if (i < 3) {
                actor.setColor(0.7f, 0.7f, 0.7f, 0.7f);
            } else {
                MyImage myImage = new MyImage().convertType(actor, scene);
                actorList.add(myImage);
                reciprocate(myImage, findActor(name[i - 3]));
            }
        }

        final MyImage mark = new MyImage();
        addActor(mark);
        mark.clearActions();
        // Per-frame check carried by an invisible MyImage; returning true from act stops it.
        mark.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                for (int i = 0; i < 3; i++) {
                    slot = findActor(name[i]);
                    // Piece i counts only against slot i, within 20. The first hit restores the
                    // slot's full colour and adds a tick scaled 0.7, offset from the slot's centre
                    // by 0.3 of its width and 0.7 of its height.
                    if (Collision.isCollision(actorList.get(i), slot, 20) && !isCollis[i]) {
                        slot.setColor(1f, 1f, 1f, 1f);

                        TextureActor textureActor = new TextureActor(asset.rightRegion);
                        textureActor.setScale(0.7f);
                        textureActor.setPosition(getCentre(slot).x - textureActor.getWidth() * 0.3f, getCentre(slot).y - textureActor.getHeight() * 0.7f);
                        textureActor.setOrigin(Align.center);

                        addActor(textureActor);
                        isCollis[i] = true;
                    }
                }

                // isPass ends true only if all three latches are set; the first unset one stops
                // the loop with isPass false.
                for (int i = 0; i < isCollis.length; i++) {
                    isPass = true;
                    if (!isCollis[i]) {
                        isPass = false;
                        break;
                    }
                }
                // First frame with all three solved: every piece gets setActEnable(false) and the
                // level passes on the background actor; isFind keeps this to once.
                if (isPass && !isFind) {
                    isFind = true;
                    for (MyImage myImage : actorList) {
                        myImage.setActEnable(false);
                    }
                    customPass(beijing);
                }

                // Any two pieces within 1 of each other fail the level, covering all three pairs.
                // The timer then stops every piece after 0.01 s and restarts the screen 0.9 s
                // later, and returning true ends this check.
                if (Collision.isCollision(actorList.get(0), actorList.get(1), 1)
                        || Collision.isCollision(actorList.get(0), actorList.get(2), 1)
                        || Collision.isCollision(actorList.get(1), actorList.get(2), 1)) {
                    mark.setActEnable(false);
                    disPass(beijing);
                    timer.clearActions();
                    timer.addAction(Actions.sequence(Actions.delay(0.01f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            for (MyImage myImage : actorList) {
                                myImage.setActEnable(false);
                            }
                        }
                    }), Actions.delay(0.9f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    })));
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * Loops a piece forever: 1 s with sine easing to put its centre on the target's centre, then 1
     * s back to where it was when called. For a 100 by 100 piece and a target centred at (400,
     * 300), the first leg ends at (350, 250). Existing actions are cleared first so loops don't
     * stack, and the piece starts with setActEnable(false).
     */
    private void reciprocate(MyImage myImage, Actor actor) {
        myImage.setActEnable(false);
        Vector2 origin = new Vector2(myImage.getX(), myImage.getY());
        Vector2 centre = new Vector2(getCentre(actor));
        myImage.clearActions();
        myImage.addAction(Actions.forever(Actions.sequence(Actions.moveTo(centre.x - myImage.getWidth() / 2, centre.y - myImage.getHeight() / 2, 1f, Interpolation.sine), Actions.moveTo(origin.x, origin.y, 1f, Interpolation.sine))));
    }

    private void level_66() {
        Log.d(TAG, "initUi level_66");

        String[] name = {"zu_67", "tuoyuan_2", "yuanjiaojuxing_3", "yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_", "ok"};

        // Tapping zu_67 always fails.
        Actor actor = findActor(name[0]);
        addClickListener(actor, new Runnable() {
            @Override
            public void run() {
                disPass(actor);
            }
        });

        final Actor yuanjiaojuxing_3_kaobei = findActor(name[2]);

        // Percentage label, re-centred on the bar frame with a 3-pixel lift each time its text
        // changes, because the text width changes with it.
        final Label label = new Label("0%", FontManage.Instance().getLabelStyle(0, 0, true));
        label.setPosition(getCentre(yuanjiaojuxing_3_kaobei).x - label.getPrefWidth() / 2, getCentre(yuanjiaojuxing_3_kaobei).y - label.getPrefHeight() / 2 + 3);
        addActor(label, "percentage");
        final Actor originActor = findActor(name[4]);
        originActor.setVisible(false);
        AssetManager assetManager = asset.assetManager;
        // Level group folder index, (loadMap value - 1) / 20: values 1 to 20 give 0, 21 to 40 give
        // 1, and so on; it selects the plist that holds the bar texture.
        int groupIndex = (MainGame.getAsset().loadMap(Var.CUR_LEVEL) - 1) / 20;
        TextureRegion textureRegion = ((PlistAtlas) assetManager.get("atlas/ui/csi/levels/" + LevelManager.levelGroup[groupIndex] + "/level_66.plist")).findRegion("ui/image/levels/" + LevelManager.levelGroup[groupIndex] + "/level_66/" + name[4] + ".webp");
        // The hidden bar is replaced by a NinePActor with the same texture and name, starting 20
        // wide at the original position; its width then follows the knob.
        final NinePActor dish = new NinePActor(textureRegion, 20, 20, 10, 10);
        dish.setBounds(originActor.getX(), originActor.getY(), 20, textureRegion.getRegionHeight());
        originActor.remove();
        addActor(dish, originActor.getName());

        final Actor addFlag = findActor(name[1]);
        final Actor switch_2_kaobei = findActor(name[3]);

        // Not a point: x holds the knob's leftmost position (track x less 0.2 of the knob width)
        // and y its rightmost (track right edge less the knob width / 1.2).
        final Vector2 vector = new Vector2(switch_2_kaobei.getX() - addFlag.getWidth() * 0.2f, switch_2_kaobei.getX() + switch_2_kaobei.getWidth() - addFlag.getWidth() / 1.2f);

        addFlag.setTouchable(Touchable.enabled);
        // Removed and added again so the knob is the last of the level's children and draws above
        // the bar.
        addFlag.remove();
        addActor(addFlag);
        addFlag.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // isPass is set on touch-down; the OK button sets it false on success.
                isPass = true;
                randPos.set(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float dx, float dy) {
                // The knob follows the finger horizontally only, clamped to the range from
                // vector.x to vector.y.
                posX = (x - randPos.x) + addFlag.getX();
                if (posX < vector.x) {
                    posX = vector.x;
                }
                if (posX > vector.y) posX = vector.y;
                addFlag.setPosition(posX, addFlag.getY());

                // Bar width runs from the bar's left edge to the knob's middle; the percentage is
                // that width over the track width, truncated. With a 400-wide track and a 200-wide
                // bar, result is 50. At the right limit it is forced to 100, and values below 4
                // read as 0.
                width = posX - dish.getX() + addFlag.getWidth() / 2;

                result = (int) (width / switch_2_kaobei.getWidth() * 100);
                if (posX >= vector.y) {
                    result = 100;
                } else {
                    if (result < 4) {
                        result = 0;
                    }
                }
                label.setText(result + "%");
                label.setPosition(getCentre(yuanjiaojuxing_3_kaobei).x - label.getPrefWidth() / 2, getCentre(yuanjiaojuxing_3_kaobei).y - label.getPrefHeight() / 2 + 3);
                dish.setSize(width, dish.getHeight());
            }

        });

        final Actor ok = findActor("ok");
        addButtonListener(findActor(name[5]), new Runnable() {
            @Override
            public void run() {
                // Only exactly 100 passes; any other value fails on the OK actor.
                if (result == 100) {
                    isPass = false;
                    customPass(ok);
                } else {
                    disPass(ok);
                }
            }
        });
    }

    private void level_67() {
        Log.d(TAG, "initUi level_67");

        // Index 0 is the input box, 1 its hint, 2 OK, and the rest are draggable number tiles.
        String[] name = {"yuanjiaojuxing_2", "enter__", "ok", "78", "79", "80", "81", "85", "84", "83", "82", "86", "87", "89", "88", "100", "101"};

        final Actor enter = findActor(name[0]);
        final Actor kuang = findActor(name[1]);

        // Target of the "101" tile's success move: 200 above where it starts.
        final float x101 = findActor("101").getX(), y101 = findActor("101").getY() + 200;

        for (int i = 0; i < name.length; i++) {
            final int curClikIndex = i;
            final Vector2 pos = new Vector2();

            final Actor item = findActor(name[i]);
            item.setTouchable(Touchable.enabled);
            item.addListener(new MyActorGestureListener() {
                float posX;
                float posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Tiles other than the box and hint clear checkBount on press and are bounded
                    // while dragged; OK turns grey while held.
                    if (curClikIndex != 0 && curClikIndex != 1) {
                        checkBount = false;
                    }
                    pos.set(x, y);
                    if (curClikIndex == 2) {
                        item.setColor(0.8f, 0.8f, 0.8f, 1f);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curClikIndex == 2) item.setColor(1, 1, 1, 1);
                    if (curClikIndex != 0 && curClikIndex != 1) {
                        overBorderAdjust(item);
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    // Tapping the box or hint opens the platform input method, hides the hint and
                    // shows the typed text centred in the box.
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        PlatformManager.instance.inputMethod();
                        findActor(name[1]).setVisible(false);
                        getInputText(findActor(name[0]), Align.center);
                    } else if (curClikIndex == 2) {
                        // OK passes only when the typed text is "101", then floats the "101" tile
                        // 200 up over 0.5 s; otherwise the text is cleared and the level fails.
                        if (Constant.INPUT_TEXT.equals("101")) {
                            customPass(item, 1);
                            findActor("101").toFront();
                            findActor("101").addAction(Actions.moveTo(x101, y101, 0.5f));
                        } else {
                            Constant.INPUT_TEXT = "";
                            setInputText();
                            disPass(item);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float dx, float dy) {
                    // OK never moves. The box and hint move as a pair: dragging either shifts the
                    // other by the same offset, and dragging the box re-lays its text.
                    if (curClikIndex == 2) return;
                    posX = (x - pos.x) + item.getX();
                    posY = (y - pos.y) + item.getY();
                    item.setPosition(posX, posY);
                    if (curClikIndex == 0) {
                        setInputText(item, Align.center);
                        kuang.setPosition((x - pos.x) + kuang.getX(), (y - pos.y) + kuang.getY());
                    } else if (curClikIndex == 1) {
                        enter.setPosition((x - pos.x) + enter.getX(), (y - pos.y) + enter.getY());
                    }
                    if (curClikIndex != 0 && curClikIndex != 1) {
                        checkBounts(item);
                    }

                }
            });
        }
    }

    private void level_68() {
        Log.d(TAG, "initUi level_68");
        // Index 0 is stActor and 2 is szActor; 3 and 4 are hidden and skip the release adjustment.
        // "zu_70" appears at 2 and at 5, so szActor carries two listeners, and the one for index 5
        // ignores drags.
        String[] name = {"zu_38", "zu_69", "zu_70", "zu_71", "zu_71_kaobei", "zu_70"};

        isPass = false;

        findActor("zu_71").setVisible(false);
        findActor("zu_71_kaobei").setVisible(false);
        final Actor szActor = findActor(name[2]);

        final Actor stActor = findActor(name[0]);
        // Start position of stActor, restored when the spine animation ends.
        waterP.x = stActor.getX();
        waterP.y = stActor.getY();

        final MySpineGroup stGroup = game.animationManager.createSpineGroup(7);

        addActor(stGroup, "watering");

        stGroup.setVisible(false);
        // When an animation whose name ends in "animation" completes, the spine group hides and
        // stActor returns, visible, to its start.
        stGroup.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry trackEntry) {
                if (trackEntry.getAnimation().getName().endsWith("animation")) {
                    stGroup.setVisible(false);
                    stActor.setVisible(true);
                    stActor.setPosition(waterP.x, waterP.y);
                }
            }
        });
        for (int i = 0; i < name.length; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            isFind = false;
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX;
                float posY;
                float colorA = 1;
                // Held per listener, so the spine sequence can start once for each listener's
                // lifetime.
                boolean disUsed = true;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    disPass(actor);

                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex + " isFind: " + isFind);
                    checkBount = false;
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curClikIndex == 3 || curClikIndex == 4 || curClikIndex == 5) {
                        return;
                    }
                    overBorderAdjust(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float dx, float dy) {
                    // Dragging szActor fades it while repeatPan returns true, taking 0.008 of
                    // alpha per call; from 1, alpha falls below 0.02 after about 123 such calls.
                    // Then the actor hides and customPass runs after 0.3 s, guarded by isFind.
                    if (curClikIndex == 5) {
                        return;
                    } else if (curClikIndex == 2) {
                        if (repeatPan(actor, actor.getWidth() * 0.5f, x, y)) {
                            colorA -= 0.008f;
                            actor.getColor().a = colorA;
                            if (colorA < 0.02) {
                                actor.setVisible(false);
                                if (!isFind) {
                                    addDelay(0.3f, new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(actor);
                                        }
                                    });
                                    isFind = true;
                                }
                            }
                        }
                    } else if (curClikIndex == 0 && disUsed && Collision.isCollision(actor, szActor, actor.getWidth() / 2) && actor.getY() >= szActor.getY() && actor.getY() + actor.getHeight() <= szActor.getY() + szActor.getHeight()) {
                        // Index 0 starts the spine sequence instead of moving when it overlaps
                        // szActor within half its own width and lies vertically inside szActor's
                        // span. The group goes a quarter width left of and one height below
                        // stActor; if stActor's centre is left of or level with szActor's, the
                        // group is mirrored with scale -1 and shifted 300 right, otherwise shifted
                        // 30 left.
                        stGroup.setPosition(actor.getX() - actor.getWidth() / 4, actor.getY() - actor.getHeight());
                        if (getCentre(stActor).x <= getCentre(szActor, new Vector2()).x) {
                            stGroup.setScale(-1, 1);
                            stGroup.setX(stGroup.getX() + 300);
                        } else {
                            stGroup.setX(stGroup.getX() - 30);
                        }

                        stGroup.setAnimation("animation", false);
                        stGroup.setVisible(true);
                        actor.setVisible(false);
                        disUsed = false;
                    } else {
                        // Any other drag moves the actor by the finger offset; indexes 3 and 4
                        // skip the bounds check.
                        posX = (x - pos.x) + actor.getX();
                        posY = (y - pos.y) + actor.getY();
                        actor.setPosition(posX, posY);
                        if (curClikIndex != 3 && curClikIndex != 4) {
                            checkBounts(actor);
                        }
                    }
                }
            });
        }

    }

    private void level_69() {
        Log.d(TAG, "initUi level_69");
        final String[] name = {"zu_70", "zu_70_kaobei", "zu_71"};
        // zu_70_kaobei is hidden and only lends its drawable for the result.
        findActor(name[1]).setVisible(false);

        final Actor image = findActor(name[0]);
        // zu_70 is replaced by a MyImage with the same drawable and position, named "imageKid", so
        // its drawable can be swapped later.
        final MyImage flag = new MyImage(((Image) image).getDrawable());
        flag.setPosition(image.getX(), image.getY());

        image.remove();
        addActor(flag, "imageKid");
        isPass = false;

        // Registers a shake callback with the platform. The first call while isPass is false
        // schedules, on the background actor, a 0.3 s delay before swapping the image's drawable
        // and passing at zu_71's centre with 2. isPass is set straight away, so shakes during that
        // delay schedule nothing more; the callback returns early when scene is null.
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                if (!isPass) {
                    if (scene == null) return;
                    Actor background = findActor("beijing");
                    background.clearActions();
                    background.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            flag.setDrawable(((Image) findActor(name[1])).getDrawable());
                            Actor actor = findActor(name[2]);
                            customPass(getCentre(actor).x, getCentre(actor).y, 2);
                        }
                    })));
                    isPass = true;
                }
            }
        });
    }

    private void level_70() {
        Log.d(TAG, "initUi level_70");
        // Seventeen sticks; only indexes 2 and 8 can solve the puzzle, and name[13] is the target.
        final String[] name = {"juxing_1", "juxing_1_kaobei_6", "juxing_1_kaobei", "juxing_1_kaobei_5", "juxing_1_kaobei_3", "juxing_1_kaobei_2", "juxing_1_kaobei_4", "juxing_1_kaobei_7", "juxing_1_kaobei_8", "juxing_1_kaobei_9",
                "juxing_1_kaobei_9_1", "juxing_1_kaobei_10", "juxing_1_kaobei_11", "juxing_1_kaobei_12", "juxing_1_kaobei_12_1", "juxing_1_kaobei_14", "juxing_1_kaobei_13"};

        isPass = false;
        for (int i = 0; i < name.length; i++) {

            final Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            // Invisible hit area made three times thicker across the stick and centred on it: a
            // 200 by 20 stick gets a 200 by 60 area reaching 20 above and below it.
            final Actor actorBg = new Actor();
            if (actor.getWidth() > actor.getHeight()) {
                actorBg.setSize(actor.getWidth(), actor.getHeight() * 3);
            } else {
                actorBg.setSize(actor.getWidth() * 3, actor.getHeight());
            }
            actorBg.setPosition(getCentre(actor).x - actorBg.getWidth() / 2, getCentre(actor).y - actorBg.getHeight() / 2);
            addActor(actorBg, "actorBg");
            actorBg.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actorBg.addListener(new MyActorGestureListener() {
                float posX;
                float posY;
                float offsetX, offsetY;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (isPass) return;
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) return;
                    // Only the first pointer drags; the start position goes into the shared
                    // originPos.
                    if (pointer > 0) return;
                    originPos.set(actorBg.getX(), actorBg.getY());
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event1, float x, float y, int pointer, int button) {
                    if (isPass) return;
                    if (pointer > 0) return;
                    boolean isCircle = false;
                    // Only indexes 2 and 8 are tested: checkCircle gets the stick's centre, the
                    // target's top-left corner and the stick's height.
                    if (curClikIndex == 8 || curClikIndex == 2) {
                        Actor afterActor = findActor(name[13]);
                        isCircle = checkCircle(new Vector2(getCentre(actor).x, getCentre(actor).y), new Vector2(afterActor.getX(), afterActor.getY() + afterActor.getHeight()), actor.getHeight());
                    }
                    if ((curClikIndex == 8 || curClikIndex == 2) && !isPass && isCircle) {
                        // Solved: latch isPass, rotate 90 degrees over 0.3 s, jump at once (moveTo
                        // with no duration) to half the target's height left of and above its
                        // corner, wait 0.3 s, then customPass.
                        isPass = true;
                        final Actor zq = findActor(name[13]);
                        actor.clearActions();
                        actor.addAction(Actions.sequence(Actions.rotateBy(90, 0.3f, Interpolation.sineIn), Actions.moveTo(zq.getX() - zq.getHeight() / 2, zq.getY() + zq.getHeight() / 2), Actions.delay(0.3f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(actor);
                            }
                        })));
                    } else {
                        // Any other release puts the area back at its start and re-centres the
                        // stick on it.
                        actorBg.setPosition(originPos.x, originPos.y);
                        actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float dx, float dy) {
                    if (isPass) return;
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    // The area moves by the finger's offset from the grab point and the stick is
                    // re-centred on it, so the stick follows by its middle.
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;
                    posX = offsetX + actorBg.getX();
                    posY = offsetY + actorBg.getY();
                    actorBg.setPosition(posX, posY);
                    actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                }
            });
        }
    }

    private void level_71() {
        Log.d(TAG, "initUi level_71");
        final String[] name = {"tuceng_33", "tuceng_30", "tuceng_1", "tuceng_31", "tuceng_34", "tuceng_35", "tuceng_32"};
        final Actor actor = findActor(name[0]);

        // size keeps the scene's size at setup and curSize is refreshed after every zoom; taps add
        // the difference between the two to the touch point.
        final Vector2 size = new Vector2(scene.getWidth(), scene.getHeight());

        final Vector2 curSize = new Vector2(size);

        final Actor downActor = findUiActor("next_level");

        // Moves bgBottomActor from the level into the UI layer: y is next_level's top less its own
        // height plus twice getYmore plus 30, x is scaled by getModScale, and it is drawn behind
        // the other UI actors.
        final Actor actor1 = findActor("bgBottomActor");
        actor1.remove();
        actor1.setY(downActor.getY() + downActor.getHeight() - actor1.getHeight() + gameScreen.viewport.getYmore() * 2 + 30);
        actor1.setScaleX(gameScreen.viewport.getModScale());
        gameScreen.addUiActor(actor1, "bgBottomActor");
        actor1.toBack();

        // Background enlarged to twice the scene width and twice the screen height, placed 100
        // left of the main actor and half a screen below getModY.
        Actor beJing = findActor("beijing");
        beJing.setSize(scene.getWidth() * 2, MainGame.height * 2);
        beJing.setPosition(actor.getX() - 100, game.getViewport().getModY() - MainGame.height * 0.5f);

        // Numerator of the lower zoom limit: the main actor's width less the screen width. With a
        // 1080-wide actor on a 720-wide screen, modWidth is 360 and the minimum scale 0.5.
        final float modWidth = actor.getWidth() - MainGame.width;

        for (int i = 0; i < name.length; i++) {
            final int curIndex = i;
            final Actor item = findActor(name[i]);
            // Only indexes 0 and 5 react: tapping 0 fails at the touch point, tapping 5 passes 150
            // left of and 50 above it with Var.PASS_DELAY. The rest are made untouchable.
            if (i == 0 || i == 5) {
                item.setTouchable(Touchable.enabled);
            } else {
                item.setTouchable(Touchable.disabled);
                continue;
            }
            item.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (curIndex == 0) {
                        disPass(item.getX() + x + (size.x - curSize.x), item.getY() + y + (size.y - curSize.y));
                    } else {
                        customPass(item.getX() + x - 150 + (size.x - curSize.x), item.getY() + y + 50 + (size.y - curSize.y), Var.PASS_DELAY);
                    }
                }
            });
        }
        isPass = false;

        // Pinch zoom around the main actor's centre.
        scene.setOrigin(getCentre(actor).x, getCentre(actor).y);
        scene.addListener(new MyActorGestureListener() {
            private float originScale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The scale at touch-down is the base for the whole pinch.
                originScale = scene.getScaleX();
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                // scale is the base times distance / initialDistance, clamped to [modWidth /
                // width, 1]. Starting at 1 and pinching from 300 to 150 gives 0.5; pinching
                // further stays at the lower limit.
                scale = originScale * (distance / initialDistance);
                if (scale < modWidth / MainGame.width) {
                    scale = modWidth / MainGame.width;
                }
                if (scale > 1) {
                    scale = 1;
                }
                scene.setScale(scale);
                curSize.set(scene.getWidth(), scene.getHeight());
            }
        });
    }

    private void level_72() {
        Log.d(TAG, "initUi level_72");

        // Indexes 0 to 9 are digit keys, 10 Erase, 11 OK, 12 the cursor and 13 the number box.
        final String[] name = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Erase", "OK", "juxing_4", "yuanjiaojuxing_4"};

        // Three ticks shown on success: two over keys 8 and 9 in the level, the third in the UI
        // layer beside curLevel, scaled 1.5 about its centre.
        final Image[] images = new Image[3];
        for (int i = 0; i < images.length; i++) {
            images[i] = new Image(asset.rightRegion);
            images[i].setVisible(false);
        }
        addActor(images[0]);
        addActor(images[1]);

        gameScreen.addUiActor(images[2], "rights");

        images[0].setPosition(findActor("8").getX(Align.center), findActor("8").getY(Align.center), Align.center);
        images[1].setPosition(findActor("9").getX(Align.center), findActor("9").getY(Align.center), Align.center);
        float curLevelY = getCentre(findUiActor("curLevel")).y + gameScreen.viewport.getYmore();
        images[2].setPosition(425 + game.getViewport().getXmore() - 20, curLevelY + game.getViewport().getYmore() - 60);
        images[2].setOrigin(Align.center);
        images[2].setScale(1.5f);

        final Actor cursor = findActor(name[12]);
        Actor numberBox = findActor(name[13]);

        Actor title = findUiActor("title");
        title.setY(title.getY() + 10);

        setCursor(cursor, true);

        final Label numberLabel = new Label("", numStyle);
        // Typed digits appear left-aligned, inset 50 from the box's left edge.
        numberLabel.setBounds(numberBox.getX() + 50, numberBox.getY(), numberBox.getWidth() - 50, numberBox.getHeight());
        numberLabel.setAlignment(Align.left);
        numberLabel.setWrap(true);
        numberLabel.setFontScale(0.6f);
        numberLabel.setTouchable(Touchable.disabled);
        addActor(numberLabel, "curNum");

        // Keys 0 to 11 get a caption with their own name, sized 44.874 for digits and 37.3 for
        // Erase and OK.
        for (int i = 0; i < name.length - 2; i++) {
            Actor actor = findActor(name[i]);
            getLable(0, 0, actor, i != 10 && i != 11 ? 44.874f : 37.3f, name[i], Align.center).setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }
        final Vector2 vector2 = new Vector2(cursor.getX(), cursor.getY());

        for (int i = 0; i < name.length; i++) {
            final int curClikIndex = i;
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor actor1;
                    if (curClikIndex < 10) {
                        actor1 = findActor(name[curClikIndex]);
                        // Up to 11 digits are kept; each moves the cursor half its width further
                        // from its start, so after 3 digits it sits 1.5 cursor widths along.
                        // Further presses leave the text as it is.
                        if (countN < 11) {
                            numText += curClikIndex;
                            countN++;
                            cursor.setPosition(vector2.x + cursor.getWidth() * 0.5f * countN, cursor.getY());
                        }
                        numberLabel.setText(numText);
                    } else {
                        // Erase empties the text, resets the count and puts the cursor back at its
                        // start.
                        if (curClikIndex == 10) {
                            actor1 = findActor(name[10]);
                            numText = "";
                            countN = 0;
                            numberLabel.setText("");
                            cursor.setPosition(vector2.x, vector2.y);
                        } else {
                            // Every other key, including the cursor and box at 12 and 13, takes
                            // this branch: "89" passes and shows all three ticks, anything else
                            // fails on the pressed actor.
                            actor1 = findActor(name[11]);
                            if (numText.equals("89")) {
                                customPass(1);
                                for (int j = 0; j < images.length; j++) {
                                    images[j].setVisible(true);
                                }
                            } else {
                                disPass(actor);
                            }
                        }
                    }
                    actor1.setTouchable(Touchable.enabled);
                }
            });
        }
    }

    private void level_73() {
        Log.d(TAG, "initUi level_73");


        // Going by their handlers, indexes 0 to 3 are the move-back, move-forward, jump and fire
        // buttons; 5 is the obstacle, 6 the bullet template, 7 and 8 the two facing images, 9 the
        // goal, 11 the floor and 12 the left wall.
        String[] name = {"xingzhuang_3", "xingzhuang_3_kaobei", "a", "b", "trap", "zhangaiwu", "zidan", "left", "right", "hose", "zhangaiwu", "tuceng_22", "Panel_1"};

        final Image rightPer = (Image) findActor(name[7]);
        final Image leftPer = (Image) findActor(name[8]);
        leftPer.setVisible(false);
        final Actor chimneyActor = findActor(name[9]);
        Image zidanI = (Image) findActor(name[6]);
        zidanI.setVisible(false);
        final Drawable zidanD = zidanI.getDrawable();
        final Actor zhangaiwuActor = findActor(name[5]);
        // Invisible standing area over the obstacle's top half, inset 5 on each side and 6 from
        // the top; jumpAbove tests the player against it.
        final Actor zbg = new Actor();
        zbg.setBounds(zhangaiwuActor.getX() + 5, zhangaiwuActor.getY() + zhangaiwuActor.getHeight() / 2, zhangaiwuActor.getWidth() - 10, zhangaiwuActor.getHeight() / 2 - 6);
        addActor(zbg);

        final Actor leftWall = findActor(name[12]);
        // The player is a MyImage converted from name[7].
        final MyImage myImage = new MyImage().convertType(findActor(name[7]), scene);
        final Actor floor = findActor(name[11]);
        isPass = false;
        flage = false;
        status = true;
        Constant.PLAY_ANIMATION = true;
        final Actor title = findUiActor("title");

        // The UI title becomes a draggable platform: 60% of its width, 40 high, re-centred
        // horizontally.
        title.setSize(title.getWidth() * 0.6f, 40);
        title.setPosition(game.getViewport().getWorldWidth() / 2 - title.getWidth() / 2 + gameScreen.viewport.getModX(), title.getY());
        title.setTouchable(Touchable.enabled);

        // ty mirrors the title in the level's coordinates, offset by getModX + 10 and getYmore -
        // 10 and 40 narrower; the player stands on ty, not on the title itself.
        final Actor ty = new Actor();
        ty.setBounds(title.getX() + game.getViewport().getModX() + 10, title.getY() + gameScreen.viewport.getYmore() - 10, title.getWidth() - 40, title.getHeight());
        ty.setTouchable(Touchable.disabled);
        ty.toBack();
        addActor(ty);
        // Falling below afterY, 100 under the floor, fails the level.
        final float afterY = floor.getY() - 100;
        final Vector2 pos = new Vector2();
        title.addListener(new MyActorGestureListener() {
            Vector2 v1 = new Vector2();
            Vector2 v2 = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                // Points are kept in the title's parent coordinates because the title itself moves
                // during the drag, which would shift its local coordinates.
                v1.set(x, y);
                title.localToParentCoordinates(v1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float dx, float dy) {
                v2.set(x, y);
                title.localToParentCoordinates(v2);
                // While the player stands on ty and ty's top is still at or above afterY, the
                // player rides with it vertically, except that touching the floor within 3 pins it
                // 5 below the floor's top.
                if (jumpAbove(myImage, ty) && ty.getY() + ty.getHeight() >= afterY) {
                    if (Collision.isCollision(myImage, floor, 3)) {
                        myImage.setY(floor.getY() + floor.getHeight() - 5);
                    } else {
                        myImage.setY(myImage.getY() + v2.y - v1.y);
                    }
                }
                // Title and ty move by the same delta, and v1 becomes v2 so each pan applies only
                // the new movement.
                title.setPosition(title.getX() + v2.x - v1.x, title.getY() + v2.y - v1.y);
                ty.setPosition(ty.getX() + v2.x - v1.x, ty.getY() + v2.y - v1.y);
                v1.set(v2);
            }
        });


        isFind = false;

        forward = true;
        final Vector2 obstacleCentre = new Vector2();
        myImage.toFront();
        Action action = new Action() {
            float px = 0;

            @Override
            public boolean act(float delta) {
                // Fell out: fail, restart after 1 s and stop this action.
                if (myImage.getY() < afterY) {
                    disPass(myImage);
                    addDelay(1f, new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    });
                    return true;
                }

                // Walking moves 2.5 per frame in the facing direction, staying between 0 and
                // MainGame.width.
                if (buttonClick) {
                    px = myImage.getX();
                    if (forward) {
                        if (myImage.getX() + myImage.getWidth() < MainGame.width) {
                            myImage.setX(px += 2.5f);
                        }
                    } else if (myImage.getX() > 0) {
                        myImage.setX(px -= 2.5f);
                    }
                }
                // When the player is below the obstacle's bottom, past its centre and not yet past
                // its right edge, and has not come over its top (flage), the obstacle drops 10 per
                // frame.
                if (!flage && myImage.getY() < zhangaiwuActor.getY() && getCentre(myImage).x > getCentre(zhangaiwuActor, obstacleCentre).x && myImage.getX() < zhangaiwuActor.getX() + zhangaiwuActor.getWidth()) {
                    zhangaiwuActor.setY(zhangaiwuActor.getY() - 10);
                }
                // Touching the obstacle within 20 fails, tested in either argument order depending
                // on isPass. Clearing myImage's actions also removes this per-frame action, so
                // play stops; after 0.3 s the fail mark goes on the right side when the obstacle's
                // bottom is below the player's top less 30, otherwise on top, and 1 s later the
                // level restarts.
                if ((!isPass && Collision.isCollision(zhangaiwuActor, myImage, 20)) || (isPass && Collision.isCollision(myImage, zhangaiwuActor, 20))) {
                    myImage.clearActions();
                    myImage.addAction(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            if (zhangaiwuActor.getY() < myImage.getY() + myImage.getHeight() - 30) {
                                disPass(myImage.getX() + myImage.getWidth() - 20, getCentre(myImage).y);
                            } else {
                                disPass(getCentre(myImage).x + 20, myImage.getY() + myImage.getHeight());
                            }
                        }
                    })), Actions.delay(1), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    })));
                }


                boolean offTitle = !jumpAbove(myImage, ty);   // not standing on the title platform
                boolean offObstacle = !jumpAbove(myImage, zbg); // not standing on the obstacle
                boolean awayFromChimney = !Collision.isCollision(myImage, chimneyActor, chimneyActor.getHeight() / 4); // not at the chimney
                // Above the floor the player falls 3 per frame while walking and 5 when not; past
                // the floor's right edge, with a 28 inset, it falls 3 and jump is set so no jump
                // can start during that fall.
                if (offTitle && offObstacle && awayFromChimney) {
                    if (myImage.getY() > floor.getY() + floor.getHeight()) {
                        if (buttonClick) {
                            myImage.setY(myImage.getY() - 3);
                        } else {
                            myImage.setY(myImage.getY() - 5);
                        }
                    } else if (myImage.getX() + 28 >= floor.getX() + floor.getWidth()) {
                        myImage.setY(myImage.getY() - 3);
                        jump = true;
                    }

                }

                // At or below floor level the left wall is tested with margin 1, or 5 within 30 of
                // afterY; touching it pushes the player 5 right and stops walking.
                if (myImage.getY() <= floor.getY() + floor.getHeight() ) {
                    countN = 1;
                    if (myImage.getY() < afterY + 30) {
                        countN = 5;
                    }
                    if (Collision.isCollision(myImage, leftWall, countN)) {
                        myImage.setX(myImage.getX() + 5);
                        buttonClick = false;
                    }
                }
                if (myImage.getY() > floor.getY() + floor.getHeight()) {
                    status = true;
                }


                // Reaching the goal within 20 passes once.
                if (!isFind && Collision.isCollision(myImage, chimneyActor, 20)) {
                    isFind = true;
                    customPass(chimneyActor);
                }

                // isPass tracks whether ty's bottom lies between the floor's bottom and the
                // obstacle's bottom; the obstacle test above reads it on the next frame.
                if (ty.getY() > floor.getY() && ty.getY() < zhangaiwuActor.getY()) {
                    isPass = true;
                } else {
                    isPass = false;
                }

                // flage is set once the player is above the obstacle's top and cleared once it is
                // past the obstacle's right edge, so the obstacle doesn't drop on a player who
                // came over it.
                if (myImage.getY() > zhangaiwuActor.getY() + zhangaiwuActor.getHeight()) {
                    flage = true;
                }
                if (flage && myImage.getX() > zhangaiwuActor.getX() + zhangaiwuActor.getWidth()) {
                    flage = false;
                }

                return false;
            }
        };
        myImage.addAction(action);


        // Invisible bullet emitter: a forever loop calls getBulles every 0.3 s in the facing
        // direction, switched on and off with setActEnable by the fire button.
        final MyImage zd = new MyImage(zidanD);
        zd.setActEnable(false);
        zd.getColor().a = 0;
        addActor(zd);
        zd.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                getBulles(myImage, zidanD, forward);
            }
        }), Actions.delay(0.3f))));

        final Vector2 oriPos = new Vector2(myImage.getX(), myImage.getY());
        for (int i = 0; i < 4; i++) {
            // Each button is converted to a MyImage with the 1.6 and 2.0 arguments and turns grey
            // while pressed.
            final MyImage actor1 = new MyImage(1.6f, 2.0f).convertType(findActor(name[i]), scene);
            actor1.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor1.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1f);
                    // Presses do nothing further unless status is set.
                    if (!status) return;
                    if (curClikIndex == 3) {
                        // The fire button fires one round at once, then enables the 0.3 s emitter
                        // until release.
                        getBulles(myImage, zidanD, forward);
                    }
                    oriPos.x = myImage.getX();
                    if (curClikIndex == 0) {
                        forward = false;
                        buttonClick = true;
                        myImage.setDrawable(leftPer.getDrawable());
                    } else if (curClikIndex == 1) {
                        forward = true;
                        buttonClick = true;
                        myImage.setDrawable(rightPer.getDrawable());
                    } else if (curClikIndex == 2 && !jump) {
                        jump = true;
                        myImage.addAction(
                                Actions.sequence(
                                        Actions.moveBy(
                                                0,
                                                340,
                                                0.3f,
                                                Interpolation.smooth), Actions.delay(0.9f), Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        jump = false;
                                                    }
                                                })));
                    } else if (curClikIndex == 3) {
                        zd.setActEnable(true);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x,
                                    float y, int pointer, int button) {
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    // Any release stops the emitter; the walk buttons also stop walking.
                    zd.setActEnable(false);
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        buttonClick = false;
                    }
                }
            });
        }

    }

    /**
     * True when actor1 stands on actor2: they overlap horizontally with actor1 inset 28 on each
     * side, and actor1's bottom is above actor2's top by less than 6. With actor2's top at 500,
     * actor1's y must lie strictly between 500 and 506.
     */
    public boolean jumpAbove(Actor actor1, Actor actor2) {
        return actor1.getX() + 28 < actor2.getX() + actor2.getWidth()
                && actor2.getX() < actor1.getX() + actor1.getWidth() - 28
                && actor1.getY() > actor2.getY() + actor2.getHeight()
                && actor1.getY() < actor2.getY() + actor2.getHeight() + 6;
    }

    private void level_74() {
        Log.d(TAG, "initUi level_74");

        // Index 0 is the input box, 1 its hint, 2 OK and 3 the picture that spine animation 25
        // replaces on success.
        final String name[] = {"yuanjiaojuxing_2", "enter__", "ok", "tuceng_20"};
        final Actor frontActor = findActor("tuceng_20");
        // Animation 25 sits in a group scaled 0.79, offset 45 right of and 50 above the picture.
        MySpineActor ani = game.animationManager.createSpineActor(25);
        Group group = new Group();
        addActor(group);
        group.addActor(ani);
        group.setScale(0.79f);
        ani.setVisible(false);
        group.setPosition(frontActor.getX() + 45, frontActor.getY() + 50);
        for (int i = 0; i < name.length; i++) {
            final Actor item = scene.findActor(name[i]);
            item.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            item.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    if (Constant.LOCKON) return;
                    // Box or hint: open the platform input method, hide the hint and show the
                    // typed text centred in the box.
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        PlatformManager.instance.inputMethod();
                        findActor(name[1]).setVisible(false);
                        getInputText(findActor(name[0]), Align.center);
                    } else if (curClikIndex == 2) {
                        // OK passes only on "319", hiding the picture and playing the animation
                        // once; otherwise the text is cleared and the level fails.
                        if (Constant.INPUT_TEXT.equals("319")) {
                            customPass(item, 1.8f);
                            frontActor.setVisible(false);
                            ani.setVisible(true);
                            ani.setAnimation("animation", false);
                        } else {
                            Constant.INPUT_TEXT = "";
                            setInputText();
                            disPass(item);
                        }
                    } else {
                        // Tapping the picture fails and brings the hint back.
                        disPass(item);
                        findActor(name[1]).setVisible(true);
                    }
                }
            });
        }
    }

    private void level_75() {
        Log.d(TAG, "initUi level_75");

        // Index 1 is the button that can pass and 2 the part that rises; the listener loop below
        // covers indexes 0 and 1 only.
        final String name[] = {"zu_3", "xingzhuang_23", "yuanjiaojuxing_658_kao"};
        final Actor kouActor = findActor(name[2]);
        Constant.PLAY_ANIMATION = true;
        final Vector2 vector2 = new Vector2(kouActor.getX(), kouActor.getY());
        MyImage myImage = new MyImage(((Image) kouActor).getDrawable());
        // Invisible MyImage that only carries the rising loop, switched with setActEnable by long
        // press and release.
        myImage.getColor().a = 0;
        addActor(myImage, "flage");
        myImage.setActEnable(false);
        myImage.addAction(
                Actions.forever(
                        Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                // Every 0.2 s the part rises 4 until it is more than an eighth of
                                // its height above its start; a 64-high part stops after three
                                // steps, at 12.
                                if (kouActor.getY() - vector2.y > kouActor.getHeight() / 8) {
                                    myImage.setActEnable(false);
                                } else {
                                    kouActor.setPosition(kouActor.getX(), kouActor.getY() + 4);
                                }
                            }
                        }))));

        for (int i = 0; i < name.length - 1; i++) {
            final Actor item = findActor(name[i]);
            item.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            final Vector2 pos = new Vector2();
            // Gesture listener built with (20, 0.4f, 1, 0.15f); setEnableLongPress is overridden
            // to pass true whatever it is given.
            item.addListener(new MyActorGestureListener(20, 0.4f, 1, 0.15f) {

                @Override
                public void setEnableLongPress(boolean longPress) {
                    super.setEnableLongPress(true);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    myImage.setActEnable(false);
                    // Releasing index 1 passes once the part has risen more than a sixteenth of
                    // its height (4 for a 64-high part, reached after two steps); any other
                    // release fails.
                    if (curClikIndex == 1 && (kouActor.getY() - vector2.y) > kouActor.getHeight() / 16) {
                        customPass(findActor(name[1]));
                    } else {
                        if (curClikIndex == 1) {
                            pos.set(kouActor.getX(), kouActor.getY());
                        }
                        disPass(item);
                    }
                }

                @Override
                public boolean longPress(Actor actor, float x, float y) {
                    myImage.setActEnable(true);
                    return super.longPress(actor, x, y);
                }
            });
        }
        // Index 0's listeners are replaced with a button that asks the platform for a rewarded
        // video.
        Actor actor = findActor(name[0]);
        actor.clearListeners();
        addButtonListener(actor, new Runnable() {
            @Override
            public void run() {
                PlatformManager.instance.showRewardedVideoAds();
            }
        });

    }

    private void level_76() {
        Log.d(TAG, "initUi level_76");

        String[] name = {"start", "stop", "yuanjiaojuxing_2", "tuceng_17", "tuceng_16"};

        // Delay before each of the 12 pointer steps: 0.5 s, except 0.2 s at step 5.
        final float time[] = new float[12];
        for (int i = 0; i < time.length; i++) {
            time[i] = 0.5f;
        }
        time[5] = 0.2f;

        countN = 0;
        findActor(name[1]).setVisible(false);


        final Actor palActor = findActor(name[3]);
        // Pointer converted to MyImage, starting at -134 degrees.
        final MyImage zhizhen = new MyImage().convertType(palActor, scene);
        zhizhen.setRotation(-134);
        zhizhen.setActEnable(false);

        startGame = false;

        // Runs every frame after an initial 0.2 s, and isAdd lets only one step be scheduled at a
        // time. Each step waits time[countN], turns the pointer 30 degrees clockwise, advances
        // countN through 0 to 11 and clears isAdd for the next.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (!isAdd) {
                    zhizhen.clearActions();
                    zhizhen.addAction(Actions.sequence(Actions.delay(time[countN]), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Rotation is put back to -134 once it reaches -3014, which is 96
                            // steps of 30, before the step is applied.
                            if (zhizhen.getRotation() <= -3014) {
                                zhizhen.setRotation(-134);
                            }
                            zhizhen.setRotation(zhizhen.getRotation() - 30);
                            if (countN >= 11) {
                                countN = 0;
                            } else {
                                countN++;
                            }
                            isAdd = false;
                            Log.d(TAG, "旋转度数为: " + zhizhen.getRotation() + " " + time[countN] + " countN:" + countN);
                        }
                    })));
                    isAdd = true;
                }
            }
        };
        timer.clearActions();
        timer.addAction(Actions.delay(0.2f, Actions.forever(Actions.run(runnable))));

        final Image stop = (Image) findActor(name[1]);
        final Image start = (Image) findActor(name[0]);
        final MyImage ks = new MyImage().convertType(start, scene);
        ks.setTouchable(Touchable.disabled);
        // The button toggles the pointer with setActEnable and swaps the shown image between start
        // and stop, resizing to match. Pressing while countN is 5, the short 0.2 s step, passes.
        addButtonListener(findActor(name[2]), new Runnable() {
            @Override
            public void run() {
                if (!zhizhen.getActEnable()) {
                    zhizhen.setActEnable(true);
                    ks.setBounds(stop.getX(), stop.getY(), stop.getWidth(), stop.getHeight());
                    ks.setDrawable(stop.getDrawable());
                    startGame = true;
                } else {
                    zhizhen.setActEnable(false);
                    ks.setBounds(start.getX(), start.getY(), start.getWidth(), start.getHeight());
                    ks.setDrawable(start.getDrawable());
                    startGame = false;
                }
                if (countN == 5) {
                    customPass(stop);
                }
            }
        });

    }


    private void level_77() {
        Log.d(TAG, "initUi level_77");

        // Four answers; index 2, "92", is the right one.
        String[] name = {"87", "90", "92", "100"};

        Actor actor = findActor("10cm");
        MySpineActor aniactor = game.animationManager.createSpineActor(26);
        addActor(aniactor);
        aniactor.setVisible(false);

        aniactor.setPosition(actor.getX(), actor.getY());
        isAddScale = true;

        for (int i = 0; i < name.length; i++) {
            final int curClikIndex = i;
            final Actor actor1 = findActor(name[i]);
            actor1.setTouchable(Touchable.enabled);
            actor1.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) return;
                    // Right answer: hide all four, pass on it with 3.5 and play animation 26 at
                    // the "10cm" actor's position. Any other answer fails.
                    if (curClikIndex == 2) {
                        for (int j = 0; j < name.length; j++) {
                            findActor(name[j]).setVisible(false);
                        }
                        customPass(actor1, 3.5f);
                        aniactor.setAnimation("animation", false);
                        aniactor.setVisible(true);
                    } else {
                        disPass(actor1);
                    }
                }
            });
        }
    }

    private void level_78() {
        Log.d(TAG, "initUi level_78");

        // Indexes 0 to 3 become draggable images; 4 to 7 are hidden and supply the drawable each
        // one changes to, at its index plus 4.
        final String[] name = {"zu_80", "zu_81", "zu_79", "zu_83", "tuceng_10", "tuceng_12", "tuceng_11", "tuceng_10_kaobei"};
        for (int i = 0; i < name.length; i++) {
            final int curClikIndex = i;
            final Actor actor = findActor(name[i]);

            final Vector2 pos = new Vector2();
            // The first image is converted with (2, 1.3), the rest with (1.3, 1.3).
            Vector2 vector2 = i == 0 ? new Vector2(2, 1.3f) : new Vector2(1.3f, 1.3f);

            final MyImage img = new MyImage(vector2).convertType(actor, scene);

            if (i > 3) {
                img.setVisible(false);
            }
            img.setTouchable(Touchable.enabled);

            img.addListener(new MyActorGestureListener() {
                float offsetX, offsetY, distance;
                int temIndex;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // Tapping the fourth image passes only after the first and fourth have both
                    // been dragged; any other tap fails.
                    if (curClikIndex == 3 && ispan[0] && ispan[1]) {
                        customPass(actor);
                    } else {
                        disPass(img);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex + "当前的name: " + actor.getName());
                    // A drag farther than half the image's width from the touch-down point, in x
                    // or y, swaps the image; a 100-wide image changes after 50. Dragging the first
                    // or fourth also sets its ispan flag. The image itself does not move.
                    offsetX = Math.abs(x - pos.x);
                    offsetY = Math.abs(y - pos.y);

                    distance = img.getWidth() / 2;
                    if (offsetX > distance || offsetY > distance) {
                        temIndex = curClikIndex;
                        if (curClikIndex == 0) {
                            temIndex = 4;
                            ispan[0] = true;
                        } else if (curClikIndex == 1) {
                            temIndex = 5;
                        } else if (curClikIndex == 2) {
                            temIndex = 6;
                        } else if (curClikIndex == 3) {
                            temIndex = 7;
                            ispan[1] = true;
                        }
                        img.setDrawable(((Image) findActor(name[temIndex])).getDrawable());
                    }
                }
            });
        }
    }

    private void level_79() {
        Log.d(TAG, "initUi level_79");
        String[] name = {"tuceng_4", "tuceng_5"};
        // Tapping either actor directly fails at the touch point.
        for (int i = 0; i < name.length; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(actor.getX() + x, actor.getY() + y);
                }
            });
        }


        final Actor actor = findActor(name[0]);
        final Vector2 vector = new Vector2(getCentre(actor).x, getCentre(actor).y);

        // Invisible square, twice the actor's height on a side and centred on it, added after the
        // actors so it takes the touches over them and turns the actor.
        final Actor bg = new Actor();
        bg.setSize(actor.getHeight() * 2, actor.getHeight() * 2);
        bg.setPosition(getCentre(actor).x - bg.getWidth() / 2, getCentre(actor).y - bg.getHeight() / 2);
        addActor(bg, "actorBg");
        bg.setTouchable(Touchable.enabled);
        bg.setOrigin(vector.x, vector.y);
        bg.addListener(new ClickListener() {
            Vector2 pos = new Vector2();
            float angle;
            Vector2 v1, v2;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                isPass = true;
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                // v1 - v2 reduces to the current point minus the touch-down point, so angle is the
                // drag direction in degrees from 0 to 360, counter-clockwise from +x, and the
                // actor is rotated to it.
                v1 = new Vector2(vector).sub(pos);
                v2 = new Vector2(vector).sub(x, y);
                angle = v1.sub(v2).angle();

                actor.setRotation(angle);
                super.touchDragged(event, x, y, pointer);
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Passes for a roughly vertical drag, up (70 to 105) or down (255 to 285); a drag
                // to the right gives 0 and fails.
                if ((angle > 255 && angle < 285) || (angle > 70 && angle < 105)) customPass(actor);
                else disPass(actor.getX() + x, actor.getY() + y);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    private void level_80() {
        Var.ADS_Num = 0;
        Log.d(TAG, "initUi level_80");

        String[] name = {"yuanjiaojuxing_1", "tuoyuan_1", "tuceng_39", "tuceng_37", "tuceng_38", "tuceng_40"};

        // Box2D data path set before the JSON and images are loaded.
        Constant.CUR_BOX2D_PATH = "level_61_80/level_80/";

        WorldData worldData = JsonLoader.load("level_80.json");
        JsonLoader.loadImages(worldData, (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_61_80/level_80.plist"));
        // World built with the JSON gravity and sleeping turned off.
        world = new World(worldData.getGravity(), false);
        boxLoader = new Box2dLoader();
        boxLoader.load(world, worldData, new Vector2(0, 0), 0);
        // Bodies keep load order: index 2 is the small ball, and index 5 stays static when the
        // others start.
        bodies.addAll(boxLoader.getBodies());
        loadImages(worldData);

        Constant.PAUSE_WORLD = false;


        // Solver iteration counts copied from the JSON into the inherited fields.
        velocityIterations = worldData.velocityIterations;
        positionIterations = worldData.positionIterations;

        // Every body except the small ball is static until the first touch.
        for (int i = 0; i < bodies.size; i++) {
            if (i != 2) {
                bodies.get(i).setType(BodyDef.BodyType.StaticBody);
            }
        }

        final Body samllBall = bodies.get(2);
        final MyImage centreBall = new MyImage(2f, 2f).convertType(findActor(name[5]), scene);
        final Actor frame = findActor(name[0]);


        // The ball image is scaled 1.1 and nudged 6 right and 0.2 of its height down.
        centreBall.setScale(1.1f);
        centreBall.setPosition(centreBall.getX() + 6, centreBall.getY() - centreBall.getHeight() * 0.2f);

        // Time label, the screen width less 20, placed above the ball by half the frame's height
        // plus half its own height; it starts as 00:15:00.
        Label label = FontManage.Instance().getLabel(0, 0, "00:15:00");
        label.setFontScale(0.5694444f, 0.5694444f);
        label.setSize(MainGame.width - 20, 60);
        label.setPosition(0, getCentre(centreBall).y + frame.getHeight() / 2 + label.getHeight() / 2);
        label.setAlignment(Align.center);
        label.setTouchable(Touchable.disabled);
        label.setWrap(true);
        addActor(label, "timeLabel");
        label.toFront();

        // Looping tap hint on the ball, hidden at the first touch.
        MySpineGroup fingerTapID = gameScreen.animationManager.createSpineGroup(3);
        fingerTapID.setPosition(getCentre(centreBall).x, getCentre(centreBall).y);
        fingerTapID.setAnimation("3", true);
        addActor(fingerTapID, "faskClick");

        boxCheck = true;
        isPass = false;
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                // Any contact involving the small ball fails once and restarts the screen after
                // 0.3 s; isPass latches it.
                if (contact.getFixtureA().getBody() == samllBall || contact.getFixtureB().getBody() == samllBall) {
                    if (!isPass) {
                        isPass = true;
                        disPass(centreBall);
                        Actor actor = new Actor();
                        addActor(actor);
                        actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        })));
                    }
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold manifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse contactImpulse) {

            }

            // The particle callbacks are left empty; only beginContact reacts.
            public void beginParticleContact(ParticleSystem particleSystem, ParticleContact particleContact) {

            }

            public void endParticleBodyContact(Fixture fixture, ParticleSystem particleSystem, int i) {

            }

            public void beginParticleBodyContact(ParticleSystem particleSystem, ParticleBodyContact particleBodyContact) {

            }

            public void endParticleContact(ParticleSystem particleSystem, int i, int i1) {

            }
        });

        reTotalTime = 0;
        Gdx.app.log("yxk", seconds + "");

        MyImage timeAction = new MyImage();
        addActor(timeAction);
        timeAction.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // No counting while Constant.PAUSE_WORLD is set.
                if (Constant.PAUSE_WORLD) return false;
                if (isStart) {
                    totalTime = (System.currentTimeMillis() - currentTime) / 10 + reTotalTime;
                    remainTime = seconds - totalTime / 100;
                    remainMsTime = 99 - totalTime % 100;

                    label.setText(String.format("%02d:%02d:%02d", 0, remainTime, remainMsTime));
                    // Surviving to zero shows 00:00:00, passes, freezes every body as static and
                    // ends this action.
                    if (remainTime <= 0) {
                        label.setText(String.format("%02d:%02d:%02d", 0, 0, 0));
                        customPass(centreBall);
                        for (Body body : bodies) {
                            body.setType(BodyDef.BodyType.StaticBody);
                        }
                        return true;
                    }
                }
                return false;
            }
        });


        for (int i = 0; i < name.length; i++) {
            // Indexes 0 and 5 both reach this branch, each adding a listener to the ball image,
            // and the isStart check keeps the start-up block to the first that runs. Index 0, the
            // frame, becomes fully transparent; indexes 1 to 4 are hidden.
            if (i == 0 || i == 5) {
                if (i == 0) {
                    findActor(name[i]).getColor().a = 0;
                }
                centreBall.setTouchable(Touchable.enabled);
                final Vector2 pos = new Vector2();
                centreBall.addListener(new ClickListener() {
                    float posX;
                    float posY;

                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {

                        fingerTapID.setVisible(false);
                        // First touch: wake the ball, make every body except 2 and 5 dynamic,
                        // start the clock and schedule ten one-second nudges.
                        if (!isStart) {
                            samllBall.setAwake(true);
                            for (int j = 0; j < bodies.size; j++) {
                                if (j != 2 && j != 5) {
                                    bodies.get(j).setType(BodyDef.BodyType.DynamicBody);
                                }
                            }
                            isStart = true;

                            timer.clearActions();
                            timer.addAction(
                                    Actions.repeat(10,
                                            Actions.sequence(
                                                    Actions.delay(1),
                                                    Actions.run(
                                                            new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Vector2 vector2 = new Vector2();

                                                                    // Each nudge adds either (-0.1, +0.7) or (+0.7,
                                                                    // -0.1) to every body's velocity with even odds and
                                                                    // raises its first fixture's restitution by 0.03, so
                                                                    // after ten ticks restitution is 0.3 higher.
                                                                    for (Body body : bodies) {
                                                                        vector2.set(body.getLinearVelocity());
                                                                        boolean flag = MathUtils.random() > 0.5f ? true : false;
                                                                        if (flag) {
                                                                            vector2.x -= 0.1f;
                                                                            vector2.y += 0.7f;
                                                                        } else {
                                                                            vector2.x += 0.7f;
                                                                            vector2.y -= 0.1f;

                                                                        }
                                                                        body.setLinearVelocity(vector2);
                                                                        float restitution = body.getFixtureList().get(0).getRestitution();
                                                                        body.getFixtureList().get(0).setRestitution(restitution + 0.03f);
                                                                    }

                                                                }
                                                            }
                                                    )
                                            )
                                    )
                            );
                            currentTime = System.currentTimeMillis();
                        }
                        // Returning true keeps the drag and release events coming to this
                        // listener.
                        return true;
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Releasing the ball makes its body static.
                        samllBall.setType(BodyDef.BodyType.StaticBody);
                    }

                    @Override
                    public void touchDragged(InputEvent event, float x, float y, int pointer) {
                        // pos stays at (0, 0), so this puts the image's centre under the finger.
                        posX = (x - pos.x) + centreBall.getX() - centreBall.getWidth() / 2;
                        posY = (y - pos.y) + centreBall.getY() - centreBall.getHeight() / 2;
                        centreBall.setPosition(posX, posY);

                        // The body follows the image at 80 pixels per metre, offset by 0.75 of the
                        // width and 1.18 of the height; an image at x = 400 that is 80 wide puts
                        // the body at (400 - 60) / 80 = 4.25.
                        samllBall.setTransform((posX - centreBall.getWidth() * 0.75f) / 80f, (posY - centreBall.getHeight() * 1.18f) / 80f, 0);
                    }
                });
            } else {
                findActor(name[i]).setVisible(false);
            }
        }

    }
}
