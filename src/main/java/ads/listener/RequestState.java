/*
 * Lifecycle contract that AdRequest implements: a begin call with a load-all flag and three state
 * queries.
 */
package ads.listener;

public interface RequestState {
    /**
     * 开始请求
     */
    void begin(boolean load);

    /**
     * 是否广告已经请求成功
     */
    boolean isComplete();

    /**
     * 是否广告请求失败
     *
     */
    boolean isFailed();

    /**
     * 是否广告正在请求
     */
    boolean isRunning();
}
