package app.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The progress shown above the edit-goal sheet's content while its summary loads. Guess: an
 * indeterminate bar across the sheet (the animation the name refers to is not in the tree).
 */
@Composable
fun LeerAnimationProgress() {
    LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
}
