/*
 * Shows the sync log. On start the screen hides the home button, fills the table-name box and
 * creates the log accessor. A tap on the query button then loads log rows and prints them in the
 * data view, and back closes the screen.
 */
package com.zenronia.byz.activityoffline;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseActivity;
import com.zenronia.byz.greendao.DBManager;
import com.zenronia.byz.greendao.dboperate.BYZ_DOWN_LOG_OP;
import com.zenronia.byz.greendao.greenbean.BYZ_DOWN_LOG;
import com.zenronia.byz.util.UtilsStyle;

import java.util.HashMap;
import java.util.List;

/**
 * 同步历史记录表
 */

public class DownHistoryActivity extends BaseActivity{


    @Bind(R.id.ib_home)
    ImageButton ib_home;//主界面按钮
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.data)
    TextView data;
    @Bind(R.id.tablename)
    EditText tablename;
    @Bind(R.id.select)
    Button select;

    private BYZ_DOWN_LOG_OP downlogop;

    @Override
    public int getContentId() {
        return R.layout.activity_downhistory;
    }

    @Override
    public Context getctx() {
        return DownHistoryActivity.this;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UtilsStyle.setTranslateStatusBar(DownHistoryActivity.this);
        // initview dereferences the @Bind fields, which must already be populated when it runs.
        initview();
    }

    private void initview() {
        tv_title.setText("同步数据记录");
        ib_home.setVisibility(View.GONE);
        tablename.setText("YZ_PD_ADMIN");
        // downlogop is created only here, so the query branch of onClick depends on initview
        // having run first.
        downlogop = new BYZ_DOWN_LOG_OP(DBManager.getInstance());
    }
    @OnClick({R.id.select, R.id.ib_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.select://查询
                // queryData gets an empty filter map plus the arguments 0 and 10. Each returned
                // row's toString is appended with no separator, so an empty result leaves the data
                // view blank.
                List<BYZ_DOWN_LOG> loglist = downlogop.queryData(new HashMap<String, String>(), 0, 10);
                String sb = "";
                for (int i = 0; i < loglist.size(); i ++){
                    sb+=loglist.get(i).toString();
                }
                data.setText(sb);
                break;
            case R.id.ib_back:
                // Closing the activity is the only action of the back button.
                finish();
                break;
        }
    }
}
