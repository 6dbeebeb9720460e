/*
 * Shows a fixed eleven-row form in a ListView, loads any saved record for the current farm serial
 * number into it, and posts the edited rows to the server on save. initui attaches the save action
 * and has the Handler build the rows through initData. After a fixed 500 ms wait, getadata runs,
 * because setCreatUI and checkData reach each field through listView.getChildAt. One bean is
 * shared by both requests: getadata puts TYPE and SERINO on it, checkData adds the trimmed row
 * texts, and makeRequestData sends it after a request header as a JSON array. Each request shows a
 * progress dialog that both of its callbacks cancel.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BeanFileManageTab6;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//舍栏调查(录入与编辑共用)
public class FileManageAddTab6FragmentEdit extends BaseFragment {

    ListView listView;
    TextView tab1;
    TextView tab2;

    public static final int LOAD_VIEW_MSG = 0;//加载view
	Activity ctx;
    final String name1 = "猪舍名称";
    final String name2 = "猪舍类型";
    final String name3 = "猪舍长度";
    final String name4 = "猪舍宽度";
    final String name5 = "猪栏高度";
    final String name6 = "栏的类型";
    final String name7 = "饮水器所在位置";
    final String name8 = "栏长度";
    final String name9 = "栏宽度";
    final String name10 = "每小栏长度";
    final String name11 = "每小栏宽度";
	/**
	 * initData walks names, editTypes and types in step for i below names.length, so both int
	 * arrays need eleven or more entries. Row i holds names[i], and indices 0 to 10 in setCreatUI
	 * and checkData follow that order.
	 */
	private String[] names = new String[] {name1,name2,name3,name4,name5,name6,name7,name8,name9,name10,name11};
	private int[] editTypes = new int[] {0,0,0,0,0,0,0,0,0,0,0};
	private int[] types = new int[] {0,0,0,0,0,0,0,0,0,0,0};
	ProduceOperateAdapter adapter;
	public List<ProduceOperateItem> items = null;
	ProgressDialog progressDialog;
	/**
	 * Values set for one request stay on this bean and are serialized again by the next.
	 */
	BeanFileManageTab6 bean = new BeanFileManageTab6();

	@Override
	public int getContentId() {
		return R.layout.fragment_filemanageaddtab3;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initui();
	}
	private void initui() {
		listView = (ListView) view.findViewById(R.id.listview);
		tab1 = (TextView) view.findViewById(R.id.tab1);
		tab2 = (TextView) view.findViewById(R.id.tab2);
		tab1.setVisibility(View.GONE);
		tab2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		ctx = getActivity();
		adapter = new ProduceOperateAdapter(ctx);
		listView.setAdapter(adapter);
		// Handled later on the main looper, so initData runs after initui returns and before the
		// delayed fetch.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
		// setCreatUI 通过 listView.getChildAt 取行，所以延时 500 ms 等行布局完成后再取数据
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// getadata casts getActivity(), so a fragment detached during the wait skips the
				// fetch.
				if (getActivity() == null)
					return;
				// The wait is a fixed time with no check of listView.getChildCount(); getEdit
				// needs all eleven row views attached when setCreatUI runs.
				getadata();
			}
		}, 500);
	}
	/**
	 * 按场编号取已录入的记录，有则取第一条填入
	 */
	private void getadata() {
		showProgress();
		// TYPE and SERINO are placed on the bean before makeRequestData serializes it for the
		// select call.
		bean.setTYPE("6");
		bean.setSERINO(((FileManageAddActivity)getActivity()).getSerino());
		NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.FARM_ZHUCHANG_SELECT, makeRequestData(),
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						stopProgress();
                    	if(response!=null){
	                    	System.out.println("String str=" + response.toString());
	                    	JSONArray object = null;
	                    	JSONObject object2 = null;
	                    	try {
								// Element 0 of the reply becomes the response header; element 1,
								// if it is an object, supplies the data array of records.
								object = new JSONArray(response.toString());
								object2 = object.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
	                    	ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
	                    	// A code other than "0000" shows the server's description instead of
	                    	// loading records.
	                    	if(header.getRspCode().equals("0000")){
	                    		JSONArray array = object.optJSONObject(1) == null ? null : object.optJSONObject(1).optJSONArray("data");
	                    		// No data array, or an empty list, leaves the form untouched; from
	                    		// a longer list only the first record is applied.
	                    		if(array == null){
	                    			return;
	                    		}
	                    		List<BeanFileManageTab6> mList = new Gson().fromJson(array.toString(),new TypeToken<ArrayList<BeanFileManageTab6>>() {}.getType());
	                    		if(mList.size()>0){
	                    			setCreatUI(mList.get(0));
	                    		}
	                    	}else{
	                			Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
	                		}
                    	}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgress();
                    	HandleResponse.handleErroResponse(error, ctx);
					}
				}, ctx);
	}
	private EditText getEdit(int position) {
		// getChildAt works on attached child views, not adapter positions; initData's list height
		// keeps every row attached, so child i is row i. The row root must be a RelativeLayout
		// containing an EditText with id et_value.
		return (EditText) ((RelativeLayout) listView.getChildAt(position)).findViewById(R.id.et_value);
	}
	private void setCreatUI(BeanFileManageTab6 data) {
		// Getters follow label order, index 0 to 10; each value is written to the row's EditText
		// and to the adapter's hashMap under that index.
		getEdit(0).setText(data.getPENNAME());
		adapter.hashMap.put(0, data.getPENNAME());
		getEdit(1).setText(data.getPENTYPE());
		adapter.hashMap.put(1, data.getPENTYPE());
		getEdit(2).setText(data.getPENLEN());
		adapter.hashMap.put(2, data.getPENLEN());
		getEdit(3).setText(data.getPENWID());
		adapter.hashMap.put(3, data.getPENWID());
		getEdit(4).setText(data.getPENHIG());
		adapter.hashMap.put(4, data.getPENHIG());
		getEdit(5).setText(data.getFIEDS());
		adapter.hashMap.put(5, data.getFIEDS());
		getEdit(6).setText(data.getCEIL());
		adapter.hashMap.put(6, data.getCEIL());
		getEdit(7).setText(data.getFIEDLEN());
		adapter.hashMap.put(7, data.getFIEDLEN());
		getEdit(8).setText(data.getFIEDWID());
		adapter.hashMap.put(8, data.getFIEDWID());
		getEdit(9).setText(data.getMVFIEDLEN());
		adapter.hashMap.put(9, data.getMVFIEDLEN());
		getEdit(10).setText(data.getMVFIEDWID());
		adapter.hashMap.put(10, data.getMVFIEDWID());
	}
	public void initData(boolean clear) {
		items = new ArrayList<ProduceOperateItem>();
		for (int i = 0; i < names.length; i++) {
			ProduceOperateItem item = new ProduceOperateItem();
			item.name = names[i];
			item.editType = editTypes[i];
			item.type = types[i];
			items.add(item);
		}
		adapter.addDatas(items,clear);
		// 列表高度撑满全部行，使 getChildAt 能取到每一行
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
		// For eleven items this is 11 × dp2px(ctx, 47) + dp2px(ctx, 10); the multiplier tracks
		// items.size().
		lp.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, 10);
		listView.setLayoutParams(lp);
	}
	private void showProgress() {
		// A new dialog replaces the field on each call, so stopProgress cancels only the latest
		// one; each request shows once and cancels once.
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress() {
		progressDialog.cancel();
	}
	//保存
	void save(){
		// checkData both rejects blank rows and fills the bean, so the add request goes out only
		// when all eleven rows hold text.
		if(!checkData())
			return;
		// With isOnLine() false, save stops here without a request or a message of its own.
		if(isOnLine()){
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.FARM_SHELANDIAOCHA_ADD, makeRequestData(),
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							stopProgress();
	                    	if(response!=null){
		                    	System.out.println("String str=" + response.toString());
		                    	JSONObject object2 = null;
		                    	try {
									object2 = new JSONArray(response.toString()).optJSONObject(0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
		                    	ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
		                    	// The description is shown for any response code, and the form
		                    	// keeps its contents.
		                    	Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
	                    	}
						}
					}, new Response.ErrorListener() {
						@Override
						public void onErrorResponse(VolleyError error) {
							stopProgress();
                        	HandleResponse.handleErroResponse(error, ctx);
						}
					}, ctx);
		}
	}
	//检查数据
	boolean checkData(){
		String SERINO = ((FileManageAddActivity)getActivity()).getSerino();//场编号
		// A missing farm serial number stops validation before any row is read.
		if(SERINO.equals("")){
			ToastUtil.showToast(ctx, "猪场编号不存在");
			return false;
		}
		// Every row is read and trimmed up front, so a row of spaces is empty and "  12 " is sent
		// as "12".
		String PENNAME = getEdit(0).getText().toString().trim();//猪舍名称
		String PENTYPE = getEdit(1).getText().toString().trim();//猪舍类型
		String PENLEN = getEdit(2).getText().toString().trim();//猪舍长度
		String PENWID = getEdit(3).getText().toString().trim();//猪舍宽度
		String PENHIG = getEdit(4).getText().toString().trim();//猪栏高度
		String FIEDS = getEdit(5).getText().toString().trim();//栏的类型
		String CEIL = getEdit(6).getText().toString().trim();//饮水器所在位置
		String FIEDLEN = getEdit(7).getText().toString().trim();//栏长度
		String FIEDWID = getEdit(8).getText().toString().trim();//栏宽度
		String MVFIEDLEN = getEdit(9).getText().toString().trim();//每小栏长度
		String MVFIEDWID = getEdit(10).getText().toString().trim();//每小栏宽度
		// Checks follow label order; the first blank row shows its own prompt and returns false,
		// and the bean keeps its older values.
		if(PENNAME.equals("")){
			ToastUtil.showToast(ctx, "请输入猪舍名称");
			return false;
		}
		if(PENTYPE.equals("")){
			ToastUtil.showToast(ctx, "请输入猪舍类型");
			return false;
		}
		if(PENLEN.equals("")){
			ToastUtil.showToast(ctx, "请输入猪舍长度");
			return false;
		}
		if(PENWID.equals("")){
			ToastUtil.showToast(ctx, "请输入猪舍宽度");
			return false;
		}
		if(PENHIG.equals("")){
			ToastUtil.showToast(ctx, "请输入猪栏高度");
			return false;
		}
		if(FIEDS.equals("")){
			ToastUtil.showToast(ctx, "请输入栏的类型");
			return false;
		}
		if(CEIL.equals("")){
			ToastUtil.showToast(ctx, "请输入饮水器所在位置");
			return false;
		}
		if(FIEDLEN.equals("")){
			ToastUtil.showToast(ctx, "请输入栏长度");
			return false;
		}
		if(FIEDWID.equals("")){
			ToastUtil.showToast(ctx, "请输入栏宽度");
			return false;
		}
		if(MVFIEDLEN.equals("")){
			ToastUtil.showToast(ctx, "请输入每小栏长度");
			return false;
		}
		if(MVFIEDWID.equals("")){
			ToastUtil.showToast(ctx, "请输入每小栏宽度");
			return false;
		}
		bean.setSERINO(SERINO);
		bean.setPENNAME(PENNAME);
		bean.setPENTYPE(PENTYPE);
		bean.setPENLEN(PENLEN);
		bean.setPENWID(PENWID);
		bean.setPENHIG(PENHIG);
		bean.setFIEDS(FIEDS);
		bean.setCEIL(CEIL);
		bean.setFIEDLEN(FIEDLEN);
		bean.setFIEDWID(FIEDWID);
		bean.setMVFIEDLEN(MVFIEDLEN);
		bean.setMVFIEDWID(MVFIEDWID);
		// Set only after every check passed; the operator id is whatever CommonConfigs.USER_ID
		// holds at this moment.
		bean.setOPERID(CommonConfigs.USER_ID);
		return true;
	}
	//请求数据
    String makeRequestData() {
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(bean);
        // Returns the JSON text of [header, bean], the string that getadata and save hand to
        // NetRequestUtil.
        return new Gson().toJson(collection);
    }
    RequestHeader makeRequestHead() {
        RequestHeader reqHeader = new RequestHeader();
        // Only imei is taken from the app; the four other header fields are empty strings.
        reqHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
        reqHeader.reqCode = "";
        reqHeader.reqTime = "";
        reqHeader.tokenId = "";
        reqHeader.transactionId = "";
        return reqHeader;
    }
	//加载列表数据
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Message codes other than LOAD_VIEW_MSG are ignored.
			switch (msg.what) {
			case LOAD_VIEW_MSG:
				initData(true);
				break;
			default:
				break;
			}
		};
	};

}
