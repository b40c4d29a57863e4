/*
 * Lets the user log a finished fast by hand. Start and end times are held in two Calendar fields,
 * first filled from the scheduled fasting window. Tapping the start, end or duration label opens a
 * picker, and each picker sends its answer back as a fragment result that rewrites the calendars
 * and repaints all three labels. Picking a new start keeps the fast's length in whole hours and
 * moves the end with it; picking a new end moves the start back by that length. The log button
 * checks the order of the two times, builds a FastModel from them, saves it through the shared
 * FastingViewModel and then dismisses the sheet.
 */
package fasting.dialog

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.fasting.FastingViewModel
import app.notifications4.addHours
import app.notifications4.convertToUtc
import app.notifications4.deepCopySerializable
import app.notifications4.formatTimeWithDay
import app.notifications4.parseHoursMinutes
import app.notifications4.showToast
import app.paywall.ExpandedBottomSheetDialog
import app.ui.binding.PathSections
import app.ui.picker.newDateRangeFragment
import livedata.observeResult
import app.ui3.listenFragmentResult
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as AddFoodToMealFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.toFast

class ManualFastEntryFragment : AddFoodToMealFragment() {
    private lateinit var binding: PathSections

    /**
     * activityViewModels gives this sheet the same FastingViewModel instance as its host activity.
     */
    private val viewModel: FastingViewModel by activityViewModels()

