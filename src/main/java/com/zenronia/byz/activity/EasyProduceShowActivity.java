/*
 * Shows one farm's production records for a date range as a paged list, with per-category pig
 * counts above it. The activity only hosts a fragment, and that fragment's ViewHold binds the
 * views, handles clicks and owns all request state: the page number, the load mode and one shared
 * EasyReportBean. When the view is built, an init request either stores the initial date in
 * CommonConfigs or offers to enter opening data. Each resume, search tap or scroll to the end then
 * posts a list request, and its reply replaces or extends the adapter's rows and stores two code
 * lists in CommonConfigs. Deleting a row goes through a confirm dialog, then either reloads page
 * one or opens the opening-data screen; every request body is a JSON array holding a RequestHeader
 * followed by the payload.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.EasyRecordsmanageAdapter;
import com.zenronia.byz.dialog.CalendarDialog;
import com.zenronia.byz.model.EasyReportBean;
import com.zenronia.byz.model.EyCodes;
import com.zenronia.byz.model.EyRecords;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.DateFormat;
import com.zenronia.byz.util.DateSub;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;
import com.zenronia.byz.view.PullDownViewNoWithRefresh;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class EasyProduceShowActivity extends ActionBarActivity {
    /**
     * Set at the end of onCreate and cleared in onDestroy only while it still points to this
     * activity, so an older instance being destroyed cannot null out a newer one.
     */
    public static EasyProduceShowActivity instance = null;
    /**
     * Assigned only on a fresh start; after recreation the fragment manager restores the saved
     * fragment itself and this field stays null.
     */
    public PigarchivesManageFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipping the add when saved state exists avoids stacking a second fragment on top of the
        // one the fragment manager re-attaches.
        if (savedInstanceState == null) {
            fragment = new PigarchivesManageFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, fragment).commit();
        }
        instance = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with onPageStart in onResume so the statistics service measures visible time; both
        // calls must use the same page name to be matched.
        StatService.onPageEnd(this, "简易版-生产记录");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(this, "简易版-生产记录");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Needs the public no-argument constructor because the fragment manager re-creates it by
     * reflection after the activity is recreated.
     */
    public static class PigarchivesManageFragment extends Fragment {
        public ViewHold viewHold;

        public PigarchivesManageFragment() {
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

        }

        @Override
        @Nullable
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                 @Nullable Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.easy_produce_manage, container, false);
            // Building ViewHold also fires the init request, so init runs each time this view is
            // created, not once per activity.
            viewHold = new ViewHold(rootView, inflater);
            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
            return rootView;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Runs after onCreateView, so viewHold is set; reloading page one on every resume
            // makes rows added or edited on the screens this one opens appear on return.
            viewHold.current_did_state = ViewHold.WHAT_DID_LOAD_DATA;
            viewHold.pageNum = 1;
            viewHold.search(viewHold.makeSearchRequestBody());
        }


        public class ViewHold implements View.OnClickListener, PullDownViewNoWithRefresh.OnPullDownListener, EasyRecordsmanageAdapter.MyDeleteDelegate, EasyRecordsmanageAdapter.MyEditDelegate {

            private TextView boar;
            private TextView sucklingPig;
            private TextView pig;
            private TextView byPig;
            ImageButton ib_back;
            ImageButton ib_home;


            /**
             * Popup menu labels; their positions 0, 1 and 2 must stay in step with the cases in
             * the popup's item click listener, which open the breeding, change and death add
             * screens in that order.
             */
            private String[] more = {"新增繁殖记录", "新增猪只变动", "新增销售死淘"};

            private TextView searchButton;
            private RelativeLayout startTime;
            private RelativeLayout endTime;
            private TextView startTimeTextView;
            private TextView endTimeteTextView;
            TextView tv_title;


            private LinearLayout dialogLayout;
            private ListView dialogListView;
            private PopupWindow popupWindow;
            private ListView pulldownview;
            ProgressDialog progressDialog;

            /**
             * The three load modes double as Message.what codes, so mUIHandler can map each
             * straight to the matching completion call on the pull-down view.
             */
            private static final int WHAT_DID_LOAD_DATA = 0;
            private static final int WHAT_DID_REFRESH = 1;
            private static final int WHAT_DID_MORE = 2;
            /**
             * Callers set this before calling search; the reply or the failure path sends it to
             * mUIHandler and then puts it back to WHAT_DID_LOAD_DATA.
             */
            public int current_did_state = WHAT_DID_LOAD_DATA;
            /**
             * Taken while ViewHold is built inside onCreateView, when the fragment is attached, so
             * it refers to the hosting activity; progress, dialogs and request headers use it.
             */
            Activity ctx = getActivity();
            PullDownViewNoWithRefresh mPullDownView;
            /**
             * Page numbers start at 1; onMore raises it before requesting and endSearchWithoutData
             * lowers it again when a more-load fails.
             */
            int pageNum = 1;
            int pageSize = 10;
            /**
             * Holds the cnFlg of the last row confirmed for deletion; a value of "1" makes a
             * successful delete open the opening-data screen instead of reloading.
             */
            String isQichu = "";
            EasyRecordsmanageAdapter adapter;
            /**
             * One request object reused for every list and init call; makeSearchRequestBody
             * overwrites its fields in place before each send.
             */
            EasyReportBean bean;

            public ViewHold(View container, LayoutInflater inflater) {
                getActivity().getIntent().getStringExtra("cfarm");
                bean = new EasyReportBean();
                initView(container, inflater);
            }


            /**
             * Binds views and listeners, sets the default date range, then sends the init request
             * last, because makeSearchRequestBody reads the date texts that must already be
             * filled.
             */
            void initView(View container, LayoutInflater inflater) {
                boar = (TextView) container.findViewById(R.id.boar);//种猪
                sucklingPig = (TextView) container.findViewById(R.id.sucklingPig);//哺乳猪
                pig = (TextView) container.findViewById(R.id.pig);//育肥猪
                byPig = (TextView) container.findViewById(R.id.byPig);//保育猪
                tv_title = (TextView) container.findViewById(R.id.tv_title);//标题

                searchButton = (TextView) container.findViewById(R.id.tv_search);//搜索
               searchButton.setOnClickListener(this);
                startTime = (RelativeLayout) container.findViewById(R.id.et_start_date);//开始时间按钮
                endTime = (RelativeLayout) container.findViewById(R.id.et_end_date);//结束时间按钮
                startTimeTextView = (TextView) container.findViewById(R.id.tv_start_time);//开时间文字
                endTimeteTextView = (TextView) container.findViewById(R.id.tv_end_time);//结束时间文字

                //默认查询最近30天
                String curtime=DateFormat.getTimeStamp("yyyy-MM-dd");
                // The start text is today shifted back 30 days in the same yyyy-MM-dd form, so
                // checkDate passes on first load.
                startTimeTextView.setText(DateSub.DateAdd(-30, curtime));
                endTimeteTextView.setText(curtime );

                startTime.setOnClickListener(this);
                endTime.setOnClickListener(this);
                tv_title.setText("生产记录");

                ib_back = (ImageButton) container.findViewById(R.id.ib_back);
                ib_home = (ImageButton) container.findViewById(R.id.ib_home);
                mPullDownView = (PullDownViewNoWithRefresh) container.findViewById(R.id.pulldownview);
                adapter = new EasyRecordsmanageAdapter(getActivity());
                adapter.setDeleteDelegate(this);
                adapter.setEditDelegate(this);

                pulldownview = mPullDownView.getListView();
                pulldownview.setAdapter(adapter);
                mPullDownView.setOnPullDownListener(this);
                mPullDownView.enableAutoFetchMore(true, 1);

                ib_home.setImageDrawable(getResources().getDrawable(R.drawable.add_bg));
                mPullDownView.enableAutoFetchMore(true, 1);
                ib_back.setOnClickListener(this);
                ib_home.setOnClickListener(this);
                // Fills the shared bean with farm, the default dates, page size 10 and page 1
                // before the init request is built from it.
                searchInit(makeSearchRequestBody());

                pulldownview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                    }
                });
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_search:
                        // A search tap always starts over at page one in plain load mode, so the
                        // adapter is cleared rather than appended.
                        current_did_state = WHAT_DID_LOAD_DATA;
                        pageNum = 1;
                        search(makeSearchRequestBody());
                        break;
                    case R.id.ib_back:
                        getActivity().finish();
                        break;

                    case R.id.et_start_date:
                        CalendarDialog.openTimeDialog(startTimeTextView, getActivity());
                        break;
                    case R.id.et_end_date:
                        CalendarDialog.openTimeDialog(endTimeteTextView, getActivity());
                        break;
                    case R.id.ib_home:
                        MyApplication myApplication = (MyApplication) (getActivity()).getApplication();
                        // The role is trimmed and parsed as an int, so a non-numeric role throws
                        // NumberFormatException; a visitor role only gets a toast and no popup.
                        String role = myApplication.getRole().trim();
                        if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
                            ToastUtil.showToast(getActivity(), R.string.limits);
                            break;
                        }
                        int mTop = ib_home.getTop();
                        int mBottom = ib_home.getBottom();
                        // Places the popup below the add button: a bottom edge of 96 px gives y =
                        // 144, and a 1080 px wide display gives x = 1080 / 3 * 2 - 20 = 700, so
                        // the popup, one third wide (360 px), spans 700 to 1060.
                        int y = (mBottom * 3) / 2;
                        int x = (getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3 * 2) - 20;

                        showMorePopupWindow(x, y);
                        break;
                    default:
                        break;
                }
            }

            String getStartTime() {
                return startTimeTextView.getText().toString().trim();
            }

            String getEndTime() {
                return endTimeteTextView.getText().toString().trim();
            }

            boolean checkDate() {
                // Removing the dashes turns each yyyy-MM-dd text into an eight-digit number that
                // sorts like the calendar, so equal dates pass; text that is not digits after
                // removing dashes throws NumberFormatException.
                return Integer.parseInt(getStartTime().replace("-", "")) <= Integer.parseInt(getEndTime().replace("-", ""));
            }

            public void showMorePopupWindow(int x, int y) {
                // Builds a fresh popup on every tap, listing the labels in more through the simple
                // text item layout.
                dialogLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.popupwindow_dialog, null);
                dialogListView = (ListView) dialogLayout.findViewById(R.id.lv_dialog);
                dialogListView.setAdapter(new ArrayAdapter<String>(getActivity(), R.layout.text, R.id.tv_text, more));
                popupWindow = new PopupWindow(getActivity());
                // A non-null background lets this focusable, outside-touchable popup close when
                // the user taps outside it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());

                popupWindow.setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth() / 3);
                popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setOutsideTouchable(true);
                popupWindow.setFocusable(true);
                popupWindow.setContentView(dialogLayout);
                popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
                // Offsets are measured from the top-left of the window containing the fragment's
                // root view, matching the gravity given.
                popupWindow.showAtLocation((View) getActivity().findViewById(R.id.fragment_pigarchivesmanage), Gravity.LEFT | Gravity.TOP, x, y);
                dialogListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                        // Each branch dismisses the popup and drops the reference before starting
                        // the add screen; any position outside 0 to 2 does nothing.
                        switch (position) {
                            case 0:
                                popupWindow.dismiss();
                                popupWindow = null;
                                Intent intent1 = new Intent(getActivity(), EasyBreedAddActivity.class);
                                startActivity(intent1);
                                break;
                            case 1:
                                popupWindow.dismiss();
                                popupWindow = null;
                                Intent intent2 = new Intent(getActivity(), PigChangeAddActivity.class);
                                startActivity(intent2);
                                break;
                            case 2:
                                popupWindow.dismiss();
                                popupWindow = null;
                                Intent intent3 = new Intent(getActivity(), PigDieAddActivity.class);
                                startActivity(intent3);
                                break;
                        }
                    }
                });


            }

            boolean isOnLine() {
                // Shows the offline toast itself, so callers only decide what else to do when this
                // returns false.
                if (!NetworkUtil.checkNetConn(getActivity())) {
                    ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }


            private void showProgress() {
                // Each call creates a new dialog and replaces the stored reference; stopProgress
                // cancels whichever dialog is stored last.
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }


            private void stopProgress() {
                // Init and delete replies call this even though neither request shows a dialog, so
                // a null field must be allowed.
                if (progressDialog != null) {
                    progressDialog.cancel();
                }
            }


            /**
             * Offline at startup closes the activity at once; otherwise it posts the shared bean
             * to the init endpoint, with replies going to searchInitListener or errorinitListener.
             */
            void searchInit(EasyReportBean pigArchivesBean) {
                if (!isOnLine()) {
                    getActivity().finish();
                    return;
                }

                String url = "http://api.example:9999/control/easySystem/init";
                NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(bean), searchInitListener, errorinitListener, getActivity());
            }

            /**
             * The reply array holds the response header at index 0 and a data object at index 1;
             * rspCode "0000" means success.
             */
            private Response.Listener<JSONArray> searchInitListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // A null activity means the fragment was detached while the request ran, so
                    // nothing is touched.
                    if (getActivity() == null) {
                        return;
                    }
                    stopProgress();
                    if (response != null) {
                        System.out.println("String str=" + response.toString());
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(response.toString());
                            JSONObject jsonObjectData = jsonArray.optJSONObject(1);
                            JSONObject jsonObjectRspHead = jsonArray.optJSONObject(0);
                            ResponceHeader responceHeader = new Gson().fromJson(jsonObjectRspHead.toString(), ResponceHeader.class);
                            if (responceHeader.getRspCode().equals("0000") && jsonObjectData != null) {
                                // optString returns "" for a missing key, so both an absent and an
                                // empty data value lead to the opening-data prompt instead of
                                // setting CommonConfigs.INITDATE.
                                if (jsonObjectData.optString("data") != null && !jsonObjectData.optString("data").equals("")) {
                                    CommonConfigs.INITDATE = jsonObjectData.optString("data");
                                } else {
                                   showDialog();
                                }
                            } else {
                                // A failed code closes the activity; the toast still shows because
                                // ctx stays a valid context until destruction completes.
                                getActivity().finish();
                                ToastUtil.showToast(ctx, "网络加载失败，请重试！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        getActivity().finish();
                        ToastUtil.showToast(ctx, "网络加载失败，请重试！");
                    }
                }
            };

            private Response.ErrorListener errorinitListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Any init failure, including a network error, ends the screen after
                    // HandleResponse reports the error.
                    if (getActivity() == null) {
                        return;
                    }
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                    getActivity().finish();
                    ToastUtil.showToast(ctx, "网络加载失败，请重试！");
                }
            };




            /**
             * Offline or inverted-date cases still go through endSearchWithoutData so the
             * pull-down view gets its completion call and a failed more-load rolls its page back;
             * only a valid request shows progress.
             */
            void search(EasyReportBean pigArchivesBean) {
                if (!isOnLine()) {
                    endSearchWithoutData();
                    return;
                }
                if (!checkDate()) {
                    ToastUtil.showToast(getActivity(), "开始时间必须小于结束时间！");
                    endSearchWithoutData();
                    return;
                }
                showProgress();
                String url = "http://api.example:9999/control/easySystem/selectList";
                NetRequestUtil.makeJSONArrayHttpRequest(url, makeSearchRequestData(bean), searchRspListener, searchErrorListener, getActivity());
            }

            void deleteRecord(EyRecords item) {
                // No progress dialog is shown for deletion; offline just shows the toast from
                // isOnLine and stops.
                if (!isOnLine()) {
                    return;
                }
                String url = "http://api.example:9999/control//easySystem/deleteRecord";
                NetRequestUtil.makeJSONArrayHttpRequest(url, makeDeleteRequestData(item), deleteRspListener, errorListener, getActivity());

            }


            /**
             * Same layout as the init reply; rows are applied only on "0000", but mUIHandler is
             * notified with the current mode in both cases and the mode is reset afterwards.
             */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    stopProgress();


                    if (response != null) {
                        System.out.println("String str=" + response.toString());
                        JSONArray jsonArray = null;
                        JSONObject jsonObjectRspHead = null;
                        try {
                            jsonArray = new JSONArray(response.toString());
                            jsonObjectRspHead = jsonArray.optJSONObject(0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                        ResponceHeader responceHeader = new Gson().fromJson(jsonObjectRspHead.toString(), ResponceHeader.class);


                        if (responceHeader.getRspCode().equals("0000")) {
                            handleRsp(jsonArray.optJSONObject(1));
                        }

                        mUIHandler.sendEmptyMessage(current_did_state);
                        current_did_state = WHAT_DID_LOAD_DATA;
                    }
                }
            };

            /**
             * On "0000" the list state is reset to page one; if the deleted row had cnFlg "1" the
             * opening-data screen opens in mode 0, otherwise the list reloads; any other code
             * shows the server's rspDesc.
             */
            private Response.Listener<JSONArray> deleteRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    if (getActivity() == null) {
                        return;
                    }
                    stopProgress();
                    if (response != null) {
                        System.out.println("String str=" + response.toString());
                        JSONArray jsonArray2 = null;
                        try {
                            jsonArray2 = new JSONArray(response.toString());
                            JSONObject jsonObjectRspHead1 = jsonArray2.optJSONObject(0);
                            ResponceHeader responceHeader = new Gson().fromJson(jsonObjectRspHead1.toString(), ResponceHeader.class);
                            if (responceHeader.getRspCode().equals("0000")) {
                                ToastUtil.showToast(ctx, "删除成功");
                                current_did_state = WHAT_DID_LOAD_DATA;
                                pageNum = 1;
                                if(isQichu.equals("1")){
                                    Intent intent = new Intent(getActivity(), InitalDataAddActivity.class);
                                    intent.putExtra("currentMode",0);
                                    getActivity().startActivity(intent);
                                }else {
                                    search(makeSearchRequestBody());
                                }

                            } else {
                                ToastUtil.showToast(ctx, responceHeader.getRspDesc());

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            };


            /**
             * Shared by delete and, through searchErrorListener, by search failures;
             * HandleResponse turns the Volley error into user feedback.
             */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };

            /**
             * Adds list-specific cleanup on top of the shared handler so the pull-down view is not
             * left waiting.
             */
            private Response.ErrorListener searchErrorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    errorListener.onErrorResponse(error);
                    endSearchWithoutData();
                }
            };

            /**
             * Example: onMore raises pageNum from 3 to 4; if that request fails, it drops back to
             * 3, so the next scroll asks for page 4 again.
             */
            private void endSearchWithoutData() {
                if (current_did_state == WHAT_DID_MORE) {
                    pageNum--;
                }
                mUIHandler.sendEmptyMessage(current_did_state);
                current_did_state = WHAT_DID_LOAD_DATA;
            }

            /**
             * The data array holds, at index 0 and 1, two EyCodes lists stored into
             * CommonConfigs.EASYOPTYPE_LIST and EASYPIGTYPE_LIST, at index 2 an object with the
             * four counts, and at index 3 the EyRecords rows for this page.
             */
            void handleRsp(JSONObject jsonObject) {
                if (jsonObject != null) {

                    boolean isclear;
                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                    Type type = new TypeToken<List<EyRecords>>() {
                    }.getType();
                    Type type1 = new TypeToken<List<EyCodes>>() {
                    }.getType();
                    Type type2 = new TypeToken<List<EyCodes>>() {
                    }.getType();

                    List<EyRecords> borrowhouses = new Gson().fromJson(jsonArray.optJSONArray(3).toString(), type);
                    List<EyCodes> borrowhouses1 = new Gson().fromJson(jsonArray.optJSONArray(0).toString(), type1);
                    List<EyCodes> borrowhouses2 = new Gson().fromJson(jsonArray.optJSONArray(1).toString(), type2);
                    CommonConfigs.EASYOPTYPE_LIST = borrowhouses1;
                    CommonConfigs.EASYPIGTYPE_LIST = borrowhouses2;


                    // Only a more-load appends to the adapter; every other mode clears it first so
                    // page one replaces old rows.
                    if (current_did_state == WHAT_DID_MORE) {
                        isclear = false;
                    } else {
                        isclear = true;

                    }

                    JSONObject jsonObject1 = jsonArray.optJSONObject(2);
                    String boar1 = "";
                    String sucklingPig1 = "";
                    String bypig = "";
                    String boar2 = "";
                    // optString yields the text "null" for a JSON null, which leaves the label
                    // empty; a missing key yields "", so the label shows the category name with a
                    // blank count. Each label is the category name, a newline, then the count.
                    if(!"null".equals(jsonObject1.optString("boar"))){
                        boar1 = "种猪"+'\n'+jsonObject1.optString("boar");
                    }
                    if(!"null".equals(jsonObject1.optString("sucklingPig"))){
                        sucklingPig1 = "哺乳猪"+'\n'+jsonObject1.optString("sucklingPig");
                    }
                    if(!"null".equals(jsonObject1.optString("byPig"))){
                        bypig = "保育猪"+'\n'+jsonObject1.optString("byPig");
                    }
                    if(!"null".equals(jsonObject1.optString("pig"))){
                        boar2 = "育肥猪"+'\n'+jsonObject1.optString("pig");
                    }
                    boar.setText(boar1);
                    sucklingPig.setText(sucklingPig1);
                    pig.setText(boar2);
                    byPig.setText(bypig);

                    // Rows go in after the count labels are set, with isclear choosing between
                    // replace and append.
                    adapter.addDatas(borrowhouses, isclear);

                }
            }

            /**
             * Asks whether to enter opening data: yes opens InitalDataAddActivity in mode 0, no
             * closes this screen; it reuses the delete-confirm layout with a different message.
             */
            private void showDialog() {
                LayoutInflater inflater = ctx.getLayoutInflater();
                View view = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
                TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
                TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
                TextView modify = (TextView) view.findViewById(R.id.tv_modify);
                modify.setText("是否录入期初数据？");
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                final AlertDialog dialog = builder.create();

                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), InitalDataAddActivity.class);
                        intent.putExtra("currentMode", 0);
                        getActivity().startActivity(intent);
                        dialog.dismiss();

                    }
                });
                noEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                        dialog.dismiss();
                    }
                });
                dialog.setView(view);
                showDialog(dialog);
            }


            /**
             * Centres the dialog and makes it non-cancelable, so the back key and outside taps are
             * ignored and the user must press one of its buttons; the delete confirmation does not
             * use this and stays cancelable.
             */
            void showDialog(Dialog dialog) {

                Window dialogWindow = dialog.getWindow();
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                dialogWindow.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
                lp.gravity = Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL;
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialogWindow.setAttributes(lp);
                dialog.show();
            }


            /**
             * Gson serialises the list as a two-element JSON array, header first, matching the
             * header-first order the reply listeners expect back.
             */
            String makeSearchRequestData(EasyReportBean bean) {
                Collection<Object> collection = new ArrayList<Object>();
                collection.add(makeRequestHead());
                collection.add(bean);
                return new Gson().toJson(collection);
            }


            String makeDeleteRequestData(EyRecords item) {
                Collection<Object> collection = new ArrayList<Object>();
                collection.add(makeRequestHead());
                collection.add(item);
                return new Gson().toJson(collection);
            }


            /**
             * Only imei is filled from the application; the other header fields are sent as empty
             * strings.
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
             * Must run after pageNum and current_did_state are set, since it copies the current
             * page into the shared bean; page size is always 10 and numbers are sent as strings.
             */
            EasyReportBean makeSearchRequestBody() {

                bean.farm = ((MyApplication) (ctx.getApplication())).getPk_pigfarm();
                bean.startDate = getStartTime();
                bean.endDate = getEndTime();
                bean.pageSize = String.valueOf(pageSize);
                bean.pageNum = String.valueOf(pageNum);
                return bean;
            }

            EyRecords makeDeleteRequestBody(EyRecords item) {

                // Writes the farm into the given row object in place and returns that same object
                // for the delete request.
                item.farm = ((MyApplication) (ctx.getApplication())).getPk_pigfarm();


                return item;
            }


            /**
             * Created with the default constructor while ViewHold is built on the main thread, so
             * handleMessage runs on the UI thread; unknown what values are ignored.
             */
            private Handler mUIHandler = new Handler() {
                @Override
                public void handleMessage(android.os.Message msg) {
                    switch (msg.what) {
                        case WHAT_DID_LOAD_DATA:
                            mPullDownView.notifyDidLoad();
                            break;
                        case WHAT_DID_REFRESH:
                            mPullDownView.notifyDidRefresh();
                            break;
                        case WHAT_DID_MORE:
                            mPullDownView.notifyDidMore();
                            break;
                    }
                }
            };


            @Override
            public void onMore() {
                // Switches to append mode and asks for the next page, which handleRsp adds to the
                // end of the list.
                current_did_state = WHAT_DID_MORE;
                pageNum++;
                search(makeSearchRequestBody());
            }

            @Override
            public void editsItem(EyRecords item) {
                // cnFlg "1" opens the opening-data screen in mode 1 for that bill date, "0" opens
                // the totals update screen; any other value does nothing, and a null cnFlg throws
                // NullPointerException.
                if (item.cnFlg.equals("1")) {
                    Intent intent = new Intent(getActivity(), InitalDataAddActivity.class);
                    intent.putExtra("billdate", item.billDate);
                    intent.putExtra("currentMode", 1);
                    getActivity().startActivity(intent);
                } else if (item.cnFlg.equals("0")) {
                    Intent intent2 = new Intent(getActivity(), EasyReportTotalUpdateActivity.class);
                    intent2.putExtra("billdate", item.billDate);
                    getActivity().startActivity(intent2);
                }
            }

            @Override
            public void deleteItem(EyRecords item) {
                // Deletion always waits for the confirm dialog; no request is sent until its OK
                // button is pressed.
                showbatchEndDialog(item);

            }

            private void showbatchEndDialog(EyRecords item) {

                LayoutInflater inflater = ctx.getLayoutInflater();
                View view = inflater.inflate(R.layout.produce_operate_delete_dialog, null);
                TextView okTextView = (TextView) view.findViewById(R.id.tv_ok);
                TextView noEditText = (TextView) view.findViewById(R.id.tv_no);
                TextView modify = (TextView) view.findViewById(R.id.tv_modify);
                modify.setText("是否删除该记录？");
                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
                final android.support.v7.app.AlertDialog dialog = builder.create();

                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recorded before sending so deleteRspListener can choose between the
                        // opening-data screen and a plain reload once the reply arrives.
                        isQichu = item.cnFlg;
                        deleteRecord(makeDeleteRequestBody(item));
                        dialog.dismiss();
                    }
                });
                noEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.setView(view);
                dialog.show();
            }
        }
    }
}
