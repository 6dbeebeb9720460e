/*
 * Shows a grid of eight production warning tiles and fills them with counts fetched from a remote
 * warning service, opening a list screen when a filled tile is tapped. On view creation the inner
 * holder builds nine blank tiles and starts a background query. The query result returns to the
 * main thread through a Handler, which parses it into the shared items and beanlist collections
 * and refreshes the grid adapter. The same collections are later read by the tile click listener,
 * so both must stay aligned by position.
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

/**
 * 预警信息
 */
public class WarnInfoListFragment extends Fragment {
    /**
     * Tile images in display order; position k here matches iconName[k] and the k-th warning group
     * parsed from the response.
     */
    private int[] icon = { R.drawable.icon_yj_peihuai,
            R.drawable.icon_yj_duannai, R.drawable.icon_yj_taotai,
            R.drawable.icon_yj_chulan, R.drawable.icon_set_beibiao,
            R.drawable.immune, R.drawable.pandianyujing, R.drawable.reccare };
    /**
     * Sized to itemTotalSize by countRowNum and filled by getData, so it also holds a transparent
     * filler image for the ninth slot.
     */
    private int[] icons;
    private WeanWorklistAdapter worklistadpter;
    public ViewHold viewHold;
    /**
     * Labels sent to the list screen on click and shown on tiles; index is the tile position, and
     * response entry i maps to index i-7.
     */
    private String[] iconName = { "配怀预警", "分娩断奶预警", "母猪淘汰预警", "商品猪预警", "测背膘预警", "免疫预警", "盘点预警" , "保健预警"};

    /**
     * Only dismissed here; the shown code never assigns it, so hideSearchLoadingDialog skips it
     * while it is null.
     */
    ProgressDialog progressDialog;
    IWarnRemind warnRemind;

