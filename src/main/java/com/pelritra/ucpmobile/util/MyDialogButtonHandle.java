/*
 * Holds one optional string for each dialog button (positive, neutral and negative) as a
 * Serializable value. Callers get a builder through builder(), set only the buttons they need and
 * call build(), and buttons left unset stay null. Both constructors are package-private, so code
 * outside this package has to go through builder(). The setters on a built object still allow its
 * values to change later.
 */
package com.pelritra.ucpmobile.util;

import java.io.Serializable;

public class MyDialogButtonHandle implements Serializable {
    private String positiveButtonHandle;
    private String neutralButtonHandle;
    private String negativeButtonHandle;

    /**
     * The arguments are positional in positive, neutral, negative order, and build() passes them
     * in that same order.
     */
    MyDialogButtonHandle(String positiveButtonHandle, String neutralButtonHandle,
                         String negativeButtonHandle) {
        this.positiveButtonHandle = positiveButtonHandle;
        this.neutralButtonHandle = neutralButtonHandle;
        this.negativeButtonHandle = negativeButtonHandle;
    }

    public static MyDialogButtonHandleBuilder builder() {
        return new MyDialogButtonHandleBuilder();
    }

    public String getPositiveButtonHandle() {
        return this.positiveButtonHandle;
    }

    public String getNeutralButtonHandle() {
        return this.neutralButtonHandle;
    }

    public String getNegativeButtonHandle() {
        return this.negativeButtonHandle;
    }

    public void setPositiveButtonHandle(String positiveButtonHandle) {
        this.positiveButtonHandle = positiveButtonHandle;
    }

    public void setNeutralButtonHandle(String neutralButtonHandle) {
        this.neutralButtonHandle = neutralButtonHandle;
    }

    public void setNegativeButtonHandle(String negativeButtonHandle) {
        this.negativeButtonHandle = negativeButtonHandle;
    }

    /**
     * Each setter returns the same builder so calls can be chained, and setting one button twice
     * keeps the last value.
     */
    public static class MyDialogButtonHandleBuilder {
        private String positiveButtonHandle;
        private String neutralButtonHandle;
        private String negativeButtonHandle;

        MyDialogButtonHandleBuilder() {
        }

        public MyDialogButtonHandleBuilder positiveButtonHandle(String positiveButtonHandle) {
            this.positiveButtonHandle = positiveButtonHandle;
            return this;
        }

        public MyDialogButtonHandleBuilder neutralButtonHandle(String neutralButtonHandle) {
            this.neutralButtonHandle = neutralButtonHandle;
            return this;
        }

        public MyDialogButtonHandleBuilder negativeButtonHandle(String negativeButtonHandle) {
            this.negativeButtonHandle = negativeButtonHandle;
            return this;
        }

        /**
         * Values are copied at build time, so later builder calls don't change an object that is
         * already built.
         */
        public MyDialogButtonHandle build() {
            return new MyDialogButtonHandle(positiveButtonHandle, neutralButtonHandle, negativeButtonHandle);
        }
    }
}
