/*
 * Feeds a table with fixed headers, built on the library's BaseTableAdapter, from a
 * TableBaseDataBean whose headList holds the header texts and whose bodyList holds one String[]
 * per row. The library addresses cells by row and column, using -1 for the header row and for the
 * fixed first column. getItemViewType maps each cell position to one of four view types, and
 * getView sends it to the matching builder. Stored indexes are shifted by one, so column -1 reads
 * index 0 of both headList and each row array. Tapping a body cell opens a more detailed report
 * screen, chosen by the type of the hosting Activity; tapping a column header is passed to a
 * listsort callback.
 */
package com.zenronia.byz.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.inqbarna.tablefixheaders.adapters.BaseTableAdapter;
import com.zenronia.byz.R;
import com.zenronia.byz.activity.LeaderGJZBAareactivity;
import com.zenronia.byz.activity.LeaderGJZBCompanyactivity;
import com.zenronia.byz.activity.LeaderGJZBpigfarmactivity;
import com.zenronia.byz.activity.LeaderTimePenActivity;
import com.zenronia.byz.activity.LeaderTimePenConpanyActivity;
import com.zenronia.byz.activity.LeaderTimePenPigfarmActivity;
import com.zenronia.byz.activity.MsyActivity;
import com.zenronia.byz.activity.MsyAreaActivity;
import com.zenronia.byz.activity.MsyDetailActivity;
import com.zenronia.byz.activity.MzfscActivity;
import com.zenronia.byz.activity.MzfscAreaActivity;
import com.zenronia.byz.activity.MzfscCompanyActivity;
import com.zenronia.byz.activity.PsyActivity;
import com.zenronia.byz.activity.PsyAreaActivity;
import com.zenronia.byz.activity.PsyDetailActivity;
import com.zenronia.byz.model.TableBaseDataBean;

import java.util.ArrayList;
import java.util.List;

public class LeaderSheetAdapter extends BaseTableAdapter {
    /**
     * Body rows, where index 0 of each array is the fixed first column. This becomes null when
     * addData gets a bean with no body list, which getRowCount allows for.
     */
    List<String[]> list = new ArrayList<>();
    List<String> headList = new ArrayList<>();
    Context ctx;
    /**
     * Widths in dp, indexed with the same one-step shift as headList; density turns them into
     * pixels in getWidth and getHeight.
     */
    private int[] widths;
    private final float density;

    /**
     * The context must be an Activity, because every view builder casts it to get a layout
     * inflater, and setclick reads fields from particular Activity subclasses.
     */
    public LeaderSheetAdapter(Context context, int[] widths) {
        ctx = context;
        this.widths = widths;
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Keeps references to the bean's own lists rather than copies, so later changes to those lists
     * show up in the table after the next redraw.
     */
    public void addData(TableBaseDataBean t) {
        list = null;
        list = t.bodyList;
        headList = t.headList;
        notifyDataSetChanged();
    }

    @Override
    public int getRowCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getColumnCount() {
        // The first header labels the fixed column, so it is not counted. For example, 5 headers
        // give scrollable columns 0 to 3, which read headList[1] to headList[4].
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
                // getItemViewType only returns 0 to 3, so this branch cannot be reached through
                // it.
                throw new RuntimeException("wtf?");
        }
        return view;
    }


