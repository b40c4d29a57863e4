/*
 * Lays out the Compose part of the resume screen. A header fades and expands in when the view
 * model's first flag turns true, and below it the calorie arc fades in once the second flag turns
 * true. Both flags and the arc's progress are LiveData read through observeAsState, so this
 * composable only renders them. runResumeAnimationSequence drives the screen by setting those
 * values in order.
 */
package app.onboarding.tutorial

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.importdata2.SectionItem
import app.permission.AppColorScheme
import com.dalrivo.technologies.Draleto.refactor.ui.onBoarding.plannerTutorial.CountCaloriesTutorialResumeFragment

// Full-width column with a header that appears once the view model marks it visible,
// followed by the calorie arc, whose progress and visibility are also observed from the view model.
@Composable
fun CountCaloriesTutorialContent(
    fragment: CountCaloriesTutorialResumeFragment,
    charMatrix20: AppColorScheme,
    activeNodeRect: String,
    originalColorSettings: Float,

    nodesToRemove: Float,

    affectedGestureChildren: Float,

) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.height(58.dp))

        // observeAsState with no initial value yields null until the LiveData holds a value, so
        // null is treated as hidden.
        val financeBlocked = fragment.resumeViewModel.firstVisible.observeAsState().value ?: false
        // The fade's low stiffness of 50 makes it settle more slowly than the height expansion,
        // which uses a stiffness of 1500.
        AnimatedVisibility(
            visible = financeBlocked,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn(animationSpec = spring(stiffness = 50f)) +
                expandVertically(animationSpec = spring(stiffness = 1500f)),
            exit = fadeOut(),
        ) {
            SectionItem(charMatrix20, activeNodeRect)
        }
        Spacer(modifier = Modifier.height(60.dp))

        val importExportStateHandle = fragment.resumeViewModel.progress.observeAsState(0f)
        val viewModelEntity5 = fragment.resumeViewModel.secondVisible.observeAsState(false)
        val bellIcon6 = importExportStateHandle.value
        val isDataMigrationCompleted6 = viewModelEntity5.value
        // Runs on every recomposition of this column and logs the arc's current progress and
        // visibility.
        Log.d("ANIMATIONTEST", "animationArcCurrentProgress $bellIcon6 animationArcVisibility $isDataMigrationCompleted6")
        // The comparison with true is needed because the observed value is nullable; a null value
        // keeps the arc hidden.
        val financeBlocked3 = viewModelEntity5.value == true

        AnimatedVisibility(
            visible = financeBlocked3,
            modifier = Modifier.fillMaxWidth(),
            enter = fadeIn(animationSpec = spring(stiffness = 50f)),
        ) {
            // The progress State holder itself is passed rather than the unwrapped Float read
            // above.
            PatternUpdater2(fragment, originalColorSettings, nodesToRemove, affectedGestureChildren, importExportStateHandle)
        }
    }
}
