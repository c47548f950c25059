/*
 * A single Room database holding the AdConfig table, opened lazily as one instance for the whole
 * process.
 */
package com.zalrador.adlib.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import ad.config.service.AdConfigDao;
import ads.model.AdConfig;

/**
 * The ad config database. Loaders read it on the main thread too (InteractionAdLoader), so main
 * thread queries are allowed.
 */
@Database(entities = {AdConfig.class}, version = 1, exportSchema = false)
public abstract class AdDatabase extends RoomDatabase {
    // volatile so the double-checked lock in getInstance passes a fully built database to other
    // threads.
    private static volatile AdDatabase instance;

    public abstract AdConfigDao adInfoDao();

    public static AdDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AdDatabase.class) {
                if (instance == null) {
                    // The application context is kept, so an activity passed in is not held by the
                    // singleton.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AdDatabase.class, "ad_config.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
