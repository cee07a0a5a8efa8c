/*
 * Game screen for one difficulty. It reads the difficulty and that difficulty's saved level from
 * preferences, builds a PuzzleBoard from the matching pattern and handles board events through
 * BoardListener. When the board reports a solved puzzle, the level is advanced and saved, hints
 * may be rewarded and the win dialog opens; its next button loads the following pattern, sometimes
 * after an interstitial ad. The hint and reset buttons move pieces on the board directly, and back
 * must be pressed twice within four seconds to leave.
 */
package com.zennovik.mathpuzzle;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import b.b.b.a.a.i;

import app.puzzle.ui.BoardConfig;
import app.puzzle.ui.BoardListener;
import app.puzzle.ui.EquationChecker;
import app.puzzle.ui.GameActivity;
import app.puzzle.ui.PuzzleBoard;
import app.puzzle.ui.PuzzleCell;
import app.ads.AdCallback;
import app.ads.AdManager;
import app.audio.SoundManager;
import app.levels.PatternPicker;
import app.prefs.GamePrefs;
import app.ui.win.OnNextListener;
import app.ui.win.WinDialog;

public class PuzzleActivity extends GameActivity implements BoardListener, OnNextListener {

    public RelativeLayout mainLayout;

    //Win dialog
    public WinDialog winDialog;

    //level
    public int difficulty;
    public int level;
    public PuzzleBoard board;
    public PatternPicker levelProvider;
    public Handler handler;

    //header and hint text
    public TextView headerTitle;
    public TextView hintText;

