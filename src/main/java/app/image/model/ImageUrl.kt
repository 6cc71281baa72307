/*
 * Holds an image location given as a URL string.
 */
package app.image.model

data class ImageUrl(
    val url: String
) : ImageSource()
