/*
 * Shows a bottom sheet for editing a Fast's start and end times. onViewCreated runs setupViews
 * first, which loads the fast's UTC times into startCalendar and endCalendar in the device zone.
 * It then runs setupListeners, which formats those calendars into the date texts, so this order
 * matters. Taps on the texts open DateTimePickerFragment or HoursPickerFragment as children, and
 * their fragment results update the calendars and the duration. The save buttons either post an
 * edited copy of the fast as a fragment result or pass both calendars to FastingViewModel, then
 * dismiss.
 */
package fasting.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.DialogFragment
import app.chat.lazyViewModel
import app.concurrent.FastTimeBinding
import app.fasting.FastingViewModel
import app.notifications4.DateUtils
import app.notifications4.setVisibleOrGone
import app.paywall.ExpandedBottomSheetDialog
import app.ui3.listenFragmentResult
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.dataclass.Fast
import java.util.Calendar
import java.util.Date
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as PlanUpdateContinuation

class FastTimeDialog : PlanUpdateContinuation() {

    /**
     * as? gives null when the argument is absent or not a Fast, and every later use goes through
     * fast!!, so a null fast throws in setupViews.
     */
    private val fastLazy = lazy {
        requireArguments().getSerializable("ARGS_FAST_TIME") as? Fast
    }
    /**
     * newInstance never sets this flag, so sheets built there read false: the checkbox starts
     * checked and the layout starts collapsed.
     */
    private val checkboxLazy = lazy {
        requireArguments().getBoolean("ARGS_IS_BOOLEAN", false)
    }

    private val endDateLazy = lazy {
        requireArguments().getBoolean("ARGS_IS_END_DATE", false)
    }
    private val editingLazy = lazy {
        requireArguments().getBoolean("ARGS_IS_EDITING_DASHBOARD", false)
    }
    /**
     * newInstance does not set this flag either, so for those sheets both save buttons take the
     * view-model path.
     */
    val infiniteLazy = lazy {
        requireArguments().getBoolean("ARGS_IS_INFINITE", false)
    }
    val fast: Fast? by fastLazy
    val isEndDate: Boolean by endDateLazy
    val isEditing: Boolean by editingLazy
    /**
     * Set in onCreateView and read with !!, so any access before the view exists throws.
     */
    var binding: FastTimeBinding? = null

    /**
     * These are the working start and end. setupViews overwrites their initial "now" values, and
     * picker results change them afterward. The duration text and both save paths read them.
     */
    var startCalendar: Calendar = Calendar.getInstance()
    var endCalendar: Calendar = Calendar.getInstance()

    /**
     * The view model is built from the activity's store, extras and factory, not the fragment's
     * own.
     */
    val viewModel: FastingViewModel by lazyViewModel({
        requireActivity().viewModelStore
    }, {
        requireActivity().defaultViewModelCreationExtras
    }, {
        requireActivity().defaultViewModelProviderFactory
    })

    /**
     * The duration is end minus start, in whole seconds. If the converter returns 12 and 5, the
     * text reads "12:05": minutes are padded to two digits and hours are not.
     */
    private fun updateDurationText() {
        val durationSeconds = (endCalendar.timeInMillis - startCalendar.timeInMillis) / 1000
        val (hours, minutes) = UnitConverter.secondsToHoursAndMinutes(durationSeconds)
        binding!!.dates.durationText.text = "$hours:${"$minutes".padStart(2, '0')}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog reads theme.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogDarkTheme)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return ExpandedBottomSheetDialog(this, requireContext(), theme, 4)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is inflated without a parent, and the dialog hosts its root.
        binding = FastTimeBinding.inflate(LayoutInflater.from(requireContext()), null, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupListeners()
    }

    @SuppressLint("SetTextI18n")
    override fun setupViews() {
        binding!!
            .apply {
                startCalendar.timeInMillis = DateUtils.toSystemZoneFromUtc(fast!!.startDateUTC).time
                // When the sheet is editing or picking an end, the end is finishDateUTC, or
                // endDateUTC if there is no finish. Otherwise it is always endDateUTC. For
                // example, a running fast with no finish shows its planned end.
                endCalendar.timeInMillis =
                    if (isEndDate || isEditing) DateUtils.toSystemZoneFromUtc(fast!!.finishDateUTC
                        ?: fast!!.endDateUTC ).time else DateUtils.toSystemZoneFromUtc(fast!!.endDateUTC).time


                updateDurationText()

                // The checkbox state is the inverse of the flag. When collapsed, the layout's
                // height and top margin are zeroed so the invisible layout takes no space.
                if (checkboxLazy.value){
                    checkbox.isChecked = false
                    layout.visibility = View.VISIBLE
                }else{
                    checkbox.isChecked = true
                    layout.visibility = View.INVISIBLE
                    layout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        height = 0
                        topMargin = 0
                    }
                }

                // If both flags are set, editing wins because it runs second and hides button1. If
                // neither is set, the layout's own visibility stays.
                if (isEndDate){
                    button1.setVisibleOrGone(true)
                }
                if (isEditing){
                    button1.setVisibleOrGone(false)
                }



            }
    }

    /**
     * This sheet observes nothing.
     */
    override fun setupObservers() {

    }

