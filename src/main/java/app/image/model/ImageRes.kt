/*
 * Points an ImageSource at an Android resource by its integer id.
 */
package app.image.model

data class ImageRes(
    val resId: Int
) : ImageSource()
