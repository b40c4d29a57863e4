/*
 * Wraps one composable call as a (Composer, Int) lambda, picking the content from mode and casting
 * payload to the type that content takes. The changed constructor argument is never stored, and
 * each branch passes updateChangedFlags(1) instead of the caller's flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.paywall4

import entities.MealPlanItem

import handlers.ScreenActions

import items.ListItemData

import messages.TextData

import plans.PlanMealItemHelper

import app.chat.PremiumComposables

import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ActionLauncher(val payload: Any, changed: Int, val mode: Int) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, unused: Int) {
        // Payload must match the mode: 0 needs ScreenActions, 1 ListItemData, 2 MealPlanItem, and
        // any other mode TextData; a mismatch throws ClassCastException.
        when (mode) {
            0 -> {
                val actions = payload as ScreenActions
                PlanUpdateContinuation.ActionsContent(actions, composer, updateChangedFlags(1))
            }
            1 -> {
                ActivityContextResolver.Content(payload as ListItemData, composer, updateChangedFlags(1))
            }
            2 -> {
                val x = updateChangedFlags(1)
                PlanMealItemHelper.MealItem(payload as MealPlanItem, composer, x)
            }
            else -> {
                val message = payload as TextData
                PremiumComposables.MessageBubble(message, composer, updateChangedFlags(1))
            }
        }
    }
}
