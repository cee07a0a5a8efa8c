package app.puzzle.ui;

/**
 * Marker type for the drag listener's callback; the only implementation used is PuzzleController.
 */
public interface CellMarker {
}
