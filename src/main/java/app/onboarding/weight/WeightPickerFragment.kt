/*
 * Shows a bottom-sheet weight picker with two wheel pairs, a whole-number wheel and a tenths wheel
 * for kilograms and another pair for pounds, and keeps the chosen weight in weightKg whatever unit
 * is on screen. The unit tabs do not switch mode directly: they write to pickerAction or
 * unitAction on the activity-scoped OnBoardingViewModel, and the observers call showLbsMode or
 * showKgMode. Each wheel listener recomputes weightKg and reruns updateGoalMessage, which can
 * disable saving when the weight contradicts the goal. Otherwise it shows a BMI-based weight
 * range. Saving posts weightKg as the "weight_unit_change_request" fragment result and dismisses
 * the sheet.
 */
package app.onboarding.weight

import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseBottomSheet as BaseBottomSheetFragment
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResult
import app.paywall.ExpandedBottomSheetDialog
import app.ui.binding.WeightPickerBinding
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.adapter.WheelListener
import onboarding.OnBoardingViewModel
import ui.onboarding.WheelAdapterFactory
import ui.onboarding.WheelItem
import app.util.UnitConverter.roundValue as roundDecimal
import app.notifications4.setVisibleOrGone
import kotlin.math.roundToInt

class WeightPickerFragment :  BaseBottomSheetFragment() {
    /**
     * Set in onCreateView and dereferenced with !! everywhere else, so every method below must run
     * while the view exists.
     */
    var binding : WeightPickerBinding? = null
    /**
     * Scoped to the activity, so its pickerAction and unitAction values outlive this sheet and are
     * shared with other screens.
     */
    val viewModel : OnBoardingViewModel by activityViewModels()
    /**
     * These four range bounds are read only in setupViews. The end values are exclusive because
     * the ranges use until.
     */
    private val integerRangeStart: Int by lazy { requireArguments().getInt("ARGS_INTEGER_RANGE_START") }
    private val integerRangeEnd: Int by lazy { requireArguments().getInt("ARGS_INTEGER_RANGE_END") }
    private val decimalRangeStart: Int by lazy { requireArguments().getInt("ARGS_DECIMAL_RANGE_START") }
    private val decimalRangeEnd: Int by lazy { requireArguments().getInt("ARGS_DECIMAL_RANGE_END") }
    /**
     * The whole-number wheel items for each unit. Index lookups in showKgMode, showLbsMode and the
     * picker updates search these lists, so they must be filled in setupViews first.
     */
    private var kgItems: List<WheelItem> = emptyList()
    private var lbsItems: List<WheelItem> = emptyList()
    /**
     * Labels "0" to "9", shared by both tenths wheels; lookups find a tenths digit by matching its
     * label.
     */
    private val decimalItems: List<WheelItem> = (0 until 10).map { WheelItem( it.toString(),it.toString()) }
    /**
     * Seeded from onboardingData in onCreate and flipped only by showKgMode and showLbsMode.
     * updateWeightFromWheels uses it to decide whether wheel values need converting from pounds.
     */
    private var isKg = true
    /**
     * -1.0 means no default was passed; showKgMode branches on this value.
     */
    val defaultKgWeight: Double by lazy { requireArguments().getDouble("ARGS_DEFAULT_KG_WEIGHT", -1.0) }
    /**
     * A missing key gives -1, which makes the tenths wheel start at index 0.
     */
    private val defaultDecimalKg: Int? by lazy { arguments?.getInt("ARGS_DEFAULT_DECIMAL_KG", -1) }
    val defaultLbsWeight: Double by lazy { requireArguments().getDouble("ARGS_DEFAULT_LBS_WEIGHT", -1.0) }
    private val defaultDecimalLbs: Int? by lazy { arguments?.getInt("ARGS_DEFAULT_DECIMAL_LBS", -1) }
    /**
     * Besides choosing the title, this decides whether updateBmiRange shows the range message.
     */
    val isPrefilled: Boolean by lazy { requireArguments().getBoolean("ARGS_IS_PREFILLED") }
    private val isFromSettings: Boolean by lazy { requireArguments().getBoolean("ARGS_IS_FROM_SETTINGS") }
    /**
     * Required argument: the cast assumes the serialized object is a WeightViewModel.
     */
    val onboardingData: WeightViewModel by lazy { requireArguments().getSerializable("ARGS_ONBOARDING_DATA") as WeightViewModel }
    /**
     * When non-empty, its strings replace both whole-number wheels' items (refreshWheelItems) and
     * are searched for the default label.
     */
    private var rangeData = arrayListOf<String>()
    // Selected weight, always kept in kilograms
    private var weightKg = 60.0
    private var displayWeight = ""
    /**
     * BMI bounds that updateBmiRange multiplies by height squared to get the healthy weight range.
     */
    val minBmi = 18.5
    val maxBmi = 25.0


