/*
 * Feeds a list of serializable items to a spinner-style AdapterView: each row is inflated from one
 * layout resource and passed, with its item and position, to a bind callback that fills it. A
 * stored selected index lets the chosen item be read back from the same list.
 */
package com.sellerel.perfectspinner.view.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.sellerel.perfectspinner.callback.LayoutUiBindInterface;

import java.io.Serializable;
import java.util.List;

public class PerfectSpinnerAdapter<DataBinding extends ViewDataBinding,Dto extends Serializable> extends BaseAdapter {

    private Context context;
    private List<Dto> dataList;
    private int layoutRes;
    private int selectedPosition;
    private LayoutUiBindInterface<DataBinding,Dto> uiBindInterface;


    public PerfectSpinnerAdapter(Context context, List<Dto> dataList, int layoutRes,
                                 LayoutUiBindInterface<DataBinding, Dto> uiBindInterface){
        this.context = context;
        this.uiBindInterface = uiBindInterface;
        this.dataList = dataList;
        this.layoutRes = layoutRes;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Dto getItem(int position) {
        return dataList.get(position);
    }

    /**
     * Returns this for chaining; only rows built after the call use the new callback.
     */
    public PerfectSpinnerAdapter<DataBinding,Dto> setUiBindInterfaceListener(LayoutUiBindInterface<DataBinding, Dto> uiBindInterface){
        this.uiBindInterface = uiBindInterface;
        return this;
    }

    /**
     * Set by the spinner whenever an item is selected.
     */
    public PerfectSpinnerAdapter<DataBinding,Dto> setSelectedPosition(int selectedPosition){
        this.selectedPosition = selectedPosition;
        return this;
    }

    /**
     * The index defaults to 0 until set, so an empty or shrunken list makes this get throw
     * IndexOutOfBoundsException.
     */
    public Dto getSelectedItem(){
        return dataList.get(selectedPosition);
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new row; false leaves attaching it to
        // the AdapterView.
        View view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        uiBindInterface.onBindViewToData(view, getItem(position), position);
        return view;
    }
}
