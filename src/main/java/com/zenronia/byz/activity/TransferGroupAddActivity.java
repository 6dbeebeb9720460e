/*
 * Hosts the entry form for a new group transfer record in a fragment and holds the values passed
 * in by the launching screen. onCreate adds the form fragment once, or looks up the restored one.
 * It then copies the farm, pig type, batch, count, pen and record bean from the intent extras into
 * public fields. The getters return these values, and setcfarm overwrites all of the string ones
 * at once.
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
import com.zenronia.byz.fragment.TransferGroupAddFragment;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class TransferGroupAddActivity extends ActionBarActivity {

    public TransferGroupAddFragment fragment = null;
    public String cfarm = "";
    public String pk_pigtype = "";//存储猪种
    public String pk_otbth = "";//存储扩繁批号
    public String incnt="";
    public String pigpen="";
    /**
     * Record passed in the intent, or null when the launcher sent none.
     */
    public TransferBean bean;

    public TransferGroupAddActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_add_base);
        UtilsStyle.setTranslateStatusBar(this);
        String title = "转群记录-登记";
        initTitleBar(title);
        instance = this;
        // Extras are read on every creation. The restored fragment is not re-added, which avoids
        // a duplicate in the container; it is looked up again after a recreate.
        if (savedInstanceState == null) {
            fragment = new TransferGroupAddFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        } else {
            fragment = (TransferGroupAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        // Any missing extra leaves its field null rather than the empty default set at
        // declaration.
        final Intent intent = getIntent();
        cfarm = intent.getStringExtra("cfarm");
        pk_pigtype = intent.getStringExtra("pigtype");
        pk_otbth = intent.getStringExtra("pk_otbth");
        incnt=intent.getStringExtra("incnt");
        pigpen=intent.getStringExtra("pigpen");
        bean=(TransferBean)intent.getSerializableExtra("bean");
    }
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPageEnd(this, "转群记录-新增");
    }
    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "转群记录-新增");
    }

    public List<String> getcfarm() {
        // Returns cfarm, incnt, pigpen and pk_otbth in that order, or an empty list when cfarm is
        // null or empty. Only cfarm is checked, so the other three entries may be null. For
        // example, after setcfarm("") the list is empty.
        List<String> mList = new ArrayList<String>();
        String  mcfarm=cfarm;
        String mincnt=incnt;
        String mpigpen=pigpen;
        String mpk_otbth =pk_otbth;
        if (mcfarm != null && !mcfarm.equals("")) {
            mList.add(mcfarm);
            mList.add(mincnt);
            mList.add(mpigpen);
            mList.add(mpk_otbth);
        }
        return mList;
    }

    public String getpk_otbth(){
        String mpk_otbth =pk_otbth;
        return mpk_otbth;
    }

    public String getvtype(){
        String mpk_vtype =pk_pigtype;
        return mpk_vtype;
    }

    /**
     * Writes one value into all five fields (farm, count, pen, batch and pig type), so
     * setcfarm(null) or setcfarm("") clears them together.
     */
    public void setcfarm(String value) {
        cfarm = value;
        incnt=value;
        pigpen=value;
        pk_otbth=value;
        pk_pigtype=value;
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
        // The combined flags bring an existing show screen back to the top and close the screens
        // above it, instead of stacking a new one.
        rightImageButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(TransferGroupAddActivity.this, TransferGroupShowActivity.class);
                //使用栈顶优化--如果已经在Activity位于栈顶就直接使用不需要再创建
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //加入下面行代码就是FLAG_ACTIVITY_SINGLE_TOP模式
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);//启动activity
            }
        });

    }
}
