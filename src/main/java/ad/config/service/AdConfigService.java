/*
 * Declares lookup of one config by position and limit flag, optionally narrowed by clickFlag, plus
 * delete, bulk insert and insert-or-update of configs.
 */
package ad.config.service;

import ads.model.AdConfig;

import java.util.List;

public interface AdConfigService {
    /**
     * 删除广告配置信息
     */
    void deleteAdConfig(AdConfig config);

    /**
     * 获取广告配置信息
     */
    AdConfig getAdConfig(int adPostion, int needLimit);

    /**
     * 获取广告配置信息
     *
     * @param clickFlag 同样的广告单元存在多个，通过clickFlag来区分
     */
    AdConfig getAdConfig(int adPostion, int needLimit, int clickFlag);

    /**
     * 插入广告配置列表
     */
    void insertAdConfigList(List<AdConfig> adConfig);

    /**
     * 插入或更新广告配置信息
     */
    void insertOrUpdateAdConfig(AdConfig adInfo);

}
