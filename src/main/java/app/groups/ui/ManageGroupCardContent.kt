/*
 * Draws one of two option rows for managing a group. Kind 0 gives a non-destructive item that uses
 * GroupDialogOpener kind 0, and any other kind gives a destructive item that uses opener kind 1.
 * Each branch remembers its click handler in a replaceable group and rebuilds it only when the
 * group state changes. The handler writes to the dialogState passed in.
 */
package app.groups.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.functions.ManageGroupUiState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.runtime.Composable

class ManageGroupCardContent(val group: ManageGroupUiState, val dialogState: MutableState<Boolean>, val kind: Int) :
	Function3<Any?, Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		when (this.kind) {
			0 -> {
				val composer = p2 as Composer
				(@Composable {
				val changed = (p3 as Number).toInt()
				// nothing changed since the last composition
				if ((changed and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					val title = composer.consume(LocalContext).resources.getString(2132087728)
					// Distinct group keys keep each branch's remembered slot apart, and this start
					// must be matched by the endReplaceableGroup below.
					composer.startReplaceableGroup(-745941574)
					val group = this.group
					val groupChanged = composer.changed(group)
					// the click handler is kept until the group state changes
					var remembered = composer.rememberedValue()
					// On first composition the slot holds Composer.Empty, so a handler is always
					// created; after that it is reused unless changed(group) reports a new value.
					if (groupChanged || remembered == Composer.Empty) {
						remembered = GroupDialogOpener(group, this.dialogState, 0)
						composer.updateRememberedValue(remembered)
					}
					val onClick = remembered as () -> Unit
					composer.endReplaceableGroup()
					// The 0 and 8 are IconOptionItem's changed and default flags, in the same
					// argument order ActionButtonContent uses.
					IconOptionItem(
						2131232843,
						0,
						8,
						composer,
						title,
						onClick,
						false
					)
				}
				} as (Composer, Int) -> Unit)(composer, 0)
			}

			else -> {
				val composer = p2 as Composer
				(@Composable {
				val changed = (p3 as Number).toInt()
				// nothing changed since the last composition
				if ((changed and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					val title = composer.consume(LocalContext).resources.getString(2132083835)
					composer.startReplaceableGroup(-745926013)
					val group = this.group
					val groupChanged = composer.changed(group)
					// the click handler is kept until the group state changes
					var remembered = composer.rememberedValue()
					if (groupChanged || remembered == Composer.Empty) {
						remembered = GroupDialogOpener(group, this.dialogState, 1)
						composer.updateRememberedValue(remembered)
					}
					val onClick = remembered as () -> Unit
					composer.endReplaceableGroup()
					IconOptionItem(
						2131232312,
						3072,
						0,
						composer,
						title,
						onClick,
						true
					)
				}
				} as (Composer, Int) -> Unit)(composer, 0)
			}
		}
	}
}
