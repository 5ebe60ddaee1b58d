// Stand-in for the app-level androidx.databinding.DataBinderMapperImpl that the data binding compiler would
// generate, not the real thing: it hands every layout to the module mapper of the payment SDK.
package androidx.databinding;

public class DataBinderMapperImpl extends com.lanrotor.gpaysdk.DataBinderMapperImpl {
}
