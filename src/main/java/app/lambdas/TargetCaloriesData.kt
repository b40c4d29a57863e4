package app.lambdas

import androidx.compose.ui.text.input.TextFieldValue

// ══════════════════════════════════════════════════════════════════════════════
// DATA HOLDERS
// ══════════════════════════════════════════════════════════════════════════════

data class TargetCaloriesData(
        val baseCaloriesTextFieldFormat: TextFieldValue,
        val eatCaloriesTextFieldFormat: TextFieldValue,
        val deficitPercentageTextFieldFormat: TextFieldValue,
        val maintenanceTextFieldFormat: TextFieldValue,
        val targetCaloriesTextFieldFormat: TextFieldValue
)
