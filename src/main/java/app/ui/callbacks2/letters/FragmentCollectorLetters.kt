@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.callbacks2.letters

import androidx.compose.foundation.text.input.TextFieldLineLimits
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionResultImpl

// The compiled content lambdas of FragmentCollector read library classes under their compiled member
// names; each name here hands on to the library member it stands for. They live in their own package
// and are imported by name, so that the other compiled files of app.ui.callbacks2 do not see them.

/** A field of one line, [TextFieldLineLimits.SingleLine] (the compiled `b_2` of `K0.d_2`). */
internal val TextFieldLineLimits.Companion.b_2: TextFieldLineLimits get() = TextFieldLineLimits.SingleLine

/** The loaded composition, or null while loading: the result's [LottieCompositionResultImpl.value] (its compiled getter). */
internal fun LottieCompositionResultImpl.getValue(): LottieComposition? = value

/** Whether the nutrient is among the selected ones (the row then offers to remove it): [app.meal.ui.NutrientItemUi.isActive]. */
internal val app.meal.ui.NutrientItemUi.isSelected: Boolean get() = isActive

/** The nutrient's name as the row shows it: [app.meal.ui.NutrientItemUi.name]. */
internal val app.meal.ui.NutrientItemUi.label: String get() = name
