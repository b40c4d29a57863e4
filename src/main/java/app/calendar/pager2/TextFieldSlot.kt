/*
 * Provides two composable slot lambdas, chosen by kind and shared through the companion's two
 * instances. Kind 0 draws a 3 dp circle whose color depends on whether the system uses dark theme.
 * Kind 1 emits a full-width, centered Box layout node and composes the inner text field, given as
 * p1, inside it. Both read the composer from p2 and the changed flags from p3, and can skip their
 * work.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.pager2

import androidx.compose.runtime.Composer
import unnamed.CommonUtils
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.background
import app.compose.actions.background
import androidx.compose.foundation.shape.CircleShape
import createfood.AnalyticsLogger2
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Box

class TextFieldSlot(val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                val `$composer` = p2 as Composer
                val `$changed`: Int = (p3 as Number).toInt()
                // The circle is skipped only when the masked flags equal 16 and the composer is
                // skipping; otherwise it is drawn again.
                if ((`$changed` and 0x51) == 16 && (`$composer` as Composer).skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val containerModifier = Modifier.size(3.dp)
                    val defaultContainerColor: Long
                    // the container color depends on the current theme
                    if ((@Composable { isSystemInDarkTheme() } as (Composer, Int) -> Boolean)(`$composer`, 0)) {
                        val impl = `$composer` as Composer
                        // Both theme branches resolve a color through AnalyticsLogger2.groupColor
                        // and differ only in the ids they pass. The resulting value is converted
                        // to Long for the background.
                        defaultContainerColor = AnalyticsLogger2.groupColor(impl, 2062553497, 2131100692, impl, false).value.toLong()
                    } else {
                        val impl = `$composer` as Composer
                        defaultContainerColor = AnalyticsLogger2.groupColor(impl, 2062555449, 2131100669, impl, false).value.toLong()
                    }
                    (@Composable { Box(containerModifier.background(defaultContainerColor, CircleShape)) } as (Composer, Int) -> Unit)(`$composer`, 0)
                }
            }
            else -> {
                val innerTextField = p1 as Function2<*, *, *>
                val `$composer` = p2 as Composer
                var `$changed`: Int = (p3 as Number).toInt()
                // When the caller left the low flag bits empty, they are filled in from the
                // composer: 4 if innerTextField is a different instance from last time, 2 if it is
                // the same.
                if ((`$changed` and 0xe) == 0) {
                    `$changed` = `$changed` or if ((`$composer` as Composer).changedInstance(innerTextField)) 4 else 2
                }
                // Skipping needs the masked flags to equal 18, whose low bits are 2, so
                // innerTextField must count as unchanged and the composer must be skipping.
                if ((`$changed` and 0x5b) == 18 && (`$composer` as Composer).skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val fillModifier = Modifier.fillMaxWidth(1.0f)
                    // Centers the content and does not propagate minimum constraints; the policy
                    // may come from a cache rather than being a new object.
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    val impl = `$composer` as Composer
                    val hashCode = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = (`$composer`).materialize(fillModifier)
                    val factory = ComposeUiNode.Constructor
                    // emit the layout node that hosts the inner text field
                    impl.startReusableNode()
                    // The factory is used only when impl.inserting is true; otherwise the existing node is
                    // reused through x0().
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // These properties are written before the content composes, so the node
                    // already has its measure policy, composition locals, key hash and modifier
                    // when the inner text field is placed in it.
                    Updater<ComposeUiNode>(`$composer`).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(`$composer`).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(`$composer`).set(hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(`$composer`).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(`$composer`).set(materialized, ComposeUiNode.SetModifier)
                    // Composes innerTextField inside the node, forwarding only its own low flag
                    // bits.
                    AnalyticsLogger2.invokeContent(`$changed` and 0xe, innerTextField, `$composer`, impl, true)
                }
            }
        }
        return Unit
    }

    companion object {
        @JvmField
        val indicator = TextFieldSlot(0)

        @JvmField
        val decorationBox = TextFieldSlot(1)
    }
}
