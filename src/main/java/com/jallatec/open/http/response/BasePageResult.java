/* Reply envelope for paged queries. */
package com.jallatec.open.http.response;

public class BasePageResult<T> extends BaseResult<T> {
}
