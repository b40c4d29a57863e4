package carousel

/** Which way an [AutoScrollingImageRow] moves its content: towards the left or towards the right. */
enum class ScrollDirection {
    Left,
    Right,
}
