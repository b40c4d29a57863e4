/*
 * Acts as a () -> Any? supplier that returns a value chosen by the index fixed at construction.
 * Indices 3, 4, 8, 10, 15 and 17 build their value on each call, and nothing is cached between
 * calls; every other index, including any outside 0 to 28, yields Unit.
 */
package app.mealplan

import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.ui.progressTab.profile.dataclass.ProfileUIState
import winsets.BottomPaddingInsetsListener
import java.util.HashSet
import app.ui.hiltbase.LoadingDialog

class SwitchSupplier(
    val index: Int
) : () -> Any? {
    override fun invoke(): Any? {

        when(index) {

            0 -> return Unit

            1 -> return Unit

            2 -> return Unit

            3 -> return LoadingDialog.newInstance()

            // The new dialog gets an empty arguments Bundle.
            4 -> return PlannerLoadingDialog().apply { arguments = Bundle() }

            5 -> return Unit

            6 -> return Unit

            7 -> return Unit

            8 -> return BottomPaddingInsetsListener(winsets.rightMeasureSpec.horizontalInsetBias)

            9 -> return Unit

            10 -> return ProfileUIState.defaultState()

            11 -> return Unit

            12 -> return Unit

            13 -> return Unit

            14 -> return Unit

            // Each ingredient value is trimmed and lowercased, so values that differ only in case
            // or outer spaces become one set entry.
            15 -> return catalog.Ingredient.entries
                .mapTo(HashSet()) { it.value.trim().lowercase() }

            16 -> return Unit

            // Allergen values are normalized the same way as ingredients at index 15.
            17 -> return catalog.Allergen.entries
                .mapTo(HashSet()) { it.value.trim().lowercase() }

            18 -> return Unit

            19 -> return Unit

            20 -> return Unit

            21 -> return Unit

            22 -> return Unit

            23 -> return Unit

            24 -> return Unit

            25 -> return Unit

            26 -> return Unit

            27 -> return Unit

            28 -> return Unit

            else -> return Unit
        }
    }
}
