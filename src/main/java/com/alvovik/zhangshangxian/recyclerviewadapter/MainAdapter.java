/*
 * Shows an editable post as a RecyclerView list of PostBean rows whose getCtype() picks the row
 * kind: 0 picture, 1 text, 2 video. Type 1 uses its own layout and the others share one. Each
 * holder copies edits from its EditText straight into its bean. Delete buttons, a confirmation
 * dialog and the Backspace key remove beans and notify the removal. A long press on a move handle
 * switches the rows into a compact drag mode through setHeight, which rebinds the holders
 * collected during binding and hands the pressed holder to DefaultItemTouchHelper, while onTouch
 * restores normal height on ACTION_UP.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.VedioDestActivity;
import com.alvovik.zhangshangxian.beans.PostBean;
import com.alvovik.zhangshangxian.itemtouch.DefaultItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

import me.leefeng.promptlibrary.PromptButton;
import me.leefeng.promptlibrary.PromptButtonListener;
import me.leefeng.promptlibrary.PromptDialog;

public class MainAdapter extends RecyclerView.Adapter<MainAdapter.MainContentViewHolder> {
    private Context mContext;
    private List<PostBean> PostBeans = null;
    private DefaultItemTouchHelper itemTouchHelper;
    private OnItemClickListener mItemOnClickListener;
    /**
     * Row height in pixels for picture and video rows; 500 is normal and 300 marks drag mode, in
     * which text rows also get a dashed border and at most two lines.
     */
    private int mHeight = 500;       //条目的初始高
    private int mPostion;
    private RecyclerView mRecyclerView;
    private boolean isLong = false;
    /**
     * One field shared by all holders, so it holds the rl_text view of whichever text or video
     * holder was created last.
     */
    private RelativeLayout rlview;
    /**
     * Gains one entry on every bind, duplicates included, and is emptied on each height change;
     * setHeight walks it to rebind rows without notifying the RecyclerView.
     */
    private ArrayList<MainContentViewHolder> mList;      //用于优化notifydatachange()
    private PromptDialog promptDialog;
    /**
     * Called from a text field's focus listener, so it must be set before any text or video row
     * gains focus.
     */
    private ComponentAdapterListener mListener;

    private String domain = "https://files.example/";

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    /**
     * Takes the given list by reference, so later edits and removals act on the caller's list,
     * then rebinds every row.
     */
    public void notifyDataSetChanged(List<PostBean> PostBeans) {
        this.PostBeans = PostBeans;
        super.notifyDataSetChanged();
    }

    public MainAdapter() {

    }

    /**
     * Only this constructor creates the holder list and the dialog that binding and delete
     * confirmation use; the context must be an Activity because of the cast.
     */
    public MainAdapter(List<PostBean> PostBeans, Context context, RecyclerView recyclerview) {
        this.PostBeans = PostBeans;
        this.mContext = context;
        mRecyclerView = recyclerview;
        mList = new ArrayList();
        promptDialog = new PromptDialog((Activity) mContext);
    }

    public void setItemTouchHelper(DefaultItemTouchHelper itemTouchHelper) {
        this.itemTouchHelper = itemTouchHelper;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemOnClickListener = listener;
    }

    /**
     * Type 1 inflates item_text, while 0, 2 and any other value inflate item_postbbs; the type is
     * passed on so the holder wires views to match.
     */
    @Override
    public MainContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MainContentViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(viewType == 1 ? R.layout.item_text : R.layout.item_postbbs, parent, false), viewType);
    }

    /**
     * Records each bound holder so setHeight can later rebind it in place.
     */
    @Override
    public void onBindViewHolder(MainContentViewHolder holder, int position) {
        holder.setData();
        mList.add(holder);
    }

    /**
     * The bean's ctype is the view type; a value other than 0, 1 or 2 gives a holder with no views
     * wired, which setData leaves untouched.
     */
    @Override
    public int getItemViewType(int position) {
        return PostBeans.get(position).getCtype();
    }

    @Override
    public int getItemCount() {
        return PostBeans == null ? 0 : PostBeans.size();
    }

    /**
     * Returns null for a negative position, which getAdapterPosition gives a holder with no
     * current row, so setData can stop; positions past the end still throw.
     */
    public PostBean getData(int position) {
        if (position <0)return null;
        return PostBeans.get(position);
    }

    public int getHeight() {
        return mHeight;
    }

    /**
     * 设置item的高度
     */
    public void setHeight(int height, RecyclerView.ViewHolder holder) {
        // An equal height returns at once, so a second long press while already at 300 starts no
        // new drag.
        if (mHeight == height) return;
        mHeight = height;
        // Example: a long press calls setHeight(300, holder); mHeight moves from 500, each
        // recorded holder runs setData again with 300, the list is cleared and the drag starts. An
        // exception in any setData ends the loop silently, leaving later holders as they were.
        if (mHeight == 300) {
            try {
                for (MainContentViewHolder v : mList) {
                    v.setData();
                }
            } catch (Exception e) {
            }
        } else {
            // Any other height, such as 500 on release, rebinds through the RecyclerView instead.
            this.notifyDataSetChanged();
        }
        mList.clear();
        // startDrag needs setItemTouchHelper to have been called first.
        if (holder != null) {
            itemTouchHelper.startDrag(holder);
        }
    }

    /**
     * 删除
     */
    public void onClickDelete(final int position) {
        // The row is removed only when the confirm button is pressed; position is captured when
        // the dialog opens, and that index is used then.
        PromptButton sure = new PromptButton("确定", new PromptButtonListener() {
            @Override
            public void onClick(PromptButton promptButton) {
                PostBeans.remove(position);
                notifyItemRemoved(position);
            }
        });
        sure.setFocusBacColor(Color.parseColor("#FAFAD2"));
        promptDialog.showWarnAlert("你确定要删除这段文字吗？", new PromptButton("取消", null), sure);
    }

    /**
     * Binds one row and handles its delete button, move handle and text input; mViewType is fixed
     * at creation, so rebinding never changes which views are wired.
     */
    class MainContentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener {
        private View itemView;
        private int mViewType;
        private ImageView imb_move, imb_delete;
        private EditText edt_input;
        private PostBean userInfo;
        private RelativeLayout rel_parent;
        private ImageView img_pic;

        public MainContentViewHolder(View itemView, final int mViewType) {
            super(itemView);
            this.itemView = itemView;
            this.mViewType = mViewType;
            itemView.setOnClickListener(this);
            switch (mViewType) {
                case 0:    //相册
                    rel_parent = itemView.findViewById(R.id.rel_parent);
                    img_pic = itemView.findViewById(R.id.img_pic);
                    imb_move = itemView.findViewById(R.id.imb_move);
                    imb_delete = itemView.findViewById(R.id.imb_delete);
                    edt_input = itemView.findViewById(R.id.edt_input);
                    edt_input.setHint("输入图片描述（最多100字）");
                    imb_move.setOnLongClickListener(this);
                    imb_delete.setOnClickListener(this);
                    // Each change writes the full text into the bean at the holder's current
                    // position, so beans hold what is displayed.
                    edt_input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            PostBeans.get(getAdapterPosition()).setDesc(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    break;
                case 2:    //视频
                    rel_parent = itemView.findViewById(R.id.rel_parent);
                    img_pic = itemView.findViewById(R.id.img_pic);
                    imb_move = itemView.findViewById(R.id.imb_move);
                    imb_delete = itemView.findViewById(R.id.imb_delete);
                    edt_input = itemView.findViewById(R.id.edt_input);
                    edt_input.setHint("输入视频描述（最多100字）");
                    imb_move.setOnLongClickListener(this);
                    imb_delete.setOnClickListener(this);
                    edt_input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            PostBeans.get(getAdapterPosition()).setDesc(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    // Tapping the thumbnail opens VedioDestActivity with the url of userInfo, the
                    // bean set by the last setData.
                    img_pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent to = new Intent(mContext, VedioDestActivity.class);
                            to.putExtra("url", userInfo.getUrl());
                            mContext.startActivity(to);
                        }
                    });
                    // 视频类型继续执行文字类型的初始化
                case 1:    //文字
                    // Because video falls through here, a video holder also gets this block's
                    // watcher and its focus and key listeners; the key listener's mViewType check
                    // limits its deletions to text rows.
                    imb_move = itemView.findViewById(R.id.imb_move);
                    imb_delete = itemView.findViewById(R.id.imb_delete);
                    rlview = itemView.findViewById(R.id.rl_text);
                    edt_input = itemView.findViewById(R.id.edt_input);
                    imb_move.setOnLongClickListener(this);
                    imb_delete.setOnClickListener(this);
                    edt_input.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            PostBeans.get(getAdapterPosition()).setDesc(s.toString());
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });
                    edt_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            // Reports the focused row and its field to the component listener.
                            if (hasFocus){
                                mListener.change(getAdapterPosition(),edt_input);
                            }
                        }
                    });
                    edt_input.setOnKeyListener(new View.OnKeyListener() {
                        @Override
                        public boolean onKey(View v, int keyCode, KeyEvent event) {
                            // Acts only on Backspace key-down in text rows; returning false at the
                            // end lets the EditText still handle the key.
                            if (mViewType == 1 && keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                                if (v instanceof EditText) {
                                    EditText t = (EditText) v;
                                    // A blank text row is removed only when it borders another
                                    // text row: in the middle with a text neighbour on either
                                    // side, first with a text row after it, or last with a text
                                    // row before it. Example: rows [picture, text "", text "y"];
                                    // position 1 has a type 0 before and a type 1 after, so row 1
                                    // is removed. A blank text between two pictures stays.
                                    if (TextUtils.isEmpty(t.getText().toString().trim()) && PostBeans != null && PostBeans.size() > 0) {

                                        if (getAdapterPosition() > 0 && PostBeans.size()-1 > getAdapterPosition() &&
                                                (1 == PostBeans.get(getAdapterPosition() - 1).getCtype() ||
                                                        PostBeans.size() > getAdapterPosition() &&
                                                                1 == PostBeans.get(getAdapterPosition() + 1).getCtype())) {
                                            PostBeans.remove(getAdapterPosition());
                                            notifyItemRemoved(getAdapterPosition());
                                        } else if (getAdapterPosition() == 0 && PostBeans.size() > 1 &&
                                                1 == PostBeans.get(getAdapterPosition() + 1).getCtype()) {
                                            PostBeans.remove(getAdapterPosition());
                                            notifyItemRemoved(getAdapterPosition());
                                        } else if (PostBeans.size() - 1 == getAdapterPosition() && PostBeans.size() > 1
                                                && PostBeans.get(getAdapterPosition() - 1).getCtype() == 1) {
                                            PostBeans.remove(getAdapterPosition());
                                            notifyItemRemoved(getAdapterPosition());
                                        }
                                    }
                                    else {
                                        int start = t.getText().toString().length();
                                        t.getText().delete(start, start);
                                    }
                                }

                            }
                            return false;
                        }
                    });
                    break; //文本类型
            }
        }

        //绑定数据
        public void setData() {
            // Picture and video rows take their height from mHeight; text rows keep their layout
            // height and show drag mode through a border and a line limit instead.
            if (mViewType == 0) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = mHeight;
                rel_parent.setLayoutParams(layoutParams);
                userInfo = getData(getAdapterPosition());
                // getAdapterPosition may be -1, for which getData returns null and binding stops
                // after the height is set.
                if (userInfo==null)return;
                if (!TextUtils.isEmpty(userInfo.getDesc())) {
                    // setText fires the watcher, which writes the same text back to the bean; the
                    // cursor then moves to the end.
                    edt_input.setText(userInfo.getDesc());
                    edt_input.setSelection(userInfo.getDesc().length());
                } else {
                    edt_input.setText("");
                }
                Glide.with(mContext).load(userInfo.getUrl()).into(img_pic);
            } else if (mViewType == 1) {
                userInfo = getData(getAdapterPosition());
                // The first row gets its own hint; the hint is set before the null check, so it
                // applies even without data.
                if (getAdapterPosition()==0)edt_input.setHint("想说点什么");
                else edt_input.setHint("插入文字");
                if (userInfo==null)return;
                if (!TextUtils.isEmpty(userInfo.getDesc())) {
                    edt_input.setText(userInfo.getDesc());
                    edt_input.setSelection(userInfo.getDesc().length());
                } else {
                    edt_input.setText("");
                }
                if (mHeight == 300) {
                    //是长按拖动状态，给item添加虚线边框
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    // Dashed blue stroke 4 pixels wide, with 16-pixel dashes and 12-pixel gaps.
                    drawable.setStroke(4, Color.BLUE, 16, 12);
                    this.itemView.setBackgroundDrawable(drawable);
                } else {
                    //去掉边框
                    itemView.setBackgroundColor(Color.TRANSPARENT);
                }
                // In drag mode a text of more than two lines is limited to two, otherwise there is
                // no limit; the cursor then goes back to the start.
                edt_input.setMaxLines(edt_input.getLineCount() > 2 && mHeight == 300 ? 2 : Integer.MAX_VALUE);
                edt_input.setSelection(0);
            } else if (mViewType == 2) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.height = mHeight;
                rel_parent.setLayoutParams(layoutParams);
                userInfo = getData(getAdapterPosition());
                if (userInfo==null)return;
                if (!TextUtils.isEmpty(userInfo.getDesc())) {
                    edt_input.setText(userInfo.getDesc());
                    edt_input.setSelection(userInfo.getDesc().length());
                } else {
                    edt_input.setText("");
                }
                Glide.with(mContext).load(userInfo.getUrl()).into(img_pic);
            }
        }

        @Override
        public void onClick(View v) {
            try {
                // A row tap is forwarded only when an item-touch helper is set, and the click
                // listener must then be set too.
                if (v == itemView && itemTouchHelper != null) {
                    mItemOnClickListener.onItemClick(v, getAdapterPosition());
                } else if (v.getId() == R.id.imb_delete) {
                    if (PostBeans.get(getAdapterPosition()).getCtype() == 0) {
                        // A picture between two text rows takes one empty neighbour with it, the
                        // previous first, otherwise the next; if both hold text, only the picture
                        // goes. Example: [text "a", picture, text ""], deleting position 1 removes
                        // index 2, then the picture, leaving [text "a"].
                        if (getAdapterPosition() != 0 && getAdapterPosition() != PostBeans.size() - 1 && MainAdapter.this.getItemViewType(getAdapterPosition() - 1) == 1 &&
                                MainAdapter.this.getItemViewType(getAdapterPosition() - 1) == MainAdapter.this.getItemViewType(getAdapterPosition() + 1)) {
                            if (TextUtils.isEmpty(PostBeans.get(getAdapterPosition() - 1).getDesc())) {
                                PostBeans.remove(getAdapterPosition() - 1);
                                notifyItemRemoved(getAdapterPosition() - 1);
                            } else if (TextUtils.isEmpty(PostBeans.get(getAdapterPosition() + 1).getDesc())) {
                                PostBeans.remove(getAdapterPosition() + 1);
                                notifyItemRemoved(getAdapterPosition() + 1);
                            }
                        }
                        // getAdapterPosition is read again after the notify, so this uses the
                        // position RecyclerView reports once any neighbour removal is pending.
                        PostBeans.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                    }
                    // Video rows are removed alone, with no neighbour check; any exception in this
                    // handler is caught and printed.
                    if (PostBeans.get(getAdapterPosition()).getCtype() == 2) {
                        PostBeans.remove(getAdapterPosition());
                        notifyItemRemoved(getAdapterPosition());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Any release restores height 500, which rebinds all rows through
            // notifyDataSetChanged.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setHeight(500,null);
            }
            // On the move handle a press enters drag mode, and startDrag is called for every event
            // the handle receives.
            if (v.getId() == R.id.imb_move) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    setHeight(300, this);
                }
                itemTouchHelper.startDrag(this);
            }
            return false;
        }

        @Override
        public boolean onLongClick(View v) {
            // Long-pressing the move handle enters drag mode; returning true consumes the press so
            // no click follows.
            setHeight(300, this);
            return true;
        }
    }

    public void setComponentAdapterListener(ComponentAdapterListener listener) {
        this.mListener = listener;
    }

    /**
     * change receives the position and field of a text input as it gains focus.
     */
    public interface ComponentAdapterListener {
        void delete(int position);
        void change(int position,EditText edt_input);
    }
}
