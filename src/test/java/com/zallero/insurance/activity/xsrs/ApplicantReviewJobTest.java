/*
 * Drives the applicant list screen, TeamMembersActivity opened with index "2", and reads the
 * screen's rows by their text. Each test first posts an application record through the session
 * helper, then builds the screen and settles the looper before looking for rows. The assertions
 * check the row's name, inviter and status labels. A row tap must start TMVH5Activity with code
 * "2" and a url ending in that record's id, and must store the id under "applyId" in SPUtils. The
 * later tests repeat the tap after a recreate, and destroy the screen before its requests have
 * answered.
 */
package com.zallero.insurance.activity.xsrs;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.activity.TMVH5Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApplicantReviewJobTest {

    /**
     * Runs before each test, so each screen below is built with a logged-in session.
     */
    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    @Test
    public void aLeaderSeesApplicantsToConfirmAndOpensOnesPreview() throws Exception {
        // another person's application the agent invited, as the enrolment service keeps it
        AgentSession.post("gateway/api/enter/apply/list/add", "{\"id\":\"731\",\"applyState\":\"2\","
                + "\"brokerName\":\"孙申请\",\"inviterName\":\"Li Ming\",\"createTime\":\"2026-12-16\"}");
        TeamMembersActivity screen = Robolectric.buildActivity(TeamMembersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMembersActivity.class).putExtra("index", "2"))
                .setup().get();
        // Lets the list request answer and its rows bind; without this the text lookups below
        // would find nothing.
        AgentSession.settle();

        View root = screen.getWindow().getDecorView();
        View name = AgentSession.withText(root, "孙申请");
        // On failure the message is the screen's visible texts, so what was listed instead shows
        // up.
        assertNotNull(AgentSession.texts(screen), name);
        assertNotNull(AgentSession.withText(root, "推荐人：Li Ming"));
        assertNotNull(AgentSession.withText(root, "待确认"));

        AgentSession.clickRow(root, "孙申请");
        // The start made by the row tap is read from the application's queue of started
        // activities.
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TMVH5Activity.class.getName(), preview.getComponent().getClassName());
        assertEquals("2", preview.getStringExtra("code"));
        // The id 731 posted above must reach both the url suffix and the stored "applyId", which
        // ties the preview to that one application.
        assertTrue(preview.getStringExtra("url"), preview.getStringExtra("url").endsWith("&applyId=731"));
        assertEquals("731", SPUtils.getInstance().getString("applyId"));
    }

    @Test
    public void theToConfirmTabStillOpensItsApplicantsAfterThePhoneIsTurned() throws Exception {
        AgentSession.post("gateway/api/enter/apply/list/add", "{\"id\":\"732\",\"applyState\":\"2\","
                + "\"brokerName\":\"周申请\",\"inviterName\":\"Li Ming\",\"createTime\":\"2026-12-16\"}");
        ActivityController<TeamMembersActivity> screen = Robolectric.buildActivity(TeamMembersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMembersActivity.class).putExtra("index", "2")).setup();
        AgentSession.settle();
        // Recreates the activity as a rotation does; the second settle lets the new instance
        // reload its tab, so the row exists again to be clicked.
        screen.recreate();
        AgentSession.settle();

        AgentSession.clickRow(screen.get().getWindow().getDecorView(), "周申请");
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", preview.getStringExtra("code"));
        screen.pause().stop().destroy();
    }

    @Test
    public void leavingTheScreenBeforeItsEmptyTabsAnswerDoesNotCrash() throws Exception {
        ActivityController<TeamMembersActivity> screen = Robolectric.buildActivity(TeamMembersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TeamMembersActivity.class).putExtra("index", "2")).setup();
        // back, before any tab's (empty) list has answered
        screen.pause().stop().destroy();
        // Work still pending at destroy runs here; the test passes only if none of it throws.
        AgentSession.settle();
    }
}
