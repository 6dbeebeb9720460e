/*
 * Shows one boar's archive inside PigArchivesShowFragment, with an ear-tag search and a horizontal
 * grid of four operations: sale, dielimt, semen collection and pen transfer. Search text from the
 * button or the keyboard search action goes to the fragment's viewHold.reRearch. setgonestate
 * shows the grid and rebuilds it from ModeBean types. A recognised type enables its item with the
 * normal icon, text colour and add-screen access. Tapping an item opens an add screen (cls1) when
 * it is enabled and the user is not a visitor, and otherwise a show screen (cls2) when disabled.
 * Both pass fields of the fragment's first archive record. The static instance exposes the live
 * activity.
 */
package com.zenronia.byz.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.adapter.HorizontalListAdapter;
import com.zenronia.byz.fragment.PigArchivesShowFragment;
import com.zenronia.byz.model.ModeBean;
import com.zenronia.byz.model.PigArchivesBean;
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PigarchivesBoarShowActivity extends ActionBarActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so other code can reach the current activity.
     */
    public static PigarchivesBoarShowActivity instance = null;
    public PigArchivesShowFragment fragment = null;
    private GridView gridView;
    private HorizontalListAdapter listAdapter;
    public HorizontalScrollView scrollview;
	EditText searchEditText;
	TextView tv_search;
	   //1.销售 2.死淘 3.采精 4.转群转舍
	private Class[] cls1 = {SaleAdd2Activity.class,DielimtAddActivity.class,SemenDetectionAddActivity.class,TransferPigpenAddActivity.class};
	private Class[] cls2 = {SaleShowActivity.class,DielimtShowActivity.class,SemenDetectionShowActivity.class,TransferPigpenShowActivity.class};
	// 各功能是否进入新增页面（否则进入查看页面）
    private Boolean[] checkGoto = {false,false,false,false};
    /**
     * Starts empty and is handed to the adapter; getData builds and returns its own list instead.
     */
    private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.produce_operate_show_input_search);
		UtilsStyle.setTranslateStatusBar(this);
		searchEditText = (EditText) findViewById(R.id.edit_search) ;
		searchEditText.setHint("请输入耳牌号");
		tv_search=(TextView) findViewById(R.id.tv_search);
		tv_search.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				String cname=searchEditText.getText().toString();
				// Empty input shows a toast and starts no search.
				if(cname==null||cname.equals("")){
					    ToastUtil.showToast(PigarchivesBoarShowActivity.this, "请输入耳牌号！");
					    return;
				     }else{
					      fragment.viewHold.reRearch(cname);
				}
			}
			
		});
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				   // Handles only the keyboard search action. It hides the soft keyboard, then
				   // applies the same empty check as the search button.
				   if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					   
					    InputMethodManager imm = (InputMethodManager)
					    searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
					    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					    
						String cname=searchEditText.getText().toString();
						if(cname==null||cname.equals("")){
							    ToastUtil.showToast(PigarchivesBoarShowActivity.this, "请输入耳牌号！");
							    return true;
						     }else{
							      fragment.viewHold.reRearch(cname);
						}
				
				    return true;
			    }
			    // Returning false leaves other editor actions to default handling.
			    return false;
			}
		});
		
		initTitleBar("公猪档案");
		
		// 加载FRAGMENT
        instance = this;
		// A fresh start adds the fragment. After recreation the fragment manager restores it, so
		// the activity looks it up instead of adding a duplicate.
		if (savedInstanceState == null) {
			fragment = new PigArchivesShowFragment();
			getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
		} else {
			fragment = (PigArchivesShowFragment) getSupportFragmentManager().findFragmentById(R.id.container);
		}
    	
	}
	
	/********************************百度统计begin************************************/
    @Override  
    protected void onPause() {  
        super.onPause();  
        // Ends the page-statistics session that onResume started under the same page name.
        StatService.onPageEnd(this,"种猪档案明细(公猪)");
        
    }  
    @Override  
    protected void onResume() {  
        super.onResume();  
        StatService.onPageStart(this,"种猪档案明细(公猪)");
        
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears only if it still points here, so a newer instance set in its own onCreate is not
        // cleared.
        if (instance == this) {
            instance = null;
        }
    }
	/********************************百度统计end************************************/

    public List<Map<String, Object>> getData(List<ModeBean> list) {
    	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
    	String[] iconName = {getResources().getString(R.string.sale),
    			             getResources().getString(R.string.dielimt),
    			             getResources().getString(R.string.semendetection),
    			             getResources().getString(R.string.transfer_pigpen)
    					    };
    	int[] icon = {R.drawable.sale, R.drawable.dielimt, R.drawable.semenanalyses, R.drawable.transfer_pigpen};
    	// Items start with the unnormal icons and the title text colour; a matching type below
    	// switches its item to normal.
    	int[] icon1 = {R.drawable.sale_unnormal, R.drawable.dielimt_unnormal, R.drawable.semenanalyses_unnormal, R.drawable.transfer_pigpen_unnormal};
    	int[] colcor = {R.color.produce_title_text,R.color.produce_title_text,R.color.produce_title_text,R.color.produce_title_text};
    	//1.销售 2.死淘 3.采精 4.转群转舍
    	for(int i=0;i<list.size();i++) {
    	   // Types map as 9 to sale, 7 to dielimt, 6 to semen and 5 to transfer; others are
    	   // ignored, and a non-numeric type throws NumberFormatException. For example, a list
    	   // holding only "7" enables just the second item.
    	   int typename=Integer.valueOf(list.get(i).type);
    	   switch (typename) {
           case 9://销售
        	   icon1[0]=icon[0];
        	   checkGoto[0]=true;
        	   colcor[0]=R.color.produce_gridview_text;
        	   break;
           case 7://死淘
        	   icon1[1]=icon[1];
        	   checkGoto[1]=true;
        	   colcor[1]=R.color.produce_gridview_text;
        	   break;
           case 6://采精
        	   icon1[2]=icon[2];
        	   checkGoto[2]=true;
        	   colcor[2]=R.color.produce_gridview_text;
        	   break;
           case 5://转群转舍
        	   icon1[3]=icon[3];
        	   checkGoto[3]=true;
        	   colcor[3]=R.color.produce_gridview_text;
        	   break;
    	   }
        }
    	// Builds four maps with keys image, text and colcor, in the same order as cls1, cls2 and
    	// checkGoto.
    	for (int i = 0; i < icon1.length; i++) {
    		Map<String, Object> map = new HashMap<String, Object>();
    		map.put("image", icon1[i]);
    		map.put("text", iconName[i]);
    		map.put("colcor", colcor[i]);
    		dataList.add(map);
    	}
    	return dataList;
    }
    
    /**
     * 初始化头标题
     * @param titleMsg 中间标题内容
     */
    private void initTitleBar(String titleMsg) {
    	TextView titleTextView = (TextView) findViewById(R.id.tv_title);
    	titleTextView.setText(titleMsg);
    	// The grid and listAdapter are created here during onCreate, before setgonestate can fill
    	// them.
    	gridView = (GridView)findViewById(R.id.grid);
    	scrollview = (HorizontalScrollView)findViewById(R.id.scrollview1);
    	setGridView();

    	// 捕获主页健和后退键
    	ImageButton backImageButton = (ImageButton) findViewById(R.id.ib_back);
    	ImageButton rightImageButton = (ImageButton) findViewById(R.id.ib_home);

    	backImageButton.setOnClickListener(new View.OnClickListener() {
    		@Override
    		public void onClick(View v) {
    			finish();
    		}
    	});

    	// 无主页健
    	rightImageButton.setVisibility(View.GONE);
    }

    /**
     * Makes the scroll view visible and replaces the adapter's data with items built from the
     * module list.
     */
    public void setgonestate(List<ModeBean> list){
    	scrollview.setVisibility(View.VISIBLE);
    	List<Map<String, Object>> mList = getData(list);
		listAdapter.addDatas(mList, true);
    }

    private void setGridView() {
    	int size = cls1.length;
    	// Each item is 70 dp plus 2 dp of slack. At density 2 with 4 items, the grid is 4*72*2 =
    	// 576 px wide and each column 140 px.
    	int length = 70;
    	DisplayMetrics dm = new DisplayMetrics();
    	getWindowManager().getDefaultDisplay().getMetrics(dm);
    	float density = dm.density;
    	int gridviewWidth = (int) (size * (length + 2) * density);
    	int itemWidth = (int) (length * density);
    	
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
    	gridView.setLayoutParams(params);
    	gridView.setColumnWidth(itemWidth);
    	gridView.setHorizontalSpacing(5); 
    	gridView.setStretchMode(GridView.NO_STRETCH);
    	// One row of size columns, so the grid scrolls sideways inside the horizontal scroll view.
    	gridView.setNumColumns(size); 
    	listAdapter = new HorizontalListAdapter(this, dataList);
    	gridView.setAdapter(listAdapter);
    	gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    		@Override
    		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
    			// The clicked position indexes checkGoto, cls1 and cls2 alike.
    			if(checkGoto[arg2] == true){
    				MyApplication myApplication = (MyApplication)getApplication();
    				String role = myApplication.getRole().trim();
    				// The role string is trimmed and parsed. Visitors are kept from the add
    				// screens only, while disabled items still open show screens.
    				if (Integer.parseInt(role) == CommonConfigs.VISITOR_ROLE) {
    					ToastUtil.showToast(PigarchivesBoarShowActivity.this,R.string.visitor_no_auth);
    				}else{
    					Intent intent = new Intent(PigarchivesBoarShowActivity.this, cls1[arg2]);
						// Extras come from the first record in the fragment's adapter list.
						PigArchivesBean bean = fragment.viewHold.adapter.pigArchives.get(0);
						intent.putExtra("cfarm", bean.getCfarm());
						intent.putExtra("tgsex", bean.getPk_tgsex());
						intent.putExtra("pigpen", bean.getPk_pigpen());
						intent.putExtra("pigtypename", bean.getPk_vtype());
						intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
						startActivity(intent);
    				}

    			}
    			else{
					// Disabled items open the matching show screen with the same five extras.
					Intent intent = new Intent(PigarchivesBoarShowActivity.this, cls2[arg2]);
					PigArchivesBean bean = fragment.viewHold.adapter.pigArchives.get(0);
					intent.putExtra("cfarm", bean.getCfarm());
					intent.putExtra("tgsex", bean.getPk_tgsex());
					intent.putExtra("pigpen", bean.getPk_pigpen());
					intent.putExtra("pigtypename", bean.getPk_vtype());
					intent.putExtra("pk_pigpen", bean.getPk_pk_pigpen());
					startActivity(intent);
    			}
    		}
    	});
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// No request code gets special handling; results are accepted and ignored.
    	if (resultCode == RESULT_OK) {
			switch (requestCode) {
			default:
				break;
			}
		}
    }
}
