/*
 * Type 0 tag; iconFor gives it the home drawable.
 */
package app.place.tag

class HomePlace(tag: String) : PlaceTag(0, tag)
