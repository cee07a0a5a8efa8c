/*
 * Builds the twenty-one 9 by 9 BoardConfig layouts of the first tier, which PatternPicker serves
 * at the lowest levels, such as 1 to 100 in mode 1 or up to 5 in the default mode. Each layout is
 * a short chain of addAcross and addDown calls, four to eight per pattern. buildPatterns empties
 * the list, refills it, shuffles it and returns the same list object, so a picker holding it walks
 * the layouts in a random order.
 */
package app.levels;

import android.content.Context;

import app.puzzle.ui.BoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SmallLevelPatterns {

    /**
     * Given to every BoardConfig created in buildPatterns.
     */
    public Context context;
    /**
     * Owned by this object but handed out by buildPatterns; PatternPicker clears it at tier
     * boundaries, which empties this field as well.
     */
    public List<BoardConfig> patterns;

    public SmallLevelPatterns(Context context){
        this.context = context;
        patterns = new ArrayList<>();
    }

    /**
     * Patterns I, II, V, VI and VII make only four calls, and XXI makes eight. Most arguments are
     * even; II, VII, XIX and XXI also use odd ones, such as XXI's addAcross(4, 1) and addDown(2,
     * 7). All values stay within 0 to 8, inside the 9 by 9 size given to each constructor.
     */
    public List<BoardConfig> buildPatterns() {

        // Clearing before adding means each call yields exactly twenty-one entries.
        patterns.clear();
        // Pattern I.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(0, 0).addAcross(2, 2).addDown(0, 0).addDown(0, 4));

        // Pattern II.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(1, 2).addAcross(5, 0).addDown(0, 5).addDown(1, 2));

        // Pattern III.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(0, 0).addAcross(4, 2).addDown(0, 4).addDown(2, 2).addDown(4, 6));

        // Pattern IV.
        patterns.add(new BoardConfig(context, 9, 9)
                .addDown(0, 4).addAcross(0, 0).addAcross(2, 2).addAcross(4, 2).addDown(2, 2));

        // Pattern V.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(6, 2).addDown(2, 2).addDown(2, 6));

        // Pattern VI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(6, 4)
                .addDown(0, 2).addDown(2, 6));

        // Pattern VII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(1, 0).addAcross(4, 3).addDown(0, 3).addDown(3, 6));

        // Pattern VIII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(6, 2).addDown(0, 2).addDown(2, 4).addDown(4, 6));

        // Pattern IX.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 2).addDown(2, 4)
                .addAcross(0, 0).addAcross(2, 4).addAcross(6, 2)
                .addDown(0, 2).addDown(0, 6));

        // Pattern X.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(6, 2)
                .addDown(0, 2).addDown(2, 4).addDown(4, 6));

        // Pattern XI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addDown(2, 2)
                .addAcross(4, 0).addAcross(6, 2)
                .addDown(0, 4).addDown(2, 6));

        // Pattern XII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 4)
                .addAcross(4, 0).addAcross(6, 2)
                .addDown(2, 2).addDown(2, 6));

        // Pattern XIII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(0, 0).addAcross(2, 2).addAcross(6, 2)
                .addDown(0, 2).addDown(2, 6));

        // Pattern XIV.
        patterns.add(new BoardConfig(context, 9, 9)
                .addDown(4, 4).addAcross(2, 2).addAcross(4, 4).addAcross(6, 2).addAcross(8, 0)
                .addDown(0, 6).addDown(2, 2));

        // Pattern XV.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(6, 4).addDown(0, 2).addDown(2, 6).addDown(4, 4));

        // Pattern XVI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addDown(2, 6).addAcross(4, 4).addAcross(6, 2).addDown(0, 2).addDown(0, 4));

        // Pattern XVII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(0, 2).addAcross(2, 2).addAcross(6, 4).addAcross(8, 0)
                .addDown(0, 2).addDown(2, 6).addDown(4, 4));

        // Pattern XVIII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(2, 2).addAcross(4, 0).addAcross(6, 4).addAcross(8, 0)
                .addDown(0, 2).addDown(2, 6).addDown(4, 0));

        // Pattern XIX.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(1, 0).addAcross(4, 3).addAcross(7, 2)
                .addDown(0, 3).addDown(1, 0).addDown(3, 6));

        // Pattern XX.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 2).addAcross(6, 2)
                .addDown(0, 2).addDown(0, 6).addDown(2, 4));

        // Pattern XXI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addAcross(4, 1).addAcross(6, 3).addAcross(0, 1).addAcross(2, 3)
                .addDown(0, 1).addDown(2, 7).addDown(4, 3).addDown(4, 5));

        // Collections.shuffle reorders the list in place with a default random source, so two
        // builds rarely share an order; the returned list is the field itself.
        Collections.shuffle(patterns);
        return patterns;
    }

}
