package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The game's saved integers: the hint count, the chosen difficulty and the level reached in each
 * difficulty.
 */
public class GamePrefs {

    /**
     * All values share one private preferences file under this name, so renaming it means earlier
     * saved values are no longer read.
     */
    public static final String PREFS = "math_puzzle";
    public static final String HINT = "hint";
    /** Hints a new player starts with. */
    public static final int START_HINTS = 5;

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The hint count. */
    public static int getHints(Context context) {
        // A player with no saved count starts with START_HINTS, which is 5.
        return getInt(context, HINT, START_HINTS);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply() writes to disk later, but getInt sees the new value at once.
        prefs(context).edit().putInt(key, value).apply();
    }
}
