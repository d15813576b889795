/*
 * Single-method callback that passes a type id and name plus a child id and name.
 */
package qm.rndchina.com.classification.interfaces;

public interface GoodsOnclickListener {
    void onItemClickListener(String typeId,String name,String childId,String childName);
}
