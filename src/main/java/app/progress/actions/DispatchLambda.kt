/*
 * Packs the arguments for one of two composable calls into a single object, so that it can later
 * be run as a composable that takes no arguments. The private primary constructor keeps every
 * argument in a shared property. Each public constructor maps its typed arguments onto those same
 * properties, and invoke() casts them back according to mode. A constructor must fill each
 * property in the position that invoke() reads it, or the casts throw at composition time.
 */
package app.progress.actions

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.layer.GraphicsLayer
import app.meal.detail.MealDetailScreen
import app.model.meal.MealItem2
import app.model.meal.ShareDataParam
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.share.dataclass.ShareCardStyle
import app.model.source.DataSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import profilemodel.Profile

// Recomposition entry: modes 0-2 redraw shareCaptureContent, mode 3 redraws MealDetailScreen
class DispatchLambda private constructor(
    val user: Any?,
    val uri: Any?,
    val graphicsBackground: Any?,
    val graphicsLayerCard: Any?,
    val graphicsLayer: Any?,
    val onClick: Any?,
    val backView: Any?,
    val frontView: Any?,
    val onDrag: Any?,
    val composeParams: Any?,
    val modifier: Modifier,
    val enabled: Boolean,
    val bitmap: Any?,
    val mode: Int
) {
    /**
     * This is the share-card constructor. Each argument goes into the property of the same name,
     * and mode is stored unchanged. Any mode other than 0, 1 or 2 would send these share-card
     * values into the MealDetailScreen casts. The GraphicsLayer and ComposeParams arguments are
     * non-null because invoke() casts them to non-null types.
     */
    constructor(
        user: User?,
        uri: Uri?,
        graphicsBackground: GraphicsLayer,
        graphicsLayerCard: GraphicsLayer,
        graphicsLayer: GraphicsLayer,
        onClick: MealItem2?,
        backView: View?,
        frontView: View?,
        onDrag: ShareCardStyle?,
        composeParams: ComposeParams,
        modifier: Modifier,
        enabled: Boolean,
        bitmap: Bitmap?,
        changed: Int,
        mode: Int
    ) : this(
        user = user,
        uri = uri,
        graphicsBackground = graphicsBackground,
        graphicsLayerCard = graphicsLayerCard,
        graphicsLayer = graphicsLayer,
        onClick = onClick,
        backView = backView,
        frontView = frontView,
        onDrag = onDrag,
        composeParams = composeParams,
        modifier = modifier,
        enabled = enabled,
        bitmap = bitmap,
        mode = mode
    )

    /**
     * This is the meal-detail constructor. Properties are filled by position, not by name:
     * dataSource goes into user, profile into uri, the callbacks fill graphicsBackground through
     * composeParams, and background goes into bitmap. mode is fixed at 3, so invoke() always takes
     * the MealDetailScreen branch.
     */
    constructor(
        modifier: Modifier,
        dataSource: DataSource?,
        profile: Profile?,
        onBackPress: (() -> Unit)?,
        onLogPress: ((Any?) -> Unit)?,
        onCalendarClick: (() -> Unit)?,
        onSnapshotMealData: (() -> Unit)?,
        onSaveMealLog: (() -> Unit)?,
        frontView: (() -> Unit)?,
        enabled: Boolean,
        bitmapLoader: (() -> Unit)?,
        onNavigateUp: (() -> Unit)?,
        background: (() -> Unit)?,
        changed: Int
    ) : this(
        user = dataSource,
        uri = profile,
        graphicsBackground = onBackPress,
        graphicsLayerCard = onLogPress,
        graphicsLayer = onCalendarClick,
        onClick = onSnapshotMealData,
        backView = onSaveMealLog,
        frontView = frontView,
        onDrag = bitmapLoader,
        composeParams = onNavigateUp,
        modifier = modifier,
        enabled = enabled,
        bitmap = background,
        mode = 3
    )

    @Composable
    operator fun invoke() {
        when (mode) {
            // The else branch catches every other value, not only 3.
            0, 1, 2 -> {
                // The nullable casts accept null. The three GraphicsLayer casts and the
                // ComposeParams cast are non-null, so a null there throws. enabled is passed on as
                // licence.
                shareCaptureContent(
                    user = user as User?,
                    imageUri = uri as Uri?,
                    graphicsBackground = graphicsBackground as GraphicsLayer,
                    graphicsLayerCard = graphicsLayerCard as GraphicsLayer,
                    graphicsLayer = graphicsLayer as GraphicsLayer,
                    shareContent = onClick as MealItem2?,
                    item = backView as View?,
                    cardView = frontView as View?,
                    cardStyle = onDrag as ShareCardStyle?,
                    composeParams = composeParams as ComposeParams,
                    modifier = modifier,
                    licence = enabled,
                    selectedBitmap = bitmap as Bitmap?
                )
            }
            else -> {
                // This reads the properties back in the same order the meal-detail constructor
                // wrote them. profile comes back out of uri and is passed as MealDetailScreen's
                // uri argument.
                MealDetailScreen(
                    modifier = modifier,
                    dataSource = user as DataSource?,
                    uri = uri as Profile?,
                    onBackPress = graphicsBackground as (() -> Unit)?,
                    onLogPress = graphicsLayerCard as ((Any?) -> Unit)?,
                    onCalendarClick = graphicsLayer as (() -> Unit)?,
                    onSnapshotMealData = onClick as (() -> Unit)?,
                    onSaveMealLog = backView as (() -> Unit)?,
                    frontView = frontView as (() -> Unit)?,
                    enabled = enabled,
                    bitmapLoader = onDrag as (() -> Unit)?,
                    onNavigateUp = composeParams as (() -> Unit)?,
                    background = bitmap as (() -> Unit)?
                )
            }
        }
    }
}
