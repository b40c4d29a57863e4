package animation

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.MetricPreferences
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.progress.dataclass.WeightImmutable

/**
 * One photo of a month's row (MonthHeader): the weight's first image with its value (in the user's
 * unit from [metricPreferences]) and date under it. A tap runs [onWeightClick]; a long press runs
 * [onWeightLongClick] with the card's bounds in the root. In compare mode the selected weights are
 * outlined. Guess: the layout (110 x 150 dp rounded photo, two lines of text).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun WeightPhotoCard(
    weight: WeightImmutable,
    state: ProgressPhotoUiState?,
    metricPreferences: MetricPreferences?,
    onWeightLongClick: (WeightImmutable, Rect) -> Unit,
    onWeightClick: (WeightImmutable) -> Unit,
    context: Context,
) {
    val bounds = remember { mutableStateOf(Rect.Zero) }
    val isSelected = state != null && state.isCompareMode && state.selectedWeights.any { it.uid == weight.uid }
    val shape = RoundedCornerShape(12.dp)
    val unit = if (metricPreferences?.isImperialMassVolume == true) "lbs" else "kg"
    val dateText = android.text.format.DateFormat.getMediumDateFormat(context).format(weight.fetchRealRegistrationDate())
    Column(modifier = Modifier.padding(start = 18.dp).width(110.dp)) {
        Box(
            modifier = Modifier
                .size(width = 110.dp, height = 150.dp)
                .onGloballyPositioned { bounds.value = it.boundsInRoot() }
                .clip(shape)
                .background(colorResource(2131102750), shape)
                .then(if (isSelected) Modifier.border(2.dp, colorResource(2131099869), shape) else Modifier)
                .combinedClickable(
                    onClick = { onWeightClick(weight) },
                    onLongClick = { onWeightLongClick(weight, bounds.value) },
                )
        ) {
            AsyncImage(
                model = ImageRequest.Builder(context).data(weight.images.firstOrNull()).crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
        }
        Spacer(Modifier.height(6.dp))
        BasicText(
            text = "${weight.valueInLbs ?: "--"} $unit",
            style = LocalTextStyle.current.copy(color = colorResource(2131101780), fontSize = 14.sp),
        )
        BasicText(
            text = dateText,
            style = LocalTextStyle.current.copy(color = colorResource(2131101780), fontSize = 12.sp),
        )
    }
}
