package app.place.tag

import com.obromex.guardians.geofencing.R

sealed class PlaceTag(val type: Int, val tag: String) {

    companion object {

        /**
         * Visual representation of Place based on its tag type
         */
        fun iconFor(placesTag: PlaceTag): Int {
            // Only Home and Work get their own icons; every other tag gets the flag.
            return when (placesTag) {
                is HomePlace -> R.drawable.ic_outline_home_24
                is WorkPlace -> R.drawable.ic_outline_work_24
                else -> R.drawable.ic_outline_flag_24
            }
        }

        /**
         * Factory method for creating a place tag
         */
        fun create(type: Int?, tag: String): PlaceTag {
            // Codes must match the subclass constructors: 0 gives HomePlace, 1 gives WorkPlace,
            // and null or any other value gives FavouriteTag.
            return when (type) {
                0 -> HomePlace(tag)
                1 -> WorkPlace(tag)
                else -> FavouriteTag(tag)
            }
        }
    }
}
