package com.zallero.insurance.config;

/**
 * Endpoints under the names some screens use; each points at the same value as its counterpart.
 */
public class ApiEndpoints {

    public static class LoginApiPaths {
        /*获取验证码*/
        public static final String SEND_VERIF_CODE = LoginApi.VerifyCodeUrls.sendVerificationCodeUrl;
    }

    public static class ApiPath2 {
        /*校验验证码*/
        public static final String CHECK_VERIF_CODE = UrlConfig.chaosBaseUrl + "a/checkVerificationCode";
    }

    public static class ApiPaths {
        /*修改我的ICON*/
        public static final String SAVE_FORM = LoginApi.CommunityUrls.myIconsUrl;
    }
}
