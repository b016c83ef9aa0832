// Stand-in for the data-binding adapters library's mapper, written from its callers (the
// collectDependencies of the app's and perfectsimpleviewpager's mappers). That library has no
// layouts, so it binds nothing.
package com.android.databinding.library.baseAdapters;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    /**
     * Gives null for every id, unlike the generated mapper, which names its BR ids (0 is "_all").
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
