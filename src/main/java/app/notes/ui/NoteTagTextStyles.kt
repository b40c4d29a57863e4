package app.notes.ui

import androidx.compose.ui.text.TextStyle
import unnamed.AppTypography

/*
 * The note tag screens' text styles (NoteTagComposablesKt): the sections' titles in the app's
 * section role and the tag chips' labels in its label role.
 */
val TextStyle.Companion.sectionTitle: TextStyle get() = AppTypography.section()
val TextStyle.Companion.tagLabel: TextStyle get() = AppTypography.label()
