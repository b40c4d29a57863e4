/*
 * Shows a premium call-to-action inside an animated visibility scope: a fixed gap at the top, then
 * one ActionButton lifted clear of the navigation bar. The label comes from a string resource, and
 * the enabled flag comes from the user's premium status and isPremiumState.
 * PremiumBannerButtonClick builds the click handler from every launch, popup, coroutine and state
 * argument, which are passed straight through. Nothing here reads or writes the MutableState
 * arguments; they only reach that handler.
 */
package app.lambdas

import Qg.PremiumBannerButtonClick
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.dailyrecord2.ActionButton
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

@Composable
private fun AnimatedVisibilityScope.PremiumBannerContent(
    user: User,
    context: Context,
    isPremiumState: State<Boolean>,
    onActivateLaunchMigration: Function1<*, *>,
    activateLaunchPopupVisible: Ref.IntRef,
    onRequestActivateLaunch: Function1<*, *>,
    activateLaunchCoroutineScope: CoroutineScope,
    activateLaunchPreferences: () -> Unit,
    onActivateLaunchPopupDismissed: Function1<*, *>,
    resyncSelectedDate: MutableState<*>,
    clickActionState: MutableState<*>,
    clickActionResultState: MutableState<*>,
) {
    // The Column stacks the spacer above the button. isLoading is fixed at false, so the button
    // never shows a loading state here.
    Column {
        Spacer(Modifier.height(35.dp))

        // Keeps the button above the navigation bar
        val buttonModifier = Modifier.padding(
            bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 15.dp
        )

        // The button is disabled only when the user is premium and isPremiumState is false. A user
        // who is not premium always gets an enabled button.
        val isEnabled = isPremiumState.value || !user.isPremium
        // The label is looked up by numeric resource ID from the context on every recomposition.
        val formula =
            context.getString(2132087354)

        // The arguments are named; the colours, font, sizes and padding keep ActionButton's
        // defaults.
        ActionButton(modifier = buttonModifier,
            isEnabled = isEnabled,
            isLoading = false,
            text = formula,
            onClick = PremiumBannerButtonClick(
                user,
                onActivateLaunchMigration,
                activateLaunchPopupVisible,
                onRequestActivateLaunch,
                context,
                activateLaunchCoroutineScope,
                activateLaunchPreferences,
                onActivateLaunchPopupDismissed,
                resyncSelectedDate,
                clickActionState,
                clickActionResultState
            ))
    }
}
