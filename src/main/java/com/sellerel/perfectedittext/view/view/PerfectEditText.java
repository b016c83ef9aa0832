/*
 * Compound input widget: a vertical LinearLayout that inflates a data-bound layout holding an edit
 * text, a description, a helper or error line, optional start and end images or texts, an overlay
 * shown when disabled, and an underline. Construction calls initAttributes, which reads styled
 * attributes into fields, and then initView, which applies those fields to the inflated views;
 * subclasses extend both hooks. One internal TextWatcher handles each text change in turn: it runs
 * the validator, shows the error or the helper text, pushes validity to a single Rx emitter,
 * optionally replaces the text with its formatted form, and notifies a change listener. Disabling
 * shows the overlay, clears the input, and makes isValid report true.
 */
package com.sellerel.perfectedittext.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellerel.perfectedittext.R;
import com.sellerel.perfectedittext.databinding.PerfectEditTextLayoutBinding;
import com.sellerel.perfectedittext.view.callback.PerfectEtInputValidator;
import com.sellerel.perfectedittext.view.utils.SimpleStringInputValidator;
import com.sellerel.perfectedittext.view.utils.exception.InvalidInputException;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class PerfectEditText extends LinearLayout {
    /**
     * Only the internal text watcher updates this flag, so an enabled field whose text never
     * changes after construction reports false even if its initial text would pass.
     */
    private boolean isValid = false;
    private boolean focusable;
    private boolean clickable;
    private boolean enable;
    private String disableDisplayText;
    private String descriptionText;
    private String editTextInput;
    private String hint;
    private String helperText;
    private int descriptionTextColor;
    private int textColor;
    private int helperTextColor;
    private int disableDisplayTextColor;
    private int errorTextColor;
    private int underLineColor;
    private int startEditTextPadding;
    private int endEditTextPadding;
    private String startImageText;
    private Drawable startImageDrawable;
    private int startImageType;
    private int perfectFontFamily;
    private int inputType;
    private int maxLength;
    private String endImageText;
    private Drawable endImageDrawable;
    private int endImageType;
    private PerfectEtInputValidator inputValidator;
    private InputFormatter inputFormatter;
    private PerfectEditTextLayoutBinding uiBinding;
    /**
     * Holds the emitter of the most recent subscription only.
     */
    private ObservableEmitter<Boolean> isValidEmitter;
    private DisableClickListener disableClickListener;
    private TypedArray styledAttributes;
    private View.OnClickListener perfectEditTextClickListener;
    private OnPerfectEditTextChangeListener textChangeListener;

    public PerfectEditText(Context context) {
        super(context);
        // Fields must be filled before initView reads them; subclass overrides of both hooks run
        // here, before the subclass constructor body.
        initAttributes(null);
        initView();
    }

    public PerfectEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
        initView();
    }

    public PerfectEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs);
        initView();
    }

    /**
     * Each subscription runs the lambda and replaces isValidEmitter, so only the latest subscriber
     * gets values. Values arrive only on later text changes, and this class never completes the
     * emitter.
     */
    public Observable<Boolean> registerValidatorObservable() {
        return Observable.create(emitter -> isValidEmitter = emitter);
    }

    public PerfectEtInputValidator getInputValidator() {
        return inputValidator;
    }

    /**
     * Replaces the default validator that initView installs. Null turns validation off, and
     * isValid then keeps its last value, which is still emitted on each change.
     */
    public void setInputValidator(PerfectEtInputValidator inputValidator) {
        this.inputValidator = inputValidator;
    }


    protected TypedArray getStyledAttributes() {
        return styledAttributes;
    }

    protected void initAttributes(AttributeSet attrs) {
        styledAttributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PerfectEditText, 0, 0);
        try {
            focusable = styledAttributes.getBoolean(R.styleable.PerfectEditText_focusable, true);
            clickable = styledAttributes.getBoolean(R.styleable.PerfectEditText_clickable, true);
            enable = styledAttributes.getBoolean(R.styleable.PerfectEditText_enable, true);
            disableDisplayText = styledAttributes.getString(R.styleable.PerfectEditText_disableDisplayText);
            descriptionText = styledAttributes.getString(R.styleable.PerfectEditText_descriptionText);
            editTextInput = styledAttributes.getString(R.styleable.PerfectEditText_text);
            hint = styledAttributes.getString(R.styleable.PerfectEditText_hint);
            helperText = styledAttributes.getString(R.styleable.PerfectEditText_helperText);
            textColor = styledAttributes.getColor(R.styleable.PerfectEditText_textColor, getResources().getColor(R.color.default_text_color));
            helperTextColor = styledAttributes.getColor(R.styleable.PerfectEditText_helperTextColor, getResources().getColor(R.color.default_text_color));
            descriptionTextColor = styledAttributes.getColor(R.styleable.PerfectEditText_descriptionColor, getResources().getColor(R.color.text_description_color));
            disableDisplayTextColor = styledAttributes.getColor(R.styleable.PerfectEditText_disableDisplayTextColor, getResources().getColor(R.color.default_text_color));
            underLineColor = styledAttributes.getColor(R.styleable.PerfectEditText_underLineColor, getResources().getColor(R.color.underline_color));
            // The error color always comes from resources; no attribute overrides it.
            errorTextColor = getResources().getColor(R.color.text_error_color);
            startImageDrawable = styledAttributes.getDrawable(R.styleable.PerfectEditText_startDrawable);
            startEditTextPadding = styledAttributes.getDimensionPixelSize(R.styleable.PerfectEditText_startEditTextPadding, 0);
            startImageType = styledAttributes.getInteger(R.styleable.PerfectEditText_startImageType, ImageType.IMAGE_DRAWABLE);
            inputType = styledAttributes.getInteger(R.styleable.PerfectEditText_inputType, InputType.TEXT);
            perfectFontFamily = styledAttributes.getInteger(R.styleable.PerfectEditText_perfectFontFamily, FontFamily.NONE);
            // A default maximum of 120 characters, enforced by the LengthFilter in initView and
            // used to clamp the caret after formatting.
            maxLength = styledAttributes.getInteger(R.styleable.PerfectEditText_maxLength, 120);
            startImageText = styledAttributes.getString(R.styleable.PerfectEditText_startText);
            endImageDrawable = styledAttributes.getDrawable(R.styleable.PerfectEditText_endDrawable);
            endEditTextPadding = styledAttributes.getDimensionPixelSize(R.styleable.PerfectEditText_endEditTextPadding, 0);
            endImageType = styledAttributes.getInteger(R.styleable.PerfectEditText_endImageType, ImageType.IMAGE_DRAWABLE);
            endImageText = styledAttributes.getString(R.styleable.PerfectEditText_endText);

        } finally {
            // The array is recycled even when a read throws.
            styledAttributes.recycle();
        }
    }

    /**
     * Changes only the family and keeps each view's current bold or italic style; NONE returns to
     * Typeface.DEFAULT, and an unknown value leaves the view as it is.
     */
    private void setFontFamily(int fontFamily, TextView[] textViews) {
        for (TextView textView : textViews) {
            if (fontFamily == FontFamily.NONE) {
                textView.setTypeface(Typeface.DEFAULT, textView.getTypeface().getStyle());
            } else if (fontFamily == FontFamily.SANS_SERIF_SMALL_CAPS) {
                textView.setTypeface(Typeface.create("sans-serif-smallcaps", textView.getTypeface().getStyle()));
            } else if (fontFamily == FontFamily.SANS_SERIF_CONDENSED) {
                textView.setTypeface(Typeface.create("sans-serif-condensed", textView.getTypeface().getStyle()));
            }
        }

    }

    /**
     * The constants 0, 1 and 2 match android.text.InputType TYPE_NULL, TYPE_CLASS_TEXT and
     * TYPE_CLASS_NUMBER, so they pass straight through; any other value keeps the layout's input
     * type.
     */
    private void setInputType(int inputType, TextView textView) {
        if (inputType == InputType.NONE) {
            textView.setInputType(InputType.NONE);
        } else if (inputType == InputType.TEXT) {
            textView.setInputType(InputType.TEXT);
        } else if (inputType == InputType.NUMBER) {
            textView.setInputType(InputType.NUMBER);
        } else if (inputType == InputType.TEXT_PASSWORD) {
            // text class combined with the password variation
            textView.setInputType(129);
        }

    }

    /**
     * Inflates the layout and applies the stored attributes to its views.
     */
    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Attaching to this layout puts the inflated views inside this vertical LinearLayout.
        uiBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                , R.layout.perfect_edit_text_layout, this, true);

        // Set before the watcher is attached further down, so the initial text is neither
        // validated nor formatted, and no listener sees it.
        uiBinding.perfectEt.setText(editTextInput);
        uiBinding.perfectEt.setHint(hint);
        uiBinding.perfectEt.setTextColor(textColor);
        uiBinding.perfectEtHelper.setText(helperText);
        uiBinding.perfectEtHelper.setTextColor(helperTextColor);
        uiBinding.perfectEt.setPadding(startEditTextPadding, 0, endEditTextPadding, 0);
        // Input filters also apply to setText, so programmatic and formatted text is cut to
        // maxLength as well.
        uiBinding.perfectEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        setInputType(inputType, uiBinding.perfectEt);
        setFontFamily(perfectFontFamily, new TextView[]{uiBinding.perfectEt, uiBinding.disableText, uiBinding.endImageText, uiBinding.perfectEtHelper, uiBinding.startImageText, uiBinding.perfectEtDescription});
        // These setters call getEditText, which reads uiBinding, so they can only run after
        // inflation.
        setFocusable(focusable);
        setClickable(clickable);
        // With enable false this goes through disableView, which clears the text set above.
        setEnable(enable);
        setDisableDisplayText(disableDisplayText);
        setDisableDisplayTextColor(disableDisplayTextColor);
        setDescriptionText(descriptionText);
        setDescriptionTextColor(descriptionTextColor);
        setUnderLineColor(underLineColor);

        // In drawable mode the image view is hidden when no drawable was given; in text mode the
        // text view is hidden when no text was given. The view of the mode not chosen keeps its
        // layout default.
        if (startImageType == ImageType.IMAGE_DRAWABLE) {
            if (startImageDrawable == null) {
                uiBinding.startImage.setVisibility(View.GONE);
            } else {
                uiBinding.startImage.setVisibility(View.VISIBLE);
                uiBinding.startImage.setImageDrawable(startImageDrawable);
            }
        } else if (startImageType == ImageType.IMAGE_TEXT) {
            if (startImageText == null) {
                uiBinding.startImageText.setVisibility(View.GONE);
            } else {
                uiBinding.startImageText.setVisibility(View.VISIBLE);
                uiBinding.startImageText.setText(startImageText);
            }

        }
        if (endImageType == ImageType.IMAGE_DRAWABLE) {
            if (endImageDrawable == null) {
                uiBinding.endImage.setVisibility(View.GONE);
            } else {
                uiBinding.endImage.setVisibility(View.VISIBLE);
                uiBinding.endImage.setImageDrawable(endImageDrawable);
            }
        } else if (endImageType == ImageType.IMAGE_TEXT) {
            if (endImageText == null) {
                uiBinding.endImageText.setVisibility(View.GONE);
            } else {
                uiBinding.endImageText.setVisibility(View.VISIBLE);
                uiBinding.endImageText.setText(endImageText);
            }
        }

        // The only internal watcher; all validation, formatting and notification for the field
        // happen here.
        uiBinding.perfectEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (inputValidator != null) {
                    try {
                        // The validator either returns or throws. A returned false sets isValid
                        // false without showing an error, and any return clears the error line.
                        isValid = inputValidator.isInputValid(editable.toString());
                        clearError();
                        // clearError empties the helper line, so the helper text is put back here.
                        uiBinding.perfectEtHelper.setText(helperText);
                    } catch (InvalidInputException e) {
                        setError(e.getMessage());
                        isValid = false;
                    }
                }
                // Emits on every change once subscribed, even with no validator.
                if (isValidEmitter != null)
                    isValidEmitter.onNext(isValid);
                // Detached so that setting the formatted text doesn't call this method again
                // recursively; it is re-attached below even when there is no formatter.
                uiBinding.perfectEt.removeTextChangedListener(this);
                if (inputFormatter != null) {
                    // The formatter gets the text as typed, after validation, and the formatted
                    // result is not validated again.
                    String formatted = inputFormatter.formatInput(editable.toString());
                    uiBinding.perfectEt.setText(formatted);
                    // The LengthFilter cuts the formatted text to maxLength, so the caret is
                    // clamped to match. For example, with maxLength 120 and a 130-character
                    // result, the caret goes to 120.
                    if (formatted.length() <= maxLength) {
                        uiBinding.perfectEt.setSelection(formatted.length());
                    } else {
                        uiBinding.perfectEt.setSelection(maxLength);
                    }
                }
                uiBinding.perfectEt.addTextChangedListener(this);

                // The listener gets the text after formatting, read back from the edit text.
                if (textChangeListener != null)
                    textChangeListener.afterTextChanged(PerfectEditText.this, getInput());
            }
        });
        // Installed last, so by default empty input is rejected and the helper text from
        // construction becomes the error message; a later setHelperText does not change that
        // message.
        this.inputValidator = new SimpleStringInputValidator(helperText);
        invalidate();
        requestLayout();
    }

    /**
     * A disabled field counts as valid whatever its text.
     */
    public boolean isValid() {
        if (!enable) return true;
        return isValid;
    }

    public void setFocus() {
        uiBinding.perfectEt.requestFocus();
    }

    @Override
    public boolean isClickable() {
        super.isClickable();
        return clickable;
    }

    @Override
    public void setClickable(boolean clickable) {
        // Applied to both this layout and the inner edit text, since clicks land on the edit text.
        super.setClickable(clickable);
        this.clickable = clickable;
        getEditText().setClickable(clickable);
        invalidate();
        requestLayout();
    }

    @Override
    public boolean isEnabled() {
        // Reports this class's own flag; setEnable never changes the View enabled state of the
        // layout itself.
        return enable;
    }

    /**
     * Enabling hides the overlay but doesn't bring back text that disabling cleared.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) {
            uiBinding.disableLayout.setVisibility(View.GONE);
            uiBinding.perfectEt.setEnabled(true);
            // The alpha is touched only when there is description text, because otherwise the
            // description view is gone.
            if (!getDescriptionText().isEmpty())
                uiBinding.perfectEtDescription.setAlpha(1);
        } else {
            disableView("");
        }
        invalidate();
        requestLayout();
    }

    public void disableView(String disableDisplayText) {
        // The flag is cleared before clearInput, so isValid already returns true while the watcher
        // handles the cleared text.
        this.enable = false;
        uiBinding.disableLayout.setVisibility(View.VISIBLE);
        uiBinding.perfectEt.setEnabled(false);
        if (!getDescriptionText().isEmpty())
            uiBinding.perfectEtDescription.setAlpha(.5f);
        setDisableDisplayText(disableDisplayText);
        // This fires the watcher with empty text: the default validator shows the helper text as
        // an error and emits false, while isValid still returns true.
        clearInput();
    }

    public String getDisableDisplayText() {
        return disableDisplayText;
    }

    public void setDisableDisplayText(String disableDisplayText) {
        this.disableDisplayText = disableDisplayText;
        uiBinding.disableText.setText(disableDisplayText);
        invalidate();
        requestLayout();
    }

    public void setDisableDisplayTextColor(int color) {
        this.disableDisplayTextColor = color;
        uiBinding.disableText.setTextColor(disableDisplayTextColor);
        invalidate();
        requestLayout();
    }

    public String getDescriptionText() {
        // Never returns null.
        return descriptionText == null ? "" : descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
        // Hidden for null or empty text, shown otherwise.
        uiBinding.perfectEtDescription.setVisibility(TextUtils.isEmpty(descriptionText) ? View.GONE : View.VISIBLE);
        uiBinding.perfectEtDescription.setText(descriptionText);
        invalidate();
        requestLayout();
    }

    public void setDescriptionTextColor(int descriptionTextColor) {
        uiBinding.perfectEtDescription.setTextColor(descriptionTextColor);
        invalidate();
        requestLayout();
    }

    public void setUnderLineColor(int underLineColor) {
        uiBinding.bottomDivider.setBackgroundColor(underLineColor);
        invalidate();
        requestLayout();
    }

    public int getMaxLength() {
        return this.maxLength;
    }


    /**
     * A separate getter, because the View focus state is also set on the inner edit text.
     */
    public boolean focusable() {
        return this.focusable;
    }

    @Override
    public void setFocusable(boolean focusable) {
        super.setFocusable(focusable);
        this.focusable = focusable;
        // Applied to both this layout and the inner edit text.
        getEditText().setFocusable(focusable);
        invalidate();
        requestLayout();
    }

    public EditText getEditText() {
        return uiBinding.perfectEt;
    }

    /**
     * Runs after validation on each later change; null turns formatting off.
     */
    public void setInputFormatter(InputFormatter inputFormatter) {
        this.inputFormatter = inputFormatter;
    }

    public void setTextChangeListener(OnPerfectEditTextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setDisableClickListener(DisableClickListener disableClickListener) {
        this.disableClickListener = disableClickListener;
        // The overlay is visible, and so clickable, only while the field is disabled; the listener
        // receives this widget.
        if (uiBinding.disableLayout != null) {
            uiBinding.disableLayout.setOnClickListener(view -> disableClickListener.onClick(PerfectEditText.this));
        }
    }

    @Override
    public void setOnClickListener(OnClickListener perfectEditTextClickListener) {
        this.perfectEditTextClickListener = perfectEditTextClickListener;
        // Attached to the inner edit text, not to this layout, and the callback receives this
        // widget instead of the edit text; null clears it.
        getEditText().setOnClickListener(perfectEditTextClickListener == null ? null : view -> {
            this.perfectEditTextClickListener.onClick(PerfectEditText.this);
        });
    }


    public void setOnStartImageClickListener(OnClickListener startImageClickListener) {
        if (uiBinding.startImage != null) {
            // The callback receives this widget rather than the image view.
            uiBinding.startImage.setOnClickListener(view -> {
                startImageClickListener.onClick(PerfectEditText.this);
            });
        }
    }

    public void setOnEndImageClickListener(OnClickListener endImageClickListener) {
        if (uiBinding.endImage != null) {
            uiBinding.endImage.setOnClickListener(view -> {
                endImageClickListener.onClick(PerfectEditText.this);
            });
        }
    }

    public String getEtHelperText() {
        // Returns what the line shows now, which may be an error message or empty text.
        return uiBinding.perfectEtHelper.getText().toString();
    }

    public View getBottomDivider() {
        return uiBinding.bottomDivider;
    }

    public boolean isTextEmpty() {
        return TextUtils.isEmpty(getEditText().getText());
    }

    /**
     * @return the current text of the edit field
     */
    public String getInput() {
        return getEditText().getText().toString();
    }

    public void setInput(CharSequence editTextInput) {
        // Writing the text fires the watcher, so validation, formatting and the change listener
        // run just as they do for typing.
        getEditText().setText(editTextInput);
    }

    public void setInput(String editTextInput) {
        getEditText().setText(editTextInput);
    }

    public void clearInput() {
        // Also fires the watcher, with empty text.
        getEditText().setText("");
    }

    // region Error section
    private void setError(String error) {
        // The error stays until the next change that passes validation, which calls clearError.
        uiBinding.perfectEtHelper.setTextColor(errorTextColor);
        uiBinding.perfectEtHelper.setText(error);
    }

    public void clearError() {
        // Leaves the line empty; the watcher restores the helper text after a change passes
        // validation.
        uiBinding.perfectEtHelper.setTextColor(helperTextColor);
        uiBinding.perfectEtHelper.setText("");
    }
    // endregion

    public void setStartEditTextPadding(int px) {
        // Only stores the value; padding was applied in initView and this field is not read again.
        this.startEditTextPadding = px;
    }

    public void setStartImageDrawable(Drawable startImageDrawable) {
        // Only stores the value; the start image was set up in initView and this field is not read
        // again.
        this.startImageDrawable = startImageDrawable;
    }

    public void setHelperText(String helperText) {
        // Shown by the watcher after the next change that passes validation; the default
        // validator's message is unchanged.
        this.helperText = helperText;
    }

    public void setHint(String hint) {
        // Only stores the value; the hint was applied in initView and this field is not read
        // again.
        this.hint = hint;
    }

    public void setErrorText(String error) {
        // Shown in the helper line in the error color; isValid is unchanged, and the next change
        // that passes validation clears it.
        this.setError(error);
    }

    public void setTextColor(int textColor) {
        // Only stores the value; the text color was applied in initView and this field is not read
        // again.
        this.textColor = textColor;
    }

    public void setHelperTextColor(int helperTextColor) {
        // Used by the next clearError call.
        this.helperTextColor = helperTextColor;
    }

    private void setEditTextInput(String editTextInput) {
        this.editTextInput = editTextInput;
        invalidate();
        requestLayout();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Values read from the perfectFontFamily attribute; NONE is the default.
     */
    private interface FontFamily {
        int NONE = 0;
        int SANS_SERIF_SMALL_CAPS = 1;
        int SANS_SERIF_CONDENSED = 2;
    }

    /**
     * Values read from the inputType attribute; TEXT is the default.
     */
    private interface InputType {
        int NONE = 0;
        int TEXT = 1;
        int NUMBER = 2;
        int TEXT_PASSWORD = 3;
    }

    /**
     * Values read from the start and end image type attributes; IMAGE_DRAWABLE is the default.
     */
    private interface ImageType {
        int IMAGE_TEXT = 0;
        int IMAGE_DRAWABLE = 1;
    }

    /**
     * The returned string replaces the field's text, cut to maxLength by the filter.
     */
    public interface InputFormatter {
        String formatInput(String inputString);
    }

    /**
     * Its onClick receives this widget.
     */
    public interface DisableClickListener extends OnClickListener {
    }

    /**
     * Called at the end of each handled change, with the text after formatting.
     */
    public interface OnPerfectEditTextChangeListener {
        void afterTextChanged(PerfectEditText perfectEditText, String editTextString);
    }
}
