/*
 * Builds the store dialog from the "store" editor layout and wires up its buttons. A never-ending
 * action polls rewarded-video readiness every frame. It shows either the video button or its
 * disabled twin, and stores the result in adsReady for the click handler. initUi must run before
 * uiAddListener, because the listeners look up actors by the name array and scene that initUi
 * sets. Taps on index 1 show a rewarded video only while one is ready; indices 2 to 4 start a
 * purchase of product curIndex − 2.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.utils.Flurry;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.qs.ui.ManagerUIEditor;

public class DialogStore extends DialogBase {

    /**
     * Holds the result of the latest readiness poll, so tapping the video button does nothing
     * while no video is loaded.
     */
    private boolean adsReady;

    @Override
    public void initUi() {
        adsReady = false;
        // Layout actor names, addressed by index: 0 is the close button, 1 and 5 are the video
        // button and its disabled twin, and 6 is the "store" group.
        name = new String[]{
                "x", "_1_99_kaobei_9", "_1_99_kaobei_1_1", "_1_99_kaobei_1", "tuceng_15",
                "_1_99_kaobei_6", "store"
        };
        Flurry.shopShow("Show");
        MainGame.getAsset().loadDialog("store");
        ManagerUIEditor manager = (ManagerUIEditor) MainGame.getAssetManager().get("atlas/ui/csd/store.json");
        scene = null;
        scene = manager.createGroup();
        scene.setName("DialogStore");

        final Actor ads = findActor(name[1]);
        final Actor disAds = findActor(name[5]);
        {
            // A bare actor carries the polling action; act returns false, so the action never
            // completes and runs on every frame while the dialog is on stage.
            Actor actor = new Actor();
            addActor(actor);
            actor.addAction(new Action(){
                @Override
                public boolean act(float delta) {
                    if(PlatformManager.instance.isRewaedVideoReady()){
                        adsReady = true;
                        ads.setVisible(true);
                        disAds.setVisible(false);
                    }else{
                        adsReady = false;
                        ads.setVisible(false);
                        disAds.setVisible(true);
                    }
                    return false;
                }
            });
        }

        Actor actor = findActor(name[6]);
        // The store group gets a plain ClickListener and is made touchable, so touches on it are
        // handled by the group.
        actor.addListener(new ClickListener());
        actor.setTouchable(Touchable.enabled);
    }

    @Override
    public void uiAddListener() {
        // The close actor is converted through MyImage.convertType, and the close listener goes on
        // the actor that call returns.
        new MyImage(1.5f, 1.5f).convertType(findActor(name[0])
                , scene).addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });
        // The bound is name.length − 2 = 5, so i runs from 1 to 4; each listener captures its own
        // final copy of the index.
        for (int i = 1; i < name.length-2; i++) {
            Actor actor = findActor(name[i]);
            actor.setTouchable(Touchable.enabled);
            final int curIndex = i;
            actor.addListener(new ButtonListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    if(curIndex == 1 && adsReady){
                        PlatformManager.instance.showRewardedVideoAds();
                        Flurry.view("Store");
                    }else if(curIndex == 2 || curIndex == 3 || curIndex == 4 || curIndex == 5){
                        Flurry.shopShow("Buy");
                        // Index 2 buys product 0, 3 buys product 1 and 4 buys product 2.
                        PlatformManager.instance.buy(curIndex - 2);
                    }
                }
            });
        }
    }

}
