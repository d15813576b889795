package qm.rndchina.com.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;

import java.io.File;

import qm.rndchina.com.MyApplication;

/**
 * The app's version, the folder the update APK is downloaded to, and its install.
 */
public class VersionUtil {

    /** File name MainActivity downloads the update to. */
    private static final String APK_NAME = "qmw.apk";

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /** The download folder (app's external downloads, else its cache), created if missing. */
    public static String getDownloadDir() {
        File dir = MyApplication.application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = MyApplication.application.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Opens the package installer on the downloaded APK. */
    public static void installAPK(Context context) {
        File apk = new File(getDownloadDir(), APK_NAME);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // A file:// Uri is refused from N on unless the VM policy allows it.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
