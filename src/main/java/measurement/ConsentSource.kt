package measurement

/**
 * Where a consent setting came from, stored per consent type; [code] is the character that the
 * consent settings' string form writes for it.
 */
enum class ConsentSource(val code: Char) {
    UNSET('0'),
    MANIFEST('1'),
    INITIALIZATION('2'),
    API('3'),
    TCF('4'),
}
