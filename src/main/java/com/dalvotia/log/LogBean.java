/*
 * A structured log record for CommonLogApi's debug/info/warn/error; it is handed on as is or
 * written out as JSON. No caller sets fields on it yet.
 */
package com.dalvotia.log;

public class LogBean {
}
