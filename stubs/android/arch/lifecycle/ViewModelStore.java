// Stand-in for the lifecycle viewmodel library's ViewModelStore, written from its callers
// (support-fragment's FragmentActivity and Fragment, extensions' HolderFragment, ViewModelProvider).
package android.arch.lifecycle;

import java.util.HashMap;
import java.util.Map;

public class ViewModelStore {
    private final Map<String, ViewModel> viewModels = new HashMap<>();

    final void put(String key, ViewModel viewModel) {
        ViewModel old = viewModels.put(key, viewModel);
        if (old != null) {
            old.onCleared();
        }
    }

    final ViewModel get(String key) {
        return viewModels.get(key);
    }

    /**
     * Clears every view model held, as the owner is finally destroyed.
     */
    public final void clear() {
        for (ViewModel viewModel : viewModels.values()) {
            viewModel.onCleared();
        }
        viewModels.clear();
    }
}
