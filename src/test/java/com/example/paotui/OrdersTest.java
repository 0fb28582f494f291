package com.example.paotui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;

import com.example.paotui.dingdan.dingdan_qd;
import com.example.paotui.dingdan.dingdan_qx;
import com.example.paotui.dingdan.user_dingdan_list;
import com.example.paotui.model.Dingdan;
import com.example.paotui.user.MyAddress;
import com.example.paotui.user.MyInfo;
import com.example.paotui.user.RenzhengActivity;
import com.example.paotui.user.UserPassChange;
import com.example.paotui.user.about;
import com.example.paotui.user.activity_liuyan;
import com.example.paotui.user.tixian;
import com.example.paotui.user.tixian_list;
import com.example.paotui.user.user_grzx;
import com.example.paotui.util.Url;
import com.example.paotui.util.XListView;
import com.example.paotui.view.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

/** Main tabs, square, grab, my centre, order centres, cancel, real name, avatar. */
public class OrdersTest extends AppTest {

	@Test
	public void mainTabsAndDoubleBackToExit() {
		MainActivity main = start(MainActivity.class);
		TabHost tabs = main.getTabHost();
		ShadowTabHost shadow = shadowOf(tabs);
		assertEquals(SquareActivity.class.getName(), content(shadow, "A"));
		assertEquals(DituActivity.class.getName(), content(shadow, "B"));
		assertEquals(MyActivity.class.getName(), content(shadow, "D"));
		// Robolectric's TabHost calls the listener even when the tab stays, which the real one doesn't
		tabs.setOnTabChangedListener(null);
		main.changeCurrentTab(2);
		assertEquals(2, tabs.getCurrentTab());
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		assertTrue(main.isFinishing());
	}

	private static String content(ShadowTabHost tabs, String tag) {
		return shadowOf(tabs.getSpecByTag(tag)).getContentAsIntent().getComponent().getClassName();
	}

	@Test
	public void squareShowsAdsAndPagesOfOpenOrders() {
		signIn("13800000002", "123456");
		ActivityController<SquareActivity> screen = Robolectric.buildActivity(SquareActivity.class).setup();
		SquareActivity square = screen.get();
		AdView ads = (AdView) square.findViewById(R.id.adview);
		XListView list = (XListView) square.findViewById(R.id.listView);
		waitFor(() -> ads.getChildCount() == 2 && rows(list) == 10);
		waitFor(() -> ((ImageView) ads.getChildAt(0)).getDrawable() != null);
		footer(list).performClick();
		waitFor(() -> rows(list) == 12);
		clickForToast(footer(list), "暂无");
		assertEquals(12, rows(list));
		assertEquals("查看更多", text(square, R.id.xlistview_footer_hint_textview));
		pullDown(list);
		waitFor(() -> rows(list) == 10);
		footer(list).performClick();
		waitFor(() -> rows(list) == 12);
		screen.pause().resume(); // back on the screen, the list starts again from its first page
		waitFor(() -> rows(list) == 10);
		list.performItemClick(null, 1, 0);
		Intent open = started(square);
		assertEquals(dingdan_qd.class.getName(), open.getComponent().getClassName());
		assertEquals("1", ((Dingdan) open.getSerializableExtra("d")).getOrdersID());
	}

	@Test
	public void squareWithNoOpenOrdersSaysSo() {
		signIn("13800000001", "123456");
		SquareActivity square = start(SquareActivity.class);
		waitFor(() -> "暂无".equals(ShadowToast.getTextOfLatestToast()));
		backend.orders.get(0).uid = 2;
		XListView list = (XListView) square.findViewById(R.id.listView);
		pullDown(list);
		waitFor(() -> rows(list) == 1);
	}

