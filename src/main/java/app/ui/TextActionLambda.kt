/*
 * Wraps one of two text composables as a composable lambda. invoke takes a Composer, ignores its
 * second argument, and draws text with style.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui

import captions.CaptionTexts
import labels.LabelTexts
import modifier.RootModifier
import androidx.compose.runtime.Composer
import kotlin.Unit
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.updateChangedFlags

/**
 * Draws [text] with [style]; [kind] 0 uses [CaptionTexts.CompactCaption], any other kind
 * [LabelTexts.PlainLabel].
 */
class TextActionLambda(
    val style: RootModifier,
    val text: String,
    changed: Int,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val text = text
        val composer = p1 as Composer
        return when (kind) {
            // Both kinds pass updateChangedFlags(1) as the changed word, whatever value the
            // constructor received.
            0 -> { CaptionTexts.CompactCaption(style, text, composer, updateChangedFlags(1)); Unit }
            else -> { LabelTexts.PlainLabel(style, text, composer, updateChangedFlags(1)); Unit }
        }
    }
}
