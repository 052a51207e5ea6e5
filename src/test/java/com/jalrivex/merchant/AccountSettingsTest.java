/*
 * Robolectric tests that drive account screens against the server object from AppTestBase. They
 * cover the password change form's checks and save, the personal info form's checks and its
 * locking after a save, that form opened with no extras, and logging out. Each test adds its own
 * phone number to the server before logging in, so no two tests share a user. Steps that depend on
 * a server reply wait for a toast, a started activity or a view change before asserting.
 */
package com.jalrivex.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalrivex.merchant.bean.StaticStringHolder;
import com.jalrivex.merchant.support.UserSession;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Change password, personal info and logout from the settings screen, logged in. */
public class AccountSettingsTest extends AppTestBase {

    /**
     * Adds the account and logs in with it, then starts settings directly rather than through the
     * main screen.
     */
    private static FDSettingsActivity settingsLoggedInAs(String phone, String password) {
        server.addUser(phone, password);
        login(phone, password);
        return start(FDSettingsActivity.class);
    }

    private static EditText field(FDUserInfoActivity a, int layout) {
        // Each row of the info form is a layout whose text field shares the id verify_code_value,
        // so the field is searched within the given row rather than the whole activity.
        return a.findViewById(layout).findViewById(R.id.verify_code_value);
    }

