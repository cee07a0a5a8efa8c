package app.puzzle.ui;

/**
 * Receives events from the puzzle board.
 */
public interface BoardListener {
    /**
     * Called when every equation on the board holds.
     */
    void onPuzzleSolved();
    /**
     * Receives the hint count after it drops.
     */
    void onHintsChanged(int hints);
}
