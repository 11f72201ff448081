/*
 * Shows a refreshable list of entries fetched with the fragment's name argument, inside
 * ChoseReporterActivity. getlist starts a looping loading animation and asks the API to fetch,
 * passing handler. updateUi takes reply code 10249 and hands its HshelpIdBean to updata, which
 * replaces the list contents, ends the refresh and stops the animation. Pull-to-refresh calls
 * getlist again, and initData must run before getlist because it creates the animation and the
 * adapter.
 */
package com.alvovik.zhangshangxian.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ChoseReporterActivity;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseFragment;
import com.alvovik.zhangshangxian.beans.HshelpIdBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.JiZheAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class JizheFragment extends BaseFragment {

    @Bind(R.id.home_recycleview)
    RecyclerView homeRecycleview;

    @Bind(R.id.refresh_view)
    SmartRefreshLayout refreshView;

    @Bind(R.id.animation_iv)
    ImageView animation_iv;


    private AnimationDrawable animationDrawable;

    /**
     * Host activity, cast in initData; hosting this fragment in any other activity makes that cast
     * fail.
     */
    private ChoseReporterActivity mActivity;

    private JiZheAdapter jiZheAdapter;

    private List<HshelpIdBean.DataBean> list;

    @Override
    protected void updateUi(Message msg) {
        if (msg.what == 10249) {
            HshelpIdBean bean = (HshelpIdBean) msg.obj;
            updata(bean);
        }
    }
    /**
     * Stores position and name (passed as callIn) as arguments; onCreate reads them, and name is
     * the key sent to getHshelpId.
     */
    public static JizheFragment newInstance(int num, String callIn) {
        JizheFragment fragment = new JizheFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", num);
        bundle.putString("name", callIn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        position = getArguments().getInt("position");
        name = getArguments().getString("name");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View initView() {
        return View.inflate(mContext, R.layout.fragment_top_home, null);
    }


    @Override
    public void initData() {

        mActivity = (ChoseReporterActivity) getActivity();

        animation_iv.setImageResource(R.drawable.updata_animlist);
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // setOneShot(false) makes the frame list loop until updata stops it.
        animationDrawable.setOneShot(false);

        list = new ArrayList<>();
        jiZheAdapter = new JiZheAdapter(R.layout.list_chosereporter, list);
        jiZheAdapter.setactivity(mActivity);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        homeRecycleview.setLayoutManager(layoutManager);
        homeRecycleview.setAdapter(jiZheAdapter);

        // A fixed footer view is added below the rows, and the empty view set below carries a
        // prompt text.
        View view = View.inflate(mContext, R.layout.view_bottom, null);
        jiZheAdapter.addFooterView(view);
        getlist();

        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getlist();
            }
        });

        View emptyview = View.inflate(mContext,R.layout.empty_text_view,null);
        TextView title = (TextView) emptyview.findViewById(R.id.tv_title);
        title.setText("记者未入驻，请选择其他领域");

        jiZheAdapter.setEmptyView(emptyview);
    }

    public void getlist() {

        animationDrawable.start();
        TouTiaoApplication.getTtApi().getHshelpId(name, handler);

    }


    /**
     * Clears the list before adding, so each reply replaces the earlier rows instead of adding to
     * them, and a null data list leaves it empty. For example, a reply with three entries that
     * follows one with five leaves three rows.
     */
    private void updata(HshelpIdBean bean) {

        List<HshelpIdBean.DataBean> datalist = bean.getData();
        refreshView.finishRefresh();
        list.clear();
        // stop the loading animation one second later
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
            }
        }, 1000);
        if (datalist != null) {
            list.addAll(datalist);
        }
        jiZheAdapter.notifyDataSetChanged();

    }
}
