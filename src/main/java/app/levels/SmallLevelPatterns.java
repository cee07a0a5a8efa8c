package app.levels;

import android.content.Context;

import app.puzzle.ui.BoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The 21 easiest layouts, all on 9x9 boards, given to the earliest levels of each mode.
 */
public class SmallLevelPatterns {

    public Context context;
    public List<BoardConfig> patterns;

    public SmallLevelPatterns(Context context){
        this.context = context;
        patterns = new ArrayList<>();
    }

    /**
     * Each call rebuilds every BoardConfig and shuffles the list, so calling it again gives a new
     * order.
     */
    public List<BoardConfig> buildPatterns() {

        // Clearing first prevents duplicates when the same instance builds more than once.
        patterns.clear();
        // Pattern I.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 0).addLockedCell(2, 2).addEmptyCell(0, 0).addEmptyCell(0, 4));

        // Pattern II.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(1, 2).addLockedCell(5, 0).addEmptyCell(0, 5).addEmptyCell(1, 2));

        // Pattern III.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 0).addLockedCell(4, 2).addEmptyCell(0, 4).addEmptyCell(2, 2).addEmptyCell(4, 6));

        // Pattern IV.
        patterns.add(new BoardConfig(context, 9, 9)
                .addEmptyCell(0, 4).addLockedCell(0, 0).addLockedCell(2, 2).addLockedCell(4, 2).addEmptyCell(2, 2));

        // Pattern V.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(6, 2).addEmptyCell(2, 2).addEmptyCell(2, 6));

        // Pattern VI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(6, 4)
                .addEmptyCell(0, 2).addEmptyCell(2, 6));

        // Pattern VII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(1, 0).addLockedCell(4, 3).addEmptyCell(0, 3).addEmptyCell(3, 6));

        // Pattern VIII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(6, 2).addEmptyCell(0, 2).addEmptyCell(2, 4).addEmptyCell(4, 6));

        // Pattern IX.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(4, 2).addEmptyCell(2, 4)
                .addLockedCell(0, 0).addLockedCell(2, 4).addLockedCell(6, 2)
                .addEmptyCell(0, 2).addEmptyCell(0, 6));

        // Pattern X.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(6, 2)
                .addEmptyCell(0, 2).addEmptyCell(2, 4).addEmptyCell(4, 6));

        // Pattern XI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addEmptyCell(2, 2)
                .addLockedCell(4, 0).addLockedCell(6, 2)
                .addEmptyCell(0, 4).addEmptyCell(2, 6));

        // Pattern XII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 4)
                .addLockedCell(4, 0).addLockedCell(6, 2)
                .addEmptyCell(2, 2).addEmptyCell(2, 6));

        // Pattern XIII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 0).addLockedCell(2, 2).addLockedCell(6, 2)
                .addEmptyCell(0, 2).addEmptyCell(2, 6));

        // Pattern XIV.
        patterns.add(new BoardConfig(context, 9, 9)
                .addEmptyCell(4, 4).addLockedCell(2, 2).addLockedCell(4, 4).addLockedCell(6, 2).addLockedCell(8, 0)
                .addEmptyCell(0, 6).addEmptyCell(2, 2));

        // Pattern XV.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(6, 4).addEmptyCell(0, 2).addEmptyCell(2, 6).addEmptyCell(4, 4));

        // Pattern XVI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addEmptyCell(2, 6).addLockedCell(4, 4).addLockedCell(6, 2).addEmptyCell(0, 2).addEmptyCell(0, 4));

        // Pattern XVII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 2).addLockedCell(2, 2).addLockedCell(6, 4).addLockedCell(8, 0)
                .addEmptyCell(0, 2).addEmptyCell(2, 6).addEmptyCell(4, 4));

        // Pattern XVIII.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(4, 0).addLockedCell(6, 4).addLockedCell(8, 0)
                .addEmptyCell(0, 2).addEmptyCell(2, 6).addEmptyCell(4, 0));

        // Pattern XIX.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(1, 0).addLockedCell(4, 3).addLockedCell(7, 2)
                .addEmptyCell(0, 3).addEmptyCell(1, 0).addEmptyCell(3, 6));

        // Pattern XX.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(4, 2).addLockedCell(6, 2)
                .addEmptyCell(0, 2).addEmptyCell(0, 6).addEmptyCell(2, 4));

        // Pattern XXI.
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(4, 1).addLockedCell(6, 3).addLockedCell(0, 1).addLockedCell(2, 3)
                .addEmptyCell(0, 1).addEmptyCell(2, 7).addEmptyCell(4, 3).addEmptyCell(4, 5));

        // Shuffling in place means the list this returns is the same one this field holds.
        Collections.shuffle(patterns);
        return patterns;
    }

}
