/*
 * Implements AdConfigService as a thin wrapper over an AdConfigDao, taken from the AdDatabase
 * instance on the first getInstance call. Each method forwards to the DAO inside a try block that
 * catches Throwable and prints the stack trace, so no exception reaches callers. The lookups
 * return null on failure, and the AdConfigInitializer getters treat that null like a missing row
 * and replace it with a fallback.
 */
package ad.config.service;

import androidx.annotation.VisibleForTesting;

import com.zalrador.adlib.db.AdDatabase;
import com.zalrador.commontutil.util.Utils;

import java.util.List;

import ads.model.AdConfig;

public class AdConfigServiceImpl implements AdConfigService {

    private static volatile AdConfigServiceImpl instance;

    private AdConfigDao adInfoDao;

    /**
     * Lets a DAO be supplied directly, bypassing the database lookup that getInstance performs.
     */
    @VisibleForTesting
    public AdConfigServiceImpl(AdConfigDao adInfoDao) {
        this.adInfoDao = adInfoDao;
    }

    public static AdConfigServiceImpl getInstance() {
        // Double-checked locking: volatile makes the instance built inside the lock visible to
        // threads reading on the unlocked path, and the second null check stops two threads from
        // each building one.
        if (instance == null) {
            synchronized (AdConfigServiceImpl.class) {
                if (instance == null) {
                    AdDatabase database = AdDatabase.getInstance(Utils.getApp());
                    instance = new AdConfigServiceImpl(database.adInfoDao());
                }
            }
        }
        return instance;
    }

    @Override
    public void deleteAdConfig(AdConfig config) {
        try {
            adInfoDao.deleteAdConfig(config);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public AdConfig getAdConfig(int adPostion, int needLimit) {
        try {
            return adInfoDao.getAdConfig(adPostion, needLimit);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void insertAdConfigList(List<AdConfig> adConfig) {
        try {
            adInfoDao.insertAdConfigList(adConfig);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertOrUpdateAdConfig(AdConfig adInfo) {
        try {
            adInfoDao.insertOrUpdateAdConfig(adInfo);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public AdConfig getAdConfig(int adPostion, int needLimit, int clickFlag) {
        try {
            return adInfoDao.getAdConfig(adPostion, needLimit, clickFlag);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
