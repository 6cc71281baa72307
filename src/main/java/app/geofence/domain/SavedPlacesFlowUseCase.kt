/*
 * Declares a flow use case that maps a String key to lists of places.
 */
package app.geofence.domain

import app.place.tag.Place
import usecase.error.FlowUseCase

interface SavedPlacesFlowUseCase : FlowUseCase<String, List<Place>>
