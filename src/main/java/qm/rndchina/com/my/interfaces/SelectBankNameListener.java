/*
 * Callback that hands one BankNameListBean.DataBean entry to its implementer.
 */
package qm.rndchina.com.my.interfaces;

import qm.rndchina.com.my.bean.BankNameListBean;

public interface SelectBankNameListener {
    void selectBankName(BankNameListBean.DataBean data);
}
