package app.nutrition.ui

import androidx.compose.material3.SheetState
import app.layout.MeasurePolicy
import com.google.common.reflect.CoroutineFlowHelper
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.compose.ProgressComposeLambda
import coroutines.CoroutineScope
import events.ActionLambda
import layouts.BoxLayout
import layouts.ModalSheetScope
import layouts.PaddingModifiers
import modifiers.Alignments
import modifiers.BaseModifier
import modifiers.Modifier2
import modifiers.ModifierMaterializer
import nodes.NodeSetters
import runtime.ComposeHelpers
import app.compose3.Composer
import app.compose3.ComposerImpl
import runtime.ComposerMarkers
import runtime.LocalMap
import app.compose3.MutableState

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
		// Skips the whole body when the flags say nothing changed and the composer allows
		// skipping.
		if ((changed and 0x51) == 16 && (composer as ComposerImpl).isSkipping()) {
			(composer as ComposerImpl).skipToGroupEnd()
		} else {
			// Adds verticalPadding top and bottom with no horizontal padding.
			val boxModifier: Modifier2 = PaddingModifiers.padding(BaseModifier.INSTANCE, 0.0f, verticalPadding, 1)
			val measurePolicy: MeasurePolicy = BoxLayout.measurePolicy(Alignments.TOP_START, false)
			val composerImpl = composer as ComposerImpl
			val keyHash = composerImpl.compoundKeyHash.hashCode()
			val localMap: LocalMap = composerImpl.currentLocalMap()
			val materializedModifier: Modifier2 = ModifierMaterializer.materialize(composer, boxModifier)
			val factory = NodeSetters.CONSTRUCTOR
			// Reuses the existing node on recomposition and creates one only while inserting.
			composerImpl.startReusableNode()
			if (composerImpl.inserting) {
				composerImpl.createNode(factory)
			} else {
				composerImpl.useNode()
			}
			// Measure policy, locals and key hash are set before initNode; the modifier is applied
			// after it.
			ComposeHelpers.setValue(composer, measurePolicy, NodeSetters.SET_MEASURE_POLICY)
			ComposeHelpers.setValue(composer, localMap, NodeSetters.SET_LOCAL_MAP)
			ComposeHelpers.setKeyHash(composer, keyHash, NodeSetters.SET_KEY_HASH)
			ComposeHelpers.initNode(composer, NodeSetters.INIT)
			ComposeHelpers.setValue(composer, materializedModifier, NodeSetters.SET_MODIFIER)
			// The replace group keeps the remembered callback at a stable slot; it is closed by
			// the end(false) below.
			composerImpl.startReplaceGroup(1778352766)
			// The entry callback is created once and remembered across recompositions
			var remembered = composerImpl.rememberedValue()
			// EMPTY marks a slot never written, so the callback is built only on first
			// composition.
			if (remembered === ComposerMarkers.EMPTY) {
				remembered = ProgressComposeLambda(entries, 12)
				composerImpl.updateRememberedValue(remembered)
			}
			@Suppress("UNCHECKED_CAST")
			val onEntryChange = remembered as (Any?) -> Unit
			composerImpl.end(false)
			// A new ActionLambda is built on every recomposition, unlike the remembered entry
			// callback.
			CoroutineFlowHelper.bottomSheetBody(
				onEntryChange,
				ActionLambda(coroutineScope_layout, sheetState_layout, mealSelectorLauncher_layout, 21),
				uiState,
				composer,
				518
			)
			// Closes the node opened by startReusableNode.
			composerImpl.end(true)
		}
	}
}
