/*
 * Implements the Room hooks for DraletoDatabase by hand. It builds the SQLite open helper and the
 * invalidation tracker, wipes all tables on request, answers Room's queries about type converters
 * and auto-migrations, and hands out DAOs. Each DAO is created lazily with this database as its
 * argument and then cached, so every getter returns one instance per database object. Opening runs
 * from createOpenHelper through RoomOpenHelper, which wraps an OpenCallback given this instance.
 * createInvalidationTracker and clearAllTables list the same 31 tables in the same order, so a new
 * table belongs in both lists.
 */
package com.dalrivo.technologies.Draleto.refactor.data.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

import database.OpenCallback

import app.dailyrecord2.AppHelpers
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
import app.dailyrecord2.UserDataSourceImpl

import java.util.Collections

/**
 * Every DAO type declared in DraletoDatabase gets one private lazy field here, and each override
 * below returns that field's value. Adding a DAO means adding a field, an override and an entry in
 * getRequiredTypeConverters.
 */
class DraletoDatabase_Impl : DraletoDatabase() {
  /**
   * Kotlin's lazy uses synchronized initialization by default, so concurrent first calls still
   * build only one instance. Here the field is typed PlannerDao while the value built is a
   * UserDataSourceImpl.
   */
  private val _cachedUserDao: Lazy<PlannerDao> = lazy {
    UserDataSourceImpl(this)
  }

  private val _cachedPreferencesDao: Lazy<EventHandler> = lazy {
    EventHandler(this)
  }

  private val _cachedMedalDao: Lazy<LocalDatabase> = lazy {
    LocalDatabase(this)
  }

  private val _cachedWeightDao: Lazy<SubscriptionDao> = lazy {
    SubscriptionDao(this)
  }

  private val _cachedZalreTecDao: Lazy<HistoryDao> = lazy {
    HistoryDao(this)
  }

  private val _cachedDailyRecordDao: Lazy<ProductsDao> = lazy {
    ProductsDao(this)
  }

  private val _cachedSingleExerciseDao: Lazy<QuickItemDao> = lazy {
    QuickItemDao(this)
  }

  /**
   * Shared by getRecurrentExerciseDao and recipeDao, so both return this one RecipeDao.
   */
  private val _cachedRecurrentExerciseDao: Lazy<RecipeDao> = lazy {
    RecipeDao(this)
  }

  private val _cachedDefaultExerciseDao: Lazy<RecurrentExerciseDao> = lazy {
    RecurrentExerciseDao(this)
  }

  private val _cachedQuickItemDao: Lazy<RepetitivePreferenceDao> = lazy {
    RepetitivePreferenceDao(this)
  }

  private val _cachedFoodDao: Lazy<RepetitiveRegularItemDao> = lazy {
    RepetitiveRegularItemDao(this)
  }

  private val _cachedFamilyDao: Lazy<FamilyDao> = lazy {
    FamilyDao(this)
  }

  private val _cachedMealDao: Lazy<SingleExerciseDao> = lazy {
    SingleExerciseDao(this)
  }

  private val _cachedPlannerFoodDao: Lazy<SyncExerciseDao> = lazy {
    SyncExerciseDao(this)
  }

  private val _cachedUploadedProductsDao: Lazy<TemporaryDiscountDao> = lazy {
    TemporaryDiscountDao(this)
  }

  private val _cachedLocalPlannerFoodDao: Lazy<UnlockedRecipeDao> = lazy {
    UnlockedRecipeDao(this)
  }

  private val _cachedShoppingListItemDao: Lazy<UserDataAccess> = lazy {
    UserDataAccess(this)
  }

  private val _cachedTemporaryDiscountDao: Lazy<BlogDao> = lazy {
    BlogDao(this)
  }

  private val _cachedNotificationPreferencesDao: Lazy<DailyRecordDaoImpl> = lazy {
    DailyRecordDaoImpl(this)
  }

  private val _cachedBillingDao: Lazy<CoachDao> = lazy {
    CoachDao(this)
  }

  private val _cachedQonversionDao: Lazy<SyncDao> = lazy {
    SyncDao(this)
  }

  private val _cachedLocalizedPlannerFoodDao: Lazy<MailingDao> = lazy {
    MailingDao(this)
  }

  private val _cachedObvaBexDao: Lazy<FoodDao> = lazy {
    FoodDao(this)
  }

  private val _cachedObvaBexMemberDao: Lazy<LifestyleExerciseDao> = lazy {
    LifestyleExerciseDao(this)
  }

  private val _cachedFastDao: Lazy<FastDatabase> = lazy {
    FastDatabase(this)
  }

  private val _cachedSyncExerciseDao: Lazy<MealItemDao> = lazy {
    MealItemDao(this)
  }

  private val _cachedUnlockedRecipeDao: Lazy<ChatDao> = lazy {
    ChatDao(this)
  }

