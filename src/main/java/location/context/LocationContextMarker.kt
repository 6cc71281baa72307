/*
 * Marker interface with no members for implementers to provide.
 */
package location.context

interface LocationContextMarker {
}
