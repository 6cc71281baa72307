/*
 * Hosts a single presence-info layout inside a frame and labels its subtitle with the phone
 * string. A parent widget fills in the title, dot and offline state through the public binding.
 */
package com.bradanix.safety.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.guardians.mapping.getLayoutInflater
import app.databinding.widgets.PresenceInfoBinding
import com.bradanix.safety.R

class PhoneStateWidget(context : Context, attrs : AttributeSet?) : FrameLayout(context, attrs, 0)
{
    /**
     * Inflated with no parent, so the layout's root layout parameters are not applied until
     * addView attaches it.
     */
    val binding : PresenceInfoBinding =
        PresenceInfoBinding.inflate(getLayoutInflater(), null, false)

    init
    {
        addView(binding.root)
        binding.setSubtitleText(context.getString(R.string.phone))
    }
}
