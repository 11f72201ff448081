/*
 * A search screen over the area list that HSBPageActivity.getAreas() returns. Typing filters the
 * adapter. Tapping a result looks up that area's index in the full list by id and opens
 * HSBContentActivity with that index. The clear icon shows only while the field has text. Clearing
 * the field or touching the list hides the soft keyboard. onCreate sets the layout first, then
 * reaches initView through initViews, which wires every view and listener.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.adapter.HSBSearchAdapter;
import com.alvovik.zhangshangxian.bean.HSBAreaBean;

public class HSBSearchActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Left null until hideInput first needs it, then reused on later calls.
     */
    protected InputMethodManager mInputMethodManager;
    private EditText et_hsbsearch_search;
    private ImageView iv_hsbsearch_clear;
    private ListView lv_hsbsearch_search;
    private HSBSearchAdapter mHSBSearchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hsb_search);
        // Must come after setContentView, because initView looks up views in the inflated layout.
        initViews();
    }

    private void initView() {
        initTitle(0);
        leftLayout.setOnClickListener(this);
        titleTextView.setText("搜索");
        ImmersionBar.with(this)
                .navigationBarColor(R.color.white_color)
                .statusBarDarkFont(true, 0.2f)
                .fitsSystemWindows(true)
                .init();
        et_hsbsearch_search = (EditText) findViewById(R.id.et_hsbsearch_search);
        iv_hsbsearch_clear = (ImageView) findViewById(R.id.iv_hsbsearch_clear);
        lv_hsbsearch_search = (ListView) findViewById(R.id.lv_hsbsearch_search);
        // The adapter is built over the same list that the item-click loop scans, so a filtered
        // row can be matched back to the full list.
        mHSBSearchAdapter = new HSBSearchAdapter(HSBSearchActivity.this, HSBPageActivity.getAreas());
        lv_hsbsearch_search.setAdapter(mHSBSearchAdapter);
        lv_hsbsearch_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // i is the row's position within the filtered results, not within the full list.
                // If the filter leaves only the area at full index 5, i is 0 and the id loop below
                // yields 5.
                HSBAreaBean hsProduct = (HSBAreaBean) mHSBSearchAdapter.getItem(i);
                String id = hsProduct.getId();
                // Map the filtered item back to its position in the full area list
                for (int j = 0, len = HSBPageActivity.getAreas().size(); j < len; j++) {
                    HSBAreaBean HSBAreaBean = HSBPageActivity.getAreas().get(j);
                    // The first area with an equal id wins. If no id matches, nothing is opened.
                    if (HSBAreaBean.getId().equals(id)) {
                        goHSBContent(j);
                        break;
                    }
                }
            }
        });
        lv_hsbsearch_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                HSBSearchActivity.this.hideInput();
                // Returning false leaves the touch unconsumed, so the list still scrolls and still
                // receives item clicks.
                return false;
            }
        });
        et_hsbsearch_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change re-filters from the current text. Android's Filter publishes its
                // results asynchronously, so the list may update after this method returns.
                mHSBSearchAdapter.getFilter().filter(s);
                if (s.length() > 0) {
                    iv_hsbsearch_clear.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the icon's space in the layout, so the
                    // field does not shift as the icon toggles.
                    iv_hsbsearch_clear.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        iv_hsbsearch_clear.setOnClickListener(this);
    }

    private void goHSBContent(int position) {

        Intent intent = new Intent();
        intent.setClass(this, HSBContentActivity.class);
        Bundle bundle = new Bundle();
        // The value is an index into HSBPageActivity.getAreas(), not an area id, and it is sent
        // under the key "AreaPosition".
        bundle.putInt("AreaPosition", position);
        intent.putExtras(bundle);
        startActivityForResult(intent, 0);
    }


    @Override
    public void onClick(View v) {
        if (v == leftLayout) {
            finish();
        } else if (v == iv_hsbsearch_clear) {
            // Clearing the text fires onTextChanged with empty text, which resets the filter and
            // hides this icon.
            et_hsbsearch_search.getText().clear();
            hideInput();
        }

    }

    @Override
    void updateUi(Message msg) {

    }


    @Override
    void initViews() {
        initView();
    }

    /**
     * 隐藏键盘
     */
    public void hideInput() {
        if (mInputMethodManager == null) {
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard is hidden using the window token of whichever view currently has focus.
        if (mInputMethodManager.isActive()) {
            mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
