/*
 * Assembles the app's dependency graph from numbered bindings: each provider field passes an id to
 * SwitchingProvider, and all of them except binding 42 are wrapped in DoubleCheck, so the first
 * get() creates the object and every later get() returns that same object. Repositories, services
 * and local data sources are not cached. Each factory method constructs a new instance on every
 * call, taking shared pieces such as Firestore, FirebaseFunctions, the DAOs, the API clients and
 * AppPreferences from the cached providers and calling other factories for the rest. Large
 * factories such as userRepository(), diaryRepository() and mealsRepository() therefore rebuild
 * many smaller ones, and one call can hold several copies of the same repository type. The
 * companion's static functions, the name-forwarding members and injectNoti hand these graphs to
 * outside callers. Every factory that needs a context reads it from contextHolder at the moment it
 * runs.
 */
package app.di

import database.ObvaBexMemberDao
import bridges.DaoBridge
import com.android.billingclient.api.BillingClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.migrations.AppPreferences
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import dagger.internal.Provider
import com.dalrivo.technologies.Draleto.refactor.core.services.Noti
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.BlogApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.CloudFunctionApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PriveRiaApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoBackendApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoCoachApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoEventsApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.HealthIOApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.IPApiClient
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.MailingDraletoApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.PlannerDraletoAppApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.RenevueDraletoApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AlgoliaServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.AudienceServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.BlogService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DailyPlanItemServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.FastingServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.DraletoSocialRealtimeService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LocationProvider
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LogServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.MealsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ParameterServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.ObvaBexService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RecipeService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RegularItemsServices
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveExercisePreferenceService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.UserServices
import kotlinx.coroutines.CoroutineScope
import daos.AccountDao
import daos.DailyRecordDao
import daos.DefaultExerciseDao
import app.dailyrecord2.RepetitivePreferenceDao
import daos.FamilyPlanDao
import app.dailyrecord2.FastDatabase
import app.dailyrecord2.FoodDao
import app.dailyrecord2.LifestyleExerciseDao
import app.dailyrecord2.MailingDao
import daos.MealDao
import app.dailyrecord2.PlannerDao
import daos.ProfileDao
import daos.ProgressDao
import app.dailyrecord2.QuickItemDao
import app.dailyrecord2.RecipeDao
import app.dailyrecord2.RecurrentExerciseDao
import app.dailyrecord2.RepetitiveRegularItemDao
import daos.SavedRecipeDao
import app.dailyrecord2.ShoppingListItemDao
import app.dailyrecord2.SingleExerciseDao
import app.dailyrecord2.SubscriptionDao
import app.dailyrecord2.EventHandler
import app.dailyrecord2.ProductsDao
import app.dailyrecord2.BlogDao
import app.dailyrecord2.UserDataAccess
import app.dailyrecord3.WeightDaoImpl
import app.dailyrecord2.SyncExerciseDao
import app.dailyrecord2.TemporaryDiscountDao
import app.dailyrecord2.UnlockedRecipeDao
import app.dailyrecord2.UserDao
import app.dailyrecord.validation.MealValidator
import diary.DiaryUserContext
import entrypoints.NotificationEntryPoint
import entrypoints.WidgetEntryPoint
import app.promo.FeaturePromoManager
import app.paywall.PaywallShareDataRepository
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint as RetainedComponentEntryPoint
import app.dailyrecord3.BackupCache
import app.dailyrecord3.DailyRecordRepository
import app.dailyrecord3.ExerciseRepository
import app.dailyrecord3.FoodLocalDataSource
import app.sync3.MealRepository
import app.dailyrecord3.QuickItemLocalDataSource
import app.dailyrecord3.UnlockedRecipeLocalDataSource
import logging.DiaryEventLogger
import meals.MealsUseCase
import app.models.ClockProvider
import modules.ContextHolder
import app.permission.ConfigProvider
import mealplan.builder.MealNotificationUseCase
import app.reorder.PlannerFoodRepository
import app.migrations.SecurePreferences
import app.billing.change.SharedPreferencesWrapper
import app.usecase.DailyRecordLoader3
import app.usecase.TextChangedEvent
import app.data.mapper.RecipeRepository
import reminders.ReminderScheduler
import app.onboarding.weight.AccountRepository
import app.sync3.AnalyticsLogger
import app.sync3.AuthRepository
import app.sync3.CheckInRepository
import app.sync3.CoachRepository
import app.sync3.DailyRecordSync
import app.sync3.DailyRecordRepository2
import app.sync3.PriveRiaRepository
import app.sync3.FastingRepository
import app.sync3.ImportDataRepository
import repositories.LocationRepository
import app.sync3.FeedbackRepository
import app.sync3.NotificationSchedulerImpl
import repositories.ParameterRepository
import app.sync3.ObvaBexRepositoryImpl
import app.sync3.PurchaseRepository
import app.sync3.FirestoreListenerRegistry
import app.sync3.AuthRepository2
import app.sync3.SearchRepository
import app.sync3.MelbeTroRepository
import app.sync3.SocialRepositoryImpl
import repositories.SummaryRepository
import app.sync3.TemporaryDiscountStore
import app.sync3.UserRepository2
import network.NetworkChecker
import session.SessionObserver
import app.meal2.SessionStore
import app.mediacodec.PreferencesHolder
import app.adapter.ProxyAdapter
import app.data.plan.PlanDataRepository
import app.health.settings.HealthConnectSettingsManager
import app.health.settings.NotificationSettingsRepository
import app.core.CompositeDelegate

