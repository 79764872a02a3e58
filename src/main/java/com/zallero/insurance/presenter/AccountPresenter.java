/*
 * Drives the account screens: checking and sending verification codes, password login,
 * registration, password reset and identity submission. Each public method builds a string map
 * whose "URL" entry names the endpoint and stores a fresh LoginRequests in the shared accountApi
 * field. It then passes an anonymous ResultCallback that branches on code 200. Inside the callback
 * the view is fetched again through requireView() and cast to the contract the screen must
 * implement (VerificationCodeView, LoginView or SetPasswordView), so the calling screen has to
 * implement that interface or the cast fails. All methods except resetPassword show a loading
 * dialog before the request and dismiss it first in the callback.
 */
package com.zallero.insurance.presenter;

import com.zallero.insurance.api.LoginRequests;
import com.zallero.insurance.basemvp.oldmvp.WeakPresenter;
import com.zallero.insurance.entity.LoginResultEntity;
import com.zallero.insurance.listener.ResultCallback;
import com.zallero.insurance.listener.contract.LoginView;
import com.zallero.insurance.listener.contract.SetPasswordView;
import com.zallero.insurance.listener.contract.VerificationCodeView;
import com.zallero.insurance.transform.IdentityTransformer;
import com.zallero.insurance.transform.WrappingTransformer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AccountPresenter extends WeakPresenter {

    /**
     * Overwritten with a new LoginRequests at the start of each request, so it refers only to the
     * client of the most recently started call.
     */
    private LoginRequests accountApi;


    /**
     * verifyType is sent as both codeType and funcType. A 200 is reported through
     * getVerificationCodeSuccess, the same callback the two send methods use, so a screen that
     * both sends and checks codes must track which request it is waiting on. Any other code shows
     * msg in an error dialog.
     */
    public void verifyCode(String mobileNumber, String verifyCode, String verifyType) {
        requireView().showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/checkVerificationCode");
        param.put("mobile", mobileNumber);
        param.put("verificationCode", verifyCode);
        param.put("codeType", verifyType);
        param.put("funcType", verifyType);
        accountApi = new LoginRequests();
        accountApi.requestResultCode(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                // Dismissed before branching so the dialog closes on both success and failure.
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    ((VerificationCodeView) requireView()).getVerificationCodeSuccess();

                } else {
                    requireView().showErrorDialog(msg);
                }

            }
        });
    }

    /**
     * The password is passed through a WrappingTransformer built around an IdentityTransformer,
     * and only the transformed value is sent. A 200 hands the LoginResultEntity to
     * LoginView.onLoginSuccess. Other codes go to a toast rather than the error dialog the code
     * methods use.
     */
    public void loginWithPassword(String mobile, String password) {
        requireView().showLoadingDialog();
        accountApi = new LoginRequests();

        Map<String, String> params = new HashMap<>();
        IdentityTransformer transformer = new IdentityTransformer();
        WrappingTransformer wrapper = new WrappingTransformer(transformer);
        String transFomPass = wrapper.transform(password);
        params.put("URL", "api/login");
        params.put("mobile", mobile);
        params.put("password", transFomPass);

        // Uses requestLoginResult so the callback receives a typed LoginResultEntity instead of a
        // raw string.
        accountApi.requestLoginResult(params, new ResultCallback<LoginResultEntity>() {
            @Override
            public void onResult(int code, String msg, LoginResultEntity result) {
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    ((LoginView) requireView()).onLoginSuccess(result);
                } else {
                    ((LoginView) requireView()).showErrorToast(msg);
                }
            }
        });
    }

    /**
     * No loading dialog is shown here, so the callback has none to dismiss. The new password goes
     * through the same transformer chain as at login before being stored under "newPassword".
     * Success is reported through SetPasswordView.setPassSuccess, the same callback register uses.
     */
    public void resetPassword(String mobileNumber, String nPass) {
        accountApi = new LoginRequests();
        Map<String, String> param = new HashMap<>();
        param.put("mobile", mobileNumber);
        IdentityTransformer transformer = new IdentityTransformer();
        WrappingTransformer wrapper = new WrappingTransformer(transformer);
        String transFomPass = wrapper.transform(nPass);
        param.put("newPassword", transFomPass);
        param.put("URL", "api/resetPassword");
        accountApi.requestResultString(param, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(int code, String msg, JSONObject resultObject) {
                if (code == 200) {
                    ((SetPasswordView) requireView()).setPassSuccess();
                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });
    }

    /**
     * Equivalent to sendVerificationCodeWithFunc with funcType equal to codeType. For example,
     * codeType "1" sends codeType=1 and funcType=1.
     */
    public void sendVerificationCode(String mobileNumber, String codeType) {
        requireView().showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/sendVerificationCode");
        param.put("mobile", mobileNumber);
        param.put("codeType", codeType);
        param.put("funcType", codeType);
        accountApi = new LoginRequests();
        accountApi.requestResultCode(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String result) {
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    ((VerificationCodeView) requireView()).getVerificationCodeSuccess();

                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });
    }

    /**
     * Lets the caller send a funcType that differs from codeType. The response is handled exactly
     * like sendVerificationCode.
     */
    public void sendVerificationCodeWithFunc(String mobile, String codeType, String funcType) {
        requireView().showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/sendVerificationCode");
        param.put("mobile", mobile);
        param.put("codeType", codeType);
        param.put("funcType", funcType);
        accountApi = new LoginRequests();
        accountApi.requestResultCode(param, new ResultCallback<String>() {
            @Override
            public void onResult(int code, String msg, String data) {
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    ((VerificationCodeView) requireView()).getVerificationCodeSuccess();
                } else {
                    requireView().showErrorDialog(msg);
                }
            }
        });
    }

    /**
     * The password is transformed as at login, and codeType is reused as funcType. The request
     * goes through requestResultNoData. Success is reported with setPassSuccess and failure with
     * SetPasswordView.showErrorToast, so the calling screen must implement SetPasswordView.
     */
    public void register(String mobile, String password, String verificationCode, String codeType) {
        requireView().showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        IdentityTransformer transformer = new IdentityTransformer();
        WrappingTransformer wrapper = new WrappingTransformer(transformer);
        String transFomPass = wrapper.transform(password);
        param.put("URL", "api/register");
        param.put("mobile", mobile);
        param.put("password", transFomPass);
        param.put("verificationCode", verificationCode);
        param.put("codeType", codeType);
        param.put("funcType", codeType);
        accountApi = new LoginRequests();
        accountApi.requestResultNoData(param, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(int code, String msg, JSONObject resultObject) {
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    ((SetPasswordView) requireView()).setPassSuccess();
                } else {
                    ((SetPasswordView) requireView()).showErrorToast(msg);
                }
            }
        });
    }

    /**
     * Only a 200 produces feedback, through showToast. For any other code the loading dialog is
     * dismissed and nothing else is shown.
     */
    public void authenticate(String mobile, String certName, String idCard) {
        requireView().showLoadingDialog();
        Map<String, String> param = new HashMap<>();
        param.put("URL", "api/authentication");
        param.put("mobile", mobile);
        param.put("mobile", mobile);
        param.put("certName", certName);
        param.put("idCard", idCard);
        accountApi = new LoginRequests();
        accountApi.requestResultNoData(param, new ResultCallback<JSONObject>() {
            @Override
            public void onResult(int code, String msg, JSONObject resultObject) {
                requireView().dismissLoadingDialog();
                if (code == 200) {
                    requireView().showToast();
                }
            }
        });
    }
}
