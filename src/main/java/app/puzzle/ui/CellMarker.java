package app.puzzle.ui;

/**
 * Marker type for the drag listener's callback; the only implementation used is PuzzleBoard.
 */
public interface CellMarker {
    void tryPlacePiece(PuzzleCell piece);

    void checkGroupsOf(PuzzleCell place);

    void afterPieceAnimation(PuzzleCell piece, PuzzleCell place);
}
