/*
 * Drives the puzzle screen the way a player would. open saves a level and a hint count, clicks a
 * difficulty on a real menu and starts the puzzle from the intent that click produced. The helpers
 * drag pieces with real touch events, read drawn background colours and pair each piece with the
 * cell it belongs to through its "row-column" id. The tests cover building the board, placing
 * pieces and colouring equations, hints and their limit, reset, winning and its hint reward,
 * moving to the next level and the double back press to exit.
 */
package com.zennovik.mathpuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.prefs.GamePrefs;
import app.puzzle.ui.EquationChecker;
import app.puzzle.ui.PuzzleCell;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The puzzle screen's jobs, opened from the menu as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PuzzleActivityTest {

    static final int[] BUTTONS = {R.id.easyBtn, R.id.mediumBtn, R.id.hardBtn, R.id.expertBtn};

    /**
     * difficulty runs from 1 to 4 and picks the button at index difficulty - 1, and any other
     * value throws. The level is saved under "level_" plus the difficulty, so open(2, 3, 4) writes
     * level_2 = 3 and hint = 4 before Medium is clicked.
     */
    public static PuzzleActivity open(int difficulty, int level, int hints) {
        MainActivity menu = Robolectric.buildActivity(MainActivity.class).setup().get();
        GamePrefs.putInt(menu, "level_" + difficulty, level);
        GamePrefs.putInt(menu, "hint", hints);
        menu.findViewById(BUTTONS[difficulty - 1]).performClick();
        PuzzleActivity puzzle = Robolectric.buildActivity(PuzzleActivity.class,
                shadowOf(menu).getNextStartedActivity()).setup().get();
        // One second of main-looper time runs the work the screen posts as it opens, before any
        // test looks at the board.
        idle(1000);
        return puzzle;
    }

    public static void idle(long millis) {
        // Moves the main looper's clock forward by millis and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void touch(PuzzleCell piece, int action, float x, float y) {
        // Down time and event time are both 0 and the meta state is 0. The event is recycled after
        // dispatch because it comes from obtain's pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        piece.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Drags the piece with a finger from where it stands onto the slot and lets go. */
    static void drag(PuzzleCell piece, PuzzleCell slot) {
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // Positions are given as layout margins, the piece's own at the start and the slot's
        // origin at the end, each 5 pixels in from the top-left corner so that they land inside
        // the cell.
        touch(piece, MotionEvent.ACTION_DOWN, at.leftMargin + 5, at.topMargin + 5);
        touch(piece, MotionEvent.ACTION_MOVE, slot.originX + 5, slot.originY + 5);
        touch(piece, MotionEvent.ACTION_UP, slot.originX + 5, slot.originY + 5);
        idle(400);
    }

    /** The colour the cell's background fills it with, as drawn. */
    static int color(PuzzleCell cell) {
        // This needs the cell to have been laid out, because a zero width or height makes
        // createBitmap throw. Real pixels come from the NATIVE graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(cell.getWidth(), cell.getHeight(), Bitmap.Config.ARGB_8888);
        Drawable background = cell.getBackground();
        background.setBounds(0, 0, cell.getWidth(), cell.getHeight());
        background.draw(new Canvas(bitmap));
        // The centre pixel is read so that a border drawn at the edge does not affect the result.
        return bitmap.getPixel(cell.getWidth() / 2, cell.getHeight() / 2);
    }

    static PuzzleCell slotOf(PuzzleActivity puzzle, PuzzleCell piece) {
        // The id is "row-column", so a piece with id "3-2" belongs in board.cells[3][2].
        String[] at = piece.getCellID().split("-");
        return puzzle.board.cells[Integer.parseInt(at[0])][Integer.parseInt(at[1])];
    }

    static PuzzleCell pieceFor(PuzzleActivity puzzle, PuzzleCell slot) {
        for (PuzzleCell piece : puzzle.board.movableCells) {
            if (piece.hasSameCellId(slot)) {
                return piece;
            }
        }
        // Every empty slot is expected to have a matching piece, so a missing one fails the test
        // here.
        throw new AssertionError("no piece for " + slot.getCellID());
    }

    static List<PuzzleCell> emptySlots(EquationChecker group) {
        List<PuzzleCell> slots = new ArrayList<>();
        for (PuzzleCell cell : group.cells) {
            if (cell.isEditable() && !cell.isFilled()) {
                slots.add(cell);
            }
        }
        return slots;
    }

    static boolean atOrigin(PuzzleCell piece) {
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // A piece counts as home only when both margins match its origin and it is placed nowhere.
        return at.leftMargin == piece.originX && at.topMargin == piece.originY && piece.getPlace() == null;
    }

    static String text(PuzzleActivity puzzle, int id) {
        return ((TextView) puzzle.findViewById(id)).getText().toString();
    }

    @Test
    public void boardIsBuiltForTheSavedDifficultyAndLevel() {
        PuzzleActivity puzzle = open(2, 3, 4);
        assertEquals("Medium : 3", text(puzzle, R.id.header_title));
        assertEquals("4", text(puzzle, R.id.tHint));

        // Row 8 has to exist, so the Medium board has at least nine rows, and every piece has to
        // start below its bottom edge.
        PuzzleCell lastRow = puzzle.board.cells[8][0];
        assertFalse(puzzle.board.movableCells.isEmpty());
        for (PuzzleCell piece : puzzle.board.movableCells) {
            assertTrue(piece.originY > lastRow.originY + lastRow.getHeight());
            PuzzleCell slot = slotOf(puzzle, piece);
            assertTrue(slot.isEditable() && slot.getText().length() == 0);
            // Writing each piece's value straight into its slot, with no drag, tests what the
            // board was built with apart from any touch handling.
            slot.setText(piece.getText());
        }
        // With every hidden value back in its cell, each equation MathPuzzle filled holds.
        for (int g = 0; g < puzzle.board.groups.size(); g++) {
            assertTrue(puzzle.board.groups.get(g).isEquationValid());
        }
    }

    @Test
    public void dragPlacesColoursSlidesBackAndTakesBack() {
        PuzzleActivity puzzle = open(2, 1, 5);
        EquationChecker group = puzzle.board.groups.get(0);
        List<PuzzleCell> slots = emptySlots(group);
        PuzzleCell slot = null, piece = null;
        for (PuzzleCell each : slots) {
            slot = each;
            piece = pieceFor(puzzle, slot);
            drag(piece, slot);
            assertSame(slot, piece.getPlace());
            assertSame(piece, slot.getPiece());
            assertEquals(piece.getText().toString(), slot.getText().toString());
        }
        // Equations that the drops fill and that hold turn green; the others stay white.
        for (int g = 0; g < puzzle.board.groups.size(); g++) {
            EquationChecker other = puzzle.board.groups.get(g);
            boolean touched = false;
            for (PuzzleCell each : slots) {
                touched |= other.cells.contains(each);
            }
            int expected = touched && emptySlots(other).isEmpty() ? Color.GREEN : Color.WHITE;
            for (PuzzleCell cell : other.cells) {
                // Only cells that belong to a single equation are checked, because a cell shared
                // by two equations could be coloured by either of them.
                if (cell.getGroupIds().size() == 1 && cell.isFilled()) {
                    assertEquals(expected, color(cell));
                }
            }
        }

        // A filled slot and a locked cell send a piece back to where it started.
        PuzzleCell other = null;
        // The last piece still unplaced is used, and a board where every piece had been placed
        // would leave it null.
        for (PuzzleCell each : puzzle.board.movableCells) {
            if (each.getPlace() == null) {
                other = each;
            }
        }
        drag(other, slot);
        assertTrue(atOrigin(other));
        for (PuzzleCell cell : group.cells) {
            if (cell.isLocked() && cell.getPiece() == null) {
                drag(other, cell);
                assertTrue(atOrigin(other));
                break;
            }
        }

        // Picking the last piece up takes its value back and empties the slot.
        RelativeLayout.LayoutParams at = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // A touch down is all it takes: the piece leaves its slot and the slot's text is cleared
        // before any move or lift.
        touch(piece, MotionEvent.ACTION_DOWN, at.leftMargin + 5, at.topMargin + 5);
        assertNull(piece.getPlace());
        assertNull(slot.getPiece());
        assertEquals("", slot.getText().toString());
        assertFalse(group.isEquationValid());

        // A value that breaks the equation turns it red.
        for (PuzzleCell wrong : puzzle.board.movableCells) {
            // Each candidate value is tried by writing it and clearing it again, so only a value
            // that would break the equation gets dragged. If no unplaced piece breaks it, the test
            // ends without checking red.
            slot.setText(wrong.getText());
            boolean holds = group.isEquationValid();
            slot.setText("");
            if (wrong.getPlace() == null && !holds) {
                drag(wrong, slot);
                for (PuzzleCell cell : group.cells) {
                    if (cell.getGroupIds().size() == 1) {
                        assertEquals(Color.RED, color(cell));
                    }
                }
                return;
            }
        }
    }

    @Test
    public void hintTakesAWrongPieceOutAndPlacesTheRightOnes() {
        PuzzleActivity puzzle = open(2, 1, 5);
        EquationChecker group = puzzle.board.groups.get(0);
        List<PuzzleCell> slots = emptySlots(group);
        PuzzleCell wrong = null;
        // The loop keeps the last piece that fits, one whose own slot is outside this equation and
        // whose value leaves it unsolved. If none fits, wrong stays null and the drag below fails.
        for (PuzzleCell piece : puzzle.board.movableCells) {
            // A piece of another equation whose value leaves this one unsolved
            slots.get(0).setText(piece.getText());
            if (!group.cells.contains(slotOf(puzzle, piece)) && !group.isEquationValid()) {
                wrong = piece;
            }
            slots.get(0).setText("");
        }
        drag(wrong, slots.get(0));
        assertSame(slots.get(0), wrong.getPlace());

        puzzle.findViewById(R.id.hintBtn).performClick();
        idle(400);
        // One hint completes the whole first equation: the wrong piece goes home, every slot is
        // locked with its own piece, and one hint is spent for each piece placed. For example, two
        // empty slots leave 5 - 2 = 3 hints.
        assertTrue(group.isEquationValid());
        for (PuzzleCell slot : slots) {
            assertTrue(slot.isLocked());
            assertSame(slot, pieceFor(puzzle, slot).getPlace());
        }
        assertTrue(atOrigin(wrong));
        assertEquals(5 - slots.size(), GamePrefs.getHints(puzzle));
        assertEquals(String.valueOf(5 - slots.size()), text(puzzle, R.id.tHint));
    }

    @Test
    public void hintStopsWhenTheHintsRunOut() {
        // With no hints left, pressing hint moves no piece and the count stays at 0.
        PuzzleActivity puzzle = open(1, 1, 0);
        puzzle.findViewById(R.id.hintBtn).performClick();
        idle(400);
        for (PuzzleCell piece : puzzle.board.movableCells) {
            assertTrue(atOrigin(piece));
        }
        assertEquals(0, GamePrefs.getHints(puzzle));

        // On Hard the first equation misses two or three cells, but one hint places one piece.
        puzzle = open(3, 1, 1);
        // A single hint places exactly one piece even though the equation needs more, and the
        // label then reads 0.
        puzzle.findViewById(R.id.hintBtn).performClick();
        idle(400);
        int placed = 0;
        for (PuzzleCell piece : puzzle.board.movableCells) {
            placed += piece.getPlace() == null ? 0 : 1;
        }
        assertEquals(1, placed);
        assertEquals("0", text(puzzle, R.id.tHint));
    }

    @Test
    public void resetSendsPiecesBackButKeepsHintedOnes() {
        PuzzleActivity puzzle = open(2, 1, 5);
        puzzle.findViewById(R.id.hintBtn).performClick();
        idle(400);
        List<PuzzleCell> hinted = new ArrayList<>();
        for (PuzzleCell slot : puzzle.board.groups.get(0).cells) {
            if (slot.getPiece() != null) {
                hinted.add(slot.getPiece());
            }
        }
        PuzzleCell dragged = null;
        for (PuzzleCell piece : puzzle.board.movableCells) {
            if (piece.getPlace() == null) {
                dragged = piece;
            }
        }
        // The last unplaced piece is dragged into its own correct slot, so reset has to undo a
        // right answer as well as a wrong one.
        PuzzleCell slot = slotOf(puzzle, dragged);
        drag(dragged, slot);
        assertSame(slot, dragged.getPlace());

        puzzle.findViewById(R.id.resetBtn).performClick();
        idle(400);
        assertTrue(atOrigin(dragged));
        // Reset puts the piece back home and it is still of the movable type, while pieces placed
        // by the hint stay on their locked cells.
        assertEquals(PuzzleCell.CellType.MOVABLE_CELL, dragged.getType());
        assertEquals("", slot.getText().toString());
        assertNull(slot.getPiece());
        for (PuzzleCell piece : hinted) {
            assertTrue(piece.getPlace().isLocked());
        }
    }

    @Test
    public void solvingTheBoardWinsOnceAndRewardsHints() {
        // Level 7 on Hard with 48 hints: winning saves level 8, and the Hard reward of 5 would
        // make 53, so the count stops at 50.
        PuzzleActivity puzzle = open(3, 7, 48);
        // A cell shared by two equations goes last, so its drop completes both at once.
        List<PuzzleCell> pieces = new ArrayList<>(puzzle.board.movableCells);
        // Pieces whose slot is shared by more than one equation are moved to the end of the copy.
        // The loop walks the original set, so changing the copy does not disturb it.
        for (PuzzleCell piece : puzzle.board.movableCells) {
            if (slotOf(puzzle, piece).getGroupIds().size() > 1) {
                pieces.remove(piece);
                pieces.add(piece);
            }
        }
        for (PuzzleCell piece : pieces) {
            drag(piece, slotOf(puzzle, piece));
        }
        assertTrue(puzzle.board.isSolved());
        assertEquals(8, GamePrefs.getInt(puzzle, "level_3", 0));
        assertTrue(puzzle.winDialog.dialog.isShowing());
        assertEquals(50, GamePrefs.getHints(puzzle));
    }

    @Test
    public void hintRewardDependsOnDifficultyAndStopsAtFifty() {
        // Each case is {difficulty, hints before, hints after}: Easy adds 2, Medium 3, Hard 5 and
        // Expert 10. The last two check the cap: 45 + 10 = 55 becomes 50, and 50 + 2 stays at 50.
        int[][] cases = {{1, 10, 12}, {2, 10, 13}, {3, 10, 15}, {4, 10, 20}, {4, 45, 50}, {1, 50, 50}};
        for (int[] c : cases) {
            PuzzleActivity puzzle = open(c[0], 1, c[1]);
            puzzle.onPuzzleSolved();
            idle(400);
            assertEquals(c[2], GamePrefs.getHints(puzzle));
        }
    }

    @Test
    public void nextBuildsTheNextLevel() {
        PuzzleActivity puzzle = open(4, 2, 5);
        puzzle.onPuzzleSolved();
        idle(400);
        // The old cells array is kept so that the test can check that next builds a new board and
        // not the same array again.
        Object oldBoard = puzzle.board.cells;
        puzzle.winDialog.nextButton.performClick();
        idle(1000);
        assertFalse(puzzle.winDialog.dialog.isShowing());
        assertEquals("Expert : 3", text(puzzle, R.id.header_title));
        assertFalse(oldBoard == puzzle.board.cells);
        assertEquals(String.valueOf(GamePrefs.getHints(puzzle)), text(puzzle, R.id.tHint));
    }

    @Test
    public void backWarnsAgainAfterFourSecondsAndLeavesOnASecondPressWithin() {
        PuzzleActivity puzzle = open(1, 1, 5);
        puzzle.onBackPressed();
        assertEquals("Tap once again to exit!", ShadowToast.getTextOfLatestToast());
        assertFalse(puzzle.isFinishing());
        // Moving the last press 5000 ms into the past puts it outside the four-second window, so
        // the next press only warns again. The press after that comes within the window and
        // finishes the activity.
        puzzle.lastBackPress -= 5000;
        puzzle.onBackPressed();
        assertFalse(puzzle.isFinishing());
        puzzle.onBackPressed();
        assertTrue(puzzle.isFinishing());
    }
}
