/*
 * Robolectric tests of the bank-card list, the add-card form, the wallet and the withdrawal
 * screen, all entered from the my tab through helpers shared from CollectAddressTest. A screen
 * that returns a result is built by hand from the intent its starter recorded, and giveBack then
 * hands its result code and intent back. The tests check the card form's refusals in order, the
 * default-card checkbox, and deletion by long press. They also check that a withdrawal is refused
 * without a card but accepted with a card picked from the list, and that records load by page. A
 * withdrawal must lower the balance, and no withdrawal screen may open when the balance route's
 * handler returns null.
 */
package qm.rndchina.com.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static qm.rndchina.com.my.CollectAddressTest.count;
import static qm.rndchina.com.my.CollectAddressTest.myTab;
import static qm.rndchina.com.my.CollectAddressTest.row;
import static qm.rndchina.com.my.CollectAddressTest.toast;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import qm.rndchina.com.AppTestBase;
import qm.rndchina.com.MainActivity;
import qm.rndchina.com.R;
import qm.rndchina.com.my.activity.AddBankCardActivity;
import qm.rndchina.com.my.activity.BankNameListActivity;
import qm.rndchina.com.my.activity.MyBankCardActivity;
import qm.rndchina.com.my.activity.MyPutForwardActivity;
import qm.rndchina.com.my.activity.MyWalletActivity;

/** Bank cards, the wallet and withdrawals. */
public class BankCardWalletTest extends AppTestBase {

    @Test
    public void bankCardsAreAddedCheckedMadeDefaultAndDeleted() {
        // Opened from the my tab, the list must not finish when a row is tapped.
        MyBankCardActivity cards = next(myTab("我的银行卡"), MyBankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_my_bank_card_list);
        waitUntil("the cards", () -> count(list) > 0);
        int before = count(list);
        row(list, 0).performClick();
        assertFalse("opened from the my tab, a tap picks nothing", cards.isFinishing());

        // The title's right button opens the add-card form.
        cards.findViewById(R.id.iv_title_layout_right).performClick();
        AddBankCardActivity add = next(cards, AddBankCardActivity.class);
        // The form refuses one thing at a time, in a fixed order: bank, card number, number
        // format, then holder.
        click(add, "保存");
        assertEquals("请选择银行", ShadowToast.getTextOfLatestToast());
        pickBank(add, "招商银行");
        click(add, "保存");
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        // Three numbers the form must refuse with the same message: the first differs from the
        // accepted number only in its last digit, the second has eight digits, and the third
        // contains a letter.
        for (String wrong : new String[]{"6214830100001234", "62148301", "6214a30100001238"}) {
            number(add, wrong);
            click(add, "保存");
            assertEquals("请输入正确的银行卡号", ShadowToast.getTextOfLatestToast());
        }
        number(add, "6214830100001238");
        click(add, "保存");
        assertEquals("请输入持卡人", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_account_name_edit)).setText("张伟");
        // The start-for-result intent the list recorded when it opened the form is taken so that
        // giveBack can answer that request.
        Intent started = shadowOf(cards).getNextStartedActivityForResult().intent;
        click(add, "保存");
        waitUntil("the card saved", add::isFinishing);
        giveBack(cards, started, add);
        waitUntil("the new card", () -> count(list) == before + 1);
        // The saved card is shown masked, keeping the first and last four digits: 6214830100001238
        // shows as "6214 **** **** 1238". It is found by that text because the list order is not
        // assumed.
        int added = position(list, "6214 **** **** 1238");
        assertTrue(texts(row(list, added)).contains("招商银行"));
        assertFalse("a new card is not the default", box(list, added).isChecked());

