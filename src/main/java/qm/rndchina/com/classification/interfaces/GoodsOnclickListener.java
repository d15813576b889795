package qm.rndchina.com.classification.interfaces;

public interface GoodsOnclickListener {
    void onItemClickListener(String goodsId,String goodsName,String goodsPrice,String goodsPic);
}
