/*
 * Shows one recurrent exercise as a row that can be swiped away from end to start. A swipe
 * launches DelayedExerciseLaunch, which sets the remembered switchState to false.
 * AnimatedVisibility watches that state and fades the row out before the exercise is stored.
 * ExerciseSwipeContent draws the row itself.
 */
package app.lambdas

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.exercises.RecurrentExercise
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object ExerciseDetailScreen {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun showExerciseDetail(
        recurrentExercise: RecurrentExercise,
        userCopy: User,
        coroutineScope: CoroutineScope,
        params: ComposeParams?,
        animateOut: Boolean
    ) {
        // The state is remembered across recompositions, so once the swipe action sets it false
        // the row stays hidden.
        val switchState = remember { mutableStateOf(true) }
        val context = LocalContext.current
        // Only an end-to-start swipe is accepted. With the threshold at 25% of the distance, a 400
        // px wide row must be dragged past 100 px.
        val dismissState = rememberSwipeToDismissBoxState(
            initialValue = SwipeToDismissBoxValue.Settled,
            confirmValueChange = { value ->
                if (value == SwipeToDismissBoxValue.EndToStart) {
                    // Returning true lets the box settle dismissed. params is dereferenced only
                    // here, so a null params fails at swipe time.
                    coroutineScope.launch(block = DelayedExerciseLaunch(params!!, recurrentExercise, switchState))
                    true
                } else {
                    false
                }
            },
            positionalThreshold = { totalDistance -> totalDistance * 0.25f }
        )
        AnimatedVisibility(
            visible = switchState.value,
            exit = fadeOut(animationSpec = spring())
        ) {
            SwipeToDismissBox(state = dismissState, backgroundContent = {}) {
                ExerciseSwipeContent(animateOut, userCopy, recurrentExercise, context)(this)
            }
        }
    }
}
