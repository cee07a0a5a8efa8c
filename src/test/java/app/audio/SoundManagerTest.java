/*
 * Checks that sounds wait for their resource to load: a menu click stays silent until the pool
 * reports the click sound loaded, and opening and then solving a puzzle play their own sounds.
 */
package app.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.zennovik.mathpuzzle.MainActivity;
import com.zennovik.mathpuzzle.PuzzleActivity;
import com.zennovik.mathpuzzle.PuzzleActivityTest;
import com.zennovik.mathpuzzle.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {

    @Test
    public void soundsPlayOnceLoadedAndNotBefore() {
        // The static flag is cleared first so that loading done by an earlier test cannot carry
        // over and make the first click play.
        SoundManager.loaded = false;
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowSoundPool pool = shadowOf(SoundManager.instance.soundPool);
        menu.onHardBtnClick(null);
        assertFalse(pool.wasResourcePlayed(R.raw.click));

        // Reporting the click resource as loaded is the only change before the second click, so
        // any sound it makes comes from that report.
        pool.notifyResourceLoaded(R.raw.click, true);
        menu.onHardBtnClick(null);
        assertTrue(pool.wasResourcePlayed(R.raw.click));

        PuzzleActivity puzzle = PuzzleActivityTest.open(1, 1, 5);
        // The pool's shadow is taken again once the puzzle is open, not reused from the menu.
        pool = shadowOf(SoundManager.instance.soundPool);
        assertTrue(pool.wasResourcePlayed(R.raw.load_puzzle));
        puzzle.onPuzzleSolved();
        PuzzleActivityTest.idle(400);
        assertTrue(pool.wasResourcePlayed(R.raw.congrat));
    }
}
