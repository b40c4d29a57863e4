/*
 * Bundles several unrelated background jobs into one Callable, with kind picking the job. The jobs
 * are a storage lookup by key, loading a Bundle for an app id, resolving an app instance id
 * subject to analytics storage consent, reading fast records, reading one plan with its relations,
 * reading work specs with two per-id lists, and running an image detector under a trace. Kinds 3
 * to 5 run a RoomStatement given as input through DBUtil.query and find columns by name. Kinds 4
 * and 5 do this inside a transaction that is marked successful only once the result is built.
 * finalize releases that statement for kinds 3 to 5.
 */
package app.measurement;

import android.database.Cursor;
import android.os.Bundle;

import androidx.work.impl.WorkDatabase_Impl;

import com.google.android.gms.internal.mlkit_vision_common.zzlx;
import collection.ArrayMap2;
import androidx.work.impl.model.WorkTypeConverters;
import common.DetectorBase;
import app.migrations.Converters;
import app.chat.PremiumComposables;
import app.dailyrecord2.EventHandler;
import app.dailyrecord2.FastDatabase;
import database.LocalDatabase;
import database.RoomStatement;
import androidx.room.util.DBUtil;
import detection.DetectorTask;
import errors.TaskException;
import image.DetectionRequest;
import ui2.ItemBinding;
import workdata.WorkDataCodec;
import workmodel.WorkSpecRecord;
import com.dalrivo.technologies.Draleto.refactor.data.local.DraletoDatabase_Impl;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.fast.FastModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexModel;
import com.dalrivo.technologies.Draleto.refactor.data.local.models.obvaBex.ObvaBexRelations;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * call() switches on kind. Any value other than 0 to 5 reaches the detector branch, so the objects
 * given to the general constructor must match the casts for the chosen kind.
 */
public final class BackgroundTask implements Callable {
    // Selects which of the bundled tasks call() runs.
    public final int kind;
    /**
     * input is the per-call argument (a lookup key, an update record, a statement or a detector)
     * and target is the object the job runs against. The concrete types of both depend on kind.
     */
    public final Object input;
    public final Object target;

    public BackgroundTask(int kind, Object target, Object input) {
        this.kind = kind;
        this.input = input;
        this.target = target;
    }

    /**
     * The detector goes into input and the request into target, matching the casts in the detector
     * branch of call().
     */
    public BackgroundTask(DetectorTask detector, DetectionRequest request) {
        this.kind = 6;
        this.input = detector;
        this.target = request;
    }

    /**
     * Kind 1: loads the Bundle for the update's app id through the dialog's service.
     */
    public BackgroundTask(BelderiaInfoDialog owner, DailyRecordUpdateLambda update) {
        this.kind = 1;
        this.input = update;
        this.target = owner;
        // The null check comes after the fields are assigned, but a null owner still throws before
        // the object is returned.
        Objects.requireNonNull(owner);
    }

    /**
     * Kind 2: resolves the app instance id for the update, subject to both consent checks in
     * call().
     */
    public BackgroundTask(AppInstanceIdProvider provider, DailyRecordUpdateLambda update) {
        this.kind = 2;
        this.input = update;
        this.target = provider;
        Objects.requireNonNull(provider);
    }

