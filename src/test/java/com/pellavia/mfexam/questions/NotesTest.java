package com.pellavia.mfexam.questions;

import static com.pellavia.mfexam.questions.PracticeTest.click;
import static com.pellavia.mfexam.questions.PracticeTest.page;
import static com.pellavia.mfexam.questions.PracticeTest.start;
import static com.pellavia.mfexam.questions.PracticeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.pellavia.mfexam.TestSupport;
import com.pellavia.mfexam.view.SubjectDetailsActivity;
import com.pellavia.www.mfst.yaoshi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import server.State;

/**
 * A question's note: added, shown again when the question is opened again, edited and deleted.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class NotesTest {

    @Test
    public void noteIsAddedKeptEditedAndDeleted() {
        PracticeTest.chooseBook();
        View page = page(start(SubjectDetailsActivity.MODE_PRACTICE), 0);
        click(page, 0);
        TestSupport.waitFor(() -> page.findViewById(R.id.biji_linear).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.add_biji).performClick();
        write("β-内酰胺类：青霉素、头孢");
        TestSupport.waitFor(() -> page.findViewById(R.id.biji_content).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, page.findViewById(R.id.add_biji).getVisibility());

        // Opened again, the answered question shows its analysis with the note.
        View again = page(start(SubjectDetailsActivity.MODE_PRACTICE), 0);
        assertEquals(View.VISIBLE, again.findViewById(R.id.biji_content).getVisibility());
        assertEquals("β-内酰胺类：青霉素、头孢", text(again, R.id.biji_content));

        again.findViewById(R.id.biji_update).performClick();
        EditText editor = ShadowDialog.getLatestDialog().findViewById(R.id.biji_edit);
        assertEquals("β-内酰胺类：青霉素、头孢", editor.getText().toString());
        write("阿莫西林属青霉素类");
        TestSupport.waitFor(() -> "阿莫西林属青霉素类".equals(text(again, R.id.biji_content)));
        assertEquals("阿莫西林属青霉素类", notes().get("101"));

        again.findViewById(R.id.biji_delete).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> again.findViewById(R.id.add_biji).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.biji_content).getVisibility());
        assertFalse(notes().containsKey("101"));
    }

    /** Types the note into the shown editor and saves it. */
    private static void write(String note) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.biji_edit)).setText(note);
        dialog.findViewById(R.id.biji_commit).performClick();
        assertFalse(dialog.isShowing());
    }

    private static Map<String, String> notes() {
        Map<String, Map<String, String>> notes = State.get().store("notes", HashMap::new);
        return notes.get(TestSupport.MOBILE);
    }
}
