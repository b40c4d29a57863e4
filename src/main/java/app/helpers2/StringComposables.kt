package app.helpers2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/** The string [resId] read in composition: the source form of [StringResources.getString2]. */
@Composable
fun getString2(resId: Int): String = stringResource(resId)
