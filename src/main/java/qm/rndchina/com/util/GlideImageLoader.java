/*
 * Lets the RxPicker image picker draw its thumbnails through Glide, resized to the requested cell
 * size and centre-cropped.
 */
package qm.rndchina.com.util;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.caimuhao.rxpicker.utils.RxPickerImageLoader;

/**
 * Loads the picker's thumbnails with Glide.
 */
public class GlideImageLoader implements RxPickerImageLoader {

    @Override
    public void display(ImageView imageView, String path, int width, int height) {
        Glide.with(imageView.getContext()).load(path).override(width, height).centerCrop().into(imageView);
    }
}