/** Singleton dependency graph that builds the app's services and repositories. */
class AppComponent(
    val contextHolder: ContextHolder,
) : AppSingletonComponent, NotificationEntryPoint, WidgetEntryPoint, RetainedComponentEntryPoint {
    /**
     * Points back at this same instance; reading it creates nothing and gives no separate object.
     */
    val componentSelf: AppComponent = this

    /**
     * Fields initialize in textual order while the component is being constructed, so code reached
     * from a constructor call in this list sees any field declared further down as still null. The
     * integer passed to SwitchingProvider picks the binding, not the field name or position.
     * Ids are not declared in ascending order: 9 comes before 8, 13 before 12 and 11, and 91
     * before 90.
     */
    val databaseProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 2))
    /**
     * DoubleCheck.provider only wraps the SwitchingProvider, so no DAO is created while the fields
     * are set up. The first get() from any factory creates the value under double-checked locking
     * and stores it, and every later get() in this class returns that stored instance, whichever
     * thread asks.
     */
    val dailyRecordDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 1))
    /**
     * Binding 3 is cast to PlannerDao in sessionStore() and nowhere else. Because sessionStore()
     * is the base of every SessionStore tree built here, this one cached DAO sits under every
     * repository that takes a session store.
     */
    val userDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 3))
    /**
     * Binding 4 is cast to AccountDao and read only by sessionStore(), where it is paired with
     * binding 3.
     */
    val accountDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 4))
    /**
     * Binding 5 is cast to FirebaseFirestore wherever it is read, so every service built here
     * shares one Firestore instance. A value of another type would throw ClassCastException at the
     * first cast, not while the component is being constructed.
     */
    val firestoreProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 5))
    /**
     * Every factory casts this binding's value to FirebaseFunctions. Because it is cached,
     * AuthRepository, UserServices, the meal, fasting, log and search services and the rest all
     * hold the same FirebaseFunctions object.
     */
    val serviceDispatcherProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 6))
    /**
     * Cached FirebaseStorage, read by mealsServices(), regularItemsServices() and userServices();
     * all three get the one instance.
     */
    val storageProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 7))
    val elasticSearchHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 9))
    val elasticSearchApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 8))
    @JvmField
    val sharedPreferencesProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 10))
    /**
     * Binding 13 is cast to FirebaseAuth in userServices() and createAuthRepository, so both read
     * the same cached instance.
     */
    val authProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 13))
    val plannerHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 12))
    /**
     * Cast to PlannerDraletoAppApi and read by mealsServices() and regularItemsRepository(), which
     * share the one client.
     */
    val plannerApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 11))
    @JvmField
    val supportHelperProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 14))
    val ipHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 16))
    /**
     * Cast to IPApiClient and passed both to UserServices and to LocationRepository, which
     * therefore share one client.
     */
    val ipApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 15))
    /**
     * Each DAO binding from 17 to 29 is cached. The wrappers built over them in the factories
     * below, such as SessionStore, FoodLocalDataSource and ExerciseRepository, are new on every
     * call, but all of them reach the same DAO objects.
     */
    val mealDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 17))
    val singleExerciseDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 18))
    val recurrentExerciseDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 19))
    val defaultExerciseDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 20))
    val syncExerciseDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 21))
    val lifestyleExerciseDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 22))
    val quickItemDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 23))
    val recipeDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 24))
    val plannerDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 25))
    val unlockedRecipeDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 26))
    val profileDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 27))
    val weightDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 28))
    val foodDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 29))
    /**
     * Binding 30 is cast to FirebaseAnalytics and assigned to each new AnalyticsLogger in
     * analyticsLogger(). However many loggers one graph builds, they all report through this
     * single instance.
     */
    val analyticsProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 30))
    val savedRecipeDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 31))
    /**
     * The factories that read binding 32 cast it to FirebaseRemoteConfig. FastingServices,
     * LogServices and UserRepository2 receive it.
     */
    val realtimeDatabaseProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 32))
    val mailingHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 34))
    val mailingApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 33))
    val cloudFunctionHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 36))
    @JvmField
    val cloudFunctionApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 35))
    val shoppingListItemDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 37))
    /**
     * Cast to MailingDao and wrapped in a new CompositeDelegate by logRepository(),
     * mealsRepository() and userRepository(). The wrappers differ from graph to graph while the
     * DAO is one object.
     */
    val logDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 38))
    /**
     * Binding 39 is cast to UnlockedRecipeDao and wrapped in UnlockedRecipeLocalDataSource by
     * diaryRepository() and mealsRepository(). It is a different binding from 26, which
     * unlockedRecipeLocalDataSource() reads.
     */
    val backupDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 39))
    val blogHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 41))
    val blogApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 40))
    val repetitiveRegularItemDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 43))
    /**
     * Cast to ClockProvider where it is read, in logRepository() and regularItemsRepository(), so
     * the cached object must be a ClockProvider.
     */
    val mediaUploaderProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 44))
    val aiHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 46))
    /**
     * Cast to DraletoAIApi. CoachRepository, the app.sync3 MealRepository and AuthRepository2
     * share this one client.
     */
    val aiApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 45))
    val scopedProvider47: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 47))
    val backendHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 49))
    val backendApiClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 48))
    val syncDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 50))
    /**
     * Binding 51 is cast to UserDao in exerciseRepository() but to ProgressDao in
     * mealNotificationRepository() and userRepository(). Because DoubleCheck returns the same
     * object each time, that single instance must satisfy both casts, or whichever cast it does
     * not satisfy throws ClassCastException.
     */
    val progressDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 51))
    val subscriptionDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 52))
    val temporaryDiscountDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 53))
    /**
     * One BillingClient for the whole component. Every PurchaseRepository built by
     * purchaseRepository(), whichever graph asks for it, receives this cached instance.
     */
    val billingClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 54))
    val revenueHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 56))
    /**
     * Read only by purchaseRepository(), cast to RenevueDraletoApi.
     */
    val revenueApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 55))
    val fastingDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 57))
    /**
     * Cast to NotificationSettingsRepository in mealNotificationRepository() and injectNoti. It is
     * also handed out as a provider through dailyRecordSyncerProviderOf.
     */
    val dailyRecordSyncerProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 58))
    val eventsHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 60))
    val eventsApiClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 59))
    /**
     * Cast to FeaturePromoManager in userRepository(). This cached instance is distinct from the
     * FeaturePromoManager objects that checkUserIsLoggedUseCase() constructs directly from the
     * context.
     */
    val eventQueueProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 61))
    val exercisePreferenceDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 62))
    /**
     * Every reader casts this to HealthConnectSettingsManager. AccountRepository,
     * DailyRecordRepository2 and UserRepository2 all hold this single cached instance.
     */
    val widgetUpdaterProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 63))
    val socialHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 65))
    /**
     * Cast to DraletoSocialApi. SocialRepositoryImpl, MelbeTroRepository and LocationRepository
     * share this instance.
     */
    val socialApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 64))
    /**
     * Id 42 goes to a bare SwitchingProvider instead of DoubleCheck.provider, so it is never
     * cached. The field keeps the SwitchingProvider type because mealsRepository() hands this
     * provider object itself to MealRepository (app.sync3).
     */
    val userServiceProvider: SwitchingProvider = SwitchingProvider(this, 42)
    /**
     * Cast to FirestoreListenerRegistry. AuthRepository, DailyRecordSync and FastingRepository
     * receive this same registry object, so all three work against one registry.
     */
    val realtimeSyncManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 66))
    /**
     * The one CoroutineScope in this class. diaryRepository() is the only factory that reads it,
     * so every DailyRecordRepository2 shares this single scope.
     */
    val applicationScopeProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 67))

    // Double-checked provider for binding 0
    val scopedProvider0: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 0))

    val priveRiaHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 69))
    /**
     * Read only by priveRiaRepository(). That repository is rebuilt on each call, but the API
     * object inside stays the same across all of them.
     */
    val priveRiaApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 68))
    val priveRiaDaoProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 70))
    @JvmField
    val paywallShareDataRepositoryProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 71))
    @JvmField
    val securePreferencesProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 72))
    /**
     * Cast to PlanDataRepository where it is read. createAuthRepository and
     * checkUserIsLoggedUseCase pass this same cached instance.
     */
    val eventTrackerProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 73))
    @JvmField
    val bottomSheetStateManagerProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 74))
    @JvmField
    val scopedProvider75: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 75))
    @JvmField
    val permissionCheckerProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 76))
    /**
     * Cached GoogleSignInOptions; createAuthRepository is the only reader in this class.
     */
    @JvmField
    val googleSignInOptionsProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 77))
    /**
     * The string is produced once, on the first get(), and reused for every MelbeTroRepository
     * built afterwards.
     */
    val realtimeKeyProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 78))
    /**
     * Cast to LocationProvider and read only by createLocationRepository.
     */
    val locationServiceProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 79))
    val scopedProvider80: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 80))
    val scopedProvider81: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 81))
    val healthHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 83))
    /**
     * Read only by createHealthRepository, cast to HealthIOApiClient.
     */
    val healthApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 82))
    val scopedProvider84: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 84))
    val scopedProvider85: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 85))
    val scopedProvider86: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 86))
    val coachHttpClientProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 88))
    /**
     * Read only by createCoachRepository, cast to DraletoCoachApi.
     */
    val coachApiProvider: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 87))
    val scopedProvider89: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 89))
    val scopedProvider91: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 91))
    val scopedProvider90: Provider<Any> = DoubleCheck.provider<Any>(SwitchingProvider(this, 90))

    /**
     * Static entry points that take the component as an argument. Those that return a field hand
     * back the shared provider or holder itself, so a caller's later get() returns the cached
     * value. Those that call a factory, and every create function, build a fresh object graph on
     * each call.
     */
    companion object {
        @JvmStatic
        fun contextHolderOf(component: AppComponent): ContextHolder = component.contextHolder

        @JvmStatic
        fun eventQueueProviderOf(component: AppComponent): Provider<Any> = component.eventQueueProvider

        @JvmStatic
        fun scopedProvider75Of(component: AppComponent): Provider<Any> = component.scopedProvider75

        @JvmStatic
        fun scopedProvider86Of(component: AppComponent): Provider<Any> = component.scopedProvider86

        @JvmStatic
        fun userServiceProviderOf(component: AppComponent): SwitchingProvider = component.userServiceProvider

        // Hands out the cached provider, so anything that calls get() on it shares the one
        // NotificationSettingsRepository that mealNotificationRepository() and injectNoti use.
        @JvmStatic
        fun dailyRecordSyncerProviderOf(component: AppComponent): Provider<Any> =
            component.dailyRecordSyncerProvider

        @JvmStatic
        fun eventTrackerProviderOf(component: AppComponent): Provider<Any> = component.eventTrackerProvider

        @JvmStatic
        fun sharedPreferencesProviderOf(component: AppComponent): Provider<Any> =
            component.sharedPreferencesProvider

        @JvmStatic
        fun scopedProvider89Of(component: AppComponent): Provider<Any> = component.scopedProvider89

        @JvmStatic
        fun scopedProvider80Of(component: AppComponent): Provider<Any> = component.scopedProvider80

        // The Firebase auth service (app.account.AuthRepository) is built inline from Firestore, FirebaseAuth and the dispatcher, and this
        // repository is the only holder of that instance.
        @JvmStatic
        fun createAuthRepository(component: AppComponent): AuthRepository {
            // Every dependency below comes from a factory call or a provider get(). The factories
            // construct new objects each time, so two calls of this function share only cached
            // provider values such as Firestore, FirebaseAuth and AppPreferences, never the
            // repositories themselves.
            val sessionStore = component.sessionStore()
            val firestore = component.firestoreProvider.get() as FirebaseFirestore
            val auth = component.authProvider.get() as FirebaseAuth
            // These three Firebase objects also go into userServices() below. Because they come
            // from cached providers, the inline auth service and UserServices work with identical
            // instances.
            val serviceDispatcher = component.serviceDispatcherProvider.get() as FirebaseFunctions
            val authServices = app.account.AuthRepository(firestore, auth, serviceDispatcher)
            val settingsRepository = component.settingsRepository()
            val audienceServices = component.audienceServices()
            val weightLocalDataSource = component.weightLocalDataSource()
            val foodLocalDataSource = component.foodLocalDataSource()
            val userServices = component.userServices()
            val supportHelper = component.supportHelperProvider.get() as app.format.SupportHelper
            val googleSignInOptions = component.googleSignInOptionsProvider.get() as GoogleSignInOptions
            val sharedPreferences = component.sharedPreferencesProvider.get() as AppPreferences
            val securePreferences = component.securePreferencesProvider.get() as SecurePreferences
            // priveRiaRepository() and socialRepository() each call sessionStore() and
            // userServices() again. This one call therefore creates several SessionStore and
            // UserServices objects, although all of them sit on the same cached DAOs and Firebase
            // instances.
            val priveRiaRepository = component.priveRiaRepository()
            val socialRepository = component.socialRepository()
            val melbeTroRepository = component.melbeTroRepository()
            val eventTracker = component.eventTrackerProvider.get() as PlanDataRepository
            val cloudFunctionApi = component.cloudFunctionApiProvider.get() as CloudFunctionApi
            val exercisePreferenceRepository = component.exercisePreferenceRepository()
            val realtimeSyncManager = component.realtimeSyncManagerProvider.get() as FirestoreListenerRegistry
            // The context is fetched only after the eighteen dependencies above have been built.
            // If it is null, checkNotNull throws NullPointerException at this point, after all
            // that construction, and no AuthRepository is returned.
            val context = component.contextHolder.context
            // The context is read from the holder when this factory runs and passed through
            // Preconditions.checkNotNull before it reaches the constructor. Every factory that takes a
            // context repeats this, so none of them keeps a context from an earlier call.
            Preconditions.checkNotNull(context)
            // The nineteen arguments follow the order in which the locals were built, with the
            // context last. authServices is the only one constructed inline here rather than by a
            // factory or a provider.
            return AuthRepository(
                sessionStore,
                authServices,
                settingsRepository,
                audienceServices,
                weightLocalDataSource,
                foodLocalDataSource,
                userServices,
                supportHelper,
                googleSignInOptions,
                sharedPreferences,
                securePreferences,
                priveRiaRepository,
                socialRepository,
                melbeTroRepository,
                eventTracker,
                cloudFunctionApi,
                exercisePreferenceRepository,
                realtimeSyncManager,
                context
            )
        }

        // Each call builds a full DailyRecordRepository2 graph through diaryRepository(), plus one
        // more AnalyticsLogger. That logger is separate from the several loggers inside the diary
        // graph, although all of them share the cached FirebaseAnalytics.
        @JvmStatic
        fun createDiaryEventLogger(component: AppComponent): DiaryEventLogger =
            DiaryEventLogger(component.diaryRepository(), component.analyticsLogger())

        // The SessionObserver gets its own new DailyRecordRepository2, which it shares with no
        // other graph apart from the cached provider values underneath.
        @JvmStatic
        fun createSessionObserver(component: AppComponent): SessionObserver =
            SessionObserver(component.diaryRepository())

        // Wraps a fresh app.sync3 MealRepository from mealsRepository(), whose graph includes
        // searchRepository() and regularItemsServices().
        @JvmStatic
        fun createMealsUseCase(component: AppComponent): MealsUseCase = MealsUseCase(component.mealsRepository())

        @JvmStatic
        fun analyticsLoggerOf(component: AppComponent): AnalyticsLogger = component.analyticsLogger()

        // The coach graph includes a full UserRepository2 from userRepository() and a separate
        // DailyRecordRepository. The cached DraletoCoachApi and DraletoAIApi are the only API
        // clients passed in directly.
        @JvmStatic
        fun createCoachRepository(component: AppComponent): CoachRepository {
            val coachApi = component.coachApiProvider.get() as DraletoCoachApi
            val sharedPreferences = component.sharedPreferencesProvider.get() as AppPreferences
            val userServices = component.userServices()
            val analyticsLogger = component.analyticsLogger()
            val userRepository = component.userRepository()
            // Here the context is read between the repository calls. A null context therefore
            // stops construction before aiApi and dailyRecordRepository() are obtained, unlike
            // createAuthRepository, where the context is read last.
            val context = component.contextHolder.context
            Preconditions.checkNotNull(context)
            val aiApi = component.aiApiProvider.get() as DraletoAIApi
            val dailyRecordRepository = component.dailyRecordRepository()
            return CoachRepository(
                coachApi,
                sharedPreferences,
                userServices,
                analyticsLogger,
                userRepository,
                context,
                aiApi,
                dailyRecordRepository
            )
        }

        @JvmStatic
        fun createSummaryRepository(component: AppComponent): SummaryRepository {
            component.weightLocalDataSource()
            component.foodLocalDataSource()
            component.sessionStore()
            component.sharedPreferencesProvider.get() as AppPreferences
            component.dailyRecordRepository()
            component.userRepository()
            component.userServices()
            Preconditions.checkNotNull(component.contextHolder.context)
            return SummaryRepository()
        }

        @JvmStatic
        fun createAccountRepository(component: AppComponent): AccountRepository {
            // AccountRepository's graph repeats much of the diary graph. dailyPlanRepository() and
            // diaryRepository() each build their own DailyRecordSync, so every call makes at least
            // two.
            val sharedPreferences = component.sharedPreferencesProvider.get() as AppPreferences
            val sessionStore = component.sessionStore()
            val userServices = component.userServices()
            val dailyRecordRepository = component.dailyRecordRepository()
            val dailyPlanRepository = component.dailyPlanRepository()
            val weightLocalDataSource = component.weightLocalDataSource()
            val foodLocalDataSource = component.foodLocalDataSource()
            val exerciseRepository = component.exerciseRepository()
            val diaryRepository = component.diaryRepository()
            // userRepository() runs twice. One UserRepository2 goes straight into
            // AccountRepository, and a second, separate one goes only into DiaryUserContext, so
            // the two do not share anything held inside a UserRepository2.
            val userRepository = component.userRepository()
            val contextUserRepository = component.userRepository()
            val holder = component.contextHolder
            val context = holder.context
            Preconditions.checkNotNull(context)
            val diaryUserContext = DiaryUserContext(context, contextUserRepository)
            val widgetUpdater = component.widgetUpdaterProvider.get() as HealthConnectSettingsManager
            val supportHelper = component.supportHelperProvider.get() as app.format.SupportHelper
            // The holder's context is read a second time. AccountRepository receives whatever the
            // holder returns at this read, and the value is checked on its own.
            val repositoryContext = holder.context
            Preconditions.checkNotNull(repositoryContext)
            return AccountRepository(
                sharedPreferences,
                sessionStore,
                userServices,
                dailyRecordRepository,
                dailyPlanRepository,
                weightLocalDataSource,
                foodLocalDataSource,
                exerciseRepository,
                diaryRepository,
                userRepository,
                diaryUserContext,
                widgetUpdater,
                supportHelper,
                repositoryContext
            )
        }

        // Builds an ImportDataRepository. Its only network client is the cached HealthIOApiClient
        // from binding 82. The user services, session store and analytics logger are new.
        @JvmStatic
        fun createHealthRepository(component: AppComponent): ImportDataRepository = ImportDataRepository(
            component.healthApiProvider.get() as HealthIOApiClient,
            component.userServices(),
            component.sharedPreferencesProvider.get() as AppPreferences,
            component.sessionStore(),
            component.analyticsLogger()
        )

        // Accessors such as this one forward to the member factory, so each call returns a newly
        // built object rather than a shared one.
        @JvmStatic
        fun purchaseRepositoryOf(component: AppComponent): PurchaseRepository = component.purchaseRepository()

        @JvmStatic
        fun settingsRepositoryOf(component: AppComponent): PreferencesHolder = component.settingsRepository()

        // Four of the five arguments come from cached providers, and only userServices() builds
        // something new. Every LocationRepository therefore reaches the same IP, location and
        // social clients.
        @JvmStatic
        fun createLocationRepository(component: AppComponent): LocationRepository = LocationRepository(
            component.ipApiProvider.get() as IPApiClient,
            component.locationServiceProvider.get() as LocationProvider,
            component.socialApiProvider.get() as DraletoSocialApi,
            component.userServices(),
            component.sharedPreferencesProvider.get() as AppPreferences
        )

        @JvmStatic
        fun sessionStoreOf(component: AppComponent): SessionStore = component.sessionStore()

        // Returns the MealValidator from diarySummaryProvider(), one of the heaviest graphs here.
        @JvmStatic
        fun diarySummaryProviderOf(component: AppComponent): MealValidator = component.diarySummaryProvider()
    }

    /**
     * Pairs the cached binding 29 DAO, cast to BlogDao, with a new SessionStore, and returns a
     * BackupCache.
     */
    fun foodLocalDataSource(): BackupCache = BackupCache(foodDaoProvider.get() as BlogDao, sessionStore())

    /**
     * Only userRepository() calls this, and the CheckInRepository it returns becomes
     * UserRepository2's first argument. It is the one place the cached DraletoBackendApiClient is
     * read.
     */
    fun backendRepository(): CheckInRepository {
        val weightLocalDataSource = weightLocalDataSource()
        val foodLocalDataSource = foodLocalDataSource()
        val sessionStore = sessionStore()
        val userServices = userServices()
        val backendApiClient = backendApiClientProvider.get() as DraletoBackendApiClient
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return CheckInRepository(
            weightLocalDataSource,
            foodLocalDataSource,
            sessionStore,
            userServices,
            backendApiClient,
            sharedPreferences,
            context
        )
    }

    /**
     * Returns a DailyRecordSync, which dailyRecordSync() and createFastingRepo() also hand out.
     * One call builds at least two DailyRecordRepository objects, one directly and one inside
     * mealsRepository(), plus the whole meals graph.
     */
    fun dailyPlanRepository(): DailyRecordSync {
        val mealsServices = mealsServices()
        val dailyPlanItemServices = dailyPlanItemServices()
        val sessionStore = sessionStore()
        val userServices = userServices()
        val mealRepository = mealRepository()
        val exerciseRepository = exerciseRepository()
        val quickItemLocalDataSource = quickItemLocalDataSource()
        val recipeRepository = recipeRepository()
        val plannerRepository = plannerRepository()
        val unlockedRecipeLocalDataSource = unlockedRecipeLocalDataSource()
        val profileSessionStore = profileSessionStore()
        val dailyRecordRepository = dailyRecordRepository()
        val weightLocalDataSource = weightLocalDataSource()
        val foodLocalDataSource = foodLocalDataSource()
        val mealsRepository = mealsRepository()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val socialRepository = socialRepository()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        // This is the only factory that reads binding 2. DailyRecordSync receives the cached
        // DraletoDatabase itself, while the other consumers here get their DAOs from separate
        // bindings.
        val database = databaseProvider.get() as DraletoDatabase
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val realtimeSyncManager = realtimeSyncManagerProvider.get() as FirestoreListenerRegistry
        return DailyRecordSync(
            mealsServices,
            dailyPlanItemServices,
            sessionStore,
            userServices,
            mealRepository,
            exerciseRepository,
            quickItemLocalDataSource,
            recipeRepository,
            plannerRepository,
            unlockedRecipeLocalDataSource,
            profileSessionStore,
            dailyRecordRepository,
            weightLocalDataSource,
            foodLocalDataSource,
            mealsRepository,
            sharedPreferences,
            socialRepository,
            context,
            database,
            supportHelper,
            realtimeSyncManager
        )
    }

    /**
     * Each call makes a new DailyPlanItemServices over the shared Firestore and AppPreferences.
     * dailyPlanRepository(), diaryRepository(), mealsRepository() and userRepository() each call
     * it.
     */
    fun dailyPlanItemServices(): DailyPlanItemServices {
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return DailyPlanItemServices(firestore, sharedPreferences, context)
    }

    /**
     * The DAO is the cached binding 1, and only the SessionStore is new. Because most repositories
     * call this, one large graph holds many DailyRecordRepository instances, all reading the same
     * DAO.
     */
    fun dailyRecordRepository(): DailyRecordRepository =
        DailyRecordRepository(dailyRecordDaoProvider.get() as DailyRecordDao, sessionStore())

    fun diaryRepository(): DailyRecordRepository2 {
        // The thirty constructor arguments are built in list order. Three of them wrap cached DAOs
        // in fresh objects inline, for the fasting, backup and repetitive item DAOs, rather than
        // going through factories.
        val dailyRecordRepository = dailyRecordRepository()
        val dailyPlanRepository = dailyPlanRepository()
        val profileSessionStore = profileSessionStore()
        val sessionStore = sessionStore()
        val userServices = userServices()
        val analyticsLogger = analyticsLogger()
        val exerciseRepository = exerciseRepository()
        val exercisePreferenceRepository = exercisePreferenceRepository()
        val repetitiveExercisePreferenceService = repetitiveExercisePreferenceService()
        val mealRepository = mealRepository()
        val quickItemLocalDataSource = quickItemLocalDataSource()
        val plannerRepository = plannerRepository()
        val recipeRepository = recipeRepository()
        val unlockedRecipeLocalDataSource = unlockedRecipeLocalDataSource()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val mealsRepository = mealsRepository()
        val dailyPlanItemServices = dailyPlanItemServices()
        val weightLocalDataSource = weightLocalDataSource()
        val foodLocalDataSource = foodLocalDataSource()
        val fastingDao = fastingDaoProvider.get() as FastDatabase
        // The fasting DAO is wrapped in a new AccountRepository here. fastingRepository() and
        // mealNotificationRepository() each build their own wrapper over the same provider.
        val fastingDaoRepository = AccountRepository(fastingDao)
        val mealsServices = mealsServices()
        val backupDao = backupDaoProvider.get() as UnlockedRecipeDao
        // backupCache is an UnlockedRecipeLocalDataSource over binding 39. The factory named
        // unlockedRecipeLocalDataSource() returns a QuickItemLocalDataSource over binding 26
        // instead, so the fourteenth and twenty-third arguments are different types over different
        // DAOs.
        val backupCache = UnlockedRecipeLocalDataSource(backupDao)
        val repetitiveRegularItemDao = repetitiveRegularItemDaoProvider.get() as RepetitiveRegularItemDao
        // A new CompositeDelegate over the cached repetitive item DAO. regularItemsRepository()
        // and userRepository() build their own wrappers, so the wrappers differ per graph while
        // the DAO is shared.
        val repetitiveRegularItemWrapper = CompositeDelegate(repetitiveRegularItemDao)
        val logServices = logServices()
        val connectivityChecker = connectivityChecker()
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        val widgetUpdater = widgetUpdaterProvider.get() as HealthConnectSettingsManager
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        // The cached CoroutineScope from binding 67, the same object in every
        // DailyRecordRepository2.
        val applicationScope = applicationScopeProvider.get() as CoroutineScope
        return DailyRecordRepository2(
            dailyRecordRepository,
            dailyPlanRepository,
            profileSessionStore,
            sessionStore,
            userServices,
            analyticsLogger,
            exerciseRepository,
            exercisePreferenceRepository,
            repetitiveExercisePreferenceService,
            mealRepository,
            quickItemLocalDataSource,
            plannerRepository,
            recipeRepository,
            unlockedRecipeLocalDataSource,
            sharedPreferences,
            supportHelper,
            mealsRepository,
            dailyPlanItemServices,
            weightLocalDataSource,
            foodLocalDataSource,
            fastingDaoRepository,
            mealsServices,
            backupCache,
            repetitiveRegularItemWrapper,
            logServices,
            connectivityChecker,
            cloudFunctionApi,
            widgetUpdater,
            context,
            applicationScope
        )
    }

    /**
     * The DAO goes in through an ObvaBexMemberDao. userRepository() builds a separate one over the
     * same DAO provider instead of calling this method.
     */
    fun temporaryDiscountRepository(): TemporaryDiscountStore = TemporaryDiscountStore(
        ObvaBexMemberDao(temporaryDiscountDaoProvider.get() as TemporaryDiscountDao),
        sessionStore()
    )

    /**
     * Seven cached DAOs and no SessionStore. Every argument is shared, so two ExerciseRepository
     * instances differ only as objects and work over identical DAOs.
     */
    fun exerciseRepository(): ExerciseRepository = ExerciseRepository(
        singleExerciseDaoProvider.get() as SingleExerciseDao,
        recurrentExerciseDaoProvider.get() as RecurrentExerciseDao,
        defaultExerciseDaoProvider.get() as DefaultExerciseDao,
        syncExerciseDaoProvider.get() as SyncExerciseDao,
        lifestyleExerciseDaoProvider.get() as LifestyleExerciseDao,
        dailyRecordDaoProvider.get() as DailyRecordDao,
        progressDaoProvider.get() as UserDao
    )

    /**
     * Builds its own UserServices, SessionStore and AnalyticsLogger. createAuthRepository,
     * logRepository() and priveRiaAccountService() each call this, so each of them gets a separate
     * PriveRiaRepository.
     */
    fun priveRiaRepository(): PriveRiaRepository {
        val priveRiaApi = priveRiaApiProvider.get() as PriveRiaApi
        val userServices = userServices()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val sessionStore = sessionStore()
        val priveRiaDao = priveRiaDaoProvider.get() as FamilyPlanDao
        // This RecipeRepository wraps FamilyPlanDao, not RecipeDao. Its target is assigned before
        // PriveRiaRepository receives it.
        val priveRiaDaoRepository = RecipeRepository()
        priveRiaDaoRepository.target = priveRiaDao
        val paywallShareDataRepository = paywallShareDataRepositoryProvider.get() as PaywallShareDataRepository
        val analyticsLogger = analyticsLogger()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return PriveRiaRepository(
            priveRiaApi,
            userServices,
            sharedPreferences,
            sessionStore,
            priveRiaDaoRepository,
            paywallShareDataRepository,
            analyticsLogger,
            context
        )
    }

    /**
     * The only place FastingServices is built, from the cached Firestore, FirebaseFunctions and
     * FirebaseRemoteConfig.
     */
    fun fastingRepository(): FastingRepository {
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val realtimeDatabase = realtimeDatabaseProvider.get() as FirebaseRemoteConfig
        val fastingServices = FastingServices(firestore, serviceDispatcher, realtimeDatabase)
        val fastingDao = fastingDaoProvider.get() as FastDatabase
        val fastingDaoRepository = AccountRepository(fastingDao)
        val sessionStore = sessionStore()
        val profileSessionStore = profileSessionStore()
        val realtimeSyncManager = realtimeSyncManagerProvider.get() as FirestoreListenerRegistry
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return FastingRepository(
            fastingServices,
            fastingDaoRepository,
            sessionStore,
            profileSessionStore,
            realtimeSyncManager,
            context
        )
    }

    /**
     * Wraps both a DailyRecordRepository2 and a UserRepository2, the two largest graphs, so each
     * call builds both in full.
     */
    fun progressCalculator(): DailyRecordLoader3 = DailyRecordLoader3(
        diaryRepository(),
        userRepository(),
        sessionStore(),
        sharedPreferencesProvider.get() as AppPreferences
    )

    /**
     * logRepository() already builds a UserRepository2 inside. The ones made directly here are
     * separate instances, so a ReminderScheduler holds at least two UserRepository2 and at least
     * two PurchaseRepository objects across its arguments.
     */
    fun reminderScheduler(): ReminderScheduler {
        val logRepository = logRepository()
        val userRepository = userRepository()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val purchaseRepository = purchaseRepository()
        return ReminderScheduler(logRepository, userRepository, context, sharedPreferences, purchaseRepository)
    }

    /**
     * Delegates to the companion's createAuthRepository, so member and static callers get graphs
     * that are built the same way but are separate objects.
     */
    fun authRepository(): AuthRepository = createAuthRepository(this)

    /*
     * What the view-model component (ProviderModule) reads from the application's bindings, under the
     * names it uses: each is the factory here that builds that class.
     */
    fun dailyRecordSync(): DailyRecordSync = dailyPlanRepository()

    fun feedbackRepository(): FeedbackRepository = logRepository()

    /**
     * mealNotificationRepository() contains a full diary graph, so each call of this costs at
     * least as much as diaryRepository().
     */
    fun notificationScheduler(): NotificationSchedulerImpl = mealNotificationRepository()

    fun preferencesHolder(): PreferencesHolder = settingsRepository()

    /*
     * The factories under the names that SwitchingProvider (bindings 42 and 73) and the widgets call
     * them by; the types are those that FoodNutrientsMigrationUseCase, PlanDataLoader and
     * DailyRecordLoader take in those places.
     */
    fun createDietRepo(): MealRepository = mealsRepository()

    /**
     * Yields the AuthRepository2 built by regularItemsRepository().
     */
    fun createNoticeRepo(): AuthRepository2 = regularItemsRepository()

    /**
     * Yields a full DailyRecordRepository2 from diaryRepository().
     */
    fun createRecipeRepo(): DailyRecordRepository2 = diaryRepository()

    /**
     * Yields the SearchRepository from searchRepository(), with its own RecipeService and
     * BlogService.
     */
    fun createAlgoliaRepo(): SearchRepository = searchRepository()

    /**
     * Takes two hops, because dailyRecordSync() forwards to dailyPlanRepository(), and returns a
     * new DailyRecordSync.
     */
    fun createFastingRepo(): DailyRecordSync = dailyRecordSync()

    /**
     * Yields a new UserRepository2, the largest graph built here.
     */
    fun createSocialRepoMain(): UserRepository2 = userRepository()

    /**
     * Returns the FastingRepository from fastingRepository(). The FastingServices object is built
     * inside it and is not returned.
     */
    fun createFastingServices(): FastingRepository = fastingRepository()

    /**
     * Returns a new DailyRecordRepository over the cached DailyRecordDao.
     */
    fun createLocalSessionStore(): DailyRecordRepository = dailyRecordRepository()

    /**
     * Returns the MealValidator built by diarySummaryProvider().
     */
    fun createPricingRepo(): MealValidator = diarySummaryProvider()

    fun analyticsLogger(): AnalyticsLogger {
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val analyticsLogger = AnalyticsLogger(context, sharedPreferences, supportHelper)
        // firebaseAnalytics is set after the constructor returns, so nothing that runs inside
        // AnalyticsLogger's constructor can see it. Each new logger gets the same cached
        // FirebaseAnalytics.
        analyticsLogger.firebaseAnalytics = analyticsProvider.get() as FirebaseAnalytics
        return analyticsLogger
    }

    fun socialRepository(): SocialRepositoryImpl {
        // Loads the companion before the repository is constructed
        SocialRepositoryImpl.Companion
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val userServices = userServices()
        val sessionStore = sessionStore()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        // The cached social API. LocationRepository and MelbeTroRepository receive this same
        // DraletoSocialApi.
        val socialApi = socialApiProvider.get() as DraletoSocialApi
        return SocialRepositoryImpl(context, userServices, sessionStore, sharedPreferences, socialApi)
    }

    /**
     * Returns a FoodLocalDataSource over binding 23 cast to FoodDao. Unlike most wrappers here, it
     * takes no SessionStore.
     */
    fun quickItemLocalDataSource(): FoodLocalDataSource = FoodLocalDataSource(quickItemDaoProvider.get() as FoodDao)

    /**
     * Member injection for Noti, where each assignment builds its own graph. The DiaryRepository
     * inside sessionObserver is a different instance from noti.diaryRepository. The
     * NotificationSchedulerImpl inside mealNotificationUseCase is likewise a different instance
     * from noti.mealNotificationRepository.
     */
    override fun injectNoti(noti: Noti) {
        // Assignments run top to bottom, and each builds its own graph. If a factory throws, for
        // example on a null context, the fields after it on noti stay unassigned.
        noti.sessionStore = sessionStore()
        noti.sessionObserver = SessionObserver(diaryRepository())
        noti.mealNotificationUseCase = MealNotificationUseCase(mealNotificationRepository())
        noti.diaryRepository = diaryRepository()
        noti.mealNotificationRepository = mealNotificationRepository()
        noti.analyticsLogger = analyticsLogger()
        noti.userRepository = userRepository()
        // obvaBexRepository() brings its own DailyRecordSync and app.sync3 MealRepository objects,
        // separate from those inside the diary repository assigned above.
        noti.obvaBexRepository = obvaBexRepository()
        // The one value here that is the same across every call of injectNoti, because binding 58
        // is cached. Every other field receives a newly built object.
        noti.dailyRecordSyncer = dailyRecordSyncerProvider.get() as NotificationSettingsRepository
        // reminderScheduler() builds at least two more UserRepository2 graphs, in addition to the
        // one assigned to noti.userRepository.
        noti.reminderScheduler = reminderScheduler()
    }

    /** Hilt's activity managers build each activity's retained component through this. */
    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = ActivityRetainedComponentImpl.builder(this)

    /**
     * A new ConfigProvider per call, made from the holder's context. It is passed as the
     * connectivity checker to the meal, diary, purchase, regular item, search and ObvaBex graphs.
     */
    fun connectivityChecker(): ConfigProvider {
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return ConfigProvider(context)
    }

    /**
     * Builds a full UserRepository2 and a PriveRiaRepository among its fifteen arguments.
     * feedbackRepository() returns this same construction.
     */
    fun logRepository(): FeedbackRepository {
        val logServices = logServices()
        val audienceServices = audienceServices()
        val sessionStore = sessionStore()
        val userRepository = userRepository()
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val dailyRecordRepository = dailyRecordRepository()
        val settingsRepository = settingsRepository()
        val userServices = userServices()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val logDao = logDaoProvider.get() as MailingDao
        val logDaoWrapper = CompositeDelegate(logDao)
        val analyticsLogger = analyticsLogger()
        // Two separate AnalyticsLogger instances go in as the eleventh and twelfth arguments. Both
        // share the cached FirebaseAnalytics, and because they have the same type, swapping them
        // would still compile.
        val secondAnalyticsLogger = analyticsLogger()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val mediaUploader = mediaUploaderProvider.get() as ClockProvider
        val priveRiaRepository = priveRiaRepository()
        return FeedbackRepository(
            logServices,
            audienceServices,
            sessionStore,
            userRepository,
            supportHelper,
            dailyRecordRepository,
            settingsRepository,
            userServices,
            context,
            logDaoWrapper,
            analyticsLogger,
            secondAnalyticsLogger,
            sharedPreferences,
            mediaUploader,
            priveRiaRepository
        )
    }

    /**
     * Five cached values and nothing new besides the service, so LogServices instances differ from
     * each other only as objects. The diary, feedback, meal, parameter, purchase, regular item,
     * user and search graphs each make one.
     */
    fun logServices(): LogServices = LogServices(
        supportHelperProvider.get() as app.format.SupportHelper,
        firestoreProvider.get() as FirebaseFirestore,
        serviceDispatcherProvider.get() as FirebaseFunctions,
        realtimeDatabaseProvider.get() as FirebaseRemoteConfig,
        mailingApiProvider.get() as MailingDraletoApi
    )

    /**
     * This is app.dailyrecord3.MealRepository over the cached MealDao. Unqualified MealRepository
     * in this file means the app.sync3 type that mealsRepository() returns, so the two must be
     * kept apart.
     */
    fun mealRepository(): app.dailyrecord3.MealRepository =
        app.dailyrecord3.MealRepository(mealDaoProvider.get() as MealDao, sessionStore())

    /**
     * The thirty-one arguments include two separately built AnalyticsLogger instances and two
     * UserServices instances, plus a RecipeService and a DaoBridge over the saved recipe DAO made
     * inline. searchRepository() adds a further RecipeService of its own.
     */
    fun mealsRepository(): MealRepository {
        val mealsServices = mealsServices()
        val quickItemLocalDataSource = quickItemLocalDataSource()
        val recipeRepository = recipeRepository()
        val unlockedRecipeLocalDataSource = unlockedRecipeLocalDataSource()
        val sessionStore = sessionStore()
        val dailyRecordRepository = dailyRecordRepository()
        val mealRepository = mealRepository()
        val plannerRepository = plannerRepository()
        val analyticsLogger = analyticsLogger()
        val settingsRepository = settingsRepository()
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val elasticSearchApi = elasticSearchApiProvider.get() as ElascticSearchTestApi
        val recipeService = RecipeService(serviceDispatcher, firestore, elasticSearchApi)
        val savedRecipeDao = savedRecipeDaoProvider.get() as SavedRecipeDao
        // The DaoBridge gets its own SessionStore, separate from the one passed as the fifth
        // argument, although both sit on the same DAOs.
        val bridgeSessionStore = sessionStore()
        val savedRecipeBridge = DaoBridge(savedRecipeDao, bridgeSessionStore)
        val profileSessionStore = profileSessionStore()
        val userServices = userServices()
        val logServices = logServices()
        val obvaBexService = obvaBexService()
        val shoppingListItemDao = shoppingListItemDaoProvider.get() as ShoppingListItemDao
        val shoppingListItemAdapter = ObvaBexMemberDao(shoppingListItemDao)
        val dailyPlanItemServices = dailyPlanItemServices()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val logDao = logDaoProvider.get() as MailingDao
        val logDaoWrapper = CompositeDelegate(logDao)
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        val backupDao = backupDaoProvider.get() as UnlockedRecipeDao
        val backupCache = UnlockedRecipeLocalDataSource(backupDao)
        val secondAnalyticsLogger = analyticsLogger()
        val secondUserServices = userServices()
        val connectivityChecker = connectivityChecker()
        val searchRepository = searchRepository()
        // Only the provider object is read here, with no get(), so nothing for binding 42 is built
        // while this factory runs.
        val userServiceProvider = this.userServiceProvider
        val aiApi = aiApiProvider.get() as DraletoAIApi
        val regularItemsServices = regularItemsServices()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return MealRepository(
            mealsServices,
            quickItemLocalDataSource,
            recipeRepository,
            unlockedRecipeLocalDataSource,
            sessionStore,
            dailyRecordRepository,
            mealRepository,
            plannerRepository,
            analyticsLogger,
            settingsRepository,
            supportHelper,
            recipeService,
            savedRecipeBridge,
            profileSessionStore,
            userServices,
            logServices,
            obvaBexService,
            shoppingListItemAdapter,
            dailyPlanItemServices,
            sharedPreferences,
            logDaoWrapper,
            cloudFunctionApi,
            backupCache,
            secondAnalyticsLogger,
            secondUserServices,
            connectivityChecker,
            searchRepository,
            userServiceProvider,
            aiApi,
            regularItemsServices,
            context
        )
    }

    /**
     * Nine arguments, all cached except the context and the ConfigProvider. dailyPlanRepository(),
     * diaryRepository(), mealsRepository(), regularItemsRepository() and searchRepository() call
     * this.
     */
    fun mealsServices(): MealsServices {
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val storage = storageProvider.get() as FirebaseStorage
        val elasticSearchApi = elasticSearchApiProvider.get() as ElascticSearchTestApi
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val connectivityChecker = connectivityChecker()
        val plannerApi = plannerApiProvider.get() as PlannerDraletoAppApi
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        return MealsServices(
            firestore,
            serviceDispatcher,
            storage,
            elasticSearchApi,
            context,
            sharedPreferences,
            connectivityChecker,
            plannerApi,
            supportHelper
        )
    }

    fun mealNotificationRepository(): NotificationSchedulerImpl {
        val sessionStore = sessionStore()
        val innerSessionStore = sessionStore()
        val progressDao = progressDaoProvider.get() as ProgressDao
        // The progress store wraps innerSessionStore, a second SessionStore separate from the one
        // passed first to NotificationSchedulerImpl. Here the store comes before the DAO, the
        // reverse of profileSessionStore().
        val progressSessionStore = SessionStore(innerSessionStore, progressDao)
        // The scheduler's graph contains a full DailyRecordRepository2 and a PurchaseRepository.
        // Neither of those factories calls back into this one, so building it does not recurse.
        val diaryRepository = diaryRepository()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val dailyRecordRepository = dailyRecordRepository()
        // The shopping list DAO goes in through a new ObvaBexMemberDao, the same wrapping used in
        // mealsRepository() and obvaBexRepository(), each over the one cached DAO.
        val shoppingListItemDao = shoppingListItemDaoProvider.get() as ShoppingListItemDao
        val shoppingListItemAdapter = ObvaBexMemberDao(shoppingListItemDao)
        val fastingDao = fastingDaoProvider.get() as FastDatabase
        val fastingDaoRepository = AccountRepository(fastingDao)
        val purchaseRepository = purchaseRepository()
        val parameterServices = parameterServices()
        val dailyRecordSyncer = dailyRecordSyncerProvider.get() as NotificationSettingsRepository
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return NotificationSchedulerImpl(
            sessionStore,
            progressSessionStore,
            diaryRepository,
            sharedPreferences,
            dailyRecordRepository,
            shoppingListItemAdapter,
            fastingDaoRepository,
            purchaseRepository,
            parameterServices,
            dailyRecordSyncer,
            context
        )
    }

    /**
     * Eight arguments. Its callers here are userRepository() and checkUserIsLoggedUseCase(), and
     * each call gets its own ParameterServices and AnalyticsLogger.
     */
    fun parameterRepository(): ParameterRepository {
        val sessionStore = sessionStore()
        val parameterServices = parameterServices()
        val settingsRepository = settingsRepository()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val analyticsLogger = analyticsLogger()
        val logServices = logServices()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return ParameterRepository(
            sessionStore,
            parameterServices,
            settingsRepository,
            sharedPreferences,
            supportHelper,
            analyticsLogger,
            logServices,
            context
        )
    }

    /**
     * The launch check of the signed-in user (SessionViewModel): today's record, its meals and
     * targets, the plan cache (binding 73) and the user's preferences.
     */
    fun checkUserIsLoggedUseCase(): app.sync.CheckUserIsLoggedUseCase {
        // This method makes eight separate userRepository() calls: one for the updater and seven
        // in the use case's own arguments and helpers. One launch check therefore builds eight
        // full UserRepository2 graphs.
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        // Built once and passed twice, as the seventeenth and twenty-fifth arguments, so both
        // positions hold the same updater.
        val userPreferencesUpdater = app.dailyrecord.validation.UserPreferencesUpdater(
            userRepository(), dailyRecordSync(), dailyRecordRepository(), context
        )
        // Unlike the updater, FeaturePromoManager is constructed twice, at the twentieth and
        // twenty-seventh positions, giving two distinct objects that both differ from the cached
        // one in binding 61. Arguments are evaluated left to right, so the nested helpers' graphs
        // are built in the order listed.
        return app.sync.CheckUserIsLoggedUseCase(
            userRepository(),
            userRepository(),
            mealsRepository(),
            diaryRepository(),
            userRepository(),
            settingsRepository(),
            supportHelper,
            recipeRepository(),
            context,
            mealRepository(),
            plannerRepository(),
            sharedPreferences,
            notificationScheduler(),
            app.sync.CaloriesAndMacrosValidator(diaryRepository(), supportHelper, userRepository(), context, dailyRecordSync()),
            app.usecase.FixDailyRecordTargetUseCase(sharedPreferences, userRepository(), diaryRepository(), dailyRecordSync(), context),
            app.evroVan.ObvaBexManager(
                obvaBexRepository(), userRepository(), dailyRecordSync(), supportHelper, diaryRepository(), analyticsLogger()
            ),
            userPreferencesUpdater,
            dailyRecordSync(),
            app.mealplan4.PlannerFoodDownloader(mealsRepository(), supportHelper, userRepository(), context),
            FeaturePromoManager(context),
            authRepository(),
            mealsRepository(),
            analyticsLogger(),
            purchaseRepository(),
            userPreferencesUpdater,
            parameterRepository(),
            FeaturePromoManager(context),
            eventTrackerProvider.get() as PlanDataRepository,
            app.migrations.ClearLocalData(sharedPreferences)
        )
    }

    /** Joins the account to an invite's family plan after sign-up or login (PriveRiaMetadataUseCase). */
    fun priveRiaAccountService(): app.holder.PriveRiaAccountService = app.holder.PriveRiaAccountService(
        priveRiaRepository(),
        paywallShareDataRepositoryProvider.get() as PaywallShareDataRepository,
        sharedPreferencesProvider.get() as AppPreferences
    )

    /** The one social-state emitter (binding 80) that the social screens and the menu share. */
    fun socialStateEmitter(): app.social.state.SocialStateEmitter =
        scopedProvider80.get() as app.social.state.SocialStateEmitter

    /**
     * Four arguments, three of them cached. mealNotificationRepository() and parameterRepository()
     * each call this for a new ParameterServices.
     */
    fun parameterServices(): ParameterServices {
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return ParameterServices(firestore, supportHelper, serviceDispatcher, context)
    }

    fun purchaseRepository(): PurchaseRepository {
        val sessionStore = sessionStore()
        val userServices = userServices()
        val logServices = logServices()
        val profileSessionStore = profileSessionStore()
        val subscriptionDao = subscriptionDaoProvider.get() as ProductsDao
        // The subscription DAO is passed by the named parameter qonversionProductDao.
        // userRepository() builds a second ProxyAdapter the same way over the same cached DAO.
        val subscriptionRepository = ProxyAdapter(qonversionProductDao = subscriptionDao)
        val settingsRepository = settingsRepository()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val audienceServices = audienceServices()
        val analyticsLogger = analyticsLogger()
        // temporaryDiscountRepository() is called only here, and it adds one more SessionStore to
        // this graph.
        val temporaryDiscountRepository = temporaryDiscountRepository()
        val billingClient = billingClientProvider.get() as BillingClient
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val connectivityChecker = connectivityChecker()
        val revenueApi = revenueApiProvider.get() as RenevueDraletoApi
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        return PurchaseRepository(
            sessionStore,
            userServices,
            logServices,
            profileSessionStore,
            subscriptionRepository,
            settingsRepository,
            sharedPreferences,
            supportHelper,
            audienceServices,
            analyticsLogger,
            temporaryDiscountRepository,
            billingClient,
            context,
            connectivityChecker,
            revenueApi,
            cloudFunctionApi
        )
    }

    fun obvaBexRepository(): ObvaBexRepositoryImpl {
        val obvaBexService = obvaBexService()
        val sessionStore = sessionStore()
        val userServices = userServices()
        val syncDao = syncDaoProvider.get() as EventHandler
        val shoppingListItemDao = shoppingListItemDaoProvider.get() as ShoppingListItemDao
        val syncBridge = DaoBridge(syncDao, shoppingListItemDao)
        // A second get() on the same cached provider returns the very DAO read two lines above, so
        // the DaoBridge and the ObvaBexMemberDao wrap one object.
        val adapterShoppingListItemDao = shoppingListItemDaoProvider.get() as ShoppingListItemDao
        val shoppingListItemAdapter = ObvaBexMemberDao(adapterShoppingListItemDao)
        // dailyPlanRepository() and mealsRepository() each build a meals graph, so one
        // ObvaBexRepositoryImpl holds at least two app.sync3 MealRepository objects.
        val dailyPlanRepository = dailyPlanRepository()
        val mealsRepository = mealsRepository()
        val mealRepository = mealRepository()
        val plannerRepository = plannerRepository()
        val recipeRepository = recipeRepository()
        val unlockedRecipeLocalDataSource = unlockedRecipeLocalDataSource()
        val quickItemLocalDataSource = quickItemLocalDataSource()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val connectivityChecker = connectivityChecker()
        val analyticsLogger = analyticsLogger()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return ObvaBexRepositoryImpl(
            obvaBexService,
            sessionStore,
            userServices,
            syncBridge,
            shoppingListItemAdapter,
            dailyPlanRepository,
            mealsRepository,
            mealRepository,
            plannerRepository,
            recipeRepository,
            unlockedRecipeLocalDataSource,
            quickItemLocalDataSource,
            sharedPreferences,
            connectivityChecker,
            analyticsLogger,
            context
        )
    }

    /**
     * Called by mealsRepository() and obvaBexRepository(). Each gets its own ObvaBexService over
     * the cached Firestore, FirebaseFunctions and CloudFunctionApi.
     */
    fun obvaBexService(): ObvaBexService {
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return ObvaBexService(firestore, serviceDispatcher, cloudFunctionApi, context)
    }

    /**
     * Binding 25 is cast to SubscriptionDao, while purchaseRepository() reads binding 52 as
     * ProductsDao. These are two different bindings.
     */
    fun plannerRepository(): PlannerFoodRepository =
        PlannerFoodRepository(plannerDaoProvider.get() as SubscriptionDao)

    /**
     * Each call makes two SessionStore objects: a base one from sessionStore(), and this outer one
     * that pairs it with the cached ProfileDao.
     */
    fun profileSessionStore(): SessionStore = SessionStore(profileDaoProvider.get() as ProfileDao, sessionStore())

    fun unlockedRecipeLocalDataSource(): QuickItemLocalDataSource =
        QuickItemLocalDataSource(unlockedRecipeDaoProvider.get() as QuickItemDao)

    /**
     * The DAO goes in through the target property after a no-argument constructor.
     * priveRiaRepository() points the same class at FamilyPlanDao, so the type alone does not
     * say which DAO an instance reads.
     */
    fun recipeRepository(): RecipeRepository {
        val recipeDao = recipeDaoProvider.get() as RecipeDao
        // A new RecipeRepository per call, so setting target here cannot redirect an instance
        // already handed to another graph.
        val recipeRepository = RecipeRepository()
        recipeRepository.target = recipeDao
        return recipeRepository
    }

    /**
     * Twenty-one arguments, including three separate AnalyticsLogger instances and a
     * RecipeRepository from recipeRepository(). RepetitiveRegularItemService is built inline here
     * and nowhere else in this class.
     */
    fun regularItemsRepository(): AuthRepository2 {
        val regularItemsServices = regularItemsServices()
        val sessionStore = sessionStore()
        val repetitiveRegularItemDao = repetitiveRegularItemDaoProvider.get() as RepetitiveRegularItemDao
        val repetitiveRegularItemWrapper = CompositeDelegate(repetitiveRegularItemDao)
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val elasticSearchApi = elasticSearchApiProvider.get() as ElascticSearchTestApi
        val repetitiveRegularItemService =
            RepetitiveRegularItemService(serviceDispatcher, firestore, elasticSearchApi)
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val connectivityChecker = connectivityChecker()
        val analyticsLogger = analyticsLogger()
        val dailyRecordRepository = dailyRecordRepository()
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        val plannerApi = plannerApiProvider.get() as PlannerDraletoAppApi
        val holder = contextHolder
        val context = holder.context
        Preconditions.checkNotNull(context)
        val userServices = userServices()
        // secondAnalyticsLogger and thirdAnalyticsLogger go in as the fourteenth and fifteenth
        // arguments, with the first logger at the eighth. All three have one type and share the
        // cached FirebaseAnalytics.
        val secondAnalyticsLogger = analyticsLogger()
        val thirdAnalyticsLogger = analyticsLogger()
        val mealsServices = mealsServices()
        val logServices = logServices()
        val recipeRepository = recipeRepository()
        // The holder's context is read again for NetworkChecker and checked separately from the
        // one passed as the context argument.
        val resourceContext = holder.context
        Preconditions.checkNotNull(resourceContext)
        val resourceProvider = NetworkChecker(resourceContext)
        val mediaUploader = mediaUploaderProvider.get() as ClockProvider
        val aiApi = aiApiProvider.get() as DraletoAIApi
        return AuthRepository2(
            regularItemsServices,
            sessionStore,
            repetitiveRegularItemWrapper,
            repetitiveRegularItemService,
            sharedPreferences,
            supportHelper,
            connectivityChecker,
            analyticsLogger,
            dailyRecordRepository,
            cloudFunctionApi,
            plannerApi,
            context,
            userServices,
            secondAnalyticsLogger,
            thirdAnalyticsLogger,
            mealsServices,
            logServices,
            recipeRepository,
            resourceProvider,
            mediaUploader,
            aiApi
        )
    }

    /**
     * Called by mealsRepository() and regularItemsRepository(). It takes four cached Firebase and
     * search values and builds nothing besides the service.
     */
    fun regularItemsServices(): RegularItemsServices = RegularItemsServices(
        serviceDispatcherProvider.get() as FirebaseFunctions,
        firestoreProvider.get() as FirebaseFirestore,
        elasticSearchApiProvider.get() as ElascticSearchTestApi,
        storageProvider.get() as FirebaseStorage
    )

    /**
     * This returns AccountRepository over the exercise preference DAO, the same type that wraps the
     * fasting DAO elsewhere, so callers cannot tell the two apart by type.
     */
    fun exercisePreferenceRepository(): AccountRepository =
        AccountRepository(exercisePreferenceDaoProvider.get() as RepetitivePreferenceDao)

    /**
     * A new service over three cached values plus the context. diaryRepository() and
     * userRepository() call it.
     */
    fun repetitiveExercisePreferenceService(): RepetitiveExercisePreferenceService {
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return RepetitiveExercisePreferenceService(firestore, serviceDispatcher, cloudFunctionApi, context)
    }

    /**
     * PreferencesHolder over the cached AppPreferences and a new SessionStore.
     * settingsRepositoryOf and preferencesHolder() return this same construction.
     */
    fun settingsRepository(): PreferencesHolder =
        PreferencesHolder(sharedPreferencesProvider.get() as AppPreferences, sessionStore())

    /**
     * Unlike socialRepository(), this takes no SessionStore. Its inputs are the context, a new
     * UserServices, the shared preferences and social API, and the realtime service.
     */
    fun melbeTroRepository(): MelbeTroRepository {
        // Loads the companion before the repository is constructed
        MelbeTroRepository.Companion
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val userServices = userServices()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val socialApi = socialApiProvider.get() as DraletoSocialApi
        // The provider's value is cast to String and handed straight to
        // DraletoSocialRealtimeService, which is built new on each call.
        val realtimeKey = realtimeKeyProvider.get() as String
        val realtimeService = DraletoSocialRealtimeService(realtimeKey)
        return MelbeTroRepository(context, userServices, sharedPreferences, socialApi, realtimeService)
    }

    /**
     * The root of the SessionStore tree, and the only place that pairs the user DAO from binding
     * 3, cast to PlannerDao, with the account DAO from binding 4. Every other SessionStore built
     * here wraps one made by this method.
     */
    fun sessionStore(): SessionStore =
        SessionStore(userDaoProvider.get() as PlannerDao, accountDaoProvider.get() as AccountDao)

    /**
     * This is the largest graph here, and none of it is cached. It calls mealsRepository()
     * directly and again through obvaBexRepository(), which also calls dailyPlanRepository() and
     * mealsRepository(). One UserRepository therefore holds several separate MealRepository and
     * DailyRecordSync instances. If any of these dependencies called userRepository() again,
     * the calls would recurse until the stack overflows.
     */
    fun userRepository(): UserRepository2 {
        // Arguments are built in list order, so backendRepository() runs first. Five objects among
        // the thirty-seven arguments are constructed inline rather than by factories: three
        // wrappers, the progress store and a ProxyAdapter.
        val backendRepository = backendRepository()
        val sessionStore = sessionStore()
        val userServices = userServices()
        val foodLocalDataSource = foodLocalDataSource()
        val exerciseRepository = exerciseRepository()
        val weightLocalDataSource = weightLocalDataSource()
        val profileSessionStore = profileSessionStore()
        val dailyRecordRepository = dailyRecordRepository()
        val dailyPlanItemServices = dailyPlanItemServices()
        val mealsRepository = mealsRepository()
        val mealRepository = mealRepository()
        val plannerRepository = plannerRepository()
        val logDao = logDaoProvider.get() as MailingDao
        val logDaoWrapper = CompositeDelegate(logDao)
        val settingsRepository = settingsRepository()
        val obvaBexRepository = obvaBexRepository()
        val innerSessionStore = sessionStore()
        val progressDao = progressDaoProvider.get() as ProgressDao
        // mealNotificationRepository() below builds a progress store of its own in the same way,
        // so this graph holds two progress stores over the one cached ProgressDao.
        val progressSessionStore = SessionStore(innerSessionStore, progressDao)
        val logServices = logServices()
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        val realtimeDatabase = realtimeDatabaseProvider.get() as FirebaseRemoteConfig
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val parameterRepository = parameterRepository()
        // purchaseRepository() is reached twice in this graph, once here and once inside
        // mealNotificationRepository(). The two PurchaseRepository objects share one
        // BillingClient.
        val purchaseRepository = purchaseRepository()
        val regularItemsRepository = regularItemsRepository()
        val repetitiveRegularItemDao = repetitiveRegularItemDaoProvider.get() as RepetitiveRegularItemDao
        val repetitiveRegularItemWrapper = CompositeDelegate(repetitiveRegularItemDao)
        // Brings in a full DailyRecordRepository2 through the scheduler, so this graph also
        // contains the diary graph.
        val mealNotificationRepository = mealNotificationRepository()
        val temporaryDiscountDao = temporaryDiscountDaoProvider.get() as TemporaryDiscountDao
        val temporaryDiscountAdapter = ObvaBexMemberDao(temporaryDiscountDao)
        val subscriptionDao = subscriptionDaoProvider.get() as ProductsDao
        val subscriptionRepository = ProxyAdapter(qonversionProductDao = subscriptionDao)
        val analyticsLogger = analyticsLogger()
        val audienceServices = audienceServices()
        // The only read of binding 59 in this class. Each UserRepository2 gets this same
        // DraletoEventsApiClient.
        val eventsApiClient = eventsApiClientProvider.get() as DraletoEventsApiClient
        val eventQueue = eventQueueProvider.get() as FeaturePromoManager
        val exercisePreferenceRepository = exercisePreferenceRepository()
        val repetitiveExercisePreferenceService = repetitiveExercisePreferenceService()
        val widgetUpdater = widgetUpdaterProvider.get() as HealthConnectSettingsManager
        val socialRepository = socialRepository()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return UserRepository2(
            backendRepository,
            sessionStore,
            userServices,
            foodLocalDataSource,
            exerciseRepository,
            weightLocalDataSource,
            profileSessionStore,
            dailyRecordRepository,
            dailyPlanItemServices,
            mealsRepository,
            mealRepository,
            plannerRepository,
            logDaoWrapper,
            settingsRepository,
            obvaBexRepository,
            progressSessionStore,
            logServices,
            cloudFunctionApi,
            realtimeDatabase,
            sharedPreferences,
            supportHelper,
            parameterRepository,
            purchaseRepository,
            regularItemsRepository,
            repetitiveRegularItemWrapper,
            mealNotificationRepository,
            temporaryDiscountAdapter,
            subscriptionRepository,
            analyticsLogger,
            audienceServices,
            eventsApiClient,
            eventQueue,
            exercisePreferenceRepository,
            repetitiveExercisePreferenceService,
            widgetUpdater,
            socialRepository,
            context
        )
    }

    /**
     * Seven arguments, six of them cached. Nearly every repository factory here calls this, so
     * UserServices objects are numerous, yet they all share one Firestore, FirebaseAuth,
     * FirebaseStorage and IP client.
     */
    fun userServices(): UserServices {
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val auth = authProvider.get() as FirebaseAuth
        val storage = storageProvider.get() as FirebaseStorage
        val ipApiClient = ipApiProvider.get() as IPApiClient
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        return UserServices(firestore, auth, storage, ipApiClient, serviceDispatcher, sharedPreferences, context)
    }

    /**
     * Each call builds several MealRepository instances: one directly, one inside
     * dailyPlanRepository(), and more inside diaryRepository().
     */
    fun diarySummaryProvider(): MealValidator {
        // Arguments are built in this order, with the context read before mealsRepository(). A
        // null context therefore stops construction after the diary graph but before the final
        // meals graph.
        val mealRepository = mealRepository()
        val dailyPlanRepository = dailyPlanRepository()
        val diaryRepository = diaryRepository()
        val context = contextHolder.context
        Preconditions.checkNotNull(context)
        val mealsRepository = mealsRepository()
        return MealValidator(mealRepository, dailyPlanRepository, diaryRepository, context, mealsRepository)
    }

    /**
     * The weight DAO from binding 28 is cast to UserDataAccess and paired with a new SessionStore.
     * Many factories here call this, and each gets its own wrapper.
     */
    fun weightLocalDataSource(): WeightDaoImpl = WeightDaoImpl(weightDaoProvider.get() as UserDataAccess, sessionStore())

    fun searchRepository(): SearchRepository {
        // serviceDispatcherProvider.get() is called twice, but because the value is cached,
        // AlgoliaServices and RecipeService receive the same FirebaseFunctions instance.
        val serviceDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val algoliaServices = AlgoliaServices(serviceDispatcher)
        val recipeDispatcher = serviceDispatcherProvider.get() as FirebaseFunctions
        val firestore = firestoreProvider.get() as FirebaseFirestore
        val elasticSearchApi = elasticSearchApiProvider.get() as ElascticSearchTestApi
        val recipeService = RecipeService(recipeDispatcher, firestore, elasticSearchApi)
        val sessionStore = sessionStore()
        val mealsServices = mealsServices()
        val blogApi = blogApiProvider.get() as BlogApi
        // The blog API is read only here, and BlogService is built inline on each call.
        val blogService = BlogService(blogApi)
        val logServices = logServices()
        val analyticsLogger = analyticsLogger()
        val sharedPreferences = sharedPreferencesProvider.get() as AppPreferences
        val settingsRepository = settingsRepository()
        val supportHelper = supportHelperProvider.get() as app.format.SupportHelper
        val holder = contextHolder
        val context = holder.context
        Preconditions.checkNotNull(context)
        // Both a ConfigProvider and a NetworkChecker are made from the context, each from a
        // separate read of the holder.
        val connectivityChecker = connectivityChecker()
        val cloudFunctionApi = cloudFunctionApiProvider.get() as CloudFunctionApi
        val resourceContext = holder.context
        Preconditions.checkNotNull(resourceContext)
        val resourceProvider = NetworkChecker(resourceContext)
        return SearchRepository(
            algoliaServices,
            recipeService,
            sessionStore,
            mealsServices,
            blogService,
            logServices,
            analyticsLogger,
            sharedPreferences,
            settingsRepository,
            supportHelper,
            context,
            connectivityChecker,
            cloudFunctionApi,
            resourceProvider
        )
    }

    /**
     * Two cached Firebase values. createAuthRepository, logRepository(), purchaseRepository() and
     * userRepository() call this and each get a new AudienceServices.
     */
    fun audienceServices(): AudienceServices = AudienceServices(
        firestoreProvider.get() as FirebaseFirestore,
        serviceDispatcherProvider.get() as FirebaseFunctions
    )

    /** The plan data loader's source under the name SwitchingProvider (binding 73) calls it by; it takes nothing. */
    fun createSocialRepo(): TextChangedEvent = TextChangedEvent()
}
