/*
 * Marks a Context as LocationContextMarker but keeps no reference to it.
 */
package location.context

import android.content.Context

class LocationContextHolder(
    context: Context
): LocationContextMarker {


}
