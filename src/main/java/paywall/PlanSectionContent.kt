/*
 * Shows a trial offer screen that reads the activity-scoped PayWallViewModel, loads products once,
 * and renders the trial length and formatted price. Each of its three actions is handed back to
 * the caller through onFirst, onSecond and onThird, so navigation and purchasing stay with the
 * host. While the UI state reports loading, a transparent background is composed behind the
 * content.
 */
package paywall

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.background.TransparentBackground2
import app.dailyrecord2.ActionButton as PrimaryButton
import app.menu.coroutines.UserDataViewModel
import app.ui.callbacks2.ButtonIcon
import app.ui.callbacks2.ButtonStyle
import app.ui.callbacks2.PriveRiaScreens
import app.paywall3.PayWallViewModel
import com.dalrivo.technologies.Draleto.R
import kotlin.math.max

@Composable
fun PlanSection(onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit) {
    val context = LocalContext.current
    // Taking the activity from the view's context yields the same view model instances as
    // PaywallScreen when both run under one activity. Without a ComponentActivity, every value
    // below falls back to its default.
    val activity = LocalView.current.context as? ComponentActivity
    var payWallViewModel: PayWallViewModel? = null
    if (activity != null) {
        // Requesting this view model creates or reuses its activity-scoped instance.
        val userViewModel: UserDataViewModel = hiltViewModel<UserDataViewModel>(activity)
        payWallViewModel = hiltViewModel<PayWallViewModel>(activity)
    }

    // With the default minimum state, collection pauses while the lifecycle is below STARTED.
    var paywallUiState =
        payWallViewModel?.uiState?.collectAsStateWithLifecycle()
    // This loads products on each entry into composition, in addition to the host screen's own
    // initial load.
    LaunchedEffect(Unit) {
        payWallViewModel?.loadProducts()
    }

    // The price falls back to an empty string without a view model. The trial count is floored at
    // one: a null or 0 from trialDays gives 1, while 7 stays 7.
    val loginPrice1 = payWallViewModel?.formattedPrice().orEmpty()
    // At least one free trial day is always shown
    val userNumberFree = max(payWallViewModel?.trialDays() ?: 0, 1)


    Box {

        // Box draws children in order, so this background sits beneath the column rather than
        // covering it.
        if (paywallUiState?.value?.isLoading == true) {
            TransparentBackground2()
        }

        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxWidth()
        ) {
            // The header's arrow triggers onFirst, which the host uses to push Sheet.
            PriveRiaScreens(
              icon = ButtonIcon.ARROW,
                button = ButtonStyle.EMPTY,
                onClick = { onFirst() },
                title = ""
            )
            // This spacer and the one after the text block share leftover height equally,
            // centering the image and text between the header and the buttons.
            Spacer(modifier = Modifier.weight(1f))
            Image(
               painter = painterResource(R.drawable.bg_plan_section),
                contentDescription = "",
                modifier = Modifier
                    .size(100.dp),
            )
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(modifier = Modifier.height(10.dp))
                // The trial day count is formatted into the alerts_trial string.
                BasicText(
                    text = stringResource(R.string.alerts_trial, userNumberFree),
                    modifier = Modifier
                        .padding(horizontal = 50.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(R.color.white_to_dark_gray_list),
                        fontSize = 22.sp,
                        fontFamily = FontFamily(Font(R.font.heading)),
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(modifier = Modifier.height(14.dp))
                // The formatted price is inserted into the title string.
                BasicText(
                    text = stringResource(R.string.transition_banner_free_to_premium_title, loginPrice1),
                    modifier = Modifier
                        .padding(horizontal = 40.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(R.color.white_to_dark_gray_list),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.body)),
                        textAlign = TextAlign.Center,
                    ),
                )
                Spacer(modifier = Modifier.height(5.dp))
                BasicText(
                    text = stringResource(R.string.no_commitment),
                    modifier = Modifier
                        .padding(horizontal = 40.dp),
                    style = LocalTextStyle.current.copy(
                        color = colorResource(R.color.white_to_dark_gray_list),
                        fontSize = 16.sp,
                        fontFamily = FontFamily(Font(R.font.body)),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
            Spacer(modifier = Modifier.weight(1f))
            // In the host, onSecond sends a purchase event for the current product detail.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                text = stringResource(R.string.free_trial_3_days),
                onClick = { onSecond() },
            )
            Spacer(modifier = Modifier.height(10.dp))

            // In the host, onThird pushes the Choice dialog onto the back stack.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 20.dp),
                text = stringResource(R.string.compare_plans),
                backgroundColor = colorResource(R.color.compare_plans_background),
                textColorRes = R.color.compare_plans_text,
                onClick = { onThird() },
            )

            Spacer(modifier = Modifier.height(15.dp))
        }

    }


}
