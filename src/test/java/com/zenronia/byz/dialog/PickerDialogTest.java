/*
 * Two pen pickers that fill an EditText, BjPigpenDialog and PigpenDialog, are each given a
 * server-shaped JSON reply directly through handleSearchPigpen. Each test hosts the picker in a
 * plain Activity with no active network, so the test itself supplies the answer. A reply holding
 * one pen should leave the dialog showing with one list entry. CommonConfigs.PIGPEN_LIST is static
 * and outlives a test, so tearDown sets it back to null after each one.
 */
package com.zenronia.byz.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import com.zenronia.byz.R;
import com.zenronia.byz.model.BaseDataInfo;
import com.zenronia.byz.util.CommonConfigs;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The pickers that fill a form field from a list the server answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerDialogTest {

    @After
    public void tearDown() {
        // Static state: without this, a list set during one test would still be there for the
        // next.
        CommonConfigs.PIGPEN_LIST = null;
    }

    @Test
    public void aFarmWithOnePenOffersThatPen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // No network: the picker asks nothing, the answer below is handed to it.
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Starts from no stored pen list, the same state tearDown leaves behind.
        CommonConfigs.PIGPEN_LIST = null;
        EditText field = new EditText(host);
        // The picker is built with the dialog theme, the field it fills and an empty BaseDataInfo.
        BjPigpenDialog picker = new BjPigpenDialog(host, R.style.myDialog, field, new BaseDataInfo());

        // A "list" array with one pen, holding an id and a name.
        picker.handleSearchPigpen(new JSONObject("{\"list\":[{\"id\":\"3101\",\"name\":\"配怀1栏\"}]}"));

        assertTrue(picker.isShowing());
        // listView is read as a field of the picker; its adapter should hold exactly the one pen.
        assertEquals(1, picker.listView.getAdapter().getCount());
    }

    @Test
    public void theFormsPenPickerOffersAFarmsOnlyPen() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf((ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // PIGPEN_LIST is not cleared here; this test relies on tearDown having done so after the
        // other test.
        PigpenDialog picker = new PigpenDialog(host, R.style.myDialog, new EditText(host), new BaseDataInfo());

        picker.handleSearchPigpen(new JSONObject("{\"list\":[{\"id\":\"3101\",\"name\":\"配怀1栏\"}]}"));

        assertTrue(picker.isShowing());
        // Same reply and the same expectation as for BjPigpenDialog: one entry, with the dialog
        // showing.
        assertEquals(1, picker.listView.getAdapter().getCount());
    }
}
