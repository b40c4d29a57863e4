package app.progress.coroutines

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import java.util.Date

/**
 * The weight sheet in the compiled form ComposeLambdaWrapper (kind 16) draws it by: (date, weight, onDismiss,
 * composer, changed). Guess: the wrapper runs only while the sheet is to be shown, so the sheet opens
 * ([WeightEditSheet] with openSheet true).
 */
object WeightSheet {
    @JvmStatic
    fun show(
        date: Date,
        weight: WeightImmutable,
        onDismiss: () -> Unit,
        composer: Composer,
        @Suppress("UNUSED_PARAMETER") changed: Int,
    ) {
        (@Composable {
            WeightEditSheet(date = date, weight = weight, openSheet = true, onDismiss = onDismiss)
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
