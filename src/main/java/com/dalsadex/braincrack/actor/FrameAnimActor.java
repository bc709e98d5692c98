/*
 * Plays a looping sequence of sprites, each shown for 0.1 s by default, only while both this
 * actor's actEnable and the global Constant.PLAY_ANIMATION are on. Time advances only while
 * drawing is enabled, so pausing freezes the animation on its current frame.
 */
package com.dalsadex.braincrack.actor;

import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class FrameAnimActor extends Actor {

    private Sprite[] texture;
    private Animation<Sprite> walkAnimation;
    private Sprite currentFrame;
    private float stateTime;
    private boolean actEnable = false;

    public FrameAnimActor(Sprite[] _texture) {
        if(_texture == null) return;

        this.texture = _texture;
        stateTime = 0f;
        walkAnimation = new Animation<Sprite>(0.1f, _texture);
        walkAnimation.setPlayMode(Animation.PlayMode.LOOP);
    }

    public void setFrameDuration (float frameDuration) {
        walkAnimation.setFrameDuration(frameDuration);
    }

    public float getFrameDuration () {
        return walkAnimation.getFrameDuration();
    }


    public void setActEnable(boolean act_enable) {
        this.actEnable = act_enable;
    }


    public void draw (Batch batch, float parentAlpha) {
        if(actEnable && Constant.PLAY_ANIMATION) {
            stateTime += Gdx.graphics.getDeltaTime();
            currentFrame = walkAnimation.getKeyFrame(stateTime, true);
            // In LOOP mode the index wraps. Example: three frames at 0.1 s and stateTime 0.35
            // gives frame 3 % 3 = 0. Each sprite draws at its own position, not the actor's.
            int index = walkAnimation.getKeyFrameIndex(stateTime);
            currentFrame = texture[index];
            if(currentFrame != null) currentFrame.draw(batch, 1f);
        }
    }

}