    override fun setupListeners() {
        binding!!
            .apply {
                closeButton.setOnClickListener {
                    dismiss()
                }

                // The picker opens on the current start time.
                dates.startDateText.setOnClickListener {
                    DateTimePickerFragment.newInstance(
                        startCalendar.time,
                        initializationDate = startCalendar.time
                    )
                        .show(childFragmentManager)
                }

                // When start and finish are equal, the picker also receives infiniteLazy as
                // isBoolean. A null finish never equals a non-null start, so that case takes the
                // plain branch.
                dates.endDateText.setOnClickListener {
                    if (fast!!.startDateUTC == fast!!.finishDateUTC){
                        DateTimePickerFragment.newInstance(
                            startCalendar.time,
                            initializationDate = endCalendar.time,
                            isBoolean = infiniteLazy.value,
                        )
                            .show(childFragmentManager)
                    }else
                        DateTimePickerFragment.newInstance(
                            startCalendar.time,
                            initializationDate = endCalendar.time,
                        )
                            .show(childFragmentManager)
                }

                // HoursPickerFragment receives both current times.
                dates.durationText.setOnClickListener {
                    HoursPickerFragment.newInstance(
                        startCalendar.time,
                        endCalendar.time
                    ).show(
                        childFragmentManager
                    )
                }

                // Checking the box collapses the layout again. Unchecking only makes it visible.
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    if (isChecked){
                        layout.visibility = View.INVISIBLE
                        layout.updateLayoutParams<ConstraintLayout.LayoutParams> {
                            height = 0
                            topMargin = 0
                        }
                    }else{
                        layout.visibility = View.VISIBLE
                    }
                }

                // With the infinite flag set, this button sends a copy of the fast whose start is
                // the edited start, converted to UTC, through childFragmentManager. Otherwise it
                // passes both calendars to updateFastTime. Both paths then dismiss.
                button.setOnClickListener {
                    if (infiniteLazy.value){
                        val fastNew = fast!!.copy(startDateUTC = DateUtils.convertToUtc(startCalendar.time))



                        val bundle = Bundle().apply {
                            putSerializable(ARGS_RESPONSE_EXCLUDE, fastNew)
                        }

                        childFragmentManager.setFragmentResult(ARGS_RESPONSE_FASTING, bundle)
                        dismiss()
                    }else{
                        viewModel.updateFastTime(startCalendar, endCalendar, fast!!)
                        dismiss()
                    }
                }

                // This mirrors the first button, except that in the infinite path the copy's new
                // start is the end calendar's time.
                button1.setOnClickListener {
                    if (infiniteLazy.value){
                        val fastNew = fast!!.copy(startDateUTC = DateUtils.convertToUtc(endCalendar.time))

                        val bundle = Bundle().apply {
                            putSerializable(ARGS_RESPONSE_EXCLUDE, fastNew)
                        }

                        childFragmentManager.setFragmentResult(ARGS_RESPONSE_FASTING, bundle)
                        dismiss()
                    }else{
                        viewModel.updateFastTime(startCalendar, endCalendar, fast!!)
                        dismiss()
                    }
                }
            }

        // The initial texts use mUserViewModel's language, and the !! throws if mUserViewModel is
        // null.
        binding!!.apply {
            dates.startDateText.text = DateUtils.formatTimeWithDay(
                requireContext(), mUserViewModel!!.language, startCalendar.time
            )
            dates.endDateText.text = DateUtils.formatTimeWithDay(
                requireContext(), mUserViewModel!!.language, endCalendar.time
            )
        }

        // Reads the hours picker's start and end epoch millis, defaulting to 0 when absent, and
        // builds a copy of the fast that starts at the received end.
        listenFragmentResult(
            "ARGS_RESPONSE_PICKER_HOURS"
        ) { _, bundle ->
            val start = bundle.getLong(HoursPickerFragment.ARGS_CALLBACK_START_DATE_PICKER, 0)
            val end = bundle.getLong(HoursPickerFragment.ARGS_CALLBACK_END_DATE_PICKER, 0)

            val fastNew = fast!!.copy(startDateUTC = DateUtils.convertToUtc(Date(end)))



            val bundle = Bundle().apply {
                putSerializable(ARGS_RESPONSE_EXCLUDE, fastNew)
            }
        }

        // PickerConfirmListener sends the chosen Date along with the picker id. Id 0 sets the
        // start and id 1 sets the end. Any other id changes nothing but still recomputes the
        // duration. The cast throws if the date is missing.
        listenFragmentResult("ARGS_CALLBACK_PICKER") { _, bundle ->
            val dateResult = bundle.getSerializable(ARGS_CALLBACK_PICKER) as Date
            when (bundle.getInt(ARGS_ID)){
                0 -> {
                    startCalendar.time = dateResult
                    binding!!.dates.startDateText.text = DateUtils.formatTimeWithDay(
                        requireContext(), mUserViewModel!!.language, dateResult
                    )
                }
                1 -> {
                    endCalendar.time = dateResult
                    binding!!.dates.endDateText.text = DateUtils.formatTimeWithDay(
                        requireContext(), mUserViewModel!!.language, dateResult
                    )
                }
            }

            updateDurationText()
        }
    }

    companion object {
        /**
         * The sheet editing [fast]'s start and end (FastingClickListener's "EditHoursBottomSheet": a
         * default fast or the running one; the plan's current fast): [fast] as ARGS_FAST_TIME, read
         * back by [fast]. Guess: [isEditingActiveFast] is the dialog's editing flag
         * (ARGS_IS_EDITING_DASHBOARD, [isEditing]): the end shows the finish time when there is one and
         * the second button is hidden.
         */
        fun newInstance(fast: Fast, isEditingActiveFast: Boolean): FastTimeDialog =
            FastTimeDialog().apply {
                // Only the fast and the editing flag are set here. Every other flag read by this
                // sheet falls back to false.
                arguments = Bundle().apply {
                    putSerializable("ARGS_FAST_TIME", fast)
                    putBoolean("ARGS_IS_EDITING_DASHBOARD", isEditingActiveFast)
                }
            }
    }
}
