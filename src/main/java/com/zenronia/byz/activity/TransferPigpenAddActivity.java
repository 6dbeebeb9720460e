/*
 * Hosts the entry form for a new pen transfer record in a fragment and keeps the farm value and
 * record bean it was launched with. onCreate reads both from the intent and adds the form once, or
 * looks up the restored one. On a recreate it takes the farm from the saved state that
 * onSaveInstanceState writes. A scan result returned for request code 1 is passed to the
 * fragment's view holder, and the title bar's right control returns to the show screen.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.R;
import com.zenronia.byz.fragment.TransferPigpenAddFragment;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.util.UtilsStyle;

public class TransferPigpenAddActivity extends ActionBarActivity {

    /**
     * Exposed through getcfarm and setcfarm; it is the only value this activity saves across a
     * recreate.
     */
    public String cfarm = "";//存储猪场
    public TransferPigpenAddFragment fragment = null;

    public TransferBean bean;
    public TransferPigpenAddActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_add_base);
        UtilsStyle.setTranslateStatusBar(this);
        String title = "转舍记录-登记";
        initTitleBar(title);
        instance = this;
        // Extras are read on every creation. The fragment is added once and looked up again
        // after a recreate, when cfarm is taken from the saved state.
        final Intent intent = getIntent();
        cfarm = intent.getStringExtra("cfarm");
        bean=(TransferBean)intent.getSerializableExtra("bean");
        if (savedInstanceState == null) {
            fragment = new TransferPigpenAddFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();

        } else {
            fragment = (TransferPigpenAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
            // getString falls back to the intent value only when the saved state has no entry or
            // holds null. So a value set through setcfarm before the recreate takes priority.
            cfarm = savedInstanceState.getString("cfarm", cfarm);
        }
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cfarm", cfarm);
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "转舍记录-新增");
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "转舍记录-新增");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1://扫描二维码
                // Only a successful scan is passed on, and the scanned text is read from the
                // result extras under "result".
                if (resultCode == this.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    fragment.viewHold.setSownoScanResult(bundle.getString("result"));
                }
                break;
            default:
                break;
        }
    }

    public String getcfarm() {
        String mcfarm=cfarm;
        return mcfarm;
    }

    public void setcfarm(String value) {
        cfarm = value;
    }
    private void initTitleBar(String titleMsg) {
        TextView titleTextView = (TextView) this.findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);

        ImageButton backImageButton = (ImageButton) this.findViewById(R.id.ib_back);
        TextView rightImageButton = (TextView) this.findViewById(R.id.ib_home);

        backImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flags reuse an existing show screen and close the screens above it, instead
                // of starting a new copy.
                Intent intent = new Intent(TransferPigpenAddActivity.this, TransferPigpenShowActivity.class);
                //使用栈顶优化--如果已经在Activity位于栈顶就直接使用不需要再创建
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //加入下面行代码就是FLAG_ACTIVITY_SINGLE_TOP模式
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);//启动activity
            }
        });
    }
}
