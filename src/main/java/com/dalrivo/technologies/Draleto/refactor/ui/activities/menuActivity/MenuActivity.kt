/*
 * Runs the app's main screen: a nav host with a bottom navigation bar and several Compose slots,
 * plus the code that turns incoming intents (push notifications, deep links, widget and shortcut
 * taps, shared text) into view-model events that the screens observe. onCreate registers LiveData
 * observers and lifecycle-scoped collectors, sets up the bottom bar and starts the first loads.
 * onNewIntent goes through processNewIntent, which drops repeated intents by hash and then runs
 * handleSingularDeepLinks and setupIntentExtras, or hands off to deferIntentSetup until a user is
 * known. setupIntentExtras consumes the extras once: it sets intentExtrasProcessed and clears the
 * intent's extras, and that flag survives recreation through the saved instance state. The bottom
 * bar is hidden by sliding it and its companion views down while the nav host is stretched to the
 * bottom, and onPause pushes fresh data to the home-screen widgets.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity

import app.coroutines.observe
import abtest.DatabaseAbTestVariant
import app.paywall.PaywallShareDataRepository
import account.AccountViewModel
import app.sync3.AnalyticsLogger
import android.app.ComponentCaller
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnLayout
import androidx.health.connect.client.PermissionController
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.ui.NavigationUI
import callbacks.ResultCallbacks
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.core.bases.BottomSheetStateManager
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateAfterDays
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import androidx.lifecycle.MutableLiveData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecordModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.MailOpenData
import com.dalrivo.technologies.Draleto.refactor.data.local.models.disccount.TemporaryDiscount
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.DataPushPremiumNotification
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.DataPushRedirectToSpecificChat
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.activities.InjectableActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.DeepLinkSingularResponse
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.MealItemCreatedByUserData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.OpenViewData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.SocialShareDeepLinkData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.TemplateData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.DataPushCustom
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.FastingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.ArcDashboardWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesRemainingWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesSmallWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.CaloriesConsumedCaloriesWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NextMealWidgetSmall
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutrientProgressWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.NutritionScoreWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.SleepWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.StepsWidgetAndroid
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.caloriesConsumed.WeeklyCaloriesConsumedWidget
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodsInfoProvider
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.LogFoodsMediumInfoProvider
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreakPerfectWidgetProvider
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.streak.StreaksLoggedWidgetProvider
import com.dalrivo.technologies.Draleto.refactor.ui.widgets.water.WaterWidgetProvider
import app.calories.ConfigurePlanViewModel
import app.database.coroutines.DatabaseViewModel
import app.coroutines.observeLiveData
import belderia.BelderiaViewModel
import insets.WindowInsetsHandler
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import layouts.ActivityMenuBinding
import app.menu.coroutines.LocaleApplier
import app.menu.coroutines.collectScopedEvents
import app.menu.coroutines.MenuStateCollector
import app.menu.coroutines.collectSourceEvents
import app.menu.coroutines.appUpdateChecker
import app.menu.coroutines.collectMenuState
import app.menu.coroutines.userLoadTask
import app.menu.coroutines.observeHideEatingFlow
import app.menu.coroutines.MenuResultCallback as MenuActivityCallback
import menu.MenuBottomBarContent
import menu.MenuComposeContent
import app.menu.coroutines.detectVpn
import app.menu.coroutines.BottomNavDestinationListener as MenuDestinationListener
import menu.MenuLiveDataObserver
import menu.MenuPromoContent
import app.menu.coroutines.MenuObserver as MenuResultObserver
import menu.MenuStaticContent
import app.menu.coroutines.MenuLifecycleCollectLambda
import app.menu.coroutines.MenuUserObserver
import app.menu.coroutines.MenuViewModel
import app.menu.coroutines.collectScreenEvents
import app.menu.coroutines.MenuNavigationAction
import app.menu.coroutines.MenuActivityNavigateLambda
import app.menu.coroutines.PriveRiaCollectLambda
import app.menu.coroutines.MenuStateCollectLambda
import app.menu.coroutines.MenuFlowCollector
import app.menu.coroutines.PushNotificationBottomSheet
import app.menu.coroutines.collectRecordState
import app.menu.coroutines.MenuFlowCollectLambda
import app.menu.coroutines.MenuRecordSyncTask
import app.menu.coroutines.observeFoodAdviceFlow
import app.menu.coroutines.collectMenuEvents
import app.menu.coroutines.observeHideTrackTodayFlow
import app.menu.coroutines.MenuLifecycleLauncher
import app.menu.coroutines.observeMenuFlow
import app.menu.coroutines.ParallelTask_MenuFlowCollector2
import app.notifications.NotificationsViewModel
import app.fasting.DispatchingObserver
import app.format.SupportHelper
import app.paywall3.PayWallViewModel
import app.paywall3.checkPendingPurchases
import app.paywall3.refreshPurchases
import app.plan.coroutines.PlanViewModel
import app.plan.coroutines.recordUpdates
import app.plan.coroutines.syncUpdates
import app.data.plan.PlanDataRepository as PlanDataCacheManager
import app.progress.chart.ProgressTrackerViewModel
import app.progress.chart.ProgressViewModel
import app.promo.FeaturePromoManager
import app.taldaria.PlanBottomSheetFragment as ShareAsTemplateBottomSheet
import app.taldaria.SharePlanViewModel
import app.ui.hiltbase.PlanSheetFragment
import social.ChatRoute
import social.GroupRoute
import app.social.routes.PostCommentRoute
import social.PostRoute
import social.ProfileRoute
import social.SocialHomeRoute
import social.SocialNavigationViewModel
import social.SocialRoute
import socialpush.ChatMessagePush
import socialpush.CommentLikePush
import socialpush.CommentReplyPush
import socialpush.FollowerPush
import socialpush.GroupAcceptedPush
import socialpush.GroupPush
import socialpush.GroupRejectedPush
import socialpush.GroupRequestPush
import socialpush.PostCommentPush
import socialpush.PostLikePush
import socialpush.PostMentionPush
import socialpush.ProfileVisitPush
import socialpush.SocialPushData
import socialpush.SocialPushParser
import app.menu.coroutines.AppInitializer
import syncdialog.SyncPlanDialog
import app.obvabex.ObvaBexNoticeFragment
import draleto.domain.coach.ObvaBexViewModel
import app.compare.ScreenshotLifecycleObserver as ActivityLifecycleObserver
import app.compare.ScreenshotCallback
import tracking.SessionTracker
import app.meal.DiscountType
import app.meal.NavigationTab
import types.PlanDestination
import app.meal.SpecialOffer
import app.notifications4.NotificationUtils
import app.notifications4.dpToPx
import app.notifications4.isNetworkConnected
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import uiutils.showAllowingStateLoss

/**
 * Also acts as a billing PurchasesUpdatedListener, but its onPurchasesUpdated below only prints
 * the result. Purchase state is refreshed in onResume through the paywall view model instead.
 */
class MenuActivity : InjectableActivity(2), PurchasesUpdatedListener {

    /**
     * Read by redeemInfluencerCode for its network check before any code is validated.
     */
    @Inject
    lateinit var mDraletoUtilsRefactor: SupportHelper

    @Inject
    lateinit var draletoAnalyticManager: AnalyticsLogger

    /** [draletoAnalyticManager] under the names MenuObserver and GoalDialogAction use. */
    val draletoAnalyticsManager: AnalyticsLogger get() = draletoAnalyticManager
    /**
     * A second getter over the same injected logger. Like the getter above it reads a lateinit
     * field, so reading it before injection throws UninitializedPropertyAccessException.
     */
    val analyticManager: AnalyticsLogger get() = draletoAnalyticManager

    @Inject
    lateinit var paywallShareDataRepository: PaywallShareDataRepository

    /**
     * onCreate calls preloadPlanData on it each time the activity is created, including after
     * recreation.
     */
    @Inject
    lateinit var planDataCacheManager: PlanDataCacheManager

    var initialized = false
    /**
     * Lets onResume skip the Health Connect fetch once: on the first resume where planViewModel
     * reports Health Connect as not ready, this is set to true and nothing is fetched. Every later
     * resume fetches the state.
     */
    var isFirstTimeOnResumeFinish = false

    /** Tracks the currently shown Sync Plan dialog to prevent duplicates. */
    var syncPlanDialog: SyncPlanDialog? = null

    /**
     * Once true, setupIntentExtras returns at once, so extras that were already handled are not
     * replayed. processNewIntent resets it for each new intent. onSaveInstanceState stores it and
     * onCreate restores it, so a recreated activity does not run the same intent again.
     */
    var intentExtrasProcessed = false
    /**
     * Hash of the action, data string and extras of the last intent processNewIntent accepted. A
     * new intent with the same hash is logged and ignored.
     */
    var lastIntentHash: Int? = null

    @Inject
    lateinit var featurePromoManager: FeaturePromoManager

    @Inject
    lateinit var sessionTracker: SessionTracker

    /**
     * Assigned in onCreate before setContentView. Every method that touches the bottom bar or
     * Compose slots reads it, so those methods must not run before onCreate.
     */
    lateinit var binding: ActivityMenuBinding

    var navigationHandled = false
    /** Set once the first user state was handled (MenuActivityCollector 3), so it starts observing once. */
    var userStateHandled = false
    /**
     * Read by showBottomBar: SCROLL_HIDDEN makes the bar animate back into place, while any other
     * value, null included, snaps it back at once. This class never writes it.
     */
    var bottomNavigationBarStatus: BottomNavigationBarStatus? = null
    /**
     * Mirrors the nav host's current bottom constraint, so setNavHostExtended can skip a relayout
     * when the requested state is already in place.
     */
    var isNavHostExtended = false
    /**
     * Set by the first deferIntentSetup call so that only one userLoadTask is launched while the
     * intent waits for a user. onDestroy clears it.
     */
    var isIntentSetupDeferred = false
    /**
     * Accumulates, by OR, the rerunExtras requests made while intent setup is deferred, so one
     * request for a rerun is not lost if later calls pass false. onDestroy clears it.
     */
    var isIntentSetupPendingRerun = false
    /** Whether userLoadTask is running; it clears this however it ends. */
    var isUserLoadRunning = false
    /**
     * Makes sure only one MenuRecordSyncTask is launched while shared text waits for the daily
     * record, however often setupIntentExtras runs in the meantime.
     */
    var isSharedTextRequested = false
    /**
     * Holds the trimmed shared text while the user or the daily record is still missing. It is
     * cleared as soon as the import is started.
     */
    var pendingSharedText: String? = null

    /**
     * showTemplateBottomSheet reads its bottomSheetTagOpened list to see whether the template
     * sheet is already open.
     */
    @Inject
    lateinit var bottomSheetStateManager: BottomSheetStateManager

