/*
 * Wraps one loaded ad: its text, the AdConfig it came from, the third-party ad object, listeners,
 * size, image URLs and state flags. Each construction draws a random UUID, and cloneAggAd copies
 * that UUID across, so a clone keeps its source's identity. equals and hashCode compare only title
 * and description, so two ads with the same text count as duplicates in hashed collections even
 * when their source, config or uuid differ. Both fields must be non-null before an instance is
 * compared or hashed, or those methods throw NullPointerException.
 */
package ads.model;

import app.ad.cache.AdInteractionListener;
import app.ad.cache.VideoAdListener;

import java.util.UUID;

public class AggAd {

    /**
     * Defaults to 0 and is only changed through setRowId; nothing in this class derives it.
     */
    private int rowId;
    // 广告文本
    private String title;
    private String description;
    private boolean isClick;
    // 广告时间
    private long adTime;
    // 广告配置
    private AdConfig adConfig;
    // 第三方的原始广告对象
    private Object originAd;
    private String appPackageName;

    // 广告的操作监听
    private AdInteractionListener adListener;
    // 广告是否已经展示
    private boolean isAdShow;
    // 广告宽高
    private int width;
    private int height;
    // 广告是否已经进篮子
    private boolean isIntoTransit;
    private boolean isFromOtherCode;
    // 广告实体的唯一id
    private String uuid;
    // 视频广告监听
    private VideoAdListener videoAdListener;
    // 是否不再自动请求下一条广告
    private boolean isNotRequestNext;

    // 图片的访问地址
    private String imageUrl;
    // 图标地址
    private String iconUrl;

    private String masterCode;

    /**
     * adConfig is stored without a null check; the UUID makes each new instance distinct until
     * setUuid replaces it.
     */
    public AggAd(AdConfig adConfig){
        this.adConfig =adConfig;
        uuid = UUID.randomUUID().toString();
    }


    /**
     * The constructor draws a fresh UUID, and setUuid then overwrites it with this one. Only
     * config, title, description and uuid carry over; rowId, flags, listeners, originAd, size and
     * URLs keep their defaults (0, false, null). With non-null text the clone equals its source.
     */
    public AggAd cloneAggAd() {
        AggAd aggAd = new AggAd(adConfig);
        aggAd.setTitle(this.title);
        aggAd.setDescription(this.description);
        aggAd.setUuid(this.uuid);
        return aggAd;
    }

    public boolean isNotRequestNext() {
        return isNotRequestNext;
    }

    public void setNotRequestNext(boolean notRequestNext) {
        isNotRequestNext = notRequestNext;
    }

    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }


    /**
     * Plain concatenation with no separator: "ab" + "c" and "a" + "bc" both give "abc". A null
     * part prints as "null", so title "A" with a null description gives "Anull".
     */
    public String getTitleAndDesc(){
        return this.title + this.description;
    }


    // 以标题和描述判重
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        AggAd aggAd = (AggAd) o;

        // Throws NullPointerException if this title is null. A null title on the other side only
        // makes the result false.
        if(!this.title.equals(aggAd.title)){
            return false;
        }
        // Same rule for description: null here throws, null on the other side returns false.
        return this.description.equals(aggAd.description);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal ads land in the same hash bucket. It throws
        // if either field is null.
        int result = title.hashCode();
        result = 31 * result + description.hashCode();
        return result;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }


    public long getAdTime() {
        return adTime;
    }

    public void setAdTime(long adTime) {
        this.adTime = adTime;
    }

    public AdConfig getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(AdConfig adConfig) {
        this.adConfig = adConfig;
    }

    public Object getOriginAd() {
        return originAd;
    }

    public void setOriginAd(Object originAd) {
        this.originAd = originAd;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public AdInteractionListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdInteractionListener adListener) {
        this.adListener = adListener;
    }

    public boolean isAdShow() {
        return isAdShow;
    }

    public void setAdShow(boolean adShow) {
        isAdShow = adShow;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public boolean isIntoTransit() {
        return isIntoTransit;
    }

    public void setIntoTransit(boolean intoTransit) {
        isIntoTransit = intoTransit;
    }



    public boolean isFromOtherCode() {
        return isFromOtherCode;
    }

    public void setFromOtherCode(boolean fromOtherCode) {
        isFromOtherCode = fromOtherCode;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }



    public VideoAdListener getVideoAdListener() {
        return videoAdListener;
    }

    public void setVideoAdListener(VideoAdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMasterCode() {
        return masterCode;
    }

    public void setMasterCode(String masterCode) {
        this.masterCode = masterCode;
    }

    @Override
    public String toString() {
        // Prints the config under the key adParam. Width, height, the URLs, videoAdListener and
        // isNotRequestNext are left out.
        return "AggAd{" +
                "rowId=" + rowId +
                ", title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", isClick=" + isClick +
                ", adTime=" + adTime +
                ", adParam=" + adConfig +
                ", originAd=" + originAd +
                ", appPackageName='" + appPackageName + '\'' +
                ", adListener=" + adListener +
                ", isIntoTransit=" + isIntoTransit +
                ", isFromOtherCode=" + isFromOtherCode +
                ", uuid='" + uuid + '\'' +
                ", isAdShow=" + isAdShow +
                ", masterCode='" + masterCode + '\'' +
                '}';
    }

}
