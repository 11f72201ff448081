package com.alnoto.materialmenu;

import android.view.animation.Interpolator;

/**
 * Contract for a menu icon that shows one MaterialMenuDrawable.IconState at a time. setState and
 * getState work on the current state. animateState and animatePressedState run a transformation
 * whose length comes from setTransformationDuration and setPressedDuration, in milliseconds, and
 * whose easing comes from setInterpolator.
 */
public interface MaterialMenu {

    /**
     * Sets the interpolator on the internal animatorSet.
     *
     * @param interpolator Interpolator to be used for all animated properties
     */
    void setInterpolator(Interpolator interpolator);


    /**
     * Sets the duration of the transformation animation.
     *
     * @param duration transformation duration in milliseconds
     */
    void setTransformationDuration(int duration);


    /**
     * Sets the pressed duration animation.
     *
     * @param duration pressed duration in milliseconds
     */
    void setPressedDuration(int duration);


    /**
     * Gives a rotation offset to a state.
     *
     * @param state The state who will have an angle shift
     * @param angle Rotation offset
     */
    void setTransformationOffset(MaterialMenuDrawable.AnimationState state, float angle);


    /**
     * Sets the icon color for all states.
     *
     * @param color New color
     */
    void setColor(int color);


    /**
     * Sets the state of this drawable.
     *
     * @param state The new state.
     */
    void setState(MaterialMenuDrawable.IconState state);


    /**
     * Gets the state of this drawable.
     *
     * @return The current state.
     */
    MaterialMenuDrawable.IconState getState();


    /**
     * Animate from the current state to the given state.
     *
     * @param state The state to animate to.
     */
    void animateState(MaterialMenuDrawable.IconState state);


    /**
     * Animate from the current state to the given state
     * doing the whole circle and back to initial state.
     *
     * @param state The state to animate to.
     */
    void animatePressedState(MaterialMenuDrawable.IconState state);


    /**
     * Set RTL property of the drawable.
     *
     * @param rtlEnabled Is RTL enabled
     */
    void setRTLEnabled(boolean rtlEnabled);

    /**
     * Gets the underlying drawable.
     *
     * @return The underlying drawable.
     */
    MaterialMenuDrawable getDrawable();

}
