/*
 * VIP purchase screen. It shows the stored user's avatar, phone and nickname, lists up to three
 * products fetched from the server, and lets the user pick a product and WeChat or Alipay before
 * ordering. initData starts the product load, whose callback fills listbean, fills the rows and
 * selects the first product. selected and payType are the shared state that onClick reads when
 * kaitong is tapped. MainActivity also calls the static loadProducts and order, and order records
 * VIP status in Hawk on success so both places see the change.
 */
package com.lorritia.liedetector.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.bean.ProductBean;
import com.lorritia.liedetector.bean.UserInfoBean;
import com.lorritia.liedetector.http.HttpUtils;
import com.lorritia.liedetector.utils.ToastUtils;
import com.lorritia.liedetector.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//开通会员
public class OpeningVipActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.back_ll)
    LinearLayout backLl;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_tv_english)
    TextView titleTvEnglish;
    @BindView(R.id.title_ll)
    LinearLayout titleLl;
    @BindView(R.id.vip_head)
    CircleImageView vipHead;
    @BindView(R.id.vip_phone)
    TextView vipPhone;
    @BindView(R.id.vip_id)
    TextView vipId;
    @BindView(R.id.vip_item_jg_yi)
    TextView vipItemJgYi;
    @BindView(R.id.vip_item_yj_yi)
    TextView vipItemYjYi;
    @BindView(R.id.vip_item_lx_yi)
    TextView vipItemLxYi;
    @BindView(R.id.one)
    LinearLayout one;
    @BindView(R.id.vip_item_jg_er)
    TextView vipItemJgEr;
    @BindView(R.id.vip_item_yj_er)
    TextView vipItemYjEr;
    @BindView(R.id.vip_item_lx_er)
    TextView vipItemLxEr;
    @BindView(R.id.two)
    LinearLayout two;
    @BindView(R.id.vip_item_jg_san)
    TextView vipItemJgSan;
    @BindView(R.id.vip_item_yj_san)
    TextView vipItemYjSan;
    @BindView(R.id.vip_item_le_san)
    TextView vipItemLeSan;
    @BindView(R.id.three)
    LinearLayout three;
    @BindView(R.id.Price_ll)
    LinearLayout PriceLl;
    @BindView(R.id.ck_weixin)
    CheckBox ckWeixin;
    @BindView(R.id.ck_zhifubao)
    CheckBox ckZhifubao;
    @BindView(R.id.yixuan)
    TextView yixuan;
    @BindView(R.id.dibuyuanjia)
    TextView dibuyuanjia;
    @BindView(R.id.kaitong)
    TextView kaitong;

    /**
     * Filled when products arrive; its order matches rows one, two and three, and select indexes
     * into it.
     */
    private final List<ProductBean> listbean = new ArrayList<>();
    /**
     * Null until products load, or when none came back; kaitong does nothing while it is null.
     */
    private ProductBean selected;
    /**
     * 2 is WeChat (ckWeixin), 1 Alipay (ckZhifubao), as in NewVipDialog.
     */
    private int payType = 2;

    /**
     * The order request that this screen and MainActivity's NewVipDialog send; paid runs once the
     * server answers that the order is paid.
     */
    public static void order(int productId, int payType, Runnable paid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("productId", productId);
        map.put("payType", payType);
        HttpUtils.getInstance().POST("/api/app/order/pay", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int code, String msg, Object data) {
                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                    // Set before paid runs, so a MainActivity created later no longer offers
                    // products.
                    Hawk.put("isvip", "1");
                    ToastUtils.showCenter("开通成功");
                    paid.run();
                } else {
                    ToastUtils.showCenter(msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound after super.onCreate has set the content view and before onPostCreate runs
        // initData and initView.
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_openingvip;
    }

    @Override
    public void initData() {
        // Hawk returns null when nothing is stored under "userinfo"; the header then keeps its
        // layout defaults.
        UserInfoBean bean = Hawk.get("userinfo");
        if (bean != null) {
            Picasso.with(this).load(bean.getHeadImgUrl()).into(vipHead);
            vipPhone.setText(bean.getPhone());
            vipId.setText(bean.getNickName());
        }
        // The rows and the selection are filled only when the response arrives, not during
        // initData.
        getProducts();
    }

    @Override
    public void initView() {
        titleTv.setText("开通会员");
        titleTvEnglish.setText("Open VIP");
        // Matches payType's default of 2. It is set before the listeners are attached, so
        // onCheckedChanged is not called for it.
        ckWeixin.setChecked(true);
        ckWeixin.setOnCheckedChangeListener(this);
        ckZhifubao.setOnCheckedChangeListener(this);
    }

    public interface ProductsCallBack {
        void products(List<ProductBean> products);
    }

    /**
     * Loads the products that this screen and MainActivity's NewVipDialog offer; a refusal is
     * toasted.
     */
    public static void loadProducts(ProductsCallBack callBack) {
        HttpUtils.getInstance().POST("/api/app/product/list", new HashMap<>(), new HttpUtils.CallBack() {
            @Override
            public void onCallback(int code, String msg, Object data) {
                if (code == HttpUtils.REQUEST_SUCCEED_CODE) {
                    // The callback runs only on success; for example, a JSON array of two objects
                    // becomes a two-item list.
                    callBack.products(new Gson().fromJson(data.toString(), new TypeToken<List<ProductBean>>() {
                    }.getType()));
                } else {
                    ToastUtils.showCenter(msg);
                }
            }
        });
    }

    private void getProducts() {
        loadProducts(new ProductsCallBack() {
            @Override
            public void products(List<ProductBean> products) {
                listbean.addAll(products);
                TextView[][] cells = {{vipItemJgYi, vipItemYjYi, vipItemLxYi},
                        {vipItemJgEr, vipItemYjEr, vipItemLxEr}, {vipItemJgSan, vipItemYjSan, vipItemLeSan}};
                LinearLayout[] rows = {one, two, three};
                // Rows beyond the list are hidden. For example, two products fill rows one and two
                // and hide three, while a fourth product would be kept in listbean but never
                // shown.
                for (int i = 0; i < rows.length; i++) {
                    if (i < listbean.size()) {
                        ProductBean bean = listbean.get(i);
                        cells[i][0].setText("￥" + Utils.toBigdecimal(bean.getProductPrice()));
                        cells[i][1].setText("￥" + Utils.toBigdecimal(bean.getOriginalPrice()));
                        cells[i][2].setText(bean.getProductName());
                    } else {
                        rows[i].setVisibility(View.GONE);
                    }
                }
                // Selects the first product, or nothing when the list is empty, because select
                // ignores an index past the end.
                select(0);
            }
        });
    }

    private void select(int index) {
        // This guard also stops taps on hidden rows, or taps before products load, from selecting
        // anything.
        if (index >= listbean.size()) {
            return;
        }
        selected = listbean.get(index);
        // Exactly one row is in the selected state; for example, select(1) selects two and clears
        // one and three.
        one.setSelected(index == 0);
        two.setSelected(index == 1);
        three.setSelected(index == 2);
        yixuan.setText(selected.getProductName() + " ￥" + Utils.toBigdecimal(selected.getProductPrice()));
        dibuyuanjia.setText("原价￥" + Utils.toBigdecimal(selected.getOriginalPrice()));
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // Checking one box unchecks the other, whose call back here with b false changes
            // nothing.
            payType = compoundButton == ckWeixin ? 2 : 1;
            (compoundButton == ckWeixin ? ckZhifubao : ckWeixin).setChecked(false);
        }
    }

    @OnClick({R.id.back_iv, R.id.back_ll, R.id.one, R.id.two, R.id.three, R.id.kaitong})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
            case R.id.one:
                select(0);
                break;
            case R.id.two:
                select(1);
                break;
            case R.id.three:
                select(2);
                break;
            case R.id.kaitong:
                // On success the screen closes; on failure it stays open with the server's
                // message.
                if (selected != null) {
                    order(selected.getProductId(), payType, this::finish);
                }
                break;
        }
    }
}
