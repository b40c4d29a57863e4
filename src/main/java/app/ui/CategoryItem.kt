package app.ui

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui3.FoodCategoryItem
import foodcategory.FoodCategory

/**
 * The food category picker's row under the name WidgetListLambda case 3 calls it by: app.ui3's
 * [FoodCategoryItem] (the category's icon and label; a tap hands the category to [onClick]).
 */
@Composable
fun CategoryItem(foodCategory: FoodCategory, context: Context, onClick: (FoodCategory) -> Unit) =
    FoodCategoryItem(foodCategory, context, onClick)
