// Stand-in for the QQ SDK's UiError: the failure passed to IUiListener.onError (the stand-ins never fail).
package com.tencent.tauth;

public class UiError {
}
