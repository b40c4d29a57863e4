/*
 * Edits a user's water-intake settings in a bottom sheet: the container size and count that make
 * up the daily total, plus the reminder switch, interval and start and end times. setupViews takes
 * the results of deepCopy() on the user, its water preferences and its water notification
 * preferences, and fills the views from them; setupListeners is posted half a second later to wire
 * the input. Card clicks, the two text watchers and the over-limit check all run through
 * applyContainerSelection and updateContainerType, which share the ignoreChanges flag so that
 * setText calls do not re-enter the watchers. Edited water preferences go to userViewModel in
 * onStop when they differ from mUserViewModel's, and notification preferences are saved through
 * notificationViewModel in onDestroyView.
 */
package water.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import app.util.UnitConverter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.AlertDialobOject
import com.dalrivo.technologies.Draleto.refactor.data.local.models.notifications.WaterNotificationPreferences
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterPreferences
import app.ui.binding.FragmentWaterNotificationBinding
import app.notifications4.deepCopy
import app.notifications4.setVisibleOrGone
import app.notifications4.showAlertDialog
import app.notifications4.toTitleCase
import app.notifications.NotificationsViewModel
import app.format.PermissionChecker
import timepicker.TimePickerDialog2
import app.menu.coroutines.UserDataViewModel as UserViewModel
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseFragment2

class WaterSettingsFragment : BaseFragment2() {

    /**
     * Both view models are scoped to the host activity, so they outlive this sheet; onStop and
     * onDestroyView hand the edited preferences to them.
     */
    val userViewModel: UserViewModel by activityViewModels()
    val notificationViewModel: NotificationsViewModel by activityViewModels()

    /**
     * Must be assigned before onViewCreated and onResume run, since both query it for notification
     * and exact-alarm permission.
     */
    lateinit var permissionsManager: PermissionChecker

    /**
     * Holds the deepCopy of mUserViewModel made in setupViews; its isPremium flag gates typing in
     * setupListeners, and it is passed along when water preferences are saved in onStop.
     */
    lateinit var mUserCopy: User

    /** The start of the reminders' window as the time pickers last set it. */
    lateinit var mCalendarFrom: Calendar
    /**
     * Working copies edited by the views; they are null until setupViews runs, and onStop and
     * onDestroyView skip saving while they are null.
     */
    var waterPreferences: WaterPreferences? = null
    var notificationPreferences: WaterNotificationPreferences? = null

    /**
     * Set in onCreateView; binding throws a NullPointerException whenever it is read while this is
     * null.
     */
    var _binding: FragmentWaterNotificationBinding? = null
    val binding get() = _binding!!

    /**
     * Permission state as seen at view creation; onResume compares against it to detect a grant
     * made while the user was away, and then checks the reminder switch.
     */
    var permissionGranted: Boolean = false

    /**
     * Built in setupViews with WaterTimeSetListener index 0 for the start and 1 for the end; the
     * calendars hold the times read from the notification preferences at that point.
     */
    var startTimePicker: TimePickerDialog2? = null
    var endTimePicker: TimePickerDialog2? = null
    var startTimeCalendar: Calendar? = null
    var endTimeCalendar: Calendar? = null


    /**
     * Three labels backing the dropdown adapter in setupViews; the list is lazy, so the getString
     * calls run on first access and need the fragment attached by then.
     */
    val containerTypes by lazy<ArrayList<String>> {
        ArrayList<String>(3).apply {
            add("\uD83C\uDF7C ${getString(R.string.glassBottle)}")
            add("\uD83E\uDDC3 ${getString(R.string.glassBottle2)}")
            add("\uD83D\uDCA7 ${getString(R.string.customVolume)}")
        }
    }

    /**
     * Resolved once on first use, so a unit change while the sheet is open does not change the
     * label.
     */
    val unitLabel by lazy<String> {
        if (isImperialVolumeMass()) "oz" else "ml"
    }

    // When false, container changes only refresh the views without applying default volumes
    var ignoreChanges = true

    val volumeWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (!ignoreChanges) return

