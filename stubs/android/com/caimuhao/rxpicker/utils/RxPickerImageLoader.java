// Stand-in for RxPicker's image loader: how the picker would draw a picture's thumbnail.
package com.caimuhao.rxpicker.utils;

import android.widget.ImageView;

public interface RxPickerImageLoader {

    void display(ImageView imageView, String path, int width, int height);
}
