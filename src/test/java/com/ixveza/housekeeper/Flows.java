package com.ixveza.housekeeper;

import android.widget.TextView;

import com.ixveza.housekeeper.backend.BackendServer;
import com.ixveza.housekeeper.start.Host;
import com.ixveza.housekeeper.system.LoadingActivity;

/** Steps several tests share, each through the app's own screens against the backend stand-in. */
class Flows {
    static BackendServer server() {
        try {
            return BackendServer.shared();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Host host, String id) {
        return ((TextView) host.view(id)).getText().toString();
    }

    /** Starts the app and registers the account; ends on the login screen. */
    static Host registered(String mobile, String password) {
        server();
        Host host = Host.start(LoadingActivity.class);
        host.click("layout_right").type("et_phone_num", mobile).click("tv_get_validate_code")
                .type("et_validate_code", server().codeFor(mobile))
                .type("et_pwd", password).type("et_pwd1", password).click("cb_reg").click("btn_regsiter");
        return host;
    }

    static Host login(Host host, String mobile, String password) {
        return host.type("et_phone_num", mobile).type("et_pwd", password).click("btn_login");
    }

    /** Fills the profile form (sex, unit and scale keep their defaults unless given). */
    static Host addProfile(Host host, String name, String height, String... choices) {
        host.type("et_name", name).type("et_birthday", "1990-05-01").type("et_height", height)
                .type("et_target_weight", "65");
        for (String choice : choices) {
            host.click(choice);
        }
        return host.click("btn_save");
    }

    /** A new account with one weight-scale profile; ends on its main screen. */
    static Host loggedIn(String mobile, String... choices) {
        Host host = login(registered(mobile, "abc123"), mobile, "abc123");
        return addProfile(host, "小明", "175", choices);
    }
}
