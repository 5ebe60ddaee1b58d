package com.jallatec.open.http.enums;

/** Version of the TSP interface the SDK calls. */
public enum InterfaceVer {
    V1, V2
}
