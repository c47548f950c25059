/*
 * Declares the stored operations for AdConfig rows: inserts that replace a conflicting row,
 * deletion of a given entity, and two lookups that return one row for an ad type and outside flag,
 * picked by the lowest index.
 */
package ad.config.service;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

import ads.model.AdConfig;

@Dao
public interface AdConfigDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAdConfigList(List<AdConfig> adConfigs);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOrUpdateAdConfig(AdConfig adConfig);

    @Delete
    void deleteAdConfig(AdConfig adConfig);

    @Query("SELECT * FROM AdConfig WHERE type = :adType" +
            " AND isOutside = :isOutside" +
            " ORDER BY `index` ASC LIMIT 1")
    AdConfig getAdConfig(int adType, int isOutside);

    /**
     * Skips rows whose index is below the given one. With indexes 0, 2 and 5 and an index of 3, it
     * returns the row at 5.
     */
    @Query("SELECT * FROM AdConfig WHERE type = :adType " +
            "AND isOutside = :isOutside " +
            "AND `index` >= :index " +
            "ORDER BY `index` LIMIT 1")
    AdConfig getAdConfig(int adType, int isOutside, int index);
}
