/*
 * Defines the app's error vocabulary as one sealed hierarchy nested in Failure, which itself
 * extends Throwable, so a failure can be thrown as well as returned as a value. Members without a
 * payload are singleton objects matched by identity. Members carrying a message, code or meal are
 * data classes compared by their fields. Many members extend Exception rather than Failure: they
 * are nested only for naming, are not Failure instances, and an exhaustive when over Failure
 * neither needs nor can list them.
 */
package com.dalrivo.technologies.Draleto.refactor.core.bases

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal

/**
 * Because Failure is sealed, adding a member that extends it makes every when over Failure without
 * an else branch stop compiling until it handles the new case.
 */
sealed class Failure : Throwable(){

    /**
     * Each object here is a single shared instance with no message, and its stack trace is the one
     * captured when the object is first initialised, not at the place it is later thrown.
     */
    object NetworkConnectionError : Failure()
    object SSLConnection : Failure()
    /**
     * The optional text defaults to empty and takes part in equals and hashCode, so two instances
     * with different texts are not equal.
     */
    data class UserNotAllowed(val failureMessage: String = "") : Failure()
    data class UnreachableHost(val failureMessage: String = "") : Failure()
    data class NoPossibleSolution(val failureMessage: String = "") : Failure()
    object NoConnectionError : Failure()
    data class FeatureFailure(val failureMessage: String = "") : Failure()
    data class TimeZoneError(val failureMessage: String = "") : Failure()
    object CustomInternalError: Failure()
    object ProductBillinglError : Failure()
    object RecipeError : Failure()
    object ErrorMacros : Failure()
    object PremiumIncompleted : Failure()
    object GooglePlaySkuListEmpty : Failure()
    object ErroRecipe : Failure()
    object TallariaError : Failure()
    /**
     * Declared as a data object, unlike its neighbours, so its toString gives the bare name, while
     * the plain objects fall back to Throwable's toString with the full class name.
     */
    data object TallariaErrorInternal : Failure()
    object ErrorConsumedCalories : Failure()
    object ErrorCalendar : Failure()
    object MealItemInsertException : Failure()
    object InsertDailyRecordError : Failure()
    object FoodError : Failure()
    object PlannerTimer : Failure()
    object PlannerFoods : Failure()
    object BelderiaErrorNoFoods : Failure()
    object BelderiaNoMeals : Failure()
    /**
     * The provider name has no default, so every caller must supply one.
     */
    data class AuthentificationErrorProvider(val provider: String) : Failure()
    /**
     * Default texts here are only data-class properties and are never passed to the Throwable
     * constructor, so the inherited message stays null and the text must be read through
     * customMessage.
     */
    data class AuthentifationError(val customMessage: String = "Error de autentificacion") : Failure()
    data class RoomDatabaseError(val customMessage: String = "Ha ocurrido un error con la base de datos local") : Failure()
    /**
     * Extends Exception, not Failure, so a catch or is-check for Failure will not match it; the
     * same holds for every member below declared with Exception.
     */
    data class FirebaseError(val customMessage: String = "Ha ocurrido un error al llamar a la base datos") : Exception()
    data class DataNotFound(val customMessage: String = "No se ha encontrado informacion") : Failure()
    data class AlgoliaDataNotFound(val customMessage: String = "No se ha encontrado informacion") : Failure()
    data class ErrorWithMessage(val customMessage: String = "Ha ocurrido un error") : Failure()
    data class UnknownError(val customMessage: String = "Ha ocurrid o un error desconocido") : Failure()
    /**
     * The error code is kept as text, and it is "-1" when the caller gives none.
     */
    data class BillingClientError(val errorCode: String = "-1", val customMessage: String = "Error al conectarse con Qonversoin") : Failure()
    data class QonversionError(val errorCode: String = "-1", val customMessage: String = "Error al conectarse con Qonversoin") : Failure()
    object SubsriptionLogFailed: Failure()
    object QonversionDebug: Failure()
    object QonversionSuccess: Failure()
    object PurchasesHistoricalError: Failure()
    object QueryPurchasesHistoricalError: Failure()
    object OnboardingError: Failure()
    object StorageFullException : Failure()
    object ErrorCalories : Failure()
    object ExportShoppingInstaCart : Exception()
    object AttachmentConversionError : Failure()
    object AttachmentUploadError : Failure()
    object NotificationError: Failure()
    data class RequireMigration(
        val customMessage: String = ""
    ) : Exception()
    object LocationError : Exception()
    data class HealthConnectError(val customMessage: String = "") : Failure()
    data class HealthConnectSDKUnavailable(val customMessage: String = "") : Failure()
    data class HealthConnectSDKUnavailableProviderUpdateError(val customMessage: String = "") : Failure()
    object HealthConnectNoData : Exception()
    data class GoogleFitError(val customMessage: String = "") : Failure()
    object UpdateRecipeImageNotCreatedByUser : Failure()
    object UpdateRecipeImageDocument : Failure()
    object UpdateRecipeImageGeneral : Failure()
    object TeamNoExist : Failure()
    data class UserSessionsError(val customMessage: String = "") : Failure()
    data class TimeOutError(val customMessage: String = "") : Exception()
    data class GooglePlayServicesError(val customMessage: String = "Error de autentificacion") : Exception()
    object ImportInternalError : Exception()
    object ImportValidateImportFileError : Exception()
    object ImportCreateSessionEmptyData : Exception()
    object ImportUploadInternalError : Exception()
    object ImportUploadImportFileError : Exception()
    object UploadImportDataNullError : Exception()
    data class NoInternetConnection(val customMessage: String = ""): Exception()
    data class JobCancelByUser(val customMessage: String = ""): Exception()
    data class InconsistentData(val customMessage: String = ""): Exception()
    data class RealmIconsistentData(val customMessage: String = ""): Exception()
    object AlreadyFetchedData: Exception()
    data class ExpiredLink(val failureMessage: String = "") : Failure()
    object CheckInDateNullError : Exception()
    object CheckInDifferentDatesError : Exception()
    data class RecipesApiError(val customMessage: String = "") : Failure()
    data class DataIsNull(val customMessage: String = ""): Exception()
    object ExportPlanPdfEmptyDays : Failure()
    object ExportPdfPlan : Failure()
    object MealSuggestionsRecipesError : Failure()
    object AdjustServingsNoRemainingCalories : Failure()
    object AdjustServingsNoFoodsToAdjust : Failure()
    object AdjustServingsNoRemainingNoFoodsToAdjust : Failure()
    object ExerciseDrawableFetchError : Failure()
    object WaterInconsistent : Exception()
    /** A Storage upload or its download-URL task that failed (RegularItemsServices' photo upload). */
    object BuildTaskResultNullException : Failure()
    /** A request that failed with the exception's message (LogServices' media upload). */
    data class RequestError(val customMessage: String = "") : Failure()


