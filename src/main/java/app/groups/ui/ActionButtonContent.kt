/*
 * Holds one option row's icon, label, click handler, destructive flag and Compose flags, and draws
 * that row when invoked with a Composer as its first argument. The icon-first constructor sets
 * kind 1 and the label-first one sets kind 0; invoke picks the composable to call by that kind.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.groups.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable

class ActionButtonContent private constructor(
	val kind: Int,
	val icon: Int,
	val label: String,
	val onClick: () -> Unit,
	val isDestructive: Boolean,
	val changed: Int,
	val defaultFlags: Int
) : Function2<Any?, Any?, Unit> {

	constructor(icon: Int, label: String, onClick: () -> Unit, isDestructive: Boolean, changed: Int, defaultFlags: Int) :
		this(1, icon, label, onClick, isDestructive, changed, defaultFlags)

	constructor(label: String, icon: Int, onClick: () -> Unit, isDestructive: Boolean, changed: Int, defaultFlags: Int) :
		this(0, icon, label, onClick, isDestructive, changed, defaultFlags)

	override fun invoke(p1: Any?, p2: Any?) {
		// The second argument is ignored, and a first argument that is not a Composer fails this
		// cast.
		val composer = p1 as Composer
		(@Composable {
		when (this.kind) {
			0 -> {
				// The low bit is set on every call, so changed 6 becomes 7 before
				// updateChangedFlags.
				val updatedChanged = updateChangedFlags(changed or 1)
				IconOptionItem(icon, updatedChanged, defaultFlags, composer, label, onClick, isDestructive)
			}

			else -> {
				val updatedChanged = updateChangedFlags(changed or 1)
				com.bumptech.glide.d_2.M(icon, updatedChanged, defaultFlags, composer, label, onClick, isDestructive)
			}
		}
		} as (Composer, Int) -> Unit)(composer, 0)
	}
}
