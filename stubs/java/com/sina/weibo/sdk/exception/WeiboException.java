// Stand-in for the Weibo SDK's WeiboException: the failure passed to WeiboAuthListener (the stand-ins never fail).
package com.sina.weibo.sdk.exception;

public class WeiboException extends RuntimeException {
}
