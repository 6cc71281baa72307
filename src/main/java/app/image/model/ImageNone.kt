/*
 * Marks the absence of an image, and readResolve makes deserialization return this single
 * instance.
 */
package app.image.model

object ImageNone : ImageSource() {
    private fun readResolve(): Any = ImageNone
}
