/*
 * Pager adapter whose page objects are the stored views themselves: pages are added to and removed
 * from the container but stay in the list, so each view is reused and keeps its binding. getViews
 * returns the live list, so changes there alter getCount and need notifyDataSetChanged.
 */
package com.sellerel.perfectsimpleviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

class ViewPagerAdapter<T extends LinearLayout> extends PagerAdapter {
    private List<T> views;
    private Context context;

    public ViewPagerAdapter(List<T> views, Context context) {
        this.views = views;
        this.context = context;
    }

    public T getView(int i) {
        return views.get(i);
    }

    public List<T> getViews() {
        return views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < getCount(); i++) {
            if (object == views.get(i)) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "View " + (position + 1);
    }
}
