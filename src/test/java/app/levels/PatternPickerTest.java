/*
 * Checks the level patterns. Every pattern from the four size tiers is keyed by its equation
 * starts, which tells which tier the picker served for each mode and level, including at the ends
 * of each mode's ranges. Every pattern must also fit its grid and build a board whose equations
 * all hold.
 */
package app.levels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RelativeLayout;

import app.audio.SoundManager;
import app.puzzle.ui.BoardConfig;
import app.puzzle.ui.PuzzleBoard;
import app.puzzle.ui.PuzzleCell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PatternPickerTest {

    final Activity context = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * The key lists each start's row, column and orientation, so two configs with the same starts
     * count as one shape whatever object they are.
     */
    static String shape(BoardConfig config) {
        StringBuilder shape = new StringBuilder();
        for (PuzzleCell start : config.equationStarts) {
            shape.append(start.row).append(',').append(start.column).append(',').append(start.orientation).append(' ');
        }
        return shape.toString();
    }

    Map<String, List<BoardConfig>> tiers() {
        Map<String, List<BoardConfig>> tiers = new HashMap<>();
        tiers.put("small", new SmallLevelPatterns(context).buildPatterns());
        tiers.put("medium", new MediumLevelPatterns(context).buildPatterns());
        tiers.put("large", new LargeLevelPatterns(context).buildPatterns());
        tiers.put("extra-large", new ExtraLargeLevelPatterns(context).buildPatterns());
        return tiers;
    }

    /**
     * Each mode's level ends split the tiers in order, and levels past the last end get the next
     * tier. For example, mode 3 at level 60 passes 10 and 50 but not 200, so it gets "large", and
     * mode 3 at level 201 gets "extra-large".
     */
    static String expectedTier(int mode, int level) {
        int[] ends = mode == 1 ? new int[] {100, 150} : mode == 2 ? new int[] {10, 50}
                : mode == 3 ? new int[] {10, 50, 200} : new int[] {5, 20, 50};
        String[] names = {"small", "medium", "large", "extra-large"};
        for (int n = 0; n < ends.length; n++) {
            if (level <= ends[n]) {
                return names[n];
            }
        }
        return names[ends.length];
    }

    @Test
    public void eachModeServesItsTiersByLevelAndRefillsAtTheirEnds() {
        Map<String, String> tierOfShape = new HashMap<>();
        Map<String, List<BoardConfig>> tiers = tiers();
        // A shape found in two tiers would make the tier lookup ambiguous, so it is only allowed
        // to repeat within the same tier.
        for (String tier : tiers.keySet()) {
            for (BoardConfig config : tiers.get(tier)) {
                String before = tierOfShape.put(shape(config), tier);
                assertTrue(before == null || before.equals(tier));
            }
        }
        // Each mode runs to one level past its last end (for example 151 for ends 100 and 150), so
        // that the final tier gets served at least once.
        int[] lastLevel = {0, 151, 51, 201, 51};
        for (int mode = 1; mode <= 4; mode++) {
            PatternPicker picker = new PatternPicker(context);
            List<BoardConfig> served = new ArrayList<>();
            for (int level = 1; level <= lastLevel[mode]; level++) {
                BoardConfig config = picker.nextPattern(mode, level);
                served.add(config);
                assertEquals("mode " + mode + " level " + level, expectedTier(mode, level), tierOfShape.get(shape(config)));
            }
            if (mode == 1) {
                // The 21 small patterns come round again in the same order.
                assertSame(served.get(0), served.get(21));
            }
        }
    }

    @Test
    public void everyPatternFitsTheGridAndFillsWithEquationsThatHold() {
        // These boards are built with no menu launched, and the menu is where the other tests get
        // SoundManager.instance set, so it is assigned here by hand.
        SoundManager.instance = new SoundManager(context);
        for (List<BoardConfig> tier : tiers().values()) {
            for (BoardConfig config : tier) {
                for (PuzzleCell start : config.equationStarts) {
                    // An equation covers five cells from its start, so a down start at row r needs
                    // rows r to r+4 inside the grid and an across start needs columns c to c+4.
                    // For example, a down start at row 4 needs at least 9 rows.
                    boolean down = start.orientation == 2;
                    assertTrue(shape(config), start.row + (down ? 4 : 0) < config.rowCount);
                    assertTrue(shape(config), start.column + (down ? 0 : 4) < config.columnCount);
                }
                // The board size and parent layout are filled in before buildBoard, which this
                // test calls outside any activity.
                PuzzleBoard board = new PuzzleBoard(context, 0);
                board.boardSize = 320;
                board.parentView = new RelativeLayout(context);
                board.buildBoard(config);
                for (int g = 0; g < board.groups.size(); g++) {
                    assertTrue(shape(config), board.groups.get(g).isEquationValid());
                }
            }
        }
    }
}
