/*
 * Rebuilds a composable call on recomposition. One of several constructors captures the call's
 * arguments into four untyped value slots and two booleans, and invoke later casts the slots back
 * and calls the composable that variant selects. Each typed constructor takes its parameters in
 * the same order as the composable it restarts, so a call site can pass its own arguments straight
 * through. The two variant-taking constructors serve composables that share one argument layout.
 * No field changes after construction, so invoke may run any number of times with the same
 * captured values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.lambdas2

import app.ui.composables.CoachViewModelAction
import com.facebook.appevents.m_2
import com.dalrivo.technologies.Draleto.refactor.data.local.models.DailyRecord
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import group.model.Group2
import app.dailyrecord2.AppHelpers
import app.social.search.ListCard
import app.meal.ui.MealCalendarUi
import profilemodel.Profile
import app.progress.widgets.ProgressScreenComponents
import androidx.compose.runtime.Composer
import sharing.DayShareItem
import app.taldaria.SharePlanViewModel
import textfield.TextFieldCompose
import androidx.compose.material3.ColorScheme
import androidx.compose.ui.Modifier
import viewfinder.ViewFinder
import java.time.LocalDate
import java.util.Date
import androidx.compose.runtime.updateChangedFlags

/**
 * Recomposition callback that calls one of several composables, chosen by [variant],
 * again with the captured arguments.
 */
class ComposeActionLambda : Function2<Composer, Int, Unit> {
    /**
     * Selects the branch of invoke. The typed constructors fix it to 1, 2 or 3, the other two
     * constructors take it from the caller, and any value outside 0 to 6 lands in the else branch.
     */
    @JvmField val variant: Int
    /**
     * The four value slots hold different types per variant, and only the pairing of constructor
     * and branch keeps them consistent; a slot filled with the wrong type throws a
     * ClassCastException when invoke casts it.
     */
    @JvmField val value1: Any?
    @JvmField val flag1: Boolean
    @JvmField val value2: Any?
    @JvmField val flag2: Boolean
    @JvmField val value3: Any?
    @JvmField val value4: Any?

    constructor(
        value1: String?,
        value2: Function0<Unit>?,
        value3: Function0<Unit>?,
        value4: Function0<Unit>?,
        flag1: Boolean,
        flag2: Boolean,
        changed: Int
    ) {
        // Branch 3 reads value1 as a String and value2 to value4 as no-argument callbacks, which
        // is exactly what this constructor stores.
        this.variant = 3
        this.value1 = value1
        this.value2 = value2
        this.value3 = value3
        this.value4 = value4
        this.flag1 = flag1
        this.flag2 = flag2
    }

    /**
     * Parameter order matches DayShareItem's own (date, flag, modifier, string, view model, flag),
     * while the fields follow branch 1's slot layout: Date in value2, Modifier in value3, String
     * in value1 and SharePlanViewModel in value4.
     */
    constructor(
        value2: Date?,
        flag1: Boolean,
        value3: Modifier?,
        value1: String?,
        value4: SharePlanViewModel?,
        flag2: Boolean,
        changed: Int
    ) {
        this.variant = 1
        this.value2 = value2
        this.flag1 = flag1
        this.value3 = value3
        this.value1 = value1
        this.value4 = value4
        this.flag2 = flag2
    }

    /**
     * Matches showDayCell's order (modifier, DailyRecord, LocalDate, both flags, then the click
     * callback), which branch 2 reads back.
     */
    constructor(
        value1: Modifier?,
        value2: DailyRecord?,
        value3: LocalDate?,
        flag1: Boolean,
        flag2: Boolean,
        value4: Function0<Unit>?,
        changed: Int
    ) {
        this.variant = 2
        this.value1 = value1
        this.value2 = value2
        this.value3 = value3
        this.flag1 = flag1
        this.flag2 = flag2
        this.value4 = value4
    }

    /**
     * Fits the layout shared by branches 4 and 6 (modifier, item, two flags, then click and
     * long-click callbacks), so the caller's variant picks ContactPhotoRow with a Profile in
     * value2 or ListCardItem with a Group2.
     */
    constructor(
        value1: Modifier?,
        value2: Any?,
        flag1: Boolean,
        flag2: Boolean,
        value3: Function0<Unit>?,
        value4: Function0<Unit>?,
        changed: Int,
        variant: Int
    ) {
        this.variant = variant
        this.value1 = value1
        this.value2 = value2
        this.flag1 = flag1
        this.flag2 = flag2
        this.value3 = value3
        this.value4 = value4
    }

