package com.sellerel.perfectspinner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.sellerel.perfectspinner.R;
import com.sellerel.perfectspinner.callback.LayoutUiBindInterface;
import com.sellerel.perfectspinner.callback.PerfectSpinnerInputValidator;
import com.sellerel.perfectspinner.databinding.PerfectSpinnerLayoutBinding;
import com.sellerel.perfectspinner.utils.exception.InvalidInputException;
import com.sellerel.perfectspinner.view.adapter.PerfectSpinnerAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A spinner with a label, helper or error text, start and end images, a loading overlay and a
 * disable overlay; items are rows of type Dto inflated through a data binding of type DataBinding.
 */
public class PerfectSpinner<DataBinding extends ViewDataBinding, Dto extends Serializable>
    extends LinearLayout {

  public interface DisableClickListener extends OnClickListener {
  }

  public interface ItemSelectedListener<Dto extends Serializable> {

    void onItemClicked(Dto dto, int position);
  }

  private PerfectSpinnerLayoutBinding uiBinding;
  private String disableDisplayText;
  private boolean focusable;
  private String descriptionText;
  private View.OnClickListener perfectSpinnerClickListener;
  private boolean enable;
  private int disableDisplayTextColor;
  private int descriptionTextColor;
  private Drawable startImageDrawable;
  private DisableClickListener disableClickListener;
  private PerfectSpinnerInputValidator<Dto> inputValidator;
  private ItemSelectedListener<Dto> itemSelectedListener;
  private Drawable endImageDrawable;
  private boolean showLoadingProgressBar;
  private PerfectSpinnerAdapter<DataBinding, Dto> perfectSpinnerAdapter;
  private List<Dto> dtoList;
  private int spinnerSelectedIndex;
  private int underLineColor;
  private int helperTextColor;
  private int errorTextColor;
  private String startImageText;
  private int startImageType;
  private String endImageText;
  private int endImageType;
  private int loadingBgColor;
  private int loadingTextColor;
  private int loadingTextSize;
  private String loadingText;
  private boolean showLoadingText;
  private String helperText;
  private boolean loading;
  private int startEditTextPadding;
  private int endEditTextPadding;
  private int perfectFontFamily;
  private boolean clickable;
  private ObservableEmitter<Boolean> isValidEmitter;
  private boolean isValid = false;
  private boolean firstTimeValidation = true;

  public PerfectSpinner(Context context) {
    super(context);
    // With no attribute set, the attribute defaults are read, as for a view from XML without them.
    initAttributes(null);
    initView();
  }

  public PerfectSpinner(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Attributes must be read before initView, because initView pushes these fields into the
    // inflated views.
    initAttributes(attrs);
    initView();
  }

  public PerfectSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initAttributes(attrs);
    initView();
  }

  /**
   * @return Size of the loading text
   */
  public int getLoadingTextSize() {
    return loadingTextSize;
  }

  /**
   * @param loadingTextSize Set size of the loading text
   */
  public void setLoadingTextSize(int loadingTextSize) {
    this.loadingTextSize = loadingTextSize;

    // The loading views are only updated while loading; otherwise the value is stored, and
    // initView or setLoading(true) applies stored loading values.
    if (loading) {
      uiBinding.loadingText.setTextSize(loadingTextSize);
    }

    invalidate();
    requestLayout();
  }

  /**
   * @return String of the loading text
   */
  public String getLoadingText() {
    return loadingText;
  }

  /**
   * @param loadingText Set the String of the loading text
   */
  public void setLoadingText(String loadingText) {
    this.loadingText = loadingText;
    if (loading) {
      uiBinding.loadingText.setText(loadingText);
    }
    invalidate();
    requestLayout();
  }

  /**
   * @return Int of loading background color
   */
  public int getLoadingBgColor() {
    return loadingBgColor;
  }

  /**
   * @param loadingBgColor Set the Int of the loading background color
   */
  public void setLoadingBgColor(int loadingBgColor) {
    this.loadingBgColor = loadingBgColor;

    if (loading) {
      uiBinding.loadingLayout.setBackgroundColor(loadingBgColor);
    }

    invalidate();
    requestLayout();
  }

  /**
   * @return Int of the loading text color
   */
  public int getLoadingTextColor() {
    return loadingTextColor;
  }

  /**
   * @param loadingTextColor Set the Int of the loading text color
   */
  public void setLoadingTextColor(int loadingTextColor) {
    this.loadingTextColor = loadingTextColor;

    if (loading) {
      uiBinding.loadingText.setTextColor(loadingTextColor);
    }

    invalidate();
    requestLayout();
  }

  /**
   * @return Boolean of whether the loading text is shown or not
   */
  public boolean isShowLoadingText() {
    return showLoadingText;
  }

  /**
   * @param showLoadingText Set a Boolean of whether the loading text will be shown or not
   *                        Same affect when it changes it immediately visibility of the loading
   *                        text, if it is for example in loading state.
   */
  public void setShowLoadingText(boolean showLoadingText) {
    this.showLoadingText = showLoadingText;

    if (loading) {
      uiBinding.loadingText.setVisibility(showLoadingText ? VISIBLE : GONE);
    }

    invalidate();
    requestLayout();
  }

  /**
   * @return a Boolean of the loading state of the View
   */
  public boolean isLoading() {
    return loading;
  }

  /**
   * @param loading Set a boolean of the loading state of the View
   */
  public void setLoading(boolean loading) {
    this.loading = loading;
    // The overlay is styled from the stored values each time loading starts; initView starts here too.
    uiBinding.loadingLayout.setVisibility(loading ? VISIBLE : GONE);
    if (loading) {
      uiBinding.loadingLayout.setBackgroundColor(loadingBgColor);
      uiBinding.loadingText.setTextColor(loadingTextColor);
      uiBinding.loadingText.setText(loadingText);
      uiBinding.loadingText.setTextSize(loadingTextSize);
      uiBinding.loadingText.setVisibility(showLoadingText ? VISIBLE : GONE);
      uiBinding.loadingProgressBar.setVisibility(showLoadingProgressBar ? VISIBLE : GONE);
    }
    invalidate();
    requestLayout();
  }

  /**
   * @return Boolean of whether the loading ProgressBar is shown or not
   */
  public boolean isShowLoadingProgressBar() {
    return showLoadingProgressBar;
  }

  /**
   * @param showLoadingProgressBar Set a Boolean of whether the loading ProgressBar will be shown
   *                               or not
   *                               Same affect when it changes it immediately visibility of the
   *                               loading
   *                               ProgressBar, if it is for example in loading state.
   */
  public void setShowLoadingProgressBar(boolean showLoadingProgressBar) {
    this.showLoadingProgressBar = showLoadingProgressBar;

    if (loading) {
      uiBinding.loadingProgressBar.setVisibility(showLoadingProgressBar ? VISIBLE : GONE);
    }

    invalidate();
    requestLayout();
  }

  /**
   * Used in conjunction with {@link Observable#flatMap(Function)}
   *
   * @return an {@link Observable} to which the developer can register in order to make
   * {@link PerfectSpinner} validate before any action. This Observable
   * should be flatMapped to the one of the form.
   * @see Observable
   */
  public Observable<Boolean> registerValidatorObservable() {
    // Only the most recent subscriber's emitter is kept, and each new subscription replaces it;
    // emitters from earlier subscriptions get no more values.
    return Observable.create(isValidEmitter -> {
      // The emitter receives a value on every item selection and on every disable, but it never
      // completes or errors.
      this.isValidEmitter = isValidEmitter;
    });
  }

  /**
   * Returns the currently used {@link PerfectSpinnerInputValidator}, or null if none is set.
   *
   * @return the currently used {@link PerfectSpinnerInputValidator}
   */
  public PerfectSpinnerInputValidator<Dto> getInputValidator() {
    return inputValidator;
  }

  /**
   * Sets the custom input Validator in order to validate the input
   *
   * @param inputValidator implementation of {@link PerfectSpinnerInputValidator} interface.
   */
  public void setInputValidator(PerfectSpinnerInputValidator<Dto> inputValidator) {
    this.inputValidator = inputValidator;
  }

  private void initAttributes(AttributeSet attrs) {
    TypedArray styledAttributes = getContext().getTheme()
        .obtainStyledAttributes(attrs, R.styleable.PerfectSpinner, 0, 0);

    try {
      //@formatter:off
      this.focusable                   = styledAttributes.getBoolean(R.styleable.PerfectSpinner_focusable,                   true);
      this.clickable                   = styledAttributes.getBoolean(R.styleable.PerfectSpinner_clickable,                   true);
      this.enable                      = styledAttributes.getBoolean(R.styleable.PerfectSpinner_enable,                      true);
      this.disableDisplayText          = styledAttributes.getString(R.styleable.PerfectSpinner_disableDisplayText);
      this.descriptionText             = styledAttributes.getString(R.styleable.PerfectSpinner_descriptionText);
      this.descriptionText             = styledAttributes.getString(R.styleable.PerfectSpinner_descriptionText);
      this.helperText                  = styledAttributes.getString(R.styleable.PerfectSpinner_helperText);
      this.helperTextColor             = styledAttributes.getColor  (R.styleable.PerfectSpinner_helperTextColor,  getResources().getColor(R.color.default_text_color));
      this.descriptionTextColor        = styledAttributes.getColor  (R.styleable.PerfectSpinner_descriptionColor, getResources().getColor(R.color.text_description_color));
      this.disableDisplayTextColor     = styledAttributes.getColor  (R.styleable.PerfectSpinner_disableDisplayTextColor, getResources().getColor(R.color.default_text_color));
      this.underLineColor              = styledAttributes.getColor(R.styleable.PerfectSpinner_underLineColor, getResources().getColor(R.color.underline_color));
      // The error color is fixed and cannot be set from XML.
      this.errorTextColor              = getResources().getColor(R.color.text_error_color);
      this.startImageDrawable          = styledAttributes.getDrawable(R.styleable.PerfectSpinner_startDrawable);
      this.startEditTextPadding        = styledAttributes.getDimensionPixelSize(R.styleable.PerfectSpinner_startEditTextPadding, 0);
      this.startImageType              = styledAttributes.getInteger(R.styleable.PerfectSpinner_startImageTypex, ImageType.IMAGE_DRAWABLE);
      this.perfectFontFamily           = styledAttributes.getInteger(R.styleable.PerfectSpinner_perfectFontFamilyx, FontFamily.NONE);
      this.startImageText              = styledAttributes.getString(R.styleable.PerfectSpinner_startText);
      this.endImageDrawable            = styledAttributes.getDrawable(R.styleable.PerfectSpinner_endDrawable);
      this.endEditTextPadding          = styledAttributes.getDimensionPixelSize(R.styleable.PerfectSpinner_endEditTextPadding, 0);
      this.endImageType                = styledAttributes.getInteger(R.styleable.PerfectSpinner_endImageTypex, ImageType.IMAGE_DRAWABLE);
      this.endImageText                = styledAttributes.getString(R.styleable.PerfectSpinner_endText);
      this.loadingBgColor              = styledAttributes.getColor(R.styleable.PerfectSpinner_loadingBgColor, getResources().getColor(R.color.loading_layout_bg));
      this.loadingTextColor            = styledAttributes.getColor(R.styleable.PerfectSpinner_loadingTextColor, getResources().getColor(R.color.default_text_color));
      this.loadingText                 = styledAttributes.getString(R.styleable.PerfectSpinner_loadingText);
      // The XML dimension comes in pixels and is kept in scaled pixels, the unit setTextSize takes;
      // the fallback is 12 sp.
      this.loadingTextSize             = Math.round(styledAttributes.getDimension(R.styleable.PerfectSpinner_loadingTextSize, 12 * getResources().getDisplayMetrics().scaledDensity) / getResources().getDisplayMetrics().scaledDensity);
      this.showLoadingText             = styledAttributes.getBoolean(R.styleable.PerfectSpinner_showLoadingText, true);
      this.loading                     = styledAttributes.getBoolean(R.styleable.PerfectSpinner_loading, false);
      this.showLoadingProgressBar      = styledAttributes.getBoolean(R.styleable.PerfectSpinner_showLoadingProgressBar, true);
      //@formatter:on
    } finally {
      // The TypedArray is recycled in finally, so it is returned even if a read throws.
      styledAttributes.recycle();
    }
  }

  private void setFontFamily(int fontFamily, TextView[] textViews) {
    for (TextView textView : textViews) {
      if (fontFamily == FontFamily.NONE) {
        // NONE keeps the current style (such as bold) of each view and only resets the family;
        // values outside the three constants leave the typeface unchanged.
        textView.setTypeface(Typeface.DEFAULT, textView.getTypeface().getStyle());
      } else if (fontFamily == FontFamily.SANS_SERIF_SMALL_CAPS) {
        textView.setTypeface(Typeface.create("sans-serif-smallcaps", textView.getTypeface().getStyle()));
      } else if (fontFamily == FontFamily.SANS_SERIF_CONDENSED) {
        textView.setTypeface(Typeface.create("sans-serif-condensed", textView.getTypeface().getStyle()));
      }
    }
  }

  //region onAttach / onDetach

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
  }

  //endregion

  //region initStyleable

  protected void initView() {
    setOrientation(LinearLayout.VERTICAL);

    // Attaches to this layout at once, so every uiBinding view exists after this line; each setter
    // that touches uiBinding depends on this having run.
    uiBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.perfect_spinner_layout, this, true);

    uiBinding.perfectSpinnerHelper.setText(helperText);
    uiBinding.perfectSpinnerHelper.setTextColor(helperTextColor);
    uiBinding.spinner.setPadding(startEditTextPadding, 0, endEditTextPadding, 0);

    // The setters below overwrite the same fields with the same values and apply them to the child
    // views; setEnable must come before setDisableDisplayText because disabling clears the disable
    // text to "".
    setFocusable(this.focusable);
    setClickable(this.clickable);
    setEnable(this.enable);
    // Brings back the XML disable text after setEnable(false) has cleared it through
    // disableView("").
    setDisableDisplayText(disableDisplayText);
    setDisableDisplayTextColor(this.disableDisplayTextColor);
    setDescriptionText(this.descriptionText);
    setDescriptionTextColor(this.descriptionTextColor);
    setUnderLineColor(underLineColor);
    setFontFamily(perfectFontFamily, new TextView[] {
        uiBinding.perfectSpinnerHelper, uiBinding.disableText, uiBinding.endImageText,
        uiBinding.loadingText, uiBinding.startImageText, uiBinding.perfectSpinnerDescription
    });

    // With IMAGE_DRAWABLE the text view keeps its layout visibility, and with IMAGE_TEXT the image
    // does; any other type value leaves both views as inflated.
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

    //Begin Loading
    setLoading(loading);
    //End Loading
  }

  /**
   * a method to be called to populate the Spinner list
   *
   * @param dtoList The Objects from the UI to generate
   * @param itemLayout The Layout to be inflated for the items of the Spinner
   * @param adapterInterface The interface to control the inflated layout
   * @param isLoading Whether view is loading or not
   */
  public void setUpSpinner(
      List<Dto> dtoList,
      int itemLayout,
      LayoutUiBindInterface<DataBinding, Dto> adapterInterface,
      boolean isLoading) {

    // While loading, the list, adapter and listener are left as they were, so getDtoList,
    // getSelectedInput and selection callbacks still refer to the previous setup, or are null on
    // the first call.
    if (isLoading) {
      setLoading(true);
      return;
    }

    setLoading(false);

    // The list is kept by reference and given to the adapter, so later changes to the caller's
    // list show up in both.
    this.dtoList = dtoList;
    this.perfectSpinnerAdapter = new PerfectSpinnerAdapter<>(getContext(),
        dtoList,
        itemLayout,
        adapterInterface)
            .setUiBindInterfaceListener(adapterInterface);

    uiBinding.spinner.setAdapter(perfectSpinnerAdapter);

    uiBinding.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        perfectSpinnerAdapter.setSelectedPosition(position);
        if (inputValidator != null) {
          // The spinner fires one selection event on its first layout; that event is skipped, so
          // no error is shown before the user picks an item. The flag is per view and is not reset
          // when setUpSpinner is called again.
          if (!firstTimeValidation) {
            try {
              // A validator that returns false sets isValid to false but still clears the error;
              // only an InvalidInputException shows error text.
              isValid = inputValidator.isInputValid(dtoList, position);
              clearError();
              uiBinding.perfectSpinnerHelper.setText(helperText);
            } catch (InvalidInputException e) {
              setError(e.getMessage());
              isValid = false;
            }
          }
        } else {
          // Without a validator every item is a valid choice.
          isValid = true;
        }

        // The item listener never runs for the first event.
        if (!firstTimeValidation && itemSelectedListener != null) {
          itemSelectedListener.onItemClicked(dtoList.get(position), position);
        }

        firstTimeValidation = false;

        if (isValidEmitter != null) {
          // Sends on every selection, including the first skipped one, at which point isValid is
          // still false unless set before or no validator is set.
          isValidEmitter.onNext(isValid);
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {

      }
    });

    invalidate();
    requestLayout();
  }

  public List<Dto> getDtoList() {
    return dtoList;
  }

  public int getDtoListSize() {
    // Throws NullPointerException until setUpSpinner has run with isLoading false.
    return dtoList.size();
  }

  /**
   * Set a listener when a spinner item is selected
   *
   * @param itemSelectedListener developer assigns the listener to call whenever
   * agent selects an item.
   */
  public void setOnItemSelectedListener(ItemSelectedListener<Dto> itemSelectedListener) {
    this.itemSelectedListener = itemSelectedListener;
  }

  /**
   * returns the item which is currently selected from the {@link #getDtoList()} In order to
   * display one of the items you can use:
   *
   * <code>
   * {@link PerfectSpinner#setUpSpinner(List, int, LayoutUiBindInterface, boolean)}
   * </code>
   *
   * @return the {@link Serializable} selected from the list.
   */
  public Dto getSelectedInput() {
    // Throws NullPointerException until an adapter exists.
    return perfectSpinnerAdapter.getSelectedItem();
  }

  /**
   * returns the item with the specified position from the {@link #getDtoList()} In order to
   * display one of the items you can use:
   *
   * <code>
   * {@link PerfectSpinner#setUpSpinner(List, int, LayoutUiBindInterface, boolean)}
   * </code>
   *
   * @param position position to retrieve
   * @return the {@link Serializable} of type Dto
   */
  public Dto getInput(int position) {
    return perfectSpinnerAdapter.getItem(position);
  }

  /**
   * @return the position to retrieve
   */
  public int getSelectedPosition() {
    return getSpinner().getSelectedItemPosition();
  }

  /**
   * @param position set the position to retrieve
   */
  public void setSelectedPosition(int position) {
    // Without an adapter the call does nothing, so a position set before setUpSpinner is dropped.
    if (getSpinner().getAdapter() != null) {
      getSpinner().setSelection(position);
      invalidate();
      requestLayout();
    }
  }

  /**
   * In case it's loading returns false, in case it's disabled returns true.
   *
   * @return Validity of the selected @{@link Dto} in {@link Serializable} format according to {@link PerfectSpinner#inputValidator}
   * {@link PerfectSpinnerInputValidator#isInputValid(List, int)}
   */
  public boolean isValid() {
    // Loading makes it invalid even when disabled; a disabled view that is not loading counts as
    // valid, whatever the selection.
    return isLoading() ? false : !isEnabled() || isValid;
  }

  //endregion

  //region getters & setters

  /**
   * @return Whether {@link PerfectSpinner} is clickable or not
   */
  @Override public boolean isClickable() {
    // The superclass value is ignored; the stored field decides.
    super.isClickable();

    return this.clickable;
  }

  /**
   * @param clickable {@link PerfectSpinner#clickable}
   */
  @Override public void setClickable(boolean clickable) {
    super.setClickable(clickable);

    this.clickable = clickable;
    getSpinner().setClickable(clickable);

    invalidate();
    requestLayout();
  }

  @Override
  public boolean isEnabled() {
    // Reports the custom enable flag, not the state set by View.setEnabled, which this class does
    // not override.
    return enable;
  }

  public void setEnable(boolean enable) {
    this.enable = enable;
    if (enable) {
      uiBinding.disableLayout.setVisibility(View.GONE);
      uiBinding.spinner.setEnabled(true);
      // The description alpha is only reset when there is description text; an empty description
      // keeps whatever alpha it had.
      if (!getDescriptionText().isEmpty()) {
        uiBinding.perfectSpinnerDescription.setAlpha(1);
      }
    } else {
      // Disabling this way clears the disable text to an empty string.
      disableView("");
    }

    invalidate();
    requestLayout();
  }

  public void disableView(String text) {
    this.enable = false;
    uiBinding.disableLayout.setVisibility(View.VISIBLE);
    uiBinding.spinner.setEnabled(false);
    if (!getDescriptionText().isEmpty()) {
      uiBinding.perfectSpinnerDescription.setAlpha(0.5f);
    }
    setDisableDisplayText(text);

    if (isValidEmitter != null) {
      // Subscribers get what isValid() now reports: true for a disabled view that is not loading.
      isValidEmitter.onNext(isValid());
    }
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

  public void setDisableDisplayTextColor(int disableDisplayTextColor) {
    this.disableDisplayTextColor = disableDisplayTextColor;
    uiBinding.disableText.setTextColor(disableDisplayTextColor);
    invalidate();
    requestLayout();
  }

  public String getDescriptionText() {
    return descriptionText == null ? "" : descriptionText;
  }

  public void setDescriptionText(String descriptionText) {
    this.descriptionText = descriptionText;
    uiBinding.perfectSpinnerDescription.setVisibility(
        TextUtils.isEmpty(descriptionText) ? View.GONE : View.VISIBLE);
    uiBinding.perfectSpinnerDescription.setText(descriptionText);
    invalidate();
    requestLayout();
  }

  public void setDescriptionTextColor(int descriptionTextColor) {
    uiBinding.perfectSpinnerDescription.setTextColor(descriptionTextColor);
    invalidate();
    requestLayout();
  }

  public void setUnderLineColor(int underLineColor) {
    uiBinding.bottomDivider.setBackgroundColor(underLineColor);
    invalidate();
    requestLayout();
  }

  public boolean focusable() {
    return this.focusable;
  }

  @Override
  public void setFocusable(boolean focusable) {
    super.setFocusable(focusable);

    this.focusable = focusable;
    getSpinner().setFocusable(focusable);

    invalidate();
    requestLayout();
  }

  public Spinner getSpinner() {
    return uiBinding.spinner;
  }

  public void setDisableClickListener(DisableClickListener disableClickListener) {
    this.disableClickListener = disableClickListener;
    // Only the listener is stored; clicks on the disable overlay go to the listener with this view
    // as the source. A null listener makes the click throw.
    if (uiBinding.disableLayout != null) {
      uiBinding.disableLayout.setOnClickListener(view -> {
        disableClickListener.onClick(this);
      });
    }
  }

  @Override
  public void setOnClickListener(OnClickListener clickListener) {
    perfectSpinnerClickListener = clickListener;
    // The click goes to the inner Spinner, not to this layout, and the listener gets this view as
    // the source.
    getSpinner().setOnClickListener(view -> {
      this.perfectSpinnerClickListener.onClick(this);
    });
  }

  public void setOnStartImageClickListener(OnClickListener clickListener) {
    if (uiBinding.startImage != null) {
      uiBinding.startImage.setOnClickListener(view -> {
        clickListener.onClick(this);
      });
    }
  }

  public void setOnEndImageClickListener(OnClickListener clickListener) {
    if (uiBinding.endImage != null) {
      uiBinding.endImage.setOnClickListener(view -> {
        clickListener.onClick(this);
      });
    }
  }

  public String getEtHelperText() {
    return (uiBinding.perfectSpinnerHelper.getText().toString());
  }

  public View getBottomDivider() {
    return uiBinding.bottomDivider;
  }

  //region public methods

  private void setError(String message) {
    uiBinding.perfectSpinnerHelper.setTextColor(errorTextColor);
    uiBinding.perfectSpinnerHelper.setText(message);
  }

  public void clearError() {
    uiBinding.perfectSpinnerHelper.setTextColor(helperTextColor);
    // Clears the text fully; the item selection handler sets the helper text again right after
    // calling this.
    uiBinding.perfectSpinnerHelper.setText("");
  }

  /**
   * Only stores the value; the padding is applied in initView alone, so calling this after
   * construction has no visible effect.
   */
  public void setStartEditTextPadding(int startEditTextPadding) {
    this.startEditTextPadding = startEditTextPadding;
  }

  /**
   * Stored only; the start image view is not updated after initView.
   */
  public void setStartImageDrawable(Drawable startImageDrawable) {
    this.startImageDrawable = startImageDrawable;
  }

  public void setHelperText(String helperText) {
    // Used the next time a valid item is selected, which writes it back into the helper view.
    this.helperText = helperText;
  }

  public void setInput(ArrayList<String> inputList) {
  }

  public void setErrorText(String errorText) {
    setError(errorText);
  }

  public void setHelperTextColor(int helperTextColor) {
    // Used the next time the error is cleared; the helper view's current color is not changed
    // here.
    this.helperTextColor = helperTextColor;
  }

  //endregion

  private interface ImageType {
    /**
     * These values must match the integers that the layout attributes startImageTypex and
     * endImageTypex produce.
     */
    int IMAGE_TEXT = 0;
    int IMAGE_DRAWABLE = 1;
  }

  private interface FontFamily {
    /**
     * These values must match the integers that the perfectFontFamilyx attribute produces.
     */
    int NONE = 0;
    int SANS_SERIF_SMALL_CAPS = 1;
    int SANS_SERIF_CONDENSED = 2;
  }
  //endregion
}
