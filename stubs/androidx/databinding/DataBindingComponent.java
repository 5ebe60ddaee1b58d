// Stand-in for androidx.databinding (data binding runtime), not the real library.
package androidx.databinding;

public interface DataBindingComponent {
}
