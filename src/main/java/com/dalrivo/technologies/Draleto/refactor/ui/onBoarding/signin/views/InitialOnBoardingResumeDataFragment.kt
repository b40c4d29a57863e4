/*
 * Shows the onboarding resume screen: a pager of summary pages ("weight" and "daily_nutrition")
 * with a highlighted description and a footer button that moves the user on. Arguments are read
 * lazily. The activity-scoped onboarding view model supplies userLastData and personalData, and
 * the onboarding state is kept between sessions through shared preferences. onCreate may skip the
 * screen straight to the next step. onPause stores the progress as Gson JSON under "RESUME_DATA".
 * onViewCreated either resets the onboarding or builds the adapter and then runs setupViews,
 * setupObservers and setupListeners in that order. navigateNext picks the next destination (NPS,
 * permissions, attribution, lifestyle or login) from the use case, the stored flags and the
 * permission state.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import app.fasting.BackPressedCallback
import app.format.PermissionChecker
import app.meal.OnBoardingEvent
import app.mealplan.GlobalLayoutActions
import app.notifications4.isDarkMode
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.paywall.FunctionObserver
import app.streak.alert.TouchHandler
import app.ui.compose2.findNavController
import app.ui.pager.PageChangeRouter
import app.viewmodel.SessionViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BottomPaddingInsetsListener
import app.onboarding3.LifestyleNavArgs
import app.onboarding3.ResumeToSelfReportedAttributionAction
import ui.onboarding.OnBoardingAdapter
import app.ui.onboarding.ProgressAnimatable
import navigation.NavigationHelpers
import observers.ObserverActions
import onboarding.OnBoardingViewModel
import results.ResultCallbacks
import transform.FoodSubcategoryParser
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.util.UnitConverter
import com.facebook.internal.L_2
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.Failure
import com.dalrivo.technologies.Draleto.refactor.core.bases.bundleOf
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataPersonal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InitialOnBoardingResumeDataFragment : BottomPaddingInsetsListener(),
    ProgressAnimatable {

    /**
     * Activity-scoped, so userLastData, personalData and isSubmitting written by earlier
     * onboarding screens are visible here.
     */
    val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    /** The shared onboarding view model that holds the resume pager's step. */
    fun getResumeViewModel(): OnBoardingViewModel = onBoardingViewModel
    /**
     * Holds the onboarding progress value: setupViews resets it to 0f and animateProgress sets it
     * to 360f.
     */
    private val sessionViewModel: SessionViewModel by activityViewModels()

    /** The session view model that holds the onboarding progress bar (PageChangeRouter sets its target). */
    fun getProgressViewModel(): SessionViewModel = sessionViewModel

    /**
     * Falls back to the planner value when the argument is absent; navigateNext then takes the
     * login branch.
     */
    private val useCase: String by lazy {
        arguments?.getString("ARGS_USE_CASE") ?: Constants.OBJECTIVE_1_PLANNER
    }

    /**
     * When true, setupViews blocks pager input and the toolbar lock, and navigateNext only stores
     * the data and posts a fragment result instead of navigating.
     */
    private val isLocked: Boolean by lazy {
        arguments?.getBoolean("ARGS_USE_CASE_LOCK", false) ?: false
    }

    /**
     * In the new flow, navigateNext skips the analytics calls and the NPS screen, and
     * setupListeners (if not locked) adds a back-press callback.
     */
    private val isNewFlow: Boolean by lazy {
        arguments?.getBoolean("ARGS_IS_NEW_FLOW", false) ?: false
    }

    lateinit var setAllAdapter: OnBoardingAdapter

    // The launcher itself is never used afterwards
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbacks(this, 19))

    /**
     * Defaults to true, so the footer click calls doRedoDiet unless the argument is explicitly
     * false.
     */
    private val redo by lazy {
        arguments?.getBoolean("ARGS_REDO", true) ?: true
    }
    /**
     * When true, calories are converted to kilojoules before rounding; the value is also handed to
     * the adapter.
     */
    private val flag by lazy {
        arguments?.getBoolean("ARGS_WITH_FLAG", false) ?: false
    }

    private val flow by lazy {
        arguments?.getBoolean("ARGS_FLOW", false) ?: false
    }

    private val value by lazy {
        arguments?.getString("ARGS_VALUE", "") ?: ""
    }

    /**
     * Assigned in onCreate's skip path or in setupViews; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userData: OnBoardingUserLastData

    /**
     * Read only in navigateNext's calorie-tracking branch; it must be assigned before that point
     * or the lateinit access throws.
     */
    lateinit var permissionsManager: PermissionChecker

    /**
     * Parsed from this fragment's own arguments, not the view model's completeData;
     * requireArguments throws if the fragment has no arguments bundle.
     */
    private val completeData by lazy { OnBoardingCompleteData.fromBundle(requireArguments()) }

    lateinit var binding: InitialOnBoardingResumeDataBinding

    override fun animateProgress() {
        sessionViewModel.setProgress(360f)
    }

    /**
     * Holds the use-case constants compared against useCase and the stored objective, plus a
     * text-highlighting helper.
     */
    companion object {

        object Constants {
            const val OBJECTIVE_1_TRACK_CALORIES = "trackCalories"
            const val OBJECTIVE_1_PLANNER = "planner"

        }

        /**
         * Colours only the first occurrence of highlight, e.g. text "Track your meals" with
         * highlight "meals" spans indices 11 to 16. If highlight is absent, indexOf gives -1 and
         * setSpan throws.
         */
        fun highlightText(textView: TextView, text: String, highlight: String, color: Int) {
            val spannable = SpannableString(text)
            val startIndex = text.indexOf(highlight)
            val endIndex = startIndex + highlight.length
            spannable.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = spannable
        }
    }

    /**
     * Decides whether to skip this screen when an onboarding submission is already under way and a
     * different view was saved last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lastMultimediaSaved = mSharedPreferences.getLastOnboardingViewSaved()

        // Calls the saved-view getter twice: the first result is compared to "RESUME_DATA", the
        // second must be non-empty.
        if (lastMultimediaSaved != "RESUME_DATA" && onBoardingViewModel.isSubmitting
            && !mSharedPreferences.getLastOnboardingViewSaved().isNullOrEmpty()
        ) {
            onBoardingViewModel.userLastData?.let {
                userData = it
            } ?: run {
                // Leaves onCreate without clearing isSubmitting when the view model has no user
                // data.
                return
            }

            if (useCase == Constants.OBJECTIVE_1_PLANNER) {
                // Only the planner use case navigates from here; personalData!! throws if the view
                // model lost it.
                navigateNext(userData, onBoardingViewModel.personalData!!)
            }
            return
        }

        // Clearing the flag lets onPause persist this screen's state again.
        onBoardingViewModel.isSubmitting = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the fragment container attaches the root view itself.
        binding = InitialOnBoardingResumeDataBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding.rootLayout
    }

    /**
     * Persists only when user data exists, redoDiet is exactly false (null does not qualify) and
     * no submission is running.
     */
    override fun onPause() {
        super.onPause()
        val userLastData = onBoardingViewModel.userLastData
        val redoDiet = userLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.redoDiet
        if (userLastData != null && redoDiet == false && !onBoardingViewModel.isSubmitting) {
            Log.d("SAVE_ONBOARDING_DATA", "RESUME_DATA")
            // Marking "RESUME_DATA" makes onCreate's skip condition false on the next creation.
            mSharedPreferences.setLastOnboardingViewSaved("RESUME_DATA")
            // Copies the latest user data into completeData before serialising, so the stored JSON
            // includes it.
            onBoardingViewModel.completeData.setOnboardingLastData(userLastData)
            val completeDataString = Gson().toJson(onBoardingViewModel.completeData)
            mSharedPreferences.setLastOnboardingDataSaved(completeDataString)
        }
    }

    /**
     * Re-binds the toolbar as the support action bar on each resume and hides its callback view.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).setSupportActionBar(binding.includedToolbar.queue)
        (binding.includedToolbar.lock as ImageView).setOnClickListener(L_2(this, 5))
        binding.includedToolbar.callback.setVisibleOrGone(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without user data, or without personal data when not locked, the onboarding restarts and
        // none of the setup methods run.
        if ((onBoardingViewModel.userLastData == null) || (onBoardingViewModel.personalData == null && !isLocked)) {
            //reset all
            initOnBoardingAgain(isNewFlow)
            return
        }

        setAllAdapter = OnBoardingAdapter(
            requireContext(),
            sessionViewModel,
            onBoardingViewModel.completeData,
            flag,
            value,
            isDarkMode,
            mSharedPreferences.getAppLanguage(),
            this,
            onBoardingViewModel,
            onBoardingViewModel.hasUserSetHisCaloriesGoal,
        )

        (binding.pagerHost).adapter = setAllAdapter
        (binding.pagerHost).offscreenPageLimit = 2
        (binding.pagerHost).setPageTransformer(FoodSubcategoryParser())

        (binding.pagerHost).viewTreeObserver.addOnGlobalLayoutListener(
            GlobalLayoutActions(
                this,
                9
            )
        )
        // setupViews must run first: it assigns userData and fills the adapter items before the
        // observers and listeners act on the pager.
        setupViews()
        setupObservers()
        setupListeners()
    }

    /**
     * The touch handler is always attached; the back-press callback is added only in the new,
     * unlocked flow.
     */
    override fun setupListeners() {
        (binding.pagerHost).registerOnPageChangeCallback(pageChangeRouter)
        val touchHandler = TouchHandler(this, 8)
        binding.pagerHost.setOnTouchListener(touchHandler)
        if (isNewFlow && !isLocked) {
            activity?.onBackPressedDispatcher?.addCallback(BackPressedCallback(this, 10))
        }
    }

    /**
     * Built during construction, before setupListeners registers it on the pager.
     */
    private val pageChangeRouter = PageChangeRouter(this, 7)

    /**
     * Bound to viewLifecycleOwner, so the observer stops when the view is destroyed.
     */
    override fun setupObservers() {
        onBoardingViewModel.booleanState.observe(
            viewLifecycleOwner,
            FunctionObserver(ObserverActions(this, 21), 20)
        )

    }

    override fun setupViews() {
        onBoardingViewModel.setCountValue(-100)
        // Non-null here because onViewCreated returned early when userLastData was null.
        userData = onBoardingViewModel.userLastData!!

        if (isLocked) {
            //block navigation
            binding.pagerHost.setUserInputEnabled(false)
            binding.tertiaryIcon.isEnabled = false
            // Returning true consumes every touch, so the disabled icon cannot react even through
            // touch events.
            binding.tertiaryIcon.setOnTouchListener { _, _ -> true }
            binding.includedToolbar.lock.visibility = View.INVISIBLE
            binding.includedToolbar.lock.isEnabled = false
        }

        if (useCase == Constants.OBJECTIVE_1_TRACK_CALORIES) {
            onBoardingViewModel.isSubmitting = false
        }

        // The track-calories objective without a user-set goal shows "weight" first. Otherwise
        // "daily_nutrition" comes first, the header and divider are hidden, and the argument-based
        // completeData takes the user data.
        if (userData.scaleData.foodData.activityData.personalData.objectiveData.useCase == Constants.OBJECTIVE_1_TRACK_CALORIES
            && !onBoardingViewModel.hasUserSetHisCaloriesGoal
        ) {
            setAllAdapter.updateItems(listOf("weight", "daily_nutrition"))
        } else {
            setAllAdapter.updateItems(listOf("daily_nutrition", "weight"))
            binding.headerView.setVisibleOrGone(false)
            binding.dividerView.setVisibleOrGone(false)
            completeData.setOnboardingLastData(userData)
        }

        // Binds the footer indicator to the same pager so it follows page changes.
        val indicator = binding.footerContainer
        indicator.setViewPager(binding.pagerHost)

        val personalData = onBoardingViewModel.personalData!!

        // Rounded to two decimals either way; with flag set, the calorie value is converted to
        // kilojoules before rounding.
        val calories =
            if (flag) UnitConverter.roundTo(UnitConverter.caloriesToKilojoules(userData.macrosAndCaloriesData.calories), 2)
            else UnitConverter.roundTo(userData.macrosAndCaloriesData.calories, 2)

        val weightValue = userData.goalWeight
        // Any unit string other than "metric" or "imperial" throws Failure.InconsistentData.
        val weightUnit = when(personalData.massVolumeSelected){
            "metric" -> getString(R.string.kilos_id)
            "imperial" -> getString(R.string.pounds_id)
            else -> throw Failure.InconsistentData()
        }

        if(personalData.massVolumeSelected == "imperial") {
            UnitConverter.roundTo(UnitConverter.kgToLb(weightValue, false), 2)
        }

        sessionViewModel.setProgress(0f)

        // Clicks are debounced by 200 ms, and the button disables itself so a second tap cannot
        // navigate twice.
        setDebouncedClickListener(
            200L,
            binding.footerView,
            viewLifecycleOwner,
            action = {
                it.isEnabled = false

                if (redo) {
                    onBoardingViewModel.doRedoDiet()
                }

                navigateNext(userData, personalData)
            })

        val onboardingAllSetEvent = if (isNewFlow) {
            OnBoardingEvent.ONBOARDING_OVERVIEW
        } else {
            OnBoardingEvent.ONBOARDING_OVERVIEW
        }
        onBoardingViewModel.logEvent(onboardingAllSetEvent)

        // After 500 ms the pager animates to index 1, the second page in the list set above (e.g.
        // "daily_nutrition" in the track-calories order).
        lifecycleScope.launch {
            delay(500)
            binding.pagerHost.setCurrentItem(1, true)
        }

        val startColor =
            ContextCompat.getColor(requireContext(), R.color.onboardingV2_hyperlinkGreen)

        // The track-calories case highlights the monitoring phrase inside the description that
        // contains a value, in the green hyperlink colour.
        if (useCase == Constants.OBJECTIVE_1_TRACK_CALORIES && !onBoardingViewModel.hasUserSetHisCaloriesGoal) {
            val monitoringText = getString(R.string.oboarding_resume_description_monitoring)
            val description = getString(R.string.onboarding_resume_description_with_value)
            highlightText(binding.counterText, description, monitoringText, startColor)
        } else {
            val highlight = getString(2132088193)
            val description = getString(2132088193)
            highlightText(binding.counterText, description, highlight, startColor)
        }
    }

    /**
     * Routes to the next onboarding destination; both onCreate and the footer click call it.
     */
    private fun navigateNext(userLastData: OnBoardingUserLastData, personalData: OnBoardingUserDataPersonal) {

        // A locked screen stores the data in the view model and reports completion to the parent
        // through "request_key_new_flow_completed" instead of navigating.
        if (isLocked) {
            onBoardingViewModel.userLastData = userLastData
            onBoardingViewModel.completeData.setOnboardingLastData(userLastData)
            parentFragmentManager.setFragmentResult(
                "request_key_new_flow_completed",
                Bundle.EMPTY
            )
            return
        }

        println("useCase ${userLastData.scaleData.foodData.activityData.personalData.objectiveData.useCase}")

        if (personalData.objectiveData.redoDiet || redo) {
            useCase == Constants.OBJECTIVE_1_TRACK_CALORIES
        }

        // Only the track-calories use case without a user-set calorie goal goes through NPS,
        // permissions and attribution; every other case goes to login.
        if (useCase == Constants.OBJECTIVE_1_TRACK_CALORIES && !onBoardingViewModel.hasUserSetHisCaloriesGoal) {

            if (!isNewFlow) {
                draletoAnalyticsManager.setOnBoardingAllSet()
            }

            val areNotificationsAllowed = permissionsManager.areNotificationsAllowed()
            val hasExactAlarmPermission = permissionsManager.hasExactAlarmPermission(requireContext())

            // NPS is shown only when the preference allows it, outside the new flow, and when it
            // has not been answered yet.
            if (
                mSharedPreferences.prefs.getBoolean("canShowNpsInOnboarding", false) && !isNewFlow &&
                        !mSharedPreferences.getIsNPSAlreadyResponseInOnboarding()
            ) {
                val args = Bundle()
                findNavController(this).navigate(R.id.nps_dest, args, null)
            } else {
                // Both exact alarms and notifications must be allowed; otherwise the permission
                // screen opens with ARGS_IS_FROM_ONBOARDING set to true.
                if (hasExactAlarmPermission && areNotificationsAllowed) {
                    // An empty stored attribution leads to the self-reported attribution step with
                    // recalculated targets; otherwise the flow goes to the lifestyle step with the
                    // user data.
                    if (mSharedPreferences.getReportedAttributionDocument().isEmpty()) {
                        val data =
                            onBoardingViewModel
                                .userLastData!!
                                .let { user ->

                                    if (user.velocity.isEmpty()) {
                                        // An empty velocity gets the default "Recomendado" before
                                        // the targets are built.
                                        user.velocity = "Recomendado"
                                    }

                                    useCase == Constants.OBJECTIVE_1_PLANNER

                                    // apply returns the same user after computing target calories
                                    // and macros from the argument diet type and the view model's
                                    // completeData.
                                    user.apply {
                                        buildTargetCaloriesAndMacrosWithTypeOfDiet(
                                            completeData.typeOfDiet,
                                            requireContext(), onBoardingViewModel.completeData
                                        )
                                    }
                                }
                        val navigateToSelfReportedAttribution =
                            ResumeToSelfReportedAttributionAction(
                                data
                            )
                        findNavController(this).navigate(navigateToSelfReportedAttribution)
                    } else {
                        findNavController(this).navigate(LifestyleNavArgs(userLastData))
                    }
                } else {
                    val arguments = bundleOf("ARGS_IS_FROM_ONBOARDING", true)

                    findNavController(this).navigate(R.id.permission_notification_dest, arguments, null)
                }
            }
        } else {
            // The planner path logs its own analytics event (outside the new flow) and goes to
            // login.
            if (!isNewFlow) {
                draletoAnalyticsManager.setOnBoardingAllSetPlanner()
            }

            NavigationHelpers.navigateTo(findNavController(this), R.id.login_dest, null)
        }
    }

    /** The onboarding view model under the call forms its callbacks use (FallbackState 21, CallbackDispatcher 19). */
    fun resumeViewModel(): OnBoardingViewModel = onBoardingViewModel
    /**
     * Returns the same activity-scoped instance as getResumeViewModel and resumeViewModel.
     */
    fun onboardingViewModel(): OnBoardingViewModel = onBoardingViewModel

    /** The signed-in user's view model, whose user the resume steps read the energy unit from (ResumeDataSupplier). */
    val userViewModel: app.menu.coroutines.UserDataViewModel by activityViewModels()

    /** Whether the screen redoes the plan (the ARGS_REDO argument), as CallbackDispatcher 19 reads it. */
    val isRedoPlan: Boolean
        get() = redo

    /** Whether a user is signed in (CallbackDispatcher 19 finishes the onboarding when none is). */
    fun isLoggedIn(): Boolean = app.format.SupportHelper(requireContext()).isUserSignedIn()

    /** Goes on with [userLastData] and [personalData] (BottomPaddingInsetsListener, resume mode 1): [navigateNext]. */
    fun continueWithData(userLastData: OnBoardingUserLastData, personalData: OnBoardingUserDataPersonal) =
        navigateNext(userLastData, personalData)
}
