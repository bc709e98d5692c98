/*
 * Holds the setup for levels 141 to 160, of which only 143 and 160 build gameplay. Level 143 is a
 * pairing puzzle: ClickPoker instances take two taps, and tagged cards with equal Integer user
 * objects vanish in pairs. After four pairs, clearing isLack unlocks a vertical swipe on b_5 whose
 * spine animation reveals two more cards that pass the level when paired. Level 160 is a race: the
 * player picks one of three horses, a countdown plays, then all move right forever. The first
 * horse past x 582 sets isLack, and the level passes only if that horse was the pick.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.Poker.ClickPoker;
import com.dalsadex.braincrack.Poker.SelectHorse;
import com.dalsadex.braincrack.actor.HorseActor;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.Log;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.AnimationState;

public class LevelEight extends LevelManager {

    /**
     * Picked horse in level 160 (1, 2 or 3); selectHorse sets it, and both each horse's act and
     * the countdown listener compare against it.
     */
    private int horseNum;
    /**
     * Shared lock used by both levels. In level 143 it starts true and blocks the b_5 swipe until
     * four pairs match. In level 160 it is cleared at setup and set once a horse crosses x 582;
     * after that every horse clears its actions and resets its idle animation on each frame.
     */
    boolean isLack = true;

    public LevelEight(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * This method, 142 and 144 to 159 only log and build nothing.
     */
    private void level_141() {
        Log.d(TAG, "initUi level_121");
    }

    private void level_142() {
        Log.d(TAG, "initUi level_122");
    }

    private void level_143() {
        Log.d(TAG, "initUi level_123");

        Actor actor = findActor("a_7");
        showHintAnimation(actor.getX(Align.center), actor.getY(Align.center), "animation");

        // Two large frames mark the first and second pick of the main poker; they stay hidden
        // until a card is touched.
        final Actor dakuang1 = findActor("choosebig");
        dakuang1.setVisible(false);
        final Actor dakuang2 = findActor("choosebig_0");
        dakuang2.setVisible(false);
        ClickPoker poker = new ClickPoker() {
            // Matched pairs for this poker; the eight tagged cards form four pairs, so num
            // reaching 4 means all are matched.
            int num;
            @Override
            public void touchDownOne(Actor actor) {
                dakuang1.setVisible(true);
                dakuang1.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
            }

            @Override
            public void touchDownTwo(Actor actor) {
                dakuang2.setVisible(true);
                dakuang2.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
            }

            @Override
            public void clickTwo(Actor actor) {
                Actor actor1 = getFirstActor();
                Actor actor2 = getSecondActor();
                // Picking the same card twice neither matches nor fails; only the frames are
                // hidden below.
                if(actor1 != actor2) {
                    // A card without an Integer user object counts as 0.
                    int first = actor1.getUserObject() instanceof Integer ? (Integer)actor1.getUserObject() : 0;
                    int second = actor2.getUserObject() instanceof Integer ? (Integer)actor2.getUserObject() : 0;
                    // For example, a_7 and c_3 both hold 3, so both hide and num rises; a_7 with
                    // a_8 (3 against 24) calls disPass on the second card.
                    if(first == second){
                        num ++;
                        actor1.setVisible(false);
                        actor2.setVisible(false);
                        if(num == 4){
                            isLack = false;
                        }
                    }else {
                        disPass(actor);
                    }
                }
                // Frames are hidden after every second pick, whatever the outcome.
                dakuang2.setVisible(false);
                dakuang1.setVisible(false);
            }
        };
        final Actor xiaokuang1 = findActor("choosesmall");
        xiaokuang1.setVisible(false);
        final Actor xiaokuang2 = findActor("choosesmall_0");
        xiaokuang2.setVisible(false);
        // Second poker for the two cards revealed by the cow animation; only f1 and f2 are added
        // to it, so any two distinct picks pass the level.
        ClickPoker poker1 = new ClickPoker() {
            @Override
            public void touchDownOne(Actor actor) {
                xiaokuang1.setVisible(true);
                xiaokuang1.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
            }

            @Override
            public void touchDownTwo(Actor actor) {
                xiaokuang2.setVisible(true);
                xiaokuang2.setPosition(actor.getX(Align.center), actor.getY(Align.center), Align.center);
            }

            @Override
            public void clickTwo(Actor actor) {
                Actor actor1 = getFirstActor();
                Actor actor2 = getSecondActor();
                if(actor1 != actor2) {
                    actor1.setVisible(false);
                    actor2.setVisible(false);
                    customPass(actor);
                }
                xiaokuang1.setVisible(false);
                xiaokuang2.setVisible(false);
            }
        };
        Actor actor5 = findActor("a_7");
        actor5.setUserObject(3);
        poker.addClick(actor5);

        Actor actor6 = findActor("c_3");
        actor6.setUserObject(3);
        poker.addClick(actor6);

        Actor actor7 = findActor("a_8");
        actor7.setUserObject(24);
        poker.addClick(actor7);

        Actor actor8 = findActor("b_6");
        actor8.setUserObject(24);
        poker.addClick(actor8);

        Actor actor9 = findActor("a_9");
        actor9.setUserObject(69);
        poker.addClick(actor9);

        Actor actor10 = findActor("c_1");
        actor10.setUserObject(69);
        poker.addClick(actor10);

        Actor actor11 = findActor("b_4");
        actor11.setUserObject(16);
        poker.addClick(actor11);

        Actor actor12 = findActor("c_2");
        actor12.setUserObject(16);
        poker.addClick(actor12);

        final Actor f1 = findActor("Sprite_12");
        f1.setVisible(false);
        // f1 and f2 are nudged 16 units apart in opposite directions and stay hidden until the cow
        // animation completes.
        f1.moveBy(16, 0);
        f1.setUserObject(8);
        poker1.addClick(f1);

        final Actor f2 = findActor("Sprite_13");
        f2.setVisible(false);
        f2.moveBy(-16, 0);
        f2.setUserObject(8);
        poker1.addClick(f2);


        final Actor actor15 = findActor("b_5");
        // The cow spine sits at b_5's lower-left corner and ignores touches, so touches reach b_5
        // beneath it.
        final MySpineActor cows = game.animationManager.createSpineActor(143);
        cows.setTouchable(Touchable.disabled);
        cows.setPosition(actor15.getX(), actor15.getY());
        scene.addActor(cows);
        // Existing listeners are cleared first, so only this completion handler runs: it hides the
        // cows and shows f1 and f2.
        cows.getAnimationState().clearListeners();
        cows.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                cows.setVisible(false);
                f1.setVisible(true);
                f2.setVisible(true);
            }
        });
        ClickListener cowListener = new ClickListener(){
            public float startX;
            public float startY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Touches are accepted only once isLack is false, after four pairs; returning
                // false means this listener gets no touchUp for that touch.
                if(!isLack) {
                    if (super.touchDown(event, x, y, pointer, button)) {
                        startX = x;
                        startY = y;
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // b_5 is also a main-poker card, so the touch may have shown the first frame; it
                // is hidden here.
                dakuang1.setVisible(false);
                super.touchUp(event, x, y, pointer, button);
                // Counts as a swipe when vertical travel beats horizontal: from (10,10) to
                // (12,60), |2| < |50|, so b_5 hides and the cow animation plays once.
                if(Math.abs(x-startX) < Math.abs(y - startY)){
                    event.getListenerActor().setVisible(false);
                    cows.setAnimation("animation", false);
                }
            }
        };
        // b_5's existing listeners are dropped, then it is registered with the main poker and
        // given the swipe listener as well.
        actor15.clearListeners();
        poker.addClick(actor15);
        actor15.addListener(cowListener);
    }

    private void level_144() {
        Log.d(TAG, "initUi level_124");
    }

    private void level_145() {
        Log.d(TAG, "initUi level_125");
    }

    private void level_146() {
        Log.d(TAG, "initUi level_126");
    }

    private void level_147() {
        Log.d(TAG, "initUi level_127");
    }

    private void level_148() {
        Log.d(TAG, "initUi level_128");
    }

    private void level_149() {
        Log.d(TAG, "initUi level_129");
    }

    private void level_150() {
        Log.d(TAG, "initUi level_130");
    }

    private void level_151() {
        Log.d(TAG, "initUi level_131");
    }

    private void level_152() {
        Log.d(TAG, "initUi level_132");
    }

    private void level_153() {
        Log.d(TAG, "initUi level_133");
    }

    private void level_154() {
        Log.d(TAG, "initUi level_134");
    }

    private void level_155() {
        Log.d(TAG, "initUi level_135");
    }

    private void level_156() {
        Log.d(TAG, "initUi level_136");
    }

    private void level_157() {
        Log.d(TAG, "initUi level_137");
    }

    private void level_158() {
        Log.d(TAG, "initUi level_138");
    }

    private void level_159() {
        Log.d(TAG, "initUi level_139");
    }

    /**
     * Passed to setDraggedLock on each horse touch; it stays true until the countdown finishes.
     */
    private boolean isTouchLock = true;
    private void level_160() {
        Log.d(TAG, "initUi level_160");

        // speeds of the two horses not picked, swapped at random
        int random = MathUtils.random(0, 1);
        int moveA = 175, moveB = 194;
        // For example, random 0 gives moveA 194 and moveB 175; random 1 keeps 175 and 194.
        if(random == 0){

            moveA = 194;
            moveB = 175;
        }
        final int finalMoveA = moveA;
        final int finalMoveB = moveB;
        // Clearing isLack lets each horse's act run the finish check at x 582.
        isLack = false;
        // Collects the three horses' centres for the looping hint shown at the end.
        final Array<Vector2> record = new Array<Vector2>(3);
        final MySpineGroup horse1= game.animationManager.createSpineGroup(160);
        horse1.setAnimation("animation6");
        addActor(horse1);

        final MySpineGroup horse2= game.animationManager.createSpineGroup(160);
        horse2.setAnimation("animation7");
        addActor(horse2);

        final MySpineGroup horse3= game.animationManager.createSpineGroup(160);
        horse3.setAnimation("animation8");
        addActor(horse3);

        final MySpineActor countdown= game.animationManager.createSpineActor(160);

        final HorseActor clickhorse1 = new HorseActor(horse1){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(isLack) {
                    clearActions();
                    mySpineActor.setAnimation("animation6");
                    return;
                }
                // Once one horse crosses 582, setting isLack makes later act calls on all horses
                // return early. Only the first horse across reaches customPass or
                // disPassAndReturn.
                if(getX() > 582){
                    isLack = true;
                    if(horseNum == 1){
                        customPass(this);
                    }else {
                        disPassAndReturn(this);
                    }
                }
            }
        };
        // Each horse hitbox is 150 by 150, centred at x 50; the rows are at y 837, 659 and 480 for
        // horses 1 to 3.
        clickhorse1.setSize(150, 150);
        clickhorse1.setPosition(50, 837,Align.center);
        record.add(new Vector2(clickhorse1.getX(Align.center), clickhorse1.getY(Align.center)));
        addActor(clickhorse1);

        final HorseActor clickhorse2 = new HorseActor(horse2){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(isLack) {
                    clearActions();
                    mySpineActor.setAnimation("animation7");
                    return;
                }
                if(getX() > 582){
                    isLack = true;
                    if(horseNum == 2){
                        customPass(this);
                    }else {
                        disPassAndReturn(this);
                    }
                }
            }
        };
        clickhorse2.setSize(150, 150);
        clickhorse2.setPosition(50, 659,Align.center);
        record.add(new Vector2(clickhorse2.getX(Align.center), clickhorse2.getY(Align.center)));
        addActor(clickhorse2);

        final HorseActor clickhorse3 = new HorseActor(horse3){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(isLack) {
                    clearActions();
                    mySpineActor.setAnimation("animation8");
                    return;
                }
                if(getX() > 582){
                    isLack = true;
                    if(horseNum == 3){
                        customPass(this);
                    }else {
                        disPassAndReturn(this);
                    }
                }
            }
        };
        clickhorse3.setSize(150, 150);
        clickhorse3.setPosition(50, 480,Align.center);
        record.add(new Vector2(clickhorse3.getX(Align.center), clickhorse3.getY(Align.center)));
        addActor(clickhorse3);

        // The countdown stays hidden until a horse is picked, which starts "animation5".
        countdown.setVisible(false);
        countdown.setPosition(175, 1041, Align.center);
        countdown.getAnimationState().clearListeners();
        countdown.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // Only the end of "animation5", the countdown, starts the race; other animations
                // on this actor are ignored.
                if(entry.getAnimation().getName().equals("animation5")){
                    // The picked horse always gets 155. For example, with horseNum 2 and random 1,
                    // horse 1 moves 175, horse 2 moves 155 and horse 3 moves 194 per second.
                    if(horseNum == 1){
                        addHorseAnimation(clickhorse1, 155);
                        addHorseAnimation(clickhorse2, finalMoveA);
                        addHorseAnimation(clickhorse3, finalMoveB);
                    }else if(horseNum == 2){
                        addHorseAnimation(clickhorse1, finalMoveA);
                        addHorseAnimation(clickhorse2, 155);
                        addHorseAnimation(clickhorse3, finalMoveB);
                    }else {
                        addHorseAnimation(clickhorse1, finalMoveA);
                        addHorseAnimation(clickhorse2, finalMoveB);
                        addHorseAnimation(clickhorse3, 155);
                    }
                    // From here on, touches pass false to setDraggedLock.
                    isTouchLock = false;
                    horse1.setAnimation("animation2", true);
                    horse2.setAnimation("animation3", true);
                    horse3.setAnimation("animation4", true);
                }
            }
        });
        scene.addActor(countdown);

        clickhorse1.clearListeners();
        clickhorse1.addListener(new SelectHorse(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The horse's spine group is brought to the front before the base class handles
                // the touch.
                setDraggedLock(isTouchLock);
                horse1.toFront();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // setFinish(true) runs before the base touchUp when the horse is released past x
                // 582.
                if(event.getListenerActor().getX() > 582){
                    setFinish(true);
                }
                super.touchUp(event, x, y, pointer, button);
                // After release the horse moves on at 155 per second; addHorseAnimation clears old
                // actions first, so moves never stack.
                addHorseAnimation(clickhorse1, 155);
            }

            // Records the pick and clears the other two horses' listeners so no second pick can
            // happen. Then it starts the countdown once and enlarges the picked spine to 1.2.
            @Override
            public void selectHorse() {
                horseNum = 1;
                clickhorse2.clearListeners();
                clickhorse3.clearListeners();
                countdown.setVisible(true);
                countdown.setAnimation("animation5", false);
                horse1.setScale(1.2f);
                setIsSelect(false);
            }
        });

        clickhorse2.clearListeners();
        clickhorse2.addListener(new SelectHorse(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setDraggedLock(isTouchLock);
                horse2.toFront();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(event.getListenerActor().getX() > 582){
                    setFinish(true);
                }
                super.touchUp(event, x, y, pointer, button);
                addHorseAnimation(clickhorse2, 155);
            }

            @Override
            public void selectHorse() {
                horseNum = 2;
                clickhorse1.clearListeners();
                clickhorse3.clearListeners();
                countdown.setVisible(true);
                countdown.setAnimation("animation5", false);
                horse2.setScale(1.2f);
                setIsSelect(false);
            }
        });

        clickhorse3.clearListeners();
        clickhorse3.addListener(new SelectHorse(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                setDraggedLock(isTouchLock);
                horse3.toFront();
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(event.getListenerActor().getX() > 582){
                    setFinish(true);
                }
                super.touchUp(event, x, y, pointer, button);
                addHorseAnimation(clickhorse3, 155);
            }

            @Override
            public void selectHorse() {
                horseNum = 3;
                clickhorse1.clearListeners();
                clickhorse2.clearListeners();
                countdown.setVisible(true);
                countdown.setAnimation("animation5", false);
                horse3.setScale(1.2f);
                setIsSelect(false);
            }
        });

        // Loops the hint animation over the three recorded horse centres.
        showHintAnimationLoop(record, "animation", 1.2f);
    }

    /**
     * Replaces any running action with an endless move of d units along x each second; for
     * example, d 155 covers 310 units in two seconds.
     */
    private void addHorseAnimation(Actor actor, int d) {
        actor.clearActions();
        actor.addAction(Actions.forever(Actions.moveBy(d, 0, 1)));
    }
}
