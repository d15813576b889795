/*
 * Single-method callback that passes one id string to its implementer.
 */
package qm.rndchina.com.my.interfaces;

public interface BankDefaultCheckBoxListener {
    void CheckBoxClickListener(String id);
}
