/*
 * Copies two entries out of the map once; later changes to the map do not affect it.
 */
package com.sydedex.im.bean;

import java.util.Map;

/**
 * Alipay's pay result, read from the map PayTask.payV2 returns. resultStatus "9000" means paid.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        // Missing keys give null; a null map throws.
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
