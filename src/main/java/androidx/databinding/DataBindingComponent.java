package androidx.databinding;

/**
 * The binding component interface the data-binding generator writes; the app's layouts use no
 * binding adapters that need one, so it declares nothing.
 */
public interface DataBindingComponent {
}
