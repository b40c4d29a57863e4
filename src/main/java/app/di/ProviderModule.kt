package app.di

import android.content.Context
import app.analytics2.AnalyticsHolder
import app.auth.AuthEventsFactory
import app.auth.RecordStateHolder
import app.autofill.MultiSourceAdapter
import app.backup.UserBackupRepository
import app.billing.change.PriveRiaRepository as OnboardingPriveRiaRepository
import app.category.FoodCategoryParser
import app.country.CountryRepository
import app.dailyprogress.DailyProgressRepository
import app.holder.Check3DaysUseCase
import app.holder.ProfilePhotoUpdater
import app.holder.ProfileSyncHolder
import app.holder.SettingsHolder
import app.holder.SubscriptionSync
import app.mealplan4.ConnectivityGate
import app.mealplan4.DiscountUseCase
import app.syronex.ZalreTecQuery
import app.mealplan4.PlannerFoodDownloader
import app.mealplan4.SetSelfReportedAttributionUseCase
import app.mealplan4.ShareSocialUseCase
import app.measurement.MeasurementConfig
import app.measurement.MeasurementFormatter
import app.menu.coroutines.UserDataViewModel
import app.migrations.ClearLocalData
import app.migrations.NavigationCoordinator
import app.network.ConnectivityMonitor
import app.obrilor.FoodDataRepository
import app.coach2.CoachChatViewModel
import app.chatbuttons.ChatButtonLinkOpener
import app.chatbuttons.ChatButtonNavigator
import app.coachbuttons.ChatButtonActionUseCase
import app.coachchat.CreateChatAndReplyUseCase
import app.coachusecases.CoachChatsUseCase
import app.coachusecases.CoachFeedbackCardUseCase
import app.coachusecases.CoachInsightsUseCase
import app.coachusecases.CoachMemoryNotesUseCase
import app.coachusecases.CoachMessagesUseCase
import app.coachusecases.CoachRepositoryUseCase
import app.coachusecases.CoachSuggestionsUseCase
import app.coachusecases.DraletoCoachUseCase
import app.coachusecases.TargetCaloriesSetupUseCase
import app.diet.sync.UpdateGoalAndCaloriesUseCase
import app.obrilor.BodyMeasuresNotificationAction
import app.obrilor.CaloriesUpdater
import app.obrilor.DailyRecordLoader
import app.obrilor.DailyRecordMealSync
import app.obrilor.DeleteBodyMeasuresNotification
import app.obrilor.DeleteMealNotification
import app.obrilor.DeleteWaterNotification
import app.obrilor.MealDailyRecordSync
import app.obrilor.ObriLorGenerator
import app.obrilor.MealNotificationAction
import app.obrilor.MealRecordLoader
import app.obrilor.SetWeightNotification
import app.obrilor.WaterNotificationAction
import app.obrilor.WeightNotificationToggler
import app.promo.FeaturePromoManager
import app.preferences.LazyValueHolder
import app.repositories.RepositoryUseCase
import app.support.notify.DraletoCoachRepositoryImpl
import com.dalrivo.technologies.Draleto.refactor.core.bases.DraletoCoachSharedDataRepository
import mealitems.InsertMealItemInMealUseCase
import mealplan.builder.BodyMeasuresNotificationUseCase
import usecases.ItemSyncUseCase
import app.obvabex.ActivityTransitionOptions
import app.onboarding.weight.AccountRepository
import app.progress.usecase.UpdateUserUseCase
import app.recipe.RecipeRepository
import app.referral.ReferralRewardsUseCase
import app.referral2.ReferralRepository
import app.remote.RemoteConfigProvider
import app.remoteconfig.RemoteConfigDefaults
import app.remoteconfig.RemoteConfigFetcher
import app.diet.sync.HealthConnectSync
import app.shipping.ShippedProductGamificationUseCase
import app.signup.CountryCodeProvider
import app.signup.FacebookSignUpUseCase
import app.signup.GoogleSignUpUseCase
import app.signup.PlanUpdater
import app.signup.PlannerFoodLoader
import app.signup.PlannerFoodSource
import app.signup.ResponseWrapper
import app.signup.SignUpHandler
import app.sync3.RemoteParameterSync
import app.ui.updatedescription.DescriptionRepository
import app.streak.StreakRepository
import app.subcategory.FoodSubcategoryParser
import app.subscription.CurrentPlanRepository
import app.support.notify.InAppMessageHandler
import app.support.notify.NotificationChannelSetup
import app.support.notify.OneTimeEventStore
import app.support.notify.PushTokenRegistrar
import app.sync.LoginWithTokenUseCase
import app.sync.NutritionRepository
import app.sync.SyncScheduler
import app.sync.exercises.HealthConnectPermissionManager
import app.sync3.BillingRepository
import app.sync3.EmptyHolder
import app.tracking.EventTracker
import app.update.AppUpdateChecker
import app.usecase.MealPlanBuilder
import app.usecase.MealProgressUpdater
import app.usecase.MigrateCustomDailyRecords
import app.weights.WeightsHistoricalLoader
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.FirebaseFirestore
import feed.UnreadCountRepository
import onboarding.OnBoardingViewModel
import onboarding.OnboardingViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import account2.PremiumUseCase
import app.analytics2.NotificationOpenLogger
import app.backup.BackupManager2
import app.billing.change.FetchSwitchOneYearCancellingUseCase
import app.cache.MealPlanCache
import app.data.plan.PlanDataRepository
import app.dailyrecord.validation.ProgressTrackerWidgetOrderUseCase
import app.dailyrecord.DailyRecordSaver
import app.dailyrecord.validation.AdjustCaloriesForAchieveGoalUseCase
import app.dailyrecord.validation.DayTapHandler
import app.dailyrecord.validation.ProgressWidgetListBuilder
import app.dailyrecord.validation.UserPreferencesUpdater
import app.dailyrecord.validation.WeightGoalChecker
import app.dailyrecord.validation.WeightProgressChecker
import app.dailyrecord.validation.WeightUpdater
import app.progress.chart.CheckInViewModel
import app.progress.chart.ProgressTrackerViewModel
import app.progress.usecase.InsertWeightUseCase
import app.progress.usecase.SaveWeightUseCase
import app.progress.usecase.UpdatePreferencesUseCase
import app.progress.usecase.ZalreTecSaver
import app.sync3.HealthConnectRepository
import ralvarix.NutrientDetailLoader
import ralvarix.ObriLorFetcher
import app.format.SupportHelper
import app.health.settings.HealthConnectSettingsManager
import app.holder.PriveRiaMetadataUseCase
import app.mealplan4.PremiumPaymentManager
import app.migrations.AppPreferences
import app.migrations.SecurePreferences
import app.onboarding.AboutYouViewModel
import app.onboarding.ActivityLevelViewModel
import app.onboarding.GoalViewModel
import app.onboarding.ProfileViewModel
import app.paywall.PaywallShareDataRepository
import app.meals.sync.RepetitiveItemDateCleaner
import app.phase.NewPhaseCreator
import app.plan.coroutines.PlanViewModel
import app.social.routes.SocialViewModel
import app.social.SocialRelationsViewModel
import app.suggestions.SuggestedProfilesViewModel
import app.social4.InteractionTracker
import app.sync.AppleSignIn
import app.sync.CaloriesAndMacrosValidator
import app.sync.CheckUserIsLoggedUseCase
import app.sync.DevicesUseCase
import app.sync.EmailSignInHandler
import app.sync.FacebookSignInUseCase
import app.sync.GetUserUseCase
import app.sync.GoogleSignInHandler
import app.sync.PremiumChecker
import app.sync.PremiumChecker2
import app.sync.RemoteDataSource
import app.sync3.DailyRecordRepository2
import app.sync3.UserRepository2
import app.usecase.DeleteMealItemsFromMealsUseCase
import app.usecase.FetchExpirationDateUseCase
import app.usecase.UpdateRepetitiveMeals
import app.viewmodel.SessionViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider
import mealplan.builder.MealNotificationUseCase
import progress.AnalyticsTracker
import account2.BillingFlowLauncher
import account2.ChangeSubscriptionUseCase
import account2.PurchaseProductUseCase
import account2.SubscriptionPurchaseHandler
import app.analytics2.AiRecipeLogger
import app.analytics3.AnalyticsBridge
import app.backup.SubscriptionPurchaser
import app.billing.change.BillingClientQuery
import app.billing.change.FetchPremiumCodeUseCase
import app.billing.change.PaywallDataSource
import app.billing.change.PromoCodeResolver
import app.billing.change.PurchaseHistoryQuery
import app.billing.change.SharedPreferencesWrapper
import app.billing.change.SubscriptionChanger
import app.fasting.FastingViewModel
import app.fasting2.FastHistoryBuilder
import app.fasting2.FastSyncManager
import app.fasting2.FastUpdateUseCase
import app.fasting2.FastingStore
import app.fasting2.FastingSyncUseCase
import app.fasting2.LocaleProvider
import app.fasting2.SyncChecker
import app.lottie.ActivityMigrationLoadingBinding
import com.google.common.reflect.G_2
import app.format.DialogController
import app.holder.CreatePriveRiaUseCase
import app.holder.RestoreRepository
import app.mealplan4.ProductMapper
import app.mealplan4.PromoRepository
import app.paywall3.PayWallViewModel
import app.premium.coroutine.SafeSuspendCall
import app.progress.usecase.WidgetWeightSource
import app.referral2.FetchReferralCodeRemoteUseCase
import app.referral2.ReferralStatsLoader
import app.subscription.ExtendedSubscriptionSyncer
import app.syronex.DiscountRepository
import app.syronex.SuggestionsLogger
import billing.BillingConnection
import billing.BillingHistoryRepository
import config.ConfigProvider
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsViewModel
import config.ConfigRepository
import config.ConfigSync
import content.ContentInfoParams
import experiments.ExperimentRepository
import navigation.BottomBarBinding
import offers.OfferStatusUseCase
import offers.OfferUseCase
import paywall.PaywallSource
import priveria.PriveRiaInviteUseCase
import referral.UserUseCase
import subscription.SubscriptionStatusUseCase
import work.WorkScheduler
import app.activity.ActivityTracker
import app.activity.DraletoBelderiaActivityManager
import app.activation.RepetitiveItemSync
import app.billing.BillingManager
import app.connectivity.ConnectivityChecker
import app.core.CompositeDelegate
import app.dailyrecord2.RepetitiveRegularItemDao
import app.database.coroutines.DatabaseViewModel
import app.database.coroutines.RecipePhotoRepository
import app.dates.DateProvider
import app.favorites.FavoritesRepository
import app.favorites.FavoritesSyncManager
import app.format.GlobalLoadingManager
import app.keywords.KeywordUseCase
import app.localdata.LocalFoodSource
import app.meal.AppConfig
import app.meal2.DuplicateCheckUseCase
import app.meal2.ItemListLoader
import app.meal2.UpdateMealItemUseCase
import app.mealplan.MealPlanGenerator
import app.mealplan.MealPlanSyncer
import app.mealplan.MealPlanUpdater
import app.mealplan.MealPlanUseCase
import app.media.MediaManager
import app.models.ClockProvider
import app.network.ImageApi
import app.network.SearchApi
import app.network.TranslationApi
import app.planner.PlannerRepository
import app.premium.PremiumManager
import app.recipeimport.RecipeImageScanner
import app.recipeimport.RecipeImportRepository
import app.recipeimport.RecipeImportUseCase
import app.recipeimport.RecipeLinkParser
import app.recipes.RecipeImageUploader
import app.scanner.BarcodeScanner
import app.barcode.callbacks.ScanRepository
import app.settings.SettingsRepository
import app.challenges.ChallengeViewModel
import app.group.AddressFetcher
import app.group.AddressLoader
import app.group.GroupCreator
import app.search.location.LocationSearchViewModel
import app.social2.GroupMembershipService
import app.sync3.AddressRepository
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.LocationProvider
import app.social2.GetGroupUseCase
import app.social3.LeaderboardPageLoader
import app.social3.LoggedDaysLoader
import app.social3.ProfileSummaryLoader
import app.social3.ShareRankLoader
import app.sync.RecipeSyncManager
import app.sync3.RegularItemRepository
import app.syronex.RecentMealsLoader
import app.usecase.FoodNutrientsMigrationUseCase
import app.usecases.AddRecipeUseCase
import app.usecases.DeleteFavoriteUseCase
import app.usecases.FavoritesUseCase
import app.usecases.FoodSearchUseCase
import app.usecases.FoodUseCase
import app.usecases.MealItemUseCase
import app.usecases.MealUseCase
import app.usecases.SaveRecipeUseCase
import app.usecases.SearchCountUseCase
import app.usecases.UpdateFavoriteUseCase
import belderia.UpdatePictureUrlInShareCollectionUseCase
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoAIApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.ElascticSearchTestApi
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.RepetitiveRegularItemService
import com.google.firebase.functions.FirebaseFunctions
import dailyrecord.usecase.DailyRecordListSaver
import usecase.CreateFoodUseCase
import usecase.ScanFrontPackageUseCase
import usecase.ScanNutritionLabelUseCase
import app.analytics2.AddRecipeEvent
import app.belravo.BelraVoViewModel
import app.dailyrecord.validation.RemotePreferencesSaver
import app.diet.sync.PlannerFoodsLoader
import app.feed3.MelbeTroViewModel
import app.location.permission.FlagHolder
import app.melbetro.SendMessageUseCase
import app.newmessage.NewMessageViewModel
import app.rechange.RechangeViewModel
import app.recipe.IngredientSelectionViewModel
import app.recipe.RecipeDescriptionViewModel
import app.release2.ReleaseListRepository
import app.release2.ReleaseSyncUseCase
import app.social.network.ProfileConnectionsRepository
import app.social.network.SearchConnectionsRepository
import app.sync3.WhatsNewRepository
import app.syronex.BookmarkFetcher
import app.syronex.BookmarkSaver
import app.syronex.SyroNexRepository
import app.tallaria.CalendarRepository
import app.ui.itemlist.WhatsNewViewModel
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.WhatsNewApi
import usecase.ScanFoodCombineUseCase
import xi.UserFoodLoader
import app.activation.RepetitiveItemGenerator
import app.dailyrecord.validation.DailyRecordValidator
import app.evroVan.ObvaBexManager
import app.exercise2.RepetitiveExerciseRepository
import app.analytics.events.ExerciseSearchViewModel
import app.analytics2.SaveRecentExerciseSearches
import app.customtabs.SearchExercisesUseCase
import app.dailyrecord.validation.GetRecentExerciseSearches
import app.exercise2.ExerciseRecordUpdater
import app.usecase.CalorieRepository
import app.usecase.ExercisePlanRepository
import app.usecase.RepetitiveExerciseSync
import app.usecase.UpdateRepetitiveExerciseUseCase
import app.meal2.DailyRecordRepositoryHolder
import app.activation.AhaMomentActivationManager
import app.activation.HabitMomentActivationManager
import app.activation.SetupMomentManager
import app.nutrition.tasks.TallariaLogViewModel
import app.tallaria.DraftItemsSaver
import app.tallaria.TallariaRecordInserter
import app.tallaria.TallariaResultSaver
import app.mealplan.CalendarViewModel
import app.plans.PlanRangeLoader
import app.usecase.DailyRecordFetcher
import app.usecase.DailyRecordFetcher2
import app.usecase.DailyRecordLoader3
import app.usecase.DailyRecordService
import app.usecase.DailyRecordUpdater
import app.usecase.FixDailyRecordTargetUseCase
import app.usecase.MealItemMigrator
import app.usecase.PlanDataLoader2
import app.usecase.SyncMealPlanUseCase
import mealplan.builder.BuildMealsUseCase
import mealplan.builder.DailyRecordSync as BuilderDailyRecordSync
import mealplan.builder.DeleteDaysMealPlanUseCase
import mealplan.builder.FetchDailyRecordsUseCase
import mealplan.builder.InsertMealItemUseCase
import app.jalvazo.MelbeTroViewModel as ChatMelbeTroViewModel
import app.melbetro.ChatMessagesPageUseCase
import app.melbetro.ChatOnlineStatusUseCase
import app.melbetro.FindConversationIdUseCase
import app.melbetro.MelbeTroSyncUseCase
import app.social.report.SocialReportSubmitter
import app.social.report2.SocialReportViewModel
import app.evroVan.ConnectedMemberSync
import app.evroVan.MemberSyncAndFetch
import app.evroVan.MemberSyncChecker
import app.evroVan.ObvaBexActivator
import app.evroVan.ObvaBexLoader
import app.evroVan.ObvaBexMemberUpdater
import app.ui.binding.PhotoCaptureController
import draleto.domain.coach.ObvaBexViewModel
import app.calories.ConfigurePlanViewModel
import app.diet.sync.ChangeDietTypeUseCase
import app.diet.sync.PlannerTypeUpdater
import app.diet.sync.UpdateHeightBirthdaySexOfUserUseCase
import app.diet.sync.UpdateMealPercentageUseCase
import app.diet.sync.UpdateNumberOfMealsLocalUseCase
import app.diet.sync.WeightUpdater as UserWeightUpdater
import app.evroVan.ObvaBexMasterUpdater
import app.exercise.ConfirmRunner
import app.exercise.ExerciseRunner
import app.exercise2.InsertDefaultExerciseUseCase
import app.exercise2.RecurrentExerciseRepository
import app.exercise2.SetExerciseOffConfigurationUseCase
import app.exercise2.SetSedentaryExerciseConfigUseCase
import app.analytics.AnalyticsTracker as RecipeSearchTracker
import app.diet.sync.PlannerFoodsUpdater
import app.diet.sync.RecipePlannerUseCase
import app.meal2.SessionStore
import app.melbetro.ConversationFlagUseCase
import app.rechange.FilterRepository
import app.recipes.RecipeFetcher
import app.screen.RecipeSearchViewModel
import app.social.messages.MessagesViewModel
import app.taldaria.ShareRecipeViewModel
import belderia.RecipeUploadUseCase
import data.chat.ConversationListMapper
import data.chat.UnreadStatusMapper
import xi.ErrorReporter
import xi.RecipeFilterUseCase
import xi.RecipeSearchHelper
import app.dailyrecord.validation.CheckInBuilder
import app.dailyrecord.validation.CheckInGateway
import app.dailyrecord.validation.CheckInSource
import app.dailyrecord.validation.DeleteCheckInUseCase
import app.dailyrecord.validation.ProgressEventTracker
import app.dailyrecord.validation.ProgressSource
import app.dailyrecord.validation.TodayExercisesLoader
import app.dailyrecord.validation.WeightSaver
import app.dailyrecord.validation.ZalreTecLoader
import app.holder.ChangeAppLanguageUseCase
import app.measurement.ComponentFactory
import app.progress.chart.ProgressViewModel
import usecases.DeleteWeightUseCase
import app.model.marker.NotificationsViewModel as SocialNotificationsViewModel
import app.social2.RespondToInviteUseCase
import feed.FollowRepository
import social.notifications.MemberStatusUpdater
import social.notifications.NotificationsRepository
import app.social.network.ProfileApi
import app.feed4.SocialFeedViewModel as ProfileConnectionsViewModel
import app.feed4.FeedViewModel as ProfileFeedViewModel
import app.feed.FeedImageResolver
import app.reaction.data.ReactionRemoteSource
import app.reaction.data.ReactionRepository
import app.social.network.ProfilePostsRepository
import app.social.network.ProfileRepository
import app.social2.CreatePostUseCase
import app.social2.DeletePostUseCase
import app.groups.coroutines.GroupFeedViewModel
import app.social.data.LocationResolver
import app.social.data.SearchUseCase
import app.social.data.SuggestedGroupsRepository
import app.social.data.SuggestedProfilesFetcher
import app.social.data.UserGroupsRepository
import app.social2.LoadPostsUseCase
import app.callbacks.SocialFeedViewModel as GroupPageViewModel
import app.social2.GetGroupPostsUseCase
import app.social2.GetPostUseCase
import app.social4.LocationDataSource
import com.dalrivo.technologies.Draleto.refactor.data.remote.apiclient.DraletoSocialApi
import preferences.CreateProfileUseCase
import preferences.SafeRequest
import social.onboarding.OnboardingViewModel as SocialOnboardingViewModel
import app.calorie.CalorieCyclingDisabler
import app.calorie.CalorieCyclingSaver
import app.calorie.CalorieMacroViewModel
import app.calorie.DisableCalorieCyclingUseCase
import app.notifications.NotificationsViewModel
import app.notifications2.NotificationSettingsViewModel
import app.editgroup.NutritionScoreViewModel
import mapping.GroupMapper
import repositories.FetchRepository
import app.health.settings.NotificationSettingsRepository
import app.mealplan4.ReportedAttributionUseCase
import app.reminders.RemoteStore
import app.reminders.SettingsStore
import mealplan.builder.Holder
import app.social.comments.CommentViewModel
import social.comments.CommentCreator
import social.comments.CommentDeleter
import social.comments.CommentLoader
import social.comments.CommentReactionDeleter
import social.comments.CommentReactionUpdater
import social.comments.CommentsLoader
import app.exercise.search.HealthConnectViewModel
import viewmodels.BodyMeasureViewmodel
import app.exercise2.DumbKeywordMatcher
import app.exercise2.SetSyncExerciseConfigUseCase
import lifestyle.SetLifestyleConfigurationUseCase
import app.taldaria.SharePlanViewModel
import dailyrecord.templates.InsertDailyrecordTemplatesUseCase
import dailyrecord.templates.RecordFetcher
import dailyrecord.templates.TemplateFetcher
import templates.PlanTemplateMapper
import app.feed.FeedViewModel as HomeFeedViewModel
import feed.FeedRepository
import account.AccountViewModel
import account2.Callback2
import account2.ExpirationDateFetcher
import account2.LinkProviderUseCase
import account2.NetworkUseCase
import account2.ProviderCheck
import account2.SubscriptionSyncUseCase
import account2.UpdateEmailUseCase
import account2.UpdatePasswordUseCase
import account2.UpdatePasswordUseCase2
import account2.UpdatePasswordUseCase3
import account2.UserSyncUseCase
import account2.ValidateUserChangeEmailProviderPasswordUseCase
import account2.ValidateUserUseCase
import app.meal2.PrefsHolder
import app.meal2.SetNewCountryUseCase
import app.premium.coroutine.AuthUseCase
import app.premium.coroutine.PremiumRenewalChecker
import app.social.SocialFeedViewModel as InviteFriendsViewModel
import app.social.repository.PostRepository as InviteSearchRepository
import app.social.repository.SocialRepository as InviteCandidatesRepository
import app.coach.GroupMembersViewModel
import app.social.groups2.ApiRepository as GroupMembersSource
import app.social.groups2.PlanLocalStore as GroupAdminsSource
import app.functions.ManageMembersViewModel
import app.social.groups2.ChartNavigator as GroupManageSources
import app.social.groups2.GroupCache
import app.social.groups2.GroupInvitesFetcher
import app.social.groups2.SessionHelper as GroupSessionHelper
import feed.PageHelper as GroupMemberSearch
import community.CommunityViewModel
import post.PostViewModel

