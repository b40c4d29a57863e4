package ranking

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.ui.theme.BodyTextStyle
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

/**
 * One entry of the ranking's options menu (g_2's show-position and show-percentage toggles): the item's text
 * in its colour and a check mark while it is on ([DropDownItem.isSelected]). The menu itself takes the click.
 * Guess: a check mark marks the state.
 */
@Composable
fun RankingMenuItem(item: DropDownItem) {
    Row(
        modifier = Modifier.widthIn(min = 160.dp).padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = item.text, modifier = Modifier.weight(1f), color = colorResource(item.textcolor), style = BodyTextStyle)
        if (item.isSelected) {
            Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(18.dp), tint = colorResource(2131100724))
        } else {
            Row(modifier = Modifier.size(18.dp)) {}
        }
    }
}
