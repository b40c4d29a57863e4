package app.bundles

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.Food
import com.dalrivo.technologies.Draleto.refactor.data.local.models.meals.regulatItem.RegularItem

/**
 * Typed (API 33) reads of the Serializable values of a fragment's argument bundle; a missing or
 * mistyped value is null. Callers below API 33 read the untyped getter instead.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
object BundleSerializables {

    /** The selected food or recipe under "REGULAR_ITEM_SELECTED". */
    @JvmStatic
    fun getRegularItem(bundle: Bundle): RegularItem? =
        bundle.getSerializable("REGULAR_ITEM_SELECTED", RegularItem::class.java)

    /** The food under "ARGS_FOOD_ITEM". */
    @JvmStatic
    fun getFood(bundle: Bundle): Food? = bundle.getSerializable("ARGS_FOOD_ITEM", Food::class.java)
}
