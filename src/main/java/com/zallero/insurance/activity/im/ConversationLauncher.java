/*
 * Opens ConversationActivity for one chat, passing the id and title under the "id" and "title"
 * keys that its bindView reads.
 */
package com.zallero.insurance.activity.im;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ConversationLauncher {
    public static void start(Context context, String id, String title) {
        Intent intent = new Intent(context, ConversationActivity.class);

        Bundle bundle = new Bundle();


        bundle.putString("id", id);

        bundle.putString("title", title);

        intent.putExtras(bundle);

        // NEW_TASK lets a non-activity context, such as the push receiver, start the screen.
        // EXCLUDE_FROM_RECENTS keeps that task out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        context.startActivity(intent);
    }
}
