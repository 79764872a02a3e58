/*
 * Holds the server endpoint addresses and key strings the app uses, grouped into static nested
 * classes that hold only constants. Most entries join one of three bases from UrlConfig with a
 * path by plain string concatenation: gatewayBaseUrl with paths under "api/", chaosBaseUrl with
 * paths under "a/", and coeusBaseUrl for the single event push. The joined address has a slash
 * between base and path only if the base ends with one or the path begins with one. Other groups
 * hold bare relative paths, some with key names kept beside them, and callers must attach a base
 * themselves. Several paths are declared more than once in different groups, and each copy has to
 * be edited on its own.
 */
package com.zallero.insurance.config;

/**
 * 配置后续所有api字段信息
 */
public class ApiUrls {

    //链接 key常量
    public static final String urlKey = "URL";

    //登录参数
    public static class LoginParamUrls {
        /**
         * A bare relative path with no base. LoginUrls.loginPath is the same path already joined
         * to gatewayBaseUrl, so the two strings differ and are not interchangeable.
         */
        public static final String loginPath = "api/login";
        public static final String mobileKey = "mobile";
        public static final String passwordKey = "password";
    }

    //登录相关接口
    public static class LoginUrls {
        /**
         * Each entry in LoginUrls is gatewayBaseUrl followed by an "api/" path. If gatewayBaseUrl
         * is a compile-time constant, javac copies these joined strings into every class that
         * reads them, so changing the base means recompiling those classes too.
         */
        public static final String loginStepOnePath = UrlConfig.gatewayBaseUrl + "api/loginStepOne";
        public static final String loginPath = UrlConfig.gatewayBaseUrl + "api/login";
        public static final String quickLoginPath = UrlConfig.gatewayBaseUrl + "api/quickLogin";
        /**
         * The relative form of this path, without a base, is VerificationCodeUrls.sendCodePath.
         */
        public static final String sendVerificationCodePath = UrlConfig.gatewayBaseUrl + "api/sendVerificationCode";
        public static final String checkVerificationCodePath = UrlConfig.gatewayBaseUrl + "api/checkVerificationCode";
        public static final String resetPasswordPath = UrlConfig.gatewayBaseUrl + "api/resetPassword";
        /**
         * RegisterUrls.registerPath is the same path without the gateway base.
         */
        public static final String registerPath = UrlConfig.gatewayBaseUrl + "api/register";
        public static final String authenticationPath = UrlConfig.gatewayBaseUrl + "api/authentication";
    }

    //推送事件
    public static class EventUrls {
        /**
         * This is the only entry built on coeusBaseUrl. Its path begins with "coeus/" instead of
         * "api/" or "a/".
         */
        public static final String pushEventPath = UrlConfig.coeusBaseUrl + "coeus/pushEvent";
    }

    //注册的时候调用
    public static class RegisterUrls {
        /**
         * A relative path with no base, so callers join it themselves. The key strings below share
         * their values with VerificationCodeUrls (mobile, codeType, funcType) and LoginParamUrls
         * (password), but they are separate fields.
         */
        public static final String registerPath = "api/register";
        public static final String mobileKey = "mobile";
        public static final String verificationCodeKey = "verificationCode";
        public static final String passwordKey = "password";
        public static final String codeTypeKey = "codeType";
        public static final String funcTypeKey = "funcType";
    }

