/*
 * Holds the server paths the screens call, grouped in nested classes by feature. Each one is built
 * by appending a fixed path to UrlConfig.gatewayBaseUrl or UrlConfig.chaosBaseUrl. A few fields
 * alias a url defined in LoginApi or ApiUrls instead of building one, so both names hold the same
 * string. Each nested class builds its values when it is first used, and they do not change
 * afterward.
 */
package com.zallero.insurance.config;

/**
 * 接口地址（续）
 * Gateway groups answer code 200 under "api/", chaos groups code 10000 under "a/". A path is the
 * resource named by the field, then its action ("customerListUrl" is "customer/list",
 * "queryAddressUrl" is "address/query"), so the reads and writes of one resource share it.
 */
public class ApiConstants {

    /*APP最新版本*/
    public static final String latestVersionUrl = LoginApi.latestVersionUrl;

    //客户
    public static class CustomerUrls {
        /**
         * The path is appended as is, with no separator added, so gatewayBaseUrl has to end with
         * the slash itself.
         */
        public static final String customerIndexUrl = UrlConfig.gatewayBaseUrl + "api/customer/index";
        public static final String customerListUrl = UrlConfig.gatewayBaseUrl + "api/customer/list";
        public static final String customerQueryUrl = UrlConfig.gatewayBaseUrl + "api/customer/query";
        public static final String customerDetailUrl = UrlConfig.gatewayBaseUrl + "api/customer/detail";
        public static final String customerAddUrl = UrlConfig.gatewayBaseUrl + "api/customer/add";
        public static final String customerEditUrl = UrlConfig.gatewayBaseUrl + "api/customer/edit";
        public static final String customerImportUrl = UrlConfig.gatewayBaseUrl + "api/customer/import";
        public static final String customerRelevanceUrl = UrlConfig.gatewayBaseUrl + "api/customer/relevance";
        public static final String customerTypeUrl = UrlConfig.gatewayBaseUrl + "api/customer/type";
        /**
         * The verb comes first in the field name but last in the path: setStarCustomerUrl is
         * starCustomer, then set.
         */
        public static final String setStarCustomerUrl = UrlConfig.gatewayBaseUrl + "api/starCustomer/set";
        public static final String setCustomerLabelUrl = UrlConfig.gatewayBaseUrl + "api/customerLabel/set";
        public static final String addRemarkUrl = UrlConfig.gatewayBaseUrl + "api/remark/add";
        public static final String customerInteractListUrl = UrlConfig.gatewayBaseUrl + "api/customerInteract/list";
        public static final String customerOrderListUrl = UrlConfig.gatewayBaseUrl + "api/customerOrder/list";
        public static final String customerPlanListUrl = UrlConfig.gatewayBaseUrl + "api/customerPlan/list";
        public static final String customerVisitListUrl = UrlConfig.gatewayBaseUrl + "api/customerVisit/list";
        public static final String customerRiskEvalListUrl = UrlConfig.gatewayBaseUrl + "api/customerRiskEval/list";
        /**
         * These broker and myIncrease paths are declared in the customer group but name other
         * resources. The group decides where a path is declared, not what it addresses.
         */
        public static final String brokerRiskEvalListUrl = UrlConfig.gatewayBaseUrl + "api/brokerRiskEval/list";
        public static final String brokerMyIncreaseUrl = UrlConfig.gatewayBaseUrl + "api/broker/myIncrease";
        public static final String myIncreaseTypeUrl = UrlConfig.gatewayBaseUrl + "api/myIncrease/type";
        public static final String queryMyAddBrokerInfoUrl = UrlConfig.gatewayBaseUrl + "api/myAddBrokerInfo/query";
        public static final String tarotCardListUrl = UrlConfig.gatewayBaseUrl + "api/tarotCard/list";
        public static final String couponListUrl = UrlConfig.gatewayBaseUrl + "api/coupon/list";
        public static final String orderListUrl = UrlConfig.gatewayBaseUrl + "api/order/list";
        public static final String orderStateListUrl = UrlConfig.gatewayBaseUrl + "api/orderState/list";
        public static final String queryInsuranceDetailUrl = UrlConfig.gatewayBaseUrl + "api/insuranceDetail/query";
        public static final String viewCommissionRecordUrl = UrlConfig.gatewayBaseUrl + "api/commissionRecord/view";
        public static final String contractViewUrl = UrlConfig.gatewayBaseUrl + "api/contract/view";
        //家庭成员
        public static final String familyListUrl = UrlConfig.gatewayBaseUrl + "api/family/list";
        public static final String familyAddUrl = UrlConfig.gatewayBaseUrl + "api/family/add";
        //地址、银行卡、证件
        public static final String queryAddressUrl = UrlConfig.gatewayBaseUrl + "api/address/query";
        public static final String modifyAddressUrl = UrlConfig.gatewayBaseUrl + "api/address/modify";
        public static final String deleteAddressUrl = UrlConfig.gatewayBaseUrl + "api/address/delete";
        public static final String queryBankUrl = UrlConfig.gatewayBaseUrl + "api/bank/query";
        public static final String modifyBankUrl = UrlConfig.gatewayBaseUrl + "api/bank/modify";
        public static final String deleteBankUrl = UrlConfig.gatewayBaseUrl + "api/bank/delete";
        public static final String queryCertificateUrl = UrlConfig.gatewayBaseUrl + "api/certificate/query";
        //拜访
        public static final String visitorIndexUrl = UrlConfig.gatewayBaseUrl + "api/visitor/index";
        public static final String visitorDetailUrl = UrlConfig.gatewayBaseUrl + "api/visitor/detail";
        public static final String visitListUrl = UrlConfig.gatewayBaseUrl + "api/visit/list";
        public static final String visitAddUrl = UrlConfig.gatewayBaseUrl + "api/visit/add";
        public static final String visitRecordUrl = UrlConfig.gatewayBaseUrl + "api/visit/record";
        public static final String visitLabelListUrl = UrlConfig.gatewayBaseUrl + "api/visitLabel/list";
        /**
         * visitDeleteLabelUrl puts the verb in the middle of its name, but the path still ends in
         * visitLabel/delete.
         */
        public static final String visitDeleteLabelUrl = UrlConfig.gatewayBaseUrl + "api/visitLabel/delete";
    }

