/*
 * Builds the text-to-food logging screen: one bullet-list text box per meal, each overlaid by a
 * hint box, filled from the drafts of the day's record, from the template, or from a single meal
 * passed in the arguments. onViewCreated checks that a user and a plan record exist, then runs
 * setupObservers, setupViews and setupListeners in that order, since the focus listeners are
 * attached to the boxes that setupViews has just created. The boxes are kept as (meal id, box)
 * pairs and are found again through view tags such as "et5", "etHint5", "tvHeader5" and
 * "tvClear5". When the done button is tapped, and when the view is destroyed, each box's text
 * becomes a MealLog whose processed drafts go to the view model or to the selected meal. Keyboard
 * height changes and focus changes restyle the boxes so that only the focused meal stands out at
 * full colour.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood

import androidx.core.content.ContextCompat as ColorProvider
import app.mealplan.GlobalLayoutActions
import Ma.FragmentBinding
import app.database.coroutines.DatabaseViewModel
import app.taldaria.SharePlanViewModel
import app.meal.AppConfig
import app.meal.LanguageHelper
import app.meal.TallariaConstants
import app.permission.KeyboardHeightProviderWithOutActivity
import app.permission.MenuCollector as MenuInterface
import com.dalrivo.technologies.Draleto.refactor.core.bases.BaseFragment as BaseSimpleBottomSheetDialog
import app.nutrition.tasks.BulletTextWatcher
import app.nutrition.tasks.KeyboardScrollListener
import app.nutrition.tasks.TallariaInputFocusListener
import app.nutrition.tasks.TallariaInputTouchListener
import app.nutrition.tasks.TallariaLogViewModel
import app.nutrition.tasks.TallariaSheetArgsLambda
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.Meal
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.meal.meal.MealType
import com.dalrivo.technologies.Draleto.refactor.ui.activities.SplashActivity
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.BottomNavigationBarStatus
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.CircleSpan
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.EditTextToLogFood
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.dataclass.MealLog
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.notifications4.BulletInputFilter
import app.notifications4.dpToInt
import app.notifications4.dpToPx
import app.notifications4.isFragmentUsable
import app.notifications4.onDebouncedClick
import app.notifications4.setTertiaryGroupVisible
import app.notifications4.setVisibleOrGone
import app.menu.coroutines.UserDataViewModel

/**
 * The sheet receives heights in onKeyboardHeightChanged once onResume sets it as
 * keyboardHeightProvider's listener, and stops receiving them when onStop clears that listener.
 */
class TallariaLogItemsBottomSheet() : BaseSimpleBottomSheetDialog(), MenuInterface {

    // ==================== Static Members ====================
    companion object {
        /**
         * Argument keys read by the lazy flag properties further down. ARGS_FROM_PLAN goes through
         * requiredBoolean; the boolean keys fall back to false and the meal key falls back to
         * null.
         */
        const val ARGS_FROM_PLAN = "ARGS_FROM_PLAN"
        const val ARGS_FROM_SEARCH = "ARGS_FROM_SEARCH"
        const val ARGS_SINGLE_MEAL_FLAG = "ARGS_SINGLE_MEAL_FLAG"
        const val ARGS_MEAL_TO_LOG = "ARGS_MEAL_TO_LOG"
        const val ARGS_IS_COMPACT_MODE = "ARGS_IS_COMPACT_MODE"
        const val ARGS_TEMPLATE = "ARGS_TEMPLATE"
        const val ARGS_DRAFT_MODE = "ARGS_DRAFT_MODE"

        /**
         * Brings one meal's header, clear button and box back to full opacity and gives the header
         * the regular_J3 colour, undoing the 0.4 alpha and grey header that focusMealInput gives
         * the meals that are not focused. The header and clear views are looked up by the tags
         * setupViews gave them, so this needs the sheet's binding and a meal id that has a box in
         * the container.
         */
        fun highlightMeal(
            fragment: TallariaLogItemsBottomSheet,
            mealId: Int,
            foodEditText: EditTextToLogFood
        ) {
            val tvMealName = fragment.binding!!.mealsContainer.findViewWithTag<TextView>("tvHeader$mealId")
            val tvClearItems = fragment.binding!!.mealsContainer.findViewWithTag<TextView>("tvClear$mealId")

            // Resaltar visualmente una comida seleccionada
            tvMealName.alpha = 1.0f
            tvClearItems.alpha = 1.0f
            foodEditText.alpha = 1.0f

            // Actualizar el color del título de la comida seleccionada
            tvMealName.setTextColor(ColorProvider.getColor(fragment.requireContext(), R.color.regular_J3))
        }

        /**
         * Shows [tv] only when [text] is not empty. setTextWithoutListener uses it so a box's
         * clear button follows the draft text it has just written.
         */
        fun setVisibleIfNotEmpty(tv: TextView, text: String) {
            tv.setVisibleOrGone(text.isNotEmpty())
        }

        /**
         * Removes each exact "•\t " sequence (bullet, tab, space), so "•\t egg\n•\t rice" becomes
         * "egg\nrice" and a lone "•\t " becomes empty. A bullet without that tab and space is
         * kept. Callers test the result for emptiness to decide whether a box holds anything
         * beyond its bullet.
         */
        fun stripBullets(input: String): String {
            return input.replace("•\t ", "", ignoreCase = false)
        }

        /**
         * Each log first converts its bullet text into processed items, which are then copied onto
         * the record's meal with the same meal type id. A log whose id matches no meal is
         * converted but stored nowhere, and when two logs share an id the later one's items
         * overwrite the earlier ones. The record is changed in place and nothing is returned.
         */
        fun List<MealLog>.applyMealLogsToRecord(dailyRecord: DailyRecord) {
            Log.d("mealLog", this.toString())
            forEach { mealLog ->
                mealLog.convertBulletFormatToProcessedFormat()
                dailyRecord.mealProgress.meals
                    .firstOrNull { it.mealTypeModel.id == mealLog.id }
                    ?.draftItems = mealLog.draftMealItemsProcesed
            }
        }

        /** The results collector's form of applyMealLogsToRecord: the drafts go into [dailyRecord]'s meals. */
        fun saveDraftsToDailyRecord(mealLogs: List<MealLog>, dailyRecord: DailyRecord) =
            mealLogs.applyMealLogsToRecord(dailyRecord)

        /**
         * Replaces a box's text with bullet-styled text while its watcher is detached, so this
         * programmatic write is not delivered to BulletTextWatcher as typing. The watcher is added
         * back right after, the draft is stored from the box, the clear button follows the new
         * text and the cursor goes to the end.
         */
        fun setTextWithoutListener(
            fragment: TallariaLogItemsBottomSheet,
            text: String,
            foodEditText: EditTextToLogFood,
            textWatcher: BulletTextWatcher,
            tvClearLog: TextView,
            meal: MealLog
        ) {
            Log.d(fragment.logTag, "----- setTextWithoutListener $text ----------------")
            val formatted = fragment.buildBulletSpans(R.color.regular_alabaster, text)
            foodEditText.removeTextChangedListener(textWatcher)
            foodEditText.setText(formatted)
            foodEditText.addTextChangedListener(textWatcher)
            // Read back from the box rather than taken from [text], so the stored draft matches
            // what the box holds after setText has run the box's input filters.
            meal.draftItemWithBulletFormat = foodEditText.text.toString()
            Log.d(fragment.logTag, "----- boxTallariaInput ${foodEditText.text} ----------------")
            setVisibleIfNotEmpty(tvClearLog, text)
            // Putting the cursor after the last character makes further typing append to the end
            // of the list.
            foodEditText.setSelection(foodEditText.text.toString().length)
        }

        /** BulletTextWatcher's name for [setVisibleIfNotEmpty]: a box's clear button shows while its draft [text] is not empty. */
        fun addLastMassage(tv: TextView, text: String) = setVisibleIfNotEmpty(tv, text)
    }

