/* Resource upload request: file is the local path of the file to send. */
package com.jallatec.open.http.request;

public class UploadResourceRequest {
    private String file;

    public String getFile() { return file; }
    public void setFile(String file) { this.file = file; }
}
