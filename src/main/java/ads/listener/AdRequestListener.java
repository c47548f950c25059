/*
 * Callbacks a request reports through: loading started, success with the number of ads, or failure
 * with a message.
 */
package ads.listener;

import ads.model.AdConfig;

public interface AdRequestListener {

    /** 接口请求中 */
    void request(AdConfig adConfig);
    /** 接口请求成功 */
    void success(AdConfig adConfig, int count);
    /** 接口请求失败 */
    void fail(AdConfig adConfig, String errorMsg);
}
