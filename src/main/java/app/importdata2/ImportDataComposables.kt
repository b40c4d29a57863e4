/*
 * Draws the import-steps screen for one source app. ImportDataScreen reads the view model's state
 * and turns the selected app id into a title and a string-array of steps. It hands them to a
 * Scaffold with ImportDataContent as the body and ImportDataBottomBar as the bottom bar.
 * ImportDataContent puts a back row above ImportSourceList, which numbers each step and renders it
 * through LinkifiedText so URL-like text becomes tappable. Flags in the same state drive a loading
 * dialog and a Health Connect empty-data dialog, and the empty-data dialog calls the view model to
 * clear its flag.
 */
package app.importdata2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withLink
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import com.dalrivo.technologies.Draleto.R
import dialogs.CustomAlertDialog
import app.importdata.ImportDataViewModel
import loading.LoadingDialog
import unnamed.bodyTextStyle
import unnamed.labelTextStyle

object ImportDataComposables {

    /**
     * Shared horizontal inset for the step list, the header row and the bottom button, so their
     * edges line up.
     */
    val defaultSpacing = 20.dp

    /**
     * onBack is used both by the header arrow and by the empty-data dialog's confirm. onNext and
     * onDone reach only the bottom bar, which picks one of them.
     */
    @Composable
    fun ImportDataScreen(
        viewModel: ImportDataViewModel = hiltViewModel(),
        onBack: () -> Unit,
        onNext: () -> Unit,
        onDone: () -> Unit
    ) {
        // Each new value of uiStateFlow recomposes the screen, so every value derived below
        // follows the latest state.
        val uiState by viewModel.uiStateFlow.collectAsState()
        // Falls back to an empty title while uiData or its appNameRes is null.
        val appName = uiState.uiData?.appNameRes?.let { stringResource(id = it) } ?: ""
        // This compares against the literal id, so a null uiData or an unknown app also counts as
        // automated. For example, null != "healthConnect" gives true, and the bar then shows the
        // continue button.
        val isAutomated = uiState.uiData?.selectedApp != "healthConnect"
        // Any id not in this list, including null, gives no resource, and the screen then shows
        // the title with no steps.
        val resId = when (uiState.uiData?.selectedApp) {
            "healthConnect" -> R.array.healthconnect_steps
            "cronometer" -> R.array.cronometer_steps
            "loseIt" -> R.array.loseIt_steps
            "macrofactor" -> R.array.macrofactor_steps
            "myFitnessPal" -> R.array.myfitnesspal_steps
            else -> null
        }
        val stepsArray = resId?.let { stringArrayResource(id = it) }
        val purple = colorResource(R.color.db_purple_A400)
        Scaffold(
            bottomBar = { ImportDataBottomBar(isAutomated, onNext, onDone) },
            containerColor = purple,
            content = { paddingValues -> ImportDataContent(paddingValues, onBack, appName, stepsArray) }
        )
        // Shown only while isFetchingDataFromHealthConnect is true; nothing is drawn while uiData
        // is null.
        uiState.uiData?.let {
            if (it.isFetchingDataFromHealthConnect) {
                LoadingDialog()
            }
        }
        uiState.uiData?.let { data ->
            if (data.showDataEmptyErrorHealthConnect) {
                // Confirming clears the error flag and then leaves the screen through onBack.
                // Dismissing or cancelling only clears the flag, so the user stays on the steps.
                CustomAlertDialog(
                    title = stringResource(id = R.string.import_failed),
                    message = stringResource(id = R.string.no_health_data_found_in_healthconnect),
                    confirmText = stringResource(id = R.string.dismiss),
                    onConfirm = {
                        viewModel.hideDataEmptyErrorHealthConnect()
                        onBack()
                    },
                    onDismiss = { viewModel.hideDataEmptyErrorHealthConnect() },
                    onCancel = { viewModel.hideDataEmptyErrorHealthConnect() }
                )
            }
        }
    }

