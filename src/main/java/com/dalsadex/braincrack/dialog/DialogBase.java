/*
 * Base for the game's popup dialogs. The constructor calls initUi to build the scene group and
 * then uiAddListener to wire its actors, so the scene must exist before any actor lookup. show
 * puts the scene on a stage with a pop-in scale, sets up the touch mask and hides banner ads.
 * close shrinks the scene, removes it, undoes the screen changes made by show for the last open
 * dialog, and notifies the registered DialogListeners. Constant.CHANGE_LAYER is held true while
 * either animation runs, and when the current level equals loadMap(80) the LevelFour timer is
 * saved on show and restored on close.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.TouchMaskActor;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.levels.LevelFour;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.screen.LevelScreen;
import com.dalsadex.braincrack.screen.MainScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.CocosUtil;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

public abstract class DialogBase extends CocosUtil {

    protected String TAG;
    /**
     * Updated every frame by the helper actor that setAdsButton adds.
     */
    public boolean adsReady = false; // 广告是否准备好了
    protected String[] name;
    protected MySpineGroup fdjActor;
    protected Asset asset;
    /**
     * Told of every clearDialog call and of every updateListeners call.
     */
    private Array<DialogListener> listeners = new Array<>();  // 监听者

    /**
     * Both hooks run before any subclass field initializer, so a subclass field assigned in initUi
     * must not also have an initializer, or the initializer will overwrite it.
     */
    public DialogBase() {
        initUi();
        uiAddListener();
    }

    protected void initUi() {}

    protected void uiAddListener() {}

    public void show(Stage stage) {
        Log.d(TAG, "cur show dialog name： " + scene.getName());
        TouchMaskActor maskActor = MainGame.curScreen.maskActor;
        // The pass dialog keeps its position and scale and only fades in the mask with its own
        // arguments.
        if (scene.getName().equals("DialogPass")) {
            maskActor.fadeIn(0.96f, 1, 1, 1, 0);
        } else {
            scene.setPosition(-Var.X, -Var.Y);
            addAction();
            // Above Var.MIN_SDK_LEVEL the mask is only made touchable; at or below it, the mask
            // fades in only when no other dialog is open, so stacked dialogs do not fade it twice.
            if (PlatformManager.instance.getCurApi() > Var.MIN_SDK_LEVEL) maskActor.setTouchEnable();
            else if (MainGame.curScreen.getDialogs().size() < 1) maskActor.fadeIn(0.7f, 0, 0, 0, 0);

        }
        stage.addActor(scene);
        PlatformManager.instance.closeBannerAds();
        // Saves the LevelFour total time so that close can put it back.
        if (Var.CUR_LEVEL == MainGame.getAsset().loadMap(80))
            LevelFour.reTotalTime = LevelFour.totalTime;
        // close sets this back to true once the last open dialog has gone.
        Constant.PLAY_ANIMATION = false;
        MainGame.resumeInputMultiplexer();
    }

    /**
     * Switches between an enabled ads button and a disabled one according to reward video
     * readiness: while an ad is ready a looping spine animation replaces fdjButton at its
     * position, and otherwise fdjButton shows.
     */
    protected void setAdsButton(final Actor ads, final Actor disAds, final Actor fdjButton) {
        fdjActor = AnimationManager.Instance().createSpineGroup(9);
        fdjActor.setPosition(fdjButton.getX(), fdjButton.getY());
        addActor(fdjActor, "fdjActor");
        fdjActor.setAnimation("animation", true);
        fdjActor.setVisible(false);
        // The stage calls this helper actor's act every frame, so the buttons follow the ad state
        // by polling rather than through a callback.
        addActor(new Actor() {
            public void act(float delta) {
                if (PlatformManager.instance.isRewaedVideoReady()) {
                    adsReady = true;
                    ads.setVisible(true);
                    disAds.setVisible(false);
                    fdjButton.setVisible(false);
                    fdjActor.setVisible(true);
                } else {
                    adsReady = false;
                    ads.setVisible(false);
                    disAds.setVisible(true);
                    fdjButton.setVisible(true);
                    fdjActor.setVisible(false);
                }
            }
        }, "time");
    }

    public void addAction() {
        if (scene != null) {
            Constant.CHANGE_LAYER = true;
            // Clearing earlier actions makes a repeated call restart the pop-in rather than stack
            // a second one.
            scene.clearActions();
            // The scale pivots 80 units above the screen centre and swings out from 0 to 1 over
            // 0.3 s.
            scene.setOrigin(MainGame.width / 2f, MainGame.height / 2f + 80);
            scene.setScale(0, 0);
            scene.addAction(
                    Actions.sequence(
                            Actions.scaleTo(1, 1, 0.3f, Interpolation.swingOut),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    Constant.CHANGE_LAYER = false;
                                }
                            })));
        }
    }

    protected void clearDialog() {
        // With no scene there is nothing to remove, and the listeners are not told.
        if (scene == null) return;
        scene.remove();
        for (DialogListener listener : listeners) {
            listener.close();
        }
    }

    /**
     * 弹窗消失
     */
    public void close() {
        // Shrinks the scene to 0 over 0.3 s, restoring the LevelFour timer in parallel, and then
        // tears it down; the screen-wide restore runs only while getDialogs holds at most one
        // dialog.
        Constant.CHANGE_LAYER = true;
        scene.clearActions();
        scene.addAction(
                Actions.sequence(
                        Actions.parallel(
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Unpauses the world, restores the total time saved in
                                        // show and stamps currentTime with the current clock.
                                        if (Var.CUR_LEVEL == MainGame.getAsset().loadMap(80)) {
                                            Constant.PAUSE_WORLD = false;
                                            LevelFour.totalTime = LevelFour.reTotalTime;
                                            LevelFour.currentTime = System.currentTimeMillis();
                                        }
                                    }
                                }),
                                Actions.scaleTo(0, 0, 0.3f, Interpolation.exp5)),
                        Actions.run(new Runnable() {
                            @Override
                            public void run() {
                                Constant.CHANGE_LAYER = true;
                                // While other dialogs are still open, the mask, blur and banner
                                // are left as they are.
                                if (MainGame.curScreen != null && MainGame.curScreen.getDialogs().size() <= 1) {
                                    MainGame.curScreen.maskActor.fadeOut(-1);
                                    // At or below Var.MIN_SDK_LEVEL, the mask is sent back and
                                    // made untouchable only after a 0.2 s delay.
                                    if (PlatformManager.instance.getCurApi() <= Var.MIN_SDK_LEVEL) {
                                        // On the stage: the dialog's scene is removed below at once.
                                        Actor actor = new Actor();
                                        MainGame.curScreen.stage.addActor(actor);
                                        actor.addAction(
                                                Actions.delay(0.2f, Actions.run(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        actor.remove();
                                                        Constant.CHANGE_LAYER = false;
                                                        clearDialog();
                                                        MainGame.curScreen.maskActor.toBack();
                                                        MainGame.curScreen.maskActor.setTouchable(false);
                                                    }
                                                })));
                                    }
                                    // The last branch casts to LevelScreen, so any screen named
                                    // neither GameScreen nor MainScreen must be a LevelScreen.
                                    if (MainGame.curScreen.getScreenName().equals("GameScreen")) {
                                        MainGame.curScreen.uiGroup.setBlur(false);
                                        ((GameScreen) MainGame.curScreen).setTouchableUiGroup(true);
                                    } else if (MainGame.curScreen.getScreenName().equals("MainScreen")) {
                                        ((MainScreen) MainGame.curScreen).uiGroup.setBlur(false);
                                    } else {
                                        ((LevelScreen) MainGame.curScreen).uiGroup.setBlur(false);
                                    }
                                    PlatformManager.instance.showBannerAds();
                                    Constant.PLAY_ANIMATION = true;
                                    MainGame.curScreen.isShowDialog = false;
                                }
                                // Runs on every close, whether or not this was the last dialog: it
                                // clears the flag and removes the scene.
                                Constant.CHANGE_LAYER = false;
                                clearDialog();
                                // Above the SDK threshold the mask goes back at once rather than
                                // after the delay.
                                if (PlatformManager.instance.getCurApi() > Var.MIN_SDK_LEVEL)
                                    MainGame.curScreen.maskActor.toBack();
                            }
                        })));
    }

    /**
     * Passes the flag to each registered listener in the order they were added.
     */
    protected void updateListeners(boolean isExistGifCount) {
        for (DialogListener listener : listeners) {
            listener.update(isExistGifCount);
        }
    }

    public void addListener(DialogListener listener) {
        listeners.add(listener);
    }

    public interface DialogListener {

        void update(boolean isExistGifCount);

        void close();

    }

    /**
     * Both callbacks do nothing, so a listener overrides only the one it needs.
     */
    public static class DialogAdapter implements DialogListener {

        @Override
        public void update(boolean isExistGifCount) {
        }

        @Override
        public void close() {
        }
    }

}
