// Stand-in for the JMessage IM SDK (not served): avatar callback of the in-memory IM service.
package cn.jpush.im.android.api.callback;

import android.graphics.Bitmap;

/**
 * Result of an avatar request: code 0 with the decoded bitmap, or an error code with null.
 */
public abstract class GetAvatarBitmapCallback {

    public abstract void gotResult(int responseCode, String responseMessage, Bitmap avatarBitmap);
}
