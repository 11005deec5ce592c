package com.ralbeFen.WeChat;

/**
 * A WeChatResult for a share answer; it adds nothing of its own.
 */
public class WeChatShareResult extends WeChatResult {
}
