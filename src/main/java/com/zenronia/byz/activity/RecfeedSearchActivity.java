/*
 * Search-input screen for feeding records, hosting a RecfeedSearchFragment under the title bar,
 * with a static instance that is cleared on destroy. RecfeedShowActivity starts it for a result
 * with request code 2 and reads a "bean" extra back. Unlike the other hosts, it neither sets the
 * translucent status bar nor looks up a restored fragment. After a recreation the fragment field
 * therefore stays null.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.RecfeedSearchFragment;

/***
 * 饲喂记录-查询输入
 */
public class RecfeedSearchActivity extends ActionBarActivity {

    public static RecfeedSearchActivity instance = null;
    public RecfeedSearchFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        initTitleBar("饲喂记录-查询");
        instance = this;

        // The fragment is added only on first creation. On recreation the fragment manager
        // restores it into the container.
        if (savedInstanceState == null) {
            fragment = new RecfeedSearchFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static field only while it still refers to this object, so a newer copy of
        // the screen keeps its reference.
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
                Intent intent = new Intent(RecfeedSearchActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

}
