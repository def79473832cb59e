// Backend replacement for the app's own server, which can't be had: SMS sign-in, sessions, phone change.
package lanlerel.momentum.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.ok;
import static lanlerel.momentum.backend.Backend.okData;

final class AuthRoutes {
    private record Sms(String phone, String code, User changing) {}

    private static final SecureRandom RANDOM = new SecureRandom();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, String> lastCode = new HashMap<>();
    private final Backend b;

    private AuthRoutes(Backend b) { this.b = b; }

    static void register(Backend b) {
        AuthRoutes a = new AuthRoutes(b);
        b.route("POST", "/api/mobile/auth/phone", a::sendCode);
        b.route("POST", "/api/mobile/auth/signup", a::signup);
        b.route("POST", "/api/mobile/account/change_phone", a::changePhone);
        b.route("POST", "/api/mobile/account/logout", a::logout);
        b.route("POST", "/api/mobile/account/device", a::device);
        b.route("GET", "/api/mobile/session/list", a::sessions);
        b.route("POST", "/api/mobile/session/drop", a::drop);
        b.route("POST", "/api/mobile/session/drop_all", a::dropAll);
        b.route("GET", "/operator/sms", q -> {
            String code = a.lastCode.get(Backend.phone(q.str("phone")));
            if (code == null) throw new Backend.Status(404, "no code");
            return code;
        });
    }

    /** Signed in: a code for a new phone of that user. Otherwise: a sign-in code. */
    private Object sendCode(Backend.Req q) {
        String phone = Backend.phone(q.str("phone"));
        if (phone.length() != 11 || !phone.startsWith("7")) throw new Backend.Fail("Неверный номер телефона");
        User changing = null;
        if (q.session != null) {
            changing = q.user();
            if (b.users.containsKey(phone)) throw new Backend.Fail("Номер " + phone + " уже используется");
        }
        String sid = UUID.randomUUID().toString(), code = String.format("%04d", RANDOM.nextInt(10000));
        sms.put(sid, new Sms(phone, code, changing));
        lastCode.put(phone, code);
        b.log("SMS to +" + phone + ": код " + code);
        return okData(map("sid", sid));
    }

    private Sms check(Backend.Req q) {
        Sms s = sms.get(q.str("sid"));
        if (s == null) throw new Backend.Fail("Код устарел, запросите новый");
        if (!s.code.equals(q.str("codent"))) throw new Backend.Fail("Неверный код");
        return s;
    }

    private Object signup(Backend.Req q) {
        Sms s = check(q);
        if (s.changing != null) throw new Backend.Fail("Код устарел, запросите новый");
        User u = b.users.get(s.phone);
        if (u == null) throw new Backend.Fail("Номер +" + s.phone + " не зарегистрирован. Обратитесь в поддержку");
        sms.remove(q.str("sid"));
        User.Session session = new User.Session(u);
        device(session, q.json().get("device"));
        u.sessions.add(session);
        b.tokens.put(session.token, session);
        return okData(map("tnx", session.token));
    }

    private Object changePhone(Backend.Req q) {
        User u = q.user();
        Sms s = check(q);
        if (s.changing != u) throw new Backend.Fail("Код устарел, запросите новый");
        if (b.users.containsKey(s.phone)) throw new Backend.Fail("Номер " + s.phone + " уже используется");
        sms.remove(q.str("sid"));
        b.users.remove(u.phone);
        u.phone = s.phone;
        b.users.put(u.phone, u);
        u.push("refresh_main", null, null);
        return ok();
    }

    private Object logout(Backend.Req q) {
        end(q.session());
        return ok();
    }

    private Object device(Backend.Req q) {
        device(q.session(), q.json().get("device"));
        return ok();
    }

    private static void device(User.Session s, Object device) {
        if (!(device instanceof JsonObject d)) return;
        s.brand = text(d, "brand");
        s.deviceName = text(d, "deviceName");
        s.carrier = text(d, "carrier");
        s.timezone = text(d, "timezone");
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private Object sessions(Backend.Req q) {
        User.Session me = q.session();
        List<Object> list = new ArrayList<>();
        for (User.Session s : me.user.sessions) list.add(s.dto(s == me));
        return ok("session", list);
    }

    private Object drop(Backend.Req q) {
        User u = q.user();
        String id = q.need("id");
        User.Session s = u.sessions.stream().filter(x -> x.id.equals(id)).findFirst()
                .orElseThrow(() -> new Backend.Fail("Сессия не найдена"));
        end(s);
        return ok();
    }

    private Object dropAll(Backend.Req q) {
        User.Session me = q.session();
        for (User.Session s : new ArrayList<>(me.user.sessions)) if (s != me) end(s);
        return ok();
    }

    private void end(User.Session s) {
        s.user.sessions.remove(s);
        b.tokens.remove(s.token);
    }
}
