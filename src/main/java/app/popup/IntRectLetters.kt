package app.popup

import androidx.compose.ui.unit.IntRect

// AnchorPositionProvider reads the anchor's top under IntRect's compiled field name: the fields
// are left, top, right, bottom in declaration order (a..d).

/** The top edge. */
internal val IntRect.b: Int get() = top
