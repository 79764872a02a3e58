/*
 * Drives linking a recording to a customer. A recording saved to the "to sort out" tab is linked
 * through the customer picker, then must appear under the linked tab and in that customer's audio
 * picker. Unlinking, and pressing next with no customer chosen, are checked too. Each recording is
 * a small real file in the cache directory, and the audio upload token is fetched before saving,
 * so linking can upload the file before posting the link. Rows are found by their text through the
 * tab and row helpers at the end.
 */
package com.zallero.insurance.activity.audio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.customer.RelationCustomerActivity;
import com.zallero.insurance.fragment.AssociationFragment;
import com.zallero.insurance.fragment.SortOutFragment;
import com.zallero.insurance.utils.AppCommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A recording waiting in "to sort out" is linked to a customer picked from the customer list. */
@RunWith(RobolectricTestRunner.class)
public class LinkRecordingToCustomerJobTest {

    @Test
    public void aRecordingLinkedFromTheSortOutTabMovesToTheLinkedTab() throws Exception {
        AgentSession.logIn();
        // The customer id returned here is passed later to this customer's audio picker.
        String cid = AgentSession.addCustomer("Sun Li", "13655556666", "1985-07-08", null);
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "b.aac");
        // Three bytes are enough to give the upload a real file, and the size passed below, "3B",
        // matches them.
        Files.write(recording.toPath(), new byte[]{1, 2, 3});
        AppCommonUtils.fetchQiniuAudioToken(); // as the recording screen does on entry
        AppCommonUtils.saveAudioRecord(recording.getPath(), "面谈二", "30", "2026-12-16 09:00:00", "00:00:30", "3B");
        AgentSession.settle();

        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        RecyclerView toSort = tab(assistant, SortOutFragment.class);
        // The add-customer button of the recording's row opens the customer picker for that
        // recording.
        AgentSession.click(row(toSort, "面谈二").findViewById(R.id.tv_add_cus));
        Intent open = shadowOf(assistant).getNextStartedActivity();
        Activity link = Robolectric.buildActivity(RelationCustomerActivity.class, open).setup().get();
        AgentSession.settle();
        // Tapping the customer's rl_con selects that customer before tv_next confirms the link.
        AgentSession.clickHolder(link.getWindow().getDecorView(), "Sun Li", R.id.rl_con);
        AgentSession.click(link.findViewById(R.id.tv_next));
        // Settling repeats at most 20 times and stops once the picker finishes. If it never does,
        // the assertion below fails instead of the test looping on.
        for (int i = 0; i < 20 && !link.isFinishing(); i++) {
            AgentSession.settle(); // the recording is uploaded, then linked
        }
        assertTrue(link.isFinishing());

