package compat

import android.os.Build
import android.os.Bundle
import com.dalrivo.technologies.Draleto.refactor.data.modelsViews.User
import com.dalrivo.technologies.Draleto.refactor.ui.recipes.dataclasses.FilterData

/**
 * The typed reads of the fragment results' Serializable extras: the edited user copy ("userCopy")
 * and the filter chosen in the recipe filter sheet ("FILTER_DATA_SELECTED"); null when missing or
 * of another type.
 */
fun Bundle.getUserCompat(): User? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable("userCopy", User::class.java)
    else getSerializable("userCopy") as? User

fun Bundle.getFilterDataCompat(): FilterData? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getSerializable("FILTER_DATA_SELECTED", FilterData::class.java)
    else getSerializable("FILTER_DATA_SELECTED") as? FilterData
