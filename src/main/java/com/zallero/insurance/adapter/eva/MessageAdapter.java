package com.zallero.insurance.adapter.eva;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallero.insurance.R;
import com.zallero.insurance.entity.eva.MessageEntity;

/**
 * Rows of the message centre: title, latest text (the app text when the message has no text of
 * its own), time, and an unread dot while gtMsgState is "0".
 */
public class MessageAdapter extends BaseQuickAdapter<MessageEntity.ResultBean.MsgListBean, BaseViewHolder> {

    public MessageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageEntity.ResultBean.MsgListBean item) {
        String text = !StringUtils.isEmpty(item.getGtText()) ? item.getGtText() : item.getMsgAppText();
        helper.setText(R.id.tv_title, item.getGtTitle() == null ? "" : item.getGtTitle())
                .setText(R.id.tv_content, text == null ? "" : text)
                .setText(R.id.tv_time, item.getCreateDt() == null ? "" : item.getCreateDt())
                .setGone(R.id.iv_unread, "0".equals(item.getGtMsgState()));
    }
}
