/*
 * Top-level group row for an expandable list whose children are HomeListitemInfo entries; getLevel
 * always returns 0.
 */
package com.alvovik.zhangshangxian.beans;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

public class Level0Item extends AbstractExpandableItem<HomeListitemInfo> {


    @Override
    public int getLevel() {
        return 0;
    }
}
