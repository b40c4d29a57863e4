/*
 * Immutable set of daily nutrient targets, one double per nutrient, with value-based equals,
 * hashCode and toString. The mask constructor fills every field. A set bit in defaultMask, or bit
 * 0 of extraDefaultMask for manganese, forces that field to zero. A clear bit takes either the
 * matching argument or, for vitamins D, E, B5, B6 and B12, folate, calcium, phosphorus, potassium,
 * selenium and copper, a fixed built-in value. A cholesterol figure of 300.0 is not stored, but
 * toString prints it and hashCode folds it in as a constant. Several getter pairs return the same
 * field.
 */
package nutrition.model;

import unnamed.ObjectMethods;
import unnamed.StringFormatter;

public final class NutrientTargets {

    /**
     * Fields are public and final and are set once in the mask constructor. Each is cleared by its
     * own defaultMask bit: targetCalories by 1, targetCarbs by 2, targetFats by 4, targetProteins
     * by 8.
     */
    public final double targetCalories;

    public final double targetCarbs;

    public final double targetFats;

    public final double targetProteins;
    /**
     * Bits 16 and 32 clear these two, and the label getters getTransFatG and getSaturatedFatG
     * return them.
     */
    public final double targetTransFat;

    public final double targetSaturatedFat;
    /**
     * Sodium and salt are separate fields under bits 64 and 128. getSodiumMg and getSaltG return
     * them as given, with no conversion between the two.
     */
    public final double targetSodium;
    public final double targetSalt;
    public final double targetSugars;
    public final double targetFiber;
    public final double targetAddedSugar;
    /**
     * Vitamins A and C come from arguments under bits 4096 and 8192. Vitamins D and E have no
     * parameter and default to 15.0 each.
     */
    public final double targetVitaminA;
    public final double targetVitaminC;
    public final double targetVitaminD;
    public final double targetVitaminE;
    public final double targetVitaminK;
    public final double targetVitaminB1;
    public final double targetVitaminB2;
    public final double targetVitaminB3;
    /**
     * B5, B6 and B12 have no constructor parameter and default to 5.0, 1.3 and 2.4.
     */
    public final double targetVitaminB5;
    public final double targetVitaminB6;
    public final double targetVitaminB12;
    /**
     * Folate and calcium are likewise built-in, 400.0 and 1000.0. Iron and magnesium are taken
     * from arguments.
     */
    public final double targetFolate;
    public final double targetCalcium;
    public final double targetIron;
    public final double targetMagnesium;
    /**
     * Phosphorus and potassium are built-in, 700.0 and 3500.0. Zinc comes from an argument.
     */
    public final double targetPhosphorus;
    public final double targetPotassium;
    public final double targetZinc;
    /**
     * Selenium and copper are built-in, 55.0 and 900.0.
     */
    public final double targetSelenium;
    public final double targetCopper;
    /**
     * The only field governed by extraDefaultMask, through its bit 0.
     */
    public final double targetManganese;

    // A set bit in the masks zeroes the matching target; otherwise the argument or the built-in value is used.
    /** All targets zero, as the data class's constructor gives with every argument left out. */
    public NutrientTargets() {
        // Both masks are -1, which has every bit set, so every field is zeroed, including those
        // with built-in values; the doubles passed here are never used.
        this(0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, -1, -1);
    }

