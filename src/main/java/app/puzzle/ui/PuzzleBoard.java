/*
 * Builds and runs a math-equation board on Android. buildBoard lays out a grid of cells and turns
 * each configured start into a five-cell equation group, which the randomizer fills. It then hides
 * some cells in each group according to the difficulty and lays their values out below the grid as
 * draggable pieces. Drag listeners call back through the CellMarker methods, and tryPlacePiece
 * moves a matching piece into a cell, spending one stored hint per move. Groups are painted white,
 * red or green by fill and validity, and the listener hears about hint changes and a solved board.
 * parentView and boardSize must be set before buildBoard, and groups are keyed by contiguous ids
 * from zero, which later loops index by count.
 */
package app.puzzle.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import app.audio.SoundManager;
import app.prefs.GamePrefs;

import com.zennovik.mathpuzzle.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PuzzleBoard implements CellMarker {

    /**
     * Fills each group's equation once layout is done and supplies the random hide counts.
     */
    public MathPuzzle randomizer;

    /**
     * Optional; every call site checks it for null first.
     */
    public BoardListener listener;
    /**
     * Trimmed value and home row and column of each hidden cell, collected in buildBoard before
     * any piece is made.
     */
    public List<Placement> pendingPieces;
    public List<PuzzleCell> movableCells;
    /**
     * Equation groups keyed 0..n-1 in the order of the config's starts; a cell in two equations
     * belongs to two groups.
     */
    public HashMap<Integer, EquationChecker> groups;
    public PuzzleCell[][] cells;
    public List<Integer> indices;
    public Context context;
    /**
     * Must be assigned before buildBoard, which clears it and adds every cell and piece to it.
     */
    public ViewGroup parentView;
    /**
     * Width in pixels used to size the grid and to center both the grid and the piece rows.
     */
    public int boardSize;
    /**
     * Y position just under the last grid row plus a 20dp gap; the first row of pieces starts
     * here.
     */
    public int gridTop;
    /**
     * Chooses how many cells per group are hidden; buildBoard handles 1 to 4, and any other value
     * hides none.
     */
    public int difficulty;

    /**
     * A hidden value with the row and column it came from, so its piece can get the matching cell
     * id.
     */
    public class Placement {
        public int row, column;
        public String text;

        public Placement(int row, int column, String text) {
            this.row = row;
            this.column = column;
            this.text = text;
        }
    }

    public PuzzleBoard(Context context, int difficulty) {
        this.context = context;
        this.difficulty = difficulty;

        randomizer = new MathPuzzle();

        // Positions inside an equation, shuffled to choose the cells to hide
        indices = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            indices.add(i);
        }

        pendingPieces = new ArrayList<>();
        movableCells = new ArrayList<>();
        groups = new HashMap<>();
    }

    /**
     * Recolors a group by its state: any blank cell resets it to white, all filled and valid
     * paints it green, and all filled but invalid paints it red and plays the drop sound.
     */
    public void validateGroup(EquationChecker group) {
        boolean isGroupFilled = true;
        for (PuzzleCell cell : group.cells) {
            if (cell.getText().toString().trim().length() == 0) {
                isGroupFilled = false;
                break;
            }
        }

        if (isGroupFilled) {
            if (group.isEquationValid()) {
                markGroupCorrect(group);
            } else {
                for (PuzzleCell cell : group.cells) {
                    boolean isLocked = cell.isLocked();
                    Drawable background = cell.getBackground();
                    if (isLocked) {
                        // Locked cells wear a layered background, so the color goes on its bg
                        // layer, while unlocked cells are plain gradients.
                        LayerDrawable layerDrawable = (LayerDrawable) background;
                        background = layerDrawable.findDrawableByLayerId(R.id.bg);
                    }
                    GradientDrawable gradientDrawable = (GradientDrawable) background;
                    gradientDrawable.setColor(Color.RED);
                }
                SoundManager.instance.playSound(SoundManager.DROP_PIECE);
            }
        } else {
            resetGroup(group);
        }
    }

    /**
     * Paints every cell of the group white and plays the drop sound once per call, so resetting
     * several groups plays it several times.
     */
    public void resetGroup(EquationChecker group) {
        for (PuzzleCell cell : group.cells) {
            boolean isLocked = cell.isLocked();
            Drawable background = cell.getBackground();
            if (isLocked) {
                LayerDrawable layerDrawable = (LayerDrawable) background;
                background = layerDrawable.findDrawableByLayerId(R.id.bg);
            }
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(Color.WHITE);
        }
        SoundManager.instance.playSound(SoundManager.DROP_PIECE);
    }

    /**
     * Paints the group green and plays the solved-equation sound, reaching the background the same
     * way as resetGroup.
     */
    public final void markGroupCorrect(EquationChecker group) {
        for (PuzzleCell cell : group.cells) {
            boolean isLocked = cell.isLocked();
            Drawable background = cell.getBackground();
            if (isLocked) {
                LayerDrawable layerDrawable = (LayerDrawable) background;
                background = layerDrawable.findDrawableByLayerId(R.id.bg);
            }
            GradientDrawable gradientDrawable = (GradientDrawable) background;
            gradientDrawable.setColor(Color.GREEN);
        }
        SoundManager.instance.playSound(SoundManager.MATH_EQUATION_GUESSED);
    }

    /**
     * Wipes the parent and rebuilds the board from scratch; each equation start must leave room
     * for five cells in its direction, or indexing the grid throws.
     */
    public void buildBoard(BoardConfig boardConfig) {
        parentView.removeAllViews();

        cells = new PuzzleCell[boardConfig.rowCount][boardConfig.columnCount];
        PuzzleCell cell;
        int i, j, k, start_x, start_y;
        int horizontalPadding, padding, size, totalWidth, childWidth;

        int rowsCount = boardConfig.rowCount;
        int columnsCount = boardConfig.columnCount;

        padding = (int) dimenPx(R.dimen._1dp);
        // Worked numbers: boardSize 1000, 10 rows and columns, and padding 3 give size
        // (1000-30)/10 = 97, childWidth 94, totalWidth 940 and horizontalPadding 30.
        size = (boardSize - (columnsCount * padding)) / rowsCount;
        childWidth = size - padding;
        totalWidth = childWidth * columnsCount;

        horizontalPadding = (boardSize - totalWidth) / 2;

        start_x = horizontalPadding;
        start_y = (int) dimenPx(R.dimen._5dp);
        for (i = 0; i < rowsCount; i++) {
            start_x = horizontalPadding;
            for (j = 0; j < columnsCount; j++) {
                cell = new PuzzleCell(context, i, j);
                cell.setType(PuzzleCell.CellType.UNUSED_CELL);
                cell.setParent(parentView);
                cell.setPosition(start_x, start_y);
                cell.setCellID(i + "-" + j);
                cell.setSize(size, size);
                cell.animateIn();
                // Cells are stepped by childWidth, one padding less than their size, so the edges
                // of neighbours overlap by the padding.
                start_x += childWidth;
                cells[i][j] = cell;
            }
            start_y += childWidth;
        }
        gridTop = start_y + (int) dimenPx(R.dimen._20dp);

        groups.clear();
        int groupIndex = 0;
        for (PuzzleCell info : boardConfig.equationStarts) {
            i = info.row;
            j = info.column;
            k = info.orientation;
            EquationChecker group = new EquationChecker(context);
            // Walks five cells from the start; a cell already in another equation gains a second
            // group id.
            for (int a = 1; a <= 5; a++) {
                cell = cells[i][j];
                cell.addGroupId(groupIndex);
                cell.setType(PuzzleCell.CellType.LOCK_CELL);
                // Direction 2 runs down the column, any other along the row
                if (k == 2) {
                    i += 1;
                } else {
                    j += 1;
                }
                group.cells.add(cell);
                groups.put(groupIndex, group);
            }
            groupIndex++;
        }

        // Solving runs only after every group exists, so cells shared by two equations are already
        // in both groups when the randomizer fills them.
        int n = groups.size();
        for (int a = 0; a < n; a++) {
            EquationChecker group = groups.get(a);
            randomizer.solve(group);
        }

        // Pieces are laid out below the grid in centered rows of eight
        int pieceStep = size + padding;
        // With size 97 and padding 3, pieceStep is 100 and eight pieces span 800, so piecesLeft is
        // (1000-800)/2 = 100.
        int piecesLeft = (boardSize - pieceStep * 8) / 2;
        start_x = piecesLeft;
        start_y = gridTop;

        pendingPieces.clear();
        n = groups.size();
        int numHideCells, rand;
        for (int a = 0; a < n; a++) {
            List<PuzzleCell> groupCells = groups.get(a).cells;
            // Shuffling and then taking the first numHideCells positions picks distinct cells
            // within one group.
            Collections.shuffle(indices);
            if (difficulty == 4) {
                // Difficulty 4 hides one cell in each of the first three groups and four in every
                // later one.
                numHideCells = (a <= 2) ? 1 : 4;
            } else if (difficulty == 3) {
                numHideCells = randomizer.randomInt(2, 3);
            } else if (difficulty == 2) {
                numHideCells = randomizer.randomInt(1, 2);
            } else if (difficulty == 1) {
                numHideCells = randomizer.randomInt(1, 1);
            } else {
                numHideCells = 0;
            }

            for (int b = 0; b < numHideCells; b++) {
                rand = indices.get(b);
                cell = groupCells.get(rand);
                // Only filled cells become pieces; the grid cell is then made editable, and the
                // piece carries its trimmed text.
                if (cell.isFilled()) {
                    pendingPieces.add(new Placement(cell.row, cell.column, cell.getText().toString().trim()));
                    cell.resetToEditable();
                }
            }
        }

        int c = 0;
        PuzzleCell movableCell;
        movableCells.clear();
        for (Placement info : pendingPieces) {
            movableCell = new PuzzleCell(context);
            movableCell.setType(PuzzleCell.CellType.MOVABLE_CELL);
            // Each piece gets its own drag listener over the grid, which reports back to this
            // board as its CellMarker.
            CellDragListener listener = new CellDragListener(cells);
            listener.listener = this;
            movableCell.setOnTouchListener(listener);
            movableCell.setParent(parentView);
            movableCell.setValue(info.text);
            // The id of the cell the value came from lets hasSameCellId pair the piece with its
            // home cell.
            movableCell.setCellID(info.row + "-" + info.column);
            movableCell.setTextColor(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? ContextCompat.getColor(context, R.color.border)
                    : context.getResources().getColor(R.color.border));
            movableCell.setPosition(start_x, start_y);
            movableCell.setSize(size, size);
            movableCell.animateIn();
            movableCells.add(movableCell);
            start_x += pieceStep;
            c++;

            // After eight pieces, the next row starts one pieceStep lower at the left edge.
            if (c >= 8) {
                start_y += pieceStep;
                start_x = piecesLeft;
                c = 0;
            }
        }
        SoundManager.instance.playSound(SoundManager.LOAD_PUZZLE);
    }


    /**
     * Returns a dimension resource in pixels, scaled for the screen density.
     */
    public float dimenPx(int id) {
        return context.getResources().getDimension(id);
    }

    /**
     * Moves the movable piece whose id matches onto the place; does nothing once the hint count
     * stored under "hint" is zero or less.
     */
    @Override
    public final void tryPlacePiece(PuzzleCell place) {
        // The hint count is read again on each pass, so the search stops as soon as hints run out.
        for (PuzzleCell piece : movableCells) {
            if (GamePrefs.getHints(context) <= 0) {
                break;
            }
            if (piece.hasSameCellId(place)) {
                if (!piece.hasPlace()) {
                    animatePieceTo(piece, place);
                } else {
                    // The piece leaves the cell it sits on and moves to the new one
                    PuzzleCell previousPlace = piece.getPlace();
                    List<Integer> previousGroups = previousPlace.getGroupIds();
                    // Only the first group of the place it leaves decides the path taken.
                    int groupId = previousGroups.get(0);
                    EquationChecker groupChecker = groups.get(groupId);
                    if (groupChecker.isEquationValid()) {
                        // Both branches take the value back from the cell, empty it, and unlink
                        // piece and cell before the move.
                        piece.setValue(previousPlace.getText().toString().trim());
                        piece.showAsPiece();
                        previousPlace.clearValue();
                        previousPlace.clearPiece();
                        piece.clearPlace();
                        animatePieceTo(piece, place);
                        // When that group was solved, the place it left is filled again through the
                        // same method.
                        tryPlacePiece(previousPlace);
                    } else {
                        piece.setValue(previousPlace.getText().toString().trim());
                        piece.showAsPiece();
                        previousPlace.clearValue();
                        previousPlace.clearPiece();
                        piece.clearPlace();
                        animatePieceTo(piece, place);


                        // Otherwise every group of the place it left is painted back to white.
                        for (Integer groupID : previousGroups) {
                            EquationChecker group = groups.get(groupID);
                            resetGroup(group);
                        }
                    }
                }
                break;
            }
        }
    }

    /**
     * Slides the piece to the place's origin over 300 ms; the hint is spent as the slide starts,
     * but the value lands in the place only when it ends.
     */
    public final void animatePieceTo(PuzzleCell piece, PuzzleCell place) {
        final float targetX = place.originX;
        final float targetY = place.originY;

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();

        final int startLeft = params.leftMargin;
        final int startTop = params.topMargin;
        // Each placement uses up one hint as it starts, so the next placement sees the new count
        if (GamePrefs.getHints(context) > 0) {
            GamePrefs.putInt(context, "hint", GamePrefs.getHints(context) - 1);
            if(listener != null) {
                listener.onHintsChanged(GamePrefs.getHints(context));
            }
        }
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Linear interpolation: moving from left 100 to a target of 400, the halfway point
                // gives 100 + 300*0.5 = 250.
                params.leftMargin = startLeft + (int) ((targetX - startLeft) * interpolatedTime);
                params.topMargin = startTop + (int) ((targetY - startTop) * interpolatedTime);
                piece.setLayoutParams(params);
            }
        };
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                place.setValue(piece.getText().toString().trim());
                place.setPiece(piece);
                piece.setPlace(place);

                piece.clearBackgroundLater();
                place.lock();

                // Groups of the place that become valid turn green; here invalid ones keep
                // whatever color they had.
                List<Integer> placeGroups = place.getGroupIds();
                for (Integer groupID : placeGroups) {
                    EquationChecker group = groups.get(groupID);

                    if (group.isEquationValid()) {
                        markGroupCorrect(group);
                    }
                }

                // Solved is checked only after the groups are updated, so the listener sees the
                // final state.
                if (isSolved()) {
                    if(listener != null) {
                        listener.onPuzzleSolved();
                    }
                }
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }

        });

        a.setDuration(300);
        a.setInterpolator(new LinearInterpolator());
        piece.startAnimation(a);
    }

    /**
     * True when every group 0..n-1 holds a valid equation, and also when there are no groups; it
     * relies on the contiguous ids.
     */
    public boolean isSolved() {
        int n = groups.size();
        for (int i = 0; i < n; i++) {
            EquationChecker group = groups.get(i);
            if (!group.isEquationValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Recolors each group of the place through validateGroup, which can also play a sound for each
     * group.
     */
    @Override
    public void checkGroupsOf(PuzzleCell place) {
        List<Integer> placeGroups = place.getGroupIds();
        for (Integer groupID : placeGroups) {
            EquationChecker group = groups.get(groupID);
            validateGroup(group);
            isSolved();
        }
    }

    /**
     * Recolors the place's groups, then tells the listener if the whole board is solved.
     */
    @Override
    public void afterPieceAnimation(PuzzleCell piece, PuzzleCell place) {
        List<Integer> placeGroups = place.getGroupIds();
        for (Integer groupID : placeGroups) {
            EquationChecker group = groups.get(groupID);
            validateGroup(group);
        }
        if (isSolved()) {
            if(listener != null) {
                listener.onPuzzleSolved();
            }
        }
    }

    /**
     * Slides the piece back to its own origin over 300 ms without spending a hint or touching any
     * group.
     */
    public final void animateToOrigin(PuzzleCell piece) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        final float targetX = piece.originX;
        final float targetY = piece.originY;
        final int startLeft = params.leftMargin;
        final int startTop = params.topMargin;
        Animation a = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                params.leftMargin = startLeft + (int) ((targetX - startLeft) * interpolatedTime);
                params.topMargin = startTop + (int) ((targetY - startTop) * interpolatedTime);
                piece.setLayoutParams(params);
            }
        };
        a.setDuration(300);
        a.setInterpolator(new LinearInterpolator());
        piece.startAnimation(a);
    }
}
