/*
 * Draws text rows for lists and drop-down menus, chosen by kind, when the three-argument invoke
 * gets an item or scope, a Composer and the changed flags. Kind 0 shows a centred, full-width
 * resource string. Kind 2 shows a centred string followed by a 24 dp spacer. Kinds 1, 3 and 4 show
 * the DropDownItem's text in its own colour. The companion exposes one shared instance per kind,
 * so callers pass these fields rather than building new objects.
 */
package app.groups.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.bundle.BundleFactory
import app.helpers2.StringResources
import app.ui.compose2.UiHelpersKt.resolveColor
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import unnamed.TextStyles
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

class ItemComposables(val kind: Int) : Function3<Any?, Any?, Any?, Unit> {
	override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
		val modifier: Modifier = Modifier
		when (kind) {
			0 -> {
				val scope = p1 as LazyItemScope
				val composer = p2 as Composer
				(@Composable {
				// Worked case: changed 16 masks to 16, so the body is skipped if the composer
				// allows it; changed 17 masks to 17 and always redraws.
				val changed = (p3 as Number).toInt()
				// nothing changed since the last composition
				if ((changed and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					val modifier2 = modifier.fillMaxWidth(1.0f).padding(horizontal = 36.dp)
					// The label comes from the Context that LocalContext provides at this point in
					// composition.
					val label = composer.consume(LocalContext).resources.getString(2132082820)
					val material3Tokens = TextStyle.Default
					val typography = TextStyles.secondary14()
					Text(
						label,
						modifier2,
						resolveColor(composer, 2131102493),
						textAlign = TextAlign.Center,
						style = typography
					)
				}
				} as (Composer, Int) -> Unit)(composer, 0)
			}

			1 -> {
				// Here p1 must be a DropDownItem. There is no skip check, so Text runs on every
				// call.
				val item = p1 as DropDownItem
				val composer = p2 as Composer
				(@Composable {
				val modifier3 = modifier.padding(horizontal = 20.dp)
				val text = item.text
				val material3Tokens2 = TextStyle.Default
				val typography2 = TextStyles.secondary14()
				Text(
					text,
					modifier3,
					resolveColor(composer, item.textcolor),
					style = typography2
				)
				} as (Composer, Int) -> Unit)(composer, 0)
			}

			2 -> {
				val scope = p1 as LazyItemScope
				val composer = p2 as Composer
				val changed = (p3 as Number).toInt()
				// nothing changed since the last composition
				if ((changed and 0x51) == 16 && composer.skipping) {
					composer.skipToGroupEnd()
				} else {
					// The string returned here, though named as a modifier, becomes the Text's
					// content.
					val modifier4 = BundleFactory.getString(
						modifier,
						8,
						composer,
						2132085604,
						composer
					)
					// Only the width is set here; unlike kind 0, no horizontal padding is applied.
					val modifier2 = modifier.fillMaxWidth(1.0f)
					val material3Tokens3 = TextStyle.Default
					val typography3 = TextStyles.secondary14()
					(@Composable {
					Text(
						modifier4,
						modifier2,
						resolveColor(composer, 2131102475),
						textAlign = TextAlign.Center,
						style = typography3
					)
					} as (Composer, Int) -> Unit)(composer, 0)
					(@Composable { Spacer(modifier.height(24.dp)) } as (Composer, Int) -> Unit)(composer, 0)
				}
			}

			3 -> {
				val item = p1 as DropDownItem
				val composer = p2 as Composer
				(@Composable {
				val modifier3 = modifier.padding(horizontal = 20.dp)
				val text = item.text
				val material3Tokens2 = TextStyle.Default
				val typography2 = TextStyles.secondary14()
				Text(
					text,
					modifier3,
					resolveColor(composer, item.textcolor),
					style = typography2
				)
				} as (Composer, Int) -> Unit)(composer, 0)
			}

			else -> {
				val item = p1 as DropDownItem
				val composer = p2 as Composer
				(@Composable {
				val modifier3 = modifier.padding(horizontal = 20.dp)
				val text = item.text
				val material3Tokens2 = TextStyle.Default
				val typography2 = TextStyles.secondary14()
				Text(
					text,
					modifier3,
					resolveColor(composer, item.textcolor),
					style = typography2
				)
				} as (Composer, Int) -> Unit)(composer, 0)
			}
		}
	}

	companion object {
		@JvmField
		val headerItem = ItemComposables(0)

		@JvmField
		val menuItemText = ItemComposables(1)

		@JvmField
		val spacedHeaderItem = ItemComposables(2)

		/**
		 * This field and thirdMenuItemText draw exactly what menuItemText draws.
		 */
		@JvmField
		val secondMenuItemText = ItemComposables(3)

		@JvmField
		val thirdMenuItemText = ItemComposables(4)
	}
}
