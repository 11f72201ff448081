// Stand-in for Android-PickerView (com.bigkoo.pickerview), written for this app: one or two linked option wheels (the second lists the children of the first's choice); items show getPickerViewText() when they have it, else toString().
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.lang.reflect.Method;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker wheel1, wheel2;
    private List<T> options1;
    private List<List<T>> options2;

    public OptionsPickerView(Context context, String title, OnOptionsSelectListener listener) {
        super(context, title);
        this.listener = listener;
        wheel1 = new NumberPicker(context);
        wheel2 = new NumberPicker(context);
        for (NumberPicker p : new NumberPicker[]{wheel1, wheel2}) {
            p.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(false);
            wheels.addView(p, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fill(wheel2, options2 != null && newVal < options2.size() ? options2.get(newVal) : null);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        options1 = options1Items;
        options2 = options2Items;
        fill(wheel1, options1);
        fill(wheel2, options2 != null && !options2.isEmpty() ? options2.get(0) : null);
    }

    private static String text(Object item) {
        if (item == null) return "";
        try {
            Method m = item.getClass().getMethod("getPickerViewText");
            return String.valueOf(m.invoke(item));
        } catch (Exception e) {
            return item.toString();
        }
    }

    private static void fill(NumberPicker p, List<?> items) {
        int n = items == null ? 0 : items.size();
        p.setVisibility(n == 0 ? View.GONE : View.VISIBLE);
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(Math.max(0, n - 1));
        if (n > 0) {
            String[] names = new String[n];
            for (int i = 0; i < n; i++) names[i] = text(items.get(i));
            p.setDisplayedValues(names);
        }
        p.setValue(0);
    }

    @Override
    protected void onConfirm(View v) {
        // The third index is always 0 here, since only two wheels exist; Android-PickerView
        // reports the third wheel's position when it has one.
        if (listener != null) listener.onOptionsSelect(wheel1.getValue(), wheel2.getValue(), 0, v);
    }
}
