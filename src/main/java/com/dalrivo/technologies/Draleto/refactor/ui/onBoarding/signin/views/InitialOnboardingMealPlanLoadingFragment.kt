/*
 * Shows a loading animation while the onboarding meal plan is prepared, then sends the user on to
 * the paywall or the menu. onCreateView checks that each required child view exists and keeps them
 * in binding until onDestroyView clears it. onViewCreated runs setupViews and then setupObservers.
 * setupViews stores or clears a JSON backup of the onboarding answers, sets the progress count and
 * starts the Rive animation. setupObservers drives the view model down one of three paths and
 * observes mergedState with a handler that receives a prepared PayWallActivity intent. The lazily
 * created view models and the NavigationAction values are shared by all of these steps.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.rive.runtime.kotlin.RiveAnimationView
import app.rive.runtime.kotlin.core.Direction
import app.rive.runtime.kotlin.core.Loop
import app.mealplan.BackPressedCallback
import app.ui.binding.PhotoCaptureController
import bundles.BundleUtils
import camera.CameraViewModel
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.ui.activities.menuActivity.MenuActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.PayWallActivity
import completion.CompletionParameter
import app.notifications4.convertToUtc
import app.notifications4.isDarkMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.paywall.FunctionObserver
import app.menu.coroutines.UserDataViewModel
import app.ui.plan.DispatchingObserver
import app.onboarding3.LoadingFragmentResultHandler
import onboarding.LoadingSetupLambda
import app.onboarding3.NavigationAction
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as OnboardingLoadingBaseFragment
import onboarding.OwnerProvider
import app.migrations.AppPreferences
import results.BannerAdapter
import app.viewmodel.SessionViewModel
import app.coroutines.UiHelpers
import onboarding.LoadingCompleteNotifier
import onboarding.OnBoardingViewModel
import onboarding.UpdatePlanLambda
import java.util.Date

class InitialOnboardingMealPlanLoadingFragment : OnboardingLoadingBaseFragment() {


    /**
     * Holds the views found in onCreateView and is non-null only between onCreateView and
     * onDestroyView. setupViews uses binding!!, so it must run after onCreateView.
     */
    var binding: PhotoCaptureController? = null
    /**
     * Created on first access from the three OwnerProvider arguments. The same instance serves
     * getViewModel, setupViews and setupObservers.
     */
    val onBoardingViewModel by createViewModelLazy(
        OnBoardingViewModel::class,
        OwnerProvider(this, 0),
        OwnerProvider(this, 1),
        OwnerProvider(this, 2)
    )

    /** The session view model's lazy; the loading observer (BranchObserver) reads the user's premium state through it. */
    val viewModelLazy: Lazy<SessionViewModel> = createViewModelLazy(
        SessionViewModel::class,
        OwnerProvider(this, 3),
        OwnerProvider(this, 4),
        OwnerProvider(this, 5)
    )
    val sessionViewModel by viewModelLazy
    /**
     * Each NavigationAction-backed lazy below is computed on its first read and then cached for
     * the fragment's lifetime. setupViews and setupObservers are the main readers.
     */
    val onBoardingCompleteData: OnBoardingCompleteData by lazy(NavigationAction(this, 0))
    /**
     * Registered as a field initializer because registerForActivityResult must be called before
     * the fragment is created. Registering it later, for example from a click, would throw.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CameraViewModel(this, 20))
    /**
     * If either this flag or skipsBackup is true, setupObservers takes the LiveData plan-update
     * path.
     */
    val shouldCompleteDirectly: Boolean by lazy(NavigationAction(this, 1))

    /**
     * When true, setupViews stores an empty backup instead of the serialized answers, and the flag
     * is also passed to UpdatePlanLambda.
     */
    val skipsBackup: Boolean by lazy(NavigationAction(this, 2))

    val completionParameter: CompletionParameter by lazy(NavigationAction(this, 3))

    val completionFlag: Boolean by lazy(NavigationAction(this, 4))

    fun getViewModel(): OnBoardingViewModel = onBoardingViewModel

    /** Opens the paywall (or the meal builder) once the plan is ready; its result ends onboarding. */
    val launcher get() = resultLauncher

    /** The onboarding's answers that this screen was handed. */
    fun getUserLastData(): OnBoardingCompleteData = onBoardingCompleteData

    /**
     * Starts MenuActivity with NEW_TASK and CLEAR_TASK, so the activities already in the task are
     * removed and Back cannot return to onboarding. It then sets the host's result and finishes
     * it.
     */
    fun goToMenu() {
        val intent = Intent(requireContext(), MenuActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
        // The activity is read again before each call, and each call is skipped when the fragment
        // is detached and the activity is null.
        val activity1 = activity
        if (activity1 != null) {
            // -1 is Activity.RESULT_OK.
            activity1.setResult(-1)
        }
        val activity2 = activity
        if (activity2 != null) {
            activity2.finish()
        }
    }

    /** The main screen after onboarding, under the name the loading observer calls: [goToMenu]. */
    fun goToMainScreen() = goToMenu()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent, so the root takes its layout params from the layout file rather
        // than from container.
        val inflate =
            LayoutInflater.from(requireContext()).inflate(R.layout.fragment_loading_diet, null, false)
        // i always holds the id being checked, so the exception names the first missing view. For
        // example, if rive_loading_diet is absent, i is R.id.rive_loading_diet when the checks
        // fall through.
        var i = R.id.compose_view
        val composeView = ViewBindings.findChildViewById<ComposeView>(inflate, R.id.compose_view)
        if (composeView != null) {
            // container_loading is only checked for presence and is not stored in the binding.
            i = R.id.container_loading
            if (ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.container_loading) != null) {
                i = R.id.rive_loading_diet
                val riveAnimationView = ViewBindings.findChildViewById<RiveAnimationView>(inflate, R.id.rive_loading_diet)
                if (riveAnimationView != null) {
                    i = R.id.text_loading_diet
                    val textView = ViewBindings.findChildViewById<TextView>(inflate, R.id.text_loading_diet)
                    if (textView != null) {
                        // The cast assumes the layout's root is a FrameLayout; any other root
                        // throws ClassCastException.
                        val frameLayout = inflate as FrameLayout
                        this.binding = PhotoCaptureController(
                            frameLayout,
                            composeView as Any?,
                            riveAnimationView,
                            textView
                        )
                        return frameLayout
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val missingId = i
        val resName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so a fragment whose view was destroyed does not keep the old
        // views.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first, so the backup is written and the progress count is set before any
        // observer is attached.
        setupViews()
        setupObservers()
    }

    override fun setupListeners() {
    }

    /** Whether this onboarding redoes an existing diet (its objective data says so). */
    fun isRedoDiet(): Boolean =
        onBoardingCompleteData.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.redoDiet == true

    override fun setupObservers() {

        // The safe-call chain yields null if any link is missing, and FROM_REDO_PLAN is then
        // false.
        val personalData =
            onBoardingCompleteData.onboardingLastData?.scaleData?.foodData?.activityData?.personalData
        // The intent is only built here, never started. LoadingFragmentResultHandler receives it
        // and decides when to use it.
        val intent = Intent(requireContext(), PayWallActivity::class.java)
        intent.putExtra("FROM_ONBOARDING", true)
        intent.putExtra("FROM_REDO_PLAN", personalData?.objectiveData?.redoDiet == true)
        // Unlike the chain above, this uses !! and throws when onboardingLastData is null, but
        // only once typeOfBuilMeal equals "draleto", because && short-circuits.
        val isDraletoDietType = onBoardingCompleteData.typeOfBuilMeal == "draleto" &&
                this.onBoardingCompleteData.onboardingLastData!!.scaleData.foodData.activityData.personalData.objectiveData.useCase == "planner"
        // Exactly one of three paths runs: update the plan through LiveData, notify completion on
        // IO for the draleto planner case, or only set weightState.
        if (shouldCompleteDirectly || skipsBackup) {
            // Passes onboardingLastData!!, which throws when the onboarding answers are null.
            val viewModel = onBoardingViewModel
            val data1 = liveData(viewModel.coroutineContext, block = UpdatePlanLambda(viewModel,
                this.onBoardingCompleteData.onboardingLastData!!, this.onBoardingCompleteData, this.skipsBackup, this.completionParameter, this.completionFlag
            ))
            // Observed with the view lifecycle owner, so the observer is removed when the view is
            // destroyed.
            UiHelpers.observeLiveData(data1, viewLifecycleOwner, BannerAdapter(isDraletoDietType, this))
        } else if (isDraletoDietType) {
            val viewModel = onBoardingViewModel
            // Runs in viewModelScope on the IO dispatcher, so the work continues after this view
            // is gone and is cancelled only when the view model is cleared.
            viewModel.viewModelScope.launch(Dispatchers.IO) { with(LoadingCompleteNotifier(viewModel)) { notifyComplete() } }
        } else {
            // Reached when both flags are false and the meal type is not the draleto planner.
            onBoardingViewModel.weightState.value = true
        }
        // mergedState is nullable. When it is null, no observer is registered and the result
        // handler never runs.
        onBoardingViewModel.mergedState?.observe(
            viewLifecycleOwner,
            FunctionObserver(LoadingFragmentResultHandler(this, intent, 2),  22)
        )
    }

    override fun setupViews() {
        // The onboarding data is backed up unless the user is already premium
        run {
            if (!skipsBackup) {
                val userViewModel = this.mUserViewModel
                // isPremium is a non-null Boolean here, so the inner check passes only when
                // mUserViewModel exists. A premium user clears the backup. A user with no
                // mUserViewModel, or a non-premium one, falls through and gets a backup written.
                if (userViewModel == null || userViewModel.isPremium) {
                    val currentUserViewModel = this.mUserViewModel
                    if (currentUserViewModel?.isPremium != null) {
                        println("setUserCompleteDataBackup false")
                        BundleUtils.putString(this.mSharedPreferences.prefs, "USER_COMPLETE_DATA_BACKUP", "")
                        // return@run leaves only the run block, so the count, the status observer,
                        // the animation and the back callback below still run.
                        return@run
                    }
                }
                println("setUserCompleteDataBackup start")
                val menuSharedViewModels: UserDataViewModel =
                    mMenuSharedViewModels
                val completeData: OnBoardingCompleteData = this.onBoardingCompleteData
                val holder = menuSharedViewModels.dietPlanner.holder
                // The whole OnBoardingCompleteData is serialized to JSON with Gson.
                val onBoardingCompleteDataSerialized: String = Gson().toJson(completeData)
                println("setUserCompleteDataBackup 4")
                val currentDate: Date = Date()
                // The backup time is stored as the epoch millis of the UTC-converted date.
                val utcDate: Date = convertToUtc(currentDate)
                // The backup is written to the dietPlanner holder's preferences, while the
                // clearing branches write to mSharedPreferences. The cast throws if the holder's
                // preferences are not AppPreferences.
                val appPreferences: AppPreferences = holder.preferences as AppPreferences
                appPreferences.prefs.edit().putLong("USER_COMPLETE_DATA_BACKUP_DATE", utcDate.time).apply()
                BundleUtils.putString(
                    appPreferences.prefs,
                    "USER_COMPLETE_DATA_BACKUP",
                    onBoardingCompleteDataSerialized
                )
            } else {
                // Stores an empty string instead of removing the key.
                println("setUserCompleteDataBackup false")
                BundleUtils.putString(this.mSharedPreferences.prefs, "USER_COMPLETE_DATA_BACKUP", "")
            }
        }
        // Uses a fixed count here, while the objective screen derives its count from
        // calculateProgress.
        this.onBoardingViewModel.setCountValue(1003)
        val statusLiveData = onBoardingViewModel.getStatusLiveData()
        UiHelpers.observeLiveData(
            statusLiveData, this.viewLifecycleOwner,
            DispatchingObserver(this, 29)
        )

        // The catch also covers a null binding, since NullPointerException is an Exception, so a
        // failed animation setup only prints a stack trace.
        try {
            // Chooses the artboard in R.raw.foods by theme: dark mode loads "foodsDark", otherwise
            // "foodsLight".
            val fileName = if (isDarkMode(this)) "foodsDark" else "foodsLight"
            (binding!!.tertiaryView as RiveAnimationView).setRiveResource(R.raw.foods, fileName, autoplay = true)
            (binding!!.tertiaryView as RiveAnimationView).play("rollaround", loop = Loop.LOOP, direction = Direction.BACKWARDS)
        } catch(e: Exception) {
            e.printStackTrace()
        }

        // Launched in the fragment's lifecycleScope on the main dispatcher, so it is cancelled
        // when the fragment is destroyed.
        lifecycleScope.launch(Dispatchers.Main, block = LoadingSetupLambda(this))
        // Added without a lifecycle owner, so the callback stays on the activity's dispatcher
        // until it is removed.
        activity?.onBackPressedDispatcher?.addCallback(BackPressedCallback(2, true))

    }

    /**
     * Read by LoadingFragmentResultHandler (mode 2): [loadFinished] says the plan loading is over
     * (before that, the paywall opens as soon as weight and height are confirmed), and
     * [finishOnResult] makes the confirmed result finish the activity instead of opening the
     * paywall. Nothing in the tree sets them yet (guess: both start false, so the paywall path
     * stays the default).
     */
    val loadFinished = MutableStateFlow(false)
    val finishOnResult = MutableStateFlow(false)

    /** After the paywall opened from this screen returns (CallbackDispatcher kind 20) the onboarding ends in the menu: [goToMenu] (guess). */
    fun continueFlow() = goToMenu()
}
