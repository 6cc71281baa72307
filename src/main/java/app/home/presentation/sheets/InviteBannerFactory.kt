/*
 * Builds the invite banner view for a given parent. It inflates IconMessageBinding, fills in the
 * message, the invite icon and the button label, and wires the button to
 * InviteButtonClickListener, which reaches the view model through this factory's fragment.
 */
package app.home.presentation.sheets

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.binding2.IconMessageBinding
import app.guardians.mapping.getDrawableById
import app.guardians.mapping.getLayoutInflater as layoutInflater
import com.bradanix.home.R
import com.bradanix.home.presentation.views.HomeFragment

class InviteBannerFactory(
  private val context: Context,
  val fragment: HomeFragment,
  private val message: CharSequence
) : (ViewGroup) -> View {
  override fun invoke(parent: ViewGroup): View {
    val inflater = parent.layoutInflater()
    // Inflated without attaching, so the caller must add the returned root to the parent.
    val binding =
      IconMessageBinding.inflate(inflater, parent, false)
        .also {
          it.message.text = message
          // The icon is loaded through the context, while the label comes from the fragment's
          // getString.
          it.icon.setImageDrawable(context.getDrawableById(R.drawable.img_invite_friends))
          it.button.text = fragment.getString(R.string.invite_guardians)
          it.button.setOnClickListener(InviteButtonClickListener(this))
        }
    return binding.root
  }
}