    /**
     * Fits the flags-first layout of branch 5 and the else branch: for ConfirmationDialogs all
     * four slots hold callbacks, and for DailyProgressSection value1 holds a List and value2 a
     * User.
     */
    constructor(
        flag1: Boolean,
        flag2: Boolean,
        value1: Any?,
        value2: Any?,
        value3: Function<*>?,
        value4: Function0<Unit>?,
        changed: Int,
        variant: Int
    ) {
        this.variant = variant
        this.flag1 = flag1
        this.flag2 = flag2
        this.value1 = value1
        this.value2 = value2
        this.value3 = value3
        this.value4 = value4
    }

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                // A non-null cast, so a null or non-String value1 throws here before the text
                // field is composed.
                val text = value1 as String
                val primaryAction = value2 as CoachViewModelAction?
                val colorScheme = value3 as ColorScheme?
                val secondaryAction = value4 as CoachViewModelAction?
                TextFieldCompose.EditableTextField(
                    flag1,
                    flag2,
                    text,
                    500,
                    primaryAction,
                    colorScheme,
                    secondaryAction,
                    composer,
                    updateChangedFlags(1)
                )
            }
            1 -> {
                // Only the date may be null in this branch; the Modifier, String and
                // SharePlanViewModel casts are non-null and throw on null.
                val date = value2 as Date?
                val modifierSelected = value3 as Modifier
                val dayString = value1 as String
                val sharePlanViewModel = value4 as SharePlanViewModel
                DayShareItem(
                    date,
                    flag1,
                    modifierSelected,
                    dayString,
                    sharePlanViewModel,
                    flag2,
                    composer,
                    updateChangedFlags(32777)
                )
            }
            2 -> {
                // The Modifier and the click callback must be non-null, while the DailyRecord and
                // LocalDate may be null and are passed through as they are.
                val modifier = value1 as Modifier
                val date = value3 as LocalDate?
                val onDateClick = value4 as Function0<Unit>
                MealCalendarUi.showDayCell(
                    modifier,
                    value2 as DailyRecord?,
                    date,
                    flag1,
                    flag2,
                    onDateClick,
                    composer,
                    updateChangedFlags(513)
                )
            }
            // Every slot is cast to a nullable type, so this branch accepts null in all four.
            3 -> {
                ViewFinder.ViewFinderOptions(
                    value1 as String?,
                    value2 as Function0<Unit>?,
                    value3 as Function0<Unit>?,
                    value4 as Function0<Unit>?,
                    flag1,
                    flag2,
                    composer,
                    updateChangedFlags(3505)
                )
            }
            4 -> {
                val profile = value2 as Profile?
                val onClick = value3 as Function0<Unit>?
                val onLongClick = value4 as Function0<Unit>?
                AppHelpers.ContactPhotoRow(
                    value1 as Modifier?,
                    profile,
                    flag1,
                    flag2,
                    onClick,
                    onLongClick,
                    composer,
                    updateChangedFlags(1)
                )
            }
            5 -> {
                // All four callbacks are cast as non-null, so a null in any slot throws before the
                // dialogs are composed.
                val onConfirmEnable = value1 as Function0<Unit>
                val onDismissEnable = value2 as Function0<Unit>
                val onConfirmDisable = value3 as Function0<Unit>
                val onDismissDisable = value4 as Function0<Unit>
                m_2.ConfirmationDialogs(
                    flag1,
                    flag2,
                    onConfirmEnable,
                    onDismissEnable,
                    onConfirmDisable,
                    onDismissDisable,
                    composer,
                    updateChangedFlags(1)
                )
            }
            // value1 is cast to ModifierCompanion here, not Modifier as in branches 2 and 4.
            6 -> {
                val group = value2 as Group2?
                val onClick = value3 as Function0<Unit>?
                val onLongClick = value4 as Function0<Unit>?
                ListCard.ListCardItem(
                    value1 as Modifier.Companion?,
                    group,
                    flag1,
                    flag2,
                    onClick,
                    onLongClick,
                    composer,
                    updateChangedFlags(1)
                )
            }
            else -> {
                // Reached by any variant other than 0 to 6; value1 is read as a nullable List.
                val user = value2 as User?
                val onClick = value3 as Function0<Unit>?
                val onLongClick = value4 as Function0<Unit>?
                ProgressScreenComponents.DailyProgressSection(
                    flag1,
                    flag2,
                    value1 as List<*>?,
                    user,
                    onClick,
                    onLongClick,
                    composer,
                    updateChangedFlags(519)
                )
            }
        }
    }
}
