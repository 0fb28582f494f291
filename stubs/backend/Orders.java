/* Stand-in for the backend's Port/Orders.asp (see Backend.java): listing, grabbing, cancelling and rating orders. */
package backend;

import backend.Backend.Order;
import backend.Backend.User;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class Orders {
	static final String[] STATE_TEXT = { "等待接单", "正在进行", "已完成", "已取消" };

	static Object answer(Backend b, User u, String act, Map<String, String> p) {
		Order o = b.order(Backend.get(p, "oid"));
		switch (act) {
		case "do":
			return list(b, u, Backend.get(p, "tmark"), Backend.get(p, "page"));
		case "to":
			if (o == null || o.state != 0 || o.uid == u.uid) {
				return Backend.obj("OrderCode", 10);
			}
			o.state = 1;
			o.fuid = u.uid;
			o.goTime = Backend.now();
			return Backend.obj("OrderCode", 11);
		case "mo":
			boolean runner = p.containsKey("fuid");
			if (o == null || (runner ? o.fuid != u.uid || o.state != 1 : o.uid != u.uid || o.state > 1)) {
				return Backend.obj("OrderCode", 10);
			}
			if (!runner && o.state == 1) {
				return Backend.obj("OrderCode", 12);
			}
			if (o.due - System.currentTimeMillis() < Backend.HALF_HOUR_MS) {
				return Backend.obj("OrderCode", 13);
			}
			if (runner) {
				o.state = 0;
				o.fuid = 0;
				o.goTime = "";
			} else {
				o.state = 3;
			}
			return Backend.obj("OrderCode", 14);
		case "po":
			if (p.containsKey("uas")) {
				if (o == null || o.uid != u.uid || o.state == 0 || o.state == 3) {
					return Backend.obj("OrderCode", 10);
				}
				if (o.uas != null) {
					return Backend.obj("OrderCode", 15);
				}
				o.uas = Backend.get(p, "uas");
				o.state = 2;
				o.upTime = Backend.now();
				return Backend.obj("OrderCode", 16);
			}
			if (o == null || o.fuid != u.uid || o.state != 2) {
				return Backend.obj("OrderCode", 10);
			}
			if (o.fas != null) {
				return Backend.obj("OrderCode", 15);
			}
			o.fas = Backend.get(p, "fas");
			return Backend.obj("OrderCode", 16);
		default:
			return Backend.fhm("2");
		}
	}

	/** TMark 1 open orders of others, 2/3 mine published unfinished/finished, 4/5 mine taken unfinished/finished. */
	static Object list(Backend b, User u, String tmark, String page) {
		List<Object> found = new ArrayList<Object>();
		for (Order o : b.orders) {
			boolean mine = o.uid == u.uid, ran = o.fuid == u.uid;
			boolean keep;
			switch (tmark) {
			case "1": keep = o.state == 0 && !mine; break;
			case "2": keep = mine && o.state <= 1; break;
			case "3": keep = mine && o.state >= 2; break;
			case "4": keep = ran && o.state == 1; break;
			case "5": keep = ran && o.state == 2; break;
			default: return Backend.fhm("2");
			}
			if (keep) {
				found.add(json(b, o));
			}
		}
		int from;
		try {
			from = (Math.max(Integer.parseInt(page), 1) - 1) * Backend.PAGE_SIZE;
		} catch (NumberFormatException e) {
			from = 0;
		}
		if (from >= found.size()) {
			return Backend.fhm("0");
		}
		return found.subList(from, Math.min(from + Backend.PAGE_SIZE, found.size()));
	}

	static Object json(Backend b, Order o) {
		User publisher = b.user(String.valueOf(o.uid)), runner = b.user(String.valueOf(o.fuid));
		return Backend.obj("OrdersID", o.id, "TClass", 2, "Title", o.title, "U_NickName", publisher.nickName,
				"Content", o.content, "StartDD", o.startDD, "StartAdd", o.startAdd, "StartLat", "", "StartLng", "",
				"EndDD", o.endDD, "EndAdd", o.endAdd, "EndLat", "", "EndLng", "", "Dates", Backend.time(o.due),
				"AddTime", o.addTime, "Coin", Backend.money(o.coin), "BSM", STATE_TEXT[o.state],
				"FUID", runner == null ? "" : runner.uid, "F_NickName", runner == null ? "" : runner.nickName,
				"GoTime", o.goTime, "UpTime", o.upTime, "Mark", o.state);
	}
}
