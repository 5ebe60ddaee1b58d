// Stand-in for androidx.databinding (data binding runtime), not the real library: layout id -> binding factory.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);

    /** Layout id for a root tag such as "layout/act_gpay_sdk_0", or 0. */
    public abstract int getLayoutId(String tag);
}
