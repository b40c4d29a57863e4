package C1

/**
 * Haptic feedback under its compiled name (C1.a_2 in renamed-library-names.tsv; CookingStepRow reads
 * it from the composition for its drag callbacks): [androidx.compose.ui.hapticfeedback.HapticFeedback].
 */
typealias a_2 = androidx.compose.ui.hapticfeedback.HapticFeedback