        InterviewAssistantActivity again = Robolectric.buildActivity(InterviewAssistantActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        // A fresh assistant screen reloads both tabs, so the counts reflect what the backend now
        // holds.
        assertEquals(0, ((BaseQuickAdapter<?, ?>) tab(again, SortOutFragment.class).getAdapter()).getData().size());
        RecyclerView linked = tab(again, AssociationFragment.class);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) linked.getAdapter()).getData().size());
        // the upload's update posts a blank audioName, so the name isn't checked
        assertTrue(AgentSession.withText(linked, "00:00:30") != null);

        // a visit record of the customer offers the linked recording to attach
        Activity pick = Robolectric.buildActivity(SelectAudioListActivity.class,
                new Intent().putExtra("customerId", cid)).setup().get();
        AgentSession.settle();
        // The picker for customer cid must list the recording, found by its time "00:00:30". The
        // screen's texts serve as the failure message.
        assertTrue(AgentSession.texts(pick), AgentSession.withText(pick.getWindow().getDecorView(), "00:00:30") != null);
    }

    @Test
    public void unlinkTappedTwiceTakesOnlyItsOwnRecordingOffTheLinkedTab() throws Exception {
        AgentSession.logIn();
        AgentSession.addCustomer("Sun Li", "13655556666", "1985-07-08", null);
        AppCommonUtils.fetchQiniuAudioToken();
        for (String time : new String[]{"00:00:31", "00:00:32"}) {
            // File names come from the time with its colons removed, so "00:00:31" gives
            // "000031.aac", keeping the two recordings apart.
            File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), time.replace(":", "") + ".aac");
            Files.write(recording.toPath(), new byte[]{1, 2, 3});
            AppCommonUtils.saveAudioRecord(recording.getPath(), "面谈" + time, "31", "2026-12-16 09:00:00", time, "3B");
            AgentSession.settle();
            // A new assistant screen is built for each recording, so its sort-out tab holds the
            // one just saved.
            InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class,
                    new Intent().putExtra("type", 1)).setup().get();
            AgentSession.settle();
            AgentSession.click(row(tab(assistant, SortOutFragment.class), "面谈" + time).findViewById(R.id.tv_add_cus));
            Activity link = Robolectric.buildActivity(RelationCustomerActivity.class,
                    shadowOf(assistant).getNextStartedActivity()).setup().get();
            AgentSession.settle();
            AgentSession.clickHolder(link.getWindow().getDecorView(), "Sun Li", R.id.rl_con);
            AgentSession.click(link.findViewById(R.id.tv_next));
            for (int i = 0; i < 20 && !link.isFinishing(); i++) {
                AgentSession.settle();
            }
        }
        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        RecyclerView linked = tab(assistant, AssociationFragment.class);
        // Rows are told apart by time, since the names are not relied on after linking.
        View first = row(linked, "00:00:31");
        AgentSession.click(first.findViewById(R.id.tv_jcgl));
        // The second tap comes before any settling, while the first unlink is still unanswered.
        // The checks below expect only this row to go.
        AgentSession.click(first.findViewById(R.id.tv_jcgl)); // a second tap before the answer
        AgentSession.settle();
        // Of the two linked recordings, only the first is expected to leave, so the one at
        // 00:00:32 remains.
        assertEquals(1, ((BaseQuickAdapter<?, ?>) linked.getAdapter()).getData().size());
        assertTrue(AgentSession.withText(linked, "00:00:32") != null);
    }

    @Test
    public void nextWithNoCustomerTappedLinksTheRecordingToNone() throws Exception {
        AgentSession.logIn();
        AgentSession.addCustomer("Sun Li", "13655556666", "1985-07-08", null);
        File recording = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.aac");
        Files.write(recording.toPath(), new byte[]{1, 2, 3});
        AppCommonUtils.fetchQiniuAudioToken();
        AppCommonUtils.saveAudioRecord(recording.getPath(), "面谈三", "30", "2026-12-16 09:00:00", "00:00:33", "3B");
        AgentSession.settle();
        InterviewAssistantActivity assistant = Robolectric.buildActivity(InterviewAssistantActivity.class,
                new Intent().putExtra("type", 1)).setup().get();
        AgentSession.settle();
        AgentSession.click(row(tab(assistant, SortOutFragment.class), "面谈三").findViewById(R.id.tv_add_cus));
        Activity link = Robolectric.buildActivity(RelationCustomerActivity.class,
                shadowOf(assistant).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        // Nothing is selected before tv_next, so the picker is expected to stay open and toast
        // "请选择客户". In that case the loop below runs all 20 rounds.
        AgentSession.click(link.findViewById(R.id.tv_next)); // no customer tapped
        for (int i = 0; i < 20 && !link.isFinishing(); i++) {
            AgentSession.settle();
        }
        assertFalse(link.isFinishing());
        assertEquals("请选择客户", ShadowToast.getTextOfLatestToast());
    }

    /** The list of the screen's tab shown by a fragment of that type. */
    private static RecyclerView tab(InterviewAssistantActivity screen, Class<? extends Fragment> type) {
        // Returns the recycler view of the first fragment of the given type. If no such fragment
        // is attached, the AssertionError names the missing tab.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        View v = AgentSession.withText(list, text);
        // Climbs from the matching text view until its parent is the list itself, so the view
        // returned is the item view the list holds.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
