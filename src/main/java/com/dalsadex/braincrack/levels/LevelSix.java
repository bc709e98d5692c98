/*
 * Wires up the puzzle logic for levels 101 to 120 on top of LevelManager. Most level methods look
 * up actors of the loaded scene by name and attach click, gesture, spine-animation or timed
 * listeners. They then decide the outcome with customPass on success or disPass on failure. They
 * share inherited state such as isPass and countN, plus fields of this class that only single
 * levels use, like the sun and ice actors of level 114 or the digit images of level 115. upVoice
 * and showTime read fields that level_114 and level_115 fill in, so those setups must run first.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import java.util.Arrays;

public class LevelSix extends LevelManager {
    /**
     * Bottom-left corner of the hit area being dragged in level 102, captured on touchDown so that
     * a wrong drop can snap the piece back there.
     */
    private Vector2 originPos = new Vector2();

    /**
     * True only while the actor at index 1 of level 104 is held down; the repeated check treats a
     * held piece on the detection zone differently from one left lying there.
     */
    private boolean isPress = false;
    /**
     * Set when the level 104 mouse grabs the cheese; the animation3 completion handler fails and
     * restarts the level only while this is true, so a retreat without a grab just resets countN.
     */
    private boolean contact = false;
    float angle;
    /**
     * Level 114 ice stages, indexed 0 and 1 for the White1 and White2 sets and 2 for Brown1:
     * trueice is shown at start, icehalf replaces it 0.5 s after the sun finishes rising, and
     * icetotal replaces that at 1 s.
     */
    Actor[] icehalf = new Actor[3];
    Actor[] icetotal = new Actor[3];
    Actor[] trueice = new Actor[3];
    Actor sun;
    /**
     * Sun offset per voice step in level 114: upVoice places the sun at sunStartPosition plus
     * disdelta times tep, so after three steps it sits (-210, 180) from the start and after the
     * fifth and last step (-350, 300).
     */
    Vector2 sunStartPosition = new Vector2();
    Vector2 disdelta = new Vector2(-70, 60);
    boolean isSunRisen = false;
    /**
     * Number of sun steps taken in level 114; reset to 0 by level_114 and stopped at 5 by upVoice.
     */
    int tep;
    /**
     * Target outline that the last released candidate piece in level 102 was matched against.
     */
    private Actor targetActor;
    /**
     * Set in level 108 once club2 has been dropped onto red, which reveals the spade.
     */
    boolean isspadeShow;

    public LevelSix(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * Answer-entry puzzle: tapping the text box or its hint opens the platform input method and
     * shows the typed text centred in the box, and the OK button compares Constant.INPUT_TEXT with
     * "1".
     */
    public void level_101() {
        Log.d(TAG, "initUi level_101");
        final String[] name = {"yuanjiaojuxing_2", "enter__", "ok",};

        // Stops at name.length - 1 so only the box and the hint get the input listener; "ok" gets
        // its own handler below.
        for (int i = 0; i < name.length - 1; i++) {
            Actor actor = scene.findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    //文字输入
                    PlatformManager.instance.inputMethod();
                    // Hides the hint before the typed text is drawn into the box.
                    findActor(name[1]).setVisible(false);
                    getInputText(findActor(name[0]), Align.center);
                }
            });
        }

        final Actor actor = scene.findActor(name[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (!Constant.INPUT_TEXT.isEmpty() && Constant.INPUT_TEXT.equals("1")) {
                    customPass(actor);
                } else {
                    // A wrong answer is cleared and the empty text redrawn before failing, so the
                    // next try starts from a blank box.
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(actor);
                }
            }
        });
    }

    /**
     * Shape-fitting puzzle with 21 named images: the last three are invisible targets and the
     * first 18 are draggable pieces. Only indices 3, 11 and 12 can be placed; every other piece
     * springs back when released.
     */
    private void level_102() {
        Log.d(TAG, "initUi level_102");
        final String[] name = {"juxing_1", "juxing_1_kaobei", "juxing_1_kaobei_2", "juxing_1_kaobei_3", "juxing_1_kaobei_4", "juxing_1_kaobei_5", "juxing_1_kaobei_6", "juxing_1_kaobei_9", "juxing_1_kaobei_9_1", "juxing_1_kaobei_12", "juxing_1_kaobei_12_1", "juxing_1_kaobei_7", "juxing_1_kaobei_13", "juxing_1_kaobei_10", "juxing_1_kaobei_11", "juxing_1_kaobei_15", "juxing_1_kaobei_8", "juxing_1_kaobei_14",
                "juxing_1_kaobei_12_0", "juxing_1_kaobei_12_1_0", "juxing_1_kaobei_8_0"};

        // correct[k] marks target k as filled. rotateDegrees[countN][k] is how far piece countN (0
        // for index 3, 1 for 11, 2 for 12) must turn to fit target k, so index 11 dropped nearest
        // target 0 turns by -90 degrees.
        final boolean[] correct = new boolean[]{false, false, false};
        final float rotateDegrees[][] = new float[][]{
                {0, 0, 0},
                {-90, 90, 90 - 180},
                {90, -90, 90}
        };

        isPass = false;
        // Records target indices already taken, so two pieces cannot snap into the same outline
        // even before the first one's animation has set correct.
        final BitMap map = new BitMap(name.length);
        final float[] distances = new float[3];
        for (int i = 0; i < name.length; i++) {
            final int curClickIndex = i;//当前点击是第几个图形
            final Vector2 pos = new Vector2();
            final MyImage actor = new MyImage().convertType(findActor(name[i]), scene);
            actor.setOrigin(Align.center);
            // Indices 0 to 17 are pieces; 18 to 20 are targets and are only made transparent in
            // the else branch.
            if (i < name.length - 3) {
                // Each piece gets an invisible hit area three times as thick across its short
                // side. For example, a 200 by 40 piece gets a 200 by 120 area, and the piece is
                // moved to stay centred on it.
                final Actor actorBg = new Actor();
                if (actor.getWidth() > actor.getHeight()) {
                    actorBg.setSize(actor.getWidth(), actor.getHeight() * 3);
                } else {
                    actorBg.setSize(actor.getWidth() * 3, actor.getHeight());
                }
                actorBg.setPosition(getCentre(actor).x - actorBg.getWidth() / 2, getCentre(actor).y - actorBg.getHeight() / 2);
                addActor(actorBg, "actorBg");
                actorBg.setOrigin(Align.center);

                actorBg.setTouchable(Touchable.enabled);
                actorBg.addListener(new MyActorGestureListener() {
                    float offsetX, offsetY, posX, posY;

                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        // A plain tap with no drag counts as a failed attempt.
                        disPass(actor);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Remembers where the hit area started and where in its local space the
                        // finger went down, for the snap-back and the pan offset.
                        originPos.set(actorBg.getX(), actorBg.getY());
                        pos.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if (isPass) {
                            return;
                        }
                        // x and y are local to actorBg, so moving actorBg by their offset from the
                        // touch point keeps that same point under the finger.
                        offsetX = x - pos.x;
                        offsetY = y - pos.y;
                        posX = offsetX + actorBg.getX();
                        posY = offsetY + actorBg.getY();
                        actorBg.setPosition(posX, posY);
                        actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        Log.d(TAG, "curClickIndex: " + curClickIndex);
                        if (isPass) {
                            return;
                        }
                        // Only pieces 3, 11 and 12 are candidates; countN records which of them is
                        // being placed.
                        if (curClickIndex == 3 || curClickIndex == 11 || curClickIndex == 12) {
                            if (curClickIndex == 3) {//0
                                countN = 0;
                            } else if (curClickIndex == 11) {//1
                                countN = 1;
                            } else {//2
                                countN = 2;
                            }
                            for (int i = 0; i < 3; i++) {
                                // Measures the piece's centre against each target's centre and
                                // picks the nearest. Ties keep the lower index, because only a
                                // strictly smaller distance replaces the minimum.
                                distances[i] = getPointDistance(getCentre(actor), getCentre(findActor(name[i + name.length - 3]), new Vector2()));
                            }
                            float min = distances[0];
                            int curMinIndex = 0;
                            for (int i = 1; i < distances.length; i++) {
                                if (distances[i] < min) {
                                    min = distances[i];
                                    curMinIndex = i;
                                }
                            }
                            // Converts the 0 to 2 target number into its index in name, that is 18
                            // to 20.
                            final int targetIndex = curMinIndex + name.length - 3;
                            targetActor = findActor(name[targetIndex]);
                            posX = getCentre(targetActor).x - actor.getWidth() / 2;
                            posY = getCentre(targetActor).y - actor.getHeight() / 2;
                            // Snaps only if that target is unfilled, both by the animation flag
                            // and by the map, and checkCircle accepts the piece with 100.
                            // Otherwise the piece returns to where the drag began.
                            if (!correct[curMinIndex] && !map.contain(targetIndex) && checkCircle(actor, targetActor, 100)) {
                                // Disables the hit area so a placed piece cannot be dragged out
                                // again.
                                actorBg.setTouchable(Touchable.disabled);
                                map.add(targetIndex);
                                actor.clearActions();
                                Log.d(TAG, "countN: " + countN + "   " + curMinIndex);
                                final int index = curMinIndex;
                                // Rotates first, then moves onto the target and waits 0.3 s before
                                // counting it, so the pass fires only after the last piece has
                                // visibly settled.
                                actor.addAction(Actions.sequence(
                                        Actions.rotateBy(rotateDegrees[countN][curMinIndex], .3f, Interpolation.sineIn),
                                        Actions.moveTo(posX, posY, .3f, Interpolation.sine),
                                        Actions.delay(.3f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Uses the captured index, because curMinIndex is
                                                // reassigned in this handler and cannot be read from
                                                // the Runnable.
                                                correct[index] = true;
                                                if (correct[0] && correct[1] && correct[2]) {
                                                    // Setting isPass first blocks all further pan and
                                                    // touchUp handling on every piece.
                                                    isPass = true;
                                                    customPass(actor);
                                                }
                                            }
                                        })
                                ));
                            } else {
                                // Release too far from a free target: the hit area and the piece
                                // go back to the position stored on touchDown.
                                actorBg.setPosition(originPos.x, originPos.y);
                                actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                            }
                        } else {
                            actorBg.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                        }
                    }
                });
            } else {
                actor.getColor().a = 0;
            }
        }
    }

    /**
     * Besides the clickPass setup, an action added to timer watches Constant.PHONE_BACK_STATUS and
     * reacts to its changes rather than to its current value.
     */
    private void level_103() {
        Log.d(TAG, "initUi level_103");
        final String[] name = {"mucai", "huo", "tuceng_20"};
        final Actor quench = findActor(name[2]);
        // quench stays hidden until the status check below swaps it in for name[1].
        quench.setVisible(false);
        clickPass(name, 4, false);
        isPass = false;
        timer.addAction(new Action() {
            // enable flips on each change of the status, so each change triggers its branch once
            // instead of on every call.
            boolean enable = true;

            @Override
            public boolean act(float delta) {
                // Status false: the first call after the change shows quench in place of name[1]
                // and sets isPass after 0.02 s, then passes 0.5 s later.
                if (!Constant.PHONE_BACK_STATUS) {//返回键激活才进行判断
                    if (enable) {
                        enable = false;
                        quench.clearActions();
                        quench.addAction(Actions.sequence(
                                Actions.delay(.02f, Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        findActor(name[1]).setVisible(false);
                                        quench.setVisible(true);
                                        isPass = true;
                                    }
                                })),
                                Actions.delay(.5f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        customPass(quench);
                                    }
                                })
                        ));

                    }
                } else {
                    // Status true again after having been false: if the level is not passed yet,
                    // the pending swap is cancelled and a failure follows 0.3 s later.
                    if (!enable) {
                        enable = true;
                        if (!isPass) {
                            quench.clearActions();
                            quench.addAction(Actions.delay(.3f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    disPass(quench);
                                }
                            })));
                        }
                    }
                }
                // Returning false keeps the action going, since in scene2d an action that returns
                // true is finished.
                return false;
            }
        });
    }

    /**
     * The mouse spine appears when the cheese lies on the detection zone. The player wins only by
     * holding the cheese there until the mouse is fully out while the hammer covers the mouse
     * area. countN tracks the mouse: -1 hidden, 0 emerging, 1 out, 2 retreating.
     */
    private void level_104() {
        Log.d(TAG, "initUi level_104");
        final String[] name = {"zu_13", "nailao", "haozi_kaobei_3", "hammer_click", "click", "haozi_kaobei", "haozi_kaobei_2"};

        final Actor hammer = findActor(name[3]);
        final Actor truehammer = findActor(name[0]);
        ((Group) hammer).setTransform(true);

        final Actor cheese = findActor(name[1]);
        final Actor detectActor = findActor(name[4]);

        cheese.toFront();
        final Actor mousActor = findActor(name[2]);
        // Home position of the mouse placeholder; every branch that plays a mouse animation resets
        // it here first.
        final Vector2 mousOriPos = new Vector2(mousActor.getX(), mousActor.getY());
        final MySpineActor mouse = game.animationManager.createSpineActor(13);
        final MySpineActor hammerAction = game.animationManager.createSpineActor(28);
        mouse.setPosition(mousActor.getX(), mousActor.getY());
        hammerAction.setVisible(false);

        mouse.setVisible(false);
        mouse.setTouchable(Touchable.disabled);
        // Completion drives the state machine. "animation" ending means the mouse is out (countN
        // 1), and "animation2" ending is the win. "animation3" ending returns countN to -1 and, if
        // the cheese was grabbed, fails and restarts the level 1.5 s later.
        mouse.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                String name = entry.getAnimation().getName();
                if (name.endsWith("animation3")) {
                    Log.d(TAG, "animation3 complete !!");
                    countN = -1;
                    if (contact) {
                        disPass(getCentre(mousActor).x - 20, getCentre(mousActor).y);
                        mousActor.clearActions();
                        mousActor.addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        })));
                    }
                } else if (name.endsWith("animation2")) {
                    customPass(mousActor);
                } else if (name.endsWith("animation")) {
                    countN = 1;
                }
            }
        });

        addActor(mouse, "mouse");
        addActor(hammerAction, "hammerAction");
        Actor zuActor = findActor(name[0]);
        // Taken out of its parent and added again after the mouse and hammer spine actors.
        zuActor.remove();
        addActor(zuActor, zuActor.getName());

        // Starts with the mouse hidden and nothing grabbed.
        countN = -1;
        contact = false;
        timer.setActEnable(true);
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Cheese on the zone: if the mouse is hidden and not under the hammer, it starts
                // emerging. Then, if the cheese is not being held, the mouse grabs it at once, so
                // the player must already be holding it.
                if (Collision.isCollision(cheese, detectActor, 10)) {
                    if (countN == -1 && !Collision.isCollision(mousActor, hammer, 10)) {
                        countN = 0;
                        mouse.setAnimation("animation", false);
                        mouse.setVisible(true);
                    }
                    // Grab: contact makes the later animation3 completion fail the level. The
                    // cheese flies to the mouse and shrinks to nothing, and returning true ends
                    // this action.
                    if (!isPass && !isPress) {
                        isPass = true;
                        contact = true;
                        countN = 2;
                        mousActor.setPosition(mousOriPos.x, mousOriPos.y);
                        mouse.setAnimation("animation3", false);
                        cheese.addAction(Actions.sequence(
                                Actions.parallel(
                                        Actions.moveTo(mousActor.getX(), mousActor.getY() + 20, .2f),
                                        Actions.scaleTo(0, 0, .3f)
                                )
                        ));
                        return true;
                    } else if (isPress && Collision.isCollision(mousActor, hammer, 10)) {
                        if (countN == 1) {
                            mousActor.setPosition(mousOriPos.x, mousOriPos.y);
                            mouse.setAnimation("animation2", false);
                            hammerAction.setVisible(true);
                            truehammer.setVisible(false);
                            hammerAction.setAnimation("animation6", false);
                            hammerAction.setPosition(truehammer.getX(), truehammer.getY());
                            // Both draggable items are locked after the win, so nothing moves
                            // during the finishing animations.
                            findActor(name[0]).setTouchable(Touchable.disabled);
                            cheese.setTouchable(Touchable.disabled);
                            return true;
                        } else if (countN == 0) {
                            countN = 2;
                            mousActor.setPosition(mousOriPos.x, mousOriPos.y);
                            mouse.setAnimation("animation3", false);
                        }
                    }
                } else {
                    // Cheese moved off the zone while the mouse is visible: 1 is checked before 0,
                    // so an emerging mouse becomes 1 and an out mouse becomes 2, never both in one
                    // call. Either way the mouse retreats without failing.
                    if (countN == 0 || countN == 1) {
                        if (countN == 1) {
                            countN = 2;
                        }
                        if (countN == 0) {
                            countN = 1;
                        }
                        contact = false;
                        mouse.setAnimation("animation3", false);
                    }

                }
                return false;
            }
        });
        // Indices 4 to 6 only get their visibility set, with 4 staying visible as the zone; 0 to 3
        // get drag listeners.
        for (int i = 0; i < name.length; i++) {
            if (i >= 4) {
                Actor otherActor = findActor(name[i], false);
                if (i != 4) otherActor.setVisible(false);
            } else {
                Actor actor = findActor(name[i], true);
                // Dragging the group at index 0 also moves hammer by the same amount.
                if (i == 0) {
                    actor.addListener(new ClickListener() {
                        Vector2 v1 = new Vector2();
                        Vector2 v2 = new Vector2();

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            v1.set(x, y);
                            // Touch points are converted to parent space because local coordinates
                            // shift with the actor while it is dragged, which would distort the
                            // delta.
                            actor.localToParentCoordinates(v1);
                            return true;
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x, float y, int pointer) {
                            v2.set(x, y);
                            actor.localToParentCoordinates(v2);
                            actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                            hammer.setPosition(hammer.getX() + v2.x - v1.x, hammer.getY() + v2.y - v1.y);
                            // Keeping the last point makes each drag event apply only the movement
                            // since the previous one.
                            v1.set(v2);
                            super.touchDragged(event, x, y, pointer);
                        }
                    });
                } else {
                    if (i == 2) {
                        // Index 2 is the mouse placeholder: it is kept transparent and, via the
                        // early return below, never moves, while its position still feeds the
                        // collision checks.
                        actor.getColor().a = 0;
                    }
                    final int curClickIndex = i;
                    actor.addListener(new ClickListener() {
                        Vector2 v1 = new Vector2();
                        Vector2 v2 = new Vector2();

                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            Log.d(TAG, "curIndex: " + curClickIndex);
                            v1.set(x, y);
                            actor.localToParentCoordinates(v1);
                            // Holding index 1 sets isPress, which the repeated check reads.
                            if (curClickIndex == 1) {
                                isPress = true;
                            }
                            return super.touchDown(event, x, y, pointer, button);
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            if (curClickIndex == 1) {
                                isPress = false;
                            }
                            super.touchUp(event, x, y, pointer, button);
                        }

                        @Override
                        public void touchDragged(InputEvent event, float x, float y, int pointer) {
                            super.touchDragged(event, x, y, pointer);

                            // Index 2 returns only after super.touchDragged, so the ClickListener
                            // keeps tracking its press.
                            if (curClickIndex == 2) return;
                            v2.set(x, y);
                            actor.localToParentCoordinates(v2);
                            actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                            v1.set(v2);
                        }
                    });
                }
            }
        }
    }

    /**
     * The label warns against "Yes", which fails, and "Stay" has no effect. The pass comes from
     * gameScreen.clickedLevel turning true, which an action on an empty MyImage checks on each act
     * call.
     */
    private void level_105() {
        Log.d(TAG, "initUi level_105");
        final String[] name = {"yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_",};

        String[] buttonStr = {"Yes", "Stay"};
        Label lable = getLable(1, 1, findActor("text_bg", true), 42.36f, "Don't press \"Yes\"\nYou will fail this level", Align.center);
        addActor(lable);
        lable.setTouchable(Touchable.disabled);
        lable.toBack();
        // Cleared before the check is added, so an earlier value cannot pass the level at once.
        gameScreen.clickedLevel = false;

        for (int i = 0; i < buttonStr.length; i++) {
            Actor actor = findActor(name[i], true);
            final int curClikIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curClikIndex == 0) {
                        disPass(actor);
                    }
                }
            });
            Label buttonlable = getLable(0, 0, actor, 41.21f, buttonStr[i], Align.center);
            buttonlable.setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }

        MyImage image = new MyImage();
        addActor(image);

        // Returns true after passing, so the pass happens only once.
        image.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (gameScreen.clickedLevel) {
                    customPass(findActor("pass"));
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * After the clickPass setup, a device shake plays the spine animation, and its completion
     * passes the level.
     */
    private void level_106() {
        Log.d(TAG, "initUi level_106");
        String[] name = {"shui", "tuceng_19", "xing"};
        clickPass(name, 5, false);
        final MySpineActor spineActor = AnimationManager.Instance().createSpineActor(106);
        scene.addActor(spineActor);
        // Clears earlier listeners so only the completion handler below reacts to this spine.
        spineActor.getAnimationState().clearListeners();
        spineActor.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                Actor actor = findActor(name[2]);
                addScaleAction(actor);
                findActor(name[0]).setVisible(false);
                // The pass effect is placed 40 units below the centre of name[2].
                customPass(getCentre(actor).x, getCentre(actor).y - 40, 1f);
                findActor(name[1]).setVisible(false);
            }
        });
        isPass = false;
        // isPass is set as soon as the first shake is handled, so later shakes are ignored; the
        // scene check skips callbacks that arrive when no scene is loaded.
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {//震动回调
                if (!isPass) {
                    if (scene == null) return;
                    // A fresh MyImage is added only to carry the 0.6 s delay as an action in the
                    // scene.
                    MyImage image = new MyImage();
                    addActor(image);
                    image.clearActions();
                    image.addAction(
                            Actions.delay(.6f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    findActor(name[1]).setVisible(false);
                                    spineActor.setAnimation("animation", false);
                                }
                            }))
                    );
                    isPass = true;
                }
            }
        });

    }

    /**
     * Tapping tuceng_19 fades it out and passes at tuceng_18 0.6 s later; tapping tuceng_18 fails
     * at the tap point.
     */
    private void level_107() {
        Log.d(TAG, "initUi level_107");
        String[] name = {"tuceng_19", "tuceng_18",};
        for (int i = 0; i < name.length; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curClikIndex == 0) {
                        actor.clearActions();
                        actor.addAction(Actions.sequence(
                                Actions.alpha(0, .3f),
                                Actions.delay(.3f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        customPass(findActor(name[1]));
                                    }
                                })
                        ));
                    } else {
                        // Adding the actor position turns the local tap coordinates into parent
                        // coordinates for the failure mark.
                        disPass(actor.getX() + x, actor.getY() + y);
                    }
                }
            });
        }

    }

    /**
     * Order puzzle: club, diamond and spade must be tapped in that order, each correct tap placing
     * marker "1", "2" or "3" on that actor's top-right corner. A wrong step, or any tap on red or
     * k, fails and hides all markers. The spade is hidden until club2 is dragged onto red.
     */
    private void level_108() {
        Log.d(TAG, "initUi level_108");
        final Actor spade = findActor("spade");
        final Actor red = findActor("red");
        final Actor club = findActor("club1");
        final Actor club2 = findActor("club2");
        final Actor diamond = findActor("diamond");
        final Actor k = findActor("k");

        // Markers named "1", "2" and "3" start hidden.
        for (int i = 1; i <= 3; i++) {
            findActor(i + "").setVisible(false);
        }
        spade.setVisible(false);

        k.setTouchable(Touchable.enabled);
        red.setTouchable(Touchable.enabled);
        spade.setTouchable(Touchable.enabled);
        club.setTouchable(Touchable.enabled);
        diamond.setTouchable(Touchable.enabled);
        club2.setTouchable(Touchable.enabled);
        red.setColor(new Color(-218097665));

        // countN holds how many steps of the club, diamond, spade order are done.
        countN = 0;
        isspadeShow = false;
        final int[] pattern = {0, 1, 0};
        final boolean[] status = new boolean[]{false, false, false};

        final Vector2 redCenter = new Vector2(getCentre(red).x, getCentre(red).y);
        red.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Taps are ignored while Constant.LOCKON is set.
                if (Constant.LOCKON) return;
                disPass(red);
                countN = 0;
                Arrays.fill(status, false);
                for (int i = 1; i <= 3; i++) {
                    findActor(i + "").setVisible(false);
                }
            }
        });

        k.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                disPass(k);
                countN = 0;
                Arrays.fill(status, false);
                for (int i = 1; i <= 3; i++) {
                    findActor(i + "").setVisible(false);
                }
            }
        });

        club.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                // club is correct only as the first step; countN becomes 1 and marker 1 is centred
                // on club's top-right corner.
                if (countN != 0) {
                    countN = 0;
                    disPass(club);
                    Arrays.fill(status, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor(i + "").setVisible(false);
                    }
                } else {
                    status[0] = true;
                    countN = 1;
                    Vector2 vector2 = new Vector2(club.getX(Align.right), club.getY(Align.top));
                    final Actor actor = findActor(countN + "");
                    actor.setPosition(vector2.x - actor.getWidth() / 2, vector2.y - actor.getHeight() / 2);
                    actor.setVisible(true);
                }
            }
        });
        diamond.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                // diamond counts only right after club, that is at countN 1.
                if (countN != 1) {
                    countN = 0;
                    disPass(diamond);
                    Arrays.fill(status, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor(i + "").setVisible(false);
                    }
                } else {
                    status[1] = true;
                    countN = 2;
                    Vector2 vector2 = new Vector2(diamond.getX(Align.right), diamond.getY(Align.top));
                    final Actor actor = findActor(countN + "");
                    actor.setPosition(vector2.x - actor.getWidth() / 2, vector2.y - actor.getHeight() / 2);
                    actor.setVisible(true);
                }
            }
        });
        spade.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON) return;
                // spade, tappable only once revealed, completes the order at countN 2 and passes
                // with a 0.5 argument to customPass.
                if (countN != 2) {
                    countN = 0;
                    disPass(spade);
                    Arrays.fill(status, false);
                    for (int i = 1; i <= 3; i++) {
                        findActor(i + "").setVisible(false);
                    }
                } else {
                    status[2] = true;
                    countN = 3;
                    Vector2 vector2 = new Vector2(spade.getX(Align.right), spade.getY(Align.top));
                    final Actor actor = findActor(countN + "");
                    actor.setPosition(vector2.x - actor.getWidth() / 2, vector2.y - actor.getHeight() / 2);
                    actor.setVisible(true);
                    customPass(spade, 0.5f);
                }
            }
        });

        // club2 snaps back to startposition on a drop that misses red. On a hit it goes to
        // endposition, offset (45, -30) from red's corner.
        final Vector2 startposition = new Vector2(club2.getX(), club2.getY());
        final Vector2 endposition = new Vector2(red.getX() + 45, red.getY() - 30);
        club2.setTouchable(Touchable.enabled);
        club2.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                club2.setPosition(club2.getX() + deltaX, club2.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Once the spade has been revealed, later drops of club2 do nothing.
                if (spade.isVisible()) return;
                if (Collision.isCollision(club2, red, 5)) {
                    isspadeShow = true;
                    // A hit on red with margin 5 turns it to 180 degrees over one second, then
                    // darkens and fades it, while club2 fades out after 1.5 s.
                    red.addAction(Actions.rotateTo(180, 1));
                }
                if (!isspadeShow) {
                    disPass(club2);
                    club2.setPosition(startposition.x, startposition.y);
                } else {
                    red.setTouchable(Touchable.disabled);
                    club2.setPosition(endposition.x, endposition.y);
                    red.addAction(Actions.sequence(
                            Actions.color(Color.BLACK, 1),
                            Actions.delay(.5f),
                            Actions.fadeOut(.5f)
                    ));
                    club2.addAction(Actions.sequence(
                            Actions.delay(1.5f),
                            Actions.fadeOut(.5f)
                    ));
                    spade.setVisible(true);
                    // The near-instant fade-out makes the just-shown spade transparent, so it can
                    // fade in after the 1.5 s delay as red and club2 disappear.
                    spade.addAction(Actions.sequence(
                            Actions.fadeOut(.01f),
                            Actions.delay(1.5f),
                            Actions.fadeIn(.5f)
                    ));
                }
            }
        });
    }

    /**
     * After panClickPass, a shake puts coke in place of name[3] with a scale effect 0.6 s later,
     * then passes after another 0.6 s.
     */
    private void level_109() {
        Log.d(TAG, "initUi level_109");
        final String[] name = {"102", "zu_21", "zu_20", "zu_23"};
        final Actor coke = findActor("zu_22");
        coke.setVisible(false);
        panClickPass(name, 6);
        isPass = false;
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {//震动回调
                if (!isPass) {
                    if (scene == null) return;
                    MyImage image = new MyImage();
                    addActor(image);
                    image.clearActions();
                    image.addAction(
                            Actions.delay(.6f, Actions.sequence(
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            addScaleAction(coke);
                                            Actor num300 = findActor(name[3]);
                                            num300.setVisible(false);
                                            coke.setPosition(num300.getX(), num300.getY());
                                            coke.setVisible(true);
                                        }
                                    }),
                                    Actions.delay(.6f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(getCentre(coke).x, getCentre(coke).y - 40, 1f);
                                        }
                                    })
                            ))
                    );
                    // Set at once so further shakes do nothing.
                    isPass = true;
                }
            }
        });
    }

    /**
     * Multi-touch puzzle: all three actors must be held at the same time, and bitMap holds the
     * indices currently pressed.
     */
    private void level_110() {
        Log.d(TAG, "initUi level_110");
        isPass = false;
        final String[] name = {"tuceng_17", "tuceng_18", "tuceng_16_kaobei"};
        final BitMap bitMap = new BitMap(3);
        for (int i = 0; i < name.length; i++) {
             final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Each touchDown adds its index and checks for all three; a pass sets isPass
                    // so later releases no longer fail.
                    bitMap.add(curClickIndex);
                    if (!isPass && bitMap.contain(0) && bitMap.contain(1) && bitMap.contain(2)) {
                        isPass = true;
                        customPass(actor);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Lifting any finger before all three are down fails and removes only that
                    // index, so that one must be pressed again while the others stay held.
                    if (!isPass) {
                        disPass(actor);
                    }
                    bitMap.delete(curClickIndex);
                }
            });
        }
    }

    private void level_111() {
        Log.d(TAG, "initUi level_111");
        String[] name = {"shezhi_kaobei", "tuceng_17", "tuceng_16", "setting"};
        clickPass(name, 3, true);
    }

    /**
     * The actor can be dragged, and a pinch scales it horizontally between 1 and 1.5. Release
     * after a pinch passes at scale 1.4 or more and otherwise resets scaleX to 1. With originScale
     * 1, pinching from 200 to 290 apart gives 1.45 and passes; 200 to 260 gives 1.3 and resets.
     */
    private void level_112() {
        Log.d(TAG, "initUi level_112");
        final Actor actor = findActor("zu_14", true);
        isPass = false;
        actor.addListener(new MyActorGestureListener() {
            Vector2 v1 = new Vector2();
            Vector2 v2 = new Vector2();
            boolean isZoom = false;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass) return;
                // Each gesture starts as a drag; originScale records the scale the pinch is
                // measured from.
                isZoom = false;
                v1.set(x, y);
                pos.set(actor.getX(), actor.getY());
                actor.localToParentCoordinates(v1);
                originScale = actor.getScaleX();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass) return;
                if (isZoom) {
                    // Restores the position held in pos, which pan keeps updated, so a pinch never
                    // leaves the actor moved.
                    actor.setPosition(pos.x, pos.y);
                    if (!isPass && scale >= 1.4f) {
                        isPass = true;
                        customPass(actor);
                    } else if (!isPass) {
                        actor.setScaleX(1);
                    }
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (isPass) return;
                addScaleAction(actor);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Once a pinch has begun, panning is ignored until the next touchDown.
                if (isZoom || isPass) return;
                v2.set(x, y);
                actor.localToParentCoordinates(v2);
                actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                v1.set(v2);
                pos.set(actor.getX(), actor.getY());
            }

            // Declared after the methods that use them; scale starts at 0 and is set only by zoom.
            float originScale, scale = 0f;

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (isPass) return;
                isZoom = true;
                scale = originScale * (distance / initialDistance);
                // Clamping means a pinch inward cannot shrink below 1, and the passing range is
                // 1.4 to 1.5.
                scale = MathUtils.clamp(scale, 1f, 1.5f);
                actor.setScaleX(scale);
            }
        });
    }

    /**
     * Same input flow as level 101 but with answer "59". Constant.PLAY_ANIMATION is raised when
     * input opens or the answer is right, and lowered on a wrong answer.
     */
    private void level_113() {
        Log.d(TAG, "initUi level_113");
        final String[] name = {"yuanjiaojuxing_2", "enter__", "ok", "27"};
        Actor actor = findActor(name[3]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {

            }
        });
        final Actor enter = findActor(name[1]);
        for (int i = 0; i < 2; i++) {
            addClickListener(findActor(name[i]),new Runnable() {
                @Override
                public void run() {
                    //文字输入
                    PlatformManager.instance.inputMethod();
                    Constant.PLAY_ANIMATION = true;
                    enter.setVisible(false);
                    getInputText(findActor(name[0]), Align.center);
                }
            });
        }
        final Actor ok = findActor(name[2]);
        addButtonListener(ok,new Runnable() {
            @Override
            public void run() {
                if (Constant.INPUT_TEXT.equals("59")) {
                    Constant.PLAY_ANIMATION = true;
                    customPass(ok);
                }else{
                    disPass(ok);
                    Constant.PLAY_ANIMATION = false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }
            }
        });
    }

