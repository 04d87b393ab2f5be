/*
 * Robolectric tests that drive the account screens through the Host helper and the Flows helpers.
 * They cover registration checks, login, password reset and change, logging out, and leaving from
 * the login screen. Flows.server() gives access to the code issued for each phone number, which
 * the tests type into the code field. Each test uses its own phone number.
 */
package com.ixveza.housekeeper;

import static com.ixveza.housekeeper.Flows.login;
import static com.ixveza.housekeeper.Flows.registered;
import static com.ixveza.housekeeper.Flows.server;
import static com.ixveza.housekeeper.Flows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.service.UserService;
import com.ixveza.housekeeper.start.Host;
import com.ixveza.housekeeper.system.BodyScaleNewActivity;
import com.ixveza.housekeeper.system.LoadingActivity;
import com.ixveza.housekeeper.system.LoginActivity;
import com.ixveza.housekeeper.system.ManageAccountActivity;
import com.ixveza.housekeeper.system.RegisterActivity;
import com.ixveza.housekeeper.system.UserAddActivity;
import com.ixveza.housekeeper.system.UserAgreementActivity;
import com.ixveza.housekeeper.util.SPUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Register, log in, forgotten and changed password, log out, leaving. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The field checks are hit one at a time in the order the screen runs them: empty phone, bad
     * phone when a code is requested, empty code, password pattern, mismatch, agreement, and wrong
     * code. Registration then succeeds with the issued code.
     */
    @Test
    public void registerChecksEachFieldThenSucceeds() {
        server();
        // Clicking layout_right on the screen reached from LoadingActivity opens registration, as
        // the RegisterActivity assertion further down confirms.
        Host host = Host.start(LoadingActivity.class).click("layout_right");
        host.click("tv_user_protocol");
        assertTrue(host.top() instanceof UserAgreementActivity);
        assertTrue(host.texts().get(2).startsWith("欢迎使用"));
        host.click("layout_back");

        host.click("btn_regsiter");
        assertEquals("手机号不能为空！", host.toast());
        host.type("et_phone_num", "1380000").click("tv_get_validate_code");
        assertEquals("请输入正确的手机号", host.toast());
        host.type("et_phone_num", "13800000011").click("btn_regsiter");
        assertEquals("验证码不能为空！", host.toast());
        host.click("tv_get_validate_code");
        // Requesting a code starts the countdown, which shows 60 seconds and makes the button
        // unclickable.
        assertEquals("60秒后重新获取", text(host, "tv_get_validate_code"));
        assertFalse(host.view("tv_get_validate_code").isClickable());
        // A code is picked that is certain to differ from the issued one, so the wrong-code toast
        // appears.
        host.type("et_validate_code", "000000".equals(server().codeFor("13800000011")) ? "111111" : "000000");
        // "abc12" has only five characters and fails the six-character rule.
        host.type("et_pwd", "abc12").type("et_pwd1", "abc12").click("btn_regsiter");
        assertEquals("密码至少是6位，且只能是字母、数字、下划线", host.toast());
        host.type("et_pwd", "abc123").type("et_pwd1", "abc124").click("btn_regsiter");
        assertEquals("两次密码输入不一致", host.toast());
        host.type("et_pwd1", "abc123").click("btn_regsiter");
        assertEquals("请同意用户协议", host.toast());
        host.click("cb_reg").click("btn_regsiter");
        assertEquals("验证码错误", host.toast());
        assertTrue(host.top() instanceof RegisterActivity);

        host.type("et_validate_code", server().codeFor("13800000011")).click("btn_regsiter");
        assertEquals("注册成功", host.toast());
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void loginStoresTheAccountAndOpensTheFirstProfile() throws Exception {
        Host host = registered("13800000012", "abc123");
        host.click("btn_login");
        assertEquals("手机号不能为空", host.toast());
        host.type("et_phone_num", "13800000012").click("btn_login");
        assertEquals("密码不能为空", host.toast());
        login(host, "13800000012", "wrong1");
        assertEquals("登录失败", host.toast());
        assertTrue(host.top() instanceof LoginActivity);

        login(host, "13800000012", "abc123");
        // A successful login stores the mobile number, the password and a positive uid in
        // share_data. With no profiles yet, it opens the add-profile screen.
        assertEquals("13800000012", SPUtil.get(host.app, "mobile", ""));
        assertEquals("abc123", SPUtil.get(host.app, "password", ""));
        assertTrue((int) SPUtil.get(host.app, "uid", 0) > 0);
        assertTrue(host.top() instanceof UserAddActivity);

        // After one female profile is added, a fresh login opens the body-scale home screen for
        // it. Sex is "0" because rb_male is not checked, and exactly one profile is stored
        // locally.
        Flows.addProfile(host, "小红", "160", "rb_female");
        Host again = login(Host.start(LoadingActivity.class), "13800000012", "abc123");
        assertTrue(again.top() instanceof BodyScaleNewActivity);
        UserModel user = (UserModel) again.top().getIntent().getSerializableExtra("user");
        assertEquals("小红", user.getUserName());
        assertEquals("0", user.getSex());
        List<UserModel> saved = new UserService(again.app).getAllUser();
        assertEquals(1, saved.size());
        assertEquals(user.getUid(), saved.get(0).getUid());
    }

    @Test
    public void forgottenPasswordIsReset() {
        Host host = registered("13800000013", "abc123");
        host.click("tv_forget_pwd").type("et_phone_num", "13800000013").click("tv_get_validate_code")
                .type("et_validate_code", server().codeFor("13800000013"))
                .type("et_pwd", "new123").type("et_pwd1", "new123").click("btn_submit");
        assertEquals("重置密码成功", host.toast());
        assertTrue(host.top() instanceof LoginActivity);
        // After the reset the old password no longer works.
        login(host, "13800000013", "abc123");
        assertEquals("登录失败", host.toast());
        login(host, "13800000013", "new123");
        assertEquals("登录成功", host.toast());
    }

    @Test
    public void passwordIsChangedFromAccountManagement() {
        Host host = Flows.loggedIn("13800000014");
        // The first settings menu item leads to account management, where the change-password
        // entry is found.
        host.click("setting_menu").item(0).click("layout_update_pwd");
        host.type("et_old_pwd", "nope12").type("et_new_pwd", "chg123").type("et_enter_pwd", "chg123").click("layout_right");
        assertEquals("原始密码错误", host.toast());
        host.type("et_old_pwd", "abc123").click("layout_right");
        assertEquals("修改成功", host.toast());
        assertTrue(host.top() instanceof ManageAccountActivity);

        Host again = Host.start(LoadingActivity.class);
        login(again, "13800000014", "abc123");
        assertEquals("登录失败", again.toast());
        login(again, "13800000014", "chg123");
        assertTrue(again.top() instanceof BodyScaleNewActivity);
    }

    @Test
    public void logOutAsksThenClearsEverythingAndClosesTheScreens() throws Exception {
        Host host = Flows.loggedIn("13800000015");
        Activity main = host.top();
        // Cancelling the confirmation closes the dialog and leaves account management open.
        host.click("setting_menu").item(0).click("layout_exit_login").click("cancle_datacbtn");
        assertNull(host.dialog());
        assertTrue(host.top() instanceof ManageAccountActivity);

        // Confirming finishes the main screen and returns to login. It also empties the stored
        // mobile number, clears another preference file and deletes every local profile.
        host.click("layout_exit_login").click("save_databtn");
        assertTrue(main.isFinishing());
        assertTrue(host.top() instanceof LoginActivity);
        assertEquals("", SPUtil.get(host.app, "mobile", ""));
        assertTrue(host.app.getSharedPreferences("lefuconfig", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(new UserService(host.app).getAllUser().isEmpty());
    }

    @Test
    public void backOnTheLoginScreenLeaves() {
        server();
        Host host = Host.start(LoadingActivity.class);
        Activity login = host.top();
        // Back on the login screen finishes it and leaves no activity on top.
        host.back();
        assertTrue(login.isFinishing());
        assertNull(host.top());
    }
}
