/*
 * Single-method callback handing one id string to its implementer on long click.
 */
package qm.rndchina.com.my.interfaces;

public interface  MessageLongClickListener {
    void MessageLongClickListener(String id);
}
