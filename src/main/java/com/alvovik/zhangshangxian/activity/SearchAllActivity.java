/*
 * Runs a search screen made of a tab strip over seven result fragments and a panel of past search
 * terms. A term entered with the keyboard's search action, or picked from the history labels, is
 * saved to history and handed to every fragment through setkey, and then each fragment is told to
 * load. History is stored in SharedPreferences as one comma-joined string, newest first and capped
 * at ten by saveSearchHistory; getSearchHistory turns that string back into a list. The ly_Labels
 * and ly layouts are always switched opposite each other, with ly_Labels shown only when history
 * exists and the search box is empty.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;

import com.donkingliang.labels.LabelsView;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.dialog.DialogUtil;
import com.alvovik.zhangshangxian.fragment.AllSeachBeanFragment;
import com.alvovik.zhangshangxian.fragment.HomeTopFragment;
import com.alvovik.zhangshangxian.fragment.LiveHomeFragment;
import com.alvovik.zhangshangxian.fragment.LocfollowFragment;
import com.alvovik.zhangshangxian.fragment.TouTiaoUserFragment;
import com.alvovik.zhangshangxian.fragment.UserListFragment;
import com.alvovik.zhangshangxian.fragment.VideoTopFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchAllActivity extends BaseActivity {

    SlidingTabLayout tab;
    ViewPager viewpager;
    private LiveHomeFragment mLiveHomeFragment;
    private VideoTopFragment mVideoTopFragment;
    private LocfollowFragment mLocfollowFragment;
    private AllSeachBeanFragment allSeachBeanFragment;
    private HomeTopFragment searchnewsfragment;
    private UserListFragment mUserListFragment;
    private TouTiaoUserFragment mUserListFragment2;
    private List<Fragment> fragments;
    private HomeAdapter homeAdapter;
    private List<String> mHomeTab;
    EditText ac_search_key;
    LabelsView  labelsView;
    LinearLayout  ly_Labels,ly;

    /**
     * Index of the tab the user last selected, updated by the tab listener; it starts at the first
     * tab.
     */
    private int postion = 0;

    private static final String PREFERENCE_NAME = "superservice_ly";  // 存储用户设置数据
    /**
     * saveSearchHistory, getSearchHistory and the clear dialog in onclick all read or write this
     * key in the PREFERENCE_NAME file, so they must keep using the same pair.
     */
    private static final String SEARCH_HISTORY = "linya_history";     // 存储历史搜索的列表

    /**
     * In-memory copy of the history shown in labelsView. The label click handler indexes into it
     * by label position, so it must be the same list last passed to setLabels.
     */
    private List<String> searchHistory;
    private DialogUtil dialogUtil;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_searchall;
    }

    @Override
    protected void initData() {
        fragments = new ArrayList();
        mHomeTab = Arrays.asList(getResources().getStringArray(R.array.seach_tab));
        tab.settexttabselectsize(15);
        tab.settexttabUnselectsize(15);
        allSeachBeanFragment = AllSeachBeanFragment.newInstance("-1", "综合", "");//综合
        searchnewsfragment = HomeTopFragment.newInstance("-1", "文章", "");  //文章
        mUserListFragment2 = TouTiaoUserFragment.newInstance(-1,"100");//用户
        mLocfollowFragment = LocfollowFragment.newInstance(-1, "动态");  //动态
        mUserListFragment = UserListFragment.newInstance(-1,"0");//用户
        mVideoTopFragment = VideoTopFragment.newInstance(-1, "视频");
        mLiveHomeFragment = LiveHomeFragment.newInstance(-1, "直播");
        // Tab i shows page i of fragments, so the order of these add calls fixes which fragment
        // sits under which tab.
        fragments.add(allSeachBeanFragment);  //综合
        fragments.add(searchnewsfragment); //文章
        fragments.add(mUserListFragment2);
        fragments.add(mLocfollowFragment);  //动态
        fragments.add(mUserListFragment);
        fragments.add(mVideoTopFragment);
        fragments.add(mLiveHomeFragment);
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, mHomeTab);
        viewpager.setAdapter(homeAdapter);
        // With seven pages, a limit of six keeps every page retained whichever tab is current, so
        // all fragments stay alive while the search handlers below call into each of them.
        viewpager.setOffscreenPageLimit(6);
        tab.setViewPager(viewpager);
        tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                postion = position;
            }
            @Override
            public void onTabReselect(int position) {
            }
        });
        // Sets the starting panel state: the history labels if any terms are stored, otherwise the
        // ly layout.
        searchHistory=getSearchHistory();
        labelsView.setLabels(searchHistory);

        if(searchHistory.size()>0){
            ly_Labels.setVisibility(View.VISIBLE);
            ly.setVisibility(View.GONE);
        }else{
            ly_Labels.setVisibility(View.GONE);
            ly.setVisibility(View.VISIBLE);
        }
        ac_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a query. The term is trimmed first;
                // saveSearchHistory skips an empty term, but the fragments still receive it.
                if(i== EditorInfo.IME_ACTION_SEARCH){
                    String inputstr = ac_search_key.getText().toString().trim();
                    saveSearchHistory(inputstr);
                    // All keys are set in one pass and all loads are triggered in a second. The
                    // label click handler repeats the same sequence, so a change to the fragment
                    // set must be made in both places.
                    searchnewsfragment.setkey(inputstr);
                    mUserListFragment2.setkey(inputstr);
                    mLocfollowFragment.setkey(inputstr);
                    mUserListFragment.setkey(inputstr);
                    mVideoTopFragment.setkey(inputstr);
                    mLiveHomeFragment.setkey(inputstr);
                    allSeachBeanFragment.setkey(inputstr);

                    allSeachBeanFragment.getdatafofnet();
                    searchnewsfragment.getdatafofnet();
                    mUserListFragment2.getlist();
                    mLocfollowFragment.getlist();
                    mUserListFragment.getlist();
                    mVideoTopFragment.getvideolist();
                    mLiveHomeFragment.getvideolist();
                    hintKeyBoard();
                    ly_Labels.setVisibility(View.GONE);
                    ly.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
                return false;
            }
        });
        ac_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an emptied box reloads history from preferences, which picks up terms saved
                // by earlier searches; typing text leaves the panels as they are.
                if(charSequence.length()==0){
                    searchHistory=getSearchHistory();
                    labelsView.setLabels(searchHistory);
                    if(searchHistory.size()>0){
                        ly_Labels.setVisibility(View.VISIBLE);
                        ly.setVisibility(View.GONE);
                    }else{
                        ly_Labels.setVisibility(View.GONE);
                        ly.setVisibility(View.VISIBLE);
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // position indexes searchHistory, which matches the labels set last. Saving the
                // chosen term again moves it to the front of the stored history without changing
                // the labels on screen.
                String inputstr = searchHistory.get(position);
                saveSearchHistory(inputstr);
                searchnewsfragment.setkey(inputstr);
                mUserListFragment2.setkey(inputstr);
                mLocfollowFragment.setkey(inputstr);
                mUserListFragment.setkey(inputstr);
                mVideoTopFragment.setkey(inputstr);
                mLiveHomeFragment.setkey(inputstr);
                allSeachBeanFragment.setkey(inputstr);

                allSeachBeanFragment.getdatafofnet();
                searchnewsfragment.getdatafofnet();
                mUserListFragment2.getlist();
                mLocfollowFragment.getlist();
                mUserListFragment.getlist();
                mVideoTopFragment.getvideolist();
                mLiveHomeFragment.getvideolist();
                hintKeyBoard();
                ly_Labels.setVisibility(View.GONE);
                ly.setVisibility(View.VISIBLE);
            }
        });

    }

    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    protected void getDataForNet() {

    }

    public void onclick(View v){
        switch (v.getId()){
            case R.id.image_close:
                finish();
                break;
            case R.id.ac_search_delete:
                ac_search_key.setText("");
                break;
            // Clearing asks for confirmation first; the dialog is created on first use and reused
            // afterwards.
            case R.id.image_dele:
                if(dialogUtil==null){
                    dialogUtil=new DialogUtil(this,null);
                }
                dialogUtil.showCustomDialog("","确定要将清空搜索记录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogUtil.dismissCustomDialog();
                        SharedPreferences.Editor edit = SearchAllActivity.this.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE).edit();
                        // Writing an empty string makes getSearchHistory return an empty list,
                        // because splitting it yields a single empty element that getSearchHistory
                        // discards.
                        edit.putString(SEARCH_HISTORY, "");
                        edit.commit();
                        // The in-memory list is emptied too, so it agrees with the stored empty
                        // history.
                        searchHistory.clear();
                        ly_Labels.setVisibility(View.GONE);
                        ly.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the video player handles the back press itself, the activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases any video playing in the fragments whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     *
     * 描　　述：弹出输入法键盘
     */
    public void showInput(EditText ac_search_key) {
        // 显示键盘
        ac_search_key.requestFocus();
        // Focus is requested before showSoftInput because the keyboard attaches to the focused
        // view; SHOW_IMPLICIT marks the request as not explicitly made by the user.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(ac_search_key,InputMethodManager.SHOW_IMPLICIT);

    }

    /**
     *
     * 描　　述：全局隐藏键盘
     */
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //隐藏键盘
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    /**
     * Moves inputString to the front of the stored history, removing any earlier copy so each term
     * appears once, and drops the oldest entry beyond ten. For example, stored "a,b," with input
     * "b" splits to [a, b]; b is removed and reinserted at index 0, giving [b, a], which is
     * written back as "b,a,". Every entry is followed by a comma, which is why terms containing a
     * comma are refused.
     */
    public void saveSearchHistory(String inputString){
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // An empty term, or one containing the separator comma, is never stored.
        if (TextUtils.isEmpty(inputString) || inputString.contains(",")) {
            return;
        }
        // 读取历史记录
        String longhistory = sp.getString(SEARCH_HISTORY, "");
        // String.split drops trailing empty strings, so the final comma of the stored form adds no
        // empty entry.
        String[] tmpHistory = longhistory.split(",");
        List<String> historyList = new ArrayList<String>(Arrays.asList(tmpHistory));
        SharedPreferences.Editor et = sp.edit();
        // 如果存在，则提到最前
        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                // Stopping at the first match is enough because this method never writes a term
                // twice.
                if (inputString.equals(historyList.get(i))) {
                    historyList.remove(i);
                    break;
                }
            }
            historyList.add(0, inputString);
            // 判断是否大于10个若大于把最旧的记录移出
            if (historyList.size() > 10) {
                historyList.remove(historyList.size() - 1);
            }
            // 写入历史记录
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < historyList.size(); i++) {
                sb.append(historyList.get(i) + ",");
            }
            et.putString(SEARCH_HISTORY, sb.toString());
            // commit writes synchronously, so a getSearchHistory call made right after sees the
            // new value.
            et.commit();
            return;
        }
        et.putString(SEARCH_HISTORY, inputString + ",");
        et.commit();
    }

    // 获取搜索记录
    public List<String> getSearchHistory() {
        // Reads the stored comma-joined string back as a list, newest first; a missing key reads
        // as an empty string.
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
        // 读取搜索历史记录
        String longHistory = sp.getString(SEARCH_HISTORY, "");
        String[] tmpHistory = longHistory.split(",");
        List<String> historyList = new ArrayList<String>(Arrays.asList(tmpHistory));

        // 历史记录为空时返回空列表
        if (historyList.size() == 1) {
            if (historyList.get(0).equals("")) {
                historyList.clear();
            }
        }
        return historyList;
    }
}
