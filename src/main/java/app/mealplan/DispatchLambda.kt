/*
 * Ids 0 through 12 each select their own body in invoke, and any other id selects the photo-picker
 * body. Each body reads its inputs from the captured, extra and flag slots and casts them to the
 * types it needs. A caller must therefore pair an id with objects of matching types, or the cast
 * throws ClassCastException when invoke runs. The bodies cover record options, paywall gating,
 * voice-log sheet dismissal, the followers tab, nutrient progress rows, create-food steps, paywall
 * buttons, an expand toggle and image picking. Every body returns Unit except id 4, which returns
 * a list of rows.
 */
package app.mealplan

import android.content.Context
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.MutableState
import app.bookmarks.BookmarkItem
import app.feed4.ConnectionTab
import app.follow.ui.FollowState
import app.follow.ui.toFollowState
import app.format.NumberFormatter
import app.nutrients.NutrientProgress
import app.paywall.PaywallStates
import app.paywallui.PaywallActions
import app.permission.PayWallLauncher
import app.plan2.CheckItemData
import app.jalvazo.PickerSource
import app.ui.theme.AppColors
import com.facebook.appevents.g_2
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.mealItems.MealItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutrientItem
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.regulatItem.NutritionLabel
import com.dalrivo.technologies.Draleto.refactor.data.remote.services.generalSearch.NutrientSource
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallProductUiState
import com.dalrivo.technologies.Draleto.refactor.ui.activities.payWall.dataclass.PaywallUIState
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.NutrientProgressData
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.LogItemBottomSheet
import nutrition.model.NutrientTargets
import nutrition.model.VitaminType
// Branch 4 builds one row per VitaminType (g_2.O0 reads the vitamin by ordinal), so the target
// names it reads per row stand for the vitamin targets in that order.
import nutrition.model.vitaminA as calories
import nutrition.model.vitaminC as proteins
import nutrition.model.vitaminD as carbs
import nutrition.model.vitaminE as fats
import nutrition.model.vitaminK as fiber
import nutrition.model.vitaminB1 as sugars
import nutrition.model.vitaminB2 as saturatedFat
import nutrition.model.vitaminB3 as transFat
import nutrition.model.vitaminB5 as cholesterol
import nutrition.model.vitaminB6 as sodium
import nutrition.model.vitaminB12 as potassium
import nutrition.model.folate as alcohol
import profilemodel.Profile

// One class for several small callbacks; id selects which body runs.
class DispatchLambda : Function0<Any?> {
    /**
     * A negative id, or any id above 12, falls through to the photo-picker branch.
     */
    val id: Int
    /**
     * Each branch casts this to a different type, such as a fragment, a Context, a Profile, a
     * NutritionLabel or a callback, and a wrong type fails only at invoke, not at construction.
     */
    val captured: Any?
    val extra: Any?
    val flag: Boolean

    /**
     * All three constructors fill the same four fields and differ only in parameter order.
     */
    constructor(captured: Any?, extra: Any?, flag: Boolean, id: Int) {
        this.id = id
        this.captured = captured
        this.extra = extra
        this.flag = flag
    }