    /**
     * These two calendars hold the times that get saved. The picker branches replace them with new
     * instances instead of changing them, so nothing should keep a reference to an old instance.
     */
    private var startCalendar: Calendar = Calendar.getInstance()
    private var endCalendar: Calendar = Calendar.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ThemeBottomSheetDialog)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 7)

    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PathSections.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both are called here so that the result listeners are registered and the labels filled
        // before the user can tap anything.
        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        // Pre-fill the dialog with the user's scheduled fasting window
        val window = Fast.currentWindow(mUserViewModel!!)
        // window.first is the start Date and window.second is the end Date.
        startCalendar.timeInMillis = window.first.time
        endCalendar.timeInMillis = window.second.time

        // Elapsed seconds between the two times, e.g. a 16 h window gives 57600.
        val seconds = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000
        binding.fastTimes.duration.text = Fast.formatHours(seconds)

        // Pintado inicial
        binding.fastTimes.startTime.text = formatTimeWithDay(requireContext(), mUserViewModel!!.language, startCalendar.time)
        binding.fastTimes.endTime.text   = formatTimeWithDay(requireContext(), mUserViewModel!!.language, endCalendar.time)

        // Period Time Picker
        listenFragmentResult(
            "ARGS_RESPONSE_PICKER_HOURS"
        ) { _, result ->
            val hours = result.getInt("ARGS_HOURS")
            val minutes = result.getInt("ARGS_MINUTES")

            // The chosen length is added to the start, which stays fixed, so only the end moves.
            // The value from millisFor is used as milliseconds.
            val newMillis = Fast.millisFor(hours.toDouble(), minutes.toDouble())
            endCalendar.timeInMillis = startCalendar.timeInMillis + newMillis.toLong()

            val calendarInitDate = startCalendar.time
            val newCalendarEndDate = endCalendar.time
            println("calendarInitDate $calendarInitDate prinlnNewCalendarEndDate $newCalendarEndDate milisecondsToAdd $newMillis")

            // Mostrar solo la hora de la fecha/hora de fin calculada en el botón, NO la duración
            binding.fastTimes.endTime.text = formatTimeWithDay(requireContext(), mUserViewModel!!.language, endCalendar.time)

            // Recomputes the label from the calendars, so it shows the real gap between them and
            // not the raw picker values.
            updateDurationLabel()
        }

        // Datetime Picker
        listenFragmentResult(
            "ARGS_CALLBACK_PICKER"
        ) { _, result ->
            val date: Date? = if (Build.VERSION.SDK_INT >= 33) {
                result.getSerializable("ARGS_CALLBACK_PICKER", Date::class.java)
            } else {
                result.getSerializable("ARGS_CALLBACK_PICKER") as? Date
            }
            val id: Int? = if (Build.VERSION.SDK_INT >= 33) {
                // javaObjectType is java.lang.Integer, the boxed type the id is read as.
                result.getSerializable("ARGS_ID", Int::class.javaObjectType)
            } else {
                result.getSerializable("ARGS_ID") as? Int
            }
            // The id says which label opened the picker: 0 for start, 1 for end, as set in
            // setupListeners. Any other id, or a null date, leaves everything unchanged.
            when (id) {
                0 -> if(date != null) {
                        // abs keeps the length non-negative even when the start lies after the
                        // end.
                        val duration = abs(startCalendar.timeInMillis.deepCopySerializable() - endCalendar.timeInMillis.deepCopySerializable())
                        val hours = duration / 3600000
                        val minutes = duration % 3600000 / 60000
                        val calculatedHours = hours + minutes / 60.0
                        // The value is then truncated by toInt, so only whole hours carry over.
                        // For example, 16 h 45 min gives 16.75, which becomes 16.
                        val hourRound = calculatedHours * 100 / 100
                        val newClanedarInitDate = addHours(hourRound.toInt(), startCalendar.time)

                        println( "newClanedarInitDate $newClanedarInitDate")

                        // The end is rebuilt from the picked date plus the kept hours before the
                        // start is replaced. For example, a new start of 08:00 with 16 hours kept
                        // gives an end of 00:00 the next day.
                        endCalendar = Calendar.getInstance()
                        endCalendar.time = addHours(hourRound.toInt(), Date(date.time))

                        startCalendar = Calendar.getInstance()
                        startCalendar.timeInMillis = date.time


                        binding.fastTimes.startTime.text = formatTimeWithDay(requireContext(), mUserViewModel!!.language, startCalendar.time)

                        // This only feeds the label. updateDurationLabel then writes the same
                        // value again from the new calendars.
                        val finalDuration = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000

                        binding.fastTimes.endTime.text = formatTimeWithDay(requireContext(), mUserViewModel!!.language, endCalendar.time)

                        binding.fastTimes.duration.text = Fast.formatHours(finalDuration)

                        updateDurationLabel()
                    }
                1 -> if(date != null) {
                    // Unlike the start branch, this length is taken as end minus start, without
                    // abs.
                    val duration = endCalendar.timeInMillis - startCalendar.timeInMillis
                    println("initDate ${startCalendar.timeInMillis} endDate ${endCalendar.timeInMillis}")
                    val hours = duration / 3600000
                    val minutes = duration % 3600000 / 60000
                    val calculatedHours = hours + minutes / 60.0
                    val hourRound = calculatedHours * 100 / 100
                    println("Different Rounded $hourRound")

                    endCalendar = Calendar.getInstance()
                    endCalendar.time = date

                    startCalendar = Calendar.getInstance()
                    // The start is the picked end minus the whole hours. For example, a 16 h 20
                    // min fast with a new end of 12:00 gives a start of 20:00 the day before.
                    startCalendar.time = addHours(hourRound.toInt() * -1, Date(date.time))

                    val finalDuration = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000


                    binding.fastTimes.startTime.text = formatTimeWithDay(requireContext(), mUserViewModel!!.language, startCalendar.time)
                    binding.fastTimes.endTime.text = formatTimeWithDay(requireContext(), mUserViewModel!!.language, endCalendar.time)

                    binding.fastTimes.duration.text = Fast.formatHours(finalDuration)

                    updateDurationLabel()
                }
            }
        }
    }

    override fun setupListeners() {
        // Passes both current times to the picker along with id 0, which the ARGS_CALLBACK_PICKER
        // listener uses to choose the start branch.
        binding.fastTimes.startTime.setOnClickListener {
            // Open Date and Time Picker
            newDateRangeFragment(
                initDate = startCalendar.time.time,
                endDate = endCalendar.timeInMillis,
                isForRangeDate = false,
                id = 0,
                isForFast = false
            ).show(parentFragmentManager, "")
        }

        // Same picker, but with id 1 and isForRangeDate true, so the result goes to the end
        // branch.
        binding.fastTimes.endTime.setOnClickListener {
            // Open Date and Time Picker
            newDateRangeFragment(
                initDate = startCalendar.time.time,
                endDate = endCalendar.timeInMillis,
                isForRangeDate = true,
                id = 1,
                isForFast = false
            ).show(parentFragmentManager, "")
        }

        binding.fastTimes.duration.setOnClickListener {
            // Reads the current duration label back into hours and minutes to seed the picker.
            // This relies on parseHoursMinutes understanding the text written by Fast.formatHours.
            // The answer arrives in the ARGS_RESPONSE_PICKER_HOURS listener.
            val (hour, minutes) = parseHoursMinutes(binding.fastTimes.duration.text.toString())

            val dialog = PeriodTimePicker().apply {
                arguments = Bundle().apply {
                    putInt("ARGS_HOURS", hour)
                    putInt("ARGS_MINUTES", minutes)
                }
            }
            dialog.show(parentFragmentManager, "")
        }

        binding.logFast.setOnClickListener {
            // A start later than the end is rejected with a toast, and nothing is saved.
            if (startCalendar.time > endCalendar.time) {
                val message = getString(R.string.the_start_time_of_the_fast_cannot_be_later_than_the_end_time)
                showToast(message)
                return@setOnClickListener
            }
            if (endCalendar.time < startCalendar.time) {
                val message = getString(R.string.the_start_and_end_time_cannot_be_the_same)
                showToast(message)
                return@setOnClickListener
            }

            draletoAnalyticManager.logEvent("fastingManualEntryAdd")

            val startDate = startCalendar.time
            val finishedDate = endCalendar.time
            val fast = FastModel.createFastModel(startDate, startDate, finishedDate, "manual")
            // The finish time is also stored in UTC through convertToUtc.
            fast.finishDateUTC = convertToUtc(endCalendar.time)
            // The duration is stored in seconds as a Double, e.g. 57600.0 for 16 hours.
            fast.duration = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000.0
            fast.status = "completed"

            val data = viewModel.saveFast(fast.toFast())

            // Dismissal is tied to viewLifecycleOwner, so the callback does not run after the
            // sheet's view is destroyed.
            data.observeResult(viewLifecycleOwner) { dismiss() }

        }
    }

    override fun setupObservers() {

    }

    /**
     * Called after every picker change, so the label always shows the gap between the current
     * calendars.
     */
    private fun updateDurationLabel() {
        // seconds between periods
        val seconds = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000

        binding.fastTimes.duration.text = Fast.formatHours(seconds)
    }



}
