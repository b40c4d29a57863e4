/*
 * Packs one of five composable calls behind a single (Composer, Int) function, storing two
 * Booleans, a value and a callback whose meaning depends on kind. The secondary constructors fix
 * kind at 0, 2 and 1 and map their arguments onto flag, enabled, value and action. Kind 3 and any
 * other number can only be set through the primary constructor. invoke casts p1 to Composer, and
 * value and action to the types the chosen kind expects, so a mismatched pair fails with
 * ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.dailyrecord2.ActionButton
import app.chat.items.DialogCallback
import app.coach.chat.ListBottomSheet
import app.notes.ui.TagClickAction
import app.notes.ui.showCustomTagItem
import app.progress.actions.ComposeCallback
import app.lambdas.showPremiumBadge
import app.segmented.DietaryScreens
import app.ui.lambdas.ActionDispatcher3
import app.ui.lambdas.DispatchLambda2
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.planner.dataclass.notes.NoteTag
import androidx.compose.runtime.Composable

/**
 * Recomposition lambda shared by several composables; [kind] selects which one is invoked again.
 */
class ReportActionLambda(
    val flag: Boolean,
    val enabled: Boolean,
    val value: Any?,
    val action: Function<*>?,
    changed: Int,
    val kind: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * Kind 0: isSelected becomes flag and text becomes value, passed to ReasonRow after the
     * changed flags and the composer.
     */
    constructor(changed: Int, text: String, onClick: () -> Unit, isSelected: Boolean, enabled: Boolean) : this(
        isSelected, enabled, text, onClick, changed, 0
    )
    constructor(user: User?, showBadge: Boolean, enabled: Boolean, onClick: ComposeCallback, changed: Int) : this(
        showBadge, enabled, user, onClick, changed, 2
    )
    /**
     * Kind 1: isInHeader fills flag and topPadding fills enabled, in the order showCustomTagItem
     * takes them.
     */
    constructor(tag: NoteTag.CustomTag, onTagClick: TagClickAction, isInHeader: Boolean, topPadding: Boolean, changed: Int) : this(
        isInHeader, topPadding, tag, onTagClick, changed, 1
    )

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        (@Composable {
        // This cast only checks that p2 is an Int. Its value is not used, and the inner block is
        // called with 0.
        p2 as Int
        when (kind) {
            0 -> ReportScreens.ReasonRow(updateChangedFlags(1), composer, value as String, action as () -> Unit, flag, enabled)
            1 -> showCustomTagItem(value as NoteTag.CustomTag, action as TagClickAction, flag, enabled, composer, updateChangedFlags(9))
            2 -> showPremiumBadge(value as User, flag, enabled, action as ComposeCallback, composer, updateChangedFlags(1))
            3 -> ActionButton.Content(flag, enabled, value as DispatchLambda2, action as ActionDispatcher3, composer, updateChangedFlags(1))
            else -> DietaryScreens.DisplayRatingSection(flag, enabled, value as DialogCallback, action as ListBottomSheet, composer, updateChangedFlags(196663))
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
