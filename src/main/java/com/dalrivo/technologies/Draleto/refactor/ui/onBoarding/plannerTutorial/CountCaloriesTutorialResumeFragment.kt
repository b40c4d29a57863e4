/*
 * Shows an onboarding tutorial screen that summarizes the current day's calorie and macro progress
 * through a timed reveal animation. onCreateView checks each required child view and builds the
 * binding. onViewCreated then runs setupViews, setupObservers and setupListeners, but only when
 * the base user and daily-record view models are present; otherwise it opens the splash screen.
 * setupViews reads targets and progress from the activity-scoped PlanViewModel's current daily
 * record, fills a Compose banner and three macro rows, and launches a coroutine that reveals them
 * in sequence before showing the continue button. The binding is cleared in onDestroyView, so
 * later access goes through _binding with safe calls.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial

import androidx.viewbinding.ViewBindings
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as DayCellContent
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.ui.activities.OnBoardingActivity
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import onboarding.OnBoardingViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.util.UnitConverter
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import kotlinx.coroutines.Dispatchers

class CountCaloriesTutorialResumeFragment :
    DayCellContent() {
    /**
     * Backing field for binding; null before onCreateView and after onDestroyView, so the getter
     * throws outside that window.
     */
    private var _binding: CountCaloriesTutorialResumeBinding? = null

    /** The view binding, valid between onCreateView and onDestroyView. */
    val binding: CountCaloriesTutorialResumeBinding get() = _binding!!

    companion object {
        /**
         * Preferences key for the one-time analytics flag; once stored as true, setupViews never
         * logs the event again.
         */
        private const val SHOW_ONBOARDING_CALORIES_CONSUMED = "showOnboardingCaloriesConsumedSent"
    }

    /**
     * Activity-scoped, so the daily record read by dailyRecord is the instance the host activity
     * holds.
     */
    val planViewModel: PlanViewModel by activityViewModels()

    val onBoardingViewModel: OnBoardingViewModel by activityViewModels()

    /**
     * Fragment-scoped, so its values outlive the view and must be reset when the view is rebuilt.
     */
    val resumeViewModel: ResumeAnimationState by viewModels()
    /**
     * Resolved on first use in setupViews; the host must be an OnBoardingActivity, or the !!
     * throws.
     */
    private val caloriesConsumedLabelFlag by lazy { (activity as? OnBoardingActivity)!!.onBoardingViewModel.isTutorialOnBoarding }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching to the container; the fragment manager attaches the returned
        // root.
        val view = inflater.inflate(2131624523, container, false)
        // missingId always holds the ID currently being checked, so the exception below names the
        // first absent view.
        var missingId = 2131427789
        // Each required child must exist before the next is checked; some are only checked for
        // presence and never stored in the binding.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131427789) != null) {
            missingId = 2131427923
            val continueButton = ViewBindings.findChildViewById<AppCompatButton>(view, 2131427923)
            if (continueButton != null) {
                missingId = 2131428436
                val bannerComposeView = ViewBindings.findChildViewById<ComposeView>(view, 2131428436)
                if (bannerComposeView != null) {
                    missingId = 2131428515
                    if (ViewBindings.findChildViewById<ConstraintLayout>(view, 2131428515) != null) {
                        missingId = 2131428638
                        val carbsView = ViewBindings.findChildViewById<View>(view, 2131428638)
                        if (carbsView != null) {
                            // Each macro row is an included layout bound on its own, giving it
                            // titleText, valueText, progressBar and container.
                            val carbsBinding = MacroProgressRowBinding.bind(carbsView)
                            missingId = 2131428640
                            val fatsView = ViewBindings.findChildViewById<View>(view, 2131428640)
                            if (fatsView != null) {
                                val fatsBinding = MacroProgressRowBinding.bind(fatsView)
                                missingId = 2131428642
                                val proteinView = ViewBindings.findChildViewById<View>(view, 2131428642)
                                if (proteinView != null) {
                                    val proteinBinding = MacroProgressRowBinding.bind(proteinView)
                                    missingId = 2131428721
                                    if (ViewBindings.findChildViewById<AppCompatButton>(view, 2131428721) != null) {
                                        missingId = 2131430661
                                        val contentLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131430661)
                                        if (contentLayout != null) {
                                            missingId = 2131430743
                                            if (ViewBindings.findChildViewById<ScrollView>(view, 2131430743) != null) {
                                                missingId = 2131431393
                                                val bannerView = ViewBindings.findChildViewById<View>(view, 2131431393)
                                                if (bannerView != null) {
                                                    val bannerBinding = ResumeToolbarBinding.bind(bannerView)
                                                    missingId = 2131431961
                                                    if (ViewBindings.findChildViewById<TextView>(view, 2131431961) != null) {
                                                        missingId = 2131432176
                                                        val topSpace = ViewBindings.findChildViewById<View>(view, 2131432176)
                                                        if (topSpace != null) {
                                                            missingId = 2131432193
                                                            val bottomSpace = ViewBindings.findChildViewById<View>(view, 2131432193)
                                                            if (bottomSpace != null) {
                                                                // The cast holds only while the layout root is a
                                                                // ConstraintLayout.
                                                                val root = view as ConstraintLayout
                                                                // Field mapping: transportName is the root,
                                                                // eventCode the continue button, encodedPayload the
                                                                // Compose banner, eventMillis carbs, uptimeMillis
                                                                // fats, autoMetadata protein and code the toolbar.
                                                                val newBinding = CountCaloriesTutorialResumeBinding()
                                                                newBinding.transportName = root
                                                                newBinding.eventCode = continueButton
                                                                newBinding.encodedPayload = bannerComposeView
                                                                newBinding.eventMillis = carbsBinding
                                                                newBinding.uptimeMillis = fatsBinding
                                                                newBinding.autoMetadata = proteinBinding
                                                                newBinding.contentLayout = contentLayout
                                                                newBinding.code = bannerBinding
                                                                newBinding.topSpace = topSpace
                                                                newBinding.bottomSpace = bottomSpace
                                                                _binding = newBinding
                                                                return root
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns missingId into a readable
        // resource name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Bars and banner values are reset before the binding is dropped, so a recreated view
        // starts its animation from zero.
        _binding?.autoMetadata?.progressBar?.progress = 0
        _binding?.eventMillis?.progressBar?.progress = 0
        _binding?.uptimeMillis?.progressBar?.progress = 0
        resumeViewModel.caloriesValue.value = null
        resumeViewModel.rangeValue.value = null
        resumeViewModel.macrosValue.value = null
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        val act = activity
        // The action bar is hidden only when the host is an OnBoardingActivity.
        if (act is OnBoardingActivity) {
            act.supportActionBar?.hide()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Without both base view models, no setup runs and SplashActivity is started; this
        // fragment is not finished here.
        if (getMUserViewModel() != null && getMCurrentDailyRecordViewModelUpdated() != null) {
            // Clearing the values first makes the banner start from its 0f fallback.
            resumeViewModel.caloriesValue.value = null
            resumeViewModel.rangeValue.value = null
            resumeViewModel.macrosValue.value = null
            setupViews()
            setupObservers()
            setupListeners()
        } else {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
        }
    }

    override fun setupListeners() {
        _binding?.let {
            // Both buttons use a 500 ms debounce and act only while a binding exists.
            setDebouncedClickListener(500L, it.code.backButton, this) {
                findNavController().popBackStack()
            }
        }

        _binding?.let {
            setDebouncedClickListener(500L, it.eventCode, this) {
                // Sets the same count value as setupViews before moving on to the next tutorial
                // screen.
                onBoardingViewModel.setCountValue(-101)
                findNavController().navigate(
                    R.id.action_countCaloriesTutorialResumeFragment_to_tallariaTutorialFragment,
                )
            }
        }
    }

    override fun setupObservers() {
        // Runs after setupViews, so the -101 set there is replaced by null until the continue
        // button sets -101 again.
        onBoardingViewModel.setCountValue(null)
        _binding?.let {
            // The listener returns the insets unchanged in place of the root's default inset
            // handling.
            ViewCompat.setOnApplyWindowInsetsListener(it.transportName) { _, insets ->
                insets
            }
        }
    }

    override fun setupViews() {
        // Send the analytics event only once
        val draletoAnalyticsManager = getDraletoAnalyticsManager()
        // The flag is written before the event is logged, so a failed log is not retried; any
        // exception is only printed, so the screen still builds.
        val preferences = draletoAnalyticsManager.sharedPreferences
        try {
            if (!preferences.prefs.getBoolean(SHOW_ONBOARDING_CALORIES_CONSUMED, false)) {
                preferences.prefs.edit { putBoolean(SHOW_ONBOARDING_CALORIES_CONSUMED, true) }
                Log.d("LogEvent", "========= showOnboardingCaloriesConsumed =========")
                draletoAnalyticsManager.eventLogger().logEvent(Bundle(), "showOnboardingCaloriesConsumed")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        onBoardingViewModel.setCountValue(-101)
        val badgeText =
            if (caloriesConsumedLabelFlag) {
                getString(R.string.label_for_calories_consumed__tutorial_tallaria)
            } else {
                getString(R.string.label_for_calories_consumed_tallaria)
            }
        // The tutorial is marked done as soon as the views are set up, before the user taps
        // continue.
        getMSharedPreferences().setIsTutorialTallariaDone("done")
        // Every dailyRecord read uses !!, so a null current record in planViewModel throws here,
        // separately from the check in onViewCreated.
        val caloricIntake = dailyRecord!!.mealProgress.progressCalories.toFloat()
        val caloriesMax = dailyRecord!!.mealProgress.targetCalories.toFloat()
        // caloriesMin and caloriesMax2 bound the banner's range, while caloriesMax is the target
        // marker.
        val caloriesMin = dailyRecord!!.mealProgress.getCaloriesMinRange().toFloat()
        val caloriesMax2 = dailyRecord!!.mealProgress.getCaloriesMaxRange().toFloat()
        val protein = UnitConverter.formatWhole(dailyRecord!!.mealProgress.progressProteins)
        val proteinMax = UnitConverter.formatWhole(dailyRecord!!.mealProgress.targetProteins)
        val proteinProgress =
            dailyRecord!!.mealProgress.proteinProgressPercentage
        val carbs = UnitConverter.formatWhole(dailyRecord!!.mealProgress.progressCarbs)
        val carbsMax = UnitConverter.formatWhole(dailyRecord!!.mealProgress.targetCarbs)
        // Unlike protein and fats, the carbs percentage needs a Context to compute.
        val carbsProgress =
            dailyRecord!!
                .mealProgress.fetchCarbsProgressPercentage(context = requireContext())
        val fats = UnitConverter.formatWhole(dailyRecord!!.mealProgress.progressFats)
        val fatsMax = UnitConverter.formatWhole(dailyRecord!!.mealProgress.targetFats)
        val fatsProgress =
            dailyRecord!!.mealProgress.fatsProgressPercentage

        // Title for nutrients containers
        _binding?.autoMetadata?.titleText?.text = requireContext().getString(R.string.protein_text)
        _binding?.eventMillis?.titleText?.text = requireContext().getString(R.string.carbs_text)
        _binding?.uptimeMillis?.titleText?.text = requireContext().getString(R.string.text_fats)

        // Macro targets
        val proteinMaxTxt = "0 / $proteinMax g"
        val carbMaxTxt = "0 / $carbsMax g"
        val fatsMaxTxt = "0 / $fatsMax g"
        _binding?.autoMetadata?.valueText?.text = proteinMaxTxt
        _binding?.eventMillis?.valueText?.text = carbMaxTxt
        _binding?.uptimeMillis?.valueText?.text = fatsMaxTxt

        // Rows stay hidden until the coroutine reveals them one by one.
        _binding?.autoMetadata?.container?.setVisibleOrGone(false)
        _binding?.eventMillis?.container?.setVisibleOrGone(false)
        _binding?.uptimeMillis?.container?.setVisibleOrGone(false)

        // Continue stays hidden until the whole animation has finished.
        _binding?.eventCode?.setVisibleOrGone(false)

        // currentValue comes from caloriesValue and falls back to 0f while it is null.
        _binding?.encodedPayload?.setContent {
            ProgressBlueBannerCard(
                title = badgeText,
                currentValue = resumeViewModel.caloriesValue.value ?: 0f,
                minValue = caloriesMin,
                maxValue = caloriesMax2,
                showRange = true,
                targetValue = caloriesMax,
            )
        }

        // Bars start at zero so the later animated setProgress grows from empty.
        _binding?.autoMetadata?.progressBar?.progress = 0
        _binding?.eventMillis?.progressBar?.progress = 0
        _binding?.uptimeMillis?.progressBar?.progress = 0

        // lifecycleScope follows the fragment, not its view, so these steps can run after
        // onDestroyView; the safe calls then make them no-ops. Timeline: calories at 0 ms, protein
        // at 2800, carbs at 2920, fats and bars at 3040, amounts and button at 4120.
        lifecycleScope.launch(Dispatchers.Main) {
            val animationDuration = 1000L

            // Set before the delay so the banner gets the day's intake first.
            resumeViewModel.caloriesValue.value = caloricIntake

            delay(2800)

            // Show animated text with slot machine effect
            _binding?.autoMetadata?.container?.setVisibleOrGone(true)
            _binding?.autoMetadata?.valueText?.animateTextChange(
                finalValue = proteinMax.toDouble(),
                isLeftToRight = true,
                finalFormat = "0 / %.0f g",
            )

            delay(120)

            // Show animated text with slot machine effect
            _binding?.eventMillis?.container?.setVisibleOrGone(true)
            _binding?.eventMillis?.valueText?.animateTextChange(
                finalValue = carbsMax.toDouble(),
                isLeftToRight = true,
                finalFormat = "0 / %.0f g",
            )

            delay(120)

            // Show animated text with slot machine effect
            _binding?.uptimeMillis?.container?.setVisibleOrGone(true)
            _binding?.uptimeMillis?.valueText?.animateTextChange(
                finalValue = fatsMax.toDouble(),
                isLeftToRight = true,
                finalFormat = "0 / %.0f g",
            )

            // Then update progress bars
            _binding?.autoMetadata?.progressBar?.setProgress(proteinProgress.toInt(), animate = true, duration = animationDuration)
            _binding?.eventMillis?.progressBar?.setProgress(carbsProgress.toInt(), animate = true, duration = animationDuration)
            _binding?.uptimeMillis?.progressBar?.setProgress(fatsProgress.toInt(), animate = true, duration = animationDuration)

            // 1080 ms outlasts the 1000 ms bar duration, so the consumed amounts replace the "0 /
            // x g" text only after the bars finish.
            delay(1080)

            // Show the consumed amounts
            _binding?.autoMetadata?.valueText?.text = "$protein / $proteinMax g"
            _binding?.eventMillis?.valueText?.text = "$carbs / $carbsMax g"
            _binding?.uptimeMillis?.valueText?.text = "$fats / $fatsMax g"

            // Continue is shown last, after every row shows its consumed amount.
            _binding?.eventCode?.setVisibleOrGone(true)
        }
    }

    /**
     * Read fresh on each access from the view model's current value, which may be null.
     */
    val dailyRecord: DailyRecord?
        get() = planViewModel.currentDailyRecord.value
}
