/*
 * Robolectric tests of the consult order dialog against a local stub API server, started for each
 * test from a JSON fixture on the port given by the stub.port system property. Each test opens the
 * dialog, either through open or through the buy button on an OrderBuyActivity page. It then fills
 * the four fields, clicks a button, and checks toasts and dialog state, polling with runUntil
 * wherever the result arrives later. The stub records issued codes and posted orders, so tests can
 * check both the UI and what reached the server. tearDown stops the stub unless a test already
 * did.
 */
package com.peltebex.consult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltebex.ryoen.R;
import com.peltebex.ryoen.TestSupport;
import com.peltebex.ryoen.activity.OrderBuyActivity;
import com.peltebex.ryoen.adapter.FragmentListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.ApiStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consult dialog asks the server for a code, counts down, and posts the order for its
 * good; a good page's buy button opens it. Call-us dials.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultDialogTest {

    /**
     * A well-formed 11-digit number; the stub's issued code is looked up under it.
     */
    private static final String PHONE = "13912345678";

    private ApiStubServer stub;
    private Activity activity;
    private Dialog dialog;

    @Before
    public void setUp() throws Exception {
        // A fresh stub for every test, so issued codes and orders never carry over.
        stub = ApiStubServer.start(Integer.getInteger("stub.port"), "stubs/server/goods.json");
    }

    @After
    public void tearDown() throws Exception {
        // Null when the test has already stopped the stub itself.
        if (stub != null) {
            stub.stop();
        }
        TestSupport.resetSingletons();
    }

    /** The dialog as a good's page shows it, on a plain activity. */
    private void open(String goodsId) {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConsultDialog consult = new ConsultDialog(activity, null, R.layout.dialog_ordrer, goodsId);
        consult.showAnimatedDialog(350, 300, true, R.anim.pop_show_anim, true);
        // The Dialog is read only after showAnimatedDialog has shown it.
        dialog = consult.dialog;
    }

    /**
     * All four fields are set every time, so text from an earlier case never lingers in a field.
     */
    private void fill(String phone, String code, String name, String company) {
        ((EditText) dialog.findViewById(R.id.et_phone_number)).setText(phone);
        ((EditText) dialog.findViewById(R.id.et_auth_code)).setText(code);
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        ((EditText) dialog.findViewById(R.id.et_company)).setText(company);
    }

    private void click(int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Text of the latest toast shown, or null when there has been none since the last reset.
     */
    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The wait ends at the first toast, which is how the request's result is reported.
     */
    private void requestCode() throws Exception {
        fill(PHONE, "", "", "");
        click(R.id.tv_get_verification_code);
        TestSupport.runUntil(Duration.ofMillis(100), () -> toast() != null);
    }

    @Test
    public void buyOnAPageOrdersThatGoodWithTheIssuedCode() throws Exception {
        OrderBuyActivity pages = Robolectric.buildActivity(OrderBuyActivity.class).setup().get();
        ViewPager pager = pages.findViewById(R.id.viewpager);
        // The pager is ready once its adapter has six pages, loaded through the stub.
        TestSupport.runUntil(Duration.ofMillis(100), () -> pager.getAdapter().getCount() == 6);
        // Page 1's good is the one the stored order later shows as 102.
        pager.setCurrentItem(1, false);
        ((FragmentListAdapter) pager.getAdapter()).getItem(1).getView().findViewById(R.id.btn_buy).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        requestCode();
        // The expected code is read from the stub's record, so the test does not depend on how
        // codes are generated.
        String code = stub.issuedCode(PHONE);
        assertEquals("验证码：" + code, toast());
        // After a successful request, the countdown replaces the get-code button.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_get_verification_code).getVisibility());

        fill(PHONE, code, "王小明", "喜事婚庆");
        click(R.id.btn_submit);
        // A successful order closes the dialog, so waiting for that ensures the order has been
        // posted.
        TestSupport.runUntil(Duration.ofMillis(100), () -> !dialog.isShowing());
        ApiStubServer.Order order = stub.orders().get(0);
        // The fields are joined into one string, so a mismatch shows all of them at once.
        assertEquals("102 王小明 喜事婚庆 " + PHONE, order.goodsId + " " + order.name + " " + order.company + " " + order.phone);
        // The toast text doubles as the assertion message, so a failure shows what was said.
        assertTrue(toast(), toast().startsWith("提交成功"));
    }

    @Test
    public void codeRequestRefusesEmptyMalformedPhoneAndNoNetwork() throws Exception {
        open("101");
        fill("", "", "", "");
        click(R.id.tv_get_verification_code);
        assertEquals("手机号不能为空", toast());
        // Ten digits are rejected as malformed.
        fill("1391234567", "", "", "");
        click(R.id.tv_get_verification_code);
        assertEquals("请查看你输入的手机号是否正确", toast());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the third click reports the connection failure instead of
        // calling the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        fill(PHONE, "", "", "");
        click(R.id.tv_get_verification_code);
        assertEquals("网络连接失败，请检查网络", toast());

        // Gives any stray request time to arrive before checking that the stub saw none.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(stub.issuedCode(PHONE));
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_countdown).getVisibility());
    }

    @Test
    public void codeButtonComesBackAfterSixtySeconds() throws Exception {
        open("101");
        requestCode();
        // After 58 s the countdown is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(58));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_countdown).getVisibility());
        // Three more seconds pass the 60 s mark; the button returns enabled and reads 重新发送.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TextView getCode = dialog.findViewById(R.id.tv_get_verification_code);
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_countdown).getVisibility());
        assertEquals(View.VISIBLE, getCode.getVisibility());
        assertTrue(getCode.isEnabled());
        assertEquals("重新发送", getCode.getText().toString());
    }

    @Test
    public void submitChecksEachFieldInTurnThenTheGood() throws Exception {
        open("101");
        // Each row breaks one field while the ones before it are valid, in the order submit checks
        // them. 23912345678 has 11 digits but is still rejected, and a code of one space counts as
        // empty.
        String[][] cases = {
                {"", "123456", "王小明", "喜事婚庆", "手机号不能为空"},
                {"23912345678", "123456", "王小明", "喜事婚庆", "请查看你输入的手机号是否正确"},
                {PHONE, " ", "王小明", "喜事婚庆", "验证码不能为空"},
                {PHONE, "123456", "", "喜事婚庆", "名字不能为空"},
                {PHONE, "123456", "王小明", "", "公司名不能为空"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2], c[3]);
            click(R.id.btn_submit);
            assertEquals(c[4], toast());
        }
        // A null good id is reported only after every field passes.
        open(null);
        fill(PHONE, "123456", "王小明", "喜事婚庆");
        click(R.id.btn_submit);
        assertEquals("商品Id为空", toast());

        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stub.orders().isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void wrongCodeShowsTheServersInfoAndKeepsTheDialog() throws Exception {
        open("101");
        requestCode();
        // Chooses a code that is certain to differ from the issued one.
        String wrong = stub.issuedCode(PHONE).equals("000000") ? "111111" : "000000";
        fill(PHONE, wrong, "王小明", "喜事婚庆");
        // Clears the code toast, so the wait below only sees the submit's reply.
        ShadowToast.reset();
        click(R.id.btn_submit);
        TestSupport.runUntil(Duration.ofMillis(100), () -> toast() != null);

        assertEquals("验证码错误", toast());
        assertTrue(dialog.isShowing());
        assertTrue(stub.orders().isEmpty());
    }

    @Test
    public void unreachableServerShowsTheFailureMessage() throws Exception {
        // With no server listening, the code request fails; the failure toast is shown and the
        // get-code button stays visible.
        stub.stop();
        stub = null;
        open("101");
        requestCode();

        assertEquals("网络访问失败，请重新尝试", toast());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_get_verification_code).getVisibility());
    }

    @Test
    public void callUsConfirmDialsAndCancelCloses() throws Exception {
        open("101");
        click(R.id.btn_call_us);
        Dialog callUs = ShadowDialog.getLatestDialog();
        callUs.findViewById(R.id.btn_confirm).performClick();
        // Confirm starts an ACTION_CALL with a tel URI and closes only the call-us dialog, leaving
        // the consult dialog open.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel", dial.getData().getScheme());
        assertFalse(callUs.isShowing());
        assertTrue(dialog.isShowing());

        click(R.id.btn_call_us);
        callUs = ShadowDialog.getLatestDialog();
        callUs.findViewById(R.id.btn_cancel).performClick();
        assertFalse(callUs.isShowing());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aClosedDialogShowsAgainByEitherMethod() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A CallUsDialog on its own is closed with its cancel button, then shown again once by
        // showDialog and once by showAnimatedDialog.
        CallUsDialog callUs = new CallUsDialog(activity, null, R.layout.dialog_call_us);
        callUs.showAnimatedDialog(260, 125, false, 0, true);
        callUs.view.findViewById(R.id.btn_cancel).performClick();
        callUs.showDialog();
        assertTrue(callUs.dialog.isShowing());
        callUs.view.findViewById(R.id.btn_cancel).performClick();
        callUs.showAnimatedDialog(260, 125, false, 0, true);
        assertTrue(callUs.dialog.isShowing());
    }
}
