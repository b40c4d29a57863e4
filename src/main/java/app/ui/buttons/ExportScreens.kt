/*
 * Builds the export screen, which lets the user pick a period and request a spreadsheet export,
 * then shares the returned file. The export button disables itself, shows a loading dialog and
 * calls accountViewModel.exportData with the chosen option text. The reply arrives through the
 * view model's emailState LiveData. A success is written to an .xlsx file and offered in a share
 * chooser, and an error is logged and shown as a toast; either way emailState is then set back to
 * null. Separately, ExportLoadingEffect follows successState to open or close a bottom sheet
 * holding ExportInfoSection, whose button clears that flag.
 */
package app.ui.buttons

import android.content.Intent
import android.widget.Toast

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.FileProvider

import components.AppButton

import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response

import components.AutoResizeText
import components.OptionsDropdownMenu

import com.google.firebase.crashlytics.FirebaseCrashlytics

import app.ui.hiltbase.LoadingDialog

import app.meal.ui.saveResponseBodyToFile


import okhttp3.ResponseBody

import app.ui.components.SheetDragHandle as BottomSheetHandle

import app.permission.DarkColors
import app.permission.LightColors

import app.common.FontSizeRange
import uiutils.dismissSafely
import app.notifications4.noRippleClickable
import uiutils.showSafely

object ExportScreens {

