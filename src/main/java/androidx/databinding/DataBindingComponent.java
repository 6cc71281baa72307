package androidx.databinding;

/**
 * The component the data-binding compiler generates for the app; the bindings here use static
 * binding adapters only, so it declares no adapter getters.
 */
public interface DataBindingComponent {
}