    /** Taps 个人资料 and starts the screen it opens once the stand-in answers. */
    private static ActivityController<FDUserInfoActivity> openInfo(FDSettingsActivity s) {
        click(s, R.id.merchant_info);
        // The click only starts a request; the next activity is started after the reply, so the
        // test polls until one is queued before taking it.
        waitUntil(() -> shadowOf(s).peekNextStartedActivity() != null);
        Intent intent = shadowOf(s).getNextStartedActivity();
        assertEquals(FDUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        // setup runs the activity up to resumed with the captured intent, so the extras the
        // settings screen put in reach it.
        return Robolectric.buildActivity(FDUserInfoActivity.class, intent).setup();
    }

    private static void assertLocked(FDUserInfoActivity info, String name, String id) {
        // Locked means the submit button is hidden and both fields show the saved values but
        // cannot be edited.
        assertEquals(View.GONE, info.findViewById(R.id.submit_btn).getVisibility());
        assertEquals(name, field(info, R.id.real_name_layout).getText().toString());
        assertEquals(id, field(info, R.id.id_num_layout).getText().toString());
        assertFalse(field(info, R.id.real_name_layout).isEnabled());
        assertFalse(field(info, R.id.id_num_layout).isEnabled());
    }

    @Test
    public void changePasswordChecksThenSavesTheNewOne() {
        String phone = "13800001001";
        FDSettingsActivity s = settingsLoggedInAs(phone, "oldpass01");
        click(s, R.id.change_pwd);
        FDChangeLoginPwdActivity c = next(s, FDChangeLoginPwdActivity.class);
        // Each row holds the old, new and confirm texts and the expected toast. These checks toast
        // at once, without a server reply, so toast() can read them right after the click.
        String[][] checks = {
                {"", "", "", "请输入原密码"},
                {"oldpass01", "", "", "请输入新密码"},
                {"oldpass01", "newpass01", "newpass02", "两次新密码输入不一致"}};
        for (String[] k : checks) {
            type(c, R.id.old_pwd_edit, k[0]);
            type(c, R.id.new_pwd_edit, k[1]);
            type(c, R.id.confirm_pwd_edit, k[2]);
            click(c, R.id.submit_button);
            assertEquals(k[3], toast());
        }
        // The new field is not retyped and keeps "newpass01" from the last row. This submit
        // therefore passes the local checks and reaches the server, which rejects the old
        // password.
        type(c, R.id.old_pwd_edit, "wrong0001");
        type(c, R.id.confirm_pwd_edit, "newpass01");
        click(c, R.id.submit_button);
        awaitToast("原密码错误");
        // A rejected change keeps the screen open for another try.
        assertFalse(c.isFinishing());

        type(c, R.id.old_pwd_edit, "oldpass01");
        click(c, R.id.submit_button);
        awaitToast("密码修改成功");
        assertTrue(c.isFinishing());
        // Success is checked on both sides: the password the server stores, and the phone and
        // password saved on the device.
        assertEquals("newpass01", server.user(phone).password);
        assertEquals(phone, UserSession.getSavedUserName());
        assertEquals("newpass01", UserSession.getSavedPassword());
    }

    @Test
    public void personalInfoFormThenLocked() {
        String phone = "13800001002";
        FDSettingsActivity s = settingsLoggedInAs(phone, "pass0001");
        ActivityController<FDUserInfoActivity> ctl = openInfo(s);
        FDUserInfoActivity info = ctl.get();
        assertEquals("个人资料", text(info, R.id.nav_title));
        assertEquals(View.VISIBLE, info.findViewById(R.id.submit_btn).getVisibility());
        assertTrue(field(info, R.id.real_name_layout).isEnabled());
        // A blank form and a name without an id number both give the same toast.
        click(info, R.id.submit_btn);
        assertEquals("请填写完整身份信息", toast());
        field(info, R.id.real_name_layout).setText("张三");
        click(info, R.id.submit_btn);
        assertEquals("请填写完整身份信息", toast());

        field(info, R.id.id_num_layout).setText("110101199001011234");
        click(info, R.id.submit_btn);
        // The form locks only after the server replies, so the test waits for the button to
        // disappear.
        waitUntil(() -> info.findViewById(R.id.submit_btn).getVisibility() == View.GONE);
        assertLocked(info, "张三", "110101199001011234");
        assertEquals("张三", server.user(phone).realName);
        assertEquals("110101199001011234", server.user(phone).idNum);
        // Coming back to the screen later still shows them.
        ctl.pause().resume();
        assertLocked(info, "张三", "110101199001011234");

        // The next visit opens the form locked.
        assertLocked(openInfo(s).get(), "张三", "110101199001011234");
    }

    /** Opened with no extras: the empty form, whose rows' send buttons have no countdown to start. */
    @Test
    public void personalInfoOpensWithoutExtras() {
        // A bare intent, to check that the screen builds without the data the settings screen
        // normally sends.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), FDUserInfoActivity.class);
        FDUserInfoActivity info = Robolectric.buildActivity(FDUserInfoActivity.class, bare).setup().get();
        assertEquals(View.VISIBLE, info.findViewById(R.id.submit_btn).getVisibility());
        // Tapping a row's send button here must leave the field editable, because there is no
        // countdown to run.
        info.findViewById(R.id.real_name_layout).findViewById(R.id.verify_code_options).performClick();
        assertTrue(field(info, R.id.real_name_layout).isEnabled());
    }

    @Test
    public void logoutFromSettingsThenTheTilesAskForLoginAgain() {
        String phone = "13800001003";
        server.addUser(phone, "pass0001");
        login(phone, "pass0001");
        // Starting from the main screen lets the test check, after logout, that its tiles also ask
        // for login.
        FDMainActivity main = start(FDMainActivity.class);
        click(main, R.id.btn_setting);
        FDSettingsActivity s = next(main, FDSettingsActivity.class);
        assertEquals("退出登录", text(s, R.id.login_status));

        click(s, R.id.login);
        View d = dialog().getWindow().getDecorView();
        assertEquals("您将要退出登录", ((TextView) d.findViewById(R.id.main_title)).getText().toString());
        // Cancelling closes the dialog and changes nothing: the status text and the token stay as
        // they were.
        clickText(d, "取消");
        assertFalse(dialog().isShowing());
        assertEquals("退出登录", text(s, R.id.login_status));
        assertFalse(StaticStringHolder.getFirstText().isEmpty());

        click(s, R.id.login);
        // Confirming clears the token to an empty string, removes the saved phone and password,
        // and relabels the row 登录.
        clickText(dialog().getWindow().getDecorView(), "退出");
        assertEquals("登录", text(s, R.id.login_status));
        assertEquals("", StaticStringHolder.getFirstText());
        assertNull(UserSession.getSavedUserName());
        assertNull(UserSession.getSavedPassword());
        // Once logged out, the login row opens the phone entry screen.
        click(s, R.id.login);
        next(s, FDInputPhoneToLoginActivity.class);

        // The main screen's order tile and the settings screen's password row now also lead to
        // phone entry.
        click(main, R.id.btn_main_order_layout);
        next(main, FDInputPhoneToLoginActivity.class);
        click(s, R.id.change_pwd);
        next(s, FDInputPhoneToLoginActivity.class);
    }
}
