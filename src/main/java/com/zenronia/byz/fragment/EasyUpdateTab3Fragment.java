/*
 * Builds an editable list of report rows in a fragment and reads the edited values back into
 * report beans. The inner ViewHold, created in onCreateView, inflates one row per EasyReportBean
 * from the fragment arguments into total_sum, or three default rows when none are given. Each
 * row's view id is its index, and its operation code and pig-type code go into the parallel arrays
 * pigType and pigState. Picker dialogs overwrite an entry in those arrays, and checkData later
 * finds each row by its id to copy quantity, weight and money back. Other helpers size dialogs,
 * check connectivity and build a Gson request payload.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.velmetia.example.volley.HandleResponse;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.EasyPigtypeAdapter;
import com.zenronia.byz.dialog.CheckPigtypeDialog;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.EyCodes;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the ViewHold controller; checkData searches getView(), so it can only run once
 * onCreateView has returned the layout.
 */
public class EasyUpdateTab3Fragment extends Fragment{
	/**
	 * Stays null until onCreateView runs, so callers must wait for the view to exist before using
	 * it.
	 */
	public ViewHold viewHold;
	
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View layout = inflater.inflate(R.layout.easyupdatetab3_main, container, false);
		viewHold = new ViewHold(layout, inflater);
		return layout;
	}
	
	/**
	 * Holds the row views, the per-row code arrays and the picker dialogs for one inflated layout;
	 * it also acts as the callback for CheckPigtypeDialog.
	 */
	public class ViewHold implements View.OnClickListener, CheckPigtypeDialog.SearchType{
		
		private final static int WHAT_DID_LOAD_DATA = 0;
		private final static int WHAT_DID_REFRESH = 1;
		private final static int WHAT_DID_MORE = 2;

		/**
		 * Holds one of the three WHAT_DID_ values; only its initial value is set in this class.
		 */
		public int current_did_state = WHAT_DID_LOAD_DATA;

		ProgressDialog progressDialog;

		Activity ctx;

		String recordeDate;

		TextView tv_title;

		ImageButton ib_back, ib_home;

		int curentPage = 1;
		int pageNum = 10;

		private LinearLayout total_sum, linear_pignum;

		EasyReportBean bean;

		private List<BatchArchivesBean> batchArchivesBeans;
		List<EasyReportBean> easyReportBean;

		/**
		 * getActivity() is non-null here because the constructor is only called from onCreateView,
		 * while the fragment is attached.
		 */
		public ViewHold(View layout, LayoutInflater inflater) {
			ctx = getActivity();
			getActivity().getIntent().getStringExtra("cfarm");
			bean = new EasyReportBean();
			initView(layout,inflater);
		}

		/**
		 * Requires non-null fragment arguments, since getSerializable is called on the bundle
		 * directly; "reportBeans" may be absent, "date" supplies the date shown and saved for new
		 * rows.
		 */
		void initView(View layout, LayoutInflater inflater) {
			Bundle bundle = EasyUpdateTab3Fragment.this.getArguments();
			List<EasyReportBean> reportBeans = (List<EasyReportBean>) bundle.getSerializable("reportBeans");
			recordeDate = bundle.getString("date");
			easyReportBean = new ArrayList<EasyReportBean>();
			// With no beans supplied the empty list stays, so initData builds the three default
			// rows; when beans are given, checkData later writes into this same list.
			if (reportBeans != null) {
				easyReportBean = reportBeans;
			}
			total_sum = (LinearLayout) layout.findViewById(R.id.total_sum);
			// Starts empty and is handed to CheckPigtypeDialog when an et_type click reaches
			// onClick.
			batchArchivesBeans = new ArrayList<BatchArchivesBean>();
			linear_pignum = (LinearLayout) layout.findViewById(R.id.linear_pignum);
			initData(easyReportBean);
		}

		private void initData(List<EasyReportBean> easyReportBeans) {
			if (easyReportBeans != null && easyReportBeans.size() > 0) {
				// Both arrays have one slot per row; the loop fills slot i from row i so later
				// pickers and checkData can index them by row id.
				pigState=new String[easyReportBean.size()];
				pigType=new String[easyReportBean.size()];
				for (int i = 0; i < easyReportBeans.size(); i++) {
					EasyReportBean reportBean = easyReportBeans.get(i);
					// pigType receives the bean's dType code and pigState receives the bean's
					// pigType code.
					pigType[i]=reportBean.dType;
					pigState[i]=reportBean.pigType;
					LayoutInflater p1Inflater = LayoutInflater.from(getActivity());
					View p1View = p1Inflater.inflate(R.layout.saleanddie_update_item, null, false);
					LinearLayout.LayoutParams otherLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17f);
					p1View.setLayoutParams(otherLayoutParams);
					// The row index doubles as the view id so checkData can find row i with
					// findViewById(i); ids run 0 to n-1.
					p1View.setId(i);
					final LinearLayout linear_gone = (LinearLayout) p1View.findViewById(R.id.linear_gone);
					EditText et_records_item = (EditText) p1View.findViewById(R.id.et_records_item);
					EditText et_date = (EditText) p1View.findViewById(R.id.et_date);
					EditText et_type = (EditText) p1View.findViewById(R.id.et_type);
					EditText et_pignum = (EditText) p1View.findViewById(R.id.et_pignum);
					EditText et_zhongliang = (EditText) p1View.findViewById(R.id.et_zhongliang);
					EditText et_money = (EditText) p1View.findViewById(R.id.et_money);
					EditText et_state = (EditText) p1View.findViewById(R.id.et_state);
					// In this branch the type and state fields are disabled and get no picker, so
					// the codes loaded from the beans cannot change.
					et_type.setEnabled(false);
					et_state.setEnabled(false);
					et_date.setClickable(false);
					et_date.setText(reportBean.billDate != null ? reportBean.billDate : "0");
					et_pignum.setText(reportBean.quant != null ? reportBean.quant : "0");
					et_zhongliang.setText(reportBean.weight != null ? reportBean.weight : "0");
					et_money.setText(reportBean.money != null ? reportBean.money : "0");
					String typename = "";
					String pigtypename = "";
					// Linear scan mapping a code to its display name; the last matching entry
					// wins, and with no match the name stays empty. dType and pigType must be
					// non-null or equals throws.
					for (int j = 0; j < CommonConfigs.EASYOPTYPE_LIST.size(); j++) {
						if (reportBean.dType.equals(CommonConfigs.EASYOPTYPE_LIST.get(j).code)) {
							typename = CommonConfigs.EASYOPTYPE_LIST.get(j).codeName;
						}
					}
					for (int j = 0; j < CommonConfigs.EASYPIGTYPE_LIST.size(); j++) {
						if (reportBean.pigType.equals(CommonConfigs.EASYPIGTYPE_LIST.get(j).code)) {
							pigtypename = CommonConfigs.EASYPIGTYPE_LIST.get(j).codeName;
						}
					}
					et_type.setText(typename==null?"":typename);
					et_state.setText(pigtypename==null?"":pigtypename);
					// Tapping the row header toggles its detail section between shown and hidden.
					et_records_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (linear_gone.getVisibility() == View.VISIBLE) {
								linear_gone.setVisibility(View.GONE);
							} else {
								linear_gone.setVisibility(View.VISIBLE);
							}
						}
					});
					total_sum.addView(p1View);
				}
			} else {
				// Default rows: row i takes the i-th entry of EASYOPTYPE_LIST and every row starts
				// with entry 1 of EASYPIGTYPE_LIST, so those lists need at least three and two
				// entries.
				pigState=new String[3];
				pigType=new String[3];
				for (int i = 0; i < 3; i++) {
					// Final copy of the loop index so the click listener knows which pigState slot
					// to update.
					final int k = i;
					pigType[i]=CommonConfigs.EASYOPTYPE_LIST.get(i).code;
					pigState[i]=CommonConfigs.EASYPIGTYPE_LIST.get(1).code;
					LayoutInflater p1Inflater = LayoutInflater.from(getActivity());
					View p1View = p1Inflater.inflate(R.layout.saleanddie_update_item, null, false);
					LinearLayout.LayoutParams otherLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 17f);
					p1View.setLayoutParams(otherLayoutParams);
					p1View.setId(i);
					final LinearLayout linear_gone = (LinearLayout) p1View.findViewById(R.id.linear_gone);
					EditText et_records_item = (EditText) p1View.findViewById(R.id.et_records_item);
					EditText et_date = (EditText) p1View.findViewById(R.id.et_date);
					EditText et_type = (EditText) p1View.findViewById(R.id.et_type);
					EditText et_pignum = (EditText) p1View.findViewById(R.id.et_pignum);
					EditText et_zhongliang = (EditText) p1View.findViewById(R.id.et_zhongliang);
					EditText et_money = (EditText) p1View.findViewById(R.id.et_money);
					final EditText et_state = (EditText) p1View.findViewById(R.id.et_state);
					// Setting an OnClickListener on et_state below makes it clickable again, so
					// only et_type and et_date end up non-clickable.
					et_type.setClickable(false);
					et_state.setClickable(false);
					et_date.setClickable(false);
					et_date.setText(recordeDate);
					et_pignum.setText("0");
					et_zhongliang.setText("0");
					et_money.setText("0");
					et_type.setText(CommonConfigs.EASYOPTYPE_LIST.get(i).codeName);
					et_state.setText(CommonConfigs.EASYPIGTYPE_LIST.get(1).codeName);
					// Opens the pig-type picker, which writes the chosen name into et_state and
					// its code into pigState[k].
					et_state.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							SaleUpdateTypeDialog saleUpdateTypeDialog = new SaleUpdateTypeDialog(getActivity(), R.style.myDialog, et_state, k);
							showDialog(saleUpdateTypeDialog);
						}
					});
					et_records_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (linear_gone.getVisibility() == View.VISIBLE) {
								linear_gone.setVisibility(View.GONE);
							} else {
								linear_gone.setVisibility(View.VISIBLE);
							}
						}
					});
					total_sum.addView(p1View);
				}
			}
		}

		/**
		 * Copies the on-screen values into beans: supplied beans are updated in place, otherwise
		 * three new beans are appended. After a first call in the default case the list holds
		 * three beans, so a second call takes the first branch and updates them instead of
		 * appending more.
		 */
		public List<EasyReportBean> checkData() {
			if (easyReportBean != null && easyReportBean.size() > 0) {
				for (int i = 0; i < easyReportBean.size(); i++) {
					// findViewById(i) returns the first view under the fragment root whose id is
					// i, which relies on the row ids set in initData.
					View view = EasyUpdateTab3Fragment.this.getView().findViewById(i);
					EditText etType = (EditText) view.findViewById(R.id.et_type);
					EditText et_pignum = (EditText) view.findViewById(R.id.et_pignum);
					EditText et_zhongliang = (EditText) view.findViewById(R.id.et_zhongliang);
					EditText et_money = (EditText) view.findViewById(R.id.et_money);
					EditText etState = (EditText) view.findViewById(R.id.et_state);
					// The date comes from the arguments, not from et_date, so every saved row gets
					// the same date.
					easyReportBean.get(i).billDate = recordeDate;
					easyReportBean.get(i).dType = pigType[i];
					String pignum = et_pignum.getText().toString().trim();
					String zhongliang = et_zhongliang.getText().toString().trim();
					String money = et_money.getText().toString().trim();
					// Blank or whitespace-only input becomes "0"; other text is stored as typed,
					// with no numeric check.
					easyReportBean.get(i).quant = pignum.equals("") ? "0" : pignum;
					easyReportBean.get(i).weight = zhongliang.equals("") ? "0" : zhongliang;
					easyReportBean.get(i).money = money.equals("") ? "0" : money;
					easyReportBean.get(i).pigType = pigState[i];
				}
			} else {
				for (int i = 0; i < 3; i++) {
					EasyReportBean bean = new EasyReportBean();
					View view = EasyUpdateTab3Fragment.this.getView().findViewById(i);
					EditText etType = (EditText) view.findViewById(R.id.et_type);
					EditText et_pignum = (EditText) view.findViewById(R.id.et_pignum);
					EditText et_zhongliang = (EditText) view.findViewById(R.id.et_zhongliang);
					EditText et_money = (EditText) view.findViewById(R.id.et_money);
					EditText etState = (EditText) view.findViewById(R.id.et_state);
					bean.billDate = recordeDate;
					bean.dType = pigType[i];
					String pignum = et_pignum.getText().toString().trim();
					String zhongliang = et_zhongliang.getText().toString().trim();
					String money = et_money.getText().toString().trim();
					bean.quant = pignum.equals("") ? "0" : pignum;
					bean.weight = zhongliang.equals("") ? "0" : zhongliang;
					bean.money = money.equals("") ? "0" : money;
					bean.pigType = pigState[i];
					easyReportBean.add(bean);
				}
			}
			return easyReportBean;
		}

		@Override
		public void onClick(View v) {
			// Dispatches on the clicked view's id: back finishes the activity, tab1 replaces the
			// request bean, et_type opens CheckPigtypeDialog with this object as callback.
			switch (v.getId()) {
			case R.id.ib_back:
				getActivity().finish();
				break;
			case R.id.tab1:
				reset();
				break;
			case R.id.et_type:
				CheckPigtypeDialog dialog = new CheckPigtypeDialog(getActivity(), R.style.myDialog, batchArchivesBeans);
				dialog.setSearchType(this);
				showDialog(dialog);
				break;
			}
		}

		/**
		 * Centres the dialog and sizes it to 70% of the screen in each direction, e.g. 1080x1920
		 * pixels gives 756x1344; attributes are applied before show so the first frame uses them.
		 */
		void showDialog(Dialog dialog) {
			Window dialogWindow = dialog.getWindow();
			WindowManager.LayoutParams lp = dialogWindow.getAttributes();
			dialogWindow.setGravity(Gravity.CENTER);
			lp.gravity = Gravity.CENTER;
			DisplayMetrics d = new DisplayMetrics(); // 获取屏幕尺寸
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(d); // 获取屏幕宽高
			lp.height = (int) (d.heightPixels * 0.7); // 高度设置为屏幕的0.7
			lp.width = (int) (d.widthPixels * 0.7); // 宽度设置为屏幕的0.7
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialogWindow.setAttributes(lp);
			dialog.show();
		}

		/**
		 * Replaces the bean so the next makeRequestBody returns fresh, unset fields.
		 */
		void reset() {
			bean = new EasyReportBean();
		}

		/**
		 * Returns false and shows a toast when NetworkUtil reports no connection.
		 */
		boolean isOnLine() {
			boolean isOnLine = true;
			if (!NetworkUtil.checkNetConn(getActivity())) {
				ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
				isOnLine = false;
			}
			return isOnLine;
		}

		private void showProgress() {
			progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
		}

		/**
		 * Guards against cancel being called before showProgress ever created the dialog.
		 */
		private void stopProgress() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}

		/**
		 * Produces a JSON array whose first element is the header and second is the body, e.g.
		 * [{"imei":...},{...bean fields...}].
		 */
		String makeRequestData() {
			List<Object> list = new ArrayList<Object>();
			list.add(makeRequestHead());
			list.add(makeRequestBody());
			String str = new Gson().toJson(list);
			return str;
		}

		/**
		 * Only the IMEI is filled from the application object; the remaining header fields are
		 * sent as empty strings.
		 */
		RequestHeader makeRequestHead() {
			RequestHeader head = new RequestHeader();
			head.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
			head.reqCode = "";
			head.reqTime = "";
			head.tokenId = "";
			head.transactionId = "";
			return head;
		}

		EasyReportBean makeRequestBody() {
			return bean;
		}

		/**
		 * Stops the progress dialog, then reparses the response; optJSONObject(0) yields null
		 * rather than throwing when the first element is missing or not an object.
		 */
		private Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
			@Override
			public void onResponse(JSONArray response) {
				stopProgress();
				if (response != null) {
					String str = response.toString();
					System.out.println("String str=" + str);
					try {
						JSONArray rspArray = new JSONArray(response.toString());
						JSONObject jsonObject = rspArray.optJSONObject(0);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}
		};

		/**
		 * Passes Volley failures to HandleResponse together with the activity.
		 */
		private Response.ErrorListener errorListener = new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				HandleResponse.handleErroResponse(error, ctx);
			}
		};

		/**
		 * Parallel per-row arrays indexed by row id: pigType holds operation codes from
		 * EASYOPTYPE_LIST, pigState holds codes from EASYPIGTYPE_LIST.
		 */
		public String[] pigType;
		public String[] pigState;

		/**
		 * Callback from CheckPigtypeDialog; the chosen item is ignored and only the pig-count
		 * section is revealed.
		 */
		@Override
		public void searchTypeitem(String item) {
			linear_pignum.setVisibility(View.VISIBLE);
		}

		/**
		 * Picker over EASYOPTYPE_LIST; choosing an entry shows its name in the given field, stores
		 * its code at pigType[pigTypeIndex] and closes the dialog, so the index must be a valid
		 * row.
		 */
		public class SaleUpdatepigTypeDialog extends Dialog {
			TextView tv_confirm;
			Activity ctx;
			ListView listView;
			EasyPigtypeAdapter adapter;

			public SaleUpdatepigTypeDialog(Activity context, int theme, final EditText et_type, final int pigTypeIndex) {
				super(context, theme);
				this.ctx = context;
				setContentView(R.layout.check_pigtype_dialog);

				listView = (ListView) findViewById(R.id.listview);
				final List<EyCodes> codes = CommonConfigs.EASYOPTYPE_LIST;
				adapter = new EasyPigtypeAdapter(context, codes);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						et_type.setText(codes.get(position).codeName);
						pigType[pigTypeIndex]=codes.get(position).code;
						dismiss();
					}
				});
			}
		}

		/**
		 * Picker over EASYPIGTYPE_LIST; choosing an entry shows its name in the field, stores its
		 * code at pigState[index] for checkData to pick up, then closes.
		 */
		public class SaleUpdateTypeDialog extends Dialog {
			TextView tv_confirm;
			Activity ctx;
			ListView listView;
			EasyPigtypeAdapter adapter;

			public SaleUpdateTypeDialog(Activity context, int theme, final EditText et_type, final int index) {
				super(context, theme);
				this.ctx = context;
				setContentView(R.layout.check_pigtype_dialog);
				listView = (ListView) findViewById(R.id.listview);
				final List<EyCodes> codes = CommonConfigs.EASYPIGTYPE_LIST;
				adapter = new EasyPigtypeAdapter(context, codes);
				listView.setAdapter(adapter);
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						et_type.setText(codes.get(position).codeName);
						pigState[index]=codes.get(position).code;
						dismiss();
					}
				});
			}
		}
	}
}