    //ads
    public AdManager ads;
    public Toast toast;
    /**
     * Time of the last back press that showed the exit toast; the starting value 0 makes the first
     * press always show it.
     */
    public long lastBackPress = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_puzzle);

        hintText = findViewById(R.id.tHint);
        int initialHint = GamePrefs.getHints(this);
        hintText.setText(String.valueOf(initialHint));

        //ads init
        ads = new AdManager(this);
        ads.interstitialAd = new i(ads.context);
        ads.interstitialAd.a(ads.adUnitId);
        ads.interstitialAd.a(ads);
        ads.loadAd();

        handler = new Handler();
        difficulty = GamePrefs.getInt(this, "difficulty", 1);
        // Levels are saved per difficulty under "level_" plus its number, e.g. "level_2" for
        // Medium; the difficulty and the level both default to 1 when nothing is stored.
        level = GamePrefs.getInt(this, "level_" + difficulty, 1); //load saved level

        headerTitle = findViewById(R.id.header_title);
        headerTitle.setText(difficultyName(difficulty) + " : " + level);

        //win dialog
        winDialog = new WinDialog(this);
        winDialog.listener = this;

        //board
        mainLayout = findViewById(R.id.main_layout);
        levelProvider = new PatternPicker(this);
        board = new PuzzleBoard(this, difficulty);
        // The size, parent view and listener are all set before buildBoard is called.
        board.boardSize = getScreenWidth();
        board.parentView = mainLayout;
        board.listener = this;
        BoardConfig firstPattern = levelProvider.nextPattern(difficulty,level);
        board.buildBoard(firstPattern);
    }


    public void onHintBtnClick(View view){
        // Fills at most one equation per click: the first group in list order that is not yet
        // valid.
        if (GamePrefs.getHints(this) > 0) {
            //fill the cells of the first unsolved equation
            int size = board.groups.size();
            for (int index = 0; index < size; index++) {
                EquationChecker equation = board.groups.get(index);
                if (!equation.isEquationValid()) {
                    for (PuzzleCell cell : equation.cells) {
                        // The hint count is read again for each cell, so filling stops partway
                        // through the equation as soon as the stored count reaches 0.
                        if (GamePrefs.getHints(board.context) <= 0) {
                            return;
                        }
                        if (!cell.isLocked()) {
                            PuzzleCell piece = cell.getPiece();
                            if (piece != null) {
                                // A piece that already matches this cell stays in place. Any other
                                // piece gets the cell's current text back, is unlinked from the
                                // cell and animated home before the cell is filled.
                                if (piece.hasSameCellId(cell)) {
                                    continue;
                                }
                                //take the wrong piece back out of the cell
                                piece.setValue(cell.getText().toString().trim());
                                piece.setType(PuzzleCell.CellType.MOVABLE_CELL);
                                cell.clearPiece();
                                cell.clearValue();
                                piece.clearPlace();
                                board.animateToOrigin(piece);
                            }
                            board.tryPlacePiece(cell);
                        }
                    }
                    // Returning here leaves later invalid equations untouched until the next
                    // click.
                    return;
                }
            }
        }
    }

    public void onResetBtnClick(View view){
        //move every placed piece back, except from locked cells
        for (PuzzleCell piece : board.movableCells) {
            PuzzleCell place = piece.getPlace();
            if (place != null) {
                // Pieces on locked cells are skipped entirely and are neither cleared nor animated
                // back.
                if (place.isLocked()) {
                    continue;
                }
                piece.setValue(place.getText().toString().trim());
                place.clearPiece();
                place.clearValue();
                piece.setType(PuzzleCell.CellType.MOVABLE_CELL);
                // Each group that contained the emptied cell is validated again; its group ids are
                // used as indexes into board.groups.
                for (Integer groupId : place.getGroupIds()) {
                    board.validateGroup(board.groups.get(groupId));
                }
            }
            // Pieces that were never placed also reach this point and are simply animated back to
            // their origin.
            piece.clearPlace();
            board.animateToOrigin(piece);
        }
    }

    @Override
    public void onPuzzleSolved(){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The level is advanced before the dialog opens, so reloadLevel after Next builds
                // the following pattern.
                level++;
                GamePrefs.putInt(PuzzleActivity.this, "level_" + difficulty, level);

                winDialog.show();

                SoundManager.instance.playSound(SoundManager.CONGRAT);

                //get hint
                int hints = GamePrefs.getHints(PuzzleActivity.this);
                // Hints are rewarded only while the count is below 50: 2, 3, 5 or 10 for
                // difficulty 1, 2, 3 or any other value, capped at 50. For example, 45 hints on
                // Expert gives 55, which is stored as 50.
                if (hints < 50) {
                    int rewardHint;
                    if (difficulty == 1) {
                        rewardHint = 2;
                    } else if (difficulty == 2) {
                        rewardHint = 3;
                    } else if (difficulty == 3) {
                        rewardHint = 5;
                    } else {
                        rewardHint = 10;
                    }
                    hints = hints + rewardHint;
                    if (hints > 50) {
                        hints = 50;
                    }
                    // The on-screen count is not updated here; reloadLevel reads it again when the
                    // next level loads.
                    GamePrefs.putInt(PuzzleActivity.this, "hint", hints);
                }
            }
        }, 300);
    }

    public final String difficultyName(int value){
        String name = "";
        switch (value){
            case 1:
                name = "Easy";
                break;
            case 2:
                name = "Medium";
                break;
            case 3:
                name = "Hard";
                break;
            case 4:
                name = "Expert";
                break;
        }
        // Any value other than 1 to 4 gives an empty name.
        return name;
    }

    @Override
    public void onNextClicked() {
        //show ads
        if (ads.interstitialAd.a()) {
            ads.adCallback = new AdCallback() {
                @Override
                public void onAdFinished() {
                    reloadLevel();
                }
            };
            ads.interstitialAd.a_5.c();
        } else {
            reloadLevel();
        }
    }

    @Override
    public void onHintsChanged(int hints){
        hintText.setText(String.valueOf(hints));
    }

    /**
     * Load next level pattern.
     */
    public final void reloadLevel(){
        BoardConfig pattern = levelProvider.nextPattern(difficulty,level);
        board.buildBoard(pattern);
        headerTitle.setText(difficultyName(difficulty) + " : " + level);
        int initialHint = GamePrefs.getHints(this);
        hintText.setText(String.valueOf(initialHint));
    }

    @Override
    public void onBackPressed(){
        // Example: a press at time t shows the toast and stores t. Another press before t+4000 ms
        // takes the exit path, while a press after that shows the toast again.
        if (lastBackPress < (System.currentTimeMillis() - 4000)) {
            toast = Toast.makeText(this, "Tap once again to exit!", Toast.LENGTH_LONG);
            toast.show();
            lastBackPress = System.currentTimeMillis();
        } else {
            if (toast != null) {
                toast.cancel();
            }
            //show ads
            if (ads.interstitialAd.a()) {
                ads.adCallback = new AdCallback() {
                    @Override
                    public void onAdFinished() {
                        finish();
                    }
                };
                ads.interstitialAd.a_5.c();
            } else {
                super.onBackPressed();
            }
        }
    }
}
