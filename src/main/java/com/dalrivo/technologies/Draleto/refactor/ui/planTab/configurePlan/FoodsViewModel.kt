package com.dalrivo.technologies.Draleto.refactor.ui.planTab.configurePlan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.signup.PlannerFoodSource
import com.dalrivo.technologies.Draleto.refactor.core.bases.Response
import com.dalrivo.technologies.Draleto.refactor.ui.planTab.dataclass.PlannerFoodRecyclerItem
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData

/**
 * The state of the foods sheet (FoodsFragment): the planner foods to choose from and the ids
 * chosen. The primary selection is the plan's planner foods, the secondary one the foods that the
 * recipes are filtered by; both stay null until the sheet first fills them.
 */
class FoodsViewModel(private val plannerFoodSource: PlannerFoodSource) : ViewModel() {
    var selectedFoodIds: ArrayList<String>? = null
    var selectedSecondaryFoodIds: ArrayList<String>? = null
    var currentFilterData: FilterData? = null

    /** The filter to count the available recipes with; true when it is the secondary selection's. */
    private val _filterRequests = MutableLiveData<Pair<FilterData?, Boolean>>()
    val filterRequests: LiveData<Pair<FilterData?, Boolean>> get() = _filterRequests

    /** The planner foods of [language]; a failed load emits nothing. */
    fun plannerFoods(language: String): LiveData<List<PlannerFoodRecyclerItem>> =
        liveData(viewModelScope.coroutineContext) {
            val response = plannerFoodSource.fetchPlannerFoods(language)
            if (response is Response.Success) emit(response.data)
        }

    fun applyFilter(filterData: FilterData?) {
        currentFilterData = filterData
        _filterRequests.value = Pair(filterData, false)
    }

    fun applySecondaryFilter(filterData: FilterData?) {
        currentFilterData = filterData
        _filterRequests.value = Pair(filterData, true)
    }
}
