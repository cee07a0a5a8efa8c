package a.b.k;

import android.app.Activity;

/**
 * Stand-in for the support library's activity base that the game's screens extend. GameActivity
 * calls only plain Activity members, so the framework Activity serves as it is.
 */
public class l extends Activity {
}