    /**
     * Runs before the view exists, so it only reads arguments and picks the dialog theme; wheels
     * are configured later in setupViews.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isKg = onboardingData.isKgDefault
        // Copied into a new list; a missing argument leaves it empty, which selects the
        // integer-range wheels.
        rangeData = ArrayList(arguments?.getStringArrayList("ARGS_RANGE_DATA") ?: emptyList<String>())


        // Sheets opened outside the menu use a different bottom-sheet theme from those opened from
        // the menu.
        if (!onboardingData.isFromMenu) {
            println("nomenu")
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNomenuthem)
        }else{
            setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme)

        }
        Log.d("iskgPicker","onCreate  ${defaultKgWeight} kg" + isKg.toString()+" ")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = ExpandedBottomSheetDialog(this,requireContext(), theme)
        // When the dialog shows, the view with id bottom_sheet gets the expanded-height dimension
        // as its minimum height. It is pinned to the bottom only if its layout params are
        // CoordinatorLayout ones. If the view is not found, nothing changes.
        dialog.setOnShowListener { dialogInterface -> // In the listener, configure the BottomSheet that will be shown.
            val expandedHeight = requireContext().resources.getDimensionPixelSize(R.dimen.bottom_sheet_expanded_height)
            val bottomSheet = (dialogInterface as Dialog).findViewById<ConstraintLayout>(R.id.bottom_sheet)

            bottomSheet?.let {
                it.minHeight=  expandedHeight // Set a fixed expanded height
                (it.layoutParams as? CoordinatorLayout.LayoutParams)?.gravity = Gravity.BOTTOM
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding's root is returned unattached to container; the dialog hosts it.
        binding = WeightPickerBinding.inflate(LayoutInflater.from(requireContext()))

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both actions are reset to -1 before observing, because LiveData replays its current
        // value to a new observer. A 1 left by an earlier sheet would otherwise switch units as
        // soon as the view appears. The observers ignore -1.
        viewModel.pickerAction.value = -1
        viewModel.unitAction.value = -1
        setupObservers()
        setupListeners()
    }

    override fun setupListeners() {

        // The pounds tab only posts 1 to pickerAction; the observer below does the switch, and
        // setting the same value again still notifies.
        binding!!.tvLbs.setOnClickListener {
            viewModel.pickerAction.value = 1}

        binding!!.tvKg.setOnClickListener {  viewModel.unitAction.value = 1}
    }

    /**
     * Each observer switches only if the other unit is showing, so repeated taps on the active tab
     * do nothing. Both pass manualchange true, so the wheels follow the current weightKg.
     */
    override fun setupObservers() {
        viewModel.pickerAction.observe(viewLifecycleOwner) { actionType ->
            if(actionType == -1)return@observe
            Log.d("actionType", actionType.toString())
            if (isKg) showLbsMode(true)
        }

        viewModel.unitAction.observe(viewLifecycleOwner) { actionType ->
            if(actionType == -1)return@observe
            if (!isKg) showKgMode(true)
        }
    }

