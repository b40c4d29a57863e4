package app.subcategory

import javax.inject.Inject

/**
 * The food sub-category parser that the graph hands to the onboarding and account view models;
 * they keep it for the food screens and call none of its members themselves.
 */
class FoodSubcategoryParser @Inject constructor()
