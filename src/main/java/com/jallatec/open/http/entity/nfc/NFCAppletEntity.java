// Request body for verifying (authenticating) the NFC applet.
package com.jallatec.open.http.entity.nfc;

public class NFCAppletEntity {
}
