package app.places.state

import z.b.b
import z.b.c

/**
 * Coordinates are required; id may keep its default and address may be null.
 */
data class SelectedLocation(
    val id: c<Long> = b,
    val latitude: Double,
    val longitude: Double,
    val address: String?
)
