/*
 * Composable lambda that stores a text's modifier, content, color, font size and line limit, and
 * forwards them unchanged to styledText each time it is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.nutrition.ui

import com.google.common.reflect.CoroutineFlowHelper
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class StyledTextLambda(
	modifier: Modifier,
	text:String,
	textColor:Long,
	fontSize:Long,
	maxLines:Int,
	changedFlags:Int
): (Composer, Int) -> Unit
{
	@JvmField
	val modModifier: Modifier = modifier
	@JvmField
	val modText: String = text
	@JvmField
	val modTextColor: Long = textColor
	@JvmField
	val modFontSize: Long = fontSize
	@JvmField
	val modMaxLines: Int = maxLines
	@JvmField
	val modChangedFlags: Int = changedFlags

	override operator fun invoke(composer: Composer, changed: Int) {
		// Flags come from the value captured at construction with the lowest bit forced on, so 6
		// becomes 7, and then pass through updateChangedFlags.
		CoroutineFlowHelper.styledText(
			modModifier,
			modText,
			modTextColor,
			modFontSize,
			modMaxLines,
			composer,
			updateChangedFlags(modChangedFlags or 1)
		)
	}
}
