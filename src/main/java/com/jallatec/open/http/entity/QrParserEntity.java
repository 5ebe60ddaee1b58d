// Result of resolving a scanned QR short key ("k"); its status carries the client id used for QR login.
package com.jallatec.open.http.entity;

public class QrParserEntity {
    private Status status;

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public static class Status {
        private String clientId;

        public String getClientId() {
            return clientId;
        }

        public void setClientId(String clientId) {
            this.clientId = clientId;
        }
    }
}
