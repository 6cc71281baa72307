/*
 * Base bottom sheet that shows a user's avatar card. onCreate applies a transparent-background
 * style, onCreateView inflates the avatar layout and registers the sheet as its own touch
 * listener, and onViewReady hands the user to the avatar widget. The user is read lazily, once,
 * from the "arg_user" parcelable in the arguments. It is None when the arguments or that entry are
 * missing, and in that case the avatar is never set.
 */
package app.home.presentation.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import app.binding.cards.UserAvatarBinding
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import app.presentation.core.view.BaseStatefulBottomSheetDialogFragment
import presentation.core.viewmodel.BaseViewModel
import app.ui.model.UserUiModel
import com.bradanix.home.R

abstract class BaseUserBottomSheet<ViewModel : BaseViewModel> : BaseStatefulBottomSheetDialogFragment<ViewModel>(), View.OnTouchListener {

override fun onViewReady(view: View) {
when (val option = user) {
is None -> {}
is Some -> binding?.avatarWidget?.setUser(option.value)
}.let { }
}

override fun onCreate(savedInstanceState: Bundle?) {
// The style is set before super.onCreate so that it is already in place when the dialog is built.
setStyle(androidx.fragment.app.DialogFragment.STYLE_NORMAL, R.style.Theme_Guardians_BottomSheet_TransparentBackground)
super.onCreate(savedInstanceState)
}

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
binding = DataBindingUtil.inflate(inflater, R.layout.layout_user_bottom_sheet, container, false)
// onTouch always returns true, so this root view consumes every touch it receives.
binding?.root?.setOnTouchListener(this)
return binding?.root
}

// A touch on the sheet hides the status while it is shown.
override fun onTouch(v: View?, event: MotionEvent?): Boolean {
if (binding?.showStatus == true) {
binding?.showStatus = false
}
return true
}

/**
 * Stays null until onCreateView runs, so every access uses safe calls.
 */
protected var binding: UserAvatarBinding? = null

/**
* This property exists to provide the user.
*/
protected val user: Option<UserUiModel> by lazy {
(arguments?.getParcelable<UserUiModel>("arg_user"))?.let { Some(it) } ?: None
}

/**
 * Full-width, content-height params, created once for each sheet instance.
 */
protected val layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
}
