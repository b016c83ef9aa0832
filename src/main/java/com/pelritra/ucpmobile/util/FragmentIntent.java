/*
 * Carries a request object and an action string to a fragment. Instances come only from
 * newBuilder(), whose chained calls fill both fields before build() copies them in, and the
 * setters allow later changes. Serializing an instance needs the request object to be Serializable
 * as well.
 */
package com.pelritra.ucpmobile.util;

import java.io.Serializable;

public class FragmentIntent implements Serializable {

    public static String OPEN_ACTIVE_LOANS_FRAGMENT = "open.active.loans.fragment";
    public static String OPEN_ITEM_REQUEST_FRAGMENT = "open.item.request.fragment";
    private Object request;
    private String action;

    private FragmentIntent(Builder builder) {
        this.request = builder.request;
        this.action = builder.action;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Object getRequest() {
        return request;
    }

    public void setRequest(Object request) {
        this.request = request;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public static final class Builder {
        private Object request;
        private String action;

        private Builder() {
        }

        public Builder withRequestObject(Object request) {
            this.request = request;
            return this;
        }

        public Builder withRequestAction(String action) {
            this.action = action;
            return this;
        }

        /**
         * Values are copied when build() runs, so one builder can make several instances, and
         * later builder calls leave those already built unchanged.
         */
        public FragmentIntent build() {
            return new FragmentIntent(this);
        }
    }
}
