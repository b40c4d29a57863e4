/*
 * Supplies three composable slot bodies, chosen by variant, that take their content from payload:
 * one character shown as Text in an animated-content transition, a meal button with a selected
 * state, and a year header for a lazy-list item. Each branch casts its arguments to the types its
 * slot expects, and invoke returns Unit.
 */
package app.ui.anim

import androidx.compose.animation.AnimatedContentScope as ContentTransitionScope
import app.dailyrecord2.ActionButton
import app.meal.Meal
import app.notes.ui.NotesMonthGroup
import app.notes.ui.YearHeader
import androidx.compose.foundation.lazy.LazyItemScope as ListItemScope
import androidx.compose.ui.text.TextStyle as TextAppearance
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

class ComposeSlotLambda(
    @JvmField val payload: Any,
    @JvmField val variant: Int,
) : Function4<Any, Any, Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any, p3: Any, p4: Any): Any {
        when (variant) {
            0 -> {
                p1 as ContentTransitionScope
                val char = p2 as Char
                // payload must be a TextStyle for this variant.
                val composer = p3 as Composer
                (p4 as Number).toInt()
                (@Composable { Text(char.toString(), style = payload as TextAppearance) } as (Composer, Int) -> Unit)(composer, 0)
            }
            1 -> {
                val meal = p1 as Meal
                val selected = p2 as Boolean
                val composer = p3 as Composer
                (@Composable {
                val changedFlags = (p4 as Number).toInt()
                var changedBits: Int = changedFlags
                // When the caller's flags say nothing about meal, the composer is asked whether
                // meal changed, and 4 or 2 is recorded. selected works the same way with 32 or 16.
                // With flags 0, a changed meal and an unchanged selection give 20.
                if ((changedFlags and 14) == 0) {
                    changedBits = changedFlags or (if ((composer as Composer).changed(meal)) 4 else 2)
                }
                if ((changedFlags and 112) == 0) {
                    changedBits = changedBits or (if ((composer as Composer).changed(selected)) 32 else 16)
                }
                if ((changedBits and 731) == 146 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val composerImpl = composer as Composer
                    composerImpl.startReplaceGroup(-1916235860)
                    @Suppress("UNCHECKED_CAST")
                    val clickHandler = payload as (Meal) -> Unit
                    // The click lambda captures meal, so it is rebuilt when the handler changes,
                    // when the meal bits equal 4, or when the slot is still empty. Otherwise the
                    // remembered lambda is reused.
                    val invalid = composerImpl.changed(clickHandler) or ((changedBits and 14) == 4)
                    var remembered = composerImpl.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = { clickHandler(meal) }
                        composerImpl.updateRememberedValue(remembered)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onClick = remembered as () -> Unit
                    composerImpl.endReplaceGroup()
                    ActionButton.mealButton(
                        meal.name,
                        changedBits and 112,
                        composerImpl,
                        onClick,
                        selected,
                    )
                }
                } as (Composer, Int) -> Unit)(composer, 0)
            }
            else -> {
                p1 as ListItemScope
                (p2 as Number).toInt()
                val composer = p3 as Composer
                val changedFlags = (p4 as Number).toInt()
                // The header is skipped when the masked flags equal 128 and the composer is
                // skipping; otherwise payload must be a NotesMonthGroup.
                if ((changedFlags and 641) == 128 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val group = payload as NotesMonthGroup
                    (@Composable { YearHeader(group.month, group.year) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
        return Unit
    }
}
