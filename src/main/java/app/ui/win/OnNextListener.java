/*
 * Callback that the win dialog fires when its next button is clicked.
 */
package app.ui.win;

public interface OnNextListener {
    void onNextClicked();
}