    /**
     * Each step gets a round badge with its 1-based number and the step text beside it. A null
     * array draws the padded column with no rows.
     */
    @Composable
    fun ImportSourceList(steps: Array<String>?) {
        Column(modifier = Modifier.fillMaxWidth().padding(horizontal = defaultSpacing)) {
            steps?.forEachIndexed { index, stepText ->
                Row(
                    modifier = Modifier.padding(vertical = 20.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .background(colorResource(R.color.step_number_background), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        BasicText(
                            text = "${index + 1}",
                            style = labelTextStyle().copy(
                                color = colorResource(R.color.text_primary),
                                fontSize = 14.sp
                            )
                        )
                    }
                    Spacer(modifier = Modifier.width(17.dp))
                    // weight(1f) gives the text all the width left after the 24dp badge and the
                    // 17dp gap, so long steps wrap instead of widening the row.
                    LinkifiedText(modifier = Modifier.weight(1f), text = stepText)
                }
                // Dividers go only between rows: with 3 steps, indices 0 and 1 get one and index 2
                // does not.
                if (index < steps.size - 1) {
                    HorizontalDivider(
                        modifier = Modifier,
                        thickness = 1.dp,
                        color = colorResource(R.color.divider)
                    )
                }
            }
        }
    }

    /**
     * color, isBold and isUnderlined style only the link spans. Plain text, and the whole text
     * when no link is found, always uses text_primary at 16sp.
     */
    @Composable
    fun LinkifiedText(
        modifier: Modifier,
        text: String,
        color: Color = colorResource(R.color.text_primary),
        isBold: Boolean = true,
        isUnderlined: Boolean = true
    ) {
        val urlPattern = remember {
            // Matches an optional http or https scheme, then one or more labels of letters, digits
            // or hyphens each ending in a dot, then a final part of at least two letters, then an
            // optional path up to the next whitespace. In "Visit example.com/help now" it matches
            // example.com/help.
            Regex(
                """(https?://)?([a-zA-Z0-9\-]+\.)+[a-zA-Z]{2,}(/[^\s]*)?""",
                RegexOption.IGNORE_CASE
            )
        }
        val matches = urlPattern.findAll(text).toList()

        // Without a match the text is drawn as one plain Text, and the function returns before
        // building any annotation.
        if (matches.isEmpty()) {
            Text(
                text = text,
                modifier = modifier,
                style = bodyTextStyle().copy(
                    color = colorResource(R.color.text_primary),
                    fontSize = 16.sp
                )
            )
            return
        }

        val annotated = buildAnnotatedString {
            // findAll yields non-overlapping matches in text order, so lastIndex never passes the
            // next match's start and each substring between matches is valid.
            var lastIndex = 0

            matches.forEach { match ->
                val url = match.value
                val start = match.range.first
                // range.last is inclusive, so one is added to get the exclusive end that substring
                // expects.
                val end = match.range.last + 1

                append(text.substring(lastIndex, start))

                // Links without a scheme are opened over https.
                val fullUrl = if (url.startsWith("http", ignoreCase = true)) url else "https://$url"
                withLink(LinkAnnotation.Url(fullUrl)) {
                    withStyle(
                        style = SpanStyle(
                            color = color,
                            fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal,
                            textDecoration = if (isUnderlined) TextDecoration.Underline else TextDecoration.None
                        )
                    ) {
                        append(url)
                    }
                }

                lastIndex = end
            }

            // Appends whatever follows the last link; this is skipped when the text ends with a
            // URL.
            if (lastIndex < text.length) {
                append(text.substring(lastIndex))
            }
        }

        Text(
            text = annotated,
            modifier = modifier,
            style = bodyTextStyle().copy(
                color = colorResource(R.color.text_primary),
                fontSize = 16.sp
            )
        )
    }

    /**
     * The steps screen's body inside the Scaffold's [padding]: a back arrow ([onBack]) with the
     * [appName] as title, then the app's import [steps] (ImportSourceList, empty for an unknown app).
     * Guess: title and list laid out in one scrolling column.
     */
    @Composable
    fun ImportDataContent(padding: PaddingValues, onBack: () -> Unit, appName: String, steps: Array<String>?) {
        // padding(padding) keeps the column clear of the Scaffold's bottom bar, and the scroll
        // state lets step lists taller than the screen scroll.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(padding)
                .verticalScroll(rememberScrollState())
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = defaultSpacing, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                IconButton(onClick = onBack) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                        tint = colorResource(R.color.text_primary)
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // weight(1f) lets the title take the space left after the arrow and the spacer.
                Text(
                    text = appName,
                    modifier = Modifier.weight(1f),
                    style = labelTextStyle().copy(color = colorResource(R.color.text_primary), fontSize = 18.sp)
                )
            }
            ImportSourceList(steps)
        }
    }

    /**
     * The steps screen's bottom bar: one full-width button that goes on to the automated import
     * ([onNext]) or, for Health Connect, ends the manual steps ([onDone]). Guess: labelled
     * continue_text / done.
     */
    @Composable
    fun ImportDataBottomBar(isAutomated: Boolean, onNext: () -> Unit, onDone: () -> Unit) {
        Button(
            onClick = if (isAutomated) onNext else onDone,
            modifier = Modifier.fillMaxWidth().padding(horizontal = defaultSpacing, vertical = 16.dp)
        ) {
            // The label follows the same isAutomated flag as onClick, so the text always matches
            // the callback the button runs.
            Text(text = stringResource(id = if (isAutomated) R.string.continue_text else R.string.done))
        }
    }
}
