/* Text behind a scanned QR key (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class QRDataEntity {
}
