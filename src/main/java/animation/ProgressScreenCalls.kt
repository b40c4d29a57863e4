package animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * The weight comparison screen (ProgressScreen of WeightProgressScreen.kt) in the compiled call form that
 * DialogLambda (mode 5) uses: the change word and the composer first, then the back action and the photo click.
 * It hands on to the composable, composed afresh (change word 0).
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun ProgressScreen(changed: Int, composer: Composer, onBack: () -> Unit, onPhotoClick: Function1<*, Unit>) =
    (@Composable { ProgressScreen(onBack, onPhotoClick as (WeightImmutable?) -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
