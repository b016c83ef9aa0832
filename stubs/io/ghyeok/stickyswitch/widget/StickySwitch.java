// Stand-in for the StickySwitch widget library, written from the callers (the app only hides it, in
// the PaymentView stand-in's layout): a plain two-state switch.
package io.ghyeok.stickyswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Switch;

public class StickySwitch extends Switch {

    public StickySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
