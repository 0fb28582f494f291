/*
 * Seed data of the backend stand-in (see Backend.java): two users, two ads with placeholder images
 * (upimg/ beside this file), and open orders published by the first user, so that a new user sees a
 * working app. Both users' password is 123456.
 */
package backend;

import backend.Backend.Order;
import backend.Backend.User;

import java.math.BigDecimal;

class Seed {
	static final String[][] ERRANDS = {
			{ "代取快递", "菜鸟驿站", "3号楼", "2号楼", "帮忙取一个小件快递" },
			{ "代买早餐", "南门早餐店", "豆浆油条", "图书馆", "一杯豆浆两根油条" },
			{ "代送文件", "行政楼", "二楼办公室", "教学楼", "一个文件袋，请勿折叠" },
			{ "代买药品", "人民医院", "药房", "1号楼", "感冒药一盒" } };

	static void fill(Backend b) {
		user(b, 1, "13800000001", "小李", "upimg/tx1.png", "100", 6);
		user(b, 2, "13800000002", "小王", "", "20", 7);
		b.ads.add(new String[] { "1", "ad1.png" });
		b.ads.add(new String[] { "2", "ad2.png" });
		long now = System.currentTimeMillis();
		for (int i = 0; i < 12; i++) {
			String[] e = ERRANDS[i % ERRANDS.length];
			Order o = new Order();
			o.id = i + 1;
			o.uid = 1;
			o.title = e[0] + (i + 1);
			o.startDD = e[1];
			o.startAdd = e[2];
			o.endDD = e[3];
			o.endAdd = "";
			o.content = e[4];
			o.coin = new BigDecimal(5 + i);
			o.addTime = Backend.time(now);
			o.due = now + (i + 2) * 3_600_000L;
			b.orders.add(o);
		}
	}

	static void user(Backend b, int uid, String phone, String nick, String picture, String coin, int conf) {
		User u = new User();
		u.uid = uid;
		u.phone = phone;
		u.pwd = "123456";
		u.nickName = nick;
		u.picture = picture;
		u.seedCoin = new BigDecimal(coin);
		u.conf = conf;
		b.users.add(u);
	}
}
