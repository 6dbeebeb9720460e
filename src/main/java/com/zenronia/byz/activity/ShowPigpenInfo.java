/*
 * Lists a farm's pen types as expandable groups, with their pens as children, and lets a long
 * press add, rename or delete entries through a dialog anchored to the bottom of the screen. Each
 * server call runs on a new worker thread and passes its JSONObject reply to a Handler created on
 * the main thread, which parses it and updates the views there. search() rebuilds pigpenTypes and
 * passes that same list to the adapter, so the group and child positions from the context menu
 * index straight into it. One dialog is reused for every action: callers set a mode flag and the
 * target beans, then call reLoadView() and show(). A successful change dismisses the dialog and
 * calls search() again to reload the list.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.MyExpandableListViewAdapter;
import com.zenronia.byz.model.IPigPen;
import com.zenronia.byz.model.PigPen;
import com.zenronia.byz.model.PigpenBean;
import com.zenronia.byz.model.PigpenTypeBean;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShowPigpenInfo extends Activity{

	/**
	 * Holds the group and child rows shown by expandableListView; handlerSearch hands it each
	 * newly parsed list through addDatas.
	 */
	MyExpandableListViewAdapter adapter;
	ExpandableListView expandableListView;
	ImageView backView;
	TextView addview;
	/**
	 * Built once in initDialog and reused for all five modes; onContextItemSelected configures it
	 * before each show().
	 */
	PigpenTypeDialog pigpenTypeDialog;
	/**
	 * Server client used by the list search and by the dialog; the dialog's constructor replaces
	 * it with a new PigPen instance.
	 */
	IPigPen pigpen;
	/**
	 * Null until the first reply that carries pigpenList, and replaced by each later one.
	 * onContextItemSelected indexes it by the packed group position, which lines up with the rows
	 * because this same list is given to the adapter.
	 */
	List<PigpenTypeBean> pigpenTypes;
	/**
	 * Loading indicator of the list search; each search() stores a new one, and handler dismisses
	 * it after every message.
	 */
	ProgressDialog progressDialog;
	
	/**
	 * The first search's reply arrives as a message that runs only after onCreate returns, so the
	 * dialog built by initDialog already exists when the reply or any context menu needs it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_pigpen_info);
		initView();
		initDialog();
	}
	
	/**
	 * Binds the back and add buttons, attaches the adapter and registers the list for long-press
	 * menus. It then starts the first search, which shows a progress dialog, or only a toast when
	 * the device is offline.
	 */
	void initView() {
		backView = (ImageView)findViewById(R.id.ib_back);
		backView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		addview = (TextView)findViewById(R.id.addIV);
		addview.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ShowPigpenInfo.this, AddPigpenInfo.class);
				// Request code 1 is matched in onActivityResult, which reloads the list when the
				// add screen returns RESULT_OK.
				startActivityForResult(intent, 1);
			}
		});
		adapter = new MyExpandableListViewAdapter(this);
		expandableListView = (ExpandableListView)findViewById(R.id.expendlist);
		expandableListView.setAdapter(adapter);
		// Without this registration, long presses on rows never reach onCreateContextMenu.
		registerForContextMenu(expandableListView);
		pigpen = new PigPen();
		search();
	}
	
	/**
	 * Makes the reusable dialog full screen width and as tall as its content, anchors it to the
	 * bottom edge, and lets a tap outside it cancel it.
	 */
	void initDialog() {
		pigpenTypeDialog = new PigpenTypeDialog(this, R.style.myDialog);  
		Window dialogWindow = pigpenTypeDialog.getWindow(); 
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();   
		dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT); // 宽度   
		dialogWindow.setGravity(Gravity.BOTTOM);   
		pigpenTypeDialog.setCanceledOnTouchOutside(true);   
		dialogWindow.setAttributes(lp);  
	}

	/**
	 * Returns false and shows a toast when NetworkUtil reports no connection. Callers check it
	 * before showing any progress dialog, so a tap while offline starts no thread.
	 */
	public boolean isOnLine() {
		boolean ishave = true;
		/* 检查网络 */
		if (!NetworkUtil.checkNetConn(this)) {
			ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
			ishave = false;
		}
		return ishave;
	}
	
	/**
	 * The single gate used by the list search and by all five dialog actions; the dialog reaches
	 * it as ShowPigpenInfo.this.check().
	 */
	boolean check() {
		return isOnLine();
	}
	
	/**
	 * Used only by handler. The dialog's mHandler uses its own codes 0 to 9, so the overlapping
	 * values 1 and 2 never meet in the same switch.
	 */
	final int MSG_SEARCH_SUCCESS = 1;
	final int MSG_SEARCH_FAIL = 2;
	
	/**
	 * 查询猪栏信息
	 */
	public void search() {
		// Offline, nothing starts and no loading dialog appears. The request bean carries only the
		// farm key read from MyApplication.
		if (check()) {
			showSearchLoadingDialog();
			// pigpen.search runs on a worker thread, and its reply comes back through handler
			// because views may only be touched on the main thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					MyApplication myApplication = (MyApplication)getApplication();
					PigpenTypeBean bean = new PigpenTypeBean();
					bean.pk_pigfarm = myApplication.getPk_pigfarm();
					JSONObject result = pigpen.search(bean);
					Message msg = handler.obtainMessage();
					msg.obj = result;
					// SUCCESS only means the worker finished. It is sent even for a null reply,
					// which handlerSearch then turns into MSG_SEARCH_FAIL.
					msg.what = MSG_SEARCH_SUCCESS;
					handler.sendMessage(msg);
				}
			}).start();
		}
	}
	
	/**
	 * Created while the activity is constructed on the main thread, so it uses the main Looper and
	 * handleMessage may update views.
	 */
	private Handler handler = new Handler() { 

        public void handleMessage(Message msg) {
        	super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SEARCH_SUCCESS:
				handlerSearch((JSONObject) msg.obj);
				break;
			case MSG_SEARCH_FAIL:
				if (this != null) {
					ToastUtil.showToast(ShowPigpenInfo.this, "查询舍栏信息失败!");
				}
				break;
			default:
				break;
			}
			// Runs after every message, so the loading dialog closes whatever the outcome. When
			// handlerSearch later posts MSG_SEARCH_FAIL the dialog is already gone, and this
			// second call does nothing.
			hideSearchLoadingDialog();
       }
	};	
	
	/**
	 * Expects {"status":"1","result":"<JSON array text>"}. Element 0 carries rspCode/rspDesc, and
	 * rspCode "0000" means success. Element 1 carries pigpenList. Any other status puts error text
	 * in "result". A JSONException, for example from an empty array at index 0, is reported as
	 * MSG_SEARCH_FAIL.
	 */
	void handlerSearch(JSONObject result) {
		if (result != null) {
			String status = result.optString("status");
			// Any status other than "1", including a missing key, which optString turns into an
			// empty string, shows the text in "result" instead of the fixed failure toast.
			if (status.equals("1")) {
				JSONArray jsonArray;
				try {
					jsonArray = new JSONArray(result.optString("result"));
					if (jsonArray != null) {
						JSONObject jsonObject = jsonArray.getJSONObject(0);
						String success = jsonObject.optString("rspCode");
						String rspDesc = jsonObject.optString("rspDesc");
						if (success.equals("0000")) {
							// Read only after "0000". A success reply with just one element throws
							// here and is reported as MSG_SEARCH_FAIL.
							JSONObject json = jsonArray.getJSONObject(1);
							JSONArray pigpenArray = json.optJSONArray("pigpenList");
							// Without pigpenList, pigpenTypes and the adapter keep their earlier
							// contents, but the success description is still shown below.
							if (pigpenArray != null) {
								// A new list on every reply, so repeated searches never append
								// duplicate groups to pigpenTypes.
								pigpenTypes = new ArrayList<PigpenTypeBean>();
								for (int i = 0; i < pigpenArray.length(); i++) {
									PigpenTypeBean bean = new PigpenTypeBean();
									JSONObject pigpenJson = pigpenArray.optJSONObject(i);
									// The type key comes from "pk_pigpen" and each pen's key,
									// below, from "type". The dialog later sends these values
									// back: the type key for adding a pen or deleting a type, the
									// pen key for renaming or deleting a pen.
									bean.pk_pigpen_type = pigpenJson.optString("pk_pigpen");
									bean.pigpenTypeName = pigpenJson.optString("name");
									JSONArray pigpenChildArray = pigpenJson.optJSONArray("pigpenChildList");
									// A group without pigpenChildList keeps the bean's empty pigpenList,
									// which adding to that group and opening its children read.
									if (pigpenChildArray != null) {
										List<PigpenBean> pigpenChilds = new ArrayList<PigpenBean>();
										for (int j = 0; j < pigpenChildArray.length(); j++) {
											PigpenBean pigpenBean= new PigpenBean();
											JSONObject pigpenChildJson = pigpenChildArray.optJSONObject(j);
											pigpenBean.pk_pigpen = pigpenChildJson.optString("type");
											pigpenBean.name = pigpenChildJson.optString("name");
											pigpenChilds.add(pigpenBean);
										}
										bean.pigpenList = pigpenChilds;
									}
									pigpenTypes.add(bean);
								}
								// The adapter is refreshed with every list that arrived, an empty one
								// too. Group 0, when there is one, is expanded so the first type's
								// pens are visible straight away.
								adapter.addDatas(pigpenTypes, true);
								if (pigpenTypes != null && pigpenTypes.size() > 0) {
									expandableListView.expandGroup(0);
								}
							}
							ToastUtil.showToast(this, rspDesc, Toast.LENGTH_LONG);
						}
						else {
							ToastUtil.showToast(this,rspDesc);
						}
					}
					else {
						handler.sendEmptyMessage(MSG_SEARCH_FAIL);
					}
				} catch (JSONException e1) {
					e1.printStackTrace();
					handler.sendEmptyMessage(MSG_SEARCH_FAIL);
				}
			}else{
				// Replies whose status is not "1" carry readable error text in "result" instead of
				// JSON array text.
				String errorDesc = result.optString("result");
				if (this != null) {
					ToastUtil.showToast(this, errorDesc);
				}
			}
		}else{
			handler.sendEmptyMessage(MSG_SEARCH_FAIL);
		}
	}
	
	void showSearchLoadingDialog() {
		// Kept in progressDialog, which handler closes once the reply message arrives.
		progressDialog = DialogUtil.dialogProgress(this,"正在查询数据,请稍候...");
	}
	
	void hideSearchLoadingDialog() {
		// The field is null before the first search, and the dialog is no longer showing after an
		// earlier dismiss, so repeated calls do nothing.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Code 1 pairs with the add screen started in initView; a cancelled add leaves the list as
		// it is.
		if (requestCode == 1 && resultCode == RESULT_OK) {
			search();
		}
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.setHeaderTitle("操作提示");
		// Item ids 0, 1 and 2 are the values onContextItemSelected switches on; the same three
		// entries appear for group rows and pen rows.
		menu.add(0,0,0,"增加");
		menu.add(0,1,0,"修改");
		menu.add(0,2,0,"删除");
	}
	
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean result = false;
		ExpandableListView.ExpandableListContextMenuInfo info = (ExpandableListView.ExpandableListContextMenuInfo)item.getMenuInfo();
		// The packed position tells whether a group header or a pen row was pressed; any other
		// type skips both branches and returns false.
		int type =ExpandableListView.getPackedPositionType(info.packedPosition);
		if(type == ExpandableListView.PACKED_POSITION_TYPE_CHILD){//处理长按Child的情况
			int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			int childPos = ExpandableListView.getPackedPositionChild(info.packedPosition);
			switch (item.getItemId()) {
			case 0:
				// On a pen row, "add" still targets the pen's group: flag 0 proposes a new pen in
				// group groupPos.
				pigpenTypeDialog.setFlag(0);
				pigpenTypeDialog.setPigpenTypeBean(pigpenTypes.get(groupPos));
				pigpenTypeDialog.reLoadView();
				break;
			case 1:
				// Flag 3 renames and flag 4 deletes the pressed pen. Example: the third pen of the
				// second group gives groupPos 1 and childPos 2, so
				// pigpenTypes.get(1).pigpenList.get(2) becomes the dialog's pigpenBean.
				pigpenTypeDialog.setFlag(3);
				pigpenTypeDialog.setPigpenTypeBean(pigpenTypes.get(groupPos));
				pigpenTypeDialog.setPigpenBean(pigpenTypes.get(groupPos).pigpenList.get(childPos));
				pigpenTypeDialog.reLoadView();
				break;
			case 2:
				pigpenTypeDialog.setFlag(4);
				pigpenTypeDialog.setPigpenTypeBean(pigpenTypes.get(groupPos));
				pigpenTypeDialog.setPigpenBean(pigpenTypes.get(groupPos).pigpenList.get(childPos));
				pigpenTypeDialog.reLoadView();
				break;
			default:
				break;
			}
			// reLoadView has already run in each matched case, so the text and the submit action
			// shown fit the new flag.
			pigpenTypeDialog.show();
			result = true;
		}
		else if(type == ExpandableListView.PACKED_POSITION_TYPE_GROUP){//处理长按Group的情况
			int groupPos = ExpandableListView.getPackedPositionGroup(info.packedPosition);
			// Group actions use flag 0 (add a pen), 1 (rename the type) and 2 (delete the type).
			// They leave pigpenBean as an earlier pen action set it, and these modes never read
			// it.
			switch (item.getItemId()) {
			case 0:
				pigpenTypeDialog.setFlag(0);
				pigpenTypeDialog.setPigpenTypeBean(pigpenTypes.get(groupPos));
				pigpenTypeDialog.reLoadView();
				break;
			case 1:
				pigpenTypeDialog.setFlag(1);
				pigpenTypeDialog.setPigpenTypeBean(pigpenTypes.get(groupPos));
				pigpenTypeDialog.reLoadView();
				break;
			case 2:
				pigpenTypeDialog.setFlag(2);
				pigpenTypeDialog.setPigpenTypeBean(pigpenTypes.get(groupPos));
				pigpenTypeDialog.reLoadView();
				break;
			default:
				break;
			}
			pigpenTypeDialog.show();
			result = true;
		}
		return result;
	}
	
	/**
	 * A non-static inner class, so its handlers can call the activity's search() and check() and
	 * use its pigpen field.
	 */
	private class PigpenTypeDialog extends Dialog {

		Context context;
		Button mSubmitView, mCancelView;		
		TextView isDeleteView;
		EditText mNameView;
		/**
		 * Read by reLoadView and at submit time: 0 adds a pen, 1 renames the type, 2 deletes the
		 * type, 3 renames a pen, 4 deletes a pen.
		 */
		private int flag;
		/**
		 * Target group. reLoadView and the submit action read it only in modes 0 to 2.
		 */
		private PigpenTypeBean pigpenTypeBean;
		/**
		 * Target pen, read only in modes 3 and 4 and set only by actions on pen rows.
		 */
		private PigpenBean pigpenBean;
		ProgressDialog mProgressDialog;
		IPigPen pigPen;

		public PigpenTypeDialog(Context context, int theme) {
			super(context, theme);
			this.context = context;
			setContentView(R.layout.edit_pigpen_type_dialog);	
			// The unqualified name resolves to the enclosing activity's pigpen field, so dialog
			// requests, and searches started after this point, go through the instance created
			// here.
			pigpen = new PigPen();
			mSubmitView = (Button) findViewById(R.id.btn_submit);
			mCancelView = (Button) findViewById(R.id.btn_cancel);
			mNameView = (EditText) findViewById(R.id.et_edit);
			isDeleteView = (TextView) findViewById(R.id.tv_is_delete);
			mCancelView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
		}

		public void setFlag(int flag) {
			this.flag = flag;
		}

		public void setPigpenTypeBean(PigpenTypeBean bean) {
			pigpenTypeBean = bean;
		}

		public void setPigpenBean(PigpenBean bean) {
			pigpenBean = bean;
		}
		
		/**
		 * Must run after setFlag and the bean setters. It fills or hides the name field for the
		 * mode and registers a submit listener that reads flag and the beans only when tapped.
		 */
		public void reLoadView () {
			String addTextStr = "";
			String editPigpenTypeStr = "";
			String editPigpenStr = "";
			switch (flag) {
			case 0:
				// Proposes the next pen name: the type name, then the pen count plus one, then a
				// fixed suffix. For a type named "A" with 3 pens the field reads "A4栋". pigpenList
				// must not be null here.
				addTextStr = pigpenTypeBean.pigpenTypeName + (pigpenTypeBean.pigpenList.size() + 1) + "栋";
				mNameView.setText(addTextStr);
				// Places the cursor after the proposed text, so typing appends to it.
				mNameView.setSelection(addTextStr.length());
				isDeleteView.setVisibility(View.GONE);
				mNameView.setVisibility(View.VISIBLE);
				mSubmitView.setText("保存");
				break;
			case 1:
				editPigpenTypeStr = pigpenTypeBean.pigpenTypeName;
				mNameView.setText(editPigpenTypeStr);
				mNameView.setSelection(editPigpenTypeStr.length());
				isDeleteView.setVisibility(View.GONE);
				mNameView.setVisibility(View.VISIBLE);
				mSubmitView.setText("保存");
				break;
			case 2:
				
				// Both delete modes hide the name field and show the confirmation text instead,
				// which is why their submit actions skip the empty-name check.
				isDeleteView.setVisibility(View.VISIBLE);
				mNameView.setVisibility(View.GONE);
				mSubmitView.setText("确定");
				break;
			case 3:
				
				editPigpenStr = pigpenBean.name;
				mNameView.setText(editPigpenStr);
				mNameView.setSelection(editPigpenStr.length());
				isDeleteView.setVisibility(View.GONE);
				mNameView.setVisibility(View.VISIBLE);
				mSubmitView.setText("保存");
				break;
			case 4:
				
				isDeleteView.setVisibility(View.VISIBLE);
				mNameView.setVisibility(View.GONE);
				mSubmitView.setText("确定");
				break;
			default:
				break;
			}
			// setOnClickListener replaces the listener from the previous reLoadView, so one tap
			// runs exactly one action.
			mSubmitView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					switch (flag) {
					case 0:
						addPigpen(pigpenTypeBean.pk_pigpen_type);
						break;
					case 1:
						editPigpenType(pigpenTypeBean);
						break;
					case 2:
						deletePigpenType(pigpenTypeBean.pk_pigpen_type);
						break;
					case 3:
						editPigpen(pigpenBean.pk_pigpen);
						break;
					case 4:
						deletePigpen(pigpenBean.pk_pigpen);
						break;

					default:
						break;
					}
				}
			});
		}
		
		void showDeleteLoadingDialog() {
			mProgressDialog = DialogUtil.dialogProgress(context,
					"正在删除数据,请稍候...");
		}
		
		/**
		 * Used by every dialog action, deletes included; mHandler closes it after any message.
		 */
		void showEditLoadingDialog() {
			mProgressDialog = DialogUtil.dialogProgress(context,
					"正在保存数据,请稍候...");
		}
		
		void hideEditLoadingDialog() {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
		}
		
		/**
		 * Codes 0 to 9 form one success and one failure code per action and are handled only by
		 * mHandler. A success code means only that a reply object arrived; the handler methods
		 * decide the outcome and may post the failure code.
		 */
		final int MSG_ADD_PIGPEN_SUCCESS = 0;
		final int MSG_ADD_PIGPEN_FAIL = 1;
		
		void addPigpen(final String pk_pigpen_type) {
			// A blank or whitespace-only name is refused before the connection check, so no thread
			// and no loading dialog start.
			if (mNameView.getText().toString().trim().equals("")) {
				ToastUtil.showToast(context, "保存信息不能为空!");
			} else {
				if (ShowPigpenInfo.this.check()) {
					showEditLoadingDialog();
					new Thread(new Runnable() {

						@Override
						public void run() {
							PigpenBean bean = new PigpenBean();
							// The new pen gets only a name; its group is passed separately as
							// pk_pigpen_type.
							bean.name = mNameView.getText().toString().trim();
							JSONObject result = pigpen.addPigpen(bean, pk_pigpen_type);
							Message msg = mHandler.obtainMessage();
							msg.obj = result;
							msg.what = MSG_ADD_PIGPEN_SUCCESS;
							mHandler.sendMessage(msg);
						}
					}).start();
				}
			}
		}
		
		/**
		 * Same reply layout as handlerSearch. On "0000" it closes this dialog and calls the
		 * activity's search(), which opens its own loading dialog and rebuilds pigpenTypes.
		 */
		void handlerAddPigpen(JSONObject result) {
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {
								ToastUtil.showToast(context,rspDesc, Toast.LENGTH_LONG);
								dismiss();
								search();
							}
							else {
								ToastUtil.showToast(context,rspDesc);
							}
						}else{
							mHandler.sendEmptyMessage(MSG_ADD_PIGPEN_FAIL);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						mHandler.sendEmptyMessage(MSG_ADD_PIGPEN_FAIL);
					}
				}else{
					// Here too a status other than "1" shows the server's text; only a null reply
					// or unparsable text leads to the fixed failure toast.
					String errorDesc = result.optString("result");
					ToastUtil.showToast(context, errorDesc);
				}
			}else{
				mHandler.sendEmptyMessage(MSG_ADD_PIGPEN_FAIL);
			}
		}

		final int MSG_EDIT_PIGPEN_TYPE_SUCCESS = 2;
		final int MSG_EDIT_PIGPEN_TYPE_FAIL = 3;

		/**
		 * Writes the new name into the bean passed in, which is the instance held in pigpenTypes,
		 * so that entry carries the new name whatever the server answers, until a later search
		 * replaces the list.
		 */
		void editPigpenType(final PigpenTypeBean bean) {
			if (mNameView.getText().toString().trim().equals("")) {
				ToastUtil.showToast(context, "保存信息不能为空!");
			} else {
				if (ShowPigpenInfo.this.check()) {
					showEditLoadingDialog();
					new Thread(new Runnable() {

						@Override
						public void run() {
							bean.pigpenTypeName = mNameView.getText()
									.toString().trim();
							JSONObject result = pigpen.update(bean);
							Message msg = mHandler.obtainMessage();
							msg.obj = result;
							msg.what = MSG_EDIT_PIGPEN_SUCCESS;
							mHandler.sendMessage(msg);
						}
					}).start();
				}
			}
		}
		
		/**
		 * Same reply handling as handlerAddPigpen; null or unparsable replies post
		 * MSG_EDIT_PIGPEN_FAIL.
		 */
		void handlerEditPigpenType(JSONObject result) {
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {
								ToastUtil.showToast(context,rspDesc, Toast.LENGTH_LONG);
								dismiss();
								search();
							}
							else {
								ToastUtil.showToast(context,rspDesc);
							}
						}else{
							mHandler.sendEmptyMessage(MSG_EDIT_PIGPEN_FAIL);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						mHandler.sendEmptyMessage(MSG_EDIT_PIGPEN_FAIL);
					}
				}else{
					String errorDesc = result.optString("result");
					ToastUtil.showToast(context,errorDesc);
				}
			}else{
				mHandler.sendEmptyMessage(MSG_EDIT_PIGPEN_FAIL);
			}
		}


		final int MSG_DELETE_PIGPEN_TYPE_SUCCESS = 4;
		final int MSG_DELETE_PIGPEN_TYPE_FAIL = 5;
		
		/**
		 * No name check, because mode 2 hides the name field. The key comes from the group's bean.
		 */
		void deletePigpenType(final String pk_pigpen_type) {
			if (ShowPigpenInfo.this.check()) {
				showEditLoadingDialog();
				new Thread(new Runnable() {
					@Override
					public void run() {
						JSONObject result = pigpen.delete(pk_pigpen_type);
						Message msg = mHandler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_DELETE_PIGPEN_TYPE_SUCCESS;
						mHandler.sendMessage(msg);
					}
				}).start();
			}
		}
		
		/**
		 * Same reply layout as handlerAddPigpen. Failures post MSG_DELETE_PIGPEN_TYPE_FAIL, which
		 * shows the delete-failure toast.
		 */
		void handlerDeletePigpenType(JSONObject result) {
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {
								ToastUtil.showToast(context,rspDesc, Toast.LENGTH_LONG);
								dismiss();
								search();
							}
							else {
								ToastUtil.showToast(context,rspDesc);
							}
						}else{
							mHandler.sendEmptyMessage(MSG_DELETE_PIGPEN_TYPE_FAIL);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						mHandler.sendEmptyMessage(MSG_DELETE_PIGPEN_TYPE_FAIL);
					}
				}else{
					String errorDesc = result.optString("result");
					ToastUtil.showToast(context,errorDesc);
				}
			}else{
				mHandler.sendEmptyMessage(MSG_DELETE_PIGPEN_TYPE_FAIL);
			}
		}

		final int MSG_EDIT_PIGPEN_SUCCESS = 6;
		final int MSG_EDIT_PIGPEN_FAIL = 7;
		
		/**
		 * Unlike editPigpenType, it builds a new bean from the key and the trimmed name, so the
		 * PigpenBean in pigpenTypes stays unchanged until the next search.
		 */
		void editPigpen(final String pk_pigpen) {
			if (mNameView.getText().toString().trim().equals("")) {
				ToastUtil.showToast(context, "保存信息不能为空!");
			} else {
				if (ShowPigpenInfo.this.check()) {
					showEditLoadingDialog();
					new Thread(new Runnable() {
						@Override
						public void run() {
							PigpenBean bean = new PigpenBean();
							bean.pk_pigpen = pk_pigpen;
							bean.name = mNameView.getText().toString().trim();
							JSONObject result = pigpen.updatePigpen(bean);
							Message msg = mHandler.obtainMessage();
							msg.obj = result;
							msg.what = MSG_EDIT_PIGPEN_SUCCESS;
							mHandler.sendMessage(msg);
						}
					}).start();
				}
			}
		}
		
		/**
		 * On "0000" the dialog closes and search() reloads the list; null or unparsable replies
		 * post MSG_EDIT_PIGPEN_FAIL.
		 */
		void handlerEditPigpen(JSONObject result) {
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {
								ToastUtil.showToast(context,rspDesc, Toast.LENGTH_LONG);
								dismiss();
								search();
							}
							else {
								ToastUtil.showToast(context,rspDesc);
							}
						}else{
							mHandler.sendEmptyMessage(MSG_EDIT_PIGPEN_FAIL);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						mHandler.sendEmptyMessage(MSG_EDIT_PIGPEN_FAIL);
					}
				}else{
					String errorDesc = result.optString("result");
					ToastUtil.showToast(context,errorDesc);
				}
			}else{
				mHandler.sendEmptyMessage(MSG_EDIT_PIGPEN_FAIL);
			}
		}
		
		final int MSG_DELETE_PIGPEN_SUCCESS = 8;
		final int MSG_DELETE_PIGPEN_FAIL = 9;

		/**
		 * Used only in mode 4. Like deletePigpenType it needs no name, and the key is the pen's
		 * key parsed from "type".
		 */
		void deletePigpen(final String pk_pigpen) {
			if (ShowPigpenInfo.this.check()) {
				showEditLoadingDialog();
				new Thread(new Runnable() {
					@Override
					public void run() {
						JSONObject result = pigpen.deletePigpen(pk_pigpen);
						Message msg = mHandler.obtainMessage();
						msg.obj = result;
						msg.what = MSG_DELETE_PIGPEN_SUCCESS;
						mHandler.sendMessage(msg);
					}
				}).start();
			}
		}
		
		/**
		 * Same reply layout as the other handlers; failures post MSG_DELETE_PIGPEN_FAIL.
		 */
		void handlerDeletePigpen(JSONObject result) {
			if (result != null) {
				String status = result.optString("status");
				if (status.equals("1")) {
					JSONArray jsonArray;
					try {
						jsonArray = new JSONArray(result.optString("result"));
						if (jsonArray != null) {
							JSONObject jsonObject = jsonArray.getJSONObject(0);
							String success = jsonObject.optString("rspCode");
							String rspDesc = jsonObject.optString("rspDesc");
							if (success.equals("0000")) {
								ToastUtil.showToast(context,rspDesc, Toast.LENGTH_LONG);
								dismiss();
								search();
							}
							else {
								ToastUtil.showToast(context,rspDesc);
							}
						}else{
							mHandler.sendEmptyMessage(MSG_DELETE_PIGPEN_FAIL);
						}
					} catch (JSONException e1) {
						e1.printStackTrace();
						mHandler.sendEmptyMessage(MSG_DELETE_PIGPEN_FAIL);
					}
				}else{
					String errorDesc = result.optString("result");
					ToastUtil.showToast(context,errorDesc);
				}
			}else{
				mHandler.sendEmptyMessage(MSG_DELETE_PIGPEN_FAIL);
			}
		}
		
		/**
		 * Uses the main Looper because the dialog is built from onCreate. Each case either parses
		 * a reply or shows a fixed failure toast.
		 */
		private Handler mHandler = new Handler() {

			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case MSG_ADD_PIGPEN_SUCCESS:
					handlerAddPigpen((JSONObject) msg.obj);
					break;
				case MSG_ADD_PIGPEN_FAIL:
					ToastUtil.showToast(context, "保存信息失败!");
					break;
				case MSG_EDIT_PIGPEN_TYPE_SUCCESS:
					handlerEditPigpenType((JSONObject) msg.obj);
					break;
				case MSG_EDIT_PIGPEN_TYPE_FAIL:
					ToastUtil.showToast(context, "保存信息失败!");
					break;
				case MSG_DELETE_PIGPEN_TYPE_SUCCESS:
					handlerDeletePigpenType((JSONObject) msg.obj);
					break;
				case MSG_DELETE_PIGPEN_TYPE_FAIL:
					ToastUtil.showToast(context, "删除信息失败!");
					break;
				case MSG_EDIT_PIGPEN_SUCCESS:
					handlerEditPigpen((JSONObject) msg.obj);
					break;
				case MSG_EDIT_PIGPEN_FAIL:
					ToastUtil.showToast(context, "保存信息失败!");
					break;
				case MSG_DELETE_PIGPEN_SUCCESS:
					handlerDeletePigpen((JSONObject) msg.obj);
					break;
				case MSG_DELETE_PIGPEN_FAIL:
					ToastUtil.showToast(context, "删除信息失败!");
					break;
				default:
					break;
				}
				// Closes the loading dialog after every message, including a failure code posted
				// after the reply's own message already closed it; isShowing keeps that second
				// call a no-op.
				hideEditLoadingDialog();
			}
		};
	
	}
	
}
