// Stand-in for the data-binding runtime's DataBindingComponent, written from its callers (the
// binding classes pass it through). The app's adapters are static, so it has no members.
package android.databinding;

public interface DataBindingComponent {
}
