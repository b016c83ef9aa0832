/*
 * A LinearLayout whose width, height and weight can be set directly through its
 * LinearLayout.LayoutParams, and whose height can be animated to expand or collapse it. The
 * animator in toggleExpansionLayout drives setHeight through the property name "height". The
 * originalCalculatedHeight, subItemHeight and totalNumberOfSubs fields are plain values kept for
 * callers, and this class never reads them itself.
 */
package com.pelritra.ucpmobile.ui.custom;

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

    public List<ExtendedLinearLayout> children = new ArrayList<>();
    private int originalCalculatedHeight;
    private int subItemHeight;
    private int totalNumberOfSubs;

    public ExtendedLinearLayout(Context context) {
        super(context);
    }

    public ExtendedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendedLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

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

    /**
     * Reads the requested height from the layout params, not the measured height, so it may be the
     * negative MATCH_PARENT or WRAP_CONTENT constant. The view must already have
     * LinearLayout.LayoutParams attached.
     */
    public int getLayoutHeight() {
        return ((LayoutParams) this.getLayoutParams()).height;
    }

    /**
     * Each setter casts to LinearLayout.LayoutParams, so the view must sit in a LinearLayout and
     * already have params. Each one then calls requestLayout so the new value takes effect.
     */
    public void setWidth(int w) {
        ((LayoutParams) this.getLayoutParams()).width = w;
        this.requestLayout();
    }

    public void setHeight(int h) {
        ((LayoutParams) this.getLayoutParams()).height = h;
        this.requestLayout();
    }

    public void setWeight(float w) {
        ((LayoutParams) this.getLayoutParams()).weight = w;
        this.requestLayout();
    }

    /**
     * Animates the height from originalHeight to targetHeight over duration milliseconds. The view
     * is made visible first so an expansion can be seen, and it is set to GONE after a shrink:
     * going from 300 to 0 hides it, while going from 0 to 300 leaves it shown.
     */
    public void toggleExpansionLayout(final int originalHeight, final int targetHeight, long duration) {

        this.setVisibility(VISIBLE);
        final ExtendedLinearLayout that = this;
        // ObjectAnimator finds setHeight by reflection from the name "height", so renaming that
        // setter would break the animation.
        ObjectAnimator animator = ObjectAnimator.ofInt(that, "height", originalHeight, targetHeight);
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (targetHeight < originalHeight) {
                    that.setVisibility(GONE);
                }
            }

        });

        // The set holds a single animator, so starting it behaves like starting that animator
        // directly.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animator);
        animatorSet.start();
    }
}
