/*
 * A clickable text span that runs the given action on each click. It draws underlined text in the
 * given color, replacing the default link color that super applies first.
 */
package app.guardians.mapping

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

public class ColoredClickableSpan(
    private val action: () -> Unit,
    @ColorInt private val color: Int
) : ClickableSpan() {
    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = true
    }

    override fun onClick(widget: View) {
        action()
    }
}
