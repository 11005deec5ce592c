/*
 * A WeChatResult for a payment answer; it adds nothing of its own.
 */
package com.ralbeFen.WeChat;

public class WeChatPayResult extends WeChatResult {
}
