/*
 * Abstract data-binding base for the splash layout, holding a nullable visibility flag and the one
 * view group that subclasses toggle with it. Its constructor accepts six views but keeps only the
 * group.
 */
package app.splash.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class SplashBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public Boolean visible;
    public final Group group;

    static {
        defaultIndex = 0;
    }

    public SplashBinding(Object obj, View view, int i, ImageView imageView, ImageView imageView2, View view2, Group group2, ImageView imageView3, TextView textView) {
        super(obj, view, i);
        this.group = group2;
    }

    public abstract void setVisible(Boolean bool);

    /**
     * Inflates the splash layout through data binding with the default binding component,
     * attaching it to root when attachToRoot is true.
     */
    public static SplashBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, com.obromex.guardians.splash.R.layout.fragment_splash, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
}
