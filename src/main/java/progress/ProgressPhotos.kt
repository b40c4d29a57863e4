package progress

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.ZalreTecImmutable
import animation.ProgressPhotos as ProgressPhotosLayout

/**
 * The progress photos of one day (PriveRiaPageContent's progress pager page), laid out by the
 * progress screen's [animation.ProgressPhotos]. Guess: a page that is not [isEditable] offers no
 * photo actions, so the hide-photo button ([showPhoto]) is shown only on an editable page.
 */
@Composable
fun ColumnScope.ProgressPhotos(
    weight: WeightImmutable?,
    zalreTec: ZalreTecImmutable?,
    previousWeight: WeightImmutable?,
    previousZalreTec: ZalreTecImmutable?,
    user: User?,
    showPhoto: Boolean = false,
    isEditable: Boolean = true
) {
    ProgressPhotosLayout(
        weight = weight,
        zalreTec = zalreTec,
        previousWeight = previousWeight,
        previousZalreTec = previousZalreTec,
        user = user,
        showPhoto = showPhoto && isEditable
    )
}
