/*
 * Splits a result map into three fields. Nothing but resultStatus is set when result is missing,
 * and unknown keys are skipped.
 */
package com.zendario.kaoxuebang.bean;

import java.util.Map;

/**
 * An authorization result map: resultStatus, and result holding key="value" pairs joined by '&'
 * (result_code, auth_code). removeBrackets strips the quotes around each value.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        // Example: result_code="200"&auth_code="abc" with removeBrackets gives resultCode 200 and
        // authCode abc. A pair without '=' is skipped.
        for (String pair : result.split("&")) {
            // Splits at the first '=', so a value may itself contain '='.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String value = pair.substring(eq + 1);
            if (removeBrackets) {
                // Removes at most one leading quote or brace and one trailing quote or brace;
                // characters inside the value stay.
                value = value.replaceAll("^[\"{]|[\"}]$", "");
            }
            if (pair.startsWith("result_code=")) {
                resultCode = value;
            } else if (pair.startsWith("auth_code=")) {
                authCode = value;
            }
        }
    }
    public String getResultStatus() { return resultStatus; }
    public String getResultCode() { return resultCode; }
    public String getAuthCode() { return authCode; }
}
