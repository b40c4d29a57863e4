package app.progress2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.sp
import app.sync3.AnalyticsLogger as AnalyticsManager
import app.dailyrecord2.ActionButton
import app.menu.coroutines.UserDataViewModel
import app.plan.coroutines.PlanViewModel
import app.progress.widgets.SwitchAction
import app.sheet.SheetHandle
import com.dalrivo.technologies.Draleto.R

abstract class PermissionComposables {

    companion object {
        var appContext: Context? = null
    }
}

@Composable
fun ratingContent(
    currentRating: Int,
    feedbackText: String,
    onRatingChange: (Int) -> Unit,
    onSkip: () -> Unit,
    onFeedbackChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    val showSnackbar = remember { mutableStateOf(false) }

    Column(
        Modifier
            .padding(horizontal = 20.dp)
    ) {
        SheetHandle()
        Spacer(Modifier.height(30.dp))
        Row(Modifier.fillMaxWidth()) {
            Image(
                painter = painterResource(id = R.drawable.ic_rating_logo),
                contentDescription = ""
            )
            Spacer(Modifier.width(14.dp))
            Column {
                Text(
                    text = stringResource(id = R.string.need_help),
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(2131296271)),
                    color = colorResource(id = R.color.primary_text_color),
                )
                Spacer(Modifier.height(5.dp))
                Text(
                    text = stringResource(id = R.string.help_us_improve_with_your_feedback),
                    fontSize = 14.sp,
                    color = colorResource(id = R.color.secondary_text_color),
                )
            }
        }


        Spacer(modifier = Modifier.height(20.dp))

        // Estrellas
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 10.dp)
        ) {
            Spacer(modifier = Modifier.width(20.dp))
            Image(
                modifier = Modifier.clickable { onRatingChange(1) },
                painter = if (currentRating >= 1) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            // The four weighted spacers split the leftover width equally, so the stars stay evenly
            // spaced between the fixed 20dp edges.
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.clickable { onRatingChange(2) },
                painter = if (currentRating >= 2) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.clickable { onRatingChange(3) },
                painter = if (currentRating >= 3) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.weight(1f))

            Image(
                modifier = Modifier.clickable { onRatingChange(4) },
                painter = if (currentRating >= 4) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.weight(1f))
            Image(
                modifier = Modifier.clickable { onRatingChange(5) },
                painter = if (currentRating >= 5) {
                    painterResource(id = R.drawable.new_start_enable)
                } else {
                    painterResource(id = R.drawable.new_start_disabled)
                },
                contentDescription = ""
            )
            Spacer(modifier = Modifier.width(20.dp))
        }

        Spacer(modifier = Modifier.height(30.dp))

        // The feedback field appears only once a star is picked. Star taps only send values 1 to
        // 5, so after it appears it stays visible. Hiding it would not clear the text, because the
        // caller holds that state.
        AnimatedVisibility(visible = currentRating >= 1) {
            Column {
                Image(
                    painter = painterResource(id = R.drawable.rating_img),
                    contentDescription = "COmo poder mejorar"
                )

                Spacer(modifier = Modifier.height(10.dp))

                TextField(
                    value = feedbackText,
                    onValueChange = onFeedbackChange,
                    modifier = Modifier.fillMaxWidth(),
                    textStyle = TextStyle(
                        fontSize = 12.sp,
                        color = colorResource(id = R.color.primary_text_color)
                    ),
                    placeholder = {
                        Text(
                            text = stringResource(id = R.string.your_suggestions_will_help_us_improve_our_plan_system_will_help_us_achieve_our_goal),
                            color = colorResource(id = R.color.secondary_text_color),
                            fontWeight = FontWeight.Light
                        )
                    },
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = colorResource(id = R.color.general_bg),
                        unfocusedContainerColor = colorResource(id = R.color.general_bg),
                        focusedTextColor = colorResource(id = R.color.secondary_text_color),
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    )
                )
            }
        }
        val navigationBar = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        val ime = WindowInsets.ime.asPaddingValues().calculateBottomPadding()
        println("navigationBar ${navigationBar} ime ${ime} ")
        // The keyboard inset is measured from the screen bottom, so it already covers the
        // navigation bar area. Taking the larger of the two avoids counting that area twice. For
        // example, a 48dp bar and a 300dp keyboard give 300dp; with the keyboard closed, the
        // result is 48dp.
        val ofBoth = max(navigationBar, ime)
        Row(
            Modifier
                .fillMaxWidth()
                .padding(bottom = ofBoth),
        ) {
            ActionButton(
                modifier = Modifier
                    .weight(1f),
                text = stringResource(id = R.string.submit),
                textColor = colorResource(id = R.color.white),
                backgroundColorRes = R.color.primary_text_color,
                onClick = onSubmit
            )

            Spacer(Modifier.width(10.dp))

            ActionButton(
                modifier = Modifier
                    .weight(1f),
                isEnabled = currentRating != 0,
                text = stringResource(id = R.string.skip),
                onClick = onSkip
            )
        }
        // The bottom inset is added again on top of the 15dp gap, so a 48dp bar gives a 63dp
        // spacer.
        Spacer(Modifier.height(15.dp + ofBoth))
    }

}

@Composable
fun ratingScreen(
    analyticManager: AnalyticsManager,
    planViewModel: PlanViewModel,
    mMenuSharedViewModels: UserDataViewModel,
    switchAction: SwitchAction?
) {
    // A value of 0 means no star has been picked yet. Plain remember keeps this value across
    // recompositions but loses it if the activity is recreated.
    val rating = remember { mutableIntStateOf(0) }
    val feedbackText = remember { mutableStateOf("") }
    // This is resolved during composition because stringResource cannot be called from inside the
    // click callbacks. It is the fallback sent when membershipStatus is null.
    val defaultStatus = stringResource(id = 2132088211)
    // The callbacks are passed by position, in the order rating change, skip, feedback change,
    // submit. Reordering the parameters of ratingContent would silently rewire them.
    ratingContent(
        rating.intValue,
        feedbackText.value,
        {
            rating.intValue = it
        },
        {
            switchAction?.ratingScreenBack()
            // Rating and feedback are read when the tap happens, so the event carries the latest
            // values rather than those from the last composition.
            analyticManager.sendCustomEventAppRating(
                planViewModel.selectedPlanName, mMenuSharedViewModels.membershipStatus?.name ?: defaultStatus,
                rating.intValue, feedbackText.value
            )
        },
        {
            feedbackText.value = it
        },
        {
            switchAction?.ratingScreenBack()
        },

        )

}
