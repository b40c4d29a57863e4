/*
 * Builds a click handler that records the item's position, marks it selected, then hands the item
 * to onClickItem.
 */
package app.lambdas

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan.ui.compose.DropDownItem

private fun DropDownItemClick(
    item: DropDownItem,
    position: Int
): () -> Unit = {
    item.apply {
        this.position = position
        isSelected = true
        onClickItem.invoke(this)
    }
}