    //通知模块
    public static class NotificationUrls {
        /**
         * Every entry uses gatewayBaseUrl. Most sit under api/notification/, but imchatSavePath,
         * imchatListPath and imchatDeletePath go to api/imchat/ on the same base.
         */
        public static final String isHaveUnreadMsgPath = UrlConfig.gatewayBaseUrl + "api/notification/isHaveUnreadMsg";
        public static final String getLatestMsgPath = UrlConfig.gatewayBaseUrl + "api/notification/getLatestMsg";
        public static final String vcGtMsgListPath = UrlConfig.gatewayBaseUrl + "api/notification/vcGtMsgList";
        public static final String remarkReadedPath = UrlConfig.gatewayBaseUrl + "api/notification/remarkReaded";
        public static final String imchatSavePath = UrlConfig.gatewayBaseUrl + "api/imchat/save";
        /**
         * The server path ends in "getLatestMsg_2", with an underscore that the field name does
         * not have.
         */
        public static final String getLatestMsg2Path = UrlConfig.gatewayBaseUrl + "api/notification/getLatestMsg_2";
        public static final String imchatListPath = UrlConfig.gatewayBaseUrl + "api/imchat/list";
        public static final String imchatDeletePath = UrlConfig.gatewayBaseUrl + "api/imchat/delete";
        public static final String comListPath = UrlConfig.gatewayBaseUrl + "api/notification/comList";
        public static final String zanListPath = UrlConfig.gatewayBaseUrl + "api/notification/zanList";
        public static final String updateToReadedPath = UrlConfig.gatewayBaseUrl + "api/notification/updateToReaded";
    }

    //问答请求地址
    public static class QuestionUrls {
        /**
         * Four entries are under api/question/, and dynamicShareConfigPath is under api/share/.
         * The other six (dynamicDetailPath through delDynamicPath) repeat DynamicUrls field for
         * field with equal values, so a path change has to be made in both classes.
         */
        public static final String answerSquarePath = UrlConfig.gatewayBaseUrl + "api/question/answerSquare";
        public static final String finacialAnswerPath = UrlConfig.gatewayBaseUrl + "api/question/finacialAnswer";
        public static final String answerTheQuestionPath = UrlConfig.gatewayBaseUrl + "api/question/answerTheQuestion";
        public static final String queDetailPath = UrlConfig.gatewayBaseUrl + "api/question/queDetail";
        /**
         * This sits under api/share/, like AnchorUrls.anchorShareConfigPath, not under
         * api/question/.
         */
        public static final String dynamicShareConfigPath = UrlConfig.gatewayBaseUrl + "api/share/getDynamicShareConfig";
        public static final String dynamicDetailPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getDynamicDetail";
        public static final String dynamicCommentsPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getDynamicComments";
        public static final String commentDynamicPath = UrlConfig.gatewayBaseUrl + "api/dynamic/commentDynamic";
        public static final String myFansDynamicListPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getMyFansDynamicList";
        public static final String businessCodesPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getBusinessCodes";
        public static final String delDynamicPath = UrlConfig.gatewayBaseUrl + "api/dynamic/delDynamic";
    }

    //动态列表接口
    public static class DynamicUrls {
        /**
         * The six entries from dynamicDetailPath to delDynamicPath have the same names and values
         * as those in QuestionUrls.
         */
        public static final String newDynamicPath = UrlConfig.gatewayBaseUrl + "api/dynamic/newDynamic";
        public static final String hotDynamicListPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getHotDynamicList";
        public static final String praiseDynamicPath = UrlConfig.gatewayBaseUrl + "api/dynamic/praiseDynamic";
        public static final String cancelPraisePath = UrlConfig.gatewayBaseUrl + "api/dynamic/cancelPraise";
        public static final String dynamicListPath = UrlConfig.gatewayBaseUrl + "api/dynamic/dynamicList";
        public static final String dynamicDetailPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getDynamicDetail";
        public static final String dynamicCommentsPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getDynamicComments";
        public static final String commentDynamicPath = UrlConfig.gatewayBaseUrl + "api/dynamic/commentDynamic";
        public static final String myFansDynamicListPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getMyFansDynamicList";
        public static final String businessCodesPath = UrlConfig.gatewayBaseUrl + "api/dynamic/getBusinessCodes";
        public static final String delDynamicPath = UrlConfig.gatewayBaseUrl + "api/dynamic/delDynamic";
        /**
         * This is the only DynamicUrls entry nested two levels below api/dynamic/.
         */
        public static final String lczxNewsListPath = UrlConfig.gatewayBaseUrl + "api/dynamic/lczxnews/list";
    }

