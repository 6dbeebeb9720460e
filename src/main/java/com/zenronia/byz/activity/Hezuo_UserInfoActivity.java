/*
 * Runs the settings and user-info screen of the cooperative mode. onCreate inflates the layout,
 * and initView reads the saved login data from the "user_login_info" preferences. initView keeps
 * each JSON entry that has a non-empty userNo in a static map keyed 0, 1, 2…, then binds views and
 * registers this activity as their click listener. onResume refreshes the nickname and user name
 * from preferences. onClick handles the taps: logout clears the stored login state and restarts
 * LoginActivity as a new task; switching pig farm opens a dialog over the map, sized by
 * showDialog; the other branches open screens after role or permission checks, or start an update
 * check.
 */
package com.zenronia.byz.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.HezuoCheckPigfarmDialog;
import com.zenronia.byz.dialog.VersionCloseDialog;
import com.zenronia.byz.opensource.xmpppush.ServiceManager;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.SharedPreferencesUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UpdateManager;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One click listener serves every registered view and dispatches on the view id in onClick.
 */
public class Hezuo_UserInfoActivity extends Activity implements View.OnClickListener {

    RelativeLayout updatepwd,
            versionUpdate,//版本更新
            erweima,//二维码下载
            pigfarmInfo,//猪场基本信息
            rl_changepigfarm;
    TextView versionName;//版本号
    VersionCloseDialog versionCloseDialog;//提示下线用户
    TextView customerPhone;
    /**
     * Wraps the "user_login_info" preferences; it is read in initView and again on every onResume.
     */
    SharedPreferencesUtil loginSP;
    View view;
    TextView nikeName; // 昵称
    TextView islogin; // 是否登录
    TextView userName;//用户名
    ImageView imageView;//用户图像

    public Hezuo_UserInfoActivity() {
        super();
    }

    public static Hezuo_UserInfoActivity newInstance() {
        Hezuo_UserInfoActivity activity = new Hezuo_UserInfoActivity();
        return activity;
    }

