/*
 * Process-wide SQLiteOpenHelper for app.db at schema version 1, created lazily through
 * getInstance.
 */
package app.jinhub.android.base

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's local database, opened once per process */
class AppDatabase private constructor(context: Context) : SQLiteOpenHelper(context, "app.db", null, 1) {
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private var instance: AppDatabase? = null

        /**
         * Synchronized so two threads can't both see null and build two helpers; keeping the
         * application context avoids holding an Activity for the life of the process.
         */
        @Synchronized
        fun getInstance(context: Context) =
            instance ?: AppDatabase(context.applicationContext).also { instance = it }
    }
}
