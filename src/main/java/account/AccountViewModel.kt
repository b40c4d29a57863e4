package account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import account2.ExpirationDateFetcher
import account2.LinkProviderUseCase
import account2.NetworkUseCase
import account2.PremiumUseCase
import account2.ProviderCheck
import account2.SubscriptionSyncUseCase
import account2.UpdateEmailUseCase
import account2.UpdatePasswordUseCase
import account2.UpdatePasswordUseCase2
import account2.UpdatePasswordUseCase3
import account2.UserSyncUseCase
import account2.ValidateUserChangeEmailProviderPasswordUseCase
import account2.ValidateUserUseCase
import app.analytics2.AddRecipeEvent
import app.meal2.PrefsHolder
import app.meal2.SetNewCountryUseCase
import app.premium.coroutine.PremiumRenewalChecker as AccountUseCase
import app.premium.coroutine.AuthUseCase
import app.sync.RemoteDataSource
import config.ConfigSync
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import dagger.hilt.android.lifecycle.HiltViewModel
import app.sync3.AnalyticsLogger.Companion.logEvent
import app.subcategory.FoodSubcategoryParser
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import okhttp3.ResponseBody
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.premium.coroutine.PremiumRenewalChecker
import app.mediacodec.PreferencesHolder
import app.migrations.AppPreferences
import app.sync3.UserRepository
import bundles.BundleUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import account.loadResponseFlow as loadExpirationDateFlow
import java.util.Date

/**
 * Hilt builds this view model. Each account action returns its own LiveData tied to the view
 * model's coroutine context, so a result is computed once per call and observers receive it when
 * they attach.
 */
