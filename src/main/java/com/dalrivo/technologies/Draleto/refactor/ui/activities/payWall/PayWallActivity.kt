/*
 * Runs the paywall screen: it reads its launch options lazily from intent extras, picks a starting
 * destination in the paywall navigation host, and shows the Compose MainScreen. Most behaviour is
 * driven by view-model event flows collected in onCreate, which route to handlePurchase,
 * finishWithResult, finishWithRedo, redirectToPlanner, startFreeTrial or
 * handleRedoMealPlanAfterPurchase. A completed purchase flows through handlePurchase, which
 * updates shared preferences, logs analytics, may create a family plan, and then observes the
 * remaining-days request with a ResponseObserver. Shared preferences are shared state throughout,
 * above all the isOnPaywall flag, which every exit path clears, and the stored
 * SubscriptionManager.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall

import coach.CoachSource
import app.coroutines.observeLiveData
import app.ui.callbacks2.ResponseObserver
import app.navigation.navigateSafe
import app.meal.DialogResult
import app.meal.StoreId as UseCaseType
import app.plan.coroutines.PlanViewModel
import app.compose3.StringFormatter.logInfo
import app.navigation.safeNavigate
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import androidx.navigation.navOptions
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.android.billingclient.api.Purchase
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.databinding.ActivityBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateWithOffset
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.remote.models.priveRia.CreatePriveRiaRequest
import com.dalrivo.technologies.Draleto.refactor.ui.activities.InjectableActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.SubscriptionManager
import com.dalrivo.technologies.Draleto.refactor.ui.mealPlanBuilder.MealPlanBuilderActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.sync3.AnalyticsLogger
import app.notifications4.deepCopySerializable
import app.notifications4.normalizeDate
import app.menu.coroutines.UserDataViewModel
import subscription.PaywallExperimentStatus
import app.paywall3.PayWallViewModel
import app.meal.SpecialOffer
import kotlinx.coroutines.flow.MutableStateFlow
import app.paywall4.PriveRiaEvent as PlanState
import app.ui.hiltbase.LoadingDialog
import familyui.PriveRiaStatus as PriveRiaState
import subscription.ForceLogV3Status
import familyui.Joined
import app.paywall.PaywallShareDataRepository
import paywallmodels.PlanType
import familyui.Reminder
import androidx.activity.result.contract.ActivityResultContracts

/**
 * Hilt entry point, so the injected fields below are set during super.onCreate, before any code in
 * onCreate reads them.
 */
@AndroidEntryPoint
class PayWallActivity : InjectableActivity(3) {

    /**
     * Single analytics logger used for every event this screen logs, including those logged from
     * the companion helpers.
     */
    @Inject
    lateinit var draletoAnalyticsManager: AnalyticsLogger

    /**
     * Its planState, priveRiaType and priveRiaState flows are mirrored into shared preferences in
     * onCreate, and redirectToPlanner reads planState.value directly.
     */
    @Inject
    lateinit var paywallShareDataRepository: PaywallShareDataRepository

    /**
     * Assigned in onCreate before setContentView; any earlier read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityBinding

    val payWallViewModel: PayWallViewModel by viewModels()
    val userDataViewModel: UserDataViewModel by viewModels()
    private val planViewModel: PlanViewModel by viewModels()

    /**
     * Defaults to false when the extra is absent; it decides most branches in redirectToPlanner
     * and finishWithRedo and gates the new-experiment start destination.
     */
    val isPaywallEnabled: Boolean by lazy {
        intent.getBooleanExtra("ARGS_IS_PAYWALL_ENABLED", false)
    }

    /**
     * Falls back to DRALETO_COACH when the extra is missing or has another type, so a missing
     * extra behaves like a coach paywall in onCreate's logging check.
     */
    val paywallComesFrom: DialogResult by lazy {
        intent.getSerializableExtra("ARGS_PAYWALL_FROM") as? DialogResult ?: DialogResult.DRALETO_COACH
    }

    /**
     * Null when absent; handed unchanged to logCheckIn for cancelled-subscription purchases.
     */
    val cancelledSubscriptionSource: String? by lazy {
        intent.getStringExtra("ARGS_CANCELLED_SUBSCRIPTION_SOURCE")
    }

