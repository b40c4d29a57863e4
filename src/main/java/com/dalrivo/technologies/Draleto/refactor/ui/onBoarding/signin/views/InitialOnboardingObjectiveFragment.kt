/*
 * Shows the onboarding goal step: the user picks one of three options and moves on to the
 * planner-type step. onCreate reads the redo flag, starts loading work in the shared view model,
 * and can jump straight ahead when a later step was saved. onCreateView checks the required views
 * and keeps the three option containers. onViewCreated sets up data and listeners only when this
 * fragment is the current navigation destination. navigateToTypeOfPlanner logs the goal the first
 * time, stores the data in the view model and navigates. onPause saves the step name and the
 * serialized answers so onboarding can resume here.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.fasting.BackPressedCallback as ObjectiveBackPressedCallback
import app.ui.binding.PhotoCaptureController
import bundles.BundleUtils
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserData
import app.meal.OnBoardingEvent
import app.notifications4.isFragmentAttached
import app.notifications4.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import createfood.AnalyticsLogger2 as LogHelper
import androidx.navigation.NavArgsLazy as LazyValueHolder
import app.onboarding3.InitialOnboardingObjectiveFragmentArgs
import onboarding.MigrateRecordLambda
import onboarding.ObjectiveOwnerProvider
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as OnboardingBaseFragment
import app.onboarding3.ToTypeOfPlannerAction
import app.migrations.AppPreferences
import app.permission.UserSession
import onboarding.EmptySuspendLambda
import onboarding.OnBoardingViewModel
import onboarding.UserLoader

class InitialOnboardingObjectiveFragment : OnboardingBaseFragment() {

    /**
     * Set in onCreateView. setupListeners reaches the three containers through binding!!.
     */
    var binding: PhotoCaptureController? = null

    /**
     * Set in onCreate from the "isRedoingDiet" argument. isRedoDiet below reads the same argument
     * with the same false default, so the two agree once the arguments are set.
     */
    var isRedoingDiet = false

    /**
     * Assigned in setupViews or on onCreate's resume path. onPause and onOptionsItemSelected read
     * it and throw UninitializedPropertyAccessException if neither path has run.
     */
    lateinit var dataToOnboardingUserData: OnBoardingUserData


    val isRedoDiet: Boolean by lazy { arguments?.getBoolean("isRedoingDiet", false) ?: false }

    /**
     * The navigation arguments are resolved on the first read of value, in setupViews.
     */
    val fragmentArgs = LazyValueHolder(InitialOnboardingObjectiveFragmentArgs::class, ObjectiveOwnerProvider(this, 3))

    val onBoardingViewModel by createViewModelLazy(
        OnBoardingViewModel::class,
        ObjectiveOwnerProvider(this, 0),
        ObjectiveOwnerProvider(this, 1),
        ObjectiveOwnerProvider(this, 2)
    )


    init {
        Bundle()
    }

    /**
     * Does nothing while the fragment is not attached. Otherwise it logs the goal for a first-time
     * user, stores the data and navigates.
     */
    fun navigateToTypeOfPlanner(v: OnBoardingUserData) {
        if (isFragmentAttached(this, this)) {
            if (!isRedoDiet) {
                val analyticsManager = draletoAnalyticsManager
                val objective = v.objective
                val appPreferences: AppPreferences =
                    analyticsManager.sharedPreferences
                // The goal is logged only when the ONBOARDING_GOAL flag is false and no
                // UserSession is current. The flag is then set to true, so later calls skip
                // logging, even after a redo.
                if (!appPreferences.prefs.getBoolean(
                        "ONBOARDING_GOAL",
                        false
                    ) && UserSession.current == null
                ) {
                    // The event bundle carries the chosen objective under the key "goal".
                    val bundle = BundleUtils.createBundle("goal", objective)
                    LogHelper.logMessage(
                        "======== logevent setOnBoardingGoal ",
                        bundle,
                        " =======",
                        "LogEvent",
                        analyticsManager
                    ).logEvent(bundle, "onboardingGoal")
                    BundleUtils.putBoolean(appPreferences.prefs, "ONBOARDING_GOAL", true)
                }

            }
            val viewModel = onBoardingViewModel
            // Stored on the shared view model so that onCreate's resume path can read it back
            // through userData.
            viewModel.userData = v
            // The redo flag is written onto the data before navigating, so the next step receives
            // it both inside v and as the separate argument z.
            v.redoDiet = isRedoDiet
            val z = isRedoDiet
            findNavController().navigate(
                ToTypeOfPlannerAction(
                    v,
                    z
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments =
            arguments
        this.isRedoingDiet = arguments?.getBoolean("isRedoingDiet", false) ?: false
        println("redoDiet " + isRedoingDiet)
        // A first-time run launches EmptySuspendLambda on IO in viewModelScope. Otherwise
        // isRedoDiet holds the same value as isRedoingDiet, so the else branch runs for every
        // redo.
        if (!isRedoingDiet) {
            val viewModel = onBoardingViewModel
            viewModel.viewModelScope.launch(Dispatchers.IO) { with(EmptySuspendLambda()) { invoke() } }
        } else if (isRedoDiet) {
            // Loads the user only when loadingPairState holds a pair whose first element is false.
            // A null value skips loading, and a non-Boolean first element throws
            // ClassCastException.
            val value = onBoardingViewModel.loadingPairState.value as Pair<*, *>?
            if (value != null && !(value.first as Boolean)) {
                val viewModel = onBoardingViewModel
                viewModel.viewModelScope.launch { with(UserLoader(viewModel, isRedoDiet)) { load() } }
            }
        }
        // Resumes at the next step when another onboarding step was saved last
        if (!this.isRedoingDiet) {
            // Jumps ahead only when not redoing, isSubmitting is true and a different, non-empty
            // step was saved last. For example, with "ONBOARDING_OBJECTIVE" saved, the user stays
            // here. With another step saved, it navigates forward if userData exists.
            if (this.mSharedPreferences.getLastOnboardingViewSaved() != "ONBOARDING_OBJECTIVE" &&
                onBoardingViewModel.isSubmitting
            ) {
                if (!this.mSharedPreferences.getLastOnboardingViewSaved().isNullOrEmpty()) {
                    println("go to next")
                    val v = onBoardingViewModel.userData
                    if (v != null) {
                        dataToOnboardingUserData = v
                        navigateToTypeOfPlanner(v)
                    }
                    // Returns even when userData was null, and skips the reset below, so
                    // isSubmitting stays true.
                    return
                }
            }
        }
        // Clearing isSubmitting lets onPause save this step from now on.
        this.onBoardingViewModel.isSubmitting = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated against container without attaching, so the layout params come from container's
        // type.
        val inflate = inflater.inflate(R.layout.fragment_onboarding_objective, container, false)
        // i tracks the id being checked, so the exception names the first missing view.
        var i = R.id.autoService
        val autoService = ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.autoService)
        if (autoService != null) {
            i = R.id.constraint_moreSpecific
            val constraintMoreSpecific =
                ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.constraint_moreSpecific)
            if (constraintMoreSpecific != null) {
                i = R.id.constraint_personalized
                val constraintPersonalized =
                    ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.constraint_personalized)
                if (constraintPersonalized != null) {
                    i = R.id.imagenVerifyAccessRecipe
                    if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.imagenVerifyAccessRecipe) != null) {
                        i = R.id.imageVerifyMoreSpecific
                        if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.imageVerifyMoreSpecific) != null) {
                            i = R.id.leftarrow_menu
                            if (ViewBindings.findChildViewById<ImageView>(inflate, R.id.leftarrow_menu) != null) {
                                i = 2131429584
                                if (ViewBindings.findChildViewById<ImageView>(inflate, 2131429584) != null) {
                                    i = R.id.text_fast_and_simple
                                    if (ViewBindings.findChildViewById<TextView>(inflate, R.id.text_fast_and_simple) != null) {
                                        i = R.id.text_fast_and_simple2
                                        if (ViewBindings.findChildViewById<TextView>(inflate, R.id.text_fast_and_simple2) != null) {
                                            i = R.id.text_girl_need_technology
                                            if (ViewBindings.findChildViewById<TextView>(inflate, R.id.text_girl_need_technology) != null) {
                                                i = R.id.title_personalized
                                                if (ViewBindings.findChildViewById<TextView>(inflate, R.id.title_personalized) != null) {
                                                    i = R.id.text_personalized
                                                    if (ViewBindings.findChildViewById<TextView>(inflate, R.id.text_personalized) != null) {
                                                        i = R.id.text_more_specific
                                                        if (ViewBindings.findChildViewById<TextView>(inflate, R.id.text_more_specific) != null) {
                                                            i = R.id.text_more_specific2
                                                            if (ViewBindings.findChildViewById<TextView>(inflate, R.id.text_more_specific2) != null) {
                                                                i = R.id.titlePersonalized
                                                                if (ViewBindings.findChildViewById<TextView>(inflate, R.id.titlePersonalized) != null) {
                                                                    // Only the three option containers are kept; the
                                                                    // image and text views are only checked for
                                                                    // presence.
                                                                    val root = inflate as ConstraintLayout
                                                                    binding = PhotoCaptureController(
                                                                        root,
                                                                        autoService,
                                                                        constraintMoreSpecific,
                                                                        constraintPersonalized
                                                                    )
                                                                    return root
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val missingId = i
        val resName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resName))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // For the toolbar Home button, the activity is finished when redoing a diet and otherwise
        // goes back. Reading the lateinit field throws if it has not been assigned yet.
        if (item.itemId == android.R.id.home) {
            if (dataToOnboardingUserData.redoDiet) {
                activity?.finish()
            } else {
                activity?.onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()

        println("SAVE_ONBOARDING_DATA onPause")
        println((!this.dataToOnboardingUserData.redoDiet && !this.onBoardingViewModel.isSubmitting).toString())
        // Saves only outside a redo and while not submitting, so leaving through the resume jump,
        // where isSubmitting is still true, does not overwrite the saved step.
        if (!this.dataToOnboardingUserData.redoDiet && !this.onBoardingViewModel.isSubmitting) {
            Log.d("SAVE_ONBOARDING_DATA", "ONBOARDING_OBJECTIVE")
            this.mSharedPreferences.setLastOnboardingViewSaved("ONBOARDING_OBJECTIVE")
            // The current answers are stored as JSON so a later onCreate can resume from them.
            val onBoardingUserDataSerialized: String = Gson().toJson(this.dataToOnboardingUserData)
            this.mSharedPreferences.setLastOnboardingDataSaved(onBoardingUserDataSerialized)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After onCreate's resume path has navigated, the current destination is already the next
        // step, so setup and listeners are skipped for this view.
        val currentDestination = NavHostFragment.findNavController(this).currentDestination
        if (currentDestination != null && currentDestination.id == R.id.InitialOnboardingObjectiveFragment) {
            setupViews()
            setupListeners()
        }
    }

    override fun setupListeners() {
        // Each option container gets a 500 ms debounced click handler, and the MigrateRecordLambda
        // index differs per container.
        setDebouncedClickListener(500L, this.binding!!.secondaryView as ConstraintLayout, this, MigrateRecordLambda(this, 0))
        setDebouncedClickListener(500L, this.binding!!.primaryView as ConstraintLayout, this, MigrateRecordLambda(this, 1))
        setDebouncedClickListener(500L, this.binding!!.tertiaryView as ConstraintLayout, this, MigrateRecordLambda(this, 2))
        // The back-press callback is added only during a redo.
        if (this.isRedoingDiet) {
            activity?.onBackPressedDispatcher?.addCallback(ObjectiveBackPressedCallback(this, 16))
        }


    }

    override fun setupObservers() {

    }

    override fun setupViews() {
        val args =
            fragmentArgs.value as InitialOnboardingObjectiveFragmentArgs
        // Starts with an empty objective, the redo flag and the discount flag from the navigation
        // arguments. It replaces any data assigned earlier in onCreate.
        this.dataToOnboardingUserData = OnBoardingUserData("", this.isRedoingDiet, args.isShowingDiscount)
        // The count comes from calculateProgress with these fixed arguments and is then pushed to
        // setCountValue.
        val calculatedProgress =
            onBoardingViewModel.calculateProgress("planner", 1, false, false)
        this.onBoardingViewModel.setCountValue(calculatedProgress)
        val viewModel = this.onBoardingViewModel
        isRedoDiet
        viewModel.logEvent(OnBoardingEvent.ONBOARDING_GOAL)
        if (this.isRedoingDiet) {
            // postValue can be called from any thread; observers receive the true value later on
            // the main thread.
            this.onBoardingViewModel.weightFlow.postValue(true)
        }
    }
}
