/*
 * Holds fixed integer-to-integer tables as Kotlin maps, most of them paired with a reverse table
 * that invert builds during class initialization by swapping each key with its value. Static
 * fields initialize in textual order, so each source table must be declared above the inverse that
 * reads it. lookupCode answers forward lookups against codeTable only and returns 0 for any key
 * the table lacks. Both static blocks build an inverse and then drop it, so their only effect is
 * the work done during class loading.
 */
package codes;

import kotlin.collections.CollectionsKt;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/**
 * Every member is static, and declaring the class abstract stops it from being instantiated
 * directly.
 */
public abstract class CodeTables {
    /**
     * The table is typed as Object, so every reader casts it to Map first. mapOf keeps insertion
     * order, and this table starts with 5→5, so its inverse also iterates from key 5.
     */
    public static final Object smallIdentity = MapsKt.mapOf(new Pair(5, 5), new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(6, 6));
    /**
     * This line must stay below the field it inverts. Above it, smallIdentity would still be null
     * when invert runs, and the call to entrySet() would fail during class initialization.
     */
    public static final LinkedHashMap smallIdentityInverse = invert((Map) smallIdentity);
    public static final Object identityOf1To4 = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4));
    public static final LinkedHashMap identityOf1To4Inverse = invert((Map) identityOf1To4);
    /**
     * The 61 keys lie between 0 and 83 with gaps, and the values are 1 through 61 with each used
     * once. The inverse therefore also has 61 entries, and no key is lost to a repeated value.
     */
    public static final Object codeTable = MapsKt.mapOf(new Pair(0, 58), new Pair(2, 1), new Pair(4, 2), new Pair(5, 3), new Pair(8, 4), new Pair(9, 5), new Pair(10, 6), new Pair(11, 7), new Pair(13, 8), new Pair(14, 9), new Pair(16, 10), new Pair(25, 60), new Pair(26, 11), new Pair(27, 12), new Pair(28, 13), new Pair(29, 14), new Pair(31, 15), new Pair(32, 16), new Pair(33, 17), new Pair(34, 18), new Pair(35, 19), new Pair(36, 20), new Pair(37, 21), new Pair(38, 22), new Pair(39, 23), new Pair(44, 24), new Pair(46, 25), new Pair(47, 26), new Pair(48, 27), new Pair(50, 28), new Pair(51, 29), new Pair(52, 30), new Pair(53, 31), new Pair(54, 61), new Pair(55, 32), new Pair(56, 33), new Pair(57, 34), new Pair(58, 35), new Pair(59, 36), new Pair(60, 37), new Pair(61, 38), new Pair(62, 39), new Pair(63, 40), new Pair(64, 41), new Pair(65, 42), new Pair(66, 43), new Pair(68, 44), new Pair(69, 59), new Pair(70, 45), new Pair(71, 46), new Pair(72, 47), new Pair(73, 48), new Pair(74, 49), new Pair(75, 50), new Pair(76, 51), new Pair(78, 52), new Pair(79, 53), new Pair(80, 54), new Pair(81, 55), new Pair(82, 56), new Pair(83, 57));
    /**
     * For example, codeTable maps 25 to 60, so this map sends 60 back to 25.
     */
    public static final LinkedHashMap codeTableInverse = invert((Map) codeTable);
    public static final Object identityOf1To4Second = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4));
    public static final LinkedHashMap identityOf1To4SecondInverse = invert((Map) identityOf1To4Second);
    public static final Object identityOf1To5 = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(5, 5));
    public static final LinkedHashMap identityOf1To5Inverse = invert((Map) identityOf1To5);
    public static final Object identityOf1To3 = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3));
    public static final LinkedHashMap identityOf1To3Inverse = invert((Map) identityOf1To3);
    public static final Object identityOf1To10Sparse = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(5, 5), new Pair(6, 6), new Pair(7, 7), new Pair(8, 8), new Pair(9, 9), new Pair(10, 10));
    public static final LinkedHashMap identityOf1To10SparseInverse = invert((Map) identityOf1To10Sparse);
    public static final Object identityOf1To4Third = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4));
    public static final LinkedHashMap identityOf1To4ThirdInverse = invert((Map) identityOf1To4Third);
    public static final Object identityOf0To3 = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(0, 0));
    public static final LinkedHashMap identityOf0To3Inverse = invert((Map) identityOf0To3);
    public static final Object identityOf1To3Second = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3));
    public static final LinkedHashMap identityOf1To3SecondInverse = invert((Map) identityOf1To3Second);
    public static final Object identityOf1To2 = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2));
    public static final LinkedHashMap identityOf1To2Inverse = invert((Map) identityOf1To2);
    public static final Object identityOf1To3Third = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3));
    public static final LinkedHashMap identityOf1To3ThirdInverse = invert((Map) identityOf1To3Third);
    public static final Object identityOf1To6Sparse = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(5, 5), new Pair(6, 6));
    public static final LinkedHashMap identityOf1To6SparseInverse = invert((Map) identityOf1To6Sparse);
    public static final Object identityOf1To4Fourth = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4));
    public static final LinkedHashMap identityOf1To4FourthInverse = invert((Map) identityOf1To4Fourth);
    /**
     * Unlike its neighbours, this field keeps only the inverse of a 0–5 table, and the source map
     * is not stored. Each entry maps to itself, so the result holds the same six pairs as the
     * source.
     */
    public static final LinkedHashMap identityOf1To6Alt = invert(MapsKt.mapOf(new Pair(0, 0), new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(5, 5)));
    public static final Object identityOf1To7Sparse = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(5, 5), new Pair(6, 6), new Pair(7, 7));
    public static final LinkedHashMap identityOf1To7SparseInverse = invert((Map) identityOf1To7Sparse);
    /**
     * The keys run from 1 to 67 without gaps. Their values are reordered rather than equal to
     * their keys, for example 4→1 and 24→62.
     */
    public static final Object codeTableLarge = MapsKt.mapOf(new Pair(1, 26), new Pair(2, 27), new Pair(3, 28), new Pair(4, 1), new Pair(5, 29), new Pair(6, 2), new Pair(7, 3), new Pair(8, 4), new Pair(9, 30), new Pair(10, 31), new Pair(11, 32), new Pair(12, 33), new Pair(13, 5), new Pair(14, 6), new Pair(15, 7), new Pair(16, 8), new Pair(17, 34), new Pair(18, 9), new Pair(19, 10), new Pair(20, 11), new Pair(21, 12), new Pair(22, 13), new Pair(23, 35), new Pair(24, 62), new Pair(25, 36), new Pair(26, 37), new Pair(27, 38), new Pair(28, 39), new Pair(29, 40), new Pair(30, 41), new Pair(31, 42), new Pair(32, 43), new Pair(33, 44), new Pair(34, 45), new Pair(35, 46), new Pair(36, 47), new Pair(37, 48), new Pair(38, 64), new Pair(39, 67), new Pair(40, 14), new Pair(41, 49), new Pair(42, 50), new Pair(43, 51), new Pair(44, 66), new Pair(45, 15), new Pair(46, 16), new Pair(47, 17), new Pair(48, 52), new Pair(49, 53), new Pair(50, 54), new Pair(51, 55), new Pair(52, 18), new Pair(53, 19), new Pair(54, 20), new Pair(55, 57), new Pair(56, 58), new Pair(57, 59), new Pair(58, 56), new Pair(59, 60), new Pair(60, 21), new Pair(61, 61), new Pair(62, 22), new Pair(63, 23), new Pair(64, 24), new Pair(65, 63), new Pair(66, 25), new Pair(67, 65));
    public static final LinkedHashMap codeTableLargeInverse = invert((Map) codeTableLarge);
    /**
     * Going by its entries, this table maps 1→1, 2→3, 3→4, 4→5 and 5→6. Its inverse therefore maps
     * 3→2 and 6→5, and it has no key 2.
     */
    public static final Object identityOf1To5Second = MapsKt.mapOf(new Pair(2, 3), new Pair(1, 1), new Pair(4, 5), new Pair(3, 4), new Pair(5, 6));
    public static final LinkedHashMap identityOf1To5SecondInverse = invert((Map) identityOf1To5Second);
    public static final Object identityOf1To3Fourth = MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3));

    // The inverse of this table is built but not kept.
    static {
        invert(MapsKt.mapOf(new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(5, 5), new Pair(6, 6), new Pair(7, 7), new Pair(8, 8), new Pair(9, 9), new Pair(10, 10), new Pair(11, 11), new Pair(12, 12), new Pair(13, 13), new Pair(14, 14)));
    }

    public static final LinkedHashMap identityOf0To8Inverse = invert(MapsKt.mapOf(new Pair(0, 0), new Pair(1, 1), new Pair(2, 2), new Pair(3, 3), new Pair(4, 4), new Pair(5, 5), new Pair(6, 6), new Pair(7, 7), new Pair(8, 8)));
    /**
     * These final fields are fixed at null, so any reader has to handle the null.
     */
    public static final Object nullSlotC = null;
    public static final Object nullSlotL = null;
    public static final Object nullSlotM = null;

    // The inverse of this table is built but not kept.
    static {
        invert(MapsKt.mapOf(new Pair(2, 2), new Pair(7, 7), new Pair(6, 6), new Pair(9, 9), new Pair(10, 10), new Pair(11, 11), new Pair(3, 3), new Pair(8, 8), new Pair(4, 4), new Pair(1, 1), new Pair(12, 12), new Pair(5, 5)));
    }

    /**
     * This field reads identityOf1To3Fourth, which is declared far above, so that table is already
     * built when this line runs.
     */
    public static final LinkedHashMap identityOf1To3FourthInverse = invert((Map) identityOf1To3Fourth);
    public static final Object nullSlotN = null;

    // Builds the reverse lookup (value to key) of an integer table.
    public static final LinkedHashMap invert(Map map) {
        // The entry set is read twice, once to size the result and once to fill it.
        Set<Map.Entry> entrySet = map.entrySet();
        // An entry set is a Collection, so its real size is used rather than the default of 10.
        // mapCapacity then scales the size for the load factor. For the 61-entry codeTable this
        // gives 61/0.75+1, which truncates to 82. A 3-entry table gives 5, which the next check
        // raises to 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        // The result is presized so that filling it never triggers a rehash. A LinkedHashMap keeps
        // the order of the source entries.
        LinkedHashMap linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys and values are read as Number and reboxed as Integer, so later get calls with
            // Integer keys match. If two source keys share a value, put keeps whichever comes last
            // in iteration order. An empty source yields an empty map.
            linkedHashMap.put(Integer.valueOf(((Number) entry.getValue()).intValue()), Integer.valueOf(((Number) entry.getKey()).intValue()));
        }
        return linkedHashMap;
    }

    /**
     * Gives the codeTable value for a key, or 0 when the key is absent.
     */
    public static final int lookupCode(int code) {
        // The key is boxed to Integer to match the Integer keys that mapOf was given.
        Integer num = (Integer) ((Map) codeTable).get(Integer.valueOf(code));
        if (num != null) {
            return num.intValue();
        }
        // No codeTable value is 0, so 0 unambiguously means "not found". For example,
        // lookupCode(25) returns 60, while lookupCode(1) returns 0 because 1 is not a key.
        return 0;
    }
}
