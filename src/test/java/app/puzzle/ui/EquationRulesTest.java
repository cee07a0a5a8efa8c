/*
 * Checks the five-cell equation rules on a row of bare cells. The checker must accept "a op b = c"
 * and "c = a op b" with +, - or * and reject every other layout. MathPuzzle must fill the empty
 * cells of a partly given row so that it holds, without changing any given word.
 */
package app.puzzle.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EquationRulesTest {

    final EquationChecker equation = new EquationChecker(RuntimeEnvironment.getApplication());

    /**
     * The checker gets exactly five cells, and write relies on that count.
     */
    public EquationRulesTest() {
        for (int n = 0; n < 5; n++) {
            equation.cells.add(new PuzzleCell(RuntimeEnvironment.getApplication()));
        }
    }

    /** Writes the row, one cell a word, "_" for an empty cell. */
    void write(String row) {
        // A row with fewer than five words throws here once n runs past the last word.
        String[] words = row.split(" ");
        for (int n = 0; n < 5; n++) {
            equation.cells.get(n).setText(words[n].equals("_") ? "" : words[n]);
        }
    }

    boolean holds(String row) {
        write(row);
        return equation.isEquationValid();
    }

    @Test
    public void checkerAcceptsBothFormsAndRejectsTheRest() {
        String[] holding = {"4 + 5 = 9", "9 = 4 + 5", "7 - 3 = 4", "4 = 7 - 3", "2 * 3 = 6", "6 = 2 * 3"};
        for (String row : holding) {
            assertTrue(row, holds(row));
        }
        // These include a true division, "8 / 2 = 4", so / is rejected even when the arithmetic is
        // right, as are a missing value, a misplaced operator and a second equals sign.
        String[] failing = {"4 + 5 = 8", "8 = 4 + 5", "4 + _ = 9", "4 5 5 = 9", "4 + 5 - 9", "9 = 4 = 5",
                "8 / 2 = 4", "+ 4 5 = 9", "9 = 4 + +"};
        for (String row : failing) {
            assertTrue(row, !holds(row));
        }
    }

    @Test
    public void mathPuzzleFillsARowAroundTheGivenCellsSoThatItHolds() {
        // The given cells cover every position with numbers and operators, including cases that
        // force a value. For example, in "0 _ _ - _" the minus in the fourth cell makes it the "c
        // = a - b" form, so both operands must be equal.
        String[] given = {"_ _ _ _ _",
                "0 _ _ _ _", "7 _ _ _ _", "12 _ _ _ _", "_ = _ _ _", "_ + _ _ _", "_ - _ _ _", "_ * _ _ _",
                "_ _ 0 _ _", "_ _ 6 _ _", "_ _ 12 _ _", "_ _ _ = _", "_ _ _ + _", "_ _ _ - _", "_ _ _ * _",
                "_ _ _ _ 0", "_ _ _ _ 9", "7 _ 3 _ _", "3 _ 7 _ _", "6 _ 0 _ _", "8 _ _ = _", "8 _ _ + _",
                "0 _ _ - _", "12 _ _ * _", "9 _ _ _ 3", "3 _ _ _ 9", "0 _ _ _ 5", "_ = _ _ 6", "_ + _ _ 6",
                "_ - _ _ 0", "_ * _ _ 12", "_ _ 4 _ 2", "_ _ 3 _ 9", "_ _ 0 _ 4"};
        MathPuzzle puzzle = new MathPuzzle();
        for (String row : given) {
            // Each run writes the given row again before solving, so every run starts from the
            // same cells and is checked on its own.
            for (int run = 0; run < 30; run++) {
                write(row);
                puzzle.solve(equation);
                assertTrue(row + " gave " + text(), equation.isEquationValid());
                String[] words = row.split(" ");
                for (int n = 0; n < 5; n++) {
                    if (!words[n].equals("_")) {
                        assertEquals(row, words[n], equation.cells.get(n).getText().toString());
                    }
                }
            }
        }
    }

    String text() {
        StringBuilder text = new StringBuilder();
        for (PuzzleCell cell : equation.cells) {
            text.append(cell.getText()).append(' ');
        }
        return text.toString();
    }
}
