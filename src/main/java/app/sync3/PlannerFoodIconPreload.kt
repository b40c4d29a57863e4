package app.sync3

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.LocalizedPlannerFood

/**
 * Starts loading the food's icon ([LocalizedPlannerFood.iconURL]) through Glide at its original
 * size, as MealRepository's planner-food download does for each stored food, and returns without
 * waiting; failures are not reported. The same request as [LoadFoodIconJob] (the compiled form of
 * that background job).
 */
fun LocalizedPlannerFood.fetchPlannerFoodIcon(context: Context) {
    Glide.with(context).asBitmap().load(iconURL)
        .diskCacheStrategy(DiskCacheStrategy.NONE)
        .submit()
}
