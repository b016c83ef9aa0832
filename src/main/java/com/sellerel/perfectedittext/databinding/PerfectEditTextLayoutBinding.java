/*
 * Abstract binding base for the edit text layout. It holds ten view references that the subclass
 * finds and passes in through the constructor. The fields are public and final, so callers reach
 * the views directly and each reference is fixed once the binding is built.
 */
package com.sellerel.perfectedittext.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base binding for perfect_edit_text_layout: the edit text with its label, helper line, start and
 * end images, underline and disable cover.
 */
public abstract class PerfectEditTextLayoutBinding extends ViewDataBinding {

    // views
    public final android.view.View bottomDivider;
    public final android.widget.LinearLayout disableLayout;
    public final android.widget.TextView disableText;
    public final android.widget.ImageView endImage;
    public final android.widget.TextView endImageText;
    /**
     * The editable field itself. The other views around it are labels, images, the divider and the
     * disable cover.
     */
    public final android.widget.EditText perfectEt;
    public final android.widget.TextView perfectEtDescription;
    public final android.widget.TextView perfectEtHelper;
    public final android.widget.ImageView startImage;
    public final android.widget.TextView startImageText;

    /**
     * The parameters come in alphabetical order, not layout order, so the subclass must pass its
     * array slots in this same sequence.
     */
    protected PerfectEditTextLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View bottomDivider
        , android.widget.LinearLayout disableLayout
        , android.widget.TextView disableText
        , android.widget.ImageView endImage
        , android.widget.TextView endImageText
        , android.widget.EditText perfectEt
        , android.widget.TextView perfectEtDescription
        , android.widget.TextView perfectEtHelper
        , android.widget.ImageView startImage
        , android.widget.TextView startImageText
        ) {
        // localFieldCount is handed to ViewDataBinding unchanged. The subclass passes 0 because
        // nothing here is observed.
        super(bindingComponent, root, localFieldCount);
        this.bottomDivider = bottomDivider;
        this.disableLayout = disableLayout;
        this.disableText = disableText;
        this.endImage = endImage;
        this.endImageText = endImageText;
        this.perfectEt = perfectEt;
        this.perfectEtDescription = perfectEtDescription;
        this.perfectEtHelper = perfectEtHelper;
        this.startImage = startImage;
        this.startImageText = startImageText;
    }
}
