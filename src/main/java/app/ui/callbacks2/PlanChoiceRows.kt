package app.ui.callbacks2

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The paywall's plan choice (PaywallScreenHost's Choice entry): the premium plan with its icon, title, price and
 * description, then the free plan with its icon drawn in [freeColor] (an ARGB int), title and description; tapping a
 * plan calls its click. Guess: the two plans as bordered rows, one above the other.
 */
@Composable
fun PlanActionRow(
    premiumIcon: Int,
    premiumTitle: String,
    premiumPrice: String,
    premiumDesc: String,
    onPremiumClick: () -> Unit,
    freeIcon: Int,
    freeColor: Int,
    freeTitle: String,
    freeDesc: String,
    onFreeClick: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        PlanChoice(premiumIcon, null, premiumTitle, premiumPrice, premiumDesc, onPremiumClick)
        PlanChoice(freeIcon, Color(freeColor), freeTitle, null, freeDesc, onFreeClick)
    }
}

/** One plan of [PlanActionRow]: icon (tinted when [tint] is set), title, optional price and description. */
@Composable
private fun PlanChoice(icon: Int, tint: Color?, title: String, price: String?, description: String, onClick: () -> Unit) {
    val shape = RoundedCornerShape(12.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(shape)
            .border(1.dp, Color.LightGray, shape)
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size(28.dp),
            colorFilter = tint?.let { ColorFilter.tint(it) }
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            if (price != null) {
                Text(text = price, fontSize = 14.sp)
            }
            Spacer(modifier = Modifier.height(2.dp))
            Text(text = description, fontSize = 13.sp, color = Color.Gray)
        }
    }
}
