/*
 * Drives the program from its entry screen to the first screen past the splash and prints what
 * that screen shows. It accepts the consent dialog, waits for EntryActivity to finish, launches
 * the intent that activity started, and collects the screen's visible texts; its only assertion is
 * that some text was found.
 */
package cn.bravidor.handinfo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import cn.bravidor.handinfo.Activity.EntryActivity;

/**
 * The start command's launcher (README): the host's part and no more. It starts EntryActivity,
 * agrees to the privacy dialog, lets the splash run, and prints the screen it reaches. Not a job
 * test: run it by name (-Dtest=Launcher).
 */
public class Launcher extends AppTestBase {

    @Test
    public void launch() {
        EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).setup().get();
        // The cast expects the latest dialog to be the androidx AlertDialog opened during setup.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        consent.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The splash is over only once EntryActivity finishes, so the started intent is read after
        // that.
        idleUntil(entry::isFinishing);
        Intent next = nextStarted(entry);
        Activity screen = launch(next);
        settle();
        List<String> texts = new ArrayList<>();
        collectTexts(screen.getWindow().getDecorView(), texts);
        TextView title = screen.findViewById(R.id.titleName);
        System.out.println("activity: " + screen.getClass().getName());
        System.out.println("title: " + (title == null ? "" : title.getText()));
        System.out.println("texts: " + String.join(" | ", texts));
        assertTrue(texts.size() > 0);
    }

    /**
     * Depth-first walk that adds each shown TextView with non-empty text, newlines turned into
     * spaces so each label stays one entry. A hidden view ends the walk for its whole subtree.
     */
    private static void collectTexts(View v, List<String> out) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectTexts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
