package com.bradanix.home.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ui.model.UserUiModel
import app.binding.cards.IconChipBinding
import app.guardians.map2.toModel
import app.guardians.mapping.BorderType
import app.guardians.mapping.getLayoutInflater

class UserAvatarWidget : FrameLayout{

    var binding: IconChipBinding? = null

    constructor(context: Context, attrs: AttributeSet?):super(context, attrs, 0){
        // Inflated without a parent and then added explicitly, so the child gets FrameLayout's
        // default layout params.
        binding = IconChipBinding.inflate(getLayoutInflater(), null, false)
        this.addView(binding?.root)
    }

    fun getAvatarBorderRes(type: BorderType): Int{
        return when(type){
            // As on the guardians' avatars: the alert types take the danger border, sharing the
            // primary one and NORMAL the white one. The when is exhaustive, so a new BorderType must
            // be mapped here to compile.
            BorderType.NOT_FEELING_SAFE, BorderType.VOLUNTEER -> com.bradanix.list.R.drawable.danger_color_avatar_border
            BorderType.SHARING -> com.bradanix.list.R.drawable.primary_color_avatar_border
            BorderType.NORMAL -> com.bradanix.list.R.drawable.white_avatar_border
        }
    }

    fun setUser(user: UserUiModel) {
        binding?.setIconRes(getAvatarBorderRes(BorderType.NORMAL))
        binding?.setIcon(user.photo.toModel())
        binding?.setLabel(user.name)
    }
}
