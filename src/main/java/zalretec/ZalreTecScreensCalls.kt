package zalretec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import java.util.Date

/**
 * The body-measures sheet [zalretec.ZalreTecScreen] (date, measures, dismiss, save, info) in the compiled
 * (…, composer, changed) form that ComposeLambda's kind 20 calls.
 */
object ZalreTecScreens {
    @JvmStatic fun ZalreTecScreen(
        date: Date,
        immutable: ZalreTecImmutable?,
        onDismiss: () -> Unit,
        onSave: () -> Unit,
        onInfoClick: () -> Unit,
        composer: Composer,
        changed: Int,
    ) = (@Composable { zalretec.ZalreTecScreen(date, immutable, onDismiss, onSave, onInfoClick) } as (Composer, Int) -> Unit)(composer, 0)
}
