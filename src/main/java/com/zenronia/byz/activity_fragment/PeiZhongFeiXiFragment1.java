/*
 * Requests a breeding report for the current pig farm from a server and fills three scrollable
 * tables with it. initView starts the request through search; the reply reaches searchRspListener,
 * which checks the response header and hands the body to handlerSearch. handlerSearch builds
 * string rows for a weekly table, a loss-category table and a per-week loss table, and gives each
 * to a table adapter. Two icons swap between a scroll view and a second layout that holds a
 * rotated copy of the weekly table. Tapping a week's first cell opens a detail screen for that
 * week.
 */
package com.zenronia.byz.activity_fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.inqbarna.tablefixheaders.TableFixHeaders;
import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.velmetia.example.volley.HandleResponse;
import com.velmetia.example.volley.NetRequestUtil;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.PeizhongWeekLoseReportActivity;
import com.zenronia.byz.activity2.BaseFragment;
import com.zenronia.byz.dialog.DateDialog;
import com.zenronia.byz.model.PlanManageBean;
import com.zenronia.byz.model.RequestHeader;
import com.zenronia.byz.model.ResponceHeader;
import com.zenronia.byz.model.TableBaseDataBean;
import com.zenronia.byz.util.NetworkUtil;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.view.MyScrollView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**配种分析
 */
public class PeiZhongFeiXiFragment1 extends BaseFragment {
    /**
     * The view binder's bind sets these bound fields and its unbind sets them back to null, so
     * they are usable only between those two calls.
     */
    @Bind(R.id.table)
    TableFixHeaders tableFixHeaders;
    /**
     * tableFixHeaders2 gets the same adapter as tableFixHeaders, so both show the same weekly
     * rows; it sits in the rotated box that changeDirection lays out.
     */
    @Bind(R.id.table2)
    TableFixHeaders tableFixHeaders2;
    @Bind(R.id.twotable)
    TableFixHeaders twotable;
    @Bind(R.id.threetable)
    TableFixHeaders threetable;
    @Bind(R.id.layout_colum2)
    LinearLayout layout_colum2;
    /**
     * layout and layout2 are shown one at a time; setonClick switches which one is visible.
     */
    @Bind(R.id.tailinjg_show)
    com.zenronia.byz.view.MyScrollView layout;
    @Bind(R.id.tailinjg_show2)
    LinearLayout layout2;
    @Bind(R.id.layout_colum)
    LinearLayout layout_colum;
    @Bind(R.id.check_direction)
    ImageView check_direction;
    @Bind(R.id.check_direction2)
    ImageView check_direction2;
    TextView et_mark;
    ProgressDialog progressDialog;
    final int MSG_SEARCH_SUCCESS = 1;
    final int MSG_SEARCH_FAIL = 2;
    /**
     * Reused as the request body; makeSearchRequestBody writes the farm key into it before each
     * request.
     */
    PlanManageBean bean;
    List<String> countList, headList;
    int totalCount;
    Activity ctx;
    /**
     * Widths in dp for the weekly table's 19 columns, index 0 being the fixed first column; the
     * adapter multiplies by screen density, so 60 dp at density 2.0 gives 120 px.
     */
    int[] tableItemWidth = new int[] {90, 60, 60, 60, 60,60,60,60,60,60,60,60,60,60,60,60,60,60,90};
    FamilyAdapter baseTableAdapter;
    FamilyAdapter1 baseTableAdapter1 ;
    FamilyAdapter1 baseTableAdapter2 ;
    /**
     * Three widths for the category table (label, count, share); tableItemWidth2 below gives six
     * for the per-week loss table.
     */
    int[] tableItemWidth1 = new int[] {90, 90, 90};
    int[] tableItemWidth2 = new int[] {60,60,60,60,60,60};
    DateDialog datedialog=new DateDialog();
    Boolean enabled=true;
    /**
     * changeDirection stores layout_colum2's measured size and x position here before moving it.
     */
    Integer defaultwith=0,defaultheight=0;
    Float X=0f,Y=0f;
    /**
     * Alternates between 90 and 0, since each changeDirection call sets it to 90 minus its old
     * value.
     */
    int rotation=90;

