/*
 * Sets up the puzzles for levels 221 to 240: each level_NNN method looks up stage actors by name,
 * shows or hides them, and attaches gesture listeners whose outcome mostly ends in customPass on
 * success or one of the disPass variants on failure. Counters and saved positions live in
 * one-element arrays or final locals, so the anonymous listeners can read and change them after
 * setup returns. Many handlers test the shared Constant.LOCKON flag and the inherited isPass flag
 * first, and set them to block further input once a result is decided. level_232 instead builds a
 * Box2D world from JSON scene data through JsonLoader and Box2dLoader and reacts to body contacts,
 * deferring body changes through deactivateAfterStep.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.brain.MyParticleActor;
import com.dalsadex.braincrack.rube.Box2dLoader;
import com.dalsadex.braincrack.rube.JsonLoader;
import com.dalsadex.braincrack.rube.WorldData;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.plist.PlistAtlas;

import finnstr.libgdx.liquidfun.ParticleBodyContact;
import finnstr.libgdx.liquidfun.ParticleContact;
import finnstr.libgdx.liquidfun.ParticleSystem;

/**
 * Relies on inherited LevelManager members such as findActor, customPass, the disPass variants,
 * the check-animation helpers and the Box2D fields world, camera and bodies.
 */
public class LevelTwelve extends LevelManager {


    public LevelTwelve(MainGame mainGame, GameScreen gameScreen, Asset asset) {
        super(mainGame, gameScreen, asset);
    }

