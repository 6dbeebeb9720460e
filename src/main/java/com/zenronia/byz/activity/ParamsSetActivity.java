/*
 * Shows a grid of parameter-setting screens, one cell per entry in the parallel icon, name and
 * target-class arrays, and opens the matching screen on tap. initview binds the header views and
 * fills them from the application object, then runs geticon, countRowNum and getData in that order
 * to build the image/text maps the adapter draws. The click handler looks up clss by grid
 * position, so the grid order and the list order must agree.
 */
package com.zenronia.byz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.zenronia.byz.MyApplication;
import com.zenronia.byz.R;
import com.zenronia.byz.activity2.BJPlanActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamsSetActivity extends ActionBarActivity implements View.OnClickListener {
    private TextView tv_title;
    private GridView gridview;
    /**
     * 返回
     */
    private ImageButton ib_back, ib_setting;
    /**
     * 数据
     */
    private List<Map<String, Object>> dataList;
    /**
     * 显示模块的总个数
     */
    private int itemTotalSize;
    private ProduceManagelistAdapter listAdapter;
    private SimpleAdapter simpleAdapter;
    private TextView pigname;
    private TextView tv_pigfarmname;

    Boolean[] isgone = {false,false,false,false};
    List<Integer> mList = new ArrayList<Integer>();
    List<Integer> icons = new ArrayList<Integer>();
    List<String> iconNames = new ArrayList<String>();
    List<Class> clss = new ArrayList<Class>();

    /**
     * icon, iconName and cls are parallel: cell i uses icon[i], iconName[i] and cls[i]. geticon
     * loops over icon's length, so the other two arrays must be at least as long.
     */
    private int[] icon = {
            R.drawable.icon_yujingcanshu,R.drawable.icon_biaozhuncanshu,R.drawable.jihuacs,R.drawable.icon_bjplan
    };

    private String[] iconName = {
            "预警参数设置","免疫计划设置","计划管理参数设置","保健计划设置"
    };


    private Class[] cls = {
            WarningParameterActivity.class, ImmuneParatemerEidtActivity.class, PlanManageParatemerActivity.class,BJPlanActivity.class,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paramssetactivity);
        UtilsStyle.setTranslateStatusBar(ParamsSetActivity.this);
        initview();
    }

    private void initview() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        gridview = (GridView) findViewById(R.id.gridview);
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_setting = (ImageButton) findViewById(R.id.ib_setting);
        pigname = (TextView) findViewById(R.id.pigname);
        tv_pigfarmname = (TextView) findViewById(R.id.tv_pigfarmname);
        pigname.setText(((MyApplication) getApplication()).getDistrictName());
        tv_pigfarmname.setText(((MyApplication) getApplication()).getPigfarm());
        tv_title.setText("参数设置");
        ib_back.setOnClickListener(this);
        ib_setting.setOnClickListener(this);
        dataList = new ArrayList<Map<String, Object>>();

        // getData depends on the icons list and on itemTotalSize, so both must be set first. Here
        // four icons and a total of four give four real cells.
        geticon();
        countRowNum();
        getData();
        listAdapter = new ProduceManagelistAdapter(this,dataList,2);
        gridview.setAdapter(listAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions beyond the icon list are padding cells and open nothing. Every real
                // position opens the class at the same index, for example position 3 opens
                // BJPlanActivity.
                if (position < icons.size()) {
                    ActivityJumpUtil.jumpToTargetUI(ParamsSetActivity.this, clss.get(position));
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button finishes this screen, and the settings button starts UserInfoActivity.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_setting:
                Intent intent = new Intent(ParamsSetActivity.this, UserInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void geticon() {
        // The lists are cleared before filling so that calling this again does not duplicate
        // entries.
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
     * 设置显示模块的总个数
     */
    public void countRowNum() {
        // Cell count for the grid, equal to the four configured screens. A larger value would pad
        // the grid with transparent, empty cells.
        itemTotalSize = 4;
    }

    /**
     * 获取数据
     *
     * @return List
     */
    public List<Map<String, Object>> getData() {
        // 清除所有数据
        dataList.clear();
        // 获取数据
        for (int i = 0; i < itemTotalSize; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            // A position inside the icon list gets its drawable id and label. A position past it
            // gets the transparent drawable and empty text.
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
