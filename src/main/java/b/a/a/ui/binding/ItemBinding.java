/*
 * Abstract data-binding base for an action item row. It holds the row's icon, title and subtitle
 * views and the state model, and leaves applying a new ActionItemUiModel to the generated subclass
 * through setState.
 */
package b.a.a.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.feed.actionitem.ActionItemUiModel;

public abstract class ItemBinding extends ViewDataBinding {
    public static final int NONE;
    public ActionItemUiModel state;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;

    static {
        NONE = 0;
    }

    public ItemBinding(Object obj, View view, int i, ImageView icon, TextView title, TextView subtitle) {
        super(obj, view, i);
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    public abstract void setState(ActionItemUiModel actionItemUiModel);
}
