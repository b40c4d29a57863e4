// The bottom sheet state MultiActionLambda kind 22 (the sheet's collapse semantics action) uses under a renamed
// name: material3's SheetState.
package sheet

typealias SheetStateHolder = androidx.compose.material3.SheetState
