/*
 * Builds eight 9 by 9 BoardConfig layouts for the middle tier PatternPicker uses, for example
 * levels 101 to 150 in mode 1 or 11 to 50 in modes 2 and 3. Each layout is a chain of addAcross
 * and addDown calls; buildPatterns clears the list, refills it, shuffles it and returns the same
 * list.
 */
package app.levels;

import android.content.Context;

import app.puzzle.ui.BoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MediumLevelPatterns {

    public Context context;
    /**
     * Returned directly by buildPatterns, so outside changes to the returned list show up here.
     */
    public List<BoardConfig> patterns;

    public MediumLevelPatterns(Context context) {
        this.context = context;
        this.patterns = new ArrayList<>();
    }

    public List<BoardConfig> buildPatterns() {
        // Prevents a second call from doubling the list to sixteen.
        patterns.clear();

        // Pattern I
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(3, 3).addAcross(5, 1).addDown(1, 3).addDown(3, 5)
                .addAcross(1, 1).addAcross(7, 3).addDown(1, 1).addDown(3, 7));

        // Pattern II
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(4, 0).addDown(0, 4)
                .addAcross(0, 0).addAcross(6, 4).addDown(2, 2)
                .addDown(2, 6).addDown(4, 0));


        // Pattern III
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(4, 0).addDown(0, 4).addAcross(0, 4).addAcross(6, 4)
                .addDown(2, 0).addDown(2, 2).addDown(2, 6));

        // Pattern IV
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(3, 3).addAcross(5, 1).addDown(1, 5).addDown(3, 3)
                .addAcross(1, 3).addAcross(7, 1).addDown(1, 1).addDown(3, 7));

        // Pattern V
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 4).addAcross(4, 0).addDown(2, 4)
                .addAcross(0, 2).addAcross(6, 2).addDown(0, 2)
                .addDown(0, 6).addDown(2, 8).addDown(4, 0));

        // Pattern VI
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(4, 0).addDown(0, 4)
                .addDown(2, 2).addAcross(0, 4).addAcross(8, 0)
                .addDown(0, 8).addDown(2, 6).addDown(4, 0));

        // Pattern VII
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 0).addAcross(4, 2).addDown(0, 4).addDown(2, 2)
                .addDown(4, 6).addAcross(0, 4).addAcross(6, 2).addAcross(8, 4)
                .addDown(0, 0).addDown(0, 8));

        // Pattern VIII
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 0).addDown(0, 4).addDown(2, 2).addAcross(0, 4)
                .addAcross(2, 0).addAcross(6, 2).addAcross(8, 4)
                .addDown(0, 8).addDown(4, 0).addDown(4, 6));

        // A random order on each build.
        Collections.shuffle(patterns);
        return patterns;
    }
}
