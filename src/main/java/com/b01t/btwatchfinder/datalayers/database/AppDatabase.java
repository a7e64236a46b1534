package com.b01t.btwatchfinder.datalayers.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.b01t.btwatchfinder.datalayers.database.daos.MyDao;

import r3.g_2;
import r3.k_2;

public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    public static final Companion Companion = new Companion(null);

    public abstract MyDao myDao();

    public static final class Companion {
        private Companion() {
        }

        public Companion(g_2 marker) {
            this();
        }

        /**
         * Synchronized so that concurrent first calls build only one database. The application
         * context keeps the singleton from holding an Activity. The file is named "Notifier".
         */
        public final synchronized AppDatabase getInstance(Context context) {
            RoomDatabase.Builder builder;
            k_2.f(context, "context");
            if (AppDatabase.instance == null) {
                Context applicationContext = context.getApplicationContext();
                k_2.e(applicationContext, "context.applicationContext");
                builder = Room.databaseBuilder(applicationContext, AppDatabase.class, "Notifier");
                AppDatabase.instance = (AppDatabase) builder.c().build();
            }
            return AppDatabase.instance;
        }
    }
}
