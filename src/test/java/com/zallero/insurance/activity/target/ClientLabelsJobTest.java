/*
 * Drives the client form through the label picker and back. The form is started with the
 * visit-client title and its hobby field is pre-filled. A tap on that field yields the intent for
 * the label screen, which is built from that same intent so that it receives the current picks. On
 * the label screen the test unpicks one label, adds a custom one through the input dialog and
 * saves. The form is then resumed and its hobby text is checked. The expected text is the saved
 * set joined by the separator, with the custom label placed first.
 */
package com.zallero.insurance.activity.target;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClientLabelsJobTest {

    @Test
    public void theLabelsPickedAndAddedForAClientGoBackToItsForm() throws Exception {
        AgentSession.logIn();
        ActivityController<CreatePlayClientActivity> form = Robolectric.buildActivity(CreatePlayClientActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreatePlayClientActivity.class).putExtra("title", "创建拜访客户"));
        CreatePlayClientActivity client = form.setup().get();
        AgentSession.settle();
        TextView hobby = client.findViewById(R.id.play_texts_hobby);
        // Labels are joined by the "、" separator. Clicking the field below hands this text to the
        // label screen, where both labels show as picked.
        hobby.setText("Swimming、Reading"); // picked earlier
        AgentSession.click(hobby);
        Intent toLabels = shadowOf(client).getNextStartedActivity();
        assertEquals(TargetLabelActivityActivity.class.getName(), toLabels.getComponent().getClassName());

        // The form is stopped while the label screen is in front and resumed only at the end. The
        // test delivers no activity result, so the hobby text has to come back through what the
        // form does when it restarts.
        form.pause().stop();
        TargetLabelActivityActivity labels = Robolectric.buildActivity(TargetLabelActivityActivity.class, toLabels).setup().get();
        RecyclerView grid = labels.findViewById(R.id.target_label);
        AgentSession.clickRow(labels.getWindow().getDecorView(), "Reading"); // unpicks it
        AgentSession.clickRow(labels.getWindow().getDecorView(), "+自定义");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) find(input.getWindow().getDecorView(), EditText.class)).setText("Golf");
        AgentSession.withText(input.getWindow().getDecorView(), "确定").performClick();
        // The grid is laid out here so that the newly added label exists as a child view that the
        // search below can find.
        AgentSession.layout(grid);
        assertTrue(AgentSession.withText(grid, "Golf") != null);
        AgentSession.click(labels.findViewById(R.id.client_save));
        assertTrue(labels.isFinishing());

        form.start().resume();
        // Trace: the picks start as Swimming and Reading. Reading is removed and Golf is added,
        // which gives "Golf、Swimming", with the added label ahead of the kept one.
        assertEquals("Golf、Swimming", hobby.getText().toString());
    }

    /**
     * Searches depth-first, checking the root itself first. Returns the first view of the given
     * type, or null when there is none, in which case the cast and setText above would fail with a
     * null pointer.
     */
    private static View find(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
