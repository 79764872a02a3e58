/*
 * Records analytics events for screens and entry points by handing an event bean to
 * DataPushService.startPush. Both entry points first read the "token" string from the default
 * SPUtils store and drop the event when it is missing or empty, so nothing is sent without a
 * stored token. doSendMessageWithData also drops calls that arrive within 100 ms of the last event
 * it sent, tracked in the shared static lastTime. doSendMessageWithNoData has no such limit and
 * builds its bean through ParamMaker.getNoDataTypeBean. The send* wrappers each fix one DataType
 * and call doSendMessageWithNoData, while makeParamsAndSendData looks the DataType up by a Chinese
 * entry label in the shared static map.
 */
package com.zallero.insurance.datapush;

import android.content.Context;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.SPUtils;
import com.zallero.insurance.service.DataPushService;

import java.util.HashMap;
import java.util.Map;

/**
 * @description 数据埋点
 */
public class DataPushUtils {

    /**
     * Time in milliseconds of the last event sent by doSendMessageWithData. It starts at 0, so the
     * first call always passes the 100 ms check because the current time is far above 100. It is
     * static, so the window is shared by every caller in the process, and doSendMessageWithNoData
     * never reads or writes it.
     */
    private static long lastTime = 0;
    /**
     * Label-to-DataType lookup used by makeParamsAndSendData. Values are stored as Object and cast
     * back to DataType on read. It starts empty and is filled by the first lookup that finds it
     * empty.
     */
    public static Map<String, Object> map = new HashMap<>();

