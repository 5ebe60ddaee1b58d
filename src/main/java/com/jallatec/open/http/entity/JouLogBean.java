/* One head-unit journey log entry to delete (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class JouLogBean {
}
