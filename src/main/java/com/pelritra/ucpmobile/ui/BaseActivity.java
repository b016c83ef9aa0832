/*
 * onCreate creates the analytics instance and the AppUtil and MyUtil helpers, so a subclass must
 * call super.onCreate before it uses them. The toolbar helpers look views up by id in the current
 * content, so they work only after setContentView. The remaining helpers wrap fragment
 * replacement, task-clearing navigation and dimension lookup.
 */
package com.pelritra.ucpmobile.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.pelritra.ucpmobile.R;
import com.pelritra.ucpmobile.util.AppUtil;
import com.pelritra.ucpmobile.util.AppViewUtils;
import com.pelritra.ucpmobile.util.MyUtil;

/**
 * Shared activity base: helper objects, the toolbar included in each layout (toolbar_layout) and
 * the fragment container fl_container_frame.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public FirebaseAnalytics firebaseAnalytics;
    protected AppUtil appUtil;
    protected MyUtil myUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        appUtil = new AppUtil(this);
        myUtil = new MyUtil(this);
    }

    /**
     * Returns a new instance on every call; nothing is cached.
     */
    public AppViewUtils getAppTextUtil() {
        return new AppViewUtils();
    }

    public void setMyToolBarTitle(String title) {
        TextView titleView = findViewById(R.id.toolbar_title);
        // A missing title or image view is skipped, so layouts without one need no check.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setUpToolBarImage(@DrawableRes int drawable) {
        ImageView imageView = findViewById(R.id.toolbar_image);
        if (imageView != null) {
            imageView.setImageResource(drawable);
        }
    }

    /**
     * The toolbar icon's click handler: closes the screen unless a subclass handles it.
     */
    public void onToolBarIconPressed(View v) {
        onBackPressed();
    }

    public void showRightOptionMenu(boolean firstSlot, @DrawableRes int icon, String text, View.OnClickListener listener) {
        // firstSlot picks toolbar_right_option_1, otherwise option 2; unlike the title setter,
        // this expects the view to exist.
        TextView option = findViewById(firstSlot ? R.id.toolbar_right_option_1 : R.id.toolbar_right_option_2);
        // The icon is drawn to the left of the text; an icon id of 0 shows none.
        option.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        option.setText(text);
        option.setOnClickListener(listener);
        option.setVisibility(View.VISIBLE);
    }

    public void hideRightOptionMenu(boolean firstSlot) {
        findViewById(firstSlot ? R.id.toolbar_right_option_1 : R.id.toolbar_right_option_2).setVisibility(View.GONE);
    }

    public void loadFragment(Fragment fragment, String tag) {
        // Replaces the current fragment in fl_container_frame; commit() applies the change later,
        // not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container_frame, fragment, tag).commit();
    }

    public void startActivityClosingOthers(Intent intent) {
        // CLEAR_TASK with NEW_TASK empties the task before the new screen starts, so Back cannot
        // return to earlier screens; finish() also ends this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    public int dimen(@DimenRes int id) {
        // Rounds to whole pixels; for example, 8dp at density 2.0 gives 16.
        return getResources().getDimensionPixelSize(id);
    }
}
