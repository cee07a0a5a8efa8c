/*
 * Slides a cell between two positions by rewriting its RelativeLayout margins on every animation
 * frame, so the view's real layout position moves.
 */
package app.puzzle.ui;

import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

public class CellMoveAnimation extends Animation {

    public final RelativeLayout.LayoutParams layoutParams;
    public final int startTop, startLeft;
    public final float endTop, endLeft;
    public final PuzzleCell cell;

    public CellMoveAnimation(CellDragListener cellDragListener, RelativeLayout.LayoutParams layoutParams,
                             int startLeft, float endLeft, int startTop, float endTop, PuzzleCell cell) {

        this.layoutParams = layoutParams;
        this.startLeft = startLeft;
        this.endLeft = endLeft;
        this.startTop = startTop;
        this.endTop = endTop;
        this.cell = cell;
    }

    @Override
    public void applyTransformation(float time, Transformation transform) {
        // Linear interpolation by the elapsed fraction; e.g. startLeft 200, endLeft 100 and time
        // 0.5 give 200 + (int)(-50.0) = 150. The cast truncates toward zero.
        layoutParams.leftMargin = startLeft + (int)((endLeft - startLeft) * time);
        layoutParams.topMargin = startTop + (int)((endTop - startTop) * time);
        cell.setLayoutParams(layoutParams);
    }

}
