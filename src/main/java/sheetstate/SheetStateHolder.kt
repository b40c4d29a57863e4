// The feed bottom sheet's state (NavContentLambda's sheet variant) under a renamed name: material3's SheetState,
// as sheet.SheetStateHolder.
package sheetstate

typealias SheetStateHolder = androidx.compose.material3.SheetState
