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
 * Levels 19, 47 and 82, whose pieces are dragged or lifted about, played through GameScreen with
 * the small scenes of src/test/assets.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = Phone.PACKAGE, qualifiers = Phone.QUALIFIERS)
public class PiecesLevelsTest {
    private Phone phone;

    @Before
    public void startGame() {
        phone = Phone.start();
        phone.waitUntil(10, () -> "MainScreen".equals(MainGame.curScreen.getScreenName()));
    }

    /** Where the actor's centre is on the screen. */
    private static Vector2 centre(Actor actor) {
        return Phone.onScreen(actor, actor.getWidth() / 2, actor.getHeight() / 2);
    }

    /** Drags the actor by its centre and lets go with its centre a little right of the target's. */
    private void dragOnto(Actor actor, Actor target) {
        Vector2 from = centre(actor), to = centre(target);
        phone.drag(from.x, from.y, to.x + 10, to.y);
    }

    @Test
    public void level19TheCatDroppedAwayFromTheBarGoesBackWhereItsGroupCarriedIt() {
        GameScreen s = Levels.openReached(phone, 19);
        Actor group = s.findActor("zu_20"), cat = s.findActor("zu_21");
        Vector2 from = centre(group);
        phone.drag(from.x, from.y, from.x + 100, from.y - 100);
        Vector2 carried = new Vector2(cat.getX(), cat.getY());
        from = centre(cat);
        phone.drag(from.x, from.y, from.x, from.y + 250);
        assertEquals(carried.x, cat.getX(), 0.5f);
        assertEquals(carried.y, cat.getY(), 0.5f);
    }

    @Test
    public void level47PassLiftsTheWatermelonOffTheDish() {
        GameScreen s = Levels.openReached(phone, 47);
        // the watermelon (80 high) lies over the answer and the dish area (240 high) under it
        Actor answer = s.findActor("tuceng_13"), watermelon = s.findActor("xigua");
        float y = watermelon.getY();
        // tapped below the watermelon
        Vector2 at = Phone.onScreen(answer, 50, 10);
        phone.tap(at.x, at.y);
        phone.waitUntil(3, () -> passDialog() != null);
        assertEquals(y + 100, watermelon.getY(), 0.01f);
    }

    @Test
    public void level82PassesWithEachPieceOnItsOwnPlace() {
        GameScreen s = Levels.openReached(phone, 82);
        Actor cloud = s.findActor("duobianxing_2"), cloudPlace = s.findActor("tuceng_27");
        dragOnto(s.findActor("tuceng_25"), s.findActor("tuceng_25_kaobei"));
        dragOnto(cloud, cloudPlace);
        dragOnto(s.findActor("tuceng_26"), s.findActor("tuceng_26_kaobei"));
        assertEquals(cloudPlace.getX(), cloud.getX(), 0);
        assertEquals(cloudPlace.getY(), cloud.getY(), 0);
        phone.waitUntil(5, () -> passDialog() != null);
        assertEquals(83, Var.HIS_LEVEL);
    }
}
