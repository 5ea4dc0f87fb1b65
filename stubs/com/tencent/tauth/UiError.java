// Stand-in for the QQ SDK's UiError: the error a QQ request reports (the stand-in never fails one).
package com.tencent.tauth;

/**
 * Carries no fields, unlike the SDK's UiError with its errorCode, errorMessage and errorDetail.
 */
public class UiError {
}
