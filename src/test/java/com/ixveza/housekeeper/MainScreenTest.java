/*
 * Drives the main screens of a freshly registered profile. Readings go in as a ScaleService start
 * through Host.scale, and results are read back by view id name. The first test covers the empty
 * screen and its standard-weight marks, two readings and their bands, the latest result surviving
 * a new log-in, and uploading a record saved directly while the upload service is started twice.
 * Other tests cover weighing while holding a baby, the history list and its detail screen, the
 * detail screen built straight from intents, and the three settings menu items.
 * RecordService.getAllDatasByCid returning null is taken to mean no record is waiting for upload.
 */
package com.ixveza.housekeeper;

import static com.ixveza.housekeeper.Flows.login;
import static com.ixveza.housekeeper.Flows.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.Records;
import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.service.DataUploadService;
import com.ixveza.housekeeper.service.RecordService;
import com.ixveza.housekeeper.start.Host;
import com.ixveza.housekeeper.system.BindScaleActivity;
import com.ixveza.housekeeper.system.BodyScaleNewActivity;
import com.ixveza.housekeeper.system.LoadingActivity;
import com.ixveza.housekeeper.system.ManageAccountActivity;
import com.ixveza.housekeeper.system.PoundQueryActivity;
import com.ixveza.housekeeper.system.RecordListItemActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

