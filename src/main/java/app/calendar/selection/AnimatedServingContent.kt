/*
 * Draws one serving row: the serving's name on the left, two clickable tinted icons pushed to the
 * right edge, and a divider underneath unless this is the last row. The class only holds what the
 * caller passes in. The first icon's click action is built from params, serving, onAddClick and
 * listState. The second icon's action is built from params, serving and showAddButton. Call invoke
 * from an AnimatedVisibility content block, which supplies the scope.
 */
package app.calendar.selection

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.databaseTab.dataclass.CustomServing
import app.notifications4.onClickModifier as clickableItem
import params.ParamsStateAction
import serving.ServingStateAction
import theme.AppColors
import androidx.compose.runtime.MutableIntState

/**
 * Every constructor value is a read-only reference. The MutableState and MutableIntState objects
 * are the caller's own instances, handed unchanged to the click actions. itemIndex is only
 * compared against weightState's list.
 */
private class AnimatedServingContent(val itemIndex: Int, val palette: AppColors, val serving: CustomServing, val params: ComposeParams, val onAddClick: MutableState<()->Unit>, val listState: MutableIntState, val showAddButton: MutableState<Boolean>, val weightState: MutableState<SnapshotStateList<*>>) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Vertical padding of 15 dp on every row sets the gap around each name and icon pair.
            Row(
                modifier = Modifier.padding(vertical = 15.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = serving.name,
                    color = palette.contentColor(),
                    fontSize = 16.sp
                )
                // A weight of 1f takes all leftover width, so both icons sit at the row's end
                // however long or short the name is.
                Spacer(modifier = Modifier.weight(1f))
                // This icon is tinted with a fixed color instead of the palette, so theme changes
                // don't affect it. Its action receives onAddClick and listState.
                Image(
                    painter = painterResource(2131232917),
                    contentDescription = "",
                    modifier = Modifier.clickableItem(ServingStateAction(params, serving, onAddClick, listState, 1)),
                    colorFilter = ColorFilter.tint(Color(0xFFDC2626))
                )
                // Fixed 10 dp gap between the two icons.
                Spacer(modifier = Modifier.width(10.dp))
                // This icon is tinted with the same palette content color as the name text. Its
                // action receives showAddButton with false.
                Image(
                    painter = painterResource(2131232677),
                    contentDescription = "",
                    modifier = Modifier.clickableItem(ParamsStateAction(params, serving, showAddButton, false, 4)),
                    colorFilter = ColorFilter.tint(palette.contentColor())
                )
            }
            // Divider between rows, not after the last one
            if (itemIndex < weightState.value.lastIndex) {
                // Example: with three entries in weightState, lastIndex is 2, so rows 0 and 1 get
                // a divider and row 2 does not. An empty list has lastIndex -1, so no row gets
                // one.
                HorizontalDivider(thickness = 1.dp, color = palette.dividerColor())
            }
        }
    }
}
