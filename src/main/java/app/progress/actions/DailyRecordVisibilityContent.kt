/*
 * Draws the top of a share panel: a caller-set top gap, a close icon on the left, a centered title
 * built from the current template and user, then the daily record card and a thin divider. The
 * icon click goes through ShareSheetDismissAction with the optional view model, and reading both
 * states during composition recomposes the panel when either changes.
 */
package app.progress.actions

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.DailyrecordTemplate
import app.taldaria.ShareSheetActionSupplier
import app.notifications4.noRippleClickable as clickableNoRipple

class DailyRecordVisibilityContent(
	private val offsetDp: Float,
	private val templateState: MutableState<DailyrecordTemplate?>,
	private val userState: MutableState<User?>,
	private val context: Context,
	private val viewModel: ShareSheetActionSupplier?,
) : @Composable (AnimatedVisibilityScope) -> Unit {
	@Composable
	override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
		Column(
			modifier = Modifier
				.fillMaxWidth()
				.background(colorResource(2131102430), RectangleShape)
		) {
			// The caller's offset comes before the fixed 15 dp gap, so an offset of 40 puts the
			// header 55 dp below the column top.
			Spacer(Modifier.height(offsetDp.dp))
			Spacer(Modifier.height(15.dp))
			Box(Modifier.fillMaxWidth()) {
				// The icon row and the title are both aligned inside one full-width Box, so the
				// title stays centered on the whole width however wide the 22 dp inset and icon
				// are.
				Row(Modifier.align(Alignment.CenterStart)) {
					Spacer(Modifier.width(22.dp))
					val closeModifier = Modifier.clickableNoRipple(ShareSheetDismissAction(viewModel))
					Image(
						painter = painterResource(2131233705),
						contentDescription = "",
						modifier = closeModifier,
						colorFilter = ColorFilter.tint(colorResource(2131099993)),
					)
				}
				// Both states must hold values here, because the !! casts throw if either is null;
				// the card below receives the same values without that check.
				val localTemplate = templateState.value!!
				val localUser = userState.value!!
				val title = buildTemplateTitle(
					localTemplate,
					localUser,
					context
				)
				Text(
					text = title,
					modifier = Modifier.align(Alignment.Center),
					color = colorResource(2131099993),
					fontSize = 16.sp,
					fontFamily = FontFamily(Font(2131296271)),
				)
			}
			Spacer(Modifier.height(15.dp))
			DailyRecordCard(templateState.value, userState.value)
			HorizontalDivider(thickness = 0.5.dp, color = colorResource(2131101479))
		}
	}

}
