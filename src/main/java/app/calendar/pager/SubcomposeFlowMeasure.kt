/*
 * Measures meal cards in a two-column masonry layout that must fit a height limit. Each card's
 * wanted height is a base size plus a size per food. Cards are dealt greedily to the shorter
 * column, and any column that overflows the available height splits that height in proportion,
 * trimming foods from its cards. Each card is then subcomposed, measured at half the width less
 * the gap, and stacked top-down in its column for the returned layout to place.
 */
package app.calendar.pager

import androidx.compose.runtime.internal.composableLambdaInstance

import cards.MealCardLambdas
import placement.PlacementLambdas
import kotlin.math.floor
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Measurable
import androidx.compose.runtime.Composable

class SubcomposeFlowMeasure(
    private val density: Density,
    private val groups: ArrayList<SimpleMealInformation>,
    private val horizontalGap: Float,
    private val verticalGap: Float,
    private val baseSize: Int,
    private val perItemSize: Int,
    private val extraGap: Int
) : Function2<SubcomposeMeasureScope, Constraints, Any> {
    override fun invoke(
        scope: SubcomposeMeasureScope,
        rawConstraints: Constraints
    ): Any {
        val with = density
        val items = groups
        // Gaps are given in dp and converted to whole pixels with the captured density.
        val columnGap = with.run { Dp(horizontalGap).roundToPx() }
        val rowGap = with.run { Dp(verticalGap).roundToPx() }
        // Two equal columns share the width minus one gap; for example, 400 px wide with a 16 px
        // gap gives 192 px cards.
        val itemCardWidth = (rawConstraints.maxWidth - columnGap) / 2
        val packedConstraints = rawConstraints
        val maxAvailableHeight = packedConstraints.maxHeight

        val desiredHeights = items.map { group ->
            baseSize + group.simpleFoods.size * perItemSize
        }

        val columns = 2
        val rowsPerColumn = MutableList(columns) { mutableListOf<Int>() }
        val columnHeights = IntArray(columns) { 0 }

        // Each card goes into the column that is currently the shortest.
        for (index in items.indices) {
            // minByOrNull returns the first minimum, so ties, including the very first card, go to
            // column 0.
            val targetColumn = columnHeights.indices.minByOrNull { columnHeights[it] } ?: 0
            rowsPerColumn[targetColumn].add(index)
            columnHeights[targetColumn] += desiredHeights[index] + rowGap
        }

        val allocations = MutableList(items.size) { index ->
            val group = items[index]
            SectionHolder(
                group = group,
                reducedCount = group.simpleFoods.size,
                hiddenComponents = 0
            )
        }

        // A column taller than the available height shares it out in proportion,
        // so its cards show fewer foods.
        for (columnIndices in rowsPerColumn) {
            // Counts the gaps between cards in the column: one fewer than its cards, and 0 for an
            // empty column.
            val rowsCount = columnIndices.lastIndex.coerceAtLeast(0)
            val usableHeight = maxAvailableHeight - rowGap * rowsCount
            val columnDesired = columnIndices.sumOf { desiredHeights[it] }

            if (columnDesired <= usableHeight) {
                for (index in columnIndices) {
                    allocations[index] = SectionHolder(
                        group = items[index],
                        reducedCount = items[index].simpleFoods.size,
                        hiddenComponents = 0
                    )
                }
            } else {
                for (index in columnIndices) {
                    // Worked case: usable 300 with two cards wanting 200 each gives each card 150.
                    // With base 40 that leaves 110 for foods. Eight foods at 20 need 160, so
                    // floor((110 - extraGap 10) / 20) = 5 are shown and 3 hidden. The count never
                    // drops below 1, even when the space left is negative.
                    val share = desiredHeights[index].toFloat() / columnDesired
                    val allocatedHeight = (usableHeight * share).toInt()
                    val group = items[index]
                    val componentsCount = group.simpleFoods.size
                    val availableContentHeight = allocatedHeight - baseSize
                    val reduced = if (componentsCount == 0) {
                        0
                    } else {
                        val requiredHeight = componentsCount * perItemSize
                        if (requiredHeight <= availableContentHeight) {
                            componentsCount
                        } else {
                            val fitableCount = floor(
                                (availableContentHeight - extraGap).toFloat() / perItemSize
                            ).toInt().coerceAtLeast(1).coerceAtMost(componentsCount)
                            fitableCount
                        }
                    }
                    val hidden = componentsCount - reduced
                    allocations[index] = SectionHolder(group, reduced, hidden)
                }
            }
        }

        // A card that hides foods gets extraGap on top of its base and shown-food height.
        val itemHeights: List<Int> = allocations.map { holder ->
            baseSize + holder.reducedCount * perItemSize + if (holder.hiddenComponents > 0) extraGap else 0
        }

        val placeables = mutableListOf<Placeable>()
        for ((index, holder) in allocations.withIndex()) {
            // Each card is subcomposed under its index as slot id; first() throws if the content
            // emits no layout.
            val subPlaceables = scope.subcompose(index, composableLambdaInstance(-1501860465, true, MealCardLambdas(holder, 21)) as @Composable () -> Unit)
            val measurable = subPlaceables.first() as Measurable
            val constraints = Constraints(itemCardWidth, itemCardWidth, 0, itemHeights[index])
            placeables.add(measurable.measure(constraints))
        }

        val positions = mutableListOf<Triple<Int, Int, Int>>()
        val columnOffsets = IntArray(columns) { 0 }
        for ((columnIndex, rowIndices) in rowsPerColumn.withIndex()) {
            // A single card is centred horizontally instead of sitting in the left column.
            val baseX = if (items.size == 1) {
                (packedConstraints.maxWidth - itemCardWidth) / 2
            } else {
                columnIndex * (itemCardWidth + columnGap)
            }
            for (index in rowIndices) {
                positions.add(Triple(index, baseX, columnOffsets[columnIndex]))
                // The y offset advances by the height actually measured, not the planned one, plus
                // the row gap.
                columnOffsets[columnIndex] += placeables[index].height + rowGap
            }
        }

        // Removes the last card's trailing gap; with no cards this gives -rowGap, which is raised
        // to 0.
        val contentHeight = (columnOffsets.max() - rowGap).coerceAtLeast(0)
        val measuredWidth = packedConstraints.maxWidth
        val measuredHeight = contentHeight.coerceAtMost(maxAvailableHeight)

        // Positions are (card index, x, y) triples, handed together with the placeables to the
        // placement callback.
        return scope.layout(measuredWidth, measuredHeight, emptyMap(), PlacementLambdas(positions, placeables, 1))
    }
}
