package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.callbacks2.ScreenTopBar
import com.dalrivo.technologies.Draleto.R

/** Guess: the create-group flow has two steps; the second (SocialScreen's) creates the group. */
private const val CREATE_GROUP_STEPS = 2

/**
 * The create-group flow's header (SocialScreen): the back arrow running [onBack] with the "Create group"
 * title, and under it a bar filled to [step] of the flow's steps.
 */
@Composable
fun StepTopBar(step: Int, onBack: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        ScreenTopBar(title = stringResource(R.string.social_search_components_create_group), onBackClick = onBack)
        LinearProgressIndicator(
            progress = { (step.toFloat() / CREATE_GROUP_STEPS).coerceIn(0f, 1f) },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp, vertical = 8.dp),
            color = colorResource(2131100724),
        )
    }
}

/**
 * The create-group flow's bottom button (SocialScreen): on the last step it reads "Create group", before
 * it "Continue"; a tap runs [onClick].
 */
@Composable
fun StepBottomButton(step: Int, onClick: () -> Unit) {
    val text =
        if (step >= CREATE_GROUP_STEPS) stringResource(R.string.social_search_components_create_group)
        else stringResource(R.string.continue_text)
    AppButton(text = text, onClick = onClick, modifier = Modifier.fillMaxWidth().padding(horizontal = 18.dp))
}
