package app.sheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.R

/**
 * The body of the family plan sheet (paywall.SheetContent, between the sheet's title and subtitle and
 * its continue button). Guess: the family plan's members picture, centred.
 */
@Composable
fun SheetBody(modifier: Modifier?) {
    Box(modifier = (modifier ?: Modifier).fillMaxWidth(), contentAlignment = Alignment.Center) {
        Image(
            painter = painterResource(R.drawable.family_member_dialog_plan_members_header_painter),
            contentDescription = null,
            modifier = Modifier.size(96.dp)
        )
    }
}
