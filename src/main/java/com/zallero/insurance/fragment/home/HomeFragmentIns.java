/*
 * Shows the first entry of the JSON array in the "date" argument as an image with a caption, and
 * opens an insurance detail screen when the image is tapped. The detail screen needs a stored
 * login token; without one, the tap starts the password login screen. The insurance id comes from
 * the entry's "link", and a link that cannot be parsed makes the tap do nothing.
 */
package com.zallero.insurance.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.InsuranceDetailsActivity;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.InsuranceEntity;
import com.zallero.insurance.utils.ImageLoader3;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentIns extends XFragment {
    private String dateJson;
    private TextView contentView;

    @Override
    protected void initView() {
        dateJson = getArguments().getString("date");
        imageView = (ImageView) findViewById(R.id.imageView);
        contentView = (TextView) findViewById(R.id.content);
        try {
            JSONArray jsonArray = new JSONArray(dateJson);
            // getJSONObject throws on an empty array or a non-object entry, which skips every
            // field below and leaves link null.
            JSONObject object = jsonArray.getJSONObject(0);
            imgUrl = object.optString("img");
            recomId = object.optString("recomId");
            ImageLoader3.loadImage(imgUrl, imageView);
            link = object.optString("link");
            contentView.setText(object.optString("text"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty stored token counts as logged out, and login is started for a result
                // with request code 1.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                    Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                    startActivityForResult(intent, 1);
                } else {
                    Intent intent = new Intent(getActivity(), InsuranceDetailsActivity.class);
                    InsuranceEntity entity = new InsuranceEntity();
                    try {
                        // The id is the text after the first '=' in link, so "x?id=42" gives 42. A
                        // null link, a link without '=', or "x?id=42&y=1" (which yields "42&y")
                        // makes the tap return without opening anything.
                        entity.setId(Integer.parseInt(link.split("=")[1]));
                    } catch (NullPointerException | ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        return;
                    }
                    entity.setIsPlan(1);
                    intent.putExtra("entity", entity);
                    startActivity(intent);
                }


            }
        });
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void showToast() {

    }

    private ImageView imageView;
    private String imgUrl = "";
    String link;
    private String recomId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_news;
    }

    @Override
    public Object newP() {
        return null;
    }
}
