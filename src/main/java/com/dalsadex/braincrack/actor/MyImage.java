/*
 * An Image whose actions run only while both its own actEnable flag and the global
 * Constant.PLAY_ANIMATION are on. convertType replaces a plain Image in a group with a copy whose
 * touch area can grow or shrink around its origin.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class MyImage extends Image {

    private Vector2 touchScale = new Vector2(1,1);
    private boolean actEnable = true;

    public MyImage(){ }

    public MyImage(float scale_x,float scale_y){
        this.touchScale.set(scale_x, scale_y);
        super.setOrigin(Align.center);
    }

    public MyImage(Vector2 touchScale){
        this.touchScale.set(touchScale);
        super.setOrigin(Align.center);
    }

    public MyImage(Drawable drawable){
        super(drawable);
        super.setOrigin(Align.center);
    }

    public void setTouchScale(Vector2 touchScale){
        this.touchScale.set(touchScale);
    }

    public void setOrigin(Actor actor) {
        super.setOrigin(actor.getOriginX(), actor.getOriginY());
    }

    /**
     *  原类型转换成MyImage, 保留原属性(位置, 大小, 圆心, 名字...)
     *  @para actor 原类型
     *  @para group 转换完成后该actor的父容器
     * */
    public MyImage convertType(Actor actor, Group group){
        // touchScale here is the converter's own field, because private fields are not inherited.
        // The hit box is centred on the origin and scaled by it. Example: a 100×60 image with
        // origin (50,30) and scale (1.5,1) accepts x from -25 to below 125 and y from 0 to below
        // 60.
        MyImage myImage = new MyImage(((Image)actor).getDrawable()){
            public Actor hit (float x, float y, boolean touchable) {
                float width = getImageWidth(), height = getImageHeight();
                return (!touchable || getTouchable() == Touchable.enabled)
                        && x >= getOriginX()-touchScale.x*width/2 && x < getOriginX()+width * touchScale.x/2
                        && y >= getOriginY()-touchScale.y*height/2 && y < getOriginY()+height * touchScale.y / 2 ? this : null;
            }
        };
        myImage.setBounds(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
        myImage.setOrigin(actor.getOriginX(),actor.getOriginY());
        myImage.setName(actor.getName());
        // The copy is added before the original is removed, so it ends up last in the group and
        // draws on top.
        group.addActor(myImage);
        actor.remove();
        return myImage;
    }

    public void setActEnable(boolean act_enable) {
        this.actEnable = act_enable;
    }

    public boolean getActEnable() {
        return actEnable;
    }

    public void setSize (float width, float height) {
        super.setSize(width,height);
    }
    public void act (float delta) {
        // When actions are skipped they stay queued and resume once both flags are on again.
        if(actEnable && Constant.PLAY_ANIMATION) {
            super.act(delta);
        }
    }
}
