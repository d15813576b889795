/*
 * Lists the user's delivery addresses and lets each row change its default flag or be deleted
 * through the AddressesAdapter callbacks. Each of those callbacks posts a form carrying the token
 * through execApi. onResponsed answers an ADDRESS reply by rebuilding the list, and answers an
 * update or delete reply by requesting ADDRESS again, so the screen shows the server's copy after
 * each change. The list is also requested in every onStart.
 */
package qm.rndchina.com.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import okhttp3.FormBody;

import qm.rndchina.com.BaseActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.adapter.AddressesAdapter;
import qm.rndchina.com.my.bean.AddressesList;
import qm.rndchina.com.protocol.ApiType;
import qm.rndchina.com.protocol.Request;
import qm.rndchina.com.util.Util;

public class MyAddressActivity extends BaseActivity implements AddressesAdapter.UpdataAddresses{



    @BindView(R.id.address_list)
    RecyclerView addresses;
    @BindView(R.id.address_null)
    ImageView img_null;

    private AddressesAdapter addressesAdapter;
    private List<AddressesList.DataBean> addressesList;
    /**
     * Read once in initView and reused by onStart and by the reload after an update or delete.
     * UpdataAddress and DeleteAddress read the token again instead of using this field.
     */
    private String token;
    @Override
    public void initView() {
        token= Util.getToken(MyAddressActivity.this);

    }

    @Override
    public void OnViewClick(View v) {
        // Any view click routed to this handler opens the edit screen with state 2, without
        // checking which view was clicked.
        Intent intent=new Intent(this,Edit_AddressActivity.class);
        intent.putExtra("state",2);
        startActivity(intent);
    }


    @Override
    public void onResponsed(Request request) {
        // The dialog is closed for every reply, including the ADDRESS reload that follows an
        // update or delete.
        disMissDialog();
        if(request.getApi()==ApiType.ADDRESS){
            addressesList=((AddressesList) request.getData()).getData();
            initAddressesView();
        }
        else if(request.getApi()==ApiType.UPDATAADDRESS||request.getApi()==ApiType.DELETEADDRESS){
            // After a change, the full list is fetched again rather than edited in place.
            FormBody body= new FormBody
                    .Builder()
                    .add("token",token)
                    .build();
            execApi(ApiType.ADDRESS, body);
        }

    }

    @Override
    public void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        setTitle("收货信息");
        setLeftIamgeBack();
        setRightImage(R.mipmap.order_add_address);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_address_layout;
    }
    private void initAddressesView() {

        // A new layout manager and a new adapter are attached on every ADDRESS reply.
        addresses.setLayoutManager(new LinearLayoutManager(this));
        addressesAdapter=new AddressesAdapter();
        addressesAdapter.setUpdataAddresses(this);
        addresses.setAdapter(addressesAdapter);
        // A null or empty list shows the placeholder image and hides the list; otherwise the rows
        // are shown and the image is hidden.
        if(addressesList==null||addressesList.size()==0){
            img_null.setVisibility(View.VISIBLE);
            addresses.setVisibility(View.GONE);
        }else{
            addressesAdapter.setDataList(addressesList);
            img_null.setVisibility(View.GONE);
            addresses.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void UpdataAddress(AddressesList.DataBean dataBean, int state) {
        showProgressDialog();
        // Sends back every field of the existing address as it is, except is_default, which takes
        // the state passed by the adapter as text.
        FormBody body= new FormBody
                .Builder()
                .add("token",Util.getToken(mContext))
                .add("addr_name",dataBean.getAddr_name())
                .add("addr_mobile",dataBean.getAddr_mobile())
                .add("addr_detail",dataBean.getAddr_detail())
                .add("province_id",dataBean.getProvince_id())
                .add("province_name",dataBean.getProvince_name())
                .add("city_id",dataBean.getCity_id())
                .add("city_name",dataBean.getCity_name())
                .add("area_id",dataBean.getArea_id())
                .add("area_name",dataBean.getArea_name())
                .add("addr_postcode",dataBean.getAddr_postcode())
                .add("is_default",state+"")
                .add("addressid",dataBean.getAddressid())
                .build();
        execApi(ApiType.UPDATAADDRESS,body);
    }

    @Override
    public void ModifyAddress(String name, String phone, String address, String addressid) {

    }

    @Override
    public void DeleteAddress(String addressid) {
        // Needs only the id and the token; the reply triggers a reload in onResponsed.
        showProgressDialog();

        FormBody body = new FormBody
                .Builder()
                .add("addressid", addressid)
                .add("token",Util.getToken(mContext))
                .build();
        execApi(ApiType.DELETEADDRESS,body);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so the list is fetched again after
        // returning from the edit screen.
        FormBody body = new FormBody
                .Builder()
                .add("token",token)
                .build();

        execApi(ApiType.ADDRESS, body);
    }
}
