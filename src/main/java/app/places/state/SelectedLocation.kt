/*
 * Coordinates are required; id defaults to None and address may be null.
 */
package app.places.state

import arrow.core.None
import arrow.core.Option

data class SelectedLocation(
    val id: Option<Long> = None,
    val latitude: Double,
    val longitude: Double,
    val address: String?
)
