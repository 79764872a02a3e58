/*
 * Replaces the phone's contacts provider with a fixed two-row cursor and grants READ_CONTACTS
 * before every test. The tests then exercise the import screens: ContactActivity for batch import
 * and its select-all box, ContactCustNewActivity with select-all and one row unticked, and
 * ContactSingleActivity, which CreateCustomerActivity starts to fill its name and phone. Each
 * screen reads the book after a delay, so the main looper is advanced a second before any row is
 * touched. Imports are judged by counting the customer list route before and after tv_add. The row
 * helper climbs from a name's text view to the tappable rl_main holder.
 */
package com.zallero.insurance.activity.customer;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.zallero.insurance.AgentSession;
import com.zallero.insurance.R;
import com.zallero.insurance.config.ApiConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Customers taken from the phone's address book: several at once, or one into the new-customer form. */
@RunWith(RobolectricTestRunner.class)
public class PhoneContactsJobTest {

    /** The phone's address book: two people. */
    public static class AddressBook extends ContentProvider {
        /**
         * Answers every query with the same two rows, whatever the uri, selection or sort. The
         * cursor uses the caller's own column names, so each row's id, name and phone fill the
         * first three requested columns in order. A projection that is not exactly three columns
         * makes MatrixCursor.addRow throw IllegalArgumentException.
         */
        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor phones = new MatrixCursor(columns);
            // The phones contain spaces or dashes; the tests expect them kept as digits only, so
            // the screens must strip those separators.
            phones.addRow(new Object[]{"1", "Li Lei", "138 0013 8001"});
            phones.addRow(new Object[]{"2", "Han Mei", "139-0013-9002"});
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded successfully.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void phoneWithContacts() throws Exception {
        AgentSession.logIn();
        // Registering under ContactsContract.AUTHORITY routes the screens' contacts queries to
        // AddressBook instead of the real provider.
        Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        // The grant is made on the application shadow, so permission checks for READ_CONTACTS
        // succeed for the rest of the test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void pickedContactsAreImportedAndTheScreenCloses() throws Exception {
        // The customer center's import choice opens it without extras.
        Activity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // it reads the book after a second
        View root = screen.getWindow().getDecorView();
        AgentSession.click(row(root, "Han Mei"));
        // A single ticked row sets the count label to one selected item.
        assertEquals("已选中1项", ((TextView) screen.findViewById(R.id.tv_all_count)).getText().toString());

        // what tv_add posts to the import route: the picked contacts' names and phones
        assertEquals("[{\"mobile\":\"13900139002\",\"name\":\"Han Mei\"}]", SPUtils.getInstance().getString("selectContact"));

        AgentSession.click(screen.findViewById(R.id.tv_add));
        AgentSession.settle();
        assertTrue(screen.isFinishing());
        // The import screen must finish and report RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the imported customer's detail says where he came from
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result");
        // The last customer in the list is taken as the one just imported.
        String cid = kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsString();
        Activity detail = Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid)).setup().get();
        AgentSession.settle();
        // The detail's source line names the address book as the origin.
        assertEquals("来源：通讯录导入", ((TextView) detail.findViewById(R.id.tv_laiyuan)).getText().toString());

