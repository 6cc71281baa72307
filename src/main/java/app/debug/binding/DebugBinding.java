/*
 * Abstract data-binding base for a layout with three text views. It keeps the three views handed
 * to its constructor as final fields and holds three string values that subclasses must push into
 * those views through the abstract setters.
 */
package app.debug.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DebugBinding extends ViewDataBinding {
    public static final int defaultIndex;
    public final TextView firstText;
    public String firstValue;
    public final TextView secondText;
    public String secondValue;
    public final TextView thirdText;
    public String thirdValue;

    static {
        defaultIndex = 0;
    }

    public DebugBinding(Object obj, View view, int i, View view2, TextView textView, TextView textView2, TextView textView3) {
        super(obj, view, i);
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }

    public abstract void setFirstValue(String str);

    public abstract void setSecondValue(String str);

    public abstract void setThirdValue(String str);
}
