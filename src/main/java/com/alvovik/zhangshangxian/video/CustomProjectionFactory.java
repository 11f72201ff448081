/*
 * Supplies vrlib with a projection strategy for one extra mode id, a vertical
 * MultiFishEyeProjection.
 */
package com.alvovik.zhangshangxian.video;

import com.asha.vrlib.common.MDDirection;
import com.asha.vrlib.strategy.projection.AbsProjectionStrategy;
import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.strategy.projection.MultiFishEyeProjection;

public class CustomProjectionFactory implements IMDProjectionFactory {

    /* 自定义投影*/
    public static final int CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL = 9611;

    @Override
    public AbsProjectionStrategy createStrategy(int mode) {
        switch (mode){
            case CUSTOM_PROJECTION_FISH_EYE_RADIUS_VERTICAL :
                return new MultiFishEyeProjection(0.745f, MDDirection.VERTICAL);
            default:
                break;
        }
        // Any mode other than the one above yields null.
        return null;
    }
}
