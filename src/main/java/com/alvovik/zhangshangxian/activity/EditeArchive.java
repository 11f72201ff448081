/*
 * Loads an existing post by the "aid" intent extra and shows it as a list of text and media items
 * under a header that holds the title. It then lets the user change the title within a word budget
 * and submits the result. initData builds the list, header and dialog, and getDataForNet sends the
 * request, whose reply comes back through the handler into updateUi. On a good reply, updateUi
 * stores the budget in the adapter and calls updata to fill the list. Each accepted title edit
 * spends the adapter's remaining budget by its edit distance. The post button compares that
 * remaining budget with limitWords to decide between closing and submitting the rebuilt body.
 */
package com.alvovik.zhangshangxian.activity;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.app.TouTiaoApplication;
import com.alvovik.zhangshangxian.base.BaseActivity;
import com.alvovik.zhangshangxian.beans.ArchiveBean;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.dialog.CustomDialog;
import com.alvovik.zhangshangxian.recyclerviewadapter.EditeBbsAdapter;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

//编辑帖子
public class EditeArchive extends BaseActivity {

    /**
     * Filled in by the view binder; initData dereferences it, so binding must happen before
     * initData.
     */
    RecyclerView                  recyclerView;
    private TextView              newtitle;
    private String                title;
    private EditeBbsAdapter       mEditeBbsAdapter;
    private CustomDialog          dialog;
    private String    aid;
    /**
     * Holds the budget as loaded, and stays fixed while the adapter's count goes down; onclick
     * compares the two to see whether anything was spent.
     */
    private int       limitWords = 0;//限定编辑字数
    private ArchiveBean.DataBean mArchiveBeanData;
    private ArrayList<PostBean>  datalist = new ArrayList<>();
    /**
     * Receives the same PostBean objects as datalist, not copies, and is handed to the adapter as
     * its old data.
     */
    private ArrayList<PostBean>  datalistold = new ArrayList<>();

    @Override
    protected void initData() {
        aid = getIntent().getStringExtra("aid");
        // Inflated with no parent and added as the list header; the user row is hidden, so the
        // header shows only the title.
        View view = View.inflate(this, R.layout.post_head_view, null);
        view.findViewById(R.id.ly_user).setVisibility(View.GONE);
        newtitle = (TextView) view.findViewById(R.id.newtitle);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);//创建默认的线性LayoutManager
        mEditeBbsAdapter = new EditeBbsAdapter(datalist, EditeArchive.this);
        recyclerView.setAdapter(mEditeBbsAdapter);
        mEditeBbsAdapter.addHeaderView(view);
        dialog = new CustomDialog(this);

