/*
 * Hosts the back-fat record search screen. onCreate sets the layout and title bar, stores this
 * activity in the static instance field, and adds a BackFatSearchFragment to the container only on
 * first creation, because after recreation the fragment manager restores it. The back button
 * closes the screen, and the home button starts MainActivity and then closes this one.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.BackFatSearchFragment;

public class BackFatSearchActivity extends ActionBarActivity {
    /*******************************
     * 变量定义
     ******************************/
    public static BackFatSearchActivity instance = null;
    /**
     * Assigned only when onCreate runs without saved state, so after a recreation it stays null
     * even though a restored fragment is on screen.
     */
    public BackFatSearchFragment fragment = null;

    /****************************************************************************
     * 方法
     ***************************************************************************/
    /*******************
     * 系统回调函数等重载函数
     ******************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        initTitleBar("背膘记录-查询");
        instance = this;
        if (savedInstanceState == null) {
            fragment = new BackFatSearchFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points to this instance, so a newer
        // instance that set itself in its own onCreate is kept.
        if (instance == this) {
            instance = null;
        }
    }

    /*******************
     * 功能：显示标题栏
     ******************/
    private void initTitleBar(String titleMsg) {
        // 标题
        TextView title = (TextView) findViewById(R.id.tv_title);
        title.setText(titleMsg);
        // 返回按钮
        ImageButton back = (ImageButton) findViewById(R.id.ib_back);
        // 首页按钮
        ImageButton home = (ImageButton) findViewById(R.id.ib_home);
        // 监听
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 首页按钮
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BackFatSearchActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
