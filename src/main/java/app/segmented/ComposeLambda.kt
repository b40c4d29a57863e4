/*
 * Stores every argument of an AnnotatedTextContent call so the call can be replayed later as a
 * (Composer, Int) function. Invoking it forwards the stored text, modifier, style and animation
 * settings, the supplied composer, changed flags derived from changedFlags, and the stored
 * defaultFlags. The file-level suppression lifts Kotlin's checks on invisible members and
 * references for this file.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.segmented

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import app.textui.AnnotatedTextContent

class ComposeLambda(
    val text: AnnotatedString,
    val modifier: Modifier,
    val style: TextStyle,
    val animated: Boolean,
    val extraHeight: Float,
    val referenceHeight: Float,
    val onHeightChangd: (Int) -> Unit,
    val onFinished: () -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
    val variant: Int,
) : (Composer, Int) -> Unit {
    override operator fun invoke(
        p1: Composer,
        p2: Int,
    ) {
        // Both branches make the same call with the same arguments, whatever the value of variant.
        when (variant) {
            0 -> {
                // The lowest bit of changedFlags is always set before updateChangedFlags processes
                // it. The incoming p2 is not used.
                val i = updateChangedFlags(changedFlags or 1)
                AnnotatedTextContent(
                    text,
                    modifier,
                    style,
                    animated,
                    extraHeight,
                    referenceHeight,
                    onHeightChangd,
                    onFinished,
                    p1,
                    i,
                    defaultFlags,
                )
            }
            else -> {
                val i = updateChangedFlags(changedFlags or 1)
                AnnotatedTextContent(
                    text,
                    modifier,
                    style,
                    animated,
                    extraHeight,
                    referenceHeight,
                    onHeightChangd,
                    onFinished,
                    p1,
                    i,
                    defaultFlags,
                )
            }
        }
    }
}
