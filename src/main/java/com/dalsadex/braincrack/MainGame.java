/*
 * Acts as the root libGDX game and owns the shared static state: the 720x1280 extend viewport, the
 * AssetManager and Asset, the input multiplexer and the current screen. create sets these up, and
 * the static input helpers must not be used before it, because the multiplexer is built only
 * there. Screens are switched by name through setScreen(String), which disposes the old screen
 * first; other classes reach the active screen through curScreen and compare its name. pause and
 * resume detach and reattach input and, unless an ad caused the pause, add the session's play time
 * to SettingData and Flurry.
 */
package com.dalsadex.braincrack;

import com.dalsadex.braincrack.ads.DoodleHelper;
import com.dalsadex.braincrack.ads.PlatformManager;
import com.dalsadex.braincrack.asset.Asset;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ShipeiExtendViewport;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogEncourage;
import com.dalsadex.braincrack.screen.BaseScreen;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.screen.LevelScreen;
import com.dalsadex.braincrack.screen.LoadingScreen;
import com.dalsadex.braincrack.screen.MainScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MiniTextureAtlasLoader;
import com.dalsadex.braincrack.spine.MiniTextureLoader;
import com.dalsadex.braincrack.spine.SkeletonDataLoader;
import com.dalsadex.braincrack.utils.Constant;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Log;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.esotericsoftware.spine.SkeletonData;
import com.qs.ui.ManagerUIEditor;
import com.qs.ui.loader.ManagerUILoader;
import com.qs.ui.plist.PlistAtlas;
import com.qs.ui.plist.PlistAtlasLoader;

public class MainGame extends Game {
    private final String TAG = MainGame.class.getSimpleName();

    private static AssetManager assetManager;
    private static Asset asset;
    public static ShipeiExtendViewport stretchViewport;
    private PolygonSpriteBatch polygonSpriteBatch;
    /**
     * Static so other classes such as GameGoods can reach the active screen; dispose sets it back
     * to null.
     */
    public static BaseScreen curScreen;
    private static InputMultiplexer multiplexer;
    public static String curScreenName;
    public float offset = 0;
    public AnimationManager animationManager;
    public static float width;
    public static float height;
    public DoodleHelper doodleHelper;
    public static int videoState;//0，默认，1成功，-1失败
    public MainGame(DoodleHelper doodleHelper) {
		PlatformManager.instance.setDoodleHelper(doodleHelper);
        this.doodleHelper = doodleHelper;
        assetManager = new AssetManager();
    }

