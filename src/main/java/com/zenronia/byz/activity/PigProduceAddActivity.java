/*
 * Runs a multi-step record entry flow. It reads a ProductionArchives bean and a page count from
 * the launching intent, then builds that many pages in a ViewPager from four fixed record
 * fragments. It tracks the current page in index and keeps the title in step with it. Fragments
 * advance with setIndex, take button labels one at a time from getNext, and call save at the end.
 * Stepping back from a later page first calls the callback registered for the page being left. A
 * successful save returns RESULT_OK and closes the activity.
 */
package com.zenronia.byz.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.SubFragmentPagerAdapter;
import com.zenronia.byz.fragment.ZzBreedingAddFragment;
import com.zenronia.byz.fragment.ZzFarrowAddFragment;
import com.zenronia.byz.fragment.ZzPregnancyAddFragment;
import com.zenronia.byz.fragment.ZzWeanAddFragment;
import com.zenronia.byz.model.ProductionArchives;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单的一个创建方法（多步）
 */
public class PigProduceAddActivity extends FragmentActivity implements View.OnClickListener{
	SubFragmentPagerAdapter adapter;
	ImageButton ib_back,ib_home;
	ViewPager viewPager;
	/**
	 * Callbacks registered by the page fragments through the setters below; backIndex calls the
	 * one for the page being left.
	 */
	PregnancyAdd pregnancyAdd;
	FarrowAdd farrowAdd;
	WeanAdd weanAdd;
	/**
	 * Taken from the intent; makeRequestBody fills in farm and operator before it is sent as the
	 * request body.
	 */
	public ProductionArchives bean;
	public TextView tv_title;
	
	public void setPregnancyAdd(PregnancyAdd delegate){
		pregnancyAdd=delegate;
	}
	public void setFarrowAdd(FarrowAdd mfarrowAdd){
		farrowAdd=mfarrowAdd;
	}
	public void setWeanAdd(WeanAdd mweanAdd){
		weanAdd=mweanAdd;
	}
	/**
	 * 页面之间切换
	 */
	List<Fragment> datas;
	/**
	 * Current page; it also selects the title from titlelist, so it stays within the four titles
	 * there.
	 */
	int index=0;
	
	String []titlelist={"配种记录","妊检记录","分娩记录","断奶记录"};
	/**
	 * 接收参数，决定生成几页，及保存按钮显示内容
	 */
	int size;
	/**
	 * One button label per page, with the last set to save. For example, size 3 gives next, next,
	 * save.
	 */
	public List<String> savelist=new ArrayList<String>();
	/**
	 * 提交用
	 */
	ProgressDialog progressDialog;
	
