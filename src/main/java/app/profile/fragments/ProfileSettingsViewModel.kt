package app.profile.fragments

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.analytics3.AnalyticsBridge
import app.sync3.AnalyticsLogger as AnalyticsManager
import app.auth.DelegatingAuthHandler
import app.billing.BillingManager
import app.config.ConfigProvider
import app.obrilor.FoodDataRepository
import app.sync3.FeedbackRepository
import app.family.GetPriveRiaUseCase
import app.helpers.AppHelper
import app.holder.ProfileLoader
import app.holder.ProfilePictureLoader
import app.paywall.PaywallShareDataRepository
import app.migrations.AppPreferences
import app.progress.usecase.FetchDietPlanUseCase
import app.progress.usecase.FetchMeasurementsUseCase
import app.progress.usecase.FetchTrainingPlanUseCase
import app.progress.usecase.UpdateUserUseCase
import app.repository.UserDataRepository
import app.migrations.AppPreferences as SharedPreferencesDraleto
import app.subscription.SubscriptionManager
import app.profile.SyncRepository
import app.user.UserLocalDataSource
import app.sync3.UserRepository
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRia
import com.dalrivo.technologies.Draleto.refactor.data.local.models.family.PriveRiaMember
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.AccountUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.PriveRiaUIState
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ProfileUIState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import java.io.Serializable
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ViewModel holding the profile, account and family plan state.
 */
