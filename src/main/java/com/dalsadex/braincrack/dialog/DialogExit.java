/*
 * Exit confirmation dialog built from the exit layout: yes asks libGDX to quit the application,
 * and no closes the dialog with the base close animation.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.utils.Constant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.qs.ui.ManagerUIEditor;

public class DialogExit extends DialogBase {

    @Override
    protected void initUi() {
        name = new String[]{"yes", "no"};
        MainGame.getAsset().loadDialog("exit");
        ManagerUIEditor manager = (ManagerUIEditor) MainGame.getAssetManager().get("atlas/ui/csd/exit.json");
        scene = null;
        scene = manager.createGroup();
        scene.setName("DialogExit");
    }

    @Override
    public void uiAddListener() {
        // The loop index picks the action, matching the order in name: 0 is yes and 1 is no.
        for (int i = 0; i < name.length; i++) {
            Actor curActor = findActor(name[i]);
            curActor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            curActor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if (curIndex == 0) {
                        // Gdx.app.exit schedules the shutdown rather than stopping at once, so the
                        // next line still runs.
                        Gdx.app.exit();
                        Constant.PLAY_ANIMATION = true;
                    } else if (curIndex == 1) {
                        close();
                    }
                }
            });
        }
    }

}