    /**
     * Each of these view models is created lazily on first access by viewModels() and is scoped to
     * this activity, so it survives configuration changes. Note that the property names do not
     * match their types; use the type to find the class.
     */
    val planViewModel: MenuViewModel by viewModels()
    val dashboardViewModel: PayWallViewModel by viewModels()
    val dailyRecordViewModel: PlanViewModel by viewModels()
    val recipeViewModel: DatabaseViewModel by viewModels()
    private val socialNavigationViewModel: SocialNavigationViewModel by viewModels()
    private val subscriptionViewModel: NotificationsViewModel by viewModels()
    val syncViewModel: ProgressViewModel by viewModels()
    val healthConnectViewModel: ProgressTrackerViewModel by viewModels()
    private val obvaBexViewModel: ObvaBexViewModel by viewModels()
    private val accountViewModel: AccountViewModel by viewModels()
    /** The account view model's delegate (the same instance as accountViewModel): MenuAction 4 and 6 load the account through it. */
    val notificationViewModel: Lazy<AccountViewModel> = viewModels()
    private val chatViewModel: SharePlanViewModel by viewModels()

    /** [chatViewModel] for the menu's collectors: a shared plan's import steps (uiState, thirdStepDone) and template. */
    val sharePlanViewModel: SharePlanViewModel get() = chatViewModel
    val bottomSheetViewModel: ConfigurePlanViewModel by viewModels()

