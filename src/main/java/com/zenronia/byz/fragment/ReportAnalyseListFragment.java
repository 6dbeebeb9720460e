/*
 * Shows a three-column grid of report categories. Tapping a cell opens the report detail list
 * screen for that category, but only when the user holds the "report" permission. onCreateView
 * inflates the layout and hands it to ViewHold, which owns the views and all the state. ViewHold
 * reads the activity, fixes the cell count, builds one image/text map per cell and binds the maps
 * through ProduceManagelistAdapter. The tapped position indexes the parallel arrays iconName1,
 * cls1 and limitName1, so these arrays must keep the same order as icon1.
 */
package com.zenronia.byz.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity.ReportDetailListActivity;
import com.zenronia.byz.adapter.ProduceManagelistAdapter;
import com.zenronia.byz.util.DataCheckUtil;
import com.zenronia.byz.util.TerminalUtil;
import com.zenronia.byz.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportAnalyseListFragment extends Fragment {
    public ViewHold viewHold;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_produce_grid, container, false);
        // ViewHold is built only after inflation, because initView looks up the grid inside this
        // view and calls getActivity.
        viewHold = new ViewHold(view);
        return view;
    }

    private class ViewHold {
        Activity ctx;
        private GridView gview;
        private List<Map<String, Object>> dataList;
        private ProduceManagelistAdapter simpleAdapter;
        /**
         * Sets how many cells getData creates. countRowNum must set it before getData loops over
         * it.
         */
        private int itemTotalSize;
        private int[] icon = new int[]{
                R.drawable.jit_pigpen,
                R.drawable.sow_breed_function,
                R.drawable.boar_breed_function,
                R.drawable.batchpig_die,
                R.drawable.breed_function_total,
                R.drawable.wean_breed,
                R.drawable.breed_total,
                R.drawable.abnormal_sow,
                R.drawable.taling,
                R.drawable.guanjian,
                R.drawable.peizhongjixiao,
                R.drawable.peizhongfenxi,
                R.drawable.jihuagn,
                R.drawable.peizhongsunshi,};
        /**
         * icon1 and iconName1 pair by index: cell i shows icon1[i] with the label iconName1[i].
         */
        private int[] icon1 = new int[]{
                // 生产数据统计
                R.drawable.jit_pigpen,


                //      繁殖性能统计
                R.drawable.sow_breed_function,
                //  指标分析
                R.drawable.zhibiaofenxi,
                //      绩效分析
                R.drawable.peizhongjixiao,
                //  计划分析
                R.drawable.jihuagnbb,
                //  生产分析
                R.drawable.shengchanfenxi,};
        private String[] iconName1 = new String[]{
                "生产数据统计",

                "繁殖性能统计",

                "指标分析",

                "绩效分析",

                "计划分析",

                "生产分析"
        };
        /**
         * Indexed by the tapped position, so entry i is the screen that cell i opens and
         * limitName1[i] is the permission checked for it.
         */
        private Class cls1[] = {ReportDetailListActivity.class,
                ReportDetailListActivity.class,
                ReportDetailListActivity.class,
                ReportDetailListActivity.class,
                ReportDetailListActivity.class,
                ReportDetailListActivity.class};
        String[] limitName1 = new String[]{"report", "report", "report",
                "report", "report", "report"};

        public ViewHold(View view) {
            initView(view);
        }

        void initView(View view) {
            // ctx is set first because countRowNum reads the screen size and dimension resources
            // through it.
            ctx = getActivity();
            gview = (GridView) view.findViewById(R.id.gridview);
            dataList = new ArrayList<Map<String, Object>>();
            // The order matters here: countRowNum sets itemTotalSize, and getData then loops up to
            // it.
            countRowNum();
            getData();
            String[] from = new String[]{"image", "text"};
            int[] to = new int[]{R.id.image, R.id.text};
            simpleAdapter = new ProduceManagelistAdapter(getActivity(), dataList);
            gview.setNumColumns(3);
            // 配置适配器
            gview.setAdapter(simpleAdapter);

            gview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                    // Any position at or past icon.length is ignored. With six cells, every tap
                    // passes this check.
                    if (position < icon.length) {
                        if (DataCheckUtil.isLimits(ctx, limitName1[position])) {
                            Intent intent = new Intent(getActivity(), cls1[position]);
                            intent.putExtra("titlename", iconName1[position]);
                            // The detail screen gets the cell label and its index. For example,
                            // tapping the fourth cell sends "绩效分析" as titlename and 3 as classnum.
                            intent.putExtra("classnum", position);
                            startActivity(intent);
                        } else {
                            // Without the permission, only a toast with the limits string appears
                            // and nothing opens.
                            ToastUtil.showToast(getActivity(), R.string.limits);
                        }
                    }

                }
            });
        }

        public void countRowNum() {
            int width = TerminalUtil.getScreenSize(ctx).widthPixels;
            int margin = (int) ctx.getResources().getDimension(R.dimen.grid_item_margin);
            int padding = (int) ctx.getResources().getDimension(R.dimen.gridview_padding);
            // Removes margin and padding from both sides before dividing by the item size. For
            // example, 1080 px with margin 10 and padding 20 leaves 1020, and 1020 / 300 gives 3
            // columns.
            width = width - (margin + padding) * 2;
            int colCount = width / (int) ctx.getResources().getDimension(R.dimen.produce_gridview_item_width_height);
            int rowNum = (int) Math.ceil((float) icon1.length / colCount);
            // itemTotalSize is set to 6 whatever the width gives, so the grid always has six
            // cells.
            itemTotalSize = 6;
        }

        public List<Map<String, Object>> getData() {
            // 超出图标数量的格子用透明图片填充
            for (int i = 0; i < itemTotalSize; i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                // A cell at index icon1.length or beyond gets the transparent image and empty
                // text. With six icons and six cells, indexes 0 to 5 all take the else branch.
                if (i >= icon1.length && i < itemTotalSize) {
                    map.put("image", R.drawable.transparent);
                    map.put("text", "");
                } else {
                    map.put("image", icon1[i]);
                    map.put("text", iconName1[i]);
                }
                dataList.add(map);
            }

            // Returns the same list that initView already holds in dataList and hands to the
            // adapter.
            return dataList;
        }
    }
}
