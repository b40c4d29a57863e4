/*
 * Builds the decoration slot for a text field: on each call it emits one box layout node and
 * places the inner text field inside it. The variant only picks the box alignment. Variant 1
 * centres the content, and every other variant aligns it to the top start. The companion exposes
 * one shared instance for each variant 0 to 3. Callers reuse those instances instead of creating
 * new ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calories.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import createfood.AnalyticsLogger2

// Decoration slot for a text field: places the inner text field inside a box layout.
// Variant 1 uses a different alignment than the other variants.
class TextFieldSlotLambda(private val variant: Int) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * contentArg must be a composable of type (Composer, Int) -> Unit and changedArg a Number.
     * Other types fail at the casts.
     */
    override fun invoke(contentArg: Any?, composerArg: Any?, changedArg: Any?) {
        val innerTextField = contentArg as Function2<Composer, Int, Unit>
        val composer = composerArg as Composer
        var intValue = (changedArg as Number).toInt()
        val isSecond = variant == 1
        val isThird = variant == 2
        // When bits 2, 4 and 8 of the mask are all clear, the caller has not said whether the
        // content changed. The composer is then asked, and 4 (changed instance) or 2 (same
        // instance) is added.
        if ((intValue and 14) == 0) {
            val changed = (composer as Composer).changedInstance(innerTextField)
            intValue = intValue or if (changed) 4 else 2
        }
        // The node is skipped only when the mask ANDed with 91 equals exactly 18 and the composer
        // reports skipping. For example, a mask of 18 while skipping jumps to the group end. A
        // mask of 20 has bit 4 set, so the node is emitted.
        if ((intValue and 91) != 18 || !(composer as Composer).skipping) {
            // Variant 2 builds the same top-start box as variants 0 and 3.
            if (isThird) {
                val modifier = Modifier
                // Passing false means the box does not propagate minimum constraints to the inner
                // text field.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val composerImpl = composer as Composer
                val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                val localMap = composerImpl.currentCompositionLocalMap
                val materialized = composer.materialize(modifier)
                val factory = ComposeUiNode.Constructor
                // A fresh node is created only while the composer is inserting. On recomposition
                // the existing node at this position is reused and its properties are updated.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                // Measure policy, composition locals, key hash and the materialized modifier are
                // set on the node before the content is composed into it.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                // Only the content bits of the mask (mask AND 14) are forwarded with the inner
                // text field.
                AnalyticsLogger2.invokeContent(intValue and 14, innerTextField, composer, composerImpl, true)
            } else {
                val isSecondInner = isSecond
                if (isSecondInner) {
                    // Variant 1 is the only one that centres the inner text field inside the box.
                    val alignment = Alignment.Center
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(alignment, false)
                    val composerImpl = composer as Composer
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    AnalyticsLogger2.invokeContent(intValue and 14, innerTextField, composer, composerImpl, true)
                } else {
                    // Variants 0 and 3 land here and use the top-start alignment.
                    val modifier = Modifier
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val composerImpl = composer as Composer
                    val hashCode = composerImpl.compositeKeyHashCode.hashCode()
                    val localMap = composerImpl.currentCompositionLocalMap
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) composerImpl.createNode(factory) else composerImpl.useNode()
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    AnalyticsLogger2.invokeContent(intValue and 14, innerTextField, composer, composerImpl, true)
                }
            }
        } else {
            (composer as Composer).skipToGroupEnd()
        }
    }

    /**
     * These four instances cover every variant this class handles. Any other variant behaves like
     * 0.
     */
    companion object {
        val plainInstance = TextFieldSlotLambda(0)
        val secondInstance = TextFieldSlotLambda(1)
        val thirdInstance = TextFieldSlotLambda(2)
        val fourthInstance = TextFieldSlotLambda(3)
    }
}
