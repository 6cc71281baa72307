/*
 * Drives the profile screen. The constructor builds the profile and about menus as view states in
 * a shared ViewStatesHolder and starts loadProfile; menu clicks then become navigation, link or
 * action events. The screen's state lives in four holder flows (ProfileMenuViewState,
 * AboutMenuViewState, UserViewState, ProfileChangeViewState), which the methods read, copy and
 * re-emit. Editing follows an order: updateUserState sets the baseline, the update* setters and
 * updateSaveEnabled track the form, hasUnsavedChanges compares form with baseline, and saveUser
 * uploads or deletes the avatar, saves, and resets the baseline on success. hasUnsavedChanges also
 * records the private saveEnabled flag that saveUser's avatar deletion reads, so it must run
 * before a save for that deletion to happen.
 */
package app.profile.presentation

import analytics.profile.ProfileTracker
import app.analytics.Screen.ProfileScreen
import app.analytics.auth.AuthAnalytics
import app.analytics.events.screen.Screen
import app.analytics.events.screen.ScreenTracker
import app.build.BuildInfo
import app.coroutines.CoroutineContexts
import app.feedback.manager.InAppReviewService
import app.guardians.map2.BitmapUtils
import app.guardians.mapping.createUriResult
import app.guardians.mapping.logLocation
import guardians.remotereports.AlreTra
import app.invitations.InvitationsView
import app.logout.Logout
import app.maybe.mapFailureToUnit
import app.profile.menu.ProfileMenuId
import app.profile.menu.ProfileMenuItem
import app.profile.menu.ProfileMenuSection
import core.result.flatMap
import core.result.toEither
import core.result.toResult
import arrow.core.Either
import arrow.core.flatMap
import arrow.core.Either.Right as toSuccess
import app.ui.model.GenderUiModel
import app.ui.model.UserUiModel
import app.ui.model.UiModelMappers.toGenderModel as toGender
import app.ui.model.UiModelMappers.toUserUiModel
import app.maybe.unitMaybe as unitFailure
import app.user.upload.CurrentUserOperation as CurrentUserUseCase
import app.user.upload.UnitUserOperation as DeleteAvatarUseCase
import app.user.upload.GenderListOperation as GenderListUseCase
import app.user.upload.SaveUserParams
import app.user.upload.SaveUserOperation as SaveUserUseCase
import app.user.upload.UploadImageOperation as UploadImageUseCase
import app.user.upload.model.Gender
import app.user.upload.model.User
import app.validation.birthyear.BirthYearValidator
import auth.session.api.SessionEventSource
import auth.session.api.SessionReader
import app.error.handler.ErrorHandler
import app.ui.util.ActionIntentProvider as IntentData
import b.b.a.a.viewmodel.ViewState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import b.b.a.a.viewmodel.ViewStatesHolder
import android.net.Uri
import com.bradanix.profile.R
import galratra.PhoneParser
import presentation.core.viewmodel.BaseViewModel
import app.guardians.volunteers.ui.CoroutineUtils
import arrow.core.None
import arrow.core.Option
import core.result.Result
import usecase.error.UseCaseError
import arrow.core.Some

/**
 * Parameters declared without val or private val go only to BaseViewModel. statesHolder,
 * authAnalytics, presentationAnalytics and phoneParser are public properties, and the five getters
 * below expose other dependencies under other names.
 */