    /**
     * The twenty-one doubles cover only the nutrients that take arguments. Their order puts
     * targetVitaminK right after targetVitaminC and jumps from targetVitaminB3 to targetIron, so
     * callers must follow this parameter order, not the field order.
     */
    public NutrientTargets(double targetCalories, double targetCarbs, double targetFats, double targetProteins, double targetTransFat, double targetSaturatedFat, double targetSodium, double targetSalt, double targetSugars, double targetFiber, double targetAddedSugar, double targetVitaminA, double targetVitaminC, double targetVitaminK, double targetVitaminB1, double targetVitaminB2, double targetVitaminB3, double targetIron, double targetMagnesium, double targetZinc, double targetManganese, int defaultMask, int extraDefaultMask) {
        // Example: defaultMask 5 (bits 1 and 4) zeroes calories and fats, while carbs, with bit 2
        // clear, keeps its argument.
        this.targetCalories = (defaultMask & 1) != 0 ? 0.0d : targetCalories;
        this.targetCarbs = (defaultMask & 2) != 0 ? 0.0d : targetCarbs;
        this.targetFats = (defaultMask & 4) != 0 ? 0.0d : targetFats;
        this.targetProteins = (defaultMask & 8) != 0 ? 0.0d : targetProteins;
        this.targetTransFat = (defaultMask & 16) != 0 ? 0.0d : targetTransFat;
        this.targetSaturatedFat = (defaultMask & 32) != 0 ? 0.0d : targetSaturatedFat;
        this.targetSodium = (defaultMask & 64) != 0 ? 0.0d : targetSodium;
        this.targetSalt = (defaultMask & 128) != 0 ? 0.0d : targetSalt;
        this.targetSugars = (defaultMask & 256) != 0 ? 0.0d : targetSugars;
        this.targetFiber = (defaultMask & 512) != 0 ? 0.0d : targetFiber;
        // Bits run from 1 to 1024 for the first eleven fields and resume at 4096 for vitamin A; no
        // field reads bit 2048.
        this.targetAddedSugar = (defaultMask & 1024) != 0 ? 0.0d : targetAddedSugar;
        this.targetVitaminA = (defaultMask & 4096) != 0 ? 0.0d : targetVitaminA;
        this.targetVitaminC = (defaultMask & 8192) != 0 ? 0.0d : targetVitaminC;
        // Here the mask only chooses between 15.0 and 0.0; no caller value can reach this field.
        this.targetVitaminD = (defaultMask & 16384) != 0 ? 0.0d : 15.0d;
        this.targetVitaminE = (defaultMask & 32768) != 0 ? 0.0d : 15.0d;
        this.targetVitaminK = (65536 & defaultMask) != 0 ? 0.0d : targetVitaminK;
        this.targetVitaminB1 = (defaultMask & 131072) != 0 ? 0.0d : targetVitaminB1;
        this.targetVitaminB2 = (defaultMask & 262144) != 0 ? 0.0d : targetVitaminB2;
        this.targetVitaminB3 = (defaultMask & 524288) != 0 ? 0.0d : targetVitaminB3;
        this.targetVitaminB5 = (1048576 & defaultMask) != 0 ? 0.0d : 5.0d;
        this.targetVitaminB6 = (2097152 & defaultMask) != 0 ? 0.0d : 1.3d;
        this.targetVitaminB12 = (4194304 & defaultMask) != 0 ? 0.0d : 2.4d;
        this.targetFolate = (8388608 & defaultMask) != 0 ? 0.0d : 400.0d;
        this.targetCalcium = (16777216 & defaultMask) != 0 ? 0.0d : 1000.0d;
        // Iron and magnesium take caller arguments again, under bits 33554432 and 67108864.
        this.targetIron = (33554432 & defaultMask) != 0 ? 0.0d : targetIron;
        this.targetMagnesium = (67108864 & defaultMask) != 0 ? 0.0d : targetMagnesium;
        this.targetPhosphorus = (134217728 & defaultMask) != 0 ? 0.0d : 700.0d;
        this.targetPotassium = (268435456 & defaultMask) != 0 ? 0.0d : 3500.0d;
        this.targetZinc = (536870912 & defaultMask) != 0 ? 0.0d : targetZinc;
        this.targetSelenium = (1073741824 & defaultMask) != 0 ? 0.0d : 55.0d;
        // Integer.MIN_VALUE is bit 31, the sign bit, so any negative defaultMask zeroes copper;
        // with mask 0, copper is 900.0.
        this.targetCopper = (defaultMask & Integer.MIN_VALUE) != 0 ? 0.0d : 900.0d;
        // defaultMask's flags reach up to the sign bit, so manganese's flag sits in bit 0 of
        // extraDefaultMask.
        this.targetManganese = (extraDefaultMask & 1) != 0 ? 0.0d : targetManganese;
    }