  private val _cachedRepetitiveRegularItemDao: Lazy<UserDao> = lazy {
    UserDao(this)
  }

  /**
   * Backs itemDao only; it is the one field without a matching getXxxDao getter.
   */
  private val _cachedItemDao: Lazy<ShoppingListItemDao> = lazy {
    ShoppingListItemDao(this)
  }

  /**
   * Room calls this with the builder's configuration to obtain the helper that opens the file. The
   * two hex strings are passed to RoomOpenHelper unchanged and should be left exactly as they are.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper acts as the SQLite callback for create, upgrade and open events, delegating
    // to an OpenCallback built with this instance.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config, OpenCallback(this), "8214de305059546cff5cb728ea3cc42d", "44b4abd97995cd5deb1a4e44fd0aeae9")
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration(config.context, config.name, _openCallback, false)
    // The !! throws NullPointerException when the configuration carries no open-helper factory, so
    // the database cannot open without one.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Called by the open callback when the file is open: starts the invalidation tracker.
   */
  fun onDatabaseOpened(db: SupportSQLiteDatabase) {
    internalInitInvalidationTracker(db)
  }

  /**
   * Both maps are empty, so no shadow tables and no views are tracked. The 31 names after them are
   * the tables whose changes Room watches, and they match the DELETE list in clearAllTables one
   * for one.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0), "UserModel","PreferencesModel","MedalModel","WeightModel","BodyMesureModel","DailyRecordModel","SingleExerciseModel","RecurrentExerciseModel","DefaultExerciseModel","QuickItemModel","FoodModel","RecipeModel","MealModel","PlannerFoodModel","UploadedProductsModel","TemporaryDiscountModel","NotificationPreferencesModel","LocalPlannerFoodModel","ShoppingListItemModel","ProductsBillingClientModel","ProductsQonversionModel","LocalizedPlannerFood","ObvaBexModel","ObvaBexMemberModel","FastModel","SyncExerciseModel","UnlockedRecipeModel","RepetitiveRegularItemModel","FamilyModel","RepetitiveExercisePreferenceModel","LifestyleExerciseModel")

  public override fun clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed, because the
    // wipe below is blocking database work.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      // All 31 deletes share one transaction. If any execSQL throws, setTransactionSuccessful is
      // skipped and endTransaction rolls the whole wipe back, so a failure leaves no table half
      // cleared.
      super.beginTransaction()
      _db.execSQL("DELETE FROM `UserModel`")
      _db.execSQL("DELETE FROM `PreferencesModel`")
      _db.execSQL("DELETE FROM `MedalModel`")
      _db.execSQL("DELETE FROM `WeightModel`")
      _db.execSQL("DELETE FROM `BodyMesureModel`")
      _db.execSQL("DELETE FROM `DailyRecordModel`")
      _db.execSQL("DELETE FROM `SingleExerciseModel`")
      _db.execSQL("DELETE FROM `RecurrentExerciseModel`")
      _db.execSQL("DELETE FROM `DefaultExerciseModel`")
      _db.execSQL("DELETE FROM `QuickItemModel`")
      _db.execSQL("DELETE FROM `FoodModel`")
      _db.execSQL("DELETE FROM `RecipeModel`")
      _db.execSQL("DELETE FROM `MealModel`")
      _db.execSQL("DELETE FROM `PlannerFoodModel`")
      _db.execSQL("DELETE FROM `UploadedProductsModel`")
      _db.execSQL("DELETE FROM `TemporaryDiscountModel`")
      _db.execSQL("DELETE FROM `NotificationPreferencesModel`")
      _db.execSQL("DELETE FROM `LocalPlannerFoodModel`")
      _db.execSQL("DELETE FROM `ShoppingListItemModel`")
      _db.execSQL("DELETE FROM `ProductsBillingClientModel`")
      _db.execSQL("DELETE FROM `ProductsQonversionModel`")
      _db.execSQL("DELETE FROM `LocalizedPlannerFood`")
      _db.execSQL("DELETE FROM `ObvaBexModel`")
      _db.execSQL("DELETE FROM `ObvaBexMemberModel`")
      _db.execSQL("DELETE FROM `FastModel`")
      _db.execSQL("DELETE FROM `SyncExerciseModel`")
      _db.execSQL("DELETE FROM `UnlockedRecipeModel`")
      _db.execSQL("DELETE FROM `RepetitiveRegularItemModel`")
      _db.execSQL("DELETE FROM `FamilyModel`")
      _db.execSQL("DELETE FROM `RepetitiveExercisePreferenceModel`")
      _db.execSQL("DELETE FROM `LifestyleExerciseModel`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // The finally block runs on success and on failure. The full WAL checkpoint copies logged
      // pages back into the main file before VACUUM compacts it, and the cursor is closed at once
      // because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // SQLite refuses VACUUM inside a transaction. When the caller holds an outer transaction,
      // endTransaction above only left the inner level, so compaction is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  /**
   * Maps each of the 29 DAO types the getters return, plus AppHelpers, to an empty list, 30
   * entries in all. The empty lists tell Room that none of them needs a type converter supplied at
   * build time.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> = HashMap()
    _typeConvertersMap.put(PlannerDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(EventHandler::class.java, Collections.emptyList())
    _typeConvertersMap.put(LocalDatabase::class.java, Collections.emptyList())
    _typeConvertersMap.put(BlogDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserDataAccess::class.java, Collections.emptyList())
    _typeConvertersMap.put(DailyRecordDaoImpl::class.java, Collections.emptyList())
    _typeConvertersMap.put(SingleExerciseDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecurrentExerciseDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(CoachDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FoodDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(AppHelpers::class.java, Collections.emptyList())
    _typeConvertersMap.put(RecipeDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(QuickItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SyncDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(TemporaryDiscountDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ProductsDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UserDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(SubscriptionDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ShoppingListItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(HistoryDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MailingDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(MealItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(ChatDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FastDatabase::class.java, Collections.emptyList())
    _typeConvertersMap.put(SyncExerciseDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(LifestyleExerciseDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(UnlockedRecipeDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RepetitiveRegularItemDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(FamilyDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(RepetitivePreferenceDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty list, so Room creates no automatic migrations and every version upgrade has
   * to come from explicit Migration objects.
   */
  public override fun getAutoMigrations(autoMigrationSpecsMap: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    return _autoMigrations
  }

