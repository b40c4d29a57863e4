package features

/**
 * The app's features as the paywall's benefit list shows them. [key] is the name stored in the
 * user's usedFeatures when the feature is first used (UserRepository2.updateUsedFeatures);
 * [isListed] says whether the list shows the feature; the descriptions are HTML.
 */
enum class Feature(
    val key: String,
    val englishDescription: String,
    val spanishDescription: String,
    val isListed: Boolean = true,
) {
    MEAL_PLAN_ACCESS("mealPlanAccess", "<b>Full access</b> to your meal plan", "<b>Acceso completo</b> a tu plan de comidas"),
    DRALETO_COACH("coach", "Ask your <b>coach</b> anything, any time", "Pregunta lo que quieras a tu <b>coach</b>"),
    CALORIES_COUNTING("caloriesCounting", "<b>Calorie and macro</b> counting", "Conteo de <b>calorías y macros</b>"),
    MEAL_PLAN_BUILDER("mealPlanBuilder", "Build <b>your own meal plans</b>", "Crea <b>tus propios planes</b> de comidas"),
    RECIPES("recipes", "<b>All recipes</b> unlocked", "<b>Todas las recetas</b> desbloqueadas"),
    DEFAULT_CALORIES("defaultCalories", "Set <b>your own calorie goal</b>", "Define <b>tu propia meta de calorías</b>"),
    MEALS_PER_DAY("changeNumberMeals", "Choose <b>how many meals</b> a day", "Elige <b>cuántas comidas</b> al día"),
    COPY_PASTE_REPEAT("copyDayTap", "<b>Copy, paste and repeat</b> meals and days", "<b>Copia, pega y repite</b> comidas y días"),
    AUTOMATIC_ADJUSTMENT("automaticAdjustment", "<b>Automatic adjustment</b> of your plan", "<b>Ajuste automático</b> de tu plan"),
    FASTING("fasting", "<b>Intermittent fasting</b> tracker", "Seguimiento del <b>ayuno intermitente</b>"),
    BODY_FAT("bodyFat", "<b>Body fat</b> and measurements tracking", "Seguimiento de <b>grasa corporal</b> y medidas"),
    APPLE_GOOGLE_SYNC("healthSync", "<b>Sync</b> with Health Connect and Google Fit", "<b>Sincroniza</b> con Health Connect y Google Fit"),
    MEAL_PLAN_SHARING("mealPlanSharing", "<b>Share</b> your meal plan", "<b>Comparte</b> tu plan de comidas"),
}
