package io.dcloud.chongshi.start;

import io.dcloud.chongshi.AppTest;
import stubs.backend.State;

/** Helpers for the start tests: new users. */
public abstract class StartBase extends AppTest {
    /** A registered user with no orders and no chosen project, logged in with the given token. */
    State.User newUser(String phone, String token) {
        State.User u = new State.User();
        u.phone = phone;
        u.pass = "";
        u.stu_id = ++server.state.seq;
        server.state.users.add(u);
        server.state.tokens.put(token, phone);
        prefs().putSP("yinsi", 1);
        prefs().putSP("token", token);
        return u;
    }
}
