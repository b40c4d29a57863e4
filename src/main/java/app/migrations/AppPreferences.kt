package app.migrations

import finders.ViewFinder
import app.meal.PaymentProvider
import app.meal.TutorialStatus
import app.mealplan3.MealPlanLastDailyRecordData as LastDailyRecord
import bundles.BundleUtils
import app.paywall3.AbTestingReminderTrial
import app.paywall3.AbTestingSignUpVisibility
import app.paywall3.AbTestingStrikePrice
import app.paywall3.AbTestingTrackingPaywall
import app.paywall3.PaywallVariant
import app.planner.BelderiaData
import app.planner.MockPaywallTest
import app.revenue.PriceDisplayMode
import subscription.AnnualPlanState
import subscription.ForceLogV3Status
import subscription.PaywallExperimentStatus
import subscription.PurchaseData2
import subscription.PurchaseState
import unnamed.StringFormatter
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import app.paywall4.PriveRiaEvent
import paywallmodels.PlanType
import com.dalrivo.technologies.Draleto.refactor.core.bases.putBooleanPref
import com.dalrivo.technologies.Draleto.refactor.data.local.models.ElasticVersion
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaMetadataResponse
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.ServingInfo
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.NpsData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.StreakBottomSheetData
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.RecipesObjectIdsRecmmendedModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.referralFragment.dataclass.ReferralDays
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.domain.FetchDailyRecordStreaksDataUseCase.StreakDataWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * Typed read/write access to the app's single SharedPreferences file, returned by
 * ViewFinder.getPreferences. Objects are stored as JSON strings through one Gson instance, and
 * scalars are stored under the keys in Keys.
 */
class AppPreferences(context: Context) {
    val prefs: SharedPreferences = ViewFinder.getPreferences(context)

    /** The same file, under the name that the onboarding's session recording and the meal screens read. */
    val sharedPreferences: SharedPreferences get() = prefs
    private val gson = Gson()

    /**
     * The string values are the stored key names. They are not always spelled like the constant
     * names, for example the coupon key or "isSuscriptionCancelledClose". Changing a value orphans
     * whatever is already saved under the old name, so the values must stay as they are.
     */
    companion object Keys {
        const val PREMIUM_FROM_COUPON_END_DATE: String = "PREMIUM_FROM_CUOPON_END_DATE"
        const val PREMIUM_SOURCE: String = "premiumSource"
        const val HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER = "HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER"
        const val HAS_PURCHASE_LOCAL = "hasPurchaseLocal"
        const val FORCE_SUBSCRIPTION_EXPIRED_AND_CANCEL = "forceSubscriptionExpiredAndCancel"
        const val IS_ALL_DAILYRECORDS_FETCHED: String = "isAllDailyrecordsFetched"
        const val IS_NPS_ALREADY_RESPONSE_IN_ONBOARDING: String = "npsAlreadyResponseInOnboarding"
        const val ENDS_IN_LAST_DAY_SHOWED = "BANNER_MEAL_PLAN_BUILDER_ENDS_IN_LAST_DAY_SHOWED"
        const val DRALETO_SOCIAL_PROFILE = "hasDraletoSocialProfile"
        const val USE_CASE_SELECTED = "useCaseSelected"
        const val REQUIRE_SHOW_SEARCH_LANGUAGE = "requireShowSearchLanguage"
        const val CAN_SHOW_NPS_IN_ONBOARDING = "canShowNpsInOnboarding"
        const val FIREBASADO_ACTIVATED: String = "IS_FIREBASADO_ACTIVATED"
        const val IS_USING_ALGOLIA: String = "IS_USING_ALGOLIA"
        const val IS_FROM_ONBOARDING_PLAN_BUILDER = "IS_FROM_ONBOARDING_PLAN_BUILDER"
        const val IS_TUTORIAL_TALLARIA_DONE = "IS_TUTORIAL_TALLARIA_DONE"
        const val LAST_APP_LAUNCH = "LAST_APP_LAUNCH"
        const val HAS_LOSING_BENEFITS = "HAS_LOSING_BENEFITS"
        const val APP_LANGUAGE: String = "APP_LANGUAGE"
        const val LAST_ONBOARDING_VIEW_SAVED: String = "LAST_ONBOARDING_VIEW_SAVED"
        const val LAST_ONBOARDING_DATA_SAVED: String = "LAST_ONBOARDING_DATA_SAVED"
        const val SHOW_SEARCH_BANNER: String = "SHOW_SEARCH_BANNER"
        const val SWITCH_ONE_YEAR_SHOWN_MUST_BE_SHOWN_CANCELLING: String =
            "SWITCH_ONE_YEAR_SHOWN_MUST_BESHOWN_CANCELLING"
        const val OFFER_AFTER_PAYWALL: String = "OfferAfterPaywall"
        const val FAVORITE_FILTER_SELECTED: String = "FAVORITE_FILTER_SELECTED"
        const val BARCODE_ACTIVATED: String = "barcodeActivated"
        const val MY_FOODS_FILTER_SELECTED: String = "MY_FOODS_FILTER_SELECTED"
        const val CURRENT_DAILY_RECORD_MEAL_PLAN_BUIDER = "CURRENT_DAILY_RECORD_MEAL_PLAN_BUIDER"
        const val LAST_DAILY_RECORD_MEAL_PLAN_BUIDER = "LAST_DAILY_RECORD_MEAL_PLAN_BUIDER"
        const val LAST_DAILY_RECORD = "LAST_DAILY_RECORD"
        const val LAST_ACTION_DATABASE = "LAST_ACTION_DATABASE"
        const val CURRENT_VIEW = "currentView"
        const val IS_ONBOARDING_CREATED = "ONBOARDING_CREATED"
        const val LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION: String =
            "LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION"
        const val LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES: String =
            "LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES"
        const val LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_NEAT: String =
            "LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_NEAT"
        const val HAS_AUTHENTICATION_ERROR: String = "hasAuthenticationError"
        const val POST_NOTIFICATION_STATUS: String = "POST_NOTIFICATION_STATUS"
        const val BANNER_MEAL_PLAN_BUILDER_ENDS_IN: String = "BANNER_MEAL_PLAN_BUILDER_ENDS_IN"
        const val BANNER_MEAL_PLAN_BUILDER_IS_EMPTY: String = "BANNER_MEAL_PLAN_BUILDER_IS_EMPTY"
        const val BANNER_MEAL_PLAN_BUILDER_FIRST_WEEK: String = "BANNER_MEAL_PLAN_BUILDER_FIRST_WEEK"
        const val BANNER_MEAL_PLAN_BUILDER_SHOPPING_LIST: String =
            "BANNER_MEAL_PLAN_BUILDER_SHOPPING_LIST"
        const val NOTIFICATION_INTENTS_DECLINED: String = "NOTIFICATION_INTENTS_DECLINED"
        const val SHOULD_BE_ASKED_TRACK_CALORIES_AFTER_ONBOARDING: String =
            "testNotiAskShowedTrackCaloriesAfterOnboarding"
        const val SHOULD_BE_ASKED_TRACK_CALORIES_IN_ONBOARDING: String =
            "testNotiAskShowedTrackCaloriesOnOnboarding"
        const val SHOULD_BE_ASKED_TO_ENABLE_NOTIFICATIONS: String =
            "testNotificationAskShowedPlanner"
        const val START_UP_TIME = "startUpTime"
        const val IS_PARAMETER_SEND_PRODUCT_ACTIVATED = "PARAMETER_SEND_PRODUCT"
        const val IS_PARAMETER_TALLARIA_VOICE_ACTIVATED: String = "PARAMETER_TALLARIA_VOICE"
        const val RECIPES_RECOMMENDED_BY_MODEL = "RECIPES_RECOMMENDED_BY_MODEL"
        const val ARGS_LIST_REFERRAL_DAYS = "ARGS_LIST_REFERRAL_DAYS"
        const val ARGS_FREE_TRIAL_RESPONSE = "ARGS_FREE_TRIAL_RESPONSE"
        const val REACTIVE_SUBSCRIPTION_IS_SHOWN = "ARGS_REACTIVE_SUBSCRIPTION_IS_SHOWN"
        const val FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES =
            "FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES"
        const val FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_NEAT =
            "FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_NEAT"
        const val REPORTED_ATRIBUTION_TYPE = "REPORTED_ATRIBUTION_TYPE"
        const val REPORTED_ATRIBUTION_DOCUMENT = "REPORTED_ATRIBUTION_DOCUMENT"
        const val LAST_DASHBOARD_VIEW = "ARGS_LAST_DASHBOARD_VIEW"
        const val IS_DOBBY = "ARGS_IS_DOBBY"
        const val REPETITIVE_MEAL_USER_LIST = "REPETITIVE_MEAL_USER_LIST"
        const val IS_EXPIRAMENTE_FOODS_MODEL = "isExpiramenteFoodsModel"
        const val AB_TESTING_REMINDER_TRIAL_VERSION = "abTestingReminderTrial"
        const val AB_TEST_TRACKING_LIMIT_COUNT = "abTestTrackingLimitCount"
        const val AB_TESTING_SIGN_UP_VISIBILITY_VERSION = "abTestingSignUpVisibility"
        const val AB_TESTING_STRIKE_PRICE_VERSION = "ABTestingStrikePrice"
        const val AB_TESTING_TRACKING_PAYWALL_VERSION = "abTestingTrackingPaywall"
        const val AB_TESTING_PAYWALL_VARIANT = "abTestingPaywallVariant"
        const val AB_TESTING_ONE_ONBOARDING_ENABLED = "abTestingOneOnboardingEnabled"
        const val AB_TESTING_PAYWALL_START_TIME = "ARGS_AB_TESTING_PAYWALL_START_TIME"
        const val SHOW_COOKING_MODE_POPUP = "SHOW_COOKING_MODE_POPUP"
        const val IS_COOKING_MODE = "IS_COOKING_MODE"
        const val IS_MEAL_PLAN_BUILDER_ENABLED = "IS_MEAL_PLAN_BUILDER_ENABLED"
        const val USER_DEVICES_ID = "USER_DEVICES_ID"
        const val LAST_ACTION_DATABASE_NAVBAR = "lastActionDatabaseNavbar"
        const val FIREBASE_TOKEN_ID = "FIREBASE_TOKEN_ID"
        const val REQUIRE_MIGRATION_REALTIME = "REQUIRE_MIGRATION_REALTIME"
        const val IS_FETCHING_DAILYRECORDS_REALTIME = "IS_FETCHING_DAILYRECORDS_REALTIME"
        const val LAST_CLOSE_CANCEL_SUB = "lastCloseCancelSub"
        const val STREAK_BOTTOM_SHEET_DATA = "streakBottomSheetData"
        const val STREAK_DATA_WIDGET = "streakDataWidget"
        const val SHOW_OFFER_EXPLATION = "SHOW_OFFER_EXPLATION"
        const val FIX_DAILYRECORDS = "FIX_DAILYRECORDS"
        const val CURRENT_FOOD_VERSION = "currentFoodVersion"
        const val IS_PHONE_VIBRATION_ENABLED = "IS_PHONE_VIBRATION_ENABLED"
        const val BINDER_PROXY_FIX = "binderProxyFix"
        const val IS_LAST_WELCOME_OFFER_SHOWN = "isWelcomeOfferShown"
        const val IS_LAST_TIME_FAMILY_PLAN_OFFER_WAS_SHOWN = "lastTimePriveRiaOfferWasShown"
        const val IS_REQUIRE_JOIN_FAMILY_PLAN_BY_INVITE_CODE = "requireJoinPriveRiaByInviteCode"
        const val IS_NEW_FEATURE_DRALETO_COACH = "isNewFeatureDraletoCoach"
        const val IS_NEW_FEATURE_DRALETO_COACH_TONE = "isNewFeatureDraletoCoachTone"
        const val SHOW_POPUP_PREFERENCES_HAS_CHANGED = "SHOW_POPUP_PREFERENCES_HAS_CHANGED"
        const val IS_NEW_FEATURE_DRALETO_BELDERIA = "ARGS_IS_NEW_FEATURE_DRALETO_BELDERIA"
        const val IS_BELDERIA_ACTIVATED = "belderiaActivated"
        const val IS_BELDERIA_DATA = "belderiaData"
        const val IS_LAST_TIME_FREE_TRIAL_DATA_WAS_CALLED = "lastTimeFreeTrialDataWasCalled"
        const val IS_NPS_DATA = "npsData"
        const val IS_ON_PAYWALL = "isOnPaywall"
        const val IS_CANCELLED_SUBSCRIPTION = "isSuscriptionCancelledClose"
        const val IS_USER_SELECTED_FOR_GENERAL_SEARCH_RELOADED = "isUserSelectedForGeneralSearchReloaded"
        const val IS_BARCODE_SELECTED = "ARGS_IS_BARCODE_SELECTED"
        const val IS_CAN_SHOW_DRALETO_INSIGHTS_COMPLETE_ANIMATION = "canShowDraletoInsightsCompleteAnimation"
        const val METRIC_SERVING_CONVERSION = "metricServingConversion"
        const val SEARCH_IN_OWN_DATABASE = "searchInOwnDatabase"
        const val IS_SHOW_NEW_NPS_LOGIC = "showNewLogicNps"
        const val NEW_PAYWALL_EXPERIMENT = "newPaywallExperimentStatus"
        const val FORCE_LOGV3 = "forceLogV3Status"
        const val EVENT_TIKTOK_STATE = "eventTiktokState"
        const val SHOW_OLD_DASHBOARD = "showOldDashboard"
        // The four keys below appear nowhere else in the tree; they are named after their members.
        const val COMES_FROM_SPECIAL_SHORTCUT = "isComesFromSpecialShortcut"
        const val LAST_SUBSCRIPTION_SYNC_TIME = "lastSubscriptionSyncTime"
        const val PLAN_PREVIEW = "isPlanPreview"
        const val USE_TOTALS_WITHOUT_UPDATING_RECIPES = "useTotalsWithoutUpdatingRecipes"
        const val WATER_WIDGET_DATA = "WaterWidgetData"
        const val DRALETO_COACH_RATE_LIMIT_RESET = "draletoCoachRateLimitReset"
        const val SERVINGS_MAP = "servingsMap"
        const val VIEW_COUNT_MAP = "viewCountMap"
        const val REVENUE_DRALETO_STATE = "revenueDraletoState"
        const val ANALYTICS_ATTEMPTS_NEW_USER = "ANALYTICS_ATTEMPTS_NEW_USER"
        const val ANALYTICS_ATTEMPTS = "ANALYTICS_ATTEMPTS"
        const val LAST_REACTIVATE = "lastReactivate"
        const val ELASTIC_VERSION = "ELASTIC_VERSION"
        const val NEEDS_RELOGIN = "needsRelogin"
        const val COUNTRY = "country"
        const val LAST_CHECK_USER_IS_LOGGED_TIME = "lastCheckUserIsLoggedTime"
        const val APP_LAUNCH_COUNT = "appLaunchCount"
        const val STREAK_SHORTCUT_ENABLED = "isStreakShortcutEnabled"
        const val PRICE_DISPLAY_MODE = "priceDisplayMode"
        const val MOCK_PAYWALL_TEST = "mockPaywallTest"
        const val SHOULD_SUGGEST_DATABASE_LANGUAGE = "shouldSuggestDatabaseLanguage"
        const val MEAL_VERSION = "MEAL_VERSION"
        const val LAST_MEASURE_FOOD_BOTTOM = "LAST_MEASURE_FOOD_BOTTOM"
        const val IS_ELIGIBILITY_FOR_TALLARIA_TEST = "isEligiblityForTallariaTest"
        const val PURCHASE_DATA_STRIPE = "purchaseDataStripe"
        const val PURCHASE_INTENT = "purchaseIntent"
        const val RECHANGE_SHOW_BANNER_SPARK = "RECHANGE_SHOW_BANNER_SPARK"
        const val FREE_LOGS_PAYWALL = "freeLogsPaywall"
        const val HAS_ACCOUNT = "hasAccount"
        const val AUTH_TOKEN = "authToken"
        // Passed as the first argument of putBooleanPref. The value itself is never read back
        // directly in this class.
        const val PREFS = "prefs"
    }

