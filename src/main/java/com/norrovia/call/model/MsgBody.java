/*
 * Base of the message bodies a Message carries (text, image, audio, video, file).
 */
package com.norrovia.call.model;

public class MsgBody {
}
