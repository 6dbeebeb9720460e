/*
 * Builds and runs a nine-row wean record form. Rows are built from parallel label and type arrays
 * and shown through ProduceOperateAdapter. Values are read back partly from the adapter's hashMap,
 * keyed by row index, and partly from each row's et_value field. Once the list is laid out, data
 * from WeanAddActivity prefills the form, and a supplied bean switches it to edit mode. Saving
 * validates the rows, copies them into a shared WeanBean and sends a Volley request whose JSON
 * array holds a header and a body, to an add or an update endpoint chosen by currentMode. A lookup
 * keyed on the row-0 value fills rows 1 and 3 from the reply.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.zenronia.byz.activity.WeanAddActivity;
import com.zenronia.byz.activity.WeanShowActivity;
import com.zenronia.byz.adapter.ProduceOperateAdapter;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.ProduceOperateItem;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeanAddFragment extends Fragment {
    /**
     * Created in onCreateView; every message handled below goes through it, so no message may be
     * handled before the view exists.
     */
    public ViewHold viewHold;
    /**
     * Message code that rebuilds the form rows with clearing; handleMessage acts on this code only
     * and ignores every other value.
     */
    public final static int LOAD_VIEW_MSG = 0;
    public final static int LOAD_RESET_MSG=1;
    /**
     * Runs on the main thread, so row rebuilding queued here from reset or onActivityCreated
     * happens after the current callback returns.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOAD_VIEW_MSG:
                    // Rebuilds all nine rows and passes true as the adapter's clear flag.
                    viewHold.initData(true);
                    break;
                default:
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootview = inflater.inflate(R.layout.produce_operate_add, container, false);
        viewHold = new ViewHold(rootview);
        return rootview;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Posted rather than called directly, so initData runs after onActivityCreated returns,
        // with viewHold already set by onCreateView.
        handler.sendEmptyMessage(LOAD_VIEW_MSG);
    }

    /**
     * Holds the form's views and state and handles both bottom buttons; it also serves as the
     * click listener for the reset and save tabs.
     */
    public class ViewHold implements View.OnClickListener {
        Activity ctx;
        ListView listView;
        private TextView resetTextView;
        private TextView saveTextView;
        /**
         * Replaced by a new list on each initData call, then handed to the adapter.
         */
        public List<ProduceOperateItem> items = null;
        ProduceOperateAdapter adapter;
        ProgressDialog progressDialog;
        WeanBean weanBean;
        final String name1="耳牌号(母)";
        final String name2="存栏位置";
        final String name3="转入舍栏";
        final String name4="分娩合格仔数";
        final String name5="分娩断奶数";
        final String name6="寄养数";
        final String name7="断奶窝重";
        final String name8="断奶日期";
        final String name9="备注";
        
        
        /**
         * names, editTypes and types are parallel arrays of nine entries; entry i of each becomes
         * row i, so all three must keep the same length and order.
         */
        private String[] names = new String[]{name1, name2, name3,name4,name5,name6,name7,name8,name9 };
        private int[] editTypes = new int[]{1, 4, 4,7,0,0,0,2,10322};
        private int[] types = new int[]{0,0, 1,7,17,17,34,2, 10322};
        int currentMode=0;//0新增，1编辑
        /**
         * Filled by checkData from adapter key 0 on each validation.
         */
        String sowno="";

        public ViewHold(View rootview) {
            initView(rootview);
        }

        /**
         * Order matters: the list is filled before it goes to the adapter and before its size sets
         * the height.
         */
        public void initData(boolean clear) {
            items = new ArrayList<ProduceOperateItem>();
            getData();
            adapter.addDatas(items, clear);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) listView.getLayoutParams();
            // Makes the ListView tall enough to hold every row, so getChildAt(i) elsewhere returns
            // row i. With 9 rows this is 9 × 47dp plus 8 × 1dp for the gaps, giving 431dp,
            // converted to pixels.
            params.height = items.size() * AndroidUtils.dp2px(ctx, 47) + AndroidUtils.dp2px(ctx, items.size() - 1);
            listView.setLayoutParams(params);
        }

        void initView(View rootview) {
            // getActivity is valid here because the constructor runs from onCreateView, while the
            // fragment is attached.
            ctx =getActivity();
            weanBean = new WeanBean();
            resetTextView = (TextView) rootview.findViewById(R.id.tab1);
            saveTextView = (TextView) rootview.findViewById(R.id.tab2);
            resetTextView.setOnClickListener(this);
            saveTextView.setOnClickListener(this);

            listView = (ListView) rootview.findViewById(R.id.listview);
            // Each save, lookup and prefill step reads or writes this adapter's hashMap by row
            // index.
            adapter = new ProduceOperateAdapter(ctx, new int[]{0, 1,  4,   6, 7});
            listView.setAdapter(adapter);
            
            
            // fill the rows once the list has laid out its children
            final Handler handler = new Handler();
            // The 500 ms delay gives the ListView time to create its row children; before that,
            // getChildAt returns null and the casts below would fail.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                	// Guards against the fragment having been detached during the delay.
                	if (getActivity() == null) {
                		return;
                	}
                	// When non-empty, the list must hold at least three entries. Entry 0 goes to
                	// row 0, which is then locked; entry 1 is shown in row 1; entry 2 becomes the
                	// row-1 id that checkData sends.
                	List<String> mList=((WeanAddActivity) getActivity()).getcfarm();
                	if(mList.size()>0){
                		RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
                		
                        EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
                        
                        RelativeLayout relativeLayout2= (RelativeLayout) listView.getChildAt(1);
                        EditText editText2=(EditText)relativeLayout2.findViewById(R.id.et_value);
                        
                        editText.setText(mList.get(0));
                        editText.setEnabled(false);
                        editText2.setText(mList.get(1));
                        
                        BaseDataInfo info2 = new BaseDataInfo();
                        info2.setId(mList.get(2));
                        // Row 1 is read through this BaseDataInfo, not the row's text, so its id
                        // must be set here for validation to pass.
                        adapter.hashMap.put(1, info2);
                	}
                	// A bean supplied by the activity runs after the prefill above, so its values
                	// override rows 0 and 1.
                	if(((WeanAddActivity) getActivity()).bean!=null){
                		setEditItem(((WeanAddActivity) getActivity()).bean);
                	}
                	
                }
            }, 500);
            
        }

        /**
         * Writes a scanned value into row 0's field; checkData reads row 0 from adapter key 0, not
         * from this field.
         */
        public void setSownoScanResult(String result){
        	 RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
             EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
             editText.setText(result);
        }
        
        /**
         * Writes a scanned value into row 2's field; checkData reads row 2 from the id stored
         * under adapter key 2, not from this field.
         */
        public void setBornoScanResult(String result){
       	 RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(2);
            EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
            editText.setText(result);
       }
        
        /**
         * Appends one item per names entry to items, which initData must create beforehand.
         */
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
         * Rows 0, 4, 5 and 6 are read as Strings and rows 1 and 2 as BaseDataInfo from the adapter
         * map. Rows 7 and 8 are read from their fields, so they count even when the map has no
         * value for them.
         */
        boolean checkData() {
        	 sowno = (String) adapter.hashMap.get(0);
        	 BaseDataInfo info=(BaseDataInfo)adapter.hashMap.get(1);
             String outpen= info == null ? null : info.getId();	
             BaseDataInfo info2=(BaseDataInfo)adapter.hashMap.get(2);
             String inpen= info2 == null ? null : info2.getId();
             String ncnt = (String) adapter.hashMap.get(4);
             String wncnt = (String) adapter.hashMap.get(5);
             String weawt = (String) adapter.hashMap.get(6);
             RelativeLayout relativeLayout2= (RelativeLayout) listView.getChildAt(7);
             EditText editText2=(EditText)relativeLayout2.findViewById(R.id.et_value);
             RelativeLayout relativeLayout3= (RelativeLayout) listView.getChildAt(8);
             EditText editText3=(EditText)relativeLayout3.findViewById(R.id.et_value);
             String dbilldate=editText2.getText().toString().trim();
             String rmark=editText3.getText().toString().trim();
             
            // Checks run in row order and only the first failing check shows a toast. Row 2 is
            // optional, and a remark longer than 50 chars is rejected.
            boolean result = false;
            	if (sowno == null || sowno.trim().equals("")) {
            		ToastUtil.showToast(ctx, "请输入耳牌号(母)!");
            		result = false;
            	}
            	
            	else if (outpen == null || outpen.trim().equals("")) {
            		ToastUtil.showToast(ctx, "请选择存栏位置!");
            		result = false;
            	} 
            	
            	else if (ncnt == null || ncnt.trim().equals("")) {
            		ToastUtil.showToast(ctx, "请输入断奶数!");
            		result = false;
            	} 
            	
            	else if (wncnt == null || wncnt.trim().equals("")) {
            		ToastUtil.showToast(ctx, "请输入寄养数!");
            		result = false;
            	} 
            	else if (weawt == null || weawt.trim().equals("")) {
            		ToastUtil.showToast(ctx, "请输入断奶窝重!");
            		result = false;
            	} 
            	else if (rmark.length() > 50) {
            		ToastUtil.showToast(getActivity(), "备注不可超过50字");
            		result = false;
            	} else {
            		// The values are copied into the shared weanBean only when every check passes,
            		// so makeRequestBody sends the last values that passed.
            		result = true;
            		weanBean.setSowno(sowno);
            		weanBean.setPk_pigpen(outpen);
            		weanBean.setOutpen(outpen);
            		weanBean.setInpen(inpen);
            		// The row-4 value is stored as wncnt and the row-5 value as fosterling.
            		weanBean.setWncnt(ncnt);
            		weanBean.setWeawt(weawt);
            		weanBean.setFosterling(wncnt);
            		weanBean.setDbilldate(dbilldate);
            		weanBean.setRmark(rmark);
            		if(inpen==null||inpen.equals(""))
            			weanBean.setInpen("");
            		// When the row-2 id equals the row-1 id, inpen is sent empty. For example,
            		// with both ids "P1", outpen stays "P1" and inpen becomes "".
            		if(outpen.equals(inpen)){
            			weanBean.setInpen("");
            		}
            		
            	}
            return result;
        }

        /**
         * Shows a toast and returns false when no network connection is found.
         */
        boolean isOnLine() {
            if (!NetworkUtil.checkNetConn(getActivity())) {
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                return false;
            }
            return true;
        }

        void save() {
            // Validation runs first, so a form that fails its checks shows its own toast and never
            // reaches the network check.
            if (checkData() && isOnLine()) {
                showProgress();
                String requetUrl=null;
                // currentMode is 0 by default and after reset, and 1 after setEditItem or
                // setRecord.
                if(currentMode==0){
                	requetUrl = "http://farm.example:9999/control/AddWean";
                }
                else if(currentMode==1){
                	requetUrl = "http://farm.example:9999/control/UpdateWean";
                }
                
                // rspListener and errorListener both call stopProgress, so the dialog opened just
                // above closes either way.
                NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData(), rspListener, errorListener, ctx);
            }
        }
        
        /**
         * Opens the progress dialog and asks the server for the record matching row 0 and the
         * current farm; searchILiveListener handles the reply.
         */
        public void searchILive(){
        	showProgress();
            String requetUrl = "http://farm.example:9999/control//selectWeanByCfarm";
            NetRequestUtil.makeJSONArrayHttpRequest(requetUrl, makeRequestData1(), searchILiveListener, errorListener, ctx);
        }
        
        private void showProgress() {
            // No dialog is shown once the activity is finishing; progressDialog then keeps its
            // earlier value.
            if (!ctx.isFinishing())
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
        }

        private void stopProgress() {
            // Once the screen is gone the dialog has closed with its window; closing it again would throw.
            if (getActivity() != null) {
                progressDialog.cancel();
            }
        }
        
        /**
         * Wraps the header and the lookup body in a two-element list that Gson turns into a JSON
         * array.
         */
        String makeRequestData1() {
            Collection req = new ArrayList();
            req.add(makeRequestHead());
            req.add(makeRequestBody1());
            return new Gson().toJson(req);
        }
        
        /**
         * Uses a new bean, so the lookup never changes the weanBean that save sends. Row 0 is read
         * straight from its field, and it is skipped if the row has no child yet.
         */
        WeanBean makeRequestBody1() {
        	WeanBean dielimtTypeStateBean = new WeanBean();
        	RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
            if (relativeLayout != null) {
                EditText indnoEditText = (EditText) relativeLayout.findViewById(R.id.et_value);
                dielimtTypeStateBean.setSowno(indnoEditText.getText().toString().trim());
            }
            dielimtTypeStateBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            return dielimtTypeStateBean;
        }

        /**
         * The request is a JSON array whose first element is the header and whose second is the
         * body.
         */
        String makeRequestData() {
            Collection req = new ArrayList();
            req.add(makeRequestHead());
            req.add(makeRequestBody());
            return new Gson().toJson(req);
        }

        /**
         * Only imei is filled; every other header field is sent as an empty string.
         */
        RequestHeader makeRequestHead() {
            RequestHeader requestHeader = new RequestHeader();
            requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
            requestHeader.reqCode = "";
            requestHeader.reqTime = "";
            requestHeader.tokenId = "";
            requestHeader.transactionId = "";
            return requestHeader;
        }

        /**
         * Changes the shared weanBean in place by adding the farm and user ids. In edit mode it
         * still carries the record id set by setEditItem, since checkData only updates fields and
         * never replaces the bean.
         */
        WeanBean makeRequestBody() {
            weanBean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
            weanBean.setUser_id(((MyApplication) ctx.getApplication()).getUserId_2());
            return weanBean;
        }
        
        /**
         * Element 0 of the reply is read as the response header. A matching code shows the
         * message, resets the form and returns to WeanShowActivity; any other code only shows the
         * message.
         */
        Response.Listener<JSONArray> rspListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (null != response) {
                    JSONObject json0 = null;
                    System.out.println("String str=" + response.toString());
                    try {
                        JSONArray jsonArray = new JSONArray(response.toString());
                        json0 = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader header = new Gson().fromJson(json0.toString(), ResponceHeader.class);
                    if (header.getRspCode().equals("0000")) {
                        Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
                        // Checked after the toast so the message still shows when the screen has
                        // already closed. It stops reset and startActivity from running without an
                        // activity.
                        if (getActivity() == null) {
                            return;
                        }
                        reset();
                        Intent intent = new Intent(getActivity(), WeanShowActivity.class);
				        // CLEAR_TOP together with SINGLE_TOP takes the user back to an existing
				        // WeanShowActivity in the task instead of opening a second one.
				        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				        startActivity(intent);
                    } else {
                        Toast.makeText(ctx, header.getRspDesc(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        
        /**
         * Element 0 of the reply is the header and element 1 carries a data object. Rows 3 and 1
         * are filled from that object, and they are cleared when data is missing or the code does
         * not match.
         */
        Response.Listener<JSONArray> searchILiveListener = new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                stopProgress();
                if (null != response) {
                    JSONObject json0 = null;
                    JSONArray jsonArray=null;
                    System.out.println("String str=" + response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        json0 = jsonArray.optJSONObject(0);
                      
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    ResponceHeader header = new Gson().fromJson(json0.toString(), ResponceHeader.class);
                    if (header.getRspCode().equals("0000")) {
                    	JSONObject body = jsonArray.optJSONObject(1);
                    	JSONObject data = body == null ? null : body.optJSONObject("data");
            			if (data != null) {
            				RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(3);
                			RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
                			
                			TextView editText = (TextView) relativeLayout.findViewById(R.id.et_value);
                			TextView editText2 = (TextView) relativeLayout2.findViewById(R.id.et_value);
                			
                			editText.setText(data.optString("ILIVE"));
                			editText.setTextColor(ContextCompat.getColor(ctx, R.color.produce_title_text));
                			editText2.setText(data.optString("OUTPEN"));
                			// Reuses the row-1 BaseDataInfo if one exists, so the pen id taken
                			// from the lookup is what checkData later reads as outpen.
                			BaseDataInfo penInfo = (BaseDataInfo) adapter.hashMap.get(1);
                			if (penInfo == null) {
                				penInfo = new BaseDataInfo();
                				adapter.hashMap.put(1, penInfo);
                			}
                			penInfo.setId(data.optString("PK_PIGPEN"));
            			}else{
            				// With no data, only the shown text of rows 3 and 1 is cleared; the
            				// row-1 id already stored in the adapter map stays in place.
            				RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(3);
                			RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
                			
                			TextView editText = (TextView) relativeLayout.findViewById(R.id.et_value);
                			TextView editText2 = (TextView) relativeLayout2.findViewById(R.id.et_value);
                			editText.setText("");
                			editText2.setText("");
            			}

                        
                    } else {
                        RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(3);
            			RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
            			
            			TextView editText = (TextView) relativeLayout.findViewById(R.id.et_value);
            			TextView editText2 = (TextView) relativeLayout2.findViewById(R.id.et_value);
            			editText.setText("");
            			editText2.setText("");
                    }
                }
            }
        };

        /**
         * Switches back to add mode, clears the activity's stored prefill value, drops the bean so
         * no old record id is sent again, and queues a row rebuild.
         */
        void reset() {
        	currentMode=0;
        	((WeanAddActivity) getActivity()).setcfarm("");
        	weanBean = new WeanBean();
        	handler.sendEmptyMessage(LOAD_VIEW_MSG);
        }

        /**
         * Closes the dialog before passing the error to HandleResponse, which reports it in ctx.
         */
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                stopProgress();
                HandleResponse.handleErroResponse(error, ctx);
            }
        };

        @Override
        public void onClick(View v) {
            // tab1 resets the form and tab2 starts a save.
            switch (v.getId()) {
                case R.id.tab1:
                    reset();
                    break;
                case R.id.tab2:
                    save();
                    break;
            }
        }
        /**
         * Switches to edit mode and copies the bean into the row fields and the adapter map, so
         * checkData passes without the user typing. All nine rows must already be laid out.
         */
        public void setEditItem(WeanBean bean){
        	currentMode=1;
        	RelativeLayout relativeLayout = (RelativeLayout) listView
					.getChildAt(0);
			RelativeLayout relativeLayout2 = (RelativeLayout) listView
					.getChildAt(1);
			RelativeLayout relativeLayout3 = (RelativeLayout) listView
					.getChildAt(2);
			RelativeLayout relativeLayout4 = (RelativeLayout) listView
					.getChildAt(3);
			RelativeLayout relativeLayout5 = (RelativeLayout) listView
					.getChildAt(4);
			RelativeLayout relativeLayout6 = (RelativeLayout) listView
					.getChildAt(5);
			RelativeLayout relativeLayout7 = (RelativeLayout) listView
					.getChildAt(6);

			EditText editText = (EditText) relativeLayout
					.findViewById(R.id.et_value);
			EditText editText2 = (EditText) relativeLayout2
					.findViewById(R.id.et_value);

			EditText editText5 = (EditText) relativeLayout5
					.findViewById(R.id.et_value);
			EditText editText6 = (EditText) relativeLayout6
					.findViewById(R.id.et_value);

			EditText editText7 = (EditText) relativeLayout7
					.findViewById(R.id.et_value);
			RelativeLayout relativeLayout8 = (RelativeLayout) listView
					.getChildAt(7);
			EditText editText8 = (EditText) relativeLayout8
					.findViewById(R.id.et_value);
			RelativeLayout relativeLayout9 = (RelativeLayout) listView
					.getChildAt(8);
			EditText editText9 = (EditText) relativeLayout9
					.findViewById(R.id.et_value);
			EditText et_value3 = (EditText) relativeLayout3
					.findViewById(R.id.et_value);
			TextView et_value4 = (TextView) relativeLayout4
					.findViewById(R.id.et_value);

			// Row 0 is disabled in both branches, and row 1 is disabled again afterwards. A
			// recognition of 1 leaves rows 4 to 6 in their current state; any other value enables
			// them along with row 7.
			if (bean.getRecognition() == 1) {
				editText.setEnabled(false);
				editText8.setEnabled(false);
			} else {
				editText.setEnabled(false);
				editText2.setEnabled(true);
				editText5.setEnabled(true);
				editText6.setEnabled(true);
				editText7.setEnabled(true);
				editText8.setEnabled(true);
			}
			editText9.setText(bean.getRmark());
			editText2.setEnabled(false);
			et_value3.setEnabled(false);
			et_value4.setText(bean.getIlive());
			et_value3.setText(bean.getInpenname());
			editText2.setText(bean.getPk_pigpen());

			editText5.setText(bean.getWncnt());
			editText6.setText(bean.getFosterling());

			editText.setText(bean.getSowno());

			editText7.setText(bean.getWeawt());
			editText8.setText(bean.getDbilldate());

			// The map values set here are what checkData validates; the field text set above is
			// only what the user sees.
			adapter.hashMap.put(0, bean.getSowno());
			BaseDataInfo info = new BaseDataInfo();
			info.setId(bean.getPk_pk_pigpen());
			adapter.hashMap.put(1, info);

			BaseDataInfo info2 = new BaseDataInfo();
			// Row 2 keeps the bean's inpen id, so an unchanged row 2 is sent back as the same
			// inpen.
			info2.setId(bean.getInpen());
			adapter.hashMap.put(1, info);
			adapter.hashMap.put(2, info2);
			adapter.hashMap.put(4, bean.getWncnt());
			adapter.hashMap.put(5, bean.getFosterling());
			adapter.hashMap.put(6, bean.getWeawt());
			adapter.hashMap.put(7, bean.getDbilldate());
			
			// Only the record id is copied into the shared bean; checkData supplies every other
			// field at save time.
			weanBean.setPk_yz_sf_wean(bean.getPk_yz_sf_wean());
        }
        
        /**
         * Also sets edit mode. True enables the fields of rows 0 to 5; false disables only rows 0
         * and 5 and leaves the other rows as they were.
         */
        public void setRecord(boolean isRecord){
        	currentMode=1;
        	RelativeLayout relativeLayout = (RelativeLayout) listView.getChildAt(0);
        	RelativeLayout relativeLayout2 = (RelativeLayout) listView.getChildAt(1);
        	RelativeLayout relativeLayout3 = (RelativeLayout) listView.getChildAt(2);
        	RelativeLayout relativeLayout4 = (RelativeLayout) listView.getChildAt(3);
        	RelativeLayout relativeLayout5 = (RelativeLayout) listView.getChildAt(4);
        	RelativeLayout relativeLayout6 = (RelativeLayout) listView.getChildAt(5);
        	

             EditText editText = (EditText) relativeLayout.findViewById(R.id.et_value);
             EditText editText2 = (EditText) relativeLayout2.findViewById(R.id.et_value);
             
             EditText editText5 = (EditText) relativeLayout5.findViewById(R.id.et_value);
             EditText editText6 = (EditText) relativeLayout6.findViewById(R.id.et_value);
             
             // Despite their numbers, editText7 and editText8 hold the fields of rows 2 and 3.
             EditText editText7 = (EditText) relativeLayout3.findViewById(R.id.et_value);
             EditText editText8 = (EditText) relativeLayout4.findViewById(R.id.et_value);
        	
        	if(isRecord){
        		editText.setEnabled(true);
                editText2.setEnabled(true);
                editText5.setEnabled(true);
                editText6.setEnabled(true);
                editText7.setEnabled(true);
                editText8.setEnabled(true);
        	}
        	else{
        		editText.setEnabled(false);
        		editText6.setEnabled(false);
        	}
        	
        }
    }
}
