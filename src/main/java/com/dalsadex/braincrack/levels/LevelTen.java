/*
 * Sets up the puzzles for levels 181 to 200 by looking up actors by name from each level's layout,
 * setting their starting visibility, position or touchability, and attaching scene2d gesture or
 * button listeners. The listeners, and in some levels per-frame actors added to the stage, call
 * customPass or disPass (or the Tap/Drag helpers) to settle each attempt. State that must outlive
 * one callback lives either in fields of this class, such as countN, isJustPos, time or cloudNum,
 * or in final arrays captured by the anonymous listeners. Many handlers return early while
 * Constant.LOCKON is set, and some also while isPass is set.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MathUtil;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Level setup for this range; the game, screen and assets go straight to LevelManager, which
 * supplies findActor, numStyle, countN, isPass and the pass helpers used below.
 */
public class LevelTen extends LevelManager{

    public LevelTen(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * Set to true by the counter buttons of levels 181 and 189 once countN goes past 9, and back
     * to false whenever it drops to 9 or less.
     */
    private boolean isJustPos = false;
    /**
     * Latched to true once the box in level 181 has been released at least 100 away from
     * boxPosition; the ok button needs it before it can pass.
     */
    boolean isboxMove;
    Vector2 boxPosition;
    /**
     * Level 181 combines two tasks. The player must drag the box (boxBack follows it) far enough
     * from its start, and must set the counter between the two duobianxing buttons to 4. Only then
     * does the ok button pass; any other press of ok resets the counter.
     */
    private void level_181(){

        Log.d(TAG,"initUi level_121");
        final Actor box = findActor("box");
        final Actor boxBack = findActor("boxBack");
        // The start position is captured once here, so enoughDistance always measures from where
        // the box was laid out, not from where the last drag ended.
        boxPosition = new Vector2(box.getX(),box.getY());
        isboxMove = false;
        box.setTouchable(Touchable.enabled);
        box.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // Bringing the box to the front on each pan keeps it drawn above the other actors
                // while it is dragged.
                box.toFront();
                // Both actors move by the same delta so boxBack stays aligned with the box during
                // the whole drag.
                box.setPosition(box.getX() + deltaX, box.getY() + deltaY);
                boxBack.setPosition(boxBack.getX() + deltaX, boxBack.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The flag only ever goes from false to true, so dragging the box back to its
                // start after one far enough release does not clear it.
                if(!isboxMove){
                    isboxMove = enoughDistance(box,boxPosition,100f);
                }
            }
        });

        final Actor duobianxing2 = findActor("duobianxing_2");
        final Actor duobianxing2Kaobei = findActor("duobianxing_2_kaobei");

        // The label starts at the right edge of duobianxing_2. Its width, set below, is the gap up
        // to duobianxing_2_kaobei, so the number sits centred between the two buttons; for example
        // with duobianxing_2 at x 100 and width 80 and the copy at x 300, the label spans x 180 to
        // 300.
        Vector2 position = new Vector2(duobianxing2.getX() + duobianxing2.getWidth(),duobianxing2.getY());

