package app.start

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.Fragment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Lets the main looper run for [millis] (the splash delay, animations), then runs what is due. */
fun idleFor(millis: Long = 500) {
    repeat(5) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis / 5))
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** The visible texts of the window (TextViews and Buttons), top to bottom. */
fun Activity.visibleTexts(): List<String> {
    val found = mutableListOf<Pair<Int, String>>()
    fun walk(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) {
            val xy = IntArray(2).also { view.getLocationOnScreen(it) }
            found += xy[1] to view.text.toString()
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
    }
    walk(window.decorView)
    // Dialogs (bottom sheets) have windows of their own.
    (this as? FragmentActivity)?.supportFragmentManager?.fragments?.flatMap { it.allFragments() }
        ?.mapNotNull { (it as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView }
        ?.forEach { walk(it) }
    return found.sortedBy { it.first }.map { it.second }
}

private fun Fragment.allFragments(): List<Fragment> =
    listOf(this) + childFragmentManager.fragments.flatMap { it.allFragments() }

/** A user's tap: only on a control that is shown, enabled, with a size, inside its window. */
fun View.tap() {
    val xy = IntArray(2).also { getLocationOnScreen(it) }
    val window = rootView
    check(isShown && isEnabled && width > 0 && height > 0 && xy[0] >= 0 && xy[1] >= 0 &&
        xy[0] + width <= window.width && xy[1] + height <= window.height) { "not a control a user can tap: $this (enabled $isEnabled) at ${xy.toList()} ${width}x$height" }
    performClick()
}

/** The fragment shown by the navigation host. */
fun FragmentActivity.currentScreen(): Fragment? =
    supportFragmentManager.fragments.firstOrNull()?.childFragmentManager?.primaryNavigationFragment

/** Idles the main looper until [done] holds (work on other threads comes back through it). */
fun idleUntil(timeoutMillis: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!done() && System.currentTimeMillis() < end) idleFor(100)
}