    /**
     * This object and the ones after it up to the first ObvaBex member extend Exception, so
     * handling them needs a catch of Exception or of these types, not of Failure.
     */
    object NoActiveSubscription: Exception()

    object DraletoSocialInternalError : Exception()

    object DraletoSocialNotUserGroups : Exception()

    object DraletoSocialProfileNotFound : Exception()

    object DraletoCoachInternalError : Exception()

    object DraletoCoachChatNotFound : Exception()

    /**
     * With no arguments, the request counts as expired and expiredUntil stays null, so callers
     * that know a limit must pass it explicitly.
     */
    data class DraletoCoachRequestExpired(
        val isExpired: Boolean = true,
        val expiredUntil: Long? = null
    ) : Exception()

    object DraletoDayInsightsSummaryInternalError : Exception()

    data class MealGenerationTimeExpired(
        val failureMessage: String = ""
    ) : Exception()

    data class MealCombinationNotPossible(
        val failureMessage: String = ""
    ) : Exception()

    /**
     * Holds the Meal that could not be combined, so equality and hashCode of this failure follow
     * that Meal's own equality.
     */
    data class SpecificMealCombitnationNotPossible(
        val meal: Meal
    ) : Exception()

    object PriveRiaInternalError : Exception()

    object PriveRiaFull : Exception()

    object FamilyUserAlreadyMember : Exception()

    data class ExhangeFoodError(
        val customMessage: String = ""
    ) : Exception()

    /**
     * From here the members again extend Failure and carry no data, so each one is told apart only
     * by which object it is.
     */
    object ObvaBexSameCode : Failure()

    object ObvaBexDeactivate : Failure()

    object ObvaBexActivated : Failure()

    object PlanMemberKicked : Failure()

    object ObvaBexActivatedAlone : Failure()

    /**
     * A request refused for the signed-in account, told to the user by its message before the sign-in
     * screen opens (MealSuggestionsBottomSheet). Like the Exception members above, it stays out of
     * exhaustive `when`s over Failure.
     */
    data class AuthenticationFailure(override val message: String? = null) : Exception(message)

    /** A request that failed with an exception; [rawValue] is the text shown to the user (MealSuggestionsBottomSheet). */
    data class ExceptionFailure(val rawValue: String? = null) : Exception(rawValue)

    /** A request that failed for want of a network connection, told to the user by its message. */
    data class NetworkConnectionFailure(override val message: String? = null) : Exception(message)

    /** Told to the user by its message (MealSuggestionsBottomSheet); what raises it is not shown. */
    data class BlankameException(override val message: String? = null) : Exception(message)

}