    /**
     * Keeps its UI state in remember, so the selection, button state and dialog instance survive
     * recomposition but are lost when this composable leaves the composition.
     */
    @Composable
    fun ExportDataSection(
        params: ComposeParams,
    ) {

        val context = LocalContext.current

        // The label mapping below compares against entries 0 to 3 by position, so their order
        // matters; first() throws on an empty array, so the array needs at least one entry.
        val exportOptionsList = context.resources.getStringArray(2130903070).toList()
        // Controls whether the dropdown menu is expanded, not a dialog.
        val showDialog = remember { mutableStateOf(false) }
        // True means the export button is enabled: a click sets it false and handling a reply sets
        // it back to true.
        val isLoading = remember { mutableStateOf(true) }
        val selectedOption = remember { mutableStateOf(exportOptionsList.first()) }
        // One LoadingDialog instance is kept so that the fragment shown on click is the same one
        // dismissed when the reply is handled.
        val dialogFragment = remember { mutableStateOf(LoadingDialog.newInstance()) }

        // Converts the LiveData into Compose state so that posting a reply recomposes this screen;
        // the !! means accountViewModel must be set before this is composed.
        val emailResponse = params.accountViewModel!!.emailState.observeAsState()



        // This block runs during composition, so it is guarded by null and ends by resetting
        // emailState; otherwise every later recomposition would repeat the share or toast.
        if (emailResponse.value != null) {
            println("responseeee ${emailResponse.value}")
            when (val responseEmail = emailResponse.value) {
                is Response.Success<*> -> {
                    // A Success here must carry a ResponseBody, or the cast throws.
                    val body = responseEmail.data as ResponseBody
                    println("BEFORE EXPORTTT")

                    // Period suffix used in the exported file name
                    val selectedLabel = when (selectedOption.value) {
                        // For example, choosing the second entry gives "3M" and a file name ending
                        // " 3M.xlsx"; a value matching none of the four entries falls back to
                        // "All".
                        exportOptionsList[0] -> "30D"
                        exportOptionsList[1] -> "3M"
                        exportOptionsList[2] -> "12M"
                        exportOptionsList[3] -> "All"
                        else -> "All"
                    }
                    // A null result means the body was not saved, and then nothing is shared.
                    val file = saveResponseBodyToFile(context, body, "Nutrilog Data $selectedLabel.xlsx")
                    file?.let {
                        // The authority has to match a FileProvider registered under the package
                        // name plus ".provider", or getUriForFile throws.
                        val uri = FileProvider.getUriForFile(
                            context,
                            "${context.packageName}.provider",
                            it
                        )
                        println("uri $uri")
                        try {
                            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                                type =
                                    "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
                                putExtra(Intent.EXTRA_STREAM, uri)
                                // Lets the app picked in the chooser read the content URI without
                                // broader storage access.
                                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            }
                            // Any exception from launching the chooser is only printed, and the
                            // loading state is still reset below.
                            context.startActivity(
                                Intent.createChooser(
                                    shareIntent,
                                    "Share Excel file"
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    println("FILEE $file")

                }

                is Response.Error -> {
                    (responseEmail as? Response.Error)?.let {
                        // Sends the failure to Crashlytics as a non-fatal report before the user
                        // sees the toast.
                        FirebaseCrashlytics.getInstance().recordException(it.failure)
                    }
                    responseEmail.failure.printStackTrace()
                    Toast.makeText(
                        context,
                        2132084044,
                        Toast.LENGTH_SHORT
                    ).show()
                }

                else -> {
                    (responseEmail as Response.Error).failure.printStackTrace()
                    Toast.makeText(
                        context,
                        2132084044,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Runs after every outcome: it re-enables the button, closes the loading dialog and
            // nulls emailState so the same reply is not handled twice.
            isLoading.value = true
            dialogFragment.value.dismissSafely()
            params.accountViewModel?.emailState?.value = null
        }
        Column(
            verticalArrangement = Arrangement.Top,
            modifier = Modifier.padding(horizontal = 15.dp)
        ) {
            val colors =
                if (isSystemInDarkTheme()) LightColors else DarkColors
            BottomSheetHandle()
            Text(
                text = stringResource(2132084246),
                modifier = Modifier.fillMaxWidth(),
                color = colors.primaryText,
                fontSize = 24.sp,
                fontFamily = FontFamily(Font(2131296271)),
            )
            Spacer(Modifier.height(20.dp))
            Text(
                text = stringResource(2132084244),
                color = colors.primaryText,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296270)),
            )
            Spacer(Modifier.height(30.dp))
            Column(horizontalAlignment = Alignment.End) {
                // The whole row opens the dropdown on tap, without a ripple.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .noRippleClickable { showDialog.value = true }
                        .heightIn(min = 60.dp)
                        .background(colors.inputBackground, RoundedCornerShape(10.dp))
                        .clip(RoundedCornerShape(10.dp)),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AutoResizeText(
                        text = stringResource(2132084248),
                        fontSizeRange = FontSizeRange(8.sp, 16.sp),
                        modifier = Modifier.padding(start = 14.dp),
                        color = colors.primaryText,
                        fontFamily = FontFamily(Font(2131296270)),
                    )
                    // Takes the free width so the selected value and the icon sit at the row's
                    // end.
                    Spacer(Modifier.weight(1f))
                    // Wraps the value text so the dropdown is anchored to it.
                    Box {
                        AutoResizeText(
                            text = selectedOption.value,
                            fontSizeRange = FontSizeRange(8.sp, 16.sp),
                            color = colors.secondaryText,
                            fontFamily = FontFamily(Font(2131296270)),
                        )
                        // A pick updates selectedOption, which is both the text passed to
                        // exportData and the key of the file-name label, then collapses the menu.
                        OptionsDropdownMenu(
                            expanded = showDialog.value,
                            onDismissRequest = { showDialog.value = false },
                            options = exportOptionsList,
                            onOptionSelected = { option ->
                                selectedOption.value = option
                                showDialog.value = false
                            }
                        )
                    }
                    Spacer(Modifier.width(2.dp))
                    Image(
                        painter = painterResource(2131232062),
                        contentDescription = "",
                        modifier = Modifier.size(24.dp),
                        colorFilter = ColorFilter.tint(colors.secondaryText)
                    )
                    Spacer(Modifier.width(14.dp))
                }
            }
            Spacer(Modifier.height(50.dp))
            // Disabled while an export is pending; the click disables it, shows the dialog and
            // sends the displayed option text to the view model.
            AppButton(
                enabled = isLoading.value,
                text = stringResource(2132084237),
                onClick = {
                    isLoading.value = false
                    dialogFragment.value.showSafely(params)
                    params.accountViewModel?.exportData(selectedOption.value)
                }
            )
            Spacer(Modifier.height(50.dp))
        }

    }

    /**
     * Shown inside the sheet opened by ExportLoadingEffect; its button sets successState to false,
     * which that effect reacts to by hiding the sheet and calling onDismiss.
     */
    @Composable
    fun ExportInfoSection(
        params: ComposeParams
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.padding(horizontal = 15.dp)
        ) {
            val colors =
                if (isSystemInDarkTheme()) LightColors else DarkColors
            BottomSheetHandle()
            Image(
                painter = painterResource(2131232063),
                contentDescription = "",
                modifier = Modifier.size(100.dp)
            )
            Spacer(Modifier.height(25.dp))
            Text(
                text = stringResource(2132084245),
                color = colors.primaryText,
                fontSize = 16.sp,
                fontFamily = FontFamily(Font(2131296270)),
                textAlign = TextAlign.Center,
            )
            Spacer(Modifier.height(25.dp))
            AppButton(
                modifier = Modifier,
                enabled = true,
                text = stringResource(2132084772),
                onClick = {
                    params.accountViewModel?.successState?.value = false
                }
            )
        }
    }

    /**
     * Ties a modal bottom sheet to successState: true shows it with ExportInfoSection, and false
     * hides it and then calls onDismiss.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ExportLoadingEffect(
        params: ComposeParams, onDismiss: DismissHandler
    ) {
        // Skipping the partial state makes show() expand the sheet fully in one step.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
        // collectAsState is called without an initial value and successState is assigned elsewhere
        // in this object, so it is a mutable StateFlow whose current value is read at once.
        val loading = params.accountViewModel!!.successState.collectAsState()

        val colors =
            if (isSystemInDarkTheme()) LightColors else DarkColors
        if (loading.value == true) {
            // The two LaunchedEffect(Unit) calls sit in different branches, so each flip of the
            // flag leaves one and enters the other, and the entered one runs once.
            LaunchedEffect(Unit) {
                sheetState.show()
            }

        } else {
            LaunchedEffect(Unit) {
                // hide() suspends until the sheet is hidden, so onDismiss is called only after
                // that.
                sheetState.hide()
                onDismiss()
            }
        }
        if (loading.value == true) {
            // Swiping the sheet away or tapping outside it goes through the same successState =
            // false path as the info button.
            ModalBottomSheet(
                onDismissRequest = {
                    params.accountViewModel?.successState?.value = false
                }, sheetState = sheetState, containerColor = colors.sheetBackground
            ) {
                ExportInfoSection(params)
            }
        }
    }
}
