/*
 * Supplies the contact placeholder drawable for a context as a function value; the result may be
 * null.
 */
package app.map.marker

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.obromex.guardians.maps.R

object ContactPlaceholderProvider : (Context) -> Drawable? {
    override fun invoke(context: Context): Drawable? =
        ContextCompat.getDrawable(context, R.drawable.ic_contact_placeholder)
}
