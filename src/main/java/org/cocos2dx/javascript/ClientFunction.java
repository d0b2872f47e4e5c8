/*
 * Static bridge between the Cocos game script and Android views, ads and sharing. setmActivity
 * must be called first, because each method that checks mActivity does nothing while it is null.
 * The ad view openers post to the UI thread and use a static lock flag, so only one view of each
 * kind is added until the matching dismiss clears the flag. Calls back into the script run on the
 * GL thread through evalString and invoke AndroidPull functions. shareApp opens the system chooser
 * and, on the first share only, shows a reminder toast five seconds later.
 */
package org.cocos2dx.javascript;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import org.cocos2dx.javascript.advert.NativeVideoAd;
import org.cocos2dx.javascript.utils.Constant;
import org.cocos2dx.javascript.utils.SPUtils;
import org.cocos2dx.javascript.view.BannerView;
import org.cocos2dx.javascript.view.InfoFlowView;
import org.cocos2dx.javascript.view.InteractionView;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class ClientFunction {
    /**
     * The activity every method works on. It stays null until setmActivity runs.
     */
    private static Cocos2dxActivity mActivity;
    /**
     * openInterView sets this to true and nothing in this class sets it back to false.
     */
    public static boolean interLock = false;
    /**
     * True from the moment an InfoFlowView is scheduled until infoViewDismiss runs. While true,
     * further openInfoView calls are ignored.
     */
    private static boolean infoLock = false;
    /**
     * Same role as infoLock, but for BannerView and bannerViewDismiss.
     */
    private static boolean bannerLock = false;


    public static void setmActivity(Cocos2dxActivity mActivity) {
        ClientFunction.mActivity = mActivity;
    }

    //信息流
    public static void openInfoView() {
        if (ClientFunction.mActivity != null) {
            ClientFunction.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The lock is tested and set inside the UI-thread runnable, so two quick calls
                    // are handled in order on one thread and cannot both add a view.
                    if (mActivity instanceof AppActivity && infoLock == false) {
                        infoLock = true;
                        // android.R.id.content is the activity's root content frame, so the view
                        // is laid over the game surface.
                        ViewGroup content = mActivity.findViewById(android.R.id.content);
                        new InfoFlowView(content.getContext()).show(content);
                    }
                }
            });
        }
    }

    public static void infoViewDismiss() {
        if (ClientFunction.mActivity != null) {
            ClientFunction.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Runs even if no view is showing. The lock is cleared after the view is
                    // removed, so the next openInfoView can add a fresh one.
                    InfoFlowView.onDismiss();
                    infoLock = false;
                }
            });
        }
    }


    //banner
    public static void openBannerView() {
        if (ClientFunction.mActivity != null) {
            ClientFunction.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity instanceof AppActivity) {
                        if (bannerLock == false) {
                            bannerLock = true;
                            ViewGroup content = mActivity.findViewById(android.R.id.content);
                            // The lock is taken before the view is added, so a repeat call in the
                            // same frame is rejected.
                            new BannerView(content.getContext()).show(content);
                        }
                    }
                }
            });
        }
    }

    public static void bannerViewDismiss() {
        if (ClientFunction.mActivity != null) {
            ClientFunction.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BannerView.onDismiss();
                    bannerLock = false;
                }
            });
        }
    }

    //插屏
    public static void openInterView() {
        if (ClientFunction.mActivity != null) {
            ClientFunction.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mActivity instanceof AppActivity) {

                        if (interLock == false) {
                            // The lock is taken at once, but the view is added only after 1000 ms.
                            // Calls made during that second are also rejected.
                            interLock = true;

                            // The Handler is created on the UI thread, so it binds to the main
                            // looper and the delayed runnable also runs there.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ViewGroup content = mActivity.findViewById(android.R.id.content);
                                    new InteractionView(content.getContext()).show(content);
                                }
                            }, 1000);
                        }
                    }
                }
            });

        }
    }


    // 显示视频广告
    public static void showVideoAd(final int type) {
        if (ClientFunction.mActivity != null) {
            ClientFunction.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("xxxxx","显示视频广告");
                    // Posted to the UI thread before delegating the ad display, with the type
                    // passed through unchanged.
                    NativeVideoAd.showVideoAd(type);
                }
            });
        }
    }


    public static void openSet() {
        ClientFunction.mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only AppActivity provides toSetView. Any other activity type is ignored.
                if (mActivity instanceof AppActivity) {
                    ((AppActivity) mActivity).toSetView();
                }
            }
        });
    }


    // 开屏加载
    public static void sendSplashLoadState() {
        if (ClientFunction.mActivity != null) {
            // evalString must run on the GL thread, where the Cocos JavaScript engine lives, not
            // on the UI thread.
            ClientFunction.mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Cocos2dxJavascriptJavaBridge.evalString("AndroidPull.setSpalshState();");
                }
            });
        }
    }

    // 通知视频观看状态
    public static void sendVideoSeeState(final int type) {
        if (ClientFunction.mActivity != null) {
            ClientFunction.mActivity.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    // The int is wrapped in single quotes, so the script receives a string. For
                    // example, type 2 becomes AndroidPull.getVideoSeeState('2');.
                    Cocos2dxJavascriptJavaBridge.evalString("AndroidPull.getVideoSeeState('" + type + "');");
                }
            });
        }
    }


    // 分享
    public static void shareApp() {
        // instanceof is false for null, so this test also covers an unset activity.
        if (ClientFunction.mActivity instanceof AppActivity) {
            ClientFunction.mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Constant.isShare = true;
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    // The share text is the content with the URL appended directly, with no
                    // separator.
                    intent.putExtra(Intent.EXTRA_TEXT, Constant.SHARE_CONTENT + Constant.SHARE_URL);
                    //开启分享窗口
                    Intent shareIntent = Intent.createChooser(intent, "分享");
                    mActivity.startActivity(shareIntent);

                    // The stored default false marks a first share. Five seconds later the toast
                    // is shown and the preference is set to true, so later shares skip the toast.
                    // The flag is written only when the delayed runnable actually fires.
                    boolean isShare = (boolean) SPUtils.get(mActivity, "isshare", false);
                    if (isShare == false) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mActivity, "请分享到群再试一次", Toast.LENGTH_LONG).show();
                                SPUtils.put(mActivity, "isshare", true);
                            }
                        }, 5000);
                    }
                }
            });
        }
    }
}
