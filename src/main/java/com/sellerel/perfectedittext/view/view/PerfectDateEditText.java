/*
 * Date field built on PerfectEditText: the text can't be typed, and clicking the field or its
 * start image opens a DatePickerDialog. The picked day is written into a Calendar, stored as a
 * Date, formatted with the configured pattern in Locale.UK, written through setInput, and then
 * sent to an optional listener. Fields are filled from the superclass constructor through the
 * overridden initAttributes and initView hooks, so initAttributes must run before initView.
 */
package com.sellerel.perfectedittext.view.view;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.DatePicker;

import com.sellerel.perfectedittext.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PerfectDateEditText extends PerfectEditText implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    /**
     * Declared without initializers so that the values assigned during the superclass constructor
     * are not overwritten afterwards.
     */
    private String dateFormat;
    private Date date;
    private Calendar calendar;
    private DateSelectedListener selectedListener;


    public PerfectDateEditText(Context context) {
        super(context);
    }

    public PerfectDateEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PerfectDateEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initAttributes(AttributeSet attrs) {
        // The base attributes are read first; the date-specific styleable is read from the same
        // AttributeSet.
        super.initAttributes(attrs);
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.PerfectDateEditText, 0, 0);
        // The shown date starts at the current moment.
        this.date = new Date();
        this.dateFormat = typedArray.getString(R.styleable.PerfectDateEditText_dateFormat);
        typedArray.recycle();
        // Runs after recycle because it only reads a string resource when the attribute was
        // absent.
        setDefaultDateFormat();
    }

    private void setDefaultDateFormat() {
        if (dateFormat == null) {
            this.dateFormat = getContext().getString(R.string.default_date_format);
        }
    }

    @Override
    protected void initView() {
        // The base layout must exist before setDate can write text into the edit field.
        super.initView();
        // A non-focusable edit text can't take input focus, so its text only changes through the
        // picker or code.
        setFocusable(false);
        setClickable(true);
        setDateFormat(dateFormat);
        setDate(date);
        // Created after setDate, so the calendar starts at the current time and not at the shown
        // date; only onDateSet moves it afterwards.
        calendar = Calendar.getInstance(TimeZone.getDefault());
        setOnClickListener(this);
        // The start image opens the picker just as a click on the field does.
        setOnStartImageClickListener(this);
        invalidate();
        requestLayout();
    }


    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Reformats the stored date at once, so a null or malformed pattern fails here in
     * SimpleDateFormat.
     */
    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
        setDate(this.date);
    }

    public String getDate(String dateFormat) {
        // Uses the given pattern, not the stored one, and leaves the shown text untouched.
        return new SimpleDateFormat(dateFormat, Locale.UK).format(this.date);
    }

    public Date getDate() {
        return this.date;
    }

    public void setDate(Date date) {
        this.date = date;
        // setInput fires the text watchers, so validation and listeners run on the new text.
        setInput(new SimpleDateFormat(dateFormat, Locale.UK).format(date));
    }

    @Override
    public void onClick(View view) {
        showDatePickerDialog();
    }

    private void showDatePickerDialog() {
        // A new dialog is built on each click and opens at the calendar's current day.
        new DatePickerDialog(getContext(), this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker months are zero-based, as Calendar.MONTH is, so they pass straight through;
        // the hour, minute and second kept from the calendar's creation stay unchanged.
        calendar.set(year, month, dayOfMonth);
        Date date = calendar.getTime();
        setDate(date);
        // The listener is called after the text is updated, so getDate and getInput already show
        // the new value.
        if (selectedListener != null)
            selectedListener.onDateSelected(date);
    }

    public void setDateSelectedListener(DateSelectedListener selectedListener) {
        this.selectedListener = selectedListener;
    }

    public interface DateSelectedListener {
        void onDateSelected(Date date);
    }
}
