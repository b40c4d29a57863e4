package m5

import androidx.navigation.NavType

typealias S_2 = NavType<*>

val NavType.Companion.b get() = NavType.IntType

val NavType.Companion.c get() = NavType.ReferenceType

val NavType.Companion.d get() = NavType.IntArrayType

val NavType.Companion.e get() = NavType.LongType

val NavType.Companion.f get() = NavType.LongArrayType

val NavType.Companion.g get() = NavType.FloatType

val NavType.Companion.h get() = NavType.FloatArrayType

val NavType.Companion.i get() = NavType.BoolType

val NavType.Companion.j get() = NavType.BoolArrayType

val NavType.Companion.k get() = NavType.StringType

val NavType.Companion.l get() = NavType.StringArrayType
