/*
 * Shows and edits one immunisation record as a six-row form inside FileManageAddActivity. initui
 * builds the adapter and posts a load message so the handler creates the rows, then fetches saved
 * records half a second later for the activity's serial number. setCreatUI copies one record into
 * both the row editors and the adapter's hashMap, keyed by row index. Saving reads that hashMap
 * back through checkData into the shared bean, and makeRequestData sends a header plus that bean
 * for both the fetch and the save. Picking a pig type in the adapter runs the fetch again for that
 * type.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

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
import com.zenronia.byz.activity2.MianYiInterface;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanFileManageTab3;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//编辑中的防疫
public class FileManageAddTab3FragmentEdit extends BaseFragment {
	
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.tab1)
    TextView tab1;
    @Bind(R.id.tab2)
    TextView tab2;
    
    /**
     * The handler acts only on LOAD_VIEW_MSG; LOAD_RESET_MSG falls into its default branch and
     * does nothing.
     */
    public static final int LOAD_VIEW_MSG = 0;//加载view
    public static final int LOAD_RESET_MSG = 1;//重置 	
    /**
     * 操作私有变量
     */
	Activity ctx;
	/**
	 * names, editTypes and types are parallel arrays: getData reads index i of all three for row
	 * i, so they must keep the same length as names.
	 */
	private String[] names;
	private int[] editTypes;
	private int[] types;
	ProduceOperateAdapter adapter;
	public List<ProduceOperateItem> items = null;
	ProgressDialog progressDialog;
    final String name1 = "猪只类别";
    final String name2 = "免疫日期";
    final String name3 = "免疫方式";
    final String name4 = "疫苗名称";
    final String name5 = "疫苗厂家";
    final String name6 = "免疫剂量(毫升/头份)";
    
	List<BeanFileManageTab3> mList = new ArrayList<BeanFileManageTab3>();
	/**
	 * This bean is the request body for both the fetch and the save: getadata sets TYPE and
	 * SERINO, checkData fills in the rest, and reset replaces it with an empty one.
	 */
	BeanFileManageTab3 bean = new BeanFileManageTab3();
	/**
	 * Set by the fetch callback when a fetched record matches the chosen pig type, and read later
	 * by the delayed runnable that decides whether to build a blank record.
	 */
	boolean iscunzai=false;//当前猪只是否存在
	/**
	 * IMMUNE_METHOD is stored as an index string into this array, so "0" shows 肌注 and "1" shows
	 * 滴鼻.
	 */
	String[] strings = new String[]{"肌注","滴鼻"};
	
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
		// This order fixes the row indexes that setCreatUI and checkData use: 0 is pig type, 2 is
		// method, 5 is dose.
		names = new String[] {name1,name2,name3,name4,name5,name6};
		editTypes = new int[] {4,2,4,0,0,10};
		types = new int[] {119,2,116,0,0,334}; 
		// With the reset tab hidden, only tab2 (save) can be clicked.
		tab1.setVisibility(View.GONE);
		ctx = getActivity();
		adapter = new ProduceOperateAdapter(ctx, new int[]{0,1,2,3,4,5});
		// When the user picks a value in the adapter, the fetch runs again with that choice and
		// either fills the matching record or builds a blank one.
		adapter.setChangeData(new MianYiInterface() {
			@Override
			public void changeType(BaseDataInfo data) {
				getadata(data);
			}
		});
		listView.setAdapter(adapter);
		// Sent through the handler, so the rows are built on a later pass of the main loop, not
		// inside initui.
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
		
		// setCreatUI reaches the rows through getChildAt, which returns only rows already laid
		// out, so the first fetch waits 500 ms; it is skipped if the fragment has been detached by
		// then.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (getActivity() == null)
					return;
				getadata(null);
			}
		}, 500);
		
	}
	/**
	 * With data null the first fetched record is shown; otherwise the record whose PIG_TYPE equals
	 * data's id is shown, or a blank one for that type is built.
	 */
	private void getadata(final BaseDataInfo data) {
		showProgress();
		bean.setTYPE("3");
		// The cast requires this fragment to be hosted by FileManageAddActivity.
		bean.setSERINO(((FileManageAddActivity)getActivity()).getSerino());
		NetRequestUtil.makeJSONArrayHttpRequest(
				"http://app.example:9999/control//developPigpen/selecttableList",
				makeRequestData(),
				new Response.Listener<JSONArray>() {
					@Override
					public void onResponse(JSONArray response) {
						stopProgress();
                    	JSONObject object2 = null;
                    	JSONArray object = null;
                    	if(response!=null){
	                    	System.out.println("String str=" + response.toString());
	                    	try {
								object = new JSONArray(response.toString());
								// The response is an array: element 0 is the header and element 1
								// is an object holding the "data" record array.
								object2 = object.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
	                    	ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
	                    	// Only code "0000" takes the success path; any other code toasts the
	                    	// server's description.
	                    	if(header.getRspCode().equals("0000")){
	                    		JSONArray array = object.optJSONObject(1) == null ? null : object.optJSONObject(1).optJSONArray("data");
	                    		if(array == null){
	                    			return;
	                    		}
	                    		Gson gson = new Gson();
	                    		mList = gson.fromJson(array.toString(),new TypeToken<ArrayList<BeanFileManageTab3>>() {}.getType());
	                    		// An empty list returns at once, so for a user-selected type no
	                    		// blank record is built either.
	                    		if(mList.size()==0){
	                    			return;
	                    		}
	                    		iscunzai=false;//重置
	                    		if(data!=null){//手动选择
	                    			// Linear search; the first record matching the selected id
	                    			// wins.
	                    			for(int i=0;i<mList.size();i++){
		                    			if(data.getId().equals(mList.get(i).getPIG_TYPE())){
		                    				setCreatUI(mList.get(i));
		                    				iscunzai=true;
		                    				break;
		                    			}
	                    			}
	                    			final Date d = new java.util.Date(); 
	                            	final String dateNowStr = new SimpleDateFormat("yyyy-MM-dd").format(d);        
	                    			// The runnable checks iscunzai 500 ms later. If nothing
	                    			// matched, it builds a blank record with today's date in
	                    			// yyyy-MM-dd form and UNIT "0", which selects the first radio
	                    			// button.
	                    			new Handler().postDelayed(new Runnable() {
										@Override
										public void run() {
			                    			if(!iscunzai){//新建
			                    				BeanFileManageTab3 bean = new BeanFileManageTab3();
			                    				bean.setPIG_TYPE(data.getId());
			                    				bean.setNAME(data.getName());
			                    				bean.setIMMUNE_DATE(dateNowStr);//当前时间
			                    				bean.setIMMUNE_METHOD("");
			                    				bean.setFACTORY("");
			                    				bean.setUNIT("0");
			                    				bean.setDOSE("");
			                    				bean.setVACCIN_NAME("");
			                    				setCreatUI(bean);
			                    			}
										}
	                    			}, 500);


	                    		}else{//默认取第一条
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
            			Toast.makeText(ctx, error.toString(), Toast.LENGTH_SHORT).show();
					}
				}, ctx);		
	}
	/**
	 * Rows 0 to 5 must be visible children of the list. Each value goes both to its row's EditText
	 * and to adapter.hashMap. For example, IMMUNE_METHOD "1" shows strings[1] in row 2 and is also
	 * stored as a BaseDataInfo with id "1".
	 */
	private void setCreatUI(BeanFileManageTab3 bean3) {
		EditText et1 = (EditText) ((RelativeLayout) listView.getChildAt(0)).findViewById(R.id.et_value);
		EditText et2 = (EditText) ((RelativeLayout) listView.getChildAt(1)).findViewById(R.id.et_value);
		EditText et3 = (EditText) ((RelativeLayout) listView.getChildAt(2)).findViewById(R.id.et_value);
		EditText et4 = (EditText) ((RelativeLayout) listView.getChildAt(3)).findViewById(R.id.et_value);
		EditText et5 = (EditText) ((RelativeLayout) listView.getChildAt(4)).findViewById(R.id.et_value);
		EditText et6 = (EditText) ((RelativeLayout) listView.getChildAt(5)).findViewById(R.id.et_value);
		RadioGroup rg = (RadioGroup) ((RelativeLayout) listView.getChildAt(5)).findViewById(R.id.group);
		et1.setText(bean3.getNAME());
		et2.setText(bean3.getIMMUNE_DATE());
		if(bean3.getIMMUNE_METHOD().equals("")){
			et3.setText("");
		}else{
			et3.setText(strings[Integer.parseInt(bean3.getIMMUNE_METHOD())]);
		}
		et4.setText(bean3.getVACCIN_NAME());
		et5.setText(bean3.getFACTORY());
		et6.setText(bean3.getDOSE());
		// Only UNIT 0 or 1 checks a radio button, by child index; larger values leave the group as
		// it was.
		if(Integer.parseInt(bean3.getUNIT())<=1){
			RadioButton rd = (RadioButton) rg.getChildAt(Integer.parseInt(bean3.getUNIT()));
			rd.setChecked(true);	
		}
		BaseDataInfo data = new BaseDataInfo();
		data.setId(bean3.getPIG_TYPE());
		data.setName(bean3.getNAME());
		// Rows 0 and 2 hold BaseDataInfo and the other rows hold plain Strings; checkData casts
		// each row by exactly these types.
		adapter.hashMap.put(0, data);
		adapter.hashMap.put(1, bean3.getIMMUNE_DATE());
		BaseDataInfo data3 = new BaseDataInfo();
		data3.setId(bean3.getIMMUNE_METHOD());
		if(bean3.getIMMUNE_METHOD().equals("")){
			data3.setName("");
		}else{
			data3.setName(strings[Integer.parseInt(bean3.getIMMUNE_METHOD())]);
		}

		adapter.hashMap.put(2, data3);
		adapter.hashMap.put(3, bean3.getVACCIN_NAME());
		adapter.hashMap.put(4, bean3.getFACTORY());
		adapter.hashMap.put(5, bean3.getDOSE());
		// The unit is carried on the dose editor's tag, and checkData reads it back from there.
		et6.setTag(bean3.getUNIT());
	}
	/**
	 * Rebuilds the row items, passes them to the adapter with the clear flag, then sizes the list
	 * to show every row without scrolling: 6 rows give 6*47dp + 10dp = 292dp.
	 */
	public void initData(boolean clear) {
		items = new ArrayList<ProduceOperateItem>();
		getData();
		adapter.addDatas(items,clear);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) listView.getLayoutParams();
		lp.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, 10);
		listView.setLayoutParams(lp);
	}
	public void getData() {
		for (int i = 0; i < names.length; i++) {
			ProduceOperateItem item = new ProduceOperateItem();
			item.name = names[i];
			item.editType = editTypes[i];
			item.type = types[i];
			items.add(item);
		}
	}
	
	/**
	 * One handler for both tabs; tab1 resets the form and tab2 saves it.
	 */
	@OnClick({ R.id.tab1, R.id.tab2 })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab1:
			reset();
			break;
		case R.id.tab2:
			save();
			break;
		}
	}
	//重置
	void reset(){
		// The new bean has no TYPE or SERINO until getadata sets them again.
		bean = new BeanFileManageTab3();
		handler.sendEmptyMessage(LOAD_VIEW_MSG);
	}
	private void showProgress() {
		// Each call creates a new dialog and keeps only the latest in the field, which is the one
		// stopProgress cancels.
		progressDialog = ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}
	private void stopProgress() {
		progressDialog.cancel();
	}
	//保存
	@SuppressWarnings("static-access")
	void save(){
		// Nothing is sent unless validation passes and has filled the bean, and only when isOnLine
		// returns true.
		if(!checkData())
			return;
		if(isOnLine()){
			showProgress();
			String requetUrl = "http://app.example:9999/control//developPigpen/immuneInsearch";
			NetRequestUtil.makeJSONArrayHttpRequest(
					requetUrl,
					makeRequestData(),
					new Response.Listener<JSONArray>() {
						@Override
						public void onResponse(JSONArray response) {
							stopProgress();
	                    	JSONObject object2 = null;
	                    	JSONArray object = null;
	                    	if(response!=null){
		                    	System.out.println("String str=" + response.toString());
		                    	try {
									object = new JSONArray(response.toString());
									object2 = object.optJSONObject(0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
		                    	ResponceHeader header = new Gson().fromJson(object2.toString(), ResponceHeader.class);
		                    	// Success and failure both toast the server's description, and
		                    	// neither changes the form.
		                    	if(header.getRspCode().equals("0000")){
		                    		JSONObject object3 = object.optJSONObject(1);
		                    		Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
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
                			Toast.makeText(ctx, error.toString(), Toast.LENGTH_SHORT).show();
						}
					}, ctx);		
		}
	}
	//检查数据
	boolean checkData(){
		// Values come from adapter.hashMap rather than the EditTexts. The first empty field in the
		// order serial, pig type, method, vaccine name, factory, dose shows a toast and returns
		// false; the date and unit are not checked.
		String PIG_TYPE = ((BaseDataInfo) (adapter.hashMap.get(0))).getId();//猪只类别
		String PIG_TYPE_NAME = ((BaseDataInfo) (adapter.hashMap.get(0))).getName();//猪只类别
		String IMMUNE_DATE = (String) (adapter.hashMap.get(1));//免疫日期
		String IMMUNE_METHOD = ((BaseDataInfo) (adapter.hashMap.get(2))).getId();//免疫方式
		String VACCIN_NAME = (String) (adapter.hashMap.get(3));//疫苗名称
		String FACTORY = (String) (adapter.hashMap.get(4));//疫苗厂家
		String DOSE = (String) (adapter.hashMap.get(5));//免疫剂量
		
		EditText et6 = (EditText) ((RelativeLayout) listView.getChildAt(5)).findViewById(R.id.et_value);
		String UNIT = (String) et6.getTag();//单位
		
		String SERINO = ((FileManageAddActivity)getActivity()).getSerino();//场编号
		if(SERINO.equals("")){
			ToastUtil.showToast(ctx, "猪场编号不存在");
			return false;
		}
		if(PIG_TYPE==null||PIG_TYPE.equals("")){
			ToastUtil.showToast(ctx, "请选择猪只类型");
			return false;
		}
		if(IMMUNE_METHOD==null||IMMUNE_METHOD.equals("")){
			ToastUtil.showToast(ctx, "请选择免疫方式");
			return false;
		}
		if(VACCIN_NAME.equals("")){
			ToastUtil.showToast(ctx, "请输入疫苗名称");
			return false;
		}
		if(FACTORY.equals("")){
			ToastUtil.showToast(ctx, "请输入疫苗厂家");
			return false;
		}
		if(DOSE.equals("")){
			ToastUtil.showToast(ctx, "请输入免疫剂量");
			return false;
		}

		
		// The bean is written only after every check passes, so failed validation leaves it
		// unchanged.
		bean.setSERINO(SERINO);
		bean.setPIG_TYPE(PIG_TYPE);
		bean.setNAME(PIG_TYPE_NAME);
		bean.setIMMUNE_DATE(IMMUNE_DATE);
		bean.setIMMUNE_METHOD(IMMUNE_METHOD);
		bean.setVACCIN_NAME(VACCIN_NAME);
		bean.setFACTORY(FACTORY);
		bean.setDOSE(DOSE);
		bean.setUNIT(UNIT);
		bean.setOPERID(CommonConfigs.USER_ID);
		return true;
	}
	//请求数据
    String makeRequestData() {
        // The body is a two-element JSON array, header first and bean second, the same layout the
        // responses use.
        Collection<Object> collection = new ArrayList<Object>();
        collection.add(makeRequestHead());
        collection.add(makeRequestBody());
		TLog.i(new Gson().toJson(collection));
        return new Gson().toJson(collection);
    }
    /*
     * 请求体
     */
    BeanFileManageTab3 makeRequestBody() {
        return bean;
    }
    /*
     * 请求头部
     */
    RequestHeader makeRequestHead() {
        // Only imei gets a value, from the application; the other header fields are sent as empty
        // strings.
        RequestHeader reqHeader = new RequestHeader();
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
