package qm.rndchina.com.my.bean;

/**
 * EventBus event posted when an address is saved: name, phone, full address and address id.
 */
public class AddressMesses {

    private String name;
    private String phone;
    private String address;
    private String addressid;

    public AddressMesses(String name, String phone, String address, String addressid) {
        this.name = name;
        this.phone = phone;
        this.address = address;
        this.addressid = addressid;
    }
}
