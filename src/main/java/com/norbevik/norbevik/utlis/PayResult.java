/*
 * Pulls the resultStatus field out of a raw payment result; parseResult must run before
 * getResultStatus, which stays null until a match is found.
 */
package com.norbevik.norbevik.utlis;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An Alipay result string: resultStatus={..};memo={..};result={..}.
 */
public class PayResult {
    private String rawResult;
    private String resultStatus;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    public void parseResult() {
        // Empty or null input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // The lazy (.*?) stops at the first closing brace, so "resultStatus={abc};memo={}" yields
        // "abc".
        Matcher matcher = Pattern.compile("resultStatus=\\{(.*?)\\}").matcher(rawResult);
        if (matcher.find()) {
            resultStatus = matcher.group(1);
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
