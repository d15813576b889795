/*
 * Callback carrying a JSON string plus a list position for long-click handling.
 */
package qm.rndchina.com.my.interfaces;

public interface  MessageLongClickListenerC {
    void messageLongClickListener(String json,int position );
}
