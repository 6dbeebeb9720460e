/*
 * Lays out grid tiles sized to fit two per row, each pairing a name from datanameList with a sum
 * from datasumList at the same position. addDatas appends to both lists together, or clears and
 * replaces both. getView sizes each tile from the screen width, colours the sum by position and
 * hides the sum area when the sum is empty.
 */
package com.zenronia.byz.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.model.WeanBean;
import com.zenronia.byz.util.AndroidUtils;
import com.zenronia.byz.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class PigpenInformationAdapter extends BaseAdapter {

    private LayoutInflater layoutInflater;

    List<String> iconNames;
    List<Integer> icons;
    List<String> datanameList = new ArrayList<String>();
    /**
     * This list has to stay at least as long as datanameList. getCount uses the names, while
     * getView reads the sum at the same position.
     */
    public List<String> datasumList = new ArrayList<String>();
    MyDeleteDelegate myDeleteDelegate;
    MyEditDelegate myEditDelegate;
    Context ctx;

    public PigpenInformationAdapter(Context context) {
        this.layoutInflater = LayoutInflater.from(context);
        this.ctx = context;
    }

    @Override
    public int getCount() {
        return datanameList.size();
    }

    @Override
    public Object getItem(int position) {
        return datanameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every tile reports id 0.
        return 0;
    }

    /**
     * Sum colour is picked by tile position, not by content; the seven entries cover positions 0
     * to 6 and repeat from position 7 on.
     */
    int[] textcolor = new int[]{
            R.color.color_green, R.color.color_orange, R.color.color_red,
            R.color.color_blue, R.color.color_purple, R.color.color_green,
            R.color.color_orange
    };

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.pigpeninformation_grid_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.grid_item = (LinearLayout) convertView.findViewById(R.id.grid_item);
            viewHolder.sumtext = (TextView) convertView.findViewById(R.id.sumtext);
            viewHolder.nametext = (TextView) convertView.findViewById(R.id.nametext);
            viewHolder.biaoqian = (ImageView) convertView.findViewById(R.id.biaoqian);
            viewHolder.content = (RelativeLayout) convertView.findViewById(R.id.content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.sumtext.setText(datasumList.get(position));
        // A non-empty sum shows the content area, coloured by position; an empty string hides it.
        // The label image is hidden in both branches. Visibility is set both ways because grid
        // tiles are recycled.
        if (!"".equals(datasumList.get(position))) {
            viewHolder.biaoqian.setVisibility(View.GONE);
            viewHolder.sumtext.setTextColor(ctx.getResources().getColor(textcolor[position % textcolor.length]));
            viewHolder.content.setVisibility(View.VISIBLE);

        } else {
            viewHolder.biaoqian.setVisibility(View.GONE);
            viewHolder.content.setVisibility(View.GONE);

        }
        // Tile width is half of the screen width left after two 20 dp margins and a 2 dp gap, and
        // the height is 9/16 of that width using integer division. For example, a 1080 px screen
        // at 3 px per dp gives (1080 - 120 - 6) / 2 = 477 px wide and 477 * 9 / 16 = 268 px tall.
        int width = (ScreenUtils.getScreenWidth(ctx) - AndroidUtils.dp2px(ctx, 20) * 2 - AndroidUtils.dp2px(ctx, 2)) / 2;
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(width, width * 9 / 16);
        viewHolder.grid_item.setLayoutParams(params);
        viewHolder.nametext.setText(datanameList.get(position));

        return convertView;
    }

    /**
     * data holds the names and datas holds the sums, matched by position. Clearing both first
     * keeps them aligned, and appending keeps them aligned only if both lists have the same size.
     */
    public void addDatas(List<String> data, List<String> datas, boolean isClear) {
        if (isClear) {
            datanameList.clear();
            datasumList.clear();
        }
        datanameList.addAll(data);

        datasumList.addAll(datas);
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public LinearLayout grid_item;
        RelativeLayout content;
        public TextView sumtext;
        public TextView nametext;
        public ImageView biaoqian;
        ImageView backimage;

    }

    public void setDeleteDelegate(MyDeleteDelegate myDeleteDelegate) {
        this.myDeleteDelegate = myDeleteDelegate;
    }

    public void setEditDelegate(MyEditDelegate myEditDelegate) {
        this.myEditDelegate = myEditDelegate;
    }

    /**
     * Callback contracts that each carry one WeanBean; getView attaches no handler that calls
     * them.
     */
    public interface MyDeleteDelegate {

        public void deleteItem(WeanBean pigArchivesBean);

    }

    public interface MyEditDelegate {

        public void editsItem(WeanBean pigArchivesBean);

    }

}
