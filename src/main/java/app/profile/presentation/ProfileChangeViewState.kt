package app.profile.presentation

import android.net.Uri
import arrow.core.Either
import arrow.core.None
import arrow.core.Option
import app.ui.model.GenderUiModel
import app.validation.birthyear.BirthYearResult
import b.b.a.a.viewmodel.ViewState
import app.maybe.unitMaybe as success

/**
 * The state of the whole profile change screen.
 */
data class ProfileChangeViewState(
    val canEditName: Option<Boolean> = None,
    val canEditGender: Option<Boolean> = None,
    val canEditBirthYear: Option<Boolean> = None,
    val canEditPhoto: Option<Boolean> = None,
    val genderList: Option<List<GenderUiModel>> = None,
    val profileEdited: Option<Boolean> = None,
    val saveEnabled: Option<Boolean> = None,
    val name: Option<String> = None,
    val gender: Option<GenderUiModel> = None,
    val year: Option<Int> = None,
    val yearError: Option<BirthYearResult> = None,
    val image: Option<Uri> = None,
    val imageUrl: Option<String> = None,
    val isLoading: Option<Boolean> = None,
    val phoneNumber: Either<Unit, String> = success()
) : ViewState
