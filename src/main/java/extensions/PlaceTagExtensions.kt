package extensions

import app.place.tag.PlaceTag
import arrow.core.Option
import arrow.core.Some

/**
 * A place's tag is valid once one is chosen (Home, Work or a named favourite).
 */
fun Option<PlaceTag>.isPlaceTagValid(): Boolean = this is Some
