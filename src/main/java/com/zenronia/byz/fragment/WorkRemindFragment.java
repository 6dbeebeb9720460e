/*
 * Shows an editable form of reminder parameters, mostly start/end pairs, filled from a
 * WorkParameterBean passed in the fragment arguments. It also validates and reads back the edited
 * values and parses a server JSON reply. onCreateView inflates the layout and builds a ViewHold,
 * whose initView finds every EditText and then copies the bean into them. Outside code reaches the
 * form through the public viewHold field: checkData should come before getData, because getData
 * copies whatever text is present, blank or not. getData writes into one WorkParameterBean owned
 * by the holder, so every call returns the same object with its fields overwritten.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SimpleAdapter;

import com.zenronia.byz.R;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The public viewHold field stays null until onCreateView has run, so callers must wait for the
 * view to exist before calling checkData or getData.
 */
public class WorkRemindFragment extends Fragment {
	public ViewHold viewHold;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_SUCCESS2 = 3;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Replaced with a new WarnRemind each time initView runs, which happens once per created view.
	 */
	IWarnRemind warnRemind;

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View root = inflater.inflate(R.layout.fragment_work_remind, container, false);
		// Built after inflation and while the fragment is attached, because the holder's field
		// initializers call getResources and initView calls getActivity and getArguments.
		viewHold = new ViewHold(root);
		return root;
	}
	/**
	 * Holds the 31 EditText fields of the form. Each rNs/rNe, xNs/xNe and BJ*S/BJ*E pair is a
	 * start and end value, except r2s, which has no end field and is checked alone.
	 */
	public class ViewHold implements View.OnClickListener {
		private SimpleAdapter simpleAdapter;
		private List<Map<String, Object>> dataList;
		private int icon[] = {R.drawable.abnormal_sow_dieout};
		/**
		 * Runs during ViewHold construction through the enclosing fragment's getResources, so the
		 * fragment must already be attached when the holder is created.
		 */
		private String[] iconName = {getResources().getString(R.string.title_abnormal_sow_dieout)};
		private int itemTotalSize;
		/**
		 * Captured once in initView and reused for every toast in checkData.
		 */
		Activity ctx;
		private EditText r1s;
		private EditText r1e;
		private EditText r2s;
		private EditText r3s;
		private EditText r3e;
		private EditText r4s;
		private EditText r4e;
		private EditText r5s;
		private EditText r5e;
		private EditText r6s;
		private EditText r6e;
		private EditText r7s;
		private EditText r7e;
		private EditText r8s;
		private EditText r8e;
		private EditText x1s;
		private EditText x1e;
		private EditText x2s;
		private EditText x2e;
		private EditText x3s;
		private EditText x3e;
		private EditText x4s;
		private EditText x4e;
		private EditText x5s;
		private EditText x5e;
		private EditText BJS;
		private EditText BJE;
		private EditText BJCHS;
		private EditText BJCHE;
		private EditText BJQQS;
		private EditText BJQQE;
		ProgressDialog progressDialog;

		/**
		 * Created once per view in initView; getData fills and returns this same instance on every
		 * call.
		 */
		WorkParameterBean warningbean;
		public ViewHold(View view) {
			initView(view);
		}

		/**
		 * Views must be looked up before initData runs, since initData writes text straight into
		 * them.
		 */
		void initView(View view) {
			ctx = getActivity();
			warnRemind = new WarnRemind();
			warningbean = new WorkParameterBean();
			r1s = (EditText) view.findViewById(R.id.r1s);
			r1e = (EditText) view.findViewById(R.id.r1e);
			r2s = (EditText) view.findViewById(R.id.r2s);
			r3s = (EditText) view.findViewById(R.id.r3s);
			r3e = (EditText) view.findViewById(R.id.r3e);
			r4s = (EditText) view.findViewById(R.id.r4s);
			r4e = (EditText) view.findViewById(R.id.r4e);
			r5s = (EditText) view.findViewById(R.id.r5s);
			r5e = (EditText) view.findViewById(R.id.r5e);
			r6s = (EditText) view.findViewById(R.id.r6s);
			r6e = (EditText) view.findViewById(R.id.r6e);
			r7s = (EditText) view.findViewById(R.id.r7s);
			r7e = (EditText) view.findViewById(R.id.r7e);
			r8s = (EditText) view.findViewById(R.id.r8s);
			r8e = (EditText) view.findViewById(R.id.r8e);
			x1s = (EditText) view.findViewById(R.id.x1s);
			x1e = (EditText) view.findViewById(R.id.x1e);
			x2s = (EditText) view.findViewById(R.id.x2s);
			x2e = (EditText) view.findViewById(R.id.x2e);
			x3s = (EditText) view.findViewById(R.id.x3s);
			x3e = (EditText) view.findViewById(R.id.x3e);
			x4s = (EditText) view.findViewById(R.id.x4s);
			x4e = (EditText) view.findViewById(R.id.x4e);
			x5s = (EditText) view.findViewById(R.id.x5s);
			x5e = (EditText) view.findViewById(R.id.x5e);
			BJS = (EditText) view.findViewById(R.id.BJS);
			BJE = (EditText) view.findViewById(R.id.BJE);
			BJCHS = (EditText) view.findViewById(R.id.BJCHS);
			BJCHE = (EditText) view.findViewById(R.id.BJCHE);
			BJQQS = (EditText) view.findViewById(R.id.BJQQS);
			BJQQE = (EditText) view.findViewById(R.id.BJQQE);

			// Requires arguments holding a Serializable WorkParameterBean under the key "Bean".
			// With no arguments, bundle is null and the next line throws a NullPointerException.
			// With the key absent, data is null and initData throws on its first field read.
			Bundle bundle = WorkRemindFragment.this.getArguments();
			WorkParameterBean data = (WorkParameterBean) bundle.getSerializable("Bean");
			initData(data);
		}

		/**
		 * The field-to-view mapping here is the inverse of the one in getData, for example DNPS
		 * goes to r1s and r1s goes back to DNPS, so the two methods must be changed together.
		 */
		private void initData(WorkParameterBean data) {
			r1s.setText(data.DNPS);
			r1e.setText(data.DNPE);
			r2s.setText(data.KFL);
			r3s.setText(data.HBPS);
			r3e.setText(data.HBPE);
			r4s.setText(data.HYFS);
			r4e.setText(data.HYFE);
			r5s.setText(data.HYBS);
			r5e.setText(data.HYBE);
			r6s.setText(data.FMS);
			r6e.setText(data.FME);
			r7s.setText(data.DNS);
			r7e.setText(data.DNE);
			r8s.setText(data.SOWPS);
			r8e.setText(data.SOWPE);
			x1s.setText(data.BKFAT28_S);
			x1e.setText(data.BKFAT28_E);
			x2s.setText(data.BKFAT70_S);
			x2e.setText(data.BKFAT70_E);
			x3s.setText(data.BKFATF_S);
			x3e.setText(data.BKFATF_E);
			x4s.setText(data.BKFATD_S);
			x4e.setText(data.BKFATD_E);
			x5s.setText(data.IMMUNE_SOW_S);
			x5e.setText(data.IMMUNE_SOW_E);
			BJS.setText(data.BJS);
			BJE.setText(data.BJE);
			BJCHS.setText(data.BJCHS);
			BJCHE.setText(data.BJCHE);
			BJQQS.setText(data.BJQQS);
			BJQQE.setText(data.BJQQE);
		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {


			}
		}

		/**
		 * @description 检查必填数据
		 * @return true通过false不通过
		 */
		public boolean checkData() {
			// Starts false, and only the final else branch sets it to true, so any blank field
			// makes the method return false.
			boolean isCheck = false;
			// Trimming makes a field holding only spaces count as blank.
			String mr1s = r1s.getText().toString().trim();
			String mr1e = r1e.getText().toString().trim();
			String mr2s = r2s.getText().toString().trim();
			String mr3s = r3s.getText().toString().trim();
			String mr3e = r3e.getText().toString().trim();
			String mr4s = r4s.getText().toString().trim();
			String mr4e = r4e.getText().toString().trim();
			String mr5s = r5s.getText().toString().trim();
			String mr5e = r5e.getText().toString().trim();
			String mr6s = r6s.getText().toString().trim();
			String mr6e = r6e.getText().toString().trim();
			String mr7s = r7s.getText().toString().trim();
			String mr7e = r7e.getText().toString().trim();
			String mr8s = r8s.getText().toString().trim();
			String mr8e = r8e.getText().toString().trim();
			String mx1s = x1s.getText().toString().trim();
			String mx1e = x1e.getText().toString().trim();
			String mx2s = x2s.getText().toString().trim();
			String mx2e = x2e.getText().toString().trim();
			String mx3s = x3s.getText().toString().trim();
			String mx3e = x3e.getText().toString().trim();
			String mx4s = x4s.getText().toString().trim();
			String mx4e = x4e.getText().toString().trim();
			String mx5s = x5s.getText().toString().trim();
			String mx5e = x5e.getText().toString().trim();
			String mBJS = BJS.getText().toString().trim();
			String mBJE = BJE.getText().toString().trim();
			String mBJCHS = BJCHS.getText().toString().trim();
			String mBJCHE = BJCHE.getText().toString().trim();
			String mBJQQS = BJQQS.getText().toString().trim();
			String mBJQQE = BJQQE.getText().toString().trim();

			// Groups are tested in a fixed order, and only the first failing group gets a toast.
			// For example, if r1e and x3s are both blank, only the message for the r1 pair
			// appears. A pair fails when either its start or its end is blank.
			if (mr1s.trim().equals("") || mr1e.trim().equals("")) {
				ToastUtil.showToast(ctx, "断奶提醒参数" + getResources().getString(R.string.not_null));
			} else if (mr2s.trim().equals("")) {
				ToastUtil.showToast(ctx, "配空返流提醒参数" + getResources().getString(R.string.not_null));
			} else if (mr3s.trim().equals("") || mr3e.trim().equals("")) {
				ToastUtil.showToast(ctx, "配后备提醒参数" + getResources().getString(R.string.not_null));
			} else if (mr4s.trim().equals("") || mr4e.trim().equals("")) {
				ToastUtil.showToast(ctx, "查返情提醒参数" + getResources().getString(R.string.not_null));
			} else if (mr5s.trim().equals("") || mr5e.trim().equals("")) {
				ToastUtil.showToast(ctx, "B超测孕提醒参数" + getResources().getString(R.string.not_null));
			} else if (mr6s.trim().equals("") || mr6e.trim().equals("")) {
				ToastUtil.showToast(ctx, "分娩提醒参数" + getResources().getString(R.string.not_null));
			} else if (mr7s.trim().equals("") || mr7e.trim().equals("")) {
				ToastUtil.showToast(ctx, "断奶提醒参数" +
						getResources().getString(R.string.not_null));
			} else if (mr8s.trim().equals("") || mr8e.trim().equals("")) {
				ToastUtil.showToast(ctx, "母猪淘汰提醒参数" + getResources().getString(R.string.not_null));
			} else if (mx1s.trim().equals("") || mx1e.trim().equals("")) {
				ToastUtil.showToast(ctx, "28天测背膘提醒" + getResources().getString(R.string.not_null));
			} else if (mx2s.trim().equals("") || mx2e.trim().equals("")) {
				ToastUtil.showToast(ctx, "70天测背膘提醒" + getResources().getString(R.string.not_null));
			} else if (mx3s.trim().equals("") || mx3e.trim().equals("")) {
				ToastUtil.showToast(ctx, "分娩测背膘提醒" + getResources().getString(R.string.not_null));
			} else if (mx4s.trim().equals("") || mx4e.trim().equals("")) {
				ToastUtil.showToast(ctx, "断奶测背膘提醒" + getResources().getString(R.string.not_null));
			} else if (mx5s.trim().equals("") || mx5e.trim().equals("")) {
				ToastUtil.showToast(ctx, "种猪免疫提醒" + getResources().getString(R.string.not_null));
			} else if (mBJS.trim().equals("") || mBJE.trim().equals("")) {
				ToastUtil.showToast(ctx, "产前保健提醒" + getResources().getString(R.string.not_null));
			} else if (mBJCHS.trim().equals("") || mBJCHE.trim().equals("")) {
				ToastUtil.showToast(ctx, "产后保健提醒" + getResources().getString(R.string.not_null));
			} else if (mBJQQS.trim().equals("") || mBJQQE.trim().equals("")) {
				ToastUtil.showToast(ctx, "全群保健提醒" + getResources().getString(R.string.not_null));
			} else {
				// Reached only when all 31 trimmed values are non-empty. Only emptiness is tested
				// here, with no numeric parsing and no check that a start value is at most its end
				// value.
				isCheck = true;
			}
			return isCheck;
		}


		/**
		 * @description 获取数据
		 */
		public WorkParameterBean getData() {

			// No validation happens here, so a blank field is stored in the bean as an empty
			// string.
			String mr1s = r1s.getText().toString().trim();
			String mr1e = r1e.getText().toString().trim();
			String mr2s = r2s.getText().toString().trim();
			String mr3s = r3s.getText().toString().trim();
			String mr3e = r3e.getText().toString().trim();
			String mr4s = r4s.getText().toString().trim();
			String mr4e = r4e.getText().toString().trim();
			String mr5s = r5s.getText().toString().trim();
			String mr5e = r5e.getText().toString().trim();
			String mr6s = r6s.getText().toString().trim();
			String mr6e = r6e.getText().toString().trim();
			String mr7s = r7s.getText().toString().trim();
			String mr7e = r7e.getText().toString().trim();
			String mr8s = r8s.getText().toString().trim();
			String mr8e = r8e.getText().toString().trim();
			String mx1s = x1s.getText().toString().trim();
			String mx1e = x1e.getText().toString().trim();
			String mx2s = x2s.getText().toString().trim();
			String mx2e = x2e.getText().toString().trim();
			String mx3s = x3s.getText().toString().trim();
			String mx3e = x3e.getText().toString().trim();
			String mx4s = x4s.getText().toString().trim();
			String mx4e = x4e.getText().toString().trim();
			String mx5s = x5s.getText().toString().trim();
			String mx5e = x5e.getText().toString().trim();
			String mBJS = BJS.getText().toString().trim();
			String mBJE = BJE.getText().toString().trim();
			String mBJCHS = BJCHS.getText().toString().trim();
			String mBJCHE = BJCHE.getText().toString().trim();
			String mBJQQS = BJQQS.getText().toString().trim();
			String mBJQQE = BJQQE.getText().toString().trim();
			// These assignments overwrite the shared warningbean. A caller still holding the
			// object from an earlier call will see these new values after this call.
			warningbean.DNPS = mr1s;
			warningbean.DNPE = mr1e;
			warningbean.KFL = mr2s;
			warningbean.HBPS = mr3s;
			warningbean.HBPE = mr3e;
			warningbean.HYFS = mr4s;
			warningbean.HYFE = mr4e;
			warningbean.HYBS = mr5s;
			warningbean.HYBE = mr5e;
			warningbean.FMS = mr6s;
			warningbean.FME = mr6e;
			warningbean.DNS = mr7s;
			warningbean.DNE = mr7e;
			warningbean.SOWPS = mr8s;
			warningbean.SOWPE = mr8e;
			warningbean.BKFAT28_S = mx1s;
			warningbean.BKFAT28_E = mx1e;
			warningbean.BKFAT70_S = mx2s;
			warningbean.BKFAT70_E = mx2e;
			warningbean.BKFATF_S = mx3s;
			warningbean.BKFATF_E = mx3e;
			warningbean.BKFATD_S = mx4s;
			warningbean.BKFATD_E = mx4e;
			warningbean.IMMUNE_SOW_S = mx5s;
			warningbean.IMMUNE_SOW_E = mx5e;
			// The BJ fields are read from the views again instead of from the locals above; both
			// give the same trimmed text.
			warningbean.BJS = BJS.getText().toString().trim();
			warningbean.BJE = BJE.getText().toString().trim();
			warningbean.BJCHS = BJCHS.getText().toString().trim();
			warningbean.BJCHE = BJCHE.getText().toString().trim();
			warningbean.BJQQS = BJQQS.getText().toString().trim();
			warningbean.BJQQE = BJQQE.getText().toString().trim();
			return warningbean;
		}
		/**
		 * Expects an object with "status" and "result" keys, where "result" holds the text of a
		 * JSON array. Element 0 of that array carries rspCode and rspDesc, and element 1 is an
		 * object with a yjtxList array. The method returns nothing. Its only visible effect is a
		 * toast when rspCode is not "0000".
		 */
		void handlerSearch(JSONObject result) {
			if (result != null) {
				// optString returns an empty string for a missing key, so the equals call below
				// cannot throw when "status" is absent.
				String status = result.optString("status");
				JSONArray jsonArray = null;
				// Any status other than "1" is ignored without feedback.
				if (status.equals("1")) {
					try {
						// Throws JSONException if the text is not a JSON array, including the
						// empty string returned for a missing "result" key; the catch below
						// handles it.
						jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							// getJSONObject throws JSONException when the array is empty or its
							// first element is not an object.
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {
								// optJSONObject and optJSONArray return null for absent entries,
								// and the calls that follow would then throw a
								// NullPointerException, which the JSONException handler does not
								// catch.
								JSONObject yjtxList = jsonArray.optJSONObject(1);
								JSONArray jsonArray2 = yjtxList.optJSONArray("yjtxList");
								JSONObject jsonObject2 = jsonArray2.optJSONObject(0);
								// Each field is read with optString, so a missing key gives an
								// empty string instead of an exception.
								String fq = jsonObject2.optString("fq");
								String kh = jsonObject2.optString("kh");
								String lc = jsonObject2.optString("lc");
								String lxts = jsonObject2.optString("lxts");
								String zcz = jsonObject2.optString("zcz");
								String zzwfq = jsonObject2.optString("zzwfq");
								String zzttrl = jsonObject2.optString("zzttrl");
								String hbwfq = jsonObject2.optString("hbwfq");

							} else {
								if (this != null) {
									// Shows the server's rspDesc text as given, which may be empty
									// if the key was absent.
									ToastUtil.showToast(WorkRemindFragment.this.getActivity(), rspDesc);
								}
							}
						}
					} catch (JSONException e) {
						// Parse errors are only printed to the stack trace, and the user sees no
						// message.
						e.printStackTrace();
					}
				}
			}
		}
	}
}