    /**
     * Every entry uses gatewayBaseUrl. All are under api/anchor/ except anchorShareConfigPath
     * (api/share/) and userHomePath (api/userinfo/).
     */
    public static class AnchorUrls {
        public static final String anchorSaveImagePath = UrlConfig.gatewayBaseUrl + "api/anchor/saveImage";
        public static final String anchorHeadPicPath = UrlConfig.gatewayBaseUrl + "api/anchor/headPic";
        public static final String updateSchoolPath = UrlConfig.gatewayBaseUrl + "api/anchor/update/school";
        public static final String updateMajorPath = UrlConfig.gatewayBaseUrl + "api/anchor/update/major";
        public static final String updateAddressPath = UrlConfig.gatewayBaseUrl + "api/anchor/update/address";
        public static final String updateWorkYearPath = UrlConfig.gatewayBaseUrl + "api/anchor/update/workyear";
        public static final String updateDescriptPath = UrlConfig.gatewayBaseUrl + "api/anchor/update/descript";
        /**
         * The server segment is "buessTag", not the spelling in the field name, so searching for
         * the field name will not match the path text.
         */
        public static final String updateBusinessTagPath = UrlConfig.gatewayBaseUrl + "api/anchor/update/buessTag";
        public static final String updateHonorNamePath = UrlConfig.gatewayBaseUrl + "api/anchor/update/honorName";
        public static final String updateCertNamePath = UrlConfig.gatewayBaseUrl + "api/anchor/update/certName";
        public static final String businessTagListPath = UrlConfig.gatewayBaseUrl + "api/anchor/businessTagList";
        public static final String honorListPath = UrlConfig.gatewayBaseUrl + "api/anchor/honorList";
        public static final String certListPath = UrlConfig.gatewayBaseUrl + "api/anchor/certList";
        public static final String anchorOnlinePath = UrlConfig.gatewayBaseUrl + "api/anchor/anchorOnline";
        /**
         * The path segment is spelled "getAcnchorHomeShareConfig", which differs from the field
         * name. It must stay exactly as written to reach the same endpoint.
         */
        public static final String anchorShareConfigPath = UrlConfig.gatewayBaseUrl + "api/share/getAcnchorHomeShareConfig";
        /**
         * This resolves to api/anchor/anchorHome. RoUrls.anchorHomePath has the same field name
         * but points to api/anchor/home, so references must be qualified by class.
         */
        public static final String anchorHomePath = UrlConfig.gatewayBaseUrl + "api/anchor/anchorHome";
        public static final String userHomePath = UrlConfig.gatewayBaseUrl + "api/userinfo/userHome";
    }

    //ro token 及咨询相关
    public static class RoUrls {
        /**
         * Two entries here fall outside api/ro/: anchorHomePath is under api/anchor/, and the two
         * advisory paths are under api/advisory/. PlannerInfoUrls uses that same advisory prefix.
         */
        public static final String roTokenPath = UrlConfig.gatewayBaseUrl + "api/ro/getRoToken";
        public static final String anchorHomePath = UrlConfig.gatewayBaseUrl + "api/anchor/home";
        public static final String advisoryVcEndPath = UrlConfig.gatewayBaseUrl + "api/advisory/vcEnd";
        public static final String advisoryVcLinkRoPath = UrlConfig.gatewayBaseUrl + "api/advisory/vcLinkRo";
    }

    /**
     * This class mixes two bases: entries starting "a/" use chaosBaseUrl and entries starting
     * "api/" use gatewayBaseUrl. Moving an entry to the other server means changing both the base
     * and the prefix.
     */
    //咨询记录
    public static class PlannerInfoUrls {
        /**
         * Both entries in PlannerInfoUrls use gatewayBaseUrl with api/advisory/ paths. Unlike the
         * camel-case fields elsewhere in this file, they use upper snake-case names.
         */
        public static final String ADVISORY_SAVE = UrlConfig.gatewayBaseUrl + "api/advisory/save";
        public static final String ADVISORY_CALL_STATUS = UrlConfig.gatewayBaseUrl + "api/advisory/callStatus/update";
    }

