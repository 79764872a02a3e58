/*
 * Collects the server endpoint URLs the app calls, grouped by feature into nested static classes,
 * and turns a login response into saved session state. Each URL is a base address from UrlConfig
 * joined to a relative path. The join happens when the owning class is initialized, so the result
 * is fixed after that. handleLogin parses the response JSON with Gson. On a success code it writes
 * the token and user profile into global UrlConfig fields and the default SPUtils store, registers
 * a JPush alias and resets several stored flags. On any other code it shows the server message as
 * a toast.
 */
package com.zallero.insurance.config;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.zallero.insurance.entity.LoginEntity;

/**
 * Only static members live here, so no instance is ever needed. Each nested class is initialized
 * on its own first access, so a URL field is computed the first time its own class is touched, not
 * when LoginApi loads.
 */
public class LoginApi {
    /**
     * Evaluated when LoginApi itself is initialized, which also happens on the first call to
     * handleLogin. A change to chaosBaseUrl after that point is not reflected here.
     */
    public static final String latestVersionUrl = UrlConfig.chaosBaseUrl + "base/app/latest-version";/*APP最新版本*/


    /**
     * 直播登录相关接口
     */
    public static class LiveUrls {
        /**
         * Separate from UserUrls.loginUrl, which has a different path, so a caller must pick the
         * class that matches its login flow.
         */
        public static final String loginUrl = UrlConfig.chaosBaseUrl + "a/live/login";/*登录*/
        public static final String logoutUrl = UrlConfig.chaosBaseUrl + "a/live/logout";/*退出*/
    }


    /**
     * Endpoints of the congrats and comprehensive-estimate features. Most are built on
     * chaosBaseUrl, but not all of them share that base.
     */
    public static class InsuranceUrls {
        public static final String congratsListUrl = UrlConfig.chaosBaseUrl + "a/api/congrats/list";/*祝好程序列表*/
        public static final String congratsThumbsUpUrl = UrlConfig.chaosBaseUrl + "a/api/congrats/thumbsUp";/*祝好程序点赞*/
        public static final String congratsDelUrl = UrlConfig.chaosBaseUrl + "a//api/congrats/del";/*祝好程序删除*/
        public static final String congratsSelTemplateUrl = UrlConfig.chaosBaseUrl + "a/api/congrats/selTemplate";/*祝好程序模板*/
        public static final String congratsCreateUrl = UrlConfig.chaosBaseUrl + "a/api/congrats/create";/*祝好程序创建*/
        public static final String congratsMyListUrl = UrlConfig.chaosBaseUrl + "a/api/congrats/myList";/*我的祝好程序列表*/


        public static final String preIncludOrgListUrl = UrlConfig.chaosBaseUrl + "a/api/pre/includ/orgList";/*综合估算-父机构列表*/
        /**
         * Unlike its neighbours, this field and selectBackgroundUrl are built on gatewayBaseUrl
         * with a path that starts at "api/". They therefore follow whatever host that base points
         * to, not chaosBaseUrl.
         */
        public static final String preIncludQueryOrgUrl = UrlConfig.gatewayBaseUrl + "api/pre/includ/queryOrg";/*综合估算-查询机构*/
        public static final String preIncludAddUrl = UrlConfig.chaosBaseUrl + "a/api/pre/includ/add";/*综合估算-预估记录添加*/
        public static final String preIncludListUrl = UrlConfig.chaosBaseUrl + "a/api/pre/includ/list";/*综合估算-预估记录列表*/
        public static final String preIncludDelUrl = UrlConfig.chaosBaseUrl + "a/api/pre/includ/del";/*综合估算-预估记录删除*/
        public static final String selectBackgroundUrl = UrlConfig.gatewayBaseUrl + "api/acc/selectBackground";/*综合估算-自定义业务底板-查询所有*/
        public static final String preIncludOrgEstimateUrl = UrlConfig.chaosBaseUrl + "a/api/pre/includ/orgEstimate";/*综合估算-联动机构估算*/
        public static final String preIncludInsListUrl = UrlConfig.chaosBaseUrl + "a/api/pre/includ/insList";/*综合估算-险种列表*/
        public static final String brokerOfMarkServiceUrl = UrlConfig.chaosBaseUrl + "a/nt/api/pre/includ/brokerOfMarkService";/*综合估算-是否收藏*/


    }


    /**
     * 公告相关接口
     */
    public static class NoticeUrls {
        public static final String noticeStateListUrl = UrlConfig.chaosBaseUrl + "a/api/notice/state/list";/*签署状态列表*/
        public static final String noticeListUrl = UrlConfig.chaosBaseUrl + "a/api/notice/list";/*公告列表*/

    }

