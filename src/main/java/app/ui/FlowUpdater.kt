/*
 * Turns one MutableState into a one-argument callback whose behaviour is picked by the action code
 * fixed at construction. Each invoke casts the message to the type that action expects and then
 * does one of three things. It writes the state, passes a larger Dp to writeMaxDp, or compares the
 * message date with the stored date and returns the Boolean. Actions that write return Unit.
 * Callers must pair each code with a state and message of matching types, or the casts throw.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Picture
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import unnamed.CommonUtils
import unnamed.writeMaxDp
import app.notifications4.DateUtils
import androidx.compose.ui.graphics.ImageBitmap as ImageResult
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.Dp
import java.util.Date
import androidx.compose.ui.layout.boundsInWindow

class FlowUpdater(
	private val stateFlow: MutableState<Any?>,
	private val action: Int
) : (Any?) -> Any {
	override fun invoke(message: Any?): Any = when (action) {
		0 -> {
			// A null message passes the nullable cast and then fails the non-null assertion.
			val previousValue = (message as Dp?)!!.value
			stateFlow.value = Dp(previousValue)
			Unit
		}
		
		1 -> {
			val newValue = message as Dp
			// Only a strictly larger Dp is passed on; with 16.dp stored, 12.dp or 16.dp does
			// nothing, while 20.dp goes to writeMaxDp.
			if (newValue > stateFlow.value as Dp) {
				writeMaxDp(newValue.value, stateFlow)
			}
			Unit
		}
		
		2 -> {
			// Returns true when DateUtils.startOfDay gives equal dates for the message and the
			// stored date, which must be non-null.
			val dayDate = DateUtils.startOfDay(message as Date)
			val monthDate =
				DateUtils.startOfDay(
					(stateFlow.value as Date?)!!
				)
			dayDate == monthDate
		}
		
		3 -> {
			val dayDate = DateUtils.startOfDay(message as Date)
			val monthDate =
				DateUtils.startOfDay(
					(stateFlow.value as Date?)!!
				)
			dayDate == monthDate
		}
		
		4 -> {
			stateFlow.value = message as LayoutCoordinates
			Unit
		}
		
		5 -> {
			// Inclusive check that the message time lies between the stored date's startOfDay and
			// endOfDay results.
			val dateTime = (message as Date?)!!.time
			dateTime >= DateUtils.startOfDay((stateFlow.value as Date?)!!).time &&
				dateTime <= DateUtils.endOfDay((stateFlow.value as Date?)!!).time
		}
		
		6 -> {
			val dayDate = DateUtils.startOfDay(message as Date)
			val monthDate =
				DateUtils.startOfDay(
					(stateFlow.value as Date?)!!
				)
			dayDate == monthDate
		}
		
		7 -> {
			val dayDate = DateUtils.startOfDay(message as Date)
			val monthDate =
				DateUtils.startOfDay(
					(stateFlow.value as Date?)!!
				)
			dayDate == monthDate
		}
		
		8 -> {
			stateFlow.value = message as LayoutCoordinates
			Unit
		}
		
		9 -> {
			val dateTime = (message as Date?)!!.time
			dateTime >= DateUtils.startOfDay((stateFlow.value as Date?)!!).time &&
				dateTime <= DateUtils.endOfDay((stateFlow.value as Date?)!!).time
		}
		
		10 -> {
			val picture = message as Picture?
			val bitmap = Bitmap.createBitmap(picture!!.width, picture.height, Bitmap.Config.ARGB_8888)
			val canvas = Canvas(bitmap)
			canvas.drawPicture(picture)
			stateFlow.value = bitmap.asImageBitmap()
			Unit
		}
		
		11 -> {
			stateFlow.value = message as LayoutCoordinates
			Unit
		}
		
		12 -> {
			val dateTime = (message as Date?)!!.time
			dateTime >= DateUtils.startOfDay((stateFlow.value as Date?)!!).time &&
				dateTime <= DateUtils.endOfDay((stateFlow.value as Date?)!!).time
		}
		
		13 -> {
			val previousValue = (message as Dp?)!!.value
			stateFlow.value = Dp(previousValue)
			Unit
		}
		
		14 -> {
			val topOffset = message as Dp
			if (topOffset > stateFlow.value as Dp) {
				writeMaxDp(topOffset.value, stateFlow)
			}
			Unit
		}
		
		15 -> {
			val secondTop = message as Dp
			if (secondTop > stateFlow.value as Dp) {
				writeMaxDp(secondTop.value, stateFlow)
			}
			Unit
		}
		
		16 -> {
			val thirdTop = message as Dp
			if (thirdTop > stateFlow.value as Dp) {
				writeMaxDp(thirdTop.value, stateFlow)
			}
			Unit
		}
		
		17 -> {
			// Stores the clipped window-space bounds, not the coordinates object.
			stateFlow.value = (message as LayoutCoordinates).boundsInWindow(true)
			Unit
		}
		
		else -> {
			// Any unlisted code, negative ones included, expects a String message.
			stateFlow.value = message as String
			Unit
		}
	}
}
