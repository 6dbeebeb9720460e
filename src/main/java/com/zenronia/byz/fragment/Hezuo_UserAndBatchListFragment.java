/*
 * Shows a grid of menu entries, each opening another activity, with blank cells filling out the
 * last row. ViewHold keeps three parallel lists of icons, names and target classes, rebuilt from
 * fixed arrays. It works out from the screen width and dimension resources how many cells make
 * whole rows, then turns that into the maps the grid adapter displays. A search path runs a lookup
 * on a background thread and passes the JSON result to a handler on the UI thread. When the reply
 * succeeds with a non-empty orgList, the handler rebuilds the grid.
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

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.HezuoUser_InformationActivity;
import com.zenronia.byz.activity.Hezuor_BatchFileActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.model.FuntionCustomization;
import com.zenronia.byz.model.IFuntionCustomization;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hezuo_UserAndBatchListFragment extends Fragment {
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing the container with attachToRoot false applies its layout parameters without
        // adding the view to it; the fragment manager adds it later.
        View rootView = inflater.inflate(R.layout.fragment_produce_grid, container, false);
        viewHold = new ViewHold(rootView);
        return rootView;
    }

    private class ViewHold {
        Activity ctx;
        private GridView gview;
        private List<Map<String, Object>> dataList;
        private SimpleAdapter simpleAdapter;
        private ProduceManagelistAdapter listAdapter;
        /**
         * Number of grid cells, which is the icon count rounded up to whole rows; set by
         * countRowNum and read by getData.
         */
        private int itemTotalSize;
        ProgressDialog progressDialog;
        IFuntionCustomization funtionCustomization;

        /**
         * Created with ViewHold on the UI thread, so messages from the search thread are handled
         * there; the loading dialog is hidden after every message, whether it reports success or
         * failure.
         */
        private Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_SEARCH_SUCCESS:
                        handlerSearch((JSONObject) msg.obj, MSG_SEARCH_SUCCESS);
                        break;
                    case MSG_SEARCH_FAIL:
                        ToastUtil.showToast(getActivity(), "查询失败!");
                        break;
                    default:
                        break;
                }
                hideSearchLoadingDialog();
            }
        };
        private List<String> itemlist = new ArrayList<String>();
        /**
         * Message.what codes, posted from the search thread and from handlerSearch.
         */
        final int MSG_SEARCH_SUCCESS = 1;
        final int MSG_SEARCH_FAIL = 2;

        List<Integer> mList = new ArrayList<>();
        /**
         * icons, iconNames and clss are parallel lists: index i holds the icon, label and target
         * activity of the same entry.
         */
        List<Integer> icons = new ArrayList<>();
        List<String> iconNames = new ArrayList<>();
        List<Class> clss = new ArrayList<>();
        /**
         * icon, iconName and cls must be the same length, because geticon reads all three at every
         * index of icon.
         */
        private int[] icon = {R.drawable.zhongzhuguanli, R.drawable.produce_manage_icon};
        private String[] iconName = {"养户信息", "批次档案"};
        private Class[] cls = {
                HezuoUser_InformationActivity.class,
                Hezuor_BatchFileActivity.class
        };

        public ViewHold(View container) {
            initView(container);
        }

        /**
         * Returns whether a connection is available and shows a toast when it is not.
         */
        public boolean isOnLine() {
            boolean Status = false;
            if (NetworkUtil.checkNetConn(getActivity())) {//检测网络是否可用
                Status = true;
            } else {
                Status = false;
                ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            }
            return Status;
        }

        /**
         * The connection check is the only condition a search must pass.
         */
        boolean check() {
            boolean valid = true;
            if (!isOnLine()) {
                valid = false;
            }

            return valid;
        }

        void showSearchLoadingDialog() {
            progressDialog = DialogUtil.dialogProgress(getActivity(), "正在查询数据,请稍候...");
        }

        void hideSearchLoadingDialog() {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        /**
         * Runs only when online. The activity is captured before the thread starts because the
         * thread reads the user id through it. The message is always sent as MSG_SEARCH_SUCCESS,
         * even with a null result, and handlerSearch sorts out the failure cases.
         */
        private void search() {
            if (check()) {
                showSearchLoadingDialog();
                final Activity activity = getActivity();
                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        String user_id=((MyApplication)activity.getApplication()).getUserId_2();
                        JSONObject result = funtionCustomization.search(activity, user_id);
                        Message msg = handler.obtainMessage();
                        msg.obj = result;
                        msg.what = MSG_SEARCH_SUCCESS;
                        handler.sendMessage(msg);
                    }
                }).start();
            }
        }


        /**
         * Expects status "1" and a result string holding a JSON array: element 0 carries rspCode
         * and element 1 carries orgList. A null result or a parse error posts MSG_SEARCH_FAIL,
         * which shows a toast; any other status shows the result text as the message.
         */
        void handlerSearch(JSONObject result, int i) {
            if (result != null) {
                if (result.optString("status").equals("1")) {
                    try {
                        JSONArray jsonArray = new JSONArray(result.optString("result"));
                        if (jsonArray != null) {
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            String success = jsonObject.optString("rspCode");
                            jsonObject.optString("rspDesc");
                            if (success.equals("0000")) {
                                JSONArray jsonArray2 = jsonArray.optJSONObject(1).optJSONArray("orgList");
                                // An empty orgList leaves the grid as it is.
                                if (jsonArray2.length() > 0) {
                                    setgonestate(jsonArray2);
                                }
                            }
                        } else {
                            handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                        }

                    } catch (JSONException e1) {
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                        e1.printStackTrace();
                    }
                } else {
                    String errorDesc = result.optString("result");
                    ToastUtil.showToast(getActivity(), errorDesc);
                }
            } else {
                handler.sendEmptyMessage(MSG_SEARCH_FAIL);
            }
        }

        /**
         * Rebuilds the entry lists, the cell count and the cell maps, then refreshes the adapter;
         * geticon clears first, so repeated calls add no duplicate entries.
         */
        private void setgonestate(JSONArray jsonArray2) {


            geticon();
            countRowNum();
            getData();
            listAdapter.notifyDataSetChanged();

        }

        /**
         * The order matters here. geticon fills icons before countRowNum sizes the grid from
         * icons.size(), and getData needs itemTotalSize before dataList goes to the adapter.
         */
        void initView(View container) {
            funtionCustomization = new FuntionCustomization();
            ctx = getActivity();
            gview = (GridView) container.findViewById(R.id.gridview);

            dataList = new ArrayList<>();

            geticon();

            countRowNum();
            getData();
            // dataList is handed over here, and later getData calls clear and refill this same
            // list in place.
            listAdapter = new ProduceManagelistAdapter(getActivity(), dataList);
            gview.setAdapter(listAdapter);
            gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Padding cells sit at positions icons.size() and above, so taps on them open
                    // nothing.
                    if (position < icons.size()) {
                        ActivityJumpUtil.jumpToTargetUI(ctx, clss.get(position));
                    }

                }
            });
        }

        private void geticon() {
            icons.clear();
            iconNames.clear();
            clss.clear();
            for (int i = 0; i < icon.length; i++) {
                icons.add(icon[i]);
                iconNames.add(iconName[i]);
                clss.add(cls[i]);
            }

        }

        /**
         * 计算GRIDVIEW 行数
         */
        public void countRowNum() {

            // Example: if the usable width after removing twice (margin + padding) is 1000 px and
            // the item width is 300 px, then 3 cells fit in a row. Two icons need ceil(2/3) = 1
            // row, so itemTotalSize is 3.
            int width = TerminalUtil.getScreenSize(ctx).widthPixels;
            int itemMarginSheu = (int) ctx.getResources().getDimension(R.dimen.grid_item_margin);
            int gridViewPAdding = (int) ctx.getResources().getDimension(R.dimen.gridview_padding);
            width = width - (itemMarginSheu + gridViewPAdding) * 2;
            int itemWidth = (int) ctx.getResources().getDimension(R.dimen.produce_gridview_item_width_height);
            int rowCount = width / itemWidth;
            int rowListSize = (int) Math.ceil((float) icons.size() / rowCount);
            itemTotalSize = rowListSize * rowCount;
        }

        /**
         * Cells below icons.size() get the entry's icon and label. Every remaining cell up to
         * itemTotalSize gets the transparent drawable and empty text, so in the example above cell
         * 2 is blank.
         */
        public List<Map<String, Object>> getData() {
            dataList.clear();
            for (int i = 0; i < itemTotalSize; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                if (i < icons.size() || i >= itemTotalSize) {
                    map.put("image", icons.get(i));
                    map.put("text", iconNames.get(i));
                } else {
                    map.put("image", R.drawable.transparent);
                    map.put("text", "");
                }
                dataList.add(map);

            }
            return dataList;

        }

    }

}
