// Content behind a scanned external-authorization code.
package com.jallatec.open.http.entity.response;

public class ExAuthGetCodeContentResponse {
    private String content;

    public String getContent() { return content; }
}
