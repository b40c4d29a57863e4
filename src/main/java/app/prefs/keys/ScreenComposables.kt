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
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.holder.ProfileData
import app.profile.fragments.ProfileSettingsViewModel
import com.dalrivo.technologies.Draleto.R
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import com.facebook.appevents.g_2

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

    /**
     * The profile screen's header: the picture (the one [viewModel] was last given, else the
     * user's), the name, and the logged days with their best streak from [profile]. Guess: layout
     * and counters; a small spinner stands in for the counters while [isLoading], and [params] is
     * not needed to draw it.
     */
    @Composable
    fun UserHeader(
        user: User,
        isLoading: Boolean,
        params: ComposeParams?,
        viewModel: ProfileSettingsViewModel,
        profile: ProfileData,
    ) {
        val pictureUrl by viewModel.pictureUrl.observeAsState()
        val textColor = colorResource(2131099869)
        val fontFamily = FontFamily(Font(2131296270))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            AsyncImage(
                model = pictureUrl ?: user.pictureURL,
                contentDescription = null,
                modifier = Modifier.size(64.dp).clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(text = user.fetchName(), color = textColor, fontSize = 18.sp, fontFamily = FontFamily(Font(2131296269)))
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                } else {
                    Text(
                        text = stringResource(R.string.streak_main_logged_days) + ": " + profile.totalDaysLogged,
                        color = textColor,
                        fontSize = 14.sp,
                        fontFamily = fontFamily,
                    )
                    Text(
                        text = stringResource(R.string.streak_main_best_logged_days, profile.totalDaysLoggedBestStreak.toString()),
                        color = textColor.copy(alpha = 0.6f),
                        fontSize = 14.sp,
                        fontFamily = fontFamily,
                    )
                }
            }
        }
    }

    /**
     * The profile screen's weight figures: the user's last weight and target weight in the unit
     * the user picked (kg or lb). Guess: layout, and that only these two figures show; [viewModel]
     * and [profile] are not needed to draw them.
     */
    @Composable
    fun WeightStatsSection(user: User, viewModel: ProfileSettingsViewModel, profile: ProfileData) {
        val unit = stringResource(if (user.isImperialMassVolume()) R.string.lb else R.string.kg)
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            WeightFigure(stringResource(R.string.phase_screens_current_weight_label), user.getLastWeightWithSelectedMetric(), unit, Modifier.weight(1f))
            WeightFigure(stringResource(R.string.phase_screens_target_weight_label), user.getTargetWeightWithMetricSelected(), unit, Modifier.weight(1f))
        }
    }

    /** One labelled weight of [WeightStatsSection], to one decimal. */
    @Composable
    private fun WeightFigure(label: String, value: Double, unit: String, modifier: Modifier) {
        val textColor = colorResource(2131099869)
        val fontFamily = FontFamily(Font(2131296270))
        Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(text = label, color = textColor.copy(alpha = 0.6f), fontSize = 14.sp, fontFamily = fontFamily)
            Text(
                text = String.format("%.1f", value) + " " + unit,
                color = textColor,
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(2131296269)),
            )
        }
    }

    /**
     * Guess: the pill label of [text] on [backgroundColor] in [textColor] (packed Color values) that
     * g_2.t draws, in the compiled form its restart lambda (coroutines.SwitchLambda kind 1) calls.
     */
    fun label(changed: Int, backgroundColor: Long, textColor: Long, composer: Composer, text: String) {
        (@Composable { g_2.t(Color(backgroundColor.toULong()), Color(textColor.toULong()), text) } as (Composer, Int) -> Unit)(composer, changed)
    }
}
