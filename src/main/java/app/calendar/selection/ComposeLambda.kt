/*
 * Runs one of several composable bodies as a three-argument function, chosen by id. The arguments
 * are a scope, content or item, then the Composer, then a Number of change flags. The companion
 * keeps one shared instance for each id from 0 to 6. Ids 0 and 1 build the same start-aligned,
 * vertically centred row around the given content. Id 2 shows button text, id 3 forwards the
 * content, id 4 draws a drop-down entry, and the remaining ids add 16 dp or 30 dp spacers. Every
 * branch except id 4 may skip its group when the flags mark its inputs as unchanged and the
 * composer is skipping.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.calendar.selection

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.materialize
import app.ui.compose2.UiHelpersKt as ColorResources
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowMeasurePolicy
import createfood.AnalyticsLogger2 as Spacers
import androidx.compose.foundation.lazy.LazyItemScope
import createfood.AnalyticsLogger2 as NodeContent
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.TextStyle
import app.compose.lambdas.TextStyle
import app.ui.theme.AppColors
import app.ui.theme.buttonText
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Updater
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

/**
 * Ids 0 to 5 have their own branches, and any other id, 6 included, falls to the 30 dp spacer.
 */
class ComposeLambda(val id: Int) : Function3<Any?, Any?, Any?, Unit> {

    companion object {
        @JvmField
        val decorationBox = ComposeLambda(0)
        @JvmField
        val decorationBoxAlt = ComposeLambda(1)
        @JvmField
        val button = ComposeLambda(2)
        @JvmField
        val textFieldContent = ComposeLambda(3)
        @JvmField
        val dropDownItem = ComposeLambda(4)
        @JvmField
        val spacer16 = ComposeLambda(5)
        @JvmField
        val spacer30 = ComposeLambda(6)
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (id) {
            // For ids 0 and 1, p1 is the inner content, p2 the Composer and p3 the flags.
            0, 1 -> {
                @Suppress("UNCHECKED_CAST")
                val inner = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()

                var bits = flags
                // When bits 1 to 3 are clear, they are filled from composer.changed(inner): 4 if
                // changed, 2 if not. For example, flags 0 with unchanged content gives 2.
                if ((bits and 0b1110) == 0) {
                    bits = bits or if ((composer as Composer).changed(inner)) 4 else 2
                }
                // The branch skips only when bits & 0b1011011 equals 0b10010 and the composer is
                // skipping. With bits 0b10010 it skips; with 0b10100 the result is 0b10000, so the
                // row is rebuilt.
                if ((bits and 0b1011011) == 0b10010 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val arrangement = Arrangement.Start
                    val alignmentVertical = Alignment.CenterVertically
                    val rowMeasurePolicy = RowMeasurePolicy(arrangement, alignmentVertical)
                    val composerImpl = composer as Composer
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val outerCompositionLocalMap = composerImpl.currentCompositionLocalMap
                    val materializedModifier = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // A node is created while inserting and reused otherwise; the following
                    // Updater calls write the measure policy, locals, key hash and modifier onto
                    // that node.
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(outerCompositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
                    // Only the bits covered by 0b1110 are passed along with inner.
                    NodeContent.render(bits and 0b1110, inner, composer, composerImpl, true)
                }
            }

            2 -> {
                @Suppress("UNUSED_VARIABLE")
                val buttonScope = p1 as RowScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()

                // Here the mask is 0b1010001 and the target 0b10000: flags 0b10000 skip while the
                // composer is skipping, and 0b10001 redraws. The RowScope is not used.
                if ((flags and 0b1010001) == 0b10000 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The label comes from the Context's resources, read through LocalContext from
                    // this composer.
                    val text = composer.consume(LocalContext).resources.getString(2132087352)
                    val fontSize = 18.sp
                    (@Composable { Text(text, color = AppColors.buttonText, fontSize = fontSize) } as (Composer, Int) -> Unit)(composer, 0)
                }
            }

            3 -> {
                @Suppress("UNCHECKED_CAST")
                val content = p1 as Function2<Composer, Int, Unit>
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()

                var bits = flags
                if ((bits and 0b1110) == 0) {
                    bits = bits or if ((composer as Composer).changed(content)) 4 else 2
                }
                if ((bits and 0b1011011) == 0b10010 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The content is called with only the bits covered by 0b1110.
                    content.invoke(composer, bits and 0b1110)
                }
            }

            // This branch ignores p3 and never skips; the item's text fills the width and is
            // centred.
            4 -> {
                val item = p1 as DropDownItem
                val composer = p2 as Composer
                val modifier = Modifier.fillMaxWidth(1f)
                val textValue = item.text
                val fontFamily = FontFamily(Font(2131296270))
                val textColor = ColorResources.colorResource(composer, 2131099993)
                // The style sets only the colour and font family; the other positional arguments
                // stay zero or null.
                val style = TextStyle(textColor, 0L, null, fontFamily, 0L, null, 0, 0, 0L, null, null, 16777182)
                (@Composable { Text(textValue, modifier = modifier, textAlign = TextAlign.Center, style = style) } as (Composer, Int) -> Unit)(composer, 0)
            }

            5 -> {
                @Suppress("UNUSED_VARIABLE")
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()

                if ((flags and 0b1010001) == 0b10000 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Ids 5 and the default branch differ only in spacer height: 16 dp here and 30
                    // dp below.
                    val height = 16
                    val modifier = Modifier.height(height.dp)
                    Spacers.spacer(composer, modifier)
                }
            }

            else -> {
                @Suppress("UNUSED_VARIABLE")
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = (p3 as Number).toInt()

                if ((flags and 0b1010001) == 0b10000 && (composer as Composer).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val height = 30
                    val modifier = Modifier.height(height.dp)
                    Spacers.spacer(composer, modifier)
                }
            }
        }
    }
}
