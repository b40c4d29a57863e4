package editor

import androidx.lifecycle.ViewModel

/** Guess: the editor screen's view model (ComposeLambdaWrapper kind 21 hands it to its actions); the tree reads no member of it yet. */
class EditorViewModel : ViewModel()
