/*
 * Shows a fixed eleven-row form in a ListView, fills it with any record already saved for the
 * current farm serial number, and sends the edited rows back to the server. initui attaches the
 * save action and lets the Handler build rows via initData. It then polls until all eleven row
 * views exist before getadata runs, because setCreatUI and checkData reach each field through
 * listView.getChildAt. A single bean carries TYPE and SERINO for the fetch and the validated texts
 * for the save; makeRequestData sends it behind a request header as a JSON array. Each request
 * opens a progress dialog that both of its callbacks cancel.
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
import com.zenronia.byz.model.BeanFileManageTab5;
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

//环境(录入与编辑共用)
public class FileManageAddTab5FragmentEdit extends BaseFragment {

    ListView listView;
    TextView tab1;
    TextView tab2;

    public static final int LOAD_VIEW_MSG = 0;//加载view
	Activity ctx;
    final String name1 = "猪栏类型";
    final String name2 = "建筑结构";
    final String name3 = "猪舍消毒";
    final String name4 = "空舍消毒";
    final String name5 = "灯光";
    final String name6 = "大气压力";
    final String name7 = "舍内通风换气";
    final String name8 = "饮水情况";
    final String name9 = "喂料环境";
    final String name10 = "赶猪后自动灌水流程";
    final String name11 = "备注";
	/**
	 * names, editTypes and types are read side by side by initData for i below names.length, so
	 * each int array needs at least eleven entries. Row i shows names[i], and setCreatUI and
	 * checkData use the same indices 0 to 10.
	 */
	private String[] names = new String[] {name1,name2,name3,name4,name5,name6,name7,name8,name9,name10,name11};
	private int[] editTypes = new int[] {0,0,0,0,0,0,0,0,0,0,0};
	private int[] types = new int[] {0,0,0,0,0,0,0,0,0,0,0};
	ProduceOperateAdapter adapter;
	public List<ProduceOperateItem> items = null;
	ProgressDialog progressDialog;
	/**
	 * Shared by getadata and save, so values set for one request remain on the bean for the next.
	 */
	BeanFileManageTab5 bean = new BeanFileManageTab5();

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
		// Queued, so initData runs on the main looper after initui returns and before the delayed
		// check below.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
		// setCreatUI 通过 listView.getChildAt 取行，所以延时 500 ms 等行布局完成后再取数据
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// If the fragment was detached during the wait, stop without fetching, since
				// getadata casts getActivity().
				if (getActivity() == null)
					return;
				// Until the list has one child per label, the runnable reposts itself on listView
				// every 500 ms with no limit. For example, with 7 of 11 children attached it waits
				// another round; getadata runs only once all 11 are there.
				if (listView.getChildCount() < names.length) {
					listView.postDelayed(this, 500);
					return;
				}
				getadata();
			}
		}, 500);
	}
	/**
	 * 按场编号取已录入的记录，有则取第一条填入
	 */
	private void getadata() {
		showProgress();
		// TYPE and SERINO must be on the bean before makeRequestData serializes it for the select
		// call.
		bean.setTYPE("5");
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
								// The reply is read as element 0 = response header and element 1 =
								// an object holding a data array of records.
								object = new JSONArray(response.toString());
								object2 = object.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
	                    	ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
	                    	// Records are read only when the code is "0000"; otherwise the
	                    	// server's description is shown in a toast.
	                    	if(header.getRspCode().equals("0000")){
	                    		JSONArray array = object.optJSONObject(1) == null ? null : object.optJSONObject(1).optJSONArray("data");
	                    		// No element 1, no data array, or an empty list: the form keeps
	                    		// what it shows. From a longer list only the first record is
	                    		// applied.
	                    		if(array == null){
	                    			return;
	                    		}
	                    		List<BeanFileManageTab5> mList = new Gson().fromJson(array.toString(),new TypeToken<ArrayList<BeanFileManageTab5>>() {}.getType());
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
		// getChildAt indexes attached child views, so this depends on all rows being present; the
		// polling in initui and the height set in initData keep child i equal to row i. The cast
		// needs a RelativeLayout row root with an et_value EditText.
		return (EditText) ((RelativeLayout) listView.getChildAt(position)).findViewById(R.id.et_value);
	}
	private void setCreatUI(BeanFileManageTab5 data) {
		// Getter order must follow names, from index 0 for the first label through index 10 for
		// the last. Each value goes to the EditText and to the adapter's hashMap under the same
		// index.
		getEdit(0).setText(data.getPIGPEN_TYPE());
		adapter.hashMap.put(0, data.getPIGPEN_TYPE());
		getEdit(1).setText(data.getARCHITECTURE());
		adapter.hashMap.put(1, data.getARCHITECTURE());
		getEdit(2).setText(data.getPEN_CLEARL());
		adapter.hashMap.put(2, data.getPEN_CLEARL());
		getEdit(3).setText(data.getTRH_CLEARL());
		adapter.hashMap.put(3, data.getTRH_CLEARL());
		getEdit(4).setText(data.getLIGHT());
		adapter.hashMap.put(4, data.getLIGHT());
		getEdit(5).setText(data.getAIR());
		adapter.hashMap.put(5, data.getAIR());
		getEdit(6).setText(data.getVENT_TEMP());
		adapter.hashMap.put(6, data.getVENT_TEMP());
		getEdit(7).setText(data.getINGESTION());
		adapter.hashMap.put(7, data.getINGESTION());
		getEdit(8).setText(data.getFEED_ENVIR());
		adapter.hashMap.put(8, data.getFEED_ENVIR());
		getEdit(9).setText(data.getDRINK_FLOW());
		adapter.hashMap.put(9, data.getDRINK_FLOW());
		getEdit(10).setText(data.getCOMENT());
		adapter.hashMap.put(10, data.getCOMENT());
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
		// Eleven items give 11 × dp2px(ctx, 47) + dp2px(ctx, 10); the factor follows items.size().
		lp.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, 10);
		listView.setLayoutParams(lp);
	}
	private void showProgress() {
		// Replaces the field each time, so stopProgress cancels only the dialog from the latest
		// call.
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress() {
		progressDialog.cancel();
	}
	//保存
	void save(){
		// Nothing is sent unless all eleven rows hold non-blank text, the last row included.
		if(!checkData())
			return;
		// If isOnLine() returns false, save ends here with nothing shown by this method.
		if(isOnLine()){
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.FARM_HUANGJING_ADD, makeRequestData(),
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
		                    	// The header's description is shown in a toast whatever its code.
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
		// An empty farm serial number fails validation before any row is read.
		if(SERINO.equals("")){
			ToastUtil.showToast(ctx, "猪场编号不存在");
			return false;
		}
		// All eleven rows are read and trimmed before any is checked, so a row of spaces counts as
		// empty and "  brick " is sent as "brick".
		String PIGPEN_TYPE = getEdit(0).getText().toString().trim();//猪栏类型
		String ARCHITECTURE = getEdit(1).getText().toString().trim();//建筑结构
		String PEN_CLEARL = getEdit(2).getText().toString().trim();//猪舍消毒
		String TRH_CLEARL = getEdit(3).getText().toString().trim();//空舍消毒
		String LIGHT = getEdit(4).getText().toString().trim();//灯光
		String AIR = getEdit(5).getText().toString().trim();//大气压力
		String VENT_TEMP = getEdit(6).getText().toString().trim();//舍内通风换气
		String INGESTION = getEdit(7).getText().toString().trim();//饮水情况
		String FEED_ENVIR = getEdit(8).getText().toString().trim();//喂料环境
		String DRINK_FLOW = getEdit(9).getText().toString().trim();//赶猪后自动灌水流程
		String COMENT = getEdit(10).getText().toString().trim();//备注
		// Checks run in label order; the first empty row shows its own prompt and returns false,
		// leaving the bean's earlier values in place.
		if(PIGPEN_TYPE.equals("")){
			ToastUtil.showToast(ctx, "请输入猪栏类型");
			return false;
		}
		if(ARCHITECTURE.equals("")){
			ToastUtil.showToast(ctx, "请输入建筑结构");
			return false;
		}
		if(PEN_CLEARL.equals("")){
			ToastUtil.showToast(ctx, "请输入猪舍消毒");
			return false;
		}
		if(TRH_CLEARL.equals("")){
			ToastUtil.showToast(ctx, "请输入空舍消毒");
			return false;
		}
		if(LIGHT.equals("")){
			ToastUtil.showToast(ctx, "请输入灯光");
			return false;
		}
		if(AIR.equals("")){
			ToastUtil.showToast(ctx, "请输入大气压力");
			return false;
		}
		if(VENT_TEMP.equals("")){
			ToastUtil.showToast(ctx, "请输入舍内通风换气");
			return false;
		}
		if(INGESTION.equals("")){
			ToastUtil.showToast(ctx, "请输入饮水情况");
			return false;
		}
		if(FEED_ENVIR.equals("")){
			ToastUtil.showToast(ctx, "请输入喂料环境");
			return false;
		}
		if(DRINK_FLOW.equals("")){
			ToastUtil.showToast(ctx, "请输入赶猪后自动灌水流程");
			return false;
		}
		if(COMENT.equals("")){
			ToastUtil.showToast(ctx, "请输入备注");
			return false;
		}
		// Reached only when every check passed; the operator id is read from CommonConfigs.USER_ID
		// at this moment.
		bean.setSERINO(SERINO);
		bean.setPIGPEN_TYPE(PIGPEN_TYPE);
		bean.setARCHITECTURE(ARCHITECTURE);
		bean.setPEN_CLEARL(PEN_CLEARL);
		bean.setTRH_CLEARL(TRH_CLEARL);
		bean.setLIGHT(LIGHT);
		bean.setAIR(AIR);
		bean.setVENT_TEMP(VENT_TEMP);
		bean.setINGESTION(INGESTION);
		bean.setFEED_ENVIR(FEED_ENVIR);
		bean.setDRINK_FLOW(DRINK_FLOW);
		bean.setCOMENT(COMENT);
		bean.setOPERID(CommonConfigs.USER_ID);
		return true;
	}
	//请求数据
    String makeRequestData() {
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(bean);
        // Gives the JSON text of [header, bean], which getadata and save pass to NetRequestUtil.
        return new Gson().toJson(collection);
    }
    RequestHeader makeRequestHead() {
        RequestHeader reqHeader = new RequestHeader();
        // imei comes from MyApplication; reqCode, reqTime, tokenId and transactionId are sent as
        // empty strings.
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
			// Only LOAD_VIEW_MSG triggers work; other codes fall through to default and do
			// nothing.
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
