package com.zallero.insurance.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.zallero.insurance.entity.ContactsObject;

import java.util.ArrayList;

/**
 * 读取手机通讯录
 */
public class ContactUtils {

    /**
     * Every contact of the last load, as name and mobile (what "select all" submits).
     */
    public static ArrayList<ContactsObject> contactObjects = new ArrayList<>();

    /**
     * One item per phone number: the name, the number (kept in avatar and phone, where the
     * screens read it) and the phone row's id as the item's unique title.
     */
    public static ArrayList<ContactItem> loadContacts(Context context) {
        ArrayList<ContactItem> items = new ArrayList<>();
        ArrayList<ContactsObject> objects = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone._ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1);
                String number = cursor.getString(2) == null ? "" : cursor.getString(2).replaceAll("[\\s-]", "");
                ContactItem item = new ContactItem(name, cursor.getString(0), number, "");
                item.setAvatar(number);
                items.add(item);
                ContactsObject object = new ContactsObject();
                object.setName(name);
                object.setMobile(number);
                objects.add(object);
            }
        }
        contactObjects = objects;
        return items;
    }
}
