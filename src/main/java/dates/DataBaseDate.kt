package dates

import java.util.Date

/**
 * The date a newly logged item is stored under (the quick item sheet's save, when the item has no
 * registration date yet). Guess: now, as the other item inserters stamp new items with Date().
 */
fun getDataBaseDate(): Date = Date()
