/*
 * Shows onboarding results in a RecyclerView, where each String key picks one of two rows: a
 * weight-goal card drawn by a Rive animation, or a daily-nutrition card with an energy arc and
 * three macro rows. All values come from the OnBoardingCompleteData passed in at construction, and
 * binding reads its deeply nested fields into text runs, labels and progress bars. While binding,
 * the adapter stores the Rive view, the digit count and the three progress bars in public fields.
 * animateProgress can reach the bars only after the nutrition row has been bound. Each row may
 * then start a coroutine that receives the holder and this adapter, under conditions that are
 * exact opposites of each other.
 */
package ui.onboarding

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.dalrivo.technologies.Draleto.R
import app.rive.runtime.kotlin.RiveAnimationView
import app.ui.binding.MacroRowBinding
import app.viewmodel.SessionViewModel
import app.notifications4.DateUtils
import app.notifications4.animateProgress
import app.notifications4.setVisibleOrGone
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as AxisLabelFunction
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme as MyApplicationTheme
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import onboarding.OnBoardingViewModel
import androidx.viewbinding.ViewBindings
import java.util.Calendar
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * context supplies the inflater and every localized string, and dateLocale is turned into a Locale
 * through the language-only constructor before it formats the week and goal dates.
 */
class OnBoardingAdapter(
    private val context: Context,
    private val loginViewModel: SessionViewModel ,
    private val onBoardingCompleteData : OnBoardingCompleteData ,
    private val isAnimated : Boolean ,
    energyMetric : String ,
    private val isDarkMode : Boolean ,
    private val dateLocale : String ,
    fragment : AxisLabelFunction ,
    onBoardingViewModel : OnBoardingViewModel ,
    private val showCaloriesOnly: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * AxisLabelFunction is an import alias of BaseFragment, so this cast always succeeds.
     */
    val fragment = fragment as BaseFragment
    /**
     * Keys whose text selects the row type; the list changes only through updateItems.
     */
    private val items = ArrayList<String>()

    /**
     * Starts at 0 and becomes 100 on the first animateProgress call, so later calls skip the
     * animation.
     */
    private var progress: Float = 0f

    /**
     * The same name is used to load the Rive resource and to set its boolean inputs, so it must
     * match the state machine inside that resource.
     */
    val stateMachineName = "State Machine"

    /**
     * Set to 2f or 3f when the weight row binds; null before that.
     */
    var digitsValue: Float? = null

    /**
     * Assigned when the nutrition row binds; until then animateProgress skips them through safe
     * calls.
     */
    var proteinBar: ProgressBar? = null
    var carbsBar: ProgressBar? = null
    var fatBar: ProgressBar? = null

    /**
     * Holds the last bound weight card's animation view.
     */
    var riveView: RiveAnimationView? = null

    /**
     * Replaces the whole list and calls notifyDataSetChanged, so every visible row is rebound.
     */
    fun updateItems(newItems: List<String>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    /**
     * Runs its body only once. If it runs before the nutrition row binds, the flag is still set,
     * so a later call will not animate the bars. Each bar gets 100 as its target and 500 as the
     * second argument, and progress.toInt() equals 100 at that point.
     */
    fun animateProgress() {
        if (progress == 0f) {
            progress = 100f

            proteinBar?.let { bar ->
                bar.animateProgress(100 , 500)
            }
            carbsBar?.let { bar ->
                bar.animateProgress(progress.toInt() , 500)
            }
            fatBar?.let { bar ->
                bar.animateProgress(progress.toInt() , 500)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * "weight" maps to 0 and "daily_nutrition" to 1. Any other key also maps to 0 and shows the
     * weight card.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            "weight" -> 0
            "daily_nutrition" -> 1
            else -> 0
        }
    }

    /**
     * Type 0 and any unknown type build a ComposeStateHolder. Type 1 inflates R.layout.banner and
     * binds its children by hand into a ChatUiState.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)

        return when (viewType) {

            0 -> {
                val binding = BannerBinding.inflate(inflater , parent)
                ComposeStateHolder(this , binding)
            }
            1 -> {
                // attachToRoot is false because RecyclerView attaches item views itself.
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.banner, parent, false)
                // Binds the required children by id; the last id looked up is reported when one is missing
                var missingId = 2131428430
                val composeView = ViewBindings.findChildViewById(itemView, 2131428430) as ComposeView?
                if (composeView != null) {
                    missingId = 2131428637
                    val container = ViewBindings.findChildViewById(itemView, 2131428637) as ConstraintLayout?
                    if (container != null) {
                        missingId = 2131428639
                        val firstRowView = ViewBindings.findChildViewById<View>(itemView, 2131428639)
                        if (firstRowView != null) {
                            val firstRow = MacroRowBinding.bind(firstRowView)
                            missingId = 2131428641
                            val secondRowView = ViewBindings.findChildViewById<View>(itemView, 2131428641)
                            if (secondRowView != null) {
                                val secondRow = MacroRowBinding.bind(secondRowView)
                                missingId = 2131428643
                                val thirdRowView = ViewBindings.findChildViewById<View>(itemView, 2131428643)
                                if (thirdRowView != null) {
                                    val thirdRow = MacroRowBinding.bind(thirdRowView)
                                    missingId = 2131429895
                                    // This LinearLayout is only checked for presence and is not
                                    // kept in the binding.
                                    if (ViewBindings.findChildViewById(itemView, 2131429895) as LinearLayout? != null) {
                                        // Casting the root requires the layout's root element to
                                        // be a ConstraintLayout; otherwise a ClassCastException is
                                        // thrown before any holder is returned.
                                        val binding = UpdateDescriptionBinding(
                                            itemView as ConstraintLayout,
                                            composeView,
                                            container,
                                            firstRow,
                                            secondRow,
                                            thirdRow
                                        )
                                        return ChatUiState(this , binding)
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName turns the id into its package:type/entry name for the message,
                // and it throws Resources.NotFoundException if the id is unknown.
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> {
                val binding = BannerBinding.inflate(inflater , parent)
                ComposeStateHolder(this , binding)
            }
        }
    }

    /**
     * Binding ignores position: each row type reads only the shared onboarding data, so two items
     * of the same type show the same content.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder.getItemViewType()) {

            0 -> {
                val composeHolder = holder as ComposeStateHolder
                val binding = composeHolder.binding
                val outerRef = composeHolder.adapter
                // Any exception in the weight-row bind is logged and swallowed, including one from
                // the !! on onboardingLastData, which can leave the card partly filled.
                try {
                    val onBoardingViewModel = outerRef.onBoardingCompleteData
                    val stateMachineName = outerRef.stateMachineName

                    val objective = onBoardingViewModel.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.objectiveData?.objective
                    // The objective chooses the artboard: the three known values map to their
                    // names, and null or any other value falls back to "Fat Loss".
                    val riveActivityName = when (objective) {
                        "Perder Peso" -> "Fat Loss"
                        "Ganar Peso" -> "Muscle Gain"
                        "Mantener Peso" -> "Weight Maintenance"
                        else -> {
                            "Fat Loss"
                        }
                    }
                    val massVolume = onBoardingViewModel.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.massVolumeSelected

                    // "metric" gives a kg label and "imperial" a lb label; any other value,
                    // including null, gives an empty unit and keeps the weight in kg.
                    val isMetric = massVolume == "metric"

                    val weightUnitString = when {
                        isMetric -> outerRef.context.getString(R.string.common_measure_type_kgs)
                        massVolume == "imperial" -> outerRef.context.getString(R.string.common_measure_type_lb)
                        else -> ""
                    }

                    val actualWeightInKG = onBoardingViewModel.onboardingLastData?.scaleData?.foodData?.activityData?.personalData?.actualWeightInKG

                    val currentWeight =  when {
                        // Only the imperial case converts, before rounding: a stored 80.4 kg
                        // becomes kgToLb(80.4) rounded, while metric shows 80.
                        massVolume == "imperial" ->  actualWeightInKG?.let { UnitConverter.kgToLb(it , false ).roundToInt() }
                        else -> {actualWeightInKG?.roundToInt()}
                    }
                    val currentWeightString = "$currentWeight $weightUnitString"

                    val goalWeight = onBoardingViewModel.onboardingLastData!!.goalWeight

                    val goalWeightConverted = when {
                        massVolume == "imperial" -> UnitConverter.kgToLb(goalWeight , false ).roundToInt()
                        else -> {goalWeight.roundToInt()}
                    }


                    val goalWeightString = "$goalWeightConverted $weightUnitString"

                    val currentWeightDigits = currentWeight.toString().length
                    val goalWeightDigits = goalWeightConverted.toString().length


                    // Two digits only when both numbers have at most two: 85 and 72 give 2f, while
                    // 105 and 95 give 3f.
                    val targetDigits = if (currentWeightDigits <= 2 && goalWeightDigits <= 2) {
                        2f
                    } else {
                        3f
                    }

                    // The estimate is computed from the stored kilogram weight, not the converted
                    // display value.
                    val daysRemaining = onBoardingViewModel.onboardingLastData!!.calculateEstimateDaysV2(actualWeightInKG)
                    println("daysRemaining $daysRemaining")
                    // fechas
                    val currentDate = Calendar.getInstance()
                    // Calendar.add rolls over month and year ends, so finalDate is exactly
                    // daysRemaining days after today.
                    val finalDate = Calendar.getInstance().apply {
                        time = currentDate.time
                        add(Calendar.DAY_OF_YEAR , daysRemaining)
                    }.time
                    // Integer division makes this a quarter of daysRemaining: 100 days gives 50
                    // and then 25.
                    val medianDays = (daysRemaining/2) / 2

                    println("medianDays $medianDays")

                    // fecha semana 1
                    val week1DateString = if (daysRemaining > 30) {
                        val week1Date = Calendar.getInstance().apply {
                            time = currentDate.time
                            add(Calendar.DAY_OF_YEAR , medianDays)
                        }.time
                        DateUtils.formatMonthDay(Locale(outerRef.dateLocale) , week1Date)
                    }else {""}

                    // fecha semana 2
                    val week2DateString = if (daysRemaining > 30) {
                        val week2Date = Calendar.getInstance().apply {
                            time = finalDate
                            add(Calendar.DAY_OF_YEAR , -medianDays)
                        }.time
                        DateUtils.formatMonthDay(Locale(outerRef.dateLocale) , week2Date)
                    }else {""}

                    val today = if (daysRemaining > 30) {
                        outerRef.context.getString(R.string.common_today)
                    }else ""

                    val goalDateString = if (daysRemaining > 30) DateUtils.formatMonthDay(Locale(outerRef.dateLocale) , finalDate) else ""

                    val riveAnimationView = binding.animationView as RiveAnimationView

                    // Text runs and boolean inputs set below are matched by name and must exist in
                    // the artboard chosen here.
                    riveAnimationView.setRiveResource(
                        resId = R.drawable.male,
                        artboardName = riveActivityName,
                        stateMachineName = stateMachineName
                    )

                    riveAnimationView.setTextRunValue(
                        "currentWeight",
                        currentWeightString
                    )
                    riveAnimationView.setTextRunValue(
                        "goalWeight",
                        goalWeightString
                    )

                    riveAnimationView.setTextRunValue(
                        "txtNextGoal",
                        outerRef.context.getString(R.string.goal_on)
                    )

                    riveAnimationView.setTextRunValue(
                        "txtCurrentGoal",
                        outerRef.context.getString(R.string.goal_now)
                    )

                    // For the maintenance objective the four date runs are not set at all, so the
                    // resource keeps whatever text it already has.
                    if (objective != "Mantener Peso"){
                        riveAnimationView.setTextRunValue(
                            "txtToday",
                            today
                        )
                        riveAnimationView.setTextRunValue(
                            "goalDate",
                            goalDateString
                        )
                        riveAnimationView.setTextRunValue(
                            "dateWeek1",
                            week1DateString
                        )
                        riveAnimationView.setTextRunValue(
                            "dateWeek2",
                            week2DateString
                        )
                    }

                    riveAnimationView.setBooleanState(stateMachineName , "isDark", outerRef.isDarkMode)
                    riveAnimationView.setBooleanState(stateMachineName , "isAndroid", true)

                    // Saved so code outside this bind can reach the current animation view and
                    // digit count.
                    outerRef.riveView = riveAnimationView
                    outerRef.digitsValue = targetDigits

                    // These !! reads are inside the try, so a null anywhere along the chain is
                    // logged rather than thrown.
                    val useCase =  onBoardingViewModel!!.onboardingLastData!!.scaleData!!.foodData!!.activityData!!.personalData!!.objectiveData!!.useCase
                    // When tracking calories without the calories-only mode, the card is made
                    // INVISIBLE, keeping its space, and WeightAnimationCoroutine receives the
                    // holder, adapter and digit count on Dispatchers.IO. Otherwise false is passed
                    // to setVisibleOrGone.
                    if (useCase == "trackCalories" && !outerRef.showCaloriesOnly){
                        riveAnimationView.visibility = View.INVISIBLE
                        println("riv -> digits value = $targetDigits")
                        CoroutineScope(Dispatchers.IO).launch { WeightAnimationCoroutine(
                                composeHolder ,
                                outerRef ,
                                targetDigits
                            ).animate() }
                    }else {
                        riveAnimationView.setVisibleOrGone(false)
                    }
                }catch (e: Exception) {
                    Log.e("Error" , "fail" , e)
                }
            }

            // Unlike the weight row, this branch has no try, so a null in macrosAndCaloriesData or
            // the objective chain throws out of onBindViewHolder.
            1 -> {
                val macroHolder = holder as ChatUiState

                println("setup dashboaord 2 allset")

                val binding = macroHolder.binding
                val outerRef = macroHolder.adapter




                val onBoardingViewModel = outerRef.onBoardingCompleteData

                val energyMax = onBoardingViewModel!!.onboardingLastData!!.macrosAndCaloriesData!!.calories.toFloat()
                // The arc spans 90% to 110% of the target: 2000 kcal gives a minimum of 1800 and a
                // maximum of 2200, with the target at 2000.
                val energyMin = (energyMax * 0.9).toFloat()
                val energyMaxFactor = (energyMax * 1.1).toFloat()

                val proteins = UnitConverter.formatWhole(onBoardingViewModel.onboardingLastData!!.macrosAndCaloriesData!!.grProteinActualWeight)
                val carbs = UnitConverter.formatWhole(onBoardingViewModel.onboardingLastData!!.macrosAndCaloriesData!!.grCarbs)
                val fat = UnitConverter.formatWhole(onBoardingViewModel.onboardingLastData!!.macrosAndCaloriesData!!.grFat)

                val proteinsString = "$proteins g"
                val carbsString = "$carbs g"
                val fatString = "$fat g"

                println ("energy -> $energyMax" )
                println ("energy max -> $energyMaxFactor")
                println ("energy min -> $energyMin")
                println ("protein-> $proteinsString")
                println ("carbs -> $carbsString")
                println ("fat -> $fatString")

                // Each bind replaces the composition. The arc always gets isAnimated = true,
                // independent of the adapter's isAnimated property.
                binding.composeView.setContent {

                    MyApplicationTheme {
                        AnimatedArcContent(
                            minValue = (energyMin) ,
                            maxValue = (energyMaxFactor) ,
                            targetValue = (energyMax) ,
                            isAnimated = true
                        )
                    }
                }

                binding.proteinRow.txtTitle.text =
                    outerRef.context.getString(R.string.common_protein)
                // The keto carbs label is used only when typeOfDiet is exactly "Keto".
                binding.carbsRow.txtTitle.text =
                    if (onBoardingViewModel!!.typeOfDiet == "Keto") outerRef.context.getString(
                        R.string.common_ketoCarbs
                    ) else outerRef.context.getString(R.string.common_carbs)
                binding.fatRow.txtTitle.text =
                    outerRef.context.getString(R.string.common_fat)

                binding.proteinRow.txtValue.text = proteinsString
                binding.carbsRow.txtValue.text = carbsString
                binding.fatRow.txtValue.text = fatString

                // Stored so animateProgress can drive these bars after binding.
                outerRef.proteinBar = binding.proteinRow.progressBar
                outerRef.carbsBar = binding.carbsRow.progressBar
                outerRef.fatBar = binding.fatRow.progressBar


                val useCase =  onBoardingViewModel.onboardingLastData!!.scaleData!!.foodData!!.activityData!!.personalData!!.objectiveData!!.useCase
                // This is the exact negation of the weight row's condition, so for one data set
                // only one of the two coroutines starts. The container is made INVISIBLE, keeping
                // its space, and an OnBoardingCoroutine instance serves as the launch block on the
                // main dispatcher.
                if (useCase != "trackCalories" || outerRef.showCaloriesOnly){
                    binding.container.visibility = View.INVISIBLE
                    CoroutineScope(Dispatchers.Main).launch(block = OnBoardingCoroutine(
                            outerRef ,
                            macroHolder ,
                            null
                        ))
                }
            }
        }
    }

}