    @Override
    public void create() {

        // Clears any asset and screen still held in the static fields before new ones are built,
        // since statics can outlive a game instance.
        dispose();
        getViewport();
        getPolygonSpriteBatch();
        // Var.X and Var.Y are the negated half of the world size beyond the 720x1280 design: a
        // world 800 wide gives Var.X = -(800-720)/2 = -40.
        Var.X = -(stretchViewport.getWorldWidth() - 720) / 2;
        Var.Y = -(stretchViewport.getWorldHeight() - 1280) / 2;
        width = stretchViewport.getWorldWidth();
        height = stretchViewport.getWorldHeight();
        // offset is a tenth of the extra height: a world 1440 high gives (1440-1280)/10 = 16.
        offset = (height - 1280)/10;

        //load animations
        if (assetManager == null) {
            assetManager = new AssetManager();
        }
        FileHandleResolver resolver = assetManager.getFileHandleResolver();
        assetManager.setLoader(ManagerUIEditor.class, new ManagerUILoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(PlistAtlas.class, new PlistAtlasLoader(assetManager.getFileHandleResolver()));
        assetManager.setLoader(SkeletonData.class, new SkeletonDataLoader(resolver));//动画
        // These static parameters are set before any load, so UI textures and plist atlases load
        // without mipmaps and with linear filtering.
        ManagerUILoader.textureParameter.genMipMaps = false;
        ManagerUILoader.textureParameter.minFilter = Texture.TextureFilter.Linear;
        ManagerUILoader.textureParameter.magFilter = Texture.TextureFilter.Linear;
        ManagerUILoader.plistAtlasParameter.genMipMaps = false;
        ManagerUILoader.plistAtlasParameter.minFilter = Texture.TextureFilter.Linear;
        ManagerUILoader.plistAtlasParameter.magFilter = Texture.TextureFilter.Linear;

        //mini resource
        if (!PlatformManager.instance.checkPhone()) {
            assetManager.setLoader(Texture.class, new MiniTextureLoader(assetManager.getFileHandleResolver()));
            assetManager.setLoader(TextureAtlas.class, new MiniTextureAtlasLoader(assetManager.getFileHandleResolver()));
        }
        // The multiplexer exists only from here on, so addInputProcesser, clearInputMultiplexer
        // and resumeInputMultiplexer must not run before create.
        multiplexer = new InputMultiplexer();
        AnimationManager.Create();
        animationManager = AnimationManager.Instance();

        // flush user data
        SettingData.flushGameData(false);

        // While the LoadingScreen is constructed, getAsset() still returns the previous value or
        // null, because asset is assigned on the next line.
        setScreen("LoadingScreen");
        asset = ImageDataInstance();
        Constant.NEW_PLAYER = SettingData.newPlayerStatus();
        Var.ENTER_GAME_TIME = System.currentTimeMillis();
    }

    /**
     * Disposes the current screen, then builds the named one; any name not matched, including
     * "LevelScreen", gives a LevelScreen. The name is stored with setName before the screen is
     * handed to Game.setScreen.
     */
    public void setScreen(String screenName) {
        if (curScreen != null) {
            curScreen.dispose();
        }
        if (screenName.equals("MainScreen"))
            curScreen = new MainScreen(this);
        else if (screenName.equals("GameScreen"))
            curScreen = new GameScreen(this);
        else if (screenName.equals("LoadingScreen"))
            curScreen = new LoadingScreen(this);
        else
            curScreen = new LevelScreen(this);
        curScreen.setName(screenName);
        setScreen(curScreen);
    }

    public void setLevelScreen() {
        curScreen.maskActor.setTouchable(true);
        setScreen("LevelScreen");
    }

    public static float getModScale() {
        return stretchViewport.getModScale();
    }

    public static void addInputProcesser(InputProcessor ip) {
        multiplexer.addProcessor(ip);
    }

    public static void clearInputMultiplexer() {
        multiplexer.clear();
    }

    /**
     * Only the processor is detached; the multiplexer keeps its processors, so
     * resumeInputMultiplexer reattaches them as they were.
     */
    public static void pauseInputMultiplexer() {
        Gdx.input.setInputProcessor(null);
    }

    public static void resumeInputMultiplexer() {
        Gdx.input.setInputProcessor(multiplexer);
    }

    public ShipeiExtendViewport getViewport() {
        if (stretchViewport == null) {
            stretchViewport = new ShipeiExtendViewport(720, 1280);
            stretchViewport.update(720, 1280, true);
        }
        return stretchViewport;
    }

    public PolygonSpriteBatch getPolygonSpriteBatch() {
        if (polygonSpriteBatch == null) {
            polygonSpriteBatch = new PolygonSpriteBatch();
        }
        return polygonSpriteBatch;
    }

    public static Asset getAsset() {
        return asset;
    }

    public static AssetManager getAssetManager() {
        return assetManager;
    }

    public static Asset ImageDataInstance() {

        return new Asset();
    }

    public void gotoGameScreen() {

        // Recreates the AnimationManager if its instance has been cleared since create.
        if (AnimationManager.Instance() == null) {
            AnimationManager.Create();
            animationManager = AnimationManager.Instance();
        }
        setScreen("MainScreen");
        // setFirstEnter runs only after this check, so the check sees the first-enter value from
        // before this entry.
        if(!SettingData.getDateStatus() && SettingData.getFirstEnter()==false) {
            curScreen.showDialog(DialogEncourage.class);
        }
        SettingData.setFirstEnter();
    }

    @Override
    public Screen getScreen() {
        return curScreen;
    }

    @Override
    public void pause() {
        super.pause();
        Log.d("MainGame", "into pause");

        Var.PAUSE_TIME = System.currentTimeMillis();
        MainGame.pauseInputMultiplexer();

        // Play time is counted only when an ad did not cause the pause: with 60000 ms stored and
        // ENTER_GAME_TIME 10000 ms ago, 70000 is stored and sent.
        if(!Constant.SHOW_ADS){
            if(Constant.NEW_PLAYER){
                Flurry.newUserPlayTime(System.currentTimeMillis() - Var.ENTER_GAME_TIME);
            }
            long playTEme = SettingData.getPlayGameTime() + System.currentTimeMillis() - Var.ENTER_GAME_TIME;
            SettingData.setPlayGameTime(playTEme);
            Flurry.totalPlayTime(playTEme);
            Flurry.leaveGame(""+Var.CUR_LEVEL);
        }
    }

    /**
     * Clears to white each frame before the current screen renders.
     */
    @Override
    public synchronized void render() {
        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        super.render();
    }

    @Override
    public void resume() {
        super.resume();

        resumeInputMultiplexer();
        PlatformManager.fullscreenTime = System.currentTimeMillis();
        Constant.CHANGE_LAYER = false;
        // pause() counted the play up to now unless an ad paused the game: the count starts again.
        if(!Constant.SHOW_ADS) Var.ENTER_GAME_TIME = System.currentTimeMillis();
        Constant.SHOW_ADS = false;
        // The mask is made untouchable only when no dialog is open; with a dialog showing it is
        // left as it was.
        if(curScreen!= null && curScreen.getDialogs().size()<1 && curScreen.maskActor != null) {
            curScreen.maskActor.setTouchable(false);
        }
        Constant.PLAY_ANIMATION = true;
        if(curScreen!=null && curScreen.getDialogs().size() >=1) {
            // Any open dialog whose scene is named "DialogPass" gets its "next" actor re-enabled
            // on every resume.
            for (DialogBase d : curScreen.getDialogs()) {
                if (d.getScene().getName().equals("DialogPass"))
                    d.getScene().findActor("next").setTouchable(Touchable.enabled);
            }
        }

    }

    @Override
    public void dispose() {
        // Unloads the assets and disposes the screen, but leaves the AssetManager, viewport and
        // batch in place.
        if (asset != null) {
            asset.unLoadAsset();
        }
        if (curScreen != null) {
            curScreen.dispose();
            curScreen = null;
        }
    }

    @Override
    public void resize(final int width, final int height) {

        // centerCamera is false here, unlike the first update in getViewport; Var.X and Var.Y are
        // recomputed as in create, but width, height and offset are not.
        stretchViewport.update(width, height, false);
        Var.Y = -(stretchViewport.getWorldHeight() - 1280) / 2;
        Var.X = -(stretchViewport.getWorldWidth() - 720) / 2;
        super.resize(width, height);
    }

    /**
     * On success one start is added and passed to SettingData.startNum(true); failure only logs
     * and sets videoState.
     */
    public void handleVideoReward(boolean success) {
        if (success) {
            videoState = 1;
            Var.START_NUM++;
            SettingData.startNum(true);
            Flurry.view("Success");
        } else {
            Flurry.view("Fail");
            videoState = -1;
        }
    }

    public void upVoice() {
        // The cast relies on the name given in setScreen(String), where only the name "GameScreen"
        // produces a GameScreen.
        if(curScreen.getScreenName().equals("GameScreen")){
            ((GameScreen)curScreen).upVoice();
        }
    }

    public void downVoice() {
        if(curScreen.getScreenName().equals("GameScreen")){
            ((GameScreen)curScreen).downVoice();
        }
    }

}
