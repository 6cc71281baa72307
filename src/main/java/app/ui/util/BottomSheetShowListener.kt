/*
 * When the dialog is shown, sets its bottom sheet's peek height to 90% of the display height. The
 * extension function attaches this listener only to BottomSheetDialog instances and ignores other
 * dialogs.
 */
package app.ui.util

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(private val dialog: BottomSheetDialog) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface) {

        val bottomSheet = this.dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // If the sheet view is missing, the dialog is left unchanged.
        bottomSheet?.run {

            val heightPixels = dialog.context.resources.displayMetrics.heightPixels
            // For example, a display height of 2000 px gives a peek height of 1800 px.
            val maxHeight = (heightPixels * 0.9).toInt()
            BottomSheetBehavior.from(this).peekHeight = maxHeight
        }
    }
}

/** The sheet of this dialog opens at most 90% of the screen high ([BottomSheetShowListener]). */
fun android.app.Dialog.setMaxPeekHeightForBottomSheet() {
    (this as? BottomSheetDialog)?.setOnShowListener(BottomSheetShowListener(this))
}
