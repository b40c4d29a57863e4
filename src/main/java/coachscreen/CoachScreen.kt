package coachscreen

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import backstack.BackCallback
import coach.CoachController
import coach.CoachSettings
import coachsession.SessionController
import com.dalrivo.technologies.Draleto.R

/**
 * The coach screen that the coach's navigation display draws for its detail destination (UiLambda
 * kind 3), in compiled form (the arguments, then the composer and its change word).
 */
object CoachScreen {

    /**
     * Guess: the plainest coach screen: a back button ([onBack]), the String the destination hands
     * on and the coach settings' tone and intensity; the controller and sessions have no members to
     * show yet.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun render(
        argument: String?,
        settings: CoachSettings?,
        onBack: BackCallback,
        controller: CoachController?,
        session: SessionController?,
        otherSession: SessionController?,
        composer: Composer,
        changed: Int,
    ) = (@Composable { Content(argument, settings, onBack) } as (Composer, Int) -> Unit)(composer, 0)

    @Composable
    private fun Content(argument: String?, settings: CoachSettings?, onBack: () -> Unit) {
        Column(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
            TextButton(onClick = onBack) { Text(text = stringResource(R.string.navigate_back)) }
            argument?.let { Text(text = it) }
            settings?.tone?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
            settings?.intensity?.let { Text(text = it, modifier = Modifier.padding(top = 8.dp)) }
        }
    }
}
