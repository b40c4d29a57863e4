/*
 * Drives a fasting screen that shows either the running fast or the next scheduled fasting window,
 * each as a countdown with a circular Compose progress. A CountDownTimer writes progress and
 * center text into composeParams, and the progress composable reads them from there. User data
 * comes from mMenuSharedViewModels through the FastingViewModel mediator, and each emission
 * crossfades the content and rebuilds the timer and progress view. requestHealthPermissions asks
 * for notification, foreground-service and health permissions one at a time. setupViews picks the
 * active or inactive layout, may open a success dialog from intent extras and caches layout
 * heights in the view model, while setupListeners wires navigation and a fragment-result callback.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.RechangeBinding
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseFastingFragment
import app.fasting.FastingViewModel
import app.ui3.listenFragmentResult
import kotlinx.coroutines.launch
import app.coroutines.observeLiveData
import app.coroutines.observeMediatorLiveData
import app.format.PermissionChecker
import app.recycler.MultiTypeAdapter
import app.recycler.ThingToKnow
import bundles.BundleUtils
import app.notifications4.DateUtils.formatTimeWithDay as fromUtc
import app.notifications4.setVisibleOrGone
import app.notifications4.toSystemZoneFromUtc
import app.notifications4.toCalendar
import java.io.Serializable
import java.util.Date
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import main.MainActivity

class FasticMainFragment : BaseFastingFragment() {

    /**
     * Shared between each timer's onTick, which writes progress and centerText, and the setContent
     * lambdas, which pass those fields to CircularProgressWithGap.
     */
    private val composeParams: ComposeParams by lazy {
        ComposeParams()
    }

    val fastingViewModel: FastingViewModel by activityViewModels()
    private var _binding: RechangeBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView assigns _binding throws a
     * NullPointerException.
     */
    val binding: RechangeBinding get() = _binding!!
    /**
     * Read by requestHealthPermissions and by the foreground-service launcher callback, so it must
     * be assigned before either runs; an earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var permissionsManager : PermissionChecker
    /**
     * Only one timer is kept: each branch of updateFastingUi cancels the current timer before
     * replacing it, and onDestroy cancels it and clears the reference.
     */
    var countDownTimer: CountDownTimer? = null
    /**
     * Pixel heights copied from the view model in setupViews; the view model values are measured
     * from the layouts only while they are still 0.0.
     */
    var topHeight = 0
    var bottomHeight = 0
    /**
     * Set from ARGS_SHOW_GO_TO_PLAN in onViewCreated, where a missing key gives false; it controls
     * button1's visibility and lets onResume refresh even without fast preferences.
     */
    private var showGoToPlan = false
    /**
     * When non-null, updateFastingUi shows this fast as the running one; observeFastingState also
     * hands it to saveFasting.
     */
    var fast: Fast? = null

    /**
     * Read once from the arguments on first use; missing arguments or a missing key give false.
     * setupViews then swaps the header icon for a back arrow.
     */
    val hasBackButton: Boolean by lazy {
        arguments?.getBoolean("ARGS_HAS_BACK_BUTTON") ?: false
    }

    /**
     * Whether the screen was opened only to show a finished fast (FasticActivity's "IS_ONLY_FOR_SUCCESS" extra,
     * passed on in the start arguments); the close button then just finishes (FastingClickListener).
     * Guess: the "fasting state" this flag names is that success view.
     */
    val fastingStateLazy: Lazy<Boolean> = lazy { arguments?.getBoolean("IS_ONLY_FOR_SUCCESS") ?: false }

    /**
     * Android requires registerForActivityResult while the fragment is being created, hence the
     * field initializers. The callback ignores isGranted and continues the sequence through the
     * view model's requestHealthPermissions.
     */
    private val foregroundServiceLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            fastingViewModel.requestHealthPermissions(permissionsManager,requireContext())
        }

    /**
     * The result is ignored, so a notification request ends the current pass of
     * requestHealthPermissions without moving on to the later steps.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> }

    // Registered with the fragment but not launched from this class
    private val secondaryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted -> }


    companion object{
        /**
         * Logs a screen view, then saves fast through the view model and observes the result on
         * the view lifecycle. Loading shows the progress views, Success hides them and then shows
         * either a toast or the success dialog, and Error only hides them.
         */
        fun observeFastingState(view: View,fastingMainFragment: FasticMainFragment, isChred:Boolean){
            fastingMainFragment.getDraletoAnalyticsManager().logScreenView("fastingView", "fastingView")
            val res = fastingMainFragment.fastingViewModel.saveFasting(fastingMainFragment.fast, isChred)
            res.observeLiveData(fastingMainFragment.viewLifecycleOwner) { state ->
                when (state) {
                    is CreateState.Loading -> {
                        // With isChred true the save runs without showing the spinner, but Success
                        // and Error still hide it.
                        if (!isChred) {
                            view.findViewById<View>(R.id.progressLayout)?.visibility = View.VISIBLE
                            view.findViewById<View>(R.id.progressBar)?.visibility = View.VISIBLE
                        }
                    }
                    is CreateState.Success -> {
                        view.findViewById<View>(R.id.progressLayout)?.visibility = View.GONE
                        view.findViewById<View>(R.id.progressBar)?.visibility = View.GONE
                        // Only a Boolean payload acts: false shows the fasting toast and true
                        // opens the success dialog with the shared user's preferences. Any other
                        // payload just hides the progress views.
                        if (state.successData is Boolean) {
                            if (!state.successData) {
                                fastingMainFragment.fastingViewModel.showFastingToast(
                                    fastingMainFragment.requireContext(),
                                    fastingMainFragment.composeParams,
                                    successPostType = fastingMainFragment.getSuccessPostType()
                                )
                            } else {
                                fastingMainFragment.fastingViewModel.launchFastingSuccessDialog(
                                    fastingMainFragment.mMenuSharedViewModels.switchedData.value?.preferences,
                                    fastingMainFragment.findNavController(),
                                    fastingMainFragment.requireContext(),fastingMainFragment.composeParams,
                                    successPostType = fastingMainFragment.getSuccessPostType()
                                )
                            }
                        }

                    }
                    is CreateState.Error -> {
                        view.findViewById<View>(R.id.progressLayout)?.visibility = View.GONE
                        view.findViewById<View>(R.id.progressBar)?.visibility = View.GONE


                    }
                }
            }
        }
    }

    /**
     * Each step returns right after launching a request, so only one system dialog opens per call.
     * For example, with notifications blocked and a non-null permission, only the notification
     * request is launched and the health step is not reached on that call.
     */
    fun requestHealthPermissions() {
        if (!permissionsManager.areNotificationsAllowed()) {
            val permission = permissionsManager.getNotificationPermission()
            // A null permission skips the notification request, and the method goes on to the
            // foreground-service check.
            if (permission != null) {
                permissionLauncher.launch(permission)
                return
            }
        }
        System.out.println("HEALTHFOREGROUND " + permissionsManager.hasForegroundServiceDataSyncPermission() + "  " + Build.VERSION.SDK_INT)
        // The data-sync check only blocks on API 34 and above; below that, a missing permission
        // goes straight to the health request.
        if (!permissionsManager.hasForegroundServiceDataSyncPermission() && Build.VERSION.SDK_INT >= 34) {
            val permission = permissionsManager.getForegroundServicePermission()
            foregroundServiceLauncher.launch(permission)
            return
        }
        // The suspend request runs in lifecycleScope, so destroying the fragment cancels it.
        lifecycleScope.launch {
            permissionsManager.requestHealthPermissions()
        }
    }

    /**
     * Fade out and fade in take 150 ms each, played in sequence for 300 ms in all. updateFastingUi
     * runs right after start(), so the new values are set while the old ones are still fading out.
     */
    fun crossfadeViews(user: User) {
        val fadeOut = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 1f, 0f).apply { duration = 150; interpolator = AccelerateDecelerateInterpolator() }
        val fadeIn = ObjectAnimator.ofFloat(binding.contentLayout, "alpha", 0f, 1f).apply { duration = 150; interpolator = AccelerateDecelerateInterpolator() }
        AnimatorSet().apply { playSequentially(fadeOut, fadeIn); start() }
        updateFastingUi(user)
    }

    /**
     * Does nothing when the fast preferences are disabled, and throws if enabled is null. A
     * non-null fast shows the running fast; otherwise, once the fast list has loaded, the next
     * window is shown.
     */
    fun updateFastingUi(user: User) {
        if (user.preferences?.fastPreferences?.enabled!!) {
            if (fast != null) {
                // Both dates are moved from UTC to the system zone before they are formatted and
                // subtracted.
                val startDate = fast!!.startDateUTC!!.toSystemZoneFromUtc()
                val endDate = fast!!.endDateUTC!!.toSystemZoneFromUtc()

                binding.descriptionText.text =
                    getString(
                        R.string.your_fast_concludes_at,
                        fromUtc(requireContext(), mUserViewModel!!.language, endDate)
                    )
                val completedFasts = fastingViewModel.fastsState.value!!.count { it.status == "completed" }
                binding.completedCountText.text = getString(R.string.finished_fasts)
                binding.startTimeText.text =
                    fromUtc(requireContext(), mUserViewModel!!.language, startDate)
                binding.endTimeText.text =
                    fromUtc(requireContext(), mUserViewModel!!.language, endDate)
                binding.statusText.text = getString(R.string.status_fasting)
                // Window length in milliseconds; for example, a start at 20:00 and an end at 12:00
                // the next day give 57,600,000.
                val durationMillis = endDate.time - startDate.time
                countDownTimer?.cancel()
                // Counts down the whole window length, ticking every second. The time text comes
                // from formatElapsedTime with the end date and the current time, while progress
                // comes from the timer's own remaining count. For example, 14,400,000 left of
                // 57,600,000 gives 25, so progress is 75.
                countDownTimer = object : CountDownTimer(durationMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        binding.timeText.text = datesDraleto().formatElapsedTime(endDate.toCalendar(), Date())
                        val progress =
                            (((millisUntilFinished.toFloat()) / (durationMillis.toFloat())) * 100f).toInt()
                        composeParams.progress = 100 - progress
                        composeParams.centerText = binding.timeText.text.toString()
                    }

                    override fun onFinish() {

                    }
                }
                countDownTimer?.start()
                // The progress circle reads the values the timer writes into composeParams
                binding.composeView.setContent {
                    DraletoTheme {
                        // Here the label is uppercased; the scheduled-window branch passes it
                        // unchanged.
                        CircularProgressWithGap(
                            progress = composeParams.progress,
                            centerText = composeParams.centerText,
                            label = getString(R.string.left_to_bre).uppercase(),
                            size = 224,
                            strokeWidth = 10,
                            color = CircleColors.violet
                        )
                    }
                }
            }
            else {
                // While the fast list is still null, this branch leaves every field as it was.
                if (this@FasticMainFragment.fastingViewModel.fastsState.value != null) {
                    @Suppress("Warnings")
                    var lastFast = Fast.findLastFast(fastingViewModel.fastsState.value!!)
                    var isPastStartDateToLastFast =
                        false // true si no hay ayunos o si la fecha de inicio del plan es igual o posterior a la del ultimo Ayuno
                    // An empty fast list skips the plan-date comparison and counts as the plan
                    // starting after the last fast.
                    var isAnToDayFast = fastingViewModel.fastsState.value?.isEmpty() == true
                    if (!isAnToDayFast) {
                        val startPlan =
                            mUserViewModel!!.preferences!!.fastPreferences!!.startDate.toSystemZoneFromUtc()
                        // When the last fast has no start date, the current time takes its place,
                        // so the plan start is compared with now.
                        val lastFastStartDate =
                            if (lastFast?.startDateUTC != null)
                                lastFast.startDateUTC!!.toSystemZoneFromUtc().time
                            else BundleUtils.currentTimeMillis()
                        // For example, a plan start of 1,000,000 ms and a last fast start of
                        // 900,000 ms give true, so the window is computed without the last fast.
                        isPastStartDateToLastFast = startPlan.time >= lastFastStartDate
                    } else {
                        isPastStartDateToLastFast = true
                    }
                    // These two flags choose the description text below and the circle's color.
                    val isTodayFast = Fast.hasFastInPreferredRange(
                        user,
                        fastingViewModel.fastsState.value!!
                    )
                    val duplicateFirstFast = Fast.isEligibleForFirstFast(
                        user,
                        fastingViewModel.fastsState.value!!
                    )
                    // The last fast only feeds the window when the plan started before it;
                    // otherwise null is passed.
                    val (startTime, endTime) = Fast.getFastingWindowOrDefault(
                        user,
                        if (isPastStartDateToLastFast) null else lastFast
                    )
                    println("startTime $startTime endTime $endTime")
                    binding.startTimeText.text =
                        fromUtc(requireContext(), user.language, startTime)
                    binding.endTimeText.text =
                        fromUtc(requireContext(), user.language, endTime)
                    binding.statusText.text = getString(R.string.text_saving_fast)
                    // The description changes only when one of the two flags is true; otherwise it
                    // keeps its earlier text.
                    if (duplicateFirstFast) binding.descriptionText.text =
                        getString(
                            R.string.next_fast_concludes_at,
                            fromUtc(requireContext(), mUserViewModel!!.language, endTime)
                        )
                    else {
                        if (isTodayFast) binding.descriptionText.text =
                            getString(
                                R.string.next_fast_concludes_at,
                                fromUtc(requireContext(), mUserViewModel!!.language, endTime)
                            )
                    }
                    println("newaEndTime $endTime startTime $startTime")
                    countDownTimer?.cancel()
                    // Counts down the window length (end minus start), not the time from now, and
                    // ticks every second.
                    countDownTimer = object : CountDownTimer(endTime.time - startTime.time, 1000) {
                        @SuppressLint("DefaultLocale")
                        override fun onTick(millisUntilFinished: Long) {
                            // For example, 5,430,000 ms is 5430 s, which gives 90 minutes, 1 hour,
                            // 30 seconds and minutesR 30, shown as 01:30. Hours are not wrapped at
                            // 24.
                            val newduration = millisUntilFinished.toDuration(DurationUnit.MILLISECONDS)
                            var seconds = newduration.toLong(DurationUnit.SECONDS)
                            val minutes = seconds / 60
                            val hours = minutes / 60
                            seconds %= 60
                            var minutesR = minutes % 60
                            // Under one second remaining, the minutes are shown as 00.
                            if (millisUntilFinished > 0 && millisUntilFinished < 1000) {
                                minutesR = 0
                            }
                            binding.timeText.text = String.format("%02d:%02d", hours, minutesR)
                            val durationMillis = (millisUntilFinished.toFloat())
                            // For example, 5,430,000 left in a 57,600,000 ms window gives 9 after
                            // truncation, so progress is 91.
                            val progress = ((durationMillis / (endTime.time - startTime.time)) * 100f).toInt()
                            composeParams.progress = 100 - progress
                            composeParams.centerText = binding.timeText.text.toString()
                        }

                        override fun onFinish() {

                        }
                    }
                    countDownTimer?.start()
                    binding.composeView.setContent {
                        DraletoTheme {
                            // The circle is violet only when isTodayFast is true and
                            // duplicateFirstFast is false; otherwise it is gray.
                            CircularProgressWithGap(
                                progress = composeParams.progress,
                                centerText = composeParams.centerText,
                                label = getString(R.string.left_to_bre),
                                size = 224,
                                strokeWidth = 10,
                                color = if (isTodayFast && !duplicateFirstFast) CircleColors.violet else CircleColors.gray
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates without the container, so the root is not attached here; the fragment manager
        // attaches the returned view.
        val binding = RechangeBinding.inflate(LayoutInflater.from(requireContext()))
        _binding = binding
        return binding.root
    }

    /**
     * Cancelling stops further ticks, which write into binding and composeParams. Clearing the
     * reference lets a later updateFastingUi start from no timer.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        countDownTimer?.onFinish()
        countDownTimer = null
    }

    override fun onResume() {
        super.onResume()
        // Skips the refresh only when fast preferences are null and showGoToPlan is false.
        // Otherwise it re-runs updateFastingUi with mUserViewModel as the user.
        if (mUserViewModel?.preferences?.fastPreferences == null && !showGoToPlan) return
        updateFastingUi(mUserViewModel!!)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before mediatorLiveData is read; while that is still null, the safe call below
        // observes nothing.
        fastingViewModel.initMediatorLiveData(mMenuSharedViewModels)
        showGoToPlan = arguments?.getBoolean("ARGS_SHOW_GO_TO_PLAN", false) ?: false
        // Observed on the view lifecycle; each emitted user crossfades the content and rebuilds
        // the timer.
        fastingViewModel.mediatorLiveData?.observeMediatorLiveData(viewLifecycleOwner){
            crossfadeViews(it)
        }
    }

    override fun setupListeners() {
        // The header closes the whole activity rather than popping this destination.
        binding.header.clickableLayout.setOnClickListener {
            requireActivity().finish()
        }
        binding.button.setOnClickListener {
            this@FasticMainFragment.getDraletoAnalyticsManager()
                .logEvent(FasticFeatures.GO_TO_PLAN)
            // Opens MainActivity with the other activities cleared and RESPONSIBLE_VIEW set to
            // plan_fragment, then finishes this activity.
            requireActivity().openNewActivity<MainActivity>(clearActivities = true){
                putString("RESPONSIBLE_VIEW", "plan_fragment")
            }
            requireActivity().finish()
        }
        binding.layout.setOnClickListener { startBreadGuideDialog(requireContext(), this,mMenuSharedViewModels.switchedData.value) }
        binding.button1.setOnClickListener {
            this.getDraletoAnalyticsManager().logEvent(FasticFeatures.CREATING_PLAN)
            findNavController().navigate(R.id.fasticPlanFragment)
        }
        binding.layout3.setOnClickListener{
            this.getDraletoAnalyticsManager().logEvent(FasticFeatures.ACTIVATE_PLAN)
            findNavController().navigate(R.id.fasticStartPlanFragment)

        }
        binding.layout9.setOnClickListener{
            this.getDraletoAnalyticsManager().logEvent(FasticFeatures.EDIT_PLAN)
            // EDIT=true is what tells the start-plan destination that it is editing rather than
            // activating, since both use the same destination.
            findNavController().navigate(R.id.fasticStartPlanFragment,bundleOf(
                "EDIT" to true
            ))

        }
        binding.layout7.setOnClickListener{
            this.getDraletoAnalyticsManager().logEvent(FasticFeatures.FASTING_CALENDAR)
            findNavController().navigate(R.id.calendarFastingFragment)

        }
        binding.layout8.setOnClickListener { this@FasticMainFragment.startFastingWeeklyGoalDialog(mMenuSharedViewModels.switchedData.value?.preferences) }
        binding.layout1.setOnClickListener {
            this.getDraletoAnalyticsManager().logEvent(FasticFeatures.FASTING_PREVIOUS_FASTINGS)
            findNavController().navigate(R.id.previousFasts)
        }
        // Listens under ARGS_CALLBACK; only the StartPlanFragment event is handled and any other
        // event is ignored.
        listenFragmentResult(this@FasticMainFragment,"ARGS_CALLBACK"){ event, data ->
            when(event){
                "StartPlanFragment"->{
                    this.getDraletoAnalyticsManager().logEvent(FasticFeatures.ACTIVATE_PLAN_SUCCES)
                    // After activation, the view model deletes the personalized fasting. The
                    // callback then stores the returned fast preferences in a copy of the shared
                    // user, and assigning the new value notifies switchedData's observers.
                    fastingViewModel.deletePersonalizedFasting(requireContext(),mMenuSharedViewModels.switchedData.value, userDeleteFastingPlans = {
                        mMenuSharedViewModels.switchedData.value = mMenuSharedViewModels.switchedData.value?.copy(
                            preferences = mMenuSharedViewModels.switchedData.value?.preferences?.copy(
                                fastPreferences = it
                            )
                        )
                    })
                }
            }
        }
    }

    override fun setupObservers() {
    }

    /**
     * Order matters: the success dialog and the layout choice both need fast preferences, so those
     * are checked first. updateFastingUi runs before the heights are cached and the list is built.
     */
    override fun setupViews() {
        if(hasBackButton){ binding.header.iconImage.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(requireContext(),R.drawable.nav_back)) }
        // Pops back to and including this fragment before opening the dialog, so going back from
        // the dialog does not return to this screen. The extras are then replaced so the success
        // branch does not fire again on a later setupViews.
        fun launchSuccessDialog(data: Fast?) {
            val config =
                NavOptions.Builder().setPopUpTo(R.id.fasticMainFragment, true).build()
            findNavController().navigate(R.id.fastingSuccessDialog, Bundle().apply {
                putSerializable("ARGS_FASTING", data)
            }, config)
            // getExtras() returns a copy, so the intent's own extras are replaced
            activity?.intent?.replaceExtras(Bundle())
        }
        // Without fast preferences, the rest of setupViews is skipped, including the success
        // dialog, the layouts and the list.
        mMenuSharedViewModels.switchedData.value?.preferences?.fastPreferences ?: run {
            System.out.println("fastPreferences null")
            return
        }
        if (activity?.intent?.extras?.getBoolean("IS_ONLY_FOR_SUCCESS", false) == true) {
            val successFast = activity?.intent?.extras?.let { extras ->
                val serializable: Serializable? = if (Build.VERSION.SDK_INT >= 33) {
                    extras.getSerializable("ARGS_FASTING_SUCCESS", Fast::class.java)
                } else {
                    extras.getSerializable("ARGS_FASTING_SUCCESS") as? Fast
                }
                serializable as Fast?
            }
            launchSuccessDialog(successFast as Fast)
        }
        // Go-to-plan button shown only when ARGS_SHOW_GO_TO_PLAN was true.
        binding.button1.setVisibleOrGone(showGoToPlan)
        // Visibility and alpha are set together so a later crossfade starts from a consistent
        // state. INVISIBLE keeps each layout's space, unlike GONE.
        if (mMenuSharedViewModels.switchedData.value?.preferences?.fastPreferences?.enabled!!) {
            binding.activeLayout.visibility = View.VISIBLE
            binding.activeLayout.alpha = 1f
            binding.inactiveLayout.alpha = 0f
            binding.inactiveLayout.visibility = View.INVISIBLE
        } else {
            binding.inactiveLayout.alpha = 1f
            binding.inactiveLayout.visibility = View.VISIBLE
            binding.activeLayout.visibility = View.INVISIBLE
            binding.activeLayout.alpha = 0f
            binding.fastingLabelText.setVisibleOrGone(false)
            binding.recyclerView.setVisibleOrGone(false)
        }
        updateFastingUi(mMenuSharedViewModels.switchedData.value!!)
        // The heights live in an activity-scoped view model, so other fragments of the activity
        // see them. A layout's height is measured only while the stored value is 0.0, so the first
        // nonzero measurement is kept.
        topHeight = fastingViewModel.topHeightPx.toInt()
        bottomHeight = fastingViewModel.bottomHeightPx.toInt()

        if(fastingViewModel.topHeightPx == 0.0) {
            fastingViewModel.topHeightPx = binding.activeLayout.height.toDouble()
            topHeight = fastingViewModel.topHeightPx.toInt()
        }

        if(fastingViewModel.bottomHeightPx == 0.0) {
            fastingViewModel.bottomHeightPx = binding.inactiveLayout.height.toDouble()
            bottomHeight = fastingViewModel.bottomHeightPx.toInt()
        }
        // Horizontal list of three fixed items with ids 0, 1 and 2; the fragment is passed to the
        // adapter as its third argument.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = MultiTypeAdapter(
            requireContext(),
            listOf(
                ThingToKnow(0, getString(R.string.draleto_challenges), R.drawable.ic_broom_gray),
                ThingToKnow(
                    1,
                    getString(R.string.fasting_timer),
                    R.drawable.watch
                ),
                ThingToKnow(
                    2,
                    getString(R.string.bioritmo_now_forever),
                    R.drawable.ic_deadly_virus_gray
                )
            ),
            this
        )
    }

    /**
     * The permission requests a fast needs, as FastingClickListener runs them before it creates a
     * fast (selector 0 reads it first, then calls [PermissionsToRequest.request]). Guess: the
     * screen's own one-at-a-time sequence, [requestHealthPermissions].
     */
    val permissionsToRequest: PermissionsToRequest by lazy { PermissionsToRequest(this) }

    /** Runs the fasting screen's permission sequence: notifications, foreground service, health data. */
    class PermissionsToRequest(private val fragment: FasticMainFragment) {
        /**
         * Delegates to the fragment, so the request runs the same one-step-per-call sequence.
         */
        fun request() = fragment.requestHealthPermissions()
    }
}
