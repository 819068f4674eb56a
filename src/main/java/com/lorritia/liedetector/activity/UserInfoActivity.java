/*
 * Shows the signed-in user's profile screen: it fetches account info from the server, fills the
 * phone, nickname, avatar and VIP expiry views, and sends row taps to other screens. initView may
 * load an interstitial ad depending on flags kept in Hawk. initData starts the network fetch,
 * whose callback both updates the views and stores the parsed bean under "userinfo". Views are
 * injected by ButterKnife in onCreate, and the logout path clears the same stored login state that
 * the fetch fills.
 */
package com.lorritia.liedetector.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritia.liedetector.R;
import com.lorritia.liedetector.base.BaseActivity;
import com.lorritia.liedetector.bean.UserInfoBean;
import com.lorritia.liedetector.config.AdvertisementExample;
import com.lorritia.liedetector.dialog.FlishDialog;
import com.lorritia.liedetector.http.HttpUtils;
import com.lorritia.liedetector.utils.ActivityCollectorUtil;
import com.lorritia.liedetector.utils.DateUtil;
import com.lorritia.liedetector.utils.LoadingDialogUtils;
import com.lorritia.liedetector.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.back_iv)
    ImageView backIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.userinfo_head)
    CircleImageView userinfoHead;
    @BindView(R.id.userinfo_phone)
    TextView userinfoPhone;
    @BindView(R.id.userinfo_id)
    TextView userinfoId;
    @BindView(R.id.userinfo_kthy)
    RelativeLayout userinfoKthy;
    @BindView(R.id.userinfo_dqsj_tv)
    TextView userinfoDqsjTv;
    @BindView(R.id.userinfo_dqsj)
    RelativeLayout userinfoDqsj;
    @BindView(R.id.userinfo_yszc)
    RelativeLayout userinfoYszc;
    @BindView(R.id.userinfo_yhxy)
    RelativeLayout userinfoYhxy;
    @BindView(R.id.userinfo_tcdl)
    RelativeLayout userinfoTcdl;
    @BindView(R.id.userinfo_zxzh)
    RelativeLayout userinfoZxzh;
    @BindView(R.id.back_ll)
    LinearLayout back_ll;

    /**
     * Loading dialog shown while the account request is pending; the request callback closes it.
     */
    private Dialog dialog;

    @Override
    public int initLayout() {

        return R.layout.activity_userinfo;
    }

    @Override
    public void initData() {

        getUserInfo();
    }

    @Override
    public void initView() {
        titleTv.setText("个人中心");
        // The ad is loaded only when "isad" is present and equals "1" and "isvip" is present and
        // is not "1"; if either key is missing nothing is loaded, so a user with no stored VIP
        // flag sees no ad.
        if (Hawk.contains("isad")){
            if (Hawk.get("isad").equals("1")){
                if (Hawk.contains("isvip")) {
                    if (!Hawk.get("isvip").equals("1")) {
                        AdvertisementExample.getInstance().loadInsertAd("YOUR_AD_SLOT_ID", this);
                    }
                }
            }
        }
    }

    private void getUserInfo() {

        // The dialog is created before the request so the callback can close it first, whatever
        // code comes back.
        dialog = LoadingDialogUtils.createLoadingDialog(this, "请稍后...");
        // The request carries no parameters; the map is sent empty.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getInstance().POST("/api/app/user/account/info", map, new HttpUtils.CallBack() {
            @Override
            public void onCallback(int code, String msg, Object data) {
                LoadingDialogUtils.closeDialog(dialog);
                // Any code other than REQUEST_SUCCEED_CODE leaves the views untouched and only
                // shows the server message in a centered toast.
                if (code==HttpUtils.REQUEST_SUCCEED_CODE){

                    try {
                        // data is turned into a string and parsed as a JSON object first, so a
                        // payload that is not a JSON object throws JSONException, which is caught
                        // below and leaves the views at their layout defaults.
                        JSONObject object = new JSONObject(data.toString());
                        UserInfoBean bean = new Gson().fromJson(object.toString(), UserInfoBean.class);
                        // The bean is cached under "userinfo" before the views are filled, and the
                        // logout path deletes this same key.
                        Hawk.put("userinfo", bean);
                        userinfoPhone.setText(bean.getPhone());
                        userinfoId.setText(bean.getNickName());
                        Picasso.with(UserInfoActivity.this)
                                .load(bean.getHeadImgUrl())
                                .into(userinfoHead);
                        // Only VIP users see an expiry date, formatted as year-month-day; for
                        // others the expiry text view is set to GONE, so it is removed from the
                        // layout rather than left blank.
                        if (bean.isVip()){
                            userinfoDqsjTv.setText(DateUtil.getDateToString(bean.getVipExpireTime(),"yyyy-MM-dd"));
                        }else {
                            userinfoDqsjTv.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else {
                    ToastUtils.showCenter(msg);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks the views up in the activity's window, so the layout must already be set
        // by the time this runs; until then the @BindView fields are null.
        ButterKnife.bind(this);
    }

    /**
     * Each listed id is wired to this method through UserInfoActivity_ViewBinding, and the switch
     * picks the action by view id; back_iv and back_ll share one case and both just close the
     * screen.
     */
    @OnClick({R.id.back_iv, R.id.userinfo_kthy, R.id.userinfo_dqsj, R.id.userinfo_yszc, R.id.userinfo_yhxy, R.id.userinfo_tcdl, R.id.userinfo_zxzh,R.id.back_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv:
            case R.id.back_ll:
                finish();
                break;
            case R.id.userinfo_kthy://开通VIP
                startActivity(new Intent(UserInfoActivity.this, OpeningVipActivity.class));
                break;
            case R.id.userinfo_yszc://隐私政策
                // Both policy rows open WebActivity with a "url" and a "title" extra; only the
                // address and the title differ.
                Intent intentYsxy = new Intent(UserInfoActivity.this, WebActivity.class);
                intentYsxy.putExtra("url","http://cdn.app.example/htm/index.html");
                intentYsxy.putExtra("title","隐私政策");
                startActivity(intentYsxy);
                break;
            case R.id.userinfo_yhxy://用户协议
                Intent intentXy = new Intent(UserInfoActivity.this, WebActivity.class);
                intentXy.putExtra("url","http://cdn.app.example/htm/user.html");
                intentXy.putExtra("title","用户协议");
                startActivity(intentXy);
                break;
            case R.id.userinfo_tcdl://帮助中心
                startActivity(new Intent(UserInfoActivity.this, HelpCenterActivity.class));
                break;
            case R.id.userinfo_zxzh://退出登录
                showFlishDialog("确定后退出登录");
                break;
        }
    }

    /**
     * Shows a two-button confirmation with the given message; the dialog reports the pressed
     * button through flishbt, and only i == 1 logs the user out.
     */
    private void showFlishDialog(String string) {

        FlishDialog dialog = new FlishDialog(this, string, "确定", "取消");
        dialog.setFlishCallback(new FlishDialog.flishCallback() {
            @Override
            public void flishbt(int i) {

                // The dialog is dismissed for any button before the value is checked, so the
                // cancel button just closes it.
                dialog.dismiss();
                if (i==1){
                    // All tracked activities are finished first, then the token and cached user
                    // info are removed, isLogin is set to "0" rather than removed, and
                    // LoginActivity is started from this activity's context.
                    ActivityCollectorUtil.finishAllActivity();
                    Hawk.delete("loginToken");
                    Hawk.put("isLogin","0");
                    Hawk.delete("userinfo");
                    startActivity(new Intent(UserInfoActivity.this,LoginActivity.class));
                }
            }
        });
        dialog.show();
    }
}
