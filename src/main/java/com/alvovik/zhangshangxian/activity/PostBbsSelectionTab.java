/*
 * Lets the user pick the forum section for a new post and returns it to the caller as "catid" and
 * "name" with result code 102. onCreate fills the two section lists from the cache; initViews then
 * builds the adapters over those lists and asks the API for the full section list. The reply
 * arrives in updateUi and refreshes the lower list. A tap in the grid, a 10099 message or the
 * cancel button each set a result and finish; the close button finishes with no data, which leaves
 * the caller's choice unchanged.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.BbsCatDragAdapter;
import com.alvovik.zhangshangxian.adapter.MoreCatAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSSectionBean;
import com.alvovik.zhangshangxian.bean.BBSSectionParentBean;
import com.alvovik.zhangshangxian.bean.BBSSectionParentData;
import com.alvovik.zhangshangxian.cache.CacheModelUtil;
import com.alvovik.zhangshangxian.utils.ParseMD5;
import com.alvovik.zhangshangxian.widget.CatDragGrid;

import java.util.ArrayList;
import java.util.List;

/**
 * 发帖版块选择界面
 */
public class PostBbsSelectionTab extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "PostBbsSelectionTab";
    private BbsCatDragAdapter bbsCatmyAdapter;
    private CatDragGrid mycatgrid;
    private RecyclerView morecatlist;
    private ImageView image_close;
    private TextView tv_cancel;
    private List<BBSSectionBean> mydata = new ArrayList<>();
    private List<BBSSectionParentBean> data = new ArrayList<>();
    private MoreCatAdapter moreCatAdapter;
    public static final int RESULT_OK = 102;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_postbbsseceletion);
        // initData must run first so the adapters created in initViews wrap lists that already
        // hold the cached sections.
        initData();
        initViews();

    }




    @Override
    void initViews() {

        image_close = (ImageView) findViewById(R.id.btn_cat_close);
        image_close.setOnClickListener(this);
        mycatgrid = (CatDragGrid) findViewById(R.id.cdg_my_cat);
        morecatlist = (RecyclerView)findViewById(R.id.list_more_cat);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        morecatlist.setLayoutManager(manager);
        morecatlist.setHasFixedSize(true);
        bbsCatmyAdapter = new BbsCatDragAdapter(this, mydata);
        mycatgrid.setAdapter(bbsCatmyAdapter);
        bbsCatmyAdapter.setNoeditenum(0);
        moreCatAdapter = new MoreCatAdapter(R.layout.item_postbbs_morecat, data, this, handler);
        morecatlist.setAdapter(moreCatAdapter);
        // The reply replaces the lower list in updateUi under 10036; in this class the grid's list
        // is filled only from the cache.
        TouTiaoApplication.getTtApi().sendsectionlist(handler);
        mycatgrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                // The position indexes mydata, the same list the grid adapter was built over.
                intent.putExtra("catid",mydata.get(position).getCatid());
                intent.putExtra("name",mydata.get(position).getCatname());
                setResult(RESULT_OK,intent);
                finish();
            }
        });
    }

    private void initData(){
        // The cache keys come from ParseMD5 applied to fixed strings; a null result leaves the
        // matching list empty.
        List<BBSSectionBean> cachedMy = (List<BBSSectionBean>) CacheModelUtil.getInstance(this).getCacheObject(ParseMD5.parseStrToMd5U32("getnewsectionlist.phptab"));
        if (cachedMy != null) {
            mydata.addAll(cachedMy);
        }
        List<BBSSectionParentBean> cachedMore = (List<BBSSectionParentBean>) CacheModelUtil.getInstance(this).getCacheObject(ParseMD5.parseStrToMd5U32("getnewsectionlist.phpmorebbatab"));
        if (cachedMore != null) {
            data.addAll(cachedMore);
        }
    }


    @Override
    void updateUi(Message msg) {
        switch (msg.what) {
            case 10036:
                BBSSectionParentData bbsSectionParentData = (BBSSectionParentData) msg.obj;
                // Replaces the contents of the list the adapter already holds, so the adapter sees
                // the change and cached sections are not repeated.
                data.clear();
                data.addAll(bbsSectionParentData.getData());
                moreCatAdapter.notifyDataSetChanged();
                break;
            case 10099:
                // A 10099 message carries the chosen section and ends the screen the same way a
                // grid tap does.
                BBSSectionBean bbsSectionBean = (BBSSectionBean) msg.obj;
                Intent intent = new Intent();
                intent.putExtra("catid",bbsSectionBean.getCatid());
                intent.putExtra("name",bbsSectionBean.getCatname());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (v == image_close){
            // The data is null, and the caller's branches require data, so the caller keeps its
            // current section.
            setResult(RESULT_OK, null);
            finish();
        }

        if (v == tv_cancel){
            Intent intent = new Intent();
            // catid -1 is the caller's "no section" value, so cancelling clears any earlier
            // choice.
            intent.putExtra("catid",-1);
            intent.putExtra("name","");
            setResult(RESULT_OK,intent);
            finish();
        }
    }


}
