/*
 * Holds a direct reference to each of the thirteen views of the spinner layout, so callers reach
 * them without searching the view tree. A subclass finds each view and passes it to the
 * constructor, and the references then stay fixed for the binding's life. Fields are grouped by
 * name rather than by place in the layout.
 */
package com.sellerel.perfectspinner.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for perfect_spinner_layout: the spinner with its label, helper line, start and end
 * images, underline and loading and disable covers.
 */
public abstract class PerfectSpinnerLayoutBinding extends ViewDataBinding {

    // views
    public final android.view.View bottomDivider;
    public final android.widget.LinearLayout disableLayout;
    public final android.widget.TextView disableText;
    public final android.widget.ImageView endImage;
    public final android.widget.TextView endImageText;
    /**
     * loadingLayout, loadingProgressBar and loadingText make up the loading cover; a test reads
     * loadingText's text size after switching the spinner to loading.
     */
    public final android.widget.LinearLayout loadingLayout;
    public final android.widget.ProgressBar loadingProgressBar;
    public final android.widget.TextView loadingText;
    public final android.widget.TextView perfectSpinnerDescription;
    public final android.widget.TextView perfectSpinnerHelper;
    /**
     * The Spinner widget itself; the other views around it are the label, helper text, images and
     * covers.
     */
    public final android.widget.Spinner spinner;
    public final android.widget.ImageView startImage;
    public final android.widget.TextView startImageText;

    /**
     * Parameters follow the fields' alphabetical order, not the views' order in the layout, so a
     * subclass must pass each view in the slot named for it. A mismatch would fail only at the
     * cast or when the wrong view is used. localFieldCount goes to the superclass as the number of
     * observed fields.
     */
    protected PerfectSpinnerLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View bottomDivider
        , android.widget.LinearLayout disableLayout
        , android.widget.TextView disableText
        , android.widget.ImageView endImage
        , android.widget.TextView endImageText
        , android.widget.LinearLayout loadingLayout
        , android.widget.ProgressBar loadingProgressBar
        , android.widget.TextView loadingText
        , android.widget.TextView perfectSpinnerDescription
        , android.widget.TextView perfectSpinnerHelper
        , android.widget.Spinner spinner
        , android.widget.ImageView startImage
        , android.widget.TextView startImageText
        ) {
        // The superclass must be set up before the view fields are assigned, because Java requires
        // the super call first.
        super(bindingComponent, root, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.disableLayout = disableLayout;
        this.disableText = disableText;
        this.endImage = endImage;
        this.endImageText = endImageText;
        this.loadingLayout = loadingLayout;
        this.loadingProgressBar = loadingProgressBar;
        this.loadingText = loadingText;
        this.perfectSpinnerDescription = perfectSpinnerDescription;
        this.perfectSpinnerHelper = perfectSpinnerHelper;
        this.spinner = spinner;
        this.startImage = startImage;
        this.startImageText = startImageText;
    }
}
