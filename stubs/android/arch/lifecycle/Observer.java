// Stand-in for the lifecycle livedata library's Observer, written from its callers (the app's
// observe lambdas, support-loader's LoaderObserver).
package android.arch.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
