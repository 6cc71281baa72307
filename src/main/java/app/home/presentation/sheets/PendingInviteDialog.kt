/*
 * Shows a dialog about pending guardian invitations with one action button. The caller sets
 * guardians, viaWhatsapp and onDismiss before the view is created, because onViewCreated reads
 * them once to choose the title, subtitle and button texts. The binding is assigned in
 * onCreateView and used from then on.
 */
package app.home.presentation.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.cards.InviteCardBinding
import app.guardians.map2.toResult
import app.guardians.mapping.GuardianUiModel
import com.bradanix.home.R

class PendingInviteDialog : DialogFragment() {

    /**
     * This defaults to a no-op, and the button passes this dialog to it.
     */
    var onDismiss: (DialogFragment) -> Unit = {}

    var guardians : List<GuardianUiModel> = emptyList()

    var viaWhatsapp : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so that it applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ThemeOverlay_Guardians_Dialog)
    }

    lateinit var binding: InviteCardBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(inflater,
                R.layout.layout_pending_invite_dialog,
                container,
                false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is true when any guardian has a received invitation. toResult turns that flag
        // into a value whose fold picks one of the two text sets below.
        guardians.any {
                guardian -> guardian.isInvitationReceived
        }.toResult { it }
            .fold({
                binding.subtitleText = getString(R.string.guardians_have_not_accepted)
                binding.titleText = getString(R.string.your_guardians_need_to_install)
                // Only the first text set depends on viaWhatsapp, which chooses the button label.
                if(viaWhatsapp) {
                    binding.buttonText = getString(R.string.share_via_whatsapp)
                }else binding.buttonText = getString(R.string.resend_invitation)
            }, {
                binding.subtitleText = getString(R.string.you_have_not_accepted)
                binding.titleText = getString(R.string.you_have_to_accept)
                binding.buttonText = getString(R.string.dismiss)
            })



        // The handler only calls onDismiss with this dialog.
        binding.actionButton.setOnClickListener {
            onDismiss.invoke(this)
        }
    }
}
