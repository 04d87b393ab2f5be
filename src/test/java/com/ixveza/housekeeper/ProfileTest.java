/*
 * Covers the profile form and the profile list on the main screens. The first test submits the
 * form with one field missing at a time to check the order of its messages. It then makes a save
 * fail by removing the stored mobile, and finally saves a female jin fat-scale profile and checks
 * the shared UtilConstants and the local store. The second test opens the list, adds a profile,
 * switches between profiles, deletes in edit mode, and shows that a delete the server refuses
 * keeps the local profile.
 */
package com.ixveza.housekeeper;

import static com.ixveza.housekeeper.Flows.login;
import static com.ixveza.housekeeper.Flows.registered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.ixveza.housekeeper.constant.UtilConstants;
import com.ixveza.housekeeper.entity.UserModel;
import com.ixveza.housekeeper.service.UserService;
import com.ixveza.housekeeper.start.Host;
import com.ixveza.housekeeper.system.BodyFatNewActivity;
import com.ixveza.housekeeper.system.BodyScaleNewActivity;
import com.ixveza.housekeeper.system.UserAddActivity;
import com.ixveza.housekeeper.util.SPUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/** Adding a profile, and the profile list of the main screens: pick, delete, add. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void addingAProfileChecksTheFormAndOpensItsScreen() throws Exception {
        // A new account with no profile lands on the profile form after log-in.
        Host host = login(registered("13800000021", "abc123"), "13800000021", "abc123");
        host.click("btn_save");
        assertEquals("请输入昵称", host.toast());
        // The birthday is checked only after the name is given. Month 13 and day 45 are rejected.
        host.type("et_name", "小红").type("et_birthday", "1990-13-45").click("btn_save");
        assertEquals("请输入正确的生日，如1990-01-01", host.toast());
        host.type("et_birthday", "1990-05-01").click("btn_save");
        // Each failed check leaves the form open.
        assertEquals("请输入身高", host.toast());
        assertTrue(host.top() instanceof UserAddActivity);

        // Saving needs the account's mobile from preferences. Without it the add fails, and the
        // key is put back for the next save.
        SPUtil.remove(host.app, "mobile");
        host.type("et_height", "162").click("btn_save");
        assertEquals("添加用户失败", host.toast());
        SPUtil.put(host.app, "mobile", "13800000021");

        // A fat-scale profile opens the fat-scale main screen, sets CURRENT_SCALE to "cf", and
        // becomes both the selected user and the only stored one.
        host.click("rb_female").click("rb_jin").click("rb_fat_scale").click("btn_save");
        assertTrue(host.top() instanceof BodyFatNewActivity);
        UserModel user = UtilConstants.CURRENT_USER;
        assertEquals("小红", user.getUserName());
        assertEquals(UtilConstants.UNIT_JIN, user.getDanwei());
        assertEquals("cf", UtilConstants.CURRENT_SCALE);
        assertEquals(user.getUid(), UtilConstants.SELECT_USER);
        assertEquals(user.getUid(), new UserService(host.app).getAllUser().get(0).getUid());
        assertEquals("小红", Flows.text(host, "user_name"));
    }

    /**
     * populateItems has Robolectric build the row views, so getChildAt works. It is called again
     * after any change that should redraw the rows.
     */
    private static ListView openList(Host host) {
        host.click("user_header");
        ListView list = (ListView) host.view("user_listview");
        shadowOf(list).populateItems();
        return list;
    }

    @Test
    public void theProfileListPicksDeletesAndAdds() throws Exception {
        // The account starts with Flows' default male profile.
        Host host = Flows.loggedIn("13800000022");
        ListView list = openList(host);
        assertEquals(1, list.getAdapter().getCount());
        host.click("btn_add_user");
        Flows.addProfile(host, "小红", "160", "rb_female", "rb_fat_scale");
        assertTrue(host.top() instanceof BodyFatNewActivity);

        list = openList(host);
        assertEquals(2, list.getAdapter().getCount());
        // Rows keep insertion order: the male head comes first, the female one second.
        ImageView head = (ImageView) list.getChildAt(0).findViewById(R.id.reviseHead);
        assertEquals(R.drawable.nan, shadowOf(head.getDrawable()).getCreatedFromResId());
        head = (ImageView) list.getChildAt(1).findViewById(R.id.reviseHead);
        assertEquals(R.drawable.nu, shadowOf(head.getDrawable()).getCreatedFromResId());
        // Picking the first profile switches back to its weight-scale main screen.
        shadowOf(list).performItemClick(0);
        host.settle();
        assertTrue(host.top() instanceof BodyScaleNewActivity);
        assertEquals("小明", Flows.text(host, "user_name"));

        list = openList(host);
        View delete = list.getChildAt(1).findViewById(R.id.delted_imageView);
        // Delete icons stay hidden until edit mode, so the rows are rebuilt after tapping edit.
        assertEquals(View.GONE, delete.getVisibility());
        host.click("btn_edit_user");
        shadowOf(list).populateItems();
        delete = list.getChildAt(1).findViewById(R.id.delted_imageView);
        assertEquals(View.VISIBLE, delete.getVisibility());
        // Deleting removes the profile from both the list and the local store.
        delete.performClick();
        host.settle();
        assertEquals(1, list.getAdapter().getCount());
        List<UserModel> saved = new UserService(host.app).getAllUser();
        assertEquals(1, saved.size());
        assertEquals("小明", saved.get(0).getUserName());

        // a profile the server no longer has cannot be deleted
        int uid = saved.get(0).getUid();
        // Deletes the uid on the server directly. execute is synchronous, so the server no longer
        // has the profile before the app tries, and close releases the response.
        OkHttpUtils.getClient().newCall(new Request.Builder().url(System.getProperty("housekeeper.server")
                + "/api/Userinfo/user_delete").post(new FormBody.Builder().add("uid", "" + uid).build()).build()).execute().close();
        shadowOf(list).populateItems();
        list.getChildAt(0).findViewById(R.id.delted_imageView).performClick();
        host.settle();
        assertEquals("删除失败", host.toast());
        assertEquals(1, new UserService(host.app).getAllUser().size());
    }
}
