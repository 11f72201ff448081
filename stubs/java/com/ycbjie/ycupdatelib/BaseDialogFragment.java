// Stand-in for ycupdatelib's BaseDialogFragment (com.ycbjie.ycupdatelib), written for this app: a support DialogFragment that inflates getLayoutRes(), hands the view to bindView(), and places the window at the top, centre or bottom.
package com.ycbjie.ycupdatelib;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseDialogFragment extends DialogFragment {
    public enum Local {
        TOP, CENTER, BOTTOM
    }

    private Local mLocal = Local.CENTER;

    public abstract int getLayoutRes();

    public abstract void bindView(View v);

    protected boolean isCancel() {
        return true;
    }

    public void setLocal(Local local) {
        mLocal = local;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getSimpleName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(isCancel());
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) return;
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(mLocal == Local.TOP ? Gravity.TOP : mLocal == Local.BOTTOM ? Gravity.BOTTOM : Gravity.CENTER);
        int width = getResources().getDisplayMetrics().widthPixels;
        window.setLayout(mLocal == Local.CENTER ? width * 4 / 5 : width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
