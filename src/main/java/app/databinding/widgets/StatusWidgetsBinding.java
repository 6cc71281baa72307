/*
 * Declares the handle for the widget_presence_info layout, which holds four custom status widgets,
 * plus one nullable active flag and its abstract setter. The static helpers inflate that layout or
 * bind an existing view of it, using the default binding component. The subclass turns the flag
 * into the visibility state passed for the user activity widget.
 */
package app.databinding.widgets;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bradanix.safety.presentation.widgets.BatteryInfoWidget;
import com.bradanix.safety.presentation.widgets.CellStatusWidget;
import com.bradanix.safety.presentation.widgets.PhoneStateWidget;
import com.bradanix.safety.presentation.widgets.UserActivityWidget;

public abstract class StatusWidgetsBinding extends ViewDataBinding {

    public static final int NO_FLAGS = 0;

    public final BatteryInfoWidget batteryInfoWidget;

    public final CellStatusWidget cellStatusWidget;

    public final PhoneStateWidget phoneStateWidget;

    public final UserActivityWidget userActivityWidget;

    /**
     * Holds the last value passed to setActive. It stays null until set, and null is read as false
     * when the views are updated.
     */
    public Boolean mActive;

    public StatusWidgetsBinding(Object bindingComponent, View root, int localFieldCount, BatteryInfoWidget batteryInfoWidget, CellStatusWidget cellStatusWidget, PhoneStateWidget phoneStateWidget, UserActivityWidget userActivityWidget) {
        super(bindingComponent, root, localFieldCount);
        this.batteryInfoWidget = batteryInfoWidget;
        this.cellStatusWidget = cellStatusWidget;
        this.phoneStateWidget = phoneStateWidget;
        this.userActivityWidget = userActivityWidget;
    }

    public abstract void setActive(@Nullable Boolean property);

    public static StatusWidgetsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Inflates the layout, optionally under root, and returns the binding that inflateInternal
        // creates for it.
        return ViewDataBinding.<StatusWidgetsBinding>inflateInternal(inflater, com.bradanix.safety.R.layout.widget_presence_info, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static StatusWidgetsBinding inflate(android.view.LayoutInflater inflater) {
        // Uses no parent and no attachment, so the caller is responsible for placing the returned
        // root view.
        return inflate(inflater, null, false);
    }

    public static StatusWidgetsBinding bind(View view) {
        // Expects a view inflated from widget_presence_info; the cast assumes that layout's
        // binding type.
        return (StatusWidgetsBinding) ViewDataBinding.bind(androidx.databinding.DataBindingUtil.getDefaultComponent(), view, com.bradanix.safety.R.layout.widget_presence_info);
    }
}
