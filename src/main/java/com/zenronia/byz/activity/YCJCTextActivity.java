/*
 * Shows search results in a table with fixed headers, loaded by a search call. A search runs on a
 * background thread through IAccountAnalysis.searchYCJC and posts the JSON reply to a main-thread
 * Handler. The handler parses the reply in handlerSearch, rebuilds the groups in types and the
 * column titles in headList, and hands them to a fresh FamilyAdapter. The adapter reads those two
 * activity fields directly and lays out each group as one title row followed by one row per
 * record. Clicks open a pen dialog that shares mBaseDataInfo or a state popup below its field, or
 * run a new search keyed by that shared object's id.
 */
package com.zenronia.byz.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.SwnoStatePopwindow;
import com.zenronia.byz.dialog.YcjcfPigpenDialog;
import com.zenronia.byz.model.AccountAnalysis;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.IAccountAnalysis;
import com.zenronia.byz.util.DialogUtil;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns both the query state and the table data; the adapter and row classes are non-static so they
 * can read types and headList and inflate views through this activity.
 */
public class YCJCTextActivity extends Activity implements View.OnClickListener {

    private RelativeLayout pigpenlayout;
    TableFixHeaders tableFixHeaders;
    FamilyAdapter baseTableAdapter;
    IAccountAnalysis jscl;
    private EditText tv_pigpen;
    EditText tv_pigstate;
    private SwnoStatePopwindow popupWindow;
    TextView searchButton;
    ProgressDialog progressDialog;
    /**
     * Handed to YcjcfPigpenDialog on each pen click; its getId() is the key the search button
     * sends, so the id it holds at tap time decides the query.
     */
    BaseDataInfo mBaseDataInfo = new BaseDataInfo();
    /**
     * Handler codes: SUCCESS carries the JSONObject reply in obj, FAIL carries nothing and only
     * hides the table and shows a toast.
     */
    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;
    /**
     * Column titles: entry 0 labels the fixed first column and entry c+1 labels scrollable column
     * c, so the table has size()-1 scrollable columns.
     */
    List<String> headList;
    List<String> countList;
    int totalCount;
    /**
     * Passed as the third argument of every searchYCJC call; stays null until setid is called,
     * which includes the first search started from initView.
     */
    String totalid;
    /**
     * Handed unchanged to the pen dialog; nothing in this class reassigns it.
     */
    String pk = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ycjc_show);
        UtilsStyle.setTranslateStatusBar(this);
        initView();
    }


    void initView() {
        tv_pigpen = (EditText) this.findViewById(R.id.tv_pigpen);
        tv_pigpen.setOnClickListener(this);
        searchButton = (TextView) this.findViewById(R.id.tv_search);
        searchButton.setOnClickListener(this);
        tv_pigstate = (EditText) this.findViewById(R.id.tv_pigstate);
        TextView title = (TextView) this.findViewById(R.id.tv_title);
        title.setText(getResources().getString(R.string.title_abnormal_sow));
        ImageButton backButton = (ImageButton) this.findViewById(R.id.ib_back);
        ImageButton homeButton = (ImageButton) this.findViewById(R.id.ib_home);
        backButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        tv_pigstate.setOnClickListener(this);

        tableFixHeaders = (TableFixHeaders) findViewById(R.id.table);
        jscl = new AccountAnalysis();
        // Runs an initial search with an empty key as soon as the views are bound, so the table
        // fills without the user pressing search.
        search("");
    }

    /**
     * Returns false and shows a toast when NetworkUtil reports no connection; search relies on
     * this to skip the request and never show the loading dialog while offline.
     */
    public boolean isOnLine() {
        boolean flag = true;
        // 判断网络状态
        if (!NetworkUtil.checkNetConn(this)) { // 当前网络状态不可用
            ToastUtil.showToast(this, "网络未连接,请检查网络配置!");
            flag = false;
        }
        return flag;
    }

    /**
     * Single gate that search consults before starting a request; at present it is only the
     * network test.
     */
    boolean check() {
        return isOnLine();
    }

    void showSearchLoadingDialog() {
        // Kept in progressDialog so the handler can dismiss it after the reply arrives.
        progressDialog = DialogUtil.dialogProgress(this, "正在查询数据,请稍候...");
    }

    void hideSearchLoadingDialog() {
        // The guard covers the case where no dialog was started or it is already closed, e.g. when
        // handlerSearch posts a fail message: the dialog is hidden after the success message, then
        // the fail message hides it again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * The query runs on a new thread, and searchYCJC returns its JSONObject directly; the reply
     * always goes to handler as MSG_SEARCH_SUCCESS even when it is null, leaving handlerSearch to
     * tell success from failure.
     */
    public void search(final String key) {
        if (check()) {
            showSearchLoadingDialog();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // key and totalid are read on the worker thread at call time; a null totalid
                    // is passed as is.
                    JSONObject result = jscl.searchYCJC(YCJCTextActivity.this, key, totalid);
                    // obtainMessage ties the message to handler, so sendMessage delivers it to
                    // handleMessage on the main thread, where views may be touched.
                    Message msg = handler.obtainMessage();
                    msg.obj = result;
                    msg.what = MSG_SEARCH_SUCCESS;
                    handler.sendMessage(msg);
                }
            }).start();
        }
    }

    /**
     * Expects status "1" with result holding JSON array text: element 0 carries rspCode and
     * rspDesc, and when rspCode is "0000", element 1 carries headList and bodyList. Any other
     * status shows result as error text; a null reply or a JSONException posts MSG_SEARCH_FAIL.
     */
    void handlerSearch(JSONObject result) {
        if (result != null) {
            String status = result.optString("status");
            if (status.equals("1"))// 状态码为1
            {
                try {
                    // new JSONArray throws if result is not array text, and getJSONObject(0) or
                    // (1) throws if those elements are missing, so a malformed reply ends in the
                    // catch as MSG_SEARCH_FAIL.
                    JSONArray jsonArray = new JSONArray(result.optString("result"));
                    if (jsonArray != null)// 通讯对象有数据的情况
                    {
                        // 查询结果
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        String success = jsonObject.optString("rspCode");
                        String rspDesc = jsonObject.optString("rspDesc");
                        if (success.equals("0000"))//查询成功
                        {
                            JSONObject jsonContent = jsonArray.getJSONObject(1);
                            String heads = jsonContent.optString("headList");
                            if (heads != null) {
                                // headList is replaced when the header string contains a comma.
                                // Otherwise the list from an earlier search is kept, or on the
                                // first search it is built from the single header.
                                if (headList == null || heads.indexOf(",") != -1) {
                                    headList = new ArrayList<>();
                                    // Example: "Pen,Batch,State,Days" yields four titles, so
                                    // getColumnCount returns 3.
                                    String[] headsTemp = heads.split(",");
                                    for (int i = 0; i < headsTemp.length; i++) {
                                        headList.add(headsTemp[i]);
                                    }
                                    System.out.print(headList.size());
                                }
                            }
                            // If bodyList is empty, the table is hidden.
                            JSONArray bodyArray = jsonContent.getJSONArray("bodyList");
                            // getJSONArray throws when bodyList is absent, so only a present but
                            // empty array reaches the else branch below.
                            if (bodyArray != null && bodyArray.length() > 0) {
                                // types is rebuilt from scratch on each non-empty reply; a group
                                // is kept even when none of its records parse, which gives a title
                                // row with no record rows.
                                types = new ArrayList<Types>();
                                for (int i = 0; i < bodyArray.length(); i++) {
                                    Types type = new Types();
                                    JSONObject bodyChildJsonObj = bodyArray.getJSONObject(i);
                                    String typeName = bodyChildJsonObj.optString("typeName");
                                    // getJSONArray throws if a group has no bodyChildList, which
                                    // fails the whole search.
                                    JSONArray bodyChildJSONArray = bodyChildJsonObj.getJSONArray("bodyChildList");
                                    if (bodyChildJSONArray != null && bodyChildJSONArray.length() > 0) {
                                        for (int j = 0; j < bodyChildJSONArray.length(); j++) {
                                            JSONObject bodyNameList = bodyChildJSONArray.getJSONObject(j);
                                            String bodyNames = bodyNameList.optString("bodyName");
                                            if (bodyNames != null) {
                                                // A bodyName with no comma is skipped. One with a
                                                // comma is read as four comma-separated fields in
                                                // the order bthno, pig_pen, curState, day. One with
                                                // fewer than four fields is skipped.
                                                if (bodyNames.indexOf(",") != -1) {
                                                    // Example: "B12,P3,Sick,5" becomes data
                                                    // {"B12","P3","Sick","5"}; the limit -1 keeps
                                                    // trailing empty fields, so "B12,P3,," still splits
                                                    // into four fields and is kept.
                                                    String[] bodyNameTemp = bodyNames.split(",", -1);
                                                    if (bodyNameTemp.length >= 4) {
                                                        JSCLBean bean = new JSCLBean(bodyNameTemp[0], bodyNameTemp[1], bodyNameTemp[2], bodyNameTemp[3]);
                                                        type.list.add(bean);
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    type.name = typeName;
                                    types.add(type);
                                }
                                // Builds a new adapter for each reply; setAdapter then addData
                                // make the table query rows from the new types.
                                tableFixHeaders.setVisibility(View.VISIBLE);
                                baseTableAdapter = new FamilyAdapter(this);
                                tableFixHeaders.setAdapter(baseTableAdapter);
                                baseTableAdapter.addData(types);
                            } else {
                                tableFixHeaders.setVisibility(View.GONE);
                            }
                        } else  // 以提示的形式显示参数传递错误或空
                        {

                            if (tableFixHeaders != null) {
                                tableFixHeaders.setVisibility(View.GONE);
                            }
                            // Any rspCode other than "0000" shows the reply's rspDesc text to the
                            // user.
                            ToastUtil.showToast(this, rspDesc);
                        }
                    } else  // 通讯对象为空的情况，提示查询失败
                    {
                        handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    }
                } catch (JSONException e1) {
                    handler.sendEmptyMessage(MSG_SEARCH_FAIL);
                    e1.printStackTrace();
                }
            } else   // 以异常的形式显示
            {
                if (tableFixHeaders != null) {
                    tableFixHeaders.setVisibility(View.GONE);
                }
                // For a status other than "1", the result field is used as the message text.
                String errorDesc = result.optString("result");
                ToastUtil.showToast(this, errorDesc);
            }
        } else   // json对象为空，提示查询失败
        {
            handler.sendEmptyMessage(MSG_SEARCH_FAIL);
        }
    }

    /**
     * Created by the field initializer on the thread that constructs the activity, so it binds to
     * that thread's Looper and handleMessage runs on the main thread.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SEARCH_SUCCESS:
                    handlerSearch((JSONObject) msg.obj);
                    break;
                case MSG_SEARCH_FAIL:
                    if (tableFixHeaders != null) {
                        tableFixHeaders.setVisibility(View.GONE);
                    }
                    ToastUtil.showToast(YCJCTextActivity.this, "查询失败!");
                    break;
            }
            // Runs after either branch, so the loading dialog closes once per reply even when
            // handlerSearch posts a further fail message.
            hideSearchLoadingDialog();
        }
    };

    /**
     * Finishes the activity, as the ib_back click in onClick does.
     */
    public void back(View view) {
        this.finish();
    }

    /**
     * Sets the totalid used by later searches; it does not start a search itself.
     */
    public void setid(String childid) {
        totalid = childid;
    }

    /**
     * 显示PopupWindow
     */
    public void showMorePopupWindow(TextView view) {
        // 获取控件在屏幕上的位置
        int[] location = new int[2];
        // Screen position of the field, used both to place the popup just below it and to size it.
        view.getLocationOnScreen(location);
        popupWindow = new SwnoStatePopwindow(this, view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // The height fills the space from the field's bottom edge to the display bottom; e.g. a
        // display height of 1920, a field top of 300 and a field height of 100 give 1520 px.
        popupWindow.setHeight(this.getWindowManager().getDefaultDisplay().getHeight() - location[1] - view.getHeight());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // Shown over the field's parent, which must be a LinearLayout for the cast to succeed;
        // with NO_GRAVITY the offsets are absolute screen coordinates.
        popupWindow.showAtLocation((LinearLayout) view.getParent(), Gravity.NO_GRAVITY, location[0], location[1] + view.getHeight());
        getWindow().getAttributes();
        // 关闭时恢复窗口透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            public void onDismiss() {
                // Sets the window alpha back to fully opaque whenever the popup closes.
                WindowManager.LayoutParams lp = YCJCTextActivity.this.getWindow().getAttributes();
                lp.alpha = 1f;
                YCJCTextActivity.this.getWindow().setAttributes(lp);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Context mContext = this;
        switch (v.getId()) {
            case R.id.tv_search://查询
                // Uses the id held in the shared mBaseDataInfo, not the text shown in tv_pigpen or
                // tv_pigstate.
                search(mBaseDataInfo.getId());
                break;
            case R.id.ib_back:
                YCJCTextActivity.this.finish();
                break;
            case R.id.tv_pigpen:
                // Gives the dialog tv_pigpen, mBaseDataInfo and pk, which are the same objects the
                // search button later reads.
                YcjcfPigpenDialog ycjcfPigpenDialog = new YcjcfPigpenDialog(mContext, R.style.myDialog, tv_pigpen, mBaseDataInfo, pk);
                showDialog(ycjcfPigpenDialog);
                break;
            case R.id.ib_home:
                // Starts MainActivity and finishes this one, so going back from there does not
                // return here.
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                this.finish();
                break;
            case R.id.tv_pigstate:
                showMorePopupWindow(tv_pigstate);
                break;

        }
    }

    /**
     * Sizes the dialog window to full width and content height, centers it, and lets a touch
     * outside cancel it; the attributes are applied before show().
     */
    void showDialog(Dialog dialog) {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT); //设置宽度
        dialogWindow.setGravity(Gravity.CENTER);
        lp.gravity = Gravity.CENTER;
        dialog.setCanceledOnTouchOutside(true);
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Groups in display order; null until the first successful reply with records. handlerSearch
     * and FamilyAdapter.addData both assign it, and every adapter row calculation reads it.
     */
    public List<Types> types = null;

    /**
     * Flattens types into rows, with each group as one title row followed by one row per record.
     * Row -1 is the header row and column -1 is the fixed first column, as TableFixHeaders indexes
     * them.
     */
    public class FamilyAdapter extends BaseTableAdapter {

        private final float density;

        /**
         * Column widths in dp indexed by column+1, so entry 0 belongs to the fixed first column;
         * getWidth scales them by density.
         */
        private final int[] widths = new int[]{100, 60, 100, 60, 60};

        public FamilyAdapter(Context context) {

            final Resources resources = context.getResources();
            density = resources.getDisplayMetrics().density;

        }

        /**
         * Writes the outer types field that every row method reads, then asks the table to query
         * counts and views again.
         */
        public void addData(List<Types> types) {
            YCJCTextActivity.this.types = null;
            YCJCTextActivity.this.types = types;
            notifyDataSetChanged();
        }

        @Override
        public int getRowCount() {
            int result = 0;
            result += types.size();
            for (int i = 0; i < types.size(); i++) {
                result += types.get(i).size();
            }
            return result;
        }

        @Override
        public int getColumnCount() {
            // headList entry 0 titles the fixed column, so only the remaining entries count as
            // scrollable columns.
            return headList.size() - 1;
        }


        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
            final View view;
            // Dispatches on the codes from getItemViewType; codes 0 to 4 match getViewTypeCount.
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

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            // Reuses the recycled view when one is given and inflates only when it is null.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }

            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // Column c shows title c+1, because title 0 belongs to the fixed column.
            textView.setText(headList.get(column + 1));

            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // column is -1 here, so this shows data[0], the first field of the record.
            textView.setText(getCell(row).data[column + 1]);
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            // Scrollable column c shows field c+1 of the record.
            textView.setText(getCell(row).data[column + 1]);
            return convertView;
        }

        private View getFamilyView(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_table_family, parent, false);
            }
            final String text;
            // The group name shows only in the fixed column; the rest of the title row is blank.
            if (column == -1) {
                text = getFamily(row);
            } else {
                text = "";
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(text);
            return convertView;
        }


        @Override
        public int getWidth(int column) {
            // Example: column -1 at density 2.0 gives round(100 * 2.0) = 200 px.
            return Math.round(widths[column + 1] * density);
        }

        @Override
        public int getHeight(int row) {
            final int height;
            // Header and group title rows are 35 dp tall and record rows 45 dp, all scaled by
            // density.
            if (row == -1) {
                height = 35;
            } else if (isType(row)) {
                height = 35;
            } else {
                height = 45;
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
         * Subtracts each group's span (records + 1) from row until it reaches zero or less;
         * exactly zero means row starts a group. With groups of 2 and 1: row 3 gives 3-3=0, a
         * title row; row 2 gives 2-3=-1, a record row; row 0 skips the loop and is a title row.
         */
        private boolean isType(int row) {
            int typeIndex = 0;
            int countRows = row;
            while (countRows > 0) {
                countRows -= (types.get(typeIndex).size() + 1);
                typeIndex++;
            }
            return countRows == 0;

        }

        /**
         * Walks the groups while the remainder is not negative, so the last group subtracted is
         * the one containing row. With groups of 2 and 1: row 3 gives 3-3=0, then 0-2=-2, ending
         * at index 2 and returning the second group's name.
         */
        private String getFamily(int row) {
            int typeIndex = 0;
            int countRows = row;
            while (countRows >= 0 && typeIndex < types.size()) {
                countRows -= (types.get(typeIndex).list.size() + 1);
                typeIndex++;
            }
            return types.get(typeIndex - 1).name;
        }

        /**
         * Finds the group containing row as getFamily does, then turns the negative remainder into
         * a record index, size + remainder. With groups of 2 and 1: row 4 gives 4-3=1 and 1-2=-1,
         * so group 1, index 1-1=0; row 2 gives 2-3=-1, so group 0, index 2-1=1. Only record rows
         * reach this method.
         */
        private JSCLBean getCell(int row) {
            int typeIndex = 0;
            int countRows = row;
            while (countRows >= 0) {
                countRows -= (types.get(typeIndex).size() + 1);
                typeIndex++;
            }
            typeIndex--;
            return types.get(typeIndex).get(types.get(typeIndex).size() + countRows);
        }

        @Override
        public int getViewTypeCount() {
            // Five layouts: corner, header, fixed body cell, body cell and group title.
            return 5;
        }

    }


    /**
     * One group, holding the title from typeName and the records parsed from its bodyChildList in
     * reply order.
     */
    private class Types {
        public String name;
        public List<JSCLBean> list = new ArrayList<JSCLBean>();

        public int size() {
            return list.size();
        }

        public JSCLBean get(int i) {
            return list.get(i);
        }
    }

    /**
     * One record's four fields in reply order, read by index from the table cells: data[0] in the
     * fixed column and data[c+1] in column c.
     */
    private class JSCLBean {
        private final String[] data;

        private JSCLBean(String bthno, String pig_pen, String curState, String day) {
            data = new String[]{bthno, pig_pen, curState, day};
        }
    }
}
