/*
 * Attaches the comment-detail screen's views to the activity's package-visible fields and sends
 * clicks from five of those views to the activity's one onclick method. bind looks up twelve
 * fields and five click sources in the given source. unbind sets the same twelve fields back to
 * null. Each lookup pairs findRequiredView, which fails with the quoted description if the id is
 * absent, with castView, which converts the found View to the field's declared type.
 */
package com.alvovik.zhangshangxian.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.alvovik.zhangshangxian.R;

/**
 * The type bound T extends SendCommentActivity, so a subclass can reuse this binder and get the
 * same fields and handler.
 */
public class SendCommentActivity$$ViewBinder<T extends SendCommentActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;

        // The quoted text appears only in the failure message of a missing or wrongly typed view;
        // it does not affect the lookup itself.
        view = finder.findRequiredView(source, R.id.image_user, "field 'imageUser'");
        target.imageUser = finder.castView(view, R.id.image_user, "field 'imageUser'");

        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");

        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");

        view = finder.findRequiredView(source, R.id.recyclerview_comment, "field 'recyclerviewComment'");
        target.recyclerviewComment = finder.castView(view, R.id.recyclerview_comment, "field 'recyclerviewComment'");

        // This view is both stored in a field and used as a click source, so its description names
        // the field and the method.
        view = finder.findRequiredView(source, R.id.ly_rl_enroll, "field 'rl_enroll' and method 'onclick'");
        target.rl_enroll = finder.castView(view, R.id.ly_rl_enroll, "field 'rl_enroll'");
        // DebouncingOnClickListener drops a second click that arrives while an earlier one is
        // still pending, then passes the clicked view on so onclick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.ly_rl_comment, "field 'rl_comment'");
        target.rl_comment = finder.castView(view, R.id.ly_rl_comment, "field 'rl_comment'");

        view = finder.findRequiredView(source, R.id.ed_context, "field 'editText'");
        target.editText = finder.castView(view, R.id.ed_context, "field 'editText'");

        view = finder.findRequiredView(source, R.id.post_recycleview, "field 'post_recycleview'");
        target.post_recycleview = finder.castView(view, R.id.post_recycleview, "field 'post_recycleview'");

        // image_follow is handled the same way as rl_enroll: it is stored in a field and also
        // forwards clicks to onclick.
        view = finder.findRequiredView(source, R.id.image_follow, "field 'image_follow' and method 'onclick'");
        target.image_follow = finder.castView(view, R.id.image_follow, "field 'image_follow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvDynamic'");
        target.tvDynamic = finder.castView(view, R.id.tv_content, "field 'tvDynamic'");

        view = finder.findRequiredView(source, R.id.image_one, "field 'imageOne'");
        target.imageOne = finder.castView(view, R.id.image_one, "field 'imageOne'");

        view = finder.findRequiredView(source, R.id.more_image, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.more_image, "field 'gridview'");

        // image_chose, image_balck and tv_post are only click sources, with no field, so unbind
        // has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.image_chose, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.image_balck, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_post, "method 'onclick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onclick(clickedView);
            }
        });
    }

    /**
     * Only the field references are cleared here; the click listeners stay on the views, which
     * still point at the target.
     */
    @Override
    public void unbind(T target) {
        target.imageUser = null;
        target.tvName = null;
        target.tvTime = null;
        target.recyclerviewComment = null;
        target.rl_enroll = null;
        target.rl_comment = null;
        target.editText = null;
        target.post_recycleview = null;
        target.image_follow = null;
        target.tvDynamic = null;
        target.imageOne = null;
        target.gridview = null;
    }
}
