/*
 * Shows a full-height bottom sheet where the user picks a height, either on one centimetre wheel
 * or on separate feet and inches wheels. The current value lives in heightCm, heightFt and
 * heightInches. onCreate seeds them from arguments, the wheel listeners update them, and they are
 * converted between units only when the cm or ft button is pressed. onViewCreated runs setupViews
 * and then setupListeners, which wire the wheels, show the starting unit and select the seeded
 * values. The continue button pushes all three values to the activity-scoped OnBoardingViewModel
 * and moves to the weight step; the sheet dismisses itself when nullableState reports that step.
 */
package app.onboarding.weight

import app.helpers2.StringResources
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import app.notifications4.setVisibleOrGone
import app.paywall.WeightBottomSheetDialog
import app.ui.binding.HeightDialogBinding
import app.util.UnitConverter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dalrivo.technologies.Draleto.R
import onboarding.OnBoardingViewModel
import ui.onboarding.GeneralWheelAdapter
import ui.onboarding.WheelItem
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment2

/**
 * Extends the project's BaseBottomSheet and fills in its setupViews, setupListeners and
 * setupObservers hooks.
 */
class HeightDialogFragment : BaseBottomSheetFragment2() {
    lateinit var binding: HeightDialogBinding
    /**
     * True while the cm wheel is showing. setupViews first reads it from ARGS_MEASURE, and each
     * show*Pickers call sets it afterwards.
     */
    var isMeasureMode = false
    /**
     * Scoped to the host activity, so the values sent on continue outlive this dialog.
     */
    val viewModel: OnBoardingViewModel by activityViewModels()
    /**
     * There are 122 items with values 130 through 251, so the wheel index is cm minus 130; for
     * example, 165 cm sits at index 35.
     */
    val heightItems = (130..251).map { WheelItem("$it","$it") }
    /**
     * The feet index is feet minus 4, so 5 ft is index 1. The inch list starts at 0, so an inch's
     * index equals its value.
     */
    private val feetItems = (4..9).map { WheelItem("$it","$it")  }
    private val inchItems = (0..11).map { WheelItem("$it","$it")  }

    /**
     * Lazy, so requireArguments runs only when first read in onCreate, after arguments are
     * attached; it throws if the fragment has none. It picks the theme and hides the header.
     */
    private val isMetric: Boolean by lazy { requireArguments().getBoolean("args_metric") }

    /**
     * These start values are overwritten in onCreate. There the inches fallback is 0, not the 5
     * given here.
     */
    var heightCm = 165; private var heightFt = 5; private var heightInches = 5

    /** The picked height in feet and inches, as the confirm click sends them. */
    val feet: Int get() = heightFt
    val inches: Int get() = heightInches

    /** Whether the metric wheel is showing (the confirm click then sends centimetres). */
    val metricSelected: Boolean get() = isMeasureMode

    /** The cm and ft buttons' clicks: show that unit's wheels, recomputing the value when asked. */
    fun selectMetric(updateValues: Boolean) = showMetricPickers(updateValues)
    fun selectImperial(updateValues: Boolean) = showImperialPickers(updateValues)

