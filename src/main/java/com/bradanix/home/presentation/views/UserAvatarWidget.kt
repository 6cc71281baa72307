package com.bradanix.home.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.model.UserUiModel
import app.binding.cards.IconChipBinding
import app.guardians.image.toAvatarImage
import app.guardians.mapping.BorderType
import app.guardians.shared.ui.utils.layoutInflater

class UserAvatarWidget : FrameLayout{

    private var binding: IconChipBinding? = null

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs, 0){
        // Inflated without a parent and then added explicitly, so the child gets FrameLayout's
        // default layout params.
        binding = IconChipBinding.inflate(layoutInflater, null, false)
        this.addView(binding?.root)
    }

    private fun getAvatarBorderRes(type: BorderType): Int{
        return when(type){
            // NORMAL and WARNING share the danger border. The when is exhaustive, so a new
            // BorderType must be mapped here to compile.
            BorderType.NORMAL, BorderType.WARNING -> com.bradanix.list.R.drawable.danger_color_avatar_border
            BorderType.PRIMARY, BorderType.SECONDARY -> com.bradanix.list.R.drawable.primary_color_avatar_border
        }
    }

    fun setUser(user: UserUiModel) {
        binding?.iconRes = getAvatarBorderRes(BorderType.NORMAL)
        binding?.icon = user.photo.toAvatarImage()
        binding?.label = user.userName
    }
}
