/*
 * Shows an onboarding screen that asks for exact-alarm and notification permissions and fills its
 * text with the user's calorie and protein targets. Those targets come from the onboarding data in
 * the activity-scoped OnBoardingViewModel or, when that data is absent, from the base fragment's
 * user and daily-record view models. onViewCreated checks that one of these sources exists, or
 * else restarts at SplashActivity, and then runs setupViews and setupListeners. The buttons send
 * the user to system permission or settings screens, and every onResume re-checks both permissions
 * to advance onboarding, hand the grant to PlanViewModel, or rerun handleNavigation. The flags
 * isHandling, resumedBefore and permissionRequested carry state between handleNavigation and
 * onResume.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.views

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import app.coroutines.observeLiveData
import app.notifications.NotificationsViewModel
import app.onboarding3.ActionOnBoardingNotificationToAttribution
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BackAction
import onboarding.NotificationScreenCallback
import app.onboarding3.ActionInitialOnBoardingNotificationFragmentToInitialCreateAccountSignInOptionsFragment as NotificationToSignInOptionsAction
import onboarding.OnBoardingViewModel
import app.format.PermissionChecker
import app.plan.coroutines.PlanViewModel
import app.viewmodel.SessionViewModel
import app.notifications4.formatIntWithGrouping
import app.notifications4.requestExactAlarmPermission
import app.notifications4.setVisibleOrGone
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The setup hooks overridden below come from the base fragment imported under the alias
 * BackAction.
 */
class InitialOnBoardingNotificationFragment : BackAction() {
    /**
     * Set in onCreateView and dereferenced with !! in setupViews and setupListeners, so those must
     * run only after the view exists.
     */
    private var binding: InitialOnBoardingNotificationBinding? = null
    // Guards against running the navigation twice before the next resume
    var isHandling = false

    /**
     * Becomes true at the end of the first onResume, so the fallback branch there only fires on
     * later resumes, such as a return from settings.
     */
    var resumedBefore = false
    /**
     * Set when handleNavigation launches the exact-alarm request, which blocks onResume's fallback
     * from calling handleNavigation again.
     */
    var permissionRequested = false
    /**
     * onResume and handleNavigation both read this, and reading a lateinit property before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var permissionsManager: PermissionChecker


    /**
     * Activity scope lets onboardingData and isFinished be shared with the other onboarding
     * fragments.
     */
    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()
    private val completeData by lazy { onboardingViewModel.onboardingData }
    /**
     * These lazy flags are computed on first read and then stay fixed for the fragment's life,
     * even if the view model data changes later.
     */
    private val hasPlanFlag by lazy { onboardingViewModel.planLastData.planData != null }
    private val hasOnboardingFlag by lazy { onboardingViewModel.onboardingLastData != null }
    /**
     * A null anywhere along the chain, or any string other than exactly "kj", gives false, so kcal
     * is used.
     */
    private val kilojouleFlag by lazy { onboardingViewModel.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.eneryMetricSelected == "kj" }



