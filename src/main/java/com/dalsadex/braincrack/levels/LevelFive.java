/*
 * Builds the interactive rules for a run of puzzle stages, one private setup method per stage
 * (level_81 through level_100), plus a few helpers that map indices or drive animations. Each
 * setup method looks up named actors in the loaded scene and hides, scales or re-parents some of
 * them. It then attaches scene2d listeners for touch, drag, tap and pinch, and per-frame Actions
 * that poll collisions or shared flags. Input and polling meet in mutable state: the inherited
 * countN and isPass plus the fields below, which different stages reuse with different meanings. A
 * stage ends in customPass on its winning condition, or in disPass, often followed by a delayed
 * gameScreen.reStart(), on a losing one.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Position;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Relies on inherited members such as findActor, findUiActor, addActor, timer, countN, isPass,
 * customPass, disPass and checkCircle. Only one stage's listeners are wired per setup call, but
 * the instance fields keep their values between calls unless a setup method resets them.
 */
public class LevelFive extends LevelManager {
    /**
     * Set by level_81 once the bug has been nudged more than 50 units; after that, releasing the
     * bad apple no longer moves it.
     */
    private boolean isMoveBug = false;  //是否爬行虫子的标识
    /**
     * Advanced by 3 on each release of the bad apple in level_81 and compared against bugsStartx.
     */
    private float bugsx;    //虫子爬行的横坐标

    /**
     * Written by the counters of level_84 and level_85: cleared while countN is 9 or less, set on
     * the first value above 9.
     */
    private boolean isJustPos = false;  //是否超过九次
    /**
     * Set in level_86 when the water actor is dropped onto noWater; from then on each release
     * re-evaluates whether the cloud is still inside the area.
     */
    private boolean waterInfunde = false;   // 倒出水的情况
    /**
     * The target picked by the nearest-distance search in level_91 and level_97, overwritten on
     * every release that reaches that search.
     */
    private Actor targetActor;  //目标盒子控件
    private float bugsStartx;   //虫子起始爬行点横坐标
    /**
     * The digits typed in level_88 as a string; each digit key appends to it, and Erase and OK
     * empty it again.
     */
    private String numText = "";     //数字缓存
    /**
     * Distance from the centre of circle2 to each orbiting actor in level_89; set from the layout
     * at setup and recomputed on every pinch.
     */
    private float radius = 0;   //车轮转的半径
    /**
     * Angle step per 1/60 s for the level_89 orbits; the pinch handler sets it to 0 at scale 2.4
     * or more and to 0.05 between 1 and 2.0, leaving it unchanged in between.
     */
    private float speed = 0.05f;    //车轮转速
    /**
     * Shared flag with two meanings: in level_89 it marks a launch in flight until the flying
     * image arrives; in level_93 it marks the left or right button being held.
     */
    private boolean buttonClick = false;    //按钮按下状态
    /**
     * Pause appended to each pillar cycle by addAction: 4.5 s or 0.
     */
    private float duration; //延迟
    /**
     * Circle scales computed by the level_89 pinch handler: scale1 for circle2, clamped to 1..2.6,
     * and scale2 for circle3.
     */
    private float scale1 = 0, scale2 = 0;   //比例缩放
    /**
     * Taps on the word actor in level_81; the good apple drops when it reaches exactly 3.
     */
    private int tapTimes;
    /**
     * Completed snaps in level_91; when it reaches 3 without a passing layout, the stage restarts
     * and the counter is zeroed first.
     */
    private int moveCount = 0;  //移动次数
    /**
     * Walking direction in level_93: true moves right by 6 per frame, false moves left.
     */
    private boolean forward = false;    //移动方向
    /**
     * Blocks a second jump in level_93 until 0.8 s after the 0.4 s rise has finished.
     */
    private boolean jump = false;   //跳
    private float[] pillerY = {131, 114};   //柱子高度
    /**
     * Passed to initAction when a level_93 toggle button is pressed; it receives the two squash
     * values on the first toggle only, because isFirst is then set.
     */
    final float[] reScales = new float[2];
    /**
     * Once true, initAction stops recording stab start positions and squash values and reuses
     * those already stored.
     */
    private boolean isFirst = false;
    private boolean isInit = true;
    /**
     * Raised by a panel click in level_95 and consumed by the per-frame checker, which answers the
     * move and lowers it again.
     */
    private boolean click = false;
    /**
     * Gate for panel clicks in level_95: cleared on a click and set again by gameOver's delayed
     * runnables.
     */
    private boolean enable = true;
    /**
     * Drag start of the touched hit box in level_91 and level_97; a rejected drop puts the hit box
     * back here. Touches from a second pointer are ignored, so one drag at a time owns it.
     */
    private Vector2 originPos = new Vector2();

