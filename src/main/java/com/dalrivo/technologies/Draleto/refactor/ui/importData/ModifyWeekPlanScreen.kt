package com.dalrivo.technologies.Draleto.refactor.ui.importData

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.importdata.ImportDataViewModel
import app.importdata2.ImportDataContent

/** Guess: the import flow's screen (ImportDataFlowFragment): the import-data content of [viewModel] inside the scaffold's [innerPadding]; no back action is given, so its back does nothing here. */
@Composable
fun ModifyWeekPlanScreen(viewModel: ImportDataViewModel, innerPadding: PaddingValues) {
    Box(Modifier.padding(innerPadding)) {
        ImportDataContent(viewModel = viewModel, onBack = {})
    }
}
