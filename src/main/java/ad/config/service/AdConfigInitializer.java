/*
 * Supplies ad configurations for five ad kinds, each picked by the position value passed first to
 * AdConfigServiceImpl.getAdConfig: 5 for banner, 4 for interaction, 1 for native, 2 for splash and
 * 3 for video. Each getter asks the service for a stored row. When that lookup yields null, the
 * getter builds a hard-coded AdConfig instead, so no getter returns null. The init methods seed
 * the store with a fixed row list per kind, guarded by a boolean kept under a key through SpUtils,
 * and do that work in the doInBackground of a TaskExecutor callback. A getter called before
 * seeding has stored any matching row gets its hard-coded fallback.
 */
package ad.config.service;

import ad.video.NativeAdLoader;
import ads.model.AdConfig;
import app.util.notify.SpUtils;
import app.util.notify.TaskExecutor;

import com.blankj.utilcode.util.LogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 广告配置初始化器
 */
public class AdConfigInitializer {

    /**
     * The init methods read one of these keys through SpUtils before seeding and set it to true
     * afterwards, so their row list is inserted only while that flag is unset.
     */
    private static final String splashInitKey = "key_init_splash";
    private static final String splashOutsideInitKey = "key_init_splash_outside";
    private static final String videoInitKey = "key_init_video_adconfig";
    private static final String nativeInitKey = "key_init_native_adconfig";
    private static final String bannerInitKey = "key_init_banner_adconfig";
    private static final String interactionInitKey = "key_init_interaction_adconfig";

    /**
     * 获取banner广告配置
     *
     * @return BannerAdConfig
     */
    public static AdConfig getBannerAdConfig(boolean needLimit, int clickFlag) {
        AdConfig bannerAdConfig;
        // A positive clickFlag selects the three-argument lookup that also matches on clickFlag;
        // zero or a negative value queries by position and limit flag alone, with needLimit sent
        // to the store as 1 or 0.
        if (clickFlag > 0) {
            bannerAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(5, needLimit ? 1 : 0, clickFlag);
        } else {
            bannerAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(5, needLimit ? 1 : 0);
        }
        if (needLimit) {

            // A null result, whether no row matched or the service caught a DAO error, is replaced
            // by a fixed config; the two banner fallbacks differ only in the last argument, 1 here
            // and 0 below, following needLimit.
            if (bannerAdConfig == null) {
                bannerAdConfig = new AdConfig(1, 13, 5, "945844470", 1, 1);
            }
            return bannerAdConfig;
        }

        if (bannerAdConfig == null) {
            bannerAdConfig = new AdConfig(1, 13, 5, "945844470", 1, 0);
        }
        return bannerAdConfig;
    }


    /**
     * 获取插屏广告配置
     *
     * @return InteractionAdConfig
     */
    public static AdConfig getInteractionAdConfig(boolean needLimit, int clickFlag) {
        AdConfig interactionAdConfig;
        // Same lookup and fallback scheme as getBannerAdConfig, with position 4; the fallback's
        // last argument again follows needLimit.
        if (clickFlag > 0) {
            interactionAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(4, needLimit ? 1 : 0, clickFlag);
        } else {
            interactionAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(4, needLimit ? 1 : 0);
        }
        if (needLimit) {

            if (interactionAdConfig == null) {
                interactionAdConfig = new AdConfig(1, 9, 4, "946884922", 1, 1);
            }
            return interactionAdConfig;
        }

        if (interactionAdConfig == null) {
            interactionAdConfig = new AdConfig(1, 9, 4, "946884922", 1, 0);
        }
        return interactionAdConfig;
    }