    /**
     * Registered at construction because activity-result launchers must be registered before the
     * fragment is created.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationScreenCallback(this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
         binding = InitialOnBoardingNotificationBinding.inflate(LayoutInflater.from(requireContext()))
         return binding?.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // && binds tighter than ||, so setup runs when both base view models are non-null, or when
        // onboarding data exists regardless of them.
        if (mUserViewModel != null && mCurrentDailyRecordViewModelUpdated != null || hasOnboardingFlag) {
            if (hasOnboardingFlag) {
                // The flag reads onboardingLastData from the view model, while setup and
                // navigation dereference the copy inside onboardingData with !!, so a null copy
                // restarts at SplashActivity before either runs.
                if (completeData.onboardingLastData == null) {
                    startActivity(Intent(requireContext(), SplashActivity::class.java))
                    return
                }
                onboardingViewModel.setCountValue(-100)
            }
            setupViews()
            setupListeners()
        } else {
            // Neither data source is available, so the screen cannot be filled and the app
            // restarts at the splash activity.
            startActivity(Intent(requireContext(), com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity::class.java))
        }
    }


    override fun setupListeners(){
        val binding = binding!!
        with(binding) {
            btnContinue.setOnClickListener {
                // Outside the plan flow the button asks for the exact-alarm permission; inside it,
                // the button opens the app's notification settings instead.
                if (!hasPlanFlag) {
                    requestExactAlarmPermission(this@InitialOnBoardingNotificationFragment)
                }
                else{
                    // request notifications
                    val requestIntent = Intent(requireActivity(), requireActivity().javaClass).apply {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        // EXTRA_APP_PACKAGE names the app whose notification settings the screen
                        // should show.
                        putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }
                    startActivity(requestIntent)
                }

            }
            // The banner icon opens the system details page for this app, the same intent that
            // openAppSettings builds.
            bannerNotifications.iconAction.setOnClickListener {
                // Navigate to app settings
                val intent = Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", requireContext().packageName, null)
                }
                requireContext().startActivity(intent)
            }
            // Skip runs the same navigation that a return from settings triggers in onResume.
            txtOmitir.setOnClickListener {
                     handleNavigation()
            }
        }
    }

    override fun setupObservers(){

    }

    override fun setupViews() {
        val binding = binding!!
        with(binding) {
            ViewCompat.setOnApplyWindowInsetsListener(txtOmitir, NotificationScreenCallback(this@InitialOnBoardingNotificationFragment))
            val kcalUnit = "kcal"
            val kJUnit = "kJ"
            val energyUnit: String
            // Onboarding stores the unit as a string, while an existing user stores it as the isKj
            // boolean in preferences.
            if (hasOnboardingFlag) {
                energyUnit = if(kilojouleFlag) kJUnit else kcalUnit
            } else {
                val value = mUserViewModel!!
                energyUnit = if (value.preferences!!.metricPreferences.isKj) kJUnit else kcalUnit
            }
            val userCalories: String = if (hasOnboardingFlag) {
                // Calories are converted to kilojoules if needed, truncated with toInt, grouped,
                // and then given the unit, so 2000.9 kcal shows as 2000 grouped plus " kcal".
                if (kilojouleFlag) "${formatIntWithGrouping(
                    UnitConverter.caloriesToKilojoules(
                        completeData.onboardingLastData!!.macrosAndCaloriesData.calories).toInt())} $energyUnit"
                else "${formatIntWithGrouping(completeData.onboardingLastData!!.macrosAndCaloriesData.calories.toInt())} $energyUnit"
            } else {
                val isKilojoule = mUserViewModel!!.preferences!!.metricPreferences.isKj
                if (isKilojoule) {
                    "${formatIntWithGrouping(UnitConverter.caloriesToKilojoules(mCurrentDailyRecordViewModelUpdated!!.mealProgress.targetCalories).toInt())} $energyUnit"
                } else {
                    "${formatIntWithGrouping(mCurrentDailyRecordViewModelUpdated!!.mealProgress.targetCalories.toInt())} $energyUnit"
                }
            }

            // Protein is always shown in grams, with no unit switch.
            val userProtein: String = if (hasOnboardingFlag) {
                "${formatIntWithGrouping(completeData.onboardingLastData!!.macrosAndCaloriesData.grProteinActualWeight.toInt())}g"
            }
            else
                "${formatIntWithGrouping(mCurrentDailyRecordViewModelUpdated!!.mealProgress.targetProteins.toInt())}g"

            // The plan flow hides the banner toolbar.
            if (hasPlanFlag) bannerNotifications.toolbar.setVisibleOrGone(false)
            txtApp.text = getString(R.string.text_draleto_app, userCalories, userProtein)


            // The span colours from the first character through the end of "usuarios" or "users",
            // chosen by app language; if the word is missing, indexOf returns -1 and the span ends
            // at the word length minus one.
            txtUsuarios.run {
                val text = this.text
                val spannable = SpannableString(text)
                if (mSharedPreferences.getAppLanguage() == "ES")
                {
                    val indexEs = txtUsuarios.text.toString().indexOf("usuarios").also { println("index ${it}") }
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), 2131099993)),
                        0,
                        indexEs + "usuarios".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                } else if (mSharedPreferences.getAppLanguage() == "EN")
                {
                    val indexEn = txtUsuarios.text.toString().indexOf("users").also { println("index ${it}") }
                    spannable.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), 2131099993)),
                        0,
                        indexEn + "users".length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
               // The text is reassigned even for other languages, which get no span.
               txtUsuarios.text = spannable
            }
            // Each A/B counter steps from 1 to 2 here, and onResume moves 2 to 3 once both
            // permissions are granted; the returns mean at most one counter advances per call.
            val objective = mSharedPreferences.getTestNotiAskShownTrackCaloriesOnOnboarding()

            if (objective == 1) {
                mSharedPreferences.setTestNotiAskShownTrackCaloriesOnOnboarding(2)
                return
            }
            val preferences = mSharedPreferences
            if (preferences.getTestNotificationDaysAskedPlanner() == 1) {
                preferences.setTestNotificationDaysAskedPlanner(2)
                return
            }

       }
    }

    /**
     * isHandling is cleared only at the end of onResume, so repeated taps before the next resume
     * are ignored.
     */
    fun handleNavigation() {
        if (isHandling) return
        isHandling = true

        // With exact alarms granted and no plan, onboarding users are routed by the use case they
        // chose; everyone else falls through to observeNotificationStatus.
        if (hasExactAlarmPermission() && !hasPlanFlag) {
            if (hasOnboardingFlag) {
                val whereUserJoinedToUse= completeData.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.useCase

                // trackCalories users leave here only once the A/B counter has reached 3, which
                // onResume sets after both permissions are granted.
                if (whereUserJoinedToUse == "trackCalories" && mSharedPreferences.getTestNotiAskShownTrackCaloriesOnOnboarding() == 3) {
                    val currentDestination = findNavController().currentDestination
                    // Navigating with an action not defined from the current destination throws,
                    // so nothing happens if the graph has already moved on.
                    if (currentDestination?.id == R.id.initialNotificationsFragmentRefactor) {
                        // An empty attribution document sends the user to the attribution screen
                        // and marks onboarding finished; otherwise the user goes to the sign-in
                        // options.
                        if (mSharedPreferences.getReportedAttributionDocument().isEmpty()) {
                            onboardingViewModel.isFinished = true
                            val action = ActionOnBoardingNotificationToAttribution(completeData.onboardingLastData!!)
                            findNavController().navigate(action)
                        }  else {
                            val action = NotificationToSignInOptionsAction(completeData.onboardingLastData!!)

                            findNavController().navigate(action)
                        }
                    }
                    // Returns even when the destination check failed, so status observation is
                    // skipped for this use case.
                    return

                }
            }
            if (hasOnboardingFlag) {
                val whereUserJoinedToUse= completeData.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.useCase

                // The planner use case proceeds without any A/B counter condition.
                if (whereUserJoinedToUse == "planner") {
                    val currentDestination = findNavController().currentDestination
                    if (currentDestination?.id == R.id.initialNotificationsFragmentRefactor) {

                        if (mSharedPreferences.getReportedAttributionDocument().isEmpty()) {
                            onboardingViewModel.isFinished = true
                            val action = ActionOnBoardingNotificationToAttribution(completeData.onboardingLastData!!)
                            findNavController().navigate(action)
                        } else {
                            val action = NotificationToSignInOptionsAction(completeData.onboardingLastData!!)
                            findNavController().navigate(action)
                        }
                    }
                    return
                }

            }
            observeNotificationStatus()
            return
        }
        // This is reached when the exact-alarm permission is missing or the plan flag is set; the
        // request is made unless the plan flag is set and both permissions are already granted.
        if (!hasExactAlarmPermission() || !permissionsManager.areNotificationsAllowed() || !hasPlanFlag) {
            permissionRequested = true
            // request permission exact alarm
            requestExactAlarmPermission(this)

        }
    }
    /**
     * An idle status triggers a fetch. A non-empty success replaces stored notifications, and
     * outside onboarding it records the grant on the user and pops back. The observer is tied to
     * viewLifecycleOwner, and each call adds another.
     */
    fun observeNotificationStatus() {
        with(notificationsViewModel) {
            getNotificationStatus().observeLiveData(viewLifecycleOwner) { response ->
                response.handleResponse(
                    onIdle = {
                        getNotifications(requireContext())
                    },
                    onLoading = {},
                    onSuccess = {
                        if (!it.isEmpty())
                        {

                            deletePreviousNotifications(requireContext())
                            // we save the active notifications to cancel them just afterwards
                            mSharedPreferences.setActiveNotifications(it)
                        }

                        if (!hasOnboardingFlag) {
                            mUserViewModel!!.apply { postNotificationPermissions = true
                                updateDiffUserPreferences() }

                            this@InitialOnBoardingNotificationFragment.findNavController().popBackStack()
                        }
                    },
                    onError = {
                    }
                )
            }
        }
    }
    override fun onResume() {
        super.onResume()
        val hasExactAlarmPermission = hasExactAlarmPermission()
        val postNotificationPermissions = permissionsManager.areNotificationsAllowed()
        println("alarmAndReminders $hasExactAlarmPermission  postNotificationPermissions $postNotificationPermissions")
        // Three cases follow: without a plan, record the grant and advance onboarding; with a
        // plan, notify PlanViewModel; otherwise retry navigation after returning from settings.
        if (hasExactAlarmPermission && postNotificationPermissions && !hasPlanFlag) {
            try {
                // The analytics and A/B updates run only when the system version reported by
                // draletoUtilsRefactor is at least 14.
                if (draletoUtilsRefactor.getSystemVersion() >= 14) {
                    draletoAnalyticsManager.logNotificationAccept()

                    // A/B test: notification ask on track calories and planner
                    val preferences = mSharedPreferences
                    // The first test counter at 2 also settles the planner counter; otherwise the
                    // planner counter at 2 settles the A and B counters.
                    if (preferences.getTestNotiAskShownTrackCaloriesOnOnboarding() == 2) {
                        preferences.setTestNotiAskShownTrackCaloriesOnOnboarding(3)
                        preferences.markTestNotiAskShownTrackCaloriesAfterOnboarding()
                        preferences.setTestNotificationDaysAskedPlanner(3)
                        draletoAnalyticsManager.logTestNotiAskAcceptedTrackCaloriesOnOnboarding()
                    } else if (preferences.getTestNotificationDaysAskedPlanner() == 2) {
                        preferences.setTestNotificationDaysAskedPlanner(3)
                        preferences.setTestNotificationAskShowedTrackCaloriesB(3)
                        preferences.setTestNotificationAskShowedTrackCaloriesA(3)
                    }

                    // Runs only inside the version check, after the counters are updated.
                    sessionViewModel.cancelNotifications()
                }
            } catch (ex: Exception) {
                // Exceptions are only printed, so the navigation below still runs.
                ex.printStackTrace()
            }

            // Outside onboarding, the grant is stored through observeNotificationStatus, which
            // then pops back.
            if (!hasOnboardingFlag) observeNotificationStatus()
            else {
                // isFinished is set before navigating, so a later resume with the flag already set
                // pops back instead of navigating again.
                if (!onboardingViewModel.isFinished) {

                    val currentDestination = findNavController().currentDestination

                    if (currentDestination?.id == R.id.initialNotificationsFragmentRefactor) {
                        // Same guard as in onViewCreated, because both navigation actions
                        // dereference this data with !!.
                        if (completeData.onboardingLastData == null) {
                            startActivity(Intent(requireContext(), com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity::class.java))
                            return
                        }
                        if (mSharedPreferences.getReportedAttributionDocument().isEmpty()) {
                            onboardingViewModel.isFinished = true
                            val action = ActionOnBoardingNotificationToAttribution(completeData.onboardingLastData!!)
                            findNavController().navigate(action)
                        }  else {
                            onboardingViewModel.isFinished = true
                            val action = NotificationToSignInOptionsAction(completeData.onboardingLastData!!)
                            findNavController().navigate(action)
                        }
                    }
                } else {
                    findNavController().popBackStack()
                }
            }

        }
        else if (hasExactAlarmPermission && postNotificationPermissions && hasPlanFlag) {
            // The plan flow hands the grant to the activity-scoped PlanViewModel and flags its
            // banner as shown for the first time.
            with(planViewModel) {
                onNotificationPermissionsGranted()
                firstTimeShowingBanner.value = true
            }

        } else if (postNotificationPermissions && resumedBefore && !permissionRequested) {
            // user returns to this fragment from the settings screen
            handleNavigation()
        }


        // Reset flag so the process can be repeated
        resumedBefore = true
        isHandling = false
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including navigation away after a grant.
        planViewModel.canRequestBottomBannerCount = false
    }

    /**
     * planViewModel and sessionViewModel are shared with the activity, while
     * notificationsViewModel is scoped to this fragment and is cleared with it.
     */
    private val planViewModel: PlanViewModel by activityViewModels()
    private val notificationsViewModel: NotificationsViewModel by viewModels()

    private val sessionViewModel: SessionViewModel by activityViewModels()
    fun openAppSettings() {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", requireContext().packageName, null)
        }
        requireContext().startActivity(intent)
    }

    /**
     * Delegates to PermissionChecker, so permissionsManager must be assigned first.
     */
    fun hasExactAlarmPermission(): Boolean {
        return permissionsManager.hasExactAlarmPermission(requireContext())
    }


}
