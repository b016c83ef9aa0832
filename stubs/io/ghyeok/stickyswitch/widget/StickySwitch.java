// Stand-in for the StickySwitch widget library, written from the callers (the app hides it; the
// PaymentView stand-in uses it to switch between its card and bank forms): a plain two-state switch.
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class StickySwitch extends Switch {

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
