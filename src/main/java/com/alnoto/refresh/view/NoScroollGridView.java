/*
 * Re-exposes NoScrollGridView in this package under this name, with the same two constructors and
 * no added behaviour.
 */
package com.alnoto.refresh.view;

import android.content.Context;
import android.util.AttributeSet;

import com.alnoto.view.NoScrollGridView;

public class NoScroollGridView extends NoScrollGridView {

    public NoScroollGridView(Context context) {
        super(context);
    }

    public NoScroollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