        // Replaces the title's text-selection menu with R.menu.menu; only the it_edite item opens
        // the edit dialog, and every other item just closes the menu.
        newtitle.setCustomSelectionActionModeCallback(new AbsListView.MultiChoiceModeListener() {

            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {

            }

            @Override
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                actionMode.getMenuInflater().inflate(R.menu.menu, menu);
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                // Returning false tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                int id = menuItem.getItemId();
                if (id == R.id.it_edite) {
                    final int start = newtitle.getSelectionStart(); //获取选中文字的在EditText的开始位置
                    final int end = newtitle.getSelectionEnd(); //获取选中文字的在EditText的结束位置
                    final String editData = newtitle.getText().toString(); //获取EditText的文字
                    // start and end are captured as finals so the dialog's confirm handler can
                    // splice the reply into the text as it was when the menu item was tapped.
                    final String choseData = editData.substring(start, end); //获得选中的文字

                    // Shows the remaining budget in the dialog title, for example "修改题目(5字)".
                    int ss = mEditeBbsAdapter.getLimnumber();

                    dialog.setTitle("修改题目("+ss+"字)");
                    dialog.setCancelable(false);//点手机返回键或是点外面都不会消失
                    dialog.setOnLeftButtonClickListener("取消", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnRightButtonClickListener("确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String msg = dialog.getMsg();

                            // Replaces the selected range with the typed text: "abcdef" with
                            // selection 2 to 4 and input "XY" gives "abXYef".
                            String sumstr = editData.substring(0, start) + msg + editData.substring(end, editData.length());

                            // Distance is measured against the current text, so each edit spends
                            // only its own changes: "abcdef" to "abXYef" is 2.
                            int distance = TextUtil.levenshtein(editData, sumstr);

                            // Read again at confirm time instead of reusing ss, so the check uses
                            // the current budget.
                            int numlimit = mEditeBbsAdapter.getLimnumber();

                            // With a budget of 5 and a distance of 2, the title is replaced and 3
                            // remains; with a distance of 6 only a toast appears and the dialog
                            // stays open for another try.
                            if (numlimit >= distance) {
                                newtitle.setText(sumstr);
                                mEditeBbsAdapter.setlimnumber(numlimit - distance);
                                dialog.dismiss();
                            } else {
                                ToastUtils.makeText(EditeArchive.this, "超过最多修改字数", Toast.LENGTH_SHORT).show();
                            }

                        }
                    });
                    dialog.show();
                }
                // Runs for every menu item, so the selection menu closes even while the dialog is
                // showing.
                actionMode.finish();
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode actionMode) {

            }
        });
    }

    @Override
    protected void getDataForNet() {
        TouTiaoApplication.getTtApi().getedit_archive(aid, handler);
    }

    @Override
    protected void updateUi(Message msg) {
        // Codes are routed by behaviour: a loaded post, a load error, a successful submit and a
        // submit error.
        switch (msg.what) {
            case 10129:
                ArchiveBean post_topic = (ArchiveBean) msg.obj;
                int error = post_topic.getError();
                // A non-zero error code is ignored, which leaves the list empty and the budget
                // unchanged.
                if (error == 0) {
                    mArchiveBeanData = post_topic.getData();
                    limitWords = post_topic.getLimitWords();
                    mEditeBbsAdapter.setlimnumber(limitWords);
                    updata(mArchiveBeanData);
                }
                break;
            case 10278:
                promptDialog.showError((String) msg.obj);
                // Setting both counts to zero makes the post button just close the screen, because
                // 0 equals 0; an edit with distance 0 is still accepted.
                limitWords = 0;
                mEditeBbsAdapter.setlimnumber(limitWords);
                break;
            case 10313:
                promptDialog.showSuccess("修改成功,等待审核");
                finish();
                break;
            case 10320:
                promptDialog.showError((String) msg.obj);
                break;

        }
    }

    /**
     * Handles both views bound by the view binder.
     */
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.image_black:
                finish();
                break;
            case R.id.tv_post:
                int limnumber = mEditeBbsAdapter.getLimnumber();
                // If the remaining budget still equals the loaded budget, nothing was spent, so
                // the screen closes without sending a request.
                if (limnumber == limitWords) {
                    finish();
                    return;
                }
                String trim = newtitle.getText().toString().trim();
                List<PostBean> list = mEditeBbsAdapter.getData();
                List<PostBean> listresult = new ArrayList<>();
                String resultstr = "";
                // Builds the HTML body. Text items become paragraphs, with each newline starting a
                // new one. Every other item becomes a #media_i# marker, where i is its list index,
                // and setPostion stores the same index so marker and JSON entry match. For
                // example, [text "a\nb", image] gives "<p>a</p><p>b</p>#media_1#".
                for (int i = 0; i < list.size(); i++) {
                    PostBean bean = list.get(i);
                    int type = bean.getType();
                    bean.setPostion(i);
                    if (type == 0) {
                        String replace = bean.getDesc().replace("\n", "</p><p>");
                        resultstr = resultstr + "<p>" + replace + "</p>";
                    } else {
                        resultstr = resultstr + "#media_" + i + "#";
                        listresult.add(bean);
                    }
                }
                Gson gson = new Gson();
                // Only the non-text items are serialised; text lives in resultstr.
                String json = gson.toJson(listresult).toString();
                // Cover image, description and source are resent exactly as they were loaded.
                String imagepath = mArchiveBeanData.getLitpic();
                String keyword_tag = mArchiveBeanData.getSeo_description();
                String press = mArchiveBeanData.getSourceRealname();
                promptDialog.showLoading("正在提交");
                TouTiaoApplication.getTtApi().submit_editArchive(aid, imagepath, trim, keyword_tag,
                        press, resultstr, json, handler);
                break;
        }
    }

    /**
     * Rebuilds the item list from the loaded post and records the original title.
     */
    private void updata(ArchiveBean.DataBean dataBean) {
        title = dataBean.getTitle();
        newtitle.setText(dataBean.getTitle());
        /**
         * 分段
         */
        List<String> contents = dataBean.getContents();
        List<ArchiveBean.DataBean.MediasBean> medias = dataBean.getMedias();
        // Counts the media markers consumed so far: the k-th marker takes medias[k], so medias
        // must have at least as many entries as there are markers, and the marker text itself is
        // not parsed.
        int index = 0;
        for (int i = 0; i < contents.size(); i++) {
            if (contents.get(i).startsWith("#media_")) {
                ArchiveBean.DataBean.MediasBean mediasBean = medias.get(index);
                PostBean postBean = new PostBean();
                postBean.setType(mediasBean.getType());
                postBean.setCtype(mediasBean.getType());
                postBean.setKey(mediasBean.getKey());
                postBean.setUrl(mediasBean.getUrl());
                postBean.setDesc(mediasBean.getDesc());
                // Height and width are stored as strings on PostBean.
                postBean.setHeight(""+mediasBean.getHeight());
                postBean.setWidth(""+mediasBean.getWidth());
                index++;
                // The same bean goes into both lists, so a later change to an item shows up in
                // both.
                datalist.add(postBean);
                datalistold.add(postBean);
            } else {
                /**
                 * 文字
                 */
                PostBean postBean = new PostBean();
                postBean.setType(0);
                postBean.setCtype(0);
                postBean.setDesc(contents.get(i));
                datalist.add(postBean);
                datalistold.add(postBean);
            }
        }
        // Redraws the list once, after all items are added, and then hands the adapter its
        // old-data list.
        mEditeBbsAdapter.notifyDataSetChanged();
        mEditeBbsAdapter.setolddata(datalistold);
    }

    @Override
    protected int setlayoutId() {
        return R.layout.activity_editearchive;
    }
}
