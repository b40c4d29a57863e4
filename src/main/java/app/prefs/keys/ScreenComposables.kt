package app.prefs.keys

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.Preferences
import app.release.Bullet
import coil.compose.AsyncImage
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import app.weightprogress.calculateProgressPercent as weightGoalProgressPercent
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.Weight

/**
 * The weight-progress helpers that WeightProgressRepository reads under this name. The other
 * members that files import from app.prefs.keys.ScreenComposables (composables, preference keys)
 * are not held here.
 */
object ScreenComposables {

    /** Whole percent 0..100 from the diet's initial weight toward its target (app.weightprogress). */
    fun calculateProgressPercent(newWeight: Weight, oldWeight: Double, user: User): Int =
        weightGoalProgressPercent(newWeight, oldWeight, user)

    /**
     * True when [newPercent] reaches a higher milestone than [lastPercent]: InsertWeightUseCase's
     * buckets (25..49 -> 1, 50..74 -> 2, 75..99 -> 3, 100 -> 4, anything else 0), upward moves only.
     */
    fun isProgressChanged(newPercent: Int, lastPercent: Int): Boolean =
        milestoneOf(newPercent) > milestoneOf(lastPercent)

    private fun milestoneOf(percent: Int): Int = when {
        percent in 25..49 -> 1
        percent in 50..74 -> 2
        percent in 75..99 -> 3
        percent == 100 -> 4
        else -> 0
    }

    /** DataStore's key for the Boolean preference [name] (ImportStateCombiner copies imported preferences with it). */
    fun namedItemOf(name: String): Preferences.Key<Boolean> = booleanPreferencesKey(name)

    /** DataStore's key for the string-set preference [name] (ImportStateCombiner copies imported preferences with it). */
    fun newNamedItem(name: String): Preferences.Key<Set<String>> = stringSetPreferencesKey(name)

    /**
     * One entry of a release in the What's New list (WhatsNewComposables.renderRelease): the
     * bullet's text and, when it has one, its image; a tap on the image hands its transition key,
     * URL and width-to-height ratio to [onImageSelected] (the screen keeps them as the selected
     * WhatsNewImageDetail). Guess: [isSelected] and [sharedTransitionScope] only pair the image
     * with the full-size view's shared transition, which no file draws yet, so the card shows the
     * same either way; the ratio is the loaded image's (1 until it has loaded).
     */
    @Composable
    fun ItemCard(
        bullet: Bullet,
        imageTransitionKey: String,
        isSelected: Boolean,
        sharedTransitionScope: SharedTransitionScope,
        onImageSelected: (String, String, Float) -> Unit,
    ) {
        val fontFamily = FontFamily(Font(2131296270))
        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = bullet.content, color = colorResource(2131099869), fontSize = 15.sp, fontFamily = fontFamily)
            val imageUrl = bullet.imageUrl
            if (!imageUrl.isNullOrEmpty()) {
                var aspectRatio by remember(imageUrl) { mutableFloatStateOf(1f) }
                AsyncImage(
                    model = imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(aspectRatio)
                        .clip(RoundedCornerShape(12.dp))
                        .clickable { onImageSelected(imageTransitionKey, imageUrl, aspectRatio) },
                    contentScale = ContentScale.Crop,
                    onSuccess = { success ->
                        val size = success.painter.intrinsicSize
                        if (size.width > 0f && size.height > 0f) aspectRatio = size.width / size.height
                    },
                )
            }
        }
    }
}
