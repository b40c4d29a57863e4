package app.lambdas

// ══════════════════════════════════════════════════════════════════════════════
// DATA HOLDERS
// ══════════════════════════════════════════════════════════════════════════════

data class TargetCaloriesData(
        val baseCaloriesTextFieldFormat: d2.w_2,
        val eatCaloriesTextFieldFormat: d2.w_2,
        val deficitPercentageTextFieldFormat: d2.w_2,
        val maintenanceTextFieldFormat: d2.w_2,
        val targetCaloriesTextFieldFormat: d2.w_2
)
