/*
 * Holds the inputs of one macro-nutrient editor. When invoked as composable content, it passes
 * them to FatsMacroSection or ProteinMacroSection, depending on which constructor built it. The
 * two constructors take the same values but differ in parameter order and in the kind they set,
 * and kind never changes afterward. Both sections receive identical arguments in identical order,
 * so only the function called differs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.lambdas

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable

/**
 * Renders the fats editor ([kind] 0) or the protein editor ([kind] 1).
 */
class NutrientEditorLambda : (Composer, Int) -> Unit {
    val kind: Int
    val isEnabled: Boolean
    val user: User
    val scrollState: ScrollState
    val gramsValue: TextFieldValue
    val percentageValue: TextFieldValue
    val label: String
    val caloriesValue: TextFieldValue
    /**
     * The callbacks are stored exactly as given and only forwarded. This class never calls them
     * itself.
     */
    val onPrimaryChange: (Any?) -> Any?
    val onFatsGramsChange: (Any?) -> Any?
    val onUnitChange: (Any?) -> Any?
    val onFatsPercentageChange: (Any?) -> Any?
    val onFatsCaloriesChange: (Any?, Any?) -> Any?
    val onCaloriesChange: (Any?) -> Any?
    val onSpeedChangeListener: (Any?) -> Any?

    @Suppress("UNUSED_PARAMETER")
    constructor(
        isEnabled: Boolean,
        user: User,
        scrollState: ScrollState,
        gramsValue: TextFieldValue,
        percentageValue: TextFieldValue,
        label: String,
        caloriesValue: TextFieldValue,
        onPrimaryChange: (Any?) -> Any?,
        onFatsGramsChange: (Any?) -> Any?,
        onUnitChange: (Any?) -> Any?,
        onFatsCaloriesChange: (Any?, Any?) -> Any?,
        onFatsPercentageChange: (Any?) -> Any?,
        onCaloriesChange: (Any?) -> Any?,
        onSpeedChangeListener: (Any?) -> Any?,
        flags: Int,
    ) {
        // Kind 0 makes invoke render FatsMacroSection.
        this.kind = 0
        this.isEnabled = isEnabled
        this.user = user
        this.scrollState = scrollState
        this.gramsValue = gramsValue
        this.percentageValue = percentageValue
        this.label = label
        this.caloriesValue = caloriesValue
        this.onPrimaryChange = onPrimaryChange
        this.onFatsGramsChange = onFatsGramsChange
        this.onUnitChange = onUnitChange
        this.onFatsPercentageChange = onFatsPercentageChange
        this.onFatsCaloriesChange = onFatsCaloriesChange
        this.onCaloriesChange = onCaloriesChange
        this.onSpeedChangeListener = onSpeedChangeListener
    }

    /**
     * This constructor differs from the first in parameter order. Label comes before
     * percentageValue, and onFatsPercentageChange comes before onFatsCaloriesChange. Callers using
     * positional arguments must match this order, or values of the same type are silently swapped.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        isEnabled: Boolean,
        user: User,
        scrollState: ScrollState,
        gramsValue: TextFieldValue,
        label: String,
        percentageValue: TextFieldValue,
        caloriesValue: TextFieldValue,
        onPrimaryChange: (Any?) -> Any?,
        onFatsGramsChange: (Any?) -> Any?,
        onUnitChange: (Any?) -> Any?,
        onFatsPercentageChange: (Any?) -> Any?,
        onFatsCaloriesChange: (Any?, Any?) -> Any?,
        onCaloriesChange: (Any?) -> Any?,
        onSpeedChangeListener: (Any?) -> Any?,
        flags: Int,
    ) {
        // Kind 1 makes invoke render ProteinMacroSection.
        this.kind = 1
        this.isEnabled = isEnabled
        this.user = user
        this.scrollState = scrollState
        this.gramsValue = gramsValue
        this.label = label
        this.percentageValue = percentageValue
        this.caloriesValue = caloriesValue
        this.onPrimaryChange = onPrimaryChange
        this.onFatsGramsChange = onFatsGramsChange
        this.onUnitChange = onUnitChange
        this.onFatsPercentageChange = onFatsPercentageChange
        this.onFatsCaloriesChange = onFatsCaloriesChange
        this.onCaloriesChange = onCaloriesChange
        this.onSpeedChangeListener = onSpeedChangeListener
    }

    /**
     * The incoming changed value is not passed on. Each section instead gets updateChangedFlags
     * applied to its own fixed constant, and the wrapping lambda is invoked with 0.
     */
    override fun invoke(composer: Composer, changed: Int) {
        (@Composable {
        // Any kind other than 0 renders the protein section, though the constructors only ever set
        // 0 or 1.
        if (kind == 0) {
            FatsMacroSection(
                updateChangedFlags(805306369),
                composer, user, gramsValue, percentageValue, caloriesValue, label, scrollState,
                onPrimaryChange, onFatsGramsChange, onUnitChange, onFatsPercentageChange,
                onCaloriesChange, onSpeedChangeListener, onFatsCaloriesChange, isEnabled
            )
        } else {
            ProteinMacroSection(
                updateChangedFlags(100663297),
                composer, user, gramsValue, percentageValue, caloriesValue, label, scrollState,
                onPrimaryChange, onFatsGramsChange, onUnitChange, onFatsPercentageChange,
                onCaloriesChange, onSpeedChangeListener, onFatsCaloriesChange, isEnabled
            )
        }
        } as (Composer, Int) -> Unit)(composer, 0)
    }
}
