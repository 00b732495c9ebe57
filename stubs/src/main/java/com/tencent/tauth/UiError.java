// Stand-in for the Tencent QQ SDK's UiError: why a QQ action failed.
package com.tencent.tauth;

/**
 * Empty in this stub, whereas the QQ SDK's UiError carries errorCode, errorMessage and errorDetail
 * fields.
 */
public class UiError {
}
