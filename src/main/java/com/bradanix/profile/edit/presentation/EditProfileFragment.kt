/*
 * Shows and edits the user's profile, using a ProfileViewModel that every screen in the profile
 * navigation graph shares. Edits flow one way: text watchers and the image picker result store new
 * values in the view model and refresh its save-enabled and edited flags. The view model then
 * emits ProfileChangeViewState values, which observeViewStates draws into the binding and the save
 * menu item. One-off ViewEvents, such as a confirmed update or a request for the avatar menu,
 * arrive in handleViewEvent. The binding must be inflated in onCreateView before setupViews or any
 * state rendering touches it.
 */
@file:OptIn(KoinInternalApi::class)

package com.bradanix.profile.edit.presentation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.navigation.fragment.findNavController
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.toOption
import app.analytics.events.screen.Screen
import app.guardians.mapping.hideKeyboard
import app.logging.logDebug
import app.guardians.mapping.showMenu
import app.presentation.core.event.ViewEvent
import com.bradanix.core.presentation.snackbar.longSnackbar
import b.b.a.a.viewmodel.ViewJobLauncher
import b.b.a.a.viewmodel.ViewState
import app.profile.edit.handlers.StateObserverContinuation
import b.b.a.a.viewmodel.launchJob as observeState
import presentation.core.viewmodel.getStateHolder
import app.presentation.core.view.BaseFragment
import app.images.picker.result.ImageResult as ImagePickerResult
import app.ui.model.GenderUiModel
import app.validation.birthyear.InvalidBirthYear
import com.bradanix.profile.R
import app.profile.databinding.AbstractProfileFormBinding as EditProfileLayout
import app.profile.edit.handlers.ItemSelectedHandler
import app.profile.edit.handlers.PhotoPickerHandler
import app.profile.edit.handlers.ProfileClickListener
import app.profile.edit.handlers.ProfileFocusChangeListener
import app.profile.presentation.ProfileAction
import app.profile.presentation.ProfileChangeViewState
import app.profile.presentation.ProfileViewModel
import app.profile.presentation.saveProfile
import org.koin.android.ext.android.getKoin
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import com.bradanix.auth.R as AuthR