    //入驻申请
    public static class EnterApplyUrls {
        /**
         * Entry application paths nest deeper: queryInfoUrl is enter/apply, then info/query, so
         * the resource part spans several segments.
         */
        public static final String queryInfoUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/info/query";
        public static final String queryListUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/list/query";
        public static final String inviterQueryUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/inviter/query";
        public static final String idCardCheckUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/idCard/check";
        public static final String idCardDistinguishUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/idCard/distinguish";
        public static final String personAuthUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/person/auth";
        public static final String completionUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/completion";
        public static final String confirmUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/confirm";
        public static final String reviewUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/review";
        public static final String submitUrl = UrlConfig.gatewayBaseUrl + "api/enter/apply/submit";
    }

    //业务问答
    public static class ProblemUrls {
        public static final String problemListUrl = UrlConfig.gatewayBaseUrl + "api/problem/list";
        public static final String problemDetailUrl = UrlConfig.gatewayBaseUrl + "api/problem/detail";
        public static final String problemClassUrl = UrlConfig.gatewayBaseUrl + "api/problem/class";
        public static final String answerLikeUrl = UrlConfig.gatewayBaseUrl + "api/answer/like";
        /**
         * reportUrl, like nameUrl and randomNameUrl below, is a bare resource with no action
         * segment.
         */
        public static final String reportUrl = UrlConfig.gatewayBaseUrl + "api/report";
        public static final String brokerLogUrl = UrlConfig.gatewayBaseUrl + "api/broker/log";
    }