    /**
     * When true, finishWithRedo always returns result code 100, and every result intent carries it
     * as FROM_REDO_PLAN.
     */
    val isRedoPlan: Boolean by lazy {
        intent.getBooleanExtra("ARGS_IS_REDO_PLAN", false)
    }

    /**
     * Captures dataLiveValue only at first access and caches that value, including null, so later
     * LiveData updates are not seen through this property.
     */
    val user: User? by lazy {
        userDataViewModel.dataLiveValue.value
    }

    /**
     * Second in onCreate's start-destination order, after the new-paywall experiment check.
     */
    val isFromCoach: Boolean by lazy {
        intent.getBooleanExtra("ARGS_IS_FROM_COACH", false)
    }

    /**
     * Third in that order; when chosen, it navigates with an isFromPaywall argument set to true.
     */
    val isFromPriveRia: Boolean by lazy {
        intent.getBooleanExtra("ARGS_IS_FAMILY_PLAN", false)
    }

    /**
     * Any non-null value picks the source start destination in onCreate; purchaseSource also reads
     * it.
     */
    val paywallSource: String? by lazy {
        intent.getStringExtra("ARGS_PAYWALL_SOURCE")
    }

    /**
     * One dialog instance is reused for every show; callers check isAdded before showing or
     * dismissing so the same fragment is never added twice.
     */
    val loadingDialog by lazy { LoadingDialog() }

    /**
     * Its key is logged only when paywallComesFrom is DRALETO_COACH.
     */
    val coachSource: CoachSource? by lazy {
        intent.getSerializableExtra("ARGS_COACH_SOURCE") as? CoachSource
    }

    /**
     * Only its type matters: Joined and Reminder select purchase analytics events in
     * handlePurchase.
     */
    val priveRiaState: PriveRiaState? by lazy {
        intent.getSerializableExtra("ARGS_FAMILY_PLAN_STATE") as? PriveRiaState
    }

    /**
     * Any non-null value triggers the active-free-users purchase log, with FAMILY mapped to
     * "family" and every other type to "normal".
     */
    val priveRiaType: PlanType? by lazy {
        intent.getSerializableExtra("ARGS_FAMILY_PLAN_TYPE") as? PlanType
    }

    /**
     * Combined with isPriveRiaPurchase in handlePurchase to log the reminder purchase.
     */
    val isFromSetupPlanner: Boolean by lazy {
        intent.getBooleanExtra("ARGS_IS_FROM_SETUP_PLANNER", false)
    }

    val isInfluencer: Boolean by lazy {
        intent.getBooleanExtra("ARGS_PAYWALL_INFLUENCER", false)
    }

    val isFamilyJoin: Boolean by lazy {
        intent.getBooleanExtra("ARGS_IS_FAMILY_JOIN", false)
    }

    /**
     * Makes finishWithRedo open MenuActivity instead of returning a result, and makes onCreate set
     * onboardingReadyToShowPaywall.
     */
    val isSourceTwo: Boolean by lazy {
        intent.getBooleanExtra("SOURCE_TWO", false)
    }

    /**
     * Checked first in redirectToPlanner and finishWithRedo, where it opens MenuActivity before
     * any use-case logic.
     */
    val isSourceOne: Boolean by lazy {
        intent.getBooleanExtra("SOURCE_ONE", false)
    }

    /** The special offer the paywall was opened for (the purchase logger names its event after it). */
    val specialOfferState: MutableStateFlow<SpecialOffer?> by lazy {
        // Starts as null when the extra is missing or of another type.
        MutableStateFlow(intent.getSerializableExtra("SPECIAL_OFFER") as? SpecialOffer)
    }

    // The names the paywall's collectors and loggers reach the activity's parts under.
    val viewModel: PayWallViewModel get() = payWallViewModel
    /**
     * Kotlin allows this function next to the viewModel property because functions and properties
     * have separate names; on the JVM they compile to viewModel() and getViewModel().
     */
    fun viewModel(): PayWallViewModel = payWallViewModel
    /**
     * The JvmName is needed because the viewModel property already compiles to a JVM method named
     * getViewModel, and two methods with that signature would clash.
     */
    @JvmName("viewModelOf") fun getViewModel(): PayWallViewModel = payWallViewModel
    /**
     * Reads through to the view model on each access, so this returns the view model's own flow
     * rather than state held by the activity.
     */
    val userState: MutableStateFlow<User?> get() = payWallViewModel.userState
    fun eventLogger(): AnalyticsLogger = draletoAnalyticsManager
    fun analytics(): AnalyticsLogger = draletoAnalyticsManager

