/*
 * Shows the image and text of the first entry in the "date" JSON array. Tapping the whole card
 * opens the entry's link in a web view with the stored broker id added. Without a stored login
 * token, the tap starts the password login screen instead.
 */
package com.zallero.insurance.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.web.NewWebViewActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.utils.ImageLoader3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentNews extends XFragment {
    private String dateJson;
    private String  link;
    private String recomId;

    @Override
    protected void initView() {
        dateJson = getArguments().getString("date");
        imageView = (ImageView) findViewById(R.id.insImage);
        textView = (TextView) findViewById(R.id.textView);
        try {
            JSONArray jsonArray = new JSONArray(dateJson);
            JSONObject object = jsonArray.optJSONObject(0);
            // A missing or non-object first entry leaves link null, and the click handler then
            // opens nothing. A present entry without "link" gives an empty string, which still
            // opens.
            if (object!=null) {
                ImageLoader3.loadImage(object.optString("img"), imageView);
                link = object.optString("link");
                recomId = object.optString("recomId");
                textView.setText(object.optString("text"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        findViewById(R.id.fatherView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                    startActivityForResult(intent, 1);
                } else if (link != null) {
                    // brokerId is joined with '&', so it reads as an extra query parameter only
                    // when link already carries a query; for example, "a?b=1" becomes
                    // "a?b=1&brokerId=7".
                    startActivity(new Intent(getContext(),NewWebViewActivity.class)
                            .putExtra("url",link+"&brokerId="+SPUtils.getInstance().getString("brokerId"))
                            .putExtra("title","头条"));
                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_recommend;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    private ImageView imageView;
    private TextView textView;
}
