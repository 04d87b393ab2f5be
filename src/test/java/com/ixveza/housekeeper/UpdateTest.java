/*
 * Checks the version check the loading screen runs at start. Each test sets the release the shared
 * server reports, then starts the app. A newer release opens an update dialog whose commit button
 * downloads the file, saves it and hands an install intent to the system. After each test the
 * release goes back to version 1 "1.0", so other tests see no update.
 */
package com.ixveza.housekeeper;

import static com.ixveza.housekeeper.Flows.server;
import static com.ixveza.housekeeper.Flows.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixveza.housekeeper.constant.Constant;
import com.ixveza.housekeeper.dialog.UpdateDialog1;
import com.ixveza.housekeeper.start.Host;
import com.ixveza.housekeeper.system.LoadingActivity;
import com.ixveza.housekeeper.system.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** The version check at start: a newer version offers the update and installs what it downloads. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * The server is shared across tests, so a newer release left here would open the dialog in
     * tests that expect the login screen.
     */
    @After
    public void backToTheAppsVersion() {
        server().release(1, "1.0", "", null);
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        // These bytes are what the server hands out, and the saved file must match them exactly.
        byte[] bytes = "new build".getBytes("UTF-8");
        File apk = File.createTempFile("housekeeper-1.1", ".apk");
        Files.write(apk.toPath(), bytes);
        // Arguments are version number, version name, notes and the file to serve. The dialog
        // shows the name and the notes.
        server().release(2, "1.1", "修复了一些问题", apk);

        Host host = Host.start(LoadingActivity.class);
        assertTrue(host.dialog() instanceof UpdateDialog1);
        assertEquals("发现新版本 1.1", text(host, "dialog_remind_title_tv"));
        assertEquals("修复了一些问题", text(host, "dialog_remind_content_tv"));
        assertEquals("更    新", text(host, "dialog_remind_commit_btn"));
        host.click("dialog_remind_commit_btn");

        // The download lands in Constant.DOWN_PATH as deli.apk. The install request is not for the
        // app's own package, so Host keeps it in outside.
        File file = new File(Constant.DOWN_PATH, "deli.apk");
        assertArrayEquals(bytes, Files.readAllBytes(file.toPath()));
        Intent install = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(file.getAbsolutePath(), install.getData().getPath());

        // The release is still newer, so the dialog shows again. Cancelling it goes on to the
        // login screen.
        Host later = Host.start(LoadingActivity.class).click("dialog_cancel_btn");
        assertTrue(later.top() instanceof LoginActivity);
    }

    @Test
    public void aFailedDownloadIsReported() throws Exception {
        File apk = File.createTempFile("housekeeper-1.2", ".apk");
        server().release(2, "1.2", "", apk);
        // The file is deleted after it is registered, so the download fails: a toast appears and
        // no install intent is sent.
        assertTrue(apk.delete());
        Host host = Host.start(LoadingActivity.class).click("dialog_remind_commit_btn");
        assertEquals("下载失败，请检查网络后重试", host.toast());
        assertTrue(host.outside.isEmpty());
    }

    @Test
    public void theSameVersionGoesStraightToLogin() {
        // Starting the backend sets the release that matches the app, so no dialog is shown.
        server();
        Host host = Host.start(LoadingActivity.class);
        assertNull(host.dialog());
        assertTrue(host.top() instanceof LoginActivity);
    }
}
