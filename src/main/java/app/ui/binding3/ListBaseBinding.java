/*
 * Defines the abstract data-binding base for a list screen with a RecyclerView, a circular
 * progress indicator and an empty-state text view. Subclasses implement the three setters and read
 * the public isLoading, showEmpty and title fields when they bind. The static inflate() and bind()
 * methods create or attach a binding for the fragment_manage_guardians layout through the default
 * binding component.
 */
package app.ui.binding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import app.binding2.ToolbarBinding2;

public abstract class ListBaseBinding extends ViewDataBinding {
    public static final int DEFAULT_FLAG;
    /**
     * Stored by the subclass setters and read during executeBindings(); they are null until a
     * setter runs.
     */
    public Boolean isLoading;
    public Boolean showEmpty;
    public CharSequence title;
    public final AppCompatTextView emptyTextView;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView recyclerView;

    static {
        DEFAULT_FLAG = 0;
    }

    public abstract void setIsLoading(Boolean value);

    public abstract void setShowEmpty(Boolean value);

    public abstract void setTitle(CharSequence value);

    public ListBaseBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, CircularProgressIndicator progressIndicator, ToolbarBinding2 toolbar, AppCompatTextView emptyTextView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
        this.emptyTextView = emptyTextView;
    }

    public static ListBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates the layout and returns the binding generated for it, typed as
        // this base class.
        return ViewDataBinding.<ListBaseBinding>inflateInternal(inflater, com.bradanix.list.R.layout.fragment_manage_guardians, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListBaseBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, null, false);
    }

    public static ListBaseBinding bind(View view) {
        // Finds or creates the binding for an already inflated view of this layout and casts it to
        // this type.
        return (ListBaseBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.list.R.layout.fragment_manage_guardians);
    }
}
