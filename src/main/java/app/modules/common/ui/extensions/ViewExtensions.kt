package app.modules.common.ui.extensions

import android.content.Context
import android.view.View
import android.view.ViewPropertyAnimator
import android.view.inputmethod.InputMethodManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The colour of [colorRes] in this context's theme. */
fun Context.colorFrom(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/** Starts every animator of the list together. */
fun List<ViewPropertyAnimator>.startAll() = forEach { it.start() }

/** Hides the soft keyboard from this view's window. */
fun View.hideKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
        ?.hideSoftInputFromWindow(windowToken, 0)
}

/** Lays the list out vertically, one item under the other. */
fun RecyclerView.linearLayoutManager() {
    layoutManager = LinearLayoutManager(context)
}
