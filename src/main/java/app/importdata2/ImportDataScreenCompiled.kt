package app.importdata2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.importdata.ImportDataViewModel
import com.dalrivo.technologies.Draleto.refactor.ui.importData.ImportCSVData

/**
 * The import-data screen's parts (ImportDataScreenKt2.kt) under the class name their compiled callers
 * use: the Java lambdas (ImportActionLambda, ImportStepsLambda, ImportValidationAction) and
 * ComposeLambdaDispatcher call them as `ImportDataScreenKt2.X(..., composer, changed)`, which Kotlin
 * can reach only through an object, not a file facade.
 */
object ImportDataScreenKt2 {
    /** The screen's horizontal padding in dp (20). */
    @JvmField val padding: Float = app.importdata2.padding

    /** DateField in its compiled form. */
    @JvmStatic fun DateField(label: String, value: String, onClick: () -> Unit, composer: Composer, changed: Int) =
        (@Composable { app.importdata2.DateField(label, value, onClick) } as (Composer, Int) -> Unit)(composer, 0)

    /** ConflictDatesDialog in its compiled form. */
    @JvmStatic fun ConflictDatesDialog(
        onDismiss: () -> Unit, dismissOnBackPress: Boolean, dismissOnClickOutside: Boolean, title: String,
        message: String, keepAllLabel: String, replaceLabel: String, cancelLabel: String,
        onKeepAll: () -> Unit, onReplace: () -> Unit, onCancel: () -> Unit, composer: Composer, changed: Int,
    ) = (@Composable {
        app.importdata2.ConflictDatesDialog(
            onDismiss, dismissOnBackPress, dismissOnClickOutside, title, message,
            keepAllLabel, replaceLabel, cancelLabel, onKeepAll, onReplace, onCancel
        )
    } as (Composer, Int) -> Unit)(composer, 0)

    /**
     * The import screen of ImportDataRoute (NavRouteHandler) in its compiled form: ImportDataContent, the
     * screen with only a back action; a null [viewModel] takes its default (Hilt's). Guess: ImportDataContent is the screen meant.
     */
    @JvmStatic fun ImportDataScreen(viewModel: ImportDataViewModel?, onBack: () -> Unit, composer: Composer, changed: Int) =
        (@Composable {
            if (viewModel != null) ImportDataContent(viewModel, onBack) else ImportDataContent(onBack = onBack)
        } as (Composer, Int) -> Unit)(composer, 0)

    /** ImportSummary in its compiled form. */
    @JvmStatic fun ImportSummary(
        viewModel: ImportDataViewModel, data: ImportCSVData?, onStartClick: () -> Unit, onEndClick: () -> Unit,
        composer: Composer, changed: Int,
    ) = (@Composable {
        app.importdata2.ImportSummary(viewModel, data, onStartClick, onEndClick)
    } as (Composer, Int) -> Unit)(composer, 0)
}
