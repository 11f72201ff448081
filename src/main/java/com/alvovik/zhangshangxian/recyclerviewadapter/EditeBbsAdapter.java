/*
 * Shows a post's content blocks for editing: type 0 uses a text layout and types 1 and 2 use an
 * image layout. The user can replace selected text through a dialog. Each accepted edit is charged
 * against an allowance set through setlimnumber, measured by comparing the new text with the same
 * block in the list passed to setolddata, so both setters must be called before the user edits.
 * Video blocks open VedioDestActivity when tapped.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.VedioDestActivity;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.dialog.CustomDialog;
import com.alvovik.zhangshangxian.utils.TextUtil;
import com.alvovik.zhangshangxian.utils.ToastUtils;

import java.util.List;

/**
 * 编辑帖子的adapter
 */

public class EditeBbsAdapter extends BaseMultiItemQuickAdapter<PostBean, BaseViewHolder> {
    /**
     * Reassigned on every bind and again when the edit menu item is chosen, so it holds the text
     * view of the row touched last.
     */
    private TextView tvcontext;
    private Context mContext;
    /**
     * Remaining edit allowance. It starts at 0, so no change is accepted until setlimnumber raises
     * it, and each accepted edit lowers it.
     */
    private int limnumber = 0;
    /**
     * One dialog is shared by every row, and its button listeners are replaced each time an edit
     * starts.
     */
    private CustomDialog dialog;
    private List<PostBean> datalistold;

    public void setlimnumber(int limnumber) {
        this.limnumber = limnumber;
    }


    public void setolddata(List<PostBean> datalistold) {
        this.datalistold = datalistold;
    }

    public int getLimnumber() {
        return limnumber;
    }

    public EditeBbsAdapter(List<PostBean> data, Context context) {
        super(data);
        //第一类型，文字
        addItemType(0, R.layout.item_lookbbstext);
        //第二类型,封面
        addItemType(1, R.layout.item_lookbbs);
        //第三类型，图文
        addItemType(2, R.layout.item_lookbbs);
        this.mContext = context;
        dialog = new CustomDialog(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, final PostBean item) {
        // The holder position minus one is used as the index into datalistold, so each adapter row
        // sits one place after its matching data item.
        final int position = helper.getPosition() - 1;
        int itemType = item.getItemType();
        String desc = item.getDesc();
        tvcontext = helper.getView(R.id.tv_context);


        if (!TextUtils.isEmpty(desc)) {
            tvcontext.setVisibility(View.VISIBLE);
            tvcontext.setText(desc);
        } else {
            tvcontext.setVisibility(View.GONE);
        }

        //选中文字后弹出的菜单，用于修改选中内容
        tvcontext.setCustomSelectionActionModeCallback(new AbsListView.MultiChoiceModeListener() {
            @Override
            public void onItemCheckedStateChanged(ActionMode mode, int position, long id, boolean checked) {
            }

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {

                MenuInflater menuInflater = mode.getMenuInflater();
                menuInflater.inflate(R.menu.menu, menu);//初始化菜单
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                //menu 菜单显示前调用
                return false;
            }

            @Override
            public boolean onActionItemClicked(final ActionMode mode, MenuItem item1) {
                //菜单响应事件
                if (item1.getItemId() == R.id.it_edite) {
                    tvcontext = helper.getView(R.id.tv_context);
                    // The selection bounds are read when the menu item is tapped, before
                    // mode.finish() below ends the selection mode.
                    final int selectionStart = tvcontext.getSelectionStart();
                    final int selectionEnd = tvcontext.getSelectionEnd();
                    final String txt = tvcontext.getText().toString();
                    txt.substring(selectionStart, selectionEnd);

                    dialog.setTitle("修改" + "(" + limnumber + "字)");
                    dialog.setCancelable(false);
                    dialog.setOnLeftButtonClickListener("取消", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnRightButtonClickListener("确定", null, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String msg = dialog.getMsg();
                            // The dialog's text replaces the selected span. For example, "hello
                            // world" with selection 6 to 11 and input "there" becomes "hello
                            // there".
                            String dqstr = txt.substring(0, selectionStart)
                                    + msg + txt.substring(selectionEnd, txt.length());
                            // The new text is measured against the block's text in datalistold,
                            // not the current desc. If this returns 3 and limnumber is 10, the
                            // text is applied, rows are redrawn and limnumber drops to 7. If it
                            // returns 12, a toast is shown and the dialog stays open.
                            int levenshtein = TextUtil.levenshtein(datalistold.get(position).getDesc(), dqstr);
                            if (limnumber >= levenshtein) {
                                item.setDesc(dqstr);
                                notifyDataSetChanged();
                                dialog.dismiss();
                                limnumber = limnumber - levenshtein;
                            } else {
                                ToastUtils.makeText(mContext, "超过最多修改字数", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    dialog.show();

                }
                // Ends the selection mode whether or not the edit item was chosen; the dialog
                // keeps its own captured values.
                mode.finish();
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });


        // Only the image types look up the play badge and the image, since type 0 uses the
        // text-only layout.
        if (itemType == 1 || itemType == 2) {
            View play = helper.getView(R.id.image_play);
            // A getType() of 2 marks a video. It shows the play overlay, and a tap on the row
            // opens VedioDestActivity with the URL; for other types the row tap does nothing.
            if (item.getType() == 2) {
                play.setVisibility(View.VISIBLE);
            } else {
                play.setVisibility(View.GONE);
            }
            ImageView iv = (ImageView) helper.getView(R.id.image);
            Glide.with(mContext).load(item.getUrl()).into(iv);


            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item.getType() == 2) {
                        Intent intent = new Intent(mContext, VedioDestActivity.class);
                        intent.putExtra("url", item.getUrl());
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }


}
