/*
 * Checks the app's pure helper rules (money formatting, phone checks and channel names) and how
 * NewVipDialog turns clicks into its purchase callback. vipDialog() builds the dialog from the
 * server data's products on a started MainActivity. Every callback is appended to chosen, so a
 * test reads back the whole sequence of (payType, productId) pairs in click order.
 */
package com.lorritia.liedetector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorritia.liedetector.activity.MainActivity;
import com.lorritia.liedetector.application.StringContent;
import com.lorritia.liedetector.bean.ProductBean;
import com.lorritia.liedetector.dialog.NewVipDialog;
import com.lorritia.liedetector.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RulesTest extends AppTest {

    @Test
    public void toBigdecimalShowsFenAsYuan() {
        // Amounts are in fen: 990 fen is 9.90 yuan. The result always keeps two decimals, so 5
        // gives 0.05 and 0 gives 0.00.
        assertEquals("9.90", Utils.toBigdecimal(990));
        assertEquals("0.05", Utils.toBigdecimal(5));
        assertEquals("0.00", Utils.toBigdecimal(0));
        assertEquals("123.45", Utils.toBigdecimal(12345));
    }

    @Test
    public void validateMobilePhoneTakesMainlandMobilesOnly() {
        assertTrue(Utils.validateMobilePhone("13800138000"));
        assertTrue(Utils.validateMobilePhone("19912345678"));
        // Rejected in turn: a second digit of 2, ten digits, twelve digits, a letter, a leading 2,
        // and null.
        for (String phone : new String[]{"12800138000", "1380013800", "138001380001", "1380013800a", "23800138000", null}) {
            assertFalse(phone, Utils.validateMobilePhone(phone));
        }
    }

    @Test
    public void umChannelMapsCodesOneToFourOnly() {
        assertEquals(Arrays.asList("huawei_channel", "vivo_channel", "oppo_channel", "xiaomi_channel"),
                Arrays.asList(StringContent.UM_CHANNEL(1), StringContent.UM_CHANNEL(2),
                        StringContent.UM_CHANNEL(3), StringContent.UM_CHANNEL(4)));
        assertNull(StringContent.UM_CHANNEL(0));
        assertNull(StringContent.UM_CHANNEL(5));
        // The new channel constant equals the name for code 2.
        assertEquals(StringContent.UM_CHANNEL(2), StringContent.UM_CHANNEL_NEW);
    }

    /**
     * One {payType, productId} pair per purchase callback, in the order the buy button was
     * pressed.
     */
    private final List<int[]> chosen = new ArrayList<>();

    private NewVipDialog vipDialog(int type) {
        // Parsed from the same products array that the server sends, so the dialog shows what the
        // app would get from the product list.
        List<ProductBean> products = new Gson().fromJson(server.data.getAsJsonArray("products"),
                new TypeToken<List<ProductBean>>() {
                }.getType());
        NewVipDialog dialog = new NewVipDialog(start(MainActivity.class), products, type);
        dialog.setVipDialogCallBack((payType, productId) -> chosen.add(new int[]{payType, productId}));
        dialog.show();
        return dialog;
    }

    @Test
    public void newVipDialogSendsTheChosenProductAndPayType() {
        View root = view(vipDialog(2));
        // Pressing buy before making any choice gives the defaults: pay type 2 and product 1.
        click(root, R.id.dialog_vip_wu);
        click(root, R.id.er);
        // Choosing the second product puts its price into the buy button's text.
        assertEquals("24.90元开通", text(root, R.id.dialog_vip_wu));
        click(root, R.id.ck_zhifubao_dialog);
        click(root, R.id.dialog_vip_wu);
        click(root, R.id.ck_weixin_dialog);
        click(root, R.id.yi);
        click(root, R.id.dialog_vip_wu);
        // Traced: the defaults give [2, 1]; ck_zhifubao_dialog plus the second product gives [1,
        // 2]; ck_weixin_dialog plus the first product gives [2, 1] again.
        assertEquals("[[2, 1], [1, 2], [2, 1]]", Arrays.deepToString(chosen.toArray()));
        // Checking ck_weixin_dialog clears ck_zhifubao_dialog, so only one pay type is checked at
        // a time.
        assertFalse(((CheckBox) root.findViewById(R.id.ck_zhifubao_dialog)).isChecked());
    }

    @Test
    public void newVipDialogOfOneProductHidesTheSecond() {
        View root = view(vipDialog(1));
        // With type 1, the second product's view er is gone, and the label and the button show the
        // first product.
        assertEquals(View.GONE, root.findViewById(R.id.er).getVisibility());
        assertEquals("Experience coupon", text(root, R.id.tv_english));
        assertEquals("9.90元开通", text(root, R.id.dialog_vip_wu));
    }
}
