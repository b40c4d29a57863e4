package app.compose4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.comments.ui.CommentOptionsMenu
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem
import components.RoundIconButton

/**
 * The ranking screen's top bar: the round back arrow (the month arrows' drawable and colours) running [onBack],
 * the [title] slot in the middle, and, when [menuItems] is not empty (the owner's leave entry), the app's
 * overflow icon with its drop-down menu at the end. Guess: the bar reuses the month row's arrow style.
 */
@Composable
fun TopBar(
    onBack: () -> Unit,
    title: @Composable () -> Unit,
    menuItems: List<DropDownItem>,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RoundIconButton(
            painter = painterResource(R.drawable.active_flecha_hacia_atras_empujador),
            contentDescription = null,
            size = 40.dp,
            backgroundColor = colorResource(2131102479),
            tint = colorResource(2131102480),
            onClick = onBack
        )
        Box(modifier = Modifier.weight(1f)) {
            title()
        }
        if (menuItems.isNotEmpty()) {
            var expanded by remember { mutableStateOf(false) }
            CommentOptionsMenu(
                expanded = expanded,
                items = menuItems,
                onExpandedChange = { expanded = it }
            )
        }
    }
}