/**
 * The view-model component: Hilt's view-model factory builds one for each view model that it
 * creates, and takes the view model from getHiltViewModelMap(). Its factory methods build each view
 * model's arguments from the application's bindings (field a), new on every call, as
 * SwitchingProvider2 does (SessionViewModel is its case 24). SwitchingProvider2's other cases build,
 * by package and argument count: 0 AccountViewModel, 2 CalorieMacroViewModel, 5 ConfigurePlanViewModel,
 * 6 BelraVoViewModel, 12 HealthConnectViewModel, 15 app.feed.FeedViewModel, 16 CoachChatViewModel,
 * 23 app.social.SocialFeedViewModel, 25 ManageMembersViewModel,
 * 28 UserDataViewModel, 33 OnBoardingViewModel, 39 PayWallViewModel, 55 RecipeDescriptionViewModel,
 * 56 RecipeSearchViewModel; those built here besides are named at their factory methods.
 */
class ProviderModule(
    @JvmField val a: AppComponent,
    val savedStateHandle: SavedStateHandle,
    val viewModelLifecycle: ViewModelLifecycle,
) : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
        mapOf(
            SessionViewModel::class.java to Provider<ViewModel> { sessionViewModel() },
            AboutYouViewModel::class.java to Provider<ViewModel> { aboutYouViewModel() },
            SocialViewModel::class.java to Provider<ViewModel> {
                a.socialRepository().let { SocialViewModel(it, InteractionTracker(it)) }
            },
            PlanViewModel::class.java to Provider<ViewModel> { planViewModel() },
            OnBoardingViewModel::class.java to Provider<ViewModel> { onBoardingViewModel() },
            OnboardingViewModel::class.java to Provider<ViewModel> { signUpViewModel() },
            UserDataViewModel::class.java to Provider<ViewModel> { userDataViewModel() },
            PayWallViewModel::class.java to Provider<ViewModel> { payWallViewModel() },
            FastingViewModel::class.java to Provider<ViewModel> { fastingViewModel() },
            GoalViewModel::class.java to Provider<ViewModel> {
                GoalViewModel(context, WidgetWeightSource(userRepository2()), appPreferences)
            },
            ProfileViewModel::class.java to Provider<ViewModel> { ProfileViewModel(context, userRepository2(), appPreferences) },
            ActivityLevelViewModel::class.java to Provider<ViewModel> { ActivityLevelViewModel(userRepository2()) },
            ProgressTrackerViewModel::class.java to Provider<ViewModel> { progressTrackerViewModel() },
            DatabaseViewModel::class.java to Provider<ViewModel> { databaseViewModel() },
            CoachChatViewModel::class.java to Provider<ViewModel> { coachChatViewModel() },
            CalendarViewModel::class.java to Provider<ViewModel> { calendarViewModel() },
            CheckInViewModel::class.java to Provider<ViewModel> {
                CheckInViewModel(SuggestionsLogger(a.analyticsLogger()), AiRecipeLogger(a.analyticsLogger()))
            },
            BelraVoViewModel::class.java to Provider<ViewModel> { belraVoViewModel() },
            viewmodel.CreateFoodViewModel::class.java to Provider<ViewModel> { viewmodel.CreateFoodViewModel() },
            ScanRepository::class.java to Provider<ViewModel> { ScanRepository(a.searchRepository()) },
            MelbeTroViewModel::class.java to Provider<ViewModel> { melbeTroViewModel() },
            NewMessageViewModel::class.java to Provider<ViewModel> {
                NewMessageViewModel(ProfileConnectionsRepository(a.socialRepository()), SearchConnectionsRepository(a.socialRepository()))
            },
            RechangeViewModel::class.java to Provider<ViewModel> { rechangeViewModel() },
            IngredientSelectionViewModel::class.java to Provider<ViewModel> {
                IngredientSelectionViewModel(CalendarRepository(a.regularItemsRepository()), RecipeSyncManager(a.regularItemsRepository()))
            },
            RecipeDescriptionViewModel::class.java to Provider<ViewModel> { RecipeDescriptionViewModel(SettingsHolder(a.feedbackRepository())) },
            WhatsNewViewModel::class.java to Provider<ViewModel> { whatsNewViewModel() },
            SocialReportViewModel::class.java to Provider<ViewModel> {
                SocialReportViewModel(
                    SocialReportSubmitter(a.feedbackRepository(), WidgetWeightSource(userRepository2())), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
                )
            },
            ChatMelbeTroViewModel::class.java to Provider<ViewModel> { chatMelbeTroViewModel() },
            ObvaBexViewModel::class.java to Provider<ViewModel> { obvaBexViewModel() },
            ConfigurePlanViewModel::class.java to Provider<ViewModel> { configurePlanViewModel() },
            ChallengeViewModel::class.java to Provider<ViewModel> { challengeViewModel() },
            LocationSearchViewModel::class.java to Provider<ViewModel> { locationSearchViewModel() },
            FoodsViewModel::class.java to Provider<ViewModel> {
                FoodsViewModel(PlannerFoodSource(a.mealsRepository(), PlannerFoodLoader(userRepository2(), a.mealsRepository(), appPreferences)))
            },
            MessagesViewModel::class.java to Provider<ViewModel> {
                a.melbeTroRepository().let {
                    MessagesViewModel(
                        ConversationListMapper(it), UnreadStatusMapper(it), ConversationFlagUseCase(it), ContentInfoParams(a.priveRiaRepository()),
                    )
                }
            },
            ShareRecipeViewModel::class.java to Provider<ViewModel> {
                ShareRecipeViewModel(
                    RecipeFetcher(a.mealsRepository(), a.analyticsLogger()),
                    RecipeUploadUseCase(a.regularItemsRepository(), a.mealsRepository()), a.analyticsLogger(),
                )
            },
            RecipeSearchViewModel::class.java to Provider<ViewModel> { recipeSearchViewModel() },
            SocialOnboardingViewModel::class.java to Provider<ViewModel> { socialOnboardingViewModel() },
            ProgressViewModel::class.java to Provider<ViewModel> { progressViewModel() },
            SocialNotificationsViewModel::class.java to Provider<ViewModel> {
                a.socialRepository().let {
                    SocialNotificationsViewModel(
                        NotificationsRepository(it), FollowRepository(it, a.userServices()), RemoteConfigProvider(), FollowRepository(it, a.userServices()),
                        FollowRepository(it, a.userServices()), MemberStatusUpdater(it), RespondToInviteUseCase(it), MemberStatusUpdater(it),
                        a.socialStateEmitter(), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
                    )
                }
            },
            ProfileFeedViewModel::class.java to Provider<ViewModel> { profileFeedViewModel() },
            CalorieMacroViewModel::class.java to Provider<ViewModel> { calorieMacroViewModel() },
            NotificationsViewModel::class.java to Provider<ViewModel> { notificationsViewModel() },
            CommentViewModel::class.java to Provider<ViewModel> { commentViewModel() },
            HealthConnectViewModel::class.java to Provider<ViewModel> { healthConnectViewModel() },
            BodyMeasureViewmodel::class.java to Provider<ViewModel> { bodyMeasureViewmodel() },
            SharePlanViewModel::class.java to Provider<ViewModel> { sharePlanViewModel() },
            HomeFeedViewModel::class.java to Provider<ViewModel> { homeFeedViewModel() },
            AccountViewModel::class.java to Provider<ViewModel> { accountViewModel() },
            GroupFeedViewModel::class.java to Provider<ViewModel> { groupFeedViewModel() },
            GroupPageViewModel::class.java to Provider<ViewModel> { groupPageViewModel() },
            SocialRelationsViewModel::class.java to Provider<ViewModel> { SocialRelationsViewModel() },
            SuggestedProfilesViewModel::class.java to Provider<ViewModel> {
                val social = a.socialRepository()
                val userRepository = userRepository2()
                val location = a.locationServiceProvider.get() as LocationProvider
                SuggestedProfilesViewModel(
                    LocationResolver(location, AddressRepository(context, location), social, userRepository),
                    SuggestedProfilesFetcher(social, userRepository), FollowRepository(social, a.userServices()), userRepository,
                )
            },
            InviteFriendsViewModel::class.java to Provider<ViewModel> { inviteFriendsViewModel() },
            ManageMembersViewModel::class.java to Provider<ViewModel> { manageMembersViewModel() },
            GroupMembersViewModel::class.java to Provider<ViewModel> {
                a.socialRepository().let {
                    GroupMembersViewModel(
                        GetGroupUseCase(it), GroupMembersSource(it), GroupAdminsSource(it), FollowRepository(it, a.userServices()),
                        FollowRepository(it, a.userServices()), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics), a.socialStateEmitter(),
                    )
                }
            },
            CommunityViewModel::class.java to Provider<ViewModel> { CommunityViewModel(AnalyticsBridge(firebaseAnalytics = firebaseAnalytics)) },
            PostViewModel::class.java to Provider<ViewModel> { PostViewModel() },
            TallariaLogViewModel::class.java to Provider<ViewModel> { tallariaLogViewModel() },
            ExerciseSearchViewModel::class.java to Provider<ViewModel> { exerciseSearchViewModel() },
            NotificationSettingsViewModel::class.java to Provider<ViewModel> {
                a.socialRepository().let { NotificationSettingsViewModel(FetchRepository(it), repositories.FollowRepository(it)) }
            },
            NutritionScoreViewModel::class.java to Provider<ViewModel> { nutritionScoreViewModel() },
            ProfileConnectionsViewModel::class.java to Provider<ViewModel> {
                // SwitchingProvider2's case 46, arguments in order.
                a.socialRepository().let {
                    ProfileConnectionsViewModel(
                        ProfileConnectionsRepository(it), SearchConnectionsRepository(it), FollowRepository(it, a.userServices()),
                        FollowRepository(it, a.userServices()), a.socialStateEmitter(), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
                    )
                }
            },
            DescriptionRepository::class.java to Provider<ViewModel> { DescriptionRepository(a.parameterRepository()) },
        )

    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    private val context: Context get() = a.contextHolder.context
    private val appPreferences: AppPreferences get() = a.sharedPreferencesProvider.get() as AppPreferences
    private val securePreferences: SecurePreferences get() = a.securePreferencesProvider.get() as SecurePreferences
    private val firebaseAnalytics: FirebaseAnalytics get() = a.analyticsProvider.get() as FirebaseAnalytics
    private val supportHelper: SupportHelper get() = a.supportHelperProvider.get() as SupportHelper
    private val paywallShareDataRepository: PaywallShareDataRepository
        get() = a.paywallShareDataRepositoryProvider.get() as PaywallShareDataRepository

    /** The invite-friends screen of a group (SwitchingProvider2's case 23, arguments in order). */
    fun inviteFriendsViewModel(): InviteFriendsViewModel {
        val social = a.socialRepository()
        val userRepository = userRepository2()
        val location = a.locationServiceProvider.get() as LocationProvider
        return InviteFriendsViewModel(
            InviteCandidatesRepository(social), InviteSearchRepository(social), FollowRepository(social, a.userServices()),
            GetGroupUseCase(social), SuggestedProfilesFetcher(social, userRepository),
            LocationResolver(location, AddressRepository(context, location), social, userRepository),
            FollowRepository(social, a.userServices()), FollowRepository(social, a.userServices()), WidgetWeightSource(userRepository),
            a.socialStateEmitter(), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
        )
    }

    /**
     * A group's member management (SwitchingProvider2's case 25, arguments in order): the group page's
     * sources, the members and invites pages, the group-role cache, member updates, the signed-in
     * profile and the members searches over the social repository.
     */
    fun manageMembersViewModel(): ManageMembersViewModel {
        val social = a.socialRepository()
        val emitter = a.socialStateEmitter()
        return ManageMembersViewModel(
            GroupManageSources(GetGroupUseCase(social), GroupAdminsSource(social), GroupMembersSource(social), GroupInvitesFetcher(social)),
            GroupMembersSource(social), GroupInvitesFetcher(social), GroupCache(emitter), FollowRepository(social, a.userServices()),
            MemberStatusUpdater(social), FollowRepository(social, a.userServices()), FollowRepository(social, a.userServices()),
            MemberStatusUpdater(social), GroupSessionHelper(social), GroupMemberSearch(social), WidgetWeightSource(userRepository2()),
            emitter, AnalyticsBridge(firebaseAnalytics = firebaseAnalytics), context,
        )
    }

    /**
     * The text, voice and photo food log (Tallaria) that the log sheets share with their activity:
     * the drafts' saver, the results' saver and the day's inserter (which moves the user on through
     * the setup and habit activation moments) over the application's repositories.
     */
    fun tallariaLogViewModel(): TallariaLogViewModel {
        val draftItemsSaver = DraftItemsSaver(a.dailyRecordSync(), dailyRecordRepository2(), a.mealsRepository())
        val ahaMomentActivationManager = AhaMomentActivationManager(
            a.analyticsLogger(), userRepository2(), appPreferences, a.notificationScheduler(), a.feedbackRepository(),
        )
        return TallariaLogViewModel(
            draftItemsSaver,
            TallariaResultSaver(
                a.feedbackRepository(), draftItemsSaver, a.analyticsLogger(), a.regularItemsRepository(), userRepository2(),
                a.eventQueueProvider.get() as FeaturePromoManager,
            ),
            TallariaRecordInserter(
                dailyRecordRepository2(), a.dailyRecordSync(), a.mealsRepository(), a.feedbackRepository(), a.analyticsLogger(),
                userRepository2(),
                SetupMomentManager(a.analyticsLogger(), userRepository2(), appPreferences, a.feedbackRepository(), dailyRecordRepository2()),
                HabitMomentActivationManager(ahaMomentActivationManager, a.analyticsLogger(), userRepository2(), appPreferences),
                a.regularItemsRepository(), a.analyticsLogger(),
            ),
            DailyRecordRepositoryHolder(dailyRecordRepository2()),
            AddRecipeEvent(a.analyticsLogger()),
            LazyValueHolder(appPreferences, a.eventQueueProvider.get() as FeaturePromoManager, a.regularItemsRepository()),
            MeasurementConfig(),
            CalendarRepository(a.regularItemsRepository()),
            DateProvider(),
            EventTracker(),
        )
    }

    /**
     * The exercise search and editor (SwitchingProvider2's case 43, arguments in order): the day's
     * record updaters and the repetitive exercise use cases over the record's stores, today's
     * exercises, the exercise search over the search repository, the recent searches and the
     * search's event loggers.
     */
    fun exerciseSearchViewModel(): ExerciseSearchViewModel {
        val dailyRecordSync = a.dailyRecordSync()
        val dailyRecordRepository = dailyRecordRepository2()
        val userRepository = userRepository2()
        return ExerciseSearchViewModel(
            context, appPreferences, a.analyticsLogger(), DailyRecordUpdater(dailyRecordSync),
            ExerciseRecordUpdater(dailyRecordRepository, userRepository, context, dailyRecordSync, healthConnectRepository()),
            RepetitiveExerciseRepository(dailyRecordRepository),
            RepetitiveExerciseSync(dailyRecordSync, dailyRecordRepository, userRepository),
            CalorieRepository(dailyRecordSync, dailyRecordRepository, userRepository),
            UpdateRepetitiveExerciseUseCase(dailyRecordSync, dailyRecordRepository, userRepository),
            ExercisePlanRepository(dailyRecordSync, dailyRecordRepository, userRepository),
            TodayExercisesLoader(dailyRecordRepository), AccountRepository(a.searchRepository(), 25),
            SearchExercisesUseCase(a.searchRepository()), GetRecentExerciseSearches(appPreferences),
            SaveRecentExerciseSearches(appPreferences), ProgressEventTracker(a.analyticsLogger()), AiRecipeLogger(a.analyticsLogger()),
        )
    }

    /** The session check and sign-in flows that the launcher and the sign-in screens share. */
    fun sessionViewModel(): SessionViewModel = SessionViewModel(
        googleSignInHandler(),
        facebookSignInUseCase(),
        emailSignInHandler(),
        appleSignIn(),
        checkUserIsLoggedUseCase(),
        RemoteDataSource(),
        GetUserUseCase(userRepository2()),
        devicesUseCase(),
        RemoteDataSource(),
        MealPlanCache(),
        NotificationOpenLogger(a.analyticsLogger()),
        MealNotificationUseCase(a.notificationScheduler()),
    )

    /** The onboarding's "about you" answers, which OnBoardingFragment shares with its activity. */
    internal fun aboutYouViewModel(): AboutYouViewModel = AboutYouViewModel(
        NewPhaseCreator(
            userRepository2(), dailyRecordRepository2(), a.dailyRecordSync(),
            BackupManager2(dailyRecordRepository2(), userRepository2(), supportHelper, a.preferencesHolder(), context),
            a.exercisePreferenceRepository(), a.widgetUpdaterProvider.get() as HealthConnectSettingsManager,
            appPreferences, a.backendRepository(), context,
        ),
        ProgressTrackerWidgetOrderUseCase(userRepository2()),
    )

    /** The plan tab's day: its record, meals, fasting and repetitive meals. */
    fun planViewModel(): PlanViewModel = PlanViewModel(
        context, dailyRecordRepository2(), userRepository2(), a.analyticsLogger(), a.fastingRepository(),
        deleteMealItemsFromMealsUseCase(), appPreferences,
        UpdateRepetitiveMeals(a.dailyRecordRepository(), a.dailyRecordSync()),
        a.notificationScheduler(), a.temporaryDiscountRepository(),
        a.dailyRecordSync(), a.feedbackRepository(), a.obvaBexRepository(), supportHelper, a.purchaseRepository(),
        AppComponent.createHealthRepository(a), a.eventTrackerProvider.get() as PlanDataRepository,
        a.mealsRepository(), a.regularItemsRepository(), a.dailyRecordRepository(),
        a.userServiceProvider.get() as FoodNutrientsMigrationUseCase, a.scopedProvider47.get() as GlobalLoadingManager,
    )

    /**
     * The onboarding's answers, plan and sign-up steps (OnBoardingActivity), built as
     * SwitchingProvider2's case 33 builds it: the AccountRepository (kind 28) and MultiSourceAdapter
     * wrap the temporary-discount store, as that case wraps the component's G().
     */
    fun onBoardingViewModel(): OnBoardingViewModel {
        val plannerFoodLoader = PlannerFoodLoader(userRepository2(), a.mealsRepository(), appPreferences)
        val mealProgressUpdater = MealProgressUpdater(a.dailyRecordSync(), dailyRecordRepository2(), a.mealsRepository())
        val updateUserUseCase = UpdateUserUseCase(userRepository2(), ActivityTransitionOptions(a.obvaBexRepository()))
        return OnBoardingViewModel(
            FoodSubcategoryParser(), RemoteConfigProvider(), AccountRepository(a.temporaryDiscountRepository(), 28),
            MultiSourceAdapter(source = a.temporaryDiscountRepository()), OnboardingPriveRiaRepository(BillingRepository),
            CountryCodeProvider(userRepository2(), supportHelper, a.plannerRepository(), context),
            PlanUpdater(
                userRepository2(), a.dailyRecordSync(), a.dailyRecordRepository(), backupManager2(), EmptyHolder(),
                dailyRecordRepository2(),
            ),
            ReferralRepository(), plannerFoodLoader, PlannerFoodSource(a.mealsRepository(), plannerFoodLoader),
            LoginWithTokenUseCase(
                userRepository2(), a.analyticsLogger(), a.authRepository(), a.purchaseRepository(), a.dailyRecordSync(),
                premiumChecker2(), a.feedbackRepository(), a.dailyPlanItemServices(), a.userServices(),
            ),
            SettingsHolder(a.feedbackRepository()), NutritionRepository(a.firestoreProvider.get() as FirebaseFirestore),
            AnalyticsHolder(a.analyticsLogger(), userRepository2()), MeasurementFormatter(), MeasurementConfig(),
            FirebaseCrashlytics.getInstance(), GetUserUseCase(userRepository2()), FoodCategoryParser(),
            PlannerFoodDownloader(a.mealsRepository(), supportHelper, userRepository2(), context),
            MealPlanBuilder(
                userRepository2(), a.mealsRepository(), mealProgressUpdater, dailyRecordRepository2(), a.dailyRecordSync(),
                supportHelper, updateUserUseCase, appPreferences, a.feedbackRepository(), a.regularItemsRepository(),
                RepetitiveItemDateCleaner(a.regularItemsRepository()), AnalyticsTracker(dailyRecordRepository2()), context,
                a.connectivityChecker(),
            ),
            mealProgressUpdater, DailyProgressRepository(), SyncScheduler(), userRepository2(),
            FoodDataRepository(a.feedbackRepository()), CountryRepository(), RecipeRepository(a.parameterRepository()),
            appPreferences, updateUserUseCase, AccountRepository(a.temporaryDiscountRepository(), 28), context,
        )
    }

    /** The sign-up (email, Google, Facebook) that ends the onboarding: the sign-up screens share it. */
    fun signUpViewModel(): OnboardingViewModel {
        val remoteParameterSync = RemoteParameterSync(
            a.sessionStore(), a.parameterServices(), a.preferencesHolder(), appPreferences, supportHelper,
            a.analyticsLogger(), a.logServices(), context,
        )
        return OnboardingViewModel(
            GoogleSignUpUseCase(
                userRepository2(), a.analyticsLogger(), a.authRepository(), a.purchaseRepository(), a.feedbackRepository(),
                context, securePreferences, appPreferences, ConnectivityGate(context), remoteParameterSync,
                priveRiaMetadataUseCase(), a.dailyRecordSync(), paywallShareDataRepository,
            ),
            FacebookSignUpUseCase(
                userRepository2(), a.analyticsLogger(), a.authRepository(), a.purchaseRepository(), a.feedbackRepository(),
                context, ConnectivityGate(context),
            ),
            SignUpHandler(
                userRepository2(), a.analyticsLogger(), a.authRepository(), a.purchaseRepository(), a.feedbackRepository(),
                context, securePreferences, appPreferences, ConnectivityGate(context), remoteParameterSync,
                a.dailyRecordSync(), priveRiaMetadataUseCase(),
            ),
            ResponseWrapper(userRepository2()),
        )
    }

    /**
     * The menu's view model (MenuViewModel), built as SwitchingProvider2's case 28 builds it; the
     * social-state emitter is the component's one instance.
     */
    fun userDataViewModel(): UserDataViewModel {
        val parameterRepository = a.parameterRepository()
        return UserDataViewModel(
            GetUserUseCase(userRepository2()), UnreadCountRepository(a.socialRepository()), ProfilePhotoUpdater(a.socialRepository(), userRepository2()),
            WeightsHistoricalLoader(userRepository2()), SettingsHolder(a.feedbackRepository()), ConnectivityMonitor(),
            PlanRangeLoader(), AuthEventsFactory(), NotificationOpenLogger(a.analyticsLogger()), RecordStateHolder(),
            NavigationCoordinator(), ShippedProductGamificationUseCase(userRepository2(), parameterRepository),
            ClearLocalData(appPreferences), Check3DaysUseCase(), appPreferences, ZalreTecQuery(userRepository2()),
            ShareSocialUseCase(a.analyticsLogger()), OneTimeEventStore(appPreferences), MigrateCustomDailyRecords(a.dailyRecordSync()),
            healthConnectPermissionManager(), SetSelfReportedAttributionUseCase(a.feedbackRepository(), userRepository2()),
            a.reminderScheduler(), NotificationChannelSetup(), ZalreTecQuery(userRepository2()), PushTokenRegistrar(), EventTracker(),
            RemoteConfigFetcher(HealthConnectSync(healthConnectRepository(), a.dailyRecordSync())), DiscountUseCase(a.temporaryDiscountRepository()), ProfileSyncHolder(),
            FirebaseCrashlytics.getInstance(), RemoteConfigDefaults(), InAppMessageHandler(a.analyticsLogger()),
            DiscountUseCase(a.temporaryDiscountRepository()),
            UserBackupRepository(UserBackupRepository.LocalSource(a.sessionStore(), appPreferences)),
            ReferralRewardsUseCase(appPreferences), ProfilePhotoUpdater(a.socialRepository(), userRepository2()),
            AppUpdateChecker(context, appPreferences), devicesUseCase(), StreakRepository(appPreferences), a.purchaseRepository(),
            CurrentPlanRepository(
                a.purchaseRepository(), a.feedbackRepository(), appPreferences, userRepository2(),
                SubscriptionSync(a.purchaseRepository(), a.priveRiaRepository(), paywallShareDataRepository),
            ),
            healthConnectPermissionManager(), healthConnectPermissionManager(), a.socialStateEmitter(),
        ).also {
            it.backupManager = backupManager2()
            it.mealRepository = UserFoodLoader(a.mealsRepository(), userRepository2())
            it.goalRepository = app.mealplan4.FoodLoader(parameterRepository)
            it.preferencesStore = app.backup.UserFetchCoordinator(
                userRepository2(), UpdateUserUseCase(userRepository2(), ActivityTransitionOptions(a.obvaBexRepository())), a.plannerRepository(),
            )
            it.feedRepository = SubscriptionPurchaser(
                a.purchaseRepository(), userRepository2(), context, a.analyticsLogger(), supportHelper, appPreferences,
            )
        }
    }

    /**
     * The paywall's view model, built as SwitchingProvider2's case 39 builds it: the kind-28
     * AccountRepository and the MultiSourceAdapter over the temporary-discount store, the PriveRia
     * repository under kind 16 (AnalyticsBridge) and 17 (BottomBarBinding), the launch extras' paywall
     * source from the saved state.
     */
    fun payWallViewModel(): PayWallViewModel {
        val purchaseRepository = a.purchaseRepository()
        val priveRiaRepository = a.priveRiaRepository()
        val billingFlowLauncher = BillingFlowLauncher(context, purchaseRepository, userRepository2())
        val paywallPriveRiaRepository = OnboardingPriveRiaRepository(BillingRepository)
        return PayWallViewModel(
            premiumUseCase(),
            PromoCodeResolver(a.feedbackRepository(), FetchPremiumCodeUseCase(context, purchaseRepository, userRepository2())),
            AccountRepository(a.temporaryDiscountRepository(), 28), MultiSourceAdapter(source = a.temporaryDiscountRepository()),
            DiscountUseCase(a.temporaryDiscountRepository()), ConfigProvider(), ConfigRepository(), DiscountRepository(),
            savedStateHandle.get<PaywallSource>("PaywallSource"), GetUserUseCase(userRepository2()), premiumPaymentManager(),
            ChangeSubscriptionUseCase(appPreferences, purchaseRepository),
            SubscriptionPurchaseHandler(purchaseRepository, billingFlowLauncher),
            PurchaseProductUseCase(purchaseRepository, userRepository2(), a.analyticsLogger(), appPreferences),
            ChangeSubscriptionUseCase(appPreferences, purchaseRepository), BillingHistoryRepository(), ConfigSync(),
            paywallPriveRiaRepository, BillingConnection(), ReferralStatsLoader(purchaseRepository, userRepository2()),
            purchaseRepository, PaywallDataSource(BillingRepository), PaywallDataSource(BillingRepository), PromoRepository(),
            SuggestionsLogger(a.analyticsLogger()), ProductMapper(), SafeSuspendCall(purchaseRepository),
            AnalyticsHolder(a.analyticsLogger(), userRepository2()), WorkScheduler(), ExperimentRepository(),
            AiRecipeLogger(a.analyticsLogger()), NotificationOpenLogger(a.analyticsLogger()), OfferUseCase(),
            SharedPreferencesWrapper(
                userRepository2(), a.mealsRepository(), dailyRecordRepository2(), deleteMealItemsFromMealsUseCase(),
                appPreferences, supportHelper, context,
            ),
            appPreferences, LocaleProvider(context), PurchaseHistoryQuery(purchaseRepository), UserUseCase(),
            FetchReferralCodeRemoteUseCase(a.feedbackRepository(), userRepository2(), context, appPreferences, BillingRepository),
            OfferStatusUseCase(), a.analyticsLogger(), a.preferencesHolder(), purchaseRepository,
            CreatePriveRiaUseCase(priveRiaRepository), AnalyticsBridge(payload = priveRiaRepository, kind = 16),
            ContentInfoParams(priveRiaRepository), BottomBarBinding(priveRiaRepository, 17), PriveRiaInviteUseCase(),
            WidgetWeightSource(userRepository2()), paywallShareDataRepository, a.priveRiaAccountService(),
            priveRiaMetadataUseCase(), SubscriptionChanger(purchaseRepository, userRepository2(), billingFlowLauncher, context),
            CurrentPlanRepository(
                purchaseRepository, a.feedbackRepository(), appPreferences, userRepository2(),
                SubscriptionSync(purchaseRepository, priveRiaRepository, paywallShareDataRepository),
            ),
            ExtendedSubscriptionSyncer(), SubscriptionStatusUseCase(),
            SubscriptionPurchaser(purchaseRepository, userRepository2(), context, a.analyticsLogger(), supportHelper, appPreferences),
            BillingClientQuery(purchaseRepository), WidgetWeightSource(userRepository2()),
            SubscriptionSync(purchaseRepository, priveRiaRepository, paywallShareDataRepository), RestoreRepository(),
            ActivityTransitionOptions(a.obvaBexRepository()), a.scopedProvider86.get() as DialogController, purchaseRepository,
            paywallShareDataRepository, MultiSourceAdapter(source = a.temporaryDiscountRepository()), context,
        )
    }

    /**
     * The fasting screens' view model, built as SwitchingProvider2's case 13 builds it: the fasting
     * repository under kind 11 (AnalyticsBridge, ActivityMigrationLoadingBinding) and 9
     * (BottomBarBinding), and wrapped as the fast fetch (G_2) and FastingStore.
     */
    fun fastingViewModel(): FastingViewModel {
        val fastingRepository = a.fastingRepository()
        val notificationScheduler = a.notificationScheduler()
        return FastingViewModel(
            FastingSyncUseCase(userRepository2(), fastingRepository, notificationScheduler), G_2(fastingRepository),
            AnalyticsBridge(payload = fastingRepository, kind = 11),
            FastSyncManager(fastingRepository, userRepository2(), notificationScheduler, context),
            FastUpdateUseCase(fastingRepository, userRepository2(), notificationScheduler, context),
            ContentInfoParams(a.priveRiaRepository()), ActivityTransitionOptions(a.obvaBexRepository()),
            FastHistoryBuilder(context, userRepository2()), FastingStore(fastingRepository),
            SyncChecker(notificationScheduler), LocaleProvider(context),
            ActivityMigrationLoadingBinding(fastingRepository, 11), BottomBarBinding(fastingRepository, 9),
        )
    }

    /**
     * The progress tab's view model: its use cases over the user and daily-record repositories,
     * Health Connect (the component's settings manager) and the coach's insight fetcher.
     */
    /** The body-fat sheet's view model over the measures' saver and Health Connect. */
    fun bodyMeasureViewmodel(): BodyMeasureViewmodel {
        val healthConnectRepository = healthConnectRepository()
        val widgetOrderUseCase = ProgressTrackerWidgetOrderUseCase(userRepository2())
        return BodyMeasureViewmodel(
            ZalreTecSaver(userRepository2(), EmptyHolder(), healthConnectRepository, widgetOrderUseCase, appPreferences, context),
            healthConnectRepository, healthConnectSettingsManager,
        )
    }

    fun progressTrackerViewModel(): ProgressTrackerViewModel {
        val healthConnectRepository = healthConnectRepository()
        val widgetOrderUseCase = ProgressTrackerWidgetOrderUseCase(userRepository2())
        val analyticsLogger = a.analyticsLogger()
        return ProgressTrackerViewModel(
            context,
            UpdatePreferencesUseCase(context, dailyRecordRepository2(), userRepository2(), userPreferencesUpdater()),
            ZalreTecSaver(userRepository2(), EmptyHolder(), healthConnectRepository, widgetOrderUseCase, appPreferences, context),
            widgetOrderUseCase,
            insertWeightUseCase(healthConnectRepository),
            SaveWeightUseCase(userRepository2(), context, healthConnectRepository),
            AdjustCaloriesForAchieveGoalUseCase(
                context, a.dailyRecordRepository(), a.dailyRecordSync(), dailyRecordRepository2(), userRepository2(),
            ),
            healthConnectSettingsManager, analyticsLogger, DailyRecordSaver(dailyRecordRepository2(), a.dailyRecordSync()),
            ObriLorFetcher(AppComponent.createCoachRepository(a), dailyRecordRepository2(), supportHelper),
            NutrientDetailLoader(context, dailyRecordRepository2(), userRepository2()),
            appPreferences, ProgressWidgetListBuilder(userRepository2()),
        )
    }

    /**
     * The database tab's view model (search, favorites, created foods and recipes, logging to a
     * meal), built as SwitchingProvider2's case 10 builds its 106 arguments: the meal repository
     * under its use cases (RecentMealsLoader, DailyRecordListSaver, the scanners, the meal-item use
     * cases), the component's recipe repository for the three recipe sources, the search-history
     * preferences for the search counters, and the component's loading manager and migration use
     * case. The AppConfig arguments are read by no member of the view model; they get the first
     * country. The search and regular-item repositories follow those 106, before the context.
     */
    fun databaseViewModel(): DatabaseViewModel {
        val mealRepository = a.mealsRepository()
        val analyticsLogger = a.analyticsLogger()
        val recipeRepository = RecipePhotoRepository(mealRepository)
        val searchHistory = UserBackupRepository(UserBackupRepository.LocalSource(a.sessionStore(), appPreferences))
        val searchCount = SearchCountUseCase(UserBackupRepository.LocalSource(a.sessionStore(), appPreferences))
        val appConfig = AppConfig.entries.first()
        val shareCollectionRepository = a.regularItemsRepository()
        return DatabaseViewModel(
            CreateFoodUseCase(mealRepository, analyticsLogger, analyticsLogger), RecentMealsLoader(mealRepository),
            FavoritesRepository(), RecipeSyncManager(a.regularItemsRepository()), FavoritesSyncManager(), recipeRepository, FoodUseCase(),
            ItemListLoader(mealRepository),
            RecipeImageUploader(a.regularItemsRepository(), a.dailyRecordSync(), mealRepository, dailyRecordRepository2()),
            DailyRecordListSaver(mealRepository), searchCount, RemoteConfigProvider(), BillingManager(), DateProvider(),
            a.authRepository(), searchCount, KeywordUseCase(a.preferencesHolder()), FoodSearchUseCase(), DuplicateCheckUseCase(a.searchRepository()),
            AuthEventsFactory(), RecordStateHolder(), repetitiveItemSync(), AddRecipeUseCase(), appConfig,
            MealItemUseCase(mealRepository), PlannerRepository(), DailyRecordListSaver(mealRepository), recipeRepository,
            SearchApi(), SearchApi(), MeasurementConfig(), TranslationApi(), DailyRecordListSaver(mealRepository),
            ZalreTecQuery(userRepository2()), AuthEventsFactory(), RecipeImportRepository(mealRepository, analyticsLogger), mealRepository,
            ActivityMigrationLoadingBinding(a.fastingRepository(), 11), RemoteConfigProvider(), ImageApi(), MealUseCase(),
            ActivityTransitionOptions(a.obvaBexRepository()), updateMealItemUseCase(), recipeRepository, RecipeLinkParser(),
            CountryRepository(), MealItemUseCase(mealRepository), RecordStateHolder(), MediaManager(), LocalFoodSource(),
            AnalyticsHolder(analyticsLogger), LocalFoodSource(), LocalFoodSource(), NotificationOpenLogger(analyticsLogger),
            FavoritesUseCase(), searchHistory, ScanNutritionLabelUseCase(mealRepository), FirebaseCrashlytics.getInstance(),
            FoodCategoryParser(), FoodSubcategoryParser(), appConfig, BillingManager(), a.authRepository(), FoodUseCase(),
            MealPlanSyncer(), RecipeSyncManager(a.regularItemsRepository()), searchHistory, FirebaseCrashlytics.getInstance(), FavoritesSyncManager(),
            MealPlanGenerator(), DailyRecordListSaver(mealRepository), AiRecipeLogger(analyticsLogger), ConnectivityChecker(),
            ScanFrontPackageUseCase(mealRepository), MeasurementConfig(), ActivityTracker(), MealItemUseCase(mealRepository),
            MealPlanUseCase(), UpdatePictureUrlInShareCollectionUseCase(shareCollectionRepository), ActivityTracker(),
            MealPlanUpdater(), PremiumManager(), DeleteFavoriteUseCase(), UpdateFavoriteUseCase(), KeywordUseCase(a.preferencesHolder()),
            BarcodeScanner(), SaveRecipeUseCase(mealRepository), UpdateFavoriteUseCase(),
            UpdatePictureUrlInShareCollectionUseCase(shareCollectionRepository), FoodDataRepository(a.feedbackRepository()),
            RecipeImageScanner(), DateProvider(), ConnectivityMonitor(), RecipeImportUseCase(), analyticsLogger,
            a.userServiceProvider.get() as FoodNutrientsMigrationUseCase, MealItemUseCase(mealRepository),
            a.scopedProvider47.get() as GlobalLoadingManager, appPreferences, userRepository2(),
            DraletoBelderiaActivityManager(), SettingsRepository(a.socialRepository()), WidgetWeightSource(userRepository2()),
            UpdateUserUseCase(userRepository2(), ActivityTransitionOptions(a.obvaBexRepository())),
            WeightsHistoricalLoader(userRepository2()), a.searchRepository(), regularItemRepository(), context,
        )
    }

    /**
     * The coach chat (DraletoCoachActivity's screens), its 49 arguments in the order SwitchingProvider2's
     * case 16 passes them: the coach use cases over one coach repository, the reminder actions and
     * their undo (Delete*, WeightNotificationToggler) over the component's notification scheduler,
     * the copy/paste day and meal actions, the chat buttons' handlers, and the component's shared
     * coach data (its singleton, scopedProvider75).
     */
    fun coachChatViewModel(): CoachChatViewModel {
        val coachRepository = DraletoCoachRepositoryImpl(AppComponent.createCoachRepository(a), a.logServices())
        val scheduler = a.notificationScheduler()
        val userRepository = userRepository2()
        val dailyRecordRepository = dailyRecordRepository2()
        val bodyMeasuresNotificationUseCase = BodyMeasuresNotificationUseCase(scheduler)
        val insertMealItemInMealUseCase = InsertMealItemInMealUseCase(
            a.mealsRepository(), userRepository, a.dailyRecordSync(), dailyRecordRepository, ItemSyncUseCase(),
            a.userServiceProvider.get() as FoodNutrientsMigrationUseCase, a.scopedProvider47.get() as GlobalLoadingManager,
        )
        val updateGoalAndCaloriesUseCase = UpdateGoalAndCaloriesUseCase(
            userRepository, dailyRecordRepository, a.dailyRecordSync(), context, a.dailyRecordRepository(),
            userPreferencesUpdater(), appPreferences,
        )
        val chatButtonNavigator = ChatButtonNavigator(context)
        return CoachChatViewModel(
            CreateChatAndReplyUseCase(coachRepository), CoachChatsUseCase(coachRepository), DraletoCoachUseCase(coachRepository),
            FirebaseCrashlytics.getInstance(), RepositoryUseCase(coachRepository), CoachRepositoryUseCase(coachRepository),
            CoachMessagesUseCase(coachRepository), MealUseCase(), appPreferences,
            MealNotificationAction(scheduler, userRepository), WaterNotificationAction(scheduler, userRepository),
            SetWeightNotification(scheduler, userRepository),
            BodyMeasuresNotificationAction(scheduler, userRepository, bodyMeasuresNotificationUseCase),
            RepositoryUseCase(scheduler), bodyMeasuresNotificationUseCase, scheduler, scheduler,
            DeleteMealNotification(scheduler, userRepository), DeleteWaterNotification(scheduler, userRepository),
            WeightNotificationToggler(scheduler, userRepository),
            DeleteBodyMeasuresNotification(scheduler, userRepository, bodyMeasuresNotificationUseCase),
            DailyRecordLoader(dailyRecordRepository, userRepository, context, appPreferences),
            MealRecordLoader(dailyRecordRepository, userRepository, context, appPreferences),
            DailyRecordMealSync(userRepository, dailyRecordRepository, insertMealItemInMealUseCase, appPreferences),
            MealDailyRecordSync(userRepository, dailyRecordRepository, insertMealItemInMealUseCase, appPreferences),
            chatButtonNavigator, ChatButtonLinkOpener(context), CoachChatsUseCase(coachRepository),
            TargetCaloriesSetupUseCase(userRepository, updateGoalAndCaloriesUseCase),
            CaloriesUpdater(userRepository, dailyRecordRepository, updateGoalAndCaloriesUseCase), mealPlanBuilder(),
            ChatButtonActionUseCase(a.analyticsLogger(), chatButtonNavigator), CoachInsightsUseCase(coachRepository),
            CoachSuggestionsUseCase(coachRepository), a.analyticsLogger(),
            a.scopedProvider75.get() as DraletoCoachSharedDataRepository, CoachRepositoryUseCase(coachRepository),
            CoachRepositoryUseCase(coachRepository), CoachFeedbackCardUseCase(coachRepository),
            DraletoCoachUseCase(coachRepository), DraletoCoachUseCase(coachRepository),
            CoachMemoryNotesUseCase(coachRepository), CoachMessagesUseCase(coachRepository),
            CoachMemoryNotesUseCase(coachRepository), CoachMemoryNotesUseCase(coachRepository),
            WidgetWeightSource(userRepository), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
            a.eventQueueProvider.get() as FeaturePromoManager, context,
            ObriLorGenerator(userRepository, AppComponent.createCoachRepository(a), dailyRecordRepository, context),
        )
    }

    /**
     * The meal plan builder's view model (MealPlanBuilderActivity and its fragments; SwitchingProvider2's
     * case 26), its 33 arguments in that case's order: the day-record loaders, savers and sync over the
     * component's record repositories, the meal-item use cases over its meal repository, the
     * repetitive-item generator and sync over the regular-items repository, and the notification
     * use cases over its notification scheduler; last, the rechange inserter, built as the plan's view model
     * builds its own.
     */
    fun calendarViewModel(): CalendarViewModel {
        val mealRepository = a.mealsRepository()
        val dailyRecordRepository = dailyRecordRepository2()
        val userRepository = userRepository2()
        val recordSync = a.dailyRecordSync()
        val regularItems = a.regularItemsRepository()
        val scheduler = a.notificationScheduler()
        val foodNutrientsMigration = a.userServiceProvider.get() as FoodNutrientsMigrationUseCase
        val loadingManager = a.scopedProvider47.get() as GlobalLoadingManager
        val dailyRecordLoader3 = DailyRecordLoader3(dailyRecordRepository, userRepository, a.sessionStore(), appPreferences)
        return CalendarViewModel(
            DailyRecordUpdater(recordSync),
            PlanDataLoader2(
                userRepository, dailyRecordRepository, a.fastingRepository(), context, appPreferences,
                CalendarRepository(regularItems), dailyRecordLoader3,
            ),
            DailyRecordFetcher2(dailyRecordRepository),
            DailyRecordService(
                ObvaBexManager(a.obvaBexRepository(), userRepository, recordSync, supportHelper, dailyRecordRepository, a.analyticsLogger()),
                a.obvaBexRepository(), dailyRecordRepository, mealRepository, recordSync,
                FixDailyRecordTargetUseCase(appPreferences, userRepository, dailyRecordRepository, recordSync, context),
                a.analyticsLogger(),
                DailyRecordValidator(
                    dailyRecordRepository, recordSync, supportHelper, a.diarySummaryProvider(), context, mealRepository, appPreferences,
                ),
                appPreferences,
            ),
            MealItemMigrator(mealRepository, dailyRecordRepository, RepetitiveItemDateCleaner(regularItems), foodNutrientsMigration, loadingManager),
            BuilderDailyRecordSync(dailyRecordRepository, recordSync, userRepository, appPreferences),
            BuildMealsUseCase(userRepository, mealRepository, context, appPreferences, supportHelper, dailyRecordRepository, regularItems),
            DailyRecordRepositoryHolder(dailyRecordRepository, healthConnectRepository()), updateMealItemUseCase(),
            DailyRecordFetcher(recordSync, dailyRecordRepository, mealRepository), PlannerRepository(), dailyRecordLoader3,
            MealProgressUpdater(recordSync, dailyRecordRepository, mealRepository), ConfigProvider(),
            RepetitiveExerciseRepository(dailyRecordRepository), repetitiveItemSync(), ConnectivityGate(context),
            CalendarRepository(regularItems), MealPlanUseCase(), ActivityTracker(),
            FetchDailyRecordsUseCase(dailyRecordRepository, a.sessionStore(), appPreferences), PlanRangeLoader(),
            InsertMealItemUseCase(mealRepository, userRepository, dailyRecordRepository, recordSync, a.analyticsLogger(), RepetitiveItemDateCleaner(regularItems)),
            RepetitiveItemGenerator(recordSync, dailyRecordRepository, mealRepository, regularItems, userRepository),
            MealNotificationUseCase(scheduler), BodyMeasuresNotificationUseCase(scheduler), deleteMealItemsFromMealsUseCase(),
            UpdatePictureUrlInShareCollectionUseCase(regularItems),
            InsertMealItemInMealUseCase(mealRepository, userRepository, recordSync, dailyRecordRepository, ItemSyncUseCase(), foodNutrientsMigration, loadingManager),
            mealRepository, DeleteDaysMealPlanUseCase(mealRepository, userRepository, regularItems, recordSync), SyncMealPlanUseCase(),
            ConnectivityChecker(),
            app.syronex.RepetitiveItemInserter2(
                regularItems, userRepository, dailyRecordRepository, mealRepository, recordSync, RepetitiveItemDateCleaner(regularItems),
                dailyRecordLoader3, context, appPreferences, app.subscription.GoalSyncService(a.purchaseRepository(), userRepository),
                foodNutrientsMigration, loadingManager,
            ),
            a.eventTrackerProvider.get() as PlanDataRepository,
        )
    }

    /** The meal plan builder over the component's repositories, as the onboarding's factory builds it. */
    fun mealPlanBuilder(): MealPlanBuilder = MealPlanBuilder(
        userRepository2(), a.mealsRepository(),
        MealProgressUpdater(a.dailyRecordSync(), dailyRecordRepository2(), a.mealsRepository()), dailyRecordRepository2(),
        a.dailyRecordSync(), supportHelper, UpdateUserUseCase(userRepository2(), ActivityTransitionOptions(a.obvaBexRepository())),
        appPreferences, a.feedbackRepository(), a.regularItemsRepository(), RepetitiveItemDateCleaner(a.regularItemsRepository()),
        AnalyticsTracker(dailyRecordRepository2()), context, a.connectivityChecker(),
    )

    /** The food scan screen (SwitchingProvider2's case 6): its three scans over the meal repository. */
    fun belraVoViewModel(): BelraVoViewModel {
        val mealRepository = a.mealsRepository()
        return BelraVoViewModel(
            ScanNutritionLabelUseCase(mealRepository), ScanFrontPackageUseCase(mealRepository), ScanFoodCombineUseCase(mealRepository),
        )
    }

    /**
     * Sharing to the user's chats (case 14): the chat repository's send, the connections over the
     * social repository, the social analytics and the component's one chat flag (its provider 84).
     */
    fun melbeTroViewModel(): MelbeTroViewModel = MelbeTroViewModel(
        SendMessageUseCase(a.melbeTroRepository()), ProfileConnectionsRepository(a.socialRepository()),
        SearchConnectionsRepository(a.socialRepository()), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
        a.scopedProvider84.get() as FlagHolder,
    )

    /** A planned meal's alternatives (case 53): the suggestions, bookmarks and planner foods of the meal repository. */
    fun rechangeViewModel(): RechangeViewModel {
        val mealRepository = a.mealsRepository()
        val analyticsLogger = a.analyticsLogger()
        return RechangeViewModel(
            ZalreTecQuery(userRepository2()), WeightsHistoricalLoader(userRepository2()), RemotePreferencesSaver(userRepository2()),
            AddRecipeEvent(analyticsLogger), UserFoodLoader(mealRepository, userRepository2()), RecipeSyncManager(a.regularItemsRepository()),
            PlannerFoodsLoader(mealRepository, userRepository2()),
            SyroNexRepository(
                userRepository2(), mealRepository, context, appPreferences, supportHelper, dailyRecordRepository2(),
                a.regularItemsRepository(),
            ),
            RecentMealsLoader(mealRepository), CalendarRepository(a.regularItemsRepository()), BookmarkSaver(mealRepository),
            DiscountRepository(), BookmarkFetcher(mealRepository, userRepository2(), context), DailyRecordListSaver(mealRepository),
            SuggestionsLogger(analyticsLogger), analyticsLogger, context,
        )
    }

    /** The what's-new screen (case 68): its releases from the component's WhatsNewApi (provider 90) and dialog controller (86). */
    fun whatsNewViewModel(): WhatsNewViewModel {
        val whatsNewRepository = WhatsNewRepository(
            a.scopedProvider90.get() as WhatsNewApi, appPreferences, a.userServices(), userRepository2(),
        )
        return WhatsNewViewModel(
            ReleaseSyncUseCase(whatsNewRepository), ReleaseListRepository(whatsNewRepository), WidgetWeightSource(userRepository2()),
            a.scopedProvider86.get() as DialogController, context,
        )
    }

    /**
     * A chat with another user (case 60): its page, conversation, online-status, send and sync use
     * cases over the component's chat repository, the social analytics and the chat flag (provider 84).
     */
    fun chatMelbeTroViewModel(): ChatMelbeTroViewModel {
        val melbeTroRepository = a.melbeTroRepository()
        return ChatMelbeTroViewModel(
            context, melbeTroRepository, ChatMessagesPageUseCase(melbeTroRepository), FindConversationIdUseCase(melbeTroRepository),
            ChatOnlineStatusUseCase(melbeTroRepository), SendMessageUseCase(melbeTroRepository), MelbeTroSyncUseCase(melbeTroRepository),
            AnalyticsBridge(firebaseAnalytics = firebaseAnalytics), a.scopedProvider84.get() as FlagHolder,
        )
    }

    /**
     * The shared plan (case 41): its load, activation and member use cases over the component's plan
     * repository, the realtime plan sync (PhotoCaptureController's plan form). The AnalyticsBridge
     * argument (ic.d_2, from the module's Y4, not the analytics t8) is a repository holder: ObvaBexFlow
     * and ObvaBexMembersSourceFlow cast its payload to the plan repository (its kind is unknown; no
     * member reads kind 12). The loading binding and notifier arguments are read by no member of the
     * view model: they get the forms the other cases build (the fasting repository's kind 11, case 26's gate).
     */
    fun obvaBexViewModel(): ObvaBexViewModel {
        val obvaBexRepository = a.obvaBexRepository()
        val realtimeSync = PhotoCaptureController(obvaBexRepository, userRepository2(), appPreferences)
        return ObvaBexViewModel(
            ObvaBexLoader(obvaBexRepository, supportHelper, realtimeSync),
            ObvaBexActivator(obvaBexRepository, userRepository2(), ObvaBexMemberUpdater(obvaBexRepository), realtimeSync),
            ObvaBexMemberUpdater(obvaBexRepository), MemberSyncAndFetch(obvaBexRepository), MemberSyncChecker(obvaBexRepository),
            ConnectedMemberSync(obvaBexRepository, supportHelper), realtimeSync, AnalyticsBridge(payload = obvaBexRepository, kind = 12), PremiumManager(),
            ActivityMigrationLoadingBinding(a.fastingRepository(), 11), ConnectivityGate(context),
        )
    }

    /**
     * The plan settings screen (case 5): goal, calories, meals, diet type and exercise settings over
     * the user and daily-record repositories, the meal-setting changes carried to the shared plan by
     * its master (ObvaBexMasterUpdater), Health Connect. The bottom-bar binding is read by no member
     * of the view model: it gets the fasting repository's kind 9, as case 13 builds that type.
     */
    fun configurePlanViewModel(): ConfigurePlanViewModel {
        val userRepository = userRepository2()
        val dailyRecordRepository = dailyRecordRepository2()
        val healthConnectRepository = healthConnectRepository()
        val obvaBexMasterUpdater = ObvaBexMasterUpdater(a.obvaBexRepository(), a.obvaBexService())
        val updateUserUseCase = UpdateUserUseCase(userRepository, ActivityTransitionOptions(a.obvaBexRepository()))
        return ConfigurePlanViewModel(
            WeightsHistoricalLoader(userRepository), RemotePreferencesSaver(userRepository),
            RepetitiveExerciseRepository(dailyRecordRepository),
            InsertDefaultExerciseUseCase(context, healthConnectSettingsManager, dailyRecordRepository, userRepository, userPreferencesUpdater()),
            SetSedentaryExerciseConfigUseCase(
                dailyRecordRepository, userRepository, context, a.dailyRecordSync(), a.dailyRecordRepository(), userPreferencesUpdater(),
                healthConnectSettingsManager,
            ),
            SetExerciseOffConfigurationUseCase(
                dailyRecordRepository, userRepository, context, a.dailyRecordRepository(), userPreferencesUpdater(),
                healthConnectSettingsManager,
            ),
            RecurrentExerciseRepository(dailyRecordRepository),
            UpdateNumberOfMealsLocalUseCase(
                userRepository, a.notificationScheduler(), a.dailyRecordSync(), obvaBexMasterUpdater, a.dailyRecordRepository(), context,
            ),
            PlannerTypeUpdater(obvaBexMasterUpdater, userRepository), DailyRecordRepositoryHolder(dailyRecordRepository, healthConnectRepository),
            UserWeightUpdater(userRepository),
            UpdateHeightBirthdaySexOfUserUseCase(
                userRepository, dailyRecordRepository, context, a.dailyRecordRepository(), a.dailyRecordSync(), updateUserUseCase,
                userPreferencesUpdater(),
            ),
            ZalreTecQuery(userRepository),
            ChangeDietTypeUseCase(userRepository, dailyRecordRepository, backupManager2(), context, a.analyticsLogger()),
            UpdateGoalAndCaloriesUseCase(
                userRepository, dailyRecordRepository, a.dailyRecordSync(), context, a.dailyRecordRepository(), userPreferencesUpdater(),
                appPreferences,
            ),
            ProgressTrackerWidgetOrderUseCase(userRepository), AiRecipeLogger(a.analyticsLogger()),
            DailyRecordValidator(
                dailyRecordRepository, a.dailyRecordSync(), supportHelper, a.diarySummaryProvider(), context, a.mealsRepository(),
                appPreferences,
            ),
            a.preferencesHolder(), ConfirmRunner(healthConnectRepository), BottomBarBinding(a.fastingRepository(), 9),
            ContentInfoParams(a.priveRiaRepository()), ExerciseRunner(healthConnectRepository),
            UpdateMealPercentageUseCase(
                userRepository, a.notificationScheduler(), a.dailyRecordSync(), obvaBexMasterUpdater, a.dailyRecordRepository(),
                dailyRecordRepository, a.mealsRepository(), context,
            ),
            WidgetWeightSource(userRepository), healthConnectSettingsManager, a.analyticsLogger(), context,
        )
    }

    fun updateMealItemUseCase(): UpdateMealItemUseCase = UpdateMealItemUseCase(
        a.mealsRepository(), a.analyticsLogger(), a.dailyRecordSync(), userRepository2(), dailyRecordRepository2(),
        AnalyticsTracker(dailyRecordRepository2()),
    )

    fun repetitiveItemSync(): RepetitiveItemSync = RepetitiveItemSync(
        a.dailyRecordSync(), dailyRecordRepository2(), a.mealsRepository(), regularItemRepository(), userRepository2(),
    )

    /** The regular-items repository, from the same services, stores and APIs as the component's AuthRepository2. */
    fun regularItemRepository(): RegularItemRepository {
        val repetitiveRegularItemService = RepetitiveRegularItemService(
            a.serviceDispatcherProvider.get() as FirebaseFunctions, a.firestoreProvider.get() as FirebaseFirestore,
            a.elasticSearchApiProvider.get() as ElascticSearchTestApi,
        )
        return RegularItemRepository(
            a.regularItemsServices(), a.sessionStore(), supportHelper, repetitiveRegularItemService, appPreferences,
            CompositeDelegate(a.repetitiveRegularItemDaoProvider.get() as RepetitiveRegularItemDao), a.dailyRecordRepository(),
            context, a.userServices(), a.analyticsLogger(), a.analyticsLogger(), a.mealsServices(),
            a.mediaUploaderProvider.get() as ClockProvider, a.aiApiProvider.get() as DraletoAIApi,
        )
    }

    fun insertWeightUseCase(healthConnectRepository: HealthConnectRepository): InsertWeightUseCase = InsertWeightUseCase(
        userRepository2(), context,
        WeightUpdater(context, dailyRecordRepository2(), userRepository2(), userPreferencesUpdater()),
        EmptyHolder(), healthConnectRepository, appPreferences, WeightGoalChecker(a.analyticsLogger(), userRepository2()),
        DayTapHandler(a.analyticsLogger(), userRepository2(), 0), a.analyticsLogger(),
        WeightProgressChecker(context, userRepository2()),
    )

    private val healthConnectSettingsManager: HealthConnectSettingsManager
        get() = a.widgetUpdaterProvider.get() as HealthConnectSettingsManager

    fun healthConnectRepository(): HealthConnectRepository =
        HealthConnectRepository(context, healthConnectSettingsManager, appPreferences, a.sessionStore())

    fun healthConnectPermissionManager(): HealthConnectPermissionManager =
        HealthConnectPermissionManager(context, HealthConnectRepository.PERMISSIONS)

    fun userPreferencesUpdater(): UserPreferencesUpdater =
        UserPreferencesUpdater(userRepository2(), a.dailyRecordSync(), a.dailyRecordRepository(), context)

    fun backupManager2(): BackupManager2 =
        BackupManager2(dailyRecordRepository2(), userRepository2(), supportHelper, a.preferencesHolder(), context)

    fun deleteMealItemsFromMealsUseCase(): DeleteMealItemsFromMealsUseCase = DeleteMealItemsFromMealsUseCase(
        a.mealsRepository(), userRepository2(), a.analyticsLogger(), a.dailyRecordSync(), dailyRecordRepository2(),
        a.regularItemsRepository(), RepetitiveItemDateCleaner(a.regularItemsRepository()),
        AnalyticsTracker(dailyRecordRepository2()),
    )

    fun userRepository2(): UserRepository2 = a.userRepository()

    fun dailyRecordRepository2(): DailyRecordRepository2 = a.diaryRepository()

    fun caloriesAndMacrosValidator(): CaloriesAndMacrosValidator =
        CaloriesAndMacrosValidator(dailyRecordRepository2(), supportHelper, userRepository2(), context, a.dailyRecordSync())

    fun premiumChecker2(): PremiumChecker2 = PremiumChecker2(a.purchaseRepository(), userRepository2(), firebaseAnalytics)

    fun premiumUseCase(): PremiumUseCase = PremiumUseCase(a.purchaseRepository(), a.analyticsLogger(), a.userRepository())

    fun priveRiaMetadataUseCase(): PriveRiaMetadataUseCase = PriveRiaMetadataUseCase(
        a.priveRiaRepository(), userRepository2(), paywallShareDataRepository, a.priveRiaAccountService(),
        supportHelper, a.analyticsLogger(),
    )

    fun fetchExpirationDateUseCase(): FetchExpirationDateUseCase =
        FetchExpirationDateUseCase(a.purchaseRepository(), userRepository2(), appPreferences)

    fun fetchSwitchOneYearCancellingUseCase(): FetchSwitchOneYearCancellingUseCase = FetchSwitchOneYearCancellingUseCase(
        a.purchaseRepository(), appPreferences, dailyRecordRepository2(), context, a.analyticsLogger(), a.feedbackRepository(),
    )

    fun premiumChecker(): PremiumChecker = PremiumChecker(
        a.purchaseRepository(), userRepository2(), a.analyticsLogger(), appPreferences, a.obvaBexRepository(), a.userServices(),
        a.sessionStore(), a.fastingRepository(), fetchSwitchOneYearCancellingUseCase(), context, a.priveRiaRepository(),
        paywallShareDataRepository, a.socialRepository(),
    )

    fun premiumPaymentManager(): PremiumPaymentManager = PremiumPaymentManager(
        a.purchaseRepository(), premiumChecker(), appPreferences, dailyRecordRepository2(), premiumUseCase(),
        a.sessionStore(), context, fetchExpirationDateUseCase(), a.priveRiaRepository(), paywallShareDataRepository,
    )

    fun googleSignInHandler(): GoogleSignInHandler = GoogleSignInHandler(
        userRepository2(), a.authRepository(), a.analyticsLogger(), a.dailyRecordSync(), appPreferences,
        dailyRecordRepository2(), firebaseAnalytics, caloriesAndMacrosValidator(), securePreferences, premiumUseCase(),
        premiumPaymentManager(), priveRiaMetadataUseCase(), context,
    )

    fun facebookSignInUseCase(): FacebookSignInUseCase = FacebookSignInUseCase(
        userRepository2(), a.analyticsLogger(), a.authRepository(), a.purchaseRepository(), a.dailyRecordSync(),
        premiumChecker2(), a.feedbackRepository(), context, appPreferences, dailyRecordRepository2(), firebaseAnalytics,
        caloriesAndMacrosValidator(), a.dailyPlanItemServices(), a.userServices(), securePreferences,
        priveRiaMetadataUseCase(),
    )

    fun emailSignInHandler(): EmailSignInHandler = EmailSignInHandler(
        userRepository2(), a.analyticsLogger(), a.authRepository(), a.purchaseRepository(), a.dailyRecordSync(),
        premiumChecker2(), a.feedbackRepository(), appPreferences, dailyRecordRepository2(), firebaseAnalytics,
        caloriesAndMacrosValidator(), context, a.dailyPlanItemServices(), a.userServices(), securePreferences,
        premiumPaymentManager(), priveRiaMetadataUseCase(),
    )

    fun appleSignIn(): AppleSignIn = AppleSignIn(
        userRepository2(), a.analyticsLogger(), a.authRepository(), a.dailyRecordSync(), dailyRecordRepository2(),
        a.feedbackRepository(), context, caloriesAndMacrosValidator(), appPreferences, securePreferences,
        premiumPaymentManager(), priveRiaMetadataUseCase(),
    )

    fun devicesUseCase(): DevicesUseCase =
        DevicesUseCase(userRepository2(), supportHelper, a.preferencesHolder(), appPreferences, context)

    fun checkUserIsLoggedUseCase(): CheckUserIsLoggedUseCase = a.checkUserIsLoggedUseCase()

    /** A group's monthly challenge ranking (SwitchingProvider2's case 52, its arguments in order). */
    fun challengeViewModel(): ChallengeViewModel = a.socialRepository().let { social ->
        ChallengeViewModel(
            GetGroupUseCase(social), LeaderboardPageLoader(social),
            ShareRankLoader(ProfileSummaryLoader(social), LoggedDaysLoader(dailyRecordRepository2(), userRepository2())),
            SettingsRepository(social), a.socialStateEmitter(), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
        )
    }

    /**
     * The new group's location search and creation (SwitchingProvider2's case 7, arguments in order;
     * its Ki.b is the GroupCreator, which refreshes the user's groups once the group is created).
     */
    fun locationSearchViewModel(): LocationSearchViewModel {
        val addresses = AddressRepository(context, a.locationServiceProvider.get() as LocationProvider)
        return LocationSearchViewModel(
            AddressFetcher(addresses, userRepository2()), AddressLoader(addresses, userRepository2()),
            GroupCreator(a.socialRepository(), GroupMembershipService(a.socialStateEmitter()), userRepository2(), addresses),
            ReferralRewardsUseCase(appPreferences), KeywordUseCase(a.preferencesHolder()), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
            a.socialStateEmitter(),
        )
    }

    /**
     * The edit-group screen: the group's loading and saving over the social repository, the
     * location search of the new group's screen, the stored location permission and the analytics.
     */
    fun nutritionScoreViewModel(): NutritionScoreViewModel {
        val social = a.socialRepository()
        val addresses = AddressRepository(context, a.locationServiceProvider.get() as LocationProvider)
        return NutritionScoreViewModel(
            GetGroupUseCase(social), GroupMapper(social),
            AddressFetcher(addresses, userRepository2()), AddressLoader(addresses, userRepository2()),
            ReferralRewardsUseCase(appPreferences), KeywordUseCase(a.preferencesHolder()), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
        )
    }

    /**
     * The recipe search (SwitchingProvider2's case 56, arguments in order): its loaders over the meal
     * repository, the search counters over the search-history preferences, the planner use cases.
     */
    fun recipeSearchViewModel(): RecipeSearchViewModel {
        val mealRepository = a.mealsRepository()
        val searchCount = SearchCountUseCase(UserBackupRepository.LocalSource(a.sessionStore(), appPreferences))
        return RecipeSearchViewModel(
            searchCount, ItemListLoader(mealRepository), FilterRepository(a.preferencesHolder()), ReferralRewardsUseCase(appPreferences),
            AddRecipeUseCase(), UserFoodLoader(mealRepository, userRepository2()), RecipeSearchTracker(a.searchRepository()),
            FoodUseCase(), WeightsHistoricalLoader(userRepository2()), RemotePreferencesSaver(userRepository2()),
            RecipeFilterUseCase(
                mealRepository, ErrorReporter(a.feedbackRepository(), userRepository2(), supportHelper), a.analyticsLogger(),
                a.feedbackRepository(), supportHelper, appPreferences,
            ),
            RecipePlannerUseCase(mealRepository, dailyRecordRepository2(), appPreferences, context),
            PlannerFoodsUpdater(ObvaBexMasterUpdater(a.obvaBexRepository(), a.obvaBexService()), userRepository2()),
            AnalyticsHolder(a.analyticsLogger()), KeywordUseCase(a.preferencesHolder()), searchCount, MealItemUseCase(mealRepository),
            a.preferencesHolder(), a.sessionStore(), RecipeSearchHelper(),
        )
    }

    /**
     * The social profile's creation and edit (SwitchingProvider2's case 62, arguments in order): the
     * username check, the profile creation (its CountryRepository) and edit over the social service.
     */
    fun socialOnboardingViewModel(): SocialOnboardingViewModel {
        val social = a.socialRepository()
        val socialApi = a.socialApiProvider.get() as DraletoSocialApi
        return SocialOnboardingViewModel(
            SafeRequest(social, socialApi),
            CreateProfileUseCase(
                userRepository2(), social, LocationDataSource(social), a.eventTrackerProvider.get() as PlanDataRepository, appPreferences,
            ),
            ReferralRewardsUseCase(appPreferences), KeywordUseCase(a.preferencesHolder()), ProfileApi(social, socialApi),
            AddressRepository(context, a.locationServiceProvider.get() as LocationProvider), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
        )
    }

    /**
     * The progress screen's weights and check-ins (SwitchingProvider2's case 50, arguments in order):
     * the weight and body-measure use cases over the user repository and Health Connect. The
     * ComponentFactory argument is read by no member of the view model: it gets the context's form.
     */
    fun progressViewModel(): ProgressViewModel {
        val healthConnectRepository = healthConnectRepository()
        val analyticsLogger = a.analyticsLogger()
        val userRepository = userRepository2()
        return ProgressViewModel(
            WeightsHistoricalLoader(userRepository), WidgetWeightSource(userRepository), AuthEventsFactory(), SearchApi(),
            MeasurementConfig(), RecordStateHolder(), insertWeightUseCase(healthConnectRepository),
            UpdatePreferencesUseCase(context, dailyRecordRepository2(), userRepository, userPreferencesUpdater()),
            ZalreTecSaver(
                userRepository, EmptyHolder(), healthConnectRepository, ProgressTrackerWidgetOrderUseCase(userRepository),
                appPreferences, context,
            ),
            SaveWeightUseCase(userRepository, context, healthConnectRepository), ZalreTecLoader(userRepository, healthConnectRepository),
            WeightGoalChecker(analyticsLogger, userRepository), TodayExercisesLoader(dailyRecordRepository2()),
            DailyRecordValidator(
                dailyRecordRepository2(), a.dailyRecordSync(), supportHelper, a.diarySummaryProvider(), context, a.mealsRepository(),
                appPreferences,
            ),
            CheckInGateway(), a.progressCalculator(),
            AdjustCaloriesForAchieveGoalUseCase(
                context, a.dailyRecordRepository(), a.dailyRecordSync(), dailyRecordRepository2(), userRepository,
            ),
            ZalreTecQuery(userRepository), ChangeAppLanguageUseCase(context, supportHelper, userRepository, appPreferences),
            G_2(a.fastingRepository()), WeightSaver(userRepository), CheckInSource(), ProgressTrackerWidgetOrderUseCase(userRepository),
            ZalreTecQuery(userRepository), MeasurementFormatter(), MeasurementConfig(), AuthEventsFactory(), RecordStateHolder(),
            SearchApi(), ComponentFactory(context), ProgressEventTracker(analyticsLogger), SuggestionsLogger(analyticsLogger),
            DayTapHandler(analyticsLogger, userRepository, 0), AddRecipeEvent(analyticsLogger), AiRecipeLogger(analyticsLogger),
            DeleteCheckInUseCase(DeleteWeightUseCase(userRepository), ZalreTecLoader(userRepository, healthConnectRepository)),
            CheckInBuilder(), ProgressSource(), AnalyticsBridge(payload = a.fastingRepository(), kind = 11), BillingManager(),
            WeightUpdater(context, dailyRecordRepository2(), userRepository, userPreferencesUpdater()), context,
        )
    }

    /**
     * A profile's page and posts (SwitchingProvider2's case 47, arguments in order) over one social
     * repository. Its second argument is the profile's groups (case 47's be.i_2(22, social, user)); the
     * image resolver and the dialog controller are the component's singletons (providers 85, 86).
     */
    fun profileFeedViewModel(): ProfileFeedViewModel {
        val social = a.socialRepository()
        return ProfileFeedViewModel(
            ProfileRepository(social), UserGroupsRepository(social, userRepository2()), ProfilePostsRepository(social), FollowRepository(social, a.userServices()),
            FollowRepository(social, a.userServices()), ReactionRemoteSource(social), ReactionRepository(social), CreatePostUseCase(social),
            DeletePostUseCase(social), a.scopedProvider85.get() as FeedImageResolver, a.socialStateEmitter(),
            a.scopedProvider86.get() as DialogController, appPreferences, AnalyticsBridge(firebaseAnalytics = firebaseAnalytics), context,
        )
    }

    /**
     * The groups tab's search and suggestions (SwitchingProvider2's case 64, arguments in order) over
     * one social repository: the location lookup, the suggested people and groups near the user, the
     * group search. Its ninth argument, which the view model reads as the membership store, is the
     * profile groups service (case 64's be.i_2(22, social, user), as the profile feed's second).
     */
    fun groupFeedViewModel(): GroupFeedViewModel {
        val social = a.socialRepository()
        val userRepository = userRepository2()
        return GroupFeedViewModel(
            context,
            LocationResolver(
                a.locationServiceProvider.get() as LocationProvider,
                AddressRepository(context, a.locationServiceProvider.get() as LocationProvider), social, userRepository,
            ),
            SuggestedProfilesFetcher(social, userRepository), SuggestedGroupsRepository(social, userRepository), SearchUseCase(social),
            FollowRepository(social, a.userServices()), FollowRepository(social, a.userServices()), LoadPostsUseCase(social),
            UserGroupsRepository(social, userRepository), ProfileRepository(social), AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
            a.socialStateEmitter(), WidgetWeightSource(userRepository),
        )
    }

    /**
     * A group's page: its posts, leaderboard and membership actions (SwitchingProvider2's case 19,
     * arguments in order) over one social repository; the image resolver and the dialog controller
     * are the component's singletons (providers 85, 86).
     */
    fun groupPageViewModel(): GroupPageViewModel {
        val social = a.socialRepository()
        return GroupPageViewModel(
            GetGroupUseCase(social), LeaderboardPageLoader(social), CreatePostUseCase(social), LoadPostsUseCase(social),
            RespondToInviteUseCase(social), FollowRepository(social, a.userServices()), GetGroupPostsUseCase(social), GetPostUseCase(social),
            DeletePostUseCase(social), ReactionRemoteSource(social), ReactionRepository(social),
            a.scopedProvider85.get() as FeedImageResolver, a.socialStateEmitter(), a.scopedProvider86.get() as DialogController,
            appPreferences, AnalyticsBridge(firebaseAnalytics = firebaseAnalytics), context,
        )
    }

    /**
     * The calorie and macro tracking screen (SwitchingProvider2's case 2): the calorie-cycling use
     * cases over the user and daily-record repositories.
     */
    fun calorieMacroViewModel(): CalorieMacroViewModel {
        val userRepository = userRepository2()
        val widgetWeightSource = WidgetWeightSource(userRepository)
        return CalorieMacroViewModel(
            a.analyticsLogger(), widgetWeightSource,
            DisableCalorieCyclingUseCase(widgetWeightSource, userRepository, dailyRecordRepository2(), a.dailyRecordSync()),
            CalorieCyclingSaver(widgetWeightSource, userRepository, dailyRecordRepository2(), a.dailyRecordSync()),
            CalorieCyclingDisabler(userRepository, userRepository, dailyRecordRepository2(), a.analyticsLogger()),
            ProgressTrackerWidgetOrderUseCase(userRepository), ProgressTrackerWidgetOrderUseCase(userRepository), context,
        )
    }

    /**
     * The reminders screen (SwitchingProvider2's case 31, arguments in order): the reminder use
     * cases over the component's notification scheduler; the notification settings are the
     * component's singleton.
     */
    fun notificationsViewModel(): NotificationsViewModel {
        val scheduler = a.notificationScheduler()
        return NotificationsViewModel(
            app.weight.ActivityTransitionOptions(scheduler), BodyMeasuresNotificationUseCase(scheduler), MealNotificationUseCase(scheduler),
            a.authRepository(), BillingManager(), Holder(scheduler), DateProvider(), RemoteConfigProvider(),
            ReportedAttributionUseCase(scheduler), SettingsStore(), RemoteStore(),
            a.dailyRecordSyncerProvider.get() as NotificationSettingsRepository, SyncChecker(scheduler),
        )
    }

    /** A post's comments (SwitchingProvider2's case 44, arguments in order) over one social repository. */
    fun commentViewModel(): CommentViewModel {
        val social = a.socialRepository()
        return CommentViewModel(
            CommentsLoader(social), CommentLoader(social), CommentCreator(social), CommentDeleter(social), CommentReactionUpdater(social),
            CommentReactionDeleter(social), InteractionTracker(social), appPreferences, AnalyticsBridge(firebaseAnalytics = firebaseAnalytics),
            context,
        )
    }

    /**
     * The Health Connect exercise settings (SwitchingProvider2's case 12, arguments in order): the
     * exercise configuration use cases over the user and daily-record repositories. Its fourth
     * argument is the kind-25 AccountRepository over the search repository, whose exercise search
     * FetchAndEmitAction runs (as searchRepository).
     */
    fun healthConnectViewModel(): HealthConnectViewModel {
        val userRepository = userRepository2()
        val dailyRecordRepository = dailyRecordRepository2()
        val lifestyle = SetLifestyleConfigurationUseCase(
            context, healthConnectSettingsManager, dailyRecordRepository, userRepository, userPreferencesUpdater(),
        )
        return HealthConnectViewModel(
            AiRecipeLogger(a.analyticsLogger()), ProgressEventTracker(a.analyticsLogger()), TodayExercisesLoader(dailyRecordRepository),
            AccountRepository(a.searchRepository(), 25), a.mealsRepository(), ReferralRewardsUseCase(appPreferences),
            InsertDefaultExerciseUseCase(context, healthConnectSettingsManager, dailyRecordRepository, userRepository, userPreferencesUpdater()),
            SetExerciseOffConfigurationUseCase(
                dailyRecordRepository, userRepository, context, a.dailyRecordRepository(), userPreferencesUpdater(),
                healthConnectSettingsManager,
            ),
            SetSedentaryExerciseConfigUseCase(
                dailyRecordRepository, userRepository, context, a.dailyRecordSync(), a.dailyRecordRepository(), userPreferencesUpdater(),
                healthConnectSettingsManager,
            ),
            RecurrentExerciseRepository(dailyRecordRepository), DailyRecordRepositoryHolder(dailyRecordRepository), DumbKeywordMatcher(),
            SetSyncExerciseConfigUseCase(
                dailyRecordRepository, userRepository, context, userPreferencesUpdater(), healthConnectRepository(), appPreferences, lifestyle,
            ),
            healthConnectSettingsManager, healthConnectPermissionManager(), lifestyle,
        )
    }

    /**
     * The meal plan's sharing as a template (SwitchingProvider2's case 58, arguments in order): the
     * template insertion over the daily-record and meal repositories, the recent meals, the
     * regular items' calendar.
     */
    fun sharePlanViewModel(): SharePlanViewModel = SharePlanViewModel(
        RecordFetcher(), TemplateFetcher(),
        InsertDailyrecordTemplatesUseCase(dailyRecordRepository2(), a.dailyRecordSync(), a.mealsRepository(), userRepository2(), context),
        RecentMealsLoader(a.mealsRepository()), CalendarRepository(a.regularItemsRepository()), a.analyticsLogger(), PlanTemplateMapper(),
        DailyRecordRepositoryHolder(dailyRecordRepository2()), context,
    )

    /**
     * The home feed (SwitchingProvider2's case 15, arguments in order) over one social repository;
     * its third argument is case 15's Nh.t_2, the SettingsHolder of cases 28 and 55. The image
     * resolver and the dialog controller are the component's singletons (providers 85, 86).
     */
    fun homeFeedViewModel(): HomeFeedViewModel {
        val social = a.socialRepository()
        val userRepository = userRepository2()
        val locationProvider = a.locationServiceProvider.get() as LocationProvider
        return HomeFeedViewModel(
            UnreadCountRepository(a.socialRepository()), FeedRepository(social), SettingsHolder(a.feedbackRepository()), SettingsHolder(a.feedbackRepository()),
            a.sessionStore(), SuggestedGroupsRepository(social, userRepository),
            LocationResolver(locationProvider, AddressRepository(context, locationProvider), social, userRepository),
            LocationResolver(locationProvider, AddressRepository(context, locationProvider), social, userRepository),
            FollowRepository(social, a.userServices()), CreatePostUseCase(social), LoadPostsUseCase(social), DeletePostUseCase(social),
            ReactionRemoteSource(social), ReactionRepository(social), a.scopedProvider85.get() as FeedImageResolver, a.socialStateEmitter(),
            a.scopedProvider86.get() as DialogController, appPreferences, ProgressTrackerWidgetOrderUseCase(userRepository),
            AnalyticsBridge(firebaseAnalytics = firebaseAnalytics), FollowRepository(social, a.userServices()), context,
        )
    }

    /**
     * The account screen (SwitchingProvider2's case 0, arguments in order): the password, email and
     * sign-in provider changes over the component's auth repository, the premium checks, the
     * cancellation-form answers. Its AccountUseCase is the premium renewal check (checkPremium()).
     */
    fun accountViewModel(): AccountViewModel {
        val authRepository = a.authRepository()
        val sessionStore = a.sessionStore()
        val userSync = UserSyncUseCase(authRepository, userRepository2(), securePreferences, context)
        val linkProvider = LinkProviderUseCase(authRepository, userSync)
        val emailChange = Callback2(userRepository2(), authRepository)
        val remoteParameterSync = RemoteParameterSync(
            a.sessionStore(), a.parameterServices(), a.preferencesHolder(), appPreferences, supportHelper,
            a.analyticsLogger(), a.logServices(), context,
        )
        return AccountViewModel(
            RemoteDataSource(), premiumUseCase(), a.preferencesHolder(), AuthUseCase(a.feedbackRepository()), userRepository2(),
            PrefsHolder(a.preferencesHolder()),
            SetNewCountryUseCase(
                userRepository2(), remoteParameterSync, a.mealsRepository(), context, appPreferences, ConnectivityGate(context),
                a.analyticsLogger(),
            ),
            SubscriptionSyncUseCase(), ExpirationDateFetcher(a.purchaseRepository(), userRepository2()), ConfigSync(),
            FoodSubcategoryParser(), AddRecipeEvent(a.analyticsLogger()), PremiumRenewalChecker(appPreferences, a.purchaseRepository()),
            PremiumRenewalChecker(appPreferences, a.purchaseRepository()), NetworkUseCase(), linkProvider, ProviderCheck(),
            UpdatePasswordUseCase(authRepository, sessionStore, context), UpdateEmailUseCase(authRepository, sessionStore, context),
            UpdatePasswordUseCase2(authRepository, linkProvider, sessionStore, a.userServices(), appPreferences, context),
            UpdatePasswordUseCase3(authRepository, sessionStore, userSync, context), userSync,
            ValidateUserUseCase(authRepository, sessionStore, a.userServices(), appPreferences, emailChange),
            ValidateUserChangeEmailProviderPasswordUseCase(userRepository2(), authRepository, emailChange, appPreferences),
        )
    }

    companion object {
        /** The view models that Hilt's factory builds here; the others go to the default factory. */
        @JvmStatic
        fun viewModelKeys(): Map<Class<*>, Boolean> =
            mapOf(
                SessionViewModel::class.java to false, AboutYouViewModel::class.java to false,
                SocialViewModel::class.java to false, PlanViewModel::class.java to false,
                OnBoardingViewModel::class.java to false, UserDataViewModel::class.java to false,
                OnboardingViewModel::class.java to false,
                PayWallViewModel::class.java to false, FastingViewModel::class.java to false,
                ProgressTrackerViewModel::class.java to false, CheckInViewModel::class.java to false,
                DatabaseViewModel::class.java to false,
                CoachChatViewModel::class.java to false, CalendarViewModel::class.java to false,
                GoalViewModel::class.java to false, ProfileViewModel::class.java to false,
                ActivityLevelViewModel::class.java to false, FoodsViewModel::class.java to false,
                BelraVoViewModel::class.java to false, ScanRepository::class.java to false, MelbeTroViewModel::class.java to false,
                viewmodel.CreateFoodViewModel::class.java to false,
                NewMessageViewModel::class.java to false, RechangeViewModel::class.java to false,
                IngredientSelectionViewModel::class.java to false, RecipeDescriptionViewModel::class.java to false,
                WhatsNewViewModel::class.java to false, SocialReportViewModel::class.java to false,
                ChatMelbeTroViewModel::class.java to false, ObvaBexViewModel::class.java to false,
                ConfigurePlanViewModel::class.java to false, ChallengeViewModel::class.java to false,
                LocationSearchViewModel::class.java to false, MessagesViewModel::class.java to false,
                ShareRecipeViewModel::class.java to false, RecipeSearchViewModel::class.java to false,
                SocialOnboardingViewModel::class.java to false, ProgressViewModel::class.java to false,
                SocialNotificationsViewModel::class.java to false, ProfileConnectionsViewModel::class.java to false,
                ProfileFeedViewModel::class.java to false, GroupFeedViewModel::class.java to false,
                GroupPageViewModel::class.java to false, CalorieMacroViewModel::class.java to false,
                NotificationsViewModel::class.java to false, CommentViewModel::class.java to false,
                HealthConnectViewModel::class.java to false, SharePlanViewModel::class.java to false,
                BodyMeasureViewmodel::class.java to false,
                HomeFeedViewModel::class.java to false, AccountViewModel::class.java to false,
                InviteFriendsViewModel::class.java to false, GroupMembersViewModel::class.java to false,
                ManageMembersViewModel::class.java to false, NutritionScoreViewModel::class.java to false,
                NotificationSettingsViewModel::class.java to false, SuggestedProfilesViewModel::class.java to false,
                CommunityViewModel::class.java to false, PostViewModel::class.java to false,
                TallariaLogViewModel::class.java to false,
                ExerciseSearchViewModel::class.java to false,
            )

        /** What ComponentHolder hands to Hilt's view-model factory. */
        @JvmStatic
        fun builder(appComponent: AppComponent): ViewModelComponentBuilder = object : ViewModelComponentBuilder {
            private var savedStateHandle: SavedStateHandle? = null
            private var viewModelLifecycle: ViewModelLifecycle? = null

            override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder =
                apply { savedStateHandle = handle }

            override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder =
                apply { viewModelLifecycle = lifecycle }

            override fun build(): ViewModelComponent = ProviderModule(appComponent, savedStateHandle!!, viewModelLifecycle!!)
        }
    }
}
