/*
 * Declares the data-binding class for a list screen with an action button, a RecyclerView and a
 * circular progress indicator. It has three variables (enabled, visible and a click listener),
 * which change only through abstract setters. ContactsListBindingImpl maps these variables onto
 * the views, and inflate builds the layout through inflateInternal with the default component.
 */
package app.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.bradanix.contacts.R;

import app.binding2.ToolbarBinding2;

public abstract class ContactsListBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final RecyclerView recyclerView;
    public final CircularProgressIndicator progressIndicator;
    public Boolean mEnabled;
    public View.OnClickListener mClickListener;
    public Boolean mVisible;
    public static final int sDefault;


    /**
     * Stores the button, the list and the progress indicator, and localFieldCount tells the base
     * class how many observable fields it watches.
     */
    public ContactsListBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton actionButton, RecyclerView recyclerView, CircularProgressIndicator progressIndicator, ToolbarBinding2 toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.progressIndicator = progressIndicator;
    }

    static {
        sDefault = 0;
    }

    public abstract void setEnabled(Boolean enabled);

    public abstract void setVisible(Boolean visible);

    public abstract void setClickListener(View.OnClickListener listener);

    /**
     * Inflates the invalid-numbers sheet (fragment_invalid_contacts) with its binding.
     */
    public static ContactsListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the caller must add the returned root view itself, as with a
        // plain LayoutInflater.inflate.
        return ViewDataBinding.<ContactsListBinding>inflateInternal(inflater, R.layout.fragment_invalid_contacts, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
