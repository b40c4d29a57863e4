/*
 * Keeps the arguments of one of seven composable calls in eight untyped fields, so one Function2
 * class can re-run any of them when Compose invokes it with a Composer. Each constructor fixes
 * `kind` and spreads its arguments over the shared fields in its own order. invoke casts the
 * Composer, switches on `kind`, casts each field back to the type that constructor stored, and
 * calls the matching composable with flags from updateChangedFlags. The field mapping differs for
 * each kind, so a constructor and its branch in invoke must always be changed together. The
 * file-level Suppress lets the code reach declarations the compiler would otherwise treat as not
 * visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import app.calendar.selection.FoodScreenComposables
import app.calories.ui.CalorieComposables
import app.coach.MemberListItem
import app.compose3.NavigationHelper
import app.menu.coroutines.UserDataViewModel
import app.planner.ObvaBexBannerData
import app.taldaria.SharePlanViewModel
import profilemodel.Profile
import app.progress.actions.SaveRecordsAction
import app.progress.actions.ShareTemplateContent
import app.uihelpers.ScreenHelpers
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.Exercise
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.food.dataclass.FoodUiState

// Restart lambda shared by several composables; `kind` selects which one is recomposed.
class ComposeContentLambda : Function2<Any, Any, Any> {

    /**
     * Set to 0 to 6 by the constructors; invoke has branches for 0 to 5, so kind 6
     * (WeightGoalSelector) and any other value go to the else branch.
     */
    val kind: Int
    /**
     * The slot fields have no fixed meaning: subject holds a Profile for kind 5, a subtitle String
     * for kind 4 and a Modifier for kind 2, so read a field only together with `kind`.
     */
    val subject: Any?
    val label: Any?
    val flag: Boolean
    /**
     * Typed Any? because kinds 1 and 0 store nullable values here or in trailing (a Fragment? and
     * an Int?), which invoke casts back with nullable casts.
     */
    val payload: Any?
    val handler: Function<*>?
    val leading: Any?
    val trailing: Any?

    constructor(
        profile: Profile,
        buttonText: String,
        isFollowing: Boolean,
        onClick: () -> Unit,
        onFollowToggle: () -> Unit,
        extraButtonContent: () -> Unit,
        rowOnClick: () -> Unit,
        changed: Int
    ){
        // Kind 5, for MemberListItem: the four click lambdas go to payload, handler, leading and
        // trailing, which is the order branch 5 passes them in.
        kind = 5
        subject = profile
        label = buttonText
        flag = isFollowing
        payload = onClick
        handler = onFollowToggle
        leading = extraButtonContent
        trailing = rowOnClick
    }

    /**
     * Kind 4, for ExerciseItem: the exercise goes into payload and the subtitle into subject, the
     * reverse of kinds 3 and 5, and branch 4 reads them the same way.
     */
    constructor(
        exercise: Exercise,
        isSelected: Boolean,
        title: String,
        subtitle: String,
        onItemClick: (Boolean) -> Unit,
        onDeleteClick: (Boolean) -> Unit,
        onEditClick: Function2<*, *, *>,
        changed: Int
    ){
        // onEditClick is kept as a raw Function2, and branch 4 casts it back to Function2 with
        // star projections, so no parameter types are checked here.
        kind = 4
        payload = exercise
        flag = isSelected
        label = title
        subject = subtitle
        handler = onItemClick
        leading = onDeleteClick
        trailing = onEditClick
    }

    /**
     * Kind 3, for NutritionMacrosSection: onItemClick goes into handler and onDeleteClick into
     * payload, matching the order of the casts in branch 3.
     */
    constructor(
        foodRecord: FoodUiState,
        isFoodSelected: Boolean,
        text: String,
        onItemClick: (Boolean) -> Unit,
        onDeleteClick: (Boolean) -> Unit,
        onEditClick: (Boolean) -> Unit,
        onSubItemClick: (Boolean) -> Unit,
        changed: Int
    ){
        kind = 3
        subject = foodRecord
        flag = isFoodSelected
        label = text
        handler = onItemClick
        payload = onDeleteClick
        leading = onEditClick
        trailing = onSubItemClick
    }

    /**
     * Kind 0, for SwitchItemWithSubtitle: the nullable `type` goes into trailing and is read back
     * as Int?, so null passes through unchanged.
     */
    constructor(
        title: String,
        subTitle: String,
        description: String,
        checked: Boolean,
        onCheckedChange: (Boolean) -> Unit,
        modifier: Modifier,
        type: Int?,
        changed: Int
    ){
        kind = 0
        label = title
        subject = subTitle
        payload = description
        flag = checked
        handler = onCheckedChange
        leading = modifier
        trailing = type
    }

    /**
     * Kind 2, for ObvaBexBanner: the Modifier goes into subject rather than leading, because
     * leading holds the expand-toggle lambda.
     */
    constructor(
        modifier: Modifier,
        bannerData: ObvaBexBannerData,
        statusText: String,
        isExpanded: Boolean,
        onExpandToggle: () -> Unit,
        onDismissClicked: () -> Unit,
        onSelectionChange: (Boolean) -> Unit,
        changed: Int
    ){
        kind = 2
        subject = modifier
        payload = bannerData
        label = statusText
        flag = isExpanded
        leading = onExpandToggle
        trailing = onDismissClicked
        handler = onSelectionChange
    }

    /**
     * Kind 6 has no branch of its own; it reaches the else branch, which reads leading as the
     * Modifier and trailing as the click lambda.
     */
    constructor(
        modifier: Modifier,
        idea: String,
        title: String,
        mainGoal: Boolean,
        realDeficitState: String,
        onFollowToggle: () -> Unit,
        onClick: () -> Unit,
        changed: Int
    ){
        kind = 6
        leading = modifier
        label = idea
        subject = title
        flag = mainGoal
        payload = realDeficitState
        handler = onFollowToggle
        trailing = onClick
    }

    /**
     * Kind 1, for SelectedDaysFooter: the list goes into label and the nullable shareParent into
     * payload, which branch 1 casts back as Fragment?.
     */
    constructor(
        modifier: Modifier,
        isSelected: Boolean,
        suggestedDaySelected: List<*>,
        profileViewModel: UserDataViewModel,
        shareParent: Fragment?,
        onClickSave: SaveRecordsAction,
        closeDialog: SharePlanViewModel,
        changed: Int
    ){
        kind = 1
        leading = modifier
        flag = isSelected
        label = suggestedDaySelected
        subject = profileViewModel
        payload = shareParent
        handler = onClickSave
        trailing = closeDialog
    }

    /**
     * Returns Unit on every path; a field whose value doesn't match the cast its branch expects
     * throws ClassCastException when the composable is called.
     */
    override fun invoke(composer: Any, changed: Any): Any {
        // The cast smart-casts `composer` to Composer for every branch below; an argument of any
        // other type throws here, before any composable runs.
        composer as Composer
        when(kind){
            0 -> {
                // Each branch computes its flags by passing its own fixed constant through
                // updateChangedFlags, and hands the result to the composable next to the Composer.
                val flags:Int = updateChangedFlags(196609)
                // The arguments follow the kind 0 constructor: label is the title, subject the
                // subtitle and payload the description.
                SwitchItemWithSubtitle(
                    label as String,
                    subject as String,
                    payload as String,
                    flag,
                    handler as (Boolean) -> Unit,
                    leading as Modifier,
                    trailing as Int?,
                    composer,
                    flags
                )
            }
            1 -> {
                val flags:Int = updateChangedFlags(2134017)
                // Casts in constructor order: leading, flag, label, subject, payload, handler,
                // trailing.
                ShareTemplateContent.SelectedDaysFooter(leading as Modifier, flag, label as List<*>, subject as UserDataViewModel, payload as Fragment?, handler as SaveRecordsAction, trailing as SharePlanViewModel, composer, flags)
            }
            2 -> {
                val flags:Int = updateChangedFlags(1)
                // The banner receives its callbacks in the order expand (leading), dismiss
                // (trailing), selection (handler).
                NavigationHelper.ObvaBexBanner(subject as Modifier, payload as ObvaBexBannerData, label as String, flag, leading as () -> Unit, trailing as () -> Unit, handler as (Boolean) -> Unit, composer, flags)
            }
            3 -> {
                val flags:Int = updateChangedFlags(1)
                // The four Boolean callbacks are passed in the order handler, payload, leading,
                // trailing, which matches the kind 3 constructor.
                FoodScreenComposables.NutritionMacrosSection(subject as FoodUiState, flag, label as String, handler as (Boolean) -> Unit, payload as (Boolean) -> Unit, leading as (Boolean) -> Unit, trailing as (Boolean) -> Unit, composer, flags)
            }
            4 -> {
                val flags: Int = updateChangedFlags(2097161)
                // payload carries the Exercise and subject the subtitle here, as set by the kind 4
                // constructor.
                ScreenHelpers.ExerciseItem(payload as Exercise, flag, label as String, subject as String, handler as (Boolean) -> Unit, leading as (Boolean) -> Unit, trailing as Function2<*, *, *>, composer, flags)

            }
            5 -> {
                val flags: Int = updateChangedFlags(1)
                // Also reached only when kind is exactly 5; the next branch catches everything
                // else.
                MemberListItem(subject as Profile, label as String, flag, payload as () -> Unit, handler as () -> Unit, leading as () -> Unit, trailing as () -> Unit, composer, flags)
            }
            else -> {
                val flags:Int = updateChangedFlags(1)
                // Assumes the kind 6 layout: leading is the Modifier, label the idea, subject the
                // title and payload the deficit text.
                CalorieComposables.WeightGoalSelector(leading as Modifier, label as String, subject as String, flag, payload as String, handler as () -> Unit, trailing as () -> Unit, composer, flags)
            }
        }
        // The Function2 contract needs a value, so the branches' Unit results are collapsed into
        // one return.
        return Unit
    }
}
