/*
 * Packs the captured arguments of many composable call sites into one Function2 class. The
 * secondary constructor that is used fixes caseId, and caseId picks the branch of invoke. Each
 * constructor stores its values into the four untyped captured slots, in an order of its own, plus
 * one Boolean. invoke must cast the slots back in exactly that order, so changing either side
 * alone breaks the call. The flags constructor argument is never stored. Case 6 is the exception
 * among the branches: it ignores p1, reads p2 as a drag delta and updates the captured LongRef
 * each time it is called.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import androidx.compose.ui.text.TextRange
import app.compose.util.ActionCardsKt
import actions.ActionCallback
import android.net.Uri
import androidx.fragment.app.Fragment
import app.mealplan.CalendarViewModel
import coach.CoachScreenKt
import com.facebook.appevents.g_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.recipeDescription.dataclass.RecipeUiState
import app.popup.DialogAction
import app.ui.actions.DispatchingCallback
import app.lambdas.CaloriePlanKt
import app.lambdas.ExerciseDetailScreen
import app.lambdas.ReceiverFunction1
import app.ui.callbacks2.SettingsRows as HealthConnectComposablesKt
import java.util.Date
import kotlin.jvm.internal.Ref
import app.social.chat.ListItemAction
import app.mealplan2.MealPlanCalendarKt
import app.compose.actions.MealPlanComposables
import app.sync3.MenuActionHandler
import nutrients.NutrientItemData
import app.meal.ui.NutritionComposables
import profile.ProfileData
import profileui.ProfileComposables
import app.promo.FeaturePromoManager
import app.photo.PhotoPickerComponents
import ranking.RankingUiState
import app.compose4.RankingSelectAction
import rechange.RechangeSheetFragment
import app.rechange.RechangeViewModel
import app.recipe.RecipeDescriptionViewModel
import app.recipe.editor.NavigationLaunchAction
import app.recipe.editor.RecipeComposables
import app.calorie.macros.MacroBreakdownKt
import app.calorie.macros.SectionVisibilityAnalytics
import feature.reminder.FeatureReminderUIState
import app.chat.items.GeminiTable
import app.facades.TableComposablesKt
import textfields.TextFieldCompose
import app.plan2.UiComposables
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.foundation.layout.LayoutWeightElement
import kotlinx.coroutines.CoroutineScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Shape
import androidx.compose.foundation.interaction.MutableInteractionSource

// Merged two-argument callbacks: caseId picks which composable is called again with the
// captured values and the given composer, or (case 6) the selection handle drag step.
@Suppress("EXPOSED_PARAMETER_TYPE")
class ComposeActionLambda2 private constructor(
    val caseId: Int, val captured1: Any?, val captured2: Any?,
    val captured3: Any?, val captured4: Any?, val enabled: Boolean
) : Function2<Any?, Any?, Any?> {

    /**
     * Case 0 puts onDismiss in captured3 and onValueChange in captured4, the reverse of the
     * parameter order. Branch 0 therefore passes captured4 before captured3 to InputField.
     */
    constructor(
        enabled: Boolean,
        label: String?,
        onClick: (() -> Unit)?,
        onValueChange: ((Any?) -> Unit)?,
        onDismiss: (() -> Unit)?,
        flags: Int
    ) : this(0, label, onClick, onDismiss, onValueChange, enabled)

    /**
     * Case 19 has no branch of its own and is handled by else in invoke. onMessageAction goes to
     * captured3 and onActionClick to captured4, and MessageActionCard receives captured4 before
     * captured3.
     */
    constructor(
        message: ListItemAction?,
        callback: ActionCallback?,
        onActionClick: ((Any?) -> Unit)?,
        onMessageAction: ((Any?) -> Unit)?,
        enabled: Boolean,
        flags: Int
    ) : this(19, message, callback, onMessageAction, onActionClick, enabled)

    /**
     * Case 2 moves dayString to captured1 and shifts the other values into slots 2 to 4. The
     * branch casts captured1 to a non-null String and captured4 to a non-null Modifier, so a null
     * in either throws a NullPointerException when invoked, not when constructed.
     */
    constructor(
        viewModel: RechangeViewModel?,
        date: Date?,
        enabled: Boolean,
        modifier: Modifier?,
        dayString: String?,
        flags: Int
    ) : this(2, dayString, viewModel, date, modifier, enabled)

    // Shared by cases 1 and 3, which store a list and the compose params in swapped slots.
    constructor(
        primary: Any?,
        enabled: Boolean,
        fragment: Fragment?,
        secondary: Any?,
        bottomSheetBehavior: BottomSheetBehavior<*>?,
        flags: Int,
        caseId: Int
    ) : this(caseId, primary, fragment, secondary, bottomSheetBehavior, enabled)

    /**
     * Case 4 stores modifier in captured2, iconRes in captured3 and the callback in captured4.
     * SwitchItem needs a non-null title and callback, so nulls there fail only at invoke time.
     */
    constructor(
        title: String?,
        enabled: Boolean,
        onPrimaryCheckedChange: ((Any?) -> Unit)?,
        modifier: Modifier?,
        iconRes: Int?,
        flags: Int
    ) : this(4, title, modifier, iconRes, onPrimaryCheckedChange, enabled)

    /**
     * Case 5 keeps the parameter order, so captured1 to captured4 are passed through unchanged.
     */
    constructor(
        dialogAction: DialogAction?,
        actionHandler: MenuActionHandler?,
        enabled: Boolean,
        featureReminderState: FeatureReminderUIState?,
        promoManager: FeaturePromoManager?,
        flags: Int
    ) : this(5, dialogAction, actionHandler, featureReminderState, promoManager, enabled)

    /**
     * Case 6 takes no flags and stores isStartHandle in the enabled slot. The slots are totalDrag
     * in captured1, manager in captured2, handle in captured3 and dragStart in captured4. The two
     * LongRefs are shared mutable state across calls, and only totalDrag is written.
     */
    constructor(
        handle: androidx.compose.foundation.text.Handle?,
        manager: M0.J_2?,
        totalDrag: Ref.LongRef?,
        dragStart: Ref.LongRef?,
        isStartHandle: Boolean
    ) : this(6, totalDrag, manager, handle, dragStart, isStartHandle)

    /**
     * Case 7 uses the same slot layout as case 2, except that the calendar view model sits in
     * captured4 and must be non-null when invoked.
     */
    constructor(
        date: Date?,
        enabled: Boolean,
        modifier: Modifier?,
        dayString: String?,
        mealPlanBuilderViewModel: CalendarViewModel?,
        flags: Int
    ) : this(7, dayString, date, modifier, mealPlanBuilderViewModel, enabled)

    /**
     * Case 8 stores the defaults object itself in captured1, and invoke calls the target on it as
     * the receiver.
     */
    constructor(
        defaults: S0.i4_2?,
        enabled: Boolean,
        interactionSource: MutableInteractionSource?,
        colors: androidx.compose.material3.TextFieldColors?,
        shape: Shape?,
        flags: Int
    ) : this(8, defaults, interactionSource, colors, shape, enabled)

    /**
     * Case 9 stores onDeletePhoto in captured2 and onPhotoSelected in captured4. photoSection
     * receives them in the opposite order, selection first, and both are cast as non-null.
     */
    constructor(
        modifier: Modifier?,
        enabled: Boolean,
        photoUri: Uri?,
        onPhotoSelected: ((Any?) -> Unit)?,
        onDeletePhoto: (() -> Unit)?,
        flags: Int
    ) : this(9, modifier, onDeletePhoto, photoUri, onPhotoSelected, enabled)

    /**
     * Case 10 moves text into captured1. painter lands in captured4 and is cast as non-null by
     * NutrientItem.
     */
    constructor(
        padding: LayoutWeightElement?,
        nutrient: NutrientItemData?,
        painter: Painter?,
        text: String?,
        enabled: Boolean,
        flags: Int
    ) : this(10, text, padding, nutrient, painter, enabled)

    // Shared by cases 11 and 18.
    constructor(
        modifier: Modifier?,
        model: Any?,
        enabled: Boolean,
        onChange: ((Any?) -> Unit)?,
        onDismiss: (() -> Unit)?,
        flags: Int,
        caseId: Int
    ) : this(caseId, modifier, onDismiss, model, onChange, enabled)

    /**
     * Case 12 stores the completion callback in captured2 and the state map in captured3.
     * CheckboxRow takes the map before the callback, and the key, map and callback must all be
     * non-null at invoke time.
     */
    constructor(
        bannerKey: String?,
        dismissingBannerIds: androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>?,
        onBannerDismissCompleted: (() -> Unit)?,
        enabled: Boolean,
        alignment: ComposableLambda?,
        flags: Int
    ) : this(12, bannerKey, onBannerDismissCompleted, dismissingBannerIds, alignment, enabled)

    /**
     * Case 13 keeps the parameter order. The ui state, view model and step list are cast as
     * non-null when invoked.
     */
    constructor(
        uiState: RecipeUiState?,
        recipeDetailViewModel: RecipeDescriptionViewModel?,
        cookingSteps: List<Any?>?,
        enabled: Boolean,
        visibilityAnalytics: SectionVisibilityAnalytics?,
        flags: Int
    ) : this(13, uiState, recipeDetailViewModel, cookingSteps, visibilityAnalytics, enabled)

    /**
     * Case 14 stores the visibility toggle in captured2 and composeParams in captured3.
     * exerciseLevelSection receives composeParams, then the toggle, then the change callback.
     */
    constructor(
        eatInCalories: TextFieldValue?,
        enabled: Boolean,
        composeParams: ComposeParams?,
        onChangeExerciseLevelVisibility: (() -> Unit)?,
        onChangeEatCalories: ((Any?) -> Unit)?,
        flags: Int
    ) : this(14, eatInCalories, onChangeExerciseLevelVisibility, composeParams, onChangeEatCalories, enabled)

    /**
     * Case 15 keeps the parameter order. Only composeParams may be null when the branch runs.
     */
    constructor(
        recurrentExercise: RecurrentExercise?,
        userCopy: User?,
        coroutineScope: CoroutineScope?,
        composeParams: ComposeParams?,
        enabled: Boolean,
        flags: Int
    ) : this(15, recurrentExercise, userCopy, coroutineScope, composeParams, enabled)

    /**
     * Case 16 moves text to captured1 and uiState to captured2. UiStateScreen takes the state
     * first, and the state must be non-null.
     */
    constructor(
        uiState: RankingUiState?,
        text: String?,
        enabled: Boolean,
        receiver: ReceiverFunction1?,
        onSelect: RankingSelectAction?,
        flags: Int
    ) : this(16, text, uiState, receiver, onSelect, enabled)

    /**
     * Case 17 keeps the parameter order. iconBounds and onDismiss must be non-null when
     * ActionMenuPopup is called.
     */
    constructor(
        enabled: Boolean,
        iconBounds: Rect?,
        onDismiss: (() -> Unit)?,
        navigationAction: NavigationLaunchAction?,
        dispatchingCallback: DispatchingCallback?,
        flags: Int
    ) : this(17, iconBounds, onDismiss, navigationAction, dispatchingCallback, enabled)

    /**
     * p1 is the Composer in every branch except 6, and p2 is read only by case 6. Every branch
     * yields Unit, so invoke never returns the called function's own result.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseId) {
        0 -> {
            // Each branch except 6 and 15 passes a fixed constant through updateChangedFlags as
            // the changed-flags argument, independent of anything the caller supplies.
            TextFieldCompose.InputField(
                enabled,
                captured1 as String?,
                captured2 as (() -> Unit)?,
                captured4 as ((Any?) -> Unit)?,
                captured3 as (() -> Unit)?,
                p1 as Composer?,
                updateChangedFlags(1)
            )
            Unit
        }
        1 -> {
            // Cases 1 and 3 share one constructor, so the list and the ComposeParams occupy
            // captured1 and captured3 in opposite roles. Here captured1 is the list, and in case 3
            // it is the ComposeParams.
            MealPlanComposables.MealPlanSheet(
                captured1 as List<Any?>,
                enabled,
                captured2 as RechangeSheetFragment?,
                captured3 as ComposeParams,
                captured4 as BottomSheetBehavior<*>?,
                p1 as Composer?,
                updateChangedFlags(37385)
            )
            Unit
        }
        2 -> {
            MealPlanComposables.DayCell(
                captured2 as RechangeViewModel?,
                captured3 as Date?,
                enabled,
                captured4 as Modifier,
                captured1 as String,
                p1 as Composer?,
                updateChangedFlags(73)
            )
            Unit
        }
        3 -> {
            MealPlanComposables.RechangeSheet(
                captured1 as ComposeParams,
                enabled,
                captured2 as Fragment?,
                captured3 as List<Any?>,
                captured4 as BottomSheetBehavior<*>?,
                p1 as Composer?,
                updateChangedFlags(37385)
            )
            Unit
        }
        4 -> {
            HealthConnectComposablesKt.SwitchItem(
                captured1 as String,
                enabled,
                captured4 as (Any?) -> Unit,
                captured2 as Modifier?,
                captured3 as Int?,
                p1 as Composer?,
                updateChangedFlags(24625)
            )
            Unit
        }
        5 -> {
            g_2.a(
                captured1 as DialogAction?,
                captured2 as MenuActionHandler?,
                enabled,
                captured3 as FeatureReminderUIState?,
                captured4 as FeaturePromoManager?,
                p1 as Composer?,
                updateChangedFlags(32775)
            )
            Unit
        }
        6 -> {
            // totalDrag persists between calls, so each drag event adds to the total instead of
            // replacing it.
            val totalDrag = captured1 as Ref.LongRef
            // Offsets are packed into a long, so the sum is unpacked, added and repacked. For
            // example, a stored Offset(10f, 0f) plus a delta of Offset(3f, 4f) gives Offset(13f,
            // 4f). This runs before the null check below, so the total keeps growing even on
            // events where nothing else happens.
            totalDrag.element = (Offset(totalDrag.element) + Offset((p2 as Offset).packedValue)).packedValue
            val manager = captured2 as M0.J_2
            val layoutResult = manager.b_2.c()
            if (layoutResult != null) {
                // The handle position is the drag start plus the accumulated drag. For example, a
                // start of (50f, 20f) plus a total of (13f, 4f) gives (63f, 24f).
                val position = (Offset((captured4 as Ref.LongRef).element) + Offset(totalDrag.element)).packedValue
                manager.z(captured3 as androidx.compose.foundation.text.Handle, position)
                val multiParagraph = layoutResult.b_2
                val isStartHandle = enabled
                val valueState = manager.a
                // The current selection long is read as a TextRange, with the start in the high 32
                // bits and the end in the low 32 bits. Only the side of the dragged handle is
                // recomputed from the paragraph lookup, and the other end is kept. For a packed
                // value of (2 shl 32) or 5 with the start handle dragged, end stays 5.
                val start: Int =
                    if (isStartHandle) multiParagraph.g(manager.n()) else (valueState.d().d shr 32).toInt()
                val end: Int =
                    if (isStartHandle) (valueState.d().d and 0xffffffffL).toInt() else multiParagraph.g(manager.n())
                val previousSelection = valueState.d().d
                val newSelection =
                    manager.A(valueState.d(), start, end, isStartHandle, P0.z_2.h, false, false)
                // The new selection is applied unless an expanded selection would collapse. With a
                // previous range of 2..5 and a result of 4..4, nothing is written. With a previous
                // range of 3..3, any result is written.
                if (TextRange(previousSelection).collapsed || !TextRange(newSelection).collapsed) {
                    valueState.j(newSelection)
                }
            }
            Unit
        }
        7 -> {
            MealPlanCalendarKt.showDayItem(
                captured2 as Date?,
                enabled,
                captured3 as Modifier,
                captured1 as String,
                captured4 as CalendarViewModel,
                p1 as Composer?,
                updateChangedFlags(32777)
            )
            Unit
        }
        // The receiver is the defaults object from captured1, and the remaining three slots go to
        // it in slot order.
        8 -> {
            (captured1 as S0.i4_2).a(
                enabled,
                captured2 as MutableInteractionSource?,
                captured3 as androidx.compose.material3.TextFieldColors?,
                captured4 as Shape?,
                p1 as Composer?,
                updateChangedFlags(114822145)
            )
            Unit
        }
        9 -> {
            RecipeComposables.photoSection(
                captured1 as Modifier?,
                enabled,
                captured3 as Uri?,
                captured4 as (Any?) -> Unit,
                captured2 as () -> Unit,
                p1 as Composer?,
                updateChangedFlags(519)
            )
            Unit
        }
        10 -> {
            NutritionComposables.NutrientItem(
                captured2 as LayoutWeightElement?,
                captured3 as NutrientItemData?,
                captured4 as Painter,
                captured1 as String?,
                enabled,
                p1 as Composer?,
                updateChangedFlags(513)
            )
            Unit
        }
        11 -> {
            ProfileComposables.ProfileCard(
                captured1 as Modifier?,
                captured3 as ProfileData?,
                enabled,
                captured4 as ((Any?) -> Unit)?,
                captured2 as (() -> Unit)?,
                p1 as Composer?,
                updateChangedFlags(1)
            )
            Unit
        }
        12 -> {
            UiComposables.CheckboxRow(
                captured1 as String,
                captured3 as androidx.compose.runtime.snapshots.SnapshotStateMap<Any?, Any?>,
                captured2 as () -> Unit,
                enabled,
                captured4 as ComposableLambda?,
                p1 as Composer?,
                updateChangedFlags(24577)
            )
            Unit
        }
        13 -> {
            MacroBreakdownKt.recipeStepsSection(
                captured1 as RecipeUiState,
                captured2 as RecipeDescriptionViewModel,
                captured3 as List<Any?>,
                enabled,
                captured4 as SectionVisibilityAnalytics?,
                p1 as Composer?,
                updateChangedFlags(577)
            )
            Unit
        }
        14 -> {
            CaloriePlanKt.exerciseLevelSection(
                captured1 as TextFieldValue,
                enabled,
                captured3 as ComposeParams,
                captured2 as () -> Unit,
                captured4 as (Any?) -> Unit,
                p1 as Composer?,
                updateChangedFlags(28161)
            )
            Unit
        }
        15 -> {
            (@Composable { ExerciseDetailScreen.showExerciseDetail(
                captured1 as RecurrentExercise,
                captured2 as User,
                captured3 as CoroutineScope,
                captured4 as ComposeParams?,
                enabled
            ) } as (Composer, Int) -> Unit)(p1 as Composer, 0)
            Unit
        }
        16 -> {
            PhotoPickerComponents.UiStateScreen(
                captured2 as RankingUiState,
                captured1 as String?,
                enabled,
                captured3 as ReceiverFunction1?,
                captured4 as RankingSelectAction?,
                p1 as Composer?,
                updateChangedFlags(1)
            )
            Unit
        }
        17 -> {
            CoachScreenKt.ActionMenuPopup(
                enabled,
                captured1 as Rect,
                captured2 as () -> Unit,
                captured3 as NavigationLaunchAction?,
                captured4 as DispatchingCallback?,
                p1 as Composer?,
                updateChangedFlags(385)
            )
            Unit
        }
        18 -> {
            // Case 18 shares its constructor with case 11, so the model slot captured3 holds a
            // table here and profile data in case 11.
            TableComposablesKt.replyTable(
                captured1 as Modifier?,
                captured3 as GeminiTable?,
                enabled,
                captured4 as ((Any?) -> Unit)?,
                captured2 as (() -> Unit)?,
                p1 as Composer?,
                updateChangedFlags(385)
            )
            Unit
        }
        else -> {
            // Any caseId not listed above reaches this branch, and a non-null ListItemAction is
            // required in captured1.
            ActionCardsKt.MessageActionCard(
                captured1 as ListItemAction,
                captured2 as ActionCallback?,
                captured4 as ((Any?) -> Unit)?,
                captured3 as ((Any?) -> Unit)?,
                enabled,
                p1 as Composer?,
                updateChangedFlags(519)
            )
            Unit
        }
    }
}
