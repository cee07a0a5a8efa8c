package app.levels;

import android.content.Context;

import app.puzzle.ui.BoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Eight 9x9 layouts for the second tier, between the small and large sets.
 */
public class MediumLevelPatterns {

    public Context context;
    public List<BoardConfig> patterns;

    public MediumLevelPatterns(Context context) {
        this.context = context;
        this.patterns = new ArrayList<>();
    }

    /**
     * Clearing before adding keeps the size at eight no matter how many times this is called.
     */
    public List<BoardConfig> buildPatterns() {
        patterns.clear();

        // Pattern I
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(3, 3).addLockedCell(5, 1).addEmptyCell(1, 3).addEmptyCell(3, 5)
                .addLockedCell(1, 1).addLockedCell(7, 3).addEmptyCell(1, 1).addEmptyCell(3, 7));

        // Pattern II
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(4, 0).addEmptyCell(0, 4)
                .addLockedCell(0, 0).addLockedCell(6, 4).addEmptyCell(2, 2)
                .addEmptyCell(2, 6).addEmptyCell(4, 0));


        // Pattern III
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(4, 0).addEmptyCell(0, 4).addLockedCell(0, 4).addLockedCell(6, 4)
                .addEmptyCell(2, 0).addEmptyCell(2, 2).addEmptyCell(2, 6));

        // Pattern IV
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(3, 3).addLockedCell(5, 1).addEmptyCell(1, 5).addEmptyCell(3, 3)
                .addLockedCell(1, 3).addLockedCell(7, 1).addEmptyCell(1, 1).addEmptyCell(3, 7));

        // Pattern V
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 4).addLockedCell(4, 0).addEmptyCell(2, 4)
                .addLockedCell(0, 2).addLockedCell(6, 2).addEmptyCell(0, 2)
                .addEmptyCell(0, 6).addEmptyCell(2, 8).addEmptyCell(4, 0));

        // Pattern VI
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(4, 0).addEmptyCell(0, 4)
                .addEmptyCell(2, 2).addLockedCell(0, 4).addLockedCell(8, 0)
                .addEmptyCell(0, 8).addEmptyCell(2, 6).addEmptyCell(4, 0));

        // Pattern VII
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 0).addLockedCell(4, 2).addEmptyCell(0, 4).addEmptyCell(2, 2)
                .addEmptyCell(4, 6).addLockedCell(0, 4).addLockedCell(6, 2).addLockedCell(8, 4)
                .addEmptyCell(0, 0).addEmptyCell(0, 8));

        // Pattern VIII
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(4, 0).addEmptyCell(0, 4).addEmptyCell(2, 2).addLockedCell(0, 4)
                .addLockedCell(2, 0).addLockedCell(6, 2).addLockedCell(8, 4)
                .addEmptyCell(0, 8).addEmptyCell(4, 0).addEmptyCell(4, 6));

        // Shuffling makes the medium tier's order differ each time the picker refills it.
        Collections.shuffle(patterns);
        return patterns;
    }
}
