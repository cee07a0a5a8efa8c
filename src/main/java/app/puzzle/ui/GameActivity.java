/*
 * Base screen for the game. On creation it sends the volume keys to the music stream, paints the
 * window with a wood texture and requests a fullscreen window without a title bar; it can also
 * report the display width in pixels.
 */
package app.puzzle.ui;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.zennovik.mathpuzzle.R;

public class GameActivity extends Activity {
    public DisplayMetrics metrics;

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asks the activity to finish when the app's package name differs from the expected one,
        // compared without regard to case.
        if (!getPackageName().equalsIgnoreCase("com.zennovik.mathpuzzle")) {
            finish();
        }

        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        applyWoodBackground();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Keeps one DisplayMetrics, created on the first call, but refills it from the default display
     * on every call, so the width reflects the display at that moment.
     */
    public int getScreenWidth(){
        if (metrics == null)
            metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    public void applyWoodBackground() {
        getWindow().setBackgroundDrawable(ContextCompat.getDrawable(this,R.mipmap.wood_bg));
    }
}