	/** Signs in as the runner and grabs the first open order from the square. */
	private Dingdan grabFirstOrder() {
		signIn("13800000002", "123456");
		SquareActivity square = start(SquareActivity.class);
		XListView list = (XListView) square.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 10);
		list.performItemClick(null, 1, 0);
		Intent open = started(square);
		dingdan_qd grab = start(dingdan_qd.class, open);
		assertEquals(text(grab, R.id.title), ((Dingdan) open.getSerializableExtra("d")).getTitle());
		clickForToast(grab.findViewById(R.id.fb), "抢单成功");
		assertTrue(grab.isFinishing());
		dingdan_qd again = start(dingdan_qd.class, open);
		clickForToast(again.findViewById(R.id.fb), "订单无效");
		return (Dingdan) open.getSerializableExtra("d");
	}

	private user_dingdan_list centre(String type) {
		user_dingdan_list centre = start(user_dingdan_list.class, new Intent().putExtra("type", type));
		assertEquals(type.equals("1") ? "接单中心" : "发单中心", text(centre, R.id.title));
		return centre;
	}

	@Test
	public void grabRateAndGetPaid() {
		Dingdan grabbed = grabFirstOrder();
		user_dingdan_list taken = centre("1");
		XListView list = (XListView) taken.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 1);
		list.performItemClick(null, 1, 0);
		Intent open = started(taken);
		assertEquals(dingdan_qx.class.getName(), open.getComponent().getClassName());
		assertEquals(grabbed.getOrdersID(), ((Dingdan) open.getSerializableExtra("d")).getOrdersID());
		clickForToast(taken.findViewById(R.id.wc), "暂无");

		signIn("13800000001", "123456");
		user_dingdan_list published = centre("2");
		XListView mine = (XListView) published.findViewById(R.id.listView);
		waitFor(() -> rows(mine) == 10);
		for (int i = 0; i < 2; i++) {
			mine.performItemClick(null, 1, 0);
			AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
			ShadowToast.reset();
			rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			String toast = i == 0 ? "评价完成" : "已评价";
			waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}

		signIn("13800000002", "123456");
		user_dingdan_list ran = centre("1");
		waitFor(() -> "暂无".equals(ShadowToast.getTextOfLatestToast()));
		ran.findViewById(R.id.wc).performClick();
		XListView done = (XListView) ran.findViewById(R.id.listView);
		waitFor(() -> rows(done) == 1);
		for (int i = 0; i < 2; i++) {
			done.performItemClick(null, 1, 0);
			ShadowToast.reset();
			ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			String toast = i == 0 ? "评价完成" : "已评价";
			waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		}
		MyActivity my = start(MyActivity.class);
		waitFor(() -> text(my, R.id.ye).equals("25"));
		assertEquals("100%", text(my, R.id.wcl));
		assertEquals("10", text(my, R.id.jd));
	}

	@Test
	public void orderCentreRefreshesPagesAndSwitches() {
		signIn("13800000002", "123456");
		user_dingdan_list taken = centre("1");
		waitFor(() -> "暂无".equals(ShadowToast.getTextOfLatestToast()));
		backend.orders.get(0).state = 1;
		backend.orders.get(0).fuid = 2;
		XListView ran = (XListView) taken.findViewById(R.id.listView);
		pullDown(ran);
		waitFor(() -> rows(ran) == 1);

		signIn("13800000001", "123456");
		user_dingdan_list published = centre("2");
		XListView list = (XListView) published.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 10);
		String url = Url.url();
		System.setProperty("paotui.url", url + "upimg/"); // the stand-in has no such page: the request fails
		clickForToast(footer(list), "与服务器通信失败");
		assertEquals("查看更多", text(published, R.id.xlistview_footer_hint_textview));
		System.setProperty("paotui.url", url);
		footer(list).performClick();
		waitFor(() -> rows(list) == 12);
		clickForToast(footer(list), "暂无");
		assertEquals(12, rows(list));
		clickForToast(published.findViewById(R.id.wc), "暂无");
		assertEquals(0, rows(list));
	}

	@Test
	public void cancelOrders() {
		Dingdan grabbed = grabFirstOrder();
		user_dingdan_list taken = centre("1");
		XListView list = (XListView) taken.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 1);
		list.performItemClick(null, 1, 0);
		dingdan_qx giveBack = start(dingdan_qx.class, started(taken));
		clickForToast(giveBack.findViewById(R.id.fb), "取消成功");
		assertTrue(giveBack.isFinishing());

		signIn("13800000001", "123456");
		user_dingdan_list published = centre("2");
		XListView mine = (XListView) published.findViewById(R.id.listView);
		waitFor(() -> rows(mine) == 10);
		mine.performItemClick(null, 1, 0);
		Intent open = started(published);
		assertEquals(grabbed.getOrdersID(), ((Dingdan) open.getSerializableExtra("d")).getOrdersID());
		dingdan_qx cancel = start(dingdan_qx.class, open);
		backend.orders.get(0).state = 1;
		backend.orders.get(0).fuid = 2;
		clickForToast(cancel.findViewById(R.id.fb), "订单已接单，无法取消");
		backend.orders.get(0).state = 0;
		backend.orders.get(0).due = System.currentTimeMillis() + 10 * 60_000;
		clickForToast(cancel.findViewById(R.id.fb), "订单需提前半小时取消");
		backend.orders.get(0).due += 3_600_000;
		clickForToast(cancel.findViewById(R.id.fb), "取消成功");
		assertTrue(cancel.isFinishing());
	}

	@Test
	public void myCentreShowsTheAccountAndOpensEveryScreen() {
		signIn("13800000001", "123456");
		MyActivity my = start(MyActivity.class);
		assertEquals("小李", text(my, R.id.nickname));
		assertEquals("电话:13800000001", text(my, R.id.tel));
		waitFor(() -> text(my, R.id.ye).equals("100"));
		assertEquals("0%", text(my, R.id.wcl));
		ImageView avatar = (ImageView) my.findViewById(R.id.tx);
		waitFor(() -> avatar.getDrawable() != null);
		int[] rows = { R.id.txx, R.id.txjl, R.id.about, R.id.jdzx, R.id.fdzx, R.id.yjfk, R.id.my_info, R.id.myaddress,
				R.id.passchange };
		Class<?>[] screens = { tixian.class, tixian_list.class, about.class, user_dingdan_list.class,
				user_dingdan_list.class, activity_liuyan.class, MyInfo.class, MyAddress.class, UserPassChange.class };
		for (int i = 0; i < rows.length; i++) {
			my.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), started(my).getComponent().getClassName());
		}
		clickForToast(my.findViewById(R.id.smrz), "认证已通过");
		my.findViewById(R.id.exit).performClick();
		assertTrue(my.isFinishing());
	}

	@Test
	public void realNameCheck() {
		signIn("13800000002", "123456");
		MyActivity my = start(MyActivity.class);
		assertNotNull(((ImageView) my.findViewById(R.id.tx)).getDrawable());
		my.findViewById(R.id.smrz).performClick();
		waitFor(() -> shadowOf(my).peekNextStartedActivity() != null);
		assertEquals(RenzhengActivity.class.getName(), started(my).getComponent().getClassName());
		RenzhengActivity form = start(RenzhengActivity.class);
		clickForToast(form.findViewById(R.id.tj), "姓名不能为空");
		type(form, R.id.name, "王小明");
		type(form, R.id.idnum, "12345");
		clickForToast(form.findViewById(R.id.tj), "身份证号错误");
		type(form, R.id.idnum, "11010519491231002X");
		clickForToast(form.findViewById(R.id.tj), "实名认证已提交，等待验证");
		clickForToast(my.findViewById(R.id.smrz), "认证已提交");
	}

	@Test
	public void avatarScreenShowsTheRoundDefault() {
		user_grzx screen = start(user_grzx.class);
		BitmapDrawable avatar = (BitmapDrawable) ((ImageView) screen.findViewById(R.id.tx)).getDrawable();
		assertEquals(avatar.getBitmap().getWidth(), avatar.getBitmap().getHeight());
	}
}
