/*
 * Bottom sheet base fragment that runs a layout callback, reports itself to the injected screen
 * listener and then calls onViewReady, in that order, once its view is created. When the created
 * dialog is a BottomSheetDialog, it attaches a behaviour callback that logs each sheet state
 * change. On dismiss, a parent fragment implementing DismissListener is told. The navigator is
 * built lazily from the injected router on first access, with this fragment passed in.
 */
package app.presentation.core.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.View.OnLayoutChangeListener
import app.analytics.ScreenEvent
import app.guardians.mapping.logLocation
import app.nav.fragment.NavigationHandler
import app.nav.fragment.NavigationRouter
import app.presentation.screen.ScreenListener
import arrow.core.None
import arrow.core.Option
import arrow.core.toOption
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.inject

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment(), Screen {

  open fun onViewReady(view: View) {}

  /**
   * Read in onViewCreated, so it must be set before then to take effect; it runs once with the
   * view after layout and does nothing by default.
   */
  var layoutCallback: (View) -> Unit = NoOpLayoutAction
  private val settings: NavigationRouter by inject()
  private val tracker: ScreenListener by inject()

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog: Dialog = super.onCreateDialog(savedInstanceState)

    // The fold's empty branch means no callback is added when the dialog is not a
    // BottomSheetDialog.
    dialog.toOption()
        .flatMap { safeDialog -> (safeDialog as? BottomSheetDialog).toOption() }
        .fold({}, { safeBottomSheetDialog ->
          val behavior = safeBottomSheetDialog.behavior
          val callback =
              object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                  logLocation("BaseBottomSheetDialogFragment", "onStateChanged: $newState")
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {}
              }

          behavior.addBottomSheetCallback(callback)
        })

    return dialog
  }

  open override fun screenData(): Option<ScreenEvent> = None

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    val actionListener: DismissListener? =
        getParentFragment() as? DismissListener
    actionListener?.onDismissed()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // A view with no layout yet, or with one pending, has no final height, so the callback waits
    // for the next layout pass instead of running now.
    if (!view.isLaidOut() || view.isLayoutRequested()) {
      view.addOnLayoutChangeListener(
          object : OnLayoutChangeListener {
            override fun onLayoutChange(
              v: View,
              left: Int,
              top: Int,
              right: Int,
              bottom: Int,
              oldLeft: Int,
              oldTop: Int,
              oldRight: Int,
              oldBottom: Int
            ) {
              // Removing itself first makes the listener one-shot, so later relayouts do not run
              // layoutCallback again.
              view.removeOnLayoutChangeListener(this)
              logLocation("BaseBottomSheetDialogFragment", "onViewLayout height: ${view.height}")
              layoutCallback.invoke(view)
            }
          })
    } else {
      logLocation("BaseBottomSheetDialogFragment", "onViewLayout height: ${view.height}")
      layoutCallback.invoke(view)
    }

    // The screen is reported before subclasses get onViewReady; screenData returns None unless
    // overridden.
    tracker.handleScreen(this)
    onViewReady(view)
  }

  protected val navigator: NavigationHandler by lazy {
    val router: NavigationRouter = settings
    return@lazy router.buildNavigator(this)
  }
}
