/*
 * Composable function object that draws profile settings content inside a ConstraintLayout scope.
 * On each call it resets the scope, creates references and constrains a Column to the first one.
 * The Column shows a title, the user header and weight stats once plan and user exist and loading
 * is false, and a full-size progress indicator otherwise. It compares the scope's helpersHashCode
 * before and after layout and calls onStateChanged when it differs. loadingState is read during
 * composition, so changing it recomposes this content.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.compose.material3.ColorScheme
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.prefs.keys.ScreenComposables
import app.profile.fragments.ProfileSettingsViewModel
import app.holder.ProfileData
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

internal class UserContentLambda(
    private val state: ConstraintLayoutScope,
    private val onStateChanged: () -> Unit,
    private val modifier: Modifier,
    private val plan: ProfileData?,
    private val user: User?,
    private val colors: ColorScheme,
    private val params: ComposeParams,
    private val callbacks: ProfileSettingsViewModel,
    changed: Int,
    private val loadingState: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Recorded before reset so the check at the end shows whether this pass produced different
        // constraint helpers.
        val helpers = state.helpersHashCode
        // Clearing earlier references lets createRefs start fresh on each composition.
        state.reset()
        val refs = state.createRefs()
        val contentRef = refs.component1()
        // The second reference is created but left unused
        refs.component2()
        Column(
            modifier = with(state) { modifier.constrainAs(contentRef, UserContentConstraintsLambda) },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Runs on every composition of the column; any failure is printed and ignored.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey("isMemberView", false.toString())
            } catch (e: Exception) { e.printStackTrace() }
            // Any null input or an active load shows the spinner; inside this branch
            // loadingState.value is always false, so UserHeader always receives false.
            if (plan != null && user != null && !loadingState.value) {
                androidx.compose.material3.Text(
                    text = stringResource(2132086936),
                    color = colors.textColor(),
                    fontSize = 28.sp,
                    fontFamily = FontFamily(Font(2131296271))
                )
                ScreenComposables.UserHeader(
                    user,
                    loadingState.value,
                    params,
                    callbacks,
                    plan
                )
                Spacer(modifier = Modifier.height(20.dp))
                ScreenComposables.WeightStatsSection(
                    user,
                    callbacks,
                    plan
                )
            } else {
                // The spinner fills the whole area and paints the background color behind it.
                androidx.compose.material3.CircularProgressIndicator(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colors.backgroundColor())
                )
            }
        }
        // A difference means the constraints changed during this pass, and the caller is told
        // through onStateChanged.
        if (state.helpersHashCode != helpers) {
            onStateChanged()
        }
    }
}
