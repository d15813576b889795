/*
 * Robolectric tests of collected companies and of the address list with its editor, plus helpers
 * that BankCardWalletTest imports. myTab signs in and opens a my-tab entry, row lays out a list
 * and returns one row, count reads the adapter, and toast waits for a toast. The collection test
 * seeds six collections through the backend's HTTP API and pages through them. The address test
 * takes a new address through the editor's refusals and region picker, makes it the default, edits
 * it, and then deletes every address.
 */
package qm.rndchina.com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.classification.activity.CompanyInfoActivity;
import qm.rndchina.com.my.activity.Edit_AddressActivity;
import qm.rndchina.com.my.activity.MyAddressActivity;
import qm.rndchina.com.my.activity.MyCollectActivity;

/** The collected companies, and the addresses with their editor. */
public class CollectAddressTest extends AppTestBase {

    /** The my tab's entry with the given text, tapped from the app's start. */
    static MainActivity myTab(String entry) {
        // Signs in before the app starts, so the my tab shows the signed-in entries.
        signIn();
        MainActivity main = startApp();
        main.findViewById(R.id.ll_main_my).performClick();
        // The entry's text must appear on the my tab before it is clicked.
        waitUntil("the my tab", () -> texts(main).contains(entry));
        click(main, entry);
        return main;
    }

