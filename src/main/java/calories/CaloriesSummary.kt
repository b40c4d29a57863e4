package calories

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.sp
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import kotlin.math.roundToInt

/**
 * The calories summary line (UserUpdateLambda kind 1), in the compiled call form its restart block
 * uses (composer and change word last), composed afresh.
 * Guess (layout): the rounded amount and its label on one line; isDefault, user and composeParams
 * are taken and not shown, as in [CaloriesContent].
 */
@Suppress("UNUSED_PARAMETER")
fun CaloriesSummary(
    calories: Double,
    isDefault: Boolean,
    user: User,
    composeParams: ComposeParams,
    label: String?,
    composer: Composer,
    changed: Int
) = (@Composable {
    val amount = calories.roundToInt().toString()
    Text(text = if (label.isNullOrEmpty()) amount else "$amount $label", fontSize = 14.sp)
} as (Composer, Int) -> Unit)(composer, 0)
