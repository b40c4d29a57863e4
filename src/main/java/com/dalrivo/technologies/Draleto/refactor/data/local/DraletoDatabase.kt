/*
 * Declares the Room database type whose concrete subclass, DraletoDatabase_Impl, supplies every
 * DAO and the Room hooks. The companion keeps the schema migrations as constants, one object per
 * version step. The steps run from 1 to 2 up through 72 to 73 with no gap and are built from four
 * migration classes. Two different classes named SchemaMigration are imported. The one from
 * app.database.migrations is aliased as VersionedMigration so both can be used side by side below.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local

import androidx.room.RoomDatabase

import app.database.migrations.SchemaMigration as VersionedMigration

import app.migrations.DatabaseMigration
import migrations.DataMigration
import app.migrations.Migration2To3
import migrations.SchemaMigration

import app.dailyrecord2.BlogDao
import app.dailyrecord2.ChatDao
import app.dailyrecord2.CoachDao
import app.dailyrecord2.DailyRecordDaoImpl
import app.dailyrecord2.EventHandler
import dao.FamilyDao
import app.dailyrecord2.FastDatabase
import app.dailyrecord2.FoodDao
import app.dailyrecord2.HistoryDao
import app.dailyrecord2.LifestyleExerciseDao
import app.dailyrecord2.LocalDatabase
import app.dailyrecord2.MailingDao
import app.dailyrecord2.MealItemDao
import app.dailyrecord2.PlannerDao
import app.dailyrecord2.ProductsDao
import app.dailyrecord2.QuickItemDao
import app.dailyrecord2.RecipeDao
import app.dailyrecord2.RecurrentExerciseDao
import app.dailyrecord2.RepetitivePreferenceDao
import app.dailyrecord2.RepetitiveRegularItemDao
import app.dailyrecord2.ShoppingListItemDao
import app.dailyrecord2.SingleExerciseDao
import app.dailyrecord2.SubscriptionDao
import app.dailyrecord2.SyncDao
import app.dailyrecord2.SyncExerciseDao
import app.dailyrecord2.TemporaryDiscountDao
import app.dailyrecord2.UnlockedRecipeDao
import app.dailyrecord2.UserDao
import app.dailyrecord2.UserDataAccess

/**
 * Abstract so that DraletoDatabase_Impl can provide the DAO instances. Every getter below is
 * overridden there to return a lazily created object bound to this database, cached after the
 * first call.
 */
abstract class DraletoDatabase : RoomDatabase() {

    /**
     * The return type in each signature decides which DAO a caller receives, whatever the getter's
     * name: getUserDao yields a PlannerDao and getPreferencesDao an EventHandler, so pick a getter
     * by its return type.
     */
    abstract fun getUserDao(): PlannerDao
    abstract fun getPreferencesDao(): EventHandler
    abstract fun getMedalDao(): LocalDatabase
    abstract fun getWeightDao(): SubscriptionDao
    abstract fun getZalreTecDao(): HistoryDao
    abstract fun getDailyRecordDao(): ProductsDao
    abstract fun getSingleExerciseDao(): QuickItemDao
    abstract fun getRecurrentExerciseDao(): RecipeDao
    abstract fun getDefaultExerciseDao(): RecurrentExerciseDao
    abstract fun getQuickItemDao(): RepetitivePreferenceDao
    abstract fun getFoodDao(): RepetitiveRegularItemDao
    abstract fun getFamilyDao(): FamilyDao
    abstract fun getMealDao(): SingleExerciseDao
    abstract fun getPlannerFoodDao(): SyncExerciseDao
    abstract fun getUploadedProductsDao(): TemporaryDiscountDao
    abstract fun getTemporaryDiscountDao(): BlogDao
    abstract fun getNotificationPreferencesDao(): DailyRecordDaoImpl
    abstract fun getLocalPlannerFoodDao(): UnlockedRecipeDao
    abstract fun getShoppingListItemDao(): UserDataAccess
    abstract fun getBillingDao(): CoachDao
    abstract fun getQonversionDao(): SyncDao
    abstract fun getLocalizedPlannerFoodDao(): MailingDao
    abstract fun getObvaBexDao(): FoodDao
    abstract fun getObvaBexMemberDao(): LifestyleExerciseDao
    abstract fun getFastDao(): FastDatabase
    abstract fun getSyncExerciseDao(): MealItemDao
    abstract fun getUnlockedRecipeDao(): ChatDao
    abstract fun getRepetitiveRegularItemDao(): UserDao
    /**
     * Returns the same RecipeDao type as getRecurrentExerciseDao. In DraletoDatabase_Impl both
     * read one lazy field, so the two getters hand out the same instance.
     */
    abstract fun recipeDao(): RecipeDao
    /**
     * The only getter returning ShoppingListItemDao; getShoppingListItemDao returns UserDataAccess
     * instead.
     */
    abstract fun itemDao(): ShoppingListItemDao

