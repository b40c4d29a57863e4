package app.sync.state

import exerciseicons.ExerciseIcon

/**
 * The exercise icons by category key ([exerciseicons.ExerciseIconMap]), under the name the synced
 * exercise's loader (ExerciseStateLoader) looks its icon up by.
 */
typealias ExerciseIconMap = exerciseicons.ExerciseIconMap

/** [exerciseicons.ExerciseIconMap.iconMap] under the name ExerciseStateLoader reads it by. */
val exerciseicons.ExerciseIconMap.byKey: Map<String, ExerciseIcon> get() = iconMap

/** The icon's drawable ([ExerciseIcon.drawableRes]) under the name ExerciseStateLoader reads it by. */
val ExerciseIcon.drawableId: Int get() = drawableRes
