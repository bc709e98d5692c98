/*
 * Builds the play logic for twenty puzzle levels, one private level_N method each, by looking up
 * scene actors by name, moving or replacing some of them and attaching click, gesture and drag
 * listeners. A correct action ends in the inherited customPass and a wrong tap in disPass, and
 * many listeners ignore input while Constant.LOCKON is set. Drag handlers share one pattern:
 * touchDown stores the grab point, pan shifts the actor so that point stays under the finger, and
 * touchUp snaps the actor back or bounds it. The fields below hold per-level state, and the
 * inherited countN and isPass are reused by many levels as counters and guards.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.FrameAnimActor;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.actor.MyLabel;
import com.dalsadex.braincrack.actor.NinePActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.MyRandom;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.qs.ui.plist.PlistAtlas;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class LevelOne extends LevelManager{

    private Actor button;
    private Actor coin;
    /**
     * Per-piece flags for level_4: true means the zu_5_ piece with that index is shown at alpha 1;
     * level_4 fills all five with true before hiding one piece at random.
     */
    private boolean[] status = new boolean[5];

    /**
     * Digits typed on level_6's keypad, appended in order and compared with "15" when OK is
     * pressed; Erase sets it back to empty.
     */
    private String numText = "";//input value
    /**
     * Where level_7's target actor tuceng_17 starts; each drop animation is placed here, and the
     * target slides back here on success.
     */
    Vector2 startPos7 = new Vector2();
    /**
     * Weight labels of level_7, indexed like num_name and nums; labels[0] belongs to the target
     * and also shows the running total.
     */
    Label[]labels = new Label[4];

    /**
     * Weights in kg matching level_7's num_name; nums[0] is the target's weight and grows by each
     * piece dropped onto it. Example: dropping 20 and then 12.5 gives 5+20=25 and 25+12.5=37.5,
     * shown as "37.50kg".
     */
    float[]nums = new float[]{5,20,12.5f,7.26f};

    private boolean isJustPos = false;

    /**
     * Level_13 coin state: the face the running flip lands on, 1 showing name[2] and 0 showing
     * name[6], or -1 when no flip is active.
     */
    private int fristFrontStatus = -1;
    /**
     * Side picked by tapping a button while a flip is animating: 1 from Head, 0 from Tail, -1 for
     * none. The round passes only when this is set and differs from fristFrontStatus.
     */
    private int selectFrontStatus = -1;
    /**
     * Stops the same button from being tapped twice in one round; tapping one button sets its own
     * flag and clears the other's.
     */
    private boolean []isClick = new boolean[2];//0 front,1 back
    /**
     * True from the start of a flip until the failure reset clears it; while set, a button tap
     * records selectFrontStatus instead of starting another flip.
     */
    private boolean isAction = false;
    /**
     * Set by checkButton; when the flip is judged it picks which button, name[0] or name[1], is
     * handed to customPass or disPass.
     */
    private boolean curFront = false;//current front status
    /**
     * Set when a flip is judged so the 2.8 s check acts once, and cleared again 3.2 s after the
     * tap that started the flip.
     */
    private boolean isReset = false;
    /**
     * Level_14 input lock: true while the cups are being shuffled, so tap, touchDown and pan
     * return early.
     */
    private boolean isMove = true;
    /**
     * Level_17 zoom result; after a pinch it holds the clamped scale last applied to open, and
     * releasing zu_18 over close needs it to be at least 0.88.
     */
    private float scale = 0.f;
    /**
     * Level_19 step flags: isFind is set once tuoyuan_2_kaobei is released clear of tuceng_42,
     * then enable once tuceng_54 is clear as well; zu_21 can only pass while enable is true.
     */
    private boolean isFind = false;
    private boolean enable = false;
    /**
     * Step index for level_20's bulging loop, going 0, 1, 2 at 0.6 s intervals; reaching step 2
     * ends the round as a failure.
     */
    private int N = 0;

    /**
     * Level_20 tap window, opened and closed by the flage loop; bulb taps are only counted while
     * it is true.
     */
    private boolean enabled = false;
    /**
     * Set for 2 s after a failed level_20 round so bulb taps only swap the picture while the
     * screen restarts.
     */
    private boolean dealyTime = false;//不让快速点击
    /**
     * Set once Panel_1 has been released more than five times; it keeps bulging from advancing and
     * keeps the breathing loop from being installed again.
     */
    private boolean buttonClik = false;//是否按扭点击了
    /**
     * Set 0.3 s after the winning bulb tap; from then on the bulb rejects touches.
     */
    private boolean isWin = false;

    /**
     * Counts Panel_1 releases up to 5; the sixth and every later release set buttonClik instead.
     */
    private int clickedTime = 0;
    /**
     * Start positions of level_20's name[13..15], used to rebuild the breathing actors and to put
     * them back after a failed round.
     */
    private Vector2 []pos = new Vector2[3];

    public LevelOne(MainGame game, GameScreen gameScreen, Asset asset) {
        super(game, gameScreen, asset);
    }

    /**
     * Gate for addActionTwenty: while true the breathing loop can be installed once, after which
     * it is cleared until a failed round in bulging sets it again.
     */
    private boolean needFlush = true;

    /**
     * level 1
     */
    private void level_1(){
        // Level 1: name[0..3] may be shuffled over the point_0..point_3 anchors and fail when
        // clicked; click_chongzi is placed on niao and passes when clicked.
        Log.d(TAG,"initUi level_1");
        String []name = {"niao","penguin","horse","fish","click_chongzi"};
        // One BitMap of size 4 is shared by the four draws, one draw per shuffled actor.
        BitMap bitMap = new BitMap(4);
        Image right = new Image(asset.rightRegion);

        right.setVisible(false);
        addActor(right);
        for (int i = 0; i < name.length; i++) {
            Actor actor;
            if(i<4){
                actor = findActor(name[i],true);
                // Shuffling depends on SettingData's level-random flag, which setLevelRandomStatu
                // updates after the loop.
                if(SettingData.getLevelRandomStatu()){
                    int index = MyRandom.Instance().random(bitMap);

                    // Before the third actor is placed, the anchors are spread by 45 units: if it
                    // drew point_1 or point_3, point_0 and point_2 move left, otherwise point_1
                    // and point_3 move right. Actors 0 and 1 are already placed, so only actors 2
                    // and 3 land on shifted anchors.
                    if(i==2){
                        if(index==1||index==3){
                            for (int j = 0; j < 3; j+=2) {
                                Actor pos = findActor("point_"+j);
                                pos.setX(pos.getX()-45);
                            }
                        }else {
                            for (int j = 1; j < 4; j+=2) {
                                Actor pos = findActor("point_"+j);
                                pos.setX(pos.getX()+45);
                            }
                        }
                    }

                    setActorPos(actor,findActor("point_"+index));
                    // This disables the anchor with the loop index, not the drawn one, so over the
                    // four passes all four anchors become untouchable.
                    findActor("point_"+i).setTouchable(Touchable.disabled);
                }
            }else {
                actor = findActor(name[i],true);
            }

            if(i==4){
                Actor niao = findActor(name[0]);

                // Places click_chongzi 15 units right of niao's centre and 1.4 of its own height
                // below niao's top edge.
                actor.setPosition(getCentre(niao).x+15,niao.getY()+niao.getHeight()-actor.getHeight()*1.4f);
            }

            // Copied into a local that does not change so the anonymous listener can capture it.
            int curClikIndex = i;
            actor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)return;

                    // Only index 4 passes: after customPass it slides 70 units right while chongzi
                    // slides 50, and the right mark appears centred on it once the 0.5 s move has
                    // finished.
                    if(curClikIndex==4){
                        customPass(1f);
                        actor.addAction(Actions.moveBy(70,0,0.5f));
                        findActor("chongzi").addAction(Actions.moveBy(50,0,0.5f));
                        Timer.instance().scheduleTask(new Timer.Task() {
                            @Override
                            public void run() {
                                right.toFront();
                                right.setVisible(true);
                                right.setPosition(actor.getX(Align.center),actor.getY(Align.center),Align.center);
                            }
                        },0.5f);
                    }else {
                        disPass(actor);
                    }

                }
            });

        }

        SettingData.setLevelRandomStatu();
    }

    /**
     * level 2
     */
    private void level_2(){
        // Level 2: the actors named "8" to "11" get number labels 8 to 11; only the one labelled
        // 10 passes, hiding the zu_13_kaobei pieces and playing spine animation 14 in their place.
        Log.d(TAG,"initUi level_2");
        String []name = {"8","9","10","11","duobianxing_2_","title"};
        final Actor actor1 = findUiActor(name[5]);

        actor1.setY(actor1.getY()+28);

        final MySpineActor cows = game.animationManager.createSpineActor(14);
        addActor(cows);
        cows.setVisible(false);


        // Suffixes of the zu_13_kaobei actors hidden on success; the empty suffix hides
        // zu_13_kaobei itself.
        String []cowsName = {"_2","_3","_4","_6","_7","_11","_6_0","_6_1","_9","_10",""};


        for (int i = 0; i < 4; i++) {
            Actor actor = findActor(name[i],true);
            int curClikIndex = i;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)return;
                    // Index 2 is the actor named "10", the only passing choice.
                    if(curClikIndex==2){
                        customPass(actor,1f);
                        cows.setVisible(true);
                        for (int j = 0; j < cowsName.length; j++) {
                            findActor("zu_13_kaobei"+cowsName[j]).setVisible(false);
                        }
                        cows.setAnimation("animation",false);
                    }else {
                        disPass(actor);
                    }
                }
            });

            // The label is made untouchable and the actor touchable so a tap on the number is
            // handled by the actor's listener.
            Label label = getLable(0,0,actor,47.65f,""+(i+8),Align.center);
            label.setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }
    }

    /**
     * level 3
     */
    private void level_3(){
        // Level 3: the first four named actors are centred on point anchors drawn from a BitMap of
        // four, and clickPass then wires their taps.
        Log.d(TAG,"initUi level_3");
        String []name = {"zu_13","yanshu","zuanshi","mayi","tuceng_3"};

        findActor(name[4]).setScaleX(MainGame.getModScale());

        isAddScale = false;

        BitMap bitMap = new BitMap(4);
        for (int i = 0; i < 4; i++) {
            Actor pos = findActor("point_"+ MyRandom.Instance().random(bitMap));
            Vector2 vector = getCentre(pos);

            Actor actor = findActor(name[i]);
            // Centres the actor on the anchor: x is the anchor centre minus half the width, y the
            // anchor centre minus half the height.
            actor.setPosition(vector.x-actor.getWidth() / 2, vector.y-actor.getHeight() / 2);
        }

        clickPass(name,4,false);
    }

    /**
     * level 4
     */
    private void level_4(){
        // Level 4: five zu_5_ pieces, each dragged together with its zu_6_ partner, plus the actor
        // bad. One random piece starts hidden, bad is moved onto another random piece, taps toggle
        // the pieces, and the second tap on bad passes.
        Log.d(TAG,"initUi level_4");

        String []name = {"zu_5_","zu_6_","bad"};
        Arrays.fill(status,true);

        BitMap bitMap = new BitMap(5);
        // Two separate draws: index picks the piece that starts hidden, index2 the piece whose
        // position bad takes.
        int index = MyRandom.Instance().random(bitMap);
        int index2 = MyRandom.Instance().random(bitMap);

        for (int i = 0; i < 6; i++) {
            // Index 5 is bad; indexes 0 to 4 are the zu_5_ pieces.
            Actor actor = i==5?findActor(name[2]):findActor(name[0]+i);

            if(i==index){
                status[index] = false;
                findActor(name[0]+index).getColor().a = 0;
            }

            if(i==index2){
                findActor(name[2]).setPosition(actor.getX(),actor.getY());
            }

            // Grab point in actor-local coordinates, shared by this actor's touchDown and pan.
            var pos = new Vector2();

            actor.setTouchable(Touchable.enabled);
            int curIndexClick = i;

            actor.addListener(new MyActorGestureListener(){
                float posX,posY;
                boolean badClicked = false;
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    // The first tap on bad only sets badClicked; the second and later taps pass.
                    if(curIndexClick==5){
                        if(badClicked){
                            customPass(actor);
                        }
                        badClicked = true;
                    }else {
                        // Toggles the piece between invisible and visible and keeps status in step
                        // with its alpha.
                        if(status[curIndexClick]){
                            actor.getColor().a = 0;
                            status[curIndexClick] = false;
                        }else {
                            actor.getColor().a = 1;
                            status[curIndexClick] = true;
                        }
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG,"curIndexClick: "+curIndexClick);
                    checkBount = false;
                    pos.set(x,y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                    overBorderAdjust(findActor(name[1]+curIndexClick));
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if(curIndexClick==5)return;
                    // Keeps the grab point under the finger: grabbed at local (30, 20) with the
                    // finger now at local (45, 20), the actor moves 15 units right. The zu_6_
                    // partner gets the same position.
                    posX = x-pos.x+actor.getX();
                    posY = y-pos.y+actor.getY();
                    actor.setPosition(posX,posY);
                    findActor(name[1]+curIndexClick).setPosition(posX,posY);
                    checkBounts(actor);
                }
            });
        }
    }

    /**
     * level 5
     */
    private void level_5(){
        // Level 5: four draggable images; tapping any of them fails, and dragging zu_13_1 until
        // checkBounts accepts its position passes. Once isPass is set, pan moves nothing.
        Log.d(TAG,"initUi level_5");
        String []name = {"zu_16_2","zu_17_3","zu_5_4","zu_13_1"};
        isPass = false;
        for (int i = 0; i < name.length; i++) {
            MyImage actor = new MyImage(1.4f,1.4f).convertType(findActor(name[i]),scene);

            actor.setTouchable(Touchable.enabled);
            var pos = new Vector2();
            int curClikIndex = i;
            actor.addListener(new MyActorGestureListener(){
                float posX,posY;
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    Vector2 v = getCentre(actor);
                    disPass(v.x,v.y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    checkBount = false;
                    pos.set(x,y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if(curClikIndex!=3){
                        overBorderAdjust(actor);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if(!isPass){
                        posX = x-pos.x+actor.getX();
                        posY = y-pos.y+actor.getY();
                        actor.setPosition(posX,posY);

                        // Only zu_13_1 is tested this way; its limits are built from the screen
                        // height minus the bgBar height and half the actor size, scaled by
                        // Var.SCENE_SCALE, and from the screen width. The others get the plain
                        // checkBounts.
                        if(curClikIndex==3&&checkBounts(new Vector2(posX,posY),
                                (MainGame.height- findUiActor("bgBar").getHeight()-actor.getWidth()/2+ Var.ADJUST_DISTANCE)*Var.SCENE_SCALE,
                                -actor.getHeight()/2+ Var.ADJUST_DISTANCE-10,
                                -actor.getWidth()/2/Var.SCENE_SCALE,
                                MainGame.width-actor.getWidth()/2)){
                            isPass = true;
                            // The pass effect is drawn 120 units right of and 180 units above the
                            // actor's corner.
                            customPass(posX+120,posY+180,Var.PASS_DELAY);
                        }else {
                            checkBounts(actor);
                        }

                    }
                }
            });
        }
    }

    /**
     * level 6
     */
    private void level_6(){
        // Level 6: a keypad of digits 0 to 9, Erase and OK writes into the field juxing_4; OK with
        // "15" passes and plays spine animation 17. xingzhuang_2 is a separate shape that can be
        // dragged.
        Log.d(TAG,"initUi level_6");
        String []name = {"0","1","2","3","4","5","6","7","8","9","Erase","OK","juxing_4"};
        //显示title
        Actor actor1 = findUiActor("title");
        actor1.setY(actor1.getY()+28);


        MySpineActor ani = game.animationManager.createSpineActor(17);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(findActor(name[0]).getX(),findActor(name[0]).getY()-10);

        // Local array that shadows the field; it holds a label for every name except juxing_4,
        // which is why the hide loop skips the last index.
        Label []labels = new Label[name.length-1];
        for (int i = 0; i < name.length-1; i++) {
            Actor actor = findActor(name[i]);

            // Erase and OK, indexes 10 and 11, get the smaller 37.3 font size.
            Label label = getLable(0,0,actor,(i==10||i==11)?37.3f:44.874f,name[i],Align.center);
            labels[i] = label;

            label.setTouchable(Touchable.disabled);
            actor.setTouchable(Touchable.enabled);
        }

        final Actor square = findActor("xingzhuang_2",true);
        // Removing and re-adding puts the shape last among the children, so it is drawn above the
        // keypad.
        square.remove();
        addActor(square);
        square.addListener(new ClickListener(){
            Vector2 pos = new Vector2();
            float posX,posY;

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(Constant.LOCKON)return false;
                checkBount = false;
                square.toFront();
                pos.set(x,y);
                return true;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if(Constant.LOCKON)return;
                posX = x-pos.x+square.getX();
                posY = y-pos.y+square.getY();
                square.setPosition(posX,posY);
                square.toFront();
                checkBounts(square);
                super.touchDragged(event, x, y, pointer);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Constant.LOCKON)return;
                overBorderAdjust(square);
                super.touchUp(event, x, y, pointer, button);
            }
        });
        Actor actor = findActor(name[name.length-1]);
        setCursor(actor,true);
        actor.setY(actor.getY()-6);

        //small label
        Label curNum = new Label("",numStyle);
        // The typed digits are drawn at 0.6 scale at the field's left edge, raised by a third of
        // the label's preferred height minus 5.
        Vector2 vector = new Vector2(actor.getX(),actor.getY()+curNum.getPrefHeight()/3-5);
        curNum.setFontScale(0.6f,0.6f);
        curNum.setPosition(vector.x,vector.y);
        curNum.setName("curNum");
        addActor(curNum);

        Vector2 v = new Vector2(actor.getX(),actor.getY());
        for (int i = 0; i < name.length; i++) {
            Actor actor_number = findActor(name[i]);
            actor_number.setTouchable(Touchable.enabled);
            int curClikIndex = i;
            actor_number.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)return;
                    Actor word;
                    // Digit keys keep at most 12 digits, and the cursor moves 0.48 of its width
                    // per digit, so after two digits it sits at v.x + 0.96 × width.
                    if(curClikIndex<10){
                        word = findActor(curClikIndex+"");
                        if(countN<12){
                            numText += curClikIndex;
                            countN++;
                            actor.setPosition(v.x+actor.getWidth()*0.48f*countN,actor.getY());
                        }
                        curNum.setText(numText);

                    }else if(curClikIndex==10){ //Erase
                        word = findActor("Erase");
                        numText = "";
                        countN = 0;
                        curNum.setText("");
                        actor.setPosition(v.x,v.y);

                    }else { //OK
                        word = findActor("OK");

                        // Only exactly "15" passes; a wrong answer leaves the typed digits in
                        // place.
                        if(numText.equals("15")){
                            customPass(actor_number,1.5f);
                            for (int j = 0; j < name.length; j++) {
                                findActor(name[j]).setVisible(false);
                                if(j!=name.length-1){
                                    labels[j].setVisible(false);
                                }
                            }
                            final Actor w1 = findActor("yuanjiaojuxing_5");
                            w1.setVisible(false);


                            ani.setVisible(true);
                            ani.setAnimation("animation",false);
                        }else {
                            disPass(actor_number);
                        }
                    }

                    word.setTouchable(Touchable.enabled);
                }
            });
        }
    }

    /**
     * level 7
     */
    private void level_7(){
        // Level 7: four weights, optionally shuffled over point_ anchors, each labelled with its
        // kg value. Dropping a weight onto tuceng_17 absorbs it and adds its value to the total
        // label; after three drops a tap on tuceng_17 passes.
        Log.d(TAG,"initUi level_7");
        String []name = {"tuceng_17","tuceng_10","tuceng_19","tuceng_12","point_"};
        String []num_name = {"5kg","20kg","12.5kg","7.26kg"};
        Actor actor1 = findActor(name[0]);
        actor1.setTouchable(Touchable.enabled);
        BitMap bitMap = new BitMap(4);

        // Same actor as actor1; its start is saved before the shuffle below may move it.
        Actor mengdie = findActor(name[0]);
        startPos7.set(mengdie.getX(),mengdie.getY());

        for (int i = 0; i < name.length-1; i++) {
            Actor actor = findActor(name[i],true);
            if(SettingData.getLevelRandomStatu()){
                Actor pos = findActor(name[4]+MyRandom.Instance().random(bitMap));
                Vector2 vector = getCentre(pos);

                actor.setPosition(vector.x-actor.getWidth() / 2,vector.y-actor.getHeight() / 2);
            }

            Label label = FontManage.Instance().getLabel(0,0,num_name[i]);
            labels[i] = label;
            label.setTouchable(Touchable.disabled);
            addActor(label);
            label.setAlignment(Align.center);
            // Centres each label horizontally on its weight, half its own height above the
            // weight's top edge.
            label.setPosition(actor.getX(Align.center),actor.getY()+actor.getHeight()+label.getHeight()/2,Align.center);

            // countN counts absorbed weights and starts from 0 here.
            countN = 0;
            actor.toFront();
            addListener_7(actor1,actor,i);
        }
        SettingData.setLevelRandomStatu();
    }

    /**
     * 监听方法
     * @param mengdie
     * @param actor
     * @param index
     */
    public void addListener_7(Actor mengdie,Actor actor,int index){
        // Adds drag, drop and tap handling for one weight; index is its position in num_name, nums
        // and labels, and index 0 is the target itself. Each call makes its own hidden spine 18 at
        // startPos7, and only the one made for index 0 is shown on success.
        final Vector2 pos = new Vector2();
        final Vector2 repos = new Vector2();

        final MySpineActor ani = game.animationManager.createSpineActor(18);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(startPos7.x,startPos7.y);

        actor.addListener(new MyActorGestureListener() {
            float posX,posY;
            @Override
            public void touchDown(InputEvent event, float localX, float localY, int pointer, int button) {
                if(Constant.LOCKON)return;
                checkBount = false;
                // repos remembers where the drag began so a missed drop can put the weight back.
                repos.set(actor.getX(),actor.getY());
                pos.set(localX,localY);
                isPass = false;
            }

            @Override
            public void touchUp(InputEvent event, float localX, float localY, int pointer, int button) {
                if(Constant.LOCKON)return;
                // Drop test: checkRectangle gets the target's lower-left and upper-right corners
                // and those of the weight at its last pan position.
                if(checkRectangle(new Vector2(mengdie.getX(),mengdie.getY()),new Vector2(mengdie.getX()+mengdie.getWidth(),mengdie.getY()+mengdie.getHeight()),
                        new Vector2(posX,posY),new Vector2(posX+actor.getWidth(),posY+actor.getHeight()))){
                    actor.setVisible(false);
                    countN++;
                    labels[index].setVisible(false);

                    nums[0] += nums[index];
                    // Formats the total with two decimals; with all three drops, 5 + 20 + 12.5 +
                    // 7.26 prints as 44.76.
                    DecimalFormat df = new DecimalFormat(".00");//设置保留位数
                    String num = df.format(nums[0]);
                    labels[0].setText(num+"kg");
                    addScaleAction(mengdie);

                }else {
                    actor.setPosition(repos.x,repos.y);
                }
                overBorderAdjust(actor);
            }
            @Override
            public void pan(InputEvent event, float localX, float localY, float deltaX, float deltaY) {
                if(Constant.LOCKON)return;
                posX = localX-pos.x+actor.getX();
                posY = localY-pos.y+actor.getY();
                actor.setPosition(posX,posY);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if(Constant.LOCKON)return;

                // countN == 3 means the other three weights are absorbed, and only a tap on the
                // target itself counts.
                if(countN==3&&index==0){
                    customPass(mengdie,1.7f);
                    for (int i = 0; i < labels.length; i++) {
                        labels[i].setVisible(false);
                    }

                    // The target slides back over 0.5 s and fades; the animation appears after the
                    // same 0.5 s.
                    mengdie.addAction(Actions.sequence(Actions.moveTo(startPos7.x,startPos7.y,0.5f),Actions.fadeOut(0.01f)));

                    Timer.instance().scheduleTask(new Timer.Task() {
                        @Override
                        public void run() {
                            ani.setVisible(true);
                            ani.setAnimation("animation",false);
                        }
                    },0.5f);
                    countN = 0;
                }else {
                    disPass(actor);
                }
            }
        });
    }

    /**
     * level 8
     */
    private void level_8(){
        // Level 8: a counter label between duobianxing_2 and duobianxing_2_kaobei is stepped down
        // or up by those two actors, zeroed by clear, and ok passes when it reads 12. Panel_1 can
        // be dragged and carries wenhao along.
        Log.d(TAG,"initUi level_8");
        String []name = {"wenhao","duobianxing_2","duobianxing_2_kaobei","clear","ok","Panel_1"};
        Actor wenhao = findActor(name[0]);
        wenhao.setTouchable(Touchable.enabled);
        wenhao.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if(Constant.LOCKON)return;
                disPass(wenhao.getX()+x,wenhao.getY()+y);
            }
        });
        Actor btn = findActor(name[name.length-1]);
        btn.setTouchable(Touchable.enabled);
        btn.toFront();
        btn.addListener(new MyActorGestureListener() {
            Vector2 v1 = new Vector2();
            Vector2 v2 = new Vector2();
            Vector2 p1 = new Vector2();
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(Constant.LOCKON)return;
                checkBount = false;
                v1.set(x,y);
                // The touch point is converted to parent coordinates so the drag delta is not
                // disturbed by the button's own movement.
                btn.localToParentCoordinates(v1);
            }

            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if(Constant.LOCKON)return;
                disPass(btn.getX()+x,btn.getY()+y);
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                if(Constant.LOCKON)return;
                v2.set(x,y);
                btn.localToParentCoordinates(v2);
                // Moves by the change since the last pan event and then advances v1, so the
                // movement builds up step by step.
                btn.setPosition(btn.getX()+v2.x-v1.x,btn.getY()+v2.y-v1.y);
                wenhao.setPosition(wenhao.getX()+v2.x-v1.x,wenhao.getY()+v2.y-v1.y);
                v1.set(v2);
                checkBounts(btn);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(Constant.LOCKON)return;
                overBorderAdjust(btn);
                p1 = getCentre(btn);

                // Re-anchors wenhao from the button's centre after the release adjustment, shifted
                // by half of each actor's size and 6 units down.
                wenhao.setPosition(p1.x-wenhao.getWidth()/2-btn.getWidth()/2,p1.y-wenhao.getHeight()/2-btn.getHeight()/2-6);
                btn.toFront();
            }
        });

        Label label = new Label("0",numStyle);
        label.setFontScale(0.7f,0.7f);
        addActor(label);

        Actor heisex = findActor(name[1]);
        Actor lansex = findActor(name[2]);
        Vector2 vector = new Vector2(heisex.getX()+heisex.getWidth(),heisex.getY());
        label.setFontScale(1.18f,1.18f);
        // The label fills the gap between the two actors: its width is duobianxing_2_kaobei's x
        // minus the right edge of duobianxing_2.
        label.setSize(lansex.getX()-(heisex.getX()+heisex.getWidth()),heisex.getHeight());
        label.setPosition(vector.x,vector.y);
        label.setAlignment(Align.center);
        label.setWrap(true);

        for (int i = 1; i < name.length-1; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curClickIndex = i;
            actor.addListener(new ButtonListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)return;
                    // Index 1 decrements but not below 0, index 2 increments, index 3 resets and
                    // index 4 checks. Starting from 0, twelve taps on index 2 then ok passes; a
                    // thirteenth tap would make ok fail.
                    if(curClickIndex==1&&countN>0){
                        countN--;
                    }else if(curClickIndex==2){
                        countN++;
                    }else if(curClickIndex==3){
                        countN = 0;
                    }else if(curClickIndex==4){
                        if(countN==12){
                            customPass(actor,1f);
                            findActor(name[0]).addAction(Actions.fadeOut(0.7f));
                        }else {
                            disPass(actor);
                        }
                    }

                    if(countN<=9){
                        isJustPos = false;
                    }else {
                        if(!isJustPos){
                            isJustPos = true;
                        }
                    }

                    label.setText(countN+"");
                }
            });
        }
    }


    /**
     * level 9
     */
    private void level_9(){
        // Level 9: five visible tap targets and five hidden marks; tapping any target passes, and
        // tapping the k-th target (0-based) first shows the first k+1 marks.
        Log.d(TAG,"initUi level_9");

        String []name = {"duobianxing_1_kaobei_1_5","duobianxing_1_kaobei_1_6","duobianxing_1_kaobei_1_7","duobianxing_1_kaobei_1_8","duobianxing_1_kaobei_1_9",
                "duobianxing_1_kaobei_1","duobianxing_1_kaobei_1_1","duobianxing_1_kaobei_1_2","duobianxing_1_kaobei_1_3","duobianxing_1_kaobei_1_4"};

        for (int i = 0; i < name.length; i++) {
            Actor actor = scene.findActor(name[i]);
            if(i>4)actor.setVisible(false);
            int curClikIndex = i;
            addClickListener(actor, new Runnable() {
                @Override
                public void run() {
                    // Hides all five marks, name[5] to name[9], before showing the new count.
                    for (int i = 1; i < 6; i++) {
                        findActor(name[i+4]).setVisible(false);
                    }
                    Log.d(TAG,"curClikIndex: "+curClikIndex);
                    // Shows name[5] up to name[curClikIndex+5]; tapping index 2 shows name[5],
                    // name[6] and name[7].
                    for (int i = curClikIndex+1; i >0; i--) {
                        findActor(name[i+4]).setVisible(true);
                    }

                    customPass(actor);
                }
            });
        }
    }

    /**
     * level 10
     */
    private void level_10(){
        // Level 10: the pieces "1", "2", "2_1" and "4" can be dragged and snap back on release,
        // while jiahao and denghao only react to taps. Dragging "1" until checkBounts accepts it
        // passes.
        Log.d(TAG,"initUi level_10");
        String []name = {"1","2","2_1","4","jiahao","denghao"};

        final MySpineActor ani = game.animationManager.createSpineActor(19);
        addActor(ani);
        ani.setVisible(false);
        ani.setPosition(findActor(name[2]).getX(),findActor(name[2]).getY());

        isPass = false;
        for (int i = 0; i < name.length; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            var pos = new Vector2();
            int curClikIndex = i;
            actor.addListener(new MyActorGestureListener(){
                float posX, posY;
                Vector2 originPos = new Vector2();
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if(Constant.LOCKON)return;
                    disPass(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getHeight()/2);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Indexes 4 and 5 are not draggable.
                    if(curClikIndex>3)return;
                    posX = x-pos.x+actor.getX();
                    posY = y-pos.y+actor.getY();
                    actor.setPosition(posX,posY);
                    if(!isPass&&curClikIndex==0){
                        // The limits handed to checkBounts are 100 units above and below the
                        // animation's y, then minus half the height and the screen width minus
                        // half the width.
                        if(checkBounts(new Vector2(posX,posY),ani.getY()+100,ani.getY()-100,-actor.getHeight()/2,MainGame.width-actor.getWidth()/2)){
                            isPass = true;
                            Actor beijing = findActor("beijing");
                            // A bare actor 40 units below beijing's centre, used only as the
                            // position for customPass.
                            Actor dustne = new Actor();
                            dustne.setPosition(getCentre(beijing).x,getCentre(beijing).y-40,Align.center);
                            customPass(dustne,1f);
                            for (int i1 = 0; i1 < name.length; i1++) {
                                findActor(name[i1]).setVisible(false);
                            }

                            ani.setVisible(true);
                            ani.setAnimation("animation",false,0);
                        }
                    }
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(Constant.LOCKON)return;
                    originPos.set(actor.getX(),actor.getY());
                    pos.set(x,y);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if(Constant.LOCKON)return;
                    // After a pass the piece stays; otherwise it returns to where the touch began.
                    if(!isPass){
                        actor.setPosition(originPos.x,originPos.y);
                    }
                }
            });
        }


    }

    /**
     * level 11
     */
    private void level_11(){
        // Level 11: tapping the box or the enter__ hint opens the platform input method; ok passes
        // when the entered text is H or h, then hides the sixteen letter actors and plays spine
        // 20.
        Log.d(TAG,"initUi level_11");
        final String []name = {"yuanjiaojuxing_2","enter__","ok"};
        final MySpineActor ani = game.animationManager.createSpineActor(20);
        addActor(ani);
        ani.setVisible(false);

        final String []words = {"a","e","i","m","b","d","f","h","c","g","_","o","D_1","F_1","H_1","j"};
        ani.setPosition(findActor("D_1").getX()-15,findActor("D_1").getY());
        //键盘
        for (int i = 0; i < name.length-1; i++) {
            final Actor actor = scene.findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(Constant.LOCKON)return;
                    //open keybroad
                    PlatformManager.instance.inputMethod(1);
                    findActor(name[1]).setVisible(false);
                    getInputText(findActor(name[0]),Align.center);
                }
            });
        }

        final Actor ok = scene.findActor(name[2]);
        ok.setTouchable(Touchable.enabled);
        ok.addListener(new ButtonListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                if(Constant.LOCKON)return;
                //check str
                if(!Constant.INPUT_TEXT.isEmpty()&&Constant.INPUT_TEXT.equals("H")||Constant.INPUT_TEXT.equals("h")){
                    customPass(ok,1.8f);
                    for (int j = 0; j < 16; j++) {
                        findActor(words[j]).setVisible(false);
                    }
                    ani.setVisible(true);
                    ani.setAnimation("animation",false);
                }else {
                    // A wrong answer clears the stored text and refreshes the box before disPass.
                    Constant.INPUT_TEXT = "";
                    setInputText();
                    disPass(ok);
                }
            }
        });

    }

    /**
     * level 12
     */
    private void level_12(){
        // Level 12: six tappable actors; each tap drops the next num_ marker onto the tapped
        // actor's slot, and tapping name indexes 3, 4, 5, 1, 2 in that order passes on the fifth
        // tap. A sixth tap counts as a miss and resets after 1 s.
        Log.d(TAG,"initUi level_12");
        String []name = {"xiong","8","9","xiaoniao","zu_13","3","num_1","num_2","num_3","num_4","num_5","num_6"};
        Actor title = findUiActor("title");
        title.setWidth(title.getWidth()-200);
        // Narrows the title by 200 and centres it on x = 360.
        title.setX(360-title.getWidth()/2);

        countN = 0;
        int []index = {3,4,5,1,2};//index of az
        int []index1 = new int[6];
        Arrays.fill(index1,-1);
        // vector2s[i] is the start position of num_(i+1), the slot a marker takes when actor i is
        // tapped.
        Vector2 []vector2s = new Vector2[6];
        for (int i = 0; i < 6; i++) {
            Actor actor1 = findActor(name[i+6]);
            vector2s[i] = new Vector2(actor1.getX(),actor1.getY());
        }

        for (int i = 0; i < name.length; i++) {
            if(i<6){
                MyImage actor;
                if(i==1||i==2||i==5){
                    actor = new MyImage(2f,2f).convertType(findActor(name[i]),scene);
                }else {
                    actor = new MyImage().convertType(findActor(name[i]),scene);
                }

                actor.setTouchable(Touchable.enabled);
                int finalIndex = i;
                actor.addListener(new ClickListener(){
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        if(Constant.CHANGE_LAYER)return;
                        if(isPass)return;
                        // The n-th tap shows marker num_n at the slot saved for the tapped actor,
                        // so the markers show the tap order. index1 keeps the tapped indexes.
                        Actor w = findActor(name[countN+6]);
                        w.setPosition(0,0);
                        w.setPosition(vector2s[finalIndex].x,vector2s[finalIndex].y);
                        w.setVisible(true);
                        index1[countN] = finalIndex;
                        countN++;
                        int size = 0;
                        // From the fifth tap on, size counts how many leading taps match index;
                        // size 5 means the order was xiaoniao, zu_13, "3", "8", "9".
                        if(countN>=5){
                            for (int j = 0; j < index.length; j++) {
                                if(index[j]!=index1[j])break;
                                size++;
                            }

                            // The sixth tap clears the record, disables the tapped actor and
                            // fails; 1 s later every marker is hidden and that actor is enabled
                            // again.
                            if(countN==6){
                                countN = 0;
                                Arrays.fill(index1,-1);
                                actor.setTouchable(Touchable.disabled);
                                disPass(actor.getX()+x,actor.getY()+y);
                                timer.clearActions();
                                timer.addAction(Actions.delay(1, Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 6; i < name.length; i++) {
                                            findActor(name[i]).setVisible(false);
                                        }
                                        actor.setTouchable(Touchable.enabled);
                                    }
                                })));
                            }
                        }
                        if(size==5){
                            customPass(actor);
                        }
                    }
                });
            }else {
                findActor(name[i]).setVisible(false);
            }

        }

    }


    /**
     * level 13
     */
    private void level_13(){
        // Level 13: a coin flip with Head and Tail buttons. The first button tapped starts an
        // eight-frame flip that lands on that button's face; tapping the other button before the
        // result is judged passes, otherwise the round fails and resets.
        Log.d(TAG,"initUi level_13");
        String []name = {"yuanjiaojuxing_4","yuanjiaojuxing_4_kaobei","zu_14_kaobei","zu_14_kaobei_4","yuanjiaojuxing_5",
                "zu_14_kaobei_2","zu_14","zu_14_kaobei_3","yuanjiaojuxing_5_0","zu_14_kaobei_5"};


        fristFrontStatus = -1;
        Actor actor1 = findActor(name[4]);
        // Every coin face starts hidden except zu_14 (name[6]), the face shown after a flip
        // started from Tail.
        for (int i = 2; i < name.length; i++) {
            findActor(name[i]).setVisible(false);
        }
        findActor(name[6]).setVisible(true);

        final Sprite[] sprites = new Sprite[8];//8 display cards
        PlistAtlas atlas = asset.assetManager.get("atlas/ui/csi/levels/level_1_20/level_13.plist");

        // Each frame is centred horizontally on yuanjiaojuxing_5 at its y, using the matching
        // scene actor's width, and that actor is moved to the same spot so the final face lines up
        // with the animation.
        for (int i = 0; i < sprites.length; i++) {
            Actor actor = findActor(name[i+2]);
            System.out.println("name: "+actor.getName());
            sprites[i] = new Sprite(atlas.findRegion("ui/image/levels/level_1_20/level_13/"+name[i+2]+".webp"));
            sprites[i].setPosition(getCentre(actor1).x-actor.getWidth()/2,actor1.getY());

            actor.setPosition(sprites[i].getX(),sprites[i].getY());
        }

        Constant.PLAY_ANIMATION = true;
        FrameAnimActor coinAni = new FrameAnimActor(sprites);//coin cards ani
        coinAni.setVisible(true);
        coinAni.setActEnable(false);
        addActor(coinAni,"coinAni");

        MyImage dealy1 = new MyImage();
        addActor(dealy1);
        MyImage dealy2 = new MyImage();
        addActor(dealy2);

        Arrays.fill(isClick,false);
        isPass = false;

        final Actor front = findActor(name[0]);
        front.setTouchable(Touchable.enabled);
        MyLabel frontLabel = new MyLabel("Head",numStyle);
        frontLabel.setTouchable(Touchable.disabled);
        frontLabel.setText("Head");
        frontLabel.setScale(0.60f);

        frontLabel.setPosition(getCentre(front).x-frontLabel.getPrefWidth()/2,getCentre(front).y-0.74f*frontLabel.getPrefHeight());
        addActor(frontLabel,"frontLabel");


        final Actor back = findActor(name[1]);
        back.setTouchable(Touchable.enabled);
        MyLabel backLabel = new MyLabel("Tail",numStyle);
        backLabel.setTouchable(Touchable.disabled);
        backLabel.setText("Tail");
        backLabel.setScale(0.60f);
        backLabel.setPosition(getCentre(back).x-backLabel.getPrefWidth()/2,getCentre(back).y-0.74f*backLabel.getPrefHeight());
        addActor(backLabel,"backLabel");


        front.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                // Ignored if Head was the last button tapped in this round or the level has
                // passed.
                if(isClick[0]||isPass)return;

                checkButton(back,front,false);
                //开始点击
                isClick[0] = true;
                isClick[1] = false;

                // During a flip this tap is the answer; otherwise it starts a new flip that will
                // end showing name[2].
                if(isAction){
                    selectFrontStatus = 1;
                }else {
                    coinAni.setActEnable(true);//playing animation,needed set false
                    findActor(name[2]).setVisible(false);
                    findActor(name[6]).setVisible(false);
                    addCoinAction(coinAni,name,back,front,1);
                    dealy1.clearActions();
                    // 3.2 s after the start isReset is cleared so the next flip can be judged; the
                    // judgment itself runs at 2.8 s.
                    dealy1.addAction(Actions.delay(3.2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            isReset = false;
                        }
                    })));
                }
            }
        });

        back.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                if(isClick[1]||isPass)return;
                checkButton(back,front,true);
                //#end click
                isClick[0] = false;
                isClick[1] = true;

                if(isAction){
                    selectFrontStatus = 0;
                }else {
                    coinAni.setActEnable(true);//playing animation,needed set false
                    findActor(name[2]).setVisible(false);
                    findActor(name[6]).setVisible(false);
                    addCoinAction(coinAni,name,back,front,0);
                    dealy2.clearActions();
                    dealy2.addAction(Actions.delay(3.2f, Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            isReset = false;
                        }
                    })));
                }
            }
        });

    }

    /**
     * Marks the tapped button by tinting it 0.8 grey and restoring the other to white; curFront
     * becomes true when Head was tapped and false for Tail.
     */
    public void checkButton(Actor back,Actor front,boolean isBack){
        if(isBack){
            curFront = false;
            front.setColor(1,1,1,1);
            back.setColor(0.8f,0.8f,0.8f,1);
        }else {
            curFront = true;
            front.setColor(0.8f,0.8f,0.8f,1);
            back.setColor(1,1,1,1);
        }
    }

    /**
     * add coin anim action
     * @param coinAni
     * @param name
     */
    private void addCoinAction(FrameAnimActor coinAni,String []name,Actor back,Actor front,int fristFrontStatus){
        // Runs one flip: the frames play for 2 s, then the result face appears, and at 2.8 s the
        // round is judged unless isReset is already set. A pass needs a side that differs from the
        // starting one; a missing or equal side fails and, 0.8 s later, clears the round state so
        // a new flip can start. The buttons are disabled while judging and enabled again right
        // after.
        isAction = true;
        // The parameter shadows the field, so the field is written through this here and through
        // LevelOne.this in the runnables.
        this.fristFrontStatus = fristFrontStatus;
        MyImage dealy = new MyImage();
        // A fresh holder actor per flip carries the timed sequence.
        addActor(dealy,"dealy");
        dealy.clearActions();
        dealy.addAction(Actions.sequence(Actions.delay(2,Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        coinAni.setActEnable(false);
                        if(LevelOne.this.fristFrontStatus==1){
                            coin = findActor(name[2]);
                        }else {
                            coin = findActor(name[6]);
                        }
                        coin.setVisible(true);
                    }
                })),Actions.delay(0.8f,Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        if(!isReset){
                            front.setTouchable(Touchable.disabled);
                            back.setTouchable(Touchable.disabled);
                            //开始重置
                            isReset = true;
                            isPass = false;//需要重新点击

                            if(curFront){
                                button = findActor(name[0]);
                            }else {
                                button = findActor(name[1]);
                            }

                            // Example: Head starts the flip (1) and Tail is tapped during it (0);
                            // 1 differs from 0, so the Tail button passes. With no second tap
                            // selectFrontStatus stays -1 and the round fails.
                            if(LevelOne.this.fristFrontStatus!=selectFrontStatus && selectFrontStatus!=-1 ){
                                customPass(button);
                                // Returning skips disPass and the reset timer; the enclosing
                                // sequence still goes on to enable both buttons.
                                return;
                            }
                            disPass(button);
                            Timer.instance().scheduleTask(new Timer.Task() {
                                @Override
                                public void run() {
                                    LevelOne.this.fristFrontStatus = -1;
                                    selectFrontStatus = -1;
                                    back.setColor(1,1,1,1);
                                    front.setColor(1,1,1,1);
                                    isAction = false;
                                    isClick[0] = false;
                                    isClick[1] = false;
                                }
                            },0.8f);

                        }
                    }
                })),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        front.setTouchable(Touchable.enabled);
                        back.setTouchable(Touchable.enabled);
                    }
                }))
        );

    }

    /**
     * level 14
     */
    private void level_14(){
        // Level 14: three cups gather on a big image and spread twice, then the cup picked by
        // index must be shaken with more than 16 large drag steps, which gives it
        // tuceng_13_kaobei_3's image; a tap on it after that passes.
        Log.d(TAG,"initUi level_14");
        String []name = {"tuceng_13","tuceng_13_kaobei","tuceng_13_kaobei_4","tuceng_13_kaobei_3","tuceng_13_0"};
        Image yellow = (Image) findActor(name[3]);
        Actor big = findActor(name[4]);
        big.setVisible(false);
        isMove = true;

        ArrayList<Vector2> arrayList = new ArrayList<>();
        isPass = false;

        // yellow starts on a random cup; MathUtils.random(2) returns 0, 1 or 2.
        Actor actor1 = findActor(name[MathUtils.random(2)]);
        yellow.setPosition(actor1.getX(),actor1.getY());

        // Drawn separately from yellow's cup, so the cup to shake can differ from the one yellow
        // started on.
        var index = MathUtils.random(2);
        Image last = (Image) findActor(name[name.length-2]);

        for (int i = 0; i < name.length; i++) {
            var actor = (Image) findActor(name[i]);
            // Only the three cups' start positions are kept, as targets for the spread moves.
            if(i<3)arrayList.add(new Vector2(actor.getX(),actor.getY()));
            actor.setTouchable(Touchable.enabled);
            var pos = new Vector2();
            int curClikIndex = i;
            actor.addListener(new MyActorGestureListener(){
                float posX,posY;
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if(isMove)return;
                    if(isPass&&curClikIndex==index){
                        customPass(actor);
                    }else {
                        disPass(actor.getX()+actor.getWidth()/2,actor.getY()+actor.getHeight()/2);
                    }
                }
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    if(isMove)return;

                    checkBount = false;
                    pos.set(x,y);
                    // countN counts shake steps and restarts with every new touch, so the shaking
                    // must happen within one drag.
                    countN = 0;
                }
                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if(isMove)return;
                    posX = x-pos.x+actor.getX();
                    posY = y-pos.y+actor.getY();
                    actor.setPosition(posX,posY);
                    if(curClikIndex==index){
                        // A step counts when the finger is more than 20% of the cup's width or
                        // height away from the grab point; a 100-unit-wide cup needs over 20 units
                        // sideways.
                        if(Math.abs(x-pos.x)>actor.getWidth()*0.2f||Math.abs(y-pos.y)>actor.getHeight()*0.2f){
                            countN++;
                        }
                        if(countN>16){
                            actor.setDrawable(last.getDrawable());
                            isPass = true;
                        }
                    }
                    checkBounts(actor);
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    overBorderAdjust(actor);
                }
            });
        }

        MyImage showAction = new MyImage();
        addActor(showAction);
        // Timeline: 0.6 s wait, then twice a 0.6 s wait, the cups converge on big over 0.2 s and
        // 0.3 s later spread back over 0.2 s; input unlocks 2.4 s after setup. yellow stays hidden
        // from the first gather on.
        showAction.addAction(Actions.sequence(Actions.delay(0.6f),
                Actions.repeat(2,Actions.sequence(Actions.delay(0.6f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        yellow.setVisible(false);
                        big.setVisible(true);

                        for (int i = 0; i < 3; i++) {
                            findActor(name[i]).addAction(Actions.moveTo(big.getX(),big.getY(),0.2f, Interpolation.smooth));
                        }
                    }
                }),Actions.delay(0.3f),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        big.setVisible(false);
                        Vector2 v = new Vector2();
                        for (int i = 0; i < 3; i++) {
                            v.set(arrayList.get(i));

                            findActor(name[i]).addAction(Actions.moveTo(v.x,v.y,0.2f, Interpolation.smooth));
                        }
                    }
                }))),Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMove = false;
                    }
                })));
    }

    /**
     * level 15
     */
    private void level_15(){
        // Level 15: five actors are shuffled among their own starting slots and handed to
        // clickPass; a hidden 100×100 hit area beside the curLevel label passes and shows the
        // right mark there.
        Log.d(TAG,"initUi level_15");
        String []name = {"2_10","99_","999x999","9999999","888_3"};
        Actor ui_title = findUiActor("title");
        ui_title.setY(ui_title.getY()-40);
        ui_title.setTouchable(Touchable.disabled);

        var right = new Image(asset.rightRegion);
        right.setVisible(false);
        gameScreen.addUiActor(right, "right");

        // Positions are captured first so the shuffle only swaps actors between existing slots.
        var arrayList = new ArrayList<Vector2>();
        for (int i = 0; i < name.length; i++) {
            var actor = findActor(name[i]);
            arrayList.add(new Vector2(actor.getX(),actor.getY()));
        }

        BitMap bitMap = new BitMap(5);
        for (int i = 0; i < name.length; i++) {
            Vector2 pos = arrayList.get(MyRandom.Instance().random(bitMap));
            var actor = findActor(name[i]);
            actor.setPosition(pos.x,pos.y);
        }

        isAddScale = false;
        clickPass(name,5,true);

        final Actor curLevel = findUiActor("curLevel");
        curLevel.setTouchable(Touchable.disabled);

        final Actor clickListener = new Actor();
        clickListener.setSize(100,100);
        // x is fixed at 425; y centres the area on curLevel, shifted by the viewport's extra
        // height.
        clickListener.setPosition(425,getCentre(curLevel).y+gameScreen.viewport.getYmore()-clickListener.getHeight()/2);
        addActor(clickListener);
        clickListener.toFront();
        clickListener.setTouchable(Touchable.enabled);
        clickListener.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                customPass(0.7f);

                right.toFront();
                right.setVisible(true);
                float posX = clickListener.getX();
                float posY = clickListener.getY();
                // right was added to the UI layer, so the viewport's extra width and height are
                // added to the area's position.
                right.setPosition(posX+game.getViewport().getXmore(),posY+game.getViewport().getYmore());
            }
        });
    }

    /**
     * level 16
     */
    private void level_16(){
        // Level 16: tuceng_6 and tuceng_16 drag as a pair; clicking zu_17 after they have been
        // dragged far enough from it swaps in yunle's image and passes 1 s later, otherwise zu_17
        // dips and returns.
        Log.d(TAG,"initUi level_16");
        String []name = {"tuceng_6","tuceng_16","zu_17","yunle","tuceng_4"};
        var bit = findActor(name[0]);
        // Dip depth for the failure animation: 0.9 of tuceng_6's height.
        float height = bit.getHeight()*0.9f;

        findActor(name[4]).setScaleX(MainGame.getModScale());

        var back = findActor(name[0]);

        var front = findActor(name[1]);

        var mid = (Image) findActor(name[2]);
        var right = (Image) findActor(name[3]);
        right.setVisible(false);


        findActor(name[4]).toBack();

        var pos = new Vector2(mid.getX(),mid.getY());
        mid.setTouchable(Touchable.enabled);
        mid.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Separation test: either the vertical gap exceeds half of tuceng_6's height or
                // the centres are further apart than (bit width + mid width − 120)/2; widths of
                // 200 and 100 give a 90-unit limit.
                if(isPass&&(Math.abs(bit.getY()-mid.getY())>bit.getHeight()*0.5f||
                        Math.abs(getCentre(bit).x-getCentre(mid).x)>(bit.getWidth()+mid.getWidth()-120)/2)){
                    isPass = false;
                    mid.clearActions();
                    mid.addAction(Actions.sequence(Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            mid.setDrawable(right.getDrawable());
                            mid.setTouchable(Touchable.disabled);
                        }
                    }),Actions.delay(1),Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            customPass(mid);
                        }
                    })));
                }else {
                    // Failure clears isPass, so the pair must be dragged again before the next
                    // try.
                    isPass = false;
                    mid.clearActions();
                    mid.addAction(Actions.sequence(Actions.parallel(Actions.scaleTo(0,0,0.05f, Interpolation.sineIn)
                                            ,Actions.moveTo(pos.x,pos.y-height,0.05f, Interpolation.sineIn)),Actions.delay(0.6f)
                            ,Actions.parallel(Actions.scaleTo(1,1,0.1f, Interpolation.sineOut)
                                            ,Actions.moveTo(pos.x,pos.y,0.1f, Interpolation.sineOut))));
                }
            }
        });

        for (int i = 0; i < 2; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);

            int curIndex = i;

            actor.addListener(new MyActorGestureListener(){
                // Captured once when the listener is created, so each tap's disPass shows at the
                // actor's starting centre.
                Vector2 v = getCentre(actor);
                Vector2 v1 = new Vector2();
                Vector2 v2 = new Vector2();
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    disPass(v.x,v.y);
                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    v1.set(x,y);
                    actor.localToParentCoordinates(v1);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    // Any drag of either actor arms the click check on zu_17.
                    isPass = true;
                    v2.set(x,y);
                    actor.localToParentCoordinates(v2);
                    actor.setPosition(actor.getX()+v2.x-v1.x,actor.getY()+v2.y-v1.y);

                    // Dragging one moves the other by the same delta, keeping the pair together.
                    if(curIndex==0){
                        front.setPosition(front.getX()+v2.x-v1.x,front.getY()+v2.y-v1.y);
                    }else {
                        back.setPosition(back.getX()+v2.x-v1.x,back.getY()+v2.y-v1.y);
                    }
                    v1.set(v2);
                }
            });
        }

    }

    /**
     * level 17
     */
    private void level_17(){
        // Level 17: a stretchable nine-patch replaces wall, and pinch zooming scales close and
        // open together; releasing zu_18 over close once the scale reaches 0.88 swaps in the open
        // state and passes.
        Log.d(TAG,"initUi level_17");
        String []name = {"zu_20","zu_22","zu_19","zu_18","tuceng_47_kaobei_2","zu_18_kaobei","tuceng_47_kaobei","tuceng_48"};
        int loadMap = MainGame.getAsset().loadMap(Var.CUR_LEVEL);
        // (loadMap − 1)/20 picks the atlas group: level maps 1 to 20 use levelGroup[0], 21 to 40
        // use levelGroup[1].
        TextureAtlas.AtlasRegion region = ((PlistAtlas) asset.assetManager.get("atlas/ui/csi/levels/"+levelGroup[(loadMap-1)/20]+"/level_17.plist"))
                .findRegion("ui/image/levels/"+levelGroup[(loadMap-1)/20]+"/level_17/"+name[7]+".webp");

        Actor wuall = findActor("wall",true);
        NinePActor nineP = new NinePActor(region,20,20,10,10);
        nineP.setBounds(wuall.getX(),wuall.getY(),wuall.getWidth(),wuall.getHeight());

        wuall.remove();
        // The nine-patch takes wall's bounds and name, so later lookups of "wall" find it.
        addActor(nineP,wuall.getName());
        nineP.toBack();
        findUiActor("beijing").toBack();

        findActor(name[5]).setVisible(false);
        Actor open = findActor(name[6],false);
        open.setVisible(false);

        Actor close = findActor(name[4],false);
        // Covers indexes 0 to 6; tuceng_48 only supplies the nine-patch region.
        for (int i = 0; i < name.length-1; i++) {
            var pos = new Vector2();
            var actor = findActor(name[i]);
            if(i<4){
                actor.toFront();
            }
            actor.setTouchable(Touchable.enabled);

            int curClikIndex = i;
            actor.addListener(new MyActorGestureListener(){
            float posX,posY;
            Vector2 originPos = new Vector2();
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                Log.d(TAG,"curClikIndex: "+curClikIndex);
                disPass(actor);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Both the scale threshold and Collision.contains(close, zu_18) must hold; the
                // closed pieces are hidden and zu_18_kaobei takes zu_18's place.
                if(scale>=0.88f&&curClikIndex==3){
                    if(Collision.contains(close,actor)){
                        actor.setTouchable(Touchable.disabled);
                        close.setVisible(false);

                        Actor curClose = findActor(name[3]);
                        curClose.setVisible(false);

                        Actor curOpen = findActor(name[5]);
                        curOpen.setPosition(curClose.getX(),curClose.getY());
                        curOpen.setVisible(true);
                        curOpen.setTouchable(Touchable.disabled);

                        open.setVisible(true);
                        customPass(open);
                        return;
                    }
                }

                // The first three pieces snap back to where the drag began.
                if(curClikIndex==0||curClikIndex==1||curClikIndex==2){
                    actor.setPosition(originPos.x,originPos.y);
                }
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pos.set(x,y);
                if(curClikIndex==0||curClikIndex==1||curClikIndex==2){
                    originPos.set(actor.getX(),actor.getY());
                }
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                // close and open are not dragged.
                if(curClikIndex==4||curClikIndex==6)return;
                posX = x-pos.x+actor.getX();
                posY = y-pos.y+actor.getY();
                actor.setPosition(posX,posY);
            }
        });
        }

        scale = 0.5f;
        // Both start at half size, the lower clamp used by addScale.
        close.setScale(scale);
        open.setScale(scale);
        // nineP gives a large pinch area; close can also be pinched directly, and addScale's
        // clearListeners drops the drag listener the loop gave it.
        addScale(nineP,close,open);
        addScale(close,close,open);
    }

    /**
     * Replaces actor's listeners with a pinch handler: each pinch scales close and open from the
     * scales saved at touchDown by distance/initialDistance, clamped to 0.5–1.15. Starting at 0.5,
     * a pinch from 200 to 400 gives 1.0, and from 200 to 600 gives 1.5, clamped to 1.15. A tap
     * fails.
     */
    private void addScale(Actor actor,Actor close,Actor open){
        close.setTouchable(Touchable.enabled);

        actor.clearListeners();
        actor.addListener(new MyActorGestureListener(){
            private Vector2 originScale = new Vector2();
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                disPass(actor.getX()+x,actor.getY()+y);
            }

            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                originScale.set(close.getScaleX(),open.getScaleX());
            }

            @Override
            public void zoom(InputEvent event, float initialDistance, float distance) {
                scale = originScale.x*(distance/initialDistance);
                scale = MathUtils.clamp(scale,0.5f,1.15f);
                close.setScale(scale);

                scale = originScale.y*(distance/initialDistance);
                scale = MathUtils.clamp(scale,0.5f,1.15f);
                open.setScale(scale);
            }
        });
    }

    /**
     * level 18
     */
    private void level_18(){
        // Level 18: tuoyuan is moved through an invisible area three times its width and nine
        // times its height; if checkCircle accepts it on release it snaps onto ball and passes,
        // otherwise it springs back.
        Log.d(TAG,"initUi level_18");
        var name = new String[]{"tuceng_16","tuceng_19","tuceng_20"};
        for (int i = 0; i < name.length-1; i++) {
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            actor.addListener(new ClickListener(){
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    disPass(actor);
                }
            });
        }

        var tuoyuan = findActor(name[2]);
        Actor actorBg = new Actor();
        // The enlarged hit area makes the small shape easy to grab.
        actorBg.setSize(tuoyuan.getWidth()*3,tuoyuan.getHeight()*9);
        actorBg.setPosition(getCentre(tuoyuan).x-actorBg.getWidth()/2,getCentre(tuoyuan).y-actorBg.getHeight()/2);
        actorBg.setTouchable(Touchable.enabled);
        actorBg.toFront();
        addActor(actorBg,"actorBg");

        final var pos = new Vector2();

        var ball = findActor(name[1]);

        actorBg.setTouchable(Touchable.enabled);
        actorBg.addListener(new MyActorGestureListener(){
        Vector2 originPos = new Vector2();
        Vector2 v1 = new Vector2();
        Vector2 v2 = new Vector2();
        @Override
        public void tap(InputEvent event, float x, float y, int count, int button) {
            // Taps fail and are shown at tuceng_16.
            disPass(findActor(name[0]));
        }

        @Override
        public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
            originPos.set(actorBg.getX(),actorBg.getY());
            v1.set(x,y);
            actorBg.localToParentCoordinates(v1);

            pos.set(x,y);
        }

        @Override
        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
            v2.set(x,y);
            actorBg.localToParentCoordinates(v2);
            actorBg.setPosition(actorBg.getX()+v2.x-v1.x,actorBg.getY()+v2.y-v1.y);

            tuoyuan.setPosition(tuoyuan.getX()+v2.x-v1.x,tuoyuan.getY()+v2.y-v1.y);
            v1.set(v2);
        }

        @Override
        public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
            // The checked point is 15 units left of ball's right edge and 20 below its bottom; the
            // radius is 2.2 times tuoyuan's width.
            if(checkCircle(new Vector2(ball.getX()+ball.getWidth()-15,ball.getY()-20),
                    new Vector2(getCentre(tuoyuan).x, getCentre(tuoyuan).y),tuoyuan.getWidth()*2.2f)){
                // Snaps tuoyuan so it overlaps ball's right edge by 0.8 of its own width, 10 units
                // below ball's bottom, and locks the area.
                tuoyuan.setPosition(ball.getX()+ball.getWidth()-tuoyuan.getWidth()*0.8f,ball.getY()-10);
                actorBg.setTouchable(Touchable.disabled);
                customPass(ball);
            }else {
                // A miss puts the area back and re-centres tuoyuan in it.
                actorBg.setPosition(originPos.x,originPos.y);
                tuoyuan.setPosition(getCentre(actorBg).x-tuoyuan.getWidth()/2,getCentre(actorBg).y-tuoyuan.getHeight()/2);
            }
        }
        });
    }

    /**
     * level 19
     */
    private void level_19(){
        // Level 19: steps unlock in order. Releasing tuoyuan_2_kaobei away from tuceng_42 sets
        // isFind; then releasing tuceng_42 or tuceng_54 with tuceng_54 clear of tuceng_42 sets
        // enable; then dropping zu_21 at tuceng_42 rotates it into place and passes. Tapping
        // tuceng_52_kaobei swaps it for zu_40.
        Log.d(TAG,"initUi level_19");
        String []name = {"tuceng_42","zu_40","tuceng_54","zu_20","tuoyuan_2_kaobei","tuceng_52_kaobei","zu_21"};
        var box2 = findActor(name[1]);
        box2.setVisible(false);

        Actor sanjiao = findActor(name[2]);
        Actor f_tiao = findActor(name[0]);

        Actor mao = findActor(name[6]);//mao
        // zu_21's return position, updated whenever zu_20 drags it along.
        Vector2 vector = new Vector2(mao.getX(),mao.getY());

        var box = new Actor();

        for (int i = 0; i < name.length; i++) {
            var pos = new Vector2();
            final Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            int curClikIndex = i;
            actor.addListener(new MyActorGestureListener(){
                float posX,posY;
                float x1,y1;
                @Override
                public void tap(InputEvent event, float x, float y, int count, int button) {
                    if(curClikIndex==5){
                        actor.setVisible(false);
                        box2.setVisible(true);
                    }else {
                        disPass(actor);
                    }

                }

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    Log.d(TAG,"curIndex "+curClikIndex);
                    if(curClikIndex==0){
                        checkBount = false;
                    }

                    status = null;
                    pos.set(x,y);
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    if(curClikIndex==0){
                        checkBounts(actor);
                    }

                    x1 = x-pos.x;
                    y1 = y-pos.y;
                    posX = x1+actor.getX();
                    posY = y1+actor.getY();
                    actor.setPosition(posX,posY);


                    if(curClikIndex==0){
                        // A drag may carry a companion: tuceng_42 moves box, zu_20 moves zu_21 and
                        // tuceng_52_kaobei moves zu_40.
                        box.setPosition(x1+box.getX(),y1+box.getY());
                    }else if(curClikIndex==3){
                        mao.setPosition(x1+mao.getX(),y1+mao.getY());
                        vector.set(mao.getX(),mao.getY());
                    }else if(curClikIndex==5){
                        box2.setPosition(x1+box2.getX(),y1+box2.getY());
                    }

                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if(curClikIndex==6){
                        // The point is the bottom centre of tuceng_42, the radius half of zu_21's
                        // height, and enable must already be set.
                        if(checkCircle(new Vector2(f_tiao.getX()+f_tiao.getWidth()/2,f_tiao.getY()),new Vector2(getCentre(mao).x,getCentre(mao).y),mao.getHeight()/2)&&enable){
                            findActor(name[0]).toFront();

                            f_tiao.setTouchable(Touchable.disabled);
                            actor.setTouchable(Touchable.disabled);
                            actor.clearActions();
                            // Rotates 192° over 0.3 s, jumps under tuceng_42 to y = its bottom −
                            // own height + 50, waits 0.2 s and passes.
                            actor.addAction(Actions.sequence(Actions.rotateBy(192,0.3f, Interpolation.sineIn),
                                    Actions.moveTo(getCentre(f_tiao).x-mao.getWidth()/2+10
                                    ,f_tiao.getY()-actor.getHeight()+50),Actions.delay(0.2f),Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            customPass(actor);
                                        }
                                    })));
                        }else {
                           actor.setPosition(vector.x,vector.y);
                        }
                    }else if(curClikIndex==4){
                        // isFind is set when checkCircle, with half this actor's width as radius,
                        // returns false against tuceng_42.
                        if(!checkCircle(actor,f_tiao,actor.getWidth()*0.5f)){
                            isFind = true;
                        }
                    }


                    // Checked after a release of either actor, so enable can come from moving
                    // tuceng_54 or from moving tuceng_42 away from it.
                    if(isFind&&(curClikIndex==0||curClikIndex==2)){
                        if(!checkCircle(sanjiao,f_tiao,sanjiao.getWidth()*0.5f)){
                            enable = true;
                        }
                    }

                    if(curClikIndex==0)overBorderAdjust(actor);
                }
            });
        }
    }

    /**
     * level 20
     */
    private void level_20(){
        // Level 20: bulb taps made inside open tap windows grow qi_qiu3 into qi_qiu2 at the 4th
        // counted tap and qi_qiu1 at the 7th, and the 10th passes. The first bulb tap installs a
        // breathing loop that starts bulging, which grows the _kaobei balloons and fails the round
        // on its third 0.6 s step. Releasing Panel_1 more than five times holds bulging at its
        // current step.
        Log.d(TAG,"initUi level_20");
        String []name = {"yuanjiaojuxing_6","start","blow","qi_qiu3","qi_qiu2","qi_qiu1",
                "qi_qiu3_kaobei","qi_qiu2_kaobei","qi_qiu1_kaobei","zu_22","zu_21","gang_gai","guang_zi",
                "zu_29_kaobei","zu_31","zu_29","zu_28"};

        // Hidden at start: blow, qi_qiu2, qi_qiu1, qi_qiu2_kaobei, qi_qiu1_kaobei, zu_22 and
        // zu_21.
        final int[]arr = new int[]{2,4,5,7,8,9,10};
        for (int i = 0; i < arr.length; i++) {
            findActor(name[arr[i]]).setVisible(false);
        }
        isWin = false;
        isPass = false;
        buttonClik = false;
            //need bulb animation
        Constant.PLAY_ANIMATION = true;
        var broken = findActor("broken_1");
        broken.setVisible(false);
        Actor good5cs = findActor("zu_31");
        var amazing = findActor("amazing_2");
        amazing.setVisible(false);

        for (int i = 13; i < name.length-1; i++) {
            Actor actor = findActor(name[i]);
            pos[i-13] = new Vector2(actor.getX(),actor.getY());
        }
        MyImage delayImage = new MyImage();

        addActor(delayImage);
        delayImage.setActEnable(false);

        Actor lightCup = findActor("Panel_1");
        lightCup.setTouchable(Touchable.enabled);
        //检查5次点击
        lightCup.addListener(new MyActorGestureListener(){
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(isWin)return;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Releases 1 to 5 are only counted; the sixth and later set buttonClik and swap
                // zu_31 for broken_1 and amazing_2.
                if(clickedTime<5){
                    clickedTime++;
                }else {
                    buttonClik = true;
                    good5cs.setVisible(false);
                    broken.setVisible(true);
                    amazing.setVisible(true);
                }
            }
        });

        lightCup.toFront();

        // Re-adding puts the three _kaobei balloons after the other children, so they are drawn on
        // top.
        for (int i = 6; i < 9; i++) {
            Actor actor = findActor(name[i]);
            actor.remove();
            addActor(actor);
        }


        // Runs at the start of every breathing cycle: it marks delayImage active, which makes
        // showFrame show blow, and starts bulging unless buttonClik is set.
        final Runnable act1 = new Runnable() {
            @Override
            public void run() {
                delayImage.setActEnable(true);
                if(buttonClik)return;
                bulging( lightCup,name,delayImage);
            }
        };

        final Actor start = findActor(name[1]);
        final Actor blow = findActor(name[2]);
        final Actor lightbulb = findActor(name[0]);
        MySpineGroup ani = gameScreen.animationManager.createSpineGroup(3);
        ani.setVisible(false);
        ani.setPosition(getCentre(lightbulb).x,getCentre(lightbulb).y);
        addActor(ani,"faskClick");

        var showFrame = new Runnable() {
            @Override
            public void run() {
                // blow and the looping animation "2" show once the breathing loop has run or
                // buttonClik is set; otherwise start is shown.
                if(delayImage.getActEnable()||buttonClik) {
                    start.setVisible(false);
                    blow.setVisible(true);
                    blow.toFront();
                    ani.setVisible(true);
                    ani.setAnimation("2",true);
                }else{
                    ani.setVisible(false);

                    var startActor = findActor(name[1]);
                    startActor.setVisible(true);
                    startActor.toFront();
                    findActor(name[2]).setVisible(false);
                }
                ani.toFront();
            }
        };

        Runnable enableTap = new Runnable() {
            @Override
            public void run() {
                enabled = true;
            }
        };
        Runnable disableTap = new Runnable() {
            @Override
            public void run() {
                enabled = false;
            }
        };

        MyImage flage = new MyImage();
        addActor(flage,"flage");
        flage.clearActions();
        // The tap window repeats every 1 s: showFrame runs, disableTap closes the window for 0.5 s,
        // then enableTap opens it for 0.5 s. Only bulb taps made while enabled is true are counted.
        flage.addAction(Actions.forever(Actions.sequence(Actions.run(showFrame),Actions.run(disableTap),Actions.delay(0.5f),Actions.run(enableTap),Actions.delay(0.5f))));

        lightbulb.setTouchable(Touchable.enabled);
        lightbulb.addListener(new ButtonListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if(isWin)return false;
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if(isWin)return;
                start.setVisible(false);
                blow.setVisible(true);

                // During the 2 s after a failed round, taps only swap start for blow.
                if(dealyTime)return;

                if(enabled){
                    countN++;
                    // Counted taps 1–3 keep qi_qiu3, 4–6 show qi_qiu2, 7–9 show qi_qiu1 and the
                    // 10th wins; taps outside the window are not counted.
                    if(countN==4){
                        findActor(name[3]).setVisible(false);
                        findActor(name[4]).setVisible(true);
                    }else if(countN==7){
                        findActor(name[4]).setVisible(false);
                        findActor(name[5]).setVisible(true);
                    }else if(countN>9) {
                        // clear() removes their actions and listeners, and children too for
                        // groups, which stops Panel_1's counting and the breathing moves.
                        lightCup.clear();
                        for (int i = 13; i < name.length-1; i++) {
                            Actor actor = findActor(name[i]);
                            actor.clear();
                        }

                        findActor(name[5]).setVisible(false);
                        findActor(name[10]).setVisible(true);

                        addDelay(0.3f, new Runnable() {
                            @Override
                            public void run() {
                                isWin = true;
                                findActor(name[10]).setVisible(false);
                                findActor(name[3]).setVisible(true);
                                isPass = false;
                                flage.clearActions();
                                ani.setVisible(false);
                                customPass(findActor(name[3]));
                            }
                        });
                    }
                }

                // Installs the breathing loop on the first bulb tap; the needFlush check inside
                // addActionTwenty keeps later taps from installing it again.
                if(!buttonClik)addActionTwenty(name,true,act1);
            }
        });

        countN = 0;
        isPass = false;
    }

    /**
     * Grows the _kaobei balloons: every 0.6 s it moves from name[6] to name[7], then to name[8],
     * and on the third step shows name[9] and fails the round. isPass keeps it from starting
     * twice. While buttonClik is set N does not advance, so the same step repeats and the failure
     * step is not reached.
     */
    private void bulging(Actor guangzi,String []name,MyImage delayImage){
        if(isPass)return;
        isPass = true;

        N = 0;
        MyImage dealyaction = new MyImage();
        addActor(dealyaction);

        final Runnable action = new Runnable() {
            @Override
            public void run() {
                findActor(name[N+6]).setVisible(false);
                findActor(name[N+7]).setVisible(true);

                if(N==2){
                    // A failed round allows the breathing loop to be installed again, stops this
                    // loop and the breathing moves, puts the breathing actors back and shows
                    // start.
                    needFlush = true;
                    guangzi.clearActions();
                    delayImage.setActEnable(false);
                    reSetPos(name,pos);
                    disPass(findActor("beijing"));

                    for (int i = 13; i < name.length-1; i++) {
                        Actor actor = findActor(name[i]);
                        actor.clearActions();
                    }

                    findActor(name[1]).setVisible(true);
                    findActor(name[2]).setVisible(false);

                    addDelay(0.2f, new Runnable() {
                        @Override
                        public void run() {
                            countN = 0;
                            // 0.2 s later indexes 4, 5, 9 and 10 are hidden and 6 and 3 shown
                            // again, returning both balloons to their first stage before the
                            // screen restarts.
                            int []arr = new int[]{4,5,9,10,6,3};
                            for (int i = 0; i < arr.length; i++) {
                                if(i<arr.length-2){
                                    findActor(name[arr[i]]).setVisible(false);
                                }else {
                                    findActor(name[arr[i]]).setVisible(true);
                                }
                            }
                            isWin = false;
                            gameScreen.reStart();
                        }
                    });

                    // Bulb taps are ignored, and bulging cannot start again, until 2 s later.
                    dealyTime = true;
                    dealyaction.clearActions();
                    dealyaction.addAction(Actions.delay(2,Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    dealyTime = false;
                                    isPass = false;
                                }
                            }))
                    );

                }else {
                    if(buttonClik)return;
                    N++;
                }
            }
        };

        guangzi.clearActions();
        guangzi.addAction(Actions.forever(Actions.delay(0.6f,Actions.run(action))));
    }

    /**
     * Moves name[13..15] back to the matching entries of vectors, which needs at least three
     * entries.
     */
    private void reSetPos(String []name,Vector2 []vectors){
        for (int i = 13; i < name.length-1; i++) {
            Actor actor = findActor(name[i]);
            actor.setPosition(vectors[i-13].x,vectors[i-13].y);
        }
    }

    //呼吸效果
    private void addActionTwenty(String []name,boolean isAdd,Runnable action){
        // Turns name[13..15] into MyImage actors at their saved positions and gives each an
        // endless 0.7 s bob: run action, sink 10 units over 0.3 s, pause 0.1 s, rise over 0.3 s.
        // Because action runs in each of the three loops, act1 runs three times per cycle, and
        // bulging's isPass guard keeps it to one run. With isAdd false the three loops are cleared
        // instead.
        System.out.println("test needFlush: "+needFlush);
        if(!needFlush)return;

        for (int i = 13; i < name.length-1; i++) {

            if(isAdd){
                MyImage btn = new MyImage().convertType(findActor(name[i]),scene);
                btn.setPosition(pos[i-13].x,pos[i-13].y);
                btn.toFront();

                // Re-adding zu_28 after the second breathing actor and zu_30 after the third keeps
                // those two drawn above them.
                if(i==14){
                    var actor = findActor(name[name.length-1]);
                    actor.remove();
                    addActor(actor);
                }else if(i==15){
                    var actor = findActor("zu_30");
                    actor.remove();
                    addActor(actor);
                }

                // The move targets are read from btn now, so each rise returns to the saved
                // position.
                btn.addAction(Actions.forever(Actions.sequence(
                        Actions.run(action),Actions.moveTo(btn.getX(),btn.getY()-10,0.3f)
                        ,Actions.delay(0.1f),Actions.moveTo(btn.getX(),btn.getY(),0.3f))));
                addActor(btn,name[i]);
            }else {
                findActor(name[i]).clearActions();
            }
        }

        // Only an install clears the gate; clearing the loops leaves it as it was.
        if(isAdd)needFlush = false;
    }


}