  /**
   * Empty, consistent with getAutoMigrations: with no automatic migrations there are no specs Room
   * must be given.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Each getter forces its lazy field on the first call and returns the cached instance on every
   * later call.
   */
  public override fun getUserDao(): PlannerDao = _cachedUserDao.value

  public override fun getPreferencesDao(): EventHandler = _cachedPreferencesDao.value

  public override fun getMedalDao(): LocalDatabase = _cachedMedalDao.value

  public override fun getWeightDao(): SubscriptionDao = _cachedWeightDao.value

  public override fun getZalreTecDao(): HistoryDao = _cachedZalreTecDao.value

  public override fun getDailyRecordDao(): ProductsDao = _cachedDailyRecordDao.value

  public override fun getSingleExerciseDao(): QuickItemDao = _cachedSingleExerciseDao.value

  public override fun getRecurrentExerciseDao(): RecipeDao = _cachedRecurrentExerciseDao.value

  public override fun getDefaultExerciseDao(): RecurrentExerciseDao = _cachedDefaultExerciseDao.value

  public override fun getQuickItemDao(): RepetitivePreferenceDao = _cachedQuickItemDao.value

  public override fun getFoodDao(): RepetitiveRegularItemDao = _cachedFoodDao.value

  public override fun getFamilyDao(): FamilyDao = _cachedFamilyDao.value

  public override fun getMealDao(): SingleExerciseDao = _cachedMealDao.value

  public override fun getPlannerFoodDao(): SyncExerciseDao = _cachedPlannerFoodDao.value

  public override fun getUploadedProductsDao(): TemporaryDiscountDao = _cachedUploadedProductsDao.value

  public override fun getLocalPlannerFoodDao(): UnlockedRecipeDao = _cachedLocalPlannerFoodDao.value

  public override fun getShoppingListItemDao(): UserDataAccess = _cachedShoppingListItemDao.value

  public override fun getTemporaryDiscountDao(): BlogDao = _cachedTemporaryDiscountDao.value

  public override fun getNotificationPreferencesDao(): DailyRecordDaoImpl = _cachedNotificationPreferencesDao.value

  public override fun getBillingDao(): CoachDao = _cachedBillingDao.value

  public override fun getQonversionDao(): SyncDao = _cachedQonversionDao.value

  public override fun getLocalizedPlannerFoodDao(): MailingDao = _cachedLocalizedPlannerFoodDao.value

  public override fun getObvaBexDao(): FoodDao = _cachedObvaBexDao.value

  public override fun getObvaBexMemberDao(): LifestyleExerciseDao = _cachedObvaBexMemberDao.value

  public override fun getFastDao(): FastDatabase = _cachedFastDao.value

  public override fun getSyncExerciseDao(): MealItemDao = _cachedSyncExerciseDao.value

  public override fun getUnlockedRecipeDao(): ChatDao = _cachedUnlockedRecipeDao.value

  public override fun getRepetitiveRegularItemDao(): UserDao = _cachedRepetitiveRegularItemDao.value

  /**
   * Reads _cachedRecurrentExerciseDao, the same field as getRecurrentExerciseDao, so both getters
   * return one shared RecipeDao.
   */
  public override fun recipeDao(): RecipeDao = _cachedRecurrentExerciseDao.value

  public override fun itemDao(): ShoppingListItemDao = _cachedItemDao.value
}
