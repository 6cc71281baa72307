/*
 * Static helpers, exposed with JvmStatic so they can be called as Java statics, that toggle a
 * TextView's visibility or apply optional color and string resources.
 */
package app.presentation.view

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.guardians.mapping.setGone

object TextViewBindings {
    /**
     * Null, empty or whitespace-only text hides the view.
     */
    @JvmStatic
    fun setTextOrHide(textView: TextView, text: CharSequence?) {
        textView.setGone(text.isNullOrBlank())
    }

    /**
     * A null resource leaves the current color unchanged.
     */
    @JvmStatic
    fun setTextColor(view: TextView, @ColorRes resId: Int?) {
        resId?.let { view.setTextColor(view.context.getColor(it)) }
    }

    /** Empty or missing text hides the view. */
    @JvmStatic
    fun setVisibleIfNotEmpty(textView: TextView, text: CharSequence?) = textView.setGone(text.isNullOrEmpty())

    @JvmStatic
    fun setTextResource(view: TextView, @StringRes  resId: Int?) {
        // A null resource clears the shown text instead of keeping the old one.
        if(resId != null) {
            view.setText(resId)
        } else {
            view.text = null
        }
    }
}