        final Label numLabel = new Label("0",numStyle);
        addActor(numLabel);
        numLabel.setFontScale(1.18f,1.18f);
        numLabel.setSize(duobianxing2Kaobei.getX() - (duobianxing2.getX() + duobianxing2.getWidth()),duobianxing2.getHeight());
        numLabel.setPosition(position.x,position.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        String[] ss = {"duobianxing_2","duobianxing_2_kaobei"};
        for (int i = 0; i < ss.length; i++) {
            Actor button = findActor(ss[i]);
            button.setTouchable(Touchable.enabled);
            // The loop index is copied into a final local so each listener knows whether it
            // belongs to the first button (decrease) or the second (increase).
            final int curClickIndex = i;
            button.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)
                        return;
                    if(isPass)
                        return;
                    // Index 0 lowers countN but never below zero, so a press at 0 leaves it at 0;
                    // index 1 raises it with no upper limit.
                    if(curClickIndex == 0 && countN > 0){
                        countN--;
                    }else if(curClickIndex == 1){
                        countN++;
                    }

                    // isJustPos follows the threshold of 9: a value of 10 or more sets it, and
                    // dropping back to 9 or less clears it.
                    if(countN <= 9){
                        isJustPos = false;
                    }else if(!isJustPos){
                        isJustPos = true;
                    }
                    numLabel.setText(countN + "");
                }
            });
        }

        final Actor actor = findActor("ok");
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)
                    return;
                // The level passes only with exactly 4 on the counter and the box already moved; a
                // wrong answer resets the counter to 0 and refreshes the label before disPass
                // runs.
                if(countN == 4 && isboxMove){
                    customPass(actor);
                }else{
                    countN = 0;
                    numLabel.setText(countN + "");
                    disPass(actor);
                }
            }
        });

        // The clear button only resets the counter and label; it does not touch isboxMove or end
        // the attempt.
        Actor clear = findActor("clear");
        clear.setTouchable(Touchable.enabled);
        clear.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)
                    return;
                countN = 0;
                numLabel.setText(countN + "");
            }
        });
    }

    /**
     * Level 182 lets the player merge four draggable blobs Image_1 to Image_4 whose sizes start at
     * 6, 2, 1 and 3, twelve in total. Dropping one onto another moves the size into the larger,
     * hides the smaller and resizes the survivor from the width table. Tapping a blob passes only
     * when it holds all 12.
     */
    private void level_182(){
        Log.d(TAG,"initUi level_122");
        final Actor[] water = new Actor[4];
        // Twelve widths indexed by size minus one, so size 1 maps to 91 and size 12 to 351; the
        // height is always one and a half times the width.
        final float width[] = {91,120,155,180,201,231,251,271,291,311,331,351};
        // Shared by all four listeners through the captured array, so a merge done while dragging
        // one blob is seen by the others.
        final int[] size = {6,2,1,3};
        for (int i = 1; i <= 4; i++) {
            water[i - 1] = findActor("Image_" + i);
            Gdx.app.log("debug","Image_" + i);
        }
        for (int i = 0; i < 4; i++) {

            water[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            water[i].addListener(new MyActorGestureListener(){
                // Index of the blob that just grew, or -1 when no merge has happened in the
                // current pan callback.
                int num = 0;
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    // Resetting to -1 on each press allows a new merge during the coming drag.
                    num = -1;
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);

                    // The dragged blob moves with the finger before the overlap test, so the check
                    // uses its new position.
                    water[finalI].setPosition(water[finalI].getX() + deltaX, water[finalI].getY() + deltaY);
                    for (int j = 0; j < 4; j++) {
                        // The num == -1 test stops further merges once one has happened in this
                        // callback, so a single pan event merges at most one pair. The third
                        // argument to Collision.isCollision is given as 20.
                        if(j != finalI && water[j].isVisible() && Collision.isCollision(water[finalI],water[j],20) && num == -1){
                            // When sizes are equal the blob being touched absorbs the dragged one;
                            // otherwise the larger side keeps the total. For example dragging
                            // Image_3 (size 1) onto Image_2 (size 2) leaves Image_2 at 3 and hides
                            // Image_3.
                            if(size[j] >= size[finalI]){
                                size[j] += size[finalI];
                                size[finalI] = 0;
                                num = j;
                                water[finalI].setVisible(false);
                            }else{
                                size[finalI] += size[j];
                                size[j] = 0;
                                num = finalI;
                                water[j].setVisible(false);
                            }
                        }
                    }

                    if(num != -1){
                        // The survivor is resized from the table: size 3 gives width[2] = 155 and
                        // height 232.5. num is reset so the next pan callback can merge again.
                        water[num].setSize(width[size[num] -1],width[size[num] - 1] * 1.5f);
                        num = -1;
                    }
                }

                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    super.tap(event, x, y, count, button);
                    // A size of 12 can only be reached once all four blobs have been merged into
                    // the tapped one; any smaller blob counts as a wrong tap.
                    if(size[finalI] >= 12){
                        customPass(water[finalI]);
                    }else{
                        disPass(water[finalI]);
                    }
                }
            });
        }
    }


    /**
     * Level 183 lets the player pull the hand down on a stretching arm, shensuo, to reach the
     * banana. The arm is anchored at its top, grows as the hand goes down and both spring back
     * over 1.2 s on release. Releasing over the banana passes and lifts the banana with them,
     * while dragging the banana itself away from normal fails the level.
     */
    private void level_183(){
        Log.d(TAG,"initUi level_123");
        final Actor hand = findActor("hand");
        final Actor shensuo = findActor("shensuo");
        final Actor banana = findActor("banana");
        final Actor angry = findActor("angry");
        final Actor normal = findActor("normal");
        angry.setVisible(false);

        // Raising the arm, then the hand, then the banana sets their draw order, so the banana
        // ends up on top of the hand.
        shensuo.toFront();
        hand.toFront();
        banana.toFront();
        // The top origin together with the y shift in pan keeps the upper end of the arm fixed
        // while its height changes.
        shensuo.setOrigin(Align.top);
        // The start values of hand and arm are captured here and are the targets of every
        // spring-back animation below.
        final float startY = hand.getY();
        final float startX = hand.getX();
        final float shensuoH = shensuo.getHeight();
        final float shensuoW = shensuo.getWidth();
        final float shensuoY = shensuo.getY();
        final float shensuoX = shensuo.getX();
        banana.setTouchable(Touchable.enabled);
        banana.addListener(new MyActorGestureListener(){
            // Once the banana has been pulled off normal, this blocks any further movement of it
            // for the rest of the attempt.
            boolean isLock = false;
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(Constant.LOCKON)
                    return;
                if(!isLock){
                    banana.setPosition(banana.getX() + deltaX,banana.getY() + deltaY);
                    // Pulling the banana until it no longer overlaps normal (third argument 5)
                    // swaps normal for angry and reports a failure through both disPass and
                    // disPassAndReturn.
                    if(!Collision.isCollision(banana,normal,5)){
                        isLock = true;
                        angry.setVisible(true);
                        disPass(banana);
                        normal.setVisible(false);
                        disPassAndReturn(banana);
                    }
                }
            }

            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                // Tapping the banana directly is always treated as a wrong move.
                disPass(banana);
            }
        });
        hand.setTouchable(Touchable.enabled);
        hand.addListener(new MyActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                if(Constant.LOCKON)
                    return;
                // Clearing first stops a spring-back still running from an earlier release before
                // a new one is queued.
                hand.clearActions();
                shensuo.clearActions();
                    // The banana rises by the arm's extra length at release time,
                    // shensuo.getHeight() - shensuoH, over the same 1.2 s as the hand, so it
                    // appears to be carried up with it.
                    if(Collision.isCollision(hand,banana,5)){
                        customPass(banana,1.5f);
                        hand.addAction(Actions.moveTo(startX,startY,1.2f));
                        shensuo.addAction(Actions.parallel(Actions.sizeTo(shensuoW,shensuoH,1.2f),Actions.moveTo(shensuoX,shensuoY,1.2f)));
                        banana.addAction(Actions.sequence(Actions.moveBy(0,shensuo.getHeight() - shensuoH,1.2f)));
                    }else{
                        hand.addAction(Actions.moveTo(startX,startY,1.2f));
                        shensuo.addAction(Actions.parallel(Actions.sizeTo(shensuoW,shensuoH,1.2f),Actions.moveTo(shensuoX,shensuoY,1.2f)));
                    }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);

                if(Constant.LOCKON)
                    return;
                // The hand can never rise above its start (min with startY) and can never go lower
                // than 50 below the banana's top edge.
                float min = Math.min(hand.getY() + deltaY,startY);
                if(min < banana.getY() + banana.getHeight() - 50)
                    min = banana.getY() + banana.getHeight() - 50;
                hand.setPosition(startX,min);
                // The arm grows by exactly how far the hand has dropped. For example with shensuoH
                // 200, startY 900 and the hand at 700, the arm becomes 400 high and its y moves
                // down by 200, keeping its top in place.
                shensuo.setHeight(shensuoH - min + startY);
                shensuo.setY(shensuoY - shensuo.getHeight() + shensuoH);
            }
        });
    }


    /**
     * Number of clouds still in play in level 184: 3 at the start, 2 once two white clouds have
     * become the gray cloud, 1 once the black cloud forms.
     */
    int cloudNum;
    /**
     * Centre of cloud2, captured after cloud3 is lowered; the black cloud is moved so its centre
     * ends here.
     */
    float cloudsMidX;
    float cloudsMidY;
    /**
     * Level 184 hides the result images, then offers three draggable clouds, a draggable bucket
     * (Image_8) and a draggable Image_9. Merging two white clouds makes a gray cloud, and merging
     * that with the third makes a black cloud that moves to cloud2's centre, shows the rain and
     * passes. Image_9 always springs back as a wrong move, and the bucket pours when dropped on
     * the check area but also springs back as a wrong move.
     */
    private void level_184(){
        Log.d(TAG,"initUi level_124");
        final Actor grayCloud = findActor("cloudGray");
        final Actor cloudBlack = findActor("cloudBlack");
        final Actor rain = findActor("rain");
        final Actor shirun = findActor("shirun");
        final Actor kongtong = findActor("kongtong");
        final Actor kongtong2 = findActor("kongtong2");
        final Actor shuiImage = findActor("shui");
        final Actor check = findActor("check");
        kongtong.setVisible(false);
        kongtong2.setVisible(false);
        shuiImage.setVisible(false);
        grayCloud.setVisible(false);
        cloudBlack.setVisible(false);
        rain.setVisible(false);
        shirun.setVisible(false);

        final Actor image9 = findActor("Image_9");
        image9.setTouchable(Touchable.enabled);
        image9.addListener(new MyActorGestureListener(){
            // Start position and scale of Image_9, taken on touchDown so touchUp can restore both.
            float sx,sy;
            float scale;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                Actor listenerActor = event.getListenerActor();
                scale = listenerActor.getScaleX();
                // The actor is dragged at scale 1 and gets its stored scale back on release.
                listenerActor.setScale(1);
                sx = listenerActor.getX();
                sy = listenerActor.getY();
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                Actor listenerActor = event.getListenerActor();
                listenerActor.setScale(scale);
                listenerActor.setPosition(sx,sy);
                // Every release of Image_9 restores its position and counts as a wrong move,
                // wherever it was dropped.
                disPass(listenerActor);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(Constant.LOCKON)
                    return;
                Actor listenerActor = event.getListenerActor();
                listenerActor.setPosition(listenerActor.getX() + deltaX,listenerActor.getY() + deltaY);
            }
        });

        // Dropping the bucket on the check area pours the water out and leaves the bucket empty
        final Actor shuitong = findActor("Image_8");
        shuitong.setTouchable(Touchable.enabled);

        shuitong.addListener(new MyActorGestureListener(){
            float sx,sy;
            float scale;
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                Actor listenerActor = event.getListenerActor();
                scale = listenerActor.getScaleX();
                listenerActor.setScale(1);
                sx = listenerActor.getX();
                sy = listenerActor.getY();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                Actor listenerActor = event.getListenerActor();
                listenerActor.setPosition(listenerActor.getX() + deltaX,listenerActor.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The third argument to Collision.isCollision is given as 10 here. When the bucket
                // is dropped on the check area, shui fades over 1.5 s and then kongtong is swapped
                // for kongtong2.
                if(Collision.isCollision(check,shuitong,10)){
                    shuitong.setVisible(false);
                    kongtong.setVisible(true);
                    shuiImage.setVisible(true);
                    shuiImage.addAction(Actions.sequence(Actions.fadeOut(1.5f),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            kongtong.setVisible(false);
                            kongtong2.setVisible(true);
                        }
                    })));
                }
                // The bucket goes back to its start and disPass runs whether or not it was poured;
                // after a pour it is hidden, so only the kongtong images remain visible.
                shuitong.setPosition(sx,sy);
                shuitong.setScale(scale);
                disPass(shuitong);

            }
        });

        cloudNum = 3;
        final Actor[] clouds = new Actor[3];
        for (int i = 0; i < 3; i++) {
            clouds[i] = findActor("cloud" + (i + 1));
        }
        // cloud3 is lowered by 80 before cloud2's centre is read; the stored midpoint does not
        // depend on that move since only cloud2 is read.
        clouds[2].setY(clouds[2].getY() - 80);
        cloudsMidX = clouds[1].getX(Align.center);
        cloudsMidY = clouds[1].getY(Align.center);

        grayCloud.setTouchable(Touchable.enabled);
        grayCloud.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                grayCloud.setPosition(grayCloud.getX() + deltaX,grayCloud.getY() + deltaY);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // The gray cloud only reacts while exactly two clouds are in play, that is after
                // it has been created and before the black cloud forms.
                if(cloudNum == 2){
                    for (int i = 0; i < 3; i++) {
                        // Only a cloud that is still visible can merge with the gray cloud, so the
                        // two clouds hidden by the first merge are skipped.
                        if(Collision.isCollision(clouds[i],grayCloud,10) && clouds[i].isVisible()){
                            // LOCKON is set before the black cloud animation so the handlers that
                            // check it ignore input until the pass sequence ends.
                            Constant.LOCKON = true;
                            cloudNum--;
                            clouds[i].setVisible(false);
                            grayCloud.setVisible(false);
                            cloudBlack.setVisible(true);
                            kongtong.setVisible(false);
                            shuiImage.setVisible(false);
                            // The black cloud appears centred at the midpoint of the two clouds'
                            // centres: centres at (200, 800) and (400, 900) give (300, 850).
                            cloudBlack.setPosition(grayCloud.getX(Align.center)/2 + clouds[i].getX(Align.center)/2,grayCloud.getY(Align.center)/2 +  clouds[i].getY(Align.center)/2,Align.center);
                            // The sequence moves the black cloud over 0.7 s so its centre lands on
                            // cloudsMidX, cloudsMidY, then shows rain and shirun, waits 0.4 s and
                            // calls customPass.
                            cloudBlack.addAction(Actions.addAction(Actions.sequence(Actions.moveTo(cloudsMidX - cloudBlack.getWidth()/2 ,cloudsMidY - cloudBlack.getHeight()/2,0.7f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            rain.setVisible(true);
                                            shirun.setVisible(true);
                                        }
                                    }),Actions.delay(0.4f),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(cloudBlack);
                                }
                            }))));
                        }
                    }
                }

            }
        });

        for (int i = 0; i < 3; i++) {
            clouds[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            clouds[i].addListener(new MyActorGestureListener(){
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    clouds[finalI].setPosition(clouds[finalI].getX() + deltaX,clouds[finalI].getY() + deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    // With two clouds in play this listener handles the last white cloud being
                    // dropped on the gray cloud (third argument 30 here, against 10 in the gray
                    // cloud's own listener); otherwise it tries to merge two white clouds.
                    if(cloudNum == 2){
                        if(Collision.isCollision(clouds[finalI],grayCloud,30)){
                            Constant.LOCKON = true;
                            cloudNum--;
                            clouds[finalI].setVisible(false);
                            grayCloud.setVisible(false);
                            kongtong.setVisible(false);
                            shuiImage.setVisible(false);
                            cloudBlack.setVisible(true);
                            cloudBlack.setPosition(grayCloud.getX(Align.center)/2 + clouds[finalI].getX(Align.center)/2,grayCloud.getY(Align.center)/2 +  clouds[finalI].getY(Align.center)/2,Align.center);
                            cloudBlack.addAction(Actions.addAction(Actions.sequence(Actions.moveTo(cloudsMidX - cloudBlack.getWidth()/2 ,cloudsMidY - cloudBlack.getHeight()/2,0.7f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            rain.setVisible(true);
                                            shirun.setVisible(true);
                                        }
                                    }),Actions.delay(0.4f),Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    customPass(cloudBlack);
                                }
                            }))));
                        }
                    }else{
                        for (int i = 0; i < 3; i++) {
                            // Only another visible white cloud overlapping the dropped one counts.
                            // Both are hidden and the count drops from 3 to 2, which brings in the
                            // gray cloud.
                            if(i != finalI && clouds[i].isVisible() && Collision.isCollision(clouds[i],clouds[finalI],10)){
                                clouds[finalI].setVisible(false);
                                clouds[i].setVisible(false);
                                cloudNum--;
                                if(cloudNum == 2){
                                    grayCloud.setVisible(true);
                                    // The gray cloud is centred at the midpoint of the two merged
                                    // clouds' centres, the same calculation as for the black
                                    // cloud.
                                    grayCloud.setPosition(clouds[i].getX(Align.center)/2 + clouds[finalI].getX(Align.center)/2,clouds[i].getY(Align.center)/2 +  clouds[finalI].getY(Align.center)/2,Align.center);
                                }
                                // Stopping after the first match means one release merges at most
                                // one pair, even if the dropped cloud overlaps both others.
                                break;
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Whether the car door in level 185 is open; the dog is visible only while it is.
     */
    boolean isdoorOpen;
    /**
     * Seconds since the door was last closed or dragged, counted by the timer actor.
     */
    float time;
    Vector2 dogPosition;
    Vector2 doorPosition;
    /**
     * How long the door must stay closed before the timer acts: 1 s after a tap on the door, 2 s
     * after Image_1 is dropped on it.
     */
    float delay;
    /**
     * True while the door is within a Manhattan distance of 100 from its start; set on each
     * release of the door.
     */
    boolean isdoorIncar;
    /**
     * Level 185 plays out as a cycle: closing the door hides the dog, and if the door is still in
     * place when delay runs out the door reopens and the dog slides back. To pass, the player
     * closes the door and drags it at least 100 away so that the timer, instead of reopening it,
     * calls customPass. Image_0 and Image_2 dropped on the door count as wrong moves and go back
     * to their starts; Image_1 closes the door like a tap but with a longer delay.
     */
    private void level_185(){
        Log.d(TAG,"initUi level_125");
        final Actor[] noting = new Actor[3];
        final Actor door = findActor("door");
        final Actor doorOpen = findActor("doorOpen");
        final Actor doorClose = findActor("doorClose");
        final Actor dog = findActor("dog");
        delay = 1;
        isdoorIncar = true;
        for (int i = 0; i < 3; i++) {
            noting[i] = findActor("Image_" + i);
            onlyDrag(noting[i]);
            // notiongP is a field initialised where it is declared, so its three slots exist
            // before this loop fills them with each item's start position.
            notiongP[i] = new Vector2(noting[i].getX(),noting[i].getY());
            if(i != 1){
                final int finalI = i;
                noting[i].addListener(new MyActorGestureListener(){
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        if(Collision.isCollision(noting[finalI],door,20)){
                            disPass(noting[finalI]);
                            noting[finalI].setPosition(notiongP[finalI].x,notiongP[finalI].y);
                        }
                    }
                });
            }else{
                final int finalI1 = i;
                noting[i].addListener(new MyActorGestureListener(){
                    @Override
                    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                        super.touchUp(event, x, y, pointer, button);
                        // Image_1 only works while the door is open; it then closes the door with
                        // a 2 s delay, moves the dog 50 to the left for its later slide back, and
                        // disappears for good.
                        if(Collision.isCollision(noting[finalI1],door,20) && isdoorOpen){
                            delay = 2;
                            isdoorOpen = false;
                            time = 0;
                            dog.setVisible(isdoorOpen);
                            dog.setX(dogPosition.x - 50);
                            doorOpen.setVisible(isdoorOpen);
                            doorClose.setVisible(!isdoorOpen);
                            noting[finalI1].setVisible(false);
                        }
                    }
                });
            }
        }

        isdoorOpen = true;
        time = 0;
        dogPosition = new Vector2(dog.getX(),dog.getY());
        doorPosition = new Vector2(door.getX(),door.getY());
        dog.setVisible(isdoorOpen);
        doorOpen.setVisible(isdoorOpen);
        doorClose.setVisible(!isdoorOpen);
        door.setTouchable(Touchable.enabled);
        door.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int pointer, int button) {
                super.tap(event, x, y, pointer, button);
                // A tap closes an open door and resets the timer; a tap on a closed door does
                // nothing here.
                if(isdoorOpen){
                    isdoorOpen = false;
                    time = 0;
                    dog.setVisible(isdoorOpen);
                    dog.setX(dogPosition.x - 50);
                    doorOpen.setVisible(isdoorOpen);
                    doorClose.setVisible(!isdoorOpen);
                }

            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                // The door can be dragged only while closed, and every pan resets time, so the
                // timer cannot fire while the door is being moved.
                if(!isdoorOpen) {
                    door.setPosition(door.getX() + deltaX, door.getY() + deltaY);
                    time = 0;
                }
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Distance is the sum of x and y offsets: moved 60 right and 50 up gives 110,
                // which counts as out of the car.
                isdoorIncar = Math.abs(door.getX() - doorPosition.x) + Math.abs(door.getY() - doorPosition.y) < 100;
            }
        });
        // This actor is never drawn; it exists so its act method runs each frame and drives the
        // door timer.
        Actor timer = new Actor(){
            @Override
            public void act(float delta) {
                super.act(delta);
                if(isPass)
                    return;
                time += delta;
                // When the delay has passed with the door closed and still in the car, the door
                // reopens and the dog slides back over 0.4 s to its saved spot. If the door has
                // been moved out, the same timeout passes the level instead.
                if(time > delay && !isdoorOpen && isdoorIncar){
                    time = 0;
                    isdoorOpen = true;
                    dog.setVisible(isdoorOpen);
                    doorOpen.setVisible(isdoorOpen);
                    doorClose.setVisible(!isdoorOpen);
                    dog.addAction(Actions.sequence(Actions.moveTo(dogPosition.x,dogPosition.y,0.4f)));
                }else if(time > delay && !isdoorOpen){
                    customPass(door);
                }
            }
        };
        // The level title is shown in black in this level.
        findUiActor("title").setColor(Color.BLACK);
        addActor(timer);
    }
    /**
     * Start positions of the three items in level 185, used to put a wrong item back after it is
     * dropped on the door.
     */
    Vector2[] notiongP = new Vector2[3];
    /**
     * Per-animal fed state for level 191, shared by all three food listeners.
     */
    boolean[] isRight = {false,false,false};
    /**
     * Guards the one-time phone move in level 186, which the per-frame check would otherwise
     * repeat every frame.
     */
    boolean addAction;
    /**
     * Level 186 makes six pants draggable with return. A per-frame check watches Var.ORIENTATION;
     * the first time it lies between 135 and 225 inclusive, the phone moves up 150 over 1 s,
     * pants4 loses its listeners and the phone becomes the right answer through TapRight.
     */
    private void level_186(){
        Log.d(TAG,"initUi level_126");

        final Actor[] pants = new Actor[6];

        Actor phone = findActor("phone");
        for (int i = 0; i < 6; i++) {
            pants[i] = findActor("pants" + i);
            DragAndReturn(pants[i]);
        }

        addActor(new Actor(){
            @Override
            public void act(float delta) {
                // Once isPass is set the check stops, so the orientation has no effect after the
                // level ends.
                if (!isPass) {
                    if(!addAction && Var.ORIENTATION >= 135 && Var.ORIENTATION <= 225){
                        addAction = true;
                        phone.addAction(Actions.moveBy(0,150,1));
                        pants[4].clearListeners();
                        // The two coordinates handed to TapRight are the sums of the x centres and
                        // y centres of pants4 and the phone, taken at the time of the call, before
                        // the phone's 150 move has run.
                        TapRight(phone,pants[4].getX(Align.center)+phone.getX(Align.center),pants[4].getY(Align.center)+phone.getY(Align.center));
                    }
                }
            }
        });
    }
    /**
     * Runstart is set by the first drag of the carrot in level 187 and starts the Runtime clock;
     * rabbitTurnRight chooses between the right and left rabbit frames.
     */
    boolean Runstart,rabbitTurnRight;
    float carrotStartY;
    /**
     * Seconds the rabbit has been chasing since the first carrot drag; it both picks the frame and
     * decides the pass.
     */
    float Runtime;
    int rabbitType;

    /**
     * Level 187 has the rabbit chase a carrot that the player drags. Each drag restarts the
     * rabbit's 2 s move toward the carrot's new spot, and a per-frame actor swaps its right or
     * left frames every 2 s. Keeping the carrot away for more than 5 s passes, while the rabbit
     * touching it fails and returns the carrot.
     */
    private void level_187(){
        Log.d(TAG,"initUi level_127");

        final Actor carrot = findActor("carrot");
        final Actor rabbit = findActor("rabbit");
        final Actor[] rabbitRTypes = new Actor[3];
        final Actor[] rabbitLTypes = new Actor[3];
        rabbit.addAction(Actions.sequence(Actions.moveTo(carrot.getX(),carrot.getY(),2)));
        rabbitType = 0;
        for (int i = 0; i < 3; i++) {
            rabbitRTypes[i] = findActor("rabbitright_" + i);
            rabbitLTypes[i] = findActor("rabbitleft_" + i);
            rabbitRTypes[i].setVisible(false);
            rabbitLTypes[i].setVisible(false);
        }
        // Before any drag only the first right-facing frame is shown.
        rabbitRTypes[rabbitType].setVisible(true);
        Runstart = false;

        carrotStartY = carrot.getY();
        carrot.setTouchable(Touchable.enabled);
        carrot.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if(Constant.LOCKON)
                    return;
                // Runtime is reset only on the very first pan, so later drags keep adding to the
                // same clock.
                if(!Runstart)
                    Runtime = 0;
                Runstart = true;
                // The carrot's x is kept between 0 and MainGame.width, and its y between 100 below
                // its start and 300 below the top of MainGame.height.
                float min = Math.min(Math.max(carrot.getX() + deltaX,0),MainGame.width);
                float min1 = Math.min(Math.max(carrot.getY() + deltaY,carrotStartY - 100),MainGame.height - 300);
                // True when the clamped move went to a smaller x; it decides which frame set the
                // per-frame actor shows.
                rabbitTurnRight = min - carrot.getX() < 0;
                carrot.setPosition(min, min1);
                // Clearing first stops the previous 2 s chase so the rabbit heads for the newest
                // carrot position.
                rabbit.clearActions();
                if(!Constant.LOCKON){
                    rabbit.addAction(Actions.sequence(Actions.moveTo(min,min1,2)));
                }
            }
        });
        addActor(new Actor(){

            @Override
            public void act(float delta) {
                super.act(delta);
                if(Constant.LOCKON || isPass)
                    return;
                if(Runtime > 5){ // rabbit has kept running for more than five seconds
                    customPass(rabbit);
                    rabbit.clearActions();
                }
                // The third argument to Collision.isCollision is given as 30. This is tested every
                // frame, after the pass check.
                if(Collision.isCollision(rabbit,carrot,30)){
                    disPassAndReturn(carrot);
                }
                if(Runstart){
                    Runtime += delta;
                    // The cast applies to Runtime before the division, so the frame index is the
                    // whole seconds halved: Runtime 3.7 gives 3 / 2 = 1, so frames change every 2
                    // s.
                    rabbitType = (int) Runtime/2;
                    // All six frames are looked up again and hidden on every frame before the one
                    // for the current direction and index is shown.
                    for (int i = 0; i < 3; i++) {
                        rabbitRTypes[i] = findActor("rabbitright_" + i);
                        rabbitLTypes[i] = findActor("rabbitleft_" + i);
                        rabbitRTypes[i].setVisible(false);
                        rabbitLTypes[i].setVisible(false);
                    }
                    if(rabbitTurnRight){
                        rabbitRTypes[rabbitType].setVisible(true);
                    }else{
                        rabbitLTypes[rabbitType].setVisible(true);
                    }
                }
            }
        });
    }

    /**
     * Level 188 marks the right actor as the correct tap and the wrong actor as a wrong tap.
     */
    private void level_188(){
        Log.d(TAG,"initUi level_128");

        Actor actor = findActor("right");
        Actor actor1 = findActor("wrong");
        TapRight(actor);
        TapWrong(actor1);
    }

    /**
     * Start position of the teeth in level 189, used to judge whether they have been pulled out.
     */
    Vector2 teethPosition;

    /**
     * True while the teeth sit within a Manhattan distance of 50 from their start; the ok button
     * needs it false.
     */
    boolean isTeeth;
    /**
     * Level 189 reuses the counter and ok and clear buttons of level 181, but here ok passes only
     * with the counter at 0 and the teeth pulled out of the tiger. Pulling the teeth swaps tiger0
     * for tiger1.
     */
    private void level_189(){
        Log.d(TAG,"initUi level_129");
        isTeeth = true;

        Actor tiger1 = findActor("tiger1");
        Actor tiger0 = findActor("tiger0");
        tiger1.setVisible(false);
        final Actor teeth = findActor("teeth");
         teethPosition = new Vector2(teeth.getX(),teeth.getY());
        onlyDrag(teeth);
        teeth.addListener(new MyActorGestureListener(){
            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);
                // Offsets are summed: moving the teeth 30 right and 30 down gives 60, which counts
                // as pulled.
                isTeeth = Math.abs(teeth.getX() - teethPosition.x) + Math.abs(teeth.getY() - teethPosition.y) < 50;
                // The tiger images only change one way; putting the teeth back makes isTeeth true
                // again but leaves tiger1 showing.
                if(!isTeeth){
                    tiger0.setVisible(false);
                    tiger1.setVisible(true);
                }
            }
        });


        final Actor duobianxing2 = findActor("duobianxing_2");
        final Actor duobianxing2Kaobei = findActor("duobianxing_2_kaobei");

        Vector2 position = new Vector2(duobianxing2.getX() + duobianxing2.getWidth(),duobianxing2.getY());

        final Label numLabel = new Label("0",numStyle);
        addActor(numLabel);
        numLabel.setFontScale(1.18f,1.18f);
        numLabel.setSize(duobianxing2Kaobei.getX() - (duobianxing2.getX() + duobianxing2.getWidth()),duobianxing2.getHeight());
        numLabel.setPosition(position.x,position.y);
        numLabel.setAlignment(Align.center);
        numLabel.setWrap(true);

        String[] ss = {"duobianxing_2","duobianxing_2_kaobei"};
        for (int i = 0; i < ss.length; i++) {
            Actor button = findActor(ss[i]);
            button.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            button.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)
                        return;
                    if(isPass)
                        return;
                    // Same counter rules as level 181: the first button never takes countN below 0
                    // and the second has no upper limit.
                    if(curClickIndex == 0 && countN > 0){
                        countN--;
                    }else if(curClickIndex == 1){
                        countN++;
                    }

                    if(countN <= 9){
                        isJustPos = false;
                    }else if(!isJustPos){
                        isJustPos = true;
                    }
                    numLabel.setText(countN + "");
                }
            });
        }

        final Actor actor = findActor("ok");
        actor.setTouchable(Touchable.enabled);
        actor.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)
                    return;
                // Passing needs the counter left at 0 and the teeth pulled; any other press of ok
                // resets the counter and reports a wrong move.
                if(countN == 0 && !isTeeth){
                    customPass(actor);
                }else{
                    countN = 0;
                    numLabel.setText(countN + "");
                    disPass(actor);
                }
            }
        });

        Actor clear = findActor("clear");
        clear.setTouchable(Touchable.enabled);
        clear.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)
                    return;
                countN = 0;
                numLabel.setText(countN + "");
            }
        });
    }

    /**
     * Level 190 makes man and woman wrong taps through TapWrongCheckAnimation, sharing counterRef
     * and hintText. The three move actors must then be dragged one after another, each at least 80
     * from its start; once all three have been moved, man's listeners are replaced so tapping him
     * counts as right.
     */
    private void level_190(){
        Log.d(TAG,"initUi level_130");
        // Slot 0 is true from the start and slot i+1 records whether move i has been moved far
        // enough. Slot i is the drag permission of move i, so move0 can be dragged at once, move1
        // only after move0 has been moved, and move2 only after move1.
        boolean[] isMove = new boolean[4];
        final Vector2[] start = new Vector2[3];
        final Actor hintText = findActor("hinttext");
        hintText.setVisible(false);
        final Actor[] move = new Actor[3];
        isMove[0] = true;
        final Actor man = findActor("man");
        final Actor woman = findActor("woman");
        final MySpineActor animation = initCheckAniamtion();
        // One-element array so the wrong-tap helpers and the move listeners share and change the
        // same counter.
        final int[] counterRef = new int[]{0};

        TapWrongCheckAnimation(man, animation, hintText, counterRef, 3, 0);
        TapWrongCheckAnimation(woman, animation, hintText, counterRef, 3, 1);

        for (int i = 0; i < 3; i++) {
            move[i] = findActor("move" + i);
            start[i] = new Vector2(move[i].getX(),move[i].getY());
            isMove[i+1] = false;
            move[i].setTouchable(Touchable.enabled);
            final int finalI = i;
            move[i].addListener(new MyActorGestureListener(){
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(Constant.LOCKON)
                        return;
                    // Once a piece has been counted as moved, later releases of it change nothing.
                    // Until then each release sets the shared counter to 4 before the distance
                    // test.
                    if(!isMove[finalI+1]){
                        counterRef[0] = 4;
                        // Distance is the sum of x and y offsets from the start: moved 50 right
                        // and 40 up gives 90, which is more than 80 and unlocks the next piece.
                        isMove[finalI+1] = Math.abs(move[finalI].getX() - start[finalI].x) + Math.abs(move[finalI].getY() - start[finalI].y) > 80;
                        int k = 0;
                        for (int j = 1; j < 4; j++) {
                            if(isMove[j])
                                k++;
                        }
                        // All three slots 1 to 3 must be true, so k can only reach 3 once every
                        // piece has been moved.
                        if(k >= 3){
                            man.clearListeners();
                            TapRightCheckAnimation(man,animation);
                        }
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if(Constant.LOCKON)
                        return;
                    // The index is not shifted here, so a piece follows the finger only after the
                    // one before it has been moved far enough.
                    if(isMove[finalI])
                        move[finalI].setPosition(move[finalI].getX() + deltaX, move[finalI].getY() + deltaY);
                }
            });
        }
    }
    /**
     * Level 191 has three foods that are each dragged to the animal with the same index. A correct
     * drop hides both and shows that animal's smile, and the level passes once all three entries
     * in isRight are true; a drop anywhere else counts as a wrong move.
     */
    private void level_191(){
        Log.d(TAG,"initUi level_131");
        final Actor[] animals = new Actor[3];
        final Actor[] foods = new Actor[3];
        final Actor[] smile = new Actor[3];

        for (int i = 0; i < 3; i++) {
            animals[i] = findActor("animal" + i);
            foods[i] = findActor("food" + i);
            smile[i] = findActor("smile" + i);
            smile[i].setVisible(false);
            final int finalI = i;
            foods[i].addListener(new MyActorGestureListener(){
                boolean isAllRight;
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(Constant.LOCKON)
                        return;
                    // Food and animal are matched only by index, and the third argument to
                    // Collision.isCollision is given as 10.
                    if(Collision.isCollision(foods[finalI],animals[finalI],10)){
                        isRight[finalI] = true;
                        foods[finalI].setVisible(false);
                        smile[finalI].setVisible(true);
                        animals[finalI].setVisible(false);
                    }else{
                        disPass(foods[finalI]);
                    }
                    // The fed state of all three animals is checked again after every release, so
                    // the pass fires on the release that feeds the last one.
                    isAllRight = true;
                    for (int j = 0; j < 3; j++) {
                        if(!isRight[j])
                            isAllRight = false;
                    }
                    if(isAllRight)
                        customPass(animals[finalI]);
                }

            });
            // The return-drag behaviour is added after the feeding listener, so each food has both
            // listeners.
            DragAndReturn(foods[i]);
        }
    }
    /**
     * Level 192 asks the player to pull tissue1 out of the box, which reveals a second tissue,
     * xz_5. Then the box bottom (box2) and Sprite_4 must be dragged together, which makes xz_5
     * touchable, and pulling xz_5 clear of the box passes.
     */
    private void level_192(){
        Log.d(TAG,"initUi level_132");
        final Actor box = findActor("box");
        // boxBottom and box2 are looked up by the same name, so both refer to the same actor.
        final Actor boxBottom = findActor("box2");
        final Actor[] tissues = new Actor[2];
        String[] ss = {"tissue1","xz_5"};
        final Actor box2 = findActor("box2");
        final Actor Sprite_4 = findActor("Sprite_4");

        for (int i = 0; i < 2; i++) {
            tissues[i] = findActor(ss[i]);
            // Only the first tissue is made touchable here, on each pass of the loop; the second
            // gets touch only when box2 or Sprite_4 is dragged.
            tissues[0].setTouchable(Touchable.enabled);
            final int finalI1 = i;
            tissues[i].addListener(new MyActorGestureListener(){
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if(Constant.LOCKON)
                        return;
                    // Clamps the tissue's center to x 330..405 and y 710..1280.
                    float x1 = Math.max(330, Math.min(405, tissues[finalI1].getX(Align.center) + deltaX));
                    float y1 = Math.max(710, Math.min(1280, tissues[finalI1].getY(Align.center)+ deltaY));
                    tissues[finalI1].setPosition(x1,y1,Align.center);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(Constant.LOCKON)
                        return;
                    // The first tissue counts as pulled out only when it overlaps neither box nor
                    // box2. The first such release shows the second tissue and lets box2 and
                    // Sprite_4 be dragged together.
                    if(finalI1 == 0 && !tissues[1].isVisible() && !Collision.isCollision(box,tissues[finalI1],0) && !Collision.isCollision(boxBottom,tissues[finalI1],0)){
                        tissues[1].setVisible(true);
                        box2.addListener(new MyActorGestureListener(){
                            @Override
                            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                super.pan(event, x, y, deltaX, deltaY);
                                box2.setPosition(box2.getX() + deltaX,box2.getY() + deltaY);
                                Sprite_4.setPosition(Sprite_4.getX() + deltaX, Sprite_4.getY() + deltaY);
                                // Enabling touch on the second tissue while the box bottom is
                                // dragged means it cannot be pulled until the box has been moved
                                // at least once.
                                tissues[1].setTouchable(Touchable.enabled);
                            }
                        });
                        Sprite_4.setTouchable(Touchable.enabled);
                        box2.setTouchable(Touchable.enabled);
                        box2.toFront();
                        Sprite_4.toFront();
                        Sprite_4.addListener(new MyActorGestureListener(){
                            @Override
                            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                tissues[1].setTouchable(Touchable.enabled);
                                super.pan(event, x, y, deltaX, deltaY);
                                box2.setPosition(box2.getX() + deltaX,box2.getY() + deltaY);
                                Sprite_4.setPosition(Sprite_4.getX() + deltaX, Sprite_4.getY() + deltaY);
                            }
                        });
                    }
                    // The second tissue passes as soon as it is released clear of box; box2 is not
                    // tested for it.
                    if(finalI1 == 1 && !Collision.isCollision(box,tissues[finalI1],0)){
                        customPass(tissues[1]);
                    }
                }
            });
        }
        // The second tissue is hidden after the listeners are attached. Because the first-tissue
        // check needs it hidden, the box2 and Sprite_4 listeners are added only once.
        tissues[1].setVisible(false);
    }

    /**
     * Level 193 makes the five animals draggable with return and wrong taps. The real answer is
     * pinching a fixed touch area to enlarge the boat; at a scale of 1.8 or more the level passes
     * and the animals walk into the boat one per second, each swapped for its in-boat image on
     * arrival.
     */
    private void level_193(){
        Log.d(TAG,"initUi level_133");

        final Actor[] animals = new Actor[5];
        final Actor[] animalsinBoat = new Actor[5];
        final Actor boat = findActor("boat");
        final Actor touch = findActor("touchGroup");
        // touchGroup is forced to a 450 by 200 area at (142, 693) and brought to the front, so
        // pinches there reach its listener before the animals.
        touch.setSize(450,200);
        touch.setPosition(142,693);
        for (int i = 0; i < 5; i++) {
            animals[i] = findActor("animal" + i);
            animalsinBoat[i] = findActor("animal" + i  + "_0");
            animalsinBoat[i].setVisible(false);
            DragAndReturn(animals[i]);
            TapWrong(animals[i]);
        }

        boat.setOrigin(Align.center);
        touch.setOrigin(Align.center);
        touch.toFront();
        touch.setTouchable(Touchable.enabled);
        touch.addListener(new MyActorGestureListener(){
            float scale;
            float originScale;
            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                super.zoom(event, initialDistance, distance);
                if(Constant.LOCKON)
                    return;
                // The scale is the pinch ratio passed through MathUtil.BonudNum with 1.9f and 1f;
                // boat and touch area share it.
                scale = MathUtil.BonudNum(1.9f,1f,distance / initialDistance);

                boat.setScale(scale);
                touch.setScale(scale);
                if(scale >= 1.8f){
                    customPass(boat,5);
                    for (int i = 0; i < 5; i++) {
                        final int finalI = i;
                        // Animal i waits i seconds and then takes 1 s to move so its centre meets
                        // the boat's centre: animal 3 starts after 3 s and arrives after 4 s.
                        animals[i].addAction(Actions.sequence(Actions.delay(i*1),Actions.moveTo(boat.getX(Align.center) - animals[i].getWidth()/2,boat.getY(Align.center) - animals[i].getHeight()/2,1),Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                animals[finalI].setVisible(false);
                                animalsinBoat[finalI].setVisible(true);
                            }
                        })));
                    }
                }
            }
        });
    }
    /**
     * Level 194 passes the four choose actors, the hidden answer and the check area to the drag
     * helper below, with choose3 as the right one.
     */
    private void level_194(){
        Log.d(TAG,"initUi level_134");

        final Actor[] choices = new Actor[4];

        final Actor check = findActor("check");
        final Actor answer = findActor("answer");
        answer.setVisible(false);
        for (int i = 0; i < 4; i++) {
            choices[i] = findActor("choose" + i);
        }
        DragAndShowNoCheckAnimation(choices,answer,check,3);
    }
    /**
     * Lets each choice be dragged freely. A release overlapping check snaps the choice's centre
     * onto check's centre; the choice at index right then hides itself, shows answer and passes,
     * while any other choice reports a wrong move and goes back to its recorded start. A release
     * away from check leaves the choice where it was dropped.
     */
    public void DragAndShowNoCheckAnimation(final Actor[] choose, final Actor answer, final Actor check, final int right){
        final int[] chooseIndex = {0};
        // Start positions are read once when the helper is set up; a wrong choice is sent back to
        // these even after earlier drags.
        Vector2[] originPos = new Vector2[choose.length];
        for (int i = 0; i < choose.length; i++) {
            originPos[i] = new Vector2(choose[i].getX(),choose[i].getY());
        }
        for (int i = 0; i < choose.length; i++) {
            choose[i].setTouchable(Touchable.enabled);
            final int finalI = i;

            choose[i].addListener(new MyActorGestureListener(){
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if(Constant.LOCKON)
                        return;
                    choose[finalI].setPosition(choose[finalI].getX() + deltaX,choose[finalI].getY() + deltaY);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if(Constant.LOCKON)
                        return;
                    chooseIndex[0] = finalI;
                    // The third argument to Collision.isCollision is given as 50 here.
                    if(Collision.isCollision(choose[finalI],check,50)){
                        choose[finalI].setPosition(check.getX(Align.center),check.getY(Align.center),Align.center);
                        if(finalI == right){
                            answer.setVisible(true);
                            choose[finalI].setVisible(false);
                            // The pass is reported at fixed coordinates (360, 640) with
                            // Var.PASS_DELAY rather than at the dropped actor.
                            customPass(360,640,Var.PASS_DELAY);
                        }else{
                            disPass(choose[finalI]);
                            choose[finalI].setPosition(originPos[finalI].x,originPos[finalI].y);
                        }
                    }
                }
            });
        }
    }

    /**
     * Level 195 is handled by clickShadow with 2.
     */
    private void level_195(){
        Log.d(TAG,"initUi level_135");
        clickShadow(2);
    }

    /**
     * Level 196 is handled by clickShadow with 0.
     */
    private void level_196(){
        Log.d(TAG,"initUi level_136");
        clickShadow(0);
    }
    /**
     * Level 197 hides both right markers and all six show images, then gives TapAndShow the six
     * choices with indices 2 and 4 as the right ones and rightArea.
     */
    private void level_197(){

        Log.d(TAG,"initUi level_137");
        int[] is = {2,4};
        Actor[] choices = new Actor[6];
        Actor[] rights = new Actor[2];
        Actor[] shows = new Actor[6];
        Actor rightArea = findActor("rightArea");

        for (int i = 0; i < 2; i++) {
            rights[i] = findActor("right" + i);
            rights[i].setVisible(false);
        }
        for (int i = 0; i < 6; i++) {
            choices[i] = findActor("choose" + i);
            shows[i] = findActor("show" + i);
            shows[i].setVisible(false);
        }
        TapAndShow(choices,rights,is,shows,rightArea);
    }

    /**
     * Level 198 is set up like level 197, but indices 1 and 2 are the right ones.
     */
    private void level_198(){

        Log.d(TAG,"initUi level_138");
        int[] is = {1,2};
        Actor[] choices = new Actor[6];
        Actor[] rights = new Actor[2];
        Actor[] shows = new Actor[6];
        Actor rightArea = findActor("rightArea");

        for (int i = 0; i < 2; i++) {
            rights[i] = findActor("right" + i);
            rights[i].setVisible(false);
        }
        for (int i = 0; i < 6; i++) {
            choices[i] = findActor("choose" + i);
            shows[i] = findActor("show" + i);
            shows[i].setVisible(false);
        }
        TapAndShow(choices,rights,is,shows,rightArea);
    }

    /**
     * Level 199 starts the hint animation at the centre of click1 and then hands the level to
     * clickToEliminate.
     */
    private void level_199(){

        Log.d(TAG,"initUi level_139");
        Actor actor = findActor("click1");
        showHintAnimation(actor.getX(Align.center),actor.getY(Align.center),"animation");
        clickToEliminate();
    }

    /**
     * Level 200 is handled entirely by lineMatch.
     */
    private void level_200(){

        Log.d(TAG,"initUi level_180");
        lineMatch();
    }
}
