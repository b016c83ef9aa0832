/*
 * Mirrors four credit-card text inputs onto four preview text views. A TextWatcher on each input,
 * attached on the first pass, calls an InverseBindingListener that ORs one dirty flag into
 * mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the flags, clears
 * them, and recomputes only the previews whose own flag or the full-refresh flag 0x10 is set. For
 * each preview, an empty input yields that field's label string in translucent white; otherwise
 * the preview shows the typed text in light gray. The cvv preview also gets one of two input
 * types. The listeners and the pass read and write mDirtyFlags under a lock on this object.
 */
package com.pelritra.ucpmobile.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.pelritra.ucpmobile.R;

/**
 * Holds one dirty bit per input plus flag 4 for a full refresh; the flag mapping at the end of the
 * class lists them.
 */
public class ActivitySubmitCreditCardBindingImpl extends ActivitySubmitCreditCardBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 4 (the root and the four preview text views) have no id entry; the remaining
        // views take slots 5 to 27.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.card_blue, 6);
        sViewsWithIds.put(R.id.icon_help_blue, 7);
        sViewsWithIds.put(R.id.card_gray, 8);
        sViewsWithIds.put(R.id.label_card_number, 9);
        sViewsWithIds.put(R.id.label_expired_date, 10);
        sViewsWithIds.put(R.id.label_card_holder, 11);
        sViewsWithIds.put(R.id.label_cvv_code, 12);
        sViewsWithIds.put(R.id.icon_help_gray, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
        sViewsWithIds.put(R.id.input_layout_card_number, 15);
        sViewsWithIds.put(R.id.input_edit_card_number, 16);
        sViewsWithIds.put(R.id.input_layout_expired_date, 17);
        sViewsWithIds.put(R.id.input_edit_expired_date, 18);
        sViewsWithIds.put(R.id.input_layout_card_holder, 19);
        sViewsWithIds.put(R.id.input_edit_card_holder, 20);
        sViewsWithIds.put(R.id.input_layout_cvv_code, 21);
        sViewsWithIds.put(R.id.input_edit_cvv_code, 22);
        sViewsWithIds.put(R.id.space, 23);
        sViewsWithIds.put(R.id.progress_circle, 24);
        sViewsWithIds.put(R.id.icon_lock, 25);
        sViewsWithIds.put(R.id.progress_horizontal, 26);
        sViewsWithIds.put(R.id.label_secure_submission, 27);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener inputEditCardHolderandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // card holder text changed, refresh its preview
            synchronized(ActivitySubmitCreditCardBindingImpl.this) {
                // Sets only flag 3, so the next pass refreshes only the holder preview; the OR
                // keeps any flags from other inputs that are still pending.
                mDirtyFlags |= 0x8L;
            }
            // Schedules executeBindings rather than running it here.
            requestRebind();
        }
    };
    private android.databinding.InverseBindingListener inputEditCardNumberandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // card number text changed, refresh its preview
            synchronized(ActivitySubmitCreditCardBindingImpl.this) {
                // Flag 1: only the card number preview is recomputed. For example, typing a digit
                // sets 0x2, which matches the mask 0x12 but not 0x11, 0x14 or 0x18.
                mDirtyFlags |= 0x2L;
            }
            requestRebind();
        }
    };
    private android.databinding.InverseBindingListener inputEditCvvCodeandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // cvv code text changed, refresh its preview
            synchronized(ActivitySubmitCreditCardBindingImpl.this) {
                // Flag 0, tested through the mask 0x11.
                mDirtyFlags |= 0x1L;
            }
            requestRebind();
        }
    };
    private android.databinding.InverseBindingListener inputEditExpiredDateandroidTextAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // expiry date text changed, refresh its preview
            synchronized(ActivitySubmitCreditCardBindingImpl.this) {
                // Flag 2, tested through the mask 0x14.
                mDirtyFlags |= 0x4L;
            }
            requestRebind();
        }
    };
    // dirty flags, all set until the first binding pass
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySubmitCreditCardBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: indices 0 to 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivitySubmitCreditCardBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: textCardNumber is slot
        // 1 and textCardHolder is slot 3. Because they share a type, a wrong index would compile
        // but bind the wrong view.
        super(bindingComponent, root, 0
            , (android.support.v7.widget.CardView) bindings[6]
            , (android.support.v7.widget.CardView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.support.design.widget.TextInputEditText) bindings[20]
            , (android.support.design.widget.TextInputEditText) bindings[16]
            , (android.support.design.widget.TextInputEditText) bindings[22]
            , (android.support.design.widget.TextInputEditText) bindings[18]
            , (android.support.design.widget.TextInputLayout) bindings[19]
            , (android.support.design.widget.TextInputLayout) bindings[15]
            , (android.support.design.widget.TextInputLayout) bindings[21]
            , (android.support.design.widget.TextInputLayout) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ProgressBar) bindings[24]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.Space) bindings[23]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.support.v7.widget.Toolbar) bindings[5]
            , (com.pelritra.ucpmobile.paystack.WrapContentHeightViewPager) bindings[14]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Clears the tags on the root and the four preview views, which are the views with no
        // entry in sViewsWithIds.
        this.mboundView0.setTag(null);
        this.textCardHolder.setTag(null);
        this.textCardNumber.setTag(null);
        this.textCvvCode.setTag(null);
        this.textExpiredDate.setTag(null);
        setRootTag(root);
        // Queues the first pass, which attaches the text watchers and fills all four previews.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: pending input flags are dropped. That loses nothing, because
                // every mask in executeBindings includes 0x10, so all four previews are recomputed
                // anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first pass, and again whenever a listener has set a
            // flag that has not yet been consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and stores nothing.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Observes no fields, so a change never triggers a rebind through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so a listener that fires during the
            // pass sets a fresh flag and schedules another pass instead of being wiped by a later
            // reset.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is mirrored onto the card preview; an empty input shows its label in a dimmed color.
        java.lang.CharSequence textCvvCodeText = null;
        // Defaults for skipped sections; each is read only under the same mask that assigns it, so
        // a default never reaches a view.
        boolean inputEditCvvCodeTextEmpty = false;
        int textCvvCodeInputType = 0;
        int textCvvCodeTextColor = 0;
        java.lang.CharSequence textCardNumberText = null;
        boolean inputEditCardNumberTextEmpty = false;
        int textCardNumberTextColor = 0;
        java.lang.CharSequence textExpiredDateText = null;
        boolean inputEditExpiredDateTextEmpty = false;
        int textExpiredDateTextColor = 0;
        java.lang.CharSequence textCardHolderText = null;
        boolean inputEditCardHolderTextEmpty = false;
        int textCardHolderTextColor = 0;

        // 0x11 means flag 0 (cvv input) or flag 4 (full refresh); a holder-only change, 0x8, skips
        // this block.
        if ((dirtyFlags & 0x11L) != 0) {
            textCvvCodeText = this.inputEditCvvCode.getText();
            java.lang.String inputEditCvvCodeTextString = null;
            // A null Editable leaves the empty flag false, so it is treated as filled: light gray
            // color and a null preview text.
            if (textCvvCodeText != null) {
                inputEditCvvCodeTextString = textCvvCodeText.toString();
            }
            if (inputEditCvvCodeTextString != null) {
                inputEditCvvCodeTextEmpty = inputEditCvvCodeTextString.isEmpty();
            }
            if((dirtyFlags & 0x11L) != 0) {
                if(inputEditCvvCodeTextEmpty) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                }
            }
            // Picks one of two input-type values according to emptiness; the value is applied to
            // the cvv preview in the apply stage below.
            textCvvCodeInputType = ((inputEditCvvCodeTextEmpty) ? (528385) : (18));
            if (inputEditCvvCodeTextEmpty) {
                // Empty input: the preview shows the cvv label string in translucent white in
                // place of the blank text.
                textCvvCodeTextColor = getColorFromResource(this.textCvvCode, R.color.translucent_white);
                textCvvCodeText = this.textCvvCode.getResources().getString(R.string.label_cvv_code);
            }
            else {
                // Non-empty: the preview keeps the input's own text, read above, in light gray.
                // For example, input 12 gives the preview 12 in light gray, while an empty input
                // gives the cvv label in translucent white.
                textCvvCodeTextColor = getColorFromResource(this.textCvvCode, R.color.light_gray);
            }
        }
        // Same steps for the card number under 0x12 (flag 1 or 4), with the card number label as
        // the empty text; no input type is set for this preview.
        if ((dirtyFlags & 0x12L) != 0) {
            // The live Editable is read here; when non-empty it becomes the preview text as is.
            textCardNumberText = this.inputEditCardNumber.getText();
            java.lang.String inputEditCardNumberTextString = null;
            if (textCardNumberText != null) {
                inputEditCardNumberTextString = textCardNumberText.toString();
            }
            if (inputEditCardNumberTextString != null) {
                inputEditCardNumberTextEmpty = inputEditCardNumberTextString.isEmpty();
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(inputEditCardNumberTextEmpty) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            if (inputEditCardNumberTextEmpty) {
                textCardNumberTextColor = getColorFromResource(this.textCardNumber, R.color.translucent_white);
                textCardNumberText = this.textCardNumber.getResources().getString(R.string.label_card_number);
            }
            else {
                textCardNumberTextColor = getColorFromResource(this.textCardNumber, R.color.light_gray);
            }
        }
        // Same steps for the expiry date under 0x14 (flag 2 or 4), using the expiry label when the
        // input is empty.
        if ((dirtyFlags & 0x14L) != 0) {
            textExpiredDateText = this.inputEditExpiredDate.getText();
            java.lang.String inputEditExpiredDateTextString = null;
            if (textExpiredDateText != null) {
                inputEditExpiredDateTextString = textExpiredDateText.toString();
            }
            if (inputEditExpiredDateTextString != null) {
                inputEditExpiredDateTextEmpty = inputEditExpiredDateTextString.isEmpty();
            }
            if((dirtyFlags & 0x14L) != 0) {
                if(inputEditExpiredDateTextEmpty) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if (inputEditExpiredDateTextEmpty) {
                textExpiredDateTextColor = getColorFromResource(this.textExpiredDate, R.color.translucent_white);
                textExpiredDateText = this.textExpiredDate.getResources().getString(R.string.label_expired_date);
            }
            else {
                textExpiredDateTextColor = getColorFromResource(this.textExpiredDate, R.color.light_gray);
            }
        }
        // Same steps for the card holder under 0x18 (flag 3 or 4), using the holder label when the
        // input is empty.
        if ((dirtyFlags & 0x18L) != 0) {
            textCardHolderText = this.inputEditCardHolder.getText();
            java.lang.String inputEditCardHolderTextString = null;
            if (textCardHolderText != null) {
                inputEditCardHolderTextString = textCardHolderText.toString();
            }
            if (inputEditCardHolderTextString != null) {
                inputEditCardHolderTextEmpty = inputEditCardHolderTextString.isEmpty();
            }
            if((dirtyFlags & 0x18L) != 0) {
                if(inputEditCardHolderTextEmpty) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x8000L;
                }
            }
            if (inputEditCardHolderTextEmpty) {
                textCardHolderTextColor = getColorFromResource(this.textCardHolder, R.color.translucent_white);
                textCardHolderText = this.textCardHolder.getResources().getString(R.string.label_card_holder);
            }
            else {
                textCardHolderTextColor = getColorFromResource(this.textCardHolder, R.color.light_gray);
            }
        }
        // Runs only under flag 4, that is, on the first pass or after invalidateAll. The watchers
        // call the listeners above, which set the per-input flags that drive later passes.
        if ((dirtyFlags & 0x10L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditCardHolder, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditCardHolderandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditCardNumber, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditCardNumberandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditCvvCode, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditCvvCodeandroidTextAttrChanged);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.inputEditExpiredDate, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputEditExpiredDateandroidTextAttrChanged);
        }
        // Apply stage: each preview is written under the same mask that computed its values, so
        // its color and text always come from this pass.
        if ((dirtyFlags & 0x18L) != 0) {
            this.textCardHolder.setTextColor(textCardHolderTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCardHolder, textCardHolderText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.textCardNumber.setTextColor(textCardNumberTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCardNumber, textCardNumberText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.textCvvCode.setTextColor(textCvvCodeTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCvvCode, textCvvCodeText);
            // The input type is set only when the build SDK int is at least 3.
            if(getBuildSdkInt() >= 3) {
                this.textCvvCode.setInputType(textCvvCodeInputType);
            }
        }
        // Last preview; any preview whose mask did not match keeps its previous text and color.
        if ((dirtyFlags & 0x14L) != 0) {
            this.textExpiredDate.setTextColor(textExpiredDateTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textExpiredDate, textExpiredDateText);
        }
    }
    /* flag mapping
        flag 0 (0x1L): inputEditCvvCode text
        flag 1 (0x2L): inputEditCardNumber text
        flag 2 (0x4L): inputEditExpiredDate text
        flag 3 (0x8L): inputEditCardHolder text
        flag 4 (0x10L): all bindings (invalidateAll)
    flag mapping end*/
}
