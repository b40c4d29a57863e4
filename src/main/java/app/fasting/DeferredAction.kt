/*
 * Packs a target and an integer into one function object for several deferred actions. invoke
 * casts target to the type that kind expects and uses position as that action's argument. Most
 * branches return Unit, but kind 1 returns true and kind 3 returns the lookup result, so callers
 * must know the kind to use the value. A target of the wrong type for its kind throws
 * ClassCastException on invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.fasting

import app.calorie.ToggleDayAction
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.DatabaseFragment
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.signin.dataclass.HeaderTitleAdapter
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.FoodsFragment
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.fastic.FasticHistoryFragment
import ui2.PasteTarget
import editor.TextHolder
import focus.FocusManager2
import app.ui.lambdas.ActionDispatcher2
import app.ui.lambdas.ComposeCallbackAdapter
import nodes.localValue
import platform.KeyboardControl
import platform.UiLocals
import app.support.CallbackDispatch
import textlayout.TextLayoutSnapshot
import app.ui.lambdas.focusletters.moveFocus
import app.fasting.deferredletters.keyboardController
import app.fasting.deferredletters.layout
import app.fasting.deferredletters.paragraphs
import app.fasting.deferredletters.lineForOffset

/**
 * Acción diferida; [kind] elige el destino y [position] es su argumento.
 */
class DeferredAction(
    val target: Any?,
    val position: Int,
    val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val c = target as FasticHistoryFragment
                // Redraws only the history row at position, so the list data must already hold the
                // change.
                c.fastingHistoryAdapter.notifyItemChanged(position);
                return Unit
            }
            1 -> {
                val nutritionist = target as PasteTarget
                val start = position
                // Only 5, 6 and 7 act: 5 and 6 move focus, 7 hides the keyboard, and any other
                // value does nothing but still returns true.
                when {
                    start == 5 -> (localValue(nutritionist, UiLocals.focusManager) as FocusManager2).moveFocus(2, true)
                    start == 6 -> (localValue(nutritionist, UiLocals.focusManager) as FocusManager2).moveFocus(1, true)
                    start == 7 -> (nutritionist.keyboardController() as KeyboardControl).hide()
                }
                return true
            }
            2 -> {
                val c = target as DatabaseFragment
                val foodPosition=position
                // The binding is asserted non-null, so this throws when it is null, while a
                // missing adapter just skips the refresh.
                c.binding!!.primaryList.adapter?.notifyItemChanged(foodPosition)
                return Unit
            }
            // Passes position as the offset to lineForOffset on the layout's paragraphs and
            // returns that result.
            3 -> return ((target as TextHolder).layout as TextLayoutSnapshot).paragraphs.lineForOffset(position)
            4 -> {
                val l = target as ComposeCallbackAdapter
                val day = position
                l(ToggleDayAction(day))
                return Unit
            }
            5 -> {
                val fragment = target as FoodsFragment
                val position = position
                fragment.showedWrongRules = false;
                println("NUMBER $position");
                // Finds the first header item whose id equals position, and the recycler then
                // scrolls to that index.
                val idx = fragment.items.indexOfFirst {
                    it is HeaderTitleAdapter && it.id == position
                }
                println("HeaderTitlteAdapter $idx")
                fragment.binding!!.recycler.scrollToPosition(idx);
                return Unit
            }
            6 -> {
                val l = target as ActionDispatcher2
                val id = position
                l(id)
                return Unit
            }
            else -> {
                val l = target as CallbackDispatch
                val id = position
                l(id)
                return Unit
            }
        }
    }
}
