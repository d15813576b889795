/*
 * Callback pair: one method receives an id with a card string, the other only an id.
 */
package qm.rndchina.com.my.interfaces;

public interface SelectBankCardListener {
    void selectBankCard(String id,String card);

    void longClickBankCard(String id);
}
