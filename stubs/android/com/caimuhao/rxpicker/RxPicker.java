// Stand-in for RxPicker: lists the files in the device's pictures folder by name in a dialog and
// emits the one picked; a cancelled dialog completes without a picture.
package com.caimuhao.rxpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.Toast;

import com.caimuhao.rxpicker.bean.ImageItem;
import com.caimuhao.rxpicker.utils.RxPickerImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPicker {

    private static RxPickerImageLoader imageLoader;

    /** The loader is kept as the real picker does; this list shows names, not thumbnails. */
    public static void init(RxPickerImageLoader loader) {
        imageLoader = loader;
    }

    public static RxPicker of() {
        return new RxPicker();
    }

    public Observable<List<ImageItem>> start(final Activity activity) {
        return Observable.create(new ObservableOnSubscribe<List<ImageItem>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<ImageItem>> emitter) {
                final List<File> files = new ArrayList<>();
                File[] all = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
                if (all != null) {
                    for (File file : all) {
                        // Every plain file directly in the folder is offered, whatever its type,
                        // and subfolders are skipped, whereas RxPicker's own picker offers only
                        // images.
                        if (file.isFile()) {
                            files.add(file);
                        }
                    }
                }
                if (files.isEmpty()) {
                    Toast.makeText(activity, "没有找到图片", Toast.LENGTH_SHORT).show();
                    emitter.onComplete();
                    return;
                }
                Collections.sort(files);
                String[] names = new String[files.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = files.get(i).getName();
                }
                new AlertDialog.Builder(activity)
                        .setTitle("选择图片")
                        .setItems(names, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                emitter.onNext(Collections.singletonList(new ImageItem(files.get(which).getAbsolutePath())));
                                emitter.onComplete();
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                emitter.onComplete();
                            }
                        })
                        .show();
            }
        });
    }
}