    /**
     * Builds the item lists, attaches adapters and listeners, then selects the initial mode. The
     * items must exist before showKgMode or showLbsMode searches them for a default index.
     */
    override fun setupViews() {

        // For example, a start of 30 and an end of 200 gives items 30 to 199, each with the number
        // as both text fields.
        kgItems = (integerRangeStart until integerRangeEnd).map { WheelItem(it.toString(), it.toString()) }
        lbsItems = (decimalRangeStart until decimalRangeEnd).map { WheelItem(it.toString(), it.toString()) }

        roundDecimal(weightKg).toDouble()
        // The four kg wheels all get an adapter built with 101 and this fragment; the four lbs
        // wheels get one built with 100.
        binding!!.wheelKg.setAdapterWheel(WheelAdapterFactory(101, this))
        binding!!.wheelKg.getAdapter()?.setItems(kgItems)

        binding!!.wheelKgDecimal.setAdapterWheel(WheelAdapterFactory(101, this))
        binding!!.wheelKgDecimal.getAdapter()?.setItems(decimalItems) // 0–9

        binding!!.wheelKgArrowDown.setAdapterWheel(WheelAdapterFactory(101, this))
        // Each arrow wheel holds a single fixed item; applyActionIcons later sets its arrow icon.
        binding!!.wheelKgArrowDown.getAdapter()?.setItems(listOf(WheelItem("2", "")))

        binding!!.wheelKgArrowUp.setAdapterWheel(WheelAdapterFactory(101, this))
        binding!!.wheelKgArrowUp.getAdapter()?.setItems(listOf(WheelItem("2", "")))


        binding!!.wheelLbs.setAdapterWheel(WheelAdapterFactory(100, this))
        binding!!.wheelLbs.getAdapter()?.setItems(lbsItems)

        binding!!.wheelLbsArrowDown.setAdapterWheel(WheelAdapterFactory(100, this))
        binding!!.wheelLbsArrowDown.getAdapter()?.setItems(listOf(WheelItem("2", "")))


        binding!!.wheelLbsDecimal.setAdapterWheel(WheelAdapterFactory(100, this))
        binding!!.wheelLbsDecimal.getAdapter()?.setItems(decimalItems)

        binding!!.wheelLbsArrowUp.setAdapterWheel(WheelAdapterFactory(100, this))
        binding!!.wheelLbsArrowUp.getAdapter()?.setItems(listOf(WheelItem("2", "")))

        // Must come after the adapters are filled above: with non-empty rangeData it overwrites
        // both whole-number wheels and kgItems and lbsItems.
        refreshWheelItems() // Refresh the wheel items


        // Shows the BMI range before any selection, so the message exists even if no wheel event
        // fires.
        updateBmiRange()
        binding!!.wheelKg.setWheelListener (object : WheelListener {
            override fun onWheelScrolled(index: Int) {
                val itemStr = binding!!.wheelKg.getAdapter()?.getItemString(index)
                // A label that is not an integer ends the callback, leaving weightKg and the goal
                // message unchanged.
                val selectedWheelValueOne = itemStr?.toIntOrNull() ?: return
                // Reads the tenths wheel's current label; if it cannot be read as an integer, 0 is
                // used. For example, 72 and 4 give 72.4.
                val selectedWheelValueDecimal =
                    binding!!.wheelKgDecimal.getSelectedIndex().let { binding!!.wheelKgDecimal.getAdapter()?.getItemString(it!!)?.toIntOrNull() } ?: 0
                val finalWeight =
                    (selectedWheelValueOne + (selectedWheelValueDecimal / 10.0)).toDouble()
                // weightKg is updated before the goal check; the check receives the on-screen kg
                // value directly.
                updateWeightFromWheels(selectedWheelValueOne.toDouble(),selectedWheelValueDecimal.toDouble() )
                updateGoalMessage(finalWeight,true)
            }

        })

        binding!!.wheelKgDecimal.setWheelListener (object : WheelListener{
            override fun onWheelScrolled(index: Int) {
                // Takes the whole number from the kg wheel's current selection, using 60 when its
                // label cannot be parsed.
                val selectedWheelValueOne =
                    binding!!.wheelKg.getSelectedIndex().let { binding!!.wheelKg.getAdapter()?.getItemString(it!!)?.toIntOrNull() } ?: 60
                val itemStr = binding!!.wheelKgDecimal.getAdapter()?.getItemString(index)
                val selectedWheelValueDecimal =
                    itemStr?.toIntOrNull() ?: 0
                updateWeightFromWheels(selectedWheelValueOne.toDouble(),selectedWheelValueDecimal.toDouble() )
                val finalWeight =
                    (selectedWheelValueOne + (selectedWheelValueDecimal / 10.0)).toDouble()
                updateGoalMessage(finalWeight,true)
            }

        })

        // Unlike the kg listeners, this one converts pounds to kilograms itself instead of calling
        // updateWeightFromWheels, so displayWeight is not touched. The goal check receives the
        // pound value.
        binding!!.wheelLbs.setWheelListener (object : WheelListener{
            override fun onWheelScrolled(index: Int) {
                val itemStr = binding!!.wheelLbs.getAdapter()?.getItemString(index)
                Log.d("index ", index.toString())
                val selectedWheelValueOne = itemStr?.toIntOrNull() ?: return
                val selectedWheelValueDecimal =
                binding!!.wheelLbsDecimal.getSelectedIndex().let { binding!!.wheelLbsDecimal.getAdapter()?.getItemString(it!!)?.toIntOrNull() } ?: 0
                val finalWeightInLbs =(
                    selectedWheelValueOne + (selectedWheelValueDecimal / 10.0)).toDouble()
                weightKg = UnitConverter.lbToKg(finalWeightInLbs)
                Log.d("wheelLbs ", "selectedWheelValueOne  $selectedWheelValueOne decimal $selectedWheelValueDecimal  finalWeightInLbs $finalWeightInLbs weight in kg ${weightKg}")
            updateGoalMessage(finalWeightInLbs,false)
            }

        })
        // Tenths change on the pounds side: it rebuilds the pound value from the whole wheel's
        // current item and stops if that label is not an integer.
        binding!!.wheelLbsDecimal.setWheelListener (object : WheelListener {
            override fun onWheelScrolled(index: Int) {
                val itemStrDec = binding!!.wheelLbsDecimal.getAdapter()?.getItemString(index)
                val selectedWheelValueDecimal =itemStrDec?.toIntOrNull() ?: 0

                val itemStr = binding!!.wheelLbs.getAdapter()?.getItemString(binding!!.wheelLbs.getSelectedIndex()!!)
                val selectedWheelValueOne = itemStr?.toIntOrNull() ?: return
                val finalWeightInLbs =(
                        selectedWheelValueOne + (selectedWheelValueDecimal / 10.0)).toDouble()
                weightKg = UnitConverter.lbToKg(finalWeightInLbs)
                Log.d("wheelLbs ", "selectedWheelValueOne  $selectedWheelValueOne decimal $selectedWheelValueDecimal  finalWeightInLbs $finalWeightInLbs weight in kg ${weightKg}")
                updateGoalMessage(finalWeightInLbs,false)
            }

        } )

        // The initial mode uses manualchange false, so wheel positions come from the default
        // arguments and rangeData rather than from weightKg.
        if(isKg){
            showKgMode(false)
        }
        else{
            showLbsMode(false)
        }

        // The result always carries kilograms, even when pounds are on screen, plus the origin
        // string "weight_fragment".
        binding!!.btnSave.setOnClickListener {
            setFragmentResult("weight_unit_change_request", bundleOf(
                "weight_unit_result" to weightKg,
                "lbs_origin" to "weight_fragment"
            ))
        dismiss()

        }
        // Title priority: prefilled, then opened from settings, then personalizing; with none of
        // these, the layout's own title stays.
        if(isPrefilled) {
            binding!!.tvTitle.text = getString(R.string.weight_title_Prefilled)
        }else if (isFromSettings){
            binding!!.tvTitle.text = getString(R.string.weight_title_Prefilled_debug)
        }else if (onboardingData.isPersonalizing){
            binding!!.tvTitle.text = getString(R.string.weight_title_personalize)
        }

        // Runs the goal check once with the stored weight. A stored weight of 0.0 is taken as
        // none, and the check is skipped.
        if(onboardingData.weight!=0.0 && onboardingData.checkGoal){
            updateGoalMessage(onboardingData.weight,isKg)
        }
        // Sheets opened from the menu hide the header.
        if(onboardingData.isFromMenu)setVisibleOrGone(binding!!.headerLayout, false)


    }

