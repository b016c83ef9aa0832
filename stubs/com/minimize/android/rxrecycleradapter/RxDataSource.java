// Stand-in for the RxRecyclerAdapter library, written from the app's calls (HomeFragment): binds a
// list to a RecyclerView, inflating each row through its data-binding class, and emits every bound
// row (binding + item) to the Observable so the caller fills it in.
package com.minimize.android.rxrecycleradapter;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxDataSource<B extends ViewDataBinding, T> {
    private final int layoutId;
    private List<T> dataSet;
    private final PublishSubject<ViewHolder<B, T>> boundRows = PublishSubject.create();
    private final RecyclerView.Adapter<ViewHolder<B, T>> adapter = new RecyclerView.Adapter<ViewHolder<B, T>>() {
        @Override
        public ViewHolder<B, T> onCreateViewHolder(ViewGroup parent, int viewType) {
            B binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            return new ViewHolder<>(binding);
        }

        @Override
        public void onBindViewHolder(ViewHolder<B, T> holder, int position) {
            holder.item = dataSet.get(position);
            boundRows.onNext(holder);
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return dataSet == null ? 0 : dataSet.size();
        }
    };

    public RxDataSource(int layoutId, List<T> dataSet) {
        this.layoutId = layoutId;
        this.dataSet = dataSet;
    }

    /** Sets the adapter on the RecyclerView; the Observable emits each row as it is bound. */
    public Observable<ViewHolder<B, T>> bindRecyclerView(RecyclerView recyclerView) {
        recyclerView.setAdapter(adapter);
        return boundRows;
    }

    public RxDataSource<B, T> updateDataSet(List<T> dataSet) {
        this.dataSet = dataSet;
        return this;
    }

    public void updateAdapter() {
        adapter.notifyDataSetChanged();
    }

    public static class ViewHolder<B extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
        private final B binding;
        private T item;

        ViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public B getViewDataBinding() {
            return binding;
        }

        public T getItem() {
            return item;
        }
    }
}
