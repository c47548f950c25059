/*
 * Keeps a rolling in-memory list of up to ten labels, joined with "/". It also stores the last
 * clicked article's id, title and channel in AdCacheStore under fixed keys. The label list is
 * static, so it is shared by all callers in the process and starts empty in each new process. The
 * article values stay in AdCacheStore.
 */
package app.ads.request;

import app.util.notify.AdCacheStore;

import java.util.ArrayList;
import java.util.List;

public class ArticleTracker {
    private static final String ARTICLE_ID_KEY = "baidu_setting_article_id";
    private static final String ARTICLE_TITLE_KEY = "baidu_setting_article_title";
    private static final String ARTICLE_CHANNEL_KEY = "baidu_setting_article_channel";
    private static List<String> labels = new ArrayList<>();

    /**
     * After the eleventh add, the oldest entry is removed, so the list holds at most ten labels,
     * oldest first. A null label is accepted and later prints as "null".
     */
    public static void addLabels(String label){
        try {
            labels.add(label);
            if(labels.size() > 10){
                labels.remove(0);
            }
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    public static String getLabels(){
        try{
            // This guard is needed: with no labels the builder is empty, and substring(0, -1)
            // would throw.
            if(labels.isEmpty()){
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for(String label : labels){
                builder.append(label);
                builder.append("/");
            }
            // Drops the trailing slash: labels a, b give "a/b/" and then "a/b".
            return builder.toString().substring(0, builder.toString().length()-1);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * Returns "" when no id has been stored yet. The title and channel getters below work the same
     * way.
     */
    public static String getLastClickArticleId() {
        return AdCacheStore.getInstance().getString(ARTICLE_ID_KEY, "");
    }

    public static void setLastClickArticleId(String articleId) {
        AdCacheStore.getInstance().put(ARTICLE_ID_KEY, articleId);
    }


    public static String getLastClickArticleTitle() {
        return AdCacheStore.getInstance().getString(ARTICLE_TITLE_KEY, "");
    }

    public static void setLastClickArticleTitle(String articleTitle) {
        AdCacheStore.getInstance().put(ARTICLE_TITLE_KEY, articleTitle);
    }


    public static String getLastClickArticleChannel() {
        return AdCacheStore.getInstance().getString(ARTICLE_CHANNEL_KEY, "");
    }

    public static void setLastClickArticleChannel(String articleChannel) {
        AdCacheStore.getInstance().put(ARTICLE_CHANNEL_KEY, articleChannel);
    }


}
