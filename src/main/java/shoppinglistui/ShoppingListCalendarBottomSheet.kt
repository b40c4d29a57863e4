package shoppinglistui

/**
 * The shopping list's date picker sheet: [ui.shoppinglist.BottomSheetHolder] reads the same
 * SHOPPING_LIST_CALENDAR_* arguments that ShoppingListFragment puts.
 */
typealias ShoppingListCalendarBottomSheet = ui.shoppinglist.BottomSheetHolder
