/*
 * Checks the menu screen: its four difficulty buttons, the privacy link, the banner slot and the
 * shared SoundManager. Each button must save its difficulty from 1 to 4 and start the puzzle
 * screen.
 */
package com.zennovik.mathpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.audio.SoundManager;
import app.prefs.GamePrefs;
import b.b.b.a.a.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void menuOpensWithFourDifficultiesPolicyLinkAndBannerSlot() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals("Easy", ((Button) activity.findViewById(R.id.easyBtn)).getText().toString());
        assertEquals("Medium", ((Button) activity.findViewById(R.id.mediumBtn)).getText().toString());
        assertEquals("Hard", ((Button) activity.findViewById(R.id.hardBtn)).getText().toString());
        assertEquals("Expert", ((Button) activity.findViewById(R.id.expertBtn)).getText().toString());
        TextView policy = activity.findViewById(R.id.privacyPolicy);
        // The policy text must hold at least one URL span, and the first one is the link that is
        // checked.
        URLSpan[] links = ((Spanned) policy.getText()).getSpans(0, policy.length(), URLSpan.class);
        assertEquals("https://developer.example/app-privacy-policy-en", links[0].getURL());
        // The bottomAd layout's first child must be an f.
        assertTrue(((LinearLayout) activity.findViewById(R.id.bottomAd)).getChildAt(0) instanceof f);
        assertNotNull(SoundManager.instance);
    }

    @Test
    public void eachDifficultyButtonSavesItsValueAndOpensThePuzzle() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.easyBtn, R.id.mediumBtn, R.id.hardBtn, R.id.expertBtn};
        // Clicks follow the buttons' order, so the nth button must save n + 1: Easy saves 1 and
        // Expert saves 4.
        for (int n = 0; n < buttons.length; n++) {
            activity.findViewById(buttons[n]).performClick();

            // The default of 0 matches no difficulty, so a click that saved nothing fails here.
            assertEquals(n + 1, GamePrefs.getInt(activity, "difficulty", 0));
            // Each click starts exactly one activity, and getNextStartedActivity takes it off the
            // queue, so every pass checks its own click.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(PuzzleActivity.class.getName(), started.getComponent().getClassName());
        }
    }
}
