/*
 * Composable lambda that stores a text's modifier, content, color and font size and forwards them
 * to the text helper each time it is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.nutrition.ui

import com.google.common.reflect.CoroutineFlowHelper
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class TextLambda(
	modifier: Modifier,
	text:String,
	textColor:Long,
	fontSize:Long,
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
	val modChangedFlags: Int = changedFlags

	override operator fun invoke(composer: Composer, changed: Int) {
		// The captured flags get their lowest bit set before updateChangedFlags, so 0 becomes 1
		// and 3 stays 3.
		CoroutineFlowHelper.text(
			modModifier,
			modText,
			modTextColor,
			modFontSize,
			composer,
			updateChangedFlags(modChangedFlags or 1)
		)
	}
}