    /**
     * null restores the normal arrows on all eight wheels. true switches only the four kg wheels
     * to disabled arrows, and false only the four lbs wheels. Callers pass the unit flag they
     * checked.
     */
    private fun applyActionIcons(b:Boolean?) {
        if (b == null) {
            binding!!.wheelKg.setArrowIcon(R.drawable.ic_arrow_down, getMBottomSheetBehavior())
            binding!!.wheelKgDecimal.setArrowIcon(R.drawable.ic_arrow_down, getMBottomSheetBehavior())
            binding!!.wheelKgArrowDown.setArrowIcon(R.drawable.ic_arrow_down_double, getMBottomSheetBehavior())
            binding!!.wheelKgArrowUp.setArrowIcon(R.drawable.ic_arrow_up_double, getMBottomSheetBehavior())

            binding!!.wheelLbs.setArrowIcon(R.drawable.ic_arrow_down, getMBottomSheetBehavior())
            binding!!.wheelLbsArrowDown.setArrowIcon(R.drawable.ic_arrow_down_double, getMBottomSheetBehavior())
            binding!!.wheelLbsDecimal.setArrowIcon(R.drawable.ic_arrow_down, getMBottomSheetBehavior())
            binding!!.wheelLbsArrowUp.setArrowIcon(R.drawable.ic_arrow_up_double, getMBottomSheetBehavior())
        } else if (b) {
            //Change icons to disabled
            binding!!.wheelKg.setArrowIcon(R.drawable.ic_arrow_down_disabled, getMBottomSheetBehavior())
            binding!!.wheelKgDecimal.setArrowIcon(R.drawable.ic_arrow_down_disabled, getMBottomSheetBehavior())
            binding!!.wheelKgArrowDown.setArrowIcon(R.drawable.ic_arrow_down_double_disabled, getMBottomSheetBehavior())
            binding!!.wheelKgArrowUp.setArrowIcon(R.drawable.ic_arrow_up_double_disabled, getMBottomSheetBehavior())
        } else {
            //Change icons to disabled
            binding!!.wheelLbs.setArrowIcon(R.drawable.ic_arrow_down_disabled, getMBottomSheetBehavior())
            binding!!.wheelLbsDecimal.setArrowIcon(R.drawable.ic_arrow_down_disabled, getMBottomSheetBehavior())
            binding!!.wheelLbsArrowDown.setArrowIcon(R.drawable.ic_arrow_down_double_disabled, getMBottomSheetBehavior())
            binding!!.wheelLbsArrowUp.setArrowIcon(R.drawable.ic_arrow_up_double_disabled, getMBottomSheetBehavior())
        }
    }

