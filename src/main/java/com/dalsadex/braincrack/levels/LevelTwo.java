/*
 * Wires up the puzzle scenes that the level_NN methods in this class handle. Each method looks up
 * the scene's actors by name and hides, moves or re-creates some of them. It then attaches tap,
 * drag, pinch or per-frame Action logic that calls customPass when the player solves the puzzle
 * and disPass on a wrong move. The lookups are dereferenced immediately, so a method must run only
 * after its scene's named actors exist. Input callbacks and frame actions communicate through
 * fields: inherited ones such as isPass, countN and timer, and private ones declared between the
 * methods. Most methods reset the fields they read before attaching listeners.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.NinePActor;
import com.dalsadex.braincrack.actor.TextureActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MyRandom;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RelativeTemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Random;

/**
 * The private fields are shared by every level method, not owned by one. For example, buttonClick,
 * forward and jump drive both level_35 and level_40, and scale is written by both level_27 and
 * level_36. Any field a level reads must therefore be set by that level before its listeners fire.
 */
public class LevelTwo extends LevelManager {

    public LevelTwo(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * A drag across an invisible strip swaps name[3] for name[4]. A tap on name[4] shows name[2]
     * in its place and slides name[6] toward it. Only once that slide has finished does a tap on
     * name[5] pass. Taps on the other listed items, apart from name[0], go to disPass.
     */
    private void level_21() {
        Log.d(TAG, "initUi level_21");
        String[] name = {"bao", "bao__kaobei", "zu_24_kaobei_2", "zu_24", "zu_24_kaobei", "tuceng_45", "zu_23_kaobei", "zu_23", "zu_22", "popcorbg", "zu_18", "tuceng_43"};
        // isPass is the gate for the final tap here. It becomes true only in the run block that
        // ends the name[6] slide, so tapping name[5] earlier falls through to disPass.
        isPass = false;
        //  设置不规则的可点击区域
        final Actor popcorActor = findActor(name[3]);
        final Actor mihuaActor = findActor(name[2]);

        // The strip is wider than the sprite, so the horizontal drag is easy to hit. It starts 60
        // left of the popcorn, is twice its width and is its height plus 30 tall, with its bottom
        // 40 below the popcorn's middle. For a popcorn at (100,200) sized 80x60, the bounds are
        // (40,190,160,90).
        Actor popcorBg = new Actor();
        popcorBg.setBounds(popcorActor.getX() - 60, popcorActor.getY() + popcorActor.getHeight() / 2 - 40, popcorActor.getWidth() * 2, popcorActor.getHeight() + 30);
        addActor(popcorBg, "popcorbg");
        popcorBg.toFront();
        popcorBg.addListener(new ClickListener() {
            Vector2 pos = new Vector2();

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // touchDown returns true so this ClickListener keeps the touch and goes on
                // receiving touchDragged for it.
                super.touchDown(event, x, y, pointer, button);

                pos.set(x, y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {

                // Only horizontal travel counts, and it must exceed a fifth of the popcorn's
                // width. With an 80-wide sprite the finger must move more than 16 units from where
                // it went down. The strip is then hidden, so this swap happens at most once.
                if (Math.abs(x - pos.x) > popcorActor.getWidth() * 0.2f) {
                    findActor(name[4]).setVisible(true);
                    findActor(name[3]).setVisible(false);
                    popcorBg.setVisible(false);
                    popcorActor.clearActions();
                }
                super.touchDragged(event, x, y, pointer);
            }

        });
        findActor("beijing").toBack();
        // Maps listener slots to name indices, skipping name[2] and name[9]. The curClikIndex
        // values tested below are slots, not name indices. Slot 3 is name[4], slot 4 is name[5]
        // and slot 0 is name[0].
        final int[] itemIndex = new int[]{0, 1, 3, 4, 5, 6, 7, 8, 10, 11};
        // These four start hidden and are revealed by later steps: name[1] by tapping slot 0,
        // name[4] by the drag, and name[2] and name[6] by tapping slot 3.
        for (int i : new int[]{1, 2, 4, 6}) {
            findActor(name[i]).setVisible(false);
        }
        for (int i = 0; i < itemIndex.length; i++) {
            final Actor actor = findActor(name[itemIndex[i]]);
            actor.setTouchable(Touchable.enabled);
            final Vector2 pos = new Vector2();
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float offsetX, offsetY;
                boolean ispan = false;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    System.out.println("curIndex 222: " + curClikIndex);
                    // Slot 0 is a toggle-free swap: the tapped item is hidden and its twin name[1]
                    // is shown where the pan below has been keeping it.
                    if (curClikIndex == 0) {
                        actor.setVisible(false);
                        findActor(name[1]).setVisible(true);
                    } else if (curClikIndex == 3) {
                        {
                            Actor popcor = findActor(name[4]);
                            popcor.setVisible(false);

                            final Actor mihua = findActor(name[2]);
                            // mihua and mihuaActor are the same actor, name[2]. The moveTo built
                            // just below reads mihuaActor's coordinates after this setPosition, so
                            // name[6] travels to the popcorn's position raised by half of
                            // name[2]'s height.
                            mihua.setPosition(popcor.getX(), popcor.getY());
                            mihua.setVisible(true);
                        }

                        findActor(name[7]).setVisible(false);

                        final Actor zu23 = findActor(name[6]);
                        zu23.setVisible(true);
                        zu23.clearActions();
                        // The 0.2 s delay wraps the 1.5 s move, so isPass turns true about 1.7 s
                        // after the tap. A second tap on slot 3 clears the running move and starts
                        // it again.
                        zu23.addAction(Actions.sequence(Actions.delay(0.2f, Actions.moveTo(mihuaActor.getX(), mihuaActor.getY() + mihuaActor.getHeight() / 2, 1.5f, Interpolation.sineIn)), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                isPass = true;
                            }
                        })));
                    } else if (curClikIndex == 4 && isPass) {
                        customPass(actor);
                    } else {
                        disPass(actor);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // Slot 0 is left out of overBorderAdjust. Its release does not adjust the
                    // item, because its twin was moved together with it.
                    if (curClikIndex != 0)
                        overBorderAdjust(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Cleared on every press so the checkBounts calls made during this drag start
                    // from a reset flag.
                    checkBount = false;
                    pos.set(x, y);
                    ispan = false;
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                    // These slots cannot be dragged, so their pans return before anything moves.
                    // They are name[3], name[4], name[5], name[7] and name[11]. name[4] and
                    // name[5] are driven by taps, and moving them would shift the targets the tap
                    // logic uses.
                    if (curClikIndex == 6 || curClikIndex == 4 || curClikIndex == 9 || curClikIndex == 3 || curClikIndex == 2)
                        return;
                    ispan = true;
                    Log.d(TAG, "curClikIndex: " + curClikIndex + "当前的name: " + actor.getName());
                    // x and y are local to the actor being moved. The difference from the grab
                    // point is the distance the finger slipped since the last move, and adding it
                    // to the position puts the grab point back under the finger without updating
                    // pos.
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;
                    actor.setPosition(offsetX + actor.getX(), offsetY + actor.getY());
                    // Dragging slot 0 carries its hidden twin name[1] by the same offset, so the
                    // tap swap shows the twin exactly where the item was.
                    if (curClikIndex == 0) {
                        Actor kaobei = findActor(name[1]);
                        kaobei.setPosition(offsetX + kaobei.getX(), offsetY + kaobei.getY());
                    }
                    // Slot 0 skips checkBounts here, matching its exclusion from overBorderAdjust
                    // on release.
                    if (curClikIndex != 0)
                        checkBounts(actor);
                    super.pan(event, x, y, deltaX, deltaY);
                }

            });
        }
    }

    /**
     * One of the tiles named name[0] plus 0 to 25 is picked at random and hides the star
     * animation. Tapping that tile plays the star and then passes. Tapping any other tile only
     * scales it, and any tile can be dragged.
     */
    private void level_22() {
        Log.d(TAG, "initUi level_22");
        String[] name = {"duobianxing_2_"};
        final BitMap bitMap = new BitMap(25);
        // startIndex comes from MyRandom using a 25-entry BitMap. The loop below attaches
        // listeners to tiles 0 to 25 and compares each tile's index with this value.
        final int startIndex = MyRandom.Instance().random(bitMap);  //  刚刚开始点击的下标
        MySpineGroup star = AnimationManager.Instance().createSpineGroup(6);
        addActor(star, "star");
        // Only completion of an animation whose name ends with "animation2" leads to the pass. The
        // star is hidden, and customPass fires 0.3 s later on the chosen tile through the shared
        // timer actor.
        star.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().endsWith("animation2")) {
                    star.setVisible(false);
                    timer.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(findActor(name[0] + startIndex));
                        }
                    })));
                }
            }
        });
        for (int i = 0; i < 26; i++) {
            final Actor actor = findActor(name[0] + i);
            final Vector2 pos = new Vector2();
            // The star sits on the chosen tile but starts fully transparent and untouchable, so
            // the tap reaches the tile underneath and nothing gives its location away.
            if (startIndex == i) {
                star.setPosition(actor.getX(), actor.getY());
                star.setTouchable(Touchable.disabled);
                star.getColor().a = 0.0f;
            }
            actor.setTouchable(Touchable.enabled);
            final int curcklickIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;
                boolean isPan = false;
                Vector2 origin = new Vector2();

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // A tap on the chosen tile makes the star opaque, plays "animation2" once and
                    // hides the tile. The completion listener above then finishes the level.
                    if (startIndex == curcklickIndex) {
                        star.getColor().a = 1.0f;
                        star.setAnimation("animation2", false);
                        actor.setVisible(false);
                    } else {
                        addScaleAction(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // origin records where the tile was when pressed. If the finger is lifted
                    // without any pan, touchUp snaps the tile back to this point.
                    isPan = false;
                    origin.set(actor.getX(), actor.getY());
                    pos.set(x, y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                    // overBorderAdjust runs first. For a plain tap, the tile's position is then
                    // restored to origin.
                    if (!isPan)
                        actor.setPosition(origin.x, origin.y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // The dragged tile is raised above the others. When it is the chosen tile, the
                    // hidden star is moved to the same place so the reveal still lines up.
                    actor.toFront();
                    isPan = true;
                    posX = x - pos.x + actor.getX();
                    posY = y - pos.y + actor.getY();
                    actor.setPosition(posX, posY);
                    if (startIndex == curcklickIndex)
                        star.setPosition(posX, posY);
                    checkBounts(actor);
                }
            });
        }
    }

    /**
     * A scratch puzzle. Dragging name[3] inside a fixed window wears it away in steps, swapping to
     * the name[4] and then the name[5] artwork, until it vanishes and the level passes. The other
     * movable items are plain drags, and taps on them call disPass.
     */
    private void level_23() {
        Log.d(TAG, "initUi level_23");
        final String name[] = {"tuceng_28", "tuceng_30", "tuceng_29", "tuceng_27", "tuceng_27_kaobei_2", "tuceng_27_kaobei_3"};
        // colorA is a field, so it is set back to fully opaque here; the erase below counts down
        // from this value.
        colorA = 1.0f;
        isPass = false;
        final Vector2 countX = new Vector2();
        for (int i = 0; i < name.length; i++) {
            // The last two names only supply drawables for the erase stages, so they are hidden
            // and get no listener.
            if (i >= name.length - 2) {
                findActor(name[i]).setVisible(false);
                continue;
            }
            final Vector2 pos = new Vector2();
            final Image actor = (Image) findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkBount = false;
                    pos.set(x, y);
                    countX.set(pos);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);

                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    checkBounts(actor);
                    // Item 3 is erased rather than moved. Each pan must pass repeatPan with half
                    // the actor's width, and then the bounds tests below, before it counts.
                    if (curClikIndex == 3) {
                        if (!repeatPan(actor, actor.getWidth() / 2, x, y))
                            return;
                        // The pointer x shifted by 260, and the pointer y shifted by 470, must
                        // each lie strictly inside the actor's span on that axis. Pans outside
                        // this window are ignored.
                        if (x + 260 <= actor.getX() || x + 260 >= actor.getX() + actor.getWidth())
                            return;
                        if (y + 470 <= actor.getY() || y + 470 >= actor.getY() + actor.getHeight())
                            return;
                        // Each accepted pan removes 0.006 alpha. Starting from 1.0, it takes about
                        // 34 pans to fall below 0.8, about 67 to fall below 0.6, and 164 to go
                        // below 0.02.
                        colorA -= 0.006;
                        actor.getColor().a = colorA;
                        // The bounds are exclusive: at exactly 0.8, 0.6 or 0.3 no drawable change
                        // happens on that step.
                        if (colorA < 0.8f && colorA > 0.6f)
                            actor.setDrawable(((Image) findActor(name[4])).getDrawable());
                        else if (colorA < 0.6f && colorA > 0.3f) {
                            actor.setDrawable(((Image) findActor(name[5])).getDrawable());
                        }
                        if (colorA < 0.02) {
                            actor.setTouchable(Touchable.disabled);
                            actor.setVisible(false);
                            // The item can keep receiving pans until it is hidden, so isPass makes
                            // sure customPass is called only once.
                            if (!isPass) {
                                customPass(actor);
                                isPass = true;
                            }
                        }
                    } else {
                        actor.setPosition(x - pos.x + actor.getX(), y - pos.y + actor.getY());
                    }
                }
            });
        }
    }

    /**
     * A counter puzzle combined with a lever toy. The three items name[6] to name[8] are dragged
     * into zu_32. Once all three are in, each tap on the lever shows one more ball, up to five.
     * The OK button passes only when the counter built with the minus and plus arrows reads 5;
     * otherwise the counter is reset and disPass is called.
     */
    private void level_24() {
        Log.d(TAG, "initUi level_24: " + scene);
        String name[] = {"tuceng_32_kaobei_4", "tuceng_32_kaobei_3", "tuceng_32_0", "tuceng_32_kaobei_0", "tuceng_32_kaobei_2_0", "tuceng_24_kaobei", "tuceng_32", "tuceng_32_kaobei", "tuceng_32_kaobei_2", "zu_32", "gang_gan", "ok_kaobei", "", ""};
        //初始化数字
        final Label numLabel = new Label("0", numStyle);
        numLabel.setFontScale(0.7f, 0.7f);
        addActor(numLabel);
        Actor leftjian = findActor("duobianxing_2");
        Actor rightjian = findActor("duobianxing_2_kaobei");
        Vector2 pos = new Vector2((leftjian.getX() + leftjian.getWidth()), leftjian.getY());
        numLabel.setFontScale(1.18f, 1.18f);
        numLabel.setSize(rightjian.getX() - (leftjian.getX() + leftjian.getWidth()), leftjian.getHeight());
        numLabel.setPosition(pos.x, pos.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        final String[] name2 = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < name2.length; i++) {
            Actor actor = findActor(name2[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {

                    // Minus stops at 0. Plus has no upper limit, so the counter can show two
                    // digits.
                    if (curClickIndex == 0 && numCount > 0) { //点击减号
                        numCount--;

                    } else if (curClickIndex == 1) {    // 点击加号
                        numCount++;
                    }

                    // isJustPos only tracks whether the counter has passed 9; nothing in this
                    // method reads it.
                    if (numCount <= 9) {
                        isJustPos = false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    numLabel.setText(numCount + "");
                }
            });
        }
        final Actor ok = findActor(name[11]);
        Actor title = findUiActor("title");
        // The title is narrowed by 140 and re-centred on x = 360 by placing its left edge half its
        // new width before that point.
        title.setWidth(title.getWidth() - 140);
        title.setX(360 - title.getWidth() / 2);
        // Balls name[0] to name[4], and name[5], start hidden. The lever reveals the balls one at
        // a time in index order.
        for (int i : new int[]{0, 1, 2, 3, 4, 5}) {
            findActor(name[i]).setVisible(false);
        }
        final Actor leftFire = findActor(name[9]);
        // countN counts items dropped into the box and ballCount counts balls shown. Both restart
        // at zero for this scene.
        countN = 0;
        ballCount = 0;
        for (int i = 6; i < 9; i++) {
            final Actor actor1 = findActor(name[i]);
            actor1.toFront();
            actor1.setTouchable(Touchable.enabled);
            addListener_24(leftFire, actor1);
        }
        final Actor gan = findActor(name[9]);
        // The lever spine is positioned on zu_32 and kept behind other actors. Its completion
        // listener sets enable back to true, so the next lever tap waits until the current
        // "animation" finishes.
        final MySpineGroup handle = game.animationManager.createSpineGroup(11);
        handle.setPosition(gan.getX(), gan.getY());
        handle.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().equals("animation")) {
                    enable = true;
                }
            }
        });
        handle.setVisible(false);
        addActor(handle, "handle");
        handle.toBack();

        final Vector2 pos1 = new Vector2();
        Actor gangGan = findActor(name[10]);
        gangGan.setTouchable(Touchable.enabled);
        gangGan.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // A lever tap acts only when three items have been dropped in, the previous lever
                // animation is done and fewer than five balls are out. Each tap takes ball
                // name[ballCount], puts it at zu_32's centre and slides it back to its layout
                // position in 0.3 s. After five taps ballCount is 5 and further taps do nothing.
                if (enable && countN == 3 && ballCount < 5) {
                    enable = false;
                    handle.setAnimation("animation", false);
                    gangGan.getColor().a = 0;
                    handle.setVisible(true);
                    Actor zu32 = findActor("zu_32");
                    Actor ball = findActor(name[ballCount]);
                    ball.setVisible(true);
                    Vector2 startPos = new Vector2(ball.getX(), ball.getY());
                    ball.setPosition(getCentre(zu32).x - ball.getWidth() / 2, zu32.getY() + ball.getHeight() / 2);
                    ball.clearActions();
                    ball.addAction(Actions.moveTo(startPos.x, startPos.y, 0.3f, Interpolation.sineIn));
                    ballCount++;
                }
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                isPass = true;
                pos1.set(x, y);
            }

        });

        findActor(name[5]).setVisible(false);
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                // The answer is fixed at 5. Any other value clears the counter back to 0, both in
                // numCount and on the label, before disPass.
                if (numCount == 5) {
                    isPass = false;
                    Constant.PLAY_ANIMATION = true;
                    customPass(ok);
                } else {
                    numCount = 0;
                    numLabel.setText(numCount + "");
                    disPass(ok);
                }
            }
        });
    }

    /**
     * Counter value and ball tally for level_24, plus the lever's ready flag. ballCount and enable
     * start at 0 and true; numCount keeps whatever value it last held.
     */
    private int numCount, ballCount = 0;
    private boolean enable = true;
    private boolean isJustPos = false;

    /**
     * Makes actor draggable and drop-tested against boxActor. On release, a rectangle overlap with
     * the box hides the actor, adds one to countN and pulses the box, zu_32 and gang_gan.
     * Otherwise the actor returns to originPos, which is read once here when the listener is
     * attached.
     */
    public void addListener_24(final Actor boxActor, final Actor actor) {
        final Vector2 pos = new Vector2();
        final Vector2 originPos = new Vector2(actor.getX(), actor.getY());
        actor.addListener(new MyActorGestureListener() {
            float posX, posY;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x, y);
                isPass = false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // The two rectangles are given by their lower-left and upper-right corners. The
                // actor's corners come from posX and posY, the position last set by pan, not from
                // its current getX and getY.
                if (checkRectangle(new Vector2(boxActor.getX(), boxActor.getY()), new Vector2(boxActor.getX() + boxActor.getWidth(), boxActor.getY() + boxActor.getHeight()), new Vector2(posX, posY), new Vector2(posX + actor.getWidth(), posY + actor.getHeight()))) {
                    actor.setVisible(false);
                    countN++;
                    addScaleAction(boxActor);
                    addScaleAction(findActor("zu_32"));
                    addScaleAction(findActor("gang_gan"));
                } else {
                    actor.setPosition(originPos.x, originPos.y);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // Same grab-point tracking as the other drags: the local offset from the press
                // point is added to the current position on each pan.
                posX = x - pos.x + actor.getX();
                posY = y - pos.y + actor.getY();
                actor.setPosition(posX, posY);
            }
        });
    }


    /**
     * Two stages. First light (name[0]) and sun (name[1]) must be brought together, either by
     * dragging light so it lies within sun or by dragging sun within light; that sets overlap.
     * After that, dragging either one moves both, and the pair must end up inside winds, the last
     * name, to pass. Taps that follow no drag call disPass.
     */
    private void level_25() {
        Log.d(TAG, "initUi level_25");
        final String[] name = {"tuceng_39", "tuoyuan_1", "tuceng_38", "tuceng_34"};
        final Actor light = findActor(name[0]);
        final Actor sun = findActor(name[1]);
        // winds is the last entry, and the loop stops one short of it, so only name[0] to name[2]
        // get listeners. name[2] can be tapped but its pans are ignored.
        final Actor winds = findActor(name[name.length - 1]);
        isPass = false;
        Constant.PLAY_ANIMATION = true;
        timer.setActEnable(true);
        for (int i = 0; i < name.length - 1; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();
                boolean isContain, isPan;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    // isPan is still true during the tap that ends a drag; resetting it in touchUp
                    // is what lets a later plain tap reach disPass.
                    if (isPass || isPan) {
                        return;
                    } else {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // A second finger is ignored, so v1 stays tied to the first pointer that
                    // drives the drag.
                    if (pointer == 1)
                        return;
                    if (!overlap)
                        checkBount = false;
                    v1.set(x, y);
                    // v1 and v2 are kept in parent coordinates. The delta between them is then the
                    // real finger movement, unaffected by the actor moving under the finger.
                    actor.localToParentCoordinates(v1);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    if (!overlap)
                        overBorderAdjust(actor);
                    isContain = false;
                    isPan = false;
                    // Which containment test decides the release: after the merge, light inside
                    // winds; before it, the dragged light inside sun (item 0) or light inside sun
                    // when sun is dragged (item 1).
                    if (overlap)
                        isContain = Collision.contains(winds, light);
                    else if (curClikIndex == 0)
                        isContain = Collision.contains(actor, sun);
                    else if (curClikIndex == 1)
                        isContain = Collision.contains(light, sun);
                    if (isContain) {

                        // Final placement. Both are shrunk to 0.4 and disabled. Light is set near
                        // the top-left of winds, and sun is centred on light's centre as computed
                        // by getCentre.
                        if (overlap) {
                            sun.setTouchable(Touchable.disabled);
                            light.setTouchable(Touchable.disabled);
                            light.setScale(0.4f);
                            light.setPosition(winds.getX() - light.getWidth() * 0.1f, winds.getY() + winds.getHeight() - light.getHeight() * 0.8f);
                            sun.setScale(0.4f);
                            sun.setPosition(getCentre(light).x - sun.getWidth() / 2, getCentre(light).y - sun.getHeight() / 2);
                            timer.clearActions();
                            // After 0.3 s name[2] is hidden. After another 0.3 s the relative
                            // action runs its update, which sets isPass and calls customPass on
                            // winds.
                            timer.addAction(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    findActor(name[2]).setVisible(false);
                                }
                            })), Actions.delay(0.3f, new RelativeTemporalAction() {
                                @Override
                                protected void updateRelative(float percentDelta) {
                                    isPass = true;
                                    customPass(winds);
                                }
                            })));
                        } else {
                            // On the first success the pair locks together. Sun is centred on
                            // light and both are raised, and from here pan moves both by the same
                            // delta.
                            overlap = true;
                            sun.setPosition(getCentre(light).x - sun.getWidth() / 2, getCentre(light).y - sun.getHeight() / 2);
                            light.toFront();
                            sun.toFront();
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // name[2] never moves, and once isPass is set drags stop entirely.
                    if (curClikIndex == 2 || isPass)
                        return;
                    if (!overlap)
                        checkBounts(actor);
                    isPan = true;
                    v2.set(x, y);
                    actor.localToParentCoordinates(v2);
                    // While merged, the same parent-space delta is applied to light and sun,
                    // keeping sun centred in light.
                    if (overlap) {
                        light.setPosition(light.getX() + v2.x - v1.x, light.getY() + v2.y - v1.y);
                        sun.setPosition(sun.getX() + v2.x - v1.x, sun.getY() + v2.y - v1.y);
                    } else
                        actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                    v1.set(v2);
                }
            });
        }

    }

    /**
     * A counting puzzle. The arrows set countN, and OK passes only when it is 3. When the level's
     * hint has not been shown, the pass also fades out the cake and fades in an extra picture
     * where it stood.
     */
    private void level_26() {
        Log.d(TAG, "initUi level_26");
        String name[] = {"1", "3", "4", "8", "tuceng_40"};
        final Label numLabel = new Label("0", numStyle);
        numLabel.setFontScale(0.7f, 0.7f);
        addActor(numLabel);
        Actor leftjian = findActor("duobianxing_2");
        Actor rightjian = findActor("duobianxing_2_kaobei");
        Vector2 pos = new Vector2((leftjian.getX() + leftjian.getWidth()), leftjian.getY());
        numLabel.setFontScale(1.18f, 1.18f);
        numLabel.setSize(rightjian.getX() - (leftjian.getX() + leftjian.getWidth()), leftjian.getHeight());
        numLabel.setPosition(pos.x, pos.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);
        final String[] name2 = {"duobianxing_2", "duobianxing_2_kaobei"};
        for (int i = 0; i < name2.length; i++) {
            Actor actor = findActor(name2[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // LOCKON blocks the arrows while it is set.
                    if (Constant.LOCKON)
                        return;

                    // The same minus and plus rules as level_24, but the value lives in the
                    // inherited countN.
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    }

                    if (countN <= 9) {
                        isJustPos = false;
                    } else {
                        if (!isJustPos) {
                            isJustPos = true;
                        }
                    }
                    numLabel.setText(countN + "");
                }
            });
        }

        final Actor cake = findActor(name[4]);
        addClickListener(cake, new Runnable() {
            @Override
            public void run() {
                disPass(cake);
            }
        });

        //初始化图片
        int levelMap = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        int groupIndex = (levelMap - 1) / 20;
        PlistAtlas plistAtlas = (PlistAtlas) MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[groupIndex] + "/level_" + levelMap + ".plist");
        TextureAtlas.AtlasRegion region = plistAtlas.findRegion("ui/image/levels/" + levelGroup[groupIndex] + "/level_" + levelMap + "/" + levelMap + ".webp");
        final TextureActor content = new TextureActor(region);
        addActor(content, "content");
        content.setVisible(false);
        final Actor ok = findActor("ok_kaobei");
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                if (countN == 3) {
                    // When the hint status for the current level is false, the longer path runs:
                    // customPass with 1.0, the cake fading over 0.5 s, and the picture placed 40
                    // left of the cake's centre. The picture is made transparent, waits 0.4 s,
                    // then fades in over 0.5 s.
                    if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                        customPass(ok, 1.0f);
                        cake.addAction(Actions.fadeOut(0.5f));
                        content.setVisible(true);
                        content.addAction(Actions.sequence(Actions.fadeOut(0.01f), Actions.delay(0.4f), Actions.fadeIn(0.5f)));
                        content.setPosition(cake.getX(Align.center) - 40, cake.getY(Align.center), Align.center);
                    } else {
                        customPass(ok);
                    }

                } else {
                    disPass(ok);
                }
            }
        });
    }

    /**
     * Current zoom factor, written by the pinch handlers of level_27 and level_36.
     */
    private float scale = 0;

    /**
     * A catching game. After start is tapped, gems drop one at a time from random points in
     * randomArea and must land on a dish the player drags sideways and can widen with a pinch.
     * Catching gem 13 passes. Letting one reach the bottom strip resets the round and shows start
     * again.
     */
    private void level_27() {
        Log.d(TAG, "initUi level_27");
        String name[] = {"start", "_3", "yuanjiaojuxing_2_kaobei"};
        // Pause after each fall: 1.0 s for the first five gems and 0.5 s for the rest.
        final float[] time = new float[15];
        Arrays.fill(time, 0.5f);
        for (int i = 0; i < 5; i++) {
            time[i] = 1.0f;
        }
        // Gem 0 is built from "_3" and gems 1 to 14 from "_3_0" to "_3_13", all at 0.7 scale and
        // hidden until spawned.
        coins = new MyImage[15];
        coins[0] = new MyImage().convertType(findActor(name[1]), scene);
        coins[0].setScale(0.7f);
        coins[0].setVisible(false);
        for (int i = 1; i < coins.length; i++) {
            coins[i] = new MyImage().convertType(findActor(name[1] + "_" + (i - 1)), scene);
            coins[i].setScale(0.7f);
            coins[i].setVisible(false);
        }

        final Actor start = findActor(name[0]);
        final Actor randomArea = new Actor();     //随机区域
        randomArea.setTouchable(Touchable.disabled);
        // Spawn area: the screen width minus one gem width, shifted right by half a gem so spawns
        // stay on screen. It starts at start's y and is 1.5 times start's height.
        randomArea.setSize(MainGame.width - coins[0].getWidth(), start.getHeight() * 1.5f);
        randomArea.setPosition((coins[0].getWidth() / 2), start.getY());
        addActor(randomArea, "randomArea");

        final Actor bottom = new Actor();  //底部区域
        bottom.setSize(MainGame.width, 20);
        // A 20-high strip just off the bottom, about two gem heights below Var.Y, that detects
        // missed gems.
        bottom.setPosition(coins[0].getWidth() / 8, -coins[0].getHeight() * 2 + Var.Y);
        addActor(bottom, "bottom");

        final Actor dishTemplate = findActor(name[2]); //碟子模板
        //初始化碟子
        int index = (MainGame.getAsset().loadMap(Var.CUR_LEVEL) - 1) / 20;
        PlistAtlas plistAtlas = (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/" + levelGroup[index] + "/level_27.plist");
        TextureRegion region = plistAtlas.findRegion("ui/image/levels/" + levelGroup[index] + "/level_27/" + name[2] + ".webp");
        // The template image is replaced by a NinePActor built from the same region at the
        // template's position. The zoom handler widens it with setWidth.
        final NinePActor dish = new NinePActor(region, 20, 20, 10, 10);
        dish.setBounds(dishTemplate.getX(), dishTemplate.getY(), region.getRegionWidth(), region.getRegionHeight());
        dishTemplate.remove();
        addActor(dish, dishTemplate.getName());

        final Actor driverActor = new Actor();
        addActor(driverActor);
        // Returns false so the action is never finished and runs every frame. While a pinch is
        // active it re-centres the dish in the viewport's world width, shifted by getModX.
        driverActor.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isZooming) {
                    dish.setX(((game.getViewport().getWorldWidth()) - dish.getWidth()) / 2 + game.getViewport().getModX());
                }
                return false;
            }
        });
        final Actor dishBg = new Actor();     //碟子背景区域
        // Touch area for the dish: the full screen width from Var.X, three template heights tall,
        // starting one dish height below the template.
        dishBg.setBounds(Var.X, dishTemplate.getY() - dish.getHeight(), MainGame.width, dishTemplate.getHeight() * 3);
        addActor(dishBg);
        dishBg.setTouchable(Touchable.enabled);
        dishBg.addListener(new MyActorGestureListener() {
            float posX, width;
            final float oriWidth = dish.getWidth();
            Vector2 v1 = new Vector2(), v2 = new Vector2();

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                disPass(dish);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                v1.set(x, y);
                dishBg.localToParentCoordinates(v1);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                isZooming = false;
                // If the dish was scaled below 1, it eases back to full scale on release.
                if (dish.getScaleX() < 1)
                    dish.addAction(Actions.scaleTo(1, 1, 0.3f, Interpolation.sineIn));
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                v2.set(x, y);
                dishBg.localToParentCoordinates(v2);
                // Drag is horizontal only. A move that would put the dish's left edge at or below
                // 0, or its right edge at or past the screen width, is dropped.
                posX = dish.getX() + v2.x - v1.x;
                if (posX > 0 && posX + dish.getWidth() < MainGame.width)
                    dish.setX(posX);
                v1.set(v2);
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                isZooming = true;
                // The ratio cancels the current width, so the new width is the original width
                // times the pinch ratio. With an original width of 200 and fingers moving from 100
                // to 150 apart, the width becomes 300. That is applied only if it is under the
                // screen width, and it is never made smaller than 200.
                scale = oriWidth / dish.getWidth() * (distance / initialDistance);
                width = dish.getWidth() * scale;
                if (width < MainGame.width) {
                    if (width < oriWidth)
                        width = oriWidth;
                    dish.setWidth(width);
                }
            }
        });

        //计时器
        countN = 0;
        // Round state for the frame action. isPass means a gem is falling, and isAdd false asks
        // for the next spawn. Starting with isAdd true keeps anything from spawning before start
        // is tapped.
        isPass = true;
        isAdd = true;
        Constant.PLAY_ANIMATION = false;
        // A separate MyImage from the inherited timer carries the game loop. It is switched with
        // setActEnable(false) here and setActEnable(true) by the start click and by catches or
        // misses.
        final MyImage timer = new MyImage();
        timer.setActEnable(false);
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                //宝石和盘子相撞
                if (Collision.isCollision(dish, coins[countN], 10)) {
                    coins[countN].setVisible(false);
                    coins[countN].setActEnable(false);
                    if (countN >= coins.length - 2) {
                        countN = 0;
                        isPass = false;
                        timer.setActEnable(false);
                        Constant.PLAY_ANIMATION = true;
                        customPass(findActor("beijing"));
                    } else {
                        isAdd = false;
                        countN++;
                    }

                    //宝石和底部区域相撞
                } else if (Collision.isCollision(bottom, coins[countN], coins[countN].getHeight() / 2)) {
                    coins[countN].setVisible(false);
                    if (isPass) {
                        isAdd = true;
                        countN = 0;
                        dish.setScale(1);
                        timer.setActEnable(false);
                        start.toFront();
                        start.setVisible(true);
                        disPass(start);
                        isPass = false;
                    }
                }

                // Spawns the gem countN. speed is the fall duration, 0.8 s for gems 0 to 9 and 0.4
                // s from gem 10, so later gems fall twice as fast. After the fall, the gem waits
                // for time[countN].
                if (isAdd == false && countN <= (coins.length - 2)) {
                    isAdd = true;
                    isPass = true;
                    if (countN >= 10) {
                        speed = 0.4f;
                    } else {
                        speed = 0.8f;
                    }
                    // The previous randPos and a spacing of 1.5 gem widths go to getDistanceRandom
                    // to choose the next drop point. The gem starts centred on that x and falls to
                    // the mirrored y.
                    randPos = getDistanceRandom(randomArea, randPos, coins[0].getWidth() * 1.5f);
                    coins[countN].setPosition(randPos.x - coins[countN].getWidth() / 2, randPos.y);
                    coins[countN].setActEnable(true);
                    coins[countN].setVisible(true);
                    coins[countN].clearActions();
                    coins[countN].addAction(Actions.sequence(Actions.moveTo(randPos.x, -randPos.y, speed, Interpolation.sineIn), Actions.delay(time[countN])));
                }

                return false;
            }
        });
        addActor(timer, "watch");

        // Tapping start requests the first spawn, enables the loop and hides the button. A reset
        // after a miss shows it again.
        addClickListener(start, new Runnable() {
            @Override
            public void run() {
                isAdd = false;
                Constant.PLAY_ANIMATION = true;
                timer.setActEnable(true);
                start.setVisible(false);
            }
        });
    }

    /**
     * Starts at (-1,-1), which is what the first getDistanceRandom call receives as the previous
     * point.
     */
    private Vector2 randPos = new Vector2(-1, -1);
    /**
     * Switch states for level_30, indexed 0 to 3.
     */
    private boolean[] direction = new boolean[]{false, false, false, false};
    private MyImage[] coins;
    private float speed = 1f;
    private boolean isAdd = false;
    private boolean isZooming = false;

    private boolean isOpen = true;
    private boolean isMove = false;
    private boolean[] isClick = new boolean[2];
    private boolean[] pulled = new boolean[3];
    private float offset = 0;

    /**
     * Four lamps start transparent, and each click toggles one between invisible and opaque. OK
     * passes only when lamp 0 is off and lamps 1 to 3 are on.
     */
    private void level_28() {
        Log.d(TAG, "initUi level_28");
        String name[] = {"tuoyuan_1_kaobei_8", "tuoyuan_1_kaobei_9", "tuoyuan_1_kaobei_10", "tuoyuan_1_kaobei_11_1", "ok"};
        final boolean[] target = {false, true, true, true};        //目标状态
        final boolean array[] = new boolean[4];     //玩家控制的状态
        Arrays.fill(array, false);
        final Actor ok = findActor(name[4]);
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                // Counts matching lamps from the start and stops at the first mismatch. For states
                // {false,true,false,true}, countN stops at 2, and only all four matching gives 4.
                countN = 0;
                for (int i = 0; i < array.length; i++) {
                    if (array[i] == target[i]) {
                        countN++;
                    } else {
                        break;
                    }
                }
                if (countN == 4) {
                    customPass(ok);
                } else {
                    disPass(ok);
                }
            }
        });
        for (int i = 0; i < name.length - 1; i++) {
            final Actor actor = findActor(name[i]);
            if (i < 4)
                actor.getColor().a = 0;
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    Log.d(TAG, "当前点击的index=" + curClikIndex);
                    if (curClikIndex < 4) {
                        // The actor's alpha is both the display and the toggle state: 0 means off,
                        // anything else flips it to 0.
                        if (actor.getColor().a == 0) {
                            actor.getColor().a = 1;
                            array[curClikIndex] = true;
                        } else {
                            actor.getColor().a = 0;
                            array[curClikIndex] = false;
                        }
                    }
                }
            });
        }

    }

    /**
     * The title must be dragged down past the peak actor to pass. Taps on the title or on the peak
     * before that call disPass.
     */
    private void level_29() {
        Log.d(TAG, "initUi level_29");
        final String[] name = {"title", "tuceng_46_kaobei_7"};
        final Actor peak = findActor(name[1]);
        isPass = false;
        for (int i = 0; i < name.length; i++) {
            if (i == 0) {
                // Index 0 is a UI actor, found with findUiActor rather than findActor, and raised
                // so it receives the drag.
                final Actor actor = findUiActor(name[i]);
                actor.toFront();
                final Vector2 pos = new Vector2();
                actor.setTouchable(Touchable.enabled);
                actor.addListener(new MyActorGestureListener() {
                    @Override
                    public void tap(InputEvent event, float x, float y, int count, int button) {
                        if (isPass)
                            return;
                        disPass(peak);
                    }


                    @Override
                    public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        pos.set(x, y);
                    }

                    @Override
                    public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                        if (isPass)
                            return;
                        actor.setPosition(x - pos.x + actor.getX(), y - pos.y + actor.getY());
                        // The pass line is the peak's y, plus the viewport's getModY, minus half
                        // the title's height and Var.ADJUST_DISTANCE. Once the title's bottom goes
                        // below it, Actor.clear removes the title's listeners and actions so it
                        // cannot be dragged further.
                        if (actor.getY() < peak.getY() + game.getViewport().getModY() - actor.getHeight() / 2 - Var.ADJUST_DISTANCE) {
                            isPass = true;
                            actor.clear();
                            actor.setTouchable(Touchable.disabled);
                            customPass(peak);
                        }
                    }
                });
            } else {
                final Actor actor = findActor(name[i]);
                addClickListener(actor, new Runnable() {
                    @Override
                    public void run() {
                        if (isPass)
                            return;
                        disPass(actor);
                    }
                });
            }
        }
    }

    /**
     * Four invisible areas sit over four switch pictures. Dragging across switch areas 1 to 3
     * toggles a matching object and flag. Area 0 is a second-finger switch that only holds while
     * pressed. The level passes on a release when all four flags in direction are true.
     */
    private void level_30() {
        Log.d(TAG, "initUi level_30");
        String name[] = {"tuceng_8", "tuceng_8_1", "tuceng_8_2", "tuceng_8_3", "tuceng_46_kaobei", "tuceng_50", "tuceng_48_kaobei", "tuceng_46", "tuceng_47", "tuceng_49", "tuceng_51"};
        for (int i = 0; i < 4; i++) {
            final Actor clickArea = new Actor();
            final Actor goldPip = findActor(name[i + 4]);
            findActor(name[i]).setVisible(false);

            // Area sizes around each switch's centre. Area 3 is 160x180, starting 80 left and
            // about 53 below the centre. Area 0 is 320x144, starting 160 left and 80 below. Areas
            // 1 and 2 are 160x144, starting 80 left and 72 below.
            if (i == 3) {
                clickArea.setBounds(getCentre(goldPip).x - 160 / 2, getCentre(goldPip).y - 160 / 3f, 160, 180);
            } else if (i == 0) {
                clickArea.setBounds(getCentre(goldPip).x - 160, getCentre(goldPip).y - 160 / 2, 320, 144);
            } else
                clickArea.setBounds(getCentre(goldPip).x - 160 / 2, getCentre(goldPip).y - 0.45f * 160, 160, 0.9f * 160);
            addActor(clickArea, "clickActor_" + i);

            final int curClikIndex = i;
            clickArea.addListener(new MyActorGestureListener() {
                Vector2 pos = new Vector2();
                int point = 0;
                boolean isPassed = false;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "  当前index：" + curClikIndex);
                    disPass(goldPip);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int point, int button) {
                    // Here isPass arms a single toggle. Each press sets it, and a successful
                    // toggle in pan clears it, so one drag flips a switch at most once.
                    isPass = true;
                    pos.set(x, y);
                    Log.d(TAG, "点击： " + point + "  button: " + button);
                    this.point = point;
                    // A touch on area 0 by a pointer other than the first turns switch 3 on and
                    // shows name[3]. Its release turns it back off unless the level has already
                    // passed.
                    if (curClikIndex == 0 && point > 0) {
                        findActor(name[3]).setVisible(true);
                        direction[3] = true;
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "点击： pint: " + point + "  " + isPassed + "  " + curClikIndex);
                    for (int i = 0; i < 4; i++) {
                        Log.d(TAG, "点击： pint: " + direction[i]);
                    }
                    isPass = false;
                    int count = 0;
                    // Counts true flags from index 0 and stops at the first false, so only all
                    // four true gives 4.
                    for (int i = 0; i < direction.length; i++) {
                        if (direction[i]) {
                            count++;
                        } else
                            break;
                    }

                    // isPassed belongs to this area's listener, so a later release on the same
                    // area cannot call customPass again.
                    if (!isPassed) {
                        if (count == 4) {
                            customPass(findActor("beijing"));
                            isPassed = true;
                        } else if (curClikIndex == 0) {
                            findActor(name[3]).setVisible(false);
                            direction[3] = false;
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass && curClikIndex == 3) {
                        // Area 3 toggles when the finger moves vertically by more than the
                        // switch's height. Each toggle rotates name[8] by 180 and shifts it one of
                        // its own heights down or back up, and flips name[0]'s visibility with
                        // direction[0].
                        if (Math.abs(y - pos.y) > goldPip.getHeight()) {
                            Log.d(TAG, "拨动开关3");
                            Actor rotateFish = findActor(name[8]);
                            rotateFish.setVisible(false);
                            rotateFish.clearActions();
                            rotateFish.addAction(Actions.rotateBy(180));
                            rotateFish.setVisible(true);
                            if (direction[0]) {
                                rotateFish.setPosition(rotateFish.getX(), rotateFish.getY() + rotateFish.getHeight());
                                findActor(name[0]).setVisible(false);
                            } else {
                                rotateFish.setPosition(rotateFish.getX(), rotateFish.getY() - rotateFish.getHeight());
                                findActor(name[0]).setVisible(true);
                            }
                            isPass = false;
                            direction[0] = !direction[0];
                        }
                    } else if (isPass && curClikIndex == 2) {
                        // Area 2 needs a horizontal move wider than its switch. It turns name[9]
                        // by -90 when switching on and by 90 when switching off, and shows or
                        // hides name[1] with direction[1].
                        if (Math.abs(x - pos.x) > goldPip.getWidth()) {
                            Log.d(TAG, "拨动开关2");
                            Actor turntable = findActor(name[9]);
                            turntable.setVisible(false);
                            turntable.clearActions();
                            turntable.setVisible(true);
                            if (direction[1]) {
                                findActor(name[1]).setVisible(false);
                                turntable.addAction(Actions.rotateBy(90));
                            } else {
                                findActor(name[1]).setVisible(true);
                                turntable.addAction(Actions.rotateBy(-90));
                            }
                            isPass = false;
                            direction[1] = !direction[1];
                        }
                    } else if (isPass && curClikIndex == 1) {
                        // Area 1 uses the same width test. It slides name[10] one of its widths
                        // right and rotates it -90 when switching on, reverses both when switching
                        // off, and tracks the state in direction[2].
                        if (Math.abs(x - pos.x) > goldPip.getWidth()) {
                            Log.d(TAG, "拨动开关1");
                            Actor speaker = findActor(name[10]);
                            speaker.clearActions();
                            if (direction[2]) {
                                speaker.setPosition(speaker.getX() - speaker.getWidth(), speaker.getY());
                                speaker.addAction(Actions.rotateBy(90));
                                findActor(name[2]).setVisible(false);
                            } else {
                                speaker.setPosition(speaker.getX() + speaker.getWidth(), speaker.getY());
                                speaker.addAction(Actions.rotateBy(-90));
                                findActor(name[2]).setVisible(true);
                            }
                            isPass = false;
                            direction[2] = !direction[2];
                        }
                    }
                }
            });
        }
    }

    /**
     * A spot-the-items puzzle with a light. Each of the first ten named actors gets a circle mark
     * on its first tap, and the release that finds all ten marked passes. Toggling name[11] shades
     * the scene and shows quandao. Tapping quandao while the shade is on lifts name[6] and then
     * quandao, and name[6] can be marked only after that lift has begun.
     */
    private void level_31() {
        Log.d(TAG, "initUi level_31");
        String name[] = {"0_1", "0_2", "0_3", "0_4", "0_5", "0_6", "0_7", "zu_32_kaobei", "zu_32", "0_4_kaobei_2", "tuceng_79", "tuceng_51", "tuceng_50", "quan_1"};
        isOpen = true;
        isMove = false;
        final boolean[] isFind = new boolean[10];
        Arrays.fill(isFind, false);

        final Actor end = findActor(name[12]);
        // A copy of end's rectangle tinted 40% black, untouchable so taps pass through; it is
        // shown while the light is off.
        final TextureActor shade = new TextureActor(asset.baiDiRegion);
        shade.setColor(0, 0, 0, 0.4f);
        shade.setBounds(end.getX(), end.getY(), end.getWidth(), end.getHeight());

        end.setTouchable(Touchable.disabled);
        shade.setVisible(false);
        shade.setTouchable(Touchable.disabled);
        addActor(shade, "shade");
        final Actor quandao = findActor(name[10]);
        quandao.setVisible(false);
        final Image quan = (Image) findActor(name[13]);
        quan.setVisible(false);

        for (int i = 0; i < 10; i++) {
            final Actor actor = findActor(name[i]);
            final Vector2 pos = new Vector2();
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex + "  " + isOpen + "  " + isMove);
                    // Item 6 ignores taps, presses and releases until isMove is set by the lift
                    // below.
                    if (curClikIndex == 6 && !isMove) {
                        return;
                    }
                    // Marks are made once per item. Repeat taps on a found item add nothing.
                    if (!isFind[curClikIndex]) {
                        final Image quan1 = new Image(quan.getDrawable());
                        quan1.setPosition(getCentre(actor).x - quan1.getWidth() / 2, getCentre(actor).y - quan1.getHeight() / 2);
                        addActor(quan1, "quan");
                        isFind[curClikIndex] = true;
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curClikIndex == 6 && !isMove) {
                        return;
                    }
                    // Counts found items from index 0 and stops at the first gap, so countN
                    // reaches 10 only when all are marked.
                    countN = 0;
                    for (int i = 0; i < isFind.length; i++) {
                        if (isFind[i])
                            countN++;
                        else
                            break;
                    }
                    if (countN == 10) {
                        customPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (curClikIndex == 6 && !isMove) {
                        return;
                    }
                    pos.set(x, y);
                }
            });
        }
        final Actor bigActor = findActor(name[6]);
        // Starts quandao rising by 0.7 of bigActor's height over 1 s and sets isMove at once.
        // bigActor becomes touchable again only when that rise ends.
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                quandao.addAction(Actions.sequence(Actions.moveTo(quandao.getX(), quandao.getY() + bigActor.getHeight() * 0.7f, 1.0f, Interpolation.smooth), Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        bigActor.setTouchable(Touchable.enabled);
                    }
                })));
                isMove = true;
            }
        };
        addClickListener(quandao, new Runnable() {
            @Override
            public void run() {
                // The lift happens only while the shade is on, because isOpen is false after the
                // first toggle, and only once, because isMove is still false. bigActor rises by
                // 0.7 of its height, with run started in parallel.
                if (isOpen == false && isMove == false) {
                    bigActor.clearActions();
                    bigActor.addAction(Actions.parallel(Actions.moveTo(bigActor.getX(), bigActor.getY() + bigActor.getHeight() * 0.7f, 1.0f, Interpolation.smooth), Actions.run(run)));
                }
                // Both are made untouchable on any quandao tap. The run block above is what makes
                // bigActor touchable again after a lift.
                quandao.setTouchable(Touchable.disabled);
                bigActor.setTouchable(Touchable.disabled);
            }
        });


        final MyImage myImage = new MyImage();
        addActor(myImage, "lightTimer");
        final MyImage myImage1 = new MyImage(2f, 2f).convertType(findActor(name[11]), scene);
        addClickListener(myImage1, new Runnable() {
            @Override
            public void run() {
                quandao.toFront();
                myImage.clearActions();
                // isOpen starts true, so the first tap shades the scene and shows quandao after 1
                // s. The next tap removes both, and the flag flips each time.
                if (isOpen) {
                    shade.setVisible(true);
                    myImage.addAction(Actions.delay(1.0f, Actions.run(new Runnable() {                      //手电筒出现
                        @Override
                        public void run() {
                            quandao.setVisible(true);
                        }
                    })));
                } else {
                    shade.setVisible(false);
                    quandao.setVisible(false);
                }
                isOpen = !isOpen;
            }
        });
        // Removing and re-adding quandao puts it back through addActor after all the actors
        // created above.
        quandao.remove();
        addActor(quandao);
    }

    /**
     * Passes when the device is shaken: the shake callback swaps name[2] for name[0] and calls
     * customPass on the background 1 s later.
     */
    private void level_32() {
        Log.d(TAG, "initUi level_32");
        String[] name = {"tuceng_28", "tuceng_25", "tuceng_29"};
        findActor(name[0]).setVisible(false);
        isPass = false;
        //摇晃手机
        PlatformManager.getShake(new Runnable() {
            @Override
            public void run() {
                // Shake callbacks can repeat; isPass limits the swap and the pass to the first
                // one.
                if (isPass) {
                    return;
                }
                isPass = true;
                findActor(name[0]).setVisible(true);
                findActor(name[2]).setVisible(false);
                Actor bg = findActor("beijing");
                bg.clearActions();
                bg.addAction(Actions.delay(1.0f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        customPass(bg);
                    }
                })));
            }
        });
    }

    /**
     * A two-finger puzzle. name[3] and name[4] must be held down at the same time to pass. While
     * pressed, each shows its alternate artwork from name[5] or name[6], and the originals come
     * back on release if the pair was not completed. name[0] to name[2] are plain drags, and taps
     * on them call disPass.
     */
    private void level_33() {
        Log.d(TAG, "initUi level_33");
        String name[] = {"tuceng_27", "tuceng_28", "tuceng_29", "ku", "ku_1", "bu_ku", "bu_ku_1"};
        // name[5] and name[6] only supply the pressed artwork, so they stay hidden.
        for (int i = 5; i < name.length; i++) {
            findActor(name[i]).setVisible(false);
        }
        Arrays.fill(isClick, false);
        final Drawable drawable[] = new Drawable[2];
        isPass = false;
        for (int i = 0; i < 5; i++) {
            final Image actor = (Image) findActor(name[i]);
            // drawable[0] and drawable[1] keep the original artwork of name[3] and name[4], which
            // touchUp puts back.
            if (i > 2)
                drawable[i - 3] = actor.getDrawable();
            if (i < 3)
                actor.toFront();
            actor.setTouchable(Touchable.enabled);
            final Vector2 pos = new Vector2();
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    if (Constant.CHANGE_LAYER)
                        return;
                    if (curClikIndex == 3 || curClikIndex == 4)
                        return;
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    if (Constant.CHANGE_LAYER)
                        return;
                    checkBount = false;
                    pos.set(x, y);
                    Log.d(TAG, "当前的index: " + curClikIndex + " " + pointer);
                    // A new first finger clears both held flags. A second finger (pointer 1) keeps
                    // the first flag and can complete the pair.
                    if (pointer == 0) {
                        Arrays.fill(isClick, false);
                    }
                    if (curClikIndex == 3) {
                        final Image ku = (Image) findActor(name[5]);
                        isClick[0] = true;
                        actor.setDrawable(ku.getDrawable());
                    } else if (curClikIndex == 4) {
                        final Image ku = (Image) findActor(name[6]);
                        isClick[1] = true;
                        actor.setDrawable(ku.getDrawable());
                    }
                    // Both flags set means the two items are held together. The pressed actor is
                    // disabled and the level passes on the background.
                    if (isClick[0] && isClick[1]) {
                        isPass = true;
                        actor.setTouchable(Touchable.disabled);
                        customPass(findActor("beijing"));
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    // If the pair is incomplete, the released item's artwork is restored from the
                    // saved originals.
                    if (!isClick[0] || !isClick[1]) {
                        if (curClikIndex == 3) {
                            Image ku = (Image) findActor(name[3]);
                            ku.setDrawable(drawable[0]);
                        } else if (curClikIndex == 4) {
                            Image ku = (Image) findActor(name[4]);
                            ku.setDrawable(drawable[1]);
                        }
                    }
                    overBorderAdjust(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass)
                        return;
                    // The two hold targets cannot be dragged.
                    if (curClikIndex == 3 || curClikIndex == 4)
                        return;
                    posX = x - pos.x + actor.getX();
                    posY = y - pos.y + actor.getY();
                    actor.setPosition(posX, posY);
                    checkBounts(actor);
                }
            });
        }
    }

    /**
     * A watering and pulling puzzle. The bucket (name[3]) dragged over the wave area plays a
     * watering animation that empties one barrel, chosen by which side of the springs the bucket
     * is on. Separately, name[1] and the UI title must each be dragged away from the "click" area.
     * When both have been pulled clear, name[6] appears and the level passes 1 s later. Taps while
     * unsolved call disPass.
     */
    private void level_34() {
        Log.d(TAG, "initUi level_34");
        String[] name = {"tuceng_58", "tuceng_53", "tuceng_56", "tuceng_57", "tuceng_54", "tuceng_55", "tuceng_73", "title", "tuceng_55_kaobei", "tuceng_55_kaobei_4", "clickArea", "click"};
        Arrays.fill(pulled, false);
        findActor(name[6]).setVisible(false);
        final Actor barrel = findActor(name[5], false);
        final Actor barrel_right = findActor(name[8], false);
        final Actor fire = findActor(name[9]);

        final Actor wave = findActor(name[10]);
        final Actor drawWave = findActor(name[11]);

        final Actor clickArea = new Actor();
        // A touch-free copy of the "click" actor's rectangle, used as the zone the two pulled
        // items must leave.
        clickArea.setBounds(drawWave.getX(), drawWave.getY(), drawWave.getWidth(), drawWave.getHeight());
        addActor(clickArea);

        final Actor bucket = findActor(name[3]);     //水桶
        final Vector2 originPos = new Vector2(bucket.getX(), bucket.getY());
        final Actor springs = findActor(name[4]);

        final MySpineGroup watering = game.animationManager.createSpineGroup(7);  //浇水动画
        addActor(watering, "watering");
        watering.setVisible(false);
        // When the watering animation ends, the bucket returns to its start position and is shown
        // again. barrel_right is hidden if pulled[2] was set, barrel otherwise.
        watering.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if (entry.getAnimation().getName().endsWith("animation")) {
                    bucket.setPosition(originPos.x, originPos.y);
                    watering.setVisible(false);
                    bucket.setVisible(true);
                    if (pulled[2])
                        barrel_right.setVisible(false);
                    else
                        barrel.setVisible(false);
                }
            }
        });
        final Actor bgActor = new Actor();
        isPass = false;
        for (int i = 1; i < name.length; i++) {
            Actor actor;
            // Entry 7 is a UI actor. It is centred on name[1] at 0.27 of its height below the
            // centre, corrected by getModY and 75. bgActor copies its rectangle shifted by
            // Var.ADJUST_DISTANCE and getYmore into game coordinates; collision tests for the
            // title use bgActor.
            if (i == 7) {
                final Actor dropActor = findActor(name[1]);
                actor = findUiActor(name[7]);
                actor.setPosition(getCentre(dropActor).x, getCentre(dropActor).y - dropActor.getHeight() * 0.27f + gameScreen.viewport.getModY() - 75, Align.center);
                bgActor.setBounds(actor.getX(), actor.getY() + Var.ADJUST_DISTANCE + gameScreen.viewport.getYmore(), actor.getWidth(), actor.getHeight());
                addActor(bgActor);
                bgActor.toBack();
            } else
                actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final Actor item = actor;
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();
                boolean isPan = false;
                boolean isContain;
                Actor curActor;
                boolean disUsed = true;

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if (isPass)
                        return;
                    if (curClikIndex == 7) {        //弹出提示
                        // Taps on the title are reported at the tap point raised by 150, since the
                        // title has no game-space actor of its own.
                        disPass(x + item.getX(), y + item.getY() + 150);
                    } else {
                        disPass(item);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    v1.set(x, y);
                    item.localToParentCoordinates(v1);
                    isPan = false;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    isContain = true;
                    if (isPan) {
                        if (curClikIndex == 1 || curClikIndex == 7) {
                            if (curClikIndex == 1)
                                offset = 0;
                            else
                                offset = -150;
                            curActor = curClikIndex == 1 ? item : bgActor;
                            isContain = !(Collision.isCollision(curActor, clickArea, 1));
                            if (curClikIndex == 1)
                                pulled[0] = isContain;
                            else
                                pulled[1] = isContain;
                            // Both pulls are required. The success steps run once, because isPass
                            // is set in the delayed block and checked first in every handler.
                            if (!isPass && pulled[0] && pulled[1]) {
                                findActor(name[6]).setVisible(true);
                                timer.setActEnable(true);
                                Constant.PLAY_ANIMATION = true;
                                addDelay(1.0f, new Runnable() {
                                    @Override
                                    public void run() {
                                        barrel.setVisible(false);
                                        barrel_right.setVisible(false);
                                        fire.setVisible(false);
                                        isPass = true;
                                        customPass(findActor(name[4]));
                                    }
                                });
                            }
                        }
                    }

                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass)
                        return;
                    isPan = true;
                    v2.set(x, y);
                    item.localToParentCoordinates(v2);
                    if (curClikIndex == 1 || curClikIndex == 2 || curClikIndex == 3 || curClikIndex == 7) {
                        item.toFront();
                        // The bucket triggers watering at most once per listener (disUsed). It
                        // must collide with wave within 10, and its y must lie between wave's y
                        // and wave's y plus 1.5 wave heights. For a wave at y 300 and 100 high,
                        // that is 300 to 450.
                        if (curClikIndex == 3 && disUsed && Collision.isCollision(item, wave, 10) && bucket.getY() >= wave.getY() && bucket.getY() <= wave.getY() + wave.getHeight() * 1.5f) {
                            watering.setPosition(item.getX() - (item.getWidth() / 4), item.getY() - item.getHeight());
                            watering.setAnimation("animation", false);
                            watering.setVisible(true);
                            // With the bucket left of the springs, the animation is mirrored,
                            // moved 300 right and pulled[2] is cleared. Otherwise it is moved 30
                            // left and pulled[2] is set. The completion listener reads pulled[2]
                            // to pick the barrel.
                            if (getCentre(bucket).x < getCentre(springs).x) {
                                watering.setScale(-1, 1);
                                watering.setX(watering.getX() + 300);

                                pulled[2] = false;
                            } else {
                                watering.setX(watering.getX() - 30);
                                pulled[2] = true;
                            }
                            item.setVisible(false);
                            disUsed = false;
                        }
                        item.setPosition(item.getX() + v2.x - v1.x, item.getY() + v2.y - v1.y);
                        if (curClikIndex == 7) {
                            bgActor.setPosition(bgActor.getX() + v2.x - v1.x, bgActor.getY() + v2.y - v1.y);
                        }
                        if (!Collision.isCollision(curActor, item, 1))
                            isContain = true;
                        else
                            isContain = false;
                    }
                    v1.set(v2);
                }
            });
            // Runs inside the loop, so name[0] is made visible on every pass; it is the only entry
            // the loop does not wire.
            findActor(name[0]).setVisible(true);
        }
    }

    /**
     * A side-scrolling action scene. Buttons move the player left or right, jump and fire. Fire
     * triggers getBulles every 0.3 s while held. Five bullet hits on yao defeat it; touching yao
     * before that fails and restarts. After the defeat, reaching niutouren passes, while falling
     * past the gap or 100 below heitong fails and restarts. The shared timer's frame action drives
     * movement, gravity and every collision check.
     */
    private void level_35() {
        Log.d(TAG, "initUi level_35");
        String name[] = {"xingzhuang_2_kaobei", "xingzhuang_2", "a", "b", "tuceng_46", "tuceng_47", "tuceng_50", "tuceng_50_kaobei", "zidan", "tuceng_48", "tuceng_44", "zu_36"};
        final Image rightPer = (Image) findActor(name[6]);
        final Image leftPer = (Image) findActor(name[7]);
        final Actor niutouren = findActor(name[9]);
        leftPer.setVisible(false);
        final Image zidan = (Image) findActor(name[8]);
        zidan.setVisible(false);
        final Drawable drawable = zidan.getDrawable();
        final Actor mine = findActor(name[5]);
        mine.getColor().a = 0.0f;
        final Actor heitong = findActor(name[10]);

        final Actor maozi = findActor(name[4]);

        // The two colours used to flash yao on a hit, dimmed and then back to white.
        final Color orig = new Color(1, 1, 1, 1);
        final Color changed = new Color(0.8f, 0.8f, 0.8f, 0.8f);

        final MyImage yao = new MyImage().convertType(findActor(name[11]), scene);
        yao.setActEnable(false);

        addActor(new Actor());

        forward = true;
        isPass = false;
        Constant.PLAY_ANIMATION = true;
        final MyImage per = new MyImage().convertType(findActor(name[6]), scene);
        final MyImage niutou = new MyImage().convertType(niutouren, scene);
        niutou.setActEnable(false);
        addActor(niutou);
        countN = 0;
        // Repeats forever. Every 0.3 s it fires through getBulles when yao is defeated or a hit is
        // pending, but only while niutou's acting is enabled by the fire button.
        niutou.addAction(Actions.forever(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                if (isDid || hit)
                    getBulles(per, drawable, forward);
            }
        }), Actions.delay(0.3f))));

        timer.clearActions();
        timer.addAction(new Action() {
            float speed = 2.0f;

            @Override
            public boolean act(float delta) {
                if (isPass) {
                    // After a pass the walking speed decays by 2 per second. From 2.0 it reaches 0
                    // in one second, so the player coasts to a stop.
                    speed = Math.max(0, speed - delta * 2);
                }
                // Gravity: 4 units per frame while the player is above heitong's top.
                if (per.getY() > heitong.getY() + heitong.getHeight()) {
                    per.setY(per.getY() - 4);
                }
                // While a direction button is held, the player moves speed units per frame.
                // Leaving the screen on one side puts it back just beyond the other side.
                if (buttonClick) {
                    px = per.getX();
                    if (forward) {
                        per.setX(px += speed);
                    } else {
                        per.setX(px -= speed);
                    }

                    // Only a collision with niutouren within a quarter of its height passes,
                    // checked while a direction button is held.
                    if (!isPass && Collision.isCollision(per, niutouren, niutouren.getHeight() / 4)) {
                        isPass = true;
                        customPass(niutouren);
                    }
                    if (px < -per.getWidth()) {
                        per.setX(MainGame.width);
                    } else if (px > MainGame.width) {
                        per.setX(-per.getWidth());
                    }
                }
                // After yao is defeated, this branch ends the frame. It returns isPass so the
                // action is finished once the level is passed.
                if (isDid) {
                    if (Collision.isCollision(per, mine, 3)) {
                        mine.getColor().a = 1;
                        mine.toFront();
                        per.clearActions();
                        per.setY(per.getY() - 3);
                        jump = false;
                    }

                    // Past heitong's right edge by 28 and left of niutouren, the player drops.
                    // status goes false, which blocks all buttons, and maozi is hidden.
                    if (per.getX() + 28 > heitong.getX() + heitong.getWidth() && per.getX() > 0 && per.getX() < niutouren.getX()) {
                        status = false;
                        maozi.setVisible(false);
                        per.setY(per.getY() - 3);
                    }

                    if (per.getY() + 5 < maozi.getY() + maozi.getHeight()) {
                        maozi.setVisible(false);
                    }

                    // Falling 100 below heitong fails: disPass and a restart after 1 s, and
                    // returning true ends the frame action.
                    if (per.getY() < heitong.getY() - 100) {
                        disPass(per);
                        addDelay(1.0f, new Runnable() {
                            @Override
                            public void run() {
                                gameScreen.reStart();
                            }
                        });
                        return true;
                    }
                    return isPass;
                }

                // Touching yao before it is defeated fails. isPass is set to stop further checks,
                // yao flashes, the scene restarts after 1 s, and the frame action ends.
                if (!isPass && Collision.isCollision(per, yao, 10)) {
                    isPass = true;
                    yao.setActEnable(true);
                    disPass(per);
                    Actor timer = new Actor();
                    addActor(timer);
                    timer.addAction(Actions.delay(1.0f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            gameScreen.reStart();
                        }
                    })));
                    yao.clearActions();
                    yao.addAction(Actions.sequence(Actions.color(changed), Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.smooth), Actions.color(orig), Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut)));
                    return true;
                }
                // At most one bullet hit is taken per frame. hit is then cleared, so the next hit
                // needs another press of fire. The hit bullet is disabled, hidden and removed, and
                // the loop breaks before the iterator is used again.
                if (hit) {
                    MyImage myImage;
                    Iterator<MyImage> iterator = bullest.iterator();
                    while (iterator.hasNext()) {
                        if (hitCount >= 5)
                            break;
                        myImage = iterator.next();
                        if (Collision.isCollision(myImage, yao, 10)) {
                            hitCount++;
                            hit = false;
                            yao.clearActions();
                            yao.addAction(Actions.sequence(Actions.color(changed), Actions.scaleTo(1.1f, 1.1f, 0.2f, Interpolation.smooth), Actions.color(orig), Actions.scaleTo(1f, 1f, 0.3f, Interpolation.swingOut)));
                            yao.setActEnable(true);
                            myImage.setActEnable(false);
                            myImage.setVisible(false);
                            bullest.remove(myImage);
                            break;
                        }
                    }
                }
                // The fifth hit defeats yao: isDid is set once and yao fades to transparent over
                // 0.6 s before being hidden.
                if (hitCount >= 5 && isDid == false) {
                    isDid = true;
                    yao.addAction(Actions.sequence(Actions.alpha(0, 0.6f), Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            yao.setVisible(false);
                        }
                    })));
                }
                return false;
            }
        });
        jump = false;
        for (int i = 0; i < 4; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX = per.getY();

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Buttons do nothing after a pass or once status has dropped the player into
                    // the gap.
                    if (isPass || status == false)
                        return;
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    if (curClikIndex == 3) {
                        getBulles(per, drawable, forward);
                    }
                    posX = per.getX();
                    if (curClikIndex == 0) {
                        // Pressing left while the player is beyond the left edge wraps it a full
                        // screen plus its width to the right. The player also steps 10 left
                        // immediately, and the frame action keeps it moving while held.
                        if (per.getX() < -per.getWidth()) {
                            per.setX(per.getX() + MainGame.width + per.getWidth());
                        }
                        per.setDrawable(leftPer.getDrawable());
                        forward = false;
                        buttonClick = true;
                        per.setPosition(per.getX() - 10, per.getY());
                    } else if (curClikIndex == 1) {
                        forward = true;
                        buttonClick = true;
                        per.setDrawable(rightPer.getDrawable());
                        per.setPosition(per.getX() + 10, per.getY());
                    } else if (curClikIndex == 2 && !jump) {
                        jump = true;
                        per.addAction(Actions.sequence(Actions.moveBy(0, 200, 0.3f, Interpolation.smooth), Actions.delay(0.5f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                jump = false;
                            }
                        })));

                    } else if (curClikIndex == 3) {
                        hit = true;
                        niutou.setActEnable(true);
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Releasing any button stops the fire loop. Only the two direction buttons
                    // stop walking.
                    event.getListenerActor().setColor(1, 1, 1, 1);
                    if (curClikIndex == 0 || curClikIndex == 1) {
                        buttonClick = false;
                    }
                    niutou.setActEnable(false);
                }
            });
        }
        per.toFront();
    }

    /**
     * Player and enemy state for level_35: status false blocks the buttons, isDid marks yao
     * defeated, hit asks for a bullet check, px is the working x, and hitCount counts hits up to
     * 5.
     */
    private boolean status = true;
    private boolean isDid = false;
    private boolean hit = false;
    private float px = 0;

    private int hitCount = 0;


    /**
     * A pinch puzzle. name[3] is shrunk, resized and placed on name[0], and must be pinched until
     * it collides with name[2]. A pinch can start on it or anywhere on a large background that can
     * also be dragged sideways. Taps on decoration call disPass at the tap point.
     */
    private void level_36() {
        Log.d(TAG, "initUi level_36");
        String name[] = {"tuceng_41", "zu_37", "tuceng_33", "zu_38"};
        final Vector2 pos = new Vector2();


        Actor actor = findActor("gameBg");
        actor.setY(gameScreen.viewport.getYmore() * 2 + 200);

        final Actor bg = new Actor();
        // The drag and pinch surface is 1.6 times the screen plus 100 in each direction, starting
        // at Var.Y - 50 on both axes.
        bg.setBounds(Var.Y - 50, Var.Y - 50, MainGame.width * 1.6f + 100, MainGame.height * 1.6f + 100);
        addActor(bg, "bg");
        bg.setTouchable(Touchable.enabled);
        final Actor tuceng_41 = findActor(name[0]);
        final Actor kaobeicloud = findActor(name[2]);
        for (int i = 0; i < 3; i++) {
            final Actor bg2 = new MyImage().convertType(findActor(name[i]), scene);
            bg2.setTouchable(Touchable.enabled);
            bg2.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON)
                        return;
                    // The tap point is turned into parent coordinates by adding the item's
                    // position.
                    disPass(bg2.getX() + x, bg2.getY() + y);
                }
            });
        }

        final Actor action = new MyImage(new Vector2(1.5f, 1.5f)).convertType(findActor(name[3]), scene);
        action.toFront();
        // Placed at two thirds of name[0]'s width and height from its corner, with bounds 0.4 of
        // its own size.
        action.setBounds(tuceng_41.getX() + tuceng_41.getWidth() * 0.66f, tuceng_41.getY() + tuceng_41.getHeight() * 0.66f, action.getWidth() * 0.4f, action.getHeight() * 0.4f);


        isPass = false;
        isZooming = false;
        action.addListener(new MyActorGestureListener() {
            Vector2 originPos = new Vector2();
            private float originScale;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)
                    return;
                // isZooming marks a gesture that began on the item, so the background listener
                // ignores it.
                isZooming = true;
                originScale = action.getScaleX();
                originPos.set(action.getX(), action.getY());
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if (Constant.LOCKON)
                    return;
                disPass(action.getX() + x, action.getY() + y);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (Constant.LOCKON)
                    return;
                isZooming = false;
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (Collision.isCollision(action, kaobeicloud, 4))
                    return;
                // Scale follows the pinch ratio from the scale at press time. The floor works out
                // to 0.5 for any nonzero height. For example, scale 1 with fingers going from 200
                // to 100 apart gives 0.5, and 200 to 80 is held at 0.5.
                scale = originScale * (distance / initialDistance);
                if (scale < action.getHeight() * 0.5f / action.getHeight()) {
                    scale = action.getHeight() * 0.5f / action.getHeight();
                }
                action.setScale(scale);
                // The first scale that makes the item touch name[2] within 4 passes once and
                // slides name[1] to 20 left of and 50 above name[2]. Further pinches return early
                // at the check above.
                if (Collision.isCollision(action, kaobeicloud, 4) && !isPass) {
                    isPass = true;
                    customPass(action, 1.5f);
                    Vector2 vector2 = new Vector2(findActor(name[2]).getX() - 20, findActor(name[2]).getY() + 50);
                    findActor(name[1]).toFront();
                    findActor(name[1]).addAction(Actions.moveTo(vector2.x, vector2.y, 0.5f));
                }
            }
        });

        // The listeners already on bg are removed so only the gesture listener below handles it.
        bg.clearListeners();
        bg.addListener(new MyActorGestureListener() {
            private float originScale;
            float posX;

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (isZooming)
                    return;
                pos.set(x, y);
                originScale = action.getScaleX();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if (isZooming)
                    return;
                // Dragging moves the background horizontally only, by the finger's offset from the
                // press point.
                posX = x - pos.x + bg.getX();
                bg.setPosition(posX, bg.getY());

            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                if (isZooming)
                    return;
                if (Collision.isCollision(action, kaobeicloud, 4))
                    return;
                // The same scale rule as the item's own pinch, starting from the item's scale read
                // when the background was pressed.
                scale = originScale * (distance / initialDistance);
                if (scale < action.getHeight() * 0.5f / action.getHeight()) {
                    scale = action.getHeight() * 0.5f / action.getHeight();
                }
                action.setScale(scale);
                if (Collision.isCollision(action, kaobeicloud, 4) && !isPass) {
                    isPass = true;
                    Vector2 vector2 = new Vector2(findActor(name[2]).getX() - 20, findActor(name[2]).getY() + 50);
                    customPass(action, 1.5f);
                    findActor(name[1]).toFront();
                    findActor(name[1]).addAction(Actions.moveTo(vector2.x, vector2.y, 0.5f));
                }
            }
        });
    }

    /**
     * An arithmetic pick. The five number tiles are shuffled among their positions, and the player
     * taps three. Three picks pass only if each parsed value is 1 or 7 and they add to 15. A wrong
     * set clears the marks, calls disPass and lets the player retry.
     */
    private void level_37() {
        Log.d(TAG, "initUi level_37");
        String name[] = {"9", "1", "6", "7", "11", "1_1", "2", "3"};
        final Label word = new Label("7+7+1=15", FontManage.Instance().getLabelStyle(0, 0, true));
        word.setFontScale(0.5f, 0.5f);
        addActor(word);
        word.setVisible(false);
        word.setAlignment(Align.center);
        word.setWrap(true);

        // The tiles' original positions are collected and then handed back in the order MyRandom
        // picks indices from a 5-entry BitMap.
        ArrayList<Vector2> list = new ArrayList<Vector2>();
        Vector2 pos = new Vector2();
        for (int i = 0; i < 5; i++) {
            Actor numActor = findActor(name[i]);
            list.add(new Vector2(numActor.getX(), numActor.getY()));
            // The equation label's spot is taken from name[3]'s original centre, 300 above it,
            // before the shuffle moves that tile.
            if (i == 3) {
                pos.x = numActor.getX(Align.center);
                pos.y = numActor.getY(Align.center) + 300;
            }
        }
        BitMap map = new BitMap(5);
        for (int i = 0; i < 5; i++) {
            Vector2 vector = list.get(MyRandom.Instance().random(map));
            findActor(name[i]).setPosition(vector.x, vector.y);
        }
        for (int i = 5; i < 5 + 3; i++) {
            findActor(name[i]).setVisible(false);
        }
        countN = 0;
        final Array<Integer> target = new Array<Integer>();
        for (int i = 0; i < 5; i++) {
            final Actor actor = findActor(name[i]);
            // Each tile adds a fresh 4-entry BitMap to the inherited bitMap list; a wrong answer
            // clears every map in it.
            BitMap bm = new BitMap(4);
            bm.clear();
            bitMap.add(bm);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ClickListener() {
                boolean gameOver = false;
                boolean enable = true;
                int result;

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // enable belongs to this tile's listener and is off for 0.3 s after each tap,
                    // so fast repeat taps on one tile are dropped. The same tile can still be
                    // picked again after that.
                    if (gameOver || !enable)
                        return;
                    if (Constant.LOCKON)
                        return;
                    enable = false;
                    // countN is clamped to 0 to 2, so it always indexes one of the three markers
                    // name[5] to name[7].
                    countN = MathUtils.clamp(countN, 0, 2);
                    Vector2 vector2 = getPos(actor, curIndex);
                    Actor action = findActor(name[countN + 5]);
                    action.setPosition(vector2.x - action.getWidth() / 2, vector2.y - action.getHeight() / 2);

                    action.setVisible(true);
                    target.add(Integer.parseInt(name[curIndex]));
                    result = 0;
                    isPass = true;
                    // isPass starts true and is cleared by any value other than 1 or 7. Tapping
                    // "7", "7", "1" gives result 15 and passes. "7", "1", "1" gives 9, and any
                    // pick of "9", "6" or "11" fails.
                    for (int i : target) {
                        if (i == 1 || i == 7) {
                            result += i;
                        } else {
                            isPass = false;
                        }
                    }
                    countN++;
                    // After the third pick, a correct set passes once. Without a shown hint, it
                    // also reveals the equation label above the saved spot.
                    if (countN >= 3) {
                        if (gameOver == false && isPass && result == 15) {
                            gameOver = true;
                            if (!SettingData.getHintStatus(Var.CUR_LEVEL)) {
                                customPass(actor, 1.0f);
                                word.setVisible(true);
                                word.setPosition(pos.x, pos.y, Align.center);
                            } else {
                                customPass(actor);
                            }
                        } else {
                            // On a wrong set, the picks, the disPass and the hidden markers happen
                            // after 0.3 s, and this tile is re-enabled 0.3 s after that. countN
                            // and the maps reset immediately.
                            actor.clearActions();
                            actor.addAction(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    target.clear();
                                    disPass(actor);
                                    for (int i = 5; i < name.length; i++) {
                                        findActor(name[i]).setVisible(false);
                                    }
                                }
                            })), Actions.delay(0.3f), Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    enable = true;
                                }
                            })));
                            for (BitMap m : bitMap) {
                                m.clear();
                            }
                            countN = 0;

                        }
                    } else {
                        actor.clearActions();
                        actor.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                enable = true;
                            }
                        })));
                    }
                }
            });
        }
    }

    /**
     * A clutter scene. Three shapes wander randomly inside a rectangle, and tapping a shape spawns
     * another copy at its position. More than 30 shapes restarts the level. Tapping the title area
     * passes at the tap point.
     */
    private void level_38() {
        Log.d(TAG, "initUi level_38");
        String[] name = new String[]{"juxing_1", "juxing_1_kaobei_2", "juxing_1_kaobei", "title"};
        final Actor back = new Actor();
        Actor pos = findActor(name[2]);
        // The wander area spans the screen width minus one shape width and ends 100 below the
        // title. Its centre is fixed at y = 670.
        back.setSize(MainGame.width - pos.getWidth(), findUiActor("title").getY() - pos.getWidth() / 2 - 100);
        back.setPosition(pos.getWidth() / 2, 670 - back.getHeight() / 2);
        addActor(back, "rangeBg");

        Constant.PLAY_ANIMATION = true;
        final Actor title = findUiActor(name[3]);
        title.setTouchable(Touchable.disabled);

        final Actor titleBg = new Actor();
        titleBg.setSize(400, 50);
        // A 400x50 touch area centred on the UI title, shifted by getYmore into game coordinates.
        titleBg.setPosition(getCentre(title).x - titleBg.getWidth() / 2, getCentre(title).y - titleBg.getHeight() / 2 + gameScreen.viewport.getYmore());
        titleBg.setTouchable(Touchable.enabled);
        addActor(titleBg, "titleBg");
        titleBg.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                timer.clearActions();
                customPass(titleBg.getX() + x, titleBg.getY() + y, Var.PASS_DELAY);
            }
        });

        int num = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        final PlistAtlas plistAtlas = (PlistAtlas) MainGame.getAssetManager().get("atlas/ui/csi/levels/" + levelGroup[(num - 1) / 20] + "/level_" + num + ".plist");
        // Seeds the shared action and randP lists with the three shapes and one random target
        // point each; the two lists are kept the same length.
        for (int i = 0; i < name.length - 1; i++) {
            action.add(findActor(name[i]));
            findActor(name[i]).toFront();
            Vector2 vector2 = new Vector2();
            getAreaRandomPos(back, vector2);
            randP.add(vector2);
        }
        // Each run sends every listed actor to a new random point. It also replaces its click
        // listener, so actors added by clicks receive the same behaviour on the next run.
        final Runnable run = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < action.size(); i++) {
                    addMoveAction(action.get(i), back, randP.get(i));
                    action.get(i).setTouchable(Touchable.enabled);
                    action.get(i).clearListeners();
                    final int finalJ = i;
                    action.get(i).addListener(new ButtonListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            // A click adds an image of one of the first three shapes at the
                            // clicked actor's position, plus a target point for it. It starts
                            // moving on the next run.
                            Random random = new Random();
                            Gdx.app.log("dbg", "clicke");
                            Image image = new Image(plistAtlas.findRegion("ui/image/levels/" + levelGroup[(num - 1) / 20] + "/level_" + num + "/" + name[random.nextInt(3)] + ".webp"));
                            action.add(image);
                            Vector2 vector2 = new Vector2();
                            getAreaRandomPos(back, vector2);
                            randP.add(vector2);
                            newActiorJoin(image, action.get(finalJ).getX(), action.get(finalJ).getY());
                            // The limit check uses the size after the new image is added, so the
                            // 31st actor triggers the restart.
                            if (action.size() > 30) {
                                gameScreen.reStart();
                            }
                        }
                    });
                }
            }
        };

        timer.clearActions();
        // MathUtils.random is called once when the sequence is built, so every cycle uses the same
        // delay between 0.3 and 0.8 s.
        timer.addAction(Actions.forever(Actions.sequence(Actions.delay(MathUtils.random(0.3f, 0.8f)), Actions.run(run))));
    }

    /**
     * Places actor at (x, y) and adds it under the name "rangeBg", the name also used for the
     * wander area.
     */
    public void newActiorJoin(Actor actor, float x, float y) {
        actor.setPosition(x, y);
        addActor(actor, "rangeBg");
    }

    /**
     * Moves actor toward a random point in back over 0.5 to 1.2 s. Its run step also picks a new
     * point into vector that is not within the circle test around the actor's centre.
     */
    public void addMoveAction(final Actor actor, final Actor back, final Vector2 vector) {
        if (actor == null)
            return;
        actor.clearActions();
        // The moveTo arguments are read when this sequence is built, before the run step executes.
        // The move therefore targets the value vector held on entry, and the point chosen in the
        // run step is used by the next call.
        actor.addAction(Actions.sequence(Actions.run(new Runnable() {
            @Override
            public void run() {
                Vector2 pos;
                // Keeps drawing points while checkCircle reports them too close. The radius used
                // is the larger of the actor's width and twice its height.
                do {
                    pos = new Vector2();
                    getAreaRandomPos(back, pos);
                    vector.set(pos);
                } while (checkCircle(getCentre(actor), vector, Math.max(actor.getWidth(), actor.getHeight() * 2)) == true);
            }
        }), Actions.moveTo(vector.x - actor.getWidth() / 2, vector.y - actor.getHeight() / 2, MathUtils.random(0.5f, 1.2f), Interpolation.smooth)));
    }

    /**
     * A predator-and-prey scene. The fish (name[0]) and the cricket (name[3]) can be dragged, and
     * every drag flips their facing to match the motion. Dragging another item near the fish pulls
     * it along, and pressing the cricket near the fish makes the fish dart away. A frame action
     * wraps the fish around the screen edges and passes when the fish and cricket collide.
     */
    private void level_39() {
        Log.d(TAG, "initUi level_39");

        String[] name = {"zu_41", "zu_41_kaobei_2", "zu_41_kaobei_3", "tuceng_45"};

        // The scene group draws with its own transform enabled.
        scene.setTransform(true);
        // Each creature has a base image and an "_0" variant facing the other way. The variants
        // stay hidden and only lend their drawables, which are swapped onto the visible images.
        final Image asset11 = (Image) findActor(name[0]);
        final Image asset22 = (Image) findActor(name[0] + "_0");
        asset22.setVisible(false);
        final Drawable drawable1 = asset11.getDrawable();

        final Image asset33 = (Image) findActor(name[1]);
        asset33.setVisible(false);
        final Image asset44 = (Image) findActor(name[1] + "_0");
        asset44.setVisible(false);
        final Drawable drawable2 = asset33.getDrawable();

        final Image asset55 = (Image) findActor(name[2]);
        asset55.setVisible(false);
        final Image asset66 = (Image) findActor(name[2] + "_0");
        asset66.setVisible(false);
        final Drawable drawable3 = asset55.getDrawable();

        final Image asset77 = (Image) findActor(name[3]);
        final Image asset88 = (Image) findActor(name[3] + "_0");
        asset88.setVisible(false);
        final Drawable drawable4 = asset77.getDrawable();

        isPass = false;
        for (int i = 0; i < name.length; i++) {
            final Image actor = (Image) findActor(name[i]);
            if (actor == null)
                continue;
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                float bottom, left, right, top;
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();
                Vector2 pos = new Vector2();
                float offsetX, offsetY;
                // Step used when the fish darts away: a third of the fish's width on each axis.
                float distance = asset11.getWidth() / 3;    //用于定位
                Vector2 crickOriginPos = new Vector2();

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(actor);
                }

                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Returning false after a pass stops this listener from receiving the rest of
                    // the touch.
                    if (isPass)
                        return false;
                    isMove = false;
                    Log.d(TAG, "curClickIndex: " + curClikIndex);
                    v1.set(x, y);
                    actor.localToParentCoordinates(v1);
                    fishOriginPos.set(asset11.getX(), asset11.getY());
                    crickOriginPos.set(asset77.getX(), asset77.getY());
                    // Pressing the cricket near the fish sends the fish one step diagonally away
                    // from it. If the fish's centre is left of and below the cricket's, the target
                    // is (fishX - step, fishY - step). addMoveAction then eases it there.
                    if (curClikIndex == 3 && checkCircle(actor, asset11, asset11.getHeight() + actor.getHeight() * 0.2f)) {
                        if (getCentre(asset11).x < getCentre(asset77).x) {
                            pos = new Vector2(asset11.getX() - distance, asset11.getY());
                        }
                        if (getCentre(asset11).x >= getCentre(asset77).x) {
                            pos = new Vector2(asset11.getX() + distance, asset11.getY());
                        }
                        if (getCentre(asset11).y < getCentre(asset77).y) {
                            pos = new Vector2(pos.x, pos.y - distance);
                        }
                        if (getCentre(asset11).y >= getCentre(asset77).y) {
                            pos = new Vector2(pos.x, pos.y + distance);
                        }
                        addMoveAction(asset11, asset22, drawable1, pos);
                    }
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    // Unless the two overlap, the fish's artwork is reset on release to the facing
                    // recorded in fishStatus.
                    if (!Collision.isCollision(asset11, asset77, 0)) {
                        if (fishStatus)
                            asset11.setDrawable(asset22.getDrawable());
                        else
                            asset11.setDrawable(drawable1);
                    }
                    super.touchUp(event, x, y, pointer, button);
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    if (isPass)
                        return;
                    top = MainGame.height - findUiActor("bgBar").getHeight();
                    bottom = -actor.getHeight() / 2;
                    left = -actor.getHeight() / 2;
                    right = (MainGame.width);
                    v2.set(x, y);
                    actor.localToParentCoordinates(v2);
                    // Drag in parent coordinates, as in the other v1 and v2 handlers.
                    actor.setPosition(actor.getX() + v2.x - v1.x, actor.getY() + v2.y - v1.y);
                    //鱼翻转
                    offsetX = asset11.getX() - fishOriginPos.x;
                    offsetY = asset11.getY() - fishOriginPos.y;
                    if (Math.abs(offsetX) >= asset11.getWidth() / 4 || Math.abs(offsetY) >= asset11.getHeight() / 4) {
                        fishOriginPos.set(asset11.getX(), asset11.getY());
                    }

                    if (Math.abs(offsetX) >= asset11.getWidth() / 6 || Math.abs(offsetY) >= asset11.getHeight() / 6) {
                        if (offsetX < 0) {
                            asset11.setDrawable(drawable2);
                            fishStatus = false;
                        } else {
                            asset11.setDrawable(asset44.getDrawable());
                            fishStatus = true;
                        }
                    }
                    // Cricket facing uses the opposite sign. A flip needs a sixteenth of its width
                    // and happens only while the cricket itself is dragged.
                    offsetX = crickOriginPos.x - asset77.getX();
                    if (Math.abs(offsetX) >= asset77.getWidth() / 4) {
                        crickOriginPos.set(asset77.getX(), asset77.getY());
                    }
                    if (curClikIndex == 3 && Math.abs(offsetX) > asset77.getWidth() / 16) {
                        if (offsetX < 0)
                            asset77.setDrawable(asset88.getDrawable());
                        else
                            asset77.setDrawable(drawable4);
                    }
                    // Any dragged item other than the fish pulls the fish along by the same delta
                    // when the fish lies within the circle test. This also clears the fish's
                    // current ease-away move.
                    if (curClikIndex != 0) {
                        if (checkCircle(actor, asset11, asset11.getHeight() + actor.getHeight() * 0.2f)) {
                            asset11.clearActions();
                            asset11.setPosition(asset11.getX() + v2.x - v1.x, asset11.getY() + v2.y - v1.y);
                        }
                    }
                    v1.set(v2);
                    super.touchDragged(event, x, y, pointer);
                }
            });
        }

        // Top edge for vertical wrapping: the screen height below the bgBar UI actor, shifted by
        // getYmore.
        top = MainGame.height - findUiActor("bgBar").getHeight() + gameScreen.viewport.getYmore();
        final Actor action = new Actor();
        addActor(action);
        action.addAction(new Action() {
            float temp;
            Vector2 pos = new Vector2();

            @Override
            public boolean act(float delta) {
                // Wrapping: a fish fully past the left edge, widened by getXmore, reappears at the
                // right edge and eases inward. The right, bottom and top edges work the same way
                // toward the opposite side.
                if (isPass != true) {
                    if (asset11.getX() <= -(asset11.getWidth() + gameScreen.viewport.getXmore())) {
                        fishOriginPos.x = temp;
                        asset11.setX(MainGame.width);
                        addMoveAction(asset11, asset22, drawable1, pos.set(MainGame.width - asset11.getWidth(), asset11.getY()));
                    } else if (asset11.getX() >= MainGame.width + gameScreen.viewport.getXmore()) {
                        temp = -asset11.getWidth();
                        asset11.setX(temp);
                        fishOriginPos.x = temp;
                        addMoveAction(asset11, asset22, drawable1, pos.set(0, asset11.getY()));
                    }
                    if (asset11.getY() <= -asset11.getHeight()) {
                        temp = top;
                        asset11.setY(temp);
                        addMoveAction(asset11, asset22, drawable1, pos.set(asset11.getX(), top - asset11.getHeight() / 3));
                    } else if (asset11.getY() >= top) {
                        temp = -asset11.getHeight();
                        asset11.setY(temp);
                        addMoveAction(asset11, asset22, drawable1, pos.set(asset11.getX(), 0));
                    }


                    // A collision within 90 passes. The fish shows its eating artwork for its
                    // current facing, customPass follows 0.6 s later, and returning true ends this
                    // frame action.
                    if (Collision.isCollision(asset11, asset77, 90)) {
                        isPass = true;
                        Actor timer1 = new Actor();
                        addActor(timer1);
                        timer1.addAction(Actions.sequence(Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                if (fishStatus)
                                    asset11.setDrawable(asset66.getDrawable());
                                else
                                    asset11.setDrawable(drawable3);
                            }
                        }), Actions.delay(0.6f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(asset11);
                            }
                        })));
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * Eases finish to vector over 0.6 s with exp5 interpolation, waits 0.3 s, then restores the
     * resting drawable for the current fishStatus and clears isMove. Any running actions on finish
     * are dropped first.
     */
    private void addMoveAction(final Image finish, final Image fish2, final Drawable fishDrawable1, final Vector2 vector) {
        finish.clearActions();
        finish.addAction(Actions.sequence(Actions.moveTo(vector.x, vector.y, 0.6f, Interpolation.exp5), Actions.delay(0.3f), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (fishStatus)
                    finish.setDrawable(fish2.getDrawable());
                else
                    finish.setDrawable(fishDrawable1);
                isMove = false;
            }
        })));

    }

    /**
     * A spider scene. Left and right buttons walk the spider, the jump button hops it by a random
     * height, and tilting the device so Var.ORIENTATION lies between 135 and 225 makes it climb
     * once while spinning a web. Gravity pulls it down to the ground, and touching the candy
     * (name[5]) passes.
     */
    private void level_40() {
        Log.d(TAG, "initUi level_40");
        String[] name = new String[]{"jump", "xingzhuang_2", "xingzhuang_2_kaobei", "zhizhu", "zhizhusi", "tang", "tuceng_59"};
        final Actor sangtang = findActor(name[5]);
        // Walking speed in units per frame; after a pass the frame action decays it by 2 per
        // second.
        speed = 6;
        final Actor text = findActor(name[6]);
        final MyImage webActor = new MyImage().convertType(findActor(name[4]), scene);
        webActor.setVisible(false);
        webActor.toBack();
        final MyImage bgAsset = new MyImage().convertType(findActor(name[3]), scene);
        bgAsset.toFront();
        // The web starts squashed to 0.2 height and grows to 1.2 during the climb.
        webActor.setScale(1, 0.2f);

        isPass = false;
        timer.clearActions();
        timer.addAction(new Action() {
            boolean spin = false;

            @Override
            public boolean act(float delta) {
                if (isPass) {
                    speed = Math.max(0, speed - delta * 2);
                } else {
                    // The climb starts only when not jumping, only once (addAction), and only
                    // inside the orientation range. The spider waits 0.3 s and rises 330 over 3 s
                    // while the web grows, and spin stays true until the rise ends.
                    if (!jump && addAction == false && Var.ORIENTATION >= 135 && Var.ORIENTATION <= 225) {
                        addAction = true;
                        spin = true;
                        webActor.toFront();
                        bgAsset.toFront();
                        webActor.setPosition(getCentre(bgAsset).x - 10, getCentre(text).y);
                        webActor.setVisible(true);
                        bgAsset.clearActions();
                        bgAsset.addAction(Actions.sequence(Actions.delay(0.3f), Actions.parallel(Actions.moveTo(bgAsset.getX(), bgAsset.getY() + 330, 3f, Interpolation.smooth), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                webActor.addAction(Actions.scaleTo(1, 1.2f, 3f, Interpolation.smooth));
                            }
                        })), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                spin = false;
                            }
                        })));
                    }
                    // The spider and web act while the device is tilted, during a jump, or while
                    // walking with no climb under way. Otherwise their acting is switched off,
                    // which pauses their actions.
                    if ((Var.ORIENTATION >= 135 && Var.ORIENTATION <= 225) || jump || buttonClick && spin == false) {       //用于吐丝动画
                        webActor.setActEnable(true);
                        bgAsset.setActEnable(true);
                    } else {
                        webActor.setActEnable(false);
                        bgAsset.setActEnable(false);
                    }
                    // Walking is blocked during a climb. A step is taken only if the whole sprite
                    // stays within 0 and the screen width, and the web follows 10 left of the
                    // spider's centre.
                    if (buttonClick && spin == false) {
                        px = bgAsset.getX();
                        if (forward) {
                            if (bgAsset.getX() + bgAsset.getWidth() + speed < MainGame.width) {
                                bgAsset.setX(px += speed);
                            }
                        } else {
                            if (bgAsset.getX() - speed > 0) {
                                bgAsset.setX(px -= speed);
                            }
                        }
                        webActor.setX(getCentre(bgAsset).x - 10);
                    }


                    // Gravity applies until the first climb begins: 4 units per frame while
                    // walking, 5 otherwise, until the spider is above the top of name[6].
                    if (addAction == false && bgAsset.getY() > text.getY() + text.getHeight()) {
                        if (buttonClick)
                            bgAsset.setY(bgAsset.getY() - 4);
                        else
                            bgAsset.setY(bgAsset.getY() - 5);
                    }
                    // Touching the candy within 26 passes; isPass then stops all further checks
                    // except the speed decay.
                    if (Collision.isCollision(bgAsset, sangtang, 26)) {
                        isPass = true;
                        customPass(sangtang);
                    }
                }
                return false;
            }
        });

        for (int i = 0; i < 3; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                Vector2 originPos = new Vector2(bgAsset.getX(), bgAsset.getY());

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    event.getListenerActor().setColor(0.8f, 0.8f, 0.8f, 1);
                    // Button 2 walks left and button 1 walks right while held. Button 0 is the
                    // jump, blocked during a jump or after the climb has started.
                    if (curClikIndex == 2) {
                        forward = false;
                        buttonClick = true;
                    } else if (curClikIndex == 1) {
                        buttonClick = true;
                        forward = true;

                    } else {
                        if (jump || addAction)
                            return;
                        jump = true;
                        // Jump height is random between 160 and 290. The rise takes 0.3 s, and
                        // jump clears 0.6 s after it.
                        float jumpHeight = MathUtils.random(160, 290);
                        bgAsset.clearActions();
                        bgAsset.addAction(Actions.sequence(Actions.moveBy(0, jumpHeight, 0.3f, Interpolation.sineIn), Actions.delay(0.6f), Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                jump = false;
                            }
                        })));
                        originPos.x = bgAsset.getX();
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass)
                        return;
                    // Only releasing a walk button stops walking; releasing jump just restores the
                    // button colour.
                    if (curClikIndex == 1 || curClikIndex == 2)

                        buttonClick = false;
                    event.getListenerActor().setColor(1, 1, 1, 1);
                }
            });
        }
    }

    /**
     * Movement and facing flags shared by level_35 and level_40, the climb flag for level_40, and
     * the fish's facing for level_39.
     */
    private boolean buttonClick, forward = true, jump, addAction, fishStatus;
    /**
     * Reference point for level_39's facing test, reset as the fish travels or wraps.
     */
    private Vector2 fishOriginPos = new Vector2();
    /**
     * level_25 merge flag: once true, light and sun are dragged together.
     */
    private boolean overlap;
    private float colorA = 1.0f;

    /**
     * Parallel lists for level_38: action[i] is a shape and randP[i] its current wander target.
     */
    private ArrayList<Vector2> randP = new ArrayList<>();
    private ArrayList<Actor> action = new ArrayList<>();


}
