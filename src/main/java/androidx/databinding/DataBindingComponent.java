package androidx.databinding;

/**
 * The component interface that data binding generates for the app, as DataBinderMapperImpl's lookups name it. The
 * app declares no binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
