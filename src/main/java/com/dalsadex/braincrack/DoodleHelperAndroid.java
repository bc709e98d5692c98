/*
 * Bridges the shared game code to Android by handling each DoodleHelper call in one of three ways:
 * forwarding it to static DoodleAds methods, delegating it to the AndroidLauncher activity, or
 * making an Android system call or starting an intent. Work that touches views, such as the rate
 * page and toasts, is posted to the launcher's UI thread because callers may be on the game's
 * render thread. Purchases are not carried out here; buy only posts the product index to the
 * Handler given at construction. The one piece of mutable state is vibrateStartTime, which
 * throttles vibrate across all callers.
 */
package com.dalsadex.braincrack;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.widget.Toast;

import com.dalsadex.braincrack.ads.DoodleHelper;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.doodlemobile.helper.DoodleAds;

import java.io.File;

public class DoodleHelperAndroid extends DoodleHelper {

    private static final String TAG = "DoodleHelperAndroid: ";
    private AndroidLauncher androidLauncher;
    private Handler handler;

    public DoodleHelperAndroid(AndroidLauncher androidLauncher, Handler handler) {
        this.androidLauncher = androidLauncher;
        this.handler = handler;
    }

    @Override
    public boolean hasAdsReady() {
        return DoodleAds.hasInterstitialAdsReady();
    }
    /**
     * Wall-clock time of the last vibrate call that got past the throttle; it starts at 0, so the
     * first call always passes.
     */
    long vibrateStartTime = 0;
    @Override
    public void showBanner(boolean show) {
        DoodleAds.showBanner(show);
    }

    @Override
    public void showInterstitial() {
        DoodleAds.showInterstitial();
    }

    @Override
    public void showVideoAds() {
        DoodleAds.showVideoAds();
    }

    @Override
    public boolean isVideoAdsReady() {
        return DoodleAds.isVideoAdsReady();
    }

    /**
     * Posts gotoRate to the UI thread; this try only covers the posting, and errors inside
     * gotoRate are caught there.
     */
    @Override
    public void rate() {
        try {
            androidLauncher.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gotoRate();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void vibrate(long time) {
        // Calls within 2000 ms of the last accepted one are dropped whatever their length: with
        // the last at t=10000, a call at t=11500 returns here and one at t=12000 goes through.
        if (System.currentTimeMillis() - vibrateStartTime < 2000) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) androidLauncher.getSystemService(androidLauncher.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                // VibrationEffect exists from API 26 (O); older devices use vibrate(long).
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
                } else {
                    vibrator.vibrate(time);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The timestamp is stored even when there is no vibrator or the call threw, so those calls
        // also start a new 2000 ms window.
        vibrateStartTime = System.currentTimeMillis();
    }

    /**
     * Looks up the vibrator through the given Context rather than the launcher, and leaves
     * vibrateStartTime untouched, so cancelling does not reopen the throttle window.
     */
    public void cancelVibrate(Context activity) {
        try {
            Vibrator vibrator = (Vibrator) activity.getSystemService(AndroidLauncher.VIBRATOR_SERVICE);
            if (vibrator != null && vibrator.hasVibrator()) {
                vibrator.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call registers a new listener on the launcher's shakeDetector; with a null runnable a
     * shake does nothing.
     */
    @Override
    public void shakeDetector(final Runnable runnable) {
        androidLauncher.shakeDetector.registerOnShakeListener(new ShakeDetector.OnShakeListener() {
            @Override
            public void onShake() {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }

    @Override
    public void inputMethod(int id) {
        androidLauncher.inputMethod(id);
    }

    @Override
    public void closeinputMethod() {
        androidLauncher.hideInput();
    }

    @Override
    public boolean isinputMethod() {
        return androidLauncher.isInputManager();
    }

    @Override
    public void Toast(final String msg) {
        androidLauncher.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(androidLauncher, msg, Toast.LENGTH_LONG).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Resolves fileName inside the app's private files directory and creates an empty file if none
     * exists; the File is returned even when creation threw, so it may not exist on disk.
     */
    @Override
    public File getFile(String fileName) {
        File file = new File(androidLauncher.getFilesDir(), fileName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    @Override
    public int getABTestKey() {
        return androidLauncher.GetABtest();
    }

    /**
     * A fixed 30 ms pulse, still subject to the 2000 ms throttle in vibrate.
     */
    @Override
    public void getVibrate() {
        vibrate(30);
    }

    @Override
    public void getVibrate(long time) {
        vibrate(time);
    }

    private void gotoRate() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("market://details?id=" + androidLauncher.getPackageName()));
            int requestCode = 304174129;
            androidLauncher.startActivityForResult(i, requestCode);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            throw e;
        }
    }

    @Override
    public void gotoFaceBook(String fbUrl, String ProfileID) {
        String rateLink = ProfileID;
        System.out.println("link:" + rateLink);
        try {
            Uri uri = Uri.parse("fb://facewebmodal/f?href=" + rateLink);
            androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            try {
                androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ProfileID)));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }


    @Override
    public void gotoFaceBookOriginal(String rateLink) {
        System.out.println("link:" + rateLink);

        try {
            Uri uri = Uri.parse(rateLink);
            androidLauncher.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e2) {
            e2.printStackTrace();
        }

    }

    /**
     * FETCH REQUIRED SYSTEM SPECS.
     */
    @Override
    public Boolean checkPhone() {
        // Each failed check below clears flag and none sets it back, so any single failure makes
        // the result false.
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ((ActivityManager) androidLauncher.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(mi);
        // availMem is in bytes; dividing by 1048576 (1024*1024) gives whole megabytes, compared
        // against 80 further down.
        long availableMegs = mi.availMem / 1048576L;
        int widthPix = Gdx.graphics.getWidth();
        int heightPix = Gdx.graphics.getHeight();
        boolean flag = true;
        // Screens 400 px wide or less, 240 px high or less, or with at most 153600 pixels fail:
        // 480x320 passes the first two tests but 480*320 = 153600 fails the area test.
        if (widthPix <= 400
                || heightPix <= 240
                || widthPix * heightPix <= 153600)
            flag = false;

        if (Gdx.app.getType().equals(Application.ApplicationType.Android)) {

            int apiVersion = Gdx.app.getVersion();
            if (apiVersion < Build.VERSION_CODES.GINGERBREAD)
                flag = false;

        }
        // gl20 is null when no OpenGL ES 2.0 context is available.
        if (Gdx.gl20 == null)
            flag = false;
        if (availableMegs < 80)
            flag = false;

        return flag;
    }

    @Override
    public void setScreenTimeout() {
        androidLauncher.getScreenTimeout();
    }

    @Override
    public void exitHint() {
        androidLauncher.exitHint();
    }

    @Override
    public void buy(int index) {
        // The product index travels as the Message's what field; whatever handles this Handler's
        // messages acts on it.
        handler.sendEmptyMessage(index);
    }

    @Override
    public void hideInpt() {
        androidLauncher.hideInptMode();
    }

    @Override
    public int getCurApi() {
        return androidLauncher.getApiLevel();
    }
}
