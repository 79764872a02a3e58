/*
 * Tests the assistant's two dialog screens, opened from a bare host activity the way the home tab
 * opens them. The naming screen proposes a default name, refuses lengths outside 2 to 8 and stores
 * an accepted name before opening the assistant. The assistant screen shows place, date, weather
 * and reminder counts from the backend and opens its web page. Each screen is built from the
 * intent the previous one started, so the tests follow the real hand-off. The last test checks
 * that a weather answer arriving after the screen is destroyed leaves the app running.
 */
package com.zallero.insurance.activity.bot.floatdialogs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BotAssistantJobTest {

    /**
     * Every test needs a signed-in agent: the stored name is looked up for the logged-in userId,
     * and the reminders are counted over the agent's customers.
     */
    @Before
    public void logIn() throws Exception {
        AgentSession.logIn();
    }

    /** The screen the home fragment opens the dialogs from. */
    private static Activity home() {
        // A plain Activity serves as the caller, and its shadow captures the intent that startSet
        // starts.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void namingTheAssistantProposesTheTeamsNameChecksTheLengthAndThenOpensTheAssistant() throws Exception {
        Activity home = home();
        // The string passed here is not what the field shows; the proposal asserted below comes
        // from the login's team name.
        SettingNickNameActivity.startSet(home, "随机名");
        SettingNickNameActivity naming = Robolectric.buildActivity(SettingNickNameActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        EditText name = naming.findViewById(R.id.et_text);
        assertEquals("Li 的小秘书", name.getText().toString()); // the login's team name "Li Ming", cut to 3

        // Nine characters is one over the maximum of 8, so the commit is refused with the warning
        // and no screen is started.
        name.setText("一二三四五六七八九");
        AgentSession.click(naming.findViewById(R.id.btn_commit));
        AgentSession.settle();
        assertEquals(View.VISIBLE, naming.findViewById(R.id.tv_warning).getVisibility());
        assertEquals("名称长度需要为2-8位字符", text(naming, R.id.tv_warning));
        assertNull(shadowOf(naming).getNextStartedActivity());

        // Three characters falls inside 2 to 8, so this commit goes through and opens the
        // assistant.
        name.setText("小蜜蜂");
        AgentSession.click(naming.findViewById(R.id.btn_commit));
        AgentSession.settle();
        Intent next = shadowOf(naming).getNextStartedActivity();
        assertEquals(BotDialogActivity.class.getName(), next.getComponent().getClassName());
        // the home tab reads the name back before it opens the assistant (else it asks for one)
        String kept = AgentSession.get(ApiConstants.UserNameUrls.nameUrl + "?jyb_id=" + SPUtils.getInstance().getString("userId"));
        // The name is read back from the name endpoint for the stored userId, which shows the
        // commit saved it through the backend.
        assertTrue(kept, kept.contains("\"name\":\"小蜜蜂\""));
    }

    @Test
    public void theAssistantShowsTodaysWeatherAndRemindersForThePlace() throws Exception {
        // two of the agent's customers have their birthday today; one was last visited 10 days ago
        LocalDate today = LocalDate.now();
        // Both birthdays fall on today's month and day in past years, so both count as today's
        // birthdays, giving the count 2; only the second customer gets a visit, dated ten days
        // back, which gives the return-visit count 1.
        AgentSession.addCustomer("Wu Fan", "13911114444", today.minusYears(30).toString(), null);
        String zheng = AgentSession.addCustomer("Zheng Yu", "13911115555", today.minusYears(31).toString(), null);
        AgentSession.visit(zheng, today.minusDays(10).toString());
        Activity home = home();
        // The arguments are province, city, district, street and two coordinates; the location
        // line asserted below joins only the city and the district.
        BotDialogActivity.startSet(home, "浙江省", "杭州市", "西湖区", "文三路", "120.1", "30.2");
        BotDialogActivity bot = Robolectric.buildActivity(BotDialogActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        AgentSession.settle();

        assertEquals("杭州市西湖区", text(bot, R.id.tv_location));
        // The temperature range and the condition come from the backend's weather answer, so these
        // expected strings follow its data.
        assertEquals("3~12℃", text(bot, R.id.tv_temp));
        // the date and weekday are today's
        assertEquals(today.getMonthValue() + "月" + today.getDayOfMonth() + "日", text(bot, R.id.tv_date));
        assertEquals(today.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.CHINA), text(bot, R.id.tv_week));
        assertEquals("晴", text(bot, R.id.tv_weather));
        RecyclerView tasks = bot.findViewById(R.id.rv_content);
        // Each reminder row is found by its label, and its count is looked up among the label
        // parent's children, so the count must sit in the same parent view as the label.
        assertNotNull(AgentSession.withText((View) AgentSession.withText(tasks, "今日生日客户").getParent(), "2"));
        assertNotNull(AgentSession.withText((View) AgentSession.withText(tasks, "待回访").getParent(), "1"));

        // its button opens the bot's page, one the insurer serves
        AgentSession.click(bot.findViewById(R.id.btn_commit));
        AgentSession.settle();
        Intent page = shadowOf(bot).getNextStartedActivity();
        assertEquals("BEBOT", page.getStringExtra("title"));
        // The URL extra is fetched directly to confirm it serves a page whose title matches the
        // title extra.
        assertTrue(page.getStringExtra("url"), AgentSession.get(page.getStringExtra("url")).contains("<title>BEBOT</title>"));
    }

    @Test
    public void theAssistantClosedBeforeTheWeatherComesInLeavesTheAppRunning() throws Exception {
        Activity home = home();
        BotDialogActivity.startSet(home, "浙江省", "杭州市", "西湖区", "文三路", "120.1", "30.2");
        // shown, no answer handled yet (setup would also handle the answers that came in meanwhile)
        ActivityController<BotDialogActivity> bot = Robolectric.buildActivity(BotDialogActivity.class,
                shadowOf(home).getNextStartedActivity()).create().start().resume();
        // Closing and running the full teardown before any answer is handled leaves the weather
        // request outstanding when the screen is gone.
        bot.get().findViewById(R.id.iv_close).performClick();
        bot.pause().stop().destroy();
        AgentSession.settle(); // the weather's answer comes in
        // The test passes when the late answer is handled without throwing after the screen has
        // been destroyed.
        assertTrue(bot.get().isDestroyed());
    }
}
