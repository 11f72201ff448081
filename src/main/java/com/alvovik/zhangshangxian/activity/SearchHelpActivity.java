/*
 * Drives a two-tab search screen backed by a saved search history. initData puts the help and
 * voice fragments into a ViewPager under a SlidingTabLayout, then loads the history from
 * SharedPreferences into labelsView. A search can come from the keyboard's search action or from a
 * tapped history label. Either way it is saved through saveSearchHistory, handed to both fragments
 * with setkey and then getdatafofnet, and the history panel ly_Labels is swapped for the results
 * container ly. History is stored as one comma-joined string, newest first, with at most ten
 * entries.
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

import com.donkingliang.labels.LabelsView;
import com.flyco.tablayout.SlidingTabLayout;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HomeAdapter;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.dialog.DialogUtil;
import com.alvovik.zhangshangxian.fragment.SearchHelpFragment;
import com.alvovik.zhangshangxian.fragment.SearchVoiceFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHelpActivity extends BaseActivity {

    SlidingTabLayout tab;
    private List<Fragment> fragments;
    private List<String> mHomeTab;
    private HomeAdapter homeAdapter;
    ViewPager viewpager;
    EditText ac_search_key;
    private SearchHelpFragment searchHelpFragment;

    /**
     * The history string lives under this key inside the PREFERENCE_NAME file; saving, reading and
     * clearing all use this same pair.
     */
    private final static String SEARCH_HISTORY = "linya_history";
    /**
     * Holds the list last passed to labelsView.setLabels, so a label's click position indexes
     * straight into it; it must be reloaded whenever the labels are.
     */
    private List<String> searchHistory;
    private static final String PREFERENCE_NAME = "superservice_ly";
    LabelsView labelsView;
    LinearLayout ly_Labels;
    LinearLayout ly;
    private DialogUtil dialogUtil;
    private SearchVoiceFragment searchVoiceFragment;

    @Override
    protected int setlayoutId() {
        return R.layout.activity_searchall;
    }

    @Override
    protected void updateUi(Message msg) {

    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        // Tab titles are taken in array order, so the entries must line up with the fragments
        // list: help first, then voice.
        mHomeTab = Arrays.asList(getResources().getStringArray(R.array.seach_help));
        tab.settexttabselectsize(15);//设置表选定文字大小
        tab.settexttabUnselectsize(15);//设置表未选定文字大小

        searchHelpFragment = SearchHelpFragment.newInstance();
        searchVoiceFragment = SearchVoiceFragment.newInstance();
        fragments.add(searchHelpFragment);
        fragments.add(searchVoiceFragment);
        homeAdapter = new HomeAdapter(getSupportFragmentManager(), fragments, mHomeTab);

        viewpager.setAdapter(homeAdapter);
        // With only two pages, a limit of 2 keeps both fragments alive, so neither is torn down
        // while its tab is off screen.
        viewpager.setOffscreenPageLimit(2);
        tab.setViewPager(viewpager);

        searchHistory = getSearchHistory();
        labelsView.setLabels(searchHistory);
        // The history panel shows only when there is at least one entry; an empty history shows
        // the ly container instead.
        if (searchHistory.size() > 0) {
            ly_Labels.setVisibility(View.VISIBLE);
            ly.setVisibility(View.GONE);
        } else {
            ly_Labels.setVisibility(View.GONE);
            ly.setVisibility(View.VISIBLE);
        }
        ac_search_key.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false leaves the
                // event unconsumed, so default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key=ac_search_key.getText().toString().trim();
                    // The trimmed key is saved first. saveSearchHistory skips an empty key or one
                    // containing a comma, but the search still goes out with that key.
                    saveSearchHistory(key);
                    searchHelpFragment.setkey(key);
                    searchVoiceFragment.setkey(key);
                    searchHelpFragment.getdatafofnet();
                    searchVoiceFragment.getdatafofnet();
                    hintKeyBoard();
                    ly_Labels.setVisibility(View.GONE);
                    ly.setVisibility(View.VISIBLE);
                }
                return false;
            }
        });

        ac_search_key.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box, whether by the delete button or by hand, re-reads the history
                // from preferences, so entries saved by earlier searches reappear.
                if (s.length() == 0) {
                    searchHistory = getSearchHistory();
                    labelsView.setLabels(searchHistory);
                    if (searchHistory.size() > 0) {
                        ly_Labels.setVisibility(View.VISIBLE);
                        ly.setVisibility(View.GONE);
                    } else {
                        ly_Labels.setVisibility(View.GONE);
                        ly.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        labelsView.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(TextView label, Object data, int position) {
                // Saving a tapped label again moves it to the front of the history, because
                // saveSearchHistory removes the old copy before inserting it.
                String key = searchHistory.get(position);
                saveSearchHistory(key);
                searchHelpFragment.setkey(key);
                searchVoiceFragment.setkey(key);
                searchHelpFragment.getdatafofnet();
                searchVoiceFragment.getdatafofnet();
                hintKeyBoard();
                ly_Labels.setVisibility(View.GONE);
                ly.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    protected void getDataForNet() {

    }

    public void onclick(View view) {
        switch (view.getId()) {
            // Setting empty text fires onTextChanged with length 0, which brings the history panel
            // back.
            case R.id.ac_search_delete:
                ac_search_key.setText("");
                break;
            case R.id.image_close:
                finish();
                break;
            case R.id.image_dele:
                if (dialogUtil == null) {
                    dialogUtil = new DialogUtil(SearchHelpActivity.this, null);
                }
                dialogUtil.showCustomDialog("", "确定要将清空搜索记录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogUtil.dismissCustomDialog();
                        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // Writing an empty string reads back as an empty list, because
                        // getSearchHistory drops the single empty piece that splitting ""
                        // produces.
                        editor.putString(SEARCH_HISTORY, "");
                        editor.commit();
                        // The in-memory list is emptied as well, and the results container is
                        // shown, matching the now-empty stored value.
                        searchHistory.clear();
                        ly_Labels.setVisibility(View.GONE);
                        ly.setVisibility(View.VISIBLE);
                    }
                });
                break;
        }
    }


    //动态隐藏软键盘
    public void hintKeyBoard() {
        //拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        //如果window上view获取焦点 && view不为空
        if (imm.isActive() && getCurrentFocus() != null) {
            //拿到view的token 不为空
            if (getCurrentFocus().getWindowToken() != null) {
                //表示软键盘窗口总是隐藏，除非开始时以SHOW_FORCED显示。
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    public void saveSearchHistory(String key) {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
        // An empty key, or one containing the separator comma, is never stored.
        if (TextUtils.isEmpty(key) || key.contains(",")) {
            //如果输入框为空
            return;
        }
        //判断文件中是否存在相同的搜索数据
        List<String> searchHistoryList = new ArrayList<>(Arrays.asList(sp.getString(SEARCH_HISTORY, "").split(",")));
        SharedPreferences.Editor editor = sp.edit();
        if (searchHistoryList.size() > 0) {
            //存在
            for (int i = 0; i < searchHistoryList.size(); i++) {
                // Only the first equal entry is removed, so the key ends up once, at the front.
                // Example: [a, b, c] searched with b gives [b, a, c].
                if (key.equals(searchHistoryList.get(i))) {
                    searchHistoryList.remove(i);
                    break;
                }
            }
            searchHistoryList.add(0, key);
            // Cap of ten: an eleventh entry pushes the oldest off the tail, so [k1..k10] plus n
            // gives [n, k1..k9].
            if (searchHistoryList.size() > 10) {
                searchHistoryList.remove(searchHistoryList.size() - 1);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < searchHistoryList.size(); i++) {
                // Every entry gets a trailing comma, so [b, a] is stored as "b,a,"; String.split
                // drops the trailing empty piece when the string is read.
                builder.append(searchHistoryList.get(i) + ",");
            }
            editor.putString(SEARCH_HISTORY, builder.toString());
            editor.commit();
        } else {
            editor.putString(SEARCH_HISTORY, key + ",");
            editor.commit();
        }
    }

    public List<String> getSearchHistory() {
        SharedPreferences sp = getSharedPreferences(PREFERENCE_NAME, MODE_PRIVATE);
        // "b,a," splits to [b, a], while an absent or empty value splits to one empty string,
        // which the next check removes.
        List<String> searchHistoryList = new ArrayList<>(Arrays.asList(sp.getString(SEARCH_HISTORY, "").split(",")));
        //空字符串拆分后只剩一个空元素
        if (searchHistoryList.size() == 1 && searchHistoryList.get(0).equals("")) {
            searchHistoryList.clear();
        }
        // A new ArrayList is built on each call, so callers may clear or change it without
        // touching the stored value.
        return searchHistoryList;
    }

}
