/*
 * Resolves a resource id to a color int through ContextCompat with the given Context.
 */
package b.b.a.a.resources

import android.content.Context
import androidx.core.content.ContextCompat.getColor

class ResourceLookupImpl(private val context: Context) : ResourceLookup {
  override fun resolve(resId: Int): Int {
    return getColor(context, resId)
  }
}
