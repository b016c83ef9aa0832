/*
 * A LinearLayout whose size and weight can be set in code and whose height can be animated to
 * expand or collapse it. The width, height and weight setters each write into the view's existing
 * LayoutParams, cast to LinearLayout.LayoutParams, and request a new layout, so the view must
 * already sit in a LinearLayout parent. The toggle method drives the height setter frame by frame
 * through a property animator and hides the view after a collapse.
 */
package com.sellerel.perfectsimpleviewpager;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ExtendedLinearLayout extends LinearLayout {

    private int originalCalculatedHeight;
    private int subItemHeight;
    private int totalNumberOfSubs;

    public List<ExtendedLinearLayout> children;


    public int getOriginalCalculatedHeight() {
        return originalCalculatedHeight;
    }

    public void setOriginalCalculatedHeight(int originalCalculatedHeight) {
        this.originalCalculatedHeight = originalCalculatedHeight;
    }

    public int getSubItemHeight() {
        return subItemHeight;
    }

    public void setSubItemHeight(int subItemHeight) {
        this.subItemHeight = subItemHeight;
    }

    public int getTotalNumberOfSubs() {
        return totalNumberOfSubs;
    }

    public void setTotalNumberOfSubs(int totalNumberOfSubs) {
        this.totalNumberOfSubs = totalNumberOfSubs;
    }


    public int getLayoutHeight() {
        // Returns the height asked of the parent, which may be the negative MATCH_PARENT or
        // WRAP_CONTENT constant, not the measured height.
        return ((LayoutParams)this.getLayoutParams()).height;
    }

    public void setWidth(int width) {
        LinearLayout.LayoutParams params = (LayoutParams)this.getLayoutParams();
        params.width = width;
        requestLayout();
    }

    /**
     * The animator in toggleExpansionLayout finds this setter by the property name height, so
     * renaming it breaks the animation.
     */
    public void setHeight(int height) {
        LinearLayout.LayoutParams params = (LayoutParams)this.getLayoutParams();
        params.height = height;
        requestLayout();
    }

    public void setWeight(float weight) {
        LinearLayout.LayoutParams params = (LayoutParams)this.getLayoutParams();
        params.weight = weight;
        requestLayout();
    }

    public ExtendedLinearLayout(Context context) {
        super(context);
        children = new ArrayList<>();
    }

    public ExtendedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        children = new ArrayList<>();
    }

    public ExtendedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        children = new ArrayList<>();
    }

    public void toggleExpansionLayout(int start, int end, long time) {
        final ExtendedLinearLayout layout = this;
        // Made visible first so an expansion from a view that was GONE can be seen while it grows.
        setVisibility(VISIBLE);

        final ObjectAnimator animator = ObjectAnimator.ofInt(this, "height", start, end);
        animator.setDuration(time);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                // Only a shrinking run hides the view; toggleExpansionLayout(300, 0, 250) shrinks
                // over 250 ms and then sets GONE, while (0, 300, 250) or equal values leave it
                // visible.
                if (end < start) {
                    layout.setVisibility(GONE);
                }
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.play(animator);
        set.start();
    }
}
