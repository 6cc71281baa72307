/*
 * Immutable state of the create-profile screen; start() replaces it through copy, setting the
 * gender list, avatar URL, hint flag and verified info.
 */
package app.profile.create

import android.net.Uri
import app.auth.verify.model.VerifiedInfo
import b.b.a.a.viewmodel.ViewState
import arrow.core.None
import arrow.core.Option
import app.user.upload.model.Gender
import app.validation.birthyear.BirthYearResult

/**
 * Null fields mean nothing is set yet, while yearError and verifiedInfo use None for absence.
 */
data class CreateProfileViewState(
    val genderList: List<Gender> = emptyList(),
    val image: Uri? = null,
    val imageUrl: String? = null,
    val name: String? = null,
    val gender: Gender? = null,
    val year: Int? = null,
    val yearError: Option<BirthYearResult> = None,
    val isDoneEnabled: Boolean = false,
    val isVerifiedInfoHintVisible: Boolean = false,
    val verifiedInfo: Option<VerifiedInfo> = None,
    val isLoading: Boolean = false
) : ViewState
