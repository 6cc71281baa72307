/*
 * Type 1 tag; iconFor gives it the work drawable.
 */
package app.place.tag

class WorkPlace(tag: String) : PlaceTag(1, tag)
