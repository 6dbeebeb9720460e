/*
 * Hosts the registration form fragment for reserve breeding stock and reports page start and end
 * to Baidu Mobile Stats on resume and pause. It passes a scan result back into the form's
 * viewHold. Other code can store a farm value in the public fields, and getcfarm returns it as a
 * list. The title bar's right control goes back to HoubeiliuzhongShowActivity, reusing the
 * instance already on the stack instead of pushing a new one.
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
import com.zenronia.byz.fragment.HoubeiliuzhongAddFragment;
import com.zenronia.byz.model.FarrowBean;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

public class HoubeiLiuzhongAddActivity extends ActionBarActivity
{
    
    public static HoubeiLiuzhongAddActivity instance = null;
    public HoubeiliuzhongAddFragment fragment = null;
    // 返回带回的猪场名称
    public String cfarm = "";
    
    public String pigpen = "";
    
    public String pk_pigpen = "";
    
    public FarrowBean bean;
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.produce_operate_add_base);
        UtilsStyle.setTranslateStatusBar(this);
        initTitleBar("后备留种-登记");
        instance = this;
        // The fragment is added only on a fresh start. After recreation the restored fragment is
        // used, and this field is looked up from the container.
        if (savedInstanceState == null)
        {
            fragment = new HoubeiliuzhongAddFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
        else
        {
            fragment = (HoubeiliuzhongAddFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        }
    }
    
    @Override
    protected void onDestroy()
    {
        if (instance == this)
        {
            instance = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        StatService.onPageEnd(this, "后备留种-新增");
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        StatService.onPageStart(this, "后备留种-新增");
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a scan result: the "result" extra is handed to the form's
        // viewHold. This works after recreation too, because onCreate sets fragment in both
        // branches, but it needs data to be non-null whenever the result is RESULT_OK.
        switch (requestCode)
        {
            case 1: {
                if (resultCode == RESULT_OK)
                {
                    Bundle bundle = data.getExtras();
                    fragment.viewHold.setSownoScanResult(bundle.getString("result"));
                }
                break;
            }
            default:
                break;
        }
    }
    
    /**
     * Returns farm, pen and pen key in that order, or an empty list when the farm is null or
     * empty. The pen fields are not checked, so they can be empty strings inside a three-item
     * list. Example: after setcfarm("A") it returns ["A","A","A"].
     */
    public List<String> getcfarm()
    {
        String mcfarm = this.cfarm;
        String mpigpen = this.pigpen;
        String mpk_pigpen = this.pk_pigpen;
        List<String> mList = new ArrayList<String>();
        if (mcfarm != null && !mcfarm.equals(""))
        {
            mList.add(mcfarm);
            mList.add(mpigpen);
            mList.add(mpk_pigpen);
        }
        
        return mList;
    }
    
    /**
     * Writes the one value into all three fields, so setcfarm("") makes getcfarm return an empty
     * list.
     */
    public void setcfarm(String value)
    {
        this.cfarm = value;
        this.pigpen = value;
        this.pk_pigpen = value;
    }
    
    private void initTitleBar(String titleMsg)
    {
        TextView titleTextView = (TextView) findViewById(R.id.tv_title);
        titleTextView.setText(titleMsg);
        ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
        // ib_home is cast to TextView here, so this layout must declare it as a TextView or a
        // subclass; any other view type throws ClassCastException.
        TextView rightImageButton = (TextView) findViewById(R.id.ib_home);
        backImageButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        rightImageButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(HoubeiLiuzhongAddActivity.this, HoubeiliuzhongShowActivity.class);
                // CLEAR_TOP with SINGLE_TOP brings an existing show screen forward, removes the
                // activities above it and hands it this intent instead of recreating it. The
                // finish call then closes this form as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
}