    /**
     * Swaps visibility to the cm wheel and label and marks the cm button selected. With
     * updateValues, it recomputes heightCm from the current feet and inches and moves the wheel to
     * it.
     */
    private fun showMetricPickers(updateValues: Boolean) {
        isMeasureMode = true
        binding.cmPicker.setVisibleOrGone(true)
        binding.feetPicker.setVisibleOrGone(false); binding.inchesPicker.setVisibleOrGone(false)
        binding.cmLabel.setVisibleOrGone(true)
        binding.imperialContainer.setVisibleOrGone(false)

        binding.metricContainer.setVisibleOrGone(true)
        binding.feetLabel.setVisibleOrGone(false); binding.imperialLabel.setVisibleOrGone(false)  ; binding.inchesLabel.setVisibleOrGone(false)
        binding.cmButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_button_cm)
        binding.feetButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_button_cm_unselect)

        if (updateValues) {
            // The converter receives feet and inches joined by an underscore, for example "5_5"
            // for 5 ft 5 in.
            val cm= UnitConverter.feetAndInchesToCm(heightFt.toString() + "_" + heightInches.toString())
            println("cm $heightCm ")
            heightCm = cm.toInt()
            binding.cmPicker.setSelectedIndex(heightItems.indexOfFirst { it.value.toInt()== heightCm}.toString().toIntOrNull()?:0)

        }
    }

    /**
     * Mirrors showMetricPickers. It shows the feet and inches wheels and labels and, with
     * updateValues, derives heightFt and heightInches from heightCm.
     */
    private fun showImperialPickers(updateValues: Boolean) {
        isMeasureMode = false
        binding.cmPicker.setVisibleOrGone(false)
        binding.feetPicker.setVisibleOrGone(true); binding.inchesPicker.setVisibleOrGone(true)
        binding.feetLabel.setVisibleOrGone(true); binding.imperialLabel.setVisibleOrGone(true) ; binding.inchesLabel.setVisibleOrGone(true)
        binding.cmLabel.setVisibleOrGone(false)
        binding.imperialContainer.setVisibleOrGone(true)

        binding.metricContainer.setVisibleOrGone(false)

        binding.feetButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_button_cm_unselect_selected)

        binding.cmButton.background = ContextCompat.getDrawable(requireContext(), R.drawable.background_button_cm_unselect)

        if (updateValues) {
            // toFeetInches returns a pair, which is split into whole feet and inches.
            val (ft, inches) = UnitConverter.toFeetInches(heightCm)
            println("ft ${ft} inches $inches")
            heightFt = ft ; heightInches = inches
            binding.feetPicker.setSelectedIndex(feetItems.indexOfFirst { it.value.toInt()== heightFt}.toString().toIntOrNull()?:0)
            binding.inchesPicker.setSelectedIndex(inchItems.indexOfFirst { it.value.toInt()== heightInches}.toString().toIntOrNull()?:0)


        }
    }
    /**
     * The style must be set here, before onCreateDialog reads theme. A true args_metric gives the
     * dark variant.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (isMetric){
            setStyle(DialogFragment.STYLE_NORMAL, R.style.AppCompleteScreenDialogDark)

        }else {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppCompleteScreenDialog)
        }
        // These argument keys match the companion constants, so the caller's starting height
        // replaces the field defaults.
        heightCm = arguments?.getInt("ARGS_METRIC_CM_DEFAULT", 165) ?:165 // Valor por defecto 165
        heightFt = arguments?.getInt("ARGS_METRIC_FT_DEFAULT", 5) ?: 5 // Valor por defecto 5
        heightInches = arguments?.getInt("ARGS_METRIC_IN_DEFAULT", 0) ?: 0 // Valor por defecto 0


    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog receives this fragment and the theme chosen in onCreate.
        val dialog= WeightBottomSheetDialog(this, requireContext(), theme)
        // The sheet container can only be found once the dialog is shown, so the full-height setup
        // waits for this listener.
        dialog.setOnShowListener { shownDialog ->

            val bottomSheetDialog = shownDialog as BottomSheetDialog
            val parentLayout = bottomSheetDialog.findViewById<FrameLayout>(
                com.google.android.material.R.id.design_bottom_sheet)
            parentLayout?.let { bottomSheet ->

                setupFullHeight(bottomSheet)

            }
        }

        return dialog
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without a parent, so the root gets no layout params from a container.
        binding = HeightDialogBinding.inflate(LayoutInflater.from(requireContext()))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        setupViews()
        setupListeners()
    }

    override fun setupViews() {
        if (isMetric){
            binding.headerLayout.setVisibleOrGone(false)
        }

        // Falls back to false, which opens on feet and inches.
        isMeasureMode = arguments?.getBoolean(ARGS_MEASURE, false) ?: false
        binding.cmPicker.setAdapterWheel(GeneralWheelAdapter(100,this))
        binding.cmPicker.getAdapter()?.setItems(heightItems)
        // Maps the wheel index back to its value; for example, index 35 sets heightCm to 165.
        binding.cmPicker.setWheelListener { index -> heightCm = heightItems[index].value.toInt() }


        binding.feetPicker.setAdapterWheel(GeneralWheelAdapter(2,this))
        binding.feetPicker.getAdapter()?.setItems(feetItems)
        binding.feetPicker.setWheelListener { index -> heightFt = feetItems[index].value.toInt() }

        binding.inchesPicker.setAdapterWheel(GeneralWheelAdapter(101,this))
        binding.inchesPicker.getAdapter()?.setItems(inchItems)
        binding.inchesPicker.setWheelListener { index -> heightInches = inchItems[index].value.toInt() }

        // The lower and upper wheels each hold a single item with an empty value. Their visible
        // content here is the line drawable above or below the selection band.
        binding.lowerLinePicker.setAdapterWheel(GeneralWheelAdapter(0,this))
        binding.lowerLinePicker.getAdapter()?.setItems(listOf(
            WheelItem("2","")))
        binding.lowerLinePicker.setLineDrawable(com.dalrivo.technologies.Draleto.R.drawable.background_line_spin,null)

        binding.upperLinePicker.setAdapterWheel(GeneralWheelAdapter(0,this))
        binding.upperLinePicker.getAdapter()?.setItems(listOf(
            WheelItem("2","")))
        binding.upperLinePicker.setLineDrawable(com.dalrivo.technologies.Draleto.R.drawable.background_line_spin_upper,null)

        // The dialog already exists here because onCreateDialog runs before the view. Expanding
        // the sheet and turning off dragging keeps swipes on the wheels from moving the sheet.
        dialog?.let { currentDialog ->
            val bottomSheetInternal = currentDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout

            val behavior = BottomSheetBehavior.from(bottomSheetInternal)

            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            behavior.isDraggable = false
        }

        // updateValues is false, so no conversion happens. All three wheels are then selected from
        // their own seeded values, so cm and ft/in can disagree until a unit button is pressed.
        if (!isMeasureMode) {
            showImperialPickers(updateValues = false)
        }else{
            showMetricPickers(updateValues = false)
        }
        val heightSelectedindex= heightItems.firstOrNull{it.value.toInt()== heightCm}?:0
        println("heightSelectedindex ${heightSelectedindex}")
        binding.cmPicker.setSelectedIndex(heightItems.indexOfFirst { it.value.toInt()== heightCm}.toString().toIntOrNull()?:0)
        binding.feetPicker.setSelectedIndex(feetItems.indexOfFirst { it.value.toInt()== heightFt}.toString().toIntOrNull()?:0)
        binding.inchesPicker.setSelectedIndex(inchItems.indexOfFirst { it.value.toInt()== heightInches}.toString().toIntOrNull()?:0)

        // Sends all three values whatever unit is showing, each as a map with a value and a unit
        // label.
        binding.continueButton.setOnClickListener {
            println("mediciones cm ${heightCm} ft ${heightFt} inches ${heightInches}")
            viewModel.updateHeight_CM_VALUE(mapOf("value" to heightCm,"unit" to "cm"))
            viewModel.updateHeight_FT_VALUE(mapOf("value" to heightFt,"unit" to "ft"))
            viewModel.updateHeight_IN_VALUE(mapOf("value" to heightInches,"unit" to "in"))

            // The dismissal is not done here; it follows from the nullableState observer below
            // once the model reports WEIGHT.
            viewModel.goTo(OnboardingStep.WEIGHT)

        }

        // Observed with an empty body, so it has no effect on this fragment.
        viewModel.stepState.observe(viewLifecycleOwner) { state ->  }
        viewModel.nullableState.observe(viewLifecycleOwner) { state ->
            if (state == OnboardingStep.WEIGHT) this.dismiss()
        }
    }


    /**
     * Both buttons recompute from the other unit. Pressing cm while cm is already shown still
     * overwrites heightCm with the value converted from feet and inches.
     */
    override fun setupListeners() {
        // botón cm
        binding.cmButton.setOnClickListener {
            // Selecciona visualmente Metric
            showMetricPickers(updateValues = true)
        }

        // botón ft
        binding.feetButton.setOnClickListener {
            // Selecciona visualmente US
            showImperialPickers(updateValues = true)
        }
    }


    /**
     * Left empty because the model observers are registered at the end of setupViews.
     */
    override fun setupObservers() {
    }

    /** For the cm wheel's listener (ProxyAdapter kind 4): the height in cm that the continue button sends, [heightCm]. */
    var selectedHeight: Int
        get() = heightCm
        set(value) { heightCm = value }

    /**
     * These are the argument keys read in onCreate and setupViews; newInstance delegates building
     * the fragment to StringResources.
     */
    companion object {
        const val ARGS_MEASURE = "ARGS_MEASURE"
        const val ARGS_METRIC_CM_DEFAULT = "ARGS_METRIC_CM_DEFAULT"
        const val ARGS_METRIC_FT_DEFAULT = "ARGS_METRIC_FT_DEFAULT"
        const val ARGS_METRIC_IN_DEFAULT = "ARGS_METRIC_IN_DEFAULT"

        /** The picker opened on [heightStr] in cm ([measure]) or ft and in, as StringResources.newHeightPickerFragment builds it. */
        fun newInstance(heightStr: String, measure: Boolean, isFromMenuActivity: Boolean): HeightDialogFragment =
            StringResources.newHeightPickerFragment(heightStr, measure, isFromMenuActivity)
    }

    /**
     * The onboarding view model ([viewModel]) under the getter name that the wheel rows' width
     * callback uses (BannerPostRunnable kind 27); JvmName keeps it apart from the property's getter.
     */
    @JvmName("wheelViewModel")
    fun getViewModel(): OnBoardingViewModel = viewModel

    /** The onboarding view model ([viewModel]) under the name the cm wheel's listener uses (ProxyAdapter kind 4). */
    fun onboardingModel(): OnBoardingViewModel = viewModel
}
