/*
 * Builds a full-screen image viewer entirely in code and saves the picture being shown when asked.
 * show places a ViewPager under a page label and a save label in a black FrameLayout inside a
 * Dialog. The pager, the label and the save button all read the same url list and the pager's
 * current item. save runs DownLoadImageService on a new thread; on success it writes the bitmap as
 * a JPEG and asks the media scanner to index the file. Every outcome reaches the user through
 * toast, which posts to the main looper so it can be called from any thread.
 */
package com.evrevex.imagezoom.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Shows pictures full screen, one a page. A tap closes it; "保存" downloads the current picture
 * with DownLoadImageService on a thread and writes it to the pictures folder.
 */
public class ImageZoom {

    /**
     * @param position the page shown first
     * @param urls     the pictures' full addresses
     */
    public static void show(final Context context, int position, final List<String> urls) {
        // The fullscreen black no-title theme lets the dialog cover the whole screen, status bar
        // included.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        final ViewPager pager = new ViewPager(context);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Converts 15 dp to pixels, e.g. 30 px at density 2.0; both labels use it so they keep the
        // same inset from the bottom edge.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        final TextView index = new TextView(context);
        index.setTextColor(Color.WHITE);
        index.setPadding(padding, padding, padding, padding);
        root.addView(index, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView save = new TextView(context);
        save.setText("保存");
        save.setTextColor(Color.WHITE);
        save.setPadding(padding, padding, padding, padding);
        root.addView(save, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity comparison works because instantiateItem returns the ImageView itself
                // as the page key, and destroyItem removes that same view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any page dismisses the dialog captured from show.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Glide loads the page's url asynchronously into the view; pages are created only
                // when ViewPager asks for them, so pictures load near the current page rather than
                // all at once.
                Glide.with(context).load(urls.get(position)).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        pager.setCurrentItem(position);
        // The label is also set directly because ViewPager fires onPageSelected only when the item
        // changes, so opening on page 0 would leave it empty; opening at position 2 of 5 shows
        // "3/5".
        index.setText((position + 1) + "/" + urls.size());
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is looked up at tap time, so the save follows whatever page the user has
                // swiped to.
                save(context, urls.get(pager.getCurrentItem()));
            }
        });
        dialog.setContentView(root);
        dialog.show();
    }

    private static void save(final Context context, String url) {
        // The handler is bound to the main looper, not the calling thread's looper, so toast can
        // show text from the download thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new DownLoadImageService(url, context, new DownLoadImageService.ImageDownLoadCallBack() {
            @Override
            public void onDownLoadSuccess(Bitmap bitmap) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // The name comes from the millisecond clock, so two saves get distinct files
                // unless they land in the same millisecond.
                final File file = new File(dir, System.currentTimeMillis() + ".jpg");
                boolean saved;
                try {
                    dir.mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    // compress returns false when it cannot encode, and that counts as a failure
                    // just like an exception; quality 100 is the highest JPEG setting.
                    saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                } catch (Exception e) {
                    // No storage or no permission to write it.
                    e.printStackTrace();
                    saved = false;
                }
                if (saved) {
                    // Only a written file is handed to the media scanner, so it appears in gallery
                    // apps; the null arguments leave the MIME type to be guessed and ask for no
                    // callback.
                    MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
                }
                toast(handler, context, saved ? "图片已保存至" + file.getAbsolutePath() : "保存失败");
            }

            @Override
            public void onDownLoadFailed() {
                toast(handler, context, "保存失败");
            }
        })).start();
    }

    private static void toast(Handler handler, final Context context, final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
