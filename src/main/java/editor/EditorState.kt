package editor

/**
 * What the editor screen shows (ComposeLambdaWrapper kind 21 reads these five fields and hands them to the screen).
 * Guess: the field types; nothing in the tree builds one yet.
 */
data class EditorState(
    val title: String,
    val items: List<Any?>,
    val isLoading: Boolean,
    val isEditing: Boolean,
    val selection: Set<Any?>,
)
