/*
 * Supplies the content of two visibility-animated slots, chosen by visibilityKind and both driven
 * by isActive. Kind 0 emits content only while active: a circular box with a coloured background
 * around a 20 dp circular image loaded through an image request with fallback drawables. Any other
 * kind always draws a tinted icon, picking one of two drawables by isActive.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.feed3

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.BlendModeColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.layout.ContentScale
import layout.BackgroundModifier as FoundationUi
import com.dalrivo.technologies.Draleto.refactor.core.bases.AsyncImages
import coil.request.ImageRequest.Builder as ImageRequestBuilder
import app.ui.compose2.UiHelpersKt
import com.dalrivo.technologies.Draleto.refactor.core.bases.ImageRequests as ImageRequestExtensions
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

class VisibilityContentRenderer(val visibilityKind: Int, val isActive: Boolean) : Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changed: Int) {
        when (visibilityKind) {
            0 -> {
                // When inactive, kind 0 emits nothing, so the enclosing animation shows empty
                // content.
                if (isActive) {
                    val modifier = Modifier
                    val background = UiHelpersKt.colorResource(composer, 2131102751)
                    val shape = CircleShape
                    // The order of modifiers matters: the background is drawn first, clip confines
                    // it to the circle, and the padding that follows shrinks the content area.
                    // Example: a 20 dp image plus 1.5 dp on each side gives a 23 dp circle showing
                    // a 1.5 dp band of background colour.
                    val boxModifier = FoundationUi.background(modifier, background, shape).clip(shape).padding(1.5.dp)
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = composer.materialize(boxModifier)
                    val factory = ComposeUiNode.Constructor
                    // The box node is created while inserting and reused otherwise. The Updater
                    // writes below apply to that node, and endNode closes it once the image has
                    // been composed inside.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // The request builder takes the current Android context and is built anew on
                    // each composition of this branch.
                    val builder = ImageRequestBuilder(composer.consume(LocalContext))
                    builder.data(2131233657)
                    val request = ImageRequestExtensions.withFallbacks(builder, 2131233649, 2131233649, 2131233649, true)
                    val contentScale = ContentScale.Crop
                    AsyncImages.asyncImage(
                        request,
                        "Foto del usuario",
                        modifier.size(20.dp).clip(shape),
                        contentScale,
                        null,
                        composer,
                        1572920,
                        4024,
                    )
                    composer.endNode()
                }
            }
            else -> {
                // The mask 0x51 keeps bits 0, 4 and 6 of changed, and the group is skipped only
                // when exactly bit 4 remains and the composer reports skipping. Example: changed
                // 16 skips while composer.skipping is true, but 17 never skips here.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Each painter is loaded inside its own replace group, so toggling isActive
                    // swaps groups rather than reusing the other drawable's slot.
                    val painter = if (isActive) {
                        composer.startReplaceGroup(224564808)
                        val removeIcon = (@Composable { painterResource(2131232370) } as (Composer, Int) -> Painter)(composer, 0)
                        composer.endReplaceGroup()
                        removeIcon
                    } else {
                        composer.startReplaceGroup(224567145)
                        val addIcon = (@Composable { painterResource(2131232711) } as (Composer, Int) -> Painter)(composer, 0)
                        composer.endReplaceGroup()
                        addIcon
                    }
                    val tint = UiHelpersKt.colorResource(composer, 2131101875)
                    // With SrcIn, the tint fills only where the drawable is opaque, so either icon
                    // takes the single colour from the resource. The empty string gives the image
                    // no content description.
                    FoundationUi.image(
                        painter,
                        "",
                        null,
                        null,
                        null,
                        0.0f,
                        BlendModeColorFilter(tint, BlendMode.SrcIn),
                        composer,
                        56,
                        60,
                    )
                }
            }
        }
    }
}
