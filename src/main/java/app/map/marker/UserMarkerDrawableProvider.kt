/*
 * Builds the drawable for a user's map marker from an icon key and its highlight and selection
 * state, sized to a square taken from a dimension resource.
 */
package app.map.marker

import android.content.Context
import android.graphics.drawable.Drawable
import app.ui.textdrawable.TextDrawableFactory
import com.obromex.guardians.maps.R

class UserMarkerDrawableProvider(
        private val iconKey: String,
        private val highlighted: Boolean,
        private val selected: Boolean
) : (Context) -> Drawable? {

    override fun invoke(context: Context): Drawable? {
        val boundsDimen = R.dimen.user_marker_size
        // highlighted is passed negated; when the factory returns null, contextDrawable supplies
        // the result and the sizing step is skipped.
        return TextDrawableFactory.create(context, iconKey, !highlighted, selected)
                ?.also {
                    with(context.resources.getDimensionPixelSize(boundsDimen)) {
                        it.setBounds(0, 0, this, this)
                    }
                } ?: contextDrawable(context)
    }
}
