/*
 * Sets up three puzzle levels on the shared LevelManager base. Each method finds the level's
 * actors by name, changes their starting state, and attaches gesture or click listeners that move
 * actors, play actions or Spine animations, and finally call a pass or fail routine. Every handler
 * returns early while the global Constant.LOCKON flag or the inherited isPass flag is set. LOCKON
 * is raised while an animation plays and cleared when its completion callback runs. Small
 * one-element arrays hold mutable state shared between a level's anonymous listeners.
 */
package com.dalsadex.braincrack.levels;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineActor;
import com.dalsadex.braincrack.utils.Collision;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;

/**
 * Gives LevelManager the three level_ methods for levels 241 to 243; each one builds its level's
 * listeners from actors found by name.
 */
public class LevelThirteen extends LevelManager {
    public LevelThirteen(MainGame game, GameScreen screen, Asset asset) {
        super(game, screen, asset);
    }

    /**
     * Two ways to play: tap the panel to switch on the vane and then fling it to win, or drag one
     * of two items onto check1 to play a short animation and then fail.
     */
    private void level_241() {
        // The order matters: index 0 plays "gaizhui" and index 1 plays "banshou" when dropped on
        // the target.
        String[] ss = new String[]{"zu22_6","zu101_5"};
        Actor check1 = findActor("shutterstock_354971552_1");//拖放目标
        Actor vane = findActor("shutterstock_3549715521kaobei_2");
        Actor on = findActor("tuceng70_3");
        Actor off = findActor("tuceng70kaobei_4");
        Actor panel = findActor("Panel_1");//中间容器
        // The level starts in the off state, so a fling on the vane does nothing until the panel
        // is tapped once.
        off.setVisible(true);
        on.setVisible(false);

        panel.addListener(new MyActorGestureListener(){
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (Constant.LOCKON || isPass) return;
                    // Each tap swaps which of on and off is shown, so the two always have opposite
                    // visibility.
                    on.setVisible(!on.isVisible());
                    off.setVisible(!off.isVisible());
                    if (on.isVisible()) {
                        // Clearing pending actions stops wiggles from stacking on quick taps; each
                        // wiggle turns +10 then -10 degrees, so the net rotation is zero.
                        vane.clearActions();
                        vane.addAction(Actions.sequence(
                                Actions.rotateBy(10f, 0.2f),
                                Actions.rotateBy(-10f, 0.2f)
                        ));
                    }
            }
        });
        vane.setTouchable(Touchable.enabled);
        vane.addListener(new MyActorGestureListener(){
            public void fling(InputEvent event, float velocityX,
                              float velocityY, int button) {
                super.fling(event, velocityX, velocityY, button);
                if (Constant.LOCKON || isPass) return;
                // The fling only counts while on is visible, which happens after an odd number of
                // panel taps.
                if (on.isVisible()) {
                        // isPass is set at once so that every other listener in this level ignores
                        // input during the win sequence.
                        isPass=true;
                        // The vane first turns 60 degrees in 0.6 s with an accelerating curve,
                        // then keeps spinning at 60 degrees per 0.1 s, which is 600 degrees per
                        // second.
                        vane.addAction(Actions.sequence(
                                Actions.rotateBy(-60, 0.6f,Interpolation.exp10In),
                                Actions.forever(Actions.rotateBy(-60, 0.1f))
                        ));
                        // The delay is run on the on actor, so customPass fires 1.5 s after the
                        // fling while the vane keeps spinning.
                        on.addAction(Actions.delay(1.5f, Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                customPass(360,640,Var.PASS_DELAY);
                            }
                        })));
                }

            }
        });

        // A one-element array lets the anonymous listeners write the chosen slot index; a plain
        // local would have to be effectively final.
        int[] selectIndex=new int[]{0};
        float[][] origins=new float[2][2];
        Actor[] slots=new Actor[2];
        MySpineActor ani = game.animationManager.createSpineActor(36);
        ani.setVisible(false);
        ani.setPosition(350, 800, Align.center);
        addActor(ani);
        // Runs when the drop animation ends. It puts the dropped item back at its recorded origin,
        // shows it again, calls disPass and releases LOCKON.
        ani.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
            public void complete(AnimationState.TrackEntry entry) {
                super.complete(entry);
                slots[selectIndex[0]].setPosition(origins[selectIndex[0]][0], origins[selectIndex[0]][1]);
                slots[selectIndex[0]].setVisible(true);
                disPass(360,640);
                Constant.LOCKON = false;
            }
        });

        for (int i = 0; i < 2; i++) {
            slots[i]=findActor(ss[i]);
            slots[i].setTouchable(Touchable.enabled);
            origins[i][0]=slots[i].getX();
            origins[i][1]=slots[i].getY();
            float startScale = slots[i].getScaleX();
            Vector2 startbottleposition = new Vector2(slots[i].getX(), slots[i].getY());
            // A final copy of the loop counter, so each listener keeps its own slot index.
            int index = i;
            slots[i].addListener(new MyActorGestureListener(){
                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchDown(event, x, y, pointer, button);
                    if (isPass| Constant.LOCKON) return;
                    event.getTarget().toFront();
                    // The item is drawn at scale 1 while held; touchUp restores the scale it had
                    // at setup.
                    event.getTarget().setScale(1f);
                }
                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    if (Constant.LOCKON|isPass) return;
                    event.getTarget().setScale(startScale);
                    // A drop counts when the item meets check1 under Collision.isCollision with
                    // the value 50. Otherwise the item snaps back to where it started.
                    if (Collision.isCollision(slots[index], check1, 50)) {
                        ani.setVisible(true);
                        slots[index].setVisible(false);
                        selectIndex[0]=index;
                        // LOCKON blocks all touch on the items until the animation-complete
                        // callback clears it.
                        Constant.LOCKON = true;
                        if (index==0)ani.setAnimation("gaizhui", false);
                        else ani.setAnimation("banshou", false);
                    }else{
                        event.getTarget().setPosition(startbottleposition.x, startbottleposition.y);
                    }
                }

                @Override
                public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                    super.pan(event, x, y, deltaX, deltaY);
                    if ( Constant.LOCKON|isPass) return;
                    // Dragging adds each pan delta to the position, so the item follows the finger
                    // in its parent's coordinates.
                    event.getTarget().setPosition(event.getTarget().getX()+deltaX, event.getTarget().getY()+deltaY);
                }
            });
        }
    }

    /**
     * The feather woken girl route wins: drag the feather to a hidden hit zone, then drag the key
     * that appears onto the closed box. Tapping the clock or the sleeping girl leads to the angry
     * state and disPassAndreturn.
     */
    private void level_242() {
        Actor clock = findActor("ziyuan1_9");//闹钟
        Actor feather = findActor("tuceng75_4");//羽毛
        feather.setTouchable(Touchable.enabled);
        Actor sleep1 = findActor("sleep1");//小女孩
        sleep1.moveBy(-1,-41);
        Actor sleep2=findActor("sleep2");//小女孩
        Color color = sleep2.getColor();
        // sleep2 starts fully transparent. Later setVisible(true) calls therefore show nothing
        // until its fade-in action raises alpha.
        color.a=0f;
        sleep2.setColor(color);
        Actor key = findActor("tuceng79_8");//钥匙
        key.setTouchable(Touchable.enabled);
        key.setVisible(false);
        sleep2.moveBy(0,-40);
        Actor angry=findActor("angry");
        angry.moveBy(0,-40);//小女孩
        // 闹钟
        clock.setTouchable(Touchable.enabled);
        clock.addListener(new MyActorGestureListener(){
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (isPass || Constant.LOCKON) return;
                // LOCKON is raised before the shake so that further taps and drags are ignored
                // during the animation.
                Constant.LOCKON = true;
                clock.addAction(Actions.sequence(
                        Actions.rotateBy(30, 0.1f, Interpolation.swing),
                        Actions.rotateBy(-30, 0.1f, Interpolation.swing),
                        Actions.rotateBy(30, 0.1f),
                        Actions.rotateBy(-30, 0.1f),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                sleep2.setVisible(false);
                                sleep1.setVisible(false);
                                angry.setVisible(true);
                                key.setVisible(false);
                               // The fail routine runs only after the four 0.1 s shakes, which is
                               // 0.4 s after the tap.
                               disPassAndreturn(360,540);
                            }
                        })
                ));
            }
        });
        // 通关宝箱
        Actor boxClose = findActor("shutterstock_1658146003_1");
        Actor boxOpen = findActor("tuceng72_3");
        boxOpen.setVisible(false);
        // 钥匙
        key.addListener(new MyActorGestureListener(){
            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) return;
                event.getTarget().setPosition(event.getTarget().getX()+deltaX, event.getTarget().getY()+deltaY);
                if(Collision.isCollision(key,boxClose,10)){
                    key.setVisible(false);
                    boxClose.setVisible(false);
                    boxOpen.setVisible(true);
                    customPass(360,640,1.2f);
                }
            }
        });
        float fatherTime = 0.1f; // 小动画时间
        // Invisible 110x110 actor centred at (360, 677), so it spans x 305 to 415 and y 622 to
        // 732. It only serves as the feather's collision target.
        Actor pengzhuang = new Actor();
        pengzhuang.setTouchable(Touchable.disabled);
        pengzhuang.setOrigin(Align.center);
        pengzhuang.setSize(110, 110);
        pengzhuang.setPosition(360, 677, Align.center);
        scene.addActor(pengzhuang);
        sleep2.setVisible(false);
        angry.setVisible(false);
        feather.setRotation(2);
        feather.addListener(new MyActorGestureListener() {
            @Override
            public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                super.touchDown(event, x, y, pointer, button);
                feather.toFront();
            }

            @Override
            public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                super.pan(event, x, y, deltaX, deltaY);
                if (isPass || Constant.LOCKON) return;
                // The touchable check stops any drag that is still in progress once the feather
                // has been disabled after a hit.
                if(!feather.isTouchable())return;
                event.getTarget().setPosition(event.getTarget().getX() + deltaX, event.getTarget().getY() + deltaY);
                if (Collision.isCollision(feather, pengzhuang, 20)) {
                    // Removing the listeners and touchability makes the hit sequence run only
                    // once.
                    feather.clearListeners();
                    feather.setTouchable(Touchable.disabled);
                    feather.addAction(Actions.sequence(
                            Actions.rotateBy(30, 0.1f),
                            Actions.rotateBy(-30, 0.1f),
                            Actions.rotateBy(30, 0.1f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    // sleep1 stops taking taps, fades out over fatherTime, and is
                                    // then removed from the stage.
                                    sleep1.addAction(Actions.sequence(
                                            Actions.touchable(Touchable.disabled),
                                            Actions.fadeOut(fatherTime,Interpolation.exp5In),
                                            Actions.removeActor()
                                    ));
                                    // sleep2 waits for sleep1's fade, forces alpha to 0, becomes
                                    // visible, and then fades in over the same fatherTime.
                                    sleep2.addAction(Actions.sequence(
                                            Actions.delay(fatherTime),
                                            Actions.fadeOut(0.0f),
                                            Actions.visible(true),
                                            Actions.fadeIn(fatherTime,Interpolation.exp5Out)
                                    ));
                                    // Setting it visible at once has no visible effect, because
                                    // alpha is still 0 until the fade-in starts.
                                    sleep2.setVisible(true);
                                    key.setVisible(true);
                                    // A second listener on the key checks the box with value 20
                                    // and no isPass or LOCKON guard. It runs alongside the earlier
                                    // key listener on every pan.
                                    key.addListener(new MyActorGestureListener() {
                                        @Override
                                        public void pan(InputEvent event, float x, float y, float deltaX, float deltaY) {
                                            super.pan(event, x, y, deltaX, deltaY);
                                            if(Collision.isCollision(key,boxClose,20)){
                                             boxOpen.setVisible(true);
                                             boxClose.setVisible(false);
                                                customPass(360,640,Var.PASS_DELAY);
                                            }
                                        }
                                    });
                                }
                            }),
                            Actions.removeActor()
                    ));
                }
            }
        });

        // Tapping the sleeping girl directly is a failure. She is replaced by the angry actor and
        // the key stays hidden.
        sleep1.setTouchable(Touchable.enabled);
        sleep1.addListener(new MyActorGestureListener(){
            @Override
            public void tap(InputEvent event, float x, float y, int count, int button) {
                super.tap(event, x, y, count, button);
                if (isPass || Constant.LOCKON) return;
                sleep1.setVisible(false);
                angry.setVisible(true);
                key.setVisible(false);
                disPassAndreturn(360,540);
            }
        });
    }

    /**
     * Two tools, futou and miehuoqi, are dragged and dropped. Where a tool lands picks one of
     * three Spine animations on fangzi, and the finished animation decides pass or fail. A drop
     * anywhere else restarts the level.
     */
    private void level_243() {
        // lock[0] is true while a result animation plays; touchDown refuses new drags until the
        // completion handler clears it.
        boolean[] lock={false};
        Actor bg=findActor("bg_1");
        bg.moveBy(0,-10);
        Actor xiaofangshuan=findActor("xiaofangshuan_28");
        xiaofangshuan.moveBy(4,-10);
        Group parent = xiaofangshuan.getParent();

        Actor futou=findActor("futou");
        futou.setTouchable(Touchable.enabled);
        Actor miehuoqi=findActor("miehuoqi");
        miehuoqi.setTouchable(Touchable.enabled);

        MySpineActor fangzi=AnimationManager.Instance().createSpineActor(243);
        fangzi.setTouchable(Touchable.disabled);
        fangzi.setPosition(400,697,Align.center);
        fangzi.setAnimation("animation2");
        // Inserted just before xiaofangshuan in the same parent, so the animation draws beneath
        // it.
        parent.addActorBefore(xiaofangshuan,fangzi);


        // Fixed drop zone in parent coordinates, covering x 224 to 474 and y 618 to 768.
        Rectangle huofanwei=new Rectangle(224,618,250,150);
        // These rectangles copy each actor's bounds at setup. Later only the tool rectangles'
        // positions change, never their sizes.
        Rectangle xfsfanwei=new Rectangle(xiaofangshuan.getX(),xiaofangshuan.getY(),xiaofangshuan.getWidth(),xiaofangshuan.getHeight());
        Rectangle ftfanwei=new Rectangle(futou.getX(),futou.getY(),futou.getWidth(),futou.getHeight());
        Rectangle mhqfanwei=new Rectangle(miehuoqi.getX(),miehuoqi.getY(),miehuoqi.getWidth(),miehuoqi.getHeight());

        // One listener instance is shared by both tools. Its pressed state is therefore shared
        // too: while one tool is held, touchDown on the other returns false.
        ClickListener clickListener=new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // isPressed blocks a second pointer; LOCKON blocks input during other locked
                // phases.
                if (isPressed()||Constant.LOCKON)return false;
                // Returning true makes scene2d route the later drag and touchUp events to this
                // listener; returning false drops the whole gesture.
                if (!lock[0]&&super.touchDown(event, x, y, pointer, button)) {
                    Actor listenerActor = event.getListenerActor();
                    listenerActor.toFront();
                    listenerActor.setScale(1);
                    return true;
                }
                return false;
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                super.touchDragged(event, x, y, pointer);
                // The touch point is converted from the target's local space to its parent's
                // space. It is applied with Align.center, so the tool stays centred under the
                // finger.
                Vector2 vector = event.getTarget().localToParentCoordinates(new Vector2(x, y));
                event.getListenerActor().setPosition(vector.x, vector.y,Align.center);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                super.touchUp(event, x, y, pointer, button);

                Actor listenerActor = event.getListenerActor();
                listenerActor.setScale(1);
                // Only the released tool's rectangle is moved to its new bottom-left corner; the
                // other keeps its last position.
                if(listenerActor.getName().equals("miehuoqi")){
                    mhqfanwei.setPosition(listenerActor.getX(),listenerActor.getY());
                }
                else if(listenerActor.getName().equals("futou")){
                    ftfanwei.setPosition(listenerActor.getX(),listenerActor.getY());
                }
                // Checks run in order, so the first match wins. For example, an axe rectangle that
                // overlaps both the zone and xiaofangshuan plays "fuzi". A miehuoqi dropped only
                // on xiaofangshuan matches nothing and restarts.
                if(huofanwei.overlaps(ftfanwei)){
                    futou.setVisible(false);
                    fangzi.setAnimation("fuzi",false);
                    lock[0]=true;
                }else if(huofanwei.overlaps(mhqfanwei)){
                    miehuoqi.setVisible(false);
                    fangzi.setAnimation("miehuoqi2",false);
                    lock[0]=true;
                }else if(xfsfanwei.overlaps(ftfanwei)){
                    xiaofangshuan.setVisible(false);
                    futou.setVisible(false);
                    fangzi.setAnimation("xiaofang2",false);
                    lock[0]=true;
                }else{
                    // Any drop that matches no rule restarts the whole level.
                    gameScreen.reStart();
                }
            }
        };


        // Removing the earlier listeners leaves this handler as the only completion callback for
        // fangzi.
        fangzi.getAnimationState().clearListeners();
        fangzi.getAnimationState().addListener(new AnimationState.AnimationStateAdapter(){
            @Override
            public void complete(AnimationState.TrackEntry entry) {
                // The animation name picks the outcome: "fuzi" and "miehuoqi2" unlock and call
                // disPassAndReturn with the tool used, while "xiaofang2" calls customPass.
                if(entry.getAnimation().getName().equals("fuzi")){
                    lock[0]=false;
                    disPassAndReturn(futou);
                }else if(entry.getAnimation().getName().equals("miehuoqi2")){
                    lock[0]=false;
                    disPassAndReturn(miehuoqi);
                }else if(entry.getAnimation().getName().equals("xiaofang2")){
                    lock[0]=false;
                    customPass(xiaofangshuan);
                }
            }
        });


        // Any earlier listeners on the tools are removed, so only the shared drag listener reacts
        // to them.
        miehuoqi.clearListeners();
        miehuoqi.addListener(clickListener);
        futou.clearListeners();
        futou.addListener(clickListener);

    }
}
