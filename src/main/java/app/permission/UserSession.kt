package app.permission

import app.migrations.AppPreferences
import app.tallaria.SendResultsFeedbackRequest
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * The signed-in user held for the whole process, so that code without a view model can read it.
 * [user], [current] and [currentUser] are the same holder.
 */
object UserSession {
    @JvmStatic
    var currentUser: User? = null

    @JvmStatic
    var user: User?
        get() = currentUser
        set(value) {
            currentUser = value
        }

    /** [currentUser] under the name the onboarding's start checks and the profile update read. */
    @JvmStatic
    var current: User?
        get() = currentUser
        set(value) {
            currentUser = value
        }

    /** The signed-in user's country, set by the launch check and when the user changes it. */
    @JvmStatic
    var country: String = ""

    /** The session's settings (the app preferences), for code that has no injected copy. */
    @JvmStatic
    var currentSettings: AppPreferences? = null

    /** Whether clicks vibrate, as the session's settings say; off while none are set. */
    @JvmStatic
    val vibrateOnClick: Boolean
        get() = currentSettings?.isPhoneVibrationEnabled() ?: false

    /**
     * Whether the recent daily records are still to be re-synced by the purchase data migration
     * (MigrateDailyRecordsRealTime clears it once it ran).
     */
    @JvmStatic
    var shouldMigrateDailyRecords: Boolean = true

    /**
     * The signed-in user's repetitive meals in memory; the daily-record sync refills it with the
     * merged list it stores (DailyRecordSync).
     */
    @JvmStatic
    val repetitiveMeals: ArrayList<FenroMexModel> = arrayListOf()

    /**
     * The feedback report of the latest AI log (photo, voice or text scan): started with the scan
     * request, completed with its revision, transcription and photo as they arrive, and sent with
     * the user's feedback (AuthRepository2.sendErrorLog).
     */
    @JvmStatic
    var feedbackRequest: SendResultsFeedbackRequest? = null

    /** [feedbackRequest], under the name the photo upload and the improve request use. */
    @JvmStatic
    var resultsFeedbackRequest: SendResultsFeedbackRequest?
        get() = feedbackRequest
        set(value) {
            feedbackRequest = value
        }

    /**
     * The preferences screen's on/off setting (PreferenceChangeHandler kind 4), kept for the
     * session beside its stored copy (AppPreferences "toggleState").
     */
    @JvmStatic
    var toggleState: Boolean = false

    @JvmStatic
    fun updateSendResultsFeedbackRequest(request: SendResultsFeedbackRequest?) {
        feedbackRequest = request
    }

    @JvmStatic
    fun setSessionSettings(settings: AppPreferences) {
        currentSettings = settings
    }

    /** The signed-in user's id ([currentUser]'s userID); null while no user is signed in. */
    @JvmStatic
    val userId: String?
        get() = currentUser?.userID

    /**
     * The appearance screen's switch (AppearanceFragment) for the session, set together with its
     * stored copy (AppPreferences "appearanceSwitchEnabled").
     */
    @JvmStatic
    var enabled: Boolean = false

    /** [vibrateOnClick] under the name the meal plan builder's macro picker (MealPlanLambda) reads. */
    @JvmStatic
    val vibrationEnabled: Boolean
        get() = vibrateOnClick

    /** [vibrateOnClick] under the name the plan frame's add-food popup (ActionDispatcher) reads. */
    @JvmStatic
    val DEFAULT: Boolean
        get() = vibrateOnClick
}
