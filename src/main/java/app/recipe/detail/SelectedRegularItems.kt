package app.recipe.detail

import com.dalrivo.technologies.Draleto.refactor.ui.planTab.rechanges.dataclass.SimpleFoodsBookmark

/**
 * Whether [selectedItems] (the replace-food pages' selected bookmarks) holds a meal bookmark of the
 * food combination [objectId]; RechangeFoodFragment plays its insert animation only then. Matches on
 * objectId as the page's own bookmark lookup does.
 */
fun existSelectedRegularItem(selectedItems: List<Any?>, objectId: String): Boolean =
    selectedItems.any { it is SimpleFoodsBookmark && it.objectId == objectId }