    /**
     * Each getter returns its field as stored. Fields with no getter, such as the B vitamins and
     * most minerals, are reachable only through the public fields.
     */
    public final double getTargetCarbs() {
        return this.targetCarbs;
    }

    public final double getTargetFats() {
        return this.targetFats;
    }

    public final double getTargetProteins() {
        return this.targetProteins;
    }

    public final double getTargetSalt() {
        return this.targetSalt;
    }

    public final double getTargetVitaminA() {
        return this.targetVitaminA;
    }

    public final double getTargetVitaminC() {
        return this.targetVitaminC;
    }

    public final double getTargetVitaminD() {
        return this.targetVitaminD;
    }

    public final double getTargetVitaminE() {
        return this.targetVitaminE;
    }

    // The nutrition label reads the daily targets under their label names and units (kcal, g, mg).
    public final double getEnergyKcal() {
        return this.targetCalories;
    }
    /**
     * Label getters share fields with the target getters: getTotalFatG matches getTargetFats,
     * getCarbohydrateG matches getTargetCarbs, and getProteinG matches getTargetProteins.
     */
    public final double getTotalFatG() {
        return this.targetFats;
    }
    public final double getSaturatedFatG() {
        return this.targetSaturatedFat;
    }
    public final double getTransFatG() {
        return this.targetTransFat;
    }
    /**
     * Same field as getTargetSalt.
     */
    public final double getSaltG() {
        return this.targetSalt;
    }
    public final double getSodiumMg() {
        return this.targetSodium;
    }
    public final double getCarbohydrateG() {
        return this.targetCarbs;
    }
    public final double getFiberG() {
        return this.targetFiber;
    }
    public final double getSugarG() {
        return this.targetSugars;
    }
    public final double getProteinG() {
        return this.targetProteins;
    }
    public final double getAddedSugarG() {
        return this.targetAddedSugar;
    }

