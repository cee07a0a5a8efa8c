/*
 * Lets the player drag puzzle pieces around the board and drop them into slots. On touch down it
 * records where the finger grabbed the piece and, if the piece sat in a slot, pulls the value back
 * out of that slot. On move it follows the finger by rewriting the layout margins, and on release
 * it scans the grid for the first slot near enough to snap to. Locked or already filled slots send
 * the piece back to its origin through a CellMoveAnimation, empty editable slots take its value,
 * and the optional CellMarker hears about both pick-ups and placements.
 */
package app.puzzle.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

public class CellDragListener implements View.OnTouchListener {

    /**
     * Optional board callback; every use checks it for null, so drags still work without one.
     */
    public CellMarker listener;

    /**
     * Gap between the finger and the piece's top-left margin, set on ACTION_DOWN and reused by
     * each ACTION_MOVE so the grab point stays under the finger.
     */
    public float touchOffsetX, touchOffsetY;

    /**
     * Board slots indexed [row][column]; ACTION_UP reads cells[0], so the grid needs at least one
     * row.
     */
    public PuzzleCell[][] cells;

    public CellDragListener(PuzzleCell[][] cells) {
        this.cells = cells;
    }

    @Override
    public boolean onTouch(View cellView, MotionEvent event) {

        // Raw screen coordinates keep the math independent of the view that is itself moving. The
        // snap threshold below is a quarter of the cell's diagonal, e.g. a 100 x 100 cell gives
        // sqrt(20000) / 4 ≈ 35.4 px per axis.
        final float rawX = event.getRawX(), rawY = event.getRawY();

        // Max distance
        double maximumPuzzleDistance = Math.sqrt(
                Math.pow(cellView.getWidth(), 2) + Math.pow(cellView.getHeight(), 2))/4;

        PuzzleCell cell = (PuzzleCell)cellView;

        PuzzleCell place = cell.getPlace();
        // A piece resting in a locked slot is fixed: returning false leaves the event unconsumed,
        // so no drag starts.
        if (place != null  && place.isLocked()) {
            return false;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cellView.getLayoutParams();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN : {

                touchOffsetX = rawX - layoutParams.leftMargin;
                touchOffsetY = rawY - layoutParams.topMargin;
                cellView.bringToFront();
                // Picking a piece out of a slot reverses a placement: the value moves back onto
                // the piece, both links are cleared and the piece is restyled as movable before
                // the board rechecks the groups of the vacated slot.
                if (place != null) {
                    // Transfer value from place cell
                    cell.setValue(place.getText().toString());
                    place.clearValue();

                    // Clear place cell's piece and disassociate
                    place.clearPiece();
                    cell.clearPlace();

                    cell.setType(PuzzleCell.CellType.MOVABLE_CELL);

                    if (listener != null) {
                        listener.checkGroupsOf(place);
                    }
                }

                break;

            } case MotionEvent.ACTION_MOVE : {

                // New margin is finger position minus grab offset; e.g. a finger at 250 with an
                // offset of 30 puts the left edge at 220.
                layoutParams.leftMargin = (int)(rawX - touchOffsetX);
                layoutParams.topMargin = (int)(rawY - touchOffsetY);
                cellView.setLayoutParams(layoutParams);

                break;

            } case MotionEvent.ACTION_UP : {

                Animation moveAnimation;
                int distanceX, distanceY;

                final int rowCount = this.cells.length;
                final int columnCount = this.cells[0].length;

                // Row-major scan; a slot matches when both the horizontal and vertical gaps
                // between its origin and the piece's margins are within the threshold. If no slot
                // matches, the piece stays where it was dropped.
                for (int n = 0; n < rowCount; n++) {
                    for (int m = 0; m < columnCount; m++) {
                        PuzzleCell placeCell = this.cells[n][m];
                        distanceX = Math.abs(placeCell.originX - layoutParams.leftMargin);
                        distanceY = Math.abs(placeCell.originY - layoutParams.topMargin);

                        if (distanceX <= maximumPuzzleDistance && distanceY <= maximumPuzzleDistance) {

                            // Snap first; a rejected drop then animates from this snapped position
                            // back to the piece's own origin.
                            layoutParams.leftMargin = placeCell.originX;
                            layoutParams.topMargin = placeCell.originY;

                            cell.setLayoutParams(layoutParams);
                            cell.bringToFront();

                            // An unused slot skips the break below, so the scan goes on and a
                            // later slot in range can still take the piece.
                            if (placeCell.isUnused()) {
                                continue;
                            } else if (placeCell.isLocked() || placeCell.isEditable() && placeCell.isFilled()) {

                                layoutParams = (RelativeLayout.LayoutParams) cell.getLayoutParams();

                                float endLeft = cell.originX;
                                float endTop = cell.originY;

                                int startLeft = layoutParams.leftMargin;
                                int startTop = layoutParams.topMargin;

                                // 300 ms linear slide from the snapped margins back to the piece's
                                // originX/originY.
                                moveAnimation = new CellMoveAnimation( CellDragListener.this, layoutParams, startLeft, endLeft, startTop, endTop, cell);
                                moveAnimation.setDuration(300);
                                moveAnimation.setInterpolator(new LinearInterpolator());
                                cell.startAnimation(moveAnimation);

                            } else if (placeCell.isEditable() && !placeCell.isFilled()) {

                                // Pass the child cell value to this place cell
                                placeCell.setValue(cell.getText().toString());
                                // Linking both ways lets a later ACTION_DOWN on this piece find
                                // its slot and undo the placement.
                                cell.setPlace(placeCell);
                                placeCell.setPiece(cell);
                                cell.clearBackgroundLater();

                                if (listener != null) {
                                    listener.afterPieceAnimation(cell, placeCell);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Consuming every event that gets past the lock check keeps MOVE and UP events coming to
        // this listener.
        return true;
    }
}
