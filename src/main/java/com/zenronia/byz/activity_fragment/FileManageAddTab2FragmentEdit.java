/*
 * Shows a fixed list of production rows with three value columns, loads stored values for them
 * from the server, and sends the values held in the adapter back on save. On creation the rows are
 * rebuilt through a handler message. Half a second later, a request carrying TYPE "2" and the
 * activity's SERINO fetches records, and setCreatUI writes them both into the row TextViews and
 * into the adapter's hashMap, keyed by ListView position. On save, checkData reads those hashMap
 * arrays, validates them and builds three beans in the shared list field, which makeRequestBody
 * hands to the upload request. Both requests send a JSON array of a header object followed by a
 * body, and both replies are read with element 0 as a header whose code "0000" means success.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.zenronia.byz.activity2.FileAddTab2Adapter;
import com.zenronia.byz.activity2.FileManageAddActivity;
import com.zenronia.byz.model.BeanFileManageTab2;
import com.zenronia.byz.model.BeanFileTab;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猪场档案的界面—生产信息
 */
public class FileManageAddTab2FragmentEdit extends BaseFragment {
	/**
	 * Each child of this ListView is cast to LinearLayout and searched for value1..value3, so
	 * every data row's layout must contain those ids.
	 */
	@Bind(R.id.listview)
	ListView listview;
	/**
	 * Holds the rows and a hashMap of three-value arrays keyed by ListView position; setCreatUI
	 * writes that map and checkData reads it.
	 */
	FileAddTab2Adapter adapter;
	/**
	 * Set in onActivityCreated; the dialogs, toasts, request header and request callbacks all use
	 * it, so none of them may run before that.
	 */
	Activity ctx;
	
	/**
	 * Assigned by showProgress and cancelled by stopProgress; each request path shows the dialog
	 * before its callbacks can cancel it.
	 */
	ProgressDialog progressDialog;
	/**
	 * Rebuilt from names on every initData call, one row model per name, in the same order.
	 */
	private ArrayList<BeanFileTab> mList; 
	/**
	 * The index here is the ListView position. Positions 2–10, 12–22 and 24–30 are the data rows
	 * whose positions serve as adapter.hashMap keys; positions 0, 1, 11 and 23 hold "1", "0", "2"
	 * and "3" and get no values. Inserting or removing an entry shifts every later position and
	 * breaks the fixed indices in setCreatUI and checkData.
	 */
	private String[] names = { "1", "0", "母猪", "年产胎次", "胎均总仔", "胎均健仔",
			"出生均重", "断奶日龄", "断奶均重", "年出栏肥猪", "后备母猪引种", "2", "产房存活率", "保育存活率",
			"育肥存活率", "全期存活率（%）", "年断奶仔猪数/母猪", "年出栏肥猪/母猪", "母猪淘汰率", "后备母猪利用率", "配种分娩率",
			"正常断奶发情间隔", "非生产天数(天/胎/头)", "3", "母猪阶段", "后备母猪", "妊娠0-30天",
			"妊娠31-75天", "妊娠76-95天", "分娩", "断奶母猪" };
	/**
	 * Query bean for the initial load: onActivityCreated sets TYPE and SERINO on it,
	 * makeRequestBody1 returns it as the body, and reset swaps in a fresh instance.
	 */
	BeanFileManageTab2 bean = new BeanFileManageTab2();

	/**
	 * 得到窝数、总仔等数字所在的textview的id数组，在后面将这些textview发送过来的值添加到ui
	 */
	private int[] textid = { R.id.value1, R.id.value2, R.id.value3 };

	/**
	 * 各年份的生产信息数据
	 */
	ArrayList<BeanFileManageTab2> list ;



