/*
 * Runs the onboarding screen, which hosts a navigation graph in the fragment container and sends
 * the user into it. In onCreate the activity builds its binding by hand from the inflated layout,
 * styles the system bars, and picks the first destination from lazily read flags: redoing the
 * diet, the paywall, or resuming saved onboarding data. It then handles a token-login extra in the
 * intent and attaches LiveData observers and coroutine collectors. When the view model's
 * navigationEvent emits, navigateAfterOnboarding either shows the paywall or replaces the task
 * with MenuActivity. The main-thread handler holds one delayed task, and onDestroy clears it.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.activities

import app.coroutines.observe
import app.fasting.AnimatorUpdateDispatcher

import callbacks.ActionCallback

import databinding.AgeDialogBinding

import deeplinks.DeepLinkHandler
import app.onboarding.DeleteAllArgs as PendingDeepLink

import app.mealplan4.ActivityDestination

import layoutbinding.SingleViewBinding

import app.fasting.FunctionObserverAdapter

import app.coroutines.observeLiveData

import app.calories.FunctionObserver

import app.navigation.navigateSafely

import app.ui.observers.SuggestionResultObserver

import onboarding.OnBoardingViewModel

import onboardingui.AddListenerToNavController
import app.onboarding4.OnBoardingExtrasReader as ComposeValueInitializer
import onboardingui.ObserveMessages
import app.onboarding4.OnBoardingResultHandler
import app.onboarding4.OnBoardingUiUpdater
import onboardingui.PaywallValuesCollector
import onboardingui.ResponseValuesCollector
import onboardingui.RootLayoutListener
import onboardingui.SetupObservers

import app.paywall3.PayWallViewModel

import app.plan.coroutines.PlanViewModel

import app.tasks3.FragmentDismissRunnable as DelayedActivityTask

import setup.configureActivity

import app.paywall3.OnboardingCompleteViewModel as OnBoardingSharedViewModel

import toolbarbinding.ToolbarBinding

import app.menu.coroutines.UserDataViewModel

import app.notifications4.hasActiveNetworkTransport as isNetworkAvailable
import app.notifications4.setDebouncedClickListener
import utils.setDeepLinkLoginPending

import android.animation.ValueAnimator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.viewbinding.ViewBindings

import com.google.android.material.progressindicator.CircularProgressIndicator
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.AppLifecycleListenerOnBoarding
import com.dalrivo.technologies.Draleto.refactor.ui.activities.dataclass.DeepLinkSingularLoginTokenResponse
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity

import kotlinx.coroutines.launch
import androidx.activity.result.contract.ActivityResultContracts

class OnBoardingActivity : InjectableActivity(0) {

    /**
     * Activity-scoped view model created by viewModels(); getViewModel returns this same instance,
     * so every read and write below shares one state.
     */
    val onBoardingViewModel: OnBoardingViewModel by viewModels()

    fun getViewModel()= onBoardingViewModel

    lateinit var binding: AgeDialogBinding

     /**
      * Created in onCreate on the main looper. It is nulled in onDestroy after its callbacks are
      * removed, so the delayed task cannot run against a destroyed activity.
      */
     var handler: Handler? = null

    var deepLinkHandler: DeepLinkHandler? = null

    fun navigateAfterOnboarding() {
        val userLastData = getViewModel().userLastData
        val userData = userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData

        // A null redoDiet or missing data counts as "not true", so launchUpdate runs. For example,
        // if userLastData is null, the update launches and the when below falls to the else
        // branch.
        if (userData?.redoDiet != true) getViewModel().launchUpdate()

        when (userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.useCase) {
            "trackCalories" -> {
                // Only the exact use case "trackCalories" stays inside onboarding. Any other
                // value, including null, leaves for MenuActivity.
                findNavController(R.id.fragmentContainerViewMain).navigateSafely(
                    R.id.paywallFragment, null
                )
            }

            else -> {
                val intent = Intent(applicationContext, MenuActivity::class.java)
                // NEW_TASK together with CLEAR_TASK makes MenuActivity the root of a fresh task,
                // so Back cannot return to onboarding.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                // setResult is called before finish so that a caller waiting for a result receives
                // RESULT_OK.
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout and verifies every required child view
        val rootView = layoutInflater.inflate(2131623988, null, false)
        val loadingView = ViewBindings.findChildViewById<View>(rootView, 2131428564)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131428564))
        // This lookup is nested. The progress view is searched for inside loadingView, not inside
        // rootView.
        val progressView = ViewBindings.findChildViewById<View>(loadingView, 2131428704)
            ?: throw NullPointerException("Missing required view with ID: " + loadingView.resources.getResourceName(2131428704))
        val loadingWrapper = SingleViewBinding(progressView, 21)
        // Only the presence of these views is checked. Their references are not kept.
        ViewBindings.findChildViewById<ImageView>(rootView, 2131428953)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131428953))
        ViewBindings.findChildViewById<ImageView>(rootView, 2131428954)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131428954))
        ViewBindings.findChildViewById<Group>(rootView, 2131429055)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131429055))
        ViewBindings.findChildViewById<Group>(rootView, 2131429063)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131429063))
        ViewBindings.findChildViewById<ConstraintLayout>(rootView, 2131429833)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131429833))
        ViewBindings.findChildViewById<ProgressBar>(rootView, 2131430520)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131430520))
        ViewBindings.findChildViewById<ImageView>(rootView, 2131430530)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131430530))
        val loadingContentView = ViewBindings.findChildViewById<View>(rootView, 2131430898)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131430898))
        val loadingBinding = AgeDialogBinding.bind(loadingContentView)
        val toolbarView = ViewBindings.findChildViewById<View>(rootView, 2131431392)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(2131431392))
        val toolbarBinding = ToolbarBinding.bind(toolbarView)
        // binding is a lateinit field. It must be assigned here, before any code below reads it,
        // or that read throws.
        binding = AgeDialogBinding(rootView as ConstraintLayout, loadingWrapper, loadingBinding, toolbarBinding)

        // The comparison with true treats a null flag as false, so a missing value selects
        // red_100.
        val topColor = if (isPaywallEnabled == true) R.color.red_700 else R.color.red_100
        val statusColor = ContextCompat.getColor(applicationContext, topColor)
        val navColor = ContextCompat.getColor(applicationContext, R.color.gray_100)

        val isDark = (resources.configuration.uiMode
                and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        // In dark mode only the navigation colour is used. statusColor matters only in the light
        // style.
        val styleBarsOnBoarding = if (isDark) {
            SystemBarStyle.dark(navColor)
        } else {
            SystemBarStyle.light(statusColor, navColor)
        }
        // Only the navigation bar style is passed, so the status bar keeps enableEdgeToEdge's
        // default style.
        enableEdgeToEdge(navigationBarStyle = styleBarsOnBoarding)

        // This observer is attached to the process lifecycle, which outlives the activity. It
        // therefore receives applicationContext rather than the activity.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListenerOnBoarding(applicationContext))

        getApplicationContext()
        // The theme is set before setContentView, so the content view is inflated into the window
        // with this theme applied.
        setTheme(R.style.Theme_Draleto)
        setContentView(binding.root as ConstraintLayout)
        configureActivity(this)
        val root = binding.root as ConstraintLayout
        root.viewTreeObserver.addOnGlobalLayoutListener(
            RootLayoutListener(root, this, ActionCallback(12))
        )
        if (!resources.getBoolean(R.bool.isTablet)) requestedOrientation = 1
        val navController = findNavController(R.id.fragmentContainerViewMain)


        // A missing intent or a missing extra both give false.
        mRedoDiet = intent?.getBooleanExtra("isRedoingDiet", false) ?: false
        Log.d("MRedoDiet", "mRedoDiet =$mRedoDiet")

        // This cast throws if the lazy value is not a Boolean.
        if (shouldShowTutorial as Boolean) {

            getViewModel().tutorialVisible.set(true)

        }
        // The redo path starts at the occupation step. It pops up to and including
        // nav_default_empty_view, so Back does not reach the empty start view. The paywall and
        // resume checks below still run afterwards and can navigate again on top of it.
        if (mRedoDiet){
            val bundle = Bundle()
            bundle.putBoolean("isRedoingDiet", mRedoDiet)
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.nav_default_empty_view, true)
                .build()
            navController.navigate(R.id.onBoardingOccupationFragment, bundle, options)

        }else
            subscriptionViewModel.initialize(
                application = application, destination = ActivityDestination.ONBOARDING
            )

        // The paywall takes the same pop-up options. The forcing argument is added only when it is
        // true, so the paywall sees a missing key otherwise.
        if (isPaywallEnabled == true) {
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.nav_default_empty_view, true)
                .build()
            val dataFp = Bundle()
            if (isForcingGoToPaywall == true) {
                dataFp.putBoolean("ARGS_IS_FORCING_GO_TO_PAYWALL", true)
            }
            navController.navigate(R.id.paywallFragment, dataFp, options)

            if (isPaywallEnabled == true) {
                profileViewModel.planState.observe(this, FunctionObserverAdapter(ActionCallback(13), 2))
            }

        }
        // A null completeData or a null onboardingLastData finishes the activity instead of
        // resuming.
        if (isResumingOnboarding == true) {
            val options = NavOptions.Builder()
                .setPopUpTo(R.id.nav_default_empty_view, true)
                .build()
            val args = Bundle()

            (completeData as OnBoardingCompleteData?)?.let { data ->
                data.onboardingLastData?.let { userData ->
                    if (!(keepFoodData as Boolean)) {
                        data.typeOfBuilMeal = null
                        data.mealData = null
                        data.suggestionType = null
                        data.onboardingLastData?.scaleData?.foodData?.items = arrayListOf()
                        data.typeOfBuilMeal = null
                    }

                    // Every field copied into the view model is a reference into the same userData
                    // tree, not a separate snapshot.
                    with(getViewModel()) {
                        this.userLastData = userData
                        foodData = userData.scaleData.foodData
                        scaleData = userData.scaleData
                        languageCode = userData.scaleData.foodData.databaseLanguage
                        initialActivityData = userData.scaleData.foodData.activityData
                        activityData = userData.scaleData.foodData.activityData
                        personalData = userData.scaleData.foodData.activityData.personalData
                        this.userData = userData.scaleData.foodData.activityData.personalData.objectiveData
                        completeData = data
                    }

                    when {
                        (pendingDeepLink as PendingDeepLink?) != null -> navController.navigate(R.id.mealGeneratorFragment, args, options)
                        // A non-null pendingDeepLink takes priority over isAlternateFlow. In all
                        // three cases args is an empty bundle.
                        isAlternateFlow as Boolean -> navController.navigate(2131429438, args, options)
                        else -> navController.navigate(R.id.onBoardingFragment, args, options)
                    }
                } ?: finish()
            } ?: finish()
        }
        window.addFlags(Int.MIN_VALUE)
        val toolbar = (binding.tbToolbar as ToolbarBinding).root as Toolbar
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, OnBoardingResultHandler(this))

        // These coroutines run on lifecycleScope and are cancelled when the activity is destroyed.
        lifecycleScope.launch(block = AddListenerToNavController(this, null))
        lifecycleScope.launch(block = SetupObservers(this, null))
        lifecycleScope.launch(block = ObserveMessages(this, null))

        Log.d("intentttt", intent.toString())
        Log.d("intentttt", intent.data.toString())
        Log.d("intentttt", intent.extras?.keySet().toString())
        // Each extra key is examined. Only the key "DeepLinkSingularLoginTokenResponse" has an
        // effect, and its value is cast directly, so a value of another type throws.
        intent.extras?.let { bundle ->
            for (key in bundle.keySet()) {
                Log.d("key", key.toString())
                when (key) {
                    "DeepLinkSingularLoginTokenResponse" -> {

                        val data = bundle[key] as DeepLinkSingularLoginTokenResponse
                        val userUid = data.uid
                        val validUntil = data.validUntil

                        // Login starts only when both uid and validUntil are non-null. Otherwise
                        // the key is ignored silently.
                        if (userUid != null && validUntil != null) {
                            if (isNetworkAvailable(this)) setDeepLinkLoginPending(this, true)
                            else {
                                Toast.makeText(
                                    this,
                                    getString(R.string.error_crear_usuario),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // When there is no network, a toast is shown and the loop moves on
                                // to the next key. The pending-login mark, the spinner and the
                                // login request are all skipped.
                                continue
                            }
                            // If the view model has no animator, the spinner step is skipped, but
                            // the login request below is still observed.
                            getViewModel().progressAnimator?.let {
                                with((binding.loadingPaywall as AgeDialogBinding).circularProgress as CircularProgressIndicator) {
                                    it.apply {
                                        // 500 ms per cycle with infinite repeats: the animator
                                        // runs until something cancels it, such as
                                        // hideLoading(false).
                                        duration = 500
                                        repeatCount = ValueAnimator.INFINITE
                                        addUpdateListener(AnimatorUpdateDispatcher(this@with, 14))
                                        start()
                                    }
                                }
                            }
                            // The result of loginWithSingularToken is observed through
                            // FunctionObserver and is tied to this activity's lifecycle.
                            observeLiveData(
                                getViewModel().loginWithSingularToken(userUid, validUntil),
                                this@OnBoardingActivity,
                                FunctionObserver(this@OnBoardingActivity, 4)
                            )
                        }
                    }
                }

            }
        }

        handler = Looper.getMainLooper().let {
            Handler(it)
        }
        // The task runs 200 ms later on the main thread unless onDestroy removes it first.
        handler!!.postDelayed(DelayedActivityTask(this, 4), 200)

        observeLiveData(getViewModel().fetchSuggestionResult(), this, SuggestionResultObserver(14))

        navigationViewModel.userDataState.observe(this, FunctionObserverAdapter(ActionCallback(11), 2))

        getViewModel().uiEvent.observe(this, FunctionObserverAdapter(OnBoardingUiUpdater(this, 1), 2))
        // Any non-null emission triggers navigateAfterOnboarding. A null value is ignored.
        getViewModel().navigationEvent.observe(this) { if (it != null) navigateAfterOnboarding() }

        lifecycleScope.launch(block = PaywallValuesCollector(this, null))
        lifecycleScope.launch(block = ResponseValuesCollector(this, null))

        // Taps on the toolbar icon are debounced to 500 ms. The handler is OnBoardingUiUpdater
        // built with 0, while the uiEvent observer above uses 1.
        setDebouncedClickListener(
            500L, (binding.tbToolbar as ToolbarBinding).icon as ImageView, this, OnBoardingUiUpdater(this, 0)::invoke
        )
    }

    override fun onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the
        // 200 ms task.
        handler?.removeCallbacksAndMessages(null)
        handler = null
        super.onDestroy()
    }

    /**
     * These values are lazy, so each is computed on its first read in onCreate even though it is
     * declared below it. Each initializer receives this activity and a distinct index.
     */
    val isPaywallEnabled by lazy(ComposeValueInitializer(this, 5))
    private val isForcingGoToPaywall by lazy(ComposeValueInitializer(this, 6))
    val isResumingOnboarding by lazy(ComposeValueInitializer(this, 7))
    private val keepFoodData by lazy(ComposeValueInitializer(this, 8))
    private val completeData by lazy(ComposeValueInitializer(this, 9))
    val isAlternateFlow by lazy(ComposeValueInitializer(this, 10))
    private val pendingDeepLink by lazy(ComposeValueInitializer(this, 0))
    val shouldShowTutorial by lazy(ComposeValueInitializer(this, 1))

    private val sharedViewModel: OnBoardingSharedViewModel by viewModels()
    private val subscriptionViewModel: PayWallViewModel by viewModels()
    private val navigationViewModel: UserDataViewModel by viewModels()
    private val profileViewModel: PlanViewModel by viewModels()

    /**
     * Set once in onCreate from the intent extra. isRedoingDiet exposes it read-only to other
     * code.
     */
    var mRedoDiet: Boolean = false
    val isRedoingDiet: Boolean get() = mRedoDiet

    /** Ends the token login's or Google sign-in's wait: the paywall loading layout and its spinner stop ([visible] keeps it shown). */
    fun hideLoading(visible: Boolean) {
        (binding.loadingPaywall as AgeDialogBinding).root.visibility = if (visible) View.VISIBLE else View.GONE
        // Passing true changes only the visibility and leaves the animator running. The cancel
        // happens only when hiding.
        if (!visible) getViewModel().progressAnimator.cancel()
    }

    val longDelayMs = 500L
    val shortDelayMs = 300L

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button is routed to the back behaviour, but the method still returns super's
        // result, so the item is not reported as consumed here.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every return to the foreground, including right after onCreate.
        getViewModel().refreshPendingData()
        getViewModel().refreshUserState()
    }

    /**
     * The launcher is registered as a property initializer, which happens during construction. The
     * Activity Result API requires registration before the activity reaches STARTED, and this
     * satisfies that.
     */
    val notificationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), OnBoardingResultHandler(this))

}