    /**
     * 首页相关接口
     */
    public static class HomeUrls {
        public static final String messagesUrl = UrlConfig.chaosBaseUrl + "a/messages";/*首页消息*/
        public static final String messageDetailUrl = UrlConfig.chaosBaseUrl + "a/messages/detail";/*消息详情*/
        public static final String bannerListUrl = UrlConfig.chaosBaseUrl + "a/nt/banner/list";/*首页Banner*/
        public static final String appBannerListUrl = UrlConfig.chaosBaseUrl + "app/banner/list";/*首页广告Banner*/
        public static final String iconListUrl = UrlConfig.chaosBaseUrl + "app/icon/list";/*首页icon*/
        public static final String preIncludExplosiveUrl = UrlConfig.chaosBaseUrl + "a/nt/api/pre/includ/preIncludExplosive";/*首页爆单字样*/
        public static final String goodsTypeUrl = UrlConfig.chaosBaseUrl + "a/nt/new/home/index/goods/type";/*获取首页默认分类*/
        public static final String dicGetUrl = UrlConfig.chaosBaseUrl + "pantheon/dic/getDic";/*获取字典数据*/
        public static final String recommendCompanyListUrl = UrlConfig.chaosBaseUrl + "recommend/company/list";/*获取精选推荐公司列表*/
        public static final String goodsListUrl = UrlConfig.chaosBaseUrl + "a/nt/new/home/index/queryGoodsList";/*获取新版商品列表*/
        public static final String recommendGoodsListUrl = UrlConfig.chaosBaseUrl + "recommend/goods/list";/*获取新版精选推荐数据*/
        public static final String posterFindIndexUrl = UrlConfig.chaosBaseUrl + "a/nt/poster/findIndex";/*海报模板*/
        public static final String posterPersonalConfigDetailUrl = UrlConfig.chaosBaseUrl + "a/nt/poster/posterPersonalConfigDetail";/*获取个人海报设置信息*/
        public static final String updatePosterPersonalConfigUrl = UrlConfig.chaosBaseUrl + "a/nt/poster/updatePosterPersonalConfig";/*保存个人海报设置*/


    }

    /**
     * 社区相关接口
     */
    public static class CommunityUrls {
        public static final String questionListUrl = UrlConfig.chaosBaseUrl + "a/nt/community/questionList";/*业务问答列表*/
        public static final String questionDetailUrl = UrlConfig.chaosBaseUrl + "a/nt/community/questionDetail";/*问题详情*/
        public static final String questionAddUrl = UrlConfig.chaosBaseUrl + "a/community/questionAdd";/*添加业务问答*/
        public static final String communityThumbsUpUrl = UrlConfig.chaosBaseUrl + "a/community/thumbsUp";/*点赞/取消点赞*/
        public static final String questionReplyUrl = UrlConfig.chaosBaseUrl + "a/community/questionReply";/*问答回复*/
        public static final String practiceIconsUrl = UrlConfig.chaosBaseUrl + "a/nt/practice/icons";/*实践ICON*/
        public static final String allIconsUrl = UrlConfig.chaosBaseUrl + "a/all/icons";/*ICON字典同步*/
        public static final String myIconsUrl = UrlConfig.chaosBaseUrl + "a/modify/myIcons";/*修改我的ICON*/
        public static final String clickIconUrl = UrlConfig.chaosBaseUrl + "a/click/icon";/*ICON点击次数*/
        public static final String bebotEnterUrl = UrlConfig.chaosBaseUrl + "a/bebot/enter";/*bebot入口*/


    }

    /**
     * 用户相关接口
     */
    public static class UserUrls {

        public static final String loginUrl = UrlConfig.chaosBaseUrl + "a/login";/*登录*/
        public static final String registerUrl = UrlConfig.chaosBaseUrl + "a/register";/*注册*/
        public static final String resetPasswordUrl = UrlConfig.chaosBaseUrl + "a/resetPassword";/*重置密码*/
        public static final String rebindMobileUrl = UrlConfig.chaosBaseUrl + "a/remobile";/*换绑*/
        public static final String userInfoUrl = UrlConfig.chaosBaseUrl + "a/userInfo";/*用户信息*/
        public static final String readLeaveNoticeUrl = UrlConfig.chaosBaseUrl + "a/readLeaveNotice";/*已读各项通知*/
        public static final String userAuthUrl = UrlConfig.chaosBaseUrl + "a/user/auth";/*用户认证*/
        public static final String userUpdateUrl = UrlConfig.chaosBaseUrl + "a/user/update";/*更新用户信息*/
        public static final String brokerSignStateUrl = UrlConfig.chaosBaseUrl + "a/api/notice/brokerSignState";/*签属状态*/
        public static final String salaryListUrl = UrlConfig.chaosBaseUrl + "a/salary/list";/*薪酬列表*/
        public static final String salaryDetailUrl = UrlConfig.chaosBaseUrl + "a/salary/detail";/*薪酬详情记录*/
        public static final String searchHistoryUrl = UrlConfig.chaosBaseUrl + "a/search/history";/*搜索历史*/
        public static final String cleanSearchHistoryUrl = UrlConfig.chaosBaseUrl + "a/search/history/clean";/*清空搜索历史*/


    }


