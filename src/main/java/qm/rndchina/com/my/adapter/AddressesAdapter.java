/*
 * Binds shipping addresses to recycler rows and turns row actions into calls on an UpdataAddresses
 * callback. Each row shows the recipient, the phone, the joined province, city, area and detail
 * text, and a default toggle. Checking the toggle asks the callback to make that address the
 * default with state 1. Tapping the row hands its fields to ModifyAddress, and delete passes the
 * address id. Edit opens Edit_AddressActivity directly with the whole bean.
 */
package qm.rndchina.com.my.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import qm.rndchina.com.R;
import qm.rndchina.com.baseAdapter.BaseRecyclerAdapter;
import qm.rndchina.com.baseAdapter.CommonHolder;
import qm.rndchina.com.my.activity.Edit_AddressActivity;
import qm.rndchina.com.my.bean.AddressesList;

public class AddressesAdapter extends BaseRecyclerAdapter<AddressesList.DataBean> {
    /**
     * Receives every row action; calls on it are not null-checked, so it must be set before rows
     * can be tapped.
     */
    private UpdataAddresses updataAddresses;

    @Override
    public CommonHolder<AddressesList.DataBean> setViewHolder(ViewGroup parent) {
        return new ViewHolder(parent.getContext(), parent);
    }

    public void setUpdataAddresses(UpdataAddresses updataAddresses) {
        this.updataAddresses = updataAddresses;
    }

    /**
     * Callback the host implements to carry out the address changes that rows request.
     */
    public interface UpdataAddresses {
        void UpdataAddress(AddressesList.DataBean dataBean, int state);

        void DeleteAddress(String id);

        void ModifyAddress(String name, String iphone, String addresses, String addressid);
    }

    class ViewHolder extends CommonHolder<AddressesList.DataBean> implements View.OnClickListener {
        @BindView(R.id.addresses_user_name)
        TextView userName;
        @BindView(R.id.addresses_user_telephone)
        TextView userTelephone;
        @BindView(R.id.addresses)
        TextView addresses;
        @BindView(R.id.addresses_check)
        CheckBox defaultCheck;
        @BindView(R.id.addresses_delete)
        TextView delete;
        @BindView(R.id.addresses_edit)
        TextView edit;
        @BindView(R.id.item_addresses)
        RelativeLayout layout;
        /**
         * The bean last bound, read later by the click and toggle listeners; holders are recycled,
         * so each bind replaces it.
         */
        private AddressesList.DataBean dataBean;

        public ViewHolder(Context context, ViewGroup root) {
            super(context, root, R.layout.item_addresses);
        }

        @Override
        public void bindData(AddressesList.DataBean mData) {
            this.dataBean = mData;
            userName.setText("收货人：" + dataBean.getAddr_name());
            userTelephone.setText("" + dataBean.getAddr_mobile());
            // The full address is the four parts joined with no separator: province A, city B,
            // area C and detail D give ABCD.
            addresses.setText(dataBean.getProvince_name() + dataBean.getCity_name() + dataBean.getArea_name() + dataBean.getAddr_detail());


            boolean isDefault = false;
            defaultCheck.setText("设为默认");
            // An is_default of "1" checks the box and shows the default-address label; any other
            // value leaves it unchecked with the set-as-default label.
            if (dataBean.getIs_default().equals("1")) {
                isDefault = true;
                defaultCheck.setText("默认地址");
            }
            // Detach the listener of a recycled view so binding does not count as a user change
            defaultCheck.setOnCheckedChangeListener(null);
            defaultCheck.setChecked(isDefault);
            defaultCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // Only checking calls the callback; unchecking just restores the label and
                    // sends nothing.
                    if (isChecked) {
                        defaultCheck.setText("默认地址");
                        updataAddresses.UpdataAddress(dataBean, 1);
                    } else {
                        defaultCheck.setText("设为默认");
                    }
                }
            });

            edit.setOnClickListener(this);
            delete.setOnClickListener(this);
            layout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item_addresses:
                    // Passes the same joined address text that the row shows, with the address id
                    // last.
                    updataAddresses.ModifyAddress(dataBean.getAddr_name(),dataBean.getAddr_mobile(),dataBean.getProvince_name() + dataBean.getCity_name() + dataBean.getArea_name() + dataBean.getAddr_detail(),dataBean.getAddressid());
                    break;
                case R.id.addresses_edit:
                    Bundle bundle = new Bundle();
                    // The bean travels as a Serializable inside a bundle under "data", and state 1
                    // goes alongside it as a separate extra.
                    bundle.putSerializable("data", dataBean);
                    Intent intent = new Intent(getContext(), Edit_AddressActivity.class);
                    intent.putExtra("state", 1);
                    intent.putExtra("data", bundle);
                    getContext().startActivity(intent);
                    break;
                case R.id.addresses_delete:
                    updataAddresses.DeleteAddress(dataBean.getAddressid());
                    break;
            }
        }
    }
}
