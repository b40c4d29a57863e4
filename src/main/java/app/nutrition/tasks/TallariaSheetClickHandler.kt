/*
 * Click handler for two buttons on the log sheet, chosen by tab. Tab 0 hides the keyboard and then
 * runs the animated arc content. Any other tab hides the keyboard and then runs the language
 * runnable.
 */
package app.nutrition.tasks

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.notifications4.hideKeyboard
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.textToFood.TallariaLogItemsBottomSheet
import kotlinx.coroutines.launch

internal class TallariaSheetClickHandler(
    private val bottomSheet: TallariaLogItemsBottomSheet?,
    private val tab: Int
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        val bottomSheet2 = bottomSheet
        when (tab) {
            0 -> {
                hideKeyboard(bottomSheet2!!)
                // Launched in the sheet's lifecycle scope, so the work is cancelled when the sheet
                // is destroyed.
                bottomSheet2.lifecycleScope.launch {
                    LambdaAnimatedArcContent(bottomSheet2).invokeSuspend()
                }
            }

            else -> {
                hideKeyboard(bottomSheet2!!)
                bottomSheet2.lifecycleScope.launch {
                    LambdaShowLanguageRunnable(bottomSheet2).invokeSuspend()
                }
            }
        }
    }
}