    /**
     * Static and rebuilt by every initView call, so it holds the data of the most recently created
     * instance; its keys are dense from 0, and it is handed directly to HezuoCheckPigfarmDialog.
     */
    public static HashMap<Integer, Object> hashMap;//区分登录info
    TextView tv_changpigfam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initView, which looks up views in it.
        setContentView(R.layout.hezuouser_info);
        initView();
        super.onCreate(savedInstanceState);
    }

    void initView() {
        loginSP = new SharedPreferencesUtil(this,
                "user_login_info");

        // A fresh map on each create drops the entries left by an earlier instance.
        hashMap = new HashMap<Integer, Object>();
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil(this,
                "user_login_info");
        // If the stored string is not a valid JSON array, the JSONException is caught, the map
        // stays empty and the rest of initView still runs.
        String logindata = spUtil.getString("hezuologinData");
        try {
            JSONArray jsonArray = new JSONArray(logindata);
            // j counts only the entries that are kept, so the keys have no gaps. For example,
            // [{userNo:"a"}, {}, {userNo:"b"}] yields 0→first entry and 1→third entry.
            int j = 0;
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                // opt() returns null when userNo is absent, so that entry is skipped and the loop
                // goes on to the next one.
                if (jsonObject.opt("userNo") != null
                        && !jsonObject.opt("userNo").equals("")) {
                    hashMap.put(j, jsonObject);
                    j++;
                } else {
                    continue;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        tv_changpigfam = (TextView) findViewById(R.id.tv_changpigfam);
        // These title bar fields are declared further down the class and are public.
        mTitleTextView = (TextView) this.findViewById(R.id.tv_title);
        mBackImageButton = (ImageButton) this.findViewById(R.id.ib_back);
        mSettingImageButton = (ImageButton) this.findViewById(R.id.ib_home);
        mTitleTextView.setText(R.string.tab_setting);
        mTitleTextView.setOnClickListener(this);
        mBackImageButton.setOnClickListener(this);
        mSettingImageButton.setVisibility(View.GONE);
        updatepwd = (RelativeLayout) findViewById(R.id.rl_update_password);
        erweima = (RelativeLayout) findViewById(R.id.rl_exit_erweima);
        versionName = (TextView) findViewById(R.id.tv_version_name);
        versionUpdate = (RelativeLayout) findViewById(R.id.rl_app_update);
        rl_changepigfarm = (RelativeLayout) findViewById(R.id.rl_changepigfarm);
        pigfarmInfo = (RelativeLayout) findViewById(R.id.rl_pig_farm);
        imageView = (ImageView) findViewById(R.id.imageview_user_icon);
        nikeName = (TextView) findViewById(R.id.nikename);
        userName = (TextView) findViewById(R.id.username);
        islogin = (TextView) findViewById(R.id.tv_islogin);
        customerPhone = (TextView) findViewById(R.id.tv_phone);
        // Shows the stored values once here; onResume shows them again each time the screen
        // returns.
        nikeName.setText(loginSP.getString("nike_name_key"));
        userName.setText(loginSP.getString("user_name_key"));
        String userRole = new SharedPreferencesUtil(this,
                "user_login_info")
                .getString("role_key");
        islogin.setOnClickListener(this);
        updatepwd.setOnClickListener(this);
        erweima.setOnClickListener(this);
        rl_changepigfarm.setOnClickListener(this);
        pigfarmInfo.setOnClickListener(this);
        versionUpdate.setOnClickListener(this);
        // Created once per activity; versionClose shows it only when it is not already visible.
        versionCloseDialog = new VersionCloseDialog(this,
                R.style.VersionCloseDialog);
        // getVerName returns an empty string when the package info cannot be found.
        versionName.setText(getVerName());
    }

    @Override
    public void onResume() {
        // Re-reads the preferences, so values saved while another screen was on top show up when
        // this one returns.
        nikeName.setText(loginSP.getString("nike_name_key"));
        userName.setText(loginSP.getString("user_name_key"));
        super.onResume();
    }

    public void appUpdate() {
        // 更新apk
        UpdateManager um = new UpdateManager(this, false);
        um.checkSoftwareUpdate();
    }

    public String getVerName() {
        String verName = "";
        try {
            verName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName; // 版本号
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * 弹出提示用户下线弹框
     */
    void versionClose() {
        // The isShowing check keeps a repeated call from showing the same dialog twice.
        if (!versionCloseDialog.isShowing()) {
            versionCloseDialog.show();
        }
    }

    public ImageButton mBackImageButton;
    public TextView mTitleTextView;
    public ImageButton mSettingImageButton;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.ib_back:
                finish();
                break;
            // 退出登录
            case R.id.tv_islogin:
                {
                    // The push service is stopped first, so no push messages are handled after
                    // logout.
                    stopPushService();
                    SharedPreferencesUtil spUtil = new SharedPreferencesUtil(
                            this, "user_login_info");
                    // Turns off auto login and blanks the stored login data and authorities;
                    // commit writes them all together.
                    spUtil.putBoolean("is_auto_login", false);
                    spUtil.putString("loginData", "");

                    spUtil.putString("authorities", "");
                    spUtil.commit();
                    CommonConfigs.SOWNO = "";
                    Intent intent = new Intent(this, LoginActivity.class);
                    // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
                    // LoginActivity becomes the root and back cannot return to a logged-in screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    // The main activity is finished explicitly as well, in case it is still alive
                    // through its static reference.
                    if (HezuoMainActivity.instance != null) {
                        HezuoMainActivity.instance.finish();
                    }
                    finish();
                }
                break;
            case R.id.rl_changepigfarm://切换猪场
                String userRole = new SharedPreferencesUtil(this,
                        "user_login_info")
                        .getString("role_key");
                // The dialog opens only if initView kept at least one entry with a userNo;
                // otherwise a toast is shown.
                if (hashMap.size() > 0) {
                    HezuoCheckPigfarmDialog checkPigfarmDialog = new HezuoCheckPigfarmDialog(
                            this, R.style.myDialog, hashMap, 1);
                    showDialog(checkPigfarmDialog);
                } else {
                    ToastUtil.showToast(this, "您当前账户没有其他养户！");
                }
                break;
            case R.id.rl_pig_farm://查看猪场基本信息
                ActivityJumpUtil.jumpToTargetUI(this, PigFarmBaseInfo.class);
                break;
            case R.id.rl_update_password://修改密码
                MyApplication myApplication4 = ((MyApplication) getApplication());
                // The role is trimmed and then parsed, so a role that is not an integer throws
                // NumberFormatException here.
                String role = myApplication4.getRole().trim();
                int roleCode = Integer.parseInt(role);
                // Visitors are refused a password change; every other role code goes to
                // UserUpdatepwd.
                if (roleCode == CommonConfigs.VISITOR_ROLE) {
                    ToastUtil.showToast(this, "您没有该权限！");
                } else {
                    ActivityJumpUtil.jumpToTargetUI(this, UserUpdatepwd.class);
                }

                break;
            case R.id.rl_app_update://更新apk
                appUpdate();
                break;
            case R.id.rl_customer://客服
                // ACTION_DIAL opens the dialer with the number taken from the customerPhone text;
                // it does not place the call.
                Intent intentkefu = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"
                        + customerPhone.getText().toString()));
                intentkefu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intentkefu);
                break;
            case R.id.rl_exit_erweima://二维码下载
                ActivityJumpUtil.jumpToTargetUI(this, Userinfotwodimensioncode.class);
                break;
            case R.id.rl_register://注册
                // Two checks apply in order: the "addUser" permission first, then the admin role;
                // each failure shows its own toast.
                if (DataCheckUtil.isLimits(this, "addUser")) {
                    MyApplication myApplication = ((MyApplication) getApplication());
                    String role1 = myApplication.getRole();
                    if (Integer.parseInt(role1) == CommonConfigs.ADMIN_ROLE) {
                        ActivityJumpUtil.jumpToTargetUI(this, AddAdminActivity.class);
                    } else {
                        ToastUtil.showToast(this, R.string.visitor);
                    }
                } else {
                    ToastUtil.showToast(this, R.string.limits);
                }

                break;
            default:
                break;
        }
    }

    /**
     * 关闭消息接收service
     */
    public void stopPushService() {
        // Builds a ServiceManager for this context and tells it to stop the push service.
        ServiceManager serviceManager = new ServiceManager(this);
        if (serviceManager != null) {
            serviceManager.stopService();
        }
    }

    /**
     * Centres the dialog and sizes it to half the screen height and 70% of the width. For example,
     * a 1920×1080 display gives a height of 960 and a width of 756, with casting truncating any
     * fraction. Tapping outside the dialog or pressing back dismisses it.
     */
    @SuppressLint("InlinedApi")
    void showDialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        dialogWindow.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;
        lp.height = (int) (dm.heightPixels * 0.5);
        lp.width = (int) (dm.widthPixels * 0.7);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // The layout parameters are applied before show, so the dialog first appears at this size.
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
