/*
 * Builds the app's injectable objects one at a time, each picked by an integer id fixed at
 * construction, so nothing is created until a consumer asks for it. get() first prepares
 * request-logging interceptors and timeout values, then branches on id. Some branches open the
 * Room database or return Firebase singletons, and many fetch a DAO from the database supplied by
 * component.databaseProvider. Network branches come in pairs: one builds an OkHttpClient and wraps
 * it in a Retrofit with a Gson converter, and another casts a component provider's result to
 * Retrofit and creates an API interface from it. The context, FirebaseAuth and AppPreferences are
 * always read through component, and any id without a branch ends in an AssertionError.
 */
package app.di

import dagger.internal.Provider
import app.data.plan.PlanDataRepository
import app.feed.FeedImageResolver
import app.format.DialogController
import app.format.GlobalLoadingManager
import app.format.PermissionChecker
import app.format.SupportHelper
import app.health.settings.HealthConnectSettingsManager
import app.health.settings.NotificationSettingsRepository
import app.location.permission.FlagHolder
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.models.ClockProvider
import app.network.BaseUrlInterceptor
import app.paywall.PaywallShareDataRepository
import app.promo.FeaturePromoManager
import app.tallaria.CalendarRepository
import app.social.state.SocialStateEmitter
import app.sync3.FirestoreListenerRegistry
import app.usecase.DailyRecordLoader
import app.usecase.FoodNutrientsMigrationUseCase
import app.usecase.PlanDataLoader
import dns.DnsOverHttpsResolver
import belderia.HealthConnectHolder
import belderia.HealthConnectState
import network.AuthInterceptor
import network.CustomDns
import network.HeadersInterceptor
import network.LoggingHeaderInterceptor
import network.RetryInterceptor
import network.TimeoutInterceptor
import network.UserAgentInterceptor

import androidx.room.Room
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.functions.FirebaseFunctions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.GsonBuilder
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase
import com.dalrivo.technologies.Draleto.refactor.data.remote.adapter.DateYyyyMmDdAdapter
import com.dalrivo.technologies.Draleto.refactor.data.remote.adapter.MealItemPlannerGeneratorAdapter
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
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.WhatsNewApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.PlannerMealItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LocationProvider
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GeneralSearchItem
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.GeneralSearchItemDeserializer

import java.net.InetAddress
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.dnsoverhttps.DnsOverHttps
import okhttp3.logging.HttpLoggingInterceptor
import com.dalrivo.technologies.Draleto.BuildConfig

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Creates each dependency on demand, chosen by its id,
 * so dependencies are initiated as they are injected.
 */
