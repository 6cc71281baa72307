/*
 * Callbacks for showing and hiding a tour; ControllerAnimatorListener calls show when an animation
 * starts.
 */
package tour.spotlight

internal interface TourListener {

    fun show()

    fun hide()

}
