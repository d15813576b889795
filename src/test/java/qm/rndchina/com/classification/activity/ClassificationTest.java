/*
 * Drives the category screens end to end with AppTestBase's helpers. A home service tile opens
 * ClassificationActivity, where the left list of sub-categories swaps the goods grid. A goods cell
 * opens ClassificationCompanyActivity, which pages its company rows through a
 * TwinklingRefreshLayout and opens CompanyInfoActivity for a tapped row. Each step waits with
 * waitUntil for asynchronous loads before asserting, so the screens can only be reached in that
 * order. The second test starts the company screen directly from intent extras to cover a child
 * with no companies.
 */
package qm.rndchina.com.classification.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;

public class ClassificationTest extends AppTestBase {

    /**
     * Clicks the row the way the list's own item click would, passing the row index as both
     * position and id. It uses getChildAt, so the index must be a visible child, which holds for
     * the two-row lists here.
     */
    private static void pick(ListView list, int row) {
        list.performItemClick(list.getChildAt(row), row, row);
    }

    /**
     * A row counts as chosen when its select indicator is VISIBLE; the screens mark the current
     * sub-category this way.
     */
    private static boolean marked(ListView list, int row) {
        return list.getChildAt(row).findViewById(R.id.v_class_ifi_cation_class_list_select).getVisibility() == View.VISIBLE;
    }

    @Test
    public void categoriesToCompanyListPagesAndOpensACompany() {
        // Sets the device location before the app starts, so the home screen's load has a fix to
        // work from.
        locateAt(22.543099, 114.057868);
        MainActivity main = startApp();
        RecyclerView services = main.findViewById(R.id.vp_viwepage_service);
        waitUntil("home services", () -> services.getChildCount() > 0);
        services.getChildAt(0).findViewById(R.id.iv_home_service_image).performClick();
        ClassificationActivity classes = next(main, ClassificationActivity.class);
        ListView left = classes.findViewById(R.id.lv_class_ifi_cation_qm_list);
        // Waits for both the first sub-category's goods and the two-row left list, since they
        // arrive separately.
        waitUntil("first sub-category", () -> texts(classes).contains("瓷砖") && left.getChildCount() == 2);
        assertTrue(texts(classes).containsAll(java.util.Arrays.asList("建材馆", "瓷砖卫浴", "门窗五金", "卫浴洁具")));
        ViewPager banner = (ViewPager) ((ViewGroup) classes.findViewById(R.id.home_viewPager_image)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        pick(left, 1);
        // Both the new goods and the moved selection must show before the test switches back.
        waitUntil("second sub-category", () -> texts(classes).contains("五金配件") && marked(left, 1));
        pick(left, 0);
        waitUntil("first again", () -> texts(classes).contains("瓷砖"));
        RecyclerView grid = classes.findViewById(R.id.rv_class_ifi_cation_good_list);
        // The grid's first child holds its own nested RecyclerView of goods cells; the first
        // cell's image opens the company list.
        RecyclerView cells = grid.getChildAt(0).findViewById(R.id.rv_class_ifi_cation_goods);
        cells.getChildAt(0).findViewById(R.id.iv_class_ifi_cation_goods_image).performClick();

        ClassificationCompanyActivity companies = next(classes, ClassificationCompanyActivity.class);
        ListView children = companies.findViewById(R.id.lv_class_ifi_cation_qm_list);
        RecyclerView rows = companies.findViewById(R.id.rv_class_ifi_cation_company_list);
        // The adapter can still be null right after the screen starts, hence the null check before
        // counting the five first-page rows.
        waitUntil("first page", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 5
                && children.getChildCount() == 2);
        assertTrue(texts(companies).contains("瓷砖卫浴"));
        // The child chosen on the previous screen arrives marked in row 0.
        assertTrue(marked(children, 0));
        assertTrue(texts(rows).contains("深圳市华美陶瓷有限公司"));
        TwinklingRefreshLayout refresh = companies.findViewById(R.id.classification_company_refresh);
        refresh.startLoadMore();
        // Load-more appends: the 5 first-page rows plus one more make 6, so the second page holds
        // a single row.
        waitUntil("second page", () -> rows.getAdapter().getItemCount() == 6);
        refresh.startLoadMore();
        // A third pull finds nothing and reports it only by toast, and the count stays at 6.
        waitUntil("past the last page", () -> "没有更多厂家了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(6, rows.getAdapter().getItemCount());
        rows.getChildAt(0).findViewById(R.id.rl_company_list_item).performClick();
        Intent company = shadowOf(companies).getNextStartedActivity();
        assertEquals(CompanyInfoActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("1001", company.getStringExtra("companyId"));

        // Another child lists its own companies.
        pick(children, 1);
        // Picking another child replaces the rows rather than appending to them: two rows, not
        // eight.
        waitUntil("卫浴洁具", () -> rows.getAdapter().getItemCount() == 2 && marked(children, 1));
    }

    @Test
    public void subCategoryWithoutCompanies() {
        // childId 312 is expected to be the second entry of the children list, which the marked
        // check below confirms.
        ClassificationCompanyActivity companies = start(ClassificationCompanyActivity.class, new Intent()
                .putExtra("name", "茶叶茶具").putExtra("typeId", "31").putExtra("childId", "312").putExtra("childName", "茶具"));
        waitUntil("no companies", () -> "暂无厂家".equals(ShadowToast.getTextOfLatestToast()));
        ListView children = companies.findViewById(R.id.lv_class_ifi_cation_qm_list);
        waitUntil("children", () -> children.getChildCount() == 2);
        assertTrue(marked(children, 1));

        // Another child, pulled up at once: its rows still come.
        RecyclerView rows = companies.findViewById(R.id.rv_class_ifi_cation_company_list);
        // Switching child and pulling up at once; waiting for exactly one row shows the pull-up
        // neither drops nor duplicates the new child's rows.
        pick(children, 0);
        ((TwinklingRefreshLayout) companies.findViewById(R.id.classification_company_refresh)).startLoadMore();
        waitUntil("绿茶's company", () -> rows.getAdapter().getItemCount() == 1);
    }
}
