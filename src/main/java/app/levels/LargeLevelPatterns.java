/*
 * Builds ten 9 by 9 BoardConfig layouts for the tier PatternPicker uses between its medium and
 * extra-large thresholds, such as level 151 and up in mode 1 or 51 to 200 in mode 3. buildPatterns
 * clears the shared list, adds the layouts through chained addAcross and addDown calls, shuffles
 * them and returns that same list object.
 */
package app.levels;

import android.content.Context;

import app.puzzle.ui.BoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LargeLevelPatterns {

    /**
     * Handed to each BoardConfig constructor.
     */
    public Context context;
    /**
     * buildPatterns returns this exact list, so a caller clearing it empties this field too.
     */
    public List<BoardConfig> patterns;

    public LargeLevelPatterns(Context context) {
        this.context = context;
        patterns = new ArrayList<>();
    }

    /**
     * Every pattern makes five addAcross and five addDown calls; the five addAcross first
     * arguments are 0, 2, 4, 6 and 8 once each, and every argument is even. Pattern seven, for
     * example, has addDown at (0, 4), (4, 0), (4, 2), (4, 6) and (4, 8).
     */
    public List<BoardConfig> buildPatterns() {
        // Without this, a repeated call would append ten more entries.
        patterns.clear();

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 2).addDown(4, 4)
                .addAcross(0, 0).addAcross(2, 4).addAcross(6, 4).addAcross(8, 0)
                .addDown(0, 2).addDown(0, 6).addDown(2, 8).addDown(4, 0));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addDown(0, 4).addAcross(4, 2).addAcross(0, 4).addAcross(2, 0)
                .addAcross(6, 0).addAcross(8, 4)
                .addDown(0, 8).addDown(2, 0).addDown(4, 2).addDown(4, 6));


        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 4).addAcross(4, 0).addDown(2, 4)
                .addAcross(0, 2).addAcross(6, 4).addAcross(8, 0)
                .addDown(0, 2).addDown(0, 6).addDown(4, 0).addDown(4, 8));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 4).addAcross(6, 0).addDown(4, 4)
                .addAcross(0, 4).addAcross(2, 0).addAcross(8, 2)
                .addDown(0, 8).addDown(2, 2).addDown(2, 6).addDown(4, 0));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 4).addAcross(6, 0).addDown(4, 4)
                .addAcross(0, 4).addAcross(2, 0).addAcross(8, 4)
                .addDown(0, 8).addDown(2, 0).addDown(2, 6).addDown(4, 2));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 0).addDown(4, 4)
                .addAcross(0, 0).addAcross(2, 4).addAcross(6, 4).addAcross(8, 0)
                .addDown(0, 0).addDown(0, 6).addDown(2, 2).addDown(2, 8));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 2).addDown(0, 4)
                .addAcross(0, 0).addAcross(2, 4).addAcross(6, 0).addAcross(8, 4)
                .addDown(4, 0).addDown(4, 2).addDown(4, 6).addDown(4, 8));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 2).addDown(0, 4)
                .addAcross(0, 0).addAcross(2, 4).addAcross(6, 0).addAcross(8, 4)
                .addDown(0, 0).addDown(0, 8).addDown(4, 2).addDown(4, 6));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 2).addDown(2, 4).addAcross(0, 2)
                .addAcross(2, 0).addAcross(6, 4).addAcross(8, 2)
                .addDown(0, 6).addDown(2, 0).addDown(2, 8).addDown(4, 2));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 0).addAcross(4, 2).addDown(2, 4).addAcross(6, 4)
                .addDown(4, 6).addDown(0, 2).addAcross(0, 0).addAcross(8, 4)
                .addDown(2, 0).addDown(2, 8));

        // Shuffles in place with a default random source, so the picker's cursor walks a fresh
        // order after each build.
        Collections.shuffle(patterns);
        return patterns;
    }
}
