/*
 * Lists the current user's comments in a pull-to-refresh list that loads more pages as it scrolls.
 * The first load is a REFRESH_START message sent 500 ms after the view is built while the list is
 * empty; it turns the spinner on and requests page 1. Replies arrive on the handler as 10050
 * (data) or 10051 (failure) and go through resultBBSPost. The isRefreshing, isLoadingMore and
 * refreshAfterLoad flags keep a pull and a load-more from running at once and replay a pull that
 * came during a load-more.
 */
package com.alvovik.zhangshangxian.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.BBSCommentAdapter;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.bean.BBSPostBean;
import com.alvovik.zhangshangxian.bean.BBSPostData;
import com.alnoto.refresh.view.PullToRefreshView;
import com.alnoto.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class CommentBBSFragment extends BaseFragment implements AutoListView.OnLoadListener{

    private TextView notitle;
    private PullToRefreshView pullToRefreshView;
    private AutoListView autoListView;
    private List<BBSPostBean> bbsPostBeans;
    private BBSCommentAdapter bbsCommentAdapter;

    private RelativeLayout noreleaseImageView;

    /**
     * isLoadingMore is true while a load-more request is pending; refreshAfterLoad records a pull
     * that arrived during it.
     */
    private boolean isLoadingMore, refreshAfterLoad;

    public static CommentBBSFragment newInstance(int position, String name) {
        CommentBBSFragment fragment = new CommentBBSFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putString(ARG_NAME, name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so position and name are set before the base
        // class runs.
        position = getArguments().getInt(ARG_POSITION);
        name = getArguments().getString(ARG_NAME);
        super.onCreate(savedInstanceState);
    }

    private View view;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_my_release, parent, false);
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.ac_myrelease_framelayout);
        autoListView = (AutoListView)view.findViewById(R.id.ac_myrelease_atlistview);
        noreleaseImageView = (RelativeLayout)view.findViewById(R.id.ac_myrelease_norelease);
        notitle = (TextView) view.findViewById(R.id.no_title);
        notitle.setText("暂无评论");
        // The list survives view recreation, so initData only triggers a fetch when nothing has
        // been loaded yet.
        if(bbsPostBeans==null) {
            bbsPostBeans = new ArrayList<>();
        }
        initData();
        bbsCommentAdapter = new BBSCommentAdapter(getActivity(), bbsPostBeans);

        autoListView.setAdapter(bbsCommentAdapter);
        autoListView.setOnLoadListener(this);
        //刷新控件被刷新的回调
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during a pending load-more runs once that reply is in.
                if (isLoadingMore) {
                    refreshAfterLoad = true;
                    return;
                }
                // A pull always restarts from the first page, and the reply then replaces the
                // list.
                page = first;
                getDataFromNet();

            }
        });

        return view;
    }



    private void initData() {
        if (bbsPostBeans.size() == 0) {
            page = first;
            handler.sendEmptyMessageDelayed(REFRESH_START,REFRESH_DELAY_START);
        }
    }

    private void getDataFromNet() {
        // Marking a first-page request as refreshing makes onLoad ignore scroll-triggered loads
        // until the reply clears the flag.
        if(page==first){
            isRefreshing = true;
        }
        // The reply is posted to handler and reaches updateUi as code 10050 or 10051.
        TouTiaoApplication.getTtApi().mypost(page, count, TouTiaoApplication.getUser_2().getUserid(), 2, handler);
    }

    @Override
    public void onLoad() {
        // A load-more during a refresh is dropped; page is not advanced.
        if (!isRefreshing) {
            page++;
            isLoadingMore = true;
            getDataFromNet();

        }
    }


    @Override
    protected void updateUi(Message msg) {
        if (msg.what == REFRESH_START) {
            pullToRefreshView.setRefreshing(true);
            getDataFromNet();
        }else if(msg.what == 10050){
            resultBBSPost((BBSPostData) msg.obj);
        }else if(msg.what == 10051){
            // A failed request is handled like an empty result: the no-content view is shown while
            // the list is empty, and a failed load-more gives its page back for the next load.
            if (page > first) {
                // For example, if page 3 fails, page goes back to 2, so the next onLoad asks for
                // page 3 again.
                page--;
            }
            resultBBSPost(null);
        }
    }

    private void resultBBSPost(BBSPostData postData) {
        // A pull came during this load-more: the reply is ignored and page 1 is fetched. The
        // spinner stays on and isRefreshing is set again until that reply arrives.
        if (refreshAfterLoad) {
            refreshAfterLoad = false;
            isLoadingMore = false;
            page = first;
            getDataFromNet();
            return;
        }
        pullToRefreshView.setRefreshing(false);
        isRefreshing = false;
        isLoadingMore = false;
        if (postData != null && postData.getData() != null) {
            // An empty page shows the no-content view only while the list is empty, and the
            // existing items stay in the list.
            if (postData.getData().size() == 0) {
                autoListView.setResultSize(0);
                autoListView.onLoadComplete();
                if (bbsPostBeans.isEmpty()) {
                    noreleaseImageView.setVisibility(View.VISIBLE);
                }
            }else {
                noreleaseImageView.setVisibility(View.GONE);
                autoListView.setResultSize(postData.getData().size());
                autoListView.onLoadComplete();
                // Only a first-page reply clears the list; later pages are added after the current
                // items.
                if(page == first)
                {
                    bbsPostBeans.clear();
                }
                // Items equal to incoming ones are removed first, so a repeated item ends up only
                // once, at its new position at the end.
                bbsPostBeans.removeAll(postData.getData());
                bbsPostBeans.addAll(postData.getData());
                bbsCommentAdapter.notifyDataSetChanged();
            }
        } else {
            autoListView.onLoadComplete();
            if (bbsPostBeans.isEmpty()) {
                noreleaseImageView.setVisibility(View.VISIBLE);
            }
        }
    }
    @Override
    public void backTop() {

        // Scrolls the list back to its first row.
        autoListView.setSelection(0);
    }

    @Override
    public void onDestroyView() {
        //页面销毁的时候从父布局移除视图
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            parent.removeView(view);
        }

        super.onDestroyView();
    }
}
