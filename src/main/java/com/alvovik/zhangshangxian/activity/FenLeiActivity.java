/*
 * Shows a list of categories and returns the chosen one to the caller. getDataForNet requests them
 * through getpunarchive, which answers on the handler with message 10309 carrying a FenLeiBean.
 * Its data is appended to listdata and shown. Picking a row or pressing cancel finishes with
 * result code 103 and "id"/"cname" extras, while back finishes without setting a result.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.FenLeiBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.FenleiAdapter;

import java.util.ArrayList;
import java.util.List;

public class FenLeiActivity extends com.alvovik.zhangshangxian.base.BaseActivity {
    RecyclerView list;
    private FenleiAdapter fenleiAdapter;
    private List<FenLeiBean.DataBean> listdata;

    @Override
    protected void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        listdata = new ArrayList<>();
        // The adapter keeps the listdata reference, so updata only needs addAll plus
        // notifyDataSetChanged.
        fenleiAdapter = new FenleiAdapter(R.layout.item_fenlei, listdata);
        list.setLayoutManager(linearLayoutManager);
        list.setAdapter(fenleiAdapter);
        // The empty view reads "没有发现数据" whenever listdata has no rows.
        View nodata = View.inflate(this, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) nodata.findViewById(R.id.tv_title);
        tv_title.setText("没有发现数据");
        fenleiAdapter.setEmptyView(nodata);
        fenleiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                FenLeiBean.DataBean dataBean = listdata.get(position);
                String id = dataBean.getId();
                String cname = dataBean.getCname();
                Intent intent = new Intent();
                intent.putExtra("id", id);
                intent.putExtra("cname", cname);
                // Result code 103 carries the chosen category's id and cname to the caller.
                setResult(103, intent);
                finish();
            }
        });
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().getpunarchive(handler);
    }

    @Override
    protected void updateUi(Message msg) {

        switch (msg.what) {
            // Message code for the category response.
            case 10309:
                FenLeiBean lunboBean = (FenLeiBean) msg.obj;
                updata(lunboBean.getData());
                break;
        }
    }

    private void updata(List<FenLeiBean.DataBean> list) {
        // Null or empty responses leave the list untouched; results are appended, never replacing
        // what is already there.
        if (list != null && list.size() > 0) {
            listdata.addAll(list);
            fenleiAdapter.notifyDataSetChanged();
        }
    }

    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.tv_cannle:
                Intent intent = new Intent();
                // Cancel returns code 103 with empty id and cname, so the caller gets a cleared
                // choice rather than no result.
                intent.putExtra("id", "");
                intent.putExtra("cname", "");
                setResult(103, intent);
                finish();


                break;
        }
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_fenlei;
    }
}
