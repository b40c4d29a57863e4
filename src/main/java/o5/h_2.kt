package o5

/**
 * `o5.h_2`, the navigator whose entries the nav host shows (FoodRecipeContentLambda kind 2 keys a disposable effect
 * on it and the shown entry): navigation-compose's [androidx.navigation.compose.ComposeNavigator].
 */
typealias h_2 = androidx.navigation.compose.ComposeNavigator