class EditProfileFragment : BaseFragment<ProfileViewModel>() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditProfileLayout

    // View model shared across the profile navigation graph
    override val viewModel: ProfileViewModel by lazy {
        // Uses the view model store of the R.id.profile_menu back-stack entry, so every fragment
        // resolving it this way gets the same instance; lazy defers findNavController until the
        // fragment sits in a NavHost.
        val viewModelStore =
            findNavController().getViewModelStoreOwner(R.id.profile_menu).viewModelStore
        // Resolved from Koin's root scope with empty creation extras.
        resolveViewModel(
            ProfileViewModel::class, viewModelStore,
            extras = CreationExtras.Empty, scope = getKoin().scopeRegistry.rootScope
        )
    }

    private val titleRes: Int = R.string.edit_profile
    private val menuRes: Int = R.menu.edit_profile_menu

    /**
     * Always Some, so the base class always has EditProfile as this screen.
     */
    override fun screenData(): Option<Screen> = Screen.EditProfile.toOption()

    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        // Each ProfileChangeViewState field is an Option, and a None leaves its part of the view
        // as it was, so a state carrying only some fields redraws only those; yearError is the
        // exception, since None clears the error text.
        viewStatesObserver.observeState<ProfileChangeViewState> { StateObserverContinuation(StateObserver {
            val viewState = this as ProfileChangeViewState
            val genderList = viewState.genderList
            // The adapter's labels keep the order of genders, so a clicked position indexes
            // straight into the list the listeners hold; with no context the gender list is
            // ignored for this state.
            if (genderList is Some) {
                val genders: List<GenderUiModel> = genderList.value
                context?.let { ctx ->
                    val adapter = ArrayAdapter(
                        ctx, AuthR.layout.layout_gender_dropdown_list_item,
                        genders.map { gender -> ctx.getString(gender.genderName) }
                    )
                    binding.nameInput.onFocusChangeListener = ProfileFocusChangeListener(
                        adapter = adapter, fragment = this@EditProfileFragment, items = genders
                    )
                    binding.nameInput.setOnClickListener(
                        ProfileClickListener(
                            adapter = adapter, fragment = this@EditProfileFragment, items = genders
                        )
                    )
                }
            }

            val canEditName = viewState.canEditName
            if (canEditName is Some) {
                binding.setEmailEnabled(canEditName.value)
            }

            val canEditGender = viewState.canEditGender
            if (canEditGender is Some) {
                binding.setNameEnabled(canEditGender.value)
            }

            val canEditBirthYear = viewState.canEditBirthYear
            if (canEditBirthYear is Some) {
                binding.setYearEnabled(canEditBirthYear.value)
            }

            val canEditPhoto = viewState.canEditPhoto
            if (canEditPhoto is Some) {
                binding.setSaveDisabled(canEditPhoto.value)
            }

            val name = viewState.name
            if (name is Some) {
                binding.setYearHint(name.value)
            }

            val gender = viewState.gender
            if (gender is Some) {
                binding.setNameHint(getText(gender.value.genderName))
            }

            val year = viewState.year
            if (year is Some) {
                binding.setEmailHint(year.value.toString())
            }

            val yearError = viewState.yearError

            // Only an InvalidBirthYear produces text, with its bounds as strings, e.g. min 1900
            // and max 2010 pass "1900" and "2010"; any other error type or None yields null, which
            // removes the error from yearInputLayout.
            val errorText = when (yearError) {
                is Some -> when (val error = yearError.value) {
                    is InvalidBirthYear -> getString(
                        AuthR.string.invalid_birth_year_error,
                        error.min.toString(),
                        error.max.toString()
                    )
                    else -> null
                }
                None -> null
            }

            binding.yearInputLayout.error = errorText

            // Before the menu exists this finds nothing, so onOptionsMenuCreated repeats the same
            // two flags once it is built.
            findMenuItem(R.id.profile_save).forEach {
                viewState.profileEdited.forEach { edited -> it.isVisible = edited }
                viewState.saveEnabled.forEach { enabled -> it.isEnabled = enabled }
            }

            viewState.image.fold(
                ifEmpty = {
                    binding.setName(viewState.imageUrl.orNull())
                }, ifSome = { image ->
                    binding.setAvatarUri(image)
                }
            )
            // The photo is hidden only when there is neither a picked image nor a remote URL.
            binding.setPhotoHidden(viewState.image.isEmpty() && viewState.imageUrl.isEmpty())

            logDebug("ProfileFragment",
                "profilechangesviewstate isLoading ${viewState.isLoading}")
            // Progress visibility changes only when isLoading is Some.
            viewState.isLoading.forEach { isLoading ->
                binding.setProgressVisible(isLoading)
            }
            // phoneNumber is an Either: Left leaves the title unchanged, while Right sets it to
            // the bold sign-up label, a space, then the number.
            viewState.phoneNumber.fold(
                ifLeft = {},
                ifRight = { phone ->
                    binding.setTitle(buildSpannedString {
                        bold {
                            append(getText(R.string.signed_up_using))
                        }
                        append(" ")
                        append(phone)
                    })
                }
            )
        })(this) }
    }

    /** Holds the profile state's rendering, which [StateObserverContinuation] runs for each state. */
    class StateObserver(val onEach: ViewState.() -> Unit)

    override val menuResId: Int? get() = menuRes

    override fun getTitleRes(): Int? = titleRes

    override fun setupViews(view: View) {

        // Each watcher first stores the text, then recomputes save-enabled and the edited flag
        // from hasUnsavedChanges, so those flags are refreshed after every keystroke.
        binding.yearInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.run {
                    updateName(editable?.toString())
                    updateSaveEnabled()
                    updateProfileEdited(hasUnsavedChanges())
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                viewModel.run {
                    // Empty or non-numeric text becomes null through toIntOrNull, e.g. "19a0"
                    // gives null while "1990" gives 1990.
                    updateYear(editable?.toString()?.toIntOrNull())
                    updateSaveEnabled()
                    updateProfileEdited(hasUnsavedChanges())
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })

        // The menu itself is shown later, when handleViewEvent receives the ShowAvatarOptionMenu
        // event.
        binding.setClickListener {
            // With no picked image and no URL, only the add options are offered; otherwise the
            // list also allows removal.
            val actionArrayRes =
                if (viewModel.getStateHolder().getCurrentViewStateOrNull<ProfileChangeViewState>()!!.image.isEmpty() &&
                    viewModel.getStateHolder().getCurrentViewStateOrNull<ProfileChangeViewState>()!!.imageUrl.isEmpty()
                ) {
                    AuthR.array.add_image_options
                } else {
                    AuthR.array.add_remove_image_options
                }
            // PhotoPickerHandler reads the clicked positions in the order both lists share: pick,
            // take, then remove.
            viewModel.notifyViewEvent(
                ProfileAction.ShowAvatarOptionMenu(
                    arrayRes = actionArrayRes
                )
            )
        }
    }

    /**
     * resultCode is not checked; missing extras or a result that is not Success leave the view
     * model untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_IMAGE_PICK -> {
                val result = data?.extras?.get("com.bradanix.images.picker.extras.SELECT_IMAGE_RESULT")
                if (result is ImagePickerResult && result is ImagePickerResult.Success) {
                    val uri = result.uri
                    viewModel.run {
                        // Same order as the text watchers: store the URI, then refresh
                        // save-enabled and the edited flag.
                        updateImage(uri)
                        updateSaveEnabled()
                        updateProfileEdited(hasUnsavedChanges())
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        binding = EditProfileLayout.inflate(inflater, container, false)

        // Needed so the menu named by menuResId, which holds the save item, gets created.
        setHasOptionsMenu(true)
        return binding.root
    }

    override fun onDestroyView() {
        // Hides the keyboard while the view still exists, before the base class tears it down.
        view?.hideKeyboard()
        super.onDestroyView()
    }

    /**
     * The menu can be built after the first state was drawn, so the flags are applied again here
     * from the current state; if no state exists yet, the item keeps its defaults from the menu
     * resource.
     */
    override fun onOptionsMenuCreated() {
        val saveMenuItem = findMenuItem(R.id.profile_save)
        if (saveMenuItem is Some) {
            val viewState =
                viewModel.getStateHolder().getCurrentViewStateOrNull<ProfileChangeViewState>().toOption()
            viewState.forEach { viewState ->
                saveMenuItem.value.run {
                    viewState.profileEdited.forEach { edited -> isVisible = edited }
                    viewState.saveEnabled.forEach { enabled -> isEnabled = enabled }
                }
            }

        }
    }

    /**
     * Returning true marks the save item as handled; any other item goes to the base class.
     */
    override fun handleMenuItem(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.profile_save -> {
                binding.root.hideKeyboard()
                // The save runs through the view model's launchIo, not on the main thread, and its
                // outcome comes back as a view state or a ProfileUpdated event.
                viewModel.launchIo { viewModel.saveProfile() }
                true
            }
            else -> super.handleMenuItem(item)
        }
    }

    /**
     * Only these two actions are handled; any other ViewEvent is ignored here.
     */
    override fun handleViewEvent(viewEvent: ViewEvent) {
        when (viewEvent) {
            is ProfileAction.ProfileUpdated -> {
                val status = getString(R.string.profile_updated)

                // Confirms a finished save with a long snackbar.
                longSnackbar(status)
            }

            is ProfileAction.ShowAvatarOptionMenu -> context?.let { ctx ->
                val adapter = ArrayAdapter
                    .createFromResource(
                        ctx,
                        viewEvent.arrayRes,
                        AuthR.layout.layout_simple_dropdown_list_item
                    )
                // Anchored to the avatar image; PhotoPickerHandler receives the clicked position
                // within the chosen string array. With no context, the menu is skipped.
                showMenu(
                    dropDownAnchorView = binding.avatarImage,
                    dropDownAdapter = adapter,
                    itemClickListener = PhotoPickerHandler(
                        this
                    )
                )
            }
        }
    }

    /** The gender menu under [view], as the gender field's focus and click listeners ask for it. */
    @Suppress("UNCHECKED_CAST")
    fun showDropdown(view: View, adapter: ArrayAdapter<*>, genders: List<*>) =
        showGenderMenu(this, view, adapter as ArrayAdapter<String>, genders as List<GenderUiModel>)

    companion object {
        // Matched in onActivityResult to recognise the image picker's result.
        const val REQUEST_IMAGE_PICK = 0

        @JvmStatic
        fun showGenderMenu(
            fragment: EditProfileFragment,
            dropDownAnchorView: View,
            dropDownAdapter: ArrayAdapter<String>,
            genders: List<GenderUiModel>
        ) {
            // Hides the keyboard first so it does not cover the dropdown.
            dropDownAnchorView.hideKeyboard()
            // The isAdded check skips the menu when a focus or click listener fires after the
            // fragment has been removed.
            if (fragment.isAdded) {
                showMenu(
                    dropDownAnchorView = dropDownAnchorView,
                    dropDownAdapter = dropDownAdapter,
                    itemClickListener = ItemSelectedHandler(fragment, genders)
                )
            }
        }
    }
}

/** Runs [f] with the value of a Some; None does nothing. */
private inline fun <A> Option<A>.forEach(f: (A) -> Unit) {
    onSome(f)
}
