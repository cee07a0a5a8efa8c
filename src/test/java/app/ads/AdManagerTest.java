/*
 * Robolectric tests of the game's ads: the menu's bottom banner stays hidden until its listener is
 * called, and on the puzzle screen an interstitial marked as loaded comes into play on moving to
 * the next level and on leaving. The tests set the loaded flag and callbacks through public fields
 * of each activity's ads object instead of loading anything.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;

import b.b.b.a.a.d;
import b.b.b.a.a.e;
import b.b.b.a.a.f;

import com.zennovik.mathpuzzle.MainActivity;
import com.zennovik.mathpuzzle.PuzzleActivity;
import com.zennovik.mathpuzzle.PuzzleActivityTest;
import com.zennovik.mathpuzzle.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void bannerStaysHiddenUntilALoadSucceeds() {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The banner is the first child of the bottomAd layout, and the test expects it to carry
        // this unit id, the size e.k and the menu's own ads object as its listener.
        f banner = (f) ((LinearLayout) menu.findViewById(R.id.bottomAd)).getChildAt(0);
        assertEquals("YOUR_BANNER_AD_UNIT_ID", banner.adUnitId);
        assertSame(e.k, banner.adSize);
        assertSame(menu.ads, banner.listener);
        assertEquals(View.GONE, banner.getVisibility());

        // The view stays GONE until d is called on the listener, and only after that call does the
        // test expect it to be VISIBLE.
        banner.listener.d();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void loadedInterstitialShowsOnNextThenTheLevelIsBuiltAndAnotherLoaded() {
        PuzzleActivity puzzle = PuzzleActivityTest.open(2, 4, 5);
        puzzle.onPuzzleSolved();
        PuzzleActivityTest.idle(400);
        puzzle.ads.interstitialAd.loaded = true;
        // The current request is kept so that the test can check, after next is pressed, that a
        // different request object has replaced it.
        d request = puzzle.ads.interstitialAd.request;

        puzzle.winDialog.nextButton.performClick();
        assertFalse(puzzle.ads.interstitialAd.a());
        assertEquals("Medium : 5", ((android.widget.TextView) puzzle.findViewById(R.id.header_title)).getText().toString());
        assertNotSame(request, puzzle.ads.interstitialAd.request);

        List<String> seen = new ArrayList<>();
        // This callback records the calls it gets in order, and the test expects opened to come
        // before finished.
        puzzle.ads.adCallback = new AdCallback() {
            @Override
            public void onAdOpened() {
                seen.add("opened");
            }

            @Override
            public void onAdFinished() {
                seen.add("finished");
            }
        };
        puzzle.ads.interstitialAd.loaded = true;
        puzzle.ads.interstitialAd.a_5.c();
        assertEquals(List.of("opened", "finished"), seen);
    }

    @Test
    public void loadedInterstitialShowsOnLeavingThenTheScreenCloses() {
        PuzzleActivity puzzle = PuzzleActivityTest.open(1, 1, 5);
        puzzle.ads.interstitialAd.loaded = true;
        // With a loaded interstitial, the first back press leaves a() true and the screen open,
        // and only the second press finishes the activity.
        puzzle.onBackPressed();
        assertTrue(puzzle.ads.interstitialAd.a());
        puzzle.onBackPressed();
        assertFalse(puzzle.ads.interstitialAd.a());
        assertTrue(puzzle.isFinishing());
    }
}
