/*
 * Sealed, Serializable base that limits image sources to the variants declared here.
 */
package app.image.model

import java.io.Serializable

sealed class ImageSource : Serializable
