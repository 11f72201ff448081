/*
 * Lists the drafts for one forum board, merging drafts saved in the local database with drafts
 * fetched from the server. Pull-to-refresh calls getDataForNet, and updateUi passes the server
 * result to updata, which rebuilds caogaolist and notifies the adapter that shares it. Tapping a
 * draft opens the post editor that matches its ntype, passing the draft and the current domain. A
 * long press asks for confirmation, then deletes the draft on the server if it has an id, or from
 * the local database if it does not. The refresh animation starts on refresh and stops one second
 * after the result arrives.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.beans.CaoGaoBean;
import com.alvovik.zhangshangxian.beans.CaoGaoServiceBean;
import com.alvovik.zhangshangxian.beans.ServerCaogaoBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.CaoGaoListAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class CaoGaoListActivity extends com.alvovik.zhangshangxian.base.BaseActivity{

    ImageView imageBlack;
    ImageView animation_iv;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    RelativeLayout rl_top;
    private ArrayList<CaoGaoBean> caogaolist;
    private CaoGaoListAdapter caoGaoListAdapter;
    private AnimationDrawable animationDrawable;
    private List<CaoGaoBean> listdata;
    /**
     * Used until a server response gives a non-empty domain; it is passed to the editors and to
     * the adapter.
     */
    private String domain="https://files.example/";
    private String id;
    private String top_name;//论坛名称
    private String logo;//论坛logo
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).keyboardEnable(false).init();
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_caogaolist;
    }

    /**
     * Static reference to the live instance; onDestroy clears it only while it still points to
     * this instance.
     */
    private static CaoGaoListActivity activity;
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    protected void initData() {
        activity=this;
        animation_iv.setImageResource(R.drawable.updata_animlist);
        // The cast holds because the animation-list resource was set on the line before;
        // setOneShot(false) makes it loop until stopped.
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        animationDrawable.setOneShot(false);

        id= getIntent().getStringExtra("id");//论坛板块id
        top_name = getIntent().getStringExtra("top_name");
        logo = getIntent().getStringExtra("logo");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        caogaolist = new ArrayList<>();
        // The adapter gets the same caogaolist that updata clears and refills, so the field must
        // keep pointing to this list.
        caoGaoListAdapter = new CaoGaoListAdapter(R.layout.item_caogao,caogaolist);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(caoGaoListAdapter);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                animationDrawable.start();
                getDataForNet();
            }
        });
        View inflate = View.inflate(this, R.layout.empty_text_view, null);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
        tv_title.setText("你还没有草稿O(∩_∩)O");
        // The empty view, with its no-drafts text, shows while the list has no items.
        caoGaoListAdapter.setEmptyView(inflate);
        caoGaoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CaoGaoBean caoGaoBean = caogaolist.get(position);
                int ntype = caoGaoBean.getNtype();
                // ntype 0 opens PostNewActivity with the board id as "tid", and ntype 1 opens
                // PostTouTiaoVedioActivity with the draft id as "aid" and the board id as "id";
                // any other ntype does nothing.
                if (ntype == 0){
                    Intent intent=new Intent(CaoGaoListActivity.this, PostNewActivity.class);
                    intent.putExtra("caogao",caoGaoBean);
                    intent.putExtra("domain",domain);
                    intent.putExtra("id","");
                    intent.putExtra("tid", id);
                    intent.putExtra("top_name", top_name);
                    intent.putExtra("logo", logo);
                    startActivity(intent);
                }else if (ntype == 1){
                    Intent intent=new Intent(CaoGaoListActivity.this, PostTouTiaoVedioActivity.class);
                    intent.putExtra("caogao",caoGaoBean);
                    intent.putExtra("domain",domain);
                    intent.putExtra("aid",""+caoGaoBean.getId());
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
        caoGaoListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, final View view, final int position) {

                promptDialog.showWarnAlert("你确定要删除？", new PromptButton("取消", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {

                    }
                }), new PromptButton("确定", new PromptButtonListener() {
                    @Override
                    public void onClick(PromptButton button) {

                        // The draft is read by the position captured at the long press. A non-zero
                        // id marks a server draft, deleted through deletedraft with no handler, so
                        // its result is not awaited. A local draft is deleted by its cid. The row
                        // is removed from the adapter at once in either case.
                        CaoGaoBean caoGaoBean = caogaolist.get(position);
                        int id = caoGaoBean.getId();
                        int cid = caoGaoBean.getCid();
                        if (id != 0){
                            TouTiaoApplication.getTtApi().deletedraft(caoGaoBean.getId()+"");
                            caoGaoListAdapter.remove(position);
                        }else {
                            TouTiaoApplication.getDbManager().delele(caoGaoBean.getCid());
                            caoGaoListAdapter.remove(position);
                        }
                    }
                }));
                return true;
            }
        });

    }

    @Override
    protected void getDataForNet() {
        // The server result comes back on the handler as 10309 with a ServerCaogaoBean or as
        // 10294, which updateUi handles.
        TouTiaoApplication.getTtApi().getdraftlists(id,handler);
    }

    @Override
    protected void updateUi(Message message) {
        switch (message.what ){
            case 10294:
                // On 10294, updata(null) still rebuilds the list from local drafts, so they show
                // even when the server request fails.
                updata(null);
                break;
            case 10309:
                ServerCaogaoBean serverCaogaoBean = (ServerCaogaoBean) message.obj;
                 updata(serverCaogaoBean);
                break;
        }
    }

    public void onclick(View v){
        switch (v.getId()){
            case R.id.image_black:
                finish();
                break;
        }
    }

    //    1.本地草稿箱
    //2.新增服务器草稿箱
    public void updata(ServerCaogaoBean serverCaogaoBean){
        // The refresh header closes at once, while the animation is stopped after a 1000 ms delay
        // on the handler.
        refreshView.finishRefresh();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
            }
        },1000);


        // The list is cleared and rebuilt on each call, local drafts first, so they always appear
        // above the server drafts.
        caogaolist.clear();
        List<CaoGaoBean> caogao = TouTiaoApplication.getDbManager().getcaogao();//本地草稿箱
        if (caogao != null && caogao.size()>0){
            caogaolist.addAll(caogao);
        }
        //更新服务器的历史列表
        if (serverCaogaoBean != null){
            ServerCaogaoBean.DataBean data = serverCaogaoBean.getData();
            // The domain is replaced only when the server sends a non-empty one, and the adapter
            // gets the same value.
            if (!TextUtils.isEmpty(data.getDomain())){
                domain = data.getDomain();
                caoGaoListAdapter.setdomain(domain);
            }
            List<ServerCaogaoBean.DataBean.ListsBean> lists = data.getLists();
            listdata = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                CaoGaoBean caoGaoBean = new CaoGaoBean();
                caoGaoBean.setId(lists.get(i).getId());
                // Each server item holds its draft as a JSON string, parsed into
                // CaoGaoServiceBean. Its fields are copied into a CaoGaoBean, and the nested data
                // is written back to a JSON string through setData.
                String data1 = lists.get(i).getData();
                Gson gson = new Gson();
                Type type = new TypeToken<CaoGaoServiceBean>() {}.getType();
                CaoGaoServiceBean dataBean = gson.fromJson(data1, type);
                // The thumbnail is set only when litpic is non-empty, so an empty value leaves the
                // bean's default.
                if (!TextUtils.isEmpty(dataBean.getLitpic())){
                    caoGaoBean.setThumb(dataBean.getLitpic());
                }
                caoGaoBean.setTitle(dataBean.getTitle());
                // The server tid becomes the bean's cid; Integer.parseInt throws
                // NumberFormatException if the tid is not numeric.
                caoGaoBean.setCid(Integer.parseInt(lists.get(i).getTid()));
                caoGaoBean.setNtype(lists.get(i).getNtype());
                caoGaoBean.setBbs_name(dataBean.getBbs_name());
                caoGaoBean.setBbs_tid(dataBean.getBbs_tid()+"");
                caoGaoBean.setSourceRealname(dataBean.getSourceRealname());
                caoGaoBean.setTopic(dataBean.getTopic());
                caoGaoBean.setLitpic(dataBean.getLitpic());
                caoGaoBean.setTopicname(dataBean.getTopicname());
                caoGaoBean.setDesc(dataBean.getDesc());
                caoGaoBean.setCopyright(dataBean.getCopyright());
                caoGaoBean.setData(gson.toJson(dataBean.getData()));
                listdata.add(caoGaoBean);
            }
            caogaolist.addAll(listdata);
        }
        // A single full notify after the rebuild, because both the clear and the additions change
        // rows throughout the list.
        caoGaoListAdapter.notifyDataSetChanged();
    }
}
