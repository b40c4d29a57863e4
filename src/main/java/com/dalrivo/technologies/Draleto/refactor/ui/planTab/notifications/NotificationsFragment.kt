/*
 * Runs the reminder settings screen, shown either as a full-height bottom sheet or as an embedded
 * fragment, for meal, quick-record, water, weight and body-measure reminders. When the view is
 * created it checks the notification and exact-alarm permissions, fills the views from the user's
 * NotificationPreferences, switches every toggle off if a permission is missing, and posts a task
 * to run 300 ms later. onResume checks the permissions again; the first time it finds both
 * granted, it builds the screen if needed, switches the toggles on and pushes the preferences
 * through launchPreferencesUpdate. Clicks, toggles and time picks go to helper objects that are
 * built with this fragment and an integer selector. The water section is edited through
 * mWaterNotificationCopy, which onDestroyView hands to the view model. Every setup method reads
 * binding, so none may run before onCreateView or after the view is gone.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.notifications

import app.tasks2.TaskRunnable as DeferredFragmentTask
import app.progress.actions.MealOrderComparator
import app.fasting.FunctionObserverAdapter
import app.notifications.TimeSetListener
import app.notifications.NotificationsDialogInvoker as HoursIntervalOptionsLoader
import app.notifications.NotificationClickListener
import app.notifications.NotificationToggleListener
import app.notifications.NotificationsObserverCallback
import app.notifications.NotificationsSheetBase
import app.notifications.NotificationsUpdateBlock
import app.notifications.NotificationsViewModel
import app.notifications.TimePickedCallback
import app.notifications.WaterHoursItemClickListener
import app.notifications.fadeInContent
import reminders.ReminderScheduler
import app.ui.binding.NotificationsFragmentBinding
import app.format.PermissionChecker
import android.app.AlarmManager
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.printAndReport
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.BodyMeasuresNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.MealNotificationModel
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.NotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WeightNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MealProportions
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import timepicker.TimePickerDialog2
import kotlinx.coroutines.launch
import app.notifications4.deepCopySerializable
import app.notifications4.formatTime12h
import app.notifications4.setCheckedSilently
import app.notifications4.setVisibleOrGone
import app.notifications4.toTitleCase

@AndroidEntryPoint
class NotificationsFragment :
    NotificationsSheetBase() {
    /**
     * Scoped to the host activity, so the same view model instance outlives this fragment and is
     * shared with the activity's other fragments.
     */
    val viewModel:
            NotificationsViewModel by activityViewModels()

    /**
     * Both water calendars are filled from mWaterNotificationCopy in setupViews. waterEndCalendar
     * stays null when the preferences have no end time.
     */
    var waterStartCalendar: Calendar? = null
    var waterEndCalendar: Calendar? = null
    var resumeHandled: Boolean = false

    /**
     * Set in onViewCreated to whether both permissions are held, and set to true by onResume once
     * it has handled the first resume with both granted. Because onViewCreated reassigns it, a
     * recreated view checks the permissions again.
     */
    var permissionsSetupDone = false
    /**
     * Guards against building the screen twice. initializeScreen sets it, and onDestroyView clears
     * it so that a later onResume may rebuild the screen on the new view.
     */
    private var screenInitialized = false
    var _binding: NotificationsFragmentBinding? =
        null

    /** Whether setupViews has made the water copy that onDestroyView saves. */
    fun isWaterCopyReady() = ::mWaterNotificationCopy.isInitialized
    /**
     * Throws a NullPointerException when read before onCreateView has inflated the layout, so it
     * must be used only while the view exists.
     */
    val binding get() = _binding!!


    @Inject
    lateinit var permissionsManager: PermissionChecker

    /** The scheduler of the default reminders; its canSchedule says whether exact alarms may be set. */
    @Inject
    lateinit var mReminderScheduler: ReminderScheduler

    fun getReminderScheduler(): ReminderScheduler = mReminderScheduler

    /** Set once the exact-alarm request has followed a notification grant, so it is made only once. */
    var remindersPromptHandled = false


    /**
     * Assigned only when the user has water preferences. Reading it in any other case throws,
     * which is why isWaterCopyReady and onDestroyView check isInitialized first.
     */
    lateinit var mWaterNotificationCopy:
            WaterNotificationPreferences
    /**
     * Lazy, so the loader runs once, the first time setupViews builds the water interval dropdown;
     * the result is cast unchecked to a list of strings.
     */
    val hoursIntervalOptions:
            ArrayList<String> by lazy { @Suppress("UNCHECKED_CAST") (HoursIntervalOptionsLoader(this, 2)() as ArrayList<String>) }

    /**
     * Registered in a property initializer, so it exists before the fragment is created, as the
     * AndroidX result API requires. On a grant every toggle is switched on and the preferences are
     * pushed; on a denial nothing happens.
     */
    val permissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            if (isGranted) {
                enableAllNotificationToggles()
                launchPreferencesUpdate()
            }
        }

    /**
     * The permission string comes from permissionsManager; the result arrives in the
     * permissionLauncher callback above.
     */
    fun requestNotificationPermission() {
        permissionLauncher.launch(
            permissionsManager
                .getNotificationPermission()
        )
    }

    /**
     * Both pickers stay null until setupViews reaches the water section, which needs water
     * preferences to be present.
     */
    var startTimePicker:
            TimePickerDialog2? = null
    var endTimePicker:
            TimePickerDialog2? = null

    /**
     * Each toggle listener is built with this fragment and its own selector. The same instance is
     * passed to setCheckedSilently in setupViews and in the enable and disable helpers, so each
     * switch keeps one listener throughout.
     */
    val breakfastListener =
        NotificationToggleListener(
            this,
            7
        )

    val midMorningListener =
        NotificationToggleListener(
            this,
            8
        )

    val lunchListener =
        NotificationToggleListener(
            this,
            0
        )

    val midAfternoonListener =
        NotificationToggleListener(
            this,
            1
        )

    val dinnerListener =
        NotificationToggleListener(
            this,
            2
        )

    val quickRecordListener =
        NotificationToggleListener(
            this,
            3
        )

    val weightListener =
        NotificationToggleListener(
            this,
            6
        )

    val bodyMeasuresListener =
        NotificationToggleListener(
            this,
            5
        )

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created, for the full-height
        // bottom sheet theme to take effect.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogThemeFullHeight)
    }

    override fun onCreateDialog(
        savedInstanceState: Bundle?
    ): Dialog {
        val dialog =
            super.onCreateDialog(savedInstanceState)
                    as BottomSheetDialog
        // The sheet view exists only once the dialog is showing, so its behavior is adjusted in
        // the show listener rather than here.
        dialog.setOnShowListener {
            val sheet =
                dialog.findViewById<FrameLayout>(
                    com.google.android.material
                        .R.id.design_bottom_sheet
                )
            sheet?.let {
                BottomSheetBehavior
                    .from(it)
                    .apply {
                        // The sheet opens fully expanded. With skipCollapsed, dragging it down
                        // hides it instead of stopping at the collapsed height, and isHideable is
                        // what allows that hiding.
                        state =
                            BottomSheetBehavior
                                .STATE_EXPANDED
                        isHideable = true
                        skipCollapsed = true
                    }
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment framework adds the returned root to the
        // container itself.
        _binding =
            NotificationsFragmentBinding
                .inflate(
                    inflater,
                    container,
                    false
                )
        return binding.root
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // When the base class reports the core data as missing, nothing is built and no deferred
        // task is posted, so the screen stays empty.
        if (isCoreDataAvailable()) {
            // Both permissions must be held. Either one missing makes the screen start with every
            // toggle off.
            permissionsSetupDone =
                permissionsManager
                    .areNotificationsAllowed() && permissionsManager.hasExactAlarmPermission(requireContext())

            setupViews()
            // Runs after setupViews has set the switches from the stored preferences, so a missing
            // permission overrides those stored states and calls
            // mPlanViewmodel.disableNotifications.
            if (!permissionsSetupDone) {
                disableAllNotificationToggles()
            }
            // The task is posted on the main looper and runs 300 ms later, after this method has
            // returned.
            Handler(Looper.getMainLooper()).postDelayed(DeferredFragmentTask(this, 24), 300)
        }
    }

    /** The notification permission was granted: every toggle is turned on and the preferences pushed. */
    fun onPermissionHandled() {
        enableAllNotificationToggles()
        launchPreferencesUpdate()
    }

    /**
     * The deferred start (DeferredFragmentTask 24) when no permission prompt is due: the screen is
     * built, its listeners and observers attached, and its sections revealed.
     */
    fun skipNotificationPrompt() {
        initializeScreen()
        lifecycleScope.launch { fadeInContent(this@NotificationsFragment) }
    }

    /** The deferred start when the notification permission is to be asked: the screen is built, then the permission asked. */
    fun showNotificationPrompt() {
        skipNotificationPrompt()
        requestNotificationPermission()
    }

    /**
     * The coroutine runs in lifecycleScope, so it is cancelled if the fragment is destroyed before
     * the update finishes.
     */
    fun launchPreferencesUpdate() {
        lifecycleScope.launch(
            block = NotificationsUpdateBlock(this, null)
        )
    }

    override fun onResume() {
        super.onResume()
        // Both permissions are read again on every resume, because the user may have changed them
        // in system settings while the screen was hidden.
        val exactAlarms = permissionsManager.hasExactAlarmPermission(requireContext())
        val notificationsAllowed = permissionsManager.areNotificationsAllowed()
        println(
        "alarmAndReminders " +
                "${exactAlarms}"
                + "  " +
                "postNotificationPermissions " +
                "${notificationsAllowed}"
        )
        val sharedPreferences = getSharedPreferences()
        // The stored count defaults to 0 when the key is absent. Only the value 2 together with
        // both permissions triggers the block, which then writes 3 to the related ask counters and
        // pushes the preferences once.
        val trackCaloriesShowed = sharedPreferences.prefs.getInt("testNotiAskShowedTrackCaloriesAfterOnboarding", 0)
        if (trackCaloriesShowed == 2 && exactAlarms && notificationsAllowed) {
            getSharedPreferences().markTestNotiAskShownTrackCaloriesAfterOnboarding()
            getSharedPreferences().setTestNotiAskShownTrackCaloriesOnOnboarding(3)
            getSharedPreferences().setTestNotificationDaysAskedPlanner(3)
            launchPreferencesUpdate()
        }
        resumeHandled = false
        val allow = permissionsManager.areNotificationsAllowed() && permissionsManager.hasExactAlarmPermission(requireContext())

        // Handles the case where the permissions were missing when the view was created and are
        // granted now. Because permissionsSetupDone is then set to true, this block runs at most
        // once per view.
        if (!permissionsSetupDone && allow) {
        if (!screenInitialized) initializeScreen()
            if (permissionsManager.areNotificationsAllowed()) {
                // From Android 12 (API 31), AlarmManager.canScheduleExactAlarms decides whether
                // the toggles may be switched on. On older versions the notification permission
                // alone is enough.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    val alarmManager =
                        requireContext().getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    if (alarmManager.canScheduleExactAlarms()) {
                        enableAllNotificationToggles()
                        launchPreferencesUpdate()
                    } else {
                        disableAllNotificationToggles()
                    }
                } else {
                    enableAllNotificationToggles()
                    launchPreferencesUpdate()
                }
            } else {
                disableAllNotificationToggles()
            }
            permissionsSetupDone = true
        }
    }

    override fun onDismiss(dialog: DialogInterface) { super.onDismiss(dialog) }

    override fun onDestroyView() {
        super.onDestroyView()
        screenInitialized = false
        // Saves the edited water preferences only when setupViews created the copy. Any exception
        // is reported and swallowed, so the teardown still completes.
        try { if (::mWaterNotificationCopy.isInitialized) { viewModel.saveWaterPreferences(mWaterNotificationCopy) } } catch (e: Exception) { e.printAndReport(e) }
    }

    override fun setupViews() {
        val binding = binding
        // The close button gets a click handler only when the fragment is embedded. When it is
        // shown as a dialog, the button is hidden, since the sheet can be swiped away.
        if (!showsDialog) { binding.closeButton.setOnClickListener(NotificationClickListener(this, 1))
        } else { setVisibleOrGone(
            binding.closeButton,
            false
        )
        }
        val binding1 = binding
        binding1.midMorningTitle.text = MealType.fetchMealNameWithSelectedLanguage(requireContext(), getUser(), 1)
        val binding2 = binding
        binding2.midAfternoonTitle.text = MealType.fetchMealNameWithSelectedLanguage(requireContext(), getUser(), 3)
        val binding3 = binding
        binding3.bodyMeasuresFrequency.text = getString(R.string.regular_days).toTitleCase()

        // Only the five known uids update a row; any other uid is ignored. If a uid appears twice,
        // the later entry's switch state and time are the ones left on screen.
        getNotificationPreferences().mealsNotificationPreferences.mealNotifications.forEach { meal ->
            when (meal.uid) {
                "BREAKFAST" -> { setCheckedSilently(binding.breakfastSwitch, meal.isEnabled, breakfastListener)
                        binding.breakfastTime.text = meal.time.formatTime12h() }
                "MIDMORNING" -> {
                    setCheckedSilently(
                        binding.midMorningSwitch,
                        meal.isEnabled,
                        midMorningListener
                    ); binding.midMorningTime.text = meal.time.formatTime12h()
                }

                "LUNCH" -> { setCheckedSilently(binding.lunchSwitch, meal.isEnabled, lunchListener)
                        binding.lunchTime.text = meal.time.formatTime12h() }
                "MIDAFTERNOON" -> { setCheckedSilently(binding.midAfternoonSwitch, meal.isEnabled, midAfternoonListener)
                        binding.midAfternoonTime.text = meal.time.formatTime12h() }
                "DINNER" -> { setCheckedSilently(binding.dinnerSwitch, meal.isEnabled, dinnerListener)
                        binding.dinnerTime.text = meal.time.formatTime12h() }
            }
        }
        run {
            val weight = getWeightNotificationPreferences2()
            setCheckedSilently(
                binding.weightSwitch,
                weight.isEnabled,
                weightListener
            )
            binding.weightTime.text =
                weight.time.formatTime12h()
            binding.weightDays.text =
                formatActiveWeekdays(
                    weight.activeWeekdays
                )
        }

        run {
            val measures = getBodyMeasuresPreferences()
            setCheckedSilently(
                binding.bodyMeasuresSwitch,
                measures.isEnabled,
                bodyMeasuresListener
            )

            binding.bodyMeasuresTime.text = measures.time.formatTime12h()
            binding.bodyMeasuresDays.text = formatActiveWeekdays(measures.activeWeekdays)
        }

        run {
            // The quick-record switch has no time or day views, only its enabled flag.
            val quickRecord = getNotificationPreferences().mealsNotificationPreferences.isQuickRecordNotificationEnabled
            setCheckedSilently(binding.quickRecordSwitch, quickRecord, quickRecordListener)
        }
        run {
            // The water section is built only when water preferences exist. Without them, the
            // water copy, both calendars and both pickers stay unset, and the water switch keeps
            // no listener.
            if ( getNotificationPreferences().waterNotificationPreferences != null) {
                val preferences = mUserViewModel?.preferences
                val notificationPreferences = preferences!!.notificationPreferences!!
                mWaterNotificationCopy = notificationPreferences.waterNotificationPreferences.deepCopySerializable<WaterNotificationPreferences>()

                waterEndCalendar = if (mWaterNotificationCopy.endTime == null) null
                else Calendar.getInstance().apply {
                    time = mWaterNotificationCopy.endTime!!
                }

                val waterEnabled = mWaterNotificationCopy.isEnabled
                // Set with plain isChecked before the water switch listener is attached further
                // down, so on a freshly inflated view this assignment does not reach that
                // listener.
                binding.waterSwitch.isChecked = waterEnabled

                val hoursAdapter = ArrayAdapter(requireContext(), R.layout.menu_list_items, hoursIntervalOptions)
                val hoursAutoCompleteTextView = binding.waterIntervalDropdown

                hoursAutoCompleteTextView.setAdapter(hoursAdapter)
                // The interval becomes a label for the dropdown. For example, 1 gives "1 " plus
                // the singular hour string, 24 gives "24 " plus the plural string, and 3 gives "3
                // " plus the plural string.
                val hoursInterval =
                    when (mWaterNotificationCopy.hoursInterval) {
                        1 -> {
                            "1 ${hoursAutoCompleteTextView.context.getString(R.string.hour)}"
                        }

                        24 ->
                            "24 ${hoursAutoCompleteTextView.context.getString(R.string.hours)}"

                        else ->
                            "${mWaterNotificationCopy.hoursInterval} ${
                                getString(
                                    R.string.hours
                                )
                            }"
                    }
                // The false argument sets the text without filtering the adapter, so the dropdown
                // does not pop open with a filtered list.
                hoursAutoCompleteTextView.setText(hoursInterval, false)

                // Hour and minute are read in the device's default time zone from startTime, which
                // must not be null.
                val startPreferenceCalendar =
                    Calendar.getInstance()
                        .apply { time = mWaterNotificationCopy.startTime }

                val startHour =
                    startPreferenceCalendar.get(
                        Calendar.HOUR_OF_DAY
                    )
                val startMinute =
                    startPreferenceCalendar.get(
                        Calendar.MINUTE
                    )

                waterStartCalendar =
                    Calendar.getInstance().apply {
                        time =
                            mWaterNotificationCopy.startTime
                    }

                startTimePicker =
                    TimePickerDialog2(
                        requireContext(),
                        TimePickedCallback(
                            this,
                            0
                        ),
                        startHour,
                        startMinute
                    )
                binding.waterStartTime.setOnClickListener(
                    NotificationClickListener(this, 11)
                )
                // Formatted as a 12-hour time under Locale.ROOT, so the day-period marker does not
                // follow the user's language; for example, 14:05 shows as 02:05 PM.
                binding.waterStartTime.text =
                    SimpleDateFormat(
                        "hh:mm a",
                        Locale.ROOT
                    ).format(startPreferenceCalendar.time)
                val endTime: Date? =
                    mWaterNotificationCopy.endTime

                // With an end time, its frame and label are shown and filled. Without one, both
                // are hidden, and the status view shows the no_time string instead.
                if (endTime != null) {
                    setVisibleOrGone(
                        binding.waterEndTimeFrame,
                        true
                    )
                    setVisibleOrGone(
                        binding.waterEndTimeLabel,
                        true
                    )

                    waterEndCalendar =
                        Calendar.getInstance().apply {
                            time = endTime
                        }

                    binding.waterEndTime.text =
                        SimpleDateFormat(
                            "hh:mm a",
                            Locale.ROOT
                        ).format(
                            waterEndCalendar!!.time
                        )
                } else {
                    setVisibleOrGone(
                        binding.waterEndTimeFrame,
                        false
                    )
                    setVisibleOrGone(
                        binding.waterEndTimeLabel,
                        false
                    )

                    binding.waterEndTimeStatus.text =
                        getString(
                            R.string.no_time
                        )
                }
                val endCal =
                    Calendar.getInstance()
                var endHour: Int? = null
                var endMinute: Int? = null
                // endHour and endMinute stay null without an end time, so the end picker below is
                // built with -1 for both.
                if (mWaterNotificationCopy.endTime != null) {
                    endCal.time =
                        mWaterNotificationCopy.endTime!!
                    endHour =
                        waterEndCalendar?.get(
                            Calendar.HOUR_OF_DAY
                        )
                    endMinute =
                        waterEndCalendar?.get(
                            Calendar.MINUTE
                        )
                }

                endTimePicker =
                    TimePickerDialog2(
                        requireContext(),
                        TimePickedCallback(
                            this,
                            1
                        ),
                        endHour ?: -1,
                        endMinute ?: -1
                    )
                binding.waterEndTime.setOnClickListener(NotificationClickListener(this, 12))
                binding.waterIntervalDropdown.setOnClickListener(NotificationClickListener(this, 13))
                binding.waterIntervalDropdown.setOnItemClickListener(WaterHoursItemClickListener(this, 0))
                binding.waterSwitch.setOnCheckedChangeListener(NotificationToggleListener(this, 4))
                // Brings the water controls' enabled state and dimming in line with the switch as
                // it stands after setup.
                setSectionsEnabled(binding.waterSwitch.isChecked)
            }
        }

        // Each meal row is shown only when its key from 0 to 4 is in the diet's selectedMealTypes;
        // otherwise it is set to gone.
        val preVisibility =
            setOf(
                0 to binding.breakfastRow,
                1 to binding.midMorningRow,
                2 to binding.lunchRow,
                3 to binding.midAfternoonRow,
                4 to binding.dinnerRow
            )

        preVisibility.forEach { (key, view) ->
            val visible =
                getUser()
                    .diet
                    .selectedMealTypes
                    .contains(key)
            setVisibleOrGone(
                view,
                visible
            )
        }

        val viewSelected =
            mapOf(
                0 to binding.breakfastRow,
                1 to binding.midMorningRow,
                2 to binding.lunchRow,
                3 to binding.midAfternoonRow,
                4 to binding.dinnerRow
            )

        // The rows are removed and added back below, so their order follows the user's meal order;
        // the visibility set above stays with each row view.
        binding.mealNotificationsContainer.removeAllViews()

        // Meal rows are re-added in the order given by the user's meal order
        val mealOrder = LinkedHashMap<Int, Int>()
        // The map is keyed by the order value from MealProportions.fetchOrder. If two meal types
        // return the same order value, the later type replaces the earlier one, and the earlier
        // type's row is not added back.
        for (mealType in listOf(0, 1, 2, 3, 4)) {
            mealOrder[MealProportions.fetchOrder(mealType, getUser(), requireContext())] = mealType
        }
        // The map is sorted with MealOrderComparator before the rows are added. A meal type with
        // no entry in viewSelected is skipped.
        for ((_, mealType) in mealOrder.toSortedMap(MealOrderComparator(24))) {
            viewSelected[mealType]?.let {
                binding.mealNotificationsContainer.addView(it)
            }
        }

        getSharedPreferences().getMealVersion()
    }

    override fun setupListeners() {
        val binding = binding
        // Each time and day view gets a NotificationClickListener with its own selector. logoPrem
        // is wired here as well, though initializeScreen shows it only to non-premium users.
        binding.breakfastTime.setOnClickListener(NotificationClickListener(this, 6))
        binding.midMorningTime.setOnClickListener(NotificationClickListener(this, 7))
        binding.lunchTime.setOnClickListener(NotificationClickListener(this, 8))
        binding.midAfternoonTime.setOnClickListener(NotificationClickListener(this, 9))
        binding.dinnerTime.setOnClickListener(NotificationClickListener(this, 10))
        binding.weightTime.setOnClickListener(NotificationClickListener(this, 0))
        binding.weightDays.setOnClickListener(NotificationClickListener(this, 5))
        binding.bodyMeasuresDays.setOnClickListener(NotificationClickListener(this, 2))
        binding.bodyMeasuresTime.setOnClickListener(NotificationClickListener(this, 3))
        binding.logoPrem.setOnClickListener(NotificationClickListener(this, 4))
    }

    override fun setupObservers() {
        // The observers are attached only when a view exists. They are tied to viewLifecycleOwner,
        // so they are removed when the view is destroyed, and a rebuilt view attaches new ones.
        view?.let {
            viewModel.resultLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(NotificationsObserverCallback(this, 0), 8))
            viewModel.statusLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(NotificationsObserverCallback(this, 1), 8))
        }
    }

    fun initializeScreen() {
        // This order matters: the views must exist before listeners and observers are attached to
        // them, and a callback fired by an observer expects the views to be filled already.
        setupViews(); setupListeners(); setupObservers()
        screenInitialized = true
        val binding = binding
        // Non-premium users have the body-measures switch turned off and the premium logo shown;
        // premium users have the logo hidden.
        if (!getUser().isPremium) {
            binding.bodyMeasuresSwitch.isChecked = false; setVisibleOrGone(
                binding.logoPrem,
                true
            )
        } else {
            setVisibleOrGone(
                binding.logoPrem,
                false
            )
        }
    }

    fun updatePremiumAlpha() {
        val binding = binding
        // The body-measures row is shown at full opacity only when its switch is on and the user
        // is premium; in every other case its four views are dimmed to 0.4.
        if (binding.bodyMeasuresSwitch.isChecked && getUser().isPremium) { binding.bodyMeasuresLabel.alpha = 1.0f; binding.bodyMeasuresFrequency.alpha = 1.0f; binding.bodyMeasuresTime.alpha = 1.0f; binding.bodyMeasuresDays.alpha = 1.0f } else { binding.bodyMeasuresLabel.alpha = .4f; binding.bodyMeasuresFrequency.alpha = .4f; binding.bodyMeasuresTime.alpha = .4f; binding.bodyMeasuresDays.alpha = .4f }
    }

    fun updateSwitchAlphas() {
        val binding = binding
        // Each of the five meal rows is dimmed separately: its label and time go to 0.4 opacity
        // when that row's switch is off.
        if (!binding.breakfastSwitch.isChecked) { binding.breakfastLabel.alpha = .4f; binding.breakfastTime.alpha = .4f } else { binding.breakfastLabel.alpha = 1.0f; binding.breakfastTime.alpha = 1.0f }
        if (!binding.midMorningSwitch.isChecked) { binding.midMorningLabel.alpha = .4f; binding.midMorningTime.alpha = .4f } else { binding.midMorningLabel.alpha = 1.0f; binding.midMorningTime.alpha = 1.0f }
        if (!binding.lunchSwitch.isChecked) { binding.lunchLabel.alpha = .4f; binding.lunchTime.alpha = .4f } else { binding.lunchLabel.alpha = 1.0f; binding.lunchTime.alpha = 1.0f }
        if (!binding.midAfternoonSwitch.isChecked) { binding.midAfternoonLabel.alpha = .4f; binding.midAfternoonTime.alpha = .4f } else { binding.midAfternoonLabel.alpha = 1.0f; binding.midAfternoonTime.alpha = 1.0f }
        if (!binding.dinnerSwitch.isChecked) { binding.dinnerLabel.alpha = .4f; binding.dinnerTime.alpha = .4f } else { binding.dinnerLabel.alpha = 1.0f; binding.dinnerTime.alpha = 1.0f }
    }

    fun updateMealAlphas() {
        val binding = binding
        // Only the weight row is handled here. Its label, frequency, time and day views are dimmed
        // to 0.4 when the weight switch is off.
        if (!binding.weightSwitch.isChecked) { binding.weightLabel.alpha = .4f; binding.weightFrequency.alpha = .4f; binding.weightTime.alpha = .4f; binding.weightDays.alpha = .4f } else { binding.weightLabel.alpha = 1.0f; binding.weightFrequency.alpha = 1.0f; binding.weightTime.alpha = 1.0f; binding.weightDays.alpha = 1.0f }
    }

    fun setSectionsEnabled(
        sectionsEnabled: Boolean
    ) {
        val binding = binding
        // For example, false makes the labels and frames 0.4 opaque and not enabled. The time
        // views and the dropdown always keep alpha 1.0; only their enabled, focusable and
        // clickable flags follow the argument.
        val disabledAlpha: Float = if (sectionsEnabled) 1.0f else .4f
        binding.waterStartTimeLabel.alpha = disabledAlpha
        binding.waterStartTimeLabel.isFocusable = sectionsEnabled
        binding.waterStartTimeLabel.isEnabled = sectionsEnabled
        binding.waterEndTimeStatus.alpha = disabledAlpha
        binding.waterEndTimeStatus.isFocusable = sectionsEnabled
        binding.waterEndTimeStatus.isEnabled = sectionsEnabled
        binding.waterStartTimeFrame.alpha = disabledAlpha
        binding.waterStartTimeFrame.isFocusable = sectionsEnabled
        binding.waterStartTimeFrame.isEnabled = sectionsEnabled
        binding.waterStartTimeFrame.isClickable = sectionsEnabled
        binding.waterEndTimeFrame.alpha = disabledAlpha
        binding.waterEndTimeFrame.isFocusable = sectionsEnabled
        binding.waterEndTimeFrame.isEnabled = sectionsEnabled
        binding.waterEndTimeFrame.isClickable = sectionsEnabled
        binding.waterIntervalFrame.alpha = disabledAlpha
        binding.waterIntervalFrame.isFocusable = sectionsEnabled
        binding.waterIntervalFrame.isEnabled = sectionsEnabled
        binding.waterIntervalFrame.isClickable = sectionsEnabled
        binding.waterEndTimeLabel.alpha = disabledAlpha
        binding.waterEndTimeLabel.isFocusable = sectionsEnabled
        binding.waterEndTimeLabel.isEnabled = sectionsEnabled
        binding.waterEndTimeLabel.isClickable = sectionsEnabled
        binding.waterEndTime.alpha = 1.0f
        binding.waterEndTime.isFocusable = sectionsEnabled
        binding.waterEndTime.isEnabled = sectionsEnabled
        binding.waterEndTime.isClickable = sectionsEnabled
        binding.waterStartTime.alpha = 1.0f
        binding.waterStartTime.isFocusable = sectionsEnabled
        binding.waterStartTime.isEnabled = sectionsEnabled
        binding.waterStartTime.isClickable = sectionsEnabled
        binding.waterIntervalDropdown.alpha = 1.0f
        binding.waterIntervalDropdown.isFocusable = sectionsEnabled
        binding.waterIntervalDropdown.isEnabled = sectionsEnabled
        binding.waterIntervalDropdown.isClickable = sectionsEnabled
    }

    fun showTimePicker(
        binding: View,
        schedule: String,
        time: Date
    ) {
        // Hour and minute are taken in the device's default time zone. The dialog runs in 12-hour
        // mode, and the picked time goes to TimeSetListener together with the view and the
        // schedule string.
        val timeCal =
            Calendar.getInstance().apply {
                this.time = time
            }

        val hour =
            timeCal.get(
                Calendar.HOUR_OF_DAY
            )
        val minute =
            timeCal.get(
                Calendar.MINUTE
            )

        TimePickerDialog(
            requireContext(),
            R.style.TimePickerTheme,
            TimeSetListener(
                binding,
                this,
                schedule,
                2
            ),
            hour,
            minute,
            false
        ).apply {
            show()
        }
    }

    fun disableAllNotificationToggles() {
        // The plan view model is told to disable notifications before the switches change, the
        // reverse of the order used in enableAllNotificationToggles.
        mPlanViewmodel.disableNotifications()
        setCheckedSilently(
            binding.breakfastSwitch,
            false,
            breakfastListener
        )
        setCheckedSilently(
            binding.midMorningSwitch,
            false,
            midMorningListener
        )
        setCheckedSilently(
            binding.lunchSwitch,
            false,
            lunchListener
        )
        setCheckedSilently(
            binding.midAfternoonSwitch,
            false,
            midAfternoonListener
        )
        setCheckedSilently(
            binding.dinnerSwitch,
            false,
            dinnerListener
        )
        // The water switch uses plain isChecked, unlike the others. If setupViews attached its
        // toggle listener, Android calls that listener whenever this changes the checked state.
        binding.waterSwitch.isChecked = false
        setCheckedSilently(
            binding.weightSwitch,
            false,
            weightListener
        )
        setCheckedSilently(
            binding.bodyMeasuresSwitch,
            false,
            bodyMeasuresListener
        )
        setCheckedSilently(
            binding.quickRecordSwitch,
            false,
            quickRecordListener
        )
    }

    fun enableAllNotificationToggles() {
        setCheckedSilently(
            binding.breakfastSwitch,
            true,
            breakfastListener
        )
        setCheckedSilently(
            binding.midMorningSwitch,
            true,
            midMorningListener
        )
        setCheckedSilently(
            binding.lunchSwitch,
            true,
            lunchListener
        )
        setCheckedSilently(
            binding.midAfternoonSwitch,
            true,
            midAfternoonListener
        )
        setCheckedSilently(
            binding.dinnerSwitch,
            true,
            dinnerListener
        )
        binding.waterSwitch.isChecked = true
        setCheckedSilently(
            binding.weightSwitch,
            true,
            weightListener
        )
        // Body measures are switched on only for premium users; for everyone else the switch is
        // set to off here.
        setCheckedSilently(
            binding.bodyMeasuresSwitch,
            getUser().isPremium,
            bodyMeasuresListener
        )
        setCheckedSilently(
            binding.quickRecordSwitch,
            true,
            quickRecordListener
        )
        mPlanViewmodel.enableNotifications()
    }

    /**
     * Needs at least seven entries, Monday first, or it throws IndexOutOfBoundsException; only the
     * value 1 counts as active. For example, [1,1,1,1,1,0,0] gives the Monday to Friday strings
     * joined by commas, seven 1s give the every_day string, and seven 0s give an empty string.
     */
    fun formatActiveWeekdays(
        activeWeekdays: List<Int>
    ): String {
        var daysString = ""
        var isEveryday = true

        if (activeWeekdays[0] == 1) {
            daysString =
                "$daysString${
                    getString(
                        R.string.monday
                    )
                },"
        } else {
            isEveryday = false
        }

        if (activeWeekdays[1] == 1) {
            daysString =
                "$daysString${
                    getString(
                        R.string.tuesday
                    )
                },"
        } else {
            isEveryday = false
        }

        if (activeWeekdays[2] == 1) {
            daysString =
                "$daysString${
                    getString(
                        R.string.wednesday
                    )
                },"
        } else {
            isEveryday = false
        }

        if (activeWeekdays[3] == 1) {
            daysString =
                "$daysString${
                    getString(
                        R.string.thursday
                    )
                },"
        } else {
            isEveryday = false
        }

        if (activeWeekdays[4] == 1) {
            daysString =
                "$daysString${
                    getString(
                        R.string.friday
                    )
                },"
        } else {
            isEveryday = false
        }

        if (activeWeekdays[5] == 1) {
            daysString =
                "$daysString${
                    getString(
                        R.string.saturday
                    )
                },"
        } else {
            isEveryday = false
        }

        if (activeWeekdays[6] == 1) {
            daysString =
                "$daysString${
                    getString(
                        R.string.sunday
                    )
                },"
        } else {
            isEveryday = false
        }

        if (daysString.isNotEmpty()) {
            // Removes the comma left after the last day name.
            daysString = daysString.dropLast(1)
        }

        if (isEveryday) {
            return getString(
                R.string.every_day
            )
        }
        return daysString
    }

    /**
     * Throws if the base class has no user loaded. The getters below all rely on it, and on the
     * user's preferences and notification preferences being non-null.
     */
    fun getUser(): User = mUserViewModel!!
    fun getNotificationPreferences():
            NotificationPreferences {
        return getUser()
            .preferences!!
            .notificationPreferences!!
    }

    /**
     * Returns the first entry whose uid matches, or null if there is none; the four getters that
     * follow work the same way with their own uid.
     */
    fun getBreakfastNotification(): MealNotificationModel? {
        return getNotificationPreferences()
            .mealsNotificationPreferences
            .mealNotifications
            .firstOrNull {
                it.uid == "BREAKFAST"
            }
    }

    fun getMidMorningNotification():
            MealNotificationModel? {
        return getNotificationPreferences()
            .mealsNotificationPreferences
            .mealNotifications
            .firstOrNull {
                it.uid == "MIDMORNING"
            }
    }

    fun getLunchNotification():
            MealNotificationModel? {
        return getNotificationPreferences()
            .mealsNotificationPreferences
            .mealNotifications
            .firstOrNull {
                it.uid == "LUNCH"
            }
    }

    fun getMidAfternoonNotification():
            MealNotificationModel? {
        return getNotificationPreferences()
            .mealsNotificationPreferences
            .mealNotifications
            .firstOrNull {
                it.uid == "MIDAFTERNOON"
            }
    }

    fun getDinnerNotification():
            MealNotificationModel? {
        return getNotificationPreferences()
            .mealsNotificationPreferences
            .mealNotifications
            .firstOrNull {
                it.uid == "DINNER"
            }
    }

    fun getWeightNotificationPreferences2():
            WeightNotificationPreferences {
        return getNotificationPreferences()
            .weightNotificationPreferences
    }

    fun getBodyMeasuresPreferences():
            BodyMeasuresNotificationPreferences {
        return getNotificationPreferences()
            .bodyMeasuresNotificationPreferences
    }
}
