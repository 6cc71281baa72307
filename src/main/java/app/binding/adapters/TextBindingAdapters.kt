package app.binding.adapters

import android.widget.TextView

/**
 * Text setters that the data-binding classes call.
 */
object TextBindingAdapters {

    /**
     * Sets [text] unless the view already shows the same characters, so a rebind keeps the
     * cursor and selection of an input.
     */
    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) {
        val old = view.text
        if (text == old || (text.isNullOrEmpty() && old.isNullOrEmpty())) return
        if (text != null && old != null && text.toString() == old.toString()) return
        view.text = text
    }
}
