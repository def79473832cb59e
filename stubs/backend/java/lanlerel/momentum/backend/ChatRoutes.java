// Backend replacement for the app's own server, which can't be had: support tickets and their chat, files, ratings, a ride's
// details, and a small SignalR hub (long polling) that tells the app about support answers.
package lanlerel.momentum.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.ok;
import static lanlerel.momentum.backend.Backend.okData;

final class ChatRoutes {
    private ChatRoutes() { }

    static final String CLOSED = "Закрыт", RS = "\u001e";
    static final List<Map<String, Object>> TYPES = List.of(
            map("id", "8AE4A749-B195-4CB6-968A-2AE92CA9E9BE", "type", "Бонусная программа", "descr", "Приглашение друзей и бонусы"),
            map("id", "5C0F7E52-3D4B-4A5E-9F1A-6B2C8D9E0A11", "type", "Выплаты", "descr", "Вывод денег и начисления"),
            map("id", "9D3E1B7A-2C4F-4E6D-8A5B-7C1D2E3F4A22", "type", "Работа приложения", "descr", "Ошибки и предложения"));
    static final List<Map<String, Object>> CHECKLIST = List.of(
            map("name", "Долгий ответ", "drop", List.of(map("name", "Больше часа"), map("name", "Больше суток"))),
            map("name", "Вопрос не решён", "drop", List.of()),
            map("name", "Невежливый ответ", "drop", List.of()));

    /** A hub connection: what the user's next long poll gets. */
    static final class Conn {
        final User user;
        final List<String> out = new ArrayList<>();
        boolean polled, ready, closed;

        Conn(User user) { this.user = user; }
    }

