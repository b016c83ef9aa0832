// Stand-in for the lifecycle livedata library's MutableLiveData, written from its callers (the
// app's view models, support-fragment's Fragment, support-loader's LoaderInfo).
package android.arch.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    @Override
    public void setValue(T value) {
        super.setValue(value);
    }
}
