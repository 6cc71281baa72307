/*
 * Untitled dialog with a single button. A tap on the button hands the dialog to a caller-supplied
 * callback, which decides what happens next.
 */
package app.home.presentation.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding.cards.ButtonHolder
import com.bradanix.home.R

class InviteGuardiansDialog : DialogFragment() {

private lateinit var binding: ButtonHolder

/**
 * Defaults to a no-op, so the button does nothing until a caller assigns this.
 */
var onDismissAction: (DialogFragment) -> Unit = { }

/**
 * The style is applied after super.onCreate, which is still before the dialog itself is created.
 */
override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)
.also { setStyle(STYLE_NO_TITLE, R.style.ThemeOverlay_Guardians_Dialog) }

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
binding = ButtonHolder.inflate(inflater, container, false)
return binding.root
}

override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
super.onViewCreated(view, savedInstanceState)
// The dialog never dismisses itself; closing it is left to onDismissAction.
binding.button.setOnClickListener { onDismissAction(this) }
}
}
