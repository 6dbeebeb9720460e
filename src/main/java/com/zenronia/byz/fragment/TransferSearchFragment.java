/*
 * Provides a search form for transfer records: a batch number, two pen spinners and a start/end
 * date range, defaulting to the last three days. Search runs off the UI thread, and its JSON reply
 * is posted back through the handler, which parses it into TransferBean objects and hands them,
 * with the same criteria, to the parent fragment's result page. The pen choices come from the
 * shared CommonConfigs.PIGPEN_LIST cache, or are fetched into it when it is empty. The two
 * adapters must exist before any pen or search message reaches the handler, because every branch
 * uses them without a null check.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenronia.byz.R;
import com.zenronia.byz.adapter.BaseDataAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.PageInfo;
import com.zenronia.byz.model.TransferBean;
import com.zenronia.byz.model.BaseData;
import com.zenronia.byz.model.IBaseData;
import com.zenronia.byz.model.ITransfer;
import com.zenronia.byz.model.Transfer;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateTimePickDialogUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//调动查询Fragment
public class TransferSearchFragment extends Fragment implements View.OnClickListener{
	private EditText mEditTextIndno;
	private Spinner mSpinnerZcs;
	private Spinner mSpinnerZrs;
	private EditText mEditTextStartTime;
	private EditText mEditTextEndTime;
	private Button mButtonReset;
	private Button mButtonSearsh;
	
	
	ITransfer transfer;
	
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	final int MSG_PIGPEN_SUCCESS = 3;
	final int MSG_LOAD_PIGPEN = 4;
	final int MSG_LOAD_PIGPEN_SUCCESS = 5;
	ProgressDialog progressDialog;
	IBaseData baseData;
	/**
	 * Pen ids start empty and are only overwritten by the spinner listeners, so a search before
	 * any selection sends empty inpen/otpen values.
	 */
	String pigPenId="";
	String otpenId="";
	List<BaseDataInfo> pigPenList = null;
	BaseDataAdapter pigPenAdapter;
	BaseDataAdapter otpenAdapter;
	
	String initStartTime;
	String initEndTime;
	
	TransferBean item;

	public static TransferSearchFragment newInstance()
	{
		TransferSearchFragment frgment = new TransferSearchFragment();
		return frgment;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.transfer_search, null);
		initView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * A non-empty shared cache is reused through the handler; otherwise the cache is replaced with
	 * a fresh list and refilled by handlerPigPen. Nothing is fetched when offline, and isOnLine
	 * shows a toast.
	 */
	void initPigPen() {
		
		
		if (!CommonConfigs.PIGPEN_LIST.isEmpty()) {
			
			handler.sendEmptyMessage(MSG_LOAD_PIGPEN_SUCCESS);
		} else {
			
			if (isOnLine()) {
				
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						CommonConfigs.PIGPEN_LIST = new ArrayList<BaseDataInfo>();
						baseData = new BaseData();
						JSONObject result = baseData.searchAllPigpen(CommonConfigs.PK_PIG_FARM);
						Message msg = handler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_PIGPEN_SUCCESS;
						handler.sendMessage(msg);
					}
				}).start();
			}
		}
		
		
	}
	
	/**
	 * Expects status "1", a "result" string holding a JSON array whose element 0 carries rspCode
	 * "0000" and whose element 1 holds a "list" of {id, name}. Any other shape is silently
	 * ignored, and parse errors are only logged.
	 */
	void handlerPigPen(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						if (success.equals("0000")) {
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("list");
							if (breedList != null) {
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									BaseDataInfo bean = new BaseDataInfo();
									bean.setId(breedJsonObject.optString("id"));
									bean.setContent(breedJsonObject.optString("name"));
									CommonConfigs.PIGPEN_LIST.add(bean);
									
									pigPenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
									otpenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
						        }
							}
						}
					}
				}catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}
	}
	
	
	
	
	public void initView(View view) {
		mEditTextIndno = (EditText) view.findViewById(R.id.et_pici);
		mSpinnerZcs = (Spinner) view.findViewById(R.id.et_zcs);
		mSpinnerZrs = (Spinner) view.findViewById(R.id.et_zrs);
		mEditTextStartTime = (EditText) view.findViewById(R.id.et_start_date);
		mEditTextEndTime = (EditText) view.findViewById(R.id.et_end_date);
		mButtonReset = (Button) view.findViewById(R.id.btn_cancel);
		mButtonReset.setOnClickListener(this);
		mButtonSearsh = (Button) view.findViewById(R.id.btn_search);
		mButtonSearsh.setOnClickListener(this);
		mEditTextStartTime.setOnClickListener(this);
		mEditTextEndTime.setOnClickListener(this);
		// 1000*60*60*24*3 is 259,200,000 ms, three days, and still fits in an int before widening.
		// The start field defaults to the date three days before today.
		long startTime = System.currentTimeMillis() - 1000*60*60*24*3;
		mEditTextStartTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd",startTime));
		mEditTextEndTime.setText(DateFormat.getTimeStamp("yyyy-MM-dd"));
		// initView must run before loadAdapter and search, because both use the views and the
		// Transfer client created here.
		transfer = new Transfer();
		loadAdapter();
	}
	
	/**
	 * Only the text fields are cleared; the spinner selections and the stored pen ids keep their
	 * values.
	 */
	void reset() {
		mEditTextIndno.setText("");
		mEditTextStartTime.setText("");
		mEditTextEndTime.setText("");
	}
	
	//加载adapter
	void loadAdapter() {
		pigPenAdapter = new BaseDataAdapter(getActivity());
		// The Zrs spinner feeds pigPenId, which search sends as inpen; the Zcs spinner below feeds
		// otpenId, sent as otpen.
		mSpinnerZrs.setAdapter(pigPenAdapter);
		mSpinnerZrs.setSelection(0);
		
		mSpinnerZrs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				pigPenId = ((BaseDataInfo) pigPenAdapter.getItem(position)).getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		
		otpenAdapter = new BaseDataAdapter(getActivity());
		mSpinnerZcs.setAdapter(otpenAdapter);
		mSpinnerZcs.setSelection(0);
		
		mSpinnerZcs.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				otpenId = ((BaseDataInfo) otpenAdapter.getItem(position)).getId();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}
	
	//开始时间和截止时间比较
	public boolean isDataCorrect() {
		// A positive timeCompare is treated as the start date coming after the end date; equal
		// dates pass.
		if (DateFormat.timeCompare(getStartTime(), getEndTime()) > 0) {
			ToastUtil.showToast(getActivity(), "结束日期必须大于开始日期!");
			return false;
		}
		
		return true;
	}
	
	//判断网络是否连接
	public boolean isOnLine() {
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			return false;
		}
		
		return true;
	}
	
	// 获取批次号
	String getIndnoStr() {
		return mEditTextIndno.getText().toString().trim();
	}

	// 获取开始时间
	String getStartTime() {
		return mEditTextStartTime.getText().toString();
	}

	// 获取结束时间
	String getEndTime() {
		return mEditTextEndTime.getText().toString();
	}

	// 检测输入数据是否正确
	boolean check() {
		
		// The date check runs first, so an invalid range is reported without also checking the
		// network.
		return isDataCorrect() ? isOnLine() : false;
	}

	// 开始查询
	void search() {
		if (check()) {
			
			new Thread(new Runnable() {

				@Override
				public void run() {
					TransferBean bean = new TransferBean();
					bean.setIndno(getIndnoStr());
					bean.setInpen(pigPenId);
					bean.setOtpen(otpenId);
					bean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
					// The query always asks for this one fixed PageInfo; the result page receives
					// the criteria in gotoShowUI.
					PageInfo pageInfo = new PageInfo(10, 1);
					JSONObject result = transfer
							.serach(bean, getStartTime(), getEndTime(), pageInfo);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	// 显示加载查询
	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

	// 隐藏加载查询
	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	//查询成功，切换到查询的结果UI
	
	void gotoShowUI(List<TransferBean> transferBeans) {
		// The cast throws ClassCastException unless the parent fragment is an
		// AccountBookZSFragment. Index 1 is the page showing the results.
		AccountBookZSFragment accountBookZQFragment = (AccountBookZSFragment) getParentFragment();
		TransferBean searchBean = new TransferBean();
		searchBean.setIndno(getIndnoStr());
		searchBean.setInpen(pigPenId);
		searchBean.setOtpen(otpenId);
		searchBean.setPk_pigfarm(CommonConfigs.PK_PIG_FARM);
		accountBookZQFragment.viewHolder.fragment2.showResultFromSearchUI(transferBeans, searchBean, getStartTime(), getEndTime());
		accountBookZQFragment.viewHolder.setCurrentIndex(1, true);
		
	}
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_LOAD_PIGPEN_SUCCESS:
				
				pigPenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				otpenAdapter.addDatas(CommonConfigs.PIGPEN_LIST, true);
				pigPenAdapter.notifyDataSetChanged();
				otpenAdapter.notifyDataSetChanged();
				break;
			case MSG_PIGPEN_SUCCESS:
				handlerPigPen((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (getActivity() != null)
					ToastUtil.showToast(getActivity(), "查询失败!");
				break;

			default:
				break;
			}
			// Runs after every message type, so any shown progress dialog closes once a result
			// arrives.
			hideSearchLoadingDialog();
		};
	};
	
	
	
	

	
	@Override
	public void onClick(View v) {
		int id = v.getId();

		switch (id) {
		case R.id.btn_cancel:
			reset();
			break;
		case R.id.et_start_date:
			

			// Both pickers open on today's date, whatever the field already holds.
			DateTimePickDialogUtil startDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			startDateTimePicKDialog
					.dateTimePicKDialog(mEditTextStartTime);
			break;
		case R.id.et_end_date:
			

			DateTimePickDialogUtil endDateTimePicKDialog = new DateTimePickDialogUtil(
					getActivity(), DateFormat.getTimeStamp("yyyy-MM-dd"));
			endDateTimePicKDialog.dateTimePicKDialog(mEditTextEndTime);
			break;
		case R.id.btn_search:

			search();

			break;
		default:
			break;
		}
	}
	
	//处理查询结果
	void handlerSearch(JSONObject result) {
		if (result != null) {
			if (result.optString("status").equals("1")) {
				try {
					JSONArray jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							JSONArray breedList = jsonArray.getJSONObject(1).getJSONArray("transferList");
							if (breedList != null) {
								List<TransferBean> transfers = new ArrayList<TransferBean>();
								for (int i = 0; i < breedList.length(); i++) {
									JSONObject breedJsonObject = breedList.getJSONObject(i);
									TransferBean bean = new TransferBean();
									bean.setPk_yz_sf_transfer(breedJsonObject.optString("pk_yz_sf_transfer"));
									bean.setInpen(breedJsonObject.optString("inpen"));
									bean.setOtpen(breedJsonObject.optString("otpen"));
									bean.setPk_otpen(breedJsonObject.optString("pk_otpen"));
									bean.setType(breedJsonObject.optString("type"));
									bean.setIncnt(breedJsonObject.optString("incnt"));
									bean.setInwgt(breedJsonObject.optString("inwgt"));
									bean.setIndno(breedJsonObject.optString("indno"));
									bean.setDbilldate(breedJsonObject.optString("dbilldate"));
									bean.setPk_pigpen(breedJsonObject.optString("pk_pigpen"));
									transfers.add(bean);
						        }
								
								// Results are handed on even when the list is empty, so an empty
								// search still switches to the result page.
								gotoShowUI(transfers);
								
							}
						} else {
							if (getActivity() != null)
								ToastUtil.showToast(getActivity(), rspDesc);
						}
					} else {
						searchFail();
					}
				} catch (Exception e1) {
					searchFail();
					e1.printStackTrace();
				}
			} else {
				String errorDesc = result.optString("result");
				if (errorDesc != null && errorDesc.length() > 0) {
					if (getActivity() != null)
						ToastUtil.showToast(getActivity(), errorDesc);
				} else {
					searchFail();
				}
			}
		} else {
			searchFail();
		}
	}
	
	void searchFail() {
		// getActivity() is null once the fragment is detached, so late results show no toast.
		if (getActivity() != null)
			ToastUtil.showToast(getActivity(), "查询失败");
	}

}