    /**
     * The message is visible only for prefilled, non-menu sheets, and this runs again on every
     * mode switch and every goal check that passes.
     */
    private fun updateBmiRange() {
        if(isPrefilled && !onboardingData.isFromMenu) {
            setVisibleOrGone(binding!!.tvWeightMessage, true)
        } else{
            setVisibleOrGone(binding!!.tvWeightMessage, false)
        }
        // Height comes from the view model's stored personal data when that chain is present,
        // otherwise from onboardingData.
        val personalData = viewModel.userDataScale?.foodData?.activityData?.personalData
        val userHeight =
            if (personalData != null) {
                personalData.height
            } else onboardingData.height


        // The height is divided by 100, so it is taken as centimetres. For example, 170 gives 1.7
        // m, min 18.5 × 2.89 = 53.465 and max 25 × 2.89 = 72.25, shown as "53 - 72 kg".
        val heightInMeters = userHeight / 100.0
        val minWeight = minBmi * heightInMeters * heightInMeters
        val maxWeight = maxBmi * heightInMeters * heightInMeters
        val unitStr = if (isKg) "kg" else "lbs"
        // In pounds mode both bounds are converted from kilograms before rounding.
        val minDisplay = if (isKg) minWeight else UnitConverter.kgToLb(minWeight, false)
        val maxDisplay = if (isKg) maxWeight else UnitConverter.kgToLb(maxWeight, false)



        val rangeText = "${minDisplay.roundToInt()} - ${maxDisplay.roundToInt()} $unitStr"
        println("limitWeightUserBMI $rangeText")
        val limitWeight = getString(R.string.weight_subtitle_range, rangeText)
        binding!!.tvWeightMessage.text = limitWeight
        val backgroundDrawable = ContextCompat.getDrawable(requireContext(),R.drawable.weight_bmi_border)
        binding!!.tvWeightMessage.background= backgroundDrawable
    }
    /**
     * manualchange true means the user switched units: the wheels are set from the current
     * weightKg and the method returns. false means first display: the position comes from the
     * arguments.
     */
    private fun showKgMode(manualchange : Boolean) {
        setVisibleOrGone(binding!!.kgContainer, true)
        setVisibleOrGone(binding!!.lbsContainer, false)
        val backgroundDrawable = ContextCompat.getDrawable(requireContext(), 2131231044)
        binding!!.tvKg.background= backgroundDrawable

        val backgroundDrawable2 = ContextCompat.getDrawable(requireContext(),R.drawable.numeric_border)
        binding!!.tvLbs.background= backgroundDrawable2
        // isKg must flip before updateBmiRange so the range is shown in kilograms.
        isKg = true

        updateGoalMessage(weightKg,true)
        updateBmiRange()
        if(manualchange) {
            updateKgPickers()
            return
        }
        // No default and no rangeData: the item whose id is 60 is selected; if it is absent, -1 is
        // passed on.
        if (defaultKgWeight == -1.0 && rangeData.isEmpty()) {
            val defaultIndexV = kgItems
                .indexOfFirst { it.id.toInt() == 60 }
                .takeIf { it != -1 } ?: -1
            binding!!.wheelKg.setSelectedIndex(defaultIndexV)
        } else if(rangeData.isNotEmpty() && defaultKgWeight != -1.0) {
            // Snaps to the nearest half. For example, 72.3 gives 144.6, rounded to 145, so 72.5.
            // Its rounded label "73" is looked up first, then the truncated "72", then index 0.
            val nearestVal = (defaultKgWeight / 0.5).roundToInt() * 0.5
            Log.d("defaulyValueInLBS",nearestVal.toString())
            val nearestValueLabel = nearestVal.roundToInt().toString()
            var index = rangeData.indexOf(nearestValueLabel)
            Log.d("rqangeData ", rangeData.toString())
            Log.d("INDEXXX", index.toString())

            if (index == -1) {
                index = rangeData.indexOf(nearestVal.toInt().toString())
                Log.d("index2", index.toString())
                if(index == -1)index=0

            }
            binding!!.wheelKg.setSelectedIndex(index)

        } else if(rangeData.isNotEmpty() || defaultKgWeight == -1.0) {
            // Reached when rangeData is non-empty and no default was given. The label "-1" is then
            // never found, so the last item is selected. The next branch, with the same body,
            // covers a default given without rangeData: the rounded default label, or the last
            // item.
            val defaultIndexV = kgItems
                .indexOfFirst { it.label == defaultKgWeight.roundToInt().toString() }
                .takeIf { it != -1 } ?: (kgItems.size - 1)
            binding!!.wheelKg.setSelectedIndex(defaultIndexV)
        } else {
            val defaultIndexV = kgItems
                .indexOfFirst { it.label == defaultKgWeight.roundToInt().toString() }
                .takeIf { it != -1 } ?: (kgItems.size - 1)
            binding!!.wheelKg.setSelectedIndex(defaultIndexV)
        }
        // A given tenths default selects the item with that digit, for example 5 selects index 5;
        // a missing one selects 0.
        if (defaultDecimalKg != -1) {
            val defaultIndexY = decimalItems
                .indexOfFirst { it.label.toInt() == defaultDecimalKg }
            binding!!.wheelKgDecimal.setSelectedIndex(defaultIndexY)
        } else
            binding!!.wheelKgDecimal.setSelectedIndex(0)

    }