        // Tapping the new card's checkbox makes it the default. Exactly one box must then be
        // checked, and it must be the new card's, found again by text because rows may move.
        box(list, added).performClick();
        toast("修改成功");
        waitUntil("the default moved", () -> defaults(list) == 1 && box(list, position(list, "6214 **** **** 1238")).isChecked());
        // old is whichever of rows 0 and 1 is not the new card: added 0 gives 1, and anything else
        // gives 0.
        int old = added == 0 ? 1 : 0;
        assertTrue(row(list, old).performLongClick());
        View popup = shadowOf(cards.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup).contains("确认要删除吗?"));
        click(popup, "确定");
        toast("删除成功");
        // After the deletion is confirmed, the count returns to where it started and the new card
        // must still be listed.
        waitUntil("the card deleted", () -> count(list) == before);
        assertTrue(position(list, "6214 **** **** 1238") >= 0);
    }

    @Test
    public void withdrawalRefusesWithoutCardAndTakesAPickedCard() {
        // Every card is deleted first, one long press and confirmation at a time. Each round waits
        // for the count to drop by one, so the next row 0 is a card not yet deleted.
        MainActivity main = myTab("我的银行卡");
        MyBankCardActivity cards = next(main, MyBankCardActivity.class);
        RecyclerView list = cards.findViewById(R.id.rv_my_bank_card_list);
        waitUntil("the cards", () -> count(list) > 0);
        while (count(list) > 0) {
            int left = count(list);
            row(list, 0).performLongClick();
            click(shadowOf(cards.getApplication()).getLatestPopupWindow().getContentView(), "确定");
            waitUntil("a deletion", () -> count(list) == left - 1);
        }
        cards.finish();

        click(main, "我的钱包");
        MyWalletActivity wallet = next(main, MyWalletActivity.class);
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        // The balance text must change from its initial "￥0.00" before the wallet is used.
        waitUntil("the balance", () -> !balance.getText().toString().equals("￥0.00"));
        click(wallet, "提现");
        MyPutForwardActivity put = next(wallet, MyPutForwardActivity.class);
        // With no card, the withdrawal screen asks for one. It then refuses a missing amount, and
        // after that an amount with no card chosen.
        toast("请添加卡号");
        click(put, "确认提现");
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        amount(put, "200");
        click(put, "确认提现");
        assertEquals("请选择银行卡或者添加银行卡", ShadowToast.getTextOfLatestToast());

        // Tapping the account row starts the card list for a result. A list built from that intent
        // finishes on a row tap, unlike the one opened from the my tab.
        put.findViewById(R.id.rl_my_put_forward_account_layout).performClick();
        Intent pickIntent = shadowOf(put).getNextStartedActivityForResult().intent;
        cards = Robolectric.buildActivity(MyBankCardActivity.class, pickIntent).setup().get();
        RecyclerView picks = cards.findViewById(R.id.rv_my_bank_card_list);
        cards.findViewById(R.id.iv_title_layout_right).performClick();
        AddBankCardActivity add = next(cards, AddBankCardActivity.class);
        pickBank(add, "中国工商银行");
        number(add, "6222021001122334458");
        ((EditText) add.findViewById(R.id.add_account_name_edit)).setText("张伟");
        Intent started = shadowOf(cards).getNextStartedActivityForResult().intent;
        click(add, "保存");
        waitUntil("the card saved", add::isFinishing);
        giveBack(cards, started, add);
        waitUntil("the card listed", () -> count(picks) == 1);
        // A card added to an empty list must come out checked as the default.
        assertTrue("the only card is the default", box(picks, 0).isChecked());
        row(picks, 0).performClick();
        assertTrue(cards.isFinishing());
        giveBack(put, pickIntent, cards);
        // The picked card's number is shown masked in the same format, last four digits kept.
        assertEquals("6222 **** **** 4458", ((TextView) put.findViewById(R.id.tv_my_put_forward_account)).getText().toString());

        // The amount is one more than the balance: the "￥" is dropped and 1 added, so "￥250.00"
        // gives 251.00, which must be refused as over the balance. Then 50 must be refused as
        // under the 100.0 minimum.
        amount(put, new BigDecimal(balance.getText().toString().substring(1)).add(BigDecimal.ONE).toPlainString());
        click(put, "确认提现");
        assertEquals("您的账号余额不足", ShadowToast.getTextOfLatestToast());
        amount(put, "50");
        click(put, "确认提现");
        assertEquals("每次提现不得少于100.0", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void walletShowsRecordsByPageAndTheWithdrawalMade() {
        MyWalletActivity wallet = next(myTab("我的钱包"), MyWalletActivity.class);
        RecyclerView incomes = wallet.findViewById(R.id.rv_my_wallet_collect_people);
        // The first page has 10 income rows. One load-more brings the total to 12, and a further
        // load shows the end toast.
        waitUntil("the income records", () -> count(incomes) == 10);
        TextView balance = wallet.findViewById(R.id.tv_wallet_balance);
        BigDecimal before = new BigDecimal(balance.getText().toString().substring(1));
        TwinklingRefreshLayout incomeRefresh = wallet.findViewById(R.id.tr_my_wallet_collect_people_refresh);
        incomeRefresh.startLoadMore();
        waitUntil("the second page", () -> count(incomes) == 12);
        // Row 11, the last one, must show an amount in the form "￥12.50元", with two decimals.
        assertTrue(texts(row(incomes, 11)).stream().anyMatch(text -> text.matches("￥\\d+\\.\\d{2}元")));
        incomeRefresh.startLoadMore();
        toast("没有更多了");

        // Switching to the expenditure tab must load withdrawal records and hide the income list.
        wallet.findViewById(R.id.ll_wallet_expenditure).performClick();
        RecyclerView draws = wallet.findViewById(R.id.rv_my_wallet_put_forward);
        waitUntil("the withdrawal records", () -> count(draws) > 0);
        assertEquals(View.GONE, incomes.getVisibility());
        int drawsBefore = count(draws);

        click(wallet, "提现");
        MyPutForwardActivity put = next(wallet, MyPutForwardActivity.class);
        TextView limits = put.findViewById(R.id.tv_my_put_forward_surplus);
        waitUntil("the limits", () -> limits.getText().length() > 0);
        assertTrue(limits.getText().toString().contains("每月最高提现总额上限 50000元；每月最多可提现5次"));
        assertTrue(limits.getText().toString().contains("单次单笔最小额度100.0元；单次单笔最大额度10000.0元"));
        // The account field must already show a masked card number in the four-stars-four pattern.
        assertTrue(((TextView) put.findViewById(R.id.tv_my_put_forward_account)).getText().toString().matches("\\d{4} \\*{4} \\*{4} \\d{4}"));
        amount(put, "100");
        click(put, "确认提现");
        toast("提交成功");
        put.finish();

        wallet.findViewById(R.id.ll_wallet_collect_people).performClick();
        // Returning to the income tab must show the balance lowered by 100, at two decimals: a
        // starting "￥1234.50" must become "￥1134.50".
        waitUntil("the lower balance", () -> balance.getText().toString().equals("￥" + before.subtract(new BigDecimal(100)).setScale(2)));
        wallet.findViewById(R.id.ll_wallet_expenditure).performClick();
        waitUntil("the new record", () -> count(draws) == drawsBefore + 1);
        // The new withdrawal must be the first record, showing "￥100.00".
        assertTrue(texts(row(draws, 0)).contains("￥100.00"));
    }

    @Test
    public void noWithdrawalScreenWithoutTheBalance() {
        // The handler for this route returns null. After the loading dialog closes, earlier starts
        // are cleared so that a withdraw tap that starts nothing can be told apart.
        backend.route("/api/deposit/getUserWithdrawDepositListInfo", call -> null);
        MyWalletActivity wallet = next(myTab("我的钱包"), MyWalletActivity.class);
        waitUntil("the balance request failed", () -> !ShadowDialog.getLatestDialog().isShowing());
        shadowOf(wallet).clearNextStartedActivities();
        click(wallet, "提现");
        assertNull(shadowOf(wallet).getNextStartedActivity());
    }

    /**
     * Opens the bank list from the intent the form recorded, taps the bank by its name, hands the
     * result back, and checks that the form shows that bank's name.
     */
    private static void pickBank(AddBankCardActivity add, String bank) {
        add.findViewById(R.id.add_accout_layout).performClick();
        Intent started = shadowOf(add).getNextStartedActivityForResult().intent;
        BankNameListActivity banks = Robolectric.buildActivity(BankNameListActivity.class, started).setup().get();
        RecyclerView list = banks.findViewById(R.id.rv_bank_name_list);
        waitUntil("the banks", () -> count(list) > 0);
        row(list, 0); // lays all the rows out, so the bank is found by its name
        click(banks, bank);
        giveBack(add, started, banks);
        assertEquals(bank, ((TextView) add.findViewById(R.id.add_accout_bankname)).getText().toString());
    }

    /** Hands the finished activity's result to the one that started it. */
    private static void giveBack(Activity to, Intent started, Activity finished) {
        // receiveResult looks up the request by its intent, so started must be the intent that to
        // recorded for this request.
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static void number(AddBankCardActivity add, String number) {
        ((EditText) add.findViewById(R.id.add_account_edit)).setText(number);
    }

    private static void amount(MyPutForwardActivity put, String money) {
        ((EditText) put.findViewById(R.id.et_my_put_wofrward_balance)).setText(money);
    }

    /**
     * The row's checkbox, which marks the default card.
     */
    private static CheckBox box(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.bankcard_state_btn);
    }

    /**
     * Counts the checked boxes across all rows; each call to row lays the list out again.
     */
    private static int defaults(RecyclerView list) {
        int checked = 0;
        for (int i = 0; i < count(list); i++) {
            checked += box(list, i).isChecked() ? 1 : 0;
        }
        return checked;
    }

    /**
     * Returns the first row whose texts include text, or -1 if no row does.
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
