/*
 * Lets the user choose when a fast starts and ends, then opens FastActiveFragment with both times.
 * onCreateView inflates the layout and wraps its views in a PhotoCaptureController. onViewCreated
 * then runs setupListeners, which wires the click handlers and seeds startCalendar and
 * endCalendar, either from the activity-scoped FastingViewModel or from the preset in
 * currentStatus. It also registers the listeners for results from the hour picker and the
 * date/time picker. The two calendars are the shared state: picker results rewrite them, the
 * labels are redrawn from them, and updateElapsedTime shows the gap between them.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import app.ui.binding.PhotoCaptureController
import app.fasting.calc.FastingCalculator
import com.dalrivo.technologies.Draleto.R
import app.notifications4.DateUtils
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseFragment2
import app.fasting.FastingViewModel
import app.ui3.listenFragmentResult
import androidx.viewbinding.ViewBindings as ViewLookup
import widgets.ClickableLayoutBinding
import java.util.Calendar

class SetUpFastFragment : BaseFragment2() {
    /**
     * Assigned only in onCreateView and read everywhere through !!, so any listener or helper that
     * runs before onCreateView throws a NullPointerException.
     */
    private var binding: PhotoCaptureController? = null
    /**
     * Scoped to the host activity, so nextFastTime, errorMessage and currentStatus are the same
     * instance that other fragments of that activity see.
     */
    private val viewModel: FastingViewModel by activityViewModels()
    /**
     * Both calendars start at the moment the fragment object is built. Listeners mostly mutate
     * them in place, but the view-model branch in setupListeners replaces them with new instances.
     */
    var startCalendar = Calendar.getInstance()
    var endCalendar = Calendar.getInstance()

    fun updateElapsedTime() {
        // Whole seconds between end and start. For example, start 20:00 and end 12:00 the next day
        // give 57600, which FastingCalculator.formatHours turns into the label text. A negative
        // gap is passed through unchanged.
        val elapsedSeconds = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000
        ((binding!!.callback as PhotoCaptureController).lock as TextView).text =
            FastingCalculator.formatHours(elapsedSeconds)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent and the container argument goes unused. The root
        // must be a FrameLayout, or the cast when building the binding throws ClassCastException.
        val rootView = LayoutInflater.from(requireContext()).inflate(R.layout.next_fast, null, false)

        // Each required child is looked up by ID. A missing one throws a NullPointerException that
        // names the resource, so a layout change fails here at once rather than later in a click
        // handler.
        val componentProgressFasting = ViewLookup.findChildViewById(rootView, R.id.clickButton) as AppCompatButton?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.clickButton)}")

        val progressBar = ViewLookup.findChildViewById<View>(rootView, R.id.progressBar)?.let {
            ClickableLayoutBinding.bind(it)
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.progressBar)}")

        val textViews = ViewLookup.findChildViewById<View>(rootView, R.id.textContainer)?.let {
            PhotoCaptureController.bindSummary(it)
        } ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.textContainer)}")

        ViewLookup.findChildViewById(rootView, R.id.percentage) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${rootView.resources.getResourceName(R.id.percentage)}")

        // The binding is reached afterwards only through its callback, lock and queue members,
        // each cast to a concrete type at the point of use.
        binding = PhotoCaptureController(
            rootView as FrameLayout,
            componentProgressFasting,
            progressBar,
            textViews,
        )

        return rootView
    }

    override fun setupViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupListeners reads the view model and writes the labels, so it must run after
        // super.onViewCreated and after onCreateView has set the binding.
        setupListeners()
    }

    override fun setupListeners() {
        ((binding!!.callback as PhotoCaptureController).callback as TextView).setOnClickListener {
            // Passes the current start hour and minute so the picker can open on them. The picker
            // reports back under ARGS_CALLBACK_PICKER.
            val timePicker = DatePickerFragment2()
            val args = Bundle()
            args.putInt("startHour", startCalendar.get(Calendar.HOUR_OF_DAY))
            args.putInt("startMinute", startCalendar.get(Calendar.MINUTE))
            timePicker.arguments = args
            timePicker.show(parentFragmentManager, "timePicker")
        }
        ((binding!!.callback as PhotoCaptureController).queue as TextView).setOnClickListener {
            val datePicker = DatePickerFragment()
            val args = Bundle()
            args.putInt("startDay", startCalendar.get(Calendar.DAY_OF_MONTH))
            // Calendar.MONTH is zero-based, so 1 is added here (January 0 becomes 1). The
            // ARGS_CALLBACK_PICKER listener subtracts it again.
            args.putInt("startMonth", startCalendar.get(Calendar.MONTH) + 1)
            datePicker.arguments = args
            datePicker.show(parentFragmentManager, "datePicker")
        }
        ((binding!!.callback as PhotoCaptureController).lock as TextView).setOnClickListener {
            // The hour choice comes back through the ARGS_RESPONSE_PICKER_HOURS listener below.
            val pickerHours = PickerHours()
            pickerHours.show(parentFragmentManager, "PickerHours")
        }
        ((binding!!.lock as ClickableLayoutBinding).layout as LinearLayout).setOnClickListener {
            // Only when the view model holds no times are the calendars rebuilt from the on-screen
            // text. startCalendar takes the time parsed from the queue button, and endCalendar
            // takes the time parsed from the nested callback text view.
            if (viewModel.nextFastTime.value == null && viewModel.errorMessage.value == null) {
                val calendarStartA = Calendar.getInstance().apply {
                    time =
                        ((binding!!.callback as PhotoCaptureController).callback as TextView).text.toString()
                            .convertToCalendarDate()
                }

                val calendarStartB = Calendar.getInstance().apply {
                    time =
                        (binding!!.queue as AppCompatButton).text.toString().convertToCalendarDate()
                }

                startCalendar.timeInMillis = calendarStartB.timeInMillis
                endCalendar.timeInMillis = calendarStartA.timeInMillis
            }
            // The receiving fragment gets both instants as epoch milliseconds.
            val fragmentAddFood = FastActiveFragment().apply {
                arguments = Bundle().apply {
                    val startTimestamp = startCalendar.timeInMillis
                    val endTimestamp = endCalendar.timeInMillis

                    putLong("ARGS_CALLBACK_START", startTimestamp)
                    putLong("ARGS_CALLBACK_END", endTimestamp)
                }
            }
            // Replacing the fragment in containerFasting with a back-stack entry lets Back return
            // to this setup screen.
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out
                )
                replace(R.id.containerFasting, fragmentAddFood)
                addToBackStack(null)
                commit()
            }
        }
        (binding!!.queue as AppCompatButton).setOnClickListener {
            // Same handling as the layout click above: the same guard, the same parsing into the
            // calendars and the same navigation.
            if (viewModel.nextFastTime.value == null && viewModel.errorMessage.value == null) {
                val calendarStartA = Calendar.getInstance().apply {
                    time =
                        ((binding!!.callback as PhotoCaptureController).callback as TextView).text.toString()
                            .convertToCalendarDate()
                }

                val calendarStartB = Calendar.getInstance().apply {
                    time =
                        (binding!!.queue as AppCompatButton).text.toString().convertToCalendarDate()
                }

                startCalendar.timeInMillis = calendarStartB.timeInMillis
                endCalendar.timeInMillis = calendarStartA.timeInMillis
            }
            val fragmentAddFood = FastActiveFragment().apply {
                arguments = Bundle().apply {
                    val startTimestamp = startCalendar.timeInMillis
                    val endTimestamp = endCalendar.timeInMillis

                    putLong("ARGS_CALLBACK_START", startTimestamp)
                    putLong("ARGS_CALLBACK_END", endTimestamp)
                }
            }
            parentFragmentManager.beginTransaction().apply {
                setCustomAnimations(
                    R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out
                )
                replace(R.id.containerFasting, fragmentAddFood)
                addToBackStack(null)
                commit()
            }
        }
        // If either view-model value is set, it takes priority over the preset plans. The start
        // comes from errorMessage and the end from nextFastTime.
        if (viewModel.nextFastTime.value != null || viewModel.errorMessage.value != null) {
            println("notnull " + startCalendar + "  " + endCalendar)
            // New Calendar objects are assigned here, replacing the ones built with the fragment,
            // rather than the old ones being mutated.
            startCalendar =
                Calendar.getInstance().apply { time = viewModel.errorMessage.value!! }
            endCalendar =
                Calendar.getInstance().apply { time = viewModel.nextFastTime.value!! }
        } else {
            // Preset plans extend the end time by their fasting hours
            when (viewModel.currentStatus) {
                "ARGS_12_12" -> {
                    ((binding!!.callback as PhotoCaptureController).lock as TextView).text = "12 h"
                    // For example, with endCalendar at 20:00 this gives 08:00 the next day.
                    // ARGS_CUSTOM adds nothing, and an unlisted status leaves both the label and
                    // endCalendar untouched.
                    endCalendar.add(Calendar.HOUR_OF_DAY, 12)
                }

                "ARGS_16_8" -> {
                    ((binding!!.callback as PhotoCaptureController).lock as TextView).text = "16 h"
                    endCalendar.add(Calendar.HOUR_OF_DAY, 16)
                }

                "ARGS_CUSTOM" -> {
                    ((binding!!.callback as PhotoCaptureController).lock as TextView).text = ""
                }

                "ARGS_14_10" -> {
                    ((binding!!.callback as PhotoCaptureController).lock as TextView).text = "14 h"
                    endCalendar.add(Calendar.HOUR_OF_DAY, 14)
                }
            }
        }
        ((binding!!.callback as PhotoCaptureController).callback as TextView).text =
            DateUtils.getNameDay(requireContext(), mUserViewModel!!.language, startCalendar.time)
        ((binding!!.callback as PhotoCaptureController).queue as TextView).text =
            DateUtils.getNameDay(requireContext(), mUserViewModel!!.language, endCalendar.time)
        // Maps the picked label to a candidate end time counted from the current start. Any
        // unlisted label keeps a copy of the current end.
        listenFragmentResult<TimePicked>(this, "ARGS_RESPONSE_PICKER_HOURS") { _, args ->
            val newOperate = when (args.toString()) {
                "12 h" -> {
                    // A clone is used so that adding hours moves only the candidate and never
                    // startCalendar itself.
                    var temp: Calendar =
                        startCalendar.clone() as Calendar // Crear una copia del calendario original
                    temp.add(Calendar.HOUR_OF_DAY, 12)
                    temp
                }

                "14 h" -> {
                    var temp: Calendar =
                        startCalendar.clone() as Calendar // Crear una copia del calendario original
                    temp.add(Calendar.HOUR_OF_DAY, 14)
                    temp
                }

                "16 h" -> {
                    var temp: Calendar =
                        startCalendar.clone() as Calendar // Crear una copia del calendario original
                    temp.add(Calendar.HOUR_OF_DAY, 16)
                    temp
                }

                "" -> {
                    var temp: Calendar =
                        startCalendar.clone() as Calendar // Crear una copia del calendario original
                    temp
                }

                else -> endCalendar.clone() as Calendar
            }
            // The end is updated only when it falls strictly after the start. The "" case equals
            // the start, so it never changes endCalendar. For example, a start of 20:00 with "14
            // h" gives 10:00 the next day.
            if (newOperate.time > startCalendar.time) {
                endCalendar.time = newOperate.time
                updateElapsedTime()
            }
        }

        // Applies a picked date and time to the start, then shifts the end so that it keeps a
        // whole-hour length on the new date.
        listenFragmentResult<TimePicked>(this, "ARGS_CALLBACK_PICKER") { _, args ->
            val oldEndCalendar = (endCalendar.clone() as Calendar)
            // Builds the old end date at the old start's clock time, before startCalendar is
            // overwritten below.
            oldEndCalendar.set(
                Calendar.HOUR_OF_DAY, (startCalendar.get(Calendar.HOUR_OF_DAY))
            )
            oldEndCalendar.set(
                Calendar.MINUTE, startCalendar.get(Calendar.MINUTE)
            )
            startCalendar.set(Calendar.YEAR, args.year)
            // Undoes the +1 added when the month was sent to the date picker.
            startCalendar.set(Calendar.MONTH, args.month - 1)
            startCalendar.set(Calendar.DAY_OF_MONTH, args.dayOfMonth)
            startCalendar.set(Calendar.HOUR_OF_DAY, args.hourOfDay)
            startCalendar.set(Calendar.MINUTE, args.minute)
            oldEndCalendar.set(Calendar.YEAR, args.year)
            oldEndCalendar.set(Calendar.MONTH, args.month - 1)
            oldEndCalendar.set(Calendar.DAY_OF_MONTH, args.dayOfMonth)
            // The oldEndCalendar copy now holds the picked day at the old start time. This test is
            // true when the picked start time of day is the same as or later than the old one.
            if (oldEndCalendar.time <= startCalendar.time) {
                // The length is the end minus the time parsed from the label that shows the start,
                // in whole hours. Long division truncates, so 16.5 h becomes 16.
                val originalHours =
                    (endCalendar.timeInMillis - ((binding!!.callback as PhotoCaptureController).callback as TextView).text.toString()
                        .convertToCalendarDate().timeInMillis) / (1000 * 60 * 60)
                // The end is rebuilt from the parsed start label, moved to the picked date, and
                // then has the length added back.
                endCalendar.time =
                    ((binding!!.callback as PhotoCaptureController).callback as TextView).text.toString()
                        .convertToCalendarDate()
                endCalendar.set(Calendar.YEAR, args.year)
                endCalendar.set(Calendar.MONTH, args.month - 1)
                endCalendar.set(Calendar.DAY_OF_MONTH, args.dayOfMonth)
                endCalendar.add(Calendar.HOUR_OF_DAY, originalHours.toInt())
            } else {
                // Here the length is measured against the label that shows the end, and the end
                // keeps its own clock time on the picked date.
                val originalHours =
                    (endCalendar.timeInMillis - ((binding!!.callback as PhotoCaptureController).queue as TextView).text.toString()
                        .convertToCalendarDate().timeInMillis) / (1000 * 60 * 60)
                endCalendar.set(Calendar.YEAR, args.year)
                endCalendar.set(Calendar.MONTH, args.month - 1)
                endCalendar.set(Calendar.DAY_OF_MONTH, args.dayOfMonth)
                endCalendar.add(Calendar.HOUR_OF_DAY, originalHours.toInt())
            }

            // A fallback so the end never lands at or before the start. The end is set to the
            // start's date, hour and minute plus one day, and a lenient Calendar rolls day 32 into
            // the next month.
            if (endCalendar.time <= startCalendar.time) {
                endCalendar.set(Calendar.YEAR, startCalendar.get(Calendar.YEAR))
                endCalendar.set(Calendar.MONTH, startCalendar.get(Calendar.MONTH))
                endCalendar.set(Calendar.DAY_OF_MONTH, startCalendar.get(Calendar.DAY_OF_MONTH) + 1)
                endCalendar.set(Calendar.HOUR_OF_DAY, startCalendar.get(Calendar.HOUR_OF_DAY))
                endCalendar.set(Calendar.MINUTE, startCalendar.get(Calendar.MINUTE))
            }
            ((binding!!.callback as PhotoCaptureController).callback as TextView).text =
                DateUtils.getNameDay(requireContext(), mUserViewModel!!.language, startCalendar.time)
            ((binding!!.callback as PhotoCaptureController).queue as TextView).text =
                DateUtils.getNameDay(requireContext(), mUserViewModel!!.language, endCalendar.time)
            // Recomputes the duration label after both calendars and both date labels have been
            // redrawn.
            updateElapsedTime()
        }
        // Fills the duration label once at setup, using the calendars as seeded above.
        updateElapsedTime()
    }

    override fun setupObservers() {
    }

}
