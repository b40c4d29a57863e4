/*
 * Holds the edit-group screen state and turns each NutritionScoreAction passed to dispatch into
 * state changes or background work. State lives in one MutableStateFlow that every branch changes
 * through update with copy, and the screen reads it as uiState; one-off events go through a
 * buffered channel read as actions. Saving, loading and device-location fetch run in
 * viewModelScope on Dispatchers.IO. The running location search job is kept so that newer input or
 * a clear cancels it.
 */
package app.editgroup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.group.AddressFetcher
import app.group.AddressLoader
import app.location.GroupLocation
import app.location.permission.ErrorMapper
import app.social2.GetGroupUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mapping.GroupMapper
import mathutil.StringUtils
import app.keywords.KeywordUseCase
import app.referral.ReferralRewardsUseCase

class NutritionScoreViewModel(
    val repository: GetGroupUseCase,
    val mapper: GroupMapper,
    val loadUseCase: AddressFetcher,
    private val fetchUseCase: AddressLoader,
    private val permissionChecker: ReferralRewardsUseCase,
    private val locationPermissionHandler: KeywordUseCase,
    val autocompleteHandler: AnalyticsBridge
) : ViewModel() {

    val uiStateFlow = MutableStateFlow(EditGroupUiState())
    val uiState: StateFlow<EditGroupUiState> = uiStateFlow.asStateFlow()

    /**
     * Buffered, so trySend from dispatch queues an event without suspending; through receiveAsFlow
     * each event reaches only one collector.
     */
    val actionChannel = Channel<EditGroupAction>(capacity = Channel.BUFFERED)
    val actions = actionChannel.receiveAsFlow()
    /** [actions] under the name the screen's collector reads. */
    val actionFlow get() = actions

    /**
     * Only the newest location search may run, so every input change or clear cancels this job
     * first.
     */
    private var searchJob: Job? = null

    init {
        // Seeds the state with the stored location permission before the screen sends any action.
        dispatch(BottomPaddingInsetsListener)
    }

    fun dispatch(action: NutritionScoreAction) {
        when (action) {
            is BottomPaddingInsetsListener -> {
                val permission = permissionChecker.getLocationPermission()
                uiStateFlow.update { it.copy(locationPermissionStatus = permission) }
            }
            is BarEntry2 -> {
                // The state is captured before launching, so the save uses the values current at
                // dispatch. With no original group loaded, the branch returns before isLoading is
                // set.
                val state = uiStateFlow.value
                val currentGroup = state.originalGroup ?: return
                uiStateFlow.update { it.copy(isLoading = true) }

                viewModelScope.launch(Dispatchers.IO) {
                    // Saves the edited group based on the state captured above
                    SaveGroup(state, currentGroup, this@NutritionScoreViewModel)()
                }
            }
            is UpdateLocationPermissionStatus -> {
                // The screen state changes first, then the status is persisted through the
                // handler.
                uiStateFlow.update { it.copy(locationPermissionStatus = action.permission) }
                locationPermissionHandler.saveLocationPermission(action.permission)
            }
            is BackAction -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Loads the group being edited
                    LoadGroup(this@NutritionScoreViewModel, action.groupId)()
                }
            }
            is AcceptRequestAction -> {
                uiStateFlow.update { it.copy(errorFailure = null) }
            }
            is SetName -> {
                // Names longer than 70 characters are dropped: with 71 characters, 70 - 71 = -1,
                // which is below 0, so the branch returns; exactly 70 passes.
                if (0 > 70 - action.name.length) return
                // Only letters, digits, whitespace, '.' and '_' are allowed, so "Run-club" is
                // rejected for its '-' and the stored name stays as it was.
                val isValid = action.name.all { it.isLetterOrDigit() || it.isWhitespace() || it == '.' || it == '_' }
                if (isValid) {
                    uiStateFlow.update { it.copy(name = action.name) }
                }
            }
            is SetDescription -> {
                // Same length rule with a 210-character limit. Then the text is kept only if
                // StringUtils.split yields at most maxLines pieces.
                if (0 > 210 - action.description.length) return
                val maxLines = 5
                val lines = StringUtils.split(action.description)
                if (lines.size <= maxLines) {
                    uiStateFlow.update { it.copy(description = action.description) }
                }
            }
            is SetPhotoToCrop -> {
                uiStateFlow.update { it.copy(photoToCrop = action.photoToCrop) }
            }
            is AxisLabelFunction -> {
                uiStateFlow.update { it.copy(photo = action.photo) }
            }
            is SetLocationInput -> {
                uiStateFlow.update { it.copy(locationInput = action.value) }
                // Cancelling before relaunching stops an older search from writing stale
                // suggestions after newer input.
                searchJob?.cancel()
                // No dispatcher is given, so the search runs on viewModelScope's default
                // dispatcher.
                searchJob = viewModelScope.launch {
                    // Searches autocomplete suggestions for the current location input
                    LocationSearchDebounce(this@NutritionScoreViewModel)()
                }
            }
            is BannerHelper -> {
                // Clearing resets suggestionsLoading as well, so a cancelled search can't leave
                // the loading indicator on.
                searchJob?.cancel()
                uiStateFlow.update {
                    it.copy(
                        locationInput = "",
                        autocompleteLocations = emptyList(),
                        suggestionsLoading = false
                    )
                }
            }
            is CaloriesState -> {
                // Same reset as the branch above: cancel the search and empty the input and
                // suggestions.
                searchJob?.cancel()
                uiStateFlow.update {
                    it.copy(
                        locationInput = "",
                        autocompleteLocations = emptyList(),
                        suggestionsLoading = false
                    )
                }
            }
            is FallbackState -> {
                // Set before the IO fetch starts, so loading shows at once; each result branch
                // resets it.
                uiStateFlow.update { it.copy(locationLoading = true) }

                viewModelScope.launch(Dispatchers.IO) {
                    val result = fetchUseCase.loadAddress()

                    when (result) {
                        is Response.Success -> {
                            uiStateFlow.update {
                                it.copy(
                                    locationLoading = false,
                                    location = result.data as GroupLocation,
                                    canOpenLocationSettings = false
                                )
                            }
                            // Sent only after the new location is in the state, so a collector
                            // reacting to it sees that location.
                            actionChannel.trySend(CameraViewModel)
                        }

                        is Response.Error -> {
                            // On failure, the location is left as it was and only the mapped error
                            // is shown.
                            val mappedError = ErrorMapper.map(result.failure)
                            uiStateFlow.update {
                                it.copy(
                                    locationLoading = false,
                                    errorFailure = mappedError
                                )
                            }
                        }
                    }
                }
            }
            is BannerCallback -> {
                uiStateFlow.update { it.copy(location = null, canOpenLocationSettings = true) }
            }
            is SelectAutocompleteLocation -> {
                // Looks the suggestion up by placeId in the current list; if the id is no longer
                // there, nothing changes and no event is sent.
                val selectedSuggestion = uiStateFlow.value.autocompleteLocations
                    .find { it.placeId == action.placeId } ?: return

                val groupLocation = selectedSuggestion
                uiStateFlow.update {
                    it.copy(location = groupLocation, canOpenLocationSettings = false)
                }
                actionChannel.trySend(CameraViewModel)
            }
            is BadgeType -> {
                uiStateFlow.update { it.copy(showMaxImageSizeDialog = action.show) }
            }
        }
    }
}
