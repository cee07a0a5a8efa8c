package a.b.p;

import android.content.Context;
import android.widget.TextView;

/**
 * Stand-in for the support library's text view that PuzzleCell extends: the framework TextView.
 */
public class z extends TextView {

    public z(Context context) {
        super(context);
    }
}