    /**
     * Folds the fields in declaration order through ObjectMethods.combineHash, passing 31 at each
     * step and starting from Double.hashCode of targetCalories times 31.
     */
    public final int hashCode() {
        int iHashCode = Double.hashCode(this.targetCalories) * 31;
        double d = this.targetCarbs;
        int iHashCombineDouble = ObjectMethods.combineHash(this.targetFats, ObjectMethods.combineHash(d, iHashCode, 31), 31);
        double d6 = this.targetProteins;
        double d10 = this.targetTransFat;
        int iHashCombineDouble2 = ObjectMethods.combineHash(this.targetSaturatedFat, ObjectMethods.combineHash(d10, ObjectMethods.combineHash(d6, iHashCombineDouble, 31), 31), 31);
        double d11 = this.targetSodium;
        double d12 = this.targetSalt;
        int iHashCombineDouble3 = ObjectMethods.combineHash(this.targetFiber, ObjectMethods.combineHash(this.targetSugars, ObjectMethods.combineHash(d12, ObjectMethods.combineHash(d11, iHashCombineDouble2, 31), 31), 31), 31);
        double d13 = this.targetAddedSugar;
        double d14 = this.targetVitaminA;
        // 300.0 is a constant input, the same for every instance; it fills the cholesterol
        // position between targetAddedSugar and targetVitaminA without reading a field.
        int dA = ObjectMethods.combineHash(d14, ObjectMethods.combineHash(300.0d, ObjectMethods.combineHash(d13, iHashCombineDouble3, 31), 31), 31);
        double d15 = this.targetVitaminC;
        double d16 = this.targetVitaminD;
        int iHashCombineDouble4 = ObjectMethods.combineHash(this.targetVitaminE, ObjectMethods.combineHash(d16, ObjectMethods.combineHash(d15, dA, 31), 31), 31);
        double d17 = this.targetVitaminK;
        double d18 = this.targetVitaminB1;
        double d19 = this.targetVitaminB2;
        double d20 = this.targetVitaminB3;
        double d21 = this.targetVitaminB5;
        int dA2 = ObjectMethods.combineHash(d21, ObjectMethods.combineHash(d20, ObjectMethods.combineHash(d19, ObjectMethods.combineHash(d18, ObjectMethods.combineHash(d17, iHashCombineDouble4, 31), 31), 31), 31), 31);
        double d22 = this.targetVitaminB6;
        double d23 = this.targetVitaminB12;
        double d24 = this.targetFolate;
        double d25 = this.targetCalcium;
        double d26 = this.targetIron;
        double d27 = this.targetMagnesium;
        double d28 = this.targetPhosphorus;
        // Manganese is added last with plain Double.hashCode instead of through combineHash.
        return Double.hashCode(this.targetManganese) + ObjectMethods.combineHash(this.targetCopper, ObjectMethods.combineHash(this.targetSelenium, ObjectMethods.combineHash(this.targetZinc, ObjectMethods.combineHash(this.targetPotassium, ObjectMethods.combineHash(d28, ObjectMethods.combineHash(d27, ObjectMethods.combineHash(d26, ObjectMethods.combineHash(d25, ObjectMethods.combineHash(d24, ObjectMethods.combineHash(d23, ObjectMethods.combineHash(d22, dA2, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Lists every field in declaration order as name=value, plus a targetCholesterol=300.0 entry
     * that is a constant, not a field.
     */
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("NutrientTargets(targetCalories=");
        sb2.append(this.targetCalories);
        sb2.append(", targetCarbs=");
        sb2.append(this.targetCarbs);
        sb2.append(", targetFats=");
        sb2.append(this.targetFats);
        sb2.append(", targetProteins=");
        sb2.append(this.targetProteins);
        sb2.append(", targetTransFat=");
        sb2.append(this.targetTransFat);
        sb2.append(", targetSaturatedFat=");
        sb2.append(this.targetSaturatedFat);
        sb2.append(", targetSodium=");
        sb2.append(this.targetSodium);
        sb2.append(", targetSalt=");
        sb2.append(this.targetSalt);
        sb2.append(", targetSugars=");
        sb2.append(this.targetSugars);
        sb2.append(", targetFiber=");
        sb2.append(this.targetFiber);
        sb2.append(", targetAddedSugar=");
        sb2.append(this.targetAddedSugar);
        sb2.append(", targetCholesterol=");
        sb2.append(300.0d);
        sb2.append(", targetVitaminA=");
        sb2.append(this.targetVitaminA);
        sb2.append(", targetVitaminC=");
        sb2.append(this.targetVitaminC);
        sb2.append(", targetVitaminD=");
        sb2.append(this.targetVitaminD);
        sb2.append(", targetVitaminE=");
        sb2.append(this.targetVitaminE);
        sb2.append(", targetVitaminK=");
        sb2.append(this.targetVitaminK);
        sb2.append(", targetVitaminB1=");
        sb2.append(this.targetVitaminB1);
        sb2.append(", targetVitaminB2=");
        sb2.append(this.targetVitaminB2);
        sb2.append(", targetVitaminB3=");
        sb2.append(this.targetVitaminB3);
        sb2.append(", targetVitaminB5=");
        sb2.append(this.targetVitaminB5);
        sb2.append(", targetVitaminB6=");
        sb2.append(this.targetVitaminB6);
        sb2.append(", targetVitaminB12=");
        sb2.append(this.targetVitaminB12);
        sb2.append(", targetFolate=");
        sb2.append(this.targetFolate);
        sb2.append(", targetCalcium=");
        sb2.append(this.targetCalcium);
        sb2.append(", targetIron=");
        sb2.append(this.targetIron);
        sb2.append(", targetMagnesium=");
        sb2.append(this.targetMagnesium);
        sb2.append(", targetPhosphorus=");
        sb2.append(this.targetPhosphorus);
        sb2.append(", targetPotassium=");
        sb2.append(this.targetPotassium);
        sb2.append(", targetZinc=");
        sb2.append(this.targetZinc);
        sb2.append(", targetSelenium=");
        sb2.append(this.targetSelenium);
        sb2.append(", targetCopper=");
        sb2.append(this.targetCopper);
        sb2.append(", targetManganese=");
        // The builder, the manganese value and the closing parenthesis go to
        // StringFormatter.buildString to produce the final text.
        return StringFormatter.buildString(sb2, this.targetManganese, ")");
    }

    /**
     * Compares all 32 fields with Double.compare, so two NaN targets count as equal while 0.0 and
     * -0.0 do not. Null and any other class return false.
     */
    public final boolean equals(Object that) {
        if (this == that) {
            return true;
        }
        if (!(that instanceof NutrientTargets)) {
            return false;
        }
        NutrientTargets nutrientTargets = (NutrientTargets) that;
        // The Double.compare(300.0, 300.0) term always passes, so cholesterol never affects the
        // result. The && chain stops at the first differing field.
        if (Double.compare(this.targetCalories, nutrientTargets.targetCalories) == 0 && Double.compare(this.targetCarbs, nutrientTargets.targetCarbs) == 0 && Double.compare(this.targetFats, nutrientTargets.targetFats) == 0 && Double.compare(this.targetProteins, nutrientTargets.targetProteins) == 0 && Double.compare(this.targetTransFat, nutrientTargets.targetTransFat) == 0 && Double.compare(this.targetSaturatedFat, nutrientTargets.targetSaturatedFat) == 0 && Double.compare(this.targetSodium, nutrientTargets.targetSodium) == 0 && Double.compare(this.targetSalt, nutrientTargets.targetSalt) == 0 && Double.compare(this.targetSugars, nutrientTargets.targetSugars) == 0 && Double.compare(this.targetFiber, nutrientTargets.targetFiber) == 0 && Double.compare(this.targetAddedSugar, nutrientTargets.targetAddedSugar) == 0 && Double.compare(300.0d, 300.0d) == 0 && Double.compare(this.targetVitaminA, nutrientTargets.targetVitaminA) == 0 && Double.compare(this.targetVitaminC, nutrientTargets.targetVitaminC) == 0 && Double.compare(this.targetVitaminD, nutrientTargets.targetVitaminD) == 0 && Double.compare(this.targetVitaminE, nutrientTargets.targetVitaminE) == 0 && Double.compare(this.targetVitaminK, nutrientTargets.targetVitaminK) == 0 && Double.compare(this.targetVitaminB1, nutrientTargets.targetVitaminB1) == 0 && Double.compare(this.targetVitaminB2, nutrientTargets.targetVitaminB2) == 0 && Double.compare(this.targetVitaminB3, nutrientTargets.targetVitaminB3) == 0 && Double.compare(this.targetVitaminB5, nutrientTargets.targetVitaminB5) == 0 && Double.compare(this.targetVitaminB6, nutrientTargets.targetVitaminB6) == 0 && Double.compare(this.targetVitaminB12, nutrientTargets.targetVitaminB12) == 0 && Double.compare(this.targetFolate, nutrientTargets.targetFolate) == 0 && Double.compare(this.targetCalcium, nutrientTargets.targetCalcium) == 0 && Double.compare(this.targetIron, nutrientTargets.targetIron) == 0 && Double.compare(this.targetMagnesium, nutrientTargets.targetMagnesium) == 0 && Double.compare(this.targetPhosphorus, nutrientTargets.targetPhosphorus) == 0 && Double.compare(this.targetPotassium, nutrientTargets.targetPotassium) == 0 && Double.compare(this.targetZinc, nutrientTargets.targetZinc) == 0 && Double.compare(this.targetSelenium, nutrientTargets.targetSelenium) == 0 && Double.compare(this.targetCopper, nutrientTargets.targetCopper) == 0 && Double.compare(this.targetManganese, nutrientTargets.targetManganese) == 0) {
            return true;
        }
        return false;
    }
}
