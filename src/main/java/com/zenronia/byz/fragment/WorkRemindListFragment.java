/*
 * Shows a fixed grid of nine work-reminder cells and fetches a count for each reminder of the
 * current farm on a background thread. onCreateView builds ViewHold, which sizes the icon array,
 * fills items with blank beans and then starts search. The worker thread posts the reply to
 * handler. handlerSearch then rebuilds items and beanlist in iconName order and notifies the
 * adapter, which shares the items list. Tapping a filled cell opens WarnRemindListActivity with
 * that cell's name and its list of WorkParameterBean.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.baidu.mobstat.StatService;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.WarnRemindListActivity;
import com.zenronia.byz.adapter.WeanWorklistAdapter;
import com.zenronia.byz.bean.AccountAnalysisBean;
import com.zenronia.byz.model.IWarnRemind;
import com.zenronia.byz.model.WarnRemind;
import com.zenronia.byz.model.WorkParameterBean;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TLog;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkRemindListFragment extends Fragment {


    /**
     * Set in onCreateView; handlerSearch reads its itemTotalSize, which works because the search
     * message is handled on the main thread only after onCreateView has returned.
     */
    public ViewHold viewHold;
    /**
     * Built over items and icons, so refilling items and calling notifyDataSetChanged redraws the
     * grid without a new adapter.
     */
    private WeanWorklistAdapter worklistadpter;
    /**
     * Seven icons in the same order as iconName and cls; a cell's position indexes all three.
     */
    private int[] icon = {R.drawable.icon_yj_peihuai,R.drawable.icon_yj_duannai,R.drawable.icon_yj_taotai,
            R.drawable.icon_yj_shangshi,R.drawable.icon_set_beibiao,
            R.drawable.immune,R.drawable.reccare};//选择图标
    /**
     * Padded copy of icon with itemTotalSize slots, allocated in countRowNum and filled in
     * getData; the extra slots get a transparent drawable.
     */
    private int[] icons;
    private String[] iconName = {"配怀提醒","分娩断奶提醒","淘汰提醒","可上市数","测背膘提醒",
            "免疫提醒","保健提醒"};
    /**
     * Created by showSearchLoadingDialog; a dismiss only follows a message that search posted
     * after showing it.
     */
    ProgressDialog progressDialog;

    /**
     * Assigned in ViewHold.initView before search starts, so the worker thread finds it set.
     */
    IWarnRemind warnRemind;
    /**
     * Message codes on handler: SUCCESS carries the searchCount result in obj, which may be null,
     * and FAIL carries nothing.
     */
    final  int MSG_SEARCH_SUCCESS = 1;
    final  int MSG_SEARCH_FAIL = 2;

    /**
     * One bean per grid cell, with blank beans (empty name) for cells without data; it holds
     * itemTotalSize beans after both getData and handlerSearch.
     */
    List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
    /**
     * One WorkParameterBean list per reminder, index-aligned with iconName; it is empty until the
     * first successful search and has no entries for the padding cells.
     */
    ArrayList<List<WorkParameterBean>> beanlist=new ArrayList<>();
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle saveInstanceState){
        View contentView = inflater.inflate(R.layout.fragment_warn_grid,container,false);
        // Building ViewHold also starts the first search, so the network call begins while the
        // view is being created.
        viewHold = new ViewHold(contentView);
        return contentView;
    }


    /**
     * Wires the grid to its adapter and click handling, and pads icons and items to a fixed cell
     * count.
     */
    private class ViewHold{
        Activity ctx;
        private GridView gview;
        private SimpleAdapter simpleAdapter;
        private List<Map<String, Object>> dataList;
        public ViewHold(View container){
            initView(container);
            search();
        }
        void initView(View container){
            // Needs an attached activity, because countRowNum and the click handler use ctx.
            ctx = getActivity();
            warnRemind = new WarnRemind();
            gview = (GridView)container.findViewById(R.id.gridview);
            dataList=new ArrayList<Map<String, Object>>();//用于包装相关数据
            // Must run before getData, which writes into the icons array allocated here.
            countRowNum();
            getData();//补齐空白格子
            worklistadpter = new WeanWorklistAdapter(ctx,icons,items);
            gview.setAdapter(worklistadpter);
            gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //空白格子不响应点击
                    if(!items.get(position).getNameString().equals("")){
                        // Reached only for filled cells, so position is 0..6 here and matches
                        // beanlist; until the first search returns, every cell is blank and taps
                        // do nothing.
                        Bundle bundle = new Bundle();
                        // Position 3 is the "可上市数" cell, the only one flagged with issale.
                        if (position==3) {
                            bundle.putBoolean("issale",true);
                        }
                        bundle.putString("name",iconName[position]);
                        bundle.putSerializable("beanList",(Serializable) beanlist.get(position));
                        ActivityJumpUtil.jumpToTargetUI(ctx, cls[position], bundle);
                    }
                }

            });
        }
        /**
         * Target screen per position, parallel to icon and iconName; all seven open the same
         * activity and are told apart by the bundle's name and beanList.
         */
        private Class[] cls={
                WarnRemindListActivity.class,WarnRemindListActivity.class,WarnRemindListActivity.class,
                WarnRemindListActivity.class,WarnRemindListActivity.class,WarnRemindListActivity.class,
                WarnRemindListActivity.class
        };

        //根据设备宽度计算行数，格子总数固定为9
        public void countRowNum() {
            int deviceWidth= TerminalUtil.getScreenSize(ctx).widthPixels;
            int off=(int)ctx.getResources().getDimension(R.dimen.grid_item_margin);
            int offPlus=(int)ctx.getResources().getDimension(R.dimen.gridview_padding);
            // Usable width is the screen minus margin and padding on both sides; for example, 1080
            // px with a margin of 10 and padding of 20 leaves 1080 - 60 = 1020.
            int difValue=deviceWidth-(off+offPlus)*2;
            int itemWith=(int)ctx.getResources().getDimension(R.dimen.produce_gridview_item_width_height);
            // Whole columns that fit: 1020 / 300 = 3, and ceil(7 / 3) gives 3 rows.
            int itemColumn=difValue/itemWith;
            int itemRowNum= (int) Math.ceil((float) icon.length/itemColumn);
            // The total is set to 9 whatever the rows above come to, which gives three rows of
            // three for the seven reminders.
            itemTotalSize= 9;
            icons=new int[itemTotalSize];
        }

        /**
         * Fixed cell count set in countRowNum; handlerSearch pads items back up to it.
         */
        public int itemTotalSize;//补齐后的格子总数


        //补齐图标和数据到格子总数
        public void getData(){
            // Trace with 7 icons and 9 cells: i = 0..6 copies icon[i] and adds one blank bean
            // each, so items grows to 7. Then i = 7..8 uses the transparent drawable and adds two
            // more, ending with 9 blank beans.
            for (int i=0;i<itemTotalSize;i++){
                if (i >= icon.length && i<itemTotalSize ) {
                    icons[i] = R.drawable.transparent;
                    // The size guards here and in the other branch stop a repeated call from
                    // growing items past 9 or 7 beans.
                    if (items.size() < itemTotalSize) {
                        AccountAnalysisBean mAccountAnalysisBean1=new AccountAnalysisBean();
                        mAccountAnalysisBean1.setIdSring("");
                        mAccountAnalysisBean1.setNameString("");
                        mAccountAnalysisBean1.setValueString("");
                        items.add(mAccountAnalysisBean1);
                    }
                }else {
                    icons[i] = icon[i];
                    if (items.size() < icon.length) {
                        AccountAnalysisBean mAccountAnalysisBean = new AccountAnalysisBean();
                        mAccountAnalysisBean.setIdSring("");
                        mAccountAnalysisBean.setNameString("");
                        mAccountAnalysisBean.setValueString("");
                        items.add(mAccountAnalysisBean);
                    }
                }
            }
        }

    }

    /**
     * Ends the statistics page span that onResume starts, using the same page name.
     */
    @Override
    public void onPause(){
        super.onPause();
        StatService.onPageEnd(getActivity(), "生产预警-工作提醒");

    }
    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "生产预警-工作提醒");

    }
    /**
     * handleMessage hides the loading dialog after either message, unless the screen is gone.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case MSG_SEARCH_SUCCESS:
                    // Parsing and the adapter update run here on the handler's thread, the one
                    // that created the fragment.
                    handlerSearch((JSONObject)msg.obj);
                    break;
                case MSG_SEARCH_FAIL:
                    if (this != null) {
                        ToastUtil.showToast(getActivity(), "查询失败!");
                    }
                    break;
            }
            hideSearchLoadingDialog();
        }
    };
    /**
     * Does nothing when offline, after isOnLine has shown a toast. Otherwise it shows the dialog,
     * reads the farm key from the application object and calls searchCount off the main thread.
     */
    public void search(){

        if(check()){
            // 网络已连接,显示查询对话框
            showSearchLoadingDialog();
            // 开启后台线程查询数据
            final MyApplication myApp = (MyApplication) getActivity().getApplication();
            // The reply is always posted as MSG_SEARCH_SUCCESS, even when searchCount returns
            // null; handlerSearch turns a null reply into MSG_SEARCH_FAIL.
            new Thread() {
                public void run() {
                    String PK_PIG_FARM = myApp.getPk_pigfarm();
                    JSONObject result = warnRemind.searchCount(PK_PIG_FARM);
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_SEARCH_SUCCESS;
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }
    /**
     * Same steps as search: offline check, dialog, background searchCount and a SUCCESS message.
     */
    public void search2() {
        if (check()) {
            showSearchLoadingDialog();
            final MyApplication myApp = (MyApplication) getActivity().getApplication();
            new Thread() {
                public void run() {
                    String PK_PIG_FARM = myApp.getPk_pigfarm();
                    JSONObject result = warnRemind.searchCount(PK_PIG_FARM);
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_SEARCH_SUCCESS;
                    handler.sendMessage(msg);
                }
            }.start();
        }
    }
    /**
     * Expects {status, result}, where result is a JSON array string. Element 0 holds rspCode and
     * rspDesc, and element 1 holds data, an array of objects in iconName order.
     */
    void handlerSearch(JSONObject result) {
        if (result != null) {
            String status = result.optString("status");
            // 1成功 0异常
            if (status.equals("1")) {
                try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if (jsonArray != null) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.optString("rspCode");
                        String rspDesc = jsonObject.optString("rspDesc");
                        // Only rspCode 0000 updates the grid; any other code just shows rspDesc.
                        if (success.equals("0000")) {
                            // Entries are parsed into local lists first, and items and beanlist
                            // are replaced together so they stay index-aligned after the rebuild.
                            List<AccountAnalysisBean> newItems = new ArrayList<AccountAnalysisBean>();
                            ArrayList<List<WorkParameterBean>> newBeans = new ArrayList<>();
                            JSONObject jsonContent= jsonArray.getJSONObject(1);
                            JSONArray array=jsonContent.getJSONArray("data");
                            TLog.i("data-----:"+array.toString());
                            if (array!=null)
                            {
                                // Exactly seven entries are read. A shorter array makes
                                // getJSONObject throw JSONException, which is caught below, and
                                // the grid keeps its rows.
                                int size=7;
                                JSONObject json;
                                for (int i=0;i<size;i++)
                                {
                                    AccountAnalysisBean mBean = new AccountAnalysisBean();
                                    json=array.getJSONObject(i);
                                    // The object's first key becomes the cell's value text and its
                                    // array becomes that reminder's beans; for example, {"12":
                                    // [...]} shows 12.
                                    String values=json.keys().next();
                                    Type LIST = new TypeToken<List<WorkParameterBean>>(){}.getType();
                                    List<WorkParameterBean> beenList=new Gson().fromJson(json.optJSONArray(values).toString(), LIST);
                                    newBeans.add(beenList);
                                    mBean.setNameString(iconName[i]);
                                    mBean.setValueString(values);
                                    newItems.add(mBean);
                                }
                                items.clear();
                                beanlist.clear();
                                items.addAll(newItems);
                                beanlist.addAll(newBeans);

                                // The seven parsed beans are padded with two blank ones to reach
                                // 9, so the two trailing cells stay blank and ignore taps.
                                if (items.size() < viewHold.itemTotalSize) {
                                    for (int i=items.size();i<viewHold.itemTotalSize;i++){
                                        AccountAnalysisBean mAccountAnalysisBean1 = new AccountAnalysisBean();
                                        mAccountAnalysisBean1.setIdSring("");
                                        mAccountAnalysisBean1.setNameString("");
                                        mAccountAnalysisBean1.setValueString("");
                                        items.add(mAccountAnalysisBean1);
                                    }
                                }
                                // The adapter holds this same items list, so notifying it is
                                // enough to redraw the grid.
                                worklistadpter.notifyDataSetChanged();
                            }
                        } else {
                            if (this != null) {
                                ToastUtil.showToast(getActivity(), rspDesc);
                            }
                        }
                    } else {
                        // Posting FAIL makes handler show the failure toast and hide the dialog on
                        // a later message.
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
            } else {
                // With a status other than 1, the result field is shown as the error text.
                String errorDesc = result.optString("result");
                if (this != null) {
                    ToastUtil.showToast(getActivity(), errorDesc);
                }
            }
        } else {
            // A null reply from searchCount ends as the generic failure toast.
            handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        }

    }
    /**
     * 检查
     */
    boolean check() {
        // 网络是否连接
        if (!isOnLine()) {
            return false;
        }
        return true;
    }

    /**
     * 网路连接判断
     */
    public boolean isOnLine() {

        // Shows its own toast when offline, so callers only need the boolean.
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * Replaces the reference on each call; hideSearchLoadingDialog dismisses whichever dialog was
     * shown last.
     */
    public void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(
                getActivity(),
                "正在查询中...请稍候");
    }
    /**
     * Runs after every handled message, including a FAIL posted from handlerSearch.
     */
    public void hideSearchLoadingDialog() {
        progressDialog.dismiss();
    }

}
