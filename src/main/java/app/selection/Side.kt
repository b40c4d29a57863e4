package app.selection

/** The side of a position that a packed selection value names (decodeSide/encodeSide): its start or its end. */
enum class Side {
    Start,
    End,
}