    /**
     * The base is chosen entry by entry here. chaosBaseUrl is paired with "a/" paths, and
     * gatewayBaseUrl with "api/" paths, including the mail and wechat entries at the end.
     */
    public static class HeadlineUrls {
        /**
         * This is "a/find/icons" on chaosBaseUrl. FindIconsUrls.findIconsPath is the different
         * relative path "api/find/icons".
         */
        public static final String headlineIconsPath = UrlConfig.chaosBaseUrl + "a/find/icons";
        public static final String posterFindIndexPath = UrlConfig.chaosBaseUrl + "a/poster/findIndex";
        public static final String findInfoCategoryPath = UrlConfig.gatewayBaseUrl + "api/find/infoCategory";
        public static final String headlineRecommendsPath = UrlConfig.chaosBaseUrl + "a/headline/recommends";
        public static final String headlineTypesPath = UrlConfig.gatewayBaseUrl + "api/headline/types";
        public static final String headlineListPath = UrlConfig.chaosBaseUrl + "a/headline/list";
        public static final String headlineMyHeadlinePath = UrlConfig.chaosBaseUrl + "a/headline/myheadline";
        public static final String headlineRemovePath = UrlConfig.chaosBaseUrl + "a/headline/remove";
        public static final String headlineShareCallbackPath = UrlConfig.chaosBaseUrl + "a/headline/shareCallback";
        public static final String ntHeadlineShareCallbackPath = UrlConfig.chaosBaseUrl + "/a/nt/headline/shareCallback";
        public static final String headlineCreatePath = UrlConfig.chaosBaseUrl + "a/headline/create";
        public static final String headlineScreenListPath = UrlConfig.gatewayBaseUrl + "api/headline/screen/list";
        /**
         * These three mail endpoints live in HeadlineUrls but go to the gateway under api/mail/,
         * not api/headline/.
         */
        public static final String mailListDetailPath = UrlConfig.gatewayBaseUrl + "api/mail/listDetail";
        public static final String mailUpdateStatePath = UrlConfig.gatewayBaseUrl + "api/mail/updateState";
        public static final String mailReadDetailPath = UrlConfig.gatewayBaseUrl + "api/mail/readDetail";
        public static final String wechatInfoCategoryPath = UrlConfig.gatewayBaseUrl + "api/wechat/weinfoCategory";
        public static final String wechatInformationListPath = UrlConfig.gatewayBaseUrl + "api/wechat/informationList";
        public static final String wechatRecordShareTimePath = UrlConfig.gatewayBaseUrl + "api/wechat/recordShareTime";
    }
    //培训
    public static class TrainUrls {
        /**
         * Both training endpoints are gateway paths under api/train/.
         */
        public static final String trainTypesPath = UrlConfig.gatewayBaseUrl + "api/train/types";
        public static final String trainListPath = UrlConfig.gatewayBaseUrl + "api/train/list";
    }
    //首页数据
    public static class PageUrls {
        /**
         * Every entry uses gatewayBaseUrl. Four of them share the api/home/page/ prefix.
         */
        public static final String pageShowPath = UrlConfig.gatewayBaseUrl + "api/page/show";
        public static final String inviteIndexPath = UrlConfig.gatewayBaseUrl + "api/invite/index";
        public static final String homePageIndexPath = UrlConfig.gatewayBaseUrl + "api/home/page/index";
        public static final String homePageNextPath = UrlConfig.gatewayBaseUrl + "api/home/page/next";
        public static final String homePageQueryPrdListPath = UrlConfig.gatewayBaseUrl + "api/home/page/queryPrdList";
        public static final String homePageAdvertListPath = UrlConfig.gatewayBaseUrl + "api/home/page/advertList";
        public static final String composeSpecialListPath = UrlConfig.gatewayBaseUrl + "api/compose/special/list";
    }