@HiltViewModel
class AccountViewModel @Inject constructor(
    private val session: RemoteDataSource,
    private val preferences: PremiumUseCase,
    private val repository: PreferencesHolder,
    private val authUseCase: AuthUseCase,
    val userRepository: UserRepository,
    private val prefsHolder: PrefsHolder,
    setNewCountryUseCase: SetNewCountryUseCase,
    subscriptionSync: SubscriptionSyncUseCase,
    private val sessionManager: ExpirationDateFetcher,
    profileCache: ConfigSync,
    foodSubcategoryParser: FoodSubcategoryParser,
    private val logoutUseCase: AddRecipeEvent,
    private val accountUseCase: AccountUseCase,
    private val tokenStore: PremiumRenewalChecker,
    networkUseCase: NetworkUseCase,
    answerUseCase: LinkProviderUseCase,
    private val providerCheck: ProviderCheck,
    private val profileRepository: UpdatePasswordUseCase,
    private val profileService: UpdateEmailUseCase,
    private val analyticsTracker: UpdatePasswordUseCase2,
    private val reauthService: UpdatePasswordUseCase3,
    private val deleteService: UserSyncUseCase,
    private val feedbackService: ValidateUserUseCase,
    private val accountService: ValidateUserChangeEmailProviderPasswordUseCase,
) : BaseViewModel() {

    /**
     * A null value in these flows means no request has reported anything yet. Views should treat
     * null as idle, not as false.
     */
    val loadingState = MutableStateFlow<Response<Boolean?>?>(null)
    val errorState = MutableStateFlow<Failure?>(null)
    val successState = MutableStateFlow(false)
    /**
     * Held in memory only, so these values are lost when the view model is cleared.
     */
    private var pendingEmail: String? = null
    private var pendingPassword: String? = null
    var pendingCredential: AuthCredential? = null
    /** The Google ID token of the identity-confirmation step, for a later switch of Google account. */
    var currentGoogleToken: String? = null
    val emailState = MutableLiveData<Response<ResponseBody>?>(null)
    var answerText: String = ""
    val statusState = MutableStateFlow<Response<String?>?>(null)

    fun authenticate(
        credential: AuthCredential,
        email: String,
        password: String,
        displayName: String,
        provider: String,
        isSignUp: Boolean,
    ): LiveData<Any?> = liveData(coroutineContext) {
    }

    fun loadAccountData(): LiveData<Any?> = liveData(coroutineContext) {
    }

    /**
     * Success passes the repository's payload through as is. Error emits false first and then
     * reports the failure, so an observer sees a result even when the failure is handled
     * elsewhere.
     */
    fun submitAnswer(answer: String, comentary: String) = liveData(coroutineContext) {
        when (val response = authUseCase.repository.submitAnswer(answer, comentary)) {
            is Response.Success -> emit(response.data)
            is Response.Error -> {
                emit(false)
                // This publishes the failure through the shared base-class error path, not through
                // the emitted value.
                changeStateFailure(response.failure)
            }
        }
    }

    /**
     * This writes the mode directly into the app's shared preferences under "keyDarkMode". The
     * cast requires the preferences source to be an AppPreferences, or it throws at runtime.
     */
    fun setDarkMode(mode: Int) {
        BundleUtils.putInt((prefsHolder.source.preferences as AppPreferences).prefs, "keyDarkMode", mode)
    }

    /**
     * This only logs the "deleteAccount" analytics event. It runs on viewModelScope, so it is
     * cancelled if the view model is cleared first.
     */
    fun deleteAccount() {
        viewModelScope.launch {
            logEvent(logoutUseCase.tracker.analytics(), "deleteAccount")
        }
    }

    fun reauthenticate(
        credential: AuthCredential,
        newCredential: AuthCredential,
        email: String,
        password: String,
    ) = liveData(coroutineContext) {
        // Only the two credentials and the email are forwarded to the use case.
        emit(reauthService(credential, newCredential, email))
    }

    fun updateEmail(email: String, password: String) = liveData(coroutineContext) {
        emit(profileService.updateEmail(email, password))
    }

    fun updatePassword(email: String, currentPassword: String, newPassword: String) = liveData(coroutineContext) {
        emit(profileRepository.updatePassword(email, currentPassword, newPassword))
    }

    fun checkPremium() = liveData(coroutineContext) {
        // The raw Response is emitted unchanged, so callers must handle both its success and error
        // cases.
        val response: Response<*> = accountUseCase.checkPremium()
        emit(response)
    }

    fun validateUser(email: String, password: String) = liveData(coroutineContext) {
        emit(feedbackService.validateUser(email, password))
    }

    fun validateEmailChange() = liveData(coroutineContext) {
        emit(accountService.validateEmailChange())
    }

    /** The new address and the current password of the email change in progress; the check-your-email screen reads them. */
    val newEmail: String? get() = pendingEmail
    val currentPassword: String? get() = pendingPassword

    /** Requests the email change: the verification mail goes to [email]; both are kept for the check. */
    fun updateEmailGoogle(password: String, email: String) = liveData(coroutineContext) {
        pendingEmail = email
        pendingPassword = password
        emit(profileService.updateEmail(password, email))
    }

    /** Sends the verification mail again: the same change request. */
    fun resendVerificationEmail(password: String, email: String) = updateEmailGoogle(password, email)

    /** The signed-in user once the new email is verified; the screen sets it back to null when it has finished. */
    val verifiedUser = MutableStateFlow<FirebaseUser?>(null)
    val accountStatusState: StateFlow<FirebaseUser?> get() = verifiedUser

    fun onEmailVerified() {
        verifiedUser.value = FirebaseAuth.getInstance().currentUser
    }

    /**
     * The password use case under the name credentialSignInFlow reads: joined to the
     * UpdatePasswordUseCase2 this view model holds, whose updatePassword takes the same six
     * arguments (credential, email, two passwords, provider, network flag).
     */
    val updatePasswordUseCase: UpdatePasswordUseCase2 get() = analyticsTracker

    /**
     * The code typed on the confirm-identity screen; ConfirmYourIdentityFragment (SwitchingObserver
     * kind 13) clears it before it sets up its views.
     */
    var verificationCode: String = ""

    /**
     * The export's answer (the data file's body) under the name exportDataFlow posts it by: joined
     * to emailState, which the export screen (ExportScreens) observes and saves as the xlsx file.
     */
    val exportDailyRecordsUser: MutableLiveData<Response<ResponseBody>?> get() = emailState

    /**
     * The export screen's confirm (DispatchingCallback kind 22, already on the IO dispatcher): runs
     * the export of [body] (the chosen export option) through exportDataFlow.
     */
    suspend fun exportBodyData(body: String?) = coroutineScope { exportDataFlow(this@AccountViewModel, body) }

    /** The end of the user's paid access (the later of the entitlement's expiration and a coupon's end), as ExpirationDateFetcher reads it; the cancellation offer screen asks for it. */
    val getClientAccountCacheData: ExpirationDateFetcher get() = sessionManager

    /** The last expiration date [loadResponseFlow] fetched; null until fetched. */
    val expirationDate = MutableStateFlow<Date?>(null)

    /** Fetches the expiration date into [expirationDate] (loadResponseFlow in LoadResponseFlow.kt). */
    fun loadResponseFlow() {
        viewModelScope.launch { loadExpirationDateFlow(this@AccountViewModel) }
    }

    /** The link-new-provider-and-remove-old-one use case (Hilt's `linkProvider`), which the provider switch runs. */
    private val linkNewProviderUseCase: LinkProviderUseCase = answerUseCase

    /**
     * Switches the signed-in Google account (ChangeProviderFragment, ChangeProviderObserver branch
     * 0): reauthenticates with the stored [reauthCredential], unlinks the old Google account and
     * links [credential], as UpdatePasswordUseCase3 does. Guess: [email] and [googleToken] only
     * identify the target account on the screen; the use case needs neither.
     */
    fun reauthenticateProviderAndThen(
        credential: AuthCredential,
        reauthCredential: AuthCredential,
        email: String?,
        googleToken: String?,
    ) = liveData(coroutineContext) {
        emit(reauthService(credential, reauthCredential, credential.provider))
    }

    /**
     * Moves the account from the provider [oldProviderId] to [credential]'s provider
     * (ChangeProviderObserver branch 1): links the new credential, then unlinks the old provider.
     * Guess: [email] (the target account's address) is not needed by the use case.
     */
    fun signInWithCredentialFlow(
        credential: AuthCredential,
        oldProviderId: String,
        email: String?,
    ) = liveData(coroutineContext) {
        emit(linkNewProviderUseCase(credential, oldProviderId, credential.provider))
    }

    /**
     * Sets a password on an account that signed in with another provider (NewPasswordProviderFragment:
     * the save button and the Google re-sign-in): the call form credentialSignInFlow describes, handed
     * to [updatePasswordUseCase] with the credential, email, the new password twice, the current
     * provider and the network flag.
     */
    fun reauthenticate(
        credential: AuthCredential?,
        email: String?,
        newPassword: String?,
        confirmNewPassword: String?,
        currentProvider: String?,
        networkConnection: Boolean,
    ): LiveData<Response<Boolean>> = liveData(coroutineContext) {
        emit(updatePasswordUseCase.updatePassword(credential, email, newPassword, confirmNewPassword, currentProvider, networkConnection))
    }
}
