// Stand-in for the lifecycle viewmodel library's ViewModelStoreOwner, written from its callers
// (support-fragment's FragmentActivity and Fragment implement it; extensions and loader call it).
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
