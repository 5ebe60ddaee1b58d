// Digital key created by the create-digital-key call.
package com.jallatec.open.http.entity.nfc;

public class DigitalkeyInfo {
}
