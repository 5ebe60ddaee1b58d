/*
 * Six message content kinds; ordinals follow declaration order, TEXT first.
 */
package com.norrovia.call.model;

public enum MsgType {
    TEXT,
    AUDIO,
    VIDEO,
    IMAGE,
    FILE,
    LOCATION
}
