/*
 * Stand-in for the outside logging library's line templates (not the real library): a tag set to
 * HTTP gets its lines marked as HTTP records.
 */
package com.hf.log.base;

public enum LogTemplateEnum {
    HTTP
}