    static void register(Backend b) {
        Map<String, Conn> hub = new HashMap<>();
        b.route("GET", "/api/mobile/tickets/precreate", q -> {
            q.user();
            return ok("types", map("type", TYPES));
        });
        b.route("GET", "/api/mobile/tickets/get", q -> ok("tickets", map("ticket", q.user().list("tickets"))));
        b.route("POST", "/api/mobile/tickets/create", q -> {
            User u = q.user();
            String typeId = q.need("ticket_typeid");
            Map<String, Object> type = TYPES.stream().filter(t -> t.get("id").equals(typeId)).findFirst()
                    .orElseThrow(() -> new Backend.Fail("Неизвестная тема обращения"));
            List<Map<String, Object>> tickets = u.list("tickets");
            Map<String, Object> t = map("id", User.next(), "dadd", Backend.now(), "type", type.get("type"), "status", "Открыт",
                    "cnt_unread", "0", "num", String.valueOf(tickets.size() + 1), "like", "-1");
            tickets.add(0, t);
            add(u, t, q.str("msg"), q.str("fileid"), "right", u.firstName, q.str("type"));
            return okData(map("tkid", t.get("id")));
        });
        b.route("POST", "/api/mobile/tickets/get_msg", q -> {
            User u = q.user();
            Map<String, Object> t = ticket(u, q.need("tkid"));
            if (!"0".equals(t.put("cnt_unread", "0"))) u.push("refresh_tickets", null, null);
            return ok("chat", map("row", u.list("chat:" + t.get("id"))));
        });
        b.route("POST", "/api/mobile/tickets/send_msg", q -> {
            User u = q.user();
            Map<String, Object> t = ticket(u, q.need("tkid"));
            if (CLOSED.equals(t.get("status"))) throw new Backend.Fail("Обращение закрыто");
            add(u, t, q.str("msg"), q.str("fileid"), "right", u.firstName, q.str("type"));
            return ok("chat", map("row", u.list("chat:" + t.get("id"))));
        });
        b.route("GET", "/api/mobile/tickets/checklist", q -> {
            q.user();
            return ok("checklist", CHECKLIST);
        });
        b.route("POST", "/api/mobile/tickets/rating", q -> {
            User u = q.user();
            Map<String, Object> t = ticket(u, q.need("tkid"));
            t.put("like", q.need("like"));
            u.list("ratings").add(map("tkid", t.get("id"), "like", q.str("like"), "comment", q.str("comment"), "checklist", q.str("checklist")));
            u.push("refresh_tickets", null, null);
            return ok();
        });
        b.route("POST", "/apifiles/mobile/upload", q -> {
            User u = q.user();
            String type = q.headers.getFirst("Content-Type"), body = new String(q.body, StandardCharsets.ISO_8859_1);
            int start = body.indexOf("\r\n\r\n") + 4, end = body.indexOf("\r\n--" + type.substring(type.indexOf("boundary=") + 9), start);
            String head = body.substring(0, start), name = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
            String mime = head.replaceAll("(?s).*Content-Type: ([^\r\n]*).*", "$1");
            Map<String, Object> file = map("id", User.next(), "mime", mime, "bytes", Arrays.copyOfRange(q.body, start, end));
            u.list("files").add(file);
            return okData(map("id", file.get("id"), "type", "image", "name", name.substring(name.lastIndexOf('/') + 1), "mime", mime));
        });
        b.route("GET", "/apifiles/mobile/getcrop", q -> {
            for (Map<String, Object> f : q.user().list("files")) {
                if (f.get("id").equals(q.str("id"))) return new Backend.Raw((String) f.get("mime"), (byte[]) f.get("bytes"));
            }
            throw new Backend.Status(404, "no file");
        });
        b.route("POST", "/api/mobile/account/pay", q -> {
            String oid = q.need("oid");
            for (Map<String, Object> p : q.user().list("pay")) if (oid.equals(p.get("pid"))) return okData(map("pay", p));
            throw new Backend.Fail("Поездка не найдена");
        });
        // Support answers the ticket tkid (the newest when absent); type "trip" carries a ride's pid, "widget" its JSON.
        b.route("GET", "/operator/chat/answer", q -> {
            User u = user(b, q);
            Map<String, Object> t = q.str("tkid") == null ? u.list("tickets").get(0) : ticket(u, q.str("tkid"));
            add(u, t, q.need("msg"), q.str("fileid"), "left", "Поддержка", q.str("type"));
            t.put("cnt_unread", String.valueOf(Integer.parseInt((String) t.get("cnt_unread")) + 1));
            String push = Backend.GSON.toJson(map("type", 1, "target", "chat.new.msg", "arguments", List.of(map("tkid", t.get("id"))))) + RS;
            for (Conn c : hub.values()) if (c.user == u && c.ready) c.out.add(push);
            b.notifyAll();
            return "ok";
        });
        b.route("GET", "/operator/chat/status", q -> {
            User u = user(b, q);
            ticket(u, q.need("tkid")).put("status", q.need("status"));
            u.push("refresh_tickets", null, null);
            return "ok";
        });
        b.route("GET", "/operator/hub", q -> {
            User u = user(b, q);
            return String.valueOf(hub.values().stream().filter(c -> c.user == u && c.ready).count());
        });
        b.route("POST", "/control/negotiate", q -> {
            String id = UUID.randomUUID().toString();
            hub.put(id, new Conn(q.user()));
            // Here connectionToken is the same value as connectionId, whereas ASP.NET Core SignalR
            // with negotiateVersion 1 issues a separate connectionToken.
            return map("negotiateVersion", 1, "connectionId", id, "connectionToken", id,
                    "availableTransports", List.of(map("transport", "LongPolling", "transferFormats", List.of("Text"))));
        });
        b.route("POST", "/control", q -> {
            Conn c = conn(hub, q);
            // Any body that contains "protocol" gets the empty handshake response, whereas ASP.NET
            // Core SignalR checks the requested protocol and version and answers with an error
            // when they are unsupported. Every other message the client posts is dropped here,
            // while a real hub dispatches its invocations and pings.
            if (new String(q.body, StandardCharsets.UTF_8).contains("\"protocol\"")) c.ready = c.out.add("{}" + RS);
            b.notifyAll();
            return "";
        });
        // A poll waits up to 5 s for messages and answers a ping when none came, so the client's server timeout never fires.
        b.route("GET", "/control", q -> {
            Conn c = conn(hub, q);
            // A poll is held for at most 5 s here, while ASP.NET Core's default long-polling
            // timeout is 90 s.
            long end = System.currentTimeMillis() + 5000;
            while (c.polled && c.out.isEmpty() && !c.closed && System.currentTimeMillis() < end) {
                b.wait(Math.max(1, end - System.currentTimeMillis()));
            }
            if (c.closed) throw new Backend.Status(204, "");
            String out = c.polled && c.out.isEmpty() ? "{\"type\":6}" + RS : String.join("", c.out);
            c.polled = true;
            c.out.clear();
            return out;
        });
        b.route("DELETE", "/control", q -> {
            conn(hub, q).closed = true;
            hub.remove(q.query.get("id"));
            b.notifyAll();
            throw new Backend.Status(202, "");
        });
    }

    private static void add(User u, Map<String, Object> t, String msg, String fileId, String position, String name, String type) {
        String now = Backend.now();
        u.list("chat:" + t.get("id")).add(map("id", User.next(), "dadd", now, "msg", msg == null ? "" : msg, "username", name,
                "position", position, "type", type != null ? type : "msg", "fileid", fileId));
        t.put("last_msg", msg);
        t.put("last_fileid", fileId);
        t.put("last_upd", now);
        t.put("username", "left".equals(position) ? name : null);
        u.push("refresh_tickets", null, null);
    }

    private static Map<String, Object> ticket(User u, String tkid) {
        for (Map<String, Object> t : u.list("tickets")) if (t.get("id").equals(tkid)) return t;
        throw new Backend.Fail("Обращение не найдено");
    }

    private static User user(Backend b, Backend.Req q) {
        User u = b.user(q.str("phone"));
        if (u == null) throw new Backend.Status(404, "no user");
        return u;
    }

    private static Conn conn(Map<String, Conn> hub, Backend.Req q) {
        Conn c = hub.get(q.query.get("id"));
        if (c == null) throw new Backend.Status(404, "no connection");
        return c;
    }
}
