package appserver;

import java.util.List;
import java.util.Map;

/** What a method answers: the model.Bean envelope (status, msg, data.result; url/name/size). */
final class Out {

    String status = "1";
    String msg = "";
    Map<String, Object> result;
    /** data.result is a model.ResultDataBean (model.Bean2 callers). */
    boolean bean2;
    String url;
    String name;
    String size;

    static Out ok() {
        return ok("操作成功");
    }

    static Out ok(String msg) {
        Out o = new Out();
        o.msg = msg;
        return o;
    }

    static Out ok(Map<String, Object> result) {
        Out o = ok("请求成功");
        o.result = result;
        return o;
    }

    static Out ok(String msg, Map<String, Object> result) {
        Out o = ok(msg);
        o.result = result;
        return o;
    }

    /** A list in data.result.data (ResultDto.dataList). */
    static Out list(List<?> items) {
        return ok(new Rec().with("data", items));
    }

    static Out fail(String msg) {
        Out o = new Out();
        o.status = "0";
        o.msg = msg;
        return o;
    }
}
