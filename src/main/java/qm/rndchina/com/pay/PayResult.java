package qm.rndchina.com.pay;

import java.util.Map;

/**
 * Alipay's answer from PayTask.payV2: resultStatus "9000" means paid, result holds the order
 * JSON.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
