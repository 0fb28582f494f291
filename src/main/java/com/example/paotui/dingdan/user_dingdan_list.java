/*
 * Shows the signed-in user's orders in a paged pull-to-refresh list and lets them rate orders. The
 * "type" extra picks the taker view ("1") or the poster view, which sets the title and the TMark
 * sent to Port/Orders.asp. Two tabs switch TMark and restart at page 1. getDingdan fetches one
 * page, merges it into dingdanlist and rebinds the adapter; onRefresh, onLoadMore and the tabs all
 * drive it through the shared page counter. Tapping an order either opens dingdan_qx with that
 * order or shows a satisfied/unsatisfied dialog that posts a rating through pingjia or pingjia2.
 */
package com.example.paotui.dingdan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.paotui.R;
import com.example.paotui.adapter.CommonAdapter;
import com.example.paotui.adapter.ViewHolder;
import com.example.paotui.client.UserClient;
import com.example.paotui.model.Dingdan;
import com.example.paotui.model.ImageInfo;
import com.example.paotui.model.guanggao;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.example.paotui.util.XListView;
import com.example.paotui.view.AdView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class user_dingdan_list extends Activity implements XListView.IXListViewListener{
    TextView wwc;
    TextView wc;
    TextView wwcUnderline;
    TextView wcUnderline;
    ImageView back;
    /**
     * Intent extra read in onCreate; every branch compares it with "1" to choose between the taker
     * marks ("4"/"5") and the poster marks ("2"/"3").
     */
    String type = "";
    /**
     * Sent as TMark on every list request. It depends on both type and the chosen tab: the wwc tab
     * gives "4" or "2", the wc tab gives "5" or "3". It is also passed to dingdan_qx and decides
     * which rating path a tap takes.
     */
    String tMark;
    /**
     * Holds every page loaded so far, in order. Page 1 replaces it, later pages append to it, and
     * item taps index into it.
     */
    List<Dingdan> dingdanlist=new ArrayList<Dingdan>();
    /**
     * One-based page number sent as Page. Tabs and refresh reset it to 1 and load-more increments
     * it. A failed load or an empty later page steps it back, so the next load-more asks for the
     * same page again.
     */
    int page = 1;
    private XListView listView;

	List<guanggao> list;
	private ArrayList<ImageInfo> imageInfos;
	private AdView adView;
	TextView title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.my_dingdan_list);
		back = (ImageView) findViewById(R.id.back);
		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
        listView = (XListView) findViewById(R.id.listView);
        // Enabling pull-up loading is what lets onLoadMore fire and request the next page.
        listView.setPullLoadEnable(true);
        // This activity is the listener, so onRefresh and onLoadMore below receive the list's pull
        // gestures.
        listView.setXListViewListener(this);
        wwc = (TextView) findViewById(R.id.wwc);
        wc = (TextView) findViewById(R.id.wc);
        wwcUnderline = (TextView) findViewById(R.id.t1);
        wcUnderline = (TextView) findViewById(R.id.t2);
        wwc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tab keeps the same mark that onCreate chose, so tapping it reloads the
                // default view from page 1.
                if (type.equals("1")) {
                    tMark = "4";
                } else {
                    tMark = "2";
                }
                wwcUnderline.setVisibility(View.VISIBLE);
                wcUnderline.setVisibility(View.GONE);
                // Resetting page makes getDingdan discard dingdanlist and start over, instead of
                // appending the new tab's orders after the old tab's.
                page = 1;
                getDingdan();
            }
        });
        wc.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second tab maps taker to "5" and poster to "3". Taps under mark "5" go to
                // the pingjia2 rating path.
                if (type.equals("1")) {
                    tMark = "5";
                } else {
                    tMark = "3";
                }
                wcUnderline.setVisibility(View.VISIBLE);
                wwcUnderline.setVisibility(View.GONE);
                page = 1;
                getDingdan();
            }
        });
        // The tab listeners read type only when clicked, so setting it after registering them
        // still works.
        type = this.getIntent().getStringExtra("type");
		title=(TextView)findViewById(R.id.title);
        // The title shows "接单中心" (order-taking centre) for the taker view and "发单中心"
        // (order-posting centre) otherwise. The matching first-tab mark is chosen here too.
        if (type.equals("1")) {
			title.setText("接单中心");
            tMark = "4";
        } else {
			title.setText("发单中心");
            tMark = "2";
        }
        // The initial load uses the first tab's mark and page 1.
        getDingdan();
    }

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads from the first page, which also rebuilds dingdanlist.
        page = 1;
        getDingdan();
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request. If the request fails or returns nothing, the
        // handler decrements it again.
        page++;
        getDingdan();
    }

    /**
     * Requests one page of orders for the current tMark and page. It runs asynchronously and
     * updates listView and dingdanlist in the callbacks, so calling it several times quickly can
     * let responses arrive in any order.
     */
    public void getDingdan() {
        RequestParams params = new RequestParams();
        params.add("Act", "Do");
        params.add("TMark", tMark);
        params.add("TClass", "2");
        params.add("Page", page + "");
        // Each request authenticates with the UID held by MyApplication and the MD5 hash of the
        // stored "pass" preference. The preference defaults to an empty string.
        params.add("UID", ((MyApplication) getApplication()).getUid());
        params.add("PWDA",
                MD5Util.md5(SharedPreferencesUtils.getParam(this, "pass", "")
                        .toString()));
        UserClient.get("Port/Orders.asp", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    @Deprecated
                    public void onFailure(Throwable error, String content) {
                        // Both stop calls are made whatever the trigger was, so the refresh and
                        // load-more indicators are cleared either way.
                        listView.stopRefresh();
                        listView.stopLoadMore();
                        // Only later pages roll back. For example, page 3 failing returns page to
                        // 2, so the next pull asks for page 3 again. Page 1 never drops below 1.
                        if (page > 1) {
                            page--;
                        }
                        MyToastUtil.ShowToast(getApplicationContext(),
                                "与服务器通信失败");
                    }

                    @Override
                    public void onSuccess(final String content) {
                        // Any response containing "FHM" counts as no orders and shows the toast
                        // "暂无" (none).
                        if (content.contains("FHM")) {
                            MyToastUtil.ShowToast(user_dingdan_list.this,
                                    "暂无");
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            listView.setRefreshTime("刚刚");
                            // past the last page: the orders already shown stay
                            if (page > 1) {
                                page--;
                                return;
                            }
                            // On the first page an adapter over a new empty list clears the
                            // screen. dingdanlist itself is left unchanged here.
                            List<Dingdan> ll = new ArrayList<Dingdan>();
                            listView.setAdapter(new CommonAdapter<Dingdan>(
                                    user_dingdan_list.this, ll,
                                    R.layout.dingdan_item) {
                                @Override
                                public void convert(ViewHolder helper,
                                                    Dingdan item) {
                                    // Row binding: title; start district plus start address; end
                                    // district plus end address; the date with the label "完成时间:"
                                    // (completion time); and the coin amount with "元" (yuan)
                                    // appended.
                                    helper.setText(R.id.title, item.getTitle());
                                    helper.setText(
                                            R.id.startadd,
                                            item.getStartDD()
                                                    + item.getStartAdd());
                                    helper.setText(R.id.endadd, item.getEndDD()
                                            + item.getEndAdd());
                                    helper.setText(R.id.time,
                                            "完成时间:" + item.getDates());
                                    helper.setText(R.id.bc, item.getCoin()
                                            + "元");
                                }
                            });
                        } else {
                            listView.stopRefresh();
                            listView.stopLoadMore();
                            listView.setRefreshTime("刚刚");
                            // Only page 1 starts a fresh list. Later pages keep everything already
                            // shown so their rows are appended.
                            if (page == 1) {
                                dingdanlist = new ArrayList<Dingdan>();
                            }
                            // fastjson parses the whole body as a JSON array of Dingdan. Each
                            // element is then appended to dingdanlist in server order.
                            List<Dingdan> ll = JSON.parseArray(content,
                                    Dingdan.class);
                            for (int i = 0; i < ll.size(); i++) {
                                dingdanlist.add(ll.get(i));
                            }
                            // A new adapter is built over the full dingdanlist every time, so
                            // every loaded page is re-rendered, not only the new one.
                            listView.setAdapter(new CommonAdapter<Dingdan>(
                                    user_dingdan_list.this, dingdanlist,
                                    R.layout.dingdan_item) {
                                @Override
                                public void convert(ViewHolder helper,
                                                    Dingdan item) {
                                    helper.setText(R.id.title, item.getTitle());
                                    helper.setText(
                                            R.id.startadd,
                                            item.getStartDD()
                                                    + item.getStartAdd());
                                    helper.setText(R.id.endadd, item.getEndDD()
                                            + item.getEndAdd());
                                    helper.setText(R.id.time,
                                            "完成时间:" + item.getDates());
                                    helper.setText(R.id.bc, item.getCoin()
                                            + "元");
                                }
                            });
                            // Scrolls to the first newly loaded order. For example, with 10 orders
                            // shown and 10 more loaded, 20 minus 10 selects position 10. On page 1
                            // this gives 0.
                            listView.setSelection(dingdanlist.size()
                                    - ll.size());
                            // Re-registering the listener after each successful load keeps pull
                            // gestures routed to this activity.
                            listView.setXListViewListener(user_dingdan_list.this);
                            // The click listener is replaced after every successful load. It reads
                            // dingdanlist when tapped, so it always sees the latest pages.
                            listView.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent,
                                                        View view, final int position, long id) {
                                    // In the taker view, any tab except mark "5" opens dingdan_qx.
                                    // The intent carries the current mark as "type" and the tapped
                                    // order as the Serializable "d". position - 1 maps the tapped
                                    // row to the list, so row 1 reads element 0.
                                    if (type.equals("1") && !tMark.equals("5")) {
                                        Intent i = new Intent(
                                                user_dingdan_list.this,
                                                dingdan_qx.class);
                                        i.putExtra("type", tMark);
                                        Bundle b = new Bundle();
                                        b.putSerializable("d",
                                                dingdanlist.get(position - 1));
                                        i.putExtras(b);
                                        startActivity(i);
                                    } else {
                                        // In the poster view, and in the taker's mark-"5" tab, an
                                        // order whose BSM is "正在进行" (in progress) gets a rating
                                        // dialog backed by pingjia.
                                        if (dingdanlist.get(position - 1)
                                                .getBSM().equals("正在进行")) {
                                            new AlertDialog.Builder(
                                                    user_dingdan_list.this)
                                                    .setPositiveButton(
                                                            "满意",
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                        DialogInterface dialog,
                                                                        int which) {
                                                                    pingjia(
                                                                            dingdanlist
                                                                                    .get(position - 1),
                                                                            "1");
                                                                }
                                                            })
                                                    .setNegativeButton(
                                                            "不满意",
                                                            new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(
                                                                        DialogInterface dialog,
                                                                        int which) {
                                                                    pingjia(
                                                                            dingdanlist
                                                                                    .get(position - 1),
                                                                            "2");
                                                                }
                                                            }).show();
                                        } else {
                                            // Orders that are not in progress are rated through
                                            // pingjia2 only under mark "5". Under the other marks
                                            // they open dingdan_qx instead.
                                            if (tMark.equals("5")) {
                                                new AlertDialog.Builder(
                                                        user_dingdan_list.this)
                                                        .setPositiveButton(
                                                                "满意",
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(
                                                                            DialogInterface dialog,
                                                                            int which) {
                                                                        pingjia2(
                                                                                dingdanlist
                                                                                        .get(position - 1),
                                                                                "1");
                                                                    }
                                                                })
                                                        .setNegativeButton(
                                                                "不满意",
                                                                new DialogInterface.OnClickListener() {
                                                                    @Override
                                                                    public void onClick(
                                                                            DialogInterface dialog,
                                                                            int which) {
                                                                        pingjia2(
                                                                                dingdanlist
                                                                                        .get(position - 1),
                                                                                "2");
                                                                    }
                                                                }).show();
                                            }else {
                                                Intent i = new Intent(
                                                        user_dingdan_list.this,
                                                        dingdan_qx.class);
                                                i.putExtra("type", tMark);
                                                Bundle b = new Bundle();
                                                b.putSerializable("d",
                                                        dingdanlist.get(position - 1));
                                                i.putExtras(b);
                                                startActivity(i);
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    }
                });
    }

    // "1"满意 "2"不满意
    public void pingjia(Dingdan d, String uas) {
        // Posts a rating with Act "Po", the order's OrdersID and the rating as UAS, authenticated
        // the same way as the list request. The list is not reloaded afterwards, so the shown rows
        // keep their old state.
        RequestParams params = new RequestParams();
        params.add("Act", "Po");
        params.add("OID", d.getOrdersID());
        params.add("UAS", uas);
        params.add("UID", ((MyApplication) getApplication()).getUid());
        params.add("PWDA",
                MD5Util.md5(SharedPreferencesUtils.getParam(this, "pass", "")
                        .toString()));
        UserClient.get("Port/Orders.asp", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    @Deprecated
                    public void onFailure(Throwable error, String content) {
                        MyToastUtil.ShowToast(getApplicationContext(),
                                "与服务器通信失败");
                    }

                    @Override
                    public void onSuccess(final String content) {
                        // A body containing "FHM" shows "暂无", the same marker the list request
                        // checks.
                        if (content.contains("FHM")) {
                            MyToastUtil.ShowToast(user_dingdan_list.this,
                                    "暂无");
                        } else {
                            try {
                                JSONObject js = new JSONObject(content);
                                // Known result codes: "15" shows "已评价" (already rated) and "16"
                                // shows "评价完成" (rating done). Any other OrderCode produces no
                                // message.
                                if (js.getString("OrderCode").equals("15")) {
                                    MyToastUtil.ShowToast(
                                            user_dingdan_list.this, "已评价");
                                }
                                if (js.getString("OrderCode").equals("16")) {
                                    MyToastUtil.ShowToast(
                                            user_dingdan_list.this, "评价完成");
                                }
                            } catch (JSONException e) {
                                // A body that is not a JSON object, or that lacks OrderCode, is
                                // only logged. The user sees no toast in that case.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }

    // "1"满意 "2"不满意
    public void pingjia2(Dingdan d, String fas) {
        // Same request as pingjia, except the rating goes in FAS and the order's FUID is sent as
        // FUID. This is the path used for taps under mark "5".
        RequestParams params = new RequestParams();
        params.add("Act", "Po");
        params.add("OID", d.getOrdersID());
        params.add("FAS", fas);
        params.add("FUID", d.getFUID());
        params.add("UID", ((MyApplication) getApplication()).getUid());
        params.add("PWDA",
                MD5Util.md5(SharedPreferencesUtils.getParam(this, "pass", "")
                        .toString()));
        UserClient.get("Port/Orders.asp", params,
                new AsyncHttpResponseHandler() {
                    @Override
                    @Deprecated
                    public void onFailure(Throwable error, String content) {
                        MyToastUtil.ShowToast(getApplicationContext(),
                                "与服务器通信失败");
                    }

                    @Override
                    public void onSuccess(final String content) {
                        if (content.contains("FHM")) {
                            MyToastUtil.ShowToast(user_dingdan_list.this,
                                    "暂无");
                        } else {
                            try {
                                JSONObject js = new JSONObject(content);
                                // Handles the same codes as pingjia, plus "17", which shows
                                // "发单人未评价" (the poster has not rated yet).
                                if (js.getString("OrderCode").equals("15")) {
                                    MyToastUtil.ShowToast(
                                            user_dingdan_list.this, "已评价");
                                }
                                if (js.getString("OrderCode").equals("16")) {
                                    MyToastUtil.ShowToast(
                                            user_dingdan_list.this, "评价完成");
                                }
                                if (js.getString("OrderCode").equals("17")) {
                                    MyToastUtil.ShowToast(
                                            user_dingdan_list.this, "发单人未评价");
                                }
                            } catch (JSONException e) {
                                // As in pingjia, a parse failure is only logged and shows nothing
                                // to the user.
                                e.printStackTrace();
                            }
                        }
                    }
                });
    }
}
