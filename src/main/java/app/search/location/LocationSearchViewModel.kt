/*
 * Holds the create-group form in one StateFlow and routes every user intent through handleAction,
 * which updates that state directly or launches coroutines in viewModelScope. One-off effects such
 * as snackbars, navigation and a ComposeStateHolder signal go through a buffered Channel exposed
 * as actionFlow, kept apart from the state. The location search keeps one debounced job in
 * currentJob, which reset and clear actions cancel. Submitting builds a Group from the state,
 * sends it through GroupCreator, refreshes the social feed, updates the cached groups map and then
 * asks to navigate to the new group.
 */
package app.search.location

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.group.AddressFetcher
import app.group.AddressLoader
import app.group.GroupCreator
import app.social.state.SocialStateEmitter
import app.analytics3.AnalyticsBridge
import app.keywords.KeywordUseCase
import app.referral.ReferralRewardsUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import group.model.Group

class LocationSearchViewModel(
    val placeRepository: AddressFetcher,
    val locationRepository: AddressLoader,
    val preferences: GroupCreator,
    val userSession: ReferralRewardsUseCase,
    val placeIdResolver: KeywordUseCase,
    val analyticsTracker: AnalyticsBridge,
    val socialFeedRefreshCoordinator: SocialStateEmitter
) : ViewModel() {

    /**
     * Mutable form state; stateFlowWrapper and uiState expose this same flow read-only.
     */
    val stateFlow = MutableStateFlow(CreateGroupUiState())
    val stateFlowWrapper = stateFlow.asStateFlow()

    /** The form's state under the name the create-group summary step reads (app.coroutines.UiHelpers). */
    val uiState: StateFlow<CreateGroupUiState> get() = stateFlowWrapper

    /** Sends the form as the summary step's create button asks: [SubmitGroup]. */
    fun createGroup() = handleAction(SubmitGroup)

    /**
     * The summary step's failure dialog asks to try again: the failure is cleared and the form sent
     * again. Guess: the failure there is the submit's, so retrying means submitting.
     */
    fun retry() {
        dismissError()
        handleAction(SubmitGroup)
    }

    /** Closes the failure dialog: the state no longer holds the failure. */
    fun dismissError() = stateFlow.update { it.copy(errorFailure = null) }
    /**
     * Buffered, so trySend and send return without waiting for a collector until the buffer fills;
     * receiveAsFlow hands each event to one collector only, so an event is consumed once, unlike
     * the state.
     */
    val actionChannel = Channel<Any>(Channel.BUFFERED)
    val actionFlow = actionChannel.receiveAsFlow()

    /**
     * The pending debounced prediction search, replaced on each SetLocationInput; the submit and
     * current-location coroutines are not kept here, so cancelling this job never stops them.
     */
    var currentJob: Job? = null

    init {
        // Reads the stored permission status as soon as the view model is created, so the first
        // state carries it.
        handleAction(RefreshPermissionAction)
    }

    fun handleAction(action: LocationAction) {
        when (action) {
            is ResetAction -> {
                currentJob?.cancel()
                // Replaces the whole state with defaults, keeping only a freshly read permission
                // status.
                stateFlow.value = CreateGroupUiState(locationPermissionStatus = userSession.getLocationPermission())
            }
            is RefreshPermissionAction -> {
                val newPermission = userSession.getLocationPermission()
                stateFlow.update { it.copy(locationPermissionStatus = newPermission) }
            }
            is ResetFormAction -> {
                stateFlow.update { it.copy(selectedGroup = null) }
            }
            is SetPhotoToCrop -> {
                stateFlow.update { it.copy(photoToCrop = action.bitmap) }
            }
            is SetPhoto -> {
                stateFlow.update { it.copy(photo = action.file) }
            }
            is SetName -> {
                // Accepts at most 70 UTF-16 chars made of letters, digits, whitespace, '.', '_',
                // surrogate halves or other-symbol chars; anything else drops the edit and the old
                // name stays, e.g. "Team #1" is rejected because '#' is punctuation.
                if (action.value.count() <= 70 && action.value.all { it.isLetterOrDigit() || it.isWhitespace() || it == '.' || it == '_' || it.isSurrogate() || Character.getType(it).toByte() == Character.OTHER_SYMBOL }) {
                    stateFlow.update { it.copy(name = action.value) }
                }
            }
            is SetDescription -> {
                // Up to 210 chars and five lines; "a\nb\nc\nd\ne\nf" splits into 6 lines and is
                // ignored, and a trailing newline already counts as one more line.
                if (action.value.count() <= 210 && action.value.lines().size <= 5) {
                    stateFlow.update { it.copy(description = action.value) }
                }
            }
            is SetLocationInput -> {
                // The text field updates at once; only the search waits.
                stateFlow.update { it.copy(locationInput = action.value) }
                
                // Cancel previous job and create new debounced query
                currentJob?.cancel()
                // Each keystroke cancels the previous job, so predictions are fetched only after
                // typing pauses for 300 ms; a cancel during the delay stops that search.
                currentJob = viewModelScope.launch {
                    delay(300) // 300ms debounce
                    // Fewer than 3 chars clears the suggestions instead of querying, e.g. "Pa"
                    // empties the list.
                    if (action.value.length >= 3) {
                        FetchPredictionsLambda(this@LocationSearchViewModel)()
                    } else {
                        stateFlow.update { it.copy(autocompleteLocations = emptyList()) }
                    }
                }
            }
            is ClearSearch -> {
                // Cancelling first stops a pending debounced search from refilling the suggestions
                // just cleared.
                currentJob?.cancel()
                stateFlow.update { it.copy(locationInput = "", autocompleteLocations = emptyList(), suggestionsLoading = false) }
            }
            is ClearSearchResults -> {
                currentJob?.cancel()
                stateFlow.update { it.copy(locationInput = "", autocompleteLocations = emptyList(), suggestionsLoading = false) }
            }
            is SetWorldwide -> {
                // Choosing worldwide drops any selected location.
                stateFlow.update { it.copy(location = null, isWorldwide = true) }
            }
            is SetPrivate -> {
                stateFlow.update { it.copy(isPrivate = action.value) }
            }
            is UpdateLocationPermissionStatus -> {
                stateFlow.update { it.copy(locationPermissionStatus = action.permission) }
                placeIdResolver.saveLocationPermission(action.permission)
            }
            is SelectAutocompleteLocation -> {
                // Looks the id up among the current suggestions; an unknown id changes nothing and
                // sends no event.
                val selectedLocation = stateFlow.value.autocompleteLocations.find { it.placeId == action.placeId }
                if (selectedLocation != null) {
                    val groupLocation = selectedLocation
                    stateFlow.update { it.copy(location = groupLocation, isWorldwide = false) }
                    // trySend does not suspend; when the buffer is full the event is dropped.
                    actionChannel.trySend(ComposeStateHolder)
                }
            }
            is FetchCurrentLocation -> {
                stateFlow.update { it.copy(locationLoading = true) }
                // The lambda loads the current address; on failure it clears the spinner and sets
                // errorFailure.
                viewModelScope.launch(Dispatchers.IO) { FetchCurrentLocationLambda(this@LocationSearchViewModel)() }
            }
            is SubmitGroup -> {
                // Set before launching so the progress shows at once; the finally block clears it
                // whatever the outcome.
                stateFlow.update { it.copy(isLoading = true) }
                viewModelScope.launch(Dispatchers.IO) {
                    try {
                        // The state is read once when the coroutine runs, so edits made after this
                        // are not sent.
                        val state = stateFlow.value
                        
                        // Create current timestamp for lastModified
                        val currentTimestamp = com.google.firebase.Timestamp.now()
                        
                        // Convert CreateGroupUiState to Group
                        val group = Group(
                            id = null,
                            name = state.name,
                            description = state.description,
                            location = state.location,
                            isPrivate = state.isPrivate,
                            lastModified = currentTimestamp,
                            admins = listOf(preferences.getUserId()),
                            users = listOf(preferences.getUserId())
                        )
                        
                        // selectedGroup is null after ResetFormAction; the call returns the stored
                        // group and whether its image changed.
                        val (finalGroup, imageChanged) = preferences.submitGroup(
                            state.selectedGroup,
                            group,
                            state.photo
                        )
                        delay(1000)
                        
                        // Resets to defaults, including the permission status, which ResetAction
                        // would instead re-read.
                        stateFlow.update { CreateGroupUiState() }
                        actionChannel.send(ShowSnack(
                            "Group created successfully",
                            "Close",
                            true,
                            Duration.SHORT
                        ))
                        // Passes imageChanged on to the feed refresh.
                        socialFeedRefreshCoordinator.postState(imageChanged)
                        
                        // Save state to cache
                        val updatedCached = preferences.getCachedGroups().toMutableMap()
                        // Adds the group only if no cached group has the same name; the new key is
                        // size + 1, e.g. 3 entries give key 4.
                        if (!updatedCached.values.any { it.groupMap().groupCreatedMap().groupname == finalGroup.name }) {
                            val key = updatedCached.size + 1
                            updatedCached[key] = finalGroup
                            preferences.saveGroupsToCache(updatedCached)
                        }
                        
                        delay(2500)
                        // A null id navigates with an empty string.
                        actionChannel.send(NavigateToGroup(finalGroup.id ?: ""))
                    } catch (e: Exception) {
                        // Any exception in the block above shows the error snack after the same
                        // 2.5 s wait, and the form is not reset.
                        delay(2500)
                        actionChannel.send(ShowSnack("Error creating group", "Close", true, Duration.SHORT))
                    } finally {
                        // Runs on success, failure and cancellation; on success it follows the
                        // reset and only clears isLoading.
                        stateFlow.update { it.copy(isLoading = false) }
                    }
                }
            }
            is NoPhoto -> {
                // Only logs the analytics event; the state is untouched.
                analyticsTracker.logSimpleEvent("noPhotoGroup")
            }
        }
    }
}