class SwitchingProvider(
    private val component: AppComponent,
    private val id: Int,
) : Provider<Any> {

    /**
     * Runs each time the dependency is requested. Every branch that calls a constructor or builder
     * makes a new object on each call; whether a result is reused afterwards depends on how the
     * caller wraps this provider, not on this method. The two logging interceptors and the four
     * timeout values below are created on every call, whatever the id, though only the network
     * branches read them.
     */
    override fun get(): Any {

        // This level will help us know the logs in detail about the API
        val logging = HttpLoggingInterceptor().apply {
            // Debug builds log request and response lines, headers and bodies; release builds log
            // nothing. Every branch that builds its own OkHttpClient adds this interceptor except
            // id 88, so for those clients the build type alone decides whether traffic reaches the
            // log.
            level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
        // Always NONE, in every build type, so the id 88 client, the only one that adds it, never
        // logs traffic through this interceptor, not even in debug builds.
        val logging2 = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }
        // Timeouts in seconds used by the network branches. time (60) is for ids 36, 46 and 69;
        // timeLonger (90) for ids 65 and 88; timeLondest (180) for id 56; and timeSmaller (30) for
        // the read and write timeouts of ids 12, 49, 60, 83 and 91. Connect timeouts are written
        // as literals in each branch instead.
        val time = 60L
        val timeLonger = 90L
        val timeLondest = 180L
        val timeSmaller = 30L

        // The result is typed Any, so the compiler cannot check that an id returns what its
        // consumers expect. The branches here cast other providers' results the same way, and a
        // mismatch shows up only as a ClassCastException when that cast runs.
        return when (id) {
            0 -> {
                // BarEntry2 receives this provider itself, so it keeps a reference to the id 0
                // instance and, through it, to component.
                BarEntry2(
                    this
                )
            }

            // Like every DAO branch, this asks databaseProvider for the database and casts it to
            // DraletoDatabase. The DAO belongs to whatever database instance that provider
            // returns, so whether DAOs share one database is decided there, not here.
            1 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getNotificationPreferencesDao()
            }

            // The database file name "draletoApp" selects the on-disk file. Renaming it opens an
            // empty database and leaves the old data behind.
            2 -> {
                // Room needs an unbroken chain of migrations from the version stored on the device
                // to the version DraletoDatabase declares. A device at version 40, for example,
                // runs the 33 steps from 40_41 through 72_73 in order. If the declared version is
                // raised, the matching MIGRATION must be appended here, or Room throws when it
                // opens the file, because no destructive fallback is set. allowMainThreadQueries
                // turns off Room's check that throws when a query runs on the main thread.
                Room.databaseBuilder(
                    component.contextHolder.context!!,
                    DraletoDatabase::class.java,
                    "draletoApp"
                )
                    .allowMainThreadQueries()
                    .addMigrations(
                        DraletoDatabase.MIGRATION_1_2,
                        DraletoDatabase.MIGRATION_2_3,
                        DraletoDatabase.MIGRATION_3_4,
                        DraletoDatabase.MIGRATION_4_5,
                        DraletoDatabase.MIGRATION_5_6,
                        DraletoDatabase.MIGRATION_6_7,
                        DraletoDatabase.MIGRATION_7_8,
                        DraletoDatabase.MIGRATION_8_9,
                        DraletoDatabase.MIGRATION_9_10,
                        DraletoDatabase.MIGRATION_10_11,
                        DraletoDatabase.MIGRATION_11_12,
                        DraletoDatabase.MIGRATION_12_13,
                        DraletoDatabase.MIGRATION_13_14,
                        DraletoDatabase.MIGRATION_14_15,
                        DraletoDatabase.MIGRATION_15_16,
                        DraletoDatabase.MIGRATION_16_17,
                        DraletoDatabase.MIGRATION_17_18,
                        DraletoDatabase.MIGRATION_18_19,
                        DraletoDatabase.MIGRATION_19_20,
                        DraletoDatabase.MIGRATION_20_21,
                        DraletoDatabase.MIGRATION_21_22,
                        DraletoDatabase.MIGRATION_22_23,
                        DraletoDatabase.MIGRATION_23_24,
                        DraletoDatabase.MIGRATION_24_25,
                        DraletoDatabase.MIGRATION_25_26,
                        DraletoDatabase.MIGRATION_26_27,
                        DraletoDatabase.MIGRATION_27_28,
                        DraletoDatabase.MIGRATION_28_29,
                        DraletoDatabase.MIGRATION_29_30,
                        DraletoDatabase.MIGRATION_30_31,
                        DraletoDatabase.MIGRATION_31_32,
                        DraletoDatabase.MIGRATION_32_33,
                        DraletoDatabase.MIGRATION_33_34,
                        DraletoDatabase.MIGRATION_34_35,
                        DraletoDatabase.MIGRATION_35_36,
                        DraletoDatabase.MIGRATION_36_37,
                        DraletoDatabase.MIGRATION_37_38,
                        DraletoDatabase.MIGRATION_38_39,
                        DraletoDatabase.MIGRATION_39_40,
                        DraletoDatabase.MIGRATION_40_41,
                        DraletoDatabase.MIGRATION_41_42,
                        DraletoDatabase.MIGRATION_42_43,
                        DraletoDatabase.MIGRATION_43_44,
                        DraletoDatabase.MIGRATION_44_45,
                        DraletoDatabase.MIGRATION_45_46,
                        DraletoDatabase.MIGRATION_46_47,
                        DraletoDatabase.MIGRATION_47_48,
                        DraletoDatabase.MIGRATION_48_49,
                        DraletoDatabase.MIGRATION_49_50,
                        DraletoDatabase.MIGRATION_50_51,
                        DraletoDatabase.MIGRATION_51_52,
                        DraletoDatabase.MIGRATION_52_53,
                        DraletoDatabase.MIGRATION_53_54,
                        DraletoDatabase.MIGRATION_54_55,
                        DraletoDatabase.MIGRATION_55_56,
                        DraletoDatabase.MIGRATION_56_57,
                        DraletoDatabase.MIGRATION_57_58,
                        DraletoDatabase.MIGRATION_58_59,
                        DraletoDatabase.MIGRATION_59_60,
                        DraletoDatabase.MIGRATION_60_61,
                        DraletoDatabase.MIGRATION_61_62,
                        DraletoDatabase.MIGRATION_62_63,
                        DraletoDatabase.MIGRATION_63_64,
                        DraletoDatabase.MIGRATION_64_65,
                        DraletoDatabase.MIGRATION_65_66,
                        DraletoDatabase.MIGRATION_66_67,
                        DraletoDatabase.MIGRATION_67_68,
                        DraletoDatabase.MIGRATION_68_69,
                        DraletoDatabase.MIGRATION_69_70,
                        DraletoDatabase.MIGRATION_70_71,
                        DraletoDatabase.MIGRATION_71_72,
                        DraletoDatabase.MIGRATION_72_73
                    )
                    .build()
            }

            // A ClassCastException at this cast, or at any DAO branch, means databaseProvider
            // returned something other than a DraletoDatabase.
            3 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getUserDao()
            }

            // The unlocked-recipe DAO is fetched anew from the provider's database on each call to
            // get().
            4 -> {
                (
                    component
                        .databaseProvider
                        .get()
                        as DraletoDatabase
                    )
                    .getUnlockedRecipeDao()
            }

            5 -> {
                // Returns the default Firebase app's Firestore singleton, so repeated calls yield
                // the same object. The default Firebase app must be initialized before the first
                // call, or getInstance throws.
                FirebaseFirestore.getInstance()
            }

            6 -> {
                // The default app's Functions singleton, with the same initialization precondition
                // as id 5.
                FirebaseFunctions.getInstance()
            }

            7 -> {
                // The default app's Storage singleton, also requiring the default Firebase app to
                // exist.
                FirebaseStorage.getInstance()
            }

            // Retrofit generates an implementation of the interface from its annotated methods.
            // Each endpoint is resolved against that Retrofit's base URL and decoded by its
            // converter, so the interface and the Retrofit it is created from must agree on host
            // and JSON shape.
            8 -> {
                (
                    component.elasticSearchHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        ElascticSearchTestApi::class.java
                    )
            }

            9 -> {
                // No client() call, so Retrofit makes its own plain OkHttpClient, with OkHttp's
                // default 10-second timeouts and no logging or auth interceptor.
                // serializeSpecialFloatingPointValues lets Gson write NaN and Infinity in request
                // bodies instead of throwing IllegalArgumentException.
                Retrofit.Builder()
                    .baseUrl("https://elastic.nutrition-app.example/")
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .serializeSpecialFloatingPointValues()
                                .create()
                        )
                    )
                    .build()
            }

            10 -> {
                // Built from the application context. The network branches get an AppPreferences
                // through sharedPreferencesProvider and pass it to AuthInterceptor and
                // BaseUrlInterceptor, and id 36 reads a flag from its prefs.
                AppPreferences(
                    component.contextHolder.context!!
                )
            }

            // The planner API interface, created from whatever Retrofit plannerHttpClientProvider
            // returns.
            11 -> {
                (
                    component.plannerHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        PlannerDraletoAppApi::class.java
                    )
            }

            12 -> {
                component.contextHolder.context!!
                // Both objects are read before the client is built and captured by
                // AuthInterceptor, which holds these same instances for as long as the client
                // lives.
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences

                // Connect may take 5 seconds, reads and writes 30 each. Application interceptors
                // run in the order they are added: LoggingHeaderInterceptor, then the logging
                // interceptor, then AuthInterceptor. The logged request is therefore the one from
                // before AuthInterceptor has acted on it.
                OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(timeSmaller, TimeUnit.SECONDS)
                    .writeTimeout(timeSmaller, TimeUnit.SECONDS)
                    .addInterceptor(LoggingHeaderInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(AuthInterceptor(auth, hiltAppPref))
                    .build()
                    .let {
                        // PlannerMealItem is handled by MealItemPlannerGeneratorAdapter instead of
                        // Gson reflection, in whichever direction that adapter implements. The
                        // base URL has no path, which Retrofit accepts because its path is the
                        // root.
                        Retrofit.Builder()
                            .baseUrl("https://planner.nutrition-app.example")
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .registerTypeAdapter(
                                            PlannerMealItem::class.java,
                                            MealItemPlannerGeneratorAdapter()
                                        )
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .client(
                                it
                            )
                            .build()
                    }
            }

            13 -> {
                // The default app's auth singleton. Ids 12, 46, 49, 65, 69, 83, 88 and 91 get
                // FirebaseAuth through authProvider instead.
                FirebaseAuth.getInstance()
            }

            14 -> {
                // SupportHelper takes only the context. The !! throws NullPointerException if
                // contextHolder has no context yet, and the same holds for every branch that reads
                // it.
                SupportHelper(
                    component.contextHolder.context!!
                )
            }

            // The IP lookup API, from ipHttpClientProvider's Retrofit.
            15 -> {
                (
                    component.ipHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        IPApiClient::class.java
                    )
            }

            16 -> {
                // Same default-client setup as id 9: Retrofit supplies a plain OkHttpClient, so
                // calls to this host carry no auth header from this code and are not logged.
                Retrofit.Builder()
                    .baseUrl("https://pro.ip-api.com/")
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .serializeSpecialFloatingPointValues()
                                .create()
                        )
                    )
                    .build()
            }

            // Exercise-sync DAO, taken from the same provider's database as the other DAO ids.
            17 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getSyncExerciseDao()
            }

            // Meal DAO. This branch and every other DAO branch re-fetch and re-cast the database
            // on each call instead of keeping a reference.
            18 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getMealDao()
            }

            19 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getDefaultExerciseDao()
            }

            20 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getBillingDao()
            }

            21 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getPlannerFoodDao()
            }

            // getObvaBexMemberDao and getObvaBexDao at id 23 are separate getters on the same
            // database.
            22 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getObvaBexMemberDao()
            }

            23 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getObvaBexDao()
            }

            24 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getRecurrentExerciseDao()
            }

            25 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getWeightDao()
            }

            26 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getSingleExerciseDao()
            }

            27 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getZalreTecDao()
            }

            28 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getShoppingListItemDao()
            }

            // Temporary-discount DAO, fetched the same way as the other DAO ids.
            29 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getTemporaryDiscountDao()
            }

            30 -> {
                // getInstance takes a context and returns one process-wide analytics instance, so
                // repeated calls for this id return the same object.
                FirebaseAnalytics.getInstance(
                    component.contextHolder.context!!
                )
            }

            31 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .recipeDao()
            }

            32 -> {
                // The default app's Remote Config singleton. Its fetched values are shared by
                // every holder of the instance.
                FirebaseRemoteConfig.getInstance()
            }

            // The mailing API, from mailingHttpClientProvider's Retrofit.
            33 -> {
                (
                    component.mailingHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        MailingDraletoApi::class.java
                    )
            }

            34 -> {
                // This base URL has a path, so it must end in a slash, as it does, because
                // Retrofit rejects a base URL whose last path segment is not empty. A relative
                // endpoint path is appended after the version segment, while an endpoint path
                // starting with a slash replaces the whole path and drops that segment.
                Retrofit.Builder()
                    .baseUrl("https://mailing.nutrition-app.example/api/v1/")
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .serializeSpecialFloatingPointValues()
                                .create()
                        )
                    )
                    .build()
            }

            // The cloud function API, from cloudFunctionHttpClientProvider's Retrofit.
            35 -> {
                (
                    component.cloudFunctionHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        CloudFunctionApi::class.java
                    )
            }

            36 -> {
                // Preferences are read before the client exists because the DNS resolver chosen
                // below depends on a stored flag.
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences
                // A plain client used only for the DNS-over-HTTPS queries, so those lookups skip
                // the retry and logging interceptors of the client built below.
                val baseClient = OkHttpClient()

                // DNS-over-HTTPS against a public resolver. The two bootstrap addresses are
                // literal IP strings, which InetAddress.getByName parses without any lookup, so
                // OkHttp can reach the resolver host without asking system DNS for its name. This
                // resolver is built on every call, whichever branch is taken next.
                val bootstrapDns = DnsOverHttps.Builder()
                    .client(baseClient)
                    .url(
                        "https://dns.google/dns-query".toHttpUrl()
                    )
                    .bootstrapDnsHosts(InetAddress.getByName("8.8.8.8"), InetAddress.getByName("8.8.4.4"))
                    .build()
                // Only the true branch of the check below installs this resolver.
                val dohResolver = DnsOverHttpsResolver(bootstrapDns)

                // The stored boolean, default false, is read once here, so changing it affects
                // only clients built afterwards; a missing key selects CustomDns. Both branches
                // set an 8-second connect timeout, 60-second read and write timeouts, and
                // RetryInterceptor before the logging interceptor. They differ only in the Dns.
                val coreBuilder = if (hiltAppPref.prefs.getBoolean("testingUserBarkPhone", false)) {

                    OkHttpClient.Builder()
                        .dns(dohResolver)

                        .connectTimeout(8, TimeUnit.SECONDS)
                        .readTimeout(time, TimeUnit.SECONDS)
                        .writeTimeout(time, TimeUnit.SECONDS)
                        .addInterceptor(
                            RetryInterceptor()
                        )
                        .addInterceptor(logging)
                } else {
                    OkHttpClient.Builder()
                        .dns(CustomDns())

                        .connectTimeout(8, TimeUnit.SECONDS)
                        .readTimeout(time, TimeUnit.SECONDS)
                        .writeTimeout(time, TimeUnit.SECONDS)
                        .addInterceptor(
                            RetryInterceptor()
                        )
                        .addInterceptor(logging)
                }
                // Whichever builder was chosen becomes the client of a Retrofit whose Gson writes
                // NaN and Infinity rather than failing.
                coreBuilder
                    .build()
                    .let {
                        Retrofit.Builder()
                            .baseUrl("https://functions.nutrition-app.example/")
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .client(
                                it
                            )
                            .build()
                    }
            }

            // itemDao, like recipeDao at id 31, has no get prefix, unlike the other DAO getters,
            // so a search for DAO getters must cover both forms.
            37 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .itemDao()
            }

            // Localized planner-food DAO. Id 39 returns the separate local planner-food DAO from
            // the same database.
            38 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getLocalizedPlannerFoodDao()
            }

            39 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getLocalPlannerFoodDao()
            }

            // The blog API, from blogHttpClientProvider's Retrofit.
            40 -> {
                (
                    component.blogHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        BlogApi::class.java
                    )
            }

            41 -> {
                // No client is set, so Retrofit's default OkHttpClient applies, with no logging,
                // auth or custom DNS.
                Retrofit.Builder()
                    .baseUrl("https://10.14.8.252:8787/")
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            GsonBuilder()
                                .serializeSpecialFloatingPointValues()
                                .create()
                        )
                    )
                    .build()
            }

            42 -> {
                // Kotlin evaluates the arguments left to right, so each component factory runs in
                // the order listed before the constructor does. The loading manager comes from
                // scopedProvider47 and is cast to GlobalLoadingManager, and that cast fails if the
                // provider returns another type.
                FoodNutrientsMigrationUseCase(
                    component.createDietRepo(),
                    component.createNoticeRepo(),
                    component.createRecipeRepo(),
                    component.createAlgoliaRepo(),
                    component.scopedProvider47.get() as GlobalLoadingManager,
                    component.sharedPreferencesProvider.get() as AppPreferences,
                    component.createFastingRepo(),
                    component.createSocialRepoMain(),
                    component.contextHolder.context!!
                )
            }

            // Food DAO, from the same provider's database.
            43 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getFoodDao()
            }

            44 -> {
                // Takes no arguments, so each call gives an independent ClockProvider.
                ClockProvider(
                )
            }

            // The AI API, from aiHttpClientProvider's Retrofit.
            45 -> {
                (
                    component.aiHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        DraletoAIApi::class.java
                    )
            }

            46 -> {
                component.contextHolder.context!!
                // AuthInterceptor captures FirebaseAuth and AppPreferences, and BaseUrlInterceptor
                // also receives the same AppPreferences.
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences

                // Unlike id 36, this client always uses DNS-over-HTTPS, with its own plain
                // OkHttpClient for the lookups. No preference switches it to CustomDns.
                val bootstrapDns = DnsOverHttps.Builder()
                    .client(OkHttpClient())
                    .url(
                        "https://dns.google/dns-query".toHttpUrl()
                    )
                    .bootstrapDnsHosts(InetAddress.getByName("8.8.8.8"), InetAddress.getByName("8.8.4.4"))
                    .build()

                // BaseUrlInterceptor receives both hosts together with AppPreferences. The
                // Retrofit below is fixed to the production host, so every request starts out
                // addressed there before the interceptors run.
                val internalUrl = "https://ai-internal.nutrition-app.example".toHttpUrl()
                val productionUrl = "https://ai.nutrition-app.example".toHttpUrl()

                // Connect, read and write all get 60 seconds. Interceptors run as AuthInterceptor,
                // BaseUrlInterceptor, UserAgentInterceptor, then logging, so the logged request
                // includes whatever the first three changed.
                OkHttpClient.Builder()
                    .dns(DnsOverHttpsResolver(bootstrapDns))
                    .connectTimeout(time, TimeUnit.SECONDS)
                    .readTimeout(time, TimeUnit.SECONDS)
                    .writeTimeout(time, TimeUnit.SECONDS)
                    .addInterceptor(
                        AuthInterceptor(auth, hiltAppPref)
                    )
                    .addInterceptor(
                        BaseUrlInterceptor(hiltAppPref, internalUrl, productionUrl)
                    )
                    .addInterceptor(
                        UserAgentInterceptor()
                    )
                    .addInterceptor(logging)
                    .build()
                    .let {

                        // setLenient lets Gson parse JSON outside the strict grammar, such as
                        // unquoted names or single-quoted strings. GeneralSearchItem values are
                        // built by GeneralSearchItemDeserializer instead of reflection.
                        Retrofit.Builder()
                            .baseUrl("https://ai.nutrition-app.example")
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .registerTypeAdapter(
                                            GeneralSearchItem::class.java,
                                            GeneralSearchItemDeserializer()
                                        ) // Registra el deserializador
                                        .setLenient()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .client(
                                it
                            )
                            .build()
                    }
            }

            47 -> {
                // Takes no arguments, so each call yields its own GlobalLoadingManager.
                GlobalLoadingManager(
                )
            }

            // The backend API, from backendHttpClientProvider's Retrofit.
            48 -> {
                (
                    component.backendHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        DraletoBackendApiClient::class.java
                    )
            }

            49 -> {
                // The context is kept in a variable because HeadersInterceptor receives it below.
                val appInstance = component.contextHolder.context!!
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences

                // Connect 5 seconds, read and write 30. Interceptors run as AuthInterceptor,
                // LoggingHeaderInterceptor, logging, then HeadersInterceptor, so the logged
                // request shows AuthInterceptor's changes but not those HeadersInterceptor makes
                // afterwards.
                OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(timeSmaller, TimeUnit.SECONDS)
                    .writeTimeout(timeSmaller, TimeUnit.SECONDS)
                    .addInterceptor(
                        AuthInterceptor(auth, hiltAppPref)
                    )
                    .addInterceptor(LoggingHeaderInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(
                        HeadersInterceptor(appInstance)
                    )
                    .build()
                    .let {
                        // Backend Retrofit with the default Gson plus special floating-point
                        // serialization. Its base URL has no path, so it resolves to the root.
                        Retrofit.Builder()
                            .baseUrl("https://backend.nutrition-app.example")
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .client(
                                it
                            )
                            .build()
                    }
            }

            50 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getPreferencesDao()
            }

            51 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getRepetitiveRegularItemDao()
            }

            // Daily-record DAO. Every DAO id gets its database from databaseProvider, never from
            // the Room builder at id 2 directly.
            52 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getDailyRecordDao()
            }

            // Uploaded-products DAO, from the same provider's database.
            53 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getUploadedProductsDao()
            }

            54 -> {
                // Play Billing requires pending purchases to be enabled before build(); here they
                // are enabled for one-time products. The returned client is not connected, so
                // startConnection must finish before any billing call on it.
                BillingClient.newBuilder(component.contextHolder.context!!)
                    .setListener { _, _ -> }
                    .enablePendingPurchases(
                        PendingPurchasesParams.newBuilder()
                            .enableOneTimeProducts()
                            .build()
                    )
                    .build()
            }

            // The revenue API, from revenueHttpClientProvider's Retrofit.
            55 -> {
                (
                    component.revenueHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        RenevueDraletoApi::class.java
                    )
            }

            // All three timeouts are 180 seconds, the longest in this method. No auth interceptor
            // is installed, and the logging interceptor comes before LoggingHeaderInterceptor, the
            // reverse of ids 12, 49, 83 and 91.
            56 -> {
                // Configura el cliente OkHttp con timeout personalizado
                OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .addInterceptor(LoggingHeaderInterceptor())
                    .readTimeout(timeLondest, TimeUnit.SECONDS)
                    .connectTimeout(timeLondest, TimeUnit.SECONDS)
                    .writeTimeout(timeLondest, TimeUnit.SECONDS)
                    .build()
                    .let {
                        // Here client() is called before the converter is added. Builder order
                        // makes no difference to the Retrofit that results.
                        Retrofit.Builder()
                            .baseUrl("https://revenue.nutrition-app.example")
                            .client(it)
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .build()
                    }
            }

            // Fast DAO, from the same provider's database.
            57 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getFastDao()
            }

            58 -> {
                // Takes only the application context, so its state can come only from what it
                // reads through that context.
                NotificationSettingsRepository(
                    component.contextHolder.context!!
                )
            }

            // The events API, from eventsHttpClientProvider's Retrofit.
            59 -> {
                (
                    component.eventsHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        DraletoEventsApiClient::class.java
                    )
            }

            60 -> {
                component.contextHolder.context!!

                // Events client: 5-second connect, 30-second read and write, and only the logging
                // interceptor, so this client adds no auth or extra headers.
                OkHttpClient.Builder()
                    .addInterceptor(logging)
                    .readTimeout(timeSmaller, TimeUnit.SECONDS)
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .writeTimeout(timeSmaller, TimeUnit.SECONDS)
                    .build()
                    .let {
                        Retrofit.Builder()
                            .baseUrl("https://events.nutrition-app.example")
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .client(
                                it
                            )
                            .build()
                    }
            }

            61 -> {
                // FeaturePromoManager is built from the context alone.
                FeaturePromoManager(
                    component.contextHolder.context!!
                )
            }

            62 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getQuickItemDao()
            }

            63 -> {
                // HealthConnectSettingsManager is built from the context alone, separate from the
                // HealthConnectHolder made at id 81.
                HealthConnectSettingsManager(
                    component.contextHolder.context!!
                )
            }

            // The social API, from socialHttpClientProvider's Retrofit.
            64 -> {
                (
                    component.socialHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        DraletoSocialApi::class.java
                    )
            }

            65 -> {
                component.contextHolder.context!!
                // AuthInterceptor captures these two objects. Interceptors run as logging,
                // AuthInterceptor, then TimeoutInterceptor, so the logged request is the one
                // before both of those have run. Connect is 5 seconds, and write uses the same
                // value as read.
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences

                // Configura el cliente OkHttp con timeout específico y logging
                OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(timeLonger, TimeUnit.SECONDS)  // readTimeout = 90 sec
                    .writeTimeout(timeLonger, TimeUnit.SECONDS)
                    .addInterceptor(logging)
                    .addInterceptor(
                        AuthInterceptor(auth, hiltAppPref)
                    )
                    .addInterceptor(
                        TimeoutInterceptor()
                    )
                    .build()
                    .let {
                        // This base URL ends in a slash though it has no path; the slash and
                        // no-slash forms both resolve to the root.
                        Retrofit.Builder()
                            .baseUrl("https://social.nutrition-app.example/")
                            .client(
                                it
                            )
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .build()
                    }
            }

            66 -> {
                // No arguments; each call gives a separate registry.
                FirestoreListenerRegistry(
                )
            }

            67 -> {
                // With SupervisorJob, a failed child coroutine does not cancel its siblings or the
                // scope. Dispatchers.Main runs launched work on the main thread unless a child
                // switches context. Each call makes a separate scope with its own job, so
                // cancelling one leaves the others running.
                CoroutineScope(SupervisorJob() +
                        Dispatchers.Main)
            }

            // The PriveRia API, from priveRiaHttpClientProvider's Retrofit.
            68 -> {
                (
                    component.priveRiaHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        PriveRiaApi::class.java
                    )
            }

            69 -> {
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences
                // Connect 10 seconds, read and write 60, with CustomDns. Interceptors run as
                // AuthInterceptor, UserAgentInterceptor, then logging, so the log shows both
                // earlier changes.
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .dns(
                        CustomDns()
                    )
                    .readTimeout(time, TimeUnit.SECONDS)
                    .writeTimeout(time, TimeUnit.SECONDS)
                    .addInterceptor(
                        AuthInterceptor(auth, hiltAppPref)
                    )
                    .addInterceptor(
                        UserAgentInterceptor()
                    )
                    .addInterceptor(logging)
                    .build()
                    .let {
                        Retrofit.Builder()
                            .baseUrl("https://memberships.nutrition-app.example")
                            .client(it)
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .build()
                    }
            }

            70 -> {
                (
                    component.databaseProvider.get() as DraletoDatabase
                    )
                    .getQonversionDao()
            }

            71 -> {
                // No arguments; each call gives a separate repository.
                PaywallShareDataRepository(
                )
            }

            72 -> {
                // SecurePreferences is built from the context alone, separately from the
                // AppPreferences of id 10.
                SecurePreferences(
                    component.contextHolder.context!!
                )
            }

            73 -> {
                // Kotlin evaluates the named arguments in the order written, so every factory for
                // PlanDataLoader runs before those for DailyRecordLoader. createSocialRepoMain,
                // createRecipeRepo and the preferences provider are each called once per loader,
                // and whether both loaders share an instance depends on those component methods.
                // CalendarRepository is constructed right here around the notice repository.
                PlanDataRepository(
                    remoteSource =
                    PlanDataLoader(
                        component
                            .createSocialRepoMain(),
                        component
                            .createRecipeRepo(),
                        component
                            .createFastingServices(),
                        component.contextHolder.context!!,
                        component
                            .sharedPreferencesProvider
                            .get() as AppPreferences,
                        component
                            .createLocalSessionStore(),
                        CalendarRepository(
                            component
                                .createNoticeRepo()
                        ),
                        component
                            .createSocialRepo(),
                    ),
                    responseSource =
                    DailyRecordLoader(
                        component
                            .createFastingRepo(),
                        component
                            .createRecipeRepo(),
                        component
                            .createSocialRepoMain(),
                        component
                            .sharedPreferencesProvider
                            .get() as AppPreferences,
                        component
                            .createPricingRepo()
                    )
                )
            }

            74 -> {
                // No arguments; each call gives a separate manager.
                BottomSheetStateManager(
                )
            }

            75 -> {
                // No arguments; each call gives a separate repository.
                DraletoCoachSharedDataRepository(
                )
            }

            76 -> {
                // PermissionChecker receives the context, through which it can query the app's
                // permissions.
                PermissionChecker(
                    component.contextHolder.context!!
                )
            }

            77 -> {
                // requestIdToken asks Google Sign-In for an ID token issued for the web client id
                // read from the string resource, and requestEmail adds the email scope. The
                // context is used only to read that resource.
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(
                        component.contextHolder.context!!.getString(
                            R.string.web_client_id
                        )
                    )
                    .requestEmail()
                    .build()
            }

            // This id returns a String, not an object, so a consumer gets the WebSocket endpoint
            // as Any and has to cast it to String.
            78 -> {
                "wss://social.nutrition-app.example/api/v1/chat/ws"
            }

            79 -> {
                // LocationProvider is built from the context alone.
                LocationProvider(
                    component.contextHolder.context!!
                )
            }

            80 -> {
                // No arguments; each call gives a separate emitter.
                SocialStateEmitter(
                )
            }

            81 -> {
                // apply sets state before the holder is returned, so no consumer of this id sees a
                // holder without a flow. The flow starts at HealthConnectState.initial and anyone
                // holding the holder can change it.
                HealthConnectHolder().apply {
                    state = MutableStateFlow(HealthConnectState.initial)
                }
            }

            // The health API, from healthHttpClientProvider's Retrofit.
            82 -> {
                (
                    component.healthHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        HealthIOApiClient::class.java
                    )
            }

            83 -> {
                val appInstance = component.contextHolder.context!!
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences

                // Same 5/30/30-second timeouts and interceptor order as id 49, plus CustomDns for
                // name lookups.
                OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(timeSmaller, TimeUnit.SECONDS)
                    .writeTimeout(timeSmaller, TimeUnit.SECONDS)
                    .addInterceptor(
                        AuthInterceptor(auth, hiltAppPref)
                    )
                    .addInterceptor(LoggingHeaderInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(
                        HeadersInterceptor(appInstance)
                    )
                    .dns(CustomDns())
                    .build()
                    .let {
                        // Health Retrofit with the default Gson plus special floating-point
                        // serialization, on the client built just above.
                        Retrofit.Builder()
                            .baseUrl("https://health-io.nutrition-app.example")
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .client(
                                it
                            )
                            .build()
                    }
            }

            84 -> {
                // The flag's flow starts at false and is set inside apply before the holder is
                // handed out.
                FlagHolder().apply {
                    value = MutableStateFlow(false)
                }
            }

            85 -> {
                // FeedImageResolver is built from the context alone.
                FeedImageResolver(
                    component.contextHolder.context!!
                )
            }

            86 -> {
                // No arguments; each call gives a separate controller.
                DialogController(
                )
            }

            // The coach API, from coachHttpClientProvider's Retrofit.
            87 -> {
                (
                    component.coachHttpClientProvider.get() as Retrofit
                    )
                    .create(
                        DraletoCoachApi::class.java
                    )
            }

            88 -> {
                val appInstance = component.contextHolder.context!!
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences

                // Connect 10 seconds, read and write 90. Interceptors run as AuthInterceptor,
                // BaseUrlInterceptor with the internal and production coach hosts, logging2, then
                // HeadersInterceptor. logging2 is NONE, so this client's traffic is not logged in
                // any build type.
                OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(timeLonger, TimeUnit.SECONDS)
                    .writeTimeout(timeLonger, TimeUnit.SECONDS)
                    .addInterceptor(
                        AuthInterceptor(auth, hiltAppPref)
                    )
                    .addInterceptor(
                        BaseUrlInterceptor(
                            hiltAppPref,
                            "https://coach-internal.nutrition-app.example".toHttpUrl(),
                            "https://coach.nutrition-app.example".toHttpUrl()
                        )
                    )
                    .addInterceptor(logging2)
                    .addInterceptor(
                        HeadersInterceptor(appInstance)
                    )
                    .build()
                    .let {
                        // The Date adapter is registered with registerTypeAdapter, which Gson
                        // matches only to the exact type java.util.Date, so subclasses such as
                        // java.sql.Date do not use it. The base URL is the production host, the
                        // same one BaseUrlInterceptor receives.
                        Retrofit.Builder()
                            .baseUrl("https://coach.nutrition-app.example")
                            .client(
                                it
                            )
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .registerTypeAdapter(
                                            Date::class.java,
                                            DateYyyyMmDdAdapter()
                                        )
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .build()
                    }
            }

            89 -> {
                d6.l_2.a(
                    component.contextHolder.context!!
                )
            }

            // Creates WhatsNewApi from scopedProvider91's Retrofit. The cast throws
            // ClassCastException if that provider returns any other type.
            90 -> {
                (
                    component.scopedProvider91.get() as Retrofit
                    )
                    .create(
                        WhatsNewApi::class.java
                    )
            }

            91 -> {
                val appInstance = component.contextHolder.context!!
                val auth = component.authProvider.get() as FirebaseAuth
                val hiltAppPref = component.sharedPreferencesProvider.get() as AppPreferences

                // Same 5/30/30-second timeouts and interceptor order as ids 49 and 83, without
                // CustomDns, on its own base URL.
                OkHttpClient.Builder()
                    .connectTimeout(5, TimeUnit.SECONDS)
                    .readTimeout(timeSmaller, TimeUnit.SECONDS)
                    .writeTimeout(timeSmaller, TimeUnit.SECONDS)
                    .addInterceptor(
                        AuthInterceptor(auth, hiltAppPref)
                    )
                    .addInterceptor(LoggingHeaderInterceptor())
                    .addInterceptor(logging)
                    .addInterceptor(
                        HeadersInterceptor(appInstance)
                    )
                    .build()
                    .let {
                        Retrofit.Builder()
                            .baseUrl("https://whats-new.nutrition-app.example")
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .serializeSpecialFloatingPointValues()
                                        .create()
                                )
                            )
                            .client(
                                it
                            )
                            .build()
                    }
            }

            else -> {
                // An id without a branch throws an AssertionError carrying the id. It is an Error,
                // so a catch of Exception does not stop it. The valid ids run from 0 to 91 with no
                // gaps.
                throw AssertionError(id)
            }
        }
    }
}
