package com.dalrivo.technologies.Draleto.refactor.ui.planTab.shoppingList.dataclass

/** The shopping list date picker's click handler (CallbackInvoker case 24): runs its callback. */
fun invokeDatePickerCallback(callback: () -> Unit) = callback()