    /**
     * The result is the value of the selected branch. That value is Unit everywhere except id 4,
     * so a caller that uses the result must know which id it built.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                val mealPlanBuilderDayFragment = captured as MealPlanBuilderDayFragment
                val dailyRecord = extra as DailyRecord
                // These three view model and fragment flags are set before showRecordOptions
                // receives flag and the record, so they are already in place when the options are
                // shown.
                mealPlanBuilderDayFragment.mealPlanBuilderViewModel.initialized = true
                mealPlanBuilderDayFragment.refreshPending = false
                mealPlanBuilderDayFragment.mealPlanBuilderViewModel.cachedFlag = true
                MealPlanBuilderDayFragment.showRecordOptions(mealPlanBuilderDayFragment, flag, dailyRecord)
                Unit
            }
            1 -> {
                val context = captured as Context
                // When flag is false, the user goes to the paywall tagged CREATE_FOOD instead of
                // the passed action running. Branch 6 uses the opposite sense and opens the
                // paywall when flag is true.
                if (!flag) {
                    PayWallLauncher.openPayWall(context, "CREATE_FOOD")
                } else {
                    (extra as Function0<*>).invoke()
                }
                Unit
            }
            2 -> {
                val logItemBottomSheet = captured as LogItemBottomSheet
                val function1 = extra as Function1<Boolean, Unit>
                val value = logItemBottomSheet.tallariaLogViewModel.recorderLiveData.value
                // A recorder is stopped only when one exists, and it receives the cache directory.
                // requireContext throws if the sheet is no longer attached.
                if (value != null) {
                    val cacheDir = logItemBottomSheet.requireContext().cacheDir
                    value.stopRecording(cacheDir)
                }
                val draletoAnalyticManager = logItemBottomSheet.draletoAnalyticManager
                val mUserViewModel = logItemBottomSheet.mUserViewModel!!
                val source = logItemBottomSheet.sourceArgs.source
                if (source == "") {
                    draletoAnalyticManager.setTallariaDiscardVoicelog(mUserViewModel)
                }
                // Only the dismissal depends on flag. When the sheet is not expanded, it is made
                // hideable and draggable, and the callback receives true in every case.
                if (flag) {
                    logItemBottomSheet.dismiss()
                }
                logItemBottomSheet.tallariaLogViewModel.imperialFlow.value = true
                if (!logItemBottomSheet.isBottomSheetExpanded()) {
                    logItemBottomSheet.mBottomSheetBehavior.isHideable = true
                    logItemBottomSheet.mBottomSheetBehavior.isDraggable = true
                }
                function1.invoke(true)
                Unit
            }
            3 -> {
                val profile = captured as Profile
                // The followers tab opens for a public profile, for one whose status maps to
                // FOLLOWING, or whenever flag is true. A private profile that is not followed and
                // has flag false does nothing.
                if (!profile.isPrivateAccount || toFollowState(profile.followStatus) == FollowState.FOLLOWING || flag) {
                    (extra as Function1<ConnectionTab, Unit>).invoke(ConnectionTab.FOLLOWERS)
                }
                Unit
            }
            4 -> {
                VitaminType.entries.map { type ->
                    val item: NutrientItem? = g_2.O0(type, captured as NutritionLabel)
                    val targets = extra as NutrientTargets
                    // An ordinal past 11 throws NoWhenBranchMatchedException, so this branch
                    // handles at most twelve entries, in their declared order.
                    val target = when (type.ordinal) {
                        0 -> targets.calories
                        1 -> targets.proteins
                        2 -> targets.carbs
                        3 -> targets.fats
                        4 -> targets.fiber
                        5 -> targets.sugars
                        6 -> targets.saturatedFat
                        7 -> targets.transFat
                        8 -> targets.cholesterol
                        9 -> targets.sodium
                        10 -> targets.potassium
                        11 -> targets.alcohol
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Ordinals 0 to 3 and 11 get a fixed color. Ordinal 4 picks a fiber color, and
                    // 5 to 10 share a micronutrient color, each switching to its Alt variant when
                    // flag is true.
                    val color = when (type.ordinal) {
                        0 -> AppColors.caloriesColor
                        1 -> AppColors.proteinsColor
                        2 -> AppColors.carbsColor
                        3 -> AppColors.fatsColor
                        4 -> if (flag) AppColors.fiberColorAlt else AppColors.fiberColor
                        5 -> if (flag) AppColors.micronutrientColorAlt else AppColors.micronutrientColor
                        6 -> if (flag) AppColors.micronutrientColorAlt else AppColors.micronutrientColor
                        7 -> if (flag) AppColors.micronutrientColorAlt else AppColors.micronutrientColor
                        8 -> if (flag) AppColors.micronutrientColorAlt else AppColors.micronutrientColor
                        9 -> if (flag) AppColors.micronutrientColorAlt else AppColors.micronutrientColor
                        10 -> if (flag) AppColors.micronutrientColorAlt else AppColors.micronutrientColor
                        11 -> AppColors.accentColor
                        else -> throw NoWhenBranchMatchedException()
                    }
                    // Only the second element of the pair is used as progress, and a row without
                    // an item passes a null size.
                    val pair = NutrientProgress.progressOf(item?.size, target)
                    val progress = pair.second
                    val name = type.name
                    val estimatedByDraleto = NutrientSource.isEstimatedByDraleto(item?.source)
                    // With no item or no size, the amount text is n/d. The target text is
                    // formatted whether or not an item exists.
                    val sizeText = item?.size?.let { NumberFormatter.formatAmount(it, 11, false) } ?: "n/d"
                    val targetText = NumberFormatter.formatValue(target, false)
                    val unit = item?.unit ?: ""
                    NutrientProgressData(name, type.titleRes, estimatedByDraleto, sizeText, targetText, unit, progress, color)
                }
            }
            5 -> {
                val view = extra as View
                // Branches 5, 7 and 10 follow one pattern: the callback runs only when flag is
                // false, so a true flag makes the event do nothing.
                if (!flag) {
                    (captured as Function1<View, Unit>).invoke(view)
                }
                Unit
            }
            6 -> {
                val context = captured as Context
                val showDropDown = extra as MutableState<Boolean>
                if (flag) {
                    PayWallLauncher.openPayWall(context, "NUTRITION_SCORE")
                } else {
                    showDropDown.value = !showDropDown.value
                }
                Unit
            }
            7 -> {
                if (!flag) {
                    (captured as Function1<BookmarkItem, Unit>).invoke(extra as BookmarkItem)
                }
                Unit
            }
            8 -> {
                // The check state passed on is the inverse of flag, so flag false gives true.
                val item = extra as MealItem
                (captured as Function1<CheckItemData, Unit>).invoke(CheckItemData(item, !flag))
                Unit
            }
            9 -> {
                val params = captured as ComposeParams
                val step = extra as MutableState<String?>
                // A true flag finishes the activity. Otherwise the barcode step clears the barcode
                // and moves to the label step, the label step cancels and resets label work and
                // moves to the name-and-brand step, and the name-and-brand step finishes. Any
                // other step does nothing, and a null fragment or activity skips the finish.
                if (flag) {
                    params.fragment?.activity?.finish()
                } else {
                    when (step.value) {
                        "STEP_BARCODE" -> {
                            params.createFoodWithPhotoViewModel.clearBarcode()
                            params.createFoodWithPhotoViewModel.goToStep("STEP_NUTRITIONAL_LABEL")
                        }
                        "STEP_NUTRITIONAL_LABEL" -> {
                            val createFoodWithPhotoViewModel = params.createFoodWithPhotoViewModel
                            // The job is cancelled before its result and state are cleared, so a
                            // running job cannot refill them before resetLabel.
                            createFoodWithPhotoViewModel.labelJob?.cancel()
                            createFoodWithPhotoViewModel.labelResult = null
                            createFoodWithPhotoViewModel.labelState.value = Pair(false, null)
                            createFoodWithPhotoViewModel.resetLabel()
                            params.createFoodWithPhotoViewModel.goToStep("STEP_TAKE_NAME_AND_BRAND")
                        }
                        "STEP_TAKE_NAME_AND_BRAND" -> params.fragment?.activity?.finish()
                    }
                }
                Unit
            }
            10 -> {
                if (!flag) {
                    (captured as Function0<*>).invoke()
                }
                Unit
            }
            11 -> {
                val actions = extra as PaywallActions
                val uiState = captured as MutableState<PaywallUIState?>?
                if (!flag && uiState?.value?.paywallState == PaywallStates.alternateState) {
                    actions.onPrimaryAction()
                    return Unit
                }
                if (!flag && uiState?.value?.paywallState == PaywallStates.trialState) {
                    if (uiState?.value?.productSelected in PaywallProductUiState.freeTrialStoreIds) {
                        actions.onPrimaryAction()
                        return Unit
                    }
                    actions.onSecondaryAction()
                    return Unit
                }
                if (uiState?.value?.paywallState == PaywallStates.defaultState) {
                    actions.onSecondaryAction()
                } else {
                    actions.onSecondaryAction()
                }
                Unit
            }
            12 -> {
                val onExpandedListener = captured as Function1<Boolean, Unit>
                val isExpanded = extra as MutableState<Boolean>
                // Collapsing is always possible, but expanding happens only when flag is true.
                // With isExpanded false and flag false, nothing changes, and the listener receives
                // the value after the toggle.
                if (flag || isExpanded.value) {
                    isExpanded.value = !isExpanded.value
                    onExpandedListener.invoke(isExpanded.value)
                }
                Unit
            }
            else -> {
                val singlePhotoPickerLauncher = captured as ActivityResultLauncher<PickVisualMediaRequest>
                // A true flag launches the system picker limited to images. A false flag hands the
                // PickerSource object to the callback instead.
                if (flag) {
                    singlePhotoPickerLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                } else {
                    (extra as Function1<PickerSource, Unit>).invoke(PickerSource)
                }
                Unit
            }
        }
    }

    /**
     * This form requires extra to be a Function1 at the call site, while invoke still casts it to
     * the exact type.
     */
    constructor(captured: Any?, flag: Boolean, extra: Function1<*, *>, id: Int) {
        this.id = id
        this.captured = captured
        this.flag = flag
        this.extra = extra
    }

    /**
     * This form takes flag first and otherwise stores the same values.
     */
    constructor(flag: Boolean, captured: Any?, extra: Any?, id: Int) {
        this.id = id
        this.flag = flag
        this.captured = captured
        this.extra = extra
    }
}
