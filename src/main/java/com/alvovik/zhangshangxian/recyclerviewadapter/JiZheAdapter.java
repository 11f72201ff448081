/*
 * Lists reporter groups for ChoseReporterActivity. Each group row shows its auth type as a heading
 * and builds a nested vertical list of its reporters with ChosereporterAdapter. Tapping a reporter
 * is blocked with a toast until the activity's isok() check passes; otherwise a dialog asks
 * whether to share the phone number. Either button returns the reporter's id, name, logo and type
 * with result code 104 and finishes the activity, differing only in the showMobile flag.
 */
package com.alvovik.zhangshangxian.recyclerviewadapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvovik.zhangshangxian.R;
import com.alvovik.zhangshangxian.activity.ChoseReporterActivity;
import com.alvovik.zhangshangxian.beans.HshelpIdBean;
import com.alvovik.zhangshangxian.dialog.CustomDialog;
import com.alvovik.zhangshangxian.utils.ToastUtils;

import java.util.List;

public class JiZheAdapter extends BaseQuickAdapter<HshelpIdBean.DataBean, BaseViewHolder> {
    /**
     * Set through setactivity. The click listener reads it, so it must be set before any reporter
     * is tapped.
     */
    private ChoseReporterActivity mactivity;
    public JiZheAdapter(int layoutResId, List<HshelpIdBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final HshelpIdBean.DataBean item) {
        helper.setText(R.id.tv_name, item.getAuthType());
        List<HshelpIdBean.DataBean.ListsBean> datas = item.getLists();
        RecyclerView recyclerView= (RecyclerView) helper.getView(R.id.list);
        // A new inner adapter and layout manager are created on every bind, so a recycled row
        // shows only this group's reporters.
        ChosereporterAdapter chosereporterAdapter=new ChosereporterAdapter(R.layout.item_chosereporter,datas);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(chosereporterAdapter);
        chosereporterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (!mactivity.isok()){
                    Toast toast= ToastUtils.makeText(mContext, "请同意并勾选群众呼声发帖须知", Toast.LENGTH_SHORT);
                    toast.show();
                }else {
                    // position indexes the inner list, which is the same list given to the inner
                    // adapter, so it picks the tapped reporter.
                    showprod(mactivity, item.getLists().get(position));
                }
            }
        });
    }

    public void setactivity(ChoseReporterActivity activity) {
        this.mactivity = activity;
    }
    /**
     * The Activity parameter, not the field, receives the result and is finished.
     */
    public  void showprod(final Activity mactivity, final HshelpIdBean.DataBean.ListsBean item){
        CustomDialog dialog = new CustomDialog(mactivity);
        dialog.setTitle("向记者提供您的手机号码？");
        dialog.setMessage("向记者提供手机号码有助于更快速的解决问题。");
        // Cancel still returns the reporter, with showMobile "0"; confirm below sends "1". Both
        // close the activity.
        dialog.setOnLeftButtonClickListener("取消", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent=new Intent();
                intent.putExtra("id",item.getId());
                intent.putExtra("name",item.getTop_name());
                intent.putExtra("showMobile","0");
                intent.putExtra("logo",item.getLogo());
                intent.putExtra("type",item.getAuth_type());
                mactivity.setResult(104, intent);
                mactivity.finish();
            }
        });
        dialog.setOnRightButtonClickListener("确定", null, new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Intent intent=new Intent();
                intent.putExtra("id",item.getId());
                intent.putExtra("name",item.getTop_name());
                intent.putExtra("showMobile","1");
                intent.putExtra("logo",item.getLogo());
                intent.putExtra("type",item.getAuth_type());
                mactivity.setResult(104, intent);
                mactivity.finish();
            }
        });
        dialog.show();
    }

}
