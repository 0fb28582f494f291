/*
 * Shows a banner of ads and a paged, pull-to-refresh list of orders from the server, and opens an
 * order's detail screen when a row is tapped. getPic loads ad records once and passes their image
 * paths to the AdView. getDingdan requests the current page of orders and either replaces or
 * extends dingdanlist. The page field is shared: onRefresh, onLoadMore and onResume set it before
 * calling getDingdan, and the reply handlers step it back when a later page fails or comes back
 * empty. Any reply containing "FHM" is treated as no data.
 */
package com.example.paotui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.example.paotui.adapter.CommonAdapter;
import com.example.paotui.adapter.ViewHolder;
import com.example.paotui.base.BaseActivity;
import com.example.paotui.client.UserClient;
import com.example.paotui.dingdan.dingdan_qd;
import com.example.paotui.model.Dingdan;
import com.example.paotui.model.ImageInfo;
import com.example.paotui.model.guanggao;
import com.example.paotui.util.MD5Util;
import com.example.paotui.util.MyApplication;
import com.example.paotui.util.MyToastUtil;
import com.example.paotui.util.SharedPreferencesUtils;
import com.example.paotui.util.Url;
import com.example.paotui.util.XListView;
import com.example.paotui.view.AdView;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SquareActivity extends BaseActivity implements XListView.IXListViewListener {
    private AdView adView;
    private ArrayList<ImageInfo> adImages;
    List<guanggao> list;
    private XListView listView;
    /**
     * Orders gathered so far across all loaded pages; this is the list the adapter shows.
     */
    List<Dingdan> dingdanlist = new ArrayList<Dingdan>();
    /**
     * 1-based page number sent as the Page parameter; never lowered below 1 by the handlers.
     */
    int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_square);
        initView();
        getPic();
        getDingdan();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the list is requested again from page 1 whenever
        // the screen comes back to the front, dropping any appended pages once the reply arrives.
        this.page = 1;
        getDingdan();
    }

    @Override
    public void initView() {
        this.listView = (XListView) findViewById(R.id.listView);
        this.listView.setPullLoadEnable(true);
        this.listView.setXListViewListener(this);
        this.adView = (AdView) findViewById(R.id.adview);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitle() {
    }

    public void getPic() {
        UserClient.get("Port/AD.asp", null, new AsyncHttpResponseHandler() {
            @Override
            @Deprecated
            public void onFailure(Throwable error, String content) {
                MyToastUtil.ShowToast(SquareActivity.this.getApplicationContext(), "与服务器通信失败");
            }

            @Override
            public void onSuccess(String content) {
                // Any other reply is parsed as a JSON array of guanggao records; a non-array body
                // would make parseArray throw here.
                if (!content.contains("FHM")) {
                    System.out.println(content);
                    SquareActivity.this.list = JSON.parseArray(content, guanggao.class);
                    SquareActivity.this.adImages = new ArrayList<ImageInfo>();
                    for (int i = 0; i < SquareActivity.this.list.size(); i++) {
                        ImageInfo f = new ImageInfo();
                        // Each image path is the base from Url.url(), then "upimg/", then the
                        // record's ADUrl.
                        f.setImagepath(Url.url() + "upimg/" + SquareActivity.this.list.get(i).getADUrl());
                        SquareActivity.this.adImages.add(f);
                    }
                    SquareActivity.this.adView.setWebData(SquareActivity.this, SquareActivity.this.adImages);
                    return;
                }
                MyToastUtil.ShowToast(SquareActivity.this, "广告暂无");
            }
        });
    }

    public void getDingdan() {
        RequestParams ps = new RequestParams();
        ps.add("Act", "Do");
        ps.add("TMark", "1");
        ps.add("TClass", "2");
        ps.add("Page", String.valueOf(this.page));
        ps.add("UID", ((MyApplication) getApplication()).getUid());
        // The stored password is MD5-hashed before sending; when none is stored, the empty default
        // is hashed instead.
        ps.add("PWDA", MD5Util.md5(SharedPreferencesUtils.getParam(this, "pass", "").toString()));
        UserClient.get("Port/Orders.asp", ps, new AsyncHttpResponseHandler() {
            @Override
            @Deprecated
            public void onFailure(Throwable error, String content) {
                SquareActivity.this.listView.stopRefresh();
                SquareActivity.this.listView.stopLoadMore();
                // Undoes the increment made in onLoadMore, so the next pull retries the same page;
                // on page 1 nothing is undone.
                if (SquareActivity.this.page > 1) {
                    SquareActivity.this.page--;
                }
                MyToastUtil.ShowToast(SquareActivity.this.getApplicationContext(), "与服务器通信失败");
            }

            @Override
            public void onSuccess(String content) {
                System.out.println(content);
                if (!content.contains("FHM")) {
                    SquareActivity.this.listView.stopRefresh();
                    SquareActivity.this.listView.stopLoadMore();
                    SquareActivity.this.listView.setRefreshTime("刚刚");
                    // Page 1 starts a fresh list, so a refresh replaces the old rows instead of
                    // adding to them.
                    if (SquareActivity.this.page == 1) {
                        SquareActivity.this.dingdanlist = new ArrayList<Dingdan>();
                    }
                    List<Dingdan> ll = JSON.parseArray(content, Dingdan.class);
                    for (int i = 0; i < ll.size(); i++) {
                        SquareActivity.this.dingdanlist.add(ll.get(i));
                    }
                    // A new adapter is built over the whole gathered list on every reply, not only
                    // over the new rows.
                    SquareActivity.this.listView.setAdapter(new CommonAdapter<Dingdan>(SquareActivity.this, SquareActivity.this.dingdanlist, R.layout.dingdan_item) {
                        @Override
                        public void convert(ViewHolder h, Dingdan d) {
                            h.setText(R.id.title, d.getTitle());
                            h.setText(R.id.startadd, d.getStartDD() + d.getStartAdd());
                            h.setText(R.id.endadd, d.getEndDD() + d.getEndAdd());
                            h.setText(R.id.time, "完成时间:" + d.getDates());
                            h.setText(R.id.bc, d.getCoin() + "元");
                        }
                    });
                    // Selects the first row of the page just added. For example, 10 rows held plus
                    // 10 new gives 20 - 10 = 10. On page 1 the result is 0, the top.
                    SquareActivity.this.listView.setSelection(SquareActivity.this.dingdanlist.size() - ll.size());
                    SquareActivity.this.listView.setXListViewListener(SquareActivity.this);
                    // Set again on every reply; the listener reads dingdanlist when the tap
                    // happens, so it always sees the latest rows.
                    SquareActivity.this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            Intent i = new Intent(SquareActivity.this, dingdan_qd.class);
                            Bundle b = new Bundle();
                            // position - 1 skips the list header row
                            b.putSerializable("d", SquareActivity.this.dingdanlist.get(position - 1));
                            i.putExtras(b);
                            SquareActivity.this.startActivity(i);
                        }
                    });
                    return;
                }
                // An "FHM" reply means no orders for this page; it gets the same rollback as a
                // failed request.
                SquareActivity.this.listView.stopRefresh();
                SquareActivity.this.listView.stopLoadMore();
                if (SquareActivity.this.page > 1) {
                    SquareActivity.this.page--;
                }
                MyToastUtil.ShowToast(SquareActivity.this, "暂无");
            }
        });
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        getDingdan();
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; if the request fails or returns "FHM", the handlers lower it
        // back.
        this.page++;
        getDingdan();
    }
}