    // ==================== Properties ====================
    val tallariaViewModel by activityViewModels<TallariaLogViewModel>()
    /** The name the sheet's collectors and argument lambda use for tallariaViewModel. */
    val viewModel: TallariaLogViewModel get() = tallariaViewModel
    /**
     * userViewModel here and menuViewModel below both ask the activity for UserDataViewModel, so
     * they reach the same activity-scoped instance.
     */
    private val userViewModel by activityViewModels<UserDataViewModel>()
    val databaseViewModel by activityViewModels<DatabaseViewModel>()
    /** The shared plan view model's lazy holder, as the sheet's argument lambda reads it (case 5). */
    val sharePlanViewModel: Lazy<SharePlanViewModel> = activityViewModels()
    /**
     * Delegates to the sharePlanViewModel holder, so both names reach the one activity-scoped
     * SharePlanViewModel; setupViews reads its template from here in template mode.
     */
    private val planViewModel by sharePlanViewModel
    /** The activity's user view model's lazy holder, as the argument lambda reads it (case 7: the database language). */
    val menuViewModel: Lazy<UserDataViewModel> = activityViewModels()
    /**
     * Set in onCreateView; most methods below dereference it with !!, so they can only run while
     * the sheet's view exists.
     */
    var binding: FragmentBinding? = null
    /**
     * Built in onCreate from the host activity and torn down in onDestroy; onResume starts it only
     * while isKeyboardListening is true.
     */
    lateinit var keyboardHeightProvider: KeyboardHeightProviderWithOutActivity
    /**
     * Filled from userViewModel in onViewCreated before setupViews reads its country, database
     * language and diet; being lateinit, any read before that assignment throws.
     */
    lateinit var user : User

    /**
     * Each of these flags reads the fragment arguments on first access and keeps that value for
     * the rest of the fragment's life, so later changes to the arguments are not seen.
     */
    private val lazyFromPlan by lazy {
        requiredBoolean(ARGS_FROM_PLAN)
    }
    private val lazyFromSearch by lazy {
        optionalBoolean(ARGS_FROM_SEARCH, false)
    }
    private val lazySingleMealFlag by lazy {
        optionalBoolean(ARGS_SINGLE_MEAL_FLAG, false)
    }
    private val lazySelectedMeal by lazy {
        optionalParcelable<Meal>(ARGS_MEAL_TO_LOG)
    }
    private val lazyCompactFlag by lazy {
        optionalBoolean(ARGS_IS_COMPACT_MODE, false)
    }
    private val lazyTemplateFlag by lazy {
        optionalBoolean(ARGS_TEMPLATE, false)
    }
    private val lazyDraftFlag  by lazy {
        optionalBoolean(ARGS_DRAFT_MODE, false)
    }
    /**
     * Keeps the first context obtained; setupViews passes it to MealType.comparatorMealsOrder to
     * sort the meals.
     */
    private val lazyContext by lazy {
        requireContext()
    }
    /** The context in the user's database language, as the sheet's argument lambda builds it (its case 7). */
    val localizedContext: Context by lazy { TallariaSheetArgsLambda(this, 7).invoke() as Context }

    /** The argument flags as the sheet's argument lambda reads them (its cases 0, 1, 2 and 4). */
    val isTutorialPlanner: Boolean get() = TallariaSheetArgsLambda(this, 0).invoke() as Boolean
    /**
     * Being getters, these build and run a new TallariaSheetArgsLambda on every read instead of
     * caching the value like the lazy flags above.
     */
    val isFromPlanFragment: Boolean get() = TallariaSheetArgsLambda(this, 1).invoke() as Boolean
    fun isAddFoodToRecipe(): Boolean = TallariaSheetArgsLambda(this, 2).invoke() as Boolean
    fun isFragment(): Boolean = TallariaSheetArgsLambda(this, 4).invoke() as Boolean

    /** Whether the sheet is added to an activity, as its argument lambda checks before reading the user. */
    fun isAttachedToActivity(): Boolean = isAdded && activity != null
    /**
     * Hints exist for meal ids 0 to 5 only, so any other id, 998 included, gets null from this
     * map.
     */
    private val lazyHintsByMealId by lazy {
        hashMapOf(
            0 to getString(R.string.hint_breakfast),
            1 to getString(R.string.hint_lunch),
            2 to getString(R.string.hint_dinner),
            3 to getString(R.string.hint_launch_and_breakfast),
            4 to getString(R.string.hint_launch_and_dinner),
            5 to getString(R.string.hint_other_moments)
        )
    }

    /**
     * Starts as the activity intent's ARGS_MEAL_SELECTED extra, which is -1 when the extra is
     * absent and null when there is no activity. It is passed to the view model whenever meal logs
     * are built, and setupViews sets it to null once it has picked the meal to show.
     */
    var selectedMealId: Int? = null
    /**
     * One (meal id, box) pair per meal box, in the order setupViews adds them. setupViews clears
     * and refills it, and the save, focus and keyboard code walk it.
     */
    private  val foodEditTexts = mutableListOf<Pair<Int, EditTextToLogFood>>()
    /** The meal boxes as (meal id, box) pairs, as the sheet's layout listener reads them (GlobalLayoutActions case 6). */
    val items: List<Pair<Int, EditTextToLogFood>> get() = foodEditTexts
    /** The view model's flow flags as the layout listener reads them (GlobalLayoutActions case 6). */
    fun isImperialFlow(): Boolean = tallariaViewModel.isImperialFlow.value
    fun isSubmittingFlow(): Boolean = tallariaViewModel.isSubmittingFlow.value
    /** Set when the layout listener starts the keyboard tracking instead of focusing a box (GlobalLayoutActions case 6). */
    var isFromTutorialFlow = false
    /**
     * The hint overlay boxes, paired by meal id with the boxes in foodEditTexts; focusMealInput
     * and onKeyboardHeightChanged find them by their "etHint" tags.
     */
    private  val hintEditTexts = mutableListOf<Pair<Int, EditTextToLogFood>>()
    /**
     * Radius passed to each CircleSpan that buildBulletSpans draws over a bullet.
     */
    private val circleRadius = 11f
    /**
     * Handler on the main looper; the mealItemsFlow collector posts its header and save button
     * refresh through it.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    val logTag = "OntextChangedebyg"
    /**
     * Gates the start of keyboardHeightProvider in onResume; onViewCreated sets it to false.
     */
    private var  isKeyboardListening = false