    /**
     * Message codes for handler; success carries the raw JSONObject in msg.obj, failure carries
     * nothing.
     */
    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;
    /**
     * Backing list the adapter renders; one bean per tile, with an empty name marking a tile that
     * cannot be clicked.
     */
    List<AccountAnalysisBean> items = new ArrayList<AccountAnalysisBean>();
    /**
     * Parallel to items by position, holding the parsed detail list for each warning tile; it only
     * has entries for real tiles, never for the filler.
     */
    ArrayList<List<WorkParameterBean>> beanlist = new ArrayList<List<WorkParameterBean>>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_warn_grid, container, false);
        // Building the holder also starts the network query.
        viewHold = new ViewHold(rootView);
        return rootView;
    }
    @Override
    public void onPause() {
        super.onPause();
        // Closes the analytics page span opened in onResume under the same page label, so both
        // labels must stay identical.
        StatService.onPageEnd(getActivity(), "生产预警-预警信息");
    }

    @Override
    public void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "生产预警-预警信息");
    }
    /**
     * Sets up the grid, its adapter and the click handling; keeps the tile count that
     * handlerSearch uses for padding.
     */
    private class ViewHold {
        Activity ctx;
        private GridView gview;
        private List<Map<String, Object>> dataList;
        private SimpleAdapter simpleAdapter;
        public int itemTotalSize;

        /**
         * Target screen per tile position; every tile opens the same list activity, told apart by
         * the bundle contents.
         */
        private Class[] cls = new Class[]{WarnRemindListActivity.class,
                WarnRemindListActivity.class, WarnRemindListActivity.class,
                WarnRemindListActivity.class, WarnRemindListActivity.class,
                WarnRemindListActivity.class, WarnRemindListActivity.class,
                WarnRemindListActivity.class
        };

        /**
         * initView must run before search so the adapter exists when results arrive; the reply is
         * handled on the main thread after onCreateView returns, by which time viewHold is
         * assigned.
         */
        public ViewHold(View container) {
            initView(container);
            search();
        }

        void initView(View container) {
            ctx = getActivity();
            // Created here, before search runs, because the background thread calls searchCount on
            // it.
            warnRemind = new WarnRemind();
            /* 定义GridView对象 */
            gview = (GridView) container.findViewById(R.id.gridview);
            dataList = new ArrayList<Map<String, Object>>();

            // Must precede getData, which reads itemTotalSize and writes into the icons array
            // allocated here.
            countRowNum();

            getData();

            worklistadpter = new WeanWorklistAdapter(ctx, icons, items);
            /* 为GridView设置适配器 */
            gview.setAdapter(worklistadpter);


            /* 监听GridView点击事件 */
            gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Before results arrive every bean is blank, so taps do nothing; the ninth
                    // filler tile stays blank after loading, which keeps beanlist.get from
                    // reaching a position it lacks.
                    if(!items.get(position).getNameString().equals("")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("name", iconName[position]);
                        // The detail list for this tile is passed on as a Serializable extra under
                        // "beanList".
                        bundle.putSerializable("beanList", (Serializable) beanlist.get(position));
                        ActivityJumpUtil.jumpToTargetUI(ctx, cls[position], bundle);
                    }
                }
            });
        }

        public void countRowNum() {
            int width = TerminalUtil.getScreenSize(ctx).widthPixels;
            int margins = (int) ctx.getResources().getDimension(
                    R.dimen.grid_item_margin);
            int paddings = (int) ctx.getResources().getDimension(
                    R.dimen.gridview_padding);
            width -= ((margins + paddings) * 2);
            int i = width
                    / (int) ctx.getResources().getDimension(
                    R.dimen.produce_gridview_item_width_height);
            int size = (int) Math.ceil(((float) icon.length) / i);
            // Fixed at nine tiles, eight warnings plus one transparent filler.
            itemTotalSize = 9;
            icons = new int[itemTotalSize];
        }

        /**
         * 获取数据
         */
        public void getData() {
            // With eight icons and nine slots: i=0..7 copy icon[i] and add a blank bean while
            // items has at most 8 entries (sizes 0..7), then i=8 uses the transparent image and
            // adds a ninth blank bean, giving nine placeholders.
            for (int i = 0; i < itemTotalSize; i++) {
                if ((i >= icon.length) && (i < itemTotalSize)) {
                    icons[i] = R.drawable.transparent;
                    if (items.size() < itemTotalSize) {
                        AccountAnalysisBean bean = new AccountAnalysisBean();
                        bean.setIdSring("");
                        bean.setNameString("");
                        bean.setValueString("");
                        items.add(bean);
                    }
                } else {
                    icons[i] = icon[i];
                    if (items.size() <= icon.length) {
                        AccountAnalysisBean bean = new AccountAnalysisBean();
                        bean.setIdSring("");
                        bean.setNameString("");
                        bean.setValueString("");
                        items.add(bean);
                    }
                }
            }
        }
    }

    public void search() {
        if (!check())
            return;
        // Read on the calling thread before the worker starts, so the worker does not need
        // getActivity.
        final MyApplication application = (MyApplication)getActivity().getApplication();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                String PK_PIG_FARM = application.getPk_pigfarm();
                // Blocking network call, kept off the main thread by running inside this Runnable.
                JSONObject result = warnRemind.searchCount(PK_PIG_FARM);
                Message msg = handler.obtainMessage();
                msg.obj = result;
                // Sent as success even when result is null; handlerSearch detects that and posts
                // MSG_SEARCH_FAIL.
                msg.what = MSG_SEARCH_SUCCESS;
                handler.sendMessage(msg);
            }
        };
        new Thread(runnable).start();
    }

    void hideSearchLoadingDialog() {
        if(progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 预警信息
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops replies that arrive after the fragment has lost its activity, avoiding toasts
            // or UI work without a context.
            if (getActivity() == null) {
                return;
            }
            switch(msg.what) {
                case MSG_SEARCH_SUCCESS:
                    JSONObject result = (JSONObject)msg.obj;
                    handlerSearch(result);
                    break;
                case MSG_SEARCH_FAIL:
                    if(this != null) {
                        ToastUtil.showToast(getActivity(), "查询失败!");
                    }
                    break;
            }
            // Runs for every message that finds the screen, success or failure.
            hideSearchLoadingDialog();
        }
    };

    /**
     * 处理预警信息
     */
    void handlerSearch(JSONObject result) {
        // Expects status "1" and a "result" string holding a JSON array: element 0 carries rspCode
        // and rspDesc, element 1 holds a "data" array with the warning groups.
        if(result != null) {
            String status = result.optString("status");
            if(status.equals("1")) {
                try {
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if(jsonArray != null) {
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.optString("rspCode");
                        String rspDesc = jsonObject.optString("rspDesc");
                        if(success.equals("0000")) {
                            // Both lists are cleared together so positions stay paired when
                            // rebuilt below.
                            items.clear();
                            beanlist.clear();
                            JSONObject jsonContent = jsonArray.getJSONObject(1);
                            JSONArray array = jsonContent.getJSONArray("data");
                            if(array != null) {
                                // Data entries 7 through 14 give eight groups; entry 7 fills tile
                                // 0 with iconName[0], entry 14 fills tile 7 with iconName[7].
                                for(int i = 7; i <= 14; i++) {
                                    AccountAnalysisBean bean = new AccountAnalysisBean();
                                    JSONObject json = array.getJSONObject(i);
                                    TLog.i("预警信息：" + i + ":" + json.toString());
                                    // Each entry has a single key: that key is the count shown on
                                    // the tile, and its value is the array of detail records.
                                    String number = (String) json.keys().next();
                                    Gson gson = new Gson();
                                    Type type = new TypeToken<List<WorkParameterBean>>() {
                                    }.getType();
                                    List<WorkParameterBean> beanList = gson.fromJson(json.optJSONArray(number).toString(), type);
                                    beanlist.add(beanList);
                                    bean.setNameString(iconName[i-7]);
                                    bean.setValueString(number);
                                    items.add(bean);
                                }
                                // Pads back to nine beans; after eight real ones this adds one
                                // blank filler bean.
                                if(items.size() < viewHold.itemTotalSize) {
                                    for(int i = items.size(); i < viewHold.itemTotalSize; i++) {
                                        AccountAnalysisBean bean = new AccountAnalysisBean();
                                        bean.setIdSring("");
                                        bean.setNameString("");
                                        bean.setValueString("");
                                        items.add(bean);
                                    }
                                }
                                // The adapter was built on this same items list, so notifying it
                                // shows the rebuilt tiles.
                                worklistadpter.notifyDataSetChanged();
                            }
                        } else if(this != null) {
                            ToastUtil.showToast(getActivity(), rspDesc);
                        }
                    } else {
                        // The failure message is handled later on this handler and shows a toast.
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                }
            } else {
                // On non-"1" status the "result" field is treated as error text and shown as-is.
                String errorDesc = result.optString("result");
                if(this != null) {
                    ToastUtil.showToast(getActivity(), errorDesc);
                }
            }
        } else {
            handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        }
    }

    /**
     * Only gate before searching is network connectivity; search returns silently after isOnLine
     * has already shown its toast.
     */
    boolean check() {
        if(!isOnLine())
            return false;
        return true;
    }

    /**
     * 检查网络
     */
    public boolean isOnLine() {
        // Shows its own toast when offline, so callers only need to stop on a false return.
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    void showSearchLoadingDialog() {
        progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
    }
}
