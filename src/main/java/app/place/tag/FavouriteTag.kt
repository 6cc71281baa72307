/*
 * Type 2 tag; PlaceTag.create also falls back to it for unknown types.
 */
package app.place.tag

class FavouriteTag(tag: String) : PlaceTag(2, tag)
