/*
 * Static holder for the MyApplication instance; getApp returns null until setApp runs.
 */
package qm.rndchina.com.protocol;

import qm.rndchina.com.MyApplication;

public class App {

    private static MyApplication app;


    public static void setApp(MyApplication application) {
        app = application;
    }


    public static MyApplication getApp() {
        return app;
    }
}
