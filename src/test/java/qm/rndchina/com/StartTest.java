/*
 * Walks the first start from GuideActivity: it pages the guide to its last page, clicks the button
 * shown there, and follows the started MainActivity until seeded home data appears in the
 * recommend list and the category texts. The second test goes through startApp with the guide
 * already marked as seen and expects the same home data.
 */
package qm.rndchina.com;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import org.junit.Test;

import qm.rndchina.com.home.activity.GuideActivity;

public class StartTest extends AppTestBase {

    @Test
    public void launcherLeadsToHomeWithCategoriesAndCompanies() {
        GuideActivity guide = start(GuideActivity.class);
        // The ViewPager is the first child of the R.id.rp_guide container.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.rp_guide)).getChildAt(0);
        // Index 2 is the third page, the one that shows the start button.
        pager.setCurrentItem(2);
        waitUntil("the last guide page", () -> texts(guide).contains("立即体验"));
        click(guide, "立即体验");
        MainActivity main = next(guide, MainActivity.class);
        // Home data arrives from the backend asynchronously, so the test waits for a seeded
        // company name before checking the list.
        waitUntil("home data", () -> texts(main).contains("华美陶瓷"));
        RecyclerView recommend = main.findViewById(R.id.home_recommend);
        assertTrue(recommend.getAdapter().getItemCount() > 0);
        assertTrue(texts(main).contains("建材家居"));
    }

    @Test
    public void laterStartsSkipTheGuide() {
        MainActivity main = startApp();
        waitUntil("home data", () -> texts(main).contains("华美陶瓷"));
    }
}
