/*
 * Turns one CalorieMacroTrackingUiState into composable content. The class acts as a Compose
 * lambda (Function2) whose fixed index picks one of eight render calls. Each call gets the same
 * state and renderer object, the Composer from the first argument, and the same changed-flags
 * value. The second argument is ignored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.calorie

import B0.a1_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.facebook.appevents.i_2
import com.facebook.appevents.m_2
import com.google.common.reflect.v_2
import dialogs.CalorieMacroDialogContent
import editor.CalorieMacroEditorContent
import sheet.CalorieMacroSheetContent
import steps.CalorieMacroStepContent

class UiStateRenderer(
    private val uiStateValue: CalorieMacroTrackingUiState,
    private val renderer: a1_2,
    changed: Int,
    private val index: Int
) : Function2<Any?, Any?, Unit> {
    /**
     * p1 must be a Composer; the cast throws for any other value.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer

        // Indexes 0 to 6 each select one render function, and every other index, negative ones
        // included, falls through to the dialog content.
        when (index) {
            0 -> {
                i_2.a(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }

            1 -> {
                m_2.t(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }

            2 -> {
                m_2.a(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }

            3 -> {
                v_2.e(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }

            4 -> {
                CalorieMacroSheetContent.render(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }

            5 -> {
                CalorieMacroStepContent.render(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }

            6 -> {
                CalorieMacroEditorContent.render(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }

            else -> {
                CalorieMacroDialogContent.render(
                    uiStateValue,
                    renderer,
                    composer,
                    updateChangedFlags(9)
                )
            }
        }
    }
}