    /**
     * A missing key reads as "".
     */
    fun getIsTutorialTallariaDone():String =
        prefs.getString(IS_TUTORIAL_TALLARIA_DONE, "") ?: ""

    fun setIsTutorialTallariaDone(completed: String) {
        BundleUtils.putString(prefs,IS_TUTORIAL_TALLARIA_DONE, completed)
    }

    fun isBinderProxyFix():Boolean =
        prefs.getBoolean(BINDER_PROXY_FIX,false)

    fun isBarcodeActivated():Boolean =
        prefs.getBoolean(BARCODE_ACTIVATED,false)

    fun isDobby(): Boolean {
        return prefs.getBoolean(IS_DOBBY, false)
    }

    fun setBarcodeSelected(isBarcode:Boolean) {
        prefs.putBooleanPref(Keys.PREFS, IS_BARCODE_SELECTED, isBarcode)
    }

    /**
     * A missing key reads as "".
     */
    fun getAppLanguage():String = prefs.getString(APP_LANGUAGE,"") ?: ""
    fun setAppLanguage(appLanguage: String){
        BundleUtils.putString(prefs,APP_LANGUAGE, appLanguage)
    }

    fun setLastOnboardingViewSaved(view: String? = null) {
        BundleUtils.putString(prefs,LAST_ONBOARDING_VIEW_SAVED, view)
    }

    fun setLastOnboardingDataSaved(data: String?) {
        BundleUtils.putString(prefs,LAST_ONBOARDING_DATA_SAVED, data)
    }

    fun getLastOnboardingViewSaved(): String? = prefs.getString(LAST_ONBOARDING_VIEW_SAVED, null)

    fun setCurrentView(view: String?) {
        prefs.edit { putString(CURRENT_VIEW, view) }
    }

    /**
     * The inner apply() commits the same editor that edit{} then applies again. The value is the
     * same either way.
     */
    fun setLastTimeFreeTrialDataWasCalled(lastTimeFreeTrialDataWasCalled:Long) =
        prefs.edit { putLong(IS_LAST_TIME_FREE_TRIAL_DATA_WAS_CALLED, lastTimeFreeTrialDataWasCalled).apply() }

    fun setRequireShowSearchLanguage(value: Boolean) =
        prefs.edit { putBoolean(REQUIRE_SHOW_SEARCH_LANGUAGE, value).apply() }

    fun isRequireShowSearchLanguage(): Boolean =
        prefs.getBoolean(REQUIRE_SHOW_SEARCH_LANGUAGE, false)

    fun setCanShowNpsInOnboarding(value: Boolean) =
        prefs.edit { putBoolean(CAN_SHOW_NPS_IN_ONBOARDING, value).apply() }

    /**
     * -1 means never marked. markPopupPreferencesChanged only ever writes 1.
     */
    fun getShowPopupPreferencesHasChanged(): Int =
        prefs.getInt(SHOW_POPUP_PREFERENCES_HAS_CHANGED, -1)

    fun markPopupPreferencesChanged() {
        BundleUtils.putInt(prefs,SHOW_POPUP_PREFERENCES_HAS_CHANGED, 1)
    }

    fun markExpiramenteFoodsModel() = prefs.edit { putBoolean(IS_EXPIRAMENTE_FOODS_MODEL, true).apply() }

    fun setFavoriteFilterSelected(favoriteFilterSelected: String?)  {
        BundleUtils.putString(prefs,FAVORITE_FILTER_SELECTED, favoriteFilterSelected)
    }

    fun setMyFoodsFilterSelected(myFoodsFilterSelected: String?)  {
        BundleUtils.putString(prefs,MY_FOODS_FILTER_SELECTED, myFoodsFilterSelected)
    }