    // ==================== Lifecycle Methods ====================
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The provider needs the activity, so it is built here rather than at construction; every
        // later keyboard call relies on this lateinit being set.
        keyboardHeightProvider = KeyboardHeightProviderWithOutActivity(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with an inflater built from the fragment's context rather than the [inflater]
        // argument, and without a parent; the binding is kept so the views built later can reach
        // the container.
        val viewBinding = FragmentBinding.inflate(LayoutInflater.from(requireContext()))
        binding = viewBinding
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // The sheet is detached first so the provider has no listener to call back, then the moved
        // view is hidden and dropped, and the provider is dismissed last.
        keyboardHeightProvider.keyboardHeightListener = null
        keyboardHeightProvider.viewToMove?.setVisibleOrGone(false)
        keyboardHeightProvider.viewToMove = null
        keyboardHeightProvider.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        println("ondestroyed view")
        // Drafts are saved here only when showTutorial is true, and setupViews sets it to true
        // while building the boxes. A sheet that went to SplashActivity instead of building its
        // boxes does not set it in the shown code.
        if (tallariaViewModel.showTutorial.value) {
            if (mUserViewModel != null) {
                if (lazySingleMealFlag) {
                    // The meal id is read back from the box tag by dropping its first two
                    // characters: "et998" leaves "998", which parses as 998.
                    foodEditTexts.forEach { (_, foodEditText) ->
                        val mealType =  foodEditText.tag.toString().substring(2, foodEditText.tag.toString().length).toInt()
                        // setupViews titles id 998 with TallariaConstants.mealNameFor. In single-meal
                        // mode only that box becomes a log and the other boxes are ignored.
                        if (mealType == 998) {
                            lazySelectedMeal?.let {
                                // In draft mode the meal's existing draft comes first and the box
                                // text is appended on a new line, so a draft "•\t egg" and a box
                                // holding "•\t rice" give "•\t egg\n•\t rice". Without an earlier
                                // draft for that meal id, the box text is used on its own.
                                if (lazyDraftFlag) {
                                    val draftItems = tallariaViewModel.getMealItemsForMeal(
                                        requireContext(),
                                        selectedMealId,
                                        lazySingleMealFlag,
                                        lazyDraftFlag
                                    )
                                    val mealLog = draftItems.firstOrNull { e -> e.id == it.mealTypeModel.id }
                                    val log = MealLog(
                                        it.mealTypeModel.id,
                                        it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                            requireContext(),
                                            mUserViewModel!!
                                        ),
                                        true,
                                        if (mealLog != null) {
                                            "${mealLog.draftItemWithBulletFormat}\n${foodEditText.text}"
                                        } else foodEditText.text.toString(),
                                        it.draftItems ?: emptyList()
                                    )
                                    log.convertBulletFormatToProcessedFormat()
                                    // The single log replaces the view model's mealItems, and its
                                    // processed items become the selected meal's drafts.
                                    tallariaViewModel.mealItems = mutableListOf(log)
                                    lazySelectedMeal?.draftItems = log.draftMealItemsProcesed
                                } else {
                                    val log = MealLog(
                                        it.mealTypeModel.id,
                                        it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                            requireContext(),
                                            mUserViewModel!!
                                        ),
                                        true,
                                        foodEditText.text.toString(),
                                        it.draftItems ?: emptyList()
                                    )
                                    log.convertBulletFormatToProcessedFormat()
                                    tallariaViewModel.mealItems = mutableListOf(log)
                                    lazySelectedMeal?.draftItems = log.draftMealItemsProcesed
                                }
                            }
                        }
                    }
                    // The selected meal, now carrying the new drafts, becomes the view model's
                    // only selected item.
                    lazySelectedMeal?.let {
                        tallariaViewModel.selectedItems = mutableListOf(it)
                    }
                } else {
                    // Every box whose meal id matches a meal in the plan's record yields one log;
                    // a box with no matching meal, or any box while the record is null, is left
                    // out of the save.
                    val mealLogs = mutableListOf<MealLog>()
                    foodEditTexts.forEach { (_, foodEditText) ->
                        if (mPlanViewmodel.dailyRecordLiveData.value != null) {
                            val mealType =  foodEditText.tag.toString().substring(2, foodEditText.tag.toString().length).toInt()
                            mPlanViewmodel.dailyRecordLiveData.value!!.mealProgress.meals.find { e -> e.mealTypeModel.id == mealType }?.let {
                                if (lazyDraftFlag) {
                                    val draftItems = tallariaViewModel.getMealItemsForMeal(
                                        requireContext(),
                                        it.mealTypeModel.id,
                                        lazySingleMealFlag,
                                        lazyDraftFlag
                                    )
                                    val mealLog = draftItems.firstOrNull { e -> e.id == it.mealTypeModel.id }
                                    val log = MealLog(
                                        it.mealTypeModel.id,
                                        it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                            requireContext(),
                                            mUserViewModel!!
                                        ),
                                        true,
                                        if (mealLog != null) {
                                            "${mealLog.draftItemWithBulletFormat}\n${foodEditText.text}"
                                        } else foodEditText.text.toString(),
                                        it.draftItems ?: emptyList()
                                    )
                                    log.convertBulletFormatToProcessedFormat()
                                    println("log to save ${log.draftItemWithBulletFormat}")
                                    mealLogs.add(log)
                                } else {
                                    val log = MealLog(
                                        it.mealTypeModel.id,
                                        it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                            requireContext(),
                                            mUserViewModel!!
                                        ),
                                        true,
                                        foodEditText.text.toString(),
                                        it.draftItems ?: emptyList()
                                    )
                                    log.convertBulletFormatToProcessedFormat()
                                    println("log to save ${log.draftItemWithBulletFormat}")
                                    mealLogs.add(log)
                                }
                            }
                        }
                    }
                    // All collected logs are handed to the view model in one call, even when the
                    // list is empty.
                    tallariaViewModel.saveDailyRecordIfPresent(mealLogs)
                }
            }
            // Cleared once the save has been done, so whatever reads mealItems next starts without
            // this sheet's logs.
            tallariaViewModel.mealItems = mutableListOf()
        }
        // In draft mode the list is cleared even when showTutorial is false and no save ran.
        if (lazyDraftFlag) {
            tallariaViewModel.mealItems = mutableListOf()
        }
    }

    override fun onResume() {
        super.onResume()
        // Keyboard tracking restarts only while the flag is set; onStop removed the listener, so
        // it is attached again here along with the start.
        if (isKeyboardListening) {
            keyboardHeightProvider.start() // solo si se desea escuchar eventos de teclado
            keyboardHeightProvider.keyboardHeightListener = this
        }
        (activity as AppCompatActivity).supportActionBar?.hide()
    }

    override fun onStop() {
        super.onStop()
        // Stops height callbacks while the sheet is not visible; the provider itself keeps running
        // until onDestroy dismisses it.
        keyboardHeightProvider.keyboardHeightListener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setTertiaryGroupVisible(true)

        println("asdasdasdasd")

        // Without a loaded user or a plan record the boxes cannot be built, so the sheet opens
        // SplashActivity and skips the whole setup below.
        if (userViewModel.userFlow.value == null || mPlanViewmodel.dailyRecordLiveData.value == null) {
            startActivity(Intent(requireContext(), SplashActivity::class.java))
        } else {
            user = userViewModel.userFlow.value!!
            // A record already held by tallariaViewModel wins over the plan's record, so the sheet
            // keeps working on the record it had before.
            val dailyRecordSenkuyLog = tallariaViewModel.dailyRecord ?: mPlanViewmodel.dailyRecordLiveData.value!!
            println("dailyRecordSenkuyLog $dailyRecordSenkuyLog")
            isKeyboardListening = false
            // -1 when the intent has no ARGS_MEAL_SELECTED extra, null when there is no activity
            // at all.
            selectedMealId = activity?.intent?.getIntExtra("ARGS_MEAL_SELECTED", -1)
            tallariaViewModel.dailyRecord = dailyRecordSenkuyLog
            lazySelectedMeal?.let {
                tallariaViewModel.selectedItems = mutableListOf(it)
            }

            // The order matters: setupViews creates the boxes and fills foodEditTexts, and
            // setupListeners attaches focus listeners only to the boxes it finds there.
            setupObservers()
            setupViews()
            setupListeners()
            if (lazyCompactFlag) {
                // Compact mode counts the feature use under the compact key; otherwise it is
                // counted as a regular use.
                mSharedPreferences.saveCompactFeatureUsage("log_foods")
            } else {
                mSharedPreferences.saveFeatureUsage("log_foods")
            }
        }
    }

    // ==================== Setup Methods ====================
    override fun setupListeners() {
        // Nothing is wired when the binding is null or isFragmentUsable rejects the sheet.
        if (binding != null && isFragmentUsable(this)) {
            binding!!.headerTextView.onDebouncedClick(1000L, viewLifecycleOwner) {
                parse {
                    business {
                        // The compact flag alone decides the analytics event: compact mode logs
                        // the dialog event, otherwise the navbar event is logged.
                        if (lazySingleMealFlag) {
                            if (lazyCompactFlag) {
                                analyticsLogger.logOnTallariaDialogFragmentLogFoodsLanguage(PhraseInFormat.SIMPLE_LANGUAGE.name)
                            } else {
                                analyticsLogger.logOnTallariaNavbarDialogFragmentLogFoodsLanguage(PhraseInFormat.SIMPLE_LANGUAGE.name)
                            }
                        } else {
                            if (lazyCompactFlag) {
                                analyticsLogger.logOnTallariaDialogFragmentLogFoodsLanguage(PhraseInFormat.SIMPLE_LANGUAGE.name)
                            } else {
                                analyticsLogger.logOnTallariaNavbarDialogFragmentLogFoodsLanguage(PhraseInFormat.SIMPLE_LANGUAGE.name)
                            }
                        }
                        // The fragment source comes from selectedMealId: null or -1 gives
                        // FROM_LOG_FOOD_TALLARIA, any other id gives
                        // FROM_EDIT_MEAL_FRAGMENT_TRACK_HOME_TALLARIA. The value is read at tap
                        // time, after setupViews has set it to null.
                        val sheet = ChangeLanguageTallaria.newInstance(
                            false, lazyDraftFlag, SharePlanFragmentSource.FROM_LOG_FOOD_TALLARIA, fragmentSource = when (selectedMealId) {
                                null -> SharePlanFragmentSource.FROM_LOG_FOOD_TALLARIA.name
                                -1 -> SharePlanFragmentSource.FROM_LOG_FOOD_TALLARIA.name
                                else -> SharePlanFragmentSource.FROM_EDIT_MEAL_FRAGMENT_TRACK_HOME_TALLARIA.name
                            }
                        )
                        // Shown on the child fragment manager; the "ARGS_CALLBACK_LANGUAGE" result
                        // listener below refreshes the header.
                        sheet.show(childFragmentManager, "ChangeLanguageTallaria")
                    }
                }
            }

            // The same conversion as onDestroyView, run on tap without checking showTutorial or
            // mUserViewModel first.
            binding!!.doneButton.onDebouncedClick(1000L, viewLifecycleOwner) {
                parse {
                    // Single-meal mode saves only the box with meal id 998 into the selected meal;
                    // otherwise every box whose meal exists in the plan record is saved through
                    // saveDailyRecordIfPresent.
                    if (lazySingleMealFlag) {
                        if (lazyCompactFlag) {
                            analyticsLogger.logOnTallariaDialogFragmentLogFoodDoneButton(
                                meals = getMealLogs().map { it.name }
                            )
                        } else {
                            analyticsLogger.logOnTallariaNavbarDialogFragmentLogFoodDoneButton(
                                meals = getMealLogs().map { it.name }
                            )
                        }
                        foodEditTexts.forEach { (_, foodEditText) ->
                            val mealType =  foodEditText.tag.toString().substring(2, foodEditText.tag.toString().length).toInt()
                            if (mealType == 998) {
                                lazySelectedMeal?.let {
                                    if (lazyDraftFlag) {
                                        val draftItems = tallariaViewModel.getMealItemsForMeal(
                                            requireContext(),
                                            selectedMealId,
                                            lazySingleMealFlag,
                                            lazyDraftFlag
                                        )
                                        val mealLog = draftItems.firstOrNull { e -> e.id == it.mealTypeModel.id }
                                        val log = MealLog(
                                            it.mealTypeModel.id,
                                            it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                                requireContext(),
                                                mUserViewModel!!
                                            ),
                                            true,
                                            if (mealLog != null) {
                                                "${mealLog.draftItemWithBulletFormat}\n${foodEditText.text}"
                                            } else foodEditText.text.toString(),
                                            it.draftItems ?: emptyList()
                                        )
                                        log.convertBulletFormatToProcessedFormat()
                                        tallariaViewModel.mealItems = mutableListOf(log)
                                        // The drafts are written onto it, the meal held by
                                        // lazySelectedMeal, so the selected item stored below
                                        // carries them.
                                        it.draftItems = log.draftMealItemsProcesed
                                    } else {
                                        Log.d("mealIsNotDraft", "mealIsNotDraft")

                                        val log = MealLog(
                                            it.mealTypeModel.id,
                                            it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                                requireContext(),
                                                mUserViewModel!!
                                            ),
                                            true,
                                            foodEditText.text.toString(),
                                            it.draftItems ?: emptyList()
                                        )
                                        log.convertBulletFormatToProcessedFormat()
                                        tallariaViewModel.mealItems = mutableListOf(log)
                                        it.draftItems = log.draftMealItemsProcesed
                                    }
                                }
                            }
                        }
                        lazySelectedMeal?.let {
                            tallariaViewModel.selectedItems = mutableListOf(it)
                        }
                    } else {
                        if (lazyCompactFlag) {
                            analyticsLogger.logOnTallariaDialogFragmentLogFoodDoneButton(
                                meals = getMealLogs().map { it.name }
                            )
                        } else {
                            analyticsLogger.logOnTallariaNavbarDialogFragmentLogFoodDoneButton(
                                meals = getMealLogs().map { it.name }
                            )
                        }
                        val mealLogs = mutableListOf<MealLog>()
                        // When the plan record is null no box is converted, and
                        // saveDailyRecordIfPresent receives an empty list.
                        foodEditTexts.forEach { (_, foodEditText) ->
                            mPlanViewmodel.dailyRecordLiveData.value?.let { dr ->
                                val mealType =  foodEditText.tag.toString().substring(2, foodEditText.tag.toString().length).toInt()
                                dr.mealProgress.meals.find { e -> e.mealTypeModel.id == mealType }?.let {
                                    if (lazyDraftFlag) {
                                        val draftItems = tallariaViewModel.getMealItemsForMeal(
                                            requireContext(),
                                            it.mealTypeModel.id,
                                            lazySingleMealFlag,
                                            lazyDraftFlag
                                        )
                                        val mealLog = draftItems.find { e -> e.id == it.mealTypeModel.id }
                                        val log = MealLog(
                                            it.mealTypeModel.id,
                                            it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                                requireContext(),
                                                mUserViewModel!!
                                            ),
                                            true,
                                            if (mealLog != null) {
                                                "${mealLog.draftItemWithBulletFormat}\n${foodEditText.text}"
                                            } else foodEditText.text.toString(),
                                            it.draftItems ?: emptyList()
                                        )
                                        log.convertBulletFormatToProcessedFormat()
                                        println("log to save ${log.draftItemWithBulletFormat}")
                                        mealLogs.add(log)
                                    } else {
                                        val log = MealLog(
                                            it.mealTypeModel.id,
                                            it.mealTypeModel.fetchMealNameWithSelectedLanguage(
                                                requireContext(),
                                                mUserViewModel!!
                                            ),
                                            true,
                                            foodEditText.text.toString(),
                                            it.draftItems ?: emptyList()
                                        )
                                        log.convertBulletFormatToProcessedFormat()
                                        println("log to save ${log.draftItemWithBulletFormat}")
                                        mealLogs.add(log)
                                    }
                                }
                            }
                        }
                        tallariaViewModel.saveDailyRecordIfPresent(mealLogs)
                    }
                }
            }
            // Escuchar el resultado del cambio de idioma
            if (isFragmentUsable(this)) {
                // The header names the database language, so it is rebuilt whenever the language
                // sheet sends its result.
                setFragmentResultListener("ARGS_CALLBACK_LANGUAGE") { _, _ ->
                    updateHeaderTitle()
                }
            }
            // Each box gets a focus listener holding its own (meal id, box) pair, so the listener
            // knows which meal gained or lost focus.
            foodEditTexts.forEach { formData ->
                formData.second
                    .onFocusChangeListener =
                    TallariaInputFocusListener(
                        this@TallariaLogItemsBottomSheet,
                        formData
                    )
            }
        }
    }

    override fun setupObservers() {
        // These collectors run in the fragment's lifecycleScope, not the view's, so they keep
        // collecting until the fragment is destroyed; collectLatest cancels a block still running
        // when a newer value arrives.
        lifecycleScope.launch {
            // Collects statePlanItems and ignores each value.
            tallariaViewModel.statePlanItems.collectLatest { }
        }

        lifecycleScope.launch {
            tallariaViewModel.secondaryFlow.collectLatest {
                for (i in it) {
                    println("viewModel ${i}")
                }
            }
        }

        lifecycleScope.launch {
            tallariaViewModel.eventFlow.collectLatest {
                for (i in it) {
                    println("viewModel ${i}")
                }
            }
        }

        lifecycleScope.launch {
            // Each new mealItems value refreshes the header and the save button state.
            tallariaViewModel.mealItemsFlow.collectLatest { mealItems ->
                Log.d("mealLogsCollected", "$mealItems")
                // Posting defers the refresh to a later main-thread message instead of running it
                // inside the collector.
                mainHandler.post {
                    updateHeaderTitle()
                    updateSaveButtonState()
                    Log.d("mainHandlerSenk", "updateSaveButtonState")
                    Log.d("mainHandlerSenk", "currentFocusMeal ${tallariaViewModel.currentFocusMeal.value}")
                    Log.d("mainHandlerSenk", "currentFocusMeal ${tallariaViewModel.currentFocusMeal.value}")
                }
            }
        }
    }

    override fun setupViews() {
        if (lazyCompactFlag) {
            // Compact mode paints the root with globalColorFondo.
            binding!!.root.background = ColorProvider.getDrawable(requireContext(), R.color.globalColorFondo)
        }
        mMenuSharedViewModels.setBottomNavigationStatus(BottomNavigationBarStatus.VISIBLE)
        binding!!.root.apply {
            // Setting showTutorial here is what later lets onDestroyView save the boxes.
            tallariaViewModel.showTutorial.value = true
            // El título y el botón se muestran cuando el idioma de la base de datos no es el propio del país
            val hasIncompatibleDiet = AppConfig.countries.any { e -> e == user.country }
            // For example, a user whose country is in AppConfig.countries sees the header and the
            // done button unless the database language is "ES"; any other user sees them unless it
            // is "EN".
            val isNotSpanishStorage = if (hasIncompatibleDiet) user.databaseLanguage != "ES" else user.databaseLanguage != "EN"
            tallariaViewModel.setVisibilityValue(true)
            databaseViewModel.setLoading(true)
            binding!!.headerTextView.setVisibleOrGone(isNotSpanishStorage)
            binding!!.doneButton.setVisibleOrGone(isNotSpanishStorage)
            updateHeaderTitle()
            // isProcessing is raised only while the feature notice has not been shown; while it is
            // true the clear buttons do nothing.
            if (!mSharedPreferences.prefs.getBoolean("IS_NEW_FEATURE_TEXT_TO_FOOD_SHOWN", false) && !tallariaViewModel.isProcessing) {
                tallariaViewModel.isProcessing = true
            }

            // The box list and the container are cleared together, so a repeated setup does not
            // keep boxes from an earlier one.
            foodEditTexts.clear()
            binding!!.mealsContainer.removeAllViews()
            Log.d("constraintCLContainerMeals", binding!!.mealsContainer.toString())
            Log.d("constraintCLContainerMeals", user.diet.toString())

            // Computed before selectedMealId is set to null on the next line, so it still sees the
            // intent's meal id; with no selected log it takes the first log, and first() throws
            // when there are none.
            val mealSelectedToShow = getMealLogs().find { it.isSelected } ?: getMealLogs().first()

            selectedMealId = null
            // Template mode shows the template record's meals, full mode shows the plan record's
            // meals, both sorted by the meal order comparator; single-meal mode shows only the
            // meal passed in the arguments, or nothing when there is none.
            val mealList: List<Meal>? = if (lazyTemplateFlag) {
                planViewModel.templateLiveData.value!!.dailyrecord?.mealProgress?.meals?.sortedWith(
                    MealType.comparatorMealsOrder(lazyContext)
                )
            } else if (!lazySingleMealFlag) {
                mPlanViewmodel.dailyRecordLiveData.value!!.mealProgress.meals.sortedWith(MealType.comparatorMealsOrder(lazyContext))
            } else {
                lazySelectedMeal?.let { mutableListOf(it) } ?: arrayListOf()
            }
            // An empty list builds no boxes and leaves the container empty.
            for ((index, b) in mealList!!.withIndex()) {
                val mealId = b.mealTypeModel.id
                val mealsViewsToShow = if (!lazySingleMealFlag) {
                    // In full mode a meal is skipped with continue, getting no box at all, when
                    // the view model's record or the meal is missing or its draft text is null.
                    tallariaViewModel.dailyRecord?.mealProgress?.fetchMealByMealID(mealId)?.fetchDraftItemsWithBulletFormat() ?: continue
                } else {
                    // Single-meal mode has one meal only, so its own drafts are shown.
                    mealList.first().fetchDraftItemsWithBulletFormat()
                }
                println("draftItemOfCurrentMeal ${mealsViewsToShow}")
                val viewLyCurrentMealHeader = LinearLayout(requireContext()).apply {
                    this.tag = "lyParent${mealId}"
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                        // Only the last meal gets the 30 dp bottom margin.
                        setMargins(0, 0, 0, if (mealList.size - 1 == index) 30f.dpToPx() else 0)
                    }
                }

                // The log for this meal, or the first log when none matches; BulletTextWatcher
                // receives it below.
                val mealLog = getMealLogs().firstOrNull { it.id == mealId } ?: getMealLogs().first()
                viewLyCurrentMealHeader.apply {
                    orientation = LinearLayout.VERTICAL
                }
                val lyCurrentMealHeader = LinearLayout(requireContext()).apply {
                    tag = "lyHeader${mealId}"
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    orientation = LinearLayout.HORIZONTAL
                }

                mealSelectedToShow.id
                val mealNameTextView = TextView(requireContext()).apply {
                    tag = "tvHeader${mealId}"
                    println("mealNameTextView ${tag}")
                    // Zero width with weight 0.9 lets the title take the row's free width beside
                    // the clear button.
                    layoutParams = LinearLayout.LayoutParams(
                        0, // Peso para ocupar el espacio restante
                        WRAP_CONTENT,
                        0.9f
                    )
                    setTextAppearance(R.style.TextAppearance_RobotoCondensed_Bold) // Fuente Roboto
                    setPadding(0, 20.dpToInt(), 0.dpToInt(), 10.dpToInt())
                    // Ids 0 to 4 get a localized name, 998 gets the TallariaConstants name, and any
                    // other id gets an empty title.
                    text = when (mealId) {
                        0, 1, 2, 3, 4 -> MealType.fetchMealNameWithSelectedLanguage(
                            requireContext(),
                            user,
                            mealId
                        )

                        998 -> TallariaConstants.mealNameFor(requireContext())
                        else -> ""
                    }
                    textSize = 18f

                    setTextColor(ColorProvider.getColor(requireContext(), R.color.regular_jet_black))
                }


                val tvClearItems = TextView(requireContext()).apply {
                    tag = "tvClear${mealId}"
                    layoutParams = LinearLayout.LayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT,
                    )
                    text = getString(R.string.clear)
                    textSize = 14f
                    setTextColor(ColorProvider.getColor(requireContext(), R.color.github_stroke_dark))
                }

                lyCurrentMealHeader.addView(mealNameTextView)
                lyCurrentMealHeader.addView(tvClearItems)
                val linearLayout3 = LinearLayout(requireContext()).apply {
                    layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    orientation = LinearLayout.VERTICAL // Organizar elementos en vertical
                }


                // Caja de entrada de comidas a logear
                val boxMealToLog = RelativeLayout(requireContext()).apply {
                    layoutParams = RelativeLayout.LayoutParams(
                        WRAP_CONTENT,
                        WRAP_CONTENT
                    )
                }

                val foodEditText =  LayoutInflater.from(requireContext())
                    .inflate(R.layout.fragment_log_each_item_tallaria, null)  as EditTextToLogFood

                foodEditText.apply {

                    // The "et" prefix is what the save code and focusMealInput rely on to find a
                    // box and read its meal id back.
                    tag = "et${mealId}"
                    layoutParams = LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    )
                    Log.d("boxHeight", "${foodEditText.height}")

                    setPadding(
                        0.dpToInt(),
                        0.dpToInt(),
                        0.dpToInt(),
                        0
                    )
                    textSize = 16f
                    setAutofillHints(View.AUTOFILL_HINT_NAME)
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                    isScrollbarFadingEnabled = true
                    elevation = 3f
                    imeOptions = EditorInfo.IME_ACTION_NONE
                    setHintTextColor(
                        ColorStateList.valueOf(
                            ColorProvider.getColor(
                                requireContext(),
                                R.color.regular_J5
                            )
                        )
                    )

                    // Each box runs its input through BulletInputFilter; assigning filters
                    // replaces any the inflated layout set.
                    filters = arrayOf<InputFilter>(BulletInputFilter())

                    val colorForSpan = if (databaseViewModel.selectedMealTypeId.value != mealId && mealsViewsToShow.isEmpty()) R.color.regular_J4 else R.color.regular_alabaster
                    val circleSpan = CircleSpan(circleRadius, colorForSpan)
                    val spannable = SpannableString(lazyHintsByMealId[mealId])
                    val textToApplySpannable = spannable.indexOfFirst { it.toString() == "•" }
                    spannable.setSpan(circleSpan, textToApplySpannable, textToApplySpannable + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Saved drafts are shown only outside draft mode; in draft mode the box starts
                    // empty and the old draft is merged in when the logs are saved.
                    if (mealsViewsToShow.isNotEmpty() && !lazyDraftFlag) setText(mealsViewsToShow)

                    // A meal with no drafts starts with its clear button hidden.
                    if (mealsViewsToShow.isEmpty()) tvClearItems.setVisibleOrGone(false)
                    // Mutable holders handed to this box's watcher; each box gets its own pair, so
                    // boxes do not share typing state.
                    val isSettingText = Ref.BooleanRef()
                    val currentFreeSpaceBefore = Ref.CharRef()
                    currentFreeSpaceBefore.element = ' '
                    addTextChangedListener(BulletTextWatcher(this, isSettingText, currentFreeSpaceBefore,
                        this@TallariaLogItemsBottomSheet,
                        mealLog,
                        tvClearItems))

                    foodEditText.viewTreeObserver.addOnGlobalLayoutListener(
                        GlobalLayoutActions(
                            foodEditText, 7
                        )
                    )

                }

                // The hint box uses the same layout and is added to the RelativeLayout after the
                // real box, so it is drawn over it.
                val hintTextView =  LayoutInflater.from(requireContext())
                    .inflate(R.layout.fragment_log_each_item_tallaria, null) as EditTextToLogFood
                hintTextView.apply {
                    tag = "etHint${mealId}"
                    layoutParams = LinearLayout.LayoutParams(
                        MATCH_PARENT,
                        WRAP_CONTENT
                    )
                    Log.d("boxHeight", "${hintTextView.height}")
                    textSize = 16f
                    isEnabled = true
                    setAutofillHints(View.AUTOFILL_HINT_NAME)
                    importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO
                    isScrollbarFadingEnabled = true
                    imeOptions = EditorInfo.IME_ACTION_NONE
                    setHintTextColor(
                        ColorStateList.valueOf(
                            ColorProvider.getColor(
                                requireContext(),
                                R.color.regular_J5
                            )
                        )
                    )
                    setTextColor(
                        ColorProvider.getColor(
                            requireContext(),
                            R.color.regular_J4))
                    // The hint box shows at most two lines of the hint.
                    maxLines = 2
                    hint = buildBulletSpans(R.color.regular_J4, lazyHintsByMealId[mealId])
                    // The hint box lies on top of the real box, so its touches are handed to
                    // TallariaInputTouchListener together with the real box.
                    setOnTouchListener(
                        TallariaInputTouchListener(
                            this@TallariaLogItemsBottomSheet,
                            foodEditText
                        )
                    )
                }
                // Both lists get the meal's pair only after its views are fully built.
                foodEditTexts.add(mealId to foodEditText)
                hintEditTexts.add(mealId to hintTextView)
                boxMealToLog.addView(foodEditText)
                boxMealToLog.addView(hintTextView)
                linearLayout3.addView(boxMealToLog)

                viewLyCurrentMealHeader.addView(lyCurrentMealHeader)
                viewLyCurrentMealHeader.addView(linearLayout3)
                linearLayout3.measure(0, 0)
                Log.d("hegihttt", linearLayout3.height.toString())

                tvClearItems.onDebouncedClick(500L, this@TallariaLogItemsBottomSheet) {
                    // Clearing works only while the view model is not processing and this box's
                    // meal is the focused one; requesting focus first keeps the box that is
                    // emptied focused.
                    if (!tallariaViewModel.isProcessing && tallariaViewModel.currentFocusMeal.value != null && mealId == tallariaViewModel.currentFocusMeal.value) {
                        foodEditText.requestFocus() // Enfocar el campo de texto
                        foodEditText.setText("")
                    }
                }

                // A meal that is not the selected meal type and has no drafts gets a grey box text
                // and title.
                if (databaseViewModel.selectedMealTypeId.value != mealId && mealsViewsToShow.isEmpty()) {
                    foodEditText.setTextColor(ColorStateList.valueOf(ColorProvider.getColor(requireContext(), R.color.regular_J4)))
                    mealNameTextView.setTextColor(ColorProvider.getColor(requireContext(), R.color.regular_J4))
                }

                // Each box gets a KeyboardScrollListener holding its meal id and meal.
                foodEditText.viewTreeObserver.addOnGlobalLayoutListener(
                    KeyboardScrollListener(
                        this@TallariaLogItemsBottomSheet,
                        foodEditText,
                        mealId,
                        b
                    )
                )

                // A box that starts with text hides its hint; INVISIBLE keeps the hint's space in
                // the layout.
                if (foodEditText.text.toString().isNotEmpty()) {
                    println("empettyyyyyyyyyyy")
                    hintTextView.visibility = View.INVISIBLE
                }

                // Espacio extra al final de la última comida
                if (index == mealList.lastIndex) {
                    // A 150 dp blank view after the last meal.
                    val spaceView = View(requireContext()).apply {
                        layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            150f.dpToPx()
                        )
                    }
                    viewLyCurrentMealHeader.addView(spaceView)
                }

                binding!!.mealsContainer.addView(viewLyCurrentMealHeader)
            }

            // Run once all boxes exist, so the save state reflects every box's starting text.
            updateSaveButtonState()
            binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(
                GlobalLayoutActions(
                    this@TallariaLogItemsBottomSheet, 6
                )
            )
            tallariaViewModel.fetchDatabaseViewModel(databaseViewModel.fragmentSource)
            // The compose view shows LogItemsSpeedDial with the sheet passed in.
            binding!!.composeView.setContent {
                LogItemsSpeedDial(this@TallariaLogItemsBottomSheet)
            }
        }
    }

    /**
     * Built fresh by the view model on each call from selectedMealId and the single-meal and draft
     * flags, so the result depends on selectedMealId at call time.
     */
    fun getMealLogs(): List<MealLog> {
        return tallariaViewModel.buildMealLogs(requireContext(), selectedMealId, lazySingleMealFlag, lazyDraftFlag)
    }

    /** The call form of [getMealLogs] that the save and results collectors use. */
    fun mealLogs(): List<MealLog> = getMealLogs()

    /**
     * Turns the database language code into a localized language name, lowercases it with
     * Locale.ROOT and formats it into the header string; it requires a loaded user.
     */
    private fun updateHeaderTitle() {
        binding!!.apply {
            // Obtener el código del idioma de la base de datos del objeto user
            val databaseLanguage = userViewModel.userFlow.value!!.databaseLanguage
            // Obtener el ID del recurso de cadena correspondiente al código del idioma
            val resourceId = LanguageHelper.getLanguageStringResId(requireContext(), databaseLanguage)
            // Obtener el idioma como String desde el ID del recurso
            val languageString = getString(resourceId)
                .lowercase(Locale.ROOT)
            val title = getString(R.string.get_food_info_from_tallaria_ia, languageString)
            headerTextView.text = title
        }
    }

    /**
     * In full mode the state is true when any box holds text; in single-meal mode recent items
     * also make it true. Raw length is checked, so a box holding only "•\t " counts as text.
     */
    private fun updateSaveButtonState() {
        // Hay al menos una caja con texto
        val isNotEmpty = foodEditTexts.map { e -> e.second.text.toString().length > 0 }.any { e -> e }
        if (!lazySingleMealFlag) {
            tallariaViewModel.isPremiumLiveData.value =  isNotEmpty
        } else {
            tallariaViewModel.isPremiumLiveData.value =  if (isNotEmpty || databaseViewModel.getRecentItems().isNotEmpty()) true else false
        }
    }



    /**
     * Heights of 50 or less are handled as a closed keyboard: every box is restyled, unfocused and
     * shown at full opacity, and every clear button is hidden; larger heights change nothing here.
     */
    override fun onKeyboardHeightChanged(height: Int) {
        println("onKeyboardHeightChanged $height")

        if (height <= 50) {
            foodEditTexts.forEachIndexed { index, formData ->
                val mealId = formData.first
                // Obtener las vistas específicas usando los tags únicos
                val tvClearItems = binding!!.mealsContainer.findViewWithTag<TextView>("tvClear$mealId")
                if (index != -1) {
                    val tvMealName = binding!!.mealsContainer.findViewWithTag<TextView>("tvHeader$mealId")
                    val hintEditText = hintEditTexts.find { it.second.tag == "etHint$mealId" }?.second
                    val foodEditText = formData.second
                    val fixedText = stripBullets(foodEditText.text.toString())
                    // An empty box gets its full hint back in the grey bullet colour.
                    if (fixedText.isEmpty() && hintEditText != null) hintEditText.hint = buildBulletSpans(R.color.regular_J4, lazyHintsByMealId[mealId])
                    val colorSource = if (fixedText.isNotEmpty()) R.color.regular_alabaster else R.color.regular_J4
                    // The edit_text_to_blend tag is true only while the sheet rewrites the box
                    // text, and is set back to false once the rewrite is done.
                    foodEditText.setTag(R.id.edit_text_to_blend, true)
                    if (fixedText.isEmpty()) {
                        // An empty box is cleared first, so the re-styled text set next is built
                        // from an empty string.
                        foodEditText.setText("")
                        foodEditText.setText(buildBulletSpans(colorSource, foodEditText.text.toString()))
                        hintEditText?.setVisibleOrGone(true)
                    } else {
                        foodEditText.setText(buildBulletSpans(colorSource, foodEditText.text.toString()))
                    }
                    foodEditText.alpha = 1f
                    tvMealName?.setTextColor(ColorProvider.getColor(requireContext(), R.color.regular_jet_black))
                    foodEditText.setTag(R.id.edit_text_to_blend, false)
                    foodEditText.clearFocus()
                    tvClearItems?.setTextColor(ColorProvider.getColor(requireContext(), R.color.regular_J6))
                }
                // Runs for every box, whatever its text, so no clear button stays visible once the
                // keyboard is closed.
                tvClearItems?.setVisibleOrGone(false)
            }
        }
    }

    /**
     * Opens the soft keyboard on the box that holds focus; without a view or a focused box it does
     * nothing (the layout listener posts this 800 ms after focusing a box, GlobalLayoutActions case 6).
     */
    fun showKeyboard() {
        // Does nothing when there is no binding, or when no view in the sheet holds focus.
        val focused = binding?.root?.findFocus() ?: return
        val imm = focused.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? android.view.inputmethod.InputMethodManager
        imm?.showSoftInput(focused, android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT)
    }

    /**
     * Focuses the box of [mealId], writes the focused meal to the view model, restyles that box
     * and dims all other boxes. It returns without any change when no box carries the tag "et"
     * plus the id.
     */
    fun focusMealInput(mealId: Int) {
        // Index valido del array de views
        val formData = (foodEditTexts.indexOfFirst { it.second.tag == "et$mealId" }).takeIf { it != -1 }
            ?: return

        tallariaViewModel.updateCurrentFocusMeal(mealId)

        val (_, foodEditText) = foodEditTexts[formData]

        // Enfocar el campo de texto
        foodEditText.requestFocus()
        foodEditText.setTextColor(ColorStateList.valueOf(ColorProvider.getColor(requireContext(), R.color.regular_jet_black)))

        // Obtener y verificar el hint
        val hintTextView = hintEditTexts.find { it.second.tag == "etHint$mealId" }?.second
        val fixedText = stripBullets(foodEditText.text.toString())

        if (fixedText.isEmpty()) {
            foodEditText.setTag(R.id.edit_text_to_blend, true)
            // fixedText is empty here, so the box receives a fresh "•\t " bullet for the user to
            // type after.
            foodEditText.setText(buildBulletSpans(R.color.regular_alabaster, "•\t $fixedText"))
            hintTextView?.let {
                val hintText = lazyHintsByMealId[mealId]
                // The hint is cut to its first line: "• a\n• b" becomes "• a", a hint with no
                // newline is kept whole and a null hint becomes empty.
                it.hint = buildBulletSpans(R.color.regular_J4, hintText?.substringBefore('\n', hintText) ?: "")
                it.setVisibleOrGone(true)
            }
            foodEditText.setTag(R.id.edit_text_to_blend, false)
        } else {
            hintTextView?.visibility = View.INVISIBLE
            foodEditText.setTag(R.id.edit_text_to_blend, true)
            foodEditText.setText(buildBulletSpans(
                R.color.regular_alabaster,
                    foodEditText.text.toString()
                )
            )
            foodEditText.setTag(R.id.edit_text_to_blend, false)

        }

        // Hacer visible el texto específico seleccionado
        foodEditText.alpha = 1f
        highlightMeal(this@TallariaLogItemsBottomSheet, mealId, foodEditText)
        val tvClearItems = binding!!.mealsContainer.findViewWithTag<TextView>("tvClear$mealId")
        tvClearItems?.setTextColor(ColorProvider.getColor(requireContext(), R.color.regular_J1))

        // The clear button is shown only when the focused box already holds text.
        if (fixedText.isNotEmpty()  && tvClearItems != null) {
            tvClearItems.setVisibleOrGone(true)
        }
        // Every other box is dimmed to 0.4 opacity with a grey header and a hidden clear button;
        // an empty one gets a bare "•\t " in the grey bullet colour.
        foodEditTexts.forEachIndexed { indexBox, editTextData ->
            if (indexBox != formData) {
                val backupText = stripBullets(editTextData.second.text.toString())
                val mealName = editTextData.first
                if (backupText.isEmpty()) lazyHintsByMealId[mealName]
                val currentColor = if (backupText.isEmpty()) R.color.regular_J4 else R.color.regular_alabaster
                if (backupText.isEmpty()) {
                    println("DISALBED EMPTY")
                    editTextData.second.setTag(R.id.edit_text_to_blend, true)
                    editTextData.second.setText(buildBulletSpans(currentColor, "•\t "))
                } else {
                    editTextData.second.setTag(R.id.edit_text_to_blend, true)
                    editTextData.second.setText(buildBulletSpans(currentColor, editTextData.second.text.toString()))
                }
                editTextData.second.setTag(R.id.edit_text_to_blend, false)

                editTextData.second.alpha = 0.4f
                val tvMealName = binding!!.mealsContainer.findViewWithTag<TextView>("tvHeader$mealName")
                val tvClearOther = binding!!.mealsContainer.findViewWithTag<TextView>("tvClear$mealName")
                tvMealName?.setTextColor(ColorProvider.getColor(requireContext(), R.color.regular_J2))
                if (tvClearOther != null) {
                    tvClearOther.setVisibleOrGone(false)
                }
            }
        }
    }

    /**
     * Removes every existing span from [input] and draws a [CircleSpan] in the given color
     * over each bullet character.
     *
     * @param colorSource Color resource used for the bullets.
     * @param input Raw text to format.
     * @return [SpannableString] with the styled bullets.
     */
    fun buildBulletSpans(colorSource : Int ,input: String?): SpannableString {
        // A fresh SpannableString is built from [input], and any spans it carried over are
        // stripped before the bullets are drawn.
        val spannableString = SpannableString(input)
        val spans = spannableString.getSpans(0, spannableString.length, Any::class.java)
        for (span in spans) {
            spannableString.removeSpan(span)
        }
        Log.d("afertSnappable", spannableString.toString())

        // Aplicar CircleSpan a cada •
        var index =  0
        // index moves in step with i, so a span covers each bullet: "•\t egg\n•\t rice" gets spans
        // at positions 0 and 7.
        for (i in spannableString.indices) {
            if (spannableString[i] == '•') {
                // The colour is resolved from the resource on each bullet, which needs the
                // fragment to be attached to a context.
                val circleColor = ColorProvider.getColor(requireContext(), colorSource)
                val span = CircleSpan(
                    circleRadius, circleColor
                )
                spannableString.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            index++
        }
        return  spannableString
    }


    // Members the sheet's watchers, listeners and collectors (app.nutrition.tasks) read.

    /** The hint boxes as (meal id, box) pairs: BulletTextWatcher finds a box's hint by its "etHint" tag. */
    val hintInputs: List<Pair<Int, EditTextToLogFood>> get() = hintEditTexts

    /** A box's text changed (BulletTextWatcher): the save button follows whether any box has text. */
    fun onDraftTextChanged() = updateSaveButtonState()

    /** The handler BulletTextWatcher clears of pending typing callbacks on every edit. */
    val typingHandler = Handler(Looper.getMainLooper())

    /** A box gained focus (TallariaInputFocusListener): its meal becomes the selected meal type the boxes are coloured by. */
    fun setMealTypeById(mealTypeId: Int) = databaseViewModel.setMealTypeId(mealTypeId)

    /** Set to keep TallariaResultsCollector from saving the boxes as drafts; nothing in the tree sets it yet. */
    var disableDraftSaving = false

    /**
     * Whether the sheet edits logs already processed (TallariaResultsCollector: reprocess in place and close,
     * no drafts). Guess: the text logger's editing-flow argument, TallariaConstants.IS_EDITING_FLOW.
     */
    fun isEditingLog(): Boolean = arguments?.getBoolean(TallariaConstants.IS_EDITING_FLOW, false) ?: false

    /**
     * Closes the text logger: the bottom sheet that hosts it (LogItemBottomSheet), or, shown as a
     * screen of its own, takes it off its fragment manager's back stack. Guess: what the result
     * collector means when an edited log has been reprocessed.
     */
    fun dismiss() {
        // A DialogFragment parent is dismissed; any other parent, or none, pops the parent
        // fragment manager's back stack instead.
        val host = parentFragment
        if (host is DialogFragment) host.dismiss() else parentFragmentManager.popBackStack()
    }

    /** The close call of the sheet's compose content (LambdaDispatcher kind 6): the same as [dismiss]. */
    fun closeSheet() = dismiss()

    /**
     * Guess: BulletTextWatcher's call when the user types in the box of meal [mealId] (no hint tag left):
     * the meal is highlighted ([highlightMeal], the same (meal id, box) form).
     */
    fun AddLastMassageAnimation(mealId: Int, foodEditText: EditTextToLogFood) = highlightMeal(this, mealId, foodEditText)

    /** The analytics the sheet logs its language switch and done button to: the database view model's logger. */
    val analyticsLogger get() = databaseViewModel.analyticsLogger

    /** Guess: whether the boxes are in editing mode (TallariaInputTouchListener), the view model's [TallariaLogViewModel.isEditingFlow]. */
    fun isEditingEnabled(): Boolean = tallariaViewModel.isEditingFlow.value

    /** Guess: shows or hides the loading state while the logs are converted (TallariaResultsCollector), as setupViews sets it on the database view model. */
    fun setLoadingVisible(visible: Boolean) = databaseViewModel.setLoading(visible)

    /** Guess: a box's item [index] was picked (LambdaTask kind 4, after clearing that box): the meal box at [index] of [items] takes the focus ([focusMealInput]). */
    fun onItemSelected(index: Int) {
        // An index outside items does nothing; otherwise the meal id at that index is focused.
        val mealId = items.getOrNull(index)?.first ?: return
        focusMealInput(mealId)
    }
}
