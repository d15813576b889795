/*
 * Declares, as a constant, the app-specific permission name for JPush messaging.
 */
package qm.rndchina.com;

public final class Manifest {
    public static final class permission {
        /**
         * 收发信息的权限
         */
        public static final String JPUSH_MESSAGE = "qm.rndchina.com.permission.JPUSH_MESSAGE";
    }
}
