/*
 * Callback that passes a single id string to the implementer on item click.
 */
package qm.rndchina.com.my.interfaces;

public interface messageItemClickListener {
    void messageItemClickListener(String id);
}