            val input = s?.toString()?.trim().orEmpty()
            val number = input.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: return

            // A typed volume keeps the current container count and marks the selection as type 2,
            // the custom one.
            applyContainerSelection(number, waterPreferences?.selectedNumberOfContainers ?: 0, 2)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    val countWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (!ignoreChanges) return

            // The whole trimmed text must parse as an Int, so "6" passes, while "6 cups" or an
            // empty field is ignored.
            val number = s?.toString()?.trim()?.toIntOrNull() ?: return

            // A new count keeps the stored volume and container type.
            applyContainerSelection(
                waterPreferences?.selectedContainerVolumeMl ?: 0.0,
                number,
                waterPreferences?.selectedContainerType ?: 0
            )
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWaterNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without core data the views stay unfilled and no listeners are wired.
        if (isCoreDataAvailable()) {
            permissionGranted = permissionsManager.areNotificationsAllowed() && permissionsManager.hasExactAlarmPermission(requireContext())
            setupViews()
            // Listeners are attached 500 ms later on the main thread, after setupViews has filled
            // the fields, so the initial setText and setChecked calls are not seen by them; card,
            // switch and field taps in that half second do nothing.
            Handler(Looper.getMainLooper()).postDelayed({ setupListeners() }, 500L)
        }
    }

    override fun onResume(){
        super.onResume()
        val granted = permissionsManager.areNotificationsAllowed() && permissionsManager.hasExactAlarmPermission(requireContext())
        // Acts only on a change from not granted to granted; checking option3 runs its listener,
        // if it is attached, which enables reminders and the controls.
        if(!permissionGranted && granted){
            binding.option3.isChecked = true
            permissionGranted = true
        }
    }

    override fun onStop() {
        super.onStop()
        if (waterPreferences != null) {
            // The comparison uses equals on the two preference objects, so the save runs only when
            // the edited copy differs from what mUserViewModel holds.
            if (mUserViewModel?.preferences?.waterPreferences != waterPreferences) {
                println("UPDATINGNGGGGGG")
                userViewModel.updateWaterPreferences(waterPreferences!!, requireContext(), mUserCopy)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val preferences = notificationPreferences
        if (preferences != null) {
            // Both stored times pass through the system zone so that only their hour and minute
            // are kept.
            val startTime = preferences.startTime.toInstant().atZone(ZoneId.systemDefault()).toLocalDateTime()
            val endTime = preferences.endTime?.toInstant()?.atZone(ZoneId.systemDefault())?.toLocalDateTime()

            // Each time is moved onto today's date: a start stored as 07:30 two days ago becomes
            // 07:30 today, with seconds and milliseconds taken from the current clock.
            val startCalendar = Calendar.getInstance()
            startCalendar.set(Calendar.HOUR_OF_DAY, startTime.hour)
            startCalendar.set(Calendar.MINUTE, startTime.minute)
            notificationPreferences?.startTime = startCalendar.time

            // A missing end time stays null, meaning no end time.
            if (endTime != null) {
                val endCalendar = Calendar.getInstance()
                endCalendar.set(Calendar.HOUR_OF_DAY, endTime.hour)
                endCalendar.set(Calendar.MINUTE, endTime.minute)
                notificationPreferences?.endTime = endCalendar.time
            }

            // Notification edits are written here, when the sheet's view goes away, rather than in
            // onStop.
            notificationViewModel.saveWaterPreferences(notificationPreferences!!)
        }
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        // Requires mUserViewModel to have non-null preferences, water preferences and water
        // notification preferences; if any of these is null, this throws.
        mUserCopy = mUserViewModel!!.deepCopy()
        waterPreferences = mUserCopy.preferences!!.waterPreferences!!.deepCopy()
        val waterNotificationPreferences = mUserCopy.preferences?.notificationPreferences?.waterNotificationPreferences!!.deepCopy()
        notificationPreferences = waterNotificationPreferences

        // Held false while the fields are filled, so updateContainerType only styles the cards and
        // setText calls do not trigger the watchers.
        ignoreChanges=false

        // Stays null when no end time exists; it is set again further down from the same end time.
        endTimeCalendar = waterNotificationPreferences.endTime?.let {
            Calendar.getInstance().apply {
                time = notificationPreferences?.endTime!!
            }
        }

        updateContainerType(waterPreferences?.selectedContainerType ?: 0)

        //CONTAINER
        binding.nContainer.setText("${waterPreferences?.selectedNumberOfContainers}")
        binding.nContainer.imeOptions = EditorInfo.IME_ACTION_DONE
        // Shown rounded in the user's unit, e.g. a value of 236.6 shows as "237 ml"; the watcher
        // is added only after this setText.
        val oz = waterPreferences?.fetchSelectedContainerVolumeWithSelectedMetric(isImperialVolumeMass())!!
        val volumeText = "${oz.roundToInt()} $unitLabel"
        binding.totalAmount.setText(volumeText)
        binding.totalAmount.addTextChangedListener(volumeWatcher)
        binding.totalAmount.imeOptions = EditorInfo.IME_ACTION_DONE
        // Reminders count as enabled when the preference has no value.
        binding.option3.isChecked = notificationPreferences?.isEnabled ?: true

        //BINDINGS FOR NOTIFICATION INTERVAL AND HOURS

        val arrayAdapter = ArrayAdapter(requireContext(), R.layout.layout_water_autocomplete, containerTypes)
        binding.autoCompleteTextView.setAdapter(arrayAdapter)
        // Interval label: 24 gives "24" plus the hours string, 1 uses the per-hour string, and any
        // other value, such as 3, gives "3" plus the hours string.
        val formattedText: String = when (val hoursInterval = notificationPreferences?.hoursInterval) {
            24 -> "24 ${binding.autoCompleteTextView.context.getString(R.string.hours)}"
            1 -> "1 ${binding.autoCompleteTextView.context.getString(R.string.per_hour)}"
            else -> "$hoursInterval ${getString(R.string.hours)}"
        }
        binding.autoCompleteTextView.setText(formattedText, false)

        // This local calendar falls back to now when no start time is stored; it seeds the picker
        // and the clock label.
        val startTimeCalendar = Calendar.getInstance().apply {
            time = notificationPreferences?.startTime ?: Date()
        }
        val startHour = startTimeCalendar.get(Calendar.HOUR_OF_DAY)
        val startMinute = startTimeCalendar.get(Calendar.MINUTE)

        // The field gets the stored start time directly, with no fallback.
        this.startTimeCalendar = Calendar.getInstance().apply {
            time = notificationPreferences?.startTime
        }

        this.startTimePicker = TimePickerDialog2(requireContext(), WaterTimeSetListener(this, 0),
            startHour, startMinute)

        binding.clock.setOnClickListener {
            startTimePicker?.show()
        }

        // Twelve-hour format with AM/PM, so 14:05 shows as "02:05 PM".
        binding.clock.text = SimpleDateFormat("hh:mm a", Locale.ROOT).format(startTimeCalendar.time)

        val endTime = notificationPreferences?.endTime
        // The end-time row and its clock are shown only when an end time exists; otherwise cButton
        // shows the default end-time text in title case.
        if (endTime != null) {

            binding.l2.setVisibleOrGone(true)
            binding.bShotClock.setVisibleOrGone(true)

            endTimeCalendar = Calendar.getInstance()
            endTimeCalendar?.time = endTime
            binding.endClock.text = SimpleDateFormat("hh:mm a", Locale.ROOT).format(endTimeCalendar!!.time)
        } else {
            binding.l2.setVisibleOrGone(false)
            binding.bShotClock.setVisibleOrGone(false)
            binding.cButton.text = getString(R.string.default_end_time).toTitleCase()
        }

        // Create an instance of TimePickerDialog for end time; -1 means no end time set
        val endCalendar = Calendar.getInstance()
        var endHour: Int? = null
        var endMinute: Int? = null
        if (notificationPreferences?.endTime != null) {
            endCalendar.time = notificationPreferences?.endTime ?: Date()
            endHour = endCalendar.get(Calendar.HOUR_OF_DAY)
            endMinute = endCalendar.get(Calendar.MINUTE)
        }
        endTimePicker = TimePickerDialog2(requireContext(), WaterTimeSetListener(this, 1), endHour ?: -1, endMinute ?: -1)

        // Set click listener for end time TextView to trigger the time picker dialog for end time
        binding.endClock.setOnClickListener {
            endTimePicker?.show()
        }

        // Turned back on before the final call, so applyContainerSelection runs with the stored
        // volume, count and type and refreshes the total label and the custom-values indicator.
        ignoreChanges = true
        applyContainerSelection(waterPreferences?.selectedContainerVolumeMl ?: 0.0, waterPreferences?.selectedNumberOfContainers ?: 0, waterPreferences?.selectedContainerType ?: 0)
    }

    override fun setupListeners() {
        binding.totalAmount.setOnFocusChangeListener(BarEntry2())

        // Cards pick the 250 ml (0) or 500 ml (1) container; with ignoreChanges true, this also
        // rewrites the volume field and recalculates the count.
        binding.card1.setOnClickListener {
            updateContainerType(0)
        }
        binding.card2.setOnClickListener {
            updateContainerType(1)
        }

        binding.nContainer.apply {

            // The expression reads as (!isPremium) == true, so for non-premium users the field
            // cannot take focus at this point and the click's requestFocus fails, leaving the
            // count read-only.
            if(!mUserCopy.isPremium==true) isFocusable=false

            setOnClickListener {
                requestFocus()
            }
            addTextChangedListener(countWatcher)
        }
        binding.totalAmount.apply {

            if(!mUserCopy.isPremium==true) isFocusable=false

            setOnClickListener {
                // Tapping moves the cursor to the end of the volume text.
                setSelection(text.length)
            }
        }

        // This view is the custom-values indicator; tapping it shows an info dialog inflated from
        // fragment_goal_info.
        binding.appCompatTextView5.setOnClickListener {

            val mDialogView: View = layoutInflater.inflate(R.layout.fragment_goal_info, null)
            MaterialAlertDialogBuilder(requireContext()).setView(mDialogView).show()
        }
        binding.autoCompleteTextView.setOnClickListener{
            binding.autoCompleteTextView.showDropDown()
        }
        // Picking an entry only refreshes the custom-values indicator.
        binding.autoCompleteTextView.onItemClickListener = AdapterView.OnItemClickListener { _, _, _, _ ->
            updateCustomValuesIndicator()
        }

        binding.option3.apply {
            // Toggling writes isEnabled into the notification preferences that onDestroyView
            // saves, and dims or enables every reminder control.
            setOnCheckedChangeListener { _, isChecked ->
                notificationPreferences?.isEnabled = isChecked
                setControlsEnabled(isChecked)
            }
            // Applies the current state once, since the listener fires only on later changes.
            setControlsEnabled(isChecked)
        }
    }


    /**
     * Central update for volume per container, container count and type; container is in whatever
     * unit the caller used, and the limit is checked on the raw product.
     */
    fun applyContainerSelection(container: Double, amount: Int, type: Int) {
        val totalVolume = container * amount

        // Over 10000 the change is rejected: 500 × 21 = 10500 triggers the warning, while 500 × 20
        // = 10000 passes.
        if (totalVolume > 10000.0) {

            val lastSafeVolume = if (isImperialVolumeMass()) "338 ${getString(R.string.ounce)}" else "10 L"
            // Over the limit: warn and restore the stored values
            showAlertDialog(AlertDialobOject(title = getString(R.string.warning), body = getString(R.string.total_hydration_exceed, lastSafeVolume), possitiveButtonText = getString(R.string.ok_bro), singleOption = true))

            // Watchers are muted while the fields are reset from the stored preferences, and
            // updateContainerType only styles the cards, so this branch cannot loop back into
            // applyContainerSelection.
            ignoreChanges = false
            binding.totalAmount.setText("${waterPreferences?.fetchSelectedContainerVolumeWithSelectedMetric(isImperialVolumeMass())?.toInt()} $unitLabel")
            binding.nContainer.setText("${waterPreferences?.selectedNumberOfContainers}")
            updateContainerType(waterPreferences?.selectedContainerType ?: 0)
            updateTotalVolumeText(waterPreferences!!.selectedContainerVolumeMl, waterPreferences!!.selectedNumberOfContainers)
            ignoreChanges = true
            return
        }
        updateCustomValuesIndicator()

        // Imperial volumes are stored as given; metric ones are rounded to whole millilitres, so
        // 333.6 is stored as 334.0.
        waterPreferences?.selectedContainerVolumeMl = if(isImperialVolumeMass()==true) container else container.roundToInt().toDouble()
        waterPreferences?.selectedContainerType = type
        waterPreferences?.selectedNumberOfContainers = amount

        updateTotalVolumeText(waterPreferences!!.selectedContainerVolumeMl, waterPreferences!!.selectedNumberOfContainers)
    }

    /**
     * Recalculates the container count so the total stays close to the current one after switching
     * to a 250 or 500 ml container.
     */
    fun updateNumberOfContainers(newSize: Double) {
        // Size of the selected bottle in the user's unit
        val selectedBottleSize = when (newSize) {
            // Any size other than 250.0 is treated as 500.
            250.0 -> if (isImperialVolumeMass()) UnitConverter.mlToFlOz(250.0) else 250.0
            else -> if (isImperialVolumeMass()) UnitConverter.mlToFlOz(500.0) else 500.0
        }

        val containerCount = waterPreferences!!.selectedNumberOfContainers
        val totalCurrentVolume = waterPreferences!!.selectedContainerVolumeMl * containerCount

        // Metric example: 330 × 6 = 1980, and 1980 / 500 = 3.96, which rounds to 4 containers. In
        // imperial the bottle size is converted back to ml before dividing.
        val newContainerCount = if (isImperialVolumeMass())
            (totalCurrentVolume / UnitConverter.flOzToMl(selectedBottleSize)).roundToInt()
        else
            (totalCurrentVolume / selectedBottleSize).roundToInt()
        val displayValue = newContainerCount

        // Update UI without triggering the count watcher
        binding.nContainer.removeTextChangedListener(countWatcher)
        binding.nContainer.setText(displayValue.toString())
        binding.nContainer.addTextChangedListener(countWatcher)

        waterPreferences?.selectedNumberOfContainers = newContainerCount
        // Stores the size in ml; updateContainerType then passes the same size to
        // applyContainerSelection.
        waterPreferences?.selectedContainerVolumeMl = newSize

    }

    /**
     * Writes the daily total into the liter label.
     */
    fun updateTotalVolumeText(containerVolume: Double, amount: Int) {

        val totalText =
            if (isImperialVolumeMass()) {
                // The imperial branch ignores both arguments and recomputes the total from the
                // stored preferences.
                val ozPerCup = waterPreferences!!.fetchSelectedContainerVolumeWithSelectedMetric(isImperialVolumeMass())
                val totalOz = ozPerCup * waterPreferences!!.selectedNumberOfContainers
                "${totalOz.roundToInt()} ${getString(R.string.ounce)}"
            } else {
                val totalMl = containerVolume * amount
                // Metric text is built from a Double: 250 × 6 = 1500 shows "1.5 L", and 250 × 3 =
                // 750 shows "750.0" followed by the millilitre string.
                if (totalMl >= 1000) "${totalMl / 1000} L" else "$totalMl ${getString(R.string.mililiters)}"
            }

        binding.liter.text = totalText
    }

    /**
     * Swaps the text without letting volumeWatcher treat it as a custom volume.
     */
    fun setContainerVolumeText(text: String) {
        binding.totalAmount.removeTextChangedListener(volumeWatcher)
        binding.totalAmount.setText(text)
        binding.totalAmount.addTextChangedListener(volumeWatcher)
    }

    /**
     * Styles the cards for type 0 or 1; any other value, such as the custom type 2, leaves the
     * cards as they are and only refreshes the indicator.
     */
    fun updateContainerType(int: Int) {
        if (int == 0) {
            binding.card1.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_curved_next_selected)
            binding.card2.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_curved_next)
            binding.containerTitle.text = getString(R.string.mini_cup)
            binding.containerDescription.text = getString(R.string.equals_intake_250)
            // Only with ignoreChanges true does selecting a card reset the volume field to the
            // default size, rescale the count and apply the selection.
            if (ignoreChanges) {
                setContainerVolumeText(if (isImperialVolumeMass()) "${8.0.roundToInt()} ${getString(R.string.ounce)}" else "250 ${getString(R.string.mililiters)}")

                // Must run before applyContainerSelection, which reads the count this call has
                // just stored.
                updateNumberOfContainers(250.0)

                applyContainerSelection(250.0, waterPreferences?.selectedNumberOfContainers ?:0, 0)
            }
        } else if (int == 1) {
            binding.card1.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_curved_next)
            binding.card2.background = ContextCompat.getDrawable(requireContext(), R.drawable.bg_curved_next_selected)
            binding.containerTitle.text = getString(R.string.half_liter_waterbottle)
            binding.containerDescription.text = getString(R.string.equals_intake_500)
            if (ignoreChanges) {
                setContainerVolumeText(if (isImperialVolumeMass()) "${16.0.roundToInt()} ${getString(R.string.ounce)}" else "500 ${getString(R.string.mililiters)}")

                updateNumberOfContainers(500.0)

                applyContainerSelection(500.0, waterPreferences?.selectedNumberOfContainers ?:0, 1)
            }
        }
        updateCustomValuesIndicator()
    }

    fun updateCustomValuesIndicator() {
        val referenceTime = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 12)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val startTimeCalendar = Calendar.getInstance().apply {

            timeInMillis = notificationPreferences?.startTime?.time ?: Date().time

            Log.d(" startTimeCalendar.get(Calendar.HOUR_OF_DAY)", get(Calendar.HOUR_OF_DAY).toString())
        }

        val exactFromCalendarNotification = Calendar.getInstance()
        exactFromCalendarNotification.set(Calendar.HOUR_OF_DAY, startTimeCalendar.get(Calendar.HOUR_OF_DAY))
        exactFromCalendarNotification.set(Calendar.MINUTE, startTimeCalendar.get(Calendar.MINUTE))
        exactFromCalendarNotification.set(Calendar.SECOND, 0)
        exactFromCalendarNotification.set(Calendar.MILLISECOND, 0)

        Log.d("exactFromCalendarNotification",exactFromCalendarNotification.time.toString())
        Log.d("noon",referenceTime.time.toString())

        // The indicator's visibility depends only on getHasChangeDefaultValues of the water
        // preferences.
        val hasChanged = waterPreferences?.getHasChangeDefaultValues() == true
        binding.appCompatTextView5.setVisibleOrGone(hasChanged)
    }


    /**
     * When enabled is false, dims the reminder controls to half opacity and disables them;
     * otherwise restores them.
     */
    fun setControlsEnabled(enabled: Boolean) {
        // Views referenced by the group
        val referencedIds = binding.g1.referencedIds
        // findViewById is asserted non-null, so every id in g1 must resolve under the binding
        // root.
        referencedIds.forEach { id ->
            binding.root.findViewById<View>(id)!!.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled=enabled
            }
        }

        // Views outside the group
        with(binding){

            // Views outside the group also get isClickable set, so taps on them are blocked as
            // well.
            card3.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled = enabled
                isClickable = enabled==true
            }
            l2.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled = enabled
                isClickable = enabled==true
            }
            bHelp.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled = enabled
                isClickable = enabled==true
            }
            bShotClock.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled = enabled
                isClickable = enabled==true
            }
            endClock.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled = enabled
                isClickable = enabled==true
            }
            clock.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled = enabled
                isClickable = enabled==true
            }

            autoCompleteTextView.apply {
                alpha = if(enabled==true) 1f else 0.5f
                isFocusable = enabled==true
                isEnabled = enabled
                isClickable = enabled==true
            }
        }


    }

}