	/**
	 * 加入handler，刷新ui
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only code 0 is handled, and it rebuilds every row with isClear true; any other code
			// is ignored.
			switch (msg.what) {
			case 0: {
				initData(true);
			}
				break;

			}
		}
	};

	@Override
	public int getContentId() {
		return R.layout.fragment_filemanageaddtab2;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		ctx = getActivity();

		// The adapter has to be attached before message 0 is sent, because initData hands the rows
		// to it and then resizes the listview.
		adapter = new FileAddTab2Adapter(getActivity());
		listview.setAdapter(adapter);
		// This message is queued on the main thread ahead of the runnable below, which runs 500 ms
		// later, so the rows are rebuilt before the load starts.
		handler.sendEmptyMessage(0);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// Skips the load if the fragment lost its activity during the delay, because the
				// cast and the dialog below need one.
				if (getActivity() == null)
					return;

				showProgress();
				/**
				* 获取初始界面数据
				*/
				bean.setTYPE("2");
				// Casts the host to FileManageAddActivity, so this fragment works only inside that
				// activity.
				bean.setSERINO(((FileManageAddActivity)getActivity()).getSerino());
				String requetUrl = "http://api.example:9999/control//developPigpen/selecttableList";
				// Posts the two-element array from makeRequestData1; both the response callback
				// and the error callback close the progress dialog first.
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData1(), new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
						stopProgress();
						if (response != null) {
							JSONArray jsonArray = null;
							JSONObject headJsonObject = null;
							System.out.println("String str=" + response.toString());
							try {
								jsonArray = new JSONArray(response.toString());
								// Element 0 of the reply is read as the header; element 1, when
								// present, holds the records under "data".
								headJsonObject = jsonArray.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
									ResponceHeader.class);

							// Only code "0000" continues to parsing; any other code shows the
							// server's description as a toast.
							if (responceHeader.getRspCode().equals("0000")) {
								// A missing body object or a missing data array ends the load
								// quietly, leaving the rows as initData built them.
								JSONArray bodyJson = jsonArray.optJSONObject(1) == null ? null : jsonArray.optJSONObject(1).optJSONArray("data");
								if (bodyJson == null) {
									return;
								}
								 Gson gson = new Gson();
								// Kept in the list field until checkData replaces it with freshly
								// built beans.
								list = gson.fromJson(bodyJson .toString(), new TypeToken<ArrayList<BeanFileManageTab2>>() {
								}.getType());
								setCreatUI(list);
							} else {
								Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
							}
						}
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						stopProgress();
						// HandleResponse processes the error first, and then the raw error text is
						// also shown as a toast.
						HandleResponse.handleErroResponse(error, ctx);
						Toast.makeText(ctx, error.toString(), Toast.LENGTH_SHORT).show();
					}
				}, ctx);


				
			}
		}, 500);

	}

	/**
	 * 方法说明：将生产成绩的数据填充到ui上
	 */
	private void setCreatUI(ArrayList<BeanFileManageTab2> list) {
		// Each array holds one row's three column values; a column with no matching record keeps
		// "0", so two records leave "0" in the third slot of every array.
		String[] ba1Values = { "0", "0", "0" };
		String[] ba2Values = { "0", "0", "0" };
		String[] ba3Values = { "0", "0", "0" };
		String[] ba4Values = { "0", "0", "0" };
		String[] ba5Values = { "0", "0", "0" };
		String[] ba6Values = { "0", "0", "0" };
		String[] ba7Values = { "0", "0", "0" };
		String[] ba8Values = { "0", "0", "0" };
		String[] ba9Values = { "0", "0", "0" };
		String[] ke1Values = { "0", "0", "0" };
		String[] ke2Values = { "0", "0", "0" };
		String[] ke3Values = { "0", "0", "0" };
		String[] ke4Values = { "0", "0", "0" };
		String[] ke5Values = { "0", "0", "0" };
		String[] ke6Values = { "0", "0", "0" };
		String[] ke7Values = { "0", "0", "0" };
		String[] ke8Values = { "0", "0", "0" };
		String[] ke9Values = { "0", "0", "0" };
		String[] ke10Values = { "0", "0", "0" };
		String[] ke11Values = { "0", "0", "0" };
		String[] bf1Values = { "0", "0", "0" };
		String[] bf2Values = { "0", "0", "0" };
		String[] bf3Values = { "0", "0", "0" };
		String[] bf4Values = { "0", "0", "0" };
		String[] bf5Values = { "0", "0", "0" };
		String[] bf6Values = { "0", "0", "0" };
		String[] bf7Values = { "0", "0", "0" };
		// Record i fills column i through textid[i], so there can be at most three records.
		// Positions up to 30 must be laid-out children, since getChildAt only returns views that
		// currently exist.
		for (int i = 0; i < list.size(); i++) {
			BeanFileManageTab2 bean = list.get(i);
			// Rows 2–10 receive BA1–BA9 in order.
			TextView ba1View = (TextView) ((LinearLayout)listview.getChildAt(2)).findViewById(textid[i]);
			TextView ba2View = (TextView) ((LinearLayout)listview.getChildAt(3)).findViewById(textid[i]);
			TextView ba3View = (TextView) ((LinearLayout)listview.getChildAt(4)).findViewById(textid[i]);
			TextView ba4View = (TextView) ((LinearLayout)listview.getChildAt(5)).findViewById(textid[i]);
			TextView ba5View = (TextView) ((LinearLayout)listview.getChildAt(6)).findViewById(textid[i]);
			TextView ba6View = (TextView) ((LinearLayout)listview.getChildAt(7)).findViewById(textid[i]);
			TextView ba7View = (TextView) ((LinearLayout)listview.getChildAt(8)).findViewById(textid[i]);
			TextView ba8View = (TextView) ((LinearLayout)listview.getChildAt(9)).findViewById(textid[i]);
			TextView ba9View = (TextView) ((LinearLayout)listview.getChildAt(10)).findViewById(textid[i]);
			ba1View.setText(bean.getSTP_BA1());
			ba2View.setText(bean.getSTP_BA2());
			ba3View.setText(bean.getSTP_BA3());
			ba4View.setText(bean.getSTP_BA4());
			ba5View.setText(bean.getSTP_BA5());
			ba6View.setText(bean.getSTP_BA6());
			ba7View.setText(bean.getSTP_BA7());
			ba8View.setText(bean.getSTP_BA8());
			ba9View.setText(bean.getSTP_BA9());
			// The same values are copied into the arrays so that checkData can read them back
			// through adapter.hashMap.
			ba1Values[i] = bean.getSTP_BA1();
			ba2Values[i] = bean.getSTP_BA2();
			ba3Values[i] = bean.getSTP_BA3();
			ba4Values[i] = bean.getSTP_BA4();
			ba5Values[i] = bean.getSTP_BA5();
			ba6Values[i] = bean.getSTP_BA6();
			ba7Values[i] = bean.getSTP_BA7();
			ba8Values[i] = bean.getSTP_BA8();
			ba9Values[i] = bean.getSTP_BA9();

			// Rows 12–22 receive KE1–KE11; position 11 is skipped.
			TextView ke1View = (TextView) ((LinearLayout)listview.getChildAt(12)).findViewById(textid[i]);
			TextView ke2View = (TextView) ((LinearLayout)listview.getChildAt(13)).findViewById(textid[i]);
			TextView ke3View = (TextView) ((LinearLayout)listview.getChildAt(14)).findViewById(textid[i]);
			TextView ke4View = (TextView) ((LinearLayout)listview.getChildAt(15)).findViewById(textid[i]);
			TextView ke5View = (TextView) ((LinearLayout)listview.getChildAt(16)).findViewById(textid[i]);
			TextView ke6View = (TextView) ((LinearLayout)listview.getChildAt(17)).findViewById(textid[i]);
			TextView ke7View = (TextView) ((LinearLayout)listview.getChildAt(18)).findViewById(textid[i]);
			TextView ke8View = (TextView) ((LinearLayout)listview.getChildAt(19)).findViewById(textid[i]);
			TextView ke9View = (TextView) ((LinearLayout)listview.getChildAt(20)).findViewById(textid[i]);
			TextView ke10View = (TextView) ((LinearLayout)listview.getChildAt(21)).findViewById(textid[i]);
			TextView ke11View = (TextView) ((LinearLayout)listview.getChildAt(22)).findViewById(textid[i]);
			ke1View.setText(bean.getSTP_KE1());
			ke2View.setText(bean.getSTP_KE2());
			ke3View.setText(bean.getSTP_KE3());
			ke4View.setText(bean.getSTP_KE4());
			ke5View.setText(bean.getSTP_KE5());
			ke6View.setText(bean.getSTP_KE6());
			ke7View.setText(bean.getSTP_KE7());
			ke8View.setText(bean.getSTP_KE8());
			ke9View.setText(bean.getSTP_KE9());
			ke10View.setText(bean.getSTP_KE10());
			ke11View.setText(bean.getSTP_KE11());
			ke1Values[i] = bean.getSTP_KE1();
			ke2Values[i] = bean.getSTP_KE2();
			ke3Values[i] = bean.getSTP_KE3();
			ke4Values[i] = bean.getSTP_KE4();
			ke5Values[i] = bean.getSTP_KE5();
			ke6Values[i] = bean.getSTP_KE6();
			ke7Values[i] = bean.getSTP_KE7();
			ke8Values[i] = bean.getSTP_KE8();
			ke9Values[i] = bean.getSTP_KE9();
			ke10Values[i] = bean.getSTP_KE10();
			ke11Values[i] = bean.getSTP_KE11();

			// Rows 24–30 receive BF1–BF7; position 23 is skipped.
			TextView bf1View = (TextView) ((LinearLayout)listview.getChildAt(24)).findViewById(textid[i]);
			TextView bf2View = (TextView) ((LinearLayout)listview.getChildAt(25)).findViewById(textid[i]);
			TextView bf3View = (TextView) ((LinearLayout)listview.getChildAt(26)).findViewById(textid[i]);
			TextView bf4View = (TextView) ((LinearLayout)listview.getChildAt(27)).findViewById(textid[i]);
			TextView bf5View = (TextView) ((LinearLayout)listview.getChildAt(28)).findViewById(textid[i]);
			TextView bf6View = (TextView) ((LinearLayout)listview.getChildAt(29)).findViewById(textid[i]);
			TextView bf7View = (TextView) ((LinearLayout)listview.getChildAt(30)).findViewById(textid[i]);
			bf1View.setText(bean.getSTP_BF1());
			bf2View.setText(bean.getSTP_BF2());
			bf3View.setText(bean.getSTP_BF3());
			bf4View.setText(bean.getSTP_BF4());
			bf5View.setText(bean.getSTP_BF5());
			bf6View.setText(bean.getSTP_BF6());
			bf7View.setText(bean.getSTP_BF7());
			bf1Values[i] = bean.getSTP_BF1();
			bf2Values[i] = bean.getSTP_BF2();
			bf3Values[i] = bean.getSTP_BF3();
			bf4Values[i] = bean.getSTP_BF4();
			bf5Values[i] = bean.getSTP_BF5();
			bf6Values[i] = bean.getSTP_BF6();
			bf7Values[i] = bean.getSTP_BF7();
		}
		// These keys are the same positions used for the views above, which are also the keys
		// checkData reads; each put replaces any array already stored for that row.
		adapter.hashMap.put(2, ba1Values);
		adapter.hashMap.put(3, ba2Values);
		adapter.hashMap.put(4, ba3Values);
		adapter.hashMap.put(5, ba4Values);
		adapter.hashMap.put(6, ba5Values);
		adapter.hashMap.put(7, ba6Values);
		adapter.hashMap.put(8, ba7Values);
		adapter.hashMap.put(9, ba8Values);
		adapter.hashMap.put(10, ba9Values);
		
		adapter.hashMap.put(12, ke1Values);
		adapter.hashMap.put(13, ke2Values);
		adapter.hashMap.put(14, ke3Values);
		adapter.hashMap.put(15, ke4Values);
		adapter.hashMap.put(16, ke5Values);
		adapter.hashMap.put(17, ke6Values);
		adapter.hashMap.put(18, ke7Values);
		adapter.hashMap.put(19, ke8Values);
		adapter.hashMap.put(20, ke9Values);
		adapter.hashMap.put(21, ke10Values);
		adapter.hashMap.put(22, ke11Values);
		adapter.hashMap.put(24, bf1Values);
		adapter.hashMap.put(25, bf2Values);
		adapter.hashMap.put(26, bf3Values);
		adapter.hashMap.put(27, bf4Values);
		adapter.hashMap.put(28, bf5Values);
		adapter.hashMap.put(29, bf6Values);
		adapter.hashMap.put(30, bf7Values);
	}

	/**
	 * 方法说明：将数据填充到ui上
	 */
	private void initData(boolean isClear) {

		// A new list is built on every call, so names alone decides which rows exist and in what
		// order.
		mList = new ArrayList<>();
		for (int i = 0; i < names.length; i++) {
			BeanFileTab bean = new BeanFileTab();
			bean.setName(names[i]);
			mList.add(bean);
		}
		// isClear is passed straight to the adapter; the handler always passes true.
		adapter.addDatas(mList, isClear);

		// Height is 60 dp for the first row, 40 dp for each further row and 1 dp per row, minus 30
		// dp. With 31 names that gives 60 + 30×40 + 31 − 30 = 1261 dp. setCreatUI reaches child
		// position 30, which exists only while that many rows are laid out.
		int heigt=AndroidUtils.dp2px(getActivity(), 60)+
				(mList.size()-1)*AndroidUtils.dp2px(getActivity(), 40)
				+AndroidUtils.dp2px(getActivity(), mList.size())-AndroidUtils.dp2px(getActivity(), 30);

		LinearLayout.LayoutParams  layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, heigt);
		listview.setLayoutParams(layoutParams);
	}

	/**
	 * tab1 resets the form and tab2 saves it.
	 */
	@OnClick({ R.id.tab1, R.id.tab2 })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tab1:

			reset();
			break;
		case R.id.tab2:

			save();

			break;
		}
	}

	/**
	 * Swaps in an empty query bean and rebuilds the rows through message 0; it sends no request.
	 */
	void reset() {
		bean = new BeanFileManageTab2();
		handler.sendEmptyMessage(0);
	}

	/**
	 * Relies on ctx, so it must not run before onActivityCreated.
	 */
	private void showProgress(){
		progressDialog= ProgressDialog.show(ctx, "",
				ctx.getResources().getString(R.string.loading));
	}

	private void stopProgress(){
		progressDialog.cancel();
	}

	/**
	 * checkData must return true first, because it fills list, which makeRequestBody sends.
	 * Nothing is sent when validation fails or isOnLine() returns false.
	 */
	void save() {
		if (checkData()) {
			// 提交网络操作
			// 判断是否联网
			if (isOnLine()) {

				showProgress();
				 String requetUrl = "http://api.example:9999/control//developPigpen/countproduce";
				
				NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), new Response.Listener<JSONArray>() {

					@Override
					public void onResponse(JSONArray response) {
						stopProgress();
						if (response != null) {
							JSONArray jsonArray = null;
							JSONObject headJsonObject = null;
							System.out.println("String str=" + response.toString());
							try {
								jsonArray = new JSONArray(response.toString());
								headJsonObject = jsonArray.optJSONObject(0);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(),
									ResponceHeader.class);
							// Whether the code is "0000" or not, the server's description is shown
							// as a toast.
							if (responceHeader.getRspCode().equals("0000")) {
								jsonArray.optJSONObject(1);
								Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(ctx, responceHeader.getRspDesc(), Toast.LENGTH_SHORT).show();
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
	}

	// 提交网络操作
	// 请求实体数据转换
	String makeRequestData() {
		// Serialises as [header, list of beans], with the list holding the three beans checkData
		// built for YMFLG "2", "1" and "0".
		Collection<Object> data = new ArrayList<Object>();
		data.add(makeRequestHead());
		data.add(makeRequestBody());
		TLog.i(new Gson().toJson(data));
		return new Gson().toJson(data);
	}

	// 请求实体数据转换
	String makeRequestData1() {
		// Uses the same header, but the body is the single query bean, giving [header, bean].
		Collection<Object> data = new ArrayList<Object>();
		data.add(makeRequestHead());
		data.add(makeRequestBody1());
		TLog.i(new Gson().toJson(data));
		return new Gson().toJson(data);
	}

	// 包头
	RequestHeader makeRequestHead() {
		RequestHeader requestHeader=new RequestHeader();
		// Only imei is filled, from the application object; the other header fields are sent as
		// empty strings.
		requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
		requestHeader.reqCode = "";
		requestHeader.reqTime = "";
		requestHeader.tokenId = "";
		requestHeader.transactionId = "";
		return requestHeader;
	}

	boolean checkData() {
		

		// A fresh list is started on every call, so repeated saves don't accumulate beans; it
		// stays empty when validation fails.
		list = new ArrayList<>();
		// Each local below is the array stored for one ListView position, read in the same order
		// setCreatUI wrote them.
		String[] muzhu = adapter.hashMap.get(2);

		String[] nianchantaici = adapter.hashMap.get(3);

		String[] taichanzongzai = adapter.hashMap.get(4);

		String[] taichanjianzai = adapter.hashMap.get(5);

		String[] chushengjunzhong = adapter.hashMap.get(6);

		String[] duannairilin = adapter.hashMap.get(7);

		String[] duannaijunzhong = adapter.hashMap.get(8);

		String[] ba8Values = adapter.hashMap.get(9);

		String[] houbeimuzhuyinzhong = adapter.hashMap.get(10);
		
		String[] chanfangcunhuolv = adapter.hashMap.get(12);

		String[] baoyucunhuolv = adapter.hashMap.get(13);

		String[] yufeicunhuolv = adapter.hashMap.get(14);

		String[] quanqicunhuolv = adapter.hashMap.get(15);

		String[] nianduannaizaizhu = adapter.hashMap.get(16);

		String[] nianchulanfeizhu = adapter.hashMap.get(17);

		String[] muzhutaotailv = adapter.hashMap.get(18);

		String[] houbeimuzhuliyonglv = adapter.hashMap.get(19);

		String[] peizhongfenmianlv = adapter.hashMap.get(20);

		String[] duannaifaqingjiange = adapter.hashMap.get(21);

		String[] feishengchantianshu = adapter.hashMap.get(22);
		
		String[] muzhujieduan = adapter.hashMap.get(24);

		String[] houbeimuzhu = adapter.hashMap.get(25);

		String[] renshen0 = adapter.hashMap.get(26);

		String[] renshen31 = adapter.hashMap.get(27);
		
		String[] renshen76 = adapter.hashMap.get(28);

		String[] fenmian = adapter.hashMap.get(29);

		String[] duannaimuzhu = adapter.hashMap.get(30);

		// Checks stop at the first failure: an empty SERINO, then rows 2, 3, 5, 10, 12 and 16.
		// Each of those rows fails only when all three of its columns are empty strings, and no
		// other row is checked.
		String serino = ((FileManageAddActivity)getActivity()).getSerino();
		if (serino.equals("")) {
			ToastUtil.showToast(ctx, "猪场编号不存在");
			return false;
		}else if(muzhu[0].equals("")&&muzhu[1].equals("")&&muzhu[2].equals("")){
				ToastUtil.showToast(ctx, "请输入\"母猪\"的信息");
				return false;
		}
		else if(nianchantaici[0].equals("")&&nianchantaici[1].equals("")&&nianchantaici[2].equals("")){
			ToastUtil.showToast(ctx, "请输入\"年产胎次\"的信息");
			return false;
	    }else if(taichanjianzai[0].equals("")&&taichanjianzai[1].equals("")&&taichanjianzai[2].equals("")){
		   ToastUtil.showToast(ctx, "请输入\"胎均健仔\"的信息");
		   return false;
    }else if(houbeimuzhuyinzhong[0].equals("")&&houbeimuzhuyinzhong[1].equals("")&&houbeimuzhuyinzhong[2].equals("")){
		   ToastUtil.showToast(ctx, "请输入\"后备母猪引种\"的信息");
		   return false;
    }
		else if (chanfangcunhuolv[0].equals("")&&chanfangcunhuolv[1].equals("")&&chanfangcunhuolv[2].equals("")) {
				ToastUtil.showToast(ctx, "请输入\"产房存活率\"的信息");
				return false;
		}
		else if (nianduannaizaizhu[0].equals("")&&nianduannaizaizhu[1].equals("")&&nianduannaizaizhu[2].equals("")) {
				ToastUtil.showToast(ctx, "请输入\"年断奶仔猪数/母猪\"的信息");
				return false;
		}

		else {
			// 三行数据
			for (int i = 0; i < 3; i++) {

				// One bean is built per column i; YMFLG counts down as "2", "1", "0" for i = 0, 1,
				// 2, and YM is the adapter's year for that column.
				BeanFileManageTab2 bean = new BeanFileManageTab2();
				bean.setSERINO(serino);
				bean.setYMFLG((2 - i) + "");
				bean.setYM(adapter.getYears()[i]);
				bean.setSTP_BA1(muzhu[i]);
				bean.setSTP_BA2(nianchantaici[i]);
				bean.setSTP_BA3(taichanzongzai[i]);
				bean.setSTP_BA4(taichanjianzai[i]);
				bean.setSTP_BA5(chushengjunzhong[i]);
				bean.setSTP_BA6(duannairilin[i]);
				bean.setSTP_BA7(duannaijunzhong[i]);
				bean.setSTP_BA8(ba8Values[i]);
				bean.setSTP_BA9(houbeimuzhuyinzhong[i]);

				bean.setSTP_KE1(chanfangcunhuolv[i]);
				bean.setSTP_KE2(baoyucunhuolv[i]);
				bean.setSTP_KE3(yufeicunhuolv[i]);
				bean.setSTP_KE4(quanqicunhuolv[i]);
				bean.setSTP_KE5(nianduannaizaizhu[i]);
				bean.setSTP_KE6(nianchulanfeizhu[i]);
				bean.setSTP_KE7(muzhutaotailv[i]);
				bean.setSTP_KE8(houbeimuzhuliyonglv[i]);
				bean.setSTP_KE9(peizhongfenmianlv[i]);
				bean.setSTP_KE10(duannaifaqingjiange[i]);
				bean.setSTP_KE11(feishengchantianshu[i]);

				bean.setSTP_BF1(muzhujieduan[i]);
				bean.setSTP_BF2(houbeimuzhu[i]);
				bean.setSTP_BF3(renshen0[i]);
				bean.setSTP_BF4(renshen31[i]);
				bean.setSTP_BF5(renshen76[i]);
				bean.setSTP_BF6(fenmian[i]);
				bean.setSTP_BF7(duannaimuzhu[i]);

				// Every bean also carries the current user id from CommonConfigs.
				bean.setOPERID(CommonConfigs.USER_ID);
				list.add(bean);
			}
			// Returning true tells save that list is ready to send.
			return true;
		}

	}

	// 包体：上传的参数
	ArrayList<BeanFileManageTab2> makeRequestBody() {
		// Returns what checkData last built, so it is meaningful only after checkData has returned
		// true.
		return list;

	}

	// 包体：上传的参数
	BeanFileManageTab2 makeRequestBody1() {
		// Returns the query bean prepared in onActivityCreated, or an empty one after reset.
		return bean;

	}

}
