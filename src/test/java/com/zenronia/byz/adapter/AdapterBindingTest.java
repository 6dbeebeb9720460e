/*
 * Each test builds a list adapter on the application context, feeds it model objects through
 * addDatas or setData, and calls getView against a bare parent, then reads the views of the row it
 * gets back. The helpers info, textRow and batch build those model objects, and text reads the
 * tv_content view that BaseDataAdapter rows fill. Several tests also read the adapters' public
 * hashMap, which holds a row's entered value by position, so a row built again with a null
 * convertView can show that value again.
 */
package com.zenronia.byz.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zenronia.byz.R;
import com.zenronia.byz.activity2.FileAddTab2Adapter;
import com.zenronia.byz.greendao.greenbean.BYZ_UPLOAD_LOG;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.model.BeanFileTab;
import com.zenronia.byz.model.BatchArchivesBean;
import com.zenronia.byz.model.Hezuo_SaleBean;
import com.zenronia.byz.model.ProduceOperateItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Row binding of the list adapters: BaseDataAdapter as the choice dialogs and spinners use it, and
 * the cancel button of the offline upload log.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterBindingTest {

    /**
     * The application Robolectric starts for this test; every adapter inflates its rows with it.
     */
    private Context context;
    /**
     * Only the parent argument of getView: it is never measured or laid out, so rows are inflated
     * but keep no size.
     */
    private FrameLayout parent;

    @Before
    public void setUp() {
        // setUp runs before each test, so no adapter or parent carries over from one test to the
        // next.
        context = RuntimeEnvironment.getApplication();
        parent = new FrameLayout(context);
    }

    @Test
    public void baseDataRowShowsNameAndReusesTheRow() {
        BaseDataAdapter adapter = new BaseDataAdapter(context);
        // true replaces whatever the adapter held; here it starts empty, so it holds two items.
        adapter.addDatas(Arrays.asList(info("1", "长白", null), info("2", "大白", null)), true);

        // A null convertView makes the adapter inflate a new row for position 0.
        View row = adapter.getView(0, null, parent);
        assertEquals("长白", text(row));

        // A recycled row is filled again with the item of its new position.
        assertSame(row, adapter.getView(1, row, parent));
        // The same view now reads the second name, so the name is set on every bind and not only
        // when the row is inflated.
        assertEquals("大白", text(row));
        // getItem returns the BaseDataInfo at that position, the one whose id is "2".
        assertEquals("2", ((BaseDataInfo) adapter.getItem(1)).getId());
    }

    @Test
    public void spinnerEntryWithoutNameShowsItsContent() {
        BaseDataAdapter adapter = new BaseDataAdapter(context);
        // The entry has a null name and only a content; the row is expected to fall back to the
        // content.
        adapter.addDatas(Arrays.asList(info("0", null, "全部信息")), true);

        assertEquals("全部信息", text(adapter.getView(0, null, parent)));
    }

    @Test
    public void addDatasAppendsOrReplaces() {
        BaseDataAdapter adapter = new BaseDataAdapter(context);
        // Traced counts: true on an empty adapter gives 1 item, false then appends to give 2, and
        // the final true below drops both and leaves only "c".
        adapter.addDatas(Arrays.asList(info("1", "a", null)), true);
        adapter.addDatas(Arrays.asList(info("2", "b", null)), false);
        assertEquals(2, adapter.getCount());

        adapter.addDatas(Arrays.asList(info("3", "c", null)), true);
        assertEquals(1, adapter.getCount());
        assertEquals("c", text(adapter.getView(0, null, parent)));
    }

    @Test
    public void onlyPendingUploadRowsOfferCancel() {
        // Final so the anonymous callback can add to it; it records each log that cleardata is
        // handed.
        final List<BYZ_UPLOAD_LOG> cleared = new ArrayList<BYZ_UPLOAD_LOG>();
        UpdataAdapter adapter = new UpdataAdapter(context);
        // updatedata is left empty because only the cancel path is checked here.
        adapter.setUpdateData(new UpdataAdapter.updateDataopreate() {
            @Override
            public void updatedata(BYZ_UPLOAD_LOG logbean, int position) {
            }

            @Override
            public void cleardata(BYZ_UPLOAD_LOG logbean, int position) {
                cleared.add(logbean);
            }
        });
        // pending has no STATUS set; done has STATUS "1", and the test expects only the pending
        // row to offer cancel.
        BYZ_UPLOAD_LOG pending = new BYZ_UPLOAD_LOG();
        pending.setWORKTYPE("配种");
        BYZ_UPLOAD_LOG done = new BYZ_UPLOAD_LOG();
        done.setSTATUS("1");
        adapter.setData(Arrays.asList(pending, done));

        View pendingRow = adapter.getView(0, null, parent);
        assertEquals("配种", ((TextView) pendingRow.findViewById(R.id.tv_worktype)).getText().toString());
        View cancel = pendingRow.findViewById(R.id.btn_clear);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        // Clicking cancel should hand exactly that row's log to cleardata, so cleared ends as
        // [pending].
        cancel.performClick();
        assertEquals(Arrays.asList(pending), cleared);

        View doneRow = adapter.getView(1, null, parent);
        // GONE rather than INVISIBLE, so the button also takes no space in a finished row.
        assertEquals(View.GONE, doneRow.findViewById(R.id.btn_clear).getVisibility());
    }

    @Test
    public void farmFileRowKeepsItsEditedValueWhenBoundAgain() {
        FileAddTab2Adapter adapter = new FileAddTab2Adapter(context);
        List<BeanFileTab> rows = new ArrayList<BeanFileTab>();
        // Three rows, so that the edited one sits at position 2 and the stored value is shown to
        // be keyed by position.
        for (String name : new String[] { "", "2", "母猪存栏" }) {
            BeanFileTab row = new BeanFileTab();
            row.setName(name);
            rows.add(row);
        }
        adapter.addDatas(rows, true);
        ((TextView) adapter.getView(2, null, parent).findViewById(R.id.value1)).setText("120");

        // the row scrolled away and back is bound again
        View again = adapter.getView(2, null, parent);
        // The row is built from a null convertView, so the 120 it shows comes from the adapter's
        // state and not from the old view.
        assertEquals("120", ((TextView) again.findViewById(R.id.value1)).getText().toString());
        // For this adapter each position maps to an array, and index 0 holds what value1 shows.
        assertEquals("120", adapter.hashMap.get(2)[0]);
    }

    @Test
    public void formTextRowKeepsItsTextWhenBuiltAgainAndEmptiesOnANewForm() {
        ProduceOperateAdapter adapter = new ProduceOperateAdapter(context);
        // textRow builds one row that the test edits through its et_value field.
        adapter.addDatas(Arrays.asList(textRow()), true);
        ((EditText) adapter.getView(0, null, parent).findViewById(R.id.et_value)).setText("12");

        // The row scrolled off and back is built again from what the form holds.
        View again = adapter.getView(0, null, parent);
        assertEquals("12", ((TextView) again.findViewById(R.id.et_value)).getText().toString());
        // Here hashMap maps a position to a single String rather than an array.
        assertEquals("12", adapter.hashMap.get(0));

        // 重置 hands the adapter a new form.
        adapter.addDatas(Arrays.asList(textRow()), true);
        View reset = adapter.getView(0, null, parent);
        // After the new form the row reads "" and not the old 12, so replacing the data also drops
        // the stored text.
        assertEquals("", ((TextView) reset.findViewById(R.id.et_value)).getText().toString());
        // The entry is an empty string, not a missing key.
        assertEquals("", adapter.hashMap.get(0));
    }

    @Test
    public void recycledRowOfAnEndedBatchOffersTheEndOfAnOpenOne() {
        BatcharchivesManageAdapter adapter = new BatcharchivesManageAdapter(context);
        // Position 0 is a batch whose valid is "是", position 1 one whose valid is "否".
        adapter.addDatas(Arrays.asList(batch("是"), batch("否")), true);

        View row = adapter.getView(0, null, parent);
        // The ended batch hides its end button.
        assertEquals(View.GONE, row.findViewById(R.id.ib_end).getVisibility());
        assertSame(row, adapter.getView(1, row, parent));
        // The recycled view must show the button again, so visibility is set both ways on each
        // bind.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ib_end).getVisibility());
    }

    private static ProduceOperateItem textRow() {
        ProduceOperateItem item = new ProduceOperateItem();
        item.name = "头数";
        item.editType = 0;
        item.type = 17;
        return item;
    }

    private static BatchArchivesBean batch(String valid) {
        BatchArchivesBean bean = new BatchArchivesBean();
        bean.setValid(valid);
        return bean;
    }

    private static BaseDataInfo info(String id, String name, String content) {
        BaseDataInfo info = new BaseDataInfo();
        info.setId(id);
        info.setName(name);
        info.setContent(content);
        return info;
    }

    private static String text(View row) {
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void formRowRefreshedAloneShowsWhatTheFormHolds() {
        ProduceOperateAdapter adapter = new ProduceOperateAdapter(context);
        adapter.addDatas(Arrays.asList(textRow()), true);
        // Measured and laid out at 1000 by 1000 px so the ListView creates its child views;
        // without the layout, getChildAt(0) would be null.
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);

        // a value put in for the row (as a scan does), then that row alone refreshed
        adapter.hashMap.put(0, "15");
        // This overload takes the list and a position and rebinds that one child, which should
        // then show 15.
        adapter.notifyDataSetChanged(list, 0);
        assertEquals("15", ((TextView) list.getChildAt(0).findViewById(R.id.et_value)).getText().toString());
        assertEquals("15", adapter.hashMap.get(0));
    }

    @Test
    public void saleRowShowsEachWeightBandsOwnFigures() {
        // Two sets of count, weight and price, the cp ones and the ccz ones, with no figure
        // repeated, so a figure shown in the wrong view would change the joined string.
        Hezuo_SaleBean sale = new Hezuo_SaleBean();
        sale.setSaleDate("1767225600000");
        sale.setCpCount("8");
        sale.setCpWeight("180");
        sale.setCpPrice("16");
        sale.setCczCount("3");
        sale.setCczWeight("50");
        sale.setCczPrice("14");
        Hezuo_SaleAdapter adapter = new Hezuo_SaleAdapter(context);
        adapter.addDatas(Arrays.asList(sale), true);

        View row = adapter.getView(0, null, parent);
        // The six views are joined in order with "|" so that one assertion checks every figure and
        // its place.
        assertEquals("8|180|16|3|50|14", TextUtils.join("|", Arrays.asList(
                ((TextView) row.findViewById(R.id.tv_cpts)).getText(), ((TextView) row.findViewById(R.id.tv_cpzl)).getText(),
                ((TextView) row.findViewById(R.id.tv_cpdj)).getText(), ((TextView) row.findViewById(R.id.tv_ccts)).getText(),
                ((TextView) row.findViewById(R.id.tv_cczl)).getText(), ((TextView) row.findViewById(R.id.tv_ccdj)).getText())));
    }
}