        // opened again, 添加 with nothing ticked imports nothing: not the earlier pick once more
        Activity again = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AgentSession.click(again.findViewById(R.id.tv_add));
        AgentSession.settle();
        // The customer count is unchanged, so a second screen with nothing ticked does not reuse
        // the selection stored by the first run.
        assertEquals(kept.size(), AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>())
                .getAsJsonArray("result").size());
    }

    @Test
    public void anImportedContactsInformationAndEditScreensOpenThoughTheContactGaveNoSex() throws Exception {
        Activity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AgentSession.click(row(screen.getWindow().getDecorView(), "Li Lei"));
        AgentSession.click(screen.findViewById(R.id.tv_add));
        AgentSession.settle();
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result");
        String cid = kept.get(kept.size() - 1).getAsJsonObject().get("id").getAsString();
        // the detail keeps the customer for the information screen and its edit, which open without extras
        Robolectric.buildActivity(CustomerDetail2Activity.class, new Intent().putExtra("cid", cid)).setup();
        AgentSession.settle();
        Activity info = Robolectric.buildActivity(CustomerInfoNewActivity.class).setup().get();
        AgentSession.settle();
        assertEquals("Li Lei", ((TextView) info.findViewById(R.id.tv_name)).getText().toString());
        Activity edit = Robolectric.buildActivity(EditCustomer2Activity.class).setup().get();
        AgentSession.settle();
        // The edit screen shows the imported phone as bare digits, even though the contact gave no
        // sex.
        assertEquals("13800138001", ((TextView) edit.findViewById(R.id.et_phone_select)).getText().toString());
    }

    @Test
    public void contactsUntickedThroughTheSelectAllBoxAreNotImported() throws Exception {
        // The screen is typed as ContactActivity so the test can reach its rbtnNo field directly.
        ContactActivity screen = Robolectric.buildActivity(ContactActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View root = screen.getWindow().getDecorView();
        // the select-all box (the rows' boxes share its id)
        AgentSession.click(screen.rbtnNo);
        // one row unticked and ticked again ticks the box again; clearing the box unticks all
        AgentSession.click(row(root, "Han Mei"));
        AgentSession.click(row(root, "Han Mei"));
        // Unticking and re-ticking a row brings every row back to ticked, and the select-all box
        // follows.
        assertTrue(screen.rbtnNo.isChecked());
        AgentSession.click(screen.rbtnNo);
        // Clearing the select-all box unticks every row, so the count falls to zero.
        assertEquals("已选中0项", ((TextView) screen.findViewById(R.id.tv_all_count)).getText().toString());

        int customers = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result").size();
        AgentSession.click(screen.findViewById(R.id.tv_add));
        AgentSession.settle();
        // With nothing ticked, tv_add adds no customer.
        assertEquals(customers, AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>())
                .getAsJsonArray("result").size());
    }

    @Test
    public void allButTheOneUntickedAfterSelectAllAreImportedFromTheOtherImportScreen() throws Exception {
        Activity screen = Robolectric.buildActivity(ContactCustNewActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 全选, then Han Mei unticked: Li Lei alone is added
        AgentSession.click(screen.findViewById(R.id.tv_all));
        AgentSession.click(row(screen.getWindow().getDecorView(), "Han Mei"));

        int customers = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result").size();
        AgentSession.click(screen.findViewById(R.id.tv_add));
        AgentSession.settle();
        JsonArray kept = AgentSession.postBody(ApiConstants.CustomerUrls.customerListUrl, new HashMap<>()).getAsJsonArray("result");
        // Exactly one customer is added, and it is the contact that stayed ticked.
        assertEquals(customers + 1, kept.size());
        assertEquals("Li Lei", kept.get(kept.size() - 1).getAsJsonObject().get("name").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void oneContactFillsTheNewCustomersNameAndPhone() throws Exception {
        Activity create = Robolectric.buildActivity(CreateCustomerActivity.class).setup().get();
        // The contact icon starts ContactSingleActivity as a plain start.
        AgentSession.click(create.findViewById(R.id.iv_contact));
        Intent pick = shadowOf(create).getNextStartedActivity();
        assertEquals(ContactSingleActivity.class.getName(), pick.getComponent().getClassName());

        Activity contacts = Robolectric.buildActivity(ContactSingleActivity.class, pick).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AgentSession.click(row(contacts.getWindow().getDecorView(), "Li Lei"));
        AgentSession.click(contacts.findViewById(R.id.tv_add));
        assertTrue(contacts.isFinishing());
        // The result is delivered with null data, so the create screen fills name and phone from
        // something other than the result intent.
        shadowOf(create).receiveResult(pick, shadowOf(contacts).getResultCode(), null);

        assertEquals("Li Lei", ((TextView) create.findViewById(R.id.et_name)).getText().toString());
        assertEquals("13800138001", ((TextView) create.findViewById(R.id.et_phone)).getText().toString());
    }

    /** The tappable part of the address book row that shows the name. */
    private static View row(View root, String name) {
        // withText returns null for a name that is not shown, so the loop would fail at once; a
        // name with no rl_main ancestor would end in a failed cast at the window root.
        View v = AgentSession.withText(root, name);
        while (v.getId() != R.id.rl_main) {
            v = (View) v.getParent();
        }
        return v;
    }
}
