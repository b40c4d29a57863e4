/*
 * Loads a user's notification toggles, keyed by CaloriesState, and pushes the user's changes to
 * the server optimistically. fetchSettings records the user id it asked for and, on success, marks
 * that id confirmed and replaces the whole state. pushSettings only runs for a confirmed id: it
 * applies the new toggles at once, then reconciles or reverts each setting when the update
 * returns. latestRequest drops responses for a user the screen has moved away from, and
 * pendingRequests makes only the newest push for each setting count. Failures are sent on the
 * events channel or to the caller's onError.
 */
@file:Suppress("EXPOSED_PROPERTY_TYPE")
package app.notifications2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.draletoSocial.SocialNotificationSettingsResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import repositories.FetchRepository
import repositories.FollowRepository

class NotificationSettingsViewModel(
    private val fetchApi: FetchRepository,
    private val updateApi: FollowRepository
) : ViewModel() {

    private val ioDispatcher = Dispatchers.IO

    /**
     * Starts loading and read-only with every entry on, so the three setters do nothing until a
     * load finishes.
     */
    private val _state = MutableStateFlow(
        SocialNotificationSettingsUiState(
            isLoading = true,
            isReadOnly = true,
            isPermissionSyncing = false,
            toggles = CaloriesState.entries.associateWith { true }
        )
    )
    val state = _state.asStateFlow()

    /**
     * Internal so SettingsErrorHandler can send into it. Buffered, so trySend from IO coroutines
     * normally succeeds without waiting for a collector. Because consumeAsFlow is used, events can
     * be collected by one collector only.
     */
    internal val _events = Channel<Any>(Channel.BUFFERED)
    val events = _events.consumeAsFlow()
    /** [events] under the name the screen's event collector reads. */
    val eventsFlow get() = events

    /**
     * Id of the most recent fetch. A fetch or update response whose id differs from it is dropped.
     */
    private var latestRequest: String? = null
    /**
     * Id whose load succeeded. pushSettings needs it to be non-null, so nothing is sent while a
     * load is pending or after a failed one.
     */
    private var confirmedRequest: String? = null
    /**
     * Only grows, giving each push a distinct id.
     */
    private var requestCounter = 0L
    // Id de la última petición enviada por ajuste; sólo su respuesta modifica ese ajuste
    private val pendingRequests: LinkedHashMap<CaloriesState, Long> = linkedMapOf()

    fun fetchSettings(
        userId: String,
        isOwnProfile: Boolean,
        onSettingsFetched: (() -> Unit)?,
        onError: (Throwable) -> Unit
    ) {
        // Trimmed so that " u1 " and "u1" compare equal in the stale checks. A blank id leaves all
        // state unchanged.
        val normalizedUserId = userId.trim()
        if (normalizedUserId.isBlank()) return
        latestRequest = normalizedUserId
        confirmedRequest = null
        // Responses to pushes started before this fetch then find no matching id and change
        // nothing, even for the same user.
        pendingRequests.clear()

        // For someone else's profile (isOwnProfile false), the screen is neither loading nor
        // read-only but shows isPermissionSyncing.
        _state.update {
            it.copy(
                isLoading        = isOwnProfile,
                isReadOnly       = isOwnProfile,
                isPermissionSyncing = !isOwnProfile
            )
        }

        viewModelScope.launch(ioDispatcher) {
            when (val res = fetchApi.api.getSocialNotificationSettings(normalizedUserId)) {
                is Response.Success -> {
                    // A newer fetch superseded this one, so its result is ignored.
                    if (latestRequest != normalizedUserId) return@launch
                    confirmedRequest = normalizedUserId
                    val dto = res.data
                    // A field the server leaves null counts as off.
                    val serverToggles = mapOf(
                        CaloriesState.MESSAGES      to (dto.messages     ?: false),
                        CaloriesState.LIKES          to (dto.likes        ?: false),
                        CaloriesState.COMMENTS       to (dto.comments     ?: false),
                        CaloriesState.FOLLOWS        to (dto.follows      ?: false),
                        CaloriesState.GROUP_POSTS    to (dto.groupPosts   ?: false),
                        CaloriesState.GROUP_INVITES  to (dto.groupInvites ?: false),
                        CaloriesState.NEW_MEMBERS    to (dto.newMembers   ?: false)
                    )
                    // Replaces the whole state, discarding any optimistic toggles.
                    _state.value = SocialNotificationSettingsUiState(
                        isLoading          = false,
                        isReadOnly         = false,
                        isPermissionSyncing = false,
                        toggles            = serverToggles
                    )
                    onSettingsFetched?.invoke()
                }

                is Response.Error -> {
                    if (latestRequest != normalizedUserId) return@launch
                    // Unlocks the UI, but with confirmedRequest null, pushes still return early.
                    confirmedRequest = null
                    _state.update {
                        it.copy(isLoading = false, isReadOnly = false, isPermissionSyncing = false)
                    }
                    onError(res.failure)
                }
            }
        }
    }

    private fun pushSettings(
        previousToggles: Map<CaloriesState, Boolean>,
        nextToggles: Map<CaloriesState, Boolean>,
        changedValues: Map<CaloriesState, Boolean>
    ) {
        // Precondition: a successful load for the current user.
        val requestedUserId = confirmedRequest?.takeIf { it.isNotBlank() } ?: return
        if (changedValues.isEmpty()) return
        // Example: two quick taps on LIKES get ids 1 and 2, so pendingRequests[LIKES] becomes 2.
        // The response to request 1 then neither reverts nor overwrites LIKES.
        val requestId = requestCounter + 1L
        requestCounter = requestId
        changedValues.keys.forEach { pendingRequests[it] = requestId }
        // Optimistic update, applied before the network call.
        _state.update { it.copy(toggles = nextToggles) }

        viewModelScope.launch(ioDispatcher) {
            // Only changed keys are non-null. The others go as null.
            val body = SocialNotificationSettingsResponse(
                messages     = changedValues[CaloriesState.MESSAGES],
                likes        = changedValues[CaloriesState.LIKES],
                comments     = changedValues[CaloriesState.COMMENTS],
                follows      = changedValues[CaloriesState.FOLLOWS],
                groupPosts   = changedValues[CaloriesState.GROUP_POSTS],
                groupInvites = changedValues[CaloriesState.GROUP_INVITES],
                newMembers   = changedValues[CaloriesState.NEW_MEMBERS]
            )
            when (val res = updateApi.api.updateSocialNotificationSettings(requestedUserId, body)) {
                is Response.Error -> {
                    if (latestRequest != requestedUserId) return@launch
                    // Only keys this request still owns are restored, to their values from before
                    // this push. Example: the push sends LIKES=false and fails, so LIKES goes back
                    // to true unless a later push has claimed it.
                    val toRevert = changedValues.keys.filter { pendingRequests[it] == requestId }
                    if (toRevert.isNotEmpty()) {
                        _state.update { s ->
                            s.copy(toggles = s.toggles.toMutableMap().apply {
                                toRevert.forEach { put(it, previousToggles.getValue(it)) }
                            })
                        }
                    }
                    // Same condition as toRevert being non-empty: no error is shown when newer
                    // pushes own every key.
                    if (changedValues.keys.any { pendingRequests[it] == requestId }) {
                        _events.trySend(ShowUpdateError(res.failure))
                    }
                }

                is Response.Success -> {
                    if (latestRequest != requestedUserId) return@launch
                    val dto = res.data
                    val updated = changedValues.keys
                        .filter { pendingRequests[it] == requestId }
                        .map { key ->
                            key to when (key) {
                                // A value echoed by the server wins. If the server returns null,
                                // the value that was sent is kept.
                                CaloriesState.MESSAGES     -> dto.messages     ?: changedValues.getValue(key)
                                CaloriesState.LIKES        -> dto.likes        ?: changedValues.getValue(key)
                                CaloriesState.COMMENTS     -> dto.comments     ?: changedValues.getValue(key)
                                CaloriesState.FOLLOWS      -> dto.follows      ?: changedValues.getValue(key)
                                CaloriesState.GROUP_POSTS  -> dto.groupPosts   ?: changedValues.getValue(key)
                                CaloriesState.GROUP_INVITES -> dto.groupInvites ?: changedValues.getValue(key)
                                CaloriesState.NEW_MEMBERS  -> dto.newMembers   ?: changedValues.getValue(key)
                            }
                        }
                    if (updated.isNotEmpty()) {
                        _state.update { s ->
                            s.copy(toggles = s.toggles.toMutableMap().apply {
                                updated.forEach { (k, v) -> put(k, v) }
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * An unknown setting, or a value equal to the current one, sends nothing.
     */
    fun setSetting(setting: CaloriesState, enabled: Boolean) {
        val current = _state.value
        if (current.isLoading || current.isReadOnly) return
        val oldToggles = current.toggles
        val previous = oldToggles[setting]
        if (previous == null || previous == enabled) return
        val newToggles = oldToggles + (setting to enabled)
        pushSettings(oldToggles, newToggles, mapOf(setting to enabled))
    }

    fun enableAll() {
        val current = _state.value
        if (current.isLoading || current.isReadOnly) return
        val oldToggles = current.toggles
        // Everything is already on, so there is nothing to send.
        if (oldToggles.values.all { it }) return
        val newToggles = CaloriesState.entries.associateWith { true }
        // Example: {MESSAGES=false, LIKES=true} gives {MESSAGES=true}, so only MESSAGES is sent.
        val changedValues = oldToggles.filterValues { !it }.mapValues { true }
        pushSettings(oldToggles, newToggles, changedValues)
    }

    /** Switches every setting on or off ([enabled]), as [enableAll] does; only the settings that change are sent. */
    fun setAllSettings(enabled: Boolean) {
        // true is handled entirely by enableAll.
        if (enabled) return enableAll()
        val current = _state.value
        if (current.isLoading || current.isReadOnly) return
        val oldToggles = current.toggles
        // If everything is already off, this map is empty and pushSettings returns before touching
        // state.
        val changedValues = oldToggles.filterValues { it }.mapValues { false }
        pushSettings(oldToggles, CaloriesState.entries.associateWith { false }, changedValues)
    }

    /**
     * Loads the signed-in user's own settings (the screen asks once the profile is known): the
     * screen stays loading and read-only until they arrive, and a failure is sent as [BarEntry2]
     * (SettingsErrorHandler kind 0, the failed load of the user's own settings).
     */
    fun fetchSettings(userId: String) =
        fetchSettings(userId, isOwnProfile = true, onSettingsFetched = null, onError = SettingsErrorHandler(this, 0))
}
