/*
 * Builds DataKeyBean records for user actions. Most builders start from getBasePlanShare(), which
 * fills user, broker, org, channel, phone, OS and timestamp fields from SPUtils preferences and
 * device info. Each builder then sets one DataType and the fields for that event. The
 * seven-argument getBasePlanShare is different: it fills only what it is given and sets no type.
 * Every call returns a new bean.
 */
package com.zallero.insurance.datapush;

import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.DeviceUtils;

import java.util.HashMap;

/**
 * 构造Key工具
 */
public class ParamMaker {

    private static HashMap<String, Object> map = new HashMap<>();

    /**
     * Plan book share event. Common fields come from getBasePlanShare(), then the type is set to
     * PLAN_SHARE with the share channel and plan fields.
     */
    public static DataKeyBean getPlanShare(String shareType, String planCode, String planName, int planType) {
        DataKeyBean bean = getBasePlanShare();
        bean.setType(DataType.PLAN_SHARE);
        bean.setShare_type(shareType);
        bean.setPlan_code(planCode);
        bean.setPlan_name(planName);
        bean.setPlan_type(planType);
        return bean;
    }

    /**
     * Invite link share. Only the share channel is added on top of the common fields.
     */
    public static DataKeyBean getInviteShare(String shareType) {
        DataKeyBean bean = getBasePlanShare();
        bean.setType(DataType.INVITE_SHARE);
        bean.setShare_type(shareType);
        return bean;
    }

    /**
     * Reuses the plan_code, plan_name and plan_type fields for the article. The result differs
     * from getPlanShare only in its ARTICLE_SHARE type.
     */
    public static DataKeyBean getArticleShare(String shareType, String planCode, String planName, int planType) {
        DataKeyBean bean = getBasePlanShare();
        bean.setType(DataType.ARTICLE_SHARE);
        bean.setShare_type(shareType);
        bean.setPlan_code(planCode);
        bean.setPlan_name(planName);
        bean.setPlan_type(planType);
        return bean;
    }

    /**
     * Poster share event, tagged POSTER_SHARE with poster type and id.
     */
    public static DataKeyBean getPosterShare(String shareType, String posterType, String posterId) {
        DataKeyBean bean = getBasePlanShare();
        bean.setType(DataType.POSTER_SHARE);
        bean.setShare_type(shareType);
        bean.setPoster_type(posterType);
        bean.setPoster_id(posterId);
        return bean;
    }

    /**
     * Builds a bean only from the arguments. It sets no type, OS, OS version, nick name or
     * channel, so callers must set anything else they need.
     */
    public static DataKeyBean getBasePlanShare(String userId, String userName, String brokerCode, String brokerName, String orgName, String userMobile, String operateTime) {
        DataKeyBean bean = new DataKeyBean();
        bean.setUser_id(userId);
        bean.setUser_name(userName);
        bean.setBroker_code(brokerCode);
        bean.setBroker_name(brokerName);
        bean.setOrg_name(orgName);
        bean.setUser_mobile(userMobile);
        bean.setOperate_time(operateTime);
        return bean;
    }

    /**
     * Reads user_id, user_name, nick name, broker fields, org, channel and mobile from SPUtils
     * under fixed keys at call time. Values stored later are picked up by the next call, not by
     * beans already built.
     */
    public static DataKeyBean getBasePlanShare() {
        DataKeyBean bean = new DataKeyBean();
        bean.setUser_id(SPUtils.getInstance().getString("userId"));
        bean.setUser_name(SPUtils.getInstance().getString("teamName"));
        bean.setUser_nick_name(SPUtils.getInstance().getString("nickName"));
        bean.setBroker_code(SPUtils.getInstance().getString("brokerCode"));
        bean.setBroker_name(SPUtils.getInstance().getString("teamName"));
        bean.setOrg_name(SPUtils.getInstance().getString("OrgName"));
        bean.setChannel_name(SPUtils.getInstance().getString("channelSimpleName"));
        bean.setUser_mobile(SPUtils.getInstance().getString("phone"));
        // OS is always Android, and the version comes from DeviceUtils.getSDKVersionName().
        bean.set$os("Android");
        bean.set$os_version(DeviceUtils.getSDKVersionName());
        // The timestamp is taken when the bean is built, not when it is later used.
        bean.setOperate_time(TimeUtils.getNowString());
        return bean;
    }

    /**
     * Tagged PRODUCT_INSURE, not a share type, though shareType is still recorded with the
     * company, channel, code, name and product type.
     */
    public static DataKeyBean getProductShare(String companyName, String productChannel,
                                              String productCode, String productName, String productType,
                                              String shareType) {
        DataKeyBean bean = getBasePlanShare();
        bean.setType(DataType.PRODUCT_INSURE);
        bean.setCompany_name(companyName);
        bean.setProduct_channel(productChannel);
        bean.setProduct_code(productCode);
        bean.setProduct_name(productName);
        bean.setProduct_type(productType);
        bean.setShare_type(shareType);
        return bean;
    }

    /**
     * Tagged AUXO_SHARE_REPORT with its code, family, name, order and product counts, and the
     * share channel.
     */
    public static DataKeyBean getAuxoShare(String auxoCode,
                                           String auxoFamily, String auxoName, int auxoOrderNum, int auxoProductNum,
                                           String shareType) {
        DataKeyBean bean = getBasePlanShare();
        bean.setType(DataType.AUXO_SHARE_REPORT);
        bean.setAuxo_code(auxoCode);
        bean.setAuxo_family(auxoFamily);
        bean.setAuxo_name(auxoName);
        bean.setAuxo_order_num(auxoOrderNum);
        bean.setAuxo_product_num(auxoProductNum);
        bean.setShare_type(shareType);
        return bean;
    }

    /**
     * For events with no extra fields: adds only the given type to the common fields. For example,
     * passing MINE_VIEW_ORDER yields a bean whose type code is mine_view_order.
     */
    public static DataKeyBean getNoDataTypeBean(DataType dataType) {
        DataKeyBean bean = getBasePlanShare();
        bean.setType(dataType);
        return bean;
    }

    /**
     * Chooses the community type by flag. true gives COMMUNITY_ANSWER_QUESTION
     * (community_answer_question), and false gives COMMUNITY_ASK_QUESTION.
     */
    public static DataKeyBean getCommunityAskOrAnswerKey(boolean isAnswer) {
        DataKeyBean bean = getBasePlanShare();
        if (isAnswer) {
            bean.setType(DataType.COMMUNITY_ANSWER_QUESTION);
        } else {
            bean.setType(DataType.COMMUNITY_ASK_QUESTION);
        }
        return bean;
    }


}
