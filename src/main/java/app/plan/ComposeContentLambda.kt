/*
 * Supplies five composable content blocks as shared Function3 instances; each has a fixed id that
 * invoke switches on. Three ids render a centred text line inside an AnimatedVisibility scope: a
 * title, a lowercased subtitle and a padded label. Each reads its string from the current
 * context's resources. The other two lay out a full-width row in a RowScope, emit the row's layout
 * node by hand, and centre either a text or an icon plus text between two equally weighted
 * spacers. invoke expects scope, Composer and changed-flags Int in that order and casts them
 * unchecked, so a wrong argument type fails with ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.plan
import com.dalrivo.technologies.Draleto.R
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.Image
import androidx.compose.ui.materialize

import androidx.compose.runtime.Composer
import app.compose2.ComposeUtils as ComposeUtils2
import layout.TextComposables
import app.notifications4.NotificationUtils
import app.ui.compose2.UiHelpersKt.resolveColor
import kotlin.jvm.functions.Function3
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.Alignment
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.ui.layout.MeasurePolicy

/**
 * The constructor is private, so the only instances are the five in the companion, with ids 0 to
 * 4.
 */
class ComposeContentLambda private constructor(val id: Int) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Each shared instance selects one branch of invoke through its id.
     */
    companion object {
        val animatedTitle = ComposeContentLambda(0)
        val animatedSubtitle = ComposeContentLambda(1)
        val buttonLabel = ComposeContentLambda(2)
        val animatedLabel = ComposeContentLambda(3)
        val iconButton = ComposeContentLambda(4)
    }

    /**
     * Every branch returns Unit; the Any return type only satisfies Function3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (id) {
            0 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val modifier = Modifier.fillMaxWidth(1.0f)
                // The string is read through LocalContext, so it comes from the resources of the
                // composition's current context.
                val text = composer.consume(LocalContext).resources.getString(R.string.plan_animated_title)
                // The size comes from toScaledSize with a base of 22, the same base the subtitle
                // uses, so both lines match.
                val scaledSize = NotificationUtils.toScaledSize(composer, 22)
                val color = resolveColor(composer, R.color.chatbotShadowBlack)
                val fullRequest = FontFamily(Font(R.string.play_billing))
                // Full width combined with TextAlign.Center centres the title across the animated
                // area.
                TextComposables.text(
                    text,
                    modifier,
                    color,
                    null,
                    scaledSize,
                    null,
                    fullRequest,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    48,
                    0,
                    260968
                )
                return Unit
            }

            1 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val modifier = Modifier.fillMaxWidth(1.0f)
                val text = composer.consume(LocalContext).resources.getString(R.string.plan_animated_subtitle)
                // The subtitle is shown lowercased whatever the resource's casing; Kotlin's
                // lowercase() uses the root locale, not the device locale.
                val lowercase = text.lowercase()
                val scaledSize = NotificationUtils.toScaledSize(composer, 22)
                val color = resolveColor(composer, R.color.chatbotShadowBlack)
                val fullRequest = FontFamily(Font(R.string.google_private_key))
                TextComposables.text(
                    lowercase,
                    modifier,
                    color,
                    null,
                    scaledSize,
                    null,
                    fullRequest,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    48,
                    0,
                    260968
                )
                return Unit
            }

            2 -> {
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the changed flags masked with 81 equal 16 and the composer is skipping, the
                // whole row is skipped and the content composed last time stays as it was.
                if ((changed and 81) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    // The row fills the width, places its children from the start and centres them
                    // vertically.
                    val fillModifier = Modifier.fillMaxWidth(1.0f)
                    val startAlignment = Alignment.CenterVertically
                    val rowPolicy: MeasurePolicy = (@Composable { rowMeasurePolicy(Arrangement.Start, startAlignment) } as (Composer, Int) -> MeasurePolicy)(composer, 48)
                    val composerImpl = composer as Composer
                    val key1 = composerImpl.compoundKeyHash.hashCode()
                    val currentCompositeKeyHash = composerImpl.currentCompositionLocalMap
                    // materialize resolves any composed modifier elements against this composer
                    // before the modifier is handed to the node.
                    val modifierComposed = composer.materialize(fillModifier)
                    val constructor = ComposeUiNode.Constructor
                    // emit the row node: create it while inserting, otherwise reuse the existing one
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    // Updater.set writes to the node only when inserting or when the value differs
                    // from the one remembered last time. The order of these calls must stay fixed
                    // between compositions, because each one uses the next slot.
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(key1, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(modifierComposed, ComposeUiNode.SetModifier)
                    // Two weight-1 spacers on either side split the leftover width equally, so the
                    // content between them sits centred in the row.
                    val fillWeightModifier = with(scope) { Modifier.weight(1.0f) }
                    (@Composable { Spacer(fillWeightModifier) } as (Composer, Int) -> Unit)(composer, 0)
                    val settings_privacy_title = composer.consume(LocalContext).resources.getString(R.string.settings_privacy_title)
                    val scaledSize = NotificationUtils.toScaledSize(composer, 16)
                    val color = resolveColor(composer, R.color.black)
                    val fullRequest = FontFamily(Font(R.string.google_private_key))
                    TextComposables.text(
                        settings_privacy_title,
                        null,
                        color,
                        null,
                        scaledSize,
                        null,
                        fullRequest,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        261994
                    )
                    val fillWeightModifier2 = with(scope) { Modifier.weight(1.0f) }
                    (@Composable { Spacer(fillWeightModifier2) } as (Composer, Int) -> Unit)(composer, 0)
                    // endNode closes the node opened by startReusableNode. Everything composed in
                    // between becomes the row's children, and dropping this call would leave the
                    // composition unbalanced.
                    composerImpl.endNode()
                }
                return Unit
            }

            3 -> {
                val scope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // 20 dp of padding on the left and right keeps the centred label off the edges.
                val horizontalPadding = Modifier.padding(horizontal = 20.dp)
                val text = composer.consume(LocalContext).resources.getString(R.string.plan_animated_label)
                val color = resolveColor(composer, R.color.chatbotShadowBlack)
                val fullRequest = FontFamily(Font(R.string.google_private_key_id))
                // Unlike the other texts, this size is a fixed 16 sp and does not go through
                // toScaledSize.
                val scaledTextSize = 16.sp
                TextComposables.text(
                    text,
                    horizontalPadding,
                    color,
                    null,
                    scaledTextSize,
                    null,
                    fullRequest,
                    0L,
                    null,
                    TextAlign.Center,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    24624,
                    0,
                    260968
                )
                return Unit
            }

            else -> {
                // Given the private constructor, this branch runs only for iconButton (id 4).
                val scope = p1 as RowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Uses the same skip rule as the text row above.
                if ((changed and 81) == 16 && (composer as Composer).skipping) {
                    (composer as Composer).skipToGroupEnd()
                } else {
                    val fillModifier = Modifier.fillMaxWidth(1.0f)
                    val startAlignment = Alignment.CenterVertically
                    val rowPolicy: MeasurePolicy = (@Composable { rowMeasurePolicy(Arrangement.Start, startAlignment) } as (Composer, Int) -> MeasurePolicy)(composer, 48)
                    val composerImpl = composer as Composer
                    val key1 = composerImpl.compoundKeyHash.hashCode()
                    val currentCompositeKeyHash = composerImpl.currentCompositionLocalMap
                    val modifierComposed = composer.materialize(fillModifier)
                    val constructor = ComposeUiNode.Constructor
                    // emit the row node: create it while inserting, otherwise reuse the existing one
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(currentCompositeKeyHash, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(key1, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(modifierComposed, ComposeUiNode.SetModifier)
                    val fillWeightModifier = with(scope) { Modifier.weight(1.0f) }
                    (@Composable { Spacer(fillWeightModifier) } as (Composer, Int) -> Unit)(composer, 0)
                    val drawable = (@Composable { painterResource(R.drawable.ic_payment_crown) } as (Composer, Int) -> Painter)(composer, 0)
                    val iconColor = resolveColor(composer, R.color.black)
                    // SrcIn keeps the icon's shape and replaces its colours with iconColor, so the
                    // icon matches the black text beside it.
                    val filter = ColorFilter.tint(iconColor, BlendMode.SrcIn)
                    (@Composable { Image(drawable, "", colorFilter = filter) } as (Composer, Int) -> Unit)(composer, 0)
                    val button_connect_android_text = composer.consume(LocalContext).resources.getString(R.string.button_connect_android_text)
                    val scaledSize = NotificationUtils.toScaledSize(composer, 16)
                    val color = resolveColor(composer, R.color.black)
                    val fullRequest = FontFamily(Font(R.string.google_private_key))
                    TextComposables.text(
                        button_connect_android_text,
                        null,
                        color,
                        null,
                        scaledSize,
                        null,
                        fullRequest,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        null,
                        composer,
                        0,
                        0,
                        261994
                    )
                    val fillWeightModifier2 = with(scope) { Modifier.weight(1.0f) }
                    (@Composable { Spacer(fillWeightModifier2) } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the row node opened above; it must pair with startReusableNode.
                    composerImpl.endNode()
                }
                return Unit
            }
        }
    }
}
