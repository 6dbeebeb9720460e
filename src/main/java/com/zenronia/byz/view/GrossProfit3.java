/*
 * Third input step: it reads the GrossProfitCountBean under the key "bean", collects seven cost
 * entries and blocks progress while any is blank. On success it writes them into the bean and
 * passes it to GrossProfit4 under the same key, so by then the bean carries the inputs of all
 * three steps. Back pops this screen from the activity stack manager and finishes it.
 */
package com.zenronia.byz.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zenronia.byz.R;
import com.zenronia.byz.bean.GrossProfitCountBean;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.ActivityStackManager;
import com.zenronia.byz.util.ToastUtil;

public class GrossProfit3 extends Activity implements OnClickListener{
	
	ActivityStackManager activityStackManager;
	/**
	 * Seven cost inputs, matched in order to the feed, veterinary, introduction, wage, hydropower,
	 * repair and consumables setters.
	 */
	EditText slfy,syfy,yz,gzfl,sd,wx,yhp;
	GrossProfitCountBean bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gross_profit3);
		initView();
	}

	
	void initView(){
		activityStackManager=ActivityStackManager.getScreenManager();
		activityStackManager.pushActivity(this);
		
		slfy=(EditText)findViewById(R.id.slfy);
		syfy=(EditText)findViewById(R.id.syfy);
		yz=(EditText)findViewById(R.id.yz);
		gzfl=(EditText)findViewById(R.id.gzfl);
		sd=(EditText)findViewById(R.id.sd);
		wx=(EditText)findViewById(R.id.wx);
		yhp=(EditText)findViewById(R.id.yhp);
		
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		
		bean=(GrossProfitCountBean) getIntent().getSerializableExtra("bean");
	}
	
	String getSlfyStr(){
		return slfy.getText().toString().trim();
	}
	
	String getSyfyStr(){
		return syfy.getText().toString().trim();
	}
	
	String getYzStr(){
		return yz.getText().toString().trim();
	}
	
	String getGzflStr(){
		return gzfl.getText().toString().trim();
	}
	
	String getSdStr(){
		return sd.getText().toString().trim();
	}
	
	String getWxStr(){
		return wx.getText().toString().trim();
	}
	
	String getYhpStr(){
		return yhp.getText().toString().trim();
	}
	
	/**
	 * Uses the same check as the earlier steps: fields are tested in screen order, only one toast
	 * shows per press, and whitespace-only text counts as blank.
	 */
	boolean isDataOk(){
		if(getSlfyStr().equals(""))
			ToastUtil.showToast(this, "饲料费用不能为空!");
		else if(getSyfyStr().equals(""))
			ToastUtil.showToast(this, "兽药费用不能为空!");
		else if(getYzStr().equals(""))
			ToastUtil.showToast(this, "引种不能为空!");
		else if(getGzflStr().equals(""))
			ToastUtil.showToast(this, "工资福利不能为空!");
		else if(getSdStr().equals(""))
			ToastUtil.showToast(this, "水电不能为空!");
		else if(getWxStr().equals(""))
			ToastUtil.showToast(this, "维修不能为空!");
		else if(getYhpStr().equals(""))
			ToastUtil.showToast(this, "低值易耗品不能为空!");
		else
			return true;
		return false;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backIV:
			activityStackManager.popActivity();
			finish();
			break;
		case R.id.next:
			if(isDataOk()){
				// The costs are stored as the trimmed strings typed, without parsing.
				bean.setFeedCost(getSlfyStr());
				bean.setVeterinaryCost(getSyfyStr());
				bean.setIntroductionCost(getYzStr());
				bean.setWageCost(getGzflStr());
				bean.setHydropowerCost(getSdStr());
				bean.setRepairCost(getWxStr());
				bean.setConsumablesCost(getYhpStr());
				// A new Bundle is built on every successful press, so each jump sends the values
				// current at that moment.
				Bundle bundle=new Bundle();
				bundle.putSerializable("bean", bean);
				ActivityJumpUtil.jumpToTargetUI(this, GrossProfit4.class,bundle);
			}
			break;
		default:
			break;
		}
	}
	
}