    /**
     * Top-left corner cell, always labelled with headList[0].
     */
    private View getFirstHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header_first, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(0));
        return convertView;
    }

    /**
     * Null until setlistsort is called; header taps do nothing while it is null.
     */
    private listsort listSorter;

    private View getHeader(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_header, parent, false);
        }
        TextView view = (TextView)convertView.findViewById(android.R.id.text1);
        TextView view2 = (TextView)convertView.findViewById(android.R.id.text2);
        LinearLayout content=(LinearLayout)convertView.findViewById(R.id.content);

        // Scrollable header columns are tagged "true", hide text1, and show the content layout
        // with text2 set to headList[column + 1] and a sort click listener. The other branch shows
        // the same text in text1 and attaches no listener.
        if(column!=-1){
            convertView.setTag("true");
            view.setVisibility(View.GONE);
            content.setVisibility(View.VISIBLE);
            ((TextView) convertView.findViewById(android.R.id.text2)).setText(headList.get(column+1));
            setHeadOnClick(convertView, row, column);
        }else{
            view.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(headList.get(column+1));
        }


        return convertView;
    }

    /**
     * Fixed first-column cell: column -1 reads index 0 of the row array, and it gets the same
     * drill-down tap as the other cells in its row.
     */
    private View getFirstBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table_first, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(getCell(row)[column + 1]);
        setclick(convertView, row);
        return convertView;
    }

    /**
     * Sets a click listener on text1, so every cell in a row opens the same screen. Each branch
     * passes orgidlist.get(row), so the host's orgidlist must line up with the body rows. isSpread
     * and vdef6 are always passed. Top-level hosts take begin and end from getStartTime and
     * getEndTime, area-level hosts read their begin and end fields, and the Mzfsc and TimePen
     * branches pass no dates. A host that matches no branch ignores the tap.
     */
    private void setclick(View convertView, final int row) {
        convertView.findViewById(android.R.id.text1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ctx instanceof PsyActivity) {
                    Intent intent = new Intent(ctx, PsyAreaActivity.class);
                    intent.putExtra("orgid", ((PsyActivity) ctx).orgidlist.get(row));
                    intent.putExtra("begin", ((PsyActivity) ctx).getStartTime());
                    intent.putExtra("end", ((PsyActivity) ctx).getEndTime());
                    intent.putExtra("isSpread", ((PsyActivity) ctx).isSpread);
                    intent.putExtra("vdef6",((PsyActivity)ctx).vdef6);
                    ctx.startActivity(intent);
                } else if (ctx instanceof PsyAreaActivity) {
                    Intent intent = new Intent(ctx, PsyDetailActivity.class);
                    intent.putExtra("orgid", ((PsyAreaActivity) ctx).orgidlist.get(row));
                    intent.putExtra("begin", ((PsyAreaActivity) ctx).begin);
                    intent.putExtra("end", ((PsyAreaActivity) ctx).end);
                    intent.putExtra("isSpread", ((PsyAreaActivity) ctx).isSpread);
                    intent.putExtra("vdef6",((PsyAreaActivity)ctx).vdef6);
                    ctx.startActivity(intent);
                } else if (ctx instanceof MsyActivity) {
                    Intent intent = new Intent(ctx, MsyAreaActivity.class);
                    intent.putExtra("orgid", ((MsyActivity) ctx).orgidlist.get(row));
                    intent.putExtra("begin", ((MsyActivity) ctx).getStartTime());
                    intent.putExtra("end", ((MsyActivity) ctx).getEndTime());
                    intent.putExtra("isSpread", ((MsyActivity) ctx).isSpread);
                    intent.putExtra("vdef6",((MsyActivity)ctx).vdef6);
                    ctx.startActivity(intent);
                } else if (ctx instanceof MsyAreaActivity) {
                    Intent intent = new Intent(ctx, MsyDetailActivity.class);
                    intent.putExtra("orgid", ((MsyAreaActivity) ctx).orgidlist.get(row));
                    intent.putExtra("begin", ((MsyAreaActivity) ctx).begin);
                    intent.putExtra("end", ((MsyAreaActivity) ctx).end);
                    intent.putExtra("isSpread", ((MsyAreaActivity) ctx).isSpread);
                    intent.putExtra("vdef6",((MsyAreaActivity)ctx).vdef6);
                    ctx.startActivity(intent);
                } else if (ctx instanceof MzfscActivity) {
                    Intent intent = new Intent(ctx, MzfscAreaActivity.class);
                    intent.putExtra("orgid", ((MzfscActivity) ctx).orgidlist.get(row));
                    intent.putExtra("isSpread", ((MzfscActivity) ctx).isSpread);
                    intent.putExtra("vdef6",((MzfscActivity)ctx).vdef6);
                    ctx.startActivity(intent);
                } else if (ctx instanceof MzfscAreaActivity) {
                    Intent intent = new Intent(ctx,MzfscCompanyActivity.class);
                    intent.putExtra("orgid", ((MzfscAreaActivity) ctx).orgidlist.get(row));
                    intent.putExtra("isSpread", ((MzfscAreaActivity) ctx).isSpread);
                    intent.putExtra("vdef6",((MzfscAreaActivity)ctx).vdef6);
                    ctx.startActivity(intent);
                } else if (ctx instanceof LeaderGJZBAareactivity) {
                    Intent intent =new Intent(ctx,LeaderGJZBCompanyactivity.class);
                    intent.putExtra("orgid", ((LeaderGJZBAareactivity) ctx).orgidlist.get(row));
                    intent.putExtra("begin", ((LeaderGJZBAareactivity) ctx).getStartTime());
                    intent.putExtra("end", ((LeaderGJZBAareactivity) ctx).getEndTime());
                    intent.putExtra("isSpread", ((LeaderGJZBAareactivity) ctx).isSpread);
                    intent.putExtra("vdef6",((LeaderGJZBAareactivity)ctx).vdef6);
                    ctx.startActivity(intent);
                } else if (ctx instanceof LeaderGJZBCompanyactivity) {
                    Intent intent =new Intent(ctx,LeaderGJZBpigfarmactivity.class);
                    intent.putExtra("orgid",((LeaderGJZBCompanyactivity)ctx).orgidlist.get(row));
                    intent.putExtra("begin",((LeaderGJZBCompanyactivity)ctx).begin);
                    intent.putExtra("end",((LeaderGJZBCompanyactivity)ctx).end);
                    intent.putExtra("isSpread",((LeaderGJZBCompanyactivity)ctx).isSpread);
                    intent.putExtra("vdef6",((LeaderGJZBCompanyactivity)ctx).vdef6);
                    ctx.startActivity(intent);
                }else if(ctx instanceof LeaderTimePenActivity){
                   if(row!=((LeaderTimePenActivity)ctx).orgidlist.size()-1){
                       Intent intent =new Intent(ctx,LeaderTimePenConpanyActivity.class);
                       intent.putExtra("orgid",((LeaderTimePenActivity)ctx).orgidlist.get(row));
                       intent.putExtra("isSpread",((LeaderTimePenActivity)ctx).isSpread);
                       intent.putExtra("vdef6",((LeaderTimePenActivity)ctx).vdef6);
                       ctx.startActivity(intent);
                   }
                }else if(ctx instanceof LeaderTimePenConpanyActivity){
                    if(row!=((LeaderTimePenConpanyActivity)ctx).orgidlist.size()-1){
                    Intent intent =new Intent(ctx,LeaderTimePenPigfarmActivity.class);
                    intent.putExtra("orgid",((LeaderTimePenConpanyActivity)ctx).orgidlist.get(row));
                    intent.putExtra("isSpread",((LeaderTimePenConpanyActivity)ctx).isSpread);
                    intent.putExtra("vdef6",((LeaderTimePenConpanyActivity)ctx).vdef6);
                    ctx.startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Scrollable body cell: column c shows index c + 1 of the row array.
     */
    private View getBody(int row, int column, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = ((Activity) ctx).getLayoutInflater().inflate(R.layout.item_table, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1))
                .setText(getCell(row)[column + 1]);
        setclick(convertView, row);
        return convertView;
    }

    private String[] getCell(int row) {
        return list.get(row);
    }


    /**
     * Width in pixels is widths[column + 1] times density, rounded, or 0 when the array is too
     * short. With widths {80, 60} and density 2, column -1 is 160, column 0 is 120 and column 1 is
     * 0.
     */
    @Override
    public int getWidth(int column) {
        return column + 1 < widths.length ? Math.round(widths[column + 1] * density) : 0;
    }

    /**
     * The header row is 30 dp and body rows are 38 dp; at density 1.5 these round to 45 and 57
     * pixels.
     */
    @Override
    public int getHeight(int row) {
        int height = row == -1 ? 30 : 38;
        return Math.round(height * density);
    }

    /**
     * Type 0 is the corner cell, 1 a column header, 2 a first-column body cell and 3 any other
     * body cell; getView and the library's view recycling both depend on this mapping.
     */
    @Override
    public int getItemViewType(int row, int column) {
        int itemViewType;
        if (row == -1 && column == -1) {
            itemViewType = 0;
        } else if (row == -1) {
            itemViewType = 1;
        } else if (column == -1) {
            itemViewType = 2;
        } else {
            itemViewType = 3;
        }
        return itemViewType;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, so views are recycled
        // only among cells of the same type.
        return 4;
    }

    /**
     * Puts the listener on the whole header view and passes that view with its position.
     * listSorter is checked at tap time, so it can be set after the headers are built.
     */
    public void setHeadOnClick(final View converContet, final int row, final int column) {
        converContet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listSorter != null) {
                    listSorter.listsorta(converContet, row, column);
                }
            }
        });
    }

    public void setlistsort(listsort listSorter) {
        this.listSorter = listSorter;
    }

    /**
     * Callback for header taps; it gets the tapped header view plus the row (always -1 here) and
     * the column.
     */
    public interface listsort {
        public void listsorta(View convertView, int row, int column);
    }
}
