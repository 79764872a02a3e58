/*
 * Covers the policy, product and notice-search screens with Robolectric. A @Before logs in and
 * seeds one order, and each test then posts any further backend records, builds its screen,
 * settles, and reads text, views or started Intents. A screen opened by another screen is built
 * from the Intent read off the application or activity shadow, so each step follows the previous
 * step's navigation. product builds an in-memory entity for the comparison screen. openPlanProduct
 * seeds a backend record and builds the details screen with a matching entity, and the two
 * product-page tests share it.
 */
package com.zallero.insurance.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.blankj.utilcode.util.SPUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.InsuranceEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InsurancePolicyJobsTest {

    @Before
    public void logIn() throws Exception {
        // Runs before every test and seeds one order on the search route (7001), which the policy
        // search test looks for.
        AgentSession.logIn();
        AgentSession.post("gateway/api/acc/order/add", "{\"id\":\"7001\",\"prodName\":\"Family Health Plan\",\"insureAmt\":\"3600\","
                + "\"phCertiName\":\"Chen Jing\",\"applicantTel\":\"13922223333\",\"applyDate\":\"2026-11-20\",\"state\":\"1\"}");
    }

    @Test
    public void searchingPoliciesListsTheKeptOrderOnlyAfterSearchIsTapped() throws Exception {
        AgentSession.post("gateway/api/acc/order/add", "{\"id\":\"7003\",\"prodName\":\"Term Life 20\",\"insureAmt\":\"5200\","
                + "\"phCertiName\":\"Gao Lei\",\"applicantTel\":\"13933334444\",\"applyDate\":\"2026-11-21\",\"state\":\"1\"}");
        SearchInsurActivity screen = Robolectric.buildActivity(SearchInsurActivity.class).setup().get();
        AgentSession.settle();
        // The policy search lists nothing until a search is tapped, so the seeded order must not
        // be shown yet.
        assertFalse(AgentSession.texts(screen).contains("Family Health Plan"));

        ((EditText) screen.findViewById(R.id.et_content)).setText("Chen");
        screen.findViewById(R.id.tv_search).performClick();
        AgentSession.settle();

        String shown = AgentSession.texts(screen);
        assertTrue(shown, shown.contains("Family Health Plan"));
        assertTrue(shown, shown.contains("投保人：Chen Jing"));
        assertTrue(shown, shown.contains("投保时间：2026-11-20"));
        // Of the two orders, only 7001's holder matches "Chen", so the other holder's name must be
        // absent.
        assertFalse(shown, shown.contains("Gao Lei"));

        // a new search starts again and replaces the list
        ((EditText) screen.findViewById(R.id.et_content)).setText("Gao");
        AgentSession.click(screen.findViewById(R.id.tv_search));
        AgentSession.settle();
        shown = AgentSession.texts(screen);
        assertTrue(shown, shown.contains("投保人：Gao Lei"));
        // A second search must replace the rows rather than append to them, so the first holder is
        // gone.
        assertFalse(shown, shown.contains("Chen Jing"));
        // and a search that finds nothing leaves none of the last one's
        ((EditText) screen.findViewById(R.id.et_content)).setText("Nobody");
        AgentSession.click(screen.findViewById(R.id.tv_search));
        AgentSession.settle();
        assertFalse(AgentSession.texts(screen).contains("Gao Lei"));
    }

    @Test
    public void myPoliciesMakesOneTabPerOrderStateAndListsItsOrders() throws Exception {
        // each tab's page reads the agent's orders from the order list route
        AgentSession.post("gateway/api/order/add", "{\"orderId\":\"7002\",\"insName\":\"Term Life 20\",\"prem\":\"5200\","
                + "\"tbrName\":\"Sun Yu\",\"tbrMobile\":\"13933334444\",\"applyDate\":\"2026-10-02\",\"status\":\"10\",\"type\":\"1\"}");
        MyInsurPoliActivity screen = Robolectric.buildActivity(MyInsurPoliActivity.class).setup().get();
        AgentSession.settle();

        String shown = AgentSession.texts(screen);
        // the insurer's policy states
        assertTrue(shown, shown.contains("承保中"));
        assertTrue(shown, shown.contains("已生效"));
        // the rows are read from each page's list (the tab strip stand-in leaves the pages no height)
        androidx.viewpager.widget.ViewPager pages = screen.findViewById(R.id.viewpager);
        // The pager is expected to build one tab for each of the two policy states shown above.
        assertEquals(2, pages.getAdapter().getCount());
        RecyclerView rows = pages.getChildAt(0).findViewById(R.id.recycler);
        // the insurer's policies of the data file and the one kept here, each row with its state
        assertNotNull(AgentSession.withText(rows, "安康重疾险"));
        assertNotNull(AgentSession.withText(rows, "Term Life 20"));
        assertNotNull(AgentSession.withText(rows, "投保人：Sun Yu"));
        // an order of the other state is listed under its own tab only
        org.junit.Assert.assertNull(AgentSession.withText(rows, "定期寿险20年"));
        assertNotNull(AgentSession.withText(pages.getChildAt(1).findViewById(R.id.recycler), "定期寿险20年"));
        org.junit.Assert.assertNull(AgentSession.withText(pages.getChildAt(1).findViewById(R.id.recycler), "安康重疾险"));

        // a listed policy of the data file opens its detail, and the detail its cover
        AgentSession.clickRow(rows, "安康重疾险");
        // The detail screen is built from the Intent that the row click started, so it receives
        // exactly the extras the row passed.
        InsurDetailActivity detail = Robolectric.buildActivity(InsurDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        assertEquals("周敏", AgentSession.text(detail, R.id.tv_touBaoRen));
        assertEquals("安康重疾险", AgentSession.text(detail, R.id.tv_title));
        // tv_right on the detail opens the cover screen, which is again built from the next
        // started Intent.
        AgentSession.click(detail.findViewById(R.id.tv_right));
        XianZhoDetailActivity cover = Robolectric.buildActivity(XianZhoDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        AgentSession.settle();
        assertEquals("安康重疾险", AgentSession.text(cover, R.id.tv_name));
        // The premium text is compared exactly, including the run of spaces between the label and
        // the amount.
        assertEquals("年缴保费        4800", AgentSession.text(cover, R.id.tv_njbf));
        // and the policy search finds it by its holder's name
        SearchInsurActivity search = Robolectric.buildActivity(SearchInsurActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_content)).setText("周敏");
        AgentSession.click(search.findViewById(R.id.tv_search));
        AgentSession.settle();
        // The search also matches the holder's name of the data file's policy, not only the orders
        // posted in this test.
        assertNotNull(AgentSession.withText(search.getWindow().getDecorView(), "安康重疾险"));
    }

    @Test
    public void anEmptyNextPageOfPoliciesKeepsTheRowsShown() throws Exception {
        // with the data file's one, ten orders of the first state: a full page, then an empty one
        for (int i = 1; i <= 9; i++) {
            // The ids "7201" to "7209" and the day strings are built by appending the single digit
            // i, which gives well-formed values only while i stays below 10.
            AgentSession.post("gateway/api/order/add", "{\"orderId\":\"720" + i + "\",\"insName\":\"Home Cover " + i + "\",\"prem\":\"100\","
                    + "\"tbrName\":\"Li Na\",\"tbrMobile\":\"13911112222\",\"applyDate\":\"2026-10-0" + i + "\",\"status\":\"10\",\"type\":\"1\"}");
        }
        MyInsurPoliActivity screen = Robolectric.buildActivity(MyInsurPoliActivity.class).setup().get();
        AgentSession.settle();
        androidx.viewpager.widget.ViewPager pages = screen.findViewById(R.id.viewpager);
        RecyclerView rows = pages.getChildAt(0).findViewById(R.id.recycler);
        // the list reaches its end, so the next page is asked for
        AgentSession.layout(rows);
        AgentSession.settle();

        // Both the data file's policy and the last posted one must still be shown after the empty
        // page.
        assertNotNull(AgentSession.withText(rows, "安康重疾险"));
        assertNotNull(AgentSession.withText(rows, "Home Cover 9"));
        // An empty next page must not switch the tab to its no-data view while rows are shown.
        assertEquals(View.GONE, pages.getChildAt(0).findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void productDetailsShowsTheProductPageAndStartsAProposalForAPlanProduct() throws Exception {
        InsuranceDetailsActivity screen = openPlanProduct();

        // The value stored under "token" in SPUtils is read back to check that the page url
        // carries it.
        String token = SPUtils.getInstance().getString("token");
        String page = shadowOf((WebView) screen.findViewById(R.id.webView)).getLastLoadedUrl();
        // Product id 31 must lead the query, and the token must come directly before the final
        // isShow=1.
        assertTrue(page, page.contains("repertoire.html?id=31&") && page.endsWith("&token=" + token + "&isShow=1"));
        // The create-plan button is expected to be visible for this product, which is built with
        // isPlan 1.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.createPlan).getVisibility());

        screen.findViewById(R.id.createPlan).performClick();
        Intent proposal = shadowOf(screen).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), proposal.getComponent().getClassName());
        // The proposal url carries the product's insCode C100, and the page title is the product's
        // name.
        assertTrue(proposal.getStringExtra("url"), proposal.getStringExtra("url").contains("editprospectus.html?insCode=C100&"));
        assertEquals("Critical Illness Plus", proposal.getStringExtra("title"));
    }

    @Test
    public void sharingAProductAfterStartingAProposalSharesTheProductPageWithoutTheSessionToken() throws Exception {
        InsuranceDetailsActivity screen = openPlanProduct();

        // the agent starts a proposal, comes back and shares the product
        AgentSession.click(screen.findViewById(R.id.createPlan));
        AgentSession.click(screen.findViewById(R.id.iv_right));
        String shared = AgentSession.shareToWeChatFriend(screen);
        assertTrue(shared, shared.contains("repertoire.html?id=31&"));
        assertFalse(shared, shared.contains("editprospectus.html"));
        // The shared link must not carry the session token, although the page url the screen
        // loaded does carry it.
        assertFalse(shared, shared.contains("token="));
    }

    @Test
    public void searchingNoticesListsTheKeptNoticeWithItsSigningState() throws Exception {
        // the insurer's companies and products; the agent fills a notice on its screen
        AgentSession.post("chaos/a/api/notice/org/add", "{\"entId\":31,\"entName\":\"Sample Life\"}");
        AgentSession.post("chaos/a/api/notice/ins/add", "{\"entId\":31,\"insCode\":\"SL-02\",\"insName\":\"Accident Cover\",\"insShortName\":\"Accident Cover\"}");
        EstablishBookActivity book = Robolectric.buildActivity(EstablishBookActivity.class).setup().get();
        AgentSession.settle();
        // The three pickers are opened and confirmed in turn, so the notice gets the first
        // company, product and time.
        for (int field : new int[]{R.id.edit_establish_company, R.id.edit_establish_product, R.id.eext_establish_time}) {
            // the field's picker, its first choice confirmed
            AgentSession.click(book.findViewById(field));
            // The picker's confirm button may appear only after some settles; this waits at most
            // ten rounds for it, so a picker that never shows ends the loop instead of looping
            // forever.
            for (int i = 0; i < 10 && book.getWindow().getDecorView().findViewById(R.id.tv_finish) == null; i++) {
                AgentSession.settle();
            }
            AgentSession.click(book.getWindow().getDecorView().findViewById(R.id.tv_finish));
            AgentSession.settle();
        }
        ((EditText) book.findViewById(R.id.edit_establish_name)).setText("Zhou Min");
        ((EditText) book.findViewById(R.id.edit_establish_mobile)).setText("13944445555");
        ((EditText) book.findViewById(R.id.edit_establish_list)).setText("P-77");
        ((EditText) book.findViewById(R.id.edit_establish_cost)).setText("299");
        AgentSession.click(book.findViewById(R.id.iv_upload_saves));
        AgentSession.settle();
        // A plain save finishes the form, whereas the share save keeps it open.
        assertTrue(book.isFinishing());

        SearchInsur2Activity screen = Robolectric.buildActivity(SearchInsur2Activity.class).setup().get();
        AgentSession.settle();

        ((EditText) screen.findViewById(R.id.et_content)).setText("Zhou");
        screen.findViewById(R.id.tv_search).performClick();
        AgentSession.settle();

        String shown = AgentSession.texts(screen);
        assertTrue(shown, shown.contains("Accident Cover"));
        assertTrue(shown, shown.contains("投保人：Zhou Min"));
        // A newly kept notice is listed as not yet signed, together with the action that views it.
        assertTrue(shown, shown.contains("未签署"));
        assertTrue(shown, shown.contains("查看告知书"));
    }

    private static InsuranceEntity product(int id, String name, String... features) {
        // Sets only what the comparison panel reads: the id, name, insurer short name, minimum
        // premium and feature strings.
        InsuranceEntity p = new InsuranceEntity();
        p.setId(id);
        p.setInsName(name);
        p.setShortInsurerName("Sample Life");
        p.setMiniPrem("199");
        // Arrays.asList wraps the varargs array, giving a fixed-size list that keeps the order the
        // features were given in.
        p.setProdSup(java.util.Arrays.asList(features));
        return p;
    }

    @Test
    public void comparingTwoProductsFillsBothPanelsAndOpensTheComparison() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceComparedActivity.class)
                .putExtra("entity", product(31, "Critical Illness Plus", "Cover#500000", "Waiver"));
        InsuranceComparedActivity screen = Robolectric.buildActivity(InsuranceComparedActivity.class, intent).setup().get();
        assertEquals("Critical Illness Plus", ((android.widget.TextView) screen.findViewById(R.id.title)).getText().toString());
        assertEquals("199", ((android.widget.TextView) screen.findViewById(R.id.money)).getText().toString());
        String shown = AgentSession.texts(screen);
        // Each "label#value" feature is shown with the '#' replaced by a line break, so
        // "Cover#500000" followed by "Waiver" reads "Cover\n500000\nWaiver".
        assertTrue(shown, shown.contains("Cover\n500000\nWaiver"));
        // With only one product in place, the compare button must not be clickable.
        assertFalse(screen.findViewById(R.id.button).isClickable());

        screen.findViewById(R.id.addCompareInsurance).performClick();
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddInsuranceComparedActivity.class.getName(), pick.getComponent().getClassName());
        // The picker receives the shown product's id as the string "31", the one it treats as
        // already checked.
        assertEquals("31", pick.getStringExtra("checkedID"));
        // the insurer's products; the shown one is picked, the agent taps the second and confirms
        AgentSession.post("chaos/api/ins/insAdd", "{\"id\":31,\"insName\":\"Critical Illness Plus\",\"prodSup\":[\"Cover#500000\"]}");
        AgentSession.post("chaos/api/ins/insAdd", "{\"id\":32,\"insName\":\"Term Life 20\",\"prodSup\":[\"Cover#800000\"]}");
        android.app.Activity picker = Robolectric.buildActivity(AddInsuranceComparedActivity.class, pick).setup().get();
        AgentSession.settle();
        // clickHolder taps the rl_main view of the row holding that title, which picks product 32
        // alongside the already checked 31.
        AgentSession.clickHolder(picker.getWindow().getDecorView(), "Term Life 20", R.id.rl_main);
        assertTrue(picker.findViewById(R.id.tv_confirm).isEnabled());
        AgentSession.click(picker.findViewById(R.id.tv_confirm));
        // Robolectric does not pass one built activity's result to another, so the picker's result
        // code and Intent are handed to the comparison screen by hand.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        assertEquals("Term Life 20", ((android.widget.TextView) screen.findViewById(R.id.titleTwo)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.addCompareInsurance).getVisibility());
        screen.findViewById(R.id.button).performClick();
        Intent compared = shadowOf(screen).getNextStartedActivity();
        assertEquals(InsuranceComparedInfoActivity.class.getName(), compared.getComponent().getClassName());
        // The second entity is passed as a Serializable extra, and its id 32 is the product that
        // was picked.
        assertEquals(32, ((InsuranceEntity) compared.getSerializableExtra("entity2")).getId());
        // the way on to the report has its word, the date field its hint
        android.app.Activity info = Robolectric.buildActivity(InsuranceComparedInfoActivity.class, compared).setup().get();
        assertEquals("出生日期", ((android.widget.TextView) info.findViewById(R.id.timeSet)).getHint().toString());
        AgentSession.click(AgentSession.withText(info.getWindow().getDecorView(), "生成对比"));
        // The report url names both products: 31 first, as the shown one, and 32 next, as the one
        // picked.
        assertTrue(shadowOf(info).getNextStartedActivity().getStringExtra("url").contains("typeVs.html?id=31&nextid=32"));
    }

    /** The screen takes the product from the list, then the backend's record of it (api/ins/query). */
    private static InsuranceDetailsActivity openPlanProduct() throws Exception {
        // The backend record matches the entity built below field for field, so the screen's
        // lookup finds the same plan product.
        AgentSession.post("gateway/api/ins/add", "{\"id\":31,\"isPlan\":1,\"insName\":\"Critical Illness Plus\","
                + "\"insCode\":\"C100\",\"type\":\"1\"}");
        InsuranceEntity product = new InsuranceEntity();
        product.setId(31);
        product.setIsPlan(1);
        product.setInsName("Critical Illness Plus");
        product.setInsCode("C100");
        product.setType("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InsuranceDetailsActivity.class).putExtra("entity", product);
        InsuranceDetailsActivity screen = Robolectric.buildActivity(InsuranceDetailsActivity.class, intent).setup().get();
        // The settle lets the screen's request for its backend record be answered before the
        // caller starts checking the screen.
        AgentSession.settle();
        return screen;
    }
}
