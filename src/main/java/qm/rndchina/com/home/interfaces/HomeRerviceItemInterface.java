/*
 * Callback that receives a clicked item's type id, name and type strings.
 */
package qm.rndchina.com.home.interfaces;

public interface HomeRerviceItemInterface {
    void reviceItemClick(String typeId,String name,String type);
}
