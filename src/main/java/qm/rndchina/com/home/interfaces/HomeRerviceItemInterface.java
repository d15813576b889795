package qm.rndchina.com.home.interfaces;

public interface HomeRerviceItemInterface {
    void reviceItemClick(String title,String merId,String merName);
}
