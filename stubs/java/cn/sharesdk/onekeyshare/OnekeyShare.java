// Stand-in for ShareSDK OnekeyShare (not served): WeChat can't be reached here, so show() always reports onError (WeChat client not installed) to the callback, on the main thread.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * One share to one platform (Wechat.NAME or WechatMoments.NAME). The share is logged with tag
 * "ShareSDK" and fails: the callback gets onError(platform, Platform.ACTION_SHARE, throwable),
 * and unless setDisappearShareToast(true) a "分享失败" toast is shown.
 */
public class OnekeyShare {

    private static final String TAG = "ShareSDK";

    private boolean disappearShareToast;
    private String platform;
    private String title;
    private String text;
    private Bitmap imageData;
    private PlatformActionListener callback;

    public void setDisappearShareToast(boolean disappear) {
        this.disappearShareToast = disappear;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * @param context used only for the failure toast
     */
    public void show(final Context context) {
        Log.i(TAG, "share to " + platform + ": title=" + title + ", text=" + text
                + ", image=" + (imageData == null ? "none" : imageData.getWidth() + "x" + imageData.getHeight()));
        // Here an unset or unknown name reaches onError as a null platform, whereas OnekeyShare
        // with no platform set opens a panel where the user picks one.
        final Platform target = Wechat.NAME.equals(platform) ? new Wechat()
                : WechatMoments.NAME.equals(platform) ? new WechatMoments() : null;
        final Throwable error = new IllegalStateException("WechatClientNotExistException: WeChat client is not installed");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!disappearShareToast) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }
            callback.onError(target, Platform.ACTION_SHARE, error);
        });
    }
}
