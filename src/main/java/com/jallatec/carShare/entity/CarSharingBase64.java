/*
 * Reply to a base64 upload: the id the backend stored the decoded file under, its name and size.
 */
package com.jallatec.carShare.entity;

public class CarSharingBase64 {
    public String fileId;
    public String fileName;
    public long size;
}
