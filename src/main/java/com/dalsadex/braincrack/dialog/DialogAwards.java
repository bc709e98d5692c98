/*
 * Shows five achievement slots, one per 20 levels reached in Var.HIS_LEVEL, and lets the player
 * claim one start from each slot that is reached but not yet claimed. initUi builds the layout
 * from the "awards" dialog asset, hides every check mark and prepares a hidden start-count label.
 * uiAddListener then reveals the reached slots, marks unclaimed ones with a looping spine
 * animation and records them in a BitMap that every slot's tap handler shares. A tap claims the
 * slot and saves the new count; it then either closes the dialog or plays a star animation that
 * briefly flashes the updated count, and reClick blocks further claims until that animation
 * completes.
 */
package com.dalsadex.braincrack.dialog;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.asset.FontManage;
import com.dalsadex.braincrack.asset.SettingData;
import com.dalsadex.braincrack.brain.MyActorGestureListener;
import com.dalsadex.braincrack.screen.MainScreen;
import com.dalsadex.braincrack.spine.AnimationManager;
import com.dalsadex.braincrack.spine.MySpineGroup;
import com.dalsadex.braincrack.utils.BitMap;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.AnimationState;
import com.qs.ui.ManagerUIEditor;

public class DialogAwards extends DialogBase {

    /**
     * Placed over the current screen's start_count_bg actor and kept at alpha 0 except for the
     * short fade after a claim.
     */
    private Label startCoun;
    /**
     * The field initializer runs after DialogBase's constructor has already called initUi and
     * uiAddListener, and it only writes false.
     */
    private boolean reClick = false;

    @Override
    protected void initUi() {
        TAG = DialogAwards.class.getSimpleName();
        // Actor name prefixes for the close button, slot background, check mark and click area;
        // the slot entries get an index from 0 to 4 appended.
        name = new String[]{"close", "tuceng_16_", "duihao_1_", "click_"};
        ManagerUIEditor manager = MainGame.getAsset().loadDialog("awards");
        scene = null;
        scene = manager.createGroup();
        scene.setName("DialogAwards");

        // All check marks start hidden, and uiAddListener shows the ones for reached slots.
        for (int i = 0; i < 5; i++) {
            findActor(name[2] + i).setVisible(false);
        }

        startCoun = FontManage.Instance().getLabel(0, 0, MainGame.curScreen.findUiActor("start_count_bg"), 43.2f, "" + Var.START_NUM, Align.center);
        startCoun.setX(startCoun.getX() + 20);
        startCoun.setTouchable(Touchable.disabled);
        startCoun.setName("awatdsStartCoun");
        addActor(startCoun);
        startCoun.toFront();
        // Stays invisible until a claim's star animation completes.
        startCoun.getColor().a = 0;
    }

    @Override
    public void close() {
        super.close();
        // The cast requires the current screen to be a MainScreen.
        MainGame.curScreen.flushStart();
        ((MainScreen) MainGame.curScreen).initRedPoint();
    }

    @Override
    protected void uiAddListener() {
        findActor(name[0], Touchable.enabled).addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ((MainScreen) MainGame.curScreen).initRedPoint();
                close();
            }
        });

        // Holds the indices of reached but unclaimed slots; the tap handlers only ever remove from
        // it, so it empties as rewards are claimed.
        final BitMap map = new BitMap(5);
        int num = 20;
        for (int i = 0; i < 5; i++) {
            // num is the next threshold and only advances when it is reached, so slots unlock in
            // order: with HIS_LEVEL 45, 44 >= 20 and 44 >= 40 unlock slots 0 and 1, and then 44 <
            // 60 leaves slots 2 to 4 locked.
            if (Var.HIS_LEVEL - 1 >= num) {
                num += 20;
                findActor(name[2] + i).setVisible(true);
                // An unclaimed slot swaps its background for a looping spine animation named
                // fdjActor_i, which the tap handler hides when the slot is claimed.
                if (!SettingData.getCompleteAchievement(i)) {
                    map.add(i);
                    Actor curActor = findActor(name[1] + i);
                    MySpineGroup group = AnimationManager.Instance().createSpineGroup(9);
                    group.setPosition(curActor.getX() - 15, curActor.getY());
                    addActor(group, "fdjActor_" + i);
                    group.setScale(0.75f, 0.75f);
                    group.setAnimation("animation", true);
                    curActor.setVisible(false);
                }
            }
            // Click areas are raised above the animations so every slot, reached or not, gets
            // touches.
            Actor curActor = findActor(name[3] + i);
            curActor.setTouchable(Touchable.enabled);
            curActor.toFront();
            final int curClickIndex = i;
            curActor.addListener(new MyActorGestureListener() {
                Actor bgActor;

                @Override
                public void touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Dims the slot background while it is pressed, and touchUp restores it to
                    // full brightness.
                    bgActor = findActor(name[1] + curClickIndex);
                    bgActor.setColor(0.8f, 0.8f, 0.8f, 1f);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    bgActor.setColor(1f, 1f, 1f, 1f);
                }

                @Override
                public void tap(InputEvent event, float x, float y, int pointer, int button) {
                    // Read before the claim, so a value of 1 means this tap takes the last
                    // unreceived reward.
                    final int unreceivedCount = ((MainScreen) MainGame.curScreen).getUnreceivedCount();
                    if (map.getSize() == 0) return;
                    // Only slots still in map can be claimed, and reClick holds off a second claim
                    // until the star animation clears it.
                    if (!reClick && map.contain(curClickIndex)) {
                        reClick = true;
                        Var.START_NUM++;
                        SettingData.startNum(true);
                        SettingData.setCompleteAchievement(curClickIndex);
                        findActor("fdjActor_" + curClickIndex).setVisible(false);
                        map.delete(curClickIndex);
                        if (unreceivedCount > 0) {
                            // For the last reward the screen plays its own start animation and the
                            // dialog closes, with no in-dialog star.
                            if (unreceivedCount == 1) {
                                MainGame.curScreen.addStartAni("l1", false);
                                close();
                            } else {
                                Actor bgActor = findActor(name[1] + curClickIndex);
                                bgActor.setVisible(true);
                                bgActor.clearActions();
                                // Pulses the revealed background to 1.1 and back, taking 0.2 s in
                                // total.
                                bgActor.addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f, Interpolation.smooth), Actions.scaleTo(1f, 1f, 0.1f, Interpolation.smooth)));
                                final MySpineGroup star = AnimationManager.Instance().createSpineGroup(4);
                                addActor(star, "star");
                                star.toFront();
                                star.setAnimation("l1", false);
                                star.getAnimationState().addListener(new AnimationState.AnimationStateAdapter() {
                                    @Override
                                    public void complete(AnimationState.TrackEntry entry) {
                                        // When l1 completes, claiming is re-enabled and the label
                                        // shows the new count at full alpha, then fades out over
                                        // 0.6 s; clear() first drops any fade still running.
                                        if (entry.getAnimation().getName().endsWith("l1")) {
                                            reClick = false;
                                            startCoun.getColor().a = 1;
                                            MainGame.curScreen.flushStart();
                                            startCoun.setText("" + Var.START_NUM);
                                            startCoun.clear();
                                            startCoun.addAction(Actions.alpha(0f, 0.6f));
                                            star.setVisible(false);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }
    }
}