    static void toast(String text) {
        // Compares only the latest toast's text, so the wait holds at once if that text is already
        // the latest toast.
        waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static View row(RecyclerView list, int position) {
        // Measures at 1080 wide and up to 20000 high, then lays out at the measured height, so
        // holders are bound for many rows. findViewHolderForAdapterPosition gives null for a row
        // not laid out, and .itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView list) {
        // Gives 0 before any adapter is set, so waits on the count can begin before the first
        // load.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Collects the company through the backend's path (a toggle), as the company screen does. */
    private static void collect(String companyId) throws Exception {
        // Because the path toggles, the form is posted at most twice and posting stops at the
        // first answer containing "status":1. If neither answer has it, the method returns without
        // throwing.
        for (int i = 0; i < 2; i++) {
            FormBody form = new FormBody.Builder().add("token", "8f14e45fceea167a5a36dedd4bea2543")
                    .add("type", "1").add("mixid", companyId).build();
            String answer = new OkHttpClient().newCall(new okhttp3.Request.Builder()
                    .url(backend.base() + "/api/Collection/addUserCollectionOneInfo").post(form).build()).execute().body().string();
            if (answer.contains("\"status\":1")) {
                return;
            }
        }
    }

    @Test
    public void collectionsComeByPageAndOpenTheCompany() throws Exception {
        // Collects companies 1007 to 1012, six in all, against five rows per page.
        for (int id = 1007; id <= 1012; id++) {
            collect(String.valueOf(id));
        }
        MyCollectActivity collects = next(myTab("我的收藏"), MyCollectActivity.class);
        RecyclerView list = collects.findViewById(R.id.rv_my_collect_list);
        // The first page holds five rows, a load-more adds more, and a further load shows the end
        // toast.
        waitUntil("the first page", () -> count(list) == 5);
        assertEquals("深圳市精工数控机床有限公司", ((TextView) row(list, 0).findViewById(R.id.tv_item_shop_name)).getText());
        TwinklingRefreshLayout refresh = collects.findViewById(R.id.tr_collect_refresh);
        refresh.startLoadMore();
        waitUntil("the second page", () -> count(list) > 5);
        assertEquals("深圳市洁雅卫浴有限公司", ((TextView) row(list, 5).findViewById(R.id.tv_item_shop_name)).getText());
        refresh.startLoadMore();
        toast("没有更多数据了");
        row(list, 0).performClick();
        CompanyInfoActivity company = next(collects, CompanyInfoActivity.class);
        // Row 0 opens company 1012, the last one collected, so the list shows the newest first.
        assertEquals("1012", company.getIntent().getStringExtra("companyId"));
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        MainActivity main = myTab("收货地址");
        // Built through a controller from the intent main recorded, so the list can be stopped
        // while the editor is open and restarted afterwards to show the change.
        ActivityController<MyAddressActivity> controller = Robolectric.buildActivity(MyAddressActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MyAddressActivity addresses = controller.get();
        RecyclerView list = addresses.findViewById(R.id.address_list);
        // The list may be empty; in that case the empty label shows instead of rows.
        waitUntil("the addresses", () -> count(list) > 0 || addresses.findViewById(R.id.address_null).getVisibility() == View.VISIBLE);
        int before = count(list);

        addresses.findViewById(R.id.iv_title_layout_right).performClick();
        controller.pause().stop();
        Edit_AddressActivity edit = next(addresses, Edit_AddressActivity.class);
        assertTrue(texts(edit).contains("添加收货地址"));
        String[] refusals = {"收货人不能为空", "手机号不能为空", "手机号不正确", "邮编不能为空", "地址不能为空"};
        int[] fields = {R.id.edit_address_name, R.id.edit_address_phone, R.id.edit_address_phone, R.id.edit_address_code, R.id.edit_address_detailed};
        String[] values = {"李娜", "1391234567", "13912345678", "063000", "新华道100号"};
        // Each round saves, expects the next refusal, then fills one field. The phone field is
        // filled twice: first with ten digits, refused as incorrect, then with eleven. After all
        // five rounds only the region is missing.
        for (int i = 0; i < refusals.length; i++) {
            click(edit, "保存");
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            ((EditText) edit.findViewById(fields[i])).setText(values[i]);
        }
        click(edit, "保存");
        assertEquals("地区不能为空", ShadowToast.getTextOfLatestToast());

        edit.findViewById(R.id.edit_address_regionView).performClick();
        View picker = shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView();
        // Turning the first wheel two items and the second one item must give the region shown in
        // the next check, its parts joined by spaces.
        turn(picker.findViewById(R.id.wv_select_city_one), 2);
        turn(picker.findViewById(R.id.wv_select_city_two), 1);
        click(picker, "完成");
        assertEquals("河北省 唐山市 路南区", ((TextView) edit.findViewById(R.id.edit_address_region)).getText().toString());
        click(edit, "保存");
        toast("添加成功");
        assertTrue(edit.isFinishing());

        // Restarting the list must show one more row.
        controller.restart().resume();
        waitUntil("the new address", () -> count(list) == before + 1);
        int added = position(list, "收货人：李娜");
        View newRow = row(list, added);
        // The new address is found by its receiver label and must offer the set-default action.
        assertTrue(texts(newRow).contains("设为默认"));
        assertTrue(texts(newRow).contains("河北省唐山市路南区新华道100号"));
        // The adapter object is kept so the wait can see it replaced after the default change.
        // Then exactly the new row must carry the default label.
        Object shown = list.getAdapter();
        newRow.findViewById(R.id.addresses_check).performClick();
        waitUntil("the list again", () -> list.getAdapter() != shown);
        for (int i = 0; i < count(list); i++) {
            assertEquals(i == position(list, "收货人：李娜"), texts(row(list, i)).contains("默认地址"));
        }

        row(list, position(list, "收货人：李娜")).findViewById(R.id.addresses_edit).performClick();
        controller.pause().stop();
        Intent intent = shadowOf(addresses).getNextStartedActivity();
        // The editor is built from the intent the row's edit button recorded, and must open with
        // the edit title and the saved region filled in.
        edit = Robolectric.buildActivity(Edit_AddressActivity.class, intent).setup().get();
        assertTrue(texts(edit).contains("编辑收货地址"));
        assertEquals("河北省 唐山市 路南区", ((TextView) edit.findViewById(R.id.edit_address_region)).getText().toString());
        edit.findViewById(R.id.edit_address_regionView).performClick();
        // Cancelling the picker must keep the region, so the later check sees it unchanged after
        // the receiver name is edited.
        click(shadowOf(edit.getApplication()).getLatestPopupWindow().getContentView(), "取消");
        ((EditText) edit.findViewById(R.id.edit_address_name)).setText("李娜娜");
        click(edit, "保存");
        toast("修改成功");
        controller.restart().resume();
        waitUntil("the edited address", () -> position(list, "收货人：李娜娜") >= 0);
        assertTrue(texts(row(list, position(list, "收货人：李娜娜"))).contains("默认地址"));
        assertTrue("the region kept after cancelling the picker", texts(row(list, position(list, "收货人：李娜娜"))).contains("河北省唐山市路南区新华道100号"));

        // Deletes row 0 until the list is empty or hidden. Each round waits for the count to drop
        // by one or for the empty label, and the loop ends with that label shown.
        while (count(list) > 0 && list.getVisibility() == View.VISIBLE) {
            int left = count(list);
            row(list, 0).findViewById(R.id.addresses_delete).performClick();
            waitUntil("a deletion", () -> count(list) == left - 1 || addresses.findViewById(R.id.address_null).getVisibility() == View.VISIBLE);
        }
        assertEquals(View.VISIBLE, addresses.findViewById(R.id.address_null).getVisibility());
    }

    /** Drags the wheel up by the given number of items and lets it go. */
    private static void turn(View wheel, int items) {
        // Measures the wheel at 300 wide with an unspecified height and takes a fifth of that
        // height as one item. It then sends a down event at y 500, a move and an up event at 500 -
        // step * items. A 250-high wheel gives a step of 50, so two items end at y 400.
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        float step = wheel.getMeasuredHeight() / 5f;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 500 - step * items, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 500 - step * items, 0));
    }

    /**
     * Returns the first row whose texts include text, or -1 if no row does; each check lays the
     * list out again through row.
     */
    private static int position(RecyclerView list, String text) {
        for (int i = 0; i < count(list); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        return -1;
    }
}
