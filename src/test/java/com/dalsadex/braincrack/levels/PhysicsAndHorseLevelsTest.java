package com.dalsadex.braincrack.levels;

import static com.dalsadex.braincrack.screen.Levels.passDialog;
import static com.dalsadex.braincrack.screen.Levels.screen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.actor.HorseActor;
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
 * Levels 80 and 232 (RUBE scenes) and level 160 (the horse race) played through GameScreen, with
 * the small scenes of src/test/assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Phone.PACKAGE, qualifiers = Phone.QUALIFIERS)
public class PhysicsAndHorseLevelsTest {
    private Phone phone;

    @Before
    public void startGame() {
        phone = Phone.start();
        phone.waitUntil(10, () -> "MainScreen".equals(MainGame.curScreen.getScreenName()));
    }

    @Test
    public void level80RestartsWhenARockHitsTheBallAndPassesWhenTheBallOutlastsTheClock() {
        GameScreen s = Levels.openReached(phone, 80);
        // Held off its centre: the finger hint is drawn over the ball's upper right.
        Actor ball = s.findActor("tuceng_40");
        Vector2 from = Phone.onScreen(ball, ball.getWidth() / 2 - 30, ball.getHeight() / 2 - 30);
        // dragged onto the first rock (the ball's body follows the finger, offset as level_80 sets it)
        phone.drag(from.x, from.y, 670, 1280 - 1002);
        phone.waitUntil(3, () -> screen() != s);
        assertEquals(80, Var.HIS_LEVEL);

        GameScreen again = screen();
        ball = again.findActor("tuceng_40");
        from = Phone.onScreen(ball, ball.getWidth() / 2 - 30, ball.getHeight() / 2 - 30);
        phone.tap(from.x, from.y);
        phone.waitSeconds(1);
        assertNull("the clock runs 14 s", passDialog());
        phone.waitUntil(20, () -> passDialog() != null);
        assertSame(again, screen());
        assertEquals(81, Var.HIS_LEVEL);
    }

    @Test
    public void level160PassesWhenThePickedHorseIsDraggedOverTheLine() {
        GameScreen s = Levels.openReached(phone, 160);
        HorseActor second = null;
        int n = 0;
        for (Actor a : s.scene.getChildren()) {
            if (a instanceof HorseActor && ++n == 2) second = (HorseActor) a;
        }
        // Touched at the lower left: the horse is drawn over its upper right (and the hint hand
        // starts on the first horse).
        Vector2 at = Phone.onScreen(second, 45, 45);
        phone.tap(at.x, at.y);
        // the countdown, then the race, where the picked horse is the slowest
        phone.waitSeconds(0.6f);
        at = Phone.onScreen(second, 45, 45);
        phone.drag(at.x, at.y, 700, at.y);
        phone.waitUntil(5, () -> passDialog() != null);
        assertEquals(161, Var.HIS_LEVEL);
    }

    @Test
    public void level232RestartsWhenAStoneHitsTheWolf() {
        GameScreen s = Levels.openReached(phone, 232);
        // g1 launches its body right, into the stone that lies between it and the wolf (the
        // wolf is loaded before the stones, so Box2D gives it as the contact's fixture A)
        phone.tap(s.findActor("g1"));
        phone.waitUntil(3, () -> screen() != s);
    }
}
