/*
 * Fills a five-cell equation row (number, symbol, number, symbol, number) with a random arithmetic
 * problem that fits whichever cells the user has already filled. solve takes the cell list from
 * the EquationChecker and reads the trimmed text of the first five cells. It picks one branch by
 * which cells are non-empty, builds the numbers with randomInt and randomOperator, and writes all
 * five cells through showProblem. The cells field is shared state, so solve must set it before
 * showProblem is called. When the filled cells match none of the handled patterns, solve writes
 * nothing.
 */
package app.puzzle.ui;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class MathPuzzle {

    /**
     * Set at the start of each solve call from the checker; showProblem writes into the first five
     * entries.
     */
    public List<PuzzleCell> cells;

    /**
     * Holds one factor pair of a number n, with first * second == n; it is built by the divisor
     * loops.
     */
    public class Pair {
        public int first;
        public int second;

        public Pair(int first, int second) { this.first = first; this.second = second; }
    }

    /**
     * One generator shared by randomInt and, through it, by randomOperator.
     */
    public Random random = new Random();
    /**
     * Scratch list reused for divisor pairs; each branch clears it before filling it, so no pairs
     * carry over from earlier calls.
     */
    public List<Pair> pairs = new ArrayList<Pair>();

    public void solve(EquationChecker equationChecker) {

        cells = equationChecker.cells;

        // The list must hold at least five cells, or get throws IndexOutOfBoundsException.
        String c0 = cells.get(0).getText().toString().trim();
        String c1 = cells.get(1).getText().toString().trim();
        String c2 = cells.get(2).getText().toString().trim();
        String c3 = cells.get(3).getText().toString().trim();
        String c4 = cells.get(4).getText().toString().trim();

        boolean allEmpty = true;
        // Checks every cell in the list, not only the first five, and stops at the first one
        // holding non-blank text.
        for (PuzzleCell cell : cells) {
            if (cell.getText().toString().trim().length() != 0) {
                allEmpty = false;
                break;
            }
        }

        // 1. Если все пустые
        if (allEmpty) { //[ ][ ][ ][ ][ ]

            int a = randomInt(2, 7);
            int b = randomInt(2, 7);
            String operator = randomOperator();
            int c;

            if (operator.equalsIgnoreCase("+")) {
                c = a + b;
            } else if (operator.equalsIgnoreCase("-")) {
                // Keeps the difference above zero when both draws are equal; for example a = b = 4
                // plus 1..4 gives a in 5..8, so c is at least 1.
                if (a == b) a += randomInt(1, 4);
                int min = Math.min(a, b);
                a = Math.max(a, b);
                b = min;
                c = a - b;
            } else {
                // Multiplication redraws smaller operands so the product stays at most 5 * 4 = 20.
                a = randomInt(2, 5);
                b = randomInt(2, 4);
                c = a * b;
            }
            // A coin flip picks the layout: the result first ("c = a op b") or the result last ("a
            // op b = c").
            if (randomInt(0, 1) == 0) {
                showProblem(c, "=", a, operator, b);
            } else {
                showProblem(a, operator, b, "=", c);
            }
        }

        // 2. Если первая задана, остальные пустые
        else if (c0.length() > 0 && c1.length() == 0 && c2.length() == 0 && c3.length() == 0 && c4.length() == 0) { //[x][ ][ ][ ][ ]

            String operator = randomOperator();
            int rand = randomInt(1, 2);
            // Integer.valueOf throws NumberFormatException if the cell holds anything but an
            // integer, such as an operator symbol.
            int a = Integer.valueOf(c0); // первая ячейка, заданная
            int b = 0;
            int c = 0;

            // rand 1 uses the layout "a op b = c"; rand 2 uses "a = b op c", with the given number
            // on the left of the equals sign.
            if (rand == 1) {
                if (operator.equalsIgnoreCase("+")) {
                    b = randomInt(1, 9);
                    c = a + b;
                } else if (operator.equalsIgnoreCase("-")) {
                    if (a > 0) {
                        // Drawing b from 1..a keeps a - b at zero or above; the a > 0 guard avoids
                        // randomInt(1, 0), which would call nextInt(0) and throw.
                        b = randomInt(1, a);
                    }
                    c = a - b;
                } else {
                    b = randomInt(1, 5);
                    c = a * b;
                }
                showProblem(a, operator, b, "=", c);
            } else {
                if (operator.equalsIgnoreCase("+")) {
                    // For the layout a = b + c, c is found as a - b, so b must not exceed a.
                    if (a > 0) {
                        b = randomInt(1, a);
                    }
                    c = a - b;
                } else if (operator.equalsIgnoreCase("-")) {
                    // For a = b - c, b is a plus 1..5; for example a = 4 and b = 7 give c = 3,
                    // shown as "4 = 7 - 3".
                    b = randomInt(1, 5) + a;
                    c = b - a;
                } else {
                    pairs.clear();
                    if (a > 0) {
                        // случайная пара множителей числа a
                        for (int i = 1; i <= a; i++) {
                            if (a % i == 0) {
                                int j = a / i;
                                pairs.add(new Pair(i, j));
                            }
                        }
                        Collections.shuffle(pairs);
                        Pair pair = pairs.get(0);
                        b = pair.first;
                        c = pair.second;
                    } else if (a <= 10) {
                        if (a > 0) {
                            b = randomInt(1, a);
                        }
                        c = a - b;
                    } else {
                        b = randomInt(1, 5) + a;
                        c = b - a;
                    }
                }
                showProblem(a, "=", b, operator, c);
            }
        }

        // 2. Если вторая задана, остальные пустые
        else if (c1.length() > 0 && c0.length() == 0 && c2.length() == 0 && c3.length() == 0 && c4.length() == 0) { //[ ][x][ ][ ][ ]
            // An "=" in the second cell gives the layout "c = a op b", with the result in the
            // first cell.
            if (c1.equalsIgnoreCase("=")) { // [ ][=][ ][ ][ ]
                int a = randomInt(1, 9);
                int b = randomInt(1, 9);
                String operator = randomOperator();
                int c;
                if (operator.equalsIgnoreCase("+")) {
                    c = a + b;
                } else if (operator.equalsIgnoreCase("-")) {
                    int min = Math.min(a, b);
                    a = Math.max(a, b);
                    b = min;
                    c = a - b;
                } else {
                    a = randomInt(1, 5);
                    b = randomInt(1, 4);
                    c = a * b;
                }
                showProblem(c, "=", a, operator, b);
            } else { // [ ][+/-][ ][ ][ ]
                int a = randomInt(1, 9);
                int b = randomInt(1, 9);
                int c;
                if (c1.equalsIgnoreCase("+")) {
                    c = a + b;
                } else if (c1.equalsIgnoreCase("-")) {
                    int min = Math.min(a, b);
                    a = Math.max(a, b);
                    b = min;
                    c = a - b;
                } else {
                    a = randomInt(1, 5);
                    b = randomInt(1, 4);
                    c = a * b;
                }
                showProblem(a, c1, b, "=", c);
            }
        }

        // 2. Если третья задана, остальные пустые
        else if (c2.length() > 0 && c0.length() == 0 && c1.length() == 0 && c3.length() == 0 && c4.length() == 0) { //[ ][ ][x][ ][ ]

            Log.e("Error: ", "[ ][ ][x][ ][ ]");
            int rand = randomInt(1, 2);
            String operator = randomOperator();
            int a = 0;
            int b = 0; // третья ячейка, заданная
            int c = 0;
            // rand 1 gives "a = b op c" with the given number as b; rand 2 gives "a op b = c".
            if (rand == 1) {
                b = Integer.valueOf(c2);
                if (operator.equalsIgnoreCase("+")) {
                    c = randomInt(1, 9);
                    a = b + c;
                } else if (operator.equalsIgnoreCase("-")) {
                    if (b > 0) {
                        // c is drawn from 1..b, so a = b - c stays at zero or above; when b <= 0,
                        // c stays 0 and a equals b.
                        c = randomInt(1, b);
                    } else {
                        c = 0;
                    }
                    a = b - c;
                } else {
                    // Smaller multipliers for larger b keep the product small; for example b = 12
                    // with c at most 3 gives a at most 36.
                    if (b > 9) {
                        c = randomInt(1, 3);
                    } else {
                        c = randomInt(1, 5);
                    }
                    a = b * c;
                }
                showProblem(a, "=", b, operator, c);
            } else {
                b = Integer.valueOf(c2);
                if (operator.equalsIgnoreCase("+")) {
                    a = randomInt(1, 9);
                    c = a + b;
                } else if (operator.equalsIgnoreCase("-")) {
                    // a is b plus 1..5, so the result c = a - b falls in 1..5.
                    a = randomInt(1, 5) + b;
                    c = a - b;
                } else {
                    if (b > 9) {
                        a = randomInt(1, 3);
                    } else {
                        a = randomInt(1, 5);
                    }
                    c = a * b;
                }
                showProblem(a, operator, b, "=", c);
            }
        }

        // 2. Если четвертая задана, остальные пустые
        else if (c3.length() > 0 && c0.length() == 0 && c1.length() == 0 && c2.length() == 0 && c4.length() == 0) { //[ ][ ][ ][x][ ]

            int a = randomInt(1, 9);
            int b = randomInt(1, 9);
            // A symbol other than "=" in the fourth cell is used as the operator in the layout "c
            // = a op b"; an "=" there gives "a op b = c".
            if (!c3.equalsIgnoreCase("=")) {
                int c;
                if (c3.equalsIgnoreCase("+")) {
                    c = a + b;
                } else if (c3.equalsIgnoreCase("-")) {
                    int min = Math.min(a, b);
                    a = Math.max(a, b);
                    b = min;
                    c = a - b;
                } else {
                    a = randomInt(1, 5);
                    b = randomInt(1, 4);
                    c = a * b;
                }
                showProblem(c, "=", a, c3, b);
            } else {
                String operator = randomOperator();
                int c;
                if (operator.equalsIgnoreCase("+")) {
                    c = a + b;
                } else if (operator.equalsIgnoreCase("-")) {
                    int min = Math.min(a, b);
                    a = Math.max(a, b);
                    b = min;
                    c = a - b;
                } else {
                    a = randomInt(1, 5);
                    b = randomInt(1, 4);
                    c = a * b;
                }
                showProblem(a, operator, b, "=", c);
            }
        }

        // 2. Если пятая задана, остальные пустые
        else if (c4.length() > 0 && c0.length() == 0 && c1.length() == 0 && c2.length() == 0 && c3.length() == 0) { //[ ][ ][ ][ ][x]

            int rand = randomInt(1, 2);

            String operator = randomOperator();
            // rand 1 gives "a op b = c" with the given number as the result c; rand 2 gives "a = b
            // op c" with it as the right operand.
            if (rand == 1) {
                int c = Integer.valueOf(c4);
                int b = 0;
                int a = 0;
                if (operator.equalsIgnoreCase("+")) {
                    // a is drawn from 1..c, so b = c - a is zero or above; when c <= 0, a stays 0
                    // and b equals c.
                    if (c > 0) {
                        a = randomInt(1, c);
                    }
                    b = c - a;
                } else if (operator.equalsIgnoreCase("-")) {
                    if (c > 0) {
                        // a is c plus 1..5, so b = a - c falls in 1..5; a non-positive c leaves
                        // both operands at 0.
                        a = randomInt(1, 5) + c;
                        b = a - c;
                    } else {
                        a = 0;
                        b = 0;
                    }
                } else {
                    pairs.clear();
                    // Picks a random factor pair of c, for example 12 giving "3 * 4 = 12"; when c
                    // <= 0, both factors stay 0.
                    if (c > 0) {
                        for (int i = 1; i <= c; i++) {
                            if (c % i == 0) {
                                int j = c / i;
                                pairs.add(new Pair(i, j));
                            }
                        }
                        Collections.shuffle(pairs);
                        Pair pair = pairs.get(0);
                        a = pair.first;
                        b = pair.second;
                    }
                }
                showProblem(a, operator, b, "=", c);
            } else {
                int a;
                int b;
                int c = Integer.valueOf(c4);
                if (operator.equalsIgnoreCase("+")) {
                    b = randomInt(1, 9);
                    a = b + c;
                } else if (operator.equalsIgnoreCase("-")) {
                    // b is c plus 1..5 and a = b - c, so the shown "a = b - c" holds with a in
                    // 1..5.
                    b = randomInt(1, 5) + c;
                    a = b - c;
                } else {
                    b = randomInt(1, 5);
                    a = b * c;
                }
                showProblem(a, "=", b, operator, c);
            }
        }

        // 2. Если c0 c2 заданы, остальные пустые
        else if (c0.length() > 0 && c2.length() > 0 && c1.length() == 0 && c3.length() == 0 && c4.length() == 0) { //[x][ ][x][ ][ ]

            String operator = randomOperator();
            int rand = randomInt(1, 2);
            int a = Integer.valueOf(c0);
            int b;
            int c;

            // With both operands given, rand 1 computes the result; a subtraction that would give
            // zero or less is shown as addition instead, for example a = 3 and b = 5 give "3 + 5 =
            // 8".
            if (rand == 1) {
                b = Integer.valueOf(c2);
                String shownOperator = operator;
                if (operator.equalsIgnoreCase("+")) {
                    c = a + b;
                } else if (operator.equalsIgnoreCase("-")) {
                    if (a <= b) {
                        c = a + b;
                        shownOperator = "+";
                    } else {
                        c = a - b;
                    }
                } else {
                    c = a * b;
                }
                showProblem(a, shownOperator, b, "=", c);
            } else {
                b = Integer.valueOf(c2);
                // For the layout a = b op c: when a <= b, subtraction is used, so a = 2 and b = 7
                // give "2 = 7 - 5"; otherwise c = a - b satisfies a = b + c.
                if (operator.equalsIgnoreCase("+")) {
                    if (a <= b) {
                        c = b - a;
                        operator = "-";
                    } else {
                        c = a - b;
                    }
                } else if (operator.equalsIgnoreCase("-")) {
                    // When b is not above a, the operator flips to "+" so that c = a - b is not
                    // negative.
                    if (b > a) {
                        c = b - a;
                    } else {
                        c = a - b;
                        operator = "+";
                    }
                } else {
                    // Division is used only when b divides a exactly, for example 12 and 4 give
                    // "12 = 4 * 3"; otherwise the code falls back to addition or subtraction, and
                    // the b > 0 check keeps a % b from dividing by zero.
                    if (b > 0) {
                        if ((a % b) == 0) {
                            c = a / b;
                        } else if (a < b) {
                            c = b - a;
                            operator = "-";
                        } else {
                            c = a - b;
                            operator = "+";
                        }
                    } else {
                        c = a - b;
                        operator = "+";
                    }
                }
                showProblem(a, "=", b, operator, c);
            }
        }

        // 2. Если c0 c3 заданы, остальные пустые

        else if (c0.length() > 0 && c3.length() > 0 && c1.length() == 0 && c2.length() == 0 && c4.length() == 0) { //[x][ ][ ][x][ ]

            // A symbol other than "=" in the fourth cell gives the layout "a = b op c" around the
            // given a.
            if (!c3.equalsIgnoreCase("=")) {
                int a = Integer.valueOf(c0);

                int b = 0;
                int c = 0;

                if (c3.equalsIgnoreCase("+")) {
                    if (a > 0) {
                        b = randomInt(1, a);
                        c = a - b;
                    } else {
                        b = 0;
                        c = 0;
                    }
                } else if (c3.equalsIgnoreCase("-")) {
                    // b is a plus 1..5, so c = b - a falls in 1..5 and "a = b - c" holds.
                    b = randomInt(1, 5) + a;
                    c = b - a;
                } else {
                    if (a > 0) {
                        pairs.clear();
                        for (int i = 1; i <= a; i++) {
                            if (a % i == 0) {
                                int j = a / i;
                                pairs.add(new Pair(i, j));
                            }
                        }
                        Collections.shuffle(pairs);
                        Pair pair = pairs.get(0);
                        b = pair.first;
                        c = pair.second;
                    } else {
                        // When a <= 0, b is random and c is 0.
                        b = randomInt(1, 9);
                        c = 0;
                    }
                }
                showProblem(a, "=", b, c3, c);
            } else {
                int a = Integer.parseInt(c0);
                String operator = randomOperator();

                int b = 0;
                int c;

                if (operator.equalsIgnoreCase("+")) {
                    b = randomInt(1, 9);
                    c = a + b;
                } else if (operator.equalsIgnoreCase("-")) {
                    if (a > 0) {
                        b = randomInt(1, a);
                    }
                    c = a - b;
                } else {
                    // Multipliers of 1..3 keep the product close to the given number.
                    b = randomInt(1, 3);
                    c = a * b;
                }
                showProblem(a, operator, b, "=", c);
            }

        }

        // 2. Если c0 c4 заданы, остальные пустые
        else if (c0.length() > 0 && c4.length() > 0 && c1.length() == 0 && c2.length() == 0 && c3.length() == 0) { //[x][ ][ ][ ][x]

            int a = Integer.valueOf(c0);
            int c = Integer.valueOf(c4);
            String operator = randomOperator();
            int b;
            // When a > c, the layout is "a = b op c"; for example a = 9 and c = 4 give "9 = 5 + 4"
            // for plus and "9 = 13 - 4" for minus.
            if (a > c) {
                if (operator.equalsIgnoreCase("+")) {
                    b = a - c;
                } else if (operator.equalsIgnoreCase("-")) {
                    b = a + c;
                } else if (c <= 0 || (a % c) != 0) {
                    b = a - c;
                    operator = "+";
                } else {
                    b = a / c;
                }
                showProblem(a, "=", b, operator, c);
            } else { // a <= c
                if (operator.equalsIgnoreCase("+")) {
                    b = c - a;
                } else if (operator.equalsIgnoreCase("-") || a <= 0 || (c % a) != 0) {
                    b = c - a;
                    operator = "+";
                } else {
                    b = c / a;
                }
                showProblem(a, operator, b, "=", c);
            }
        }

        // 2. Если c1 c4 заданы, остальные пустые
        else if (c1.length() > 0 && c4.length() > 0 && c0.length() == 0 && c2.length() == 0 && c3.length() == 0) { //[ ][x][ ][ ][x]
            // An "=" in the second cell gives "a = b op c" around the given c; any other symbol is
            // used as the operator in "a op b = c".
            if (c1.equalsIgnoreCase("=")) { // [ ][=][ ][ ][x]
                String operator = randomOperator();
                int c = Integer.valueOf(c4);
                int a;
                int b;
                if (operator.equalsIgnoreCase("+")) {
                    b = randomInt(1, 9);
                    a = b + c;
                } else if (operator.equalsIgnoreCase("-")) {
                    // b is c plus 1..4, so a = b - c falls in 1..4.
                    b = randomInt(1, 4) + c;
                    a = b - c;
                } else {
                    b = randomInt(1, 5);
                    a = b * c;
                }
                showProblem(a, "=", b, operator, c);
            } else { // [ ][+/-][ ][ ][x]
                int c = Integer.valueOf(c4);
                int a;
                int b;
                if (c1.equalsIgnoreCase("+")) {
                    // a is drawn from 1..c, so b = c - a is zero or above; a non-positive c gives
                    // a = 0 and b = c.
                    a = c > 0 ? randomInt(1, c) : 0;
                    b = c - a;
                } else if (c1.equalsIgnoreCase("-")) {
                    if (c > 0) {
                        a = randomInt(1, 5) + c;
                        b = a - c;
                    } else {
                        a = 0;
                        b = 0;
                    }
                } else if (c > 0) {
                    // Picks a random factor pair of c as the two operands; when c <= 0, a is
                    // random and b is 0.
                    pairs.clear();
                    for (int i = 1; i <= c; i++) {
                        if (c % i == 0) {
                            int j = c / i;
                            pairs.add(new Pair(i, j));
                        }
                    }
                    Collections.shuffle(pairs);
                    Pair pair = pairs.get(0);
                    a = pair.first;
                    b = pair.second;
                } else {
                    a = randomInt(1, 9);
                    b = 0;
                }
                showProblem(a, c1, b, "=", c);
            }
        }

        // 2. Если c2 c4 заданы, остальные пустые
        else if (c2.length() > 0 && c4.length() > 0 && c0.length() == 0 && c1.length() == 0 && c3.length() == 0) { //[ ][ ][x][ ][x]

            int b = Integer.valueOf(c2);
            int c = Integer.valueOf(c4);
            String operator = randomOperator();
            int a;

            // When c <= b, the layout is "a = b op c"; minus gives a = b - c, which is zero or
            // above.
            if (c <= b) {
                b = Integer.valueOf(c2);
                c = Integer.valueOf(c4);
                if (operator.equalsIgnoreCase("+")) {
                    a = b + c;
                } else if (operator.equalsIgnoreCase("-")) {
                    if (b < c) {
                        a = b + c;
                        operator = "+";
                    } else {
                        a = b - c;
                    }
                } else {
                    a = b * c;
                }
                showProblem(a, "=", b, operator, c);
            } else { // c > b
                // When c > b, the layout is "a op b = c": plus uses a = c - b and minus uses a = c
                // + b, for example b = 3 and c = 8 give "11 - 3 = 8".
                if (operator.equalsIgnoreCase("+")) {
                    a = c - b;
                } else if (operator.equalsIgnoreCase("-")) {
                    a = c + b;
                } else if (b <= 0 || (c % b) != 0) {
                    a = c - b;
                    operator = "+";
                } else {
                    a = c / b;
                }
                showProblem(a, operator, b, "=", c);
            }
        }
    }

    /**
     * Returns a value between min and max, both included: randomInt(2, 7) calls nextInt(6), giving
     * 0..5, then adds 2. When max < min, the bound is zero or negative and nextInt throws
     * IllegalArgumentException.
     */
    public int randomInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Draws 1..3 and maps each value to "+", "-" or "*", so each is picked with equal chance.
     */
    public final String randomOperator() {
        String operator = "";
        int o = randomInt(1, 3);
        if (o == 1) {
            operator = "+";
        } else if (o == 2) {
            operator = "-";
        } else {
            operator = "*";
        }
        return operator;
    }

    /**
     * Writes the five parts left to right into the first five cells, turning numbers into decimal
     * text; cells must already be set by solve.
     */
    public final void showProblem(int a, String o1, int b, String o2, int c) {
        cells.get(0).setValue(String.valueOf(a));
        cells.get(1).setValue(o1);
        cells.get(2).setValue(String.valueOf(b));
        cells.get(3).setValue(o2);
        cells.get(4).setValue(String.valueOf(c));
    }
}
