package com.dalsadex.braincrack.levels;

import static com.dalsadex.braincrack.screen.Levels.passDialog;
import static org.junit.Assert.assertEquals;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.screen.GameScreen;
import com.dalsadex.braincrack.screen.Levels;
import com.dalsadex.braincrack.utils.Var;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import device.Phone;
import device.ShadowAndroidGraphics;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Levels that rest on LevelManager's shared helpers, played through GameScreen with the small
 * scenes of src/test/assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Phone.PACKAGE, qualifiers = Phone.QUALIFIERS)
public class SharedHelperLevelsTest {
    private Phone phone;

    @Before
    public void startGame() {
        phone = Phone.start();
        phone.waitUntil(10, () -> "MainScreen".equals(MainGame.curScreen.getScreenName()));
    }

    @Test
    public void level47PassLiftsTheWatermelonOffTheDish() {
        Var.HIS_LEVEL = 47;
        GameScreen s = Levels.open(phone, 47);
        // the watermelon (80 high) lies over the answer and the dish area (240 high) under it
        Actor answer = s.findActor("tuceng_13"), watermelon = s.findActor("xigua");
        float y = watermelon.getY();
        // tapped below the watermelon
        Vector2 at = s.stage.stageToScreenCoordinates(answer.localToStageCoordinates(new Vector2(50, 10)));
        phone.tap(at.x, at.y);
        phone.waitUntil(3, () -> passDialog() != null);
        assertEquals(y + 100, watermelon.getY(), 0.01f);
    }
}
