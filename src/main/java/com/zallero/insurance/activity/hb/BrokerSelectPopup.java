/*
 * Shows brokers in an indexed bottom-sheet list, filters them by a name substring typed in the
 * search box, and records a tapped broker in shared preferences. The caller passes the broker list
 * to the constructor. onCreate finds the views, attaches the adapter with the full list and wires
 * the listeners. Tapping a row writes that broker's fields under fixed preference keys. The
 * confirm button then posts a notification with no data and closes the sheet. The inner adapter
 * binds rows and index headers and uses the popup's context and selection field directly.
 */
package com.zallero.insurance.activity.hb;

import com.lxj.xpopup.util.XPopupUtils;
import com.zallero.insurance.utils.AppCommonUtils;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.ContactsObject;
import com.zallero.insurance.entity.UserEntity;
import com.zallero.insurance.notification.NotificationCenter;
import com.zallero.insurance.request.PolicyRequest;
import com.zallero.insurance.utils.ContactItem;
import com.zallero.insurance.utils.ImageUtils2;
import com.zallero.insurance.widget.contact.IndexableAdapter;
import com.zallero.insurance.widget.contact.IndexableLayout;
import com.zallero.insurance.widget.pop.UploadAudioPopup;

import java.util.ArrayList;
import java.util.List;

public class BrokerSelectPopup extends BottomPopupView {

    TextView tvCancel;
    TextView tvOk;
    EditText etSearch;
    IndexableLayout indexableLayout;
    private BrokerAdapter adapter;
    PolicyRequest repository;
    List<UserEntity> userList = new ArrayList<>();
    /**
     * Holds the caller's list object itself, since the constructor replaces the initial empty
     * list, so searching reads these items and row taps change their checked flags.
     */
    List<ContactItem> brokerList = new ArrayList<>();
    /**
     * One list reused for every search: it is cleared and refilled on each text change, then
     * handed to the adapter.
     */
    List<ContactItem> filteredList = new ArrayList<>();
    RelativeLayout rlDefault;
    Context context;
    UploadAudioPopup loadingPopup;


    public BrokerSelectPopup(@NonNull Context context, List<ContactItem> brokerList) {
        super(context);
        this.context = context;
        this.brokerList = brokerList;
    }

