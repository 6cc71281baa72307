/*
 * Drives a profile-creation form: onCreateView inflates the binding, onCreate starts invitation
 * fetching and the view model's start, and onViewCreated wires the input listeners. Name and year
 * edits, the submit tap and picked images go back to the view model as update objects run through
 * its launchDefault or launchIo helpers. Each CreateProfileState emission redraws the form, and
 * view events either bind verified info or open the avatar option menu. Every callback that
 * touches binding depends on onCreateView having assigned it first.
 */
package com.bradanix.auth.profile.presentation

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import app.ui.auth.ProfileFormBinding as FragmentCreateProfileBinding
import app.profile.create.AvatarMenuAction
import app.profile.create.AvatarOptionHandler
import app.profile.create.start
import app.profile.create.CreateProfileState
import app.profile.create.CreateProfileViewModel
import app.profile.create.DoneClickCoroutine
import app.profile.create.DropdownClickListener
import app.profile.create.DropdownFocusListener
import app.profile.create.ImageSelectedUpdate
import app.profile.create.NameChangedUpdate
import app.profile.create.startFetchInvitations
import app.profile.create.launchDefault
import app.profile.create.launchIo
import app.profile.create.YearChangedUpdate
import app.validation.birthyear.InvalidBirthYear
import app.presentation.core.event.ViewEvent
import app.ui.util.statusBarColor as setStatusBarColor
import app.presentation.core.view.BaseFragment
import b.b.a.a.viewmodel.ViewJobLauncher
import app.guardians.mapping.showMenu
import app.images.picker.result.ImageResult
import com.bradanix.auth.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class CreateProfileFragment : BaseFragment<CreateProfileViewModel>() {

    override val viewModel: CreateProfileViewModel by viewModel()

    /**
     * Assigned only in onCreateView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCreateProfileBinding
    override fun observeViewStates(viewStatesObserver: ViewJobLauncher) {
        // Renders every emitted profile state
        viewStatesObserver.launchJob(CreateProfileState::class) { flow ->
            flow.filterNotNull().onEach { state ->
                context?.let {
                    // Rebuilt for each state; each gender's name goes to getString, so it acts as
                    // a string resource id for the label.
                    val adapter = ArrayAdapter(
                        it,
                        R.layout.layout_gender_dropdown_list_item,
                        state.genderList.map { g -> it.getString(g.name) }
                    )
                    // Both listeners are replaced on each emission so they hold the current
                    // adapter and gender list.
                    binding.genderInput.setOnFocusChangeListener(
                        DropdownFocusListener(
                            adapter,
                            this@CreateProfileFragment,
                            state.genderList
                        )
                    )
                    binding.genderInput.setOnClickListener(
                        DropdownClickListener(
                            adapter,
                            this@CreateProfileFragment,
                            state.genderList
                        )
                    )
                }

                binding.setAvatar(state.image)
                // The loading flag stays on only while neither a local image nor a url exists; for
                // example, image null and imageUrl "a" gives false.
                binding.setLoading(state.image == null && state.imageUrl == null)
                binding.setEnabled(state.isDoneEnabled)
                binding.setInProgress(state.isLoading)
                binding.setFlag(state.isVerifiedInfoHintVisible)

                // Only an InvalidBirthYear error produces text, formatted with its bounds (min
                // 1900, max 2010 fills the placeholders with "1900" and "2010"); any other or
                // absent error sets null, which clears the field's error.
                binding.yearLayout.error = (state.yearError.getOrNull() as? InvalidBirthYear)
                    ?.let { p1 ->
                        getString(
                            R.string.invalid_birth_year_error,
                            p1.min.toString(),
                            p1.max.toString()
                        )
                    }
                // A null gender leaves whatever text the input already shows.
                state.gender?.name?.let { binding.genderInput.setText(it) }
            }
        }
    }


    override fun onViewCreated(view: View) {
        // The tap reads the current state and emits a menu event, which comes back through
        // onViewEvent to show the menu.
        binding.setListener {
            viewModel.notifyViewEvent(
                viewModel.getViewState<CreateProfileState>().let {
                    AvatarMenuAction.ShowAvatarOptionMenu(
                        if (it.image == null && it.imageUrl.isNullOrEmpty()) R.array.add_image_options
                        else R.array.add_remove_image_options
                    )
                }
            )
        }

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable sends no update.
                s?.toString()?.let { viewModel.launchDefault(NameChangedUpdate(viewModel, it)) }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })

        binding.yearInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Unlike the name watcher, this one sends an update even when the text is null,
                // passing null on.
                viewModel.launchDefault(
                    YearChangedUpdate(
                        viewModel,
                        s?.toString()
                    )
                )
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
        binding.submitButton.setOnClickListener {
            viewModel.launchIo(DoneClickCoroutine(viewModel))
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setStatusBarColor(R.color.white)
    }

    companion object {
        /**
         * onActivityResult treats results with this code as image picks, so whatever starts the
         * picker has to use the same value.
         */
        const val PICK_IMAGE_REQUEST_CODE = 0
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // resultCode is never checked; only the extra's type decides, and other request codes go
        // to the superclass.
        when (requestCode) {
            PICK_IMAGE_REQUEST_CODE -> {
                // The safe cast turns a missing extra or one of another type into null, which
                // lands in the else branch.
                val imageResult =
                    data?.extras?.get("com.bradanix.images.picker.extras.SELECT_IMAGE_RESULT") as? ImageResult
                when (imageResult) {
                    is ImageResult.Success -> {
                        viewModel.launchDefault(
                            ImageSelectedUpdate(
                                viewModel,
                                imageResult.uri
                            )
                        )
                    }
                    else -> {
                        // Nothing happens
                    }
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both calls run once per fragment creation, before the view exists.
        viewModel.startFetchInvitations()
        viewModel.launchDefault { viewModel.start() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container.
        binding = FragmentCreateProfileBinding.inflate(
            inflater,
            container,
            false
        )
        return binding.root
    }

    override fun onViewEvent(viewEvent: ViewEvent) {
        // There is no else branch, so events of any other type do nothing.
        when (viewEvent) {
            is AvatarMenuAction.ShowVerifiedInfo -> {
                // The binding's year is the name field's text and its currentUserName the
                // picture's url; a missing value is bound as null.
                binding.setYear(viewEvent.verifiedInfo.name.getOrNull())
                binding.setCurrentUserName(viewEvent.verifiedInfo.avatarUrl.getOrNull())
            }
            is AvatarMenuAction.ShowAvatarOptionMenu -> {
                // Without a context, as after detachment, the menu is not shown.
                context?.let {
                    binding.avatarImage.showMenu(
                        ArrayAdapter.createFromResource(
                            it,
                            viewEvent.arrayRes,
                            R.layout.layout_simple_dropdown_list_item
                        ),
                        handler = AvatarOptionHandler(
                            fragment = this,
                        )
                    )
                }
            }
        }
    }
}
