/*
 * Attachment subtype that adds no fields or behavior beyond MsgAttachment.
 */
package com.im.vt.ui.chat.attachment;

public class NotificationAttachment extends MsgAttachment {
}
