/*
 * Search-condition screen for care records, hosting a ReccareSearchFragment under the shared title
 * bar. ReccareShowActivity starts it for a result with request code 2 and reads the "list" and
 * "bean" extras from that result. A static instance field exposes the live screen to other code.
 * It is set in onCreate and cleared in onDestroy only while it still refers to this object.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ReccareSearchFragment;
import com.zenronia.byz.util.UtilsStyle;

/***
 * 保健记录-查询条件输入
 */
public class ReccareSearchActivity extends ActionBarActivity {

    public static ReccareSearchActivity instance = null;
    public ReccareSearchFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        UtilsStyle.setTranslateStatusBar(this); // 设置透明状态栏
        initTitleBar("保健记录-查询");
        instance = this;

        // A new fragment is added only on first creation. After a recreation the restored one is
        // picked up from the container instead, which avoids stacking two search forms.
        if (savedInstanceState == null) {
            fragment = new ReccareSearchFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        } else {
            fragment = (ReccareSearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If a second copy of this screen was created before this one is destroyed, the static
        // field already points at the newer copy. Clearing it unconditionally would drop that live
        // reference.
        if (instance == this) {
            instance = null;
        }
    }

    /***
     * 初始化标题部分
     */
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

        // The home button opens MainActivity and leaves this screen on the back stack.
        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReccareSearchActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

}
