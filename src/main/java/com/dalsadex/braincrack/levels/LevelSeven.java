/*
 * Builds the interactive puzzles for levels 121 to 140. Each level_ method looks up its actors by
 * name with findActor, makes some of them touchable, and attaches click, gesture, input or Spine
 * animation listeners. A solved puzzle ends in customPass and a wrong move in disPass. Several
 * handlers first check the inherited isPass flag and the global Constant.LOCKON flag, so input is
 * ignored after a pass or while an animation plays. Level 122 is finished through downVoice, which
 * reads fields that level_122 must set first. Mutable per-level state sits in one-element arrays
 * so anonymous listeners can change it.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.DrawLineActor;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.CheckMethod;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

/**
 * Levels 121 to 140, built on inherited helpers (findActor, customPass, disPass and the isPass
 * flag). The fields below carry state from a level's setup to its later callbacks.
 */
public class LevelSeven extends LevelManager {


    /**
     * Last clamped pinch scale from level 121's zoom handler, read again in its touchUp. It starts
     * at 0, so a touchUp before any zoom falls below the 1.6 pass threshold and counts as a miss.
     */
    private float scale = 0;

    /**
     * Level 122's two poses of the dancer. level_122 assigns them, and downVoice swaps them when
     * the last note goes.
     */
    Actor dancing;
    Actor sleeping;