    /**
     * Sends a caller-built DataKeyBean, subject to the token check and the 100 ms limit. A dropped
     * call is lost, not queued or retried.
     */
    public static void doSendMessageWithData(Context context, DataKeyBean data) {
        //没有token不请求
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            // Returning here happens before lastTime is read or written, so a call skipped for
            // lack of a token does not move the 100 ms window.
            return;
        }
        //100毫秒内多次调用埋点无效
        long thisTime = System.currentTimeMillis();
        // The comparison is strictly greater than 100. With lastTime at 1000, a call at 1050 (gap
        // 50) or at 1100 (gap exactly 100) is dropped, while a call at 1101 is sent and moves
        // lastTime forward.
        if (thisTime - lastTime > 100) {
            DataPushService.startPush(context, data);
            // The clock is read again after startPush returns, so the window starts once the
            // hand-off is done. lastTime changes only after a send, so dropped calls do not extend
            // the window. For example, calls every 60 ms starting at 0 send at 0, drop at 60, send
            // at 120, drop at 180 and send at 240, which lets about every other call through.
            lastTime = System.currentTimeMillis();
        }
    }

    /**
     * Sends an event that carries only its type. Unlike doSendMessageWithData, it applies no 100
     * ms limit, so each repeated call that passes the token check reaches the service.
     */
    public static void doSendMessageWithNoData(Context context, DataType DataType) {
        //没有token不请求
        if (StringUtils.isEmpty(SPUtils.getInstance().getString("token"))) {
            return;
        }
        DataPushService.startPush(context, ParamMaker.getNoDataTypeBean(DataType));
    }

    /**
     * The wrappers from here through sendOpenBusinessViewBebot map one-to-one onto the
     * OPEN_BUSINESS_VIEW_* types. All of those types except BEBOT can also be sent by label
     * through makeParamsAndSendData.
     */
    public static void sendOpenBusinessViewAll(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_ALL);
    }

    public static void sendOpenBusinessViewEdit(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_EDIT);
    }

    public static void sendOpenBusinessViewRenewal(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_RENEWAL);
    }

    public static void sendOpenBusinessViewSchedule(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_SCHEDULE);
    }

    public static void sendOpenBusinessViewDistributeCustomer(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_DISTRIBUTE_CUSTOMER);
    }

    public static void sendOpenBusinessViewGreetingCard(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_GREETING_CARD);
    }

    public static void sendOpenBusinessViewMemberBenefits(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_MEMBER_BENEFITS);
    }

    public static void sendOpenBusinessViewReceipt(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_RECEIPT);
    }

    public static void sendOpenBusinessViewSummitRanking(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_SUMMIT_RANKING);
    }

    public static void sendOpenBusinessViewMyMsg(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_MY_MSG);
    }

    public static void sendOpenBusinessViewPlanbook(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_PLANBOOK);
    }

    public static void sendOpenBusinessViewProductComp(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_PRODUCT_COMP);
    }

    public static void sendOpenBusinessViewCustomer(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_CUSTOMER);
    }

    public static void sendOpenBusinessViewBusinessCard(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_BUSINESS_CARD);
    }

    public static void sendOpenBusinessViewHeadline(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_HEADLINE);
    }

    public static void sendOpenBusinessViewPoster(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_POSTER);
    }

    public static void sendOpenBusinessViewRiskAssessment(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_RISK_ASSESSMENT);
    }

    public static void sendOpenBusinessViewOnlineJoinCompany(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_ONLINE_JOIN_COMPANY);
    }

    public static void sendOpenBusinessViewDiscountCommission(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_DISCOUNT_COMMISSION);
    }

    public static void sendOpenBusinessViewOccupation(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_OCCUPATION);
    }

    public static void sendOpenBusinessViewTermsSearch(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_TERMS_SEARCH);
    }

    public static void sendOpenBusinessViewAuxo(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_AUXO);
    }

    public static void sendOpenBusinessViewInsuranceInstructions(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_INSURANCE_INSTRUCTIONS);
    }

    public static void sendOpenBusinessViewMedicalExaminationRules(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_MEDICAL_EXAMINATION_RULES);
    }

    public static void sendOpenBusinessViewBank(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_BANK);
    }

    public static void sendOpenBusinessViewLaw(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_LAW);
    }

    public static void sendOpenBusinessViewVisit(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_VISIT);
    }

    /**
     * OPEN_BUSINESS_VIEW_BEBOT has no label in map, so within this class this wrapper is the only
     * way to send it.
     */
    public static void sendOpenBusinessViewBebot(Context context) {
        doSendMessageWithNoData(context, DataType.OPEN_BUSINESS_VIEW_BEBOT);
    }

    //mine分榜模块
    public static void sendMineViewInvitationJoinCompany(Context context) {
        // Each mine-screen wrapper sends its MINE_VIEW_* type with no payload. None of these types
        // has a label in map.
        doSendMessageWithNoData(context, DataType.MINE_VIEW_INVITATION_JOIN_COMPANY);
    }

    public static void sendMineViewOrder(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_ORDER);
    }

    public static void sendMineViewMemberApproval(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_MEMBER_APPROVAL);
    }

    public static void sendMineViewCockpit(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_COCKPIT);
    }

    public static void sendMineViewCustomer(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_CUSTOMER);
    }

    public static void sendMineViewRenewal(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_RENEWAL);
    }

    public static void sendMineViewAvatar(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_AVATAR);
    }

    public static void sendMineViewInsureNotice(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_INSURE_NOTICE);
    }

    public static void sendMineViewSignIn(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_SIGN_IN);
    }

    public static void sendMineViewAdvRecord(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_ADV_RECORD);
    }

    public static void sendMineViewAdvReport(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_ADV_REPORT);
    }

    public static void sendMineViewSetting(Context context) {
        doSendMessageWithNoData(context, DataType.MINE_VIEW_SETTING);
    }

    //community分榜模块
    public static void sendCommunityViewQuestion(Context context) {
        // This is the only community event here. Like the others, it is dropped when no token is
        // stored.
        doSendMessageWithNoData(context, DataType.COMMUNITY_VIEW_QUESTION);
    }

    //index分榜模块
    /**
     * 移动端首页访问头条
     */
    public static void sendIndexViewArticle(Context context) {
        // The index wrappers send INDEX_VIEW_* types, which have no labels in map, so callers must
        // use these methods directly.
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_ARTICLE);
    }

    /**
     * 移动端首页访问客户
     */
    public static void sendIndexViewCustomer(Context context) {
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_CUSTOMER);
    }

    /**
     * 移动端首页访问消息
     */
    public static void sendIndexViewMsg(Context context) {
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_MSG);
    }

    /**
     * 移动端首页访问计划书
     */
    public static void sendIndexViewPlanbook(Context context) {
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_PLANBOOK);
    }

    /**
     * 移动端首页访问海报更多
     */
    public static void sendIndexViewPosterMore(Context context) {
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_POSTER_MORE);
    }

    /**
     * 移动端首页访问scan
     */
    public static void sendIndexViewScan(Context context) {
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_SCAN);
    }

    /**
     * 移动端首页访问train
     */
    public static void sendIndexViewTrain(Context context) {
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_TRAIN);
    }

    //datapush分榜模块
    public static void sendDataPushSettinglogout(Context context) {
        // Logout, login and register events pass through the same token gate. A login or register
        // event fired before the token is written to SPUtils is therefore dropped.
        doSendMessageWithNoData(context, DataType.DATAPUSH_SETTING_LOGOUT);
    }

    public static void sendDataPushUserLogin(Context context) {
        doSendMessageWithNoData(context, DataType.DATAPUSH_USER_LOGIN);
    }

    public static void sendDataPushUserRegister(Context context) {
        doSendMessageWithNoData(context, DataType.DATAPUSH_USER_REGISTER);
    }

    //home分榜模块
    public static void sendHomeViewProductFactory(Context context) {
        // This method sends PRODUCT_FACTORY_INDEX_VISIT_PRODUCT_FACTORY, a type from the
        // product-factory group rather than an INDEX_VIEW_* type.
        doSendMessageWithNoData(context, DataType.PRODUCT_FACTORY_INDEX_VISIT_PRODUCT_FACTORY);
    }

    /**
     * 按入口名称查找埋点类型并发送
     * @param context
     * @param type 入口名称
     */
    public static void makeParamsAndSendData(Context context,String type){
        // The entries are put only while map is empty, so this block effectively runs on the first
        // call and later calls reuse the entries. Labels must match the caller's text exactly; for
        // example "续期管理" yields OPEN_BUSINESS_VIEW_RENEWAL.
        if(DataPushUtils.map.size()<1){
            DataPushUtils.map.put("全部", DataType.OPEN_BUSINESS_VIEW_ALL);
            DataPushUtils.map.put("编辑", DataType.OPEN_BUSINESS_VIEW_EDIT);
            DataPushUtils.map.put("续期管理", DataType.OPEN_BUSINESS_VIEW_RENEWAL);
            DataPushUtils.map.put("日程管理", DataType.OPEN_BUSINESS_VIEW_SCHEDULE);
            DataPushUtils.map.put("分配客户", DataType.OPEN_BUSINESS_VIEW_DISTRIBUTE_CUSTOMER);
            DataPushUtils.map.put("贺卡", DataType.OPEN_BUSINESS_VIEW_GREETING_CARD);
            DataPushUtils.map.put("会员权益", DataType.OPEN_BUSINESS_VIEW_MEMBER_BENEFITS);
            DataPushUtils.map.put("回执回销", DataType.OPEN_BUSINESS_VIEW_RECEIPT);
            DataPushUtils.map.put("峰会排行榜", DataType.OPEN_BUSINESS_VIEW_SUMMIT_RANKING);
            DataPushUtils.map.put("我的消息", DataType.OPEN_BUSINESS_VIEW_MY_MSG);
            DataPushUtils.map.put("计划书", DataType.OPEN_BUSINESS_VIEW_PLANBOOK);
            DataPushUtils.map.put("产品对比", DataType.OPEN_BUSINESS_VIEW_PRODUCT_COMP);
            DataPushUtils.map.put("客户管理", DataType.OPEN_BUSINESS_VIEW_CUSTOMER);
            DataPushUtils.map.put("名片", DataType.OPEN_BUSINESS_VIEW_BUSINESS_CARD);
            DataPushUtils.map.put("头条", DataType.OPEN_BUSINESS_VIEW_HEADLINE);
            DataPushUtils.map.put("海报", DataType.OPEN_BUSINESS_VIEW_POSTER);
            DataPushUtils.map.put("风险测评", DataType.OPEN_BUSINESS_VIEW_RISK_ASSESSMENT);
            DataPushUtils.map.put("在线入司", DataType.OPEN_BUSINESS_VIEW_ONLINE_JOIN_COMPANY);
            DataPushUtils.map.put("产品佣金", DataType.OPEN_BUSINESS_VIEW_DISCOUNT_COMMISSION);
            DataPushUtils.map.put("职业代码", DataType.OPEN_BUSINESS_VIEW_OCCUPATION);
            DataPushUtils.map.put("条款搜索", DataType.OPEN_BUSINESS_VIEW_TERMS_SEARCH);
            DataPushUtils.map.put("保单托管", DataType.OPEN_BUSINESS_VIEW_AUXO);
            DataPushUtils.map.put("投保说明", DataType.OPEN_BUSINESS_VIEW_INSURANCE_INSTRUCTIONS);
            DataPushUtils.map.put("体检规则", DataType.OPEN_BUSINESS_VIEW_MEDICAL_EXAMINATION_RULES);
            DataPushUtils.map.put("划款银行", DataType.OPEN_BUSINESS_VIEW_BANK);
            DataPushUtils.map.put("保险法", DataType.OPEN_BUSINESS_VIEW_LAW);
            DataPushUtils.map.put("线上回访", DataType.OPEN_BUSINESS_VIEW_VISIT);
            // Two labels share a type here: both "我的消息" and "培训通知" map to
            // OPEN_BUSINESS_VIEW_MY_MSG, so events from the two entries cannot be told apart once
            // sent.
            DataPushUtils.map.put("培训通知", DataType.OPEN_BUSINESS_VIEW_MY_MSG);
        }
        // An unknown label, null included, finds no key, and the method returns without sending or
        // reporting anything.
        if(DataPushUtils.map.containsKey(type)){
            // The lookup result goes through doSendMessageWithNoData, so the token check applies
            // but the 100 ms limit does not.
            doSendMessageWithNoData(context,(DataType) DataPushUtils.map.get(type));//埋点
        }
    }

    /**
     * 移动端首页访问团队管理
     */
    public static void sendHomeViewTeamManager(Context context) {
        // Although named like the home wrappers, this method sends INDEX_VIEW_TEAM_MANAGER from
        // the index group.
        doSendMessageWithNoData(context, DataType.INDEX_VIEW_TEAM_MANAGER);
    }

    //ProductFactory分榜模块
    public static void sendProductFactoryProductDetailShare(Context context) {
        // Product detail share event with no payload. Each share that passes the token check is
        // sent, even when shares are repeated quickly.
        doSendMessageWithNoData(context, DataType.PRODUCT_FACTORY_PRODUCT_DETAIL_SHARE);
    }

    /**
     * This is the store-detail variant of the share event and uses its own type, so the two shares
     * are counted separately.
     */
    public static void sendProductFactoryProductStoreDetailShare(Context context) {
        doSendMessageWithNoData(context, DataType.PRODUCT_FACTORY_PRODUCT_STORE_DETAIL_SHARE);
    }

}
