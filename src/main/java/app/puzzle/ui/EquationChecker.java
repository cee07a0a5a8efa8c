/*
 * Decides whether five cells in a row spell a true integer equation, in the form "a op b = c" or
 * "c = a op b". The cells are read by position from the public list, which must hold at least five
 * entries; only the first five are used.
 */
package app.puzzle.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class EquationChecker {

    public List<PuzzleCell> cells = new ArrayList<>();

    public EquationChecker(Context context) {
    }

    public boolean isEquationValid() {

        String number1 = cells.get(0).getText().toString().trim();
        String operator = cells.get(1).getText().toString().trim();
        String number2 = cells.get(2).getText().toString().trim();
        String equalSign = cells.get(3).getText().toString().trim();
        String number3 = cells.get(4).getText().toString().trim();

        // A blank cell, a number where an operator or equals sign must go, or operators in both of
        // those positions rejects the equation at once.
        if (number1.length() == 0
                || operator.length() == 0
                || number2.length() == 0
                || equalSign.length() == 0
                || number3.length() == 0
                || cells.get(1).isNumber()
                || cells.get(3).isNumber()
                || (cells.get(1).isOperator() && cells.get(3).isOperator())) {
            return false;
        }

        int n1, n2, n3;

        // Example: "9 = 4 + 5" gives n1 = 4, n2 = 5 and n3 = 9, and the operator is taken from the
        // fourth cell, so 4 + 5 == 9 holds.
        if (cells.get(1).isEqualsSign()) {
            // Form "result = a op b"
            if (cells.get(0).isNumber()
                    && cells.get(2).isNumber()
                    && cells.get(4).isNumber() && cells.get(3).isOperator()) {
                n1 = Integer.valueOf(number2);
                n2 = Integer.valueOf(number3);
                n3 = Integer.valueOf(number1);
                operator = equalSign;
            } else {
                return false;
            }
        } else if (cells.get(3).isEqualsSign()) {
            // Example: "6 - 2 = 4" gives n1 = 6, n2 = 2 and n3 = 4, and 6 - 2 == 4 holds.
            if (cells.get(0).isNumber() && cells.get(1).isOperator() && cells.get(2).isNumber()
                    && cells.get(4).isNumber()) {
                n1 = Integer.valueOf(number1);
                n2 = Integer.valueOf(number2);
                n3 = Integer.valueOf(number3);
            } else {
                return false;
            }
        } else {
            // No equals sign: evaluates as 0 + 0 = 0
            operator = "+";
            n1 = 0;
            n2 = 0;
            n3 = 0;
        }

        int x;

        // Any operator other than +, - and / falls through to multiplication, which is how "*" is
        // evaluated.
        if (operator.equalsIgnoreCase("+")) {
            x = n1 + n2;
        } else if (operator.equalsIgnoreCase("-")) {
            x = n1 - n2;
        } else if (operator.equalsIgnoreCase("/")) {
            x = n1 / n2;
        } else {
            x = n1 * n2;
        }

        return x == n3;
    }
}
