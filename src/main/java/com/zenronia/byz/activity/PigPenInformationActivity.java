/*
 * Shows pig inventory counts for the current farm on a chosen day, using a fragment hosted by the
 * activity. The fragment's ViewHold wires the header, date text and grid, then queries the server
 * as soon as it is built. search posts a two-element JSON array of request header and body.
 * searchRspListener checks the reply header, writes the overall total and hands the per-category
 * names and counts to showDepartment, which rebuilds the grid adapter. The shared start_time field
 * is set at startup and by the date picker, and is read both by the request body and by the extras
 * passed when a grid cell opens a detail screen.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.velmetia.example.calendar.DPMode;
import com.velmetia.example.calendar.DatePicker;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.PigpenInformationAdapter;
import com.zenronia.byz.model.DielimtBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PigPenInformationActivity extends ActionBarActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_main);
    // When the activity is recreated, the fragment manager restores the existing fragment itself,
    // so adding one only on a fresh start keeps a second copy out of the container.
    if (savedInstanceState == null) {
      getSupportFragmentManager().beginTransaction()
              .add(R.id.container, new PigPenInformationFragment())
              .commit();
    }
  }

  @Override
  protected void onPause() {
    // The page-end call uses the same page name as the page-start call in onResume, so each
    // visible period is recorded as one page view.
    super.onPause();
    // 记录"存栏信息"页面结束
    StatService.onPageEnd(PigPenInformationActivity.this, "存栏信息");
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 记录"存栏信息"页面开始
    StatService.onPageStart(PigPenInformationActivity.this, "存栏信息");
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  /**
   * Holds no state of its own beyond the view holder; all loading and interaction live in
   * ViewHold, which is created anew each time the view is inflated.
   */
  public static class PigPenInformationFragment extends Fragment {

    public ViewHold viewHold;

    public PigPenInformationFragment() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);

    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      View rootView = inflater.inflate(R.layout.pigpeninformation_main, container, false);
      // Building the holder finds the views, sets the default date and fires the first request, so
      // data loading starts here rather than in onActivityCreated.
      viewHold = new ViewHold(rootView, inflater);

            UtilsStyle.setTranslateStatusBar(getActivity(), rootView);
      return rootView;
    }

        /**
         * Owns every view reference plus the query state (start_time, bean, adapter) and acts as
         * the click listener for the header controls and the date text.
         */
        private class ViewHold implements View.OnClickListener {

            /** 时间选择文本 */
            public TextView ib_setting_text;
            /** 返回按钮 */
            public ImageButton mBackImageButton;
            /** 标题文本 */
            public TextView mTitleTextView;
            /** 头部框架布局 */
            private FrameLayout mHeadFrameLayout;
            private FrameLayout mRootFrameLayout;
            private GridView gridView;
            private PigpenInformationAdapter adapter;

            /** 设置按钮 */
            public ImageButton mSettingImageButton;

            /** 进度条对话框 */
            ProgressDialog progressDialog;
            private TextView pigname;
            private TextView tv_pigfarmname;
            private TextView total_sum;

            /**
             * Minimum number of grid cells showDepartment pads to with empty strings; it starts at
             * 0, so no padding happens unless it is raised from outside.
             */
            public int itemTotalSize;
            /**
             * Indexed by grid position: 0 opens sow details, 1 boar details, and positions 2 to 5
             * all open the same management screen, which tells them apart by the tgsex extra.
             */
            private Class[] cls = {SownInformationActivity.class,BoarDatailInformationActivity.class,ManageDatailInformationActivity.class,
                    ManageDatailInformationActivity.class,ManageDatailInformationActivity.class,ManageDatailInformationActivity.class,};
            /**
             * Titles in the same order as cls and as the keys read in showDepartment, so index 3
             * is the nursery-pig cell, its title and its target class at once.
             */
            private String[] titleNameList = {"母猪","公猪","哺乳猪","保育猪","育肥猪","无耳后备"};

            /**
             * The day being queried; written by initView and the date picker, and read by
             * makeSearchRequestBody and the grid click extras.
             */
            private String start_time = "";

            /**
             * Field initializers such as ctx, bean and the two listeners run before this body, so
             * initView and its search call can already use them; ctx comes from getActivity while
             * the fragment is attached.
             */
            public ViewHold(View container,LayoutInflater inflater) {
                initView(container,inflater);
            }

            /**
             * Order matters here: adapter, gridView and total_sum must exist before search is
             * called at the end, since the response handlers write to them.
             */
            void initView(View container,LayoutInflater inflater) {
                // 设置按钮
                mSettingImageButton = (ImageButton) container.findViewById(R.id.ib_setting);
                mSettingImageButton.setVisibility(View.GONE);
                //时间文本选择框
                ib_setting_text = (TextView) container.findViewById(R.id.ib_setting_text);
                ib_setting_text.setVisibility(View.VISIBLE);
                Drawable drawable= getActivity().getResources().getDrawable(R.drawable.icon_rili);
                ib_setting_text.setCompoundDrawablesWithIntrinsicBounds (null, null, drawable, null);
                ib_setting_text.setCompoundDrawablePadding(8);
                ib_setting_text.setOnClickListener(this);

                //默认为当天
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd ");
                // The pattern ends with a space, so the default start_time carries that trailing
                // space until the user picks a date; picked dates are built without it.
                start_time = df.format(System.currentTimeMillis());
                ib_setting_text.setText(start_time);

                // 猪场位置
                pigname = (TextView) container.findViewById(R.id.pigname);
                // Farm location and farm name are read from the application object, so they must
                // be set there before this screen opens.
                pigname.setText(((MyApplication)getActivity().getApplication()).getDistrictName());
                // 标题框
                mTitleTextView = (TextView) container.findViewById(R.id.tv_title);
                // 返回按钮
                mBackImageButton = (ImageButton) container.findViewById(R.id.ib_back);

                mSettingImageButton.setImageResource(R.drawable.icon_rili);
                // 标题监听
                mTitleTextView.setOnClickListener(this);
                // 返回按钮监听
                mBackImageButton.setOnClickListener(this);
                // 设置按钮监听
                mSettingImageButton.setOnClickListener(this);

                tv_pigfarmname = (TextView) container.findViewById(R.id.tv_pigfarmname);
                tv_pigfarmname.setText(((MyApplication)getActivity().getApplication()).getPigfarm());

                mTitleTextView.setText("存栏信息");
                // Placeholder only; showDepartment replaces it with a fresh adapter once data
                // arrives, and the click listener reads whichever adapter the field holds at that
                // moment.
                adapter = new PigpenInformationAdapter(ctx);
                // 添加框架布局
                mHeadFrameLayout = (FrameLayout) container.findViewById(R.id.fl_tabwidget);

                // 将对应的布局填充到框架布局中
                FrameLayout head_framelayout = (FrameLayout)inflater.inflate(R.layout.totalsum, mHeadFrameLayout, true);
                // The total-count view lives in the header layout that was just inflated into the
                // head frame, not in the root view.
                total_sum = (TextView)head_framelayout.findViewById(R.id.total_sum);

                mRootFrameLayout = (FrameLayout) container.findViewById(R.id.fl_container);

                // 将对应的布局填充到框架布局中
                FrameLayout mchildFrameLayout = (FrameLayout)inflater.inflate(R.layout.pigpen_information_grid, mRootFrameLayout, true);

                // The grid is taken from the child layout inflated into the content frame, which
                // is why it is looked up on mchildFrameLayout.
                gridView = (GridView) mchildFrameLayout.findViewById(R.id.gridview);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Cells with an empty count, such as padding cells, do nothing when
                        // tapped; a cell with a count opens the class at the same index.
                        if (!"".equals(adapter.datasumList.get(position))){
                            Intent intent =  new Intent(ctx,cls[position]);
                            // The category index is sent as text, for example position 2 becomes
                            // "2" with title 哺乳猪, and the cell's count and the current start_time
                            // travel with it.
                            intent.putExtra("tgsex",position+"");
                            intent.putExtra("titlename",titleNameList[position]);
                            intent.putExtra("tatolsum",adapter.datasumList.get(position));
                            intent.putExtra("start_time",start_time);
                            startActivity(intent);
                        }
                    }
                });

                // The first load passes false, so no progress dialog is shown while the screen
                // first appears.
                search(false);
            }

            @Override
            public void onClick(View v) {
                switch (v.getId()) {



                    // Back closes the whole host activity, not only the fragment.
                    case R.id.ib_back:
                        getActivity().finish();
                        break;
                    case R.id.ib_setting_text:
                        // The dialog is shown first and gets the picker as window content
                        // afterwards; each tap on the date text builds a new dialog and picker.
                        final Dialog dialog = new Dialog(ctx, R.style.myDialog);
                        dialog.show();
                        DatePicker picker = new DatePicker(ctx);

                        Calendar calendar = Calendar.getInstance();
                        // Calendar months are zero-based, so adding one gives the picker the month
                        // as people count it, opening it on the current month.
                        picker.setDate(calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH) + 1);
                        picker.setFestivalDisplay(false);
                        picker.setTodayDisplay(true);
                        picker.setHolidayDisplay(false);
                        picker.setDeferredDisplay(false);
                        picker.setMode(DPMode.SINGLE);
                        // A picked date later than today only shows a toast and leaves the dialog
                        // open; any other date becomes start_time, triggers a search with the
                        // progress dialog, and closes the picker.
                        picker.setOnDatePickedListener(new DatePicker.OnDatePickedListener() {
                            public void onDatePicked(String date) {
                                Calendar   dd=Calendar.getInstance();
                                int year=dd.get(Calendar.YEAR);
                                int month= dd.get(Calendar.MONTH)+1;
                                int day=dd.get(Calendar.DATE);
                                // The picker's string is split on dashes into year, month and day;
                                // each part is compared numerically against today's date taken
                                // afresh inside the callback.
                                String[] dateArray = date.split("-");
                                //截取点击的日期
                                String yearStr = dateArray[0];
                                String monthStr = dateArray[1];
                                String dayStr = dateArray[2];
                                //如果选择的年大于当期年
                                if (Integer.parseInt(yearStr) > year){
                                    ToastUtil.showToast(ctx, "所选日期不能超过当前日期！");
                                    //如果选择的年等于本年度,检查月
                                } else if (Integer.parseInt(yearStr) == year){
                                    //如果选择的月大于当前月
                                    if (Integer.parseInt(monthStr) > month){
                                        ToastUtil.showToast(ctx, "所选日期不能超过当前日期！");
                                        //如果选择的月也是当月
                                    } else if (Integer.parseInt(monthStr) == month){
                                        //检查日
                                        if (Integer.parseInt(dayStr) > day){
                                            ToastUtil.showToast(ctx, "所选日期不能超过当前日期！");
                                        } else {
                                            // Month and day are zero-padded to two digits, so
                                            // parts 5 and 7 become 05 and 07, matching the
                                            // yyyy-MM-dd form of the default date.
                                            if (monthStr.length() < 2) {
                                                monthStr = "0" + monthStr;
                                            }
                                            if (dayStr.length() < 2) {
                                                dayStr = "0" + dayStr;
                                            }
                                            // The year part is used as given, and the same
                                            // three-step assembly is repeated in each accepting
                                            // branch below.
                                            start_time = dateArray[0] + "-" + monthStr + "-" + dayStr;
                                            ib_setting_text.setText(start_time);
                                            // Passing true shows the progress dialog, since a
                                            // user-triggered reload should show that it is
                                            // working.
                                            search(true);
                                            dialog.dismiss();
                                        }
                                    } else {
                                        if (monthStr.length() < 2) {
                                            monthStr = "0" + monthStr;
                                        }
                                        if (dayStr.length() < 2) {
                                            dayStr = "0" + dayStr;
                                        }
                                        start_time = dateArray[0] + "-" + monthStr + "-" + dayStr;
                                        ib_setting_text.setText(start_time);
                                        search(true);
                                        dialog.dismiss();
                                    }
                                } else {
                                    if (monthStr.length() < 2) {
                                        monthStr = "0" + monthStr;
                                    }
                                    if (dayStr.length() < 2) {
                                        dayStr = "0" + dayStr;
                                    }
                                    start_time = dateArray[0] + "-" + monthStr + "-" + dayStr;
                                    ib_setting_text.setText(start_time);
                                    search(true);
                                    dialog.dismiss();
                                }
                            }
                        });

                        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setContentView(picker, params);
                        dialog.getWindow().setGravity(Gravity.CENTER);
                        break;

                    default:
                        break;
                }
            }

            /** 当前上下文 */
            Activity ctx = getActivity();
            /**
             * When there is no connection, shows a toast and returns false, which makes search
             * return before any request or progress dialog.
             */
            boolean isOnLine(){
                if(!NetworkUtil.checkNetConn(ctx)){
                    ToastUtil.showToast(ctx,
                            "网络未连接,请检查网络配置!");
                    return false;
                }
                return true;
            }

            /**
             * isopen only decides whether a progress dialog appears; the request is the same for
             * the first load and for a picked date.
             */
            void search(boolean isopen){
                // 在线检查
                if (!isOnLine()) {
                    return;
                }
                //开启动画
                if (isopen){
                    showProgress();
                }
                // The request body is a JSON array string, and the reply is handled either by
                // searchRspListener or by errorListener, both defined below.
                NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control/selectPigSumByPkPigFarm", makeSearchRequestData(bean), searchRspListener, errorListener, ctx);
            }

            /**
             * One request body object is reused for every search; makeSearchRequestBody overwrites
             * its fields each time, so it always carries the latest start_time.
             */
            DielimtBean bean = new DielimtBean();
            /** 成功请求监听器 */
            private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // A null reply returns without closing the progress dialog, so a dialog opened
                    // by search stays up in that case.
                    if (response==null) return;
                    JSONArray jsonArray = null;
                    JSONObject headJsonObject = null;
                    System.out.println("String str="+response.toString());
                    try {
                        jsonArray = new JSONArray(response.toString());
                        headJsonObject = jsonArray.optJSONObject(0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The first array element is the reply header, and any code other than 0000
                    // closes the progress dialog and leaves the grid and total unchanged.
                    ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                    if (!responceHeader.getRspCode().equals("0000")) {
                        stopProgress();
                        return;
                    } else {
                        // The response is expected as [header, {data: [names object, sums
                        // object]}]. The total comes from pigSum in the sums object, and both
                        // objects are passed on to showDepartment. A reply without them ends here
                        // as a failed code does.
                        JSONObject body = jsonArray.optJSONObject(1);
                        JSONArray depList = body == null ? null : body.optJSONArray("data");
                        if (depList == null || depList.optJSONObject(1) == null) {
                            stopProgress();
                            return;
                        }
                        //赋值总栏数
                        total_sum.setText(depList.optJSONObject(1).optString("pigSum"));
                        //展示猪场信息及其栏数
                        showDepartment(depList);
                    }
                }
            };

            /** 错误监听器 */
            private Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Closes the progress dialog first, then leaves the error message and display
                    // to the shared Volley error handler.
                    stopProgress();
                    HandleResponse.handleErroResponse(error, ctx);
                }
            };

            /**
             * 显示进度条
             */
            private void showProgress() {

                // Keeps the dialog in a field so stopProgress can close it from whichever callback
                // finishes the request.
                progressDialog = ProgressDialog.show(ctx, "", ctx.getResources().getString(R.string.loading));
            }

            /**
             * 停止进度条
             */
            private void stopProgress() {
                // The null check covers the first load, which never opened a dialog, and isShowing
                // skips a dialog that is already gone.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.cancel();
                }
            }

            /**
             * 展示猪场集合并计算栏数
             * @param data 所有猪场数据
             */
            private void showDepartment(JSONArray data) {
                // Closing the dialog here means every successful reply ends the loading state
                // before the grid is rebuilt.
                stopProgress();

                TLog.i("data---->" + data);
                // Element 0 maps category keys to display names and element 1 maps the same keys
                // to counts, so each cell pairs one name with one count.
                JSONObject object1 = data.optJSONObject(0);
                JSONObject object2 = data.optJSONObject(1);
                List<String> datanameList = new ArrayList<String>();
                List<String> datasumList = new ArrayList<String>();
                // Reads one fewer category than the names object has keys, in fixed order sow,
                // boar, lactation, conservation, fatten, hbPig; for example, 7 keys yield all six
                // cells, while 4 keys yield only sow, boar and lactation.
                for (int i = 0; i < object1.length()-1; i++) {
                    switch (i) {
                        case 0:
                            datanameList.add(object1.optString("sow"));
                            datasumList.add(object2.optString("sow"));
                            break;
                        case 1:
                            datanameList.add(object1.optString("boar"));
                            datasumList.add(object2.optString("boar"));
                            break;
                        case 2:
                            datanameList.add(object1.optString("lactation"));
                            datasumList.add(object2.optString("lactation"));
                            break;
                        case 3:
                            datanameList.add(object1.optString("conservation"));
                            datasumList.add(object2.optString("conservation"));
                            break;
                        case 4:
                            datanameList.add(object1.optString("fatten"));
                            datasumList.add(object2.optString("fatten"));
                            break;
                        case 5:
                            datanameList.add(object1.optString("hbPig"));
                            datasumList.add(object2.optString("hbPig"));
                            break;
                    }

                }

                // Pads both lists together with empty strings so names and counts stay the same
                // length; the click listener skips these padded cells because their count is
                // empty.
                if (datanameList.size() < itemTotalSize){
                    for (int i = datanameList.size();i<itemTotalSize;i++){
                        datanameList.add("");
                        datasumList.add("");
                    }
                }
                // A new adapter is made and attached on every reply, replacing the old one instead
                // of reloading it, so the grid always shows only the latest day's data.
                adapter = new PigpenInformationAdapter(ctx);

                gridView.setAdapter(adapter);

                // The adapter keeps the count list as datasumList, which the grid click listener
                // reads by position.
                adapter.addDatas(datanameList,datasumList,true);


            }

            /**
             * 封装请求数据
             * @param bean 请求体对象
             * @return 封装的json字符串
             */
            String makeSearchRequestData(DielimtBean bean) {
                // The server expects an array whose first element is the header and second the
                // body; the bean parameter is not read, since the body comes from the shared
                // field.
                Collection<Object> list = new ArrayList<Object>();
                list.add(makeRequestHead());
                list.add(makeSearchRequestBody());
                TLog.i(new Gson().toJson(list));
                return new Gson().toJson(list);
            }

            /**
             * 请求头
             * @return 请求头
             */
            RequestHeader makeRequestHead() {
                // Only the device IMEI is filled in; the request code, time, token and transaction
                // id are sent as empty strings.
                RequestHeader requestHeader = new RequestHeader();
                requestHeader.imei = ((MyApplication) ctx.getApplicationContext()).getImei();
                requestHeader.reqCode = "";
                requestHeader.reqTime = "";
                requestHeader.tokenId = "";
                requestHeader.transactionId = "";
                return requestHeader;
            }

            /**
             * 请求体
             * @return 请求体
             */
            DielimtBean makeSearchRequestBody() {
                // Farm key and user id come from the application object on every call, and
                // start_time is whatever the date text currently shows.
                bean.setPk_pigfarm(((MyApplication) ctx.getApplication()).getPk_pigfarm());
                bean.setUser_id(((MyApplication)ctx.getApplication()).getUserId_2());
                bean.setStart_time(start_time);
                return bean;
            }



        } // ViewHold 结束
    }
}
