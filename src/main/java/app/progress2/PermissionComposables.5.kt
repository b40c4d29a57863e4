package app.progress2

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.TextAutoSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Edit
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.util.UnitConverter
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import app.recipe.editor.CreateRecipeUiState
import app.recipe.editor.RecipeSizeEvent
import app.dailyrecord2.ActionButton as PrimaryButton
import app.ui.components.UnitTextField
import app.ui.theme.captionStyle
import app.ui.theme.labelStyle
import app.ui.theme.titleStyle
import app.ui.theme.valueStyle
import app.notifications4.noRippleClickable as clickableWithoutRipple
import app.utils.numericPart
import kotlinx.coroutines.launch

object PermissionComposables {

    /**
     * A lateinit property. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appContext: Context

    /**
     * Lets the user edit the recipe's cooked serving size, shown in grams or ounces
     * depending on the user's units, next to the raw and cooked sizes of one serving.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic
    @Composable
    fun RecipeSizeSection(
        user: User,
        state: CreateRecipeUiState,
        onEvent: (RecipeSizeEvent) -> Unit
    ) {
        val density = LocalDensity.current
        val focusManager = LocalFocusManager.current
        val imeVisible = WindowInsets.isImeVisible
        val scope = rememberCoroutineScope()
        val keyboardController = LocalSoftwareKeyboardController.current

        // Runs again whenever keyboard visibility changes. Clearing focus once the keyboard is
        // gone stops the amount field from keeping focus and a cursor after the keyboard is
        // dismissed some other way than Done.
        LaunchedEffect(imeVisible) {
            if (!imeVisible) {
                focusManager.clearFocus()
            }
        }

        // Each of these remember blocks has no keys, so its value is computed once when it first
        // enters the composition. Later changes to user or state do not refresh the unit or the
        // amounts shown here.
        val finalServing = remember {
            mutableStateOf(if (user.isImperialMassVolume()) "oz" else "g")
        }

        val isLocalAIRecipe = remember {
            mutableStateOf(false)
        }

        val recipe = state.recipe

        val foodAmount = remember {
            val metricPrefs = user.preferences?.getMetricPreferences()
            val isImperial = metricPrefs?.isImperialMassVolume() == true
            val result = recipe.totalSizeForOneServingPerRecipe(1).let {
                if (isImperial) {
                    // 0.035274 is the grams-to-ounces factor. For example, 200 g × 0.035274 ≈ 7.05
                    // oz.
                    it * 0.035274
                } else {
                    it
                }
            }
            mutableStateOf("${UnitConverter.formatChartValue(result, false)} ${finalServing.value}")
        }

        val finalAmount = remember {
            val metricPrefs = user.preferences?.getMetricPreferences()
            val isImperial = metricPrefs?.isImperialMassVolume() == true
            val totalSize = recipe.totalSizeForOneServingPerRecipeCooked(1)
            val rawAmount =
                if (isImperial) {
                    totalSize * 0.035274
                } else {
                    totalSize
                }
            mutableStateOf("${UnitConverter.formatChartValue(rawAmount, false)} ${finalServing.value}")
        }

        val selectedAmount = remember {
            val metricPrefs = user.preferences?.getMetricPreferences()
            val isImperial = metricPrefs?.isImperialMassVolume() == true
            // Uses the saved boiled size if there is one. Otherwise the field starts at the cooked
            // size for one serving, which makes it equal to finalAmount, so the button starts
            // disabled.
            val weightInGrams = recipe.getSelectedBoiledSizeInGrams()
                ?: recipe.totalSizeForOneServingPerRecipeCooked(1)

            val result = if (isImperial) {
                weightInGrams * 0.035274
            } else {
                weightInGrams
            }
            val text = "${UnitConverter.formatChartValue(result, false)} ${finalServing.value}"
            // Cursor goes right before the space that precedes the unit.
            val cursor = text.length - finalServing.value.length - 1
            // For example, with "250 g" the cursor is 5 - 1 - 1 = 3, which puts it right after the
            // digits.
            mutableStateOf(TextFieldValue(text, TextRange(cursor, cursor)))
        }

        // imePadding keeps the content above the keyboard. Tapping any empty part of the sheet
        // clears focus, which closes the keyboard.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp, vertical = 24.dp)
                .imePadding()
                .clickableWithoutRipple { focusManager.clearFocus() }
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                BasicText(
                    text = stringResource(2132083974),
                    modifier = Modifier.align(Alignment.Center),
                    style = titleStyle.copy(color = colorResource(2131099993))
                )
                Image(
                    painter = painterResource(2131232336),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .clickableWithoutRipple { onEvent(RecipeSizeEvent.Dismiss) },
                    colorFilter = ColorFilter.tint(colorResource(2131099869))
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // These start at 0.dp and are filled in after the first layout pass. Each divider is
            // therefore invisible on the first frame and takes the height of its text column only
            // after a recomposition.
            val firstRowHeight = remember { mutableStateOf(0.dp) }
            val secondRowHeight = remember { mutableStateOf(0.dp) }
            val focusRequester = remember { FocusRequester() }

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .onGloballyPositioned {
                            // Converts the measured pixel height to dp with the current density,
                            // because Modifier.height expects dp.
                            firstRowHeight.value = with(density) { it.size.height.toDp() }
                        }
                ) {
                    BasicText(
                        text = stringResource(2132083970),
                        style = labelStyle.copy(color = colorResource(2131099993))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    BasicText(
                        text = stringResource(2132083971),
                        style = captionStyle.copy(color = colorResource(2131100256))
                    )
                }
                Box(
                    modifier = Modifier
                        .width(0.5.dp)
                        .height(firstRowHeight.value)
                        .background(colorResource(2131100259))
                )
                // Step-based auto-sizing shrinks long amounts from 15.sp down to 11.sp, in 0.25.sp
                // steps, so they fit in the 0.35 weight column.
                BasicText(
                    text = foodAmount.value,
                    modifier = Modifier.weight(0.35f),
                    style = valueStyle.copy(
                        color = colorResource(2131099993),
                        fontSize = 15.sp,
                        textAlign = TextAlign.Center
                    ),
                    autoSize = TextAutoSize.StepBased(11.sp, 15.sp, 0.25.sp)
                )
            }

            Spacer(modifier = Modifier.height(26.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Column(
                    modifier = Modifier
                        .weight(0.7f)
                        .onGloballyPositioned {
                            secondRowHeight.value = with(density) { it.size.height.toDp() }
                        }
                ) {
                    BasicText(
                        text = stringResource(2132083972),
                        style = labelStyle.copy(color = colorResource(2131099869))
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                    BasicText(
                        text = stringResource(2132083973),
                        style = captionStyle.copy(color = colorResource(2131100256))
                    )
                }
                Box(
                    modifier = Modifier
                        .width(0.5.dp)
                        .height(secondRowHeight.value)
                        .background(colorResource(2131100259))
                )
                Row(modifier = Modifier.weight(0.35f)) {
                    Spacer(modifier = Modifier.width(16.dp))
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(50))
                            .background(colorResource(2131100258))
                            .padding(horizontal = 16.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The edit icon is hidden while isLocalAIRecipe is true. Only the last
                        // callback passed to UnitTextField sets that flag.
                        AnimatedVisibility(
                            visible = !isLocalAIRecipe.value,
                            enter = fadeIn(tween(500)) + expandHorizontally(),
                            exit = fadeOut(tween(500)) + shrinkHorizontally()
                        ) {
                            Icon(
                                imageVector = Icons.Outlined.Edit,
                                contentDescription = null,
                                modifier = Modifier.size(16.dp)
                            )
                        }
                        // wrapContentWidth with the transparent text makes the box exactly as wide
                        // as the current text. The field fills that width, so the pill grows and
                        // shrinks as digits are typed.
                        Box(
                            modifier = Modifier.wrapContentWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            // Invisible copy of the field's text so the box takes the text's width.
                            BasicText(
                                text = selectedAmount.value.text,
                                style = labelStyle.copy(
                                    color = Color.Transparent,
                                    fontSize = 15.sp,
                                    textAlign = TextAlign.Center
                                )
                            )
                            UnitTextField(
                                selectedAmount.value,
                                { selectedAmount.value = it },
                                finalServing.value,
                                Modifier
                                    .fillMaxWidth()
                                    .focusRequester(focusRequester),
                                false,
                                8,
                                false,
                                false,
                                false,
                                null,
                                labelStyle.copy(
                                    color = colorResource(2131099869),
                                    fontSize = 15.sp,
                                    textAlign = TextAlign.Center
                                ),
                                KeyboardOptions(
                                    keyboardType = KeyboardType.Number,
                                    imeAction = ImeAction.Done
                                ),
                                KeyboardActions(onDone = { focusManager.clearFocus() }),
                                SolidColor(colorResource(2131100010)),
                                null,
                                1,
                                true,
                                null,
                                { isLocalAIRecipe.value = it }
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(48.dp))

            val newSize = numericPart(selectedAmount.value.text)
            // Both sides are compared as strings from numericPart. The button is enabled only when
            // the typed number differs from the cooked amount and parses to a value above zero.
            // Empty or unparsable input counts as 0.0 and keeps the button disabled.
            val isButtonEnabled = if (newSize != numericPart(finalAmount.value)) {
                (newSize.toDoubleOrNull() ?: 0.0) > 0.0
            } else {
                false
            }

            PrimaryButton(
                isEnabled = isButtonEnabled,
                text = stringResource(2132087352),
                onClick = {
                    scope.launch {
                        // Hides the keyboard before the save event is sent.
                        keyboardController?.hide()
                        // Reads the field again at click time rather than reusing newSize, so the
                        // value saved is the text current when the coroutine runs.
                        val amount = numericPart(selectedAmount.value.text).toDoubleOrNull() ?: 0.0
                        // Converts back to grams, because SaveCookedSize is always given grams.
                        // For example, 7 oz / 0.035274 ≈ 198.4 g. Rounding the displayed ounces
                        // means an unedited round trip may not give back the original gram value
                        // exactly.
                        val grams = if (user.isImperialMassVolume()) amount / 0.035274 else amount
                        onEvent(RecipeSizeEvent.SaveCookedSize(grams))
                    }
                }
            )
        }
    }
}
