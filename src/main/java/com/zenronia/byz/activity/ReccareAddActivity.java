/*
 * Hosts a ReccareAddFragment in the container of the produce_operate_base layout, under a title
 * bar with back and home buttons. On first creation it adds a new fragment and reads the optional
 * "bean" extra from the launching intent. After a recreation it only looks up the fragment that
 * the fragment manager restored. The instance field points at this activity once onCreate has run.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.fragment.ReccareAddFragment;
import com.zenronia.byz.model.ReccareBean;
import com.zenronia.byz.util.UtilsStyle;

/***
 * 保健记录-登记内容
 */
public class ReccareAddActivity extends ActionBarActivity {

    public ReccareAddFragment fragment = null;
    public ReccareAddActivity instance = null;
    public ReccareBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_base);
        // Applied after setContentView, so the layout the style works on is already in place.
        UtilsStyle.setTranslateStatusBar(this); // 设置透明状态栏
        initTitleBar("保健记录-登记");
        instance = this;

        if (savedInstanceState == null) {
            fragment = new ReccareAddFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
            // The extra is read only on first creation, so after a recreation bean stays null.
            // ReccareShowActivity starts this screen with no extras, so bean is null on that path
            // as well.
            bean = (ReccareBean) getIntent().getSerializableExtra("bean");
        } else {
            // The fragment manager has already put the saved fragment back into R.id.container, so
            // it is fetched rather than added a second time.
            fragment = (ReccareAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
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

        // Opens MainActivity on top of this screen without finishing it.
        rightImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ReccareAddActivity.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

}
