package calories

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.Modifier
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

/**
 * The calories amount with its unit label (UserUpdateLambda kind 0), in the compiled call form its
 * restart block uses (composer and change word last), composed afresh.
 * Guess (layout): the rounded amount in bold, then the label; isDefault, user and composeParams are
 * taken and not shown.
 */
@Suppress("UNUSED_PARAMETER")
fun CaloriesContent(
    calories: Double,
    isDefault: Boolean,
    user: User,
    composeParams: ComposeParams,
    label: String?,
    composer: Composer,
    changed: Int
) = (@Composable {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = calories.roundToInt().toString(), fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
        if (!label.isNullOrEmpty()) {
            Spacer(Modifier.width(4.dp))
            Text(text = label, fontSize = 14.sp)
        }
    }
} as (Composer, Int) -> Unit)(composer, 0)