    /**
     * 验证码相关接口
     */
    public static class VerifyCodeUrls {
        /**
         * Unlike the other members of these classes, these constants are plain strings equal to
         * their own names and use no base URL. Only sendVerificationCodeUrl in this class is an
         * address.
         */
        public static final String REGISTER = "REGISTER";/*注册*/
        public static final String FIND_PASSWORD = "FIND_PASSWORD";/*找回密码*/
        public static final String MODIFY_PASSWORD = "MODIFY_PASSWORD";/*修改密码*/
        public static final String UNBIND = "UNBIND";/*换绑解绑定*/
        public static final String REBIND = "REBIND";/*换绑新绑定*/
        public static final String COMMON = "COMMON";/*公共验证码*/
        public static final String INSURE_NOTICE = "INSURE_NOTICE";/*投保告知*/
        public static final String sendVerificationCodeUrl = UrlConfig.chaosBaseUrl + "/a/sendVerificationCode";/*获取验证码*/
    }


    /**
     * 处理登录返回信息
     */
    public static boolean handleLogin(String result, Context context) {
        // Parses the login response and returns true only when its code is 10000 (the chaos
        // login) or 200 (the gateway's WeChat login). A null or empty result makes Gson return
        // null, so getCode then throws NullPointerException.
        LogUtils.i(result);
        // A new Gson instance is created on every call. dataBean is read before the code check but
        // is dereferenced only in the success branch, so a failure response without a data object
        // still reaches the toast.
        Gson gson = new Gson();
        LoginEntity loginEntity = gson.fromJson(result, LoginEntity.class);
        LoginEntity.DataBean dataBean = loginEntity.getData();
        if (loginEntity.getCode() == 10000 || loginEntity.getCode() == 200) {
            // On success both dataBean and its chaosUser must be non-null, because they are
            // dereferenced below without any check.
            LoginEntity.DataBean.ChaosUserBean user = dataBean.getChaosUser();
            // These static UrlConfig fields act as process-wide session state, and emptyBaseUrl
            // takes the token. They are set before the preference writes, so they already hold the
            // new values if a later put or the JPush call throws.
            UrlConfig.isLoggedIn = true;
            UrlConfig.emptyBaseUrl = dataBean.getToken();
            UrlConfig.isReleaseBuild = true;
            // Each put writes to the default SPUtils preference file. The same user id is saved
            // under both userId and brokerId, and the QR code under both cardUrl and qrCode, so a
            // reader of either key gets the same value.
            SPUtils.getInstance().put("token", dataBean.getToken());
            SPUtils.getInstance().put("userId", user.getUserId());
            SPUtils.getInstance().put("brokerId", user.getUserId());
            SPUtils.getInstance().put("nameId", user.getId());
            SPUtils.getInstance().put("phone", user.getMobile());
            SPUtils.getInstance().put("nickName", user.getNickName());
            SPUtils.getInstance().put("profilePicture", user.getProfilePicture());
            SPUtils.getInstance().put("teamName", user.getRealName());
            SPUtils.getInstance().put("cardUrl", user.getQrCode());
            SPUtils.getInstance().put("qrCode", user.getQrCode());
            SPUtils.getInstance().put("cardType", user.getCardType());
            SPUtils.getInstance().put("cardNumber", user.getCardNumber());
            SPUtils.getInstance().put("beautyShow", user.getBeautyShow());
            SPUtils.getInstance().put("channelNo", user.getChannelNo());
            SPUtils.getInstance().put("orgNo", user.getOrgNo());
            SPUtils.getInstance().put("OrgName", user.getOrgName());
            SPUtils.getInstance().put("sex", user.getSex());
            SPUtils.getInstance().put("companyProfile", user.getCompanyProfile());
            SPUtils.getInstance().put("personalProfile", user.getPersonalProfile());
            SPUtils.getInstance().put("roleSort", user.getRoleSort());
            SPUtils.getInstance().put("brokerCode", user.getBrokerCode());
            SPUtils.getInstance().put("roleName", user.getRoleName());
            SPUtils.getInstance().put("authStatus", user.getAuthStatus());
            SPUtils.getInstance().put("channelLogo", user.getChannelLogo());
            SPUtils.getInstance().put("channelName", user.getChannelName());
            SPUtils.getInstance().put("channelSimpleName", user.getChannelSimpleName());
            // The alias is the user id. The 1 is the sequence number JPush hands back in its alias
            // callback so the result can be matched to this request.
            JPushInterface.setAlias(context, 1, dataBean.getChaosUser().getUserId());
            SPUtils.getInstance().getInt("roleSort");
            // These flags are overwritten with true on every successful login, so whatever was
            // stored before is discarded.
            SPUtils.getInstance().put("mf5eye", true);
            SPUtils.getInstance().put("isShowOpenYearRed", true);
            SPUtils.getInstance().put("isShowOpenSummerActive", true);
            SPUtils.getInstance().put("isShowOpenActive", true);
            SPUtils.getInstance().put("isShowOpenTemplateActive", true);
            // Reset to 0 on each successful login, together with the flags above.
            SPUtils.getInstance().put("templateAlertId", 0);/*初始化模板*/

            // Signals to the caller that the token, UrlConfig fields and stored profile are now in
            // place.
            return true;
        } else {
            // Reached for any code other than the two accepted ones. The server's msg is shown and
            // no stored value or UrlConfig field is changed.
            ToastUtils.showShort(loginEntity.getMsg());
            return false;
        }
    }
}