    //T保相关接口
    public static class AudioUrls {
        //T保列表接口
        public static final String audioListPath = UrlConfig.gatewayBaseUrl + "api/audio/list";
        //T保批量安排
        public static final String audioListArrangePath = UrlConfig.gatewayBaseUrl + "api/audio/list/arrange";
        //选择投保人
        public static final String selCustomerPath = UrlConfig.gatewayBaseUrl + "api/acc/selCustomer";
        //编辑T保
        public static final String audioEditPath = UrlConfig.gatewayBaseUrl + "api/audio/edit";
        //t保中删除
        public static final String audioDelPath = UrlConfig.gatewayBaseUrl + "api/audio/del";
        //t保中取消客户关联关系
        public static final String customerRelievePath = UrlConfig.gatewayBaseUrl + "api/audio/customer/relieve";
        //变更客户投保状态
        public static final String updateCustomerStatePath = UrlConfig.gatewayBaseUrl + "api/acc/updateCustomerState";
        //t保建档动态
        public static final String cusAudioListPath = UrlConfig.gatewayBaseUrl + "api/acc/cusAudioList";
        //T保选择列表
        public static final String audioListSelectPath = UrlConfig.gatewayBaseUrl + "api/audio/list/select";
        //查询客户沟通记录
        public static final String communicationRecordPath = UrlConfig.gatewayBaseUrl + "api/acc/communicationRecord";
        //查看沟通记录
        public static final String viewCommRecordPath = UrlConfig.gatewayBaseUrl + "api/acc/viewCommRecord";
        //删除录音（与 audioDelPath 同一接口）
        public static final String remindSubmitPath = audioDelPath;
    }

    /**
     * Most entries use gatewayBaseUrl. A few use chaosBaseUrl: headlinePullHtmlPath,
     * ntQiniuTokenPath, joinCompanyIndexPath and the notice and visitCard entries at the end.
     * Which base each entry uses has to be checked one entry at a time.
     */
    public static class AccUrls {
        public static final String refreshAuthPath = UrlConfig.gatewayBaseUrl + "api/refreshAuth";
        /**
         * This is a chaosBaseUrl headline path placed in AccUrls. The other a/headline/ paths are
         * in HeadlineUrls.
         */
        public static final String headlinePullHtmlPath = UrlConfig.chaosBaseUrl + "a/headline/pullHtml";
        public static final String accIndexPath = UrlConfig.gatewayBaseUrl + "api/acc/accIndex";
        /**
         * BrokerShowUrls.brokerShowPath and BrokerEditUrls.brokerEditPath hold these two paths
         * without a base.
         */
        public static final String brokerShowPath = UrlConfig.gatewayBaseUrl + "api/broker/show";
        public static final String brokerEditPath = UrlConfig.gatewayBaseUrl + "api/broker/edit";
        public static final String planListPath = UrlConfig.gatewayBaseUrl + "api/acc/planList";
        public static final String planReadDetailPath = UrlConfig.gatewayBaseUrl + "api/acc/planReadDetail";
        public static final String toDoListPath = UrlConfig.gatewayBaseUrl + "api/acc/toDoList";
        public static final String customerManagePath = UrlConfig.gatewayBaseUrl + "api/acc/customerManage";
        public static final String myCustomerPath = UrlConfig.gatewayBaseUrl + "api/acc/myCustomer";
        public static final String cusDetailsNewPath = UrlConfig.gatewayBaseUrl + "api/acc/cusDetailsNew";
        public static final String birthdayRemindListPath = UrlConfig.gatewayBaseUrl + "api/acc/birthdayRemindList";
        public static final String sendBlessingPath = UrlConfig.gatewayBaseUrl + "api/acc/sendBlessing";
        public static final String blessStatePath = UrlConfig.gatewayBaseUrl + "api/acc/blessState";
        public static final String cusInfoPath = UrlConfig.gatewayBaseUrl + "api/acc/cusInfo";
        public static final String saveCustomerInfoPath = UrlConfig.gatewayBaseUrl + "api/acc/saveCustomerInfo";
        /**
         * These two entries have the same values as AudioUrls.communicationRecordPath and
         * AudioUrls.viewCommRecordPath.
         */
        public static final String communicationRecordPath = UrlConfig.gatewayBaseUrl + "api/acc/communicationRecord";
        public static final String viewCommRecordPath = UrlConfig.gatewayBaseUrl + "api/acc/viewCommRecord";
        public static final String familyMemberPath = UrlConfig.gatewayBaseUrl + "api/acc/familyMember";
        public static final String familyEntryPath = UrlConfig.gatewayBaseUrl + "api/acc/familyEntry";
        /**
         * This path is api/prosp/pk/list, which is distinct from ProspListUrls.prospListPath
         * (api/prosp/list).
         */
        public static final String prospPkListPath = UrlConfig.gatewayBaseUrl + "api/prosp/pk/list";
        /**
         * Two token endpoints on different bases: this one is chaosBaseUrl plus "a/nt/", and the
         * next is a gateway "api/" path.
         */
        public static final String ntQiniuTokenPath = UrlConfig.chaosBaseUrl + "a/nt/qiniu/token";
        public static final String qiniuMediaTokenPath = UrlConfig.gatewayBaseUrl + "api/qiniu/media/token";
        public static final String myCommPath = UrlConfig.gatewayBaseUrl + "api/acc/myComm";
        public static final String hisSalListPath = UrlConfig.gatewayBaseUrl + "api/acc/hisSalList";
        public static final String hisSalDetailPath = UrlConfig.gatewayBaseUrl + "api/acc/hisSalDetail";
        public static final String hotlinesPath = UrlConfig.gatewayBaseUrl + "api/common/hotlines";
        public static final String orderStatePath = UrlConfig.gatewayBaseUrl + "api/acc/order/state";
        public static final String orderListPath = UrlConfig.gatewayBaseUrl + "api/acc/orderList";
        public static final String orderDetailPath = UrlConfig.gatewayBaseUrl + "api/acc/orderDetail";
        /**
         * This is the only audio endpoint in AccUrls. The other api/audio/ paths are in AudioUrls.
         */
        public static final String audioAddPath = UrlConfig.gatewayBaseUrl + "api/audio/add";
        public static final String feedbackPath = UrlConfig.gatewayBaseUrl + "api/common/feedback";
        public static final String shortInsurListPath = UrlConfig.gatewayBaseUrl + "api/acc/shortInsurList";
        public static final String shortInsurDetailPath = UrlConfig.gatewayBaseUrl + "api/acc/shortInsurDetail";


