package app.notifications4

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.google.gson.Gson
import com.dalrivo.technologies.Draleto.refactor.data.local.models.FenroMexModel
import java.util.ArrayList
import kotlin.random.Random

/**
 * Toma hasta [count] elementos aleatorios de la lista, sin repetición
 * y sin modificar la lista original.
 */
fun <T> takeRandom(list: ArrayList<T>, count: Int): List<T> {
    // Returns at most list.size items; for 3 items and count 5 all 3 come back in random order.
    if (list.isEmpty() || count <= 0) return emptyList()
    val source = list.toMutableList()
    val n = minOf(count, list.size)
    val results = ArrayList<T>(n)
    repeat(n) {
        val idx = Random.nextInt(source.size)
        // Removing the picked item from the copy is what prevents picking it twice.
        results.add(source.removeAt(idx))
    }
    return results
}

/**
 * Funciones auxiliares para convertir una List a ArrayList
 * o a SnapshotStateList.
 */
fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)
fun <T> List<T>.toSnapshotList(): SnapshotStateList<T> {
    return SnapshotStateList<T>().also { it.addAll(this) }
}

/**
 * Extensión para convertir un ArrayList de modelos a JSON.
 * Usa Gson con soporte para genérico [FenroMexModel].
 */
fun ArrayList<FenroMexModel>.toJson(): String {
    // The type token keeps the element type so Gson serializes each item as a FenroMexModel.
    return Gson().toJson(this, FenroMexListType().getType())
}

/**
 * The list helpers in the form that files call them with the list as first argument (Java files
 * among them).
 */
object ListUtils {
    @JvmStatic
    fun <T> toArrayList(list: List<T>): ArrayList<T> = list.toArrayList()

    @JvmStatic
    fun <T> toListCopy(list: List<T>): ArrayList<T> = ArrayList(list)

    @JvmStatic
    fun <T> copyList(list: List<T>): ArrayList<T> = ArrayList(list)

    @JvmStatic
    fun <T> listOf(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> listOfValues(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> take(list: Iterable<T>, count: Int): List<T> = list.take(count)

    @JvmStatic
    fun <T> limit(list: Iterable<T>, count: Int): List<T> = list.take(count)

    @JvmStatic
    fun <T> reversed(list: Iterable<T>): List<T> = list.reversed()

    /** The item at [index], or null when [list] has none there. */
    @JvmStatic
    fun <T> elementOrNull(index: Int, list: List<T>): T? = list.getOrNull(index)

    @JvmStatic
    fun toJson(list: ArrayList<FenroMexModel>): String = list.toJson()

    @JvmStatic
    fun throwIndexOverflow(): Nothing = throw ArithmeticException("Index overflow has happened.")
}