    /**
     * Mirrors showKgMode for pounds: same manualchange rule, with 154 as the no-default item id
     * and the lbs wheels and defaults.
     */
    private fun showLbsMode(manualchange : Boolean) {
        setVisibleOrGone(binding!!.lbsContainer, true)
        setVisibleOrGone(binding!!.kgContainer, false)
        val backgroundDrawable = ContextCompat.getDrawable(requireContext(), 2131231043)
        binding!!.tvLbs.background= backgroundDrawable

        val backgroundDrawable2 = ContextCompat.getDrawable(requireContext(),R.drawable.numeric_border)
        binding!!.tvKg.background= backgroundDrawable2
        // Set before updateBmiRange so the range is converted to pounds.
        isKg = false
        updateGoalMessage(weightKg,false)

        updateBmiRange()
        println("defaultValueInKg ${defaultLbsWeight} ")
        println("rangeData $rangeData")
        if(manualchange) {
            updateLbsPickers()
            return
        }
        // Same four-way choice as in showKgMode, applied to defaultLbsWeight and lbsItems.
        if (defaultLbsWeight == -1.0 && rangeData.isEmpty()) {
            val defaultIndexZ = lbsItems
                .indexOfFirst { it.id.toInt() == 154 }
                .takeIf { it != -1 } ?: -1
            binding!!.wheelLbs.setSelectedIndex(defaultIndexZ)
        } else if(rangeData.isNotEmpty() && defaultLbsWeight != -1.0) {
            // Same half-pound snapping as for kilograms. For example, 154.2 gives 154.0, looked up
            // as "154".
            val nearestVal = (defaultLbsWeight / 0.5).roundToInt() * 0.5
            Log.d("defaulyValueInLBS",nearestVal.toString())
            val nearestValueLabel = nearestVal.roundToInt().toString()
            var index = rangeData.indexOf(nearestValueLabel)
            Log.d("rqangeData ", rangeData.toString())
            Log.d("INDEXXX", index.toString())

            if (index == -1) {
                index = rangeData.indexOf(nearestVal.toInt().toString())
                Log.d("index2", index.toString())
                if(index == -1)index=0

            }
            binding!!.wheelLbs.setSelectedIndex(index)
        } else if(rangeData.isNotEmpty() || defaultLbsWeight == -1.0) {
            val defaultIndexZ = lbsItems
                .indexOfFirst { it.label == defaultLbsWeight.roundToInt().toString() }
                .takeIf { it != -1 } ?: (lbsItems.size - 1)
            binding!!.wheelLbs.setSelectedIndex(defaultIndexZ)
        } else {
            val defaultIndexZ = lbsItems
                .indexOfFirst { it.label == defaultLbsWeight.roundToInt().toString() }
                .takeIf { it != -1 } ?: (lbsItems.size - 1)
            binding!!.wheelLbs.setSelectedIndex(defaultIndexZ)
        }
        // Tenths default for pounds, handled like the kg one: the digit's index, or 0 when
        // missing.
        if (defaultDecimalLbs != -1) {
            val defaultIndexB = decimalItems
                .indexOfFirst { it.label.toInt()  == defaultDecimalLbs }
            binding!!.wheelLbsDecimal.setSelectedIndex(defaultIndexB)
        } else
            binding!!.wheelLbsDecimal.setSelectedIndex(0)
    }