    public LevelFive(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * 第八十一关
     */
    private void level_81() {
        // The good apple starts hidden and must be summoned by tapping the word actor; the stage
        // is won when the good apple is dragged onto the kid and lost when the bad apple is.
        Log.d(TAG, "initUi level_81");
        Actor brick = findActor("tuceng_23");   //红色砖块
        brick.setVisible(false);

        Group badapple = findGroup("badapple");    //坏苹果
        Actor apple = findActor("goodApple"); //好苹果

        Actor bug = badapple.findActor("zu_50");    //虫子

        Actor kid = findActor("click"); //人
        Actor appleClick = findActor("clickword");

        apple.setVisible(false);

        // Puts the tappable word 400 units right of and 60 above the title bar actor, so it sits
        // in the header.
        appleClick.setPosition(findUiActor("title").getX() + 400, findUiActor("title").getY() + 60);
        // The counters and the bug start point are reset here, so that only this setup's taps and
        // nudges are counted.
        isPass = false;
        bugsx = bug.getX();
        bugsStartx = bug.getX();
        tapTimes = 0;
        appleClick.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                tapTimes++;

                // Checked with equality, so a fourth or later tap does nothing and the apple drops
                // once.
                if (tapTimes == 3) {     //点击三次，下落绿苹果
                    apple.setVisible(true);
                    apple.toFront();
                    apple.setPosition(appleClick.getX() - 50, appleClick.getY() + 500);
                    // The apple appears 500 above the word and falls 700 units in 0.8 s to 200
                    // below it.
                    apple.addAction(Actions.moveTo(appleClick.getX() - 50, appleClick.getY() - 200, 0.8f));
                }
            }
        });

        badapple.addListener(new ClickListener() {
            float posX, posY;
            Vector2 posbad = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {  //点击事件
                if (isPass) {
                    return false;
                }

                // Grab point in the apple's local coordinates, kept so the drag preserves where
                // the finger first hit.
                posbad.set(x, y);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                if (isMoveBug) {
                    return;
                }
                Gdx.app.log("yxk", "bug");
                Gdx.app.log("yxk", "bug" + bugsx);
                bugsx = bugsx + 3;
                bug.setX(bugsx);
                if (bugsx - bugsStartx > 50) {
                    bug.setVisible(false);
                    isMoveBug = true;
                }
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (isPass) {
                    return;
                }
                // Local touch minus grab point is the finger's travel since the last event, added
                // to the current position. With a grab at (10,10) and a new touch at (14,12), an
                // apple at (200,300) moves to (204,302).
                posX = x - posbad.x + badapple.getX();
                posY = y - posbad.y + badapple.getY();
                badapple.setPosition(posX, posY);
                super.touchDragged(event, x, y, pointer);
            }
        });

        apple.setTouchable(Touchable.enabled);
        // The good apple needs touch enabled here, because it only becomes visible after the third
        // tap.
        apple.addListener(new ClickListener() {
            float posX, posY;
            Vector2 posgood = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {  //点击事件
                if (isPass) {
                    return false;
                }

                posgood.set(x, y);
                Gdx.app.log("yxk", "appletap");
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (isPass) {
                    return;
                }
                posX = x - posgood.x + apple.getX();
                posY = y - posgood.y + apple.getY();
                apple.setPosition(posX, posY);
                super.touchDragged(event, x, y, pointer);
            }
        });

        // Polled every frame on the kid; returning true removes the action, so only the first
        // contact decides the outcome. The good apple is tested first, so it wins if both touch at
        // once.
        kid.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (Collision.isCollision(kid, apple, 30f)) {   //判断是否碰到好的苹果
                    isPass = true;
                    findActor("zu_13_kaobei").setVisible(false);
                    // A bare actor is added only to carry the 0.3 s delayed customPass.
                    final Actor delayActor = new Actor();
                    addActor(delayActor);
                    delayActor.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(kid);
                        }
                    })));
                    return true;
                } else if (Collision.isCollision(kid, badapple, 30f)) { //判断是否碰到坏的苹果
                    // Loss path: disPass at the bad apple, then a restart 1 s later.
                    disPass(badapple);
                    addDelay(1f, new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    });
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 第八十二关
     */
    private void level_82() {
        // name holds three draggable pieces followed by their three targets. found records which
        // pieces have snapped, and customPass fires on the release that completes all three.
        Log.d(TAG, "initUi level_82");
        final String[] name = {"tuceng_25", "duobianxing_2", "tuceng_26",
                "tuceng_25_kaobei", "tuceng_26_kaobei", "tuceng_27"};
        // Shared by the three listeners; a flag set on a snap is never cleared.
        boolean[] found = {false, false, false};

        for (int i = 0; i < 3; i++) {
            final Actor actor = findActor(name[i]); //树枝，云，小树
            final int curIndex = i;
            actor.setTouchable(Touchable.enabled);
            // Grab point per piece, captured in touchDown and used by the drag arithmetic.
            Vector2 pos = new Vector2();
            actor.addListener(new ClickListener() {
                float posX, posY;

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Piece 0 goes to target name[3], piece 1 to name[5] and piece 2 to name[4]. A
                    // drop within 0.2 of the piece width snaps the piece and locks it.
                    if (curIndex == 0 || curIndex == 1) {
                        Actor target = findActor(name[curIndex == 0 ? 3 : 5]);
                        // The drop is accepted when checkCircle succeeds with a radius of 20 % of
                        // the piece width; for a 150-wide piece that is 30 units.
                        if (checkCircle(actor, target, actor.getWidth() * 0.2f)) {
                            actor.setPosition(target.getX(), target.getY());
                            if (curIndex == 0) {
                                found[0] = true;
                            }
                            if (curIndex == 1) {
                                found[1] = true;
                            }
                            // Disabling touch locks a snapped piece so later drags cannot pull it
                            // off its target.
                            actor.setTouchable(Touchable.disabled);
                        }
                    }
                    if (curIndex == 2) {
                        Actor target = findActor(name[4]);
                        if (checkCircle(actor, target, actor.getWidth() * 0.2f)) {
                            actor.setPosition(target.getX(), target.getY());
                            found[2] = true;
                            actor.setTouchable(Touchable.disabled);
                        }
                    }
                    // Checked after every release, so the pass happens on the release that sets
                    // the last of the three flags.
                    if (found[0] && found[1] && found[2]) {
                        customPass(findActor("beijing"));
                    }
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    // Same drag arithmetic as the apples: the position moves by the change from
                    // the grab point.
                    posX = x - pos.x + actor.getX();
                    posY = y - pos.y + actor.getY();
                    actor.setPosition(posX, posY);
                    super.touchDragged(event, x, y, pointer);
                }
            });
        }
    }

    /**
     * 第八十三关
     */
    private void level_83() {
        // Indices 2 and 3 are draggable pieces; 4 to 9 are tap panels grouped in pairs; 10 to 15
        // are ring images shown in pairs. zones 0 to 2 record tapped pairs, and zones 3 and 4
        // record that a dragged piece no longer contains its panel.
        Log.d(TAG, "initUi level_83");
        final String[] name = {"zu_13", "zu_13_kaobei", "zu_14", "zu_14_kaobei", "Panel_1", "Panel_2", "Panel_3", "Panel_4", "Panel_5", "Panel_6",
                "quan_0", "quan_1", "quan_2", "quan_3", "quan_4", "quan_5"};
        final Actor clik1 = findActor(name[4]), clik2 = findActor(name[5]), clik3 = findActor(name[8]),
                clik4 = findActor(name[9]), ring1 = findActor(name[10]), ring2 = findActor(name[11]), maoLeft = findActor(name[2]), maoRight = findActor(name[3]);
        final boolean[] zones = new boolean[5];
        Arrays.fill(zones, false);
        // Removes earlier actions from timer so only this stage's touchability rule polls each
        // frame.
        timer.clearActions();
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Panels clik3 and clik4 become tappable when zones 0, 3 and 4 are all set, or
                // when neither dragged piece overlaps its panel; otherwise both are locked.
                if ((zones[0] && zones[3] && zones[4]) || (!checkIntersect(maoLeft, clik3) && !checkIntersect(maoRight, clik4))) {
                    clik3.setTouchable(Touchable.enabled);
                    clik4.setTouchable(Touchable.enabled);
                } else {
                    clik3.setTouchable(Touchable.disabled);
                    clik4.setTouchable(Touchable.disabled);
                }
                return false;
            }
        });

        // Starts at 2, so the first two names in the array are never looked up here.
        for (int i = 2; i < name.length; i++) {
            final Actor actor = findActor(name[i]);
            final int curIndex = i;
            if (i < 10) {
                actor.setTouchable(Touchable.enabled);
                Vector2 pos = new Vector2();
                actor.addListener(new MyActorGestureListener() {
                    float posX, posY;

                    @Override
                    public void tap(InputEvent event, float x, float y, int pointer, int button) {
                        Log.d(TAG, "curClikIndex: " + curIndex);
                        // The draggable pieces at 2 and 3 ignore taps.
                        if (curIndex < 4) {
                            return;
                        }
                        // countN is reused as scratch. getIndex pairs 4 and 5 with zone 0, 6 and 7
                        // with zone 1, 8 and 9 with zone 2; any other index gives -1 and the tap
                        // is ignored.
                        countN = getIndex(curIndex);
                        if (countN == -1) {
                            return;
                        }
                        // Each zone reveals its ring pair the first time it is tapped. Zone 0
                        // shows quan_0 and quan_1, zone 1 shows quan_2 and quan_3, and zone 2
                        // shows quan_4 and quan_5.
                        if (!zones[countN]) {
                            if (countN == 0) {
                                ring1.setVisible(true);
                                ring2.setVisible(true);
                            } else if (countN == 1) {
                                findActor(name[12]).setVisible(true);
                                findActor(name[13]).setVisible(true);
                            } else {
                                findActor(name[14]).setVisible(true);
                                findActor(name[15]).setVisible(true);
                            }
                            zones[countN] = true;
                        }

                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        pos.set(x, y);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        // Counts leading set entries among zones 0 to 2 and stops at the first
                        // unset one, so countN reaches 3 only when all three pairs have been
                        // tapped. For zones {true,false,true} it ends at 1.
                        countN = 0;
                        for (int k = 0; k < zones.length - 2; k++) {
                            if (zones[k]) {
                                countN++;
                            } else {
                                break;
                            }
                        }
                        if (countN == 3) {
                            customPass(actor);
                        }
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        // Only the two pieces at indices 2 and 3 drag; the tap panels stay fixed.
                        if (curIndex > 3) {
                            return;
                        }
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        if (curIndex == 2) {
                            // The ring and the panel that belong to this piece are moved by the
                            // same finger delta as the piece, keeping them aligned with it.
                            ring1.setPosition(x - pos.x + ring1.getX(), y - pos.y + ring1.getY());
                            clik1.setPosition(x - pos.x + clik1.getX(), y - pos.y + clik1.getY());
                            // Zone 3 becomes true once this piece no longer contains clik3, and it
                            // stays true even if the piece is dragged back.
                            if (!Collision.contains(actor, clik3)) {
                                zones[3] = true;
                            }
                        }
                        if (curIndex == 3) {
                            ring2.setPosition(x - pos.x + ring2.getX(), y - pos.y + ring2.getY());
                            clik2.setPosition(x - pos.x + clik2.getX(), y - pos.y + clik2.getY());
                            if (!Collision.contains(actor, clik4)) {
                                zones[4] = true;
                            }
                        }
                        actor.setPosition(posX, posY);
                    }
                });
            } else {
                // The rings start hidden at 70 % scale and ignore touch, so they never block the
                // panels beneath.
                actor.setScale(0.7f, 0.7f);
                actor.setTouchable(Touchable.disabled);
                actor.setVisible(false);
            }
        }
    }

    /**
     * 第八十四关
     */
    private void level_84() {
        // A counter with minus and plus buttons, a switch at Panel_1 that flips between two
        // images, and an ok button. ok succeeds when countN is 5 and otherwise resets the counter
        // and calls disPass.
        Log.d(TAG, "initUi level_84");
        final String[] ids = {"", "", "ok", "zu_13", "84", "Panel_1"};
        final Label numLabel = new Label("0", numStyle);
        numLabel.setFontScale(0.7f, 0.7f);
        addActor(numLabel);
        Actor actor1 = findActor("duobianxing_2");
        Actor actor2 = findActor("duobianxing_2_kaobei");

        Vector2 vector = new Vector2(actor1.getX() + actor1.getWidth(), actor1.getY());
        numLabel.setFontScale(1.18f, 1.18f);
        // The label fills the gap between the two buttons. With the minus button at x 100 and
        // width 80 and the plus button at x 300, the label is 120 wide and starts at x 180.
        numLabel.setSize(actor2.getX() - (actor1.getX() + actor1.getWidth()), actor1.getHeight());
        numLabel.setPosition(vector.x, vector.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        String[] ss1 = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < ss1.length; i++) {
            final int curClickIndex = i;
            final Actor actor = findActor(ss1[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    // Minus stops at 0 and plus has no upper limit.
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    } else if (curClickIndex == 3) {
                        countN = 0;
                    }

                    if (countN <= 9) {
                        isJustPos = false;
                    } else if (countN > 9 && !isJustPos) {
                        isJustPos = true;
                    }

                    numLabel.setText("" + countN);
                }
            });
        }

        final Actor openActor = findActor(ids[4]);
        openActor.setVisible(false);
        final Actor closeActor = findActor(ids[3]);
        isPass = false;
        // isPass is used here as the switch state: it is set to false above and flipped on each
        // press, with openActor visible while it is true.
        addClickListener(findActor(ids[5]), new Runnable() {
            @Override
            public void run() {
                if (Constant.LOCKON) {
                    return;
                }
                if (isPass) {
                    openActor.setVisible(false);
                    closeActor.setVisible(true);
                } else {
                    openActor.setVisible(true);
                    closeActor.setVisible(false);
                }
                isPass = !isPass;
            }
        });

        final Actor actor = findActor(ids[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                // With the switch still off, the correct answer first shows the open image and
                // calls customPass with 0.5; with it already on, customPass is called without the
                // extra argument.
                if (countN == 5) {
                    if (!isPass) {
                        openActor.setVisible(true);
                        closeActor.setVisible(false);
                        customPass(actor, 0.5f);
                    } else {
                        customPass(actor);
                    }
                } else {
                    // A wrong answer puts the counter and its label back to 0 before disPass.
                    countN = 0;
                    numLabel.setText("" + countN);
                    disPass(actor);
                }
            }
        });
    }

    /**
     * 第八十五关
     */
    private void level_85() {
        // The same counter layout as level_84 but with no switch. The correct value is 1, and on
        // that answer a level-specific picture can be faded in over the tuoyuan_1 oval.
        Log.d(TAG, "initUi level_85");
        final String[] ids = {"", "", "ok"};
        final Label numLabel = new Label("0", numStyle);
        numLabel.setFontScale(0.7f, 0.7f);
        addActor(numLabel);
        Actor actor1 = findActor("duobianxing_2");
        Actor actor2 = findActor("duobianxing_2_kaobei");

        Vector2 vector = new Vector2(actor1.getX() + actor1.getWidth(), actor1.getY());
        numLabel.setFontScale(1.18f, 1.18f);
        numLabel.setSize(actor2.getX() - (actor1.getX() + actor1.getWidth()), actor1.getHeight());
        numLabel.setPosition(vector.x, vector.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        String[] ss1 = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < ss1.length; i++) {
            final int curClickIndex = i;
            final Actor actor = findActor(ss1[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }

                    if (countN <= 9) {
                        isJustPos = false;
                    } else if (countN > 9 && !isJustPos) {
                        isJustPos = true;
                    }

                    numLabel.setText("" + countN);
                }
            });
        }

        // The atlas folder comes from levelGroup indexed by (loadMap − 1) / 20. For map 85 that is
        // 84 / 20 = 4 in integer division, so levelGroup[4]; the region is named after the same
        // map number.
        int loadMap = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        PlistAtlas textureAtlas = MainGame.getAssetManager().get("atlas/ui/csi/levels/" + LevelManager.levelGroup[(loadMap - 1) / 20] + "/level_" + loadMap + ".plist");
        TextureAtlas.AtlasRegion img = textureAtlas.findRegion("ui/image/levels/" + LevelManager.levelGroup[(loadMap - 1) / 20] + "/level_" + loadMap + "/" + loadMap + ".webp");
        final TextureActor content = new TextureActor(img);
        addActor(content, "content");
        content.setVisible(false);
        final Actor round = findActor("tuoyuan_1");
        final Actor actor = scene.findActor(ids[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (Constant.LOCKON) {
                    return;
                }
                // Once isPass is true, further presses of ok are ignored.
                if (isPass) {
                    return;
                }
                if (countN == 1) {
                    // When the hint status for this level is false, the picture is revealed.
                    // customPass gets a 1.0 argument, the oval fades out over 0.5 s, and the
                    // picture is made transparent at once, then fades in over 0.5 s after a 0.4 s
                    // wait, centred on the oval.
                    if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                        customPass(actor, 1.0f);
                        round.addAction(Actions.fadeOut(0.5f));
                        content.setVisible(true);
                        content.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.delay(0.4f),
                                Actions.fadeIn(0.5f)));
                        content.setPosition(round.getX(Align.center), round.getY(Align.center), Align.center);
                    } else {
                        customPass(actor);
                    }
                } else {
                    // A wrong answer resets the counter display to 0 and calls disPass.
                    countN = 0;
                    numLabel.setText("" + countN);
                    disPass(actor);
                }
            }
        });
    }

    /**
     * 第八十六关
     */
    private void level_86() {
        // ids names a cloud, the water actor, four other touchable actors, the two water-state
        // images and an invisible area. flags[0] marks that the water was dropped onto noWater;
        // flags[1] marks that the cloud is outside the area.
        Log.d(TAG, "initUi level_86");
        final String[] ids = {"zu_63_kaobei", "zu_67", "zu_55", "tuceng_52", "zu_68_kaobei", "tuceng_33", "zu_68", "zu_68_kaobei_2", "area"};
        final Actor area = findActor(ids[8]), water = findActor(ids[1]), noWater = findActor(ids[7]), haveWater = findActor(ids[6]),
                cloud = findActor(ids[0]);
        findActor(ids[4]);
        final boolean[] flags = new boolean[2];
        Arrays.fill(flags, false);

        timer.clearActions();
        // Finishes itself by returning true the first frame both conditions hold, so the cloud
        // leaving the area is recorded once by this poller. Later releases keep updating flags[1].
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (flags[0] && !Collision.contains(area, cloud)) {
                    haveWater.setVisible(false);
                    flags[1] = true;
                    return true;
                }
                return false;
            }
        });

        for (int i = 0; i < 6; i++) {
            // The loop covers the first six ids. The second argument of findActor selects a
            // variant of the lookup whose meaning is not visible here.
            final Actor actor = findActor(ids[i], true);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex: " + curClikIndex);
                    v1.set(x, y);
                    actor.localToParentCoordinates(v1);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // After the water has been poured, each release re-checks the cloud: inside
                    // the area shows haveWater and clears flags[1]; outside hides it and sets
                    // flags[1].
                    if (waterInfunde) {
                        noWater.setVisible(false);
                        if (Collision.contains(area, cloud)) {
                            haveWater.setVisible(true);
                            flags[1] = false;
                        } else {
                            haveWater.setVisible(false);
                            flags[1] = true;
                        }
                    }
                    // Pouring happens when the water actor is released within 30 units of noWater:
                    // both are hidden and the poured state starts.
                    if (Collision.isCollision(water, noWater, 30f)) {
                        water.setVisible(false);
                        noWater.setVisible(false);
                        flags[0] = true;
                        waterInfunde = true;
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Only indices 0 to 3 can be dragged; 4 and 5 only react to taps.
                    if (curClikIndex > 3) {
                        return;
                    }
                    v2.set(x, y);
                    actor.localToParentCoordinates(v2);
                    // Touch points are converted to the parent's coordinates before taking the
                    // difference. Otherwise the actor's own movement would shift the reference
                    // point between events.
                    actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                    v1.set(v2);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // Only a tap on index 4 with water poured and the cloud outside the area
                    // passes; every other tap calls disPass at the tapped actor's centre.
                    if (curClikIndex == 4 && flags[0] && flags[1]) {
                        customPass(actor);
                    } else {
                        disPass(getCentre(actor).x, getCentre(actor).y);
                    }
                }
            });
        }
    }

    /**
     * 第八十七关
     */
    private void level_87() {
        // A pointer actor (mouse) is steered by four held buttons inside a horizontally scrolling
        // strip. The fifth button confirms. Confirming over prev lowers Var.CUR_LEVEL and
        // restarts, confirming over next calls customPass, and anywhere else calls disPass.
        Log.d(TAG, "initUi level_87");
        final String[] ss = {"b4fb031851", "Panel_", "prev", "next", "26022d874a"};
        final boolean[] status = {false, false};
        final boolean[] direct = new boolean[4];
        Arrays.fill(direct, false);

        final Actor prev = findActor(ss[2]), next = findActor(ss[3]), actor3 = findActor(ss[0]),
                mouse = findActor(ss[4]);
        mouse.setTouchable(Touchable.enabled);

        // Upper limit for the pointer: the bar's y plus the viewport's vertical adjustment, in
        // world units.
        final float top = findUiActor("bgBar").getY() + game.getViewport().getModY();

        timer.clearActions();
        timer.addAction(new Action() {
            float posX, posY;

            @Override
            public boolean act(float delta) {
                // Recomputed every frame, so a status entry is true only while the pointer is
                // within 10 units of that button.
                if (Collision.isCollision(prev, mouse, 10)) {
                    status[0] = true;
                } else {
                    status[0] = false;
                }
                if (Collision.isCollision(next, mouse, 10)) {
                    status[1] = true;
                } else {
                    status[1] = false;
                }

                posX = mouse.getX();
                posY = mouse.getY();
                // The else-if chain moves the pointer in one direction per frame, checked in the
                // order left, up, down, right. It moves countN units (6) in that direction and
                // only while the edge stays inside the limits; holding left and right together
                // moves it left.
                if (direct[0] && posX > Var.X) {
                    mouse.setX(posX - countN);
                } else if (direct[1] && (posY + mouse.getHeight()) < top) {
                    mouse.setY(posY + countN);
                } else if (direct[2] && posY > Var.Y) {
                    mouse.setY(mouse.getY() - countN);
                } else if (direct[3] && (posX + mouse.getWidth()) < game.getViewport().getWorldWidth()) {
                    mouse.setX(mouse.getX() + countN);
                }
                return false;
            }
        });

        // A group whose culling area is cleared before each draw, so every child inside the
        // ScrollPane is drawn rather than only the visible part.
        final Group key = new Group() {
            @Override
            public void draw(Batch batch, float parentAlpha) {
                setCullingArea(null);
                super.draw(batch, parentAlpha);
            }
        };
        // The image's scene position is saved first; after it is re-parented into the group at
        // (0,0), this saved value is used to translate the buttons and click points.
        final Vector2 vector = new Vector2(actor3.getX(), actor3.getY());
        actor3.remove();
        key.addActor(actor3);
        actor3.setPosition(0, 0);
        key.setSize(actor3.getWidth(), actor3.getHeight());
        final ScrollPane pane1 = new ScrollPane(key, new ScrollPane.ScrollPaneStyle());
        pane1.setTouchable(Touchable.enabled);
        // Full screen width at the image's height; vertical scrolling is disabled, so the strip
        // pans left and right only.
        pane1.setBounds(0, vector.y, MainGame.width, actor3.getHeight());
        pane1.setScrollingDisabled(false, true);
        addActor(pane1);

        // How far the image extends past the screen. With an image 1500 wide and a screen 720 wide
        // the offset is 780, and 50 % scroll means 390 units scrolled.
        final float offset = actor3.getWidth() - MainGame.width;
        for (int i = 0; i < 4; i++) {
            if (i != 1) {
                final int curIndex = i;
                final Actor actor = findActor(ss[i]);
                actor.setTouchable(Touchable.enabled);
                actor.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if (curIndex == 0) {
                            // Clicking the image reports failure at the tap in scene coordinates.
                            // The tap's x is added to the saved left edge, shifted 20 left, and
                            // the scrolled pixels (scroll percent times offset) are subtracted.
                            disPass(vector.x + x - 20 - pane1.getScrollPercentX() * offset, vector.y + y);
                        } else {
                            disPass(actor);
                        }
                    }
                });
            } else {
                // countN becomes the pointer speed in units per frame for the timer action above.
                countN = 6;
                for (int i1 = 1; i1 < 6; i1++) {
                    final int curIndex = i1;
                    final Actor actor = findActor(ss[i] + i1);
                    actor.setTouchable(Touchable.enabled);
                    actor.remove();
                    key.addActor(actor);
                    // Panel_1 to Panel_5 are moved into the scrolling group and shifted by the
                    // image's saved origin, so they keep their place on the image and scroll with
                    // it.
                    actor.setPosition(actor.getX() - vector.x, actor.getY() - vector.y);

                    actor.addListener(new ClickListener() {
                        @Override
                        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                            // Panel_1 to Panel_4 set direct[0] to direct[3] while held, and
                            // touchUp clears them; Panel_5 is the confirm button.
                            if (curIndex < 5) {
                                direct[curIndex - 1] = true;
                            } else {
                                if (!status[0] && !status[1]) {
                                    disPass(mouse.getX(), mouse.getY() + mouse.getHeight());
                                } else {
                                    if (status[0]) {
                                        // Lowering the level number before the restart makes the
                                        // restart load the previous stage.
                                        Var.CUR_LEVEL--;
                                        gameScreen.reStart();
                                    } else {
                                        key.clearListeners();
                                        pane1.clearListeners();
                                        customPass(next);
                                    }
                                }
                            }
                            return true;
                        }

                        @Override
                        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                            if (curIndex < 5) {
                                direct[curIndex - 1] = false;
                            }
                            super.touchUp(event, x, y, pointer, button);
                        }
                    });
                }
            }
        }

        // Re-adding the pointer puts it last in the stage, so it is drawn above the scroll pane
        // added earlier.
        mouse.remove();
        addActor(mouse);
    }

    /**
     * 第八十八关
     */
    private void level_88() {
        // A keypad of ten digits plus Erase and OK types into a box with a moving cursor. The
        // answer is "00": a leading zero is drawn with the zero image instead of the text label,
        // and a second zero adds an image copy beside it.
        Log.d(TAG, "initUi level_88");
        final String[] ss = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "Erase", "OK", "juxing_4", "yuanjiaojuxing_4", "o"};
        final ArrayList zeroList = new ArrayList();
        final Image zero = (Image) findActor(ss[14]);
        zero.setVisible(false);
        Drawable zeroDraw = zero.getDrawable();

        final Actor textBg = findActor(ss[13]), cursor = findActor(ss[12]);
        // Labels go only on the first twelve names, the digits plus Erase and OK; those two get
        // the smaller 37.3 size.
        for (int i1 = 0; i1 < ss.length - 3; i1++) {
            Actor actor3 = findActor(ss[i1]);
            Label label = getLable(0, 0, actor3, (i1 == 10 || i1 == 11) ? 37.3f : 44.874f, ss[i1], Align.center);
            label.setTouchable(Touchable.disabled);
            actor3.setTouchable(Touchable.enabled);
        }
        setCursor(cursor, true);
        final Label curNum = new Label("", numStyle);
        curNum.setFontScale(1.6f, 1.6f);
        // The typed text starts at the cursor's x and the vertical centre of the text box.
        Vector2 vector = new Vector2(cursor.getX(), getCentre(textBg).y);
        curNum.setPosition(vector.x, vector.y);
        curNum.setName("curNum");
        addActor(curNum);
        final Vector2 cursorPos = new Vector2(cursor.getX(), cursor.getY());

        for (int i = 0; i < ss.length; i++) {
            final Actor actor4 = findActor(ss[i]);
            actor4.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor4.addListener(new ButtonListener() {
                // Each key's listener has its own nums; it is refreshed from numText only when
                // that key appends a digit, so key 0 sees the text as of its own last press.
                char[] nums = new char[11];

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Actor target;
                    if (curClikIndex < 10) {       //数字键盘
                        // Stops typing when the next cursor step would pass the box's right edge
                        // minus two cursor widths. With the cursor at x 100 and 20 wide, the box
                        // ending at 300 gives a limit of 260, and at countN 8 the check gives 100
                        // + 176 = 276, so the key is ignored.
                        if (cursorPos.x + cursor.getWidth() * 1.1f * countN > textBg.getX() + textBg.getWidth() - cursor.getWidth() * 2) {
                            cursor.setVisible(false);
                            return;
                        }
                        target = findActor("" + curClikIndex);
                        // Digits beyond 11 are not appended, though the display logic below still
                        // runs.
                        if (countN < 11) {
                            numText += curClikIndex;
                            countN++;
                            nums = numText.toCharArray();
                            // The cursor advances 1.1 cursor widths per typed digit from its
                            // starting x.
                            cursor.setPosition(cursorPos.x + cursor.getWidth() * 1.1f * countN - 0, cursor.getY());
                        }
                        // Text "0" or "00" is shown with the zero image instead of the label; at
                        // the second zero a copy is placed 10 units inside the first image's right
                        // edge and tracked in zeroList.
                        if (curClikIndex == 0 && (nums.length == 1 || (nums.length == 2 && nums[0] == '0'))) {
                            zero.setVisible(true);
                            curNum.setVisible(false);
                            if (countN > 1) {
                                Image image = new Image(zeroDraw);
                                image.setPosition(zero.getX() + zero.getWidth() - 10, zero.getY());
                                zeroList.add(image);
                                addActor(image, "zero_" + countN);
                            }
                        } else {
                            // Any other digit hides the zero copies, detaching some from the
                            // scene, and switches back to showing numText in the label.
                            for (int i = 0; i < zeroList.size(); i++) {
                                Image image = (Image) zeroList.get(i);
                                image.setVisible(false);
                                if (i > 1) {
                                    image.remove();
                                    zeroList.remove(image);
                                }
                            }
                            zero.setVisible(false);
                            curNum.setVisible(true);
                            curNum.setText(numText);
                        }
                    } else {
                        // Erase clears the display, returns the cursor and removes every zero
                        // copy; countN and numText are reset below for both Erase and OK.
                        if (curClikIndex == 10) {
                            target = findActor("Erase");
                            curNum.setText("");
                            zero.setVisible(false);
                            cursor.setPosition(cursorPos.x, cursorPos.y);
                            Image image;
                            for (Object o : zeroList) {
                                image = (Image) o;
                                image.remove();
                            }
                            zeroList.clear();
                        } else {
                            target = findActor("OK");
                            // Spaces are stripped before the comparison, so only the digits decide
                            // whether the answer is "00".
                            numText = numText.replace(" ", "");
                            if (numText.equals("00")) {
                                customPass(actor4);
                            } else {
                                curNum.setText("");
                                zero.setVisible(false);
                                cursor.setPosition(cursorPos.x, cursorPos.y);
                                disPass(actor4);
                                Image image;
                                for (Object o : zeroList) {
                                    image = (Image) o;
                                    image.remove();
                                }
                                zeroList.clear();
                            }
                        }
                        countN = 0;
                        numText = "";
                    }
                    target.setTouchable(Touchable.enabled);
                }
            });

        }
    }

    /**
     * 第八十九关
     */
    private void level_89() {
        // Five images are launched one per tap toward Panel_2 through three actors orbiting
        // circle2. A pinch scales circle2 and circle3, widens the orbit and can stop it. Hitting
        // an orbiter restarts the stage; enough safe flights lead to customPass.
        Log.d(TAG, "initUi level_89");
        final String[] ss = {"juxing_1", "tuoyuan_3_kaobei_5", "Panel_1", "tuoyuan_3_kaobei_5_0_", "tuoyuan_3_kaobei_7",
                "tuoyuan_3_kaobei_", "tuoyuan_3", "Panel_2"};
        // countN starts as the number of remaining launches and is shown as "X5".
        countN = 5;

        final Actor actor1 = findActor(ss[0]);
        final Label curCount = FontManage.Instance().getLabel(0, "X" + countN);
        curCount.setFontScale(0.6925f, 0.6925f);
        curCount.setBounds(actor1.getX(), actor1.getY(), actor1.getWidth(), actor1.getHeight());
        curCount.setColor(0, 0, 0, 1);
        curCount.setAlignment(Align.center);
        curCount.setTouchable(Touchable.disabled);
        curCount.setWrap(true);
        addActor(curCount, "curCount");

        final Actor circle1 = findActor(ss[1]);
        circle1.getColor().a = 0;
        final Actor actor3 = findActor(ss[2]);
        final ArrayList images = new ArrayList();
        isPass = false;
        for (int i = 0; i < 5; i++) {
            // Every image gets its whole flight queued now: 0.3 s to circle1, 1.4 s to Panel_2,
            // then hide, clear buttonClick and set isPass. It is created with setActEnable(false),
            // and a tap later calls setActEnable(true) on the image at the new countN.
            final MyImage image = new MyImage().convertType(findActor(ss[3] + i), scene);
            image.setActEnable(false);
            Constant.PLAY_ANIMATION = true;
            image.clearActions();
            image.addAction(Actions.sequence(Actions.moveTo(circle1.getX(), circle1.getY(), 0.3f, Interpolation.sine),
                    Actions.moveTo(actor3.getX(), actor3.getY(), 1.4f, Interpolation.smooth),
                    Actions.delay(0.1f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            image.setVisible(false);
                            buttonClick = false;
                            isPass = true;
                        }
                    })));
            images.add(image);
        }

        final Actor circle2 = findActor(ss[4]);
        Actor circle3 = findActor(ss[6]);
        final Vector2 centre = getCentre(circle2);
        // The starting orbit radius is the measured distance between circle2's centre and the
        // first orbiter's centre.
        radius = getPointDistance(centre, getCentre(findActor(ss[5] + "0"), new Vector2()));
        final Array actors = new Array();
        for (int i = 0; i < 3; i++) {
            final MyImage actor = new MyImage().convertType(findActor(ss[5] + i), scene);
            actors.add(actor);
        }
        final Vector2 center = getCentre(circle2, new Vector2());
        Actor actor = new Actor();
        // A large background catcher, 1.6 times the screen plus 100 each way, so a tap almost
        // anywhere launches.
        actor.setBounds(Var.Y - 50, Var.Y - 50, MainGame.width * 1.6f + 100, MainGame.height * 1.6f + 100);
        addActor(actor, "bg");
        actor.setTouchable(Touchable.enabled);
        actor.clearListeners();
        actor.addListener(new ClickListener() {
            float originScale1;
            float radius1, radius2;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                pos.set(x, y);

                originScale1 = circle2.getScaleX();

                radius1 = circle2.getHeight() / 2;
                radius2 = circle3.getHeight() / 2;

                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // buttonClick blocks a second launch until the current image arrives. countN stops
                // at 0: starting from 5, the first tap launches image 4 and shows "X4", and the
                // fifth tap launches image 0.
                if (buttonClick) {
                    return;
                }
                buttonClick = true;
                if (countN >= 1) {
                    countN--;
                }

                ((MyImage) images.get(countN)).setActEnable(true);
                curCount.setText("X" + countN);
                super.touchUp(event, x, y, pointer, button);
            }
        });

        // A square twice circle3's size centred on circle2. Added after the background catcher, it
        // is hit first, and it takes both taps and pinches over the circles.
        final Actor turnArea = new Actor();
        turnArea.setSize(circle3.getWidth() * 2, circle3.getHeight() * 2);
        turnArea.setPosition(getCentre(circle2).x - turnArea.getWidth() / 2, getCentre(circle2).y - turnArea.getHeight() / 2);
        addActor(turnArea, "turnActor");
        turnArea.setTouchable(Touchable.enabled);
        turnArea.addListener(new MyActorGestureListener() {
            float originScale1;
            float radius1, radius2;
            float originScale2 = circle3.getScaleX();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);

                originScale1 = circle2.getScaleX();

                radius1 = circle2.getHeight() / 2;
                radius2 = circle3.getHeight() / 2;
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                if (buttonClick) {
                    return;
                }
                buttonClick = true;
                if (countN >= 1) {
                    countN--;
                }

                ((MyImage) images.get(countN)).setActEnable(true);
                curCount.setText("X" + countN);
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                System.out.println(initialDistance + "      " + distance);

                // New scale is the scale at touch-down times the pinch ratio, clamped to 1..2.6.
                // From scale 1, a pinch from 200 to 300 apart gives 1.5 with speed 0.05; 200 to
                // 500 gives 2.5 and stops the orbit.
                scale1 = originScale1 * (distance / initialDistance);

                if (scale1 > 2.6) {
                    scale1 = 2.6f;
                }
                if (scale1 < 1) {
                    scale1 = 1;
                }
                if (scale1 >= 2.4) {
                    speed = 0.00f;
                } else if (scale1 >= 1 && scale1 <= 2.0f) {
                    speed = 0.05f;
                }

                circle2.setScale(scale1);

                // The orbit sits just outside the scaled circle: half of circle2's scaled width
                // plus half an orbiter's width. With circle2 200 wide at scale 1.5 and orbiters 40
                // wide, the radius is 170. circle3 is scaled so its half height, radius2, becomes
                // that radius plus radius1.
                radius = scale1 * circle2.getWidth() / 2 + ((MyImage) actors.get(0)).getWidth() / 2;
                scale2 = (radius + radius1) * originScale2 / radius2;

                circle3.setScale(scale2);
            }
        });

        Constant.PLAY_ANIMATION = true;
        for (int i = 0; i < 3; i++) {
            final int finalN = i;
            ((MyImage) actors.get(i)).addAction(new Action() {
                double posX = 0.0;
                double posY = 0.0;
                double angle = 0.0;

                @Override
                public boolean act(float delta) {
                    angle += speed * delta * 60;
                    posX = center.x - actor.getWidth() / 2 + radius * Math.cos(angle + finalN * 2.0943952f);
                    posY = center.y - actor.getHeight() / 2 + radius * Math.sin(angle + finalN * 2.0943952f);
                    actor.setPosition((float) posX, (float) posY);
                    return false;
                }
            });
        }

        MyImage checker = new MyImage();
        addActor(checker);
        // Polls only while a launch is in flight. It tests the flying image, images[countN],
        // against every orbiter with a 10-unit margin; a hit stops animation after 0.1 s and
        // restarts 0.6 s later, and returning true ends the polling.
        checker.addAction(new Action() {
            boolean isCollision;
            int passCount = 0;

            @Override
            public boolean act(float delta) {
                if (buttonClick) {
                    isCollision = false;
                    for (Object actor : actors) {
                        if (Collision.isCollision(((MyImage) images.get(countN)), (Actor) actor, 10)) {
                            isCollision = true;
                            break;
                        }
                    }
                    if (isCollision) {       //宇航员失败
                        disPass(circle2);
                        Actor actor1 = new Actor();
                        addActor(actor1);
                        actor1.addAction(Actions.sequence(Actions.delay(0.1f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Constant.PLAY_ANIMATION = false;
                            }
                        }), Actions.delay(0.6f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        }))));
                        return true;
                    } else if (isPass) {
                        passCount++;

                        if (passCount == 4) {
                            Actor actor1 = new Actor();
                            addActor(actor1);
                            actor1.addAction(Actions.delay(2.2f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    Constant.PLAY_ANIMATION = true;
                                    customPass(circle2);
                                }
                            })));
                        }
                        isPass = false;
                    }
                    return false;

                } else {
                    return false;
                }
            }
        });
    }

    /**
     * 第九十关
     */
    private void level_90() {
        // Holding the button shows a light and schedules customPass after 5 s; lifting the finger
        // hides the light and calls disPass if that time has not yet passed.
        Log.d(TAG, "initUi level_90");
        final String[] ss = {"tuoyuan_2_kaobei", "tuoyuan_2_kaobei_3"};
        final Actor light = findActor(ss[1]);
        light.setTouchable(Touchable.disabled);
        light.setVisible(false);
        light.toFront();
        isPass = false;

        final Actor actor = findActor(ss[0]);
        actor.setVisible(true);
        actor.setTouchable(Touchable.enabled);
        actor.toFront();
        actor.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                light.toFront();
                light.setVisible(true);
                // isPass is cleared on each press, so only the delayed runnable can mark the hold
                // as complete.
                isPass = false;
                addDelay(5.0f, new Runnable() {
                    @Override
                    public void run() {
                        isPass = true;
                        customPass(actor);
                    }
                });
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The release first removes every action on timer, then checks isPass to decide
                // whether the hold was long enough.
                timer.clearActions();
                light.setVisible(false);
                if (!isPass) {
                    disPass(actor);
                }
            }
        });
    }


    /**
     * 第九十一关
     */
    private void level_91() {
        // Indices 0 to 8 are draggable sticks, 9 to 17 are invisible target slots, and the final
        // "Panel_" is skipped. A stick dropped near a free slot from its set of three rotates and
        // snaps there. After three snaps, the layout passes only if those three sticks form one
        // complete group.
        Log.d(TAG, "initUi level_91");
        final String[] name = {"yuanjiaojuxing_4_kaobei__4",
                "yuanjiaojuxing_4",
                "yuanjiaojuxing_4_kaobei__6",
                "yuanjiaojuxing_4_kaobei__3",
                "yuanjiaojuxing_4_kaobei__1",
                "yuanjiaojuxing_4_kaobei__7",
                "yuanjiaojuxing_4_kaobei__2_0",
                "yuanjiaojuxing_4_kaobei__0",
                "yuanjiaojuxing_4_kaobei__5_0",
                "yuanjiaojuxing_4_kaobei__2",
                "yuanjiaojuxing_4_kaobei_",
                "yuanjiaojuxing_4_kaobei__5",
                "yuanjiaojuxing_4_kaobei__7_0",
                "yuanjiaojuxing_4_kaobei__3_0",
                "yuanjiaojuxing_4_kaobei__1_0",
                "yuanjiaojuxing_4_kaobei__4_0",
                "yuanjiaojuxing_4_kaobei__6_0",
                "yuanjiaojuxing_4_0",
                "Panel_"};
        final boolean[] correct = new boolean[9];
        Arrays.fill(correct, false);
        // Rows are chosen by countN, columns by the nearest slot among the three candidates; each
        // entry is the extra rotation applied while snapping.
        final float[][] rotateAngle = new float[][]{{0f, -55f, 72f}, {55f, 0f, -53f},
                {106f, 52f, 0f}, {0f, 72f, -55f}, {55f, -55f, 0f},
                {106f, 0f, 52f}, {72f, 0f, -55f}, {-55f, 55f, 0f}, {0f, -72f, 52f},};

        final int[] groupStart = {0, 3, 6};
        final float[] distances = new float[3];
        // Occupancy of target indices, so two sticks cannot snap into the same slot.
        final BitMap placed = new BitMap(name.length);
        // Starting tilt of each stick's hit box, repeating 55, 0, −55 across the three groups.
        final float[] rotationAngles = {55f, 0f, -55f, 55f, 0f, -55f, 55f, 0f, -55f};
        isPass = false;

        for (int i = 0; i < name.length - 1; i++) {
            final MyImage actor = new MyImage().convertType(findActor(name[i]), scene);
            actor.setTouchable(Touchable.disabled);
            final int curClikIndex = i;

            if (i < 9) {
                final Actor actorBg = new Actor();
                actorBg.setRotation(rotationAngles[i]);
                // A 200×50 box centred on the stick and rotated with it, so the thin stick gets a
                // wider touch area.
                actorBg.setSize(200, 50);
                actorBg.setOrigin(Align.center);
                actorBg.setPosition(actor.getX() + actor.getWidth() / 2 - actorBg.getWidth() / 2, getCentre(actor).y - actorBg.getHeight() / 2);
                addActor(actorBg, "actorBg");

                actorBg.setTouchable(Touchable.enabled);

                actorBg.addListener(new MyActorGestureListener() {
                    Vector2 v1 = new Vector2(), v2 = new Vector2();

                    public void tap(InputEvent event, float x, float y, int pointer, int button) {
                        disPass(actor);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (isPass) {
                            return;
                        }
                        // Only the first pointer drives a drag, which keeps originPos and the
                        // local grab points single-touch.
                        if (pointer > 0) {
                            return;
                        }
                        if (correct[curClikIndex]) {
                            return;
                        }
                        originPos.set(actorBg.getX(), actorBg.getY());
                        v1.set(x, y);
                        actorBg.localToParentCoordinates(v1);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if (isPass) {
                            return;
                        }
                        if (correct[curClikIndex]) {
                            return;
                        }
                        v2.set(x, y);
                        actorBg.localToParentCoordinates(v2);

                        // The stick and its hit box move together by the same parent-space delta.
                        actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                        actorBg.setPosition(actorBg.getX() + v2.x - v1.x, actorBg.getY() + v2.y - v1.y);
                        v1.set(v2);
                    }

                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        if (isPass) {
                            return;
                        }
                        if (pointer > 0) {
                            return;
                        }
                        if (isPass) {
                            return;
                        }
                        if (correct[curClikIndex]) {
                            return;
                        }
                        Log.d(TAG, "curClikIndex: " + curClikIndex);
                        // countN becomes the stick index plus the row offset: sticks 0–2 use rows
                        // 3–5, 3–5 use rows 6–8, and 6–8 use rows 0–2. The candidate slots start
                        // at 15, 12 or 9. For stick 7 that is row 1 and slots 9 to 11.
                        Position position = getPosIndex(curClikIndex);
                        if (position == null) {
                            return;
                        }
                        countN = curClikIndex + position.getX();
                        for (int k = 0; k < 3; k++) {
                            distances[k] = getPointDistance(getCentre(actor), getCentre(findActor(name[position.getY() + k]), new Vector2()));
                        }
                        float minDistance = distances[0];
                        int nearest = 0;    //选择最小距离的坐标索引
                        // Keeps the first of equal distances, so ties go to the lower slot.
                        for (int j = 1; j < distances.length; j++) {
                            if (distances[j] < minDistance) {
                                minDistance = distances[j];
                                nearest = j;
                            }
                        }
                        int targetIndex = position.getY() + nearest;
                        targetActor = findActor(name[targetIndex]);
                        // The unused touch coordinates are reused to hold the top-left that
                        // centres the stick on the chosen slot.
                        x = getCentre(targetActor).x - actor.getWidth() / 2;
                        y = getCentre(targetActor).y - actor.getHeight() / 2;
                        Log.d(TAG, "cur countN: " + countN + " m: " + nearest);
                        // A snap needs the slot free, the stick not already placed, and
                        // checkCircle to pass with radius 100; the flag and occupancy are set at
                        // once, before the 0.9 s animation.
                        if (!placed.contain(targetIndex) && !correct[curClikIndex] && checkCircle(actor, targetActor, 100.0f)) {
                            correct[curClikIndex] = true;
                            placed.add(targetIndex);
                            actor.clearActions();
                            actor.addAction(Actions.sequence(Actions.rotateBy(rotateAngle[countN][nearest], 0.3f, Interpolation.sineIn),
                                    Actions.moveTo(x, y, 0.3f, Interpolation.sine), Actions.delay(0.3f), Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            actorBg.setTouchable(Touchable.disabled);
                                            boolean[] groups = {false, false, false};
                                            int[] groupCounts = new int[3];
                                            Arrays.fill(groupCounts, 0);
                                            for (int g = 0; g < groupStart.length; g++) {
                                                groups[g] = true;
                                                for (int k = groupStart[g]; k < groupStart[g] + 3; k++) {
                                                    if (correct[k]) {
                                                        groupCounts[g]++;
                                                    }
                                                }
                                                for (int k = groupStart[g]; k < groupStart[g] + 3; k++) {
                                                    if (!correct[k]) {
                                                        groups[g] = false;
                                                        break;
                                                    }
                                                }
                                            }
                                            moveCount++;
                                            // groups marks groups whose three sticks are all
                                            // placed. With exactly three sticks placed, the XOR of
                                            // the three flags is true only when one whole group is
                                            // filled, since three full groups would need nine
                                            // sticks.
                                            boolean parity = groups[0] ^ groups[1];
                                            if (parity ^ groups[2] && (groupCounts[0] + groupCounts[1] + groupCounts[2]) == 3) {
                                                isPass = true;
                                                customPass(actor);
                                            } else if (moveCount == 3) {
                                                disPass(actor);
                                                Actor flagActor = new Actor();
                                                addActor(flagActor, "flage");
                                                flagActor.addAction(Actions.delay(1.0f, Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        moveCount = 0;
                                                        gameScreen.reStart();
                                                    }
                                                })));

                                            }
                                        }
                                    }))
                            );
                        } else {
                            // A rejected drop returns the hit box to its drag start and recentres
                            // the stick on it.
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

    /*
     * 返回角度表的行偏移（x）和目标点的起始索引（y）
     * */
    private Position getPosIndex(int i) {
        // Sticks 0–2 give (3, 15), 3–5 give (3, 12) and 6–8 give (−6, 9); any other index gives
        // null, and the caller then ignores the drop.
        if (i >= 0 && i < 3) {
            return new Position(3, 15);
        } else if (i >= 3 && i < 6) {
            return new Position(3, 12);
        } else if (i >= 6 && i < 9) {
            return new Position(-6, 9);
        }
        return null;
    }

    /**
     * 第九十二关
     */
    private void level_92() {
        // A tap on the small invisible actor near the title passes; a tap on any other listed
        // actor calls disPass. The rest can be dragged around, except index 1, possibly to uncover
        // the hidden spot.
        Log.d(TAG, "initUi level_92");
        final String[] ss = new String[]{"zu_18", "zu_94", "zu_93", "tuceng_61", "zu_26", "tuceng_63", "click", "title"};
        final Actor title = findUiActor(ss[7]), click = new Actor();
        click.setSize(120, 120);
        // Placed 94 units right of the title's centre, at the title's y raised by the viewport's
        // extra height, so it lines up with the header.
        click.setPosition(getCentre(title).x + 94, title.getY() + gameScreen.viewport.getYmore());
        click.toFront();
        addActor(click, "click");

        // The loop stops before "title", so index 6 is looked up by the same name, "click", that
        // the new actor was added under.
        for (int i = 0; i < ss.length - 1; i++) {
            final Actor actor = findActor(ss[i]);
            Vector2 pos = new Vector2();
            final int curIndex = i;
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (curIndex == 6) {
                        customPass(actor);
                    } else {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Resets the inherited checkBount flag on each touch; checkBounts runs during
                    // drags and overBorderAdjust on release.
                    checkBount = false;
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (curIndex == 1) {
                        return;
                    }

                    checkBounts(actor);
                    posX = x - pos.x + actor.getX();
                    posY = y - pos.y + actor.getY();
                    actor.setPosition(posX, posY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curIndex != 1) {
                        overBorderAdjust(actor);
                    }
                }
            });
        }
    }

    /**
     * 第九十三关
     */
    private void level_93() {
        // A side-view walker moves with left and right buttons, jumps, and lands on pillars that
        // two toggle buttons set to a slow or a fast squash cycle. The timer applies gravity and
        // walking. Touching the gold passes, and touching a stab calls disPass and restarts.
        Log.d(TAG, "initUi level_93");
        final String[] ss = {"xingzhuang_2_kaobei", "xingzhuang_2", "jump", "1", "2", "ren", "ren1",
                "zu_102", "tuceng_50_", "tuceng_51_kaobei_", "Panel_1", "tuceng_44"};
        isPass = false;
        final Actor gold = findActor(ss[7]);
        final Image person1 = (Image) findActor(ss[5]);
        person1.toFront();
        final Image image2 = (Image) findActor(ss[6]);
        image2.setVisible(false);
        Arrays.fill(reScales, 0);
        final Image image3 = (Image) findActor(ss[3]), image4 = (Image) findActor(ss[4]);
        final Drawable oneDraw = image3.getDrawable(), twoDraw = image4.getDrawable();
        final ArrayList originPositions = new ArrayList();
        final ArrayList stabs = new ArrayList();

        final float[] fs = new float[2];
        // Per pillar pair: true gives a 4.5 s cycle, false a back-to-back cycle of about 0.5 s.
        // The toggle buttons flip these.
        final boolean[] order = {true, false};

        final Actor floor = findActor(ss[11]), pillar1 = findActor(ss[8] + "0"), pillar2 = findActor(ss[8] + "1"),
                pillar3 = findActor(ss[8] + "2"), pillar4 = findActor(ss[8] + "3");

        // First layout pass; fs receives the two squash values measured here.
        initAction(ss, originPositions, fs, order);
        jump = false;

        final Drawable personDraw = person1.getDrawable();
        // Indices 0 and 1 walk, 2 jumps, and 3 and 4 are the toggle buttons; the four stab actors
        // are collected along the way.
        for (int i = 0; i < 5; i++) {   //0，1左右移动，2跳， 按钮
            if (i < 4) {
                stabs.add(findActor(ss[9] + i));
            }
            final Image button = (Image) findActor(ss[i]);
            button.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            button.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button2) {
                    // Buttons darken to 0.8 grey while pressed and turn white again on release.
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    if (curClikIndex == 0) {
                        person1.setDrawable(image2.getDrawable());
                        forward = false;
                        buttonClick = true;
                        // Pressing left with the walker past pillar1's left edge nudges it 5
                        // units, right when it is between pillar1 and pillar3 and left otherwise.
                        // This moves it off a pillar contact that would stop the walk loop.
                        if (person1.getX() + person1.getWidth() > pillar1.getX()) {
                            if (person1.getX() > pillar1.getX() && (person1.getX() + person1.getWidth()) < pillar3.getX()) {
                                person1.setX(person1.getX() + 5);
                            } else {
                                person1.setX(person1.getX() - 5);
                            }
                        }
                    } else if (curClikIndex == 1) {
                        person1.setDrawable(personDraw);
                        forward = true;
                        buttonClick = true;
                        if (person1.getX() + person1.getWidth() > pillar3.getX()) {
                            person1.setX(person1.getX() - 5);
                        }
                        if (person1.getX() > pillar1.getX() && person1.getX() < pillar1.getX() + pillar1.getWidth()) {
                            person1.setX(person1.getX() + 5);
                        }
                    } else if (curClikIndex == 2) {
                        if (jump) {
                            return;
                        }
                        jump = true;
                        // Rises 300 in 0.4 s while the timer keeps pulling down; the 0.8 s wait
                        // afterwards sets the shortest gap between jumps.
                        person1.addAction(Actions.sequence(Actions.moveBy(0, 300f, 0.4f, Interpolation.smooth), Actions.delay(0.8f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                jump = false;
                            }
                        })));
                    } else {
                        if (curClikIndex == 3) {
                            // The button shows twoDraw when its order flag was true before this
                            // press flips it, and oneDraw otherwise.
                            if (order[0]) {
                                button.setDrawable(twoDraw);
                            } else {
                                button.setDrawable(oneDraw);
                            }
                        } else {
                            if (order[1]) {
                                button.setDrawable(twoDraw);
                            } else {
                                button.setDrawable(oneDraw);
                            }
                        }
                        // countN 3 re-times pillars 0 and 1 and countN 4 re-times pillars 2 and 3,
                        // using the stored reScales and the flipped order.
                        countN = curClikIndex;
                        order[curClikIndex - 3] = !order[curClikIndex - 3];
                        isInit = true;
                        initAction(ss, originPositions, reScales, order);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button2) {
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        buttonClick = false;
                    }
                }
            });
        }

        countN = 0;
        timer.clearActions();
        timer.addAction(new Action() {
            float px;

            @Override
            public boolean act(float delta) {
                // Gravity: above the floor the walker drops 3 units per frame while a walk button
                // is held and 6 otherwise.
                if (person1.getY() > (floor.getY() + floor.getHeight())) {
                    if (buttonClick) {
                        person1.setY(person1.getY() - 3);
                    } else {
                        person1.setY(person1.getY() - 6);
                    }
                }

                if (!isPass && Collision.isCollision(gold, person1, 20)) {
                    isPass = true;
                    customPass(gold);
                }

                for (Object o : stabs) {
                    // The hit margin is 80 % of the stab's height; returning true ends the timer
                    // action, so the loss is triggered once.
                    if (Collision.isCollision((Actor) o, person1, ((Actor) o).getHeight() * 0.8f)) {
                        disPass(person1);
                        addDelay(0.6f, new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        });
                        return true;
                    }
                }

                // Walking moves 6 units per frame while held, blocked by contact with any pillar
                // within 3 units or by the screen edge in the walking direction.
                if (buttonClick) {
                    px = person1.getX();
                    if (forward) {
                        if (!Collision.isCollision(person1, pillar1, 3) && !Collision.isCollision(person1, pillar2, 3) &&
                                !Collision.isCollision(person1, pillar3, 3) && !Collision.isCollision(person1, pillar4, 3) && (person1.getX() + person1.getWidth()) < MainGame.width) {
                            person1.setX(px += 6);
                        }
                    } else {
                        if (!Collision.isCollision(person1, pillar1, 3) && !Collision.isCollision(person1, pillar2, 3) &&
                                !Collision.isCollision(person1, pillar3, 3) && !Collision.isCollision(person1, pillar4, 3) && (person1.getX() > 0)) {
                            person1.setX(px -= 6);
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Starts the squash cycles for the pillars chosen by countN: 0 for all four, 3 for pillars 0
     * and 1, anything else for pillars 2 and 3. The centre y of Panel_1 is the height the stabs
     * rise to. Until isFirst is set, it also records each stab's start position into list and the
     * squash value into fs.
     */
    private void initAction(String[] ss, ArrayList<Vector2> list, float[] fs, boolean[] zs) {
        float y = getCentre(findActor(ss[10])).y;
        int mod = 0;
        if (countN == 0) {
            for (int i = 0; i < 4; i++) {
                Actor actor = findActor(ss[8] + i);
                Actor actor2 = findActor(ss[9] + i);
                if (!isFirst) {
                    list.add(new Vector2(actor2.getX(), actor2.getY()));
                    if (i == 0 || i == 2) {
                        // Even pillars get the rise from the pillar's base to y, plus the pillar
                        // height minus the stab height plus 9. Odd pillars get y minus the
                        // pillar's base. For a base of 100, y = 300, pillar height 131 and stab
                        // height 40, the even value is 200 + 131 − 40 + 9 = 300.
                        fs[0] = (actor.getY() - y) + actor.getHeight() - actor2.getHeight() + 9;
                    } else {
                        fs[1] = y - actor.getY();
                    }
                }
                addAction(actor, actor2, y, i, list, fs, zs);
            }
        } else {
            int[] indexes;
            // mod turns the loop position back into the pillar index, 0 or 2, that addAction uses
            // for height and timing.
            if (countN == 3) {
                indexes = new int[]{0, 1};
                mod = 0;
            } else {
                indexes = new int[]{2, 3};
                mod = 2;
            }
            for (int i = 0; i < indexes.length; i++) {
                Actor actor = findActor(ss[8] + indexes[i]);
                Actor actor2 = findActor(ss[9] + indexes[i]);
                if (!isFirst) {
                    list.add(new Vector2(actor2.getX(), actor2.getY()));
                    if (indexes[i] == 0 || indexes[i] == 2) {
                        fs[0] = (actor.getY() - y) + actor.getHeight() - actor2.getHeight() + 9;
                    } else {
                        fs[1] = y - actor.getY();
                    }
                }
                addAction(actor, actor2, y, mod + i, list, fs, zs);
            }
            // Set in the toggle branch only, so list may gain entries on the first toggle but
            // addAction still reads its first four.
            isFirst = true;
        }
    }

    /**
     * Loops a stab up and back and a pillar stretch and back in step. Even indices use the
     * 131-unit height and rise to y; odd ones use 114 and stop 18 lower. The cycle repeats forever
     * with the chosen pause.
     */
    private void addAction(Actor actor, Actor actor2, float y, int i, ArrayList<Vector2> list, float[] fs, boolean[] zs) {
        float acy, pillarY, pillarHeight;
        if (i == 0 || i == 2) {
            acy = y;
            pillarY = fs[0];
            pillarHeight = 131f;
        } else {
            acy = (y - 18);
            pillarY = fs[1];
            pillarHeight = 114f;
        }
        // Pillars 0 and 1 follow zs[0] and pillars 2 and 3 follow zs[1].
        if (i == 0 || i == 1 ?  zs[0] : zs[1]) {
            duration = 4.5f;
        } else {
            duration = 0f;
        }

        Vector2 vector = list.get(i);
        actor2.clearActions();
        // Each loop runs a 0.5001 s sequence beside the pause, and a parallel lasts as long as its
        // longer part. A loop therefore repeats about every 0.5 s when the pause is 0, and every
        // 4.5 s when it is 4.5.
        actor2.addAction(Actions.forever(Actions.parallel(Actions.sequence(Actions.moveTo(vector.x, vector.y, 0.0001f),
                Actions.moveTo(vector.x, acy, 0.2f, Interpolation.sine), Actions.delay(0.1f),
                Actions.moveTo(vector.x, vector.y, 0.2f, Interpolation.sine)), Actions.delay(duration))));
        actor.clearActions();
        // Stretches to pillarY / pillarHeight; a stored value of 262 on a 131-unit pillar doubles
        // its height at the top of the cycle.
        actor.addAction(Actions.forever(Actions.parallel(Actions.sequence(Actions.scaleTo(1f, 1f, 0.001f),
                Actions.scaleTo(1f, pillarY / pillarHeight, 0.2f, Interpolation.sine),
                Actions.delay(0.1f), Actions.scaleTo(1f, 1f, 0.2f, Interpolation.sine)), Actions.delay(duration))));
    }

    /**
     * 第九十四关
     */
    private void level_94() {
        // The on-screen field or its prompt opens the platform text input; ok passes only when the
        // entered text is exactly "23". The tuceng_31 actor can be dragged freely.
        Log.d(TAG, "initUi level_94");
        final String[] name = {"yuanjiaojuxing_2", "enter__", "ok", "tuceng_31", "tuceng_30"};
        final Actor plate = findActor(name[3]);
        plate.setTouchable(Touchable.enabled);
        plate.addListener(new MyActorGestureListener() {
            final Vector2 pos = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                plate.setPosition(x - pos.x + plate.getX(), y - pos.y + plate.getY());
            }
        });

        Actor actor2;
        // The loop wires four names, but only the field and the prompt, indices 0 and 1, react to
        // a click.
        for (int i = 0; i < name.length - 1; i++) {
            actor2 = scene.findActor(name[i]);
            actor2.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        PlatformManager.instance.inputMethod();
                        findActor(name[1]).setVisible(false);
                        getInputText(findActor(name[0]), Align.center);
                    }
                }
            });
        }

        final Actor actor = scene.findActor(name[2]);
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Anything other than "23", including empty text, clears the stored input and
                // refreshes the field before disPass.
                if (Constant.INPUT_TEXT.isEmpty() || !Constant.INPUT_TEXT.equals("23")) {
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(actor);
                } else {
                    customPass(actor);
                }
            }
        });
    }

    /**
     * 第九十五关
     */
    private void level_95() {
        // Four panels take turns with a computer reply, drawing a mark from one of two image sets.
        // Dragging one actor onto the other swaps which set the player uses and sets isPass. The
        // per-frame checker then answers each move through gameOver.
        Log.d(TAG, "initUi level_95");
        final String[] name = {"Panel_", "yuanjiaojuxing_7_kaobei__1_", "tuoyuan_1_kaobei_", "tuoyuan_1_kaobei_6_0",
                "yuanjiaojuxing_7_kaobei__6_0", "tuoyuan_1_kaobei_6", "yuanjiaojuxing_7_kaobei__6"};
        isPass = false;
        final Actor ai = findActor(name[6]);
        final Actor play = findActor(name[5]);
        final boolean[] status = {false, false, false, false};

        for (int i = 1; i < name.length; i++) {
            // Indices 1 and 2 are prefixes for four hidden mark images each, 3 and 4 are single
            // hidden images, and 5 and 6 are the two draggable actors.
            if (i < name.length - 4) {
                for (int i1 = 0; i1 < 4; i1++) {
                    findActor(name[i] + i1).setVisible(false);
                }
            } else if (i < name.length - 2) {
                findActor(name[i]).setVisible(false);
            } else {
                final Actor actor = findActor(name[i]);
                actor.setTouchable(Touchable.enabled);
                final int curIndex = i;
                actor.addListener(new MyActorGestureListener() {
                    float posX, posY;
                    Vector2 pos = new Vector2(), origPos = new Vector2();

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        actor.toFront();
                        pos.set(x, y);
                        origPos.set(actor.getX(), actor.getY());
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                    }

                    @Override
                    public void touchUp(InputEvent event1, float x, float y, int pointer, int button) {
                        Log.d(TAG, "curIndex: " + curIndex);
                        // The swap succeeds when the two actors are within ai's width of each
                        // other; the dragged actor snaps onto the matching hidden image, and the
                        // other side's image is shown.
                        if (checkCircle(ai, play, ai.getWidth())) {
                            Actor actor1;
                            if (curIndex == 5) {
                                actor1 = findActor(name[3]);
                                ai.setVisible(false);
                                findActor(name[4]).setVisible(true);
                            } else {
                                actor1 = findActor(name[4]);
                                play.setVisible(false);
                                findActor(name[3]).setVisible(true);
                            }
                            actor.setPosition(actor1.getX(), actor1.getY());
                            isPass = true;
                            Actor delayActor = new Actor();
                            addActor(delayActor);
                            // 0.2 s after the swap, mark 3 of the name[2] set is shown and panel 3
                            // stops taking touches.
                            delayActor.addAction(Actions.delay(0.2f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    findActor(name[2] + "3").setVisible(true);
                                    findActor(name[0] + "3").setTouchable(Touchable.disabled);
                                }
                            })));
                        } else {
                            actor.setPosition(origPos.x, origPos.y);
                        }
                    }
                });
            }
        }

        for (int i = 0; i < 4; i++) {
            Actor actor3 = findActor(name[0] + i);
            actor3.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor3.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // enable blocks clicks until gameOver's delayed runnable lifts it, so panels
                    // cannot be tapped while a reply is pending.
                    if (!enable) {
                        return;
                    }
                    enable = false;
                    // The player's mark comes from set 1 after the swap and from set 2 before it;
                    // a panel already marked keeps its mark.
                    if (isPass) {
                        countN = 1;
                    } else {
                        countN = 2;
                    }
                    if (!click && !status[curIndex]) {
                        findActor(name[countN] + curIndex).setVisible(true);
                        status[curIndex] = true;
                    }
                    click = true;
                }
            });
        }
        Actor checker = new Actor();
        addActor(checker);
        checker.clearActions();
        checker.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (click) {
                    // The reply uses the other set. Before the swap, with neither panel 0 nor 2
                    // marked, it picks 0 or 2 at random. Otherwise it picks 0 when panel 0 is free
                    // or panel 1 is marked, and 2 in the remaining case.
                    int replyPanel, replyPrefix = isPass ? 2 : 1;
                    if (!isPass && !status[0] && !status[2]) {
                        replyPanel = Math.random() > 0.5 ? 0 : 2;
                    } else {
                        replyPanel = (!status[0] || status[1]) ? 0 : 2;
                    }
                    gameOver(name, status, replyPrefix, replyPanel);
                    click = false;
                }
                return false;
            }
        });
    }

    /**
     * Plays the reply after 0.6 s. After a swap it passes on whichever of panels 0 and 2 is marked
     * (0 if both), else shows the reply and disables panel 0; 0.6 s later clicks are allowed
     * again. Without a swap it shows the reply, calls disPass 0.3 s later and restarts after
     * another 1.0 s.
     */
    private void gameOver(final String[] name, final boolean[] status, final int index, final int n) {

        Actor actor = new Actor();
        addActor(actor);
        if (isPass) {
            actor.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    if (status[0] || status[2]) {
                        int i = !status[0] ? 2 : 0;
                        customPass(findActor(name[index] + i));
                    } else {
                        findActor(name[index] + n).setVisible(true);
                        findActor(name[0] + "0").setTouchable(Touchable.disabled);
                    }
                }
            }), Actions.delay(0.6f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    enable = true;
                }
            })));
        } else {
            actor.addAction(Actions.sequence(Actions.delay(0.6f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    findActor(name[index] + n).setVisible(true);
                }
            }), Actions.delay(0.3f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    disPass(findActor(name[index] + n));
                }
            }), Actions.delay(1.0f), Actions.run(new Runnable() {
                @Override
                public void run() {
                    enable = true;
                    gameScreen.reStart();
                }
            })));
        }
    }

    /**
     * 第九十六关
     */
    private void level_96() {
        // A TV scene: one piece, ss[3], dropped on the box is fixed in place, and the other,
        // ss[2], is steered inside the TV outline until it touches spile. When both are done, the
        // shake callback shows the repaired picture and calls customPass 1 s later.
        Log.d(TAG, "initUi level_96");
        final String[] ss = {"tuceng_40", "tuceng_38_kaobei", "tuceng_38", "tuceng_35", "tuceng_36", "Panel_1", "tuceng_33",
                "tuceng_42"};
        final MyImage repaired = new MyImage().convertType(findActor(ss[0]), scene);
        repaired.setVisible(false);
        final Actor powerOn = findActor(ss[1]);
        powerOn.setVisible(false);
        final Actor boxActor = findActor(ss[5]);
        final Actor tv = findActor(ss[6]);
        final Actor spile = findActor(ss[4]);
        final boolean[] status = {false, false};
        final Actor disSignal = findActor(ss[7]);
        disSignal.setVisible(false);
        // The Runnable handed to PlatformManager.getShake checks both status flags; its own pass
        // flag makes it trigger the reveal once.
        PlatformManager.getShake(new Runnable() {
            boolean pass = false;

            @Override
            public void run() {
                if (!pass &&status[0] && status[1]) {
                    repaired.setVisible(true);
                    repaired.clearActions();
                    repaired.addAction(Actions.delay(1.0f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(repaired);
                        }
                    })));
                    pass = true;
                }
            }
        });
        // isPass serves this stage as an edge marker: pan sets it when the ss[2] piece reaches the
        // TV limits, and the next release clears it.
        isPass = false;
        for (int i = 2; i < 4; i++) {
            final Actor actor = findActor(ss[i]);
            actor.setTouchable(Touchable.enabled);
            Vector2 pos = new Vector2();
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndex: " + curIndex);
                    checkBount = false;
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                    // The box drop is accepted within 70 % of the piece's width and the piece is
                    // seated at the box's horizontal centre on its bottom edge.
                    if (curIndex == 3 && checkCircle(actor, boxActor, actor.getWidth() * 0.7f)) {
                        actor.setPosition(getCentre(boxActor).x - actor.getWidth() / 2, boxActor.getY());
                        status[0] = true;
                        actor.setTouchable(Touchable.disabled);
                    } else if (curIndex == 2 && isPass) {
                        // After hitting a limit, the release nudges the piece back inside: 8 units
                        // right past the left limit, 10 left past the right, 10 up past the bottom
                        // and 10 down past the top.
                        if (actor.getX() + actor.getWidth() <= tv.getX() + 60) {
                            actor.setPosition(actor.getX() + 8, actor.getY());
                        }
                        if (actor.getX() + actor.getWidth() >= tv.getX() + tv.getWidth() * 0.9f) {
                            actor.setPosition(actor.getX() - 10, actor.getY());
                        }
                        if (actor.getY() + actor.getHeight() <= tv.getY() + 50) {
                            actor.setPosition(actor.getX(), actor.getY() + 10);
                        }
                        if (actor.getY() + actor.getHeight() >= tv.getY() + tv.getHeight() * 0.62f) {
                            actor.setPosition(actor.getX(), actor.getY() - 10);
                        }
                        isPass = false;
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (curIndex == 2) {
                        // Horizontal movement is allowed only while the right edge lies strictly
                        // between the TV's x + 60 and x + 90 % of its width. For a TV at x 100 and
                        // 500 wide, that is 160 to 550; at a limit x freezes until the release
                        // nudges it back.
                        if (actor.getX() + actor.getWidth() > tv.getX() + 60 && actor.getX() + actor.getWidth() < tv.getX() + tv.getWidth() * 0.9f) {
                            posX = x - pos.x + actor.getX();
                        } else {
                            posX = actor.getX();
                            isPass = true;
                        }
                        if (actor.getY() + actor.getHeight() > tv.getY() + 50 && actor.getY() + actor.getHeight() < tv.getY() + tv.getHeight() * 0.62f) {
                            posY = y - pos.y + actor.getY();
                        } else {
                            posY = actor.getY();
                            isPass = true;
                        }
                    } else {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                    }
                    actor.setPosition(posX, posY);
                    // Touching spile within 60 units hides the piece, shows the powered and signal
                    // images and records status[1].
                    if (curIndex == 2 && Collision.isCollision(actor, spile, 60)) {
                        actor.setVisible(false);
                        powerOn.setVisible(true);
                        status[1] = true;
                        actor.setTouchable(Touchable.disabled);
                        disSignal.setVisible(true);
                    }
                    checkBounts(actor);
                }
            });
        }

    }


    /**
     * 第九十七关
     */
    private void level_97() {
        // Sixteen bars can be dragged, and the last three names are invisible slots. Only bars 6,
        // 8 and 14 can snap into a slot, rotating as they go; the stage passes when every slot is
        // filled.
        Log.d(TAG, "initUi level_97");
        final String[] name = {"yuanjiaojuxing_4_kaobei",
                "yuanjiaojuxing_4_kaobei_",
                "yuanjiaojuxing_4_kaobei__1",
                "yuanjiaojuxing_4_kaobei__2",
                "yuanjiaojuxing_4_kaobei__3",
                "yuanjiaojuxing_4_kaobei__4",
                "yuanjiaojuxing_4_kaobei__5",
                "yuanjiaojuxing_4_kaobei__6",
                "yuanjiaojuxing_4_kaobei__7",
                "yuanjiaojuxing_4_kaobei__8",
                "yuanjiaojuxing_4_kaobei__9",
                "yuanjiaojuxing_4_kaobei__10",
                "yuanjiaojuxing_4_kaobei__11",
                "yuanjiaojuxing_4_kaobei__12",
                "yuanjiaojuxing_4_kaobei__13",
                "yuanjiaojuxing_4_kaobei__14",
                "yuanjiaojuxing_4_kaobei__12_0",
                "yuanjiaojuxing_4_kaobei__3_0",
                "yuanjiaojuxing_4_kaobei__14_0"
        };
        final boolean[] correct = {false, false, false};
        final float[][] rotateAngle = new float[][]{{90f, 0f, -90f}, {90f, 0f, -90f},
                {0f, 90f, 0f}};
        isPass = false;
        final BitMap placed = new BitMap(name.length);
        final float[] distances = new float[3];
        for (int i = 0; i < name.length; i++) {
            final Vector2 pos = new Vector2();
            final MyImage actor = new MyImage().convertType(findActor(name[i]), scene);
            actor.setOrigin(Align.center);
            if (i < 16) {
                final Actor actorBg = new Actor();
                // The hit box triples the bar's thin side, so a 120×20 bar gets a 120×60 box
                // centred on it.
                if (actor.getWidth() > actor.getHeight()) {
                    actorBg.setSize(actor.getWidth(), actor.getHeight() * 3);
                } else {
                    actorBg.setSize(actor.getWidth() * 3, actor.getHeight());
                }
                actorBg.setPosition(getCentre(actor).x - actorBg.getWidth() / 2, getCentre(actor).y - actorBg.getHeight() / 2);
                addActor(actorBg, "actorBg");
                actorBg.setOrigin(Align.center);
                actorBg.setTouchable(Touchable.enabled);
                final int curClikIndex = i;
                actorBg.addListener(new MyActorGestureListener() {
                    float offsetX, offsetY;
                    float posX, posY;

                    public void tap(InputEvent event, float x, float y, int pointer, int button) {
                        if (isPass) {
                            return;
                        }
                        disPass(actor);
                    }

                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        if (isPass) {
                            return;
                        }
                        if (pointer > 0) {
                            return;
                        }
                        originPos.set(actorBg.getX(), actorBg.getY());
                        pos.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if (isPass) {
                            return;
                        }
                        offsetX = x - pos.x;
                        offsetY = y - pos.y;
                        posX = offsetX + actorBg.getX();
                        posY = offsetY + actorBg.getY();
                        actorBg.setPosition(posX, posY);
                        // The bar is recentred on its hit box after each move, so the two stay
                        // together.
                        actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2, getCentre(actorBg).y - actor.getHeight() / 2);
                    }

                    @Override
                    public void touchUp(InputEvent event1, float x, float y, int pointer, int button) {
                        if (isPass) {
                            return;
                        }
                        if (pointer > 0) {
                            return;
                        }
                        if (isPass) {
                            return;
                        }
                        // Bars 6, 8 and 14 select rotation rows 0, 1 and 2; every other bar goes
                        // back to its drag start on release.
                        if (curClikIndex == 6 || curClikIndex == 8 || curClikIndex == 14) {
                            countN = 0;
                            if (curClikIndex == 6) {
                                countN = 0;
                            } else if (curClikIndex == 8) {
                                countN = 1;
                            } else {
                                countN = 2;
                            }
                            for (int k = 0; k < 3; k++) {
                                distances[k] = getPointDistance(getCentre(actor), getCentre(findActor(name[k + 16]), new Vector2()));
                            }
                            float minDistance = distances[0];
                            int nearest = 0;    //选择最小距离的坐标索引
                            for (int j = 1; j < distances.length; j++) {
                                if (distances[j] < minDistance) {
                                    minDistance = distances[j];
                                    nearest = j;
                                }
                            }
                            int targetIndex = nearest + 16;
                            targetActor = findActor(name[targetIndex]);
                            x = getCentre(targetActor).x - actor.getWidth() / 2;
                            y = getCentre(targetActor).y - actor.getHeight() / 2;
                            // A snap needs the nearest slot free and within 100 units. Here the
                            // slot is marked correct only after the 0.9 s animation, but placed is
                            // updated at once, so no other bar can take it meanwhile.
                            if (!correct[nearest] && !placed.contain(targetIndex) && checkCircle(actor, targetActor, 100.0f)) {
                                actorBg.setTouchable(Touchable.disabled);
                                placed.add(targetIndex);
                                actor.clearActions();
                                final int slot = nearest;
                                actor.addAction(Actions.sequence(Actions.rotateBy(rotateAngle[countN][nearest], 0.3f, Interpolation.sineIn),
                                        Actions.moveTo(x, y, 0.3f, Interpolation.sine), Actions.delay(0.3f),
                                        Actions.run(new Runnable() {
                                            @Override
                                            public void run() {
                                                correct[slot] = true;
                                                if (correct[0] && correct[1] && correct[2]) {
                                                    isPass = true;
                                                    customPass(actor);
                                                }
                                            }
                                        }))
                                );
                            } else {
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
     * 第九十八关
     */
    private void level_98() {
        // A single-letter answer stage: the field or its prompt opens the platform text input in
        // mode 1, and ok accepts "B" or "b". Clicking the side actor calls disPass at the tapped
        // point.
        Log.d(TAG, "initUi level_98");
        final String[] name = {"yuanjiaojuxing_2", "enter__", "ok", "h"};
        // Same atlas lookup as in level_85: levelGroup index (loadMap − 1) / 20, then a region
        // named after the map number.
        int loadMap = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        PlistAtlas textureAtlas = MainGame.getAssetManager().get("atlas/ui/csi/levels/" + LevelManager.levelGroup[(loadMap - 1) / 20] + "/level_" + loadMap + ".plist");
        TextureAtlas.AtlasRegion img = textureAtlas.findRegion("ui/image/levels/" + LevelManager.levelGroup[(loadMap - 1) / 20] + "/level_" + loadMap + "/" + loadMap + ".webp");
        final TextureActor content = new TextureActor(img);
        addActor(content, "content");
        content.setVisible(false);
        final Actor side = findActor(name[3]);
        side.setTouchable(Touchable.enabled);
        side.addListener(new ClickListener() {
            public void clicked(InputEvent event, float x, float y) {
                disPass(side.getX() + x, side.getY() + y);
            }
        });

        final Actor enter = findActor(name[1]);
        for (int i = 0; i < 2; i++) {
            addClickListener(findActor(name[i]), new Runnable() {
                @Override
                public void run() {
                    PlatformManager.instance.inputMethod(1);
                    Constant.PLAY_ANIMATION = true;
                    enter.setVisible(false);
                    getInputText(findActor(name[0]), Align.center);
                }
            });
        }
        final Actor actor = findActor(name[2]);
        addButtonListener(actor, new Runnable() {
            @Override
            public void run() {
                if (Constant.INPUT_TEXT.equals("B") || Constant.INPUT_TEXT.equals("b")) {
                    Constant.PLAY_ANIMATION = true;
                    // When the hint status is false, the side actor fades out while the picture is
                    // faded in at its centre, like the reveal in level_85.
                    if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                        customPass(actor, 1.0f);
                        side.addAction(Actions.fadeOut(0.5f));
                        content.setVisible(true);
                        content.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.delay(0.4f),
                                Actions.fadeIn(0.5f)));
                        content.setPosition(side.getX(Align.center), side.getY(Align.center), Align.center);
                    } else {
                        customPass(actor);
                    }
                } else {
                    // A wrong answer stops animation and clears the stored input before refreshing
                    // the field.
                    disPass(actor);
                    Constant.PLAY_ANIMATION = false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }
            }
        });

    }

    /**
     * Two touchable actors: clicking the first calls disPass at the tapped point, and clicking
     * Panel_1 calls customPass with 1.0 and shows a check mark 40 units left of its centre. The
     * first actor's width is scaled by MainGame.getModScale().
     */
    private void level_99() {
        Log.d(TAG, "initUi level_99");
        final String[] ss = {"zu_102_kaobei_1", "Panel_1"};
        final Image right = new Image(asset.rightRegion);
        right.setVisible(false);
        addActor(right);
        for (int i = 0; i < ss.length; i++) {
            final Actor actor = findActor(ss[i]);
            if (i == 0) {
                actor.setScaleX(MainGame.getModScale());
            }
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (curIndex == 0) {
                        disPass(actor.getX() + x, actor.getY() + y);
                    } else {
                        customPass(1.0f);
                        right.toFront();
                        right.setVisible(true);
                        right.setPosition(actor.getX(Align.center) - 40f, actor.getY(Align.center), Align.center);
                    }
                }
            });
        }
    }

    /**
     * 第一百关
     */
    private void level_100() {
        // The phone orientation at setup is the reference; after a 1.5 s delay, turning the device
        // far enough plays a three-step reveal and then calls customPass. Taps on any listed actor
        // call disPass, and only indices 4 to 6 can be dragged.
        Log.d(TAG, "initUi level_100");
        final String[] name = {"zu_104",        //水印字
                "zu_103_kaobei",    //杯底
                "xingzhuang_1_kaobei_2",        //靶心
                "xingzhuang_1_kaobei",          //手机
                "zu_22",            //手机直角
                "zu_101",           //折叠带
                "zu_102",           //折叠带盒子
                "tuceng_67",        //靶子
                "zu_103",           //杯子
                "tuceng_68",        //上层组
                "tuceng_69"};

        final Actor water = findActor(name[0]), cup = findActor(name[1]);
        water.setVisible(false);
        cup.setVisible(false);

        final float orientation = Var.ORIENTATION;  //手机方向（水平方向）
        isPass = false;
        for (int i = 1; i < name.length; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            Vector2 pos = new Vector2();
            int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    disPass(actor.getX() + x, actor.getY() + y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkBount = false;
                    pos.set(x, y);
                    System.out.println("curIndex: " + curIndex);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) {
                        return;
                    }
                    if (curIndex == 4 || curIndex == 5 || curIndex == 6) {
                        checkBounts(actor);
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                }
            });
        }

        Constant.PLAY_ANIMATION = true;
        timer.setActEnable(true);
        timer.clearActions();
        // The delay wraps the polling action, so polling starts 1.5 s in and then runs every
        // frame; returning false keeps it alive. It passes when the orientation has changed by
        // more than 35 and lies between 270 and 315. From 0 to 290 qualifies, from 280 to 300 does
        // not, since the change is only 20.
        timer.addAction(Actions.delay(1.5f, new Action() {
            float offset;

            @Override
            public boolean act(float delta) {
                offset = Math.abs(Var.ORIENTATION - orientation);
                if (!isPass && offset > 35 && Var.ORIENTATION >= 270f && Var.ORIENTATION <= 315) {
                    isPass = true;
                    final MyImage image = new MyImage();
                    addActor(image);
                    // At 0.3 s the cup group is swapped for the cup bottom, at 0.9 s the water
                    // image replaces the target, and at 2.1 s customPass runs and isPass is
                    // cleared.
                    image.addAction(Actions.sequence(Actions.delay(0.3f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            findActor(name[8]).setVisible(false);
                            cup.setVisible(true);
                        }
                    }), Actions.delay(0.6f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            water.setVisible(true);
                            findActor(name[2]).setVisible(false);
                        }
                    }), Actions.delay(1.2f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(water);
                            isPass = false;
                        }
                    })));
                }
                return false;
            }
        }));
    }

    /**
     * Pairs tap panels 4–5, 6–7 and 8–9 with zones 0, 1 and 2 for level_83; other indices return
     * -1, which the caller treats as no zone.
     */
    private int getIndex(int i) {
        switch (i) {
            case 4:
            case 5:
                return 0;
            case 6:
            case 7:
                return 1;
            case 8:
            case 9:
                return 2;
            default:
                return -1;
        }
    }
}
