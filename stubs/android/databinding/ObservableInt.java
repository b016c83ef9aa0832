// Stand-in for the data-binding runtime's ObservableInt, written from its callers
// (HomeFragmentViewModel.acctDetailsListCount, FragmentHomeBindingImpl).
package android.databinding;

public class ObservableInt extends BaseObservable {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        if (this.value != value) {
            this.value = value;
            notifyPropertyChanged(0);
        }
    }
}
