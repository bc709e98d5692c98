/*
 * Builds one level-select button from a lock image and a numbered label, and chooses its look and
 * touchability from the shared progress value Var.HIS_LEVEL. drawables must hold four images:
 * passed, current, locked and the extra slot after the last level.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

public class LevelActor extends Actor {

    private MyImage lockActor;
    private int index;
    private Label label;

    public LevelActor(int index,float x,float y,Drawable[] drawables){

        this.index = index;
        setPosition(x,y);

        lockActor = new MyImage(drawables[0]);
        super.setBounds(getX(),getY(),lockActor.getWidth(),lockActor.getHeight());
        super.setOrigin(lockActor.getOriginX(),lockActor.getOriginY());
        lockActor.setName("level_"+index);
        lockActor.setPosition(getX(),getY());

        if(index < 10){
            // Single-digit levels get a leading zero, so level 5 shows "05".
            label = FontManage.Instance().getLabel(2,"0"+index);
        }else{
            label = FontManage.Instance().getLabel(2,""+index);
        }

        float fontScale = 1.2f;
        label.setSize(getWidth(),getHeight());
        label.setAlignment(Align.center);
        label.setWrap(true);
        label.setPosition(getX(),getY());
        // Three-digit numbers use a smaller scale and shift one unit left to fit the same box.
        if(index >= 100) {
            fontScale = 1.1f;
            label.setX(label.getX() - 1);
        }
        label.setFontScale(fontScale,fontScale);

        // Example with HIS_LEVEL 5: level 3 uses drawables[0], level 5 uses drawables[1] and level
        // 7 is locked with drawables[2]. Once HIS_LEVEL reaches LEVEL_COUNT+1, every level takes
        // the first look.
        if(index >= Var.HIS_LEVEL && Var.HIS_LEVEL < Var.LEVEL_COUNT +1){
            if(index == Var.HIS_LEVEL){
                this.setTouchable(Touchable.enabled);
                lockActor.setDrawable(drawables[1]);

            }else{
                this.setTouchable(Touchable.disabled);
                label.setVisible(false);
                lockActor.setDrawable(drawables[2]);
            }
        }else{
            this.setTouchable(Touchable.enabled);
            lockActor.setDrawable(drawables[0]);
        }


        // The slot after the last level always overrides the choice above: it is untouchable and
        // shows no number.
        if(index == Var.LEVEL_COUNT + 1){
            label.setVisible(false);
            this.setTouchable(Touchable.disabled);
            lockActor.setDrawable(drawables[3]);
        }
    }

    public boolean getEnableLevel(){
        return index <= Var.HIS_LEVEL;
    }

    public int getIndex(){
        return index;
    }

    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        Color c = batch.getColor();

        if(lockActor != null) {
            lockActor.draw(batch,parentAlpha);
            lockActor.setColor(getColor());
        }

        // Numbers show only on reached levels, never on the extra slot.
        if(label != null && index <= Var.HIS_LEVEL && index != Var.LEVEL_COUNT + 1) {
            label.draw(batch, parentAlpha);
            label.setColor(getColor());
        }

        batch.setColor(c);
    }
}
