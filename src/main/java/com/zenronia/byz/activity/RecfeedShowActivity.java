/*
 * List screen for feeding records. Tapping the search box starts RecfeedSearchActivity with
 * request code 2, and on RESULT_OK the returned "bean" is passed to the fragment's view holder.
 * The right title button shows an add icon. For any role other than VISITOR_ROLE it opens
 * RecfeedAddNewActivity and finishes this screen; a visitor gets a toast instead. Page timing goes
 * to StatService under "饲喂记录-显示", and the static instance is cleared in onDestroy only while it
 * still refers to this screen.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.RecfeedShowFragment;
import com.zenronia.byz.model.RecfeedBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

/***
 * 饲喂记录-显示界面
 */
@TargetApi(11)
public class RecfeedShowActivity extends ActionBarActivity {

    public RecfeedShowFragment fragment = null;
    EditText searchEditText;
    public static RecfeedShowActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_show_base);
        UtilsStyle.setTranslateStatusBar(this); // 设置透明状态栏
        searchEditText = (EditText) findViewById(R.id.edit_search);
        // The search field acts as a button. Request code 2 must match the case in
        // onActivityResult.
        searchEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RecfeedShowActivity.this, RecfeedSearchActivity.class);
                startActivityForResult(intent, 2);
            }
        });
        initTitleBar("饲喂记录-显示");
        instance = this;

        if (savedInstanceState == null) {
            fragment = new RecfeedShowFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        } else {
            // Set on both paths, because onActivityResult dereferences fragment.viewHold.
            fragment = (RecfeedShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    /**
     * 初始化标题部分
     */
    @SuppressWarnings("deprecation")
    private void initTitleBar(String titleMsg) {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);
        ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
        ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);

        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightImageButton.setImageResource(R.drawable.add_bg);
        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication myApplication = (MyApplication) getApplication();
                // Trimmed because Integer.parseInt does not accept surrounding spaces: " 3" throws
                // and "3" parses. A non-numeric role still throws at the parse.
                String role = myApplication.getRole().trim();
                if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                    // 提示访客无新增权限
                    ToastUtil.showToast(RecfeedShowActivity.this, R.string.visitor_no_auth);
                } else {
                    Intent intent = new Intent(RecfeedShowActivity.this, RecfeedAddNewActivity.class);
                    startActivity(intent);
                    // This screen leaves the back stack. The add screen's right button later
                    // starts a RecfeedShowActivity again, with FLAG_ACTIVITY_CLEAR_TOP.
                    finish();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, such as pressing back, gives RESULT_CANCELED and leaves the list as
        // it was.
        if (resultCode == RESULT_OK) {
            // 接收搜索结果
            switch (requestCode) {
                case 2:
                    if (data != null) {
                        RecfeedBean bean = (RecfeedBean) data.getSerializableExtra("bean");
                        // Only the search conditions come back from this search screen, unlike the
                        // care-record flow, which also returns a result list.
                        fragment.viewHold.getSearchResult(bean);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "饲喂记录-显示");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired by name with onPageEnd in onPause, so each visit to this page is timed between
        // resume and pause.
        StatService.onPageStart(this, "饲喂记录-显示");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer copy of the screen may already have replaced the static field, so it is cleared
        // only when it still refers to this object.
        if (instance == this) {
            instance = null;
        }
    }

}
