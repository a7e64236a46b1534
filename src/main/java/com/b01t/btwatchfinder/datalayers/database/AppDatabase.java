/*
 * Declares the Room database and hands out one shared instance of it. The first getInstance call
 * builds the "Notifier" database from the application context, and every later call returns that
 * same object. The DAO comes from myDao.
 */
package com.b01t.btwatchfinder.datalayers.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.b01t.btwatchfinder.datalayers.database.daos.MyDao;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    public static final Companion Companion = new Companion(null);

    public abstract MyDao myDao();

    /** The companion's getInstance as a static member, the form that Kotlin callers use. */
    public static AppDatabase getInstance(Context context) {
        return Companion.getInstance(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Being synchronized on the companion makes concurrent first calls build the database only
         * once. The application context keeps the static instance from holding an activity.
         * allowMainThreadQueries lets DAO calls run on the UI thread.
         */
        public final synchronized AppDatabase getInstance(Context context) {
            RoomDatabase.Builder builder;
            Intrinsics.checkNotNullParameter(context, "context");
            if (AppDatabase.instance == null) {
                Context applicationContext = context.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "context.applicationContext");
                builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "Notifier");
                AppDatabase.instance = (AppDatabase) builder.allowMainThreadQueries().build();
            }
            return AppDatabase.instance;
        }
    }
}
