/*
 * Hands out one board layout per level by walking a shuffled list of layouts with a cursor, and
 * refills that list from a size tier chosen by mode and level. The list and cursor persist between
 * calls: a tier's list is built only when the list is empty, and this class empties it only on the
 * exact boundary levels of the current mode. So the tier changes on the call after a boundary
 * level, not merely because the level has passed a threshold.
 */
package app.levels;

import android.content.Context;

import app.puzzle.ui.BoardConfig;

import java.util.ArrayList;
import java.util.List;

public class PatternPicker {

    public Context context;
    public List<BoardConfig> patterns;
    /**
     * Index of the next layout; the wrap-around after each read keeps it below patterns.size().
     */
    public int cursor;

    public PatternPicker(Context context) {
        this.context = context;
        patterns = new ArrayList<>();
        cursor = 0;
    }

    /**
     * Mode 1 switches at levels 100 and 150 (small, medium, large); mode 2 at 10 and 50; mode 3 at
     * 10, 50 and 200, adding extra-large; any other mode at 5, 20 and 50. Example in mode 1: level
     * 100 reads a small layout and then clears the list, so level 101 finds it empty and builds
     * the eight medium layouts.
     */
    public BoardConfig nextPattern(int mode, int currentLevel) {
        if (mode == 1) {
            int n = patterns.size();
            if (currentLevel <= 100) {
                if (n == 0) {
                    patterns = new SmallLevelPatterns(context).buildPatterns();
                }
            } else if (currentLevel <= 150) {
                if (n == 0) {
                    patterns = new MediumLevelPatterns(context).buildPatterns();
                }
            } else {
                if (n == 0) {
                    patterns = new LargeLevelPatterns(context).buildPatterns();
                }
            }
            // Read before the clear below, so the boundary level still gets a layout from the old
            // tier.
            BoardConfig boardConfig = patterns.get(cursor);
            cursor++;
            // Wrap-around: with eight medium layouts, reading index 7 makes the cursor 8, which
            // resets to 0 so the sequence repeats.
            if (cursor >= patterns.size())
                cursor = 0;
            // Emptying the list forces the next call to rebuild from the tier that matches its
            // level.
            if (currentLevel == 100 || currentLevel == 150) {
                patterns.clear();
                cursor = 0;
            }
            return boardConfig;
        }

        if (mode == 2) {
            int n = patterns.size();
            if (currentLevel <= 10) {
                if (n == 0) {
                    patterns = new SmallLevelPatterns(context).buildPatterns();
                }
            } else if (currentLevel <= 50) {
                if (n == 0) {
                    patterns = new MediumLevelPatterns(context).buildPatterns();
                }
            } else {
                if (n == 0) {
                    patterns = new LargeLevelPatterns(context).buildPatterns();
                }
            }
            BoardConfig boardConfig = patterns.get(cursor);
            cursor++;
            if (cursor >= patterns.size())
                cursor = 0;
            if (currentLevel == 10 || currentLevel == 50) {
                patterns.clear();
                cursor = 0;
            }
            return boardConfig;
        }

        if (mode == 3) {
            int n = patterns.size();
            if (currentLevel <= 10) {
                if (n == 0) {
                    patterns = new SmallLevelPatterns(context).buildPatterns();
                }
            } else if (currentLevel <= 50) {
                if (n == 0) {
                    patterns = new MediumLevelPatterns(context).buildPatterns();
                }
            } else {
                if (currentLevel <= 200) {
                    if (n == 0) {
                        patterns = new LargeLevelPatterns(context).buildPatterns();
                    }
                } else {
                    if (n == 0) {
                        patterns = new ExtraLargeLevelPatterns(context).buildPatterns();
                    }
                }
            }
            BoardConfig boardConfig = patterns.get(cursor);
            cursor++;
            if (cursor >= patterns.size())
                cursor = 0;
            if (currentLevel == 10 || currentLevel == 50 || currentLevel == 200) {
                patterns.clear();
                cursor = 0;
            }
            return boardConfig;
        }

        // Default tiers for any mode other than 1, 2 or 3.
        int n = patterns.size();
        if (currentLevel <= 5) {
            if (n == 0) {
                patterns = new SmallLevelPatterns(context).buildPatterns();
            }
        } else if (currentLevel <= 20) {
            if (n == 0) {
                patterns = new MediumLevelPatterns(context).buildPatterns();
            }
        } else if (currentLevel <= 50) {
            if (n == 0) {
                patterns = new LargeLevelPatterns(context).buildPatterns();
            }
        } else {
            if (n == 0) {
                patterns = new ExtraLargeLevelPatterns(context).buildPatterns();
            }
        }
        BoardConfig boardConfig = patterns.get(cursor);
        cursor++;
        if (cursor >= patterns.size())
            cursor = 0;
        if (currentLevel == 5 || currentLevel == 20 || currentLevel == 50) {
            patterns.clear();
            cursor = 0;

        }
        return boardConfig;

    }

}
