/*
 * Seven-day daily bonus dialog. Each day's tile is drawn as upcoming, received or current from
 * Var.HINT_DAY and the saved receive and date flags, and tapping the current day's tile grants
 * stars and advances the streak. initUi restarts the week when HINT_DAY is out of range and no
 * date status is set, then builds the tiles and their Day labels; uiAddListener wires the close
 * button and the tiles. A claim updates Var.START_NUM and the settings at once, and 0.3 s later it
 * closes the dialog and, if the day is still unreceived, marks it, moves HINT_DAY on and plays a
 * start animation chosen by day.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.MyImage;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.ButtonListener;
import com.dalsadex.braincrack.screen.MainScreen;
import com.dalsadex.braincrack.utils.Flurry;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.qs.ui.ManagerUIEditor;

public class DialogEncourage extends DialogBase {

    /**
     * Stars per day, indexed by day minus one: days 1 to 4 give 1, days 5 and 6 give 2 and day 7
     * gives 3. It is assigned in initUi during the base constructor, so it has no initializer.
     */
    private int[] awardCount;
    /**
     * Cleared on the first claim so that a second click cannot grant twice while the delayed close
     * is still pending.
     */
    private boolean enable;

    @Override
    public void initUi() {
        name = new String[]{"x", "daily_bonu", "_kaobei", "_kaobei_2"};
        awardCount = new int[]{1, 1, 1, 1, 2, 2, 3};
        enable = true;

        // A day outside 1 to 7 with no date status restarts the week at day 1 and clears all seven
        // receive flags.
        if ((Var.HINT_DAY < 1 || Var.HINT_DAY >= 8) && !SettingData.getDateStatus()) {
            Var.HINT_DAY = 1;
            for (int i = 1; i < 8; i++) {
                SettingData.setReceiveStatus(i, false);
            }
        }

        MainGame.getAsset().loadDialog("dailybonus");
        ManagerUIEditor manager = (ManagerUIEditor) MainGame.getAssetManager().get("atlas/ui/csd/dailybonus.json");
        scene = null;
        scene = manager.createGroup();
        scene.setName("DialogEncourage");

        Image bgImage;
        Image bgImage2;
        Image image;
        Label dayLable;
        for (int i = 1; i < 8; i++) {
            // The hidden i_kaobei and i_kaobei_2 actors only supply the unclaimed and received
            // drawables.
            bgImage = (Image) findActor(i + name[2]);
            bgImage.setVisible(false);
            dayLable = FontManage.Instance().getLabel(2, 1, bgImage, 31.43f, "Day" + i, Align.topRight);
            // Shifts the topRight-aligned label 28 right and 30 up from its place over the tile.
            dayLable.setPosition(dayLable.getX() + 28, dayLable.getY() + 30);
            addActor(dayLable, "Day_" + i);
            bgImage2 = (Image) findActor(i + name[3]);
            bgImage2.setVisible(false);
            image = (Image) findActor("" + i);
            // Later days look unclaimed and earlier days look received; the current day looks
            // unclaimed when the date status is set, received when its receive flag is set, and
            // otherwise keeps the layout's drawable.
            if (i > Var.HINT_DAY) {
                image.setDrawable(bgImage.getDrawable());
            } else if (i < Var.HINT_DAY) {
                image.setDrawable(bgImage2.getDrawable());
            } else {
                if (SettingData.getDateStatus()) {
                    image.setDrawable(bgImage.getDrawable());
                } else {
                    if (SettingData.getReceiveStatus(Var.HINT_DAY)) {
                        image.setDrawable(bgImage2.getDrawable());
                    }
                }
            }
        }
    }

    @Override
    public void uiAddListener() {
        MyImage closeButton = new MyImage(1.5f, 1.5f).convertType(findActor(name[0]), scene);
        closeButton.setTouchable(Touchable.enabled);
        closeButton.addListener(new ButtonListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                close();
            }
        });

        for (int i = 1; i < 8; i++) {
            final Image curImage = (Image) findActor("" + i, Touchable.enabled);
            Actor numActor = findActor("Day_" + i, Touchable.disabled);
            numActor.addListener(new ButtonListener());
            final int curClickIndex = i;
            curImage.addListener(new ButtonListener() {
                Actor num;
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Tints the matching Day label grey while the tile is held, and touchUp
                    // restores it.
                    num = findActor("Day_" + curClickIndex);
                    num.setColor(0.8f, 0.8f, 0.8f, 1);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    num.setColor(1, 1, 1, 1);
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Only the current day's tile can claim, once, and only while the date status
                    // is unset.
                    if (curClickIndex == Var.HINT_DAY && enable) {
                        if (!SettingData.getDateStatus()) {
                            enable = false; // 保证再点不影响数据
                            Image receiveImage = (Image) findActor(curClickIndex + name[3]);
                            curImage.setDrawable(receiveImage.getDrawable());
                            // For example, day 5 adds awardCount[4] = 2 stars.
                            Var.START_NUM += awardCount[curClickIndex - 1];
                            SettingData.startNum(true);
                            Flurry.receAward(Var.HINT_DAY + "");
                            curImage.addAction(Actions.delay(0.3f, Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    close();
                                    // close runs first, and since the date status is still unset
                                    // there, the override calls initDaily(false) before the
                                    // initDaily(true) below; this re-check skips the rest if the
                                    // day was already received.
                                    if (!SettingData.getReceiveStatus(Var.HINT_DAY) && !SettingData.getDateStatus()) {
                                        ((MainScreen) MainGame.curScreen).initDaily(true);
                                        SettingData.setReceiveStatus(Var.HINT_DAY, true);
                                        Var.HINT_DAY++;
                                        SettingData.hintDay(true);
                                        SettingData.setDateStatus();
                                        // Days 1 to 3 play l1, days 4 and 5 play l2 and days 6 and
                                        // 7 play l3, so day 4 plays l2 although it awards 1 star.
                                        String aniName = curClickIndex < 4 ? "l1" : curClickIndex < 6 ? "l2" : "l3";
                                        MainGame.curScreen.addStartAni(aniName, false);
                                    }
                                }
                            })));
                        }
                    }
                }
            });
        }
    }

    @Override
    public void close() {
        super.close();
        // The cast requires the current screen to be a MainScreen.
        if (!SettingData.getDateStatus()) {
            ((MainScreen) MainGame.curScreen).initDaily(false);
        }
    }
}
