/*
 * Packs three composable bodies into one two-argument function object. Each public constructor
 * fills the same fields and fixes version, and invoke switches on version, casting the first
 * argument to Composer. Version 0 either wraps U8.f_2.m in a horizontally measured node with a
 * required minimum size, or calls it directly when the size is unspecified. Either way it passes a
 * remembered TargetAction. Version 1 forwards to Sj.O_2.b, and version 2 runs a composable built
 * from the stored modifier and list.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.editor

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.RowMeasurePolicy
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable

class ContentLambda private constructor(
    val version: Int,
    val renderParent: Long,
    val hasDisplay: Boolean,
    val callback: Any?,
    val metadata: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Builds version 1, with a String callback and Function1 metadata; ignoredFlags is dropped.
     */
    constructor(
        renderParent: Long,
        callback: String,
        hasDisplay: Boolean,
        metadata: Function1<*, *>,
        ignoredFlags: Int,
    ) : this(1, renderParent, hasDisplay, callback, metadata)

    /**
     * Builds version 0: renderParent is the packed size, callback the modifier and metadata the
     * ActionTarget.
     */
    constructor(
        renderParent: Long,
        hasDisplay: Boolean,
        callback: Modifier,
        metadata: ActionTarget,
    ) : this(0, renderParent, hasDisplay, callback, metadata)

    /**
     * Builds version 2; ignoredFloat, ignoredLong, ignoredSpec and ignoredFlags are not stored,
     * and renderParent is later read as a packed DpOffset.
     */
    constructor(
        callback: Modifier,
        hasDisplay: Boolean,
        metadata: ArrayList<*>,
        ignoredFloat: Float,
        renderParent: Long,
        ignoredLong: Long,
        ignoredSpec: RoundedCornerShape,
        ignoredFlags: Int,
    ) : this(2, renderParent, hasDisplay, callback, metadata)

    override fun invoke(
        p0: Any?,
        p1: Any?
    ): Any? {
        val callback = this.callback
        val metadata = this.metadata
        when (version) {
            0 -> {
                val composer = p0 as Composer
                val changed = p1 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val size = renderParent
                    val empty = Composer.Empty
                    val modifier = callback as Modifier
                    val target = metadata as ActionTarget
                    // 9205357640488583168L is the packed unspecified size
                    if (size != 9205357640488583168L) {
                        // Each branch has its own group key, so switching between a specified and
                        // an unspecified size replaces the group instead of reusing the other
                        // branch's slots.
                        composer.startReplaceGroup(3458246)
                        val arrangement = if (hasDisplay) s0.f_2.c else s0.f_2.a
                        // Width comes from the high 32 bits and height from the low 32 bits, each
                        // as raw float bits; e.g. halves holding the bits of 48f and 24f require
                        // at least 48.dp by 24.dp.
                        val sizedModifier = modifier.requiredSizeIn(minWidth = Float.fromBits((size shr 32).toInt()).dp, minHeight = Float.fromBits(size.toInt()).dp)
                        val measurePolicy = RowMeasurePolicy(arrangement, Alignment.Top)
                        val hashCode = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalMap
                        val materializedModifier = composer.materialize(sizedModifier)
                        val factory = ComposeUiNode.Constructor
                        // The node must exist, created or reused, before the Updater calls write
                        // its measure policy, locals, key hash and modifier.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory)
                        } else {
                            composer.useNode()
                        }
                        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater<ComposeUiNode>(composer).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                        // The action is rebuilt only on first composition (the slot still holds
                        // Composer.Empty) or when the target instance changes, so the child keeps
                        // the same function object across recompositions.
                        val targetChanged = composer.changedInstance(target)
                        var action = composer.rememberedValue()
                        if (targetChanged || action === empty) {
                            action = TargetAction(target, 0)
                            composer.updateRememberedValue(action)
                        }
                        // The size is already applied to the enclosing node, so the child gets a
                        // bare Modifier here.
                        U8.f_2.m(Modifier, action as Function0<*>, hasDisplay, composer, 6)
                        composer.endNode()
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(4389176)
                        val targetChanged = composer.changedInstance(target)
                        var action = composer.rememberedValue()
                        if (targetChanged || action === empty) {
                            action = TargetAction(target, 1)
                            composer.updateRememberedValue(action)
                        }
                        // Without a size, no wrapping node is emitted and the caller's modifier
                        // goes straight to the child.
                        U8.f_2.m(modifier, action as Function0<*>, hasDisplay, composer, 0)
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val composer = p0 as Composer
                val label = callback as String
                val function = metadata as Function1<*, *>
                // p1 is not read in this branch; the changed flags come from updateChangedFlags on
                // a constant.
                val changed = updateChangedFlags(1)
                Sj.O_2.b(renderParent, label, hasDisplay, function, composer, changed)
                return Unit
            }

            else -> {
                val composer = p0 as Composer
                val list = metadata as ArrayList<*>
                // renderParent is reinterpreted as a DpOffset, and the cast lambda runs at once
                // with the composer.
                val changed = updateChangedFlags(100666881)
                (@Composable { com.facebook.appevents.g_2.g(callback as Modifier, hasDisplay, list, androidx.compose.ui.unit.DpOffset(renderParent)) } as (Composer, Int) -> Unit)(composer, changed)
                return Unit
            }
        }
    }
}
