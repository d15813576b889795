// Stand-in for Umeng's UMShareAPI: answers as on a phone without the WeChat or QQ client: the SDK's
// own "没有安装应用" toast and the listener's error, on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void getPlatformInfo(final Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "没有安装应用", Toast.LENGTH_SHORT).show();
                listener.onStart(platform);
                listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, new Throwable("没有安装应用"));
            }
        });
    }

    /** No client returns results here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
