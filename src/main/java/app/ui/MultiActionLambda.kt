/*
 * Bundles several composable call sites into one two-argument function, where kind picks the
 * composable and first and second supply its two captured values. The general constructor takes
 * kind directly; the others fix kind to 1, 5 or 6 and differ in argument order and types. invoke
 * expects a Composer as its first argument and ignores the second. It casts the captured values to
 * whatever the chosen composable needs, so a kind paired with values of other types fails at the
 * cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import buttons.ButtonContent
import captions.CaptionTexts
import carditems.CardItem
import cards.CardContent
import dialogs.DialogContent
import images.ImageContent
import meals.Meal
import meals.MealContent
import placeholders.PlaceholderContent
import androidx.compose.runtime.Composer
import shapes.CornerShape
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

/**
 * Composition steps that share one class; [kind] selects which composable is called with the two captured
 * values and the two captured flag words.
 */
class MultiActionLambda : Function2<Any?, Any?, Any?> {
    val first: Any?
    val second: Any?
    val flags: Int
    /**
     * changedBits is passed untouched as a trailing argument for kinds 0, 2, 3 and 4. For kind 1
     * and the fallback branch, it is the word that gets its lowest bit set.
     */
    val changedBits: Int
    val kind: Int

    constructor(first: Any?, second: Any?, flags: Int, changedBits: Int, kind: Int) {
        this.first = first
        this.second = second
        this.flags = flags
        this.changedBits = changedBits
        this.kind = kind
    }

    constructor(flags: Int, changedBits: Int, first: Function0<*>, second: Function0<*>) {
        this.first = first
        this.second = second
        this.flags = flags
        this.changedBits = changedBits
        this.kind = 1
    }

    /**
     * Stores the modifier in first and the meal in second, matching the casts in the kind 5
     * branch.
     */
    constructor(meal: Meal, flags: Int, changedBits: Int, modifier: Modifier, changed: Int) {
        this.first = modifier
        this.second = meal
        this.flags = flags
        this.changedBits = changedBits
        this.kind = 5
    }

    constructor(second: String, flags: Int, changedBits: Int, first: String) {
        this.first = first
        this.second = second
        this.flags = flags
        this.changedBits = changedBits
        this.kind = 6
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val text = this.first
        val value = this.second
        val composer = p1 as Composer
        return when (kind) {
            0 -> {
                // For kinds 0 and 2 to 4, flags with its lowest bit set goes through
                // updateChangedFlags as the changed word, and changedBits follows it.
                CaptionTexts.Caption(text as Modifier, value as String, composer, updateChangedFlags(flags or 1), changedBits); Unit
            }
            1 -> {
                val onSecond = value as Function0<*>
                val onFirst = text as Function0<*>
                DialogContent.ActionDialog(flags, onFirst, onSecond, composer, updateChangedFlags(changedBits or 1)); Unit
            }
            2 -> {
                val updateTrigger = value as Function0<*>
                CardContent.ItemCard(text as CardItem, updateTrigger, composer, updateChangedFlags(flags or 1), changedBits); Unit
            }
            3 -> {
                val onClick = value as Function0<*>
                ButtonContent.ActionButton(this.first as Modifier, onClick, composer, updateChangedFlags(flags or 1), changedBits); Unit
            }
            4 -> {
                val shape = value as CornerShape
                PlaceholderContent.ShapedPlaceholder(this.first as Modifier, shape, composer, updateChangedFlags(flags or 1), changedBits); Unit
            }
            5 -> {
                val meal = value as Meal
                val modifier = text as Modifier
                // Kind 5 passes both flag words as plain arguments and builds the changed word
                // from 1 alone.
                MealContent.MealRow(meal, flags, changedBits, modifier, composer, updateChangedFlags(1)); Unit
            }
            else -> {
                // This branch covers kind 6 and any kind above it: second is the string passed
                // before text, and first is the string passed after.
                val updateTrigger = value as String
                ImageContent.ImageTile(flags, updateTrigger, text as String, composer, updateChangedFlags(changedBits or 1)); Unit
            }
        }
    }
}
