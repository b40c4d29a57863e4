/*
 * Composes the bottom sheet content as one layout node with vertical padding, and inside it calls
 * the nutrient sheet body with a remembered entry callback and a sheet action built from the
 * scope, sheet state and launcher. The constructor values are captured once. Each invocation
 * either skips or re-emits the node, sets its measure policy, locals, key hash and modifier, and
 * closes it after the body, so whatever the body emits becomes the node's children.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.nutrition.ui

import androidx.compose.material3.SheetState
import androidx.compose.ui.layout.MeasurePolicy
import com.google.common.reflect.CoroutineFlowHelper
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressComposeLambda
import kotlinx.coroutines.CoroutineScope
import events.ActionLambda
import layouts.ModalSheetScope
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import runtime.ComposerMarkers
import runtime.LocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp

/**
 * Bottom sheet content: a padded box that holds the nutrient sheet body.
 */
class ModalBottomSheetContent(
	@JvmField val verticalPadding: Float,
	@JvmField val uiState: NutritionScoreNutrientsGeneralUIState,
	@JvmField val entries: MutableState<Number>,
	@JvmField val coroutineScope_layout: CoroutineScope,
	@JvmField val sheetState_layout: SheetState,
	@JvmField val mealSelectorLauncher_layout: () -> Unit
): (ModalSheetScope, Composer, Int) -> Unit
{
	override operator fun invoke(sheetScope: ModalSheetScope, composer: Composer, changed: Int) {
		// When the changed bits match this pattern and the composer reports skipping, nothing
		// inside is re-emitted and the previous node stays as it was.
		if ((changed and 0x51) == 16 && (composer as Composer).skipping) {
			(composer as Composer).skipToGroupEnd()
		} else {
			// verticalPadding is read as dp, so 8f gives 8.dp above and 8.dp below the content.
			val boxModifier: Modifier = Modifier.padding(vertical = verticalPadding.dp)
			val measurePolicy: MeasurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
			val composerImpl = composer as Composer
			val keyHash = composerImpl.compoundKeyHash.hashCode()
			val localMap: LocalMap = composerImpl.currentCompositionLocalMap
			val materializedModifier: Modifier = composer.materialize(boxModifier)
			val factory = ComposeUiNode.Constructor
			composerImpl.startReusableNode()
			// A node is created only on first insertion; otherwise the existing one is reused, and
			// the Updater setters below apply a value only where it differs from the last one.
			if (composerImpl.inserting) {
				composerImpl.createNode(factory)
			} else {
				composerImpl.useNode()
			}
			Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
			Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
			Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
			Updater<ComposeUiNode>(composer).init(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
			Updater<ComposeUiNode>(composer).set(materializedModifier, ComposeUiNode.SetModifier)
			composerImpl.startReplaceGroup(1778352766)
			// The entry callback is created once and remembered across recompositions
			var remembered = composerImpl.rememberedValue()
			// The slot is filled only once, so the callback keeps the entries state it was first
			// given; a different entries instance passed later is not taken up.
			if (remembered === ComposerMarkers.EMPTY) {
				remembered = ProgressComposeLambda(entries, 12)
				composerImpl.updateRememberedValue(remembered)
			}
			@Suppress("UNCHECKED_CAST")
			val onEntryChange = remembered as (Any?) -> Unit
			composerImpl.endReplaceGroup()
			// The ActionLambda, unlike the entry callback, is rebuilt on every non-skipped
			// composition from the current scope, sheet state and launcher.
			CoroutineFlowHelper.bottomSheetBody(
				onEntryChange,
				ActionLambda(coroutineScope_layout, sheetState_layout, mealSelectorLauncher_layout, 21),
				uiState,
				composer,
				518
			)
			// Pairs with startReusableNode; it has to come after the body so the body's output
			// lands inside this node.
			composerImpl.endNode()
		}
	}
}
