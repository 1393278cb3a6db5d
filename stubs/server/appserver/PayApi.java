/*
 * Registers the wallet, membership-order, share and smart-cabinet actions on Reg, each reading and
 * writing records through the request's Store. Each scan-open stores one "cabinet" record whose
 * status "1" marks it open, and postWorkStationStatus reports the seconds since its start.
 */
package appserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Wallet and membership: packages, recharge / membership orders (created with a pay string, never
 * paid: only test code may mark an order or membership paid, through the Store), wallet and order
 * history, share texts, and the smart cabinet (cabinets, scan-open, close, records, faults).
 */
final class PayApi {

    private PayApi() {
    }

    static void register(Reg reg) {
        reg.user("postMemberRecharge", r -> Out.ok(new Rec().with("article", r.db.map("rechargeArticle"),
                "setmealList", r.db.list("seekerVip"), "price_list", r.db.list("recharge"))));
        reg.user("postcompany_vip_list", r -> Out.ok(new Rec().with("setmealList", r.db.list("companyVip"))));
        reg.user("postRechargeAlipay", r -> order(r, "recharge", "alipay"));
        reg.user("postBuyCardWxpay", r -> order(r, "recharge", "wxpay"));
        reg.user("postVIPRechargeAlipay", r -> order(r, "vip", "alipay"));
        reg.user("postVIPBuyCardWxpay", r -> order(r, "vip", "wxpay"));
        reg.user("postWalletDetailed", r -> Out.list(Reg.page(r.db.where("wallet", w -> w.s("uid").equals(r.uid())), r.page())));
        reg.user("postSetMealList", r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec o : r.db.where("order", o -> o.s("uid").equals(r.uid()))) {
                out.add(o.copy().with("content", o.is("paid") ? "已支付" : "未支付"));
            }
            return Out.list(Reg.page(out, r.page()));
        });
        reg.user("share", r -> {
            Rec share = new Rec(DictApi.withOrigin(r.db.map("share"), r.origin));
            share.put("is_url", share.s("is_url") + "?id=" + r.uid() + "&type=" + r.s("type"));
            return Out.ok(share);
        });
        reg.user("share1", r -> Out.ok(new Rec(DictApi.withOrigin(r.db.map("share"), r.origin))));
        reg.user("postGetCabinetList", r -> Out.ok(new Rec().with("list", r.db.list("cabinets"))));
        reg.user("postSearchWorkStationList", r -> {
            String kw = r.s("keyword");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> c : r.db.list("cabinets")) {
                if ((String.valueOf(c.get("cabinet")) + c.get("cabinet_address") + c.get("workstation_cn")).contains(kw)) {
                    out.add(c);
                }
            }
            return Out.list(out);
        });
        reg.user("postWorkStationStatus", r -> {
            Rec o = openCabinet(r);
            if (o == null) {
                return Out.ok(new Rec().with("status", "0", "time_diff", "0"));
            }
            long diff = Long.parseLong(Store.unixNow()) - Long.parseLong(o.s("start"));
            return Out.ok(new Rec().with("status", "1", "time_diff", String.valueOf(diff), "order_sn", o.s("order_sn"),
                    "cabinet", o.s("cabinet"), "cabinet_address", o.s("cabinet_address")));
        });
        reg.user("postLoadingCabinet", r -> {
            Map<String, Object> cab = cabinet(r, r.s("code"));
            if (cab == null) {
                return Out.fail("无效的柜子编号");
            }
            if (openCabinet(r) != null) {
                return Out.fail("您有正在使用的柜子");
            }
            Rec o = r.db.insert("cabinet", new Rec().with("uid", r.uid(), "order_sn", "CB" + r.db.nextId(),
                    "cabinet", cab.get("cabinet"), "cabinet_address", cab.get("cabinet_address"), "code", r.s("code"),
                    "price", cab.get("price"), "start", Store.unixNow(), "status", "1"));
            return Out.ok("开柜成功", new Rec().with("order_sn", o.s("order_sn")));
        });
        reg.user("postLogOutCabinet", r -> {
            // An account has at most one open cabinet: without an order number (the app lost it,
            // e.g. after a refused second scan) that one is ended.
            Rec o = r.has("order_sn") ? r.db.find("cabinet", c -> c.s("uid").equals(r.uid())
                    && c.s("order_sn").equals(r.s("order_sn")) && c.is("status")) : openCabinet(r);
            if (o == null) {
                return Out.fail("没有正在使用的柜子");
            }
            o.put("status", "0");
            o.put("end", Store.unixNow());
            return Out.ok("已结束使用");
        });
        reg.user("postNotDecodeCabinet", r -> {
            if (!r.has("code")) {
                return Out.fail("请输入柜子编号");
            }
            r.db.insert("unlock", new Rec().with("uid", r.uid(), "code", r.s("code")));
            return Out.ok("提交成功");
        });
        reg.user("postCabinetRecord", r -> Out.list(r.db.where("cabinet", c -> c.s("uid").equals(r.uid()))));
        reg.user("postCabinetFault", r -> {
            if (!r.has("c_id")) {
                return Out.fail("请选择故障类型");
            }
            r.db.insert("fault", r.fields().with("uid", r.uid()));
            return Out.ok("提交成功");
        });
        reg.open("postCabinetFaultList", r -> Out.list(r.db.list("cabinetFaults")));
    }

    /** Adds points to an account's balance with a wallet line (points given, so nothing paid). */
    static void credit(Store db, Rec m, int points, String what) {
        m.add("money", points);
        db.insert("wallet", new Rec().with("uid", m.id(), "setmeal_name", what, "pay_price", "0",
                "content", what + " +" + points + "点券"));
    }

    /** An order for a package of data.json; the pay string leads nowhere, so it stays unpaid. */
    private static Out order(Req r, String kind, String way) {
        Map<String, Object> pack = null;
        for (String list : "vip".equals(kind) ? new String[]{"seekerVip", "companyVip"} : new String[]{"recharge"}) {
            for (Map<String, Object> p : r.db.list(list)) {
                if (String.valueOf(p.get("id")).equals(r.s("pay_id"))) {
                    pack = p;
                }
            }
        }
        if (pack == null) {
            return Out.fail("请选择套餐");
        }
        String sn = "PO" + Store.unixNow() + r.db.nextId();
        String name = pack.get("setmeal_name") != null ? String.valueOf(pack.get("setmeal_name")) : pack.get("point_volume") + "点券";
        r.db.insert("order", new Rec().with("uid", r.uid(), "order_sn", sn, "pay_id", r.s("pay_id"), "kind", kind,
                "pay_way", way, "setmeal_name", name, "pay_price", pack.get("price"), "paid", "0"));
        Rec res = new Rec().with("order_sn", sn);
        if ("alipay".equals(way)) {
            // Alipay's app payment expects an order string signed with the merchant key and
            // carrying sign and sign_type; this one has neither, so the Alipay SDK cannot turn it
            // into a real payment.
            res.put("form", "app_id=stand-in&biz_content=" + sn + "&total_amount=" + pack.get("price"));
        } else {
            // WeChat Pay's app call needs a prepayid issued by WeChat and a sign computed over
            // these fields with the merchant key. Here prepayid is built from the order number and
            // sign is random hex, so WeChat rejects the request.
            res.with("appid", "stand-in", "partnerid", "stand-in", "prepayid", "wx" + sn, "noncestr", Store.randomHex(8),
                    "timestamp", Store.unixNow(), "sign", Store.randomHex(16));
        }
        return Out.ok("下单成功", res);
    }

    private static Rec openCabinet(Req r) {
        return r.db.find("cabinet", c -> c.s("uid").equals(r.uid()) && c.is("status"));
    }

    private static Map<String, Object> cabinet(Req r, String code) {
        for (Map<String, Object> c : r.db.list("cabinets")) {
            if (code.equals(String.valueOf(c.get("cabinet"))) || code.equals(String.valueOf(c.get("id")))) {
                return c;
            }
        }
        return null;
    }
}