    /**
     * 获取原生广告配置
     *
     * @return NativeAdConfig
     */
    public static AdConfig getNativeAdConfig(boolean needLimit, int clickFlag) {
        AdConfig nativeAdConfig;
        if (clickFlag > 0) {
            // Position 1 follows the same positive-clickFlag rule as the other getters.
            nativeAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(1, needLimit ? 1 : 0, clickFlag);
        } else {
            nativeAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(1, needLimit ? 1 : 0);
        }
        if (needLimit) {
            // A fallback id is drawn at random even when the lookup returned a row, but it is used
            // only if nativeAdConfig is null; if anything in the try block throws, the id assigned
            // here stays in place.
            String adId = "8042748597473549";
            try {
                String[] adIds = new String[]{"8042748597473549", "6082744597976607", "9042844597479659", "946883565"};
                Random random = new Random();
                // nextInt(4) yields 0 to 3 with equal chance, so each id is picked one time in
                // four; index 3 is the id the check below handles separately.
                int pickedIndex = random.nextInt(adIds.length);
                adId = adIds[pickedIndex];
            } catch (Throwable e) {
                e.printStackTrace();
            }

            if (nativeAdConfig == null) {
                // That one id is built with 3 as the second constructor argument and the other
                // three with 2, so on average one limited fallback in four carries 3 there.
                if (adId.equals("946883565")) {
                    nativeAdConfig = new AdConfig(1, 3, 1, adId, 1, 1);
                } else {
                    nativeAdConfig = new AdConfig(1, 2, 1, adId, 1, 1);
                }
            }
            return nativeAdConfig;
        }
        // Without the limit the pool has three ids, each picked one time in three, and every
        // fallback is built with 2 as its second argument and 0 as its last.
        String adId = "8042748597473549";
        try {
            String[] adIds = new String[]{"8042748597473549", "6082744597976607", "9042844597479659"};
            Random random = new Random();
            int pickedIndex = random.nextInt(adIds.length);
            adId = adIds[pickedIndex];
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (nativeAdConfig == null) {
            nativeAdConfig = new AdConfig(1, 2, 1, adId, 1, 0);
        }
        return nativeAdConfig;
    }

    /**
     * 获取开屏广告配置
     *
     * @return SplashAdConfig
     */
    public static AdConfig getSplashAdConfig(boolean needLimit, int clickFlag) {
        AdConfig splashAdConfig;
        // A clickFlag of -1 skips the store and returns a fixed config chosen by needLimit; any
        // other value, including 0 and other negatives, goes through the lookup below.
        if (clickFlag == -1) {
            if (needLimit) {
                return new AdConfig(1, 5, 2, "3082743556834720", 1, 0);
            } else {
                return new AdConfig(1, 6, 2, "887591389", 1, 0);
            }
        }
        if (clickFlag > 0) {
            splashAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(2, needLimit ? 1 : 0, clickFlag);
        } else {
            splashAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(2, needLimit ? 1 : 0);
        }

        if (needLimit) {
            // Both splash fallbacks end in 0 whatever needLimit is; they differ in the second
            // argument (5 or 6) and the id, the same pairs the -1 shortcut returns.
            if (splashAdConfig == null) {
                splashAdConfig = new AdConfig(1, 5, 2, "3082743556834720", 1, 0);
            }
            return splashAdConfig;
        }
        if (splashAdConfig == null) {
            splashAdConfig = new AdConfig(1, 6, 2, "887591389", 1, 0);
        }
        return splashAdConfig;
    }

    /**
     * 获取视频广告配置
     *
     * @return VideoAdConfig
     */
    public static AdConfig getVideoAdConfig(boolean needLimit, int clickFlag) {

        AdConfig videoAdConfig;
        // Position 3 follows the same lookup rules; the limited fallback uses 7 as its second
        // argument and the unlimited one 8, as in initVideoAdConfig, where 7 appears only in rows
        // ending in 1.
        if (clickFlag > 0) {
            videoAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(3, needLimit ? 1 : 0, clickFlag);
        } else {
            videoAdConfig = AdConfigServiceImpl.getInstance().getAdConfig(3, needLimit ? 1 : 0);
        }
        if (needLimit) {
            if (videoAdConfig == null) {
                videoAdConfig = new AdConfig(1, 7, 3, "8022841568830029", 1, 1);
            }
            return videoAdConfig;
        }
        if (videoAdConfig == null) {

            videoAdConfig = new AdConfig(1, 8, 3, "946884575", 1, 0);
        }
        return videoAdConfig;
    }


    /**
     * 初始横幅广告配置到广告数据库
     */
    public static void initBannerAdConfig() {
        // The flag check, insert and flag write all happen inside doInBackground, so once the flag
        // is set a later call only schedules a task that returns at once; on the first run five
        // rows are stored, differing in the first argument, the id and the fifth argument.
        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                List<AdConfig> adConfigList = new ArrayList<>();
                boolean isInit = SpUtils.getBoolean(bannerInitKey);
                if (!isInit) {
                    adConfigList.add(new AdConfig(1, 13, 5, "945844468", 1, 1));
                    adConfigList.add(new AdConfig(2, 13, 5, "945844463", 1, 1));
                    adConfigList.add(new AdConfig(3, 13, 5, "945844473", 3, 1));
                    adConfigList.add(new AdConfig(4, 13, 5, "945844471", 5, 1));
                    adConfigList.add(new AdConfig(5, 13, 5, "945844459", 2, 1));

                    AdConfigServiceImpl impl = AdConfigServiceImpl.getInstance();
                    impl.insertAdConfigList(adConfigList);
                    // insertAdConfigList catches DAO errors itself, so this line runs once that
                    // call returns whether or not the rows were stored, and later calls will not
                    // insert again.
                    SpUtils.put(bannerInitKey, true);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                LogUtils.iTag("SampleAd", "initNativeAdConfig  onSuccess---" + Thread.currentThread().getName());
            }
        });
    }

    /**
     * 初始插屏广告配置到广告数据库
     */
    public static void initInteractionAdConfig() {
        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                List<AdConfig> adConfigList = new ArrayList<>();
                boolean isInit = SpUtils.getBoolean(interactionInitKey);
                // Ten rows are stored, five with 9 as the second argument and five with 10, and
                // getInteractionAdConfig's fallback uses 9.
                if (!isInit) {
                    adConfigList.add(new AdConfig(1, 9, 4, "946884917", 1, 1));
                    adConfigList.add(new AdConfig(2, 9, 4, "946884918", 1, 1));
                    adConfigList.add(new AdConfig(3, 9, 4, "946884919", 2, 1));
                    adConfigList.add(new AdConfig(4, 9, 4, "946884920", 3, 1));
                    adConfigList.add(new AdConfig(5, 9, 4, "946884921", 5, 1));

                    adConfigList.add(new AdConfig(1, 10, 4, "5012947598336166", 1, 1));
                    adConfigList.add(new AdConfig(2, 10, 4, "6082849548634187", 1, 1));
                    adConfigList.add(new AdConfig(3, 10, 4, "5072146518133118", 2, 1));
                    adConfigList.add(new AdConfig(4, 10, 4, "6042845598131129", 3, 1));
                    adConfigList.add(new AdConfig(5, 10, 4, "7022744528638250", 5, 1));

                    AdConfigServiceImpl impl = AdConfigServiceImpl.getInstance();
                    impl.insertAdConfigList(adConfigList);
                    SpUtils.put(interactionInitKey, true);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                LogUtils.iTag("SampleAd", "initNativeAdConfig  onSuccess---" + Thread.currentThread().getName());
            }
        });
    }

    /**
     * 初始化原生广告配置到广告数据库
     */
    public static void initNativeAdConfig() {
        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                List<AdConfig> adConfigList = new ArrayList<>();
                boolean isInit = SpUtils.getBoolean(nativeInitKey);
                // Twenty rows go in one insertAdConfigList call: ten ending in 0 with first
                // arguments 1 to 10, then two groups of five ending in 1 that reuse first
                // arguments 1 to 5.
                if (!isInit) {
                    adConfigList.add(new AdConfig(1, 2, 1, "8032846547372501", 1, 0));
                    adConfigList.add(new AdConfig(2, 2, 1, "6062844587473543", 1, 0));

                    adConfigList.add(new AdConfig(3, 3, 1, "946883550", 1, 0));
                    adConfigList.add(new AdConfig(4, 3, 1, "946883551", 1, 0));

                    adConfigList.add(new AdConfig(5, 2, 1, "1002345557770536", 2, 0));
                    adConfigList.add(new AdConfig(6, 2, 1, "8002140537778587", 3, 0));
                    adConfigList.add(new AdConfig(7, 3, 1, "946883552", 2, 0));
                    adConfigList.add(new AdConfig(8, 3, 1, "946883553", 3, 0));


                    adConfigList.add(new AdConfig(9, 2, 1, "5022744587571508", 5, 0));
                    adConfigList.add(new AdConfig(10, 3, 1, "946883564", 5, 0));

                    //需要限制
                    adConfigList.add(new AdConfig(1, 2, 1, "1042849577677707", 1, 1));
                    adConfigList.add(new AdConfig(2, 2, 1, "2092541547479789", 1, 1));
                    adConfigList.add(new AdConfig(3, 2, 1, "8062943547775850", 2, 1));
                    adConfigList.add(new AdConfig(4, 2, 1, "6052847567671801", 3, 1));
                    adConfigList.add(new AdConfig(5, 2, 1, "2012048557276842", 5, 1));

                    adConfigList.add(new AdConfig(1, 3, 1, "946883617", 1, 1));
                    adConfigList.add(new AdConfig(2, 3, 1, "946883619", 1, 1));
                    adConfigList.add(new AdConfig(3, 3, 1, "946883621", 2, 1));
                    adConfigList.add(new AdConfig(4, 3, 1, "946883623", 3, 1));
                    adConfigList.add(new AdConfig(5, 3, 1, "946883625", 5, 1));


                    AdConfigServiceImpl impl = AdConfigServiceImpl.getInstance();
                    impl.insertAdConfigList(adConfigList);
                    SpUtils.put(nativeInitKey, true);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                LogUtils.iTag("SampleAd", "initNativeAdConfig  onSuccess---" + Thread.currentThread().getName());

                // The native ad request is started from onSuccess, after doInBackground has
                // finished, so it follows the seeding step whether or not rows were inserted on
                // this call.
                NativeAdLoader.requestNativeAd(false);
            }
        });
    }

    /**
     * 初始化开屏广告配置到广告数据库
     */
    public static void initSplashAdConfig() {
        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                List<AdConfig> adConfigList = new ArrayList<>();
                boolean isInit = SpUtils.getBoolean(splashInitKey);
                // Ten rows are stored, five with 5 and five with 6 as the second argument, the two
                // values getSplashAdConfig uses in its fallbacks; every row ends in 0.
                if (!isInit) {
                    adConfigList.add(new AdConfig(1, 5, 2, "5062946566218181", 1, 0));
                    adConfigList.add(new AdConfig(2, 5, 2, "2032941556710761", 2, 0));
                    adConfigList.add(new AdConfig(3, 5, 2, "6022645586439224", 3, 0));
                    adConfigList.add(new AdConfig(4, 5, 2, "9042549566333390", 5, 0));
                    adConfigList.add(new AdConfig(5, 5, 2, "7032245546432545", 8, 0));

                    adConfigList.add(new AdConfig(1, 6, 2, "887591382", 1, 0));
                    adConfigList.add(new AdConfig(2, 6, 2, "887591384", 2, 0));
                    adConfigList.add(new AdConfig(3, 6, 2, "887591385", 3, 0));
                    adConfigList.add(new AdConfig(4, 6, 2, "887591386", 5, 0));
                    adConfigList.add(new AdConfig(5, 6, 2, "887591387", 8, 0));

                    AdConfigServiceImpl impl = AdConfigServiceImpl.getInstance();
                    impl.insertAdConfigList(adConfigList);
                    SpUtils.put(splashInitKey, true);
                }
                return null;
            }

            // Splash seeding starts no follow-up work, unlike initNativeAdConfig.
            @Override
            public void onSuccess(Void result) {

            }
        });
    }

    /**
     * 初始视频广告配置到广告数据库
     */
    public static void initVideoAdConfig() {
        TaskExecutor.executeByFixed(30, new TaskExecutor.TaskCallback<Void>() {
            @Override
            public Void doInBackground() throws Throwable {
                List<AdConfig> adConfigList = new ArrayList<>();
                boolean isInit = SpUtils.getBoolean(videoInitKey);
                // Fourteen rows are stored: two groups of five with 8 as the second argument,
                // ending in 0 and then 1, followed by four rows with 7 whose first arguments are
                // 3, 4, 9 and 10.
                if (!isInit) {
                    adConfigList.add(new AdConfig(1, 8, 3, "946884565", 1, 0));
                    adConfigList.add(new AdConfig(2, 8, 3, "946884566", 1, 0));
                    adConfigList.add(new AdConfig(3, 8, 3, "946884567", 2, 0));
                    adConfigList.add(new AdConfig(4, 8, 3, "946884568", 3, 0));
                    adConfigList.add(new AdConfig(5, 8, 3, "946884569", 5, 0));


                    adConfigList.add(new AdConfig(1, 8, 3, "946884570", 1, 1));
                    adConfigList.add(new AdConfig(2, 8, 3, "946884571", 1, 1));
                    adConfigList.add(new AdConfig(3, 8, 3, "946884572", 2, 1));
                    adConfigList.add(new AdConfig(4, 8, 3, "946884573", 3, 1));
                    adConfigList.add(new AdConfig(5, 8, 3, "946884574", 5, 1));


                    adConfigList.add(new AdConfig(3, 7, 3, "5092248548138075", 1, 1));
                    adConfigList.add(new AdConfig(4, 7, 3, "6002541568434056", 1, 1));

                    adConfigList.add(new AdConfig(9, 7, 3, "2072440538639037", 2, 1));
                    adConfigList.add(new AdConfig(10, 7, 3, "2002949578335018", 3, 1));


                    AdConfigServiceImpl impl = AdConfigServiceImpl.getInstance();
                    impl.insertAdConfigList(adConfigList);
                    SpUtils.put(videoInitKey, true);
                }
                return null;
            }

            @Override
            public void onSuccess(Void result) {
                LogUtils.iTag("SampleAd", "initVideoAdConfig  onSuccess---" + Thread.currentThread().getName());
            }
        });
    }

}
