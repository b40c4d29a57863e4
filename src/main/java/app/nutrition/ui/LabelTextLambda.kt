/*
 * Composable lambda that captures one label's modifier, text, boldness, colors, size and source
 * count at construction, and on each invocation renders either the background label or the plain
 * label with those values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.nutrition.ui

import com.google.common.reflect.CoroutineFlowHelper
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class LabelTextLambda(
	modifier: Modifier,
	label:String,
	isBold:Boolean,
	color:Long,
	backgroundColor:Long,
	size:Long,
	sourceCount:Int,
	changedFlags:Int,
	type:Int
): (Composer, Int) -> Unit
{
	// Selects which of the two label composables is rendered
	@JvmField
	val modType: Int = type
	@JvmField
	val modModifier: Modifier = modifier
	@JvmField
	val modLabel: String = label
	@JvmField
	val modIsBold: Boolean = isBold
	@JvmField
	val modColor: Long = color
	@JvmField
	val modBackgroundColor: Long = backgroundColor
	@JvmField
	val modSize: Long = size
	@JvmField
	val modSourceCount: Int = sourceCount

	override operator fun invoke(composer: Composer, changed: Int) {
		// Only type 0 selects the background variant; any other value, such as 1 or -1, falls
		// through to labelText, and each branch passes its own fixed flags through
		// updateChangedFlags.
		if (modType == 0) {
			CoroutineFlowHelper.labelTextWithBackground(
				modModifier,
				modLabel,
				modIsBold,
				modColor,
				modBackgroundColor,
				modSize,
				modSourceCount,
				composer,
				updateChangedFlags(1572865)
			)
		} else {
			CoroutineFlowHelper.labelText(
				modModifier,
				modLabel,
				modIsBold,
				modColor,
				modBackgroundColor,
				modSize,
				modSourceCount,
				composer,
				updateChangedFlags(1)
			)
		}
	}
}