        /**
         * Like LoginUrls, these two sit directly under api/ on the gateway.
         */
        public static final String wechatLoginPath = UrlConfig.gatewayBaseUrl + "api/wechatLogin";
        public static final String wechatBindingPath = UrlConfig.gatewayBaseUrl + "api/wechatBinding";
        public static final String queryProblemPiecesPath = UrlConfig.gatewayBaseUrl + "api/acc/queryProblemPieces";

        public static final String enterApplyIntoPagePath = UrlConfig.gatewayBaseUrl + "api/enter/apply/intoPage";

        //加入公司
        public static final String joinCompanyIndexPath = UrlConfig.chaosBaseUrl +   "a/join/company/index";

        //公告
        public static final String noticeOrgListPath = UrlConfig.chaosBaseUrl +   "a/api/notice/queryOrgList";
        /**
         * Even though these paths contain "api/", they are joined to chaosBaseUrl. The
         * "api/notice/" part follows the chaos "a/" prefix and does not select the gateway.
         */
        public static final String noticeInsListPath = UrlConfig.chaosBaseUrl +   "a/api/notice/queryInsList";
        public static final String noticeAddPath = UrlConfig.chaosBaseUrl +   "a/api/notice/add";
        /**
         * A chaosBaseUrl path under "a/nt/", like ntQiniuTokenPath.
         */
        public static final String visitCardVisitPath = UrlConfig.chaosBaseUrl +   "a/nt/visitCard/selectVisitCardVisit";


    }

