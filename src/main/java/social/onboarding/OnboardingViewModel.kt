/*
 * Drives the social profile form: it keeps the screen state in a StateFlow and sends one-off
 * events through a buffered channel. onAction turns screen actions into OnboardingAction values,
 * and handleAction applies each one. Most branches update the state at once on the calling thread,
 * while saving work starts IO coroutines: a new profile goes through CreateProfileLambda and an
 * edit of an existing profile calls profileApi directly. Whether a submit creates or updates
 * depends on the state's edit mode. A username job started in init runs for the view model's whole
 * lifetime and shares the same state.
 */
package social.onboarding

import android.util.Log
import androidx.core.net.toUri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.location.permission.ErrorMapper
import app.social.network.ProfileApi
import app.sync3.AddressRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mathutil.StringUtils
import mathutil.StringUtils2
import preferences.CreateProfileUseCase as CountryRepository
import app.keywords.KeywordUseCase
import preferences.SafeRequest
import app.referral.ReferralRewardsUseCase
import profilemodel.ProfileLocation
import com.dalrivo.technologies.Draleto.refactor.ui.social.onboarding.SocialOnboardingActions

class OnboardingViewModel(
    val preferences: SafeRequest,
    val countryRepository: CountryRepository,
    private val nameRepository: ReferralRewardsUseCase,
    private val permissionHandler: KeywordUseCase,
    val profileApi: ProfileApi,
    private val locationUseCase: AddressRepository,
    val navigator: AnalyticsBridge
) : ViewModel() {

    /**
     * Some branches replace the whole state (reset, load, a successful update); the rest copy it
     * inside update, which retries atomically, so IO jobs writing at the same time don't lose each
     * other's fields.
     */
    private val _state = MutableStateFlow(SocialOnboardingUiState())
    val stateFlow = _state.asStateFlow()
    /** The writable state, for the profile-creation and username jobs run outside this class. */
    val state: MutableStateFlow<SocialOnboardingUiState> get() = _state

    /**
     * BUFFERED lets trySend from background jobs succeed without suspending while there is room;
     * receiveAsFlow hands each event to only one collector and never replays it.
     */
    private val _events = Channel<OnboardingEvent>(Channel.BUFFERED)
    val eventFlow = _events.receiveAsFlow()

    /** The events channel under the name the outlined profile jobs send on. */
    internal val events: Channel<OnboardingEvent> get() = _events

    init {
        // Launched in viewModelScope, so the UsernameDebounceLambda job is cancelled when the view
        // model is cleared.
        viewModelScope.launch(Dispatchers.IO, block = UsernameDebounceLambda(this))
    }

    companion object {

        /**
         * Returns the first rule that fails, in the order written, and null when the name passes
         * them all. For example, "9abc" passes the length check and fails STARTS_WITH_NUMBER, and
         * "Abcd" fails INVALID_CHARACTERS.
         */
        fun validateName(s: String): NameValidationError? {
            return when {
                StringUtils.isNullOrEmpty(s) -> NameValidationError.UNKNOWN

                // Together with the next check, a valid length is 4 to 16 characters inclusive.
                s.length < 4 -> NameValidationError.TOO_SHORT

                s.length > 16 -> NameValidationError.TOO_LONG

                StringUtils2.firstCharOrNull(s)?.isDigit() == true -> NameValidationError.STARTS_WITH_NUMBER

                s.any { it.isWhitespace() } -> NameValidationError.HAS_SPACES

                // Only lowercase letters and digits are allowed, so an underscore or a dot fails
                // here.
                !s.all { it.isLowerCase() || it.isDigit() } -> NameValidationError.INVALID_CHARACTERS

                else -> null
            }
        }
    }

    /**
     * The form's actions (SocialOnboardingScreen) as this view model's own: a field change sets
     * that field, an image picked goes to the cropper and a cropped one becomes the photo, save
     * and retry send the profile, a failure dismissed clears the error, Load starts the form from
     * the profile to edit (afresh when there is none). A submit while the form is not ready
     * changes nothing (the button's state already tells it).
     */
    fun onAction(action: SocialOnboardingActions) {
        // Load without a profile sends BannerCallback, which resets the form to a fresh
        // SocialOnboardingUiState. For FillFromUser, a blank picture URL becomes a null photo.
        when (action) {
            is SocialOnboardingActions.Load ->
                handleAction(action.profile?.let { InitializeFromProfile(it) } ?: BannerCallback)
            is SocialOnboardingActions.FillFromUser ->
                handleAction(InitializeFromUser(action.user.name, action.user.pictureURL.takeUnless { it.isBlank() }?.toUri()))
            // SkipStep is the submit: it creates a profile or updates the existing one, depending
            // on edit mode.
            SocialOnboardingActions.Save -> handleAction(SkipStep)
            SocialOnboardingActions.InvalidSubmit -> Unit
            SocialOnboardingActions.DismissFailure -> handleAction(ClearErrorAction)
            SocialOnboardingActions.RetryAfterFailure -> {
                // The old error is cleared before the new attempt, so the failure doesn't stay on
                // screen while the request runs.
                handleAction(ClearErrorAction)
                handleAction(SkipStep)
            }
            // ShowError only sets photoToCrop, so passing null here drops the image waiting to be
            // cropped.
            SocialOnboardingActions.CancelCrop -> handleAction(ShowError(null))
            is SocialOnboardingActions.ImageCropped -> {
                // The pending crop is cleared first and then the cropped image becomes the photo;
                // both happen at once, in this order.
                handleAction(ShowError(null))
                handleAction(SetPhotoAction(action.uri))
            }
            is SocialOnboardingActions.ImageSelected -> handleAction(ShowError(action.uri))
            is SocialOnboardingActions.NameChanged -> handleAction(SetName(action.name))
            is SocialOnboardingActions.UsernameChanged -> handleAction(SetUsername(action.username))
            is SocialOnboardingActions.BioChanged -> handleAction(SetBio(action.bio))
            is SocialOnboardingActions.PrivacyChanged -> handleAction(SetPrivacyAction(action.isPrivate))
        }
    }

    /** The photo picker's events (ActionLambda kind 23) under the name it sends them by; [onAction] handles them. */
    fun onEvent(event: SocialOnboardingActions) = onAction(event)

    /**
     * Branches that only touch state complete before the call returns; CompleteOnboarding and
     * UpdateLocationPermissionStatus also make synchronous repository calls on the caller's
     * thread, and FallbackState and SkipStep start IO jobs and return at once.
     */
    fun handleAction(action: OnboardingAction) {
        when (action) {
            is BannerCallback -> _state.value = SocialOnboardingUiState()
            is ActionCallback -> _state.value = SocialOnboardingUiState()

            is CompleteOnboarding -> {
                // The stored permission comes from nameRepository and is copied into the state.
                val permission = nameRepository.getLocationPermission()
                _state.update { it.copy(locationPermissionStatus = permission) }
            }
            is InitializeFromUser -> {
                // Only in create mode; a name the user has typed and a photo already set are kept.
                // For example, an empty name and a user named "Ann" give sanitize(45, "Ann").
                if (!_state.value.isEditMode) {
                    _state.update { state ->
                        state.copy(
                            name = state.name.takeIf { !StringUtils.isNullOrEmpty(it) }
                                ?: StringUtils2.sanitize(45, action.name),
                            photo = state.photo ?: action.photo
                        )
                    }
                }
            }
            is InitializeFromProfile -> {
                val profile = action.profile
                // The state is replaced rather than copied, so loading, errors and any pending
                // crop go back to their defaults. originalProfile is kept for SetUsername and for
                // the update path.
                _state.value = SocialOnboardingUiState(
                    name = StringUtils2.sanitize(45, profile.nickname),
                    photo = profile.photoURL.takeUnless { StringUtils.isNullOrEmpty(it) }?.toUri(),
                    username = profile.username,
                    bio = profile.bio,
                    isPrivate = profile.isPrivate,
                    location = profile.location,
                    originalProfile = profile
                )
            }
            is SetName -> {
                // Input that breaks the rule is dropped and the previous name stays. "Jean-Luc" is
                // accepted; "R2" is rejected because of the digit. 45 is also the sanitize limit
                // used when prefilling.
                if (action.value.length <= 45 && action.value.all { it.isLetter() || it.isWhitespace() || it == '-' || it == '\'' || it == '.' }) {
                    _state.update { it.copy(name = action.value) }
                }
            }
            is SetUsername -> {
                // In edit mode the unchanged username counts as valid
                val validationError = if (_state.value.isEditMode && action.value == _state.value.originalProfile?.username.orEmpty()) {
                    // An unchanged username in edit mode is stored as UNKNOWN without running the
                    // rules.
                    NameValidationError.UNKNOWN
                } else {
                    // A name that passes every rule (null) is also stored as UNKNOWN, so
                    // usernameState holds either a specific rule error or UNKNOWN.
                    validateName(action.value) ?: NameValidationError.UNKNOWN
                }

                // Unlike name and bio, the username is stored even when it is invalid; the error
                // goes into usernameState next to it.
                _state.update {
                    it.copy(
                        username = action.value,
                        usernameState = validationError
                    )
                }
            }
            is SetBio -> {
                // The bio must be 210 characters or fewer and split into at most five words by
                // StringUtils.splitWords; otherwise the edit is dropped.
                if (210 - action.value.length >= 0 && StringUtils.splitWords(action.value).size <= 5) {
                    _state.update { it.copy(bio = action.value) }
                }
            }
            is SetPrivacyAction -> _state.update { it.copy(isPrivate = action.isPrivate) }
            is ShowError -> _state.update { it.copy(photoToCrop = action.photoToCrop) }
            is SetPhotoAction -> _state.update { it.copy(photo = action.photo) }
            is NoPhotoProfileAction -> navigator.logSimpleEvent("noPhotoProfile")
            is ClearErrorAction -> _state.update {
                // Only the error is cleared; isLoading and the form fields stay as they are.
                it.copy(
                    errorFailure = null
                )
            }
            is UpdateLocationPermissionStatus -> {
                // The state shows the new permission first, and then permissionHandler saves it,
                // synchronously on the caller's thread.
                _state.update { it.copy(locationPermissionStatus = action.permission) }
                permissionHandler.saveLocationPermission(action.permission)
            }
            is FallbackState -> viewModelScope.launch(Dispatchers.IO, block = SaveProfileLambda(this, action.refreshLocation))
            is SkipStep -> {
                // The create path raises isLoading before starting the job, so progress shows
                // right away. CreateProfileLambda gets this view model and works through its state
                // and events.
                if (!_state.value.isEditMode) {
                    _state.update { it.copy(isLoading = true) }
                    viewModelScope.launch(Dispatchers.IO, block = CreateProfileLambda(this))
                } else {
                    // This is a snapshot taken before the request. Edits made while it is in
                    // flight are not sent, and a success overwrites them.
                    val currentState = stateFlow.value

                    val originalProfile = currentState.originalProfile

                    // In edit mode with no originalProfile, a submit does nothing: no loading, no
                    // request.
                    if (originalProfile != null) {
                        _state.update { it.copy(isLoading = true) }

                        viewModelScope.launch(Dispatchers.IO) {

                            // Only send the photo when it is set and differs from the stored URL
                            val photoUrlToUpdate = currentState.photo?.toString()
                                ?.takeUnless { StringUtils.isNullOrEmpty(it) || it == originalProfile.photoURL }

                            // The request is sent with the stored profile's id and the snapshot's
                            // fields.
                            val result = profileApi.updateProfile(
                                originalProfile.id,
                                currentState.name,
                                currentState.username,
                                currentState.bio,
                                null,
                                null,
                                currentState.isPrivate,
                                photoUrlToUpdate
                            )

                            when (result) {
                                is Response.Success -> {
                                    // The photo URL returned by the server wins, and an empty one
                                    // becomes no photo.
                                    val newPhotoUrl = result.data.photoURL.takeUnless { StringUtils.isNullOrEmpty(it) }?.toUri()

                                    // Rebuilt from the server's profile, so isLoading,
                                    // errorFailure and photoToCrop return to their defaults.
                                    // originalProfile is refreshed, so the next unchanged-username
                                    // check uses the saved name.
                                    _state.value = SocialOnboardingUiState(
                                        name = StringUtils2.sanitize(
                                            45,
                                            result.data.nickname
                                        ),
                                        photo = newPhotoUrl,
                                        username = result.data.username,
                                        bio = result.data.bio,
                                        isPrivate = result.data.isPrivate,
                                        location = result.data.location,
                                        originalProfile = result.data
                                    )
                                    navigator.logSimpleEvent("profileEdit")
                                    // The result of trySend is ignored, so the event is lost only
                                    // if the buffer is full or the channel is closed.
                                    _events.trySend(ProfileUpdated(result.data))
                                    Log.d("SocialOnboardingViewModel", "Profile updated")
                                }

                                is Response.Error -> {
                                    // The form fields are kept, so RetryAfterFailure can resend
                                    // them after the error is cleared.
                                    _state.update {
                                        it.copy(
                                            isLoading = false,
                                            errorFailure = ErrorMapper.toSocialFailure(result.failure)
                                        )
                                    }
                                    Log.d("SocialOnboardingViewModel", "Profile updated fail", result.failure)
                                    result.failure.printStackTrace()
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    internal suspend fun loadCoordinates(isLocationPermissionGranted: Boolean): ProfileLocation? {
        // Without permission only the cached location is used; with permission a fresh fetch is
        // tried and the cache is used when it fails.
        return when (val result = if (!isLocationPermissionGranted) locationUseCase.getCachedLocation() else locationUseCase.fetchLocation().let {
            when (it) {
                is Response.Success -> it
                is Response.Error -> locationUseCase.getCachedLocation()
            }
        }) {
            is Response.Success -> {
                val coords = result.data
                // The pair's first and second go positionally into ProfileLocation.
                ProfileLocation(coords.first, coords.second)
            }
            is Response.Error -> {
                result.failure.printStackTrace()
                // A failure of both sources, or of the cache alone, gives null after the stack
                // trace is printed.
                null
            }
        }
    }

    /** The screen state under the name the share-location route (SocialOnboardingRoute) collects: [stateFlow]. */
    val uiState: StateFlow<SocialOnboardingUiState> get() = stateFlow

    /**
     * The screen-view event of the share-location route (SocialOnboardingRoute), tracked once per
     * entry: the "socialOnboardingStarted" event that [SocialOnboardingStartedLambda] logs. Guess.
     */
    fun trackScreenViewed() {
        // Each call starts a new coroutine on viewModelScope and runs
        // SocialOnboardingStartedLambda with that coroutine as its scope, so logging once per
        // entry is up to the caller.
        viewModelScope.launch { SocialOnboardingStartedLambda(this@OnboardingViewModel).invoke(this) }
    }
}
