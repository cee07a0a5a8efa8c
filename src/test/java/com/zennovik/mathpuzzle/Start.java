/*
 * Drives the app under Robolectric from its launcher intent. For each label in the "tap" system
 * property it finds a matching view and clicks it, or presses back for "back". It then idles the
 * main looper for a second and moves on to any activity the tap started. The loop keeps the
 * current activity and a step counter. After each step, show prints the visible texts, the puzzle
 * grid, the pieces and any open win dialog, and saves a PNG of the screen numbered by step.
 */
package com.zennovik.mathpuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import app.puzzle.ui.PuzzleCell;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: launches the app's launcher activity under Robolectric, then taps the buttons named
 * in -Dtap (comma separated, by their text or description; "back" presses back), following any
 * screen a tap opens. After each step it prints the texts on screen (the puzzle board as a grid)
 * and writes target/screen-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = open(launch);
        show(activity, 0);
        String taps = System.getProperty("tap", "");
        int step = 1;
        // An empty property would split into one empty label, so it is turned into no taps at all.
        for (String label : taps.isEmpty() ? new String[0] : taps.split(",")) {
            View button = find(activity.getWindow().getDecorView(), label.trim());
            // The win dialog has its own window, outside the activity's decor view, so it is
            // searched only when the activity's tree has no match and the dialog is showing.
            if (button == null && activity instanceof PuzzleActivity && ((PuzzleActivity) activity).winDialog.dialog.isShowing()) {
                button = find(((PuzzleActivity) activity).winDialog.dialog.getWindow().getDecorView(), label.trim());
            }
            // When the label is "back", back is pressed and no click happens, even if a view with
            // that text was found.
            boolean back = label.trim().equalsIgnoreCase("back");
            System.out.println("> tap " + label.trim() + (button == null && !back ? " (no such button)" : ""));
            if (back) {
                activity.onBackPressed();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast() + (activity.isFinishing() ? "; the screen closes" : ""));
            } else if (button != null) {
                button.performClick();
            }
            // Idling lets posted work such as dialogs, toasts and activity starts run before the
            // result is read.
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            // This takes the started intent off the shadow's queue. The old activity is left as it
            // is, and later steps act only on the new one.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = open(next);
            }
            show(activity, step++);
        }
    }

    static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, because its class is loaded by name and must
        // be an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume and makes it visible before it
        // is returned.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        return activity;
    }

    /**
     * The search is depth-first in child order and returns the first case-insensitive match. A
     * TextView is compared by its text, never by its content description.
     */
    static View find(View view, String label) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : view.getContentDescription();
        if (text != null && label.equalsIgnoreCase(text.toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                View found = find(((ViewGroup) view).getChildAt(n), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void show(Activity activity, int step) throws Exception {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        if (activity instanceof PuzzleActivity) {
            PuzzleActivity puzzle = (PuzzleActivity) activity;
            for (PuzzleCell[] row : puzzle.board.cells) {
                StringBuilder line = new StringBuilder();
                for (PuzzleCell cell : row) {
                    String text = cell.getText().toString();
                    // Each cell is padded to width 3. An unused cell prints ".", an empty cell
                    // "_", and a cell holding 7 prints "  7".
                    line.append(String.format("%3s", cell.isUnused() ? "." : text.isEmpty() ? "_" : text));
                }
                System.out.println(line);
            }
            StringBuilder pieces = new StringBuilder("pieces:");
            for (PuzzleCell piece : puzzle.board.movableCells) {
                // Pieces for which hasPlace is true are wrapped in parentheses, so "(4)" stands
                // apart from an unmarked "4".
                pieces.append(' ').append(piece.hasPlace() ? "(" + piece.getText() + ")" : piece.getText());
            }
            System.out.println(pieces);
            if (puzzle.winDialog.dialog.isShowing()) {
                System.out.println("win dialog shown");
                print(puzzle.winDialog.dialog.getWindow().getDecorView());
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        String file = "target/screen-" + step + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + file);
    }

    static void print(View view) {
        // Invisible views are skipped along with their whole subtree. PuzzleCell views are skipped
        // because show prints the board as a grid instead.
        if (view.getVisibility() != View.VISIBLE || view instanceof PuzzleCell) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                print(((ViewGroup) view).getChildAt(n));
            }
        }
    }
}
