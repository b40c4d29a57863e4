/*
 * Shows a bottom sheet with four wheels (day, hour 1–12, minute 0–59 and AM/PM) and returns the
 * chosen day and 12-hour time to the caller as a fragment result. onViewCreated builds the wheels
 * and fills the day list from the launch arguments. It then seeds the selected* fields from the
 * picked date in range mode, or from the base date otherwise, and scrolls each wheel to match.
 * Each wheel's listener writes into those shared fields as it moves. The confirm button packs the
 * fields into a Bundle and dismisses the sheet.
 */
package fasting.dialog

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment
import fasting.dialog.BlogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.activityViewModels
import app.itemlist.Item2
import app.itemlist.WheelPickerView
import app.menu.coroutines.UserDataViewModel
import app.notifications4.DateUtils
import app.notifications4.dpToPx
import app.notifications4.toTitleCase
import app.ui3.sendFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.dateFromOffset
import com.dalrivo.technologies.Draleto.refactor.core.bases.todayMillis
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DateTimePickerFragment : BaseBottomSheetFragment() {


    /**
     * Scoped to the activity; it is read only for switchedData's language, which picks the layout
     * of the day labels.
     */
    val viewModel: UserDataViewModel by activityViewModels()

    /**
     * Anchor for the day list's limits through getDate(). Outside range mode, it is also the day
     * and time the wheels open at.
     */
    private val baseDate by argument<Date>("arg_date")
    /**
     * In range mode, this is the day and time the wheels open at, and the day selectedMillis is
     * seeded with.
     */
    private val pickedDate by argument<Date>("arg_picked_date")
    /**
     * Chooses the title, the day range, and whether pickedDate or baseDate seeds the wheels.
     */
    private val rangeMode by argument<Boolean>("isRangeMode")
    /**
     * In range mode, moves the list's last day from baseDate+10 to baseDate+30. Outside range
     * mode, when isToday is false, it moves the first day to baseDate−30.
     */
    private val hasLimit by argument<Boolean>("hasLimit")
    /**
     * When true, the day list runs from 30 days before today to 2 days after today, whatever the
     * other flags say.
     */
    private val isToday by argument<Boolean>("isToday")
    private val initialHour by argument<Int?>("ARGS_HOURS")

    /** Which picker this is (ARGS_ID: 0 start, 1 end), as PickerConfirmListener returns it; -1 when unset. */
    val idLazy: Lazy<Int> = lazy { ArgumentProvider(this, 5)() as Int }

    fun getDate(): Date = baseDate


    fun isRangeMode(): Boolean {
        return rangeMode
    }

    /**
     * Start-of-day millis of the chosen day, sent as ARGS_DAY. It is seeded in onViewCreated.
     */
    var selectedMillis: Long = 0L

    /**
     * Hour on the 12-hour clock (1–12), which only means something together with selectedAmPm.
     */
    var selectedHour: Int = 0
    var selectedMinute: Int = 0
    /**
     * Holds "AM" or "PM" once onViewCreated has run, and is empty before then.
     */
    var selectedAmPm: String = ""


    lateinit var binding: BlogBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        // The passed inflater and container go unused. Because the view is inflated with no
        // parent, the root's own layout_ attributes are not applied.
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.bottom_sheet_time_picker, null, false)

        binding = BlogBinding.bind(view)

        return binding.root
    }

    override fun setupViews() {}

    override fun setupObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog
        dialog?.let {
            val bottomSheet =
                dialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(bottomSheet)
            // Forces the sheet fully open so all four 210 dp wheels are visible. The cast above
            // throws if design_bottom_sheet is not a FrameLayout.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = false
        }


        // Only the title text differs between range mode and single mode.
        if (isRangeMode()) {
            (binding.titleText as TextView).text = getString(R.string.title_select_time_range)
        } else {
            (binding.titleText as TextView).text = getString(R.string.title_select_time)

        }


        (binding.wheelContainer as LinearLayout).removeAllViews()
        (binding.wheelContainer as LinearLayout).addView(
            WheelPickerView(requireContext(), 0).apply {
                // Width 0 with weight 3, against weight 1 for each of the other three wheels,
                // gives the day wheel half of the row.
                layoutParams = LinearLayout.LayoutParams(0, 210f.dpToPx()).apply {
                    weight = 3f
                }
                setWheelListener(object : WheelPickerView.WheelListener {
                    override fun onItemSelected(position: Int) {
                        selectedMillis = DateUtils.startOfDay(
                            if (isRangeMode()) pickedDate else getDate()
                        ).time
                    }
                })
                adapter.apply {
                    items = mutableListOf<Item2>(

                    ).apply {
                        // 30 dÃ­as antes desde hoy
                        val end = dateFromOffset(-30)
                        // end holds the date dateFromOffset returns for −30, and start the one for
                        // +30. Despite the names, the list runs forward from actualStart up to
                        // start.
                        var start = dateFromOffset(30)
                        // The first day of the list is today−30 when isToday is set. In range mode
                        // it is dateFromOffset(−30). Otherwise it is baseDate−30 when hasLimit is
                        // set, and dateFromOffset(−30) when it is not.
                        var actualStart =
                            if (isToday)
                                DateUtils.addDays(-30, DateUtils.startOfDay(Date()))
                            else if (isRangeMode())
                                DateUtils.startOfDay(end)
                            else if (hasLimit)
                                DateUtils.addDays(-30, DateUtils.startOfDay(getDate()))
                            else {
                                DateUtils.startOfDay(end)
                            }


                        // The last day, which is included. With isToday, the list runs from
                        // today−30 to today+2, giving 33 entries. In range mode it ends at
                        // baseDate+10 without a limit and baseDate+30 with one. Otherwise start
                        // keeps dateFromOffset(30).
                        start =
                            if (isToday)
                                DateUtils.addDays(+2, DateUtils.startOfDay(Date()))
                            else if (isRangeMode() && !hasLimit)
                                DateUtils.addDays(+10, DateUtils.startOfDay(getDate()))
                            else if (isRangeMode() && hasLimit)
                                DateUtils.addDays(+30, DateUtils.startOfDay(getDate()))
                            else {
                                start
                            }


                        // Both sides are compared at start of day, so neither date's time of day
                        // can drop or add the last entry. If actualStart is already past start, no
                        // items are added.
                        while (DateUtils.startOfDay(start) >= (DateUtils.startOfDay(actualStart))) {

                            val cal = Calendar.getInstance()
                            cal.timeInMillis = actualStart.time

                            val calDAte = DateUtils.startOfDay(cal.time)

                            when {

                                // Today, yesterday and tomorrow get labels from string resources.
                                // Every other day is formatted in the else branch.
                                calDAte.time == todayMillis() -> {
                                    // Each Item2 id is the day's start-of-day millis as text.
                                    // positionDay later matches on this id to select the opening
                                    // day.
                                    add(
                                        Item2(
                                            DateUtils.startOfDay(actualStart).time.toString(),
                                            getString(R.string.today)
                                        )
                                    )
                                }

                                calDAte.time == DateUtils.startOfDay(
                                    DateUtils.addDays(
                                        -1,
                                        Date()
                                    )
                                ).time -> {
                                    add(
                                        Item2(
                                            DateUtils.startOfDay(actualStart).time.toString(),
                                            getString(R.string.yesterday)
                                        )
                                    )
                                }

                                calDAte.time == DateUtils.startOfDay(
                                    DateUtils.addDays(
                                        1,
                                        Date()
                                    )
                                ).time -> {
                                    add(
                                        Item2(
                                            DateUtils.startOfDay(actualStart).time.toString(),
                                            getString(R.string.tomorrow)
                                        )
                                    )
                                }

                                else -> {

                                    val calTime = cal.time
                                    // The !! throws if switchedData has no value yet. "EN" picks
                                    // the English order below, and any other code picks the other
                                    // order.
                                    val languageUser = viewModel.switchedData.value!!.language
                                    val locale = if (languageUser == "EN")
                                        Locale.ENGLISH
                                    else
                                        Locale.ROOT
                                    // Used only by the else branch of the month switch.
                                    val secondayFormatter =
                                        SimpleDateFormat("LLL d", locale)
                                    val cal = Calendar.getInstance()
                                    cal.time = calTime
                                    val month = cal.get(Calendar.MONTH)
                                    val day = cal.get(Calendar.DAY_OF_MONTH)
                                    val dayOfWeek =
                                        DateUtils.getShortDayName(
                                            cal.get(Calendar.DAY_OF_WEEK),
                                            requireContext()
                                        )

                                    // English puts the weekday first: for 5 March, the label is
                                    // the short name from getShortDayName, then "5 Mar". Other
                                    // languages put it last, as in "5 Mar" plus the weekday, and
                                    // use the abbreviations Ene, Abr and Ago.
                                    val formatted = when (month) {
                                        Calendar.JANUARY -> if (languageUser == "EN") "$dayOfWeek $day Jan" else "$day Ene $dayOfWeek"
                                        Calendar.FEBRUARY -> if (languageUser == "EN") "$dayOfWeek $day Feb" else "$day Feb $dayOfWeek"
                                        Calendar.MARCH -> if (languageUser == "EN") "$dayOfWeek $day Mar" else "$day Mar $dayOfWeek"
                                        Calendar.APRIL -> if (languageUser == "EN") "$dayOfWeek $day Apr" else "$day Abr $dayOfWeek"
                                        Calendar.MAY -> if (languageUser == "EN") "$dayOfWeek $day May" else "$day May $dayOfWeek"
                                        Calendar.JUNE -> if (languageUser == "EN") "$dayOfWeek $day Jun" else "$day Jun $dayOfWeek"
                                        Calendar.JULY -> if (languageUser == "EN") "$dayOfWeek $day Jul" else "$day Jul $dayOfWeek"
                                        Calendar.AUGUST -> if (languageUser == "EN") "$dayOfWeek $day Aug" else "$day Ago $dayOfWeek"
                                        Calendar.SEPTEMBER -> if (languageUser == "EN") "$dayOfWeek $day Sep" else "$day Sep $dayOfWeek"
                                        Calendar.OCTOBER -> if (languageUser == "EN") "$dayOfWeek $day Oct" else "$day Oct $dayOfWeek"
                                        Calendar.NOVEMBER -> if (languageUser == "EN") "$dayOfWeek $day Nov" else "$day Nov $dayOfWeek"
                                        Calendar.DECEMBER -> if (languageUser == "EN") "$dayOfWeek $day Dec" else "$day Dec $dayOfWeek"
                                        else -> secondayFormatter.format(calTime)
                                    }


                                    // The label goes through toTitleCase. The id is built the same
                                    // way as in the today, yesterday and tomorrow branches.
                                    add(
                                        Item2(
                                            DateUtils.startOfDay(actualStart).time.toString(),
                                            formatted.toTitleCase()
                                        )
                                    )
                                }
                            }
                            // Steps forward one calendar day. actualStart keeps its own time of
                            // day, which is why the ids and the loop test apply startOfDay again.
                            actualStart = DateUtils.addDays(1, actualStart)
                        }
                    }
                    // Called after items is replaced so the wheel redraws with the new day list.
                    notifyDataSetChanged()
                }
            }
        )

        // ——— Hour ———
        (binding.wheelContainer as LinearLayout).addView(
            WheelPickerView(requireContext(), 1).apply {
                layoutParams = LinearLayout.LayoutParams(0, 210f.dpToPx()).apply {
                    weight = 1f
                }
                setWheelListener(object : WheelPickerView.WheelListener {
                    override fun onItemSelected(position: Int) {
                        // The items are 1..12 in order, so position 0 is hour 1 and position 11 is
                        // hour 12.
                        selectedHour = position + 1
                    }
                })
                adapter.apply {
                    items = mutableListOf<Item2>().apply {
                        for (i in 1..12) {
                            add(Item2("$i", "$i"))
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        )

        // ——— Minute ———
        (binding.wheelContainer as LinearLayout).addView(
            WheelPickerView(requireContext(), 1).apply {
                layoutParams = LinearLayout.LayoutParams(0, 210f.dpToPx()).apply {
                    weight = 1f
                }
                setWheelListener(object : WheelPickerView.WheelListener {
                    override fun onItemSelected(position: Int) {


                        // The items run 0..59 in order, so the position is the minute itself.
                        selectedMinute = position

                    }
                })
                adapter.apply {
                    items = mutableListOf<Item2>().apply {
                        for (i in 0..59) {
                            var value = "$i"
                            if (i < 10) {
                                // Pads the label to two digits, so 7 shows as "07". positionMinut
                                // matches on the label's int value, so the padding does not affect
                                // selection.
                                value = "0$value"
                            }
                            add(Item2("$value$i", "$value"))
                        }
                    }
                    notifyDataSetChanged()
                }
            }
        )

        // ——— AM / PM ———
        (binding.wheelContainer as LinearLayout).addView(
            WheelPickerView(requireContext(), 2).apply {
                layoutParams = LinearLayout.LayoutParams(
                    0, 210f.dpToPx()
                ).apply {
                    weight = 1f
                }
                setWheelListener(object : WheelPickerView.WheelListener {
                    override fun onItemSelected(position: Int) {
                        // Position 0 is the AM item and any other position is PM, matching the
                        // two-item list below.
                        selectedAmPm = if (position == 0) "AM" else "PM"

                    }
                })
                adapter.apply {
                    items =
                        mutableListOf(
                            Item2("AM", "AM", 20),
                            Item2("PM", "PM", 20)
                        )
                    notifyDataSetChanged()
                }
            }
        )






        (binding.closeButton as ImageView).setOnClickListener {

            // Closes the sheet without sending any result.
            dismiss()
        }

        (binding.confirmButton as AppCompatButton).setOnClickListener {
            val bundle = Bundle().apply {


                // ARGS_HOURS is 1–12, so the receiver needs ARGS_TIMING to tell morning from
                // afternoon. For example, 00:15 is sent as hours 12, minutes 15, timing "AM".
                putLong("ARGS_DAY", selectedMillis)
                putInt("ARGS_HOURS", selectedHour)
                putInt("ARGS_MINUTES", selectedMinute)
                putString("ARGS_TIMING", selectedAmPm)

            }
            sendFragmentResult(bundle, this@DateTimePickerFragment, "ARGS_RESPONSE_PICKER_DATE")

            dismiss()
        }

        val calendar = Calendar.getInstance()


        // Obtener hora y minutos
        calendar.timeInMillis = if (isRangeMode()) pickedDate.time else getDate().time
        // Calendar.HOUR runs 0–11, so both noon and midnight give 0. HOUR_OF_DAY (0–23) decides
        // whether the time is AM or PM.
        val hour = calendar.get(Calendar.HOUR)
        val hourOfDay = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val amPm = if (hourOfDay < 12) "AM" else "PM"

        // Maps 0 to 12 on either side of noon. For example, 00:40 becomes 12 AM, 12:10 becomes 12
        // PM, and 13:05 stays 1 PM.
        val hourNormalized = when {
            hour == 0 && amPm == "PM" -> 12
            hour == 0 && amPm == "AM" -> 12
            else -> hour
        }

        println("hour $hourNormalized hourOfDay $hourOfDay")

        // Seeded before the wheels are positioned, so confirming without touching a wheel sends
        // the opening date and time.
        selectedMillis = DateUtils.startOfDay(
            if (isRangeMode()) pickedDate else getDate()
        ).time

        selectedHour = hourNormalized
        selectedMinute = minute
        selectedAmPm = amPm


        // Children are read by index in the order they were added above: day, hour, minute,
        // period. Adding or reordering wheels breaks these casts.
        val wheelDay = (binding.wheelContainer as LinearLayout).getChildAt(0) as WheelPickerView
        val wheelHour = (binding.wheelContainer as LinearLayout).getChildAt(1) as WheelPickerView
        val wheelMinut = (binding.wheelContainer as LinearLayout).getChildAt(2) as WheelPickerView
        val wheelPeriod = (binding.wheelContainer as LinearLayout).getChildAt(3) as WheelPickerView


        // Obtener posición para el día

        val positionDay = wheelDay.adapter.items.indexOfFirst {
            (it as Item2).id == DateUtils.startOfDay(
                if (isRangeMode()) pickedDate else getDate()
            ).time.toString()
        }
        // The opening day is found by its start-of-day millis id. This works only because the loop
        // builds every id the same way.
        wheelDay.setSelectedIndex(positionDay)

        // Obtener posición para la hora
        val positionHour = wheelHour.adapter.items.indexOfFirst {
            (it as Item2).text.toInt() == hourNormalized
        }
        // Matches on the label's int value, which for 1–12 equals hourNormalized directly.
        wheelHour.setSelectedIndex(positionHour)


        // Obtener posición para los minutos
        val positionMinut = wheelMinut.adapter.items.indexOfFirst {
            (it as Item2).text.toInt() == minute
        }
        // The label "05" parses to 5, so the minute from the calendar finds its padded item.
        wheelMinut.setSelectedIndex(positionMinut)

        // Obtener posición para AM/PM
        val positionPeriod = wheelPeriod.adapter.items.indexOfFirst {
            (it as Item2).text.uppercase() == amPm
        }
        // amPm is already "AM" or "PM" and is compared against the uppercased item label.
        wheelPeriod.setSelectedIndex(positionPeriod)

    }

    override fun setupListeners() {}

    companion object {
        /**
         * The sheet FastTimeDialog's start and end labels open: its day list counts from [date] (the
         * fast's start) and its wheels open at [initializationDate]; [isBoolean] is the fast's
         * open-ended flag, put under "ARGS_IS_INFINITE" as AppHelper.newDateRangeFragment puts it.
         * Guess from the caller: range mode on, no limit, not today.
         */
        fun newInstance(date: Date, initializationDate: Date, isBoolean: Boolean = false): DateTimePickerFragment {
            val fragment = DateTimePickerFragment()
            // The three flags are fixed to range mode, no limit and not today. This makes
            // pickedDate seed the wheels and sets the list to run to date+10.
            fragment.arguments = Bundle().apply {
                putSerializable("arg_date", date)
                putSerializable("arg_picked_date", initializationDate)
                putBoolean("isRangeMode", true)
                putBoolean("hasLimit", false)
                putBoolean("isToday", false)
                putBoolean("ARGS_IS_INFINITE", isBoolean)
            }
            return fragment
        }
    }
}
