/*
 * Walks the withdrawal, feedback and address screens, each test signing in first. The address
 * tests chain screens by hand: started() takes the intent a screen fired, start() opens its target
 * with it, and receiveResult hands a search's answer back. The result codes checked here, 2 from
 * search and 1 from choosing, are the ones the screens agree on.
 */
package com.example.paotui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.paotui.dingdan.address_choose;
import com.example.paotui.model.AddressInfo;
import com.example.paotui.user.AddressSearch;
import com.example.paotui.user.MyAddress;
import com.example.paotui.user.activity_liuyan;
import com.example.paotui.user.myaddress_add;
import com.example.paotui.user.myaddress_update;
import com.example.paotui.user.tixian;
import com.example.paotui.user.tixian_list;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdraw, records, feedback, addresses, add and edit, search, choose. */
public class AddressTest extends AppTest {

	@Test
	public void withdrawAndSeeTheRecord() {
		signIn("13800000002", "123456");
		start(tixian_list.class);
		// A user with no withdrawals sees the empty-list toast.
		waitFor(() -> "暂无".equals(ShadowToast.getTextOfLatestToast()));
		tixian form = start(tixian.class);
		clickForToast(form.findViewById(R.id.fb), "信息不完整");
		type(form, R.id.jine, "100");
		type(form, R.id.khh, "工商银行");
		type(form, R.id.kahao, "6222020200001234");
		type(form, R.id.huming, "王小明");
		// The form checks completeness before the balance; 100 is more than the balance, while 5
		// is not.
		clickForToast(form.findViewById(R.id.fb), "余额不足");
		type(form, R.id.jine, "5");
		clickForToast(form.findViewById(R.id.fb), "提现成功");
		assertTrue(form.isFinishing());
		MyActivity my = start(MyActivity.class);
		// The balance reads 15 after 5 is withdrawn.
		waitFor(() -> text(my, R.id.ye).equals("15"));

		tixian_list records = start(tixian_list.class);
		ListView list = (ListView) records.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 1);
		FirstRow row = new FirstRow(list);
		assertEquals("卡号:6222020200001234", row.text(R.id.kahao));
		assertEquals("提现金额:5元", row.text(R.id.jine));
		// The row shows the card number and amount with their labels, and a fresh withdrawal is
		// still in progress.
		assertEquals("进行中", row.text(R.id.type));
	}

	/** The views of a list's first row. */
	static class FirstRow {
		final View view;

		FirstRow(ListView list) {
			// A null convertView makes the adapter inflate a new row for position 0.
			view = list.getAdapter().getView(0, null, list);
		}

		String text(int id) {
			return ((TextView) view.findViewById(id)).getText().toString();
		}
	}

	@Test
	public void feedback() {
		signIn("13800000002", "123456");
		activity_liuyan form = start(activity_liuyan.class);
		type(form, R.id.msg, "太慢了");
		// A 3-character message is too short, and a 14-character one passes.
		clickForToast(form.findViewById(R.id.tj), "留言长度要大于是个字符");
		type(form, R.id.msg, "希望可以按距离排序订单，谢谢");
		clickForToast(form.findViewById(R.id.tj), "提交成功");
		assertTrue(form.isFinishing());
	}

	/** Searches places in the add screen's search and returns the chosen one's answer. */
	private static Intent search(String keyword, int rowsExpected) {
		AddressSearch search = start(AddressSearch.class);
		// One character gets the too-short toast before the real search runs.
		type(search, R.id.key, keyword.substring(0, 1));
		clickForToast(search.findViewById(R.id.ss), "输入的关键字不够");
		type(search, R.id.key, keyword);
		search.findViewById(R.id.ss).performClick();
		ListView list = (ListView) search.findViewById(R.id.listView);
		assertEquals(rowsExpected, rows(list));
		list.performItemClick(null, 0, 0);
		// Choosing a row returns result code 2 and closes the search.
		assertEquals(2, shadowOf(search).getResultCode());
		assertTrue(search.isFinishing());
		return shadowOf(search).getResultIntent();
	}

	@Test
	public void addEditAndDeleteMyAddresses() {
		signIn("13800000002", "123456");
		MyAddress mine = start(MyAddress.class);
		// The user starts with no addresses.
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		mine.findViewById(R.id.add).performClick();
		Intent addIntent = started(mine);
		assertEquals(myaddress_add.class.getName(), addIntent.getComponent().getClassName());

		myaddress_add add = start(myaddress_add.class, addIntent);
		clickForToast(add.findViewById(R.id.add), "地址不能为空");
		add.findViewById(R.id.ss).performClick();
		Intent ask = started(add);
		assertEquals(AddressSearch.class.getName(), ask.getComponent().getClassName());
		Intent place = search("人民", 3);
		assertEquals("人民广场", place.getStringExtra("address"));
		assertEquals("31.2304", place.getStringExtra("lat"));
		// Hands the search's answer to the add screen as if the system returned it, with the same
		// code 2.
		shadowOf(add).receiveResult(ask, 2, place);
		assertEquals("人民广场", text(add, R.id.ss));
		type(add, R.id.xs, "东门");
		clickForToast(add.findViewById(R.id.add), "提交成功");
		// The coordinates from the search reach the backend with the new address.
		assertEquals("31.2304", backend.addresses.get(0).lat);

		mine = start(MyAddress.class);
		ListView list = (ListView) mine.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 1);
		list.performItemClick(null, 0, 0);
		Intent edit = started(mine);
		myaddress_update update = start(myaddress_update.class, edit);
		assertEquals("东门", text(update, R.id.xs));
		type(update, R.id.xs, "北门");
		clickForToast(update.findViewById(R.id.add), "提交成功");
		// Editing the detail text leaves the place name unchanged.
		assertEquals("人民广场", backend.addresses.get(0).address);

		MyAddress after = start(MyAddress.class);
		ListView rowsAfter = (ListView) after.findViewById(R.id.listView);
		waitFor(() -> rows(rowsAfter) == 1
				&& "北门".equals(((AddressInfo) rowsAfter.getAdapter().getItem(0)).getContent()));
		// A long press asks for confirmation before deleting.
		rowsAfter.getOnItemLongClickListener().onItemLongClick(rowsAfter, null, 0, 0);
		AlertDialog ask2 = ShadowAlertDialog.getLatestAlertDialog();
		// Reset so that the empty-list toast awaited next comes from the reload after deleting,
		// not from the first load.
		ShadowToast.reset();
		ask2.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> "暂无数据".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(backend.addresses.isEmpty());
		assertEquals(0, rows(rowsAfter));
	}

	@Test
	public void chooseAnAddress() {
		signIn("13800000001", "123456");
		myaddress_add add = start(myaddress_add.class);
		add.findViewById(R.id.ss).performClick();
		Intent area = search("大学城", 3); // the first tip names an area and carries no point
		// An area from search carries an empty latitude and can still be saved.
		assertEquals("", area.getStringExtra("lat"));
		shadowOf(add).receiveResult(started(add), 2, area);
		clickForToast(add.findViewById(R.id.add), "提交成功");
		address_choose choose = start(address_choose.class);
		ListView list = (ListView) choose.findViewById(R.id.listView);
		waitFor(() -> rows(list) == 1);
		list.performItemClick(null, 0, 0);
		// Choosing returns code 1 with the AddressInfo in extra a.
		assertEquals(1, shadowOf(choose).getResultCode());
		assertEquals("大学城", ((AddressInfo) shadowOf(choose).getResultIntent().getSerializableExtra("a")).getAddress());
		// The add button in the chooser opens the add screen.
		choose.findViewById(R.id.add).performClick();
		assertEquals(myaddress_add.class.getName(), started(choose).getComponent().getClassName());
	}
}
