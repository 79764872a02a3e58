/*
 * Exercises the insurance-notice flow with Robolectric. Tests seed notice states, companies and
 * products through AgentSession posts, fill EstablishBookActivity through the fill and pick
 * helpers, and save. They then read the stored notices back from the notice list route and check
 * the tabbed notice screen and the notice search. The helpers share nothing but the logged-in
 * session and the seeded backend, and fill must run after the company and product are seeded,
 * since it confirms the first choice of each picker. A newly kept notice is always taken from the
 * end of the returned list.
 */
package com.zallero.insurance.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.UrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static com.zallero.insurance.AgentSession.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsuranceNoticeJobTest {

    @Test
    public void noticeFilledWithPickedCompanyAndProductIsKept() throws Exception {
        AgentSession.logIn();
        // Company 31 and its product SL-01 are the only choices seeded, so the first-choice picks
        // that fill makes land on them.
        AgentSession.post("chaos/a/api/notice/org/add", "{\"entId\":31,\"entName\":\"Sample Life\"}");
        AgentSession.post("chaos/a/api/notice/ins/add", "{\"entId\":31,\"insCode\":\"SL-01\",\"insName\":\"Sample Term Life\",\"insShortName\":\"Term Life\"}");

        EstablishBookActivity book = fill("Zhou Min", "13712345678", "NO-20261217", "4800");
        assertEquals("Sample Life", text(book, R.id.edit_establish_company));
        assertEquals("Sample Term Life", text(book, R.id.edit_establish_product));
        // The save icon is visible here once a product is picked; the company-switch test expects
        // it to be GONE while the product field is empty.
        assertEquals(View.VISIBLE, book.findViewById(R.id.iv_upload_saves).getVisibility());

        // The share save is a different button from iv_upload_saves: it keeps the screen and
        // raises a popup, where a plain save finishes the form.
        AgentSession.click(book.findViewById(R.id.iv_upload_shares));
        AgentSession.settle();
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // a share save keeps the screen open and offers the new notice's link
        assertFalse(book.isFinishing());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        JsonArray kept = JsonParser.parseString(AgentSession.get("chaos/a/api/notice/list")).getAsJsonObject().getAsJsonArray("data");
        // The new notice is taken as the list's last entry, which relies on the list returning
        // kept notices in the order they were saved.
        JsonObject notice = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("Zhou Min", notice.get("applicantName").getAsString());
        assertEquals("13712345678", notice.get("mobile").getAsString());
        assertEquals("Sample Life", notice.get("company").getAsString());
        // goodsName carries the product's short name, not its full name, goodsId carries its
        // insCode, and entId comes back as the string "31".
        assertEquals("Term Life", notice.get("goodsName").getAsString());
        assertEquals("SL-01", notice.get("goodsId").getAsString());
        assertEquals("31", notice.get("entId").getAsString());
        assertEquals("NO-20261217", notice.get("printNo").getAsString());
        // the notice search's 查看告知书 opens it with the link its save answered
        SearchInsur2Activity search = Robolectric.buildActivity(SearchInsur2Activity.class).setup().get();
        AgentSession.settle();
        ((EditText) search.findViewById(R.id.et_content)).setText("Zhou");
        search.findViewById(R.id.tv_search).performClick();
        AgentSession.settle();
        AgentSession.click(AgentSession.withText(search.getWindow().getDecorView(), "查看告知书"));
        String opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("urlparameter");
        // The "&" after the id keeps a longer id that starts with the same digits from matching;
        // for example, a notice with id 12 would not pass against a link holding id=123&.
        assertTrue(opened, opened.contains("&noticeUrl=" + UrlConfig.host + "app/notice.html?id=" + notice.get("id").getAsString() + "&"));
    }

    @Test
    public void noticeWithAMobileNotOfTheCarriersRangesIsRefused() throws Exception {
        AgentSession.logIn();
        // The list length before saving is the baseline, and a refused save must leave the list at
        // that same length.
        int before = JsonParser.parseString(AgentSession.get("chaos/a/api/notice/list")).getAsJsonObject().getAsJsonArray("data").size();
        EstablishBookActivity book = Robolectric.buildActivity(EstablishBookActivity.class).setup().get();
        AgentSession.settle();
        ((EditText) book.findViewById(R.id.edit_establish_name)).setText("Zhou Min");
        ((EditText) book.findViewById(R.id.edit_establish_mobile)).setText("12712345678");
        AgentSession.click(book.findViewById(R.id.iv_upload_saves));
        AgentSession.settle();
        assertEquals("手机号输入不正确！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, JsonParser.parseString(AgentSession.get("chaos/a/api/notice/list")).getAsJsonObject().getAsJsonArray("data").size());
    }

    @Test
    public void aNewNoticeIsListedUnderUnsignedOnly() throws Exception {
        AgentSession.logIn();
        // the insurer's notice states, a company and a product
        AgentSession.post("chaos/a/api/notice/state/add", "{\"code\":\"A\",\"name\":\"待签署\"}");
        // Two states are seeded, so the notice screen is expected to build two tabs, and the
        // assertions below place the new notice under the first one.
        AgentSession.post("chaos/a/api/notice/state/add", "{\"code\":\"B\",\"name\":\"已签署\"}");
        AgentSession.post("chaos/a/api/notice/org/add", "{\"entId\":31,\"entName\":\"Sample Life\"}");
        AgentSession.post("chaos/a/api/notice/ins/add", "{\"entId\":31,\"insCode\":\"SL-01\",\"insName\":\"Sample Term Life\",\"insShortName\":\"Term Life\"}");
        EstablishBookActivity book = fill("Wang Jing", "13712345679", "NO-20261218", "3600");
        AgentSession.click(book.findViewById(R.id.iv_upload_saves));
        AgentSession.settle();
        EstablishBookActivity other = fill("Sun Li", "13712345670", "NO-20261219", "2400");
        AgentSession.click(other.findViewById(R.id.iv_upload_saves));
        AgentSession.settle();
        JsonArray kept = JsonParser.parseString(AgentSession.get("chaos/a/api/notice/list")).getAsJsonObject().getAsJsonArray("data");
        // Two notices are saved one after the other, so the first of them is the second-to-last
        // entry in the list.
        String wangId = kept.get(kept.size() - 2).getAsJsonObject().get("id").getAsString();

        // My tab -> 投保告知书
        TBGZSActivity notices = Robolectric.buildActivity(TBGZSActivity.class).setup().get();
        AgentSession.settle();
        androidx.viewpager.widget.ViewPager pages = notices.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        org.junit.Assert.assertNotNull(AgentSession.withText(pages.getChildAt(0), "投保人：Wang Jing"));
        // Tab pages are read by the pager's child order; the second tab must not list the notice.
        org.junit.Assert.assertNull(AgentSession.withText(pages.getChildAt(1), "投保人：Wang Jing"));
        // the row's 分享告知书 hands on the link its save answered
        AgentSession.click(AgentSession.row(pages.getChildAt(0), "投保人：Wang Jing").findViewById(R.id.tv_right));
        // shareToWeChatFriend returns the text handed to the share; the link must carry this
        // notice's own id, followed directly by the userId parameter.
        assertTrue(AgentSession.shareToWeChatFriend(notices).contains(UrlConfig.host + "app/notice.html?id=" + wangId + "&userId=1001"));
        // the search lists only the notices that hold the text
        SearchInsur2Activity search = Robolectric.buildActivity(SearchInsur2Activity.class).setup().get();
        AgentSession.settle();
        ((EditText) search.findViewById(R.id.et_content)).setText("Sun");
        search.findViewById(R.id.tv_search).performClick();
        AgentSession.settle();
        // Only one of the two saved notices holds "Sun", so the adapter's data must hold exactly
        // that one.
        assertEquals(1, search.adapter.getData().size());
        assertEquals("Sun Li", search.adapter.getData().get(0).getTbrName());
    }

    @Test
    public void theUnsignedTabStillListsANewNoticeAfterThePhoneIsTurned() throws Exception {
        // keepUnsignedNotice leaves one saved notice under state A before the screen is built.
        keepUnsignedNotice();

        ActivityController<TBGZSActivity> notices = Robolectric.buildActivity(TBGZSActivity.class).setup();
        AgentSession.settle();
        // recreate takes the activity through a configuration change, so the page looked up below
        // comes from the rebuilt activity rather than from the first one built.
        notices.recreate();
        AgentSession.settle();
        // "android:switcher:" + pager id + ":" + position is the tag that FragmentPagerAdapter
        // gives its page fragments, so this fetches the page at position 0, the first tab.
        View page = notices.get().getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        org.junit.Assert.assertNotNull(AgentSession.withText(page, "投保人：Li Na"));
        // The controller is driven to destroy so the rebuilt activity finishes its lifecycle
        // inside this test.
        notices.pause().stop().destroy();
    }

    @Test
    public void pullingTheUnsignedTabShowsItEmptiedAndStopsItsSpinner() throws Exception {
        keepUnsignedNotice();
        TBGZSActivity notices = Robolectric.buildActivity(TBGZSActivity.class).setup().get();
        AgentSession.settle();
        View page = notices.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        org.junit.Assert.assertNotNull(AgentSession.withText(page, "投保人：Li Na"));

        // the insurer withdraws the notice, and the agent pulls the list down
        JsonArray kept = JsonParser.parseString(AgentSession.get("chaos/a/api/notice/list")).getAsJsonObject().getAsJsonArray("data");
        // The last entry is the notice that keepUnsignedNotice just saved; deleting it on the
        // backend leaves the first tab empty for the next refresh.
        AgentSession.post("chaos/a/api/notice/del", "{\"id\":\"" + kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsString() + "\"}");
        SwipeRefreshLayout pull = page.findViewById(R.id.swipeLayout);
        // SwipeRefreshLayout keeps the screen's refresh listener in its private mListener field;
        // calling onRefresh on it runs the same path a pull-down gesture would, without simulating
        // any touches.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        AgentSession.settle();
        // After a successful refresh the spinner must stop and the deleted notice must be gone
        // from the page.
        assertFalse(pull.isRefreshing());
        assertNull(AgentSession.withText(page, "投保人：Li Na"));
        // and once more without a network
        AgentSession.networkDown();
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(pull, "mListener").onRefresh();
        AgentSession.settle();
        // With the network down the refresh fails, and the spinner must stop anyway; the message
        // names that case if it keeps spinning.
        assertFalse("spinning after a failed pull", pull.isRefreshing());
    }

    @Test
    public void aNoticeTheInsurerGivesNoStateIsListedAndFound() throws Exception {
        AgentSession.logIn();
        // the insurer's unsigned state, and a notice of its own that carries no state
        AgentSession.post("chaos/a/api/notice/state/add", "{\"code\":\"A\",\"name\":\"待签署\"}");
        // This notice is posted straight to the notice add route without any state code, yet it
        // must still appear under the first tab and in the search.
        AgentSession.post("chaos/a/api/notice/add", "{\"goodsName\":\"Sample Term Life\",\"applicantName\":\"Zhao Lei\","
                + "\"mobile\":\"13712345672\",\"prem\":\"900\"}");
        TBGZSActivity notices = Robolectric.buildActivity(TBGZSActivity.class).setup().get();
        AgentSession.settle();
        View page = notices.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0").getView();
        org.junit.Assert.assertNotNull(AgentSession.withText(page, "投保人：Zhao Lei"));
        // and the notice search finds it
        SearchInsur2Activity search = Robolectric.buildActivity(SearchInsur2Activity.class).setup().get();
        AgentSession.settle();
        ((EditText) search.findViewById(R.id.et_content)).setText("Zhao");
        search.findViewById(R.id.tv_search).performClick();
        AgentSession.settle();
        org.junit.Assert.assertNotNull(AgentSession.withText(search.getWindow().getDecorView(), "投保人：Zhao Lei"));
    }

    @Test
    public void switchingTheCompanyAsksForItsOwnProductBeforeTheNoticeIsKept() throws Exception {
        AgentSession.logIn();
        AgentSession.post("chaos/a/api/notice/org/add", "{\"entId\":31,\"entName\":\"Sample Life\"}");
        AgentSession.post("chaos/a/api/notice/org/add", "{\"entId\":32,\"entName\":\"Harbor Life\"}");
        AgentSession.post("chaos/a/api/notice/ins/add", "{\"entId\":31,\"insCode\":\"SL-01\",\"insName\":\"Sample Term Life\",\"insShortName\":\"Term Life\"}");
        AgentSession.post("chaos/a/api/notice/ins/add", "{\"entId\":32,\"insCode\":\"HL-07\",\"insName\":\"Harbor Whole Life\",\"insShortName\":\"Whole Life\"}");
        EstablishBookActivity book = fill("Zhou Min", "13712345678", "NO-20261220", "4800");
        assertEquals("Sample Term Life", text(book, R.id.edit_establish_product));

        // the agent turns the company wheel to the second company
        AgentSession.click(book.findViewById(R.id.edit_establish_company));
        // wheel returns the first visible picker in the window; value 1 turns it to the second
        // company it offers, entId 32 here.
        wheel(book.getWindow().getDecorView()).setValue(1);
        AgentSession.click(book.getWindow().getDecorView().findViewById(R.id.tv_finish));
        AgentSession.settle();
        assertEquals("Harbor Life", text(book, R.id.edit_establish_company));
        // Changing the company clears the picked product and hides the save icon until a product
        // of the new company is picked.
        assertEquals("", text(book, R.id.edit_establish_product));
        assertEquals(View.GONE, book.findViewById(R.id.iv_upload_saves).getVisibility());

        // The product picker now offers company 32's products, so its first choice is HL-07, as
        // the stored fields below confirm.
        pick(book, R.id.edit_establish_product);
        AgentSession.click(book.findViewById(R.id.iv_upload_saves));
        AgentSession.settle();
        JsonArray kept = JsonParser.parseString(AgentSession.get("chaos/a/api/notice/list")).getAsJsonObject().getAsJsonArray("data");
        JsonObject notice = kept.get(kept.size() - 1).getAsJsonObject();
        assertEquals("Harbor Life", notice.get("company").getAsString());
        assertEquals("Whole Life", notice.get("goodsName").getAsString());
        assertEquals("HL-07", notice.get("goodsId").getAsString());
        assertEquals("32", notice.get("entId").getAsString());
    }

    /** The shown picker's first wheel. */
    /** The agent logged in, the insurer's unsigned state, a company and its product, and Li Na's notice that the agent keeps. */
    private static void keepUnsignedNotice() throws Exception {
        AgentSession.logIn();
        AgentSession.post("chaos/a/api/notice/state/add", "{\"code\":\"A\",\"name\":\"待签署\"}");
        AgentSession.post("chaos/a/api/notice/org/add", "{\"entId\":31,\"entName\":\"Sample Life\"}");
        AgentSession.post("chaos/a/api/notice/ins/add", "{\"entId\":31,\"insCode\":\"SL-01\",\"insName\":\"Sample Term Life\",\"insShortName\":\"Term Life\"}");
        EstablishBookActivity book = fill("Li Na", "13712345671", "NO-20261221", "1200");
        AgentSession.click(book.findViewById(R.id.iv_upload_saves));
        AgentSession.settle();
    }

    /**
     * Searches the view tree depth first, in child order, and returns the first NumberPicker that
     * is itself VISIBLE, or null when none is found.
     */
    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker && view.getVisibility() == View.VISIBLE) {
            return (NumberPicker) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        // A null here makes the caller's setValue throw, so the test fails when no picker is
        // showing.
        return null;
    }

    /** The notice screen (TBGZSActivity opens it without extras) with the first company, product and time picked. */
    private static EstablishBookActivity fill(String name, String mobile, String printNo, String cost) throws Exception {
        // fill posts nothing itself; the companies and products it picks must already be seeded.
        EstablishBookActivity book = Robolectric.buildActivity(EstablishBookActivity.class).setup().get();
        AgentSession.settle();
        pick(book, R.id.edit_establish_company);
        // This settle sits between the company pick and the product pick, so the product picker is
        // opened only after whatever the company pick started has been run.
        AgentSession.settle();
        pick(book, R.id.edit_establish_product);
        // The time picker is also confirmed on its first choice; the name, mobile, list number and
        // cost are plain text fields set below.
        pick(book, R.id.eext_establish_time);
        ((EditText) book.findViewById(R.id.edit_establish_name)).setText(name);
        ((EditText) book.findViewById(R.id.edit_establish_mobile)).setText(mobile);
        ((EditText) book.findViewById(R.id.edit_establish_list)).setText(printNo);
        ((EditText) book.findViewById(R.id.edit_establish_cost)).setText(cost);
        return book;
    }

    /** Opens the picker of the field and confirms its first choice. */
    private static void pick(EstablishBookActivity book, int field) throws Exception {
        // Clicking the field opens its picker. The confirm button is looked up from the whole
        // window because it does not belong to the field, and no settle follows, so callers settle
        // wherever a pick starts loading.
        AgentSession.click(book.findViewById(field));
        AgentSession.click(book.getWindow().getDecorView().findViewById(R.id.tv_finish));
    }
}