    //昵称
    public static class UserNameUrls {
        public static final String nameUrl = UrlConfig.gatewayBaseUrl + "api/name";
        public static final String nameQueryUrl = UrlConfig.gatewayBaseUrl + "api/name/query";
        public static final String randomNameUrl = UrlConfig.gatewayBaseUrl + "api/randomName";
        public static final String todayRemindUrl = UrlConfig.gatewayBaseUrl + "api/todayRemind";
    }

    //团队动态
    public static class TeamUrls {
        /**
         * The list and types paths share the teamDynamic resource.
         */
        public static final String teamDynamicListUrl = UrlConfig.gatewayBaseUrl + "api/teamDynamic/list";
        public static final String teamDynamicTypesUrl = UrlConfig.gatewayBaseUrl + "api/teamDynamic/types";
    }

    //红包
    public static class RedbagUrls {
        /**
         * The red bag group has a single open path.
         */
        public static final String redbagOpenUrl = UrlConfig.gatewayBaseUrl + "api/redbag/open";
    }

    //祝好程序
    public static class CongratsUrls {
        /**
         * An alias of LoginApi.InsuranceUrls.selectBackgroundUrl, not built from a base url here.
         */
        public static final String selectBackgroundUrl = LoginApi.InsuranceUrls.selectBackgroundUrl;
    }

    //问答
    public static class Question {
        /**
         * An alias of ApiUrls.QuestionUrls.answerTheQuestionPath. Its upper-case name differs from
         * the other groups' style, but it holds the same string.
         */
        public static final String ADD_ANSWER = ApiUrls.QuestionUrls.answerTheQuestionPath;
    }

    //分享记录
    public static class Share {
        /**
         * Built on the gateway base, like the groups above.
         */
        public static final String QA_SHARE_RECORD = UrlConfig.gatewayBaseUrl + "api/qaShare/record";
    }

    //客户与目标（chaos）
    public static class ChaosUrls {
        /**
         * Chaos paths put the action after the whole resource path, so this one is customer/list
         * and then query. They are prefixed with a/ on chaosBaseUrl, which must also end with a
         * slash.
         */
        public static final String queryCustomerListUrl = UrlConfig.chaosBaseUrl + "a/customer/list/query";
        public static final String queryCustomerDetailUrl = UrlConfig.chaosBaseUrl + "a/customer/detail/query";
        public static final String queryCustomerTypeUrl = UrlConfig.chaosBaseUrl + "a/customer/type/query";
        /**
         * The chaos group has one customer/save path, where the gateway group has separate
         * customer/add and customer/edit paths.
         */
        public static final String addAndUpdateCustomerUrl = UrlConfig.chaosBaseUrl + "a/customer/save";
        public static final String createPremiumPlanUrl = UrlConfig.chaosBaseUrl + "a/premiumPlan/create";
        /**
         * countNowPlanUrl and countHisPlanUrl differ only in the resource segment, nowPlan versus
         * hisPlan.
         */
        public static final String countNowPlanUrl = UrlConfig.chaosBaseUrl + "a/nowPlan/count";
        public static final String countHisPlanUrl = UrlConfig.chaosBaseUrl + "a/hisPlan/count";
    }

    //首页活动与弹窗
    public static class AtlasUrls {
        /**
         * The pop-up and activity paths share the atlas segment under a/.
         */
        public static final String alertInfoUrl = UrlConfig.chaosBaseUrl + "a/atlas/alert/info";
        public static final String appAlertUrl = UrlConfig.chaosBaseUrl + "a/atlas/appAlert";
        public static final String openYearInfoUrl = UrlConfig.chaosBaseUrl + "a/atlas/openYear/info";
        public static final String summer2023IndexUrl = UrlConfig.chaosBaseUrl + "a/atlas/summer2023/index";
    }
}
