/*
 * Callback that passes a JSON string together with an item's list position.
 */
package qm.rndchina.com.my.interfaces;

public interface  MessageItemClickListenerC {
    void messageItemClickListener(String json,int position );
}
