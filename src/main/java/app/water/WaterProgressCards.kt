package app.water

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.WaterProgress

/**
 * The plan list's water card in the compiled form that ContentLambda calls it: the composer and
 * its changed bits come last.
 */
object WaterProgressCards {
    /**
     * Guess: the day's glasses drunk out of its total (in ml, or fl oz when [imperialMassVolume]);
     * the card opens the water settings ([onOpen]). [onUpdate] is not wired: its argument is not
     * known from the caller.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun waterProgressCard(waterProgress: WaterProgress, imperialMassVolume: Boolean, onOpen: Function0<*>, onUpdate: Function1<*, *>, composer: Composer, changed: Int) =
        (@Composable {
            val volume = waterProgress.consumedNumberOfContainers * waterProgress.containerVolumeInMl
            val shown = if (imperialMassVolume) "%.1f fl oz".format(volume / 29.5735) else "%.0f ml".format(volume)
            Column(Modifier.fillMaxWidth().clickable { onOpen() }.padding(16.dp)) {
                Text("${waterProgress.consumedNumberOfContainers} / ${waterProgress.totalNumberOfContainers}")
                Text(shown)
            }
        } as (Composer, Int) -> Unit)(composer, 0)
}
