/*
 * Fetches a breeding-herd report for the current farm over an HTTP request carrying a JSON array,
 * then shows four months of head counts per parity group two ways: as a grouped column chart and
 * as a table with fixed headers. onCreateView binds the views through initView, which immediately
 * calls search. search posts a two-element array of header and body and routes the reply to
 * searchRspListener or errorListener. A successful reply goes through handlerSearch, which turns
 * each month object into ten floats, and then into generateData, which builds the chart columns
 * and the table rows and hands the rows to the inner FamilyAdapter. The check_direction button
 * rotates the chart container by 90 degrees and hides the table; the next tap restores the saved
 * size.
 */
package com.zenronia.byz.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.WaterMark;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.formatter.ColumnChartValueFormatter;
import lecho.lib.hellocharts.formatter.SimpleColumnChartValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class TailinJgReportFragment extends Fragment implements View.OnClickListener {
    Activity ctx;
    TextView tv_month1;
    TextView tv_month2;
    TextView tv_month3;
    TextView tv_month4;
    LinearLayout layout;
    LinearLayout layout_colum;
    TextView et_mark;
    ImageView check_direction;
    PlanManageBean bean;
    ProgressDialog progressDialog;
    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;
    DateDialog datedialog = new DateDialog();
    ColumnChartView layout_linechartview;
    TableFixHeaders tableFixHeaders;
    int totalCount;
    private List<AxisValue> mAxisValues = new ArrayList<AxisValue>();
    List<String> headList;
    List<String> countList;
    /**
     * Flips between 90 and 0 on each changeDirection call, because it is replaced by 90 minus
     * itself: 90 → 0 → 90.
     */
    int rotation = 90;
    FamilyAdapter baseTableAdapter;
    /**
     * Index j in generateData's inner loop picks one color per month series, so the number of
     * entries limits how many value arrays can be charted.
     */
    String[] colors = {"#ff8e73", "#ffe073", "#8e84e6", "#63db93"};//有几条线就要在这里添加几种颜色
    /**
     * Widths in dp, read by FamilyAdapter.getWidth at index column+1: index 0 is the fixed label
     * column (column -1), and indexes 1 to 4 are the four month columns.
     */
    int[] tableItemWidth = {60, 60, 60, 60, 60};
    /**
     * Chooses the branch of the next check_direction tap; onClick passes it to changeDirection and
     * then negates it, so true means the next tap rotates to landscape.
     */
    Boolean landscape=true;
    /**
     * defaultWidth and defaultHeight hold layout_colum's measured size from just before rotation;
     * the portrait branch reads them back, so a landscape call has to come first or they stay 0.
     */
    Integer defaultWidth=0;
    Integer defaultHeight=0;
    Float X=0.0f;
    Float Y=0.0f;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tailinjg_show, container, false);
        // ctx must be assigned before initView, because initView, the request helpers and the
        // chart code all go through it.
        ctx = getActivity();
        initView(view);
        return view;
    }

    /**
     * Binds the views, fixes the chart height, paints a watermark with the user name behind the
     * chart, and starts the first search as soon as the view is built.
     */
    void initView(View view) {
        bean = new PlanManageBean();
        check_direction = (ImageView) view.findViewById(R.id.check_direction);
        tv_month1 = (TextView) view.findViewById(R.id.tv_month1);
        tv_month2 = (TextView) view.findViewById(R.id.tv_month2);
        tv_month3 = (TextView) view.findViewById(R.id.tv_month3);
        tv_month4 = (TextView) view.findViewById(R.id.tv_month4);
        layout_linechartview = (ColumnChartView) view.findViewById(R.id.chart);
        layout = (LinearLayout) view.findViewById(R.id.tailinjg_show);
        layout_colum = (LinearLayout) view.findViewById(R.id.layout_colum);
        check_direction.setOnClickListener(this);

        // The chart starts at the 220dp dimension; the portrait branch of changeDirection puts
        // back this same height after landscape sets it to WRAP_CONTENT.
        ViewGroup.LayoutParams linearParams = layout_linechartview.getLayoutParams();
        linearParams.height =  ctx.getResources().getDimensionPixelSize(R.dimen.size_220dp);//图表高度
        layout_linechartview.setLayoutParams(linearParams);
        tableFixHeaders = (TableFixHeaders) view.findViewById(R.id.table);
        layout_linechartview.setBackground(new WaterMark(((MyApplication) ctx.getApplication()).getUserName()));
        //fragment在onCreateView方法调用时，整个视图的布局还没呆初始化完毕，所以无法获取长宽，得到真正的长框必须时视图完全加载完毕
        //只需要给视图的treeobserver加个监听就好
        search();

        // The listener removes itself on the first global layout pass, so it runs once, at the
        // point where measured sizes are valid.
        ViewTreeObserver vto2 = layout.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = layout.getMeasuredWidth();
                int height = layout.getMeasuredHeight();
            }
        });
    }
    /**
     * Keeps the dialog in a field so that stopProgress, called from both response listeners, can
     * cancel it; each call replaces the previous reference.
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(ctx, "", getResources().getString(R.string.loading));
    }

    /**
     * The null check covers a call made before any dialog has been shown.
     */
    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * The landscape branch gives layout_colum the parent's height as its width and the parent's
     * width as its height, rotates it about its center and shifts it back. Example: a parent of
     * 1080×1700 gives a 1700×1080 box centered at (850,540); setX(-310) and setY(310) move that
     * center to (540,850), so after rotation the box fills the 1080×1700 parent.
     */
    void changeDirection(Boolean landscape) {
        DisplayMetrics metrics = new DisplayMetrics();
        layout.getLayoutParams();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(metrics);

        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        if(landscape){//竖屏变为横屏

            int wid = layout.getMeasuredWidth();
            int hit =layout.getMeasuredHeight();
            // The size is saved before the layout params are replaced, because the else branch
            // restores it from these fields.
            defaultWidth=layout_colum.getMeasuredWidth();
            defaultHeight=layout_colum.getMeasuredHeight();
            X = layout_colum.getX();
            layout_colum.setLayoutParams(new LinearLayout.LayoutParams(hit, wid));
            layout_colum.setRotation(90);
            layout_colum.setY((hit-wid)/2);//旋转后纵向平移回原位置
            layout_colum.setX((wid-hit)/2);//旋转后横向平移回原位置
            // The table is hidden so the rotated chart has the full area, and the chart height
            // switches to WRAP_CONTENT.
            tableFixHeaders.setVisibility(View.GONE);
            ViewGroup.LayoutParams linearParams1 = layout_linechartview.getLayoutParams();
            linearParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;//图表高度
            layout_linechartview.setLayoutParams(linearParams1);
        }else {//横屏变为竖屏
            // Reapplies the saved size and sets rotation and translation back to 0, undoing the
            // landscape branch step by step.
            int wid=defaultWidth;
            int hit =defaultHeight;
            layout_colum.setLayoutParams(new LinearLayout.LayoutParams(wid, hit));
            layout_colum.setRotation(0);
            layout_colum.setY(0);//恢复到初始状态
            layout_colum.setX(0);//恢复到初始状态
            tableFixHeaders.setVisibility(View.VISIBLE);
            ViewGroup.LayoutParams linearParams2 = layout_linechartview.getLayoutParams();
            linearParams2.height =  ctx.getResources().getDimensionPixelSize(R.dimen.size_220dp);//图表高度
            layout_linechartview.setLayoutParams(linearParams2);
        }
        rotation = 90 - rotation;
    }

    /**
     * Shows a toast and returns false when there is no connection; search then returns before any
     * progress dialog is shown.
     */
    public boolean isOnLine() {
        if (!NetworkUtil.checkNetConn(ctx)) {
            ToastUtil.showToast(ctx, "网络未连接,请检查网络配置!");
            return false;
        }
        return true;
    }

    /**
     * Shows the dialog and then sends the request; both searchRspListener and errorListener stop
     * the dialog, so every request that is sent closes it.
     */
    void search() {
        if (!isOnLine()) {
            return;
        }
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://api.example:9999/control//report/tljg_report",
                makeSearchRequestData(), searchRspListener, errorListener, ctx);
    }

    /**
     * initView registers this listener only on check_direction; the tv_search branch reruns search
     * for any view that is given it.
     */
    @SuppressLint("InlinedApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                search();
                break;
            case R.id.check_direction:
                // Passes the current flag and then flips it, so successive taps alternate between
                // rotating and restoring.
                changeDirection(landscape);
                landscape=!landscape;
                break;
        }
    }


    /**
     * Expects element 0 of the reply to be a header object and element 1 the body, the same layout
     * as the request built by makeSearchRequestData.
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray>() {
        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response == null) {
            } else {
                JSONArray array = null;
                String str = response.toString();
                System.out.println("String str=" + str);
                JSONObject headJsonObject = null;
                try {
                    // Re-parses the array from its string form and takes the header object at
                    // index 0.
                    array = new JSONArray(response.toString());
                    headJsonObject = array.optJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Gson maps the header object to ResponceHeader, whose code and description decide
                // what happens next.
                ResponceHeader responceHeader = new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                // The body at index 1 is passed on only when rspCode equals "0000"; any other code
                // shows rspDesc as a toast and leaves the screen unchanged.
                if (responceHeader.getRspCode().equals("0000")) {
                    handlerSearch(array.optJSONObject(1));
                } else {
                    ToastUtil.showToast(ctx, responceHeader.getRspDesc());
                }
            }
        }
    };
    /**
     * Network and HTTP failures close the dialog and then pass the error to HandleResponse for
     * display.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    /**
     * Serializes a two-element list with Gson into a JSON array, header first and body second.
     */
    String makeSearchRequestData() {
        List<Object> list = new ArrayList<Object>();
        list.add(makeRequestHead());
        list.add(makeSearchRequestBody());
        Gson gson = new Gson();
        String data = gson.toJson(list);
        return data;
    }

    /**
     * Only imei is filled in, from the application object; the other header fields are sent as
     * empty strings.
     */
    RequestHeader makeRequestHead() {
        RequestHeader head = new RequestHeader();
        MyApplication ma = (MyApplication) ctx.getApplicationContext();
        head.imei = ma.getImei();
        head.reqCode = "";
        head.reqTime = "";
        head.tokenId = "";
        head.transactionId = "";
        return head;
    }

    /**
     * Reuses the single bean created in initView and overwrites its PK_PIGFARM with the
     * application's current farm on every search.
     */
    PlanManageBean makeSearchRequestBody() {
        bean.PK_PIGFARM = ((MyApplication) ctx.getApplication()).getPk_pigfarm();
        return bean;
    }

    /**
     * Returns without touching any view when result is null or has no "data" array; otherwise it
     * reads MONTHNUM from entries 0 to 3 directly, so at least four entries are expected.
     */
    void handlerSearch(JSONObject result) {
        JSONArray jsonArray = result == null ? null : result.optJSONArray("data");
        if (jsonArray == null) {
            return;
        }
        JSONObject json0 = jsonArray.optJSONObject(0);
        JSONObject json1 = jsonArray.optJSONObject(1);
        JSONObject json2 = jsonArray.optJSONObject(2);
        JSONObject json3 = jsonArray.optJSONObject(3);
        String month1 = json0.optString("MONTHNUM");
        String month2 = json1.optString("MONTHNUM");
        String month3 = json2.optString("MONTHNUM");
        String month4 = json3.optString("MONTHNUM");
        tv_month1.setText(month1);
        tv_month2.setText(month2);
        tv_month3.setText(month3);
        tv_month4.setText(month4);
        // 循环读取各月份数据内容，如果为空则默认为0
        List<Float[]> values = new ArrayList<>();
        // Each entry becomes ten floats in a fixed order, AGEBACKNUM first and then AGE0NUM to
        // AGE8NUM. Example: {"AGEBACKNUM":12,"AGE0NUM":5} gives [12,5,0,0,0,0,0,0,0,0].
        for (int k = 0; k < jsonArray.length(); k++) {
            JSONObject jsonObject = jsonArray.optJSONObject(k);
            Float value0 = (float) jsonObject.optInt("AGEBACKNUM");
            Float value1 = (float) jsonObject.optInt("AGE0NUM");
            Float value2 = (float) jsonObject.optInt("AGE1NUM");
            Float value3 = (float) jsonObject.optInt("AGE2NUM");
            Float value4 = (float) jsonObject.optInt("AGE3NUM");
            Float value5 = (float) jsonObject.optInt("AGE4NUM");
            Float value6 = (float) jsonObject.optInt("AGE5NUM");
            Float value7 = (float) jsonObject.optInt("AGE6NUM");
            Float value8 = (float) jsonObject.optInt("AGE7NUM");
            Float value9 = (float) jsonObject.optInt("AGE8NUM");
            Float[] f = {value0, value1, value2, value3, value4, value5, value6, value7, value8, value9};
            values.add(f);
        }

        layout_colum.setVisibility(View.VISIBLE);
        // The list holds the label-column title plus the four month labels; FamilyAdapter treats
        // entry 0 as the corner cell and reports 4 columns.
        List<String> headlist = new ArrayList<>();
        headlist.add("胎龄");
        headlist.add(month1);
        headlist.add(month2);
        headlist.add(month3);
        headlist.add(month4);
        generateData(values, headlist);
    }

    /**
     * 柱状图的绘制
     */
    private void generateData(List<Float[]> values, List<String> headerNames) {
        List<Column> columnsList = new ArrayList<Column>();
        // The column count comes from the first month's array length, which is 10 as built by
        // handlerSearch.
        int subcoulumnNum = values.get(0).length;//统计数一共有多少窝数
        int columnNum = values.size();//有几条折线

        List<SubcolumnValue> columnValueList;
        for (int i = 0; i < subcoulumnNum; i++) {
            columnValueList = new ArrayList<SubcolumnValue>();
            for (int j = 0; j < columnNum; ++j) {
                columnValueList.add(new SubcolumnValue(values.get(j)[i], Color.parseColor(colors[j])));
            }
            Column column = new Column(columnValueList);
            // Bar labels are formatted with 2 decimal digits.
            ColumnChartValueFormatter chartValueFormatter = new SimpleColumnChartValueFormatter(2);
            column.setFormatter(chartValueFormatter);
            column.setHasLabels(true);
            columnsList.add(column);
        }

        ColumnChartData data = new ColumnChartData(columnsList);

        //配置axis轴线
        Axis axisX = new Axis();
        Axis axisY = new Axis().setHasLines(true);
        axisX.setName("胎次");
        axisX.setTextColor(ctx.getResources().getColor(R.color.black));
        axisY.setName("头数");
        axisY.hasLines();
        axisY.setTextColor(Color.BLACK);

        // Labels go by group index: 0 is "后备", 9 is "8胎及以上", and every other index i is (i-1)+"胎",
        // so 1 gives "0胎" and 8 gives "7胎". The strings are also kept for the table's first cell.
        List<AxisValue> axisValuesList = new ArrayList<>();
        List<String> axisValuesListString = new ArrayList<>();

        for (int i = 0; i < subcoulumnNum; i++) {
            if(i==0){
                axisValuesList.add(new AxisValue((float) i).setLabel("后备"));
                axisValuesListString.add("后备");
            }else  if(i==9 ){
                axisValuesList.add(new AxisValue((float) i).setLabel( "8胎及以上"));
                axisValuesListString.add("8胎及以上");
            }else{
                axisValuesList.add(new AxisValue((float) i).setLabel((i - 1) + "胎"));
                axisValuesListString.add((i - 1) + "胎");
            }
        }
        // Each column group takes 60% of its slot on the x axis, which leaves gaps between groups.
        data.setFillRatio(0.6f);
        data.setValueLabelTextSize(8);
        axisX.setValues(axisValuesList);
        axisX.setMaxLabelChars(4);//标注字符数量
        axisX.setTextColor(Color.parseColor("#999999"));//设置轴文字颜色
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        // The subcolumns sit side by side, so each month's bar can be compared within a group.
        data.setStacked(false);//setStacked(true)代表方式是层叠

        layout_linechartview.setColumnChartData(data);


            // Builds one table row per group: cell 0 is the axis label and cells 1 to 4 hold the
            // four months' values as String.valueOf of a Float, e.g. "12.0".
            List<String> listHeaders = new ArrayList<String>();
            List<String[]> listDatas = new ArrayList<String[]>();
            listHeaders.addAll(headerNames);
            TableBaseDataBean bean = new TableBaseDataBean();
            // Exactly the first four month arrays are read, matching the four month headers and
            // the five-cell rows.
            Float[] footParList = values.get(0);
            Float[] footParList1 = values.get(1);
            Float[] footParList2 = values.get(2);
            Float[] footParList3 = values.get(3);

            for (int i = 0; i < footParList.length; i++) {
                String[] sb = new String[5];
                sb[0] = axisValuesListString.get(i);
                sb[1] = String.valueOf(footParList[i]);
                sb[2] = String.valueOf(footParList1[i]);
                sb[3] = String.valueOf(footParList2[i]);
                sb[4] = String.valueOf(footParList3[i]);
                listDatas.add(sb);
            }

            bean.bodyList = listDatas;
            bean.headList = listHeaders;

            if (listDatas == null && listDatas.size() < 1) {
                tableFixHeaders.setVisibility(View.GONE);
                return;
            } else {
                tableFixHeaders.setVisibility(View.VISIBLE);
            }

            // A new adapter is created on every search and gets the table data through addData,
            // which replaces the lists and notifies the table.
            baseTableAdapter = new FamilyAdapter(ctx, tableItemWidth);
            tableFixHeaders.setAdapter(baseTableAdapter);
            baseTableAdapter.addData(bean);

    }

    /**
     * Adapter for TableFixHeaders, where row -1 is the header row and column -1 is the fixed first
     * column. Data columns 0 to 3 map to array index column+1, because index 0 of each row and of
     * headList is the label column.
     */
    public class FamilyAdapter extends BaseTableAdapter {

        Context ctx;
        List<String[]> list = new ArrayList<String[]>();
        List<String> headList = new ArrayList<String>();
        private int[] widths;

        private final float density;

        public FamilyAdapter(Context context, int[] widths) {
            ctx = context;
            this.widths = widths;
            density = context.getResources().getDisplayMetrics().density;
        }

        /**
         * Replaces both lists with the bean's lists and notifies the table so it lays out again
         * with the new counts.
         */
        public void addData(TableBaseDataBean bean) {
            list = null;
            list = bean.bodyList;
            headList = bean.headList;
            notifyDataSetChanged();
        }

        @Override
        public int getRowCount() {
            int res = 0;
            if (list != null)
                res = list.size();
            return res;
        }

        @Override
        public int getColumnCount() {
            return headList.size() - 1;
        }

        @Override
        public View getView(int row, int column, View convertView, ViewGroup parent) {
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
                default:
                    throw new RuntimeException("wtf?");
            }
            return view;
        }

        /**
         * Inflates only when no recycled view is given, and shows headList entry 0 in the corner
         * cell.
         */
        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }

            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(headList.get(0));
            return convertView;
        }

        /**
         * Skips the label entry: header column 0 shows headList entry 1, the first month.
         */
        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(headList.get(column + 1));
            return convertView;
        }

        /**
         * Alternates the background by row parity; column -1 reads index 0 of the row, which is
         * the group label.
         */
        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getCell(row)[column + 1]);
            return convertView;
        }


        /**
         * Same striping as the first column; data column 0 reads row index 1, the first month's
         * value.
         */
        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            convertView.setBackgroundResource(row % 2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);

            final TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
            textView.setText(getCell(row)[column + 1]);
            return convertView;
        }

        private String[] getCell(int row) {
            return list.get(row);
        }

        @Override
        public int getWidth(int column) {
            return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
        }

        @Override
        public int getHeight(int row) {
            return Math.round((row == -1 ? 30 : 38) * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            if (row == -1 && column == -1) {
                return 0;
            } else if (row == -1) {
                return 1;
            } else if (column == -1) {
                return 2;
            } else {
                return 3;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

    }
}
