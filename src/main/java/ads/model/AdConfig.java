/*
 * Room entity for one ad slot's settings: an ordering index, the ad source, the ad type, the slot
 * id, a display limit, a running show count and an outside flag. The constructor sets everything
 * except id and showCount, so a new instance starts with both at 0 until Room or a caller sets
 * them.
 */
package ads.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 广告配置实体类，数据库实体
 */
@Entity
public class AdConfig {
    /**
     * Stays 0 on a new instance; with autoGenerate, Room treats 0 as unset and assigns the real
     * key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int index;
    private int source;
    private int type;
    private String posId;

    private int limitCount;
    /**
     * Not a constructor parameter, so it starts at 0 and changes only through setShowCount.
     */
    private int showCount;
    private int isOutside;

    /**
     * Parameter names match the field names, so Room can build rows through this constructor and
     * then fill id and showCount through their setters.
     */
    public AdConfig(int index, int source, int type, String posId, int limitCount, int isOutside) {
        this.index = index;
        this.source = source; // 广告源
        this.type = type; // 广告类型
        this.posId = posId; // 广告id
        this.limitCount = limitCount; // 显示上限
        this.isOutside = isOutside;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public int getLimitCount() {
        return limitCount;
    }

    public void setLimitCount(int limitCount) {
        this.limitCount = limitCount;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public int getIsOutside() {
        return isOutside;
    }

    public void setIsOutside(int isOutside) {
        this.isOutside = isOutside;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "AdConfig{" +
                "id=" + id +
                ", source=" + source +
                ", type=" + type +
                ", posId='" + posId + '\'' +
                ", limitCount=" + limitCount +
                ", showCount=" + showCount +
                ", isOutside=" + isOutside +
                ", index=" + index +
                '}';
    }
}
