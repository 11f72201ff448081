/*
 * A CardView subclass with no added behaviour; its three constructors pass straight to CardView
 * for code creation and XML inflation.
 */
package com.alvovik.zhangshangxian.widget;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

public class CardViewNoEven extends CardView {
    public CardViewNoEven(Context context) {
        super(context);
    }

    public CardViewNoEven(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardViewNoEven(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


}
