/*
 * Declares the view holder for a list screen with a loading spinner and a message. It keeps the
 * RecyclerView, the progress indicator and the message text view. It also stores the loading,
 * message and empty values that a subclass turns into visibility and text. The constructor takes
 * the toolbar binding but does not store it.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding2;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressListBinding extends ViewDataBinding {
    public static final int ZERO;

    public final CircularProgressIndicator progressIndicator;

    public final AppCompatTextView messageView;

    /**
     * These are boxed so they can be null; the subclass unboxes a null Boolean as false.
     */
    public Boolean mLoading;
    public CharSequence mMessage;
    public Boolean mEmpty;

    public final RecyclerView list;

    static {
        ZERO = 0;
    }

    public ProgressListBinding(Object bindingComponent, View root, int localFieldCount,
                               RecyclerView recyclerView, CircularProgressIndicator loader,
                               ToolbarBinding2 toolbar, AppCompatTextView message) {
        super(bindingComponent, root, localFieldCount);
        list = recyclerView;
        progressIndicator = loader;
        messageView = message;
    }

    public abstract void setMessage(CharSequence message);

    public abstract void setLoading(Boolean loading);

    public abstract void setEmpty(Boolean empty);

    /**
     * Inflates the layout with the default binding component.
     */
    public static ProgressListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, com.obromex.guardians.app.widgets.R.layout.fragment_select_guardian, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
