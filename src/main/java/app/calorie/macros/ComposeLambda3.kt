/*
 * Supplies four fixed composable bodies as three-argument functions, each shared through a
 * companion singleton and selected by kind in invoke. The spacer and decoration bodies read
 * Compose changed flags so they can skip work when the composer allows it, while the drop-down
 * text composes on every call. The boxed body emits a layout node by hand, configures it through
 * Updater and composes the inner text field as its child before closing the node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calorie.macros

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.Text
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font
import androidx.compose.foundation.lazy.LazyItemScope

/**
 * kind picks the body: 0 is the spacer item, 1 the plain decoration, 2 the drop-down text, and any
 * other value the boxed decoration.
 */
class ComposeLambda3(val kind: Int) : Function3<Any?, Any?, Any?, Unit> {

    companion object {
        @JvmField
        val SPACER_ITEM = ComposeLambda3(0)

        @JvmField
        val PLAIN_DECORATION = ComposeLambda3(1)

        @JvmField
        val DROP_DOWN_ITEM_TEXT = ComposeLambda3(2)

        @JvmField
        val BOXED_DECORATION = ComposeLambda3(3)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            // The flags arrive boxed, so they are read as a Number before toInt.
            0 -> this.spacerItem((p1 as LazyItemScope), (p2 as Composer), (p3 as Number).toInt())
            1 -> this.plainDecoration((p1 as Function2<Composer, Int, Unit>), (p2 as Composer), (p3 as Number).toInt())
            // Here p1 must be a DropDownItem, and the third argument is not read.
            2 -> this.dropDownItemText((p1 as DropDownItem), (p2 as Composer))
            else -> this.boxedDecoration((p1 as Function2<Composer, Int, Unit>), (p2 as Composer), (p3 as Number).toInt())
        }
    }

    /**
     * Lazy list item holding a fixed-height spacer.
     */
    private fun spacerItem(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int
    ) {
        // Skips only when the masked flags equal 16 and the composer is skipping. For example,
        // changed 16 masks to 16 and may skip, while changed 17 masks to 17 and always composes
        // the 300 dp spacer.
        if (changed and 0x51 == 16
            && (composer as Composer).skipping
        ) {
            (composer as Composer).skipToGroupEnd()
        } else {
            (@Composable { Spacer(Modifier.height(300.dp)) } as (Composer, Int) -> Unit)(composer, 0)
        }
    }

    /**
     * Decoration that shows the inner text field as it is.
     */
    private fun plainDecoration(
        innerTextField: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int
    ) {
        var param = changed
        // When none of the 0x0e bits are set, the flags for innerTextField are filled in by asking
        // the composer: 4 if the instance changed since the last composition, 2 if it did not.
        if (changed and 0x0e == 0) {
            param =
                param or if ((composer as Composer).changedInstance(innerTextField)) 4 else 2
        }
        // Example: changed 16 with an unchanged instance becomes 18, and 18 masked with 0x5b is
        // 18, so the group is skipped if the composer is skipping. A changed instance gives 20,
        // which masks to 16, so the body recomposes.
        if (param and 0x5b == 18
            && (composer as Composer).skipping
        ) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Only the 0xe bits, which describe innerTextField itself, are passed on as its flags.
            innerTextField.invoke(composer, param and 0xe)
        }
    }

    /**
     * Has no skip check, so the text is composed on every call, centred across the full width. The
     * style takes its colour from a resource looked up through LocalContext and its font from a
     * resource font.
     */
    private fun dropDownItemText(
        item: DropDownItem,
        composer: Composer
    ) {
        val modifier = Modifier.fillMaxWidth(1.0f)
        val text = item.text
        val fontFamily = FontFamily(Font(2131296270))
        val color = Color(composer.consume(LocalContext).getColor(2131099993))
        val style = TextStyle(color, 0L, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777182)

        (@Composable { Text(text, modifier = modifier, textAlign = TextAlign.Center, style = style) } as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * Decoration that places the inner text field inside a box filling the available size.
     */
    private fun boxedDecoration(
        innerTextField: Function2<Composer, Int, Unit>,
        composer: Composer,
        changed: Int
    ) {
        var param = changed
        if (changed and 0x0e == 0) {
            param =
                param or if ((composer as Composer).changedInstance(innerTextField)) 4 else 2
        }
        if (param and 0x5b == 18
            && (composer as Composer).skipping
        ) {
            (composer as Composer).skipToGroupEnd()
        } else {
            // Steps run in this order: the node is started, created when inserting or reused
            // otherwise, then given its measure policy, composition locals, key hash and modifier.
            // The inner text field is composed inside it before endNode closes it as that field's
            // parent.
            val fillModifier: Modifier = Modifier.fillMaxSize()
            // A Box measure policy that centres the child and does not pass minimum constraints on
            // to it.
            val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
            val composerImpl = composer as Composer
            val compositeKeyHash = composerImpl.compositeKeyHashCode.hashCode()
            val localMap: CompositionLocalMap = composerImpl.currentCompositionLocalMap
            val materialized: Modifier = composer.materialize(fillModifier)
            val factory = ComposeUiNode.Constructor
            composerImpl.startReusableNode()
            // inserting is true when a new node must be built. On later passes the existing node
            // is reused.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory)
            } else {
                composerImpl.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
            (innerTextField as (Composer, Int) -> Unit)(composer, param and 0xe); composerImpl.endNode()
        }
    }
}
