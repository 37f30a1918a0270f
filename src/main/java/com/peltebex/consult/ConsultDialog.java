/*
 * Consultation form dialog that collects a phone number, an SMS code, a name and a company for one
 * goods id. Tapping get-code checks the phone and the network, then sends a GET tagged
 * SEND_YZM_TYPE. A success reply starts a 60-second countdown that hides the get-code link. Submit
 * validates all four fields and posts them with the goods id under IMMEDIATE_SUBMIT_TYPE.
 * NetworkClient returns each reply through the NetworkCallback methods here, which switch on the
 * request tag. The call-us button opens a CallUsDialog on top.
 */
package com.peltebex.consult;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.ApiUrls;
import cn.peltebex.library.base.bean.BaseHaloBean;
import cn.peltebex.library.net.NetworkCallback;
import cn.peltebex.library.net.NetworkClient;
import cn.peltebex.library.net.NetworkUtils;
import cn.peltebex.library.util.PhoneUtils;

import com.peltebex.bean.YzmCodeBean;
import com.peltebex.dialog.BaseDialog;
import com.peltebex.ppt.util.ToastUtil;
import com.peltebex.ryoen.R;
import com.loopj.android.http.RequestParams;

public class ConsultDialog extends BaseDialog implements NetworkCallback {

    private EditText phoneInput;
    private EditText authCodeInput;
    private EditText nameInput;
    private EditText companyInput;
    private TextView titleText;
    private TextView noteText;
    private TextView getCodeText;
    private ConsultCallback callback;
    private TextView countdownText;
    /**
     * Request tags: the string passed to NetworkClient comes back as requestTag, and onSuccess
     * switches on it to tell the two requests apart.
     */
    private static final String SEND_YZM_TYPE = "send_yzm";
    private static final String IMMEDIATE_SUBMIT_TYPE = "immediate_submit";
    private static final String CALL_US_TYPE = "call_us";
    /**
     * Built in bindViews and started only after the server confirms a code was sent.
     */
    private CountDownTimer countDownTimer;

    /**
     * Assigned after super returns, so it is still null while bindViews runs; submit refuses to
     * post when it is null or empty.
     */
    private String goodsId;


    public ConsultDialog(Activity activity, String tag, int resource, String goodsId) {
        super(activity, tag, resource);
        this.goodsId = goodsId;
    }

