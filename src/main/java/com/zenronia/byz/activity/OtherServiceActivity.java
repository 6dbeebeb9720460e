/*
 * Shows a grid of extra services, one cell per entry in the parallel icon, name and target-class
 * arrays, and opens the matching screen when a cell is tapped. initview binds the header views and
 * fills them from the application object, then builds the grid data: geticon copies the arrays
 * into lists, countRowNum fixes the cell count, and getData turns each position into an image/text
 * map for the adapter. The click handler reads the same clss list by grid position, so cell order
 * and list order must match. For the visitor role, position 0 shows a toast instead of opening.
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
import com.zenronia.byz.util.CommonConfigs;
import com.zenronia.byz.util.ToastUtil;
import com.zenronia.byz.util.UtilsStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OtherServiceActivity extends ActionBarActivity implements View.OnClickListener {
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
     * icon, iconName and cls are parallel: index i of each describes the same cell. geticon reads
     * iconName and cls using icon's length, so all three arrays must have the same length.
     */
    private int[] icon = {
            R.drawable.bangzhenduan,R.drawable.icon_huoqibao,
    };

    private String[] iconName = {"邦诊断","活期宝"
    };


    private Class[] cls = {
            BzdqrcodeActivity.class, HuoQiBaoActivity.class
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paramssetactivity);
        UtilsStyle.setTranslateStatusBar(OtherServiceActivity.this);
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
        tv_title.setText("其他服务");
        ib_back.setOnClickListener(this);
        ib_setting.setOnClickListener(this);
        dataList = new ArrayList<Map<String, Object>>();

        // The order matters because getData reads both icons and itemTotalSize, so geticon and
        // countRowNum must run first. With two icons and a total of two, getData yields two real
        // cells and no padding.
        geticon();
        countRowNum();
        getData();
        listAdapter = new ProduceManagelistAdapter(this,dataList,2);
        gridview.setAdapter(listAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Only positions backed by an icon open a screen, so padding cells past the end of
                // the icon list do nothing when tapped.
                if (position < icons.size()) {
                    // Index 0 maps to BzdqrcodeActivity in cls. It opens only when
                    // CommonConfigs.ROLE differs from the visitor role.
                    if (position == 0) {
                        // 游客不能进入邦诊断
                        if (CommonConfigs.ROLE != CommonConfigs.VISITOR_ROLE) {
                            ActivityJumpUtil.jumpToTargetUI(OtherServiceActivity.this, clss.get(position));
                        } else {
                            ToastUtil.showToast(OtherServiceActivity.this, "游客身份不能登录邦诊断，请您更换账号！");
                        }
                    } else {
                        ActivityJumpUtil.jumpToTargetUI(OtherServiceActivity.this, clss.get(position));
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back button closes this screen, and the settings button starts UserInfoActivity on
        // top of it.
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            case R.id.ib_setting:
                Intent intent = new Intent(OtherServiceActivity.this, UserInfoActivity.class);
                startActivity(intent);
                break;
        }
    }

    private void geticon() {
        // Clearing first means a repeated call rebuilds the lists instead of appending a second
        // copy of every entry.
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
        // Number of grid cells getData builds. Any value above the icon count adds transparent,
        // empty cells at the end.
        itemTotalSize = 2;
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
            // A position that has an icon gets its drawable id and name. Any other position gets
            // the transparent drawable and an empty text, so the grid stays filled to
            // itemTotalSize cells.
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
