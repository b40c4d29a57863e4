/*
 * Writes a value into the shared state chosen by kind. Kinds 5 and 8 write null, 22 and 25 flip a
 * Boolean, and 28 passes false to setStateValue. Kinds 6, 9, 15 and 21 and any unlisted kind write
 * true, and the other listed kinds write false.
 */
package app.groups.ui

import androidx.compose.runtime.MutableState
import app.lambdas.setStateValue

class StateSetter(val state: MutableState<Any?>, val kind: Int) : () -> Unit {
	override fun invoke() {
		val value = this.state as MutableState<Any?>
		when (this.kind) {
			0, 1, 2, 3, 4 -> {
				value.value = false
				return
			}

			5 -> value.value = null
			6, 9, 15, 21 -> value.value = true
			7 -> value.value = false
			8 -> value.value = null
			10 -> value.value = false
			11 -> value.value = false
			12 -> value.value = false
			13 -> value.value = false
			14 -> value.value = false
			16 -> value.value = false
			17 -> value.value = false
			18 -> value.value = false
			19 -> value.value = false
			20 -> value.value = false
			// The stored value must be a Boolean or the cast fails; true becomes false.
			22 -> value.value = !(value.value as Boolean)
			23 -> value.value = false
			24 -> value.value = false
			25 -> value.value = !(value.value as Boolean)
			26 -> value.value = false
			27 -> value.value = false
			28 -> setStateValue(value, false)
			else -> value.value = true
		}
	}
}
