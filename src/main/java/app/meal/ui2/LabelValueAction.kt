package app.meal.ui2

/**
 * Composable lambda that draws [NutritionCards.MacroProgressItem] with the captured values.
 */
public class LabelValueAction(
    @JvmField public val label: String,
    @JvmField public val value: String,
    @JvmField public val progress: Float,
    @JvmField public val target: Long,
    @JvmField public val modifier: n1.r_2
) : Function2<X0.q_2, Int, Unit> {

    /**
     * The incoming changed flags are ignored and a fixed value is passed down in their place.
     */
    override fun invoke(composer: X0.q_2, changed: Int) {
        NutritionCards.MacroProgressItem(
            label = label,
            value = value,
            progress = progress,
            target = target,
            modifier = modifier,
            compose = composer,
            changed = X0.j_2.x(1)
        )
    }

}
