/*
 * Shows a fixed four-row form in a ListView, fills it with any record already saved for the
 * current farm serial number, and sends the edited rows back to the server. initui wires the save
 * action and lets the Handler build the rows through initData. After a delay, getadata runs,
 * because setCreatUI reaches each field through listView.getChildAt. One bean is shared by the
 * fetch and the save, and makeRequestData sends it behind a request header as a JSON array. Each
 * request opens a progress dialog that both of its callbacks cancel.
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
import com.zenronia.byz.model.BeanFileManageTab4;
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

//饲喂(录入与编辑共用)
public class FileManageAddTab4FragmentEdit extends BaseFragment {

    ListView listView;
    TextView tab1;
    TextView tab2;

    public static final int LOAD_VIEW_MSG = 0;//加载view
	Activity ctx;
    final String name1 = "记录名称";
    final String name2 = "营养(怀孕与生理阶段)";
    final String name3 = "饲料类别";
    final String name4 = "进栏时日存量";
	/**
	 * initData reads names, editTypes and types together for every i below names.length, so both
	 * int arrays need at least as many entries as names. Row i then holds names[i], which is the
	 * index getEdit, setCreatUI and checkData all use.
	 */
	private String[] names = new String[] {name1,name2,name3,name4};
	private int[] editTypes = new int[] {0,0,0,0};
	private int[] types = new int[] {0,0,0,0};
	ProduceOperateAdapter adapter;
	public List<ProduceOperateItem> items = null;
	ProgressDialog progressDialog;
	/**
	 * One bean serves both requests: whatever getadata or checkData sets on it stays there and
	 * goes out with every later makeRequestData call.
	 */
	BeanFileManageTab4 bean = new BeanFileManageTab4();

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
		// The message is queued rather than handled here, so initData runs on the main looper
		// after initui returns, ahead of the delayed fetch.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
		// setCreatUI 通过 listView.getChildAt 取行，所以延时 500 ms 等行布局完成后再取数据
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// The fragment may be detached during the delay, and getadata casts getActivity(),
				// so the fetch is skipped when there is no activity.
				if (getActivity() == null)
					return;
				getadata();
			}
		}, 500);
	}
	/**
	 * 按场编号取已录入的记录，有则取第一条填入
	 */
	private void getadata() {
		showProgress();
		// TYPE and SERINO are set before makeRequestData serializes the bean for the select
		// request.
		bean.setTYPE("4");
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
								// Element 0 of the reply is the response header; element 1, when
								// it is an object, carries a data array holding the stored
								// records.
								object = new JSONArray(response.toString());
								object2 = object.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
	                    	ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
	                    	// Only the code "0000" goes on to the records; any other code shows
	                    	// the server's description in a toast.
	                    	if(header.getRspCode().equals("0000")){
	                    		JSONArray array = object.optJSONObject(1) == null ? null : object.optJSONObject(1).optJSONArray("data");
	                    		// A missing element 1 or data array, or an empty list at the size
	                    		// check, leaves the form as it is; from a longer list only the
	                    		// first record is applied.
	                    		if(array == null){
	                    			return;
	                    		}
	                    		List<BeanFileManageTab4> mList = new Gson().fromJson(array.toString(),new TypeToken<ArrayList<BeanFileManageTab4>>() {}.getType());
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
		// getChildAt counts attached child views, not adapter positions; initData sizes the list
		// to show every row, so child i is row i. Each row root must be a RelativeLayout holding
		// an EditText with id et_value.
		return (EditText) ((RelativeLayout) listView.getChildAt(position)).findViewById(R.id.et_value);
	}
	private void setCreatUI(BeanFileManageTab4 data) {
		// Each value goes into the row's EditText and into the adapter's hashMap under the same
		// index, keeping the two in step.
		getEdit(0).setText(data.getNAME());
		adapter.hashMap.put(0, data.getNAME());
		getEdit(1).setText(data.getPHYSIOLOGY());
		adapter.hashMap.put(1, data.getPHYSIOLOGY());
		getEdit(2).setText(data.getMATERIA());
		adapter.hashMap.put(2, data.getMATERIA());
		getEdit(3).setText(data.getINVENTORY());
		adapter.hashMap.put(3, data.getINVENTORY());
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
		// With four items this is 4 × dp2px(ctx, 47) + dp2px(ctx, 10); the count comes from items,
		// so adding a label grows the list with it.
		lp.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, 10);
		listView.setLayoutParams(lp);
	}
	private void showProgress() {
		// Each call replaces the field with a new dialog, so stopProgress cancels only the latest
		// one; each request pairs one show with one cancel.
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress() {
		progressDialog.cancel();
	}
	//保存
	void save(){
		// checkData both rejects empty input and copies the row texts onto the bean, so nothing is
		// sent until all four rows hold text.
		if(!checkData())
			return;
		// When isOnLine() returns false, save ends with no request and no message of its own.
		if(isOnLine()){
			showProgress();
			NetRequestUtil.makeJSONArrayHttpRequest(CommonConfigs.FARM_SIWEI_ADD, makeRequestData(),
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
		                    	// The header's description is shown whatever its code, and the
		                    	// form is not changed.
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
		if(SERINO.equals("")){
			ToastUtil.showToast(ctx, "猪场编号不存在");
			return false;
		}
		// Trimming makes a row of spaces count as empty; a row holding "  A1 " sends "A1".
		String NAME = getEdit(0).getText().toString().trim();//记录名称
		String PHYSIOLOGY = getEdit(1).getText().toString().trim();//营养(怀孕与生理阶段)
		String MATERIA = getEdit(2).getText().toString().trim();//饲料类别
		String INVENTORY = getEdit(3).getText().toString().trim();//进栏时日存量
		// The first empty row, in label order, shows its prompt and returns false; the bean then
		// keeps its earlier values.
		if(NAME.equals("")){
			ToastUtil.showToast(ctx, "请输入记录名称");
			return false;
		}
		if(PHYSIOLOGY.equals("")){
			ToastUtil.showToast(ctx, "请输入营养(怀孕与生理阶段)");
			return false;
		}
		if(MATERIA.equals("")){
			ToastUtil.showToast(ctx, "请输入饲料类别");
			return false;
		}
		if(INVENTORY.equals("")){
			ToastUtil.showToast(ctx, "请输入进栏时日存量");
			return false;
		}
		bean.setSERINO(SERINO);
		bean.setNAME(NAME);
		bean.setPHYSIOLOGY(PHYSIOLOGY);
		bean.setMATERIA(MATERIA);
		bean.setINVENTORY(INVENTORY);
		bean.setOPERID(CommonConfigs.USER_ID);
		return true;
	}
	//请求数据
    String makeRequestData() {
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(bean);
        // Serializes to a two-element JSON array, header first and bean second, which getadata and
        // save both pass to NetRequestUtil.
        return new Gson().toJson(collection);
    }
    RequestHeader makeRequestHead() {
        RequestHeader reqHeader = new RequestHeader();
        // Only imei is taken from the app; the other header fields go out as empty strings.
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