    /**
     * Moves the kg wheels to match weightKg after a switch from pounds. For example, 72.3 gives
     * whole 72 and tenths 3. A whole number not in kgItems selects the middle item, and a tenths
     * digit not found selects 0.
     */
    private fun updateKgPickers() {
        val weight = weightKg
        val integerPart = weight.toString().toDouble().roundToInt()
        val decimalPart = ((weight.toString().toDouble() - integerPart) * 10).roundToInt()
        println("integer $integerPart decimal $decimalPart")
        val defaultIndexV = kgItems
            .indexOfFirst { it.label == integerPart.toString() }
            .takeIf { it != -1 } ?: (kgItems.size / 2)
        println("indexinteger $defaultIndexV")
        val defaultIndexY = decimalItems
            .indexOfFirst { it.label == decimalPart.toString() }

        println("indexDecimal $defaultIndexY")
        binding!!.wheelKg.setSelectedIndex(defaultIndexV)
        binding!!.wheelKgDecimal.setSelectedIndex(defaultIndexY.takeIf { it != -1 } ?: 0)
        // After half a second the goal check runs again with weightKg and the current unit flag.
        Handler(Looper.getMainLooper()).postDelayed({
            updateGoalMessage(weightKg, isKg)
        }, 500)
    }

    /**
     * Same as updateKgPickers but on the pound value of weightKg; a whole number not in lbsItems
     * selects the middle item.
     */
    private fun updateLbsPickers() {
        val lbsValue = UnitConverter.kgToLb(weightKg, false)
        println("lbs before $lbsValue")
        val integerPart = lbsValue.toString().toDouble().roundToInt()
        val decimalPart =  ((lbsValue.toString().toDouble() - integerPart) * 10).roundToInt()
        val finalWeight = "integer $integerPart decimal $decimalPart lbs.toString().toDouble() ${lbsValue.toString().toDouble()}"
        println(finalWeight)
        val defaultIndexZ = lbsItems
            .indexOfFirst { it.label == integerPart.toString() }
            .takeIf { it != -1 } ?: (lbsItems.size / 2)
        val defaultIndexB = decimalItems
            .indexOfFirst { it.label == decimalPart.toString() }
        println("INDEXDECIMAL $defaultIndexB")

        binding!!.wheelLbs.setSelectedIndex(defaultIndexZ)
        binding!!.wheelLbsDecimal.setSelectedIndex(defaultIndexB.takeIf { it != -1 } ?: 0)
        Handler(Looper.getMainLooper()).postDelayed({
            updateGoalMessage(weightKg, isKg)
        },500)

    }

    /**
     * With empty rangeData the wheels keep the integer ranges built in setupViews.
     */
    private fun refreshWheelItems() {
        // Update the items with the new rangeData list
        if (rangeData.isNotEmpty()) {
            kgItems = rangeData.map { WheelItem(it, it) }
            lbsItems =  rangeData.map { WheelItem(it, it) }

            binding!!.wheelKg.getAdapter()?.setItems(kgItems) // Refresh items in the wheel picker
            binding!!.wheelLbs.getAdapter()?.setItems(lbsItems)
        }
    }

