/*
 * Loads the image at url as a full-size Bitmap through Glide and hands the result to an
 * ImageDownLoadCallBack. run() waits on Glide's future, so it blocks the thread that runs it, and
 * the callback fires on that same thread.
 */
package com.evrevex.imagezoom.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * 下载图片的服务类
 *
 */
public class DownLoadImageService implements Runnable{
    private Context context;
    private ImageDownLoadCallBack callBack;

    private String url;

    public DownLoadImageService(String url,Context context,ImageDownLoadCallBack callBack){
        this.url = url;
        this.context= context;
        this.callBack = callBack;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        try {
            // SIZE_ORIGINAL in both dimensions keeps the source resolution; get() waits until the
            // load ends or throws.
            bitmap = Glide.with(context).load(url).asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Exception e) {
            // A caught exception leaves bitmap null, so the else branch below reports the failure.
            e.printStackTrace();
        } catch (Throwable e) {
            // 出现错误时仍先回调失败，再继续抛出
            callBack.onDownLoadFailed();
            // Only Errors reach this catch, since every Exception is handled above.
            throw e;
        }
        if(bitmap!=null){
            // 下载完成
            callBack.onDownLoadSuccess(bitmap);
        }else {
            callBack.onDownLoadFailed();
        }
    }

    /**
     * 下载图片回调
     *
     */
    public interface ImageDownLoadCallBack {

        public void onDownLoadSuccess(Bitmap bitmap);

        public void onDownLoadFailed();

    }
}
