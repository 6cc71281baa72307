/*
 * Bottom sheet with two buttons. The primary button only dismisses the sheet. The secondary button
 * switches on the loading state and then runs the onConfirmClick callback.
 */
package app.home.presentation.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.cards.LoadingButtonsBinding
import app.presentation.core.view.BaseBottomSheetDialogFragment

class StopEmergencySharingBottomSheet : BaseBottomSheetDialogFragment() {
override fun onViewReady(view: View) {
binding.primaryClickListener = View.OnClickListener { dismiss() }
// The sheet stays open in its loading state; closing it after confirmation is left to the
// callback.
binding.secondaryClickListener = View.OnClickListener { binding.loading = true; onConfirmClick() }
}

override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
binding = LoadingButtonsBinding.inflate(inflater, container, false)
return binding.root
}

/**
 * Assigned in onCreateView, which must run before onViewReady reads it.
 */
private lateinit var binding: LoadingButtonsBinding

/**
 * Must be assigned before the secondary button is tapped, or reading it throws.
 */
lateinit var onConfirmClick: () -> Unit
}
