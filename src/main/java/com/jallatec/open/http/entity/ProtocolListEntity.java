/* Page of user protocols (agreements) (no fields are read by callers). */
package com.jallatec.open.http.entity;

public class ProtocolListEntity {
}