    /**
     * Combines a whole value and a tenths digit in the unit on screen. In pounds mode the sum is
     * converted to kilograms before it is stored, so weightKg stays in kilograms.
     */
    private fun updateWeightFromWheels(whol_value: Double, decimal_value: Double) {
        roundDecimal(weightKg).toDouble()
        val decimalStrDouble = decimal_value / 10.0
        // Wheel value in the unit currently shown
        val finalWeight = whol_value + decimalStrDouble
        Log.d("iskgPicker","isKg $isKg integer $whol_value decimal $decimalStrDouble finalWeightBefore $finalWeight")

        if (!isKg) {
            weightKg = UnitConverter.lbToKg(finalWeight)
        } else{
            weightKg = finalWeight
        }
        viewModel
        Log.d("iskgPicker","finalWeightInKG $weightKg finalWeightLabel $displayWeight")

        // Built from the raw wheel numbers, for example 72 and 4 give "72.4", in the unit shown,
        // not converted.
        displayWeight = whol_value.toInt().toString()+"."+decimal_value.toInt()
    }
    /**
     * Does nothing when goal checking is off or the sheet came from the menu, leaving the message
     * and save button as they are. Otherwise it compares weightSelected with goalWeight directly,
     * with no unit conversion.
     */
    private fun updateGoalMessage(weightSelected: Double,isKg : Boolean) {

        // The blocking branches below also set a red message, a disabled save button and disabled
        // arrows for the given unit.
        if(!onboardingData.checkGoal || onboardingData.isFromMenu)return

        val goalWeight = onboardingData.goalWeight
        val goal = onboardingData.goal
        // Check goal and weight match
        if(goal == "Ganar Peso" && weightSelected <= goalWeight) {
            val limitWeightNotMatch = getString(R.string.weight_title_goal_achieved_weight_gain)
            binding!!.tvWeightMessage.text = limitWeightNotMatch
            val backgroundDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.weight_bmi_border_not_match)
            binding!!.tvWeightMessage.background = backgroundDrawable
            binding!!.tvWeightMessage.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
            binding!!.btnSave.isEnabled = false
            binding!!.btnSave.background = ContextCompat.getDrawable(requireContext(),R.drawable.rounded_button_disabled)
            // For example, goal "Ganar Peso" with goalWeight 70 blocks 68.5 and also 70.0, because
            // the test is <=. Under "Perder Peso", 70.0 is blocked too, because of >=.
            applyActionIcons(isKg)
        }else if(onboardingData.goal == "Perder Peso" && weightSelected >= goalWeight) {
            val limitWeightNotMatch = getString(R.string.weight_title_goal_achieved_weight_loss)
            binding!!.tvWeightMessage.text = limitWeightNotMatch
            val backgroundDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.weight_bmi_border_not_match)
            binding!!.tvWeightMessage.background = backgroundDrawable
            binding!!.tvWeightMessage.setTextColor(ContextCompat.getColor(requireContext(),R.color.red))
            binding!!.btnSave.isEnabled = false
            binding!!.btnSave.background = ContextCompat.getDrawable(requireContext(),R.drawable.rounded_button_disabled)
            applyActionIcons(isKg)
        }else{
            // The passing case puts back the BMI range text and background, all normal arrows, the
            // enabled save button and the normal text colour.
            updateBmiRange()
            applyActionIcons(null)
            binding!!.btnSave.isEnabled = true
            binding!!.tvWeightMessage.setTextColor(ContextCompat.getColor(requireContext(),R.color.primarytextdark))
            binding!!.btnSave.background = ContextCompat.getDrawable(requireContext(),R.drawable.rounded_button)
        }
    }



    /**
     * The onboarding view model ([viewModel]) under the getter name that the wheel rows' width
     * callback uses (BannerPostRunnable kind 28); JvmName keeps it apart from the property's getter.
     */
    @JvmName("wheelViewModel")
    fun getViewModel(): OnBoardingViewModel = viewModel

    /** The whole-number wheel's items in the unit on screen (kg or lbs). */
    val wholeItems: List<WheelItem> get() = if (isKg) kgItems else lbsItems

    /** The tenths wheel's items (0-9). */
    val fractionItems: List<WheelItem> get() = decimalItems

    /** Sets the weight from a whole-number pick and a tenths digit in the unit on screen ([updateWeightFromWheels]). */
    fun updateWeight(whole: Double, fraction: Double) = updateWeightFromWheels(whole, fraction)
}
