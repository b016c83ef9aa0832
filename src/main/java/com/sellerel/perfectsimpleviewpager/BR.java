/*
 * Integer ids naming data-binding variables, starting at zero for _all and counting up to
 * viewModel at eight.
 */
package com.sellerel.perfectsimpleviewpager;

public class BR {
  public static final int _all = 0;

  public static final int acctDetails = 1;

  public static final int bankBranch = 2;

  public static final int item = 3;

  public static final int loanItem = 4;

  public static final int paymentAmount = 5;

  public static final int tellerNo = 6;

  public static final int userDetails = 7;

  public static final int viewModel = 8;
}
