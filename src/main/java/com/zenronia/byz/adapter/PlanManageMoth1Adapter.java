/*
 * Shows monthly plan figures in a list, one PlanManageBean per row, filling nine text columns from
 * the bean's public fields. addDatas loads the shared list and redraws it. getView reuses rows
 * through a ViewHolder cached in the view tag.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.PlanManageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @useful 计划管理
 */

public class PlanManageMoth1Adapter extends BaseAdapter {
    private LayoutInflater layoutInflater;
    /**
     * Public backing list for the rows. If outside code changes it directly, notifyDataSetChanged
     * has to be called before the change appears.
     */
    public List<PlanManageBean> pigbean = new ArrayList<>();

    public PlanManageMoth1Adapter(Context context) {

        this.layoutInflater = LayoutInflater.from(context);
    }

    // 返回数据集合的长度
    @Override
    public int getCount() {
        return pigbean.size();
    }

    @Override
    public Object getItem(int position) {
        return pigbean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so the same bean gets a different id after the rows are
        // cleared or reordered.
        return position;
    }

    // 根据数据集合的长度生成列表中的item子项目
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //使用ViewHolder模式
        ViewHolder holder = null;
        if (convertView == null) {//如果缓存convertView为空，则需要创建View
            convertView = layoutInflater.inflate(R.layout.planmoth1_list, parent, false);
            holder = new ViewHolder();
            //得到各个控件的对象
            holder.tv_moth = (TextView) convertView.findViewById(R.id.tv_moth);//月份
            holder.tv_sows = (TextView) convertView.findViewById(R.id.tv_sows);//有效母猪
            holder.tv_peizhognshu = (TextView) convertView.findViewById(R.id.tv_peizhognshu);//配种数
            holder.tv_woshu = (TextView) convertView.findViewById(R.id.tv_woshu);//窝数
            holder.tv_taotai = (TextView) convertView.findViewById(R.id.tv_taotai);//母猪淘汰数
            holder.tv_brsw = (TextView) convertView.findViewById(R.id.tv_brsw);//哺乳死亡数
            holder.tv_bysw = (TextView) convertView.findViewById(R.id.tv_bysw);//保育死亡数
            holder.tv_yfsw = (TextView) convertView.findViewById(R.id.tv_yfsw);//育肥死亡数
            holder.tv_ssts = (TextView) convertView.findViewById(R.id.tv_ssts);//上市头数
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //设置数据
        PlanManageBean bean = (PlanManageBean) getItem(position);//获取集合中索引为position的数据赋给 bean
        holder.tv_moth.setText(bean.YM);//月份
        holder.tv_sows.setText(bean.SOWS);//有效母猪
        holder.tv_peizhognshu.setText(bean.QUANT);//配种数
        holder.tv_woshu.setText(bean.ILIVE);//窝数
        holder.tv_taotai.setText(bean.SOWTAOTAI);//母猪淘汰数
        holder.tv_brsw.setText(bean.LACTATIONDEATHS);//哺乳死亡数
        holder.tv_bysw.setText(bean.CONSERVATIONDEATHS);//保育死亡数
        holder.tv_yfsw.setText(bean.FATTENINGDEATHS);//育肥死亡数
        holder.tv_ssts.setText(bean.LISTEDCOUNT);//上市头数
        return convertView;  //将布局返回
    }

    /**
     * Clearing happens before the null check. So addDatas(null, true) empties the table, while
     * addDatas(null, false) leaves it unchanged apart from the redraw.
     */
    public void addDatas(List<PlanManageBean> data, boolean isClear, int num) {

        if (isClear) {
            pigbean.clear();

        }
        if (data == null) {
            data = new ArrayList<PlanManageBean>();
        }

        pigbean.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Caches the nine column views of one row, so findViewById runs only when a row is first
     * inflated.
     */
    static class ViewHolder {
        public TextView tv_moth;//月份
        public TextView tv_sows;//有效母猪
        public TextView tv_peizhognshu;//配种数
        public TextView tv_woshu;//窝数
        public TextView tv_taotai;//母猪淘汰数
        public TextView tv_brsw;//哺乳死亡数
        public TextView tv_bysw;//保育死亡数
        public TextView tv_yfsw;//育肥死亡数
        public TextView tv_ssts;//上市头数
    }
}