    @Override
    protected void bindViews(View view) {
        countdownText = view.findViewById(R.id.tv_countdown);
        getCodeText = view.findViewById(R.id.tv_get_verification_code);
        phoneInput = view.findViewById(R.id.et_phone_number);
        authCodeInput = view.findViewById(R.id.et_auth_code);
        nameInput = view.findViewById(R.id.et_name);
        companyInput = view.findViewById(R.id.et_company);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.btn_call_us).setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        // Runs for 60000 ms with a tick every 1000 ms.
        countDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The link is disabled as well as hidden, so no second code request can go out
                // while the countdown runs.
                getCodeText.setVisibility(View.GONE);
                getCodeText.setEnabled(false);
                countdownText.setVisibility(View.VISIBLE);
                // Integer division truncates, so 45800 ms remaining shows "45s".
                countdownText.setText(millisUntilFinished / 1000 + "s");
                countdownText.setEnabled(false);
            }

            @Override
            public void onFinish() {
                // Brings back the link with resend text and re-enables it, so the user can ask for
                // a new code.
                countdownText.setVisibility(View.GONE);
                getCodeText.setVisibility(View.VISIBLE);
                getCodeText.setText("重新发送");
                getCodeText.setEnabled(true);
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Checks run in order: empty, format, then connectivity. Only the first failure is
            // shown, and the request goes out only when all three pass.
            case R.id.tv_get_verification_code:
                String enterPhone = phoneInput.getText().toString().trim();
                if (TextUtils.isEmpty(enterPhone)) {
                    ToastUtil.showToast(activity, "手机号不能为空");
                } else {
                    if (!PhoneUtils.isMobileNumber(enterPhone)) {
                        ToastUtil.showToast(activity, "请查看你输入的手机号是否正确");
                    } else {
                        if (!NetworkUtils.isConnected(activity)) {
                            ToastUtil.showToast(activity, "网络连接失败，请检查网络");
                        } else {
                            requestVerificationCode(enterPhone);
                        }
                    }
                }
                break;
            case R.id.btn_submit:
                if (validateInput()) {
                    String phoneNumber = phoneInput.getText().toString().trim();
                    String verifyCode = authCodeInput.getText().toString().trim();
                    String name = nameInput.getText().toString().trim();
                    String company = companyInput.getText().toString().trim();
                    // goodsId is checked only after the form passes, so form errors are reported
                    // first.
                    if (!TextUtils.isEmpty(goodsId)) {
                        submitOrder(company, name, phoneNumber, goodsId, verifyCode);
                    } else {
                        ToastUtil.showToast(activity, "商品Id为空");
                    }
                }
                break;
            case R.id.btn_call_us:
                // The tag is null; the dialog is 260 by 125 dp with no animation, and a touch
                // outside closes it.
                CallUsDialog callUsDialog = new CallUsDialog(activity, null, R.layout.dialog_call_us);
                callUsDialog.showAnimatedDialog(260, 125, false, 0, true);
                break;
        }
    }

    @Override
    public void onSuccess(String requestTag, int statusCode, String message, BaseHaloBean bean) {
        switch (requestTag) {
            case SEND_YZM_TYPE:
                // The cast relies on the reply being parsed as YzmCodeBean, the class passed in
                // requestVerificationCode.
                YzmCodeBean codeBean = (YzmCodeBean) bean;
                // iRet "1" marks success; only then does the countdown start. Any other value
                // shows the server's info text and leaves the link usable.
                if (codeBean.iRet.equals("1")) {
                    ToastUtil.showToast(activity, codeBean.getData());
                    countDownTimer.start();
                } else {
                    ToastUtil.showToast(activity, codeBean.info);
                }
                break;
            case IMMEDIATE_SUBMIT_TYPE:
                // The dialog closes only on success, but the server's info message is shown in
                // both cases.
                if (bean.iRet.equals("1")) {
                    if (dialog != null) {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
                ToastUtil.showToast(activity, bean.info);
                break;

        }
    }

    @Override
    public void onFailure(String requestTag, int statusCode, String message, BaseHaloBean bean) {
        // Both requests share this message. The countdown is not started on failure, so the user
        // can retry at once.
        ToastUtil.showToast(activity, "网络访问失败，请重新尝试");
    }

    @Override
    public void onFinish() {

    }


    private void requestVerificationCode(String phone) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("type", "apply");
        // GET with the phone number and type "apply"; the reply is parsed into YzmCodeBean.
        NetworkClient.getInstance(activity).getFromUrl(SEND_YZM_TYPE, params, ApiUrls.SEND_VERIFY_CODE, YzmCodeBean.class, this);
    }


    private void submitOrder(String company, String name, String phone, String goodsId, String code) {
        RequestParams params = new RequestParams();
        params.put("company", company);
        params.put("name", name);
        params.put("phone", phone);
        params.put("goods_id", goodsId);
        params.put("code", code);
        // POST of the form; the reply is parsed only as the base BaseHaloBean, since onSuccess
        // reads just iRet and info.
        NetworkClient.getInstance(activity).postFromUrl(IMMEDIATE_SUBMIT_TYPE, params, ApiUrls.IMMEDIATE_SUBMIT, BaseHaloBean.class, this);
    }

    /**
     * Checks, in order: phone present, phone format, code present, name present, company present.
     * It shows a toast for the first failure only and returns true only when every check passes;
     * the code itself is checked by the server, not here.
     */
    private boolean validateInput() {
        boolean isValidate = false;
        String phoneNumber = phoneInput.getText().toString().trim();
        String verifyCode = authCodeInput.getText().toString().trim();
        String name = nameInput.getText().toString().trim();
        String company = companyInput.getText().toString().trim();

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast(activity, "手机号不能为空");
        } else {
            if (!PhoneUtils.isMobileNumber(phoneNumber)) {
                ToastUtil.showToast(activity, "请查看你输入的手机号是否正确");
            } else {
                if (TextUtils.isEmpty(verifyCode)) {
                    ToastUtil.showToast(activity, "验证码不能为空");
                } else {
                    if (TextUtils.isEmpty(name)) {
                        ToastUtil.showToast(activity, "名字不能为空");
                    } else {
                        if (TextUtils.isEmpty(company)) {
                            ToastUtil.showToast(activity, "公司名不能为空");
                        } else {
                            isValidate = true;
                        }
                    }
                }
            }
        }
        return isValidate;
    }


    public interface ConsultCallback {
        void onCancel();

        void onConfirm();
    }
}
