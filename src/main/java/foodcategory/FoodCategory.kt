package foodcategory

import android.content.Context
import app.ui.compose2.getCategoryLabelRes
import app.ui.compose2.getFoodCategoryFactor

/**
 * Category of a food, stored by constant name (Room) and sent by [id]. The order of the entries is
 * fixed: getCategoryLabelRes, getCategoryIconRes, getFoodCategoryFactor and toFoodGroup in
 * app.ui.compose2 map them by ordinal.
 */
enum class FoodCategory(val id: String) {
    BEVERAGES("beverages"),
    TUBERS("tubers"),
    INSTANT_MIXES("instant-mixes"),
    CHICKEN_MEAT("chicken-meat"),
    MILK_ALTERNATIVES("milk-alternatives"),
    OILS("oils"),
    PORK_MEAT("pork-meat"),
    FRUITS("fruits"),
    CHOCOLATES("chocolates"),
    MILK("milk"),
    SEEDS("seeds"),
    NUTS("nuts"),
    CEREALS("cereals"),
    SWEETS("sweets"),
    YOGURT("yogurt"),
    FISH("fish"),
    SAUCES("sauces"),
    VEGETABLES("vegetables"),
    CHEESES("cheeses"),
    DELI_MEATS("deli-meats"),
    FLOURS("flours"),
    INSTANT_FOOD("instant-food"),
    ALCOHOLIC_BEVERAGES("alcoholic-beverages"),
    GRAINS("grains"),
    RESTAURANTS("restaurants"),
    SPREADS("spreads"),
    SEAFOOD("seafood"),
    HAMBURGERS("hamburgers"),
    GAME_MEAT("game-meat"),
    ICE_CREAM("ice-cream"),
    SOY_PRODUCTS("soy-products"),
    OTHERS("others"),
    BEEF("beef"),
    LEGUMES("legumes"),
    TURKEY_MEAT("turkey-meat"),
    BREADS("breads"),
    EGG("egg"),
    BAKERY("bakery"),
    UNKNOWN("unknown"),
    SUPPLEMENTS("supplements"),
    SPICES("spices"),
    SNACKS("snacks"),
    MEAT_ALTERNATIVE_PRODUCTS("meat-alternative-products"),
    PASTA("pasta"),
    COFFEE_AND_HERBAL_TEAS("coffee-and-herbal-teas");

    /** [id] under the name Food's category entries (AppConstants.categoryEntries) match a food's category text against. */
    val key: String get() = id

    /** The category's label resource (getCategoryLabelRes), under the name Food's category entries read. */
    val labelResId: Int get() = getCategoryLabelRes()

    /** [id], the name the API knows the category by, as the create-food scan upload (ViewModelActionLambda) sends it. */
    val apiName: String get() = id

    companion object {
        /** The entry whose [id] is [uid]; null when none is. */
        @JvmStatic
        fun fromUid(uid: String?): FoodCategory? = entries.firstOrNull { it.id == uid }

        /** The entry named by [value], as constant name or as [id], ignoring case; null when none is. */
        @JvmStatic
        fun fromName(value: String?): FoodCategory? =
            entries.firstOrNull { it.name.equals(value, ignoreCase = true) || it.id.equals(value, ignoreCase = true) }

        /** The entry of a food's legacy category text (FoodDetailDialog, for foods with no category entry); null when none is. */
        @JvmStatic
        fun fromCategory(category: String?): FoodCategory? = fromName(category)

        /** Conversion factor of the category named by [category]; 1.0 when it has none. */
        @JvmStatic
        fun categoryFactor(category: String?): Double = fromName(category)?.let { getFoodCategoryFactor(it) } ?: 1.0

        /** The entry named by [value] (Food's category lookups, after labels.mapLabelToCategoryKey); OTHERS when none is. */
        @JvmStatic
        fun fromString(value: String?): FoodCategory = fromName(value) ?: OTHERS

        /** Label of the category named by [category] in the context's language; the given text when none is. */
        @JvmStatic
        fun localizedName(context: Context, category: String?): String =
            fromName(category)?.let { context.getString(it.getCategoryLabelRes()) } ?: category.orEmpty()
    }

    /** [labelResId] under the name the create-food form reads. */
    val labelRes: Int get() = labelResId

    /**
     * [id] under the name AppHelper.getMainCategoryName matches a food's category text against
     * (as FoodGroup's label is the group's name stored with a food). Guess: the text is the
     * category id a food keeps (FoodElasticV2.toFood stores the hit's category uid).
     */
    val label: String get() = id
}