//获取声音的
    @Override
    public void upVoice() {
        // After the base handling, each call during level 114 moves the sun one disdelta step
        // until the fifth. Then it marks the sun risen and schedules the ice changes at 0.5 s and
        // 1 s. level_114 must already have filled sun, sunStartPosition and the ice arrays.
        super.upVoice();
        int level = game.getAsset().loadMap(Var.CUR_LEVEL);
        // The level number is read from the saved Var.CUR_LEVEL entry on each call, so voice steps
        // in other levels move nothing.
        if (!isSunRisen&& level == 114) {
            tep += 1;
            sun.setPosition(sunStartPosition.x + disdelta.x * tep, sunStartPosition.y + disdelta.y * tep);
            // Step five is the last: isSunRisen stops further movement and lets the iceFalse tap
            // pass.
            if (tep == 5) {
                isSunRisen = true;
                // Each libGDX Timer task runs once after its delay, swapping trueice for icehalf
                // and then icehalf for icetotal in all three sets.
                Timer.instance().scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 3; i++) {
                            trueice[i].setVisible(false);
                            icehalf[i].setVisible(true);
                        }
                    }
                }, .5f);
                Timer.instance().scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        for (int i = 0; i < 3; i++) {
                            icehalf[i].setVisible(false);
                            icetotal[i].setVisible(true);
                        }
                    }
                }, 1f);
            }
        }
    }

    /**
     * Enables the voice flag, records the sun's start and hides the later ice stages. Taps on the
     * three ice sets fail, and iceFalse fails until upVoice has raised the sun.
     */
    private void level_114() {
        Log.d(TAG, "initUi level_114");
        Constant.ISVOICE = true;   //设置同意打开麦克风按钮
        isSunRisen = false;
        sun = findActor("sun");
        tep = 0;
        sunStartPosition.x = sun.getX();
        sunStartPosition.y = sun.getY();
        String name = "";
        // i from 1 to 3 builds the suffixes White1, White2 and Brown1 for the iceHalf, iceTotal
        // and ice actors.
        for (int i = 1; i <= 3; i++) {
            if (i < 3) {
                name = "White" + i;
            } else {
                name = "Brown1";
            }
            icehalf[i - 1] = findActor("iceHalf" + name);
            icetotal[i - 1] = findActor("iceTotal" + name);
            trueice[i - 1] = findActor("ice" + name);
            trueice[i - 1].setTouchable(Touchable.enabled);
            icetotal[i - 1].setVisible(false);
            icehalf[i - 1].setVisible(false);
            // finalI copies i for the listener, which needs an effectively final value.
            final int finalI = i;
            trueice[i - 1].addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    disPass(trueice[finalI - 1]);
                }
            });
        }


        final Actor fIce = findActor("iceFalse");
        fIce.setTouchable(Touchable.enabled);
        fIce.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if (!isSunRisen) {
                    disPass(fIce);
                } else {
                    customPass(fIce);
                }
            }
        });
    }

    /**
     * Count of completed presses of the level 115 button.
     */
    private int timeNum = 0;
    /**
     * Each full press of button adds one and redraws the digits. OK passes only at exactly 20
     * presses; otherwise it fails and resets to 0.
     */
    private void level_115() {
        Log.d(TAG, "initUi level_115");
        timeNum = 0;
        nums = new Actor[1];
        nums[0] = findActor("0");
        // The digit row is laid out around the position of the original "0" image, which showTime
        // removes on its first call.
        numPosition = new Vector2(nums[0].getX(),nums[0].getY());
        showTime();
        final Actor actor = findActor("button");
        final Actor light = findActor("buttonLight");
        light.setVisible(false);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // light shows only while the button is held; the count changes on release.
                light.setVisible(true);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                light.setVisible(false);
                timeNum++;
                showTime();
            }
        });
        Actor ok = findActor("ok");
        addButtonListener(ok,new Runnable() {
            @Override
            public void run() {
                if(timeNum == 20){
                    customPass(ok);
                }else{
                    disPass(ok);
                    timeNum = 0;
                    showTime();
                }
            }
        });
    }

    //显示时间
    private void showTime(){
        // Rebuilds the on-screen number from timeNum; nums and numPosition must already be set, as
        // level_115 does before its first call.
        int time = timeNum;
        // the digit image for 13 is skipped
        if(time >= 13){
            // Example: timeNum 12 shows 12, timeNum 13 shows 14, and the passing count of 20 shows
            // 21.
            time++;
        }
        String curTime = ""+time;//时间
        // The atlas path comes from the saved current level and its group of 20 in
        // LevelManager.levelGroup: level 115 uses (115 - 1) / 20 = 5.
        int level = game.getAsset().loadMap(Var.CUR_LEVEL);///当前等级
        AssetManager manager = MainGame.getAssetManager();
        String[] levelStr = LevelManager.levelGroup;
        int index = (level - 1) / 20;
        String packName = levelStr[index];
        String plistStr = "atlas/ui/csi/levels/" + packName + "/level_" + level + ".plist";
        // The atlas is fetched from the AssetManager, so it must already be loaded there.
        PlistAtlas plistAtlas = manager.get(plistStr);//获取图集资源
        String picStr = "ui/image/levels/" + LevelManager.levelGroup[index] + "/level_" + level + "/";

        // float so that centerX keeps its half: two digits give 0.5 and offsets of -25 and +25
        // from numPosition.x, while one digit gives 0.
        float length = curTime.length();
        float centerX = (length - 1)/2;
        // Old digit images are taken off the scene before the array is replaced.
        for(int i = 0;i<nums.length;i++){
            nums[i].remove();
        }
        nums = new Image[curTime.length()];
        for(int i = 0;i<nums.length;i++){
            // Each character becomes the region named by that digit under picStr.
            int item = Integer.valueOf(curTime.charAt(i) + "");
            nums[i] = new Image(plistAtlas.findRegion(picStr + item + ".webp"));
            nums[i].setPosition(numPosition.x + (i - centerX)*50,numPosition.y);
            addActor(nums[i]);
        }
    }
        /**
         * Digit images currently shown by showTime.
         */
        private Actor[] nums;
    /**
     * Corner of the original "0" image; the digit offsets are measured from it.
     */
    private Vector2 numPosition;
    /**
     * Levels 116 to 120 only log; they attach no listeners.
     */
    private void level_116() {
        Log.d(TAG, "initUi level_116");
    }

    private void level_117() {
        Log.d(TAG, "initUi level_117");
    }

    private void level_118() {
        Log.d(TAG, "initUi level_118");
    }

    private void level_119() {
        Log.d(TAG, "initUi level_119");
    }

    private void level_120() {
        Log.d(TAG, "initUi level_120");
    }
    
}
