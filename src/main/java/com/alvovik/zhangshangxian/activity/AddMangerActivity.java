/*
 * Searches for users by a typed key, meant to be a phone number, for the object given by the "id"
 * extra, and lets the user invite a result. Pressing the keyboard's search action, or pulling to
 * refresh, calls getdata, which passes id, key and the shared handler to the search API. updateUi
 * treats message 10308 as the AddUserBean search result and passes it to updata, which refills the
 * list shared with the adapter. Tapping a row's status image asks for confirmation and then calls
 * pushadd. Message 10309 is the invite result, and on success the same search runs again so the
 * row statuses update.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.bean.BaseBean;
import com.alvovik.zhangshangxian.beans.AddUserBean;
import com.alvovik.zhangshangxian.beans.TouTiaoUserBean;
import com.alvovik.zhangshangxian.recyclerviewadapter.ToutiaoSearchMangerAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;

public class AddMangerActivity extends BaseActivity {
    /**
     * These view fields are filled by the view binder before initData runs and are set back to
     * null by its unbind.
     */
    ImageView imageBlack;
    ImageView animation_iv;
    RecyclerView homeRecycleview;
    SmartRefreshLayout refreshView;
    RelativeLayout rl_top;
    TextView tv_title;
    TextView tv_add;
    EditText ac_search_key;

    private ArrayList<TouTiaoUserBean> toutiaoInfos;//搜索到的用户集合
    /**
     * Set only by the keyboard search action. A pull-to-refresh or an invite reuses the last key,
     * and before any search it passes null.
     */
    private String key;//搜索关键字
    //头条的adapter
    private ToutiaoSearchMangerAdapter toutiaoMangerAdapter;
    private AnimationDrawable animationDrawable;//加载动画

    @Override
    protected int setlayoutId() {
        return R.layout.activity_searchtoutiaomanger;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();
    }

    /**
     * Read from the intent in initData and sent with every search and invite request. It is null
     * if the extra is absent.
     */
    private String id;

    @Override
    protected void initData() {
        tv_title.setText("添加运营者");
        tv_add.setVisibility(View.INVISIBLE);
        ac_search_key.setHint("请输入运营者手机号");
        id = getIntent().getStringExtra("id");
        //初始化加载动画
        animation_iv.setImageResource(R.drawable.updata_animlist);
        // The cast needs updata_animlist to be an animation-list drawable, or it throws
        // ClassCastException.
        animationDrawable = (AnimationDrawable) animation_iv.getDrawable();
        // Not one-shot, so the frames loop until updata calls stop.
        animationDrawable.setOneShot(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        //初始化搜索结果list
        toutiaoInfos = new ArrayList<>();
        // The adapter keeps this same list instance, so rows change only through clear and addAll
        // on toutiaoInfos followed by notifyDataSetChanged. Assigning a new list to the field
        // would leave the adapter showing the old one.
        toutiaoMangerAdapter = new ToutiaoSearchMangerAdapter(R.layout.item_toutiaomanger, toutiaoInfos);
        homeRecycleview.setLayoutManager(linearLayoutManager);
        homeRecycleview.setAdapter(toutiaoMangerAdapter);
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新
                animationDrawable.start();
                getdata(key);
            }
        });
        ac_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search IME action starts a query. Returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    key = ac_search_key.getText().toString().trim();
                    getdata(key);
                    // The keyboard hides after the request is sent.
                    hintKeyBoard();
                }
                return false;
            }
        });
        //头条的adapter监听
        toutiaoMangerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the status image inside a row reacts to taps.
                if (view.getId() == R.id.image_status) {
                    // The row is captured as final so the confirm button invites the tapped user
                    // even if the list is refreshed while the dialog is open.
                    final TouTiaoUserBean item = toutiaoInfos.get(position);
                    String status = item.getStatus();
                    // A null status means the user can be invited and "0" means they can be
                    // invited again. Any other status shows no dialog.
                    if (status == null) {
                        //可以添加
                        promptDialog.showWarnAlert("你确定要邀请" + item.getNickname() + "加入吗？",
                                new PromptButton("取消", new PromptButtonListener() {
                                    @Override
                                    public void onClick(PromptButton button) {

                                    }
                                }), new PromptButton("确定", new PromptButtonListener() {
                                    @Override
                                    public void onClick(PromptButton button) {
                                        pushadd(item.getUid());
                                    }
                                })
                        );
                    } else if (status.equals("0")) {
                        promptDialog.showWarnAlert("你重新要邀请" + item.getNickname() + "加入吗？",
                                new PromptButton("取消", new PromptButtonListener() {
                                    @Override
                                    public void onClick(PromptButton button) {

                                    }
                                }), new PromptButton("确定", new PromptButtonListener() {
                                    @Override
                                    public void onClick(PromptButton button) {
                                        pushadd(item.getUid());
                                    }
                                })
                        );
                    }
                }
            }
        });
        // The adapter shows this view when the list has no rows. The local tv_title shadows the
        // field, so only the empty view's text changes.
        View inflate = View.inflate(this, R.layout.empty_text_view, null);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("还没有发现其他人");
        toutiaoMangerAdapter.setEmptyView(inflate);

    }

    @Override
    protected void getDataForNet() {

    }

    public void getdata(String key) {
        // The loading prompt stays up until updata either dismisses it for a non-empty result or
        // replaces it with an error.
        promptDialog.showLoading("搜索中");
        TouTiaoApplication.getTtApi().getsearchadd(id, key, handler);
    }

    @Override
    protected void updateUi(Message messages) {
        switch (messages.what) {
            case 10308: //搜索结果
                // The cast assumes the search API always posts an AddUserBean as obj for this
                // code.
                AddUserBean addUserBean = (AddUserBean) messages.obj;
                updata(addUserBean);
                break;
            case 10309: //邀请结果
                BaseBean baseBean = (BaseBean) messages.obj;
                // An error value of 0 counts as success. The search is re-sent with the same id
                // and key, without a loading prompt, so the row statuses reflect the invite.
                if (baseBean.getError() == 0) {
                    TouTiaoApplication.getTtApi().getsearchadd(id, key, handler);
                } else {
                    // On failure the server's errmsg is shown and the list is left as it was.
                    promptDialog.showError(baseBean.getErrmsg());
                }
                break;
        }
    }

    /**
     * Wired by the view binder for image_black, which closes the screen, and ac_search_delete.
     */
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.ac_search_delete:
                // Only the text box is cleared. The key field and the shown results stay until the
                // next search.
                ac_search_key.setText("");
                break;
        }
    }

    public void pushadd(String uid) {
        // No loading prompt is shown. The outcome comes back as message 10309.
        TouTiaoApplication.getTtApi().pushadd(id, uid, handler);
    }

    public void updata(AddUserBean addUserBean) {
        // The refresh header is ended here, for both pull-to-refresh and keyboard searches.
        refreshView.finishRefresh();
        // Stopping the animation one second later keeps it visible briefly after fast responses.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
            }
        }, 1000);
        // The list is cleared before the result is checked, so an empty or null data list leaves
        // no rows and the adapter's empty view appears.
        toutiaoInfos.clear();
        if (addUserBean.getData() != null && addUserBean.getData().size() > 0) {
            promptDialog.dismiss();
            List<TouTiaoUserBean> data = addUserBean.getData();
            toutiaoInfos.addAll(data);
            toutiaoMangerAdapter.notifyDataSetChanged();
        } else {
            toutiaoMangerAdapter.notifyDataSetChanged();
            // For an empty result the loading prompt is replaced by the server's errmsg.
            promptDialog.showError(addUserBean.getErrmsg());
        }
    }

    /**
     * Hides the keyboard only when the input method is active and a focused view with a window
     * token exists. Otherwise it does nothing.
     */
    public void hintKeyBoard() {   //隐藏软键盘
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive()
                && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
