package qm.rndchina.com.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation for banners: rounds the corners by a tenth of the shorter side.
 */
public class BannerCirclePicture implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        return CircleCornerForm.roundCorners(source, Math.min(source.getWidth(), source.getHeight()) / 10f);
    }

    @Override
    public String key() {
        return "banner_corner";
    }
}
