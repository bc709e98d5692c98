package com.dalsadex.braincrack.screen;

import com.dalsadex.braincrack.MainGame;
import com.dalsadex.braincrack.dialog.DialogBase;
import com.dalsadex.braincrack.dialog.DialogPass;
import com.dalsadex.braincrack.utils.Var;

import device.Phone;

/** Levels played through GameScreen on the phone, for the tests that play them. */
public final class Levels {
    private Levels() {
    }

    /** What a tile of the level list does: the level's GameScreen, one frame drawn. */
    public static GameScreen open(Phone phone, int level) {
        Var.CUR_LEVEL = level;
        ((MainGame) phone.launcher.getApplicationListener()).setScreen("GameScreen");
        phone.frame();
        return screen();
    }

    /** open, with the level the furthest one reached (the levels' own tests play it so). */
    public static GameScreen openReached(Phone phone, int level) {
        Var.HIS_LEVEL = level;
        return open(phone, level);
    }

    public static GameScreen screen() {
        return (GameScreen) MainGame.curScreen;
    }

    /** The shown level's pass dialog, or null. */
    public static DialogBase passDialog() {
        for (DialogBase d : screen().getDialogs()) if (d instanceof DialogPass) return d;
        return null;
    }
}
