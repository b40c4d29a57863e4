package pointer

typealias PointerEventData = androidx.compose.ui.input.pointer.PointerEvent
