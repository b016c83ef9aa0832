/*
 * Wraps a PaymentDto for bank payment screens and exposes the fields of its nested BankPaymentDto
 * as string and date properties that data binding can read and write. setPaymentDto must run
 * first, because every accessor except the bank-list ones reads through paymentDto and its
 * BankPaymentDto. The amount is kept in both the outer PaymentDto and the nested BankPaymentDto,
 * and the setters write to both. Choosing a bank by position looks up its name in the list passed
 * to setBankList.
 */
package com.pelritra.ucpmobile.ui.payment.view.bank.fragments.viewmodel;

import android.arch.lifecycle.ViewModel;
import android.databinding.Bindable;
import android.databinding.Observable;

import com.pelritra.ucpmobile.ui.payment.dto.BankPaymentDto;
import com.pelritra.ucpmobile.ui.payment.dto.PaymentDto;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.MyUtil;
import com.pelritra.ucpmobile.web.dto.BankListResponseDto;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class SharedViewModel extends ViewModel implements Observable {

    private PaymentDto paymentDto;
    private List<BankListResponseDto> bankList;

    public PaymentDto getPaymentDto() {
        return paymentDto;
    }

    /**
     * Makes sure a nested BankPaymentDto exists, creating one if it is absent. In both cases it
     * copies the outer amount into that object, so the two copies start out equal.
     */
    public void setPaymentDto(PaymentDto paymentDto) {
        this.paymentDto = paymentDto;
        if (paymentDto.getBankPaymentDto() == null)
            this.paymentDto.setBankPaymentDto(
                BankPaymentDto.builder()
                    .paymentAmount(paymentDto.getPaymentAmount())
                    .build()
            );
        else
            this.paymentDto.getBankPaymentDto().setPaymentAmount(paymentDto.getPaymentAmount());
    }

    public BankPaymentDto getBankPaymentDto() {
        return this.paymentDto.getBankPaymentDto();
    }

    public List<BankListResponseDto> getBankList() {
        return bankList;
    }

    public void setBankList(List<BankListResponseDto> bankList) {
        this.bankList = bankList;
    }

    public String getFormattedPaymentAmount() {
        return AppUtil.getFormatedCurrencyAmount(paymentDto.getBankPaymentDto().getPaymentAmount().doubleValue());
    }

    @Bindable
    public String getPaymentAmount() {
        // Renders the nested amount with the comma-grouping pattern passed to MyUtil;
        // setPaymentAmount strips those commas back out when the field is edited.
        return MyUtil.bigDecimalToString(
            paymentDto.getBankPaymentDto().getPaymentAmount(),
            "#,###,###,###"
        );
    }

    public void setPaymentAmount(String amount) {
        // strip the comma delimiters before parsing; an empty amount counts as zero
        BigDecimal paymentAmount = BigDecimal.valueOf( Double.valueOf(amount.isEmpty() ? "0" : amount.replace(",","")) );
        paymentDto.getBankPaymentDto().setPaymentAmount(paymentAmount);
        // Writing the outer amount as well keeps both copies equal, just as setPaymentDto does.
        paymentDto.setPaymentAmount(paymentAmount);
    }

    @Bindable
    public String getBankBranch() {
        return paymentDto.getBankPaymentDto().getBankBranch();
    }

    public void setBankBranch(String bankBranch) {
        paymentDto.getBankPaymentDto().setBankBranch(bankBranch);
    }

    @Bindable
    public String getTellerNo() {
        return paymentDto.getBankPaymentDto().getBankTellerNo();
    }

    public void setTellerNo(String tellerNo) {
        paymentDto.getBankPaymentDto().setBankTellerNo(tellerNo);
    }

    public Date getPaymentDate() {
        return paymentDto.getBankPaymentDto().getDate();
    }

    public void setPaymentDate(Date date) {
        paymentDto.getBankPaymentDto().setDate(date);
    }

    public String getFormattedPaymentDate() {
        // Uses UK day and month abbreviations and gives the weekday, month, day of month and year,
        // separated by commas.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, MMM d, yyy", Locale.UK);
        return simpleDateFormat.format(getPaymentDate());
    }

    public String getBankName() {
        return paymentDto.getBankPaymentDto().getBankName();
    }

    public int getBankListPosition() {
        return paymentDto.getBankPaymentDto().getBankNamePosition();
    }

    public void setBankListPosition(int bankNamePosition) {
        // Skips the write when the position has not changed. Otherwise it reads the name from
        // bankList, so setBankList must have been called and the position must be a valid index
        // into that list.
        if (paymentDto.getBankPaymentDto().getBankNamePosition() != bankNamePosition) {
            paymentDto.getBankPaymentDto().setBankNamePosition(bankNamePosition);
            paymentDto.getBankPaymentDto().setBankName(bankList.get(bankNamePosition).getBankName());
        }
    }


    public String getTellerImageFilePath() {
        return paymentDto.getBankPaymentDto().getTellerImageFilePath();
    }

    public void setTellerImageFilePath(String filePath) {
        paymentDto.getBankPaymentDto().setTellerImageFilePath(filePath);
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {

    }
}
