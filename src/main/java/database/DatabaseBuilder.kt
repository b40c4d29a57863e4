package database

import androidx.room.RoomDatabase

/** Room's database builder under the name buildDatabase (app.ui.helpers2) returns. */
typealias DatabaseBuilder = RoomDatabase.Builder<RoomDatabase>
