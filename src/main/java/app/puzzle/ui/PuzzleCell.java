/*
 * A text cell that plays one of two roles on the board: a fixed slot (unused, locked or editable)
 * or a draggable piece (movable). A placed piece and its slot point at each other through piece
 * and place, and the filled flag tracks whether a slot holds a value. The type picks the
 * background drawable, originX/originY record the home position that the drag code snaps to and
 * returns to, and the text is what the equation checks read. setParent must run before setPosition
 * or setSize, because both write into the layout params that setParent captures.
 */
package app.puzzle.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.zennovik.mathpuzzle.R;

import java.util.ArrayList;
import java.util.List;

public class PuzzleCell extends TextView {

    public RelativeLayout.LayoutParams layoutParams;
    /**
     * Starts as UNUSED_CELL, but no background is applied until setType runs.
     */
    public CellType type = CellType.UNUSED_CELL;

    /**
     * Set only by setValue and cleared by clearValue or resetToEditable; a plain setText leaves it
     * unchanged.
     */
    public boolean filled;
    /**
     * originX/originY are the home position recorded by setPosition; orientation is only stored
     * here.
     */
    public int row, column, orientation, originX, originY;
    /**
     * Set on a slot to the piece it holds.
     */
    public PuzzleCell piece;
    /**
     * Set on a piece to the slot it sits in; null while it is free to move.
     */
    public PuzzleCell place;
    public String cellId;
    public List<Integer> groupIds = new ArrayList<>();
    /**
     * Grows from zero to full size; with this constructor the scale pivots on the view's top-left
     * corner.
     */
    public ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
    public Handler handler;

    public enum CellType {
        UNUSED_CELL,
        LOCK_CELL,
        EDITABLE_CELL,
        MOVABLE_CELL
    }

    public PuzzleCell(Context context, int row, int column, int orientation) {
        this(context);
        this.row = row;
        this.column = column;
        this.orientation = orientation;
    }

    public PuzzleCell(Context context, int row, int column) {
        this(context);
        this.row = row;
        this.column = column;
    }

    public PuzzleCell(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTypeface(getTypeface(), Typeface.BOLD);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        // Cells start hidden; animateIn makes them visible once its animation starts.
        setVisibility(View.INVISIBLE);
        handler = new Handler();
        setPivotX(getWidth()/2);
        setPivotY(getHeight()/2);
        int color = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, R.color.border) : context.getResources().getColor(R.color.border);
        setTextColor(color);
    }

    /**
     * Restyles the cell as transparent 300 ms later, through the handler created in the
     * constructor.
     */
    public void clearBackgroundLater() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setBackgroundResource(R.drawable.transparent_cell);
            }
        },300);
    }

    /**
     * Reuses the one shared ScaleAnimation, and the listener shows the cell when the animation
     * begins.
     */
    public void animateIn() {
        setAnimation(scaleAnimation);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(false);
        scaleAnimation.setRepeatCount(0);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setVisibility(VISIBLE);
            }
            @Override
            public void onAnimationEnd(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        scaleAnimation.start();
    }

    public void addGroupId(int id) {
        groupIds.add(id);
    }

    /**
     * Moves the cell and also records the position as its origin, so it becomes the place that a
     * rejected drop returns to.
     */
    public void setPosition(int x, int y) {
        layoutParams.leftMargin = x;
        layoutParams.topMargin = y;
        originX = x;
        originY = y;
        setLayoutParams(layoutParams);
    }

    /**
     * Compares ids without regard to case; this cell's id must already be set, because its
     * getCellID() result is dereferenced.
     */
    public boolean hasSameCellId(PuzzleCell mc) {
        return getCellID().equalsIgnoreCase(mc.getCellID());
    }

    public void setSize(int width, int height) {
        layoutParams.width = width;
        layoutParams.height = height;
        setLayoutParams(layoutParams);
    }

    public String getCellID() {
        return cellId;
    }

    public PuzzleCell getPiece() {
        return piece;
    }

    public PuzzleCell getPlace() {
        return place;
    }

    public CellType getType() {
        return type;
    }

    /**
     * Empties the cell and clears filled, then restyles it through setType so the editable
     * background gets its color.
     */
    public void resetToEditable() {
        setBackgroundResource(R.drawable.editable_cell);
        setText("");
        filled = false;
        setType(CellType.EDITABLE_CELL);
    }

    public boolean hasPlace() {
        return getPlace() != null;
    }

    public boolean isFilled() {
        return filled;
    }

    public boolean isEditable() {
        return type == CellType.EDITABLE_CELL;
    }

    public boolean isEqualsSign() {
        String value = getText().toString().trim();
        return ((value.length() > 0) ? value.equalsIgnoreCase("=") : false);
    }

    public boolean isLocked() {
        return type == CellType.LOCK_CELL;
    }

    /**
     * Digits only, so "-3" and "2.5" are not numbers; the length check is needed because the regex
     * also matches an empty string.
     */
    public boolean isNumber() {
        return getText().toString().trim().length() > 0
                && getText().toString().trim().matches("^[0-9]*$");
    }

    /**
     * Only +, - and * count as operators here; "/" and "=" do not.
     */
    public boolean isOperator() {
        String value = getText().toString().trim();
        return value.length() > 0 &&
                (value.equalsIgnoreCase("+")
                        || value.equalsIgnoreCase("-")
                        || value.equalsIgnoreCase("*")
                );
    }

    public void setCellID(String cellID) {
        this.cellId = cellID;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    /**
     * addView supplies default layout params from the parent, and the cast requires that parent to
     * be a RelativeLayout.
     */
    public void setParent(ViewGroup puzzleBoard) {
        puzzleBoard.addView(this);
        layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        setLayoutParams(layoutParams);
    }

    public void setPiece(PuzzleCell piece) {
        this.piece = piece;
    }

    public void setPlace(PuzzleCell place) {
        this.place = place;
    }

    /**
     * Editable and locked cells also get applyCellColor, which relies on the background that was
     * just set.
     */
    public void setType(CellType cellType) {
         type = cellType;
        if (type == CellType.UNUSED_CELL) {
            setBackgroundResource(R.drawable.unused_cell);
        } else if (type == CellType.EDITABLE_CELL) {
            setBackgroundResource(R.drawable.editable_cell);
            applyCellColor();
        } else if (type == CellType.MOVABLE_CELL) {
            setBackgroundResource(R.drawable.piece);
        } else {
            setBackgroundResource(R.drawable.lock_cell);
            applyCellColor();
        }
    }

    public void setValue(CharSequence charSequence) {
        setText(charSequence);
        filled = true;
    }

    public boolean isUnused() {
        return type == CellType.UNUSED_CELL;
    }

    /**
     * Unlike setType(LOCK_CELL), this skips applyCellColor.
     */
    public void lock() {
        type = CellType.LOCK_CELL;
        setBackgroundResource(R.drawable.lock_cell);
    }

    public void showAsPiece(){
        setBackgroundResource(R.drawable.piece);
    }

    public List<Integer> getGroupIds() {
        return groupIds;
    }

    public void clearPiece() {
        piece = null;
    }

    public void clearPlace() {
        place = null;
    }

    public void clearValue() {
        setText("");
        filled = false;
    }

    /**
     * A locked cell's background is a layer list whose layer with id bg is recolored; other
     * backgrounds are cast to GradientDrawable directly, and a different drawable type would fail
     * the cast.
     */
    public final void applyCellColor() {
        Drawable drawable = isLocked() ? ((LayerDrawable)getBackground()). findDrawableByLayerId(R.id.bg) : getBackground();
        ((GradientDrawable)drawable).setColor(Color.WHITE);
    }
}