public class ProfileViewModel(
  coroutineContextProvider: CoroutineContexts,
  errorHandler: ErrorHandler,
  sessionEventObserver: SessionEventSource,
  val statesHolder: ViewStatesHolder,
  private val getCurrentUser: CurrentUserUseCase,
  private val loadGenderList: GenderListUseCase,
  private val saveUser: SaveUserUseCase,
  private val uploadImage: UploadImageUseCase,
  private val deleteAvatar: DeleteAvatarUseCase,
  private val logout: Logout,
  private val profileAnalytics: ProfileTracker,
  val authAnalytics: AuthAnalytics,
  private val referralManager: InvitationsView,
  private val feedbackManager: InAppReviewService,
  private val buildInfo: BuildInfo,
  val presentationAnalytics: ScreenTracker,
  private val getSession: SessionReader,
  val phoneParser: PhoneParser
) : BaseViewModel(coroutineContextProvider, errorHandler, sessionEventObserver) {


  /**
   * Copied from photoRemoteChanged by the last hasUnsavedChanges call, so it is None when no user
   * was loaded, and it is set back to None after a successful avatar deletion.
   * checkAndDeleteAvatar is the only reader.
   */
  private var saveEnabled: Option<Boolean> = None


  /**
   * Emits the profile menu twice, starts loadProfile, then emits the about menu; each emit copies
   * the holder's current state, so fields not named here keep their values.
   */
  init {
    val profileMenuState = statesHolder.stateFlowFor(ProfileMenuViewState::class).value
    // With versionName "2.3.1" and versionCode 45 this gives "v2.3.1 (45)".
    val versionInfo = "v${buildInfo.versionName()} (${buildInfo.versionCode()})"
    val initProfileMenuState = profileMenuState.copy(
      isDeviceEventsEnabled = AlreTra.initializing.get(),
      versionInfo = CoroutineUtils.toOption(versionInfo)
    )

    statesHolder.stateFlowFor(ProfileMenuViewState::class).tryEmit(initProfileMenuState)

    // Initial sections
    val curMenuViewState = statesHolder.stateFlowFor(ProfileMenuViewState::class).value
    // The log-out item tints both text and icon with carnation, while the other profile items use
    // colorOnBackground for text and colorPrimary for icons.
    val colorOnBackground = R.color.colorOnBackground
    val colorPrimary = R.color.colorPrimary
    val carnation = R.color.carnation
    // Copies the state read back after the first emit, so the device-events flag and version text
    // set above are kept; copying profileMenuState instead would drop them. The result is three
    // sections: five items with icons and a divider, five text-only items without one, and log out
    // with a divider.
    val s = curMenuViewState.copy(
      profileMenuSections = CoroutineUtils.toOption(
        listOf(
          createSection(
            arrayOf(
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.EDIT_PROFILE),
                textResId = toSuccess(R.string.edit_profile),
                iconResId = toSuccess(R.drawable.ic_outline_edit_24),
                textTintResId = toSuccess(colorOnBackground),
                iconTintResId = toSuccess(colorPrimary)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.SAVED_PLACES),
                textResId = toSuccess(R.string.saved_places),
                iconResId = toSuccess(R.drawable.ic_baseline_place_24),
                textTintResId = toSuccess(colorOnBackground),
                iconTintResId = toSuccess(colorPrimary)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.MANAGE_GUARDIANS),
                textResId = toSuccess(R.string.manage_guardians),
                iconResId = toSuccess(R.drawable.ic_manage_guardians),
                textTintResId = toSuccess(colorOnBackground),
                iconTintResId = toSuccess(colorPrimary)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.SHARE_APP),
                textResId = toSuccess(R.string.share_app),
                iconResId = toSuccess(R.drawable.ic_share),
                textTintResId = toSuccess(colorOnBackground),
                iconTintResId = toSuccess(colorPrimary)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.REVIEW),
                textResId = toSuccess(R.string.rate_on_play_store),
                iconResId = toSuccess(R.drawable.ic_review),
                textTintResId = toSuccess(colorOnBackground),
                iconTintResId = toSuccess(colorPrimary)
              )
            ),
            shouldShowDivider = true
          ),
          createSection(
            arrayOf(
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.APP_FEATURES),
                textResId = toSuccess(R.string.app_features),
                textTintResId = toSuccess(colorOnBackground)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.ADVANCED),
                textResId = toSuccess(R.string.advanced),
                textTintResId = toSuccess(colorOnBackground)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.VOLUNTEER_COMMUNITY),
                textResId = toSuccess(R.string.volunteer_community),
                textTintResId = toSuccess(colorOnBackground)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.GET_HELP),
                textResId = toSuccess(R.string.get_help),
                textTintResId = toSuccess(colorOnBackground)
              ),
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.ABOUT),
                textResId = toSuccess(R.string.about),
                textTintResId = toSuccess(colorOnBackground)
              )
            ),
            shouldShowDivider = false
          ),
          createSection(
            arrayOf(
              ProfileMenuItem(
                id = toSuccess(ProfileMenuId.LOG_OUT),
                textResId = toSuccess(R.string.log_out),
                iconResId = toSuccess(R.drawable.ic_logout),
                textTintResId = toSuccess(carnation),
                iconTintResId = toSuccess(carnation)
              )
            ),
            shouldShowDivider = true
          )
        )
      )
    )
    statesHolder.stateFlowFor(ProfileMenuViewState::class).tryEmit(s)


    // Profile
    launchIo {
      // loadProfile is called inside launchIo's block rather than inline, so the about menu below
      // is built without waiting on it.
      loadProfile()
    }

    // About menu
    val aboutMenuState = statesHolder.stateFlowFor(AboutMenuViewState::class).value
    // Two sections: four social items with icons and a divider, then three text-only legal items
    // without a divider.
    val aboutMenuSections = CoroutineUtils.toOption(
      listOf(
        createSection(
          arrayOf(
            ProfileMenuItem(
              id = toSuccess(ProfileMenuId.TWITTER),
              textResId = toSuccess(R.string.follow_us_on_twitter),
              iconResId = toSuccess(R.drawable.ic_twitter_26),
              textTintResId = toSuccess(colorOnBackground)
            ),
            ProfileMenuItem(
              id = toSuccess(ProfileMenuId.INSTAGRAM),
              textResId = toSuccess(R.string.follow_us_on_instagram),
              iconResId = toSuccess(R.drawable.ic_instagram_26),
              textTintResId = toSuccess(colorOnBackground)
            ),
            ProfileMenuItem(
              id = toSuccess(ProfileMenuId.FACEBOOK),
              textResId = toSuccess(R.string.like_us_on_facebook),
              iconResId = toSuccess(R.drawable.ic_facebook_26),
              textTintResId = toSuccess(colorOnBackground)
            ),
            ProfileMenuItem(
              id = toSuccess(ProfileMenuId.YOUTUBE),
              textResId = toSuccess(R.string.subscribe_to_our_youtube),
              iconResId = toSuccess(R.drawable.ic_youtube_26),
              textTintResId = toSuccess(colorOnBackground)
            )
          ),
          shouldShowDivider = true
        ),
        createSection(
          arrayOf(
            ProfileMenuItem(
              id = toSuccess(ProfileMenuId.TERMS_AND_CONDITIONS),
              textResId = toSuccess(R.string.terms_of_service),
              textTintResId = toSuccess(colorOnBackground)
            ),
            ProfileMenuItem(
              id = toSuccess(ProfileMenuId.PRIVACY_POLICY),
              textResId = toSuccess(R.string.privacy_policy_menu_title),
              textTintResId = toSuccess(colorOnBackground)
            ),
            ProfileMenuItem(
              id = toSuccess(ProfileMenuId.ACKNOWLEDGEMENTS),
              textResId = toSuccess(R.string.acknowledgements),
              textTintResId = toSuccess(colorOnBackground)
            )
          ),
          shouldShowDivider = false
        )
      )
    )
    statesHolder.stateFlowFor(AboutMenuViewState::class).tryEmit(
      aboutMenuState.copy(aboutMenuSections = aboutMenuSections)
    )
  }

  /**
   * Hands the constructor's holder to the base class through its stateHolder property.
   */
  override val stateHolder: ViewStatesHolder get() = statesHolder

  /** The profile's steps (load, log out) read the dependencies under these names. */
  val genderListUseCase get() = loadGenderList
  val sessionGetter get() = getSession
  val currentUserUseCase get() = getCurrentUser
  val analytics get() = profileAnalytics
  val logoutUseCase get() = logout

  /** The edit form's fields as the user changes them. */
  fun updateName(name: String?) = setState<ProfileChangeViewState> { it.copy(name = Option.fromNullable(name)) }

  fun updateYear(year: Int?) = setState<ProfileChangeViewState> { it.copy(year = Option.fromNullable(year)) }

  /**
   * Always stored as Some, so any pick counts as a local photo change in hasUnsavedChanges, even
   * one that repeats the current photo.
   */
  fun updateImage(image: Uri) = setState<ProfileChangeViewState> { it.copy(image = Some(image)) }

  /**
   * updateUserState resets this to false after a load or a successful save.
   */
  fun updateProfileEdited(edited: Boolean) = setState<ProfileChangeViewState> { it.copy(profileEdited = Some(edited)) }

  /** Replaces the state of class [T] with [change] applied to it. */
  inline fun <reified T : ViewState> setState(noinline change: (T) -> T) = statesHolder.stateFlowFor(T::class).update(change)


  /**
   * Deletes the remote avatar only when the private saveEnabled is Some(true); on success the flag
   * is cleared so a second call does not delete again.
   */
  private suspend fun checkAndDeleteAvatar() {
    // Only a pending avatar change that enabled saving leads to a deletion
    var saveEnabledLocal = saveEnabled
    if (saveEnabledLocal is Some<Boolean>) {
      // Some(false) collapses to None here, so only Some(true) reaches toResult as a Some.
      saveEnabledLocal = if (saveEnabledLocal.value) Some(saveEnabledLocal.value) else None
    }
    // Whatever toResult makes of the option decides the branch: a Success calls deleteAvatar, and
    // anything else is carried forward as the result unchanged.
    val result = toResult(saveEnabledLocal)
    val deleteRes = if (result is Result.Success) {
      deleteAvatar.invoke(Unit).toResult()
    } else {
      result
    }
    // Both a deletion failure and the no-change case land in the else branch and only log.
    if (deleteRes is Result.Success) {
      logLocation("ProfileViewModel", "Avatar deleted successfully")
      saveEnabled = None
    } else {
      logLocation("ProfileViewModel", "Unable to delete or no changes in avatar")
    }
  }


  /**
   * Compares the edit form in ProfileChangeViewState with the loaded user in UserViewState and
   * returns true only if some field differs. Each field gives Option<Boolean>, where None means it
   * could not be compared. As a side effect it sets the private saveEnabled from the remote photo
   * comparison, which saveUser's avatar deletion depends on.
   */
  public fun hasUnsavedChanges(): Boolean {
    val originalUserState = statesHolder.stateFlowFor(UserViewState::class).value.user
    val profileChangeState = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
    val name: Option<String> = profileChangeState.name
    val gender: Option<GenderUiModel> = profileChangeState.gender
    val birthYear: Option<Int> = profileChangeState.year
    val photoLocalPath: Option<Uri> = profileChangeState.image
    val photoUrl: Option<String> = profileChangeState.imageUrl


    val nameChanged: Option<Boolean> =
      when {
        originalUserState is None -> {
          None
        }
        name is None -> {
          None
        }
        else -> {
          // The earlier branches leave only Some for both values here, so the casts hold; the same
          // pattern runs through the checks below.
          Some((originalUserState as Some<UserUiModel>).value.name != (name as Some<String>).value)
        }
      }

    val genderChanged: Option<Boolean> =
      when {
        originalUserState is None -> {
          None
        }
        // Unlike an unset name, an unset gender or birth year counts as unchanged rather than as
        // None.
        gender is None -> {
          CoroutineUtils.toOption(false)
        }
        else -> {
          CoroutineUtils.toOption(
            (gender as Some<GenderUiModel>).value != (originalUserState as Some<UserUiModel>).value.gender)
        }
      }

    val birthYearChanged: Option<Boolean> =
      when {
        originalUserState is None -> {
          None
        }
        birthYear is None -> {
          CoroutineUtils.toOption(false)
        }
        else -> {
          CoroutineUtils.toOption(
            (originalUserState as Some<UserUiModel>).value.yearOfBirth != (birthYear as Some<Int>).value)
        }
      }

    // Depends only on whether a local image was picked, not on the loaded user.
    val photoLocalChanged: Option<Boolean> =
      when (photoLocalPath) {
        is None -> {
          CoroutineUtils.toOption(false)
        }
        else -> {
          CoroutineUtils.toOption(true)
        }
      }


    // Keeps a null photo as Some(null), so "user has no photo" is told apart from "no user
    // loaded".
    val photoRemoteOriginal: Option<String?> =
      when (originalUserState) {
        is None -> {
          None
        }
        else -> {
          Some((originalUserState as Some<UserUiModel>).value.photo)
        }
      }

    val photoRemoteChanged: Option<Boolean> =
      when {
        photoRemoteOriginal is None -> {
          None
        }
        photoUrl is None -> {
          // With no photoUrl in the form, the photo counts as changed only if the user had one:
          // original "a.jpg" gives true (removed), original null gives false.
          CoroutineUtils.toOption((photoRemoteOriginal as Some<String?>).value != null)
        }
        else -> {
          CoroutineUtils.toOption(
            (photoRemoteOriginal as Some<String?>).value != (photoUrl as Some<String>).value)
        }
      }
    // Records the remote photo comparison for checkAndDeleteAvatar, before the other fields are
    // folded.
    saveEnabled =
      when (photoRemoteChanged) {
        is None -> {
          None
        }
        else -> {
          CoroutineUtils.toOption((photoRemoteChanged as Some<Boolean>).value)
        }
      }

    // Turns None into false so an unloaded user does not count as a photo change here; nameChanged
    // already yields None in that case.
    val photoChanged: Option<Boolean> =
      when (photoRemoteChanged) {
        is None -> {
          CoroutineUtils.toOption(false)
        }
        else -> {
          CoroutineUtils.toOption((photoRemoteChanged as Some<Boolean>).value)
        }
      }
    // ORs all five flags from false, but any None makes the whole result None. Example: name "Ann"
    // unchanged and year 1990 changed to 1991 give Some(true); the same edit with the name unset
    // gives None.
    val complete: Option<Boolean> = listOf<Option<Boolean>>(
      nameChanged,
      genderChanged,
      birthYearChanged,
      photoLocalChanged,
      photoChanged
    ).fold(
      CoroutineUtils.toOption(false)
    ) { acc: Option<Boolean>, element: Option<Boolean> ->
      when {
        acc is None -> {
          None
        }
        element is None -> {
          None
        }
        else -> {
          Some(((acc as Some<Boolean>).value || (element as Some<Boolean>).value))
        }
      }
    }
    // None maps to false, so an unloaded user or an unset name reports no unsaved changes.
    return when (complete) {
      is None -> {
        false
      }
      else -> {
        (complete as Some<Boolean>).value
      }
    }
  }

  /**
   * Sets the loaded user as the baseline that hasUnsavedChanges compares against, then refills the
   * edit form from it.
   */
  internal fun updateUserState(uiUser: UserUiModel) {
    val userState = statesHolder.stateFlowFor(UserViewState::class).value

    val user = userState.copy(
      user = CoroutineUtils.toOption(uiUser)
    )
    statesHolder.stateFlowFor(UserViewState::class).tryEmit(user)

    // Enables every edit flag, clears profileEdited and drops any pending local image, so right
    // after this call hasUnsavedChanges returns false unless the user has no photo: with photo
    // null, photoUrl is set and the remote check compares null with it.
    val profileUi = statesHolder.stateFlowFor(ProfileChangeViewState::class).value.copy(
      canEditName = CoroutineUtils.toOption(true),
      canEditGender = CoroutineUtils.toOption(true),
      canEditBirthYear = CoroutineUtils.toOption(true),
      canEditPhoto = CoroutineUtils.toOption(true),
      profileEdited = CoroutineUtils.toOption(false),
      name = CoroutineUtils.toOption(uiUser.name),
      gender = CoroutineUtils.toOption(uiUser.gender),
      year = CoroutineUtils.toOption(uiUser.yearOfBirth),
      imageUrl = CoroutineUtils.toOption(uiUser.photo),
      image = None
    )
    statesHolder.stateFlowFor(ProfileChangeViewState::class).tryEmit(profileUi)
  }

  /**
   * Copies the item array into a list for ProfileMenuSection.
   */
  private fun createSection(items: Array<ProfileMenuItem>, shouldShowDivider: Boolean) = ProfileMenuSection(
    items.toList(),
    shouldShowDivider
  )

  /**
   * Turns a known link into the Screen attached to OpenLink; the strings must equal those passed
   * by onMenuItemClick and openSocialLink character for character, or the result is None.
   */
  private fun getLinkTarget(url: String): Option<Screen> =
    when (url) {
      "https://www.app.example/privacy-policy" -> {
        CoroutineUtils.toOption(Screen.PrivacyPolicy)
      }
      "https://www.app.example/terms-and-conditions" -> {
        CoroutineUtils.toOption(Screen.TermsOfService)
      }
      "https://www.app.example/acknowledgements" -> {
        CoroutineUtils.toOption(Screen.Acknowledgements)
      }
      "https://twitter.com/ExampleApp" -> {
        CoroutineUtils.toOption(Screen.Twitter)
      }
      "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID" -> {
        CoroutineUtils.toOption(Screen.YouTube)
      }
      "https://www.facebook.com/ExampleApp/" -> {
        CoroutineUtils.toOption(Screen.Facebook)
      }
      "https://www.instagram.com/exampleapp/" -> {
        CoroutineUtils.toOption(Screen.Instagram)
      }
      else -> {
        None
      }
    }

  /**
   * Only Right ids are handled; a Left id does nothing.
   */
  public fun onMenuItemClick(item: ProfileMenuItem) {
    val menuId = item.id
    if (menuId is Either.Right) {
      // Menu ids are matched by their declaration order
      when (menuId.value.ordinal) {
        // Reordering or inserting ProfileMenuId constants shifts these ordinals and changes which
        // action a click runs; ordinals outside 0 to 17 do nothing.
        0 -> {
          navigate(R.id.action_edit_profile_screen)
        }
        1 -> {
          navigate(R.id.action_saved_places_screen)
        }
        2 -> {
          navigate(R.id.action_manage_guardians)
        }
        3 -> {
          referralManager.showSendResult("https://go.app.example/install", null) {}
        }
        4 -> {
          navigate(R.id.action_troubleshoot_screen)
        }
        5 -> {
          feedbackManager.release()
        }
        6 -> {
          navigate(R.id.action_about_menu_screen)
        }
        7 -> {
          openWebLink("https://www.app.example/terms-and-conditions")
        }
        8 -> {
          openWebLink("https://www.app.example/privacy-policy")
        }
        9 -> {
          openWebLink("https://www.app.example/acknowledgements")
        }
        10 -> {
          notifyViewEvent(
            ProfileAction.OpenEditProfile
          )
        }
        11 -> {
          navigate(R.id.action_settings_screen)
        }
        12 -> {
          openSocialLink("https://twitter.com/ExampleApp")
        }
        13 -> {
          openSocialLink("https://www.facebook.com/ExampleApp/")
        }
        14 -> {
          openSocialLink("https://www.instagram.com/exampleapp/")
        }
        15 -> {
          openSocialLink("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID")
        }
        16 -> {
          navigate(R.id.action_app_features_screen)
        }
        17 -> {
          navigate(R.id.action_volunteer_community_screen)
        }
      }
    }
  }


  /**
   * For the four social links it builds an intent that opens the link's app; any other link goes
   * to openWebLink.
   */
  public fun openSocialLink(link: String) {
    val socialAppIntentHelper = when (link) {
      "https://twitter.com/ExampleApp" -> {
        BitmapUtils.socialAppLink(
          "com.twitter.android",
          "twitter://user?screen_name=ExampleApp"
        )
      }
      "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID" -> {
        BitmapUtils.socialAppLink(
          "com.google.android.youtube",
          "vnd.youtube://channel/EXAMPLE_CHANNEL_ID"
        )
      }
      "https://www.facebook.com/ExampleApp/" -> {
        BitmapUtils.socialAppLink(
          "com.facebook.katana",
          "fb://page/000000000000000"
        )
      }
      "https://www.instagram.com/exampleapp/" -> {
        BitmapUtils.socialAppLink(
          "com.instagram.android",
          "instagram://user?username=exampleapp"
        )
      }
      else -> null
    }

    if (socialAppIntentHelper != null) {
      val packageName = socialAppIntentHelper.packageName
      // If the app URI cannot be parsed, the Left from createUriResult is kept and no intent is
      // built. Otherwise the Uri goes into an Android VIEW intent restricted to that app's
      // package.
      val intent = socialAppIntentHelper.data.createUriResult().toEither().flatMap { uri: Uri ->
        BitmapUtils.asSuccess(
          IntentData(
            action = "android.intent.action.VIEW",
            data = uri,
            packageName = packageName
          )()
        )
      }
      // mapFailureToUnit gives the intent the same type that openWebLink builds with
      // unitFailure(), since both fill the same OpenLink slot.
      notifyViewEvent(ProfileAction.OpenLink(link, mapFailureToUnit(intent), getLinkTarget(link)))
    } else {
      openWebLink(link)
    }
  }

  /**
   * Sends an OpenLink with no app intent, only the URL and any Screen that getLinkTarget finds for
   * it.
   */
  private fun openWebLink(url: String) {
    val potentialDeepLink = getLinkTarget(url)
    notifyViewEvent(ProfileAction.OpenLink(url, unitFailure(), potentialDeepLink))
  }


  /**
   * Saves the edited profile. A picked local image is uploaded and its original URL is used. With
   * no pick, the remote avatar may be deleted first and the form's photoUrl is kept. A failed
   * upload shows its error and skips the save. On success the saved user becomes the new baseline.
   */
  internal suspend fun saveUser(
    userId: String,
    photoLocalPath: Option<Uri>,
    photoUrl: Option<String>,
    name: Option<String>,
    gender: Option<Gender>,
    year: Option<Int>
  ) {
    // Every return path below calls setLoading(false) again.
    setLoading(true)
    var pickedNewImage = photoLocalPath.isDefined()

    profileAnalytics.reportProfileEdited(
      source = ProfileScreen,
      isPhotoAdded = pickedNewImage
    )


    // Only the no-pick branch calls checkAndDeleteAvatar, so a picked image never triggers a
    // deletion.
    val uploadOrDeleteImageResult =
      when (photoLocalPath) {
        is Some<Uri> -> Result.Success(photoLocalPath.value)
        else -> {
          logLocation("ProfileViewModel", "No image is selected")
          checkAndDeleteAvatar()
          Result.Failure(Unit)
        }
      }.flatMap { uri: Uri ->
        logLocation("ProfileViewModel", "Uploading image from uri $uri")
        uploadImage.invoke(uri).toResult()
      }

    // On upload success the new image's original URL is saved. With no image picked, the form's
    // photoUrl is kept, which is null when unset; a failed upload ends the save with its error.
    val latestAvatar: String? =
      when (uploadOrDeleteImageResult) {
        is Result.Success -> {
          pickedNewImage = true
          uploadOrDeleteImageResult.value.original
        }
        is Result.Failure -> {
          // The Unit failure from the no-pick branch is not a UseCaseError, so it falls through to
          // photoUrl; only a failed upload stops here.
          val uploadError = uploadOrDeleteImageResult.error
          if (uploadError is UseCaseError) {
            setLoading(false)
            handleError(uploadError)
            return
          }
          photoUrl.orNull()
        }
      }

    // The name is required: an unset name makes the non-null assertion throw before the save is
    // made.
    saveUser.invoke(
      SaveUserParams(
        User(
          userId = userId,
          name = name.orNull()!!,
          gender = gender.orNull(),
          yearOfBirth = year.orNull(),
          photo = latestAvatar
        )
      )
    ).map(
      // Transform to UI model for view
      toUserUiModel
    ).onRight { uiUser ->
      notifyViewEvent(ProfileAction.ProfileUpdated)
      // Resets the edit form to the saved user, so hasUnsavedChanges compares against the new
      // values.
      updateUserState(uiUser)
      setLoading(false)
    }.onLeft { useCaseError ->
      setLoading(false)
      // A save error leaves the form and baseline unchanged.
      logLocation("ProfileViewModel", "Error saving profile $useCaseError")
      handleError(useCaseError)
    }
  }


  /**
   * Sets only isLoading in the edit state and returns tryEmit's result.
   */
  public fun setLoading(isLoading: Boolean): Boolean {
    val profileSnap = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
    val updatedSnap = profileSnap.copy(isLoading = CoroutineUtils.toOption(isLoading))
    return statesHolder.stateFlowFor(ProfileChangeViewState::class).tryEmit(updatedSnap)
  }

  /**
   * Fills the edit state's saveEnabled field (not the private saveEnabled) from the current name,
   * year and gender, with gender mapped through toGender first.
   */
  public fun updateSaveEnabled() {
    val profileState = statesHolder.stateFlowFor(ProfileChangeViewState::class).value
    val name = profileState.name
    val year = profileState.year
    val gender = profileState.gender

    // The validator's result enables saving, and the year's own check gives yearError. An unset
    // name, year or gender is passed on as null.
    val isProfileInvalid = BirthYearValidator.isProfileValid(
      name.orNull(),
      year.orNull(),
      gender.map(toGender).orNull()
    )

    statesHolder.stateFlowFor(ProfileChangeViewState::class).also { flow ->
      val newState = flow.value.copy(saveEnabled = CoroutineUtils.toOption(isProfileInvalid), yearError = BirthYearValidator
        .birthYearResult(year.orNull(), BirthYearValidator.getMinYear(), BirthYearValidator.getMaxYear()))
      flow.tryEmit(newState)
    }
  }
}

/** Replaces the flow's state by [state]. */
internal fun <T> MutableStateFlow<T>.update(state: T) {
  // Sets the value outright, without reading the current state first.
  value = state
}
