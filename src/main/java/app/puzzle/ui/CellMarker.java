package app.puzzle.ui;

/**
 * What the drag listener asks of the board after a drop or a pick-up; the only implementation
 * used is PuzzleBoard.
 */
public interface CellMarker {
    void tryPlacePiece(PuzzleCell place);

    void checkGroupsOf(PuzzleCell place);

    void afterPieceAnimation(PuzzleCell piece, PuzzleCell place);
}