    /**
     * A serialization failure is only logged. The key is then overwritten with an empty string, so
     * it is cleared rather than left holding stale data.
     */
    fun setCurrentDailyRecordMealPlanBuilder(currentDailyRecord: LastDailyRecord){
        var json = ""
        try {
            json = gson.toJson(currentDailyRecord)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        // This write runs even when toJson threw, which is why a failed serialization clears the
        // key.
        BundleUtils.putString(prefs,CURRENT_DAILY_RECORD_MEAL_PLAN_BUIDER, json)
    }

    fun getCurrentDailyRecordMealPlanBuilder(): LastDailyRecord? {
        return try {
            val currentDailyRecordJson = prefs.getString(CURRENT_DAILY_RECORD_MEAL_PLAN_BUIDER, "") ?: ""
            // An empty stored string becomes the input here when nothing has been saved. Whatever
            // gson.c does with it, any exception it throws is caught and turned into null.
            gson.fromJson(currentDailyRecordJson,LastDailyRecord::class.java)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * Same pattern as the current-record setter: if serialization fails, an empty string is
     * written under the last-record key.
     */
    fun setLastDailyRecordMealPlanBuilder(lastDailyRecord: LastDailyRecord?) {
        var json = ""
        try {
            json = gson.toJson(lastDailyRecord)

        }catch (ex:Exception){
            ex.printStackTrace()
        }
        BundleUtils.putString(prefs,LAST_DAILY_RECORD_MEAL_PLAN_BUIDER, json)
    }

    fun getLastDailyRecordMealPlanBuilder(): LastDailyRecord? {
        return try {
            val lastDailyRecordJson = prefs.getString(LAST_DAILY_RECORD_MEAL_PLAN_BUIDER, "") ?: ""
            gson.fromJson(lastDailyRecordJson,LastDailyRecord::class.java)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    /**
     * The record the meal plan's day view saved last, as JSON; a start from the splash restores
     * its week once and then clears it. Nothing saved, or an unreadable value, gives null.
     */
    val lastDailyRecord: LastDailyRecord?
        get() = runCatching { gson.fromJson(prefs.getString(LAST_DAILY_RECORD, "") ?: "", LastDailyRecord::class.java) }.getOrNull()

    /** null clears the saved record. */
    fun setLastDailyRecord(lastDailyRecord: LastDailyRecord?) =
        BundleUtils.putString(prefs, LAST_DAILY_RECORD, lastDailyRecord?.let { gson.toJson(it) } ?: "")

    fun saveLastDailyRecord(lastDailyRecord: LastDailyRecord) = setLastDailyRecord(lastDailyRecord)

    fun setHaveToShowTextInAddMealPlanAdapter(value: Boolean) =
        prefs.putBooleanPref(Keys.PREFS, HAVE_TO_SHOW_TEXT_IN_ADD_MEAL_PLAN_ADAPTER, value)

    fun markNewPaywallAsIs() = prefs.edit { putString(NEW_PAYWALL_EXPERIMENT, PaywallExperimentStatus.AS_IS.value) }

    fun markAuthenticationError() = prefs.putBooleanPref(Keys.PREFS, HAS_AUTHENTICATION_ERROR, true)

    fun setOnPaywall(isOnPaywall: Boolean) = prefs.edit { putBoolean(IS_ON_PAYWALL, isOnPaywall).apply() }

    fun getOnPaywall(): Boolean = prefs.getBoolean(IS_ON_PAYWALL, false)

    fun setForceSubscriptionExpiredAndCancel(value: Boolean) = prefs.putBooleanPref(Keys.PREFS,
        FORCE_SUBSCRIPTION_EXPIRED_AND_CANCEL, value)

    /**
     * Whether an action shows the subscription dialog in its place: the expired-and-cancelled
     * subscription flag that [setForceSubscriptionExpiredAndCancel] stores and on which the splash
     * opens the expired-subscription paywall. Guess: the callers (the recent-meals and replacement
     * sheets, after their own premium checks) name no key.
     */
    fun shouldShowSubscriptionDialog(): Boolean = prefs.getBoolean(FORCE_SUBSCRIPTION_EXPIRED_AND_CANCEL, false)

    fun isBelderiaActivated(): Boolean = prefs.getBoolean(IS_BELDERIA_ACTIVATED, false)

    /**
     * Always stores -1.
     */
    fun markLastMeasureFoodBottom() {
        BundleUtils.putInt(prefs,LAST_MEASURE_FOOD_BOTTOM, -1)
    }

    fun setAllDailyrecordsFetched(isAllDailyrecordsFetched:Boolean) =
        prefs.putBooleanPref(Keys.PREFS, IS_ALL_DAILYRECORDS_FETCHED, isAllDailyrecordsFetched)

    /**
     * -1 is the "unset" sentinel and is mapped to null, so a real version of -1 cannot be
     * represented.
     */
    fun getCurrentFoodVersion():Int? {
        val version = prefs.getInt(Keys.CURRENT_FOOD_VERSION, -1)
        return if (version == -1) null else version
    }

    /**
     * A missing key gives an empty map. A corrupt stored value is not caught here, so the Gson
     * parse exception reaches the caller.
     */
    fun getServingsMap(): Map<String, ServingInfo> {
        val json = prefs.getString(Keys.SERVINGS_MAP, null) ?: return emptyMap()
        val type = object : TypeToken<Map<String, ServingInfo>>() {}.type
        return gson.fromJson(json, type)
    }

    /**
     * Read-modify-write of the whole map. Two callers interleaving can lose one insert, because
     * each one rewrites the full JSON from its own snapshot.
     */
    fun putServingInfo(key: String, value: ServingInfo) {
        val currentMap = getServingsMap().toMutableMap()
        currentMap[key] = value
        val json = gson.toJson(currentMap)
        // apply() queues the disk write asynchronously, but the in-memory value is visible to the
        // next getServingsMap call straight away.
        prefs.edit().putString(Keys.SERVINGS_MAP, json).apply()
    }

    /**
     * Unlike getServingsMap, a parse failure here falls back to an empty map instead of throwing.
     */
    fun getViewCountMap(): Map<String, Int> {
        val json = prefs.getString(Keys.VIEW_COUNT_MAP, null)
            ?: return mutableMapOf()
        return try {
            val type = object : TypeToken<Map<String, Int>>() {}.type
            gson.fromJson(json, type)
        } catch (e: Exception) {
            mutableMapOf()
        }
    }

    fun setShowOfferExplanation(showOfferExplanation:Boolean) {
        BundleUtils.putBoolean(prefs,Keys.SHOW_OFFER_EXPLATION, showOfferExplanation)
    }

    fun setPremiumSource(paymentProvider: PaymentProvider?) {
        // null is stored as "", which getPremiumSource reads back as null.
        prefs.edit { putString(PREMIUM_SOURCE, paymentProvider?.name ?: "") }
    }

    /**
     * Both an empty string (what setPremiumSource writes for null) and an unknown enum name map to
     * null. This keeps a renamed PaymentProvider constant from crashing the read.
     */
    fun getPremiumSource(): PaymentProvider? {
        val premiumSource = prefs.getString(PREMIUM_SOURCE, "")
        return if (premiumSource.isNullOrEmpty()) null else runCatching { PaymentProvider.valueOf(premiumSource) }.getOrNull()
    }

    fun setPremiumFromCouponEndDate(value: Boolean) {
        BundleUtils.putBoolean(prefs, PREMIUM_FROM_COUPON_END_DATE, value)
    }

    fun setWelcomeOfferShown(isWelcomeOfferShown:Boolean) =
        prefs.edit { putBoolean(IS_LAST_WELCOME_OFFER_SHOWN, isWelcomeOfferShown).apply() }

    fun isShowOfferExplanation(): Boolean =
        prefs.getBoolean(Keys.SHOW_OFFER_EXPLATION, false)

    fun getRequireJoinPriveRiaByInviteCode(): CreatePriveRiaMetadataResponse? {
        return try {
            val json = prefs.getString(Keys.IS_REQUIRE_JOIN_FAMILY_PLAN_BY_INVITE_CODE,null)
            // A missing value and an empty value both mean "no pending join".
            if (json == null || json.isEmpty())
                null
            else {
                gson.fromJson(json,CreatePriveRiaMetadataResponse::class.java)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
            null
        }
    }

    /** [getRequireJoinPriveRiaByInviteCode] under the names that the sign-ins' family-plan steps read. */
    val priveRiaMetadata: CreatePriveRiaMetadataResponse? get() = getRequireJoinPriveRiaByInviteCode()
    fun getPriveRiaMetadata(): CreatePriveRiaMetadataResponse? = getRequireJoinPriveRiaByInviteCode()

    fun setRequireJoinPriveRiaByInviteCode(response: CreatePriveRiaMetadataResponse?) {
        try {
            val json = gson.toJson(response)
            prefs.edit { putString(Keys.IS_REQUIRE_JOIN_FAMILY_PLAN_BY_INVITE_CODE, json) }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun setStartUpTime(startUpTime:Long) =
        prefs.edit { putLong(Keys.START_UP_TIME, startUpTime) }

    fun getIsSearchInOwnDatabase():Boolean = prefs.getBoolean(SEARCH_IN_OWN_DATABASE, false)

    /**
     * Defaults to true when unset, unlike most flags here.
     */
    fun getIsParameterSendProduct():Boolean = prefs.getBoolean(IS_PARAMETER_SEND_PRODUCT_ACTIVATED,true)

    fun isTallariaVoice():Boolean = prefs.getBoolean(IS_PARAMETER_TALLARIA_VOICE_ACTIVATED,false)

    fun setIsEligibilityForTallariaTest(value: Boolean) =
        prefs.putBooleanPref(Keys.PREFS, IS_ELIGIBILITY_FOR_TALLARIA_TEST, value)

    fun setRevenueDraletoState(revenueDraletoState: PurchaseState) {
        try {
            val purchaseStateJson = gson.toJson(revenueDraletoState)
            prefs.edit { putString(Keys.REVENUE_DRALETO_STATE, purchaseStateJson) }
        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    fun getRevenueDraletoState(): PurchaseState? {
        return try {
            val purchaseStateJson = prefs.getString(Keys.REVENUE_DRALETO_STATE,null)
            if (purchaseStateJson == null || purchaseStateJson.isEmpty())
                null
            else {
                gson.fromJson(purchaseStateJson, PurchaseState::class.java)
            }
        }catch (ex:Exception){
            ex.printStackTrace()
            null
        }
    }

    /**
     * If serialization fails, the key is set to "" inside the same edit block, so a stale purchase
     * is never left behind.
     */
    fun setPurchaseDataStripe(purchaseDataStripe: PurchaseData2?) {
        prefs.edit {
            try {
                putString(PURCHASE_DATA_STRIPE, gson.toJson(purchaseDataStripe, PurchaseData2::class.java))
            } catch (ex: Exception) {
                ex.printStackTrace()
                putString(PURCHASE_DATA_STRIPE, "")
            }
        }
    }

    /** The product of the Stripe purchase kept by setPurchaseDataStripe; null when none is kept. */
    fun getStripeProductId(): String? = prefs.getString(PURCHASE_DATA_STRIPE, null)?.takeIf { it.isNotEmpty() }
        ?.let { runCatching { gson.fromJson(it, PurchaseData2::class.java)?.product }.getOrNull() }

    fun setPurchaseIntent(purchaseIntent: String?) {
        // Logs the raw intent value under the "STRIPE_DEBUG" tag on every call.
        StringFormatter.logConcatenated("onCreate: set ", purchaseIntent, "STRIPE_DEBUG")
        prefs.edit { putString(PURCHASE_INTENT, purchaseIntent) }
    }

    /**
     * Stored null and stored "" both come back as null.
     */
    fun getPurchaseIntent(): String? {
        val purchaseIntent = prefs.getString(PURCHASE_INTENT, "") ?: ""
        return if (purchaseIntent.isEmpty()) null else purchaseIntent
    }

    /** The Stripe payment screen's name for [getPurchaseIntent] (StripeIntentInit reads the saved intent's client secret). */
    fun getPurchaseIntentId(): String? = getPurchaseIntent()

    fun setStreakBottomSheetData(streakBottomSheetData: StreakBottomSheetData?) {
        try {
            val json = gson.toJson(streakBottomSheetData)
            prefs.edit { putString(Keys.STREAK_BOTTOM_SHEET_DATA, json) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * The null/empty cases return a default StreakBottomSheetData rather than null. null is
     * returned only when parsing throws.
     */
    fun getStreakBottomSheetData(): StreakBottomSheetData? {
        return try {
            val json = prefs.getString(Keys.STREAK_BOTTOM_SHEET_DATA, null)
            if (json == null || json.isEmpty()) {
                StreakBottomSheetData()
            } else {
                gson.fromJson(json, StreakBottomSheetData::class.java)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun setStreakDataWidget(streakDataWidget: StreakDataWidget) {
        val json = gson.toJson(streakDataWidget, StreakDataWidget::class.java)
        prefs.edit { putString(Keys.STREAK_DATA_WIDGET, json).apply() }
    }

    /**
     * A missing key passes "" to gson.c. Any null result falls back to a default StreakDataWidget,
     * but an exception is not caught here.
     */
    fun getStreakDataWidget(): StreakDataWidget =
         gson.fromJson(
            prefs.getString(Keys.STREAK_DATA_WIDGET, ""),
            StreakDataWidget::class.java
        ) ?: StreakDataWidget()

    fun setBelderiaData(belderiaData: BelderiaData?) {
        try {
            val belderiaDataJson = gson.toJson(belderiaData)
            prefs.edit { putString(Keys.IS_BELDERIA_DATA, belderiaDataJson) }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    fun getBelderiaData(): BelderiaData? {
        return try {
            val belderiaDataJson = prefs.getString(Keys.IS_BELDERIA_DATA, null)

            if (belderiaDataJson.isNullOrEmpty()) {
                null
            } else gson.fromJson(belderiaDataJson, BelderiaData::class.java)
        } catch (ex: Exception) {
            ex.printStackTrace()
            null
        }
    }

    fun setFenroMexUserList(fenroMexUserList: String?)  {
        BundleUtils.putString(prefs,REPETITIVE_MEAL_USER_LIST, fenroMexUserList)
    }

    fun getFenroMexUserList(): String? = prefs.getString(REPETITIVE_MEAL_USER_LIST, null)

    /** The user's repetitive meals as JSON, under the names the sync and launch code use. */
    fun getRepetitiveMealsJson(): String? = getFenroMexUserList()

    fun setRepetitiveMealsJson(json: String?) = setFenroMexUserList(json)

    /**
     * On a serialization failure, "" is written, which getNpsData then reads as a default NpsData.
     */
    fun setNpsData(npsData: NpsData?) {
        var json = ""
        try {
            json = gson.toJson(npsData)
        }catch (ex:Exception){
            ex.printStackTrace()
        }
        prefs.edit { putString(IS_NPS_DATA, json).apply() }
    }

    /**
     * An empty or missing value gives a default NpsData. The `json ?: ""` branch only matters if
     * getString returns null, which the "" default never does when the key is absent.
     */
    fun getNpsData():NpsData? {
        return try {
            val json = prefs.getString(IS_NPS_DATA,"")
            if (json != null && json.isEmpty()) NpsData() else
                gson.fromJson(json ?: "",NpsData::class.java)
        }catch (ex:Exception){
            ex.printStackTrace()
            null
        }
    }

    fun setUserDevicesId(devicesId:String){
        BundleUtils.putString(prefs,USER_DEVICES_ID, devicesId)
    }

    fun setHasLosingBenefits(value: Boolean) {
        BundleUtils.putBoolean(prefs, HAS_LOSING_BENEFITS, value)
    }

    fun setReferralDaysList(referralDaysList:List<ReferralDays>){
        val json = gson.toJson(referralDaysList)
        prefs.edit{
            putString(ARGS_LIST_REFERRAL_DAYS, json)
        }
    }

    /**
     * An empty value gives an empty list. A malformed non-empty value is not caught, so the
     * exception reaches the caller.
     */
    fun getReferralDays():List<ReferralDays>{
        val json = prefs.getString(ARGS_LIST_REFERRAL_DAYS, "") ?: ""
        return if (json.isEmpty()) listOf() else {
            // Deserializes as an array and then copies it to a List, which avoids needing a
            // TypeToken for the generic list.
            val tempList = gson.fromJson(json,Array<ReferralDays>::class.java).toList()
            tempList
        }
    }

    fun setFirebaseTokenId(fcmUserLogin:String) {
        BundleUtils.putString(prefs,FIREBASE_TOKEN_ID, fcmUserLogin)
    }

    fun setNotificationIntentsDeclined(value: Int) = BundleUtils.putInt(prefs,NOTIFICATION_INTENTS_DECLINED, value)

    /**
     * 0 when never set.
     */
    fun getNotificationIntentsDeclined(): Int = prefs.getInt(NOTIFICATION_INTENTS_DECLINED, 0)

    fun setAuthToken(token: String) {
        BundleUtils.putString(prefs, AUTH_TOKEN, token)
    }

    /**
     * The backend's token for the signed-in user; "" means none has been stored.
     */
    fun getAuthToken(): String = prefs.getString(AUTH_TOKEN, "") ?: ""

    /**
     * "" means no token has been stored.
     */
    fun getFirebaseTokenId() : String =
        prefs.getString(FIREBASE_TOKEN_ID,"") ?: ""


    /**
     * Defaults to true when unset.
     */
    fun isFirebasadoActivated(): Boolean {
        return prefs.getBoolean(FIREBASADO_ACTIVATED, true)
    }

    /**
     * If nothing is stored, "" is parsed. Any exception becomes null.
     */
    fun getRecipesRecommendedByModel(): RecipesObjectIdsRecmmendedModel? {
        return try {

            val recipesByModel = prefs.getString(RECIPES_RECOMMENDED_BY_MODEL,"") ?: ""
            gson.fromJson(recipesByModel,RecipesObjectIdsRecmmendedModel::class.java)
        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    fun setRecipesRecommendedByModel(recipesObjectIdsRecmmendedModel: RecipesObjectIdsRecmmendedModel) {
        var json = ""
        try {
            json = gson.toJson(recipesObjectIdsRecmmendedModel)

        }catch (ex:Exception){
            ex.printStackTrace()
        }
        BundleUtils.putString(prefs,RECIPES_RECOMMENDED_BY_MODEL, json)
    }

    fun getIsFromOnboardingPlanBuilder(): Boolean = prefs.getBoolean(IS_FROM_ONBOARDING_PLAN_BUILDER, false)

    fun getMetricServingConversion(): Boolean =
        prefs.getBoolean(METRIC_SERVING_CONVERSION, false)

    fun getMealVersion(): Int = prefs.getInt(MEAL_VERSION, 0)

    fun setMealVersion(value: Int) = BundleUtils.putInt(prefs,MEAL_VERSION, value)

    /**
     * The explicit apply() is redundant with edit{}, which already applies on exit.
     */
    fun setLastDashboardView(value: Int) = prefs.edit { putInt(LAST_DASHBOARD_VIEW, value).apply() }

    /**
     * -1 means no state has been stored.
     */
    fun getEventTiktokState(): Int {
        return prefs.getInt(EVENT_TIKTOK_STATE, -1)
    }

    fun setNewFeatureDraletoBelderia(value: Int) {
        prefs.edit { putInt(IS_NEW_FEATURE_DRALETO_BELDERIA, value).apply()}
    }

    /**
     * Any parse failure, including an empty stored value, becomes null.
     */
    fun getFreeTrialResponse(): SubscriptionManager?{
        return try {
            gson.fromJson(prefs.getString(ARGS_FREE_TRIAL_RESPONSE, "") ?: "",
                SubscriptionManager::class.java)

        }catch (e:Exception){
            e.printStackTrace()
            null
        }
    }

    fun setNewFeatureDraletoCoach(value: Int) = prefs.edit { putInt(IS_NEW_FEATURE_DRALETO_COACH, value).apply() }

    /**
     * Uses contains() so that "never set" (null) stays distinct from a stored 0L.
     */
    fun getDraletoCoachRateLimitReset(): Long? {
        return if (prefs.contains(DRALETO_COACH_RATE_LIMIT_RESET)) {
            prefs.getLong(DRALETO_COACH_RATE_LIMIT_RESET, 0L)
        } else null
    }

    fun setNewFeatureDraletoCoachTone(value: Int) = prefs.edit { putInt(IS_NEW_FEATURE_DRALETO_COACH_TONE, value).apply() }

    /**
     * Same clear-on-failure pattern: if toJson throws, "" is written under the free-trial key.
     */
    fun setFreeTrialResponse(response: SubscriptionManager){
        var json = ""
        try {
            json = gson.toJson(response)

        }catch (ex:Exception){
            ex.printStackTrace()
        }
        BundleUtils.putString(prefs,ARGS_FREE_TRIAL_RESPONSE, json)
    }

    fun setIsUserSelectedForGeneralSearchReloaded(value:Boolean){
        prefs.edit{putBoolean(IS_USER_SELECTED_FOR_GENERAL_SEARCH_RELOADED,value).apply()}
    }

    fun setIsPhoneVibrationEnabled(value:Boolean){
        BundleUtils.putBoolean(prefs,IS_PHONE_VIBRATION_ENABLED,value)
    }

    /**
     * Vibration is on by default until a value is stored.
     */
    fun isPhoneVibrationEnabled() =
        prefs.getBoolean(IS_PHONE_VIBRATION_ENABLED,true)

    /**
     * Defaults to true when unset.
     */
    var isShowOldDashboard: Boolean
        get() = prefs.getBoolean(SHOW_OLD_DASHBOARD, true)
        set(value) { BundleUtils.putBoolean(prefs, SHOW_OLD_DASHBOARD, value) }

    /** Set while the menu is opened from a special launcher shortcut. */
    var isComesFromSpecialShortcut: Boolean
        get() = prefs.getBoolean(COMES_FROM_SPECIAL_SHORTCUT, false)
        set(value) { BundleUtils.putBoolean(prefs, COMES_FROM_SPECIAL_SHORTCUT, value) }

    /** When the subscription state was last synced, in epoch milliseconds. */
    fun setLastSubscriptionSyncTime(time: Long) = prefs.edit { putLong(LAST_SUBSCRIPTION_SYNC_TIME, time) }

    /** Nothing in the app sets these two yet, so they read false. */
    fun isPlanPreview(): Boolean = prefs.getBoolean(PLAN_PREVIEW, false)

    fun useTotalsWithoutUpdatingRecipes(): Boolean = prefs.getBoolean(USE_TOTALS_WITHOUT_UPDATING_RECIPES, false)

    fun setIsReactiveSubscriptionShown(value:Boolean) =
        BundleUtils.putBoolean(prefs,REACTIVE_SUBSCRIPTION_IS_SHOWN, value)

    fun setLastTimePriveRiaOfferWasShown(lastTimePriveRiaOfferWasShown:Long) =
        prefs.edit { putLong(IS_LAST_TIME_FAMILY_PLAN_OFFER_WAS_SHOWN, lastTimePriveRiaOfferWasShown) }

    fun getReportedAttributionType() : String =
        prefs.getString(REPORTED_ATRIBUTION_TYPE, "") ?: ""

    fun getReportedAttributionDocument() : String =
        prefs.getString(REPORTED_ATRIBUTION_DOCUMENT, "") ?: ""

    fun setIsNPSAlreadyResponseInOnboarding(value:Boolean){
        prefs.putBooleanPref(Keys.PREFS, IS_NPS_ALREADY_RESPONSE_IN_ONBOARDING, value)
    }

    fun getIsNPSAlreadyResponseInOnboarding() : Boolean =
        prefs.getBoolean(IS_NPS_ALREADY_RESPONSE_IN_ONBOARDING, false)


    fun setLastCloseCancelSub(value:Long){
        prefs.edit{
            putLong(LAST_CLOSE_CANCEL_SUB,value).apply()
        }
    }

    fun setIsCancelledSubscription(value:Boolean){
        prefs.edit { putBoolean(IS_CANCELLED_SUBSCRIPTION,value).apply() }
    }

    fun markOnboardingCreated(){
        BundleUtils.putBoolean(prefs,IS_ONBOARDING_CREATED, true)
    }

    /**
     * Passing null removes the key, so readers see "absent" instead of false.
     */
    fun setHasDraletoSocialProfile(hasSocialAccount: Boolean?) {
        prefs.edit {
            if (hasSocialAccount != null)
                putBoolean(DRALETO_SOCIAL_PROFILE, hasSocialAccount)
            else remove(DRALETO_SOCIAL_PROFILE)
        }
    }

    fun setPostNotificationStatus(notificationPermission: String?){
        BundleUtils.putString(prefs,POST_NOTIFICATION_STATUS, notificationPermission)
    }

    fun markTestNotiAskShownTrackCaloriesAfterOnboarding(){
        // Always stores 3. No other value is written by this method.
        BundleUtils.putInt(prefs,SHOULD_BE_ASKED_TRACK_CALORIES_AFTER_ONBOARDING, 3)
    }

    fun setTestNotiAskShownTrackCaloriesOnOnboarding(notificationDays:Int){
        BundleUtils.putInt(prefs,SHOULD_BE_ASKED_TRACK_CALORIES_IN_ONBOARDING, notificationDays)
    }

    fun getTestNotiAskShownTrackCaloriesOnOnboarding() =
        prefs.getInt(SHOULD_BE_ASKED_TRACK_CALORIES_IN_ONBOARDING,0)

    fun setTestNotificationDaysAskedPlanner(notificationDays:Int){
        BundleUtils.putInt(prefs,SHOULD_BE_ASKED_TO_ENABLE_NOTIFICATIONS, notificationDays)
    }

    /** The planner's notification-ask step stored by setTestNotificationDaysAskedPlanner; 0 until set. */
    fun getTestNotificationDaysAskedPlanner(): Int = prefs.getInt(SHOULD_BE_ASKED_TO_ENABLE_NOTIFICATIONS, 0)

    /**
     * Before API 33 (TIRAMISU), the POST_NOTIFICATION permission does not exist, so "GRANTED" is
     * reported without reading storage. From API 33 on, the stored status is returned, or null if
     * nothing was saved.
     */
    fun getPostNotificationStatus() : String? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            prefs.getString(POST_NOTIFICATION_STATUS,null)
        }
        else "GRANTED"
    }

    fun setCookingMode(value: Boolean) {
        BundleUtils.putBoolean(prefs, IS_COOKING_MODE, value)
    }

    fun isCookingMode(): Boolean {
        return prefs.getBoolean(IS_COOKING_MODE, false)
    }

    /** [isCookingMode] in the property form that the plan's touch handlers read. */
    val isCookingMode: Boolean @JvmName("cookingModeFlag") get() = isCookingMode()

    fun setFetchingDailyRecordsRealtime(value:Boolean){
        BundleUtils.putBoolean(prefs,IS_FETCHING_DAILYRECORDS_REALTIME,value)
    }

    fun setLastActionDatabase(value:String){
        BundleUtils.putString(prefs,LAST_ACTION_DATABASE, value)
    }

    fun getLastActionDatabase() : String {
        return prefs.getString(LAST_ACTION_DATABASE,"") ?: ""
    }

    fun setLastActionDatabaseNavbar(value:String?) {
        BundleUtils.putString(prefs,LAST_ACTION_DATABASE_NAVBAR, value)
    }

    fun setUseCaseSelected(value: String?) {
        prefs.edit {
            putString(USE_CASE_SELECTED, value)
        }
    }

    fun markMealPlanBuilderEnabled() = BundleUtils.putBoolean(prefs, IS_MEAL_PLAN_BUILDER_ENABLED, true)

    fun isMealPlanBuilderEnabled(): Boolean = prefs.getBoolean(IS_MEAL_PLAN_BUILDER_ENABLED, false)

    fun clearRequireMigrationRealtime() {
        BundleUtils.putBoolean(prefs, REQUIRE_MIGRATION_REALTIME, false)
    }

    fun markFixDailyRecords() {
        BundleUtils.putBoolean(prefs, FIX_DAILYRECORDS, true)
    }

    /**
     * null means the key was never written. Any stored string that matches no entry falls back to
     * AS_IS instead of null. The experiment getters below follow the same rule.
     */
    fun getForceLogV3Status() : ForceLogV3Status? {
        return prefs.getString(FORCE_LOGV3, null)?.let {
            ForceLogV3Status.entries.find { forceLogV3Status -> forceLogV3Status.value == it } ?: ForceLogV3Status.AS_IS
        }
    }

    fun getNewPaywallExperimentStatus() : PaywallExperimentStatus? {
        return prefs.getString(NEW_PAYWALL_EXPERIMENT, null)?.let {
            PaywallExperimentStatus.entries.find { paywallExperimentStatus -> paywallExperimentStatus.value == it } ?: PaywallExperimentStatus.AS_IS
        }
    }

    fun getOfferAfterPaywall() : AnnualPlanState? {
        return prefs.getString(OFFER_AFTER_PAYWALL, null)?.let {
            AnnualPlanState.entries.find { annualPlanState -> annualPlanState.value == it } ?: AnnualPlanState.AS_IS
        }
    }

    /**
     * Defaults to true when unset.
     */
    fun getIsUsingAlgolia() =
        prefs.getBoolean(IS_USING_ALGOLIA,true)

    /**
     * -1 means no launch has been recorded.
     */
    fun getLastAppLaunch() = prefs.getLong(LAST_APP_LAUNCH, -1)

    /**
     * Marks the running session as the last app launch.
     */
    fun refreshSession() = prefs.edit { putLong(LAST_APP_LAUNCH, System.currentTimeMillis()) }

    fun setAbTestTrackingLimitCount(abTestTrackingLimitCount:Int){
        prefs.edit{putInt(AB_TEST_TRACKING_LIMIT_COUNT, abTestTrackingLimitCount)}
    }

    /**
     * Defaults to 20 until setAbTestTrackingLimitCount writes a value.
     */
    fun getAbTestTrackingLimitCount() = prefs.getInt(AB_TEST_TRACKING_LIMIT_COUNT, 20)

    fun setAbTestingReminderTrial(abTestingReminderTrial:AbTestingReminderTrial){
        prefs.edit{putString(AB_TESTING_REMINDER_TRIAL_VERSION, abTestingReminderTrial.value)}
    }

    fun getAbTestingReminderTrial() : AbTestingReminderTrial? {
        return prefs.getString(AB_TESTING_REMINDER_TRIAL_VERSION, null)?.let {
            AbTestingReminderTrial.entries.find { abTestingReminderTrials -> abTestingReminderTrials.value == it } ?: AbTestingReminderTrial.AS_IS
        }
    }

    fun setAbTestingSignUpVisibility(abTestingSignUpVisibility:AbTestingSignUpVisibility){
        prefs.edit { putString(AB_TESTING_SIGN_UP_VISIBILITY_VERSION, abTestingSignUpVisibility.value) }
    }

    fun getAbTestingSignUpVisibility() : AbTestingSignUpVisibility? {
        return prefs.getString(AB_TESTING_SIGN_UP_VISIBILITY_VERSION, null)?.let {
            AbTestingSignUpVisibility.entries.find { abTesting -> abTesting.value == it } ?: AbTestingSignUpVisibility.AS_IS
        }
    }

    fun setAbTestingStrikePrice(abTestingStrikePrice:AbTestingStrikePrice){
        prefs.edit{putString(AB_TESTING_STRIKE_PRICE_VERSION, abTestingStrikePrice.value)}
    }

    fun getAbTestingStrikePrice() : AbTestingStrikePrice? {
        return prefs.getString(AB_TESTING_STRIKE_PRICE_VERSION, null)?.let {
            AbTestingStrikePrice.entries.find { abTestingStrikePrice -> abTestingStrikePrice.value == it } ?: AbTestingStrikePrice.AS_IS
        }
    }

    fun setAbTestingPaywallStartTime(abTestingPaywallStartTime:Long){
        prefs.edit{putLong(AB_TESTING_PAYWALL_START_TIME, abTestingPaywallStartTime)}
    }

    fun getAbTestingTrackingPaywall() : AbTestingTrackingPaywall? {
        return prefs.getString(AB_TESTING_TRACKING_PAYWALL_VERSION, null)?.let {
            AbTestingTrackingPaywall.entries.find { abTestingTrackingPaywalls -> abTestingTrackingPaywalls.value == it } ?: AbTestingTrackingPaywall.AS_IS
        }
    }

    fun getPaywallVariant(): PaywallVariant? {
        return prefs.getString(AB_TESTING_PAYWALL_VARIANT, null)?.let {
            PaywallVariant.entries.find { paywallVariant -> paywallVariant.value == it } ?: PaywallVariant.AS_IS
        }
    }

    fun setAbTestingTrackingPaywall(abTestingTrackingPaywall:AbTestingTrackingPaywall){
        prefs.edit{putString(AB_TESTING_TRACKING_PAYWALL_VERSION, abTestingTrackingPaywall.value)}
    }

    /**
     * Returns true both when the key is absent and as the getBoolean default, so the result is
     * never null despite the nullable type.
     */
    fun getAbTestingOneOnboardingEnabled() : Boolean? {
        return if (prefs.contains(AB_TESTING_ONE_ONBOARDING_ENABLED)) {
            prefs.getBoolean(AB_TESTING_ONE_ONBOARDING_ENABLED, true)
        } else true
    }

    /**
     * Counts only while ANALYTICS_ATTEMPTS_NEW_USER is true; otherwise it returns null without
     * writing anything. Each grocery name has its own counter key, e.g. "ANALYTICS_ATTEMPTS_milk":
     * 0 → 1 on the first call.
     */
    fun incrementAnalyticsAttempts(groceryName: String): Int? {
        val isNewUser = prefs.getBoolean(ANALYTICS_ATTEMPTS_NEW_USER, false)
        if (!isNewUser) return null

        val key = "${ANALYTICS_ATTEMPTS}_$groceryName"
        val currentCount = prefs.getInt(key, 0)
        val newCount = currentCount + 1
        // The read and the increment are not atomic. Concurrent calls for the same name can both
        // read 4 and both write 5.
        prefs.edit().putInt(key, newCount).apply()
        return newCount
    }

    fun setLastReactivate(lastReactivate:Long){
        prefs.edit{putLong(LAST_REACTIVATE, lastReactivate).apply()}
    }

    fun setFirstHealthConnectFetchSynchronizationExercises(firstHealthConnectFetchSynchronizationExercises: String){
        BundleUtils.putString(prefs,FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES, firstHealthConnectFetchSynchronizationExercises)
    }

    fun setFirstHealthConnectFetchSynchronizationNeat(firstHealthConnectFetchSynchronizationNeat: String){
        prefs.edit { putString(FIRST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_NEAT, firstHealthConnectFetchSynchronizationNeat) }
    }

    fun setLastHealthConnectFetchSynchronization(value: String?) {
        BundleUtils.putString(prefs, LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION, value)
    }

    fun setLastHealthConnectFetchSynchronizationExercises(value: String?) {
        BundleUtils.putString(prefs, LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_EXERCISES, value)
    }

    fun setLastHealthConnectFetchSynchronizationNeat(value: String?) {
        prefs.edit { putString(LAST_HEALTH_CONNECT_FETCH_SYNCHRONIZATION_NEAT, value) }
    }

    /**
     * The popup shows by default until false is stored.
     */
    fun isShowCookingModePopup(): Boolean {
        return prefs.getBoolean(SHOW_COOKING_MODE_POPUP, true)
    }

    fun setBannerMealPlanBuilderEndsIn(value: Boolean) {
        BundleUtils.putBoolean(prefs, BANNER_MEAL_PLAN_BUILDER_ENDS_IN, value)
    }

    /**
     * Shares ENDS_IN_LAST_DAY_SHOWED with setBannerMealPlanBuilderLastDayShowed, so the last write
     * from either method wins.
     */
    fun setBannerMealPlanBuilderEndsInLastDayShowed(value: Long) {
        prefs.edit().putLong(ENDS_IN_LAST_DAY_SHOWED, value).apply()
    }

    fun setBannerMealPlanBuilderFirstWeek(value: Boolean) {
        BundleUtils.putBoolean(prefs, BANNER_MEAL_PLAN_BUILDER_FIRST_WEEK, value)
    }

    fun setBannerMealPlanBuilderIsEmpty(value: Boolean) {
        BundleUtils.putBoolean(prefs, BANNER_MEAL_PLAN_BUILDER_IS_EMPTY, value)
    }

    // Writes the same key as setBannerMealPlanBuilderEndsInLastDayShowed.
    fun setBannerMealPlanBuilderLastDayShowed(value: Long) {
        prefs.edit().putLong(ENDS_IN_LAST_DAY_SHOWED, value).apply()
    }

    fun setBannerMealPlanBuilderShoppingList(value: Boolean) {
        BundleUtils.putBoolean(prefs, BANNER_MEAL_PLAN_BUILDER_SHOPPING_LIST, value)
    }

    fun hideRechangeBannerSpark() {
        BundleUtils.putBoolean(prefs, RECHANGE_SHOW_BANNER_SPARK, false)
    }

    fun hideSearchBanner() {
        BundleUtils.putBoolean(prefs, SHOW_SEARCH_BANNER, false)
    }

    fun setHasPurchaseLocal(value: Boolean) =
        prefs.putBooleanPref(Keys.PREFS, HAS_PURCHASE_LOCAL, value)

    fun setSwitchOneYearShownMustBeShownCancelling(value: Boolean) {
        BundleUtils.putBoolean(prefs, SWITCH_ONE_YEAR_SHOWN_MUST_BE_SHOWN_CANCELLING, value)
    }

    fun disableDraletoInsightsCompleteAnimation() =
        prefs.putBooleanPref(Keys.PREFS, IS_CAN_SHOW_DRALETO_INSIGHTS_COMPLETE_ANIMATION, false)

    fun getFreeLogsPaywall(): Int = prefs.getInt(FREE_LOGS_PAYWALL, 0)

    /** True once a purchase is recorded on this device (setHasPurchaseLocal); false until then. */
    fun isPremium(): Boolean = prefs.getBoolean(HAS_PURCHASE_LOCAL, false)

    fun getHasAccount(): Boolean = prefs.getBoolean(HAS_ACCOUNT, false)

    /**
     * When the key is absent, "" goes to gson.c. Exceptions are not caught here.
     */
    fun getWaterWidgetData(): WaterWidgetData? {
        val waterWidgetData = prefs.getString(WATER_WIDGET_DATA,"")
        return gson.fromJson(waterWidgetData,WaterWidgetData::class.java)
    }

    fun setWaterWidgetData(waterWidgetData: WaterWidgetData?){
        val waterWidgetData = gson.toJson(waterWidgetData)
        prefs.edit{putString(WATER_WIDGET_DATA, waterWidgetData).apply()}

    }

    /**
     * null means the flag was never set, which is distinct from a stored false.
     */
    fun getIsShowNewLogicNps(): Boolean? =
        if (prefs.contains(IS_SHOW_NEW_NPS_LOGIC)) prefs.getBoolean(IS_SHOW_NEW_NPS_LOGIC, false) else null

    fun setShowNewLogicNps(value: Boolean) = prefs.edit { putBoolean(IS_SHOW_NEW_NPS_LOGIC, value) }

    /** Plain reads and writes under a key that the caller names (banner and progress counters). */
    fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)

    fun setInt(key: String, value: Int) = BundleUtils.putInt(prefs, key, value)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)

    /**
     * Not wrapped in try. The result of gson.c is used with .toList() directly, so an empty or
     * corrupt stored value surfaces to the caller.
     */
    fun getElasticVersions(): List<ElasticVersion> = gson.fromJson(prefs.getString(ELASTIC_VERSION,"") ?: "",Array<ElasticVersion>::class.java).toList()

    /** Set when the session must be signed in again; the launch check clears it. */
    fun setNeedsRelogin(value: Boolean) = prefs.edit { putBoolean(NEEDS_RELOGIN, value) }

    /** Clears the flags that only hold for one session (the special-shortcut opening). */
    fun resetSessionFlags() {
        isComesFromSpecialShortcut = false
    }

    fun setLastCheckUserIsLoggedTime(time: Long) = prefs.edit { putLong(LAST_CHECK_USER_IS_LOGGED_TIME, time) }

    /** Counts the app's launches (each launch check). */
    fun incrementAppLaunchCount() = prefs.edit { putInt(APP_LAUNCH_COUNT, prefs.getInt(APP_LAUNCH_COUNT, 0) + 1) }

    fun setStreakShortcutEnabled(value: Boolean) = prefs.edit { putBoolean(STREAK_SHORTCUT_ENABLED, value) }

    /** Null until a mode is stored (or when the stored name is no longer a mode). */
    fun getPriceDisplayMode(): PriceDisplayMode? =
        prefs.getString(PRICE_DISPLAY_MODE, null)?.let { name -> PriceDisplayMode.entries.firstOrNull { it.name == name } }

    fun setPriceDisplayMode(mode: PriceDisplayMode) = prefs.edit { putString(PRICE_DISPLAY_MODE, mode.name) }

    /** Null until the launch check has started the test. */
    fun getMockPaywallTest(): MockPaywallTest? =
        prefs.getString(MOCK_PAYWALL_TEST, null)?.let { gson.fromJson(it, MockPaywallTest::class.java) }

    fun setMockPaywallTest(test: MockPaywallTest) = prefs.edit { putString(MOCK_PAYWALL_TEST, gson.toJson(test)) }

    fun setShouldSuggestDatabaseLanguage(value: Boolean) =
        prefs.edit { putBoolean(SHOULD_SUGGEST_DATABASE_LANGUAGE, value) }

    /** The country the app works for (e.g. "ES"), "" until set from the SIM or the user's language. */
    fun getCountry(): String = prefs.getString(COUNTRY, "") ?: ""

    fun setCountry(country: String) = prefs.edit { putString(COUNTRY, country) }

    // The paywall activity's flags, read and written as properties (PayWallActivity).

    /** Whether the paywall is showing (getOnPaywall/setOnPaywall). */
    var isOnPaywall: Boolean
        get() = getOnPaywall()
        set(value) { setOnPaywall(value) }

    /** The onboarding tutorial's "on track" step was shown (CountCaloriesTutorialFragment sets it). */
    val isOnTrackTutorial: Boolean get() = prefs.getBoolean("isOnTrackTutorial", false)

    /** When the user's onboarding data was last backed up (ms), 0 if never. */
    var userCompleteDataBackupDate: Long
        get() = prefs.getLong("userCompleteDataBackupDate", 0L)
        set(value) = prefs.edit { putLong("userCompleteDataBackupDate", value) }

    /** When the user last became premium (ms), 0 if never. */
    var userJustBecomePremiumDate: Long
        get() = prefs.getLong("userJustBecomePremiumDate", 0L)
        set(value) = prefs.edit { putLong("userJustBecomePremiumDate", value) }

    var onboardingReadyToShowPaywall: Boolean
        get() = prefs.getBoolean("onboardingReadyToShowPaywall", false)
        set(value) = prefs.edit { putBoolean("onboardingReadyToShowPaywall", value) }

    var haveToShowSurveyPremiumFeatures: Boolean
        get() = prefs.getBoolean("haveToShowSurveyPremiumFeatures", false)
        set(value) = prefs.edit { putBoolean("haveToShowSurveyPremiumFeatures", value) }

    var isPaywallPending: Boolean
        get() = prefs.getBoolean("isPaywallPending", false)
        set(value) = prefs.edit { putBoolean("isPaywallPending", value) }

    /** The cancelled-subscription flag that setIsCancelledSubscription writes. */
    var isSuscriptionCancelledCloseSharedPreferences: Boolean
        get() = prefs.getBoolean(IS_CANCELLED_SUBSCRIPTION, false)
        set(value) { setIsCancelledSubscription(value) }

    var isSuscriptionNotificationIntentsDeclined: Boolean
        get() = prefs.getBoolean("isSuscriptionNotificationIntentsDeclined", false)
        set(value) = prefs.edit { putBoolean("isSuscriptionNotificationIntentsDeclined", value) }

    /** Stores the subscription manager, as setFreeTrialResponse; null (no manager to copy) keeps the stored one. */
    fun setSubscriptionManager(manager: SubscriptionManager?) = manager?.let { setFreeTrialResponse(it) }

    /** The family-plan event, the paywall type and the family-plan state last seen on this device (PayWallActivity mirrors them). */
    var currentPlanInTheDevice: PriveRiaEvent?
        get() = prefs.getString("currentPlanInTheDevice", null)?.let { name -> PriveRiaEvent.entries.firstOrNull { it.name == name } }
        set(value) = prefs.edit { putString("currentPlanInTheDevice", value?.name) }
    var typeOfPriveRiaONDevice: PlanType?
        get() = prefs.getString("typeOfPriveRiaONDevice", null)?.let { name -> PlanType.entries.firstOrNull { it.name == name } }
        set(value) = prefs.edit { putString("typeOfPriveRiaONDevice", value?.name) }
    var statusPriveRia: PriveRiaEvent?
        get() = prefs.getString("statusPriveRia", null)?.let { name -> PriveRiaEvent.entries.firstOrNull { it.name == name } }
        set(value) = prefs.edit { putString("statusPriveRia", value?.name) }

    // The screens' and use cases' names for stored values above, and the flags they set.
    @get:JvmName("preferencesOf") val preferences: SharedPreferences get() = prefs
    val freeTrialResponse: SubscriptionManager? get() = getFreeTrialResponse()
    fun subscriptionManager(): SubscriptionManager? = getFreeTrialResponse()
    val showPopupPreferencesHasChanged: Int get() = getShowPopupPreferencesHasChanged()
    var forceLogV3Status: ForceLogV3Status?
        @JvmName("forceLogV3StatusOf") get() = getForceLogV3Status()
        set(value) = prefs.edit { putString(FORCE_LOGV3, value?.value) }

    /** The meal plan builder's "ends in" banner was shown on the plan's last day. */
    var isEndsInLastDayShown: Boolean
        get() = prefs.getLong(ENDS_IN_LAST_DAY_SHOWED, 0L) > 0L
        set(value) = setBannerMealPlanBuilderEndsInLastDayShowed(if (value) System.currentTimeMillis() else 0L)

    fun isTutorialShown(): Boolean = prefs.getBoolean("tutorialShown", false)
    fun setTutorialShown(value: Boolean) = prefs.edit { putBoolean("tutorialShown", value) }

    /** Health Connect reads are on until the user turns them off. */
    fun isHealthConnectEnabled(): Boolean = prefs.getBoolean("healthConnectEnabled", true)

    /** The widget action that waits for the menu to open; null once handled. */
    var pendingWidgetAction: String?
        get() = prefs.getString("pendingWidgetAction", null)
        set(value) = prefs.edit { putString("pendingWidgetAction", value) }

    /** The bookmark last chosen in the rechange sheet. */
    var selectedBookmarkId: String?
        get() = prefs.getString("selectedBookmarkId", null)
        set(value) = prefs.edit { putString("selectedBookmarkId", value) }

    fun setShowSubscriptionExpired(value: Boolean) = prefs.edit { putBoolean("showSubscriptionExpired", value) }
    fun setSubscriptionExpiredPending(value: Boolean) = prefs.edit { putBoolean("subscriptionExpiredPending", value) }
    fun setSubscriptionExpiredScreenShown(value: Boolean) = prefs.edit { putBoolean("subscriptionExpiredScreenShown", value) }
    fun setLastSubscriptionExpiredShown(time: Long) = prefs.edit { putLong("lastSubscriptionExpiredShown", time) }
    fun setPlanExpiredFlowShown(value: Boolean) = prefs.edit { putBoolean("planExpiredFlowShown", value) }
    fun setReferralCodeScreenShown(value: Boolean) = prefs.edit { putBoolean("referralCodeScreenShown", value) }
    fun userClickedOnLosingBenefitsPayWall(value: Boolean) = prefs.edit { putBoolean("userClickedOnLosingBenefitsPayWall", value) }
    fun setShowTutorialPlanner(value: Boolean) = prefs.edit { putBoolean("showTutorialPlanner", value) }
    fun setShowPlanBanner(value: Boolean) = prefs.edit { putBoolean("showPlanBanner", value) }
    fun setShowMealPlanBuilderBanner(value: Boolean) = prefs.edit { putBoolean("showMealPlanBuilderBanner", value) }
    fun setMealPlanBuilderInProgress(value: Boolean) = prefs.edit { putBoolean("mealPlanBuilderInProgress", value) }
    fun setTestNotificationAskShowedTrackCaloriesA(count: Int) = setInt("testNotificationAskShowedTrackCaloriesA", count)
    fun setTestNotificationAskShowedTrackCaloriesB(count: Int) = setInt("testNotificationAskShowedTrackCaloriesB", count)
    fun markNotificationAskShown() = prefs.edit { putBoolean("notificationAskShown", true) }
    fun markIntegrityValidated() = prefs.edit { putBoolean("integrityValidated", true) }
    fun setToggleState(value: Boolean) = prefs.edit { putBoolean("toggleState", value) }
    fun setIsRetry(value: Boolean) = prefs.edit { putBoolean("isRetry", value) }
    fun setIsSnackEnable(value: Boolean) = prefs.edit { putBoolean("isSnackEnable", value) }
    fun setAchievementLevel(level: Int) = setInt("achievementLevel", level)

    /** The day of the first food log: set once, at its first log. */
    fun setSetFirstLogDay() { if (!prefs.contains("firstLogDay")) prefs.edit { putLong("firstLogDay", System.currentTimeMillis()) } }

    /** When the last sync ran; null forgets it (sign-out). */
    fun setLastSyncDate(date: java.util.Date?) = prefs.edit { if (date == null) remove("lastSyncDate") else putLong("lastSyncDate", date.time) }

    /** How many times the insights were opened. */
    fun onInsightsOpened() = setInt("insightsOpened", getInt("insightsOpened", 0) + 1)
    fun registerInsightsOpened() = onInsightsOpened()

    /** How many times [feature] was used, in the full and the compact log sheet. */
    fun saveFeatureUsage(feature: String) = setInt("featureUsage_$feature", getInt("featureUsage_$feature", 0) + 1)
    fun saveCompactFeatureUsage(feature: String) = setInt("compactFeatureUsage_$feature", getInt("compactFeatureUsage_$feature", 0) + 1)

    // Other names the callers use for the pairs above.
    fun isHapticFeedbackEnabled(): Boolean = isPhoneVibrationEnabled()
    fun isBarcodeEnabled(): Boolean = isBarcodeActivated()
    fun isBelderiaEnabled(): Boolean = isBelderiaActivated()
    fun isCreateByVoiceEnabled(): Boolean = isTallariaVoice()
    fun isPlanBuilderAvailable(): Boolean = isMealPlanBuilderEnabled()
    fun isPlannerBuilderEnabled(): Boolean = isMealPlanBuilderEnabled()
    fun isPremiumCached(): Boolean = isPremium()
    fun isSearchInOwnDatabase(): Boolean = getIsSearchInOwnDatabase()
    fun shouldShowCookingModeIntro(): Boolean = isShowCookingModePopup()
    fun setShowShoppingListBanner(value: Boolean) = setBannerMealPlanBuilderShoppingList(value)
    fun setShowFirstWeekBanner(value: Boolean) = setBannerMealPlanBuilderFirstWeek(value)
    fun setShowEmptyPlanBanner(value: Boolean) = setBannerMealPlanBuilderIsEmpty(value)
    fun setBuilderEmpty(value: Boolean) = setBannerMealPlanBuilderIsEmpty(value)
    fun setShowPlanEndsBanner(value: Boolean) = setBannerMealPlanBuilderEndsIn(value)
    val isMealPlanBuilderEmpty: Boolean get() = prefs.getBoolean(BANNER_MEAL_PLAN_BUILDER_IS_EMPTY, false)
    fun getNotificationDeclineCount(): Int = getNotificationIntentsDeclined()
    fun setNotificationDeclineCount(value: Int) = setNotificationIntentsDeclined(value)
    fun getNotificationPermissionState(): String? = getPostNotificationStatus()
    val notificationPermissionStatus: String? get() = getPostNotificationStatus()
    fun setTrackCaloriesAskCount(value: Int) = setTestNotiAskShownTrackCaloriesOnOnboarding(value)
    fun setNotificationAskCount(value: Int) = setTestNotificationDaysAskedPlanner(value)
    fun getLastAction(): String = getLastActionDatabase()
    fun setLastAction(value: String) = setLastActionDatabase(value)
    fun putInt(key: String, value: Int) = setInt(key, value)
    val abTestingPaywallSelected: AbTestingTrackingPaywall? get() = getAbTestingTrackingPaywall()
    fun saveRecipesRecommendedByModel(model: RecipesObjectIdsRecmmendedModel?) { model?.let { setRecipesRecommendedByModel(it) } }
    /** The experiment version the recipe-suggestion server last sent (header x-experiment-version), stored as "expVersion"; null before any. */
    fun getExpVersion(): String? = prefs.getString("expVersion", null)

    /** How many times the notification permission was asked; the dialog's answer sets the status as the banners read it. */
    val notificationPermissionRequests: Int get() = prefs.getInt("notificationPermissionRequests", 0)
    fun recordNotificationPermissionResult(granted: Boolean) = prefs.edit {
        putInt("notificationPermissionRequests", notificationPermissionRequests + 1)
        putString(POST_NOTIFICATION_STATUS, if (granted) "GRANTED" else "DECLINE")
    }

    /** The plan banner's notification-permission state ("GRANTED", "DECLINE", ...); null until one is saved. */
    fun getPermissionBannerState(): String? = prefs.getString("permissionBannerState", null)
    fun setPermissionBannerState(state: String?) = prefs.edit { putString("permissionBannerState", state) }

    /** The coach's own notifications switch. */
    fun areNotificationsEnabled(): Boolean = prefs.getBoolean("coachNotificationsEnabled", true)
    fun setNotificationsEnabled(value: Boolean) = prefs.edit { putBoolean("coachNotificationsEnabled", value) }

    /** The last weight progress percentage, to tell whether a new weight changed it. */
    val getProgressPercentage: Int get() = prefs.getInt("LAST_ADVANCE_PROGRESS_PERCENTAGE", 0)
    fun setProgressPercentage(value: Int) = setInt("LAST_ADVANCE_PROGRESS_PERCENTAGE", value)

    /** The database search tab last chosen ("search_database", "build_meal"). */
    fun getSelectedSearchTab(): String? = prefs.getString("selectedSearchTab", null)
    fun setSelectedSearchTab(tab: String) = prefs.edit { putString("selectedSearchTab", tab) }

    /** After a purchase the meal plan builder runs its setup again, once. */
    fun isRedoMealPlanAfterPurchaseSetupAgain(): Boolean = prefs.getBoolean("redoMealPlanAfterPurchaseSetupAgain", false)
    fun setRedoMealPlanAfterPurchaseSetupAgain(value: Boolean) = prefs.edit { putBoolean("redoMealPlanAfterPurchaseSetupAgain", value) }

    fun setMealPlanBuilderCompleted(value: Boolean) = prefs.edit { putBoolean("mealPlanBuilderCompleted", value) }
    fun setBuilderCompleted(value: Boolean) = setMealPlanBuilderCompleted(value)
    fun setIsFromPlanBuilderAllSetup(value: Boolean) = prefs.edit { putBoolean("isFromPlanBuilderAllSetup", value) }
    fun setHasSeenPaywall(value: Boolean) = prefs.edit { putBoolean("hasSeenPaywall", value) }

    /** How many times the plans popup was shown after the builder's all-set screen. */
    var plansShowTimesPopup: Int
        get() = prefs.getInt("plansShowTimesPopup", 0)
        set(value) = prefs.edit { putInt("plansShowTimesPopup", value) }

    /** Whether the next day's empty-plan banner is due. */
    var isEmptyNextDayToShow: Boolean
        get() = prefs.getBoolean("isEmptyNextDayToShow", false)
        set(value) = prefs.edit { putBoolean("isEmptyNextDayToShow", value) }

    /** The user asked to redo the plan at the next phase. */
    var isRedoPlan: Boolean
        get() = prefs.getBoolean("isRedoPlan", false)
        set(value) = prefs.edit { putBoolean("isRedoPlan", value) }

    var isFirstRechangeBookmarked: Boolean
        get() = prefs.getBoolean("isFirstRechangeBookmarked", false)
        set(value) = prefs.edit { putBoolean("isFirstRechangeBookmarked", value) }

    fun coachExpiredUntil(): Long? = getDraletoCoachRateLimitReset()
    fun readStoredValue(): Boolean = isPhoneVibrationEnabled()
    fun setPlanEndsBannerDismissedAt(time: Long) = setBannerMealPlanBuilderEndsInLastDayShowed(time)
    fun setPremiumFeatureEnabled(value: Boolean) = setHasPurchaseLocal(value)

    /** Forgets the purchase's source, coupon and Stripe data once the user is no longer premium. */
    fun clearPremiumData() = prefs.edit { remove(PREMIUM_SOURCE); remove(PREMIUM_FROM_COUPON_END_DATE); remove(PURCHASE_DATA_STRIPE) }

    /** Whether a meal plan was built: the flag that setMealPlanBuilderCompleted writes. */
    fun hasMealPlan(): Boolean = prefs.getBoolean("mealPlanBuilderCompleted", false)

    /** The planner tutorial's [TutorialStatus] value; pending until it is "done". */
    fun setPlannerTutorialStatus(status: String) = prefs.edit { putString("plannerTutorialStatus", status) }
    fun isPlannerTutorialPending(): Boolean = prefs.getString("plannerTutorialStatus", null) != TutorialStatus.DONE.value

    /** The plan's activity card was dismissed, and when. */
    fun setActivityViewDismissed(value: Boolean) = prefs.edit { putBoolean("activityViewDismissed", value) }
    fun setActivityViewDismissedAt(time: Long) = prefs.edit { putLong("activityViewDismissedAt", time) }

    /** The plan's calories card shows the consumed calories (true) or the remaining ones (false, the default). */
    fun isShowingConsumedCalories(): Boolean = prefs.getBoolean("isShowingConsumedCalories", false)
    fun setShowingConsumedCalories(value: Boolean) = prefs.edit { putBoolean("isShowingConsumedCalories", value) }

    // What signing out resets.
    fun setLoggedUserId(userId: String) = prefs.edit { putString("loggedUserId", userId) }
    fun setSyncCompleted(value: Boolean) = prefs.edit { putBoolean("syncCompleted", value) }
    fun setReferralCode(code: String) = prefs.edit { putString("referralCode", code) }
    fun setOnboardingShown(value: Boolean) = prefs.edit { putBoolean(IS_ONBOARDING_CREATED, value) }

    val countryCode: String get() = getCountry()
    val languageCode: String get() = getAppLanguage()
    val paymentProvider: PaymentProvider? get() = getPremiumSource()
    fun setShowLoseBenefits(value: Boolean) = setHasLosingBenefits(value)
    fun getPreferences(): SharedPreferences = prefs
    fun setBoolean(key: String, value: Boolean) = BundleUtils.putBoolean(prefs, key, value)
    fun saveString(key: String, value: String) = prefs.edit { putString(key, value) }

    // Members the screens and use cases read that were missing. Each is a plain stored
    // value under a key named after it, unless a note names the stored value it hands on to.

    /** UpdateNumberOfMealsLocalUseCase clears the stored repetitive meals (REPETITIVE_MEAL_USER_LIST) when the number of meals changes. */
    fun cleanRepetitiveMeals(json: String?) = setRepetitiveMealsJson(json)

    /**
     * The feedback setting TallariaResultsAdapter's tap hands to triggerFeedback. Guess: the phone
     * vibration switch, as the taps beside it (performHaptic, vibrateClickFragment) read.
     */
    fun feedbackSetting(): Boolean = isPhoneVibrationEnabled()

    /**
     * The database screen's Tallaria and Belderia banners. Guess: each shows while its feature is
     * activated (the Tallaria voice parameter, the Belderia activation).
     */
    fun showTallariaBanner(): Boolean = isTallariaVoice()
    fun showBelderiaBanner(): Boolean = isBelderiaActivated()

    /** The meal index of the add-items flow the Tallaria results were opened from; -1 (none) until one is stored. */
    fun addItemsMealIndex(): Int = prefs.getInt("addItemsMealIndex", -1)

    /** Whether the rechange sheet may add a meal that the plan already holds; while false it checks the frozen meal first. */
    var allowRepeatedMeals: Boolean
        get() = prefs.getBoolean("allowRepeatedMeals", false)
        set(value) = prefs.edit { putBoolean("allowRepeatedMeals", value) }

    /** A plan recipe row opens its screen directly (true) or the plan options dialog first (false, the default). */
    fun canOpenDirectly(): Boolean = prefs.getBoolean("canOpenDirectly", false)

    /** The energy unit the onboarding pages are built with; "kcal" until one is stored (MetricPreferencesModel's default). */
    fun energyMetric(): String = prefs.getString("energyMetric", "kcal") ?: "kcal"

    /** Whether meal item rows show energy in kilojoules: the stored [energyMetric] is "kj". */
    fun fetchEnergeticForMealItem(): Boolean = energyMetric().equals("kj", ignoreCase = true)

    /** The energy unit label of meal item rows ("kJ" or "kcal", from [energyMetric]); guess: [country] and [context] do not change it. */
    fun fetchEnergetic(country: String, context: Context): String = if (fetchEnergeticForMealItem()) "kJ" else "kcal"

    /** The measure system sent with the Tallaria text request; "metric" until one is stored (MetricPreferencesModel's default). */
    fun getMeasureSystem(): String = prefs.getString("measureSystem", "metric") ?: "metric"

    /** How many Tallaria items are stored for the edit FoodDetailDialog shows; 0 until set. */
    fun getTallariaItemsCount(): Int = prefs.getInt("tallariaItemsCount", 0)

    /** Whether the meal plan builder was left by a crash (its setup then returns to the menu), and its saved state; SetupClickListener clears the state with null. Guess: the state is stored as a string. */
    fun hasCrashFlag(): Boolean = prefs.getBoolean("hasCrashFlag", false)
    fun setBuilderState(state: String?) = prefs.edit { if (state == null) remove("builderState") else putString("builderState", state) }

    /** The planner acceptance the builder's day page reads: whether one is stored, and its value (null: none). */
    fun hasPlannerFlag(): Boolean = prefs.contains("plannerAccepted")
    fun plannerAcceptedFlag(): Boolean? = if (prefs.contains("plannerAccepted")) prefs.getBoolean("plannerAccepted", false) else null

    /** Whether the user has registered days, for the builder pager's step to the earlier record. */
    fun hasRegisteredDays(): Boolean = prefs.getBoolean("hasRegisteredDays", false)

    /** Flags that block an action while set: saving or deleting in FoodDetailDialog, adding a recipe, dragging a plan item, the recipe options menu. All false until set. */
    fun isAccountRestricted(): Boolean = prefs.getBoolean("isAccountRestricted", false)
    fun isAddingDisabled(): Boolean = prefs.getBoolean("isAddingDisabled", false)
    fun isDragDisabled(): Boolean = prefs.getBoolean("isDragDisabled", false)
    fun isOptionsMenuDisabled(): Boolean = prefs.getBoolean("isOptionsMenuDisabled", false)

    /** The shopping list was opened in the guest flow (it then starts the menu when it closes). */
    fun isGuestFlow(): Boolean = prefs.getBoolean("isGuestFlow", false)

    /** Whether the camera permission was already asked, for the plan's add menu. */
    val permissionCameraShowed: Boolean get() = prefs.getBoolean("permissionCameraShowed", false)

    /** The appearance screen's switch (AppearanceFragment), kept with UserSession.enabled. */
    fun setAppearanceSwitchEnabled(value: Boolean) = prefs.edit { putBoolean("appearanceSwitchEnabled", value) }

    /** Set by RecordSnapshotListener once the daily-record listener has had an event. */
    fun setDailyRecordListenerStarted(value: Boolean) = prefs.edit { putBoolean("dailyRecordListenerStarted", value) }

    /** The meal plan snapshot and the last one saved, that the builder compares with. Guess: both are stored as strings (JSON). */
    fun getMealPlanSnapshot(): String? = prefs.getString("mealPlanSnapshot", null)
    fun setLastMealPlanSnapshot(snapshot: String?) = prefs.edit { if (snapshot == null) remove("lastMealPlanSnapshot") else putString("lastMealPlanSnapshot", snapshot) }

    /** The signed-in user's model, cleared (null) at sign-out. Guess: stored as a string (JSON). */
    fun setLoggedUserModel(model: String?) = prefs.edit { if (model == null) remove("loggedUserModel") else putString("loggedUserModel", model) }

    /** The meal plan builder's saved progress, cleared (null) before the menu opens from the splash flow. Guess: stored as a string. */
    fun setMealPlanBuilderProgress(progress: String?) = prefs.edit { if (progress == null) remove("mealPlanBuilderProgress") else putString("mealPlanBuilderProgress", progress) }

    /** FoodDetailDialog drops its "MEAL_ITEM" argument on save and closes on recreation while this is set. */
    fun shouldClearMealItemArgs(): Boolean = prefs.getBoolean("shouldClearMealItemArgs", false)

    /** Whether the builder's target tip may show green; true until turned off. */
    fun shouldShowTargetTip(): Boolean = prefs.getBoolean("shouldShowTargetTip", true)

    /** Whether the plan skips refetching the current daily record after a result. */
    fun shouldSkipDailyRecordRefresh(): Boolean = prefs.getBoolean("shouldSkipDailyRecordRefresh", false)

    /** The app's language code ([getAppLanguage]), that loadDailyRecordsLambda passes when it generates the days of a range. */
    fun getLanguageCode(): String = getAppLanguage()

    /** Guess: the lazily built holders' form (`lazy { AppPreferences(context) }.value`) that some callers keep: this same instance. */
    val value: AppPreferences get() = this

    /** Guess: whether the app has not yet run its first daily records sync (DailyRecordSync clears IS_FIRST_TIME_APP_LAUNCH then); true until then. */
    fun isFirstTime(): Boolean = prefs.getBoolean("IS_FIRST_TIME_APP_LAUNCH", true)

    /** Guess: the meal plan builder's data, stored as JSON like the builder's daily records; null when none or unreadable. */
    fun getMealPlanBuilderData(): app.mealplan3.MealPlanBuilderData? = try {
        prefs.getString("MEAL_PLAN_BUILDER_DATA", null)?.let { gson.fromJson(it, app.mealplan3.MealPlanBuilderData::class.java) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** Guess: keeps a copy of the builder's data (MealPlanBuilderAllSetupFragment, on finishing) under its own key; null clears it. */
    fun setMealPlanBuilderDataBackup(data: app.mealplan3.MealPlanBuilderData?) = prefs.edit {
        if (data == null) remove("MEAL_PLAN_BUILDER_DATA_BACKUP") else putString("MEAL_PLAN_BUILDER_DATA_BACKUP", gson.toJson(data))
    }

    /** Guess: the purchase flow's state flag, stored as the caller passes it (PurchaseRepository clears it once a purchase is saved). */
    fun updatePurchaseState(value: Boolean) = prefs.edit { putBoolean("purchaseState", value) }

    /** Whether a premium-only action must show the paywall: unless a purchase is recorded on this device ([isPremium]). */
    fun shouldShowPaywall(): Boolean = !isPremium()

    /** Guess: the online premium check's result, stored as the caller passes it ([setHasPurchaseLocal]). */
    fun setPremium(value: Boolean) = setHasPurchaseLocal(value)

    /**
     * Guess: the ids of the app's notifications that were showing when the notification screen got its permission
     * (InitialOnBoardingNotificationFragment), kept to cancel them afterwards; stored as a set of texts.
     */
    fun setActiveNotifications(notificationIds: List<Int>) = prefs.edit {
        putStringSet("activeNotifications", notificationIds.map { it.toString() }.toSet())
    }

    /** Guess: the web page the plan-expired screen opens from its text (openWebViewLink); null until one is stored. */
    fun getNutritionURL(): String? = prefs.getString("nutritionURL", null)

    /**
     * Guess: set while a plan update from the onboarding is still pending; the plan settings sheet opened from the
     * onboarding clears it when it closes (ComposerScope kind 3).
     */
    fun setPlanUpdatePending(value: Boolean) = prefs.edit { putBoolean("planUpdatePending", value) }

    /**
     * Whether the day navigation stops at the plan's first allowed day: the calendar's day pick (MealUiActionHandler)
     * and the meal plan builder's step back ([isFlagSet], MealPlanBuilderCallback) skip earlier days while it is set.
     * Guess: one stored flag for both, false (no restriction) until set.
     */
    fun restrictsPastDays(): Boolean = prefs.getBoolean("restrictsPastDays", false)
    fun isFlagSet(): Boolean = restrictsPastDays()

    /**
     * Guess: the switch of the repetitive meal's update of its old daily record after a save (BannerPostRunnable
     * kind 10, RunOldFenroMexUpdate); off until set.
     */
    fun isFeatureEnabled(): Boolean = prefs.getBoolean("oldRepetitiveMealUpdateEnabled", false)

    /**
     * Guess: the phone vibration switch ([isPhoneVibrationEnabled]) that the water card's tap (CaseDispatchCallback
     * kind 24) and the builder's meal menu tap (ValueCallback2 kind 17) hand to their fragment, as the taps beside
     * them hand it to vibrateClickFragment.
     */
    fun loadSetting(): Boolean = isPhoneVibrationEnabled()
    fun getUserPreferences(): Boolean = isPhoneVibrationEnabled()
}
