/*
 * Robolectric tests of the campaign map screen, which is reached from the second home service
 * tile. Geocoder is replaced in every instance by PlacesGeocoder, so name searches answer from two
 * fixed entries and reverse lookups find nothing. The first test starts from a location fix and
 * checks the three office markers and their order, and the texts shown after a tap. It then
 * searches a place, picks its tip, and checks that the camera moves there and the markers change;
 * it also covers a search with no result and an empty box. The second test searches a place
 * without coordinates before any fix and expects no marker.
 */
package qm.rndchina.com.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;

/**
 * The shadow is registered for the whole class, so each Geocoder the activity creates in either
 * test answers from PlacesGeocoder instead of the platform.
 */
@Config(shadows = CampaignTest.PlacesGeocoder.class)
public class CampaignTest extends AppTestBase {

    /** A geocoder that knows 广州塔, and 珠江 without coordinates, for every instance. */
    @Implements(Geocoder.class)
    public static class PlacesGeocoder {
        /**
         * Any coordinates give an empty list, so a reverse lookup of the fix never yields an
         * address.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return Collections.emptyList();
        }

        /**
         * Answers through the listener before returning, on the calling thread. A name can match
         * both entries, and a name with neither text gets an empty list, which the first test uses
         * to reach the no-result toast. For example, a query containing 广州塔 yields one address at
         * 23.10647, 113.32446.
         */
        @Implementation
        protected void getFromLocationName(String name, int maxResults, Geocoder.GeocodeListener listener) {
            List<Address> found = new ArrayList<>();
            if (name.contains("广州塔")) {
                Address address = new Address(Locale.CHINA);
                address.setFeatureName("广州塔");
                address.setAddressLine(0, "广州市海珠区阅江西路222号");
                address.setLatitude(23.10647);
                address.setLongitude(113.32446);
                found.add(address);
            }
            // This entry never sets a latitude or longitude, so its hasLatitude() and
            // hasLongitude() stay false; the second test picks it to check that no marker appears.
            if (name.contains("珠江")) {
                Address address = new Address(Locale.CHINA);
                address.setFeatureName("珠江");
                found.add(address);
            }
            listener.onGeocode(found);
        }
    }

    /**
     * Formats each on-screen marker as "lat,lng" in the map's own order, so an equality check
     * covers both which offices show and their order. A marker at latitude 22.54051 and longitude
     * 114.05536 becomes "22.54051,114.05536", because double-to-string drops trailing zeros.
     */
    private static List<String> positions(MapView map) {
        List<String> out = new ArrayList<>();
        for (Marker marker : map.getMap().getMapScreenMarkers()) {
            out.add(marker.getPosition().latitude + "," + marker.getPosition().longitude);
        }
        return out;
    }

    @Test
    public void officesNearTheFixAndAPlaceSearched() {
        locateAt(22.543099, 114.057868);
        MainActivity main = startApp();
        RecyclerView services = main.findViewById(R.id.vp_viwepage_service);
        waitUntil("home services", () -> services.getChildCount() > 1);
        services.getChildAt(1).findViewById(R.id.iv_home_service_image).performClick();
        CampaignActivity campaign = next(main, CampaignActivity.class);
        MapView map = campaign.findViewById(R.id.map_campaign);
        // Exactly three markers are expected for this fix.
        waitUntil("offices", () -> map.getMap().getMapScreenMarkers().size() == 3);
        // Seeded as "lng,lat": 114.055360,22.540510 and so on, nearest first.
        assertEquals(List.of("22.54051,114.05536", "22.54083,113.94478", "22.72103,114.24856"), positions(map));
        ((ImageView) map.getChildAt(1)).performClick();
        // After tapping the map view's second child, the map's texts must include one office's
        // name, address line and phone.
        assertTrue(texts(map).containsAll(List.of("全民网深圳南山分公司", "深圳市南山区科苑路15号", "0755-86880002")));

        EditText box = campaign.findViewById(R.id.map_search_et);
        ListView tips = campaign.findViewById(R.id.map_address_lv);
        box.setText("广州塔");
        campaign.findViewById(R.id.search_address_iv).performClick();
        // The tips list counts as ready only once it is visible and shows the place name; its
        // address line must also be listed.
        waitUntil("tips", () -> tips.getVisibility() == View.VISIBLE && texts(tips).contains("广州塔"));
        assertTrue(texts(tips).contains("广州市海珠区阅江西路222号"));
        // Picking the first tip must centre the camera on that address's coordinates to within
        // 1e-9 and hide the list. Only after that are the markers replaced by the two offices near
        // the place.
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        LatLng centre = map.getMap().getCameraPosition().target;
        assertEquals(23.10647, centre.latitude, 1e-9);
        assertEquals(113.32446, centre.longitude, 1e-9);
        assertEquals(View.GONE, tips.getVisibility());
        // The whole list is compared, so an extra office or a different order keeps the wait
        // going.
        waitUntil("offices near the place only", () -> positions(map).equals(List.of("23.13682,113.33023", "23.12891,113.26839")));

        // A name matching neither geocoder entry gets an empty list, which must end in the
        // not-found toast.
        box.setText("不存在的地方");
        campaign.findViewById(R.id.search_address_iv).performClick();
        waitUntil("no tips", () -> "很抱歉,未找到结果,您可以换个词试试".equals(ShadowToast.getTextOfLatestToast()));
        // The tips are made visible again first, so that the empty query can be seen to hide them;
        // the hide is checked straight after the click.
        box.setText("广州塔");
        campaign.findViewById(R.id.search_address_iv).performClick();
        waitUntil("tips again", () -> tips.getVisibility() == View.VISIBLE);
        box.setText("");
        campaign.findViewById(R.id.search_address_iv).performClick();
        assertEquals(View.GONE, tips.getVisibility());
    }

    @Test
    public void aPlaceWithoutCoordinatesBeforeAnyFix() {
        // Started directly, without going through the home screen or setting a location first.
        CampaignActivity campaign = start(CampaignActivity.class);
        ListView tips = campaign.findViewById(R.id.map_address_lv);
        ((EditText) campaign.findViewById(R.id.map_search_et)).setText("珠江");
        campaign.findViewById(R.id.search_address_iv).performClick();
        waitUntil("tips", () -> tips.getVisibility() == View.VISIBLE && texts(tips).contains("珠江"));
        // The picked entry has no coordinates, yet the tips must still close and the map must stay
        // without markers.
        tips.performItemClick(tips.getChildAt(0), 0, 0);
        assertEquals(View.GONE, tips.getVisibility());
        assertTrue(((MapView) campaign.findViewById(R.id.map_campaign)).getMap().getMapScreenMarkers().isEmpty());
    }
}