    /** The offer the paywall was opened from (TALLARIA_VOICE logs the voice purchase). */
    fun selectedVariant(): DialogResult = paywallComesFrom

    /** Where a purchase was started from, as the draletoPurchase event reports it ([from]). */
    class PurchaseSource(val from: String)

    /** Guess: the paywall's source extra, else the name of the offer it was opened from. */
    fun purchaseSource(): PurchaseSource = PurchaseSource(paywallSource ?: paywallComesFrom.value)

    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the activity reaches STARTED; every result, whether OK or cancelled, ends in finishWithRedo.
     */
    val redoMealPlanLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishWithRedo()
    }

    companion object {
        /**
         * Equals the code an activity reports when setResult is never called before finish.
         */
        const val DEFAULT_RESULT_CODE = Activity.RESULT_CANCELED

        // Sends the user to set up the meal plan again once a day has passed since the last data backup.
        @JvmStatic
        fun handleRedoMealPlanAfterPurchase(activity: PayWallActivity) {
            // The threshold is the stored backup date after normalizeDate, or dateWithOffset(-5)
            // when no backup date is stored (0L), moved forward by 24 hours.
            val calendar = Calendar.getInstance()
            calendar.time = if (activity.getSharedPreferences().userCompleteDataBackupDate != 0L) {
                normalizeDate(Date(activity.getSharedPreferences().userCompleteDataBackupDate))
            } else {
                dateWithOffset(-5)
            }
            // Example: with a base time of 1,000,000 ms the threshold becomes 87,400,000 ms, and
            // the redo runs only if todayMillis() is strictly greater.
            calendar.add(Calendar.HOUR, 24)
            // Read before the time check; a null backup means there is no data to restart
            // onboarding with, so that case only finishes with the redo result.
            val onBoardingCompleteData = activity.userDataViewModel.getUserCompleteDataBackup()
            if (todayMillis() > calendar.time.time) {
                if (onBoardingCompleteData == null) {
                    activity.finishWithRedo()
                } else {
                    // Launched through redoMealPlanLauncher, so when OnBoardingActivity returns,
                    // its result leads back into finishWithRedo.
                    val intent = Intent(activity.applicationContext, OnBoardingActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP)
                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN", true)
                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_USER_COMPLETE_DATA", onBoardingCompleteData)
                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_SETUP_AGAIN_WITH_DATA", false)
                    intent.putExtra("ARGS_REDO_MEAL_PLAN_AFTER_PURCHASE_AFTER_3_DAYS", true)
                    activity.redoMealPlanLauncher.launch(intent, null)
                }
            } else if (activity.isSafeForFragmentTransaction()) {
                activity.findNavController(R.id.navHostFragmentPayWall).navigate(2131430350, null, null)
            }
        }

        // Bit 0 of redirectDirection asks to continue with the free trial step.
        @JvmStatic
        fun redirectToPlanner(activity: PayWallActivity, redirectDirection: Int) {
            // Only bit 0 is read: goToPlanner passes 1, giving true, while finishWithRedo passes
            // 2, and 2 and 1 is 0, giving false.
            val showTransition = (redirectDirection and 1) != 0
            // Comes from the lazily cached user, so a user that was null at first access sends
            // every call to the else branch.
            val useCase = activity.user?.useCase

            // Takes priority over the use case; it starts MenuActivity without finishing this
            // activity and without clearing isOnPaywall.
            if (activity.isSourceOne) {
                val intent = Intent(activity.applicationContext, MenuActivity::class.java)
                activity.startActivity(intent)
                return
            }

            when (useCase) {
                "trackCalories" -> {
                    // True when the stored tutorial status is "paywall" or "incompleted";
                    // handlePurchase writes "incompleted" for calorie trackers with the paywall
                    // enabled.
                    val isIncompleted = listOf("paywall", "incompleted")
                        .contains(activity.getSharedPreferences().getIsTutorialTallariaDone())
                    Log.d("FLOWTRACK", "needTutotrial $isIncompleted")
                    // A joining family member with an unfinished tutorial is sent to the tutorial
                    // before the transition branches are considered, and this activity stays open.
                    if (activity.isPaywallEnabled && isIncompleted &&
                        activity.paywallShareDataRepository.planState.value == PlanState.FAMILY_PLAN_JOIN_MEMBER
                    ) {
                        val intent = Intent(activity, OnBoardingActivity::class.java).apply {
                            putExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", true)
                        }
                        activity.startActivity(intent)
                        activity.getSharedPreferences().isOnPaywall = false
                        activity.getSharedPreferences().isOnPaywall = false
                        return
                    }
                    when {
                        // The first matching branch wins, so the vibration branch below is reached
                        // only when the paywall is disabled, because it also needs showTransition.
                        activity.isPaywallEnabled && showTransition -> {
                            // With the offer explanation flag set the free trial starts directly;
                            // otherwise the free-trial destination is opened.
                            if (activity.getSharedPreferences().isShowOfferExplanation()) {
                                activity.startFreeTrial()
                            } else {
                                activity.findNavController(R.id.navHostFragmentPayWall)
                                    .safeNavigate(ActionOnlyNavDirections(2131427578))
                            }
                        }
                        activity.getSharedPreferences().isPhoneVibrationEnabled() && isIncompleted && showTransition -> {
                            activity.findNavController(R.id.navHostFragmentPayWall).navigateSafe(2131427578, null)
                        }
                        // Reached when no transition branch matched; it opens the tutorial,
                        // returns RESULT_OK with GO_TO_TRACK_CALORIES_TUTORIAL, and finishes this
                        // activity.
                        isIncompleted && !activity.getSharedPreferences().isOnTrackTutorial -> {
                            val intent = Intent(activity, OnBoardingActivity::class.java).apply {
                                putExtra("ARGS_IS_FORCING_GO_TO_PLANNER_TUTORIAL", true)
                            }
                            activity.startActivity(intent)
                            activity.getSharedPreferences().isOnPaywall = false
                            activity.setResult(Activity.RESULT_OK, Intent().apply {
                                putExtra("GO_TO_TRACK_CALORIES_TUTORIAL", true)
                            })
                            activity.finish()
                            activity.getSharedPreferences().isOnPaywall = false
                        }
                        else -> {
                            activity.finishWithResult()
                        }
                    }
                    // Runs after whichever branch was taken, so every non-returning calorie path
                    // ends with isOnPaywall cleared.
                    activity.getSharedPreferences().isOnPaywall = false
                }

                "planner" -> {
                    // With neither the paywall nor the vibration flag enabled, planner users
                    // simply finish with the OK result.
                    if (activity.isPaywallEnabled || activity.getSharedPreferences().isPhoneVibrationEnabled()) {
                        activity.getSharedPreferences().isOnPaywall = false
                        // A joining family member never gets the free-trial transition, even when
                        // showTransition is true.
                        if (showTransition && activity.paywallShareDataRepository.planState.value != PlanState.FAMILY_PLAN_JOIN_MEMBER) {
                            if (activity.getSharedPreferences().isShowOfferExplanation())
                                activity.startFreeTrial()
                            else
                                activity.findNavController(R.id.navHostFragmentPayWall)
                                    .safeNavigate(ActionOnlyNavDirections(2131427578))
                            activity.getSharedPreferences().isOnPaywall = false
                        } else {
                            // The builder flag chooses between MealPlanBuilderActivity, with the
                            // onboarding source logged, and MenuActivity started on a cleared new
                            // task.
                            if (activity.getSharedPreferences().isMealPlanBuilderEnabled()) {
                                val intent = Intent(activity.applicationContext, MealPlanBuilderActivity::class.java).apply {
                                    putExtra("IS_FROM_ONBOARDING", true)
                                }
                                activity.draletoAnalyticsManager.logMealPlanBuilderSource(source = "onboarding")
                                activity.startActivity(intent)
                            } else {
                                val intent = Intent(activity.applicationContext, MenuActivity::class.java).apply {
                                    flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                                }
                                activity.startActivity(intent)
                            }
                            // Runs after the next activity is started, so the caller still
                            // receives RESULT_OK with FROM_REDO_PLAN.
                            activity.finishWithResult()
                            activity.getSharedPreferences().isOnPaywall = false
                        }
                    } else {
                        activity.finishWithResult()
                    }
                }

                else -> {
                    activity.finishWithResult()
                }
            }
        }
    }

    /**
     * Sets RESULT_OK with FROM_REDO_PLAN before finish(); clearing isOnPaywall afterwards still
     * happens because finish() only schedules the activity's end.
     */
    fun finishWithResult() {
        val resultIntent = Intent().apply {
            putExtra("FROM_REDO_PLAN", isRedoPlan)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
        getSharedPreferences().isOnPaywall = false
    }

    /**
     * Has three outcomes: redo runs return code 100, runs without the paywall or vibration flag
     * leave through MenuActivity or a plain finish, and all others go to redirectToPlanner.
     */
    fun finishWithRedo() {
        if (isRedoPlan) {
            val resultIntent = Intent().apply {
                putExtra("FROM_REDO_PLAN", isRedoPlan)
            }
            // 100 is a custom result code; FROM_REDO_PLAN is always true on this path.
            setResult(100, resultIntent)
            finish()
            getSharedPreferences().isOnPaywall = false
        } else {
            if (!isPaywallEnabled && !getSharedPreferences().isPhoneVibrationEnabled()) {
                if (isSourceOne) {
                    startActivity(Intent(applicationContext, MenuActivity::class.java))
                    finish()
                } else if (isSourceTwo) {
                    startActivity(Intent(applicationContext, MenuActivity::class.java))
                    finish()
                } else {
                    val menuIntent = Intent(applicationContext, MenuActivity::class.java)
                    // Code 100 is set only when MenuActivity resolves; otherwise the activity
                    // finishes with any result set earlier, or RESULT_CANCELED if none was set.
                    if (applicationContext.packageManager.resolveActivity(menuIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                        val result = Intent().apply {
                            putExtra("FROM_REDO_PLAN", isRedoPlan)
                        }
                        setResult(100, result)
                    }
                    finish()
                    getSharedPreferences().isOnPaywall = false
                }
            } else {
                // 2 leaves bit 0 clear, so redirectToPlanner skips every free-trial transition
                // branch.
                redirectToPlanner(this, 2)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated before setContentView below, because the navigation host looked up afterwards
        // lives in this layout.
        binding = ActivityBinding.inflate(layoutInflater)

        val statusBarColor = ContextCompat.getColor(applicationContext, R.color.white)
        val navigationBarColor = ContextCompat.getColor(applicationContext, R.color.white)
        // In night mode only the navigation bar gets a dark style; otherwise both bars use the
        // light style with white colors, and the status bar keeps its default style.
        enableEdgeToEdge(
            navigationBarStyle = if ((resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES) {
                SystemBarStyle.dark(navigationBarColor)
            } else {
                SystemBarStyle.light(statusBarColor, navigationBarColor)
            }
        )

        // Phones are locked to portrait; layouts flagged isLargeScreen keep the system
        // orientation.
        if (!resources.getBoolean(R.bool.isLargeScreen)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(binding.root)

        // Must come after setContentView, because the navigation host view has to exist.
        val navController = findNavController(R.id.navHostFragmentPayWall)
        // The branches are checked in order and only the first match navigates; for example, with
        // both isFromCoach and isFromPriveRia true, only the coach destination opens.
        if (getSharedPreferences().getNewPaywallExperimentStatus() == PaywallExperimentStatus.TO_BE && isPaywallEnabled && !payWallViewModel.isTrialActive()) {
            // popUpTo with inclusive removes the given destination and everything above it, so
            // back does not return to the graph's start.
            navController.navigateSafe(
                2131427488,
                navOptions { popUpTo(2131430220) { inclusive = true } }
            )
        } else if (isFromCoach) {
            navController.navigateSafe(
                2131427491,
                navOptions { popUpTo(2131430220) { inclusive = true } }
            )
        } else if (isFromPriveRia) {
            val priveRiaNavOptions = navOptions { popUpTo(2131430220) { inclusive = true } }
            val bundle = Bundle().apply {
                putBoolean("isFromPaywall", true)
            }
            // Uses plain navigate with an isFromPaywall argument instead of navigateSafe.
            navController.navigate(2131427576, bundle, priveRiaNavOptions)
        } else if (paywallSource != null) {
            navController.navigateSafe(
                2131427480,
                navOptions { popUpTo(2131430220) { inclusive = true } }
            )
        } else {
            val isFromEmail = intent.getBooleanExtra("ARGS_IS_FROM_EMAIL", false)
            val audience = intent.getStringExtra("ARGS_AUDIENCE")

            // With an audience extra, the whole graph is replaced by a freshly inflated one, and
            // both extras become its start arguments.
            audience?.let {
                val bundle = Bundle().apply {
                    putBoolean("ARGS_IS_FROM_EMAIL", isFromEmail)
                    putString("ARGS_AUDIENCE", audience)
                }

                val audienceNavController = findNavController(R.id.navHostFragmentPayWall)
                audienceNavController.setGraph(audienceNavController.navInflater.inflate(2131886101), bundle)
            }

            // Checked even when an audience graph was just set; it navigates on top of whichever
            // graph is current.
            if (intent.getBooleanExtra("SWITCH_ANNUAL_PLAN_CANCELLING", false)) {
                navController.navigateSafe(
                    2131427490,
                    navOptions { popUpTo(2131430220) { inclusive = true } }
                )
            }
        }

        // Each of these collectors runs in its own coroutine for the activity's lifetime and
        // writes every new repository value into shared preferences.
        lifecycleScope.launch {
            paywallShareDataRepository.planState.collect { state ->
                getSharedPreferences().currentPlanInTheDevice = state
            }
        }

        lifecycleScope.launch {
            paywallShareDataRepository.priveRiaType.collect { type ->
                getSharedPreferences().typeOfPriveRiaONDevice = type
            }
        }

        lifecycleScope.launch {
            paywallShareDataRepository.priveRiaState.collect {
                getSharedPreferences().statusPriveRia = it
            }
        }

        // Copies planToRestoreAfterSuspent from the saved free-trial response into the repository
        // once per creation; it stays null when no response is stored.
        lifecycleScope.launch {
            val savedPlanForBuilder =
                paywallShareDataRepository.getFreeTrialResponse()?.planToRestoreAfterSuspent
            paywallShareDataRepository.setPlanToRestoreAfterSuspent(savedPlanForBuilder)
        }

        // Every completed purchase emitted by the view model is handled here, on the main thread.
        lifecycleScope.launch {
            payWallViewModel.purchaseCompleted.collect { purchase ->
                handlePurchase(purchase)
            }
        }

        // Showing and dismissing are guarded by isAdded, so repeated true or false values do not
        // add or remove the dialog twice.
        lifecycleScope.launch {
            payWallViewModel.isLoading.collect { isLoading ->
                if (isLoading) {
                    if (!loadingDialog.isAdded) {
                        loadingDialog.show(supportFragmentManager, "loadingDefault")
                    }
                } else if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
            }
        }

        lifecycleScope.launch {
            payWallViewModel.closePaywall.collect {
                finishWithRedo()
            }
        }

        // Passes 1, setting bit 0, so redirectToPlanner may start the free-trial transition.
        lifecycleScope.launch {
            payWallViewModel.goToPlanner.collect {
                redirectToPlanner(this@PayWallActivity, 1)
            }
        }

        lifecycleScope.launch {
            payWallViewModel.startFreeTrialEvent.collect {
                startFreeTrial()
            }
        }

        lifecycleScope.launch {
            payWallViewModel.redoMealPlan.collect {
                handleRedoMealPlanAfterPurchase(this@PayWallActivity)
            }
        }

        // The observer does nothing itself; registering it gives dataLiveValue an active observer
        // for this activity's lifecycle.
        userDataViewModel.dataLiveValue.observe(this@PayWallActivity, Observer {
        })

        lifecycleScope.launch {
            payWallViewModel.finishPaywall.collect {
                finishWithResult()
            }
        }

        lifecycleScope.launch {
            payWallViewModel.navigateToMenu.collect {
                startActivity(Intent(applicationContext, MenuActivity::class.java))
                finish()
            }
        }

        lifecycleScope.launch {
            payWallViewModel.openFreeTrialDialog.collect {
                findNavController(R.id.navHostFragmentPayWall)
                    .safeNavigate(ActionOnlyNavDirections(2131427578))
            }
        }

        lifecycleScope.launch {
            // A purchase error only hides the loading dialog; the screen stays open.
            payWallViewModel.purchaseError.collect {
                if (loadingDialog.isAdded) {
                    loadingDialog.dismiss()
                }
            }
        }

        // lifecycleScope dispatches on Dispatchers.Main.immediate, so every collector above is
        // already running when loading starts.
        payWallViewModel.loadPaywallState(application)

        binding.composeView.apply {
            setContent {
                MainScreen(
                    payWallActivity = this@PayWallActivity,
                    payWallViewModel = payWallViewModel
                )
            }
        }

        // Banner paywalls fetch banner data; every other source goes through launchEffect, and the
        // coach open is logged only for the DRALETO_COACH source when a coach source extra exists.
        when (paywallComesFrom.label) {
            "banner" -> {
                // Banner paywalls observe the banner data with an observer that does nothing with
                // the result, and they skip launchEffect.
                observeLiveData(payWallViewModel.fetchBannerData(), this, Observer { result ->
                })
            }

            else -> {
                payWallViewModel.launchEffect(paywallComesFrom)
                val source = coachSource
                if (source != null && paywallComesFrom == DialogResult.DRALETO_COACH) {
                    draletoAnalyticsManager
                        .logOpenCoachPaywall(source = source.key)
                }
            }
        }
        // Writes the flag in a coroutine tied to this activity's lifecycle.
        if (isSourceTwo) {
            lifecycleScope.launch {
                getSharedPreferences().onboardingReadyToShowPaywall = true
            }
        }

    }

    /**
     * Closes the view model's billing connection whenever this activity instance is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        payWallViewModel.endBillingConnection()
    }

    /**
     * Updates preference flags, the stored SubscriptionManager and analytics in a fixed order,
     * then hands the days-remaining request to a ResponseObserver.
     */
    fun handlePurchase(purchase: Purchase) {
        getSharedPreferences().haveToShowSurveyPremiumFeatures = true
        getSharedPreferences().userJustBecomePremiumDate = todayMillis()
        getSharedPreferences().isPaywallPending = false
        // Read once here, so the same arguments reach both the IO update and the days-remaining
        // request below.
        val purchaseArguments = payWallViewModel.purchaseArguments.value

        // With no stored response, a default SubscriptionManager is saved before the
        // product-specific updates.
        if (getSharedPreferences().freeTrialResponse == null) {
            getSharedPreferences().setSubscriptionManager(SubscriptionManager())
        }

        val productId = payWallViewModel.getSelectedProductId().toString()
        logInfo("onCreate: productId ", getSharedPreferences().userPromoCodeSharedPreferences, "STRIPE_DEBUG")

        // For the two one-year free-trial products, a copy from deepCopySerializable is marked
        // purchased and active and written back; with no stored response, null is written.
        if (productId == UseCaseType.STORE_ID_ONE_YEAR_FREE_TRIAL_OFFER.id || productId == UseCaseType.STORE_ID_ONE_YEAR_FREE_TRIAL.id) {
            val manager = getSharedPreferences().freeTrialResponse?.let {
                deepCopySerializable(it) as SubscriptionManager?
            }
            manager?.isFreeTrialActivatedAndPuchaed = true
            manager?.state = "SUBSCRIPTION_STATE_ACTIVE"
            getSharedPreferences().setSubscriptionManager(manager)
        }

        val useCase = user?.useCase
        // Resetting the tutorial status to "incompleted" makes isIncompleted true in a later
        // redirectToPlanner call.
        if (useCase == "trackCalories" && isPaywallEnabled) {
            Log.d("FLOWTRACK", "isTutorialTallariaDone CALORIE_TUTORIAL_INCOMPLETED")
            getSharedPreferences().forceLogV3Status = ForceLogV3Status.AS_IS
            getSharedPreferences().setIsTutorialTallariaDone("incompleted")
        }

        if (paywallComesFrom == DialogResult.SUSCRIPTION_CANCELLED) {
            getSharedPreferences().freeTrialResponse?.daysToSubscriptionEndsSubscriptionManager?.let {
                draletoAnalyticsManager.logCheckIn(it.toInt(), cancelledSubscriptionSource)
            }
        }

        // Also logs when the user is on the gift-received destination, even if the activity was
        // not opened for a family plan.
        if (isFromPriveRia || findNavController(R.id.navHostFragmentPayWall).currentDestination?.id == R.id.familyReceivedGiftFragment) {
            draletoAnalyticsManager
                .logSubExpiredReactivatePurchase()
        }

        // Runs for every product: the stored manager is copied again, set active, given the
        // purchased billing id and saved.
        var updatedSubscriptionManager = getSharedPreferences().freeTrialResponse?.let {
            deepCopySerializable(it) as SubscriptionManager?
        }
        updatedSubscriptionManager?.state = "SUBSCRIPTION_STATE_ACTIVE"
        updatedSubscriptionManager?.lastPlayBillingIDPurchased = UseCaseType.playBillingId(productId)
        getSharedPreferences().setSubscriptionManager(updatedSubscriptionManager)

        // Only the two family-plan product ids count as a family purchase.
        val isPriveRiaPurchase = productId == UseCaseType.STORE_ID_FAMILY_PLAN.id ||
                productId == UseCaseType.STORE_ID_FAMILY_PLAN_FREE_TRIAL_OFFER.id
        if (isPriveRiaPurchase) {
            // Requires dataLiveValue to hold a user at this point; with a null value, the !!
            // throws NullPointerException.
            payWallViewModel.createPriveRia(
                CreatePriveRiaRequest(
                    userDataViewModel.dataLiveValue.value!!.userID
                ), onCreated = {
                }
            )
        }

        if (priveRiaState is Joined && isPriveRiaPurchase) {
            draletoAnalyticsManager
                .logPriveRiaSettingsPurchase()
        }

        if ((isFromSetupPlanner || priveRiaState is Reminder) && isPriveRiaPurchase) {
            draletoAnalyticsManager
                .logPriveRiaReminderPurchase()
        }

        // Logs whether the paywall was opened with a family or another plan type.
        if (priveRiaType != null) {
            analyiticManager
                .logPaywallActiveFreeUsersPurchase(
                    type = if (priveRiaType == PlanType.FAMILY) "family" else "normal"
                )
        }

        getSharedPreferences().isSuscriptionCancelledCloseSharedPreferences = false
        // This scope is not tied to the activity, so the update keeps running on the IO dispatcher
        // after the activity finishes.
        CoroutineScope(Dispatchers.IO).launch {
            payWallViewModel.activeSubcriptionSharedPreferencesState(purchaseArguments)
        }

        // The ResponseObserver receives the purchase, product id and arguments to act on the
        // days-remaining result.
        observeLiveData(
            payWallViewModel.getDaysRemaining(
                purchaseArguments,
                payWallViewModel.getSelectedProductId().toString()
            ),
            this,
            ResponseObserver(this, purchase, productId, purchaseArguments)
        )
    }

    /**
     * Shows the loading dialog and marks the user as off the paywall; the trial itself is driven
     * by observing userLiveData.
     */
    fun startFreeTrial() {
        if (!isRedoPlan) {
            draletoAnalyticsManager.setBannerMealPlanBuilderIsEmpty(false)
        }
        getSharedPreferences().setLastOnboardingViewSaved()
        // Skips showing when the dialog is already added or visible, so repeated trial events do
        // not stack dialogs.
        if (!loadingDialog.isAdded && !loadingDialog.isVisible) {
            loadingDialog.show(supportFragmentManager, "loadingDefault")
        }

        // The !! is reached only after this condition found a non-null user whose use case is
        // "planner".
        if (payWallViewModel.userState.value?.useCase == "planner" && getSharedPreferences().isMealPlanBuilderEnabled()) {
            if (!payWallViewModel.userState.value!!.diet.isPlannerOn) {
                Log.d("LoseBenefits", "setting builder empty")
                println("LoseBenefits - setting builder empty")
                getSharedPreferences().isSuscriptionNotificationIntentsDeclined = true
            }
        }
        getSharedPreferences().isOnPaywall = false
        // The observer does nothing itself; it keeps userLiveData observed for this activity's
        // lifecycle.
        observeLiveData(
            payWallViewModel.userLiveData,
            this,
            Observer {
            }
        )
    }

    /** The paywall's view model under the name the paywall content (ComposeContentLambda) reads it by. */
    fun paywallModel(): PayWallViewModel = payWallViewModel

    /** The user data view model under the name the paywall content reads the current user from. */
    fun userViewModel(): UserDataViewModel = userDataViewModel
}
