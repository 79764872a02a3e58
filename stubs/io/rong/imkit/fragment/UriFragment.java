/*
 * Stand-in for the RongCloud IM kit's URI-driven fragment (no IM SDK is served here). The URI
 * (rong://package/conversation/<type>?targetId=...) may be set before or after the view exists;
 * initFragment runs once both are there.
 */
package io.rong.imkit.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class UriFragment extends Fragment {
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
        if (getView() != null) {
            initFragment(uri);
        }
    }

    public Uri getUri() {
        return uri;
    }

    protected abstract void initFragment(Uri uri);

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (uri != null) {
            initFragment(uri);
        }
    }
}
