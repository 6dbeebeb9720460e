/*
 * Shows the plan-management menu: a header with district and farm names from MyApplication, and a
 * grid whose two cells open the monthly or weekly report screens. initview calls geticon, which
 * copies the parallel arrays icon, iconName and cls into lists. countRowNum then fixes the cell
 * count and getData builds one adapter map per cell. Tapping position p launches clss.get(p)
 * through ActivityJumpUtil. geticon must run before getData, because getData reads icons and
 * iconNames by index.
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
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.util.ActivityJumpUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanManageReportActivity extends ActionBarActivity implements View.OnClickListener {
    Boolean[] isgone = {false, false, false, false};
    List<Integer> mList = new ArrayList<Integer>();
    private ImageButton ib_back, ib_setting;
    private TextView pigname, tv_pigfarmname, tv_title;
    List<Integer> icons = new ArrayList<Integer>();    //显示图标检索
    List<String> iconNames = new ArrayList<String>();//显示文字检索
    List<Class> clss = new ArrayList<Class>();
    /**
     * 宫格菜单图标
     */
    private int[] icon = {R.drawable.yuejihua, R.drawable.zhoujihua};
    /**
     * 宫格菜单名称
     */
    private String[] iconName = {"月计划报表", "周计划报表"};
    private ProduceManagelistAdapter listAdapter;
    private GridView gridview;
    private List<Map<String, Object>> dataList;
    private SimpleAdapter simpleAdapter;//适配器
    private int itemTotalSize;
    /**
     * Index i of cls, icon and iconName together describe one cell, so the three arrays must share
     * length and order.
     */
    private Class[] cls = {PlanMonthReportActivity.class, PlanWeekReportActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paramssetactivity);
        UtilsStyle.setTranslateStatusBar(this);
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
        tv_title.setText("计划管理");
        ib_back.setOnClickListener(this);
        ib_setting.setOnClickListener(this);
        dataList = new ArrayList<>();
        geticon();
        countRowNum();
        getData();
        listAdapter = new ProduceManagelistAdapter(this, dataList, 2);
        gridview.setAdapter(listAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the real icons would be blank padding cells, so they open nothing.
        if (position < icons.size()) {
            ActivityJumpUtil.jumpToTargetUI(PlanManageReportActivity.this, clss.get(position));
        }

    }
});
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back: {
                finish();
                break;
            }
            case R.id.ib_setting: {//我的设置
                Intent intent = new Intent(this, UserInfoActivity.class);
                startActivity(intent);
                break;
            }
        }
    }

    /**
     * 构建菜单项
     */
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
     * 设置GridView的菜单项总数
     */
    public void countRowNum() {
        // Matches icon.length; a larger value makes getData add blank padding cells.
        itemTotalSize = 2;
    }

    /**
     * 生成填充GridView数据List。
     */
    public List<Map<String, Object>> getData() {
        dataList.clear();
        for (int i = 0; i < itemTotalSize; i++) {
            Map<String, Object> map = new HashMap<>();
             // For example, with itemTotalSize 3 and two icons, i = 2 gets a transparent image and
             // empty text, while i = 0 and 1 get the monthly and weekly entries.
             if (i >= icons.size() && i < itemTotalSize) {
                map.put("image", R.drawable.transparent);
                map.put("text", "");
            } else {
                 map.put("image", icons.get(i));
                 map.put("text", iconNames.get(i));
            }
            dataList.add(map);
        }
        return dataList;
    }

}
