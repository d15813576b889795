// Stand-in for TextBannerView's click listener: the tapped line and its position.
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {

    void onItemClick(String data, int position);
}
