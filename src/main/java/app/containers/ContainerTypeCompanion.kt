package app.containers

import app.meal.ContainerType

/**
 * The water container type's companion under the name WaterProgressKt gives it: ContainerType.Companion implements
 * it, and [fromValue] is ContainerType.fromValue as the compiled caller calls it statically on this type.
 */
interface ContainerTypeCompanion {
    companion object {
        /** The container stored as [value] (ContainerType.fromValue: an unknown code is a glass). */
        @JvmStatic fun fromValue(value: Int): ContainerType = ContainerType.fromValue(value)
    }
}
