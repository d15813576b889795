// Stand-in for RxPicker's ImageItem: one picked picture file.
package com.caimuhao.rxpicker.bean;

public class ImageItem {

    private final String path;

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