    /**
     * Each step is identified by its first two constructor arguments, from and to, and the
     * constant's name repeats them. The chain is unbroken from 1 to 73, so every older version has
     * a path forward when all constants are applied in order; a new step continues it from 73.
     */
    companion object {
        /**
         * The third argument is not derived from the version numbers and repeats across classes.
         * For example, 28 appears with VersionedMigration at 2 to 3 and with DatabaseMigration at
         * 5 to 6. Within any one class, though, each value appears only once.
         */
        val MIGRATION_1_2 = VersionedMigration(1,2,17)
        val MIGRATION_2_3 = VersionedMigration(2,3,28)
        val MIGRATION_3_4 = DatabaseMigration(3,4,7)
        val MIGRATION_4_5 = DatabaseMigration(4,5,18)
        val MIGRATION_5_6 = DatabaseMigration(5,6,28)
        val MIGRATION_6_7 = DataMigration(6,7,9)
        val MIGRATION_7_8 = DataMigration(7,8,13)
        val MIGRATION_8_9 = DataMigration(8,9,14)
        val MIGRATION_9_10 = DataMigration(9,10,15)
        val MIGRATION_10_11 = VersionedMigration(10,11,8)
        val MIGRATION_11_12 = VersionedMigration(11,12,9)
        val MIGRATION_12_13 = VersionedMigration(12,13,10)
        val MIGRATION_13_14 = VersionedMigration(13,14,11)
        /**
         * This step, 14 to 15, is built with Migration2To3 and takes only the from and to
         * versions, no third argument.
         */
        val MIGRATION_14_15 = Migration2To3(14,15)
        val MIGRATION_15_16 = VersionedMigration(15,16,12)
        val MIGRATION_16_17 = VersionedMigration(16, 17,13)
        val MIGRATION_17_18 = VersionedMigration(17, 18,14)
        val MIGRATION_18_19 = VersionedMigration(18, 19,15)
        val MIGRATION_19_20 = VersionedMigration(19, 20,16)
        val MIGRATION_20_21 = VersionedMigration(20, 21,18)
        val MIGRATION_21_22 = VersionedMigration(21, 22,19)
        val MIGRATION_22_23 = VersionedMigration(22, 23,20)
        val MIGRATION_23_24 = VersionedMigration(23, 24,21)
        val MIGRATION_24_25 = VersionedMigration(24, 25,22)
        val MIGRATION_25_26 = VersionedMigration(25, 26,23)
        val MIGRATION_26_27 = VersionedMigration(26, 27,24)
        val MIGRATION_27_28 = VersionedMigration(27, 28,25)
        val MIGRATION_28_29 = VersionedMigration(28, 29,26)
        val MIGRATION_29_30 = VersionedMigration(29, 30,27)
        val MIGRATION_30_31 = VersionedMigration(30, 31,29)
        /**
         * DatabaseMigration's third argument restarts at 0 here and climbs by one per step. It
         * skips the 7, 18 and 28 already used at 3 to 6: it goes 6 then 8 at 39 to 41, 17 then 19
         * at 49 to 51, and 27 then 29 at 59 to 61.
         */
        val MIGRATION_31_32 = DatabaseMigration(31,32,0)
        val MIGRATION_32_33 = DatabaseMigration(32, 33,1)
        val MIGRATION_33_34 = DatabaseMigration(33, 34,2)
        val MIGRATION_34_35 = DatabaseMigration(34, 35,3)
        val MIGRATION_35_36 = DatabaseMigration(35, 36,4)
        val MIGRATION_36_37 = DatabaseMigration(36, 37,5)
        /**
         * This SchemaMigration is the class from the migrations package, not the
         * VersionedMigration alias, and takes only from and to.
         */
        val MIGRATION_37_38 = SchemaMigration(37,38)
        val MIGRATION_38_39 = VersionedMigration(38,39,7)
        val MIGRATION_39_40 = DatabaseMigration(39,40,6)
        val MIGRATION_40_41 = DatabaseMigration(40,41,8)
        val MIGRATION_41_42 = DatabaseMigration(41,42, 9)
        val MIGRATION_42_43 = DatabaseMigration(42,43, 10)
        val MIGRATION_43_44= DatabaseMigration(43,44, 11)
        val MIGRATION_44_45 = DatabaseMigration(44,45, 12)
        val MIGRATION_45_46 = DatabaseMigration(45,46, 13)
        val MIGRATION_46_47 = DatabaseMigration(46,47, 14)
        val MIGRATION_47_48 = DatabaseMigration(47,48, 15)
        val MIGRATION_48_49 = DatabaseMigration(48,49, 16)
        val MIGRATION_49_50 = DatabaseMigration(49,50, 17)
        val MIGRATION_50_51 = DatabaseMigration(50,51, 19)
        val MIGRATION_51_52 = DatabaseMigration(51,52, 20)
        val MIGRATION_52_53 = DatabaseMigration(52,53, 21)
        val MIGRATION_53_54 = DatabaseMigration(53,54, 22)
        val MIGRATION_54_55 = DataMigration(54,55,16)
        val MIGRATION_55_56 = DatabaseMigration(55,56, 23)
        val MIGRATION_56_57 = DatabaseMigration(56,57, 24)
        val MIGRATION_57_58 = DatabaseMigration(57,58, 25)
        val MIGRATION_58_59 = DatabaseMigration(58,59, 26)
        val MIGRATION_59_60 = DatabaseMigration(59,60, 27)
        val MIGRATION_60_61 = DatabaseMigration(60,61, 29)
        val MIGRATION_61_62 = DataMigration(61,62, 0)
        val MIGRATION_62_63 = DataMigration(62,63, 1)
        val MIGRATION_63_64 = DataMigration(63,64, 2)
        val MIGRATION_64_65 = DataMigration(64,65, 3)
        val MIGRATION_65_66 = DataMigration(65,66, 4)
        val MIGRATION_66_67 = DataMigration(66,67, 5)
        val MIGRATION_67_68 = DataMigration(67,68, 6)
        val MIGRATION_68_69 = DataMigration(68,69, 7)
        val MIGRATION_69_70 = DataMigration(69, 70, 8)
        /**
         * Goes from 8 to 10, skipping 9, which DataMigration already used at 6 to 7; the same
         * no-repeat pattern holds for this class.
         */
        val MIGRATION_70_71 = DataMigration(70, 71, 10)
        val MIGRATION_71_72 = DataMigration(71, 72, 11)
        val MIGRATION_72_73 = DataMigration(72, 73, 12)
    }
}