    /**
     * PosterListUrls and most of the groups after it hold bare relative paths with no base, so
     * callers must join them. This one has the "a/" form used by the chaosBaseUrl entries.
     */
    public static class PosterListUrls {
        public static final String posterListPath = "a/poster/myPosterList";
    }

    public static class BrokerShowUrls {
        /**
         * The relative twin of AccUrls.brokerShowPath.
         */
        public static final String brokerShowPath = "api/broker/show";
    }

    public static class BrokerEditUrls {
        /**
         * The relative twin of AccUrls.brokerEditPath. The key strings that follow are kept with
         * it.
         */
        public static final String brokerEditPath = "api/broker/edit";

        public static final String idKey = "id";
        public static final String nameKey = "name";
        public static final String nickNameKey = "nickName";
        public static final String wechatKey = "wechat";
        public static final String headImgKey = "headImg";
        public static final String individualKey = "individual";
        public static final String companyProKey = "companyPro";
        public static final String genderKey = "gender";
        public static final String personImgsKey = "personImgs";
    }

    //海报列表
    public static class NtPosterListUrls {
        /**
         * A relative path in the "a/nt/" form, with no base attached.
         */
        public static final String ntPosterListPath = "a/nt/poster/list";
    }

    public static class InsListAltUrls {
        /**
         * InsListBaseUrls.insListBasePath holds this same "api/ins/list" string in a separate
         * field, so changing one leaves the other as it was.
         */
        public static final String insListAltPath = "api/ins/list";
    }

    public static class FindIconsUrls {
        /**
         * This is "api/find/icons". HeadlineUrls.headlineIconsPath is a different path,
         * "a/find/icons" on chaosBaseUrl.
         */
        public static final String findIconsPath = "api/find/icons";
    }

    public static class TeamBasicInfoUrls {
        /**
         * A relative gateway-style path with no base attached.
         */
        public static final String teamBasicInfoPath = "api/team/basicInfo";
    }

    public static class InsListBaseUrls {
        public static final String insListBasePath = "api/ins/list";
    }

    public static class ClasListUrls {
        public static final String clasListPath = "api/clas/list";
    }

    public static class TeamIssueDetailUrls {
        /**
         * Together with OneIssueDetailUrls, this is one of two relative paths under api/team/.
         * They differ only in the last segment.
         */
        public static final String teamIssueDetailPath = "api/team/teamIssueDetail";
    }

    public static class OneIssueDetailUrls {
        /**
         * A relative path with no base. It is the counterpart of teamIssueDetailPath under the
         * same prefix.
         */
        public static final String oneIssueDetailPath = "api/team/oneIssueDetail";
    }

    //prosp列表
    public static class ProspListUrls {
        /**
         * This is "api/prosp/list", not AccUrls.prospPkListPath (api/prosp/pk/list), and no base
         * is attached.
         */
        public static final String prospListPath = "api/prosp/list";
    }

    public static class InsInsListUrls {
        /**
         * This is "api/ins/insList", which differs from the "api/ins/list" held by InsListAltUrls
         * and InsListBaseUrls.
         */
        public static final String insInsListPath = "api/ins/insList";
    }

    public static class InsQueryUrls {
        /**
         * A relative path with no base. It shares the api/ins/ prefix with the two list paths
         * above.
         */
        public static final String insQueryPath = "api/ins/query";
    }

    //算一算
    public static class SalaryUrls {
        /**
         * Unlike the relative groups around it, this entry is already joined to chaosBaseUrl.
         */
        public static final String salaryCalculatePath = UrlConfig.chaosBaseUrl + "/a/nt/salary/calculate";
    }

    //验证码 请求信息
    public static class VerificationCodeUrls {
        /**
         * The relative form of LoginUrls.sendVerificationCodePath. Its three key strings have the
         * same values as those in RegisterUrls.
         */
        public static final String sendCodePath = "api/sendVerificationCode";
        public static final String mobileKey = "mobile";
        public static final String codeTypeKey = "codeType";
        public static final String funcTypeKey = "funcType";
    }

}
