/*
 * Single-method callback that receives one string, passed as afterText.
 */
package qm.rndchina.com.home.interfaces;

public interface SearchAssociateListener {
    void itemAssociateListener(String afterText);
}
