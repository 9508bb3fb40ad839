// Stands in for the set-top-box subscriber management service (.../sms_client_service/Service1.svc/...),
// which in real life commands the operator's head-end. Here it only keeps each smart card's
// packages with their end dates and the operator's (LCO) wallet, so the app's calls run:
// lco_balance, existing_packagelist, activatepackage, stb_action. Answers: status "0" = success.
package stubs.server;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks the LCO code first, then finds the smart card and dispatches on the method name. ADD and
 * RENEW debit the BackOffice wallet by the pack's base price, then store cycleEnd's date; ADD
 * passes null, RENEW the current end date. DEACT only flags the card, which empties
 * existing_packagelist until the next activation. Packages whose end date has passed are also left
 * out of that list.
 */
final class SmsVendor {
    private static final DateTimeFormatter MDY = DateTimeFormatter.ofPattern("MM/dd/yy");
    private final BackOffice office;

    SmsVendor(BackOffice office) { this.office = office; }

    private static Map<String, Object> reply(String status, String msg) {
        return BackOffice.obj("status", status, "err_message", msg, "data", new ArrayList<>());
    }

    Map<String, Object> call(String method, Map<String, Object> b) {
        if (!office.op.get("lcoCode").equalsIgnoreCase(BackOffice.s(b, "sms_lcocode"))) return reply("2", "Invalid LCO code");
        if (method.equals("lco_balance")) {
            Map<String, Object> m = reply("0", "Success");
            m.put("lco_balance", BackOffice.money(office.lcoBalance));
            return m;
        }
        BackOffice.Box x = office.card(BackOffice.s(b, "smart_card_no"));
        if (x == null) return reply("5", "Smart card not found");
        switch (method) {
            case "existing_packagelist": {
                List<Object> l = new ArrayList<>();
                if (!x.deactivated) x.card.forEach((code, end) -> {
                    BackOffice.Pack p = pack(code);
                    if (p != null && end != null && !end.isBefore(LocalDate.now()))
                        l.add(BackOffice.obj("package_id", p.code, "package_name", p.name, "package_cat", category(p),
                            "end_date", end.format(MDY), "renewal_mrp", BackOffice.money(p.base)));
                });
                if (l.isEmpty()) return reply("5", "No active package on smart card");
                Map<String, Object> m = reply("0", "Success");
                m.put("data", l);
                return m;
            }
            case "activatepackage": {
                BackOffice.Pack p = pack(BackOffice.s(b, "pkgcode"));
                String mode = BackOffice.s(b, "mode").toUpperCase();
                if (p == null) return reply("3", "Invalid package code");
                if (mode.equals("CANCEL")) {
                    if (x.card.remove(p.code) == null) return reply("3", "Package not active on smart card");
                    return reply("0", "Package cancelled successfully");
                }
                if (!mode.equals("ADD") && !mode.equals("RENEW")) return reply("1", "Invalid mode");
                if (office.lcoBalance < p.base) return reply("4", "Insufficient LCO balance");
                office.lcoBalance -= p.base;
                LocalDate end = x.card.get(p.code);
                x.card.put(p.code, office.cycleEnd(mode.equals("ADD") ? null : end));
                x.deactivated = false;
                return reply("0", mode.equals("ADD") ? "Package activated successfully" : "Package renewed successfully");
            }
            case "stb_action": {
                String mode = BackOffice.s(b, "mode").toUpperCase();
                if (mode.equals("RETRACK")) return reply("0", "Retrack sent to smart card " + x.vc);
                if (!mode.equals("DEACT")) return reply("1", "Invalid mode");
                x.deactivated = true;
                return reply("0", "Smart card " + x.vc + " deactivated");
            }
            default: return reply("1", "Unknown method");
        }
    }

    private BackOffice.Pack pack(String code) {
        for (BackOffice.Pack p : office.packs.values()) if (p.code.equalsIgnoreCase(code)) return p;
        return null;
    }

    private static String category(BackOffice.Pack p) {
        return p.type.equals("Base Pack FTA") ? "Basic" : p.type.equals("Pay Channel") ? "Alacarte" : "Bouquet";
    }
}
