// Backend replacement for the app's own server, which can't be had: withdrawal methods (cards, SBP phones), commission, withdrawals.
package lanlerel.momentum.backend;

import java.util.List;
import java.util.Map;

import static lanlerel.momentum.backend.Backend.map;
import static lanlerel.momentum.backend.Backend.money;
import static lanlerel.momentum.backend.Backend.ok;
import static lanlerel.momentum.backend.Backend.okData;

/**
 * Serves in-memory withdrawal routes. Each user's payout methods go into the user's "method" list:
 * cards are masked to their last four digits, and SBP phones are tied to a listed bank. Commission
 * is quoted as 1% of the rounded sum, with a minimum of 25. A withdrawal is booked as two posted
 * entries plus a record keyed by pay_request_id, so a repeated request returns ok without booking
 * again. Withdrawing to a phone on bank "4" deletes that method and fails, and a sum plus
 * commission above balance minus limit is refused.
 */
final class WithdrawRoutes {
    /** Banks for SBP payouts; the last one takes no SBP payments. */
    private static final List<Map<String, Object>> BANKS = List.of(
            map("id", "1", "name_ru", "Сбербанк", "bic", "044525225"),
            map("id", "2", "name_ru", "Т-Банк", "bic", "044525974"),
            map("id", "3", "name_ru", "ВТБ", "bic", "044525187"),
            map("id", "4", "name_ru", "Банк Восток", "bic", "040407001"));
    private static final String NO_SBP_BANK = "4";

    private WithdrawRoutes() { }

    static void register(Backend b) {
        b.route("GET", "/api/mobile/account/methods", q -> okData(map("method", q.user().list("method"))));
        b.route("GET", "/api/mobile/account/banks", q -> okData(map("banks", BANKS)));
        b.route("POST", "/api/mobile/account/addcard", q -> {
            String pun = q.need("pun").replaceAll("\\D", "");
            if (pun.length() < 16 || pun.length() > 18) throw new Backend.Fail("Неверный номер карты");
            return add(q.user(), "card", "**** " + pun.substring(pun.length() - 4), q.str("label"), "Банковская карта", null);
        });
        b.route("POST", "/api/mobile/account/addphone", q -> {
            String phone = Backend.phone(q.need("phone"));
            if (phone.length() != 11) throw new Backend.Fail("Неверный номер телефона");
            String bank = q.need("bankid");
            if (BANKS.stream().noneMatch(x -> x.get("id").equals(bank))) throw new Backend.Fail("Банк не найден");
            return add(q.user(), "phone", "+" + phone, q.str("label"), "СБП", bank);
        });
        b.route("POST", "/api/mobile/account/method_label", q -> {
            method(q.user(), q.need("id"), q.need("type")).put("label", q.str("label"));
            return ok();
        });
        b.route("POST", "/api/mobile/account/delcard", q -> {
            q.user().list("method").remove(method(q.user(), q.need("cardid"), "card"));
            return ok();
        });
        b.route("POST", "/api/mobile/account/delphone", q -> {
            q.user().list("method").remove(method(q.user(), q.need("phoneid"), "phone"));
            return ok();
        });
        b.route("POST", "/api/mobile/account/tax", q -> {
            q.user().account(q.need("accid"));
            return okData(map("tax", money(tax(sum(q)))));
        });
        b.route("POST", "/api/mobile/account/withdrawal_card", q -> withdraw(q, method(q.user(), q.need("cardid"), "card")));
        b.route("POST", "/api/mobile/account/withdrawal_phone", q -> withdraw(q, method(q.user(), q.need("phoneid"), "phone")));
    }

    private static Object add(User u, String type, String pun, String label, String ruType, String bank) {
        u.list("method").add(map("id", User.next(), "active", "1", "type", type, "pun", pun, "label", label,
                "ru_type", ruType, "bankid", bank));
        return ok();
    }

    private static Map<String, Object> method(User u, String id, String type) {
        return u.list("method").stream().filter(m -> m.get("id").equals(id) && m.get("type").equals(type)).findFirst()
                .orElseThrow(() -> new Backend.Fail("Способ вывода не найден"));
    }

    private static double sum(Backend.Req q) {
        try {
            double s = Double.parseDouble(q.need("tsum"));
            if (s > 0) return s;
        } catch (NumberFormatException ignored) { }
        throw new Backend.Fail("Неверная сумма");
    }

    /** 1% of the sum, at least 25 ₽. */
    private static double tax(double sum) { return Math.max(25, Math.round(sum) / 100.0); }

    /** Books the sum and its commission once per pay_request_id; the limit stays on the account. */
    private static Object withdraw(Backend.Req q, Map<String, Object> method) {
        User u = q.user();
        User.Account a = u.account(q.need("accid"));
        String request = q.need("pay_request_id");
        if (u.list("withdrawal").stream().anyMatch(w -> w.get("pay_request_id").equals(request))) return ok();
        double sum = sum(q), tax = tax(sum);
        if (NO_SBP_BANK.equals(method.get("bankid"))) {
            u.list("method").remove(method);
            throw new Backend.Fail("К номеру телефона не подключена услуга приема платежей через СБП в указанном банке");
        }
        if (sum + tax > a.balance - a.limit) {
            throw new Backend.Fail("Сумма с комиссией превышает доступный остаток " + money(a.balance - a.limit) + " ₽");
        }
        long now = System.currentTimeMillis();
        a.post(now, -sum, "Вывод: " + method.get("ru_type") + " " + method.get("pun"), "exec");
        a.post(now, -tax, "Комиссия за вывод", "exec");
        u.list("withdrawal").add(map("pay_request_id", request, "accid", a.id, "sum", money(sum), "tax", money(tax)));
        u.push("refresh_main", null, null);
        return ok();
    }
}
