/*
 * Collects search criteria for batch archives and returns the matches to the calling screen. The
 * activity adds PigArchivesSearchFragment, and onActivityCreated posts LOAD_VIEW_MSG so the
 * handler fills four criterion rows: pen, feeder, pig type and batch number. The search tab then
 * runs checkData, a network check and a Volley JSON-array request whose body pairs a header with
 * the criteria bean. On a success header, the bean and the returned list go back in a result
 * intent with code 1, and the activity finishes. Scanner results under request codes 1 and 3 are
 * written into the batch-number row.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.BatchArchivesListRsp;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BatcharchivesManageSearchActivity extends ActionBarActivity
	{

		/**
		 * Set in onCreate, either to the new fragment or to the one restored in the container.
		 * onActivityResult uses it to reach viewHold.
		 */
		public PigArchivesSearchFragment	fragment	= null;

		@Override
		protected void onCreate(Bundle savedInstanceState)
			{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_main);
				if (savedInstanceState == null)
					{
						fragment = new PigArchivesSearchFragment();
						getSupportFragmentManager().beginTransaction()
								.add(R.id.container, fragment).commit();
					}
				else
					{
						fragment = (PigArchivesSearchFragment) getSupportFragmentManager()
								.findFragmentById(R.id.container);
					}
			}

		@Override
		protected void onDestroy()
			{
				super.onDestroy();

			}

		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data)
			{
				super.onActivityResult(requestCode, resultCode, data);
				switch (requestCode)
					{

						// Request codes 1 and 3 are handled the same way: on RESULT_OK the
						// "result" string goes into the batch-number input through setScanResult.
						case 1:
							if (resultCode == RESULT_OK)
								{
									Bundle bundle = data.getExtras();
									fragment.viewHold.setScanResult(bundle
											.getString("result"));
								}
							break;
						case 3:
							if (resultCode == RESULT_OK)
								{
									Bundle bundle = data.getExtras();
									fragment.viewHold.setScanResult(bundle
											.getString("result"));
								}
							break;
					}
			}

		public static class PigArchivesSearchFragment extends Fragment
			{
				/**
				 * The handler answers this code by calling viewHold.initData(true).
				 */
				public static final int	LOAD_VIEW_MSG			= 0;
				public static final int	LOAD_RESET_MSG			= 1;
				public ViewHold			viewHold;

				@Override
				@Nullable
				public View onCreateView(LayoutInflater inflater,
						@Nullable ViewGroup container,
						@Nullable Bundle savedInstanceState)
					{
						View view = inflater.inflate(R.layout.manage_search,
								container, false);
						// viewHold exists only after onCreateView. Both the handler and
						// onActivityResult dereference it.
						viewHold = new ViewHold(view);
						return view;
					}

				@Override
				public void onActivityCreated(
						@Nullable Bundle savedInstanceState)
					{
						super.onActivityCreated(savedInstanceState);
						// Posting the message rather than calling initData directly defers filling
						// the list until the main looper handles it, after the view has been
						// created.
						handler.sendEmptyMessage(LOAD_VIEW_MSG);
					}

				public class ViewHold implements View.OnClickListener
					{
						/**
						 * Replaced with a new list on each initData call.
						 */
						public List<ProduceOperateItem>	items					= null;
						ListView						listView;
						Activity						ctx;
						ProduceOperateAdapter			adapter;
						BatchArchivesBean				bean;
						private TextView				titleTextView, resetTextView, saveTextView;
						private ImageButton				ib_back;
						ProgressDialog					progressDialog;
						final String					name3					= "存栏位置";
						final String					name4					= "饲养员";
						final String					name5					= "猪只类型";
						final String					name6					= "批次号";
						/**
						 * These two values are passed into makeSearchRequestBody on every search;
						 * nothing in this class changes them.
						 */
						int								curentPage				= 1;
						int								pageNum					= 10;
						/**
						 * names, editTypes and types are parallel arrays read at the same index in
						 * getData, so they must keep equal length and order. Position i becomes
						 * row i. checkData relies on this layout: rows 0 to 2 come from
						 * adapter.hashMap and row 3 from the list's fourth child.
						 */
						private String[]				names					= { name3, name4, name5, name6 };
						private int[]					editTypes				= { 4, 4, 4, 0 };
						private int[]					types					= { 1, 2, 21, 0 };

						public ViewHold(View view)
							{
								initView(view);
							}

						void initView(View view)
							{
								// Taken once, when onCreateView builds the holder. It is used
								// later for toasts, the progress dialog, the application object
								// and the request.
								ctx = getActivity();
								// One bean per holder receives the criteria in checkData and the
								// farm and user fields in makeSearchRequestBody. That same object
								// is serialized into the request and returned in the result
								// intent.
								bean = new BatchArchivesBean();
								titleTextView = (TextView) view.findViewById(R.id.tv_title);
								ib_back = (ImageButton) view.findViewById(R.id.ib_back);
								resetTextView = (TextView) view.findViewById(R.id.tab1);
								saveTextView = (TextView) view.findViewById(R.id.tab2);
								titleTextView.setText("查询条件");
								resetTextView.setText("取消");
								saveTextView.setText(ctx.getResources().getString(R.string.search));
								resetTextView.setOnClickListener(this);
								saveTextView.setOnClickListener(this);
								ib_back.setOnClickListener(this);
								listView = (ListView) view.findViewById(R.id.listview);
								adapter = new ProduceOperateAdapter(ctx);
								listView.setAdapter(adapter);
							}

						/**
						 * isFrist is passed unchanged to adapter.addDatas.
						 */
						public void initData(boolean isFrist)
							{
								items = new ArrayList<ProduceOperateItem>();
								getData();
								adapter.addDatas(items, isFrist);
							}

						/**
						 * Appends one ProduceOperateItem per names entry to items. items must
						 * already be non-null, which initData ensures by creating it first.
						 */
						public void getData()
							{
								ProduceOperateItem mProduceOperateItem;
								for (int i = 0; i < names.length; i++)
									{
										mProduceOperateItem = new ProduceOperateItem();
										mProduceOperateItem.name = names[i];
										mProduceOperateItem.editType = editTypes[i];
										mProduceOperateItem.type = types[i];
										items.add(mProduceOperateItem);
									}
							}

						// 查询条件校验
						boolean checkData()
							{
								// 存栏位置
								BaseDataInfo pigpen = (BaseDataInfo) adapter.hashMap
										.get(0);
								// Rows 0 to 2 are read from adapter.hashMap keyed by row position,
								// and the id of each BaseDataInfo becomes the criterion value.
								String pk_pigPen_string = pigpen.getId();
								// 饲养员
								BaseDataInfo feeder = (BaseDataInfo) adapter.hashMap
										.get(1);
								String feeder_string = feeder.getId();
								// 猪只类型
								BaseDataInfo vtype = (BaseDataInfo) adapter.hashMap
										.get(2);
								String pk_vtype_string = vtype.getId();
								// 批次号
								RelativeLayout relativeLayout = (RelativeLayout) listView
										.getChildAt(3);
								// The batch number comes from the fourth child view of the
								// ListView, not from the adapter. getChildAt counts only attached
								// rows, so this depends on all four rows being laid out.
								EditText quantity = (EditText) relativeLayout
										.findViewById(R.id.et_value);
								String number_string = quantity.getText()
										.toString().trim();
								// 校验
								if (!(number_string != null
										&& !number_string.trim().equals("")
										|| pk_pigPen_string != null
										&& !pk_pigPen_string.trim().equals("")
										|| feeder_string != null
										&& !feeder_string.trim().equals("")
										|| pk_vtype_string != null
										&& !pk_vtype_string.trim().equals("")))
									{
										// 请至少输入一个查询条件
										ToastUtil
												.showToast(
														ctx,
														"请至少输入一个查询条件!");
										return false;
									}
								// Reached when at least one of the four values is non-null and
								// non-empty after trimming, for example only a batch number "B1".
								// All four values, empty ones included, then overwrite the bean's
								// criteria.
								bean.setPk_pigpen(pk_pigPen_string);
								bean.setFeder(feeder_string);
								bean.setPk_vtype(pk_vtype_string);
								bean.setBthno(number_string);
								return true;
							}

						public void setScanResult(String result)
							{
								// Writes the scanned text into the input of child 3, the fourth
								// visible row.
								RelativeLayout relativeLayout = (RelativeLayout) listView
										.getChildAt(3);
								EditText sow_number = (EditText) relativeLayout
										.findViewById(R.id.et_value);
								sow_number.setText(result);
							}

						/**
						 * Shows a toast and returns false when NetworkUtil reports no connection.
						 */
						boolean isOnLine()
							{
								if (!NetworkUtil
										.checkNetConn(getActivity()))
									{
										// 网络未连接,请检查网络配置
										ToastUtil.showToast(
												getActivity(), "网络未连接,请检查网络配置!");
										return false;
									}
								return true;
							}

						// 查询
						void search(BatchArchivesBean bean)
							{
								// checkData runs before the network check, so the bean's criteria
								// are updated even when the device is offline and no request is
								// sent.
								if (checkData())
									{

										if (isOnLine())
											{
												showProgress();
												// The progress dialog is shown just before this
												// call. Whichever listener Volley invokes, success
												// or error, dismisses it.
												NetRequestUtil.makeJSONArrayHttpRequest(
														"http://farm-server.example:9999/control/SelectBatch",
														makeSearchRequestData(bean),
														searchRspListener,
														errorListener, ctx);
											}
									}
							}

						private void showProgress()
							{
								progressDialog = ProgressDialog.show(ctx,
										"",
										ctx.getResources().getString(
												R.string.loading));
							}

						/**
						 * Assumes showProgress already assigned progressDialog. search attaches
						 * the listeners only after showProgress.
						 */
						private void stopProgress()
							{
								progressDialog.cancel();
							}

						private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>()
							{
								@Override
								public void onResponse(JSONArray response)
									{
										stopProgress();
										if (response != null)
											{
												JSONArray jsonArray = null;
												JSONObject jsonObjectHead = null;
												System.out.println("String str="
														+ response
																.toString());
												try
													{
														// The response is reparsed from its text. Element 0
														// is read as the ResponceHeader, and element 1 is
														// used only on success.
														jsonArray = new JSONArray(
																response
																		.toString());
														jsonObjectHead = jsonArray
																.optJSONObject(0);
													}
												catch (JSONException e)
													{
														e.printStackTrace();
													}
												ResponceHeader header = new Gson()
														.fromJson(
																jsonObjectHead
																		.toString(),
																ResponceHeader.class);
												// Only a rspCode equal to "0000" goes on to
												// handleRsp. Any other code shows the server's
												// rspDesc as a short toast and leaves the screen
												// open.
												if (header.getRspCode()
														.equals("0000"))
													{
														handleRsp(jsonArray
																.optJSONObject(1));
													}
												else
													{
														Toast.makeText(ctx,
																header.getRspDesc(),
																Toast.LENGTH_SHORT)
																.show();
													}
											}
									}
							};

						private Response.ErrorListener errorListener = new Response.ErrorListener()
							{
								@Override
								public void onErrorResponse(
										VolleyError volleyError)
									{
										stopProgress();
										// Reporting of network or server errors is left to
										// HandleResponse once the dialog is gone.
										HandleResponse.handleErroResponse(
												volleyError, ctx);
									}
							};

						/**
						 * Produces a two-element JSON array, header then bean. The response
						 * listener reads back the same header-then-body layout.
						 */
						String makeSearchRequestData(BatchArchivesBean bean)
							{
								Collection<Object> mCollection = new ArrayList<Object>();
								mCollection.add(makeRequestHead());
								mCollection.add(makeSearchRequestBody(
										curentPage, pageNum));
								Gson gson = new Gson();
								String str = gson.toJson(mCollection);
								return str;
							}

						/**
						 * Only imei is filled, from MyApplication; reqCode, reqTime, tokenId and
						 * transactionId are sent as empty strings.
						 */
						RequestHeader makeRequestHead()
							{
								MyApplication appState = (MyApplication) ctx
										.getApplicationContext();
								RequestHeader mRequestHeader = new RequestHeader();
								mRequestHeader.imei = appState.getImei();
								mRequestHeader.reqCode = "";
								mRequestHeader.reqTime = "";
								mRequestHeader.tokenId = "";
								mRequestHeader.transactionId = "";
								return mRequestHeader;
							}

						/**
						 * Adds the farm key and user id from MyApplication to the shared bean,
						 * sets the two paging values and returns the same bean instance, not a
						 * copy.
						 */
						BatchArchivesBean makeSearchRequestBody(int curentPage,
								int pageNum)
							{
								bean.setPk_pigfarm(((MyApplication) ctx
										.getApplication()).getPk_pigfarm());
								bean.setUser_id(((MyApplication) ctx
										.getApplication()).getUserId_2());
								bean.setPage_size(curentPage);
								bean.setPage_num(pageNum);
								return bean;
							}

						// 查询返回数据
						void handleRsp(JSONObject jsonObject)
							{
								// A null body does nothing, so the screen stays open. Otherwise
								// the caller gets result code 1 with the bean under "bean" and
								// batchArchivesList under "pigArchivesList". The cast to
								// Serializable requires the list's runtime type to be
								// serializable.
								if (jsonObject != null)
									{
										BatchArchivesListRsp rsp = new Gson()
												.fromJson(
														jsonObject.toString(),
														BatchArchivesListRsp.class);
										Intent intent = new Intent();
										intent.putExtra("bean", bean);
										intent.putExtra("pigArchivesList", (Serializable) (rsp.batchArchivesList));
										getActivity().setResult(
												1, intent);
										getActivity().finish();
									}
							}

						// 重置
						void reset()
							{
								// Reposting LOAD_VIEW_MSG makes the handler run initData again,
								// rebuilding the four rows.
								handler.sendEmptyMessage(LOAD_VIEW_MSG);
							}

						@Override
						public void onClick(View v)
							{
								// tab1 and the back button both finish without setting a result.
								// tab2 runs search with the holder's own bean.
								switch (v.getId())
									{
										case R.id.tab1:
											Activity activity1 = getActivity();
											activity1.finish();
											break;
										case R.id.tab2:
											search(bean);
											break;
										case R.id.ib_back:
											Activity activity = getActivity();
											activity.finish();
											break;
									}
							}
					}

				/**
				 * The no-argument Handler binds to the looper of the thread creating the fragment.
				 * Only LOAD_VIEW_MSG does work; every other code falls through to default.
				 */
				private Handler									handler			= new Handler()
					{
						@Override
						public void handleMessage(Message msg)
							{
								super.handleMessage(msg);
								switch (msg.what)
									{
										case LOAD_VIEW_MSG:
											viewHold.initData(true);
											break;
										default:
											break;
									}
							}
					};
			}
	}
