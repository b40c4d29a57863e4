// The sheet that waitForOpenGate opens and closes (suspend open()/close()) under a renamed name; guess: material's
// BottomDrawerState, the bottom sheet state of the real library with exactly those two calls.
package sheet

typealias SheetController = androidx.compose.material.BottomDrawerState
