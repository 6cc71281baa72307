/*
 * Abstract data-binding base for a layout holding one progress indicator. It keeps a nullable
 * Boolean visible flag that the generated subclass applies through setVisible.
 */
package b.a.a.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressBinding extends ViewDataBinding {
    public static final int NONE;
    public Boolean mVisible;
    public final CircularProgressIndicator progress;

    static {
        NONE = 0;
    }

    public ProgressBinding(Object obj, View view, int i, CircularProgressIndicator circularProgressIndicator) {
        super(obj, view, i);
        this.progress = circularProgressIndicator;
    }

    public abstract void setVisible(Boolean bool);
}
