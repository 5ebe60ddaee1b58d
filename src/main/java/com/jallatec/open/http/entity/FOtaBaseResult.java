/* Reply envelope of the ota-api, separate from BaseResult (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class FOtaBaseResult<T> {
}
