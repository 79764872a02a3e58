/*
 * Shows up to three poster images taken from the first three entries of the "date" JSON array. A
 * tap opens ReadPosterActivity with every loaded poster and the tapped poster's position. Taps
 * need a stored login token; otherwise the password login screen starts. slots, filled by the
 * parsing loop and read by the click listeners, maps each image view to its poster's index in
 * posters.
 */
package com.zallero.insurance.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.R;
import com.zallero.insurance.activity.login.PwdLoginActivity;
import com.zallero.insurance.activity.poster.ReadPosterActivity;
import com.zallero.insurance.base.XFragment;
import com.zallero.insurance.entity.Poster.PosterEntity;
import com.zallero.insurance.utils.ImageLoader3;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragmentPoster extends XFragment {

    private String dateJson;

    @Override
    protected void initView() {
        dateJson = getArguments().getString("date");
        posters = new ArrayList<>();
        imageViews[0] = (ImageView) findViewById(R.id.imageViewOne);
        imageViews[1] = (ImageView) findViewById(R.id.imageViewTwo);
        imageViews[2] = (ImageView) findViewById(R.id.imageViewThree);
        // -1 marks a view whose entry was missing or not an object, and a logged-in tap on it does
        // nothing. For example, with entries 0 and 2 present and entry 1 absent, slots becomes {0,
        // -1, 1} and posters holds two items.
        final int[] slots = {-1, -1, -1};
        try {
            JSONArray jsonArray = new JSONArray(dateJson);
            for (int i = 0; i < 3; i++) {
                JSONObject object = jsonArray.optJSONObject(i);
                if (object!=null) {
                    ImageLoader3.loadImage(object.optString("img"), imageViews[i]);
                    PosterEntity posterEntity = new PosterEntity();
                    // optInt gives 0 when "id" is absent, so such a poster gets the id "0".
                    posterEntity.setId(object.optInt("id") + "");
                    posterEntity.setImgUrl(object.optString("img"));
                    slots[i] = posters.size();
                    posters.add(posterEntity);

                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < 3; i++) {
            //作为不能改变的常量，不被随意修饰在后面就不报错了，奇怪
            int index = i;
            imageViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
                        Intent intent = new Intent(getActivity(), PwdLoginActivity.class);
                        startActivityForResult(intent, 1);
                    } else if (slots[index] >= 0) {
                        // ReadPosterActivity receives the whole list, plus the tapped poster's
                        // position in that list as "id".
                        startActivity(new Intent(getActivity(), ReadPosterActivity.class)
                                .putExtra("urls", posters)
                                .putExtra("id", slots[index]));
                    }

                }
            });
        }
    }

ArrayList<PosterEntity> posters;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_poster;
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

    private ImageView[] imageViews = new ImageView[3];

}
