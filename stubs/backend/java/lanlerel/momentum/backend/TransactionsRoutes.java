// Backend replacement for the app's own server, which can't be had: account QR code, top-up link and a plain payment page.
package lanlerel.momentum.backend;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.money;
import static lanlerel.momentum.backend.Backend.ok;
import static lanlerel.momentum.backend.Backend.okData;

final class TransactionsRoutes {
    private record Payment(User user, User.Account account, double amount) {}

    private TransactionsRoutes() { }

    static void register(Backend b) {
        String base = "http://127.0.0.1:" + b.port();
        Map<String, Payment> payments = new HashMap<>();
        for (User u : b.users.values()) {
            User.Account a = u.accounts.get(0);
            a.refill = true;
            a.refillOferta = base + "/pay/oferta";
            a.refillCommission = "Без комиссии";
        }
        b.route("POST", "/api/mobile/market/pay_qr", q -> {
            User u = q.user();
            String token = u.account(q.need("accid")).num + ":" + UUID.randomUUID();
            u.list("qr").add(map("qrtnx", token, "dadd", Backend.now()));
            return ok("qrtnx", token);
        });
        b.route("POST", "/api/mobile/account/refill", q -> {
            User.Account a = q.user().account(q.need("accid"));
            if (!a.refill) throw new Backend.Fail("Пополнение счёта недоступно");
            double amount;
            try { amount = Double.parseDouble(q.need("amount").replace(',', '.')); } catch (NumberFormatException e) { amount = 0; }
            if (!(amount > 0)) throw new Backend.Fail("Неверная сумма");
            String id = User.next();
            payments.put(id, new Payment(q.user(), a, amount));
            return okData(map("url", base + "/pay/refill?id=" + id));
        });
        b.route("GET", "/pay/refill", q -> {
            Payment p = payments.get(q.str("id"));
            if (p == null) throw new Backend.Status(404, "no payment");
            return page("", "<h3>Пополнение счёта " + p.account.num + "</h3><p>Сумма: " + money(p.amount) + " ₽</p>"
                    + "<form action=\"/pay/submit\"><input type=\"hidden\" name=\"id\" value=\"" + q.str("id") + "\">"
                    + "<input name=\"card\" inputmode=\"numeric\" placeholder=\"Номер карты\"><button>Оплатить</button></form>");
        });
        b.route("GET", "/pay/submit", q -> {
            Payment p = payments.remove(q.str("id"));
            if (p == null) throw new Backend.Status(404, "no payment");
            boolean paid = String.valueOf(q.str("card")).replace(" ", "").matches("\\d{16}");
            if (paid) {
                p.account.post(System.currentTimeMillis(), p.amount, "Пополнение счёта", "exec");
                p.user.push("refresh_trans", p.account.id, null);
                p.user.push("refresh_main", null, null);
            }
            return page("<meta http-equiv=\"refresh\" content=\"0;url=/pay/" + (paid ? "success" : "fail") + "\">", "");
        });
        b.route("GET", "/pay/success", q -> page("", "<h3>Оплата прошла</h3>"));
        b.route("GET", "/pay/fail", q -> page("", "<h3>Оплата отклонена</h3><p>Проверьте номер карты.</p>"));
        b.route("GET", "/pay/oferta", q -> page("", "<h3>Оферта на пополнение счёта</h3>"
                + "<p>Пополняя счёт картой, водитель соглашается, что деньги зачисляются на счёт в парке без комиссии.</p>"));
    }

    private static Backend.Raw page(String head, String body) {
        return new Backend.Raw("text/html; charset=utf-8", ("<!doctype html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\">" + head + "</head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8));
    }
}
