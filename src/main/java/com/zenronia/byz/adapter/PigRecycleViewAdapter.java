/*
 * Shows batch archive totals as a row of equal-width tiles in a RecyclerView, one tile per bean,
 * each showing the bean's vtype and incnt. addDatas fills or replaces the list and redraws it.
 * onBindViewHolder sizes each tile from the screen width and reports taps by adapter position
 * through the onClick interface, which has to be set with setOnClick before any tile is tapped.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PigRecycleViewAdapter extends RecyclerView.Adapter<PigRecycleViewAdapter.RecycView> {
    /**
     * Receives the position of a tapped tile.
     */
    private onClick in;

    public void setOnClick(onClick in) {
        this.in = in;
    }

    private LayoutInflater layoutInflater;
    List<BatchArchivesBean> dataList = new ArrayList<>();
    List<Integer> icons;
    List<String> iconNames;
    Context context;

    public PigRecycleViewAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.icons = icons;
        this.iconNames = iconNames;
        this.context = context;
    }

    public class RecycView extends RecyclerView.ViewHolder {
        public TextView pigtype_name;
        public LinearLayout content;
        public TextView sum_total;

        public RecycView(View itemView) {
            super(itemView);
            this.pigtype_name = (TextView) itemView.findViewById(R.id.pigtype_name);
            this.content = (LinearLayout) itemView.findViewById(R.id.content);
            this.sum_total = (TextView) itemView.findViewById(R.id.sum_total);
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(RecycView recycView, final int position) {
        BatchArchivesBean bean = dataList.get(position);
        // Each tile gets a quarter of the screen width left after 52 dp is taken off, so four
        // tiles fit across. For example, on a 1080 px screen where 52 dp is 156 px, each tile is
        // (1080 - 156) / 4 = 231 px wide.
        int width = (ScreenUtils.getScreenWidth(context) - AndroidUtils.dp2px(context, 52)) / 4;

        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every tile except the first gets a 4 dp left margin as a gap, which leaves the first
        // tile flush with the start edge.
        if (position != 0) {
            ((LinearLayout.LayoutParams) params).setMargins(AndroidUtils.dp2px(context, 4), 0, 0,
                    0);
        } else {
            ((LinearLayout.LayoutParams) params).setMargins(0, 0, 0,
                    0);
        }
        recycView.content.setLayoutParams(params);

        recycView.pigtype_name.setText(bean.getPk_vtype());
        recycView.sum_total.setText(bean.getIncnt());
        // The handler captures the position at bind time. Because addDatas calls
        // notifyDataSetChanged, all tiles are rebound and their captured positions stay current.
        recycView.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                in.setonclick(position);

            }
        });
    }

    @Override
    public RecycView onCreateViewHolder(ViewGroup viewGroup, int position) {

        View view = layoutInflater.inflate(R.layout.pigsum_item, viewGroup, false);
        RecycView recycView = new RecycView(view);
        return recycView;
    }

    public interface onClick {
        public void setonclick(int position);
    }

    /**
     * isClear empties the list first; data is appended in either case, and then every tile is
     * rebound.
     */
    public void addDatas(List<BatchArchivesBean> data, boolean isClear) {
        if (isClear) {
            dataList.clear();
        }
        dataList.addAll(data);
        notifyDataSetChanged();
    }
}
