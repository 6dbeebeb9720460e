/*
 * Second input step: it reads the GrossProfitCountBean passed under the key "bean" and asks for a
 * head count, weight and cost for each of four pig groups. It refuses to continue while any of the
 * twelve fields is blank. When all are filled it copies them into the bean and forwards it to
 * GrossProfit3 under the same key. Back pops this screen from the activity stack manager and
 * finishes it.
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

public class GrossProfit2 extends Activity implements OnClickListener{

	ActivityStackManager activityStackManager;
	/**
	 * Each group has a count, a kg and a y field, which the toasts name as head count, weight and
	 * cost.
	 */
	EditText product_count,product_kg,product_y;//生产群
	EditText br_count,br_kg,br_y;//哺乳仔猪
	EditText by_count,by_kg,by_y;//保育仔猪
	EditText yf_count,yf_kg,yf_y;//育肥仔猪
	GrossProfitCountBean bean;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gross_profit2);
		initView();
	}

	
	void initView(){
		activityStackManager=ActivityStackManager.getScreenManager();
		activityStackManager.pushActivity(this);
		
		product_count=(EditText)findViewById(R.id.product_count);
		product_y=(EditText)findViewById(R.id.product_y);
		product_kg=(EditText)findViewById(R.id.product_kg);
		
		br_count=(EditText)findViewById(R.id.br_count);
		br_y=(EditText)findViewById(R.id.br_y);
		br_kg=(EditText)findViewById(R.id.br_kg);

		by_count=(EditText)findViewById(R.id.by_count);
		by_y=(EditText)findViewById(R.id.by_y);
		by_kg=(EditText)findViewById(R.id.by_kg);
		
		yf_count=(EditText)findViewById(R.id.yf_count);
		yf_y=(EditText)findViewById(R.id.yf_y);
		yf_kg=(EditText)findViewById(R.id.yf_kg);
		
		findViewById(R.id.backIV).setOnClickListener(this);
		findViewById(R.id.next).setOnClickListener(this);
		
		// The bean arrives from GrossProfit1 already holding the dates and income, and this screen
		// adds to it rather than building a new one, so the key must match the one the sender
		// used.
		bean=(GrossProfitCountBean) getIntent().getSerializableExtra("bean");
	}
	
	/**
	 * Each getter returns its field's text trimmed, so surrounding spaces never reach the bean and
	 * the blank checks treat whitespace as empty.
	 */
	String getProduct_coutntStr(){
		return product_count.getText().toString().trim();
	}
	
	String getProduct_kgStr(){
		return product_kg.getText().toString().trim();
	}
	
	String getProduct_yStr(){
		return product_y.getText().toString().trim();
	}


	String getBy_coutntStr(){
		return by_count.getText().toString().trim();
	}
	
	String getBy_kgStr(){
		return by_kg.getText().toString().trim();
	}
	
	String getBy_yStr(){
		return by_y.getText().toString().trim();
	}

	
	String getBr_coutntStr(){
		return br_count.getText().toString().trim();
	}
	
	String getBr_kgStr(){
		return br_kg.getText().toString().trim();
	}
	
	String getBr_yStr(){
		return br_y.getText().toString().trim();
	}
	
	
	String getYf_coutntStr(){
		return yf_count.getText().toString().trim();
	}
	
	String getYf_kgStr(){
		return yf_kg.getText().toString().trim();
	}
	
	String getYf_yStr(){
		return yf_y.getText().toString().trim();
	}
	
	/**
	 * Tests the groups in screen order, count then weight then cost within each, and toasts only
	 * the first blank field. No numeric check is made here, so any non-blank text passes.
	 */
	boolean isDataOk(){
		if(getProduct_coutntStr().equals(""))
			ToastUtil.showToast(this, "生产群头数不能为空!");
		else if(getProduct_kgStr().equals(""))
			ToastUtil.showToast(this, "生产群重量不能为空!");
		else if(getProduct_yStr().equals(""))
			ToastUtil.showToast(this, "生产群费用不能为空!");
		else if(getBr_coutntStr().equals(""))
			ToastUtil.showToast(this, "哺乳仔猪头数不能为空!");
		else if(getBr_kgStr().equals(""))
			ToastUtil.showToast(this, "哺乳仔猪重量不能为空!");
		else if(getBr_yStr().equals(""))
			ToastUtil.showToast(this, "哺乳仔猪费用不能为空!");
		else if(getBy_coutntStr().equals(""))
			ToastUtil.showToast(this, "保育仔猪头数不能为空!");
		else if(getBy_kgStr().equals(""))
			ToastUtil.showToast(this, "保育仔猪重量不能为空!");
		else if(getBy_yStr().equals(""))
			ToastUtil.showToast(this, "保育仔猪费用不能为空!");
		else if(getYf_coutntStr().equals(""))
			ToastUtil.showToast(this, "育肥仔猪头数不能为空!");
		else if(getYf_kgStr().equals(""))
			ToastUtil.showToast(this, "育肥仔猪重量不能为空!");
		else if(getYf_yStr().equals(""))
			ToastUtil.showToast(this, "育肥仔猪费用不能为空!");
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
				// The br fields go to the lactation setters, by to conservation and yf to fatten,
				// and all values stay strings.
				bean.setProductNums(getProduct_coutntStr());
				bean.setProductKgs(getProduct_kgStr());
				bean.setProductMonenys(getProduct_yStr());
				bean.setLactationNums(getBr_coutntStr());
				bean.setLactationKgs(getBr_kgStr());
				bean.setLactationMonenys(getBr_yStr());
				bean.setConservationNums(getBy_coutntStr());
				bean.setConservationKgs(getBy_kgStr());
				bean.setConservationMonenys(getBy_yStr());
				bean.setFattenNums(getYf_coutntStr());
				bean.setFattenKgs(getYf_kgStr());
				bean.setFattenMonenys(getYf_yStr());
				// A fresh Bundle carries the updated bean onward, and GrossProfit3 reads it back
				// with the key "bean".
				Bundle bundle=new Bundle();
				bundle.putSerializable("bean", bean);
				ActivityJumpUtil.jumpToTargetUI(this, GrossProfit3.class,bundle);
			}
			break;
		default:
			break;
		}
	}
}
