package app.sync3

import android.content.Context
import app.format.SupportHelper
import app.meal2.SessionStore
import app.mediacodec.PreferencesHolder
import app.migrations.AppPreferences
import app.paywall3.AbTestingSignUpVisibility
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ParameterServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import kotlinx.coroutines.tasks.await

/**
 * The remote parameters' repository (AppComponent's ParameterRepository): reads the documents of
 * the "Parametros" collection through [ParameterServices] and keeps what they decide (the
 * send-products switch, the sign-up and referral-code A/B tests) in the app preferences, where the
 * screens read them. It also registers the device's push token and id on the user's document.
 *
 * Constructor order follows AppComponent.parameterRepository().
 */
class RemoteParameterSync(
    val sessionStore: SessionStore,
    val parameterServices: ParameterServices,
    val settingsRepository: PreferencesHolder,
    val preferences: AppPreferences,
    val supportHelper: SupportHelper,
    val analyticsLogger: AnalyticsLogger,
    val logServices: LogServices,
    val context: Context,
) {

    /**
     * Reads the "sendProducts" parameter and stores it as the send-products switch
     * (AppPreferences.getIsParameterSendProduct); a missing document leaves the stored value.
     */
    suspend fun updateSendProductsFlag(): Response<Unit> =
        when (val response = parameterServices.fetchSendProducts()) {
            is Response.Success -> {
                (response.data.get(VALUE_FIELD) as? Boolean)?.let {
                    preferences.prefs.edit().putBoolean(AppPreferences.IS_PARAMETER_SEND_PRODUCT_ACTIVATED, it).apply()
                }
                Response.Success(Unit)
            }
            is Response.Error -> response
        }

    /**
     * Puts a user who signs up in the sign-up visibility test: when [enabled], the group that the
     * "AbTestingSignUpVisibilitiy" parameter names (as-is when it names none) is stored.
     */
    suspend fun applyAbTestingSignUp(enabled: Boolean): Response<Boolean> {
        if (!enabled) return Response.Success(false)
        val group = when (val response = parameterServices.abTestNewSignUp()) {
            is Response.Success -> response.data.getString(VALUE_FIELD)
            is Response.Error -> null
        }
        preferences.setAbTestingSignUpVisibility(
            AbTestingSignUpVisibility.entries.find { it.value == group } ?: AbTestingSignUpVisibility.AS_IS
        )
        return Response.Success(true)
    }

    /**
     * After a sign-up: when the referral-code onboarding test is active, the new [user] takes part
     * in it (the flag is stored for the onboarding's referral step and set as a user property).
     */
    suspend fun applyReferralCodeAbTest(user: User): Response<Boolean> =
        when (val response = parameterServices.fetchReferralcodeTest()) {
            is Response.Success -> {
                val active = response.data.getBoolean(ACTIVE_FIELD) == true
                preferences.prefs.edit().putBoolean(REFERRAL_CODE_AB_TEST, active).apply()
                analyticsLogger.firebaseAnalytics.setUserProperty(REFERRAL_CODE_AB_TEST, active.toString())
                Response.Success(active)
            }
            is Response.Error -> response
        }

    /** Stores the device's push [fcmToken] on the user's document [uid] (nothing without a token). */
    suspend fun syncFCMTokenToBackend(uid: String, fcmToken: String?): Response<Boolean> {
        if (uid.isEmpty() || fcmToken.isNullOrEmpty()) return Response.Success(false)
        return updateUserDocument(uid, mapOf(FCM_TOKEN_FIELD to fcmToken))
    }

    /** Adds this device's [deviceId] to the devices of the user's document [uid]. */
    suspend fun sendDeviceIdToServer(uid: String, deviceId: String?): Response<Boolean> {
        if (uid.isEmpty() || deviceId.isNullOrEmpty()) return Response.Success(false)
        return updateUserDocument(uid, mapOf(DEVICES_FIELD to FieldValue.arrayUnion(deviceId)))
    }

    private suspend fun updateUserDocument(uid: String, fields: Map<String, Any>): Response<Boolean> = try {
        FirebaseFirestore.getInstance().collection(UserServices.USERS_COLLECTION).document(uid)
            .set(fields, SetOptions.merge()).await()
        Response.Success(true)
    } catch (e: Exception) {
        Response.Error(e)
    }

    private companion object {
        /** The field of a parameter document that holds its value. */
        const val VALUE_FIELD = "value"
        const val ACTIVE_FIELD = "isActive"
        const val REFERRAL_CODE_AB_TEST = "abTestReferralCodeOnboarding"
        const val FCM_TOKEN_FIELD = "fcmToken"
        /** The user document's device list, as DevicesUseCase reads it. */
        const val DEVICES_FIELD = "devicesIds"
    }

    /**
     * The slides of update description [documentId] (UpdateDescriptionFragment's "ARGS_FEATURE_ID"),
     * read through [ParameterServices.fetchNewFeaturesFromCollection] in position order.
     */
    suspend fun fetchNewFeatures(documentId: String): Response<ArrayList<app.ui.updatedescription.Feature>> =
        when (val response = parameterServices.fetchNewFeaturesFromCollection(documentId)) {
            is Response.Success -> Response.Success(ArrayList(response.data.map { app.ui.updatedescription.Feature.from(it) }))
            is Response.Error -> response
        }

    /**
     * Guess: reads the "elasticVersion" parameter and stores its value (the search database versions)
     * where AppPreferences.getElasticVersions reads them; a document without a list leaves the stored ones.
     */
    suspend fun fetchElasticVersions(): Response<Unit> =
        when (val response = parameterServices.fetchElasticVersion()) {
            is Response.Success -> {
                (response.data.get(VALUE_FIELD) as? List<*>)?.let {
                    preferences.prefs.edit().putString(AppPreferences.ELASTIC_VERSION, com.google.gson.Gson().toJson(it)).apply()
                }
                Response.Success(Unit)
            }
            is Response.Error -> response
        }

    /** The blocked ("dumb") keywords callable, as [ParameterServices.fetchDumbKeywords] returns them. */
    suspend fun fetchDumbKeywords(): Response<HashMap<*, *>> = parameterServices.fetchDumbKeywords()

    /**
     * Lets the onboarding show its NPS survey only in the countries that the "NPSOnboarding/countries"
     * document lists ([ParameterServices.fetchNPSOnboardingCountries]); a failed read leaves the stored flag.
     * Guess: the document's "value" field holds the country codes, and [selectedCountry] is matched against them.
     */
    suspend fun applyNpsOnboardingCountries(selectedCountry: String): Response<Boolean> =
        when (val response = parameterServices.fetchNPSOnboardingCountries()) {
            is Response.Success -> {
                val countries = (response.data.get(VALUE_FIELD) as? List<*>).orEmpty()
                val canShow = countries.any { it.toString().equals(selectedCountry, ignoreCase = true) }
                preferences.setCanShowNpsInOnboarding(canShow)
                Response.Success(canShow)
            }
            is Response.Error -> response
        }
}
