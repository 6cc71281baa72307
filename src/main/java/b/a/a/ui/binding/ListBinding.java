/*
 * Abstract data-binding base for a list screen. It exposes the RecyclerView, the empty-state text,
 * the progress indicator and the container frame. It also keeps three nullable Boolean variables
 * that the generated subclass sets through setEmpty, setLoading and setVisible and applies to
 * those views.
 */
package b.a.a.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding2.ToolbarBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ListBinding extends ViewDataBinding {
    public static final int NONE;
    public final FrameLayout container;
    public final TextView emptyText;
    public final RecyclerView list;
    /**
     * Nullable; the implementation unboxes null as false.
     */
    public Boolean mEmpty;
    public Boolean mLoading;
    public Boolean mVisible;
    public final CircularProgressIndicator progress;

    static {
        NONE = 0;
    }

    public ListBinding(Object obj, View view, int i, RecyclerView recyclerView, TextView textView, CircularProgressIndicator circularProgressIndicator, FrameLayout frameLayout, ToolbarBinding toolbarBinding) {
        super(obj, view, i);
        this.list = recyclerView;
        this.emptyText = textView;
        this.progress = circularProgressIndicator;
        this.container = frameLayout;
    }

    public abstract void setEmpty(Boolean bool);

    public abstract void setLoading(Boolean bool);

    public abstract void setVisible(Boolean bool);
}
