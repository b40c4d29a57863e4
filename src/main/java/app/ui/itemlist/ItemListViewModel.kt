/*
 * Holds the state of a screen that lists app releases with cursor-based paging and a
 * feature-request bottom sheet. Every UI event goes through onAction, which updates one
 * MutableStateFlow and launches IO coroutines for repository calls. CaloriesStateAction always
 * fetches from cursor "0" and replaces the list. StateReachedAction appends the next page from the
 * stored cursor, and a generation counter drops page results that finish after a reload. Failures
 * show a localized error dialog, a sent request shows a localized snackbar, and init must run
 * first because paging is refused while isInitialLoading is true or the cursor is blank.
 */
package app.ui.itemlist
import com.dalrivo.technologies.Draleto.R

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.format.DialogController
import app.format.SnackbarType
import app.format.ToastController
import app.notifications4.createLocaleContextCopy
import app.progress.usecase.WidgetWeightSource
import app.release2.ReleaseListRepository
import app.release2.ReleaseSyncUseCase
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class WhatsNewViewModel(
    private val detailRepository: ReleaseSyncUseCase,
    private val catalogRepository: ReleaseListRepository,
    private val userProvider: WidgetWeightSource,
    private val dialogController: DialogController,
    private val context: Context
) : ViewModel() {

    /**
     * Starts with an empty list, a blank cursor and isInitialLoading true, so the paging guard
     * rejects every StateReachedAction until the first page arrives.
     */
    private val _uiState = MutableStateFlow(
        WhatsNewUiState(
            releases = emptyList(),
            cursor = "",
            hasMoreUpdates = true,
            isInitialLoading = true,
            isLoadingMore = false,
            requestFeatureBottomSheetVisible = false,
            requestText = "",
            isDeviceUpdated = true,
        )
    )
    val uiState = _uiState.asStateFlow()

    @Volatile
    private var loadGeneration = 0

    private val snackbars = ToastController(viewModelScope)
    val snackbarEvents = snackbars.state

    val dialogEvents = dialogController.state

    /** The screen state under the name the composables read. */
    val state get() = uiState

    /** Loads the first page; the screen calls it once when it enters composition. */
    fun init() = onAction(CaloriesStateAction)

    fun hideFeatureRequest() = onAction(BackAction)

    fun onRequestTextChanged(text: String) = onAction(SetRequest(text))

    fun sendFeatureRequest() = onAction(ActionCallbackAction)

    /**
     * Reads the current user's language, falling back to "EN" when there is no user, and resolves
     * all three strings from a locale copy of the context. The dialog is therefore in the user's
     * language, not the device's.
     */
    private suspend fun showErrorDialog(errorTextResource: Int) {
        val user = userProvider.repository.getCurrentUser()
        val localizedContext = context.createLocaleContextCopy(user?.language ?: "EN")
        val title = localizedContext.getString(R.string.generic_error)
        val message = localizedContext.getString(errorTextResource)
        val buttonText = localizedContext.getString(R.string.dialog_confirm_button)

        dialogController.showDialog(
            title = title,
            confirmButtonText = buttonText,
            message = message,
        )
    }

    private suspend fun showSnackbar(type: SnackbarType, messageResource: Int) {
        val user = userProvider.repository.getCurrentUser()
        val localizedContext = context.createLocaleContextCopy(user?.language ?: "EN")
        val message = localizedContext.getString(messageResource)

        snackbars.show(
            message = message,
            type = type
        )
    }

    fun onAction(action: SetAction) {
        when (action) {
            // The full-screen loading flag is set only while the list is empty, so a reload over
            // existing releases keeps them on screen. Raising loadGeneration makes any page
            // request still in flight discard its result.
            CaloriesStateAction -> {
                val currentState = uiState.value
                loadGeneration++
                _uiState.update { it.copy(
                    isInitialLoading = currentState.releases.isEmpty(),
                    isLoadingMore = false,
                ) }

                viewModelScope.launch(Dispatchers.IO) {
                    when (val result = catalogRepository.fetchReleases(cursor = "0")) {
                        is Response.Success -> {
                            val data = result.data.releases
                            val cursor = result.data.cursor

                            // For example, 10 releases with cursor "abc" allow paging, while an
                            // empty list or a blank cursor stops it.
                            val hasMoreUpdates = data.isNotEmpty() && !cursor.isBlank()

                            _uiState.update {
                                // The device counts as updated unless the newest release has a build number above 1411
                                val isDeviceUpdated = 1411L >= (data.firstOrNull()?.buildNumber ?: 0L)
                                it.copy(
                                    releases = data,
                                    cursor = cursor,
                                    hasMoreUpdates = hasMoreUpdates,
                                    isInitialLoading = false,
                                    isLoadingMore = false,
                                    isDeviceUpdated = isDeviceUpdated
                                )
                            }
                        }

                        is Response.Error -> {
                            // Only the loading flags are cleared, so any releases and cursor from
                            // an earlier load stay in place.
                            _uiState.update { it.copy(
                                isInitialLoading = false,
                                isLoadingMore = false
                            ) }
                            showErrorDialog(R.string.generic_error)
                        }
                    }
                }
            }

            StateReachedAction -> {
                val currentState = uiState.value
                // This guard stops repeated scroll events from starting overlapping requests, and
                // it also stops paging once the server reports no more pages.
                if (currentState.isLoadingMore || currentState.isInitialLoading || !currentState.hasMoreUpdates || currentState.cursor.isBlank()) {
                    return
                }
                _uiState.update { it.copy(isLoadingMore = true) }
                // Captured before the request so the later update can tell whether a reload
                // happened in the meantime.
                val generation = loadGeneration
                viewModelScope.launch(Dispatchers.IO) {
                    when (val result = catalogRepository.fetchReleases(cursor = currentState.cursor)) {
                        is Response.Success -> {
                            // Merges into the list snapshot taken before the request, not into the
                            // live state.
                            val newMergeableReleases = currentState.releases + result.data.releases

                            // The key joins version, build number and creation time in
                            // milliseconds. distinctBy keeps the first occurrence, so releases
                            // already on screen win over repeats in the new page.
                            val allReleases = newMergeableReleases.distinctBy { release ->
                               "${release.version}-${release.buildNumber}-${release.createdAt.time}"
                            }

                            val nextCursor = result.data.cursor
                            // Paging also stops when the server returns the same cursor again,
                            // which would otherwise fetch the same page forever.
                            val hasMoreUpdates = result.data.releases.isNotEmpty() &&
                                    !nextCursor.isBlank() &&
                                    nextCursor != currentState.cursor

                            _uiState.update {
                                // Returning the state unchanged discards a page that belongs to a
                                // list replaced by a newer first-page load.
                                if (generation != loadGeneration) return@update it
                                it.copy(
                                    releases = allReleases,
                                    cursor = nextCursor,
                                    hasMoreUpdates = hasMoreUpdates,
                                    isInitialLoading = false,
                                    isLoadingMore = false
                                )
                            }
                        }

                        is Response.Error -> {
                            // Turning hasMoreUpdates off blocks further paging until the next
                            // CaloriesStateAction resets it.
                            _uiState.update {
                                if (generation != loadGeneration) return@update it
                                it.copy(
                                    hasMoreUpdates = false,
                                    isInitialLoading = false,
                                    isLoadingMore = false
                                )
                            }
                            showErrorDialog(R.string.generic_error)
                        }
                    }
                }
            }

            ActionCallbackAction -> {
                // Blank or whitespace-only text sends nothing and leaves the sheet open.
                val requestText = uiState.value.requestText.trim().toString()
                if (requestText.isNotEmpty()) {
                    viewModelScope.launch(Dispatchers.IO) {
                        // On success the sheet closes and the text clears. On error both are kept,
                        // so the user can retry without retyping.
                        when (detailRepository.syncReleases(requestText)) {
                            is Response.Success -> {
                                _uiState.update {
                                    it.copy(
                                        requestFeatureBottomSheetVisible = false,
                                        requestText = ""
                                    )
                                }
                                showSnackbar(SnackbarType.POSITIVE, R.string.feature_request_sent)
                            }

                            is Response.Error -> {
                                showErrorDialog(R.string.generic_error)
                            }
                        }
                    }
                }
            }

            // Only shows the sheet, so text typed before it was last hidden is still there.
            OpenFeatureRequestAction -> _uiState.update {
                    it.copy(
                        requestFeatureBottomSheetVisible = true
                    )
                }

            is SetRequest -> _uiState.update { it.copy(
                requestText = action.text
            ) }

            // Hides the sheet but keeps requestText, unlike a successful send.
            BackAction -> _uiState.update {
                it.copy(
                    requestFeatureBottomSheetVisible = false
                )
            }
        }
    }
}

/** The name the screen's composables and lambdas use for [WhatsNewViewModel]. */
typealias ItemListViewModel = WhatsNewViewModel
