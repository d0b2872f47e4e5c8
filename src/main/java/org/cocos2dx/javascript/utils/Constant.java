/*
 * Holds app-wide settings as mutable static fields: ad slot ids read by the ad loaders, share text
 * and address, and isShowType. InfoFlowView maps isShowType 1 to a negative bottom margin of 90dp,
 * 2 to 50dp, and any other value to no change.
 */
package org.cocos2dx.javascript.utils;

public class Constant {

    public static String APPID_AD = "YOUR_APP_ID";
    //激励视频广告ID
    public static String RewardVideoCode = "YOUR_REWARD_VIDEO_CODE_ID";
    public static String InteractionCode = "YOUR_INTERACTION_CODE_ID";
    public static String NativeExpressCode = "YOUR_NATIVE_EXPRESS_CODE_ID";
    public static String NativeSplashCode = "YOUR_NATIVE_SPLASH_CODE_ID";
    //Banner广告ID
    public static String BannerCode = "YOUR_BANNER_CODE_ID";
    //信息流广告底部偏移类型
    public static int isShowType = 0;
    public static boolean isShare = false;

    //分享文字内容
    public static String SHARE_CONTENT = "一亿人都在玩的养猪赚钱APP，下载即送红包，1元可提现，累计到赚88元，你也下载试试吧。下载地址：";
    public static String SHARE_URL = "http://www.share-app.example/";
}
