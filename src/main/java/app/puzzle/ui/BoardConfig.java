package app.puzzle.ui;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Board dimensions and the first cell and direction of each equation.
 */
public class BoardConfig {
    public int rowCount, columnCount;
    public Context context;
    /**
     * Each entry holds only row, column and a direction: 2 runs down the column, 1 along the row.
     */
    public List<PuzzleCell> equationStarts;

    public BoardConfig(Context context, int rowCount, int columnCount) {
        this.context = context;
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        equationStarts = new ArrayList<>();
    }

    // Starts an equation at (i, j) running along the row
    public BoardConfig addAcross(int i, int j) {
        equationStarts.add(new PuzzleCell(context, i, j, 1));
        return this;
    }

    // Starts an equation at (i, j) running down the column
    public BoardConfig addDown(int i, int j) {
        equationStarts.add(new PuzzleCell(context, i, j, 2));
        return this;
    }
}
