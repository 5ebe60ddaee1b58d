// Result of the NFC applet verification.
package com.jallatec.open.http.entity.nfc;

public class NFCAppletResponse {
}