    /**
     * Panel_1 is the right tap: it shows Sprite_2 and plays the right-check animation on
     * Sprite_11. Sprite_11 to Sprite_13 are wrong answers that share one counter.
     */
    private void level_221() {
        Actor hintText = findActor("hinttext");
        hintText.setVisible(false);
        Actor spriteGood = findActor("Sprite_2");
        spriteGood.setVisible(false);
        Actor mask = findActor("Panel_1");
        mask.setTouchable(Touchable.enabled);
        Actor sprite_11 = findActor("Sprite_11");
        // One check animation is shared by the right tap and all wrong taps.
        MySpineActor ani = initCheckAniamtion();
        mask.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                spriteGood.setVisible(true);
                // Disabling the mask lets the right answer fire only once.
                mask.setTouchable(Touchable.disabled);
                // Sprite_11 is also the first wrong-answer actor set up below ("Sprite_1" + 1), so
                // its listeners are cleared before the right-check animation plays on it.
                sprite_11.clearListeners();
                TapRightCheckAnimation(sprite_11,ani);
            }
        });
        // Held in an array so the wrong-tap handlers can share and change one count.
        int[] counter = {0};
        for (int i = 1; i <= 3; i++) {
            // i from 1 to 3 yields Sprite_11, Sprite_12 and Sprite_13, and the last argument
            // passes the zero-based index 0 to 2.
            Actor bad = findActor("Sprite_1" + i);
            TapWrongCheckAnimation(bad, ani,hintText, counter, 7, i - 1);
        }

    }

    /**
     * Each of three masks, once tapped, flies its item into a slot. The level passes when the
     * third mask is tapped.
     */
    private void level_222() {
        // Slot sprite for each item index. For i = 1 the code uses item actor "1", mask "6" and
        // slot Sprite_8.
        int[] spriteIndexes = {4, 8, 2};
        int[] countnum = {0};
        for (int i = 0; i < 3; i++) {
            Actor actor = findActor(String.valueOf(i));
            Actor finalMask = findActor(String.valueOf(i + 5));
            Actor finalTag = findActor("Sprite_" + spriteIndexes[i]);
            finalTag.setVisible(false);
            actor.setVisible(false);
            finalMask.setTouchable(Touchable.enabled);
            finalMask.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON) return;
                    // The mask is disabled before counting, so each mask adds to the count at most
                    // once and the three taps needed must be on three different masks.
                    finalMask.setTouchable(Touchable.disabled);
                    // The item shows, moves its center onto the slot's center while halving its
                    // scale over 0.5 seconds, then hides again.
                    actor.addAction(Actions.sequence(Actions.visible(true), Actions.parallel(Actions.moveToAligned(finalTag.getX(Align.center), finalTag.getY(Align.center), Align.center, 0.5f), Actions.scaleTo(0.5f, 0.5f, 0.5f)), Actions.visible(false)));
                    // The 0.5 second delay equals the flight time, so the slot sprite appears as
                    // the flying item vanishes.
                    finalTag.addAction(Actions.delay(0.5f, Actions.visible(true)));
                    countnum[0]++;
                    if (countnum[0] >= 3) {
                        customPass(360, 640, 0.8f);
                    }

                }
            });
        }

    }

    /**
     * Drag-to-match level: each hat hatR0 to hatR3 must be dropped on the check with the same
     * index, and the level passes once all four are matched.
     */
    private void level_223() {
        Actor[] checks = new Actor[4];
        Actor[] clouds = new Actor[4];

        for (int i = 0; i < 4; i++) {
            checks[i] = findActor("check" + i);
            clouds[i] = findActor("hatR" + i);
        }
        // Starting centers, recorded before any drag, used to send a hat back after a wrong drop.
        Vector2[] hatOriPos = new Vector2[clouds.length];
        int[] countNum = {0};
        int[] correctNum = {0};
        // A single particle effect is moved to each correct drop and restarted there.
        MyParticleActor particleActor = new MyParticleActor("particle/xblizi", "particle");
        addActor(particleActor);
        for (int i = 0; i < clouds.length; i++) {
            clouds[i].setTouchable(Touchable.enabled);
            hatOriPos[i] = new Vector2(clouds[i].getX(Align.center), clouds[i].getY(Align.center));
            int finalI = i;
            // Judges the drop on release; dragging and raising the hat are handled by the second
            // listener added below.
            clouds[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchUp(InputEvent event, float x, float y, int count, int button) {
                    super.touchUp(event, x, y, count, button);
                    if (isPass || Constant.LOCKON) return;
                    // Checks are tried in index order, and the first one for which
                    // Collision.isCollision(hat, check, 30) holds wins. The return after a hit
                    // keeps one drop from being judged against a second check.
                    for (int i = 0; i < checks.length; i++) {
                        if (Collision.isCollision(clouds[finalI], checks[i], 30)) {
                            clouds[finalI].setPosition(checks[i].getX(Align.center), checks[i].getY(Align.center), Align.center);
                            countNum[0] += 1;
                            // For example, hatR2 dropped on check2 counts as correct and stays
                            // there; dropped on check1 it triggers disPass and jumps back to its
                            // saved center.
                            if (finalI == i) {
                                correctNum[0] += 1;
                                // Disabling touch stops a matched hat from being dragged again, so
                                // each hat adds to correctNum only once.
                                clouds[finalI].setTouchable(Touchable.disabled);
                                particleActor.setPosition(checks[i].getX(Align.center), checks[i].getY(Align.center));
                                particleActor.start();

                                // The fourth correct drop passes the level, and the particle actor
                                // is disposed by a 0.8 second delayed action run on the last hat.
                                if (correctNum[0] >= 4) {
                                    clouds[finalI].addAction(Actions.delay(0.8f, Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (particleActor != null)
                                                particleActor.dispose();
                                        }
                                    })));
                                    customPass(360, 640, Var.PASS_DELAY);
                                }
                            } else {
                                disPass(360, 640);
                                clouds[finalI].setPosition(hatOriPos[finalI].x, hatOriPos[finalI].y, Align.center);
                            }

                            return;
                        }
                    }
                }
            });
            clouds[i].setTouchable(Touchable.enabled);
            clouds[i].addListener(new MyActorGestureListener() {
                @Override
                public void touchDown(InputEvent event, float x, float y, int count, int button) {
                    super.touchDown(event, x, y, count, button);
                    // toFront draws the grabbed hat above its siblings while it is dragged.
                    event.getTarget().toFront();
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    // Moves by the pan delta, so the hat keeps its offset from the finger.
                    event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                }
            });
        }
    }

    /**
     * Serving level: orders o1 to o3 are served in turn by dragging one of nine foods onto the
     * check area, and correctArr gives the food sprite number each order expects.
     */
    private void level_224() {
        Actor[] order = new Actor[3];
        Actor[] foods = new Actor[9];
        // Sprite numbers, not array indices: order 0 wants Sprite_14, order 1 Sprite_15, order 2
        // Sprite_10.
        int[] correctArr = {14, 15, 10};
        int[] currentNum = {0};
        // Index in foods of the food panned last, read by both animation callbacks.
        int[] clickNum = {0};
        Vector2 vectors[] = new Vector2[9];
        for (int i = 1; i <= 3; i++) {
            order[i - 1] = findActor("o" + i);
        }
        Actor check = findActor("check");
        Actor mark = findActor("mark");
        Actor body = findActor("body");

        // Both callbacks show the mark again. The first advances to the next order by sliding the
        // current order and the dragged food off screen, bouncing the body and bumping currentNum.
        // The second puts the dragged food back at its start and calls disPass.
        MySpineActor ani = initCheckAniamtion(new Runnable() {
            @Override
            public void run() {
                mark.setVisible(true);
                // currentNum already at 3 means every order is served, so only the pass remains.
                if (currentNum[0] >= 3) {
                    customPass(360, 640, Var.PASS_DELAY);
                } else {
                    order[currentNum[0]].addAction(Actions.sequence(Actions.moveBy(-MainGame.width / 2, -300, 0.2f), Actions.visible(false)));
                    foods[clickNum[0]].addAction(Actions.sequence(Actions.moveBy(MainGame.width / 2, 0, 0.2f), Actions.visible(false)));
                    body.addAction(Actions.sequence(Actions.moveBy(MainGame.width / 2, 0, 0.2f), Actions.moveBy(-MainGame.width / 2, 0, 0.2f)));
                    // After the third serve currentNum becomes 3, and the level passes with a 0.4
                    // second delay.
                    currentNum[0]++;
                    if (currentNum[0] >= 3)
                        customPass(360, 640, 0.4f);
                }

            }
        }, new Runnable() {
            @Override
            public void run() {
                mark.setVisible(true);
                foods[clickNum[0]].setPosition(vectors[clickNum[0]].x, vectors[clickNum[0]].y, Align.center);
                disPass(360, 640);
            }
        });

        // Sprite_7 to Sprite_15 fill foods[0] to foods[8], and vectors keeps each food's starting
        // center for the wrong-answer reset.
        for (int i = 7; i < 16; i++) {
            Actor food = findActor("Sprite_" + i);
            foods[i - 7] = food;
            food.setTouchable(Touchable.enabled);
            vectors[i - 7] = new Vector2(food.getX(Align.center), food.getY(Align.center));
            int finalI = i;
            food.addListener(new MyActorGestureListener() {
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON || isPass) return;
                    // Updated on every pan so the callbacks know which food moved last; Sprite_14,
                    // for example, gives index 7.
                    clickNum[0] = finalI - 7;
                    food.setPosition(food.getX() + deltaX, food.getY() + deltaY);
                    // The drop is judged during the drag, as soon as the food reaches the check
                    // area, not on release.
                    if (Collision.isCollision(food, check, 30)) {
                        // With LOCKON set, every food's pan handler returns early while the check
                        // animation plays.
                        Constant.LOCKON = true;
                        mark.setVisible(false);
                        food.setPosition(check.getX(Align.center), check.getY(Align.center), Align.center);
                        ani.setVisible(true);
                        // finalI is the sprite number, so it compares directly with correctArr;
                        // with currentNum at 0, only Sprite_14 selects animation3.
                        if (finalI == correctArr[currentNum[0]]) {
                            ani.setAnimation("animation3", false);
                        } else
                            ani.setAnimation("animation4", false);
                    }
                }
            });
        }


    }

    /**
     * Delegates entirely to the inherited findFiveGood.
     */
    private void level_225() {
        findFiveGood();
    }

    /**
     * Three heads must each be dropped on the check with the same number. Once all three are
     * placed, the check animation shows whether every head sits on its own check.
     */
    private void level_226() {
        Actor[] checks = new Actor[3];
        Actor[] heads = new Actor[3];
        int[] countNum = {0};
        Vector2 headOriPos[] = new Vector2[3];
        int[] correctNum = {0};
        // No callback is given for the right result. The wrong-result callback clears both
        // counters, returns each head to its start, makes it draggable again and calls disPass.
        MySpineActor ani = initCheckAniamtion(null, new Runnable() {
            @Override
            public void run() {
                countNum[0] = 0;
                correctNum[0] = 0;
                for (int i = 0; i < 3; i++) {
                    heads[i].setPosition(headOriPos[i].x, headOriPos[i].y, Align.center);
                    heads[i].setTouchable(Touchable.enabled);
                }
                disPass(360, 640);
            }
        });
        for (int i = 0; i < 3; i++) {
            // i + 1 is computed before the empty string is appended, so i = 0 looks up actor "1",
            // not "01".
            heads[i] = findActor(i + 1 + "");
            checks[i] = findActor("c" + (i + 1));
            headOriPos[i] = new Vector2(heads[i].getX(Align.center), heads[i].getY(Align.center));
            heads[i].setTouchable(Touchable.enabled);
            int finalI = i;
            heads[i].addListener(new MyActorGestureListener() {
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if (Constant.LOCKON) return;
                    heads[finalI].setPosition(heads[finalI].getX() + deltaX, heads[finalI].getY() + deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int count, int button) {
                    super.touchUp(event, x, y, count, button);
                    if (Constant.LOCKON) return;
                    for (int j = 0; j < 3; j++) {
                        // The head goes to the first check, in index order, that
                        // Collision.isCollision accepts with 80, and the return stops the search
                        // there.
                        if (Collision.isCollision(heads[finalI], checks[j], 80)) {
                            heads[finalI].setTouchable(Touchable.disabled);
                            // Lines up the head's bottom center with the check's bottom center.
                            // The head was disabled just before, so it is counted once.
                            heads[finalI].setPosition(checks[j].getX(Align.center), checks[j].getY(Align.bottom), Align.bottom);
                            countNum[0]++;
                            // Only a head on the check with the same index counts as correct: head
                            // 1 on c1 does, while head 1 on c2 only adds to countNum.
                            if (finalI == j) {
                                correctNum[0]++;
                            }
                            // The result is judged only after the third placement. LOCKON is set
                            // so no head moves while the animation runs.
                            if (countNum[0] >= 3) {
                                Constant.LOCKON = true;
                                ani.setVisible(true);
                                if (correctNum[0] >= 3)
                                    ani.setAnimation("animation3", false);
                                else
                                    ani.setAnimation("animation4", false);
                            }

                            return;
                        }
                    }
                }
            });
        }
    }

    /**
     * Delegates to the inherited lineMatch.
     */
    private void level_227() {
        lineMatch();
    }

    /**
     * Same delegation as level_227.
     */
    private void level_228() {
        lineMatch();
    }

    /**
     * With correctNum 3, the third mask, labelled "Twitter", is the right answer.
     */
    private void level_229() {
        findLogo(new String[]{"Twitch", "Birds", "Twitter", "Appsflyer"}, 3);
    }

    /**
     * Labels masks "1" to "4" with strs[0] to strs[3] and passes when the mask whose number equals
     * correctNum is tapped. correctNum is therefore 1-based, and strs needs at least four entries.
     */
    void findLogo(String[] strs, int correctNum) {
        Actor spriteGood = findActor("Sprite_2");
        spriteGood.setVisible(false);
        for (int i = 1; i <= 4; i++) {
            Actor mask = findActor(String.valueOf(i));
            int finalI = i;
            mask.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    if (Constant.LOCKON) return;
                    // LOCKON is set on every handled tap, right or wrong, so further taps on the
                    // four masks return early while the flag stays set.
                    Constant.LOCKON = true;
                    if (correctNum == finalI) {

                        customPass(360, 640, 1f);
                        spriteGood.setVisible(true);
                        spriteGood.toFront();
                    } else {
                        // The tapped wrong mask itself is handed to disPassAndReturn through
                        // getListenerActor.
                        disPassAndReturn(event.getListenerActor());
                    }

                }
            });
            // Made untouchable so the label never becomes the hit actor for a tap.
            getLable(0, 0, mask, 41.65f, strs[i-1], Align.center).setTouchable(Touchable.disabled);
            mask.setTouchable(Touchable.enabled);
        }

    }

    private void level_230() {
        // Jaguar, the second label, is the right answer here.
        findLogo(new String[]{"Puma", "Jaguar", "Tiger", "Jump"}, 2);
    }

    private void level_231() {
        // Starbucks, the third label, is the right answer here.
        findLogo(new String[]{"Mermaid", "Aquaman", "Starbucks", "McQueen"}, 3);
    }

    /**
     * Physics level: a scene is loaded into a new Box2D world, four invisible touch areas launch
     * bodies along their facing, and any stone striking the wolf or the pig fails the level.
     */
    private void level_232(){
        isPass = false;
        Constant.CUR_BOX2D_PATH = "level_221_240/level_232/";
        WorldData data = JsonLoader.load("level_232.json");
        JsonLoader.loadImages(data, (PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/level_221_240/level_232.plist"));
        // The second World argument turns body sleeping off, so resting bodies keep being
        // simulated.
        world = new World(data.getGravity(), false);
        camera.position.set(4.5f, 8, 0);
        camera.update();
        boxLoader = new Box2dLoader();
        // Bodies are created with zero offset and zero angle, so their positions match the scene
        // data.
        boxLoader.load(world, data, new Vector2(0, 0), 0f);
        bodies.addAll(boxLoader.getBodies());
        loadImages(data);
        sortImages();
        // Indexes in bodies driven by the touch areas: g1 moves bodies[1], g2 bodies[9], g3
        // bodies[10] and g4 bodies[0].
        int bodyIndex[] = {1,9,10,0};
        velocityIterations = data.velocityIterations;
        positionIterations = data.positionIterations;
        Body[] bodys=new Body[4];
        // The wolf, pig and stones are picked by fixed index, so these picks depend on the order
        // in which the loader returns bodies.
        final Body wolf=bodies.get(4);
        final Body pig=bodies.get(5);
        final Body[] stones={bodies.get(8),bodies.get(7),bodies.get(6)};
        for (int i=0;i<bodies.size;i++){
            System.out.println(i+"    "+bodies.get(i).getUserData());
        }
        final MySpineActor pigSpine = game.animationManager.createSpineActor(33);
        addActor(pigSpine);
        // Returning false keeps this action running, so every frame the spine actor is recentered
        // on the pig's converted position.
        pigSpine.addAction(new Action() {
            @Override
            public boolean act(float delta) {
                actor.setPosition(posConverter(pig.getPosition()).x,posConverter(pig.getPosition()).y,Align.center);
                return false;
            }
        });
        for (int i=1;i<=4;i++) {
            bodys[i-1] = bodies.get(bodyIndex[i-1]);
            final Body body = bodys[i-1];
            Actor flag=findActor("g"+i);
            // Alpha 0 hides the flag from view while it still takes touches.
            flag.getColor().a=0f;
            flag.setTouchable(Touchable.enabled);
            // keep the invisible touch area on top of its body
            flag.addAction(new Action() {
                @Override
                public boolean act(float delta) {
                    actor.setPosition(posConverter(body.getPosition()).x,posConverter(body.getPosition()).y,Align.center);
                    return false;
                }
            });
            flag.addListener(new MyActorGestureListener() {
                // Tap speed before the division by 80 below: 800 / 80 gives a speed of 10 along
                // the body's facing.
                int v=800;
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    // Turning the angle into degrees for cosDeg and sinDeg gives the unit vector
                    // of the body's angle. At angle 0 the velocity is (10, 0), and at a quarter
                    // turn about (0, 10). Each tap replaces the velocity instead of adding to it.
                    body.setLinearVelocity((MathUtils.cosDeg((float)Math.toDegrees(body.getAngle()))*v)/80,(MathUtils.sinDeg((float)Math.toDegrees(body.getAngle()))*v)/80);
                }
            });
        }

        boxCheck = true;

        // Only contacts between a stone and the wolf or the pig matter, and both fixture orders
        // are checked. The struck animal is deactivated after the step, disPassAndreturn is
        // called, and the pig also plays "pig2".
        world.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                for (int i=0;i<stones.length;i++) {
                    if (contact.getFixtureA().getBody() == stones[i]) {
                        if (contact.getFixtureB().getBody() == wolf) {
                            deactivateAfterStep(contact.getFixtureB().getBody());
                            disPassAndreturn(360,640);
                        } else if (contact.getFixtureB().getBody() == pig) {
                            deactivateAfterStep(contact.getFixtureB().getBody());
                            disPassAndreturn(360,640);
                            pigSpine.setAnimation("pig2",false);
                        }
                    } else if (contact.getFixtureB().getBody() == stones[i]) {
                        if (contact.getFixtureA().getBody() == pig) {
                            deactivateAfterStep(contact.getFixtureA().getBody());
                            disPassAndreturn(360,640);
                            pigSpine.setAnimation("pig2",false);
                        } else if (contact.getFixtureA().getBody() == wolf) {
                            deactivateAfterStep(contact.getFixtureA().getBody());
                            disPassAndreturn(360,640);
                        }
                    }
                }
            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }

            // The particle callbacks are empty, so particle contacts have no effect on this level.
            public void beginParticleBodyContact(ParticleSystem system, ParticleBodyContact particleBodyContact) {

            }

            public void endParticleBodyContact(Fixture fixture, ParticleSystem system, int index) {

            }

            public void beginParticleContact(ParticleSystem system, ParticleContact particleContact) {

            }

            public void endParticleContact(ParticleSystem system, int indexA, int indexB) {

            }
        });

    }

    /**
     * Box2D forbids changing a body while the world is locked (inside world.step, where the
     * contact callbacks run), so the body is deactivated at the start of the next frame, before
     * its step.
     */
    private void deactivateAfterStep(final Body body) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                body.setActive(false);
            }
        });
    }

    /**
     * Switch-and-answer level: non_9 toggles two sets of sprites. The right answer needs text 1t
     * tapped and the switch in its on state, in either order.
     */
    private void level_233() {
        Actor mask = findActor("Panel_1");
        Actor red = findActor("a_1");
        Actor panel2 = findActor("Panel_2");

        Actor on_off = findActor("non_9");
        Actor light_off = findActor("d2_3");
        Actor light_on = findActor("d_2");
        Actor off = findActor("off");
        Actor on = findActor("clicked_8");
        Actor db = findActor("db_1");

        // With the hides below, the level starts with off shown and on, light_off, db, Panel_1 and
        // a_1 hidden.
        light_off.setVisible(false);
        db.setVisible(false);

        Actor rightHead = null;

        for (int i = 1; i <= 2; i++) {

            Actor tag = findActor(String.valueOf(i));
            tag.setVisible(false);
            Actor rText = findActor(i + "t");
            rText.toFront();

            // Tag 1 is kept as the right answer for the switch handler.
            if (i == 1)
                rightHead = tag;

            int finalI = i;
            rText.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    // Panel_1 is toggled together with on, so its visibility shows whether the
                    // switch is on when text 1 is tapped. If it is, the level is solved here and
                    // the switch is shut down.
                    if (finalI == 1 && mask.isVisible()) {
                        TapRight(panel2);
                        red.setVisible(true);
                        on_off.clearListeners();
                        on_off.setTouchable(Touchable.disabled);
                    }
                    // Either text reveals its tag, and clearing its listeners makes any later tap
                    // do nothing.
                    tag.setVisible(true);


                    event.getTarget().clearListeners();
                    event.getTarget().setTouchable(Touchable.disabled);
                }
            });

        }

        // Panel_1 starts hidden, matching the switch's off state, and is never touchable.
        mask.setVisible(false);
        red.setVisible(false);
        off.setVisible(true);
        on.setVisible(false);
        mask.setTouchable(Touchable.disabled);

        // rightHead is reassigned in the loop, so it is not effectively final; this copy is what
        // the anonymous listener can capture.
        Actor finalRightHeadreal = rightHead;
        on_off.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (isPass) return;
                // Each tap flips the six sprites at once, keeping off/on and light_off/light_on as
                // opposite pairs and Panel_1 in step with on.
                off.setVisible(!off.isVisible());
                on.setVisible(!on.isVisible());
                db.setVisible(!db.isVisible());
                light_off.setVisible(!light_off.isVisible());
                light_on.setVisible(!light_on.isVisible());
                mask.setVisible(!mask.isVisible());

                // Covers the other order: text 1 already tapped and the switch just turned on
                // solves the level.
                if (finalRightHeadreal != null && finalRightHeadreal.isVisible()) {
                    if (on.isVisible()) {
                        event.getTarget().clearListeners();
                        TapRight(panel2);
                        red.setVisible(true);
                    }
                }

            }
        });


    }

    /**
     * One tap on Panel_1 brings shouji_2 in: it scales to 1 and centers at (360, 660) over 0.5
     * seconds, and the level passes 1.5 seconds after that.
     */
    private void level_234() {
        Actor mask = findActor("Panel_1");
        Actor shouji_2 = findActor("shouji_2");
        shouji_2.setVisible(false);
        mask.setTouchable(Touchable.enabled);
        mask.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                // Clearing the tapped actor's listeners makes the reveal run once.
                event.getTarget().clearListeners();
                shouji_2.setVisible(true);
                shouji_2.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(1, 1, 0.5f), Actions.moveToAligned(360, 660, Align.center, 0.5f)), Actions.delay(1.5f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        customPass(360, 640, Var.PASS_DELAY);
                    }
                }))));
            }
        });
    }

    /**
     * Passes when ziyuan1_3 is dragged so far that Collision.isCollision with tuceng22_2 at 50 no
     * longer holds.
     */
    private void level_235() {
        Actor shouji_1 = findActor("ziyuan1_3");
        Actor box = findActor("tuceng22_2");
        shouji_1.setTouchable(Touchable.enabled);
        shouji_1.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass) return;
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                if (!Collision.isCollision(event.getTarget(), box, 50)) {
                    // isPass is set before the delayed pass, so later pans return at once and the
                    // delayed action is queued a single time.
                    isPass = true;
                    event.getTarget().addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(360, 640, Var.PASS_DELAY);
                        }
                    })));
                }
            }
        });
    }

    /**
     * Same idea with tolerance 10: once ziyuan1_1 leaves zu14_3, Sprite_1 appears and the level
     * passes after 1.5 seconds.
     */
    private void level_236() {
        Actor souji_1 = findActor("ziyuan1_1");
        Actor box = findActor("zu14_3");
        Actor good = findActor("Sprite_1");
        good.setVisible(false);
        souji_1.setTouchable(Touchable.enabled);
        souji_1.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass) return;
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                if (!Collision.isCollision(event.getTarget(), box, 10)) {
                    isPass = true;
                    good.setVisible(true);
                    // Touch is disabled here as well as blocked by the isPass guard.
                    souji_1.setTouchable(Touchable.disabled);
                    event.getTarget().addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(360, 640, Var.PASS_DELAY);
                        }
                    })));
                }
            }
        });
    }

    /**
     * Tapping text "ia" reveals actor "i" for i from 1 to 3, and each text works once because its
     * listeners are then cleared.
     */
    private void level_237() {
        for (int i = 1; i <= 3; i++) {
            Actor finalActor = findActor(String.valueOf(i));
            finalActor.setVisible(false);
            Actor shortTi = findActor(String.valueOf(i + "a"));
            int finalI = i;
            shortTi.addListener(new MyActorGestureListener() {
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    finalActor.setVisible(true);
                    event.getTarget().clearListeners();
                    // Passing depends only on tapping 3a; 1a and 2a just reveal their actors.
                    if (finalI == 3) {
                        customPass(360, 640, 1f);
                    }
                }
            });
        }
    }

    /**
     * One tap on Panel_1 shows Sprite_2 and calls customPass after a 1 second delay.
     */
    private void level_238() {
        Actor goodText = findActor("Sprite_2");
        goodText.setVisible(false);
        final Actor mask = findActor("Panel_1");
        mask.setTouchable(Touchable.enabled);
        mask.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                goodText.setVisible(true);
                // Clearing the mask's listeners stops repeated taps from queuing more passes.
                mask.clearListeners();
                mask.addAction(Actions.delay(1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        customPass(360, 640, Var.PASS_DELAY);
                    }
                })));

            }
        });
    }

    /**
     * One tap on Panel_1 straightens zu21_1: over 1 second it rotates to 0, scales to 1 and
     * centers at (360, 625), and the level passes 1 second after that.
     */
    private void level_239() {
        Actor maskSquare = findActor("Panel_1");
        maskSquare.setTouchable(Touchable.enabled);
        maskSquare.addListener(new MyActorGestureListener() {
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                maskSquare.clearListeners();
                // The square is looked up when the tap happens, not during setup.
                Actor square = findActor("zu21_1");
                square.addAction(Actions.sequence(Actions.parallel(Actions.rotateTo(0, 1f), Actions.scaleTo(1, 1, 1f), Actions.moveToAligned(360, 625, Align.center, 1f)), Actions.delay(1f, Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        customPass(360, 640, Var.PASS_DELAY);
                    }
                }))));

            }
        });
    }

    /**
     * Bomb level with a 4 second timer. The only pass is dragging the lid off the battery and then
     * the battery out of Panel_1. The hammer, either wire and the timer each start an outcome
     * animation, and every completion of that animation fails the level.
     */
    private void level_240() {
        Actor leftline = findActor("xingzhuang7kaobei2_6");
        Actor rightline = findActor("xingzhuang7kaobei_5");
        Actor scissor = findActor("tuceng49_3");
        Actor hammer = findActor("zu20_11");
        Actor lid = findActor("gaizi_2");
        Actor cell = findActor("dianchi_1");
        Actor watchHand = findActor("xingzhuang4_4");
        Actor boom = findActor("zu19_9");
        // Parts hidden when an outcome animation takes over the bomb. The hammer and scissor are
        // hidden by their own handlers.
        Actor[] allBooms = {leftline, rightline, lid, cell, watchHand, boom};

        final MySpineActor ani = game.animationManager.createSpineActor(37);
        ani.setPosition(356, 835);
        ani.setVisible(false);
        addActor(ani);
        // Any outcome animation that completes stops the watch hand and calls disPassAndreturn, so
        // cutting a wire or using the hammer counts as a loss.
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                watchHand.clearActions();
                disPassAndreturn(360, 640);
            }
        });
        // the bomb explodes once the watch hand finishes its turn
        watchHand.setOrigin(Align.bottom);
        watchHand.addAction(Actions.sequence(Actions.rotateTo(-360, 4), Actions.run(new Runnable() {
            @Override
            public void run() {
                Constant.LOCKON = true;
                ani.setVisible(true);
                ani.setAnimation("zha", false);
                for (Actor subActor : allBooms)
                    subActor.setVisible(false);
            }
        })));

        // The lid is only draggable, and the battery below can move once the two no longer
        // collide.
        onlyDrag(lid);
        cell.setTouchable(Touchable.enabled);
        final Actor checkArea = findActor("Panel_1");
        checkArea.setTouchable(Touchable.disabled);
        cell.addListener(new MyActorGestureListener() {
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON || isPass) return;

                // The battery moves only while it is clear of the lid at tolerance 50, so the lid
                // has to be dragged aside first. Once the battery also leaves Panel_1, the timer
                // stops and the level passes.
                if (!Collision.isCollision(cell, lid, 50)) {
                    cell.setPosition(cell.getX() + deltaX, cell.getY() + deltaY);
                    if (!Collision.isCollision(cell, checkArea, 50)) {
                        watchHand.clearActions();
                        customPass(360, 640, Var.PASS_DELAY);
                    }
                }
            }
        });

        hammer.setTouchable(Touchable.enabled);
        // Home center and scale, restored when the hammer is released anywhere but on the bomb.
        Vector2 hanmmerPos = new Vector2(hammer.getX(Align.center), hammer.getY(Align.center));
        float scaleHammer = hammer.getScaleX();
        hammer.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int count, int button) {
                super.touchDown(event, x, y, count, button);
                if (Constant.LOCKON || isPass) return;
                // Grabbing sets full scale and draws the hammer in front of the other parts while
                // it is dragged.
                event.getTarget().setScale(1);
                event.getTarget().toFront();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON || isPass) return;
                hammer.setPosition(hammer.getX() + deltaX, hammer.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int count, int button) {
                super.touchUp(event, x, y, count, button);
                if (Constant.LOCKON || isPass) return;
                // A release over zu19_9 at tolerance 50 hides the hammer, locks input and plays
                // "chuizi".
                if (Collision.isCollision(hammer, boom, 50)) {
                    hammer.setVisible(false);
                    Constant.LOCKON = true;
                    ani.setVisible(true);
                    ani.setAnimation("chuizi", false);
                    for (Actor subActor : allBooms)
                        subActor.setVisible(false);
                } else {
                    event.getTarget().setScale(scaleHammer);
                    hammer.setPosition(hanmmerPos.x, hanmmerPos.y, Align.center);
                }
            }
        });

        scissor.setTouchable(Touchable.enabled);
        Vector2 scissorPos = new Vector2(scissor.getX(Align.center), scissor.getY(Align.center));
        float scaleScissor = scissor.getScaleX();
        scissor.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int count, int button) {
                super.touchDown(event, x, y, count, button);
                if (Constant.LOCKON || isPass) return;
                event.getTarget().setScale(1);
                event.getTarget().toFront();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int count, int button) {
                super.touchUp(event, x, y, count, button);
                if (Constant.LOCKON || isPass) return;
                // Each wire is tested only while still visible, the left one first. A hit at
                // tolerance 80 stops the timer and plays "lv" for the left wire or "lan" for the
                // right one. Any other release sends the scissor home at its saved scale.
                if (leftline.isVisible() && Collision.isCollision(scissor, leftline, 80)) {
                    leftline.setVisible(false);
                    watchHand.clearActions();
                    ani.setVisible(true);
                    scissor.setVisible(false);
                    ani.setAnimation("lv", false);
                    Constant.LOCKON = true;
                    for (Actor subActor : allBooms)
                        subActor.setVisible(false);
                } else if (rightline.isVisible() && Collision.isCollision(scissor, rightline, 80)) {
                    rightline.setVisible(false);
                    watchHand.clearActions();
                    ani.setVisible(true);
                    scissor.setVisible(false);
                    ani.setAnimation("lan", false);
                    Constant.LOCKON = true;
                    for (Actor subActor : allBooms)
                        subActor.setVisible(false);
                } else {
                    event.getTarget().setScale(scaleScissor);
                    scissor.setPosition(scissorPos.x, scissorPos.y, Align.center);
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (Constant.LOCKON || isPass) return;
                scissor.setPosition(scissor.getX() + deltaX, scissor.getY() + deltaY);
            }
        });
    }
}
