/*
 * Builds the interactive setup for twenty puzzle screens, one private method each, using scene,
 * asset and pass/fail helpers inherited from LevelManager. Each method looks up its actors by
 * name, hides or repositions some of them, and attaches scene2d listeners or per-frame actions; a
 * correct move leads to customPass and a wrong one to disPass. Some screens add a driving loop:
 * the inherited timer actor for repeating moves and countdowns, a helper actor or image whose
 * action runs every frame, or a Box2D world in the physics screen. State sits in instance fields
 * shared by all screens, such as isPass, countN, curIndex and several lock flags, so many methods
 * reset the flags they rely on before wiring listeners.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.JsonLoader;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MyRandom;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

import java.util.ArrayList;
import java.util.Arrays;

public class LevelThree extends LevelManager {
    /**
     * Index of the shape clicked last in level_54. The start button passes zs[curIndex] to
     * runTime, and the reset action sets it back to 0. Local variables of the same name in
     * level_42, level_43 and level_58 hide this field inside those methods.
     */
    private int curIndex;
    /**
     * Full height of level_59's temperature bar, read before the bar is shrunk to zero height. The
     * grow step stops just below it.
     */
    private float hight;
    /**
     * Centre-to-centre distance between person and horse when level_48 starts. It is the radius
     * passed to checkCircle each frame and the base of the wrap-around offsets in the private
     * addMoveAction.
     */
    private float origDistan;
    /**
     * Pixels moved on each call of the private addMoveAction; level_48 sets it to 6.
     */
    private float speed;
    /**
     * Moving targets for level_43. Entry i pairs with actor name[0]+i, and addMoveAction
     * overwrites that Vector2 in place each time it picks a new point.
     */
    private ArrayList<Vector2> randP = new ArrayList<>();
    /**
     * Gate for input while an animation runs. In level_44 it is false during the reshuffle; in
     * level_55 it is false from a handle click until the handle animation completes.
     */
    private boolean enable = true;
    /**
     * Single shared drag origin for level_46. Each touchDown overwrites it, so the touchUp that
     * follows restores the touch area that was pressed last.
     */
    private Vector2 originPos = new Vector2();
    /**
     * True while a level_48 direction button is held. The timer action moves the person only while
     * it is set, and a second touchDown returns early instead of toggling the facing again.
     */
    private boolean buttonClick = false;
    /**
     * Facing direction in level_48. The private addMoveAction moves actors right by speed when it
     * is true and left when it is false.
     */
    private boolean forward = true;
    /**
     * True while level_48's corner image is being dragged; the direction buttons refuse touches
     * during that time.
     */
    private boolean holdAngle = false;
    /**
     * Pending facing change for the horse in level_48. Each real turn of the person toggles it,
     * and the timer applies it and clears it once the horse is within range or at a screen edge.
     */
    private boolean isChange = false;
    private boolean isok = true;
    /**
     * Recomputed every frame in level_50 from Var.ORIENTATION; when true, the falling ball also
     * drifts left.
     */
    boolean needChange = false;
    /**
     * In level_51 it is set once countN goes above 9 and cleared while countN is 9 or less;
     * level_48 clears it during setup.
     */
    private boolean isJustPos = false;
    /**
     * True in level_49 while the focus point lies inside the book rectangle; while it is set, the
     * book cannot be dragged.
     */
    private boolean isFind = false;
    /**
     * Whether a level_54 round has been started with the start button; shape clicks are ignored
     * until it is set.
     */
    private boolean isStart = false;
    /**
     * Raised in level_54 by an out-of-order click or by a countdown that ends on a shape not
     * clicked before; the per-frame action clears it and resets the round.
     */
    private boolean isWrong = false;

    public LevelThree(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * Code-entry screen. Tapping the input box or its prompt opens the platform text input, ok
     * compares the entered text, and taps anywhere on the cake image go to disPass at the tapped
     * point.
     */
    private void level_41() {
        Log.d(TAG, "initUi level_41");
        final String[] name = new String[]{"yuanjiaojuxing_2", "enter__", "ok", "1_11_111__"};
        final Actor cake = findActor(name[3]);
        // Spine actor 21 is placed at the cake's corner and stays hidden until a correct answer
        // plays its "animation2" once.
        final MySpineActor ani = game.animationManager.createSpineActor(21);
        this.addActor(ani);
        ani.setVisible(false);
        ani.setPosition(cake.getX(), cake.getY());
        cake.setTouchable(Touchable.enabled);
        cake.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A set Constant.LOCKON ignores the tap. Otherwise the cake-local point is moved
                // into parent space by adding the cake's position: a tap at (10, 20) on a cake at
                // (100, 300) calls disPass(110, 320).
                if (Constant.LOCKON) return;
                disPass(cake.getX() + x, cake.getY() + y);
            }
        });

        final Actor enter = findActor(name[1]);
        // The loop covers only name[0] and name[1], the box and its prompt, so either of them
        // opens text input.
        for (int i = 0; i < 2; i++) {
            Actor actor = findActor(name[i]);
            addClickListener(actor, new Runnable() {
                @Override
                public void run() {
                    // PLAY_ANIMATION is raised and the prompt hidden before getInputText is asked
                    // to fill the box centred.
                    PlatformManager.instance.inputMethod();
                    Constant.PLAY_ANIMATION = true;
                    enter.setVisible(false);
                    getInputText(findActor(name[0]), Align.center);
                }
            });
        }
        final Actor ok = findActor(name[2]);
        addButtonListener(ok, new Runnable() {
            @Override
            public void run() {
                // Only the exact text "223456" passes. On success the cake and box are hidden, the
                // stored text is cleared and redrawn through setInputText, and the cake animation
                // starts.
                if (Constant.INPUT_TEXT.equals("223456")) {
                    customPass(ok, 1.5f);
                    cake.setVisible(false);
                    findActor(name[0]).setVisible(false);
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    // The prompt is removed from its parent rather than hidden, so it cannot be
                    // shown again on this screen.
                    findActor(name[1]).remove();
                    ani.setVisible(true);
                    ani.setAnimation("animation2", false);
                } else {
                    // A wrong answer also clears INPUT_TEXT and lowers PLAY_ANIMATION, so the next
                    // attempt starts from an empty box.
                    disPass(ok);
                    Constant.PLAY_ANIMATION = false;
                    Constant.INPUT_TEXT = "";
                    setInputText();
                }
            }
        });
    }

    /**
     * Seven panels each light once: the first touch on a panel turns its label green and shows its
     * ring. The check runs on every touch release and passes only when all seven panels have been
     * touched.
     */
    private void level_42() {
        Log.d(TAG, "initUi level_42");
        String name[] = {"BitmapFontLabel_", "Panel_", "quan_7_0_", "tuceng_135"};
        // status[k] belongs to Panel_(k+1); entries only go from false to true, so touching a
        // panel again never undoes it.
        final boolean[] status = new boolean[7];
        Arrays.fill(status, false);
        findUiActor("title").setVisible(false);
        // Labels 0 to 7, eight in all, are painted black and moved down by half of Var.Y. Label 0
        // has no panel, so it stays black.
        for (int i = 0; i < 8; i++) {
            Actor actor1 = findActor(name[0] + i);
            actor1.setColor(0f, 0f, 0f, 1f);
            actor1.setY(actor1.getY() - Var.Y / 2f);
        }

        final Actor bgActor = findActor(name[3]);
        bgActor.setTouchable(Touchable.enabled);
        bgActor.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                disPass(bgActor.getX() + x, bgActor.getY() + y);
            }
        });
        // i runs 1 to 7: Panel_i pairs with ring quan_7_0_(i-1) and label i, and the copy in
        // curIndex keeps that pairing fixed inside the listener.
        for (int i = 1; i < 8; i++) {
            Actor actor = findActor(name[2] + (i - 1));
            actor.setVisible(false);
            Actor actor1 = findActor(name[1] + i);
            actor1.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor1.addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the first pointer can light a panel.
                    if (pointer > 0) return;
                    if (status[curIndex - 1] == false) {
                        findActor(name[2] + (curIndex - 1)).setVisible(true);
                        findActor(name[0] + curIndex).setColor(0.13725491f, 0.7490196f, 0.18039216f,1f);
                        status[curIndex - 1] = true;
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Scans every flag on each release. With panels 1 to 6 touched and panel 7
                    // not, j reaches 6, finds false, and isPass stays false.
                    isPass = true;
                    for (int j = 0; j < 7; j++) {
                        if (status[j] == false) {
                            isPass = false;
                            break;
                        }
                    }
                    if (isPass) {
                        customPass(actor1);
                    }
                }
            });
        }
    }


    /**
     * Three images hop around a rectangle once a second. Tapping one hides it, and tapping the
     * window actors opens or closes the window. With the window closed (isPass true) a tapped
     * image stays gone. With it open, the image comes back at the window 0.9 s later. When all
     * three are gone, the level passes.
     */
    private void level_43() {
        Log.d(TAG, "initUi level_43");
        final String name[] = {"tuceng_2_", "zu_54", "zu_53", "zu_55", "zu_57", "zu_56", "tuceng_137_kaobei_", "tuceng_137"};
        final Actor bgActor = new Actor();
        Actor actor2 = findActor(name[0] + 0);
        bgActor.setTouchable(Touchable.disabled);
        // Touch-disabled region that bounds the random targets: screen width minus two image
        // widths, 800 high from y 300. If MainGame.width were 720 with 100-wide images, it would
        // span x 100 to 620.
        bgActor.setSize(MainGame.width - actor2.getWidth() * 2f, 800);
        bgActor.setPosition(actor2.getWidth(), 300);
        addActor(bgActor, "rangeBg");


        // killers[i] records whether image name[0]+i is currently gone.
        final boolean[] killers = new boolean[3];
        Arrays.fill(killers, false);
        final Actor windClose = findActor(name[4]);
        windClose.setVisible(false);
        final Actor windOpen = findActor(name[5]);
        final Actor curtainClose = findActor(name[6]);
        final Actor curtainOpen = findActor(name[7]);
        curtainOpen.setVisible(false);
        isPass = false;
        // Indices 1 to 3 are draggable decoys that fail on tap. Index 4 opens the window and
        // clears isPass, index 5 closes it and sets isPass, and 6 and 7 are the two curtain states
        // switched by a swipe.
        for (int i = 1; i < name.length; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final Vector2 pos = new Vector2();
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // checkBount is cleared on each press. The drag then calls checkBounts on
                    // every pan, and the release calls overBorderAdjust.
                    checkBount = false;
                    if (curIndex == 1 || curIndex == 2 || curIndex == 3) {
                        actor.toFront();
                    }
                    // pos keeps the grab point in actor-local coordinates. Pan adds the difference
                    // to the actor's position so the grabbed spot stays under the finger: grabbed
                    // at (20, 30), a pan at (25, 28) moves the actor by (5, -2).
                    pos.set(x, y);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (curIndex == 1 || curIndex == 2 || curIndex == 3) {
                        disPass(actor);
                    } else if (curIndex == 4) {
                        isPass = false;
                        windOpen.setVisible(true);
                        windClose.setVisible(false);
                    } else if (curIndex == 5) {
                        isPass = true;
                        windOpen.setVisible(false);
                        windClose.setVisible(true);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    checkBounts(actor);
                    // Curtain indices need a horizontal move of more than 40 from the touchDown
                    // point. Window indices 4 and 5 also reach that branch but match neither 6 nor
                    // 7, so they only run the bounds check.
                    if (curIndex == 1 || curIndex == 2 || curIndex == 3) {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                    } else {
                        // a horizontal swipe on the curtain toggles it
                        if (Math.abs(pos.x - x) > 40) {
                            if (curIndex == 6) {
                                curtainClose.setVisible(false);
                                curtainOpen.setVisible(true);
                            } else if (curIndex == 7) {
                                curtainClose.setVisible(true);
                                curtainOpen.setVisible(false);
                            }
                        }
                    }
                }
            });
        }

        for (int i = 0; i < 3; i++) {
            final int curIndex = i;
            MyImage image = new MyImage().convertType(findActor(name[0] + i), scene);
            Vector2 vector2 = new Vector2();
            // Each image gets its first random target here, stored at index i so moveRunnable's
            // randP.get(i) matches name[0]+i.
            getAreaRandomPos(bgActor, vector2);
            randP.add(vector2);
            image.setTouchable(Touchable.enabled);
            image.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The timed hide and respawn run on a separate helper actor, because
                    // addMoveAction clears the image's own actions every second and would cancel
                    // them.
                    final Actor actor1 = new Actor();
                    addActor(actor1);
                    actor1.clearActions();
                    actor1.addAction(Actions.sequence(
                            Actions.delay(0.3f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    image.setVisible(false);
                                    killers[curIndex] = true;
                                }
                            }),
                            Actions.delay(0.6f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (!isPass) {
                                        // The respawn point is the open window's left edge plus
                                        // half the image width, with the image's top at the
                                        // window's vertical centre.
                                        image.setPosition(windOpen.getX() + image.getWidth() / 2f, getCentre(windOpen).y - image.getHeight());
                                        image.setActEnable(true);
                                        image.setVisible(true);
                                        killers[curIndex] = false;
                                    }
                                }
                            })
                    ));
                    // The check below runs at tap time. The tapped image's own flag counts only if
                    // the window is already closed; otherwise it becomes true at 0.3 s and false
                    // again at 0.9 s.
                    image.setActEnable(false);
                    if (isPass) {
                        killers[curIndex] = true;
                    }
                    // With all three gone, the repeating move is stopped, the tapped image is
                    // cleared, touches to the whole scene are disabled, and customPass follows 0.6
                    // s later.
                    if (killers[0] && killers[1] && killers[2]) {
                        timer.clearActions();
                        image.clear();
                        scene.setTouchable(Touchable.disabled);
                        addDelay(0.6f, new Runnable() {
                            @Override
                            public void run() {
                                customPass(image);
                            }
                        });
                    }
                }
            });
        }

        // Every second this gives each image a new move, reusing its entry in randP as the shared
        // target.
        Runnable moveRunnable = new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < 3; i++) {
                    addMoveAction(findActor(name[0] + i), bgActor, randP.get(i));
                }
            }
        };
        // Any action left on the timer actor is dropped before the repeating move is installed.
        timer.clearActions();
        timer.addAction(Actions.forever(Actions.sequence(Actions.delay(1f), Actions.run(moveRunnable))));
    }

    /**
     * Moves actor toward pos and then chooses the next pos. The moveTo arguments are read from pos
     * when this method is called, before the run step replaces it. Each call therefore travels to
     * the point chosen on the previous call, starting with the point picked in level_43. A null
     * actor makes the call a no-op.
     */
    public void addMoveAction(final Actor actor, final Actor bgActor, final Vector2 pos) {
        if (actor == null) return;
        actor.clearActions();
        actor.addAction(Actions.sequence(
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        // Draws points inside bgActor's area until checkCircle reports false for
                        // the actor's centre and the point with a radius of 1.5 times the actor's
                        // larger side; for a 100 by 80 image that radius is 150.
                        do {
                            Vector2 vector2 = new Vector2();
                            getAreaRandomPos(bgActor, vector2);
                            pos.set(vector2);
                        } while (checkCircle(getCentre(actor), pos, Math.max(actor.getWidth(), actor.getHeight()) * 1.5f));

                    }
                }),
                Actions.moveTo(pos.x - actor.getWidth() / 2f, pos.y - actor.getHeight() / 2f, 0.5f, Interpolation.smooth)
        ));
    }

    /**
     * Nine pieces are dealt onto a shuffled set of their own layout positions. Tapping index 4
     * ("a") passes and fades in the answer label. Any other tap gathers every piece at the
     * whiteboard's corner and deals them to new slots.
     */
    private void level_44() {
        Log.d(TAG, "initUi level_44");
        final String name[] = {"au", "k", "fft", "hh", "a", "y", "jm", "lk", "kjm"};
        findUiActor("title").setVisible(false);
        final Actor whiteBoard = findActor("lk_kaobei");
        whiteBoard.setVisible(false);
        final Vector2 centerPos = new Vector2();
        // The whiteboard's lower-left corner is the gathering point for the reshuffle.
        centerPos.set(whiteBoard.getX(), whiteBoard.getY());
        final ArrayList<Vector2> posArray = new ArrayList<>();
        final Label answer = FontManage.Instance().getLabel(0, 0, "A=L, so L=A");
        addActor(answer);
        // A 0.01 s fade-out leaves the label transparent almost at once, so the later fadeIn can
        // reveal it.
        answer.addAction(Actions.fadeOut(0.01f));
        // The label is centred 90 units below the centre of title_0.
        answer.setPosition(findActor("title_0").getX(Align.center), findActor("title_0").getY(Align.center) - 90, Align.center);
        // map is shared by the first shuffle and by every reshuffle. It is cleared
        // before each reshuffle.
        BitMap map = new BitMap(9);
        // The original positions are recorded before any piece moves, so the shuffle only uses
        // layout slots.
        for (int i = 0; i < name.length; i++) {
            Actor actor2 = findActor(name[i]);
            posArray.add(new Vector2(actor2.getX(), actor2.getY()));
        }
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            // MyRandom draws a slot index from posArray using map.
            Vector2 pos = posArray.get(MyRandom.Instance().random(map));
            actor.setPosition(pos.x, pos.y);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (enable == false) return;
                    if (Constant.LOCKON) {
                        return;
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    System.out.println("curIndex: " + curClikIndex);
                    if (enable == false) return;
                    if (Constant.LOCKON) {
                        return;
                    }
                    // Only index 4 passes, with delay argument 1.
                    if(curClikIndex ==4){
                        customPass(actor,1);
                        answer.addAction(Actions.fadeIn(0.5f));
                    }else{
                        // wrong pick: gather all pieces on the board and reshuffle them
                        enable = false;
                        // The new slots are drawn now, before the animation. Each value is fixed
                        // into that piece's moveTo, because moveTo reads its target when the
                        // action is built.
                        map.clear();
                        for (int i = 0; i < name.length; i++) {
                            int random = MyRandom.Instance().random(map);
                            final Actor actor1 = findActor(name[i]);
                            actor1.clearActions();
                            // Per piece: run disPass, wait 0.9 s, show the whiteboard, slide to
                            // the gathering point in 0.3 s, pause 0.1 s, slide to the new slot in
                            // 0.3 s, then hide the board and set enable again. Taps are blocked
                            // for about 1.6 s.
                            actor1.addAction(Actions.sequence(
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            disPass(actor);
                                        }
                                    }),
                                    Actions.delay(0.9f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            whiteBoard.setVisible(true);
                                        }
                                    }),
                                    Actions.moveTo(centerPos.x, centerPos.y, 0.3f, Interpolation.smooth),
                                    Actions.delay(0.1f),
                                    Actions.moveTo(posArray.get(random).x, posArray.get(random).y, 0.3f, Interpolation.smooth),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            whiteBoard.setVisible(false);
                                            enable = true;
                                        }
                                    })
                            ));
                        }
                    }
                }
            });
        }

    }

    private void level_45() {
        Log.d(TAG, "initUi level_45");
        final String name[] = {"tuceng_5_kaobei", "tuceng_5_kaobei_0", "tuceng_5_kaobei_1", "tuceng_5_kaobei_2", "tuceng_5_kaobei_3", "tuceng_5_kaobei_4", "tuceng_5_kaobei_5", "tuceng_5"};
        findUiActor("title").setVisible(true);
        // The eight names go to clickPass with index 7, "tuceng_5", and true; the title is made
        // visible first.
        clickPass(name, 7, true);
    }

    /**
     * Sticks can be dragged by an enlarged invisible handle and snap back when released. Only
     * stick 15 counts: if checkCircle places it on the hidden shadow, it snaps there, turns 90
     * degrees and the level passes.
     */
    private void level_46() {
        Log.d(TAG, "initUi level_46");
        String name[] = {"yuanjiaojuxing_2_kaobei_", "yuanjiaojuxing_2_kaobei", "yuanjiaojuxing_2_kaobei__1", "yuanjiaojuxing_2_kaobei__2", "yuanjiaojuxing_2_kaobei__3", "yuanjiaojuxing_2_kaobei__4", "yuanjiaojuxing_2", "yuanjiaojuxing_2_kaobei__5", "yuanjiaojuxing_2_kaobei__6", "yuanjiaojuxing_2_kaobei__7", "yuanjiaojuxing_2_kaobei__8", "yuanjiaojuxing_2_kaobei__9", "yuanjiaojuxing_2_kaobei_1", "yuanjiaojuxing_2_1", "yuanjiaojuxing_2_kaobei__10", "yuanjiaojuxing_2_kaobei__11", "yuanjiaojuxing_2_kaobei__8_0"};
        final Actor targetActor = findActor(name[15]);
        final Actor shadowActor = findActor(name[16]);
        // The shadow is fully transparent and serves only as the target spot and radius.
        shadowActor.getColor().a = 0;
        // The last name is the shadow, so it gets no handle.
        for (int i = 0; i < name.length - 1; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            // enlarged invisible touch area around each stick
            final Actor actorBg = new Actor();
            // The handle is four times as thick across the stick's thin side: a 200 by 20 stick
            // gets a 200 by 80 handle, and a 20 by 200 stick an 80 by 200 one.
            if (actor.getWidth() > actor.getHeight()) {
                actorBg.setSize(actor.getWidth(), actor.getHeight() * 4);
            } else {
                actorBg.setSize(actor.getWidth() * 4, actor.getHeight());
            }
            // The handle is centred on the stick; every drag step recentres the stick on the
            // handle.
            actorBg.setPosition(getCentre(actor).x - actorBg.getWidth() / 2f, getCentre(actor).y - actorBg.getHeight() / 2f);
            actorBg.setVisible(true);
            addActor(actorBg, "actorBg");
            actorBg.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actorBg.addListener(new MyActorGestureListener(){
                float offsetX, offsetY, posX, posY;
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) return;
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(pointer>0)return;
                    if (isPass) return;
                    // The handle's position is saved, not the stick's; the stick is always placed
                    // back from the handle's centre.
                    originPos.set(actorBg.getX(), actorBg.getY());
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if (isPass) return;
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;

                    posX = offsetX + actorBg.getX();
                    posY = offsetY + actorBg.getY();
                    actorBg.setPosition(posX, posY);
                    actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2f, getCentre(actorBg).y - actor.getHeight() / 2f);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (isPass) return;
                    if(pointer>0)return;
                    // Any stick other than 15, and stick 15 away from the shadow, returns to the
                    // saved handle position.
                    if (curClikIndex == 15) {
                        // targetActor is name[15], the same stick being dropped; the test radius
                        // is half the shadow's width.
                        if (checkCircle(targetActor, shadowActor, shadowActor.getWidth() / 2f)) {
                            // The handle stops taking touches, so the snapped stick can no longer
                            // be moved.
                            actorBg.setTouchable(Touchable.disabled);
                            actor.clearActions();
                            // moveTo without a duration snaps at once, centring the stick on the
                            // shadow before the 0.6 s rotation and the 0.3 s pause ahead of
                            // customPass.
                            actor.addAction(Actions.sequence(
                                    Actions.moveTo(shadowActor.getX() + shadowActor.getWidth() / 2f - actor.getWidth() / 2f, shadowActor.getY() - actor.getHeight() / 2f + shadowActor.getHeight() / 2f),
                                    Actions.rotateBy(90, 0.6f, Interpolation.sineIn),
                                    Actions.delay(0.3f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(actor);
                                        }
                                    })
                            ));
                        } else {
                            actorBg.setPosition(originPos.x, originPos.y);
                            actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2f, getCentre(actorBg).y - actor.getHeight() / 2f);
                        }
                    } else {

                        actorBg.setPosition(originPos.x, originPos.y);
                        actor.setPosition(getCentre(actorBg).x - actor.getWidth() / 2f, getCentre(actorBg).y - actor.getHeight() / 2f);
                    }
                }
            });
        }
    }

    /**
     * Five fruit images may be shuffled over five slots. The watermelon sits on fruit 4
     * ("tuceng_13") and can be dragged. Tapping fruit 4 passes, and if the watermelon still
     * overlaps the dish area it also slides up 100.
     */
    private void level_47() {
        Log.d(TAG, "initUi level_47");
        String name[] = {"zu_48", "boluo", "xiangjiao", "zu_49", "tuceng_13", "xigua"};
        ArrayList<Vector2> array = new ArrayList<>();
        // Slot centres come from the five Panel_1_ actors, which are then made fully transparent.
        for (int i = 0; i < 5; i++) {
            Actor actor1 = findActor("Panel_1_" + i, false);
            array.add(new Vector2(getCentre(actor1)));
            actor1.getColor().a = 0f;
        }
        final Vector2 pos = new Vector2();
        final Actor dishArea = findActor("dishArea");
        final Actor watermelon = findActor(name[name.length - 1]);
        watermelon.setTouchable(Touchable.enabled);

        // Shuffling only happens while SettingData.getLevelRandomStatu() returns true. Each fruit
        // is centred on a drawn slot and shifted 10 to the left.
        BitMap map = new BitMap(5);
        for (int i = 0; i < 5; i++) {
            Actor actor1 = findActor(name[i]);
            if (SettingData.getLevelRandomStatu()) {
                Vector2 vector = array.get(MyRandom.Instance().random(map));
                actor1.setPosition(vector.x - actor1.getWidth()/2f-10, vector.y -actor1.getHeight()/2f);
            }
            // The watermelon and dish area follow fruit 4's centre whether or not the fruits were
            // shuffled. The watermelon is offset by 0.52 of its width and 0.18 of its height; the
            // dish area is centred.
            if(i == 4){
                watermelon.setPosition(getCentre(actor1).x - watermelon.getWidth()*0.52f,getCentre(actor1).y - watermelon.getHeight()*0.18f);
                dishArea.setPosition(getCentre(actor1).x - dishArea.getWidth()/2f,getCentre(actor1).y - dishArea.getHeight()/2f);
            }
        }
        // Called once the fruits are placed.
        SettingData.setLevelRandomStatu();
        // Dragging uses the same grab-point offset and bounds calls as the other drag screens; a
        // tap on the watermelon goes to disPass.
        watermelon.addListener(new MyActorGestureListener() {
            float posX, posY;
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                overBorderAdjust(watermelon);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                Log.d(TAG, "curClikIndex: ");
                disPass(watermelon);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                checkBount = false;
                pos.set(x, y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                checkBounts(watermelon);
                posX = x - pos.x + watermelon.getX();
                posY = y - pos.y + watermelon.getY();
                watermelon.setPosition(posX, posY);
            }
        });
        for (int i = 0; i < name.length - 1; i++) {
            Actor actor = findActor(name[i], true);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(curClikIndex == 4){
                        customPass(actor,0.5f);
                        // The overlap is tested at tap time, so the watermelon only rises if it
                        // was not dragged off the dish area.
                        if(checkIntersect(watermelon,dishArea)){
                            watermelon.addAction(Actions.moveBy(0,100,0.5f));
                        }
                    }else{
                        disPass(actor);
                    }
                }
            });
        }
    }

    /**
     * A person and a horse move across the screen while one of two direction buttons is held, and
     * both wrap around at the edges. Dropping the horse's corner image inside the person settles
     * the horse beside the person and passes. The facing flags and the timer action keep the
     * horse, corner and spine animations in step.
     */
    private void level_48() {
        Log.d(TAG, "initUi level_48");
        String name[] = {"xingzhuang_2_kaobei", "xingzhuang_2", "person_", "horse_", "corner_"};
        // perAni is shown instead of the still person while a button is held; horseAni is shown
        // instead of the still horse while it moves.
        final MySpineGroup perAni = game.animationManager.createSpineGroup(10);
        perAni.setAnimation("animation",true);
        perAni.setVisible(false);
        addActor(perAni,"perAni");

        final MySpineGroup horseAni = game.animationManager.createSpineGroup(10);
        horseAni.setAnimation("animation3",true);
        horseAni.setVisible(false);
        addActor(horseAni, "hoseAni");

        final Image person1 = (Image)findActor(name[2]+"0");
        final Image person2 = (Image)findActor(name[2]+"1");
        // The second person, horse and corner images are pushed one screen width left and hidden;
        // their drawables supply the flipped looks.
        person2.setX(person1.getX()-MainGame.width);
        person2.setVisible(false);
        final Image horse1 = (Image)findActor(name[3]+"0");
        final Image horse2 = (Image)findActor(name[3]+"1");
        horse2.setX(horse2.getX()-MainGame.width);
        horse2.setVisible(false);
        final MyImage corner1 = new MyImage(1.4f, 1.4f).convertType(findActor(name[4] + "0"), scene);
        final  Image corner2 = (Image)findActor(name[4]+"1");
        corner2.setX(corner2.getX() - MainGame.width);
        corner2.setVisible(false);

        // The starting drawables are kept so the right-facing look can be restored after a flip.
        final Drawable personDraw = person1.getDrawable();
        final Drawable horseDraw = horse1.getDrawable();
        final Drawable cornerDraw = corner1.getDrawable();
        Actor actor1 = new Actor();
        addActor(actor1, "flage");
        // This action returns false, so it runs every frame and keeps horseAni on the horse image.
        actor1.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                horseAni.setPosition(horse1.getX(), horse1.getY());
                return false;
            }
        });
        corner1.setTouchable(Touchable.enabled);
        corner1.addListener(new MyActorGestureListener() {
            float offsetX;
            Vector2 pos = new Vector2(), cornPos = new Vector2(), orig = new Vector2(), anchor = new Vector2();

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // holdAngle blocks the direction buttons during the drag; orig is where the corner
                // goes back to on failure.
                holdAngle = true;
                pos.set(x, y);
                orig.set(corner1.getX(), corner1.getY());
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                corner1.setPosition(x - pos.x + corner1.getX(), y - pos.y + corner1.getY());
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                holdAngle = false;
                // A horse left of the person gives a corner spot 60 left of the person's right
                // edge and 60 below their middle, and a horse target 0.9 horse widths plus 4 left
                // of the person. Otherwise the corner goes 20 right of the person's left edge at
                // the same height, and the horse stops 150 right of the person's x.
                if (forward == false && (getCentre(horse1).x < getCentre(person1).x)) {
                    anchor.set(person1.getX() + person1.getWidth() - 70, person1.getY() + person1.getHeight() / 2f - 10);
                    cornPos.set(anchor.x + 10, anchor.y - 50);
                    offsetX = -horse1.getWidth() * 0.9f - 4;
                } else if (getCentre(horse1).x < getCentre(person1).x) {
                    anchor.set(person1.getX() + person1.getWidth() - 70, person1.getY() + person1.getHeight() / 2f - 10);
                    cornPos.set(anchor.x + 10, anchor.y - 50);
                    offsetX = -horse1.getWidth() * 0.9f - 4;
                } else {
                    anchor.set(person1.getX() + 60, person1.getY() + person1.getHeight() / 2f - 10);
                    cornPos.set(anchor.x - 40, anchor.y - 50);
                    offsetX = 150;
                }
                // Collision.contains decides the drop. A pass picks animation5 with the normal
                // horse or animation6 with the flipped one, slides the horse to its spot in 1 s,
                // and calls customPass after 1 s.
                if (Collision.contains(person1, corner1)) {
                    isPass = true;
                    horseAni.setPosition(horse1.getX(), horse1.getY());
                    if (forward == false && (getCentre(horse1).x <= getCentre(person1).x)) {
                        horseAni.setAnimation("animation5");
                        horse1.setDrawable(horseDraw);
                    }else if(getCentre(horse1).x < getCentre(person1).x){
                        horseAni.setAnimation("animation5");
                        horse1.setDrawable(horseDraw);
                    } else {
                        horseAni.setAnimation("animation6");
                        horse1.setDrawable(horse2.getDrawable());
                    }
                    horse1.setVisible(false);
                    horseAni.setVisible(true);
                    corner1.setPosition(cornPos.x, cornPos.y);
                    horse1.clearActions();
                    horse1.addAction(Actions.sequence(
                            Actions.moveTo(person1.getX() + offsetX, horse1.getY(), 1f, Interpolation.smooth),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    horseAni.setVisible(false);
                                    horse1.setVisible(true);
                                }
                            })
                    ));
                    addDelay(1f, new Runnable() {
                        @Override
                        public void run() {
                            customPass(person1);
                        }
                    });
                } else {
                    // A miss calls disPass at the corner's start position and returns the corner
                    // there.
                    disPass(orig.x, orig.y);
                    corner1.setPosition(orig.x, orig.y);
                }
            }
        });
        speed = 6;

        v1.set(getCentre(person1));
        v2.set(getCentre(horse1));
        // Euclidean distance: centres at (200, 400) and (500, 400) give 300.
        origDistan = (float) Math.sqrt(Math.pow(v1.x - v2.x, 2) + Math.pow(v1.y - v2.y, 2));
        isChange = false;
        isPass = false;
        for (int i = 0; i < 2; i++) {
            Actor actor = findActor(name[i]);
            countN = i;
            actor.setTouchable(Touchable.enabled);
            final int cruClickIndex = i;
            actor.addListener(new ButtonListener() {

                // While a button is already held, further presses return true without toggling
                // anything. While the corner is held or the level has passed, the press returns
                // false and changes nothing.
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if (buttonClick) return true;
                    if (holdAngle || isPass) return false;
                    buttonClick = true;
                    // Button 0 turns the person to face backward and button 1 to face forward,
                    // each only if that is a change. Each real turn toggles isChange, so turning
                    // back and then forward before the timer acts leaves no pending flip.
                    if (cruClickIndex == 0) {
                        if (forward) {
                            person1.setDrawable(person2.getDrawable());
                            perAni.setAnimation("animation2");
                            forward = false;
                            if(isChange == false){
                                isChange = true;
                            }else{
                                isChange = false;
                            }
                        }
                    } else {
                        if (forward == false) {
                            person1.setDrawable(personDraw);
                            perAni.setAnimation("animation");
                            forward = true;
                            if(isChange == false){
                                isChange = true;
                            }else{
                                isChange = false;
                            }
                        }
                    }
                    // While held, the spine person replaces the still image.
                    perAni.setVisible(true);
                    person1.setVisible(false);
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // After a pass, release leaves buttonClick and the animated person as they
                    // are.
                    if(isPass) return;
                    buttonClick = false;
                    perAni.setVisible(false);
                    person1.setVisible(true);
                }
            });
        }
        isPass = false;
        isJustPos = false;
        boolean[] turns = new boolean[4];
        Arrays.fill(turns,false);
        // Horizontal gap from the corner's x to the horse's right edge at setup. The wrap code
        // uses it to place the corner relative to the horse.
        final float cornerHrose = horse1.getX()+horse1.getWidth() - corner1.getX();
        timer.clearActions();
        // Runs every frame. Out of range, the still horse and corner are shown. While a button is
        // held, the person steps and the spine actors follow. When the horse is in range or past
        // either edge, a pending flip is applied, the horse animation shown and the horse and
        // corner stepped together.
        timer.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (checkCircle(person1, horse1, origDistan) == false) {
                    horseAni.setVisible(false);
                    horse1.setVisible(true);
                    corner1.setVisible(true);
                }
                if (buttonClick) {
                    perAni.setPosition(person1.getX(), person1.getY());
                    horseAni.setPosition(horse1.getX(), horse1.getY());
                    addMoveAction(person1, horse1, corner1, cornerHrose, origDistan, false);
                }
                if (checkCircle(person1, horse1, origDistan) || horse1.getX()<-(horse1.getWidth()/2f) || horse1.getX() + horse1.getWidth()/2f > MainGame.width) {
                    // A flip changes both drawables and moves the corner 180 right when facing
                    // forward or 180 left when facing backward, so it stays at the horse's leading
                    // end.
                    if (isChange) {
                        if (forward) {
                            horseAni.setAnimation("animation3");
                            horse1.setDrawable(horseDraw);
                            corner1.setDrawable(cornerDraw);
                            corner1.setX(corner1.getX() + 180f);
                        } else {
                            horseAni.setAnimation("animation4");
                            horse1.setDrawable(horse2.getDrawable());
                            corner1.setDrawable(corner2.getDrawable());
                            corner1.setX(corner1.getX() - 180f);
                        }
                        isChange = false;
                    }
                    horseAni.setVisible(true);
                    horse1.setVisible(false);
                    corner1.setVisible(false);
                    addMoveAction(horse1, horse1, corner1, cornerHrose, origDistan, true);
                }
                return false;
            }
        });
    }

    // moves the actor in the facing direction and wraps it around when it leaves the screen
    private void addMoveAction(final Actor actor, final Actor actor1, final Actor actor2, final float cornerHorse, final float lineDistan, boolean endWay) {
        // Adds speed in the forward direction and subtracts it otherwise; with endWay, actor2
        // moves by the same amount. Wrapping is checked before the step: forward wraps once x is
        // past MainGame.width, backward once x is below minus the actor's width.
        if (forward) {
            if (actor.getX() > MainGame.width) {
                if (endWay) {
                    // With endWay the pair re-enters 0.8 of lineDistan beyond the edge. Forward,
                    // for lineDistan 300 and a 200-wide horse, the horse lands at -440 and then
                    // steps to -434.
                    float distance = lineDistan * 0.8f;
                    actor2.setX(-cornerHorse - distance);
                    actor.setX(-actor.getWidth() - distance);
                } else {
                    // Without endWay, for the person, the actor re-enters 1.2 of lineDistan plus
                    // actor1's width beyond the left edge: -360 - 200 = -560 for the numbers
                    // above.
                    actor.setX(-lineDistan * 1.2f - actor1.getWidth());
                }
            }
            actor.setX(actor.getX() + speed);
            if (endWay) {
                actor2.setX(actor2.getX() + speed);
            }
        } else {
            if (actor.getX() < -actor.getWidth()) {
                if (endWay) {
                    float distance = lineDistan * 0.8f;
                    actor.setX(MainGame.width + distance);
                    // Backward, the corner keeps cornerHorse as its gap from the horse's right
                    // edge; the right edge is found by adding cornerHorse and taking off the
                    // corner's width.
                    actor2.setX(MainGame.width + distance + cornerHorse - actor2.getWidth());
                } else {
                    // Backward, the person re-enters 1.2 of lineDistan plus half of actor1's width
                    // past the right edge.
                    actor.setX(MainGame.width + lineDistan * 1.2f + actor1.getWidth() / 2f);
                }
            }
            actor.setX(actor.getX() - speed);
            if (endWay) {
                actor2.setX(actor2.getX() - speed);
            }
        }
    }

    /**
     * Six items can be dragged. Holding the focus point inside the book rectangle for about a
     * second sets fire, and customPass follows. Each pan with the focus inside restarts the timer
     * sequence, so the countdown only finishes when the item is held still.
     */
    private void level_49() {
        Log.d(TAG, "initUi level_49");
        String name[] = {"tuceng_41", "chizi", "zu_51", "qianbi", "bao", "tuceng_52", "tuceng_40", "zu_52", "tuceng_41_kaobei_2"};
        final Actor focus = findActor(name[6]);
        focus.setVisible(false);
        final Actor actor2 = findActor(name[5]);
        final Image disCold = (Image)findActor(name[8]);
        disCold.setVisible(false);
        // The focus point hangs below item 5's centre: one full width left and 0.9 of its height
        // down.
        focus.setPosition(getCentre(actor2).x - focus.getWidth() *1.0F, getCentre(actor2).y - focus.getHeight()*0.9f);
        final Actor actor3 = findActor(name[7]);
        actor3.setVisible(false);
        final Actor book = findActor(name[2]);
        // The rectangle starts 10 inside each edge of the book; later pans move its corner to the
        // book's own corner while keeping the reduced size.
        final Rectangle rectangle = new Rectangle(book.getX() + 10, book.getY() + 10, book.getWidth() - 20, book.getHeight() - 20);
        isPass = false;
        isFind = false;
        for (int i = 0; i < 6; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float offsetX, offsetY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    disPass(actor);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    // Item 5 skips checkBount, checkBounts and overBorderAdjust, so it may be
                    // dragged off screen.
                    if (curClikIndex != 5) {
                        overBorderAdjust(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curIndexClick: " + curClikIndex);
                    if (curClikIndex != 5) checkBount = false;
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Once the fire is lit, nothing can be dragged.
                    if (isPass) {
                        return;
                    }
                    offsetX = x - pos.x;
                    offsetY = y - pos.y;
                    // The book (index 2) stays put while the focus point is over it.
                    if (curClikIndex != 2 || isFind == false) {
                        actor.setPosition(offsetX + actor.getX(), offsetY + actor.getY());
                    }
                    if (curClikIndex == 5) {
                        // focused light on the book sets it on fire after a while
                        if (rectangle.contains(focus.getX(),focus.getY())) {
                            isFind = true;
                            focus.setVisible(true);
                            actor3.toFront();
                            timer.clearActions();
                            // The delays add up: 1 s shows the fire and disables item 5, 2 s swaps
                            // name[0]'s drawable for the copy's, and 4 s calls customPass.
                            timer.addAction((Actions.sequence(
                                    Actions.delay(1, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            actor3.setPosition(focus.getX() - actor3.getWidth() / 2f, focus.getY());
                                            isPass = true;
                                            actor3.setVisible(true);
                                            actor.setTouchable(Touchable.disabled);
                                        }
                                    })),
                                    Actions.delay(1),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            ((Image)findActor(name[0])).setDrawable(disCold.getDrawable());
                                        }
                                    }),
                                    Actions.delay(2, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(book);
                                        }
                                    }
                            )))));

                        } else {
                            // Leaving the rectangle cancels the timer sequence and hides the fire.
                            isFind = false;
                            focus.setVisible(false);
                            timer.clearActions();
                            actor3.setVisible(false);
                        }
                        // The focus point follows the item after the containment test, so each
                        // test uses its position from the step before.
                        focus.setPosition(offsetX + focus.getX(), offsetY + focus.getY());
                    }
                    // Tracks a dragged book so the focus point is tested against its current
                    // place.
                    rectangle.setPosition(book.getX(), book.getY());
                    if (curClikIndex != 5)
                        checkBounts(actor);

                }
            });
        }
    }

    /**
     * A ball falls and spins over and over. Holding the hit button shows the swinging pose; if the
     * ball collides with that pose while it is held, the ball flies off and customPass follows.
     */
    private void level_50() {
        Log.d(TAG, "initUi level_50");
        String name[] = {"zu_52", "zu_51", "tuceng_19", "hit"};
        final Actor person1 = findActor(name[0]);
        final Actor person2 = findActor(name[1]);
        person2.setVisible(false);
        final MyImage ball = new MyImage().convertType(findActor(name[2]), scene);
        final Vector2 ballPos = new Vector2(ball.getX(), ball.getY());
        final Actor hit = findActor(name[name.length - 1]);
        final Vector2 pos = new Vector2(ballPos);
        ball.clearActions();
        ball.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                // Orientation from 255 to 315 inclusive adds a drift of 8 to the left each frame.
                if(Var.ORIENTATION >= 255  && Var.ORIENTATION <= 315){
                    needChange = true;
                }else{
                    needChange = false;
                }
                if (needChange) {
                    pos.x -= 8;
                }
                // The ball drops 8 per frame. After 600 below its start, about 75 frames, it jumps
                // back with zero rotation, otherwise it turns 8 degrees a frame.
                pos.y -= 8;
                if (pos.y < ballPos.y - 600) {
                    ball.setPosition(ballPos.x, ballPos.y);
                    pos.set(ballPos);
                    ball.setRotation(0);
                } else {
                    ball.setPosition(pos.x, pos.y);
                    ball.setRotation(ball.getRotation() + 8);
                }
                // Here isPass only means the hit button is held down.
                if (isPass) {
                    if (Collision.isCollision(person2, ball, 100)) {
                        ball.clearActions();
                        ball.addAction(Actions.sequence(
                                Actions.moveTo(ball.getX() + MainGame.width, ball.getY() + 500, 0.3f, Interpolation.smooth),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        customPass(hit);
                                    }
                                })
                        ));
                        // The old action is cleared first, so returning true just ends this
                        // frame's call while the fly-off sequence runs.
                        return true;
                    }
                }
                return false;
            }
        });
        hit.setTouchable(Touchable.enabled);
        hit.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Pressing swaps to the swinging pose and darkens the button; releasing restores
                // both and clears isPass.
                person1.setVisible(false);
                person2.setVisible(true);
                hit.setColor(0.8f, 0.8f, 0.8f, 1);
                isPass = true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                person1.setVisible(true);
                person2.setVisible(false);
                hit.setColor(1f, 1f, 1f, 1);
                isPass = false;
            }
        });
    }

    /**
     * Fourteen grid pieces can be dragged freely, and four buttons change a counter shown on a
     * label: minus, plus, reset and ok. Ok with the counter at 9 collapses every piece onto piece
     * 10's spot, fades them out and plays spine 15; any other value goes to disPass.
     */
    private void level_51() {
        Log.d(TAG, "initUi level_51");
        final String name[] = {"yuanjiaojuxing_1", "yuanjiaojuxing_1_4", "yuanjiaojuxing_1_3", "yuanjiaojuxing_1_2", "yuanjiaojuxing_1_1", "yuanjiaojuxing_1_0", "yuanjiaojuxing_1_kaobei_", "yuanjiaojuxing_1_kaobei__1", "yuanjiaojuxing_1_kaobei__2", "yuanjiaojuxing_1_kaobei__3", "yuanjiaojuxing_1_kaobei__4", "yuanjiaojuxing_1_kaobei__5", "yuanjiaojuxing_1_kaobei", "yuanjiaojuxing_1_kaobei__6", "duobianxing_2", "duobianxing_2_kaobei", "clear", "ok"};
        final MySpineActor gridAct = game.animationManager.createSpineActor(15);
        addActor(gridAct);
        gridAct.setVisible(false);
        final Vector2 center = new Vector2();
        for (int i = 0; i < name.length - 4; i++) {
            final Actor grid = findActor(name[i]);
            // Piece 8 is raised above the others.
            if(i == 8){
                grid.toFront();
            }
            // Piece 10's corner is where the pieces collapse and where the spine animation plays.
            if(i ==10){
                center.x = grid.getX();
                center.y = grid.getY();
            }
            grid.setTouchable(Touchable.enabled);
            grid.addListener(new ClickListener() {
                final Vector2 pos = new Vector2();
                float posX, posY;
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkBount = false;
                    pos.set(x, y);
                    return true;
                }

                @Override
                public void touchDragged(InputEvent event, float x, float y, int pointer) {
                    checkBounts(grid);
                    posX = x - pos.x + grid.getX();
                    posY = y - pos.y + grid.getY();
                    grid.setPosition(posX, posY);
                    super.touchDragged(event, x, y, pointer);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(grid);
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }
        Label numLabel = new Label("0", numStyle);
        addActor(numLabel);
        Actor actor2 = findActor(name[name.length - 3]);
        // The counter label is centred at x 360, level with the middle of the "clear" button.
        Vector2 vector = new Vector2(360, actor2.getY() + actor2.getHeight() / 2f);
        numLabel.setSize(160, 130);
        numLabel.setPosition(vector.x,vector.y,Align.center);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);
        for (int i = name.length - 4; i < name.length; i++) {
            // i runs 14 to 17, so curClickIndex 0 to 3 stands for duobianxing_2,
            // duobianxing_2_kaobei, clear and ok.
            final int curClickIndex = i - 14;
            final Actor ok = findActor(name[i]);
            ok.setTouchable(Touchable.enabled);
            ok.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (isPass) return;
                    if (Constant.LOCKON) {
                        return;
                    }
                    // Minus stops at zero; plus has no upper limit.
                    if (curClickIndex == 0 && countN > 0) {
                        countN--;
                    } else if (curClickIndex == 1) {
                        countN++;
                    } else if (curClickIndex == 2) {
                        countN = 0;
                    } else if (curClickIndex == 3) {
                        if (countN == 9) {
                            customPass(ok, 1.8f);
                            isPass = true;
                            // Each piece slides to the collapse point in 0.4 s, then fades out in
                            // 0.01 s.
                            for (int i = 0; i < name.length - 4; i++) {
                                final Actor grid = findActor(name[i]);
                                grid.addAction(Actions.sequence(
                                        Actions.moveTo(center.x, center.y, 0.4f),
                                        Actions.fadeOut(0.01f)
                                ));
                            }
                            // The 0.4 s delay matches the slide, so the animation appears as the
                            // pieces arrive.
                            Timer.instance().scheduleTask(new Timer.Task() {
                                @Override
                                public void run() {
                                    gridAct.setVisible(true);
                                    gridAct.setPosition(center.x,center.y);
                                    gridAct.setAnimation("animation", false);
                                }
                            }, 0.4f);
                        } else {
                            disPass(ok);
                        }
                    }
                    if (countN <= 9) {
                        isJustPos = false;
                    } else if (isJustPos == false) {
                        isJustPos = true;
                    }
                    // The label shows countN after every button press, including ok.
                    numLabel.setText("" + countN);
                }
            });
        }
    }


    /**
     * Two choices: index 0 passes after 1 s and shows the tick image at its centre, and index 1
     * goes to disPass.
     */
    private void level_52() {
        Log.d(TAG, "initUi level_52");
        final String name[] = {"tuceng_38", "tuceng_39"};
        isAddScale = false;
        final Image right = new Image(asset.rightRegion);
        right.setVisible(false);
        addActor(right);
        for (int i = 0; i < name.length; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (curClikIndex == 0) {
                        customPass(1f);
                        right.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
                        right.setVisible(true);
                    } else {
                        disPass(actor);
                    }
                }
            });
        }
    }

    /**
     * Rubbing tuceng_37 fades it out; once it is gone, tapping tuceng_14 passes. Any earlier tap
     * on either one goes to disPass.
     */
    private void level_53() {
        Log.d(TAG, "initUi level_53");
        String name[] = {"tuceng_37", "tuceng_14"};

        isPass = false;

        for (int i = 0; i < name.length; i++) {
            final Vector2 pos = new Vector2();
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                // Each listener keeps its own alpha starting at 1.
                float colorA = 1;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex + " isPass: " + isPass);
                    if (curClikIndex == 1 && isPass) {
                        customPass(actor);
                    } else {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // rubbing back and forth slowly fades the actor out
                    if (curClikIndex == 0 && repeatPan(actor, actor.getWidth() * 0.5f, x, y)) {
                        // Each pan that repeatPan accepts takes off 0.004, so about 245 accepted
                        // pans bring alpha to 0.02 or below.
                        colorA -= 0.004;
                        actor.getColor().a = colorA;
                        // At that point isPass opens the tuceng_14 tap and the faded actor is
                        // hidden.
                        if (colorA <= 0.02) {
                            isPass = true;
                            actor.setVisible(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shapes must be clicked in a fixed order after start, each within a three-second countdown. A
     * wrong click or a countdown that runs out on a first-time shape resets the round. Each
     * correct step switches which coloured pieces are shown, and the fifth plays spine 24.
     */
    private void level_54() {
        Log.d(TAG, "initUi level_54");
        final String name[] = {"yuanjiaojuxing_3", "yuanjiaojuxing_3_kaobei", "yuanjiaojuxing_3_kaobei_", "tuceng_35", "tuceng_35_kaobei", "tuceng_36", "green", "bule", "Bule_1", "Green_1","red"};
        // Order of shape indices for steps 1 to 5; index 5 is needed twice.
        int[] correctOrder = {3, 4, 5, 0, 5};
        // zs[i] records whether shape i was clicked in this round.
        final boolean[] zs = new boolean[6];
        Arrays.fill(zs, false);
        // Digit actors "1" to "3" and name[3] to name[10] start hidden.
        for (int i = 1; i < name.length; i++) {
            if (i <= 3) {
                findActor(i + "").setVisible(false);
            }
            if (i >= 3) {
                findActor(name[i]).setVisible(false);
            }
        }
        final MySpineActor ani = game.animationManager.createSpineActor(24);
        this.addActor(ani);
        ani.setVisible(false);
        ani.setPosition(findActor(name[3]).getX(), findActor(name[3]).getY());
        final MyImage image = new MyImage().convertType(findActor("3"), scene);
        image.setVisible(false);
        final Drawable three = ((Image) findActor("3")).getDrawable();
        final Actor start = findActor("start");
        start.setTouchable(Touchable.enabled);
        start.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if (isPass) return;
                isStart = true;
                start.setVisible(false);
                // Starting passes zs[curIndex] to runTime. After a reset curIndex is 0 and zs[0]
                // is false, so the first correct click must come before the countdown ends.
                runTime(image, zs[curIndex], three);
                findActor(name[3]).setVisible(true);
                findActor(name[10]).setVisible(true);
            }
        });

        // Round state is reset before the per-frame watcher and listeners are added.
        isPass = false;
        countN = 0;
        isWrong = false;
        MyImage image2 = new MyImage();
        addActor(image2);
        image2.clearActions();
        // Runs every frame; until the level passes, it turns a raised isWrong into a full reset.
        image2.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                if (isPass) return false;
                // a wrong step or a timeout resets the round
                if (isWrong) {
                    // The reset zeroes the count, shows start again, stops the countdown image,
                    // hides red and the pieces from name[3] on, clears zs and calls
                    // disPassAndReturn on start.
                    countN = 0;
                    isWrong = false;
                    isStart = false;
                    start.setVisible(true);
                    image.setVisible(false);
                    image.setActEnable(false);
                    findActor(name[10]).setVisible(false);
                    if(curIndex == 5) curIndex =2;
                    if(curIndex == 0 && zs[3] == true){
                        curIndex = 5;
                    }
                    disPassAndReturn(start);
                    curIndex = 0;
                    for (int i = 3; i < name.length; i++) {
                        findActor(name[i]).setVisible(false);
                    }
                    Arrays.fill(zs, false);
                }
                return false;
            }
        });
        for (int i = 0; i < 6; i++) {
            final Actor actor = findActor(name[i]);
            final int curClikIndex = i;
            addClickListener(actor, new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    // Only pointer 0 counts.
                    if (event.getPointer() != 0) return;
                    if (isPass || isStart == false) {
                        return;
                    }
                    if (Constant.LOCKON) {
                        return;
                    }
                    // The countdown restarts with the shape's flag as it was before this click. A
                    // first click on a shape makes a timeout count as wrong. The final click on
                    // shape 5 restarts the countdown with true, since the third step already
                    // marked it.
                    runTime(image, zs[curClikIndex], three);
                    countN++;
                    zs[curClikIndex] = true;
                    curIndex = curClikIndex;
                    // An out-of-order click only sets isWrong. The per-frame action below performs
                    // the reset.
                    if (correctOrder[countN - 1] != curClikIndex) {
                        isWrong = true;
                    } else {
                        // Each correct step lists two pieces to hide and then two to show. Step 1
                        // (shape 3) hides red and tuceng_35 and shows tuceng_35_kaobei and green.
                        int[] posIndex = null;
                        if (curClikIndex == 0) {
                            posIndex = new int[]{8, 4, 9, 5};
                        } else if (curClikIndex == 3) {
                            posIndex = new int[]{name.length - 1, 3, 4, 6};
                        } else if (curClikIndex == 4) {
                            posIndex = new int[]{4, 6, 5, 7};
                        } else if (curClikIndex == 5) {
                            // Shape 5 appears at step 3 and step 5; countN tells them apart, and
                            // step 5 passes after 3.5 s and plays the animation in front.
                            if (countN == 3) {
                                posIndex = new int[]{5, 7, 8, 4};
                            } else if (countN == 5){
                                customPass(actor, 3.5f);
                                findActor("Green_1").setVisible(false);
                                for (int i = 1; i < 4; i++) {
                                    findActor(i+"").setVisible(false);
                                }
                                ani.toFront();
                                ani.setVisible(true);
                                ani.setAnimation("animation",false);
                            }
                        }else {
                            posIndex = new int[]{name.length - 1, 3, 6, 4};
                        }
                        actorSetVisible(name,posIndex);
                    }
                }
            });
        }
    }

    // the first two indices are hidden, the rest are shown
    private void actorSetVisible(String name[],int posIndex[]){
        // A null array, as left by the final step, changes nothing. For {8, 4, 9, 5}, Bule_1 and
        // tuceng_35_kaobei are hidden and Green_1 and tuceng_36 shown.
        if(posIndex == null) return;
        for (int i = 0; i < posIndex.length; i++) {
            if(i<2){
                findActor(name[posIndex[i]]).setVisible(false);
            }else{
                findActor(name[posIndex[i]]).setVisible(true);
            }
        }
    }

    /**
     * Restarts the countdown; clearActions drops any countdown still running. At 0, 1, 2 and 3 s
     * the image shows "3", "2", "1", then returns to dr and hides. At the end, a false bool flags
     * isWrong, which resets the round.
     */
    private void runTime(final MyImage image, final boolean bool, final Drawable dr) {
        image.setDrawable(dr);
        image.setActEnable(true);
        image.setVisible(true);
        // Clearing first cancels a countdown still pending from an earlier click.
        image.clearActions();
        // Each delayed step is a separate action on the image, so all four run side by side and
        // fire j seconds after this call: j 0 to 3 pairs with countNum 4 to 1.
        for (int j = 0, i = 4; i > 0; j++, i--) {
            final int countNum = i;
            image.addAction(Actions.delay(j, Actions.run(new Runnable() {
                @Override
                public void run() {
                    if(countNum-1>0){
                        image.setDrawable(((Image)findActor(""+(countNum-1))).getDrawable());
                    }
                    if(countNum-1==0){
                        image.setDrawable(dr);
                        image.setVisible(false);
                        if(bool==false){
                            isWrong = true;
                        }
                    }
                }
            })));
        }
    }

    /**
     * Clicking tuceng_75 passes and shows the tick beside it. Clicking handle_click plays the
     * handle animation once and flashes tuceng_76 for 0.6 s. Any other actor goes to disPass.
     */
    private void level_55() {
        Log.d(TAG, "initUi level_55");
        final String name[] = {"tuceng_75", "tuceng_34", "zu_97", "zu_96_kaobei", "zu_96", "zu_95", "zu_94", "tuoyuan_1", "handle_click", "tuceng_76"};
        enable = true;
        Image right = new Image(asset.rightRegion);
        right.setVisible(false);
        addActor(right);
        Actor actor1 = findActor(name[7]);
        // tuoyuan_1 is made transparent and only fixes the handle's position, offset by (7, 1.5).
        actor1.getColor().a = 0;
        final MySpineGroup handle = game.animationManager.createSpineGroup(12);
        handle.setPosition(actor1.getX() + 7f, actor1.getY() + 1.5f);
        // Only completion of "animation" lifts the enable lock, so handle clicks are ignored while
        // it plays.
        handle.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                if(entry.getAnimation().getName().equals("animation")){
                    enable = true;
                }
            }
        });
        addActor(handle, "handle");
        // The handle is sent to the back.
        handle.toBack();
        final Actor runStatus = findActor(name[9]);
        runStatus.setVisible(false);
        runStatus.toFront();
        // The last name, tuceng_76, gets no listener; it only shows while the handle runs.
        for (int i = 0; i < name.length - 1; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClikIndex = i;
            actor.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (Constant.LOCKON) {
                        return;
                    }
                    if (curClikIndex == 0) {
                        customPass(actor,1f);
                        right.toFront();
                        right.setVisible(true);
                        right.setPosition(actor.getX(Align.center) + 60, actor.getY(Align.center) + 15, Align.center);
                    }else if(curClikIndex == 8){
                        if (enable == false) return;
                        enable = false;
                        handle.setAnimation("animation",false);
                        runStatus.setVisible(true);
                        addDelay(0.6f,new Runnable() {
                            @Override
                            public void run() {
                                runStatus.setVisible(false);
                            }
                        });
                    } else {
                        disPass(actor);
                    }
                }
            });
        }
    }

    /**
     * Tapping the empty background passes, while tapping any of the six drawn objects goes to
     * disPass at the tapped point. An invisible bar over the level label takes taps there so they
     * do not reach the background.
     */
    private void level_56() {
        Log.d(TAG, "initUi level_56");
        String name[] = {"tuceng_16", "tuceng_16_kaobei", "tuceng_1", "tuceng_2", "tuceng_3", "tuceng_4"};
        Actor curLevel = findUiActor("curLevel");
        // The bar's only listener is an empty ClickListener, which takes taps on a 280 by 50 area
        // centred on curLevel.
        Actor barActor = new Actor();
        barActor.addListener(new ClickListener());
        barActor.setTouchable(Touchable.enabled);
        barActor.setSize(280, 50);
        barActor.setPosition(getCentre(curLevel).x - barActor.getWidth() / 2f, getCentre(curLevel).y - barActor.getHeight() / 2f);
        addActor(barActor);
        Actor bgBar = findUiActor("bgBar");
        // The bar background is stretched 50 past the left edge and 100 wider than the world plus
        // getXmore.
        bgBar.setX(game.getViewport().getModX() - 50);
        bgBar.setWidth(game.getViewport().getWorldWidth() + game.getViewport().getXmore() + 100);
        Actor bgActor = new Actor();
        // The tap area spans the stretched width; its height, bgBar's y minus 250, is fixed before
        // setY moves it up to 250.
        bgActor.setBounds(game.getViewport().getModX() - 50, game.getViewport().getModY(), MainGame.width + game.getViewport().getXmore() * 2 + 100, bgBar.getY() - 250);
        addActor(bgActor, "bg");
        bgActor.setY(250);
        bgActor.setTouchable(Touchable.enabled);
        bgActor.clearListeners();
        bgActor.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                // The tap point is shifted by the viewport's mod offsets and another 300 up before
                // customPass.
                customPass(x + game.getViewport().getModX(), y + game.getViewport().getModY() + 300, Var.PASS_DELAY);
            }
        });
        // The bar is raised above the tap area so its own taps reach it first.
        barActor.toFront();
        for (int i = 0; i < name.length; i++) {
            final Actor actor = findActor(name[i], true);
            // Each object is taken out and added again after the tap area and bar were added.
            actor.remove();
            addActor(actor);
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(x + actor.getX(), y + actor.getY());
                }
            });
        }
    }


    /**
     * Wrong choices go to clickPass with -1. Tapping "e" passes after 2 s, slides the five letters
     * and "e" down 200 in 0.3 s, then plays the clock animation once at 0.6 speed.
     */
    private void level_57() {
        Log.d(TAG, "initUi level_57");
        String name[] = {"tuceng_25", "tuceng_25_kaobei", "tuceng_25_kaobei_2", "tuceng_25_kaobei_3", "tuceng_25_kaobei_4", "a", "b", "c", "d", "f"};
        final MySpineActor clock = game.animationManager.createSpineActor(16);
        addActor(clock);
        clock.setVisible(false);
        // The clock sits 32 left of and 230 below tuceng_25_kaobei_2.
        clock.setPosition(findActor("tuceng_25_kaobei_2").getX()-32, findActor("tuceng_25_kaobei_2").getY()-230);
        clickPass(name, -1, true);
        final Actor actor = findActor("e");
        addClickListener(actor, new Runnable() {
            @Override
            public void run() {
                if (Constant.LOCKON) {
                    return;
                }
                if (isPass) return;
                customPass(actor, 2f);
                for (int i = 5; i < 10; i++) {
                    findActor(name[i]).addAction(Actions.moveBy(0, -200, 0.3f));
                }
                actor.addAction(Actions.moveBy(0, -200, 0.3f));
                // The 0.3 s task delay matches the slide.
                Timer.instance().scheduleTask(new Timer.Task() {
                    @Override
                    public void run() {
                        clock.setVisible(true);
                        clock.setAnimation("animation",false);
                        clock.setSpeed(0.6f);
                    }
                },0.3f);
            }
        });
    }

    /**
     * Box2D puzzle loaded from a JSON scene. Gravity follows the device orientation each frame,
     * and holding the large ball freezes it. The level passes as soon as checkCircle reports the
     * small ball and the bottle are no longer within 10 of each other.
     */
    private void level_58() {
        Log.d(TAG, "initUi level_58");
        final String name[] = {"yuanjiaojuxing_2_kaobei_", "tuoyuan_1", "tuoyuan_1_kaobei"};
        // Indices 0 and 1 are raised and made transparent so they still take touches; index 2 is
        // removed.
        for (int i = 0; i < name.length; i++) {
            Actor actor1 = findActor(name[i]);
            if (i == 0 || i == 1) {
                actor1.toFront();
                actor1.getColor().a = 0;
            } else {
                actor1.remove();
            }
        }
        isPass = false;

        // The box2d path is set before the JSON and its images are loaded.
        Constant.CUR_BOX2D_PATH = "level_41_60/level_58/";
        WorldData data = JsonLoader.load("level_58.json");
        JsonLoader.loadImages(data, (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_41_60/level_58.plist"));
        world = new World(data.getGravity(), false);
        boxLoader = new Box2dLoader();
        // Bodies are loaded at offset (0, 0) with angle 0; the code reads them as large ball,
        // small ball and bottle by their order in that list.
        boxLoader.load(world, data, new Vector2(0, 0), 0.0f);
        bodies.addAll(boxLoader.getBodies());
        loadImages(data);
        velocityIterations = data.velocityIterations;
        positionIterations = data.positionIterations;
        final Body largeBall = bodies.get(0);
        final Body samllBall = bodies.get(1);
        final Body bottle = bodies.get(2);
        isPass = false;
        final Actor bigBallActor = findActor(name[1]);
        MyImage image = new MyImage();
        addActor(image);
        // Runs every frame and puts the transparent large-ball actor on the body, using
        // posConverter and then raising it by 0.17 of the actor's height.
        image.addAction(new Action() {
            Vector2 pos;
            float offset = bigBallActor.getHeight()*0.17f;
            @Override
            public boolean act(float delta) {
                pos = posConverter(largeBall.getPosition());
                bigBallActor.setPosition(pos.x,pos.y + offset);
                return false;
            }
        });

        for (int i = 0; i < 2; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    if (curIndex == 0) {
                        disPass(actor);
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Pressing makes the large ball static and releasing makes it dynamic again,
                    // so holding it freezes it.
                    if (curIndex == 1) {
                        largeBall.setType(BodyDef.BodyType.StaticBody);
                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (curIndex == 1) {
                        largeBall.setType(BodyDef.BodyType.DynamicBody);
                    }
                }
            });
        }

        final Actor bgActor = findActor(name[0]);

        addActor(new Actor() {
            Vector2 gravity = new Vector2(0, -10);
            // 5 times the square root of 2, about 7.07, so the diagonal vectors also have length
            // 10.
            float deg = (float) (Math.sqrt(2) * 5);

            @Override
            public void act(float delta) {
                // gravity follows the device orientation
                if (Var.ORIENTATION == 45) {
                    gravity.set(deg, -deg);
                } else if (Var.ORIENTATION == 90) {
                    gravity.set(10, 0);
                } else if (Var.ORIENTATION == 135) {
                    gravity.set(deg, deg);
                } else if (Var.ORIENTATION == 180) {
                    gravity.set(0, 10);
                } else if (Var.ORIENTATION == 225) {
                    gravity.set(-deg, deg);
                } else if (Var.ORIENTATION == 270) {
                    gravity.set(-10, 0);
                } else if (Var.ORIENTATION == 315) {
                    gravity.set(-deg, -deg);
                } else {
                    gravity.set(0, -10);
                }
                world.setGravity(gravity);
                // The isPass guard means customPass runs only once, when the small ball first
                // leaves a radius of 10 around the bottle. Orientation 90 gives gravity (10, 0);
                // any value not listed, including 0, gives (0, -10).
                if(isPass == false && checkCircle(bottle.getPosition(), samllBall.getPosition(), 10.0)== false){
                    isPass = true;
                    customPass(bgActor);
                }
            }
        });
        boxCheck = true;
    }


    /**
     * Holding tuceng_22 raises the temperature bar one unit per step until it is nearly full,
     * which passes the level. Releasing drains it one unit per slower step. The other three items
     * can be dragged, and taps on any item except tuceng_22 go to disPass.
     */
    private void level_59() {
        Log.d(TAG, "initUi level_59");
        String name[] = {"tuceng_41", "tuceng_43", "tuceng_42", "tuceng_22", "tuceng_44"};
        final Actor arrow = findActor(name[4]);
        arrow.setTouchable(Touchable.disabled);
        for (int i = 0; i < name.length; i++) {
            final Vector2 pos = new Vector2();
            final MyImage actor = new MyImage().convertType(findActor(name[i]), scene);
            actor.setTouchable(Touchable.enabled);
            // hight keeps the bar's layout height before it is set to zero, so the bar starts
            // empty.
            if (i == 4) {
                hight = actor.getHeight();
                actor.setSize(actor.getWidth(), 0);
            }
            final int curClikIndex = i;
            actor.addListener(new MyActorGestureListener() {
                float posX, posY;

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG, "curClikIndex: " + curClikIndex);
                    if (curClikIndex == 3) {
                        return;
                    }
                    disPass(actor);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    pos.set(x, y);
                    countN = 0;
                    // Only tuceng_22 runs the fill and drain steps; each press or release replaces
                    // the step that was running.
                    if (curClikIndex == 3) {
                        // holding raises the temperature bar until it is full
                        Constant.PLAY_ANIMATION = true;
                        actor.setActEnable(true);
                        final Actor temperature = findActor(name[4]);
                        Runnable growRunnable = new Runnable() {
                            @Override
                            public void run() {
                                // Growth continues while height + 8 is at most hight + 6. With
                                // hight 200 it grows up to 199, and the next step calls
                                // customPass.
                                if (temperature.getHeight() + 8 <= hight + 6) {
                                    temperature.setSize(temperature.getWidth(), temperature.getHeight() + 1);
                                } else {
                                    actor.clear();
                                    customPass(actor);
                                    actor.setActEnable(false);
                                }
                            }
                        };
                        // The grow step runs every 0.01 s, while the drain step on release runs
                        // every 0.05 s.
                        actor.clearActions();
                        actor.addAction(Actions.forever(Actions.sequence(Actions.delay(0.01f), Actions.run(growRunnable))));

                    }
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {

                    if (curClikIndex == 3) {
                        Runnable shrinkRunnable = new Runnable() {
                            @Override
                            public void run() {
                                Actor temperature2 = findActor(name[4]);
                                System.out.println("6666666666666666666 " + findActor(name[4]));
                                // At zero height the drain step keeps running but only switches
                                // setActEnable off.
                                if (temperature2.getHeight() > 0) {
                                    actor.setActEnable(true);
                                    temperature2.setHeight(temperature2.getHeight() - 1);
                                } else {
                                    actor.setActEnable(false);
                                }
                            }
                        };
                        actor.clearActions();
                        actor.addAction(Actions.forever(Actions.sequence(Actions.delay(0.05f), Actions.run(shrinkRunnable))));
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {

                    // The held item and the bar are never dragged.
                    if (curClikIndex == 3 || curClikIndex == 4) {
                        return;
                    } else {
                        posX = x - pos.x + actor.getX();
                        posY = y - pos.y + actor.getY();
                        actor.setPosition(posX, posY);
                    }

                }
            });
        }
    }

    /**
     * Five objects go to panClickPass with -1. Tapping the sitting figure six times swaps it for
     * the standing one, and customPass follows 1 s later.
     */
    private void level_60() {
        Log.d(TAG, "initUi level_60");
        String[] name = {"zu_61", "zu_62", "zu_63", "zu_64", "zu_65"};
        final Actor getUp = findActor("ren");
        getUp.setVisible(false);
        panClickPass(name, -1);
        final Actor kidActor = findActor("ren_1");
        // countN counts taps on the figure; each tap also plays addScaleAction.
        countN = 0;
        addClickListener(kidActor, new Runnable() {
            @Override
            public void run() {
                countN++;
                addScaleAction(kidActor);
                // The sixth tap, with countN at 6, triggers once: isPass is set straight away, so
                // later taps only keep counting.
                if (countN == 6 && isPass == false) {
                    getUp.setVisible(true);
                    kidActor.setVisible(false);
                    Actor actor = new Actor();
                    addActor(actor);
                    // A fresh helper actor carries the one-second delay before customPass.
                    actor.addAction(Actions.delay(1, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(getUp);
                        }
                    })));
                    isPass = true;
                }
            }
        });
    }

}
