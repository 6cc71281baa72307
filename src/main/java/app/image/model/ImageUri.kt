/*
 * Holds an image location as a Uri kept in string form.
 */
package app.image.model

data class ImageUri(
    val uri: String
) : ImageSource()