    /**
     * Shows the loading popup, waits 1000 ms on the Handler of the calling thread, then puts the
     * full broker list back into the adapter and closes the popup. onCreate turns off outside
     * dismissal, so tapping outside does not close the popup during the wait.
     */
    private void refreshListWithDelay() {
        loadingPopup.showPopupWindow();
        // Delay the refresh operation using a Handler
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setDatas(brokerList);
                adapter.notifyDataSetChanged();
                loadingPopup.dismiss();
            }
        }, 1000);
    }

    @Override
    protected int getMaxHeight() {
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    private String selectedBrokerName;

    @Override
    protected void onCreate() {
        super.onCreate();
        tvCancel = findViewById(R.id.tv_cancel);
        tvOk = findViewById(R.id.tv_ok);
        etSearch = findViewById(R.id.et_search);
        indexableLayout = (IndexableLayout) findViewById(R.id.indexableLayout);
        rlDefault = findViewById(R.id.rl_default);
        indexableLayout.setLayoutManager(new LinearLayoutManager(context));
        indexableLayout.setOverlayStyle_MaterialDesign(getResources().getColor(R.color.colorAccent));
        indexableLayout.setCompareMode(0);
        indexableLayout.showAllLetter(false);

        // The adapter has to exist before the first setDatas call, and the full list stays visible
        // until the user types.
        adapter = new BrokerAdapter(context);
        indexableLayout.setAdapter(adapter);
        adapter.setDatas(brokerList);
        adapter.notifyDataSetChanged();
        loadingPopup = new UploadAudioPopup(context);
        loadingPopup.setOutSideDismiss(false);
        etSearch.setBackground(AppCommonUtils.createRoundedDrawable(getResources().getColor(R.color.fatherBackColor),
                getResources().getColor(R.color.fatherBackColor), 100));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            // Runs after every edit with the whole current text. An empty query matches every name
            // because contains("") is true, so clearing the box restores the full list. With names
            // Ann, Anna and Bob, typing "Ann" shows Ann and Anna.
            @Override
            public void afterTextChanged(Editable editable) {
                // Clear the filtered list
                filteredList.clear();
                // Iterate through the original data list
                for (int i = 0; i < brokerList.size(); i++) {
                    // Check if the broker name contains the search query (case-sensitive)
                    if (brokerList.get(i).getName().contains(editable.toString())) {
                        // Add the matching broker to the filtered list
                        filteredList.add(brokerList.get(i));
                    }
                }
                // Show the matches, or the empty view when nothing matches
                if (filteredList.size() > 0) {
                    adapter.setDatas(filteredList);
                    adapter.notifyDataSetChanged();
                    rlDefault.setVisibility(GONE);
                } else {
                    // When nothing matches, the adapter's data is left as it was and only the
                    // default view is made visible. The next query that has matches hides it
                    // again.
                    rlDefault.setVisibility(VISIBLE);
                }
            }
        });
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The cast requires the popup to be built with an Activity context; any other
                // Context type throws ClassCastException here.
                KeyboardUtils.hideSoftInput((Activity) context);
            }
        });
        // The posted "broderName" notification carries null, so the chosen broker is not attached
        // to it. In this code the selection exists only in the preference values written when a
        // row was tapped.
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择经纪人点击确定
                NotificationCenter.getInstance().postNotification("broderName", null);
                dismiss();
            }
        });

    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.brokerlist_popup;
    }

    @Override
    protected void onDismiss() {
    }

    /**
     * An inner, non-static class, so a row tap can set the popup's selectedBrokerName and use its
     * context. IndexableAdapter calls the title pair of methods for index header rows and the
     * content pair for broker rows.
     */
    public class BrokerAdapter extends IndexableAdapter<ContactItem> {
        ArrayList<ContactsObject> contacts = new ArrayList<>();
        private LayoutInflater inflater;

        public BrokerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactItem entity) {
            ContentViewHolder contentHolder = (BrokerAdapter.ContentViewHolder) holder;
            contentHolder.tvName.setText(entity.getName());
            // The checked flag picks the red or the white icon each time a row is bound.
            if (entity.isChecked()) {
                contentHolder.ivChoose.setImageResource(R.drawable.icon_base_red);
            } else {
                contentHolder.ivChoose.setImageResource(R.drawable.icon_base_white);
            }
            contentHolder.tvCode.setText(entity.getCode());
            // A new listener is set on every bind, so a recycled holder always acts on the entity
            // it currently shows.
            contentHolder.rlMain.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    entity.setChecked(true);
                    selectedBrokerName = entity.getName();
                    // Four keys are written as they stand: title under "selectCustoerID", name
                    // under "selectCustoerName", phone under "brokerUserId" and code under
                    // "selectBrokerCode". A later tap overwrites all four.
                    SPUtils.getInstance().put("selectCustoerID", entity.getTitle());
                    SPUtils.getInstance().put("selectCustoerName", entity.getName());
                    SPUtils.getInstance().put("brokerUserId", entity.getPhone());
                    SPUtils.getInstance().put("selectBrokerCode", entity.getCode());
                    BrokerAdapter.this.notifyDataSetChanged();
                    // The flag is reset on a background thread after 300 ms, and no notify follows
                    // that reset. The red icon therefore stays until the row is bound again, for
                    // example after scrolling or a new search.
                    Thread thread = new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                // Clear the selection mark shortly after it was shown
                                Thread.sleep(300);
                                entity.setChecked(false);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                    thread.start();
                    // The same Activity-context cast as the cancel button applies here.
                    KeyboardUtils.hideSoftInput((Activity) context);

                }
            });
        }

        @Override
        public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
            TitleViewHolder titleViewHolder = (TitleViewHolder) holder;
            titleViewHolder.tvIndex.setText(indexTitle);
        }

        @Override
        public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_contact_new_single, parent, false);
            return new BrokerAdapter.ContentViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
            View view = inflater.inflate(R.layout.item_index_contact, parent, false);
            return new TitleViewHolder(view);
        }

        private class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView tvIndex;

            public TitleViewHolder(View itemView) {
                super(itemView);
                tvIndex = (TextView) itemView.findViewById(R.id.tv_index);
            }
        }

        private class ContentViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            ImageView ivChoose;
            RelativeLayout rlMain;
            TextView tvCode;

            public ContentViewHolder(View itemView) {
                super(itemView);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
                ivChoose = itemView.findViewById(R.id.iv_choose);
                rlMain = itemView.findViewById(R.id.rl_main);
                tvCode = itemView.findViewById(R.id.tv_code);
            }
        }
    }

}
