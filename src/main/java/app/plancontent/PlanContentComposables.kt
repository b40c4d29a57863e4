package app.plancontent

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.plan.coroutines.PlanViewModel
import com.dalrivo.technologies.Draleto.R

/**
 * Guess: the plan content in the compiled form app.plan.ScreenLambda kind 2 calls: shows the day's data, a share
 * button that runs [onShare] and a close button that runs [onDismiss].
 */
object PlanContentComposables {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun PlanContent(
        screenState: Any?,
        items: Any?,
        menuViewModel: Any?,
        state: Any?,
        fragment: Fragment?,
        planViewModel: PlanViewModel?,
        onShare: (() -> Unit)?,
        onDismiss: (() -> Unit)?,
        onStateChanged: (() -> Unit)?,
        composer: Composer,
        changed: Int,
    ) {
        (@Composable {
            Column {
                if (items != null) Text(items.toString())
                Row {
                    TextButton(onClick = { onShare?.invoke() }) { Text(stringResource(R.string.share)) }
                    TextButton(onClick = { onDismiss?.invoke() }) { Text(stringResource(R.string.close)) }
                }
            }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
