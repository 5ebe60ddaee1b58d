/* Wallet sign (pay echo) request body (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class PayechoData {
}
