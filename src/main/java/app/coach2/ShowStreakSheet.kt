/*
 * Shows a loading dialog while the streak loads on the IO dispatcher, then dismisses it and opens
 * the streak bottom sheet.
 */
package app.coach2

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.hiltbase.PlanSheetFragment
import app.ui.hiltbase.LoadingDialog
import com.dalrivo.technologies.Draleto.refactor.ui.draletoCoach.DraletoCoachFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowStreakSheet(fragment: DraletoCoachFragment, fragmentManager: FragmentManager) {
    val loadingDialog = LoadingDialog.newInstance()
    loadingDialog.show(fragmentManager, "draletoLoading")
    withContext(Dispatchers.IO) {
        fragment.sessionViewModel.loadStreak()
    }
    // This runs only after loadStreak returns; if it throws, the dialog stays shown and the sheet
    // never opens.
    loadingDialog.dismiss()
    PlanSheetFragment().apply { arguments = Bundle() }.show(fragmentManager, "StreakScreenBottomSheet")
}
