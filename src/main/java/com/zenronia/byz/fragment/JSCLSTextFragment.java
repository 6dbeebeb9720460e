/*
 * Shows a fixed-header table of per-type detail rows fetched through AccountAnalysis.searchJSCL.
 * Once the view exists, initView starts search, which runs the request on a worker thread and
 * posts the JSON to handler. handlerSearch then parses it on the handler's thread into headList
 * and the types list, and gives types to a new FamilyAdapter. The adapter lays each type out as
 * one title row followed by its detail rows, and maps any table row back to its group by walking
 * the group sizes. headList and types are fragment fields that the adapter reads directly, so
 * handlerSearch fills them before it sets the adapter.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.R;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精确存栏(明细)表格页，放在 AccountAnalysisJSCLSFragment 中
 */
public class JSCLSTextFragment extends Fragment {
	TableFixHeaders tableFixHeaders;
	FamilyAdapter baseTableAdapter;
	IAccountAnalysis jscl;
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	/**
	 * Column titles from the comma-separated headList string: index 0 titles the fixed first
	 * column and indexes 1 to 3 title the three scrolling columns.
	 */
	List<String> headList;
	List<String> countList;
	int totalCount;
	/**
	 * Holds one entry per bodyList element, in response order; the adapter reads this field and
	 * addData replaces it.
	 */
	public List<Types> types = null;
	ProgressDialog progressDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.jscls_show, null);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// onActivityCreated runs after onCreateView, so getView() already returns the inflated
		// layout here.
		initView(getView());
	}

	void initView(View view) {
		tableFixHeaders = (TableFixHeaders) view.findViewById(R.id.table);
		TextView title = (TextView) view.findViewById(R.id.titleTV);
		title.setText(getResources().getString(R.string.title_jscl));

		jscl = new AccountAnalysis();
		search();
	}

	public boolean isOnLine() {
		boolean isOnLine = true;
		if (!NetworkUtil.checkNetConn(getActivity())) {
			ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
			isOnLine = false;
		}
		return isOnLine;
	}

	boolean check() {
		return isOnLine();
	}

	void showSearchLoadingDialog() {
		progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
	}

	void hideSearchLoadingDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
	}

	/**
	 * 在后台线程中查询数据
	 */
	public void search() {
		// When offline, check shows a toast and nothing is requested, so neither the dialog nor
		// the table changes.
		if (check()) {
			showSearchLoadingDialog();
			// The activity is read here on the UI thread and handed to the worker, which passes it
			// to searchJSCL.
			final Activity activity = getActivity();

			new Thread(new Runnable() {
				@Override
				public void run() {
					JSONObject result = jscl.searchJSCL(activity);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// Success is posted for every result, even null; handlerSearch sorts out
					// failures and posts MSG_SEARCH_FAIL itself.
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}

	/**
	 * Built without a looper argument, so it handles messages on the thread that constructed the
	 * fragment. Every message, including the MSG_SEARCH_FAIL that handlerSearch posts, ends by
	 * dismissing the loading dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;

			case MSG_SEARCH_FAIL:
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				ToastUtil.showToast(getActivity(), "查询失败!");
				break;

			default:
				break;
			}
			hideSearchLoadingDialog();
		};

	};

	void handlerSearch(JSONObject result) {
		// Skips everything once the fragment is detached, because the toasts and the adapter need
		// the activity.
		if (getActivity() == null)
			return;
		if (result != null) {
			String status = result.optString("status");
			if (status.equals("1")) {
				try {
					// The result field holds a JSON array as text: element 0 carries rspCode and
					// rspDesc, and element 1 carries the table content.
					JSONArray jsonArray = new JSONArray(result
							.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");

						// 当rspCode 为0000是说明调取成功 .
						if (success.equals("0000")) {

							JSONObject jsonContent = jsonArray.getJSONObject(1);
							String heads = jsonContent.optString("headList");
							if (heads != null) {
								// Headers are only taken when the string contains a comma;
								// otherwise headList keeps its earlier value, which is null before
								// any successful parse.
								if (heads.indexOf(",") != -1) {
									headList = new ArrayList<String>();
									String[] headsTemp = heads.split(",");
									for (int i = 0; i < headsTemp.length; i++) {
										headList.add(headsTemp[i]);
									}
									System.out.print(headList.size());
								}
							}
							// getJSONArray throws JSONException when bodyList is missing, which
							// lands in the catch below.
							JSONArray bodyArray = jsonContent
									.getJSONArray("bodyList");
							// This local string, not the int field of the same name, feeds the
							// grand-total row.
							String totalCount = jsonContent
									.optString("totalCount");

							// An empty bodyList leaves types and the table unchanged, and only
							// rspDesc is shown.
							if (bodyArray != null && bodyArray.length() > 0) {
								types = new ArrayList<Types>();
								for (int i = 0; i < bodyArray.length(); i++) {
									Types type = new Types();
									JSONObject bodyChildJsonObj = bodyArray
											.getJSONObject(i);
									String typeName = bodyChildJsonObj
											.optString("typeName");
									String count = bodyChildJsonObj
											.optString("count");
									JSONArray bodyChildJSONArray = bodyChildJsonObj
											.getJSONArray("bodyChildList");
									if (bodyChildJSONArray != null
											&& bodyChildJSONArray.length() > 0) {
										for (int j = 0; j < bodyChildJSONArray
												.length(); j++) {
											JSONObject bodyChildChildJsonObj = bodyChildJSONArray
													.getJSONObject(j);
											String bodyNames = bodyChildChildJsonObj
													.optString("bodyName");
											if (bodyNames != null) {
												// The split uses limit -1 so trailing empty fields
												// survive: B1,P2,, gives four parts, the last two
												// empty. The string needs at least four
												// comma-separated parts; only the first four become
												// bthno, pig_pen, inday and num. A string with no
												// comma adds no row.
												if (bodyNames.indexOf(",") != -1) {
													String[] bodyNameTemp = bodyNames
															.split(",", -1);
													JSCLBean bean = new JSCLBean(
															bodyNameTemp[0],
															bodyNameTemp[1],
															bodyNameTemp[2],
															bodyNameTemp[3]);
													type.list.add(bean);
												}
											}
										}
										// The type's subtotal row is appended after its detail
										// rows, and only when bodyChildList is non-empty.
										if (count != null) {
											if (count.indexOf(",") != -1) {
												String[] countTemp = count
														.split(",", -1);
												JSCLBean bean = new JSCLBean(
														countTemp[0],
														countTemp[1],
														countTemp[2],
														countTemp[3]);
												type.list.add(bean);
											}
										}
									}
									// The grand-total row is added to the last type only, so it is
									// drawn as that group's final row.
									if (i == bodyArray.length() - 1) {
										if (totalCount != null) {
											if (totalCount.indexOf(",") != -1) {
												String[] totalCountTemp = totalCount
														.split(",", -1);
												JSCLBean bean = new JSCLBean(
														totalCountTemp[0],
														totalCountTemp[1],
														totalCountTemp[2],
														totalCountTemp[3]);
												type.list.add(bean);
											}
										}
									}
									type.name = typeName;
									types.add(type);
								}
								// A fresh adapter is created on each successful search; addData
								// stores types and notifies the table.
								tableFixHeaders.setVisibility(View.VISIBLE);
								baseTableAdapter = new FamilyAdapter(
										getActivity());
								tableFixHeaders.setAdapter(baseTableAdapter);
								baseTableAdapter.addData(types);
							}
							ToastUtil.showToast(getActivity(), rspDesc, Toast.LENGTH_LONG);
						} else {
							if (tableFixHeaders != null)
								tableFixHeaders.setVisibility(View.GONE);
							ToastUtil.showToast(getActivity(), rspDesc);
						}
					} else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e) {
					// A malformed payload hides the table and is reported as a failed search.
					if (tableFixHeaders != null)
						tableFixHeaders.setVisibility(View.GONE);
					e.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			} else {
				// 接口返回失败状态,显示错误信息
				if (tableFixHeaders != null)
					tableFixHeaders.setVisibility(View.GONE);
				// With a status other than 1, the result field itself is shown as the error text.
				String errorDesc = result.optString("result");
				ToastUtil.showToast(getActivity(), errorDesc);
			}
		} else {
			// A null result, which search posts as a success, becomes MSG_SEARCH_FAIL here; that
			// message hides the table and shows a failure toast.
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}

	/**
	 * One table row: data[0] is drawn in the fixed first column, and data[1] to data[3] in the
	 * three scrolling columns.
	 */
	private class JSCLBean {
		private final String[] data;

		private JSCLBean(String bthno, String pig_pen, String inday, String num) {
			data = new String[4];
			data[0] = bthno;
			data[1] = pig_pen;
			data[2] = inday;
			data[3] = num;
		}
	}

	/**
	 * A group: name is shown on its title row, and list holds its detail, subtotal and possibly
	 * grand-total rows in display order.
	 */
	private class Types {
		public String name;
		public List<JSCLBean> list = new ArrayList<JSCLBean>();

		Types() {

		}

		public int size() {
			return list.size();
		}

		public JSCLBean get(int i) {
			return list.get(i);
		}
	}

	/**
	 * Lays out the rows as one title row per type, followed by that type's list rows. With sizes 2
	 * and 3 this gives 7 rows: 0 is title A, 1 and 2 are A's rows, 3 is title B, and 4 to 6 are
	 * B's rows.
	 */
	public class FamilyAdapter extends BaseTableAdapter {

		/**
		 * Indexed by column + 1, so 100 belongs to the fixed column -1 and the other three to
		 * columns 0 to 2.
		 */
		private final int[] widths = new int[] { 100, 140, 60, 60 };

		private final float density;

		public FamilyAdapter(Context context) {
			density = context.getResources().getDisplayMetrics().density;
		}

		public void addData(List<Types> types) {
			JSCLSTextFragment.this.types = null;
			JSCLSTextFragment.this.types = types;
			notifyDataSetChanged();
		}

		@Override
		public int getRowCount() {
			// One row per type title, plus one for each entry in each list.
			int rowCount = 0;
			rowCount += types.size();
			for (int i = 0; i < types.size(); i++) {
				rowCount += types.get(i).size();
			}
			return rowCount;
		}

		@Override
		public int getColumnCount() {
			// Three scrolling columns, matching data[1] to data[3]; the fixed column -1 shows
			// data[0].
			return 3;
		}

		@Override
		public View getView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			switch (getItemViewType(row, column)) {
			case 0:
				view = getFirstHeader(row, column, convertView, parent);
				break;
			case 1:
				view = getHeader(row, column, convertView, parent);
				break;
			case 2:
				view = getFirstBody(row, column, convertView, parent);
				break;
			case 3:
				view = getBody(row, column, convertView, parent);
				break;
			case 4:
				view = getFamilyView(row, column, convertView, parent);
				break;
			default:
				throw new RuntimeException("wtf?");
			}
			return view;
		}

		private View getFirstHeader(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.item_table_header_first, parent, false);
			} else {
				view = convertView;
			}

			TextView textView = (TextView) view
					.findViewById(android.R.id.text1);
			// The corner cell titles the fixed column with headList entry 0.
			textView.setText(headList.get(0));
			return view;
		}

		private View getHeader(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getActivity().getLayoutInflater().inflate(R.layout.item_table_header,
						parent, false);
			} else {
				view = convertView;
			}

			TextView textView = (TextView) view
					.findViewById(android.R.id.text1);
			// Header column c shows headList entry c + 1.
			textView.setText(headList.get(column + 1));
			return view;
		}

		private View getFirstBody(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getActivity().getLayoutInflater().inflate(R.layout.item_table_first,
						parent, false);
			} else {
				view = convertView;
			}

			// Stripes follow the absolute row index, so title rows count toward the parity even
			// though they get no stripe themselves.
			view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			TextView textView = (TextView) view
					.findViewById(android.R.id.text1);
			textView.setText(getCell(row).data[column + 1]);
			return view;
		}

		private View getBody(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getActivity().getLayoutInflater().inflate(R.layout.item_table, parent,
						false);
			} else {
				view = convertView;
			}

			view.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1
					: R.drawable.bg_table_color2);
			TextView textView = (TextView) view
					.findViewById(android.R.id.text1);
			textView.setText(getCell(row).data[column + 1]);
			return view;
		}

		private View getFamilyView(int row, int column, View convertView,
				ViewGroup parent) {
			final View view;
			if (convertView == null) {
				view = getActivity().getLayoutInflater().inflate(
						R.layout.item_table_family, parent, false);
			} else {
				view = convertView;
			}

			TextView textView = (TextView) view
					.findViewById(android.R.id.text1);
			String familyName = "";
			// The title text appears only in the fixed column; the scrolling cells of a title row
			// stay blank.
			if (column == -1) {
				familyName = getFamily(row);
			}
			textView.setText(familyName);
			return view;
		}

		@Override
		public int getWidth(int column) {
			// Example: column 0 at density 2 gives round(140 x 2) = 280 pixels.
			return Math.round(widths[column + 1] * density);
		}

		@Override
		public int getHeight(int row) {
			// Heights in dp are 35 for the header row, 25 for title rows and 45 for detail rows,
			// then scaled by density.
			int height = 45;
			if (row == -1) {
				height = 35;
			} else {
				if (isType(row)) {
					height = 25;
				}
			}
			return Math.round(height * density);
		}

		@Override
		public int getItemViewType(int row, int column) {
			final int itemViewType;
			if (row == -1 && column == -1) {
				itemViewType = 0;
			} else if (row == -1) {
				itemViewType = 1;
			} else if (isType(row)) {
				itemViewType = 4;
			} else if (column == -1) {
				itemViewType = 2;
			} else {
				itemViewType = 3;
			}
			return itemViewType;
		}

		/**
		 * Subtracts each group's size + 1 in turn; the row is a title when this lands exactly on
		 * 0. With sizes 2 and 3, row 3 gives 3 - 3 = 0 (title), row 2 gives 2 - 3 = -1 (detail),
		 * and row 0 skips the loop (title).
		 */
		private boolean isType(int row) {
			int localRow = row;
			int i = 0;
			while (localRow > 0) {
				localRow -= types.get(i).size() + 1;
				i++;
			}
			return localRow == 0;
		}

		/**
		 * Steps past whole groups until localRow goes negative; the last group subtracted contains
		 * the row. For row 3 with sizes 2 and 3: 3 - 3 = 0, then 0 - 4 = -4, so i is 2 and the
		 * name of group 1 is returned.
		 */
		private String getFamily(int row) {
			int localRow = row;
			int i = 0;
			while (localRow >= 0 && i < types.size()) {
				localRow -= types.get(i).list.size() + 1;
				i++;
			}
			return types.get(i - 1).name;
		}

		/**
		 * Finds the group the same way as getFamily; localRow then holds the negative offset from
		 * that group's end, so size + localRow is the list index. For row 4 with sizes 2 and 3: 4
		 * - 3 = 1, then 1 - 4 = -3, giving group 1 and index 3 - 3 = 0. Only detail rows give a
		 * valid index.
		 */
		private JSCLBean getCell(int row) {
			int localRow = row;
			int i = 0;
			while (localRow >= 0) {
				localRow -= types.get(i).size() + 1;
				i++;
			}
			i--;
			return types.get(i).get(types.get(i).size() + localRow);
		}

		@Override
		public int getViewTypeCount() {
			// Matches the five values getItemViewType returns, so convert views are recycled per
			// type.
			return 5;
		}

	}

}
