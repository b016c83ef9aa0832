package com.pelritra.ucpmobile.ui.loan.repayment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pelritra.ucpmobile.web.dto.LoanRepaymentScheduleResponseDto;
import com.pelritra.ucpmobile.web.dto.LoanResponseDto;

import java.util.ArrayList;

/**
 * Carries the loan and its schedule to LoanRepaymentScheduleActivity as intent extras. The keys
 * used in build must match those read in inject and the getters.
 */
public final class LoanRepaymentScheduleActivityIntentBuilder {
    private final LoanResponseDto loanResponseDto;
    private final ArrayList<LoanRepaymentScheduleResponseDto> scheduleResponseDtos;

    public LoanRepaymentScheduleActivityIntentBuilder(LoanResponseDto loanResponseDto, ArrayList<LoanRepaymentScheduleResponseDto> scheduleResponseDtos) {
        this.loanResponseDto = loanResponseDto;
        this.scheduleResponseDtos = scheduleResponseDtos;
    }

    /**
     * Creates an Intent from builder data.
     *
     * @param context context in which method is called
     * @return new intent
     */
    public Intent build(Context context) {
        Intent intent = new Intent(context, LoanRepaymentScheduleActivity.class);
        intent.putExtra("loanResponseDto", loanResponseDto);
        // The list travels as a Serializable ArrayList, so every schedule entry must be
        // serializable.
        intent.putExtra("scheduleResponseDtos", scheduleResponseDtos);
        return intent;
    }

    /**
     * Injects data from intent to its corresponding fields in {@link com.pelritra.ucpmobile.ui.loan.repayment.LoanRepaymentScheduleActivity}
     *
     * @param intent intent to inject
     * @param loanRepaymentScheduleActivity activity receiving the data
     */
    public static void inject(Intent intent, LoanRepaymentScheduleActivity loanRepaymentScheduleActivity) {
        // Assumes the intent carries extras; an intent built without build has none, and the
        // lookups below then fail.
        Bundle bundle = intent.getExtras();

        // A missing key sets the field to null rather than keeping its earlier value, so a second
        // inject fully overwrites both fields.
        if (bundle.containsKey("loanResponseDto")) {
            loanRepaymentScheduleActivity.loanResponseDto = (LoanResponseDto) bundle.get("loanResponseDto");
        } else {
            loanRepaymentScheduleActivity.loanResponseDto = null;
        }

        if (bundle.containsKey("scheduleResponseDtos")) {
            // The cast is unchecked; entries of another type only fail later, when they are read.
            loanRepaymentScheduleActivity.scheduleResponseDtos = (ArrayList<LoanRepaymentScheduleResponseDto>) bundle.get("scheduleResponseDtos");
        } else {
            loanRepaymentScheduleActivity.scheduleResponseDtos = null;
        }
    }

    /**
     * Reads data from intent extras
     *
     * @param intent intent to read from
     * @return data in the intent
     */
    public static LoanResponseDto getLoanResponseDto(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle.containsKey("loanResponseDto")) {
            return (LoanResponseDto) bundle.get("loanResponseDto");
        }
        // Returns null when the key is missing.
        return null;
    }

    /**
     * Reads data from intent extras
     *
     * @param intent intent to read from
     * @return data in the intent
     */
    public static ArrayList<LoanRepaymentScheduleResponseDto> getScheduleResponseDtos(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle.containsKey("scheduleResponseDtos")) {
            return (ArrayList<LoanRepaymentScheduleResponseDto>) bundle.get("scheduleResponseDtos");
        }
        return null;
    }
}
