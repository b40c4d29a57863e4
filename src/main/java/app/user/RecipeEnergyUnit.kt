package app.user

import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User

/**
 * Whether a recipe's nutrition panel shows energy in kilojoules for [user] (FoodRecipeItemContent's
 * recipe branch passes it as the panel's isKJ): the user's kJ preference, as [User.isKJ] reads it.
 */
fun isRecipeEligible(user: User): Boolean = user.isKJ()
