/*
 * Custom FrameLayout that shows one guardian as an avatar. The constructor reads the
 * bubbleLabelEnabled XML attribute, inflates an IconsBinding and adds its root as a child.
 * setGuardian then passes a border drawable, at most one badge, the photo, the name, the online
 * state and an optional bubble label into that binding. The badge comes from the first status that
 * matches in a fixed priority order. The label is either a fixed "new" string or a short relative
 * time for the guardian's location, and it is shown only when the attribute is on and a label
 * exists.
 */
package com.bradanix.list.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.guardians.mapping.GuardianUiModel
import app.guardians.mapping.getLayoutInflater
import app.sharing.isForeverSharing
import app.time.relative.DateFormatter
import app.ui.binding3.IconsBinding
import com.bradanix.list.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class GuardianAvatarWidget: FrameLayout, KoinComponent {

    /**
     * Injected lazily through Koin and used only to turn the location time into the relative
     * bubble label.
     */
    private val dateTimeDisplayFormatter: DateFormatter by inject()
    /**
     * Set once in the constructor from XML, and false when the attribute is absent.
     */
    private var bubbleLabelEnabled: Boolean = false
    private var binding: IconsBinding? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        // The finally block recycles the TypedArray even if reading the boolean throws.
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.GuardianAvatarWidget, 0, 0)
        try {
            bubbleLabelEnabled = typedArray.getBoolean(R.styleable.GuardianAvatarWidget_bubbleLabelEnabled, false)
        } finally {
            typedArray.recycle()
        }
        // Inflated with no parent and without attaching, then added explicitly so that its root
        // becomes this FrameLayout's child.
        binding = IconsBinding.inflate(getLayoutInflater(), null, false)
        addView(binding?.root)
    }

    fun setGuardian(guardian: GuardianUiModel) {

        binding?.setIconRes(
            // border drawable chosen by the position of the avatar type
            when (guardian.borderType.ordinal) {
                0, 1 -> R.drawable.danger_color_avatar_border
                2 -> R.drawable.primary_color_avatar_border
                3 -> R.drawable.white_avatar_border
                else -> throw NoWhenBranchMatchedException()
            }
        )
        binding?.setTintRes(
            when {
                guardian.isPendingInvite() -> R.drawable.ic_pending_invite_avatar_badge
                guardian.isNew() -> R.drawable.ic_invite_sent_avatar_badge
                guardian.isInEmergency() -> R.drawable.ic_emergency_badge_24
                guardian.isWatchingOverMe() -> R.drawable.ic_watch_over_me_avatar_badge
                isForeverSharing(guardian.userSharing) && guardian.isGuardianSharingForever() ->
                    R.drawable.ic_both_forever_sharing_avatar_badge
                guardian.isGuardianSharingForever() -> R.drawable.ic_guardian_forever_sharing_avatar_badge
                guardian.isUserSharingForever() -> R.drawable.ic_user_forever_sharing_avatar_badge
                guardian.isVolunteerInDanger() || guardian.isVolunteerAlerting() || guardian.isVolunteerSos() ->
                    R.drawable.ic_volunteer_danger_avatar_badge
                guardian.isVolunteer() || guardian.isVolunteerNearby() -> R.drawable.ic_volunteer_avatar_badge
                else -> null
            }
        )
        binding?.setModel(guardian.photo)
        binding?.setTitle(guardian.name)
        // A null presence is shown as offline.
        binding?.setChecked(guardian.presence?.isOnline ?: false)

        // A new guardian always gets the fixed string. Otherwise the location time is formatted,
        // and an empty result at either step (no location, or nothing from the formatter) gives
        // null.
        val bubbleLabelText: CharSequence? = when {
            guardian.isNew() -> context.getString(R.string.bubble_label_new)
            else -> {
                guardian.locationOption()
                    .map { it.time }
                    .flatMap(dateTimeDisplayFormatter::formatShortRelative)
                    .getOrNull()
            }
        }
        binding?.setLabel(bubbleLabelText)

        // Visible and enabled are always opposite: with the attribute on and a label such as "5m",
        // visible is true and enabled is false; with no label, visible is false and enabled is
        // true.
        binding?.setVisible(bubbleLabelEnabled && bubbleLabelText != null)
        binding?.setEnabled(!(bubbleLabelEnabled && bubbleLabelText != null))
    }
}