    public LevelSeven(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * Notes still showing in level 122. level_122 sets it to 3 for music0 to music2, and each
     * downVoice call on that level lowers it by one.
     */
    int musicSize = 0;

    /**
     * Level 121: the start button and the three wrong_ pieces are decoys. The pass comes only from
     * pinching thinkbg wide enough, and green and smile stay hidden until then.
     */
    private void level_121() {
        Log.d(TAG, "initUi level_121");
        Actor smile = findActor("smile");
        Actor green = findActor("green_2");
        Actor start = findActor("start");
        Actor thinkBg = findActor("thinkbg");
        Actor thinkGreen = findActor("thinkGreen");
        green.setVisible(false);
        smile.setVisible(false);
        start.setTouchable(Touchable.enabled);
        // Tapping start is a miss; start stays on screen until the pinch succeeds.
        start.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(start);
            }
        });

        // i runs from 1 to 3 for wrong_1, wrong_2 and wrong_3. Each can be tapped for a miss or
        // dragged freely, and dragging alone never passes.
        for (int i = 1; i < 4; i++) {
            Actor wrong = findActor("wrong_" + i);
            wrong.setTouchable(Touchable.enabled);

            wrong.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    disPass(wrong);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    // Pan deltas move the piece by the finger's travel, and toFront keeps the
                    // dragged piece above the others.
                    wrong.setPosition(wrong.getX() + deltaX, wrong.getY() + deltaY);
                    wrong.toFront();
                }
            });


        }

        thinkBg.setTouchable(Touchable.enabled);
        thinkBg.addListener(new MyActorGestureListener() {
            // Scale of thinkbg when a finger went down, so each zoom step scales from the
            // gesture's starting size instead of compounding on earlier steps.
            private Vector2 originScale = new Vector2();

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // A plain tap on the thought bubble is a miss.
                disPass(thinkBg);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int count, int button) {
                // Only the x scale is read later, which is enough because zoom always sets both
                // axes to the same value.
                originScale.set(thinkBg.getScaleX(), thinkBg.getScaleY());
            }

            @Override
            public void zoom(InputEvent event, float startDistance, float distance) {
                super.zoom(event, startDistance, distance);
                // zoom reports the finger distance now and when the pinch began, so their ratio
                // gives the new scale. From scale 1 with fingers 200 apart: spreading to 340 gives
                // 1.7, spreading to 400 gives 2.0 clamped to 1.7, and closing to 80 gives 0.4
                // clamped to 0.5.
                scale = originScale.x * (distance / startDistance);
                scale = MathUtils.clamp(scale, 0.5f, 1.7f);
                // thinkGreen follows thinkbg so the two layers stay the same size.
                thinkBg.setScale(scale);
                thinkGreen.setScale(scale);

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int count, int button) {
                super.touchUp(event, x, y, count, button);
                // Each lifted finger comes here: after a pass the others do nothing.
                if (isPass) {
                    return;
                }
                // A pass needs a clamped scale of at least 1.6, i.e. from scale 1 the fingers must
                // spread to 1.6 times their starting distance. Anything less snaps both actors
                // back to 1 and counts as a miss, unless one is already showing (the tap's, or
                // the other finger's).
                if (scale >= 1.6) {
                    thinkGreen.setVisible(false);
                    thinkBg.setVisible(false);
                    green.setVisible(true);
                    // fadeOut over 0.01 seconds makes green transparent at once, so fadeIn then
                    // brings it up over half a second.
                    green.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.fadeIn(0.5f)));

                    // On success, smile replaces start and customPass is called on smile with 0.6.
                    start.setVisible(false);
                    smile.setVisible(true);
                    customPass(smile, 0.6f);
                } else {
                    thinkBg.setScale(1.0f);
                    thinkGreen.setScale(1.0f);
                    if (!Constant.LOCKON) {
                        disPass(thinkBg);
                    }

                }
            }
        });


    }


    /**
     * Acts only while the current level maps to 122, and only after the inherited downVoice has
     * run. Trace from musicSize 3: the first call gives 2 and hides music2, and the second gives 1
     * and hides music1. The third gives 0, hides music0 and swaps dancing for sleeping before
     * passing. Later calls push the count below 0, where neither branch runs, so no note is hidden
     * twice and the pass does not repeat.
     */
    @Override
    public void downVoice() {
        super.downVoice();
        if (MainGame.getAsset().loadMap(Var.CUR_LEVEL) == 122) {
            musicSize--;
            // The range check keeps the looked-up name within music0 to music2 once the count goes
            // negative.
            if (musicSize >= 0 && musicSize < 3) {
                findActor("music" + musicSize).setVisible(false);
            }
            if (musicSize == 0) {
                // Relies on level_122 having assigned sleeping and dancing.
                sleeping.setVisible(true);
                dancing.setVisible(false);
                customPass(sleeping, 0.3f);
            }
        }
    }

    /**
     * Level 122: tapping the dancer or any note is a miss. The pass comes from three downVoice
     * calls.
     */
    private void level_122() {
        Log.d(TAG, "initUi level_122");
        // Turns on the global ISVOICE flag and sets musicSize to match the three note actors
        // before downVoice can count down.
        Constant.ISVOICE = true;
        musicSize = 3;
        dancing = findActor("dancing");
        sleeping = findActor("sleeping");
        sleeping.setVisible(false);

        dancing.setTouchable(Touchable.enabled);
        dancing.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(dancing);

            }
        });

        for (int i = 0; i < 3; i++) {
            findActor("music" + i).setTouchable(Touchable.enabled);
            // finalI is an effectively final copy of i for the listener. The note is looked up
            // again by name when it is clicked.
            int finalI = i;
            findActor("music" + i).addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    disPass(findActor("music" + finalI));
                }
            });
        }


    }

    /**
     * Level 123: tuceng_22 and tuceng_23 get the shared dragWrongGoodScale handling. tuceng_24
     * must be dropped onto the pizza, which plays a short animation and then passes.
     */
    private void level_123() {
        Log.d(TAG, "initUi level_123");
        dragWrongGoodScale(findActor("tuceng_22"));
        dragWrongGoodScale(findActor("tuceng_23"));

        Actor tuceng_24 = findActor("tuceng_24");
        Actor smoke = findActor("tuceng_19_1");
        Actor right = findActor("tuceng_19");
        smoke.setVisible(false);
        right.setVisible(false);
        Actor pizza = findActor("tuceng_17_1");

        tuceng_24.setTouchable(Touchable.enabled);

        // The start point is tuceng_24's centre, matching the centre-aligned reset in touchUp.
        float startX = tuceng_24.getX(Align.center);
        float startY = tuceng_24.getY(Align.center);
        // Scale before any drag. touchDown sets the scale to 1 while dragging, and a missed drop
        // restores this value.
        float scaleOri = tuceng_24.getScaleX();

        tuceng_24.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                // Presses after a pass or while LOCKON is set leave the piece's order and scale
                // untouched.
                if (isPass || Constant.LOCKON) {
                    return;
                }
                event.getTarget().toFront();
                event.getTarget().setScale(1);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) {
                    return;
                }
                tuceng_24.setPosition(tuceng_24.getX() + deltaX, tuceng_24.getY() + deltaY);

            }

            @Override
            public void touchUp(InputEvent event1, float x, float y, int pointer, int button) {
                super.touchUp(event1, x, y, pointer, button);
                // Collision.isCollision with a margin of 50 decides whether the drop hit the
                // pizza. On a hit, isPass is set at once, so touchDown and pan ignore later
                // touches while the animation runs.
                if (Collision.isCollision(pizza, tuceng_24, 50)) {

                    isPass = true;
                    // The pizza and tuceng_24 are placed 180 to either side of the pizza's old
                    // centre, at the same height. The pizza spins 210 degrees for 0.5 seconds and
                    // then slides back. tuceng_24 waits 0.5 seconds and then slides in. Both reach
                    // the centre at 0.7 seconds and are removed.
                    float pizzaX = pizza.getX(Align.center);
                    pizza.setPosition(pizzaX - 180, pizza.getY(Align.center), Align.center);
                    tuceng_24.setPosition(pizzaX + 180, pizza.getY(Align.center), Align.center);
                    pizza.toFront();
                    pizza.addAction(Actions.sequence(
                            Actions.rotateBy(210f, 0.5F),
                            Actions.moveToAligned(pizzaX, pizza.getY(Align.center), Align.center, 0.2f),
                            Actions.removeActor()
                    ));


                    tuceng_24.addAction(Actions.sequence(
                            Actions.delay(0.5F,Actions.moveToAligned(pizzaX, pizza.getY(Align.center), Align.center, 0.2f)),
                            Actions.removeActor()));
                    // right appears at the 0.7 second mark when the two pieces meet. Only then
                    // does customPass run at 360, 640 with Var.PASS_DELAY.
                    right.addAction(Actions.sequence(Actions.delay(0.7F, Actions.visible(true)), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            LevelSeven.this.customPass(360f, 640f, Var.PASS_DELAY);
                        }
                    })));

                    // fadeOut(0) makes smoke transparent before it becomes visible, so after the
                    // 0.7 second wait it fades in over half a second instead of popping in.
                    smoke.addAction(Actions.sequence(Actions.fadeOut(0),Actions.delay(0.7F), Actions.visible(true), Actions.fadeIn(0.5f)));
                } else {
                    // A miss puts tuceng_24 back at its starting centre and scale.
                    tuceng_24.setScale(scaleOri);
                    tuceng_24.setPosition(startX, startY, Align.center);

                }
            }
        });

    }

    /**
     * Level 124: one of four pieces, named 1 to 4, must be dropped on Panel_6. The piece at index
     * 2 (named 3) plays animation3 and passes; any other piece plays animation4 and is a miss. A
     * separate hint group on the UI layer plays its own animation when tapped.
     */
    private void level_124() {
        Log.d(TAG, "initUi level_124");

        // One-element array so the drop handler can record which piece was placed. ani's complete
        // listener reads it to send a wrong piece home.
        final int[] chooseIndex = {0};
        Actor check = findActor("Panel_6");
        MySpineActor ani = game.animationManager.createSpineActor(30);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(360, 640);

        final Vector2[] originPos = new Vector2[4];
        final Actor[] choose = new Actor[4];
        for (int i = 0; i < 4; i++) {

            choose[i] = findActor(String.valueOf(i+1));
            choose[i].setTouchable(Touchable.enabled);

            // Original bottom-left corners, used to put a piece back after a missed drop or a
            // wrong answer.
            originPos[i] = new Vector2(choose[i].getX(), choose[i].getY());
            final int finalI = i;
            choose[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (Constant.LOCKON || isPass) {
                        return;
                    }
                    choose[finalI].toFront();
                    // A held piece is drawn at 1.41 and above the others; a missed drop puts it
                    // back to 1.
                    choose[finalI].setScale(1.41f);
                }


                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON || isPass) {
                        return;
                    }
                    if (Collision.isCollision(event.getTarget(), check, 50)) {
                        chooseIndex[0] = finalI;
                        // LOCKON blocks every piece's handlers until ani's complete listener
                        // clears it, so no second piece can be dropped while the answer animation
                        // plays.
                        Constant.LOCKON = true;
                        // Snaps the dropped piece's centre onto Panel_6's centre.
                        event.getTarget().setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);
                        if (finalI == 2) {
                            ani.setVisible(true);
                            ani.setAnimation("animation3",false);
                        } else {
                            ani.setVisible(true);
                            ani.setAnimation("animation4",false);
                        }

                    } else {
                        choose[finalI].setScale( 1);
                        choose[finalI].setPosition(originPos[finalI].x, originPos[finalI].y);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON || isPass) {
                        return;
                    }
                    // A piece that a miss reset to 1 is enlarged again as soon as it is dragged.
                    if (choose[finalI].getScaleX() == 1f) {
                        choose[finalI].setScale( 1.41f);
                    }
                    choose[finalI].setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                }
            });
        }

        // Spine actor 124 plays the hint animation. When the animation finishes, the actor hides
        // itself and clears LOCKON.
        final MySpineActor anilianxian = game.animationManager.createSpineActor(124);
        anilianxian.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                anilianxian.setVisible(false);
                Constant.LOCKON = false;

            }
        });
        anilianxian.setVisible(false);
        addActor(anilianxian);
        anilianxian.setPosition(200, 650);
        // Panel_6_0 moves into the UI layer under the tag levelseventmp. It is placed at the hint
        // actor's position, converted from gameScreen.group's local coordinates to its parent's.
        Group group = (Group) findActor("Panel_6_0");
        gameScreen.addUiActor(group, "levelseventmp");
        Actor hint = gameScreen.findUiActor("hint");

        Vector2 vector = new Vector2(hint.getX(), hint.getY());
        gameScreen.group.localToParentCoordinates(vector);
        group.setPosition(vector.x, vector.y);
        group.findActor("fangdajing_1").setVisible(false);
        group.setTouchable(Touchable.enabled);
        group.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON || isPass) {
                    return;
                }

                // Only the first pointer's tap counts.
                if (event.getPointer() >= 1) {
                    return;
                }
                // Clears the hint actor's running actions, plays the hint animation once and calls
                // clickHint124.
                hint.clearActions();
                anilianxian.setVisible(true);
                anilianxian.setAnimation("animation", false);

                gameScreen.clickHint124();
            }
        });

        // Runs when ani's one-shot animation ends. It always hides ani and clears LOCKON.
        // animation3 then passes with no delay; animation4 counts a miss and returns the recorded
        // piece to its place at scale 1.
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                ani.setVisible(false);
                Constant.LOCKON = false;
                if ("animation3".equals(entry.getAnimation().getName())) {
                    customPass(360f,640f,0f);

                }
                if ("animation4".equals(entry.getAnimation().getName())) {
                    disPass(360f,640f);
                    choose[chooseIndex[0]].setScale( 1);
                    choose[chooseIndex[0]].setPosition(originPos[chooseIndex[0]].x, originPos[chooseIndex[0]].y);
                }
            }
        });


    }


    /**
     * Level 125: the pass needs 1024 entered on a keypad that secret toggles. The dog, the food
     * box and dragging the meat into the box give misses but never a pass.
     */
    private void level_125() {
        Log.d(TAG, "initUi level_125");
        // curNum holds the typed digits and isMeatinBox records a successful meat drop. Both are
        // arrays so the listeners can change them.
        final String[] curNum = {""};
        final boolean[] isMeatinBox = new boolean[1];
        isMeatinBox[0] = false;
        Actor dog = findActor("dog");
        final Actor dogbox = findActor("dogfoodbox");
        final Actor meat = findActor("meat");
        final Actor bookOpen = findActor("bookOpen");
        final Actor bookClose = findActor("bookClose");
        final Actor secret = findActor("secret");
        final Actor doorOpen = findActor("doorOpen");
        final Actor doorClose = findActor("doorClose");
        final Group secretbig = findGroup("secretBig");

        bookOpen.setTouchable(Touchable.enabled);
        // The open and closed book swap visibility on each click; bookOpen is hidden further down,
        // so the closed book shows first.
        bookOpen.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                bookClose.setVisible(true);
                bookOpen.setVisible(false);
            }
        });
        bookClose.setTouchable(Touchable.enabled);
        bookClose.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                bookClose.setVisible(false);
                bookOpen.setVisible(true);
            }
        });


        dog.setTouchable(Touchable.enabled);
        dog.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(dog);

            }
        });


        final Vector2 startposition = new Vector2(meat.getX(), meat.getY());
        // Where meat rests once dropped in the box: the box's bottom-left corner raised by 10.
        final Vector2 endposition = new Vector2(dogbox.getX(), dogbox.getY() + 10);
        dogbox.setTouchable(Touchable.enabled);
        dogbox.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                disPass(dogbox);
            }
        });

        meat.setTouchable(Touchable.enabled);

        // meat goes to the front, then secretbig goes above it, so the keypad draws over the meat.
        meat.toFront();
        secretbig.toFront();

        meat.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                meat.setPosition(meat.getX() + deltaX, meat.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Once a drop collides with the box (margin 5), the flag stays true. Only then
                // does meat snap into the box, the dog walk to 100 left of it over one second, and
                // meat, dog and box stop taking touches. Any other drop is a miss and sends meat
                // back to its start.
                if (Collision.isCollision(dogbox, meat, 5)) {
                    isMeatinBox[0] = true;

                }
                if (!isMeatinBox[0]) {
                    disPass(meat);
                    meat.setPosition(startposition.x, startposition.y);
                } else {
                    meat.setPosition(endposition.x, endposition.y);
                    dog.addAction(Actions.moveTo(endposition.x - 100, endposition.y, 1F));
                    meat.setTouchable(Touchable.disabled);
                    dog.setTouchable(Touchable.disabled);
                    dogbox.setTouchable(Touchable.disabled);
                }
            }
        });

        secretbig.setVisible(false);
        bookOpen.setVisible(false);
        doorOpen.setVisible(false);
        // Key actor names in index order. The click handler relies on it: 0 to 9 are digits, 10 is
        // Erase and 11 is OK.
        final String[] ss = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Erase", "OK"};
        for (int i = 0; i < ss.length; i++) {
            Actor actor = findActor(ss[i]);
            // Each key gets a label from getLable showing its own name, sized 44.874 for digits
            // and 37.3 for Erase and OK, and added to the keypad group.
            Label lable = getLable(0, 0, actor, (i != 10 && i != 11) ? (44.874f) : 37.3f, ss[i], Align.center);
            lable.setTouchable(Touchable.enabled);
            secretbig.addActor(lable);
            actor.setTouchable(Touchable.enabled);
        }


        Actor box = findActor("yuanjiaojuxing_4");
        // Display for the typed number: inset 50 from the left of yuanjiaojuxing_4, left-aligned,
        // wrapping, shrunk to 0.6 and taking no touches.
        final Label label = new Label("", numStyle);
        label.setBounds(box.getX() + 50, box.getY(), box.getWidth() - 50, box.getHeight());
        label.setAlignment(Align.left);
        label.setWrap(true);
        label.setFontScale(0.6f);
        label.setTouchable(Touchable.disabled);

        secretbig.addActor(label);

        for (int i = 0; i < ss.length; i++) {

            Actor key = findActor(ss[i]);
            key.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            key.addListener(
                    new ButtonListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {

                            Actor key;
                            if (isPass || Constant.LOCKON) {
                                return;
                            }
                            if (curClikIndex < 10) {
                                key = findActor("" + curClikIndex);
                                // Digits append only while countN is below 11, and the label is
                                // refreshed either way. Erase sets countN back to 0.
                                if (LevelSeven.this.countN < 11) {
                                    curNum[0] += curClikIndex;
                                    LevelSeven.this.countN++;
                                }
                                label.setText(curNum[0]);

                            } else if (curClikIndex == 10) {
                                key = findActor("Erase");
                                curNum[0] = "";
                                LevelSeven.this.countN = 0;
                                label.setText("");

                            } else {
                                key = findActor("OK");
                                // OK compares the whole entry with 1024. A match calls
                                // customPass(1f), opens the door and hides the keypad and secret.
                                // Anything else is a miss at the OK key, and the entry stays as
                                // typed.
                                if (curNum[0].equals("1024")) {
                                    LevelSeven.this.customPass(1f);
                                    doorClose.setVisible(false);
                                    doorOpen.setVisible(true);
                                    secretbig.setVisible(false);
                                    secret.setVisible(false);
                                } else {
                                    disPass(key);
                                }

                            }
                            // Leaves the pressed key touchable after its click.
                            key.setTouchable(Touchable.enabled);

                        }
                    }
            );
        }

        secret.setTouchable(Touchable.enabled);
        secret.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // secret toggles the keypad, while a click on bg only closes it.
                boolean visible = secretbig.isVisible();
                secretbig.setVisible(!visible);
            }
        });
        findActor("bg").setTouchable(Touchable.enabled);
        findActor("bg").addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                boolean visible = secretbig.isVisible();
                if (visible == true) {
                    secretbig.setVisible(!visible);
                }
            }
        });
        findActor("laji").setVisible(false);
    }

    /**
     * Level 126 only logs its name.
     */
    private void level_126() {
        Log.d(TAG, "initUi level_126");
    }

    private void level_127() {
        Log.d(TAG, "initUi level_127");

        // Level 127: wood, the lighter and water must all reach the pot. The lighter counts only
        // after the wood. Whichever of the water and lighter handlers completes the water-and-fire
        // pair calls customPass. Oil is always a miss.
        final boolean[] isWood = {false};
        final boolean[] isFire = {false};
        final boolean[] isWater = {false};
        final Actor pot = findActor("pot");
        final Actor image4 = findActor("Image_4");
        final Actor water = findActor("water");
        final Actor oil = findActor("oil");
        final Actor wood = findActor("wood");
        final Actor lighter = findActor("lighter");
        final Actor fire = findActor("fire");
        final Actor mucai = findActor("mucai");
        final Actor shuiqi = findActor("shuiqi");
        // The pot's overlays follow the flags: fire with isFire, mucai with isWood, and shuiqi
        // only with both water and fire. All start hidden, and each successful drop below
        // re-applies all three.
        fire.setVisible(isFire[0]);
        mucai.setVisible(isWood[0]);
        shuiqi.setVisible(isWater[0] && isFire[0]);

        // Image_4 and water are moved to the title's y minus 1.4 times the viewport's modY; both
        // values are logged.
        float targetY = findUiActor("title").getY() - game.getViewport().getModY() * 1.4f;
        Gdx.app.log("yxk",  targetY + "");
        Gdx.app.log("yxk",  image4.getY() + "");

        image4.setY(targetY);
        water.setY(targetY);

        water.setTouchable(Touchable.enabled);
        water.setTouchable(Touchable.enabled);
        water.addListener(new MyActorGestureListener() {
            float sx, sy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                sx = oil.getX();
                sy = oil.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // A water drop counts only when it collides with the pot (margin 5). Nothing moves
                // water back, so a miss leaves it where it was released.
                if (Collision.isCollision(water, pot, 5)) {
                    water.setVisible(false);
                    isWater[0] = true;
                    fire.setVisible(isFire[0]);
                    mucai.setVisible(isWood[0]);
                    shuiqi.setVisible(isWater[0] && isFire[0]);
                    if (isWater[0] && isFire[0]) {
                        customPass(pot);
                    }
                }
            }


            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                water.setPosition(water.getX() + deltaX, water.getY() + deltaY);
            }
        });
        wood.setTouchable(Touchable.enabled);
        wood.addListener(new MyActorGestureListener() {
            float sx, sy;
            float scale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                scale = wood.getScaleX();
                // wood shrinks to 0.8 while held. A missed drop restores its saved scale and
                // position; a hit hides it and shows mucai.
                wood.setScale(0.8f);
                sx = wood.getX();
                sy = wood.getY();

            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (Collision.isCollision(wood, pot, 5)) {
                    wood.setVisible(false);
                    isWood[0] = true;
                    fire.setVisible(isFire[0]);
                    mucai.setVisible(isWood[0]);
                    shuiqi.setVisible(isWater[0] && isFire[0]);
                } else {
                    wood.setScale(scale);
                    wood.setPosition(sx, sy);

                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                wood.setPosition(wood.getX() + deltaX, wood.getY() + deltaY);
            }
        });
        lighter.setTouchable(Touchable.enabled);
        lighter.addListener(new MyActorGestureListener() {
            float sx, sy;
            float scale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                scale = lighter.getScaleX();
                lighter.setScale(1f);
                sx = lighter.getX();
                sy = lighter.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Lighting needs wood already in the pot; before that, a drop on the pot is a miss
                // and isFire stays false. Example: wood, then lighter, then water passes on the
                // water drop.
                if (Collision.isCollision(lighter, pot, 5)) {
                    if (isWood[0]) {
                        isFire[0] = true;
                        fire.setVisible(isFire[0]);
                        mucai.setVisible(isWood[0]);
                        shuiqi.setVisible(isWater[0] && isFire[0]);
                        if (isWater[0] && isFire[0]) {
                            customPass(pot);
                        }
                    } else {
                        disPass(lighter);
                    }
                }
                // The lighter always returns to its saved place and scale, hit or miss.
                lighter.setScale(scale);
                lighter.setPosition(sx, sy);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                lighter.setPosition(lighter.getX() + deltaX, lighter.getY() + deltaY);
            }
        });

        oil.setTouchable(Touchable.enabled);
        oil.addListener(new MyActorGestureListener() {
            float sx, sy;
            float scale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                scale = oil.getScaleX();
                oil.setScale(0.7f);
                sx = oil.getX();
                sy = oil.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                // Oil dropped on the pot is a miss, and oil returns to its start either way.
                if (Collision.isCollision(oil, pot, 5)) {
                    disPass(oil);
                }
                oil.setScale(scale);
                oil.setPosition(sx, sy);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                oil.setPosition(oil.getX() + deltaX, oil.getY() + deltaY);
            }
        });

    }

    /**
     * Level 128: the player draws a stroke. CheckMethod tallies its points inside fanwei and in
     * total, and isCheckMethod gives the verdict when the stroke ends.
     */
    private void level_128() {
        Log.d(TAG, "initUi level_128");

        final Actor area = findActor("fanwei");

        final CheckMethod checkMethod = new CheckMethod() {
            @Override
            public void addPoint(float x, float y) {
                // Strict bounds in fanwei's parent coordinates. With fanwei at 100, 200 and sized
                // 300 by 400, a point at 150, 250 is counted inside, while one at exactly 100, 250
                // only adds to totalNum.
                if (x > area.getX() && x < area.getX() + area.getWidth()
                        && y > area.getY() && y < area.getY() + area.getHeight()) {
                    includeNum++;
                }
                totalNum++;
            }
        };
        DrawLineActor drawLine = new DrawLineActor() {
            @Override
            public void completetUP(InputEvent event, float x, float y, int pointer, int button) {
                if (checkMethod.isCheckMethod()) {
                    area.setVisible(false);
                    customPass(area,1f);
                } else {
                    // A failed stroke zeroes both tallies so the next stroke is judged alone; a
                    // passing one leaves them as they are.
                    checkMethod.totalNum = 0;
                    checkMethod.includeNum = 0;
                    disPass(x, y);
                }
            }

            @Override
            public void addVertices(float x, float y) {
                super.addVertices(x, y);
                checkMethod.addPoint(x, y);
            }

            // Both overrides add the viewport's modX or modY, the same offset used below to place
            // this actor.
            @Override
            public float getX(float x) {
                return x + gameScreen.viewport.getModX();
            }

            @Override
            public float getY(float y) {
                return y + gameScreen.viewport.getModY();
            }
        };
        // The drawing surface covers the whole world size and is added directly to gameScreen, not
        // to the level.
        drawLine.setSize(gameScreen.viewport.getWorldWidth(), gameScreen.viewport.getWorldHeight());
        drawLine.setPosition(gameScreen.viewport.getModX(), gameScreen.viewport.getModY());
        gameScreen.addActor(drawLine);
    }

    /**
     * Level 129 only logs its name.
     */
    private void level_129() {
        Log.d(TAG, "initUi level_129");
    }

    /**
     * Level 130: three cups from spine 35 use skins bei, hu and tong. Each cup has an invisible
     * hit area that TapWrong is given. rightTarget sits over the hu cup and takes touches only
     * after a drag by a second finger flips the cups.
     */
    private void level_130() {
        Log.d(TAG, "initUi level_130");
        float beichangxy[][] = {{145, 463}, {524, 289}, {393, 670}};
        // Hit area width and height for each cup, matching beichangxy by index.
        float xuka[][] = {{200, 300}, {200, 200}, {350, 350}};
        String skins[] = {"bei", "hu", "tong"};
        final MySpineActor cups[] = new MySpineActor[skins.length];

        Group group = (Group) findActor("Panel_1");
        final Actor actors[] = new Actor[3];
        for (int i = 0; i < 3; i++) {
            cups[i] = game.animationManager.createSpineActor(35);
            cups[i].getSkeleton().setSkin(skins[i]);
            group.addActor(cups[i]);
            cups[i].setPosition(beichangxy[i][0], beichangxy[i][1], Align.center);
            Actor actor = new Actor();
            actor.setSize(xuka[i][0], xuka[i][1]);
            // The hit area is centred on the cup's centre x and 50 below the cup's bottom edge.
            actor.setPosition(cups[i].getX(Align.center), cups[i].getY() - 50, Align.center);

            group.addActor(actor);
            actors[i] = actor;
            // TapWrong gets the cup's corner, converted from group coordinates to the group's
            // parent coordinates.
            Vector2 vector = new Vector2(cups[i].getX(), cups[i].getY());
            group.localToParentCoordinates(vector);
            TapWrong(actor, vector.x, vector.y);

        }
        group.setTouchable(Touchable.enabled);

        // Set when a flip starts. Only cups[0]'s animation-complete listener clears it, even
        // though all three cups play the flip.
        final boolean[] lock = {false};//用来根据上滑命令锁死所有点

        final Actor rightTarget = new Actor();
        rightTarget.setSize(150, 150);
        rightTarget.setPosition(cups[1].getX(Align.center), cups[1].getY() - 50, Align.center);

        group.addActor(rightTarget);
        TapRight(rightTarget, 360, 640);
        rightTarget.setTouchable(Touchable.disabled);

        // True before the first flip and toggled by each one. It picks which side takes touches,
        // the wrong areas or rightTarget, and which animation the cups play.
        final boolean[] flag = {true};// 用来设置整体反 转

        cups[0].getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                lock[0] = false;
            }
        });


        group.addListener(new InputListener() {
            float oriY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // touchDown returns true even when locked, so the group keeps receiving drag
                // events. Otherwise it records the y where this finger went down.
                if (isPass || lock[0]) {
                    return true;
                }
                oriY = y;

                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                if (isPass || lock[0]) {
                    return;
                }
                // Only drags by a pointer other than the first count. y is y-up, so oriY - y above
                // 50 is a downward drag of more than 50 and below -50 an upward one. Down flips
                // only while rightTarget is off and up only while it is on; anything within 50
                // does nothing.
                if (event.getPointer() >= 1) {
                    if (oriY - y > 50) {
                        if (rightTarget.isTouchable()) {
                            return;
                        }

                    } else if (oriY - y < -50) {
                        if (!rightTarget.isTouchable()) {
                            return;
                        }
                    } else {
                        return;
                    }
                    // Example from the start, with flag true: a downward drag of 60 disables the
                    // three wrong areas, enables rightTarget, locks input, plays bei on every cup
                    // and sets flag to false. A later upward drag of 60 restores the wrong areas,
                    // disables rightTarget and plays bei2.
                    for (Actor actor : actors) {
                        actor.setTouchable(flag[0] ? Touchable.disabled : Touchable.enabled);
                    }
                    lock[0] = true;
                    rightTarget.setTouchable(flag[0] ? Touchable.enabled : Touchable.disabled);
                    for (int i = 0; i < 3; i++) {
                        cups[i].setAnimation(flag[0] ? skins[0] : "bei2", false);
                    }
                    flag[0] = !flag[0];

                }

            }


        });

    }

    /**
     * Level 131: s1 to s4 must be tapped in rightOrder's sequence, with hands and circles 1 to 4
     * marking each step. From the third correct tap, a magnifier group on the UI layer can be
     * dragged onto Panel_2 to play a spark.
     */
    private void level_131() {
        Log.d(TAG, "initUi level_131");

        final Actor[] hands = new Actor[4];
        final Actor[] cicle = new Actor[4];
        for (int i = 0; i < 4; i++) {
            hands[i] = findActor(String.valueOf(i + 1));
            cicle[i] = findActor(String.valueOf(i + 1) + "a");
            if (i == 0) {
                hands[i].setVisible(true);
                cicle[i].setVisible(true);
            } else {
                hands[i].setVisible(false);
                cicle[i].setVisible(false);
            }
        }

        final Group group = (Group) findActor("Panel_6");
        gameScreen.addUiActor(group,"levelseventmp");
        Actor hint = gameScreen.findUiActor("hint");

        Vector2 vector = new Vector2(hint.getX(), hint.getY());
        gameScreen.group.localToParentCoordinates(vector);
        group.setPosition(vector.x, vector.y);

        final Actor fangdajing = group.findActor("fangdajing_1");
        fangdajing.setVisible(false);
        group.setVisible(false);
        final Actor panel_2 = findActor("Panel_2");
        final int[] indexHolder = {0};
        // Maps each step to an index of the s actors, so steps 0 to 3 expect s2, s3, s1 and s4.
        final int rightOrder[] = {1, 2, 0, 3};
        final MySpineActor sparkAni = game.animationManager.createSpineActor(34);
        sparkAni.setVisible(false);
        sparkAni.setPosition(panel_2.getX(Align.center), panel_2.getY(Align.center), Align.center);
        addActor(sparkAni);
        for (int i = 0; i < 4; i++) {
            final int finalI = i;
            Actor actor = findActor("s" + (i + 1));

            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {
                Vector2 pos6 = new Vector2();
                Vector2 pos2 = new Vector2();
                Rectangle rect1 = new Rectangle();
                Rectangle rect2 = new Rectangle();

                @Override
                public void tap(InputEvent event1, float x, float y, int count, int button) {
                    super.tap(event1, x, y, count, button);
                    // Only the first pointer's tap counts, and only before a pass and while LOCKON
                    // is clear.
                    if (event1.getPointer() != 0 || isPass || Constant.LOCKON) {
                        return;
                    }
                    if (finalI == rightOrder[indexHolder[0]]) {
                        hands[indexHolder[0]].setVisible(false);
                        cicle[indexHolder[0]].setVisible(false);
                        indexHolder[0]++;
                        // From the third correct tap on, the magnifier group is brought to the
                        // front, shown and given a drag-and-tap listener.
                        if (indexHolder[0] > 2) {
                            group.toFront();
                            group.setVisible(true);
                            group.addListener(new MyActorGestureListener() {
                                @Override
                                public void pan(InputEvent event2, float x2, float y2, float deltaX, float deltaY) {
                                    super.pan(event2, x2, y2, deltaX, deltaY);
                                    group.setPosition(group.getX() + deltaX, group.getY() + deltaY);
                                    fangdajing.setVisible(true);

                                    // Both positions are taken to stage coordinates, so the
                                    // rectangles compare in one space even though the group lives
                                    // on the UI layer. pos6, pos2, rect1 and rect2 belong to the
                                    // enclosing tap listener and are refilled on every pan.
                                    pos6.set(group.getX(), group.getY());
                                    pos2.set(panel_2.getX(), panel_2.getY());
                                    group.getParent().localToStageCoordinates(pos6);
                                    panel_2.getParent().localToStageCoordinates(pos2);
                                    rect1.set(pos6.x, pos6.y, group.getWidth(), group.getHeight());
                                    rect2.set(pos2.x, pos2.y, panel_2.getWidth(), panel_2.getHeight());
                                    // On overlap (margin 50), the spark plays once, and the group
                                    // loses its listeners and leaves the stage, so it cannot be
                                    // dragged again.
                                    if (Collision.isCollision(rect1, rect2, 50)) {
                                        sparkAni.setVisible(true);
                                        sparkAni.setAnimation("animation", false);
                                        group.clearListeners();
                                        group.remove();
                                    }
                                }

                                @Override
                                public void tap(InputEvent event1, float x, float y, int count, int button) {
                                    super.tap(event1, x, y, count, button);
                                    if (event1.getPointer() >= 1) {
                                        return;
                                    }
                                    // A first-pointer tap on the group clears that group's running
                                    // actions and calls clickHint.
                                    event1.getListenerActor().getActions().clear();
                                    gameScreen.clickHint();
                                }
                            });
                        }
                        // After the fourth correct tap the level passes; otherwise the next step's
                        // hand and circle appear.
                        if (indexHolder[0] > 3) {
                            customPass(360f, 640f, Var.PASS_DELAY);
                        } else {
                            hands[indexHolder[0]].setVisible(true);
                            cicle[indexHolder[0]].setVisible(true);
                        }
                    } else {
                        // A wrong tap restarts the sequence at rightOrder[0] and calls
                        // disPassAndReturn on the tapped actor.
                        indexHolder[0] = 0;
                        disPassAndReturn(actor);
                    }
                }
            });

        }
    }

    /**
     * Level 132: a fling on check that is fast enough downward moves the balloon and passes.
     * bowknot takes no touches.
     */
    private void level_132() {
        Log.d(TAG, "initUi level_132");
        Actor bowknot = findActor("Sprite_3");
        Actor balloon = findActor("Sprite_1");
        Actor check = findActor("check");
        check.setTouchable(Touchable.enabled);
        bowknot.setTouchable(Touchable.disabled);
        check.addListener(new MyActorGestureListener() {
            @Override
            public void fling(InputEvent event, float x, float y, int button) {
                super.fling(event, x, y, button);
                if (Constant.LOCKON || isPass) {
                    return;
                }
                // The fling's y value must be below -300 (downward in y-up terms) and its x value
                // above -500. So (0, -400) passes, while (-600, -400) and (0, -200) do not.
                if (y < -300 && x > -500) {
                    bowknot.setTouchable(Touchable.disabled);
                    // The balloon rises 200 over one second while the bowknot drops 120 almost at
                    // once.
                    balloon.addAction(Actions.moveBy(0, 200, 1));
                    bowknot.addAction(Actions.moveBy(0, -120, 0.05f));
                    customPass(1.2f);
                }

            }
        });
    }

    /**
     * Level 133: pieces 1, 2 and 3 can be picked up and dragged but always spring back on release.
     * The pass comes from tapping Panel_1, which shows d_1.
     */
    private void level_133() {
        Log.d(TAG, "initUi level_133");
        // One listener object is shared by all three pieces, so scale, cx and cy hold the values
        // of whichever piece was pressed last.
        MyActorGestureListener listener = new MyActorGestureListener() {

            float scale;
            float cx, cy;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isPass || Constant.LOCKON) {
                    return;
                }
                // Presses by a second finger are ignored, so they do not overwrite the first
                // piece's saved scale and place.
                if (pointer > 0) {
                    return;
                }
                Actor listenerActor = event.getListenerActor();
                listenerActor.toFront();
                scale = listenerActor.getScaleX();
                // Each piece has its own held size: piece 1 at 0.8, piece 2 at 1.1 and piece 3 at
                // 1.2. Any other name keeps its current scale.
                if (listenerActor.getName().equals("1")) {
                    listenerActor.setScale(0.8f);
                } else if (listenerActor.getName().equals("2")) {
                    listenerActor.setScale(1.1f);
                } else if (listenerActor.getName().equals("3")) {
                    listenerActor.setScale(1.2f);
                }


                cx = listenerActor.getX();
                cy = listenerActor.getY();

            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) {
                    return;
                }
                Actor listenerActor = event.getListenerActor();
                listenerActor.setPosition(listenerActor.getX() + deltaX, listenerActor.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (isPass || Constant.LOCKON) {
                    return;
                }
                // The saved scale and place are the first finger's piece.
                if (pointer > 0) {
                    return;
                }
                Actor listenerActor = event.getListenerActor();
                listenerActor.setScale(scale);
                listenerActor.setPosition(cx, cy);
            }
        };
        Actor three = findActor("3");
        three.setTouchable(Touchable.enabled);
        // clearListeners drops anything attached earlier, so only the shared listener handles the
        // piece.
        three.clearListeners();
        three.addListener(listener);

        Actor two = findActor("2");
        two.setTouchable(Touchable.enabled);
        two.clearListeners();
        two.addListener(listener);

        Actor one = findActor("1");
        one.setTouchable(Touchable.enabled);
        one.clearListeners();
        one.addListener(listener);

        final Actor head = findActor("d_1");
        head.setVisible(false);

        final Actor click = findActor("Panel_1");
        click.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                head.setVisible(true);
                customPass(360f, 640f, Var.PASS_DELAY);


                // Removing the listeners after the first tap keeps customPass from being called
                // again.
                click.clearListeners();
            }
        });
    }

    /**
     * Level 134: hook must be dragged onto check, where it snaps on, turns 180 degrees and passes.
     * bottle gets the shared dragWrongGood handling.
     */
    private void level_134() {

        Log.d(TAG, "initUi level_134");

        final Actor hook = findActor("hook");
        final Actor check = findActor("check");
        findActor("fishing");
        final Vector2 startposition = new Vector2(hook.getX(), hook.getY());
        // Resting place on success: check's bottom-left corner offset by 17 and 32.
        final Vector2 endposition = new Vector2(check.getX() + 17, check.getY() + 32);
        hook.setTouchable(Touchable.enabled);
        hook.addListener(new MyActorGestureListener() {
            boolean ishookRight = false;

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) {
                    return;
                }
                hook.toFront();
                hook.setPosition(hook.getX() + deltaX, hook.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if (isPass || Constant.LOCKON) {
                    return;
                }
                // ishookRight becomes true on the first drop that collides with check (margin 5)
                // and stays true. Until then every release sends hook back to its start.
                if (Collision.isCollision(hook, check, 5)) {
                    ishookRight = true;
                }
                if (!ishookRight) {
                    hook.setPosition(startposition.x, startposition.y);
                } else {
                    hook.setPosition(endposition.x, endposition.y);
                    hook.addAction(Actions.rotateBy(180f, 1.0F));
                    customPass(check, 2F);
                }
            }
        });

        dragWrongGood(findActor("bottle"));
    }

    /**
     * Level 135 only logs its name, as do levels 136 to 140 below.
     */
    private void level_135() {
        Log.d(TAG, "initUi level_135");
    }

    private void level_136() {
        Log.d(TAG, "initUi level_136");
    }

    private void level_137() {
        Log.d(TAG, "initUi level_137");

    }

    private void level_138() {
        Log.d(TAG, "initUi level_138");
    }

    private void level_139() {
        Log.d(TAG, "initUi level_139");
    }


    private void level_140() {
        Log.d(TAG, "initUi level_140");
    }

}
