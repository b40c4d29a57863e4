/*
 * Onboarding screen that rebuilds the user's onboarding data from the shared AboutYouViewModel
 * draft and hands it to a ViewPager2 adapter. In the rebuild, values answered in the draft take
 * precedence over the stored resume data. onViewCreated does the merge first, then builds the
 * adapter, then calls setupViews and setupListeners. Both of those read the lateinit data and the
 * adapter, so they depend on that order. Page order, header visibility and the highlighted text
 * depend on the useCase argument, the stored useCase and whether the draft forces the meal-plan
 * flow. The view binding exists only from onCreateView to onDestroyView.
 */
package app.onboarding
import com.dalrivo.technologies.Draleto.R

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.healthconnect.MultiCallback
import app.list.ActionLambda
import app.meal.OnBoardingEvent
import app.meal.PhysicalActivityLevel
import app.mealplan.GlobalLayoutActions
import app.notifications4.isDarkMode
import app.notifications4.setDebouncedClickListener
import app.notifications4.setVisibleOrGone
import app.streak.alert.TouchHandler
import app.ui.pager.PageChangeRouter
import app.viewmodel.SessionViewModel
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingCompleteData
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataActivity
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataFood
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataPersonal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserDataScale
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.OnBoardingUserLastData
import kotlinx.coroutines.launch
import onboarding.OnBoardingViewModel
import text.watchers.ScrollTouchListener
import transformers.FoodSubcategoryParser
import ui.onboarding.FullProgressListener
import ui.onboarding.OnBoardingAdapter
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BackAction

