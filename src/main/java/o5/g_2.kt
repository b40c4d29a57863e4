package o5

/**
 * `o5.g_2`, the shown entry's destination, whose content is composed for the entry (FoodRecipeContentLambda kind 2):
 * navigation-compose's [androidx.navigation.compose.ComposeNavigator.Destination].
 */
typealias g_2 = androidx.navigation.compose.ComposeNavigator.Destination
