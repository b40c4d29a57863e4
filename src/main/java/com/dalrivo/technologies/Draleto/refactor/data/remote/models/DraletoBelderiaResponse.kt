package com.dalrivo.technologies.Draleto.refactor.data.remote.models

/**
 * The answer of the photo scan (Belderia) service, read from the callable's result by Gson.
 */
class DraletoBelderiaResponse {
    companion object {
        /**
         * The meal slot that the Belderia requests send for a meal id: 0 to 4 are breakfast,
         * mid_morning, lunch, mid_afternoon and dinner, the slot names of the voice request. Any
         * other id throws; the callers then send "breakfast".
         */
        fun fetchMealStringForDraletoBelderia(mealId: Int): String = when (mealId) {
            0 -> "breakfast"
            1 -> "mid_morning"
            2 -> "lunch"
            3 -> "mid_afternoon"
            4 -> "dinner"
            else -> throw IllegalArgumentException("No meal slot for id $mealId")
        }
    }
}
