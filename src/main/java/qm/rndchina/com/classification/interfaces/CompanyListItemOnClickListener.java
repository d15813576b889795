/*
 * Single-method callback that passes one String id to the implementer.
 */
package qm.rndchina.com.classification.interfaces;

public interface CompanyListItemOnClickListener {
    void onItemClickListener(String id);
}
