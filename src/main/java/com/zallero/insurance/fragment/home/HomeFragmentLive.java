/*
 * Shows the image of the first entry in the "date" JSON array, and the "type" argument decides
 * what a tap does. Type "3" requires a stored login token and opens a live-stream watch page built
 * from the entry's recomId. Type "5" opens the entry's link with no login check. Any other type
 * leaves the tap without effect.
 */
package com.zallero.insurance.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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

public class HomeFragmentLive extends XFragment {

    private String dateJson, type;
    private ImageView imageView;
    String link;
    String recomId = "";

    @Override
    protected void initView() {
        dateJson = getArguments().getString("date");
        type = getArguments().getString("type");
        imageView = (ImageView) findViewById(R.id.imageView);

        try {
            JSONArray jsonArray = new JSONArray(dateJson);
            // optJSONObject returns null for an empty array or non-object entry. In that case link
            // stays null and recomId keeps its empty default.
            JSONObject object = jsonArray.optJSONObject(0);
            if (object != null) {
                recomId = object.optString("recomId");
                link = object.optString("link");
                ImageLoader3.loadImage(object.optString("img"), imageView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("3".equals(type)) {
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                        startActivityForResult(intent, 1);
                    } else {
                        //直播
                        Intent intent = new Intent(getContext(), NewWebViewActivity.class);
                        // The URL is the fixed prefix plus recomId. A missing "recomId" key gives
                        // an empty string from optString, so the URL is then just the prefix.
                        intent.putExtra("url", "https://live.polyv.cn/watch/" + recomId);
                        intent.putExtra("title", "培训");
                        startActivity(intent);
                    }
                } else if ("5".equals(type)) {
                    Intent intent = new Intent(getContext(), NewWebViewActivity.class);
                    // link is passed unchanged and is null when no entry was parsed.
                    intent.putExtra("url", link);
                    intent.putExtra("title", "资讯详情");
                    startActivity(intent);

                }
            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_live;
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


}
