package app.meal

/** The name that the plan, paywall and nutrient screens use for the diet type ([AppColors]). */
typealias MacrosDistributionType = AppColors
