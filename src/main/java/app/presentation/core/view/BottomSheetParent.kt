package app.presentation.core.view

/** A screen told when a bottom sheet it shows comes to the front. */
interface BottomSheetParent {
    fun onChildResumed()
}
