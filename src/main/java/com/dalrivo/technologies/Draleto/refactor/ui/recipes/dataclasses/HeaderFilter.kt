/*
 * Holds a filter header's state: a list of PlannerFoodRecyclerItem, filter strings, two count
 * fields and two nullable FilterData references. The counts are stored as given, not derived from
 * the list sizes.
 */
package com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses

import androidx.annotation.Keep
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem

/**
 * Both FilterData fields have no default. The secondary constructor gives both the same object, so
 * a property change through one shows through the other until a field is reassigned.
 */
@Keep
data class HeaderFilter(val showRecomendedFilter:Boolean,
                        var mAvailableFoods: ArrayList<PlannerFoodRecyclerItem> = arrayListOf(),
                        var mFilterStrings: ArrayList<String> = arrayListOf(), 
                        var mItemCountAvailableFoods: Int = 0, 
                        var mItemCountFilters: Int = 0,
                        var mFilterDataForYou: FilterData?,
                        var  mRecomendedFilter: FilterData?) {
    /** The For You list's first header: it starts on the recommended filter, with no chips yet. */
    constructor(recomendedFilter: FilterData) : this(false, mFilterDataForYou = recomendedFilter, mRecomendedFilter = recomendedFilter)
}