    @Override
    public final Object call() throws TaskException {
        Object result;
        int taskKind = this.kind;
        Object arg = this.input;
        switch (taskKind) {
            case 0:
                BelderiaInfoDialog dialog = (BelderiaInfoDialog) this.target;
                // checkReady comes first, and requireInitialized then checks the storage before
                // the lookup with the input string.
                dialog.service.checkReady();
                AnimatedArcContent storage = dialog.service.storage;
                AppInstanceIdProvider.requireInitialized(storage);
                return storage.lookup((String) arg);
            case 1:
                BelderiaInfoDialog dialog2 = (BelderiaInfoDialog) this.target;
                dialog2.service.checkReady();
                String str = ((DailyRecordUpdateLambda) arg).appId;
                // The Bundle is wrapped in a BannerAdapter rather than returned directly.
                Bundle bundle = dialog2.service.loadBundle(str);
                return new BannerAdapter(bundle);
            case 2:
                DailyRecordUpdateLambda update = (DailyRecordUpdateLambda) arg;
                String appId = update.appId;
                // A null app id fails here, before any consent lookup.
                com.google.android.gms.common.internal.Preconditions.checkNotNull(appId);
                AppInstanceIdProvider provider = (AppInstanceIdProvider) this.target;
                SelectionMode consentSettings = provider.getConsent(appId);
                PhosphorusProperty appDestination = PhosphorusProperty.ANALYTICS_STORAGE;
                int consentSource = 100;
                // Both the stored consent for the app id and the consent built from the update's
                // consent string with source 100 must grant analytics storage. For example, a
                // stored grant combined with a denying string still leads to the null branch.
                if (consentSettings.isGranted(appDestination) && SelectionMode.fromSource(consentSource, update.consentString).isGranted(appDestination)) {
                    result = provider.loadAppInfo(update).getAppInstanceId();
                } else {
                    provider.logger().verbose.log("Analytics storage consent denied. Returning null app instance id");
                    result = null;
                }
                return result;
            case 3:
                FastDatabase fastDao = (FastDatabase) this.target;
                DraletoDatabase_Impl draletoDatabase_Impl = fastDao.database;
                RoomStatement roomStatement = (RoomStatement) arg;
                // Runs without a transaction, unlike kinds 4 and 5, and the cursor is closed in
                // the finally below.
                Cursor cursor = DBUtil.query(draletoDatabase_Impl, roomStatement, false);
                try {
                    int uidIndex = PremiumComposables.columnIndex(cursor, "uid");
                    int startIndex = PremiumComposables.columnIndex(cursor, "startDateUTC");
                    int endIndex = PremiumComposables.columnIndex(cursor, "endDateUTC");
                    int finishIndex = PremiumComposables.columnIndex(cursor, "finishDateUTC");
                    int durationIndex = PremiumComposables.columnIndex(cursor, "duration");
                    int statusIndex = PremiumComposables.columnIndex(cursor, "status");
                    int entryTypeIndex = PremiumComposables.columnIndex(cursor, "entryType");
                    // Capacity comes from the row count. A query with no rows returns an empty
                    // list, not null.
                    ArrayList<FastModel> arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String uid = cursor.getString(uidIndex);
                        Long startMillis;
                        if (cursor.isNull(startIndex)) {
                            startMillis = null;
                        } else {
                            startMillis = Long.valueOf(cursor.getLong(startIndex));
                        }
                        // startDateUTC and endDateUTC are required: a null in either aborts the
                        // whole read with IllegalStateException and no partial list is returned.
                        // finishDateUTC, duration and entryType may be null.
                        Date startDate = Converters.toDate(startMillis);
                        if (startDate != null) {
                            Date endDate = Converters.toDate(cursor.isNull(endIndex) ? null : Long.valueOf(cursor.getLong(endIndex)));
                            if (endDate != null) {
                                Date finishDate = Converters.toDate(cursor.isNull(finishIndex) ? null : Long.valueOf(cursor.getLong(finishIndex)));
                                Double duration = cursor.isNull(durationIndex) ? null : Double.valueOf(cursor.getDouble(durationIndex));
                                String status = cursor.getString(statusIndex);
                                String entryType = cursor.isNull(entryTypeIndex) ? null : cursor.getString(entryTypeIndex);
                                arrayList.add(new FastModel(uid, startDate, endDate, finishDate, duration, status, entryType));
                            } else {
                                throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                            }
                        } else {
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                    }
                    return arrayList;
                } finally {
                    // Runs on both the normal return and the exceptions above, so the cursor never
                    // outlives this call.
                    cursor.close();
                }
            case 4:
                EventHandler planDao = (EventHandler) this.target;
                LocalDatabase roomDatabase = planDao.database;
                RoomStatement roomStatement2 = (RoomStatement) arg;
                // The query and fillRelations run inside one transaction. finishTransaction runs
                // in the outer finally on every path, while markSuccessful is reached only on the
                // two return paths.
                roomDatabase.startTransaction();
                try {
                    Cursor planCursor = DBUtil.query(roomDatabase, roomStatement2, true);
                    try {
                        int obvaBexIdIndex = PremiumComposables.columnIndex(planCursor, "obvaBexID");
                        int creationDateIndex = PremiumComposables.columnIndex(planCursor, "creationDate");
                        int planStatusIndex = PremiumComposables.columnIndex(planCursor, "status");
                        int foodIdsIndex = PremiumComposables.columnIndex(planCursor, "availablePlannerFoodIds");
                        int mealsIndex = PremiumComposables.columnIndex(planCursor, "selectedMeals");
                        int suggestionTypeIndex = PremiumComposables.columnIndex(planCursor, "suggestionType");
                        int deepLinkIndex = PremiumComposables.columnIndex(planCursor, "accessDeepLink");
                        // The first pass gives each distinct obvaBexID an empty list.
                        // fillRelations then fills these lists in place.
                        ArrayMap2 relationsById = new ArrayMap2(0);
                        // A repeated id reuses the first list, so for example ids a, a, b leave
                        // two entries in the map.
                        while (planCursor.moveToNext()) {
                            String idKey = planCursor.getString(obvaBexIdIndex);
                            if (!relationsById.containsKey(idKey)) {
                                relationsById.put(idKey, new ArrayList());
                            }
                        }
                        // The first pass left the cursor past the last row. Rewinding to -1
                        // restores the start, and moveToFirst below then reads row one.
                        planCursor.moveToPosition(-1);
                        // fillRelations receives the map of empty lists and fills them in place;
                        // the lists are read back by id below.
                        planDao.fillRelations(relationsById);
                        ObvaBexRelations obvaBexRelations = null;
                        // Only the first row is mapped. One plan is returned even if the query
                        // matched several, and null is returned when it matched none.
                        if (planCursor.moveToFirst()) {
                            String obvaBexId = planCursor.getString(obvaBexIdIndex);
                            Long creationMillis;
                            if (planCursor.isNull(creationDateIndex)) {
                                creationMillis = null;
                            } else {
                                creationMillis = Long.valueOf(planCursor.getLong(creationDateIndex));
                            }
                            Date creationDate = Converters.toDate(creationMillis);
                            // A null creationDate throws before markSuccessful, so the transaction
                            // finishes without being marked successful.
                            if (creationDate != null) {
                                // The relations attached are the list that fillRelations filled
                                // for this row's obvaBexID. The stored id list and meal list are
                                // decoded from strings by Converters.
                                ObvaBexRelations obvaBexRelations2 = new ObvaBexRelations(new ObvaBexModel(obvaBexId, creationDate, planCursor.getString(planStatusIndex), Converters.toIdList(planCursor.getString(foodIdsIndex)), Converters.toMealList(planCursor.getString(mealsIndex)), planCursor.getInt(suggestionTypeIndex), planCursor.getString(deepLinkIndex)), (ArrayList) relationsById.get(planCursor.getString(obvaBexIdIndex)));
                                roomDatabase.markSuccessful();
                                return obvaBexRelations2;
                            }
                            throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
                        }
                        roomDatabase.markSuccessful();
                        return obvaBexRelations;
                    } finally {
                        planCursor.close();
                    }
                } finally {
                    roomDatabase.finishTransaction();
                }
            case 5:
                ItemBinding workDao = (ItemBinding) this.target;
                LocalDatabase workDatabase = (WorkDatabase_Impl) workDao.database;
                RoomStatement roomStatement3 = (RoomStatement) arg;
                workDatabase.startTransaction();
                try {
                    Cursor workCursor = DBUtil.query(workDatabase, roomStatement3, true);
                    try {
                        int idIndex = PremiumComposables.columnIndex(workCursor, "id");
                        int stateIndex = PremiumComposables.columnIndex(workCursor, "state");
                        int outputIndex = PremiumComposables.columnIndex(workCursor, "output");
                        int attemptIndex = PremiumComposables.columnIndex(workCursor, "run_attempt_count");
                        // Two maps keyed by work id, each filled by its own DAO call. Rows with a
                        // null id get no entry in either map.
                        ArrayMap2 primaryListsById = new ArrayMap2(0);
                        ArrayMap2 secondaryListsById = new ArrayMap2(0);
                        while (workCursor.moveToNext()) {
                            if (!workCursor.isNull(idIndex)) {
                                String workId = workCursor.getString(idIndex);
                                if ((ArrayList) primaryListsById.get(workId) == null) {
                                    primaryListsById.put(workId, new ArrayList());
                                }
                            }
                            if (!workCursor.isNull(idIndex)) {
                                String workId2 = workCursor.getString(idIndex);
                                if ((ArrayList) secondaryListsById.get(workId2) == null) {
                                    secondaryListsById.put(workId2, new ArrayList());
                                }
                            }
                        }
                        // Rewinds so the second pass again starts at the first row, after the DAO
                        // fills and before the records are built.
                        workCursor.moveToPosition(-1);
                        // Both fills must finish before the second pass, because that pass reads
                        // the lists the fills put into the maps.
                        workDao.fillPrimaryLists(primaryListsById);
                        workDao.fillSecondaryLists(secondaryListsById);
                        ArrayList<WorkSpecRecord> arrayList2 = new ArrayList<>(workCursor.getCount());
                        while (workCursor.moveToNext()) {
                            ArrayList primaryList;
                            if (!workCursor.isNull(idIndex)) {
                                primaryList = (ArrayList) primaryListsById.get(workCursor.getString(idIndex));
                            } else {
                                primaryList = null;
                            }
                            // A row whose id is null or missing from the map gets a fresh empty
                            // list, so both list fields of every record are non-null.
                            if (primaryList == null) {
                                primaryList = new ArrayList();
                            }
                            ArrayList secondaryList;
                            if (!workCursor.isNull(idIndex)) {
                                secondaryList = (ArrayList) secondaryListsById.get(workCursor.getString(idIndex));
                            } else {
                                secondaryList = null;
                            }
                            if (secondaryList == null) {
                                secondaryList = new ArrayList();
                            }
                            WorkSpecRecord variable = new WorkSpecRecord();
                            // The id is copied as read, so a row with a null id yields a record
                            // with a null id but empty lists.
                            variable.id = workCursor.getString(idIndex);
                            // state is stored as an int and converted with WorkTypeConverters;
                            // output is a blob decoded by WorkDataCodec.
                            variable.state = WorkTypeConverters.intToState(workCursor.getInt(stateIndex));
                            variable.output = WorkDataCodec.fromBytes(workCursor.getBlob(outputIndex));
                            variable.runAttemptCount = workCursor.getInt(attemptIndex);
                            variable.primaryList = primaryList;
                            variable.secondaryList = secondaryList;
                            arrayList2.add(variable);
                        }
                        // Marked successful only after every row has been mapped; an exception
                        // from a converter leaves the transaction unmarked.
                        workDatabase.markSuccessful();
                        return arrayList2;
                    } finally {
                        workCursor.close();
                    }
                } finally {
                    workDatabase.finishTransaction();
                }
            default:
                DetectionRequest image = (DetectionRequest) this.target;
                DetectorBase imageProcess = (DetectorTask) arg;
                // A trace with this label is created and zzb is called on it before the detector
                // runs. It is closed on both the success and the failure path.
                zzlx taskTrace = zzlx.zze("detectorTaskWithResource#run");
                taskTrace.zzb();
                List detections;
                try {
                    detections = imageProcess.detector.detect(image);
                } catch (Throwable e) {
                    try {
                        taskTrace.close();
                    } catch (Throwable closeError) {
                        e.addSuppressed(closeError);
                    }
                    throw e;
                }
                taskTrace.close();
                return detections;
        }
    }

    @Override
    public void finalize() throws Throwable {
        // Kinds 3 to 5 hold a RoomStatement in input and release it when this task is finalized.
        // Those branches return without calling super.finalize; other kinds call it.
        switch (this.kind) {
            case 3:
                ((RoomStatement) this.input).release();
                return;
            case 4:
                ((RoomStatement) this.input).release();
                return;
            case 5:
                ((RoomStatement) this.input).release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
