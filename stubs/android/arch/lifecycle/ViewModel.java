// Stand-in for the lifecycle viewmodel library's ViewModel, written from its callers (the app's
// view models, support-loader's LoaderViewModel, ViewModelStore).
package android.arch.lifecycle;

public abstract class ViewModel {
    /**
     * Called when the store that holds this view model is cleared.
     */
    protected void onCleared() {
    }
}
