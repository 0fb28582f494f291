/*
 * Covers sign-in, registration, password change, the info, about and test screens and the loading
 * dialog, driving each like a user. Each click waits for the toast the server's answer brings, so
 * the order of clicks walks the server's checks from the first rejection to success.
 */
package com.example.paotui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.example.paotui.user.MyInfo;
import com.example.paotui.user.UserLogin;
import com.example.paotui.user.UserPassChange;
import com.example.paotui.user.UserRegist;
import com.example.paotui.user.about;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.test;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


/** Sign in, register, password, my info, about, test screen, loading dialog. */
public class AccountTest extends AppTest {

	@Test
	public void signInFromTheLauncher() {
		// The launcher intent comes from the manifest, so this checks that UserLogin is the entry
		// screen and starts it as the system would.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.example.paotui");
		UserLogin login = (UserLogin) Robolectric.buildActivity(UserLogin.class, launch).setup().get();
		assertEquals(UserLogin.class.getName(), launch.getComponent().getClassName());
		clickForToast(login.findViewById(R.id.login), "登录信息不能空");
		type(login, R.id.username, "13900000000");
		type(login, R.id.password, "123456");
		// An unknown number gets the wrong-number toast; a known one with a wrong password gets
		// the wrong-password toast.
		clickForToast(login.findViewById(R.id.login), "手机号码错误");
		type(login, R.id.username, "13800000002");
		type(login, R.id.password, "654321");
		clickForToast(login.findViewById(R.id.login), "密码错误");
		type(login, R.id.password, "123456");
		clickForToast(login.findViewById(R.id.login), "登录成功");
		assertEquals(MainActivity.class.getName(), started(login).getComponent().getClassName());
		MyApplication app = (MyApplication) login.getApplication();
		assertEquals("2", app.getUid());
		assertEquals("小王", app.getNickName());
		// A new sign-in screen shows the last number and password, so the successful sign-in
		// stored them.
		UserLogin again = start(UserLogin.class);
		assertEquals("13800000002", text(again, R.id.username));
		assertEquals("123456", text(again, R.id.password));
	}

	@Test
	public void registerWithTheTextedCode() {
		UserRegist regist = start(UserRegist.class, new Intent());
		Button hq = (Button) regist.findViewById(R.id.hq);
		// A missing phone is rejected; with one, the code is sent and the button counts down in
		// seconds.
		clickForToast(hq, "电话号码不能空");
		type(regist, R.id.phone, "13912345678");
		clickForToast(hq, "获取成功");
		assertTrue(hq.getText().toString().endsWith("秒"));
		// Idling 61 virtual seconds lets the countdown run out, after which the button offers to
		// verify again.
		ShadowLooper.idleMainLooper(61, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("重新验证", hq.getText().toString());
		type(regist, R.id.pass, "abcdef");
		clickForToast(regist.findViewById(R.id.regist), "信息不能为空");
		// Picks a code sure to differ from the one sent: 111111 if the backend sent 000000,
		// otherwise 000000.
		type(regist, R.id.yzm, "000000".equals(backend.codeSentTo("13912345678")) ? "111111" : "000000");
		clickForToast(regist.findViewById(R.id.regist), "验证码错误");
		// A wrong code keeps the screen open; only the right one finishes it.
		assertFalse(regist.isFinishing());
		type(regist, R.id.yzm, backend.codeSentTo("13912345678"));
		clickForToast(regist.findViewById(R.id.regist), "注册成功");
		assertTrue(regist.isFinishing());
		signIn("13912345678", "abcdef");
	}

	@Test
	public void changePassword() {
		signIn("13800000001", "123456");
		UserPassChange change = start(UserPassChange.class);
		// The checks come in order: empty fields, the two new passwords differing, length (3
		// characters fail, 7 pass), then a wrong old password. Each step changes only what the
		// next check needs.
		clickForToast(change.findViewById(R.id.tj), "信息不能为空");
		type(change, R.id.oldpass, "123456");
		type(change, R.id.newpss, "abcdefg");
		type(change, R.id.confirmpass, "abcdefh");
		clickForToast(change.findViewById(R.id.tj), "两次密码输入不一致");
		type(change, R.id.newpss, "abc");
		type(change, R.id.confirmpass, "abc");
		clickForToast(change.findViewById(R.id.tj), "密码长度不正确");
		type(change, R.id.oldpass, "999999");
		type(change, R.id.newpss, "abcdefg");
		type(change, R.id.confirmpass, "abcdefg");
		clickForToast(change.findViewById(R.id.tj), "原密码错误");
		type(change, R.id.oldpass, "123456");
		clickForToast(change.findViewById(R.id.tj), "修改成功");
		assertTrue(change.isFinishing());
		MyActivity my = start(MyActivity.class); // later requests sign with the new password
		// Waiting for the balance shows that MyActivity still gets an answer after the change.
		waitFor(() -> text(my, R.id.ye).equals("100"));
		signIn("13800000001", "abcdefg");
	}

	@Test
	public void myInfoShowsTheSignedInUser() {
		signIn("13800000001", "123456");
		MyInfo info = start(MyInfo.class);
		assertTrue(text(info, R.id.nickname).contains("小李"));
		assertTrue(text(info, R.id.tel).contains("13800000001"));
	}

	@Test
	public void aboutClosesOnBack() {
		about page = start(about.class);
		page.findViewById(R.id.back).performClick();
		assertTrue(page.isFinishing());
	}

	@Test
	public void testScreenShowsTheAnswer() {
		test screen = start(test.class);
		type(screen, R.id.pho, "13900001234");
		screen.findViewById(R.id.cs).performClick();
		// The code shown depends on the phone, so each answer is awaited after its own click.
		waitFor(() -> text(screen, R.id.res).equals("4"));
		type(screen, R.id.pho, "13800000001");
		screen.findViewById(R.id.cs).performClick();
		waitFor(() -> text(screen, R.id.res).equals("2"));
	}

	@Test
	public void loadingDialogShowsAndCancels() {
		signIn("13800000001", "123456");
		SquareActivity square = start(SquareActivity.class);
		square.showDialog("正在提交");
		Dialog d = ShadowDialog.getLatestDialog();
		assertTrue(d.isShowing());
		assertEquals("正在提交", ((TextView) d.findViewById(R.id.tips_loading_msg)).getText().toString());
		square.showDialog();
		// Without a message, a new dialog shows the default loading text.
		assertEquals("正在加载，请稍后...",
				((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tips_loading_msg)).getText().toString());
		// cancelDialog acts on mDialog, which holds the latest dialog shown.
		Dialog second = square.mDialog;
		square.cancelDialog();
		assertFalse(second.isShowing());
	}
}
