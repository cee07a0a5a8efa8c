package app.levels;

import android.content.Context;

import app.puzzle.ui.BoardConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ten 9x9 layouts used for the highest levels of modes 3 and the default mode.
 */
public class ExtraLargeLevelPatterns {

    public Context context;
    public List<BoardConfig> patterns;

    public ExtraLargeLevelPatterns(Context context) {
        this.context = context;
        patterns = new ArrayList<>();
    }

    /**
     * The list is cleared before building, so repeated calls never grow it beyond ten entries.
     */
    public List<BoardConfig> buildPatterns() {
        patterns.clear();
        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(2, 2).addLockedCell(4, 0)
                .addLockedCell(6, 4).addLockedCell(8, 0)
                .addEmptyCell(0, 0).addEmptyCell(0, 4).addEmptyCell(2, 6)
                .addEmptyCell(4, 2).addEmptyCell(4, 8));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 0).addLockedCell(2, 4).addEmptyCell(2, 4)
                .addLockedCell(4, 0).addEmptyCell(4, 2)
                .addLockedCell(6, 0).addLockedCell(8, 2)
                .addEmptyCell(0, 0).addEmptyCell(0, 6).addEmptyCell(2, 8));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 0).addLockedCell(2, 4).addLockedCell(4, 0).addEmptyCell(4, 4)
                .addLockedCell(6, 4).addLockedCell(8, 2)
                .addEmptyCell(0, 2).addEmptyCell(0, 8).addEmptyCell(2, 6).addEmptyCell(4, 0));


        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 0).addEmptyCell(2, 4).addLockedCell(2, 4)
                .addLockedCell(4, 2).addLockedCell(6, 0).addLockedCell(8, 4)
                .addEmptyCell(0, 2).addEmptyCell(0, 8).addEmptyCell(4, 0).addEmptyCell(4, 6));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(0, 2).addLockedCell(2, 0).addLockedCell(4, 4).addEmptyCell(4, 4).addLockedCell(6, 0).addLockedCell(8, 2)
                .addEmptyCell(0, 2).addEmptyCell(0, 6).addEmptyCell(2, 0).addEmptyCell(2, 8));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(4, 2).addEmptyCell(2, 4).addLockedCell(0, 4).addLockedCell(2, 4)
                .addLockedCell(6, 0).addLockedCell(8, 0)
                .addEmptyCell(0, 2).addEmptyCell(0, 8).addEmptyCell(4, 0).addEmptyCell(4, 6));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addEmptyCell(2, 4).addLockedCell(4, 0).addLockedCell(0, 0).addLockedCell(2, 4)
                .addLockedCell(6, 4).addLockedCell(8, 2)
                .addEmptyCell(0, 2).addEmptyCell(0, 8).addEmptyCell(4, 0).addEmptyCell(4, 6));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addEmptyCell(0, 2).addLockedCell(4, 0).addEmptyCell(4, 4)
                .addLockedCell(6, 4).addLockedCell(0, 0).addLockedCell(2, 2).addLockedCell(8, 2)
                .addEmptyCell(2, 0).addEmptyCell(2, 6).addEmptyCell(4, 8));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addLockedCell(4, 4).addEmptyCell(0, 4).addLockedCell(0, 2).addLockedCell(2, 2)
                .addLockedCell(6, 0).addLockedCell(8, 2)
                .addEmptyCell(2, 0).addEmptyCell(2, 8).addEmptyCell(4, 6).addEmptyCell(4, 2));

        // Pattern
        patterns.add(new BoardConfig(context, 9, 9)
                .addEmptyCell(2, 4).addLockedCell(4, 2).addLockedCell(6, 0)
                .addEmptyCell(0, 6).addEmptyCell(2, 0).addEmptyCell(4, 2)
                .addLockedCell(0, 2).addLockedCell(2, 4).addLockedCell(8, 2)
                .addEmptyCell(2, 8));
        // A new random order is produced on every build; the picker then walks it in sequence.
        Collections.shuffle(patterns);
        return patterns;
    }
}
