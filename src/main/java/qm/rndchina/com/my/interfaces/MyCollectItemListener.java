/*
 * Single-method callback that delivers an item's id string to the implementer.
 */
package qm.rndchina.com.my.interfaces;

public interface MyCollectItemListener {
    void ItemClickListener(String id);
}