internal class OnBoardingFragment :
    BackAction(),
    FullProgressListener {
    /**
     * Non-null only between onCreateView and onDestroyView; this class and its helpers dereference
     * it with !!, so they must not run outside that window.
     */
    internal var binding: FragmentOnboardingBinding? = null

    /**
     * These three are assigned only by the merge in onViewCreated; setupViews reads userData and
     * userCompleteDataSnapshot, so it must run after that merge.
     */
    private lateinit var userData: OnBoardingUserLastData
    private lateinit var personalData: OnBoardingUserDataPersonal
    private lateinit var userCompleteDataSnapshot: OnBoardingCompleteData
    /**
     * Activity-scoped, so the same instances are shared with other fragments of the hosting
     * activity.
     */
    private val onboardingViewModel: OnBoardingViewModel by activityViewModels()

    val contentViewModel: SessionViewModel by activityViewModels()
    private val aboutYouViewModel: AboutYouViewModel by activityViewModels()

    /**
     * Read from arguments on first access and cached; null when there are no arguments or the key
     * is absent.
     */
    val useCase: String? by lazy { arguments?.getString("useCase") }
    private val forceRestore: Boolean by lazy { arguments?.getBoolean(MealPlanConstants.FORCE_RESTORE_ONBOARDING_ARGUMENT, false) ?: false }
    private val rawSource: String? by lazy { arguments?.getString(MealPlanConstants.PAYWALL_INCENTIVE_SOURCE_ARGUMENT) }
    /**
     * getInt yields 0 for an absent key, so 0 and negative values both become null.
     */
    private val triggerScreenHint: Int? by lazy { arguments?.getInt(MealPlanConstants.PAYWALL_INCENTIVE_TRIGGER_SCREEN_HINT_ARGUMENT)?.takeIf { it > 0 } }

    var pendingStep: Int = 0

    private lateinit var pagerAdapter: OnBoardingAdapter

    /** The pager's adapter under the name the page callback (PageChangeRouter) and the resume screen use. */
    val setAllAdapter: OnBoardingAdapter get() = pagerAdapter

    /**
     * Kept as a field so the same instance registered in setupListeners can be unregistered in
     * onDestroyView.
     */
    private val _pageChangeCallback = PageChangeRouter(this, 3)
    /**
     * Copied from the draft's forceMealPlanUserFlow in onViewCreated; when true, setupViews always
     * takes the daily_nutrition-first page order and the second highlight text.
     */
    var restored: Boolean = false

    override fun showFullProgress() {
        // Sets the shared progress to 360f; setupViews starts it at 0f.
        contentViewModel.setProgress(360f)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentViewModel.checkSession()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentOnboardingBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding!!.rootLayout
    }

    override fun onDestroyView() {
        // Unregistering needs the pager, which is reached through binding, so it has to happen
        // before binding is cleared.
        binding!!.pagerHost.unregisterOnPageChangeCallback(_pageChangeCallback)
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val draft = aboutYouViewModel.draft.value
        val restoredState = draft
        // If either resume base is missing, the rest of this method is skipped: no adapter is set
        // and setupViews and setupListeners never run.
        val restoredLastData = restoredState.legacyResumeBaseLastData ?: return
        val restoredCompleteData = restoredState.legacyResumeBaseCompleteData ?: return
        this.restored = restoredState.forceMealPlanUserFlow
        // Priority order: the objective in the draft, otherwise the one stored in the personal
        // data.
        val objective = restoredState.objective ?: restoredLastData.scaleData.foodData.activityData.personalData.objectiveData.objective
        val restoredPersonalData = restoredLastData.scaleData.foodData.activityData.personalData
        val aboutYouDraft = restoredState.aboutYouDraft
        // Each value prefers the newest source. Weight goes from the draft state's current weight,
        // to the about-you draft, to the stored data. For example, currentWeightInKg null and a
        // draft weight of 70 gives 70.
        val heightInCm = aboutYouDraft?.heightValueCm ?: restoredPersonalData.height
        val actualWeightInKG = restoredState.currentWeightInKg ?: aboutYouDraft?.weightValueKg ?: restoredPersonalData.actualWeightInKG
        // The draft's exercise level wins; otherwise the stored level is mapped through fromLevel,
        // and an unmapped level becomes UNKNOWN.
        val physicalActivityLevel =
            restoredState.exerciseLevelValue
                ?: PhysicalActivityLevel
                    .fromLevel(restoredLastData.physicalActivityLevel)
                ?: PhysicalActivityLevel.UNKNOWN
        // Levels without a fixed factor keep the stored physical activity factor
        val physicalActivityFactor =
            when (physicalActivityLevel) {
                // For example, LIGHT always uses 1.2875, whatever factor was stored.
                PhysicalActivityLevel.SENDENTARY -> 1.2
                PhysicalActivityLevel.LIGHT -> 1.2875
                PhysicalActivityLevel.MODERATED -> 1.4625
                PhysicalActivityLevel.HIGH -> 1.6375
                PhysicalActivityLevel.ATHLETE -> 1.8125
                PhysicalActivityLevel.UNKNOWN -> null
                PhysicalActivityLevel.HEALTHCONNECT -> null
            } ?: restoredLastData.scaleData.foodData.activityData.physicalActivity
        // UNKNOWN keeps the raw stored level number, so a stored level that fromLevel cannot map
        // is written back unchanged instead of being replaced.
        val objectivePhysicalActivityLevelValue =
            if (physicalActivityLevel == PhysicalActivityLevel.UNKNOWN) {
                restoredLastData.physicalActivityLevel
            } else {
                physicalActivityLevel.value
            }
        // ftsInLabel truncates both parts with toInt; feet 5.0 and inch 9.8 give the label 5_9.
        val (feet, inch) = UnitConverter.toFeetInches(heightInCm)
        val priorGender = aboutYouDraft?.gender?.value ?: restoredPersonalData.gender
        // Unit choice falls from the draft state, to the about-you draft, to the stored personal
        // data.
        val massVolumeSelected =
            restoredState.massVolumeSelected
                ?: aboutYouDraft?.massVolumeSelected()
                ?: restoredPersonalData.massVolumeSelected
        // Whenever an about-you draft exists, it alone decides the length unit, always giving
        // either imperial or metric.
        val lengthMetricSelected =
            aboutYouDraft?.let { if (it.isImperialHeight) "imperial" else "metric" }
                ?: restoredPersonalData.lengthMetricSelected
        val birthDay = aboutYouDraft?.birthDate() ?: restoredPersonalData.birthDay
        // Starts from the stored personal data, so any field not overridden here keeps its stored
        // value.
        this.personalData =
            restoredPersonalData.copy(
                gender = priorGender,
                actualWeightInKG = actualWeightInKG,
                massVolumeSelected = massVolumeSelected,
                height = heightInCm,
                lengthMetricSelected = lengthMetricSelected,
                ftsInLabel = "${feet.toInt()}_${inch.toInt()}",
                birthDay = birthDay,
                objectiveData =
                    restoredPersonalData.objectiveData.copy(
                        objective = objective,
                    ),
            )
        // The same activity object goes into both userData and the snapshot's savedActivityData.
        val activityData =
            OnBoardingUserDataActivity(
                weights = restoredState.strengthTrainingValue ?: restoredLastData.scaleData.foodData.activityData.weights,
                physicalActivity = physicalActivityFactor,
                personalData = this.personalData,
            )
        // Only velocity and goalWeight can be overridden from the draft; lossGainXWeek, macros and
        // the food settings are always taken from the stored data.
        this.userData =
            OnBoardingUserLastData(
                velocity = restoredState.speed ?: restoredLastData.velocity,
                lossGainXWeek = restoredLastData.lossGainXWeek,
                physicalActivityLevel = objectivePhysicalActivityLevelValue,
                goalWeight = restoredState.goalWeightInKg ?: restoredLastData.goalWeight,
                macrosAndCaloriesData = restoredLastData.macrosAndCaloriesData,
                scaleData =
                    OnBoardingUserDataScale(
                        isUsingEquivalentServingSizes = restoredLastData.scaleData.isUsingEquivalentServingSizes,
                        foodData =
                            OnBoardingUserDataFood(
                                databaseLanguage = restoredLastData.scaleData.foodData.databaseLanguage,
                                items = restoredLastData.scaleData.foodData.items,
                                isVegan = restoredLastData.scaleData.foodData.isVegan,
                                numberOfMeals = restoredLastData.scaleData.foodData.numberOfMeals,
                                activityData = activityData,
                            ),
                    ),
            )
        // The diet type is taken from the key of the draft's dietTypeValue when present; the
        // lifestyle also falls back to the stored value.
        this.userCompleteDataSnapshot =
            restoredCompleteData.copy(
                typeOfDiet = restoredState.dietTypeValue?.key ?: restoredCompleteData.typeOfDiet,
                lifeStyle = restoredState.lifestyleValue ?: restoredCompleteData.lifeStyle,
                onboardingLastData = this.userData,
                savedActivityData = activityData,
            )

        // A missing paywall source is passed as an empty string; restored tells the adapter
        // whether the meal-plan flow was forced.
        pagerAdapter =
            OnBoardingAdapter(
                requireContext(),
                contentViewModel,
                userCompleteDataSnapshot,
                forceRestore,
                rawSource.orEmpty(),
                isDarkMode(),
                getMSharedPreferences().energyMetric(),
                this,
                onboardingViewModel,
                restored,
            )
        binding!!.pagerHost.adapter = pagerAdapter

        // Keeps two pages on each side of the current one attached, so their views are not
        // recreated when the user swipes nearby.
        binding!!.pagerHost.offscreenPageLimit = 2

        binding!!.pagerHost.setPageTransformer(FoodSubcategoryParser())

        binding!!.pagerHost.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutActions(this, 2))
        // Views are set up before listeners, and both rely on the adapter assigned above.
        setupViews()
        setupListeners()
    }

    override fun setupListeners() {
        binding!!.pagerHost.registerOnPageChangeCallback(_pageChangeCallback)

        binding!!.pagerHost.setOnTouchListener(TouchHandler(this, 5))
    }

    override fun setupObservers() {
    }

    override fun setupViews() {
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.rootLayout, MultiCallback(this, 8))

        onboardingViewModel.onStartCreatingNewAccount(-100)
        binding!!.pagerHost.isUserInputEnabled = true
        binding!!.tertiaryIcon.isEnabled = false
        binding!!.tertiaryIcon.setOnTouchListener(ScrollTouchListener(1))
        binding!!.includedToolbar.lock.visibility = View.INVISIBLE
        binding!!.includedToolbar.lock.isEnabled = false

        // This check uses the useCase argument, while the page order below uses the useCase stored
        // in the objective data; the two need not agree.
        if (useCase == "trackCalories") {
            onboardingViewModel.setSubmitting(false)
        }

        // A stored trackCalories use case without a forced meal-plan flow shows weight first and
        // keeps the header and divider. Every other case shows daily_nutrition first and hides
        // both.
        if ((userData.scaleData.foodData.activityData.personalData.objectiveData.useCase == "trackCalories") && !restored) {
            pagerAdapter.updateItems(arrayListOf("weight", "daily_nutrition"))
        } else {
            pagerAdapter.updateItems(arrayListOf("daily_nutrition", "weight"))

            binding!!.headerView.setVisibleOrGone(false)
            binding!!.dividerView.setVisibleOrGone(false)
            userCompleteDataSnapshot.onboardingLastData = userData
        }
        // The footer is bound only after the pager's items are set.
        binding!!.footerContainer.setViewPager(binding!!.pagerHost)
        contentViewModel.setProgress(0f)

        setDebouncedClickListener(200L, binding!!.footerView, viewLifecycleOwner, ActionLambda(this, 21)::invoke)

        onboardingViewModel.logEvent(OnBoardingEvent.ONBOARDING_OVERVIEW)

        // Launched in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed rather than when only its view is destroyed.
        lifecycleScope.launch {
            removeTabWithIcon()
        }

        val highlightColor =
            ContextCompat.getColor(
                requireContext(),
                R.color.sw_debt
            )

        // Same condition shape as the page order, but it is driven by the useCase argument.
        if ((useCase == "trackCalories") && !restored) {
            val highlight = getString(R.string.aqNwEy)
            val fullText = getString(R.string.q4EHdf)

            highlightText(binding!!.counterText, fullText, highlight, highlightColor)
        } else {
            // Both strings are the same resource, so the highlight matches from index 0 and colors
            // the whole text.
            val highlight = getString(R.string.sje8E)
            val fullText = getString(R.string.sje8E)

            highlightText(binding!!.counterText, fullText, highlight, highlightColor)
        }
    }

    companion object {
        // Colors the first occurrence of the highlight inside the full text
        @JvmStatic
        fun highlightText(
            textView: TextView,
            fullText: String,
            highlight: String,
            highlightColor: Int,
        ) {
            val spannable = SpannableString(fullText)
            // The caller must pass a highlight contained in fullText. For example, fullText "Lose
            // 5 kg" with highlight "5 kg" gives start 5 and an exclusive end 9.
            val start = fullText.indexOf(highlight)
            val end = start + highlight.length

            spannable.setSpan(
                ForegroundColorSpan(highlightColor),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )

            textView.text = spannable
        }
    }
}
