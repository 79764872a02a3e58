/*
 * Binds string maps as comment rows in one layout: ISEMPTY "1" fills a normal row with avatar,
 * nickname, date and comment text, and "0" shows the empty-state view instead.
 */
package com.zallero.insurance.adapter.eva;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;
import com.zallero.insurance.R;
import com.zallero.insurance.widget.transform.picasso.CircleTransform;

import java.util.List;
import java.util.Map;

public class DynamicInfoAdapter extends BaseQuickAdapter<Map<String, String>, BaseViewHolder> {
    public DynamicInfoAdapter(@Nullable List<Map<String, String>> data) {
        super(R.layout.adapter_dynamicinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Map<String, String> item) {

        // Switching on a null String throws NullPointerException, so ISEMPTY must be present; any
        // value other than "1" or "0" leaves a recycled row as it was.
        switch (item.get("ISEMPTY")) {
            case "1":
                Picasso.get().load(item.get("PHOTO")).transform(new CircleTransform()).into((ImageView) helper.getView(R.id.civ_photoado));
                helper.setText(R.id.tv_nnameado, item.get("NICKNAME"))
                        .setText(R.id.tv_dataado, item.get("DATA"))
                        .setGone(R.id.ll_normalado, true)
                        .setGone(R.id.ll_emptyado, false);
                // TYPE "1" shows the comment as is; "2" prefixes the reply target, so
                // REPLYUSERNAME "u1" and EVALUATE "ok" give "回复u1:ok". Any other TYPE leaves the
                // text unchanged.
                if (item.get("TYPE").equals("1")) {
                    helper.setText(R.id.tv_evaluateado, item.get("EVALUATE"));
                }
                if (item.get("TYPE").equals("2")) {
                    helper.setText(R.id.tv_evaluateado, "回复" + item.get("REPLYUSERNAME") + ":" + item.get("EVALUATE"));
                }
                helper.addOnClickListener(R.id.tv_replayado);
                break;
            case "0":
                helper.setGone(R.id.ll_normalado, false)
                        .setGone(R.id.ll_emptyado, true);
                break;
        }

    }
}
