/*
 * Composable content lambda whose kind picks one of three bodies: a 9 dp spacer, a 100 dp spacer,
 * or a full-width 60 dp red row with a white icon placed at its center end. The companion builds
 * three shared instances once, and they are passed wherever a (scope, Composer, Int) content
 * function is expected. The row body emits its layout node by hand, so startReusableNode, the
 * updater calls and endNode must stay together and in this order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.foundation.background
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.Color

class ProgressItemLambda(
    private val kind: Int,
) : (Any, Composer, Int) -> Unit {
  override fun invoke(scope: Any, composer: Composer, changed: Int) {
    // Nothing is emitted when the composer may skip this group.
    if ((changed and 0x51) == 16 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    // Any kind other than 0 or 1 reaches the row body, not only the 2 used by SWIPE_CONTENT.
    when (kind) {
      0 -> (@Composable { Spacer(Modifier.height(9f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
      1 -> (@Composable { Spacer(Modifier.height(100f.dp)) } as (Composer, Int) -> Unit)(composer, 0)
      else -> {
        val modifier =
            ((Modifier.fillMaxWidth(1.0f).height(60f.dp)).background(Color.Red, RectangleShape)).padding(horizontal = 20f.dp)
        // CenterEnd with propagateMinConstraints false puts the icon at the right edge, inside the
        // 20 dp horizontal padding, without forcing the row's minimum size onto it.
        val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.CenterEnd, false)
        val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
        val localMap = composer.currentCompositionLocalMap
        val materialized = composer.materialize(modifier)
        val factory = ComposeUiNode.Constructor
        // Opens a layout node, reusing it when the composer is not inserting.
        composer.startReusableNode()
        if (composer.inserting) {
          composer.createNode(factory)
        } else {
          composer.useNode()
        }
        // Each updater call writes a value into the node just opened; they must run after
        // createNode or useNode and before endNode, which closes that node.
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(composer).set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
        Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
        (@Composable { Icon(painterResource(2131232312), null, tint = Color.White) } as (Composer, Int) -> Unit)(composer, 0)
        composer.endNode()
      }
    }
  }

  companion object {
    @JvmField val ITEM_CONTENT = ProgressItemLambda(0)

    @JvmField val ITEM_CONTENT_WIDE = ProgressItemLambda(1)

    @JvmField val SWIPE_CONTENT = ProgressItemLambda(2)
  }
}