    @Override
    public int getContentId() {
        return R.layout.peizhongfenxi_fragment1;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    /**
     * The layout listener removes itself on its first call so it runs only once; bean must exist
     * before search because makeSearchRequestBody writes into it.
     */
    void initView() {
        ctx = getActivity();
        ViewTreeObserver vto = layout.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int width = layout.getMeasuredWidth();
                int height = layout.getMeasuredHeight();
            }
        });
        bean=new PlanManageBean();
        search();
    }
    /**
     * The dialog is kept in progressDialog so that both response listeners can cancel it through
     * stopProgress.
     */
    private void showProgress() {
        progressDialog = ProgressDialog.show(getActivity(),
                "", getResources().getString(R.string.loading));
    }

    private void stopProgress() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * Returns false and shows a toast when there is no connection; search then sends nothing and
     * shows no dialog.
     */
    @Override
    public boolean isOnLine() {
        boolean isOnLine = true;
        if (!NetworkUtil.checkNetConn(getActivity())) {
            ToastUtil.showToast(getActivity(), "网络未连接,请检查网络配置!");
            isOnLine = false;
        }
        return isOnLine;
    }

    /**
     * The body is a JSON array of header then request data; the reply goes to searchRspListener or
     * errorListener, and each closes the progress dialog.
     */
    void search() {
        if (!isOnLine())
            return;
        showProgress();
        NetRequestUtil.makeJSONArrayHttpRequest("http://report.example:9999/control//report/breed_loss", makeSearchRequestData(),
                searchRspListener, errorListener, getActivity());
    }
    /**
     * check_direction hides the scroll view and shows layout2, check_direction2 does the reverse;
     * any other id leaves both as they are.
     */
    @OnClick({R.id.check_direction,R.id.check_direction2})
  public   void setonClick(View v){

       switch (v.getId()){
           case R.id.check_direction:
               layout.setVisibility(View.GONE);
               layout2.setVisibility(View.VISIBLE);
               break;
           case R.id.check_direction2:
               layout.setVisibility(View.VISIBLE);
               layout2.setVisibility(View.GONE);
                break;
       }
   }
    /**方位导航**/
    void changeDirection(Boolean landscape) {
        DisplayMetrics dm = new DisplayMetrics();
        layout2.getLayoutParams();
        ctx.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        int layoutWidth = layout2.getMeasuredWidth();
        int layoutHeight = layout2.getMeasuredHeight();
        defaultwith=layout_colum2.getMeasuredWidth();
        defaultheight=layout_colum2.getMeasuredHeight();
        X=layout_colum2.getX();
        layout_colum2.setLayoutParams(new LinearLayout.LayoutParams(layoutHeight,layoutWidth));
        layout_colum2.setRotation(90);
        layout_colum2.setY((layoutHeight-layoutWidth)/2);
        layout_colum2.setX((layoutWidth-layoutHeight)/2);

        // Wrap-content height lets the copied table take only the height its rows need inside the
        // rotated box.
        ViewGroup.LayoutParams linearParams =tableFixHeaders2.getLayoutParams();
        linearParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        tableFixHeaders2.setLayoutParams(linearParams);
        rotation=90-rotation;

    }
    /**
     * Gson turns the list into a two-element JSON array, header first; searchRspListener reads the
     * reply in the same order, header at index 0 and body at index 1.
     */
    String makeSearchRequestData(){
        Collection<Object> reqData = new ArrayList<Object> ();
        reqData.add(makeRequestHead());
        reqData.add(makeSearchRequestBody());
        Gson gson = new Gson();
        return gson.toJson(reqData);
    }
    /**
     * Only imei is filled from the application; the other header fields go out as empty strings.
     */
    RequestHeader makeRequestHead(){
        RequestHeader head = new RequestHeader();
        head.imei = ((MyApplication) getActivity().getApplicationContext()).getImei();
        head.reqCode = "";
        head.reqTime = "";
        head.tokenId = "";
        head.transactionId = "";
        return head;

    }

    /**
     * The farm key is read from the application on every call, so each request sends the farm
     * current at that moment.
     */
    PlanManageBean makeSearchRequestBody(){
        bean.PK_PIGFARM=((MyApplication) getActivity().getApplication()).getPk_pigfarm();
        return bean;
    }
    /**
     * A null result shows a toast and fills no table. Otherwise the data object is expected to
     * hold all three arrays, ONETABLE, TWOTABLE and THREETABLE.
     */
    void handlerSearch(JSONObject result) {
        if (result == null) {
            ToastUtil.showToast(ctx, "查无数据");
            return;
        }
        JSONObject resultobject=result.optJSONObject("data");
        JSONArray jsonArray=resultobject.optJSONArray("ONETABLE");
        // Nineteen labels: first column, count, sixteen week columns and the expected rate,
        // matching the 19 slots of each row and the 19 widths in tableItemWidth.
        String[] stringName1={"周次","配种数","第1周","第2周","第3周","第4周","第5周","第6周","第7周","第8周","第9周",
                "第10周","第11周","第12周","第13周","第14周","第15周","第16周","预期配种分娩率"
        };
        DecimalFormat df = new DecimalFormat("0.00");

        List<String[]> bodyList=new ArrayList<String[]>();
        // Each ONETABLE entry becomes one row. PEIZHONG is a comma-separated list whose first
        // value is the count, and each date is split at '-' so that parts 1 and 2 give the label
        // its month.day range.
        for(int i=0;i<jsonArray.length();i++){
            JSONObject jsonArray2 =jsonArray.optJSONObject(i);
            String[] starray=jsonArray2.optString("PEIZHONG").split(",");
            String[] start_date=jsonArray2.optString("START_DATE").split("-");
            String[] end_date=jsonArray2.optString("END_DATE").split("-");
            // Slot 0 holds the label, slots 1 to 17 the PEIZHONG values and slot 18 the rate; an
            // 18th value would be overwritten by the rate and a 19th would run past the array.
            String[] strings=new  String[19];
            strings[0]="第"+(i+1)+"周"+"("+start_date[1]+"."+start_date[2]+"-"+end_date[1]+"."+end_date[2]+")";
            for(int j=0;j<starray.length;j++){
                strings[j+1]=starray[j];
            }
            // Pads unused slots with empty strings so the adapter never shows null for a short
            // row.
            if(starray.length<17){
                for(int j=starray.length;j<17;j++){
                    strings[j+1]="";
                }
            }
            // The rate is the last value divided by the first, times 100, to two decimals:
            // "40,...,30" gives 75.00%. A first value of 0 or less gives "0%", and a row with a
            // single value keeps an empty rate.
            String pfl="";
            if(starray.length>1){
                if( Integer.parseInt(starray[0])<=0){
                    pfl="0%";
                }else {
                    Double double1=(Double.valueOf(starray[starray.length-1])/Double.valueOf(starray[0]))*100;

                    pfl=df.format(double1)+"%";
                }

            }
            strings[18]=pfl;
            bodyList.add(strings);
        }

        headList = new ArrayList<String>();
        for(int i=0;i<stringName1.length;i++){
            headList.add(stringName1[i]);
        }
        // This local bean shadows the request-body field, so the field keeps only the request
        // data.
        TableBaseDataBean   bean = new TableBaseDataBean();
        bean.bodyList = bodyList;
        bean.headList = headList;
        // bodyList is never null here, so only an empty ONETABLE hides the table; in that case
        // tableFixHeaders2 gets no adapter and changeDirection is not called.
        if(bodyList == null || bodyList.size() < 1){
            tableFixHeaders.setVisibility(View.GONE);
        }else{
            tableFixHeaders.setVisibility(View.VISIBLE);
            changeDirection(true);
            // Both tables are given one adapter before addData, so its change notification redraws
            // both.
            baseTableAdapter = new FamilyAdapter(ctx,tableItemWidth);
            tableFixHeaders.setAdapter(baseTableAdapter);
            tableFixHeaders2.setAdapter(baseTableAdapter);
            baseTableAdapter.addData(bean);
        }

/***************************第二个表格******************************/
        TableBaseDataBean   bean1 = new TableBaseDataBean();
        List<String[]> bodyList1 =new ArrayList<String[]>();
        JSONArray twoArray=resultobject.optJSONArray("TWOTABLE");
        // Labels are assigned by position, so TWOTABLE must list its counts in this order, with
        // the total last.
        String[] itemname={"空怀","返情","流产","死淘","合计"};
        for(int i=0;i<twoArray.length();i++){
            String[] items=new String[3];
            items[0]=itemname[i];
            items[1]=twoArray.optString(i);
            // Each entry is shown as a share of the last entry (合计), so the last row reads
            // 100.00%. For example, 5 of 20 gives "25.00%". A zero total gives 0.00% on every
            // row. itemname limits TWOTABLE to five entries.
            Float total=Float.valueOf(twoArray.optString(twoArray.length()-1));
            Float float1=total!=0?(Float.valueOf(twoArray.optString(i))/total)*100:0f;
            items[2]=df.format(float1)+"%";
            bodyList1.add(items);
        }
        // Three headers matching the three entries of each row and the three widths in
        // tableItemWidth1.
        List<String> headList1=new ArrayList<>();
        headList1.add("类别");
        headList1.add("数量");
        headList1.add("占比");
        bean1.bodyList = bodyList1;
        bean1.headList = headList1;
        baseTableAdapter1 = new FamilyAdapter1(ctx,tableItemWidth1);
        twotable.setAdapter(baseTableAdapter1);
        baseTableAdapter1.addData(bean1);
        /**********************************第三个表格**************************************************/
        TableBaseDataBean   bean2 = new TableBaseDataBean();
        List<String[]> bodyList2 =new ArrayList<String[]>();
        // Each THREETABLE entry is one comma-separated row whose last field is a count; the first
        // loop sums those counts and the second replaces each with its share of the sum. For
        // example, last fields 3 and 1 give 75.00% and 25.00%, and a sum of 0 gives "0%" on every
        // row. Two passes are needed because the sum must be complete before any share is
        // computed.
        JSONArray threeArray=resultobject.optJSONArray("THREETABLE");
        Integer threeTotal=0;
       for(int i=0;i<threeArray.length();i++){
             String[] items=threeArray.optString(i).split(",");

            threeTotal=threeTotal+Integer.valueOf(items[items.length-1]);
           bodyList2.add(items);
        }
        for(int i=0;i<bodyList2.size();i++){


            if(threeTotal!=0){
                Float float1=(Float.valueOf(bodyList2.get(i)[bodyList2.get(i).length-1])/threeTotal)*100;
                bodyList2.get(i)[bodyList2.get(i).length-1]=df.format(float1)+"%";
            }else {
                bodyList2.get(i)[bodyList2.get(i).length-1]="0%";
            }


          }

            // Six headers, so each THREETABLE row must carry six fields, the last being the count
            // that becomes the share.
            List<String> headList2=new ArrayList<>();
            headList2.add("周次");
            headList2.add("空怀");
            headList2.add("返情");
            headList2.add("流产");
            headList2.add("死淘");
        headList2.add("占比");

        bean2.bodyList = bodyList2;
        bean2.headList = headList2;
        baseTableAdapter2= new FamilyAdapter1(ctx,tableItemWidth2);
        threetable.setAdapter(baseTableAdapter2);
        baseTableAdapter2.addData(bean2);


    }
    /**
     * A null reply only closes the dialog. Otherwise the header at index 0 is parsed with Gson;
     * code "0000" sends the object at index 1 to handlerSearch, and any other code shows the
     * header's description as a toast.
     */
    private Response.Listener<JSONArray> searchRspListener = new Response.Listener<JSONArray> () {
        @Override
        public void onResponse(JSONArray response) {
            stopProgress();
            if (response != null) {
                System.out.println("String str=" + response.toString());
                JSONArray jsonArray = null;
                JSONObject headJsonObject= null;
                try{
                    jsonArray = new JSONArray(response.toString());
                    headJsonObject = jsonArray.optJSONObject(0);
                }catch(JSONException e){
                    e.printStackTrace();
                }
                ResponceHeader head =  new Gson().fromJson(headJsonObject.toString(), ResponceHeader.class);
                if(head.getRspCode().equals("0000")){
                    JSONObject result = jsonArray.optJSONObject(1);
                    handlerSearch(result);
                }else{
                    ToastUtil.showToast(ctx, head.getRspDesc());
                }
            }
        }
    };
    /**
     * Closes the dialog and passes the error to HandleResponse, so no table is changed.
     */
    private Response.ErrorListener errorListener = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            stopProgress();
            HandleResponse.handleErroResponse(error, ctx);
        }
    };

    /**
     * 表格适配器
     */
    public class FamilyAdapter extends BaseTableAdapter {

        /**
         * One String[] per body row. headList's first entry labels the corner cell, so a cell in
         * column c, counted from -1 for the fixed column, reads index c+1 of its row and of
         * headList.
         */
        List<String[]> list = new ArrayList<String[]>();
        List<String> headList = new ArrayList<String>();
        Context ctx;
        private final float density;
        private int[] widths;

        /**
         * density turns the dp widths and heights into pixels for every cell.
         */
        public FamilyAdapter(Context context , int[] widths) {
            ctx = context;
            this.widths = widths;
            density = context.getResources().getDisplayMetrics().density;
        }
        /**
         * Replaces both lists and notifies the table; bean.headList must not be null, because
         * getColumnCount reads its size.
         */
        public void addData(TableBaseDataBean bean){
            list = null;
            list = bean.bodyList;
            headList = bean.headList;
            notifyDataSetChanged();
        }
        @Override
        public int getRowCount() {
            return list != null ? list.size() : 0;
        }

        /**
         * The fixed first column sits at -1 and is not counted, so 19 labels give body columns 0
         * to 17.
         */
        @Override
        public int getColumnCount() {
            return headList.size() - 1;
        }

        /**
         * getItemViewType only returns 0 to 3, so each cell reaches one of the four builders
         * below.
         */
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

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            // Rows alternate between two backgrounds by row parity; the background is set on every
            // call because a reused view may carry another row's color.
            convertView.setBackgroundResource(row%2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            // Only first-column cells come here, so every week label is drawn underlined and bold
            // and made clickable.
            if(column == -1){
                ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setFlags(((TextView) convertView.findViewById(android.R.id.text1)).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
                Typeface font = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
                ((TextView) convertView.findViewById(android.R.id.text1)).getPaint().setTypeface(font);//设置为加粗
                // The listener is set again on each call, so a reused view opens the row it now
                // shows.
                setclick(convertView,row,column);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            convertView.setBackgroundResource(row%2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
            return convertView;
        }

        private String[] getCell(int row) {
            return list.get(row);
        }

        @Override
        public int getWidth(int column) {
            // Column -1 uses widths[0]; a column past the end of widths gets width 0. For example,
            // 90 dp at density 3.0 is 270 px.
            return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
        }

        @Override
        public int getHeight(int row) {
            // The header row (-1) is 30 dp high and body rows are 38 dp.
            return Math.round((row == -1 ? 30 : 38) * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            // 0 is the corner cell, 1 a header cell, 2 a first-column body cell and 3 any other
            // body cell.
            return row == -1 && column == -1 ? 0 : (row == -1 ? 1 : (column == -1 ? 2 : 3));
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }
    }
    public class FamilyAdapter1 extends BaseTableAdapter {

        /**
         * Works like FamilyAdapter, except that first-column cells are plain text with no
         * underline, bold or click.
         */
        List<String[]> list = new ArrayList<String[]>();
        List<String> headList = new ArrayList<String>();
        Context ctx;
        private final float density;
        private int[] widths;

        public FamilyAdapter1(Context context , int[] widths) {
            ctx = context;
            this.widths = widths;
            density = context.getResources().getDisplayMetrics().density;
        }
        public void addData(TableBaseDataBean bean){
            list = null;
            list = bean.bodyList;
            headList = bean.headList;
            notifyDataSetChanged();
        }
        @Override
        public int getRowCount() {
            return list != null ? list.size() : 0;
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

        private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
            return convertView;
        }

        private View getHeader(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
            }
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column + 1));
            return convertView;
        }

        private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
            }
            convertView.setBackgroundResource(row%2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
            return convertView;
        }

        private View getBody(int row, int column, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
            }
            convertView.setBackgroundResource(row%2 == 0 ? R.drawable.bg_table_color1 : R.drawable.bg_table_color2);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(getCell(row)[column + 1]);
            return convertView;
        }

        private String[] getCell(int row) {
            return list.get(row);
        }

        @Override
        public int getWidth(int column) {
            // Column -1 uses widths[0]; for the category table a column past index 2 of widths
            // would get width 0.
            return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
        }

        @Override
        public int getHeight(int row) {
            return Math.round((row == -1 ? 30 : 38) * density);
        }

        @Override
        public int getItemViewType(int row, int column) {
            return row == -1 && column == -1 ? 0 : (row == -1 ? 1 : (column == -1 ? 2 : 3));
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }
    }
    /**
     * On click, reads the cell's current text as titlename and passes row as weeknum; rows start
     * at 0, so the row labeled week 1 sends 0.
     */
    public void setclick(final View convertView,final int row,final int column){
       convertView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent=new Intent(getActivity(),PeizhongWeekLoseReportActivity.class);
               TextView tv= (TextView) convertView.findViewById(android.R.id.text1);
              String titlename= tv.getText().toString();
              intent.putExtra("titlename",titlename);
               intent.putExtra("weeknum",row);
               startActivity(intent);
           }
       });
    }
}
