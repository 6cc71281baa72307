/*
 * Base bottom sheet dialog that shows a guardian header (avatar, title, status line, accuracy
 * popup) over a content area that subclasses fill. The guardian and an optional analytics source
 * screen travel in the fragment arguments: the companion's putGuardianArgs and putSourceArgs write
 * them, and onViewReady reads them back to log a profile view and bind the avatar. The inflated
 * AccuracyBinding lives in a nullable field set in onCreateView, so every setter does nothing
 * until the view exists. A touch anywhere on the root hides the accuracy popup.
 */
package app.guardians.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout.LayoutParams
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.annotation.RawRes
import app.analytics.Screen
import app.guardians.analytics.GuardiansLogger
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.toGuardianAnalyticsState
import app.maybe.toMaybe as asEither
import app.presentation.core.event.ViewEvent
import app.presentation.core.event.ViewEvents
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import app.presentation.core.view.BottomSheetParent
import presentation.core.viewmodel.BaseViewModel
import app.ui.binding3.AccuracyBinding
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.bradanix.list.R
import org.koin.android.ext.android.inject

abstract class GuardianBottomSheet<ViewModel : BaseViewModel> : BaseStatefulBottomSheetDialogFragment<ViewModel>(), View.OnTouchListener {
    
    /**
     * Set in onCreateView and null before it, which makes every binding?.call a no-op until the
     * view is inflated.
     */
    private var binding: AccuracyBinding? = null
    
    /**
     * Read from the arguments once, on first access, and then kept. It is None when no guardian
     * was put there with putGuardianArgs.
     */
    val guardian : Option<GuardianUiModel> by lazy {
        val parcelable = arguments?.getParcelable<GuardianUiModel>(ARG_GUARDIAN)
        if (parcelable != null) Some(parcelable) else None
    }
    private val tracker by inject<GuardiansLogger>()
    /**
     * Full width, with height wrapped to the content; this is the default that addContentView
     * uses.
     */
    private val defaultLayoutParams = LayoutParams(MATCH_PARENT, WRAP_CONTENT)
    
    @Suppress("MemberVisibilityCanBePrivate")
    fun addContentView(view: View, params: LayoutParams = defaultLayoutParams) {
        // Each call appends to infoLayout, so views stack in the order they are added.
        binding?.infoLayout?.addView(view, params)
    }

    /**
     * Does nothing without a guardian. The profile-view log also needs a source that deserializes
     * to a Screen; when the source is missing or of another type, only the log is skipped and the
     * avatar is still bound.
     */
    override fun onViewReady(view: View) {
        guardian.fold({}, {
            val trackingState = it.toGuardianAnalyticsState()
            val source = Option.fromNullable(arguments)
                .mapNotNull { bundle -> bundle.getSerializable(ARG_SOURCE) }
                .mapNotNull { serializable -> serializable as? Screen }
            source.fold({}, { screen -> tracker.logGuardianProfileViewed(screen, trackingState, it.phoneNumber?.number.asEither()) })
            binding?.avatarWidget?.setGuardian(it)
        })
    }

    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            // The state-loss variant lets the dismiss run even after the fragment's state is
            // saved. Other events are ignored.
            ViewEvents.Dismiss -> dismissAllowingStateLoss()
        }
    }

    fun setGuardian(guardian: GuardianUiModel) {
        binding?.avatarWidget?.setGuardian(guardian)
    }
    
    fun setPrimaryClickListener(clickListener: View.OnClickListener) {
        binding?.setClickListener(clickListener)
    }
    
    fun setLoading(isLoading: Boolean) {
        // Drives the same binding flag as setProgressVisible.
        binding?.setOnline(isLoading)
    }
    
    fun setTitleAndIcon(text: CharSequence?, @RawRes lottieId: Int?) {
        binding?.setSubtitle(text)
        binding?.setBadge(lottieId)
        // A line set shows; setSecondaryVisible after it may hide it again.
        binding?.setVisible(text != null)
    }
    
    fun setSecondaryVisible(isVisible: Boolean) {
        binding?.setVisible(isVisible)
    }

    @Suppress("MemberVisibilityCanBePrivate")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The style is set before super.onCreate so the dialog built later uses the
        // transparent-background theme.
        setStyle(STYLE_NORMAL, R.style.Theme_Guardians_BottomSheet_TransparentBackground)
        super.onCreate(savedInstanceState)
    }

    @CallSuper
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        AccuracyBinding.inflate(inflater, container, false)
            .also {
                binding = it
                // The fragment itself is the touch listener; see onTouch.
                it.root.setOnTouchListener(this)
            }.root
    
    @CallSuper
    override fun onResume() {
        super.onResume()
        (parentFragment as? BottomSheetParent)?.onChildResumed()
    }
    
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Hides the popup only while accuracy is enabled. Returning true consumes every touch on
        // the root, whether or not the popup was open.
        if (binding?.accuracyEnabled == true) binding?.setAccuracyVisible(false)
        return true
    }

    /** The header's name line (as [setTitle]); the accuracy popup is [showMessage]'s. */
    fun setMessage(message: CharSequence?) {
        binding?.setTitle(message)
    }
    
    @Suppress("MemberVisibilityCanBePrivate")
    fun showMessage(message: String) {
        binding?.setDescription(message)
        // The text is set before the popup is shown; a later touch on the root hides it again
        // through onTouch.
        binding?.setAccuracyVisible(true)
    }
    
    fun setProgressVisible(flag: Boolean) {
        binding?.setOnline(flag)
    }

    /** The sheet's own binding (header, refresh button, content area). */
    val sheetBinding: AccuracyBinding? get() = binding

    /** The header's title: the guardian's name. */
    fun setTitle(title: CharSequence?) {
        binding?.setTitle(title)
    }

    fun setContent(view: View?) {
        view?.let { addContentView(it) }
    }

    fun setOnRefreshClickListener(clickListener: View.OnClickListener) = setPrimaryClickListener(clickListener)

    fun bindGuardian(guardian: GuardianUiModel) = setGuardian(guardian)

    /** The status line under the title, in [color]; no label hides it. */
    fun setStatus(label: CharSequence?, @ColorRes color: Int?) {
        setTitleAndIcon(label, color)
        // Both calls set visibility to label != null, so a null label hides the line and any label
        // shows it.
        setSecondaryVisible(label != null)
    }

    /** An outdated location shows the refresh button. */
    fun setLocationOutdated(isOutdated: Boolean) {
        // The binding's setLoading controls the refresh button here, while this sheet's own
        // setLoading drives setOnline.
        binding?.setLoading(isOutdated)
    }
    
    companion object {
        private const val ARG_GUARDIAN = "arg_guardian"
        private const val ARG_SOURCE = "arg_source"
        
        /**
         * Writes into a bundle the caller supplies; that bundle must become this fragment's
         * arguments before guardian is first read.
         */
        fun putGuardianArgs(guardian: GuardianUiModel, bundle: Bundle) {
            bundle.putParcelable(ARG_GUARDIAN,guardian)
        }
        
        /**
         * Optional; without it, onViewReady binds the avatar but logs nothing.
         */
        fun putSourceArgs(source: Screen, bundle: Bundle) {
            bundle.putSerializable(ARG_SOURCE, source)
        }
    }
}