/** The main screens: latest result, weighing and upload, holding a baby, history, detail, settings. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Only the weight varies. The other values stay fixed so their bands stay the same between
     * readings, and the keys are the ones Host.scale documents.
     */
    private static Map<String, Float> reading(float weight) {
        Map<String, Float> reading = new HashMap<>();
        reading.put("weight", weight);
        reading.put("fat", 18f);
        reading.put("water", 58f);
        reading.put("muscle", 50f);
        reading.put("bone", 3f);
        reading.put("visceral", 8f);
        reading.put("bmr", 1700f);
        reading.put("bodyAge", 30f);
        return reading;
    }

    @Test
    public void aReadingIsShownSavedAndUploadedAndComesBackAsTheLatest() {
        // The profile is 175 cm with a 65 kg target, taken from Flows.addProfile. With no reading
        // yet, weight and BMI show "--".
        Host host = Flows.loggedIn("13800000031");
        assertEquals("--", text(host, "weith_value_tx"));
        assertEquals("--", text(host, "bmi_index_tx"));
        // For 175 cm the standard weight is 66.5. The shown edges are 90% and 110% of it, rounded
        // half up: 59.85 becomes 59.9 and 73.15 becomes 73.2. 24 is where the BMI overweight band
        // starts.
        assertEquals("66.5", text(host, "biaoz"));
        assertEquals("59.9", text(host, "weight_critical_point1"));
        assertEquals("73.2", text(host, "weight_critical_point2"));
        assertEquals("65.0公斤", text(host, "targe_tx"));
        assertEquals("24", text(host, "bmi_critical_point2"));

        // Tapping the Bluetooth icon connects, and the status text confirms it.
        host.click("blue_img");
        assertEquals("已连接", text(host, "bluetooth_status"));
        // At 70.5 kg and 1.75 m, BMI is 70.5 / 3.0625 = 23.02, shown as 23.0. That is in the
        // standard band from 18.5 up to below 24.
        host.scale(reading(70.5f));
        assertEquals("70.5", text(host, "weith_value_tx"));
        assertEquals("标准", text(host, "weith_status"));
        assertEquals("23.0", text(host, "bmi_index_tx"));
        assertEquals("标准", text(host, "bmi_biaoz"));
        // A reading moves the weight arrow right of its start.
        assertTrue(host.view("weight_jiantou").getTranslationX() > 0);
        assertNull("uploaded, so the local record has its cid", new RecordService(host.app).getAllDatasByCid());

        // 90 kg is above 120% of 66.5 (79.8), so the weight band is obese.
        host.scale(reading(90f));
        assertEquals("90.0", text(host, "weith_value_tx"));
        assertEquals("肥胖", text(host, "weith_status"));
        assertNull(new RecordService(host.app).getAllDatasByCid());

        // The new session shows the last reading as the latest. 90 / 3.0625 = 29.39 gives a BMI of
        // 29.4, which is 28 or more and therefore obese.
        Host again = login(Host.start(LoadingActivity.class), "13800000031", "abc123");
        assertEquals("90.0", text(again, "weith_value_tx"));
        assertEquals("29.4", text(again, "bmi_index_tx"));
        assertEquals("肥胖", text(again, "bmi_biaoz"));

        // This record is saved only locally, with no server id, so the upload service has
        // something to send.
        Records unsent = new Records();
        unsent.setScaleType("ce");
        unsent.setRweight(71f);
        unsent.setSweight("71.0");
        new RecordService(host.app).save(unsent);
        // Both start commands reach one service instance before any reply arrives. settle then
        // waits until the OkHttp dispatcher has no calls left.
        Robolectric.buildService(DataUploadService.class).create().startCommand(0, 1).startCommand(0, 2);
        host.settle();
        assertNull("two starts before the reply upload it without a crash", new RecordService(host.app).getAllDatasByCid());
    }

    @Test
    public void holdingABabyShowsTheDifferenceWithoutSavingIt() {
        Host host = Flows.loggedIn("13800000032");
        // With no reading yet, the baby button asks for a solo weighing first.
        host.click("harmbaby_menu");
        assertEquals("请先单独称重", host.toast());
        host.scale(reading(70f)).click("harmbaby_menu");
        assertEquals("请抱着宝宝上秤", host.toast());
        // The difference 79.5 − 70 = 9.5 kg is shown in a dialog.
        host.scale(reading(79.5f));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("宝宝体重 9.5 公斤", shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
        // The main weight keeps the solo reading, and history holds one record, so the held
        // weighing was not saved.
        assertEquals("70.0", text(host, "weith_value_tx"));
        host.click("history_menu");
        assertEquals(1, ShadowAlertDialog.getLatestAlertDialog().getListView().getCount());
    }

    @Test
    public void historyListsTheWeighingsAndOpensTheirDetail() {
        // The profile shows weights in jin and uses the fat scale, which adds the body values
        // text.
        Host host = Flows.loggedIn("13800000033", "rb_jin", "rb_fat_scale");
        host.click("history_menu");
        // With no records, history only shows a toast.
        assertEquals("暂无记录", host.toast());
        host.scale(reading(70f)).scale(reading(72f));
        assertTrue(text(host, "body_values_tx").contains("体脂率 18.0% 标准"));
        // 72 kg is shown as 144.0 jin, at two jin per kilogram.
        assertEquals("144.0", text(host, "weith_value_tx"));

        host.click("history_menu");
        AlertDialog list = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, list.getListView().getCount());
        // Item 0 is the 72 kg reading, the second one taken, so the list puts the newest first.
        assertTrue(list.getListView().getAdapter().getItem(0).toString().endsWith("144.0斤"));
        host.item(0);
        Activity detail = host.top();
        assertTrue(detail instanceof RecordListItemActivity);
        assertEquals("144.0", text(host, "tvdetail_weight"));
        assertEquals("体重(斤)：", text(host, "tvdetail_weight_title"));
        // The 3 kg bone value is also shown in jin, as 6.0.
        assertEquals("6.0", text(host, "tvdetail_bone"));
        assertEquals("标准", text(host, "tvdetail_bodyfat_status"));
        assertEquals("标准", text(host, "tvdetail_muscle_status"));
        assertEquals(View.GONE, host.view("row_phsicalage").getVisibility());
        host.click("cha_imageview");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailShowsKilogramsAndBodyAgeAndNeedsARecord() {
        // The backend is started before any screen that may call it.
        Flows.server();
        // Without extras the detail screen shows a toast and finishes.
        Activity empty = Robolectric.buildActivity(RecordListItemActivity.class).setup().get();
        assertEquals("请选择一条记录", ShadowToast.getTextOfLatestToast());
        assertTrue(empty.isFinishing());

        // This is a 30-year-old profile, 170 cm, weighing in kilograms with an empty sex. 63 kg is
        // the 170 cm standard in RulesTest, and a BMR of 1200 reads as low.
        UserModel user = new UserModel();
        user.setSex("");
        user.setDanwei("公斤");
        user.setBheigth(170);
        user.setAgeYear(30);
        Records record = new Records();
        record.setScaleType("ce");
        record.setRweight(63f);
        record.setBodyAge(28f);
        record.setRbmr(1200f);
        Activity detail = Robolectric.buildActivity(RecordListItemActivity.class,
                RecordListItemActivity.creatIntent(Robolectric.buildActivity(Activity.class).get(), user, record)).setup().get();
        assertEquals("63.0", ((TextView) detail.findViewById(R.id.tvdetail_weight)).getText().toString());
        assertEquals("28", ((TextView) detail.findViewById(R.id.tvdetail_phsicalage)).getText().toString());
        assertEquals("标准", ((TextView) detail.findViewById(R.id.tvdetail_weight_status)).getText().toString());
        assertEquals("偏低", ((TextView) detail.findViewById(R.id.tvdetail_bmr_status)).getText().toString());
        assertNotEquals(View.GONE, detail.findViewById(R.id.row_phsicalage).getVisibility());

        // With no current user and only the record in the intent, the screen must still show the
        // weight. CURRENT_SCALE is set to the record's scale type.
        UtilConstants.CURRENT_USER = null;
        UtilConstants.CURRENT_SCALE = "ce";
        Intent recordOnly = new Intent().putExtra("record", record);
        Activity noUser = Robolectric.buildActivity(RecordListItemActivity.class, recordOnly).setup().get();
        assertEquals("63.0", ((TextView) noUser.findViewById(R.id.tvdetail_weight)).getText().toString());
    }

    @Test
    public void settingsOpenAccountScaleBindingAndConverter() {
        Host host = Flows.loggedIn("13800000034");
        // Items 0, 1 and 2 open account, binding and converter. After each one, back returns to
        // the weight-scale main screen.
        host.click("setting_menu").item(0);
        assertTrue(host.top() instanceof ManageAccountActivity);
        host.back().click("setting_menu").item(1);
        assertTrue(host.top() instanceof BindScaleActivity);
        host.back().click("setting_menu").item(2);
        assertTrue(host.top() instanceof PoundQueryActivity);
        host.back();
        assertTrue(host.top() instanceof BodyScaleNewActivity);
    }
}