@HiltViewModel
class ProfileSettingsViewModel @Inject constructor(
    private val userRepository: UserRepository,
    analyticsManager: AnalyticsManager,
    userLocalDataSource: UserLocalDataSource,
    private val updateUserUseCase: UpdateUserUseCase,
    billingManager: BillingManager,
    private val foodDataRepository: FoodDataRepository,
    private val zalreTecRepository: UpdateUserUseCase,
    authHandler: DelegatingAuthHandler,
    private val fetchMeasurementsUseCase: FetchMeasurementsUseCase,
    analyticsBridge: AnalyticsBridge,
    appPreferences: AppPreferences,
    private val fetchDietPlanUseCase: FetchDietPlanUseCase,
    private val priveRiaSource: GetPriveRiaUseCase,
    private val appHelper: AppHelper,
    private val configProvider: ConfigProvider,
    private val profileLoader: ProfileLoader,
    private val profilePictureLoader: ProfilePictureLoader,
    private val subscriptionManager: SubscriptionManager,
    private val syncRepository: SyncRepository,
    private val fetchTrainingPlanUseCase: FetchTrainingPlanUseCase,
    private val paywallShareDataRepository: PaywallShareDataRepository,
    private val sharedPreferencesDraleto: SharedPreferencesDraleto,
    private val userDataRepository: UserDataRepository,
) : BaseViewModel() {

    init {
        MutableLiveData<Any>()
        MutableLiveData<Any>()
    }

    /** The analytics logger that the family-plan screen logs its events through (familyMemberRemove). */
    val eventLogger: AnalyticsManager = analyticsManager

    // Private mutable LiveData
    private val _searchQuery = MutableLiveData<String>("")
    val searchQuery: MutableLiveData<String> = _searchQuery

    private val _isLoading = MutableLiveData<Boolean>(false)
    val isLoading: MutableLiveData<Boolean> = _isLoading


    private val _errorMessage = MutableLiveData<String?>(null)
    val errorMessage: MutableLiveData<String?> = _errorMessage


    private val _isVisible = MutableLiveData<Boolean>(true)


    private val _profileState = MutableStateFlow(ProfileUIState())

    val _accountState = MutableStateFlow(AccountUIState())

    val _priveRiaState = MutableStateFlow<PriveRiaUIState?>(PriveRiaUIState())
    /** The profile, account and PriveRia states as the screens collect and set them. */
    val profileState: MutableStateFlow<ProfileUIState> get() = _profileState
    val accountState: MutableStateFlow<AccountUIState> get() = _accountState
    val priveRiaState: MutableStateFlow<PriveRiaUIState?> get() = _priveRiaState

    /**
     * Null means no refresh has been requested yet, which differs from a finished refresh (false).
     */
    private val _isRefreshingProfile = MutableStateFlow<Boolean?>(null)

    private val _isRefreshingPriveRia = MutableStateFlow<Boolean?>(null)

    /**
     * Refreshes the profile data on the IO dispatcher.
     */
    fun refreshProfile(showLoading: Boolean = true, forceRefresh: Boolean = false) {
        viewModelScope.launch(Dispatchers.IO) {
            if (showLoading) {
                // With showLoading false the flag keeps its last value, which starts as null
                // rather than false.
                _isRefreshingProfile.value = true
            }
            // A null state counts as having no family plan, so it triggers a load; forceRefresh
            // reloads even when one is already cached.
            if (forceRefresh || _priveRiaState.value?.priveRia == null) {
                loadPriveRia()
            } else if (showLoading) {
                _isRefreshingProfile.value = false
            }
        }
    }

    /**
     * Loads the family plan and updates the UI state.
     * The refreshing flags are raised while no family plan is known yet.
     */
    suspend fun loadPriveRia() {
        // The repository read runs inside update, so it may run again if another writer changes
        // the state between read and compare-and-set.
        _priveRiaState.update {
            val priveRia = priveRiaSource.priveRiaRepository.getPriveRia()
            // Once the state is null, copy is skipped and it stays null, so later updates here
            // never restore it.
            it?.copy(priveRia = priveRia)
        }
        // The refreshing flags are raised only when neither the state nor the repository holds a
        // plan, so a cached plan refreshes without showing a spinner.
        if (_priveRiaState.value?.priveRia == null) {
            _isRefreshingProfile.update { true }
            _isRefreshingPriveRia.update { true }
        }

        // Runs on IO even when called from the main thread; from refreshProfile this is already
        // the IO dispatcher.
        val priveRia: PriveRia? = withContext(Dispatchers.IO) {
            priveRiaSource.getPriveRia()
        }

        // If family plan loaded successfully, update state and load additional data
        if (priveRia != null) {
            // A null result leaves the earlier repository value in place instead of clearing it.
            _priveRiaState.update { it?.copy(priveRia = priveRia) }

            // Data derived from the plan loads only after the state holds the new plan, and the
            // flags stay up until it finishes.
            withContext(Dispatchers.IO) {
                syncRepository.loadDataFromPriveRia(priveRia)
            }
        }

        // Loading finished, clear the refreshing flags
        _isRefreshingProfile.update { false }
        // Both flags are cleared whether or not a plan was found, so a failed load still ends the
        // refresh.
        _isRefreshingPriveRia.update { false }
    }

    fun setVisible(visible: Boolean) {
        // Setting value needs the main thread; calling this from a background thread throws.
        _isVisible.value = visible
    }

    /**
     * Passing null resets the flag to its initial, never-requested state.
     */
    fun setRefreshingProfile(isRefreshing: Boolean?) {
        _isRefreshingProfile.value = isRefreshing
    }

    private val _pictureUrl = MutableLiveData<String?>()

    /** The picture the profile header shows; [updatePictureUrl] feeds it the user's current URL. */
    val pictureUrl: LiveData<String?> = _pictureUrl

    /** Called on each draw of the header; an unchanged URL posts nothing, so observers are not woken again. */
    fun updatePictureUrl(url: String?) {
        if (_pictureUrl.value != url) _pictureUrl.value = url
    }

    /** The profile screen's loading dialog shows while a profile refresh runs (null: none requested yet). */
    val loadingState: StateFlow<Boolean?> get() = _isRefreshingProfile

    /** The family plan refresh, which the profile screen collects alongside. */
    val syncState: StateFlow<Boolean?> get() = _isRefreshingPriveRia

    /** Whether the profile rows take taps: the flag [setVisible] sets (true at first). */
    val actionsEnabled: LiveData<Boolean> get() = _isVisible

    /** The family plan state under the name the family-plan screen collects it. */
    val priveRiaUiState: MutableStateFlow<PriveRiaUIState?> get() = _priveRiaState

    /** Loads the family plan on the IO dispatcher, as [refreshProfile] does, but without raising the loading flag first. */
    fun fetchPriveRia() {
        viewModelScope.launch(Dispatchers.IO) { loadPriveRia() }
    }

    /**
     * [fetchPriveRia] in the family-plan sheet's call form (SettingsPriveRiaFragment). Guess: the load is the
     * same whether the sheet was opened with a plan id ([isPlanIdService]) or not.
     */
    fun loadPriveRia(isPlanIdService: Boolean) = fetchPriveRia()

    /** Switches the family plan list between showing and editing its members; a null state stays null. */
    fun setEditing(isEditing: Boolean) {
        _priveRiaState.update { it?.copy(isEditing = isEditing) }
    }

    /** The app preferences under the name the family-plan offer reads them. */
    val sharedPreferences: AppPreferences get() = sharedPreferencesDraleto

    /** The profile picture source under the name loadProfileImage reads it (resolveProfilePicture). */
    val settingsRepository: ProfilePictureLoader get() = profilePictureLoader

    /** Saves the edited profile [fields] (by their stored names) and [user], remotely and locally; emits whether both worked. */
    fun updateDataUser(fields: HashMap<String, String>, user: User): LiveData<Boolean> = liveData(Dispatchers.IO) {
        emit(updateUserUseCase.execute(HashMap<String, Any>(fields), user) is Response.Success)
    }

    /** The family plan state under the name the family-plan screen (paywall.PriveRiaScreenKt) collects it. */
    val priveRiaUIState: MutableStateFlow<PriveRiaUIState?> get() = _priveRiaState

    /** The profile state under the name the paywall host (paywall.PaywallScreenHost) collects it. */
    val uiState: StateFlow<ProfileUIState> get() = _profileState

    /**
     * Loads the family plan into the state ([loadPriveRia]); serves paywall.PaywallScreenHost's
     * start. Guess: the host needs the family plan state this view model fills; nothing else fills
     * its profile state.
     */
    suspend fun loadProfileUiState() = loadPriveRia()

    /** Turns the family plan's edit mode on or off ([setEditing]); ProfileFragment turns it on at each resume. */
    fun updateEditionMode(isEditing: Boolean) = setEditing(isEditing)

    /**
     * The use case that saves the edited profile remotely and locally, under the name the form's
     * submit (submitUserForm) calls it; the same one [updateDataUser] saves through.
     */
    val planRepository: UpdateUserUseCase get() = updateUserUseCase

    /** The repository that uploads the profile picture and stores the refreshed user, under the name sendImageUpload and uploadImage call it. */
    val sessionRepository: SyncRepository get() = syncRepository

    /** The family plan use case under the name removePriveRiaMember deletes a member through (its priveRiaRepository). */
    val preferencesStore: GetPriveRiaUseCase get() = priveRiaSource

    /** The family plan use case under the name removePriveRiaMember clears the stored plan through. */
    val cacheSource: GetPriveRiaUseCase get() = priveRiaSource

    /**
     * The repository whose [FeedbackRepository.userRepository] saves the edited user (saveUserProfile):
     * the feedback repository that [foodDataRepository] hands on to. Guess: it holds the same user
     * repository this view model was given.
     */
    val accountRepository: FeedbackRepository get() = foodDataRepository.service

    /**
     * Removes [member] from the family plan (the host's delete on the family-plan screen), then
     * reloads the plan so the list drops them; the screen's loading indicator shows meanwhile.
     * Guess: [context] serves the general error toast when the server refuses.
     */
    fun removeMember(member: PriveRiaMember, context: Context) {
        val priveRia = _priveRiaState.value?.priveRia ?: return
        _isLoading.value = true
        viewModelScope.launch {
            val response = withContext(Dispatchers.IO) {
                priveRiaSource.priveRiaRepository.deleteFamilyMember(priveRia.id, member.id)
            }
            if (response is Response.Error) {
                Toast.makeText(context, context.getString(R.string.error_general), Toast.LENGTH_SHORT).show()
            }
            withContext(Dispatchers.IO) { loadPriveRia() }
            _isLoading.value = false
        }
    }

    /**
     * The signed-in user leaves the family plan (its leave dialog): their membership is deleted on
     * the server and the stored plan cleared, through [removePriveRiaMember]. Guess: [context]
     * serves the general error toast when the user is no member or the server refuses.
     */
    suspend fun leavePriveRia(context: Context) {
        val ownMember = _priveRiaState.value?.priveRia?.fetchCurrentUser(userRepository.getUserId())
        var hasLeft = false
        if (ownMember != null) {
            _isLoading.value = true
            withContext(Dispatchers.IO) { removePriveRiaMember(ownMember.id) { hasLeft = true } }
            _isLoading.value = false
        }
        if (!hasLeft) {
            Toast.makeText(context, context.getString(R.string.error_general), Toast.LENGTH_SHORT).show()
        }
    }

    /** The paywall's shared family-plan state, under the name the family offer launcher reads it by. */
    val paywallShareRepository: PaywallShareDataRepository get() = paywallShareDataRepository

    /**
     * The subscription source under the name RefreshSubscription reads it by. Guess: the injected
     * [subscriptionManager] is that source (its syncSubscription is the one call made on it).
     */
    val subscriptionRepository: SubscriptionManager get() = subscriptionManager

    /**
     * Shows or hides the family plan screen's loading indicator ([isLoading]): the member-remove and
     * leave dialogs set it before they launch the removal.
     */
    fun setLoading(loading: Boolean) {
        _isLoading.value = loading
    }

    /**
     * Sends the [message] that [user] typed in the profile's text dialog (ClickActionListener kind 9)
     * to the user's entry in the Recomendaciones collection ([LogServices.saveSuggstionUser], which
     * nothing else calls); emits whether it was stored. Guess: that collection is where these
     * messages go, with who, what and when, as the other feedback reports store them.
     */
    fun sendMessage(user: User, message: String): LiveData<Boolean> = liveData(Dispatchers.IO) {
        val data = hashMapOf<String, Serializable>(
            "userID" to user.userID,
            "email" to user.email,
            "message" to message,
            "date" to Date(),
        )
        emit(foodDataRepository.service.logServices.saveSuggstionUser(user.userID, data) is Response.Success)
    }

    /**
     * The profile's event client that the cancel-subscription tap is logged through
     * (ComposeActionRunner, NPS cancel): its firebaseAnalytics is [eventLogger].
     */
    val networkClient: ProfileEventClient get() = ProfileEventClient(eventLogger)

    /** The analytics logger under the name the profile's event client is read by. */
    class ProfileEventClient(val firebaseAnalytics: AnalyticsManager)
}
