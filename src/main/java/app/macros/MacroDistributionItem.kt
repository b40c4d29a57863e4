package app.macros

/**
 * One chip of the macro-distribution picker: [macroDistributionType] is the stored type key (the
 * same key the user's preferences keep), [macroDistributionTitle] its translated title and [image]
 * the chip's drawable. [isSelected] marks the chip whose key matches the current choice.
 */
data class MacroDistributionItem(
    val macroDistributionType: String,
    val macroDistributionTitle: String,
    val image: Int,
    var isSelected: Boolean = false
)
