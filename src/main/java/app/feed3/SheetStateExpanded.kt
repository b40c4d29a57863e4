package app.feed3

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue

/** Whether the sheet stands fully expanded now (StateSwitchLambda expands a sheet only when it is not). */
@OptIn(ExperimentalMaterial3Api::class)
internal val SheetState.isExpanded: Boolean
    get() = currentValue == SheetValue.Expanded
