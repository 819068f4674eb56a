/*
 * Shows a centered dialog offering one or two products from listbean and two payment checkboxes.
 * Tapping dialogVipWu hands the current payType and productId to VipDialogCallBack. With type 2 it
 * fills two product rows from the first two list entries; any other type hides row er and fills
 * only the first. productId starts at the first product and changes when row yi or er is tapped,
 * which also rewrites the price on dialogVipWu. Checking one checkbox unchecks the other and sets
 * payType to 2 for ckWeixinDialog or 1 for ckZhifubaoDialog.
 */
package com.lorritia.liedetector.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.bean.ProductBean;
import com.lorritia.liedetector.utils.DialogUtil;
import com.lorritia.liedetector.utils.Utils;
import com.yatoooon.screenadaptation.ScreenAdapterTools;

import java.util.List;

//开通VIP的弹框
public class NewVipDialog extends Dialog implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.dialog_vip_yi)
    TextView dialogVipYi;
    @BindView(R.id.dialog_vip_er)
    TextView dialogVipEr;
    @BindView(R.id.dialog_vip_san)
    TextView dialogVipSan;
    @BindView(R.id.dialog_vip_si)
    TextView dialogVipSi;
    @BindView(R.id.ck_weixin_dialog)
    CheckBox ckWeixinDialog;
    @BindView(R.id.ck_zhifubao_dialog)
    CheckBox ckZhifubaoDialog;
    @BindView(R.id.dialog_vip_wu)
    TextView dialogVipWu;
    @BindView(R.id.yi)
    RelativeLayout yi;
    @BindView(R.id.er)
    RelativeLayout er;
    @BindView(R.id.title_vipdiglog)
    TextView titleVipdiglog;
    @BindView(R.id.title_vipcontent)
    TextView titleVipcontent;
    @BindView(R.id.tv_english)
    TextView tvEnglish;
    /**
     * Starts at 2, the value set when ckWeixinDialog is checked. It changes only when a box
     * becomes checked.
     */
    private int payType = 2;
    /**
     * Read by index: it needs at least one entry, and two when type is 2.
     */
    private List<ProductBean> listbean;


    /**
     * Id of the selected product, which is what pay() receives.
     */
    private int productId = 0;


    public NewVipDialog(Context context, List<ProductBean> listbean,int type) {
        super(context, R.style.CommonDialogStyle_new);
        setContentView(R.layout.dialog_newvip);
        // 屏幕适配
        ScreenAdapterTools.getInstance().loadView(getWindow().getDecorView());
        ButterKnife.bind(this);
        DialogUtil.setGravity(this, Gravity.CENTER);
        this.listbean = listbean;
        // An empty list throws IndexOutOfBoundsException here.
        productId = listbean.get(0).getProductId();
        // Type 2 reads entry 1 as well, so a one-entry list throws at the call to get(1).
        if (type==2){
            titleVipdiglog.setText("新用户专享");
            titleVipcontent.setText("新用户显示专享福利");
            dialogVipYi.setText("￥"+ Utils.toBigdecimal(listbean.get(0).getProductPrice()));
            dialogVipEr.setText(listbean.get(0).getProductName());
            dialogVipSan.setText("￥"+Utils.toBigdecimal(listbean.get(1).getProductPrice()));
            dialogVipSi.setText(listbean.get(1).getProductName());

            dialogVipWu.setText(Utils.toBigdecimal(listbean.get(0).getProductPrice()) + "元开通");
        }else {
            // A GONE row receives no taps, so the er branch in onClick, which reads entry 1,
            // cannot run for single-product lists.
            er.setVisibility(View.GONE);
            titleVipdiglog.setText("体验劵");
            tvEnglish.setText("Experience coupon");
            titleVipcontent.setText("赠送你一张体验劵");
            dialogVipYi.setText("￥"+Utils.toBigdecimal(listbean.get(0).getProductPrice()));
            dialogVipEr.setText(listbean.get(0).getProductName());


            dialogVipWu.setText(Utils.toBigdecimal(listbean.get(0).getProductPrice()) + "元开通");
        }

        // Both boxes share this dialog as their listener, and onCheckedChanged tells them apart by
        // reference.
        ckWeixinDialog.setOnCheckedChangeListener(this);
        ckZhifubaoDialog.setOnCheckedChangeListener(this);


    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

        // Any button that is not ckWeixinDialog is treated as ckZhifubaoDialog; these are the only
        // two registered. When one box is checked, setChecked(false) on the other calls back here
        // with b false, which changes nothing, so the calls do not loop. Unchecking the checked
        // box leaves payType at its last value.
        if (compoundButton == ckWeixinDialog) {
            if (b) {
                ckZhifubaoDialog.setChecked(false);
                payType = 2;
            }
        } else {
            if (b) {
                ckWeixinDialog.setChecked(false);
                payType = 1;

            }

        }


    }

    @OnClick({R.id.dialog_vip_wu,R.id.er, R.id.yi})
    public void onClick(View view) {



        switch (view.getId()) {

            case R.id.dialog_vip_wu:
                // With no callback set, the tap does nothing.
                if (vipDialogCallBack != null) {
                    vipDialogCallBack.pay(payType,productId);
                }

                break;
            case R.id.er:
                // Selecting a row rewrites both the stored id and the price label, so the label
                // always shows the product that pay() will send.
                productId = listbean.get(1).getProductId();
                dialogVipWu.setText(Utils.toBigdecimal(listbean.get(1).getProductPrice()) + "元开通");
                break;
            case R.id.yi:

                productId = listbean.get(0).getProductId();

                dialogVipWu.setText(Utils.toBigdecimal(listbean.get(0).getProductPrice()) + "元开通");

                break;
        }



    }


    public interface VipDialogCallBack {
        /**
         * payType is 1 or 2 as set in onCheckedChanged, and productId is taken from the selected
         * ProductBean.
         */
        void pay(int payType,int productId);//1为支付类型


    }

    VipDialogCallBack vipDialogCallBack;




    public void setVipDialogCallBack(
            VipDialogCallBack vipDialogCallBack
    ) {
        this.vipDialogCallBack = vipDialogCallBack;
    }



}