    /**
     * Initializers and init blocks run in the order they are written, during construction and
     * before onCreate, which the Activity Result API requires, since registering after STARTED
     * throws. The registry keys launchers by registration order, so moving these calls changes
     * which callback receives a result that is restored after recreation.
     */
    init {
        LinkedHashMap<Any, Any>()
        lazy { }
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MenuActivityCallback(this, 0))
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbacks(25))
    }

    /**
     * A generic start-for-result launcher whose results go to the menu callback with variant 1. It
     * is typed with a star, so callers must cast it before launching.
     */
    val activityLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MenuActivityCallback(this, 1))

    /**
     * Added to the lifecycle at the end of onCreate, after being removed first.
     */
    val sessionLifecycleObserver = ActivityLifecycleObserver(this, 2)

    /** The screen-capture callback that sessionLifecycleObserver registers while started (null: none). */
    var sharedPrefsHelper: ScreenshotCallback? = null

    init {
        // A second init block; it runs between the property initializers above and below it,
        // keeping the registration order fixed.
        registerForActivityResult(androidx.fragment.app.Y_2(8), ResultCallbacks(26))
    }

    /**
     * Registered with Health Connect's permission-request contract, which takes a set of
     * permission strings and returns the granted set to the menu callback with variant 2.
     */
    val contractLauncher: ActivityResultLauncher<*> =
        registerForActivityResult(PermissionController.createRequestPermissionResultContract(), MenuActivityCallback(this, 2))

    /** [contractLauncher], the Health Connect permission request (MenuActivityCallback 2 gets the granted set), as MenuUserObserver launches it. */
    @Suppress("UNCHECKED_CAST")
    val healthConnectPermissionLauncher: ActivityResultLauncher<Set<String>>
        get() = contractLauncher as ActivityResultLauncher<Set<String>>

    /**
     * The two-argument overload used on newer platforms. Its super call may go on to call the
     * one-argument override below, so one delivery can reach processNewIntent twice; the intent
     * hash there turns the second call into a skip.
     */
    override fun onNewIntent(intent: Intent, caller: ComponentCaller) {
        super.onNewIntent(intent, caller)
        processNewIntent(intent, "onNewIntent(intent, caller)")
    }

    /**
     * Older single-argument entry point; it goes through the same duplicate check as the overload
     * above.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processNewIntent(intent, "onNewIntent(intent)")
    }

    /**
     * The Health Connect state's observers that MenuUserObserver sets once the user is loaded (the
     * menu's first check and a later one): a ready connection fetches its data, as on resume
     * (MenuObserver 13).
     */
    fun handleHealthConnectStateMenuInit(ready: Boolean) = MenuResultObserver(this, 13).onChanged(ready)

    /**
     * Same as the Init variant: each call builds a new observer with variant 13 and passes the
     * value straight through. Nothing is registered on any LiveData.
     */
    fun handleHealthConnectStateMenu(ready: Boolean) = MenuResultObserver(this, 13).onChanged(ready)

    /**
     * Slides the bar down by its own height, so it ends just below its resting place. When the bar
     * has not been measured yet, the work waits for layout and this method runs again from there.
     */
    fun hideBottomBar() {
        // A height of zero means the bar has not been laid out; translating by zero would leave it
        // in place.
        val height = binding.bottomNavigation.height.takeIf { it > 0 }
        if (height != null) {
            val translation = height.toFloat()
            // The nav host is stretched to the bottom before the slide starts, so content fills
            // the space under the bar while the bar moves away.
            setNavHostExtended(true)
            setVisibleOrGone(binding.bottomNavigation, true)
            animateBottomBarTranslation(translation)
            return
        }
        // Wait for the bottom bar to be measured before sliding it off
        binding.bottomNavigation.doOnLayout { hideBottomBar() }
    }

    fun showBottomBar() {
        // Read before any change because the bar's status decides between animating and snapping.
        // This method does not reset the status.
        val wasScrollHidden = bottomNavigationBarStatus == BottomNavigationBarStatus.SCROLL_HIDDEN
        setNavHostExtended(false)
        setVisibleOrGone(binding.bottomNavigation, true)
        // Only a bar hidden by scrolling slides back. In every other case
        // resetBottomBarTranslation puts all four views back at zero at once and cancels any
        // running animation.
        if (wasScrollHidden) {
            animateBottomBarTranslation(0.0f)
            return
        }
        resetBottomBarTranslation()
    }

    /**
     * Moves the bottom navigation, the Compose bar, the shadow and the FAB slot together over 300
     * ms. Example: with a 168 px bar, hiding animates translationY from 0 to 168 and a
     * scroll-driven show animates from 168 back to 0.
     */
    fun animateBottomBarTranslation(translationY: Float) {
        val interpolator = FastOutSlowInInterpolator()
        val views = listOf<View>(
            binding.bottomNavigation,
            binding.bottomBarCompose,
            binding.bottomNavShadow,
            binding.fabCompose
        )
        for (view in views) {
            // Cancelling first stops an animation that is still running, so the new one starts
            // from the view's current position instead of fighting the old one.
            view.animate().cancel()
            val animator = view.animate().translationY(translationY).setDuration(300L).setInterpolator(interpolator)
            animator.start()
        }
    }

    fun redirectToMelbeTro(push: SocialPushData) {
        // The when is an expression, so it must cover every SocialPushData subtype; adding a push
        // type needs a branch here. Like, comment, reply and mention pushes all open the post,
        // while follower, profile-visit and group-membership pushes open the social home.
        val route: SocialRoute = when (push) {
            is ChatMessagePush -> ChatRoute(push.conversationId, push.senderId)
            is PostCommentPush -> PostCommentRoute(push.groupId, push.postId, true)
            is PostLikePush -> PostRoute(push.groupId, push.postId, push.targetId, true)
            is PostMentionPush -> PostRoute(push.groupId, push.postId, push.targetId, true)
            is CommentReplyPush -> PostRoute(push.groupId, push.postId, push.targetId, true)
            is CommentLikePush -> PostRoute(push.groupId, push.postId, push.targetId, true)
            is FollowerPush, is ProfileVisitPush -> SocialHomeRoute
            is GroupPush -> GroupRoute(push.groupId)
            is GroupRequestPush, is GroupAcceptedPush, is GroupRejectedPush -> SocialHomeRoute
        }
        // Every route is passed on to openSocialDeepLink; the comment, profile, group and chat
        // branches build a new route from the fields of the one above.
        when (route) {
            SocialHomeRoute -> openSocialDeepLink(route)
            is ProfileRoute -> openSocialDeepLink(ProfileRoute(route.userId))
            is GroupRoute -> openSocialDeepLink(GroupRoute(route.groupId))
            is PostCommentRoute -> {
                val data = SocialShareDeepLinkData(route.postId, route.groupId)
                openSocialDeepLink(PostCommentRoute(data.groupId, data.postId, true))
            }
            is PostRoute -> openSocialDeepLink(route)
            is ChatRoute -> {
                Log.d(
                    "MelbeTroNav",
                    "Step 1: MenuActivity.redirectToMelbeTro() - conversationId=" + route.conversationId +
                        ", senderId=" + route.senderId
                )
                openSocialDeepLink(ChatRoute(route.conversationId, route.senderId))
            }
        }
    }

    /**
     * Publishes a bundle on mealItemNavigation; its observers open the item. This path is for food
     * items: isRecipe and isForcedUnlocked are both false.
     */
    fun openMealItemDetail(objectId: String) {
        val bundle = Bundle()
        bundle.putString("mealItemObjectId", objectId)
        bundle.putBoolean("isRecipe", false)
        bundle.putBoolean("isForcedUnlocked", false)
        planViewModel.mealItemNavigation.value = bundle
    }

    /**
     * Order of checks: offline shows an alert and stops; otherwise the view group with that id is
     * shown, a premium user gets an alert and the group is hidden again, and anyone else has the
     * code validated, with the result going to the menu observer with variant 9.
     */
    fun redeemInfluencerCode(code: String) {
        if (!mDraletoUtilsRefactor.isNetworkAvailable()) {
            val title = getString(2132084044)
            val message = getString(2132083361)
            val button = getString(2132082756)
            showAlertDialog(
                this,
                AlertDialobOject(title, message, positiveButtonText = button, isCancelable = true),
                false
            )
            return
        }
        findViewById<Group>(2131429061)?.let { setVisibleOrGone(it, true) }
        // switchedData must already hold a user here; a null value throws.
        val user = planViewModel.switchedData.value!!
        if (user.isPremium) {
            val title = getString(2132086162)
            val message = getString(2132086863)
            val button = getString(2132082756)
            showAlertDialog(
                this,
                AlertDialobOject(title, message, positiveButtonText = button, isCancelable = true),
                false
            )
            findViewById<Group>(2131429061)?.let { setVisibleOrGone(it, false) }
            return
        }
        dashboardViewModel.validateCode(code).observeLiveData(this, MenuResultObserver(this, 9))
    }

    /**
     * Premium users get the same already-subscribed alert as in the coupon paths. Everyone else
     * gets a PayWallActivity intent, and the extras on it depend on the key; a key not listed
     * opens the paywall with no extras.
     */
    fun openSingularOfferPaywall(key: String) {
        val user = planViewModel.switchedData.value!!
        // switchedData must hold a user; a null value throws.
        if (user.isPremium) {
            val title = getString(2132086162)
            val message = getString(2132086863)
            val button = getString(2132084832)
            showAlertDialog(
                this,
                AlertDialobOject(title, message, positiveButtonText = button, isCancelable = true),
                false
            )
            val group = findViewById<Group>(2131429061)
            if (group != null) {
                setVisibleOrGone(group, false)
                return
            }
        } else {
            val intent = Intent(applicationContext, PayWallActivity::class.java)
            // Example: "SINGULAR_12_MONTHS_OFFER_WINBACK" adds a true flag under the same name,
            // PAYWALL_COMES_FROM = "EMAIL_WINBACK" and SPECIAL_OFFER = COMEBACK.
            when (key) {
                "SINGULAR_WELCOME_OFFER_MAIL" -> {
                    intent.putExtra("SINGULAR_WELCOME_OFFER_MAIL", true)
                    intent.putExtra("PAYWALL_COMES_FROM", "WELCOME_OFFER_MAIL")
                }
                "SINGULAR_12_MONTHS_OFFER_WINBACK" -> {
                    intent.putExtra("SINGULAR_12_MONTHS_OFFER_WINBACK", true)
                    intent.putExtra("PAYWALL_COMES_FROM", "EMAIL_WINBACK")
                    intent.putExtra("SPECIAL_OFFER", SpecialOffer.COMEBACK)
                }
                "SINGULAR_12_MONTHS_OFFER_HEAVY_USER" -> {
                    intent.putExtra("SINGULAR_12_MONTHS_OFFER_HEAVY_USER", true)
                    intent.putExtra("PAYWALL_COMES_FROM", "EMAIL_HEAVY_USER")
                    intent.putExtra("SPECIAL_OFFER", SpecialOffer.HEAVY_USER)
                }
                "SINGULAR_WELCOME_MAIL" -> {
                    intent.putExtra("SINGULAR_WELCOME_MAIL", true)
                    intent.putExtra("PAYWALL_COMES_FROM", "WELCOME_MAIL")
                }
            }
            startActivity(intent)
            // overridePendingTransition has to come right after startActivity to apply to that
            // transition.
            overridePendingTransition(com.dalrivo.technologies.Draleto.R.anim.activity_enter_anim, com.dalrivo.technologies.Draleto.R.anim.activity_exit_anim)
            val view = findViewById<Group>(2131429061)
            // The group is hidden only when it is visible; the second lookup repeats the first.
            if (view != null && view.visibility == View.VISIBLE) {
                findViewById<Group>(2131429061)?.let { setVisibleOrGone(it, false) }
            }
        }
    }

    /**
     * When the state manager lists the template sheet as open, nothing is loaded: a visible
     * instance is dismissed and the method runs again. If the tag is listed but no visible
     * ShareAsTemplateBottomSheet is found, the method returns without loading.
     */
    fun showTemplateBottomSheet(data: TemplateData) {
        val openedTags: Iterable<String> = bottomSheetStateManager.bottomSheetTagOpened.value
        if (openedTags.any { it == "ShareAsTemplateBottomSheet" }) {
            val fragment = supportFragmentManager?.findFragmentByTag("ShareAsTemplateBottomSheet")
            if (fragment != null && fragment is ShareAsTemplateBottomSheet) {
                if (fragment.isAdded && fragment.isVisible) {
                    fragment.dismissAllowingStateLoss()
                    Log.d("BottomSheet", "Dismissing existing LogItemBottomSheet.")
                    showTemplateBottomSheet(data)
                }
            }
            return
        }
        // Loads the template through the share-plan view model; the menu observer with variant 4
        // handles the result.
        chatViewModel.loadTemplate(data).observeLiveData(this, MenuResultObserver(this, 4))
    }

    /**
     * A thin wrapper around openPlanSection. handleNotificationId and the mail-tracking branch use
     * it with route strings such as "tallaria" or "checkInBottomsheet".
     */
    fun navigateToPlanSection(section: String) {
        planViewModel.openPlanSection(section)
    }

    /**
     * The instant counterpart of animateBottomBarTranslation. Running animations are cancelled
     * first so a slide in progress cannot move a view away from zero afterwards.
     */
    fun resetBottomBarTranslation() {
        val views = listOf<View>(
            binding.bottomNavigation,
            binding.bottomBarCompose,
            binding.bottomNavShadow,
            binding.fabCompose
        )
        for (view in views) {
            view.animate().cancel()
            view.translationY = 0.0f
        }
    }

    /**
     * Walks every extra key and acts on the Singular ones it recognises, ignoring the rest. It
     * does not clear the extras; processNewIntent calls setupIntentExtras right after it, and that
     * method clears them.
     */
    fun handleSingularDeepLinks(user: User) {
        val extras = intent.extras ?: return
        for (key in extras.keySet()) {
            Log.d("key", key.toString())
            when (key) {
                "DeepLinkSingularResponse" -> {
                    // The cast throws ClassCastException if the extra holds a different type.
                    val response = extras.get(key) as DeepLinkSingularResponse
                    val bundle = Bundle()
                    // isRecipe is the negation of isFood: isFood = true gives isRecipe = false.
                    // With isFood null an empty bundle is still published.
                    if (response.isFood != null) {
                        bundle.putString("mealItemObjectId", response.objectID)
                        bundle.putBoolean("isRecipe", !response.isFood!!)
                    }
                    planViewModel.mealItemNavigation.value = bundle
                }
                "DeepLinkSingularLoginTokenResponse" -> {
                    // The login-with-token flow runs only for non-premium users; its result goes
                    // to MenuUserObserver with variant 1 and the current user.
                    if (!user.isPremium) {
                        dashboardViewModel.loginWithToken().observeLiveData(this, MenuUserObserver(this, user, 1))
                    }
                }
                "DeepLinkSingularEmailHeavyUserResponse" -> openSingularOfferPaywall("SINGULAR_12_MONTHS_OFFER_HEAVY_USER")
                "DeepLinkSingularEmailSuscriptionExpiredResponse" -> openSingularOfferPaywall("SINGULAR_12_MONTHS_OFFER_WINBACK")
                "DeepLinkSingularWelcomeMailResponse" -> openSingularOfferPaywall("SINGULAR_WELCOME_MAIL")
                "DeepLinkSingularWelcomeOfferMailResponse" -> openSingularOfferPaywall("SINGULAR_WELCOME_OFFER_MAIL")
            }
        }
    }

    fun setupIntentExtras() {
        // Returns without setting intentExtrasProcessed, so a later call can still handle the same
        // extras.
        if (!isSafeForFragmentTransaction()) {
            Log.w("MenuActivity", "setupIntentExtras skipped: Activity not in safe state")
            return
        }
        Log.d("IntentExtras", "intentExtras " + intent.extras)
        if (intentExtrasProcessed) return
        // No extras means nothing to do; the processed flag stays false.
        val extras = intent.extras ?: return
        // May be null. Only branches that need the user check it, and they defer instead of
        // failing.
        val user = getCurrentUser()

        val dataPushCustomKey = extras.keySet().firstOrNull { it == "dataPushCustom" }
        val strategyKey = extras.keySet().firstOrNull { it == "strategy" }

        // This first pass runs when either key is present. With only dataPushCustom present,
        // strategyKey is null, getString returns null, strategy becomes "" and no branch below
        // matches, so control falls through to the per-key loop.
        if (strategyKey != null || dataPushCustomKey != null) {
            val strategy = extras.getString(strategyKey)
            val scheduledEventId = extras.getString("scheduledEventId")
            val title = extras.getString("title2") ?: ""
            // Collects the push's fields; each strategy branch fills in its own part before
            // logging.
            val dataCustom = DataPushCustom(strategy ?: "", null, null, null, null, null, scheduledEventId)

            // "simple", "blog-content" and "bottom-sheet" log the open event and then fall through
            // to the key loop. "open-view" ends the method.
            when (dataCustom.strategy) {
                "simple" -> {
                    val bundle = Bundle()
                    bundle.putString("notificationID", "simple")
                    bundle.putString("title", title)
                    val typeString = NotificationUtils.getTypeString(13)
                    bundle.putString("type_string", typeString ?: "")
                    bundle.putString("scheduledEventId", scheduledEventId)
                    analyiticManager.logNotificationOpen(bundle)
                }
                "blog-content" -> {
                    dataCustom.blogURL = extras.getString("blogURL")
                    dataCustom.blogId = extras.getString("blogId")
                    dataCustom.blogType = extras.getString("blogType")
                    val bundle = Bundle()
                    bundle.putString("notificationID", "blog")
                    bundle.putString("title", title)
                    val typeString = NotificationUtils.getTypeString(5)
                    bundle.putString("type_string", typeString ?: "")
                    bundle.putString("scheduledEventId", scheduledEventId)
                    // A missing value is logged as the text "null", because toString on a null
                    // reference gives that string.
                    bundle.putString("blogURL", dataCustom.blogURL.toString())
                    bundle.putString("blogType", dataCustom.blogType.toString())
                    bundle.putString("blogId", dataCustom.blogId.toString())
                    analyiticManager.logNotificationOpen(bundle)
                }
                "bottom-sheet" -> {
                    dataCustom.notificationId = extras.getString("notificationId")
                    val bundle = Bundle()
                    bundle.putString("notificationID", "bottomSheet")
                    bundle.putString("title", title)
                    val typeString = NotificationUtils.getTypeString(11)
                    bundle.putString("type_string", typeString ?: "")
                    bundle.putString("scheduledEventId", scheduledEventId)
                    bundle.putString("notificationIdHTML", dataCustom.notificationId)
                    analyiticManager.logNotificationOpen(bundle)
                    // The sheet is shown only when a fragment transaction is allowed; otherwise
                    // the open is logged but no sheet appears.
                    if (isSafeForFragmentTransaction()) {
                        val sheet = PushNotificationBottomSheet()
                        val arguments = Bundle()
                        arguments.putSerializable("ARGS_DATA_PUSH_CUSTOM", dataCustom)
                        sheet.arguments = arguments
                        showAllowingStateLoss(sheet, supportFragmentManager, "")
                    }
                }
                "open-view" -> {
                    val openViewValue = extras.getString("openView")
                    // A missing openView value marks the intent as processed and clears it, so
                    // none of its other keys are handled.
                    if (openViewValue == null) {
                        intentExtrasProcessed = true
                        intent.replaceExtras(null as Bundle?)
                        return
                    }
                    // "42" becomes 42L; text that is not a number gives a null chat id.
                    val chatIdNumber = extras.getString("chatId")?.toString()?.toIntOrNull()
                    val pushId = extras.getString("id")
                    dataCustom.openView = openViewValue
                    val openViewData = OpenViewData(openViewValue, chatIdNumber?.toLong(), pushId)
                    val bundle = Bundle()
                    bundle.putString("notificationID", "openView")
                    bundle.putString("title", title)
                    // Without a push id the generic type string is reported; with one, the id
                    // itself becomes the type.
                    if (pushId == null) {
                        val typeString = NotificationUtils.getTypeString(14)
                        bundle.putString("type_string", typeString ?: "")
                    } else {
                        // Winback push ids are reported without their offer suffix
                        val rawType = extras.getString("id")
                        // Example: "winback_expired_6months_free30" is reported as
                        // "winback_expired_6months"; an id not listed is passed through unchanged.
                        val type = when (rawType) {
                            "winback_cancelled_3months_annual40" -> "winback_cancelled_3months"
                            "winback_cancelled_1month_annual40" -> "winback_cancelled_1month"
                            "winback_expired_immediate_free7" -> "winback_expired_immediate"
                            "winback_expired_3months_annual40" -> "winback_expired_3months"
                            "winback_expired_6months_free30" -> "winback_expired_6months"
                            "winback_expired_9months_monthly50" -> "winback_expired_9months"
                            else -> extras.getString("id")
                        }
                        bundle.putString("type_string", type)
                        bundle.putString("type", type)
                    }
                    bundle.putString("scheduledEventId", scheduledEventId)
                    bundle.putString("view", dataCustom.openView.toString())
                    analyiticManager.logNotificationOpen(bundle)
                    planViewModel.openViewData.value = openViewData
                    // Marks and clears before returning, so the per-key loop below does not run
                    // for an open-view push.
                    intentExtrasProcessed = true
                    intent.replaceExtras(null as Bundle?)
                    return
                }
                else -> {
                }
            }
        }

        // Each key is handled in turn. A return ends the whole method and skips the final flag and
        // clear, which keeps the extras for a retry; a continue only moves on to the next key.
        for (key in extras.keySet()) {
            val value = extras.get(key)
            Log.d("TAG_SETUP_INTENT", "NOTIFICATIONS_KEY: -> " + key + "NOTIFICATIONS_VALUE: -> " + value)
            if (key == null) continue
            when (key) {
                "/teams/" -> {
                    // A null value skips the key; any non-null value opens the teams tab.
                    if (value?.toString() == null) continue
                    openTeamsTab()
                }
                "RedeemCupon" -> {
                    val coupon = extras.get(key)
                    println("yape value 2: -> $coupon")
                    val code = coupon.toString()
                    if (user == null) {
                        // Returning here leaves the remaining keys unhandled and the extras in
                        // place for the deferred run.
                        deferIntentSetup("RedeemCupon requires PlanViewModel.userState")
                        return
                    }
                    if (user.isPremium) {
                        val title = getString(2132086162)
                        val message = getString(2132086863)
                        val button = getString(2132082756)
                        showAlertDialog(
                            this,
                            AlertDialobOject(title, message, positiveButtonText = button, isCancelable = true),
                            false
                        )
                        continue
                    }
                    if (isNetworkConnected(this)) {
                        dashboardViewModel.validateCode(code).observeLiveData(this, MenuResultObserver(this, 1))
                        continue
                    }
                    Toast.makeText(applicationContext, getString(2132083361), Toast.LENGTH_SHORT).show()
                }
                "food/objectID" -> {
                    if (value == null) continue
                    openMealItemDetail(value.toString())
                }
                "STREAK_DEFAULT" -> {
                    if (!isSafeForFragmentTransaction()) continue
                    val sheet = PlanSheetFragment()
                    sheet.arguments = Bundle()
                    showAllowingStateLoss(sheet, supportFragmentManager, "")
                }
                "shortcut_database" -> {
                    dismissLogItemBottomSheet()
                    sharedPreferences.setLastActionDatabase(NavigationTab.SEARCH_DATABASE.id)
                    planViewModel.openPlanSection(PlanDestination.OPEN_LAST_ACTION.route)
                }
                "ARGS_WEEKLY_GO_TO_STREAK_WeeklyCaloriesConsumedWidget" -> {
                    if (!isSafeForFragmentTransaction()) continue
                    val sheet = PlanSheetFragment()
                    sheet.arguments = Bundle()
                    showAllowingStateLoss(sheet, supportFragmentManager, "")
                }
                "openViewMailOpen" -> {
                    // Parsed with Gson into MailOpenData and only logged; nothing is opened.
                    val mailValue = extras.get(key)
                    Log.d("logEvent", "mailOpen before-> $mailValue")
                    if (mailValue != null) {
                        val data = Gson().fromJson(mailValue.toString(), MailOpenData::class.java)
                        analyiticManager.logMailOpen(data)
                        Log.d("logEvent", "mailOpen -> $data")
                    }
                }
                "ARGS_OPEN_LAST_ACTION_WeeklyCaloriesConsumedWidget" -> {
                    planViewModel.openPlanSection(PlanDestination.OPEN_LAST_ACTION.route)
                }
                "mealItemCreatedByUserData" -> {
                    // The JSON gives the creator and the Firestore id. Unlike openMealItemDetail,
                    // the bundle carries the creator and Firestore keys instead of
                    // mealItemObjectId.
                    val data = if (value != null) {
                        Gson().fromJson(value.toString(), MealItemCreatedByUserData::class.java)
                    } else {
                        null
                    }
                    if (data != null) {
                        val bundle = Bundle()
                        bundle.putString("creatorID", data.userId)
                        bundle.putString("mealItemFirestoreId", data.objectId)
                        bundle.putBoolean("isRecipe", data.isRecipe)
                        bundle.putBoolean("isForcedUnlocked", false)
                        planViewModel.mealItemNavigation.value = bundle
                    }
                }
                "ACTION_SCROLL_TO_WATER" -> {
                    planViewModel.openPlanSection(PlanDestination.WATER_SECTION.route)
                }
                "STREAK_PERFECT_DEFAULT" -> {
                    if (!isSafeForFragmentTransaction()) continue
                    val sheet = PlanSheetFragment()
                    sheet.arguments = Bundle()
                    showAllowingStateLoss(sheet, supportFragmentManager, "")
                }
                "openView" -> {
                    val openViewValue = extras.get(key)
                    val chatIdNumber = extras.getString("chatId")?.toString()?.toIntOrNull()
                    println("openView: -> $value")
                    if (value?.toString() != null) {
                        val openViewData = OpenViewData(openViewValue!!.toString(), chatIdNumber?.toLong())
                        planViewModel.openViewData.value = openViewData
                    }
                }
                "/recipe/scan/" -> {
                    // Only a String value is accepted; other types are ignored without an error.
                    val documentId = value as? String
                    if (documentId != null) {
                        val bundle = Bundle()
                        bundle.putString("belderiaDocumentId", documentId)
                        planViewModel.mealItemNavigation.value = bundle
                    }
                }
                "STREAK_WDIGET_RECOVER" -> {
                    if (user == null) {
                        deferIntentSetup("Streak widget recover requires PlanViewModel.userState")
                        return
                    }
                    // The record id is built for yesterday (dateAfterDays(-1)) and the user; if no
                    // id can be built the key is skipped.
                    val dailyRecordId = DailyRecordModel.generateDailyRecordIDModel(dateAfterDays(-1), user.userID)
                    val viewModel = dailyRecordViewModel
                    if (dailyRecordId == null) continue
                    viewModel.loadDailyRecord(dailyRecordId)
                }
                "REF_CHECK_UPDATE" -> {
                    // The update check runs on the IO dispatcher in lifecycleScope, so it is
                    // cancelled if the activity is destroyed.
                    lifecycleScope.launch(Dispatchers.IO) { appUpdateChecker(this@MenuActivity) }
                }
                "shortcut_list" -> {
                    dismissLogItemBottomSheet()
                    sharedPreferences.setLastActionDatabase("log_foods")
                    planViewModel.openPlanSection("openLastAction")
                }
                "STREAK_PERFECT_EMPTY" -> {
                    planViewModel.openPlanSection("openLastAction")
                }
                "/syncPlan/" -> {
                    // Premium users see the sync dialog while the plan syncs, with the result
                    // going to DispatchingObserver variant 18 along with the plan id. Other users
                    // get the notice fragment and the dialog is dismissed again. switchedData must
                    // hold a user; a null value throws.
                    val planId = value?.toString()
                    if (planId != null) {
                        showSyncPlanDialog()
                        val currentUser = planViewModel.switchedData.value!!
                        if (currentUser.isPremium) {
                            showSyncPlanDialog()
                            obvaBexViewModel.syncPlan(planId)
                                .observeLiveData(this, DispatchingObserver(18, this, planId))
                        } else {
                            if (isSafeForFragmentTransaction()) {
                                showAllowingStateLoss(ObvaBexNoticeFragment(), supportFragmentManager, "")
                            }
                            dismissSyncPlanDialog()
                        }
                    }
                }
                "/profile/" -> {
                    if (value == null) continue
                    // Blank ids are dropped, so "  " opens nothing.
                    val profileUserId = value.toString().takeUnless { it.isBlank() }
                    if (profileUserId != null) {
                        openSocialDeepLink(ProfileRoute(profileUserId))
                    }
                }
                "/hu" -> {
                    // Unlike the coupon branches, this one continues after deferring, so the loop
                    // finishes and the extras are cleared at the end. Non-premium users get the
                    // heavy-user paywall offer; premium users get the alert.
                    val currentUser = getCurrentUser()
                    if (currentUser == null) {
                        deferIntentSetup("Heavy user redirect requires PlanViewModel.userState", false)
                        continue
                    }
                    if (!currentUser.isPremium) {
                        val paywallIntent = Intent(applicationContext, PayWallActivity::class.java)
                        paywallIntent.putExtra("SPECIAL_OFFER", SpecialOffer.HEAVY_USER)
                        analyiticManager.logEmailHeavyUserOfferOpen()
                        startActivity(paywallIntent)
                        continue
                    }
                    val title = getString(2132086162)
                    val message = getString(2132086863)
                    val button = getString(2132082756)
                    showAlertDialog(
                        this,
                        AlertDialobOject(title, message, positiveButtonText = button, isCancelable = true),
                        false
                    )
                }
                "ref" -> {
                    // "ref" and "/in/" both hand the value, as text, to redeemInfluencerCode.
                    println("influecerCode: -> $value")
                    val influencerCode = value?.toString()
                    if (influencerCode != null) {
                        redeemInfluencerCode(influencerCode)
                    }
                }
                "/in/" -> {
                    val influencerCode = value?.toString()
                    if (influencerCode != null) {
                        redeemInfluencerCode(influencerCode)
                    }
                }
                "type", "dataPush", "datapush" -> {
                    val dataPush = extras.get(key)
                    println("datapush: -> $dataPush")
                    // Exceptions from handleDataPush, such as a failed number parse, are printed
                    // and swallowed so the remaining keys are still handled.
                    try {
                        handleDataPush(dataPush, key)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "/ref/" -> {
                    // Only String values are validated as referral codes; the menu observer with
                    // variant 10 handles the result.
                    val code = value as? String
                    println("CODE $code")
                    if (code != null) {
                        planViewModel.validateReferralCode(code).observeLiveData(this, MenuResultObserver(this, 10))
                    }
                }
                "STREAK_EMPTY" -> {
                    planViewModel.openPlanSection("openLastAction")
                }
                "shared_text" -> {
                    // Trimmed first, so whitespace-only text counts as empty and is ignored.
                    val sharedText = value?.toString()?.trim() ?: ""
                    if (sharedText.isNotEmpty()) {
                        pendingSharedText = sharedText
                        val currentUser = getCurrentUser()
                        if (currentUser == null) {
                            // The text is kept in pendingSharedText before deferring, so the run
                            // after the user loads can still see it.
                            deferIntentSetup("Shared recipe link requires PlanViewModel.userState", false)
                            return
                        }
                        val currentRecord = dailyRecordViewModel.dailyRecord.value
                        // With a daily record available, the import starts at once, the intent is
                        // consumed, and any later keys in this intent are dropped.
                        if (currentRecord != null) {
                            pendingSharedText = null
                            recipeViewModel.importSharedRecipe(currentUser, sharedText, currentRecord)
                            intentExtrasProcessed = true
                            intent.replaceExtras(null as Bundle?)
                            return
                        }
                        // A sync task is already waiting for the record, so this run only keeps
                        // the text.
                        if (isSharedTextRequested) {
                            return
                        }
                        isSharedTextRequested = true
                        // Retries once the daily record is available
                        lifecycleScope.launch { MenuRecordSyncTask(this@MenuActivity).run() }
                        return
                    }
                }
                "shortcut_belderia" -> {
                    dismissLogItemBottomSheet()
                    sharedPreferences.setLastActionDatabase("scanner")
                    if (key == "LOG_FOOD_BARCODE") {
                        sharedPreferences.isComesFromSpecialShortcut = true
                    } else {
                        sharedPreferences.isComesFromSpecialShortcut = false
                    }
                    planViewModel.openPlanSection("openLastAction")
                }
                "shortcut_voice" -> {
                    dismissLogItemBottomSheet()
                    sharedPreferences.setLastActionDatabase("tallaria_voice")
                    planViewModel.openPlanSection("openLastAction")
                }
                "RedeemCuponOpenView" -> {
                    // Same checks as RedeemCupon, but an online non-premium user is sent to the
                    // paywall with REDEEM_CUPON set instead of having a code validated.
                    if (user == null) {
                        deferIntentSetup("RedeemCuponOpenView requires PlanViewModel.userState", false)
                        return
                    }
                    if (user.isPremium) {
                        val title = getString(2132086162)
                        val message = getString(2132086863)
                        val button = getString(2132082756)
                        showAlertDialog(
                            this,
                            AlertDialobOject(title, message, positiveButtonText = button, isCancelable = true),
                            false
                        )
                        continue
                    }
                    if (isNetworkConnected(this)) {
                        val paywallIntent = Intent(applicationContext, PayWallActivity::class.java)
                        paywallIntent.putExtra("REDEEM_CUPON", true)
                        startActivity(paywallIntent)
                        continue
                    }
                    Toast.makeText(applicationContext, getString(2132083361), Toast.LENGTH_SHORT).show()
                }
                "STREAK_REMINDER" -> {
                    planViewModel.openPlanSection("openLastAction")
                }
                "notificationId" -> {
                    val notificationValue = extras.get(key)
                    println("notificationId: -> $notificationValue")
                    // Non-numeric ids are skipped, because handleNotificationId parses the value
                    // with Integer.parseInt, which throws on text.
                    if (app.util.UnitConverter.isNumeric(notificationValue.toString())) {
                        handleNotificationId(notificationValue)
                    }
                }
                "STREAK_LAST_CHANCE" -> {
                    planViewModel.openPlanSection("openLastAction")
                }
                "recipe/objectID" -> {
                    // The recipe counterpart of openMealItemDetail: same bundle keys, with
                    // isRecipe true.
                    if (value == null) continue
                    val bundle = Bundle()
                    bundle.putString("mealItemObjectId", value.toString())
                    bundle.putBoolean("isRecipe", true)
                    bundle.putBoolean("isForcedUnlocked", false)
                    planViewModel.mealItemNavigation.value = bundle
                }
                "/template/" -> {
                    println("REFCHECKUPDATEEEE")
                    val templateData = if (value != null) {
                        // The JSON value is parsed into TemplateData and shown through
                        // showTemplateBottomSheet, which first deals with a template sheet that is
                        // already open.
                        Gson().fromJson(value.toString(), TemplateData::class.java)
                    } else {
                        null
                    }
                    if (templateData != null) {
                        showTemplateBottomSheet(templateData)
                    }
                }
                "/post/" -> {
                    // Blank JSON is treated as missing, so Gson is never asked to parse an empty
                    // value.
                    val shareJson = value?.toString()?.takeUnless { it.isBlank() }
                    val shareData = shareJson?.let { Gson().fromJson(it, SocialShareDeepLinkData::class.java) }
                    if (shareData != null) {
                        openSocialDeepLink(PostCommentRoute(shareData.groupId, shareData.postId, true))
                    }
                }
                "openViewWidget" -> {
                    val widgetView = extras.get(key)?.toString()
                    if (widgetView != null) {
                        // postValue hands the value to the main thread later, unlike the direct
                        // value writes elsewhere; if several posts come before delivery, only the
                        // last one reaches observers.
                        planViewModel.openViewWidget.postValue(widgetView)
                    }
                }
                "ARGS_GO_TO_LAST_ACTION" -> {
                    planViewModel.openPlanSection("openLastAction")
                }
                "/group/" -> {
                    if (value == null) continue
                    // Non-numeric ids are ignored: "12" opens group 12, "abc" opens nothing.
                    val groupId = value.toString().toLongOrNull()
                    if (groupId != null) {
                        openSocialDeepLink(GroupRoute(groupId))
                    }
                }
                "LOG_FOOD_DATABASE", "LOG_FOOD_DATABASE_MEDIUM" -> {
                    dismissLogItemBottomSheet()
                    // The size given to analytics follows the key: no suffix means "small", the
                    // _MEDIUM key means "medium".
                    if (key == "LOG_FOOD_DATABASE") {
                        planViewModel.draletoAnalyticManager?.logWidgetAction("search", "small")
                    } else {
                        planViewModel.draletoAnalyticManager?.logWidgetAction("search", "medium")
                    }
                    sharedPreferences.setLastActionDatabase("search_database")
                    planViewModel.openPlanSection("openLastAction")
                }
                "LOG_FOOD_BARCODE", "LOG_FOOD_BARCODE_MEDIUM", "LOG_FOOD_BELDERIA", "LOG_FOOD_BELDERIA_MEDIUM" -> {
                    dismissLogItemBottomSheet()
                    // Example: "LOG_FOOD_BARCODE_MEDIUM" logs camera/medium and sets
                    // isComesFromSpecialShortcut to false; "LOG_FOOD_BARCODE" logs camera/small
                    // and sets it to true.
                    if (key != "LOG_FOOD_BELDERIA" && key != "LOG_FOOD_BARCODE") {
                        planViewModel.draletoAnalyticManager?.logWidgetAction("camera", "medium")
                    } else {
                        planViewModel.draletoAnalyticManager?.logWidgetAction("camera", "small")
                    }
                    sharedPreferences.setLastActionDatabase("scanner")
                    if (key == "LOG_FOOD_BARCODE") {
                        sharedPreferences.isComesFromSpecialShortcut = true
                    } else {
                        sharedPreferences.isComesFromSpecialShortcut = false
                    }
                    planViewModel.openPlanSection("openLastAction")
                }
                "LOG_FOOD_TALLARIA_VOICE", "LOG_FOOD_TALLARIA_VOICE_MEDIUM" -> {
                    dismissLogItemBottomSheet()
                    if (key == "LOG_FOOD_TALLARIA_VOICE") {
                        planViewModel.draletoAnalyticManager?.logWidgetAction("voice", "small")
                    } else {
                        planViewModel.draletoAnalyticManager?.logWidgetAction("voice", "medium")
                    }
                    sharedPreferences.setLastActionDatabase("tallaria_voice")
                    planViewModel.openPlanSection("openLastAction")
                }
                "LOG_FOOD_TALLARIA_LIST", "LOG_FOOD_TALLARIA_LIST_MEDIUM" -> {
                    dismissLogItemBottomSheet()
                    if (key == "LOG_FOOD_TALLARIA_LIST") {
                        planViewModel.getAnalyticManager()?.logWidgetAction("text", "small")
                    } else {
                        planViewModel.getAnalyticManager()?.logWidgetAction("text", "medium")
                    }
                    sharedPreferences.setLastActionDatabase(NavigationTab.TALLARIA.id)
                    planViewModel.openPlanSection(PlanDestination.OPEN_LAST_ACTION.route)
                }
                "mailTracking", "ahaMailTrackingBenefits", "setupMailTrackingIncentive", "setupMailTracking" -> {
                    // Analytics, and for the incentive key a one-day introductory discount, run
                    // before the user check, so they happen even when navigation has to wait. The
                    // discount is skipped once IS_OFFER_AHA_MOMENT_SET is true.
                    when (key) {
                        "ahaMailTrackingBenefits" -> analyiticManager.setOpenMailAhaTrackingBenefits()
                        "setupMailTrackingIncentive" -> {
                            if (!sharedPreferences.prefs.getBoolean("IS_OFFER_AHA_MOMENT_SET", false)) {
                                val discount = TemporaryDiscount(
                                    0,
                                    Date(),
                                    dateAfterDays(1),
                                    DiscountType.INTRODUCTORY_DISCOUNT.value
                                )
                                // The discount starts now and ends one day later; the menu
                                // observer with variant 2 handles the save result.
                                planViewModel.saveTemporaryDiscount(discount)
                                    .observeLiveData(this, MenuResultObserver(this, 2))
                                analyiticManager.setOpenMailSetupTrackingIncentive()
                            }
                        }
                        "setupMailTracking" -> analyiticManager.setOpenMailSetupTrackingBenefits()
                    }
                    if (user == null) {
                        deferIntentSetup("Mail tracking intent requires PlanViewModel.userState")
                        return
                    }
                    println("mail tracking start")
                    // "signedUp" opens the simplified Tallaria route. "ahaMoment" and
                    // "setupMoment" open Tallaria if it was the last action and the database sheet
                    // otherwise. Any other state opens nothing.
                    when (user.activationState) {
                        "signedUp" -> navigateToPlanSection(PlanDestination.TALLARIA_SIMPLIFIED.route)
                        "ahaMoment", "setupMoment" -> {
                            if (sharedPreferences.getLastActionDatabase() == NavigationTab.TALLARIA.id) {
                                navigateToPlanSection(PlanDestination.TALLARIA.route)
                            } else {
                                navigateToPlanSection(PlanDestination.DATABASE_BOTTOMSHEET_MENU.route)
                            }
                        }
                    }
                }
                else -> {
                }
            }
        }
        // Reached only if no branch returned. From here on the intent counts as handled and its
        // extras are gone.
        intentExtrasProcessed = true
        intent.replaceExtras(null as Bundle?)
    }

    /**
     * Tracks the open, then picks a plan route from the code. Example: 152 falls in 150..156 and
     * opens "checkInBottomsheetBodyMeasuresOpen". Codes 26, 37 and 38 open Tallaria or the
     * database sheet depending on the stored last action, and nothing for any other action. Codes
     * that match no branch only get tracked. The value must be numeric, because Integer.parseInt
     * throws otherwise.
     */
    fun handleNotificationId(value: Any?) {
        val notificationOpenId = value?.toString()?.toIntOrNull()?.let { NotificationUtils.getOpenId(it) }
        println("NOTIFICATIONOPENID $notificationOpenId")
        // Code 28, or a code with no open id, is not tracked, but navigation below still runs for
        // it.
        if (value.toString() != "28" && notificationOpenId != null) {
            FirebaseCrashlytics.getInstance().setCustomKey("notificationOpenId", notificationOpenId)
            planViewModel.trackNotificationOpen(notificationOpenId)
            planViewModel.setPushNotificationId(Integer.parseInt(value.toString()))
        }
        val code = Integer.parseInt(value.toString())
        if (code in 11..17) {
            navigateToPlanSection("checkInBottomsheet")
            return
        }
        val bodyMeasuresCode = Integer.parseInt(value.toString())
        if (bodyMeasuresCode in 150..156) {
            navigateToPlanSection("checkInBottomsheetBodyMeasuresOpen")
            return
        }
        if (value.toString() == "100") {
            navigateToPlanSection("waterSection")
            return
        }
        if (value.toString() == "26") {
            val lastAction = sharedPreferences.getLastActionDatabase()
            if (lastAction == "log_foods") {
                navigateToPlanSection("tallaria")
                return
            }
            if (lastAction == "search_database") {
                navigateToPlanSection("databaseBottomSheetMenu")
                return
            }
        } else {
            if (value.toString() == "36") {
                navigateToPlanSection("tallaria")
                return
            }
            if (value.toString() == "37") {
                val lastAction = sharedPreferences.getLastActionDatabase()
                if (lastAction == "log_foods") {
                    navigateToPlanSection("tallaria")
                    return
                }
                if (lastAction == "search_database") {
                    navigateToPlanSection("databaseBottomSheetMenu")
                    return
                }
            } else {
                if (value.toString() == "39") {
                    navigateToPlanSection("smartTest")
                    return
                }
                if (value.toString() == "38") {
                    val lastAction = sharedPreferences.getLastActionDatabase()
                    if (lastAction == "log_foods") {
                        navigateToPlanSection("tallaria")
                        return
                    }
                    if (lastAction == "search_database") {
                        navigateToPlanSection("databaseBottomSheetMenu")
                    }
                }
            }
        }
    }

    /**
     * The code is read from the intent's extras under key, not from value, which is only printed.
     * A non-numeric or missing code is treated as a social push. Numeric codes pick an action and
     * a type string, and a non-null type string is reported at the end. Example: code 6 launches
     * its lambda but leaves typeString null, so no open is tracked.
     */
    fun handleDataPush(value: Any?, key: String) {
        val bundle = Bundle()
        var chatId: Long? = null
        var typeString: String? = null
        val extras = intent?.extras
        // A missing extra becomes the text "null", which is not a number, so it takes the
        // social-push path.
        val code = (extras?.get(key)).toString().toIntOrNull()
        if (code == null) {
            val push = parseSocialPush(extras)
            if (push != null) {
                // Chat pushes and all other social pushes are tracked under two different type
                // strings.
                typeString = if (push is ChatMessagePush) {
                    NotificationUtils.getTypeString(17)
                } else {
                    NotificationUtils.getTypeString(18)
                }
                redirectToMelbeTro(push)
            }
            if (typeString != null) {
                planViewModel.trackNotificationOpen(typeString)
                return
            }
        } else {
            if (code == 1) {
                println("value -----> $value")
                // The bundle passed on is empty for this code. The lambda runs later on the main
                // dispatcher, not inside this call.
                lifecycleScope.launch(Dispatchers.Main) { MenuActivityNavigateLambda(this@MenuActivity, bundle)() }
                typeString = "teams_chat"
            } else if (code == 2) {
                // typeString first holds the shipping state; each bundle key is added only when
                // its value is non-empty. Afterwards typeString is replaced with "shipped_product"
                // for tracking.
                if (extras != null) {
                    typeString = extras.getString("state")
                }
                val favoriteId = extras?.getString("favorite_id") ?: ""
                var objectId = ""
                if (extras != null) {
                    val extraObjectId = extras.getString("object_id")
                    if (extraObjectId != null) {
                        objectId = extraObjectId
                    }
                }
                println("shipped product from menuactivity state -> $typeString")
                println("shipped product from menuactivity favoriteId -> $favoriteId")
                println("shipped product from menuactivity objectId -> $objectId")
                if (typeString != null) {
                    if (typeString.isNotEmpty()) {
                        bundle.putString("SHIPPED_PRODUCT_STATE", typeString)
                    }
                    if (favoriteId.isNotEmpty()) {
                        bundle.putString("SHIPPED_PRODUCT_FAVORITE_ID", favoriteId)
                    }
                    if (objectId.isNotEmpty()) {
                        bundle.putString("SHIPPED_PRODUCT_OBJECT_ID", objectId)
                    }
                }
                bundle.putBoolean("NAVIGATION_SHIPPED_PRODUCT", true)
                dailyRecordViewModel.shippedProductNavigation.value = bundle
                typeString = "shipped_product"
            } else if (code == 3) {
                // On API 33+ the typed getParcelable overload is used; older versions use the
                // untyped one with a safe cast, which gives null for any other type.
                val parcelable: DataPushPremiumNotification? = if (extras != null) {
                    if (Build.VERSION.SDK_INT >= 33) {
                        extras.getParcelable("dataPush", DataPushPremiumNotification::class.java)
                    } else {
                        extras.getParcelable<Parcelable>("dataPush") as? DataPushPremiumNotification
                    }
                } else {
                    null
                }
                // When no parcel is present, the offer is rebuilt from idProducto and
                // tiempoOferta, and a missing one becomes the text "null".
                val notification = parcelable ?: DataPushPremiumNotification(
                    3,
                    extras?.getString("idProducto").toString(),
                    extras?.getString("tiempoOferta").toString()
                )
                val calendar = Calendar.getInstance()
                // tiempoOferta is a number of hours: "48" makes the discount end 48 hours from
                // now. Non-numeric text throws NumberFormatException here.
                calendar.add(Calendar.HOUR_OF_DAY, Integer.parseInt(notification.tiempoOferta))
                val discount = TemporaryDiscount(0, Date(), calendar.time, 4)
                dailyRecordViewModel.saveTemporaryDiscount(discount)
                startActivity(Intent(applicationContext, PayWallActivity::class.java))
                overridePendingTransition(com.dalrivo.technologies.Draleto.R.anim.activity_enter_anim, com.dalrivo.technologies.Draleto.R.anim.activity_exit_anim)
                typeString = "custom_notification"
            } else if (code == 4) {
                typeString = NotificationUtils.getTypeString(4)
                lifecycleScope.launch(Dispatchers.Main) { MenuNavigationAction(this@MenuActivity, bundle)() }
            } else if (code == 6) {
                lifecycleScope.launch(Dispatchers.Main) { MenuLifecycleLauncher(this@MenuActivity, bundle)() }
                println("\u00bfya conoces draleto teams?")
            } else {
                if (code == 7) {
                    var joinPlanType = NotificationUtils.getTypeString(7)
                    if (joinPlanType == null) {
                        joinPlanType = null
                    }
                    // Navigates the nav host directly to that destination, unlike the other codes,
                    // which go through view-model events.
                    Navigation.findNavController(this, 2131430142).navigate(2131431047, null, null)
                    println("notification join plan sync")
                    typeString = joinPlanType
                } else if (code == 8) {
                    val syncType = NotificationUtils.getTypeString(8)
                    if (syncType != null) {
                        typeString = syncType
                    }
                } else if (code == 250) {
                    typeString = NotificationUtils.getTypeString(250)
                } else if (code == 252) {
                    val comebackType = NotificationUtils.getTypeString(252)
                    val calendar = Calendar.getInstance()
                    calendar.add(Calendar.HOUR_OF_DAY, 24)
                    // A discount lasting 24 hours from now is saved before the paywall opens with
                    // SPECIAL_OFFER set to 0.
                    val discount = TemporaryDiscount(0, Date(), calendar.time, 1)
                    dailyRecordViewModel.saveTemporaryDiscount(discount)
                    val paywallIntent = Intent(applicationContext, PayWallActivity::class.java)
                    paywallIntent.putExtra("SPECIAL_OFFER", 0)
                    startActivity(paywallIntent)
                    overridePendingTransition(com.dalrivo.technologies.Draleto.R.anim.activity_enter_anim, com.dalrivo.technologies.Draleto.R.anim.activity_exit_anim)
                    typeString = comebackType
                } else if (code == 300) {
                    typeString = NotificationUtils.getTypeString(300)
                    navigateToPlanSection("crisp")
                } else if (code != 16) {
                    if (code != 17 && code != 18) {
                        if (code == 60) {
                            typeString = NotificationUtils.getTypeString(60)
                        }
                    } else {
                        typeString = NotificationUtils.getTypeString(code)
                        val push = parseSocialPush(extras)
                        if (push != null) {
                            redirectToMelbeTro(push)
                        }
                    }
                } else {
                    val chatType = NotificationUtils.getTypeString(16)
                    // The chat id comes from the parcel when there is one, otherwise from the
                    // chatId string; unparsable text leaves it null and no chat opens.
                    val chat: DataPushRedirectToSpecificChat? = if (extras != null) {
                        if (Build.VERSION.SDK_INT >= 33) {
                            extras.getParcelable("dataPush", DataPushRedirectToSpecificChat::class.java)
                        } else {
                            extras.getParcelable<Parcelable>("dataPush") as? DataPushRedirectToSpecificChat
                        }
                    } else {
                        null
                    }
                    if (chat != null) {
                        chatId = chat.chatId
                    } else if (extras != null) {
                        val chatIdString = extras.getString("chatId")
                        if (chatIdString != null) {
                            chatId = chatIdString.toLongOrNull()
                        }
                    }
                    if (chatId != null) {
                        val openViewData = OpenViewData("draletoCoach", chatId)
                        planViewModel.openViewData.value = openViewData
                    }
                    typeString = chatType
                }
            }
            if (typeString != null) {
                planViewModel.trackNotificationOpen(typeString)
            }
        }
    }

    fun openTeamsTab() {
        // Below STARTED the request is dropped, not queued.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            Navigation.findNavController(this, 2131430142).navigate(2131430226, null, null)
        }
    }

    fun showSyncPlanDialog() {
        // The dialog's tag is set when it is shown with "syncPlan", so while it is shown, later
        // calls do nothing. If it could not be shown, its tag stays null and the next call builds
        // a new one.
        val tag = syncPlanDialog?.tag
        if (tag.isNullOrEmpty()) {
            println("sync plan show dialog")
            syncPlanDialog = SyncPlanDialog()
            if (isSafeForFragmentTransaction()) {
                val dialog = syncPlanDialog
                if (dialog != null) {
                    showAllowingStateLoss(dialog, supportFragmentManager, "syncPlan")
                }
            }
        }
    }

    fun setNavHostExtended(extended: Boolean) {
        // Calls that do not change the state return early, so repeated hide or show calls cause no
        // relayout.
        if (isNavHostExtended == extended) {
            return
        }
        // The view must exist in the current layout; a missing view throws.
        val navHost: View = findViewById<View>(2131430142)!!
        val layoutParams = navHost.layoutParams as ConstraintLayout.LayoutParams
        // -1 and 0 are ConstraintLayout.LayoutParams' UNSET and PARENT_ID. Setting layoutParams
        // again makes the view lay out with the new constraint.
        layoutParams.bottomToTop = -1
        // Extended: the nav host reaches the parent bottom instead of stopping above the bottom bar
        layoutParams.bottomToBottom = if (extended) 0 else 2131428704
        navHost.layoutParams = layoutParams
        isNavHostExtended = extended
    }

    fun updateSocialMenuVisibility(user: User?) {
        val item = binding.bottomNavigation.menu.findItem(2131430226)
        if (item != null) {
            // Shown only for a loaded user aged 18 or older: age 17 or a null user hides the item.
            item.isVisible = user != null && user.getAge() >= 18
        }
    }

    fun dismissLogItemBottomSheet() {
        // Only a LogItemBottomSheet that is both added and visible is dismissed; otherwise nothing
        // happens.
        val fragment = supportFragmentManager?.findFragmentByTag("LOGITEMBOTTOMSHEET")
        if (fragment != null && fragment is LogItemBottomSheet) {
            if (fragment.isAdded && fragment.isVisible) {
                fragment.dismissAllowingStateLoss()
                Log.d("BottomSheet", "Dismissing existing LogItemBottomSheet.")
            }
        }
    }

    fun getCurrentUser(): User? {
        // Prefers the userState LiveData and falls back to the user in uiState. It returns null
        // only when neither has one, which is the case where intent handling defers.
        return dailyRecordViewModel.userState.value ?: dailyRecordViewModel.uiState.value.user
    }

    fun deferIntentSetup(reason: String, rerunExtras: Boolean = false) {
        // Ignored once the extras are processed. Example: a call with rerunExtras=false followed
        // by one with true leaves the rerun flag true and launches a single userLoadTask.
        if (!intentExtrasProcessed) {
            isIntentSetupPendingRerun = isIntentSetupPendingRerun || rerunExtras
            if (!isIntentSetupDeferred) {
                isIntentSetupDeferred = true
                Log.w("MenuActivity", "Deferring setupIntentExtras: $reason")
                lifecycleScope.launch { userLoadTask(this@MenuActivity) }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val context: Context = applicationContext
        // The theme is set before super.onCreate and before anything is inflated, so the window
        // and the views pick it up.
        setTheme(2132148243)
        super.onCreate(savedInstanceState)
        // A fresh start has no saved state and begins with the flag false; a recreation restores
        // what was saved.
        intentExtrasProcessed = savedInstanceState?.getBoolean(KEY_INTENT_EXTRAS_PROCESSED, false) ?: false
        binding = ActivityMenuBinding.inflate(layoutInflater)

        val color = ContextCompat.getColor(this, 2131099895)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt == 29) {
            window.setSoftInputMode(16)
        }
        // The dark or light bar style is chosen from the masked uiMode bits; both use the same
        // color.
        enableEdgeToEdge(
            statusBarStyle = if ((resources.configuration.uiMode and 0x30) == 32) {
                SystemBarStyle.dark(color)
            } else {
                SystemBarStyle.light(color, color)
            }
        )
        window.isNavigationBarContrastEnforced = false
        // requestedOrientation is fixed unless the boolean resource is true.
        if (!resources.getBoolean(2131034119)) {
            requestedOrientation = 1
        }
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        // Every LiveData observer below uses the activity as owner and every collector runs in
        // lifecycleScope, so all of them stop when the activity is destroyed.
        val authErrorObserver = MenuLiveDataObserver(this, 8)
        planViewModel.authenticationErrorLiveData.observe(this) { authErrorObserver(it) }
        lifecycleScope.launch { MenuLifecycleCollectLambda(this@MenuActivity)() }
        lifecycleScope.launch { collectScopedEvents(this) }
        lifecycleScope.launch { collectScreenEvents() }
        lifecycleScope.launch { observeFoodAdviceFlow(this@MenuActivity) }
        lifecycleScope.launch { PriveRiaCollectLambda(this@MenuActivity)() }
        lifecycleScope.launch { MenuFlowCollector(this@MenuActivity)() }
        lifecycleScope.launch { MenuStateCollector(this@MenuActivity)() }
        lifecycleScope.launch { MenuStateCollectLambda(this@MenuActivity)() }
        lifecycleScope.launch { collectMenuState(this) }
        lifecycleScope.launch { collectMenuEvents() }
        lifecycleScope.launch { ParallelTask_MenuFlowCollector2(this, this@MenuActivity) }
        // A no-op observer still counts as active, which keeps this LiveData, and anything it is
        // mapped from, running while the activity is started.
        planViewModel.menuEvents.observe(this) { }
        planViewModel.fetchInitialData().observeLiveData(this, MenuResultObserver(this, 0))
        val userObserver = MenuLiveDataObserver(this, 0)
        planViewModel.switchedData.observe(this) { userObserver(it) }
        dailyRecordViewModel.dailyRecord.observe(this) { }
        val planUpdatesObserver = MenuLiveDataObserver(this, 1)
        dailyRecordViewModel.planUpdates.observe(this) { planUpdatesObserver(it) }
        lifecycleScope.launch { observeMenuFlow(this@MenuActivity) }
        lifecycleScope.launch { MenuFlowCollectLambda(this@MenuActivity)() }
        val purchaseObserver = MenuLiveDataObserver(this, 2)
        dashboardViewModel.purchaseEvents.observe(this) { purchaseObserver(it) }
        lifecycleScope.launch { collectRecordState() }
        val recordUpdatesObserver = MenuLiveDataObserver(this, 3)
        dailyRecordViewModel.recordUpdates.observe(this) { recordUpdatesObserver(it) }
        val restoreObserver = MenuLiveDataObserver(this, 5)
        dashboardViewModel.restoreEvents.observe(this) { restoreObserver(it) }
        dailyRecordViewModel.syncUpdates.observe(this) { }
        lifecycleScope.launch { observeHideEatingFlow(this@MenuActivity) }
        lifecycleScope.launch { collectSourceEvents() }
        val navigationObserver = MenuLiveDataObserver(this, 4)
        planViewModel.navigationEvents.observe(this) { navigationObserver(it) }
        lifecycleScope.launch { observeHideTrackTodayFlow(this@MenuActivity) }

        val insetsView = binding.insetsView
        // One mutable flag shared with the insets handler, so its state carries over between inset
        // dispatches.
        val insetsApplied = Ref.BooleanRef()
        // Publishes the bar's measured height once it has been laid out; doOnLayout runs the block
        // after the next layout, or at once if the bar is already laid out.
        binding.bottomNavigation.doOnLayout { view ->
            val height = view.height
            Log.d("BottomNav", "Correct Height is: $height pixels")
            planViewModel.bottomNavHeight.value = height.toFloat()
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            insetsView,
            WindowInsetsHandler(insetsView, this, insetsApplied, 13)
        )
        lifecycleScope.launch { AppInitializer(this@MenuActivity).run() }
        dailyRecordViewModel.setCurrentDate(Date())
        lifecycleScope.launch { detectVpn(this@MenuActivity) }

        // The nav host has to be in the content view, so this lookup comes after setContentView.
        val navController = Navigation.findNavController(this, 2131430142)
        // NavigationUI installs its own selection listener here; the setOnItemSelectedListener
        // call near the end of onCreate replaces it.
        NavigationUI.setupWithNavController(binding.bottomNavigation, navController)
        // This runs before a user is guaranteed, so the social item can start hidden; it is shown
        // once a loaded user is passed here.
        updateSocialMenuVisibility(planViewModel.switchedData.value)
        planDataCacheManager.preloadPlanData()
        // The migration runs only while USER_MIGRATION_DONE is not set to true.
        if (!sharedPreferences.prefs.getBoolean("USER_MIGRATION_DONE", false)) {
            planViewModel.migrateUser()
        }
        if (sdkInt >= 33) {
            lifecycleScope.launch(Dispatchers.Main) { LocaleApplier(this@MenuActivity).run() }
        }
        navController.addOnDestinationChangedListener(MenuDestinationListener(this))

        val menu = binding.bottomNavigation.menu
        val variantName = sharedPreferences.prefs.getString("isDatabaseAbTesting", null)
        // A missing or unknown stored name becomes UNDEFINED, since valueOf throws
        // IllegalArgumentException for names that are not constants. Example: "PAYWALL_B" hides
        // the item; any other value shows it.
        val variant = if (variantName == null) {
            DatabaseAbTestVariant.UNDEFINED
        } else {
            try {
                DatabaseAbTestVariant.valueOf(variantName)
            } catch (e: IllegalArgumentException) {
                DatabaseAbTestVariant.UNDEFINED
            }
        }
        if (variant == DatabaseAbTestVariant.PAYWALL_B) {
            menu.findItem(2131430222)?.isVisible = false
        } else {
            menu.findItem(2131430222)?.isVisible = true
        }

        // Per-tab icon sizes of the bottom navigation
        try {
            // Tab views are reached by index in the bar's internal menu view; a missing index or a
            // different view type is skipped. Example: the third tab's icon becomes 23 by 25 dp.
            // Any exception is printed so the rest of onCreate still runs.
            val menuView = binding.bottomNavigation.getChildAt(0) as? BottomNavigationMenuView
            val firstItem = menuView?.getChildAt(0)
            if (firstItem is BottomNavigationItemView) {
                val icon = firstItem.findViewById<ImageView>(2131430230)
                if (icon != null) {
                    val layoutParams = icon.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = dpToPx(22.0f)
                        layoutParams.height = dpToPx(22.0f)
                    }
                }
                icon?.requestLayout()
            }
            val secondItem = menuView?.getChildAt(1)
            if (secondItem is BottomNavigationItemView) {
                val icon = secondItem.findViewById<ImageView>(2131430230)
                if (icon != null) {
                    val layoutParams = icon.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = dpToPx(20.0f)
                        layoutParams.height = dpToPx(20.0f)
                    }
                }
                icon?.requestLayout()
            }
            val thirdItem = menuView?.getChildAt(2)
            if (thirdItem is BottomNavigationItemView) {
                val icon = thirdItem.findViewById<ImageView>(2131430230)
                if (icon != null) {
                    val layoutParams = icon.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = dpToPx(23.0f)
                        layoutParams.height = dpToPx(25.0f)
                    }
                }
                icon?.requestLayout()
            }
            val fourthItem = menuView?.getChildAt(3)
            if (fourthItem is BottomNavigationItemView) {
                val icon = fourthItem.findViewById<ImageView>(2131430230)
                if (icon != null) {
                    val layoutParams = icon.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = dpToPx(22.0f)
                        layoutParams.height = dpToPx(22.0f)
                    }
                }
                icon?.requestLayout()
            }
            val fifthItem = menuView?.getChildAt(4)
            if (fifthItem is BottomNavigationItemView) {
                val icon = fifthItem.findViewById<ImageView>(2131430230)
                if (icon != null) {
                    val layoutParams = icon.layoutParams
                    if (layoutParams != null) {
                        layoutParams.width = dpToPx(22.0f)
                        layoutParams.height = dpToPx(22.0f)
                    }
                }
                icon?.requestLayout()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both listeners replace the ones set earlier on the same bar.
        binding.bottomNavigation.setOnItemReselectedListener(MenuActivityCallback<Any?>(this, 3))
        binding.bottomNavigation.setOnItemSelectedListener(com.facebook.login.y_2(12, this, navController))
        // Removing first guarantees a single registration if this code runs again on the same
        // lifecycle.
        lifecycle.removeObserver(sessionLifecycleObserver)
        lifecycle.addObserver(sessionLifecycleObserver)

        // Several Compose slots use the same content function, each with its own variant number.
        binding.topCompose.setContent { MenuComposeContent(this@MenuActivity, 2) }
        binding.dialogCompose.setContent { MenuComposeContent(this@MenuActivity, 3) }
        binding.staticCompose.setContent { MenuStaticContent() }
        binding.promoCompose.setContent { MenuPromoContent(this@MenuActivity) }
        binding.sheetCompose.setContent { MenuComposeContent(this@MenuActivity, 1) }
        binding.fabCompose.setContent { MenuComposeContent(this@MenuActivity, 0) }
        binding.bottomBarCompose.setContent { MenuBottomBarContent(this@MenuActivity) }
        // Runs after every observer and collector above has been registered.
        planViewModel.loadInitialData()
    }

    override fun onDestroy() {
        // Clears the deferral state along with this instance's lifecycleScope, which cancels any
        // pending userLoadTask.
        isIntentSetupPendingRerun = false
        isIntentSetupDeferred = false
        super.onDestroy()
        Log.e("onDestroyActi", "MenuActivityDestroyed")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button triggers back navigation and is still passed on to super.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Each pause pushes current data to every widget type listed here, so widgets reflect
        // changes made while the app was open.
        StreaksLoggedWidgetProvider.updateWidgets(applicationContext)
        StreakPerfectWidgetProvider.updateWidgets(applicationContext)
        LogFoodsInfoProvider.updateWidgets(applicationContext)
        LogFoodsMediumInfoProvider.updateWidgets(applicationContext)
        WaterWidgetProvider.updateWidgets(applicationContext)
        CaloriesConsumedCaloriesWidgetAndroid.updateWidgets(applicationContext)
        NutrientProgressWidgetAndroid.updateWidget(applicationContext)
        NutritionScoreWidgetAndroid.updateWidgets(applicationContext)
        StepsWidgetAndroid.updateWidgets(applicationContext)
        SleepWidgetAndroid.updateWidgets(applicationContext)
        CaloriesConsumedCaloriesRemainingWidget.updateWidget(applicationContext)
        ArcDashboardWidgetAndroid.updateWidget(applicationContext)
        WeeklyCaloriesConsumedWidget.updateWidgets(applicationContext)
        CaloriesConsumedCaloriesSmallWidget.updateWidget(applicationContext)

        val nextMealContext: Context = applicationContext
        val nextMealIntent = Intent(nextMealContext, NextMealWidget::class.java)
        nextMealIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        // The broadcast is sent only when at least one NextMealWidget is placed; with no ids
        // nothing is sent.
        val nextMealIds = AppWidgetManager.getInstance(nextMealContext)
            .getAppWidgetIds(ComponentName(nextMealContext, NextMealWidget::class.java))
        if (nextMealIds.isNotEmpty()) {
            nextMealIntent.putExtra("appWidgetIds", nextMealIds)
            nextMealContext.sendBroadcast(nextMealIntent)
        }

        val nextMealSmallContext: Context = applicationContext
        val nextMealSmallIntent = Intent(nextMealSmallContext, NextMealWidgetSmall::class.java)
        nextMealSmallIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        val nextMealSmallIds = AppWidgetManager.getInstance(nextMealSmallContext)
            .getAppWidgetIds(ComponentName(nextMealSmallContext, NextMealWidgetSmall::class.java))
        if (nextMealSmallIds.isNotEmpty()) {
            nextMealSmallIntent.putExtra("appWidgetIds", nextMealSmallIds)
            nextMealSmallContext.sendBroadcast(nextMealSmallIntent)
        }

        FastingWidget.updateWidgets(applicationContext)
    }

    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {
        println("MAINACTIVITYYY $p0")
    }

    override fun onResume() {
        super.onResume()
        intent.getBooleanExtra("ARGS_IS_FROM_LOGIN", false)
        supportActionBar?.hide()
        // Purchases are refreshed and pending ones checked on each resume, covering purchases
        // completed while the app was in the background.
        dashboardViewModel.refreshPurchases()
        dashboardViewModel.checkPendingPurchases()
        recipeViewModel.setScreenActive(true)
        // Fetches the Health Connect state on each resume except the first one on which the
        // connection is not ready.
        if (!planViewModel.isHealthConnectReady && !isFirstTimeOnResumeFinish) {
            println("fetch health connect onResume isFirstTimeOnResumeFinish")
            isFirstTimeOnResumeFinish = true
        } else {
            healthConnectViewModel.healthConnectState().observeLiveData(this, MenuResultObserver(this, 13))
        }
        val waterData = sharedPreferences.getWaterWidgetData()
        if (waterData != null && waterData.requireUpdate) {
            // The flag is cleared first, so the reload below happens once per request.
            sharedPreferences.setWaterWidgetData(sharedPreferences.getWaterWidgetData()?.copy(requireUpdate = false))
            val record = dailyRecordViewModel.dailyRecord.value
            // The reload needs a current daily record with an id; otherwise the request is dropped
            // along with the cleared flag.
            if (record != null && record.dailyRecordID != null) {
                Log.d("WaterRecordInPlan", " fetch dailyRecord")
                dailyRecordViewModel.loadDailyRecord(dailyRecordViewModel.dailyRecord.value!!.dailyRecordID)
            }
        }
        sharedPreferences.pendingWidgetAction = null
        val currentDestinationId = Navigation.findNavController(this, 2131430142).currentDestination?.id
        if (currentDestinationId != null) {
            // Setting selectedItemId runs the bar's selection listener. It changes the selection
            // only when the destination id matches a menu item id.
            binding.bottomNavigation.selectedItemId = currentDestinationId
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved after super so onCreate can restore it and skip extras that were already handled.
        outState.putBoolean(KEY_INTENT_EXTRAS_PROCESSED, intentExtrasProcessed)
    }

    fun dismissSyncPlanDialog() {
        val dialog = syncPlanDialog
        if (dialog != null) {
            println("sync plan isVisible dialog -> ${dialog.isVisible}")
            dialog.dismiss()
            // Setting the field back to null lets the next showSyncPlanDialog build a new dialog.
            syncPlanDialog = null
        }
    }

    fun parseSocialPush(bundle: Bundle?): SocialPushData? {
        if (bundle == null) {
            return null
        }
        val context: Context = applicationContext
        // Every extra is turned into text, and a null value becomes "". Example: extras with type
        // "17" and socialPushType "A" reach the parser with type "A"; a blank socialPushType
        // leaves "17" in place.
        val values = bundle.keySet()
            .associateWith { bundle.get(it)?.toString() ?: "" }
            .toMutableMap()
        val socialPushType = bundle.getString("socialPushType")
        if (socialPushType != null) {
            val type = socialPushType.takeUnless { it.isBlank() }
            if (type != null) {
                values["type"] = type
            }
        }
        return SocialPushParser.parse(context, values)
    }

    fun processNewIntent(intent: Intent, source: String) {
        val action = intent.action
        val dataString = intent.dataString
        // A signature of every extra as key=value, joined with "|", in the order keySet returns
        // the keys.
        val extrasSignature = intent.extras?.keySet()?.toList()
            ?.joinToString("|") { key -> "$key=${intent.extras?.get(key)}" }
        // Hashes "action||data||extras"; two intents with the same text give the same hash and are
        // treated as the same intent.
        val navKey = listOf(action, dataString, extrasSignature).joinToString("||").hashCode()
        if (lastIntentHash != navKey) {
            lastIntentHash = navKey
            val destination = Navigation.findNavController(this, 2131430142).currentDestination
            if (destination == null || destination.id != 2131430461) {
                println("FPRCOMG MAV")
            }
            Log.d("FAMILY_PLAN_TAG", "Processing new intent from $source: $intent")
            // The new intent replaces the current one and the processed flag is reset before
            // handling, so setupIntentExtras reads this intent's extras.
            setIntent(intent)
            intentExtrasProcessed = false
            val currentUser = getCurrentUser()
            if (currentUser != null) {
                handleSingularDeepLinks(currentUser)
                setupIntentExtras()
                return
            }
            // rerunExtras is true here, so the deferred run is asked to handle this intent once
            // the user is ready.
            deferIntentSetup("$source received before PlanViewModel.userState was ready", true)
            return
        }
        Log.d("FAMILY_PLAN_TAG", "Skipping duplicate new intent from $source: $intent")
    }

    fun openSocialDeepLink(route: SocialRoute) {
        Log.d("MelbeTroNav", "Step 2: MenuActivity.openSocialDeepLink() - destination=$route")
        // The route is given to the social view model first, so it is in place when the social
        // screen opens.
        socialNavigationViewModel.navigate(route)
        val currentDestinationId = Navigation.findNavController(this, 2131430142).currentDestination?.id
        Log.d("MelbeTroNav", "Step 2.1: Current destination=$currentDestinationId, socialFragment=2131430918")
        if (currentDestinationId == null || currentDestinationId != 2131430918) {
            Log.d("MelbeTroNav", "Step 2.2: Navigating to social tab")
            // Selecting the tab runs the bar's selection listener, which moves to the social
            // screen. When already there, only the menu item's checked state is set.
            binding.bottomNavigation.selectedItemId = 2131430226
            return
        }
        Log.d("MelbeTroNav", "Step 2.2: Already on social tab, just checking menu item")
        val item = binding.bottomNavigation.menu.findItem(2131430226)
        if (item != null) {
            item.isChecked = true
        }
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }

    /** The daily record the plan shows, as the database screen's save step reads it (SaveRecordAction): [dailyRecordViewModel]'s. */
    val currentDailyRecord: MutableLiveData<DailyRecord?> get() = dailyRecordViewModel.currentDailyRecord

    /** Reloads the record [dailyRecordId] from the repository and shows it on the plan: [dailyRecordViewModel]'s refreshDailyRecord. */
    fun reloadDailyRecord(dailyRecordId: String) = dailyRecordViewModel.refreshDailyRecord(idDailyRecord = dailyRecordId)

    /** Whether the calendar screen scrolls its month list to the current month once the daily record loads; guess: on unless a screen turns it off. */
    var scrollToCurrentMonth = true
}

/**
 * Private to this file; the key under which the processed flag is saved and restored.
 */
private const val KEY_INTENT_EXTRAS_PROCESSED = "KEY_INTENT_EXTRAS_PROCESSED"
