/*
 * A WeChatResult that also carries the openid a WeChat login returned.
 */
package com.ralbeFen.WeChat;

public class WeChatLoginResult extends WeChatResult {
    public String openid;
}
