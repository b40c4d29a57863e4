/*
 * Builds the report dialog's Compose content in two layers: any classId other than 0 applies
 * DraletoTheme(false) and, inside it, invokes a new instance with classId 0, which draws the form.
 * The form depends on the dialog's reportType. Bug reports and database reports each get a
 * ReportForm with their own title and submit callback, and any other type draws nothing. Both
 * forms are disabled and topped by a LoadingIndicator while dialog.isLoading() is true.
 */
package app.reportbug

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.report.ReportForm
import app.coroutines.LoadingIndicator
import com.dalrivo.technologies.Draleto.refactor.ui.theme.DraletoTheme
import com.dalrivo.technologies.Draleto.refactor.core.bases.ComposeParams
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ReportBugEnum
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dialog.ReportBugDialog

class ReportBugComposeLambda(private val dialog: ReportBugDialog, private val classId: Int) {

    @Composable
    operator fun invoke() {
        when (classId) {
            0 -> {
                // Built anew on each composition of this branch from the dialog's shared and plan
                // view models.
                val composeParams = ComposeParams(dialog, dialog.sharedViewModel, dialog.mPlanViewmodel)
                val reportType: Int = dialog.reportType
                // A type that matches neither enum value falls through both checks, leaving the
                // dialog empty.
                if (reportType == ReportBugEnum.REPORT_BUG.type) {
                    Column {
                        if (dialog.isLoading()) {
                            LoadingIndicator()
                        }
                        // The third argument enables the form only while nothing is loading;
                        // callback case 5 serves this bug form and case 6 serves the database form
                        // below.
                        ReportForm(
                            composeParams, stringResource(2132087506),
                            !dialog.isLoading(),
                            ReportBugDialogLambda(dialog, 5)
                        )
                    }
                } else {
                    // Only this type gets the 15 dp spacer, and its title comes from
                    // dialog.getString rather than stringResource.
                    if (reportType == ReportBugEnum.REPORT_DATABASE.type) {
                        Column {
                            if (dialog.isLoading()) {
                                LoadingIndicator()
                            }
                            Spacer(Modifier.height(15.dp))
                            val string: String = dialog.getString(2132084960)
                            ReportForm(
                                composeParams,
                                string,
                                !dialog.isLoading(),
                                ReportBugDialogLambda(dialog, 6)
                            )
                        }
                    }
                }
            }

            else -> {
                // Wraps the report content in the app theme
                DraletoTheme(false) {
                    // The inner instance takes case 0, which never reaches this branch, so the
                    // nesting stops after one level.
                    ReportBugComposeLambda(dialog, 0)()
                }
            }
        }
    }


}
