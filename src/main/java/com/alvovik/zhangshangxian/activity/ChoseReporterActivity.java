/*
 * Screen for choosing reporter groups, shown as vertical tabs with one JizheFragment per group.
 * getDataForNet asks the API for the groups. When the result arrives as message 10249, updateUi
 * passes its data list to initTab0, which builds the fragments and the tab adapter. The checkbox
 * state is kept in isok, which other code reads through isok(). Closing by the close button or by
 * Back always finishes with result code 104 and no data.
 */
package com.alvovik.zhangshangxian.activity;

import android.content.Intent;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.gyf.immersionbar.ImmersionBar;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.ReporterGroup;
import com.alvovik.zhangshangxian.fragment.JizheFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.Bind;
import butterknife.OnClick;
import q.rorbin.verticaltablayout.VerticalTabLayout;
import q.rorbin.verticaltablayout.adapter.TabAdapter;
import q.rorbin.verticaltablayout.widget.ITabView;

public class ChoseReporterActivity extends BaseActivity {

    @Bind(R.id.checkbox)
    CheckBox checkbox;

    /**
     * Starts true and only follows the checkbox after its first check change, so it does not read
     * the checkbox's initial state from the layout.
     */
    private boolean isok = true;


    public boolean isok() {
        return isok;
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_chosereport;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .keyboardEnable(false)
                .init();
    }

    @Override
    protected void initData() {
        // Pan mode keeps the window from resizing when the keyboard opens; the immersion bar
        // likewise has keyboard handling turned off.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isok = isChecked;
            }
        });
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().getHshelpGroup(handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Other message codes are ignored, so a failed or unknown reply leaves the tab area empty.
        if (msg.what == 10249) {
            initTab0(((ReporterGroup) msg.obj).getData());
        }
    }


    @OnClick({R.id.image_close, R.id.go_helpVoice_rule})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.image_close:
                // Same result code as onBackPressed, so the caller sees the same outcome whichever
                // way the user leaves.
                setResult(104, null);
                finish();
                break;
            case R.id.go_helpVoice_rule:
                Intent mIntent = new Intent(this, UserAgreementActivity.class);
                // Type 2 selects which agreement UserAgreementActivity shows.
                mIntent.putExtra("type", 2);
                startActivity(mIntent);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(104, null);
        finish();
    }

    /**
     * Fragment i is created with index i and the id of data[i], so fragment order matches tab
     * order. For example, three groups give fragments 0, 1 and 2, each tied to its own group id.
     * The adapter reads the same data list for its count and titles, so both always agree in size.
     */
    private void initTab0(final List<ReporterGroup.DataBean> data) {
        List<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            mFragments.add(JizheFragment.newInstance(i, data.get(i).getId()));
        }

        VerticalTabLayout tablayout0 = ((VerticalTabLayout) findViewById(R.id.tablayout0));
        tablayout0.setupWithFragment(getSupportFragmentManager(), R.id.fragment_container, mFragments, new TabAdapter() {
            @Override
            public int getCount() {
                return data.size();
            }

            @Override
            public ITabView.TabBadge getBadge(int position) {
                return null;
            }

            @Override
            public ITabView.TabIcon getIcon(int position) {
                return null;
            }

            @Override
            public ITabView.TabTitle getTitle(int position) {
                // The title is the group's typeName in 13-size text, using the two jizhe text
                // colours from resources.
                return new ITabView.TabTitle.Builder()
                        .setContent(data.get(position).getTypeName())
                        .setTextColor(getColor(R.color.jizhetextok), getColor(R.color.jizhetext))
                        .setTextSize(13)
                        .build();
            }

            @Override
            public int getBackground(int position) {
                return 0;
            }
        });
        // Selects the first tab so its fragment shows right away instead of an empty container.
        tablayout0.setTabSelected(0);
    }


}