	public ZzBreedingAddFragment fragment1;
	public ZzPregnancyAddFragment fragment2;
	public ZzFarrowAddFragment fragment3;
	public ZzWeanAddFragment fragment4;
   @Override
public void onCreate(@Nullable Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
		setContentView(R.layout.pigproduce_add_main);
		UtilsStyle.setTranslateStatusBar(this); 
		Intent intent=getIntent(); 
		bean=(ProductionArchives) intent.getSerializableExtra("bean");
		// Defaults to -1 when the extra is absent; then no pages are built and savelist stays
		// empty.
		size=intent.getIntExtra("size", -1);
		if(size>0){
			for(int i=0;i<size;i++){
				if(i==size-1){
				    savelist.add("保存");	
				}else{
					savelist.add("下一步");
				}
			}
		}
		initView();
	}
	void initView(){
		tv_title=(TextView) findViewById(R.id.tv_title);
		tv_title.setText(titlelist[index]);
		ib_home=(ImageButton) findViewById(R.id.ib_home);
		ib_back=(ImageButton) findViewById(R.id.ib_back);
		ib_home.setOnClickListener(this);
		ib_back.setOnClickListener(this);
		viewPager=(ViewPager) findViewById(R.id.viewPager); 
		// A limit of size keeps every built page alive, so input on earlier steps survives paging
		// back and forth.
		viewPager.setOffscreenPageLimit(size); 
		viewPager.setPageMargin(0);
		adapter=new SubFragmentPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// Runs after setAdapter because initData fills the adapter.
		initData();
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int index) {
				// Syncs the field with swipes so backIndex and setIndex work from the page
				// actually shown.
				PigProduceAddActivity.this.index=index;
				tv_title.setText(titlelist[index]);
				setCurrentIndex(index);
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
		
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
	}
	/**
	 * 按页数加入对应的记录页面
	 */
	public void initData(){
		datas=new ArrayList<Fragment>();
	    fragment1=new ZzBreedingAddFragment();
	    fragment2=new ZzPregnancyAddFragment();
	    fragment3=new ZzFarrowAddFragment();
	    fragment4=new ZzWeanAddFragment();
	    List<Fragment> mlist=new ArrayList<Fragment>();
	    mlist.add(fragment1);
	    mlist.add(fragment2);
	    mlist.add(fragment3);
	    mlist.add(fragment4);
		if(size>0){
		   for(int i=0;i<size;i++){
			     // Takes the first size fragments in the fixed order breeding, pregnancy, farrow,
			     // wean.
			     datas.add(mlist.get(i));
		      }
		}
		adapter.addDatas(datas,true);
		setCurrentIndex(0);
	}
	/**
	 * 保存请求的响应处理
	 */
	  private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				// Closes the dialog before anything else, so it is dismissed whatever the response
				// holds.
				stopProgress();
				if (null != response) {
					 String str = "";
					 str = response.toString();
					 System.out.println("String str="+str);
					 JSONObject object=null;
					 try {
						// The first element of the returned array is read as the response header.
						object= new JSONArray(response.toString()).optJSONObject(0);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					 Gson gson = new Gson();
					 ResponceHeader respHead = gson.fromJson(object.toString(), ResponceHeader.class);
					 // On code "0000" it shows the description, reports RESULT_OK to the caller
					 // and closes; any other code only shows the description.
					 if (respHead.getRspCode().equals("0000")) {
							Toast.makeText(PigProduceAddActivity.this,respHead.getRspDesc(), Toast.LENGTH_SHORT).show();
							setResult(RESULT_OK);
							finish();
					 } else {
						Toast.makeText(PigProduceAddActivity.this, respHead.getRspDesc() ,Toast.LENGTH_SHORT).show();
					 }
				 }
				}
		};
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				stopProgress();
				HandleResponse.handleErroResponse(error,PigProduceAddActivity.this);
			}
		};
	/**
	 * 保存纪录到服务器
	 * 获得必须参数最终提交时调用
	 */
	public  void save(){
		// When offline, isOnLine shows a toast and no dialog or request is started.
		if (isOnLine()) {
			showProgress();
			String requetUrl = "http://farm-server.example:9999/control/addArchives";
			NetRequestUtil.makeJSONArrayHttpRequest(requetUrl,makeRequestData(),rspListener,errorListener,PigProduceAddActivity.this);
		 }
	  }
	/**
	 * 显示进度对话框
	 */
	private void showProgress() {
	 progressDialog = ProgressDialog.show(this, "", getResources().getString(R.string.loading));
	}
	 /**
	 * 隐藏进度对话框
	 */
	private void stopProgress() {
		// The dialog is the one opened by showProgress before the request started.
		progressDialog.cancel();
	 }
	/**
	 * 组装发送到服务器端的数据
	 * @return
	 */
	String makeRequestData(){
		// Serialised as a two-element JSON array, with the header first and the archive bean
		// second.
		Collection<Object> rqtData = new ArrayList<Object>();
		rqtData.add(makeRequestHead());
		rqtData.add(makeRequestBody());
		Gson gson = new Gson();
		return gson.toJson(rqtData);
	}
	/**
	 * 组装请求头部内容
	 * @return
	 */
	RequestHeader makeRequestHead() {
		RequestHeader reqHead = new RequestHeader();
		String imei=((MyApplication) getApplicationContext()).getImei();
		reqHead.imei=imei;
		// Only imei is filled in; the other header fields are sent as empty strings.
		reqHead.reqCode="";
		reqHead.reqTime="";
		reqHead.tokenId="";
		reqHead.transactionId="";
		return reqHead;
	}
	/**
	 * 组装请求体
	 * @return
	 */
	ProductionArchives makeRequestBody() {
		// Writes the farm and operator from application state into the shared bean just before
		// sending.
		bean.setPkPigfarm(((MyApplication)getApplication()).getPk_pigfarm());
		bean.setVoperatorId(((MyApplication)getApplication()).getUserId_2());
		return bean;
	}
	boolean isOnLine(){
		if(!NetworkUtil.checkNetConn(this)){
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			return false;
		}
		return true;
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.ib_back:
			// Back on the first page leaves the activity; on later pages it steps back one page.
			if(index>0){
				backIndex();
			 } else{
				  finish();
			       }
			break;
		case R.id.ib_home:
			Intent intent=new Intent(this,MainActivity.class);
			startActivity(intent);
			finish();
			break;
		 		 
		}
		
	}
	/**
	 * Advances one page and updates the title; it expects a following page to exist.
	 */
	public void setIndex(){
		index++;
		tv_title.setText(titlelist[index]);
		viewPager.setCurrentItem(index);
	}
	public void backIndex(){
		// Case 0 is never reached because both callers only call this when index > 0. For example,
		// on page 2 it calls farrowAdd and then moves to page 1.
		switch (index) {
		case 1:
            pregnancyAdd.pregnancyAdd();
			break;
		case 2:
			farrowAdd.farrowAdd();
			break;
		case 3:
			weanAdd.weanAdd();
			break;
		default:
			break;
		}
		index--;
		tv_title.setText(titlelist[index]);
		viewPager.setCurrentItem(index);
	}
	/**
	 * savelist 中下一个按钮文字的位置
	 */
	int nextSaveIndex=0;
	public String getNext() {
		return savelist.get(nextSaveIndex++);
	}
	/**
	 * Moves the pager only; the page listener then updates index and the title.
	 */
	public void setCurrentIndex(int index) {
		viewPager.setCurrentItem(index);
	}
	public interface PregnancyAdd{
		void pregnancyAdd();
	}
	public interface FarrowAdd{
		void farrowAdd();
	}
	public interface WeanAdd{
		void weanAdd();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 监听到back键被按下去了
		
		if (((keyCode == KeyEvent.KEYCODE_BACK)) && event.getRepeatCount() == 0) {
			
			 // Same rule as the back button; only the first press counts (repeat count 0), and the
			 // key is consumed.
			 if(index>0){
				backIndex();
			    }else{
				 finish();
			     }
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
