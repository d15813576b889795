/*
 * Callbacks for banner playback ending and a click at a position.
 */
package qm.rndchina.com.home.interfaces;

public interface BannerLIstener {

    void playEnd();

    void bannerClick(int pos);
}
